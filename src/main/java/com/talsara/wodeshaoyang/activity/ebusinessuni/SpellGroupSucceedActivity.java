/*
 * Shows the status page of a group-buy order and a paged list of other groups below it. initData
 * reads the order, note id and pay flag from the launch extras, and initWidget builds the list
 * header and asks for the first page. Replies come back through dispatchNetResponse into setData.
 * On page 0, setData rebuilds the header, the member slots and the countdown, and it adds group
 * rows on every page. mPage, mDetails and the countdown timer are shared between the response
 * code, the click handlers and onDestroy, which cancels the timer.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import app.ebusiness.GroupMembersAdapter;
import app.ebusiness.ProductIndexAdapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.talsara.wodeshaoyang.view.HorizontalListView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout.OnRefreshListen;
import com.talsara.wodeshaoyang.view.roundimage.RoundedImageView;

import app.binding.SpellGroupSucceedBinding;
import app.callback.MenuItemCallback;
import app.image2.ImageLoader;
import popup.SharePopup;
import popup.ProductSharePopup;
import app.strings.Messages;
import app.util.IntentNavigator;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.CountdownTimer2;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.ViewStyles;
import app.util2.DateUtils2;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.util.ArrayList;
import java.util.List;

public class SpellGroupSucceedActivity extends BaseTitleBarActivity2 {

    private SpellGroupSucceedBinding binding;
    private UniLoginInfoBean mUniLoginBean;
    private LoginBean mLoginBean;
    /**
     * Rows of the list adapter, told apart by mode type: 0 holds the lottery time, 1 a prize, 3 an
     * empty entry placed before the groups, 2 one group, and 4 an empty entry after each group.
     */
    private List<ProductIndexEntity> mGroupLists;
    /**
     * Members returned by the server, padded with null entries up to the group's required member
     * count so the adapter can draw empty slots.
     */
    private List<EbGroupDetails.GroupMembers> mGroupMembers;

    private RoundedImageView mShopIconIv;
    private TextView mTradeNameTv, mTradePriceTv, mTradeAttrTv, mPriceTv, mBuyNumTv, mCheckOrderTv;
    private RelativeLayout mEbOrderLayout;
    private HorizontalListView mGroupMembersHl;
    private TextView mTimeCountTv;
    private TextView mTimeCount2Tv;
    private TextView mShareTv;
    private TextView mDescriptionTv;
    private ProductIndexAdapter mGroupItemAdapter;
    private GroupMembersAdapter mAdapter;
    /**
     * Order passed in as "payentity"; getData reads its order id on every request.
     */
    private EbOrderStatus payOrderList;
    /**
     * Replaced on each page-0 response that is not yet a full group, and cancelled when the group
     * completes or the page is destroyed.
     */
    private CountdownTimer2 mWaitPayTimer;
    private app.popup.SharePopup mWindow;

    private String noteId;
    /**
     * Set only from a page-0 response; the share button, the share popup and the share object all
     * read it.
     */
    private EbGroupDetails mDetails;
    /**
     * Moment the current page-0 request was sent, used to subtract network time from the server's
     * countdown.
     */
    private long ebDataTime;

    /**
     * Next page to request; 0 means a full reload of header and lists. It only advances when a
     * page returns at least 20 groups.
     */
    private int mPage = 0;
    private BatteryGoodsEntity mGoodsEntity;
    /**
     * Cleared by the first page-0 response that has members, so the post-payment share prompt is
     * considered only once.
     */
    private boolean isPay;


    @Override
    public void setRootView() {
        Logger.logError("=========SpellGroupSucceedActivity========");
         // The binding's autoRefreshLayout is used by initWidget, initHeadView and every response,
         // so this inflation has to happen first.
         binding = SpellGroupSucceedBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initData() {
        super.initData();
        // Keys match those written by launchActivity; "Entity" is only present when a goods entity
        // was given, so mGoodsEntity can be null.
        final Bundle bundle = getIntent().getExtras();
        payOrderList = (EbOrderStatus) bundle.getSerializable("payentity");
        mGoodsEntity = (BatteryGoodsEntity) bundle.getSerializable("Entity");
        noteId = bundle.getString("noteId");
        isPay = bundle.getBoolean("isPay");
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        // getData passes this user's id with every request.
        mUniLoginBean = (UniLoginInfoBean) mUserPreference.getObject("APP_UNI_USER_KEY");
        mGroupLists = new ArrayList<ProductIndexEntity>();
        mGroupMembers=new ArrayList<>();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("拼团详情");
        // Must run before the background styling below, because mShareTv is only assigned while
        // the header is built.
        initHeadView();
        ViewStyles.applyBackgroundRadius(mShareTv, NavigationBarUtils.dpToPx(mContext, 10.0F));
        mGroupItemAdapter = new ProductIndexAdapter(mContext, mGroupLists);
        // Group rows carry a GroupList in their tag; a tap opens that product's details with its
        // id and note id and closes this page.
        mGroupItemAdapter.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v != null && v.getTag() instanceof EbGroupDetails.GroupList) {
                    EbGroupDetails.GroupList entity = (EbGroupDetails.GroupList) v.getTag();
                    EBussinessProdDetailsActivity.launcher(mContext, entity.id,entity.notesId);
                    finish();
                }
            }
        });
        binding.autoRefreshLayout.setAdapter(mGroupItemAdapter);
        binding.autoRefreshLayout.setItemSpacing(0);
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        // Loading more requests whatever page mPage has reached. A refresh resets it to 0 so
        // setData clears the lists and rebuilds the header.
        binding.autoRefreshLayout.setOnRefreshListen(new OnRefreshListen() {
            @Override
            public void onLoadMore() {
                getData();
            }

            @Override
            public void onRefresh() {
                mPage = 0;
                getData();
            }
        });
        // Shows the loading state and requests page 0; the result arrives in dispatchNetResponse.
        loading();
        getData();
    }

    private void getData() {
        // Only a page-0 request restarts the clock, since only page 0 starts a new countdown.
        if(mPage==0){
            ebDataTime = System.currentTimeMillis();
        }
        EbussinessHelper.getGroupMemberUni(this,noteId,payOrderList.getOrderId(),mUniLoginBean.getId(),mPage);

    }

    private void initHeadView() {
        // The header is attached as the list's header view, so it scrolls with the group rows.
        View mHeadView = LayoutInflater.from(mContext).inflate(R.layout.spell_group_succeed_head, null);
        binding.autoRefreshLayout.setHeaderView(mHeadView);
        mShopIconIv = (RoundedImageView) mHeadView.findViewById(R.id.shop_icon_iv);
        mTradeNameTv = (TextView) mHeadView.findViewById(R.id.trade_name_tv);
        mTradePriceTv = (TextView) mHeadView.findViewById(R.id.trade_price_tv);
        mPriceTv = (TextView) mHeadView.findViewById(R.id.price_tv);
        mBuyNumTv = (TextView) mHeadView.findViewById(R.id.buy_num_tv);
        mTradeAttrTv = (TextView) mHeadView.findViewById(R.id.trade_attr_tv);
        mBuyNumTv.setVisibility(View.GONE);
        mPriceTv.setVisibility(View.VISIBLE);
        // The original price is drawn struck through beside the group price.
        mPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        mPriceTv.getPaint().setAntiAlias(true);
        mEbOrderLayout = (RelativeLayout) mHeadView.findViewById(R.id.eb_order_layout);
        mCheckOrderTv = (TextView) mHeadView.findViewById(R.id.check_order_tv);
        // Both header buttons route their clicks to widgetClick.
        mCheckOrderTv.setOnClickListener(this);
        mTimeCountTv = (TextView) mHeadView.findViewById(R.id.time_count_tv);
        mTimeCount2Tv = (TextView) mHeadView.findViewById(R.id.time_count2_tv);
        mShareTv = (TextView) mHeadView.findViewById(R.id.group_share_tv);
        mShareTv.setOnClickListener(this);
        mGroupMembersHl = (HorizontalListView) mHeadView.findViewById(R.id.group_members_hl);
        mDescriptionTv = (TextView) mHeadView.findViewById(R.id.description_tv);

        // The member strip is the screen width minus 80dp, and each cell is a quarter of the strip
        // minus 39dp, also used as the strip's height. For example, a 1080px screen at density 3
        // gives 1080−240=840 and (840−117)/4=180.75, so 180px.
        int marginMove = NavigationBarUtils.dpToPx(mContext, 80.0F);
        int itemWidth = NavigationBarUtils.getScreenWidth(mContext) - marginMove;
        mGroupMembersHl.getLayoutParams().width = itemWidth;
        int itemW = NavigationBarUtils.dpToPx(mContext, 39.0F);
        int width = (int) ((itemWidth - itemW) * 1.0 / 4);

        mGroupMembersHl.getLayoutParams().height = width;
        mAdapter = new GroupMembersAdapter(mContext, mGroupMembers, width);
        mGroupMembersHl.setAdapter(mAdapter);

    }


    /**
     * Same launch without a goods entity, so the "Entity" extra is left out.
     */
    public static void launchActivity(Context mContext, EbOrderStatus payOrderList, String noteId,boolean isPay) {
        launchActivity(mContext, payOrderList, noteId, null,isPay);
    }

    /**
     * Packs the extras under the keys initData reads back.
     */
    public static void launchActivity(Context mContext, EbOrderStatus payOrderList, String noteId, BatteryGoodsEntity mGoodsEntity,boolean ispay) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("payentity", payOrderList);
        bundle.putString("noteId", noteId);
        bundle.putBoolean("isPay", ispay);
        if (mGoodsEntity != null) {
            bundle.putSerializable("Entity", mGoodsEntity);
        }
        IntentNavigator.startActivityWithExtras(mContext, SpellGroupSucceedActivity.class, bundle);
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        int id = v.getId();
        // Opens the order details when an order is known; the page closes either way.
        if (id == R.id.check_order_tv) {
            if (payOrderList != null) {
                EbussinessOrderDetailsActivity.launchActivity(mContext, payOrderList.getOrderId(), payOrderList.getOrderSource(), mGoodsEntity);
            }
            finish();
        } else if (id == R.id.group_share_tv) {
            // A finished group (status 1) shows "再来一单", so the button opens the product to buy
            // again; otherwise it opens sharing.
            if(mDetails.status==1){
                EBussinessProdDetailsActivity.launcher(mContext,mDetails.prod.id);
                finish();
            }else{
                    share();
            }
        }
    }

    @Override
    public void dispatchNetResponse(String responseCode, int requestCode, String message, Object responseObject) {
        super.dispatchNetResponse(responseCode, requestCode, message, responseObject);
        // Only the group-details request is handled here. Loading indicators are cleared before
        // the branch, so success and failure both end the spinner.
        if (requestCode == 1151031) {
            loadSuccess();
            binding.autoRefreshLayout.finishLoading();
            // "500" is the branch this code treats as success; "-1" shows the network-error toast,
            // and any other code shows the server's message.
            if ("500".equals(responseCode)) {
                if (responseObject != null && responseObject instanceof EbGroupDetails) {
                    setData((EbGroupDetails) responseObject);
                }
            } else if ("-1".equals(responseCode)) {
                loadFailure(mPage);
                binding.autoRefreshLayout.showLoadFailed();
                AppToast.showShort(mActivity, Messages.networkError());
            } else {
                loadFailure(mPage);
                binding.autoRefreshLayout.showLoadFailed();
                AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), message);
            }
        }
    }


    private void setData(EbGroupDetails responseObject) {
        // Page 0 resets both lists and all header state; later pages only append group rows.
        if(mPage==0){
            mGroupLists.clear();
            mGroupMembers.clear();
            mDetails = responseObject;
            // Lottery and prize rows are added first so they sit above the groups.
            setLayData(mDetails);
            // After payment, when the group is complete and a member has freeFlag 2 and meFlag 1,
            // a product share popup opens once for the first such member and the loop stops.
            if(mDetails.status==1){
                if(isPay){
                    if(mDetails.groupMembers!=null&&!mDetails.groupMembers.isEmpty()){
                        isPay=false;
                        for(int i=0;i<mDetails.groupMembers.size();i++){
                            EbGroupDetails.GroupMembers mMembers = mDetails.groupMembers.get(i);
                            if(mMembers.freeFlag==2&&mMembers.meFlag==1){
                                EbProDetailBean bean=new EbProDetailBean();
                                bean.buyType=4;
                                List<String> list=new ArrayList<>();
                                list.add(mDetails.prod.picture);
                                bean.picList=list;
                                bean.name=mDetails.prod.name;
                                bean.aminprice=mDetails.prod.price;
                                // prod.price must be a numeric string; a non-numeric value makes
                                // parseDouble throw.
                                bean.price=Double.parseDouble(mDetails.prod.price);
                                bean.oldPrice=mDetails.prod.oldPrice;
                                bean.saleCount=mDetails.prod.saleCount;
                                bean.consumeEnd=mDetails.prod.consumeEnd;
                                bean.pType=mDetails.prod.ptype;
                                bean.ptagList=mDetails.prod.tag;
                                bean.shareDesc=mDetails.shareDesc;
                                bean.shareImg=mDetails.shareImg;
                                bean.shareTitle=mDetails.shareTitle;
                                bean.shareUrl=mDetails.shareUrl;
                                bean.shareGroupUrl=mDetails.shareUrl;
                                bean.shareImg=mDetails.prod.picture;
                                Logger.logError("===============SpellGroupSucceedActivity============setData================bean.shareImg="+bean.shareImg);
                                new ProductSharePopup(mContext, bean).showAt(getTitleBarView());
                                break;
                            }
                        }
                    }
                }
            }
            if (mDetails.groupMembers != null) {
                mGroupMembers.addAll(mDetails.groupMembers);
            }
            // Pads with nulls up to the required count: members 5 with 2 returned adds 3 empty
            // slots. A negative difference adds nothing.
            int num = mDetails.members - mGroupMembers.size();
            for (int i = 0; i < num; i++) {
                mGroupMembers.add(null);
            }

            mTradePriceTv.setText(PriceFormatter.getCurrencySymbol() + NumberFormats.formatDisplayPrice(mDetails.prod.price + ""));
            ImageLoader.getInstance().loadImageAdaptive(mShopIconIv, mDetails.prod.picture);
            mTradeNameTv.setText(mDetails.prod.name);
            // A non-zero ptype shows an expiry date from consumeEnd in seconds. Type 0 shows spec
            // pairs such as "name:value name:value", and leaves the text unchanged when attr is
            // null.
            if (mDetails.prod.ptype != 0) {
                mTradeAttrTv.setText("有效期: " + DateUtils2.formatDateTime(mDetails.prod.consumeEnd * 1000L));
            } else {
                EbElviZoEntity mEbElviZoEntity = mDetails.prod.attr;
                if (mEbElviZoEntity != null) {
                    StringBuilder attrString = new StringBuilder();
                    if (!TextTimeUtils.isEmptyOrNull(mEbElviZoEntity.getpOneName())) {
                        attrString .append( mEbElviZoEntity.getpOneName()) ;
                        attrString .append(":");
                        attrString .append(mEbElviZoEntity.getOneName());
                    }
                    if (!TextTimeUtils.isEmptyOrNull(mEbElviZoEntity.getpTwoname())) {
                        attrString .append( " ");
                        attrString .append(mEbElviZoEntity.getpTwoname());
                        attrString .append(":");
                        attrString .append(mEbElviZoEntity.getTwoName());
                    }
                    mTradeAttrTv.setText(attrString.toString());
                }
            }
            mAdapter.notifyDataSetChanged();
            // A complete group turns the member count red, e.g. "5" in "5人已成团", and stops any
            // running countdown.
            if (mDetails.status == 1) {
                String num2 = mDetails.members + "人已成团";

                SpannableString spannableString = new SpannableString(num2);
                spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.red_dark)), 0, num2.indexOf("人"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTimeCountTv.setText(spannableString);
                mShareTv.setText("拼团成功，再来一单");
                mDescriptionTv.setText("商家拼命发货中");
                if (mWaitPayTimer != null) {
                    mWaitPayTimer.cancel();
                }
                mTimeCount2Tv.setVisibility(View.GONE);
            } else {
                // Counts only real members, not the padded list. With members 5 and 2 returned the
                // text is "离成团还差3人，", and the span from after 差 up to 人 colours "3".
                int members = 0;
                List<EbGroupDetails.GroupMembers> mList = mDetails.groupMembers;
                if (mList != null && !mList.isEmpty()) {
                    members = mDetails.groupMembers.size();
                }
                String num1 = "离成团还差" + (mDetails.members - members) + "人，";

                SpannableString spannableString = new SpannableString(num1);
                spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.red_dark)), num1.indexOf("差") + 1, num1.indexOf("人"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTimeCountTv.setText(spannableString);
                if (mWaitPayTimer != null) {
                    mWaitPayTimer.cancel();
                }
                // downTime is in seconds. Time spent since the page-0 request is subtracted, so
                // 3600 with 500ms elapsed gives 3599500ms. If downTime is not positive, the raw
                // value is passed unchanged.
                long endTime = mDetails.downTime;
                long nowTime = 0;
                if (ebDataTime > 0) {
                    nowTime = System.currentTimeMillis() - ebDataTime;
                }
                if (mDetails.downTime > 0) {
                    endTime = mDetails.downTime * 1000L - nowTime;
                }
                mWaitPayTimer = new CountdownTimer2(endTime, 1000, "0", 2);
                mWaitPayTimer.setTickListener(new CountdownTimer2.OnTickListener() {
                    @Override
                    public void hourMinuteSecond(String hour, String minute, String second) {
                        StringBuffer sbBuffer = new StringBuffer();
                        // An unparsable hour counts as 0. Hours of 24 or more become a day prefix
                        // plus the remainder, so "50" shows "2天2:mm:ss后结束".
                        int hours=0;
                        try {
                            hours=Integer.parseInt(hour);
                        }catch (Exception e){

                        }
                        int days = hours/ 24;
                        if (days >= 1 ) {
                            sbBuffer.append(days + "天");
                            hour="" + hours%24;
                        }
                        sbBuffer.append(hour).append(":").append(minute).append(":").append(second).append("后结束");
                        mTimeCount2Tv.setText(sbBuffer);
                        mTimeCount2Tv.setVisibility(View.VISIBLE);
                    }
                });
                mWaitPayTimer.start();
                mShareTv.setText("邀请好友参团");
                mDescriptionTv.setText("分享给好友，成团速度提升100%");
            }
            mPriceTv.setText(PriceFormatter.getCurrencySymbol() + NumberFormats.formatDisplayPrice(mDetails.prod.oldPrice));
        }
        // On page 0 an empty mode-3 entry goes first, and each group is followed by an empty
        // mode-4 entry.
        if (responseObject.groupList != null && !responseObject.groupList.isEmpty()) {
            if(mPage==0){
                ProductIndexEntity ebProdEntity = new ProductIndexEntity();
                ebProdEntity.setModeType(3);
                mGroupLists.add(ebProdEntity);
            }
            for (int i = 0; i < responseObject.groupList.size(); i++) {
                ProductIndexEntity ebProdEntity = new ProductIndexEntity();
                ebProdEntity.setModeType(2);
                ebProdEntity.setDataObject(responseObject.groupList.get(i));
                mGroupLists.add(ebProdEntity);
                ProductIndexEntity spaceEntity = new ProductIndexEntity();
                spaceEntity.setModeType(4);
                mGroupLists.add(spaceEntity);
            }
            // A page of 20 or more is taken as full, so the page advances and loading more stays
            // on; fewer shows no more data.
            if(responseObject.groupList.size()>=20){
                mPage++;
                binding.autoRefreshLayout.resetLoadStatus();
            }else{
                binding.autoRefreshLayout.showNoMoreData();
            }
            binding.autoRefreshLayout.notifyAdapterDataChanged();

        } else {
            // An empty group list turns off both refresh and load-more for this list.
            binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.DISABLED);
            binding.autoRefreshLayout.notifyAdapterDataChanged();
        }
    }

    private void setLayData(EbGroupDetails mDetails) {
        // Adds a mode-0 row for a positive lottery time, then one mode-1 row per prize. It relies
        // on setData having cleared the list first.
        if(mDetails.lotteryTime>0||(mDetails.prize!=null&&mDetails.prize.size()>0)){
            if (mDetails.lotteryTime > 0) {
                ProductIndexEntity ebProdEntity = new ProductIndexEntity();
                ebProdEntity.setModeType(0);
                ebProdEntity.setDataObject(mDetails.lotteryTime);
                mGroupLists.add(ebProdEntity);
            }
            if(mDetails.prize!=null&&mDetails.prize.size()>0){

                for (int i = 0; i < mDetails.prize.size(); i++) {
                    ProductIndexEntity ebProdEntity = new ProductIndexEntity();
                    ebProdEntity.setModeType(1);
                    ebProdEntity.setDataObject(mDetails.prize.get(i));
                    mGroupLists.add(ebProdEntity);

                }

            }
        }
    }

    private void share() {
        // Only option type 1029 is handled here: it builds a product bean from mDetails and opens
        // the poster share page. The callback always returns false.
        mWindow = new app.popup.SharePopup(this, null, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem item, int categoryIndex) {
                if (item.getType() == 1029) {
                    EbProDetailBean mDetailBean = new EbProDetailBean();
                    mDetailBean.buyType = 4;
                    List<String> list = new ArrayList<>();
                    list.add(mDetails.prod.picture);
                    mDetailBean.picList = list;
                    mDetailBean.name = mDetails.prod.name;
                    mDetailBean.aminprice = mDetails.prod.price;
                    mDetailBean.oldPrice = mDetails.prod.oldPrice;
                    mDetailBean.shareGroupUrl=mDetails.shareUrl;
                    mDetailBean.shareUrl=mDetails.shareUrl;
                    mDetailBean.price=Double.parseDouble(mDetails.prod.price);
                    mDetailBean.shareImg=mDetails.prod.picture;

                    Logger.logError("================TopNavMenuWindow==================bean.shareImg="+mDetailBean.shareImg);
                    PosterImageShareActivity.startProduct(mContext, mDetailBean);
                    mWindow.hidePopup();
                }
                return false;
            }
        }, 2, false);
        // Loads the share targets from getShareObj, then toggles the popup under the title bar.
        mWindow.showShareLists(getShareObj());
        mWindow.togglePopup(getTitleBarView());
    }

    private ShareObj getShareObj() {
        // Stays null until page 0 has loaded mDetails; otherwise it carries the group's share
        // title, text, image and url.
        ShareObj mShareObj=null;
        if(mDetails!=null){
            mShareObj=new ShareObj();
            String mCouponPic = mDetails.shareImg;
            mShareObj.setTitle(mDetails.shareTitle);
            mShareObj.setContent(mDetails.shareDesc);
            mShareObj.setImgUrl(mCouponPic);
            mShareObj.setShareType(1111);
            mShareObj.setShareUrl(mDetails.shareUrl);
        }
        return mShareObj;
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // Retries with the current mPage, so a failed later page is requested again rather than
        // page 0.
        loading();
        getData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its ticks stop updating the destroyed views.
        if (mWaitPayTimer != null) {
            mWaitPayTimer.cancel();
        }
    }

}
