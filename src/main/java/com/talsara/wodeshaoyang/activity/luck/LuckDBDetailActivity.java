/*
 * Shows one wish activity that ends in a prize draw. It loads the detail for the id in the
 * launching intent, then bindWishDetail fills a header placed above the participant list and sets
 * the bottom button. Call order matters: setRootView inflates the layout and registers with
 * EventBus, initData reads the id and user and builds the tag icons, and initWidget builds the
 * title bar, header, list and pager before the first load. Network results come back through
 * dispatchNetResponse, which stores wishDetail. The click handlers, the buy popup and the
 * one-second countdown task all read that field and timeOffset. Joining, and an EventBus payment
 * event, both reload and re-bind everything.
 */
package com.talsara.wodeshaoyang.activity.luck;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.adapter.AdPagerAdapter;
import app.binding.LuckDbDetailHeaderBinding;
import app.binding.LuckDetailActivityBinding;
import app.callback.MenuItemCallback;
import app.event.EmptyMarker;
import app.image2.ImageLoader;
import app.luck.BuyerListAdapter;
import app.map.MessageUtils;
import app.popup.SharePopup;
import app.span.CenteredImageSpan;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import util.AppInfo;
import app.util.AppToast;
import app.util.DrawableFactory;
import app.util.SkinTheme;
import app.util2.DateUtils2;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.peldalin.PeldaLinShopDetailActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.helper.LuckHelper;
import com.talsara.wodeshaoyang.data.luck.LuckUserInfoBean;
import com.talsara.wodeshaoyang.data.luck.LuckWishDetailBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import dialog.LuckyNumberDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 许愿详情页
 */
public class LuckDBDetailActivity extends BaseActivity {

    /**
     * Root layout binding; it stays null until setRootView runs, which is why applyScrollAlpha
     * checks it before use.
     */
    private LuckDetailActivityBinding binding;
    // 头部视图的 binding
    private LuckDbDetailHeaderBinding headerBinding;

    /**
     * Set in initData from the application, then replaced in initPager from the user preference.
     * When null, loadWishDetail sends no member id, and the submit button in the buy popup still
     * reads its id.
     */
    private LoginBean loginUser; //登录用户
    private BuyerListAdapter userListAdapter;
    /**
     * Created with the no-argument constructor on the thread that builds the activity. Start and
     * stop must share this one instance so that removeCallbacks finds the posted countdown task.
     */
    private Handler handler = new Handler();

    /**
     * Stays "0" when the intent carries no non-empty "id" extra.
     */
    private String wishId = "0";
    private LuckWishDetailBean wishDetail;
    private AdPagerAdapter prizePagerAdapter;
    /**
     * Kept across binds: a detail with no images leaves the previous array in place. The page
     * listener reads its length for the counter.
     */
    private String[] prizeUrls;

    /**
     * Set by initTitleBar to the status bar height when the theme is translucent, and to 0
     * otherwise. It shortens the fade range in applyScrollAlpha.
     */
    private int statusBarHeight; // 状态栏高度

    private PopupWindow popupWindow;
    private long timeOffset;

    /**
     * Must run after initHeaderAndList because it uses headerBinding. The image area is forced
     * square at the display width, so a 1080 px wide screen gives a 1080 x 1080 box.
     */
    private void initPager() {
        DisplayMetrics dm2 = NavigationBarUtils.getDisplayMetrics2(this);
        int width = dm2.widthPixels;
        headerBinding.shopsImgsRl.getLayoutParams().width = width;
        headerBinding.shopsImgsRl.getLayoutParams().height = width;

        // 图片切换监听
        headerBinding.shopsImgsShow.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Pages are zero-based, so selecting page 0 of 5 images shows 1/5. Pages exist
                // only after bindWishDetail has set prizeUrls and the adapter.
                headerBinding.selectViewNumber.setText((position + 1) + "/" + prizeUrls.length);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Overrides the user that initData took from the application with the object stored under
        // APP_USER_KEY. This later value is the one used for loading and joining.
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
    }

    // ========== 滚动监听处理 ==========

    private Map params = new HashMap();

    /**
     * 滚动时透明度渐变处理
     */
    private void applyScrollAlpha(int scrollY) {
        // Returns early if called before setRootView. Otherwise it fades the title bar in, in
        // proportion to how far the list has scrolled.
        if (binding == null || binding.detailTitlebar == null) return;

        // 判断阈值
        int statusBarAndTitleBarHeight = NavigationBarUtils.dpToPx(mContext, 200.0F);
        // The fade runs over 200 dp minus the status bar height. Example: at 3 px per dp the
        // threshold is 600 px; with a 72 px status bar the range is 528 px, so scrollY 264 gives
        // alpha 0.5. That shows white icons and the title, and passes true to
        // changStatusIconCollor.
        if (scrollY <= statusBarAndTitleBarHeight - statusBarHeight) {
            float alpha = (float) scrollY / (statusBarAndTitleBarHeight - statusBarHeight);
            // Values above 0.95 snap to fully opaque, so the bar does not stay faintly see-through
            // near the end of the range.
            binding.detailTitlebar.setAlpha(alpha > 0.95f ? 1f : alpha);
            binding.titleBarBg.setAlpha(alpha > 0.95f ? 1f : alpha);

            // Icons and title switch at alpha 0.3, while the status bar icon call switches
            // earlier, at 0.1. Between those two alphas they disagree.
            if (alpha >= 0.3f) {
                // 切换为白色图标并显示标题
                binding.ivLeft.setImageResource(R.mipmap.eb_prod_back_white_img);
                binding.ivRight.setImageResource(R.mipmap.eb_prod_expand_white_img);
                binding.titleNameTv.setVisibility(View.VISIBLE);
            } else {
                // 切换为默认图标并隐藏标题
                binding.ivLeft.setImageResource(R.mipmap.eb_prod_back_img);
                binding.ivRight.setImageResource(R.mipmap.eb_prod_expand_img);
                binding.titleNameTv.setVisibility(View.GONE);
            }
            if (alpha > 0.1) {
                changStatusIconCollor(true);
            } else {
                changStatusIconCollor(false);
            }

        } else if (scrollY > statusBarAndTitleBarHeight - statusBarHeight) {
            // Past the range, every element is pinned to the fully scrolled state, however far the
            // list goes.
            binding.detailTitlebar.setAlpha(1f);
            binding.titleBarBg.setAlpha(1f);
            // 切换为白色图标并显示标题
            binding.ivLeft.setImageResource(R.mipmap.eb_prod_back_white_img);
            binding.ivRight.setImageResource(R.mipmap.eb_prod_expand_white_img);
            binding.titleNameTv.setVisibility(View.VISIBLE);
            changStatusIconCollor(true);
        }
    }

