/*
 * Shows one home-service product: a pager with an optional video and a picture, the name, options
 * and sub-options with a price line, coupon labels, the first open time slot, detail images and
 * comments, plus cart, shop, member, reservation and coupon actions. newInstance packs the product
 * and its context into arguments, initData reads them back, and setProdData turns prodDetail into
 * views; it runs again when a fresh detail arrives after a login change. Network replies all come
 * back through dispatchNetResponse, split by request tag, and updates from other screens arrive as
 * EventBus events while the view exists. The option choice is kept as check flags on the entities
 * inside prodDetail, and the price line, add-to-cart and reservation code all read those flags.
 * Photo picking runs as a chain of activity results that ends in an image upload.
 */
package gohome.detail;

import app.ebusiness.AdFragmentPagerAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.CropImgActivity;
import com.talsara.wodeshaoyang.activity.LoginAccountActivity;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.instore.InstoreProdDetatilImgListAdapter;
import com.talsara.wodeshaoyang.activity.ebusiness.instore.ProdImgBean;
import com.talsara.wodeshaoyang.activity.gohome.GoHomeCartActivity;
import com.talsara.wodeshaoyang.activity.gohome.directcontract.GoHomeDirectSelectTimeActivity;
import com.talsara.wodeshaoyang.activity.gohome.event.RefreshCartEvent;
import com.talsara.wodeshaoyang.activity.gohome.event.RefreshGalvoLioStateEvent;
import com.talsara.wodeshaoyang.activity.gohome.event.TimeInfoEvent;
import com.talsara.wodeshaoyang.activity.gohome.prod.GoHomeReservationActivity;
import com.talsara.wodeshaoyang.activity.gohome.shop.GoHomeShopIndexActivity;
import com.talsara.wodeshaoyang.activity.gohome.vip.GoHomeJoinVipActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.entity.PhotoItem;
import com.talsara.wodeshaoyang.data.gohome.AttrEntity;
import com.talsara.wodeshaoyang.data.gohome.CartNumBean;
import com.talsara.wodeshaoyang.data.gohome.CommentEntity;
import com.talsara.wodeshaoyang.data.gohome.DateInfoBean;
import com.talsara.wodeshaoyang.data.gohome.EmpProdBean;
import com.talsara.wodeshaoyang.data.gohome.EmployBean;
import com.talsara.wodeshaoyang.data.gohome.GoHomeCouponBean;
import com.talsara.wodeshaoyang.data.gohome.GoHomeProdBean;
import com.talsara.wodeshaoyang.data.gohome.GoHomeProdDetailBean;
import com.talsara.wodeshaoyang.data.gohome.ServerWorkEntity;
import com.talsara.wodeshaoyang.data.gohome.SubAttrEntity;
import com.talsara.wodeshaoyang.data.gohome.TimeInfoBean;
import com.talsara.wodeshaoyang.data.helper.CommonRequestHelper;
import com.talsara.wodeshaoyang.data.helper.GoHomeRequestHelper;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.utils.DateUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.adapter3.AttrAdapter;
import app.adapter3.CommentAdapter;
import app.adapter3.SubAttrAdapter;
import app.binding.DirectProductDetailsBinding;
import app.callback.ConfirmCancelCallback;
import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.config.AppConfig;
import app.config.ServerIds;
import app.coupon.ui.CouponReceivePopup;
import app.dialog.BottomMenuDialog;
import app.event.TakeAwayAddressSelection;
import app.gohome.pay.GoHomeOrderDialog;
import app.player.AbstractVideoStateListener;
import app.popup.SharePopup;
import app.strings.CommonToasts;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.ImageUploader;
import app.util.MenuItemFactory;
import app.util.NumberFormats;
import app.util.PermissionUtils;
import app.util.SkinTheme;
import app.util.UploadPaths;
import app.util2.BadgeFactory;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import app.video.DensityUtils;
import app.video.VideoPlayer;

import bridge.MessageBridge;

import app.util2.FileUtils2;

import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as its own click listener for the back, share, cart and image-text buttons, whose ids
 * onClick dispatches. It is also the ImageUploader listener for the upload that ends the photo
 * chain started from the order dialog.
 */
public class ProdDetailFragment  extends BaseFragment implements View.OnClickListener, ImageUploader.UploadListener {

    /**
     * Null while logged out. initData and onLoginEvent refresh it from BaseApplication, and each
     * login callback replaces it; refreshCart and loadComments read its id and so need it set.
     */
    public LoginBean loginBean;
    public DirectProductDetailsBinding binding;
    /**
     * Set true when the floating small video is tapped and reset in onQuitFullscreen. If it is
     * true at that moment, the player shrinks back into a 150dp small window instead of staying
     * closed.
     */
    public boolean isFullscreenVideo = false;
    public GoHomeProdDetailBean prodDetail;
    /**
     * Chooses the bottom bar: true shows directReserRl, which opens the order dialog, and false
     * shows normalRl.
     */
    public boolean isDirect;
    public EmployBean employBean;
    public GoHomeProdBean prodBean;
    public EmpProdBean empProdBean;
    /**
     * Raw list of ServerWorkEntity objects, each a bookable date with its time slots.
     * setupDateTimes casts each element, and the time picker receives the whole list.
     */
    public List serverWorkList;

    public String companyId;
    public int pageIndex = 1;
    /**
     * Page number the next loadComments call asks for. setupCommentList resets it to 1, and
     * setData adds one only when a page brings at least one comment, so an empty page is asked for
     * again on the next pull.
     */
    public int commentPage = 1;
    /**
     * Scroll offset in pixels beyond which the back-to-top button shows; initData computes it as
     * one and a half screen heights.
     */
    public int scrollThreshold =0;
    public QBadgeView cartBadge;
    /**
     * Stays 0 unless the skin uses a translucent status bar, in which case initTitleBar stores the
     * real height. Every scroll offset and the toolbar fade subtract it.
     */
    public int statusBarHeight;
    /**
     * Pages of the header pager: at most one video entry, then at most one picture. The indicator
     * therefore reads 1/1 or 1/2, or 1/0 when both are missing.
     */
    public ArrayList<PhotoItem> photoList;
    public List timeInfoList;
    public VideoPlayer videoPlayer;
    /**
     * Path of the file the camera writes into. camera() sets it before the capture starts, and the
     * request 1001 result reads it back.
     */
    public String photoPath;
    public ImageUploader uploader;
    /**
     * URL returned by the last successful upload; it is also passed to MessageBridge.report.
     */
    public String uploadedUrl;

