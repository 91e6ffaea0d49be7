package com.tc.jf.f1_scan;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.tc.account.R;
import com.tc.jf.f3_quanzi.CheckLoginDialogActivity;
import com.tc.jf.json.OutPara1108Item;
import com.tc.jf.json.OutPara1108sub;
import com.tc.jf.util.PrefUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoListAdapter extends BaseAdapter implements View.OnClickListener{

    Context context;
    private List items;
    DisplayImageOptions options;
    ImageLoaderConfiguration config;
    ImageLoader loader;

    Map collectStates;

    public VideoListAdapter(Context context, List items) {
        this.context= context;
        this.items=items;

        // The ImageLoader is a process-wide singleton and is initialised here with this config.
        // LIFO runs the newest requests first, so rows that have just scrolled into view load
        // before rows that have scrolled away. Disc-cache file names are MD5 hashes of the image
        // URI.
        config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(3)
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();
        loader = ImageLoader.getInstance();
        loader.init(config);

        // Every sub's nid gets a Boolean entry here. getView unboxes these entries, so each shown
        // nid must have one.
        String sessionId= PrefUtil.getString2(context, "sessionId");
        collectStates = new HashMap();
        for(int index=0;index<items.size();index++){
            OutPara1108Item p= (OutPara1108Item) items.get(index);
            OutPara1108sub[] subs = p.subs;
            for(int sub=0;sub<subs.length;sub++){
                // A sessionId of "visitor" makes requireLogin refuse, so every entry for it starts
                // as not collected. Any other session reads pref "videocollect"+nid; for example,
                // nid 42 reads "videocollect42", and only the value 1 counts as collected.
                if(!"visitor".equals(sessionId)){
                    collectStates.put(subs[sub].nid,1==PrefUtil.getInt2(context, "videocollect"+subs[sub].nid));
                }else{
                    collectStates.put(subs[sub].nid,false);//默认是未收藏
                }
            }
        }

    }

    /**
     * Returns false and opens the login dialog when sessionId is "visitor". The caller must stop
     * when this returns false.
     */
    private boolean requireLogin(String action){
        if("visitor".equals(PrefUtil.getString2(context, "sessionId"))){
            Intent it= new Intent(context, CheckLoginDialogActivity.class);
            String message="使用“"+action+"”功能请先注册帐号/登入";
            it.putExtra("message", message);
            context.startActivity(it);
            return false;
        }
        return true;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * The id comes from the item's hashCode, so two items that hash the same get the same id.
     */
    @Override
    public long getItemId(int position) {
        return getItem(position).hashCode();
    }

    /**
     * Listeners and the panel tags are set only when a row is inflated. Recycled rows keep them
     * through the holder, and only the per-position data is rebound below.
     */
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        VideoPlayViews videoPlayViews;
        if(view==null){
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.f1_videolist_item, parent, false);
            videoPlayViews = new VideoPlayViews(this);

            videoPlayViews.titleView = (TextView)view.findViewById(R.id.column);
            videoPlayViews.authorView = (TextView)view.findViewById(R.id.more);

            videoPlayViews.playIcon = (ImageView)view.findViewById(R.id.subiv1);
            videoPlayViews.pauseIcon = (ImageView)view.findViewById(R.id.subiv2);
            videoPlayViews.fullscreenIcon = (ImageView)view.findViewById(R.id.subiv3);
            videoPlayViews.backIcon = (ImageView)view.findViewById(R.id.subiv4);

            videoPlayViews.timeView = (TextView)view.findViewById(R.id.subtv1);
            videoPlayViews.durationView = (TextView)view.findViewById(R.id.subtv2);
            videoPlayViews.countView = (TextView)view.findViewById(R.id.subtv3);
            videoPlayViews.likeCountView = (TextView)view.findViewById(R.id.subtv4);

            //七星模块（视觉）
            videoPlayViews.likeIcon = (ImageView)view.findViewById(R.id.f1_videoList_more1);
            videoPlayViews.volumeIcon = (ImageView)view.findViewById(R.id.f1_videoList_more2);
            videoPlayViews.brightnessIcon = (ImageView)view.findViewById(R.id.f1_videoList_more3);
            videoPlayViews.lockIcon = (ImageView)view.findViewById(R.id.f1_videoList_more4);
            videoPlayViews.panelView = view.findViewById(R.id.f1_tool1);
            videoPlayViews.controlView = view.findViewById(R.id.f1_tool2);
            videoPlayViews.menuView = view.findViewById(R.id.f1_tool3);
            videoPlayViews.footerView = view.findViewById(R.id.f1_tool4);
            videoPlayViews.playIcon.setOnClickListener(this);
            videoPlayViews.pauseIcon.setOnClickListener(this);
            videoPlayViews.fullscreenIcon.setOnClickListener(this);
            videoPlayViews.backIcon.setOnClickListener(this);
            videoPlayViews.likeIcon.setOnClickListener(this);
            videoPlayViews.volumeIcon.setOnClickListener(this);
            videoPlayViews.brightnessIcon.setOnClickListener(this);
            videoPlayViews.lockIcon.setOnClickListener(this);
            //设置tag(面板)
            videoPlayViews.likeIcon.setTag(videoPlayViews.panelView);
            videoPlayViews.volumeIcon.setTag(videoPlayViews.controlView);
            videoPlayViews.brightnessIcon.setTag(videoPlayViews.menuView);
            videoPlayViews.lockIcon.setTag(videoPlayViews.footerView);

            //分享，收藏模块（视觉）
            videoPlayViews.rewindIcon = (ImageView)view.findViewById(R.id.f1_share1);
            videoPlayViews.forwardIcon = (ImageView)view.findViewById(R.id.f1_share2);
            videoPlayViews.speedIcon = (ImageView)view.findViewById(R.id.f1_share3);
            videoPlayViews.qualityIcon = (ImageView)view.findViewById(R.id.f1_share4);
            videoPlayViews.rewindIcon.setOnClickListener(this);
            videoPlayViews.forwardIcon.setOnClickListener(this);
            videoPlayViews.speedIcon.setOnClickListener(this);
            videoPlayViews.qualityIcon.setOnClickListener(this);

            videoPlayViews.nextIcon = (ImageView)view.findViewById(R.id.f1_collect1);
            videoPlayViews.prevIcon = (ImageView)view.findViewById(R.id.f1_collect2);
            videoPlayViews.replayIcon = (ImageView)view.findViewById(R.id.f1_collect3);
            videoPlayViews.moreIcon = (ImageView)view.findViewById(R.id.f1_collect4);
            videoPlayViews.nextIcon.setOnClickListener(this);
            videoPlayViews.prevIcon.setOnClickListener(this);
            videoPlayViews.replayIcon.setOnClickListener(this);
            videoPlayViews.moreIcon.setOnClickListener(this);
            //隐藏功能
            videoPlayViews.shareIcon = (ImageView)view.findViewById(R.id.f1_hide_tool1);
            videoPlayViews.collectIcon = (ImageView)view.findViewById(R.id.f1_hide_tool2);
            videoPlayViews.downloadIcon = (ImageView)view.findViewById(R.id.f1_hide_tool3);
            videoPlayViews.commentIcon = (ImageView)view.findViewById(R.id.f1_hide_tool4);
            videoPlayViews.shareIcon.setOnClickListener(this);
            videoPlayViews.collectIcon.setOnClickListener(this);
            videoPlayViews.downloadIcon.setOnClickListener(this);
            videoPlayViews.commentIcon.setOnClickListener(this);
            videoPlayViews.shareIcon.setTag(videoPlayViews.panelView);
            videoPlayViews.collectIcon.setTag(videoPlayViews.controlView);
            videoPlayViews.downloadIcon.setTag(videoPlayViews.menuView);
            videoPlayViews.commentIcon.setTag(videoPlayViews.footerView);

            view.setTag(videoPlayViews);
        }else{
            videoPlayViews = (VideoPlayViews)view.getTag();
        }

        videoPlayViews.titleView.setText(((OutPara1108Item)items.get(position)).column);
        videoPlayViews.titleView.setOnClickListener(this);
        // The "more" view shows other text, so the column name travels in its tag for onClick.
        videoPlayViews.authorView.setTag(((OutPara1108Item)items.get(position)).column);
        videoPlayViews.authorView.setOnClickListener(this);

        OutPara1108Item p= ((OutPara1108Item)items.get(position));


        // Rows with fewer than four subs skip all binding below and hide their cells, so a recycled
        // row shows and plays nothing of its last item. Only subs[0] to subs[3] are ever shown.
        int cells = p.subs.length >= 4 ? View.VISIBLE : View.GONE;
        view.findViewById(R.id.row1).setVisibility(cells);
        view.findViewById(R.id.row2).setVisibility(cells);
        if(((OutPara1108Item)items.get(position)).subs.length>=4) {

            // RGB_565 uses 2 bytes per pixel instead of 4, which halves the bitmap memory.
            options = new DisplayImageOptions.Builder()
                    .showStubImage(R.drawable.loading)
                    .showImageForEmptyUri(R.drawable.test)
                    .showImageOnFail(R.drawable.test)
                    .cacheInMemory(true)
                    .cacheOnDisc(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
            loader.isInited();

            loader.displayImage(p.subs[0].imageUrl, videoPlayViews.playIcon, options);
            loader.displayImage(p.subs[1].imageUrl, videoPlayViews.pauseIcon, options);
            loader.displayImage(p.subs[2].imageUrl, videoPlayViews.fullscreenIcon, options);
            loader.displayImage(p.subs[3].imageUrl, videoPlayViews.backIcon, options);

            videoPlayViews.timeView.setText(p.subs[0].videoName);
            videoPlayViews.durationView.setText(p.subs[1].videoName);
            videoPlayViews.countView.setText(p.subs[2].videoName);
            videoPlayViews.likeCountView.setText(p.subs[3].videoName);

            // onClick reads these tags to start playback, so the sub order 0 to 3 must match the
            // four image slots.
            videoPlayViews.playIcon.setTag(new VideoCommentData(this, p.subs[0].videoUrl, p.subs[0].nid, p.subs[0].videoName, p.subs[0].imageUrl));
            videoPlayViews.pauseIcon.setTag(new VideoCommentData(this, p.subs[1].videoUrl, p.subs[1].nid, p.subs[1].videoName, p.subs[1].imageUrl));
            videoPlayViews.fullscreenIcon.setTag(new VideoCommentData(this, p.subs[2].videoUrl, p.subs[2].nid, p.subs[2].videoName, p.subs[2].imageUrl));
            videoPlayViews.backIcon.setTag(new VideoCommentData(this, p.subs[3].videoUrl, p.subs[3].nid, p.subs[3].videoName, p.subs[3].imageUrl));

            // Every bind hides all four panels, even on a recycled row that had one open, and
            // clears their toggle tags so the next tap opens them.
            videoPlayViews.panelView.setVisibility(View.GONE);
            videoPlayViews.controlView.setVisibility(View.GONE);
            videoPlayViews.menuView.setVisibility(View.GONE);
            videoPlayViews.footerView.setVisibility(View.GONE);
            videoPlayViews.panelView.setTag(null);
            videoPlayViews.controlView.setTag(null);
            videoPlayViews.menuView.setTag(null);
            videoPlayViews.footerView.setTag(null);


            //1、七星>>2、分享>>3、收藏
            videoPlayViews.rewindIcon.setTag(p.subs[0].nid);
            videoPlayViews.forwardIcon.setTag(p.subs[1].nid);
            videoPlayViews.speedIcon.setTag(p.subs[2].nid);
            videoPlayViews.qualityIcon.setTag(p.subs[3].nid);
            // onClick chooses its action by tag type. An Integer nid shares the video, while the
            // same nid as a String collects it. For example, 42 shares and "42" collects.
            videoPlayViews.nextIcon.setTag("" + p.subs[0].nid);
            videoPlayViews.prevIcon.setTag("" + p.subs[1].nid);
            videoPlayViews.replayIcon.setTag("" + p.subs[2].nid);
            videoPlayViews.moreIcon.setTag("" + p.subs[3].nid);



            //设置收藏的按钮
            videoPlayViews.nextIcon.setSelected((Boolean) collectStates.get(p.subs[0].nid));
            // Each of these casts unboxes the entry the constructor stored for this nid.
            videoPlayViews.prevIcon.setSelected((Boolean)collectStates.get(p.subs[1].nid));
            videoPlayViews.replayIcon.setSelected((Boolean)collectStates.get(p.subs[2].nid));
            videoPlayViews.moreIcon.setSelected((Boolean)collectStates.get(p.subs[3].nid));


        }
        return view;
    }




    @Override
    public void onClick(View v) {
        if(v instanceof ImageView){
            ImageView imageView= (ImageView) v;
            Object data= imageView.getTag();
            if(data instanceof VideoCommentData){
                VideoCommentData d= (VideoCommentData)(((ImageView) v).getTag());
                Intent it= null;
                it = new Intent();
                it.setClass(context,F1_VideoPlayAty.class);
                it.putExtra("url",d.comments);
                it.putExtra("nid",d.count);
                it.putExtra("title",d.title);
                it.putExtra("imageUrl",d.url);
                context.startActivity(it);
                return;
            }
            if(data instanceof View){
                LogUtils.i(">>>>>show Share&Collect<<<<<");
                View t= (View)data;
                // The panel's own tag holds its toggle state: null means hidden, and non-null
                // means shown.
                if(t.getTag()==null){
                    t.setVisibility(View.VISIBLE);
                    t.setTag(Boolean.valueOf(true));
                }else{
                    t.setVisibility(View.GONE);
                    t.setTag(null);
                }
                return;
            }
            if(data instanceof Integer){
                Integer nid= (Integer)data;
                Intent intent=new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT,"分享");
                intent.putExtra(Intent.EXTRA_TEXT,"在YoungKe上看到的学习视频超级棒哦~"+
                        "链接：http://video.example/m.php?nid="+nid);
                context.startActivity(Intent.createChooser(intent, "分享到"));
                return;
            }

            // Collecting requires a login, so requireLogin runs before any task starts.
            if(data instanceof String){
                LogUtils.i(">>>>>收藏<<<<<");
                if(!requireLogin("收藏")){
                    return;
                }
                // 1: already collected

                int state = PrefUtil.getInt2(context, "videocollect" + data.toString());
                // A stored value of 1 means the video is already collected, so the click cancels
                // it. Any other value, including the default, adds it.
                if (state != 1) {
                     AddCollectTask task = new AddCollectTask(this);
                     task.execute(Integer.parseInt(((ImageView) v).getTag().toString()), v);
                } else {
                     CancelCollectTask task = new CancelCollectTask(this);
                     task.execute(Integer.parseInt(data.toString()), v);
                }
                return;
            }
        }else if(v instanceof TextView){
            // The title's text and the "more" view's tag hold the same column name, so both open
            // the same card screen.
            if(v.getId()==R.id.column){
                TextView v1= (TextView)v;
                Intent it= new Intent(context, F1_VideoCardMore.class);
                it.putExtra("cardTitle",v1.getText().toString());
                context.startActivity(it);
                return;
            }
            if(v.getId()==R.id.more){
                TextView v2= (TextView)v;
                Intent it= new Intent(context, F1_VideoCardMore.class);
                it.putExtra("cardTitle", v2.getTag().toString());
                context.startActivity(it);
                return;
            }
        }
    }

}
