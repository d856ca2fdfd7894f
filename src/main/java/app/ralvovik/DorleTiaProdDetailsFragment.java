/*
 * Shows one product's detail page inside a host activity: an image pager, the name and the deposit
 * and balance payment windows, the deposit price with a countdown, a ladder progress list, service
 * tags, the first buyer comment and a shop summary. The product arrives as a serializable argument
 * written by newInstance and read in initData; initWidget wires every listener and then, if a
 * product is present, hands it to bindDetails, which fans it out to the binding helpers. The
 * host's buy button is borrowed and greyed out when the countdown has no time left or finishes.
 * Pull gestures call back into the host to refresh or switch tabs, and the running countdown is
 * cancelled in onDestroyView.
 */
package app.ralvovik;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ProdDetailsCommentActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumMyHomePageActivity;
import com.talsara.wodeshaoyang.activity.dorletia.DorleTiaProdDetailsActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.find.FindProdShopDetailsNotifyEntity;
import com.talsara.wodeshaoyang.data.find.ProdDetailsCommentEntity;
import com.talsara.wodeshaoyang.data.dorletia.DorleTiaProdDetailsBean;
import com.talsara.wodeshaoyang.utils.DateUtils;

import app.adapter.AdPagerAdapter;
import app.adapter.CommentPictureAdapter;
import app.adapter.ServiceDescriptionAdapter;
import app.binding.ProductBasicInfoBinding;
import app.countdown.DayCountdown;
import app.image2.ImageLoader;
import app.dorletia.DorleTiaProgressAdapter;
import util.MoneyUtil;
import app.util.PhoneUtils;
import app.util.SpanFormatter;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DorleTiaProdDetailsFragment extends BaseFragment {

    public ImageLoader imageLoader = ImageLoader.getInstance();
    public ProductBasicInfoBinding binding;
    public DorleTiaProdDetailsBean productBean;
    public DayCountdown countdownTimer;
    public TextView buyButton;

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent and no attach, so the binding's root becomes the fragment's
        // whole view.
        binding = ProductBasicInfoBinding.inflate(inflater, null, false);
        return binding.getRoot();
    }

    /**
     * 说明：初始化数据
     */
    @Override
    public void initData() {
        super.initData();
        // The key matches the one newInstance writes; when newInstance was given null, the bundle
        // has no entry and productBean stays null, so initWidget skips binding.
        productBean = (DorleTiaProdDetailsBean) getArguments().getSerializable("proddetail");
    }

    /**
     * 说明：绑定UI事件
     */
    @Override
    public void initWidget(View v) {
        super.initWidget(v);
        // The host must be DorleTiaProdDetailsActivity, or this cast throws. buyButton must be
        // assigned before bindDetails runs below, because bindDepositInfo disables it.
        buyButton = ((DorleTiaProdDetailsActivity) getActivity()).cartView;
        // The listeners are installed before any data is bound, so they only read what bindDetails
        // later stores in view tags.
        initImagesViewPager();

        initSlideView();

        initProductCommentInfoView();

        // With no product the views keep their layout defaults, while the click listeners below
        // are still attached.
        if (productBean != null) {
            bindDetails(productBean);
        }

        binding.serviceinfoMoreLy.setOnClickListener(this);
        binding.imgtxtBtn.setOnClickListener(this);
        binding.ladderTeamPlay.setOnClickListener(this);
        binding.merchantinfoMain.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.product_serviceinfo_more_ly) {
            if (productBean != null) {
                // The popup is anchored on the image area, and it only opens once a product exists
                // because its adapter reads the product's services.
                showServiceDescriptionPopWindow(binding.imagesRl);
            }
        } else if (vid == R.id.product_detail_imgtxt_btn) {
        }else if (vid == R.id.ladder_team_play){
            // A new dialog is built on every tap; it holds no state between showings.
            new LadderRuleDialog(mContext).show();
        }else if (vid == R.id.product_merchantinfo_main){
            if (productBean != null) {
                // Opens the shop page for this product's shop id, passing the fixed code 1001
                // exactly as given.
                EbussinessCommonFragmentActivity.launcher(mContext, 1001, productBean.getShopid());
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Cancelling here stops the per-second ticks, whose listener writes into binding views
        // that are going away.
        if (countdownTimer != null){
            countdownTimer.cancel();
        }
        super.onDestroyView();
    }

    /**
     * Left empty; this fragment sends no requests of its own, so there are no responses to route.
     */
    @Override
    public void dispatchNetResponse(String url, int statusCode, String errMsg, Object responseObj) {

    }

    /**
     * Only the first comment is shown. The entity and the bean are stored as view tags under
     * R.id.selected_view so that the listeners from initProductCommentInfoView can find them at
     * click time.
     */
    public final void bindComments(DorleTiaProdDetailsBean bdata) {
        List<ProdDetailsCommentEntity> commentList = bdata.getComments();

        if (null != commentList  && commentList.size() > 0) {
            binding.noCommentTv.setVisibility(View.GONE);
            ProdDetailsCommentEntity com = commentList.get(0);
            binding.detail.discussHeadImg.setTag(R.id.selected_view, com);
            imageLoader.loadImageAdaptive(binding.detail.discussHeadImg, com.getHeadimage());
            // The nickname goes through PhoneUtils.maskPhone before display.
            binding.detail.userLy.setNickNameTv(PhoneUtils.maskPhone(com.getNickname()));
            binding.detail.userLy.setLevelMt(com.mtitle);
            binding.detail.userLy.setLevelValue(com.level+"");
            // lc holds a hex color without the leading '#', so "ff6600" becomes "#ff6600";
            // Color.parseColor throws IllegalArgumentException on a malformed value.
            int color = Color.parseColor("#"+com.lc);
            binding.detail.userLy.setColor(color);
            binding.detail.userLy.setMedalPicture(com.getMedal_pic());
            binding.detail.userLy.nameText.setTag(R.id.selected_view, com);
            binding.detail.discussTimeTv.setText(DateUtils.formatRelativeDateTime(com.getTime()));
            // The score is halved onto the rating bar, so a score of "8" shows 4.0 stars;
            // Float.valueOf throws NumberFormatException on non-numeric text.
            binding.detail.discussGradeRatbar.setRating(Float.valueOf(com.getScore()) / 2);
            binding.detail.discussInfoTv.setText(com.getContent());
            Linkify.addLinks(binding.detail.discussInfoTv, Linkify.ALL);
            // Each thumbnail is a quarter of the screen width after 60dp is removed: at 1080px
            // wide with a density of 3, 60dp is 180px, so each picture is (1080 - 180) / 4 =
            // 225px.
            CommentPictureAdapter commentPictureAdapter = new CommentPictureAdapter(mContext, bdata.getComments().get(0).getThb_pictures(),
                    bdata.getComments().get(0).getPictures(),
                    (BaseApplication.screenWidth - NavigationBarUtils.dpToPx(mContext, 10 * 2 + 40)) / 4);
            binding.detail.discussShowPicture.setAdapter(commentPictureAdapter);

            binding.moreCommentAllcountTv.setText("全部评论(" + bdata.getComment_count() + ")");
            binding.moreCommentTv.setTag(R.id.selected_view, bdata);
            binding.discussLayout.setTag(R.id.selected_view, bdata);
        }else {
            // The whole comment section is hidden, and none of the view tags are set in this
            // branch.
            binding.discussLayout.setVisibility(View.GONE);
        }
    }


    private void initImagesViewPager() {
        int screenWidth = NavigationBarUtils.getScreenWidth(mContext);
        // The image area is made a square as wide as the screen; LinearLayout.LayoutParams assumes
        // its parent is a LinearLayout.
        binding.imagesRl.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, screenWidth));
        binding.imagesVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the dot indicator in step with the page the user swipes to.
                binding.pageIndicator.setSelPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    private void initProductCommentInfoView() {
        // The avatar and the name both read the comment from their tag when tapped and open that
        // user's home page.
        binding.detail.discussHeadImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProdDetailsCommentEntity comment = (ProdDetailsCommentEntity) view.getTag(R.id.selected_view);
                ForumMyHomePageActivity.launchActivity(mContext, comment.getUserid());
            }
        });
        binding.detail.userLy.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProdDetailsCommentEntity comment = (ProdDetailsCommentEntity) view.getTag(R.id.selected_view);
                ForumMyHomePageActivity.launchActivity(mContext, comment.getUserid());
            }
        });
        binding.moreCommentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bean tag is absent until bindComments finds comments, so a tap before that,
                // or with none, does nothing.
                DorleTiaProdDetailsBean loader = (DorleTiaProdDetailsBean) view.getTag(R.id.selected_view);
                if (loader != null){
                    ProdDetailsCommentActivity.launcher(mContext,String.valueOf(loader.getId()));
                }
            }
        });
        binding.discussLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DorleTiaProdDetailsBean loader = (DorleTiaProdDetailsBean) view.getTag(R.id.selected_view);
                if (loader != null){
                    ProdDetailsCommentActivity.launcher(mContext,String.valueOf(loader.getId()));
                }
            }
        });
    }

    private void initSlideView() {
        // BOTH enables pull-down and pull-up, which are handled by the two callbacks below.
        binding.baseinfoMainScrollview.setMode(PullToRefreshBase.Mode.BOTH);
        binding.baseinfoMainScrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase pullToRefreshBase) {
                // Unlike initWidget, this checks the host type before casting, so another host
                // just gets no refresh.
                FragmentActivity activity = getActivity();
                if (activity instanceof DorleTiaProdDetailsActivity) {
                    ((DorleTiaProdDetailsActivity) activity).requestRefresh();
                }
                // The spinner is closed at once; it does not wait for the host's refresh to
                // complete.
                binding.baseinfoMainScrollview.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase pullToRefreshBase) {
                // Pull-up moves the host to its tab at index 1 instead of loading more.
                FragmentActivity activity = getActivity();
                if (activity instanceof DorleTiaProdDetailsActivity) {
                    ((DorleTiaProdDetailsActivity) activity).switchTab(1);
                }
                binding.baseinfoMainScrollview.onRefreshComplete();
            }
        });
    }

    private void showServiceDescriptionPopWindow(View root) {

        View popWindowView = LayoutInflater.from(mContext).inflate(R.layout.find_product_detail_servicelist_popwindow, null);
        // Available height is the screen height less 110dp and the status bar, e.g. 2340 - 330 -
        // 80 = 1930px at a density of 3 with an 80px status bar; the sheet later starts a third of
        // that down, 643px.
        int servicePopupScreenHeight = NavigationBarUtils.getDisplayMetrics2(mContext).heightPixels
                - NavigationBarUtils.dpToPx(mContext,110) - NavigationBarUtils.getStatusBarHeight(mContext);
        // The popup covers the whole window, and its outer layout acts as a dimmed backdrop.
        final PopupWindow popupWindow = new PopupWindow(popWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        // A background drawable is set so the focusable popup responds to outside touches and the
        // back key by dismissing.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());


        View mianLl = popWindowView.findViewById(R.id.forum_rewardlist_pop_main);
        // Tapping the backdrop closes the popup, as the close button does.
        mianLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        ListView serviceList = (ListView) popWindowView.findViewById(R.id.forum_rewardList_pop_listview);
        // Lists every service, unlike the three tags that displayService DescData shows on the
        // page.
        ServiceDescriptionAdapter descriptionAdapter = new ServiceDescriptionAdapter(serviceList, productBean.getServices());
        serviceList.setAdapter(descriptionAdapter);

        popWindowView.findViewById(R.id.forum_rewardList_pop_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        LinearLayout secLl = (LinearLayout) popWindowView.findViewById(R.id.forum_rewardlist_pop_secmain);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) secLl.getLayoutParams();
        // The top margin is written into the existing params before the popup is shown, so it
        // applies on first layout.
        params.setMargins(0, servicePopupScreenHeight / 3, 0, 0);
        Animation animation = AnimationUtils.loadAnimation(popWindowView.getContext(), R.anim.shopwindow_translate_in);
        secLl.setAnimation(animation);

        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Shown at the window's top-left corner; root only supplies the window token.
        popupWindow.showAtLocation(root, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * Order matters: bindPriceAndLadder reaches bindDepositInfo, which needs buyButton, already
     * assigned in initWidget.
     */
    public void bindDetails(DorleTiaProdDetailsBean dbean) {
        displayProductImagesData(dbean.getImages());
        bindPriceAndLadder(dbean);
        displayServiceDescData(dbean.getServices());
        bindComments(dbean);
        bindShopInfo(dbean);
    }

    public final void bindShopInfo( DorleTiaProdDetailsBean dbean){
        ImageLoader.getInstance().loadImageAdaptive(binding.merchantinfoIconIv, dbean.getShop_picture());
        binding.merchantinfoNameIv.setText(dbean.getShopname());
        // Opening hours are shown as "from-to" with no formatting applied.
        binding.merchantinfoBusinesshourTv.setText(dbean.getFrom_time()+"-"+dbean.getTo_time());
        binding.merchantinfoGzcountTv.setText(String.valueOf(dbean.getCom_collect()));
        binding.merchantinfoPdescriptionTv.setText(dbean.getQuality_score());
        binding.merchantinfoLogisticsTv.setText(dbean.getLogistics_score());
        binding.merchantinfoServiceTv.setText(dbean.getService_score());
    }

    public final void bindPriceAndLadder(DorleTiaProdDetailsBean dbean) {
        binding.infoTitle.setText(dbean.getName());
        binding.tvHandselPaymentTime.setText(dbean.getDeposit_startime()+" - "+dbean.getDeposit_endtime());
        // The balance window is shown as starting where the deposit window ends.
        binding.tvBalancePaymentTime.setText(dbean.getDeposit_endtime()+" - "+dbean.getTail_endtime());
        bindDepositInfo(dbean);
        // The deposit count is converted with Integer.valueOf before it reaches the ladder
        // adapter, and the adapter is built with a final argument of false.
        DorleTiaProgressAdapter dorleTiaListAdapter = new DorleTiaProgressAdapter(binding.dorleTiaList,
                dbean.getLadder(),
                dbean.getSelect_ladder(),
                dbean.getLadder_next(),
                Integer.valueOf(dbean.getDeposit_count()),
                false);
        binding.dorleTiaList.setAdapter(dorleTiaListAdapter);
    }

    public final void bindDepositInfo(DorleTiaProdDetailsBean dbean) {
        binding.limittimeTag.setText(SpanFormatter.priceSpan(mContext, MoneyUtil.formatDisplayPrice(dbean.getDeposit_price())));
        binding.limittimeBuycount.setText(getString(R.string.dorletia_reserve_number, dbean.getDeposit_sales()));
        // getDaysUntil truncates to whole days, so a deposit end 23 hours away gives 0 and the day
        // label is hidden, as it is once the end has passed.
        if (getDaysUntil(dbean.getDeposit_endtime()) <= 0){
            binding.countdownDay.setVisibility(View.GONE);
        } else {
            binding.countdownDay.setVisibility(View.VISIBLE);
        }
        // getEndtime is treated as seconds left: 90061 becomes 90061000 ms, ticking every 1000 ms.
        long remain = dbean.getEndtime() * 1000L;
        if(remain > 0) {
            countdownTimer = new DayCountdown(remain, 1000);
            countdownTimer.start();
        }else {
            // With no time left the buy button is greyed and disabled, and the method returns
            // before any countdown or listener exists.
            buyButton.setBackgroundResource(R.color.gray_8d);
            buyButton.setEnabled(false);
            return;
        }
        // Each tick refreshes the four countdown fields; on finish the button gets the same
        // disabled state as the no-time branch.
        countdownTimer.setListener(new DayCountdown.TimeListener() {
            @Override
            public void hourMinuteSecond(String day, String hour, String min, String sec) {
                setCountdownText(day, hour, min, sec);
            }

            @Override
            public void onFinish() {
                buyButton.setBackgroundResource(R.color.gray_8d);
                buyButton.setEnabled(false);
            }
        });
    }



    private void setCountdownText(String days, String hours, String min, String sec) {
        // Only the day value gets a suffix, the character 天, meaning "day"; hours, minutes and
        // seconds are shown bare.
        binding.countdownDay.setText(days+"天");
        binding.countdownHour.setText(hours);
        binding.countdownMin.setText(min);
        binding.countdownSec.setText(sec);
    }

    /**
     * A null or empty array leaves the pager without an adapter.
     */
    private void displayProductImagesData(String[] images) {
        if (images != null && images.length > 0) {
            AdPagerAdapter adPagerAdapter = new AdPagerAdapter(getChildFragmentManager(), images);
            binding.imagesVp.setAdapter(adPagerAdapter);
            // The indicator is configured only when there are two or more images; with one it is
            // left untouched.
            if (images.length > 1) {
                binding.pageIndicator.setPageCount(images.length);
                binding.pageIndicator.setSelPosition(0);
            }
        }
    }

    /**
     * Shows at most three service names: all three tags are hidden first, then one is revealed per
     * item, and items past index 2 are ignored. Each element is cast to
     * FindProdShopDetailsNotifyEntity, so a list holding anything else throws ClassCastException.
     */
    private void displayServiceDescData(List list) {
        if (list == null || list.isEmpty()) {
            binding.serviceMain.setVisibility(View.GONE);
        } else {
            binding.serviceMain.setVisibility(View.VISIBLE);
            binding.serviceDescrip1.setVisibility(View.GONE);
            binding.serviceDescrip2.setVisibility(View.GONE);
            binding.serviceDescrip3.setVisibility(View.GONE);
            for (int i = 0; i < list.size(); i++) {
                FindProdShopDetailsNotifyEntity notifyEntity = (FindProdShopDetailsNotifyEntity) list.get(i);
                if (i == 0) {
                    binding.serviceDescrip1.setVisibility(View.VISIBLE);
                    binding.serviceDescrip1.setText(notifyEntity.getName());
                } else if (i == 1) {
                    binding.serviceDescrip2.setVisibility(View.VISIBLE);
                    binding.serviceDescrip2.setText(notifyEntity.getName());
                } else if (i == 2) {
                    binding.serviceDescrip3.setVisibility(View.VISIBLE);
                    binding.serviceDescrip3.setText(notifyEntity.getName());
                }
            }
        }
    }

    /**
     * Returns whole days from now until dateTime, truncated toward zero: 36 hours ahead gives 1,
     * 12 hours ahead gives 0, 30 hours past gives -1. Null or empty input returns 0, and so does
     * text that fails to parse, after the error is logged.
     */
    public static int getDaysUntil(String dateTime) {
        if (TextTimeUtils.isEmptyOrNull(dateTime)) {
            return 0;
        }
        long diff = 0;
        // The input must match "yyyy.MM.dd HH:mm" and is read in the device's default time zone.
        DateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        try {
            Date endTimes = new Date();
            // 1000 * 3600 * 24 = 86,400,000 ms per day still fits in an int; the long difference
            // is divided and then narrowed when returned.
            diff = (format.parse(dateTime).getTime() - endTimes.getTime()) / (1000 * 3600 * 24);
        } catch (ParseException e) {
            Logger.logError(e.toString());
        }
        return (int) diff;
    }

    /**
     * The arguments bundle is always set, even when detail is null, so getArguments in initData
     * returns a bundle either way.
     */
    public static DorleTiaProdDetailsFragment newInstance(DorleTiaProdDetailsBean detail){
        DorleTiaProdDetailsFragment fragment = new DorleTiaProdDetailsFragment();
        Bundle bundle = new Bundle();
        if  (detail != null){
            bundle.putSerializable("proddetail", detail);
        }
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * A styled dialog that shows the ladder rule head and text from string resources, with a close
     * button.
     */
    public class LadderRuleDialog extends Dialog{

        public Context context;
        public LadderRuleDialog(Context context) {
            super(context, R.style.red_dialog);
            this.context = context;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.ladder_group_rule_dialog_layout);

            LinearLayout cart_buy_number_layout = (LinearLayout)findViewById(R.id.cart_buy_number_layout);
            TextView rule_head_tv = (TextView)findViewById(R.id.rule_head_tv);
            TextView rule_tv = (TextView) findViewById(R.id.rule_tv);

            // The content is four fifths of the screen width, e.g. 1080px gives 864px.
            int contentWidth = (int) (NavigationBarUtils.getScreenWidth(context) * 4.0F / 5.0F);
            ViewGroup.LayoutParams lp = cart_buy_number_layout.getLayoutParams();
            // The existing params object is changed in place, so the new width applies when the
            // dialog first lays out.
            lp.width = contentWidth;

            // getString resolves to the enclosing fragment's method, because this is a non-static
            // inner class.
            rule_head_tv.setText(getString(R.string.dorletia_dialogs_head));
            rule_tv.setText(getString(R.string.dorletia_dialogs_rule));

            View closeTv = findViewById(R.id.specification_close_iv);
            closeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });

        }


    }



}
