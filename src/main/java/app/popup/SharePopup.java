/*
 * Builds and drives a full-screen share panel. Each constructor stores the activity, the caller's
 * function items and the click callback, and sizes cells to one fifth of the usable screen width.
 * It then calls initView, which inflates the layout and fills two horizontal rows: one from the
 * caller's items and one from buildMenuItems. The share row stays hidden until showShareLists
 * supplies the ShareObj, and togglePopup shows or dismisses the window. Every row click reaches
 * onItemClick, which navigates, copies a link or starts a platform share, then notifies the
 * callback and hides the panel. shareTo may route through login first, and shareWithPlatform
 * rewrites the shared object's URL, user id and type before passing it to ShareHelper.
 */
package app.popup;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.MainActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.view.HorizontalListView;

import app.adapter2.MenuItemAdapter;
import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.strings.CommonToasts;
import app.util.AppToast;
import app.util.MenuItemFactory;
import app.util.PopupWindowUtils;
import app.util.ShareHelper;
import app.util.SkinTheme;
import app.util.UrlHelper;
import app.util2.Logger;
import app.util2.NavigationBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹窗 - 分享面板
 */
public class SharePopup implements AdapterView.OnItemClickListener {

    // 弹窗
    public PopupWindow popupWindow;
    // 分享列表
    public HorizontalListView shareList;
    // 功能列表
    public HorizontalListView functionList;
    // 列表项
    public MenuItemAdapter adapter;
    // 需要分享的内容
    public ShareObj shareObj;
    /**
     * Container views whose visibility showShareLists and initView switch; both start hidden after
     * initView.
     */
    public View shareListLayout;
    public View functionListLayout;

    /**
     * Visibility flags read only by buildMenuItems, which runs once inside initView, so changing
     * them after construction does not change the share row.
     */
    public boolean showFavorite = true;

    public boolean showQZone = true;

    public boolean showMoments = true;

    /**
     * Off by default, so the copy-link item (1017) appears only when a constructor passes true and
     * menuType is 0.
     */
    public boolean showCopyLink = false;

    // 分享菜单类型，决定 buildMenuItems 中的分享项（0、1、2、3）
    public int menuType = 0;

    /**
     * Cell sizes derived in every constructor. For a 1080 px wide screen at density 3, the 20 dp
     * padding is 60 px, so itemWidth = (1080 - 60) / 5 = 204, itemHeight = 204 + 90 = 294 and
     * contentWidth = 204 - 60 = 144.
     */
    public int itemWidth = 0;
    public int itemHeight = 0;
    public int contentWidth = 0;

    /**
     * When true, shareTo checks the stored login before sharing; when false, it shares with a null
     * login and user id "0".
     */
    public boolean needLogin = true;
    // Activity
    public BaseActivity activity;
    // 功能点
    public List items;
    // 列表回调
    public MenuItemCallback callback;
    /**
     * Built from itemWidth and itemHeight in each constructor.
     */
    public ViewGroup.LayoutParams layoutParams;

    /**
     * 构造函数
     *
     * @param activity Activity
     */
    public SharePopup(BaseActivity activity, List items, MenuItemCallback callback) {
        // The activity must be a BaseActivity because shareTo reads its mUserPreference to find
        // the logged-in user.
        this.activity = activity;
        this.items = items;
        this.callback = callback;
        int screenWidth = NavigationBarUtils.getScreenWidth(activity);
        int padding = NavigationBarUtils.dpToPx(activity, 20f);
        // The float division is cast to int, so any fraction of a pixel is dropped; five such
        // cells fit the width minus the padding.
        itemWidth = (int) ((screenWidth - padding) / 5f);
        itemHeight = itemWidth + NavigationBarUtils.dpToPx(activity, 30f);
        layoutParams = new ViewGroup.LayoutParams(itemWidth, itemHeight);
        contentWidth = itemWidth - NavigationBarUtils.dpToPx(activity, 20f);
        // initView must run last, after the sizes are computed, because it applies itemHeight to
        // both lists.
        initView();
    }


