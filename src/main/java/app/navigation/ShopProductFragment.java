/*
 * Shows one category of a shop's products in a three-column grid, lets the user change cart
 * quantities, and keeps each item's cart count in line with the local cart database. newInstance
 * builds the arguments, initData reads them back, setupList builds the adapter and callbacks, and
 * loadProducts asks for the current page, whose reply lands in dispatchNetResponse with method id
 * 5657. Cart-change events from EventBus either refresh counts at once or set pendingRefresh,
 * which setUserVisibleHint acts on later. Counts are updated through mergeCartCounts when a new
 * page arrives and through refreshShopCart on events, and both paths end by redrawing the grid.
 * The same response method also handles id 5664, the coupon packet reply that opens
 * CouponPacketDialog.
 */
package app.navigation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsara.wodeshaoyang.activity.ebusinessuni.UniLoginInfoBean;
import com.talsara.wodeshaoyang.activity.takeawayuni.UniTakeAwayMode2Activity;
import com.talsara.wodeshaoyang.activity.takeawayuni.UniTakeAwayProductDetailActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.battery.BatteryGoodsEntity;
import com.talsara.wodeshaoyang.data.database.UniTakeawayShopcartDB;
import com.talsara.wodeshaoyang.data.helper.UniTakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayCouponsPacketGetBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayShopCartEntity750;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayStoreProdBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeawayShopProdBean;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import adapter.ShopListAdapter;

import app.binding.SupermarketContentListBinding2;
import app.dialog.CouponPacketDialog;
import app.event.CodeMessage;
import app.strings.Messages;
import app.strings.OrderToasts;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.TakeAwayUtils;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 美食外卖商铺的商品页面
 * */
public class ShopProductFragment extends BaseFragment {
	public SupermarketContentListBinding2 binding ;
	public ShopListAdapter adapter;
	public List<UniTakeawayShopProdBean> products;
	public UniTakeAwayOutShopBean shop;
	public int page = 0;
	public int typeId;
	/**
	 * Last value given to setUserVisibleHint; onShopCarEvent refreshes at once only while it is
	 * true.
	 */
	public boolean visible;
	/**
	 * Set when a cart event could not be applied right away; cleared once refreshShopCart runs.
	 */
	public boolean pendingRefresh;
	public UniLoginInfoBean loginInfo;
	public BatteryGoodsEntity goodsEntity;
	public UniTakeAwayCouponsPacketGetBean couponPacket;

	public static ShopProductFragment newInstance(UniTakeAwayOutShopBean shop, int typeId) {
		return newInstance(shop, typeId, null);
	}

	/**
	 * Keys written here must match those read in initData; the battery entry is stored only when
	 * non-null, so goodsEntity otherwise reads back as null.
	 */
	public static ShopProductFragment newInstance(UniTakeAwayOutShopBean shop, int typeId, BatteryGoodsEntity battery) {
		ShopProductFragment fragment = new ShopProductFragment();
		Bundle args = new Bundle();
		args.putSerializable("shop", shop);
		args.putInt("typeid", typeId);
		if (battery != null) {
			args.putSerializable("goodsEntity", battery);
		}
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = SupermarketContentListBinding2.inflate(inflater,container,false);
		AutoRefreshLayout rootView = binding.getRootView();
		// Registered here and unregistered in onDestroyView, so cart events are received only
		// while the view exists.
		EventBus.getDefault().register(this);
		return rootView;
	}

	@Override
	public void initData() {
		// initData reads the arguments without a null check, so the fragment needs to be created
		// through newInstance or given the same keys.
		shop = (UniTakeAwayOutShopBean) getArguments().getSerializable("shop");
		typeId = getArguments().getInt("typeid");
		goodsEntity = (BatteryGoodsEntity) getArguments().getSerializable("goodsEntity");
		loginInfo = BaseApplication.getInstance().getUniLoginInfo();
	}

	@Override
	public void initWidget(View root) {
		super.initWidget(root);
		setupList();
		binding.loadDataView.showLoading();
		loadProducts();

	}

	/**
	 * Only load-more does anything: it asks for the current page, which dispatchNetResponse
	 * advances after each non-empty reply.
	 */
	private AutoRefreshLayout.OnRefreshListener listener = new AutoRefreshLayout.OnRefreshListener() {
		@Override
		public void onRefresh() {}

		@Override
		public void onLoadMore() {
			loadProducts();
		}
	};

