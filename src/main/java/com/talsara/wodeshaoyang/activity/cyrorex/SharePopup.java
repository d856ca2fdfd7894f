/*
 * Shows a full-screen popup with one horizontal row of five share targets, built by
 * MenuItemFactory and sized from the screen width. Tapping the copy item puts the share URL on the
 * clipboard. Tapping any other item maps its type to a ShareSDK platform name and hands the
 * ShareObj to ShareHelper. setShareObj has to be called before show, because a tap is ignored
 * while shareObj is null. The optional ShareCallback is told when a share succeeds, and the popup
 * then closes.
 */
package com.talsara.wodeshaoyang.activity.cyrorex;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import app.strings.CommonToasts;
import app.util.AppToast;
import util.MenuItemFactory;
import app.util.ShareHelper;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.view.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享列表的pop
 */
public class SharePopup implements AdapterView.OnItemClickListener {

    private PopupWindow pop;

    private HorizontalListView listView;

    private BaseActivity activity;

    /**
     * Layout sizes in pixels, worked out once in the constructor and read by initPopup and by
     * getView.
     */
    private int itemSize = 0;
    private int popupHeight = 0;
    private int itemWidth = 0;

    private ShareObj shareObj;
    /**
     * May be null. It is checked before onShareSuccess is called.
     */
    private ShareCallback callback;
    /**
     * 分享成功回调
     */
    public interface ShareCallback {
        void onShareSuccess();
    }

    /**
     * Backs the horizontal share list. A null item list gives a count of 0.
     */
    private class ShareItemAdapter extends BaseAdapter {

        private Context context;
        private List items;

        public ShareItemAdapter(Context context, List items) {
            this.context = context;
            this.items = items;

        }

        @Override
        public OMenuItem getItem(int position) {
            return (OMenuItem) items.get(position);
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // The icon size is applied only when a row view is first inflated. A recycled view
            // keeps the size it already has through its ViewHolder tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.topnav_menu_list_item, null);
                holder.icon = (ImageView) convertView.findViewById(R.id.menu_icon);
                holder.name = (TextView) convertView.findViewById(R.id.menu_name);
                holder.icon.getLayoutParams().width = itemWidth;
                holder.icon.getLayoutParams().height = itemWidth;
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            OMenuItem item = (OMenuItem) items.get(position);
            holder.name.setText(item.getName());
            if (item.getResId() > 0) {
                holder.icon.setImageResource(item.getResId());
            }

            return convertView;
        }

        private class ViewHolder {
            TextView name;
            ImageView icon;
        }
    }

    public SharePopup(BaseActivity activity, ShareCallback callback) {
        this.activity = activity;
        // Example: a 1080px-wide screen at density 3, where 20dp is 60px, gives itemSize
        // (1080-60)/5 = 204, popupHeight 204+90 = 294 and itemWidth 204-60 = 144.
        itemSize = (int) ((NavigationBarUtils.getScreenWidth(activity) - NavigationBarUtils.dpToPx(activity, 20.0f)) / 5f);
        popupHeight = itemSize + NavigationBarUtils.dpToPx(activity, 30.0f);
        itemWidth = itemSize - NavigationBarUtils.dpToPx(activity, 20.0f);
        // The sizes are set before initPopup, because it uses popupHeight and the adapter it
        // builds reads itemWidth.
        initPopup();
        this.callback = callback;
    }

    public void dismiss() {
        if (pop.isShowing()) {
            pop.dismiss();
        }
    }

    /**
     * Five items in display order. onItemClick branches on their types: 1017 copies the URL, and
     * 1101, 1102, 1105 and 1104 each map to a platform.
     */
    public final List buildMenuItems() {
        List items = new ArrayList();
        items.add(MenuItemFactory.createMenuItem(1101));
        items.add(MenuItemFactory.createMenuItem(1102));
        items.add(MenuItemFactory.createMenuItem(1105));
        items.add(MenuItemFactory.createMenuItem(1104));
        items.add(MenuItemFactory.createMenuItem(1017));

        return items;
    }

    public final void initPopup() {
        // The popup fills the whole window, and the list row sits inside the inflated layout.
        pop = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        LayoutInflater inflater = LayoutInflater.from(activity);
        View contentView = inflater.inflate(
                R.layout.cyrorex_window_sellist_pop, null);

        pop.setContentView(contentView);
        pop.setFocusable(false);
        pop.setOutsideTouchable(false);
        pop.update();
        pop.setBackgroundDrawable(new BitmapDrawable());

        contentView.findViewById(R.id.common_notilte_pop_main);

        listView = (HorizontalListView) contentView
                .findViewById(R.id.menulistpop_share_list);
        ViewGroup.LayoutParams lp = listView
                .getLayoutParams();
        // The list is made exactly tall enough for one row: an icon cell plus 30dp.
        lp.height = popupHeight;

        ShareItemAdapter adapter = new ShareItemAdapter(activity, buildMenuItems());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        TextView cancel = (TextView) contentView
                .findViewById(R.id.menulistpop_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        LinearLayout main = (LinearLayout) contentView.findViewById(R.id.menulistpop_main);
        main.setAnimation(AnimationUtils.loadAnimation(contentView.getContext(),
                R.anim.shopwindow_translate_in));
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void setShareObj(ShareObj shareObj) {
        this.shareObj = shareObj;
    }

    public void show(View view) {
        // Calling show while the popup is already showing closes it instead, so this method
        // toggles.
        if (!pop.isShowing()) {
            pop.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
        } else {
            pop.dismiss();
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        OMenuItem item = (OMenuItem) parent.getAdapter().getItem(position);
        // A tap does nothing unless an item, a stored user and a ShareObj are all present.
        LoginBean user = (LoginBean) activity.mUserPreference.getObject("APP_USER_KEY");
        if (item != null && user != null && shareObj != null) {
            int type = item.getType();
            if (type == 1017) {
                // With an empty URL the copy does nothing and the popup stays open.
                if (TextTimeUtils.isEmptyOrNull(shareObj.getShareUrl())) {
                    return;
                }
                ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(shareObj.getShareUrl());
                AppToast.showShort(activity, CommonToasts.copySuccess());
                dismiss();
            } else {
                // A type that has no case leaves the platform as an empty string.
                String platform = "";
                switch (type) {
                    case 1104:
                        platform = QQ.NAME;
                        break;
                    case 1105:
                        platform = QZone.NAME;
                        break;
                    case 1102:
                        platform = WechatMoments.NAME;
                        break;
                    case 1101:
                        platform = Wechat.NAME;
                        break;
                    default:
                        break;
                }

                shareObj.setShareUrl(shareObj.getShareUrl());
                shareObj.setTitle(shareObj.getTitle());
                shareObj.setContent(shareObj.getContent());
                // The logged-in user's id and the chosen platform are written into the shared
                // ShareObj, so a later tap overwrites them.
                shareObj.setUserId(user.id);
                shareObj.setShareType(shareObj.getShareType());
                shareObj.setPlatform(platform);
                // The popup is dismissed here only from onSuccess, after the optional callback has
                // been told.
                ShareHelper.getInstance().shareWithCallback(activity, shareObj, new ShareHelper.ShareCallback() {
                    @Override
                    public void onSuccess() {
                        if (callback != null) {
                            callback.onShareSuccess();
                        }
                        dismiss();
                    }
                }, false);
            }
        }
    }

}
