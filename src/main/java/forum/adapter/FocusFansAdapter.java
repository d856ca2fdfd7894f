/*
 * Binds follower entries (ForumRecentFansBean) into recycler rows. convert casts each list element
 * and hands it to bindFocusFan. bindFocusFan fills the avatar, the signature line and the
 * UserPerInfoView with the masked nickname, medal and level. Taps on the time view go to an
 * optional FocusItemClickListener along with the row position. That listener must be set before
 * rows are bound, because binding is where the click handler is attached.
 */
package forum.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.core.widget.BaseRecyclerAdapter;
import com.talsara.wodeshaoyang.core.widget.BaseViewHolder;
import com.talsara.wodeshaoyang.data.forum.ForumRecentFansBean;
import com.talsara.wodeshaoyang.view.CircleImageView;
import com.talsara.wodeshaoyang.view.UserPerInfoView;

import java.util.List;

import app.util.PhoneUtils;
import app.util.TextHelper;
import app.image2.ImageLoader;

/**
 * 关注列表
 */
public class FocusFansAdapter extends BaseRecyclerAdapter {

    public ImageLoader imageLoader = ImageLoader.getInstance();
    public FocusItemClickListener itemClickListener;

    public FocusFansAdapter(Context context, List datas) {
        super(context, datas, R.layout.forum_item_focus_tourist_layout);
    }

    @Override
    public void convert(BaseViewHolder holder, Object data) {
        // Every element of the data list must be a ForumRecentFansBean, or this cast throws.
        bindFocusFan(holder, (ForumRecentFansBean) data);
    }

    public void bindFocusFan(final BaseViewHolder holder, ForumRecentFansBean entity) {

        CircleImageView headView = (CircleImageView) holder.findView(R.id.head_icon_iv);
        TextView timeView = (TextView) holder.findView(R.id.time_tv);
        TextView descView = (TextView) holder.findView(R.id.sign_tv);

        imageLoader.loadImageAdaptive(headView, entity.pic);

        UserPerInfoView mUserPerInfoView = (UserPerInfoView) holder.findView(R.id.user_ly);
        mUserPerInfoView.setNickNameTv(PhoneUtils.maskPhone(entity.nickName));//会员昵称
        mUserPerInfoView.setLevelMt(entity.medalTitle);
        // levelColor is stored as hex without the leading '#', so "ff8800" becomes "#ff8800"
        // before parsing. An empty or null value leaves the view's current color as it is.
        if (!TextHelper.isEmptyOrNull(entity.levelColor)) {
            mUserPerInfoView.setColor(Color.parseColor("#" + entity.levelColor));
        }
        mUserPerInfoView.setLevelValue(entity.levelId + "");
        mUserPerInfoView.setMedalPicture(entity.medalPicture);


        // With no signature a placeholder string resource is shown, so a recycled row never keeps
        // the previous user's text.
        if (TextHelper.isEmptyOrNull(entity.signa)) {
            descView.setText(mContext.getString(R.string.ta_self_sign_null));
        } else {
            descView.setText(entity.signa);
        }

        if (itemClickListener != null) {
            timeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens rather than at bind time, so it
                    // matches the row's current layout position.
                    itemClickListener.onItemClick(v, holder.getLayoutPosition());
                }
            });
        }
    }

    public void setItemClickListener(FocusItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface FocusItemClickListener {
        void onItemClick(View v, int position);
    }
}
