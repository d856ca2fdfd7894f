/*
 * Shows extracted frame thumbnails in a RecyclerView. Frames are appended one at a time through
 * addItem, which notifies only the inserted position. Each bind loads the file path with Glide
 * into an image whose width is forced to itemWidth.
 */
package videoframe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.videoedit.VideoEditInfo;

import java.util.ArrayList;
import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter {

    public LayoutInflater inflater;

    /**
     * Holds VideoEditInfo objects, in the order addItem received them.
     */
    public List items = new ArrayList();

    public Context context;

    public int itemWidth;
    
    
    public VideoAdapter(Context context,int itemWidth) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.itemWidth = itemWidth;
    }

    public void addItem(VideoEditInfo item) {
        this.items.add(item);
        // Only the new last position is announced, so existing rows are not rebound.
        this.notifyItemInserted(items.size() - 1);
    }
    
    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.video_item, parent, false);
        RecyclerView.ViewHolder holder = new ThumbHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String uri = "file://" + ((VideoEditInfo) items.get(position)).path;
        ThumbHolder thumbHolder = (ThumbHolder) holder;
        Glide.with(context).load(uri).into(thumbHolder.thumb);
    }


    /**
     * An inner class so the constructor can read the adapter's itemWidth.
     */
    public final class ThumbHolder extends RecyclerView.ViewHolder {

        public ImageView thumb;

        public ThumbHolder(View rootView) {
            super(rootView);
            this.thumb = (ImageView) rootView.findViewById(R.id.id_image);
            // The cast requires id_image in video_item to sit inside a LinearLayout.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) thumb.getLayoutParams();
            lp.width = itemWidth;
            thumb.setLayoutParams(lp);
        }
    }
}
