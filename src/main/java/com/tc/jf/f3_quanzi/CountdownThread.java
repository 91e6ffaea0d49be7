/*
 * Drives the chat's timed wipe on a background thread. Every 10 ms it posts a what-0 message with
 * the tick count and whole seconds elapsed. When the ticks run out, it posts what 1, unless the
 * chat screen is marked finished.
 */
package com.tc.jf.f3_quanzi;

import android.os.Bundle;
import android.os.Message;

class CountdownThread extends Thread{
	
	final ChatActivity activity;
	private Message message;
	private boolean interruptOnTick = false;
	private int elapsed = 0;
	private int totalTicks;
	Bundle data = new Bundle();

	public CountdownThread(ChatActivity activity, int time){
		this.activity = activity;
		// For example, a time of 60000 gives 6000 ticks; a time under 10 gives 0 ticks and an
		// immediate what-1 message.
		totalTicks = time / 10; //10ms一格
	}
	
	public void setInterruptOnTick(boolean interrupt) {
		interruptOnTick = interrupt;
	}
	
	@Override
	public void run() {
		super.run();
		while(elapsed < totalTicks && !ChatActivity.isFinished){
			try{
				Thread.sleep(10L);
				++elapsed;
				data.putInt("count", elapsed);
				// Every 100 ticks is one second, so tick 250 reports time 2.
				data.putInt("time", elapsed/100);
				message = activity.messageHandler.obtainMessage();
				message.setData(data);
				message.what = 0;
				activity.messageHandler.sendMessage(message);
				if(interruptOnTick){
					// The self-interrupt makes the next sleep throw at once. The catch then resets
					// elapsed to 0 and clears the flag, so the countdown restarts from zero.
					interrupt();
				}
			}catch(InterruptedException e){
				elapsed = 0;
				interruptOnTick = false;
				e.printStackTrace();
			}
		}
		if(!ChatActivity.isFinished){
			activity.messageHandler.sendEmptyMessage(1);
		}
	}
	
	@Override
	public synchronized void start() {
        // A call while the thread is still running is ignored.
        if (!isAlive())
            super.start();
    }

}
