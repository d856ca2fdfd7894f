/*
 * Shows a group-buy detail page after an order. It requests the group's details for this order,
 * note and logged-in user one page at a time, then fills a header and a paged list of recommended
 * groups below it. The header holds the product, member slots, lottery entries and a countdown.
 * initData reads the bundle that launchActivity writes, and initWidget builds the header and list
 * and starts the first request. dispatchNetResponse passes a COMMONFORMAT reply carrying
 * EbGroupDetails to setData, and both sides key on the shared pageIndex. The poster share option
 * may first request a mini-program code, and the GETPROWXCODE reply then opens the poster screen.
 */
package com.talsara.wodeshaoyang.activity.ebusiness;

import app.ebusiness.GroupMembersAdapter;
import app.ebusiness.ProductIndexAdapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.common.PosterImageShareActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.battery.BatteryGoodsEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbGroupDetails;
import com.talsara.wodeshaoyang.data.ebusiness.EbOrderStatus;
import com.talsara.wodeshaoyang.data.ebusiness.EbProDetailBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbElviZoEntity;
import com.talsara.wodeshaoyang.data.find.ProductIndexEntity;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.data.luck.LuckPayInfoBean;
import com.talsara.wodeshaoyang.view.HorizontalListView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;
import com.talsara.wodeshaoyang.view.roundimage.RoundedImageView;

import app.callback.MenuItemCallback;

import java.util.ArrayList;
import java.util.List;

import app.util.BitmapUtils;
import app.util.AppHelper;
import app.util.ActivityLauncher;
import app.util.UrlBuilder;
import app.util.NumberFormats;
import app.util.ViewStyles;
import app.util.PriceFormatter;
import app.util.AppToast;
import app.util.CountdownTimer2;
import app.util.UploadPaths;
import app.config.ServerIds;
import app.util2.DateUtils2;
import app.util2.NavigationBarUtils;
import app.util2.Logger;
import app.util2.TextTimeUtils;
import app.image2.ImageLoader;
import app.strings.Messages;
import app.popup.SharePopup;
import popup.ProductSharePopup;
import app.binding.SpellGroupSucceedBinding;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description:拼团成功
 */
public class SpellGroupSucceedActivity extends BaseTitleBarActivity2 {
    /**
     * Order passed in under the "payentity" key; getData reads its order id on every request, so
     * the page cannot load without it.
     */
    public EbOrderStatus ebOrderStatus;
    public String noteId;
    /**
     * Starts from the launch bundle and is cleared on the first load that has members, so the
     * share popup in setData appears at most once per screen.
     */
    public boolean isPay;//是否需要显示分享支付
    /**
     * Optional; it is null when the four-argument launchActivity was used, and it is only
     * forwarded to the order details screen.
     */
    public BatteryGoodsEntity mEntity;

    //请求
    private final int COMMONFORMAT = 1151031;
    /**
     * Request code whose reply carries a JSON string with an "img" field; it is handled in
     * dispatchNetResponse and always ends by opening the poster.
     */
    private final int GETPROWXCODE = 1216656;

    public LoginBean loginUser;
    /**
     * Latest first-page details; it is replaced only when pageIndex is 0, so load-more replies
     * never overwrite it.
     */
    public EbGroupDetails mEntityData;
    /**
     * Built lazily by getShareObj and then reused, so later shares keep the first snapshot and
     * texts.
     */
    public ShareObj mShareObj;
    public SharePopup sharePopup;
    public RoundedImageView iv_shop_icon;
    public TextView tv_trade_name, tv_trade_price, tv_price, tv_BuyNum, tv_trade_attr,
            tv_check_order, tv_countTime1, tv_countTime2, tv_community, tv_descript;
    public ProductIndexAdapter productIndexadapter;
    /**
     * Rows for productIndexadapter, with modeType 0 for lottery count, 1 for prize, 3 for the
     * recommendation title, 2 for a group and 4 for a divider; the adapter holds this same list.
     */
    public List<ProductIndexEntity> entityList;
    /**
     * Page number sent with the next request; refresh resets it to 0, and setData advances it only
     * after a full page.
     */
    public int pageIndex = 0;//页面标号
    public RelativeLayout rl_order;
    /**
     * share() requests the mini-program code only while this is false.
     */
    public boolean isLoaded;

