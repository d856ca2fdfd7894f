/*
 * Binds each conversation row of a list that mixes push-notification entries with chat
 * conversations, and sends row taps, long presses and swipe-menu actions to an ItemActionListener.
 * A row whose type is zero or more is a push entry and shows a fixed icon and title for its type,
 * or group data. A row with a negative type is a chat and shows its draft, its avatar and an
 * unread count. Both kinds read their pinned state from ChatSet records in the "APP_USER_INFO"
 * PrefsStore. getView stores each row's position as a view tag, and the shared onClick and
 * onLongClick read that tag back to find the row.
 */
package app.adapter2;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.widget.ConversationIconView;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.database.ChatUserDraftDB;
import com.talsara.wodeshaoyang.data.im.ChatPushConversation;
import com.talsara.wodeshaoyang.data.im.ChatSet;
import com.talsara.wodeshaoyang.data.im.ChatUserDraft;
import com.talsara.wodeshaoyang.view.LoadDataView;

import java.text.ParseException;
import java.util.List;
import java.util.Map;

import app.chat3.EmojiHelper;
import app.util.PushTypeResources;
import app.util.ViewHolderUtils;
import app.image2.ImageLoader;
import app.util2.DateUtils2;
import app.util2.NavigationBarUtils;
import app.util2.PrefsStore;
import app.util2.TextTimeUtils;

public class ConversationPushAdapter extends BaseAdapter implements OnClickListener,OnLongClickListener {
	/**
	 * Used for inflating, for resources, and for the draft database lookup.
	 */
	private Context context;
	/**
	 * Every element is cast to ChatPushConversation in getItem, so the list may hold only that
	 * type.
	 */
	private List<?> items;
	private LayoutInflater inflater;
	private PrefsStore userInfoStore;
	/**
	 * Pixel sizes set in the constructor: 13dp is the unread dot on push rows, and 20dp is the
	 * count badge on chat rows.
	 */
	private int smallSize = 0;
	private int largeSize =0;
	/**
	 * Screen height minus 140.5dp minus the status bar height; getView uses it as the height of
	 * the empty-state view.
	 */
	private int itemContentWidth;

	
	private ItemActionListener listener;
    /**
     * Keyed by a conversation's push id, with ConversationInfo values; read only for chat rows
     * whose chat type is 1002.
     */
    private Map conversationInfos;

	
	/**
	 * Set from the tag of the pin or delete button just before the matching listener call.
	 */
	private int selectedPosition = -1;
	
	public ConversationPushAdapter(Context context, List<?> items,Map conversationInfos){
		this.context = context;			
		inflater=LayoutInflater.from(context);
		this.items = items;
		smallSize = NavigationBarUtils.dpToPx(context, 13f);
		largeSize = NavigationBarUtils.dpToPx(context, 20f);
		userInfoStore = new PrefsStore(this.context, "APP_USER_INFO");
		itemContentWidth = NavigationBarUtils.getScreenHeight(this.context)- NavigationBarUtils.dpToPx(this.context, 140.5f)- NavigationBarUtils.getStatusBarHeight(this.context);
		this.conversationInfos=conversationInfos;
	}

	public ChatPushConversation getItem(int position) {
		return (ChatPushConversation) this.items.get(position);
	}

	
	public void setListener(ItemActionListener listener) {
		this.listener = listener;
	}


	public int getCount() {
		return items == null ? 0 : items.size();
	}
	@Override
	public long getItemId(int position) {
		// Returns 0 for every row, so row ids can't tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The same view is reused for other rows, so every widget below has its visibility and
			// content set again on each call.
			convertView = inflater.inflate(R.layout.csl_notification_list_item, parent, false);
		}
		ChatPushConversation conversation = this.getItem(position);
		View convertMainLayout = ViewHolderUtils.findCachedView(convertView, R.id.push_item_main);

