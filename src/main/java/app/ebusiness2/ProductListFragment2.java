/*
 * Shows one product category as a scrolling page. The page has an index block (ads, shortcut
 * categories, a headline and a sort/condition bar) followed by paged product rows that the user
 * can sort and switch between grid and list layout. Requests go out through EbussinessHelper, and
 * each response comes back to dispatchNetResponse, routed by request code. productItems is the
 * adapter's row list; productBeans keeps the raw products so a layout switch can rebuild the
 * product rows without a new request. page, sortType, order and spanCount form the shared query
 * state that loadMoreData sends, and the response handlers advance or reset it.
 */
package app.ebusiness2;

import app.ebusiness.ProductIndexAdapter2;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.CartActivity;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.SearchActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessProdDetailsActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbProductInTypeDataBean;
import com.talsara.wodeshaoyang.data.ebusiness.ShopCarCountBean;
import com.talsara.wodeshaoyang.data.find.EBProductFirstTypeIndexDataBean;
import com.talsara.wodeshaoyang.data.find.ProductIndexEntity;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.enums.ProductModeType;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.binding.ShopListBinding;
import app.callback.LoginCallback;
import app.event.ShopCartEvent;
import app.image2.ImageLoader;
import app.strings.CartToasts;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.LocationUtils;
import app.util.SkinTheme;
import app.util.ViewStyles;
import app.util2.BadgeFactory;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

public class ProductListFragment2 extends BaseBindingFragment implements View.OnClickListener
{
	
	private ShopListBinding binding;
	/**
	 * Raw EbProdListBean objects currently shown, kept separately from the wrapped rows so
	 * changeModeWithData can regroup them.
	 */
	private List productBeans;
	
	/**
	 * Next page index to request; it only advances after a response holding at least 20 products,
	 * which matches the page size of 20 sent in loadMoreData.
	 */
	private int page = 0;
	private int listMode;// 1 是列表 0是网格
	private int titleBarHeight;
	private QBadgeView cartBadge;
	private int textColorNormal;
	private int textColorSelected;
	/**
	 * Accumulated vertical scroll in pixels; it is reset to 0 whenever the list cannot scroll
	 * further up.
	 */
	private int scrollOffset = 0;
	/**
	 * Scroll distance above which the back-to-top button shows; initData sets it to 1.5 screen
	 * heights, e.g. 2880 px on a 1920 px screen.
	 */
	private int threshold = 0;
	private String typeId;
	private ProductIndexAdapter2 adapter;
	private boolean hidden = false;
	private BaseActivity activity;
	private Handler handler = new Handler();
	/**
	 * Index in productItems of the sort/condition header row, or -1 when no products were loaded;
	 * the scroll listener uses it to pin the condition bar.
	 */
	private int headPosition = -1;
	
	private int sortType;//0 综合排序 ,1销量排序,2,价格排序
	
	private List productItems;
	private final int initialSpan = 2;
	/**
	 * Sent to getProdData right after page and set per sort type: 2 for sort 0, 1 for sort 1, 3
	 * for sort 2. setTypeTitleVisible also reads it, and only the value 3 shows a price direction
	 * arrow.
	 */
	private int spanCount = initialSpan;
	/**
	 * Price direction flag; it is toggled between 0 and 1 only by repeated price sorts and reset
	 * to 0 by the other sorts.
	 */
	private int order = 0;
	
	/**
	 * The type id travels in the arguments bundle under "ptypeid" so that initData can read it
	 * back after the fragment is recreated.
	 */
	public static ProductListFragment2 newInstance(String typeId)
	{
		ProductListFragment2 fragment = new ProductListFragment2();
		Bundle bundle = new Bundle();
		bundle.putString("ptypeid", typeId);
		fragment.setArguments(bundle);
		return fragment;
	}
	
	/**
	 * 获取购物车数量
	 */
	private void getShopCarCount()
	{
		// Without a stored login the cart count request is skipped; when it is sent, the result
		// arrives in dispatchNetResponse and updates the badge.
		LoginBean mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
		if (mLoginBean == null) return;
		EbussinessHelper.getShopCarCount(this, null);
	}
	
