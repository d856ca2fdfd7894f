/*
 * Feeds the image grid of a publish screen. Each cell shows either a picked image, loaded from its
 * local thumbnail path, or an empty slot that shows a placeholder, a remote image or an
 * add-picture icon. The delete button appears only on cells with a local thumbnail, and only when
 * a delete listener is set; it carries its item as a tag for that listener. deleteMode,
 * placeholderRes, imagePath and layoutType are read inside getView, so they must be set before the
 * grid draws its cells.
 */
package forum.adapter;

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
    public List items;
    public IntPair sizeProvider;
    /**
     * Built once from sizeProvider and applied to every cell, giving all cells the same fixed
     * size.
     */
    public AbsListView.LayoutParams layoutParams;
    public LayoutInflater inflater;
    public View.OnClickListener deleteListener;
    // 无本地图片时显示的图片资源id
    public int placeholderRes;
    // 无本地图片时加载的图片地址
    public String imagePath;
    public Activity activity;
    public ImageLoader imageLoader = ImageLoader.getInstance();

    public int deleteMode; // 1-删除按钮使用del01图标
    public int layoutType = 0; // 1-使用cv_item布局


    public PublishImageAdapter(Activity activity, List items, IntPair sizeProvider){
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.sizeProvider = sizeProvider;
        this.items = items;
        // A null list is replaced by an empty one, so getCount and getItem work from the start.
        if(items == null){
            this.items = new ArrayList();
        }
        // sizeProvider is read here, so it must not be null.
        this.layoutParams = new AbsListView.LayoutParams(sizeProvider.getFirst(), sizeProvider.getSecond());
    }

    /**
     * Same as the other constructor, except that layoutType chooses between the two cell layouts.
     */
    public PublishImageAdapter(Activity activity, List items, IntPair sizeProvider, int layoutType){
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.sizeProvider = sizeProvider;
        this.layoutType = layoutType;
        this.items = items;
        if(items == null){
            this.items = new ArrayList();
        }
        this.layoutParams = new AbsListView.LayoutParams(sizeProvider.getFirst(), sizeProvider.getSecond());
    }

    @Override
    public ForumPublishContentImgsItem getItem(int index){
        return items == null ? null : (ForumPublishContentImgsItem) items.get(index);
    }

    public List getItems(){
        return items;
    }

    public void setDeleteListener(View.OnClickListener listener){
        deleteListener = listener;
    }

    public void setDeleteMode(int mode){
        deleteMode = mode;
    }

    public void setItems(List items){
        // Doesn't notify the view; callers call notifyDataSetChanged afterwards to redraw.
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ForumPublishContentImgsItem item = (ForumPublishContentImgsItem)items.get(position);

        if(convertView == null){
            if(layoutType == 1){
                convertView = inflater.inflate(R.layout.forum_activity_publish_imggridview_cv_item,parent,false);
            }else{
                convertView = inflater.inflate(R.layout.forum_activity_publish_imggridview_item, parent, false);
            }
        }
        LoadingImgView image = (LoadingImgView) ViewHolderUtils.findCachedView(convertView, R.id.forum_grid_item_img);
        ImageView delete = (ImageView) ViewHolderUtils.findCachedView(convertView, R.id.forum_grid_item_delete);
        // Without a delete listener the button is hidden in every cell.
        if(deleteListener != null) {
            delete.setTag(R.id.selected_view, item);
            delete.setOnClickListener(deleteListener);
        }else{
            delete.setVisibility(View.GONE);
        }
        convertView.setLayoutParams(layoutParams);

        // Any other mode keeps the icon from the layout.
        if(deleteMode == 1){
            delete.setImageResource(R.mipmap.del01);
        }

        // The image is reset first so a recycled cell doesn't show its previous picture while the
        // branches below choose what to show.
        image.setImageResource(R.mipmap.cs_pub_default_pic);
        // An empty local thumbnail marks an empty slot. The checks go in order: placeholderRes,
        // then imagePath, then the add-picture icon for the chosen layout.
        if(TextTimeUtils.isEmptyOrNull(item.getLocalthbPic())) {
            if(placeholderRes > 0) {
                image.setImageResource(placeholderRes);
            }else if(!TextTimeUtils.isEmptyOrNull(imagePath)){
                // The two size arguments come from sizeProvider, and fall back to 0 if it is null.
                imageLoader.loadImageInto(activity, image, imagePath,
                        sizeProvider == null ? 0 : sizeProvider.getFirst(), sizeProvider == null ? 0 : sizeProvider.getSecond(),
                        imageLoader.getPlaceholder(),imageLoader.getPlaceholder());
                image.setIsgif(GifUtils.isGif(imagePath));
            }else{
                if(layoutType == 1){
                    image.setImageResource(R.mipmap.run_camera_icon);
                }else{
                    image.setImageResource(R.mipmap.cs_forum_publish_post_addpic);
                }
                image.setIsgif(false);
            }

            // Empty slots never show the delete button or the gray background.
            delete.setVisibility(View.GONE);
            image.setBackground(null);
        }else{
            // Filled cells get the gray square background from the activity's resources.
            image.setBackground(activity.getResources().getDrawable(R.drawable.shape_gray_square_bg));
            if(deleteListener != null) {
                // The button shows only when a delete listener exists; otherwise it stays hidden
                // from the earlier check.
                delete.setVisibility(View.VISIBLE);
            }

            imageLoader.loadImageInto(activity, image,
                    item.getLocalthbPic(),
                    sizeProvider == null ? 0 : sizeProvider.getFirst(), sizeProvider == null ? 0 : sizeProvider.getSecond(),
                    imageLoader.getPlaceholder(),imageLoader.getPlaceholder());
            // The GIF flag comes from the full local path, not from the thumbnail path that is
            // loaded.
            image.setIsgif(GifUtils.isGif(item.getLocalPic()));
        }

        return convertView;
    }
}
