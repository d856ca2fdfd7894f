/*
 * Shows one term of a one-shopping draw: product images, a title with the term number, progress
 * toward the total count, the sponsor shop and linked product, the viewer's own entries, the
 * winner once drawn, and a paged list of buyers. Widget setup inflates a list header, routes its
 * clicks to widgetClick and calls loadDetail. Replies are handled in dispatchNetResponse, which
 * stores detailBean, calls bindDetail and then restarts the buyer list from "0". bindDetail picks
 * one of three status layouts, and in the drawing state a countdown ends in checkWinning, whose
 * reply marks the bean ended and binds again. activityId, termId, loginUser and detailBean are
 * state shared by the request helpers and the click handlers, and termId is replaced by the loaded
 * term's id on each bind.
 */
package com.talsara.wodeshaoyang.activity.oneshopping;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.adapter.AdPagerAdapter;
import app.adapter2.OneShopBuyerAdapter;
import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.config.AppConfig;
import app.config.ServerIds;
import app.binding.ShoppingDetailBinding;
import app.dialog.DuobaoLookDialog;
import app.event.EmptyMarker;
import app.image2.ImageLoader;
import app.popup.SharePopup;
import app.strings.CartToasts;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.CountDownTimer2;
import app.util.MenuItemFactory;
import app.util.PhoneUtils;
import app.util.SkinTheme;
import app.util.StringFormatter;
import app.util.TitleBarFactory;
import app.util.UrlBuilder;
import app.util.ViewStyles;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.util2.TimeFormatUtils;
import app.widget.TitleBar;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.ProdGraphicDetailsActivity;
import com.talsara.wodeshaoyang.activity.WebViewActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.talsara.wodeshaoyang.activity.find.ProductDetailsActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumMyHomePageActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.helper.OneShoppingRequestHelper;
import com.talsara.wodeshaoyang.data.oneshopping.OneShoppingBuyerBean;
import com.talsara.wodeshaoyang.data.oneshopping.OneShoppingDetailBean;
import com.talsara.wodeshaoyang.data.oneshopping.OneShoppingWinnerInfoBean;
import com.talsara.wodeshaoyang.data.oneshopping.OneShoppingWinnerInfoEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.enums.OneShoppingDetailStatusType;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.view.CircleImageView;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.UserPerInfoView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OneShoppingDetailActivity extends BaseActivity {
    /**
     * Shared loader used for the winner and sponsor avatars.
     */
    public ImageLoader imageLoader = ImageLoader.getInstance();

    // 活动id
    public String activityId = "0";
    // 期数
    public String termId = "0";

    /**
     * Created in setRootView; every binding access in this class depends on it being set first.
     */
    public ShoppingDetailBinding binding;

    /**
     * Created in initTitleBar; onMessageNumberLisener checks it for null before toggling the more
     * icon.
     */
    public TitleBar titleBar;

    // 商品详情
    public OneShoppingDetailBean detailBean;
    /**
     * Read from preferences at start-up and replaced by each login callback; when null, loadDetail
     * sends "0" as the user id and bindDetail shows the login prompt.
     */
    public LoginBean loginUser;
    // 是否要立即参与
    public boolean pendingAddToCart;

    // 消息条数
    public int messageNumber;

    /**
     * Current image URLs from detailBean; the page listener reads its length for the "n/total"
     * indicator, and bindDetail sets it before attaching the pager adapter.
     */
    public String[] images;

    // 倒计时
    public CountDownTimer2 countDownTimer;
    // 商品主图片摘要
    public RelativeLayout imagesLayout;
    public ViewPager imagesPager;
    public TextView imageIndexTv;

    /**
     * Opens the graphic detail page; bindDetail hides it when the bean has no images.
     */
    public RelativeLayout imageClickLayout;

    /**
     * Shows the status artwork chosen in bindDetail for the starting, drawing or ended state.
     */
    public ImageView statusImage;
    public TextView titleTv;
    public ProgressBar progressBar;
    public TextView totalCountTv;
    public TextView remainCountTv;
    public ImageView shareBtn;
    public RelativeLayout joinedLayout;
    /**
     * Shows how many entries the viewer's my_list holds.
     */
    public TextView joinedCountTv;
    public TextView lookAccountTv;
    public LinearLayout oldEndedLl;
    public LinearLayout oldMenuLl;
    /**
     * Shown instead of joinedLayout when the viewer has no entries; its text depends on status and
     * login, and onRestart may rewrite it.
     */
    public TextView noJoinedTip;
    /**
     * Visible only in the drawing state; tapping it opens the calculation page.
     */
    public LinearLayout endingLl;
    /**
     * Countdown target; its tag holds the "id_termId" mark that is also handed to CountDownTimer2.
     */
    public TextView endingTimeTv;

    // 限购数目
    public TextView limitBuyNumberTv;
    // 购买商品
    public RelativeLayout inBuyLayout;
    // 赞助商家
    public LinearLayout sponsorStoreLayout;
    public TextView merchantAdTv;
    public CircleImageView merchantHeadImage;
    public TextView merchantNameTv;
    public TextView fansNumberTv;

    /**
     * Ended-state block with the winner's avatar, entry count, end time and winning number.
     */
    public LinearLayout endedLl;
    public LinearLayout endedLookDetailLl;
    public CircleImageView winnerHeadImage;
    public TextView winnerAddressTv;
    public TextView winnerJoinCountTv;
    public TextView endedTimeTv;
    public TextView endedTermNoTv;
    /**
     * Hidden until the first non-empty buyer page arrives.
     */
    public LinearLayout buyerListLayout;
    /**
     * Shows the date part of the first buyer row's creation time.
     */
    public TextView buyerListTermNoTv;

    /**
     * Shows the winner's masked nickname, medal and, when present, level.
     */
    public UserPerInfoView winnerUserInfo;
    /**
     * Adapter of the pull-to-refresh list; its first row can be an empty placeholder bean added by
     * loadBuyers("0").
     */
    public OneShopBuyerAdapter buyerAdapter;

    /**
     * Created on the first bind that has images; later binds only swap its URLs, so the pager
     * keeps one adapter.
     */
    public AdPagerAdapter imagesAdapter;

    /**
     * 顶部开奖的ui，摘要，图文详情，期数，产品名称等
     */
    private void initHeaderView() {
        // Inflating with a null parent and adding the view as a list header makes all detail
        // sections scroll together with the buyer rows below them.
        View header = LayoutInflater.from(this).inflate(R.layout.one_shopping_detail_header, null);
        binding.oneShoppingDetailBuyerlist.getRefreshableView().addHeaderView(header);
        // 商品主图片摘要
        imagesLayout = header.findViewById(R.id.shops_imgs_rl);
        imagesPager = header.findViewById(R.id.shops_imgs_show);
        imageIndexTv = header.findViewById(R.id.select_view_number);
        // 商品图文详情
        imageClickLayout = header.findViewById(R.id.one_shopping_detail_image_ly);
        // Header clicks go to this activity, which routes them by view id in widgetClick.
        imageClickLayout.setOnClickListener(this);

        //期数
        statusImage = header.findViewById(R.id.one_shopping_detail_status_image);
        titleTv = header.findViewById(R.id.one_shopping_detail_title);
        progressBar = header.findViewById(R.id.one_shopping_detail_progressbar);
        totalCountTv = header.findViewById(R.id.one_shopping_detail_total_count);
        remainCountTv = header.findViewById(R.id.one_shopping_detail_remain_count);

        shareBtn = header.findViewById(R.id.one_shopping_detail_share);
        shareBtn.setOnClickListener(this);

        // 参与拍卖
        joinedLayout = header.findViewById(R.id.one_shopping_detail_joined_rl);
        joinedCountTv = header.findViewById(R.id.one_shopping_detail_joined_count);
        lookAccountTv = header.findViewById(R.id.one_shopping_detail_joined_look_account);
        lookAccountTv.setOnClickListener(this);
        // 往期开奖记录
        oldEndedLl = header.findViewById(R.id.one_shopping_detail_old_ended_ll);
        oldEndedLl.setOnClickListener(this);

        // 往期晒单
        oldMenuLl = header.findViewById(R.id.one_shopping_detail_old_menu_ll);
        oldMenuLl.setOnClickListener(this);

        // 您还没有参加
        noJoinedTip = header.findViewById(R.id.one_shopping_detail_nojoined_tip);
        noJoinedTip.setOnClickListener(this);

        //揭晓中
        endingLl = header.findViewById(R.id.one_shopping_detail_ending_ll);
        endingLl.setOnClickListener(this);
        endingTimeTv = header.findViewById(R.id.one_shopping_detail_ending_time);

        // 限购多少
        limitBuyNumberTv = header.findViewById(R.id.tv_limit_buynumber);

        // 购买商品
        inBuyLayout = header.findViewById(R.id.rl_oneshop_inbuy);
        // 赞助商家
        sponsorStoreLayout = header.findViewById(R.id.ll_sponsor_store);
        merchantAdTv = header.findViewById(R.id.tv_merchant_ad);
        merchantHeadImage = header.findViewById(R.id.iv_merchant_head);
        merchantNameTv = header.findViewById(R.id.tv_merchant_name);
        fansNumberTv = header.findViewById(R.id.tv_fans_number);

        //已揭晓
        endedLl = header.findViewById(R.id.one_shopping_detail_ended_ll);
        endedLookDetailLl = header.findViewById(R.id.one_shopping_detail_ended_look_detail_ll);
        endedLookDetailLl.setOnClickListener(this);
        winnerHeadImage = header.findViewById(R.id.one_shopping_detail_ended_winner_headimage);
        winnerAddressTv = header.findViewById(R.id.one_shopping_detail_ended_winner_address);
        winnerJoinCountTv = header.findViewById(R.id.one_shopping_detail_ended_winner_join_count);
        endedTimeTv = header.findViewById(R.id.one_shopping_detail_ended_time);
        endedTermNoTv = header.findViewById(R.id.one_shopping_detail_ended_term_no);

        buyerListTermNoTv = header.findViewById(R.id.one_shopping_detail_buyerlist_termno);
        buyerListLayout = header.findViewById(R.id.one_shopping_detail_buyerlist_ly);
        winnerUserInfo = header.findViewById(R.id.user_ly);

        // The adapter starts empty; rows arrive through loadBuyers and the buyer-page branch of
        // dispatchNetResponse.
        List<OneShoppingBuyerBean> buyers = new ArrayList<>();
        buyerAdapter = new OneShopBuyerAdapter(this, buyers);
        binding.oneShoppingDetailBuyerlist.setAdapter(buyerAdapter);

        // Only pull-down is allowed until a full page of buyers shows that more may exist.
        binding.oneShoppingDetailBuyerlist.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        binding.oneShoppingDetailBuyerlist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // Pull-down reloads the detail, and the detail reply reloads the buyers from "0"
                // as well.
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.formatLastRefreshTime(mContext));
                loadDetail();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // Pull-up pages by the id of the last row, e.g. if the last buyer has id "812",
                // that id is sent as lastId.
                if (!buyerAdapter.getBuyers().isEmpty()) {
                    OneShoppingBuyerBean dayListBean = (OneShoppingBuyerBean) buyerAdapter.getBuyers().get(buyerAdapter.getBuyers().size() - 1);
                    loadBuyers(dayListBean.getId());
                } else {
                    // With no rows there is nothing to page from, so the refresh spinner is
                    // stopped here.
                    binding.oneShoppingDetailBuyerlist.onRefreshComplete();
                }
            }
        });
    }

    /**
     * 商品主图片摘要，用户信息
     */
    private void initImagesAndUser() {
        // The image block is made square at the screen width, e.g. 1080 px wide gives a 1080 by
        // 1080 area.
        DisplayMetrics metrics = NavigationBarUtils.getDisplayMetrics2(this);
        int width = metrics.widthPixels;

        imagesLayout.getLayoutParams().width = width;
        imagesLayout.getLayoutParams().height = width;

        imagesPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                // Page indices start at 0, so the third page of five images shows "3/5".
                imageIndexTv.setText((1 + arg0) + "/" + images.length);
            }
        });

        // Login state is read before loadDetail so the request carries the user id when one is
        // stored.
        loginUser = (LoginBean) mUserPreference.get("APP_USER_KEY");

        // The full-screen loading view stays until the detail reply hides it.
        binding.loadDataView.showLoading();
        loadDetail();
    }

    /**
     * 绑定数据
     */
    private void bindDetail() {
        // Does nothing while detailBean is null; the bean is assigned only by the detail reply.
        if (detailBean != null) {
            // The server's term id replaces the one from the intent, so after a load with "0" the
            // later loads, cart adds, winner checks and buyer pages use the actual term.
            this.termId = detailBean.getTerm_id();

            binding.oneShoppingDetailMainContent.setVisibility(View.VISIBLE);
            binding.oneShoppingDetailBottom.setVisibility(View.VISIBLE);

            // Called only after the null check above, which it needs since it reads detailBean
            // without checking it.
            updateShopAndProductViews();

            images = detailBean.getImage();
            // 绑定摘要图片
            if (images != null && images.length > 0) {
                // Reusing the adapter on refresh swaps the URLs instead of attaching a new adapter
                // to the pager.
                if (imagesAdapter == null) {
                    imagesAdapter = new AdPagerAdapter(getSupportFragmentManager(), images);
                    imagesPager.setAdapter(imagesAdapter);
                } else {
                    imagesAdapter.setUrls(images);
                    imagesAdapter.notifyDataSetChanged();
                }
                // Each bind resets the indicator to the first page, e.g. "1/4" for four images.
                imageIndexTv.setText("1/" + images.length);

                imageClickLayout.setVisibility(View.VISIBLE);
            } else {
                imageClickLayout.setVisibility(View.GONE);
            }

            // With term_no 12 and name "Phone", the title reads "(第12期)Phone".
            String prefix = "(第" + detailBean.getTerm_no() + "期)";
            // 期数
            titleTv.setText(prefix + detailBean.getName());
            totalCountTv.setText(StringFormatter.getFormattedString(mContext, R.string.oneshop_end_sum_need, String.valueOf(detailBean.getTotal_count())));

            // 友好性，显示该商品剩余还要参与多少次才能开奖
            remainCountTv.setText(StringFormatter.getFormattedString(
                    mContext,
                    R.string.oneshop_end_remain_need,
                    String.valueOf(detailBean.getTotal_count() - detailBean.getActual_count())));

            // The bar uses the same counts as the texts above, e.g. total 100 and actual 37 fill
            // 37 of 100 while the remaining text receives "63".
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setMax(detailBean.getTotal_count());
            progressBar.setProgress(detailBean.getActual_count());

            // Every status-dependent view is reset before the branch, so a rebind after a status
            // change, such as the winner reply, leaves no view of the previous state visible.
            statusImage.setVisibility(View.VISIBLE);
            endingLl.setVisibility(View.GONE);
            endedLl.setVisibility(View.GONE);
            binding.oneShoppingDetailNextTerm.setVisibility(View.GONE);
            binding.oneShoppingDetailAddCartLy.setVisibility(View.GONE);
            binding.oneShoppingDetailJoinNowLy.setVisibility(View.VISIBLE);
            joinedLayout.setVisibility(View.GONE);
            noJoinedTip.setVisibility(View.GONE);
            // A null tag makes the join button go through the buy path; the drawing and ended
            // branches set "TAG_GO" so it opens the newest term instead.
            binding.oneShoppingDetailJoinNowLy.setTag(null);
            // Stays null if the status matches none of the three types, and then the tip text is
            // set to null.
            String tip = null;
            // 三种状态：正在火热进行
            if (detailBean.getStatus() == OneShoppingDetailStatusType.STARTING.getPosition()) {
                statusImage.setImageResource(R.mipmap.one_shopping_detail_state_starting);
                binding.oneShoppingDetailAddCartLy.setVisibility(View.VISIBLE);
                binding.oneShoppingDetailJoinNow.setText("立即参与");
                binding.oneShoppingDetailJoinNowIcon.setImageResource(R.mipmap.oneshop_detail_go);
                // Logged-in viewers get an invitation and others a login prompt; the same split
                // repeats in the other two branches.
                if (loginUser != null) {
                    tip = "您还没有参加，赶紧参加吧!";
                } else {
                    tip = "登录以查看我的抽奖号!";
                }
            } else if (detailBean.getStatus() == OneShoppingDetailStatusType.ENDING.getPosition()) {
                statusImage.setImageResource(R.mipmap.one_shopping_detail_state_ending);

                endingLl.setVisibility(View.VISIBLE);

                binding.oneShoppingDetailAddCartLy.setVisibility(View.GONE);
                binding.oneShoppingDetailNextTerm.setVisibility(View.VISIBLE);
                binding.oneShoppingDetailNextTerm.setText("最新一期正在火热进行中...");
                binding.oneShoppingDetailJoinNow.setText("立即前往");
                binding.oneShoppingDetailJoinNowIcon.setImageResource(R.mipmap.oneshop_detail_cart);
                binding.oneShoppingDetailJoinNowLy.setTag("TAG_GO");

                // The mark joins product id and term id, e.g. "7_31", and is stored on the
                // countdown view as well as in the timer.
                String mark = detailBean.getId() + "_" + detailBean.getTerm_id();
                endingTimeTv.setTag(mark);

                // Any earlier timer is cancelled first so a rebind does not leave two countdowns
                // writing to endingTimeTv.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }

                if (!TextTimeUtils.isEmptyOrNull(detailBean.getLeft_time())) {
                    // left_time is read as seconds and multiplied into milliseconds, e.g. "90"
                    // starts a 90000 ms countdown.
                    countDownTimer = new CountDownTimer2(Long.parseLong(detailBean.getLeft_time()) * 1000, 10, mark);
                    countDownTimer.setFinishListener(new CountDownTimer2.OnFinishListener() {
                        @Override
                        public void onFinish(String markTag) {
                                // When the countdown ends, the view shows the drawing text and the
                                // winner is requested; that reply switches the bean to ended and
                                // binds again.
                                endingTimeTv.setText("正在揭晓...");
                                checkWinning();
                        }
                    });
                    countDownTimer.start();
                    countDownTimer.setTimeView(endingTimeTv);
                } else {
                    // With no left time the view shows a zero countdown and no timer runs, so
                    // checkWinning is not reached from here.
                    endingTimeTv.setText("00分00秒00");
                }
                if (loginUser != null) {
                    tip = "您没有参与本期抽奖哦!";
                } else {
                    tip = "登录以查看我的抽奖号!";
                }
            } else if (detailBean.getStatus() == OneShoppingDetailStatusType.ENDED.getPosition()) {
                statusImage.setImageResource(R.mipmap.one_shopping_detail_state_ended);

                endedLl.setVisibility(View.VISIBLE);

                binding.oneShoppingDetailAddCartLy.setVisibility(View.GONE);
                binding.oneShoppingDetailNextTerm.setVisibility(View.VISIBLE);
                binding.oneShoppingDetailNextTerm.setText("最新一期正在火热进行中...");
                binding.oneShoppingDetailJoinNow.setText("立即前往");
                binding.oneShoppingDetailJoinNowIcon.setImageResource(R.mipmap.oneshop_detail_cart);
                binding.oneShoppingDetailJoinNowLy.setTag("TAG_GO");


                // getSelcted holds the winner; when it is null these winner views are not filled.
                final OneShoppingWinnerInfoEntity winner = detailBean.getSelcted();
                if (winner != null) {
                    // The nickname passes through PhoneUtils.maskPhone before display.
                    winnerUserInfo.setNickNameTv(PhoneUtils.maskPhone(winner.getNickname()));
                    winnerUserInfo.setMedalPicture(winner.getMedal_pic());

                    // Level title, value and colour are set only when lc is not blank; lc is given
                    // without "#", e.g. "ff6600" becomes "#ff6600".
                    if (!TextTimeUtils.isBlankString(winner.lc))
                    {
                        winnerUserInfo.setLevelMt( winner.mtitle);
                        winnerUserInfo.setLevelValue(winner.level+"");
                        winnerUserInfo.setColor(Color.parseColor("#"+winner.lc));
                    }

                    imageLoader.loadImageAdaptive(winnerHeadImage, winner.getHeadimage());
                    // The address line is always hidden in this state.
                    winnerAddressTv.setVisibility(View.GONE);
                    winnerJoinCountTv.setText(winner.getBuy_count());
                    endedTimeTv.setText(winner.getEnd_time());
                    endedTermNoTv.setText(winner.getOpen_number());

                    // Both the name and the avatar open the winner's forum home page; winner is
                    // final so the listeners can capture it.
                    winnerUserInfo.nameText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ForumMyHomePageActivity.launchActivity(mContext, winner.getUserid());
                        }
                    });
                    winnerHeadImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ForumMyHomePageActivity.launchActivity(mContext, winner.getUserid());
                        }
                    });
                }

                if (loginUser != null) {
                    tip = "您没有参与本期抽奖哦!";
                } else {
                    tip = "登录以查看我的抽奖号!";
                }
            }

            // 参与情况的显示
            if ((detailBean.getMy_list() == null) || (detailBean.getMy_list() != null && detailBean.getMy_list().size() <= 0)) {
                // Reached when my_list is null or empty: the tip chosen above replaces the joined
                // row.
                joinedLayout.setVisibility(View.GONE);
                noJoinedTip.setVisibility(View.VISIBLE);
                noJoinedTip.setText(tip);
            } else {
                joinedLayout.setVisibility(View.VISIBLE);
                // Otherwise the entry count is shown, e.g. three entries show "3".
                joinedCountTv.setText(String.valueOf(detailBean.getMy_list().size()));
            }
        }
    }

    /**
     * The callback returns false for every item, and the popup receives the share object built
     * from the current detail.
     */
    private void showShareMenu(View view) {
        SharePopup popup = new SharePopup(this, null, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem item, int index) {
                return false;
            }
        });
        popup.showShareLists(getShareObj());
        popup.togglePopup(view);
    }

    /**
     * Returns null until the detail is loaded. The image falls back from small_image to the first
     * main image and stays null if neither exists, the title uses the same "(第n期)name" form as the
     * header, and the share id pair is product id and term id.
     */
    private ShareObj getShareObj() {
        ShareObj shareObj = null;
        if (detailBean != null) {
            String url = null;
            shareObj = new ShareObj();

            if (!TextTimeUtils.isEmptyOrNull(detailBean.getSmall_image())) {
                url = detailBean.getSmall_image();
            } else if (detailBean.getImage() != null && detailBean.getImage().length > 0) {
                url = detailBean.getImage()[0];
            }
            shareObj.setTitle("(第" + detailBean.getTerm_no() + "期)" + detailBean.getName());
            shareObj.setContent(detailBean.getDescription());
            shareObj.setImgUrl(url);

            shareObj.setShareType(1001);
            shareObj.setShareUrl(detailBean.getShare_url());

            shareObj.setShareId(detailBean.getId());
            shareObj.setShareSecondId(detailBean.getTerm_id());

        }
        return shareObj;
    }

    private void initTitleBar() {
        // Applies icon backgrounds and the default top bar height to the title layout before the
        // TitleBar and its listeners are created.
        ViewStyles.applyIconBackgrounds(binding.publicTitleBarMlayout, null);
        SkinTheme.getInstance().applyDefaultTopBarHeight(mContext, binding.publicTitleBarMlayout);

        titleBar = new TitleBar(mActivity);
        // The right button goes through loginWithListener, so the cart opens only after a login
        // callback supplies the user, which is also stored in loginUser.
        titleBar.setRightClickListener(new TitleBar.OnRightClickListener() {
            @Override
            public void onClick(View view, Object... params) {
                // 跳转到购物车
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        loginUser = loginBean;
                        showActivity(OneShoppingDetailActivity.this, OneShoppingShopCartActivity.class);
                    }
                });
            }
        });

        titleBar.setMoreClickListener(new TitleBar.OnMoreClickListener() {
            @Override
            public void onClick(View view, Object... params) {
                // The more menu anchors on the right icon of the bound title bar.
                showMoreItem(binding.titleBar.ivRight);
            }
        });
    }

    /**
     * 右上角的更多
     */
    private void showMoreItem(View view) {
        // Builds two factory items, the second carrying messageNumber as its badge count, and
        // shows them with the share entries of the current detail.
        List<OMenuItem> items = new ArrayList<>();
        items.add(MenuItemFactory.createMenuItem(1002));
        OMenuItem msgItem = MenuItemFactory.createMenuItem(1003);
        msgItem.setMsgNumber(messageNumber);
        items.add(msgItem);
        SharePopup popup = new SharePopup(this, items, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem item, int index) {
                return false;
            }
        });
        popup.showShareLists(getShareObj());
        popup.togglePopup(view);
    }

    /**
     * 加入购物车
     */
    public final void addToCart() {
        // Adds the default buy count for the current term; callers set pendingAddToCart first, and
        // the cart reply reads it to choose between a toast and opening the cart.
        if (detailBean != null) {
            OneShoppingRequestHelper.getOneShoppingAddCart(this, loginUser.id, detailBean.getId(), termId, String.valueOf(OneShoppingRequestHelper.DEFAULT_BUYCOUNT));
        }
    }

    /**
     * 检查中奖
     */
    public final void checkWinning() {
        // Asks for the winner of the current activity and term; called when the drawing countdown
        // ends.
        OneShoppingRequestHelper.checkOneShoppingProdWinning(this, activityId, termId);
    }

    /**
     * 开始加载
     */
    public void loadDetail() {
        // Requests the detail for activityId and termId, sending "0" as the user id when nobody is
        // logged in; the reply lands in the detail branch of dispatchNetResponse.
        if (activityId != null) {
            OneShoppingRequestHelper.getOneShoppingDetail(this, activityId, termId, loginUser == null ? "0" : loginUser.id);
        } else {
            // With a null activityId only the progress dialog is closed, so a caller that opened
            // one is not left waiting.
            cancelProgressDialog();
        }
    }

    public final void loadBuyers(String lastId) {
        // A lastId of "0" starts over: the list is cleared and one empty bean is added as a
        // placeholder, which the buyer reply removes when its id is empty.
        if (buyerAdapter != null && buyerAdapter.getBuyers() != null && "0".equals(lastId)) {
            buyerAdapter.getBuyers().clear();
            buyerAdapter.getBuyers().add(new OneShoppingBuyerBean());
            buyerAdapter.notifyDataSetChanged();
        }
        // Other ids request the next page and keep the existing rows.
        OneShoppingRequestHelper.getOneShoppingBuyList(this, activityId, termId, lastId);
    }

    /**
     * 登录
     */
    public final boolean ensureLogin() {
        // Reads the stored user again on each call; with none it opens the login screen and
        // returns false.
        loginUser = (LoginBean) mUserPreference.get("APP_USER_KEY");
        if (null == loginUser) {
            Intent intent = new Intent(mContext, LoginActivity.class);
            startActivity(intent);
            return false;
        } else {
            return true;
        }
    }

    public final boolean canBuyMore() {
        // Returns true when the detail or my_list is missing or max_buy is 0, which means no
        // limit; it returns false with a toast only when the viewer's entries equal max_buy, e.g.
        // max_buy 5 with five entries.
        if (detailBean != null && detailBean.getMy_list() != null) {
            if (detailBean.getMax_buy() == 0) {
                return true;
            }
            if (detailBean.getMax_buy() == detailBean.getMy_list().size()) {
                AppToast.showShort(mActivity, CartToasts.mostOftenBuyHint());
                return false;
            }
        }
        return true;
    }

    /**
     * Reads detailBean without a null check, so it must run after the bean is set, as bindDetail
     * does.
     */
    public final void updateShopAndProductViews() {
        // 限购数目
        if (detailBean.getMax_buy() > 0) {
            // A positive max_buy is formatted into the limit string, e.g. 5; zero or less hides
            // the line.
            limitBuyNumberTv.setVisibility(View.VISIBLE);
            limitBuyNumberTv.setText(String.format(getString(R.string.oneshop_details_max_buycount), "" + detailBean.getMax_buy()));
        } else {
            limitBuyNumberTv.setVisibility(View.GONE);
        }

        // 赞助商家
        if (!TextTimeUtils.isEmptyOrNull(detailBean.getShopid()) && !detailBean.getShopid().equals("0")) {
            // An empty shop id or "0" hides the sponsor block; otherwise the block becomes
            // clickable and widgetClick picks the shop screen by shoptype.
            sponsorStoreLayout.setVisibility(View.VISIBLE);

            sponsorStoreLayout.setOnClickListener(this);

            // Ad and name texts change only when non-empty, so empty values keep the previous
            // text.
            if(!TextTimeUtils.isEmptyOrNull( detailBean.getShop_ad()))
            {
                merchantAdTv.setText(detailBean.getShop_ad());
            }

            imageLoader.loadImageAdaptive(merchantHeadImage, detailBean.getShoppic());
            if(!TextTimeUtils.isEmptyOrNull( detailBean.getShopname()))
            {
                merchantNameTv.setText(detailBean.getShopname());

                // The badge icon is added only for shoptype 1 when the build code differs from
                // 377.
                if ((detailBean.getShoptype()==1)&&(AppConfig.buildCode!=377))
                {
                    Drawable drawable = getDrawable(R.mipmap.business_12);
                    /// 这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    merchantNameTv.setCompoundDrawablePadding(NavigationBarUtils.dpToPx(mContext, 10.0F));
                    merchantNameTv.setCompoundDrawables(null, null, drawable, null);
                }
            }
            // The fan count follows a fixed label and two spaces.
            fansNumberTv.setText("粉丝" + "  " + detailBean.getShopfans());
        } else {
            sponsorStoreLayout.setVisibility(View.GONE);
        }

        // 购买商品
        if (!TextTimeUtils.isEmptyOrNull(detailBean.getProductid()) && !detailBean.getProductid().equals("0")) {
            // The product entry follows the same empty-or-"0" rule as the shop id and opens the
            // product page.
            inBuyLayout.setVisibility(View.VISIBLE);
            inBuyLayout.setOnClickListener(this);
        } else {
            inBuyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the calculation page URL from ServerIds.appIdA, product id and term id and opens it
     * in WebViewActivity with sharing turned off; does nothing before the detail is loaded.
     */
    public final void openCalcDetail() {
        if (detailBean != null) {
            Bundle bundle = new Bundle();
            StringBuilder url = new StringBuilder();
            url.append(UrlBuilder.computeUrl(ServerIds.appIdA, detailBean.getId(), detailBean.getTerm_id()));
            bundle.putString("uri_key", url.toString());
            bundle.putString("name", "计算详情");
            bundle.putBoolean("shareflag", false);
            showActivity(this, WebViewActivity.class, bundle);
        }
    }

    /**
     * Every reply first closes the progress dialog. Each branch treats "500" as success and "-1"
     * as a network failure, and other codes show the server message or a fallback text.
     */
    @Override
    public void dispatchNetResponse(String responseCode, int responseId, String msg, Object data) {
        cancelProgressDialog();

        switch (responseId) {
            // Detail reply: ends the pull-down spinner and hides the loading view before deciding
            // what to show.
            case 5379:
                binding.oneShoppingDetailBuyerlist.onRefreshComplete();
                binding.loadDataView.hideAll();

                if ("500".equals(responseCode)) {
                    if (data != null) {
                        // A successful detail is bound and the buyer list restarts from "0", so
                        // every detail load rebuilds the buyer list.
                        detailBean = (OneShoppingDetailBean) data;
                        bindDetail();
                        loadBuyers("0");
                    } else {
                        binding.loadDataView.showNoData();
                    }
                } else if ("-1".equals(responseCode)) {
                    // The failure view's retry callback, set in initWidget, calls loadDetail
                    // again.
                    binding.loadDataView.showFailure();
                } else {
                    if (data != null) {
                        binding.loadDataView.showNoDataMsg(data.toString());
                    }
                }
                break;
            case 5380:
                binding.oneShoppingDetailBuyerlist.onRefreshComplete();
                if ("500".equals(responseCode)) {
                    List<OneShoppingBuyerBean> buyers = (List<OneShoppingBuyerBean>) data;
                    if (buyers != null && !buyers.isEmpty()) {
                        // If the first row is the placeholder with an empty id it is dropped
                        // before the new rows are appended, so the list begins with a real buyer.
                        if (TextTimeUtils.isEmptyOrNull(((OneShoppingBuyerBean) buyerAdapter.getBuyers().get(0)).getId())) {
                            buyerAdapter.getBuyers().remove(0);
                        }
                        buyerListLayout.setVisibility(View.VISIBLE);
                        buyerAdapter.getBuyers().addAll(buyers);
                        // The date label comes from the first row of the whole list, not of the
                        // new page.
                        buyerListTermNoTv.setText(TimeFormatUtils.extractDatePart(((OneShoppingBuyerBean) buyerAdapter.getBuyers().get(0)).getCreation_time()));
                        buyerAdapter.notifyDataSetChanged();
                        // 更新可加载数据
                        if (buyers.size() >= 30) {
                            // A page of 30 or more rows enables pull-up for the next page, e.g. 30
                            // rows give BOTH while 12 rows leave only pull-down; an empty page
                            // also disables pull-up.
                            binding.oneShoppingDetailBuyerlist.setMode(PullToRefreshBase.Mode.BOTH);
                        } else {
                            binding.oneShoppingDetailBuyerlist.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                    } else {
                        binding.oneShoppingDetailBuyerlist.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                } else if ("-1".equals(responseCode)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.loadDataFailed(), data);
                }
                break;
            // Cart reply: pendingAddToCart true, set by the join button, opens the cart; false,
            // set by the add-cart button, shows a success toast.
            case 5383:
                if ("500".equals(responseCode)) {
                    if (pendingAddToCart) {
                        showActivity(this, OneShoppingShopCartActivity.class);
                    } else {
                        AppToast.showShort(mActivity, CartToasts.addCartSuccess());
                    }
                } else if ("-1".equals(responseCode)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), data);
                }
                break;
            // Winner reply: copies the fields bindDetail reads into a winner entity, marks the
            // bean ended and binds again, which hides the countdown block and shows the ended
            // block.
            case 86041:
                if ("500".equals(responseCode)) {
                    if (data != null) {
                        OneShoppingWinnerInfoBean entity = (OneShoppingWinnerInfoBean) data;
                        OneShoppingWinnerInfoEntity winner = new OneShoppingWinnerInfoEntity();
                        winner.setBuy_count(entity.getBuy_count());
                        winner.setEnd_time(entity.getEnd_time());
                        winner.setHeadimage(entity.getHeadimage());
                        winner.setNickname(entity.getNickname());
                        // The selected number from the reply becomes the open number shown as the
                        // winning number.
                        winner.setOpen_number(entity.getSelected_no());
                        winner.setUserid(entity.getUserid());

                        detailBean.setStatus(OneShoppingDetailStatusType.ENDED.getPosition());
                        detailBean.setSelcted(winner);

                        bindDetail();
                    }
                } else if ("-1".equals(responseCode)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.loadDataFailed(), data);
                }
                break;
        }
    }

    @Override
    public void initData() {
        // Takes product id and term id from the intent extras "id" and "term_id"; empty or missing
        // extras keep the default "0".
        if (!TextTimeUtils.isEmptyOrNull(getIntent().getStringExtra("id"))) {
            activityId = getIntent().getStringExtra("id");
        }

        if (!TextTimeUtils.isEmptyOrNull(getIntent().getStringExtra("term_id"))) {
            termId = getIntent().getStringExtra("term_id");
        }
    }

    @Override
    public void initWidget() {
        // initHeaderView must run before initImagesAndUser, which sizes the header's image block
        // and starts the first load.
        initStatusBar();

        initTitleBar();

        initHeaderView();

        initImagesAndUser();

        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {

            @Override
            public void onclick() {
                loadDetail();
            }
        });

        // 加入购物车
        binding.oneShoppingDetailAddCartLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The limit check runs before login, and the cart request starts only inside the
                // login callback with pendingAddToCart false, so the reply shows a toast rather
                // than opening the cart.
                if (canBuyMore()) {
                    LoginActivity.loginWithListener(mContext, new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean loginBean) {
                            loginUser = loginBean;
                            showProgressDialog(getString(R.string.progress_add_shopcart_loading));
                            pendingAddToCart = false;
                            addToCart();
                        }
                    });
                }
            }
        });

        // 立即参与
        binding.oneShoppingDetailJoinNowLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "TAG_GO" tag set by bindDetail in the drawing and ended states turns this
                // button into a link to this activity with term_id "0"; without the tag it follows
                // the add-cart path but with pendingAddToCart true.
                if (v.getTag() != null && v.getTag().toString().equals("TAG_GO")) {
                    // 揭晓中或已揭晓时，跳到最新一期
                    if (detailBean != null) {
                        Intent intent = new Intent(OneShoppingDetailActivity.this, OneShoppingDetailActivity.class);
                        intent.putExtra("id", detailBean.getId());
                        intent.putExtra("term_id", "0");
                        startActivity(intent);
                    }
                } else {
                    if (canBuyMore()) {
                        LoginActivity.loginWithListener(mContext, new LoginCallback() {
                            @Override
                            public void onLogin(LoginBean loginBean) {
                                loginUser = loginBean;
                                showProgressDialog();
                                pendingAddToCart = true;
                                addToCart();
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Cancels the countdown so it stops updating the view once the activity is gone, then
     * unregisters from EventBus to match the register in setRootView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onMessageNumberLisener(int number) {
        // Stores the count for the more menu badge; the more icon is shown only when the count is
        // above 0.
        this.messageNumber = number;
        if (titleBar != null && number > 0) {
            titleBar.setMoreIconVisible(true);
        } else if (titleBar != null) {
            titleBar.setMoreIconVisible(false);
        }
    }

    /**
     * 支付成功，刷新详情
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccedEvent(EmptyMarker event) {
        // Runs on the main thread after a pay event; the reload binds the detail again and
        // restarts the buyer list.
        showProgressDialog();
        loadDetail();
    }

    /**
     * After returning from another screen, such as login, the stored user is read again; for a
     * logged-in viewer the tip is rewritten for the current status and made unclickable, since
     * tapping it only leads to login.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        if (loginUser == null) {
            loginUser = (LoginBean) mUserPreference.get("APP_USER_KEY");
        }
        if (loginUser != null && detailBean != null) {
            String tip = null;
            if (detailBean.getStatus() == OneShoppingDetailStatusType.STARTING.getPosition()) {
                tip = "您还没有参加，赶紧参加吧!";
            } else if (detailBean.getStatus() == OneShoppingDetailStatusType.ENDING.getPosition() || detailBean.getStatus() == OneShoppingDetailStatusType.ENDED.getPosition()) {
                tip = "您没有参与本期抽奖哦!";
            }

            if (!TextUtils.isEmpty(tip)) {
                noJoinedTip.setText(tip);
                noJoinedTip.setClickable(false);
            }
        }
    }

    /**
     * Creates the binding before any widget setup uses it and registers for EventBus events, which
     * onDestroy unregisters.
     */
    @Override
    public void setRootView() {
        binding = ShoppingDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        EventBus.getDefault().register(this);
    }

    /**
     * The share popup anchors on the main content view.
     */
    public final void share() {
        showShareMenu(binding.oneShoppingDetailMainContent);
    }

    /**
     * Routes header clicks by view id; each matched branch returns, so one click runs one action.
     */
    @Override
    public void widgetClick(View v) {
        final int id = v.getId();
        // 图文详情
        if (id == R.id.one_shopping_detail_image_ly) {
            Bundle bundle = new Bundle();
            // The image description list is passed as a Serializable together with the text
            // description.
            bundle.putSerializable("img_array", (Serializable) detailBean.getImage_desc());
            bundle.putString("img_desc", detailBean.getDescription());
            showActivity(this, ProdGraphicDetailsActivity.class, bundle);
            return;
        }

        // 分享
        if (id == R.id.one_shopping_detail_share) {
            // 登陆跳转
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    // Sharing waits for a login callback, which also refreshes loginUser.
                    loginUser = loginBean;
                    share();
                }
            });
            return;
        }

        // 查看参与号码
        if (id == R.id.one_shopping_detail_joined_look_account) {
            // The dialog opens only for a stored user with an id; activityId and termId are parsed
            // as integers for it.
            loginUser = (LoginBean) mUserPreference.get("APP_USER_KEY");
            if (loginUser != null && !TextUtils.isEmpty(loginUser.id)) {
                new DuobaoLookDialog(mContext,
                        loginUser.id,
                        Integer.parseInt(activityId),
                        Integer.parseInt(termId)).show();
            }
            return;
        }

        // 计算详情
        if (id == R.id.one_shopping_detail_ended_look_detail_ll || id == R.id.one_shopping_detail_ending_ll) {
            // Both the ended detail row and the drawing block open the calculation page.
            openCalcDetail();
            return;
        }

        // 往期开奖记录
        if (id == R.id.one_shopping_detail_old_ended_ll) {
            // 进入往期开奖记录界面
            Intent intent = new Intent(this, OneShoppingWinnerRecordActivity.class);
            // Past winners and past posts both receive the product id under "KEY_PROID".
            intent.putExtra("KEY_PROID", activityId);
            startActivity(intent);
            return;
        }

        // 往期晒单
        if (id == R.id.one_shopping_detail_old_menu_ll) {
            // 进入往期晒单界面
            Intent intent = new Intent(this, OneShoppingCommentActivity.class);
            intent.putExtra("KEY_PROID", activityId);
            startActivity(intent);
            return;
        }

        // 您还没有参加
        if (id == R.id.one_shopping_detail_nojoined_tip) {
            // Tapping the tip opens the login screen when no user is stored.
            ensureLogin();
            return;
        }

        // 立即购买商品
        if (id == R.id.rl_oneshop_inbuy) {
            if (detailBean != null) {
                ProductDetailsActivity.laucnher(mContext, detailBean.getProductid());
            }
            return;
        }

        // 赞助商家
        if (id == R.id.ll_sponsor_store) {
            if (detailBean != null) {
                // shoptype 0 opens the e-business shop screen; any other value builds a takeaway
                // shop bean with the shop id and product count.
                if (detailBean.getShoptype() == 0) {
                    EbussinessCommonFragmentActivity.launcher(mContext,
                            1001, detailBean.getShopid());
                } else {
                    TakeAwayOutShopBean shopBean = new TakeAwayOutShopBean();
                    shopBean.id = detailBean.getShopid();
                    shopBean.prod_count = detailBean.getProd_count();
                    ActivityLauncher.startTakeAwayShop(mContext, shopBean, shopBean.prod_count, 0);

                }
            }
            return;
        }
    }
}