    public HorizontalListView hl_group_members;//团员
    public GroupMembersAdapter groupMembersAdapter;
    /**
     * Shared with groupMembersAdapter; null entries are appended for slots no member has filled
     * yet.
     */
    public List<EbGroupDetails.GroupMembers> groupMembers;

    public CountdownTimer2 countdownTimer;//拼团倒计时
    /**
     * Time when the first page was requested; setData subtracts the time since then from the
     * server countdown.
     */
    public long startTime;


    public SpellGroupSucceedBinding binding;

    /**
     * Retry after a failed load: shows loading again and repeats the request at the current
     * pageIndex.
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        loading();
        getData();
    }

    @Override
    public void setRootView() {
        Logger.logError("=========SpellGroupSucceedActivity========");
        // binding must exist before initWidget, which attaches the header and adapter to
        // binding.autoRefreshLayout.
        binding = SpellGroupSucceedBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);

        // The ids belong to views in the inflated header, and initHeadView registers this activity
        // as their click listener.
        switch (v.getId()) {
            case R.id.check_order_tv://查看订单
                // Order details open only when an order was passed in, but the screen closes in
                // either case.
                if (ebOrderStatus != null) {
                    EbussinessOrderDetailsActivity.launchActivity(mContext,ebOrderStatus.getOrderId(),
                            ebOrderStatus.getOrderSource(),mEntity);
                }
                finish();
                break;

            case R.id.group_share_tv://拼团分享
                // When status is 1, the button reads "再来一单" and reopens the product instead of
                // sharing.
                if (mEntityData.status == 1) {//已成团，直接打开商品详情
                    EBussinessProdDetailsActivity.launcher(mContext,mEntityData.prod.id);
                    finish();
                }else{
                    share();
                }
                break;
        }

    }

    @Override
    public void initData() {
        super.initData();
        // Keys must match those written by launchActivity; a missing "Entity" or "noteId" simply
        // yields null and "isPay" yields false.
        Bundle bundle = getIntent().getExtras();
        ebOrderStatus = (EbOrderStatus) bundle.getSerializable("payentity");
        mEntity = (BatteryGoodsEntity) bundle.getSerializable("Entity");
        noteId = bundle.getString("noteId");
        isPay = bundle.getBoolean("isPay");
        // loginUser.id is sent with every getData request.
        loginUser = BaseApplication.getInstance().getLoginBean();
        // Both lists are created here because initWidget hands them to the adapters and must run
        // after this method.
        entityList = new ArrayList<>();
        groupMembers = new ArrayList<>();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("拼团详情");

        // Must run before the rounding below, because tv_community is only found inside the
        // header.
        initHeadView();

        //给背景添加圆角
        int round = NavigationBarUtils.dpToPx(mContext, 10.0F);
        ViewStyles.applyBackgroundRadius(tv_community, round);

        productIndexadapter = new ProductIndexAdapter(mContext, entityList);
        //设置点击事件
        productIndexadapter.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only rows tagged with a GroupList open a product; clicks on title, divider or
                // lottery rows are ignored here.
                if (v != null && v.getTag() instanceof EbGroupDetails.GroupList) {
                    EbGroupDetails.GroupList entity = (EbGroupDetails.GroupList) v.getTag();

                    EBussinessProdDetailsActivity.launcher(mContext,entity.id,entity.notesId);
                    finish();
                }
            }
        });
        binding.autoRefreshLayout.setAdapter(productIndexadapter);
        binding.autoRefreshLayout.setItemSpacing(0);

        // Pull from the end triggers onLoadMore; setData switches this to DISABLED when a reply
        // has no recommendations.
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 0 makes setData clear both lists and rebuild the header from the
                // new reply.
                pageIndex = 0;
                getData();
            }

            @Override
            public void onLoadMore() {
                // Requests the pageIndex that setData advanced after the previous full page.
                getData();
            }
        });
        loading();
        getData();
    }

    private void initHeadView() {
        //拿到头部
        View headView = LayoutInflater.from(mContext).inflate(R.layout.spell_group_succeed_head, null);
        // The header scrolls with the list, so every header view is looked up from headView rather
        // than from binding.
        binding.autoRefreshLayout.setHeaderView(headView);
        iv_shop_icon = (RoundedImageView) headView.findViewById(R.id.shop_icon_iv);
        tv_trade_name = (TextView) headView.findViewById(R.id.trade_name_tv);
        tv_trade_price = (TextView) headView.findViewById(R.id.trade_price_tv);
        tv_price = (TextView) headView.findViewById(R.id.price_tv);
        tv_BuyNum = (TextView) headView.findViewById(R.id.buy_num_tv);
        tv_trade_attr = (TextView) headView.findViewById(R.id.trade_attr_tv);
        tv_BuyNum.setVisibility(View.GONE);
        tv_price.setVisibility(View.VISIBLE);
        //中划线
        tv_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tv_price.getPaint().setAntiAlias(true);//去除原本的锯齿样式

        rl_order = (RelativeLayout) headView.findViewById(R.id.eb_order_layout);
        tv_check_order = (TextView) headView.findViewById(R.id.check_order_tv);
        tv_check_order.setOnClickListener(this);
        tv_countTime1 = (TextView) headView.findViewById(R.id.time_count_tv);
        tv_countTime2 = (TextView) headView.findViewById(R.id.time_count2_tv);
        tv_community = (TextView) headView.findViewById(R.id.group_share_tv);
        tv_community.setOnClickListener(this);

        hl_group_members = (HorizontalListView) headView.findViewById(R.id.group_members_hl);
        tv_descript = (TextView) headView.findViewById(R.id.description_tv);
        //计算动态设置宽高
        int screenWidth = (NavigationBarUtils.getScreenWidth(mContext) - NavigationBarUtils.dpToPx(mContext, 80.0F));
        hl_group_members.getLayoutParams().width = screenWidth;//初始化
        //设置宽度与高度相等
        int itemWidth = (int) (((screenWidth - NavigationBarUtils.dpToPx(mContext, 39.0F)) * 1.0 / 4));
        hl_group_members.getLayoutParams().height = itemWidth;//设置高度
        // The adapter gets the same groupMembers list that setData fills, plus the slot size.
        groupMembersAdapter = new GroupMembersAdapter(mContext, groupMembers, itemWidth);
        hl_group_members.setAdapter(groupMembersAdapter);
    }

    /**
     * 启动参团成功界面
     *
     * @param context
     * @param ebOrderStatus
     * @param noteld
     * @param isPay
     */
    public static void launchActivity(Context context, EbOrderStatus ebOrderStatus, String noteld, boolean isPay) {

        // Passes a null entity, so the "Entity" key is not written and initData reads null.
        launchActivity(context, ebOrderStatus, noteld, null, isPay);

    }

