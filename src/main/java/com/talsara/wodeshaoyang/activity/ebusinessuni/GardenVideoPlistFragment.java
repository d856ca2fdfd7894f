/*
 * Lists the device's MP4 videos that run ten seconds or longer, newest first, and opens the chosen
 * one for editing or for direct synthesis. The fragment is built through newInstance, which stores
 * an origin code in its arguments. inflaterView then creates the binding, calls initList and reads
 * that code back. initList wires the adapter and click handler, then scans MediaStore on a worker
 * thread with getVideoFileMessage. The results are posted back to the list view, so the list the
 * adapter shares is only changed on the main thread.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import com.talsara.wodeshaoyang.activity.videoedit.VideoEditActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.pelranex.EntityVideo;

import app.dialog.ProgressDialog2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.util.SkinTheme;

import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import app.map.MessageUtils;

import app.pelranex.adapter.VideoListAdapter;

import app.binding.GardenVideoSecretListBinding;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * 相册列表
 */
public class GardenVideoPlistFragment extends BaseFragment {

    /**
     * Origin code passed on to the launched activity. It is read when an item is clicked, so
     * assigning it after initList in inflaterView still reaches every click.
     */
    int from;
    private ProgressDialog2 processDiaolog;
    private GardenVideoSecretListBinding binding;
    /**
     * The adapter holds this same instance, so reloads change its contents in place instead of
     * assigning a new list.
     */
    private List<EntityVideo> messageList;
    private VideoListAdapter adapter;


    public GardenVideoPlistFragment() {

    }


    /**
     * Does nothing when no dialog was ever created or it is already hidden.
     */
    private void dismissCustomProcessDialog() {
        if (processDiaolog != null && processDiaolog.isShowing()) {
            processDiaolog.dismiss();
        }
    }