    /**
     * Packs the product and its context into arguments so the system can rebuild the fragment.
     * initData reads prodDetail unconditionally and calls getCompany on it, so callers must pass a
     * non-null detail.
     */
    public static ProdDetailFragment newInstance(GoHomeProdDetailBean prodDetail, boolean isDirect, EmployBean employBean,
                                                       GoHomeProdBean prodBean, EmpProdBean empProdBean, List serverWorkEntityList) {
        ProdDetailFragment fragment = new ProdDetailFragment();
        Bundle args = new Bundle();
        // With a null detail nothing is stored, not even isDirect, and the arguments bundle stays
        // empty.
        if (prodDetail != null) {
            args.putSerializable("proddetail",prodDetail);
            args.putBoolean("isDirect",isDirect);
            args.putSerializable("employBean",employBean);
            args.putSerializable("prodBean",prodBean);
            args.putSerializable("empProdBean",empProdBean);
            args.putSerializable("serverWorkEntityList", (Serializable) serverWorkEntityList);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the root LinearLayout is returned for the framework to
        // attach.
        binding = DirectProductDetailsBinding.inflate(inflater, null, false);
        LinearLayout view = binding.getRoot();

        // Registered here and unregistered in onDestroyView, so the @Subscribe methods receive
        // events only while the view exists. EventBus throws if the same subscriber is registered
        // twice without unregistering.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void initData() {
        super.initData();

        loginBean = BaseApplication.getInstance().getLoginBean();
        // Arguments are read back under the keys newInstance used. A missing key yields null, or
        // false for isDirect.
        prodDetail = (GoHomeProdDetailBean) getArguments().getSerializable("proddetail");
        isDirect = getArguments().getBoolean("isDirect");
        employBean = (EmployBean) getArguments().getSerializable("employBean");
        prodBean = (GoHomeProdBean) getArguments().getSerializable("prodBean");
        empProdBean = (EmpProdBean) getArguments().getSerializable("empProdBean");
        serverWorkList = (List) getArguments().getSerializable("serverWorkEntityList");

        if (isDirect) {
            binding.normalRl.setVisibility(View.GONE);
            binding.directReserRl.setVisibility(View.VISIBLE);
        }else {
            binding.normalRl.setVisibility(View.VISIBLE);
            binding.directReserRl.setVisibility(View.GONE);
        }
        // Needs a company on the detail; a missing company throws here before any view is filled.
        companyId = prodDetail.getCompany().getId();
        // Example: on a screen 1920 pixels tall the threshold is 2880, so the back-to-top button
        // appears once the content has scrolled past 2880 pixels.
        scrollThreshold = (int) ( NavigationBarUtils.getScreenHeight(mContext) * 1.5 );
        // These lists and the two colours below are used by setProdData and highlightTabs during
        // initWidget, so they must exist before those run. Each list is created once here; methods
        // such as setupCommentList and setupDetailImages clear and refill them rather than replace
        // them.
        photoList = new ArrayList<>();
        subAttrList = new ArrayList<>();
        imgList = new ArrayList<>();
        commentList = new ArrayList<>();
        cartBeanList = new ArrayList<>();
        timeInfoList = new ArrayList<>();
        commentIdList = new ArrayList<>();


        // Makes the image pager square, as wide and as tall as the screen. The scroll listener
        // uses the same width as the point where the video moves into a small window.
        int widthHeight = NavigationBarUtils.getScreenWidth(mContext);
        binding.productDetailImagesRl.setLayoutParams(new LinearLayout.LayoutParams(widthHeight, widthHeight));

        // Pulling is switched off here, so the refresh listener below takes effect only if another
        // mode is set on the scroll view later.
        binding.productDetailMainScrollview.setMode(PullToRefreshBase.Mode.DISABLED);
        binding.productDetailMainScrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                Log.i("onPullDownToRefresh", "onPullDownToRefresh: ");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // Pulling up fetches the next page of comments, which dispatchNetResponse hands to
                // setData.
                loadComments();
            }

        });

        boolean featureEnabled = AppConfig.enabled;

        // Orange marks the active tab and its underline, and gray marks inactive tab text;
        // highlightTabs reads both.
        orangeColor = Color.parseColor("#F15A24");
        grayColor = Color.parseColor("#5E6064");


        //设置角标
        cartBadge = BadgeFactory.createCornerBadge(getContext());
        cartBadge.d(binding.shopcarIv);
        // Skipped while logged out, since refreshCart reads loginBean.id.
        if (loginBean != null) {
            refreshCart();
        }
    }


    @Override
    public void initUpload(int fromWhichActicity) {

    }


    @Override
    public void onUploadError(String str) {
        // Both failure callbacks show the same toast, and no retry is made.
        AppToast.showShort(mContext, CommonToasts.mineSelfUploadFail());
    }

    @Override
    public void onUploadFailed(int resultCode) {
        AppToast.showShort(mContext, CommonToasts.mineSelfUploadFail());
    }

    @Override
    public void onUploadProcess(int uploadSize) {
    }

    @Override
    public void onUploadSucced(String result) {
        // Keeps the uploaded address and forwards it through MessageBridge; nothing on this screen
        // displays it.
        uploadedUrl = result;
        MessageBridge.report(result);
    }

    /**
     * Last step of the photo chain. The cropped file is compressed and posted under the form field
     * Filedata with the fixed parameters below.
     */
    private void uploadImage(String path) {

        // setListener points the uploader's callbacks at this fragment, so the onUpload methods
        // above receive the outcome.
        uploader = ImageUploader.getInstance();
        uploader.setListener(this);
        Map<String, String> params = new HashMap<>();
        params.put("account_id", String.valueOf(ServerIds.appIdA));
        params.put("fr", "run_pic");
        params.put("check", "nocheck");
        String actionUrl = UploadPaths.getUploadUrl();
        uploader.uploadWithCompress(path, "Filedata", actionUrl, params);
    }

    @Override
    public void initWidget(final View view) {

        super.initWidget(view);

        // Starts with the service tab active; the scroll listener installed in initTitleBar
        // switches tabs as the page moves.
        highlightTabs(binding.serviceTv,binding.detailTv,binding.commentsTv, binding.serviceView, binding.detailView, binding.commentsView);


        // The pager is built before initTitleBar's scroll listener exists. That listener checks
        // videoPlayer for null, so until the adapter supplies a player, scrolling only fades the
        // bar and switches tabs.
        initImagesViewPager();
        initTitleBar();

        setProdData();
        initCoupon();

        binding.ivLeft.setOnClickListener(this);
        binding.ivRight.setOnClickListener(this);
        binding.cartIv.setOnClickListener(this);
        binding.productDetailImgtxtBtn.setOnClickListener(this);

        binding.receiveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fetching coupons needs a logged-in user. After login the fresh bean is stored
                // and a progress dialog shows; the coupon-list reply in dispatchNetResponse closes
                // the dialog and opens CouponReceivePopup.
                LoginAccountActivity.requireLogin( mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean freshLoginBean) {
                        loginBean = freshLoginBean;
                        showProgressDialog();
                        // A detail without a company sends company id 0. Otherwise the id string
                        // is parsed as an int, so a non-numeric id throws.
                        GoHomeRequestHelper.tohomeProdCoupon(ProdDetailFragment.this, loginBean.id, prodDetail.getProduct_classid(),  prodDetail.getCompany()==null ? 0 : Integer.parseInt(prodDetail.getCompany().getId()));
                    }
                });
            }
        });

        binding.directReserRl.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog gets the staff member, product, option list and the current date and
                // time. The date and time can still be null if setupDateTimes found no open slot
                // and none was picked.
                GoHomeOrderDialog orderDialog = new GoHomeOrderDialog(mContext,employBean,prodBean,empProdBean, prodDetail.getAttrlist(), selectedDate, selectedTime, new GoHomeOrderDialog.DialogListener() {
                });
                orderDialog.setCallback( new GoHomeOrderDialog.Callback() {
                    @Override
                    public void onCallBack() {
                        // When the dialog calls back, the photo chooser opens. That leads through
                        // gallery or camera, then cropping, then uploadImage.
                        buildPhotoChooser();
                    }
                });
                orderDialog.show();
            }
        });

        binding.joinVipRl.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginAccountActivity.requireLogin(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean freshLoginBean) {
                        loginBean = freshLoginBean;
                        GoHomeJoinVipActivity.launcher(mContext);
                    }
                });
            }
        });

        binding.addCarTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Add-to-cart runs its own login check inside loginAndAddToCart.
                loginAndAddToCart();
            }
        });

        binding.evaluateTv.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginAccountActivity.requireLogin(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean freshLoginBean) {
                        // This callback does not store freshLoginBean; placeReservation reads only
                        // prodDetail and the selection fields.
                        placeReservation();
                    }
                });
            }
        });


        binding.toShopIv.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginAccountActivity.requireLogin(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean freshLoginBean) {
                        loginBean = freshLoginBean;
                        // The company id string is parsed as an int for the shop screen, so a
                        // non-numeric id throws.
                        GoHomeShopIndexActivity.launcher(mContext,Integer.parseInt(prodDetail.getCompany().getId()));
                    }
                });
            }
        });

        binding.shopcarIv.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginAccountActivity.requireLogin(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean freshLoginBean) {
                        loginBean = freshLoginBean;
                        GoHomeCartActivity.launcher(mContext);
                    }
                });
            }
        });

        binding.meanUp.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Jumps back to the top without animation and hides the button until scrolling
                // passes scrollThreshold again.
                binding.productDetailMainScrollview.getRefreshableView().scrollTo(0,0);
                binding.meanUp.setVisibility(View.GONE);
            }
        });

        binding.serviceRl.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scrolls so the service card's top lands 50dp below the status bar. The distance
                // is the card's current screen top minus the status bar height minus 50dp.
                // Example: with the top at 1400px, a 72px status bar and 50dp equal to 150px at
                // density 3, the view scrolls down by 1178px. A card above the screen gives a
                // negative distance and scrolls up.
                for (int i = 0; i < 30; i++) {
                    Rect rect = new Rect();
                    binding.cvService.getGlobalVisibleRect(rect);
                    scrollPosQ = rect.top  - statusBarHeight - NavigationBarUtils.dpToPx(mContext, 50);
                    binding.productDetailMainScrollview.getRefreshableView().smoothScrollBy(0, rect.top - statusBarHeight - NavigationBarUtils.dpToPx(mContext, 50));
                }
            }
        });

        binding.detailRl.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same offset rule as the service tab, aimed at the detail card.
                for (int i = 0; i < 30; i++) {
                    Rect rect = new Rect();
                    binding.cvDetail.getGlobalVisibleRect(rect);
                    scrollPosP = rect.top - statusBarHeight - NavigationBarUtils.dpToPx(mContext, 50);
                    binding.productDetailMainScrollview.getRefreshableView().smoothScrollBy(0, rect.top -  statusBarHeight - NavigationBarUtils.dpToPx(mContext, 50));
                }

            }
        });

        binding.commentsRl.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same offset rule, aimed at the comments card.
                for (int i = 0; i < 30; i++) {
                    Rect rect = new Rect();
                    binding.cvComments.getGlobalVisibleRect(rect);
                    scrollPosO = rect.top  - statusBarHeight - NavigationBarUtils.dpToPx(mContext, 50);
                    binding.productDetailMainScrollview.getRefreshableView().smoothScrollBy(0, rect.top -  statusBarHeight - NavigationBarUtils.dpToPx(mContext, 50));
                }

            }
        });

        binding.selectTimeRl.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker receives the current selection and all work dates. It is started with
                // startActivity, not for a result, so onActivityResult does not receive its
                // choice.
                Intent intent = new Intent(mContext, GoHomeDirectSelectTimeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("selectTimeBean",selectedTime);
                bundle.putSerializable("selectDateBean",selectedDate);
                bundle.putSerializable("server_work", (Serializable) serverWorkList);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });

        // Waits 300ms so the cards have been laid out before their positions are read. scrollPosW
        // and scrollPosX become the scroll offsets at which the service and detail cards reach the
        // bar, using the same formula as the tab clicks, measured with the page at its starting
        // scroll.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Rect rect = new Rect();
                binding.cvService.getGlobalVisibleRect(rect);
                scrollPosW = rect.top  - statusBarHeight - NavigationBarUtils.dpToPx(mContext, 50);

                Rect rect2 = new Rect();
                binding.cvDetail.getGlobalVisibleRect(rect2);
                scrollPosX = rect2.top - statusBarHeight - NavigationBarUtils.dpToPx(mContext, 50);

                Rect rect3 = new Rect();
                binding.cvComments.getGlobalVisibleRect(rect3);
                scrollPosY = rect3.top - statusBarHeight - NavigationBarUtils.dpToPx(mContext, 50);
                Log.i("onScrollChanged", "run: " + scrollPosW + "---" + scrollPosX + "---" + scrollPosY);
            }
        },300);

    }

    /**
     * Colours the first tab orange and gives its underline view an orange background; the other
     * two tabs turn gray with transparent underlines. Callers choose the active tab by passing its
     * views first.
     */
    public void highlightTabs(TextView firstTv,TextView secondTv,TextView thirdTv,View firstView,View secondView,View thirdView) {
        firstTv.setTextColor(orangeColor);
        secondTv.setTextColor(grayColor);
        thirdTv.setTextColor(grayColor);
        secondView.setBackgroundColor(Color.TRANSPARENT);
        thirdView.setBackgroundColor(Color.TRANSPARENT);
        firstView.setBackgroundColor(orangeColor);
    }

    private void initImagesViewPager() {

        // Only page selection matters here: the indicator shows a 1-based page, so selecting index
        // 0 shows 1.
        binding.productDetailImagesVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                setInPositionTxt(position+1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // A video page is added only when both the video URL and vpic are present. Type 1 marks it
        // as video, and vpic goes in as the item's URL.
        if (!TextTimeUtils.isEmptyOrNull(prodDetail.getVideo()) && !TextTimeUtils.isEmptyOrNull(prodDetail.getVpic())) {
            PhotoItem photoItem = new PhotoItem();
            photoItem.setType(1);
            photoItem.setUrl(prodDetail.getVpic());
            photoItem.setVideo(prodDetail.getVideo());
            photoItem.setDetialId(prodDetail.getId());
            photoItem.setInfoType(11);

            photoList.add(photoItem);
        }
        // The picture page follows, so with both present the video is page 1 and the picture is
        // page 2.
        if (!TextTimeUtils.isEmptyOrNull(prodDetail.getPicture())) {
            PhotoItem photoItem = new PhotoItem();
            photoItem.setType(0);
            photoItem.setUrl(prodDetail.getPicture());
            photoItem.setDetialId(prodDetail.getId());
            photoItem.setInfoType(11);

            photoList.add(photoItem);
        }
        // The adapter creates the page fragments and hands back the VideoPlayer through
        // SmallVideoCallback. Until that callback runs, videoPlayer is null; every use of it below
        // is either null-checked or inside a player callback.
        AdFragmentPagerAdapter mAdAdapter = new AdFragmentPagerAdapter(getChildFragmentManager(), photoList);
        VideoPlayer.VideoPlayerBuilder builder = new VideoPlayer.VideoPlayerBuilder();

        // The configured builder is passed to the adapter together with the small-video callback
        // below.
        builder.setIsTouchWiget(false)
                .setShowFullAnimation(true)
                .setRotateViewAuto(true)
                .setLockLand(true)
                .setCacheWithPlay(true)
                .setReleaseWhenLossAudio(true)
                .setVideoAllCallBack(new AbstractVideoStateListener() {
                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        // When playback ends, a fullscreen player leaves fullscreen; otherwise a
                        // floating small window is closed.
                        if (videoPlayer.isFullscreen()) {
                            videoPlayer.exitFullscreen();
                        }else if (videoPlayer.isSmallWindow()){
                            videoPlayer.releaseSmallWindow();
                        }
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {

                        // After fullscreen ends, the flag decides whether the 150dp square small
                        // window returns; the flag is cleared either way.
                        if (isFullscreenVideo) {
                            int minW = DensityUtils.dpToPx(mContext, 150);
                            videoPlayer.setSmallWindowSize(new Point(minW, minW), true, false);
                        }
                        isFullscreenVideo = false;
                    }

                    @Override
                    public void onStartPrepared(String url, Object... objects) {
                        super.onStartPrepared(url, objects);
                        // Reports the play through commonVideoCnt unless the small window is
                        // already showing this product's video, so preparing the same video in the
                        // small window sends no report. The reply arrives on handler.
                        if (!TextTimeUtils.isEmptyOrNull(prodDetail.getVideo()) && !TextTimeUtils.isEmptyOrNull(prodDetail.getVpic()) && !videoPlayer.getSmallVideo().isCurrentUrl(prodDetail.getVideo())) {
                            CommonRequestHelper.commonVideoCnt(mContext,11,prodDetail.getId(),prodDetail.getVideo(),handler);
                        }
                    }
                });

        mAdAdapter.setListeners(new AdFragmentPagerAdapter.SmallVideoCallback() {
            @Override
            public void getSmallVideoHelper(VideoPlayer videoPlayer0) {
                // Keeps the adapter's player so the scroll listener and the player callbacks can
                // drive it.
                videoPlayer = videoPlayer0;
                videoPlayer.getSmallVideo().setSmallVideoClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping the small window sets the flag, leaves fullscreen and closes the
                        // small window; onQuitFullscreen then reads the flag.
                        isFullscreenVideo = true;
                        videoPlayer.exitFullscreen();
                        videoPlayer.releaseSmallWindow();
                    }
                });
            }

        }, builder);
        binding.productDetailImagesVp.setAdapter(mAdAdapter);

        // Shows page 1 of photoList.size() before any page change.
        setInPositionTxt(1);

        binding.pageindicator.setVisibility(View.VISIBLE);

    }

    private void setInPositionTxt(int position) {
        int currentItem = position;
        binding.pageindicator.setText(currentItem + "/" + photoList.size());
    }

    private void initTitleBar() {
        // With a translucent status bar, the title bar is pushed down by the bar height and
        // statusBarHeight is stored. The prompt text is then placed 15dp from the left and 60dp
        // plus the status bar from the top. Otherwise statusBarHeight stays 0.
        if(SkinTheme.getInstance().isTranslucentStatusBar()) {
            SkinTheme.getInstance().applyTopBarHeight(mContext,binding.detailTitlebar,0);
            statusBarHeight = NavigationBarUtils.getStatusBarHeight(mContext);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.promptTv.getLayoutParams();
            layoutParams.setMargins(NavigationBarUtils.dpToPx(mContext, 15), NavigationBarUtils.dpToPx(mContext, 60) + statusBarHeight,0,0);
        }
        // The title bar and its background start fully transparent; setToolbarAlpha fades them in
        // as the page scrolls.
        binding.detailTitlebar.setBackgroundColor(getResources().getColor(R.color.white));
        binding.detailTitlebar.setAlpha(0);
        binding.titleBarBg.setAlpha(0);
        binding.titleBarBg.setBackgroundColor(getResources().getColor(R.color.white));
        binding.productDetailMainScrollview.setmScrollViewListener( new PullToRefreshScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
                // The fade takes the absolute value, so a negative offset fades the same as the
                // matching positive one.
                setToolbarAlpha(Math.abs(y));
                if (y > scrollThreshold) {
                   binding.meanUp.setVisibility(View.VISIBLE);
                }else {
                    binding.meanUp.setVisibility(View.GONE);
                }

                // The image area is as tall as the screen is wide, so passing that offset means
                // the pager has scrolled away. The video then shrinks into a 150dp small window
                // unless it is fullscreen or already small. Scrolling back above that line takes a
                // fullscreen player out of fullscreen.
                if (y > NavigationBarUtils.getScreenWidth(mContext)) {
                    if (videoPlayer != null && !videoPlayer.isFullscreen()) {
                        if (!videoPlayer.isSmallWindow()) {
                            isFullscreenVideo = false;
                            int minW = DensityUtils.dpToPx(mContext, 150);
                            videoPlayer.setSmallWindowSize(new Point(minW, minW), true, false);
                        }
                    }
                }else {
                    if (videoPlayer != null && videoPlayer.isFullscreen()) {
                        videoPlayer.exitFullscreen();
                    }
                }
                //输出滚动的纵坐标值
                Log.i("onScrollChanged", "onScrollChanged: " + y);
                // Tabs follow the measured card offsets: up to the service offset the service tab
                // is active, and at or past the detail offset the detail tab is. Between the two,
                // the last choice stays.
                if (y <= scrollPosW) {
                    highlightTabs(binding.serviceTv,binding.detailTv,binding.commentsTv,binding.serviceView, binding.detailView, binding.commentsView);
                } else if (y >= scrollPosX) {
                    highlightTabs(binding.detailTv,binding.serviceTv,binding.commentsTv,binding.detailView, binding.serviceView, binding.commentsView);
                }

            }


        });

        // setOnClickListener keeps only the latest listener, and initWidget installs an identical
        // one after this method returns.
        binding.meanUp.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.productDetailMainScrollview.getRefreshableView().scrollTo(0,0);
                binding.meanUp.setVisibility(View.GONE);
            }
        });

    }

    private ShareObj getShareObj() {
        return null;
    }

    private void setAddress() {
    }

    /**
     * Acts only when an event arrives and a product is loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AddressEvent(TakeAwayAddressSelection event) {
        if (event == null) {
            return;
        }
        if(prodDetail != null) {
            setAddress();
        }
    }

    /**
     * Type 1 reloads the cart count and other types are ignored. The add-to-cart success branch of
     * dispatchNetResponse posts this event, so this fragment refreshes its own badge too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CartEvent(RefreshCartEvent event) {
        if (event == null) {
            return;
        }
        if (event.getType() == 1) {
            refreshCart();
        }

    }


    public final void setLabelData() {
    }
    /**
     * Fades the title bar in over 200dp of scroll minus the status bar. Example at density 3 with
     * a 72px status bar: the height is 600 - 72 = 528. At y 264 the scale is 0.5, so the alpha is
     * 0.5 and the eb_prod_back_white_img and icon_gohome_share icons and the title show. At y 510
     * the scale is 0.966, which snaps to 1.
     */
    private void setToolbarAlpha( int y) {
        if (binding != null && binding.detailTitlebar != null) {
            int height = NavigationBarUtils.dpToPx(mContext, 200) - statusBarHeight;
            if (y <= height) {
                float scale = (float) y / height;
                binding.detailTitlebar.setAlpha(scale > 0.95f ? 1 : scale);
                binding.titleBarBg.setAlpha(scale > 0.95f ? 1 : scale);

                // The icon pair and the title visibility switch at scale 0.3; below it the other
                // icon pair is used and the title hides.
                if (scale >= 0.3f) {
                    binding.ivLeft.setImageResource(R.mipmap.eb_prod_back_white_img);
                    binding.ivRight.setImageResource(R.mipmap.icon_gohome_share);
                    binding.titleNameLl.setVisibility(View.VISIBLE);
                } else {
                    binding.ivLeft.setImageResource(R.mipmap.eb_prod_back_img);
                    binding.ivRight.setImageResource(R.mipmap.icon_gohome_share1);
                    binding.titleNameLl.setVisibility(View.GONE);
                }
                // The status-bar icon style switches at scale 0.1 through the host, so the host
                // must be a BaseActivity or the cast throws.
                if (scale > 0.1) {
                    ((BaseActivity) getActivity()).changStatusIconCollor(true);
                }else {
                    ((BaseActivity) getActivity()).changStatusIconCollor(false);
                }
            } else if( y > height) {
                // Reached for every offset past the fade distance, where the bar is fully opaque
                // with the same icons as a scale of 0.3 and above.
                binding.detailTitlebar.setAlpha(1);
                binding.titleBarBg.setAlpha(1);
                binding.ivLeft.setImageResource(R.mipmap.eb_prod_back_white_img);
                binding.ivRight.setImageResource(R.mipmap.icon_gohome_share);
                binding.titleNameLl.setVisibility(View.VISIBLE);
                ((BaseActivity) getActivity()).changStatusIconCollor(true);
            }
        }


    }

    /**
     * 设置商品的数据信息
     */
    public final void setProdData() {
        // Refills each product section from prodDetail. initWidget calls it once, and the detail
        // reload after a login change calls it again with a new detail object.
        setLabelData();
        setCommitment();
        setCollect();
        setAddress();
        virtualFlag();

        binding.projectNameTv.setText(prodDetail.getName());       // 名称

        setupAttrViews();
        renderCoupons();
        setupDateTimes();
        setupDetailImages();
        setupCommentList();
    }

    public final void setupDetailImages() {

        // The remark line shows only when the remark text is non-empty.
        if (TextTimeUtils.isEmptyOrNull(prodDetail.getRemark()) == false) {
            binding.markTv.setVisibility(View.VISIBLE);
            binding.markTv.setText(prodDetail.getRemark());
        }else {
            binding.markTv.setVisibility(View.GONE);
        }
        String[] contentUrl = prodDetail.getContent_url();
        // Each content URL becomes one ProdImgBean in a vertical list. imgList is cleared first so
        // a reload does not repeat images; with no URLs the list is hidden.
        if (contentUrl != null && contentUrl.length >0) {
            binding.recyclerviewProdImg.setVisibility(View.VISIBLE);
            imgList.clear();
            for (int i = 0 ; i < contentUrl.length;i++) {
                ProdImgBean prodImgBean = new ProdImgBean();
                prodImgBean.setPicture(contentUrl[i]);
                imgList.add(prodImgBean);
            }
            detailImgAdapter = new InstoreProdDetatilImgListAdapter(imgList);
            binding.recyclerviewProdImg.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            binding.recyclerviewProdImg.setAdapter(detailImgAdapter);
        }else {
            binding.recyclerviewProdImg.setVisibility(View.GONE);
        }
    }

    /**
     * Comment ids are parsed as ints, so a non-numeric id throws. Ids are collected in
     * commentIdList, which this method clears along with commentList and commentPage; an id already
     * collected is skipped.
     */
    public final void setupCommentList() {
        commentList.clear();
        commentIdList.clear();
        commentPage = 1;
        LinearLayoutManager llm = new LinearLayoutManager(mContext);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        //设置布局管理器
        binding.recyclerviewProdComments.setLayoutManager(llm);

        // contains on the raw list compares boxed Integers by value, so an id already in
        // commentIdList is skipped.
        for (CommentEntity commentEntity : prodDetail.getComments()) {
            if (!commentIdList.contains(Integer.parseInt(commentEntity.getId()))) {
                commentIdList.add(Integer.parseInt(commentEntity.getId()));
                commentList.add(commentEntity);
            }
        }

        commentAdapter = new CommentAdapter(commentList);
        binding.recyclerviewProdComments.setAdapter(commentAdapter);
    }


    public DateInfoBean selectedDate;
    public TimeInfoBean selectedTime;

    public Calendar calendar;
    public StringBuilder todayStr;
    public StringBuilder tomorrowStr;
    public int year;
    public int month;
    public int day;
    public int nextYear;
    public int nextMonth;
    public int nextDay;
    /**
     * Builds the today and tomorrow strings, picks the first open time slot as the default choice,
     * and writes it to selectTimeValue.
     */
    public final void setupDateTimes() {
        calendar = Calendar.getInstance();

        todayStr = new StringBuilder();
        tomorrowStr = new StringBuilder();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);

        // The month is written without padding, while a day below 10 gets a leading zero. Example:
        // month 3 and day 7 give year-3-07, and day 17 gives year-3-17.
        if (day < 10) {
            todayStr.append(year)
                    .append("-")
                    .append(month)
                    .append("-0")
                    .append(day);
        }else {
            todayStr.append(year)
                    .append("-")
                    .append(month)
                    .append("-")
                    .append(day);
        }

        // Adding one day lets Calendar roll over month and year ends, so tomorrow's fields come
        // from the same instance.
        calendar.add(Calendar.DAY_OF_MONTH,1);

        nextYear = calendar.get(Calendar.YEAR);
        nextMonth = calendar.get(Calendar.MONTH) + 1;
        nextDay = calendar.get(Calendar.DAY_OF_MONTH);

        if (nextDay < 10) {
            tomorrowStr.append(nextYear)
                    .append("-")
                    .append(nextMonth)
                    .append("-0")
                    .append(nextDay);
        }else {
            tomorrowStr.append(nextYear)
                    .append("-")
                    .append(nextMonth)
                    .append("-")
                    .append(nextDay);
        }

        // A null or empty work list only shows a no-times toast and leaves selectedTime as it was.
        if (serverWorkList != null && serverWorkList.size() > 0) {
            int k = 0;
            for (Object object : serverWorkList) {
                ServerWorkEntity serverWorkEntity = (ServerWorkEntity) object;
                if (serverWorkEntity.getTimes() != null && serverWorkEntity.getTimes().size() > 0) {
                    for (int i = 0 ; i < serverWorkEntity.getTimes().size() ;i++ ) {
                        // Only slots with flag 1 count, and the size check stops after the first
                        // one, so timeInfoList ends with a single entry: the earliest open slot in
                        // list order. Because k is 0 for that entry, it is marked checked and
                        // becomes selectedTime and selectedDate. If timeInfoList already holds an
                        // entry, as after onTimeInfoEvent, nothing is added.
                        if (serverWorkEntity.getTimes().get(i).getFlag() == 1 && timeInfoList.size() < 1) {
                            TimeInfoBean infoBean = new TimeInfoBean();
                            infoBean.setTimeValue(serverWorkEntity.getTimes().get(i).getTime());
                            infoBean.setFlag(serverWorkEntity.getTimes().get(i).getFlag());
                            infoBean.setDateInfo(serverWorkEntity.getDate());
                            if (k == 0) {
                                infoBean.setCheck(true);
                                selectedTime = infoBean;
                                selectedDate = new DateInfoBean();
                                selectedDate.setDateDetail(selectedTime.getDateInfo());
                                // The slot date is split on dashes, and parts two and three form
                                // the short label, so a value a-b-c gives b-c. A date without two
                                // dashes throws.
                                String[] temp = selectedTime.getDateInfo().split("-");
                                selectedDate.setDateStr(temp[1] + "-" + temp[2]);
                                String weekStr = DateUtils.getWeekOf(selectedTime.getDateInfo()).getShortName();
                                selectedDate.setWeekStr(weekStr);
                                selectedDate.setCheck(true);
                            }
                            timeInfoList.add(infoBean);
                            k++;
                        }
                    }
                }
            }
            // selectedTime is assigned only when some slot has flag 1, so the text is set only then.
            if (selectedTime != null) {
                binding.selectTimeValue.setText(selectedTime.getDateInfo() + " " + selectedTime.getTimeValue());
                // Exact string comparison against the strings built above, so the today or
                // tomorrow wording applies only when the slot date is written in the same form.
                if (todayStr.toString().equals(selectedTime.getDateInfo())) {
                    binding.selectTimeValue.setText("今天" + selectedTime.getTimeValue());
                }
                if (tomorrowStr.toString().equals(selectedTime.getDateInfo())) {
                    binding.selectTimeValue.setText("明天" + selectedTime.getTimeValue());
                }
            }
        }else {
            AppToast.showShort(mContext,"暂无可约时间");
        }
    }

    public final void initCoupon() {

    }

    /**
     * Shows the option row and, for the chosen option, a two-column grid of sub-options, then sets
     * the price line. The check flags live on the AttrEntity and SubAttrEntity objects inside
     * prodDetail, so add-to-cart, reservation and updatePriceText all read the same selection.
     * updatePriceText gets 0 when there are no options, 1 for an option without sub-options and 2
     * when sub-options exist.
     */
    public final void setupAttrViews() {
        if (prodDetail.getAttrlist() != null && prodDetail.getAttrlist().size() > 0) {
            binding.recyclerviewGoodsType.setVisibility(View.VISIBLE);
            // The first option starts checked; the other options' flags are left as they are.
            prodDetail.getAttrlist().get(0).setCheck(true);
            LinearLayoutManager llm = new LinearLayoutManager(mContext);
            llm.setOrientation(LinearLayoutManager.HORIZONTAL);
            //设置布局管理器
            binding.recyclerviewGoodsType.setLayoutManager(llm);
            attrAdapter = new AttrAdapter(prodDetail.getAttrlist());
            binding.recyclerviewGoodsType.setAdapter(attrAdapter);
            attrAdapter.setListener( new AttrAdapter.AttrClickListener() {
                @Override
                public void onItemClick(AttrEntity attrEntity, int pos) {
                    // A tap unchecks every option and resets each option's sub-options so only the
                    // first is checked, then checks the tapped option. Switching options therefore
                    // starts from the first sub-option.
                    for (AttrEntity attrEntity0 : prodDetail.getAttrlist()) {
                        attrEntity0.setCheck(false);
                        if (attrEntity0.getAttr() != null && attrEntity0.getAttr().size() > 0) {
                            for (SubAttrEntity subAttrEntity : attrEntity0.getAttr()) {
                                subAttrEntity.setCheck(false);
                            }
                            attrEntity0.getAttr().get(0).setCheck(true);
                        }
                    }
                    prodDetail.getAttrlist().get(pos).setCheck(true);
                    if (prodDetail.getAttrlist().get(pos).getAttr() != null && prodDetail.getAttrlist().get(pos).getAttr().size() > 0) {
                        binding.guigeLl.setVisibility(View.VISIBLE);
                        binding.recyclerviewGuige.setVisibility(View.VISIBLE);
                        prodDetail.getAttrlist().get(pos).getAttr().get(0).setCheck(true);
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
                        binding.recyclerviewGuige.setLayoutManager(gridLayoutManager);
                        // subAttrList holds the same entity objects as the option's own list, so
                        // checking an item here also changes prodDetail. The list object is reused
                        // and the sub-option listener reads it, so the listener sees whichever
                        // option is currently shown.
                        subAttrList.clear();
                        subAttrList.addAll(prodDetail.getAttrlist().get(pos).getAttr());
                        attrSubAdapter = new SubAttrAdapter(subAttrList);
                        binding.recyclerviewGuige.setAdapter(attrSubAdapter);
                        attrSubAdapter.setListener( new SubAttrAdapter.SubAttrClickListener() {
                            @Override
                            public void onItemClick(SubAttrEntity subAttrEntity, int subPos) {
                                for (SubAttrEntity subAttrEntity0 :subAttrList) {
                                    subAttrEntity0.setCheck(false);
                                }
                                // Single choice: every sub-option is unchecked before the tapped
                                // one is checked. Both adapters then redraw, and the price line
                                // reads the new choice.
                                subAttrList.get(subPos).setCheck(true);
                                attrSubAdapter.notifyDataSetChanged();
                                attrAdapter.notifyDataSetChanged();
                                updatePriceText(2);
                            }
                        });
                        updatePriceText(2);
                    }else {
                        binding.guigeLl.setVisibility(View.GONE);
                        binding.recyclerviewGuige.setVisibility(View.GONE);
                        updatePriceText(1);
                    }
                    attrAdapter.notifyDataSetChanged();
                }
            });
            // Same setup as a tap, applied to the first option on first display.
            if (prodDetail.getAttrlist().get(0).getAttr() != null && prodDetail.getAttrlist().get(0).getAttr().size() > 0) {
                binding.guigeLl.setVisibility(View.VISIBLE);
                binding.recyclerviewGuige.setVisibility(View.VISIBLE);
                prodDetail.getAttrlist().get(0).getAttr().get(0).setCheck(true);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
                binding.recyclerviewGuige.setLayoutManager(gridLayoutManager);
                subAttrList.clear();
                subAttrList.addAll(prodDetail.getAttrlist().get(0).getAttr());
                attrSubAdapter = new SubAttrAdapter(subAttrList);
                binding.recyclerviewGuige.setAdapter(attrSubAdapter);
                attrSubAdapter.setListener( new SubAttrAdapter.SubAttrClickListener() {
                    @Override
                    public void onItemClick(SubAttrEntity subAttrEntity, int subPos) {
                        for (SubAttrEntity subAttrEntity0 :subAttrList) {
                            subAttrEntity0.setCheck(false);
                        }
                        subAttrList.get(subPos).setCheck(true);
                        attrSubAdapter.notifyDataSetChanged();
                        attrAdapter.notifyDataSetChanged();
                        updatePriceText(2);

                    }
                });
                updatePriceText(2);
            }else {
                binding.guigeLl.setVisibility(View.GONE);
                binding.recyclerviewGuige.setVisibility(View.GONE);
                updatePriceText(1);
            }
        }else {
            // Without options, only the product-level price is shown.
            binding.recyclerviewGoodsType.setVisibility(View.GONE);
            updatePriceText(0);
        }


    }

    public final void setCommitment() {

    }

    /**
     * Clears and rebuilds the coupon labels. For type 1 products with a discount, a discount-only
     * coupon is put at the front of get_coupon, and the list is created if it was null; the
     * receive link shows only when the server sent a list.
     */
    private void renderCoupons() {
        binding.flowlayoutCoupon.removeAllViews();
        if (prodDetail.getTypeid() == 1 && prodDetail.getDiscount() > 0) {
            if (prodDetail.getGet_coupon() != null) {
                binding.receiveLl.setVisibility(View.VISIBLE);
                GoHomeCouponBean goHomeCouponBean0 = new GoHomeCouponBean();
                goHomeCouponBean0.setDiscount(prodDetail.getDiscount());
                prodDetail.getGet_coupon().add(0,goHomeCouponBean0);
            }else {
                binding.receiveLl.setVisibility(View.INVISIBLE);
                ArrayList<GoHomeCouponBean> goHomeCouponBeanList0 = new ArrayList<>();
                prodDetail.setGet_coupon(goHomeCouponBeanList0);
                GoHomeCouponBean goHomeCouponBean0 = new GoHomeCouponBean();
                goHomeCouponBean0.setDiscount(prodDetail.getDiscount());
                prodDetail.getGet_coupon().add(0,goHomeCouponBean0);
            }
        }
        if (prodDetail.getGet_coupon() != null && prodDetail.getGet_coupon().size() > 0) {
            binding.couponLl.setVisibility(View.VISIBLE);
            for (int i = 0; i < prodDetail.getGet_coupon().size(); i++) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.gohome_label2_item_ll, null);
                TextView tv = view.findViewById(R.id.tv_label);
                // Label rule per coupon: a required amount above 0 gives the spend-and-save label;
                // otherwise a discount gives the discount label; otherwise the flat reduction
                // label is used. Example: required_money 100 with money 20 uses the first form.
                if (prodDetail.getGet_coupon().get(i).getRequired_money() > 0) {
                    tv.setText("满" + NumberFormats.stripTrailingZeros(prodDetail.getGet_coupon().get(i).getRequired_money()+"") + "减" + NumberFormats.stripTrailingZeros(prodDetail.getGet_coupon().get(i).getMoney()+""));
                } else if (prodDetail.getGet_coupon().get(i).getDiscount() > 0) {
                    tv.setText(prodDetail.getGet_coupon().get(i).getDiscount() + "折");
                } else {
                    tv.setText("立减" + NumberFormats.stripTrailingZeros(prodDetail.getGet_coupon().get(i).getMoney()+"") + "元");
                }
                binding.flowlayoutCoupon.addView(view, new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // setCompoundDrawables draws with the bounds the drawable already has, so the bounds
            // are set to its minimum size first.
            Drawable drawable= mContext.getDrawable(R.mipmap.icon_receive_right);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); // 设置边界
            binding.receiveTv.setCompoundDrawables(null,null,drawable,null);
        } else {
           binding.couponLl.setVisibility(View.GONE);
        }

    }

    public final void setCollect() {

    }

    public final void virtualFlag() {

    }

    public int selectedAttrId;
    public final void showBuyPopWindow(int type) {
    }

    /**
     * Asks for the cart item count, and the CartNumBean reply updates the badge in
     * dispatchNetResponse. Needs loginBean to be non-null.
     */
    private void refreshCart() {
        GoHomeRequestHelper.getGoHomeCartNum(this, loginBean.id);
    }

    public List cartBeanList;

    public boolean timeSelected;

    public ConfirmCancelCallback photoPermissionCallback;

    /**
     * Stores the caller's callback and asks for album permission. A grant calls the callback's
     * onCancel and a refusal calls onConfirm, so callers put the action to take after a grant in
     * onCancel, as pickImageFromGallery does.
     */
    public void requestGalleryPermission(ConfirmCancelCallback callback) {
        photoPermissionCallback = callback;
        PermissionUtils.requestAlbumPermission(this, "上传图片需要您授权系统相册权限",
                new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        if (photoPermissionCallback != null) {
                            photoPermissionCallback.onCancel();
                        }
                    }

                    @Override
                    public void onFailed() {
                        if (photoPermissionCallback != null) {
                            photoPermissionCallback.onConfirm();
                        }
                    }
                });
    }

    public BottomMenuDialog photoDialog;

    /**
     * Bottom menu with two choices, gallery and camera; each choice dismisses the menu after
     * starting its flow. The dialog is kept in photoDialog so the click handlers can reach it.
     */
    private void buildPhotoChooser() {
        BottomMenuDialog.Builder builder = new BottomMenuDialog.Builder(mContext);
        photoDialog = builder.addItem(getResources().getString(R.string.dialog_item_photo_tag), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickImageFromGallery();
                        photoDialog.dismiss();
                    }
                })
                .addItem(getResources().getString(R.string.dialog_item_take_photo_tag), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        camera();
                        photoDialog.dismiss();
                    }
                })
                .create();

        photoDialog.show();
    }

    /**
     * Once permission is granted, the gallery opens with request 102. onActivityResult then
     * resolves the picked image to a file path and sends it to cropping.
     */
    private void pickImageFromGallery() {
        requestGalleryPermission(new ConfirmCancelCallback() {
            @Override
            public void onConfirm() {
            }

            @Override
            public void onCancel() {
                Intent intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, 102);
            }
        });
    }

    /**
     * After login, finds the chosen option: the checked sub-option's id when the checked option
     * has sub-options, otherwise the option's own id. It then adds quantity 1 of it to the cart.
     * Without options, selectedAttrId keeps its current value, which is 0 until something sets it.
     */
    public final void loginAndAddToCart() {
        LoginAccountActivity.requireLogin(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean freshLoginBean) {
                loginBean = freshLoginBean;
                showProgressDialog();
                if (prodDetail.getAttrlist() != null && prodDetail.getAttrlist().size() > 0) {
                    for (AttrEntity attrEntity : prodDetail.getAttrlist()) {
                        if (attrEntity.isCheck()) {
                            if (attrEntity.getAttr()!= null && attrEntity.getAttr().size()>0) {
                                for (SubAttrEntity subAttrEntity : attrEntity.getAttr()) {
                                    if (subAttrEntity.isCheck()) {
                                        selectedAttrId = subAttrEntity.getId();
                                    }
                                }
                            }else {
                                selectedAttrId = attrEntity.getId();
                            }
                        }
                    }
                }
                // The product id string is parsed as an int. The reply closes the progress dialog
                // in dispatchNetResponse.
                GoHomeRequestHelper.getGoHomeAddCart(ProdDetailFragment.this, loginBean.id, Integer.parseInt(prodDetail.getId()),selectedAttrId,1);
            }
        });
    }



    /**
     * Builds a single-item list describing the product at quantity 1 and opens the reservation
     * screen with it and the current date and time choice.
     */
    public final void placeReservation() {
        cartBeanList.clear();
        // A local bean, separate from the prodBean field that came in through the arguments.
        GoHomeProdBean prodBean = new GoHomeProdBean();
        prodBean.setGoods_number(1);
        prodBean.setGoods_num(1);
        prodBean.setAttr_flag(prodDetail.getAttr_flag());
        prodBean.setId(Integer.parseInt(prodDetail.getId()));
        prodBean.setAttrid(selectedAttrId);
        prodBean.setCompany_id(prodDetail.getCompany().getId());
        prodBean.setName(prodDetail.getName());
        prodBean.setOld_price(prodDetail.getOld_price());
        prodBean.setPicture(prodDetail.getPicture());
        prodBean.setRemark(prodDetail.getRemark());
        prodBean.setPrice(prodDetail.getPrice());
        prodBean.setDiscount(prodDetail.getDiscount());
        prodBean.setDprice(prodDetail.getDprice());
        prodBean.setTypeid(prodDetail.getTypeid());
        prodBean.setUser_super(prodDetail.getUser_super());
        prodBean.setProduct_classid(prodDetail.getProduct_classid());
        // The checked option overrides the product-level values, and its checked sub-option
        // overrides those again, so price, discount, dprice, unit and attribute id come from the
        // most specific choice. With no options, the product-level values and the current
        // selectedAttrId stay.
        if (prodDetail.getAttrlist() != null && prodDetail.getAttrlist().size() > 0) {
            for (AttrEntity attrEntity : prodDetail.getAttrlist()) {
                if (attrEntity.isCheck()) {
                    prodBean.setProject_name(attrEntity.getProject_name());
                    prodBean.setPrice(attrEntity.getPrice());
                    prodBean.setAttrid(attrEntity.getId());
                    prodBean.setSunit(attrEntity.getSunit());
                    prodBean.setDprice(attrEntity.getDprice());
                    prodBean.setDiscount(attrEntity.getDiscount());
                    if (attrEntity.getAttr()!= null && attrEntity.getAttr().size()>0) {
                        for (SubAttrEntity subAttrEntity : attrEntity.getAttr()) {
                            if (subAttrEntity.isCheck()) {
                                selectedAttrId = subAttrEntity.getId();
                                prodBean.setSunit(subAttrEntity.getSunit());
                                prodBean.setNorm_name(subAttrEntity.getNorm_name());
                                prodBean.setPrice(subAttrEntity.getPrice());
                                prodBean.setAttrid(selectedAttrId);
                                prodBean.setDiscount(subAttrEntity.getDiscount());
                                prodBean.setDprice(subAttrEntity.getDprice());
                            }
                        }
                    }else {
                        selectedAttrId = attrEntity.getId();
                        prodBean.setAttrid(selectedAttrId);
                    }
                }
            }
        }
        cartBeanList.add(prodBean);
        // Needs a company on the detail for its hours and numeric id. timeSelected is never
        // assigned in this class, so it passes its default of false.
        GoHomeReservationActivity.startWithDateTime(mContext, prodDetail.getCompany().getFrom_time(),prodDetail.getCompany().getTo_time(), cartBeanList, 2,selectedDate,selectedTime,timeSelected, Integer.parseInt(prodDetail.getCompany().getId()),prodDetail.getTypeid(),prodDetail.getUser_super());
    }
    public AttrAdapter attrAdapter;
    public SubAttrAdapter attrSubAdapter;
    public List<SubAttrEntity> subAttrList;
    public InstoreProdDetatilImgListAdapter detailImgAdapter;
    public List imgList;
    public CommentAdapter commentAdapter;
    public List commentList;
    public List commentIdList;
    public int orangeColor;
    public int grayColor;

    /**
     * Scroll offsets at which the service, detail and comments cards reach the bar, measured 300ms
     * after initWidget; the scroll listener compares against the first two.
     */
    public int scrollPosW;
    public int scrollPosX;
    public int scrollPosY;

    /**
     * Set by the tab clicks using the same offset formula; -1 until the matching tab is clicked.
     */
    public int scrollPosO = -1;
    public int scrollPosP = -1;
    public int scrollPosQ = -1;

    /**
     * Requests page commentPage of comments for the company, and setData handles the reply. Needs
     * loginBean.
     */
    public final void loadComments() {
        GoHomeRequestHelper.getGoHomeCommentList(this,loginBean.id,1, 0, Integer.parseInt(prodDetail.getCompany().getId()),0, 1, commentPage);
    }

    /**
     * Appends each comment whose id is not yet in commentIdList, so a page that overlaps the
     * comments already shown adds no duplicates. Example: with commentPage 1, a reply holding only
     * comments already shown from the detail adds nothing, but commentPage still moves to 2
     * because the page was non-empty.
     */
    private void setData(List newsList) {
        if (newsList != null &&  newsList.size() > 0) {
            for (Object oitemBean : newsList) {
                CommentEntity commentEntity = (CommentEntity) oitemBean;
                if (!commentIdList.contains(Integer.parseInt(commentEntity.getId()))) {
                    commentIdList.add(Integer.parseInt(commentEntity.getId()));
                    commentList.add(commentEntity);
                }


            }

        } else {
            if (commentPage == 1) {
                binding.productDetailMainScrollview.onRefreshComplete();
            }
        }
        // The pull indicator is reset on every reply, and the adapter redraws from the shared
        // commentList.
        if (newsList != null && newsList.size() > 0) {
            commentPage = commentPage + 1;
        }
        binding.productDetailMainScrollview.onRefreshComplete();
        commentAdapter.notifyDataSetChanged();
    }

    /**
     * Single entry point for replies to the GoHomeRequestHelper calls made here, with each case
     * handling one kind of reply. A status of "500" takes the success path and "-1" shows a
     * network toast; other statuses are handled differently in each case.
     */
    @Override
    public void dispatchNetResponse(String status, int reqTag, String info, Object resp) {
        switch (reqTag) {
            // A fresh detail replaces prodDetail and every section is rebuilt; a reply of another
            // type is ignored.
            case 622595:
                if ("500".equals(status)) {
                    if (resp != null && resp instanceof GoHomeProdDetailBean) {
                        prodDetail = (GoHomeProdDetailBean) resp;
                        setProdData();
                    }
                } else {
                    if ("-1".equals(status)) {
                        AppToast.showShort(mActivity, Messages.networkError());
                    }

                }
                break;

            // A comment page goes to setData. Failures other than "-1" show the server message,
            // with a fallback text.
            case 622616:
                if ("500".equals(status)) {
                    setData((List)resp);
                } else {
                    if ("-1".equals(status)) {
                        AppToast.showShort(mContext, Messages.networkError());
                    } else {
                        AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), info);
                    }
                }
                break;

            // Add-to-cart reply: the progress dialog closes first on every outcome. Success posts
            // RefreshCartEvent(1), which CartEvent turns into a badge refresh; a "506" failure
            // without a body shows nothing.
            case 622597:
                cancelProgressDialog();
                if ("500".equals(status)) {
                    AppToast.showShort(mContext, "已加到购物车");
                    EventBus.getDefault().post(new RefreshCartEvent(1));
                } else {
                    if ("-1".equals(status)) {
                        AppToast.showShort(mContext, Messages.loadFailedCheckNetwork());
                    } else if ("506".equals(status)) {
                        if (resp != null) {
                            AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), resp);
                        }
                    } else {
                        AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), resp);
                    }
                }
                break;
            // Coupon-list reply: opens the receive popup under the receive link. Failures other
            // than "-1" show nothing.
            case 622641:
                cancelProgressDialog();
                if ("500".equals(status)) {
                    if (resp != null && resp instanceof List) {
                        List prodCouponList = (List) resp;
                        new CouponReceivePopup(getActivity(), prodDetail, prodCouponList).showAsDropDownOrderWindow(binding.receiveTv);
                    }
                } else {
                    if ("-1".equals(status)) {
                        AppToast.showShort(mActivity, Messages.networkError());
                    }
                }
                break;
            // Cart-count reply updates the badge; failures are ignored.
            case 622598:
                if ("500".equals(status)) {
                    if (resp != null && resp instanceof CartNumBean) {
                        CartNumBean cartNumBean0 = (CartNumBean) resp;
                        cartBadge.e(cartNumBean0.getCart_num());
                    }
                }
                break;
            default:
                break;

        }
    }

    /**
     * Handles the clicks registered in initWidget plus two buy ids. Back finishes the host
     * activity, share opens the menu, and the image-text button scrolls to the detail card with
     * the same offset rule as the tabs. cart_iv matches no branch.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.add_shopcart_tv) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean freshLoginBean) {
                    loginBean = freshLoginBean;
                    showBuyPopWindow(1);
                }
            });
        } else if (id == R.id.buy_tv) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean freshLoginBean) {
                    loginBean = freshLoginBean;
                    showBuyPopWindow(2);
                }
            });
        } else if (id == R.id.iv_left) {
            getActivity().finish();
        } else if (id == R.id.iv_right) {
            showMoreItem(binding.titleBarBg);
        } else if (id != R.id.cart_iv && id == R.id.product_detail_imgtxt_btn) {
            Rect rect = new Rect();
            binding.cvDetail.getGlobalVisibleRect(rect);
            binding.productDetailMainScrollview.getRefreshableView().smoothScrollBy(0, rect.top - statusBarHeight - NavigationBarUtils.dpToPx(mContext, 50));
        }
    }

    /**
     * Reacts only to the login-state string. It reloads the detail for the new user, passing an
     * empty id when logged out, and the reply rebuilds the page through dispatchNetResponse.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(String event) {
        if (TextTimeUtils.isEmptyOrNull(event)) {
            return;
        }

        if (event.equalsIgnoreCase("csl.loginchangstate.broadcast")) {
            LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
            this.loginBean = loginBean;
            GoHomeRequestHelper.getGoHomeProdDetailThread(this, loginBean == null ? "" : loginBean.id, prodDetail.getId());
        }
    }

    /**
     * A time picked elsewhere replaces the single entry in timeInfoList and the current choice.
     * The label is redrawn with today or tomorrow wording when the date matches, and the
     * reservation hint hides. Relies on todayStr and tomorrowStr, which setupDateTimes builds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimeInfoEvent(TimeInfoEvent event) {
        if (event == null) {
            return;
        }
        if (event.getType() == 1 && event.getDateInfo() != null && event.getTimeInfo() != null) {
            timeInfoList.clear();
            TimeInfoBean infoBean = new TimeInfoBean();
            infoBean.setTimeValue(event.getTimeInfo().getTimeValue());
            infoBean.setDateInfo(event.getTimeInfo().getDateInfo());
            infoBean.setCheck(true);
            timeInfoList.add(infoBean);
            selectedTime = event.getTimeInfo();
            selectedDate = event.getDateInfo();
            binding.selectTimeValue.setText(selectedTime.getDateInfo() + " " + selectedTime.getTimeValue());
            if (todayStr.toString().equals(selectedTime.getDateInfo())) {
                binding.selectTimeValue.setText("今天" + selectedTime.getTimeValue());
            }
            if (tomorrowStr.toString().equals(selectedTime.getDateInfo())) {
                binding.selectTimeValue.setText("明天" + selectedTime.getTimeValue());
            }
            binding.reserDescTv.setVisibility(View.GONE);
        }
    }

    /**
     * Only RESULT_OK results are handled. Camera (1001) and gallery (102) both lead to cropping
     * with request 101, and the path from that result is uploaded; request 100 brings a date and
     * time choice back.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {
                Bundle bundle = data.getExtras();
                selectedDate = (DateInfoBean) bundle.getSerializable("selectDateBean");
                selectedTime = (TimeInfoBean) bundle.getSerializable("selectTimeBean");
                // This label uses the short date and weekday, unlike the today and tomorrow form
                // used elsewhere.
                binding.selectTimeValue.setText(selectedDate.getDateStr() + " " + selectedDate.getWeekStr() + " " + selectedTime.getTimeValue());
                binding.reserDescTv.setVisibility(View.GONE);
            } else if (requestCode == 1001) {
                if (!TextTimeUtils.isEmptyOrNull(photoPath)) {
                    Intent intent = new Intent(getActivity(), CropImgActivity.class);
                    intent.putExtra("IMG_FILEPATH", photoPath);
                    startActivityForResult(intent, 101);
                } else {
                    AppToast.showShort(mContext, CommonToasts.mineSelfUpdatePathError());
                }
            }
            else if (requestCode == 102) {
                String localPath = null;
                // The picked URI is resolved to a file path through the DATA column. The cursor is
                // closed whenever one was returned, and an empty path shows a failure toast.
                final Uri selectedImage = data.getData();
                String[] filePathColumn = { MediaStore.Images.Media.DATA};
                Cursor cursor = mContext.getContentResolver().query(selectedImage,
                        filePathColumn, null, null, null);
                if (cursor != null && cursor.moveToFirst()){
                    int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    localPath = cursor.getString(columnIndex);
                }
                if (cursor != null) {
                    cursor.close();
                }
                if (!TextTimeUtils.isEmptyOrNull(localPath)) {
                    Intent intent = new Intent(getActivity(), CropImgActivity.class);
                    intent.putExtra("IMG_FILEPATH", localPath);
                    startActivityForResult(intent, 101);
                } else {
                    AppToast.showShort(mContext, CommonToasts.fetchImageFailed());
                }
            } else if (requestCode == 101) {
                // The crop screen returns the cropped file under RESULT_DATA_FILEPATH.
                String originPath = data.getStringExtra("RESULT_DATA_FILEPATH");
                if (originPath != null) {
                    uploadImage(originPath);
                } else {
                    AppToast.showShort(mContext, CommonToasts.mineSelfUpdatePathError());
                }
            }
        }
    }

    /**
     * After camera permission is granted, creates a PNG named by the current time in FileUtils2's
     * directory, stores its path in photoPath, and starts the capture with request 1001. With no
     * directory, a storage toast shows instead; a refusal does nothing.
     */
    private void camera() {
        PermissionUtils.requestCameraPermission(this, "拍照需要您授权系统相机权限", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                File dir = FileUtils2.getDir(mContext, false);
                if (dir != null) {
                    Intent i = new Intent(
                            android.provider.MediaStore.ACTION_IMAGE_CAPTURE);

                    String filename = System.currentTimeMillis() + ".png";
                    File photoFile = new File(dir, filename);
                    photoPath = photoFile.getPath();

                    Uri uri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri = FileProvider.getUriForFile(mContext, "com.talsara.wodeshaoyang.provider", photoFile);
                    } else {
                        uri = Uri.fromFile(photoFile);
                    }

                    i.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    startActivityForResult(i, 1001);
                } else {
                    AppToast.showShort(mContext, Messages.storageInsufficient());
                }
            }

            @Override
            public void onFailed() {

            }
        });
    }



    /**
     * Share menu with one item of type 1029; the callback returns true only for that type.
     */
    private void showMoreItem( View v) {
        List<OMenuItem> items = new ArrayList<>();
        items.add(MenuItemFactory.createMenuItem(1029));
        SharePopup popup = new SharePopup((BaseActivity) mActivity, items, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem item, int ppWindowPosition) {
                if (item.getType() != 1029) {
                    return false;
                }

                return true;
            }
        });

        popup.showShareLists( getShareObj());
        popup.togglePopup(v);
    }

    /**
     * State 1 for a logged-in user sets user_super to 1 and rebuilds the options and price line.
     * For type 2 products, that moves the price text into the user_super 1 branch of
     * updatePriceText.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GalvoLioEvent(RefreshGalvoLioStateEvent event) {
        if (event == null) {
            return;
        }

        if(loginBean != null && event.getState() == 1) {
            prodDetail.setUser_super("1");
            setupAttrViews();
        }

    }

    /**
     * Drops pending handler work, including video-count replies, before unregistering from
     * EventBus, so no later callback touches the released view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacks(runnable);
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Gives back the audio focus taken in onPause before resuming; any exception from the call is
     * swallowed.
     */
    @Override
    public void onResume() {
        if (audioManager != null) {
            try {
                audioManager.abandonAudioFocus(focusListener);
            } catch (Exception e) {
            }
        }
        super.onResume();
    }

    public AudioManager audioManager;
    public AudioManager.OnAudioFocusChangeListener focusListener;
    /**
     * Requests transient audio focus on the music stream up to 10 times, stopping as soon as it is
     * granted or a request throws.
     */
    @Override
    public void onPause() {
        if (audioManager == null) {
            audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        }
        int result = 0;
        int focusCount = 0;

        do {
            try {
                result = audioManager.requestAudioFocus(focusListener,
                        AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            } catch (Exception e) {
                break;
            }
            focusCount += 1;
        } while (result != AudioManager.AUDIOFOCUS_REQUEST_GRANTED && focusCount < 10);

        super.onPause();
    }

    /**
     * Receives the commonVideoCnt reply. For tag 4153, an info of 502 sets the application's
     * forceLogout flag and 500 clears it; other values leave it unchanged.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Object obj = msg.obj;
            if (obj instanceof NetStatus) {
                NetStatus status = (NetStatus) obj;
                if (status.reponseTag == 4153) {
                    if ("502".equals(status.info)) {
                        BaseApplication.forceLogout = true;
                    } else if ("500".equals(status.info)) {
                        BaseApplication.forceLogout = false;
                    }
                    Logger.logDebugWithTag("Video_Cnt_Status", "Video_Cnt_Status: " + status.info);
                }
            }
        }
    };
    public Runnable runnable;

    /**
     * Writes the price line for the current choice. Flag 0 reads the product's dprice, 1 the
     * checked option's and 2 the checked sub-option's; when several entries are checked, the last
     * one in list order wins. The wording and icons depend on typeid and user_super.
     */
    public final void updatePriceText(  int flag) {
        // Type 2 with a user_super value shows the join-member row. A user_super of 1 gets the
        // price with only the left icon; any other value adds the join prompt and the right arrow.
        if (prodDetail.getTypeid() == 2 && !TextTimeUtils.isEmptyOrNull(prodDetail.getUser_super())) {
            binding.joinVipRl.setVisibility(View.VISIBLE);
            if (prodDetail.getUser_super().equals("1")) {
                if (flag == 0) {
                    String text = "用户到手价为 " + prodDetail.getDprice() + "元";
                    binding.vipDescTv.setText(text);
                }else if (flag == 1) {
                    for (AttrEntity attrEntity : prodDetail.getAttrlist()) {
                        if (attrEntity.isCheck()) {
                            String text = "用户到手价为 " + attrEntity.getDprice() + "元";
                            binding.vipDescTv.setText(text);
                        }
                    }
                }else if (flag == 2) {
                    for (AttrEntity attrEntity : prodDetail.getAttrlist()) {
                        if (attrEntity.isCheck()) {
                            // Flag 2 expects the checked option to have a sub-option list; a null
                            // list throws here.
                            for (SubAttrEntity subAttrEntity :attrEntity.getAttr()) {
                                if (subAttrEntity.isCheck()) {
                                    String text = "用户到手价为 " + subAttrEntity.getDprice() + "元";
                                    binding.vipDescTv.setText(text);
                                }
                            }
                        }
                    }
                }
                Drawable drawable= mContext.getDrawable(R.mipmap.gohome_vip_left);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); // 设置边界
                binding.vipDescTv.setCompoundDrawables(drawable,null,null,null);
            }else {
                if (flag == 0) {
                    String text = "用户到手价为 " + prodDetail.getDprice() + "，立即开通？";
                    binding.vipDescTv.setText(text);
                }else if (flag == 1) {
                    for (AttrEntity attrEntity : prodDetail.getAttrlist()) {
                        if (attrEntity.isCheck()) {
                            String text = "用户到手价为 " + attrEntity.getDprice() + "，立即开通？";
                            binding.vipDescTv.setText(text);
                        }
                    }
                }else if (flag == 2) {
                    for (AttrEntity attrEntity : prodDetail.getAttrlist()) {
                        if (attrEntity.isCheck()) {
                            for (SubAttrEntity subAttrEntity :attrEntity.getAttr()) {
                                if (subAttrEntity.isCheck()) {
                                    String text = "VIP用户到手价为 " + subAttrEntity.getDprice() + "，立即开通？";
                                    binding.vipDescTv.setText(text);
                                }
                            }
                        }
                    }
                }
                Drawable drawable= mContext.getDrawable(R.mipmap.icon_vip_right);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); // 设置边界

                Drawable drawable1= mContext.getDrawable(R.mipmap.gohome_vip_left);
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight()); // 设置边界
                binding.vipDescTv.setCompoundDrawables(drawable1,null,drawable,null);
            }
        }else if (prodDetail.getTypeid() == 1){
            // Type 1 shows the discount price with no icons and hides the join row.
            binding.joinVipRl.setVisibility(View.GONE);
            if (flag == 0) {
                String text = "折扣价为 " + prodDetail.getDprice() + "元";
                binding.vipDescTv.setText(text);
            }else if (flag == 1) {
                for (AttrEntity attrEntity : prodDetail.getAttrlist()) {
                    if (attrEntity.isCheck()) {
                        String text = "折扣价为 " + attrEntity.getDprice() + "元";
                        binding.vipDescTv.setText(text);
                    }
                }
            }else if (flag == 2) {
                for (AttrEntity attrEntity : prodDetail.getAttrlist()) {
                    if (attrEntity.isCheck()) {
                        for (SubAttrEntity subAttrEntity :attrEntity.getAttr()) {
                            if (subAttrEntity.isCheck()) {
                                String text = "折扣价为 " + subAttrEntity.getDprice() + "元";
                                binding.vipDescTv.setText(text);
                            }
                        }
                    }
                }
            }
            binding.vipDescTv.setCompoundDrawables(null,null,null,null);
        }else {
            // Any other type hides the join row but keeps the join-prompt wording and both icons.
            binding.joinVipRl.setVisibility(View.GONE);
            if (flag == 0) {
                String text = "用户到手价为 " + prodDetail.getDprice() + "，立即开通？";
                binding.vipDescTv.setText(text);
            }else if (flag == 1) {
                for (AttrEntity attrEntity : prodDetail.getAttrlist()) {
                    if (attrEntity.isCheck()) {
                        String text = "用户到手价为 " + attrEntity.getDprice() + "，立即开通？";
                        binding.vipDescTv.setText(text);
                    }
                }
            }else if (flag == 2) {
                for (AttrEntity attrEntity : prodDetail.getAttrlist()) {
                    if (attrEntity.isCheck()) {
                        for (SubAttrEntity subAttrEntity :attrEntity.getAttr()) {
                            if (subAttrEntity.isCheck()) {
                                String text = "用户到手价为 " + subAttrEntity.getDprice() + "，立即开通？";
                                binding.vipDescTv.setText(text);
                            }
                        }
                    }
                }
            }
            Drawable drawable= mContext.getDrawable(R.mipmap.icon_vip_right);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); // 设置边界

            Drawable drawable1= mContext.getDrawable(R.mipmap.gohome_vip_left);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight()); // 设置边界
            binding.vipDescTv.setCompoundDrawables(drawable1,null,drawable,null);
        }
    }

}