		TextView titleView = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.push_item_title);
		TextView contentView = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.push_item_content);
		TextView dateTextView = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.push_item_time);
		ImageView headIconView = (ImageView) ViewHolderUtils.findCachedView(convertView, R.id.push_item_icon);

		CardView cardview=(CardView) ViewHolderUtils.findCachedView(convertView, R.id.push_item_cv);
		TextView unreadLabel = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.push_item_msgcount);
		ImageView sentingFailImage = (ImageView) ViewHolderUtils.findCachedView(convertView, R.id.msg_state);
		TextView mentionedView = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.mentioned);
		TextView noReadTip = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.push_item_delete);
		TextView topTip = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.push_item_top);
		SwipeMenuLayout swipe=(SwipeMenuLayout) ViewHolderUtils.findCachedView(convertView, R.id.push_item_swipe);
		ImageView typeIv = (ImageView) ViewHolderUtils.findCachedView(convertView, R.id.push_item_type);
		LoadDataView noData = (LoadDataView) ViewHolderUtils.findCachedView(convertView, R.id.nodata);
		ConversationIconView conversationIconView =(ConversationIconView)ViewHolderUtils.findCachedView(convertView,R.id.conversation_icon);

		// A row with no timestamp is a placeholder. If it is the only row, the empty-state view is
		// shown at full content height. Otherwise the whole row is hidden.
		if (conversation.getTimestamp() <= 0 && this.getCount() == 1 ) {
			noData.setVisibility(View.VISIBLE);
			noData.showNoDataDetail(R.mipmap.loadnodata_msg_icon, "暂无任何消息！", null, null);
			noData.getLayoutParams().height=itemContentWidth;
			swipe.setVisibility(View.GONE);
		} else if (conversation.getTimestamp() <= 0) {
			noData.setVisibility(View.GONE);
			swipe.setVisibility(View.GONE);
		} else {
			noData.setVisibility(View.GONE);
			swipe.setVisibility(View.VISIBLE);
		}

		// Closes any swipe menu left open on a recycled view, so a reused row does not show up
		// already swiped.
		swipe.quickClose();

		LoginBean user = BaseApplication.getInstance().getLoginBean();
		// "0" is the user id when nobody is logged in; it is used as the key for draft and ChatSet
		// lookups.
		String userId="0";
		if(null != user){
			userId=user.id;
		}
		// If formatting the timestamp throws, the time field is left blank.
		try {
			dateTextView.setText(DateUtils2.formatSmartTime(conversation.getTimestamp()));
		} catch (Exception e) {
			dateTextView.setText(null);
		}
		// Resets the optional indicators. Only the branches below turn them back on.
		unreadLabel.setVisibility(View.GONE);
		mentionedView.setVisibility(View.GONE);
		sentingFailImage.setVisibility(View.GONE);
		typeIv.setVisibility(View.GONE);
		if (conversation.getType() >= 0) {
			conversationIconView.setVisibility(View.GONE);
			cardview.setVisibility(View.VISIBLE);
			// Type 0 uses the logo URL from the home result's about data when there is one, and
			// the type's default push icon otherwise.
			if (conversation.getType() == 0) {
				String photo =null;
				if(BaseApplication.getInstance().getHomeResult().getAbout()!=null){
					photo=BaseApplication.getInstance().getHomeResult().getAbout().getLogoImageUrl();
				}
				if (!TextTimeUtils.isEmptyOrNull(photo)){
					ImageLoader.getInstance().loadImageAdaptive(headIconView, photo);
				}else {
					headIconView.setImageResource(PushTypeResources.getPushIcon(conversation.getType()));
				}
			} else if (conversation.getType() > 11 && conversation.getNewMsgGroup()!=null && !TextTimeUtils.isEmptyOrNull(conversation.getNewMsgGroup().getLogo())) {
				ImageLoader.getInstance().loadImageAdaptive(headIconView, conversation.getNewMsgGroup().getLogo());
			}else {
				headIconView.setImageResource(PushTypeResources.getPushIcon(  conversation.getType()));
			}

			if (conversation.getType() > 11 && conversation.getNewMsgGroup()!=null ) {
				titleView.setText(conversation.getNewMsgGroup().getName());
			}else {
				titleView.setText(PushTypeResources.getPushTitle(conversation.getType()));

			}
			// Push rows show unread state as a plain 13dp dot with no number.
			if (conversation.getUnreadcount() > 0) {
				unreadLabel.setText(null);
				unreadLabel.getLayoutParams().width = smallSize;
				unreadLabel.getLayoutParams().height = smallSize;
				unreadLabel.setVisibility(View.VISIBLE);
			}
			// The title is shown as the preview line when it is not empty, and the content when it
			// is.
			if (!TextTimeUtils.isEmptyOrNull(conversation.getTitle())) {
				contentView.setText(conversation.getTitle());
			} else {
				contentView.setText(conversation.getContent());
			}
		}else {
			// A saved draft for this user and peer takes the place of the last message in the
			// preview, marked with the draft label.
			ChatUserDraft draft=ChatUserDraftDB.getInstance(context).findDraft(userId,conversation.getHxuserid());
			if(draft!=null){
				mentionedView.setVisibility(View.VISIBLE);
				mentionedView.setText(R.string.were_draft);
				contentView.setText(EmojiHelper.toEmojiSpannable(context,draft.getContent()), TextView.BufferType.SPANNABLE);
			}else {
				contentView.setText(EmojiHelper.toEmojiSpannable(context,conversation.getContent()), TextView.BufferType.SPANNABLE);
			}

			// Chat type 1002 draws its avatar with ConversationIconView in folded style, using the
			// ConversationInfo looked up by push id; other chats load getAdvicon into the card
			// image.
			if (conversation.getChattype() == 1002) {
				conversationIconView.setVisibility(View.VISIBLE);
				cardview.setVisibility(View.GONE);
				conversationIconView.setShowFoldedStyle(true);
				conversationIconView.setConversation((ConversationInfo) conversationInfos.get(conversation.getPushid()));
			}else {
				conversationIconView.setVisibility(View.GONE);
				cardview.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().loadImageAdaptive(headIconView, conversation.getAdvicon());
			}
			titleView.setText(conversation.getTitle());

			// Chat types 1, 2 and 3 each get their own badge icon; other chat types get none.
			if(conversation.getChattype()==1){
				typeIv.setVisibility(View.VISIBLE);
				typeIv.setImageResource(R.mipmap.chat_type_1);
			}else if(conversation.getChattype()==2){
				typeIv.setVisibility(View.VISIBLE);
				typeIv.setImageResource(R.mipmap.chat_type_2);
			}else if(conversation.getChattype()==3){
				typeIv.setVisibility(View.VISIBLE);
				typeIv.setImageResource(R.mipmap.chat_type_3);
			}
			// The number fits a 20dp badge. For example, 7 shows "7" at 10dip, 42 shows "42" at
			// 10dip, and 150 shows "99+" at the smaller 8dip.
			if (conversation.getUnreadcount() > 0) {
				unreadLabel.getLayoutParams().width = largeSize;
				unreadLabel.getLayoutParams().height =  largeSize;
				unreadLabel.setVisibility(View.VISIBLE);
				if (conversation.getUnreadcount() >= 10 &&conversation.getUnreadcount() < 100) {
					unreadLabel.setText(conversation.getUnreadcount() + "");
					unreadLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
				} else if (conversation.getUnreadcount() >= 100) {
					unreadLabel.setText("99+");
					unreadLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
				} else {
					unreadLabel.setText(conversation.getUnreadcount() + "");
					unreadLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
				}
			}
		}

		contentView.setTextColor(context.getResources().getColor(R.color.base_txt_three_color));
		// Unread chats whose last message was sent by this user and is an image, video or sound
		// get a red preview line; every other row gets the default colour set just above.
		if (conversation.getType() < 0 &&conversation.getUnreadcount() > 0 && conversation.getEmMessage()!=null &&conversation.getEmMessage().isSelf() &&
				(conversation.getEmMessage().getElemType()==V2TIMElem.V2TIM_ELEM_TYPE_IMAGE || conversation.getEmMessage().getElemType()==V2TIMElem.V2TIM_ELEM_TYPE_VIDEO  || conversation.getEmMessage().getElemType()==V2TIMElem.V2TIM_ELEM_TYPE_SOUND)){
			contentView.setTextColor(context.getResources().getColor(R.color.red_e9));
		}
		ChatSet chatSet = null;
		// Push rows key their ChatSet by the type number as a string, and chats by getHxuserid.
		if(conversation.getType() >= 0){
			chatSet=userInfoStore.getChatSet(userId,""+conversation.getType());
		} else {
			chatSet=userInfoStore.getChatSet(userId,conversation.getHxuserid());
		}
		// A top value of 1 marks the row as pinned. The button then reads "Unpin" and the row gets
		// a grey background; otherwise it reads "Pin to top" with the normal selector.
		if(chatSet!=null && chatSet.getTop() == 1){
			topTip.setText("取消置顶");
			convertMainLayout.setBackgroundResource(R.color.gray_f1);
		}else{
			topTip.setText("置顶");
			convertMainLayout.setBackgroundResource(R.drawable.pub_gray_white_selector);
		}
		// Each clickable view carries its position, so the one shared listener can tell which row
		// was acted on.
		topTip.setTag(R.id.selected_position, position);
		topTip.setOnClickListener(this);
		noReadTip.setTag(R.id.selected_position, position);
		noReadTip.setOnClickListener(this);
		convertMainLayout.setOnClickListener(this);
		convertMainLayout.setOnLongClickListener(this);
		convertMainLayout.setTag(R.id.selected_position, position);
		return convertView;
	}

	@Override
	public void onClick(View v) {

		int id = v.getId();

		if (id == R.id.push_item_top) {
			Object tag = v.getTag(R.id.selected_position);
			if (tag != null) {
			    // Tags are stored as Integer; going through toString and parseInt returns the same
			    // value.
			    selectedPosition = Integer.parseInt(tag.toString());
				listener.onItemTop(selectedPosition);
				// Redraws the list so changes to pin state or to the list show up at once.
				notifyDataSetChanged();
			}
		} else if (id == R.id.push_item_delete) {
			Object tag = v.getTag(R.id.selected_position);
			if (tag != null) {
			    selectedPosition = Integer.parseInt(tag.toString());
				listener.onItemDelete(selectedPosition);
				notifyDataSetChanged();
			}
		} else if (id == R.id.push_item_main) {
			Object tag = v.getTag(R.id.selected_position);
			if (tag != null) {
				int pos = Integer.parseInt(tag.toString());
				// Only the row-body tap checks for a missing listener.
				if (listener != null) {
					listener.onItemClick(pos);
				}
			}
		}
	}

	@Override
	public boolean onLongClick(View v) {
		if (listener != null) {
			Object tag = v.getTag(R.id.selected_position);
			if (tag != null) {
				int pos = Integer.parseInt(tag.toString());
				if (listener != null) {
					listener.onItemLongClick(pos);
				}
			}
		}
		// Returns true even when no listener is set, which consumes the long press so that no
		// click follows it.
		return true;
	}

	public interface ItemActionListener {
		void onItemDelete(int pos);
		void onItemTop(int pos);
		void onItemClick(int pos);
		void onItemLongClick(int pos);
	}
	
}
