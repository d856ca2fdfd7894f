package ebusiness;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessShopListActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessSupplyGoodsListActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessIndexBean;
import com.talsara.wodeshaoyang.view.FlowLayout;
import app.util.SkinTheme;
import app.util.SpanFormatter;
import app.util.ViewStyles;
import java.util.ArrayList;
import java.util.List;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

/**
 * 电商页面列表适配器
 */
public class HeaderViewHolder extends RecyclerView.Adapter {

	public View.OnClickListener onClickListener;
	public View headerView;
	public View footerView;
	public int screenType;
	public HeaderHolder headerHolder;
	public int priceSortOrder;
	public FooterHolder footerHolder;
	public Context context;
	public BaseActivity activity;
	public List dataList;
	public LayoutInflater inflater;
	public EbussinessIndexBean indexBean;
	public androidx.fragment.app.FragmentManager fragmentManager;

	/**
	 * 空白间隔项
	 */
	public class EmptySpaceHolder extends RecyclerView.ViewHolder {

		public View emptyView;

		public EmptySpaceHolder(View itemView) {
			super(itemView);
			emptyView = itemView.findViewById(R.id.empty_view_tx);
		}

		public void refreshData(EbussinessFloorDataEntity fentity) {
			// The height is taken as-is from the floor entity, with no dp conversion.
			emptyView.getLayoutParams().height = fentity.getSpaceHeight();
		}
	}

	/**
	 * 推荐、销量、价格筛选栏
	 */
	public class ScreenTypeHolder extends RecyclerView.ViewHolder {
		public View recommendIndicator;
		public TextView recommendText;
		public RelativeLayout recommendLayout;
		public View saleNumIndicator;
		public TextView saleNumText;
		public RelativeLayout saleNumLayout;
		public View priceLevelIndicator;
		public TextView priceLevelText;
		public RelativeLayout priceLevelLayout;
		public View moreButton;
		public View headPadding;
		public int normalColor;
		public int selectedColor;

