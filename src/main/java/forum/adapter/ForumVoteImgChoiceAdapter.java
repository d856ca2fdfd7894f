/*
 * Shows vote options with an image, title, vote count and checkbox. A tap on the checkbox or its
 * surrounding layout toggles the option's ischeck on the entity itself, then notifyDataSetChanged
 * redraws every row from the entities. In single-choice mode, checking one option clears all the
 * others. While lockMode is 1, a tap only clears. A tap on an image opens a previewer over the
 * options that have pictures, with the tapped option's position mapped to its index among them.
 */
package forum.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.entity.PhotoItem;
import com.talsara.wodeshaoyang.data.forum.ForumVoteChoicesEntity;
import com.talsara.wodeshaoyang.enums.ForumVoteChoiceType;
import com.talsara.wodeshaoyang.view.LoadingImgView;

import java.util.ArrayList;
import java.util.List;

import app.util.ActivityLauncher;
import app.util.GifUtils;
import app.util.ViewHolderUtils;
import app.image.IntPair;
import app.image2.ImageLoader;
import app.util2.TextTimeUtils;

public class ForumVoteImgChoiceAdapter extends BaseAdapter {

    /**
     * Compared with ForumVoteChoiceType.SINGLE.getValue(); any other value lets several options
     * stay checked.
     */
    private int choiceType = 1;
    /**
     * lockMode starts at 1, so until setActFlag is given another value a tap can only clear an
     * option, never check it.
     */
    private int lockMode = 1;
    private Context context;
    private LayoutInflater inflater;
    private IntPair imageSize;
    private List items;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private ImgChoiceClickListener clickListener;

    public ForumVoteImgChoiceAdapter(Context context, List items, IntPair imageSize) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.imageSize = imageSize;
        this.items = items;
        clickListener = new ImgChoiceClickListener();
    }

    /**
     * Does not redraw; the new mode takes effect on the next tap.
     */
    public void setActFlag(int lockMode) {
        this.lockMode = lockMode;
    }

    public void setVoteType(int choiceType) {
        this.choiceType = choiceType;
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
        ForumVoteChoicesEntity entry = (ForumVoteChoicesEntity) items.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.forum_detail_imgtxtchoice_item, null);
        }

        CheckBox checkBox = (CheckBox) ViewHolderUtils.findCachedView(convertView, R.id.forum_detail_imgtxtchoice_checkbox);
        TextView titleText = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.forum_detail_imgtxtchoice_title);
        TextView countText = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.forum_detail_imgtxtchoice_votecount);
        LoadingImgView imgView = (LoadingImgView) ViewHolderUtils.findCachedView(convertView, R.id.forum_detail_imgtxtchoice_icon);
        View checkBoxLyView = ViewHolderUtils.findCachedView(convertView, R.id.forum_detail_imgtxtchoice_checkbox_ly);

        // Image size is reapplied on every bind, so recycled rows match imageSize.
        if (imageSize != null) {
            imgView.getLayoutParams().height = imageSize.getSecond();
            imgView.getLayoutParams().width = imageSize.getFirst();
        }


        titleText.setText(entry.getTitle());
        // The count is followed by the character 票.
        countText.setText(String.valueOf(entry.getCount()) + "票");

        // CheckBox toggles itself when clicked; the handler's notifyDataSetChanged then rebinds it
        // to the entity's state, which undoes that toggle when lockMode blocks it.
        checkBox.setChecked(entry.ischeck());
        checkBox.setOnClickListener(clickListener);
        // The entity itself is the tag, so the handler edits the list element directly.
        checkBox.setTag(entry);

        checkBoxLyView.setTag(entry);
        checkBoxLyView.setOnClickListener(clickListener);


        // The position is stored as a string and read back with Integer.parseInt.
        imgView.setTag(R.id.selected_view, "" + position);
        imgView.setOnClickListener(clickListener);

        imageLoader.loadImageAdaptive(imgView, entry.getThbpic());

        imgView.setIsgif(GifUtils.isGif(entry.getPic()));

        return convertView;
    }

    private class ImgChoiceClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.forum_detail_imgtxtchoice_checkbox || view.getId() == R.id.forum_detail_imgtxtchoice_checkbox_ly) {
                ForumVoteChoicesEntity selectedOption = (ForumVoteChoicesEntity) view.getTag();

                // While locked, a tap clears the option and redraws, so the box cannot end up
                // checked.
                if (lockMode == 1) {
                    selectedOption.setIscheck(false);
                    notifyDataSetChanged();
                    return;
                }

                selectedOption.setIscheck(!selectedOption.ischeck());

                // Only checking clears the others; unchecking in single mode leaves them as they
                // are.
                if (choiceType == ForumVoteChoiceType.SINGLE.getValue() && selectedOption.ischeck()) {
                    // 单选时，如果选择了，让其他的 可选项都置为 未选中
                    for (ForumVoteChoicesEntity option : (List<ForumVoteChoicesEntity>) items) {
                        if (selectedOption != option) {
                            option.setIscheck(false);
                        }
                    }
                }
                notifyDataSetChanged();
            } else if (view.getId() == R.id.forum_detail_imgtxtchoice_icon) {
                int index = Integer.parseInt(view.getTag(R.id.selected_view).toString());
                openPreview(items, index);
            }
        }

    }

    /**
     * Options without a picture are skipped, and previewIndex counts the pictured options before
     * the tapped one. Example: option 0 has a picture, 1 has none, 2 has one; tapping 2 gives
     * previewIndex 1 in a two-photo list.
     */
    private void openPreview(List listImages, int index) {

        if (listImages == null || listImages.isEmpty()) {
            return;
        }

        ArrayList arrayList = new ArrayList();
        int position = 0;
        int previewIndex = 0;
        for (ForumVoteChoicesEntity picStruct : (List<ForumVoteChoicesEntity>) listImages) {
            if (!TextTimeUtils.isEmptyOrNull(picStruct.getPic())) {
                if (position < index) {
                    previewIndex++;
                }
                PhotoItem photoItem = new PhotoItem();
                photoItem.setUrl(picStruct.getPic());
                photoItem.setThb_url(picStruct.getThbpic());
                arrayList.add(photoItem);
            }
            position++;
        }
        // Clamps the index into the photo list. With no pictures at all, min gives -1 and max
        // raises it to 0. If the tapped option has no picture, the index points to the next
        // pictured option, or to the last one.
        previewIndex = Math.max(0, Math.min(previewIndex, arrayList.size() - 1));
        ActivityLauncher.showImages(context, arrayList, previewIndex);
    }
}
