/*
 * Shows one red packet's detail: a list header with logo, title, counts and total money, and a
 * paged list of entries below it inside a pull-to-refresh list. initData reads the packet id and
 * user id from the launching intent. initWidget builds the header, footer and adapter, then calls
 * pullDown, which resets pageIndex and requests the detail through RedPacketHelper, while loadMore
 * requests further list pages. Both replies arrive in dispatchNetResponse, keyed by api 5123 for
 * the detail and 5124 for a page, and both end in setGetList, which fills the shared list and
 * moves pageIndex forward.
 */
package com.talsara.wodeshaoyang.activity.redpacke;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.WebViewActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.talsara.wodeshaoyang.activity.oneshopping.OneShoppingMainActivity;
import com.talsara.wodeshaoyang.activity.yellowpage.YellowPageDetailActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.helper.RedPacketHelper;
import com.talsara.wodeshaoyang.data.red.RedpacketDetailBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.adapter2.RedPacketDetailAdapter;
import callback.LoginCallback;
import app.callback.MenuItemCallback;
import config.AppConfig;
import app.binding.RedpacketNotGetDetailBinding;
import app.image2.ImageLoader;
import app.popup.SharePopup;
import app.strings.Messages;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.PriceFormatter;
import app.util.SkinTheme;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：红包详情
 */

public class RedPacketNotGetDetailActivity extends BaseActivity {
    /**
     * Created in setRootView, and every screen view is reached through it, so setRootView has to
     * run before initWidget touches any view.
     */
    public RedpacketNotGetDetailBinding binding;
    // 列表的头部
    public View headerView;
    /**
     * The header fields are looked up from headerView in initHeaderView and stay null until then;
     * fillDetailViews writes into them.
     */
    public ImageView logoImage;
    public TextView titleText;
    public TextView descriptionText;
    public TextView getCountText;
    public View getCountLayout;
    public View countLayout;
    public TextView notGetCountText;
    public TextView notGetCountLabel;
    public TextView sumMoneyText;
    public View sumMoneyLayout;
    public View hearRedLayout;

    /**
     * Set only by a detail reply that carries a RedpacketDetailBean; a later failed load leaves
     * the previous value. The link, shop and share actions read it.
     */
    public RedpacketDetailBean detailBean;

    public RedPacketDetailAdapter adapter;
    /**
     * The same list instance is handed to the adapter, and setGetList changes it in place before
     * notifying, so the reference must not be replaced.
     */
    public List list;
    public String redPacketId;
    public String userId;
    /**
     * Zero means the next reply replaces the rows instead of appending. loadMore sends the current
     * value, and setGetList increments it only after a full page.
     */
    public int pageIndex = 0;

