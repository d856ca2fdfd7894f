/*
 * Shows the user's shopping cart as a pull-to-refresh list, sums item counts, and lets the user
 * select and delete rows in an edit mode. initWidget creates cartList and its adapter, then asks
 * OneShoppingRequestHelper for the cart; every reply comes back through dispatchNetResponse, keyed
 * by a method code, which refills, updates or trims cartList in place. myCount holds each row's
 * count locally and buy_count the loaded one. Before closing or checking out, judgementUpdateCart
 * sends an update if any pair differs and stores the next step in stepSign, which the update reply
 * then carries out. selectedList mirrors the checked rows and is shared by the adapter callback,
 * select-all and deletion.
 */
package com.talsara.wodeshaoyang.activity.oneshopping;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.OneShoppingRequestHelper;
import com.talsara.wodeshaoyang.data.oneshopping.OneShopMyCartListBean;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.view.LoadDataView;

import app.adapter2.CartAdapter;
import app.callback.VoidCallback;
import app.binding.ShopCartBinding;
import dialog.AlertDialogUtil;
import app.util.UploadPaths;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OneShoppingShopCartActivity extends BaseTitleBarActivity2 implements PullToRefreshBase.OnRefreshListener2<ListView> {

    public ShopCartBinding binding;

    /**
     * Raw list of OneShopMyCartListBean that is also handed to the adapter, so it is only changed
     * in place (clear, addAll, removeAll) followed by notifyDataSetChanged; once clearDate sets it
     * to null, the null checks below skip their work.
     */
    public List cartList;

    public CartAdapter adapter;

    // 用来标识更新购物车数量的请求是否由下拉刷新发起
    public boolean isRefreshing = false;
    // 用来标识点击按钮后是否响应过事件,避免多次响应事件.
    public boolean isClickBtn = true;
    /**
     * 判断要执行的事情  0：返回 1:去订单支付界面
     */
    public int stepSign = 0;

    /**
     * Holds the same bean objects taken from cartList, which cartList.removeAll matches against
     * after a successful delete.
     */
    public List<OneShopMyCartListBean> selectedList;

    public boolean allSelected;// 是否全选

    /**
     * Toggles select-all. Unselecting unchecks every bean and empties selectedList. Selecting
     * clears selectedList before adding every bean, so it ends with exactly the cart's rows and no
     * duplicates; with an empty cart only the icon and flag change.
     */
    public final void actionSelect_All() {
        if (allSelected) {// 全选情况下点击
            binding.selectAllIv.setImageResource(R.mipmap.cs_checkbox_normal);
            allSelected = false;
            if (cartList != null && cartList.size() > 0) {
                for (int i = 0; i < cartList.size(); i++) {
                    ((OneShopMyCartListBean) cartList.get(i)).isCheck = false;
                }
                adapter.notifyDataSetChanged();
            }
            selectedList.clear();
        } else {// 未进行全选操作
            binding.selectAllIv.setImageResource(R.mipmap.cs_checkbox_checked);
            allSelected = true;
            if (cartList != null && cartList.size() > 0) {
                selectedList.clear();
                for (int i = 0; i < cartList.size(); i++) {
                    ((OneShopMyCartListBean) cartList.get(i)).isCheck = true;
                    selectedList.add(((OneShopMyCartListBean) cartList.get(i)));
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Drops the list and adapter references, then closes the activity; onBackPressed and onDestroy
     * call it, and so do the update reply and judgementUpdateCart when the step is 0.
     */
    public final void clearDate() {
        if (cartList != null) {
            cartList = null;
        }
        if (adapter != null) {
            adapter = null;
        }
        finish();
        System.gc();
    }

    /*
     * 加载购物车中的列表数据
     */
    public final void loadCartList() {
        // Sends the request only for a stored user with a non-empty id; otherwise no request goes
        // out and dispatchNetResponse is not reached from here.
        LoginBean usrHeldBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (usrHeldBean != null && !TextUtils.isEmpty(usrHeldBean.id)) {
            OneShoppingRequestHelper.getOneShoppingCartList(this, usrHeldBean.id);
        }
    }

    public final void changeEditMode() {
        // The visibility of the buy bar serves as the mode flag: if it is visible, the screen
        // enters edit mode; otherwise it leaves edit mode and the selection is reset.
        if (binding.buyRlayout.getVisibility() == View.VISIBLE) {// 编辑状态
            binding.deleteRlayout.setVisibility(View.VISIBLE);
            binding.buyRlayout.setVisibility(View.GONE);
            setRightTxt(getString(R.string.oneshopping_comple_btn));
            if (adapter != null) {
                adapter.setCheckMode(true);
            }
        } else {// 完成状态
            // 把所有控件全部初始化
            binding.deleteRlayout.setVisibility(View.GONE);
            binding.buyRlayout.setVisibility(View.VISIBLE);
            setRightTxt(getString(R.string.oneshopping_edit_btn));
            allSelected = false;
            if (adapter != null) {
                adapter.setCheckMode(false);
            }// 关闭CheckBox
            selectedList.clear();
            binding.selectAllIv.setImageResource(R.mipmap.cs_checkbox_normal);
            for (int i = 0; i < cartList.size(); i++) {
                ((OneShopMyCartListBean) cartList.get(i)).isCheck = false;
            }
        }
    }

    /**
     * 以执行动作参数来区分是去订单支付界面还是返回
     *
     * @param flag 返回时传入参数0,结算时传入参数1
     */
    public final void judgementUpdateCart(int flag) {
        // Example: a row with buy_count 2 and myCount 3 sets update, so the counts are sent first
        // and the close or checkout waits for the update reply; with no differences, the step runs
        // at once.
        boolean update = false;
        // Marks the coming update reply as coming from back or checkout rather than from a
        // pull-down.
        isRefreshing = false;
        if (cartList != null) {
            for (int i = 0; i < cartList.size(); i++) {
                OneShopMyCartListBean bean = (OneShopMyCartListBean) cartList.get(i);
                if (bean.myCount != bean.buy_count) {
                    update = true;
                    break;
                }
            }
        }
        // Stored before the request so the update branch of dispatchNetResponse knows which step
        // to finish.
        stepSign = flag;
        if (update) {
            updataCartNumber();
        } else {
            if (flag == 0) {
                clearDate();
            } else if (flag == 1) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("pay_data", (Serializable) cartList);
                showActivity(OneShoppingShopCartActivity.this, OneShoppingOrderPayActivity.class, bundle);
                finish();
            }
        }
    }

    /**
     * 更新夺宝中的购物车数量
     */
    public final void updataCartNumber() {
        // Sends the whole cartList, not only the rows whose counts changed.
        OneShoppingRequestHelper.updateOneYuanCartNumber(this, cartList);
    }

    /**
     * Sums myCount over all rows. Example: rows with 2 and 3 give "5" in accountCountTv, while
     * cartItem1 counts rows: "共2件商品". Nothing is updated when cartList is null.
     */
    public final void cartTtotal() {
        int allcount = 0;
        if (cartList != null) {
            for (int i = 0; i < cartList.size(); i++) {
                allcount = allcount + ((OneShopMyCartListBean) cartList.get(i)).myCount;
            }
            binding.accountCountTv.setText(String.valueOf(allcount));
            binding.cartItem1.setText("共" + cartList.size() + "件商品");
        }
    }

    /**
     * Shows a progress dialog on the UI thread, then issues the delete for selectedList from the
     * background; the dialog is dismissed in the delete branch of dispatchNetResponse.
     */
    public class DeleteCartTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            showProgressDialog("删除订单中,请稍等");
        }

        @Override
        public Void doInBackground(Void... params) {
            LoginBean usrHeldBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
            if (usrHeldBean != null && !TextUtils.isEmpty(usrHeldBean.id)) {
                OneShoppingRequestHelper.deleteOneYuanCart(OneShoppingShopCartActivity.this, usrHeldBean.id, selectedList);
            }
            return null;
        }

    }

    @Override
    public void setRootView() {
        binding = ShopCartBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle(getString(R.string.oneshop_shopcart_title_bar));
        setRightTxt(getString(R.string.oneshopping_edit_btn));
        // The edit button stays disabled until a non-empty cart has loaded.
        setRightEnable(false);
        setmOnLeftClickListener(new TitleLeftClickListener() {

            @Override
            public void onClick() {
                // The first tap clears isClickBtn so repeated taps send no second update; the
                // update reply sets it back to true.
                if (isClickBtn) {
                    isClickBtn = false;
                    judgementUpdateCart(0);
                }
            }
        });
        setmOnRightClickListener(new TitleRightClickListener() {

            @Override
            public void onClick(View view) {
                changeEditMode();
            }
        });
        // Hidden until the cart reply decides between the list and the empty view.
        binding.emptyLayout.setVisibility(View.GONE);
        binding.emptyLayout.setmNoDataClickCallBack(new LoadDataView.NoDataClickListener() {

            @Override
            public void onclick() {
                Intent intent = new Intent(OneShoppingShopCartActivity.this, OneShoppingMainActivity.class);
                // CLEAR_TOP returns to an existing main screen and removes the activities above
                // it, if it is already in the back stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });

        binding.accountMoneyName.setText(UploadPaths.getMoneyName());
        // cartList and the adapter must exist before loadCartList, because the reply fills this
        // same list.
        cartList = new ArrayList();
        adapter = new CartAdapter(this, cartList);
        binding.shopCartList.getRefreshableView().setAdapter(adapter);
        binding.shopCartList.setOnRefreshListener(this);
        showProgressDialog();
        loadCartList();
        adapter.setChangedListener(new CartAdapter.OnChangedListener() {

            @Override
            public void onChanged() {
                cartTtotal();
            }
        });
        // Created after the cart request is sent; the load branch of dispatchNetResponse
        // null-checks it anyway.
        selectedList = new ArrayList<>();
        adapter.setCheckListener(new CartAdapter.OnCheckListener() {

            @Override
            public void onItemChecked(int checkedItem, boolean isChecked) {
                if (cartList != null && cartList.size() > 0) {
                    if (isChecked) {
                        selectedList.add(((OneShopMyCartListBean) cartList.get(checkedItem)));
                    } else {
                        selectedList.remove(cartList.get(checkedItem));
                    }
                    // The non-zero check keeps an empty cart from showing as fully selected.
                    if (selectedList.size() == cartList.size() && selectedList.size() != 0) {
                        binding.selectAllIv.setImageResource(R.mipmap.cs_checkbox_checked);
                        allSelected = true;
                    } else {
                        if (allSelected) {
                            binding.selectAllIv.setImageResource(R.mipmap.cs_checkbox_normal);
                        }
                        allSelected = false;
                    }
                }

            }
        });

        // The activity's own onClick handles checkout, both select-all views and delete.
        binding.closeAnAccount.setOnClickListener(this);
        binding.selectAllTv.setOnClickListener(this);
        binding.selectAllIv.setOnClickListener(this);
        binding.deleteItemTv.setOnClickListener(this);
    }

    @Override
    public void dispatchNetResponse(String errorCode, int method, String errorMessage, Object returnObject) {
        switch (method) {
            // Reply to the cart load. It ends the dialog and the pull, and it drops any selection
            // because the rows are about to be replaced.
            case 5384:
                cancelProgressDialog();
                binding.shopCartList.onRefreshComplete();
                if (selectedList != null && selectedList.size() > 0) {
                    binding.selectAllIv.setImageResource(R.mipmap.cs_checkbox_normal);
                    selectedList.clear();
                    allSelected = false;
                }
                // Only when errorCode equals "500" is the list refilled. Copying buy_count into
                // myCount makes judgementUpdateCart see no pending changes. Any other code keeps
                // the old rows but still reaches cartTtotal.
                if (errorCode.equals("500")) {
                    List<OneShopMyCartListBean> tempList = (List<OneShopMyCartListBean>) returnObject;
                    if (cartList != null) {
                        cartList.clear();
                    }
                    if (tempList != null && cartList != null) {
                        binding.emptyLayout.setVisibility(View.GONE);
                        cartList.addAll(tempList);
                        for (int i = 0; i < cartList.size(); i++) {
                            OneShopMyCartListBean item = ((OneShopMyCartListBean) cartList.get(i));
                            item.myCount = item.buy_count;
                        }
                        adapter.notifyDataSetChanged();
                    }
                    if (cartList != null && cartList.size() != 0) {
                        binding.emptyLayout.setVisibility(View.GONE);
                        binding.bottomBarView.setVisibility(View.VISIBLE);
                        setRightEnable(true);
                    } else {
                        binding.emptyLayout.setVisibility(View.VISIBLE);
                        binding.emptyLayout.showNoDataDetail(R.mipmap.loadnodata_cart_icon, "购物车是空的~", null, "随便逛逛");// 没数据的时候显示
                        binding.bottomBarView.setVisibility(View.GONE);
                        setRightEnable(false);
                    }
                }
                cartTtotal();
                break;
            // Reply to the count update. When it came from a pull-down, a "500" reloads the cart
            // so the rows carry the new buy_count. When it came from back or checkout, the button
            // is re-enabled; any other code keeps the user on screen, while "500" runs the step
            // saved in stepSign.
            case 5394:
                if (isRefreshing) {
                    binding.shopCartList.onRefreshComplete();
                }
                if (errorCode.equals("500") && isRefreshing) {
                    loadCartList();
                }
                if (!isRefreshing) {

                    isClickBtn = true;
                    if (!errorCode.equals("500")) {
                        break;
                    }
                    if (stepSign == 0) {
                        clearDate();
                    } else if (stepSign == 1) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("pay_data", (Serializable) cartList);
                        showActivity(OneShoppingShopCartActivity.this, OneShoppingOrderPayActivity.class, bundle);
                        finish();
                    }

                }
                break;
            // Reply to the delete. On "500" the selected rows are removed locally, the totals are
            // recomputed, and the screen switches to the empty view if nothing is left.
            case 5385:
                cancelProgressDialog();
                if (errorCode.equals("500") && cartList != null) {
                    // 删除购物车成功,将当前数据源改变
                    cartList.removeAll(selectedList);
                    selectedList.clear();
                    adapter.notifyDataSetChanged();
                    cartTtotal();
                    if (cartList.size() == 0) {
                        binding.emptyLayout.setVisibility(View.VISIBLE);
                        binding.emptyLayout.showNoDataDetail(R.mipmap.loadnodata_cart_icon, "购物车是空的~", null, "随便逛逛");// 没数据的时候显示
                        binding.bottomBarView.setVisibility(View.GONE);
                        setRightEnable(false);
                    } else {
                        binding.emptyLayout.setVisibility(View.GONE);
                        binding.bottomBarView.setVisibility(View.VISIBLE);
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After clearDate, the loop clears the bitmap in each visible row's head image and tags it
        // with imgview_cancel set to true.
        clearDate();
        if (binding != null && binding.shopCartList != null) {
            for (int i = 0; i < binding.shopCartList.getRefreshableView().getChildCount(); i++) {
                View cartView = binding.shopCartList.getRefreshableView().getChildAt(i);
                ImageView img = (ImageView) cartView.findViewById(R.id.orecord_head_iv);
                if (img != null) {
                    img.setTag(R.id.imgview_cancel, true);
                    img.setImageBitmap(null);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called; the screen closes through clearDate's finish.
        judgementUpdateCart(0);
        clearDate();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.close_an_account) {// 结算
            if (isClickBtn) {
                isClickBtn = false;
                judgementUpdateCart(1);
            }
        } else if (v.getId() == R.id.select_all_tv || v.getId() == R.id.select_all_iv) {// 全选
            actionSelect_All();
        } else if (v.getId() == R.id.delete_item_tv) {// 删除
            // Deleting needs a selection. The confirmation dialog is four fifths of the screen
            // width, and only its confirm callback starts DeleteCartTask.
            if (selectedList != null && selectedList.size() > 0) {
                VoidCallback callback = new VoidCallback() {

                    @Override
                    public void onCallBack() {
                        DeleteCartTask task = new DeleteCartTask();
                        task.execute();
                    }

                };

                AlertDialogUtil.showSimpleMessageDialog(mContext, BaseApplication.screenWidth * 4 / 5, true, true, "购物车操作提示!", "是否删除" + selectedList.size() + "件宝贝?", "确定", "取消", -1, -1, callback, null);
            }
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.formatLastRefreshTime(mContext));
        // If any row's count changed, the counts are pushed first with isRefreshing set, and the
        // update reply then reloads; otherwise the cart reloads directly.
        for (int i = 0; i < cartList.size(); i++) {
            if (((OneShopMyCartListBean) cartList.get(i)).myCount != ((OneShopMyCartListBean) cartList.get(i)).buy_count) {
                isRefreshing = true;
                updataCartNumber();
                return;
            }
        }
        loadCartList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

}
