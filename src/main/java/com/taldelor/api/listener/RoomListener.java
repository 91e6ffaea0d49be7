/*
 * Declares the callbacks a room listener receives for entering, listing rooms, listing members,
 * leaving and requesting room info. Each callback reports a result code first.
 */
package com.taldelor.api.listener;

import com.taldelor.api.TaldelorRoom;

import java.util.List;
import java.util.Map;

public abstract interface RoomListener
  extends TaldelorListener
{
  public abstract void onEnterRoom(int code, long value, TaldelorRoom room);
  
  public abstract void onGetRoomList(int code, List<TaldelorRoom> roomList);
  
  public abstract void onGetRoomMemberList(int code, TaldelorRoom room, List<Map<String, Object>> memberList, List<Map<String, Object>> otherList, int index);
  
  public abstract void onLeaveRoom(int code, TaldelorRoom room);
  
  public abstract void onRequestRoomInfo(int code, TaldelorRoom room);
}
