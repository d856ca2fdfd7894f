/*
 * Fills a grid of joined users with a circular avatar and a name. Every cell gets one fixed size,
 * taken from an IntPair, with the first value as width and the second as height.
 */
package forum.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.forum.ForumJoinUserEntity;
import com.talsara.wodeshaoyang.view.CircleImageView;

import java.util.List;

import app.image.IntPair;
import app.util.ViewHolderUtils;
import app.image2.ImageLoader;
import app.util2.FormatUtils;

public class JoinUserAdapter extends BaseAdapter {
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public LayoutInflater inflater;
    public List members;
    public Context context;
    public ViewGroup.LayoutParams itemParams;
    public IntPair sizeProvider;

    public JoinUserAdapter(Context context, List items, IntPair sizeProvider) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.sizeProvider = sizeProvider;
        members = items;
        // A single LayoutParams instance is built once and given to every cell, so all cells share
        // the same width and height.
        itemParams = new ViewGroup.LayoutParams(sizeProvider.getFirst(), sizeProvider.getSecond());
    }

    @Override
    public int getCount() {
        return members == null ? 0 : members.size();
    }

    @Override
    public Object getItem(int position) {
        // members is not checked for null here, and getView also reads members directly without a
        // check.
        return members == null ? null : members.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The entity is read before the view is inflated. A missing position throws before any
        // view work happens.
        final ForumJoinUserEntity entity = (ForumJoinUserEntity) members.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.forum_detail_acctuser_item, null);
        }
        // The params are set again on each bind because the layout was inflated without a parent
        // and recycled views may come back with other params.
        convertView.setLayoutParams(itemParams);
        TextView name = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.forum_detail_acctuser_item_name);
        CircleImageView header = (CircleImageView) ViewHolderUtils.findCachedView(convertView, R.id.forum_detail_acctuser_item_headimg);
        // The placeholder goes in first, so a recycled cell does not show the previous user's
        // avatar while the new image loads.
        header.setImageResource(R.mipmap.cs_pub_default_pic);
        imageLoader.loadImageAdaptive(header, entity.getHeadimage());
        name.setText(FormatUtils.normalizeText(entity.getNickname()));
        return convertView;
    }

}
