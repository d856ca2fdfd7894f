/*
 * Shows one membership level's products in a two-column grid, with the level's name, price,
 * validity and usage text, and gates product taps on login and membership status. onAttach reads
 * the level bean from the arguments and seeds prods and the duplicate-checking prodIds from its
 * embedded products. page starts at 1, so the first getMoreData call requests page 1, while
 * pullDown restarts from 0. initView builds the grid and header from the bean, and
 * dispatchNetResponse passes fetched pages to setData. Login and payment go through the host
 * activity, which must be given via setHostActivity before the user taps anything.
 */
package app.cybevel;

import app.ebusiness.ProductListAdapter4;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessProdDetailsActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.galvolio.EbussinessGalvoLioActivity;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdListBean;
import com.talsara.wodeshaoyang.data.ebusiness.galvolio.EbGalvoLioBean;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;

import app.binding.SuperSectionBinding;
import app.callback.VoidCallback;
import app.checkout.CouponHelper;
import app.dialog.DialogUtils;
import app.strings.Messages;
import app.util.AppToast;
import app.util.DialogHelper;
import app.util2.NavigationBarUtils;

import app.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class GalvoLioFragment  extends BaseBindingFragment{

    private SuperSectionBinding binding;
    /**
     * Ids of products already in prods. setData checks it to skip duplicates across pages.
     */
    private List prodIds;
    private List prods;
    private ProductListAdapter4 adapter;
    private int page;
    private EbussinessGalvoLioActivity hostActivity;
    private int itemPadding = 0;
    private EbGalvoLioBean galvoLio;
    private Dialog dialog;
    private LoginBean loginUser;
    /**
     * When true, the next time the fragment becomes visible it reloads from page 0.
     * setUserVisibleHint clears the flag first, so that reload runs once.
     */
    private boolean pendingLoad;

    private void getDataThread() {
        // Sends an empty user id when no one is logged in and the level id as a string. The reply
        // comes back through dispatchNetResponse under module 1310722.
        EbussinessHelper.getEbussinessSuperProds(this,loginUser==null?"":loginUser.id,String.valueOf(galvoLio.id),page);
    }
    private void initView(View view) {
        itemPadding = NavigationBarUtils.dpToPx(mContext, 10.0F);
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        // The adapter wraps prods itself, so setData's changes to that list show after
        // notifyDataSetChanged.
        adapter = new ProductListAdapter4(mContext, 0, prods);
        adapter.changeMode(0);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext,2);
        binding.prodLayout.setLayoutManager(layoutManager);
        binding.prodLayout.setPadding(0,itemPadding,0,0);
        binding.prodLayout.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Checks run in order: login first, then membership status, then the monthly
                // count, and only then is the product opened.
                if(loginUser==null){
                    hostActivity.login();
                    return;
                }
                // Statuses 0 and 2 both block the purchase and offer membership payment, each with
                // its own message. Any other status goes on to the monthly-count check.
                if(galvoLio.super_status==0||galvoLio.super_status==2){
                    String msg = "";
                    if(galvoLio.super_status==0){
                        msg = "您还不是超级会员，不能购买当前商品，是否现在购买超级会员？";
                    } else if(galvoLio.super_status==2){
                        msg = "您的超级会员已过期，不能购买当前商品，是否现在购买超级会员？";
                    }
                    dialog = DialogHelper.Dialogs.showCustomDialog(
                            mContext,
                            "温馨提示",
                            msg,
                            "去购买",
                            "取消",
                            new VoidCallback() {
                                @Override
                                public void onCallBack() {
                                    hostActivity.checkAndPay(galvoLio.id);
                                }
                            },
                            new VoidCallback() {
                                @Override
                                public void onCallBack() {
                                    // dialog was assigned from showCustomDialog before this
                                    // callback can run, so it refers to the dialog being shown.
                                    dialog.dismiss();
                                }
                            }
                    );
                } else {
                    // A count of zero or less blocks the purchase with a notice. Otherwise the
                    // product at the tapped position opens with the level id.
                    if (galvoLio.super_cnt <= 0) {
                        DialogUtils.showNonCancelableDialog(mContext, "温馨提示", "我知道了", "您本月已经没有购买次数了,请下个月再来吧！", null);
                        return;
                    } else {
                        EBussinessProdDetailsActivity.startWithGalvoLio(mContext, ((EbProdListBean) prods.get(position)).id, galvoLio.id);
                        return;
                    }
                }
            }
        });



        binding.levelNameTv.setText(galvoLio.lv_name);
        // The open button's background uses the same blocking statuses, 0 and 2, as the tap
        // handler.
        if(galvoLio.super_status==0||galvoLio.super_status==2){
            binding.levelOpenTv.setBackground(mContext.getDrawable(R.drawable.bg_ecom_super_vip_open));
        } else{
            binding.levelOpenTv.setBackground(mContext.getDrawable(R.drawable.bg_ecom_super_vip_opened));
        }
        binding.rights1Tv.setText("会员购物\n月"+galvoLio.use_count+"次");

        String validTime = "会员有效期："+galvoLio.new_time;
        // Status 1 replaces the expiry text with the remaining monthly count.
        if(galvoLio.super_status==1){
            validTime = "本月可使用次数："+galvoLio.super_cnt+"次";
        }
        binding.validTimeTv.setText(validTime);

        // Only for status 0 with a lower first price are both prices shown, the regular one struck
        // through. For example, price 99.0 and first_price 49.0 show 49 plus a crossed-out 99.
        // Otherwise only the regular price is shown, in firstPriceTv.
        if(galvoLio.super_status==0 && galvoLio.first_price<galvoLio.price){
            binding.priceTv.setVisibility(View.VISIBLE);
            binding.priceTv.setText(CouponHelper.trimDecimal(String.valueOf(galvoLio.price)));
            binding.firstPriceTv.setText(CouponHelper.trimDecimal(String.valueOf((galvoLio.first_price))));
            binding.priceTv.setPaintFlags(binding.priceTv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else{
            binding.firstPriceTv.setText(CouponHelper.trimDecimal(String.valueOf((galvoLio.price))));
            binding.priceTv.setVisibility(View.GONE);
        }


        loadSuccess();
        // Fewer than 10 seeded products means no further page, so the footer is set to state 2.
        // getMoreData treats that state as "don't request".
        if(prods==null||prods.size()<10){
            adapter.setFooterState(2);
        }

        binding.levelOpenTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(loginUser == null){
                    hostActivity.login();
                    return;
                }
                // Status 1 already has membership, so the button does nothing.
                if(galvoLio.super_status==1) return;
                hostActivity.checkAndPay(galvoLio.id);
            }
        });

        String tip = "开通后每月可购买"+galvoLio.use_count+"次会员商品，可购买的商品以最新展示为准。开通会员后立即生效购买商品规则按自然月计算。";
        binding.rightsTipTv.setText(tip);

        binding.prodLayout.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisiblePosition;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);



            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                GridLayoutManager layoutTemp =   (GridLayoutManager) recyclerView.getLayoutManager();

                lastVisiblePosition = layoutTemp.findLastVisibleItemPosition();

            }
        });
    }

    private void pullDown() {
        page = 0;
        getDataThread();
    }

    private void setData(List list) {
        // Page 0 replaces both lists and later pages append to them.
        if (page == 0) {
            prods.clear();
            prodIds.clear();
        }
        if (list != null) {
            if (list.size() > 0) {
                int size = list.size();
                EbProdListBean bean;
                for (int i = 0; i < size; i++) {
                    bean = (EbProdListBean) list.get(i);
                    // Skips products whose id is already listed, so overlapping pages don't add
                    // duplicate rows.
                    if (prodIds.contains(bean.id)) {
                        continue;
                    }
                    prodIds.add(bean.id);
                    prods.add(bean);
                }
            } else if (page == 0) {
                loadNodata();
            }

            // The raw list size decides paging, with duplicates included. For example, 10 items
            // advance page and set footer state 0, which lets getMoreData request again. Fewer
            // items set state 2 and stop it.
            if (list.size() >= 10) {
                page++;
                adapter.setFooterState(0);
            } else {
                adapter.setFooterState(2);
            }
        } else {
            if (page == 0) {
                loadNodata();
            } else {
                adapter.setFooterState(2);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        loading();
        pullDown();
    }

    @Override
    public void dispatchNetResponse(String url, int module, String message, Object result) {
        super.dispatchNetResponse(url, module, message, result);
        cancelProgressDialog();
        loadSuccess();
        // Only responses for the product-list module are handled here.
        if (module == 1310722) {
            if ("500".equals(url)) {
                if (result != null && result instanceof List) {
                    setData((List) result);
                } else {
                    // A non-list success on a later page leaves the footer and page unchanged.
                    if (page == 0) {
                        loadNodata();
                    }
                }
            } else if ("-1".equals(url)) {
                AppToast.showShort(mActivity, Messages.networkError());
                loadFailure(page);
            } else {
                // A failed first page shows the result's text in the empty view when there is one.
                if (page == 0) {
                    if (result != null)
                        loadNodata(result.toString());
                    else
                        loadNodata();
                } else {
                    loadFailure(this.page);
                }
            }
        }
    }

    public void getMoreData() {
        if (adapter != null) {
            // Footer states 1 and 2 suppress the request. setData sets 2 when no more pages exist.
            if (adapter.getFooterState() != 1 && adapter.getFooterState() != 2) {
                getDataThread();
            }
        }
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SuperSectionBinding.inflate(inflater,container,false);
        initView(binding.getRootView());
        return binding.getRootView();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            if(pendingLoad){
                pendingLoad = false;
                loading();
                pullDown();
            }
        }
    }

    public void setHostActivity(EbussinessGalvoLioActivity hostActivity) {
        this.hostActivity = hostActivity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Requires arguments holding the level under "galvoLioBean". Without that entry galvoLio
        // is null and the next line throws.
        galvoLio = (EbGalvoLioBean) getArguments().getSerializable("galvoLioBean");
        // When non-empty, prods is the same list as galvoLio.prods, so later adds and clears
        // change it too.
        prods = galvoLio.prods;
        // A missing or empty list is replaced by a new list that is not tied to the bean.
        if(prods==null || prods.size()==0) prods = new ArrayList<>();
        page = 1;
        prodIds = new ArrayList<String>();
        // Seeds prodIds from the bundled products so setData skips them when later pages repeat
        // them.
        if (prods.size() > 0) {
            int size = prods.size();
            EbProdListBean detailBean;
            for (int i = 0; i < size; i++) {
                detailBean = (EbProdListBean) prods.get(i);
                prodIds.add(detailBean.id);
            }
        }
    }
}
