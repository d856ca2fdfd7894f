/*
 * Binds fan entries into read-only recycler rows. Each row shows the avatar, the UserPerInfoView
 * with masked nickname, medal and level, a relative time built from cTime, and the signature or a
 * placeholder. No click handling is attached.
 */
package forum.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.core.widget.BaseRecyclerAdapter;
import com.talsara.wodeshaoyang.core.widget.BaseViewHolder;
import com.talsara.wodeshaoyang.data.forum.ForumRecentFansBean;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.view.CircleImageView;
import com.talsara.wodeshaoyang.view.UserPerInfoView;

import java.util.List;

import app.util.PhoneUtils;
import app.util.TextHelper;
import app.image2.ImageLoader;

public class GoodFansAdapter extends BaseRecyclerAdapter {

    public ImageLoader imageLoader = ImageLoader.getInstance();

    public GoodFansAdapter(Context context, List datas) {
        super(context, datas, R.layout.forum_item_good_tourist_layout);
    }

    @Override
    public void convert(BaseViewHolder holder, Object data) {
        // Each data element must be a ForumRecentFansBean, or the cast throws.
        bindItem(holder, (ForumRecentFansBean) data);
    }

    public void bindItem(BaseViewHolder holder, ForumRecentFansBean entity) {
        CircleImageView headView = (CircleImageView) holder.findView(R.id.head_icon_iv);
        TextView timeTv = (TextView) holder.findView(R.id.time_tv);
        TextView descView = (TextView) holder.findView(R.id.sign_tv);

        UserPerInfoView mUserPerInfoView = (UserPerInfoView) holder.findView(R.id.user_ly);
        mUserPerInfoView.setNickNameTv(PhoneUtils.maskPhone(entity.nickName));//会员昵称
        mUserPerInfoView.setLevelMt(entity.medalTitle);
        mUserPerInfoView.setLevelValue(entity.levelId + "");
        // The level color is a hex string without '#'. When it is empty, the view keeps its
        // existing color.
        if (!TextHelper.isEmptyOrNull(entity.levelColor)) {
            mUserPerInfoView.setColor(Color.parseColor("#" + entity.levelColor));
        }
        mUserPerInfoView.setMedalPicture(entity.medalPicture);


        // DateUtils turns cTime into a relative time label for the time view.
        timeTv.setText(DateUtils.getRelativeTime(entity.cTime));
        imageLoader.loadImageAdaptive(headView, entity.pic);
        // An empty or null signature falls back to the placeholder resource, so a recycled row
        // does not show another user's text.
        if (TextHelper.isEmptyOrNull(entity.signa)) {
            descView.setText(mContext.getString(R.string.ta_self_sign_null));
        } else {
            descView.setText(entity.signa);
        }
    }
}
