/*
 * Builds and shows the app's dialogs through static calls. Most methods are thin wrappers: they
 * pick a title, a message and button texts, taken from string resources or literals, and pass them
 * with the caller's callbacks to app.dialog.AlertDialogUtil or app.dialog.DialogHelper. Map
 * navigation runs from navigateByMapApp through MapNavigator.getMapApps and, when several apps are
 * found, through createMapAppDialog and its MenuSelectListener back into MapNavigator. Phone
 * dialing ends either in a dial intent or in the activity's permission request. Indicators starts
 * a loading indicator that the caller keeps and closes. The class has no fields, so no state is
 * kept between calls.
 */
package app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.callback.DialogInputCallback;
import app.callback.TextInputCallback;
import app.callback.VoidCallback;
import app.dialog.PhoneNumberDialogFragment;
import app.dialog.ProgressDialogManager;
import app.event.MixedRecord;
import app.eventbus.EventBus;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessMainActivity;
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwayMainActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.PrivacyCallBean;
import com.talsara.wodeshaoyang.data.entity.MenuItem;
import com.talsara.wodeshaoyang.data.helper.TakeAwayRequestHelper;

import java.util.List;

/**
 * 弹出对话框工具
 */
public abstract class DialogHelper {

    /**
     * Shows the confirm-call dialog and asks the activity to request phone permission only when
     * the user confirms. No cancel callback is passed, so declining does nothing further here. A
     * BaseActivity is required because requestPhonePerssion is called on it.
     */
    public static void callPhoneWithPermission(final BaseActivity activity, final String phoneNumber) {
        Dialogs.showCallPhoneDialog(activity, phoneNumber, new VoidCallback() {
            @Override
            public void onCallBack() {
                // The number is captured from the enclosing call, so the permission request uses
                // exactly the number the dialog showed.
                activity.requestPhonePerssion(phoneNumber);
            }
        });
    }

    public static Dialog confirmClearBrowseHistory(Context context, VoidCallback callback) {
        // Fully qualified because this class shares the simple name DialogHelper with
        // app.dialog.DialogHelper; a bare DialogHelper here would resolve to this class.
        return app.dialog.DialogHelper.showLeftRightDialog(context, "确定删除所有浏览记录？", "删除","不删除", -1, -1, callback);
    }

    /**
     * Returns the screen width in pixels minus 100 pixels. For example, a 1080-pixel-wide display
     * gives 1080 - 100 = 980. The margin is raw pixels, so it does not scale with density. Almost
     * every wrapper in Dialogs uses this value as its dialog width.
     */
    public static int getDialogWidth(Context context) {
        DisplayMetrics metric = new DisplayMetrics();
        // The metrics are read from this context's resources at call time, so the width follows
        // the configuration current at that moment.
        Resources rs =context.getResources();
        metric = rs.getDisplayMetrics();
        return metric.widthPixels-100;
    }

    /**
     * Receives the dialog itself as well as the item. A row click does not close the dialog by
     * itself, so the listener decides whether and when to dismiss it.
     */
    public interface MenuSelectListener
    {
        void onSelect(AlertDialog dialog,MenuItem item);
    }

