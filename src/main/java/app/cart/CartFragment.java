/*
 * Shows the user's shopping cart as groups of products and keeps the local list in step with the
 * server. Each action first sets the selection fields (actionType, selectedGroup, selectedProd)
 * and the delete flags, then sends a request through GoHomeRequestHelper. dispatchNetResponse
 * later reads those same fields to apply the change to cartList, which is changed in place rather
 * than replaced after initData. Requests and responses are matched by request code: 622601 lists
 * the cart, 622600 changes a product count and 622599 deletes products. RefreshCartEvent messages
 * on the EventBus can trigger a reload or a count change from elsewhere.
 */
package app.cart;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.adapter3.ShopCartAdapter;
import app.binding.GoHomeCartBinding2;
import app.callback.VoidCallback;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DialogHelper;
import app.util.SkinTheme;
import app.util2.NavigationBarUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.gohome.event.RefreshCartEvent;
import com.talsara.wodeshaoyang.activity.gohome.prod.GoHomeReservationActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.gohome.GoHomeCartBean;
import com.talsara.wodeshaoyang.data.gohome.GoHomeProdBean;
import com.talsara.wodeshaoyang.data.helper.GoHomeRequestHelper;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

public class CartFragment extends BaseFragment {

    public GoHomeCartBinding2 binding;
    public List cartList;
    public ShopCartAdapter adapter;
    public Dialog dialog;
    public LoginBean loginBean;
    /**
     * 1 means the pending count update adds one and 2 means it removes one. A value taken from a
     * RefreshCartEvent flag is passed through unchanged, and any other value makes the update
     * response change nothing locally.
     */
    public int actionType;
    /**
     * Holds the group position of the pending update or delete, and selectedProd below holds the
     * product position. The response handler indexes cartList with both, so they must still point
     * at the same item when the response arrives.
     */
    public int selectedGroup;
    public int selectedProd;
    /**
     * Scratch list refilled on each group order action; it is cleared first, so only the products
     * checked in that one group are passed on.
     */
    public List checkedProds;
    /**
     * Makes the next successful delete remove one product instead of the whole group at
     * selectedGroup. It is reset on success and when a group or whole-cart delete is sent.
     */
    public boolean removingSingle;
    /**
     * Makes the next successful delete clear the entire list. Only deleteCheckedProds sets it; the
     * other delete senders and a successful delete reset it.
     */
    private boolean clearingAll;

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static CartFragment newInstance() {
        CartFragment fragment = new CartFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }



    /**
     * Builds a new ShopCartAdapter over cartList and registers its listeners. It runs again after
     * each successful list load, so a fresh adapter with fresh listeners is attached each time.
     * Refresh mode is disabled here, but the refresh and load-more callbacks still reload the
     * whole cart.
     */
    private void initAdapter() {

        binding.autoRefreshLayout.setItemSpacing(NavigationBarUtils.dpToPx(mContext,0.0F));
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.DISABLED);
        adapter = new ShopCartAdapter(cartList);
        binding.autoRefreshLayout.setAdapter(adapter);

        // Toggles one product's check flag locally, with no request. The group is then checked
        // only when every product in it is checked: with 3 products and 2 checked the group is
        // unchecked, and checking the third checks it.
        adapter.setProductDecreaseListener(new ShopCartAdapter.OnProductDecreaseListener() {
            @Override
            public void onProductDecrease(GoHomeCartBean group, int groupPosition, int productPosition) {
                ((GoHomeCartBean)cartList.get(groupPosition)).getProdlist().get(productPosition).setCheck(!((GoHomeCartBean)cartList.get(groupPosition)).getProdlist().get(productPosition).isCheck());
                int check = 0;
                Iterator iterator = ((GoHomeCartBean)cartList.get(groupPosition)).getProdlist().iterator();

                while(iterator.hasNext()) {
                    GoHomeProdBean bean = (GoHomeProdBean)iterator.next();
                    if (bean.isCheck()) {
                        ++check;
                    }
                }

                if (check == ((GoHomeCartBean)cartList.get(groupPosition)).getProdlist().size()) {
                    ((GoHomeCartBean)cartList.get(groupPosition)).setCheck(true);
                } else {
                    ((GoHomeCartBean)cartList.get(groupPosition)).setCheck(false);
                }

                binding.autoRefreshLayout.notifyAdapterDataChanged();
            }
        });

