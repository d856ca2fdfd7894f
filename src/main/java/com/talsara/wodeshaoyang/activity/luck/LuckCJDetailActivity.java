/*
 * Shows one lucky-draw activity, chosen by the "actid" extra, and runs its eight-slot prize panel.
 * Loading starts in initWidget through getData. The detail reply reaches dispatchNetResponse,
 * which stores detailBean and calls renderDetail to fill the panel, the winner marquee, the
 * conditions, the prize list, the time range and the shop block. A draw runs in this order: the
 * draw button checks, an optional draw-count query, startDrawWithDelay and joinLottery; the join
 * reply then sets targetIndex, and scheduleSpin stops the panel there, shows the prize dialog,
 * plays a sound and reloads the detail. The fields detailBean, orderPrizes, targetIndex,
 * lastClickTime and isLogin are shared across these steps, so the order of the calls matters.
 */
package com.talsara.wodeshaoyang.activity.luck;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.LuckCjDetailBinding;
import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.image2.ImageLoader;
import app.luck.PrizeImageAdapter;
import app.luck.PrizeListAdapter;
import app.luck.ProgressAdapter;
import app.map.MessageUtils;
import app.popup.SharePopup;
import app.span.CenteredImageSpan;
import app.strings.Messages;
import util.ActivityNavigator;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DrawableFactory;
import app.util.SkinTheme;
import app.util.SoundPlayer;
import app.util.ViewStyles;
import app.util2.DateUtils2;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.peldalin.PeldaLinShopDetailActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.helper.LuckHelper;
import com.talsara.wodeshaoyang.data.luck.LuckLotteryDetailBean;
import com.talsara.wodeshaoyang.data.luck.LuckLotteryJoinBean;
import com.talsara.wodeshaoyang.data.luck.LuckLotteryNumBean;
import com.talsara.wodeshaoyang.data.luck.LuckLotteryPrizeItem;
import com.talsara.wodeshaoyang.data.luck.LuckLotteryRecordItem;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.view.luckturntable.LuckyMonkeyPanelView;

