/*
 * Builds the rows of a search-results list of shops, using two row layouts chosen by each entity's
 * type_id. A type_id of 1 gets a StoreHolder row with rating, average price, discount and
 * promotion tags. Every other type_id gets a MerchantHolder row with sales, popularity, preview
 * images, labels and coupons. Both row kinds build the shop name as a SpannableString: placeholder
 * tags such as "[spike]" are written into the text and covered by shared CenteredImageSpan icons,
 * and occurrences of the search keyword are coloured red. The scratch builders mContentStr and
 * mSpannableStr and the icon spans are fields reused by every bind, so binding must stay on one
 * thread. Both click listeners must be set before the list creates its holders.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.find.DeductEntity;
import com.talsara.wodeshaoyang.data.find.GiveEntity;
import com.talsara.wodeshaoyang.data.find.ReturnEntity;
import com.talsara.wodeshaoyang.data.home.AppRecommendedShopEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwaySpecialEntity;
import com.talsara.wodeshaoyang.view.ExpandFlowLayout;
import com.talsara.wodeshaoyang.view.FlowLayout;
import com.talsara.wodeshaoyang.view.SingleLineFlowLayout;

import app.span.CenteredImageSpan;
import app.image2.ImageLoader;
import app.config.AppConfig;
import app.analytics.TakeawayCartHelper;
import app.checkout.CouponHelper;
import app.util.AppHelper;
import app.util.DrawableFactory;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.RecentTimestampChecker;
import app.util.TakeAwayTextMeasure;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.util.List;

/**
 * 搜索商家Adapter
 */
public class SearchShopStoreAdapter extends RecyclerView.Adapter{

	private Context mContext;
	/**
	 * Held by reference, not copied. getItemCount treats null as empty, but getItemViewType and
	 * onBindViewHolder index it directly.
	 */
	private List<AppRecommendedShopEntity> businessList;
	/**
	 * Origin for every row's distance text; fixed at construction and never updated here.
	 */
	private double myLongitude;	//我的经度
	private double myLatitude;	//我的纬度
	/**
	 * Null until setKeyword is called; highlighting is skipped while it is empty or null, and a
	 * new value only shows on the next bind.
	 */
	private String keyword;

	private ImageLoader mImageLoader;
	/**
	 * Read only inside the holder constructors, so a listener set after a holder exists never
	 * reaches that holder.
	 */
	private View.OnClickListener mExpandClickListener;
	private View.OnClickListener mItemClickListener;
	
	/**
	 * Placeholder texts written into a name string so that an image span can cover exactly their
	 * characters; the span's drawable is drawn in place of the placeholder text.
	 */
	private final String GROUP_BUY_TAG = "[groupbuy]";
	private final String RECOMMEND_TAG = "[recommed]";
	private final String FAST_BUY_TAG = "[fastbuy]";
	private final String TAKWAWAY_TAG = "[takeaway]";
	
	/**
	 * Placeholders used only by setShowMerchantContent, one per bit of activity_flag.
	 */
	private final String GROUP_BUY_TAG_MERCHANT = "[mgroupbuy]";
	private final String SPIKE_TAG = "[spike]";
	private final String BUSSINESS_ALL_TAG = "[bussinessall]";
	private final String BUSSINESS_SPELLGROUP_TAG = "[spellgroupbuy]";

	/**
	 * Each span is created once in setAppendImgFlag and the same instance is set on the name text
	 * of every row that needs that icon.
	 */
	private CenteredImageSpan mMerchantGroupBuySpan = null;				//商家团购
	private CenteredImageSpan mMerchantSpellGroupBuySpan = null;		//商家拼团
	private CenteredImageSpan mSpikedSpan = null;						//秒杀商品
	private CenteredImageSpan mBussinessSpan = null;					//商城

	private CenteredImageSpan mGroupBuySpan = null;						//团购flag
	private CenteredImageSpan mRecommendSpan = null;					//商家推荐flag
	private CenteredImageSpan mFastBuySpan = null;						//立即买单flag
	private CenteredImageSpan mTakeawaySpan = null;						//外卖flag
	private CenteredImageSpan mNewStoreSpan = null;						//新店开业flag
	/**
	 * Rebuilt on every name bind, so it only holds the text of the row bound last.
	 */
	private SpannableString mSpannableStr = null;
	/**
	 * Emptied with setLength(0) at the start of each name bind and then refilled; setShowContent
	 * and setShowMerchantContent share it.
	 */
	private StringBuilder mContentStr = null;
	/**
	 * When false, takeaway rows always hide takeawayScoreTv instead of asking TakeawayCartHelper
	 * to fill it.
	 */
	private boolean showLocationTip = true; // 是否显示位置提示
	
	/**
	 * Sum of the intrinsic widths of the flag icons shown after the current store name; reset to 0
	 * for each row in setShowContent.
	 */
	private int shopNameFlagWidth;		//显示商家名称Flag宽带
	/**
	 * Reassigned by each promotion block in publicFlagInfo; it only carries the icon for the
	 * TextView being built at that moment.
	 */
	private Drawable storeDrawable;
	/**
	 * Both sizes are computed once in the constructor and applied to shopLevelIv on each bind that
	 * has a level picture.
	 */
	private int levelImgWidth;		// 商家层级图片宽度
	private int levelImgHeight;		// 商家层级图片高度

	/**
	 * Spans and level-image sizes are fixed here, so a later change of screen density is not
	 * picked up by this instance.
	 */
	public SearchShopStoreAdapter(Context context, List<AppRecommendedShopEntity> shopList,
								  double myLongitude, double myLatitude) {
		this.mContext = context;
		businessList = shopList;
		this.myLongitude = myLongitude;
		this.myLatitude = myLatitude;
		mImageLoader = ImageLoader.getInstance();
		// Must run before any bind, because setShowContent and setShowMerchantContent dereference
		// the spans it creates.
		setAppendImgFlag(mContext);

		// 计算层级图片宽度、高度
		levelImgWidth = NavigationBarUtils.dpToPx(mContext, 45);
		// Keeps a 96:32 aspect ratio. For example, 45dp at density 3 is 135px wide, and 135 * 32 /
		// 96 gives a height of 45px.
		levelImgHeight = (int) (levelImgWidth * 32 / 96.0f);
	}

