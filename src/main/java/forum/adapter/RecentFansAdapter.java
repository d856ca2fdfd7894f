/*
 * Shows recent fans with a masked nickname, level details, avatar and signature. It reuses the
 * blacklist row layout through BaseRecyclerAdapter, whose convert callback casts each item and
 * passes it to bindFan. A tap on the cancel button reports the row's layout position at bind time
 * to the OnFanActionListener, if one is set.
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
import app.image2.ImageLoader;

/**
 * 最近粉丝Adapter
 */
public class RecentFansAdapter extends BaseRecyclerAdapter {
    public ImageLoader imageLoader = ImageLoader.getInstance();

    public RecentFansAdapter(Context context, List data) {
        super(context, data, R.layout.forum_item_blacklist_layout);
    }

    @Override
    public void convert(final BaseViewHolder holder, Object item) {
        ForumRecentFansBean fan = (ForumRecentFansBean) item;
        bindFan(holder, fan);
    }

    /**
     * 绑定数据
     *
     * @param holder
     * @param fan
     */
    public void bindFan(BaseViewHolder holder, ForumRecentFansBean fan) {
        CircleImageView headIcon = (CircleImageView) holder.findView(R.id.head_icon_iv);
        TextView signTV = (TextView) holder.findView(R.id.sign_tv);
        TextView cancelTV = (TextView) holder.findView(R.id.cancel_tv);
        UserPerInfoView userView = (UserPerInfoView) holder.findView(R.id.user_ly);
        userView.setNickNameTv(PhoneUtils.maskPhone(fan.nickName));
        userView.setLevelMt(fan.medalTitle);
        userView.setLevelValue(fan.levelId+"");
        // levelColor must be hex digits without the "#"; Color.parseColor throws
        // IllegalArgumentException for text it cannot parse.
        userView.setColor(Color.parseColor("#"+fan.levelColor));
        userView.setMedalPicture(fan.medalPicture);
        imageLoader.loadImageAdaptive(headIcon, fan.pic);
        // An empty signature is replaced with the string resource text; any other value is shown
        // as it is.
        if (fan.signa.equals("")) {
            signTV.setText(mContext.getString(R.string.ta_self_sign_null));
        } else {
            signTV.setText(fan.signa);
        }
        // The position is stored at bind time and read back in onClick. It goes stale if rows move
        // without a rebind.
        cancelTV.setTag(holder.getLayoutPosition());
        // A new listener is attached on each bind. It reads actionListener when clicked, so a
        // listener set later still receives events.
        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onAction(v, (Integer) v.getTag());
                }
            }
        });
    }

    public OnFanActionListener actionListener;

    public void setActionListener(OnFanActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public interface OnFanActionListener {
        void onAction(View view, int pos);
    }
}
