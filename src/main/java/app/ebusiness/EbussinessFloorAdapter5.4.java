package app.ebusiness;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.adapter.PackProductAdapter;
import app.banner.ShortcutPager;
import app.callback.LoginCallback;
import app.checkout.CouponHelper;
import app.countdown.HourCountdown;
import app.floor.FloorDelegate;
import app.util.DrawableFactory;
import app.util.ForumUtils;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.SpanFormatter;
import app.util.ViewStyles;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessProdDetailsActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.instore.InstoreNewShopDetailActivity;
import com.talsara.wodeshaoyang.activity.find.MerchantPhotosActivity;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbActivityProdListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbInStoreProdDataBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbInStoreShopDataBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessIndexBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessShopPicEntity;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.view.FlowLayout;
import com.talsara.wodeshaoyang.view.HomeModularTitlerView;
import app.image2.ImageLoader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Binds the e-commerce floor rows. Each inner holder reads shared state (context, indexBean,
 * fragmentManager, click listeners and the group-buy button styling) from this adapter through its
 * static accessors.
 */
public class EbussinessFloorAdapter5 extends RecyclerView.Adapter {


	public List items;
    public Context context;
    public int viewType;
    public LayoutInflater inflater;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public Drawable activityIcon;
	public EbussinessIndexBean indexBean;
	public String shopId;

    public androidx.fragment.app.m_2 fragmentManager;
	public FloorDelegate floorDelegate;

	/******************************************************************************************
	 *
	 * 空白行View
	 *
	 *****************************************************************************************/
	public class EmptySpaceHolder extends RecyclerView.ViewHolder {

		public View emptyView;

		public EmptySpaceHolder(View v) {
			super(v);
			emptyView = v.findViewById(R.id.empty_view_tx);
		}

		/**
		 * The height comes straight from the data as a pixel value and overwrites the layout
		 * params of the recycled view on every bind.
		 */
		public void refreshData(EbussinessFloorDataEntity data) {
			emptyView.getLayoutParams().height = data.getSpaceHeight();
		}
	}

	/******************************************************************************************
	 *
	 * 拼团商品样式
	 *
	 *****************************************************************************************/
	public Handler handler = new Handler();
	/**
	 * Adapter-wide slot for the button background. setBtn builds a new drawable on every call and
	 * applies it at once, so the field only holds the drawable from the latest call.
	 */
	public GradientDrawable backgroundDrawable;
	public int buttonTextColor;
	public int cornerRadius;
	public int backgroundColor;
	public View.OnClickListener itemClickListener;
	public View.OnClickListener btnClickListener;
	// 按钮对应的倒计时
	public HashMap cacheMap = new HashMap<>();

	public class SpellGroupHolder extends RecyclerView.ViewHolder {

		public TextView titleView;
		public TextView numView;
		public TextView priceView;
		public TextView originalPriceView;
		public ImageView imageView;
		public RelativeLayout buttonLayout;
        public ImageView shopIconView;
        public TextView shopNameView;
        public TextView buttonView;

        public TextView groupTypeView;

		public SpellGroupHolder(Context context, View itemView) {
			super(itemView);

			titleView = (TextView) itemView.findViewById(R.id.title_tv);
			numView = (TextView) itemView.findViewById(R.id.num_tv);
			priceView = (TextView) itemView.findViewById(R.id.price_tv);
			originalPriceView = (TextView) itemView.findViewById(R.id.original_price_tv);
			imageView = (ImageView) itemView.findViewById(R.id.img_iv);
            buttonView = (TextView) itemView.findViewById(R.id.btn_tv);
            buttonLayout = (RelativeLayout) itemView.findViewById(R.id.btn_rl);
            shopIconView = (ImageView) itemView.findViewById(R.id.spellgroup_shop_icon);
            shopNameView = (TextView) itemView.findViewById(R.id.spellgroup_shop_name);
            groupTypeView = (TextView) itemView.findViewById(R.id.spellgroup_type_label);
            // Both listeners are shared across holders. They find their item through the
            // R.id.selected_item tag that refreshData sets.
            buttonLayout.setOnClickListener(EbussinessFloorAdapter5.getBtnClickListener(EbussinessFloorAdapter5.this));
			itemView.setOnClickListener(EbussinessFloorAdapter5.getItemClickListener(EbussinessFloorAdapter5.this));
		}