    /**
     * Builds a cancelable AlertDialog whose whole content is a ListView of the given items, but
     * does not show it; the caller must call show(). The items list is read again at click time,
     * so it must keep its order while the dialog is open.
     */
    public static AlertDialog createMapAppDialog(Context context, final List<MenuItem> items, final MenuSelectListener listener)
    {
        final AlertDialog.Builder builder =new AlertDialog.Builder(context);
        builder.setCancelable(true);
        final HeaderViewHolder adapter=new HeaderViewHolder(context,items,-1);
        // The view is inflated with a null parent because the builder attaches it through setView.
        // The layout's root must be a ListView, or the cast fails.
        ListView listView = (ListView) LayoutInflater.from(context).inflate(R.layout.map_item_layout, null);
        listView.setAdapter(adapter);
        builder.setView(listView);
        // The dialog is created before the click listener is set, so the listener can hand this
        // exact instance to onSelect.
        final AlertDialog dlg = builder.create();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With a null listener, clicks are ignored and the dialog stays open until it is
                // cancelled.
                if(listener!=null)
                {
                    // The clicked position indexes the list directly. For example, tapping the
                    // third row passes items.get(2).
                    listener.onSelect(dlg,items.get(position));
                }
            }
        });
        return dlg;
    }

    public static Dialog showRewardNotice(Context context, VoidCallback callback) {
        return app.dialog.DialogHelper.showEnsureDialog(context, "因为每人次任务奖励金额原因，系统可能会自动调整您的推广金额，如果您对该支付信息有异议，可以重新发布调整任务数量及金额。", "确定", -1, callback);
    }

    public static Dialog showImageCertDialog(Context context, VoidCallback callback) {
        return app.dialog.AlertDialogUtil.showNonCancelableDialog(context, "图片凭证", "我知道了", "若需要其他凭证,请上传图片凭证便于骑手取件", callback);
    }

    /**
     * Starts navigation to dst in an installed map app. With none found, a toast is shown and
     * nothing else happens. With exactly one, that app is used at once and no dialog appears. With
     * several, the user picks from a list. navType selects the mode in both branches: 1001
     * walking, 1002 riding, 1003 driving. Any other value does nothing.
     */
    public static void navigateByMapApp(final Context context, final int navType, final LatLng dst)
    {
        List<MenuItem> mapApps = MapNavigator.getMapApps(context);
        // A null result is treated like an empty list, so the toast covers both cases.
        if (mapApps == null||mapApps.isEmpty()) {
            ToastHelper.showShort("您还未安装第三方地图导航软件(百度、高德、腾讯地图)");
            return;
        }
        // For example, with one app and navType 1002, navigateRiding runs with that app's value
        // and no dialog is created.
        if(mapApps.size()==1){
            switch (navType) {
                case 1001:
                    MapNavigator.navigateWalking(mapApps.get(0).getValue(), context, "", dst);
                    break;
                case 1002:
                    MapNavigator.navigateRiding(mapApps.get(0).getValue(), context, "", dst);
                    break;
                case 1003:
                    MapNavigator.navigateDriving(mapApps.get(0).getValue(), context, "", dst);
                    break;
                default:
                    break;
            }
        }
        else {
            // Appends a title-only row with no value to the list that getMapApps returned.
            // Choosing it dismisses the dialog and then stops at the empty-value check below.
            MenuItem cancel = new MenuItem();
            cancel.setTitle("取消");
            mapApps.add(cancel);
            createMapAppDialog(context, mapApps, new MenuSelectListener() {
                @Override
                public void onSelect(AlertDialog dialog, final MenuItem item) {
                    // Every choice dismisses the dialog first, including the cancel row, so the
                    // list never stays open behind the map app.
                    dialog.dismiss();
                    // Rows without a value, such as the appended cancel row, end here without
                    // navigating.
                    if (TextTimeUtils.isEmptyOrNull(item.getValue())) {
                        return;
                    }
                    // Uses the same navType mapping as the single-app branch, but with the chosen
                    // row's value.
                    switch (navType) {
                        case 1001:
                            MapNavigator.navigateWalking(item.getValue(), context, "", dst);
                            break;
                        case 1002:
                            MapNavigator.navigateRiding(item.getValue(), context, "", dst);
                            break;
                        case 1003:
                            MapNavigator.navigateDriving(item.getValue(), context, "", dst);
                            break;
                        default:
                            break;
                    }
                }
            }).show();
        }
    }

    /**
     * Groups the named dialog wrappers. Nearly all of them return the Dialog built by
     * app.dialog.AlertDialogUtil or app.dialog.DialogHelper, so callers can keep it and dismiss it
     * later. showDialPhoneDialog is the exception: it returns a DialogFragment or null. In the
     * showSimpleMessageDialog calls, each wrapper lines up its confirming text and callback ahead
     * of the cancelling text and callback. The two colour slots get -1 unless stated otherwise.
     */
    static public abstract class Dialogs{

        /**
         * The count is turned into a string before formatting, so 3 becomes "3". The resource's
         * placeholder must accept a String, such as %s; a %d placeholder would make String.format
         * throw.
         */
        static public Dialog confirmDeleteGoods(Context context,int goodNum,VoidCallback callback,VoidCallback cancel){
            String title=context.getString(R.string.dialog_title_cart_delete);
            String message=String.format(context.getString(R.string.dialog_content_good_delete_num),
                    goodNum+"");
            String sure=context.getString(R.string.dialog_delete_sure_btn);
            String ok=context.getString(R.string.dialog_delete_cancel_btn);
            return app.dialog.AlertDialogUtil.showSimpleMessageDialog(context, DialogHelper.getDialogWidth(context), true, true, title, message, sure, ok, -1, -1, callback, cancel);
        }


        static public Dialog confirmDeleteCartItem(Context context,int goodNum,VoidCallback callback,VoidCallback cancel){
            String title=context.getString(R.string.dialog_title_cart_delete);
            String message="确定要删除吗?";
            String sure=context.getString(R.string.dialog_delete_sure_btn);
            String ok=context.getString(R.string.dialog_delete_cancel_btn);
            return app.dialog.AlertDialogUtil.showSimpleMessageDialog(context, DialogHelper.getDialogWidth(context), true, true, title, message, sure, ok, -1, -1, callback, cancel);
        }


        /**
         * The confirm label is the literal "狠心清空" instead of the shared delete-confirm resource,
         * so changing the resource does not change it.
         */
        static public Dialog confirmClearCart(Context context,int goodNum,VoidCallback callback,VoidCallback cancel){
            String title=context.getString(R.string.dialog_title_cart_delete);
            String message="确定要清空购物车吗?";
            String sure="狠心清空";
            String ok=context.getString(R.string.dialog_delete_cancel_btn);
            return app.dialog.AlertDialogUtil.showSimpleMessageDialog(context, DialogHelper.getDialogWidth(context), true, true, title, message, sure, ok, -1, -1, callback, cancel);
        }


        /**
         * The caller supplies the message. The confirm label comes from the clear-data resource,
         * and no callback is passed for the cancel side.
         */
        static public Dialog confirmClearData(Context context,String message,VoidCallback callback){
            String title=context.getString(R.string.dialog_title_cart_delete);
            String cancel=context.getString(R.string.dialog_public_cancel_btn);
            String sure=context.getString(R.string.dialog_cleardata_sure_btn);
            return app.dialog.AlertDialogUtil.showSimpleMessageDialog(context, DialogHelper.getDialogWidth(context), true, true, title, message, sure, cancel, -1, -1, callback, null);
        }


        /**
         * Asks whether to keep or discard a record before leaving, using the delrecord resource
         * texts. Both callbacks are forwarded.
         */
        static public Dialog confirmDeleteRecordSave(Context context,VoidCallback callback,VoidCallback cancel){
            String title=context.getString(R.string.dialog_public_title);
            String message=context.getString(R.string.dialog_content_delrecord_save);
            String sure=context.getString(R.string.dialog_public_delrecord_sure_btn);
            String ok=context.getString(R.string.dialog_public_delrecord_cancel_btn);
            return app.dialog.AlertDialogUtil.showSimpleMessageDialog(context, DialogHelper.getDialogWidth(context), true, true, title, message, sure, ok, -1, -1, callback, cancel);
        }

        /**
         * Uses a literal "确认删除吗?" message under the shared title. Only the confirm side gets a
         * callback.
         */
        static public Dialog confirmDelete(Context context,VoidCallback callback){
            String title=context.getString(R.string.dialog_public_title);
            String sure=context.getString(R.string.dialog_public_sure_btn);
            String ok=context.getString(R.string.dialog_public_cancel_btn);
            return app.dialog.AlertDialogUtil.showSimpleMessageDialog(context, DialogHelper.getDialogWidth(context), true, true, title, "确认删除吗?", sure, ok, -1, -1, callback, null);
        }

        /**
         * Both callbacks are forwarded, so the caller can react to either choice. The message is a
         * literal.
         */
        static public Dialog confirmPlaceOrder(Context context, VoidCallback callback, VoidCallback cancel) {
            String title = context.getString(R.string.dialog_public_title);
            return app.dialog.AlertDialogUtil.showSimpleMessageDialog(context, DialogHelper.getDialogWidth(context), true, true, title, "起点与终点位置一致，确定要下单吗?", "确定", "取消", -1, -1, callback, cancel);
        }

        /**
         * Unlike most wrappers, the second button text is empty and the second flag is false. Only
         * the first button, "我知道了", carries a label, and it is paired with callback.
         */
        static public Dialog showKnownNotice(Context context, String title, String content, VoidCallback callback, VoidCallback cancel) {
            return app.dialog.AlertDialogUtil.showSimpleMessageDialog(context, DialogHelper.getDialogWidth(context), true, false, title, content, "我知道了", "", -1, -1, callback, cancel);
        }

        /**
         * The slots are used in reverse of the usual pattern. "取消" sits in the first slot with a
         * null callback, while the caller's callback goes with "回外卖首页" in the second slot. Callers
         * should therefore expect the callback only when the user chooses to return to the
         * takeaway home.
         */
        static public Dialog showOutOfRangeDialog(Context context, String rangeDes, VoidCallback callback) {
            return app.dialog.AlertDialogUtil.showSimpleMessageDialog(context, DialogHelper.getDialogWidth(context), true, true, "超出配送范围", rangeDes, "取消", "回外卖首页", -1, -1, null, callback);
        }


        /**
         * Confirms marking an item as off-shelf and sold. Only the confirm side gets a callback.
         */
        static public Dialog confirmSetOffShelf(Context context,VoidCallback callback){
            String title=context.getString(R.string.dialog_public_title);
            String sure=context.getString(R.string.dialog_public_sure_btn);
            String ok=context.getString(R.string.dialog_public_cancel_btn);
            return app.dialog.AlertDialogUtil.showSimpleMessageDialog(context, DialogHelper.getDialogWidth(context), true, true, title, "确认设置为下架已成交吗?", sure, ok, -1, -1, callback, null);
        }

        /**
         * Takes a CharSequence, so styled text can be passed as the message. The
         * change-self-pickup-address label sits in the first slot paired with callback. The i_know
         * label sits in the second slot with no callback.
         */
        static public Dialog showSelfPickUpDialog(Context context, CharSequence text, VoidCallback callback) {
            String title = context.getString(R.string.dialog_public_title);
            String neg = context.getString(R.string.change_self_pick_up_address);
            String pos = context.getString(R.string.i_know);
            return app.dialog.AlertDialogUtil.showSimpleMessageDialog(context, DialogHelper.getDialogWidth(context), true, true, title, text, neg, pos, -1, -1, callback, null);
        }

        /**
         * Uses the editinfo resource texts for the message and both labels, and forwards both
         * callbacks.
         */
        static public Dialog confirmEditInfoSave(Context context,VoidCallback callback,VoidCallback cancel){
            String title=context.getString(R.string.dialog_public_title);
            String message=context.getString(R.string.dialog_content_editinfo_save);
            String sure=context.getString(R.string.dialog_public_editinfo_sure_btn);
            String ok=context.getString(R.string.dialog_public_editinfo_cancel_btn);
            return app.dialog.AlertDialogUtil.showSimpleMessageDialog(context, DialogHelper.getDialogWidth(context), true, true, title, message, sure, ok, -1, -1, callback, cancel);
        }

        /**
         * The first slot holds the edit-again label with callback, and the second slot holds the
         * give-up label with cancel.
         */
        static public Dialog confirmGiveUpEditPhone(Context context,VoidCallback callback,VoidCallback cancel){
            String title=context.getString(R.string.dialog_public_title);
            String message=context.getString(R.string.dialog_content_give_up_edit_phone);
            String sure=context.getString(R.string.dialog_edit_again_sure_btn);
            String ok=context.getString(R.string.dialog_give_up_cancel_btn);
            return app.dialog.AlertDialogUtil.showSimpleMessageDialog(context, DialogHelper.getDialogWidth(context), true, true, title, message, sure, ok, -1, -1, callback, cancel);
        }

        /**
         * Delegates to showMessage, so this notice gets that method's shared title and its single
         * "确定" button.
         */
        static public Dialog showCannotDeletePromoted(Context context, VoidCallback callback) {
            return showMessage(context, "您正在推广这条信息，暂不能删除!", callback);
        }

        /**
         * Shows a one-button dialog under the shared public title through
         * AlertDialogUtil.showNonCancelableDialog. The callback goes with "确定".
         */
        static public Dialog showMessage(Context context,String content, VoidCallback callback){
            String title=context.getString(R.string.dialog_public_title);
            return app.dialog.AlertDialogUtil.showNonCancelableDialog(context, title, "确定", content, callback);
        }

        /**
         * Uses the information_editinfo resources. showExitConfirmDialog below delegates here.
         */
        static public Dialog confirmInfoEditSave(Context context,VoidCallback callback,VoidCallback cancel){
            String title=context.getString(R.string.dialog_public_title);
            String message=context.getString(R.string.dialog_content_information_editinfo_save);
            String sure=context.getString(R.string.dialog_public_information_editinfo_sure_btn);
            String ok=context.getString(R.string.dialog_public_information_editinfo_cancel_btn);
            return app.dialog.AlertDialogUtil.showSimpleMessageDialog(context, DialogHelper.getDialogWidth(context), true, true, title, message, sure, ok, -1, -1, callback, cancel);
        }

        /**
         * Reuses the confirm and cancel labels of confirmInfoEditSave but shows a literal
         * leave-without-saving message.
         */
        static public Dialog confirmLeaveUnsaved(Context context, VoidCallback callback, VoidCallback cancel) {
            String title = context.getString(R.string.dialog_public_title);
            String next = context.getString(R.string.dialog_public_information_editinfo_sure_btn);
            String later = context.getString(R.string.dialog_public_information_editinfo_cancel_btn);
            return app.dialog.AlertDialogUtil.showSimpleMessageDialog(context, DialogHelper.getDialogWidth(context), true, true, title, "未提交的信息不会保存，确认要离开吗？", next, later, -1, -1, callback, cancel);
        }

        /**
         * The input type combines TYPE_CLASS_TEXT with TYPE_TEXT_VARIATION_PASSWORD, so typed
         * characters are masked. A null first label and "取消" as the second label are passed
         * through.
         */
        static public Dialog showChangePwdVerifyDialog(Context context, TextInputCallback textInputCallback){
            return app.dialog.DialogHelper.showInputDialog(context, "为了保障您的数据安全,修改密码前填写原密码。", null,
                    "取消", null, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, textInputCallback);
        }

        /**
         * Takes a BaseActivity rather than a plain Context because it hands the activity straight
         * to app.dialog.DialogHelper.showBindPhoneDialog. The phone and the 3 are passed through
         * unchanged.
         */
        static public Dialog showPhoneVerify(BaseActivity context, String phone, DialogInputCallback inputCallback){
            return app.dialog.DialogHelper.showBindPhoneDialog(context, "手机验证", null, "取消", phone, 3, inputCallback);
        }

        static public Dialog showEnterSchoolDialog(Context context, String title, VoidCallback callback, VoidCallback cancel){
            // The title is embedded in the message. For example, title "X" gives "您已经进入X范围内,
            // 立即去学校逛逛?".
            String content = "您已经进入" + title + "范围内, 立即去学校逛逛?";
            // Unlike the other wrappers, this one passes explicit colours in place of -1.
            // Color.parseColor accepts the #AARRGGBB form used here.
            return app.dialog.AlertDialogUtil.showSimpleMessageDialog(context, DialogHelper.getDialogWidth(context), true, true, "提示", content, "立即进入", "不在提示", Color.parseColor("#FFFF4214"), Color.parseColor("#FF252623"), callback, cancel);
        }

        static public Dialog showLogoutReminder(Context context, String content, VoidCallback callback, VoidCallback cancelCallback) {
            // A null or empty content falls back to the default logged-in-elsewhere text, so
            // callers may pass null.
            if (TextTimeUtils.isEmptyOrNull(content)) {
                content = "您的账号在另外一台设备上登录了，请重新登录！";
            }
            // callback goes with "重新登陆" (log in again), and cancelCallback goes with "回到主页" (back
            // to home).
            return app.dialog.AlertDialogUtil.showSimpleMessageDialog(context, DialogHelper.getDialogWidth(context), true, true, "退出提醒", content, "重新登陆", "回到主页", -1, -1, callback, cancelCallback);
        }

        /**
         * Uses the forum-reply delete text. Only the confirm side gets a callback, as in
         * confirmDeleteForumPost.
         */
        static public Dialog confirmDeleteForumReply(Context context, VoidCallback callback){
            String title = context.getString(R.string.dialog_public_title);
            String message = context.getString(R.string.dialog_content_my_forum_relay_delete);
            String sure = context.getString(R.string.dialog_public_sure_btn);
            String cancel = context.getString(R.string.dialog_public_cancel_btn);
            return app.dialog.AlertDialogUtil.showSimpleMessageDialog(context, DialogHelper.getDialogWidth(context), true, true, title, message, sure, cancel, -1, -1, callback, null);
        }

        static public Dialog confirmDeleteForumPost(Context context, VoidCallback callback){
            String title = context.getString(R.string.dialog_public_title);
            String message = context.getString(R.string.dialog_content_my_forum_delete);
            String sure = context.getString(R.string.dialog_public_sure_btn);
            String cancel = context.getString(R.string.dialog_public_cancel_btn);
            return app.dialog.AlertDialogUtil.showSimpleMessageDialog(context, DialogHelper.getDialogWidth(context), true, true, title, message, sure, cancel, -1, -1, callback, null);
        }

        /**
         * The caller's query is shown as the message under the delete title resource.
         */
        static public Dialog confirmDeleteWithText(Context context, String query, VoidCallback callback) {
            String title = context.getString(R.string.dialog_title_cart_delete);
            String cancel = context.getString(R.string.dialog_public_cancel_btn);
            String sure = context.getString(R.string.dialog_public_sure_btn);
            return app.dialog.AlertDialogUtil.showSimpleMessageDialog(context, DialogHelper.getDialogWidth(context), true, true, title, query, sure, cancel, -1, -1, callback, null);
        }

        /**
         * The caller supplies both title and message, and the two buttons use the openwif resource
         * labels.
         */
        static public Dialog showOpenWifiDialog(Context context, String title, String message, VoidCallback callback, VoidCallback cancelCallback) {
            String sure = context.getString(R.string.dialog_public_openwif_sure_btn);
            String cancel = context.getString(R.string.dialog_public_openwif_cancel_btn);
            return app.dialog.AlertDialogUtil.showSimpleMessageDialog(context, DialogHelper.getDialogWidth(context), true, true, title, message, sure, cancel, -1, -1, callback, cancelCallback);
        }

        /**
         * The caller's rule becomes the message under "赔付说明", and callback is tied to "发起赔付".
         */
        static public Dialog showPaymentDialog(Context context, String rule, VoidCallback callback, VoidCallback cancelCallback) {
            return app.dialog.AlertDialogUtil.showSimpleMessageDialog(context, DialogHelper.getDialogWidth(context), true, true, "赔付说明", rule, "发起赔付", "取消", -1, -1, callback, cancelCallback);
        }

        /**
         * Runs three side effects before any dialog appears, whichever button is chosen later. It
         * calls TakeAwayRequestHelper.userUnfaith with the current user id and the number, posts a
         * MixedRecord on the default EventBus, and records the number through AnalyticsUtil. Each
         * call of this method repeats all three.
         */
        static public Dialog showUnfaithPhoneDialog(BaseActivity context, String phoneNumber, final VoidCallback callback, VoidCallback cancelCallback) {
            String title = context.getString(R.string.dialog_title_cart_delete);
            int foreColor = context.getResources().getColor(R.color.red_dark);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(foreColor);
            String content = "您选择的收货地址中的联系电话" + phoneNumber + "可能是空号或已停机。为保证您准时收到外卖，强烈建议您更换电话号码。";
            SpannableString spanContent = new SpannableString(content);
            // The red span covers the first occurrence of the number. The fourteen-character
            // prefix contains no digits, so for "12345" the span runs from index 14 to 19. With
            // SPAN_INCLUSIVE_INCLUSIVE, text inserted at either edge would also take the colour.
            spanContent.setSpan(colorSpan, content.indexOf(phoneNumber), content.indexOf(phoneNumber) + phoneNumber.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
            // Stays null when no LoginBean is held, and userUnfaith is still called with it.
            String uid = null;
            if (loginBean != null) {
                uid = loginBean.id;
            }
            TakeAwayRequestHelper.userUnfaith(context, uid, phoneNumber);
            EventBus.getDefault().post(new MixedRecord(phoneNumber));
            AnalyticsUtil.record(phoneNumber);

            // The first flag is false here, unlike most wrappers. "现在更换" (change now) goes with
            // callback, and "号码能正常用" goes with cancelCallback.
            return app.dialog.AlertDialogUtil.showSimpleMessageDialog(context, DialogHelper.getDialogWidth(context), false, true, title, spanContent, "现在更换", "号码能正常用", -1, -1, callback, cancelCallback);
        }

        /**
         * Uses the orderpay message with the editinfo button labels and forwards both callbacks.
         */
        static public Dialog confirmOrderPaySave(Context context,VoidCallback callback,VoidCallback cancel){
            String title=context.getString(R.string.dialog_public_title);
            String message=context.getString(R.string.dialog_content_orderpay_save);
            String sure=context.getString(R.string.dialog_public_editinfo_sure_btn);
            String ok=context.getString(R.string.dialog_public_editinfo_cancel_btn);
            return app.dialog.AlertDialogUtil.showSimpleMessageDialog(context, DialogHelper.getDialogWidth(context), true, true, title, message, sure, ok, -1, -1, callback, cancel);
        }

        /**
         * The message arrives as a ready-made SpannableString, so the caller controls any
         * highlighting. "依然保存" (save anyway) pairs with callback, and "调整地址" gets no callback.
         */
        static public Dialog showKeepAddressDialog(Context context, SpannableString spanContent, VoidCallback callback) {
            String title = context.getResources().getString(R.string.dialog_public_title);
            return app.dialog.AlertDialogUtil.showSimpleMessageDialog(context, DialogHelper.getDialogWidth(context), true, true, title, spanContent, "依然保存", "调整地址", -1, -1, callback, null);
        }

        /**
         * Shows a single confirm button: the second text is empty and the second flag false, as in
         * showKnownNotice.
         */
        static public Dialog showPwdResetDialog(Context context, VoidCallback callback) {
            String title = context.getString(R.string.dialog_public_title);
            String message = context.getString(R.string.dialog_content_pwd_reset);
            String sure = context.getString(R.string.dialog_public_sure_btn);
            return app.dialog.AlertDialogUtil.showSimpleMessageDialog(context, DialogHelper.getDialogWidth(context), true, false, title, message, sure, "", -1, -1, callback, null);
        }

        /**
         * Shows a one-button dialog whose only button reads "关闭". The callback is passed through.
         */
        static public Dialog showCloseDialog(Context context,String content,VoidCallback callback){
            return app.dialog.AlertDialogUtil.showNonCancelableDialog(context, "提示", "关闭", content, callback);
        }

        static public Dialog showJoinFansDialog(Context context, VoidCallback okCallback, VoidCallback cancelCallback){
            return app.dialog.AlertDialogUtil.showSimpleMessageDialog(context, DialogHelper.getDialogWidth(context), true, true, "提示", "当前功能需要成为平台粉丝才可以浏览,是否立即加入?", "立即申请", "暂不加入", -1, -1, okCallback, cancelCallback);
        }

        /**
         * Uses the collect-delete text. Only the confirm side gets a callback.
         */
        static public Dialog confirmDeleteCollect(Context context, VoidCallback callback) {
            String title = context.getString(R.string.dialog_public_title);
            String message = context.getString(R.string.dialog_content_collect_delete);
            String cancel = context.getString(R.string.dialog_public_cancel_btn);
            String sure = context.getString(R.string.dialog_public_sure_btn);
            return app.dialog.AlertDialogUtil.showSimpleMessageDialog(context, DialogHelper.getDialogWidth(context), true, true, title, message, sure, cancel, -1, -1, callback, null);
        }

        /**
         * Goes through app.dialog.DialogHelper.showTwoButtonDialog with both flags false, unlike
         * the AlertDialogUtil wrappers. The three methods at the end of this class all land here.
         */
        static public Dialog showPostErrorDialog(Context context, VoidCallback callback, VoidCallback cancelCallback) {
            String title = context.getString(R.string.dialog_public_title);
            String content = context.getString(R.string.dialog_content_posterror_content);
            String sure = context.getString(R.string.dialog_public_posterror_sure_btn);
            String cancel = context.getString(R.string.dialog_public_posterror_cancel_btn);
            return app.dialog.DialogHelper.showTwoButtonDialog(context, DialogHelper.getDialogWidth(context), false, false, title, content, sure, cancel, -1, -1, callback, cancelCallback);
        }

        static public Dialog showAdPayDialog(Activity activity,VoidCallback callback,String tip,int price){
            // The price is turned into text by concatenation, so 5 becomes "5". That text and tip
            // go to showBatteryPublishDialog together with "去支付" and "取消", and only one callback
            // is wired.
            return app.dialog.DialogHelper.showBatteryPublishDialog(activity, "推广信息", "去支付", "取消", null, tip, price + "", callback);
        }

        /**
         * When callBean is non-null and has no extension, a dial intent opens directly and null is
         * returned with no dialog. Otherwise a PhoneNumberDialogFragment offers the number with or
         * without the extension, and that fragment is returned. Callers must handle a null result.
         */
        static public DialogFragment showDialPhoneDialog(final Context context, FragmentManager fragmentManager, final PrivacyCallBean callBean) {
            if (null != callBean && TextTimeUtils.isEmptyOrNull(callBean.getExtend())) {
                String phoneCallText = StringFormatter.getPhoneCallText(context, callBean.getPhone());
                // ACTION_DIAL only opens the dialer with the number filled in, so it needs no call
                // permission. The URI text comes from StringFormatter.getPhoneCallText.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(phoneCallText));
                // NEW_TASK is required when startActivity is called on a non-Activity context, and
                // this method accepts any Context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return null;
            } else {
                PhoneNumberDialogFragment dlg = new PhoneNumberDialogFragment();
                dlg.setPhoneNumbers(callBean.getPhone(), callBean.getExtend());
                dlg.setListener(new PhoneNumberDialogFragment.OnPhoneOptionListener() {

                    @Override
                    public void onSelected(int which) {
                        String number = "";
                        // Choice 0 dials the main number. Any other index appends the extension
                        // after a comma, so phone "100" with extend "8" gives "100,8".
                        if (which == 0){
                            number = callBean.getPhone();
                        } else {
                            number = callBean.getPhone() + "," + callBean.getExtend();
                        }
                        String phoneCallText = StringFormatter.getPhoneCallText(context, number);
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(phoneCallText));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                });
                // Shown through the given FragmentManager under the tag "PricallDialog". The
                // fragment is returned so the caller can keep it.
                dlg.show(fragmentManager, "PricallDialog");

                return dlg;
            }
        }

        static public Dialog showCopyDialog(Context context, VoidCallback callback, VoidCallback cancel) {
            // The width here is BaseApplication.screenWidth minus 30 dp converted by
            // NavigationBarUtils.dpToPx, not getDialogWidth. cancel goes in the third callback
            // slot of showDialogWithDismiss, with null in the second.
            return app.dialog.DialogHelper.showDialogWithDismiss(context, BaseApplication.screenWidth - NavigationBarUtils.dpToPx(context, 30.0F), true, true,
                    context.getString(R.string.dialog_public_title), "是否要复制该内容",
                    context.getString(R.string.dialog_public_sure_btn), context.getString(R.string.dialog_public_cancel_btn),
                    -1, -1, callback, null, cancel);
        }

        static public Dialog showBatteryNotice(Context context,VoidCallback callback){
            String content= context.getString(R.string.battery_notice_title_str2);
            // The title is empty. "我再想想" in the first slot has no callback, while "取消支付" in the
            // second slot gets callback, so callback runs only when the user cancels payment.
            return app.dialog.AlertDialogUtil.showSimpleMessageDialog(context, DialogHelper.getDialogWidth(context), true, true, "", content, "我再想想", "取消支付", -1, -1, null, callback);
        }

        /**
         * Shows the caller's info under the delete title resource with literal "确定" and "取消"
         * labels. Both callbacks are forwarded.
         */
        static public Dialog showConfirmDialog(Context context, String info, VoidCallback callback, VoidCallback cancel) {
            String title = context.getString(R.string.dialog_title_cart_delete);
            return app.dialog.AlertDialogUtil.showSimpleMessageDialog(context, DialogHelper.getDialogWidth(context), true, true, title, info, "确定", "取消", -1, -1, callback, cancel);
        }

        /**
         * Only "重新选择" (choose again) triggers the callback.
         */
        static public Dialog showReselectDialog(Context context, String info, VoidCallback callback) {
            return app.dialog.AlertDialogUtil.showSimpleMessageDialog(context, DialogHelper.getDialogWidth(context), true, true, "温馨提示", info, "重新选择", "取消", -1, -1, callback, null);
        }

        static public Dialog showConfirmText(Context context, String message, VoidCallback callback) {
            String title = context.getResources().getString(R.string.dialog_public_title);
            return app.dialog.AlertDialogUtil.showSimpleMessageDialog(context, DialogHelper.getDialogWidth(context), true, true, title, message, "确认", "取消", -1, -1, callback, null);
        }

        /**
         * "确认" pairs with callback. "再想想" (think again) gets none.
         */
        static public Dialog showReceiveInfoDialog(Context context, String message, VoidCallback callback) {
            return app.dialog.AlertDialogUtil.showSimpleMessageDialog(context, DialogHelper.getDialogWidth(context), true, true, "你的收货信息", message, "确认", "再想想", -1, -1, callback, null);
        }

        /**
         * Uses the delete-button resources with a literal invoice message. Only confirming runs
         * callback.
         */
        static public Dialog confirmDeleteInvoice(Context context,VoidCallback callback){
            String title=context.getString(R.string.dialog_title_cart_delete);
            String sure=context.getString(R.string.dialog_delete_sure_btn);
            String ok=context.getString(R.string.dialog_delete_cancel_btn);
            return app.dialog.AlertDialogUtil.showSimpleMessageDialog(context, DialogHelper.getDialogWidth(context), true, true, title, "是否删除该发票！", sure, ok, -1, -1, callback, null);
        }

        /**
         * Shows a single "重新下单" (order again) button after a payment timeout. confirmListener is
         * passed as its callback.
         */
        static public Dialog showPayTimeoutDialog(Context context, VoidCallback confirmListener) {
            return app.dialog.AlertDialogUtil.showNonCancelableDialog(context, "提示", "重新下单", "支付超时，请重新下单", confirmListener);
        }

        /**
         * Passes a null callback, so the button only closes the dialog as far as AlertDialogUtil
         * handles a null callback.
         */
        static public Dialog showKnownMessage(Context context, String message) {
            return app.dialog.AlertDialogUtil.showNonCancelableDialog(context, "提示", "我知道了", message, null);
        }

        static public Dialog showRunErrandsDialog(Context context,String message,String leftText,String rightText,VoidCallback leftClick,VoidCallback rightClick){
            String title=context.getString(R.string.runerrands_dialog_title);
            // Texts and callbacks are crossed into the slots: rightText and rightClick go first,
            // leftText and leftClick second. Only the second colour slot is set, and the first
            // flag is false.
            return app.dialog.AlertDialogUtil.showSimpleMessageDialog(context, DialogHelper.getDialogWidth(context), false, true, title, message, rightText, leftText, -1, context.getResources().getColor(R.color.dialog_runerrands_textcolor_selector), rightClick, leftClick);
        }

        public static Dialog showRetryDialog(Context context, VoidCallback callback, VoidCallback cancelCallback, String msg) {
            // A null or empty msg falls back to the default order-query-failed text. callback
            // pairs with "重新获取" (fetch again).
            if(TextTimeUtils.isEmptyOrNull(msg)){
                msg="非常抱歉!订单状态查询失败";
            }
            return app.dialog.AlertDialogUtil.showSimpleMessageDialog(context, DialogHelper.getDialogWidth(context), true, true, "温馨提示!", msg, "重新获取", "取消", -1, -1, callback, cancelCallback);
        }

        /**
         * Warns that switching to the plain layout keeps only the first paragraph of text. Both
         * callbacks are forwarded.
         */
        static public Dialog confirmSwitchTemplate(Context context, VoidCallback callback, VoidCallback cancel) {
            String title = context.getString(R.string.dialog_public_title);
            return app.dialog.AlertDialogUtil.showSimpleMessageDialog(context, DialogHelper.getDialogWidth(context), true, true, title, "切换普通板式只保留第一段文字，确认切换？", "确认", "取消", -1, -1, callback, cancel);

        }

        /**
         * Behaves like showRetryDialog, but nothing is passed for the cancel side.
         */
        public static Dialog showRetryOrderDialog(Context context, VoidCallback callback, String msg) {
            if(TextTimeUtils.isEmptyOrNull(msg)){
                msg="非常抱歉!订单状态查询失败";
            }
            return app.dialog.AlertDialogUtil.showSimpleMessageDialog(context, DialogHelper.getDialogWidth(context), true, true, "温馨提示!", msg, "重新获取", "取消", -1, -1, callback, null);
        }

        /**
         * Shows a one-button tip under "温馨提示!". The callback goes with "确定".
         */
        public static Dialog showTipMessage(Context context, String msg, VoidCallback callback) {
            return app.dialog.AlertDialogUtil.showNonCancelableDialog(context, "温馨提示!", "确定", msg, callback);
        }

        static public Dialog showCompleteJobInfoDialog(Context context, VoidCallback callback){
            String title = context.getString(R.string.dialog_public_title);
            // "完善求职信息" sits in the same argument position as "我知道了" in showRefreshLimitDialog. The
            // callback is passed through.
            return app.dialog.DialogHelper.showHtmlDialog(context, title, "完善求职信息", "您还未完善个人求职信息,请完善个人信息,帮助您更快找到工作", callback);
        }

        static public Dialog confirmDeleteMyTask(Context context, VoidCallback callback){
            String title=context.getString(R.string.dialog_public_title);
            String message=context.getString(R.string.dialog_content_my_task_delete);
            String sure=context.getString(R.string.dialog_public_sure_btn);
            String ok=context.getString(R.string.dialog_public_cancel_btn);
            return app.dialog.AlertDialogUtil.showSimpleMessageDialog(context, DialogHelper.getDialogWidth(context), true, true, title, message, sure, ok, -1, -1, callback, null);
        }

        /**
         * Uses the order-receive resource text with literal "是"/"否" labels. Only "是" has a
         * callback.
         */
        static public Dialog confirmOrderReceive(Context context, VoidCallback callback) {
            String title = context.getResources().getString(R.string.dialog_public_title);
            String message = context.getResources().getString(R.string.dialog_content_order_receive_content);
            return app.dialog.AlertDialogUtil.showSimpleMessageDialog(context, DialogHelper.getDialogWidth(context), true, true, title, message, "是", "否", -1, -1, callback, null);
        }

        /**
         * The caller's hint is the message, and both callbacks are forwarded.
         */
        static public Dialog confirmWithText(Context context, String hint, VoidCallback callback, VoidCallback cancel) {
            String title = context.getString(R.string.dialog_public_title);
            return app.dialog.AlertDialogUtil.showSimpleMessageDialog(context, DialogHelper.getDialogWidth(context), true, true, title, hint, "确定", "取消", -1, -1, callback, cancel);
        }

        static public Dialog showReviewSuccess(Context context, VoidCallback callback) {
            return app.dialog.AlertDialogUtil.showNonCancelableDialog(context, "提交成功!", "我知道了", "平台审核通过之后可发布全职职位信息,请留意平台通知", callback);
        }

        /**
         * The title is empty. Only "确认" carries the callback.
         */
        static public Dialog confirmSelfPickUp(Context context, VoidCallback callback) {
            return app.dialog.AlertDialogUtil.showSimpleMessageDialog(context, DialogHelper.getDialogWidth(context), true, true, "", "确认配送方式选择到店自提吗？", "确认", "再想想", -1, -1, callback, null);
        }

        static public Dialog confirmDeleteSimple(Context context,VoidCallback callback){
            String title=context.getString(R.string.dialog_public_title);
            return app.dialog.AlertDialogUtil.showSimpleMessageDialog(context, DialogHelper.getDialogWidth(context), true, true, title, "确认删除吗?", "确定", "取消", -1, -1, callback, null);
        }

        /**
         * A general form: the caller sets title, message, both labels and both callbacks. Only
         * width, flags and colours are fixed.
         */
        static public Dialog showCustomDialog(Context context, String title, CharSequence message, String okText, String cancelText, VoidCallback okCallback, VoidCallback cancelCallback){
            return app.dialog.AlertDialogUtil.showSimpleMessageDialog(context, DialogHelper.getDialogWidth(context), true, true, title, message, okText, cancelText, -1, -1, okCallback, cancelCallback);
        }

        static public Dialog showDownloadResumeDialog(Context context, int count, VoidCallback callback){
            String title=context.getString(R.string.dialog_public_title);
            // The count is embedded in the message, so 3 gives "剩余简历下载次数3次,确认下载吗?".
            String message="剩余简历下载次数" + count + "次,确认下载吗?";
            return app.dialog.AlertDialogUtil.showSimpleMessageDialog(context, DialogHelper.getDialogWidth(context), true, true, title, message, "确定", "取消", -1, -1, callback, null);
        }

        /**
         * Uses the userinfo resources for the message and labels, and forwards both callbacks.
         */
        static public Dialog confirmUserInfoSave(Context context, VoidCallback callback,VoidCallback cancel){
            String title=context.getString(R.string.dialog_public_title);
            String message=context.getString(R.string.dialog_content_userinfo_save);
            String sure=context.getString(R.string.dialog_public_userinfo_sure_btn);
            String ok=context.getString(R.string.dialog_public_userinfo_cancel_btn);
            return app.dialog.AlertDialogUtil.showSimpleMessageDialog(context, DialogHelper.getDialogWidth(context), true, true, title, message, sure, ok, -1, -1, callback, cancel);
        }

        static public Dialog showPositionPublished(Context context, VoidCallback callback) {
            return app.dialog.AlertDialogUtil.showNonCancelableDialog(context, context.getString(R.string.dialog_public_title), "我知道了", "职位重新发布成功", callback);
        }

        /**
         * "即刻签收" (sign now) pairs with callback. "稍后再说" (later) gets none.
         */
        static public Dialog confirmReceiveOrder(Context context, VoidCallback callback) {
            return app.dialog.AlertDialogUtil.showSimpleMessageDialog(context, DialogHelper.getDialogWidth(context), true, true, "温馨提示!", "您确定签收该订单?", "即刻签收", "稍后再说", -1, -1, callback, null);
        }

        static public Dialog showRefreshLimitDialog(Context context, int count) {
            // The count is embedded, so 5 gives "每条信息每天最多刷新5次". A null callback is passed.
            return app.dialog.DialogHelper.showHtmlDialog(context, context.getString(R.string.dialog_public_title), "我知道了", "每条信息每天最多刷新" + count + "次", null);
        }

        static public Dialog showSignSuccess(Context context, String message, VoidCallback callback){
            return app.dialog.AlertDialogUtil.showNonCancelableDialog(context, "签收成功!", "确定", message, callback);
        }

        static public Dialog showTopLimitDialog(Context context, String message, VoidCallback callback) {
            // message is inserted as the limit inside the sentence, so "10" ends it with "只有10条".
            return app.dialog.DialogHelper.showHtmlDialog(context, context.getString(R.string.dialog_public_title), "我知道了", "可置顶信息数量已达上限,为保证置顶服务质量,招聘板块同时可被置顶的信息只有" + message + "条", callback);
        }

        static public Dialog showSuccessMessage(Context context,String message, VoidCallback callback){
            return app.dialog.AlertDialogUtil.showNonCancelableDialog(context, "成功!", "确定", message, callback);
        }

        /**
         * Both buttons leave the current screen. "电商首页" launches EBussinessMainActivity, and
         * "外卖首页" calls TakeAwayMainActivity.launchClearTop. context is used for launching, while
         * activity is the screen that gets finished, so the two may be different objects.
         */
        static public Dialog showRedPacketDialog(final Context context, final Activity activity){
            String title = context.getString(R.string.dialog_public_title);
            return app.dialog.AlertDialogUtil.showSimpleMessageDialog(context, DialogHelper.getDialogWidth(context), true, true, title, "呜呜，你当前可领取的红包，已超过最大领取值，使用后再来领取吧。", "电商首页", "外卖首页", -1, -1, new VoidCallback() {
                @Override
                public void onCallBack() {
                    EBussinessMainActivity.launcher(context);
                    // Finished after the launch call, so the new screen is started before this one
                    // closes. The same order applies in the second callback.
                    activity.finish();
                }
            }, new VoidCallback() {
                @Override
                public void onCallBack() {
                    TakeAwayMainActivity.launchClearTop(context);
                    activity.finish();
                }
            });
        }

        /**
         * Shows a single "我知道了" button over a notice that the discount sold out and the original
         * price applies again.
         */
        public static Dialog showPriceRestoreDialog(Context context, VoidCallback callback) {
            return app.dialog.AlertDialogUtil.showNonCancelableDialog(context, "温馨提示!", "我知道了", "当日折扣商品售罄，恢复原价!", callback);
        }

        /**
         * Uses the address-delete text. Only the confirm side gets a callback.
         */
        static public Dialog confirmDeleteAddress(Context context, VoidCallback callback){
            String title = context.getString(R.string.dialog_public_title);
            String message = context.getString(R.string.dialog_content_address_manager_delete_delete);
            String sure = context.getString(R.string.dialog_public_sure_btn);
            String cancel = context.getString(R.string.dialog_public_cancel_btn);
            return app.dialog.AlertDialogUtil.showSimpleMessageDialog(context, DialogHelper.getDialogWidth(context), true, true, title, message, sure, cancel, -1, -1, callback, null);
        }

        /**
         * "去逛逛" (go browse) runs callback. "关闭" has none.
         */
        static public Dialog showNewUserDialog(Context context, VoidCallback callback) {
            String title = context.getResources().getString(R.string.dialog_public_title);
            return app.dialog.AlertDialogUtil.showSimpleMessageDialog(context, DialogHelper.getDialogWidth(context), true, true, title, "这是新人专享的活动哦，您已经是我们的老朋友了，去逛逛其他的美食吧", "去逛逛", "关闭", -1, -1, callback, null);
        }

        static public Dialog showAddressSaveDialog(Context context, VoidCallback callback, VoidCallback nagetive) {
            // The hint resource becomes the message under an empty title. "仍然保存" pairs with
            // callback, and "调整地址" pairs with nagetive.
            String hint = context.getString(R.string.takeaway_address_hint_title);
            return app.dialog.AlertDialogUtil.showSimpleMessageDialog(context, DialogHelper.getDialogWidth(context), true, true, "", hint, "仍然保存", "调整地址", -1, -1, callback, nagetive);
        }

        public static Dialog showBindPhoneDialog(BaseActivity activity, final DialogInputCallback callback) {
            // Opens the verify-code dialog titled for binding a phone, with "取消" as the second
            // label. The 3 is passed through unchanged.
            return app.dialog.DialogHelper.showVerifyCodeDialog(activity, "绑定手机号", null, "取消", null, 3, callback);
        }

        public static Dialog showCallPhoneDialog(Context context, String phoneNumber, VoidCallback okCallback) {
            // Passes null for every optional text, so each default in showCallPhoneDialogFull
            // applies.
            return showCallPhoneDialogFull(context, phoneNumber, okCallback, null,null,null,null);
        }

        public static Dialog showCallPhoneDialogFull(Context context, String phoneNumber, VoidCallback okCallback,
                                                     String title,String subtitle,String okString,String cancelString) {
            // Each of title, subtitle, okString and cancelString falls back to a resource default
            // when it is null or empty. Only okCallback is wired, and the cancel side gets no
            // callback.
            if(TextTimeUtils.isEmptyOrNull(title)){
                title = context.getString(R.string.dialog_title_phone_call);
            }
            String content = "";
            // Without a subtitle, the number is formatted into a resource text. With one, the
            // content is "subtitle: number", so "商家" and "123" give "商家: 123".
            if(TextTimeUtils.isEmptyOrNull(subtitle)){
                content=StringFormatter.getFormattedString(context, R.string.dialog_content_phone_call_show, phoneNumber);
            }else {
                content=subtitle+": "+phoneNumber;
            }

            if(TextTimeUtils.isEmptyOrNull(okString)){
                okString=context.getString(R.string.dialog_call_sure_btn);
            }

            if(TextTimeUtils.isEmptyOrNull(cancelString)){
                cancelString=context.getString(R.string.dialog_public_cancel_btn);
            }
            return app.dialog.AlertDialogUtil.showSimpleMessageDialog(context, DialogHelper.getDialogWidth(context), true, true, title, content, okString, cancelString, -1, -1, okCallback, null);
        }

        // ---- the names the callers use ----

        /** Leaving an edit screen without saving (confirmInfoEditSave). */
        static public Dialog showExitConfirmDialog(Context context, VoidCallback callback, VoidCallback cancel) {
            return confirmInfoEditSave(context, callback, cancel);
        }

        /** A publication whose upload failed: retry or give up (showPostErrorDialog). */
        static public Dialog showRetryUploadDialog(Context context, VoidCallback callback, VoidCallback cancelCallback) {
            return showPostErrorDialog(context, callback, cancelCallback);
        }

        /**
         * Another name for showPostErrorDialog, with the same arguments and behaviour.
         */
        static public Dialog createPostFailureDialog(Context context, VoidCallback callback, VoidCallback cancelCallback) {
            return showPostErrorDialog(context, callback, cancelCallback);
        }

        /**
         * Another name for showPostErrorDialog, with the same arguments and behaviour.
         */
        static public Dialog showPublishFailure(Context context, VoidCallback callback, VoidCallback cancelCallback) {
            return showPostErrorDialog(context, callback, cancelCallback);
        }
    }

    /**
     * Kept apart from Dialogs because its helper returns a ProgressDialogManager rather than a
     * Dialog.
     */
    public static abstract class Indicators{
        static public ProgressDialogManager showLoading(Context context,String title, Handler handler){
            // Builds the manager from context and handler, then chains setLoadingParams with the
            // title and true. The value that chain returns is what gets shown and returned.
            ProgressDialogManager manager= new ProgressDialogManager(context, handler).setLoadingParams(title, true);
            // Shown at once. Nothing here closes it, so the caller must hold the returned manager
            // and close it when loading ends.
            manager.show();
            return manager;
        }
    }

}
