/*
 * Shows a red packet record as a header of totals, lucky counts and avatar above a paged list of
 * packets, either for the signed-in user or for a forum user passed in the intent. initWidget
 * resolves userId from the "where_come" and "where_data" extras or from the stored login bean. It
 * then builds the header and list in initHeader and sends the count request through
 * RedPacketHelper. dispatchNetResponse routes results by method code to bindMyGetData, which fills
 * the header and the first rows, or to appendList, which handles later pages. Both share the items
 * list and the page counter: they clear items while page is 0 and advance page only when a
 * response holds a full page of 30. initHeader must run before any result arrives, because both
 * handlers write into the header views and adapter it creates.
 */
package com.talsara.wodeshaoyang.activity.redpacke;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.forum.FourmUserInfoBean;
import com.talsara.wodeshaoyang.data.helper.RedPacketHelper;
import com.talsara.wodeshaoyang.data.home.AppAboutEntity;
import com.talsara.wodeshaoyang.data.red.MyRedpacketListItem;
import com.talsara.wodeshaoyang.data.red.RedPacketMyGetBean;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.callback.MenuItemCallback;
import app.util.AppHelper;
import util.AppInfo;
import app.util.AppToast;
import app.util.SkinTheme;
import app.util2.NavigationBarUtils;
import app.strings.Messages;
import app.image2.ImageLoader;
import app.adapter2.RedpacketListAdapter;
import app.popup.SharePopup;
import app.binding.MyRedpacketBinding;

import java.util.ArrayList;
import java.util.List;

public class MyRedPacketActivity extends BaseActivity {

    public TextView totalCountText, totalMoneyText, luckBestText, luckFastText, totalMoneyLabel;
    public ImageView headImage;

    public View headerView;
    public View numLayout;

    /**
     * Handed to the adapter in initHeader. bindMyGetData and appendList change this list in place
     * and then notify the list view.
     */
    public List items;
    /**
     * 0 表示从自己的我的里面进来
     * 1 表示从论坛点击他人抢到的红包进来
     */
    public int comeFrom = 0;

    /**
     * Zero-based page index sent with the list request. A value of 0 also marks the first load,
     * which clears items and uses the full-screen views for failures.
     */
    public int page = 0;
    public RedpacketListAdapter adapter;

    /**
     * Set only when comeFrom is 1, from the "where_data" extra.
     */
    public FourmUserInfoBean forumUserInfo;
    public LoginBean loginBean;
    /**
     * Last summary bound; getShareObj returns null while this is null.
     */
    public RedPacketMyGetBean myGetBean;
    /**
     * Whose packets are listed: the forum user's id when comeFrom is 1, otherwise the logged-in
     * user's id. It stays null if no one is logged in.
     */
    public String userId;

    public MyRedpacketBinding binding;