import dialog.PrizeDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class LuckCJDetailActivity extends BaseTitleBarActivity2 {


    /**
     * Set in setRootView and read by almost every other method, so setRootView has to run before
     * any of them touches a view.
     */
    public LuckCjDetailBinding binding;

    /**
     * Comes from preferences in initData or from the login callback on the draw button. While it
     * is null, getData requests the detail without a user id and the draw button asks the user to
     * log in first.
     */
    public LoginBean loginUser;
    /**
     * Holds the last successful detail reply and stays null until one arrives. The buy button, the
     * draw checks and the 73760 branch read it directly, so they rely on a load having completed.
     */
    public LuckLotteryDetailBean detailBean;

    public String actId;


    /**
     * One player is reused for every sound; playSound resets it before each use and onDestroy
     * releases it.
     */
    public MediaPlayer mediaPlayer;
    public AssetManager assets;
    /**
     * Holds the prizes listed in prize_show, in that order, that also appear in detailBean.prize.
     * Ids with no matching prize are dropped.
     */
    public List<LuckLotteryPrizeItem> showPrizes;
    /**
     * Holds the same items reordered into panel border order. targetIndex is an index into this
     * list, not into showPrizes.
     */
    public List<LuckLotteryPrizeItem> orderPrizes;
    /**
     * The slot the panel stops on. It is set from the join reply and read again when the stop
     * animation ends. If the won prize id is not found, it keeps its previous value, which starts
     * at 0.
     */
    public int targetIndex = 0;


    @Override
    public void setRootView() {

        binding = LuckCjDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

    }

    @Override
    public void initData() {
        super.initData();
        // A stored user counts as logged in right away, so the first draw can skip the draw-count
        // query.
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (loginUser != null) {
            isLogin = true;
        }


        // This key has to match the one launcher puts into the intent.
        actId = getIntent().getStringExtra("actid");
        SoundPlayer.getInstance();
        mediaPlayer = new MediaPlayer();
        assets = getAssets();
        // Builds the four tag icons once, so each applyTagSpans call during renderDetail can reuse
        // them.
        initTagSpans(mContext);

    }

    @Override
    public void initWidget() {
        super.initWidget();
        initTitleBar();

        // All four tips views get the same red, rounded background.
        int appColor = mContext.getColor(R.color.red_dark);
        applyRoundBackground(appColor, binding.tips1);
        applyRoundBackground(appColor, binding.tips2);
        applyRoundBackground(appColor, binding.tips3);
        applyRoundBackground(appColor, binding.tips4);


        // Shows the loading state, then requests the detail. LoadingFarlureClickCallBack repeats
        // this same pair when the user retries.
        loading();
        getData();

        // These four views route to onClick below. The draw button gets its own listener in
        // bindPrizeGrid.
        binding.allBtn.setOnClickListener(this);
        binding.luckerMyproIv.setOnClickListener(this);
        binding.shopInfoLayout.setOnClickListener(this);
        binding.accwayBuyBtn.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.luck_cj_all_btn) {

            LuckCjRecordAccersActivity.launcher(mContext, actId);
        } else if (vId == R.id.lucker_mypro_iv) {

            LuckMyPrizesActivity.launcher(mContext, actId);
        } else if (vId == R.id.shop_info_ly) {

            // Uses the same test renderDetail uses to show the shop block: an empty or "0"
            // company_id means there is no shop, so the tap does nothing.
            if (detailBean != null && !TextTimeUtils.isEmptyOrNull(detailBean.company_id) && !"0".equals(detailBean.company_id)) {

                // company_typeid picks the destination screen. Any value other than "0", "1" or
                // "2" leaves the tap unhandled.
                if ("0".equals(detailBean.company_typeid)) {
                    
                    EbussinessCommonFragmentActivity.launcher(mContext, 1001, detailBean.company_id);
                } else if ("1".equals(detailBean.company_typeid)) {
                    
                    // The takeaway page gets a bean that holds only the shop id and the product
                    // count.
                    TakeAwayOutShopBean shopBean = new TakeAwayOutShopBean();
                    shopBean.id = detailBean.company_id;
                    shopBean.prod_count = detailBean.prod_count;

                    ActivityNavigator.startTakeAwayShop(mContext, shopBean, detailBean.prod_count, 0);
                } else if ("2".equals(detailBean.company_typeid)) {
                    
                    PeldaLinShopDetailActivity.launchActivity(mContext, detailBean.company_id, 1);
                }


            }
        } else if (vId == R.id.luck_cj_accway_buy_btn) {
            // A null p_shop_type passes both inequality tests and lands here, so the else branch
            // only ever sees "0" or "2". For example, "1" opens the takeaway shop, while "2" opens
            // the shop list with type 2 parsed by parseInt.
            if (!"0".equals(detailBean.p_shop_type) && !"2".equals(detailBean.p_shop_type)) {
                TakeAwayOutShopBean shopBean = new TakeAwayOutShopBean();
                shopBean.id = detailBean.p_shop_id;
                shopBean.prod_count = detailBean.p_prod_count;

                ActivityNavigator.startTakeAwayShop(mContext, shopBean, detailBean.p_prod_count, 0);

            } else {

                LuckShopListActivity.launch(mContext, actId, detailBean.p_shop_id, Integer.parseInt(detailBean.p_shop_type));

            }
        }
    }


    @Override
    public void onResume() {

        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        

    }

    @Override
    public void onDestroy() {
        // Frees the player created in initData.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }


    /**
     * The four icon spans built by initTagSpans. Each is tied to one bit of activity_flag in
     * applyTagSpans.
     */
    public CenteredImageSpan ptFlagSpan = null, ptNewFlagSpan = null;
    public CenteredImageSpan msFlagSpan = null, slFlagSpan = null;
    /**
     * A single builder cleared and refilled on each applyTagSpans call.
     */
    public StringBuilder stringBuilder = null;
    public SpannableString spannableString = null;

    /**
     * Placeholder texts that the icon spans cover. Each span ends at its start plus the tag
     * length, so changing a tag changes the covered range.
     */
    public final String tagGroupBuy = "[groupbuy]";
    public final String tagSpike = "[spike]";
    public final String tagBusinessAll = "[bussinessall]";
    public final String tagSpellGroupBuy = "[spellgroupbuy]";
    /**
     * True when the draw counts in detailBean can be used directly. It is set in initData when a
     * user is stored and after a successful 73760 reply.
     */
    public boolean isLogin = false;


    /**
     * Every icon is sized to a 13 dp square converted to pixels. setBounds is needed because an
     * ImageSpan draws its drawable using the drawable's bounds.
     */
    private void initTagSpans(Context context) {
        stringBuilder = new StringBuilder();
        Drawable ptDrawable = context.getDrawable(R.mipmap.ebussiness_pt_flag);
        int iconSize = NavigationBarUtils.dpToPx(context, 13);
        ptDrawable.setBounds(0, 0, iconSize, iconSize);
        ptFlagSpan = new CenteredImageSpan(ptDrawable);


        Drawable newDrawable = context.getDrawable(R.mipmap.ebussiness_ptnew_flag);
        newDrawable.setBounds(0, 0, iconSize, iconSize);
        ptNewFlagSpan = new CenteredImageSpan(newDrawable);


        Drawable msDrawable = context.getDrawable(R.mipmap.ebussiness_ms_flag);
        msDrawable.setBounds(0, 0, iconSize, iconSize);
        msFlagSpan = new CenteredImageSpan(msDrawable);


        Drawable slDrawable = context.getDrawable(R.mipmap.ebussiness_sl_flag);
        slDrawable.setBounds(0, 0, iconSize, iconSize);
        slFlagSpan = new CenteredImageSpan(slDrawable);


    }

    /**
     * For each set bit in the order 1, 2, 4, 8, adds a tag followed by a space, appends fullText,
     * then covers each tag with its icon. Example: flag 6 gives "[spike] [bussinessall] name",
     * with msFlagSpan over 0–7 and slFlagSpan over 8–22.
     */
    private void applyTagSpans(int flag, String fullText, TextView targetView) {
        stringBuilder.setLength(0);


        if ((flag & 1) > 0) {
            stringBuilder.append(tagSpellGroupBuy);
            stringBuilder.append(" ");
        }


        if ((flag & 2) > 0) {
            stringBuilder.append(tagSpike);
            stringBuilder.append(" ");
        }


        if ((flag & 4) > 0) {
            stringBuilder.append(tagBusinessAll);
            stringBuilder.append(" ");
        }


        if ((flag & 8) > 0) {
            stringBuilder.append(tagGroupBuy);
            stringBuilder.append(" ");
        }


        stringBuilder.append(fullText);

        spannableString = new SpannableString(stringBuilder);


        // indexOf returns -1 when a tag is absent, which makes the end value meaningless. That is
        // why each guard checks only the start.
        int groupingStart = stringBuilder.indexOf(tagSpellGroupBuy);
        int groupingEnd = groupingStart + tagSpellGroupBuy.length();

        if (groupingStart >= 0) {
            spannableString.setSpan(ptNewFlagSpan, groupingStart, groupingEnd, ImageSpan.ALIGN_BASELINE);
        }

        int spikeStart = stringBuilder.indexOf(tagSpike);
        int spikeEnd = spikeStart + tagSpike.length();

        if (spikeStart >= 0) {
            spannableString.setSpan(msFlagSpan, spikeStart, spikeEnd, ImageSpan.ALIGN_BASELINE);
        }

        int bizStart = stringBuilder.indexOf(tagBusinessAll);
        int bizEnd = bizStart + tagBusinessAll.length();

        if (bizStart >= 0) {
            spannableString.setSpan(slFlagSpan, bizStart, bizEnd, ImageSpan.ALIGN_BASELINE);
        }

        int groupBuyStart = stringBuilder.indexOf(tagGroupBuy);
        int groupBuyEnd = groupBuyStart + tagGroupBuy.length();

        if (groupBuyStart >= 0) {
            spannableString.setSpan(ptFlagSpan, groupBuyStart, groupBuyEnd, ImageSpan.ALIGN_BASELINE);
        }

        targetView.setText(spannableString);
    }


    /**
     * Sends no user id when no one is logged in.
     */
    private void getData() {
        String userId = null;
        if (loginUser != null) {
            userId = loginUser.id;
        }
        LuckHelper.getLuckLotteryDetailInfo(this, actId, userId);
    }

    /**
     * Copies the share title, description, image and URL from detailBean. Returns null if no
     * detail has loaded yet.
     */
    private ShareObj getShareObj() {
        ShareObj shareObj = null;
        if (detailBean != null) {
            shareObj = new ShareObj();
            String thumbImg = detailBean.share_img;
            shareObj.setTitle(detailBean.share_title);
            shareObj.setContent(detailBean.share_desc);
            shareObj.setImgUrl(thumbImg);
            shareObj.setShareType(1112);
            shareObj.setShareUrl(detailBean.share_url);
        }
        return shareObj;
    }


    private void initTitleBar() {
        setTitle(getString(R.string.luck_cjtitle));
        setRightIcon(SkinTheme.getInstance().getThemeIcon6());

        // The right title-bar icon opens the share menu.
        setmOnRightClickListener(new TitleRightClickListener() {
            @Override
            public void onClick(View view) {
                // 显示更多菜单
                showMoreItem(view);
            }
        });
    }

    /**
     * NEW_TASK lets callers pass a non-Activity context. CLEAR_TOP removes the activities above an
     * existing instance of this screen in the task.
     */
    public static void launcher(Context activity, String actid) {
        Intent intent = new Intent(activity, LuckCJDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("actid", actid);
        activity.startActivity(intent);
    }

    private void showMoreItem(View targetView) {
        // Sharing needs a loaded detail with a non-empty share_url; otherwise a toast is shown
        // instead of the menu. The item callback returns false for every item.
        if (detailBean != null && !TextTimeUtils.isEmptyOrNull(detailBean.share_url)) {
            SharePopup sharePopup = new SharePopup(this, null, new MenuItemCallback() {
                @Override
                public boolean onCallBack(OMenuItem obj, int type) {
                    return false;
                }
            });
            sharePopup.showShareLists(getShareObj());
            sharePopup.togglePopup(targetView);
        } else {
            MessageUtils.showToastText(mContext, "暂时无法分享");
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        loading();
        getData();
    }

    /**
     * The time of the last accepted draw, set when the join reply arrives. The draw button refuses
     * clicks within 5 s of it, and scheduleSpin waits until 5 s after it.
     */
    public long lastClickTime; // 记录上次点击的时间

    /**
     * A static handler shared by every instance. Runnables posted to it can run after the activity
     * has finished, so each one checks isFinishing first.
     */
    public static Handler handler = new Handler();

    public final void scheduleSpin() {
        // 计算延迟，确保距上次点击至少5秒
        long delay = System.currentTimeMillis() - lastClickTime;
        // Waits out the rest of the 5 s window. For example, if 1200 ms have passed, the delay is
        // 3800 ms; if 6000 ms have passed, the delay is 0. When called from the 73733 branch,
        // lastClickTime was just set, so the delay is close to 5000 ms.
        delay = delay < 5 * 1000L ? 5 * 1000L - delay : 0;

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                // Asks the panel to stop on the slot picked from the join reply.
                binding.luckyPanel.requestStop(targetIndex);

                binding.luckyPanel.setGameListener(new LuckyMonkeyPanelView.AnimationEndListener() {

                    @Override
                    public void onAnimationEnd() {
                        // 抽奖结束，继续按钮逻辑
                        int s = new Random().nextInt(1000) % 1000;
                        if (s < 100) {
                            s = s + 100;
                        }
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (isFinishing()) {
                                    return;
                                }

                                // prize_type 5 opens the dialog in mode 0; every other type opens
                                // it in mode 1.
                                LuckLotteryPrizeItem itemData = orderPrizes.get(targetIndex);
                                if (itemData.prize_type == 5) {
                                    showPrizeDialog(itemData, 0);
                                } else {
                                    showPrizeDialog(itemData, 1);
                                }
                                playSound("music/luck/luck_win.mp3");

                                // Reloads the detail so the winner records, join count and draw
                                // counts reflect the new draw.
                                getData();

                            }
                        }, s);
                    }
                });


            }
        }, delay);
    }

    /**
     * Hides the panel when prize_show is null or empty. Otherwise it sizes the panel, builds
     * showPrizes and orderPrizes, and sets up the draw button.
     */
    public final void bindPrizeGrid() {
        List<String> prize_show_list = detailBean.prize_show;

        if (prize_show_list == null || prize_show_list.isEmpty()) {
            binding.zpLayout.setVisibility(View.GONE);
        } else {
            binding.zpLayout.setVisibility(View.VISIBLE);
            int screenWidth = NavigationBarUtils.getScreenWidth(this);

            int padingdefault = NavigationBarUtils.dpToPx(this, 10);
            // The sizes scale with screen width. Example: at 1080 px width with 10 dp equal to 30
            // px, iconWidth is 77, paddingSpace is 107, halfWidth is 38 and halfHeight is 43.
            int iconWidth = (int) (screenWidth * 54f / 750);
            int paddingSpace = iconWidth + padingdefault;
            int halfWidth = iconWidth / 2;
            int halfHeight = halfWidth * 68 / 60;

            binding.point2Iv.getLayoutParams().width = iconWidth;
            binding.point2Iv.getLayoutParams().height = iconWidth * 68 / 60;
            RelativeLayout.LayoutParams point2ParaHeight = (RelativeLayout.LayoutParams) binding.point2Iv.getLayoutParams();
            point2ParaHeight.topMargin = halfWidth;

            RelativeLayout.LayoutParams ivPonit1Layout = (RelativeLayout.LayoutParams) binding.point1Iv.getLayoutParams();
            ivPonit1Layout.width = (int) (iconWidth * 2f / 3);
            ivPonit1Layout.height = halfHeight;
            ivPonit1Layout.leftMargin = halfWidth;
            ivPonit1Layout.topMargin = halfWidth;

            // The panel is a square as wide as the screen.
            binding.panelViewLayout.getLayoutParams().height = screenWidth;
            binding.panelViewLayout.getLayoutParams().width = screenWidth;
            // Three cells fill the width left after two paddingSpace margins and two default
            // paddings. Example: (1080 - 214 - 60) / 3 gives 268 px per cell.
            int itemSize = (int) ((screenWidth - paddingSpace * 2 - padingdefault * 2) / 3f);
            binding.luckyPanel.resizeItems(itemSize, itemSize);

            List<LuckLotteryPrizeItem> prizeList = detailBean.prize;
            // Indexes prizes by id so prize_show can be resolved. If two prizes share an id, the
            // later one wins.
            Map<String, LuckLotteryPrizeItem> prizeMatch = new HashMap<>();
            if (prizeList != null) {
                for (LuckLotteryPrizeItem item : prizeList) {
                    prizeMatch.put(item.id, item);
                }
            }

            showPrizes = new ArrayList<>();
            if (detailBean.prize_show != null) {
                for (String id : detailBean.prize_show) {
                    if (prizeMatch.containsKey(id)) {
                        showPrizes.add(prizeMatch.get(id));
                    }
                }
            }

            // 按转盘上的顺时针顺序排列奖品
            orderPrizes = new ArrayList<>();

            // Reads showPrizes indices 0 through 7, so fewer than eight matched prizes makes get
            // throw. The order 0, 1, 2, 4, 7, 6, 5, 3 walks the top row, then index 4, then the
            // bottom row backwards, then index 3.
            orderPrizes.add(showPrizes.get(0));
            orderPrizes.add(showPrizes.get(1));
            orderPrizes.add(showPrizes.get(2));
            orderPrizes.add(showPrizes.get(4));


            orderPrizes.add(showPrizes.get(7));
            orderPrizes.add(showPrizes.get(6));
            orderPrizes.add(showPrizes.get(5));
            orderPrizes.add(showPrizes.get(3));


            // The panel receives showPrizes in its original order. orderPrizes is used only to
            // turn a won prize id into a stop index.
            binding.luckyPanel.setData(showPrizes);
            binding.luckyPanel.setPaddingSpace(paddingSpace);

            // The draw button is given the same size as one prize cell.
            binding.drawBtn.getLayoutParams().width = itemSize;

            binding.drawBtn.getLayoutParams().height = itemSize;

            binding.drawBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rejects clicks within 5 s of the last accepted draw.
                    if (System.currentTimeMillis() - lastClickTime < 5000) {
                        MessageUtils.showToastText(mContext, "心急吃不了热豆腐，请5秒后再点击哦");
                        return;
                    }
                    // Only status 1 lets the draw continue; any other status means the activity is
                    // shown as taken down.
                    if (detailBean.status == 1) {

                    } else {

                        MessageUtils.showToastText(mContext, "活动已下架");
                        return;
                    }

                    // publish_time and offline_time are compared in seconds, so the current time
                    // is divided by 1000 first.
                    if ((System.currentTimeMillis() / 1000) < detailBean.publish_time) {
                        MessageUtils.showToastText(mContext, "活动未开始");
                        return;
                    }

                    if ((System.currentTimeMillis() / 1000) > detailBean.offline_time) {
                        MessageUtils.showToastText(mContext, "活动已结束");
                        return;
                    }

                    // Clicks that arrive while the panel is spinning are ignored.
                    if (binding.luckyPanel.isSpinning()) {
                        // 旋转中，再不理你
                    } else {
                        // 开始问
                        if (loginUser != null) {
                            // Known counts lead straight to startDrawWithDelay. Otherwise the
                            // panel starts spinning while the draw count is fetched, and the 73760
                            // branch continues from there.
                            if (isLogin) {
                                binding.luckyPanel.startSpin();
                                startDrawWithDelay();
                            } else {
                                binding.luckyPanel.startSpin();
                                LuckHelper.getLotteryActNum(LuckCJDetailActivity.this, actId, loginUser.id);
                            }
                        } else {
                            // If no user is logged in, the login screen opens. Once login
                            // succeeds, the user is stored and the same count query runs as for a
                            // user without known counts.
                            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                                @Override
                                public void onLogin(LoginBean userSession2) {
                                    loginUser = userSession2;
                                    binding.luckyPanel.startSpin();
                                    LuckHelper.getLotteryActNum(LuckCJDetailActivity.this, actId, loginUser.id);
                                }
                            });
                        }
                    }

                }
            });
        }

    }


    /**
     * Joins one entry per record into a single line. Example: prize_type 2 with win_prize_num 3
     * gives "恭喜 name 抽中 prize*3". prize_type 5, or a count of 0 or less, leaves off the "*n" part.
     */
    public final void bindRecordMarquee(List<LuckLotteryRecordItem> record) {
        // 幸运转盘用户列表

        StringBuilder luckInfoText = new StringBuilder();
        for (int i = 0; i < record.size(); i++) {
            LuckLotteryRecordItem temp = record.get(i);
            if (temp.prize_type == 5 || temp.win_prize_num <= 0) {//不抽中 或者 未能领取
                luckInfoText.append("恭喜 " + temp.username + " 抽中 " + temp.prize_name);
            } else {//抽中了能领取的奖品
                luckInfoText.append("恭喜 " + temp.username + " 抽中 " + temp.prize_name + "*" + temp.win_prize_num);

            }
            // The separator goes between entries only, never after the last one.
            if (i != record.size() - 1) {
                luckInfoText.append("\t\t\t    ");
            }
        }


        // 启用跑马灯效果
        binding.luckerShopName.setEllipsize(TextUtils.TruncateAt.MARQUEE);//单行走马灯
        binding.luckerShopName.setSingleLine(true);
        // A TextView marquee only scrolls while the view is selected, so this call and the
        // single-line setting are both needed.
        binding.luckerShopName.setSelected(true);
        binding.luckerShopName.setFocusable(true);
        binding.luckerShopName.setFocusableInTouchMode(true);
        binding.luckerShopName.setText(luckInfoText.toString());

    }


    /**
     * Builds the prize detail list from detailBean.prize and skips prize_type 5 entries.
     */
    public final void bindPrizeList(List<LuckLotteryPrizeItem> prizeList) {
        // 奖品详情

        List<LuckLotteryPrizeItem> items = new ArrayList<>();
        for (LuckLotteryPrizeItem tempItem : prizeList) {
            // prize_type 为 5 的奖品不展示
            if (tempItem.prize_type != 5) {
                items.add(tempItem);
            }
        }

        PrizeListAdapter adapter = new PrizeListAdapter(mContext, items);
        binding.prizeList.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        layoutManager.setAutoMeasureEnabled(true);
        binding.prizeList.setLayoutManager(layoutManager);
        layoutManager.setSmoothScrollbarEnabled(true);
        binding.prizeList.setHasFixedSize(true);
        // Turning off nested scrolling lets the list scroll with the page instead of scrolling on
        // its own.
        binding.prizeList.setNestedScrollingEnabled(false);
        binding.prizeList.setAdapter(adapter);
    }

    /**
     * Shows at most the first three conditions. A null list gives an empty adapter.
     */
    public final void bindConditionList(List<String> conditions) {
        // 参与条件列表，最多取前3条
        List<String> items = new ArrayList<>();

        if (conditions != null) {
            for (int i = 0; i < conditions.size(); i++) {
                if (i < 3) {
                    items.add(conditions.get(i));
                }
            }
        }


        ProgressAdapter adapter = new ProgressAdapter(mContext, items);
        binding.accwayInfoList.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        layoutManager.setAutoMeasureEnabled(true);
        binding.accwayInfoList.setLayoutManager(layoutManager);
        layoutManager.setSmoothScrollbarEnabled(true);
        binding.accwayInfoList.setHasFixedSize(true);
        binding.accwayInfoList.setNestedScrollingEnabled(false);
        binding.accwayInfoList.setAdapter(adapter);
    }

    /**
     * Lays out the participant avatars in a horizontal row. renderDetail calls this only when
     * join_num is greater than 0.
     */
    public final void bindHeadPics(List<String> headPics) {
        // 参与的抽奖头像列表
        PrizeImageAdapter adapter = new PrizeImageAdapter(mContext, headPics);
        binding.signList.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        binding.signList.setLayoutManager(layoutManager);
        binding.signList.setAdapter(adapter);
    }

    /**
     * Sends the join request for actId. The 73733 branch of dispatchNetResponse handles the
     * LuckLotteryJoinBean it yields.
     */
    public final void joinLottery(String userId) {
        LuckHelper.joinLotteryAct(this, actId, userId);
    }


    /**
     * Converts 2 dp to pixels and passes it with appColor to createRoundDrawable, then sets the
     * result as the view's background.
     */
    public void applyRoundBackground(int appColor, View view) {
        float roundPx = NavigationBarUtils.dpToPx(mContext, 2);
        Drawable background = DrawableFactory.createRoundDrawable(appColor,
                0,
                0,
                0,
                0,
                roundPx,
                roundPx,
                roundPx,
                roundPx
        );
        view.setBackground(background);
    }


    @Override
    public void dispatchNetResponse(String code, int flag, String msg, Object result) {
        // Each branch first clears the loading state or the progress dialog. The code treats "500"
        // as success and "-1" as a network failure; any other code is an error.
        switch (flag) {
            case 73732: {// 获取抽奖详情
                loadSuccess();
                if ("500".equals(code)) {
                    if (result != null) {
                        // Stores the detail before rendering, because the click handlers and the
                        // draw logic read the field later.
                        detailBean = (LuckLotteryDetailBean) result;
                        renderDetail(detailBean);
                    } else {
                        loadNoData();
                    }
                } else if ("-1".equals(code)) {
                    // Shows the failure view, where a retry calls LoadingFarlureClickCallBack.
                    loadFailure();
                } else {
                    if (result != null) {
                        // Any other code shows the no-data view with the result's text, if there
                        // is a result.
                        loadNoData(result.toString());
                    } else {
                        loadNoData();
                    }
                }


            }
            break;
            case 73733: { //参与抽奖响应
                cancelProgressDialog();
                if ("500".equals(code)) {
                    if (result != null) {

                        LuckLotteryJoinBean joinBean = (LuckLotteryJoinBean) result;
                        // If no grid was bound, showPrizes is null, so the code falls through and
                        // the panel is stopped.
                        if (showPrizes != null) {
                            Logger.logDebug("即将中奖：" + joinBean.prize_name);
                            // A linear search for the first slot whose id matches the won prize.
                            for (int i = 0; i < orderPrizes.size(); i++) {
                                if (orderPrizes.get(i).id.equals(joinBean.prize_id)) {
                                    targetIndex = i;
                                    break;
                                }
                            }
                            // 设置最后点击时间为当前时间
                            lastClickTime = System.currentTimeMillis();

                            // Makes sure the panel is spinning before scheduleSpin asks it to
                            // stop.
                            if (!binding.luckyPanel.isSpinning()) {

                                binding.luckyPanel.startSpin();
                            }

                            scheduleSpin();// 计划开始旋转

                            // Returning here skips the stop below, which runs only for failed or
                            // empty replies.
                            return;
                        }


                    }

                } else if ("-1".equals(code)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), result);
                }
                // Every unsuccessful join path stops the panel with -1 instead of a prize slot.
                if (binding.luckyPanel.isSpinning()) {
                    binding.luckyPanel.requestStop(-1);// 停止
                }

            }
            break;
            case 73760: {// 查询抽奖次数

                cancelProgressDialog();
                if ("500".equals(code)) {
                    if (result != null) {
                        LuckLotteryNumBean numBean = (LuckLotteryNumBean) result;
                        // Copies the fresh counts into detailBean, since startDrawWithDelay checks
                        // them.
                        detailBean.act_time = numBean.act_time;
                        detailBean.all_act_time = numBean.all_act_time;
                        // Later clicks skip the count query and go straight to startDrawWithDelay.
                        isLogin = true;
                        startDrawWithDelay();
                        return;
                    }

                } else if ("-1".equals(code)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), result);
                }
                if (binding.luckyPanel.isSpinning()) {
                    binding.luckyPanel.requestStop(-1);// 停止
                }

            }
            break;
        }
    }

    /**
     * The parameter shadows the field. dispatchNetResponse passes the same object it just stored.
     */
    public final void renderDetail(LuckLotteryDetailBean detailBean) {
        // 详情加载成功，绑定数据到UI
        if (detailBean != null) {
            bindPrizeGrid();// 绑定到grid
            List<LuckLotteryRecordItem> records = detailBean.record;
            if (records == null || records.isEmpty()) {// 中奖记录
                binding.luckerListLayout.setVisibility(View.GONE);
            } else {
                binding.luckerListLayout.setVisibility(View.VISIBLE);
                bindRecordMarquee(detailBean.record);
            }
            if (detailBean.join_num > 0) {
                binding.accUserLayout.setVisibility(View.VISIBLE);
                binding.accUserCount.setText("已有" + detailBean.join_num + "人参与，");
                bindHeadPics(detailBean.head_pic);// 绑定参与用户的头像列表
            } else {
                binding.accUserLayout.setVisibility(View.GONE);
            }

            int color = Color.parseColor("#fd5904");
            ViewStyles.applyGradientBackground(binding.accwayBuyBtn, color, color);
            // 参与条件
            binding.accwayInfo.setVisibility(View.GONE);
            binding.accwayInfo1Layout.setVisibility(View.GONE);
            // is_goods_condition 1 shows the condition list and the buy button. Any other value
            // shows the plain condition text and hides the button.
            if (detailBean.is_goods_condition == 1) {// 特定商品
                binding.accwayInfo1Layout.setVisibility(View.VISIBLE);
                // 商品列表
                bindConditionList(detailBean.condition_arr);

                binding.accwayBuyBtn.setVisibility(View.VISIBLE);
            } else {
                binding.accwayInfo.setVisibility(View.VISIBLE);
                binding.accwayInfo.setText(detailBean.condition);

                binding.accwayBuyBtn.setVisibility(View.GONE);
            }
            // 绑定奖品
            bindPrizeList(detailBean.prize);

            // 抽奖起止时间
            String startTime = DateUtils2.formatDateCn(detailBean.publish_time * 1000L);
            String offlineTime = DateUtils2.formatDateCn(detailBean.offline_time * 1000L);
            binding.startTime.setText(startTime + "-" + offlineTime);
            // 抽奖说明
            binding.desc.setText(detailBean.act_desc);

            // The shop block shows only for a non-empty company_id other than "0", the same test
            // onClick applies.
            if (TextTimeUtils.isEmptyOrNull(detailBean.company_id) || "0".equals(detailBean.company_id)) {
                binding.shopInfoLayout.setVisibility(View.GONE);
            } else {
                // 商户信息
                ImageLoader.getInstance()
                        .loadImageAdaptive(
                                binding.shopHeadIv,
                                detailBean.c_logo
                        );
                binding.shopAddress.setText(detailBean.c_address);
                // 广告
                binding.shopSaleAdtipTv.setText(detailBean.company_ad);
                binding.shopInfoLayout.setVisibility(View.VISIBLE);

                // 在商户名前拼接活动标签
                applyTagSpans(detailBean.activity_flag, detailBean.c_name, binding.shopNameTv);


            }


        } else {
            loadNoData();
        }
    }

    /**
     * fromType comes from scheduleSpin: 0 for prize_type 5, otherwise 1. The close listener does
     * nothing.
     */
    public final void showPrizeDialog(LuckLotteryPrizeItem item, int fromType) {
        PrizeDialog prizeDialog = new PrizeDialog(mContext, item, fromType);
        prizeDialog.setCloseListener(new PrizeDialog.CloseListener() {
            @Override
            public void onClose() {

            }
        });
        prizeDialog.show();
    }


    public final void startDrawWithDelay() {

        // With no draws left, the user gets a toast and any spin in progress is stopped.
        if (detailBean.act_time == 0) {
            MessageUtils.showToastText(mContext, "您没有抽奖次数");
            if (binding.luckyPanel.isSpinning()) {
                binding.luckyPanel.requestStop(-1);// 停止
            }

            return;
        }

        // For a one-time activity, any used draw blocks the next one. Example: all_act_time 3 and
        // act_time 2 leave a difference of 1, so the draw is blocked.
        if (detailBean.join_time == 1 && (detailBean.all_act_time - detailBean.act_time) > 0) {
            MessageUtils.showToastText(mContext, "本活动只能参与一次");
            if (binding.luckyPanel.isSpinning()) {
                binding.luckyPanel.requestStop(-1);// 停止
            }

            return;
        }


        // Waits a random 100–999 ms before the join request, using the same rule as in
        // scheduleSpin.
        int s = new Random().nextInt(1000) % 1000;
        if (s < 100) {
            s = s + 100;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // loginUser is non-null on every path that reaches here, because each caller runs
                // after a user is set.
                joinLottery(loginUser.id);// 网络请求
            }
        }, s);
    }


    /**
     * Plays an asset file through the shared player, synchronously preparing it first.
     */
    public void playSound(String path) {
        try {
            AssetFileDescriptor descriptor = assets.openFd(path);
            // reset returns the player to the idle state, which setDataSource needs, whether or
            // not it played before.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            descriptor.close();
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {

        }
    }


}
