/*
 * Binds a list of UniTakeAwayOutShopBean records into shop rows. A row can show a horizontal strip
 * of posters through a nested SearchProdAdapter, a closed or pre-order banner, a rating, a sales
 * label chosen from the app-wide home result, a minimum-order and delivery-fee line, and activity
 * tags in an ExpandFlowLayout. Clicks on the row and on the poster strip, and a scroll past the
 * strip's end, all report the same row position to one OnItemClickListener. onClick reads the
 * position back from an Integer tag. setOnExpandClickListener must be called before holders are
 * created, because only the holder constructor attaches that listener.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.image2.ImageLoader;
import app.util.DrawableFactory;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.RecentTimestampChecker;
import app.util.TakeAwayTextMeasure;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.analytics.ShopCartHelper2;
import app.forum.video.ForumUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwaySpecialEntity;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeawayShopProdBean;
import com.talsara.wodeshaoyang.view.ExpandFlowLayout;

import java.util.ArrayList;
import java.util.List;

import listener.OnItemClickListener;

public class TakeawayShopAdapter2 extends RecyclerView.Adapter implements View.OnClickListener{
	private Context context;
	private List shops;
	private OnItemClickListener onItemClickListener;
	private View.OnClickListener onExpandClickListener;
	private ImageLoader imageLoader;

    private double latitude;
    private double longitude;

	public TakeawayShopAdapter2(Context context, List shops, double longitude, double latitude) {
		super();
		imageLoader = ImageLoader.getInstance();
		this.context = context;
		this.shops = shops;
        this.longitude = longitude;
        this.latitude = latitude;
	}

	@Override
	public int getItemCount() {
		return shops == null ? 0 : shops.size();
	}
	@Override
	public ShopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemview = LayoutInflater.from(parent.getContext()).inflate(R.layout.uni_item_list_takeaway_home1, parent, false);
		ShopViewHolder holder = new ShopViewHolder(itemview);
		return holder;
	}

	public void bindShop(final ShopViewHolder holder, final int position) {
        // A null entry skips the rest of binding for this row.
        UniTakeAwayOutShopBean shop = (UniTakeAwayOutShopBean)shops.get(position);
        if (shop == null)
            return;

		List<UniTakeawayShopProdBean> goods = shop.poster;

 		if (goods != null && goods.size() > 0) {
			holder.searchProductList.setVisibility(View.VISIBLE);
			holder.itemView.setBackgroundResource(R.color.white);
			// A fresh horizontal LinearLayoutManager and nested adapter are set on every bind,
			// replacing those left by the holder's previous row.
			holder.searchProductList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

			// The strip gets an empty bean at the front. If the list then has 8 or more entries,
			// it also gets one at the end. Example: 7 posters plus the leading blank make 8
			// entries, so a trailing blank is added at index 8; 6 posters make 7 entries and get
			// no trailing blank.
			List<UniTakeawayShopProdBean> shopProdBeans = new ArrayList<>();
			shopProdBeans.add(new UniTakeawayShopProdBean());
			shopProdBeans.addAll(shop.poster);

			if (shopProdBeans.size() >= 8)
				shopProdBeans.add(new UniTakeawayShopProdBean());

			SearchProdAdapter adapter = new SearchProdAdapter(context, shopProdBeans);
			holder.searchProductList.setAdapter(adapter);
			adapter.setClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (onItemClickListener != null)
						onItemClickListener.onItemClick(position);
				}
			});

			// a recycled holder still carries the listener bound to its previous position
			holder.searchProductList.clearOnScrollListeners();
			holder.searchProductList.addOnScrollListener(new RecyclerView.OnScrollListener() {
				@Override
				public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
					super.onScrolled(recyclerView, dx, dy);
				}

				@Override
				public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
					super.onScrollStateChanged(recyclerView, newState);
					// Runs only when scrolling stops, and only if position 8 or later is visible.
					// That position exists only when the trailing blank was appended.
					if (newState == RecyclerView.SCROLL_STATE_IDLE) {
						RecyclerView.LayoutManager layoutManager = holder.searchProductList.getLayoutManager();
						if (layoutManager instanceof LinearLayoutManager
								&& ((LinearLayoutManager)layoutManager).findLastVisibleItemPosition() >= 8) {
							// 查看“更多”按钮
							ViewGroup searchRecycler = holder.searchProductList;
							// The last attached child is taken as the "more" view. getLeft is
							// measured within the strip but is compared with the full screen
							// width.
							View moreView = searchRecycler.getChildAt(searchRecycler.getChildCount() - 1);
							int limitLeft = moreView.getLeft()+NavigationBarUtils.dpToPx(context, 40f);

							// Example: screen 1080px at density 3, moreView left 900: limitLeft =
							// 900 + 120 = 1020, which is at most 1080, so the row click fires.
							if (limitLeft <= NavigationBarUtils.getScreenWidth(context) && onItemClickListener != null) {
								onItemClickListener.onItemClick(position);
							}

							// The strip always scrolls back, whether or not the click fired. In
							// the example offset = 1080 - 900 = 180, and scrollBy(-180) moves the
							// view's left edge to the screen's right edge.
							int offset = NavigationBarUtils.getScreenWidth(context) - moreView.getLeft();
							holder.searchProductList.scrollBy(-offset, 0);
						}
					}
				}
			});
        } else {
			holder.searchProductList.setVisibility(View.GONE);
		}

		// 评论
		if (!TextTimeUtils.isEmptyOrNull(shop.review)) {
			holder.commentText.setText(shop.review);
			holder.commentText.setVisibility(View.VISIBLE);
		} else
			holder.commentText.setVisibility(View.GONE);

		// A closed shop takes priority over the pre-order hint. Both reuse closedText, with a grey
		// and a green background respectively.
		if (shop.isClose == 1) {
			holder.closedText.setVisibility(View.VISIBLE);
			holder.closedText.setText("暂停营业");
			holder.closedText.setBackgroundColor(context.getColor(R.color.base_txt_three_color));

		} else if (!TextTimeUtils.isEmptyOrNull(shop.stips)) {
			// 预定文本提示
			holder.closedText.setBackgroundColor(Color.parseColor("#22AC38"));
			holder.closedText.setVisibility(View.VISIBLE);
			holder.closedText.setText(context.getString(R.string.takeaway_destine_time_hint, shop.stips));
		} else {
			holder.closedText.setVisibility(View.GONE);
		}
		
		// Only send_flag 0 shows the delivery-type icon; any other value hides it.
		if (shop.send_flag == 0) {
			holder.sendTypeFlag.setVisibility(View.VISIBLE);
		} else 
			holder.sendTypeFlag.setVisibility(View.GONE);
		

		// An empty name clears the text view.
		if (!TextTimeUtils.isEmptyOrNull(shop.name)) {
			holder.nameText.setText(shop.name);
		} else {
			holder.nameText.setText("");
		}
		
		// 新店标识
		if (RecentTimestampChecker.isRecent(shop.created)) {
			holder.newStoreFlag.setVisibility(View.VISIBLE);
		} else
			holder.newStoreFlag.setVisibility(View.GONE);
		
		// A score of zero counts as unrated. Otherwise the displayed value is score divided by 2,
		// formatted by truncateFloatString.
		if (shop.score != 0) {
			holder.levelText.setText(NumberFormats.truncateFloatString(shop.score / 2) + "分");
			holder.levelText.setTextColor(Color.parseColor("#EE7D34"));
			holder.levelIcon.setImageDrawable(context.getDrawable(R.mipmap.takeaway_level_star));
		} else {
			holder.levelText.setText("无评分");
			holder.levelIcon.setImageDrawable(context.getDrawable(R.mipmap.takeaway_level_star_no));
			holder.levelText.setTextColor(context.getColor(R.color.base_txt_three_color));
		}

		// sale_cnt_flag 1 gives the monthly label and 2 the quarterly label. Any other value, a
		// null home result or a null about object falls back to the plain sales label.
		HomeResultBean resultBean = BaseApplication.getInstance().getHomeResult();
		if (resultBean != null && resultBean.getAbout() != null && resultBean.getAbout().sale_cnt_flag == 1) {
			holder.salesText.setText("月销 " + shop.sale_count);
		} else if (resultBean != null && resultBean.getAbout() != null && resultBean.getAbout().sale_cnt_flag == 2) {
			holder.salesText.setText("季销 " + shop.sale_count);
		} else		
			holder.salesText.setText("销量 " + shop.sale_count);

		StringBuilder shopFlag = new StringBuilder();
		// The minimum-order text comes first, followed by one space, and the delivery-fee text is
		// appended after it.
		shopFlag.append("起送" + PriceFormatter.e() + NumberFormats.formatDisplayPrice("" + shop.least_money) + " ");

		double shippingFee = ShopCartHelper2.getBaseShippingFee(shop, holder.scoreText);

		// A positive shippingCut lowers the fee, and a result at or below zero is clamped to 0.
		// Example: fee 5 with cut 6 gives -1, which is shown as 0.
		double shippingCut = shop.shippingCut;
		if (shippingCut > 0) {
			shippingFee = NumberFormats.subtract3(shippingFee, shippingCut);
			if (shippingFee <= 0)
				shippingFee = 0;
		}

		holder.originalPriceText.setVisibility(View.GONE);
		// flagFeeText is built on every bind because it is also the text passed for highlighting
		// below. Only the zero-fee branch actually appends this string to shopFlag.
		String flagFeeText = "配送" + PriceFormatter.e() +"0起";
		if (shippingFee == 0) {
			shopFlag.append(flagFeeText);
		} else {
			shopFlag.append("配送" + PriceFormatter.e() + NumberFormats.formatDisplayPrice("" + shippingFee) + "起");
		}

		CharSequence spanText = ForumUtils.highlightText(shopFlag.toString(), flagFeeText);
		holder.typeFlag.setText(spanText);
		holder.sendTimeText.setText(shop.transit_time + "分钟");
		// The tag area is hidden first. addActivityFlags shows it again only when it adds at least
		// one tag.
		holder.specLayout.setVisibility(View.GONE);
		if (shop.isExpand) {
			holder.specArrow.setImageResource(R.mipmap.takeaway_list_special_up2);
		} else
			holder.specArrow.setImageResource(R.mipmap.takeaway_list_special_down2);

		holder.flagFlowLayout.setExpand(shop.isExpand);

		// The position is stored on these views so any listener attached to them can read which
		// row was tapped.
		holder.specLayout.setTag(Integer.valueOf(position));
		holder.flagFlowLayout.setTag(Integer.valueOf(position));
		// fitCount is the number of activity tags the measuring helper returns for this shop, and
		// the helper is also given sendType, invoice and the arrow view. Collapsed rows show only
		// fitCount activities; expanded rows show all of them, or zero when the list is null or
		// empty.
		int fitCount = TakeAwayTextMeasure.fitUniSpecialTags(context, shop.activities, shop.sendType, shop.invoice,
				holder.specArrow);

		if (!shop.isExpand) {
			addActivityFlags(holder, shop, fitCount);
		} else {
			int counts = shop.activities == null || shop.activities.size() <= 0 ? 0 : shop.activities.size();
			addActivityFlags(holder, shop, counts);
		}

		imageLoader.loadImageAdaptive(holder.headImage, shop.picture);

		// When there are no tags and the comment, closed and score texts are all GONE, closedText
		// becomes INVISIBLE. INVISIBLE keeps its layout space, whereas GONE would collapse it.
		if (holder.flagFlowLayout != null && holder.flagFlowLayout.getChildCount() <= 0) {
			if (holder.commentText.getVisibility() == View.GONE && holder.closedText.getVisibility() == View.GONE
					&& holder.scoreText.getVisibility() == View.GONE) {
				holder.closedText.setVisibility(View.INVISIBLE);
			}
		}

		// The adapter itself is the row click listener, and onClick unboxes this Integer tag.
		holder.parentLayout.setTag(Integer.valueOf(position));
		holder.parentLayout.setOnClickListener(this);	
	}

	/**
	 * Clears the flow layout and adds the first fitCount activities in list order. Type 12
	 * inflates an image layout inserted at index 0; every other type adds a red text tag at the
	 * end. A pickup tag follows when sendType is 1 or 2, and an invoice tag when invoice is 1,
	 * both orange. fitCount must not exceed the activity count, or activities.get throws. It is
	 * ignored when activities is null or empty.
	 */
	public final void addActivityFlags(ShopViewHolder holder, UniTakeAwayOutShopBean shop, int fitCount) {
		holder.flagFlowLayout.removeAllViews();
		if (shop.activities != null && shop.activities.size() > 0) {
			int red = context.getColor(R.color.takeaway_flag_red_color);
			int index = 0;
			for (index = 0; index < fitCount; index++) {
				UniTakeAwaySpecialEntity flag = shop.activities.get(index);
				holder.specLayout.setVisibility(View.VISIBLE);

				if (flag.type == 12) {
					View couponView = LayoutInflater.from(context).inflate(R.layout.takeaway_item_flow_flag_img_layout,
							null);
					holder.flagFlowLayout.addView(couponView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
				} else {
					View flagView = LayoutInflater.from(context).inflate(R.layout.takeaway_item_flow_flag_layout, null);
					TextView flagText = (TextView) flagView.findViewById(R.id.tv_host_searchname);
					flagText.setText(flag.title);
					flagText.setBackground(DrawableFactory.createDefaultDrawable(context, red));
					flagText.setTextColor(red);
					holder.flagFlowLayout.addView(flagView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));

				}
			}
		}

		if (shop.sendType == 1 || shop.sendType == 2) {
			holder.specLayout.setVisibility(View.VISIBLE);
			int orange = context.getColor(R.color.takeaway_flag_orange_color);
			View flagView = LayoutInflater.from(context).inflate(R.layout.takeaway_item_flow_flag_layout, null);
			TextView flagText = (TextView) flagView.findViewById(R.id.tv_host_searchname);
			flagText.setText("支持自提");
			flagText.setBackground(DrawableFactory.createDefaultDrawable(context, orange));
			flagText.setTextColor(orange);
			holder.flagFlowLayout.addView(flagView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));

		}

		if (shop.invoice == 1) {
			holder.specLayout.setVisibility(View.VISIBLE);
			int orange = context.getColor(R.color.takeaway_flag_orange_color);
			View flagView = LayoutInflater.from(context).inflate(R.layout.takeaway_item_flow_flag_layout, null);
			
			TextView flagText = (TextView) flagView.findViewById(R.id.tv_host_searchname);
			flagText.setText("开发票");
			flagText.setBackground(DrawableFactory.createDefaultDrawable(context, orange));
			flagText.setTextColor(orange);
			holder.flagFlowLayout.addView(flagView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));

		}	
		
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		ShopViewHolder shopHolder = (ShopViewHolder)holder;
		bindShop(shopHolder, position);
	}

	@Override
	public void onClick(View v) {
		// The clicked view must carry an Integer tag or the cast throws. Only parentLayout is
		// registered with this listener, and bindShop always tags it.
		int position = (Integer) v.getTag();
		if (onItemClickListener != null)
			onItemClickListener.onItemClick(position);
	}

	/**
	 * Each child view is looked up once when the row is inflated, and bindShop reads these public
	 * fields directly.
	 */
	public class ShopViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView searchProductList;
		public ImageView headImage;	// 头像图标
		public ImageView distanceIcon; // 标记图标
		public TextView nameText; // 店铺名称
		public TextView scoreText; // 评分
		public TextView salesText; // 销量
		public TextView typeFlag; //配送费用
		public TextView sendTimeText; // 配送时间
		public TextView closedText; // 店铺关闭
		public TextView commentText;	// 一句话评论
		public ImageView sendTypeFlag; // 配送标识
		public ImageView newStoreFlag;	// 新店标识
		public RelativeLayout specLayout;	// 特殊活动布局
		public ExpandFlowLayout flagFlowLayout;
		public ImageView specArrow;	// 布局中的箭头
		public RelativeLayout parentLayout;
		public TextView originalPriceText;	// 原价
		public TextView levelText; // 分数
		public ImageView levelIcon;
		public ShopViewHolder(View itemView) {
			super(itemView);
            searchProductList = itemView.findViewById(R.id.search_prod_rv);
            headImage = itemView.findViewById(R.id.iv_commodity_head);
			nameText = itemView.findViewById(R.id.tv_commodity_name);
			salesText = itemView.findViewById(R.id.tv_sales_number);
			distanceIcon = (ImageView)itemView.findViewById(R.id.tv_distance_number);
			typeFlag = itemView.findViewById(R.id.tv_type_flag);
			specLayout = (RelativeLayout) itemView.findViewById(R.id.takeaway_spec_layout);
			flagFlowLayout = (ExpandFlowLayout) itemView.findViewById(R.id.flag_flowlayout);
			specArrow = (ImageView) itemView.findViewById(R.id.takeaway_spec_arrow_iv);
			closedText = (TextView) itemView.findViewById(R.id.iv_closedwon);
			sendTypeFlag = itemView.findViewById(R.id.iv_send_type_flag);
			sendTimeText = itemView.findViewById(R.id.tv_send_time);
			parentLayout = itemView.findViewById(R.id.parent_layout);
			scoreText = itemView.findViewById(R.id.takeaway_score_tv);
			newStoreFlag = itemView.findViewById(R.id.new_store_open_tv);
			originalPriceText = itemView.findViewById(R.id.original_price_tv);
			levelText = itemView.findViewById(R.id.takeaway_level_tv);
			levelIcon = itemView.findViewById(R.id.takeaway_level_iv);
			commentText = itemView.findViewById(R.id.comment_shop_tv);
			// onExpandClickListener is read only here. Holders created before
			// setOnExpandClickListener is called never get it, even after rebinding.
			if (onExpandClickListener != null)
				specLayout.setOnClickListener(onExpandClickListener);
		}
		
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.onItemClickListener = listener;
	}

	public void setOnExpandClickListener(View.OnClickListener mExpandClickListener) {
		this.onExpandClickListener = mExpandClickListener;
	}

}
