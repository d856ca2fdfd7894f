/*
 * Shows customer-service contacts from a list of KeFuBean in a RecyclerView, each row with a name,
 * a tip line, an avatar chosen by sex, and chat and phone icons. Each holder's icons forward
 * clicks to the adapter-wide chatClickListener and phoneClickListener. bindItem attaches the row's
 * bean to each icon under the icon's own id as the tag key, so a listener gets it back with
 * view.getTag(view.getId()). The chat icon is hidden when app-wide flags forbid chat or the
 * contact has no hxuname.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.KeFuBean;
import com.talsara.wodeshaoyang.view.CircleImageView;

import java.util.List;

import app.util.UploadPaths;
import app.util2.TextTimeUtils;

/**
 * 联系客服的列表所使用的数据适配器
 */
public class KeFuAdapter extends RecyclerView.Adapter {
	
	public List dataList = null;
	
	public LayoutInflater inflater;
	
	/**
	 * Both listeners stay null until setClickListeners is called; while a listener is null, clicks
	 * on the matching icon do nothing.
	 */
	public View.OnClickListener chatClickListener = null;
	public View.OnClickListener phoneClickListener = null;
	
	public Context context;
	
	public KeFuAdapter(Context context, List dataList) {
		this.dataList = dataList;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}
	
	public class KeFuHolder extends RecyclerView.ViewHolder{
		
		public CircleImageView avatar;
		public TextView  nameText;
		public TextView  declareText;
		public ImageView chatIcon;
		public ImageView phoneIcon;
		public LinearLayout topicLayout;

		public KeFuHolder(View view) {
			super(view);
			avatar = (CircleImageView)view.findViewById(R.id.iv_circle);
			phoneIcon = (ImageView) view.findViewById(R.id.phone_tv);
			nameText = (TextView) view.findViewById(R.id.name_tv);
			declareText = (TextView) view.findViewById(R.id.declare_tv);
			chatIcon = (ImageView) view.findViewById(R.id.chat_tv);
			topicLayout = (LinearLayout) view.findViewById(R.id.topic_parent_layout);
			// The listener field is read on each click rather than captured here, so a later
			// setClickListeners call still reaches rows that were already built.
			chatIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (chatClickListener != null) {
                        chatClickListener.onClick(view);
                    }
                }
            });
			phoneIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (phoneClickListener != null) {
                        phoneClickListener.onClick(view);
                    }
                }
            });
		}
	}

	public void bindItem(KeFuHolder holder, int position) {
		KeFuBean bean = (KeFuBean) dataList.get(position);
		holder.nameText.setText(bean.nickname);
		String declare = bean.tips;
		// Sex 1 picks the male avatar and its default tip; any other value, including 0, picks the
		// female one. A blank tips string is replaced only in the local variable used for display,
		// and the bean is left unchanged.
		if (bean.sex == 1) {
			if (TextTimeUtils.isEmptyOrNull(declare)) {
				declare = "我在这里专为您排忧解难";
			}
			holder.avatar.setImageResource(R.mipmap.kefu_man);
		} else {
			if (TextTimeUtils.isEmptyOrNull(declare)) {
				declare = "我在这里专为您答疑解惑";
			}
			holder.avatar.setImageResource(R.mipmap.kefu_woman);
		}
		holder.declareText.setText(declare);
		// Chat shows only when the app is not outdated, icpFlag is below 1, chatFlag is nonzero
		// and hxuname is not empty. For example, icpFlag 0, chatFlag 1 and a set hxuname shows it,
		// while icpFlag 1 hides it. The home result and its about section are fetched from the
		// application on every bind and must not be null.
		if (UploadPaths.isAppOutdated() 
				|| BaseApplication.getInstance().getHomeResult().getAbout().getIcpFlag() >= 1 
				|| BaseApplication.getInstance().getHomeResult().getAbout().getChatFlag() == 0
				|| TextTimeUtils.isEmptyOrNull(bean.hxuname)) {
			holder.chatIcon.setVisibility(View.GONE);
		} else {
			holder.chatIcon.setVisibility(View.VISIBLE);
		}
		// Using a keyed tag leaves each icon's plain tag free. The key is the view's R.id value,
		// which meets the framework rule that tag keys be resource ids.
		holder.chatIcon.setTag(holder.chatIcon.getId(), bean);
		holder.phoneIcon.setTag(holder.phoneIcon.getId(), bean);
	}
	
	@Override
	public KeFuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = inflater.inflate(R.layout.mine_item_kefu, parent, false);
		return new KeFuHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindItem((KeFuHolder)holder, position);
	}
	
	@Override
	public int getItemCount() {
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public long getItemId(int position) {
		// Uses the position as the id; RecyclerView uses this only when stable ids are enabled.
		return position;
	}

	public void setClickListeners(final View.OnClickListener chatClickListener, final View.OnClickListener phoneClickListener){
		this.chatClickListener = chatClickListener;
		this.phoneClickListener = phoneClickListener;
	}

}
