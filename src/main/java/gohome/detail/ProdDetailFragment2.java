/*
 * Shows one home-service product in a fragment: an image and video pager, a spec picker with
 * prices and member text, coupon labels, a suggested service time, service pictures, a remark with
 * detail images, comments, and bottom actions for cart and reservation. newInstance packs the
 * product bean into the arguments; initData unpacks it and sets up the lists; initWidget then
 * builds every section through setProdData. setProdData runs again when a fresh detail reply
 * reaches dispatchNetResponse, which routes all network replies by their numeric tag. EventBus
 * events refresh the cart badge, the member state and the whole detail after a login change. The
 * check flags on the product's attribute entities hold the current selection, and the price text,
 * add-to-cart and reservation all read them.
 */
package gohome.detail;

import app.ebusiness.AdFragmentPagerAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginAccountActivity;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.instore.InstoreProdDetatilImgListAdapter;
import com.talsara.wodeshaoyang.activity.ebusiness.instore.ProdImgBean;
import com.talsara.wodeshaoyang.activity.gohome.GoHomeCartActivity;
import com.talsara.wodeshaoyang.activity.gohome.event.RefreshCartEvent;
import com.talsara.wodeshaoyang.activity.gohome.event.RefreshGalvoLioStateEvent;
import com.talsara.wodeshaoyang.activity.gohome.prod.GoHomeReservationActivity;
import com.talsara.wodeshaoyang.activity.gohome.prod.GoHomeSelectTimeActivity;
import com.talsara.wodeshaoyang.activity.gohome.prod.ShowServiceEnsureActivity;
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
import com.talsara.wodeshaoyang.data.gohome.GoHomeCouponBean;
import com.talsara.wodeshaoyang.data.gohome.GoHomeProdBean;
import com.talsara.wodeshaoyang.data.gohome.GoHomeProdDetailBean;
import com.talsara.wodeshaoyang.data.gohome.SubAttrEntity;
import com.talsara.wodeshaoyang.data.gohome.TimeInfoBean;
import com.talsara.wodeshaoyang.data.helper.CommonRequestHelper;
import com.talsara.wodeshaoyang.data.helper.GoHomeRequestHelper;
import com.talsara.wodeshaoyang.data.helper.NetStatus;

import app.adapter3.AttrAdapter;
import app.adapter3.CommentAdapter;
import app.adapter3.SubAttrAdapter;
import app.binding.GohomeProductDetailsBinding;
import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.config.AppConfig;
import app.coupon.ui.CouponReceivePopup;
import app.event.TakeAwayAddressSelection;
import app.image2.ImageLoader;
import app.player.AbstractVideoStateListener;
import app.popup.SharePopup;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.MenuItemFactory;
import app.util.NumberFormats;
import app.util.SkinTheme;
import app.util2.BadgeFactory;
import app.util2.DateUtils2;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import app.video.DensityUtils;
import app.video.VideoPlayer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

/**
 * Acts as the click listener for the title-bar icons set up in initWidget; every other control
 * gets its own anonymous listener there.
 */
public class ProdDetailFragment2 extends BaseFragment implements OnClickListener {
    /**
     * Holds the views inflated in inflaterView; every method that touches the UI reaches its views
     * through this binding.
     */
    public GohomeProductDetailsBinding binding;
    /**
     * The product being shown; it comes from the arguments, is replaced by a reloaded detail, and
     * its attribute flags are changed in place by the spec picker.
     */
    public GoHomeProdDetailBean prodDetail;
    public AttrAdapter attrAdapter;
    /**
     * Scroll offset past which the back-to-top button appears; initData sets it to 1.5 screen
     * heights, so a 2400 px screen gives 3600.
     */
    public int collapseHeight;
    /**
     * When true, the direct-reservation bar replaces the normal bottom bar, as chosen in initData.
     */
    public boolean isDirect;

    /**
     * Set in initData from the product's company id, which must not be null at that point.
     */
    public String companyId;
    public SubAttrAdapter subAttrAdapter;
    /**
     * Backs the sub-attribute grid. It is cleared and refilled with the chosen attribute's
     * children, so the adapter and the click handler index the same list.
     */
    public List subAttrList;
    public List prodImgList;
    public InstoreProdDetatilImgListAdapter prodImgAdapter;


    /**
     * Comments shown in the list; filled from the detail first and then from pages loaded on
     * pull-up, with duplicates removed through commentIds.
     */
    public List commentList;
    public CommentAdapter commentAdapter;

    /**
     * Pager items: the video cover comes first when a video and a cover exist, then the main
     * picture. Its size is the page indicator's total.
     */
    public ArrayList photoItems;
    /**
     * Null until the pager adapter hands over its player in getSmallVideoHelper; the scroll
     * listener checks for null before using it.
     */
    public VideoPlayer videoPlayer;
    /**
     * Stays 0 unless the theme uses a translucent status bar; it is subtracted from every scroll
     * threshold and target.
     */
    public int statusBarHeight;
    public Runnable hideRunnable;
    public int currentPage = 1;
    /**
     * Badge bound to the cart icon in initData and updated when the cart-count reply arrives.
     */
    public QBadgeView badgeView;

    /**
     * Fetched on the first onPause and kept for the later focus requests and releases.
     */
    public AudioManager audioManager;
    public AudioManager.OnAudioFocusChangeListener audioFocusListener;
    /**
     * Null while nobody is logged in; each login callback replaces it with the user it receives.
     */
    public LoginBean loginBean;
    /**
     * Holds the single product bean that submitReservation builds and hands to the reservation
     * screen.
     */
    public List cartBeans;
    /**
     * Ids of the comments already in commentList, compared as ints so a page can't add a comment
     * twice.
     */
    public List commentIds;
    /**
     * Receives the reply to the video-count request made in onStartPrepared. For NetStatus tag
     * 4153, info "502" sets BaseApplication.forceLogout to true and "500" sets it to false; any
     * other info leaves the flag as it is.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.obj instanceof NetStatus) {
                NetStatus nStatus = (NetStatus) msg.obj;

                if (nStatus.reponseTag == 4153) {
                    if ("502".equals(nStatus.info)) {
                        BaseApplication.forceLogout = true;
                    } else if ("500".equals(nStatus.info)) {
                        BaseApplication.forceLogout = false;
                    }

                    Logger.logDebugWithTag("Video_Cnt_Status", "Video_Cnt_Status: " + nStatus.info);
                }
            }
        }

    };
    /**
     * Set when the small-window player is tapped. onQuitFullscreen then puts the player back in
     * the small window and clears the flag, and the scroll listener also clears it.
     */
    public boolean isFullscreen = false;

    /**
     * Packs the product under "proddetail" and the flag under "isDirect". When prod is null the
     * bundle stays empty, so initData reads a null product and isDirect false.
     */
    public static ProdDetailFragment2 newInstance(GoHomeProdDetailBean prod, boolean isDirect) {
        ProdDetailFragment2 fragment = new ProdDetailFragment2();
        Bundle data = new Bundle();

        if (prod != null) {
            data.putSerializable("proddetail", prod);
            data.putBoolean("isDirect", isDirect);
        }
        fragment.setArguments(data);
        return fragment;
    }

