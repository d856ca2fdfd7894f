/*
 * Shows one rental house listing: it reads a detail id from the launching intent, requests the
 * detail, and on reply fills an image pager, price and attribute rows, and the contact, chat and
 * report actions. The load view's retry and both pull-to-refresh directions re-send the same
 * request. Every network reply arrives in dispatchNetResponse, which stops the spinners and
 * branches on request ID. The cached houseDetail is shared by the share popup, the favourite
 * toggle, the call, chat and image-arrow buttons, so those actions do nothing until a detail has
 * loaded. The favourite toggle requires login first, and the reply handler flips collect_flag
 * locally so the next popup shows the new state.
 */
package com.talsara.wodeshaoyang.activity.house;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.viewpager.widget.ViewPager;

import app.adapter2.HouseFeatureAdapter;
import callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.callback.VoidCallback;
import app.chat3.ChatManager;
import app.config.AppConfig;
import app.binding.HouseDetailBinding;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DialogHelper;
import helper.MenuItemFactory;
import app.util.PriceFormatter;
import app.util.TitleBarFactory;
import app.util.UploadPaths;
import app.image2.ImageLoader;
import app.adapter.AdPagerAdapter;
import app.popup.SharePopup;
import app.strings.Messages;
import app.titlebar.TitleBar2;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.ReportActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.helper.CommonRequestHelper;
import com.talsara.wodeshaoyang.data.helper.HouseRequestHelper;
import com.talsara.wodeshaoyang.data.helper.MineRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.house.HouseDetailBean;
import com.talsara.wodeshaoyang.enums.ReportFromType;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.view.LoadDataView;

import java.util.ArrayList;
import java.util.List;

/**
 * 房屋出租详情
 */
public class HouseDetailActivity extends BaseActivity {
    /**
     * Created in setRootView; every other method reaches widgets through it, so it must be
     * inflated before initWidget runs.
     */
    private HouseDetailBinding binding;
    private ScrollView scrollView;
    /**
     * Only checked for null in onMessageNumberLisener; the badge itself is changed through
     * binding.
     */
    private TitleBar2 titleBar;
    /**
     * Last unread count pushed through onMessageNumberLisener, copied onto the 1003 menu item each
     * time the popup opens.
     */
    private int messageNumber;//消息数量
    /**
     * Most recent detail from a successful reply; null until then, and the click actions check it
     * before acting.
     */
    private HouseDetailBean houseDetail;
    private ImageLoader appCache = ImageLoader.getInstance();

    private String detailId;//详情id
    /**
     * Pager page in view; set by page changes and advanced by the arrow button, which wraps it
     * with a modulo.
     */
    private int imageIndex;
    /**
     * Passed with every detail request; nothing in this class assigns it, so it keeps the int
     * default of 0.
     */
    private int requestType;//请求类型
    /**
     * Filled from the login callback before a favourite or chat action; its id is sent with the
     * favourite requests.
     */
    private LoginBean loginBean;

    //分享到
    private ShareObj getShareObj() {
        // Stays null when no detail has loaded, so the popup then gets no share data.
        ShareObj obj = null;
        String imgUrl = null;

        if (houseDetail != null) {
            obj = new ShareObj();
            // Prefers the small image, falls back to the first gallery image, and leaves the URL
            // null if neither exists.
            if (!TextTimeUtils.isEmptyOrNull(houseDetail.getSmall_image())) {
                imgUrl = houseDetail.getSmall_image();
            } else if (houseDetail.getImages() != null && !houseDetail.getImages().isEmpty()) {
                imgUrl = houseDetail.getImages().get(0);
            }
            obj.setTitle(houseDetail.getTitle());
            obj.setContent(houseDetail.getDescription());// 分享描述
            obj.setImgUrl(imgUrl);
            obj.setShareUrl(houseDetail.getShare_url());
            // The favourite requests in collectHouse pass the same 6 as their type.
            obj.setShareType(6);
            obj.setShareId(String.valueOf(houseDetail.getId()));
        }

        return obj;
    }


