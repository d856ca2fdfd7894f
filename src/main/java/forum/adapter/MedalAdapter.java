/*
 * Feeds a grid of medal icons. Each cell is an ImageView forced to iconSize pixels square. It
 * shows either a bundled default medal image or the medal picture loaded through ImageLoader.
 */
package forum.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.image2.ImageLoader;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.forum.FourmUserInfoBean;

import java.util.List;

/**
 * 勋章适配器
 */
public class MedalAdapter extends BaseAdapter {

    private List<FourmUserInfoBean.MedalsEntity> medals;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Width and height in pixels for every icon.
     */
    private int iconSize;

    public MedalAdapter(List<FourmUserInfoBean.MedalsEntity> medals, int iconSize) {
        this.medals = medals;
        this.iconSize = iconSize;
    }

    @Override
    public int getCount() {
        return medals == null ? 0 : medals.size();
    }

    @Override
    public Object getItem(int position) {
        return medals.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MedalViewHolder medalViewHolder;
        if (convertView == null) {
            medalViewHolder = new MedalViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.forum_item_self_info, parent, false);
            medalViewHolder.iconView = (ImageView) convertView.findViewById(R.id.medic_level_img);
            // The size is applied only when a cell is inflated, and recycled cells keep it. The
            // value given to the constructor therefore holds for the adapter's whole life.
            medalViewHolder.iconView.getLayoutParams().width = this.iconSize;
            medalViewHolder.iconView.getLayoutParams().height = this.iconSize;
            convertView.setTag(medalViewHolder);
        } else {
            medalViewHolder = (MedalViewHolder) convertView.getTag();
        }
        // The default image is used only when pic is the literal string NULL and the name equals
        // the fixed placeholder text. Both fields must be non-null, or equals throws.
        if (medals.get(position).pic.equals("NULL") && medals.get(position).name.equals("暂无勋章")) {
            medalViewHolder.iconView.setImageResource(R.mipmap.ic_forum_medal_default);
        } else {
            imageLoader.loadImageAdaptive(medalViewHolder.iconView, medals.get(position).pic);
        }
        return convertView;
    }

    private final class MedalViewHolder {
        public ImageView iconView;
    }
}