	/**
	 * Row for type_id 1. It shows logo, level picture, name with flag icons, address, distance,
	 * close state, price info, rating and a promotion area; that area is either a vertical list
	 * (storeFavorableType) or a collapsible tag flow (flagFlowlayout).
	 */
	public class StoreHolder extends RecyclerView.ViewHolder {
		ImageView shopIv;
		TextView shopNameTv;
		TextView shopNameFlagImgTv; //商家名称后面的标签（商家推荐，立即买单，外卖）
		TextView discountTv; //折扣
		TextView avgPriceTv; //人均
		RatingBar merchantRatingBar; //商家评分
		TextView addressTv; //商家地址
		TextView distanceTv; //商家距离
		RelativeLayout storeSpecLayout;
		ImageView storeSpecArrowIv; //打开，关闭特殊活动按钮
		LinearLayout storeFavorableType; //优惠信息 外卖/商家
		TextView closedwonTv; //商家关闭状态 也适用于外卖
		LinearLayout parentLayout; //点击Item Layout
		TextView takeawayScoreTv; //优惠外卖消费金额
		View dashLineView;
		TextView commentShopTv; //店铺评语
		ExpandFlowLayout flagFlowlayout;
		ImageView shopLevelIv; // 商家层级图片

		public StoreHolder(View itemView) {
			super(itemView);

			shopIv = itemView.findViewById(R.id.shop_iv);
			shopLevelIv = itemView.findViewById(R.id.shop_level_iv);
			shopNameTv =  itemView.findViewById(R.id.shop_name_tv);
			shopNameFlagImgTv = itemView.findViewById(R.id.shop_name_flag_img_tv);
			discountTv =  itemView.findViewById(R.id.discount_tv);
			avgPriceTv =  itemView.findViewById(R.id.avg_price_tv);
			merchantRatingBar =  itemView.findViewById(R.id.merchant_rating);
			addressTv =  itemView.findViewById(R.id.address_tv);
			distanceTv =  itemView.findViewById(R.id.distance_tv);
			storeSpecLayout =  itemView.findViewById(R.id.store_spec_layout);
			storeSpecArrowIv =  itemView.findViewById(R.id.store_spec_arrow_iv);
			storeFavorableType =  itemView.findViewById(R.id.store_favorable_type);
			closedwonTv =  itemView.findViewById(R.id.closedwon_tv);
			parentLayout =  itemView.findViewById(R.id.parent_layout);
			takeawayScoreTv =  itemView.findViewById(R.id.takeaway_score_tv);
			dashLineView =  itemView.findViewById(R.id.dash_line_view);
			commentShopTv =  itemView.findViewById(R.id.comment_shop_tv);
			flagFlowlayout = itemView.findViewById(R.id.flag_flowlayout);

			// Listeners are attached only if already set; a null listener leaves the view without
			// a click handler.
			if (mExpandClickListener != null) {
				storeSpecLayout.setOnClickListener(mExpandClickListener);
			}
			if (mItemClickListener != null) {
				parentLayout.setOnClickListener(mItemClickListener);
			}
		}
	}

	/**
	 * Row for every type_id other than 1: logo, flagged name, distance, address, close state,
	 * sales, popularity, up to three preview images, a label flow and a coupon strip.
	 */
	public class MerchantHolder extends RecyclerView.ViewHolder {
		private ImageView shopIv;				// 商家Logo
		private TextView shopNameTv;			// 商家名称
		private TextView distanceTv;			// 距离
		private TextView shop_addressTv;        // 地址
		private TextView closedwonTv;			// 是否显示“已停/暂停” 状态
		private TextView sale_count_tv; // 销量
		private TextView collect_count_tv; // 人气
		private LinearLayout parentLayout;		// 整行
		private View shopShowIvLy;              // 商家预览图片容器
		private ImageView shopShowIv1;          // 商家预览图片，显示第一张
		private ImageView shopShowIv2;          // 商家预览图片，显示第二张
		private View shopShowSpace2;      // 商家预览图片，第二张前的间隔
		private ImageView shopShowIv3;          // 商家预览图片，显示第三张
		private View shopShowSpace3;      // 商家预览图片，第三张前的间隔

		private FlowLayout lv_flagLayout;		// 标签列表控件

		SingleLineFlowLayout flowlayout_coupon; // 商家优惠券

