/*
 * Edits post content as a list of entries, each with a text field, a delete icon and an image
 * slot. Typed text reaches an entry's desc when its field loses focus, or when an image is tapped.
 * A focus listener records focus and caret on the entry. On focus gain it remembers the field and
 * entry in selEditTxt and selModel, so getView can restore focus after it overwrites the text.
 * Delete and image taps go through ItemActionListener. Without a callback set, they do nothing.
 */
package forum.adapter;

import android.content.Context;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.forum.ForumPublishContentImgsItem;
import com.talsara.wodeshaoyang.view.LoadingImgView;

import java.util.List;

import app.util.ColorHelper;
import app.util.GifUtils;
import app.util.ViewHolderUtils;
import app.image.IntPair;
import app.image2.ImageLoader;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public class ForumPublishImgTxtAdapter extends BaseAdapter {
    private List items;
    private Context context;
    private LayoutInflater inflater;
    private DeleteClickListener deleteListener;
    private ImageClickListener imageClickListener;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private ItemActionListener callback;
    /**
     * The last field that gained focus; it is not cleared on focus loss, so it may point to a
     * field that no longer has focus.
     */
    private EditText selEditTxt;
    /**
     * The item that the focused field showed when it gained focus.
     */
    private ForumPublishContentImgsItem selModel;
    /**
     * An 80 dp square thumbnail size, converted to pixels once here.
     */
    private IntPair imageSize;

    public ForumPublishImgTxtAdapter(Context context, List list) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = list;
        // One shared listener each; they identify the row from a position tag set in getView.
        deleteListener = new DeleteClickListener();
        imageClickListener = new ImageClickListener();

        imageSize = new IntPair(NavigationBarUtils.dpToPx(context, 80.0F), NavigationBarUtils.dpToPx(context, 80.0F));
    }

    public void setCallback(ItemActionListener callback) {
        this.callback = callback;
    }

    /**
     * Does not call notifyDataSetChanged; the caller must refresh the list after replacing it.
     */
    public void setItems(List items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public ForumPublishContentImgsItem getItem(int position) {
        return (ForumPublishContentImgsItem) (items == null ? null : items.get(position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Reads the list directly, so items must be non-null when rows are drawn.
        final ForumPublishContentImgsItem model = (ForumPublishContentImgsItem) items.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.forum_publish_imgtxt_item, null);
        }
        EditText desciptionView = (EditText) ViewHolderUtils.findCachedView(convertView, R.id.forum_publish_post_content);

        /**
         * 第一项使用单独的字数限制
         */
        if (position == 0) {
            // Filters are reset on every bind because a recycled field may move between the first
            // row and later rows.
            desciptionView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(ColorHelper
                    .getFirstItemMaxLength())});
        } else {
            desciptionView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(ColorHelper
                    .getItemMaxLength())});
        }
        // A color of 0 means none was set and falls back to gray, so a fully transparent color
        // cannot be stored for an entry.
        if (model.getDescTxtColor() != 0) {
            desciptionView.setTextColor(model.getDescTxtColor());
        } else {
            desciptionView.setTextColor(context.getResources().getColor(R.color.gray_61));
        }
        LoadingImgView imgView = (LoadingImgView) ViewHolderUtils.findCachedView(convertView, R.id.forum_publish_post_img);
        ImageView deleteIcon = (ImageView) ViewHolderUtils.findCachedView(convertView, R.id.forum_publish_post_delete_iv);
        // The listener reads the entry from this tag rather than a captured reference, so after
        // recycling, focus changes write to the entry the field shows now.
        desciptionView.setTag(model);
        desciptionView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                EditText editText = (EditText) v;
                ForumPublishContentImgsItem model = (ForumPublishContentImgsItem) v.getTag();
                model.setIsfocus(hasFocus);
                // Records the caret position at the moment focus changes.
                model.setSelindex(editText.getSelectionStart());
                if (!hasFocus) {
                    // Losing focus is where typed text is written back to the entry.
                    model.setDesc(editText.getText().toString());
                }
                if (hasFocus) {
                    Log.e("selEditTxt", "1-" + position);
                    selEditTxt = editText;
                    selModel = model;
                }
            }
        });
        String content = model.getDesc();
        desciptionView.setText(ColorHelper.toDisplayText(content));

        // setText above replaced the content. If this view is the focused field and still shows
        // the same item, focus is requested again and the caret is moved to the end.
        if (selEditTxt == desciptionView && selModel == model) {
            Log.e("selEditTxt", "--" + position);
            selEditTxt.requestFocus();
            selEditTxt.setSelection(desciptionView.getText().length());
        }


        // The last row hides its delete icon with INVISIBLE, which keeps its space so the row's
        // layout does not shift.
        if (position == getCount() - 1) {
            deleteIcon.setVisibility(View.INVISIBLE);
        } else {
            deleteIcon.setVisibility(View.VISIBLE);
        }

        // The position tag is rewritten on every bind so listeners act on the row as currently
        // shown.
        deleteIcon.setTag(R.id.selected_view, position);
        deleteIcon.setOnClickListener(deleteListener);

        imgView.setTag(R.id.selected_view, position);
        imgView.setOnClickListener(imageClickListener);

        // Clears any image left from a recycled row before the placeholder or thumbnail is chosen.
        imgView.setImageResource(R.mipmap.cs_pub_default_pic);

        if (TextTimeUtils.isEmptyOrNull(model.getLocalthbPic())) {
            imgView.setImageResource(R.mipmap.cs_forum_publish_post_addpic);
        } else {
            // imageSize is always set in the constructor, so the null fallbacks of 0 are not
            // reached here.
            imageLoader.loadImageSizedWithContext(context, imgView, model.getLocalthbPic(), imageSize == null?0:imageSize.getFirst(), imageSize == null?0:imageSize.getSecond());
        }

        // The gif flag comes from the full local picture, not the thumbnail path.
        imgView.setIsgif(GifUtils.isGif(model.getLocalPic()));

        return convertView;
    }

    private class DeleteClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (callback != null) {
                int position = (int) v.getTag(R.id.selected_view);
                callback.onItemDelete(getItem(position), position);
            }
        }
    }

    private class ImageClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (callback != null) {
                // Saves the focused field's text first, so any entry read after the callback
                // includes text not yet committed by a focus loss.
                if (selEditTxt != null) {
                    String content = selEditTxt.getText().toString();
                    ForumPublishContentImgsItem model = (ForumPublishContentImgsItem) selEditTxt.getTag();
                    model.setDesc(content);
                }
                int position = (int) v.getTag(R.id.selected_view);
                callback.onItemImageClick(getItem(position), position);
            }
        }
    }

    /**
     * Returns the last field that gained focus, which may no longer hold focus.
     */
    public EditText getFocusedEditText() {
        return selEditTxt;
    }

    public interface ItemActionListener {
        void onItemDelete(ForumPublishContentImgsItem model, int deletPosition);

        void onItemImageClick(ForumPublishContentImgsItem model, int clickPosition);
    }
}
