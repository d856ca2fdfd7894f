/*
 * Lists the device's local videos so the user can pick one and pass it on to the synthesis screen.
 * launch passes a "from" code in the intent, and setRootView inflates the binding, builds the list
 * and then reads that code. initList connects the adapter to the shared videos list and runs
 * loadVideos on a background thread. The result is posted back to the list view, where the list is
 * replaced and the empty-state text is shown or hidden. loadVideos queries videos newest first,
 * looks up a thumbnail for each one, and keeps only mp4 files from 10 seconds to 5 minutes long.
 */
package com.talsara.wodeshaoyang.activity.pelranex;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.talsara.wodeshaoyang.activity.ebusinessuni.VideoSynthesisActivity;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.pelranex.EntityVideo;

import app.pelranex.adapter.VideoListAdapter;
import app.util.SkinTheme;
import app.binding.VideoPhotoListBinding;
import app.map.MessageUtils;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择本地视频
 */
public class GardenVideoPlistLongActivity extends BaseTitleBarActivity2 {
    public VideoPhotoListBinding binding;
    public VideoListAdapter adapter;
    /**
     * Shared by the adapter, the click handler and the loader; it is changed only inside the
     * posted Runnable, so on the UI thread.
     */
    public List videos;
    public int from;

    public static void launch(Context activity, int from) {
        Intent intent = new Intent(activity, GardenVideoPlistLongActivity.class);
        intent.putExtra("from", from);
        activity.startActivity(intent);
    }

    private void initList() {
        videos = new ArrayList();
        // The cast assumes the list's parent is a FrameLayout; the top margin keeps the list clear
        // of a translucent status bar.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.photoList.getLayoutParams();
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            params.topMargin = NavigationBarUtils.getStatusBarHeight(mContext);
        } else {
            params.topMargin = 0;
        }

        adapter = new VideoListAdapter(mContext, videos);
        binding.photoList.setAdapter(adapter);
        binding.photoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The position indexes this same list the adapter was given, so it matches the row
                // that was tapped.
                EntityVideo entity = (EntityVideo) videos.get(position);
                // The path is checked on disk because a media store row can still name a file that
                // has since been removed.
                if (!TextTimeUtils.isEmptyOrNull(entity.getPath()) && new File(entity.getPath()).exists()) {
                    entity.setFirstImgPath(entity.getThumbPath());//用缩略图作为首帧
                    // 5 * 60 * 1000 = 300000 ms, the same upper bound loadVideos filters on, so a
                    // listed video only fails here if its entity changed after loading.
                    if (entity.getDuration() > 5 * 60 * 1000) {
                        MessageUtils.showToastText(mContext, "\u89c6\u9891\u6587\u4ef6\u592a\u957f\u4e86");
                    } else {
                        VideoSynthesisActivity.launcher(mContext, entity, from);
                    }
                } else {
                    MessageUtils.showToastText(mContext, "\u89c6\u9891\u6587\u4ef6\u4e0d\u5b58\u5728\u6216\u5df2\u88ab\u5220\u9664\u4e86");
                }
            }

        });
        // The media store query runs off the main thread, and the result is posted to photoList so
        // the list change and notifyDataSetChanged happen on the UI thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                List loads = loadVideos(mContext);
                binding.photoList.post(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing before adding means a repeated load replaces the rows instead
                        // of duplicating them.
                        videos.clear();
                        if (loads != null) {
                            videos.addAll(loads);
                        }
                        adapter.notifyDataSetChanged();
                        if (videos.isEmpty()) {
                            binding.noDataText.setVisibility(View.VISIBLE);
                        } else {
                            binding.noDataText.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }.start();
    }


    /**
     * Returns an empty list when the query yields no cursor, so the caller never gets null from
     * this path.
     */
    public List loadVideos(Context context) {
        List list = new ArrayList();
        String[] thumbColumns = new String[]{
                MediaStore.Video.Thumbnails.DATA,
                MediaStore.Video.Thumbnails.VIDEO_ID
        };
        // 获得视频列表的Cursor
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null,
                MediaStore.Video.Media.DATE_ADDED + " desc ");
        if (cursor == null) {
            return list;
        }
        try {
            if (cursor.moveToFirst()) {
                do {
                    EntityVideo entity = new EntityVideo();
                    int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                    // Runs one thumbnail query per video, with the integer id concatenated into
                    // the selection.
                    Cursor thumbCursor = context.getContentResolver().query(
                            MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, thumbColumns,
                            MediaStore.Video.Thumbnails.VIDEO_ID + "=" + id, null, null);
                    // If no thumbnail row exists, thumbPath stays unset, and the click handler
                    // then copies that unset value as the first-frame path.
                    if (thumbCursor != null && thumbCursor.moveToFirst()) {
                        entity.setThumbPath(thumbCursor.getString(thumbCursor
                                .getColumnIndex(MediaStore.Video.Thumbnails.DATA)));
                    }
                    if (thumbCursor != null) {
                        thumbCursor.close();
                    }
                    // 获取视频的路径
                    entity.setPath(cursor.getString(cursor
                            .getColumnIndexOrThrow(MediaStore.Video.Media.DATA)));
                    entity.setDuration(cursor.getInt(cursor
                            .getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)));
                    entity.setDisplayName(cursor.getString(cursor
                            .getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME)));
                    entity.setAddTime(cursor.getLong(cursor
                            .getColumnIndexOrThrow(MediaStore.Video.Media.DATE_ADDED)));
                    entity.setFileSize(cursor.getLong(cursor
                            .getColumnIndexOrThrow(MediaStore.Video.Media.SIZE)));
                    // 只保留10秒到5分钟之间的mp4视频
                    if (entity.getDuration() >= 10 * 1000
                            && entity.getPath() != null
                            && (entity.getPath().endsWith(".mp4") || entity.getPath().endsWith(".MP4"))
                            && entity.getDuration() <= 5 * 60 * 1000) {
                        // Example: 9500 ms "a.mp4" is dropped, 60000 ms "b.MP4" is kept, and 60000
                        // ms "c.mov" is dropped by the suffix test.
                        list.add(entity);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
        }
        // An exception inside the loop ends the scan, but rows added so far are still returned and
        // the cursor is still closed.
        cursor.close();
        return list;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setRootView() {
        binding = VideoPhotoListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
        initList();
        // This is read after initList, which works only because the code is used inside the click
        // handler, after the user taps a row.
        from = getIntent().getIntExtra("from", 0);
        setTitle("\u9009\u62e9\u89c6\u9891");
    }

    @Override
    public void dispatchNetResponse(String code, int messageId, String url, Object obj) {

    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

}
