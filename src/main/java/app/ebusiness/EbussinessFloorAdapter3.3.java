package app.ebusiness;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.banner.BalanceAdView2;
import app.callback.LoginCallback;
import app.checkout.CouponHelper;
import app.chat3.ChatManager;
import app.dialog.MenuDialog;
import app.image2.ImageLoader;
import app.map.MapNavigator;
import app.router.LinkRouter;
import app.span.CenteredImageSpan;
import app.util.DrawableFactory;
import app.util.SkinTheme;
import app.util.UploadPaths;
import app.util2.DimensionUtil;
import app.util2.LogUtil;
import app.util2.StringUtil;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.KeFuActivity;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessShopDetailActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.PublicLinkEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessAnnouncementEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessIndexBean;
import com.talsara.wodeshaoyang.data.find.FindMerchantBean;
import com.talsara.wodeshaoyang.data.home.AppAdvEntity;
import com.talsara.wodeshaoyang.view.SingleLineFlowLayout;
import com.talsara.wodeshaoyang.widget.LimitScrollerView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EbussinessFloorAdapter3 extends RecyclerView.Adapter {


	public EbussinessIndexBean indexBean;
	public Context context;

	public int headerCount;
	public String shopId;

	public CountdownHolder floatHeadHolder;
	public SpikeListHolder bottomTabHolder;
	public AssembleListHolder assembleHolder;
	public TabHeadHolder tabHeadHolder;
	public BannerHolder floatHolder;
	public SpellGroupTabHolder tabFloatHolder;
	public AdBannerHolder adBannerHolder;


	public LayoutInflater inflater;
	public int itemCount;
	public int margin;

	public ScreenTypeListener screenTypeListener;

	public View.OnClickListener itemClickListener;
	public LinkClickListener clickListener;

	public   View tabFloatView ;
	public   View floatView ;
	public int hotMode;

	public androidx.fragment.app.m_2 fragmentManager;

	public int imageWidth;
	public ImageLoader imageLoader = ImageLoader.getInstance();

	public Handler handler = new Handler();
	public Runnable refreshTask;

	public CenteredImageSpan floatHelper;


	public HashMap cache = new HashMap();

	public void setTypeItemStatus(int typeStatus) {
		this.margin = typeStatus;
	}

	public void setScrollstate(int scrollstate) {
		this.itemCount = scrollstate;
	}

	public interface ActionListener {

		void onAction();
	}

	public interface ScreenTypeListener {

		public void onScreenTypeListener(int postion);
	}

	/**
	 * 商品 动作 点击回调（加入购物车、点击某一项商铺、拼团）
	 */
	public interface ProductClickListener {

		/**
		 * item 点击事件
		 * @param prod
		 */
		void onItemclick(EbProdListBean prod);

		/**
		 * 加入购物车
		 * @param prod
		 */
		void onShopCarclick(EbProdListBean prod);

		/**
		 * 拼团
		 * @param prod
		 */
		void onPingTuanclick(EbProdListBean prod);

	}

	/**
	 * 商品关联pop window 点击事件
	 */
	public interface PopWindowListener {

		// 弹出点击popWindow
		void popWindow();

	}

	/**
	 * 链接 点击事件
	 */
	public class LinkClickListener implements View.OnClickListener {

		public LinkClickListener() {
		}

		@Override
		public void onClick(View v) {

			// The view's tag decides the link. Tags of any other type are ignored.
			if (v.getTag() instanceof PublicLinkEntity) {
				PublicLinkEntity info = (PublicLinkEntity) v.getTag();
				LinkRouter.launchPublicMapping(context, info.getTitle(), info.getMapping());
			} else if (v.getTag() instanceof EbussinessFloorModuleDataItemEntity) {
				// 某一个模块
				EbussinessFloorModuleDataItemEntity entity = (EbussinessFloorModuleDataItemEntity) v.getTag();
				LinkRouter.launchPublicMapping(context, entity.getLink_title(), entity.getMapping());
			}
		}

	}

	/**
	 * 轮播广告头部
	 */
	public class AdBannerHolder extends RecyclerView.ViewHolder {

		public BalanceAdView2 bannerController;
		public View balanceAdSpace;
		public View bgHeadBar;
		public View rootView;
		public View bgHeadBarLy;

		public AdBannerHolder(Context context, View itemView) {
			super(itemView);
			rootView = itemView;
			bgHeadBar = itemView.findViewById(R.id.bg_head_bar);
			bgHeadBarLy = itemView.findViewById(R.id.bg_head_bar_ly);
			balanceAdSpace = itemView.findViewById(R.id.balance_ad_scroll_space);
			// The spacer covers the status bar plus 50dp. For example, a 72px status bar at
			// density 3 gives 72 + 150 = 222px.
			balanceAdSpace.getLayoutParams().height = DimensionUtil
					.getStatusBarHeight(EbussinessFloorAdapter3.this.context)
					+ DimensionUtil.dpToPx(EbussinessFloorAdapter3.this.context, 50);
			initData();

		}

		public void initData() {
			// Without ads nothing is set up and bannerController stays null, so startTime and
			// stopTime do nothing.
			if (indexBean.getAds() == null || indexBean.getAds().size() <= 0) return;
			// A shop page uses the controller built with true and hides the head bar and its
			// spacer.
			if (indexBean.getShop() != null) {
				if (bannerController == null) {
					bannerController = new BalanceAdView2(rootView, true);
				}
				bgHeadBarLy.setVisibility(View.GONE);
				balanceAdSpace.setVisibility(View.GONE);
				bannerController.showAds(indexBean.getAds(), null);
			} else {

				// Only when this check fails is the head bar shown and recoloured as each ad page
				// is selected.
				if (EbussinessFloorAdapter3.isDataReady(EbussinessFloorAdapter3.this)) {
					if (bannerController == null) {
						bannerController = new BalanceAdView2(rootView, false);
					}
					bannerController.setAdPadding(DimensionUtil
							.dpToPx(EbussinessFloorAdapter3.this.context, 5));

					bgHeadBarLy.setVisibility(View.GONE);
					balanceAdSpace.setVisibility(View.GONE);
					bannerController.showAds(indexBean.getAds(), null);
				} else {
					if (bannerController == null) {
						bannerController = new BalanceAdView2(rootView, false);

					}

					bgHeadBarLy.setVisibility(View.VISIBLE);
					balanceAdSpace.setVisibility(View.VISIBLE);

					// 翻页时按当前广告切换头部背景
					bannerController.showAds(indexBean.getAds(), new ViewPager.OnPageChangeListener() {
						@Override
						public void onPageScrolled(int i, float v, int i1) {

						}

						@Override
						public void onPageSelected(int i) {
							List<AppAdvEntity> advs = indexBean.getAds();
							if (advs.size() > 0) {
								// The modulo keeps the index inside the list even if the pager
								// reports positions beyond it. For example, with 5 ads, position 7
								// picks ad 2. The size check above avoids a modulo by zero.
								AppAdvEntity ad = advs.get(i % advs.size());
								String path = ad.imageUrl;
								// A dedicated background image wins. Otherwise the ad image itself
								// is used as the header background.
								if (!StringUtil.isEmptyOrNull(ad.image_bac)) {
									ImageLoader.getInstance().loadViewBackground(bgHeadBar, ad.image_bac);
								} else {
									ImageLoader.getInstance().loadViewBackgroundSized(bgHeadBar, path, 10, 3);
								}
							}
						}

						@Override
						public void onPageScrollStateChanged(int i) {

						}
					});
				}

			}


		}

		public void startTime() {
			if (bannerController != null) {
				bannerController.stopAutoScroll();
				// Stopping first means a repeated call restarts scrolling from a stopped state.
				bannerController.startAutoScroll();
			}
		}

		public void stopTime() {
			if (bannerController != null) {
				bannerController.stopAutoScroll();
			}

		}

	}

	/**
	 * 店铺介绍头部及动态广播
	 */
	public class ShopHeadHolder extends RecyclerView.ViewHolder {

		public ImageView shopIcon;          // 商铺图标
		public View headBgFrame;            // 商铺背景图框
		public TextView shopName;           // 商铺名字
		public ImageView shopGoodImage;     // 商铺推荐图标
		public View shopContent;            // 商铺内容（用于点击跳转）

		public LimitScrollerView dynamicBanner;    //动态消息
		public LinearLayout dynamicLayout;         //动态广播
		public LinearLayout couponLayout;          //优惠券内容
		public SingleLineFlowLayout couponFlow;
		public ImageView couponMore;
		public View dynamicAd;                     // 动态广播

		public TextView shopDesc;                  // 商铺描述
		public TextView shopAddress;               // 商铺地址

		public View headSpace;                     // 头部空白
		public View headBg;                        // 商铺背景

		public TextView orderButton;               // 订餐按钮
		public TextView contactButton;             // 联系按钮
		public TextView closedLabel;               // 歇业标签
		public ImageView addressIcon;             // 定位图标

		public List announcements;                 // 广播信息
		public AnnouncementAdapter announcementAdapter;    // 广播内容adapter

		public ShopHeadHolder(Context context, View itemView) {
			super(itemView);
			couponLayout = itemView.findViewById(R.id.ll_coupon);
			couponFlow = itemView.findViewById(R.id.flowlayout_coupon);
			couponMore = itemView.findViewById(R.id.iv_more_coupon);
			shopIcon = itemView.findViewById(R.id.shop_icon_iv);
			headBgFrame = itemView.findViewById(R.id.shop_head_bg_fl);
			shopName = itemView.findViewById(R.id.shop_name_tv);
			shopGoodImage = itemView.findViewById(R.id.shop_good_iv);
			dynamicBanner = itemView.findViewById(R.id.shop_dynamic_banner);
			dynamicLayout = itemView.findViewById(R.id.shop_dynamic_layout);
			dynamicAd = itemView.findViewById(R.id.dynamic_ad);
			headBg = itemView.findViewById(R.id.shop_head_bg);
			shopDesc = itemView.findViewById(R.id.shop_desc_tv);
			shopAddress = itemView.findViewById(R.id.shop_address);
			headSpace = itemView.findViewById(R.id.shop_head_space);
			orderButton = itemView.findViewById(R.id.shop_order_btn);
			closedLabel = itemView.findViewById(R.id.tv_is_close);
			addressIcon = itemView.findViewById(R.id.shop_address_icon);
			Context conn = EbussinessFloorAdapter3.this.context;
			final Drawable icon = conn.getDrawable(R.mipmap.cs_find_sq_icon1);
			addressIcon.setImageDrawable(icon);
			if (SkinTheme.getInstance().isTranslucentStatusBar()) {
				// The status bar height is added only when the theme draws under a translucent
				// status bar. For example, at density 3 with a 72px bar this gives 210 + 72 =
				// 282px.
				headSpace.getLayoutParams().height = DimensionUtil
						.dpToPx(EbussinessFloorAdapter3.this.context, 70)
						+ DimensionUtil.getStatusBarHeight(EbussinessFloorAdapter3.this.context);
			} else {
				headSpace.getLayoutParams().height = DimensionUtil
						.dpToPx(EbussinessFloorAdapter3.this.context, 70);
			}
			shopName.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					EbussinessShopDetailActivity.launcher(EbussinessFloorAdapter3.this.context
							, indexBean);
				}
			});
			shopContent = itemView.findViewById(R.id.shop_content);
			shopContent.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					FindMerchantBean shop = indexBean.getShop();
					if (shop == null){
						return;
					}
					// The map opens only when both coordinates are present.
					if ( !StringUtil.isEmptyOrNull(shop.latitude)
							&& !StringUtil.isEmptyOrNull(shop.longitude)) {
						MapNavigator.openMap(EbussinessFloorAdapter3.this.context,
								shop.latitude, shop.longitude);
					}
				}
			});

			contactButton = itemView.findViewById(R.id.shop_conact_btn);
			int strokeColor = EbussinessFloorAdapter3.this.context.getResources().getColor(R.color.order_price);
			float corners = DimensionUtil.dpToPx(EbussinessFloorAdapter3.this.context,10);
			DrawableFactory.createRoundDrawable(strokeColor, 1, strokeColor,
					0, 0, corners, corners, corners, corners);
			contactButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showConactDialog();
				}
			});
			// When the app is outdated, the contact button is hidden.
			if (UploadPaths.isAppOutdated()){
				contactButton.setVisibility(View.GONE);
			}else{
				contactButton.setVisibility(View.VISIBLE);
			}
			int strokeColor2 = EbussinessFloorAdapter3.this.context.getResources().getColor(R.color.orange);
			float corners2 = DimensionUtil.dpToPx(EbussinessFloorAdapter3.this.context,10);
			DrawableFactory.createRoundDrawable(strokeColor2, 1, strokeColor2,
					0, 0, corners2, corners2, corners2, corners2);
			orderButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					FindMerchantBean shop = indexBean.getShop();
					if (shop == null || StringUtil.isEmptyOrNull(shop.hx_url)) {
						return;
					}
					LinkRouter.openWebPage(EbussinessFloorAdapter3.this.context
							,shop.hx_url,shop.shopname);
				}
			});
		}

		private void initCoupon(FindMerchantBean entity) {
			// The coupon row shows when there are coupon labels or a nonzero first-buy value. The
			// more arrow and the popup click appear only when there are labels.
			if ((entity != null && entity.getCoupon_label() != null && entity.getCoupon_label().size() > 0) || entity.getFirst_buy() != 0) {
				couponLayout.setVisibility(View.VISIBLE);
				//优惠券标签
				CouponHelper.showCouponTagsWithDiscount(context,couponFlow,
						entity.getCoupon_label(),0,false, entity.getFirst_buy());
				if (entity.getCoupon_label() != null && entity.getCoupon_label().size() > 0) {
					// The listener is set only on this branch and is not cleared when a later
					// refresh has no labels.
					couponLayout.setOnClickListener(new PopWindowClickListener());
					couponMore.setVisibility(View.VISIBLE);
				} else {
					couponMore.setVisibility(View.GONE);
				}

			} else {
				couponLayout.setVisibility(View.GONE);
			}
		}


		private void refreshData() {
			FindMerchantBean shop = indexBean.getShop();
			if (shop == null) {
				return;
			}
			initCoupon(shop);
			LogUtil.logError("===暂停营业=====3====" + shop.shopname);
			// An isclose value other than 0 or 1 leaves the label as it was.
			if (shop.isclose == 0) {
				closedLabel.setVisibility(View.GONE);
			} else if (shop.isclose == 1) {
				closedLabel.setVisibility(View.VISIBLE);
			}
			// The order button shows only for is_cards_general 1 with an hx_url. Its click handler
			// checks hx_url again.
			if (shop.is_cards_general == 1 && !StringUtil.isEmptyOrNull(shop.hx_url)) {
				orderButton.setVisibility(View.VISIBLE);
			} else {
				orderButton.setVisibility(View.GONE);
			}

			announcements = indexBean.getAnnouncement();
			shopDesc.setText(null);
			shopName.setText(null);
			shopAddress.setText(null);
			// The header background is loaded on the first layout pass, once the frame has its
			// size. The listener removes itself, so it runs once for each refreshData call.
			ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					ImageLoader.getInstance().loadViewBackgroundWithSize(headBg, shop.logos, 10, 3,
							EbussinessFloorAdapter3.getFloatTopMargin(EbussinessFloorAdapter3.this),
							EbussinessFloorAdapter3.getTabTopMargin(EbussinessFloorAdapter3.this));
					ShopHeadHolder.this.headBgFrame.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				}
			};
			ShopHeadHolder.this.headBgFrame.getViewTreeObserver().addOnGlobalLayoutListener(listener);
			// The background view is resized only when both margins are nonzero. Its height comes
			// from the tab margin and its width from the float margin.
			if (EbussinessFloorAdapter3.getTabTopMargin(EbussinessFloorAdapter3.this) != 0
					&& EbussinessFloorAdapter3.getFloatTopMargin(EbussinessFloorAdapter3.this) != 0) {
				headBg.getLayoutParams().height = EbussinessFloorAdapter3.getTabTopMargin(EbussinessFloorAdapter3.this);
				headBg.getLayoutParams().width = EbussinessFloorAdapter3.getFloatTopMargin(EbussinessFloorAdapter3.this);
			}
			ImageLoader.getInstance().loadImageAdaptive(shopIcon, shop.logos);
			shopName.setText(shop.shopname);
			// For example, collect_count 12 and like_count 3 give "12人关注· 3人赞".
			String desc = String.format("%1$s人关注· %2$s人赞", "" + shop.collect_count, "" + shop.like_count);
			shopDesc.setText(desc);
			shopAddress.setText(shop.address);
			if (announcements == null || announcements.isEmpty()) {
				dynamicLayout.setVisibility(View.GONE);
			} else {
				dynamicLayout.setVisibility(View.VISIBLE);
				dynamicBanner.setOnItemClickListener(new LimitScrollerView.ItemClickListener() {
					@Override
					public void onItemClick(Object item) {
						showServiceDescriptionPopWindow(dynamicBanner, announcements);
					}
				});

				// The adapter is built only on the first refresh that has announcements. Later
				// refreshes keep this adapter and the list it was built with.
				if (announcementAdapter == null) {
					announcementAdapter = new AnnouncementAdapter(context, announcements);
					dynamicBanner.setDataAdapter(announcementAdapter);
					announcementAdapter.setListener(new AnnouncementAdapter.AnnouncementListener() {
					});
				}
				// One announcement stays still. Two or more scroll.
				if (announcements.size() <= 1) {
					dynamicBanner.pause();
				} else {
					dynamicBanner.startScroll();
				}


			}
			dynamicAd.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (announcements == null || announcements.size() <= 0) return;
					showServiceDescriptionPopWindow(v, announcements);
				}
			});
			EbussinessFloorAdapter3.nextCounter(EbussinessFloorAdapter3.this);
		}

		private void callServiceShow() {
			// Chat starts only after login. If the shop has clerks, the shop chat screen opens;
			// otherwise a direct chat with hxuname does. Both routes need hxuname.
			LoginActivity.loginWithListener(context, new LoginCallback() {
				@Override
				public void onLogin(LoginBean user) {
					{
						final FindMerchantBean shop = indexBean.getShop();
						if (shop == null || StringUtil.isEmptyOrNull(shop.hxuname)) {
							return;
						}
						if (shop.clerk_cnt > 0) {

							KeFuActivity
									.startShopChat(context, shop.shopid, 0);
						} else {
							ChatManager.getInstance().init(context);
							ChatManager.getInstance().openChat(shop.hxuname, false);
						}
					}
				}
			});
		}


		private void showConactDialog() {
			List itemList = new ArrayList();
			// The online chat option needs icpFlag 0, chatFlag 1 and a shop chat name. The phone
			// option is always offered.
			if (BaseApplication.getInstance().getHomeResult().getAbout().getIcpFlag() == 0 &&
					BaseApplication.getInstance().getHomeResult().getAbout().getChatFlag() == 1
					&&	!StringUtil.isEmptyOrNull(indexBean.getShop().hxuname)) {
				OMenuItem item = new OMenuItem();
				item.setId("1");
				item.setName("在线客服") ;
				itemList.add(item);
			}
			OMenuItem item = new OMenuItem();
			item.setId("2");
			item.setName("拨打商家电话") ;
			itemList.add(item);
			MenuDialog dialog = new MenuDialog(context, itemList, null);
			dialog.show();
			dialog.setMenuItemListener(new MenuDialog.MenuItemListener() {
				@Override
				public void onTablewareBack(OMenuItem i) {
					// Only id "1" opens chat. Any other id takes the phone path.
					if("1".equals(i.getId())){
						callServiceShow();
					}else{
						FindMerchantBean shop = indexBean.getShop();
						if (shop == null || StringUtil.isEmptyOrNull(shop.cmobile)) {
							return;
						}
						((BaseActivity)context).requestPhonePerssion(shop.cmobile);
					}
				}
			});
		}


		private void showServiceDescriptionPopWindow(final View mattchview, final List list) {
			// 一个自定义的布局，作为显示的内容
			View contentView = LayoutInflater.from(context).inflate(R.layout.find_product_detail_servicelist_popwindow, null);
			DisplayMetrics dm = DimensionUtil.getDisplayMetrics2(context);
			// Usable height is the screen height minus 110dp minus the status bar. For example,
			// 2340px − 330 − 72 = 1938px, so the panel's top margin below becomes 646px.
			int heightWindows = dm.heightPixels
					- DimensionUtil.dpToPx(context, 110) - DimensionUtil.getStatusBarHeight(context);

			// The popup is full screen, and a tap on the main layout outside the panel dismisses
			// it.
			final PopupWindow popupWindow = new PopupWindow(contentView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
			popupWindow.setFocusable(true);
			popupWindow.setOutsideTouchable(true);
			popupWindow.update();

			// 设置一个透明的背景，不然无法实现点击弹框外，弹框消失
			popupWindow.setBackgroundDrawable(new BitmapDrawable());

			View mainLayout = contentView.findViewById(R.id.forum_rewardlist_pop_main);
			TextView mTitle = contentView.findViewById(R.id.rewardList_pop_title);
			mTitle.setText("动态公告");
			mainLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					popupWindow.dismiss();

				}
			});

			ListView listView = contentView.findViewById(R.id.forum_rewardList_pop_listview);
			AnnouncementAdapter2 adapter2 = new AnnouncementAdapter2(listView, list);
			listView.setAdapter(adapter2);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

					// Announcements of type "1" open their URL as a web page unless the mapping
					// has an id and type "1000". Other types follow the mapping only when one is
					// present.
					EbussinessAnnouncementEntity proxy = (EbussinessAnnouncementEntity) list.get(position);
					if ("1".equals(proxy.getType())) {
						if (proxy.getMapping() == null || StringUtil.isEmptyOrNull(proxy.getMapping().getId())
								|| !"1000".equals(proxy.getMapping().getType())) {
							LinkRouter.openWebPage(context, proxy.getUrl(), proxy.getTitle());
						} else {
							LinkRouter.launchShortcutMapping(context, proxy.getTitle(), proxy.getMapping());
						}

					}else{
						if(proxy.getMapping() != null){
							LinkRouter.launchShortcutMapping(context, proxy.getTitle(), proxy.getMapping());
						}
					}

					popupWindow.dismiss();

				}

			});

			//关闭按钮监听
			contentView.findViewById(R.id.forum_rewardList_pop_close).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					popupWindow.dismiss();
				}
			});

			LinearLayout secMain = contentView.findViewById(R.id.forum_rewardlist_pop_secmain);
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) secMain.getLayoutParams();
			lp.setMargins(0, heightWindows / 3, 0, 0);
			Animation am = AnimationUtils.loadAnimation(contentView.getContext(), R.anim.shopwindow_translate_in);
			secMain.setAnimation(am);
			// 设置好参数之后再show
			popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
			popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			// The anchor only supplies the window. The popup is placed at 0,0 of that window.
			popupWindow.showAtLocation(mattchview, Gravity.NO_GRAVITY, 0, 0);


		}


		public final class PopWindowClickListener implements View.OnClickListener {
			public PopWindowClickListener() {
			}

			@Override
			public void onClick(View v) {
				// Tapping does nothing while no pop window listener is set.
				if (EbussinessFloorAdapter3.getPopWindowListener(EbussinessFloorAdapter3.this) == null) {
					return;
				}
				EbussinessFloorAdapter3.getPopWindowListener(EbussinessFloorAdapter3.this).popWindow();
			}
		}

	}

	public class TabHeadHolder extends RecyclerView.ViewHolder {

		public LinearLayout typeHeadLayout;

		public TabHeadHolder(Context context, View itemView) {
			super(itemView);
			typeHeadLayout = itemView.findViewById(R.id.type_head_layout);
			// A view can have only one parent, so the shared tab float view is detached from
			// whichever holder holds it now before it is added here. Adding it while still
			// attached would throw.
			if (EbussinessFloorAdapter3.getTabFloatView(EbussinessFloorAdapter3.this) != null) {
				removeTabFloatView();
				typeHeadLayout.addView(EbussinessFloorAdapter3.getTabFloatView(EbussinessFloorAdapter3.this));
			}
		}
	}

	public class SpellGroupTabHolder extends RecyclerView.ViewHolder {

		public LinearLayout typeHeadLayout;

		public SpellGroupTabHolder(Context context, View itemView) {
			super(itemView);
			typeHeadLayout = itemView.findViewById(R.id.type_head_layout);
			// Same detach-then-attach rule as TabHeadHolder, since both holders can host the one
			// tab float view.
			if (EbussinessFloorAdapter3.getTabFloatView(EbussinessFloorAdapter3.this) != null) {
				removeTabFloatView();
				typeHeadLayout.addView(EbussinessFloorAdapter3.getTabFloatView(EbussinessFloorAdapter3.this));
			}
		}
	}

	public class BannerHolder extends RecyclerView.ViewHolder {


		public void refreshData(List groups, List data) {
		}

		public LinearLayout typeHeadLayout;

		public BannerHolder(Context context, View itemView) {
			super(itemView);
			typeHeadLayout = itemView.findViewById(R.id.type_head_layout);
			// The float view is detached from floatHolder's layout before it joins this one,
			// because a view can have only one parent.
			if (EbussinessFloorAdapter3.getFloatView(EbussinessFloorAdapter3.this) != null) {
				removeFloatView();
				typeHeadLayout.addView(EbussinessFloorAdapter3.getFloatView(EbussinessFloorAdapter3.this));
			}
		}
	}

	/**
	 * This clears every child of floatHolder's layout, not only the float view. It returns the
	 * float view only when floatHolder exists.
	 */
	public View removeFloatView() {
		if (floatHolder != null) {
			floatHolder.typeHeadLayout.removeAllViews();
			return floatView;
		}
		return null;
	}

	/**
	 * tabFloatHolder is cleared in preference to tabHeadHolder, and only one of them is cleared.
	 * Null means neither holder exists yet.
	 */
	public View removeTabFloatView() {
		if (tabFloatHolder != null) {
			tabFloatHolder.typeHeadLayout.removeAllViews();
			return tabFloatView;
		} else if (tabHeadHolder != null) {
			tabHeadHolder.typeHeadLayout.removeAllViews();
			return tabFloatView;
		}

		return null;
	}



	public void setOrder(int sortIndex) {
		headerCount = sortIndex;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}


	public void startTimer() {
		if (adBannerHolder != null) {
			adBannerHolder.startTime();
		}
		// Removing before posting keeps at most one refreshTask queued, however often startTimer
		// is called.
		this.handler.removeCallbacks(refreshTask);
		this.handler.post(refreshTask);
	}

	// 停止定时器
	public void stopTimer() {

		if (adBannerHolder != null) {
			adBannerHolder.stopTime();
		}
		// Any pending refreshTask is dropped. The banner stops only if its holder exists.
		this.handler.removeCallbacks(refreshTask);
	}



	// 计时器刷新
	public void timeRefresh() {
		// Each holder is refreshed only if it has been created.
		if(bottomTabHolder != null) {
			bottomTabHolder.refreshTimeData();

		}
		if (this.floatHeadHolder != null) {
			this.floatHeadHolder.refreshTime();
		}
	}

}
