/*
 * Fills rows of a banned-user list and routes two kinds of taps. The cancel-ban text reports the
 * row position to an optional OnCancelBannedListener. The avatar and the nickname both open that
 * user's home page. bindBanned stores the whole bean on those two views under the
 * R.id.selected_view key, so the shared onClick recovers it directly, without an index lookup.
 */
package forum.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import app.util.PhoneUtils;
import listener.OnCancelBannedListener;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.forum.ForumMyHomePageActivity;
import com.talsara.wodeshaoyang.core.widget.BaseListAdapter;
import com.talsara.wodeshaoyang.core.widget.CommonViewHolder;
import com.talsara.wodeshaoyang.data.forum.FourmBannedListBean;
import com.talsara.wodeshaoyang.view.CircleImageView;
import com.talsara.wodeshaoyang.view.UserPerInfoView;
import app.image2.ImageLoader;

import java.util.List;

public class BannedListAdapter extends BaseListAdapter implements View.OnClickListener {
    public ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * May stay null. The cancel handler checks it at click time, so a listener set after binding
     * still takes effect.
     */
    public OnCancelBannedListener listener;

    public BannedListAdapter(AbsListView view, List dataList) {
        super(view, dataList, R.layout.forum_item_banned_list);
    }

    @Override
    public void convert(CommonViewHolder holder, Object dataList, boolean hasDivider) {
        bindBanned(holder, (FourmBannedListBean) dataList, hasDivider);
    }

    public void bindBanned(CommonViewHolder holder, final FourmBannedListBean fourmBannedListBean, boolean hasDivider) {
        CircleImageView headImg = (CircleImageView) holder.findView(R.id.my_head_img);
        TextView cancelBanned = (TextView) holder.findView(R.id.cancel_banned_tv);
        TextView banned_time_tv = (TextView) holder.findView(R.id.banned_time_tv);

        UserPerInfoView user_ly = (UserPerInfoView) holder.findView(R.id.user_ly);

        banned_time_tv.setText(fourmBannedListBean.time);

        user_ly.setNickNameTv(PhoneUtils.maskPhone(fourmBannedListBean.nickname));
        user_ly.setLevelMt(fourmBannedListBean.mtitle);
        user_ly.setLevelValue(fourmBannedListBean.level + "");
        // lc carries no '#'. Color.parseColor throws IllegalArgumentException if the combined
        // string is not a valid color.
        user_ly.setColor(Color.parseColor("#" + fourmBannedListBean.lc));
        user_ly.setMedalPicture(fourmBannedListBean.medal_pic);
        user_ly.setSex(fourmBannedListBean.sex);
        imageLoader.loadImageAdaptive(headImg, fourmBannedListBean.headimage);

        // The position comes from getPosition() during this bind. It is copied into a final local
        // so the anonymous listener can capture it.
        final int position = getPosition();
        cancelBanned.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getListener() != null) {
                    getListener().onCancelBanned(position);
                }
            }
        });
        // Stored under a keyed tag. onClick reads the same R.id.selected_view key, so the two must
        // change together.
        headImg.setTag(R.id.selected_view, fourmBannedListBean);
        user_ly.nameText.setTag(R.id.selected_view, fourmBannedListBean);
        headImg.setOnClickListener(this);
        user_ly.nameText.setOnClickListener(this);

    }

    /**
     * Read on every click rather than captured, so the cancel button always uses the current
     * listener.
     */
    public OnCancelBannedListener getListener() {
        return listener;
    }

    public void setListener(OnCancelBannedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Only the avatar and the nickname get this listener, and both were tagged with the bean
        // in bindBanned.
        FourmBannedListBean fourmBannedListBean=(FourmBannedListBean) v.getTag(R.id.selected_view);
        ForumMyHomePageActivity.launchActivity(mCxt,fourmBannedListBean.userid);
    }
}
