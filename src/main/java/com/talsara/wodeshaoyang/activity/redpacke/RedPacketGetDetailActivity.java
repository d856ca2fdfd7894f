/*
 * Shows one red packet's detail: logo, title, description, the viewer's amount, count and sum
 * totals, and a paged list of the people who got it. It also offers share, link, shop and
 * one-yuan-shopping entries. launcher puts the "id" and "userid" extras that initData reads, and
 * initWidget calls initHeader, which builds the views and at once starts the first fetch through
 * pullDown. pullDown resets page to 0 and requests the detail. dispatchNetResponse stores the
 * returned RedpacketDetailBean in detail, and bindDetail fills the header and passes the bean's
 * first list to appendList; scrolling to the end asks for page number page. The link and shop
 * clicks do nothing and getShareObj returns null until detail is set.
 */
package com.talsara.wodeshaoyang.activity.redpacke;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import util.AppInfo;
import app.util.AppToast;
import app.util.SkinTheme;
import app.util.UploadPaths;
import app.util2.FormatUtils;
import app.util2.NavigationBarUtils;
import tools.StringUtils;
import config.AppConfig;
import app.strings.Messages;
import app.image2.ImageLoader;
import app.adapter2.RedPacketDetailAdapter;
import app.binding.RedPacketDetailBinding;
import app.popup.SharePopup;

import java.util.ArrayList;
import java.util.List;

public class RedPacketGetDetailActivity extends BaseActivity {

    public Animation titleAnimation;
    public ImageView logo;
    public TextView titleText, descriptionText, moneyText, currencyText;
    public LinearLayout moneyLayout;
    public TextView sumMoneyText;
    public TextView getCountText;
    public TextView notGetCountText;
    public TextView notGetCountLabel;
    public View sumMoneyLayout;
    public View getCountLayout;
    public View countLayout;
    public View hearLayout;
    /**
     * Zero-based list page; 0 makes appendList replace the rows instead of adding to them.
     */
    public int page = 0;
    public RedPacketDetailAdapter adapter;

    /**
     * Last detail bean received, replaced on each successful refresh.
     */
    public RedpacketDetailBean detail;
    /**
     * Packet id, used by both the detail and the list request.
     */
    public String id;
    public List items;
    public RedPacketDetailBinding binding;
    /**
     * Sent only with the detail request; the list request in loadNextPage uses id and page alone.
     */
    public String userId;
    public TextView toOneShoppingBtn;


