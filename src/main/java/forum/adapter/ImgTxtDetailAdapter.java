/*
 * Renders a post's body as a list of blocks. Each block may have an image scaled to a fixed width
 * and a text paragraph. getView inflates or reuses the row and then shows or hides the image part
 * and the text part independently. The image depends on whether the item has a local picture path,
 * and the text on whether it has a description. The image width and default text color are
 * computed once in the constructor and shared by every row.
 */
package forum.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.ColorHelper;
import app.util.GifUtils;
import app.util.ViewHolderUtils;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.forum.ForumPublishContentImgsItem;
import com.talsara.wodeshaoyang.view.LoadingImgView;
import app.image2.ImageLoader;

import java.util.List;

/**
 * 图文发帖详情Adapter
 */

public class ImgTxtDetailAdapter extends BaseAdapter {

    public List items;
    public Context context;
    public final ImageLoader imageLoader = ImageLoader.getInstance();
    public int imageWidth;//图片最大宽度
    public int defaultTextColor;


    public ImgTxtDetailAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
        // Screen width minus 20dp. For example, a 1080px screen at density 3 gives 1080 - 60 =
        // 1020px.
        imageWidth = NavigationBarUtils.getScreenWidth(context) - NavigationBarUtils.dpToPx(context, 20.0F);
        // Used for text blocks whose item has no colorvalue of its own.
        defaultTextColor = Color.parseColor("#616161");
    }

    @Override
    public ForumPublishContentImgsItem getItem(int position) {
        // Returns null when items is null. getCount is 0 in that case, so list rows are not
        // requested.
        return items == null ? null : (ForumPublishContentImgsItem) items.get(position);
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
        View view = convertView;
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.forum_detail_imgtxt_item, null);
        }
        final ForumPublishContentImgsItem item = getItem(position);
        LoadingImgView imgView = (LoadingImgView) ViewHolderUtils.findCachedView(view, R.id.forum_detail_item_img);
        if (item != null && !TextTimeUtils.isEmptyOrNull(item.getLocalPic())) {
            imgView.setVisibility(View.VISIBLE);
            int imgHeight;
            // Keeps the picture's aspect ratio at the fixed width. With ph 600, pw 800 and width
            // 1020, the height is 600*1020/800 = 765. The multiplication runs before the division
            // to limit truncation. A missing or zero dimension gives a square.
            if (item.getPh() > 0 && item.getPw() > 0) {
                imgHeight = item.getPh() * imageWidth / item.getPw();
            } else {
                imgHeight = imageWidth;
            }
            // Both dimensions are set on every bind, so a reused row never keeps the previous
            // image's size.
            imgView.setLayoutParams(new LinearLayout.LayoutParams(imageWidth, imgHeight));
            imageLoader.loadImageAdaptive(imgView, item.getLocalPic());
            // The gif flag is derived from the same local path that is loaded.
            imgView.setIsgif(GifUtils.isGif(item.getLocalPic()));
        } else {
            // GONE, not INVISIBLE, so text-only blocks take no space for the image.
            imgView.setVisibility(View.GONE);
        }

        TextView contentTv = (TextView) ViewHolderUtils.findCachedView(view, R.id.forum_detail_item_content);
        if (!TextTimeUtils.isEmptyOrNull(item.getDesc())) {
            contentTv.setVisibility(View.VISIBLE);
            // colorvalue, like the other color fields, is hex without '#'.
            contentTv.setText(ColorHelper.formatText(item.getDesc()));
            if (!TextTimeUtils.isEmptyOrNull(item.getColorvalue())) {
                contentTv.setTextColor(Color.parseColor("#" + item.getColorvalue()));
            } else {
                // Reset explicitly because a reused row may still hold another block's custom
                // color.
                contentTv.setTextColor(defaultTextColor);
            }
        } else {
            contentTv.setVisibility(View.GONE);
        }

        return view;
    }
}
