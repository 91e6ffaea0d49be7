/*
 * Backs a list in which each row shows a column title, a more link and four video cells, each with
 * a cover, a title, a tool panel, and share and collect buttons. The constructor initializes the
 * shared ImageLoader and builds collectStates from preferences once; getView reads only that map
 * to mark collect buttons. getView inflates a row once, wires its clickable views to this adapter,
 * and on each bind stores per-cell data in view tags. onClick routes each tap by the tag's runtime
 * type to playback, panel toggling, sharing or the collect tasks, and routes TextView taps to
 * F1_VideoCardMore.
 */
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

/**
 * This adapter is the one click listener for every clickable view in every row; the tag on each
 * view decides the action in onClick.
 */
public class VideoListAdapter extends BaseAdapter implements View.OnClickListener{

    Context context;
    /**
     * Held by reference and cast to OutPara1108Item wherever read, so any other element type
     * throws ClassCastException.
     */
    private List items;
    DisplayImageOptions options;
    ImageLoaderConfiguration config;
    ImageLoader loader;

    /**
     * Maps each sub's nid to a Boolean that is true when it counts as collected; filled only in
     * the constructor.
     */
    Map collectStates;

    public VideoListAdapter(Context context, List items) {
        this.context= context;
        this.items=items;

        // LIFO loads the most recently requested images first, md5 names the disc cache files, and
        // only one size of each image is kept in the memory cache.
        config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(3)
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();
        // loader is the shared ImageLoader singleton; it must be initialized before getView calls
        // displayImage on it.
        loader = ImageLoader.getInstance();
        loader.init(config);

        // The session is read once, so a later login or logout does not change the states built
        // here.
        String sessionId= PrefUtil.getString(context, "sessionId");
        collectStates = new HashMap();
        // A nid that appears in several items is put again with the same computed value, so
        // duplicates are harmless.
        for(int index=0;index<items.size();index++){
            // Every sub of every item gets an entry, including subs beyond the fourth that getView
            // never shows.
            OutPara1108Item p= (OutPara1108Item) items.get(index);
            OutPara1108sub[] subs = p.subs;
            for(int sub=0;sub<subs.length;sub++){
                // A sessionId of "visitor" makes requireLogin refuse, so every entry for it starts
                // as not collected. Any other session reads pref "videocollect"+nid; for example,
                // nid 42 reads "videocollect42", and only the value 1 counts as collected.
                if(!"visitor".equals(sessionId)){
                    collectStates.put(subs[sub].nid,1==PrefUtil.getInt(context, "videocollect"+subs[sub].nid));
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
        if("visitor".equals(PrefUtil.getString(context, "sessionId"))){
            Intent it= new Intent(context, CheckLoginDialogActivity.class);
            // For example the action 收藏 is placed inside the quotes of the text passed to the
            // dialog as the message extra.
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

    @Override
    public long getItemId(int position) {
        // The id is the item's hashCode, so it does not follow the position and two equal items
        // share an id.
        return getItem(position).hashCode();
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ColumnRowViews rowViews;
        // A null view means nothing to recycle: the layout is inflated and its views looked up
        // once, then kept in a ColumnRowViews stored as the row's tag.
        if(view==null){
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.f1_videolist_item, parent, false);
            rowViews = new ColumnRowViews(this);

            rowViews.columnView = (TextView)view.findViewById(R.id.column);
            rowViews.moreView = (TextView)view.findViewById(R.id.more);

            rowViews.cover1 = (ImageView)view.findViewById(R.id.subiv1);
            rowViews.cover2 = (ImageView)view.findViewById(R.id.subiv2);
            rowViews.cover3 = (ImageView)view.findViewById(R.id.subiv3);
            rowViews.cover4 = (ImageView)view.findViewById(R.id.subiv4);

            rowViews.title1 = (TextView)view.findViewById(R.id.subtv1);
            rowViews.title2 = (TextView)view.findViewById(R.id.subtv2);
            rowViews.title3 = (TextView)view.findViewById(R.id.subtv3);
            rowViews.title4 = (TextView)view.findViewById(R.id.subtv4);

            //七星模块（视觉）
            rowViews.more1 = (ImageView)view.findViewById(R.id.f1_videoList_more1);
            rowViews.more2 = (ImageView)view.findViewById(R.id.f1_videoList_more2);
            rowViews.more3 = (ImageView)view.findViewById(R.id.f1_videoList_more3);
            rowViews.more4 = (ImageView)view.findViewById(R.id.f1_videoList_more4);
            rowViews.tools1 = view.findViewById(R.id.f1_tool1);
            rowViews.tools2 = view.findViewById(R.id.f1_tool2);
            rowViews.tools3 = view.findViewById(R.id.f1_tool3);
            rowViews.tools4 = view.findViewById(R.id.f1_tool4);
            // Listeners are set only at inflation because they never change; what a tap does
            // depends on the tag each bind puts on the view.
            rowViews.cover1.setOnClickListener(this);
            rowViews.cover2.setOnClickListener(this);
            rowViews.cover3.setOnClickListener(this);
            rowViews.cover4.setOnClickListener(this);
            rowViews.more1.setOnClickListener(this);
            rowViews.more2.setOnClickListener(this);
            rowViews.more3.setOnClickListener(this);
            rowViews.more4.setOnClickListener(this);
            //设置tag(面板)
            rowViews.more1.setTag(rowViews.tools1);
            rowViews.more2.setTag(rowViews.tools2);
            rowViews.more3.setTag(rowViews.tools3);
            rowViews.more4.setTag(rowViews.tools4);

            //分享，收藏模块（视觉）
            rowViews.share1 = (ImageView)view.findViewById(R.id.f1_share1);
            rowViews.share2 = (ImageView)view.findViewById(R.id.f1_share2);
            rowViews.share3 = (ImageView)view.findViewById(R.id.f1_share3);
            rowViews.share4 = (ImageView)view.findViewById(R.id.f1_share4);
            rowViews.share1.setOnClickListener(this);
            rowViews.share2.setOnClickListener(this);
            rowViews.share3.setOnClickListener(this);
            rowViews.share4.setOnClickListener(this);

            rowViews.collect1 = (ImageView)view.findViewById(R.id.f1_collect1);
            rowViews.collect2 = (ImageView)view.findViewById(R.id.f1_collect2);
            rowViews.collect3 = (ImageView)view.findViewById(R.id.f1_collect3);
            rowViews.collect4 = (ImageView)view.findViewById(R.id.f1_collect4);
            rowViews.collect1.setOnClickListener(this);
            rowViews.collect2.setOnClickListener(this);
            rowViews.collect3.setOnClickListener(this);
            rowViews.collect4.setOnClickListener(this);
            //隐藏功能
            rowViews.hide1 = (ImageView)view.findViewById(R.id.f1_hide_tool1);
            rowViews.hide2 = (ImageView)view.findViewById(R.id.f1_hide_tool2);
            rowViews.hide3 = (ImageView)view.findViewById(R.id.f1_hide_tool3);
            rowViews.hide4 = (ImageView)view.findViewById(R.id.f1_hide_tool4);
            rowViews.hide1.setOnClickListener(this);
            rowViews.hide2.setOnClickListener(this);
            rowViews.hide3.setOnClickListener(this);
            rowViews.hide4.setOnClickListener(this);
            // Each cell's more button and hide button carry the same panel as tag, so either one
            // toggles that panel in onClick.
            rowViews.hide1.setTag(rowViews.tools1);
            rowViews.hide2.setTag(rowViews.tools2);
            rowViews.hide3.setTag(rowViews.tools3);
            rowViews.hide4.setTag(rowViews.tools4);

            view.setTag(rowViews);
        }else{
            rowViews = (ColumnRowViews)view.getTag();
        }

        rowViews.columnView.setText(((OutPara1108Item)items.get(position)).column);
        // The column view's text is the column name, which onClick sends as cardTitle.
        rowViews.columnView.setOnClickListener(this);
        // onClick reads the column name for the more link from this tag, not from the link's text.
        rowViews.moreView.setTag(((OutPara1108Item)items.get(position)).column);
        rowViews.moreView.setOnClickListener(this);

        OutPara1108Item p= ((OutPara1108Item)items.get(position));


        // Rows with fewer than four subs skip all binding below and hide their cells, so a recycled
        // row shows and plays nothing of its last item. Only subs[0] to subs[3] are ever shown.
        int cells = p.subs.length >= 4 ? View.VISIBLE : View.GONE;
        // row1 and row2 are switched together by the cell count, so a row shows either all four
        // cells or none.
        view.findViewById(R.id.row1).setVisibility(cells);
        view.findViewById(R.id.row2).setVisibility(cells);
        if(((OutPara1108Item)items.get(position)).subs.length>=4) {

            // Options are rebuilt on every bind: a loading stub shows while fetching, a fallback
            // drawable shows for an empty or failed URI, and RGB_565 stores two bytes per pixel.
            options = new DisplayImageOptions.Builder()
                    .showStubImage(R.drawable.loading)
                    .showImageForEmptyUri(R.drawable.test)
                    .showImageOnFail(R.drawable.test)
                    .cacheInMemory(true)
                    .cacheOnDisc(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();

            loader.displayImage(p.subs[0].imageUrl, rowViews.cover1, options);
            loader.displayImage(p.subs[1].imageUrl, rowViews.cover2, options);
            loader.displayImage(p.subs[2].imageUrl, rowViews.cover3, options);
            loader.displayImage(p.subs[3].imageUrl, rowViews.cover4, options);

            rowViews.title1.setText(p.subs[0].videoName);
            rowViews.title2.setText(p.subs[1].videoName);
            rowViews.title3.setText(p.subs[2].videoName);
            rowViews.title4.setText(p.subs[3].videoName);

            // The cover tag is what onClick uses to start F1_VideoPlayAty, passing its urls, nid,
            // title and imageUrl fields as extras.
            rowViews.cover1.setTag(new VideoPlayData(this, p.subs[0].videoUrl, p.subs[0].nid, p.subs[0].videoName, p.subs[0].imageUrl));
            rowViews.cover2.setTag(new VideoPlayData(this, p.subs[1].videoUrl, p.subs[1].nid, p.subs[1].videoName, p.subs[1].imageUrl));
            rowViews.cover3.setTag(new VideoPlayData(this, p.subs[2].videoUrl, p.subs[2].nid, p.subs[2].videoName, p.subs[2].imageUrl));
            rowViews.cover4.setTag(new VideoPlayData(this, p.subs[3].videoUrl, p.subs[3].nid, p.subs[3].videoName, p.subs[3].imageUrl));

            // Every bind hides all four panels, even on a recycled row that had one open, and
            // clears their toggle tags so the next tap opens them.
            rowViews.tools1.setVisibility(View.GONE);
            rowViews.tools2.setVisibility(View.GONE);
            rowViews.tools3.setVisibility(View.GONE);
            rowViews.tools4.setVisibility(View.GONE);
            rowViews.tools1.setTag(null);
            rowViews.tools2.setTag(null);
            rowViews.tools3.setTag(null);
            rowViews.tools4.setTag(null);


            //1、七星>>2、分享>>3、收藏
            rowViews.share1.setTag(p.subs[0].nid);
            rowViews.share2.setTag(p.subs[1].nid);
            rowViews.share3.setTag(p.subs[2].nid);
            rowViews.share4.setTag(p.subs[3].nid);
            // For example nid 42 becomes the tag "42", which onClick turns into the pref key
            // videocollect42 and back into 42 with parseInt.
            rowViews.collect1.setTag("" + p.subs[0].nid);
            rowViews.collect2.setTag("" + p.subs[1].nid);
            rowViews.collect3.setTag("" + p.subs[2].nid);
            rowViews.collect4.setTag("" + p.subs[3].nid);



            //设置收藏的按钮
            rowViews.collect1.setSelected((Boolean) collectStates.get(p.subs[0].nid));
            rowViews.collect2.setSelected((Boolean)collectStates.get(p.subs[1].nid));
            rowViews.collect3.setSelected((Boolean)collectStates.get(p.subs[2].nid));
            rowViews.collect4.setSelected((Boolean)collectStates.get(p.subs[3].nid));


        }
        return view;
    }




    @Override
    public void onClick(View v) {
        // ImageViews are routed by their tag's runtime type; the four tag types set in getView are
        // disjoint, so each tap matches one branch.
        if(v instanceof ImageView){
            Object data= v.getTag();
            if(data instanceof VideoPlayData){
                VideoPlayData video= (VideoPlayData)data;
                Intent it= new Intent();
                it.setClass(context,F1_VideoPlayAty.class);
                it.putExtra("url",video.urls);
                it.putExtra("nid",video.nid);
                it.putExtra("title",video.title);
                it.putExtra("imageUrl",video.imageUrl);
                context.startActivity(it);
                return;
            }
            // A null tag on the panel means hidden: the first tap shows it and marks it with true,
            // the next hides it and clears the mark.
            if(data instanceof View){
                LogUtils.i(">>>>>show Share&Collect<<<<<");
                View panel= (View)data;
                if(panel.getTag()==null){
                    panel.setVisibility(View.VISIBLE);
                    panel.setTag(Boolean.valueOf(true));
                }else{
                    panel.setVisibility(View.GONE);
                    panel.setTag(null);
                }
                return;
            }
            // The nid is appended to the link in the shared text, and a chooser lets the user pick
            // the receiving app each time.
            if(data instanceof Integer){
                Integer nid= (Integer)data;
                Intent intent=new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT,"分享");
                intent.putExtra(Intent.EXTRA_TEXT,"在YoungKe上看到的学习视频超级棒哦~"+
                        "链接：http://video.example/m.php?nid="+nid);
                context.startActivity(Intent.createChooser(intent, "分享到"));
                return;
            }

            if(data instanceof String){
                LogUtils.i(">>>>>收藏<<<<<");
                // A visitor gets the login dialog and no task runs.
                if(!requireLogin("收藏")){
                    return;
                }
                // 1: already collected

                int state = PrefUtil.getInt(context, "videocollect" + data.toString());
                if (state != 1) {
                     AddCollectTask task = new AddCollectTask(this);
                     task.execute(Integer.parseInt(data.toString()), v);
                } else {
                     CancelCollectTask task = new CancelCollectTask(this);
                     task.execute(Integer.parseInt(data.toString()), v);
                }
                return;
            }
        }else if(v instanceof TextView){
            if(v.getId()==R.id.column){
                Intent it= new Intent(context, F1_VideoCardMore.class);
                it.putExtra("cardTitle",((TextView)v).getText().toString());
                context.startActivity(it);
                return;
            }
            if(v.getId()==R.id.more){
                Intent it= new Intent(context, F1_VideoCardMore.class);
                it.putExtra("cardTitle", v.getTag().toString());
                context.startActivity(it);
                return;
            }
        }
    }

}