    private void initTitleBar() {
        // The factory result is kept only so onMessageNumberLisener can tell the bar exists; the
        // right icon opens the menu popup anchored on itself.
        titleBar = TitleBarFactory.create(this);
        binding.titleBar.ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreItem(binding.titleBar.ivRight);
            }
        });
    }

    private void showMoreItem(View view) {
        // Three entries in fixed order; only the 1009 entry is handled in this callback, and
        // returning false for the others means it does not consume them.
        List<OMenuItem> menuItems = new ArrayList<>();
        menuItems.add(MenuItemFactory.create(1002));
        OMenuItem score = MenuItemFactory.create(1003);
        score.setMsgNumber(messageNumber);
        menuItems.add(score);
        menuItems.add(MenuItemFactory.create(1009));//收藏

        SharePopup popup = new SharePopup(this, menuItems, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem item, int position) {
                if (item.getType() == 1009) {
                    collectHouse();
                    return true;
                } else {
                    return false;
                }
            }
        });
        // collect_flag is parsed as an integer so the popup can show the favourite state; skipped
        // before the first load or when the flag is empty.
        if (houseDetail != null && !TextTimeUtils.isEmptyOrNull(houseDetail.getCollect_flag())) {
            popup.setFavoriteCollect(Integer.valueOf(houseDetail.getCollect_flag()));
        }
        // Built at each opening, so the share data follows the latest loaded detail.
        popup.setShareObj(getShareObj());//分享
        popup.show(view);
    }

    /**
     * 收藏房屋
     */
    private void collectHouse() {
        if (houseDetail != null) {
            // The toggle runs only inside the login callback, so a logged-out user logs in first.
            // Flag "1" sends the delete request, anything else the add request; the local flag
            // changes only when dispatchNetResponse sees the reply.
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    HouseDetailActivity.this.loginBean = loginBean;
                    if ("1".equals(houseDetail.getCollect_flag())) {//0未收藏，1已收藏
                        MineRemoteRequestHelper.deteteCollectData(HouseDetailActivity.this, 6, houseDetail.getId(), HouseDetailActivity.this.loginBean.id);

                    } else {
                        // The id is parsed to an integer here, while the delete call above passes
                        // it unconverted.
                        CommonRequestHelper.collection(HouseDetailActivity.this, Integer.valueOf(houseDetail.getId()), 6, HouseDetailActivity.this.loginBean.id);
                    }
                }
            });
        }
    }


    private void requestHouseDetail() {
        // The result comes back asynchronously through dispatchNetResponse, not as a return value.
        HouseRequestHelper.getHouseDetail(this, detailId, requestType);
    }

    private void initRefreshAndPager() {
        // Retry on the failure view shows the spinner again and re-sends the same request.
        binding.loadView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                binding.loadView.showLoading();
                requestHouseDetail();
            }
        });

        //加载数据
        binding.loadView.showLoading();
        // The first request is sent here, so detailId must already have been read by initData.
        requestHouseDetail();

        int width = NavigationBarUtils.getScreenWidth(mContext);
        // Keeps the pager at a 640:440 ratio; for a 1080 px wide screen, 1080 * 440 / 640 = 742 px
        // high, integer division dropping the fraction.
        int i = width * 440 / 640;
        binding.houseDetailImageRl.setLayoutParams(new LinearLayout.LayoutParams(width, i));
        binding.houseDetailImgIndexLl.setAlpha(0.7f);//轮播图下方页码栏半透明
        binding.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Kept in sync so the arrow button advances from the page the user swiped to; the
                // label is 1-based.
                imageIndex = position;
                binding.houseDetailCurrentPic.setText(String.valueOf(position + 1));//页码

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        scrollView = binding.houseDetailScrollview.getRefreshableView();
        // Pull-up sends the same request as pull-down, so it reloads the whole detail rather than
        // appending; only pull-down updates the last-refresh label.
        binding.houseDetailScrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.formatLastRefreshTime(mContext));
                requestHouseDetail();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                requestHouseDetail();
            }
        });
    }

    private void bindHouseDetail() {
        // Runs after each successful detail reply and rewrites every field, so a refresh
        // overwrites the previous values.
        if (houseDetail != null) {
            //绑定图片
            setupImages();
            //绑定其他字段
            binding.houseDetailTitle.setText(houseDetail.getTitle());
            // 以上取值显示美元周租，88时隐藏租赁方式
            if (AppConfig.buildCode == 61 || AppConfig.buildCode == 337 || AppConfig.buildCode == 338|| AppConfig.buildCode == 343) {
                // Rent is shown raw with a weekly dollar suffix; area, orientation and floor rows
                // are hidden, and the housing type row's margins are zeroed.
                binding.houseDetailRent.setText(houseDetail.getRent() + "$/周");
                binding.houseDetailRentalMode.setVisibility(View.GONE);
                binding.houseDetailHousingAreaLy.setVisibility(View.GONE);
                binding.houseDetailOrientationLy.setVisibility(View.GONE);
                binding.houseDetailFloorLy.setVisibility(View.GONE);
                LinearLayout.LayoutParams houseDetailHousingTypeLy_linearParams = (LinearLayout.LayoutParams) binding.houseDetailHousingTypeLy.getLayoutParams();
                houseDetailHousingTypeLy_linearParams.setMargins(0, 0, 0, 0);
            } else {
                // Other builds format the monthly rent and set each row's visibility explicitly.
                binding.houseDetailRent.setText(PriceFormatter.format(houseDetail.getRent()) + "/月");
                if (AppConfig.buildCode == 88) {
                    binding.houseDetailRentalMode.setVisibility(View.GONE);
                } else {
                    binding.houseDetailRentalMode.setVisibility(View.VISIBLE);
                }
                binding.houseDetailHousingAreaLy.setVisibility(View.VISIBLE);
                binding.houseDetailOrientationLy.setVisibility(View.VISIBLE);
                binding.houseDetailFloorLy.setVisibility(View.VISIBLE);

                binding.houseDetailRentalMode.setText("( " + houseDetail.getRental_mode() + " )");//租赁方式
                //面积
                binding.houseDetailHousingArea.setText(houseDetail.getHousing_area() + "m²");
                binding.houseDetailOrientation.setText(houseDetail.getOrientation());
                binding.houseDetailFloor.setText(houseDetail.getFloor());//楼层
            }

            binding.houseDetailCreateTime.setText(DateUtils.reformatDate(houseDetail.getCreation_time(), DateUtils.DateStyle.YYYY_MM_D));
            binding.houseDetailReadCount.setText(houseDetail.getReadcount() + "人浏览");
            binding.houseDetailRoomType.setText(houseDetail.getRoom_type());//几室几厅
            binding.houseDetailRenovationType.setText(houseDetail.getRenovation_type());//装修类型
            binding.houseDetailHousingType.setText(houseDetail.getHousing_type());//房屋类型
            binding.houseDetailVillage.setText(houseDetail.getVillage());//小区名称
            binding.houseDetailAddress.setText(houseDetail.getAddress());//地址
            binding.houseDetailLinkMan.setText(houseDetail.getLink_man());//联系人
            binding.houseDetailMobile.setText(houseDetail.getMobile());//手机号

            //描述
            binding.houseDetailDescription.setText(houseDetail.getDescription());

            if (Integer.valueOf(houseDetail.getIdentity()) == 0) {//0 个人，其他为中介
                binding.houseDetailFromPerson.setVisibility(View.VISIBLE);
            } else {
                binding.houseDetailFromMiddle.setVisibility(View.VISIBLE);
            }

            //房屋设施
            if (houseDetail.getEquipment().size() > 0) {
                HouseFeatureAdapter adapter = new HouseFeatureAdapter(mContext, houseDetail.getEquipment());
                binding.houseDetailFeatureGridview.setAdapter(adapter);
            }

            // Jumps back to the top after every bind, including after a pull-to-refresh.
            scrollView.scrollTo(0, 0);

            // The chat button is hidden when any one holds: the app is flagged outdated, the ICP
            // flag is 1 or more, the chat flag is 0, or the listing has no chat user name. Nothing
            // here makes it visible again.
            if (UploadPaths.isAppOutdated() || BaseApplication.getInstance().getHomeResult().getAbout().getIcpFlag() >= 1 || BaseApplication.getInstance().getHomeResult().getAbout().getChatFlag() == 0 || TextTimeUtils.isEmptyOrNull(houseDetail.getHxuname())) {
                binding.houseDetailOnlineService.setVisibility(View.GONE);
            }
        }
    }

    private void setupImages() {
        // With images, the counter reads "1" of the list size (for 3 images, "1" and "3") and a
        // new pager adapter is installed; with none, the whole image block is hidden.
        if (houseDetail.getImages() != null && houseDetail.getImages().size() > 0) {
            int length = houseDetail.getImages().size();
            binding.houseDetailCurrentPic.setText("1");
            imageIndex = 0;
            binding.houseDetailSumPic.setText(String.valueOf(length));
            String[] urls = houseDetail.getImages().toArray(new String[length]);
            AdPagerAdapter adapter = new AdPagerAdapter(getSupportFragmentManager(), urls);
            binding.viewPager.setAdapter(adapter);
        } else {
            binding.houseDetailImageRl.setVisibility(View.GONE);
        }
    }

    @Override
    public void dispatchNetResponse(String statusCode, int requestID, String message, Object object) {
        // These three run for every request ID, so the spinner, progress dialog and refresh header
        // stop even after a favourite reply.
        binding.loadView.hideAll();
        cancelProgressDialog();
        binding.houseDetailScrollview.onRefreshComplete();

        switch (requestID) {
            // Detail reply: "500" is the success code here; the payload is cast to
            // HouseDetailBean, and a null payload shows the empty view.
            case 524290:
                if ("500".equals(statusCode)) {
                    if (object != null) {
                        houseDetail = (HouseDetailBean) object;
                        bindHouseDetail();
                    } else {
                        binding.loadView.showNoData();
                    }
                } else if ("-1".equals(statusCode)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    binding.loadView.showFailure();
                } else {
                    // Any other code shows the payload's text as the empty-view message when there
                    // is one.
                    if (object != null) {
                        binding.loadView.showNoDataMsg(object.toString());
                    } else {
                        binding.loadView.showNoData();
                    }
                }

                break;

            // Removal reply: on success the local flag becomes "0", so the next popup and the next
            // collectHouse call treat the house as not saved.
            case 1794:
                cancelProgressDialog();
                if ("500".equals(statusCode)) {
                    AppToast.showShort(mActivity, Messages.cancelCollectSuccess());
                    if (houseDetail != null) {
                        houseDetail.setCollect_flag("0");
                    }
                } else if ("-1".equals(statusCode)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), message);
                }
                break;

            // Add reply: on success the flag becomes "1", so the next toggle sends the delete
            // request.
            case 1795:
                if ("500".equals(statusCode)) {
                    AppToast.showShort(mActivity, Messages.collectSuccess());
                    if (houseDetail != null) {
                        houseDetail.setCollect_flag("1");
                    }
                } else if ("-1".equals(statusCode)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), message);
                }
                break;
        }
    }

    @Override
    public void initData() {
        // A missing extra leaves detailId null, and that null is what the detail request receives.
        detailId = getIntent().getStringExtra("intent.detailId");
    }

    @Override
    public void initWidget() {
        initTitleBar();
        initRefreshAndPager();

        // This activity is the click listener for all four views; onClick routes by view id.
        binding.houseDetailImgArrow.setOnClickListener(this);
        binding.houseDetailOnlineService.setOnClickListener(this);
        binding.houseDetailCallLl.setOnClickListener(this);
        binding.houseDetailReport.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.house_detail_img_arrow) {//下一张图片
            if (houseDetail == null) {
                return;
            }
            // Increment, then wrap: with 3 images and imageIndex 2, the index becomes 3 and 3 % 3
            // = 0 shows the first image again.
            imageIndex++;
            binding.viewPager.setCurrentItem(imageIndex % houseDetail.getImages().size());
        } else if (view.getId() == R.id.house_detail_online_service) {//在线客服
            if (houseDetail != null) {
                // Login comes first; the detail and chat user name are checked again inside the
                // callback, and the chat manager is initialised right before the conversation
                // opens.
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        HouseDetailActivity.this.loginBean = loginBean;
                        if (houseDetail != null && !TextTimeUtils.isEmptyOrNull(houseDetail.getHxuname())) {
                            ChatManager.getInstance().init(mContext);
                            ChatManager.getInstance().openChat(houseDetail.getHxuname(), false);
                        }
                    }
                });
            }
        } else if (view.getId() == R.id.house_detail_call_ll) {
            if (houseDetail != null && houseDetail.getMobile() != null) {
                // The dialog shows the number; only its confirm callback asks for the phone
                // permission, passing the same number.
                DialogHelper.Dialogs.showCallPhoneDialog(mContext, houseDetail.getMobile(), new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        requestPhonePerssion(houseDetail.getMobile());
                    }
                });
            }
        } else if (view.getId() == R.id.house_detail_report) {
            // Uses the id from the intent, so reporting works even before the detail has loaded.
            ReportActivity.launch(this, detailId, ReportFromType.RENTAL.getPosition());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onMessageNumberLisener(int messageNumber) {
        // Stored even when the title bar isn't ready, so the next popup shows the current count;
        // the badge shows only for counts above 0.
        this.messageNumber = messageNumber;
        if (titleBar != null && messageNumber > 0) {
            binding.titleBar.leftShortMsgNum.setVisibility(View.VISIBLE);
        } else if (titleBar != null) {
            binding.titleBar.leftShortMsgNum.setVisibility(View.GONE);
        }
    }

    @Override
    public void setRootView() {
        // The other setup methods read views through binding and rely on this having run first.
        binding = HouseDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

}