        /**
         * Codes other than 1 to 5 fall back to the same label as type 1.
         */
        private String getGroupTypeLabel(int group_type){
            String groupTypeStr = "普通团";
            switch (group_type) {
                case 1:
                    groupTypeStr = "普通团";
                    break;
                case 2:
                    groupTypeStr = "随机免单团";
                    break;
                case 3:
                    groupTypeStr = "团长免单";
                    break;
                case 4:
                    groupTypeStr = "团长返佣团";
                    break;
                case 5:
                    groupTypeStr = "阶梯团";
                    break;
            }
            return groupTypeStr;
        }
		/**
		 * Works out the button state and records it in bean.btnstatus: 0 ended, 1 sold out, 2 not
		 * started with no reminder set, 3 not started with a reminder set, 4 running. The checks
		 * run in that order, so an ended activity shows as ended even when its stock is 0, and a
		 * sold-out one shows as sold out even before it starts.
		 */
		private void setBtn(final EbActivityProdListBean bean, final RelativeLayout relativeLayout, final TextView groupButton) {

			// starttime and endtime are in seconds. The 1000L makes the product long milliseconds
			// to compare with currentTimeMillis().
			if (System.currentTimeMillis() > bean.endtime * 1000L) {
				// 能选择的活动，底部按钮都应该更新
				EbussinessFloorAdapter5.setBackgroundDrawable(EbussinessFloorAdapter5.this,
						DrawableFactory.createRoundDrawable(EbussinessFloorAdapter5.getBackgroundColor(EbussinessFloorAdapter5.this),
								0, 0, 0, 0,
								EbussinessFloorAdapter5.getCornerRadius(EbussinessFloorAdapter5.this), EbussinessFloorAdapter5.getCornerRadius(EbussinessFloorAdapter5.this),
								EbussinessFloorAdapter5.getCornerRadius(EbussinessFloorAdapter5.this), EbussinessFloorAdapter5.getCornerRadius(EbussinessFloorAdapter5.this)));
				relativeLayout.setBackgroundDrawable(EbussinessFloorAdapter5.getBackgroundDrawable(EbussinessFloorAdapter5.this));
				groupButton.setCompoundDrawables(null, null, null, null);
				groupButton.setText(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this).getString(R.string.spell_group_over));
				// The ended branch is the only one that starts no countdown, so the refresh cycle
				// stops here.
				bean.btnstatus = 0;
			} else if (bean.onhand <= 0) {
				EbussinessFloorAdapter5.setBackgroundDrawable(EbussinessFloorAdapter5.this,
						DrawableFactory.createRoundDrawable(EbussinessFloorAdapter5.getBackgroundColor(EbussinessFloorAdapter5.this),
								0, 0, 0, 0,
								EbussinessFloorAdapter5.getCornerRadius(EbussinessFloorAdapter5.this), EbussinessFloorAdapter5.getCornerRadius(EbussinessFloorAdapter5.this),
								EbussinessFloorAdapter5.getCornerRadius(EbussinessFloorAdapter5.this), EbussinessFloorAdapter5.getCornerRadius(EbussinessFloorAdapter5.this)));
				relativeLayout.setBackgroundDrawable(EbussinessFloorAdapter5.getBackgroundDrawable(EbussinessFloorAdapter5.this));
				groupButton.setText("售罄");
				groupButton.setCompoundDrawables(null, null, null, null);
				// The timer still runs while sold out, so the button is re-evaluated once the
				// start or end time passes.
				countTimer(bean, groupButton, relativeLayout);
				bean.btnstatus = 1;

			} else if (System.currentTimeMillis() < bean.starttime * 1000L) {
				if (bean.isalert == 1) {
					EbussinessFloorAdapter5.setBackgroundDrawable(EbussinessFloorAdapter5.this,
							DrawableFactory.createRoundDrawable(EbussinessFloorAdapter5.getBackgroundColor(EbussinessFloorAdapter5.this),
									0, 0, 0, 0,
									EbussinessFloorAdapter5.getCornerRadius(EbussinessFloorAdapter5.this), EbussinessFloorAdapter5.getCornerRadius(EbussinessFloorAdapter5.this),
									EbussinessFloorAdapter5.getCornerRadius(EbussinessFloorAdapter5.this), EbussinessFloorAdapter5.getCornerRadius(EbussinessFloorAdapter5.this)));
					relativeLayout.setBackgroundDrawable(EbussinessFloorAdapter5.getBackgroundDrawable(EbussinessFloorAdapter5.this));
					groupButton.setCompoundDrawables(null, null, null, null);
					groupButton.setText(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this).getString(R.string.spell_group_cancel_reminder));
					bean.btnstatus = 3;
				} else {
					EbussinessFloorAdapter5.setBackgroundDrawable(EbussinessFloorAdapter5.this, DrawableFactory.createRoundDrawable(
							Color.parseColor("#32B16C"), 0, 0, 0, 0,
							EbussinessFloorAdapter5.getCornerRadius(EbussinessFloorAdapter5.this), EbussinessFloorAdapter5.getCornerRadius(EbussinessFloorAdapter5.this),
							EbussinessFloorAdapter5.getCornerRadius(EbussinessFloorAdapter5.this), EbussinessFloorAdapter5.getCornerRadius(EbussinessFloorAdapter5.this)));
					relativeLayout.setBackgroundDrawable(EbussinessFloorAdapter5.getBackgroundDrawable(EbussinessFloorAdapter5.this));
					groupButton.setCompoundDrawables(EbussinessFloorAdapter5.getActivityIcon(EbussinessFloorAdapter5.this), null, null, null);
					groupButton.setText(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this).getString(R.string.spell_group_reminder));
					bean.btnstatus = 2;
				}
				// Counts down to the start time. When it reaches zero, setBtn runs again and moves
				// the button to the running state.
				countTimer(bean, groupButton, relativeLayout);

			} else {
				// Counts down to the end time. When it reaches zero, setBtn switches the button to
				// the ended state.
				countTimer(bean, groupButton, relativeLayout);

				// The running state uses the shared rounded style from ViewStyles, not the
				// adapter's backgroundDrawable.
				ViewStyles.applyRoundedBackground(relativeLayout);

				groupButton.setCompoundDrawables(null, null, null, null);
				groupButton.setText(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this).getString(R.string.spell_group_ing));
				bean.btnstatus = 4;
			}
		}

		/**
		 * Counts to the start time if the activity has not started yet, otherwise to the end time.
		 * The length is in milliseconds. For example, starttime 1000 s read at 940 000 ms gives 60
		 * 000 ms.
		 */
		private void countTimer(EbActivityProdListBean activity, TextView holderButton, RelativeLayout buttonLayout) {

			final String activityId = activity.id;
			long currentTimeMillis = System.currentTimeMillis();
			long countdownLength;
			if (currentTimeMillis < activity.starttime * 1000L) {
				countdownLength = activity.starttime * 1000L - System.currentTimeMillis();
			} else {
				countdownLength = activity.endtime * 1000L - System.currentTimeMillis();
			}

			// Cancel any timer still bound to this button before starting a new one. Otherwise an
			// old timer could later re-run setBtn with a stale item on a reused view.
			HourCountdown oldTimer = (HourCountdown) EbussinessFloorAdapter5.getCacheMap(EbussinessFloorAdapter5.this).get(holderButton);
			if(oldTimer != null)
				oldTimer.cancel();
			// Ticks every 100 ms.
			final HourCountdown countdownTimer = new HourCountdown(countdownLength, 100);
			countdownTimer.start();
			EbussinessFloorAdapter5.getCacheMap(EbussinessFloorAdapter5.this).put(holderButton, countdownTimer);

			countdownTimer.setListenerWithLabel(new HourCountdown.HourTickListener() {
				@Override
				public void hourMinuteSecond(String hour, String minute, String second, String key) {

					// The key check ignores ticks labelled for a different activity id.
					if (key.equals(activityId)) {
						// The button refreshes only when all three parts are exactly the string
						// "0".
						if ("0".equals(hour) && "0".equals(minute) && "0".equals(second)) {
							setBtn(activity,buttonLayout,holderButton); //倒计时结束时刷新按钮
						}
					}
				}

			}, activityId);
		}


		public void refreshData(final EbActivityProdListBean activity) {
			if (activity != null) {
				// The tag, price, title and images are all rewritten on each bind because holders
				// are recycled.
				numView.setText("已团" + activity.totalMember + "件");
                groupTypeView.setBackgroundResource(R.drawable.shop_send_flag_shape);
                // The cast requires shop_send_flag_shape to be a shape drawable.
                GradientDrawable  myGrad = (GradientDrawable) groupTypeView.getBackground();
                myGrad.setColor(Color.parseColor("#FEEAEB"));
                groupTypeView.setTextColor(Color.parseColor("#FF5660"));
                groupTypeView.setText(getGroupTypeLabel(activity.group_type));
				priceView.setText(SpanFormatter.buildPriceSpanWithCents(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this), activity.price,
						18, 13, 13));
				String originalPrice = PriceFormatter.formatPrice(ForumUtils.trimLargeNumberString(activity.oldPrice));

				originalPriceView.setText("原价:" + originalPrice);

				titleView.setText(activity.name);
				ImageLoader.getInstance().loadImageAdaptive(imageView, activity.picture);

				setBtn(activity,buttonLayout,buttonView);

                shopNameView.setText(activity.shopname);
                ImageLoader.getInstance().loadImageAdaptive(shopIconView, activity.logos);

				// The tag is read back by the shared button and item click listeners.
				buttonLayout.setTag(R.id.selected_item, activity);
				itemView.setTag(R.id.selected_item, activity);

			}
		}
	}
	
	
	/******************************************************************************************
	 *
	 * 普通商品样式
	 *
	 *****************************************************************************************/

	public class ProductFlagHolder extends RecyclerView.ViewHolder {

		public TextView titleView;
		public TextView priceView;
		public TextView originalPriceView;
		public ImageView imageView;
		public View addCartLayout;
		public ImageView shopIconView;
		public TextView shopNameView;
		public FlowLayout flagLayout;

		public ProductFlagHolder(Context context, View itemView) {
			super(itemView);
			titleView = (TextView) itemView.findViewById(R.id.title_tv);
			priceView = (TextView) itemView.findViewById(R.id.price_tv);
			originalPriceView = (TextView) itemView.findViewById(R.id.original_price_tv);
			imageView = (ImageView) itemView.findViewById(R.id.img_iv);
			addCartLayout = itemView.findViewById(R.id.btn_shopcar_ly);
			shopIconView = (ImageView) itemView.findViewById(R.id.spellgroup_shop_icon);
			shopNameView = (TextView) itemView.findViewById(R.id.spellgroup_shop_name);
			flagLayout = (FlowLayout) itemView.findViewById(R.id.flag_layout);
			// Fixes the tag row at 15dp. Each tag view created in refreshData takes this same
			// height.
			flagLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this), 15);
			addCartLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					final EbActivityProdListBean product = (EbActivityProdListBean) v.getTag(R.id.selected_item);
					if(product != null) {
						// Adding to the cart requires a logged-in user. The product is captured
						// when clicked, so the callback uses that product even if the row is
						// rebound meanwhile.
						LoginActivity.loginWithListener(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this), new LoginCallback() {
							@Override
							public void onLogin(LoginBean user) {
								// A direct add of quantity 1 happens only when attr_flag is "0" or
								// empty and bit 0x40 of buy_type is clear. Any other product opens
								// its detail page instead.
								if (("0".equals(product.attr_flag) || TextTimeUtils.isEmptyOrNull(product.attr_flag)) && (product.buy_type & 0x40) == 0) {
									// The progress dialog is shown here. The add-cart result is
									// delivered to the adapter's handler.
									EbussinessFloorAdapter5.getBaseActivity(EbussinessFloorAdapter5.this).showProgressDialog();
									EbussinessHelper.addCart(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this), user.id, product.id, null, 1,
											EbussinessFloorAdapter5.getHandler(EbussinessFloorAdapter5.this));
								} else {
									EBussinessProdDetailsActivity.launcher(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this), product.id, true);
								}
							}
						});
					}
				}
			});
			itemView.setOnClickListener(EbussinessFloorAdapter5.getItemClickListener(EbussinessFloorAdapter5.this));
		}

		public void refreshData(EbActivityProdListBean product) {
			if (product != null) {
				priceView.setText(SpanFormatter.buildPriceSpanWithCents(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this), product.price, 18, 13, 13));
				originalPriceView.setText(product.sale_count + "人已付款");

				titleView.setText(product.name);
				ImageLoader.getInstance().loadImageAdaptive(imageView, product.picture);

				shopNameView.setText(product.shopname);
				ImageLoader.getInstance().loadImageAdaptive(shopIconView, product.logos);

				addCartLayout.setTag(R.id.selected_item, product);
				itemView.setTag(R.id.selected_item, product);
				if (product.ptag != null) {
					// Old tags are removed first because the holder may have shown another
					// product's tags.
					flagLayout.removeAllViews();
					flagLayout.setVisibility(View.VISIBLE);
					for (int i = 0; i < product.ptag.size(); i++) {
						TextView view = new TextView(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this));
						ViewGroup.MarginLayoutParams params = new FlowLayout.FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, flagLayout.getLayoutParams().height);
						if (i != product.ptag.size()) {
							params.rightMargin = NavigationBarUtils.dpToPx(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this), 2);
						}
						view.setText(product.ptag.get(i));
						view.setGravity(Gravity.CENTER);
						view.setBackgroundResource(R.drawable.shop_send_flag_shape);
						view.setMaxLines(1);
						GradientDrawable myGrad = (GradientDrawable) view.getBackground();
						myGrad.setColor(Color.parseColor("#FEEAEB"));
						view.setTextColor(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this).getResources().getColor(android.R.color.white));
						view.setTextColor(Color.parseColor("#FF5660"));
						view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
						view.setLayoutParams(params);
						flagLayout.addView(view);
					}
				} else {
					// INVISIBLE, not GONE, so the row keeps its height when the product has no
					// tags.
					flagLayout.setVisibility(View.INVISIBLE);
				}
			}
		}

	}
	
	/******************************************************************************************
	 *
	 * 商家相册样式
	 *
	 *****************************************************************************************/
	public class ShopAlbumHolder extends RecyclerView.ViewHolder {

		public HomeModularTitlerView titleBar;
		public GridView shopGridView;
		public List shopPics;
		public ShopPicAdapter shopPicAdapter;

		public ShopAlbumHolder(Context context, View v) {
			super(v);

			titleBar = (HomeModularTitlerView) v.findViewById(R.id.home_moudular_title);
			// The more button always shows every shop picture, starting at index 0, even though
			// the grid shows at most four.
			titleBar.showMoreButton();
			titleBar.hideTips();
			titleBar.setTitle("商家相册");
			titleBar.setDescription("");
			titleBar.setMoreClickCallBack(new HomeModularTitlerView.MoreClickCallback() {
				@Override
				public void onClick() {
					List pictures = new ArrayList();
					// getIndexBean() and its getShop_pic() must be non-null by the time the more
					// button is tapped.
					for (EbussinessShopPicEntity pic : EbussinessFloorAdapter5.getIndexBean(EbussinessFloorAdapter5.this).getShop_pic()) {
						pictures.add(pic.getPicture());
					}
					MerchantPhotosActivity.start(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this), (String[]) pictures.toArray(new String[pictures.size()]), 0);
				}
			});
			shopGridView = (GridView) v.findViewById(R.id.oneshop_gridView);
			shopGridView.setNumColumns(4);
			shopPics = new ArrayList();
			shopPicAdapter = new ShopPicAdapter(context, shopPics);
			shopGridView.setAdapter(shopPicAdapter);
		}

		/**
		 * The grid shows at most the first 4 pictures, one row of 4 columns. With no pictures the
		 * previous list and adapter are left as they are.
		 */
		public void refreshData() {
			if (EbussinessFloorAdapter5.getIndexBean(EbussinessFloorAdapter5.this) != null
					&& EbussinessFloorAdapter5.getIndexBean(EbussinessFloorAdapter5.this).getShop_pic() != null
					&& !EbussinessFloorAdapter5.getIndexBean(EbussinessFloorAdapter5.this).getShop_pic().isEmpty()) {
				shopPics.clear();
				int length = EbussinessFloorAdapter5.getIndexBean(EbussinessFloorAdapter5.this).getShop_pic().size();
				if (length > 4) length = 4;
				for (int i = 0; i < length; i++) {
					shopPics.add(EbussinessFloorAdapter5.getIndexBean(EbussinessFloorAdapter5.this).getShop_pic().get(i));
				}
				shopPicAdapter.notifyDataSetChanged();
			}
		}
	}
	
	/******************************************************************************************
	 *
	 * 楼层商品列表
	 *
	 ******************************************************************************************/
	public class ProductListHolder extends RecyclerView.ViewHolder {

		public View rootView;
		public ShortcutPager innerAdapter;

		public ProductListHolder(View v) {
			super(v);
			rootView = v;
		} 
		

		/**
		 * The pager is created only on the first non-empty call. Later calls do not hand it the
		 * new list, they only tell the existing pager to refresh. A null or empty list does
		 * nothing.
		 */
		public void initData(List items) {
			boolean isNecessary = items != null;
			if(isNecessary && (!items.isEmpty()) && items.size() > 0){
				if(innerAdapter == null){

					innerAdapter = new ShortcutPager(rootView, EbussinessFloorAdapter5.getFragmentManager(EbussinessFloorAdapter5.this), items);
				}else{
					innerAdapter.notifyDataChanged();
				}
			}
		}


	}

	/******************************************************************************************
	 *
	 * 门店商家样式
	 *
	 *****************************************************************************************/
	public class InstoreShopHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


		public ImageView productImage; //门店LOGO
		public TextView shopNameView,saleNumView, scoreView, labelView, distanceView,packInfoView;
		public RelativeLayout contentLayout;
		public RatingBar ratingBar;
		public RecyclerView packList; //包含包装信息的商品列表
		public View instoreLine;
		public FlowLayout flagLayout;


		public InstoreShopHolder(final Context context, View itemView) {
			super(itemView);
			contentLayout = (RelativeLayout)itemView.findViewById(R.id.rl_content); //内容容器
			productImage = (ImageView) itemView.findViewById(R.id.product_img); //商家图标
			shopNameView = (TextView) itemView.findViewById(R.id.tv_shop_name); //商家名称
			scoreView = (TextView) itemView.findViewById(R.id.tv_score); //评分
			labelView = (TextView) itemView.findViewById(R.id.tv_label);//标签
			packList = (RecyclerView) itemView.findViewById(R.id.lv_pack); //包含包装信息的商品列表
			saleNumView = (TextView) itemView.findViewById(R.id.sale_num); //已售
			distanceView = (TextView) itemView.findViewById(R.id.tv_distance); //距离
			ratingBar = (RatingBar) itemView.findViewById(R.id.discuss_grade_ratbar);
			packInfoView = (TextView) itemView.findViewById(R.id.tv_pack_info);
			instoreLine = itemView.findViewById(R.id.instore_line);
			flagLayout = (FlowLayout) itemView.findViewById(R.id.flag_flowlayout); //流标签


			contentLayout.setOnClickListener(this);

		}

		/**
		 * getAvg_score() and getDistance() must be numeric strings, since Double.parseDouble
		 * throws on anything else. shopInfo.getLabel() must be non-null.
		 */
		public void bindShop(EbInStoreShopDataBean shopInfo) {
			if (shopInfo != null) {
				contentLayout.setTag(R.id.selected_item,shopInfo);

				if(!TextTimeUtils.isEmptyOrNull(shopInfo.getLogos())){
					productImage.setVisibility(View.VISIBLE);
					EbussinessFloorAdapter5.getImageLoader(EbussinessFloorAdapter5.this).loadImageAdaptive(productImage,shopInfo.getLogos());
                }

				shopNameView.setText(shopInfo.getShop_name());

				// A score of exactly 0 means no score. In that case the rating bar is hidden.
				if (Double.parseDouble(shopInfo.getAvg_score()) == 0){
					scoreView.setText("暂无评分");
					scoreView.setTextColor(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this).getResources().getColor(R.color.color_5E6064));
					ratingBar.setVisibility(View.GONE);
				} else {
					scoreView.setText("评分"+shopInfo.getAvg_score());
					scoreView.setTextColor(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this).getResources().getColor(R.color.color_FF4214));
					ratingBar.setVisibility(View.VISIBLE);
					// The score is halved for the star bar. For example, a score of 9.0 gives 4.5
					// before truncation.
					ratingBar.setRating(Float.valueOf(NumberFormats.truncateFloatString(Float.valueOf(shopInfo.getAvg_score())/2)));
				}


				if (shopInfo.getLabel().length > 0){
					labelView.setVisibility(View.GONE);
					StringBuilder flagl = new StringBuilder();
					for (int a = 0; a < shopInfo.getLabel().length; a++){
						if (a%2 == 0){
							labelView.setTextColor(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this).getResources().getColor(R.color.color_86ABFB));
						} else {
							labelView.setTextColor(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this).getResources().getColor(R.color.color_EF9D9D));
						}
						flagl.append(shopInfo.getLabel()[a]+"\t\t");
					}
					labelView.setText(flagl.toString());

					// Tags are rebuilt on every bind so a recycled row does not keep the previous
					// shop's tags.
					flagLayout.setVisibility(View.VISIBLE);
					flagLayout.removeAllViews();
					for (int j = 0; j < shopInfo.getLabel().length; j++){ //动态创建流标签
						View flagView = LayoutInflater.from(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this)).inflate(R.layout.instore_item_flow_flag_layout,null);
						TextView flagName = (TextView)flagView.findViewById(R.id.tv_host_searchname);
						flagName.setText(shopInfo.getLabel()[j]);
						flagLayout.addView(flagView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
					}
				} else {
					flagLayout.setVisibility(View.GONE);
					labelView.setVisibility(View.GONE);
				}

				if (shopInfo.getPack_prod() != null && shopInfo.getPack_prod().size() > 0){
					instoreLine.setVisibility(View.VISIBLE);
					packInfoView.setVisibility(View.VISIBLE);
					packList.setVisibility(View.VISIBLE);
					// A new layout manager and adapter are set on each bind with a pack list,
					// replacing whatever the recycled row held.
					LinearLayoutManager layoutManager = new LinearLayoutManager(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this));
					layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
					packList.setLayoutManager(layoutManager);
					PackProductAdapter productAdapter = new PackProductAdapter(shopInfo.getPack_prod());
					packList.setAdapter(productAdapter);
				} else {
					instoreLine.setVisibility(View.GONE);
					packList.setVisibility(View.GONE);
					packInfoView.setVisibility(View.GONE);
				}

				saleNumView.setText("已售: "+shopInfo.getSale_count()); //已售

				// The distance is in metres. Below 1000 it is rounded up to whole metres and
				// Math.ceil keeps it a double, so 312.4 shows as "313.0m". From 1000 up it is
				// shown in km, for example 2350 becomes 2.35 before roundUpFraction.
				if (Double.parseDouble(shopInfo.getDistance()) < 1000){ //距离
					distanceView.setText(Math.ceil(Double.parseDouble(shopInfo.getDistance()))+"m");
				} else {
					distanceView.setText(NumberFormats.roundUpFraction(Double.parseDouble(shopInfo.getDistance())/1000)+"km");
				}
			}
		}

		@Override
		public void onClick(View view) {
			// The tag is only set when bindShop got a non-null shop. A click on a row bound with
			// null reads a null tag.
			if (view.getId() == R.id.rl_content) {
				EbInStoreShopDataBean shop = (EbInStoreShopDataBean) view.getTag(R.id.selected_item);
				InstoreNewShopDetailActivity.launchActivity(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this),shop.getShop_id(),1);
			}
		}
	}

	/******************************************************************************************
	 *
	 * 门店商品样式
	 *
	 *****************************************************************************************/
	public class InstoreProductHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


		public ImageView productImage;
		public TextView nameView,nowPriceView, beforePriceView, distanceView,saleNumView,descView;
		public RelativeLayout contentLayout;


		public InstoreProductHolder(final Context context, View itemView) {
			super(itemView);
			productImage = (ImageView) itemView.findViewById(R.id.product_img);
			nameView = (TextView) itemView.findViewById(R.id.tv_good_name); //商品名称
			descView =(TextView) itemView.findViewById(R.id.tv_desc);//商品描述
			nowPriceView = (TextView) itemView.findViewById(R.id.tv_now_price);//价格
			beforePriceView = (TextView) itemView.findViewById(R.id.tv_before_price);
			saleNumView = (TextView) itemView.findViewById(R.id.sale_num); //已售
			distanceView = (TextView) itemView.findViewById(R.id.tv_distance); //距离
			contentLayout = (RelativeLayout)itemView.findViewById(R.id.rl_content);
			contentLayout.setOnClickListener(this);

		}

		/**
		 * A null bean hides the content. A later non-null bind shows it again.
		 */
		public void bindProduct(EbInStoreProdDataBean bean) {
			if (bean != null) {

				contentLayout.setVisibility(View.VISIBLE);
				contentLayout.setTag(R.id.selected_item,bean);

				EbussinessFloorAdapter5.getImageLoader(EbussinessFloorAdapter5.this).loadImageAdaptive(productImage, bean.getPicture());
				nameView.setText(bean.getName());
				descView.setText(bean.getShop_name());
				nowPriceView.setText(SpanFormatter.priceSpan(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this), CouponHelper.trimDecimal(bean.getPrice())));
				beforePriceView.setText(PriceFormatter.getPriceSymbol() + CouponHelper.trimDecimal(bean.getOld_price()));
				saleNumView.setText("已售:"+bean.getSale_count());

				// Below 1000 m the raw distance string goes through trimDecimal, with no rounding
				// up as in the shop row.
				if (Double.parseDouble(bean.getDistance()) < 1000){ //距离
					distanceView.setText(CouponHelper.trimDecimal(""+bean.getDistance())+"m");
				} else {
					distanceView.setText(NumberFormats.roundUpFraction(Double.parseDouble(bean.getDistance())/1000)+"km");
				}
			}else{
				contentLayout.setVisibility(View.GONE);
			}
		}

		@Override
		public void onClick(View view) {
			if (view.getId() == R.id.rl_content) {
				EbInStoreProdDataBean bean = (EbInStoreProdDataBean) view.getTag(R.id.selected_item);
				EBussinessProdDetailsActivity.launcher(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this), bean.getId(), false);
			}
		}
	}

}
