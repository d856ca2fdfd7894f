/*
 * Shows a full-screen popup holding a horizontal strip of four publish choices (text, album,
 * photo, video) and a counter of today's posts out of ten. The constructor fills the item list,
 * derives item and icon sizes from the screen width, and then builds the window, so setupView
 * relies on both earlier steps. While the view is built, it reads today's and the recent post
 * counts from GardenSecrentPutNumDB and decides once whether publishing is allowed. Tapping an
 * item passes the chosen OMenuItem and its position to the MenuItemCallback when allowed, or
 * otherwise shows the tip in a dialog, and the popup closes in both cases.
 */
package app.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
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

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.database.GardenSecrentPutNumDB;
import com.talsara.wodeshaoyang.view.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

import app.callback.MenuItemCallback;
import app.util.DialogHelper;
import app.util.DrawableFactory;
import app.util2.NavigationBarUtils;

public class PublishTypePopup implements AdapterView.OnItemClickListener {
    public boolean closable = true;
    public boolean flagUnused = false;
    public PopupWindow popupWindow;
    public MenuItemCallback callback;
    public BaseActivity activity;
    public int itemWidth = 0;
    public int itemHeight = 0;
    public HorizontalListView menuList;
    public ViewGroup.LayoutParams layoutParams;
    public int iconSize = 0;
    /**
     * Set by setupView from the stored counts; onItemClick reads it to choose between the callback
     * and the tip dialog.
     */
    public boolean canPublish = true;
    public Context context;
    /**
     * Stays empty while publishing is allowed; otherwise it holds the message shown both in the
     * panel and in the dialog.
     */
    public String tipText = "";
    /**
     * Filled by initMenuItems before setupView builds the adapter, which holds this same list
     * instance.
     */
    public List menuItems = new ArrayList<OMenuItem>();


    public PublishTypePopup(BaseActivity activity, MenuItemCallback callback) {
        this.activity = activity;
        this.callback = callback;
        this.context = activity;
        initMenuItems();

        // four items share the screen width minus the side margins
        int screenWidth = NavigationBarUtils.getScreenWidth(activity);
        // Example: a 1080 px wide screen at density 3 loses 60 px, so itemWidth is 1020 / 4 = 255
        // and itemHeight is 255 + 90 = 345.
        screenWidth -= NavigationBarUtils.dpToPx(activity, 20.0F);
        itemWidth = (int)(screenWidth / 4f);
        itemHeight = itemWidth + NavigationBarUtils.dpToPx(activity, 30.0F);
        layoutParams = new ViewGroup.LayoutParams(itemWidth, itemHeight);
        // With the same numbers, the icon is 255 - 60 = 195 px square.
        iconSize = itemWidth - NavigationBarUtils.dpToPx(activity, 20.0F);
        // Must run after the sizing above, because setupView applies itemHeight to the list and
        // the adapter reads iconSize.
        setupView();
    }


    /**
     * Binds each OMenuItem to an inflated row, reusing views through a ViewHolder stored in the
     * view's tag.
     */
    public class MenuAdapter extends BaseAdapter {
        public Context context;
        public List items;

        public MenuAdapter(Context context, List items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public OMenuItem getItem(int position) {
            return (OMenuItem) items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.topnav_menu_list_item, null);
                holder.icon = (ImageView) convertView.findViewById(R.id.menu_icon);
                holder.name = (TextView) convertView.findViewById(R.id.menu_name);
                holder.badge = (ImageView) convertView.findViewById(R.id.menu_msgnumber);
                // Icon size is applied only when a row is first inflated, since recycled rows
                // already carry it.
                holder.icon.getLayoutParams().width = PublishTypePopup.getIconSize(PublishTypePopup.this);
                holder.icon.getLayoutParams().height = PublishTypePopup.getIconSize(PublishTypePopup.this);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            OMenuItem menuItem = (OMenuItem) items.get(position);

            // The badge is only a visibility toggle; the number itself is never shown.
            if (menuItem.getMsgNumber() > 0) {
                holder.badge.setVisibility(View.VISIBLE);
            } else {
                holder.badge.setVisibility(View.GONE);
            }

            holder.name.setText(menuItem.getName());

            if (menuItem.getResId() > 0) {
                // Items marked collected whose label is the unfavorite or unfollow text get a
                // fixed alternate icon; all others use their own resource id.
                if (menuItem.getCollect() == 1 && menuItem.getName().equals("取消收藏")) {
                    holder.icon.setImageResource(R.mipmap.eject_collection_collection);
                } else if (menuItem.getCollect() == 1 && menuItem.getName().equals("取消关注")) {
                    holder.icon.setImageResource(R.mipmap.eject_ugz);
                } else {
                    holder.icon.setImageResource(menuItem.getResId());
                }
            }
            return convertView;
        }

        public class ViewHolder {
            public ImageView icon;
            public TextView name;
            public ImageView badge;
        }
    }

    /**
     * Checks isShowing first, so the cancel button and onItemClick can call it whether or not the
     * window is open.
     */
    public void dismiss3() {
        if (this.popupWindow.isShowing()) {
            this.popupWindow.dismiss();
        }

    }