    /**
     * 启动参团成功界面
     *
     * @param mContext
     * @param entity
     * @param noteId
     * @param mEntity
     * @param isPay
     */
    public static void launchActivity(Context mContext, EbOrderStatus entity, String noteId, BatteryGoodsEntity mEntity, boolean isPay) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("payentity", entity);
        bundle.putString("noteId", noteId);
        bundle.putBoolean("isPay", isPay);
        // The key is written only for a non-null entity.
        if (mEntity != null) {
            bundle.putSerializable("Entity", mEntity);
        }
        ActivityLauncher.startActivityWithBundle(mContext, SpellGroupSucceedActivity.class, bundle);
    }

    private void getData() {
        //获取当前数据加载的时间
        if (pageIndex == 0) {
            startTime = System.currentTimeMillis();
        }
        String orderId = ebOrderStatus.getOrderId();
        int page = pageIndex;
        // The reply arrives later through dispatchNetResponse; this method does not touch the UI
        // itself.
        EbussinessHelper.getGroupMember(this,noteId,orderId,loginUser.id,page);
    }

    /**
     * 设置头部数据
     *
     * @param data1
     */
    public final void setData(EbGroupDetails data1) {
        // Header work runs only for the first page; later pages skip straight to appending
        // recommendations.
        if (pageIndex == 0) {//页面刷新
            // Clearing before setLayData keeps the lottery and prize rows at the top of the
            // rebuilt list.
            entityList.clear();
            groupMembers.clear();
            mEntityData = data1;//拼团详情

            setLayData(mEntityData);

            //已成团且刚支付完成时，弹出一次分享
            if (mEntityData.status == 1 && isPay) {
                if (mEntityData.groupMembers != null && !mEntityData.groupMembers.isEmpty()) {
                    // Cleared before the search, so even if no member matches, the popup is not
                    // tried again on refresh.
                    isPay = false;
                    //找到自己对应的团员
                    for (int i = 0; i < data1.groupMembers.size(); i++) {
                        EbGroupDetails.GroupMembers temp = data1.groupMembers.get(i);
                        // The first member with freeFlag 2 and meFlag 1 gets the popup, and the
                        // loop then stops.
                        if (temp.freeFlag == 2 && temp.meFlag == 1) {
                            EbProDetailBean detailEntity = new EbProDetailBean();
                            detailEntity.buyType = 4;
                            List<String> picList = new ArrayList<>();
                            picList.add(mEntityData.prod.picture);
                            detailEntity.picList = picList;
                            detailEntity.name = mEntityData.prod.name;
                            detailEntity.aminprice = mEntityData.prod.price;
                            // aminprice must be a numeric string, or Double.parseDouble throws
                            // NumberFormatException.
                            detailEntity.price = Double.parseDouble(detailEntity.aminprice);
                            detailEntity.oldPrice = mEntityData.prod.oldPrice;//结算金额
                            detailEntity.saleCount = mEntityData.prod.saleCount; //=购买人数
                            detailEntity.consumeEnd = mEntityData.prod.consumeEnd;
                            detailEntity.pType = mEntityData.prod.ptype;
                            detailEntity.ptagList = mEntityData.prod.tag;

                            detailEntity.shareDesc = mEntityData.shareDesc;
                            detailEntity.shareImg = mEntityData.shareImg;
                            detailEntity.shareTitle = mEntityData.shareTitle;
                            detailEntity.shareGroupUrl = mEntityData.shareUrl;
                            detailEntity.shareUrl = mEntityData.shareUrl;
                            // Overrides the shareImg set three lines above, so the popup uses the
                            // product picture.
                            detailEntity.shareImg = mEntityData.prod.picture;
                            Logger.logError("===============SpellGroupSucceedActivity============setData================bean.shareImg="+detailEntity.shareImg);
                            ProductSharePopup mpopup = new ProductSharePopup(mContext, detailEntity);
                            mpopup.showAt(getTitleBarView());
                            break;
                        }
                    }
                }
            }


            //组成员- 执行前已经清空过
            if (mEntityData.groupMembers != null) {
                // groupMembers was cleared above, so this holds exactly the reply's members.
                groupMembers.addAll(mEntityData.groupMembers);
            }
            //剩余position
            int MaxCount = (mEntityData.members - groupMembers.size());
            for (int i = 0; i < MaxCount; i++) {
                groupMembers.add(null);
            }

            // The price is concatenated with "" to pass it as a string to the formatter.
            tv_trade_price.setText(PriceFormatter.getCurrencySymbol() + NumberFormats.formatDisplayPrice("" + data1.prod.price));
            ImageLoader.getInstance().loadImageAdaptive(iv_shop_icon, data1.prod.picture);
            tv_trade_name.setText(data1.prod.name);

            // Non-zero ptype shows an expiry date: consumeEnd is in seconds and is scaled to
            // milliseconds.
            if (mEntityData.prod.ptype != 0) {
                tv_trade_attr.setText("有效期: " + DateUtils2.formatDateTime(data1.prod.consumeEnd * 1000L));
            } else {
                EbElviZoEntity attrEntity = mEntityData.prod.attr;
                if (attrEntity != null) {
                    // Builds "pOneName:OneName pTwoname:TwoName", adding each pair only when its
                    // label is non-empty; with only the second pair, the text starts with a space.
                    StringBuilder attributeStr = new StringBuilder();
                    if (!TextTimeUtils.isEmptyOrNull(attrEntity.getpOneName())) {
                        attributeStr.append(attrEntity.getpOneName());
                        attributeStr.append(":");
                        attributeStr.append(attrEntity.getOneName());
                    }
                    if (!TextTimeUtils.isEmptyOrNull(attrEntity.getpTwoname())) {
                        attributeStr.append(" ");
                        attributeStr.append(attrEntity.getpTwoname());
                        attributeStr.append(":");
                        attributeStr.append(attrEntity.getTwoName());
                    }
                    // When attr is null, the text is left as it was from any earlier load.
                    tv_trade_attr.setText(attributeStr.toString());
                }
            }
            // Member list and null slots are complete now, so the strip can redraw.
            groupMembersAdapter.notifyDataSetChanged();
            //动态设置布局：已成团与进行中样式不同
            if (mEntityData.status == 1) {
                String countTime = "" + mEntityData.members + "人已成团";
                SpannableString sstr = new SpannableString(countTime);

                // Colours only the number: in "5人已成团" the span runs from 0 to indexOf("人") = 1,
                // covering "5".
                sstr.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.red_dark)),
                        0, countTime.indexOf("人"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_countTime1.setText(sstr);
                //按钮与描述
                tv_community.setText("拼团成功，再来一单");
                tv_descript.setText("商家拼命发货中");
                // A timer from an earlier in-progress load would keep writing to tv_countTime2, so
                // it is stopped before hiding that view.
                if (countdownTimer != null) {
                    countdownTimer.cancel();
                }
                tv_countTime2.setVisibility(View.GONE);
            } else {
                //正在进行中
                int memberCount = 0;

                if (mEntityData.groupMembers == null
                        || mEntityData.groupMembers.isEmpty()) {
                    memberCount = 0;
                } else {
                    memberCount = mEntityData.groupMembers.size();
                }

                // Remaining count uses the real member list, not groupMembers, which already holds
                // the null slots.
                String countTime = "离成团还差" + (mEntityData.members - memberCount) + "人，";
                SpannableString sstr = new SpannableString(countTime);
                // For "离成团还差2人，" the span runs from indexOf("差") + 1 = 5 to indexOf("人") = 6,
                // colouring "2".
                sstr.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.red_dark)),
                        countTime.indexOf("差") + 1, countTime.indexOf("人"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_countTime1.setText(sstr);

                //下面的显示拼团倒数
                if (countdownTimer != null) {
                    countdownTimer.cancel();
                }
                //剩余时间需扣除从请求开始已经过去的时间
                long time = mEntityData.downTime;
                // Elapsed is 0 if no first-page request time was recorded.
                long elapsed = startTime > 0 ? System.currentTimeMillis() - startTime : 0;
                // downTime is taken as seconds: 3600 with 800 ms elapsed gives 3,599,200 ms.
                if (mEntityData.downTime > 0) {
                    time = mEntityData.downTime * 1000L - elapsed;
                }
                countdownTimer = new CountdownTimer2(time, 1000L, "0", 2);

                countdownTimer.setTickListener(new CountdownTimer2.OnTickListener() {
                    @Override
                    public void hourMinuteSecond(String hour, String minute, String second) {
                        StringBuffer sb = new StringBuffer();
                        int count = 0;
                        try {
                            // A non-numeric hour leaves count at 0, so no day part is shown and
                            // the hour string is used unchanged.
                            count = Integer.parseInt(hour);
                        } catch (Exception e) {
                        }
                        // Hours of 24 or more are split into days: hour "50" gives 2 days and hour
                        // "2", shown as "2天2:mm:ss后结束".
                        int day = count / 24;

                        if (day >= 1) {
                            sb.append(day + "天");
                            hour = "" + count % 24;
                        }

                        sb.append(hour).append(":")
                                .append(minute).append(":")
                                .append(second).append("后结束");
                        tv_countTime2.setText(sb);
                        tv_countTime2.setVisibility(View.VISIBLE);
                    }
                });
                countdownTimer.start();
                tv_community.setText("邀请好友参团");
                tv_descript.setText("分享给好友，成团速度提升100%");
            }

            // Runs for both statuses and is the only place the struck-through old price is set.
            tv_price.setText(PriceFormatter.getCurrencySymbol() + NumberFormats.formatDisplayPrice(mEntityData.prod.oldPrice));
        }

        //拿到推荐数据,第一页才添加推荐标题
        List<EbGroupDetails.GroupList> groupLists = data1.groupList;
        // With no recommendations, paging and pull are switched off, the adapter is notified and
        // the method returns.
        if (groupLists == null || groupLists.isEmpty()) {
            binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.DISABLED);
            binding.autoRefreshLayout.notifyAdapterDataChanged();
            return;
        }
        // The title row is added once, before the first page's recommendations.
        if (pageIndex == 0) {
            ProductIndexEntity productEntity = new ProductIndexEntity();
            productEntity.setModeType(3);
            entityList.add(productEntity);//喜欢
        }

        // Each group adds two rows, its data row and a divider, so 20 groups add 40 entries.
        for (int i = 0; i < data1.groupList.size(); i++) {
            ProductIndexEntity productEntity = new ProductIndexEntity();

            productEntity.setModeType(2);
            productEntity.setDataObject(data1.groupList.get(i));
            entityList.add(productEntity);
            //分割线
            productEntity = new ProductIndexEntity();
            productEntity.setModeType(4);
            entityList.add(productEntity);
        }

        //处理加载更多
        if (data1.groupList.size() >= 20) {
            pageIndex++;
            binding.autoRefreshLayout.resetLoadStatus();
        } else {
            binding.autoRefreshLayout.showNoMoreData();
        }

        binding.autoRefreshLayout.notifyAdapterDataChanged();
    }


    /**
     * Called only during a first-page rebuild, after entityList is cleared, so these rows lead the
     * list.
     */
    public final void setLayData(EbGroupDetails detailEntity) {//抽奖内容不为空
        if (detailEntity.lotteryTime > 0 || (detailEntity.prize != null && detailEntity.prize.size() > 0)) {
            //抽奖次数
            if (detailEntity.lotteryTime > 0) {
                ProductIndexEntity productEntity = new ProductIndexEntity();
                productEntity.setModeType(0);
                // Lottery count row stores the lotteryTime value itself as its data.
                productEntity.setDataObject(detailEntity.lotteryTime);
                entityList.add(productEntity);
            }
            //中奖信息
            if (detailEntity.prize != null && detailEntity.prize.size() > 0) {
                // One row per prize, in reply order.
                for (int i = 0; i < detailEntity.prize.size(); i++) {
                    ProductIndexEntity productEntity = new ProductIndexEntity();
                    productEntity.setModeType(1);
                    productEntity.setDataObject(detailEntity.prize.get(i));
                    entityList.add(productEntity);
                }
            }
        }
    }

    /**
     * 接口回调
     *
     * @param flag
     * @param requestCode
     * @param message
     * @param data
     */
    @Override
    public void dispatchNetResponse(String flag, int requestCode, String message, Object data) {
        // The base handler runs first for every reply, before the request-code switch.
        super.dispatchNetResponse(flag, requestCode, message, data);
        switch (requestCode) {
            case COMMONFORMAT://拿到拼团详情，并且刷新列表
                // Loading state and the list's loading spinner are ended for every flag; the
                // failure branches then switch to the failure view.
                loadSuccess();// 页面切换展示内容
                binding.autoRefreshLayout.finishLoading();
                // Only the "500" flag with an EbGroupDetails payload reaches setData; other
                // payloads are dropped without changing the view.
                if ("500".equals(flag)) {
                    if (data != null && data instanceof EbGroupDetails) {
                        setData((EbGroupDetails) data);
                    }
                } else if ("-1".equals(flag)) {
                    // loadFailure gets pageIndex, so a failed load-more and a failed first load
                    // can be shown differently.
                    loadFailure(pageIndex);// 页面切换展示内容
                    binding.autoRefreshLayout.showLoadFailed();
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    loadFailure(pageIndex);// 页面切换展示内容
                    binding.autoRefreshLayout.showLoadFailed();
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), message);
                }
                break;
            case GETPROWXCODE:
                // Closes the dialog that share() opened before requesting the code.
                cancelProgressDialog();
                if ("500".equals(flag)) {
                    if (data != null) {
                        String wxCodeImg = (String) data;
                        try {
                            JSONObject j = new JSONObject(wxCodeImg);
                            String img = j.optString("img");
                            // The stored code is replaced only by a non-empty "img"; a parse
                            // failure keeps the previous value.
                            if (!TextUtils.isEmpty(img)) {
                                mEntityData.wxCodeImg = img;
                            }
                        } catch (JSONException e) {
                            //ignore.
                        }
                    }
                }
                // The poster opens whatever the flag or parse result, using whichever wxCodeImg is
                // stored at that point.
                openPosterShare();
                break;
        }
    }

    /**
     * 拼团分享
     */
    private void share() {
        //设置分享
        sharePopup = new SharePopup(this, null, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem item, int position) {
                // Only menu items of type 1029 are handled; all others return false.
                if (item.getType() == 1029) {
                    // With a WeChat app id set and no code loaded yet, the code is fetched first
                    // and the GETPROWXCODE reply opens the poster.
                    if (!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId())
                            && !isLoaded) {
                        //先请求小程序码，返回后再打开海报
                        showProgressDialog();
                        EbussinessHelper.getProWxcode(SpellGroupSucceedActivity.this, mEntityData.prod.id,mEntityData.noteid);

                        sharePopup.hidePopup();
                        // true is returned only when the code request was sent; the direct-poster
                        // path falls through to false.
                        return true;
                    } else {
                        openPosterShare();
                        sharePopup.hidePopup();

                    }
                }

                return false;
            }
        }, 2, false);

        // The popup takes getShareObj's object, which is null until a first page has loaded.
        sharePopup.showShareLists(getShareObj());
        sharePopup.togglePopup(getTitleBarView());
    }


    /**
     * 启动原型海报分享
     */
    public final void openPosterShare() {
        // Builds the poster bean from the current mEntityData, so it reflects the latest
        // first-page load plus any stored mini-program code.
        EbProDetailBean detailEntity = new EbProDetailBean();
        detailEntity.buyType = 4;
        List<String> picList = new ArrayList<>();
        picList.add(mEntityData.prod.picture);
        detailEntity.picList = picList;
        detailEntity.name = mEntityData.prod.name;
        String price = mEntityData.prod.price;
        detailEntity.aminprice = price;
        detailEntity.oldPrice = mEntityData.prod.oldPrice;
        // Both share URLs take the same group URL, one for the poster's QR code and one for the
        // web page.
        detailEntity.shareGroupUrl = mEntityData.shareUrl;//-用于拼团贴纸生成二维码使用- 分享连接
        detailEntity.shareUrl = mEntityData.shareUrl;//- web h5
        // price must be numeric, or parseDouble throws NumberFormatException before the poster
        // opens.
        detailEntity.price = Double.parseDouble(price);
        detailEntity.shareImg = mEntityData.prod.picture;
        detailEntity.wxCodeImg = mEntityData.wxCodeImg;
        Logger.logError("================TopNavMenuWindow==================bean.shareImg="+detailEntity.shareImg);

        PosterImageShareActivity.startProduct(mContext, detailEntity);
    }


    private ShareObj getShareObj() {
        // Built once; later calls return the cached object even if mEntityData has since been
        // reloaded.
        if (mEntityData != null && mShareObj == null) {
            mShareObj = new ShareObj();
            String shareImg = mEntityData.shareImg;
            mShareObj.setTitle(mEntityData.shareTitle);
            mShareObj.setContent(mEntityData.shareDesc);
            mShareObj.setImgUrl(shareImg);
            mShareObj.setShareType(1111);
            mShareObj.setShareUrl(mEntityData.shareUrl);//分享连接 - 组队

            // Mini-program fields and the preview image are set only when a WeChat app id is
            // configured.
            if (!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId())) {
                mShareObj.setWxUserName(UploadPaths.getWxAppId());
                mShareObj.setWxPath(UrlBuilder.prodDetailPath(ServerIds.appIdA, mEntityData.prod.id, mEntityData.did,noteId));//跳转界面

                // The preview image is a snapshot of the whole screen with 5dp rounded corners,
                // attached only when the snapshot is not null.
                Bitmap mBitmap = BitmapUtils.viewToBitmap(binding.getRoot(), true);
                if (mBitmap != null) {
                    mBitmap = BitmapUtils.toRoundCorner( //圆角处理
                            mBitmap, NavigationBarUtils.dpToPx(mContext, 5.0F));
                    mShareObj.setImageData(mBitmap);
                }
            }
        }
        return mShareObj;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its tick listener no longer writes to this screen's views.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }
}