    /**
     * Sets up the status bar spacer, the header and footer views, the adapter and the refresh
     * listeners. It ends by showing the loading view and sending the first request, before
     * initWidget attaches the retry and title-bar listeners.
     */
    private void initHeader() {
        super.initStatusBar();
        if(SkinTheme.getInstance().isTranslucentStatusBar()) {
            changStatusIconCollor(false);
            binding.redpacketDetailTitleLlStatus.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(mContext);
            binding.redpacketDetailTitleLlStatus.setVisibility(View.VISIBLE);
        } else {
            binding.redpacketDetailTitleLlStatus.setVisibility(View.GONE);
        }
        View headerView = LayoutInflater.from(this).inflate(R.layout.activity_redpacket_get_detail_header, null);
        binding.autoRefreshLayout.setHeaderView(headerView);
        // The list background is set to white behind the header and rows.
        binding.autoRefreshLayout.getRecyclerView().setBackgroundColor(getResources().getColor(R.color.white));
        toOneShoppingBtn = ((TextView) headerView.findViewById(R.id.redpacket_detail_to_one_shopping));
        toOneShoppingBtn.setOnClickListener(this);
        logo = (ImageView) headerView.findViewById(R.id.redpacket_detail_logo);
        titleText = (TextView) headerView.findViewById(R.id.redpacket_detail_title);
        descriptionText = (TextView) headerView.findViewById(R.id.redpacket_detail_description);
        moneyLayout = (LinearLayout) headerView.findViewById(R.id.redpacket_detail_money_ll);
        moneyText = (TextView) headerView.findViewById(R.id.redpacket_detail_money);
        currencyText = (TextView) headerView.findViewById(R.id.redpacket_tv);
        currencyText.setText(AppInfo.getMoneyUnit());
        getCountText = (TextView) headerView.findViewById(R.id.redpacket_detail_get_count);
        getCountLayout = headerView.findViewById(R.id.redpacket_detail_get_count_ly);
        countLayout = headerView.findViewById(R.id.redpacket_detail_count_ly);
        notGetCountText = (TextView) headerView.findViewById(R.id.redpacket_detail_not_get_count);
        notGetCountLabel = (TextView) headerView.findViewById(R.id.redpacket_detail_not_get_count_label);
        sumMoneyText = (TextView) headerView.findViewById(R.id.redpacket_detail_sum_money);
        sumMoneyLayout = headerView.findViewById(R.id.redpacket_detail_sum_money_ly);
        hearLayout = headerView.findViewById(R.id.hear_red_ll);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_redpacket_get_detail_footer, null);
        binding.autoRefreshLayout.setFooterView(view);
            // Tapping the footer goes through the login flow with a callback; once a login is
            // delivered, the user's own red packet screen opens.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoginActivity.loginWithListener(mContext, new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean loginBean) {
                            showActivity(RedPacketGetDetailActivity.this, MyRedPacketActivity.class);
                        }
                    });

                }
            });



        items = new ArrayList<>();
        adapter = new RedPacketDetailAdapter(mContext, items);

        // Both directions are live: pulling down refetches the detail from page 0, and reaching
        // the end loads the next list page.
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        binding.autoRefreshLayout.setItemSpacing(0);
        binding.autoRefreshLayout.setAdapter(adapter);
        binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });

        // The title animation is loaded, attached to the title view and started at once.
        titleAnimation = AnimationUtils.loadAnimation(this, R.anim.red_point_title);
        binding.redpacketPointTitle.setAnimation(titleAnimation);
        titleAnimation.start();
        //是否显示1元购入口
        if (UploadPaths.getOneyuanFlag() == 0) {
            toOneShoppingBtn.setVisibility(View.GONE);
        } else {
            toOneShoppingBtn.setVisibility(View.VISIBLE);
        }
        binding.loadDataView.showLoading();
        // The first fetch starts here, with page already 0 from pullDown.
        pullDown();
    }

    private void showSharePopup(View view) {
        SharePopup sharePopup = new SharePopup(this, null,
                new MenuItemCallback() {
                    @Override
                    public boolean onCallBack(OMenuItem item, int pos) {
                        return false;
                    }
                });

        sharePopup.showShareLists(getShareObj());
        sharePopup.togglePopup(view);
    }

    /**
     * Called only after detail has been assigned. The header is filled before the list is
     * appended, so the adapter's flags are set before the rows are notified.
     */
    private void bindDetail() {
        if (detail != null) {
            fillDetailViews();
            List list = detail.getGetlist();
            appendList(list);
        } else {
            binding.loadDataView.showNoData();
            binding.autoRefreshLayout.showLoadFailed();
        }
    }

    private void getData() {

        RedPacketHelper.getLuckyMomenyDetail(this, id, userId);
    }

    private void fillDetailViews() {

        if (detail != null) {

            // The hide flags go to the adapter before bindDetail appends and notifies the rows.
            adapter.setFlags(detail.getLuckymoney_hide());
            ImageLoader.getInstance().loadImageAdaptive(logo, detail.getLogo());
            titleText.setText(detail.getTitle());
            descriptionText.setText(detail.getDescription());
            // my_money is parsed with Float.valueOf, so a non-numeric string throws
            // NumberFormatException and a null throws NullPointerException.
            moneyText.setText(FormatUtils.formatPriceTwoDecimals(Float.valueOf(detail.getMy_money())));

            sumMoneyText.setText(detail.getTotal_money() + AppInfo.getMoneyUnit());
            getCountText.setText(detail.getActual_count() + getString(R.string.public_number_unit));
            // Unclaimed count is total minus claimed, e.g. total "10" and claimed "7" gives 3.
            // Both are parsed with Integer.valueOf, so a non-integer string throws.
            int notGetCount = Integer.valueOf(detail.getTotal_count()) - Integer.valueOf(detail.getActual_count());
            // 部分渠道特殊处理未领标签
            if ((AppConfig.buildCode == 176 || AppConfig.buildCode == 76
                    || AppConfig.buildCode == 792 || AppConfig.buildCode == 806)) {
                // In these builds a fully claimed packet, where notGetCount is 0 or less, shows
                // "已领完" and hides the count. All other builds always show "未领" with the number,
                // which can be 0 or negative.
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
            // luckymoney_hide is a bit mask: bit 1 hides the count row, bit 2 hides the sum row,
            // and both together hide the whole area. For example, 2 keeps the count row and the
            // area but hides the sum, and 3 hides everything.
            if ((detail.getLuckymoney_hide() & 1) > 0) {
                countLayout.setVisibility(View.GONE);
            } else {
                countLayout.setVisibility(View.VISIBLE);
            }
            if ((detail.getLuckymoney_hide() & 2) > 0) {
                sumMoneyLayout.setVisibility(View.GONE);
            } else {
                sumMoneyLayout.setVisibility(View.VISIBLE);
            }
            if ((detail.getLuckymoney_hide() & 1) > 0 && (detail.getLuckymoney_hide() & 2) > 0) {
                hearLayout.setVisibility(View.GONE);
            } else {
                hearLayout.setVisibility(View.VISIBLE);
            }

            // The link button appears only when there is a URL; onClick checks this again before
            // opening it.
            if (TextUtils.isEmpty(detail.getUrl())) {
                binding.redpacketDetailLink.setVisibility(View.GONE);
            } else {
                binding.redpacketDetailLink.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returns null without a detail. The image falls back from share_pic to picture, and the text
     * falls back to "红包分享" when share_txt is empty or null.
     */
    private ShareObj getShareObj() {
        ShareObj shareObj = null;
        if (detail != null) {
            shareObj = new ShareObj();
            String logoUrl = !TextUtils.isEmpty(detail.getShare_pic()) ? detail.getShare_pic() : detail.getPicture();
            String content = !StringUtils.isEmptyOrNull(detail.getShare_txt()) ? detail.getShare_txt() : "红包分享";
            shareObj.setTitle(detail.getShare_title());
            shareObj.setContent(content);
            shareObj.setImgUrl(logoUrl);
            shareObj.setShareType(801);
            shareObj.setShareUrl(detail.getShare_url());
            shareObj.setShareId(detail.getId());

        }
        return shareObj;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity. The extra
     * keys must match the ones initData reads.
     */
    public static void launcher(Context c, String id, String userId) {

        Intent i = new Intent(c, RedPacketGetDetailActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("id", id);
        i.putExtra("userid", userId);
        c.startActivity(i);
    }


    /**
     * Used by the failure view's retry; it does the same as a pull-down refresh.
     */
    private static void refreshFromActivity(RedPacketGetDetailActivity a) {

        a.pullDown();
    }

    /**
     * page is reset before the request so the response replaces the rows instead of adding to
     * them.
     */
    private void pullDown() {
        page = 0;
        getData();
    }

    private void share() {
        showSharePopup(binding.redpacketDetailShare);
    }

    /**
     * When the "id" extra is missing, a fixed fallback id is used. userId may stay null.
     */
    @Override
    public void initData() {
        id = getIntent().getStringExtra("id");
        if (id == null) {
            id = "8";
        }
        userId = getIntent().getStringExtra("userid");
    }

    @Override
    public void initWidget() {

        initHeader();

        // Retrying from the full-screen failure view refetches from page 0.
        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.OnRetryClickListener() {
            @Override
            public void onclick() {

                refreshFromActivity(RedPacketGetDetailActivity.this);
            }
        });
        binding.redpacketDetailTitleBack.setOnClickListener(RedPacketGetDetailActivity.this);
        binding.redpacketDetailLink.setOnClickListener(RedPacketGetDetailActivity.this);
        binding.redpacketDetailShare.setOnClickListener(RedPacketGetDetailActivity.this);
        binding.redpacketDetailShop.setOnClickListener(RedPacketGetDetailActivity.this);
    }
    @Override
    public void onClick(View v) {
        // This local id is the clicked view's id and hides the packet id field inside this method.
        int id = v.getId();
        if (id == R.id.redpacket_detail_title_back) {
            finish();
        } else if (id == R.id.redpacket_detail_link) {
            if (detail != null && !TextUtils.isEmpty(detail.getUrl())) {
                Bundle bundle = new Bundle();
                bundle.putString("uri_key", detail.getUrl());
                bundle.putString("name", detail.getTitle());
                showActivity(this, WebViewActivity.class, bundle);
            }
        } else if (id == R.id.redpacket_detail_share) {
            share();
        } else if (id == R.id.redpacket_detail_shop) {
            // The shop entry needs a company id. A company_type of 1 opens a takeaway shop with
            // prod_count, 2 opens the yellow-page detail, and any other value opens the e-business
            // screen with code 1001.
            if (detail == null || TextUtils.isEmpty(detail.getCompany_id())) {
                return;
            }
            if (detail.getCompany_type() == 1) {
                TakeAwayOutShopBean shopBean = new TakeAwayOutShopBean();
                shopBean.id = detail.getCompany_id();
                shopBean.prod_count = detail.getProd_count();
                ActivityLauncher.startTakeAwayShop(mContext, shopBean, shopBean.prod_count, 0);
            } else if (detail.getCompany_type() == 2) {
                Intent intent = new Intent(mContext, YellowPageDetailActivity.class);
                intent.putExtra("shop_id", detail.getCompany_id());
                mActivity.startActivity(intent);
            } else {
                EbussinessCommonFragmentActivity.launcher(mContext, 1001, detail.getCompany_id());
            }
        } else if (id == R.id.redpacket_detail_to_one_shopping) {
            showActivity(this, OneShoppingMainActivity.class);
        }
    }

    /**
     * Requests page number page of the claim list for this packet; page was advanced by the
     * previous full response.
     */
    public void loadNextPage() {
        RedPacketHelper.getLuckyMomenyDetailList(this, id, page);
    }

    /**
     * Rows from the detail bean and from later list pages both come through here. With 30 or more
     * rows, e.g. 45, page advances and loading stays open; fewer rows end it. A null list shows
     * the no-data view on any page.
     */
    public final void appendList(List list) {
        if (list != null) {
            if (page == 0) {
                items.clear();
            }
            if (list.size() > 0) {
                items.addAll(list);
            }
            if (list.size() >= 30) {
                page++;
                binding.autoRefreshLayout.resetLoadStatus();
            } else {
                binding.autoRefreshLayout.showNoMoreData();
            }
            binding.autoRefreshLayout.notifyAdapterDataChanged();
        } else {
            binding.loadDataView.showNoData();
            binding.autoRefreshLayout.showLoadFailed();
        }
    }

    @Override
    public void dispatchNetResponse(String httpUrl, int method, String errorMsg, Object obj) {
        // Any progress dialog and the list's loading indicator are closed before handling each
        // response.
        cancelProgressDialog();
        binding.autoRefreshLayout.finishLoading();
        switch (method) {
            case 5123:
                if ("500".equals(httpUrl)) {
                    // With httpUrl "500" the payload must be a RedpacketDetailBean. Anything else
                    // shows the no-data view.
                    if (obj != null && obj instanceof RedpacketDetailBean) {
                        binding.loadDataView.hideAll();
                        detail = (RedpacketDetailBean) obj;
                        bindDetail();
                    } else {
                        binding.loadDataView.showNoData();
                        binding.autoRefreshLayout.showLoadFailed();
                    }
                } else {
                    if ("-1".equals(httpUrl)) {
                        // A failed detail request shows the full-screen failure view, whose retry
                        // calls pullDown again.
                        binding.loadDataView.showFailure();
                        AppToast.showShort(mActivity, Messages.networkError());
                    } else {
                        binding.loadDataView.showFailure();
                        AppHelper.showToastOrFallback(mActivity, Messages.loadDataFailed(), obj);
                    }
                }
                break;
            case 5124:
                if ("500".equals(httpUrl)) {
                    // Later pages need a List payload. Failures here only mark the footer, so the
                    // header and loaded rows stay visible.
                    if (obj != null && obj instanceof List) {
                        appendList((List) obj);
                    } else {
                        binding.autoRefreshLayout.showNoMoreData();
                    }
                } else {
                    if ("-1".equals(httpUrl)) {
                        binding.autoRefreshLayout.showLoadFailed();
                        AppToast.showShort(mActivity, Messages.networkError());
                    } else {
                        binding.autoRefreshLayout.showLoadFailed();
                        AppHelper.showToastOrFallback(mActivity, Messages.loadDataFailed(), obj);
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
    }

    /**
     * binding is assigned here and all other methods reach their views through it, so this must
     * run before initWidget.
     */
    @Override
    public void setRootView() {
        binding = RedPacketDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

    }
}
