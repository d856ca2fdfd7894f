/*
 * Shows music options as tappable round covers with one highlighted entry. onCreateViewHolder
 * inflates each row, and its holder sizes the cover and the selection overlay to itemWidth.
 * bindItem fills the row and stores its position as a tag on the root. onClick reads that tag
 * back, reports the option to the listener, then moves the highlight and redraws every row.
 * selectedPosition starts at 0, so the first option is highlighted before any tap.
 */
package app.pelranex.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.image2.ImageLoader;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.pelranex.GardenMusicOption;
import com.talsara.wodeshaoyang.view.CircleImageView;

import java.util.List;

public class MusicOptionAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    public List items;
    public OnItemClickListener listener;
    /**
     * Index of the highlighted row; only onClick changes it.
     */
    public int selectedPosition;
    public int itemWidth;
    public int itemHeight;
    public ImageLoader imageLoader = ImageLoader.getInstance();

    public interface OnItemClickListener {
        void onItemClick(GardenMusicOption option);
    }

    public class MusicOptionHolder extends RecyclerView.ViewHolder {
        public LinearLayout root;
        public CircleImageView head;
        public TextView title;
        public View selectedView;

        public MusicOptionHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.garden_musicoption_root_layout);
            head = itemView.findViewById(R.id.musicoption_head_iv);
            // Reads the outer adapter's itemWidth, which the constructor sets before any holder
            // can exist; cover and overlay are both made square with side itemWidth.
            head.getLayoutParams().width = itemWidth;
            head.getLayoutParams().height = itemWidth;
            title= itemView.findViewById(R.id.musicoption_title_tv);
            selectedView= itemView.findViewById(R.id.musicoption_head_sel);
            selectedView.getLayoutParams().width = itemWidth;
            selectedView.getLayoutParams().height = itemWidth;
        }
    }

    public MusicOptionAdapter(List list, int itemWidth, int itemHeight) {
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.items = list;
    }

    public GardenMusicOption getItem(int pos) {
        return (GardenMusicOption)items.get(pos);
    }

    public void bindItem(MusicOptionHolder holder, int pos) {
        GardenMusicOption option = getItem(pos);
        imageLoader.loadResourceImage(option.getResid(), holder.head, 0, 0);
        // onClick finds the tapped option through this position tag, so it is reset on every bind
        // as rows are recycled.
        holder.root.setTag(R.id.selected_position, pos);
        holder.root.setOnClickListener(this);
        holder.title.setText(option.getTitle());

        // Visibility is set in both branches because a recycled row may still show the overlay
        // from its previous position.
        if (selectedPosition == pos) {
            holder.selectedView.setVisibility(View.VISIBLE);
        } else {
            holder.selectedView.setVisibility(View.GONE);
        }
    }

    @Override
    public MusicOptionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.garden_musicoption_item, parent, false);
        return new MusicOptionHolder(view);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MusicOptionHolder musicOptionHolder = (MusicOptionHolder) holder;
        bindItem(musicOptionHolder, position);
    }

    @Override
    public void onClick(View view) {
        // With no listener set, a tap does nothing, not even moving the highlight.
        if (listener != null) {
            // Example: a tap on the row bound at position 3 parses the tag back to 3, passes item
            // 3 to the listener, then highlights that row.
            int pos = Integer.parseInt(view.getTag(R.id.selected_position).toString());
            listener.onItemClick(getItem(pos));
            selectedPosition = pos;
            notifyDataSetChanged();
        }
    }

}
