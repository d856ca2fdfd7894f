/*
 * Lists local video files in a ListView using the view-holder pattern. getView inflates a row only
 * when no recycled view is offered, caches its child views in a VideoHolder stored as the row's
 * tag, then fills size, name, duration and creation time, and has Glide load a thumbnail from the
 * file path.
 */
package app.pelranex.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.pelranex.EntityVideo;

import java.io.File;
import java.util.List;

import app.util.StorageUtils;
import app.util2.DateUtils2;

public class VideoListAdapter extends BaseAdapter {

    public List videos;
    public Context context;
    public VideoListAdapter(Context ctx, List infos) {
        this.context = ctx;
        this.videos = infos;
    }

    @Override
    public int getCount() {
        return videos == null ? 0 : videos.size();
    }

    @Override
    public EntityVideo getItem(int pos) {
        return (EntityVideo)videos.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        // Row ids are just positions, so they change whenever the list order changes.
        return pos;
    }

    public static class VideoHolder {
        public ImageView thumbnail;
        public TextView fileName;
        public TextView fileSize;
        public TextView duration;
        public TextView createTime;
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        VideoHolder holder;
        // A recycled row reuses the holder kept in its tag, skipping inflation and view lookups.
        if (view == null) {
            holder = new VideoHolder();
            view = LayoutInflater.from(context).inflate(R.layout.garden_video_plist_item, parent, false);
            holder.thumbnail = view.findViewById(R.id.head_iv);
            holder.fileName = view.findViewById(R.id.filename);
            holder.fileSize = view.findViewById(R.id.size);
            holder.duration = view.findViewById(R.id.ptime);
            holder.createTime = view.findViewById(R.id.createtime);
            view.setTag(holder);
        } else {
            holder = (VideoHolder) view.getTag();
        }

        EntityVideo video = getItem(pos);
        holder.fileSize.setText("大小：" + StorageUtils.formatSize(video.getFileSize(), true));
        holder.fileName.setText(video.getDisplayName());
        // getDuration is divided by 1000 and cast to int before formatting, e.g. 125000 becomes
        // 125; the label before it is fixed text.
        holder.duration.setText("时长：" + DateUtils2.formatDurationCompact((int)(video.getDuration() / 1000L)));
        // getAddTime is multiplied by 1000 in long arithmetic before formatting, e.g. 60 becomes
        // 60000.
        holder.createTime.setText(DateUtils2.formatDateTime(video.getAddTime() * 1000L));

        // Glide decodes the thumbnail from a file Uri built from getPath.
        Glide.with(context)
                .load(Uri.fromFile(new File(video.getPath())))
                .into(holder.thumbnail);
        return view;
    }

}