		public MerchantHolder(View view) {
			super(view);
			flowlayout_coupon = view.findViewById(R.id.flowlayout_coupon);
			shopIv = view.findViewById(R.id.shop_iv);
			shopNameTv = view.findViewById(R.id.shop_name_tv);
			distanceTv = view.findViewById(R.id.distance_tv);
			shop_addressTv = view.findViewById(R.id.shop_address);
			closedwonTv = view.findViewById(R.id.iv_closedwon);
			sale_count_tv = view.findViewById(R.id.sale_count_tv);
			collect_count_tv = view.findViewById(R.id.collect_count_tv);
			parentLayout = view.findViewById(R.id.parent_layout);
			// Unlike StoreHolder, this assigns the listener even when it is null.
			parentLayout.setOnClickListener(mItemClickListener);
			shopShowIvLy =  view.findViewById(R.id.img_ly);
			shopShowIv1 =  view.findViewById(R.id.img1);
			shopShowIv2 =  view.findViewById(R.id.img2);
			shopShowSpace2 =  view.findViewById(R.id.img2_space);
			shopShowIv3 =  view.findViewById(R.id.img3);
			shopShowSpace3 =  view.findViewById(R.id.img3_space);
			lv_flagLayout =  view.findViewById(R.id.flag_layout);
			// Fixes the label strip at 15dp; showShopFlag reuses this height for every label it
			// creates.
			lv_flagLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 15);
		}
	}

	/**
	 * Shows coupons only when the entity has a non-empty coupon_label list; the tags themselves
	 * are drawn by CouponHelper.showCouponTags.
	 */
	private void initCoupon(MerchantHolder holder, AppRecommendedShopEntity entity) {
		// A null or empty coupon list hides the coupon layout.
		if (entity != null && entity.getCoupon_label() != null && entity.getCoupon_label().size() > 0) {
			// This branch does not set the visibility itself, so after a GONE from an earlier bind
			// it relies on CouponHelper for visibility.
			CouponHelper.showCouponTags(mContext, holder.flowlayout_coupon, entity.getCoupon_label());
		} else {
			holder.flowlayout_coupon.setVisibility(View.GONE);
		}
	}

	/**
	 * Only affects holders created after this call, because StoreHolder reads the field in its
	 * constructor.
	 */
	public void setOnExpandClickListener(View.OnClickListener mExpandClickListener) {
		this.mExpandClickListener = mExpandClickListener;
	}

	/**
	 * Shared by both row kinds; the row is identified through the position stored as the
	 * parentLayout tag in onBindViewHolder.
	 */
	public void setOnItemClickListener(View.OnClickListener mItemClickListener) {
		this.mItemClickListener = mItemClickListener;
	}

	/**
	 * 设置商家优惠信息：满减、满赠、满返、满送
	 *
	 * @param holder
	 * @param position
	 * @param appRecommendedShopEntity
	 */
	private void publicFlagInfo(StoreHolder holder, int position, AppRecommendedShopEntity appRecommendedShopEntity) {

		// For non-takeaway stores the tag flow and expand arrow are hidden, and promotions are
		// listed one per line in storeFavorableType.
		holder.flagFlowlayout.setVisibility(View.GONE);
		holder.storeSpecArrowIv.setVisibility(View.GONE);
		holder.storeFavorableType.setVisibility(View.VISIBLE);
		// The holder may be recycled from another row, so old promotion views are removed before
		// new ones are added.
		holder.storeFavorableType.removeAllViews();

		//减
		List<DeductEntity> deductInfoList = appRecommendedShopEntity.deduct;
		if(deductInfoList != null && deductInfoList.size() > 0) {
			holder.dashLineView.setVisibility(View.VISIBLE);
			TextView textView = new TextView(mContext);
			StringBuilder nameStr = new StringBuilder();
			// Every reduction tier is joined into one line. For example, tiers (cost 50, money 10)
			// and (cost 100, money 20) give "满50减10,\t满100减20" after formatDisplayPrice, with no
			// separator after the last tier.
			for(int i = 0; i < appRecommendedShopEntity.deduct.size(); i++) {
				nameStr.append("满");
				nameStr.append(NumberFormats.formatDisplayPrice(""+appRecommendedShopEntity.deduct.get(i).getCost()));
				nameStr.append("减");
				nameStr.append(NumberFormats.formatDisplayPrice(""+appRecommendedShopEntity.deduct.get(i).getMoney()));
				if(i < appRecommendedShopEntity.deduct.size()-1) {
					nameStr.append(",\t");
				}
			}
			// Bounds are set from the drawable's minimum size because setCompoundDrawables draws
			// nothing for a drawable without bounds.
			storeDrawable = mContext.getDrawable(R.mipmap.takeaway_reduce_flag_ic);
			storeDrawable.setBounds(0,0,storeDrawable.getMinimumWidth(), storeDrawable.getMinimumHeight());
			textView.setCompoundDrawables(storeDrawable,null,null, null);
			textView.setCompoundDrawablePadding(NavigationBarUtils.dpToPx(mContext, 5));
			// Converts 11dp to px and back, then passes the result to setTextSize, which reads it
			// in its default unit.
			textView.setTextSize(NavigationBarUtils.pxToDp(mContext, NavigationBarUtils.dpToPx(mContext, 11)));
			textView.setTextColor(mContext.getResources().getColor(R.color.gray_8e));
			textView.setText(nameStr.toString());
			holder.storeFavorableType.addView(textView);
		}

		//赠
		List<GiveEntity> giftsInfoList = appRecommendedShopEntity.give;
		if(giftsInfoList != null && giftsInfoList.size() > 0) {
			holder.dashLineView.setVisibility(View.VISIBLE);
			TextView textView = new TextView(mContext);
			// Only the first gift rule is shown, even when the list has more.
			GiveEntity giveEntity = appRecommendedShopEntity.give.get(0);
			String cost = NumberFormats.formatDisplayPrice(""+giveEntity.getCost());
			String giveName = giveEntity.getName();
			int count = giveEntity.getCount();
			storeDrawable = mContext.getDrawable(R.mipmap.takeaway_give_flag_ic);
			storeDrawable.setBounds(0,0,storeDrawable.getMinimumWidth(), storeDrawable.getMinimumHeight());
			textView.setCompoundDrawables(storeDrawable,null,null, null);
			textView.setCompoundDrawablePadding(NavigationBarUtils.dpToPx(mContext, 5));
			textView.setTextSize(NavigationBarUtils.pxToDp(mContext, NavigationBarUtils.dpToPx(mContext, 11)));
			textView.setTextColor(mContext.getResources().getColor(R.color.gray_8e));
			// Built from cost, gift name and count, for example cost 30, name "饮料", count 2 gives
			// "满30赠送饮料2份".
			textView.setText("满" + cost + "赠送" + giveName + count + "份");
			holder.storeFavorableType.addView(textView);
		}

		//返
		List<ReturnEntity> returnInfoList = appRecommendedShopEntity.retrunArr;
		if(returnInfoList != null && returnInfoList.size() > 0) {
			holder.dashLineView.setVisibility(View.VISIBLE);
			TextView textView = new TextView(mContext);
			// Only the first return rule is shown; cost, amount and cap each get the currency unit
			// from PriceFormatter.
			ReturnEntity returnEntity = appRecommendedShopEntity.retrunArr.get(0);
			String cost = NumberFormats.formatDisplayPrice(""+returnEntity.getCost());
			String costUnit = PriceFormatter.getCurrencyUnit();
			String money = NumberFormats.formatDisplayPrice(""+returnEntity.getMoney());
			String moneyUnit = PriceFormatter.getCurrencyUnit();
			String maxMoney = NumberFormats.formatDisplayPrice(""+returnEntity.getMax_money());
			String maxMoneyUnit = PriceFormatter.getCurrencyUnit();
			storeDrawable = mContext.getDrawable(R.mipmap.takeaway_back_flag_ic);
			storeDrawable.setBounds(0,0,storeDrawable.getMinimumWidth(), storeDrawable.getMinimumHeight());
			textView.setCompoundDrawables(storeDrawable,null,null, null);
			textView.setCompoundDrawablePadding(NavigationBarUtils.dpToPx(mContext, 5));
			textView.setTextSize(NavigationBarUtils.pxToDp(mContext, NavigationBarUtils.dpToPx(mContext, 11)));
			textView.setTextColor(mContext.getResources().getColor(R.color.gray_8e));
			// For example, cost 100, money 10 and max_money 50 give "每满100<unit>返10<unit>优惠券,
			// 50<unit>封顶".
			textView.setText("每满" + cost + costUnit
					+ "返"
					+ money + moneyUnit
					+ "优惠券, "
					+ maxMoney + maxMoneyUnit
					+ "封顶");
			holder.storeFavorableType.addView(textView);
		}

		// 外卖：满送
		if(appRecommendedShopEntity.least_money > 0) {
			holder.dashLineView.setVisibility(View.VISIBLE);
			TextView textView = new TextView(mContext);
			String money = NumberFormats.formatDisplayPrice(""+appRecommendedShopEntity.least_money);
			String moneyUnit = PriceFormatter.getCurrencyUnit();
			storeDrawable = mContext.getDrawable(R.mipmap.takeaway_send_flag_ic);
			storeDrawable.setBounds(0,0,storeDrawable.getMinimumWidth(), storeDrawable.getMinimumHeight());
			textView.setCompoundDrawables(storeDrawable,null,null, null);
			textView.setCompoundDrawablePadding(NavigationBarUtils.dpToPx(mContext, 5));
			textView.setTextSize(NavigationBarUtils.pxToDp(mContext, NavigationBarUtils.dpToPx(mContext, 11)));
			textView.setTextColor(mContext.getResources().getColor(R.color.gray_8e));
			textView.setText("每满" + money + moneyUnit + "配送");
			holder.storeFavorableType.addView(textView);
		}
	}

	/**
	 * 对需要拼接的图片显示
	 * 
	 * @param context
	 */
	private void setAppendImgFlag(Context context) {
		// Called once from the constructor. It loads each flag icon, sizes it and wraps it in a
		// CenteredImageSpan stored in a field for reuse on every row.
		mContentStr = new StringBuilder();

		//团购
		Drawable mDrawable = context.getDrawable(R.mipmap.commodity_03);
		// Every store-name icon except the new-store one is forced to 13dp square regardless of
		// its source size.
		int size = NavigationBarUtils.dpToPx(context, 13);
		mDrawable.setBounds(0, 0, size, size);
		mGroupBuySpan = new CenteredImageSpan(mDrawable);

		//推荐
		Drawable mRecommendDrawable = context.getDrawable(R.mipmap.commodity_05);
		mRecommendDrawable.setBounds(0, 0, size, size);
		mRecommendSpan = new CenteredImageSpan(mRecommendDrawable);

		//立即买单
		Drawable mFastBuyDrawable = context.getDrawable(R.mipmap.commodity_13);
		mFastBuyDrawable.setBounds(0, 0, size, size);
		mFastBuySpan = new CenteredImageSpan(mFastBuyDrawable);

		//外卖
		Drawable mTakeawayDrawable = context.getDrawable(R.mipmap.business_12);
		mTakeawayDrawable.setBounds(0, 0, size, size);
		mTakeawaySpan = new CenteredImageSpan(mTakeawayDrawable);

		//新店开业
		Drawable mNewOpenStoreDrawable = context.getDrawable(R.mipmap.new_store_open_img);
		// The new-store icon keeps its own minimum size; setShowContent adds its intrinsic width
		// to shopNameFlagWidth.
		mNewOpenStoreDrawable.setBounds(0,0,mNewOpenStoreDrawable.getMinimumWidth(), mNewOpenStoreDrawable.getMinimumHeight());
		mNewStoreSpan = new CenteredImageSpan(mNewOpenStoreDrawable);


		// 商家：团购
		Drawable mMerchantDrawable = context.getDrawable(R.mipmap.ebussiness_pt_flag);
		// Merchant icons share one 13dp square size, computed separately but equal to the store
		// icon size.
		int merchantSize = NavigationBarUtils.dpToPx(context, 13);
		mMerchantDrawable.setBounds(0, 0, merchantSize, merchantSize);
		mMerchantGroupBuySpan = new CenteredImageSpan(mMerchantDrawable);

		//商家：拼团
		Drawable mMerchantSpellGroupBuyDrawable = context.getDrawable(R.mipmap.ebussiness_ptnew_flag);
		mMerchantSpellGroupBuyDrawable.setBounds(0, 0, merchantSize, merchantSize);
		mMerchantSpellGroupBuySpan = new CenteredImageSpan(mMerchantSpellGroupBuyDrawable);

		// 商家：秒杀
		Drawable mSpikedDrawable = context.getDrawable(R.mipmap.ebussiness_ms_flag);
		mSpikedDrawable.setBounds(0, 0, merchantSize, merchantSize);
		mSpikedSpan = new CenteredImageSpan(mSpikedDrawable);

		// 商家：商城
		Drawable mBussinessDrawable = context.getDrawable(R.mipmap.ebussiness_sl_flag);
		mBussinessDrawable.setBounds(0, 0, merchantSize, merchantSize);
		mBussinessSpan = new CenteredImageSpan(mBussinessDrawable);
	}
	
	/**
	 * 设置流式图层
	 * 
	 * @param holder
	 * @param entity
	 * @param maxLines
	 */
	private void setFlowViewLayout(StoreHolder holder,
								   AppRecommendedShopEntity entity, int maxLines) {

		// -----------商家优惠------------

		holder.flagFlowlayout.removeAllViews();

		// 配送费减免
		if (entity.shippingCut > 0) {
			// Shipping-cut tag is added first, in red, and unlike the later tags it does not make
			// storeSpecLayout visible.
			int color = mContext.getResources().getColor(R.color.takeaway_flag_red_color);
			View flowView = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_flow_flag_layout, null);
			TextView showNameTv = flowView.findViewById(R.id.tv_host_searchname);
			// Build code 769 words this tag as a service-fee reduction instead of a delivery-fee
			// one; the amount shown is the same.
			if (AppConfig.buildCode == 769) {
				showNameTv.setText("服务费减" + NumberFormats.formatDisplayPrice(""+entity.shippingCut));
			} else {
				showNameTv.setText("配送费减" + NumberFormats.formatDisplayPrice(""+entity.shippingCut));
			}
			showNameTv.setBackground(DrawableFactory.createDefaultDrawable(mContext, color));
			showNameTv.setTextColor(color);
			holder.flagFlowlayout.addView(flowView, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}

		// 外卖活动优惠
		if (entity.activities != null && entity.activities.size() > 0) {
			int color = mContext.getResources().getColor(R.color.takeaway_flag_red_color);
			// Adds one tag per activity for the first maxLines entries, in list order. maxLines
			// comes from takeawayFlagInfo: the fitted count when collapsed, the full list size
			// when expanded.
			for (int i = 0; i < maxLines; i++) {
				final TakeAwaySpecialEntity takeAwaySpecialEntity = entity.activities
						.get(i);
				// Any activity tag makes the expand area visible.
				holder.storeSpecLayout.setVisibility(View.VISIBLE); 
				
				// type==12 时显示图片标签，放在最前
				if (takeAwaySpecialEntity.type == 12) {
					// Type 12 uses the image-only tag layout and is inserted at index 0, ahead of
					// the shipping-cut tag. If several type 12 entries exist, they end up in
					// reverse list order.
					View flowView = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_flow_flag_img_layout, null);
					holder.flagFlowlayout.addView(flowView, 0, new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				} else {
					// Other activity types show their title in a red bordered text tag appended
					// after the existing tags.
					View flowView = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_flow_flag_layout, null);
					TextView showNameTv = flowView.findViewById(R.id.tv_host_searchname);
					showNameTv.setText(takeAwaySpecialEntity.title);
					showNameTv.setBackground(DrawableFactory.createDefaultDrawable(mContext, color));
					showNameTv.setTextColor(color);
					holder.flagFlowlayout.addView(flowView, new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				}
			}
		}

		// -----------外卖商家优惠------------
		if (entity.getSendType() == 1 || entity.getSendType() == 2) {
			// A sendType of 1 or 2 adds an orange "支持自提" tag; any other value adds nothing.
			holder.storeSpecLayout.setVisibility(View.VISIBLE);
			int color = mContext.getResources().getColor(R.color.takeaway_flag_orange_color);
			View flowView = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_flow_flag_layout, null);
			TextView showNameTv = flowView.findViewById(R.id.tv_host_searchname);
			showNameTv.setText("支持自提");
			showNameTv.setBackground(DrawableFactory.createDefaultDrawable(mContext, color));
			showNameTv.setTextColor(color);
			holder.flagFlowlayout.addView(flowView,
					new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
		}

		// Only an invoice value of exactly 1 adds the orange "开发票" tag.
		if (entity.invoice == 1) { // 支持开发票
			holder.storeSpecLayout.setVisibility(View.VISIBLE);
			int color = mContext.getResources().getColor(R.color.takeaway_flag_orange_color);
			View flowView = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_flow_flag_layout, null);
			TextView showNameTv = flowView.findViewById(R.id.tv_host_searchname);
			showNameTv.setText("开发票");
			showNameTv.setBackground(DrawableFactory.createDefaultDrawable(mContext, color));
			showNameTv.setTextColor(color);
			holder.flagFlowlayout.addView(flowView,
					new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
		}
	}
	
	/**
	 *设置显示内容
	 * 
	 * @param item
	 */
	private void setShowContent(AppRecommendedShopEntity item, String shopName, TextView shopNameFlagTv, TextView shopNameFlagImgTv) {
		// Splits a store name into two views: the plain name (with keyword colouring) in
		// shopNameFlagTv, and the trailing flag icons in shopNameFlagImgTv. It also sizes the name
		// view so that both fit.
		mContentStr.setLength(0);
		//店名
		mContentStr.append(shopName);

		//店名后面标识
		StringBuilder nameFlagStr = new StringBuilder();
		// Recomputed for each row so that widths from an earlier bind are not carried over.
		shopNameFlagWidth = 0;
		// 推荐
		if (item.getRecommended() == 1) {
			nameFlagStr.append(RECOMMEND_TAG);
			nameFlagStr.append(" ");
			shopNameFlagWidth += mRecommendSpan.getDrawable().getIntrinsicWidth();
		}

		//新商家开业
		if(RecentTimestampChecker.isRecent(item.created)) {
			// This placeholder is a literal written in two places; the indexOf below must use
			// exactly the same text.
			nameFlagStr.append("[#new_store]");
			nameFlagStr.append(" ");
			shopNameFlagWidth += mNewStoreSpan.getDrawable().getIntrinsicWidth();
		}

		// 外卖
		if(item.getType_id() == 1 && AppConfig.buildCode != 377) {
			// A takeaway flag is shown for type_id 1 except in build code 377.
			nameFlagStr.append(TAKWAWAY_TAG);
			nameFlagStr.append(" ");
			shopNameFlagWidth += mTakeawaySpan.getDrawable().getIntrinsicWidth();
		}
		// Created from nameFlagStr after all flags are appended, so each indexOf below finds its
		// placeholder at its final position.
		SpannableString nameSpannableStr = new SpannableString(nameFlagStr);
		// mContentStr holds only the shop name here, so the group-buy span below only applies if
		// the name itself contains "[groupbuy]".
		mSpannableStr = new SpannableString(mContentStr);
		/** 团购 */
		int groupBuyStartIndex = mContentStr.indexOf(GROUP_BUY_TAG);
		// End index is computed even when the tag is absent; the span is applied only when the
		// start index is 0 or more.
		int groupBuyEndIndex = groupBuyStartIndex + GROUP_BUY_TAG.length();
		if(groupBuyStartIndex >= 0) {
			mSpannableStr.setSpan(mGroupBuySpan, groupBuyStartIndex, groupBuyEndIndex, 1);
		}

		/** 推荐 */
		int recommendStartIndex = nameFlagStr.indexOf(RECOMMEND_TAG);
		// Each flag appears at most once, so one indexOf per tag is enough.
		int recommendEndIndex = recommendStartIndex + RECOMMEND_TAG.length();
		if(recommendStartIndex >= 0) {
			nameSpannableStr.setSpan(mRecommendSpan, recommendStartIndex,
					recommendEndIndex, 1);
		}

		/** 新商家开业 */
		int newStoreStartIndex = nameFlagStr.indexOf("[#new_store]");
		int newStoreEndIndex = newStoreStartIndex + "[#new_store]".length();
		if (newStoreStartIndex >= 0) {
			nameSpannableStr.setSpan(mNewStoreSpan, newStoreStartIndex,
					newStoreEndIndex, 1);
		}

		/** 立即买单 */
		int fastBuyStartIndex = nameFlagStr.indexOf(FAST_BUY_TAG);
		int fastBuyEndIndex = fastBuyStartIndex + FAST_BUY_TAG.length();
		if (fastBuyStartIndex >= 0) {
			nameSpannableStr.setSpan(mFastBuySpan, fastBuyStartIndex,
					fastBuyEndIndex, 1);
		}

		/** 外卖 */
		int takeawayStartIndex = nameFlagStr.indexOf(TAKWAWAY_TAG);
		int takeawayEndIndex = takeawayStartIndex + TAKWAWAY_TAG.length();
		if (takeawayStartIndex >= 0) {
			nameSpannableStr.setSpan(mTakeawaySpan, takeawayStartIndex,
					takeawayEndIndex, 1);
		}

		// After this, the name view's max width becomes screen width minus 102dp minus
		// shopNameFlagWidth. For example, on a 1080px screen at density 3 with two 39px icons,
		// that is 1080 - 306 - 78 = 696px.
		shopNameFlagImgTv.setText(nameSpannableStr);

		//设置店铺名称最大宽带
		shopNameFlagTv.setMaxWidth(BaseApplication.screenWidth - NavigationBarUtils.dpToPx(mContext,102) - shopNameFlagWidth);

		//搜索词标红
		if(!TextTimeUtils.isEmptyOrNull(keyword)&& !TextTimeUtils.isEmptyOrNull(shopName)){
			// Colours every non-overlapping match. For example, name "ABAB" with keyword "AB": a
			// match at 0 colours 0-2 and index moves to 2, a match at 2 colours 2-4 and index
			// moves to 4, and then indexOf returns -1.
			int index = 0;
			while (shopName.indexOf(keyword, index) != -1) {
				mSpannableStr.setSpan(
						new ForegroundColorSpan(mContext.getResources()
								.getColor(R.color.red)),
						shopName.indexOf(keyword, index),shopName.indexOf(keyword, index)+keyword.length(),
						Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				// Moving past the whole match rather than by one keeps matches from overlapping
				// and ensures the loop ends.
				index = shopName.indexOf(keyword, index) + keyword.length();
			}
		}
		// The name view gets the shared mSpannableStr, which the next bind replaces with a new
		// instance rather than editing this one.
		shopNameFlagTv.setText(mSpannableStr);
	}
	
	/**
	 *设置显示内容(新商家logo)
	 *
	 * @param item
	 */
	private void setShowMerchantContent(AppRecommendedShopEntity item,
										 String shopName, TextView shopNameTv) {
		// Builds a merchant name with activity icons before it: one placeholder per set bit of
		// activity_flag, then the shop name. It covers each placeholder with its span and colours
		// keyword matches shifted by the prefix length.
		mContentStr.setLength(0);

		// Bits are tested in the order 1, 2, 4, 8, which fixes the icon order. For example,
		// activity_flag 5 gives spell-group then mall, and 0 gives no prefix.
		if ((item.activity_flag & 1) > 0) {
			mContentStr.append(BUSSINESS_SPELLGROUP_TAG);
			mContentStr.append(" ");
		}

		if ((item.activity_flag & 2) > 0) {
			mContentStr.append(SPIKE_TAG);
			mContentStr.append(" ");
		}

		if ((item.activity_flag & 4) > 0) {
			mContentStr.append(BUSSINESS_ALL_TAG);
			mContentStr.append(" ");
		}

		if ((item.activity_flag & 8) > 0) {
			mContentStr.append(GROUP_BUY_TAG_MERCHANT);
			mContentStr.append(" ");
		}

		mContentStr.append(shopName);
		// Built after the name is appended, so the indexOf calls below search the full text; the
		// prefix tags come first and are found before any copy inside the name.
		mSpannableStr = new SpannableString(mContentStr);

		/** 商家拼团标签 */
		int merchantSpellGroupBuyStartIndex = mContentStr.indexOf(BUSSINESS_SPELLGROUP_TAG);
		int merchantSpellGroupBuyEndIndex = merchantSpellGroupBuyStartIndex + BUSSINESS_SPELLGROUP_TAG.length();

		if (merchantSpellGroupBuyStartIndex >= 0) {
			mSpannableStr.setSpan(mMerchantSpellGroupBuySpan,
					merchantSpellGroupBuyStartIndex, merchantSpellGroupBuyEndIndex,
					1);
		}

		/** 秒杀标签 */
		int spikeStartIndex = mContentStr.indexOf(SPIKE_TAG);
		int spikeEndIndex = spikeStartIndex + SPIKE_TAG.length();

		if (spikeStartIndex >= 0) {
			mSpannableStr.setSpan(mSpikedSpan,
					spikeStartIndex, spikeEndIndex,
					1);
		}

		/** 商城标签 */
		int bussinessStartIndex = mContentStr.indexOf(BUSSINESS_ALL_TAG);
		int bussinessEndIndex = bussinessStartIndex + BUSSINESS_ALL_TAG.length();

		if (bussinessStartIndex >= 0) {
			mSpannableStr.setSpan(mBussinessSpan,
					bussinessStartIndex, bussinessEndIndex,
					1);
		}

		/** 团购标签 */
		int groupBuyStartIndex = mContentStr.indexOf(GROUP_BUY_TAG_MERCHANT);
		int groupBuyEndIndex = groupBuyStartIndex + GROUP_BUY_TAG_MERCHANT.length();

		if(groupBuyStartIndex >= 0) {
			mSpannableStr.setSpan(mMerchantGroupBuySpan, groupBuyStartIndex, groupBuyEndIndex,
					1);
		}
		//搜索词标红
		if(!TextTimeUtils.isEmptyOrNull(keyword)&& !TextTimeUtils.isEmptyOrNull(shopName)){
			// 店名前有标签时，按店名在内容中的起始位置偏移
			int nameOffset = mContentStr.length() - shopName.length();
			// nameOffset is the length of the prefix. For example, bits 1 and 2 give
			// "[spellgroupbuy] " (16) plus "[spike] " (8), so keyword matches inside the name are
			// shifted by 24.
			int index = 0;
			while (shopName.indexOf(keyword, index) != -1) {
				mSpannableStr.setSpan(
						new ForegroundColorSpan(mContext.getResources()
								.getColor(R.color.red)),
						nameOffset + shopName.indexOf(keyword, index),nameOffset + shopName.indexOf(keyword, index)+keyword.length(),
						Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				// Search restarts after the whole match, as in setShowContent, so matches never
				// overlap and the loop ends.
				index = shopName.indexOf(keyword, index) + keyword.length();
			}
		}
		// The merchant row shows prefix icons and name together in one TextView.
		shopNameTv.setText(mSpannableStr);
	}

	/**
	 * 显示商家标签
	 *
	 */
	private void 	showShopFlag(List<String> labels, FlowLayout lv_flagLayout){
		// A null list hides the strip but keeps its space (INVISIBLE). An empty list leaves it
		// visible with no labels.
		if(labels != null) {
			lv_flagLayout.removeAllViews();
			lv_flagLayout.setVisibility(View.VISIBLE);
			for (int i = 0; i < labels.size(); i++) {
				TextView tv_shopFlag = new TextView(mContext);
				// Each label takes the strip's 15dp height set in MerchantHolder, with a width
				// that wraps its text.
				ViewGroup.MarginLayoutParams lp = new FlowLayout.FlowLayoutParams(FlowLayout.FlowLayoutParams.WRAP_CONTENT, lv_flagLayout.getLayoutParams().height);
				// Every label but the last gets the right margin.
				if (i != labels.size() - 1) {
					// With three labels, the first two get a 5dp right margin and the last gets
					// none.
					lp.rightMargin = NavigationBarUtils.dpToPx(mContext, 5);
				}
				tv_shopFlag.setText(labels.get(i));
				tv_shopFlag.setGravity(Gravity.CENTER);
				tv_shopFlag.setBackgroundResource(R.drawable.shop_label_flag_shape);
				tv_shopFlag.setMaxLines(1);
				tv_shopFlag.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
				// Explicit DIP unit, so the label text does not follow the system font scale.
				tv_shopFlag.setTextSize(TypedValue.COMPLEX_UNIT_DIP,9);
				tv_shopFlag.setLayoutParams(lp);
				lv_flagLayout.addView(tv_shopFlag);
			}
		}else{
			// Old labels are not removed in this branch; they are only hidden with the strip.
			lv_flagLayout.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 商家预览图片
	 *
	 * @param imgList 图片列表
	 * @param holder
	 */
	private void showShopImg(List<String> imgList, MerchantHolder holder) {
		// Everything is hidden first because the holder may still show images from a previously
		// bound row.
		holder.shopShowIvLy.setVisibility(View.GONE);
		holder.shopShowIv1.setVisibility(View.GONE);
		holder.shopShowIv2.setVisibility(View.GONE);
		holder.shopShowSpace2.setVisibility(View.GONE);
		holder.shopShowIv3.setVisibility(View.GONE);
		holder.shopShowSpace3.setVisibility(View.GONE);

		// No images: the whole preview area stays GONE.
		if (imgList == null || imgList.isEmpty()) {
			return;
		}
		// Exactly three images show all three slots with both spacers; exactly two show the first
		// two slots and one spacer.
		if (imgList.size() == 3) {
			holder.shopShowIvLy.setVisibility(View.VISIBLE);
			holder.shopShowIv1.setVisibility(View.VISIBLE);
			holder.shopShowIv2.setVisibility(View.VISIBLE);
			holder.shopShowSpace2.setVisibility(View.VISIBLE);
			holder.shopShowIv3.setVisibility(View.VISIBLE);
			holder.shopShowSpace3.setVisibility(View.VISIBLE);

			ImageLoader.getInstance().loadImageAdaptive(holder.shopShowIv1, imgList.get(0));
			ImageLoader.getInstance().loadImageAdaptive(holder.shopShowIv2, imgList.get(1));
			ImageLoader.getInstance().loadImageAdaptive(holder.shopShowIv3, imgList.get(2));
		} else if (imgList.size() == 2) {
			holder.shopShowIvLy.setVisibility(View.VISIBLE);
			holder.shopShowIv1.setVisibility(View.VISIBLE);
			holder.shopShowIv2.setVisibility(View.VISIBLE);
			holder.shopShowSpace2.setVisibility(View.VISIBLE);

			ImageLoader.getInstance().loadImageAdaptive(holder.shopShowIv1, imgList.get(0));
			ImageLoader.getInstance().loadImageAdaptive(holder.shopShowIv2, imgList.get(1));
		} else {
			// One image, or more than three, shows only the first slot with the first image.
			holder.shopShowIvLy.setVisibility(View.VISIBLE);
			holder.shopShowIv1.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().loadImageAdaptive(holder.shopShowIv1, imgList.get(0));
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view;
		// The viewType is the entity's type_id from getItemViewType: 1 inflates the store layout,
		// and any other value inflates the merchant layout.
		if (viewType == 1) {
			view = LayoutInflater.from(mContext).inflate(R.layout.search_item_shop_store_layout, parent, false);
			return new StoreHolder(view);
		} else {
			view = LayoutInflater.from(mContext).inflate(R.layout.ebussiness_merchant_new_list_item, parent, false);
			return new MerchantHolder(view);
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Branches on the same test as onCreateViewHolder, so the cast matches the holder created
		// for this position.
		if(getItemViewType(position) == 1) {
			StoreHolder storeHolder = (StoreHolder) holder;
			AppRecommendedShopEntity entity = businessList.get(position);

			// Loaded through the instance fetched once in the constructor.
			mImageLoader.loadImageAdaptive(storeHolder.shopIv, entity.getLogoImage());

			// 设置层级图片宽高
			if (!TextTimeUtils.isEmptyOrNull(entity.levelpic)) {
				// The fixed width and height are reapplied each bind before loading, so the image
				// keeps the 96:32 size.
				storeHolder.shopLevelIv.setVisibility(View.VISIBLE);
				storeHolder.shopLevelIv.getLayoutParams().width = levelImgWidth ;
				storeHolder.shopLevelIv.getLayoutParams().height = levelImgHeight;

				mImageLoader.loadImageAdaptive(storeHolder.shopLevelIv, entity.levelpic);
			} else {
				storeHolder.shopLevelIv.setVisibility(View.GONE);
			}

			// Fills both the name view and the flag-icon view, and sets the name view's max width.
			setShowContent(entity, entity.getShopname(), storeHolder.shopNameTv, storeHolder.shopNameFlagImgTv);

			storeHolder.addressTv.setText(entity.getAddress());
			// Coordinates arrive as strings and are parsed with Double.valueOf; a non-numeric
			// value throws NumberFormatException.
			if(!TextTimeUtils.isEmptyOrNull(entity.getLongitude())&& !TextTimeUtils.isEmptyOrNull(entity.getLatitude())) {
				storeHolder.distanceTv.setText(AppHelper.formatGeoDistance(myLongitude, myLatitude, Double.valueOf(entity.getLongitude()),  Double.valueOf(entity.getLatitude())));
			} else {
				// Cleared so a recycled row does not keep the previous shop's distance.
				storeHolder.distanceTv.setText(null);
			}

			// The review line is shown only when the text is neither empty nor null, and hidden
			// otherwise.
			if(!TextTimeUtils.isEmptyOrNull(entity.review)) {
				storeHolder.commentShopTv.setText(entity.review);
				storeHolder.commentShopTv.setVisibility(View.VISIBLE);
			} else {
				storeHolder.commentShopTv.setVisibility(View.GONE);
			}

			// Reset here; publicFlagInfo turns it back on if any promotion line is added, and
			// takeawayFlagInfo leaves it hidden.
			storeHolder.dashLineView.setVisibility(View.GONE);

			// isClose 1 means paused for both kinds. For isClose 2, takeaway rows say "打烊中" and
			// other rows "休息中", and any other value hides the label.
			if(entity.getType_id() == 1) { //外卖
				if(entity.isClose == 1) {
					storeHolder.closedwonTv.setVisibility(View.VISIBLE);
					storeHolder.closedwonTv.setText("暂停营业");
				} else if(entity.isClose == 2) {
					storeHolder.closedwonTv.setVisibility(View.VISIBLE);
					storeHolder.closedwonTv.setText("打烊中");
				} else {
					storeHolder.closedwonTv.setVisibility(View.GONE);
				}
				// Takeaway stores use the collapsible tag flow.
				takeawayFlagInfo(storeHolder, position, entity);
			} else {
				if(entity.isClose == 1) {
					storeHolder.closedwonTv.setVisibility(View.VISIBLE);
					storeHolder.closedwonTv.setText("暂停营业");
				} else if(entity.isClose == 2) {
					storeHolder.closedwonTv.setVisibility(View.VISIBLE);
					storeHolder.closedwonTv.setText("休息中");
				} else {
					storeHolder.closedwonTv.setVisibility(View.GONE);
				}
				// Other stores use the vertical promotion list.
				publicFlagInfo(storeHolder, position, entity);
			}

			// The row position is stored as the tag of the expand area, the view given
			// mExpandClickListener.
			storeHolder.storeSpecLayout.setTag(position);
			
			// Average price is shown only when positive, with the currency unit appended.
			if(entity.getPercost() > 0) {
				storeHolder.avgPriceTv.setVisibility(View.VISIBLE);
				storeHolder.avgPriceTv.setText("人均" + NumberFormats.formatDisplayPrice(""+entity.getPercost())+PriceFormatter.getCurrencyUnit());
			} else {
				storeHolder.avgPriceTv.setVisibility(View.GONE);
			}

			// Discount is shown only when positive, followed by the public_discount_flag string.
			if(entity.getDiscount() > 0) {
				storeHolder.discountTv.setVisibility(View.VISIBLE);
				storeHolder.discountTv.setText(NumberFormats.formatDisplayPrice(""+entity.getDiscount()) + mContext.getResources().getString(R.string.public_discount_flag));
			} else {
				storeHolder.discountTv.setVisibility(View.GONE);
			}

			// 外卖推荐消费
			if(entity.getType_id() == 1 && showLocationTip) {
				// Only takeaway rows, and only while showLocationTip is true, hand this view to
				// TakeawayCartHelper.
				TakeawayCartHelper.applyRecommendShipping(entity, storeHolder.takeawayScoreTv);
			} else {
				storeHolder.takeawayScoreTv.setVisibility(View.GONE);
			}

			//商家综合评分(评分除2)
			if(entity.getType_id() == 1) {
				// Score is halved for the rating bar, for example 9 gives 4.5. Takeaway rows first
				// pass the value through truncateFloatString and parse it back into a float.
				storeHolder.merchantRatingBar.setRating(Float.valueOf(NumberFormats.truncateFloatString(entity.score / 2.0F)));
			} else {
				storeHolder.merchantRatingBar.setRating(entity.score / 2.0F);
			}

			// The position tag on the whole row lets the shared item listener tell which entry was
			// tapped.
			storeHolder.parentLayout.setTag(position);
		} else {
			// Merchant rows use the same list and position; any type_id other than 1 lands here.
			MerchantHolder merchantHolder = (MerchantHolder) holder;
			AppRecommendedShopEntity entity = businessList.get(position);
			
			mImageLoader.loadImageAdaptive(merchantHolder.shopIv, entity.getLogoImage());
			
			setShowMerchantContent(entity, entity.getShopname(), merchantHolder.shopNameTv);
			
			// Cleared first and set only when both coordinates are present.
			merchantHolder.distanceTv.setText(null);
			if(!TextTimeUtils.isEmptyOrNull(entity.getLongitude())&& !TextTimeUtils.isEmptyOrNull(entity.getLatitude())){
				merchantHolder.distanceTv.setText(AppHelper.formatGeoDistance(myLongitude, myLatitude, Double.valueOf(entity.getLongitude()),  Double.valueOf(entity.getLatitude())));
			}

			// Unlike store rows, isClose 2 always shows "休息中" here.
			if(entity.isClose == 1) {
				merchantHolder.closedwonTv.setVisibility(View.VISIBLE);
				merchantHolder.closedwonTv.setText("暂停营业");
			} else if(entity.isClose == 2) {
				merchantHolder.closedwonTv.setVisibility(View.VISIBLE);
				merchantHolder.closedwonTv.setText("休息中");
			} else {
				merchantHolder.closedwonTv.setVisibility(View.GONE);
			}

			merchantHolder.shop_addressTv.setText(entity.getAddress());

			// 人气
			if(!TextTimeUtils.isEmptyOrNull(entity.getCollect_count())) {
				// Prefers the collect_count text; when that is empty or null, the numeric
				// like_count is shown instead.
				merchantHolder.collect_count_tv.setText("人气 " + entity.getCollect_count());
			} else {
				merchantHolder.collect_count_tv.setText("人气 " + entity.like_count);
			}

			// 销量
			merchantHolder.sale_count_tv.setText("销量 " + entity.sale_count);

			// Same position-tag scheme as store rows, read by the shared item listener.
			merchantHolder.parentLayout.setTag(position);

			//预览图显示
			showShopImg(entity.shop_pic, merchantHolder);
			// 标签
			showShopFlag(entity.label, merchantHolder.lv_flagLayout);

			// Coupons are handled last, after images and labels.
			initCoupon(merchantHolder, entity);
		}

	}

	@Override
	public int getItemCount() {
		// A null list counts as zero rows.
		return businessList == null ? 0 : businessList.size();
	}

	@Override
	public int getItemViewType(int position) {
		// The type_id is returned as the view type, so each distinct type_id is a separate
		// recycling pool even though only 1 has its own layout.
		return businessList.get(position).getType_id();
	}

	/**
	 * 设置外卖标识
	 */
	private void takeawayFlagInfo(StoreHolder holder, int position, AppRecommendedShopEntity appRecommendedShopEntity) {
		// Takeaway rows show the tag flow instead of the vertical list, and use isExpand on the
		// entity to choose how many activities to draw.
		holder.flagFlowlayout.setVisibility(View.VISIBLE);
		holder.storeFavorableType.setVisibility(View.GONE);

		// TakeAwayTextMeasure works out how many activity tags fit when collapsed and is also
		// given the arrow view.
		int mView2Line = TakeAwayTextMeasure.fitSpecialTags(mContext, appRecommendedShopEntity.activities, appRecommendedShopEntity.getSendType(), appRecommendedShopEntity.invoice, appRecommendedShopEntity.shippingCut, holder.storeSpecArrowIv);

		// 展开
		holder.flagFlowlayout.setExpand(appRecommendedShopEntity.isExpand);
		
		///外卖（商家优惠）
		if(!appRecommendedShopEntity.isExpand) {
			// Collapsed: only the fitted number of activities is drawn.
			setFlowViewLayout(holder, appRecommendedShopEntity, mView2Line);
		} else {
			int mViewExpandLine;
			// Expanded: every activity is drawn, and a null or empty list gives a count of 0,
			// which skips the activity loop.
			if (appRecommendedShopEntity.activities != null   && appRecommendedShopEntity.activities.size() > 0) {
				mViewExpandLine = appRecommendedShopEntity.activities.size();
			} else {
				mViewExpandLine = 0;
			}
			setFlowViewLayout(holder, appRecommendedShopEntity, mViewExpandLine);
		}
		
		// 展开/收起箭头
		if(appRecommendedShopEntity.isExpand) {
			// The arrow points up when expanded and down when collapsed, matching the same
			// isExpand flag.
			holder.storeSpecArrowIv.setImageResource(R.mipmap.takeaway_list_special_up2);
		} else {
			holder.storeSpecArrowIv.setImageResource(R.mipmap.takeaway_list_special_down2);
		}
	}

	/**
	 * Returns the keyword used for red highlighting, possibly null.
	 */
	public String getKeyword() {
		return keyword;
	}

	/**
	 * Stored only; rows already on screen keep their old highlighting until they are bound again.
	 */
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	/* 是否显示位置提示 */
	public boolean isShowLocationTip() {
		// Defaults to true.
		return showLocationTip;
	}

	/** 设置是否显示位置提示 */
	public void setShowLocationTip(boolean showLocationTip) {
		// Read in onBindViewHolder, so only rows bound after this call reflect the change.
		this.showLocationTip = showLocationTip;
	}


}