    private void initHeader() {
        headerView = LayoutInflater.from(mContext).inflate(R.layout.redpacket_item_my_redpacket, null);

        binding.autoRefreshLayout.setHeaderView(headerView);
        headImage = (ImageView) headerView.findViewById(R.id.my_redpacket_headimage);
        totalMoneyText = (TextView) headerView.findViewById(R.id.my_redpacket_total_money);
        totalMoneyLabel = (TextView) headerView.findViewById(R.id.my_redpacket_total_money_label);
        totalCountText = (TextView) headerView.findViewById(R.id.my_redpacket_count);
        luckBestText = (TextView) headerView.findViewById(R.id.my_redpacket_luckbest_tv);
        luckFastText = (TextView) headerView.findViewById(R.id.my_redpacket_luckfast_tv);
        numLayout = headerView.findViewById(R.id.num_ll);
        // Opened from the user's own screen with a login present, the avatar comes from the login
        // bean; otherwise it comes from the forum user. If neither is available, no image is
        // loaded.
        if (loginBean != null && comeFrom == 0) {
            ImageLoader.getInstance().loadImageAdaptive(headImage, loginBean.headimage);
        } else if (forumUserInfo != null) {
            ImageLoader.getInstance().loadImageAdaptive(headImage, forumUserInfo.headimage);
        }
        totalMoneyLabel.setText(AppInfo.getMoneyUnit());
        items = new ArrayList<>();
        adapter = new RedpacketListAdapter(mContext, items);

        binding.autoRefreshLayout.setItemSpacing(0);
        // Only end-of-list loading is enabled; reaching the end calls loadNextPage with the
        // current page.
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        binding.autoRefreshLayout.setAdapter(adapter);
        binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });

        adapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter stores the row position as the view's tag, and it is unboxed here as
                // an int index into items.
                int position = (int) v.getTag();

                // Rows whose cfg_id is "0" open nothing. Any other row opens the detail screen
                // with the row's id and this screen's userId.
                if (!"0".equals(((MyRedpacketListItem) items.get(position)).getCfg_id())) {
                    RedPacketGetDetailActivity.launcher(mContext, ((MyRedpacketListItem) items.get(position)).getId(), userId);
                }
            }
        });
    }

    // 分享弹出窗口
    private void showSharePopup(View view) {
        // The share list is built from getShareObj, so it gets null until a summary has been
        // bound.
        SharePopup sharePopup = new SharePopup((BaseActivity) mActivity, null,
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
     * Builds the share content only when both a summary and the app's about entity exist. The
     * count and money are read back from the header text, so they match what bindMyGetData last
     * wrote, e.g. the count text plus unit and the money "12.5" followed by the money unit.
     */
    private ShareObj getShareObj() {
        ShareObj shareObj = null;
        AppAboutEntity aboutEntity = BaseApplication.getInstance().getHomeResult().getAbout();
        String shareUrl = "";

        if (myGetBean != null && aboutEntity != null) {
            String money = totalMoneyText.getText().toString();
            String count = totalCountText.getText().toString();
            shareObj = new ShareObj();
            String logoUrl = aboutEntity.logoImageUrl;
            shareObj.setTitle("我在" + getString(R.string.app_name) + "的红包");
            shareObj.setContent("我在" + aboutEntity.name + "抢到了" + count + "红包,总金额: " + money + AppInfo.getMoneyUnit() + ".");
            shareObj.setImgUrl(logoUrl);
            shareObj.setShareType(8);
            shareUrl = myGetBean.shareUrl;
            shareObj.setShareUrl(shareUrl);
            shareObj.setShareId("0");
        }
        return shareObj;
    }

    private void share() {
        showSharePopup(binding.myRedpacketShare);
    }

    @Override
    public void initWidget() {
        super.initStatusBar();
        if(SkinTheme.getInstance().isTranslucentStatusBar()) {
            changStatusIconCollor(false);
            binding.redpacketDetailTitleLlStatus.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(mContext);
            binding.redpacketDetailTitleLlStatus.setVisibility(View.VISIBLE);
        } else {
            binding.redpacketDetailTitleLlStatus.setVisibility(View.GONE);
        }
        // Defaults to 0, the own-record path, when the extra is absent.
        comeFrom = getIntent().getIntExtra("where_come", 0);
        loginBean = (LoginBean) mUserPreference.get("APP_USER_KEY");
        if (comeFrom == 1) {
            forumUserInfo = (FourmUserInfoBean) getIntent().getSerializableExtra("where_data");
            userId = forumUserInfo.userid;
            // The logged-in id is converted to a string and compared with the forum user's id,
            // choosing "我" for the user's own record and "他" for anyone else's in the title
            // format.
            if (mAppcation.getLoginBean() != null && String.valueOf(mAppcation.getLoginBean().id).equals(forumUserInfo.userid)) {
                binding.redpacketNameTitleTv.setText(String.format(getResources().getString(R.string.forum_self_is_redpacket), "我"));
            } else {
                binding.redpacketNameTitleTv.setText(String.format(getResources().getString(R.string.forum_self_is_redpacket), "他"));
            }
        } else {
            if (loginBean != null) userId = loginBean.id;
        }
        // initHeader must come after userId and loginBean are set, because it reads them to pick
        // the avatar.
        initHeader();
        binding.loadDataView.showLoading();
        // The activity is passed as the helper's target; results are handled in
        // dispatchNetResponse under codes 5125 and 5126. The request is sent even when userId is
        // null.
        RedPacketHelper.getLuckyMoneyMyCount(this, userId);

        binding.myRedpacketTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyRedPacketActivity.this.finish();
            }
        });
        binding.myRedpacketShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
    }

    /**
     * Requests page number page for userId; page was advanced by the previous full response.
     */
    public void loadNextPage() {

        RedPacketHelper.getLuckyMoneyMyList(this, userId, page);
    }

    /**
     * Only a failed first load replaces the screen with the failure view. Failures on later pages
     * are shown by the list footer alone.
     */
    private void loadFailure() {
        if (page == 0) {
            binding.loadDataView.showFailure();
        }
    }

    /**
     * The summary bean fills the header and also carries the first list of rows in mylist. A null
     * bean shows the no-data view and marks loading failed.
     */
    public final void bindMyGetData(RedPacketMyGetBean bean) {
        if (bean != null) {
            myGetBean = bean;
            totalCountText.setText(bean.total_count + getString(R.string.public_number_unit));
            totalMoneyText.setText("" + bean.total_money);
            // Each lucky line is built as HTML from the label plus a tab, the count drawn in its
            // own colour, and the suffix "\t次", then parsed with Html.fromHtml.
            luckBestText.setText(Html.fromHtml(AppHelper.buildColoredTextWithSuffix(getResources().getString(R.string.red_packet_lucky_best) + "\t", "" + bean.total_lagest, "\t次", mContext.getResources().getColor(R.color.redpacket_luck_best))));
            luckFastText.setText(Html.fromHtml(AppHelper.buildColoredTextWithSuffix(getResources().getString(R.string.red_packet_lucky_fast) + "\t", "" + bean.total_earliest, "\t次", mContext.getResources().getColor(R.color.redpacket_luck_fast))));
            // A first-page response replaces the rows rather than adding to them.
            if (page == 0) {
                items.clear();
            }

            List<MyRedpacketListItem> list = bean.mylist;
            if (list != null && list.size() > 0) {
                items.addAll(list);
            } else {
                // An empty or missing list hides the number row and puts a no-data message in the
                // footer, sized to the screen height minus the header height. If the header has
                // not been laid out yet, its height reads 0 and the message fills the whole screen
                // height. Further loading is then disabled.
                numLayout.setVisibility(View.GONE);
                LoadDataView loadDataView = new LoadDataView(mContext, null);
                loadDataView.showNoDataMsg("您的红包空空如也,赶紧去抢!");
                loadDataView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, NavigationBarUtils.getScreenHeight(mContext) - headerView.getHeight()));
                binding.autoRefreshLayout.setFooterView(loadDataView);
                binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.DISABLED);
            }
            // With 30 or more rows, e.g. 30, page goes from 0 to 1 and the load status is reset,
            // so the next scroll to the end calls loadNextPage for page 1. With 12 rows, or none,
            // the list shows that there is no more data.
            if (list != null && list.size() >= 30) {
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

    /**
     * Adds later pages from the list request. Here only exactly 30 rows advance page, so 30
     * continues loading while 29 or 31 stops. A null list on the first page shows the no-data
     * view; on later pages it only shows that there is no more data.
     */
    public final void appendList(List list) {
        if (list != null) {
            if (page == 0) {
                items.clear();
            }
            if (list.size() > 0) {
                items.addAll(list);
            }
            if (list.size() == 30) {
                page++;
                binding.autoRefreshLayout.resetLoadStatus();
            } else {
                binding.autoRefreshLayout.showNoMoreData();
            }
            binding.autoRefreshLayout.notifyAdapterDataChanged();
        } else {
            if (page == 0) {
                binding.loadDataView.showNoData();

            } else {
                binding.autoRefreshLayout.showNoMoreData();
            }
        }
    }

    @Override
    public void dispatchNetResponse(String httpUrl, int method, String errorMsg, Object obj) {
        // Done before the switch so the loading indicator stops whatever the outcome.
        binding.autoRefreshLayout.finishLoading();
        switch (method) {
            case 5125:
                if ("500".equals(httpUrl)) {
                    // With httpUrl "500" the payload must be a RedPacketMyGetBean. Any other
                    // payload gives the no-data view.
                    if (obj != null && obj instanceof RedPacketMyGetBean) {
                        binding.loadDataView.hideAll();
                        bindMyGetData((RedPacketMyGetBean) obj);
                    } else {
                        binding.loadDataView.showNoData();
                        binding.autoRefreshLayout.showNoMoreData();
                    }
                } else {
                    if ("-1".equals(httpUrl)) {
                        AppToast.showShort(mActivity, Messages.networkError());
                        binding.loadDataView.showNoData();
                        binding.autoRefreshLayout.showLoadFailed();
                    } else {
                        // For httpUrl values other than "500" and "-1", the toast uses the payload
                        // when it can, with the generic load-failed message as fallback.
                        AppHelper.showToastOrFallback(mActivity, Messages.loadDataFailed(), obj);
                        binding.loadDataView.showNoData();
                        binding.autoRefreshLayout.showLoadFailed();
                    }
                }
                break;
            case 5126:
                if ("500".equals(httpUrl)) {
                    // With httpUrl "500" the payload must be a List. Otherwise the first page
                    // shows the no-data view, and later pages only end the loading.
                    if (obj != null && obj instanceof List) {
                        binding.loadDataView.hideAll();
                        appendList((List) obj);
                    } else {
                        if (page == 0) {
                            binding.loadDataView.showNoData();
                        } else {
                            binding.autoRefreshLayout.showNoMoreData();
                        }
                    }
                } else {
                    if ("-1".equals(httpUrl)) {
                        // loadFailure affects the screen only while page is 0, while the footer is
                        // always marked failed so the rows already loaded stay visible.
                        loadFailure();
                        binding.autoRefreshLayout.showLoadFailed();
                        AppToast.showShort(mActivity, Messages.networkError());
                    } else {
                        AppHelper.showToastOrFallback(mActivity, Messages.loadDataFailed(), obj);

                        loadFailure();
                        binding.autoRefreshLayout.showLoadFailed();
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
     * binding is assigned here and every other method reaches its views through it, so this must
     * run before initWidget.
     */
    @Override
    public void setRootView() {
        binding = MyRedpacketBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