    /**
     * Inflates without a parent and registers for EventBus events here; onDestroyView unregisters,
     * so each register has a matching unregister.
     */
    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = GohomeProductDetailsBinding.inflate(inflater, null, false);
        EventBus.getDefault().register(this);
        return binding.getRoot();
    }

    @Override
    public void initData() {
        super.initData();
        loginBean =BaseApplication.getInstance().getLoginBean();
        // The argument must be a GoHomeProdDetailBean stored under "proddetail" by newInstance.
        prodDetail = (GoHomeProdDetailBean) getArguments().getSerializable("proddetail");
        isDirect = getArguments().getBoolean("isDirect");
        // A direct entry shows only the direct-reservation bar, and a normal entry shows the cart
        // and reservation bar.
        if (isDirect) {
            binding.productDetailsBottomLayout.setVisibility(View.GONE);
            binding.directReserRl.setVisibility(View.VISIBLE);
        } else {
            binding.productDetailsBottomLayout.setVisibility(View.VISIBLE);
            binding.directReserRl.setVisibility(View.GONE);
        }
        // Requires the product to carry a company; the time text, the shop link and the
        // reservation also read the company.
        companyId = prodDetail.getCompany().getId();

        collapseHeight = (int) (1.5 * NavigationBarUtils.getScreenHeight(mContext));
        photoItems = new ArrayList<>();
        subAttrList = new ArrayList<>();
        prodImgList = new ArrayList<>();
        commentList = new ArrayList<>();
        cartBeans =new ArrayList();
        commentIds =new ArrayList();
        // The image area is made square at the screen width, so a 1080 px wide screen gives 1080
        // by 1080. The scroll listener uses the same width as the point where the video moves to a
        // small window.
        int height = NavigationBarUtils.getScreenWidth(mContext);
        LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(height, height);
        binding.productDetailImagesRl.setLayoutParams(imgParams);
        // Only pulling up from the end is enabled; a pull-up loads the next comment page through
        // requestComments, and the pull-down callback only logs.
        binding.productDetailMainScrollview.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        binding.productDetailMainScrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                Log.i("onPullDownToRefresh","onPullDownToRefresh: ");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                requestComments();
            }
        });
        boolean isVisibility = AppConfig.enabled;
        // These colours must be set before initWidget calls updateTabColors, which paints the tab
        // texts and lines with them.
        orangeColor = Color.parseColor("#F15A24");
        grayColor = Color.parseColor("#5E6064");

        // The badge is attached to the cart icon before any count arrives, so the cart-count reply
        // only has to update it.
        badgeView=BadgeFactory.createCornerBadge(getContext());
        badgeView.bindTarget(binding.cartIv);

        // refreshCart reads loginBean.id, so the count is only requested for a logged-in user.
        if(loginBean!=null){
            refreshCart();
        }
    }

    @Override
    public void initWidget(View contentView) {
        super.initWidget(contentView);
        // The service tab starts highlighted; the scroll listener changes the highlight once the
        // thresholds are measured.
        updateTabColors(binding.serviceTv,binding.commentsTv,binding.detailTv,binding.serviceView,binding.commentsView,binding.detailView);
        // The pager is built first, then the title bar, which sets statusBarHeight, and then the
        // product sections, whose delayed threshold measurement subtracts that height.
        initImagesViewPager();
        initTitleBar();

        setProdData();
        initCoupon();

        // These clicks go to onClick, where only the back and share icon ids have branches.
        binding.ivLeft.setOnClickListener(this);
        binding.ivRight.setOnClickListener(this);
        binding.normalRl.setOnClickListener(this);
        binding.receiveLl.setOnClickListener(this);
        binding.serviceEnsureRl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a detail picture the tap does nothing; otherwise the picture opens in
                // its own screen.
                if (prodDetail == null || TextTimeUtils.isEmptyOrNull(prodDetail.getServer_detail_pic())) {
                    return;
                }
                ShowServiceEnsureActivity.launcher(mContext, prodDetail.getServer_detail_pic());

            }
        });
        binding.receiveTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // After login, coupons are requested with the company id parsed as an int, or 0
                // when there is no company. The reply arrives under tag 622641, which closes the
                // progress dialog and opens the coupon popup.
                LoginAccountActivity.requireLogin(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean user) {
                        loginBean = user;
                        showProgressDialog();
                        GoHomeRequestHelper.tohomeProdCoupon(ProdDetailFragment2.this, loginBean.id, prodDetail.getProduct_classid(), prodDetail.getCompany() == null ? 0 : Integer.parseInt(prodDetail.getCompany().getId()));
                    }
                });
            }
        });


        binding.directReserRl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // 立即开通vip
        binding.joinVipRl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // The member screen opens only after a login, and the callback's user replaces
                // loginBean first.
                LoginAccountActivity.requireLogin(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean user) {
                        loginBean = user;
                        GoHomeJoinVipActivity.launcher(mContext);
                    }
                });
            }
        });

        //加入购物车
        binding.addCarTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // addToCart asks for a login itself, so this listener needs no login wrapper.
                addToCart();




            }
        });
        //提交预约
        binding.reserTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginAccountActivity.requireLogin(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean user) {
                        // The reservation is built from the current spec selection and the time
                        // picked so far.
                        submitReservation();
                    }
                });
            }
        });
        //店铺
        binding.toShopIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginAccountActivity.requireLogin(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean user) {
                        loginBean = user;
                        // The company id must parse as an int for the shop screen.
                        GoHomeShopIndexActivity.launcher(mContext, Integer.parseInt(prodDetail.getCompany().getId()));
                    }
                });
            }
        });

        //购物车
        binding.cartIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginAccountActivity.requireLogin(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean user) {
                        loginBean = user;
                        GoHomeCartActivity.launcher(mContext);
                    }
                });
            }
        });

        //回到顶部
        binding.meanUp.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // initTitleBar set an identical listener on meanUp earlier in initWidget; this
                // call replaces it. Scrolling to the top and hiding the button keep the two in
                // step.
                binding.productDetailMainScrollview.getRefreshableView().scrollTo(0, 0);
                binding.meanUp.setVisibility(View.GONE);
            }
        });

        binding.serviceRl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < 30; i++) {
                    Rect rect = new Rect();
                    binding.cvService.getGlobalVisibleRect(rect);
                    scrollTargetIntro = rect.top - statusBarHeight - NavigationBarUtils.dpToPx(mContext, 50);
                    binding.productDetailMainScrollview.getRefreshableView().smoothScrollBy(0, rect.top - statusBarHeight - NavigationBarUtils.dpToPx(mContext, 50));
                }
            }
        });
        binding.commentsRl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same measuring scroll as the service tab, aimed at the comments card and kept in
                // scrollTargetComment.
                for (int i = 0; i < 30; i++) {
                    Rect rect = new Rect();
                    binding.cvComments.getGlobalVisibleRect(rect);
                    scrollTargetComment = rect.top - statusBarHeight - NavigationBarUtils.dpToPx(mContext, 50);
                    binding.productDetailMainScrollview.getRefreshableView().smoothScrollBy(0, rect.top - statusBarHeight - NavigationBarUtils.dpToPx(mContext, 50));
                }
            }
        });
        binding.detailRl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same measuring scroll, aimed at the detail card and kept in scrollTargetDetail.
                for (int i = 0; i < 30; i++) {
                    Rect rect = new Rect();
                    binding.cvDetail.getGlobalVisibleRect(rect);
                    scrollTargetDetail = rect.top - statusBarHeight - NavigationBarUtils.dpToPx(mContext, 50);
                    binding.productDetailMainScrollview.getRefreshableView().smoothScrollBy(0, rect.top - statusBarHeight - NavigationBarUtils.dpToPx(mContext, 50));
                }
            }
        });

        binding.selectTimeRl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker receives the suggested minute, whether today is still open, the beans
                // picked so far and the company's opening and closing times; its result comes back
                // under request code 100.
                Intent i1 = new Intent(mContext, GoHomeSelectTimeActivity.class);
                i1.putExtra("selectTime", selectedMinutes);
                i1.putExtra("toadyIsOk", todayAvailable);
                i1.putExtra("selectTimeBean", selectedTime);
                i1.putExtra("selectDateBean", selectedDate);
                i1.putExtra("fromTime", prodDetail.getCompany().getFrom_time());
                i1.putExtra("endTime", prodDetail.getCompany().getTo_time());
                startActivityForResult(i1, 100);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result needs both beans in its extras. The time row then reads date, weekday and time
        // value, for example "date week 10:30", and the arrow is hidden.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            Bundle bundle = data.getExtras();
            selectedDate = (DateInfoBean) bundle.getSerializable("selectDateBean");
            selectedTime = (TimeInfoBean) bundle.getSerializable("selectTimeBean");
            binding.selectTimeValue.setText(selectedDate.getDateStr() + " " + selectedDate.getWeekStr() + " " + selectedTime.getTimeValue());
            binding.timeArrowIv.setVisibility(View.GONE);

        }
    }

    /**
     * After login, walks the attribute list. A checked attribute with children gives the id of its
     * checked child, and a checked attribute without children gives its own id. With nothing
     * checked, selectedAttrId keeps its earlier value. The request always adds quantity 1, and its
     * reply arrives under tag 622597, which closes the dialog opened here.
     */
    private void addToCart() {
        LoginAccountActivity.requireLogin(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean user) {
                loginBean = user;
                showProgressDialog();

                if (prodDetail.getAttrlist() != null && prodDetail.getAttrlist().size() > 0) {
                    for (AttrEntity attrEntity : prodDetail.getAttrlist()) {
                        if (attrEntity.isCheck()) {
                            //是否有子项
                            if (attrEntity.getAttr() != null && attrEntity.getAttr().size() > 0) {
                                for (SubAttrEntity subAttrEntity : attrEntity.getAttr()) {
                                    if (subAttrEntity.isCheck()) {
                                        selectedAttrId = subAttrEntity.getId();
                                    }
                                }
                            } else {
                                selectedAttrId = attrEntity.getId();
                            }
                        }
                    }
                }

                GoHomeRequestHelper.getGoHomeAddCart(ProdDetailFragment2.this, loginBean.id, Integer.parseInt(prodDetail.getId()), selectedAttrId, 1);
            }
        });
    }

    /**
     * Requires a logged-in user; the count comes back under tag 622598 and goes to the badge.
     */
    private void refreshCart() {

        GoHomeRequestHelper.getGoHomeCartNum(this, loginBean.id);
    }

    /**
     * Builds a one-item order from the product, lets the checked attribute override its price
     * fields and the checked child override those again, then opens the reservation screen.
     * selectedDate and selectedTime stay null until a time is picked in the time picker.
     */
    private void submitReservation() {
        // Cleared first so the list always holds exactly the one bean built below.
        cartBeans.clear();
        GoHomeProdBean goHomeProdBean = new GoHomeProdBean();
        goHomeProdBean.setGoods_number(1);
        goHomeProdBean.setGoods_num(1);
        goHomeProdBean.setAttr_flag(prodDetail.getAttr_flag());
        goHomeProdBean.setId(Integer.parseInt(prodDetail.getId()));
        goHomeProdBean.setAttrid(selectedAttrId);
        goHomeProdBean.setCompany_id(prodDetail.getCompany().getId());
        goHomeProdBean.setName(prodDetail.getName());
        goHomeProdBean.setOld_price(prodDetail.getOld_price());
        goHomeProdBean.setPicture(prodDetail.getPicture());
        goHomeProdBean.setRemark(prodDetail.getRemark());
        goHomeProdBean.setPrice(prodDetail.getPrice());
        goHomeProdBean.setDiscount(prodDetail.getDiscount());
        goHomeProdBean.setDprice(prodDetail.getDprice());
        goHomeProdBean.setTypeid(prodDetail.getTypeid());
        goHomeProdBean.setUser_super(prodDetail.getUser_super());
        goHomeProdBean.setProduct_classid(prodDetail.getProduct_classid());
        // Values are set in layers: product fields first, then the checked attribute's, then the
        // checked child's. For example, product price 100, attribute 80 and child 60 leave the
        // order at 60.
        if (prodDetail.getAttrlist() != null && prodDetail.getAttrlist().size() > 0) {
            for (AttrEntity attrEntity : prodDetail.getAttrlist()) {
                if (attrEntity.isCheck()) {
                    goHomeProdBean.setProject_name(attrEntity.getProject_name());
                    goHomeProdBean.setPrice(attrEntity.getPrice());
                    goHomeProdBean.setAttrid(attrEntity.getId());
                    goHomeProdBean.setSunit(attrEntity.getSunit());
                    goHomeProdBean.setDprice(attrEntity.getDprice());
                    goHomeProdBean.setDiscount(attrEntity.getDiscount());
                    //是否有子项
                    if (attrEntity.getAttr() != null && attrEntity.getAttr().size() > 0) {
                        for (SubAttrEntity subAttrEntity : attrEntity.getAttr()) {
                            if (subAttrEntity.isCheck()) {
                                selectedAttrId = subAttrEntity.getId();
                                goHomeProdBean.setSunit(subAttrEntity.getSunit());
                                goHomeProdBean.setNorm_name(subAttrEntity.getNorm_name());
                                goHomeProdBean.setPrice(subAttrEntity.getPrice());
                                goHomeProdBean.setAttrid(selectedAttrId);
                                goHomeProdBean.setDiscount(subAttrEntity.getDiscount());
                                goHomeProdBean.setDprice(subAttrEntity.getDprice());
                            }
                        }
                    } else {
                        selectedAttrId = attrEntity.getId();
                        goHomeProdBean.setAttrid(selectedAttrId);
                    }
                }
            }
        }

        cartBeans.add(goHomeProdBean);


        // The company hours, the one-item list, the picked date and time, the same-day flag, the
        // company id as an int, the type id and the member flag all go to the reservation screen.
        GoHomeReservationActivity.startWithDateTime(mContext, prodDetail.getCompany().getFrom_time(), prodDetail.getCompany().getTo_time(), cartBeans, 2, selectedDate, selectedTime, todayAvailable,Integer.parseInt(prodDetail.getCompany().getId()),prodDetail.getTypeid(),prodDetail.getUser_super());
    }

    @Override
    public void onClick(View v) {
        // Only ids listed here react: back finishes the activity, the share icon opens the menu
        // under the title bar, and the image-text button scrolls. Because a new Rect's top is 0,
        // it scrolls up by the status bar height plus 50 dp.
        int id = v.getId();
        if (id == R.id.add_shopcart_tv) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean user) {
                    loginBean = user;
                    showBuyPopWindow(1);
                }
            });

        } else if (id == R.id.buy_tv) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean user) {
                    loginBean = user;
                    showBuyPopWindow(2);
                }
            });


        } else if (id == R.id.iv_left) {
            getActivity().finish();
        } else if (id == R.id.iv_right) {
            showMoreItem(binding.titleBarBg);
        } else if (id == R.id.cart_iv) {
        } else if (id == R.id.product_detail_imgtxt_btn) {
            Rect rect = new Rect();
            binding.productDetailMainScrollview.getRefreshableView().smoothScrollBy(0, rect.top - statusBarHeight - NavigationBarUtils.dpToPx(mContext, 50));
        }
    }

    @Override
    public void dispatchNetResponse(String responseId, int responseTag, String item, Object data) {
        // Replies are told apart by tag. In every case below, responseId "500" is the path that
        // uses the data, and "-1" shows a network message.
        switch (responseTag) {
            case 622595:
                if ("500".equals(responseId)) {
                    if (data != null && data instanceof GoHomeProdDetailBean) {
                        // A reloaded detail replaces the bean, and all sections are rebuilt from
                        // it.
                        prodDetail = (GoHomeProdDetailBean) data;
                        setProdData();
                    }
                } else if ("-1".equals(responseId)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                }
                break;
            case 622616:
                if ("500".equals(responseId)) {
                    // This list goes to setData, which appends the new comments and moves pageNo
                    // on.
                    setData((List) data);
                } else if ("-1".equals(responseId)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), item);
                }
                break;
            case 622597:
                // The dialog opened in addToCart is closed before the outcome is checked, so it
                // closes on every reply.
                cancelProgressDialog();
                if ("500".equals(responseId)) {
                    AppToast.showShort(mContext, "已加到购物车");
                    // Posting type 1 reaches CartEvent in this fragment and any other subscriber,
                    // which reloads the cart count.
                    EventBus.getDefault().post(new RefreshCartEvent(1));
                } else if ("-1".equals(responseId)) {
                    AppToast.showShort(mContext, Messages.loadFailedCheckNetwork());
                } else {
                    // For "506" a message is shown only when data is present; any other code
                    // always shows one, with a fallback text.
                    if ("506".equals(responseId)) {
                        if (data != null) {
                            AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), data);
                        }
                    } else {
                        AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), data);

                    }

                }
                break;

            case 622598:
                if ("500".equals(responseId)&&data!=null&&data instanceof CartNumBean) {
                    CartNumBean cartNumBean = (CartNumBean) data;
                    // The returned cart count is handed to the badge bound to the cart icon.
                    badgeView.e(cartNumBean.getCart_num());

                }
                break;
            case 622641:
                // Closes the dialog opened by the coupon button; on success the popup lists the
                // returned coupons under that button.
                cancelProgressDialog();
                if ("500".equals(responseId)) {
                    if (data != null && data instanceof List) {
                        List<GoHomeCouponBean> couponBeans = (List<GoHomeCouponBean>) data;
                        new CouponReceivePopup(getActivity(), prodDetail, couponBeans)
                                .showAsDropDownOrderWindow(binding.receiveTv);
                    }
                } else if ("-1".equals(responseId)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                }
                break;

        }
    }

    /**
     * Rebuilds every product section in a fixed order. It runs once from initWidget and again for
     * each reloaded detail. The delayed task measures the card positions after layout has run.
     */
    private void setProdData() {
        setLabelData();
        setCommitment();
        setCollect();
        setAddress();
        virtualFlag();

        binding.projectNameTv.setText(prodDetail.getName());

        setAttrViews();
        updateCouponLabels();
        updateTodayTimeText();
        setServerPic();
        setRemarkAndImages();
        setCommentList();
        // After 400 ms each card's top on screen, minus the status bar and 50 dp, becomes a
        // threshold for the tab highlight. For example, a comment card at 1800 with a 72 px status
        // bar and 150 px for 50 dp gives 1578. The tops are screen positions, so they match scroll
        // offsets only while the page sits at the top.
        new  Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Rect labRect =new Rect();
                binding.cvService.getGlobalVisibleRect(labRect);
                firstThreshold=labRect.top-statusBarHeight-NavigationBarUtils.dpToPx(mContext, 50);
                //  评论
                Rect commentRect =new Rect();
                binding.cvComments.getGlobalVisibleRect(commentRect);
                secondThreshold=commentRect.top-statusBarHeight-NavigationBarUtils.dpToPx(mContext, 50);

                //详情
                Rect detailRect =new Rect();
                binding.cvDetail.getGlobalVisibleRect(detailRect);
                thirdThreshold=detailRect.top-statusBarHeight-NavigationBarUtils.dpToPx(mContext, 50);
                Log.i("onScrollChanged","run: "+firstThreshold+"---"+secondThreshold+"---"+thirdThreshold);
            }
        },400);
    }

    private void initCoupon() {


    }



    private void setLabelData() {


    }

    /**
     * Clears every attribute and child flag, checks the first attribute and shows its children, if
     * any, in a two-column grid with the first child checked. The price text then uses mode 2 for
     * a child, 1 for an attribute or 0 for the product. Because it resets the flags, each call
     * drops the user's earlier choice.
     */
    private void setAttrViews() {
        if (prodDetail.getAttrlist() != null && prodDetail.getAttrlist().size() > 0) {
            binding.recyclerviewGuige.setVisibility(View.VISIBLE);
            for (AttrEntity attr : prodDetail.getAttrlist()) {
                attr.setCheck(false);
                if (attr.getAttr() != null) {
                    for (SubAttrEntity subAttrEntity : attr.getAttr()) {
                        subAttrEntity.setCheck(false);
                    }
                }
            }
            // Calls below can assume one checked attribute from here on; the list is known to be
            // non-empty.
            prodDetail.getAttrlist().get(0).setCheck(true);//默认选中第一个

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            binding.recyclerviewGuige.setLayoutManager(linearLayoutManager);
            attrAdapter = new AttrAdapter(prodDetail.getAttrlist());
            binding.recyclerviewGuige.setAdapter(attrAdapter);
            attrAdapter.setListener(new AttrAdapter.AttrClickListener() {
                @Override
                public void onItemClick(AttrEntity bean, int pos) {
                    // A tap clears every attribute, resets each attribute's children so that only
                    // the first one is checked, then checks the tapped attribute. Unchosen
                    // attributes keep checked children, but every reader only looks at the
                    // children of the checked attribute.
                    for (AttrEntity attr : prodDetail.getAttrlist()) {
                        attr.setCheck(false);
                        if (attr.getAttr() != null && attr.getAttr().size() > 0) {
                            for (SubAttrEntity subAttrEntity : attr.getAttr()) {
                                subAttrEntity.setCheck(false);
                            }
                            attr.getAttr().get(0).setCheck(true);
                        }
                    }
                    prodDetail.getAttrlist().get(pos).setCheck(true);
                    if (prodDetail.getAttrlist().get(pos).getAttr() != null && prodDetail.getAttrlist().get(pos).getAttr().size() > 0) {
                        binding.guigeLl.setVisibility(View.VISIBLE);
                        binding.recyclerviewGoodsType.setVisibility(View.VISIBLE);
                        prodDetail.getAttrlist().get(pos).getAttr().get(0).setCheck(true);
                        GridLayoutManager subGridLayoutManager = new GridLayoutManager(mContext, 2);
                        binding.recyclerviewGoodsType.setLayoutManager(subGridLayoutManager);
                        // The list is refilled in place and given to a new adapter, so the grid
                        // always shows the tapped attribute's children.
                        subAttrList.clear();
                        subAttrList.addAll(prodDetail.getAttrlist().get(pos).getAttr());
                        subAttrAdapter = new SubAttrAdapter(subAttrList);
                        binding.recyclerviewGoodsType.setAdapter(subAttrAdapter);
                        subAttrAdapter.setListener(new SubAttrAdapter.SubAttrClickListener() {
                            @Override
                            public void onItemClick(SubAttrEntity bean, int pos) {
                                // addAll copied references, so these flags are the same objects
                                // held in prodDetail, and addToCart and submitReservation see the
                                // tapped child.
                                for (SubAttrEntity attr : (List<SubAttrEntity>) subAttrList) {
                                    attr.setCheck(false);
                                }
                                ((SubAttrEntity) subAttrList.get(pos)).setCheck(true);
                                subAttrAdapter.notifyDataSetChanged();
                                attrAdapter.notifyDataSetChanged();
                                updatePriceText(2);
                            }
                        });
                        updatePriceText(2);
                    } else {
                        binding.guigeLl.setVisibility(View.GONE);
                        binding.recyclerviewGoodsType.setVisibility(View.GONE);
                        updatePriceText(1);
                    }
                    attrAdapter.notifyDataSetChanged();
                }
            });
            // The start-up path repeats the tap handling for position 0, so a first view and a tap
            // on the first attribute look the same.
            if (prodDetail.getAttrlist().get(0).getAttr() != null && prodDetail.getAttrlist().get(0).getAttr().size() > 0) {
                binding.guigeLl.setVisibility(View.VISIBLE);
                binding.recyclerviewGoodsType.setVisibility(View.VISIBLE);
                prodDetail.getAttrlist().get(0).getAttr().get(0).setCheck(true);
                GridLayoutManager subGridLayoutManager = new GridLayoutManager(mContext, 2);
                binding.recyclerviewGoodsType.setLayoutManager(subGridLayoutManager);
                subAttrList.clear();
                subAttrList.addAll(prodDetail.getAttrlist().get(0).getAttr());
                subAttrAdapter = new SubAttrAdapter(subAttrList);
                binding.recyclerviewGoodsType.setAdapter(subAttrAdapter);
                subAttrAdapter.setListener(new SubAttrAdapter.SubAttrClickListener() {
                    @Override
                    public void onItemClick(SubAttrEntity bean, int pos) {
                        for (SubAttrEntity attr : (List<SubAttrEntity>) subAttrList) {
                            attr.setCheck(false);
                        }
                        ((SubAttrEntity) subAttrList.get(pos)).setCheck(true);
                        subAttrAdapter.notifyDataSetChanged();
                        attrAdapter.notifyDataSetChanged();
                        updatePriceText(2);
                    }
                });
                updatePriceText(2);
            } else {
                binding.guigeLl.setVisibility(View.GONE);
                binding.recyclerviewGoodsType.setVisibility(View.GONE);
                updatePriceText(1);
            }
        } else {
            // Without attributes the spec list is hidden and the text uses the product's own
            // price.
            binding.recyclerviewGuige.setVisibility(View.GONE);
            updatePriceText(0);
        }


    }

    /**
     * 0 商品价格 1 选中规格价格 2 选中子项价格
     *
     * @param type
     */
    private void updatePriceText(int type) {
        // Three layouts depending on type id. Type 2 with a non-empty member flag shows the member
        // row: flag "1" gets the price and a left icon, any other flag gets an invitation plus a
        // right arrow. Type 1 shows a plain discount price. Every other case, type 2 with an empty
        // flag included, gets a red-highlighted invitation. In modes 1 and 2 the last checked
        // entry wins, and with none checked the old text stays.
        if (prodDetail.getTypeid() == 2 && !TextTimeUtils.isEmptyOrNull(prodDetail.getUser_super())) {
            binding.joinVipRl.setVisibility(View.VISIBLE);
            if (prodDetail.getUser_super().equals("1")) {
                if (type == 0) {
                    binding.vipDescTv.setText("用户到手价为 " + prodDetail.getDprice() + "元");
                } else if (type == 1) {
                    for (AttrEntity attrEntity : prodDetail.getAttrlist()) {
                        if (attrEntity.isCheck()) {
                            binding.vipDescTv.setText("用户到手价为 " + attrEntity.getDprice() + "元");
                        }
                    }
                } else if (type == 2) {
                    for (AttrEntity attrEntity : prodDetail.getAttrlist()) {
                        if (attrEntity.isCheck()) {
                            for (SubAttrEntity subAttrEntity : attrEntity.getAttr()) {
                                if (subAttrEntity.isCheck()) {
                                    binding.vipDescTv.setText("用户到手价为 " + subAttrEntity.getDprice() + "元");
                                }
                            }
                        }
                    }
                }

                // setCompoundDrawables draws a drawable at its own bounds, so each icon is given
                // its natural size first.
                Drawable drawableLeft1 = mContext.getDrawable(R.mipmap.gohome_vip_left);
                drawableLeft1.setBounds(0, 0, drawableLeft1.getMinimumWidth(), drawableLeft1.getMinimumHeight());
                binding.vipDescTv.setCompoundDrawables(drawableLeft1, null, null, null);
            } else {
                if (type == 0) {
                    // For example, a product price of 88 reads "用户到手价为 88，立即开通", and the right
                    // arrow marks the row as tappable.
                    binding.vipDescTv.setText("用户到手价为 " + prodDetail.getDprice() + "，立即开通");
                } else if (type == 1) {
                    for (AttrEntity attrEntity : prodDetail.getAttrlist()) {
                        if (attrEntity.isCheck()) {
                            binding.vipDescTv.setText("用户到手价为 " + attrEntity.getDprice() + "，立即开通");
                        }
                    }
                } else if (type == 2) {
                    for (AttrEntity attrEntity : prodDetail.getAttrlist()) {
                        if (attrEntity.isCheck()) {
                            for (SubAttrEntity subAttrEntity : attrEntity.getAttr()) {
                                if (subAttrEntity.isCheck()) {
                                    binding.vipDescTv.setText("用户到手价为 " + subAttrEntity.getDprice() + "，立即开通");
                                }
                            }
                        }
                    }
                }
                Drawable drawableRight = mContext.getDrawable(R.mipmap.icon_vip_right);
                drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
                Drawable drawableLeft = mContext.getDrawable(R.mipmap.gohome_vip_left);
                drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());

                binding.vipDescTv.setCompoundDrawables(drawableLeft, null, drawableRight, null);
            }

        } else if (prodDetail.getTypeid() == 1) {
            binding.joinVipRl.setVisibility(View.GONE);
            if (type == 0) {
                // Type 1 hides the member row and shows only the discount price, so a child priced
                // 50 reads "折扣价为 50元".
                binding.vipDescTv.setText("折扣价为 " + prodDetail.getDprice() + "元");
            } else if (type == 1) {
                for (AttrEntity attrEntity : prodDetail.getAttrlist()) {
                    if (attrEntity.isCheck()) {
                        binding.vipDescTv.setText("折扣价为 " + attrEntity.getDprice() + "元");
                    }
                }
            } else if (type == 2) {
                for (AttrEntity attrEntity : prodDetail.getAttrlist()) {
                    if (attrEntity.isCheck()) {
                        for (SubAttrEntity subAttrEntity : attrEntity.getAttr()) {
                            if (subAttrEntity.isCheck()) {
                                binding.vipDescTv.setText("折扣价为 " + subAttrEntity.getDprice() + "元");
                            }
                        }
                    }
                }
            }

            Drawable drawableLeft1 = mContext.getDrawable(R.mipmap.gohome_vip_left);
            drawableLeft1.setBounds(0, 0, drawableLeft1.getMinimumWidth(), drawableLeft1.getMinimumHeight());
            binding.vipDescTv.setCompoundDrawables(drawableLeft1, null, null, null);

        } else {
            binding.joinVipRl.setVisibility(View.GONE);
            if (type == 0) {
                // The invitation phrase is coloured by buildHighlightedText, so it must appear in
                // the text word for word.
                Spannable spannableString = buildHighlightedText("折扣价 " + prodDetail.getDprice() + "，立即开通？", R.color.color_FF2414, "立即开通？");
                binding.vipDescTv.setText(spannableString);
            } else if (type == 1) {
                for (AttrEntity attrEntity : prodDetail.getAttrlist()) {
                    if (attrEntity.isCheck()) {
                        Spannable spannableString = buildHighlightedText("折扣价 " + attrEntity.getDprice() + "，立即开通？", R.color.color_FF2414, "立即开通？");
                        binding.vipDescTv.setText(spannableString);
                    }
                }
            } else if (type == 2) {
                for (AttrEntity attrEntity : prodDetail.getAttrlist()) {
                    if (attrEntity.isCheck()) {
                        for (SubAttrEntity subAttrEntity : attrEntity.getAttr()) {
                            if (subAttrEntity.isCheck()) {
                                Spannable spannableString = buildHighlightedText("折扣价 " + subAttrEntity.getDprice() + "，立即开通？", R.color.color_FF2414, "立即开通？");
                                binding.vipDescTv.setText(spannableString);
                            }
                        }
                    }
                }
            }


            // The right arrow is added next to the left icon, as in the invitation layout of the
            // member branch.
            Drawable drawableRight = mContext.getDrawable(R.mipmap.icon_vip_right);
            drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
            Drawable drawableLeft = mContext.getDrawable(R.mipmap.gohome_vip_left);
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());

            binding.vipDescTv.setCompoundDrawables(drawableLeft, null, drawableRight, null);
        }
    }

    //评论
    private void setCommentList() {

        // commentList is refilled here, and commentIds and pageNo start over with it. A comment
        // whose id is already in commentIds is not added again. Comment ids must parse as int.
        commentList.clear();
        commentIds.clear();
        pageNo = 1;
        // A fresh manager and adapter are built for each detail, so any list from an earlier
        // detail is fully replaced.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerviewProdComments.setLayoutManager(layoutManager);
        // The detail's comments must not be null. Since pageNo restarts at 1, the first pull-up
        // fetches page 1, and the id check drops the entries already shown from the detail.
        for (CommentEntity commentEntity : prodDetail.getComments()) {
            if (!commentIds.contains(Integer.parseInt(commentEntity.getId()))) {
                commentIds.add(Integer.parseInt(commentEntity.getId()));
                commentList.add(commentEntity);
            }

        }
        // setData later calls notifyDataSetChanged on this adapter, which keeps a reference to
        // commentList.
        commentAdapter = new CommentAdapter(commentList);
        binding.recyclerviewProdComments.setAdapter(commentAdapter);
    }

    //详情图片
    private void setRemarkAndImages() {
        // The remark shows only when non-empty, so an empty remark leaves no blank gap.
        if (!TextTimeUtils.isEmptyOrNull(prodDetail.getRemark())) {
            binding.markTv.setVisibility(View.VISIBLE);
            binding.markTv.setText(prodDetail.getRemark());
        } else {
            binding.markTv.setVisibility(View.GONE);
        }
        // Each content URL becomes one ProdImgBean in a vertical list; without URLs the list is
        // hidden and its previous items are left in place.
        String[] content_url = prodDetail.getContent_url();
        if (content_url != null && content_url.length > 0) {
            binding.recyclerviewProdImg.setVisibility(View.VISIBLE);
            prodImgList.clear();
            for (int i = 0; i < content_url.length; i++) {
                ProdImgBean prodImgBean = new ProdImgBean();
                prodImgBean.setPicture(content_url[i]);
                prodImgList.add(prodImgBean);
            }
            prodImgAdapter = new InstoreProdDetatilImgListAdapter(prodImgList);
            binding.recyclerviewProdImg.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            binding.recyclerviewProdImg.setAdapter(prodImgAdapter);
        } else {
            binding.recyclerviewProdImg.setVisibility(View.GONE);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AddressEvent(TakeAwayAddressSelection selection) {
        // Address refreshes only run once a product is present.
        if (selection != null && prodDetail != null) {
            setAddress();
        }
    }

    private void setAddress() {

    }

    /**
     * The service card shows the service picture when there is one. Its click opens the separate
     * server_detail_pic, so the card can be visible and still ignore taps.
     */
    public final void setServerPic() {
        if (!TextTimeUtils.isEmptyOrNull(prodDetail.getServer_pic())) {
            binding.serviceEnsureRl.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImageAdaptive(binding.serviceEnsureIv,prodDetail.getServer_pic());
        } else {
            binding.serviceEnsureRl.setVisibility(View.GONE);
        }
    }

    private void setCommitment() {


    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CartEvent(RefreshCartEvent event) {
        // Only type 1, which this fragment posts after a successful add, reloads the count.
        if (event != null&&event.getType()==1) {
            refreshCart();

        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GalvoLioEvent(RefreshGalvoLioStateEvent event) {
        // State 1 for a logged-in user turns on the member flag and rebuilds the spec views, so
        // the price text switches to the member layout; the spec choice returns to the first
        // attribute.
        if (event != null&&loginBean!=null&&event.getState()==1) {
            prodDetail.setUser_super("1");
            setAttrViews();
        }
    }
    private void virtualFlag() {

    }

    private void setCollect() {

    }

    /**
     * @param enterType 1、加入购物车 2、立即购买
     */
    private void showBuyPopWindow(final int enterType) {

    }

    private ShareObj getShareObj() {
        return null;
    }

    /**
     * Opens a share menu with one item of type 1029 under the given view. The callback returns
     * true for that type and false for any other.
     */
    private void showMoreItem(View threeDotView) {
        List<OMenuItem> popMenus = new ArrayList<>();
        popMenus.add(MenuItemFactory.createMenuItem(1029));

        SharePopup sharePopup = new SharePopup((BaseActivity) mActivity, popMenus, new MenuItemCallback() {

            @Override
            public boolean onCallBack(OMenuItem item, int position) {
                switch (item.getType()) {
                    case 1029:
                        return true;
                    default:
                        break;

                }

                return false;
            }
        });

        sharePopup.showShareLists(getShareObj());
        sharePopup.togglePopup(threeDotView);
    }

    /**
     * With a translucent status bar, the title bar gets its height applied, statusBarHeight is
     * read, and the page indicator moves to 15 dp from the left and 60 dp plus the status bar from
     * the top. With a 72 px bar at density 3, that is 45 px and 252 px.
     */
    private void initTitleBar() {
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            SkinTheme.getInstance().applyTopBarHeight(mContext, binding.detailTitlebar, 0);
            statusBarHeight = NavigationBarUtils.getStatusBarHeight(mContext);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.pageindicator.getLayoutParams();
            layoutParams.setMargins(NavigationBarUtils.dpToPx(mContext, 15), NavigationBarUtils.dpToPx(mContext, 60) + statusBarHeight, 0, 0);
        }

        // Both bars start white and fully transparent; setToolbarAlpha fades them in as the page
        // scrolls.
        binding.detailTitlebar.setBackgroundColor(getResources().getColor(R.color.white));
        binding.detailTitlebar.setAlpha(0f);
        binding.titleBarBg.setAlpha(0f);
        binding.titleBarBg.setBackgroundColor(getResources().getColor(R.color.white));

        binding.productDetailMainScrollview.setmScrollViewListener(new PullToRefreshScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldX, int oldY) {

                setToolbarAlpha(Math.abs(y));
                // The back-to-top button shows only past collapseHeight, which is 1.5 screen
                // heights.
                if (y > collapseHeight) {
                    binding.meanUp.setVisibility(View.VISIBLE);
                } else {
                    binding.meanUp.setVisibility(View.GONE);
                }
                // Past the square image area the video moves to a 150 dp small window, unless it
                // is already fullscreen or small. Back inside the area, a fullscreen video exits
                // fullscreen.
                if (y > NavigationBarUtils.getScreenWidth(mContext)) {
                    if (videoPlayer != null) {
                        if (!videoPlayer.isInFullscreen() && !videoPlayer.isInSmallScreen()) {
                            isFullscreen = false;

                            int width = DensityUtils.dpToPx(mContext, 150);

                            videoPlayer.setSmallVideoPosition(new Point(width, width), true, false);
                        }
                    }
                } else {
                    if (videoPlayer != null) {
                        if (videoPlayer.isInFullscreen()) {
                            videoPlayer.exitFullscreen();
                        }
                    }
                }
                Log.i("onScrollChanged","onScrollChanged: "+y);
                // Scrolling at or above the first threshold highlights service, from the second up
                // to the third highlights comments, and from the third on highlights detail.
                // Between the first and second nothing changes: with 500, 1500 and 3000, a scroll
                // of 1000 keeps the previous tab.
                if (y<=firstThreshold){
                    updateTabColors(binding.serviceTv,binding.commentsTv,binding.detailTv,binding.serviceView,binding.commentsView,binding.detailView);
                }else if ((y>=secondThreshold)&&(y<thirdThreshold)){
                    updateTabColors(binding.commentsTv,binding.serviceTv,binding.detailTv,binding.commentsView,binding.serviceView,binding.detailView);
                }else if (y>=thirdThreshold){
                    updateTabColors(binding.detailTv,binding.commentsTv,binding.serviceTv,binding.detailView,binding.commentsView,binding.serviceView);
                }
            }
        });
        // initWidget later sets an identical listener on meanUp, which replaces this one.
        binding.meanUp.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.productDetailMainScrollview.getRefreshableView().scrollTo(0, 0);
                binding.meanUp.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 根据滑动距离设置标题栏透明度
     *
     * @param scrollY 当前滚动距离
     */
    private void setToolbarAlpha(int scrollY) {
        // Scroll callbacks can arrive when the views are gone, so the method returns without
        // touching anything.
        if (binding == null || binding.detailTitlebar == null) {
            return;
        }

        // 标题栏开始变色的阈值
        int bannerHeight = NavigationBarUtils.dpToPx(mContext, 200) - statusBarHeight;

        // 如果滚动距离小于或等于阈值，渐变透明度
        if (scrollY <= bannerHeight) {
            // The fade runs over 200 dp minus the status bar. At density 3 with a 72 px bar that
            // is 528 px, so a scroll of 264 gives alpha 0.5, and 510 gives 0.966, which snaps to
            // 1.
            float alpha = (float) scrollY / bannerHeight;
            binding.detailTitlebar.setAlpha(alpha > 0.95f ? 1 : alpha);
            binding.titleBarBg.setAlpha(alpha > 0.95f ? 1 : alpha);
            // 根据透明度变化切换图标
            if (alpha >= 0.3f) {
                // At alpha 0.3 or more the back and share icons switch to their second images and
                // the title shows; below it, the first images return and the title hides.
                binding.ivLeft.setImageResource(R.mipmap.eb_prod_back_white_img);
                binding.ivRight.setImageResource(R.mipmap.icon_gohome_share);
                binding.titleNameLl.setVisibility(View.VISIBLE);
            } else {
                binding.ivLeft.setImageResource(R.mipmap.eb_prod_back_img);
                binding.ivRight.setImageResource(R.mipmap.icon_gohome_share1);
                binding.titleNameLl.setVisibility(View.GONE);
            }
            // 根据标题栏透明度变化，更新状态栏图标颜色
            if (alpha > 0.1) {
                ((BaseActivity) getActivity()).changStatusIconCollor(true);
            } else {
                ((BaseActivity) getActivity()).changStatusIconCollor(false);
            }
        } else if (scrollY > bannerHeight) {
            // 如果滚动距离大于阈值，设置标题栏为完全不透明
            binding.detailTitlebar.setAlpha(1);
            // Past the fade range the bar stays fully opaque with the second icons and the title.
            // The host must be a BaseActivity for the status-icon call.
            binding.titleBarBg.setAlpha(1);
            binding.ivLeft.setImageResource(R.mipmap.eb_prod_back_white_img);
            binding.ivRight.setImageResource(R.mipmap.icon_gohome_share);
            binding.titleNameLl.setVisibility(View.VISIBLE);
            // 更新状态栏图标颜色
            ((BaseActivity) getActivity()).changStatusIconCollor(true);
        }
    }


    private void setInPositionTxt(int position) {
        // Positions are 1-based, so page index 1 of two items reads "2/2"; with no items the first
        // text is "1/0".
        binding.pageindicator.setText(position + "/" + photoItems.size());
    }

    private void initImagesViewPager() {
        binding.productDetailImagesVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixel) {

            }

            @Override
            public void onPageSelected(int position) {
                // ViewPager reports 0-based pages, so one is added before display.
                setInPositionTxt(position + 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The video item, type 1, needs both a video URL and a cover; it comes before the picture,
        // type 0, so page 1 is the video whenever there is one.
        if (!TextTimeUtils.isEmptyOrNull(prodDetail.getVideo()) && !TextTimeUtils.isEmptyOrNull(prodDetail.getVpic())) {
            PhotoItem photoItem = new PhotoItem();
            photoItem.setType(1);
            photoItem.setUrl(prodDetail.getVpic());
            photoItem.setVideo(prodDetail.getVideo());
            photoItem.setDetialId(prodDetail.getId());
            photoItem.setInfoType(11);
            photoItems.add(photoItem);
        }
        if (!TextTimeUtils.isEmptyOrNull(prodDetail.getPicture())) {
            PhotoItem photoItem = new PhotoItem();
            photoItem.setType(0);
            photoItem.setUrl(prodDetail.getPicture());
            photoItem.setDetialId(prodDetail.getId());
            photoItem.setInfoType(11);
            photoItems.add(photoItem);
        }

        AdFragmentPagerAdapter adapter = new AdFragmentPagerAdapter(getChildFragmentManager(), photoItems);
        VideoPlayer.VideoPlayerBuilder videoPlayerBuilder = new VideoPlayer.VideoPlayerBuilder();
        // The builder goes to the adapter, which creates the player and hands it back through
        // getSmallVideoHelper.
        videoPlayerBuilder.setAutoFullscreen(false)
                .setRotateViewAuto(true)
                .setShowPauseCover(true)
                .setNeedShowWifiTip(true)
                .setLockLand(true)
                .setTouchToSeek(true)
                .setVideoAllCallBack(new AbstractVideoStateListener() {
                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        // When playback ends the player leaves fullscreen or the small window,
                        // whichever it is in.
                        if (videoPlayer.isInFullscreen()) {
                            videoPlayer.exitFullscreen();
                        } else if (videoPlayer.isInSmallScreen()) {
                            videoPlayer.exitSmallScreen();
                        }
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        if (isFullscreen) {
                            int width = DensityUtils.dpToPx(mContext, 150);
                            videoPlayer.setSmallVideoPosition(new Point(width, width), true, false);
                        }
                        isFullscreen = false;

                    }

                    @Override
                    public void onStartPrepared(String url, Object... objects) {
                        super.onStartPrepared(url, objects);
                        // Views are counted only for a video that isn't cached; the reply goes to
                        // handler, which reads tag 4153.
                        if (!TextTimeUtils.isEmptyOrNull(prodDetail.getVideo()) && !TextTimeUtils.isEmptyOrNull(prodDetail.getVpic())) {
                            //缓存视频不统计
                            if (!videoPlayer.getPlayer().isCached(prodDetail.getVideo())) {
                                CommonRequestHelper.commonVideoCnt(mContext, 11, prodDetail.getId(), prodDetail.getVideo(), handler);
                            }
                        }
                    }
                });
        adapter.setListeners(new AdFragmentPagerAdapter.SmallVideoCallback() {
            @Override
            public void getSmallVideoHelper(VideoPlayer smallVideoHelper) {
                // From here on videoPlayer is set. Tapping the small window sets isFullscreen and
                // then leaves both modes, and onQuitFullscreen uses that flag.
                videoPlayer = smallVideoHelper;
                videoPlayer.getPlayer().setSmallVideoClick(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isFullscreen = true;
                        videoPlayer.exitFullscreen();
                        videoPlayer.exitSmallScreen();
                    }
                });
            }
        }, videoPlayerBuilder);
        binding.productDetailImagesVp.setAdapter(adapter);

        // The indicator starts at page 1 because onPageSelected doesn't fire for the first page.
        setInPositionTxt(1);
        binding.pageindicator.setVisibility(View.VISIBLE);
    }

    private void requestComments() {
        // Asks for page pageNo, with an empty user id when logged out; the company id must parse
        // as an int. setData moves pageNo on only after a page that returned comments.
        GoHomeRequestHelper.getGoHomeCommentList(this, loginBean == null ? "" : loginBean.id, 1, 0, Integer.parseInt(prodDetail.getCompany().getId()), 0, 1, pageNo);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending messages, including a late video-count reply, are dropped so none reach a
        // fragment without views. The unregister pairs with the register in inflaterView.
        handler.removeCallbacks(hideRunnable);
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Colours the first occurrence of targetText in originalText. For "折扣价 88，立即开通？" the phrase
     * starts at index 7 and is 5 characters long, so the span covers 7 to 12. The target must
     * occur in the text, because an index of -1 makes setSpan throw.
     */
    private Spannable buildHighlightedText(String originalText, int colorResId, String targetText) {
        Spannable spannable = new SpannableString(originalText);
        spannable.setSpan(
                new ForegroundColorSpan(mContext.getResources().getColor(colorResId)),
                originalText.indexOf(targetText),
                originalText.indexOf(targetText) + targetText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        return spannable;
    }


    /**
     * Next comment page to request; setCommentList resets it to 1 and setData adds 1 after each
     * non-empty page.
     */
    public int pageNo = 1;

    /**
     * Suggested service time in minutes after midnight, always a multiple of 30 when rounded up
     * from now; it is passed to the time picker.
     */
    public int selectedMinutes;
    /**
     * Current time, opening time and closing time in minutes after midnight, filled by
     * updateTodayTimeText.
     */
    public int nowMinutes;
    public int fromMinutes;
    public int toMinutes;
    /**
     * Set only by the time picker's result; both stay null until a time is picked.
     */
    public TimeInfoBean selectedTime;
    public DateInfoBean selectedDate;
    /**
     * Id of the last chosen attribute or child; it is 0 until addToCart or submitReservation sets
     * it.
     */
    public int selectedAttrId;
    /**
     * True when the suggested time falls today and false when it falls tomorrow; it goes to the
     * picker and the reservation screen.
     */
    public boolean todayAvailable;

    private void setData(List resultList) {
        if (resultList != null && resultList.size() > 0) {
            // For example, page 2 returns 10 comments, 3 of which are already shown: 7 are added
            // and pageNo becomes 3.
            for (CommentEntity commentEntity : (List<CommentEntity>) resultList) {
                if (!commentIds.contains(Integer.parseInt(commentEntity.getId()))){
                    commentIds.add(Integer.parseInt(commentEntity.getId()));
                    commentList.add(commentEntity);
                }

            }
        } else {
            if (pageNo == 1) {
                //暂无最新点评
                binding.productDetailMainScrollview.onRefreshComplete();
            }
        }
        if (resultList != null && resultList.size() > 0) {
            pageNo++;
        }
        // Closes the pull-up spinner whatever the result, so an empty or failed page doesn't leave
        // it spinning.
        binding.productDetailMainScrollview.onRefreshComplete();
        commentAdapter.notifyDataSetChanged();
    }

    private void updateTodayTimeText() {


        // Without a company nothing changes, and the time row keeps its layout text.
        if (prodDetail.getCompany() != null) {
            String fromTime = prodDetail.getCompany().getFrom_time();
            String endTime = prodDetail.getCompany().getTo_time();
            // The part after the first space is read as hours and minutes split on ':', so a time
            // of "14:07" gives 847.
            String dateTime = DateUtils2.formatDateMinute(System.currentTimeMillis());
            String[] parts = dateTime.split(" ");
            if (parts.length > 1) {
                String timePart = parts[1];
                String[] timeParts = timePart.split(":");
                if (timeParts.length > 1) {
                    nowMinutes = Integer.parseInt(timeParts[0]) * 60 + Integer.parseInt(timeParts[1]);
                }
            }

            // Opening and closing times are read the same way, for example "09:30" as 570. Text
            // without ':' leaves the earlier value, which starts at 0.
            parts = fromTime.split(":");
            if (parts.length > 1) {
                fromMinutes = Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
            }

            parts = endTime.split(":");
            if (parts.length > 1) {
                toMinutes = Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
            }


            //如果 当前   的时间
            //（1）大于等于fromMinutes小于 toMinutes 就显示当前时间向上取整到半小时
            if (nowMinutes >= fromMinutes && nowMinutes < toMinutes) {
                // Inside opening hours the time rounds up to the next half hour: 847 % 30 is 7, so
                // 840 + 30 = 870, which is 14:30 today.
                if (nowMinutes%30==0){
                    selectedMinutes=nowMinutes;
                }else {
                    selectedMinutes=(nowMinutes-(nowMinutes%30))+30;
                }
                // Hours below 10 get a leading zero, and a zero minute gets an extra "0", so 480
                // prints "今天 08:00" and 570 prints "今天 09:30".
                if (selectedMinutes/60<10){
                    if (selectedMinutes%60==0){
                        binding.selectTimeValue.setText("今天"+" 0" + (selectedMinutes / 60) + ":" + (selectedMinutes % 60)+"0");
                    }else {
                        binding.selectTimeValue.setText("今天"+" 0" + (selectedMinutes / 60) + ":" + (selectedMinutes % 60));
                    }

                }else {
                    if (selectedMinutes%60==0){
                        binding.selectTimeValue.setText("今天"+" " + (selectedMinutes / 60) + ":" + (selectedMinutes % 60)+"0");
                    }else {
                        binding.selectTimeValue.setText("今天"+" " + (selectedMinutes / 60) + ":" + (selectedMinutes % 60));
                    }
                }

                todayAvailable = true;
                //（2）小于fromMinutes  显示商家当前from time
            } else if (nowMinutes < fromMinutes) {
                //当前时间小于商家营业时间
                if (fromMinutes > toMinutes && nowMinutes < toMinutes) {//跨0点营业，当前时间小于营业结束
                    // Before opening time with hours that span midnight, for example 22:00 to
                    // 02:00 at 01:10 (70), the time rounds up to 90 and reads 01:30 today.
                    // Otherwise the opening time is used, for example 09:00 when it is 07:40.
                    if (nowMinutes%30==0){
                        selectedMinutes=nowMinutes;
                    }else {
                        selectedMinutes=(nowMinutes-(nowMinutes%30))+30;
                    }
                } else {
                    selectedMinutes = fromMinutes;
                }
                if (selectedMinutes/60<10){
                    if (selectedMinutes%60==0){
                        binding.selectTimeValue.setText("今天"+" 0" + (selectedMinutes / 60) + ":" + (selectedMinutes % 60)+"0");
                    }else {
                        binding.selectTimeValue.setText("今天"+" 0" + (selectedMinutes / 60) + ":" + (selectedMinutes % 60));
                    }

                }else {
                    if (selectedMinutes%60==0){
                        binding.selectTimeValue.setText("今天"+" " + (selectedMinutes / 60) + ":" + (selectedMinutes % 60)+"0");
                    }else {
                        binding.selectTimeValue.setText("今天"+" " + (selectedMinutes / 60) + ":" + (selectedMinutes % 60));
                    }
                }

                todayAvailable = true;

            } else if (fromMinutes > toMinutes) {
                //跨0点营业
                if (nowMinutes%30==0){
                    // This branch is reached for hours that span midnight once now is at or after
                    // opening. For example, 23:50 (1430) rounds to 1440, which wraps to 0 and
                    // reads "明天 00:00" with todayAvailable false.
                    selectedMinutes=nowMinutes;
                }else {
                    selectedMinutes=(nowMinutes-(nowMinutes%30))+30;
                }
                todayAvailable = true;
                if (selectedMinutes >= 24 * 60) {
                    selectedMinutes = 0;
                    todayAvailable = false;
                }
                String dayText = todayAvailable ? "今天" : "明天";
                if (selectedMinutes/60<10){
                    if (selectedMinutes%60==0){
                        binding.selectTimeValue.setText(dayText+" 0" + (selectedMinutes / 60) + ":" + (selectedMinutes % 60)+"0");
                    }else {
                        binding.selectTimeValue.setText(dayText+" 0" + (selectedMinutes / 60) + ":" + (selectedMinutes % 60));
                    }

                }else {
                    if (selectedMinutes%60==0){
                        binding.selectTimeValue.setText(dayText+" " + (selectedMinutes / 60) + ":" + (selectedMinutes % 60)+"0");
                    }else {
                        binding.selectTimeValue.setText(dayText+" " + (selectedMinutes / 60) + ":" + (selectedMinutes % 60));
                    }
                }
            } else {
                //显示明天的from time
                selectedMinutes = fromMinutes;
                // After closing time with normal hours, tomorrow's opening is shown: open 09:00 to
                // 18:00 at 19:00 reads "明天 09:00".
                if (selectedMinutes/60<10){
                    if (selectedMinutes%60==0){
                        binding.selectTimeValue.setText("明天"+" 0" + (selectedMinutes / 60) + ":" + (selectedMinutes % 60)+"0");
                    }else {
                        binding.selectTimeValue.setText("明天"+" 0" + (selectedMinutes / 60) + ":" + (selectedMinutes % 60));
                    }

                }else {
                    if (selectedMinutes%60==0){
                        binding.selectTimeValue.setText("明天"+" " + (selectedMinutes / 60) + ":" + (selectedMinutes % 60)+"0");
                    }else {
                        binding.selectTimeValue.setText("明天"+" " + (selectedMinutes / 60) + ":" + (selectedMinutes % 60));
                    }
                }
                todayAvailable = false;
            }
        }


    }

    private void updateCouponLabels() {

        // Old labels are removed first so a rebuild doesn't stack a second set.
        binding.flowlayoutCoupon.removeAllViews();
        // For type 1 with a discount, a discount-only coupon is placed first in the product's
        // coupon list. The arrow shows when the server sent a list and is hidden when the list is
        // made here.
        if (prodDetail.getTypeid() == 1) {
            if (prodDetail.getDiscount() > 0) {
                if (prodDetail.getGet_coupon() != null) {
                    binding.arrowRightIv.setVisibility(View.VISIBLE);
                    GoHomeCouponBean couponBean = new GoHomeCouponBean();
                    couponBean.setDiscount(prodDetail.getDiscount());
                    prodDetail.getGet_coupon().add(0, couponBean);
                } else {
                    binding.arrowRightIv.setVisibility(View.INVISIBLE);
                    ArrayList<GoHomeCouponBean> getCoupon = new ArrayList<>();
                    prodDetail.setGet_coupon(getCoupon);
                    GoHomeCouponBean couponBean = new GoHomeCouponBean();
                    couponBean.setDiscount(prodDetail.getDiscount());
                    prodDetail.getGet_coupon().add(0, couponBean);
                }
            }
        }


        if (prodDetail.getGet_coupon() != null && prodDetail.getGet_coupon().size() > 0) {
            binding.couponLl.setVisibility(View.VISIBLE);
            for (int i = 0; i < prodDetail.getGet_coupon().size(); i++) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.gohome_label2_item_ll, null);
                TextView tv_label = view.findViewById(R.id.tv_label);
                // A coupon with a minimum spend reads "满" plus the minimum plus "减" plus the
                // amount. Otherwise a discount reads as that number plus "折", and anything else
                // reads "立减" plus the amount plus "元".
                if (prodDetail.getGet_coupon().get(i).getRequired_money() > 0) {
                    tv_label.setText("满" +
                            NumberFormats.stripTrailingZeros(prodDetail.getGet_coupon().get(i).getRequired_money() + "") + "减" +
                            NumberFormats.stripTrailingZeros(prodDetail.getGet_coupon().get(i).getMoney() + ""));
                } else {
                    if (prodDetail.getGet_coupon().get(i).getDiscount() > 0) {
                        tv_label.setText(prodDetail.getGet_coupon().get(i).getDiscount() + "折");

                    } else {
                        tv_label.setText("立减" +
                                NumberFormats.stripTrailingZeros(prodDetail.getGet_coupon().get(i).getMoney() + "") + "元");

                    }
                }
                ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
                binding.flowlayoutCoupon.addView(view, layoutParams);

            }

            // The receive button gets a right arrow only when at least one label is shown.
            Drawable drawableRight = mContext.getDrawable(R.mipmap.icon_receive_right);
            drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
            binding.receiveTv.setCompoundDrawables(null, null, drawableRight, null);

        } else {
            binding.couponLl.setVisibility(View.GONE);

        }

    }


    /**
     * Thresholds for the tab highlight, measured in setProdData 400 ms after the sections are
     * filled; they are 0 until then.
     */
    public int firstThreshold;
    public int secondThreshold;
    public int thirdThreshold;

    public int grayColor;
    public int orangeColor;

    /**
     * Last scroll distances computed by the three tab taps; -1 means that tab has not been tapped.
     */
    public int scrollTargetDetail =-1;
    public int scrollTargetComment =-1;
    public int scrollTargetIntro =-1;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(String event) {
        // Only the event string "csl.loginchangstate.broadcast" counts. It reloads the login and
        // requests the detail again, and the reply carrying a GoHomeProdDetailBean is applied in
        // dispatchNetResponse.
        if (!TextTimeUtils.isEmptyOrNull(event)) {
            if (event.equalsIgnoreCase("csl.loginchangstate.broadcast")) {
                loginBean = BaseApplication.getInstance().getLoginBean();
                GoHomeRequestHelper.getGoHomeProdDetailThread(this, loginBean == null ? "" : loginBean.id, prodDetail.getId());
            }
        }
    }

    @Override
    public void onPause() {
        // The manager is fetched lazily here because onResume only releases focus when it exists.
        if (audioManager == null) {
            audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        }
        //请求音频焦点，最多尝试10次
        int requestTimes = 0;
        try {
            // Asks for transient focus until it is granted or 10 requests have been made, since
            // the pre-increment stops the loop once the count reaches 10. Any exception ends the
            // attempts silently.
            while (audioManager.requestAudioFocus(audioFocusListener,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) != AudioManager.AUDIOFOCUS_REQUEST_GRANTED
                    && ++requestTimes < 10) {
            }
        } catch (Exception ex) {
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        //释放音频焦点
        try {
            // Focus is released only when an earlier onPause created the manager; exceptions are
            // swallowed so resuming always reaches super.onResume.
            if (audioManager != null) {
                audioManager.abandonAudioFocus(audioFocusListener);
            }
        } catch (Exception ex) {
        }
        super.onResume();
    }


    /**
     * The first text and line become active and the other two are greyed out. orangeColor and
     * grayColor must already be set by initData, or the texts get colour 0.
     */
    public void updateTabColors(TextView activeTab, TextView tab2, TextView tab3,
                                View line1, View line2, View line3) {
        // 激活选项卡颜色
        activeTab.setTextColor(orangeColor);
        // 非激活选项卡颜色
        tab2.setTextColor(grayColor);
        tab3.setTextColor(grayColor);

        // 移除其余线条颜色
        line2.setBackgroundColor(Color.TRANSPARENT);
        line3.setBackgroundColor(Color.TRANSPARENT);

        // 设置激活选项卡的线条
        line1.setBackgroundColor(orangeColor);
    }

}