	private void setupList() {
		binding.refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
		binding.refreshLayout.setDefaultBackgroundColor(android.R.color.white);
		binding.refreshLayout.applyLoadMoreLayoutSizes();
		products = new ArrayList<>();
		// Item size is half of seven ninths of the screen width less 25dp; for example a 1080px
		// screen where 25dp is 75px gives 765, so each item is 382px square after integer
		// division.
		int shopListW = (BaseApplication.screenWidth * 7 / 9) - NavigationBarUtils.dpToPx(mContext, 25.0F);
		int widthHeight = shopListW / 2;
		adapter = new ShopListAdapter(mContext,products, widthHeight,widthHeight,false);
		binding.refreshLayout.setItemSpacing(NavigationBarUtils.dpToPx(mContext, 5.0F));
		// The adapter gets the shop before the grid is initialised with three columns.
		adapter.setShop(shop);
		binding.refreshLayout.initLayout(adapter, AutoRefreshLayout.Layout.Grid,3);
		binding.refreshLayout.setOnRefreshListen(listener);
		adapter.setActionListener(new ShopListAdapter.ShopActionListener() {
			@Override
			public void onReduceClick(UniTakeawayShopProdBean item, View view) {
				// Cart changes go through the host activity only when it is
				// UniTakeAwayMode2Activity; in any other host these taps do nothing.
				if (getActivity() instanceof UniTakeAwayMode2Activity) {
					((UniTakeAwayMode2Activity) getActivity()).removeProductFromCart(item, false);
					binding.refreshLayout.notifyAdapterDataChanged();
				}
			}

			@Override
			public void onAddClick(UniTakeawayShopProdBean item, View view) {
				if (getActivity() instanceof UniTakeAwayMode2Activity) {
					((UniTakeAwayMode2Activity) getActivity()).addProductToCart(item, view, false);
					binding.refreshLayout.notifyAdapterDataChanged();
				}
			}

			@Override
			public void onItemClick(UniTakeawayShopProdBean item, List products, int checkedPosition) {
				ArrayList<String> imgs = new ArrayList<>();
				imgs.clear();
				if (products != null && products.size() > 0) {
					// Collects the getI values of every product in the clicked item's category, in
					// list order, for the detail screen.
					for (UniTakeawayShopProdBean pro : (List<UniTakeawayShopProdBean>) products) {
						if (item.getCategoryId() == pro.getCategoryId()) {
							imgs.add(pro.getI());
						}
					}
				}
				// Position of the clicked item among them; for example if the category gives [a,
				// b, c] and b was clicked, the detail screen opens at 1.
				int position1 = imgs.indexOf(item.getI());
				if (imgs.size() > 0) {
					UniTakeAwayProductDetailActivity.startDetail(mActivity, shop.id+"",shop,goodsEntity, imgs, position1);
				}
			}

			@Override
			public void onAttrClick(UniTakeawayShopProdBean item, View view) {
				if (getActivity() instanceof UniTakeAwayMode2Activity) {
					((UniTakeAwayMode2Activity) getActivity()).openProductSpecDialog(item);
					binding.refreshLayout.notifyAdapterDataChanged();
				}
			}
		});
		binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
			@Override
			public void onclick() {
				binding.loadDataView.showLoading();
				loadProducts();
			}
		});
	}


	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onShopCarEvent(CodeMessage msg) {
		// Only code 65554 arriving while visible refreshes now; any other message, or one arriving
		// while hidden, marks a refresh as pending.
		if (msg != null && msg.code == 65554 && visible) {
			refreshShopCart();
			pendingRefresh = false;
		} else {
			pendingRefresh = true;
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
	}

	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Any message, whatever its what value, redraws the grid; refreshShopCart sends one
			// after updating counts.
			binding.refreshLayout.notifyAdapterDataChanged();
		}
	};

	private void refreshShopCart() {
		// Nothing is updated before the first page has loaded or after the view is gone.
		if (products == null || products.isEmpty()) {
			return;
		}
		if (binding == null || binding.refreshLayout == null) {
			return;
		}
		// The cart database is queried off the calling thread, and the counts and the redraw go
		// back through the handler.
		new Thread(new Runnable() {
			@Override
			public void run() {
				// A shop with an empty id skips the query and leaves the counts unchanged.
				if (TextTimeUtils.isEmptyOrNull(shop.id)) {
					return;
				}
				final List<UniTakeAwayShopCartEntity750> list = UniTakeawayShopcartDB.getInstance(mContext).queryAll(shop.id);
				// The counts are written inside handler.post, not on the worker thread.
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (list != null && !list.isEmpty()) {
							for (int i = 0; i < products.size(); i++) {
								// Each product starts at zero and gains the count of every cart
								// row whose product id equals its getI value, so two rows of 2 and
								// 1 for one product give 3.
								products.get(i).setShopcartCount(0);
								for (int j = 0; j < list.size(); j++) {
									if (list.get(j).getProdId().equals(products.get(i).getI())) {
										products.get(i).setShopcartCount(products.get(i).getShopcartCount() + list.get(j).getShopCarCount());
									}
								}
							}
						} else {
							for (int i = 0; i < products.size(); i++) {
								products.get(i).setShopcartCount(0);
							}
						}
						// Posts an empty message so handleMessage redraws the grid after the
						// counts change.
						handler.sendEmptyMessage(0);
					}
				});
			}
		}).start();
	}

	/** 判断fragment是否显示 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		visible = isVisibleToUser;
		// The pending refresh runs on any call to this method, whether the fragment is becoming
		// visible or hidden.
		if (pendingRefresh) {
			pendingRefresh = false;
			refreshShopCart();
		}
	}

	@Override
	public void widgetClick(View v) {}

	@Override
	public void refreshData(Bundle bundle) {
		super.refreshData(bundle);
	}


	private void loadProducts() {
		// Sends the shop id, typeId and current page; the other arguments are fixed for this
		// screen.
		UniTakeAwayRequestHelper.getTakeawayOutShopProdListMethod(this,
				shop.id+"", null, 0, 1, typeId+"", null, page, null, null,	null, null,0);
	}

	private void showCouponDialog() {
		CouponPacketDialog couponDialog = new CouponPacketDialog(mContext, couponPacket, shop);
		couponDialog.show();
	}

	/**
	 * Sums cart quantities per product id, then sets every product's count from that map, using
	 * zero for products not in the cart or when the cart list is null. For example rows A:2, A:1
	 * and B:4 give A 3, B 4 and 0 for any other product.
	 */
	public void mergeCartCounts(List<UniTakeawayShopProdBean> proList, List<UniTakeAwayShopCartEntity750> list) {
		if (proList == null) {
			return;
		}

		if (list != null) {
			Map<String,Integer> countMap = new HashMap<>();
			//统计当前购物车中每种商品的数量
			for (UniTakeAwayShopCartEntity750 item : list) {
				String key = item.getProdId();
				// The quantity per row comes from TakeAwayUtils.getCartCount, while
				// refreshShopCart reads getShopCarCount directly.
				int count = TakeAwayUtils.getCartCount(item);
				if (countMap.containsKey(key)) {
					int existingCount = countMap.get(key);
					countMap.put(key, existingCount + count);
				} else {
					countMap.put(key, count);
				}
			}

			//更新列表中的商品数量
			for (UniTakeawayShopProdBean item : proList) {
				// Product keys are compared as strings, so getI is converted with String.valueOf
				// to match the cart's product ids.
				String key = String.valueOf(item.getI());
				if (countMap.containsKey(key)) {
					item.setShopcartCount(countMap.get(key));
				} else {
					item.setShopcartCount(0); // 默认为0
				}
			}
		} else {
			for (UniTakeawayShopProdBean item : proList) {
				item.setShopcartCount(0); // 默认为0
			}
		}
		binding.refreshLayout.notifyAdapterDataChanged();
	}

	@Override
	public void dispatchNetResponse(String status, int method, String str, Object obj) {
		if (method == 5657) {// 美食外卖超市
			Logger.logError("====================SupermarketMod2ContentListFragment==============================");
			binding.refreshLayout.finishLoading();
			binding.refreshLayout.resetLoadStatus();
			if ("500".equals(status)) {
				UniTakeAwayStoreProdBean data = (UniTakeAwayStoreProdBean) obj;
				// A null body on status "500" leaves the list, page and status view as they are.
				if (data != null) {
					// The first page replaces the list; later pages append.
					if (page == 0) {
						products.clear();
					}
					List<UniTakeawayShopProdBean> list = data.p;
					if (list != null && list.size() > 0) {
						products.addAll(data.p);
						// The cart is read synchronously here and merged over the whole list, so
						// items from earlier pages get fresh counts too.
						List<UniTakeAwayShopCartEntity750> allCartGoods = UniTakeawayShopcartDB.getInstance(mContext).queryAll(String.valueOf(shop.id));
						//计算重复的勾选商品的总数，放入list中
						mergeCartCounts(products,allCartGoods);
					}
					// Any non-empty page advances page, so paging ends only on an empty reply.
					if (list != null && list.size() > 0) {
						page++;
						binding.refreshLayout.resetLoadStatus();
					} else {
						//显示没有更多数据
						binding.refreshLayout.showNoMoreData();
					}

					// The no-data view appears only when the merged list is still empty, so an
					// empty later page keeps the items already shown.
					if (products.size() == 0) {
						binding.loadDataView.showNoData();
					} else {
						binding.loadDataView.hideAll();
					}
					binding.refreshLayout.notifyAdapterDataChanged();
				}
			} else if ("-1".equals(status)) {//网络失败 显示失败
				binding.loadDataView.showFailure();
			} else {
				binding.loadDataView.showFailure();
			}
		} else if(method == 5664) {
			cancelProgressDialog();
			if ("500".equals(status)) {
				couponPacket = (UniTakeAwayCouponsPacketGetBean) obj;
				if(couponPacket!=null){
					// Marks the shop's coupon as taken before the dialog opens, when the shop has
					// coupons.
					if(shop.coupons!=null){
						shop.coupons.isGet = 1;
					}
					showCouponDialog();
				}
			} else if ("-1".equals(status)) {//网络失败 显示失败
				AppToast.showShort(mContext, Messages.loadFailedCheckNetwork());
			} else if ("506".equals(status)) {
				couponPacket = null;
				// A "506" reply drops the packet and removes the grid's header view.
				binding.refreshLayout.setHeaderView(null);
				if (obj != null) {
					AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), obj);
				}
			} else {
				// Any other status shows a toast built from obj, with a fallback text.
				AppHelper.showToastOrFallback(mContext, OrderToasts.orderSubmitFailed(), obj);
			}
		}
	}





}
