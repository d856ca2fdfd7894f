/*
 * Shows one second-hand listing, fetched by the id in the "intent.detailId" extra. initViews shows
 * the loading state and sends the first request, and each pull-down or pull-up sends it again.
 * Every reply arrives in dispatchNetResponse, keyed by a method code. A detail reply stores the
 * bean in `detail`, and fillDetail then fills the views. Click handlers and the share popup read
 * `detail`, and the collection replies update its collect_flag, so the next tap on collection
 * sends the opposite request.
 */
package com.talsara.wodeshaoyang.activity.usedinfo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.viewpager.widget.ViewPager;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.ReportActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.helper.CommonRequestHelper;
import com.talsara.wodeshaoyang.data.helper.MineRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.helper.UsedRequestHelper;
import com.talsara.wodeshaoyang.data.used.UsedDetailBean;
import com.talsara.wodeshaoyang.enums.ReportFromType;
import com.talsara.wodeshaoyang.utils.DateUtils;

import app.adapter.AdPagerAdapter;
import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.callback.VoidCallback;
import app.chat3.ChatManager;
import config.AppConfig;
import app.binding.UsedDetailBinding;
import app.image2.ImageLoader;
import app.popup.SharePopup;
import app.strings.Messages;
import app.strings.PublishMessages;
import app.util2.FormatUtils;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DialogHelper;
import util.MenuItemFactory;
import app.util.PriceFormatter;
import app.util.SkinTheme;
import app.util.UploadPaths;

import java.util.ArrayList;
import java.util.List;

public class UsedDetailActivity extends BaseTitleBarActivity2 {
    /**
     * Created in setRootView; every view access in this class goes through it, so it must exist
     * before any other method here touches a view.
     */
    public UsedDetailBinding binding;

    public ImageLoader sharedManager = ImageLoader.getInstance();

    /**
     * Sent with every detail request and passed to the report screen; it is null if the extra is
     * missing.
     */
    public String detailId;
    public int categoryId;
    /**
     * Null until a successful detail reply; most handlers check it before using it.
     */
    public UsedDetailBean detail;

    /**
     * Position of the visible image page, kept in step by both the page listener and the arrow
     * button.
     */
    public int imageIndex;
    public ScrollView scrollView;

    /**
     * Replaced on each login callback; its id goes with every collection request.
     */
    public LoginBean loginUser;

    public boolean expanded = false;   //标记是否展开所有内容

    /**
     * Set by onMessageNumberLisener and shown as the badge on the second menu item each time the
     * popup is built.
     */
    public int msgNumber = 0;  //消息数量

