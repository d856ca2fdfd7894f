/*
 * Lists the device's MP4 videos and opens the chosen one for further work. initList runs once: it
 * sets the list's top margin, adapter and click handler, then scans MediaStore on a background
 * thread with getVideoFileMessage. The result is posted back to the list view, where the shared
 * videos list is refilled and the empty-state view toggled. On a click, the code checks that the
 * file still exists, then sends videos longer than one minute to VideoEditActivity and shorter
 * ones to VideoSynthesisActivity, passing along the from value set through newInstance.
 */
package app.videorecord;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.talsara.wodeshaoyang.activity.videoedit.VideoEditActivity;
import com.talsara.wodeshaoyang.activity.ebusinessuni.VideoSynthesisActivity;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.pelranex.EntityVideo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.binding.GardenVideoSecretListBinding;
import app.map.MessageUtils;
import app.pelranex.adapter.VideoListAdapter;
import app.util.SkinTheme;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

/**
 * 视频记录列表页
 */
public class VideoListFragment extends BaseFragment {
    public GardenVideoSecretListBinding binding;
    /**
     * Shared by the adapter and the click handler. It is refilled only inside the posted runnable,
     * so it changes on the main thread before notifyDataSetChanged is called.
     */
    public List videos;
    public VideoListAdapter adapter;
    /**
     * Guards initList so the list setup and scan happen only on the first call.
     */
    public boolean isFirst = true;

    // 创建视频列表页
    public static VideoListFragment newInstance(int      from) {
        VideoListFragment fragment = new VideoListFragment();
        Bundle bundle = new Bundle();
        // Stored in the arguments and read back in inflaterView, so the value survives the system
        // recreating the fragment.
        bundle.putInt("from", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Caller-supplied value forwarded unchanged to whichever activity a click opens.
     */
    public int from;

    @Override
    public void dispatchNetResponse(String requestId, int code, String errorMsg, Object obj) {

    }

    // 获得视频信息
    public List getVideoFileMessage(Context context) {
        List list = new ArrayList();
        EntityVideo video;
        ContentResolver cr = context.getContentResolver();
        String[] thumbColumns = {
                MediaStore.Video.Thumbnails.DATA,
                MediaStore.Video.Thumbnails.VIDEO_ID
        };
        Cursor cur = cr.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.MediaColumns.DATE_ADDED + " desc ");

        if (cur != null) {
            try {

                //遍历
                if (cur.moveToFirst()) {
                    do {

                        video     = new EntityVideo();

                        //获取当前Video对应的Id，然后根据该ID获取其缩略图的uri
                        int id = cur.getInt(cur.getColumnIndex(MediaStore.Video.Media._ID));

                        //通过Thumbnails类获取
                        Cursor thumbCursor = context.getContentResolver().query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,// 外部存储的内容URI前缀
                                thumbColumns, MediaStore.Video.Thumbnails.VIDEO_ID + "="
                                        + id, null, null);

                        // A video without a thumbnail row keeps a null thumb path. The thumbnail
                        // cursor is closed for every row, whether or not it had a match.
                        if (thumbCursor != null && thumbCursor.moveToFirst()) {
                            video.setThumbPath(thumbCursor.getString(thumbCursor.getColumnIndex(MediaStore.Video.Thumbnails.DATA)));
                        }
                        if (thumbCursor != null) {
                            thumbCursor.close();
                        }

                        // getColumnIndexOrThrow throws if a column is absent, which ends the scan
                        // through the catch below.
                        video.setPath(cur.getString(cur.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)));
                        video.setDuration(cur.getInt(cur.getColumnIndexOrThrow(MediaStore.MediaColumns.DURATION)));
                        video.setDisplayName(cur.getString(cur.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME)));
                        video.setAddTime(cur.getLong(cur.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_ADDED)));
                        video.setFileSize(cur.getLong(cur.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE)));

                        // DURATION is in milliseconds, so anything under ten seconds is dropped.
                        // Inside a do-while, continue jumps to the moveToNext() condition, so the
                        // scan still advances.
                        if (video.getDuration() < 10000) {
                            continue;
                        }

                        // Only paths ending in .mp4 or .MP4 are kept; other casings such as .Mp4
                        // are left out.
                        if (video.getPath() != null
                                && (video.getPath().endsWith(".mp4") || video.getPath().endsWith(".MP4"))) {
                            list.add(video);
                        }

                    } while (cur.moveToNext());
                }

            } catch (Exception e) {
                Log.e("VideoListFragment", "video scan failed", e);
            }
            // Placed after the try, so the main cursor is released whether the scan finished or
            // failed.
            cur.close();
        }

        return list;
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = GardenVideoSecretListBinding.inflate(inflater, null, false);
        FrameLayout mRootView = binding.getRoot();
        // getArguments() is non-null only when the fragment was created through newInstance.
        from = getArguments().getInt("from", 0);
        return mRootView;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initWidget(View root) {
        super.initWidget(root);
    }

    public void initList() {
        if (!isFirst) {
            return;
        }

        isFirst = false;
        videos = new ArrayList();

        FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) binding.videoPhotoList.getLayoutParams();
        // The list sits 50dp below the top, plus the status bar height when the theme draws under
        // a translucent status bar.
        if (SkinTheme.getInstance().isTranslucentStatusBar()){
            p.topMargin = NavigationBarUtils.dpToPx(mContext, 50) + NavigationBarUtils.getStatusBarHeight(mContext);
        }else{
            p.topMargin = NavigationBarUtils.dpToPx(mContext, 50);
        }
        adapter = new VideoListAdapter(mContext, videos);
        binding.videoPhotoList.setAdapter(adapter);
        binding.videoPhotoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Reads from videos, which is the same list object the adapter was given, so the
                // position matches the displayed row.
                EntityVideo videoFile = (EntityVideo) videos.get(position);
                // The file may have been deleted since the scan, so a missing path or file shows a
                // toast and opens nothing.
                if (TextTimeUtils.isEmptyOrNull(videoFile.getPath()) || !new File(videoFile.getPath()).exists()) {
                    MessageUtils.showToastText(mContext, "视频文件不存在或已被删除了");
                    return;
                }

                videoFile.setFirstImgPath(videoFile.getThumbPath());
                // 60 * 1000 ms is one minute: a 90-second clip goes to VideoEditActivity and a
                // 30-second one to VideoSynthesisActivity.
                if (videoFile.getDuration() > 60 * 1000) {
                    VideoEditActivity.launcher(mContext, videoFile, from);
                } else {
                    VideoSynthesisActivity.launcher(mContext, videoFile, from);
                }
            }
        });

        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                final List videoFiles = getVideoFileMessage(mContext);
                // MediaStore queries run off the main thread; posting to the list view brings the
                // results back to the main thread, where the adapter and views may be touched.
                binding.videoPhotoList.post(new Runnable() {
                    @Override
                    public void run() {
                        videos.clear();
                        if (videoFiles != null) {
                            videos.addAll(videoFiles);
                        }

                        // The adapter is notified after the list is refilled so it redraws from
                        // the new contents. The no-data view is shown only when no video
                        // qualified.
                        adapter.notifyDataSetChanged();
                        if (videos.isEmpty()) {
                            binding.videoPhotoNodata.setVisibility(View.VISIBLE);
                        } else {
                            binding.videoPhotoNodata.setVisibility(View.GONE);
                        }
                    }
                });
            }
        };

        thread.start();
    }

}