    public final void setupView() {
        // Full-screen width and height, so taps beside the panel land on the root view, which
        // dismisses.
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        LayoutInflater inflater = LayoutInflater.from(this.activity);
        View mMenuView = inflater.inflate(R.layout.pelranex_publishtype_sellist_pop, (ViewGroup) null);
        popupWindow.setContentView(mMenuView);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // The root view's click dismisses the popup; the inner panel's empty listener below stops
        // clicks on the panel from reaching this one.
        mMenuView.findViewById(R.id.common_notilte_pop_main).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                PublishTypePopup.getPopupWindow(PublishTypePopup.this).dismiss();
            }
        });


        menuList = (HorizontalListView) mMenuView.findViewById(R.id.menulistpop_share_list);
        // The strip height is fixed to one item's height so that the single row of items fits
        // exactly.
        menuList.getLayoutParams().height = itemHeight;

        MenuAdapter gAdapter = new MenuAdapter(this.activity, menuItems);
        menuList.setAdapter(gAdapter);
        menuList.setOnItemClickListener(this);
        View cancel = mMenuView.findViewById(R.id.menulistpop_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                PublishTypePopup.this.dismiss3();
            }
        });

        TextView numberTV = (TextView) mMenuView.findViewById(R.id.menulistpop_count);

        int fillColor =this.activity.getResources().getColor(R.color.gray_e1);
        // The same 12 dp radius is used for all four corners of the counter's gray background.
        float istarget = NavigationBarUtils.dpToPx(activity, 12.0F);
        Drawable drawable = DrawableFactory.createRoundDrawable(
                fillColor, 0,
                fillColor, 0,
                0,
                istarget,
                istarget,
                istarget,
                istarget
        );
        numberTV.setBackground(drawable);

        TextView tipTV = (TextView) mMenuView.findViewById(R.id.menulistpop_tip);
        // dayNum and hourNum are the stored counts of posts made today and recently; the checks
        // below use them to gate publishing.
        GardenSecrentPutNumDB.SecrentNumEntity numObj = GardenSecrentPutNumDB.getInstance(this.context).getSecrentNum();
        int day = numObj.dayNum;
        int hour = numObj.hourNum;
        // The daily limit is checked first, so ten or more posts blocks publishing whatever the
        // recent count is.
        if(day >= 10){
            this.tipText = "今天已经把所有的秘密次数发送完了,明天才能继续发布秘密。";
            this.canPublish = false;
        }else if( hour== 5 && day < 10){
            this.tipText = "你一小会已经发了5条秘密了，请稍晚再发。";
            this.canPublish = false;

        }else{
            this.canPublish = true;
        }

        // The shown count is capped at ten, so a stored 12 displays as "10/10".
        numberTV.setText((day>10?10:day)+"/10");
        tipTV.setText(this.tipText);


        LinearLayout layout = (LinearLayout) mMenuView.findViewById(R.id.menulistpop_main);
        // The slide-in animation is attached to the inner panel only, not to the dimmed
        // full-screen root.
        layout.setAnimation(AnimationUtils.loadAnimation(mMenuView.getContext(), R.anim.shopwindow_translate_in));
        // consume clicks on the panel so they do not dismiss the popup
        layout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            }
        });
        this.popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * The order of insertion fixes the positions 0 to 3 that onItemClick passes to the callback;
     * types 1 to 4 follow the same order.
     */
    public final void initMenuItems(){

        OMenuItem writeOMenuItem = new OMenuItem();
        writeOMenuItem.setType(1);
        writeOMenuItem.setResId(R.mipmap.pelranex_publishtxt_ic);
        writeOMenuItem.setName("文字");
        this.menuItems.add(writeOMenuItem);

        OMenuItem alumOMenuItem = new OMenuItem();
        alumOMenuItem.setType(2);
        alumOMenuItem.setResId(R.mipmap.pelranex_publishphoto_ic);
        alumOMenuItem.setName("相册");
        this.menuItems.add(alumOMenuItem);

        OMenuItem shootPhotoOMenuItem = new OMenuItem();
        shootPhotoOMenuItem.setType(3);
        shootPhotoOMenuItem.setResId(R.mipmap.pelranex_publishcarme_ic);
        shootPhotoOMenuItem.setName("拍照");
        this.menuItems.add(shootPhotoOMenuItem);

        OMenuItem shootVideoOMenuItem = new OMenuItem();
        shootVideoOMenuItem.setType(4);
        shootVideoOMenuItem.setResId(R.mipmap.pelranex_publishvideo_ic);
        shootVideoOMenuItem.setName("拍摄");
        this.menuItems.add(shootVideoOMenuItem);

    }

    public void toggle(View clickView) {
        if (!this.popupWindow.isShowing()) {
            // Gravity 0 with zero offsets places the full-screen content at the window origin;
            // clickView only supplies the window token.
            this.popupWindow.showAtLocation(clickView, 0, 0, 0);
        } else {
            this.popupWindow.dismiss();
        }
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The item is taken from the adapter rather than from menuItems, although both point to
        // the same list.
        OMenuItem menuItem = (OMenuItem) parent.getAdapter().getItem(position);
        if (this.callback != null) {
            // When no callback is set, nothing happens beyond dismissing the popup.
            if(this.canPublish){
                this.callback.onCallBack(menuItem, position);
            }else{
                DialogHelper.Dialogs.showKnownMessage(this.context, this.tipText);
            }
        }
        // Runs after either branch, so the popup closes even when the blocking tip dialog is
        // shown.
        this.dismiss3();
    }

    /**
     * Static accessors through which the inner adapter and listeners reach the instance's fields.
     */
    public static int getIconSize(PublishTypePopup typePopup) {
        return typePopup.iconSize;
    }

    public static PopupWindow getPopupWindow(PublishTypePopup publishTypePopup) {
        return publishTypePopup.popupWindow;
    }
}
