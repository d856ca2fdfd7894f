/*
 * Edits vote choices, each with a text field, a delete icon and an optional image slot. Delete and
 * image taps go to the listener from setClickListener, which receives the choice item as the
 * view's tag under R.id.selected_view. When lockMode is 1, the image slot is shown; any other
 * value hides it, and setLockMode redraws at once. Before a recycled field is rebound, text it
 * holds while still focused is saved to the item it showed.
 */
package forum.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.forum.ForumPublishVoteChoicesItem;
import com.talsara.wodeshaoyang.view.LoadingImgView;

import java.util.List;

import app.util.GifUtils;
import app.util.ViewHolderUtils;
import app.image.IntPair;
import app.image2.ImageLoader;
import app.util2.TextTimeUtils;

/**
 * Rows for editing vote choices while publishing. A choice's text is written to its item when its
 * field loses focus, or when the field is redrawn while it still has focus.
 */
public class ItemGridAdapter extends BaseAdapter {

    private List items;
    private Context context;
    private LayoutInflater inflater;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private IntPair imageSize;
    /**
     * 1 shows image slots; any other value hides them.
     */
    private int lockMode = 1;
    private View.OnClickListener clickListener;
    /**
     * Copied from the size parameter; it stays 0 when no size is given and is passed as is to
     * loadImageSized.
     */
    private int imageWidth = 0;
    private int imageHeight = 0;

    public ItemGridAdapter(Context context, List items, IntPair imasizeParam) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.imageSize = imasizeParam;
        this.items = items;
        if (imasizeParam != null) {
            imageWidth = imasizeParam.getFirst();
            imageHeight = imasizeParam.getSecond();
        }
    }

    /**
     * Redraws right away so image slots appear or disappear at once.
     */
    public void setLockMode(int lockMode) {
        this.lockMode = lockMode;
        notifyDataSetChanged();
    }

    public void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Does not call notifyDataSetChanged; the caller must refresh after replacing the list.
     */
    public void setItems(List items) {
        this.items = items;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Reads the list directly, so items must be non-null when rows are drawn.
        final ForumPublishVoteChoicesItem model = (ForumPublishVoteChoicesItem) items.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.forum_publish_vote_choices_item, null);
        }
        LoadingImgView imgView = (LoadingImgView) ViewHolderUtils.findCachedView(convertView, R.id.forum_publish_vote_choics_item_img);
        EditText desciptionView = (EditText) ViewHolderUtils.findCachedView(convertView, R.id.forum_publish_choics_vote_item_desc);
        ImageView deleteIcon = (ImageView) ViewHolderUtils.findCachedView(convertView, R.id.forum_publish_choics_vote_item_delete);

        if (imageSize != null) {
            imgView.getLayoutParams().width = imageSize.getFirst();
            imgView.getLayoutParams().height = imageSize.getSecond();
        }

        // The old tag is the item this recycled field showed. A focused field has not had a focus
        // loss, so its text would be lost to the setText below without this step.
        Object previous = desciptionView.getTag();
        if (previous instanceof ForumPublishVoteChoicesItem && desciptionView.hasFocus()) {
            ((ForumPublishVoteChoicesItem) previous).setDesc(desciptionView.getText().toString());
        }
        desciptionView.setTag(model);
        // The listener reads the item from the tag when focus changes, so text goes to the item
        // the field currently shows.
        desciptionView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String content = ((EditText) v).getText().toString();
                    ForumPublishVoteChoicesItem model = (ForumPublishVoteChoicesItem) v.getTag();
                    model.setDesc(content);
                }
            }
        });
        desciptionView.setText(model.getDesc());
        // The delete icon carries the item itself, not its position.
        deleteIcon.setTag(R.id.selected_view, model);
        deleteIcon.setOnClickListener(clickListener);

        // In lockMode 1 this default image is replaced at once; when the slot is hidden it stays.
        imgView.setImageResource(R.mipmap.cs_pub_default_pic);


        if (lockMode == 1) {
            imgView.setVisibility(View.VISIBLE);
            imgView.setTag(R.id.selected_view, model);
            imgView.setImageResource(R.mipmap.cs_forum_publish_post_addpic);
            // Without a local thumbnail, the add-picture placeholder stays and a tap goes to the
            // listener. With one, the thumbnail loads and taps are disabled.
            if (TextTimeUtils.isEmptyOrNull(model.getLocalthbPic())) {
                imgView.setOnClickListener(clickListener);
            } else {
                imageLoader.loadImageSized(imgView, model.getLocalthbPic(), imageWidth, imageHeight);
                imgView.setOnClickListener(null);
            }
        } else {
            imgView.setVisibility(View.GONE);
        }
        // The gif flag comes from the full local picture and is set even when the slot is hidden.
        imgView.setIsgif(GifUtils.isGif(model.getLocalPic()));
        return convertView;
    }

}
