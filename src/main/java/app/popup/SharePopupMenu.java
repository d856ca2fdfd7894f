/*
 * Shows a drop-down list of share targets and turns a tapped row into a share of the current
 * ShareObj. Each constructor builds the row list with buildMenuItems, then initView wires a
 * PopupWindow, a ListView and the inner adapter, which reads the same menuItems list. A click runs
 * onItemClick, then shareTo, then doShare: the row's type picks a platform name, shareTo may first
 * run a login flow, and doShare rewrites the ShareObj's URL, user id, platform and type by share
 * type before handing it to ShareHelper. setShareObj must be called before a row is tapped, or no
 * share happens.
 */
package app.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.util.ShareHelper;
import app.util.UrlHelper;
import app.util2.NavigationBarUtils;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.enums.ThridShareType;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 分享弹出框
 */
public class SharePopupMenu implements AdapterView.OnItemClickListener {
	/**
	 * Set by setShareObj and changed in place by doShare. While it is null, a row click only runs
	 * the callback and closes the popup.
	 */
	private ShareObj shareObj;
	private BaseActivity activity;
	private PopupWindow popupWindow;
	private int screenWidth;
	private ListView listView;
	private ShareMenuAdapter adapter;
	/**
	 * Rows shown by the adapter. A row's index in this list is the list-view position that
	 * onItemClick receives.
	 */
	private List<OMenuItem> menuItems;
	/**
	 * Private and not assigned anywhere in this class, so toggle passes offsets of 0 and 0 to
	 * showAsDropDown.
	 */
	private int offsetX;
	private int offsetY;
	/**
	 * Only the first constructor can set this to false. When it is false, shareTo skips the login
	 * check and doShare gets a null user, so the user id becomes "0".
	 */
	private boolean needLogin = true;
	private MenuItemCallback callback;
	/**
	 * Set only by the third constructor. The other two leave it at 0, which selects the full list
	 * in buildMenuItems.
	 */
	private int menuType;

	/**
	 * Share create
	 * 
	 * @param activity
	 */
	public SharePopupMenu(BaseActivity activity, MenuItemCallback callback, boolean needLogin) {
		// menuType is still its default 0 here because this constructor never assigns it, so
		// buildMenuItems returns every share type except GZFANS.
		this.activity = activity;
		this.menuItems = buildMenuItems(menuType);
		this.callback = callback;
		this.needLogin = needLogin;
		this.initView();
	}

	/**
	 * Share create
	 * 
	 * @param activity
	 */
	public SharePopupMenu(BaseActivity activity, MenuItemCallback callback) {
		// needLogin keeps its default of true, so shares of most types ask for a login when no
		// user is stored.
		this.activity = activity;
		this.callback = callback;
		this.menuItems = buildMenuItems(menuType);
		this.initView();
	}

	/**
	 * Share create
	 * 
	 * @param activity
	 */
	public SharePopupMenu(BaseActivity activity, int menuType, MenuItemCallback callback) {
		this.activity = activity;
		this.callback = callback;
		// menuType is assigned before buildMenuItems runs, so passing 1001 yields the three-row
		// list.
		this.menuType = menuType;
		this.menuItems = buildMenuItems(menuType);
		this.initView();
	}

	/**
	 * Builds the popup window, 150dp wide and as tall as its content, and binds the list view to
	 * an adapter that reads menuItems lazily through getCount and getView. It runs once per
	 * instance, at the end of each constructor.
	 */
	private void initView() {
		popupWindow = new PopupWindow();
		WindowManager mWeindowManager = activity.getWindowManager();
		Display display = mWeindowManager.getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		display.getMetrics(dm);
		screenWidth = dm.widthPixels;
		View mView = LayoutInflater.from(activity).inflate(R.layout.pop_menu_share_list, null);
		popupWindow.setContentView(mView);
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体的宽
		popupWindow.setWidth(NavigationBarUtils.dpToPx(activity, 150f));

		// A focusable, outside-touchable window takes clicks on its list, and a tap outside the
		// window closes it.
		popupWindow.setFocusable(true);// 设置弹出窗体可点击
		popupWindow.setOutsideTouchable(true);
		popupWindow.update();
		// 设置弹出窗体的背景
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// 设置弹出窗体动画效果
		popupWindow.setAnimationStyle(R.style.market_popwindow_style);

		listView = (ListView) mView.findViewById(R.id.common_notilte_pop_list);
		adapter = new ShareMenuAdapter(activity);
		listView.setAdapter(adapter);
		// The popup itself is the click listener, so onItemClick receives the position of the
		// tapped row in menuItems.
		listView.setOnItemClickListener(this);
	}

