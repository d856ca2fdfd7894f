/*
 * Fills grid cells that describe forum types in an AdapterView. Every cell gets its size from
 * sizeProvider, a square logo sized from that width, the item's name and one shared tag label. A
 * null entry in the list is shown as a placeholder cell.
 */
package forum.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.forum.ForumTypeInfoBean;
import com.talsara.wodeshaoyang.view.CircleImageView;

import java.util.List;

import app.image.IntPair;
import app.image2.ImageLoader;
import app.util.ViewHolderUtils;
import app.util2.NavigationBarUtils;

public class ForumTypeAdapter extends BaseAdapter {

    public Context context;
    public List items;
    public IntPair sizeProvider;
    public LayoutInflater inflater;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Shared by every cell, so all cells have the same fixed size.
     */
    public ViewGroup.LayoutParams layoutParams;
    /**
     * The same label is shown in every cell.
     */
    public String tagName;
    public int itemWidth;
    public int itemHeight;

    public ForumTypeAdapter(Context context, List items, IntPair sizeProvider, String tagName){
        this.context = context;
        this.tagName = tagName;
        inflater = LayoutInflater.from(context);
        this.sizeProvider = sizeProvider;
        this.items = items;
        layoutParams = new ViewGroup.LayoutParams(sizeProvider.getFirst(), sizeProvider.getSecond());

        // The logo side is the cell width less 30dp: 360px at density 3 gives 360 - 90 = 270px.
        // The height equals the width.
        itemWidth = sizeProvider.getFirst() - NavigationBarUtils.dpToPx(this.context,30f);
        itemHeight = itemWidth;
    }

    public void setItems(List items) {
        this.items = items;
        // Notifies at once, so the host redraws with the new list.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ForumTypeInfoBean.ForumTypeInfoEntity item = (ForumTypeInfoBean.ForumTypeInfoEntity)items.get(position);

        if(convertView == null){
            convertView = inflater.inflate(R.layout.forum_typeintroduce_item, null);
        }

        // Applied on every call because a view inflated with a null root gets no layout params
        // from a parent.
        convertView.setLayoutParams(layoutParams);

        CircleImageView logo = (CircleImageView) ViewHolderUtils.findCachedView(convertView, R.id.forum_typeintroduce_item_logo_iv);
        TextView tagNameText = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.forum_typeintroduce_item_tagname_tv);
        TextView nameText = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.forum_typeintroduce_item_name_tv);

        // Null entries show placeholder text and a placeholder image.
        if(item == null){
            nameText.setText("暂无");
            logo.setImageResource(R.mipmap.master_no_list);
        }else {
            imageLoader.loadImageAdaptive(logo, item.picture);
            nameText.setText(item.name);
        }
        tagNameText.setText(tagName);

        logo.getLayoutParams().width = itemWidth;
        logo.getLayoutParams().height = itemHeight;

        return convertView;
    }
}
