/*
 * Binds ForumRecentFansBean items into forum_item_myfriend_focus rows through BaseRecyclerAdapter,
 * whose convert callback hands each item to bindFan. Each row gets the nickname with the keyword
 * highlighted, level and medal data set on a UserPerInfoView, the avatar, and the signature or a
 * placeholder, while the cancel button is hidden. The row root's click comes back to this
 * adapter's onClick, which reads the position stored in the root's tag and passes it to the
 * ItemClickListener, if one is set.
 */
package app.chat;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.core.widget.BaseRecyclerAdapter;
import com.talsara.wodeshaoyang.core.widget.BaseViewHolder;
import com.talsara.wodeshaoyang.data.forum.ForumRecentFansBean;
import com.talsara.wodeshaoyang.view.CircleImageView;
import com.talsara.wodeshaoyang.view.UserPerInfoView;

import java.util.List;

import app.image2.ImageLoader;
import app.util.TextHelper;
import app.util2.TextTimeUtils;

public class FansAdapter extends BaseRecyclerAdapter implements View.OnClickListener{

    /**
     * Read by bindFan at bind time; null or empty means nothing is highlighted.
     */
    public String keyword;
    public interface ItemClickListener {
        void onItemClick(int adapterPosition);
    }

    public ItemClickListener itemClickListener;
    public ImageLoader imageLoader = ImageLoader.getInstance();

    public FansAdapter(Context context, List mList) {
        super(context, mList, R.layout.forum_item_myfriend_focus);
    }

    @Override
    public void convert(BaseViewHolder holder, Object items) {
        // The cast expects every list element to be a ForumRecentFansBean; any other type throws
        // ClassCastException.
        bindFan(holder, (ForumRecentFansBean) items);
    }

    public void bindFan(BaseViewHolder holder, ForumRecentFansBean item) {
        RelativeLayout root = (RelativeLayout) holder.findView(R.id.focus_root_layout);
        CircleImageView head_iv = (CircleImageView) holder.findView(R.id.head_icon_iv);
        TextView sign_tv = (TextView) holder.findView(R.id.sign_tv);
        TextView cancel_tv = (TextView) holder.findView(R.id.cancel_tv);
        UserPerInfoView user_ly = (UserPerInfoView) holder.findView(R.id.user_ly);
        user_ly.setNickNameTv(highlightKeyword(item.nickName,keyword));
        user_ly.setLevelMt(item.medalTitle);
        user_ly.setLevelValue(item.levelId + "");
        // levelColor is taken as hex digits without the '#', so "FF8800" becomes "#FF8800";
        // Color.parseColor throws IllegalArgumentException for text it cannot parse.
        user_ly.setColor(Color.parseColor("#" + item.levelColor));
        user_ly.setMedalPicture(item.medalPicture);
        imageLoader.loadImageAdaptive(head_iv, item.pic);
        // A null or empty signature falls back to the placeholder, so a recycled row never keeps
        // the previous fan's text.
        if (TextHelper.isEmptyOrNull(item.signa)){
            sign_tv.setText(mContext.getString(R.string.ta_self_sign_null));
        } else {
            sign_tv.setText(item.signa);
        }
        cancel_tv.setVisibility(View.GONE);
        // The position is recorded when the row is bound; if items move without a rebind, a click
        // reports the older position.
        root.setTag(holder.getAdapterPosition());
        // The adapter itself is the one listener for all rows; the Integer tag is what tells rows
        // apart.
        root.setOnClickListener(this);
    }


    /**
     * 高亮显示关键字
     * @param name
     * @param keyword
     */
    public final SpannableString highlightKeyword(String name,String keyword){
        // Gives null for a null or empty name and colors only the first case-sensitive match of
        // the keyword; bindFan passes the result straight to setNickNameTv.
        SpannableString s = null;
        if(!TextTimeUtils.isEmptyOrNull( name)){
            s = new SpannableString(name);
            int index;
            if(!TextTimeUtils.isEmptyOrNull(keyword)){
                if( (index = name.indexOf(keyword)) >=0){
                    int len = keyword.length();
                    ForegroundColorSpan span = new ForegroundColorSpan(mContext.getResources().getColor(R.color.shop_send_flag_color));
                    s.setSpan(span, index, index + len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return s;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * ItemView click listener
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Views whose tag is missing or is not an Integer are ignored, so no callback fires for
        // them.
        if (null != v.getTag()) {
            if (v.getTag() instanceof Integer) {
                int position = (int) v.getTag();
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        }
    }

    public void setKeyword(String keyword){
        this.keyword = keyword;
    }

}