    /**
     * 构造函数
     *
     * @param activity Activity
     */
    public SharePopup(BaseActivity activity, List items, MenuItemCallback callback, int menuType, boolean showMoments) {
        this.activity = activity;
        this.items = items;
        this.callback = callback;
        int screenWidth = NavigationBarUtils.getScreenWidth(activity);
        int padding = NavigationBarUtils.dpToPx(activity, 20f);
        itemWidth = (int) ((screenWidth - padding) / 5f);
        itemHeight = itemWidth + NavigationBarUtils.dpToPx(activity, 30f);
        layoutParams = new ViewGroup.LayoutParams(itemWidth, itemHeight);
        contentWidth = itemWidth - NavigationBarUtils.dpToPx(activity, 20f);
        // These are assigned before initView because buildMenuItems reads menuType and showMoments
        // while it builds the share row.
        this.menuType = menuType;
        this.showMoments = showMoments;
        initView();
    }

    /**
     * 构造函数
     *
     * @param activity Activity
     */
    public SharePopup(BaseActivity activity, List items, MenuItemCallback callback, int menuType, boolean showMoments, boolean showQZone) {
        this.activity = activity;
        this.items = items;
        this.callback = callback;
        int screenWidth = NavigationBarUtils.getScreenWidth(activity);
        int padding = NavigationBarUtils.dpToPx(activity, 20f);
        itemWidth = (int) ((screenWidth - padding) / 5f);
        itemHeight = itemWidth + NavigationBarUtils.dpToPx(activity, 30f);
        layoutParams = new ViewGroup.LayoutParams(itemWidth, itemHeight);
        contentWidth = itemWidth - NavigationBarUtils.dpToPx(activity, 20f);
        this.menuType = menuType;
        this.showMoments = showMoments;
        // showQZone controls item 1105 when menuType is 0 or 2.
        this.showQZone = showQZone;
        initView();
    }

    /**
     * 构造函数
     *
     * @param activity Activity
     */
    public SharePopup(BaseActivity activity, List items, MenuItemCallback callback, boolean needLogin) {
        this.activity = activity;
        this.items = items;
        this.callback = callback;
        int screenWidth = NavigationBarUtils.getScreenWidth(activity);
        int padding = NavigationBarUtils.dpToPx(activity, 20f);
        itemWidth = (int) ((screenWidth - padding) / 5f);
        itemHeight = itemWidth + NavigationBarUtils.dpToPx(activity, 30f);
        layoutParams = new ViewGroup.LayoutParams(itemWidth, itemHeight);
        contentWidth = itemWidth - NavigationBarUtils.dpToPx(activity, 20f);
        // Only needLogin differs from the first constructor; menuType stays 0 and every share flag
        // keeps its default.
        this.needLogin = needLogin;
        initView();
    }

    /**
     * 构造函数
     *
     * @param activity Activity
     */
    public SharePopup(BaseActivity activity, List items, MenuItemCallback callback, boolean showFavorite, boolean showCopyLink, boolean needLogin) {
        this.activity = activity;
        this.items = items;
        this.callback = callback;
        int screenWidth = NavigationBarUtils.getScreenWidth(activity);
        int padding = NavigationBarUtils.dpToPx(activity, 20f);
        itemWidth = (int) ((screenWidth - padding) / 5f);
        itemHeight = itemWidth + NavigationBarUtils.dpToPx(activity, 30f);
        layoutParams = new ViewGroup.LayoutParams(itemWidth, itemHeight);
        contentWidth = itemWidth - NavigationBarUtils.dpToPx(activity, 20f);
        // The three flags are set before initView. With showFavorite false and showCopyLink true,
        // the share row becomes 1101, 1102, 1105, 1104, 1017.
        this.showFavorite = showFavorite;
        this.showCopyLink = showCopyLink;
        this.needLogin = needLogin;
        initView();
    }

