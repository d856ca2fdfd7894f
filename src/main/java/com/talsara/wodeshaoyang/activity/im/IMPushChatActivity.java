/*
 * Shows the locally stored push messages of one conversation as a chat list and pages older ones
 * in when the user pulls down. start packs the conversation into the intent and initData reads it
 * back. initWidget then builds the title, the game row and the list, and asks the server for
 * detail items. dispatchNetResponse writes those items into the database and into the in-memory
 * messages, and refreshes the list. The messages list is shared with the adapter, and seenPushIds
 * keeps repeated rows out of it. onPause writes the newest message back as the conversation
 * summary and clears the unread counts.
 */
package com.talsara.wodeshaoyang.activity.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.NotificationGameBean;
import com.talsara.wodeshaoyang.data.NotificationLifeBean;
import com.talsara.wodeshaoyang.data.database.ChatPushConversationDB;
import com.talsara.wodeshaoyang.data.database.ChatPushMessageDB;
import com.talsara.wodeshaoyang.data.helper.SystemRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppShortcutEntity;
import com.talsara.wodeshaoyang.data.im.ChatPushConversation;
import com.talsara.wodeshaoyang.data.im.ChatPushMessage;
import com.talsara.wodeshaoyang.data.im.Game;
import com.talsara.wodeshaoyang.enums.EaseChatOpType;
import com.talsara.wodeshaoyang.enums.PushType;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.binding.PushChatActivityBinding;
import app.chat.GameAdapter;
import app.chat.PushChatAdapter;
import app.dialog.BottomMenuDialog;
import app.router.LinkRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import app.util.JsonUtils;
import app.util.PushTypeResources;
import app.util.AppToast;

import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.PrefsStore;
import app.util2.TextTimeUtils;

/**
 * 推送聊天
 */
public class IMPushChatActivity extends BaseTitleBarActivity2 {

	/**
	 * Inflated in setRootView; every view access in this class goes through it, so setRootView
	 * must run before initWidget.
	 */
	public PushChatActivityBinding binding;

	public PrefsStore userInfoStore;

	/**
	 * Read from the intent extras in initData; its type picks the title, the query filter, the
	 * game row and which sync request is sent.
	 */
	public ChatPushConversation conversation;

	public PushChatAdapter adapter;

	/**
	 * Kept in ascending timestamp order, oldest at index 0; the adapter holds this same list, so
	 * every change must be followed by notifyAdapterDataChanged.
	 */
	public List<ChatPushMessage> messages;

	/**
	 * Number of rows each query asks for, so one pull-down adds at most this many messages.
	 */
	public final int pageSize = 10;

	/**
	 * Used as a set of push ids already added to messages; loadMessages skips any id found here,
	 * so overlapping pages do not add the same row twice.
	 */
	public HashMap<String, String> seenPushIds = new HashMap();

	/**
	 * Stores the conversation under the "conversation" key that initData reads;
	 * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start this screen.
	 */
	public static void start(Context context, ChatPushConversation conversation) {
		Intent intentMain = new Intent(context, IMPushChatActivity.class);
		intentMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Bundle bundle = new Bundle();
		bundle.putSerializable("conversation", conversation);
		intentMain.putExtras(bundle);
		context.startActivity(intentMain);
	}

	/**
	 * 设置聊天记录明细列表
	 */
	private void initListView() {
		if (messages == null) {
			messages = new ArrayList<>();
		}
		messages.clear();
		// Fills the first page before the adapter exists, using beforeTime 0, the same value
		// queryLatestMessage passes to get the newest row.
		loadMessages(0L);

		adapter = new PushChatAdapter(this, messages);
		binding.refreshLayout.getLoadingLayout().setPullLabel("下拉加载更多");
		binding.refreshLayout.setAdapter(adapter);
		// Because the list is ascending, scrolling to its size shows the newest message at the
		// bottom.
		binding.refreshLayout.scrollToPositionAt(messages.size());
		binding.refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_START);

		// Paging only happens by pulling at the start of the list; onLoadMore is empty.
		binding.refreshLayout.showNoMoreData();
		binding.refreshLayout.setItemSpacing(0);

		adapter.setLongClickListener(new PushChatAdapter.OnItemLongClickListener() {
			@Override
			public void onClick(int pos) {
				// pos indexes messages directly because the adapter shares that list.
				showMessageMenu(messages.get(pos));
			}
		});

