/*
 * Binds ForumRecentFansBean items into forum_item_fans_tourist_layout rows through
 * BaseRecyclerAdapter, with convert handing each item to bindFan. A row shows the nickname with
 * the current keyword colored, level, medal and color on a UserPerInfoView, the signature or a
 * placeholder, and the avatar; the cancel button is hidden. Clicks on the row root reach this
 * adapter's onClick, which turns the Integer position in the root's tag into an ItemClickListener
 * callback.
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
import com.talsara.wodeshaoyang.core.widget.BaseViewHolder;
import com.talsara.wodeshaoyang.data.forum.ForumRecentFansBean;
import com.talsara.wodeshaoyang.view.CircleImageView;
import com.talsara.wodeshaoyang.view.UserPerInfoView;

import java.util.List;

import app.image2.ImageLoader;
import app.util.TextHelper;
import app.util2.TextTimeUtils;

public class FansTouristAdapter extends com.talsara.wodeshaoyang.core.widget.BaseRecyclerAdapter implements View.OnClickListener{


    public interface ItemClickListener {
        void onItemClick(int adapterPosition);
    }

    public ItemClickListener itemClickListener;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Set through setKeyword and read on each bind; null or empty leaves names uncolored.
     */
    public String keyword;

    public FansTouristAdapter(Context context, List mList) {
        super(context, mList, R.layout.forum_item_fans_tourist_layout);
    }



    /**
     * 高亮显示关键字
     * @param name
     * @param keyword
     */
    private SpannableString highlightKeyword(String name,String keyword){
        // Returns null when the name is null or empty. Example: name "Tom Tomas" with keyword
        // "Tom" gives index 0 and length 3, so [0,3) is colored and "Tomas" stays plain; keyword
        // "tom" gives -1 and adds no span.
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

    @Override
    public void convert(BaseViewHolder holder, Object items) {
        // The cast expects each list element to be a ForumRecentFansBean; other types throw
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
        // The '#' is prefixed here, so levelColor must be bare hex such as "3A7BD5";
        // Color.parseColor throws IllegalArgumentException for text it cannot parse.
        user_ly.setColor(Color.parseColor("#" + item.levelColor));
        user_ly.setMedalPicture(item.medalPicture);
        // This layout also holds a cancel view, and it is hidden for every row.
        cancel_tv.setVisibility(View.GONE);
        // The placeholder covers a null or empty signature and also overwrites any text left on a
        // recycled row.
        if (TextHelper.isEmptyOrNull(item.signa)){
            sign_tv.setText(mContext.getString(R.string.ta_self_sign_null));
        } else {
            sign_tv.setText(item.signa);
        }
        imageLoader.loadImageAdaptive(head_iv, item.pic);
        // The position is recorded at bind time, and onClick reports this value even if the items
        // have moved since then.
        root.setTag(holder.getAdapterPosition());
        root.setOnClickListener(this);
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
        // Only an Integer tag is used; anything else, or a missing listener, makes the click a
        // no-op.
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
