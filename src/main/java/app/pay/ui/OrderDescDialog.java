/*
 * Shows a bottom dialog, two thirds of the screen tall, that lists a user's orders page by page.
 * loadOrders asks SecondaryHelper.getUserOrderDesc for one page and passes the dialog's Handler.
 * The reply arrives as a NetStatus message and flows through handleResult into showOrders, which
 * fills the items list handed to OrderDescAdapter. pageIndex ties these steps together: a refresh
 * resets it to 0, and showOrders advances it after a full page. handleResult and showOrders use
 * pageIndex 0 to choose between the whole-view empty or error states and the list footer states.
 */
package app.pay.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.core.widget.BaseRecyclerAdapter;
import com.talsara.wodeshaoyang.core.widget.BaseViewHolder;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.data.helper.SecondaryHelper;
import com.talsara.wodeshaoyang.data.pelvolor.SecondaryOrderDescBean;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.util.AppHelper;
import app.util.AppInfo;
import app.util.AppToast;

import app.strings.Messages;

import app.binding.IncomeDialogBinding;

public class OrderDescDialog extends Dialog {

    private Context context;
    private String userId;
    private int orderType;
    /**
     * This page size is sent with every request.
     */
    private final int limit;

    private List<SecondaryOrderDescBean> items;
    private Handler handler;

    private OrderDescAdapter adapter;
    /**
     * This is the page requested next. Page 0 replaces items instead of appending to them.
     */
    private int pageIndex;

    private IncomeDialogBinding binding;

    public OrderDescDialog(Context context, String userId, int orderType, int limit) {
        super(context, R.style.red_dialog);
        this.context = context;
        this.userId = userId;
        this.orderType = orderType;
        this.limit = limit;

        // A Handler built without a looper argument uses the looper of the thread that constructs
        // the dialog, so replies are handled on that thread. Messages with what 1 and 2 take the
        // same path, and any other value is ignored.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                NetStatus item = (NetStatus) msg.obj;
                switch (msg.what) {
                    case 1:

                        handleResult(item.info, item.reponseTag, item.json, item.object);
                        break;
                    case 2:

                        handleResult(item.info, item.reponseTag, item.json, item.object);
                        break;

                    default:

                        break;
                }
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = IncomeDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Window dialogWindow = getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The height is fixed at two thirds of BaseApplication.screenHeight; for example, 1920
        // gives 1280.
        lp.height = BaseApplication.screenHeight*2/3;

        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialogWindow.setWindowAnimations(R.style.DialogAnimation);

        setCanceledOnTouchOutside(false);

        // items is handed to the adapter here and later filled by showOrders, which then calls
        // notifyDataSetChanged.
        items = new ArrayList<>();
        pageIndex = 0;
        adapter = new OrderDescAdapter(this.context, items);
        binding.paywayLv.setAdapter(adapter);
        binding.paywayLv.setBackgroundColor(context.getResources().getColor(R.color.white));
        binding.paywayLv.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        binding.paywayLv.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting pageIndex before loading makes showOrders clear items when the first
                // page arrives.
                pageIndex = 0;
                loadOrders();
            }

            @Override
            public void onLoadMore() {
                // This loads the page that showOrders last advanced pageIndex to.
                loadOrders();
            }
        });

        binding.loadDataView.showLoading();
        loadOrders();

        binding.cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private void handleResult(String info, int tag, String json, Object object) {
        switch (tag) {
            // Only replies with this tag are handled; replies with any other tag are dropped.
            case 610308:

                binding.loadDataView.hideLoading();
                binding.paywayLv.getOnRefreshListen();
                // "500" with a List object is treated as data. "500" with anything else shows the
                // empty view on the first page, or ends paging on later pages.
                if ("500".equals(info)) {
                    if (null != object  && object instanceof List) {
                        List orders = (List<SecondaryOrderDescBean>) object;
                        showOrders(orders);
                    } else {
                        if(pageIndex == 0){
                            binding.loadDataView.showEmpty();
                        }else{
                            binding.paywayLv.showNoMore();
                        }
                    }
                } else if ("-1".equals(info)) {
                    AppToast.showShort(context, Messages.networkError());
                    if(pageIndex == 0){
                        binding.loadDataView.showError();
                    }else{
                        binding.paywayLv.showLoadError();
                    }
                } else {
                    AppHelper.showJsonMessageToast(context, Messages.loadDataFailed(), json);
                    if(pageIndex == 0){
                        if (null != object) {
                            binding.loadDataView.showErrorMessage(object.toString());
                        } else {
                            binding.loadDataView.showError();
                        }
                    }else{
                        binding.paywayLv.showLoadError();
                    }
                }
                break;
            default:

                break;
        }
    }

    /**
     * Without a login bean no request is made, so no reply reaches handleResult.
     */
    private void loadOrders() {
        LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
        if(null != loginBean){
            SecondaryHelper.getUserOrderDesc(
                    context,
                    userId,
                    loginBean.isDistributor,
                    orderType,
                    pageIndex,
                    limit,
                    handler);
        }
    }

    private void showOrders(List orders) {
        if (0 == pageIndex) {
            items.clear();
        }
        if (null != orders) {
            if (orders.size() > 0) {
                items.addAll(orders);
            } else {
                if(pageIndex == 0){
                    binding.loadDataView.showEmpty();
                }
            }
            // A page of 10 or more rows counts as full: pageIndex moves on and load-more stays
            // available. For example, 10 rows on page 0 set pageIndex to 1, while 7 rows end
            // paging.
            if (orders.size() >= 10) {
                pageIndex += 1;
                binding.paywayLv.showLoadMore();
            } else {
                binding.paywayLv.showNoMore();
            }
        } else {
            if(pageIndex == 0){
                binding.loadDataView.showEmpty();
            }
        }

        binding.paywayLv.notifyDataSetChanged();
    }

    public class OrderDescAdapter extends BaseRecyclerAdapter {

        public OrderDescAdapter(Context context, List<SecondaryOrderDescBean> data) {

            super(context,data,R.layout.secondary_income_item);
        }

        @Override
        public void convert(BaseViewHolder holder, Object obj) {

            bindItem(holder,(SecondaryOrderDescBean) obj);
        }

        /**
         * This fills the four text views of one secondary_income_item row. orderFee goes through
         * AppInfo.formatPrice, and the other fields are shown as they are.
         */
        public void bindItem(BaseViewHolder holder,SecondaryOrderDescBean item){

            TextView nameLabel = (TextView)holder.findView(R.id.name_tv);
            TextView orderNoLabel = (TextView)holder.findView(R.id.order_no_tv);
            TextView timeLabel = (TextView) holder.findView(R.id.time_tv);
            TextView priceLabel = (TextView) holder.findView(R.id.price_tv);

            timeLabel.setText(item.orderTime);
            priceLabel.setText(AppInfo.formatPrice(item.orderFee));
            orderNoLabel.setText(item.orderSn);
            nameLabel.setText(item.username);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