        // Toggling a group copies its new state onto every product in it.
        adapter.setCartClickListener(new ShopCartAdapter.OnCartItemClickListener() {
            @Override
            public void onCartItemClick(GoHomeCartBean group, int groupPosition) {
                ((GoHomeCartBean)cartList.get(groupPosition)).setCheck(!((GoHomeCartBean)cartList.get(groupPosition)).isCheck());
                if (((GoHomeCartBean)cartList.get(groupPosition)).isCheck()) {
                    Iterator checkIterator = ((GoHomeCartBean)cartList.get(groupPosition)).getProdlist().iterator();

                    while(checkIterator.hasNext()) {
                        GoHomeProdBean bean = (GoHomeProdBean)checkIterator.next();
                        bean.setCheck(true);
                    }
                } else {
                    Iterator uncheckIterator = ((GoHomeCartBean)cartList.get(groupPosition)).getProdlist().iterator();

                    while(uncheckIterator.hasNext()) {
                        GoHomeProdBean bean = (GoHomeProdBean)uncheckIterator.next();
                        bean.setCheck(false);
                    }
                }

                binding.autoRefreshLayout.notifyAdapterDataChanged();
            }
        });

        adapter.setProductCheckedListener(new ShopCartAdapter.OnProductCheckedListener() {
            @Override
            public void onProductChecked(GoHomeCartBean group, int groupPosition, int productPosition) {
                actionType = 1;
                selectedGroup = groupPosition;
                selectedProd = productPosition;

                // Asks the server to add one of this product; the count shown changes only when
                // the 622600 response arrives with actionType 1.
                GoHomeRequestHelper.getGoHomeCartUpdate(CartFragment.this,loginBean.id, ((GoHomeCartBean)cartList.get(selectedGroup)).getProdlist().get(productPosition).getId(),1,1);
            }
        });

        adapter.setProductIncreaseListener(new ShopCartAdapter.OnProductIncreaseListener() {
            @Override
            public void onProductIncrease(GoHomeCartBean group, int groupPosition, int productPosition) {

                actionType = 2;
                selectedGroup = groupPosition;
                selectedProd = productPosition;
                // Same request with mode 2, which the response handles as removing one.
                GoHomeRequestHelper.getGoHomeCartUpdate(CartFragment.this,loginBean.id, ((GoHomeCartBean)cartList.get(selectedGroup)).getProdlist().get(productPosition).getId(),1,2);
            }
        });