	private void initRecycleView()
	{
		productItems = new ArrayList();
		binding.autoRefreshLayout.setBackgroundColor(mContext.getColor(R.color.transparent));
		binding.autoRefreshLayout.setItemSpacing(NavigationBarUtils.dpToPx(mContext, 0));
		binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
		// typeId must already be set by initData, because the adapter receives it here.
		adapter = new ProductIndexAdapter2(mContext, productItems, getFragmentManager(), typeId);
		binding.autoRefreshLayout.setAdapter(adapter);
		adapter.setTypeItemStatus(sortType);
		adapter.setOrder(order);
		adapter.setChangeMode(0);
		adapter.setClickListener(new ProductIndexAdapter2.ProductClickListener()
		{
			@Override
			public void onItemclick(EbProdListBean item)
			{
				if (item == null) return;
				EBussinessProdDetailsActivity.launcher(mContext, item.id);
			}
			
			@Override
			public void onPingTuanclick(EbProdListBean item)
			{
				if (item == null) return;
				EBussinessProdDetailsActivity.launcher(mContext, item.id);
			}
			
			@Override
			public void onShopCarclick(EbProdListBean item)
			{
				if (item == null) return;
				LoginActivity.loginWithListener(mContext, new LoginCallback()
				{
					@Override
					public void onLogin(LoginBean loginBean)
					{
						// An item is added straight to the cart with quantity 1 only when
						// attr_flag is 0 and bit 0x40 of buy_type is clear; otherwise the detail
						// page opens with the extra true argument.
						if (item.attr_flag == 0 && (item.buy_type & 0x40) == 0)
						{
							// The progress dialog is closed in the add-to-cart branch of
							// dispatchNetResponse.
							showProgressDialog();
							EbussinessHelper.addCart(ProductListFragment2.this, loginBean.id, item.id, null, 1);
						}
						else
						{
							EBussinessProdDetailsActivity.launcher(mContext, item.id, true);
						}
					}
				});
			}
		});
		
		
		adapter.setScreenListener(new ProductIndexAdapter2.ScreenListener()
		{
			@Override
			public void onScreenTypeListener(int type)
			{
				sortType = type;
				typeItemSelect();
			}
			
			@Override
			public void onChangeMode()
			{
				changeModeClick();
			}
		});
		
		
		binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen()
		{
			@Override
			public void onRefresh()
			{
				// Pull-to-refresh restarts from the index request; because page is 0,
				// displayIndexData clears both lists before refilling them.
				page = 0;
				loadIndexData();
				
			}
			
			@Override
			public void onLoadMore()
			{
				loadMoreData();
			}
		});
		binding.autoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener()
		{
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy)
			{
				//已滚动到顶部时
				RecyclerView rv = binding.autoRefreshLayout.getRecyclerView();
				if (!rv.canScrollVertically(-1))
				{
					scrollOffset = 0;
				}
				int headTag = -1;
				// The first visible child's tag is read as its adapter row index; a child without
				// a tag leaves headTag at -1, so the pinned bar stays hidden.
				if (recyclerView.getLayoutManager().getChildAt(0).getTag() != null)
				{
					headTag = (int) recyclerView.getLayoutManager().getChildAt(0).getTag();
				}
				// The pinned condition bar shows once the header row or any row below it is at the
				// top, and never while headPosition is -1.
				if (headTag >= headPosition && headPosition >= 0)
				{
					binding.condition.containerLayout.setVisibility(View.VISIBLE);
				}
				else
				{
					binding.condition.containerLayout.setVisibility(View.GONE);
				}
				
				scrollOffset += dy;
				if (scrollOffset > threshold)
				{
					//显示到顶部图标
					binding.meanUp.setVisibility(View.VISIBLE);
				}
				else
				{
					//隐藏到顶部图标
					binding.meanUp.setVisibility(View.GONE);
				}
				
			}
			
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState)
			{
			
			}
		});
	}
	
	private void initTitleBar()
	{
		
		if (SkinTheme.getInstance().isTranslucentStatusBar())
		{
			// The bar is 50 dp, plus the status bar height when the theme draws under a
			// translucent status bar; e.g. at density 3 with a 72 px status bar that gives 150 +
			// 72 = 222 px.
			titleBarHeight = binding.publicTitleBarLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 50) + NavigationBarUtils.getStatusBarHeight(mContext);
		}
		else
		{
			titleBarHeight = binding.publicTitleBarLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 50);
		}
		
		
		ViewStyles.applyThemeTextColor(binding.ivCenter);
		ViewStyles.applyIconBackgrounds(binding.titleBarBg, null);
		// The stored height is 10 dp less than the layout height; in the example above, 222 - 30 =
		// 192 px.
		titleBarHeight -= NavigationBarUtils.dpToPx(mContext, 10);
		
		binding.ivLeft.setImageDrawable(SkinTheme.getInstance().getThemeIcon1());
		binding.ivLeft.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				
				getActivity().finish();
			}
		});
		
		binding.ivRightSearch.setImageDrawable(SkinTheme.getInstance().getThemeIcon2());
		binding.ivRightSearch.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				SearchActivity.launchActivity(mContext, 1, 0);
			}
		});
		
		binding.shopcar.setVisibility(View.VISIBLE);
		binding.shopcar.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The cart opens only after a login succeeds, using the id of the user who logged
				// in.
				LoginActivity.loginWithListener(mContext, new LoginCallback()
				{
					@Override
					public void onLogin(LoginBean loginBean)
					{
						CartActivity.launcher(mContext, loginBean.id, null);
					}
				});
				
			}
		});
		
	}
	
	private void movieToTop()
	{
		binding.autoRefreshLayout.scrollToPositionAt(0);
		// Clears the accumulated offset so the back-to-top button hides on the next scroll event.
		reSetTitleBar();
		
	}
	
	/**
	 * Requests the product page given by page with the current spanCount and order; the response
	 * is handled under request code 71944.
	 */
	private void loadMoreData()
	{
		LocationEntity locationEntity = LocationUtils.getLastLocation();
		int typeId = 0;
		try
		{
			// If the type id is not numeric, the error is logged and the request goes out with
			// type 0.
			typeId = Integer.parseInt(this.typeId);
		}
		catch (Exception e)
		{
			Logger.logError(e.toString());
		}
		double latitude = 0.0;
		double longitude = 0.0;
		// With no known location the request sends 0.0 for both coordinates.
		if (locationEntity != null)
		{
			latitude = locationEntity.getLat();
			longitude = locationEntity.getLng();
		}
		EbussinessHelper.getProdData(this, page, spanCount, order, typeId, 0, latitude, longitude, 0, 0, null, 20);
		
	}
	
	/**
	 * Wraps products as adapter rows and appends them to productItems; it does not notify the
	 * adapter, so callers must do that.
	 */
	public final void addModeData(int mode, List data)
	{
		
		// Grid mode puts two products in each row. The extra index++ inside the loop consumes the
		// second product, so 5 products give rows [0,1], [2,3] and [4].
		if (mode == 0)
		{
			if (data != null)
			{
				for (int index = 0; index < data.size(); index++)
				{
					ProductIndexEntity entity = new ProductIndexEntity();
					entity.setIndex_type(ProductModeType.ProductGVList.getCode());
					List<EbProdListBean> array = new ArrayList();
					array.add((EbProdListBean) data.get(index));
					index++;
					if (index < data.size()) array.add((EbProdListBean) data.get(index));
					entity.setDataObject(array);
					productItems.add(entity);
				}
			}
		}
		else
		{
			if (data != null)
			{
				for (int j = 0; j < data.size(); j++)
				{
					ProductIndexEntity entity = new ProductIndexEntity();
					entity.setIndex_type(ProductModeType.ProductList.getCode());
					entity.setDataObject(data.get(j));
					productItems.add(entity);
				}
			}
		}
	}
	
	/**
	 * Drops only the product rows and rebuilds them in the new layout from productBeans; the ad,
	 * shortcut, headline and condition rows stay in place.
	 */
	public final void changeModeWithData(int mode)
	{
		removeProdTemplate();
		addModeData(mode, productBeans);
	}
	
	public final void changeModeClick()
	{
		// Toggles between 0 (grid) and 1 (list); the icon, the adapter mode and the rows are all
		// updated before the single notify.
		listMode = listMode == 0 ? 1 : 0;
		if (listMode == 0)
		{
			binding.condition.changeModeIcon.setImageResource(R.mipmap.product_chang_gv_img);
		}
		else
		{
			binding.condition.changeModeIcon.setImageResource(R.mipmap.product_chang_lv_img);
		}
		adapter.setChangeMode(listMode);
		changeModeWithData(listMode);
		binding.autoRefreshLayout.notifyAdapterDataChanged();
	}
	
	private void reSetTitleBar()
	{
		scrollOffset = 0;
		
	}
	
	
	/**
	 * The third view gets the selected color and the other two get the normal color; callers pass
	 * the chosen sort label last.
	 */
	private void setTypeTitleColor(TextView ronly, TextView rtwo, TextView rthre)
	{
		ronly.setTextColor(textColorNormal);
		rtwo.setTextColor(textColorNormal);
		rthre.setTextColor(textColorSelected);
	}
	
	/**
	 * Shows only the third underline in the theme color. It then sets the price label's trailing
	 * icon: a neutral icon unless spanCount is 3, in which case order 1 shows the up icon and any
	 * other value shows the down icon.
	 */
	private void setTypeTitleVisible(View vrOne, View vrTwo, View vrThre)
	{
		vrOne.setVisibility(View.GONE);
		vrTwo.setVisibility(View.GONE);
		vrThre.setVisibility(View.VISIBLE);
		vrThre.setBackgroundColor(textColorSelected);
		int padding = NavigationBarUtils.dpToPx(mContext, 5);
		if (spanCount != 3)
		{
			Drawable alpha = mContext.getDrawable(R.mipmap.one_shopping_main_nocheck);
			alpha.setBounds(0, 0, alpha.getMinimumWidth(), alpha.getMinimumHeight());
			binding.condition.priceLevelTv.setCompoundDrawables(null, null, alpha, null);
			binding.condition.priceLevelTv.setCompoundDrawablePadding(padding);
			
		}
		else
		{
			if (order == 1)
			{
				Drawable alpha = mContext.getDrawable(R.mipmap.one_shopping_main_up);
				alpha.setBounds(0, 0, alpha.getMinimumWidth(), alpha.getMinimumHeight());
				binding.condition.priceLevelTv.setCompoundDrawables(null, null, alpha, null);
				binding.condition.priceLevelTv.setCompoundDrawablePadding(padding);
				
			}
			else
			{
				Drawable alpha = mContext.getDrawable(R.mipmap.one_shopping_main_down);
				alpha.setBounds(0, 0, alpha.getMinimumWidth(), alpha.getMinimumHeight());
				binding.condition.priceLevelTv.setCompoundDrawables(null, null, alpha, null);
				binding.condition.priceLevelTv.setCompoundDrawablePadding(padding);
				
			}
		}
	}
	
	private void typeItemSelect()
	{
		//重置数据并重新加载数据
		switch (sortType)
		{
			// spanCount and order are updated before setTypeTitleVisible runs, because that method
			// reads both to pick the price icon.
			case 0:
				spanCount = initialSpan;
				order = 0;
				setTypeTitleVisible(binding.condition.saleNumView, binding.condition.priceLevelView, binding.condition.recommendView);
				setTypeTitleColor(binding.condition.saleNumTv, binding.condition.priceLevelTv, binding.condition.recommendTv);
				break;
			case 1:
				spanCount = 1;
				order = 0;
				setTypeTitleVisible(binding.condition.recommendView, binding.condition.priceLevelView, binding.condition.saleNumView);
				setTypeTitleColor(binding.condition.recommendTv, binding.condition.priceLevelTv, binding.condition.saleNumTv);
				
				break;
			case 2:
				spanCount = 3;
				// Each press of the price sort reverses the direction: the first press goes from 0
				// to 1, the next back to 0.
				order = order == 0 ? 1 : 0;
				setTypeTitleVisible(binding.condition.saleNumView, binding.condition.recommendView, binding.condition.priceLevelView);
				setTypeTitleColor(binding.condition.saleNumTv, binding.condition.recommendTv, binding.condition.priceLevelTv);
				
				break;
			default:
		}
		adapter.setTypeItemStatus(sortType);
		adapter.setOrder(order);
		binding.autoRefreshLayout.notifyAdapterDataChanged();
		// Sorting restarts at the first page; with page 0, displyProData removes the old product
		// rows and scrolls back to the header.
		page = 0;
		showProgressDialog();
		loadMoreData();
	}
	
	@Override
	public void LoadingFarlureClickCallBack()
	{
	
	}
	
	@Override
	public void dispatchNetResponse(String status, int requestCode, String returnResult, Object response)
	{
		switch (requestCode)
		{
			
			case 1150994://用户添加购物车
				cancelProgressDialog();
				// Only status "500" is handled as success here: it shows the toast, notifies other
				// subscribers through ShopCartEvent and refreshes the badge. "-1" is handled as a
				// network error.
				if ("500".equals(status))
				{
					AppToast.showShort(mContext, CartToasts.addCartSuccess());
					EventBus.getDefault().post(new ShopCartEvent());
					getShopCarCount();
				}
				else if ("-1".equals(status))
				{
					AppToast.showShort(mContext, Messages.networkError());
				}
				else
				{
					AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), response);
				}
				break;
			case 1151032://购物车数量返回
				// Calling equals on status throws if status is null, unlike the
				// "500".equals(status) checks in the other branches.
				if (status.equals("500"))
				{
					if (response != null)
					{
						ShopCarCountBean mShopCarCountBean = (ShopCarCountBean) response;
						cartBadge.setBadgeNumber(mShopCarCountBean.getCart_num());
					}
				}
				break;
			
			case 1151040://首页的数据
				// Both the full-page loading view and the pull/load-more indicator are cleared
				// before the outcome is checked, so neither stays spinning.
				binding.loadDataView.hideAll();
				binding.autoRefreshLayout.finishLoading();
				if (status.equals("500"))
				{
					if (response != null)
					{
						displayIndexData((EBProductFirstTypeIndexDataBean) response);
					}
					else
					{
						binding.loadDataView.showNoData();
					}
				}
				else if (status.equals("-1"))
				{
					AppToast.showShort(mActivity, Messages.networkError());
					binding.loadDataView.showFailure();
					// After a failure, tapping the failure view reissues the index request.
					binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener()
					{
						@Override
						public void onclick()
						{
							loadIndexData();
						}
					});
				}
				else
				{
					if (response != null)
						binding.loadDataView.showFailureMsg(response.toString());
					else
						binding.loadDataView.showFailure();
					binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener()
					{
						@Override
						public void onclick()
						{
							loadIndexData();
						}
					});
				}
				break;
			case 71944://商品列表
				cancelProgressDialog();
				binding.autoRefreshLayout.finishLoading();
				// A response of the expected type counts as success whatever the status value is.
				if (response != null && response instanceof EbProductInTypeDataBean)
				{
					binding.loadDataView.hideAll();
					displyProData((EbProductInTypeDataBean) response);
				}
				else if ("-1".equals(status))
				{
					AppToast.showShort(mActivity, Messages.networkError());
					// A network error on the first page only shows the toast and returns, so the
					// load-more footer is not set to failed.
					if (page == 0)
					{
						return;
					}
					binding.autoRefreshLayout.showLoadFailed();
				}
				else
				{
					// For other failures the server message, or a no-data text when it is empty,
					// is toasted only for the first page; later pages only mark the footer as
					// failed.
					if (page == 0)
					{
						if (response != null && !TextTimeUtils.isEmptyOrNull(response.toString()))
						{
							AppToast.showShort(mActivity, response.toString());
						}
						else
						{
							AppToast.showShort(mActivity, Messages.noData());
						}
					}
					binding.autoRefreshLayout.showLoadFailed();
				}
				break;
		}
	}
	
	/**
	 * Builds the whole page from the index response, in this order: ad row, shortcut row, headline
	 * row, condition header row and then the products. headPosition is reset first and set again
	 * only if products exist.
	 */
	public final void displayIndexData(EBProductFirstTypeIndexDataBean data)
	{
		binding.ivCenter.setText(data.getClassname());
		headPosition = -1;
		if (page == 0)
		{
			adapter.setIsPageZero(true);
			productItems.clear();
			productBeans.clear();
		}
		else
		{
			adapter.setIsPageZero(false);
		}
		if (data.getAd() != null && data.getAd().size() > 0)
		{
			ProductIndexEntity withAd = new ProductIndexEntity();
			withAd.setIndex_type(ProductModeType.Ad.getCode());
			withAd.setDataObject(data.getAd());
			productItems.add(withAd);
		}
		if (data.getClassify() != null && !data.getClassify().isEmpty())
		{
			List shortcuts = new ArrayList();
			shortcuts.addAll(data.getClassify());
			
			ProductIndexEntity withShortCut = new ProductIndexEntity();
			withShortCut.setIndex_type((ProductModeType.ShortCut.getCode()));
			withShortCut.setDataObject(shortcuts);
			productItems.add(withShortCut);
		}
		List<EbProdListBean> products = data.getProdlist();
		if (products != null && !products.isEmpty())
		{
			productBeans.addAll(products);
			ProductIndexEntity withHeadLine = new ProductIndexEntity();
			withHeadLine.setIndex_type(ProductModeType.HeadLineView.getCode());
			productItems.add(withHeadLine);
			
			ProductIndexEntity model = new ProductIndexEntity();
			model.setIndex_type(ProductModeType.ProductHeadCodition.getCode());
			productItems.add(model);
			// Records where the condition header row sits so that the sticky bar and displyProData
			// can use it.
			headPosition = productItems.size() - 1;
			addModeData(listMode, products);
		}
		// Fewer than 20 products, or none at all, means the last page has been reached and
		// load-more stops.
		if (products != null && products.size() >= 20)
		{
			page++;
			binding.autoRefreshLayout.resetLoadStatus();
		}
		else
		{
			binding.autoRefreshLayout.showNoMoreData();
		}
		binding.autoRefreshLayout.notifyAdapterDataChanged();
	}
	
	public final void removeProdTemplate()
	{
		if (productItems == null || productItems.isEmpty()) return;
		// Matching rows are collected first and removed afterwards, so removing them does not
		// shift indices inside the scanning loop.
		List<ProductIndexEntity> delItems = new ArrayList();
		for (int index = 0; index < productItems.size(); index++)
		{
			ProductIndexEntity dbs = (ProductIndexEntity) productItems.get(index);
			if (dbs.getIndex_type() == ProductModeType.ProductList.getCode() || dbs.getIndex_type() == ProductModeType.ProductGVList.getCode())
			{
				delItems.add(dbs);
			}
		}
		for (ProductIndexEntity idb : delItems)
		{
			productItems.remove(idb);
		}
	}
	
	/**
	 * Appends a product page, or for page 0 replaces the product rows and scrolls the header row
	 * to the top so the new sort is shown in place.
	 */
	public final void displyProData(EbProductInTypeDataBean data)
	{
		if (data == null) return;
		if (page == 0)
		{
			removeProdTemplate();
			productBeans.clear();
			binding.autoRefreshLayout.scrollToPositionWithOffsetAt(headPosition, 0);
			
		}
		List<EbProdListBean> products = data.getProdlist();
		if (products != null)
		{
			productBeans.addAll(products);
			addModeData(listMode, products);
		}
		if (products != null && products.size() >= 20)
		{
			page++;
			binding.autoRefreshLayout.resetLoadStatus();
		}
		else
		{
			binding.autoRefreshLayout.showNoMoreData();
		}
		binding.autoRefreshLayout.notifyAdapterDataChanged();
	}
	
	@Override
	public View inflaterView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
	{
		// The root is inflated without a parent; EventBus registration here is paired with the
		// unregister call in onDestroyView.
		binding = ShopListBinding.inflate(inflater, null, false);
		View view = binding.getRoot();
		EventBus.getDefault().register(this);
		return view;
	}
	
	@Override
	public void initData()
	{
		activity = (BaseActivity) getActivity();
		// Must run before initWidget: typeId, threshold and the two text colors set here are used
		// by the widget and list setup.
		threshold = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);
		typeId = getArguments().getString("ptypeid");
		textColorNormal = SkinTheme.getInstance().getDarkTextColor();
		textColorSelected = SkinTheme.getInstance().getThemeColorValue();
	}
	
	@Override
	public void initWidget(View rootView)
	{
		// Created here rather than at field declaration, so productBeans exists before any
		// response reaches the display methods.
		productBeans = new ArrayList();
		binding.condition.typeHeadPad.setBackgroundResource(R.color.white);
		binding.condition.typeHeadPad.setVisibility(View.GONE);
		binding.condition.containerLayout.setVisibility(View.GONE);
		// The initial state matches sort 0, the combined order, with the recommend label selected
		// and order 0.
		spanCount = initialSpan;
		setTypeTitleVisible(binding.condition.saleNumView, binding.condition.priceLevelView, binding.condition.recommendView);
		setTypeTitleColor(binding.condition.saleNumTv, binding.condition.priceLevelTv, binding.condition.recommendTv);
		order = 0;
		cartBadge = BadgeFactory.createBottomBadge(mContext.getApplicationContext());
		cartBadge.bindTarget(binding.shopcarItem);
		initTitleBar();
		initRecycleView();
		
		// The first load shows the full-page loading view, and the index response hides it.
		binding.loadDataView.showLoading();
		loadIndexData();
		binding.meanUp.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				movieToTop();
			}
		});
		
		binding.condition.recommendLayout.setOnClickListener(this);
		binding.condition.saleNumLayout.setOnClickListener(this);
		binding.condition.priceLevelLayout.setOnClickListener(this);
		binding.condition.changeModeLayout.setOnClickListener(this);
		
	}
	
	public final void loadIndexData()
	{
		EbussinessHelper.getProdFirstTypeIndexData(this, typeId);
	}
	
	@Override
	public void onClick(View view)
	{
		
		if (view.getId() == R.id.recommend_layout)
		{
			sortType = 0;
			typeItemSelect();
		}
		else if (view.getId() == R.id.sale_num_layout)
		{
			sortType = 1;
			typeItemSelect();
		}
		else if (view.getId() == R.id.price_level_layout)
		{
			sortType = 2;
			typeItemSelect();
		}
		else if (view.getId() == R.id.change_mode_layout)
		{
			changeModeClick();
		}
	}
	
	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
		
	}
	
	@Override
	public void onHiddenChanged(boolean hidden)
	{
		super.onHiddenChanged(hidden);
		this.hidden = hidden;
		// The timer stops immediately, but resources are released only if the fragment is still
		// hidden 200 ms later, so a quick hide and show keeps them.
		if (this.hidden)
		{
			adapter.stopTimer();
			handler.postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					if (ProductListFragment2.this.hidden)
					{
						relaseResours();
					}
					
				}
			}, 200);
		}
		else
		{
			adapter.startTimer();
			reloadResours();
		}
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		// While hidden, onHiddenChanged already controls the timer, so pause and resume only
		// change it when the fragment is visible.
		if (!hidden)
		{
			adapter.stopTimer();
		}
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		if (!hidden)
		{
			adapter.startTimer();
		}
		// The cart count is refreshed on every resume, because the cart may have changed on
		// another screen.
		getShopCarCount();
	}
	
	
	/**
	 * Runs on the main thread because it may lead to the badge being updated.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onShopCartEvent(ShopCartEvent even)
	{
		getShopCarCount();
	}
	
	@Override
	public void relaseResours()
	{
		super.relaseResours();
		// The image memory cache is cleared only after the adapter exists, which means
		// initRecycleView has run.
		if (adapter != null)
		{
			ImageLoader.getInstance().clearMemoryCache(mContext);
		}
	}
	
	@Override
	public void reloadResours()
	{
		super.reloadResours();
		// Rebinding all rows reloads images that were dropped from the cache while the fragment
		// was hidden.
		binding.autoRefreshLayout.notifyAdapterDataChanged();
	}
}
