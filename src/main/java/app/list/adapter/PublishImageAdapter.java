/*
 * Feeds a grid of image cells for a publish screen from ForumPublishContentImgsItem entries.
 * getView reuses the convertView, resets the cell to defaults, then picks one of three looks: a
 * local thumbnail, a remote thumbnail, or an add-picture cell without a delete button. Every cell
 * gets the same fixed size from sizeProvider, which serves both as its layout params and as the
 * target size for image loading. The shared delete listener learns which entry was tapped from the
 * item stored on the delete view's tag.
 */
package app.list.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.forum.ForumPublishContentImgsItem;
import com.talsara.wodeshaoyang.view.LoadingImgView;

import java.util.ArrayList;
import java.util.List;

import app.image.IntPair;
import app.image2.ImageLoader;
import app.util.GifUtils;
import app.util.ViewHolderUtils;
import app.util2.TextTimeUtils;

public class PublishImageAdapter extends BaseAdapter {

    public ImageLoader imageLoader = ImageLoader.getInstance();
    public Activity activity;
    public LayoutInflater inflater;
    public IntPair sizeProvider;
    public List items;
    /**
     * One LayoutParams instance is built in the constructor and applied to every cell, sized first
     * by second from sizeProvider.
     */
    public AbsListView.LayoutParams layoutParams;

    public View.OnClickListener deleteClickListener;

    /**
     * sizeProvider is dereferenced here, so it must be non-null at construction. A null items list
     * is replaced with an empty ArrayList.
     */
    public PublishImageAdapter(Activity activity, List items, IntPair sizeProvider) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.sizeProvider = sizeProvider;
        this.items = items;
        if (this.items == null) {
            this.items = new ArrayList();
        }

        layoutParams = new AbsListView.LayoutParams(sizeProvider.getFirst(), sizeProvider.getSecond());
    }

    @Override
    public ForumPublishContentImgsItem getItem(int i) {
        // Returns null only when items has been set to null through setItems.
        return items == null ? null : (ForumPublishContentImgsItem) items.get(i);
    }

    public List getItems() {
        return items;
    }

    /**
     * The listener is attached during getView, so one set later reaches only cells bound after
     * that.
     */
    public void setOnDeleteClickListener(View.OnClickListener onDeleteClickListener) {
        this.deleteClickListener = onDeleteClickListener;
    }

    /**
     * Nothing is redrawn here, so call notifyDataSetChanged after replacing the list. Passing null
     * gives zero cells.
     */
    public void setItems(List items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ForumPublishContentImgsItem item = (ForumPublishContentImgsItem) items.get(i);
        if (null == view) {
            view = inflater.inflate(R.layout.infomation_activity_publish_imggridview_item, viewGroup, false);
        }
        LoadingImgView imgView = (LoadingImgView) ViewHolderUtils.findCachedView(view, R.id.forum_grid_item_img);
        ImageView deleteImgView = (ImageView) ViewHolderUtils.findCachedView(view, R.id.forum_grid_item_delete);
        ImageView playImgeView = (ImageView) ViewHolderUtils.findCachedView(view, R.id.forum_grid_item_video);
        // Each delete button carries its own item under R.id.selected_view because a single
        // listener serves every cell.
        deleteImgView.setTag(R.id.selected_view, item);
        deleteImgView.setOnClickListener(deleteClickListener);

        // These resets run before the branches because a recycled cell still shows the previous
        // entry's size, image and play icon.
        view.setLayoutParams(layoutParams);
        imgView.setImageResource(R.mipmap.cs_pub_default_pic);
        playImgeView.setVisibility(View.GONE);
        // local thumbnail first, then the remote thumbnail, otherwise the "add picture" cell
        if (!TextTimeUtils.isEmptyOrNull(item.getLocalthbPic())) {
            imgView.setBackground(activity.getResources().getDrawable(R.drawable.shape_gray_square_bg));
            deleteImgView.setVisibility(View.VISIBLE);
            imageLoader.loadImageInto(activity, imgView,
                    item.getLocalthbPic(),
                    sizeProvider == null ? 0 : sizeProvider.getFirst(), sizeProvider == null ? 0 : sizeProvider.getSecond(),
                    imageLoader.getPlaceholder(),
                   imageLoader.getPlaceholder());
            // The GIF flag here comes from the full local path, while the remote branch checks the
            // thumbnail URL.
            imgView.setIsgif(GifUtils.isGif(item.getLocalPic()));
            // A file type of 1 shows the play overlay over the thumbnail.
            if (item.getFileType() == 1){
                playImgeView.setVisibility(View.VISIBLE);
            }
        } else {
            if (!TextTimeUtils.isEmptyOrNull(item.getThbpic())) {
                imgView.setBackground(activity.getDrawable(R.drawable.shape_gray_square_bg));
                deleteImgView.setVisibility(View.VISIBLE);
                imageLoader.loadImageInto(activity, imgView,
                        item.getThbpic(),
                        sizeProvider == null ? 0 : sizeProvider.getFirst(), sizeProvider == null ? 0 : sizeProvider.getSecond(),
                        imageLoader.getPlaceholder(),
                       imageLoader.getPlaceholder());
                imgView.setIsgif(GifUtils.isGif(item.getThbpic()));
                if (item.getFileType() == 1){
                    playImgeView.setVisibility(View.VISIBLE);
                }
            } else {
                // With neither thumbnail, the cell becomes the add-picture button: no delete
                // button, no background, and GIF turned off.
                imgView.setImageResource(R.mipmap.cs_forum_publish_post_addpic);
                deleteImgView.setVisibility(View.GONE);
                imgView.setBackground(null);
                imgView.setIsgif(false);
            }

        }

        return view;
    }
}