    // ========== 倒计时管理 ==========

    /**
     * 更新倒计时显示
     */
    private void updateCountdownText() {
        // Called every second by mCountdownTask. It reads the current wishDetail field on each
        // tick, so a re-bind takes effect on the next tick without restarting the task.
        LuckWishDetailBean bean = wishDetail;
        if (bean == null) {
            return;
        }

        // Type 0 counts only in status 3, toward end_time plus 600 seconds. Other types count only
        // in status 1, toward end_time itself. Every other combination leaves the views unchanged.
        if (bean.wish_type == 0) {
            if (bean.status != 3) {
                return;
            }
            // Device seconds minus timeOffset give server seconds. Example: end_time 1000 and
            // server time 1450 leave 1000 + 600 - 1450 = 150 seconds. minutesPart and secondsPart
            // split that for the minute and second text, zero-padded below 10.
            final int distanceTime = (int) (bean.end_time + (10 * 60) - (System.currentTimeMillis() / 1000) - timeOffset);
            if (distanceTime > 0) {
                //刷新界面
                int distanceMin = DateUtils2.minutesPart(distanceTime);
                int distanceSec = DateUtils2.secondsPart(distanceTime);
                String min = distanceMin >= 10 ? distanceMin + "" : "0" + distanceMin;
                String s = distanceSec >= 10 ? distanceSec + "" : "0" + distanceSec;
                String time = min + "分" + s + "秒";
                binding.bottomBtnTv.setText("开奖倒计时" + time);
            } else {
                // Once expired, pending runs are removed. The button offers the newer round when
                // new_act_id is set, which onClick then opens.
                stopCountdown();
                if (!TextTimeUtils.isEmptyOrNull(bean.new_act_id)) {
                    binding.bottomBtnTv.setText("新一期正在进行中，立即前往");
                } else {
                    binding.bottomBtnTv.setText("活动已结束");
                }
            }
        } else {
            // 开奖类型的倒计时刷新，活动已经进行中的情况下
            if (bean.status != 1) {
                return;
            }
            // No grace period for these types: the header counts straight down to end_time.
            final int distanceTime = (int) (bean.end_time - (System.currentTimeMillis() / 1000) - timeOffset);
            if (distanceTime < 0) {
                headerBinding.luckOpenTimeLeftBbtime.setVisibility(View.GONE);
                headerBinding.luckOpenTimeLeft.setVisibility(View.GONE);
            } else {
                headerBinding.luckOpenTimeLeftBbtime.setVisibility(View.VISIBLE);
                headerBinding.luckOpenTimeLeft.setVisibility(View.VISIBLE);
                // Example: 93784 seconds gives day 1, a remainder of 7384 gives 2 hours, and the
                // 184 left gives 3 minutes and 4 seconds. These show as 01天, 02, 03 and 04. The
                // day view is hidden when day is 0.
                int day = distanceTime / (3600 * 24); //天
                String hour, min, second, days;
                days = day < 10 ? "0" + day : day + "";
                int hours = (distanceTime % (3600 * 24)) / 3600;
                hour = hours < 10 ? "0" + hours : hours + "";//时
                int qians = ((distanceTime % (3600 * 24)) % 3600);
                int mins = qians / 60;
                min = mins < 10 ? "0" + mins : mins + "";//分
                int mi = qians % 60;
                second = mi < 10 ? "0" + mi : mi + "";
                if (day > 0) {
                    headerBinding.luckOpenTimeLeftDay.setVisibility(View.VISIBLE);
                    headerBinding.luckOpenTimeLeftDay.setText(days + "天");
                } else {
                    headerBinding.luckOpenTimeLeftDay.setVisibility(View.GONE);
                }
                headerBinding.luckOpenTimeLeftHour.setText(hour);
                headerBinding.luckOpenTimeLeftMin.setText(min);
                headerBinding.luckOpenTimeLeftSec.setText(second);
            }
        }
    }

    /**
     * 获取分享对象
     */
    private ShareObj getShareObj() {
        // Returns null until a detail has loaded. showMoreItem checks wishDetail first, so the
        // popup always receives a filled object.
        ShareObj shareObj = null;
        if (wishDetail != null) {
            shareObj = new ShareObj();
            String shareImg = wishDetail.share_img;
            shareObj.setTitle(wishDetail.share_title);
            shareObj.setContent(wishDetail.share_desc);
            shareObj.setImgUrl(shareImg);
            shareObj.setShareType(1001);
            shareObj.setShareUrl(wishDetail.share_url);
        }
        return shareObj;
    }

    /**
     * 初始化titlebar - 使用 SkinTheme
     */
    private void initTitleBar() {
        // 使用 SkinTheme 处理状态栏高度
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            // With a translucent status bar, SkinTheme adjusts the title bar and the status bar
            // height is recorded for the scroll fade.
            SkinTheme.getInstance().applyTopBarHeight(mContext, binding.detailTitlebar, 0);
            statusBarHeight = NavigationBarUtils.getStatusBarHeight(mContext);
        } else {
            statusBarHeight = 0;
        }

