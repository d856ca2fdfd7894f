/*
 * Binds fan entries into recycler rows whose action button depends on displayMode. Mode 1 shows an
 * outlined chat button, mode 2 hides the button, and any other value shows a follow or
 * already-followed button. The button and the row root both carry the row's adapter position as an
 * Integer tag. Root clicks come back through this adapter's onClick to an OnFansItemClickListener.
 * Button clicks go straight to the View.OnClickListener given to setButtonClickListener. Mode and
 * listeners are read during binding, so set them before the list is shown or refresh it
 * afterwards.
 */
package forum.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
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

import app.util.DrawableFactory;
import app.util.PhoneUtils;
import app.util.SkinTheme;
import app.util.TextHelper;
import app.image2.ImageLoader;
import app.util2.NavigationBarUtils;

/**
 * 粉丝列表
 */

public class ForumFansAdapter extends BaseRecyclerAdapter implements View.OnClickListener {

    public ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Chooses the button style in bindFan: 1 is chat, 2 is hidden, anything else is follow state.
     * It starts at 0.
     */
    public int displayMode;
    public OnFansItemClickListener itemClickListener;
    public View.OnClickListener buttonClickListener;

    public ForumFansAdapter(Context context, List datas) {
        super(context, datas, R.layout.forum_item_fans_tourist_layout);
    }

    @Override
    public void convert(BaseViewHolder holder, Object data) {
        bindFan(holder, (ForumRecentFansBean) data);
    }

    /**
     * Builds a new drawable on each call: a transparent_black fill, a 0.6 dp stroke in the skin's
     * primary color, and 5 dp rounding on all four corners. dpToPx converts these sizes to pixels
     * for the screen.
     */
    private GradientDrawable createButtonBackground() {
        int strokeColor = SkinTheme.getInstance().getPrimaryColor();
        int bgColor = mContext.getResources().getColor(R.color.transparent_black);
        int strokeWidth = NavigationBarUtils.dpToPx(mContext, 0.6f);
        float cornerRadius = NavigationBarUtils.dpToPx(mContext, 5);

        return DrawableFactory.createRoundDrawable(bgColor, strokeWidth, strokeColor, 0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius);
    }

    public void bindFan(BaseViewHolder holder, ForumRecentFansBean entity) {
        RelativeLayout focusRootView = (RelativeLayout) holder.findView(R.id.focus_root_layout);
        CircleImageView headView = (CircleImageView) holder.findView(R.id.head_icon_iv);
        TextView descView = (TextView) holder.findView(R.id.sign_tv);
        TextView focusBtn = (TextView) holder.findView(R.id.cancel_tv);
        // Visibility is reset first because a recycled row may have had its button hidden by an
        // earlier bind.
        focusBtn.setVisibility(View.VISIBLE);

        UserPerInfoView mUserPerInfoView = (UserPerInfoView) holder.findView(R.id.user_ly);
        mUserPerInfoView.setNickNameTv(PhoneUtils.maskPhone(entity.nickName));//会员昵称
        mUserPerInfoView.setLevelMt(entity.medalTitle);
        mUserPerInfoView.setLevelValue(entity.levelId + "");
        if (!TextHelper.isEmptyOrNull(entity.levelColor)) {
            mUserPerInfoView.setColor(Color.parseColor("#" + entity.levelColor));
        }
        mUserPerInfoView.setMedalPicture(entity.medalPicture);
        // The tag hands the button listener the row index, which is the adapter position at bind
        // time.
        if (buttonClickListener != null) {
            focusBtn.setTag(Integer.valueOf(holder.getAdapterPosition()));
            focusBtn.setOnClickListener(buttonClickListener);
        }
        if (displayMode == 1) {
            focusBtn.setBackgroundDrawable(createButtonBackground());
            focusBtn.setTextColor(SkinTheme.getInstance().getPrimaryColor());
            focusBtn.setPadding(NavigationBarUtils.dpToPx(mContext, 10), NavigationBarUtils.dpToPx(mContext, 5)
                    , NavigationBarUtils.dpToPx(mContext, 10), NavigationBarUtils.dpToPx(mContext, 5));
            focusBtn.setText("聊天");
            focusBtn.setEnabled(true);
            // The chat button stays hidden when the entity has no hxuser value.
            if (TextHelper.isNullOrEmpty(entity.hxuser))
                focusBtn.setVisibility(View.GONE);
            else
                focusBtn.setVisibility(View.VISIBLE);
        } else if (displayMode == 2) {
            focusBtn.setVisibility(View.GONE);
        } else {
            // focus 0 means not yet followed, which gives an enabled red follow button. Any other
            // value shows a green, disabled already-followed button that cannot be tapped again.
            if (entity.focus == 0) {
                focusBtn.setBackgroundResource(R.drawable.forum_focus_shape);
                focusBtn.setTextColor(mContext.getResources().getColor(R.color.red_dark));
                focusBtn.setText(mContext.getResources().getString(R.string.label_merchant_focus));
                focusBtn.setEnabled(true);
            } else {
                focusBtn.setBackgroundResource(R.drawable.forum_focus_already_shape);
                focusBtn.setText(mContext.getResources().getString(R.string.label_already_focus));
                focusBtn.setTextColor(mContext.getResources().getColor(R.color.green_1));
                focusBtn.setEnabled(false);
            }
        }

        if (TextHelper.isEmptyOrNull(entity.signa)) {
            descView.setText(mContext.getString(R.string.ta_self_sign_null));
        } else {
            descView.setText(entity.signa);
        }

        imageLoader.loadImageAdaptive(headView, entity.pic);
        // This root tag is the value that onClick reads back as the item index.
        focusRootView.setTag(Integer.valueOf(holder.getAdapterPosition()));
        focusRootView.setOnClickListener(this);
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public void setItemClickListener(OnFansItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setButtonClickListener(View.OnClickListener listener) {
        this.buttonClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Views without an Integer tag are ignored, and with no item listener set the click is
        // dropped.
        if (v.getTag() != null && v.getTag() instanceof Integer) {
            int index = (int) v.getTag();
            if (this.itemClickListener != null)
                this.itemClickListener.onItemClick(index);
        }
    }

    public interface OnFansItemClickListener {
        void onItemClick(int index);
    }
}
