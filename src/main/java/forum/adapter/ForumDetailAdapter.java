/*
 * Binds a list of ForumDetailImgTxtItem rows into a RecyclerView, using one image-and-text layout
 * per row. The constructor fixes the image width from the screen width, and bindItem scales each
 * image's height from it. The shared ImageClickListener reads the row's image item back from the
 * view tag set during binding and passes it to the registered OnImageClickListener. The adapter
 * itself takes text clicks and long clicks and swaps the text's movement method between them.
 */
package forum.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.method.ArrowKeyMovementMethod;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.forum.ForumDetailImgTxtItem;
import com.talsara.wodeshaoyang.data.forum.ForumDetailimgSubItem;
import com.talsara.wodeshaoyang.view.LoadingImgView;

import java.util.List;

import app.image2.ImageLoader;
import app.util.ColorHelper;
import app.util.GifUtils;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

/**
 * Lists the detail body as rows. Each row holds an optional image and an optional text block.
 * Image clicks go to OnImageClickListener. Text clicks and long clicks switch how the text
 * handles links and selection.
 */
public class ForumDetailAdapter extends RecyclerView.Adapter implements View.OnClickListener, View.OnLongClickListener{
    public List items;
    public Context context;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Pixel width for every row image, set once in the constructor.
     */
    public int imageWidth;
    public int textColor;
    /**
     * A single instance serves all rows; the clicked row is found through the view tag, not
     * through the listener.
     */
    public ImageClickListener clickListener;
    /**
     * May stay null, in which case image clicks are ignored.
     */
    public OnImageClickListener listener;

    public class ImageClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // bindItem sets this tag under R.id.selected_view whenever it shows the image, so the
            // tag matches the row currently bound to this view.
            ForumDetailimgSubItem item = (ForumDetailimgSubItem)view.getTag(R.id.selected_view);
            if(listener != null)
            listener.onImageClick(item);
        }
    }

    public ForumDetailAdapter(Context context, List items){
        this.items = items;
        this.context = context;
        // For example, a 1080px-wide screen at density 3 gives 1080 - 60 = 1020px.
        this.imageWidth = NavigationBarUtils.getScreenWidth(context) -  NavigationBarUtils.dpToPx(context, 20.0f);
        clickListener = new ImageClickListener();

        // Text color used when an item has no color of its own.
        textColor = Color.parseColor("#616161");
    }

    /**
     * Returns null only when the list is null; entries must be ForumDetailImgTxtItem.
     */
    public ForumDetailImgTxtItem getItem(int index){
        return items == null ? null : (ForumDetailImgTxtItem)items.get(index);
    }

    public List getData(){
        return items;
    }

    public class ImgTxtViewHolder extends RecyclerView.ViewHolder{
        public LoadingImgView imageView;
        public TextView content;

        public ImgTxtViewHolder(View v){
            super(v);
            imageView = (LoadingImgView)v.findViewById(R.id.forum_detail_item_img);
            content = (TextView)v.findViewById(R.id.forum_detail_item_content);
        }
    }

    public void bindItem(ImgTxtViewHolder holder, int index){
        ForumDetailImgTxtItem item = getItem(index);
        ForumDetailimgSubItem subItem = item.getImgItem();
        // Rows with no image item, or with an empty image path, hide the image and drop its click
        // listener, so a recycled view doesn't report the image of the row it showed before.
        if(subItem == null || TextTimeUtils.isEmptyOrNull(subItem.getP())) {
            holder.imageView.setVisibility(View.GONE);
            holder.imageView.setOnClickListener(null);
        }else {
            holder.imageView.setOnClickListener(clickListener);
            holder.imageView.setTag(R.id.selected_view, subItem);
            holder.imageView.setVisibility(View.VISIBLE);

            // The height defaults to the width, giving a square frame when the item's size is
            // unknown.
            int imgH = imageWidth;

            if (subItem.getH() > 0 && subItem.getW() > 0) {
                // Keeps the source aspect ratio: h=600 and w=800 at width 1020 give 1020 * 600 /
                // 800 = 765px. Float division keeps the ratio from being cut down to a whole
                // number.
                imgH = (int)(imageWidth * (float) subItem.getH() / (float) subItem.getW());
            }


            // The GIF flag is decided from the path and set before the load starts.
            holder.imageView.setIsgif(GifUtils.isGif(subItem.getP()));
            // New params on each bind replace any size left by the row this view showed before.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(imageWidth, imgH);
            holder.imageView.setLayoutParams(lp);
            imageLoader.loadImageAdaptive(holder.imageView, subItem.getP());
        }

        // The color is reset on every bind so a recycled row doesn't keep the per-item color of
        // its previous row.
        holder.content.setTextColor(textColor);
        if(!TextTimeUtils.isEmptyOrNull(item.getContent())){
            // The item color is a hex string without '#'. Color.parseColor throws
            // IllegalArgumentException if it is malformed.
            if(!TextTimeUtils.isEmptyOrNull(item.getColor())){
                holder.content.setTextColor(Color.parseColor("#" + item.getColor()));
            }
            holder.content.setVisibility(View.VISIBLE);
            holder.content.setText(ColorHelper.formatContent(item.getContent()));
            // Each bind starts the text in link mode, which undoes any selection mode a long click
            // left on the recycled view.
            holder.content.setMovementMethod(LinkMovementMethod.getInstance());
            holder.content.setOnClickListener(this);
            holder.content.setOnLongClickListener(this);
        } else {
            holder.content.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public ImgTxtViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        int layoutId = R.layout.forum_detail_imgtxt_item;

        View v = inflater.inflate(layoutId, parent, false);

        return new ImgTxtViewHolder(v);
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    public interface OnImageClickListener{
        public void onImageClick(ForumDetailimgSubItem item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // There is only one view type, so every holder is an ImgTxtViewHolder.
        bindItem((ImgTxtViewHolder)holder, position);
    }

    // A click restores link handling on the content text
    @Override
    public void onClick(View view) {
        // In this file the adapter is registered as a click listener only on the content view; the
        // id check limits the switch to that view.
        if(view.getId() == R.id.forum_detail_item_content){
            ((TextView)view).setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    // A long click switches the content text to ArrowKeyMovementMethod
    @Override
    public boolean onLongClick(View view) {
        if(view.getId() == R.id.forum_detail_item_content){
            ((TextView)view).setMovementMethod(ArrowKeyMovementMethod.getInstance());
        }
        // Returning false leaves the long click unconsumed, so the TextView's own long-click
        // handling still runs after the movement method is switched.
        return false;
    }
}