    /**
     * 初始化弹窗
     */
    public final void initView() {
        // The window fills the whole screen, so the layout's own root view serves as the backdrop
        // whose tap dismisses the panel.
        popupWindow = new PopupWindow(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);

        // 适配沉浸式
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            // Turning off clipping lets the full-screen window extend under a translucent status
            // bar instead of being limited to the app's content area.
            popupWindow.setClippingEnabled(false);
        }

        // 高宽
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // 加载布局
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view1 = inflater.inflate(R.layout.forum_common_notitle_sellist_pop, null);

        // 设置View
        popupWindow.setContentView(view1);

        // 设置可以获得焦点
        popupWindow.setFocusable(true);
        // 设置弹窗外可点击
        popupWindow.setOutsideTouchable(true);
        // 刷新状态
        popupWindow.update();
        // 背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // 点击外部关闭
        View outSideLayout = view1.findViewById(R.id.common_notilte_pop_main);
        // Taps that reach the root view close the panel; taps on the lists or the cancel button
        // are handled by their own listeners instead.
        outSideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Reaches the window through the static accessor because this anonymous class runs
                // in its own scope.
                getPopupWindow(SharePopup.this).dismiss();
            }
        });

        shareListLayout = view1.findViewById(R.id.menulistpop_share_list_ly);
        // Both rows start hidden; showShareLists reveals them once a ShareObj exists.
        shareListLayout.setVisibility(View.GONE);
        functionListLayout = view1.findViewById(R.id.menulistpop_fuction_list_v);
        functionListLayout.setVisibility(View.GONE);

        shareList = (HorizontalListView) view1.findViewById(R.id.menulistpop_share_list);
        // The list heights are fixed to one cell so each row shows a single line of items.
        shareList.getLayoutParams().height = itemHeight;
        functionList = (HorizontalListView) view1.findViewById(R.id.menulistpop_fuction_list);
        functionList.getLayoutParams().height = itemHeight;

        View functionListLayout = view1.findViewById(R.id.menulistpop_fuction_list_ly);

        // The function block is shown only when the caller passed a non-empty item list; a null
        // list also hides it.
        if (items == null || items.isEmpty()) {
            functionListLayout.setVisibility(View.GONE);
        } else {
            functionListLayout.setVisibility(View.VISIBLE);
        }

        // 设置适配器
        adapter = new MenuItemAdapter(activity, items);
        functionList.setAdapter(adapter);
        // The same listener serves both rows; onItemClick tells them apart by the item type, not
        // by which list was clicked.
        functionList.setOnItemClickListener(this);

        // The share row is built once here from the current flags and menuType.
        MenuItemAdapter shareAdapter = new MenuItemAdapter(activity, buildMenuItems());
        shareList.setAdapter(shareAdapter);
        shareList.setOnItemClickListener(this);

        // 取消
        TextView cancelButtn = (TextView) view1.findViewById(R.id.menulistpop_cancel);
        cancelButtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePopup();
            }
        });

        // 设置动画
        LinearLayout linearLayout = (LinearLayout) view1.findViewById(R.id.menulistpop_main);
        // 进入动画
        Animation aimation = AnimationUtils.loadAnimation(view1.getContext(),
                R.anim.shopwindow_translate_in);
        // 设置控件动画
        linearLayout.setAnimation(aimation);
        // 设置输入模式
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        PopupWindowUtils.isShowStatusHead(popupWindow, true);
    }


    /**
     * 设置收藏状态
     */
    public void setFavoriteCollect(int i) {
        // Requires items to be non-null. Only the first item of type 1009 is updated, and the
        // adapter is refreshed even when no item matches.
        for (int j = 0; j < items.size(); j++) {
            if (((OMenuItem) items.get(j)).getType() == 1009) {
                ((OMenuItem) items.get(j)).setCollect(i);
                // After the collect value is stored, MenuItemFactory.toggleCollectItem updates
                // that same item object.
                MenuItemFactory.toggleCollectItem(((OMenuItem) items.get(j)));
                break;
            }
        }
        // The function row's adapter holds the same list, so this redraws the changed item.
        adapter.notifyDataSetChanged();
    }

    /**
     * 设置链接收藏状态
     */
    public void setLinkCollect(int i) {
        // Same pattern as setFavoriteCollect, but it targets type 1018 and updates the item
        // through toggleFollowItem.
        for (int j = 0; j < items.size(); j++) {
            if (((OMenuItem) items.get(j)).getType() == 1018) {
                ((OMenuItem) items.get(j)).setCollect(i);
                MenuItemFactory.toggleFollowItem(((OMenuItem) items.get(j)));
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 显示分享列表
     *
     * @param shareObj 分享实体
     */
    public void showShareLists(ShareObj shareObj) {
        // Stores the object that shareTo and the copy-link case read. Without this call shareTo
        // does nothing, because it checks shareObj for null.
        this.shareObj = shareObj;

        shareListLayout.setVisibility(View.VISIBLE);
        functionListLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 切换弹窗状态
     *
     * @param view View
     */
    public void togglePopup(View view) {
        // Toggles the window: a call while it is showing closes it.
        if (!popupWindow.isShowing()) {
            //当背景是沉浸式的时候，需要在导航栏上偏移出底部导航栏的高度
            if (SkinTheme.getInstance().isTranslucentStatusBar() && NavigationBarUtils.hasNavigationBar(activity)) {
                // With a translucent bar and a navigation bar present, the window is anchored to
                // the bottom and raised by the navigation bar height so its lower edge sits above
                // that bar.
                popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, NavigationBarUtils.getNavigationBarHeightDefault(activity));
            } else {
                // Otherwise the full-screen window is placed at the origin with no gravity.
                popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
            }
        } else {
            popupWindow.dismiss();
        }
    }

    /**
     * 隐藏弹窗
     */
    public void hidePopup() {
        // The isShowing check makes extra calls harmless, for example when onItemClick hides a
        // panel that is already closed.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Builds the share row from menuType and the flags. With menuType 0 and the defaults (moments,
     * favorite and QZone on, copy link off), the result is 1101, 1102, 1103, 1105, 1104. Any
     * menuType other than 0 to 3 yields an empty row.
     */
    public final List buildMenuItems() {
        List items = new ArrayList();
        if (menuType == 0) {
            items.add(MenuItemFactory.createMenuItem(1101));
            if (showMoments) {
                items.add(MenuItemFactory.createMenuItem(1102));
            }
            if (showFavorite) {
                items.add(MenuItemFactory.createMenuItem(1103));
            }
            if (showQZone) {
                items.add(MenuItemFactory.createMenuItem(1105));
            }

            // Item 1104 is always present for menuType 0, and copy link can follow it only in this
            // branch.
            items.add(MenuItemFactory.createMenuItem(1104));
            if (showCopyLink) {
                items.add(MenuItemFactory.createMenuItem(1017));
            }
        } else if (menuType == 1) {
            // menuType 1 ignores every flag and always lists 1101, 1102 and 1027.
            items.add(MenuItemFactory.createMenuItem(1101));
            items.add(MenuItemFactory.createMenuItem(1102));
            items.add(MenuItemFactory.createMenuItem(1027));
        } else if (menuType == 2) {
            items.add(MenuItemFactory.createMenuItem(1101));
            if (showMoments) {
                items.add(MenuItemFactory.createMenuItem(1102));
            }
            if (showQZone) {
                items.add(MenuItemFactory.createMenuItem(1105));
            }
            items.add(MenuItemFactory.createMenuItem(1104));
            // menuType 2 always ends with 1104 and 1029; only moments and QZone are optional.
            items.add(MenuItemFactory.createMenuItem(1029));
        } else if (menuType == 3) {
            items.add(MenuItemFactory.createMenuItem(1101));
            items.add(MenuItemFactory.createMenuItem(1102));
        }
        return items;
    }

    /**
     * 点击事件
     */
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The item comes from the clicked list's own adapter, so position indexes that row's list.
        OMenuItem innerItem = (OMenuItem) parent.getAdapter().getItem(position);
        switch (innerItem.getType()) {
            // Types 1002 and 1003 both return to MainActivity with CLEAR_TOP and NEW_TASK; they
            // differ only in the go_home extra, 1010 or 1011.
            case 1002: {// 返回 MainActivity
                Intent intent = new Intent(activity, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("go_home", 1010);
                activity.startActivity(intent);
                break;
            }
            case 1003: {// 返回 MainActivity
                Intent intent = new Intent(activity, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("go_home", 1011);
                activity.startActivity(intent);
                break;
            }
            case 1017:// 复制链接
                // 复制文本到剪切板
                ClipboardManager clipboardManager = (ClipboardManager) activity
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                // This reads shareObj, which is set only by showShareLists, so the share row must
                // have been shown before this item is clicked.
                clipboardManager.setText(shareObj.getShareUrl());
                AppToast.showShort(activity, CommonToasts.copySuccess());
                break;
            case 1101: // 微信
                // Each share item passes the ShareSDK platform name constant for its platform; the
                // object rewrite is left to shareWithPlatform.
                shareTo(Wechat.NAME);
                break;
            case 1102: // 朋友圈
                shareTo(WechatMoments.NAME);
                break;
            case 1103:// 微信收藏
                shareTo(WechatFavorite.NAME);
                break;
            case 1104: // QQ
                shareTo(QQ.NAME);
                break;
            case 1105: // QQ空间
                shareTo(QZone.NAME);
                break;
            default:
                break;
        }

        // The callback runs for every clicked item, share items included, after any built-in
        // action above.
        if (callback != null) {
            callback.onCallBack(innerItem, position);
        }
        // The panel closes after each click, even while a login screen started by shareTo is still
        // open.
        hidePopup();
    }

    /**
     * 分享到平台
     *
     * @param platform 平台字段
     */
    public final void shareTo(final String platform) {
        // A missing ShareObj makes every share item a no-op apart from the callback and closing
        // the panel.
        if (shareObj != null) {
            if (needLogin) {
                final LoginBean loginBean = (LoginBean) activity.mUserPreference
                        .getObject("APP_USER_KEY");
                // Only a missing stored login with a type other than 0 or 601 forces login first;
                // those two types share right away with a null login.
                if (loginBean == null
                        && shareObj.getShareType() != 0
                        && shareObj.getShareType() != 601) {
                    // 未登录时先登录，登录后再分享
                    LoginActivity.loginWithListener(activity, new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean loginBean) {
                            // The share resumes from the login callback with the new user, through
                            // the static helper so this inner class can reach the instance method.
                            shareAfterLogin(SharePopup.this, platform, loginBean);
                        }
                    });
                } else {
                    shareWithPlatform(platform, loginBean);
                }
            } else {
                shareWithPlatform(platform, null);
            }
        }
    }

    public final void shareWithPlatform(String platform, LoginBean loginBean) {
        // "0" stands in as the user id when no login is present, so the URL-building branches
        // always have a value to pass.
        String uid = "0";
        if (loginBean != null) {
            uid = loginBean.id;
        }

        // The type is read once, but many branches write a new type back to shareObj. Because the
        // same object is changed, a later share of it follows the case for the new type; for
        // example 401 becomes 4, and 4 becomes 2.
        int shareType = shareObj.getShareType();
        switch (shareType) {
            case 0: {
                // Type 0 passes the login object itself, which may be null, to appendUserCode
                // instead of using the uid.
                String shareUrl = UrlHelper.appendUserCode(shareObj.getShareUrl(), loginBean);
                shareObj.setShareUrl(shareUrl);
                Logger.log(shareUrl);
                shareObj.setPlatform(platform);
                ShareHelper.getInstance().share(activity, shareObj);
                return;
            }
            case 1:
            case 3:
            case 6:
            case 8:
            case 10:
            case 11:
            case 34:
            case 35:
            case 36:
            case 37:
            case 38:
                // For this group the URL is passed with the uid through appendCode and the type is
                // left unchanged.
                shareObj.setShareUrl(UrlHelper.appendCode(shareObj.getShareUrl(), uid));
                shareObj.setUserId(uid);
                shareObj.setPlatform(platform);
                ShareHelper.getInstance().share(activity, shareObj);
                return;
            case 2:
                // Type 2 comes from a type 4 share whose URL already carries the code.
                shareObj.setUserId(uid);
                shareObj.setPlatform(platform);
                ShareHelper.getInstance().share(activity, shareObj);
                return;
            case 4:
                shareObj.setShareUrl(UrlHelper.appendCode(shareObj.getShareUrl(), uid));
                shareObj.setUserId(uid);
                shareObj.setPlatform(platform);
                // Rewriting the type to 2 means a second share of the same object takes the case-2
                // path, which does not touch the URL again.
                shareObj.setShareType(2);
                ShareHelper.getInstance().share(activity, shareObj);
                return;
            case 5:
                // Type 5 is the only other type that uses appendUserCode, and it also records the
                // uid.
                shareObj.setShareUrl(UrlHelper.appendUserCode(shareObj.getShareUrl(), loginBean));
                shareObj.setUserId(uid);
                shareObj.setPlatform(platform);
                ShareHelper.getInstance().share(activity, shareObj);
                return;
            case 7:
            case 13:
            case 15:
            case 16:
            case 17:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 28:
            case 30:
            case 31:
            case 32:
            case 33:
            case 39:
            case 40:
            case 41:
                shareObj.setShareUrl(UrlHelper.appendCode(shareObj.getShareUrl(), uid));
                shareObj.setUserId(uid);
                shareObj.setPlatform(platform);
                // Writing the same type back leaves shareType unchanged; the URL still goes
                // through appendCode with the uid.
                shareObj.setShareType(shareType);
                ShareHelper.getInstance().share(activity, shareObj);
                return;
            case 12:
            case 19:
                shareObj.setShareUrl(UrlHelper.appendCode(shareObj.getShareUrl(), uid));
                shareObj.setPlatform(platform);
                shareObj.setUserId(uid);
                shareObj.setShareType(shareType);
                ShareHelper.getInstance().share(activity, shareObj);
                return;
            case 18:
                // Type 18 replaces the whole URL with one built from the uid alone, discarding any
                // URL already set.
                shareObj.setShareUrl(UrlHelper.withScode(uid));
                shareObj.setPlatform(platform);
                shareObj.setUserId(uid);
                shareObj.setShareType(18);
                ShareHelper.getInstance().share(activity, shareObj);
                return;
            case 27:
                // Type 27 shares with the URL unchanged, setting only the platform, user id and
                // type.
                shareObj.setPlatform(platform);
                shareObj.setUserId(uid);
                shareObj.setShareType(27);
                ShareHelper.getInstance().share(activity, shareObj);
                return;
            case 29:
                shareObj.setShareUrl(shareObj.getShareUrl());
                shareObj.setUserId(uid);
                shareObj.setPlatform(platform);
                shareObj.setShareType(29);
                ShareHelper.getInstance().share(activity, shareObj);
                return;
            case 401:
                shareObj.setShareUrl(UrlHelper.appendCode(shareObj.getShareUrl(), uid));
                shareObj.setUserId(uid);
                // Types 401 to 403 are shared as type 4 after the code is added.
                shareObj.setShareType(4);
                shareObj.setPlatform(platform);
                ShareHelper.getInstance().share(activity, shareObj);
                return;
            case 402:
            case 403:
                shareObj.setShareUrl(UrlHelper.appendCode(shareObj.getShareUrl(), uid));
                shareObj.setUserId(uid);
                shareObj.setPlatform(platform);
                shareObj.setShareType(4);
                ShareHelper.getInstance().share(activity, shareObj);
                return;
            case 601:
                // Type 601 is sent as type 0 without a user id or any URL change; it is also
                // exempt from login in shareTo.
                shareObj.setPlatform(platform);
                shareObj.setShareType(0);
                ShareHelper.getInstance().share(activity, shareObj);
                return;
            case 801:
                shareObj.setShareUrl(UrlHelper.appendCode(shareObj.getShareUrl(), uid));
                shareObj.setUserId(uid);
                shareObj.setPlatform(platform);
                // Example: a type 801 share by a logged-out user passes the URL and "0" to
                // appendCode, then is sent as type 8; 1001 is sent as 10 in the same way.
                shareObj.setShareType(8);
                ShareHelper.getInstance().share(activity, shareObj);
                return;
            case 1001:
                shareObj.setShareUrl(UrlHelper.appendCode(shareObj.getShareUrl(), uid));
                shareObj.setUserId(uid);
                shareObj.setPlatform(platform);
                shareObj.setShareType(10);
                ShareHelper.getInstance().share(activity, shareObj);
                return;
            case 1111:
                shareObj.setShareUrl(UrlHelper.appendCode(shareObj.getShareUrl(), uid));
                shareObj.setUserId(uid);
                shareObj.setPlatform(platform);
                shareObj.setShareType(1111);
                // Types 1111 and 1112 go through shareRecorded with false instead of share; 1112
                // keeps its URL unchanged.
                ShareHelper.getInstance().shareRecorded(activity, shareObj, false);
                return;
            case 1112:
                shareObj.setUserId(uid);
                shareObj.setPlatform(platform);
                ShareHelper.getInstance().shareRecorded(activity, shareObj, false);
                return;
            default:
                // Unknown types return without sharing, so the click only reaches the callback and
                // closes the panel.
                return;
        }
    }

    /**
     * 获取弹窗
     *
     * @param sharePop SharePopup
     * @return PopupWindow
     */
    public static PopupWindow getPopupWindow(SharePopup sharePop) {
        return sharePop.popupWindow;
    }

    /**
     * 分享
     *
     * @param sharePop SharePopup
     * @param platform 分享平台
     * @param loginBean 登录用户
     */
    public static void shareAfterLogin(SharePopup sharePop, String platform, LoginBean loginBean) {
        // Exists so the login callback in shareTo can call back into the instance.
        sharePop.shareWithPlatform(platform, loginBean);
    }

    /** showShareLists(shareObj) under the name that some screens call. */
    public void setShareObj(ShareObj shareObj) {
        showShareLists(shareObj);
    }

    /** togglePopup(view) under the names that some screens call. */
    public void show(View view) {
        // Because this toggles, calling show while the panel is visible dismisses it; the other
        // show aliases behave the same.
        togglePopup(view);
    }

    public void showAt(View view) {
        togglePopup(view);
    }

    /** setLinkCollect(i) (the follow item, 1018) under the name that some screens call. */
    public void setFocusFlag(int i) {
        // Forwards the value unchanged as the collect value of item 1018.
        setLinkCollect(i);
    }

    /** showShareLists(shareObj) under the name that some screens call. */
    public void setShowShareLists(ShareObj shareObj) {
        showShareLists(shareObj);
    }

    public void showAtView(View view) {
        togglePopup(view);
    }

    public void showMenu(View view) {
        togglePopup(view);
    }
}
