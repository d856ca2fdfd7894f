/*
 * Binds recent-fan records into recycler rows and opens a fan's home page when the row's tappable
 * layout is pressed. convert casts each item to ForumRecentFansBean and hands it to bindFan, which
 * fills the profile widget, signature and avatar. bindFan stores the row's adapter position as the
 * tag of that layout and makes the adapter itself its click listener. onClick reads the tag back
 * to pick the bean out of getDataList() and launch with its id.
 */
package forum.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.PhoneUtils;
import app.util.TextHelper;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.forum.ForumMyHomePageActivity;
import com.talsara.wodeshaoyang.core.widget.BaseRecyclerAdapter;
import com.talsara.wodeshaoyang.core.widget.BaseViewHolder;
import com.talsara.wodeshaoyang.data.forum.ForumRecentFansBean;
import com.talsara.wodeshaoyang.view.CircleImageView;
import com.talsara.wodeshaoyang.view.UserPerInfoView;
import app.image2.ImageLoader;

import java.util.List;

/**
 * 活跃的粉丝
 */
public class ActiveFansAdapter extends BaseRecyclerAdapter implements View.OnClickListener {

    public ImageLoader imageLoader = ImageLoader.getInstance();


    public ActiveFansAdapter(Context context, List dataList) {
        super(context, dataList, R.layout.forum_item_actor_active_layout);
    }


    @Override
    public void convert(BaseViewHolder holder, Object data) {
        bindFan(holder, (ForumRecentFansBean) data);
    }

    public void bindFan(BaseViewHolder holder, ForumRecentFansBean forumRecentFans) {
        RelativeLayout focusLayout = (RelativeLayout) holder.findView(R.id.focus_root_layout);
        CircleImageView circleImageView = (CircleImageView) holder.findView(R.id.head_icon_iv);
        TextView description = (TextView) holder.findView(R.id.sign_tv);
        UserPerInfoView view = (UserPerInfoView) holder.findView(R.id.user_ly);
        // The nickname goes through PhoneUtils.maskPhone before display, as in the banned list.
        view.setNickNameTv(PhoneUtils.maskPhone(forumRecentFans.nickName));
        view.setLevelMt(forumRecentFans.medalTitle);
        view.setLevelValue(forumRecentFans.levelId + "");
        // levelColor is stored without the leading '#'. Color.parseColor throws
        // IllegalArgumentException when the resulting string is not a valid color.
        view.setColor(Color.parseColor("#" + forumRecentFans.levelColor));
        view.setMedalPicture(forumRecentFans.medalPicture);

        // A null or empty signature shows the placeholder string resource instead.
        if (TextHelper.isEmptyOrNull(forumRecentFans.signa)) {
            description.setText(mContext.getString(R.string.ta_self_sign_null));
        } else {
            description.setText(forumRecentFans.signa);
        }

        imageLoader.loadImageAdaptive(circleImageView, forumRecentFans.pic);
        // This is the position at bind time. onClick uses it as an index into getDataList().
        focusLayout.setTag(holder.getAdapterPosition());
        focusLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Taps on views without an Integer tag are ignored. A tag of 3 opens the home page of the
        // id held by the fourth bean in the list.
        if (v.getTag() != null && v.getTag() instanceof Integer) {
            int position = (int) v.getTag();
            ForumMyHomePageActivity.launchActivity(mContext,((ForumRecentFansBean)getDataList().get(position)).id);
        }
    }

}
