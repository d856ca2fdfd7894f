/*
 * Shows a shop's customer-service contacts and lets the user open a chat or start a call with one
 * of them. The static starters put the shop id, contact type and an optional order or product
 * message into the intent. initWidget reads these extras into fields before setupAdapter starts
 * the remote load. The reply comes back through dispatchNetResponse, which appends to serviceList
 * and switches the page between loaded, empty and failed states. Item clicks then use the stored
 * order or product message to decide what kind of chat to open.
 */
package com.talsara.wodeshaoyang.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tencent.qcloud.tuikit.tuichat.bean.CustomOrderMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomProdMessage;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.KeFuBean;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.MineRemoteRequestHelper;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.adapter2.KeFuAdapter;
import app.binding.MineKefuBinding;
import app.callback.LoginCallback;
import app.callback.VoidCallback;
import app.chat3.ChatManager;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DialogHelper;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public class KeFuActivity extends BaseTitleBarActivity2 {

    public CustomOrderMessage orderMessage;
    public CustomProdMessage prodMessage;
    public KeFuAdapter adapter;
    public List serviceList;
    public String shopId;
    public int comType = 1;
    public Dialog dialog;
    public boolean groupEnable = false;

    /**
     * NEW_TASK lets a non-activity Context start this screen, and CLEAR_TOP brings an existing
     * instance forward instead of stacking another copy.
     */
    public static void startShopChat(Context ctx, String id, int comType1) {
        Intent intent = new Intent(ctx, KeFuActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("shopId", id);
        intent.putExtra("comtype", comType1);
        ctx.startActivity(intent);
    }

    /**
     * groupEnable is forwarded only by this starter, so the other entry points leave it at the
     * false read in initWidget.
     */
    public static void startOrderChat(Context ctx, String id, int comType1, CustomOrderMessage message, boolean groupEnablex) {
        Intent intent = new Intent(ctx, KeFuActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("shopId", id);
        intent.putExtra("comtype", comType1);
        intent.putExtra("chatOrderMessage", message);
        intent.putExtra("groupEnable", groupEnablex);
        ctx.startActivity(intent);
    }

    public static void startProdChat(Context ctx, String id, int comType1, CustomProdMessage message) {
        Intent intent = new Intent(ctx, KeFuActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("shopId", id);
        intent.putExtra("comtype", comType1);
        intent.putExtra("chatProdMessage", message);
        ctx.startActivity(intent);
    }

    /**
     * Omits "comtype", so initWidget falls back to type 1.
     */
    public static void launcher(Context ctx, String id) {
        Intent intent = new Intent(ctx, KeFuActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("shopId", id);
        ctx.startActivity(intent);
    }

    /**
     * Shows the loading state, then asks for the contact list filtered by shopId and comType; the
     * result arrives later in dispatchNetResponse.
     */
    private void loadData() {
        loading();
        MineRemoteRequestHelper.supportlistThread(
                this,
                shopId,
                comType);
    }

    /**
     * Starts the load, builds the list and adapter, and wires two per-item listeners, one for chat
     * and one for phone.
     */
    public final void setupAdapter() {
        loadData();
        serviceList = new ArrayList();
        adapter = new KeFuAdapter(
                mContext,
                serviceList
        );

        binding.autoRefreshLayout.setBackgroundColor(getResources().getColor(R.color.base_bg_color));
        // Pull-to-refresh is disabled; reloading happens only through the failure-click callback.
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.DISABLED);
        // 4 dp of spacing between items, converted to pixels for the current screen density.
        int horizontalSpacing = NavigationBarUtils.dpToPx(mContext, 4.0F);
        binding.autoRefreshLayout.setItemSpacing(horizontalSpacing);
        binding.autoRefreshLayout.setAdapter(adapter);

        adapter.setClickListeners(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The contact bean is read from the tag stored under the clicked view's
                        // own id.
                        KeFuBean bean = (KeFuBean) v.getTag(v.getId());
                        // The chat opens only after login succeeds, inside the callback.
                        LoginActivity.loginWithListener(mContext, new LoginCallback() {
                            @Override
                            public void onLogin(LoginBean loginBean) {
                                ChatManager.getInstance().init(mContext);//初始化聊天管理器
                                // With no order and no product message, a plain chat opens;
                                // otherwise one card is attached.
                                if(orderMessage == null && prodMessage == null) {
                                    ChatManager.getInstance().openChat(bean.hxuname, false);
                                }else{
                                    // If both messages are present, the order wins, and only the
                                    // order case passes groupEnable.
                                    if (orderMessage!=null){
                                        ChatManager.getInstance().openChatInternal(bean.hxuname,false, "order",orderMessage, groupEnable);
                                    }else{
                                        ChatManager.getInstance().openChatInternal(bean.hxuname,false, "prod",prodMessage, false);
                                    }
                                }
                            }
                        });
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        KeFuBean bean = (KeFuBean) v.getTag(v.getId());
                        // A contact without a number only gets a toast and no dialog.
                        if (TextTimeUtils.isEmptyOrNull(bean.tel)) {
                            AppToast.showShort(mContext, "暂无联系号码");
                            return;
                        }

                        // The dialog is kept in a field so the confirm callback can dismiss it
                        // before the permission request runs.
                        dialog = DialogHelper.Dialogs.showCallPhoneDialog(
                                mContext,
                                bean.tel,
                                new VoidCallback() {
                                    @Override
                                    public void onCallBack() {
                                        dialog.dismiss();
                                        requestPhonePerssion(bean.tel);
                                    }
                                }
                        );
                    }
                }
        );
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        loadData();
    }

    @Override
    public void dispatchNetResponse(
            String tag,
            int responseCode,
            String method,
            Object responseObj) {
        // Every branch below runs only for this response code; other codes are ignored.
        if (responseCode == 4872) {
            binding.autoRefreshLayout.finishLoading();
            // Tag "500" carries the contact list; a null or empty list shows the no-data state.
            if (tag.equals("500")) {
                if (responseObj != null){
                    List<KeFuBean> list = (List<KeFuBean>) responseObj;
                    if (list.size() > 0) {
                        // New rows are appended, so a retry after a partial success would add to
                        // the rows already there.
                        serviceList.addAll(list);
                        loadSuccess();
                        binding.autoRefreshLayout.notifyAdapterDataChanged();
                    }else{
                        loadNoData();
                    }
                }else{
                    loadNoData();
                }

            } else if (tag.equals("-1")) {
                AppToast.showShort(mActivity, Messages.networkError());
                loadNoData(Messages.networkError());
            } else {
                // Any other tag is treated as a failure, and the response text is shown when there
                // is one.
                AppHelper.showToastOrFallback(
                        mActivity,
                        Messages.operationFailed(),
                        responseObj);
                if (responseObj!=null) {
                    loadFailure(responseObj.toString());
                }else{
                    loadFailure();
                }
            }
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("客服");

        // The extras must be read before setupAdapter, because loadData and the click handlers use
        // these fields.
        shopId = getIntent().getStringExtra("shopId");
        // Defaults to 1 when the extra is absent, as with launcher.
        comType = getIntent().getIntExtra("comtype",1);
        orderMessage = (CustomOrderMessage) getIntent().getSerializableExtra("chatOrderMessage");
        prodMessage = (CustomProdMessage) getIntent().getSerializableExtra("chatProdMessage");
        groupEnable = getIntent().getBooleanExtra("groupEnable", false);

        setupAdapter();

        int screenWidth = BaseApplication.getInstance().ScreenWidth;
        binding.headImage.getLayoutParams().width = screenWidth;
        // The header is scaled to full screen width at a 720:178 ratio, e.g. a 1080 px screen
        // gives a height of 1080 * 178 / 720 = 267 px.
        binding.headImage.getLayoutParams().height = (int) (screenWidth * 178 / 720f);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Assigned in setRootView; it must be set before initWidget touches binding.
     */
    public MineKefuBinding binding;

    @Override
    public void setRootView() {
        binding = MineKefuBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

}