    private void initList() {

        messageList = new ArrayList<>();

        // The cast assumes the list sits in a FrameLayout. The top margin clears a 50dp bar, plus
        // the status bar when it is translucent; at density 3 with a 72px status bar that gives
        // 150 + 72 = 222px.
        FrameLayout.LayoutParams lp2 = (FrameLayout.LayoutParams) binding.videoPhotoList.getLayoutParams();
        if(SkinTheme.getInstance().isTranslucentStatusBar()){
            lp2.topMargin =  NavigationBarUtils.dpToPx(mContext, 50f) + NavigationBarUtils.getStatusBarHeight(mContext);
        }else{
            lp2.topMargin = NavigationBarUtils.dpToPx(mContext, 50f);
        }


        adapter = new VideoListAdapter(mContext, messageList);
        binding.videoPhotoList.setAdapter(adapter);

        binding.videoPhotoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The path must be non-empty and still on disk, because a MediaStore row can
                // outlive its file.
                EntityVideo message = messageList.get(position);
                if(!TextTimeUtils.isEmptyOrNull(message.getPath()) && new File(message.getPath()).exists()){
                    message.setFirstImgPath(message.getThumbPath());
                    // 超过一分钟的视频先进入剪辑
                    if(message.getDuration() > 60000L){
                        VideoEditActivity.launcher(mContext, message, from);
                    }else {
                        VideoSynthesisActivity.launcher(mContext, message, from);
                    }
                }else {
                    MessageUtils.showToastText(mContext, "视频文件不存在或已被删除了" );
                }

            }

        });

        // The media query blocks, so it runs off the main thread; post hands the result back to
        // the UI thread before the shared list and adapter are touched.
        new Thread() {
            public void run() {
                super.run();

                final List<EntityVideo> videoListData = getVideoFileMessage(mContext);

                binding.videoPhotoList.post(new Runnable() {
                    public void run() {
                        // Clearing first makes a rerun replace the rows rather than append; a null
                        // result leaves the list empty and shows the no-data view.
                        messageList.clear();
                        if (videoListData != null) {
                            messageList.addAll(videoListData);
                        }
                        adapter.notifyDataSetChanged();

                        if (messageList.isEmpty()) {
                            binding.videoPhotoNodata.setVisibility(View.VISIBLE);
                        } else {
                            binding.videoPhotoNodata.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }.start();

    }

    /**
     * The origin code travels in the arguments bundle so it is there when inflaterView reads it
     * with a default of 0.
     */
    public static GardenVideoPlistFragment newInstance(int from) {
        GardenVideoPlistFragment fragment = new GardenVideoPlistFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("from", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void pressVideo(EntityVideo message){
    }


    /**
     * Builds a fresh dialog on every call; it cannot be dismissed by touching outside, and its
     * dismiss listener takes no action.
     */
    private void showCustomProcessDialog() {
        processDiaolog = new ProgressDialog2(mActivity, "视频压缩中");
        processDiaolog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

            }
        });
        processDiaolog.setCanceledOnTouchOutside(false);
        processDiaolog.show();
    }


    /**
     * 获取系统视频的路径、名称、大小、时长、缩略图等信息，只保留10秒以上的mp4视频
     */
    public List<EntityVideo> getVideoFileMessage(Context context) {
        List<EntityVideo> videoList = new ArrayList<EntityVideo>();
        // This projection is only for the thumbnail lookup; the main query passes a null
        // projection so that all the columns read below exist.
        String[] columns = {
                MediaStore.Video.Thumbnails.DATA, MediaStore.Video.Thumbnails.VIDEO_ID
        };
        // Sorted by DATE_ADDED descending, so the newest videos come first.
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                null, null, null, MediaStore.Video.Media.DATE_ADDED + " desc ");
        // A null cursor yields an empty list, not null.
        if (cursor == null) {
            return videoList;
        }
        // Any exception is logged and stops the scan; only the videos collected so far are
        // returned.
        try {
            if (cursor.moveToFirst()) {
                do {
                    EntityVideo videoModel = new EntityVideo();
                    int mid = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                    // One thumbnail query per video, matched on its id; only the first row is
                    // used, and with no row the thumbnail path stays unset.
                    Cursor thumbCursor = context.getContentResolver()
                            .query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                                    columns,
                                    MediaStore.Video.Thumbnails.VIDEO_ID + "=" + mid, null, null);
                    if (thumbCursor != null && thumbCursor.moveToFirst()) {
                        String thumbPath = thumbCursor.getString(thumbCursor
                                .getColumnIndex(MediaStore.Video.Thumbnails.DATA));
                        videoModel.setThumbPath(thumbPath);
                    }
                    // Closed whether or not a thumbnail row was found.
                    if (thumbCursor != null) {
                        thumbCursor.close();
                    }
                    videoModel.setPath(cursor.getString
                            (cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)));
                    videoModel.setDuration(cursor.getInt(
                            cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)));
                    videoModel.setDisplayName(cursor.getString(
                            cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME)));
                    videoModel.setAddTime(cursor.getLong(
                            cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_ADDED)));
                    videoModel.setFileSize(cursor.getLong(
                            cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE)));
                    // Inside the do-while, continue jumps to the moveToNext condition, so skipped
                    // rows still advance the cursor: 9500 ms is skipped and 10000 ms is kept.
                    if(videoModel.getDuration() < 10 * 1000){
                        continue;
                    }
                    // Only the exact suffixes ".mp4" and ".MP4" pass; a path ending in ".Mp4" is
                    // dropped.
                    if(videoModel.getPath() == null
                            || (!videoModel.getPath().endsWith(".mp4") && !videoModel.getPath().endsWith(".MP4"))){
                        continue;
                    }
                    videoList.add(videoModel);
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            Log.e("GardenVideoPlistFragment", "video scan failed", e);
        }
        // Reached after a full scan or after a caught exception, so the cursor is closed in both
        // cases.
        cursor.close();
        return videoList;
    }


    @Override
    public void dispatchNetResponse(String requestCode, int responseCode, String status, Object data) {

    }


    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return super.getDefaultViewModelCreationExtras();
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent; the root is a FrameLayout and is returned as the content view.
        binding = GardenVideoSecretListBinding.inflate(inflater, null, false);
        FrameLayout contentView = binding.getRoot();

        // Must run after the binding exists, because it sets up the binding's list view.
        initList();
        // Arguments are set by newInstance; if "from" is missing, the code defaults to 0.
        from = getArguments().getInt("from", 0);

        return contentView;
    }

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    public void initWidget(View view) {
        super.initWidget(view);
    }

}