    @Override
    public void setRootView() {
        binding = UsedDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initData() {
        detailId = getIntent().getStringExtra("intent.detailId");
    }

    @Override
    public void initWidget() {
        initTitleBar();
        initViews();
        // All these clicks are routed to onClick and told apart by view id.
        binding.usedDetailImgArrow.setOnClickListener(this);
        binding.usedDetailCollectionLl.setOnClickListener(this);
        binding.usedDetailShowAll.setOnClickListener(this);
        binding.usedDetailOnlineService.setOnClickListener(this);
        binding.usedDetailCallLl.setOnClickListener(this);
        binding.usedDetailReport.setOnClickListener(this);
    }

    private void initViews() {
        // The loading state stays until dispatchNetResponse calls loadSuccess, which it does for
        // any reply, success or not.
        loading();
        requestDetail();
        int mScreenWidth = NavigationBarUtils.getScreenWidth(mContext);
        // Keeps a 640:440 box, so a 1080 px screen gives 1080 * 440 / 640 = 742 px, with integer
        // division dropping the .5.
        int mScreenHeight = mScreenWidth * 440 / 640; // 同时保持原图的宽高比例
        binding.usedDetailImageRl.setLayoutParams(new LinearLayout.LayoutParams(mScreenWidth, mScreenHeight));
        binding.usedDetailImgIndexLl.setAlpha(0.7f);
        binding.usedDetailViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                imageIndex = arg0;
                // The counter is 1-based, so page 0 shows "1".
                binding.usedDetailCurrentPic.setText(String.valueOf(arg0 + 1));
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        // The inner ScrollView, which fillDetail scrolls back to the top after each reload.
        scrollView = binding.usedDetailScrollview.getRefreshableView();
        binding.usedDetailScrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                String label = DateUtils.getRefreshTime(mContext);
                // 更新下拉标签
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                requestDetail();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-up does not load more items; it reloads the same detail, just like
                // pull-down.
                requestDetail();
            }
        });

    }

    private void fillDetail() {
        // Does nothing when no detail has been received.
        if (detail != null) {
            setupImages();
            binding.usedDetailTitle.setText(detail.getTitle());
            // The price is either the negotiable label itself or a number string. Any other value
            // fails in Float.valueOf with NumberFormatException.
            if (detail.getPrice().equals(PublishMessages.negotiableLabel())) {
                binding.usedDetailPrice.setText(PublishMessages.negotiableLabel());
            } else {
                binding.usedDetailPrice.setText(PriceFormatter.formatPrice(FormatUtils.formatDecimal(Float.valueOf(detail.getPrice()))));
            }
            binding.usedDetailCreateTime.setText(DateUtils.reformatDate(detail.getCreation_time(), DateUtils.DateStyle.YYYY_MM_D));
            binding.usedDetailReadCount.setText(detail.getReadcount() + "人浏览");
            // For example, old "9" is shown as "9成新".
            binding.usedDetailNewOrOld.setText(getOldLevel() + "成新");
            binding.usedDetailDistrict.setText(detail.getDistrict());
            binding.usedDetailType.setText(detail.getParent_name() + "/" + detail.getType_name());
            binding.usedDetailLinkMan.setText(detail.getLink_man());
            binding.usedDetailMobile.setText(detail.getMobile());
            binding.usedDetailDescription.setText(detail.getDescription());

            // The line count is only known after layout, so the check is posted. With more than 6
            // lines the text is cut to 6 and the show-all button appears; otherwise the button
            // keeps its layout visibility.
            binding.usedDetailDescription.post(new Runnable() {
                @Override
                public void run() {
                    if (binding.usedDetailDescription.getLineCount() > 6) {
                        binding.usedDetailDescription.setMaxLines(6);
                        binding.usedDetailShowAll.setVisibility(View.VISIBLE);
                    }
                }
            });


            // The identity string is parsed as an int. 0 shows usedDetailFromPerson, and any other
            // value shows usedDetailFromMiddle.
            if (Integer.valueOf(detail.getIdentity()) == 0) {
                binding.usedDetailFromPerson.setVisibility(View.VISIBLE);
            } else {
                binding.usedDetailFromMiddle.setVisibility(View.VISIBLE);
            }
            // Only "1" changes the label; other values leave the layout text.
            if (detail.getCollect_flag().equals("1")) {
                binding.usedDetailCollectionTv.setText(getString(R.string.collected_str));
            }
            scrollView.scrollTo(0, 0);
            // Online service is hidden when the app is outdated or icpFlag is at least 1.
            // Otherwise it is hidden when chatFlag is 0 or the seller has no hxuname. This method
            // never makes it visible again.
            if (UploadPaths.isAppOutdated() || (BaseApplication.getInstance().getHomeResult().getAbout().getIcpFlag() >= 1)) {
                binding.usedDetailOnlineService.setVisibility(View.GONE);
            } else {
                if (BaseApplication.getInstance().getHomeResult().getAbout().getChatFlag() == 0
                        || TextTimeUtils.isEmptyOrNull(detail.getHxuname())) {
                    binding.usedDetailOnlineService.setVisibility(View.GONE);
                }
            }
        }
    }

    private void setupImages() {
        // With no images, the whole image area is hidden and the arrow has nothing to page
        // through.
        if (detail.getImages() != null && detail.getImages().size() > 0) {
            int mSumPicCount = detail.getImages().size();
            binding.usedDetailCurrentPic.setText("1");
            binding.usedDetailSumPic.setText(mSumPicCount + "");

            // Resetting the counter to "1" and imageIndex to 0 lets the arrow start from the first
            // page after each reload.
            String[] mImgArray = detail.getImages().toArray(new String[mSumPicCount]);
            AdPagerAdapter mAdPagerAdapter = new AdPagerAdapter(getSupportFragmentManager(), mImgArray);
            binding.usedDetailViewpager.setAdapter(mAdPagerAdapter);
            imageIndex = 0;
        } else {
            binding.usedDetailImageRl.setVisibility(View.GONE);
        }

    }

    private ShareObj getShareObj() {
        ShareObj shareObj = null;
        // Returns null while the detail is not loaded, and the popup receives that null.
        if (detail != null) {
            shareObj = new ShareObj();
            String imageUrl = null;
            // Picks the share image in this order: small_image, then the first listing image, then
            // null.
            if (!TextTimeUtils.isEmptyOrNull(detail.getSmall_image())) {
                imageUrl = detail.getSmall_image();
            } else if (detail.getImages() != null && !detail.getImages().isEmpty()) {
                imageUrl = detail.getImages().get(0);
            }
            shareObj.setTitle(detail.getTitle());
            shareObj.setContent(detail.getDescription());
            shareObj.setImgUrl(imageUrl);
            shareObj.setShareType(7);
            shareObj.setShareId(String.valueOf(detail.getId()));
            shareObj.setShareUrl(detail.getShare_url());
        }
        return shareObj;
    }

    private void initTitleBar() {
        // Build code 479 uses its own title string.
        if (AppConfig.buildCode == 479) {
            setTitle(getString(R.string.used_detail_title_479));
        } else {
            setTitle(getString(R.string.used_detail_title));
        }
        setRightIcon(SkinTheme.getInstance().getThemeIcon6());
        setmOnRightClickListener(new TitleRightClickListener() {

            @Override
            public void onClick(View v) {
                showMoreItem(v);
            }
        });
    }

    private void showMoreItem(View v) {
        List<OMenuItem> items = new ArrayList<OMenuItem>();
        items.add(MenuItemFactory.createMenuItem(1002));
        // Each popup is built fresh, so the second item always carries the current msgNumber.
        OMenuItem menuItem = MenuItemFactory.createMenuItem(1003);
        menuItem.setMsgNumber(msgNumber);
        items.add(menuItem);
        SharePopup popup = new SharePopup(UsedDetailActivity.this, items, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem item, int position) {
                // Returns false for every item.
                return false;
            }
        });
        popup.showShareLists(getShareObj());
        popup.togglePopup(v);
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // Retry after a load failure just sends the detail request again.
        requestDetail();
    }


    public final String getOldLevel() {
        return detail.getOld();
    }

    /**
     * The result comes back asynchronously through dispatchNetResponse with method 589826.
     */
    public final void requestDetail() {
        // 请求详情
        UsedRequestHelper.getUsedDetail(UsedDetailActivity.this, detailId, categoryId);
    }

    @Override
    public void dispatchNetResponse(String flag, int method, String message, Object params) {
        // Progress, loading and refresh spinners are all stopped before the method switch, so
        // failed replies stop them too.
        cancelProgressDialog();
        loadSuccess();
        binding.usedDetailScrollview.onRefreshComplete();
        switch (method) {
            case 589826: { // 详情
                // "500" marks success in these replies; in the collection cases "-1" means a
                // network error.
                if ("500".equals(flag)) {
                    // A success reply without a UsedDetailBean is shown as no data.
                    if (params != null && params instanceof UsedDetailBean) {
                        this.detail = (UsedDetailBean) params;
                        fillDetail();
                    } else {
                        loadNoData();
                    }
                } else {
                    loadFailure();
                }
            }
            break;
            case 1794:
                cancelProgressDialog();

                if ("500".equals(flag)) {
                    AppToast.showShort(mContext, Messages.cancelCollectSuccess());
                    if (detail != null) {
                        // Clearing the flag makes the next tap on collection send an add request
                        // instead of a delete.
                        detail.setCollect_flag("0");
                        binding.usedDetailCollectionTv.setText("收藏");
                    }
                } else if ("-1".equals(flag)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), params);
                }
                break;

            case 1795:
                if ("500".equals(flag)) {
                    AppToast.showShort(mContext, Messages.collectSuccess());
                    if (detail != null) {
                        // Setting "1" makes the next tap on collection send a delete request.
                        detail.setCollect_flag("1");
                        binding.usedDetailCollectionTv.setText(getString(R.string.collected_str));
                    }
                } else if ("-1".equals(flag)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), params);
                }
                break;

            default:
                break;
        }
    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.used_detail_img_arrow) {
            if (detail != null) {
                // The index wraps around: with 3 images, imageIndex 2 becomes 3 % 3 = 0 and the
                // first page shows. The page listener then sets imageIndex again.
                binding.usedDetailViewpager.setCurrentItem((++imageIndex) % detail.getImages().size());
            }
        } else if (i == R.id.used_detail_collection_ll) {
            // Login runs first. The callback then deletes the collection when collect_flag is "1",
            // otherwise it adds one, and sends nothing if no detail is loaded.
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    loginUser = loginBean;
                    if (detail != null && detail.getCollect_flag().equals("1")) {
                        MineRemoteRequestHelper.deteteCollectData(UsedDetailActivity.this, 7, "" + detail.getId(), loginUser.id);
                    } else if (detail != null) {
                        CommonRequestHelper.collection(UsedDetailActivity.this, Integer.valueOf(detail.getId()), 7, loginUser.id);
                    }
                }
            });
        } else if (i == R.id.used_detail_show_all) {
            // Switches the description between 6 lines and unlimited lines, and swaps the button
            // text to match.
            if (expanded) {
                expanded = false;
                binding.usedDetailDescription.setMaxLines(6);
                binding.usedDetailShowAll.setText("展示更多");
            } else {
                expanded = true;
                binding.usedDetailDescription.setMaxLines(Integer.MAX_VALUE);
                binding.usedDetailShowAll.setText("收起更多");
            }
        } else if (i == R.id.used_detail_online_service) {
            if (detail != null) {
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        loginUser = loginBean;
                        if (!TextTimeUtils.isEmptyOrNull(detail.getHxuname())) {
                            // The chat manager is initialised right before the chat is opened with
                            // the seller's hxuname.
                            ChatManager.getInstance().init(mContext);
                            ChatManager.getInstance().openChat(detail.getHxuname(), false);
                        }
                    }
                });
            }
        } else if (i == R.id.used_detail_call_ll) {
            if (detail != null && detail.getMobile() != null) {
                // The phone permission is requested only after the user confirms the call dialog.
                DialogHelper.Dialogs.showCallPhoneDialog(mContext, detail.getMobile(), new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        requestPhonePerssion(detail.getMobile());
                    }
                });
            }


        } else if (i == R.id.used_detail_report) {
            // Uses the id from the intent, so reporting works even before the detail loads.
            ReportActivity.launch(this, detailId, ReportFromType.SECONDHAND.getPosition());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onMessageNumberLisener(int num) {
        msgNumber = num;
        // Shows the badge only for counts above zero.
        if (num > 0) {
            showRightMsgNum(true);
        } else {
            showRightMsgNum(false);
        }
    }

}