		public ScreenTypeHolder(Context context, View itemView) {
			super(itemView);
			recommendIndicator = itemView.findViewById(R.id.recommend_view);
			recommendText = (TextView) itemView.findViewById(R.id.recommend_tv);
			recommendLayout = (RelativeLayout) itemView.findViewById(R.id.recommend_layout);
			saleNumIndicator = itemView.findViewById(R.id.sale_num_view);
			saleNumText = (TextView) itemView.findViewById(R.id.sale_num_tv);
			saleNumLayout = (RelativeLayout) itemView.findViewById(R.id.sale_num_layout);
			priceLevelIndicator = itemView.findViewById(R.id.price_level_view);
			priceLevelText = (TextView) itemView.findViewById(R.id.price_level_tv);
			priceLevelLayout = (RelativeLayout) itemView.findViewById(R.id.price_level_layout);
			moreButton = itemView.findViewById(R.id.home_br_more_btn);
			headPadding = itemView.findViewById(R.id.type_head_pad);
			moreButton.setVisibility(View.GONE);
			normalColor = SkinTheme.getInstance().getTextColor();
			selectedColor = SkinTheme.getInstance().getThemeColor();
			headPadding.setVisibility(View.VISIBLE);
			// The more button appears only when the index bean has a shop with a non-empty shopid.
			// The click handler checks again because the bean is read at click time, not captured
			// here.
			if (HeaderViewHolder.getIndexBean(HeaderViewHolder.this).getShop() != null
					&& !TextTimeUtils.isEmptyOrNull(HeaderViewHolder.getIndexBean(HeaderViewHolder.this).getShop().shopid)) {
				moreButton.setVisibility(View.VISIBLE);
			}
			moreButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (HeaderViewHolder.getIndexBean(HeaderViewHolder.this).getShop() != null
							&& !TextTimeUtils.isEmptyOrNull(HeaderViewHolder.getIndexBean(HeaderViewHolder.this).getShop().shopid)) {
						EbussinessSupplyGoodsListActivity.launchActivity(HeaderViewHolder.getContext(HeaderViewHolder.this),
								HeaderViewHolder.getIndexBean(HeaderViewHolder.this).getShop().shopid, 0);
					}
				}
			});
			// Indices 0, 1 and 2 stand for recommend, sales and price. These are the values
			// refreshData compares against screenType.
			recommendText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// With no listener set, taps on the filter titles do nothing.
					if (HeaderViewHolder.getScreenTypeListener(HeaderViewHolder.this) != null) {
						HeaderViewHolder.getScreenTypeListener(HeaderViewHolder.this).onScreenTypeListener(0);
					}
				}
			});
			saleNumText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (HeaderViewHolder.getScreenTypeListener(HeaderViewHolder.this) != null) {
						HeaderViewHolder.getScreenTypeListener(HeaderViewHolder.this).onScreenTypeListener(1);
					}
				}
			});
			priceLevelText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (HeaderViewHolder.getScreenTypeListener(HeaderViewHolder.this) != null) {
						HeaderViewHolder.getScreenTypeListener(HeaderViewHolder.this).onScreenTypeListener(2);
					}
				}
			});
		}

		// 前两个为未选中颜色，最后一个为选中颜色
		private void setTypeTitleColor(TextView normal1, TextView normal2, TextView selected) {
			normal1.setTextColor(normalColor);
			normal2.setTextColor(normalColor);
			selected.setTextColor(selectedColor);
		}

		// 隐藏前两个指示条，显示最后一个，并刷新价格排序图标
		private void setTypeTitleVisible(View hidden1, View hidden2, View shown) {
			hidden1.setVisibility(View.GONE);
			hidden2.setVisibility(View.GONE);
			shown.setVisibility(View.VISIBLE);
			shown.setBackgroundColor(selectedColor);
			int padding = NavigationBarUtils.dpToPx(HeaderViewHolder.getContext(HeaderViewHolder.this), 5.0F);
			// Any type other than 2 shows the neutral price icon. For type 2, an order of 1 shows
			// the up icon and any other value shows the down icon.
			if (HeaderViewHolder.getScreenType(HeaderViewHolder.this) != 2) {
				Drawable drawable = HeaderViewHolder.getContext(HeaderViewHolder.this).getDrawable(R.mipmap.one_shopping_main_nocheck);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				priceLevelText.setCompoundDrawables(null, null, drawable, null);
				priceLevelText.setCompoundDrawablePadding(padding);
			} else if (HeaderViewHolder.getPriceOrder(HeaderViewHolder.this) == 1) {
				Drawable drawable = HeaderViewHolder.getContext(HeaderViewHolder.this).getDrawable(R.mipmap.one_shopping_main_up);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				priceLevelText.setCompoundDrawables(null, null, drawable, null);
				priceLevelText.setCompoundDrawablePadding(padding);
			} else {
				Drawable drawable = HeaderViewHolder.getContext(HeaderViewHolder.this).getDrawable(R.mipmap.one_shopping_main_down);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				priceLevelText.setCompoundDrawables(null, null, drawable, null);
				priceLevelText.setCompoundDrawablePadding(padding);
			}
		}

		public void refreshData() {
			// A type outside 0–2 leaves the indicators and colours as they were at the previous
			// bind.
			int type = HeaderViewHolder.getScreenType(HeaderViewHolder.this);
			if (type == 0) {
				setTypeTitleVisible(saleNumIndicator, priceLevelIndicator, recommendIndicator);
				setTypeTitleColor(saleNumText, priceLevelText, recommendText);
			} else if (type == 1) {
				setTypeTitleVisible(recommendIndicator, priceLevelIndicator, saleNumIndicator);
				setTypeTitleColor(recommendText, priceLevelText, saleNumText);
			} else if (type == 2) {
				setTypeTitleVisible(saleNumIndicator, recommendIndicator, priceLevelIndicator);
				setTypeTitleColor(saleNumText, recommendText, priceLevelText);
			}
		}
	}

	public class TabViewHolder extends RecyclerView.ViewHolder {

		public TabLayout tabLayout;
		public ViewPager viewPager;
		public List tabViews = new ArrayList();

		public TabViewHolder(Context context, View itemView) {
			super(itemView);

			tabLayout = (TabLayout) itemView.findViewById(R.id.ebussiness_template_plist_tab);
			viewPager = (ViewPager) itemView.findViewById(R.id.ebussiness_template_plist_viewpager);

			moreButton = itemView.findViewById(R.id.home_br_more_btn);
			moreButton.setVisibility(View.GONE);
			// This follows the same shopid rule as the filter bar, but this holder opens the shop
			// list instead of the supply goods list.
			if (HeaderViewHolder.getIndexBean(HeaderViewHolder.this).getShop() != null) {
				if (!TextTimeUtils.isEmptyOrNull(HeaderViewHolder.getIndexBean(HeaderViewHolder.this).getShop().shopid)) {
					moreButton.setVisibility(View.VISIBLE);
				}
			}
			moreButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (HeaderViewHolder.getIndexBean(HeaderViewHolder.this).getShop() != null) {
						if (!TextTimeUtils.isEmptyOrNull(HeaderViewHolder.getIndexBean(HeaderViewHolder.this).getShop().shopid)) {
							EbussinessShopListActivity.launchActivity(HeaderViewHolder.getContext(HeaderViewHolder.this),
									HeaderViewHolder.getIndexBean(HeaderViewHolder.this).getShop().shopid, 0);
						}
					}
				}
			});
		}

		/**
		 * Titles line up with the sale, price and hot lists only when all three lists are present.
		 */
		public final String[] tabTitles = {"销量", "价格", "浏览最多"};

		public ProductMenuPagerAdapter tabAdapter;
		public View moreButton;

		public static List getTabViews(TabViewHolder holder) {
			return holder.tabViews;
		}

		/**
		 * Pages are built in the order sale, price, hot. A null list adds no page, so any lists
		 * after it move to a lower page index. The three tab titles are added regardless.
		 */
		private void initTabLayoutAndViewPager(EbussinessFloorModuleDataEntity fentity) {
			int cnt = 0;
			List<List<EbussinessFloorModuleDataItemEntity>> cat_list = new ArrayList<>();
			if (fentity != null) {
				List<EbussinessFloorModuleDataItemEntity> item1 = fentity.getSale();
				if (item1 != null) {
					cat_list.add(item1);
					cnt = item1.size();
				}

				List<EbussinessFloorModuleDataItemEntity> item2 = fentity.getPrice();
				if (item2 != null) {
					cat_list.add(item2);
					cnt = item2.size();
				}

				List<EbussinessFloorModuleDataItemEntity> item3 = fentity.getHot();
				if (item3 != null) {
					cat_list.add(item3);
					cnt = item3.size();
				}
			}
			tabAdapter = new ProductMenuPagerAdapter(HeaderViewHolder.getContext(HeaderViewHolder.this), cat_list);

			// 每行两个商品，按行数计算ViewPager高度
			cnt = (cnt % 2 > 0 ? 1 : 0) + cnt / 2;
			// The height is all rows plus the 10dp gaps between them, converted to px. For
			// example, 3 rows gives 3×281 + 2×10 = 863dp.
			int vpheight = NavigationBarUtils.dpToPx(HeaderViewHolder.getContext(HeaderViewHolder.this), 281.0F) * cnt
					+ (cnt - 1) * NavigationBarUtils.dpToPx(HeaderViewHolder.getContext(HeaderViewHolder.this), 10.0F);
			viewPager.getLayoutParams().height = vpheight;
			// 依次添加tab
			for (int i = 0; i < tabTitles.length; i++) {

				View tabView = LayoutInflater.from(HeaderViewHolder.getContext(HeaderViewHolder.this)).inflate(R.layout.delivery_item_tab1, null);

				TextView tv_tab_title = (TextView) tabView.findViewById(R.id.tv_tab_name);

				View tv_tab_Buddge = tabView.findViewById(R.id.tv_tab_buddge);

				tv_tab_title.setText(tabTitles[i]);
				tv_tab_title.setTextColor(HeaderViewHolder.getContext(HeaderViewHolder.this).getResources().getColor(R.color.base_txt_one_color));

				// 设置tab布局
				TabLayout.Tab tab = tabLayout.newTab();
				tab.setCustomView(tabView);
				tabViews.add(tabView);
				// 添加tab到TabLayout
				tabLayout.addTab(tab);
				// The first tab starts with its badge shown, matching what onTabSelected does for
				// position 0.
				if (i == 0) {
					tv_tab_Buddge.setVisibility(View.VISIBLE);
				} else {
					tv_tab_Buddge.setVisibility(View.INVISIBLE);
				}
			}

			// ViewPager滑动事件监听
			viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				}

				@Override
				public void onPageSelected(int position) {
					tabLayout.getTabAt(position).select();// 页面滑动选择TabLayout
				}

				@Override
				public void onPageScrollStateChanged(int state) {
				}
			});

			// TabLayout点击事件监听
			tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

				@Override
				public void onTabSelected(TabLayout.Tab tab) {
					viewPager.setCurrentItem(tab.getPosition());// ViewPager选择页面对应tab
					if (tabViews == null || tabViews.size() == 0) {
						return;
					}
					// tabViews holds the tab views in the order the tabs were added, so index i
					// matches tab position i.
					for (int i = 0; i < tabViews.size(); i++) {
						View tabView = (View) tabViews.get(i);
						// A null entry ends the loop, so badges after it keep their previous
						// visibility.
						if (tabView == null)
							return;
						View tv_tab_Buddge = tabView.findViewById(R.id.tv_tab_buddge);

						if (i == tab.getPosition()) {
							tv_tab_Buddge.setVisibility(View.VISIBLE);
						} else {
							tv_tab_Buddge.setVisibility(View.INVISIBLE);
						}
					}

				}

				@Override
				public void onTabUnselected(TabLayout.Tab tab) {
				}

				@Override
				public void onTabReselected(TabLayout.Tab tab) {
				}
			});

			// 设置ViewPager适配器
			viewPager.setAdapter(tabAdapter);
		}

		/**
		 * Initialisation runs only while tabAdapter is null. Later calls only notify the existing
		 * adapter, because running init again would append three more tabs and another pair of
		 * listeners.
		 */
		public void refreshData() {
			if (tabAdapter != null) {
				tabAdapter.notifyDataSetChanged();
			} else {
				initTabLayoutAndViewPager(HeaderViewHolder.getIndexBean(HeaderViewHolder.this).getProd_data());
			}

		}

	}

	/**
	 * Each item view holds two products side by side. The same click listener serves both halves,
	 * and the product is found from the clicked view's tag, not from the position.
	 */
	public class ShopProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		public ImageView productImage;
		public TextView titleText;
		public TextView couponPriceText;
		public TextView saleNumText;
		public FlowLayout flagLayout;
		public ImageView shopCarButton;
		public TextView ptButton;
		public View parentLayout;

		public ImageView productImage2;
		public TextView titleText2;
		public TextView couponPriceText2;
		public TextView saleNumText2;
		public FlowLayout flagLayout2;
		public ImageView shopCarButton2;
		public TextView ptButton2;
		public View parentLayout2;

		public ShopProductViewHolder(Context context, View itemView) {
			super(itemView);
			Logger.logError("==========ShopProListItemViewHolder============");

			parentLayout = itemView.findViewById(R.id.parent_layout);
			productImage = (ImageView) itemView.findViewById(R.id.product_gv_icon_img);
			titleText = (TextView) itemView.findViewById(R.id.shop_title_tv);
			couponPriceText = (TextView) itemView.findViewById(R.id.shop_coupon_price_tv);
			saleNumText = (TextView) itemView.findViewById(R.id.shop_sale_num_tv);
			flagLayout = (FlowLayout) itemView.findViewById(R.id.flag_layout);
			// The flag row has a fixed height, so a long tag list wraps within 15dp and does not
			// grow the card.
			flagLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(HeaderViewHolder.getContext(HeaderViewHolder.this), 15.0F);
			shopCarButton = (ImageView) itemView.findViewById(R.id.shopcar);
			ptButton = (TextView) itemView.findViewById(R.id.pt_btn_tv);
			ViewStyles.applyRoundedBackground(ptButton);
			shopCarButton.setOnClickListener(this);
			parentLayout.setOnClickListener(this);
			ptButton.setOnClickListener(this);

			parentLayout2 = itemView.findViewById(R.id.parent_layout2);
			productImage2 = (ImageView) itemView.findViewById(R.id.product_gv_icon_img2);
			titleText2 = (TextView) itemView.findViewById(R.id.shop_title_tv2);
			couponPriceText2 = (TextView) itemView.findViewById(R.id.shop_coupon_price_tv2);
			saleNumText2 = (TextView) itemView.findViewById(R.id.shop_sale_num_tv2);
			flagLayout2 = (FlowLayout) itemView.findViewById(R.id.flag_layout2);
			flagLayout2.getLayoutParams().height = NavigationBarUtils.dpToPx(HeaderViewHolder.getContext(HeaderViewHolder.this), 15.0F);
			shopCarButton2 = (ImageView) itemView.findViewById(R.id.shopcar2);
			ptButton2 = (TextView) itemView.findViewById(R.id.pt_btn_tv2);
			ViewStyles.applyRoundedBackground(ptButton2);
			shopCarButton2.setOnClickListener(this);
			parentLayout2.setOnClickListener(this);
			ptButton2.setOnClickListener(this);
		}

		@Override
		public void onClick(View view) {
			// The first and second card ids share a branch, so both halves trigger the same
			// action.
			switch (view.getId()) {
				case R.id.shopcar2:
				case R.id.shopcar:
					final EbProdListBean bean = (EbProdListBean) view.getTag(R.id.selected_item);
					if (bean != null && HeaderViewHolder.getProdActionListener(HeaderViewHolder.this) != null) {
						HeaderViewHolder.getProdActionListener(HeaderViewHolder.this).onShopCarclick(bean);
					}
					break;
				case R.id.parent_layout2:
				case R.id.parent_layout:
					final EbProdListBean bean2 = (EbProdListBean) view.getTag(R.id.selected_item);
					if (bean2 != null && HeaderViewHolder.getProdActionListener(HeaderViewHolder.this) != null) {
						HeaderViewHolder.getProdActionListener(HeaderViewHolder.this).onItemclick(bean2);
					}
					break;
				case R.id.pt_btn_tv2:
				case R.id.pt_btn_tv:
					final EbProdListBean bean3 = (EbProdListBean) view.getTag(R.id.selected_item);
					if (bean3 != null && HeaderViewHolder.getProdActionListener(HeaderViewHolder.this) != null) {
						HeaderViewHolder.getProdActionListener(HeaderViewHolder.this).onPingTuanclick(bean3);
					}
					break;
				default:
					break;
			}
		}

		/**
		 * Only the first two elements of the list are shown, one per half of the row. A null or
		 * empty list hides both cards.
		 */
		public void refreshData(List list) {
			Logger.logError("==========refreshData============");

			EbProdListBean item1 = null;
			EbProdListBean item2 = null;
			if (list != null && !list.isEmpty()) {
				item1 = (EbProdListBean) list.get(0);
				if (list.size() > 1) item2 = (EbProdListBean) list.get(1);
			}
			Logger.logError("==========refreshData============");
			if (item1 != null) {
				Logger.logError("==========refreshData===========item1.name=" + item1.name + " item1.buy_type=" + item1.buy_type);
				parentLayout.setVisibility(View.VISIBLE);
				HeaderViewHolder.getImageLoader(HeaderViewHolder.this).loadImageAdaptive(productImage, item1.picture);
				titleText.setText(item1.name);
				// The count is turned into a String before formatting, so the public_buy_num
				// placeholder must accept a string argument.
				saleNumText.setText(String.format(HeaderViewHolder.getContext(HeaderViewHolder.this).getResources().getString(R.string.public_buy_num), "" + item1.sale_count));
				couponPriceText.setText(SpanFormatter.priceSpan(HeaderViewHolder.getContext(HeaderViewHolder.this), item1.price));
				// 0正常，1拼团，2秒杀，3团购，5团购期，6头次抢购
				if (item1.buy_type == 0) {
					shopCarButton.setVisibility(View.VISIBLE);
					ptButton.setVisibility(View.GONE);
				} else {
					shopCarButton.setVisibility(View.GONE);
					ptButton.setVisibility(View.VISIBLE);
					if (item1.buy_type == 1) {
						ptButton.setText(R.string.eb_activity_pt_label);
					} else if (item1.buy_type == 2) {
						ptButton.setText(R.string.eb_activity_ms_label);
					} else if (item1.buy_type == 3) {
						ptButton.setText(R.string.eb_activity_tg_label);
					} else if (item1.buy_type == 5) {
						ptButton.setText(R.string.eb_activity_tgq_label);
					} else if (item1.buy_type == 6) {
						ptButton.setText(R.string.eb_activity_first_label);
					} else if (item1.buy_type == 36) {
						ptButton.setText(R.string.eb_activity_pt_label);
					} else {
						ptButton.setVisibility(View.GONE);
					}
				}
				// These tags are what onClick reads back. A view that has never been bound has no
				// tag, and its click is ignored.
				shopCarButton.setTag(R.id.selected_item, item1);
				parentLayout.setTag(R.id.selected_item, item1);
				ptButton.setTag(R.id.selected_item, item1);
				// Old labels are cleared first because the holder is reused for other rows. An
				// empty tag list leaves a visible but empty flag row. A null tag list keeps the
				// row's height by using INVISIBLE.
				if (item1.ptag != null) {
					flagLayout.removeAllViews();
					flagLayout.setVisibility(View.VISIBLE);
					for (int j = 0; j < item1.ptag.size(); j++) {
						TextView label = new TextView(HeaderViewHolder.getContext(HeaderViewHolder.this));
						// Each label takes the flag row's fixed 15dp height set in the
						// constructor.
						FlowLayout.FlowLayoutParams lp = new FlowLayout.FlowLayoutParams(FlowLayout.FlowLayoutParams.WRAP_CONTENT, flagLayout.getLayoutParams().height);
						if (j != item1.ptag.size()) {
							lp.rightMargin = NavigationBarUtils.dpToPx(HeaderViewHolder.getContext(HeaderViewHolder.this), 2.0F);
						}
						label.setText(item1.ptag.get(j));
						label.setGravity(Gravity.CENTER);
						label.setBackgroundResource(R.drawable.shop_send_flag_shape);
						label.setMaxLines(1);
						// The cast requires shop_send_flag_shape to inflate as a GradientDrawable.
						GradientDrawable gd = (GradientDrawable) label.getBackground();
						gd.setColor(Color.parseColor("#FEEAEB"));
						label.setTextColor(HeaderViewHolder.getContext(HeaderViewHolder.this).getResources().getColor(android.R.color.white));
						label.setTextColor(Color.parseColor("#FF5660"));
						label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
						label.setLayoutParams(lp);
						flagLayout.addView(label);
					}

				} else {
					flagLayout.setVisibility(View.INVISIBLE);
				}
			} else {
				// INVISIBLE rather than GONE keeps the empty slot's space, so the other card stays
				// in its own half.
				parentLayout.setVisibility(View.INVISIBLE);
			}
			Logger.logError("==========refreshData===========item2");
			if (item2 != null) {
				Logger.logError("==========refreshData===========item2.name=" + item2.name + " item2.buy_type=" + item2.buy_type);
				parentLayout2.setVisibility(View.VISIBLE);
				HeaderViewHolder.getImageLoader(HeaderViewHolder.this).loadImageAdaptive(productImage2, item2.picture);
				titleText2.setText(item2.name);
				saleNumText2.setText(String.format(HeaderViewHolder.getContext(HeaderViewHolder.this).getResources().getString(R.string.public_buy_num), "" + item2.sale_count));
				couponPriceText2.setText(SpanFormatter.priceSpan(HeaderViewHolder.getContext(HeaderViewHolder.this), item2.price));
				// 0正常，1拼团，2秒杀，3团购，5团购期，6头次抢购
				if (item2.buy_type == 0) {
					shopCarButton2.setVisibility(View.VISIBLE);
					ptButton2.setVisibility(View.GONE);
				} else {
					shopCarButton2.setVisibility(View.GONE);
					ptButton2.setVisibility(View.VISIBLE);
					if (item2.buy_type == 1) {
						ptButton2.setText(R.string.eb_activity_pt_label);
					} else if (item2.buy_type == 2) {
						ptButton2.setText(R.string.eb_activity_ms_label);
					} else if (item2.buy_type == 3) {
						ptButton2.setText(R.string.eb_activity_tg_label);
					} else if (item2.buy_type == 5) {
						ptButton2.setText(R.string.eb_activity_tgq_label);
					} else if (item2.buy_type == 6) {
						ptButton2.setText(R.string.eb_activity_first_label);
					} else if (item2.buy_type == 36) {
						ptButton2.setText(R.string.eb_activity_pt_label);
					} else {
						ptButton2.setVisibility(View.GONE);
					}
				}
				shopCarButton2.setTag(R.id.selected_item, item2);
				parentLayout2.setTag(R.id.selected_item, item2);
				ptButton2.setTag(R.id.selected_item, item2);
				if (item2.ptag != null) {
					flagLayout2.removeAllViews();
					flagLayout2.setVisibility(View.VISIBLE);
					for (int j = 0; j < item2.ptag.size(); j++) {
						TextView label = new TextView(HeaderViewHolder.getContext(HeaderViewHolder.this));
						FlowLayout.FlowLayoutParams lp = new FlowLayout.FlowLayoutParams(FlowLayout.FlowLayoutParams.WRAP_CONTENT, flagLayout2.getLayoutParams().height);
						if (j != item2.ptag.size()) {
							lp.rightMargin = NavigationBarUtils.dpToPx(HeaderViewHolder.getContext(HeaderViewHolder.this), 2.0F);
						}
						label.setText(item2.ptag.get(j));
						label.setGravity(Gravity.CENTER);
						label.setBackgroundResource(R.drawable.shop_send_flag_shape);
						label.setMaxLines(1);
						GradientDrawable gd = (GradientDrawable) label.getBackground();
						gd.setColor(Color.parseColor("#FEEAEB"));
						label.setTextColor(HeaderViewHolder.getContext(HeaderViewHolder.this).getResources().getColor(android.R.color.white));
						label.setTextColor(Color.parseColor("#FF5660"));
						label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
						label.setLayoutParams(lp);
						flagLayout2.addView(label);
					}

				} else {
					flagLayout2.setVisibility(View.INVISIBLE);
				}
			} else {
				parentLayout2.setVisibility(View.INVISIBLE);
			}
		}
	}

    public static Context getContext(HeaderViewHolder adapter) {
        return adapter.context;
    }

    public static EbussinessIndexBean getIndexBean(HeaderViewHolder adapter) {
        return adapter.indexBean;
    }

    public static int getScreenType(HeaderViewHolder adapter) {
        return adapter.screenType;
    }
}