        adapter.setCartDetailListener(new ShopCartAdapter.OnCartItemDetailClickListener() {
            @Override
            public void onCartItemDetailClick(GoHomeCartBean group, int groupPosition) {
                // Deletion waits for the confirm callback; the cancel callback only closes the
                // dialog.
                dialog = DialogHelper.Dialogs.confirmDeleteCartItem(mContext, 1, new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        deleteGroup(groupPosition);
                    }
                }, new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.cancel();
                        }
                    }
                });
            }
        });

        adapter.setCartSelectListener(new ShopCartAdapter.OnCartItemSelectListener() {
            @Override
            public void onCartItemSelect(GoHomeCartBean group, int groupPosition) {
                if (checkedProds.size() > 0) {
                    checkedProds.clear();
                }

                Iterator iterator = ((GoHomeCartBean)cartList.get(groupPosition)).getProdlist().iterator();

                while(iterator.hasNext()) {
                    GoHomeProdBean products = (GoHomeProdBean)iterator.next();
                    if (products.isCheck()) {
                        checkedProds.add(products);
                    }
                }

                if (checkedProds.size() > 0) {
                    // Opens the reservation screen with the group's time range, type id and id
                    // plus the checked products of that group; with none checked, only a toast is
                    // shown.
                    GoHomeReservationActivity.startWithTypeIds(mContext, group.getFrom_time(), group.getTo_time(), checkedProds, 1, group.getTypeid(), group.getId());
                } else {
                    AppToast.showShort(mContext, "请选择要下单的商品");
                }


            }
        });

        binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onLoadMore() {
                loadCart();
            }

            @Override
            public void onRefresh() {
                loadCart();
            }
        });

    }

    /**
     * The status-bar spacer takes the status bar height only with a translucent status bar;
     * otherwise it is hidden with zero height.
     */
    private void initTitleBar() {
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            binding.titleBar.publicTitleBarLayoutStabar.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(mContext);
            binding.titleBar.publicTitleBarLayoutStabar.setVisibility(View.VISIBLE);
        } else {
            binding.titleBar.publicTitleBarLayoutStabar.getLayoutParams().height = 0;
            binding.titleBar.publicTitleBarLayoutStabar.setVisibility(View.GONE);
        }

        binding.titleBar.baseTitlebarCenterTxt.setText("购物车");

        // 设置返回按钮
        binding.titleBar.baseTitlebarLeftIcon.setVisibility(View.VISIBLE);
        binding.titleBar.baseTitlebarLeftIcon.setImageResource(R.mipmap.ebussiness_top_back);
        binding.titleBar.baseTitlebarLeftIcon.setOnClickListener(v -> {
           getActivity().finish();
        });

        // 设置右侧为清空
        binding.titleBar.baseTitlebarRightTxt.setVisibility(View.VISIBLE);
        binding.titleBar.baseTitlebarRightTxt.setText("清空");
        binding.titleBar.baseTitlebarRightTxt.setOnClickListener(v -> {
            // The clear action also waits for the dialog's confirm callback.
            dialog = DialogHelper.Dialogs.confirmClearCart(mContext, 1, new VoidCallback() {
                @Override
                public void onCallBack() {

                    deleteCheckedProds();

                }
            }, new VoidCallback() {
                @Override
                public void onCallBack() {

                    if (dialog != null && dialog.isShowing()) {
                        dialog.cancel();
                    }
                }
            });
            });
    }

    /**
     * Resets removingSingle. With it false, a successful response removes the whole
     * group and posts RefreshCartEvent(1).
     */
    public final void deleteGroup(int groupPosition) {
        removingSingle = false;
        clearingAll = false;
        selectedGroup = groupPosition;
        JSONArray array = new JSONArray();

        // Collects the id of every product in the chosen group into one delete request.
        for(Iterator iterator = ((GoHomeCartBean)cartList.get(selectedGroup)).getProdlist().iterator(); iterator.hasNext(); ) {
            GoHomeProdBean products = (GoHomeProdBean)iterator.next();
            array.put(products.getId());
        }
        GoHomeRequestHelper.getGoHomeCartDel(this,loginBean.id,array,0);

    }

    /**
     * Collects the ids of all products in all groups, checked or not, and sends them with mode 1;
     * clearingAll makes a successful response empty cartList.
     */
    private void deleteCheckedProds() {
        removingSingle = false;
        clearingAll = true;
        JSONArray array = new JSONArray();

        for(Iterator cartIterator = cartList.iterator(); cartIterator.hasNext(); ) {
            GoHomeCartBean bean = (GoHomeCartBean)cartIterator.next();
            Iterator prodIterator = bean.getProdlist().iterator();

            while(prodIterator.hasNext()) {
                GoHomeProdBean prod = (GoHomeProdBean)prodIterator.next();
                array.put(prod.getId());
            }
        }
        GoHomeRequestHelper.getGoHomeCartDel(this,loginBean.id,array,1);

    }

    /**
     * loginBean is read again from the application on each load and stays null until the first
     * load; the progress dialog shown here is closed by the 622601 response.
     */
    private void loadCart() {
        loginBean = BaseApplication.getInstance().getLoginBean();
        showProgressDialog();
        GoHomeRequestHelper.getGoHomeCartList(this, loginBean.id);
    }

    /**
     * Deletes one product by id with mode 0. The success handler removes the item at selectedGroup
     * and selectedProd, not the item with this id, so callers must leave those fields pointing at
     * it, as the decrease response does.
     */
    public final void deleteSingleProd(int prodId) {
        this.removingSingle = true;
        this.clearingAll = false;
        JSONArray array = new JSONArray();
        array.put(prodId);
        GoHomeRequestHelper.getGoHomeCartDel(this, this.loginBean.id, array, 0);
    }

    /**
     * Ignored until a first load has set loginBean. Type 1 with count 0 reloads the whole cart;
     * type 2 asks for a count change of one product.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CartEvent(RefreshCartEvent event) {

        if (event == null || loginBean ==null) return;

        if (event.getType() == 1 && event.getCount()==0) {
            loadCart();
        } else if (event.getType() == 2) {//更改商品数量
            // For type 2, the product id arrives in the quantity field and the change mode in
            // flag. Every product with that id gets its own update request, and the selection
            // fields end on the last match.
            int prodId = event.getQuantity();

            if (cartList.size() > 0) {
                for(int i=0;i< cartList.size();i++){
                    if(((GoHomeCartBean)cartList.get(i)).getProdlist()!=null && ((GoHomeCartBean)cartList.get(i)).getProdlist().size()>0){
                        for(int j=0;j<((GoHomeCartBean)cartList.get(i)).getProdlist().size();j++){
                            if(((GoHomeCartBean)cartList.get(i)).getProdlist().get(j).getId() == prodId){
                                actionType = event.getFlag();
                                selectedGroup = i;
                                selectedProd = j;

                                GoHomeRequestHelper.getGoHomeCartUpdate(this, loginBean.id, prodId, 1, event.getFlag());

                            }
                        }
                    }

                }


            }
        }
    }

    /**
     * data carries a status string: 500 is success and -1 a network failure. Any other value shows
     * a failure message, except 506, which shows one only when obj is present.
     */
    @Override
    public void dispatchNetResponse(String data, int requestType, String message, Object obj) {

        switch (requestType) {
            case 622601://购物车列表
                cancelProgressDialog();
                binding.autoRefreshLayout.finishLoading();
                binding.loadDataView.showContent();
                if ("500".equals(data)) {
                    if (obj!=null && obj instanceof List) {

                        // An empty list clears the current cart and shows the empty view, as a
                        // non-list result does.
                        List<GoHomeCartBean> carts = (List<GoHomeCartBean>)obj;
                        if (carts != null && carts.size() > 0) {
                            // Contents are replaced in place and the adapter is rebuilt, so the
                            // list shows the new groups.
                            if (cartList.size() > 0) {
                                cartList.clear();
                            }

                            cartList.addAll(carts);
                            initAdapter();
                        } else {
                            cartList.clear();
                            initAdapter();
                            binding.loadDataView.showEmpty("暂无数据");
                        }

                    } else {
                        // A non-list result shows the empty view but leaves cartList unchanged.
                        binding.loadDataView.showEmpty("暂无数据");
                    }
                } else if ("-1".equals(data)) {
                    AppToast.showShort(mContext, Messages.loadFailedCheckNetwork());
                }else if ("506".equals(data)) {
                    if (obj != null) {
                        AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), obj);
                    }
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), obj);
                }
                break;
            case 622600://更新购物车信息
                if ("500".equals(data)) {

                    if (actionType == 1) {//增加
                        // Mode 1 adds one to the stored count, so 2 becomes 3.
                        int num = ((GoHomeCartBean)cartList.get(selectedGroup)).getProdlist().get(selectedProd).getGoods_number();
                        ((GoHomeCartBean)cartList.get(selectedGroup)).getProdlist().get(selectedProd).setGoods_number(++num);
                        binding.autoRefreshLayout.notifyAdapterDataChanged();

                    } else if (actionType == 2) {//减少

                        // This guard returns without refreshing the view or posting the refresh
                        // event.
                        if (selectedGroup == cartList.size()) {
                            return;
                        }
                        int num = ((GoHomeCartBean)cartList.get(selectedGroup)).getProdlist().get(selectedProd).getGoods_number();

                        num = num - 1;
                        // Mode 2 removes one, so a count of 3 becomes 2. A count of 1 that reaches
                        // 0 is not stored; a single-product delete is sent instead, and the item
                        // leaves cartList only when that delete succeeds.
                        if (num == 0) {
                            deleteSingleProd(((GoHomeCartBean)cartList.get(selectedGroup)).getProdlist().get(selectedProd).getId());

                        } else {
                            ((GoHomeCartBean)cartList.get(selectedGroup)).getProdlist().get(selectedProd).setGoods_number(num);
                        }

                        binding.autoRefreshLayout.notifyAdapterDataChanged();
                        if (cartList.size() == 0) {
                            binding.loadDataView.showEmpty("暂无数据");
                        } else {
                            binding.loadDataView.showContent();
                        }

                    }

                    // Posted after every successful update, whatever actionType was.
                    RefreshCartEvent event = new RefreshCartEvent(1,1);
                    EventBus.getDefault().post(event);

                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), obj);
                }
                break;
            case 622599://删除购物车商品
                if ("500".equals(data)) {
                    // selectedProd is an int, so remove takes it as a position, and the group is
                    // removed too once it has no products left.
                    if (removingSingle) {
                        ((GoHomeCartBean)cartList.get(selectedGroup)).getProdlist().remove(selectedProd);
                        if(((GoHomeCartBean)cartList.get(selectedGroup)).getProdlist().size() == 0){
                            cartList.remove(selectedGroup);
                        }
                    } else {
                        // Whole-group and whole-cart deletes post a RefreshCartEvent; a
                        // single-product delete does not.
                        if (clearingAll) {
                            cartList.clear();
                        } else {
                            cartList.remove(selectedGroup);
                        }
                        RefreshCartEvent event = new RefreshCartEvent(1);
                        EventBus.getDefault().post(event);

                    }
                    binding.autoRefreshLayout.notifyAdapterDataChanged();
                    if (cartList.size() == 0) {
                        binding.loadDataView.showEmpty("暂无数据");
                    } else {
                        binding.loadDataView.showContent();
                    }
                    // Both flags return to false only on success. After a failure they stay set
                    // until the next delete sender overwrites them, which each sender does.
                    removingSingle = false;
                    clearingAll = false;
                } else {
					AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), obj);
				}
                break;
        }
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the EventBus registration here is matched by the unregister
        // in onDestroy.
        binding = GoHomeCartBinding2.inflate(inflater,null, false);
        EventBus.getDefault().register(this);
        return binding.getRoot();
    }

    @Override
    public void initData() {
        // These lists must exist before any listener or response touches them.
        cartList = new ArrayList();
        checkedProds = new ArrayList();

    }

    @Override
    public void initWidget(View root) {
        initTitleBar();
        // Sets up the title bar and starts the first cart load; the adapter is created only when
        // that load's response arrives.
        loadCart();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        binding = null;
    }

}