		adapter.setClickListener(new PushChatAdapter.OnItemClickListener() {
			@Override
			public void onClick(int pos) {
				// The mapping is a JSON string; only a non-empty type other than "-1" launches a
				// route, and a parse failure is caught so the tap does nothing.
				String mapping = messages.get(pos).getMapping();
				if (!TextTimeUtils.isEmptyOrNull(mapping)) {
					Gson gson = new Gson();
					try {
						AppShortcutEntity.Mapping mapObj = gson.fromJson(mapping, AppShortcutEntity.Mapping.class);
						Logger.logError("===============mapObj==========1======");
						if (mapObj != null) {
							Logger.logError("===============mapObj==========2======");
							if (!TextTimeUtils.isEmptyOrNull(mapObj.getType()) && !"-1".equals(mapObj.getType())) {
								Logger.logError("===============mapObj===========4====mapObj.getType()=" + mapObj.getType());
								LinkRouter.launchShortcutMapping(mContext, null, mapObj);
							} else {
								Logger.logError("===============mapObj==========3======");
							}
						}
					} catch (Exception err) {
					}
				}
			}
		});

		binding.refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {

			@Override
			public void onRefresh() {
				// The thread only waits 200 ms; the database query itself runs inside
				// runOnUiThread on the main thread.
				new Thread() {

					@Override
					public void run() {
						try {
							Thread.sleep(200);
						} catch (InterruptedException e) {
							Logger.logError(e.toString());
						}
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// Index 0 holds the oldest loaded message, so its timestamp bounds
								// the next page; with loaded timestamps 100 to 190, the next query
								// asks for rows before 100.
								long oldestMessageTimestamp = 0L;
								if (messages != null && !messages.isEmpty()) {
									oldestMessageTimestamp = messages.get(0).getTimestamp();
								}
								int num = loadMessages(oldestMessageTimestamp);
								// The screen may have been torn down during the delay, so the
								// views are checked before use.
								if (binding == null || binding.refreshLayout == null) {
									return;
								}
								binding.refreshLayout.notifyAdapterDataChanged();
								if (num > 0) {
									// The num older rows were inserted at indexes 0 to num-1, so
									// the previous top row is now at index num; scrolling there,
									// 50dp from the top, keeps the user's place.
									binding.refreshLayout.scrollToPositionWithOffsetAt(num, NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 50.0F));
								} else {
									AppToast.showWithAppContext("没有更多内容了", 1500);
								}

								binding.refreshLayout.finishLoading();
							}
						});
					}
				}.start();
			}

			@Override
			public void onLoadMore() {
			}
		});

		updateEmptyView();
	}

	private void initTitleBar() {
		// For types above 11 a group name is preferred when present; otherwise the title comes
		// from the type's resource lookup.
		if (conversation.getType() > 11) {
			if (conversation.getNewMsgGroup() != null) {
				setTitle(conversation.getNewMsgGroup().getName());
			} else {
				setTitle(PushTypeResources.getPushTitle(conversation.getType()));
			}
		} else {
			setTitle(PushTypeResources.getPushTitle(conversation.getType()));
		}
	}

	/**
	 * Returns how many new rows were inserted; onRefresh uses this count both as the scroll
	 * position and to decide whether to show the no-more-content toast.
	 */
	public final int loadMessages(long beforeTime) {
		List<ChatPushMessage> queryData;
		String userId = null;
		// Only type 5 filters by user id, using "0" when nobody is logged in; other types pass
		// null.
		if (conversation.getType() == 5) {
			userId = mAppcation.getLoginBean() == null ? "0" : mAppcation.getLoginBean().id;
		}
		queryData = queryMessages(userId, beforeTime, conversation.getType(), pageSize);
		List<ChatPushMessage> list = new ArrayList<>();
		if (queryData != null && !queryData.isEmpty()) {
			// 确保不会重复加载消息
			for (ChatPushMessage msg : queryData) {
				if (!seenPushIds.containsKey(msg.getPushid())) {
					seenPushIds.put(msg.getPushid(), msg.getPushid());
					list.add(msg);
				}
			}
			// The new page is sorted ascending and then inserted at the front, so the whole list
			// stays ascending as long as the page is older than what is already loaded.
			sortByTimestamp(list);
			messages.addAll(0, list);
		}
		return list.size();
	}

	public final List<ChatPushMessage> queryMessages(String userId, long beforeTime, int type, int size) {
		return ChatPushMessageDB.getInstance(mContext).QueryPushMessages(
				userId, type, beforeTime, size);
	}

	public final ChatPushMessage queryLatestMessage() {
		// Uses the same user-id rule as loadMessages, beforeTime 0 and size 1, so it returns the
		// single newest row or null.
		List<ChatPushMessage> list = queryMessages(conversation.getType() == 5 ? (mAppcation.getLoginBean() == null ? "0" : mAppcation.getLoginBean().id) : null, 0, conversation.getType(), 1);
		if (list != null && !list.isEmpty()) {
			return list.get(0);
		}
		return null;
	}

	/**
	 * 请求游戏推送消息对应的明细
	 */
	public final void requestGameNotifications(List<String> pushIds) {
		SystemRemoteRequestHelper.getNotifiGameList(this, pushIds);
	}

	/**
	 * 查找对应的城市生活消息
	 */
	public final void requestLifeNotifications(List<String> notifiList) {
		SystemRemoteRequestHelper.getNotifiLifeList(this, notifiList);
	}

	/**
	 * 同步城市生活信息
	 */
	public void syncCityLife(ChatPushConversation conversation) {
		// The same type test as initWidget; the push ids of the city life messages that the
		// database query returns are sent, and no request is made when there are none.
		if (conversation.getType() == PushType.CITYLIFE.getPosition()
				|| conversation.getType() > 11) {
			List<String> notifiList = new ArrayList<>();
			List<ChatPushMessage> lifeItems = ChatPushMessageDB.getInstance(mContext).findCityLifeMessageWithoutList();
			if (lifeItems != null && !lifeItems.isEmpty()) {
				for (ChatPushMessage lifeMessage : lifeItems) {
					notifiList.add(lifeMessage.getPushid());
				}
				requestLifeNotifications(notifiList);
			}
		}
	}

	/**
	 * 同步游戏推送到对应的聊天明细
	 */
	public void syncGameNotifications(ChatPushConversation conversation) {
		// Unlike the city life path, the request is sent even with an empty id list, so the saved
		// game list and game URL are still refreshed.
		if (conversation.getType() == PushType.GAME.getPosition()) {
			List<String> notifiList = new ArrayList<>();
			List<ChatPushMessage> lifeItems = ChatPushMessageDB.getInstance(mContext).findGameMessageWithoutList();
			if (lifeItems != null && !lifeItems.isEmpty()) {
				for (ChatPushMessage lifeMessage : lifeItems) {
					notifiList.add(lifeMessage.getPushid());
				}
			}
			requestGameNotifications(notifiList);
		}
	}

	/**
	 * 设置推送游戏的查看应用列表
	 */
	public final void setupGameEntries() {
		if (conversation.getType() == PushType.GAME.getPosition()) {
			// Games are stored per user; when nothing is saved for the current user, the entries
			// saved under "0" are used.
			String userId = mAppcation.getLoginBean() == null ? "0" : mAppcation.getLoginBean().id;
			String notifyGames = mUserPreference.getNotifyGames(userId);
			String notifyGameUrl = mUserPreference.getNotifyGameUrl();
			List<Game> games = new ArrayList<>();
			if (TextTimeUtils.isEmptyOrNull(notifyGames)) {
				notifyGames = mUserPreference.getNotifyGames("0");
			}
			if (!TextTimeUtils.isEmptyOrNull(notifyGames)) {
				try {
					// A parse failure is caught and leaves the list empty, so only the "更多" entry
					// appears.
					List<Game> ides = JsonUtils.fromJsonArray(notifyGames, Game.class);
					games.addAll(ides);
				} catch (Exception err) {
				}
			}
			// A "更多" entry is always added last and opens the saved game URL.
			Game game = new Game();
			game.setTitle("更多");
			game.setUrl(notifyGameUrl);
			game.setMoreRes(R.mipmap.chat_game_more);
			games.add(game);
			// Four items fit across the screen less 20dp; for example, with a 1080px screen and
			// 20dp equal to 60px, itemWidth is (1080-60)/4 = 255 and the inner width is 195.
			int itemWidth = (int) ((BaseApplication.ScreenWidth - NavigationBarUtils.dpToPx(mContext, 20.0F)) / 4.0F);
			int innerItemWidth = itemWidth - NavigationBarUtils.dpToPx(mContext, 20.0F);
			GameAdapter adapter = new GameAdapter(games, innerItemWidth, itemWidth);
			adapter.setListener(new GameAdapter.GameSelectListener() {
				@Override
				public void onGameSelected(Game item) {
					LinkRouter.openWebPage(mContext, item.getUrl(), item.getTitle());
				}
			});
			binding.gameList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
			binding.gameList.setAdapter(adapter);
			binding.gameListLy.setVisibility(View.VISIBLE);
		} else {
			binding.gameListLy.setVisibility(View.GONE);
		}
	}

	public BottomMenuDialog dialog;

	public final void deleteMessage(ChatPushMessage message) {
		// Removes the row from the database by push id and type, then from the shared list, then
		// refreshes the list and the empty view.
		ChatPushMessageDB.getInstance(mContext).deleteByMsgId(message.getPushid(), message.getType());
		messages.remove(message);
		binding.refreshLayout.notifyAdapterDataChanged();
		updateEmptyView();
	}

	public final void showMessageMenu(ChatPushMessage message) {
		// The menu holds only the REMOVE entry; the switch maps each entry's code back to its
		// handler.
		List<OMenuItem> menuItems = new ArrayList<>();
		OMenuItem itemOne1 = new OMenuItem();
		itemOne1.setType(EaseChatOpType.REMOVE.getValue());
		itemOne1.setName(EaseChatOpType.REMOVE.getLabel());
		menuItems.add(itemOne1);

		BottomMenuDialog.Builder builder = new BottomMenuDialog.Builder(mContext);
		builder.setTitle(null);
		for (OMenuItem item : menuItems) {
			EaseChatOpType opType = EaseChatOpType.ofCode(item.getType());
			switch (opType) {
				case REMOVE:
					builder.addItem(item.getName(), new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// The dialog field is assigned below before show, so it is set by the
							// time an item can be clicked.
							dialog.dismiss();
							deleteMessage(message);
						}
					});

					break;
			}
		}
		dialog = builder.create();
		dialog.show();
	}

	/**
	 * Only shows the empty state; it never hides it when messages exist.
	 */
	public final void updateEmptyView() {
		if (messages == null || messages.isEmpty()) {
			binding.loadDataView.showEmpty();
		}
	}

	/**
	 * 按照timestamp 时间有小到大排序
	 *
	 * @param mes 输入和输出参数
	 */
	public final void sortByTimestamp(List<ChatPushMessage> mes) {
		// Sorts in place with a bubble sort in ascending timestamp order; the strict greater-than
		// keeps rows with equal timestamps in their original order. Input is at most one page, so
		// the quadratic cost stays small.
		if (mes == null) {
			return;
		}

		for (int i = 0; i < mes.size() - 1; i++) { //总的排序次数

			for (int j = 0; j < mes.size() - i - 1; j++) { //每一次排序的次数
				if (mes.get(j).getTimestamp() > mes.get(j + 1).getTimestamp()) {
					ChatPushMessage temp = mes.get(j);
					mes.set(j, mes.get(j + 1));
					mes.set(j + 1, temp);
				}
			}
		}
	}

	//请求聊天数据列表返回结果
	@Override
	public void dispatchNetResponse(String code, int commandType, String message, Object data) {
		switch (commandType) {
			// The data is cast to a list of life beans, and only code "500" is handled; the
			// progress dialog is closed for any code.
			case 2050:
				cancelProgressDialog();
				if ("500".equals(code)) {
					List<NotificationLifeBean> os = (List<NotificationLifeBean>) data;
					// Groups the returned beans by msgid, so each key is a push id mapped to all
					// of its detail items.
					HashMap<String, List<NotificationLifeBean>> notifications = new HashMap<>();
					if (os != null && !os.isEmpty()) {
						for (NotificationLifeBean bean : os) {
							List<NotificationLifeBean> keyValues;
							if (notifications.containsKey(bean.getMsgid())) {
								keyValues = notifications.get(bean.getMsgid());
							} else {
								keyValues = new ArrayList<>();
								notifications.put(bean.getMsgid(), keyValues);
							}
							keyValues.add(bean);
						}
					}
					if (notifications.isEmpty()) {
						return;
					}
					Set<String> ides = notifications.keySet();
					for (String pushId : ides) {
						List<NotificationLifeBean> keyValues = notifications.get(pushId);
						if (keyValues == null || keyValues.isEmpty()) {
							continue;
						}
						// The stored row gets the items as JSON plus their count; matching rows in
						// memory get the same list, so the screen updates without a reload.
						ChatPushMessage message2 = ChatPushMessageDB.getInstance(mContext).findChatMessage(pushId);
						message2.setSubarrays(JsonUtils.toJson3(keyValues));
						message2.setSubarraysnum(keyValues.size());
						ChatPushMessageDB.getInstance(mContext).saveOrUpdate(message2);
						for (ChatPushMessage chatMessage : messages) {
							if (pushId.equals(chatMessage.getPushid())) {
								chatMessage.setSublist(keyValues);
								chatMessage.setSubarraysnum(keyValues.size());
							}
						}
						binding.refreshLayout.notifyAdapterDataChanged();
					}
				}
				break;

			case 2051:
				cancelProgressDialog();
				if ("500".equals(code)) {
					NotificationGameBean gameNotification2 = (NotificationGameBean) data;
					if (gameNotification2 == null) {
						return;
					}
					if (gameNotification2.getGame() != null) {
						if (!gameNotification2.getGame().isEmpty()) {
							String userId = mAppcation.getLoginBean() == null ? "0" : mAppcation.getLoginBean().id;
							// The game list is saved only when it is non-empty, so an empty reply
							// keeps the previous list; the game URL is always overwritten.
							mUserPreference.setNotifyGames(userId, JsonUtils.toJson3(gameNotification2.getGame()));
						}
					}
					mUserPreference.setNotifyGameUrl(gameNotification2.getGameurl());

					List<NotificationLifeBean> os = gameNotification2.getNotify();
					HashMap<String, List<NotificationLifeBean>> notifications = new HashMap<>();
					//分解对应的消息midid
					if (os != null && !os.isEmpty()) {
						for (NotificationLifeBean bean : os) {
							List<NotificationLifeBean> keyValues;
							if (notifications.containsKey(bean.getMsgid())) {
								keyValues = notifications.get(bean.getMsgid());
							} else {
								keyValues = new ArrayList<>();
								notifications.put(bean.getMsgid(), keyValues);
							}
							keyValues.add(bean);
						}
					}
					//保存游戏推送
					if (notifications.isEmpty()) {
						// The game row is rebuilt from the values just saved, even when there are
						// no detail items.
						setupGameEntries(); //设置显示的game item
						return;
					}
					Set<String> ides = notifications.keySet();
					for (String pushId : ides) {
						List<NotificationLifeBean> keyValues = notifications.get(pushId);
						if (keyValues == null || keyValues.isEmpty()) {
							continue;
						}
						// Looked up with the GAME type, unlike the city life branch, which looks
						// up by push id alone.
						ChatPushMessage message2 = ChatPushMessageDB.getInstance(mContext).findChatMessage(pushId, PushType.GAME.getPosition());
						message2.setSubarrays(JsonUtils.toJson3(keyValues));
						message2.setSubarraysnum(keyValues.size());
						ChatPushMessageDB.getInstance(mContext).saveOrUpdate(message2);

						//遍历更新本地显示的
						for (ChatPushMessage chatMessage : messages) {
							if (pushId.equals(chatMessage.getPushid())) {
								chatMessage.setSublist(keyValues);
								chatMessage.setSubarraysnum(keyValues.size());
							}
						}
						binding.refreshLayout.notifyAdapterDataChanged();
					}
					setupGameEntries(); //设置显示的game item
				}
				break;

		}
	}

	@Override
	public void initData() {
		super.initData();
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// conversation stays null when the intent carries no extras.
			conversation = (ChatPushConversation) bundle.getSerializable("conversation");
		}
		userInfoStore = new PrefsStore(mContext, "APP_USER_INFO");
	}

	@Override
	public void initWidget() {
		super.initWidget();
		// The title and game row are built before the list, and the sync requests go last, so
		// their responses find messages already loaded.
		initTitleBar();
		setupGameEntries();
		initListView();

		if (conversation.getType() == PushType.CITYLIFE.getPosition() || conversation.getType() > 11) {
			syncCityLife(conversation);
		} else {
			if (conversation.getType() == PushType.GAME.getPosition()) {
				syncGameNotifications(conversation);
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		// The conversation summary becomes the newest stored message's content and title, or empty
		// strings when none remain, for example after every message was deleted.
		ChatPushMessage latestMessage = queryLatestMessage();
		if (latestMessage != null) {
			conversation.setContent(latestMessage.getContent());
			conversation.setTitle(latestMessage.getTitle());
		} else {
			conversation.setContent("");
			conversation.setTitle("");
		}
		conversation.setUnreadcount(0);
		ChatPushConversationDB.getInstance(mContext).saveOrUpdate(conversation);

		//更新所有的同一个类型的所有未读总数
		String userId = mAppcation.getLoginBean() == null ? "0" : mAppcation.getLoginBean().id;
		// Every conversation of the same type for this user also has its unread count set to zero
		// and saved.
		List<ChatPushConversation> conversations = ChatPushConversationDB.getInstance(mContext).findListByType(userId, conversation.getType());
		if (conversations != null) {
			for (ChatPushConversation item : conversations) {
				item.setUnreadcount(0);
				ChatPushConversationDB.getInstance(mContext).saveOrUpdate(item);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void setRootView() {
		// Creates the binding that initWidget and later methods use.
		binding = PushChatActivityBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
	}

	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
	}

	@Override
	public void LoadingFarlureClickCallBack() {

	}

}