        binding.detailTitlebar.setBackgroundColor(mContext.getColor(R.color.white));
        // Both bar layers start fully transparent; applyScrollAlpha raises them as the list
        // scrolls.
        binding.detailTitlebar.setAlpha(0f);
        binding.titleBarBg.setAlpha(0f);
        binding.titleBarBg.setBackgroundColor(mContext.getColor(R.color.white));
    }

    /**
     * 启动许愿详情页
     */
    public static void launcher(Context context, String appWishId) {
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-activity context. onClick also uses it
        // to open the next round, passing new_act_id as the "id" extra that initData reads.
        Intent intent = new Intent(context, LuckDBDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("id", appWishId);
        context.startActivity(intent);
    }

    /**
     * 显示分享界面
     */
    private void showMoreItem(View anchor) {
        // Without a loaded detail or a non-empty share_url, a toast appears instead of the popup.
        if (wishDetail == null || TextTimeUtils.isEmptyOrNull(wishDetail.share_url)) {
            MessageUtils.showToastText(mContext, "暂时无法分享");
            return;
        }
        SharePopup menuPopup = new SharePopup(this, null, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem oMenuItem, int i) {
                // The item callback ignores the chosen entry and always returns false.
                return false;
            }
        });
        menuPopup.showShareLists(getShareObj());
        menuPopup.togglePopup(anchor);
    }

    /**
     * 获取详情信息
     */
    private void loadWishDetail() {
        // m_id stays null for guests. This runs for the first load, retries, after joining and
        // after the payment event. The result is handled in the detail case of
        // dispatchNetResponse.
        String m_id = null;
        if (loginUser != null) {
            m_id = loginUser.id;
        }
        LuckHelper.getLuckWishDetailInfo(this, wishId, m_id);
    }

    public int computeScrollY() {
        // Estimates the scroll offset as the first visible item's height times its position, minus
        // its top. This treats every earlier item as having that item's height. Example: position
        // 0 with top -120 gives 120; position 2, height 300, top -50 gives 650. The list must use
        // a LinearLayoutManager for the cast.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) binding.buyerListLayout.getRecyclerView().getLayoutManager();
        int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
        View firstVisibleView = linearLayoutManager.findViewByPosition(firstPosition);
        return firstVisibleView.getHeight() * firstPosition - firstVisibleView.getTop();
    }

    /**
     * 初始化头部和列表
     */
    private void initHeaderAndList() {
        // Inflated without a parent and handed to the list layout as its header, so it scrolls
        // together with the participant rows.
        headerBinding = LuckDbDetailHeaderBinding.inflate(LayoutInflater.from(this), null, false);
        binding.buyerListLayout.setHeaderView(headerBinding.getRoot());

        //已投下 布局背景
        int fillColor = mContext.getColor(R.color.transparent);
        int strokeColor = mContext.getColor(R.color.red_dark);
        int strokeWidth = NavigationBarUtils.dpToPx(mContext, 1.0F);
        float roundSize = NavigationBarUtils.dpToPx(mContext, 10.0F);
        // Transparent fill with a 1 dp outline and 10 dp corners on all four sides, used behind
        // the lucky number button.
        headerBinding.luckStatuInfoBuyNumberbtn.setBackground(DrawableFactory.createRoundDrawable(fillColor, strokeWidth, strokeColor, 0, 0, roundSize, roundSize, roundSize, roundSize));

        // 设置点击事件
        headerBinding.shopInfoLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing opens until a detail with a non-empty company_id other than "0" is
                // loaded. A company_typeid outside "0", "1" and "2" also does nothing.
                if (wishDetail == null || TextTimeUtils.isEmptyOrNull(wishDetail.company_id) || "0".equals(wishDetail.company_id)) {
                    return;
                }
                //0 电商 1外卖，2到店
                if ("0".equals(wishDetail.company_typeid)) {
                    /***跳转到电商商家**/
                    EbussinessCommonFragmentActivity.launcher(mContext, 1001, wishDetail.company_id);
                } else if ("1".equals(wishDetail.company_typeid)) {
                    // The takeaway screen receives a bean carrying only the id and product count,
                    // and the count again as a separate argument.
                    TakeAwayOutShopBean shopBean = new TakeAwayOutShopBean();
                    shopBean.id = wishDetail.company_id;
                    //商品数量
                    int num = wishDetail.prod_count;
                    shopBean.prod_count = num;
                    ActivityLauncher.startTakeAwayShop(mContext, shopBean, num, 0);
                } else if ("2".equals(wishDetail.company_typeid)) {
                    /***跳转到本地商家**/
                    PeldaLinShopDetailActivity.launchActivity(mContext, wishDetail.company_id, 1);
                }
            }
        });

        // 初始化buyer列表
        List<LuckUserInfoBean> userInfoBeans = new ArrayList<>();
        // Starts empty. bindWishDetail later replaces the rows through getItems rather than
        // creating a new adapter.
        userListAdapter = new BuyerListAdapter(this, userInfoBeans);
        binding.buyerListLayout.setBackgroundResource(R.color.white);
        binding.buyerListLayout.setAdapter(userListAdapter);
        binding.buyerListLayout.setItemSpacing(0);
        // Pull to refresh is off, so reloads come only from retries, joining or the payment event.
        binding.buyerListLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.DISABLED);

        // 设置滚动监听器 - 用于监听滚动位置
        binding.buyerListLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Each scroll event recomputes the offset from the layout manager rather than
                // adding up dy, so the fade cannot drift.
                applyScrollAlpha(computeScrollY());
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        });
    }

    /**
     * 参与许愿活动
     */
    private void joinWishAct(String m_id, String wish_id, String buy_no) {
        // The result arrives in the join case of dispatchNetResponse, which reloads the detail on
        // success.
        LuckHelper.joinWishAct(LuckDBDetailActivity.this, m_id, wish_id, buy_no);
    }

    // 活动标签图标
    private CenteredImageSpan groupBuyFlag, spreadFlag, marketingFlag, tiktokFlag;
    private SpannableString tag;
    /**
     * Created by loadFlagDrawables and reused by setActivityTags, so loadFlagDrawables must run
     * before the first bind.
     */
    private StringBuilder tagBuilder;

    // 活动标签占位文本
    private final String tagGroupBuy = "[groupbuy]";
    /**
     * Placeholder text that setActivityTags covers with an image span. Its exact characters matter
     * only for finding its position.
     */
    private final String tagMarketing = "[spike]";
    private final String tagTiktok = "[bussinessall]";
    private final String tagSpread = "[spellgroupbuy]";

    //加载图片资源到 Drawable
    private void loadFlagDrawables(Context context) {
        // Each icon is bounded to a 13 dp square so its span has a size when drawn inline with the
        // shop name. Each span is built once here and reused on every bind.
        tagBuilder = new StringBuilder();

        // 拼团
        Drawable groupBuyDrawable = context.getDrawable(R.mipmap.ebussiness_pt_flag);
        int sizePx = NavigationBarUtils.dpToPx(context, 13.0F);
        groupBuyDrawable.setBounds(0, 0, sizePx, sizePx);
        this.groupBuyFlag = new CenteredImageSpan(groupBuyDrawable);
        Drawable spreadDrawable = context.getDrawable(R.mipmap.ebussiness_ptnew_flag);
        spreadDrawable.setBounds(0, 0, sizePx, sizePx);
        this.spreadFlag = new CenteredImageSpan(spreadDrawable);
        // 秒杀
        Drawable marketingDrawable = context.getDrawable(R.mipmap.ebussiness_ms_flag);
        marketingDrawable.setBounds(0, 0, sizePx, sizePx);
        this.marketingFlag = new CenteredImageSpan(marketingDrawable);
        Drawable tiktokDrawable = context.getDrawable(R.mipmap.ebussiness_sl_flag);
        tiktokDrawable.setBounds(0, 0, sizePx, sizePx);
        this.tiktokFlag = new CenteredImageSpan(tiktokDrawable);
    }

    /**
     * 设置活动标签
     */
    private void setActivityTags(int tagType, String text, TextView textView) {
        // 重置StringBuilder
        tagBuilder.setLength(0);
        // Bit 1 adds the spread icon, bit 2 marketing, bit 4 tiktok and bit 8 group buy, in that
        // order, each followed by a space, then the text. Example: tagType 5 builds
        // "[spellgroupbuy] [bussinessall] " plus the name, and both placeholders get their icons.
        int index;

        // 根据 tagType 的每一位添加对应标签
        if ((tagType & 1) > 0) {
            tagBuilder.append(tagSpread).append(" ");
        }
        if ((tagType & 2) > 0) {
            tagBuilder.append(tagMarketing).append(" ");
        }
        if ((tagType & 4) > 0) {
            tagBuilder.append(tagTiktok).append(" ");
        }
        if ((tagType & 8) > 0) {
            tagBuilder.append(tagGroupBuy).append(" ");
        }
        //  在末尾追加传入的 text
        tagBuilder.append(text);

        // 创建 SpannableString
        tag = new SpannableString(tagBuilder);

        // 应用第一个标签 (tagSpread)
        index = tagBuilder.indexOf(tagSpread);
        // indexOf returns the first match, so each icon covers at most one occurrence. If a
        // placeholder's bit is clear but the text itself contains that placeholder, the icon lands
        // on the text.
        if (index >= 0) {
            tag.setSpan(spreadFlag, index, index + tagSpread.length(), 1);
        }

        // 应用第二个标签 (tagMarketing)
        index = tagBuilder.indexOf(tagMarketing);
        if (index >= 0) {
            tag.setSpan(marketingFlag, index, index + tagMarketing.length(), 1);
        }

        // 应用第三个标签 (tagTiktok)
        index = tagBuilder.indexOf(tagTiktok);
        if (index >= 0) {
            tag.setSpan(tiktokFlag, index, index + tagTiktok.length(), 1);
        }

        // 应用第四个标签 (tagGroupBuy)
        index = tagBuilder.indexOf(tagGroupBuy);
        if (index >= 0) {
            tag.setSpan(groupBuyFlag, index, index + tagGroupBuy.length(), 1);
        }

        textView.setText(tag);
    }

    /**
     * buyCount is a field, so the amount chosen in one popup carries into the next. It is limited
     * again to remainCoin when the popup opens.
     */
    private int buyCount = 1, remainCoin = 0,wishCoin=0;

    /**
     * Requires a loaded wishDetail; onClick calls this only after its null check and when
     * wish_coin is positive. An open popup is dismissed before the field is replaced by a new one.
     */
    private void showBuyPopup(View view) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        remainCoin = wishDetail.remain_coin;
        wishCoin = wishDetail.wish_coin;
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.luck_commodity_attribute, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set alongside focus and outside touch, so that a touch outside
        // the popup closes it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.update();
        //设置剩余多少个许愿币，本次最多可用多少个
        TextView descView = contentView.findViewById(R.id.desc_tv);
        // Example: wish_coin 8 and remain_coin 5 read as eight coins left, at most five usable
        // this time. The add button and the text watcher both cap the count at remainCoin.
        descView.setText("您还剩" + wishCoin + "个许愿币，本次最多可用" + remainCoin + "个");


        contentView.findViewById(R.id.close_exit_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        contentView.findViewById(R.id.submit_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //提交投注
                popupWindow.dismiss();
                showProgressDialog();
                // Submits the current buyCount as a string along with loginUser.id, so a signed-in
                // user is needed. The progress dialog is closed in the join case of
                // dispatchNetResponse.
                joinWishAct(loginUser.id, wishId, "" + buyCount);
            }
        });

        ImageView minus = contentView.findViewById(R.id.redImageView);
        EditText editText = contentView.findViewById(R.id.buy_Number);
        minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This button never takes the count below 1.
                if (buyCount > 1) {
                    buyCount--;
                }
                editText.setText(String.valueOf(buyCount));
            }
        });

        ImageView add = contentView.findViewById(R.id.addImageView);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops at remainCoin. Example: with remainCoin 5, a press at 5 keeps 5 and shows
                // the limit toast. With remainCoin 0, the count does not rise and no toast
                // appears.
                if (buyCount < remainCoin) {
                    buyCount++;
                } else if (remainCoin != 0) {
                    AppToast.showShort(mContext, "最多只能购买" + remainCoin + "个");
                }
                editText.setText(String.valueOf(buyCount));
            }
        });

        editText.clearFocus();
        // Clamps a count carried over from an earlier popup; with remainCoin 0 it becomes 0.
        if (buyCount > remainCoin) {
            buyCount = remainCoin;
        }
        editText.setText(String.valueOf(buyCount));
        // Puts the cursor at the end of the displayed number.
        editText.setSelection(String.valueOf(buyCount).length());
        //点击时全选输入框文本
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextTimeUtils.isEmptyOrNull(editText.getText().toString())) {
                    return;
                }
                // Tapping selects the whole number, so typing replaces it.
                editText.setSelection(0, editText.getText().toString().length());
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                // Each setText in this method calls afterTextChanged again with the new text,
                // which then passes these checks. Empty text becomes 1.
                if (TextTimeUtils.isEmptyOrNull(str)) {
                    buyCount = 1;
                    editText.setText("1");
                    return;
                }
                // "0" is turned into 1 only when at least one coin can be used.
                if ("0".equals(str) && remainCoin >= 1) {
                    buyCount = 1;
                    editText.setText("1");
                    return;
                }
                Integer number;
                try {
                    number = Integer.valueOf(str);
                } catch (NumberFormatException e) {
                    // Unparsable input, such as a number beyond int range, leaves both the text
                    // and buyCount unchanged.
                    return;
                }
                // Example: remainCoin 5 and input 12 rewrite the text to 5 and show a toast; the
                // nested call then parses 5 and sets buyCount to 5. With remainCoin 0, input 1 is
                // rewritten to 0.
                if (number > remainCoin) {
                    editText.setText(String.valueOf(remainCoin));
                    if (remainCoin != 0) {
                        AppToast.showShort(mContext, "本次最多只能购买" + remainCoin + "个");
                    }
                    buyCount = remainCoin;
                } else {
                    buyCount = number;
                }

                try {
                    // Keeps the cursor at the end after any rewrite; any exception here is
                    // ignored.
                    editText.setSelection(editText.getText().toString().length());
                } catch (Exception e) {
                }
            }
        });


        View animationView = contentView.findViewById(R.id.animation_display_layout);
        // The popup content slides in using shopwindow_translate_in.
        Animation animation = AnimationUtils.loadAnimation(contentView.getContext(), R.anim.shopwindow_translate_in);
        animationView.setAnimation(animation);
        // The popup resizes for the soft keyboard so the number field stays visible while typing.
        // It is pinned to the bottom of the window.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    // ========== 业务方法 ==========

    private void bindWishDetail(LuckWishDetailBean wishDetail) {
        // Any running countdown stops first. Each branch below restarts it only if its own
        // deadline is still ahead.
        stopCountdown();
        if (wishDetail == null) return;
        if (wishDetail.now_time > 0) {
            // timeOffset is the server clock minus the device clock, in seconds. Every countdown
            // subtracts it so that it runs on server time. It changes only when now_time is
            // positive; otherwise the previous offset stays, starting at 0.
            timeOffset = wishDetail.now_time - System.currentTimeMillis() / 1000;
        }

        // 轮播图处理
        if (wishDetail.prize_url_arr != null && !wishDetail.prize_url_arr.isEmpty()) {
            // Only a non-empty list replaces prizeUrls.
            prizeUrls = wishDetail.prize_url_arr.toArray(new String[0]);
        }
        if (prizeUrls != null && prizeUrls.length > 0) {
            // The adapter is created once; later binds update it in place with the new URLs.
            if (prizePagerAdapter == null) {
                prizePagerAdapter = new AdPagerAdapter(getSupportFragmentManager(), prizeUrls);
                headerBinding.shopsImgsShow.setAdapter(prizePagerAdapter);
            } else {
                prizePagerAdapter.setUrls(prizeUrls);
                prizePagerAdapter.notifyDataSetChanged();
            }
            headerBinding.selectViewNumber.setText("1/" + prizeUrls.length);
            headerBinding.shopsImgsRl.setVisibility(View.VISIBLE);
        } else {
            headerBinding.shopsImgsRl.setVisibility(View.GONE);
        }

        // 初始隐藏所有状态视图
        headerBinding.luckStatuInfoNotbuy.setVisibility(View.GONE);
        headerBinding.luckStatuInfoBuy.setVisibility(View.GONE);
        headerBinding.luckStatuInfoNobodyFinish.setVisibility(View.GONE);
        headerBinding.luckStatuInfoBodyFinish.setVisibility(View.GONE);

        // 根据状态显示不同内容
        if (wishDetail.status == 1) {
            // Status 1 is the running state: a gradient label, a participation panel, and bottom
            // text to join or add more.
            int startColor = Color.parseColor("#FF6D3C");
            int endColor = Color.parseColor("#FF4341");
            float radius = NavigationBarUtils.dpToPx(mContext, 20.0F);
            headerBinding.luckDbStatusLabel.setBackground(DrawableFactory.createCornerGradientDrawable(
                    startColor, endColor, radius, radius, radius, radius));
            headerBinding.luckDbStatusLabel.setText("进行中");

            if (wishDetail.my_lucky_no != null && !wishDetail.my_lucky_no.isEmpty()) {
                headerBinding.luckStatuInfoBuy.setVisibility(View.VISIBLE);
                // Coins already placed are buy_time minus remain_coin. Example: buy_time 10 and
                // remain_coin 4 show 6.
                int investCount = wishDetail.buy_time - wishDetail.remain_coin;
                headerBinding.luckStatuInfoBuyInfo.setText("您已投下" + investCount + "个许愿币，查看");
                headerBinding.luckStatuInfoBuyNumberbtn.setText("幸运号码");
                headerBinding.luckStatuInfoBuyNumberbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLuckyNumberDialog();
                    }
                });
            } else {
                headerBinding.luckStatuInfoNotbuy.setVisibility(View.VISIBLE);
                headerBinding.luckStatuInfoNotbuyInfo.setText("您还没有参与本次许愿，快来参与吧！");
            }
            if (wishDetail.my_lucky_no != null && !wishDetail.my_lucky_no.isEmpty()) {
                binding.bottomBtnTv.setText("我要追加");
            } else {
                binding.bottomBtnTv.setText("立即参与");
            }
        } else if (wishDetail.status == 4) {
            // Status 4 waits for the draw. The bottom text says so, and onClick does nothing for
            // this status.
            int startColor = Color.parseColor("#d9d9d9");
            int endColor = Color.parseColor("#d9d9d9");
            float radius = NavigationBarUtils.dpToPx(mContext, 20.0F);
            headerBinding.luckDbStatusLabel.setBackground(DrawableFactory.createCornerGradientDrawable(
                    startColor, endColor, radius, radius, radius, radius));
            headerBinding.luckDbStatusLabel.setText("待开奖");

            headerBinding.luckStatuInfoNotbuy.setVisibility(View.VISIBLE);
            headerBinding.luckStatuInfoNotbuyInfo.setText("等待开奖中...");
            binding.bottomBtnTv.setText("等待开奖中...");
        } else {
            // Any other status, including 3, uses end_time plus a 600-second grace period. Only
            // type 0 still inside that period takes the in-progress branch further down.
            final int distanceTime = (int) (wishDetail.end_time + (10 * 60) - (System.currentTimeMillis() / 1000) - timeOffset);

            if (wishDetail.wish_type != 0 || distanceTime <= 0) {
                int startColor = Color.parseColor("#EAEAEA");
                int endColor = Color.parseColor("#EAEAEA");
                float radius = NavigationBarUtils.dpToPx(mContext, 20.0F);
                headerBinding.luckDbStatusLabel.setBackground(DrawableFactory.createCornerGradientDrawable(
                        startColor, endColor, radius, radius, radius, radius));

                // Whether there are any participants decides between the drawn and not-drawn
                // labels. The winner panel also needs lucky_user, whose create_time is in seconds
                // and is multiplied by 1000 for formatting.
                if (wishDetail.act_user != null && !wishDetail.act_user.isEmpty()) {
                    headerBinding.luckDbStatusLabel.setText("已开奖");
                    if (wishDetail.lucky_user != null) {
                        headerBinding.luckStatuInfoBodyFinish.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().loadImageAdaptive(headerBinding.luckWinnerHead, wishDetail.lucky_user.photo);
                        headerBinding.luckWinnerNickname.setText(wishDetail.lucky_user.nickname);
                        headerBinding.luckWinnerInfo.setText(wishDetail.lucky_user.lucky_no);
                        headerBinding.luckWinnerUsecoin.setText("投下" + wishDetail.lucky_user.wish_coin + "个许愿币中奖");
                        headerBinding.luckWinnerTime.setText(DateUtils2.formatDateTime(wishDetail.lucky_user.create_time * 1000L));
                    }
                } else {
                    headerBinding.luckDbStatusLabel.setText("未开奖");
                    headerBinding.luckStatuInfoNobodyFinish.setVisibility(View.VISIBLE);
                    headerBinding.luckStatuInfoNobodyFinishInfo.setText("本期无人参与，未开奖");
                }

                // Type 0 ends with a button pointing to new_act_id if there is one, and an ended
                // message otherwise. Other types skip the grace check.
                if (wishDetail.wish_type == 0) {
                    if ((int) (wishDetail.end_time + (10 * 60) - (System.currentTimeMillis() / 1000) - timeOffset) > 0) {
                        startCountdown();
                    } else if (!TextTimeUtils.isEmptyOrNull(wishDetail.new_act_id)) {
                        binding.bottomBtnTv.setText("新一期正在进行中，立即前往");
                    } else {
                        binding.bottomBtnTv.setText("活动已结束");
                    }
                } else if (!TextTimeUtils.isEmptyOrNull(wishDetail.new_act_id)) {
                    binding.bottomBtnTv.setText("新一期正在进行中，立即前往");
                } else {
                    binding.bottomBtnTv.setText("活动已结束");
                }
            } else {
                // Type 0 still within the 600-second grace period: shown as in progress with a
                // grey label, and the countdown ticks in the bottom button.
                int startColor = Color.parseColor("#d9d9d9");
                int endColor = Color.parseColor("#d9d9d9");
                float radius = NavigationBarUtils.dpToPx(mContext, 20.0F);
                headerBinding.luckDbStatusLabel.setBackground(DrawableFactory.createCornerGradientDrawable(
                        startColor, endColor, radius, radius, radius, radius));
                headerBinding.luckDbStatusLabel.setText("进行中");

                if (wishDetail.my_lucky_no != null && !wishDetail.my_lucky_no.isEmpty()) {
                    headerBinding.luckStatuInfoBuy.setVisibility(View.VISIBLE);
                    int investCount = wishDetail.buy_time - wishDetail.remain_coin;
                    headerBinding.luckStatuInfoBuyInfo.setText("您已投下" + investCount + "个许愿币，查看");
                    headerBinding.luckStatuInfoBuyNumberbtn.setText("幸运号码");
                    headerBinding.luckStatuInfoBuyNumberbtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showLuckyNumberDialog();
                        }
                    });
                } else {
                    headerBinding.luckStatuInfoNotbuy.setVisibility(View.VISIBLE);
                    headerBinding.luckStatuInfoNotbuyInfo.setText("您还没有参与本次许愿，快来参与吧！");
                }

                // The timer starts here for this case. updateCountdownText sets the button text
                // once the grace period expires.
                if (distanceTime > 0) {
                    startCountdown();
                }
            }
        }

        // 基本信息
        headerBinding.luckDbPrice.setText(wishDetail.prize_price);
        headerBinding.luckDbPriceLabel.setText(AppInfo.getPriceUnit());
        headerBinding.luckDbTitle.setText(wishDetail.prize_name);

        // Type 1 draws at a fixed time, shown as end_time converted to milliseconds and formatted.
        // Other types draw once fill_ticket coins are in.
        if (wishDetail.wish_type == 1) {
            headerBinding.luckOpenTimeLy.setVisibility(View.VISIBLE);
            headerBinding.luckOpenMqLy.setVisibility(View.GONE);
            String timeStr = DateUtils2.formatDateTime(wishDetail.end_time * 1000L);
            headerBinding.luckOpenTimeStart.setText(timeStr + "开奖");

            final int distanceTime = (int) (wishDetail.end_time - (System.currentTimeMillis() / 1000) - timeOffset);
            // The header countdown is hidden once the draw time has passed or the status is 3.
            if (distanceTime < 0 || wishDetail.status == 3) {
                headerBinding.luckOpenTimeLeftBbtime.setVisibility(View.GONE);
                headerBinding.luckOpenTimeLeft.setVisibility(View.GONE);
            } else {
                if (distanceTime < 0) {
                    headerBinding.luckOpenTimeLeftBbtime.setVisibility(View.GONE);
                    headerBinding.luckOpenTimeLeft.setVisibility(View.GONE);
                } else {
                    headerBinding.luckOpenTimeLeftBbtime.setVisibility(View.VISIBLE);
                    headerBinding.luckOpenTimeLeft.setVisibility(View.VISIBLE);
                    // Same breakdown as in updateCountdownText, filled in at once so the views are
                    // correct before the first tick arrives.
                    int day = distanceTime / (3600 * 24);
                    String hour, min, second, days;
                    days = day < 10 ? "0" + day : day + "";
                    int hours = (distanceTime % (3600 * 24)) / 3600;
                    hour = hours < 10 ? "0" + hours : hours + "";
                    int qians = ((distanceTime % (3600 * 24)) % 3600);
                    int mins = qians / 60;
                    min = mins < 10 ? "0" + mins : mins + "";
                    int mi = qians % 60;
                    second = mi < 10 ? "0" + mi : mi + "";
                    if (day > 0) {
                        headerBinding.luckOpenTimeLeftDay.setVisibility(View.VISIBLE);
                        headerBinding.luckOpenTimeLeftDay.setText(days + "天");
                    } else {
                        headerBinding.luckOpenTimeLeftDay.setVisibility(View.GONE);
                    }
                    headerBinding.luckOpenTimeLeftHour.setText(hour);
                    headerBinding.luckOpenTimeLeftMin.setText(min);
                    headerBinding.luckOpenTimeLeftSec.setText(second);
                    startCountdown();
                }
            }
        } else {
            headerBinding.luckOpenTimeLy.setVisibility(View.GONE);
            headerBinding.luckOpenMqLy.setVisibility(View.VISIBLE);
            // Example: fill_ticket 100 and current_ticket 40 show 60 remaining and a percent of
            // 0.4. The float multiply avoids integer division.
            headerBinding.luckOpenMqAll.setText("满" + wishDetail.fill_ticket + "许愿币即开奖");
            headerBinding.luckOpenMqLeft.setText("剩余" + (wishDetail.fill_ticket - wishDetail.current_ticket) + "许愿币");
            headerBinding.luckOpenMqProgressbar.setPercent(wishDetail.current_ticket * 1.0f / wishDetail.fill_ticket);
        }

        // 公司信息
        if (!TextTimeUtils.isEmptyOrNull(wishDetail.company_id) && !"0".equals(wishDetail.company_id)) {
            ImageLoader.getInstance().loadImageAdaptive(headerBinding.shopHeadIv, wishDetail.c_logo);
            setActivityTags(wishDetail.activity_flag, wishDetail.c_name, headerBinding.shopNameTv);
            headerBinding.shopAddress.setText(wishDetail.c_address);
            headerBinding.shopSaleAdtipTv.setText(wishDetail.company_ad);
            headerBinding.shopInfoLy.setVisibility(View.VISIBLE);
        } else {
            headerBinding.shopInfoLy.setVisibility(View.GONE);
        }

        // 参与者列表
        userListAdapter.getItems().clear();
        if (wishDetail.act_user != null && !wishDetail.act_user.isEmpty()) {
            userListAdapter.getItems().addAll(wishDetail.act_user);
            headerBinding.luckDetailBuyerlistLy.setVisibility(View.VISIBLE);
        } else {
            headerBinding.luckDetailBuyerlistLy.setVisibility(View.GONE);
        }
        userListAdapter.notifyDataSetChanged();
    }

    private void showLuckyNumberDialog() {
        // Does nothing without lucky numbers, which is also when the button's panel is not shown.
        if (wishDetail == null || wishDetail.my_lucky_no == null || wishDetail.my_lucky_no.isEmpty()) return;
        new LuckyNumberDialog(this, wishDetail.my_lucky_no).show();
    }

    /**
     * Updates the countdown views, then reposts itself one second later on handler. This gives a
     * one-second tick until its callbacks are removed.
     */
    private Runnable mCountdownTask = new Runnable() {
        @Override
        public void run() {
            updateCountdownText();
            handler.postDelayed(this, 1000L);
        }
    };

    // ========== Lifecycle ==========

    @Override
    public void setRootView() {
        // Registers with EventBus as soon as the layout exists. onDestroy unregisters, so each
        // registration has a matching removal.
        binding = LuckDetailActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        // A missing or empty id keeps the default "0".
        if (!TextTimeUtils.isEmptyOrNull(getIntent().getStringExtra("id"))) {
            wishId = getIntent().getStringExtra("id");
        }
        loginUser = BaseApplication.getInstance().getLoginBean();
        // Prepares tagBuilder and the icon spans that setActivityTags needs during binding.
        loadFlagDrawables(mContext);
    }

    @Override
    public void initWidget() {
        // Order matters: initTitleBar sets statusBarHeight for the fade, and initHeaderAndList
        // creates headerBinding, which initPager and bindWishDetail use. Only after both does the
        // first load start.
        initStatusBar();
        initTitleBar();
        initHeaderAndList();
        initPager();

        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                loadWishDetail();
            }
        });
        binding.loadDataView.showLoading();
        loadWishDetail();

        // 设置点击事件
        binding.ivLeft.setOnClickListener(this);
        binding.ivRight.setOnClickListener(this);
        binding.bottomBtnTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_left) {
            finish();
        } else if (view.getId() == R.id.iv_right) {
            showMoreItem(binding.titleBarBg);
        } else if (view.getId() == R.id.luck_detail_bottom_btn) {
            if (wishDetail == null) {
                return;
            }
            // Status 1 opens the buy popup when the user has coins, whether or not they have
            // already joined.
            if (wishDetail.status == 1) {
                // 活动进行中
                if (wishDetail.my_lucky_no != null && !wishDetail.my_lucky_no.isEmpty()) {
                    if (wishDetail.wish_coin <= 0) {
                        MessageUtils.showToastText(mContext, "你还没有许愿币");
                    } else {
                        showBuyPopup(binding.titleBarBg);
                    }
                } else {
                    if (wishDetail.wish_coin <= 0) {
                        MessageUtils.showToastText(mContext, "你还没有许愿币");
                    } else {
                        showBuyPopup(binding.titleBarBg);
                    }
                }
            } else if (wishDetail.status == 3) {
                // Status 3 opens the newer round by new_act_id: type 0 only after the 600-second
                // grace period, other types right away.
                if (wishDetail.wish_type == 0) {
                    final int distanceTime = (int) (wishDetail.end_time + (10 * 60) - (System.currentTimeMillis() / 1000) - timeOffset);
                    if (distanceTime <= 0) {
                        if (!TextTimeUtils.isEmptyOrNull(wishDetail.new_act_id)) {
                            launcher(mContext, wishDetail.new_act_id);
                        }
                    }
                } else {
                    if (!TextTimeUtils.isEmptyOrNull(wishDetail.new_act_id)) {
                        launcher(mContext, wishDetail.new_act_id);
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Removes the countdown so the handler stops calling into this activity after it is
        // destroyed.
        super.onDestroy();
        stopCountdown();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void dispatchNetResponse(String returnCode, int requestCode, String msg, Object data) {
        // Results of detail loads and joins arrive here, matched by request code.
        switch (requestCode) {
            case 73729: // 详情数据获取回调
                cancelProgressDialog();
                binding.buyerListLayout.finishRefresh();
                binding.loadDataView.dismissLoading();
                // "500" is the branch that binds data; a null payload shows the empty view
                // instead.
                if ("500".equals(returnCode)) {
                    if (data != null) {
                        // Stored in the field before binding, because the countdown, the popup and
                        // the clicks read this field, not the argument.
                        this.wishDetail = (LuckWishDetailBean) data;
                        bindWishDetail(wishDetail);
                    } else {
                        binding.loadDataView.showEmpty();
                    }
                } else if ("-1".equals(returnCode)) {
                    // "-1" shows a network error, and its retry callback shows loading and
                    // reloads.
                    binding.loadDataView.showNetworkError();
                    binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
                        @Override
                        public void onclick() {
                            binding.loadDataView.showLoading();
                            loadWishDetail();
                        }
                    });
                } else {
                    if (data != null) {
                        binding.loadDataView.showErrorMessage(data.toString());
                    } else {
                        binding.loadDataView.showNetworkError();
                    }
                    binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
                        @Override
                        public void onclick() {
                            binding.loadDataView.showLoading();
                            loadWishDetail();
                        }
                    });
                }
                break;
            case 73730: // 参与活动返回
                cancelProgressDialog();
                // On success the detail reloads under a progress dialog, so coin counts, lucky
                // numbers and participants refresh.
                if ("500".equals(returnCode)) {
                    AppToast.showShort(mActivity, "操作成功");
                    showProgressDialog();
                    loadWishDetail();
                } else if ("-1".equals(returnCode)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), data);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Any EmptyMarker posted on the default EventBus triggers a reload on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccedEvent(EmptyMarker o) {
        showProgressDialog();
        loadWishDetail();
    }

    /**
     * Removes pending runs of the countdown task; has no effect when nothing is posted.
     */
    public void stopCountdown() {
        handler.removeCallbacks(mCountdownTask);
    }

    /**
     * Removing first keeps a single tick chain even when this is called repeatedly. The first
     * update runs as soon as the handler reaches it.
     */
    public void startCountdown() {
        handler.removeCallbacks(mCountdownTask);
        handler.post(mCountdownTask);
    }
}
