/*
 * Binds rows of a fans list from ForumRecentFansBean items, showing the masked nickname, level,
 * medal, avatar and signature. The action button depends on actionType. When it is 1, the button
 * is a themed chat button, hidden if the fan has no hxuser. When it is 2, the button is hidden.
 * Any other value, including the default 0, gives a fixed label in the primary color. Button taps
 * go to the listener set with setButtonClickListener. A tap on the row calls FansItemClickListener
 * with the row's adapter position, which both views carry as their tag.
 */
package forum.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.image2.ImageLoader;
import app.util.DrawableFactory;
import app.util.PhoneUtils;
import app.util.SkinTheme;
import app.util.TextHelper;
import app.util2.NavigationBarUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.core.widget.BaseRecyclerAdapter;
import com.talsara.wodeshaoyang.core.widget.BaseViewHolder;
import com.talsara.wodeshaoyang.data.forum.ForumRecentFansBean;
import com.talsara.wodeshaoyang.view.CircleImageView;
import com.talsara.wodeshaoyang.view.UserPerInfoView;

import java.util.List;

public class FansAdapter extends BaseRecyclerAdapter implements View.OnClickListener {
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private int actionType;
    public FansAdapter(Context context, List<ForumRecentFansBean> items) {
        super(context, items, R.layout.forum_item_myfriend_focus);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        bindFan(holder, (ForumRecentFansBean) item);
    }

    /**
     * Rounded outline for the chat button. It is built from the transparent_black resource color,
     * the skin's primary color, a 0.6dp width converted to pixels and a 5dp radius on all four
     * corners.
     */
    private GradientDrawable buildBackground() {
        int col = SkinTheme.getInstance().getPrimaryColor();
        int defCol = mContext.getResources().getColor(R.color.transparent_black);
        int borderWidth = NavigationBarUtils.dpToPx(mContext, 0.6f);
        float radius = NavigationBarUtils.dpToPx(mContext, 5f);
        GradientDrawable gd = DrawableFactory.createRoundDrawable(defCol, borderWidth, col, 0, 0, radius, radius, radius, radius);
        return gd;
    }

    public void bindFan(BaseViewHolder holder, ForumRecentFansBean fan) {
        final RelativeLayout rootLayout = holder.findView(R.id.focus_root_layout);
        final CircleImageView headIv = holder.findView(R.id.head_icon_iv);
        final TextView signTv = holder.findView(R.id.sign_tv);
        final TextView cancelTv = holder.findView(R.id.cancel_tv);
        // Reset to visible first, because a recycled row may have been hidden by the actionType 1
        // or 2 branches below.
        cancelTv.setVisibility(View.VISIBLE);
        final UserPerInfoView userPerInfoView = holder.findView(R.id.user_ly);
        userPerInfoView.setNickNameTv(PhoneUtils.maskPhone(fan.nickName));
        userPerInfoView.setLevelMt(fan.medalTitle);
        userPerInfoView.setLevelValue("" + fan.levelId);
        // levelColor must be bare hex digits such as ff8800, which becomes #ff8800. Anything else
        // makes parseColor throw.
        userPerInfoView.setColor(Color.parseColor("#" + fan.levelColor));
        userPerInfoView.setMedalPicture(fan.medalPicture);
        imageLoader.loadImageAdaptive(headIv, fan.pic);
        if (TextHelper.isEmptyOrNull(fan.signa)) {
            signTv.setText(mContext.getString(R.string.ta_self_sign_null));
        } else {
            signTv.setText(fan.signa);
        }
        // The position tag lets the shared button listener tell which row was tapped, since one
        // listener object serves every row.
        cancelTv.setTag(holder.getAdapterPosition());
        if (itemClickListener != null) {
            cancelTv.setOnClickListener(itemClickListener);
        }
        if (actionType == 1) {
            cancelTv.setBackgroundDrawable(buildBackground());
            cancelTv.setTextColor(SkinTheme.getInstance().getPrimaryColor());
            cancelTv.setText("聊天");
            cancelTv.setPadding(NavigationBarUtils.dpToPx(mContext, 10f),
                    NavigationBarUtils.dpToPx(mContext, 5), NavigationBarUtils.dpToPx(mContext, 10f), NavigationBarUtils.dpToPx
                            (mContext, 5));
  	      if(TextHelper.isNullOrEmpty(fan.hxuser)){
     		  cancelTv.setVisibility(View.GONE);
     		}else{
     			cancelTv.setVisibility(View.VISIBLE);
     		}
        } else if(actionType == 2){
			cancelTv.setVisibility(View.GONE);
		}else {
            cancelTv.setTextColor(SkinTheme.getInstance().getPrimaryColor());
            cancelTv.setText("取消关注");
        }

        // Row taps come back to onClick below, which reads this Integer tag.
        rootLayout.setTag(holder.getAdapterPosition());
        rootLayout.setOnClickListener(this);
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public static interface FansItemClickListener {
        void onItemClick(int position);
    }

    private FansItemClickListener itemClickCallback;

    public void setItemClickCallback(FansItemClickListener itemClickCallback) {
        this.itemClickCallback = itemClickCallback;
    }

    private View.OnClickListener itemClickListener;

    public void setButtonClickListener(View.OnClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        // Ignores views without an Integer tag, so only row layouts bound above reach the
        // callback.
        if (v.getTag() == null || !(v.getTag() instanceof Integer)) return;
        int pos = (int) v.getTag();
        if (itemClickCallback != null) {
            itemClickCallback.onItemClick(pos);
        }
    }
}