    /**
     * With a translucent status bar, the status placeholder is sized to the status bar height so
     * the title bar is not drawn under the system icons; otherwise the placeholder is removed.
     */
    private void initHeaderView() {
        super.initStatusBar();
        SkinTheme skinTheme = SkinTheme.getInstance();
        if (skinTheme.isTranslucentStatusBar()) {
            changStatusIconCollor(false);
            binding.redpacketDetailTitleStatus.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(mContext);
            binding.redpacketDetailTitleStatus.setVisibility(View.VISIBLE);
        } else {
            binding.redpacketDetailTitleStatus.setVisibility(View.GONE);
        }

        headerView = LayoutInflater.from(this).inflate(R.layout.activity_redpacket_not_get_detail_header, null);
        // BOTH enables pull-down and load-more, which the listener below routes to pullDown and
        // loadMore.
        binding.autoRefreshLayout.setRefreshMode(com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout.RefreshMode.BOTH);
        binding.autoRefreshLayout.setHeaderView(headerView);
        binding.autoRefreshLayout.setItemSpacing(0);
        binding.autoRefreshLayout.getRecyclerView().setBackgroundColor(getResources().getColor(R.color.white));
        logoImage = headerView.findViewById(R.id.redpacket_detail_logo);
        titleText = headerView.findViewById(R.id.redpacket_detail_title);
        descriptionText = headerView.findViewById(R.id.redpacket_detail_description);
        getCountText = headerView.findViewById(R.id.redpacket_detail_get_count);
        getCountLayout = headerView.findViewById(R.id.redpacket_detail_get_count_ly);
        countLayout = headerView.findViewById(R.id.redpacket_detail_count_ly);
        notGetCountText = headerView.findViewById(R.id.redpacket_detail_not_get_count);
        notGetCountLabel = headerView.findViewById(R.id.redpacket_detail_not_get_count_label);
        sumMoneyText = headerView.findViewById(R.id.redpacket_detail_sum_money);
        sumMoneyLayout = headerView.findViewById(R.id.redpacket_detail_sum_money_ly);
        hearRedLayout = headerView.findViewById(R.id.hear_red_ll);
        View footerView = LayoutInflater.from(this).inflate(R.layout.activity_redpacket_not_get_detail_footer, null);
        binding.autoRefreshLayout.setFooterView(footerView);
        // Tapping the footer first goes through login, and MyRedPacketActivity opens only from the
        // onLogin callback.
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        showActivity(RedPacketNotGetDetailActivity.this, MyRedPacketActivity.class);
                    }
                });
            }
        });
        list = new ArrayList<>();
        adapter = new RedPacketDetailAdapter(mContext, list);
        binding.autoRefreshLayout.setAdapter(adapter);
        binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {
                RedPacketNotGetDetailActivity.this.pullDown();
            }

            @Override
            public void onLoadMore() {
                RedPacketNotGetDetailActivity.this.loadMore();
            }
        });
        // The loading view stays up until the first detail reply, which switches it to content or
        // error in dispatchNetResponse.
        binding.loadDataView.showLoading();
        pullDown();
    }

    /**
     * The detail bean also carries the first page of entries. Because pullDown has set pageIndex
     * to 0, setGetList replaces the old rows with them.
     */
    private void bindDetail() {
        if (detailBean != null) {
            fillDetailViews();
            setGetList(detailBean.getGetlist());
        } else {
            binding.loadDataView.showError();
            binding.autoRefreshLayout.onLoadFailed();
        }
    }

    private void fillDetailViews() {
        if (detailBean != null) {
            // luckymoney_hide is used as bit flags: 0x1 hides the count row, 0x2 hides the total,
            // and both hide the whole header block. For example, 2 keeps the counts and hides the
            // total, and 3 hides both and the block.
            adapter.setFlags(detailBean.getLuckymoney_hide());
            ImageLoader.getInstance().loadImageAdaptive(logoImage, detailBean.getLogo());
            titleText.setText(detailBean.getTitle());
            descriptionText.setText(detailBean.getDescription());
            sumMoneyText.setText(PriceFormatter.formatMoney(detailBean.getTotal_money()));
            getCountText.setText(detailBean.getActual_count() + getString(R.string.public_number_unit));
            // Not-taken count is total minus taken; for example, total 10 and taken 7 give 3.
            int notGetCount = Integer.valueOf(detailBean.getTotal_count()) - Integer.valueOf(detailBean.getActual_count());
            int buildCode = AppConfig.buildCode;
            // For these four build codes, a packet with nothing left shows the label "已领完" and
            // hides the number. Every other build shows "未领" with the computed count, even when it
            // is zero or below.
            if (buildCode == 176 || buildCode == 76 || buildCode == 792  || buildCode == 806) {//领完了，就不显示未领个数了
                if (notGetCount > 0) {
                    notGetCountLabel.setText("未领");
                    notGetCountLabel.setVisibility(View.VISIBLE);
                    notGetCountText.setText(notGetCount + getString(R.string.public_number_unit));
                } else {
                    notGetCountLabel.setText("已领完");
                    notGetCountText.setVisibility(View.GONE);
                }
            } else {
                notGetCountLabel.setText("未领");
                notGetCountText.setVisibility(View.VISIBLE);
                notGetCountText.setText(notGetCount + getString(R.string.public_number_unit));
            }
            if ((detailBean.getLuckymoney_hide() & 0x1) > 0) {
                countLayout.setVisibility(View.GONE);
            } else {
                countLayout.setVisibility(View.VISIBLE);
            }
            if ((detailBean.getLuckymoney_hide() & 0x2) > 0) {
                sumMoneyLayout.setVisibility(View.GONE);
            } else {
                sumMoneyLayout.setVisibility(View.VISIBLE);
            }
            if ((detailBean.getLuckymoney_hide() & 0x1) > 0 && (detailBean.getLuckymoney_hide() & 0x2) > 0) {
                hearRedLayout.setVisibility(View.GONE);
            } else {
                hearRedLayout.setVisibility(View.VISIBLE);
            }
            // The link button appears only when a url exists, matching the check in onClick.
            if (TextUtils.isEmpty(detailBean.getUrl())) {
                binding.redpacketDetailLink.setVisibility(View.GONE);
            } else {
                binding.redpacketDetailLink.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The popup's item callback returns false for every item. Its content comes from getShareObj,
     * and the popup is toggled against the given anchor view.
     */
    private void showShareMenu(View view) {
        SharePopup sharePopup = new SharePopup(this, null, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem menuItem, int currentIndex) {
                return false;
            }
        });
        ShareObj shareObj = getShareObj();
        sharePopup.showShareLists(shareObj);
        sharePopup.togglePopup(view);
    }

    /**
     * A null list is treated as a failed load and shows the error state. A page of 30 or more
     * entries counts as full: pageIndex advances and load-more stays on. A shorter page ends
     * paging. For example, a first page of 30 rows sets pageIndex to 1, loadMore then asks for
     * page 1, and a reply of 12 rows is appended, paging stops, and pageIndex stays 1. An empty
     * reply at pageIndex 0 clears the list.
     */
    private void setGetList(List getList) {
        if (getList != null) {
            if (pageIndex == 0) {
                list.clear();
            }
            if (getList.size() > 0) {
                list.addAll(getList);
            }
            if (getList.size() >= 30) {
                pageIndex++;
                binding.autoRefreshLayout.setHasMoreData();
            } else {
                binding.autoRefreshLayout.setNoMoreData();
            }
            binding.autoRefreshLayout.notifyDataSetChanged();
        } else {
            binding.loadDataView.showError();
            binding.autoRefreshLayout.onLoadFailed();
        }
    }

    @Override
    public void initData() {
        // A missing id falls back to "8". userid may stay null and is passed as it is to the
        // detail request.
        redPacketId = getIntent().getStringExtra("id");
        if (redPacketId == null) {
            redPacketId = "8";
        }
        userId = getIntent().getStringExtra("userid");

    }

    @Override
    public void initWidget() {
        initHeaderView();
        binding.redpacketDetailTitleBack.setOnClickListener(this);
        binding.redpacketDetailLink.setOnClickListener(this);
        binding.redpacketDetailShare.setOnClickListener(this);
        binding.redpacketDetailShop.setOnClickListener(this);
    }

    @Override
    public void setRootView() {
        binding = RedpacketNotGetDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    private void getData() {
        RedPacketHelper.getLuckyMomenyDetail(this, redPacketId, userId);
    }

    /**
     * pageIndex is reset before the request so the reply replaces the rows rather than appending
     * to them.
     */
    private void pullDown() {
        pageIndex = 0;
        getData();
    }

    /**
     * pageIndex only moves in setGetList, so after a failed page the next loadMore asks for the
     * same page again.
     */
    public void loadMore() {
        RedPacketHelper.getLuckyMomenyDetailList(this, redPacketId, pageIndex);
    }

    private void share() {
        showShareMenu(binding.redpacketDetailTitleLayout);
    }

    @Override
    public void dispatchNetResponse(String code, int api, String msg, Object data) {
        binding.autoRefreshLayout.finishRefreshing();
        switch (api) {
            case 5123: {
                if ("500".equals(code)) {
                    if (data != null && data instanceof RedpacketDetailBean) {
                        binding.loadDataView.showContent();
                        detailBean = (RedpacketDetailBean) data;
                        bindDetail();
                    } else {
                        binding.loadDataView.showError();
                        binding.autoRefreshLayout.onLoadFailed();
                    }
                } else if ("-1".equals(code)) {
                    binding.loadDataView.showError();
                    binding.autoRefreshLayout.onLoadFailed();
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {//error
                    AppHelper.showToastOrFallback(this, Messages.loadDataFailed(), data);
                    binding.loadDataView.showError();
                    binding.autoRefreshLayout.onLoadFailed();
                }
                break;
            }
            // For a page reply, data that is not a List ends paging rather than showing the error
            // view, and no branch of this case touches loadDataView, so the header stays visible.
            case 5124: {
                if ("500".equals(code)) {
                    if (data != null && data instanceof List) {
                        List redpacketGetListBean = (List) data;
                        setGetList(redpacketGetListBean);
                    } else {
                        binding.autoRefreshLayout.setNoMoreData();
                    }
                } else if ("-1".equals(code)) {
                    binding.autoRefreshLayout.onLoadFailed();
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {//error
                    AppHelper.showToastOrFallback(this, Messages.loadDataFailed(), data);
                    binding.autoRefreshLayout.onLoadFailed();
                }
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.redpacket_detail_title_back) {
            finish();
        } else if (viewId == R.id.redpacket_detail_link) {
            // The url check repeats the visibility rule in fillDetailViews, so nothing happens
            // before a detail has loaded.
            if (detailBean != null && !TextUtils.isEmpty(detailBean.getUrl())) {
                Bundle bundle = new Bundle();
                bundle.putString("uri_key", detailBean.getUrl());
                bundle.putString("name", detailBean.getTitle());
                showActivity(this, WebViewActivity.class, bundle);
            }
        } else if (viewId == R.id.redpacket_detail_share) {
            share();
        } else if (viewId == R.id.redpacket_detail_shop) {
            // company_type 1 opens a takeaway shop with the packet's product count, 2 opens the
            // yellow-page detail by shop_id, and any other value opens the e-business screen with
            // 1001 and the id as a string.
            if (detailBean != null && !TextUtils.isEmpty(detailBean.getCompany_id())) {
                if (detailBean.getCompany_type() == 1) {
                    TakeAwayOutShopBean outShopBean = new TakeAwayOutShopBean();
                    outShopBean.id = detailBean.getCompany_id();
                    outShopBean.prod_count = detailBean.getProd_count();
                    ActivityLauncher.startTakeAwayShop(mContext, outShopBean, outShopBean.prod_count, 0);
                } else if (detailBean.getCompany_type() == 2) {
                    Intent intent1 = new Intent(mContext, YellowPageDetailActivity.class);
                    intent1.putExtra("shop_id", detailBean.getCompany_id());
                    mActivity.startActivity(intent1);
                } else {
                    EbussinessCommonFragmentActivity.launcher(mContext, 1001, "" + detailBean.getCompany_id());
                }
            }
        }else if (viewId == R.id.redpacket_detail_to_one_shopping) {
            showActivity(this, OneShoppingMainActivity.class);
        }
    }

    /**
     * Returns null when no detail has loaded yet. The image falls back from share_pic to picture
     * when share_pic is empty, and an empty share text becomes "红包分享".
     */
    private ShareObj getShareObj() {
        ShareObj shareObj = null;
        if (detailBean != null) {
            shareObj = new ShareObj();
            String imgUrl = !TextUtils.isEmpty(detailBean.getShare_pic()) ? detailBean.getShare_pic() : detailBean.getPicture();
            String shareContent = TextTimeUtils.isEmptyOrNull(detailBean.getShare_txt()) ? "红包分享" : detailBean.getShare_txt();

            shareObj.setTitle(detailBean.getShare_title());
            shareObj.setContent(shareContent);
            shareObj.setImgUrl(imgUrl);
            shareObj.setShareType(801);
            shareObj.setShareUrl(detailBean.getShare_url());
            shareObj.setShareId(detailBean.getId());
        }
        return shareObj;
    }

    /**
     * NEW_TASK lets callers start this screen from a non-activity context. The extra keys "id" and
     * "userid" are the ones initData reads.
     */
    public static void launcher(final Context context, final String id, final String userId) {
        Intent intent = new Intent(context, RedPacketNotGetDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("id", id);
        intent.putExtra("userid", userId);
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