	/**
	 * @param shareObj
	 */
	public void setShareObj(ShareObj shareObj) {
		// Must be called before the user taps a row, because shareTo does nothing while this is
		// null. doShare later rewrites this object.
		this.shareObj = shareObj;
	}

	/**
	 * 显示或隐藏分享弹出框
	 */
	public void toggle(View v) {
		// When hidden, shows the list below v, aligned with Gravity.RIGHT|TOP at offsets 0,0. A
		// second call while it is showing closes it.
		if (!popupWindow.isShowing()) {
			popupWindow.showAsDropDown(v, offsetX, offsetY, Gravity.RIGHT | Gravity.TOP);
		} else {
			popupWindow.dismiss();
		}
	}

	/**
	 * 隐藏
	 */
	public void dismiss() {
		// The isShowing guard makes a call on a closed popup do nothing. onItemClick calls this
		// after every click.
		if (popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	/**
	 * Each row's type stores the enum's sort order. onItemClick turns it back into an enum through
	 * ThridShareType.fromCode, so the two must stay matched.
	 */
	private List<OMenuItem> buildMenuItems(int menuType) {
		List<OMenuItem> menuItems = new ArrayList<OMenuItem>();
		// Menu type 1001 gets exactly three rows, in this order: SWECHAT, SWECHAT_ZONE, GZFANS.
		if (menuType == 1001) {
			OMenuItem item = new OMenuItem();
			item.setType(ThridShareType.SWECHAT.getSortOrder());
			item.setName(ThridShareType.SWECHAT.getLabel());
			item.setResId(ThridShareType.SWECHAT.getIconResId());
			menuItems.add(item);

			item = new OMenuItem();
			item.setType(ThridShareType.SWECHAT_ZONE.getSortOrder());
			item.setName(ThridShareType.SWECHAT_ZONE.getLabel());
			item.setResId(ThridShareType.SWECHAT_ZONE.getIconResId());
			menuItems.add(item);

			item = new OMenuItem();
			item.setType(ThridShareType.GZFANS.getSortOrder());
			item.setName(ThridShareType.GZFANS.getLabel());
			item.setResId(ThridShareType.GZFANS.getIconResId());
			menuItems.add(item);
		} else {
			OMenuItem item = null;
			ThridShareType[] thridShareTypes = ThridShareType.values();
			// Any other menu type lists all ThridShareType values in declaration order, skipping
			// any whose sort order equals GZFANS's.
			for (int i = 0; i < thridShareTypes.length; i++) {
				if (thridShareTypes[i].getSortOrder() == ThridShareType.GZFANS.getSortOrder()) {
					continue;
				}
				item = new OMenuItem();
				item.setType(thridShareTypes[i].getSortOrder());
				item.setName(thridShareTypes[i].getLabel());
				item.setResId(thridShareTypes[i].getIconResId());
				menuItems.add(item);
			}
		}
		return menuItems;
	}

	private class ShareMenuAdapter extends BaseAdapter {
		private Context context;

		public ShareMenuAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			// A null list gives a count of 0, so the menu shows empty instead of throwing.
			return menuItems == null ? 0 : menuItems.size();
		}

		@Override
		public Object getItem(int position) {
			return menuItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A row is inflated only when no recycled view is offered. Recycled rows carry their
			// ViewHolder in the tag, so the findViewById lookups run once per row view.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.popwindow_share_menulist_item, null);
				holder.titleView = (TextView) convertView.findViewById(R.id.menu_item_name);
				holder.iconView = (ImageView) convertView.findViewById(R.id.menu_item_icon);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			OMenuItem entity = menuItems.get(position);
			holder.titleView.setText(entity.getName());
			holder.titleView.setTextColor(context.getResources().getColor(R.color.white));
			// A resource id of 0 means the row has no icon. Because rows are reused, the icon is
			// set to GONE here and back to VISIBLE otherwise, so no stale image from an earlier
			// row remains.
			if (entity.getResId() != 0) {
				holder.iconView.setVisibility(View.VISIBLE);
				holder.iconView.setImageResource(entity.getResId());
			} else {
				holder.iconView.setVisibility(View.GONE);
			}

			return convertView;
		}

		private class ViewHolder {
			private TextView titleView;
			private ImageView iconView;

			private ViewHolder() {
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		// position indexes menuItems directly, the same way getItem and getItemId do.
		final OMenuItem entity = menuItems.get(position);
		ThridShareType shareType = ThridShareType.fromCode(entity.getType());
		// Only the five listed types start a share. GZFANS and any other type fall to default, so
		// they only reach the callback and the dismissal.
		switch (shareType) {
		case SWECHAT:
			shareTo(Wechat.NAME);
			break;
		case SWECHAT_ZONE:
			shareTo(WechatMoments.NAME);
			break;
		case SWECHAT_CO:
			shareTo(WechatFavorite.NAME);
			break;
		case SQQ:
			shareTo(QQ.NAME);
			break;
		case SQZONE:
			shareTo(QZone.NAME);
			break;
		default:
			break;
		}
		// The callback runs as soon as shareTo returns. If a login screen was opened, that is
		// before the share itself happens.
		if (callback != null) {
			callback.onCallBack(entity, position);
		}
		dismiss();
	}

	/**
	 * Decides whether a login must come before the share. With needLogin true and no stored user,
	 * any share type other than 0 and 601 opens the login screen, and the share runs only from its
	 * onLogin callback with the new user. Otherwise doShare runs at once with the stored user,
	 * which may be null.
	 */
	private void shareTo(final String platform) {
		if (shareObj != null) {
			if (needLogin) {
				// The stored user is read from the activity's user preferences under the
				// "APP_USER_KEY" entry. A null result means nobody is logged in.
				final LoginBean loginBean = (LoginBean) activity.mUserPreference.getObject("APP_USER_KEY");
				if (loginBean == null && shareObj.getShareType() != 0 && shareObj.getShareType() != 601) {
					LoginActivity.loginWithListener(activity, new LoginCallback() {

						@Override
						public void onLogin(LoginBean loginUser) {
							doShare(platform, loginUser);
						}
					});
					return;
				} else {
					doShare(platform, loginBean);
				}
			} else {
				// With login checks off, the share always gets a null user, so doShare uses the
				// user id "0".
				doShare(platform, null);
			}
		}
	}

	/**
	 * Rewrites the ShareObj for its current share type and passes it to ShareHelper. The URL and
	 * type are written back into the same object, so a second share of that object starts from the
	 * rewritten URL. For remapped types it also starts from the new type: a first share of 801
	 * leaves type 8, and the next share takes the case 8 path.
	 */
	private void doShare(String platform, final LoginBean loginBean) {
		String userId = null;
		// With no user, the id is the string "0". For example, needLogin false and type 3 gives
		// appendCode(url, "0").
		if (loginBean == null) {
			userId = "0";
		} else {
			userId = loginBean.id;
		}
		String urlWithCode;
		// Share types with no case here, such as 2, 9 or 20, match nothing, so no share is made.
		switch (shareObj.getShareType()) {
		// Types 0 and 5 build the URL from the whole LoginBean via appendUserCode instead of the
		// id string, and for type 0 that bean can be null. Type 0 also leaves the stored userId
		// unchanged.
		case 0:
			urlWithCode = UrlHelper.appendUserCode(shareObj.getShareUrl(), loginBean);
			shareObj.setShareUrl(urlWithCode);
			shareObj.setPlatform(platform);
			ShareHelper.getInstance().share(activity, shareObj);
			break;
		// Most cases below follow one pattern: append the user id to the URL with appendCode,
		// store the id and the platform, then share. Where a case calls setShareType with its own
		// value, such as 7 or 12, the type does not change.
		case 1:
			urlWithCode = UrlHelper.appendCode(shareObj.getShareUrl(), userId);
			shareObj.setShareUrl(urlWithCode);
			shareObj.setUserId(userId);
			shareObj.setPlatform(platform);
			ShareHelper.getInstance().share(activity, shareObj);
			break;
		case 39:
			urlWithCode = UrlHelper.appendCode(shareObj.getShareUrl(), userId);
			shareObj.setShareUrl(urlWithCode);
			shareObj.setUserId(userId);
			shareObj.setPlatform(platform);
			shareObj.setShareType(39);
			ShareHelper.getInstance().share(activity, shareObj);
			break;
		case 3:
			urlWithCode = UrlHelper.appendCode(shareObj.getShareUrl(), userId);
			shareObj.setShareUrl(urlWithCode);
			shareObj.setUserId(userId);
			shareObj.setPlatform(platform);
			ShareHelper.getInstance().share(activity, shareObj);
			break;
		case 4:
			urlWithCode = UrlHelper.appendCode(shareObj.getShareUrl(), userId);
			shareObj.setShareUrl(urlWithCode);
			shareObj.setUserId(userId);
			shareObj.setPlatform(platform);
			ShareHelper.getInstance().share(activity, shareObj);
			break;
		case 5:
			urlWithCode = UrlHelper.appendUserCode(shareObj.getShareUrl(), loginBean);
			shareObj.setShareUrl(urlWithCode);
			shareObj.setUserId(userId);
			shareObj.setPlatform(platform);
			ShareHelper.getInstance().share(activity, shareObj);
			break;
		case 6:
			urlWithCode = UrlHelper.appendCode(shareObj.getShareUrl(), userId);
			shareObj.setShareUrl(urlWithCode);
			shareObj.setUserId(userId);
			shareObj.setPlatform(platform);
			ShareHelper.getInstance().share(activity, shareObj);
			break;
		case 7:
			urlWithCode = UrlHelper.appendCode(shareObj.getShareUrl(), userId);
			shareObj.setShareUrl(urlWithCode);
			shareObj.setUserId(userId);
			shareObj.setPlatform(platform);
			shareObj.setShareType(7);
			ShareHelper.getInstance().share(activity, shareObj);
			break;
		case 8:
			urlWithCode = UrlHelper.appendCode(shareObj.getShareUrl(), userId);
			shareObj.setShareUrl(urlWithCode);
			shareObj.setUserId(userId);
			shareObj.setPlatform(platform);
			ShareHelper.getInstance().share(activity, shareObj);
			break;
		case 10:
			urlWithCode = UrlHelper.appendCode(shareObj.getShareUrl(), userId);
			shareObj.setShareUrl(urlWithCode);
			shareObj.setUserId(userId);
			shareObj.setPlatform(platform);
			ShareHelper.getInstance().share(activity, shareObj);
			break;
		case 11:
			urlWithCode = UrlHelper.appendCode(shareObj.getShareUrl(), userId);
			shareObj.setShareUrl(urlWithCode);
			shareObj.setUserId(userId);
			shareObj.setPlatform(platform);
			ShareHelper.getInstance().share(activity, shareObj);
			break;
		case 12:
			urlWithCode = UrlHelper.appendCode(shareObj.getShareUrl(), userId);
			shareObj.setShareUrl(urlWithCode);
			shareObj.setPlatform(platform);
			shareObj.setUserId(userId);
			shareObj.setShareType(12);
			ShareHelper.getInstance().share(activity, shareObj);
			break;
		case 13:
			urlWithCode = UrlHelper.appendCode(shareObj.getShareUrl(), userId);
			shareObj.setShareUrl(urlWithCode);
			shareObj.setUserId(userId);
			shareObj.setPlatform(platform);
			shareObj.setShareType(13);
			ShareHelper.getInstance().share(activity, shareObj);
			break;
		case 15:
			urlWithCode = UrlHelper.appendCode(shareObj.getShareUrl(), userId);
			shareObj.setShareUrl(urlWithCode);
			shareObj.setUserId(userId);
			shareObj.setPlatform(platform);
			shareObj.setShareType(15);
			ShareHelper.getInstance().share(activity, shareObj);
			break;
		case 16:
			urlWithCode = UrlHelper.appendCode(shareObj.getShareUrl(), userId);
			shareObj.setShareUrl(urlWithCode);
			shareObj.setUserId(userId);
			shareObj.setPlatform(platform);
			shareObj.setShareType(16);
			ShareHelper.getInstance().share(activity, shareObj);
			break;
		case 17:
			urlWithCode = UrlHelper.appendCode(shareObj.getShareUrl(), userId);
			shareObj.setShareUrl(urlWithCode);
			shareObj.setUserId(userId);
			shareObj.setPlatform(platform);
			shareObj.setShareType(17);
			ShareHelper.getInstance().share(activity, shareObj);
			break;
		case 18:
			// Type 18 drops the existing URL and uses UrlHelper.withScode(userId) as the whole
			// share URL.
			urlWithCode = UrlHelper.withScode(userId);
			shareObj.setShareUrl(urlWithCode);
			shareObj.setPlatform(platform);
			shareObj.setUserId(userId);
			shareObj.setShareType(18);
			ShareHelper.getInstance().share(activity, shareObj);
			break;
		case 19:
			urlWithCode = UrlHelper.appendCode(shareObj.getShareUrl(), userId);
			shareObj.setShareUrl(urlWithCode);
			shareObj.setPlatform(platform);
			shareObj.setUserId(userId);
			shareObj.setShareType(19);
			ShareHelper.getInstance().share(activity, shareObj);
			break;
			
		case 21:
			urlWithCode = UrlHelper.appendCode(shareObj.getShareUrl(), userId);
			shareObj.setShareUrl(urlWithCode);
			shareObj.setUserId(userId);
			shareObj.setPlatform(platform);
			shareObj.setShareType(21);
			ShareHelper.getInstance().share(activity, shareObj);
			break;
		case 22:
			urlWithCode = UrlHelper.appendCode(shareObj.getShareUrl(), userId);
			shareObj.setShareUrl(urlWithCode);
			shareObj.setUserId(userId);
			shareObj.setPlatform(platform);
			shareObj.setShareType(22);
			ShareHelper.getInstance().share(activity, shareObj);
			break;
		case 23:
			urlWithCode = UrlHelper.appendCode(shareObj.getShareUrl(), userId);
			shareObj.setShareUrl(urlWithCode);
			shareObj.setUserId(userId);
			shareObj.setPlatform(platform);
			shareObj.setShareType(23);
			ShareHelper.getInstance().share(activity, shareObj);
			break;
		case 24:
			urlWithCode = UrlHelper.appendCode(shareObj.getShareUrl(), userId);
			shareObj.setShareUrl(urlWithCode);
			shareObj.setUserId(userId);
			shareObj.setPlatform(platform);
			shareObj.setShareType(24);
			ShareHelper.getInstance().share(activity, shareObj);
			break;
		case 25:
			urlWithCode = UrlHelper.appendCode(shareObj.getShareUrl(), userId);
			shareObj.setShareUrl(urlWithCode);
			shareObj.setUserId(userId);
			shareObj.setPlatform(platform);
			shareObj.setShareType(25);
			ShareHelper.getInstance().share(activity, shareObj);
			break;
		case 27:
			// Types 27 and 29 keep the URL as given; only the user id, platform and type are set.
			// Case 29 writes the same URL back to itself.
			shareObj.setPlatform(platform);
			shareObj.setUserId(userId);
			shareObj.setShareType(27);
			ShareHelper.getInstance().share(activity, shareObj);
			break;
		case 28:
			urlWithCode = UrlHelper.appendCode(shareObj.getShareUrl(), userId);
			shareObj.setShareUrl(urlWithCode);
			shareObj.setUserId(userId);
			shareObj.setPlatform(platform);
			shareObj.setShareType(28);
			ShareHelper.getInstance().share(activity, shareObj);
			break;
		case 29:
			shareObj.setShareUrl(shareObj.getShareUrl());
			shareObj.setUserId(userId);
			shareObj.setPlatform(platform);
			shareObj.setShareType(29);
			ShareHelper.getInstance().share(activity, shareObj);
			break;
		case 30:
			urlWithCode = UrlHelper.appendCode(shareObj.getShareUrl(), userId);
			shareObj.setShareUrl(urlWithCode);
			shareObj.setUserId(userId);
			shareObj.setPlatform(platform);
			shareObj.setShareType(30);
			ShareHelper.getInstance().share(activity, shareObj);
			break;
		case 31:
			urlWithCode = UrlHelper.appendCode(shareObj.getShareUrl(), userId);
			shareObj.setShareUrl(urlWithCode);
			shareObj.setUserId(userId);
			shareObj.setPlatform(platform);
			shareObj.setShareType(31);
			ShareHelper.getInstance().share(activity, shareObj);
			break;
		case 32:
			urlWithCode = UrlHelper.appendCode(shareObj.getShareUrl(), userId);
			shareObj.setShareUrl(urlWithCode);
			shareObj.setUserId(userId);
			shareObj.setPlatform(platform);
			shareObj.setShareType(32);
			ShareHelper.getInstance().share(activity, shareObj);
			break;
		case 33:
			urlWithCode = UrlHelper.appendCode(shareObj.getShareUrl(), userId);
			shareObj.setShareUrl(urlWithCode);
			shareObj.setUserId(userId);
			shareObj.setPlatform(platform);
			shareObj.setShareType(33);
			ShareHelper.getInstance().share(activity, shareObj);
			break;
		// Types 1112 and 1111 go through shareRecorded with false instead of share. 1112 leaves
		// the URL untouched, and 1111 appends the code first.
		case 1112:
			shareObj.setUserId(userId);
			shareObj.setPlatform(platform);
			ShareHelper.getInstance().shareRecorded(activity, shareObj, false);
			break;
		case 1111:
			urlWithCode = UrlHelper.appendCode(shareObj.getShareUrl(), userId);
			shareObj.setShareUrl(urlWithCode);
			shareObj.setUserId(userId);
			shareObj.setPlatform(platform);
			shareObj.setShareType(1111);
			ShareHelper.getInstance().shareRecorded(activity, shareObj, false);
			break;
		case 601:
			// Type 601 keeps the URL and user id and is changed to type 0, so a repeat share of
			// this object takes the case 0 path. shareTo skips the login check for both 601 and 0.
			shareObj.setPlatform(platform);
			shareObj.setShareType(0);
			ShareHelper.getInstance().share(activity, shareObj);
			break;
		// The cases for 801, 1001 and 401 to 403 remap the type after appending the code: 801
		// becomes 8, 1001 becomes 10, and 401, 402 and 403 all become 4.
		case 801:
			urlWithCode = UrlHelper.appendCode(shareObj.getShareUrl(), userId);
			shareObj.setShareUrl(urlWithCode);
			shareObj.setUserId(userId);
			shareObj.setPlatform(platform);
			shareObj.setShareType(8);
			ShareHelper.getInstance().share(activity, shareObj);
			break;
		case 1001:
			urlWithCode = UrlHelper.appendCode(shareObj.getShareUrl(), userId);
			shareObj.setShareUrl(urlWithCode);
			shareObj.setUserId(userId);
			shareObj.setPlatform(platform);
			shareObj.setShareType(10);
			ShareHelper.getInstance().share(activity, shareObj);
			break;
		// Types 34 to 37 share one body and keep their own type values.
		case 34:
		case 35:
		case 36:
		case 37:
			urlWithCode = UrlHelper.appendCode(shareObj.getShareUrl(), userId);
			shareObj.setShareUrl(urlWithCode);
			shareObj.setUserId(userId);
			shareObj.setPlatform(platform);
			ShareHelper.getInstance().share(activity, shareObj);
			break;
		case 401:
			urlWithCode = UrlHelper.appendCode(shareObj.getShareUrl(), userId);
			shareObj.setShareUrl(urlWithCode);
			shareObj.setUserId(userId);
			shareObj.setShareType(4);
			shareObj.setPlatform(platform);
			ShareHelper.getInstance().share(activity, shareObj);
			break;
		case 402:
			urlWithCode = UrlHelper.appendCode(shareObj.getShareUrl(), userId);
			shareObj.setShareUrl(urlWithCode);
			shareObj.setUserId(userId);
			shareObj.setPlatform(platform);
			shareObj.setShareType(4);
			ShareHelper.getInstance().share(activity, shareObj);
			break;
		case 403:
			urlWithCode = UrlHelper.appendCode(shareObj.getShareUrl(), userId);
			shareObj.setShareUrl(urlWithCode);
			shareObj.setUserId(userId);
			shareObj.setPlatform(platform);
			shareObj.setShareType(4);
			ShareHelper.getInstance().share(activity, shareObj);
			break;
		}
	}
}
