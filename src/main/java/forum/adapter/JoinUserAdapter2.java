/*
 * Shows the participants of a forum join list in a RecyclerView. onCreateViewHolder inflates a row
 * and caches its views in a JoinUserViewHolder. onBindViewHolder hands that holder to bindItem,
 * which fills user info, join time, join count and contact details from the ForumJoinUserListBean
 * at that position. One View.OnClickListener serves both the avatar and the call button, and each
 * view carries the entity on its tag so the listener can tell which row was tapped.
 */
package forum.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.forum.ForumJoinUserListBean;
import com.talsara.wodeshaoyang.view.CircleImageView;
import com.talsara.wodeshaoyang.view.UserPerInfoView;

import java.util.List;

import app.util.PhoneUtils;
import app.image2.ImageLoader;
import app.util2.TextTimeUtils;

public class JoinUserAdapter2 extends RecyclerView.Adapter {
    public ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * Must hold ForumJoinUserListBean elements; a null list counts as empty.
     */
    public List items;

    /**
     * Set this before binding, since rows bound earlier keep the listener that was current at that
     * time.
     */
    public View.OnClickListener itemClickListener;

    public JoinUserAdapter2(List items) {
        this.items = items;
    }

    public void bindItem(final JoinUserViewHolder holder, int position) {
        ForumJoinUserListBean entity = (ForumJoinUserListBean) items.get(position);
        holder.userInfo.setNickNameTv(PhoneUtils.maskPhone(entity.getNickname()));//会员昵称
        holder.userInfo.setLevelMt(entity.mtitle);
        holder.userInfo.setLevelValue(entity.level + "");
        // lc is a hex color without '#'; for example, "33aa77" becomes "#33aa77".
        holder.userInfo.setColor(Color.parseColor("#" + entity.lc));
        holder.userInfo.setMedalPicture(entity.getMedal_pic());
        holder.userInfo.setSex(entity.getSex());

        // The default picture is set before loading, so a recycled holder does not show the
        // previous user's avatar while the new one loads.
        holder.headImage.setImageResource(R.mipmap.cs_pub_default_pic);
        imageLoader.loadImageAdaptive(holder.headImage, entity.getHeadimage());
        holder.joinTime.setText(entity.getJoin_time());

        holder.joinCount.setText(String.valueOf(entity.getJoin_count()));

        holder.contactName.setText(entity.getContact());
        holder.contactPhone.setText(entity.getMobile());

        // The call view uses the plain tag while the avatar uses the selected_view key, so the
        // listener must read each one differently.
        holder.callView.setTag(entity);

        // With no mobile number, the whole contact block is hidden and the call button loses its
        // listener, so no call can fire for that row.
        if (TextTimeUtils.isEmptyOrNull(entity.getMobile())) {
            holder.contactLayout.setVisibility(View.GONE);
            holder.callView.setOnClickListener(null);
        } else {
            holder.contactLayout.setVisibility(View.VISIBLE);
            holder.callView.setOnClickListener(itemClickListener);
        }

        holder.headImage.setTag(R.id.selected_view, entity);
        holder.headImage.setOnClickListener(itemClickListener);
    }

    @Override
    public JoinUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.forum_joinuser_recorde_list_item, parent, false);
        return new JoinUserViewHolder(view);
    }

    public void setItemClickListener(View.OnClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((JoinUserViewHolder) holder, position);
    }

    public class JoinUserViewHolder extends RecyclerView.ViewHolder {

        public CircleImageView headImage;
        public TextView joinTime;
        public TextView joinCount;

        public TextView contactName;
        public TextView contactPhone;
        public View callView;
        public View contactLayout;
        public UserPerInfoView userInfo;


        public JoinUserViewHolder(View parentView) {
            super(parentView);
            headImage = (CircleImageView) parentView.findViewById(R.id.forum_joinuser_recorde_item_headimage);
            joinTime = (TextView) parentView.findViewById(R.id.forum_joinuser_recorde_item_time);
            joinCount = (TextView) parentView.findViewById(R.id.forum_joinuser_recorde_item_count);

            contactName = (TextView) parentView.findViewById(R.id.forum_joinuser_recorde_item_conactname);
            contactPhone = (TextView) parentView.findViewById(R.id.forum_joinuser_recorde_item_conactphone);
            callView = parentView.findViewById(R.id.forum_joinuser_recorde_item_call);
            contactLayout = parentView.findViewById(R.id.forum_joinuser_recorde_item_conactly);
            userInfo = (UserPerInfoView) parentView.findViewById(R.id.user_ly);

        }
    }
}
