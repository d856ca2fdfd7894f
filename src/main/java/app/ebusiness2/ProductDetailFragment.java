/*
 * Shows one product's detail page from an EbProDetailBean passed in the fragment arguments: an
 * image and video carousel, prices, limits, tags, a map for non-zero pType, an embedded web page
 * and a buy bar. initData reads the bean, initWidget builds every section, and click handlers
 * route login-gated actions (cart, buy, favorite, chat) to popups, activities or server requests.
 * dispatchNetResponse handles those requests' results and updates the same productDetail fields
 * the views were built from. messageHandler runs the rotating recent-buyer ticker and also
 * receives the video-count result, and onDestroyView cancels its queue and frees the web view and
 * map.
 */
package app.ebusiness2;

import app.ebusiness.AdFragmentPagerAdapter;
import app.ebusiness.ProductCommentAdapter;
import app.video.DensityUtils;
import app.video.VideoPlayer;
import app.player.AbstractVideoStateListener;
import app.event.ShopCartEvent;
import app.eventbus.EventBus;
import app.binding.GroupbuyDetailsBinding;
import app.checkout.CouponHelper;
import app.chat3.ChatManager;
import app.config.AppConfig;
import app.config.ServerIds;
import app.map.MapNavigator;
import app.map.MessageUtils;
import app.span.CenteredImageSpan;
import app.strings.CartToasts;
import app.strings.Messages;
import app.popup.MenuPopup;
import app.popup.SharePopup;
import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.BitmapUtils;
import app.util.LocationUtils;
import app.util.NumberFormats;
import app.util.PermissionUtils;
import app.util.PriceFormatter;
import app.util.SkinTheme;
import app.util.SpanFormatter;
import app.util.UploadPaths;
import app.util.UrlBuilder;
import app.util.MenuItemFactory;
import app.util.WebViewHelper2;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.util2.TimeFormatUtils;
import app.image2.ImageLoader;
import popup.ProductAttrPopup2;
import popup.ServiceListPopup;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomProdMessage;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.UiSettings;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.CartActivity;
import com.talsara.wodeshaoyang.activity.KeFuActivity;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.common.PosterImageShareActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessSubmitOrderActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.ebusiness.EbProDetailBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbElviZoEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdBuyAttrNumEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitCommodityEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitOrderBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitOrderMainBean;
import com.talsara.wodeshaoyang.data.entity.PhotoItem;
import com.talsara.wodeshaoyang.data.helper.CommonRequestHelper;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.data.helper.MineRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.data.web.DemoJavascriptInterface;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductDetailFragment extends BaseFragment implements View.OnClickListener {
	private GroupbuyDetailsBinding binding;
	/**
	 * Status bar height in px; it stays 0 unless initTitleBar finds a translucent status bar, and
	 * it offsets both the details scroll target and the title-bar fade threshold.
	 */
	int statusBarHeight;

	/**
	 * Scroll offset past which the back-to-top button shows; set in initData to 1.5 screen
	 * heights, e.g. 2400 px for a 1600 px screen.
	 */
	private int scrollThreshold = 0;
	/**
	 * Carousel entries: an optional video item first, then one item per picture; its size is the
	 * denominator of the page indicator.
	 */
	private ArrayList<PhotoItem> photoItems;
	LoginBean loginBean;
	Runnable newbuyRunnable;
	/**
	 * Index into productDetail.newbuyList of the recent-buyer line on screen; the ticker runnable
	 * advances it every 5 s.
	 */
	int newbuyIndex;
	EbProDetailBean productDetail;
	/**
	 * Last attribute chosen in the buy popup; it is passed back in together with buyNum so the
	 * popup reopens with the previous choice.
	 */
	EbElviZoEntity selectedAttr;
	ShareObj shareObj;
	/**
	 * Quantity chosen in the buy popup, starting at 1 and replaced by each popup confirmation.
	 */
	int buyNum = 1;

	String noteId;
	private TencentMap tencentMap;
	VideoPlayer videoPlayer;
	boolean isFullscreen = false;
	/**
	 * Set once the mini-program code request has answered, success or not, so later poster taps
	 * open the poster directly instead of asking again.
	 */
	private boolean wxCodeFetched;
	private static final String PROD_DETAIL = "proddetail";

	@Override
	public View inflaterView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
		// Inflated with a null parent; the host attaches the returned root itself.
		binding = GroupbuyDetailsBinding.inflate(layoutInflater,null,false);
		return binding.getRoot();
	}

	@Override
	public void initData() {
		super.initData();
		loginBean = BaseApplication.getInstance().getLoginBean();
		// newInstance stores the bean only when it is non-null, and the lines below dereference
		// productDetail at once, so this fragment requires non-null data.
		productDetail = (EbProDetailBean) getArguments().getSerializable(PROD_DETAIL);
		if (productDetail.praises != null && productDetail.praises.size() > 0) binding.productDetailPraiseRl.setVisibility(View.VISIBLE);  else binding.productDetailPraiseRl.setVisibility(View.GONE);

		// Back-to-top threshold, e.g. a 1600 px screen gives (int)(1600 * 1.5) = 2400 px of
		// scroll.
		scrollThreshold = (int)(NavigationBarUtils.getScreenHeight(mContext) * 1.5);
		photoItems = new ArrayList<>();
		int screenWidth = NavigationBarUtils.getScreenWidth(mContext);
		// Makes the carousel area a square as wide as the screen; the scroll listener uses the
		// same width to decide when the video has scrolled out of view.
		RelativeLayout.LayoutParams ll = new RelativeLayout.LayoutParams(
				screenWidth, screenWidth);
		binding.productDetailImagesRl.setLayoutParams(ll);

		// The pull-to-refresh scroll view is used only as a scroll container; pulling does
		// nothing.
		binding.productDetailMainScrollview.setMode(PullToRefreshBase.Mode.DISABLED);

		// Only when AppConfig.buildCode is 651, a long press on the name opens a two-item menu:
		// position 0 copies productDetail.shareUrl and position 1 copies the product name to the
		// clipboard.
		if (AppConfig.buildCode == 651) {
			binding.productNameTv.setOnLongClickListener(new View.OnLongClickListener(){
				@Override
				public boolean onLongClick(View arg0) {
					List<OMenuItem> menuItems = new ArrayList<>();
					OMenuItem menuItem0 = new OMenuItem();
					menuItem0.setName("拷贝链接");
					OMenuItem menuItem1 = new OMenuItem();
					menuItem1.setName("拷贝");
					menuItems.add(menuItem0);
					menuItems.add(menuItem1);
					MenuPopup popup = new MenuPopup(getActivity(), menuItems, new MenuItemCallback() {
						@Override
						public boolean onCallBack(OMenuItem menuItem, int pos) {
							if (pos == 0) {

								ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
								clipboard.setText(productDetail.shareUrl);
								MessageUtils.showToastText(mContext, "已复制到剪贴板");
							} else if (pos == 1) {
								ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
								clipboard.setText(productDetail.name);
								MessageUtils.showToastText(mContext, "已复制到剪贴板");
							}
							return false;
						}
					}, false, true);
					popup.show(arg0);
					return true;
				}});
		}

		// The chat entry is hidden if any one of these holds: the app is outdated, the home
		// config's icpFlag is 1 or more, its chatFlag is 0, or the product has no clerks and no
		// hxuname to chat with; otherwise it is shown.
		if ( UploadPaths.isAppOutdated() ||
				BaseApplication.getInstance().getHomeResult().getAbout().getIcpFlag() >= 1 ||
				BaseApplication.getInstance().getHomeResult().getAbout().getChatFlag() == 0  ||
				( productDetail.clerk_cnt <= 0 && TextTimeUtils.isEmptyOrNull(productDetail.hxuname))) {
			binding.chatLl.setVisibility(View.GONE);
		} else {
			binding.chatLl.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void dispatchNetResponse(String resultCode, int reponseTag, String responseInfo,  Object responseData) {
		// Responses tagged 1794 and 1795 mirror each other: on "500" they set collectFlag to 0 or
		// 1 and refresh the favorite button; "-1" shows a network error and any other code shows
		// the server message.
		if (reponseTag == 1794) {
			cancelProgressDialog();
			if ("500".equals(resultCode)) {
				AppToast.showShort(mContext, Messages.cancelCollectSuccess());
				if (productDetail != null) {
					productDetail.collectFlag = 0;
					setCollect();
				}
			} else if ("-1".equals(resultCode)){
				AppToast.showShort(mActivity, Messages.networkError());
			}else {
				AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), responseInfo);
			}
		} else if (reponseTag == 1795) {
			cancelProgressDialog();
			if ("500".equals(resultCode)) {
				AppToast.showShort(mContext, Messages.collectSuccess());
				if (productDetail != null) {
					productDetail.collectFlag = 1;
					setCollect();
				}
			} else if ("-1".equals(resultCode)){
				AppToast.showShort(mActivity, Messages.networkError());
			}else { 
				AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), responseInfo);
			}
		} else if (reponseTag == 1216656) {
			cancelProgressDialog();
			wxCodeFetched = true;
			String wxCodeUrl = null;
			if ("500".equals(resultCode) && responseData != null) {
				try {
					JSONObject jSONObject = new JSONObject((String) responseData);
					wxCodeUrl = jSONObject.optString("img");
					if (!TextUtils.isEmpty(wxCodeUrl)) productDetail.wxCodeImg = wxCodeUrl;
				} catch (JSONException e) {
				}
			}
			PosterImageShareActivity.startProduct(mContext, productDetail);
		} else if (reponseTag == 1150994) {
			cancelProgressDialog();
			if ("500".equals(resultCode)) {
				AppToast.showShort(mContext, CartToasts.addCartSuccess());
				EventBus.getDefault().post(new ShopCartEvent());
			} else if ("-1".equals(resultCode)) {
				AppToast.showShort(mContext, Messages.networkError());
			} else {
				AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), responseData);
			}
		}
	}

	@Override
	public void initWidget(View parentView) {
		super.initWidget(parentView);

		// 图片轮播
		initImagesViewPager();
		initTitleBar();
		initWebView();
		setProdData();
		binding.ebProductDetailsExpand.setData(productDetail);
		binding.ebProductDetailsVirtual.setData(productDetail);
		// The detail page loads only when h5url is present; setProdData hides the jump-to-details
		// button in the same case.
		if(!TextTimeUtils.isEmptyOrNull(productDetail.h5url)) {
			binding.ebProductDetailsExpand.webView.loadUrl(productDetail.h5url);
		}
		updateFirstBuy();

		// Secondary products drop the cart icon and normal buy bar in favor of the secondary
		// layout; for level other than 1 a self-buy button shows the brokerage and opens the popup
		// in mode 2, the direct-purchase path.
		if (productDetail.isSecondary) {
			binding.cartIv.setVisibility(View.GONE);
			binding.secondaryLayout.setVisibility(View.VISIBLE);
			binding.bottomBuyLl.setVisibility(View.GONE);

			if (productDetail.level != 1) {
				binding.selfBuyTv.setVisibility(View.VISIBLE);
				binding.selfBuyTv.setText("自买返(" + PriceFormatter.formatAmount(productDetail.brokerage + "") + ")");
				binding.selfBuyTv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						showBuyPopWindow(2);
					}
				});
			} else {
				binding.selfBuyTv.setVisibility(View.GONE);
			}

			binding.posterTv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (productDetail != null) {
						// Poster flow, repeated in onClick and the share menu: with no
						// mini-program app id, or after the code was already fetched, the poster
						// opens at once; otherwise the code is requested and the tag 1216656 reply
						// opens it.
						if (TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId()) || wxCodeFetched) {
							PosterImageShareActivity.startProduct(mContext, productDetail);
						} else {
							showProgressDialog();
							EbussinessHelper.getProWxcode(ProductDetailFragment.this, productDetail.id);
						}
					}
				}
			});
		} else {
			binding.cartIv.setVisibility(View.VISIBLE);
			binding.secondaryLayout.setVisibility(View.GONE);
			binding.bottomBuyLl.setVisibility(View.VISIBLE);
		}

		binding.shopLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EbussinessCommonFragmentActivity.launcher(mContext, 1001, productDetail.companyId);
			}
		});



		binding.chatLl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onChat();
			}
		});

		binding.collectLl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				collect();
			}
		});
		binding.pledgeTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pledgeTv();
			}
		});
		binding.addShopcartTv.setOnClickListener(this);
		binding.buyTv.setOnClickListener(this);
		binding.ivLeft.setOnClickListener(this);
		binding.ivRight.setOnClickListener(this);
		binding.cartIv.setOnClickListener(this);
		binding.productDetailImgtxtBtn.setOnClickListener(this);

		// Replaces the poster listener set in the secondary branch above, so poster taps are
		// handled by onClick's poster_tv case.
		binding.posterTv.setOnClickListener(this);

		binding.firstTabTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tab 0 shows the image carousel and tab 1 shows operateTabRl; tapping the
				// selected tab returns early so the styling is not rebuilt.
				if( selectedTab == 0) {
					return;
				}
				// The selected tab gets a white pill background (32 px corner radius) and dark
				// text, and the other tab loses its background and gets grey text.
				GradientDrawable gradientDrawable = new GradientDrawable();
				gradientDrawable.setCornerRadius(32f);
				gradientDrawable.setColor(Color.parseColor("#FFFFFF"));
				binding.firstTabTv.setBackgroundDrawable(gradientDrawable);
				binding.firstTabTv.setTextColor (Color.parseColor("#FF252623"));
				binding.firstTabTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
				binding.secondTabTv.setTextColor(Color.parseColor("#FF707379"));
				binding.secondTabTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
				binding.secondTabTv.setBackground(null);
				selectedTab = 0;
				binding.productDetailImagesRl.setVisibility(View.VISIBLE);
				binding.operateTabRl.setVisibility(View.INVISIBLE);
			}
		});

		binding.secondTabTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if( selectedTab == 1) {
					return;
				}
				GradientDrawable gradientDrawable = new GradientDrawable();
				gradientDrawable.setCornerRadius(32f);
				gradientDrawable.setColor(Color.parseColor("#FFFFFF"));
				binding.secondTabTv.setBackgroundDrawable(gradientDrawable);
				binding.secondTabTv.setTextColor(Color.parseColor("#FF252623"));
				binding.secondTabTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
				binding.firstTabTv.setTextColor(Color.parseColor("#FF707379"));
				binding.firstTabTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
				binding.firstTabTv.setBackground(null);
				selectedTab = 1;
				binding.productDetailImagesRl.setVisibility(View.INVISIBLE);
				binding.operateTabRl.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * Chat requires login; after login the product is packed into a CustomProdMessage card that
	 * the chat screen sends with the conversation.
	 */
	public void onChat() {
		LoginActivity.loginWithListener(mContext, new LoginCallback() {
			@Override
			public void onLogin(LoginBean logBean) {
				loginBean = logBean;
				CustomProdMessage chatGoodsMsg = null;
				if (productDetail != null) {
					chatGoodsMsg = new CustomProdMessage();
					chatGoodsMsg.name = productDetail.name;
					chatGoodsMsg.pname = productDetail.name;
					// Integer.parseInt throws NumberFormatException if the product id is not a
					// decimal integer, so the id must be numeric for chat to open.
					chatGoodsMsg.id = Integer.parseInt(productDetail.id);
					chatGoodsMsg.price = productDetail.oldPrice;
					chatGoodsMsg.dprice = productDetail.price + "";
					chatGoodsMsg.url = productDetail.shareUrl;
					chatGoodsMsg.type = "0";
					// The card image is the first carousel item, which is the video cover when the
					// product has a video.
					if (photoItems != null && !photoItems.isEmpty()) {
						chatGoodsMsg.img = photoItems.get(0).getUrl();
					}
				}
				// With clerks, the chat goes to the shop's customer-service screen keyed by
				// companyId; otherwise ChatManager is initialized and opens a direct chat with
				// hxuname, carrying the card only when one was built.
				if (productDetail.clerk_cnt > 0) {
					KeFuActivity.startProdChat(mContext, productDetail.companyId,0, chatGoodsMsg);
				} else {
					ChatManager.getInstance().init(mContext);
					if (chatGoodsMsg == null) {
						ChatManager.getInstance().openChat(productDetail.hxuname, false);
					} else {
						ChatManager.getInstance().openChatInternal(productDetail.hxuname, false,"prod", chatGoodsMsg,false);
					}
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Cart and buy both require login; the popup mode tells the same buy popup whether
		// confirming adds to cart (1) or starts an order (2).
		case R.id.add_shopcart_tv:	// 添加购物车
			LoginActivity.loginWithListener(mContext, new LoginCallback() {
				@Override
				public void onLogin(LoginBean logBean) {
					loginBean = logBean;
					showBuyPopWindow(1);
				}
			});
			break;
		case R.id.buy_tv:			// 立即购买
			LoginActivity.loginWithListener(mContext, new LoginCallback() {
				@Override
				public void onLogin(LoginBean logBean) {
					loginBean = logBean;
					showBuyPopWindow(2);
				}
			});
			break;
		case R.id.iv_left:
			getActivity().finish();
			break;
		case R.id.iv_right:
			// The share menu is anchored to the title bar background rather than to the tapped
			// icon.
			showMoreItem(binding.titleBarBg);
			break;
		case R.id.poster_tv:
			if (productDetail != null) {
				if (TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId()) || wxCodeFetched) {
					PosterImageShareActivity.startProduct(mContext, productDetail);
				} else {
					showProgressDialog();
					EbussinessHelper.getProWxcode(this, productDetail.id);
				}
			}
			break;
		case R.id.cart_iv:
			LoginActivity.loginWithListener(mContext, new LoginCallback() {
				@Override
				public void onLogin(LoginBean logBean) {
					loginBean = logBean;
					CartActivity.launcher(mContext, logBean.id, productDetail.companyId);
				}
			});
			break;
		case R.id.product_detail_imgtxt_btn:
			// Scrolls so the details section lands just below the title bar: e.g. if the section's
			// top is at 1800 px on screen, the status bar is 72 px and 50 dp is 150 px, the view
			// scrolls by 1800 - 72 - 150 = 1578 px.
			Rect rr = new Rect();
			binding.ebProductDetailsExpand.detailsLayout.getGlobalVisibleRect(rr);
			binding.productDetailMainScrollview.getRefreshableView().smoothScrollBy(0, rr.top - statusBarHeight - NavigationBarUtils.dpToPx(mContext, 50));
			break;
		default:
			break;
		}
	}

	/**
	 * 设置收藏
	 */
	private void setCollect() {
		/**
		 * 收藏标志 0:没有收藏 1:收藏
		 */
		if (productDetail.collectFlag == 0) {
			// A flag of 0 shows the plain favorite label and icon; any other value is treated as
			// already favorited.
			binding.collectTv.setText("收藏");
			binding.collectIv.setImageResource(R.mipmap.eb_prod_detail_collection);
		} else {
			binding.collectTv.setText("已收藏");
			binding.collectIv.setImageResource(R.mipmap.eb_prod_detail_collection_collected);
		}
	}

	private void setLabelData() {

		// Old tag views are removed first so calling this again does not duplicate tags; each tag
		// inflates one item layout in list order.
		binding.tagLl.removeAllViews();
		if (productDetail.ptagList != null && !productDetail.ptagList.isEmpty()) {
			binding.tagLl.setVisibility(View.VISIBLE);
			for (int i = 0; i < productDetail.ptagList.size(); i++) {
				View view = LayoutInflater.from(mContext).inflate(R.layout.ebussiness_prod_tag_item_ll, null);
				TextView textView = (TextView) view.findViewById(R.id.tv_host_searchname);
				textView.setText(productDetail.ptagList.get(i));
				binding.tagLl.addView(view, new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			}
		} else {
			binding.tagLl.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置服务承诺
	 */
	private void setCommitment() {
		// Service promise names are joined with single spaces and no trailing space, e.g. names A,
		// B and C give "A B C"; a null or empty list hides the row.
		if (productDetail.stag == null || productDetail.stag.size() <= 0) {
			binding.pledgeTv.setVisibility(View.GONE);
			return;
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < productDetail.stag.size(); i++) {
			if (i == productDetail.stag.size() - 1) {
				sb.append(productDetail.stag.get(i).name);
			} else {
				sb.append(productDetail.stag.get(i).name).append(" ");
			}
		}
		binding.pledgeTv.setText(sb);
		binding.pledgeTv.setVisibility(View.VISIBLE);
	}
	/**
	 * 设置限购信息
	 */
	private void setLimit() {
		// Products with buyType bit 128 set (the first-piece special) show their terms in the
		// first-buy row from setProdData, so the limit row is hidden.
		if ((productDetail.buyType & 128) == 128) {
			binding.limitLl.setVisibility(View.GONE);
		} else {
			if (productDetail.attrList != null && !productDetail.attrList.isEmpty()) {
				StringBuilder sb = new StringBuilder();
				for (int i = 0; i < productDetail.attrList.size(); i++) {
					EbElviZoEntity item = productDetail.attrList.get(i);
					// Attributes with neither a daily limit (lo) nor an activity quantity below 1
					// are skipped; each remaining one adds its one and two names, its limit text
					// and "件", with "件," between entries.
					if (item.lo < 1 && item.getActivityNum() < 1) {
						continue;
					}
					sb.append(item.getOneName()).append(" ");
					if (!TextTimeUtils.isEmptyOrNull(item.getTwoName())) {
						sb.append(item.getTwoName()).append(" ");
					}

					if (item.lo >= 1 && item.getActivityNum() >= 1) {
						// Example: an attribute with names Red and L, lo 2 and activityNum 5, not
						// last, adds "Red L  每人每天限购2件，活动期间可购买 5件,".
						sb.append(" ").append("每人每天限购").append(item.lo).append("件，活动期间可购买").append(" ").append(item.getActivityNum());
					} else {
						if (item.lo >= 1) {
							sb.append(" ").append("每人每天限购").append(item.lo);
						}
						if (item.getActivityNum() >= 1) {
							sb.append(" ").append("活动期间可购买").append(item.getActivityNum());
						}
					}
					if (i == productDetail.attrList.size() - 1) {
						sb.append("件");
					} else {
						sb.append("件,");
					}
				}
				// Drops the trailing comma left when the last attributes were skipped by the
				// continue above; if every attribute was skipped the text is empty and the row is
				// hidden.
				if (sb.length() > 0 && sb.charAt(sb.length() - 1) == ',') sb.setLength(sb.length() - 1);
				if (!TextTimeUtils.isEmptyOrNull(sb.toString())) {
					binding.limitTv.setText(sb);
					binding.limitLl.setVisibility(View.VISIBLE);
				} else {
					binding.limitLl.setVisibility(View.GONE);
				}
			}else{
				// Without an attribute list the product-level lo and activityNum apply; when only
				// one is 1 or more, only that sentence is set.
				if ((productDetail.activityNum < 1 && productDetail.lo < 1)) {
					binding.limitLl.setVisibility(View.GONE);
				} else {
					if (productDetail.lo >= 1 && productDetail.activityNum >= 1) {
						binding.limitTv.setText("每人每天限购" + productDetail.lo + "件，活动期间可购买" + productDetail.activityNum);
					} else {
						if (productDetail.lo >= 1) {
							binding.limitTv.setText("每人每天限购" + productDetail.lo + "件");
						}
						if (productDetail.activityNum >= 1) {
							binding.limitTv.setText("活动期间可购买" + productDetail.activityNum);
						}
					}
					binding.limitLl.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * 填充商品数据
	 */
	private void setProdData() {
		initPraiseList();
		// One price shows when min and max are equal and non-empty; otherwise a range is shown,
		// e.g. 19.90 and 29.90 give "19.90-29.90", with a larger integer part and smaller cents in
		// both prices.
		if (!TextTimeUtils.isEmptyOrNull(productDetail.aminprice) && productDetail.aminprice.equals(productDetail.amaxprice)) {
			CharSequence spanValue = SpanFormatter.buildPriceSpanWithCents(
					mContext, NumberFormats.formatDisplayPrice(String.valueOf(productDetail.aminprice)), 24, 12, 12);
			binding.priceTv.setText(spanValue);
		} else {
			SpannableStringBuilder spinnableBuilder = new SpannableStringBuilder();
			CharSequence minValue = SpanFormatter.buildPriceSpanWithCents(
					mContext, NumberFormats.formatDisplayPrice(String.valueOf(productDetail.aminprice)), 24, 12, 12);
			CharSequence maxValue = SpanFormatter.splitDecimalSpan(
					mContext, NumberFormats.formatDisplayPrice(String.valueOf(productDetail.amaxprice)), 24, 12);
			spinnableBuilder.append(minValue).append("-").append(maxValue);
			binding.priceTv.setText(spinnableBuilder);
		}
		// 设置删除线
		binding.originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		binding.originalPriceTv.getPaint().setAntiAlias(true);

		CharSequence oldPriceStr = PriceFormatter.formatPrice(NumberFormats.formatDisplayPrice(productDetail.oldPrice));
		binding.originalPriceTv.setText(oldPriceStr);

		binding.salesCountTv.setText(new StringBuilder().append("已销").append(productDetail.activitySale).append("件"));

		if(TextTimeUtils.isEmptyOrNull(productDetail.h5url)) {
			binding.productDetailImgtxtBtn.setVisibility(View.GONE);
		} else {
			binding.productDetailImgtxtBtn.setVisibility(View.VISIBLE);
		}

		// Bit 128 of buyType switches the price area to the first-buy row.
		if ((productDetail.buyType & 128) == 128) {
			binding.firstBuyLl.setVisibility(View.VISIBLE);
			binding.normalPriceLayout.setVisibility(View.GONE);

			if (productDetail.attr_flag == 0) {
				// With attr_flag 0, e.g. activityNum 3 and dp 2 give "首3件特价，2件起购"; an activityNum
				// of 1 omits the number and gives "首件特价，2件起购".
				binding.firstBuyTv.setText(new StringBuilder().append("首").append(productDetail.activityNum == 1 ? "" : productDetail.activityNum)
						.append("件特价，").append(productDetail.dp).append("件起购"));
			} else {
				binding.firstBuyTv.setText("首件特价");
			}
		} else {
			binding.firstBuyLl.setVisibility(View.GONE);
			binding.normalPriceLayout.setVisibility(View.VISIBLE);
		}

		// 有效期及地图
		setVirtual();
		// 标签数据
		setLabelData();

		// 保障
		setCommitment();

		// 限购信息
		setLimit();
		setCollect();

		List<String>  newbuyList = productDetail.newbuyList;
		if (newbuyList == null || newbuyList.isEmpty()) {
			binding.newBuyTv.setVisibility(View.GONE);
		} else {
			// Ticker: item 0 shows now, and every 5 s the runnable sends the next index to
			// messageHandler and reposts itself. For a 3-item list, items 1 and 2 show at 5 s and
			// 10 s; at 15 s index 3 is out of range and the handler hides the line and stops.
			newbuyIndex = 0;
			binding.newBuyTv.setVisibility(View.VISIBLE);
			String newBuy = productDetail.newbuyList.get(0);
			binding.newBuyTv.setText(newBuy);
			newbuyRunnable = new Runnable()
			{
				public void run()
				{
					Message message = new Message();
					newbuyIndex++;
					message.what = newbuyIndex;
					messageHandler.sendMessage(message);
					messageHandler.postDelayed(this, 5000);
				}
			};
			messageHandler.postDelayed(newbuyRunnable, 5000);
		}
		virtualFlag();
	}

	@SuppressLint("SetTextI18n")
	private void setVirtual() {
		// A non-zero pType shows a validity range and a map; consumeStart and consumeEnd are in
		// seconds, so they are multiplied by 1000 for the millisecond formatter.
		if (productDetail.pType != 0) {
			binding.dateTv.setText("有效期：" + TimeFormatUtils.formatDotDate(productDetail.consumeStart * 1000L) + "-" + TimeFormatUtils.formatDotDate(productDetail.consumeEnd * 1000L));
			// The map object is fetched once and reused on later calls.
			if (null == tencentMap) {
				tencentMap = binding.ebProductDetailsVirtual.mapView.getMap();
			}
			tencentMap.setOnMapClickListener(new TencentMap.OnMapClickListener() {
				@Override
				public void onMapClick(LatLng latLng) {
					MapNavigator.openMap(mContext, productDetail.latitude, productDetail.longitude);
				}
			});
			// All gestures and controls are turned off, so the map is a fixed preview; a tap opens
			// navigation to the product's coordinates instead.
			UiSettings mapSettings = tencentMap.getUiSettings();
			mapSettings.setCompassEnabled(false);
			mapSettings.setMyLocationButtonEnabled(false);
			mapSettings.setZoomControlsEnabled(false);
			mapSettings.setAllGesturesEnabled(false);
			// Double.valueOf throws NumberFormatException if either coordinate is not numeric;
			// with both present, the camera centers at zoom 13 and a non-draggable marker is
			// added.
			if (productDetail.latitude != null && productDetail.longitude != null) {
				LatLng mapCenter = new LatLng(Double.valueOf(productDetail.latitude), Double.valueOf(productDetail.longitude));
				CameraUpdate update = CameraUpdateFactory.newCameraPosition(
						new CameraPosition(mapCenter, 13f, 0, 0));
				MarkerOptions options = new MarkerOptions().icon(
						BitmapDescriptorFactory.fromResource(R.mipmap.location))
						.position(mapCenter)
						.draggable(false);
				tencentMap.moveCamera(update);
				tencentMap.addMarker(options);
			}
		} else {
			binding.dateTv.setVisibility(View.GONE);
		}
	}

	/**
	 * Drives the title-bar fade, the back-to-top button and the floating video from the scroll
	 * offset y.
	 */
	private PullToRefreshScrollView.ScrollViewListener scrollViewListener = new PullToRefreshScrollView.ScrollViewListener() {
		@Override
		public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
			setToolbarAlpha(Math.abs(y));
			if (y > scrollThreshold) {
				binding.meanUp.setVisibility(View.VISIBLE);
			} else {
				binding.meanUp.setVisibility(View.GONE);
			}
			// The carousel is a square one screen width tall, so once y passes that width the
			// inline video has scrolled away and moves to a 150 dp floating window; scrolling back
			// above it restores the inline player.
			if (y > NavigationBarUtils.getScreenWidth(mContext)) {
				if (videoPlayer != null && !videoPlayer.isSmallVideo() && !videoPlayer.isFullVideo()) {
					isFullscreen = false;
					int temp = DensityUtils.dpToPx(mContext, 150);
					videoPlayer.showSmallVideo(new Point(temp, temp), true, false);
				}
			} else {
				if (videoPlayer != null && videoPlayer.isSmallVideo()) {
					videoPlayer.smallVideoToNormal();
				}
			}
		}
	};

	// 图片/视频轮播
	private void initImagesViewPager() {
		int screenWidth = NavigationBarUtils.getScreenWidth(mContext);
		binding.productDetailImagesRl.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenWidth));
		//图片轮播
		binding.productDetailImagesVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int i, float v, int i1) {
			}

			@Override
			public void onPageSelected(int i) {
				setInPositionTxt(i + 1);
			}

			@Override
			public void onPageScrollStateChanged(int i) {
			}
		});
		// The video item needs both a video URL and a cover image (vpic); it goes first, so page 1
		// is the video and pictures follow.
		if (!TextTimeUtils.isEmptyOrNull(productDetail.video) && !TextTimeUtils.isEmptyOrNull(productDetail.vpic)) {
			PhotoItem pi=new PhotoItem();
			pi.setType(1);
			pi.setUrl(productDetail.vpic);
			pi.setVideo(productDetail.video);
			pi.setDetialId(productDetail.id);
			pi.setInfoType(11);
			photoItems.add(pi);
		}
		if(productDetail.picList!=null){
			for (int i = 0; i < productDetail.picList.size(); i++) {
				PhotoItem pic=new PhotoItem();
				pic.setType(0);
				pic.setUrl(productDetail.picList.get(i));
				pic.setDetialId(productDetail.id);
				pic.setInfoType(11);
				photoItems.add(pic);
			}
		}
		// The adapter receives its own copy of the list; later changes to photoItems do not reach
		// it.
		AdFragmentPagerAdapter adFragmentPagerAdapter =new AdFragmentPagerAdapter(getChildFragmentManager(), new ArrayList<>((List<PhotoItem>) photoItems));
		//初始化builder
		VideoPlayer.VideoPlayerBuilder videoPlayerBuilder = new VideoPlayer.VideoPlayerBuilder();
		videoPlayerBuilder
				.setHideActionBar(false)
				.setHideStatusBar(true)
				.setNeedLockFull(true)
				.setCacheWithPlay(true)
				.setShowFullAnimation(true)
				.setLockLand(true)
				.setVideoStateListener(new AbstractVideoStateListener() {
					// When playback ends, a floating window returns to inline and full screen is
					// left, so the player is never stranded out of place.
					@Override
					public void onAutoComplete(String url, Object... objects) {
						super.onAutoComplete(url, objects);
						if (ProductDetailFragment.this.videoPlayer.isSmallVideo()) {
							ProductDetailFragment.this.videoPlayer.smallVideoToNormal();
						} else if (ProductDetailFragment.this.videoPlayer.isFullVideo()) {
							ProductDetailFragment.this.videoPlayer.toggleFullScreen();
						}
					}

					// 退出全屏
					@Override
					public void onQuitFullscreen(String url, Object... objects) {
						// isFullscreen is true only when full screen was entered from the floating
						// window, so leaving full screen returns the video to the floating window;
						// the flag is then reset.
						if (isFullscreen) {
							int temp = DensityUtils.dpToPx(mContext, 150);
							videoPlayer.showSmallVideo(new Point(temp, temp), true, false);
						}
						isFullscreen = false;
					}

					@Override
					public void onStartPrepared(String url, Object... objects) {
						super.onStartPrepared(url, objects);
						// Playback is counted once per URL: the count request runs only if the
						// player has not played this video yet, and its result arrives in
						// messageHandler as a NetStatus.
						if (!TextTimeUtils.isEmptyOrNull(productDetail.video) && !TextTimeUtils.isEmptyOrNull(productDetail.vpic)) {
							if (!videoPlayer.getPlayerView().hasPlayedUrl(productDetail.video)) {
								CommonRequestHelper.commonVideoCnt(mContext, 11, productDetail.id, productDetail.video, messageHandler);
							}
						}
					}
				});
		// The adapter hands over the VideoPlayer it creates; until then videoPlayer is null, which
		// the scroll listener checks. Tapping the floating window sets isFullscreen and goes full
		// screen.
		adFragmentPagerAdapter.setListeners(new AdFragmentPagerAdapter.SmallVideoCallback() {
			@Override
			public void getSmallVideoHelper(VideoPlayer vp) {
				videoPlayer = vp;
				videoPlayer.getPlayerView().setSmallVideoClick(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						isFullscreen = true;
						videoPlayer.smallVideoToNormal();
						videoPlayer.toggleFullScreen();
					}
				});
			}
		}, videoPlayerBuilder);
		binding.productDetailImagesVp.setAdapter(adFragmentPagerAdapter);
		// The indicator is 1-based: the first page shows "1/n" and onPageSelected passes the index
		// plus 1.
		setInPositionTxt(1);
		binding.pageIndicator.setVisibility(View.VISIBLE);
	}

	@SuppressLint({"RequiresApi", "SetJavaScriptEnabled"})
	private void initWebView() {
		WebViewHelper2.initSettings(binding.ebProductDetailsExpand.webView);

		binding.ebProductDetailsExpand.webView.requestFocusFromTouch();
		DemoJavascriptInterface jsInterface = new DemoJavascriptInterface(mContext, binding.ebProductDetailsExpand.webView);
		// Page script reaches the DemoJavascriptInterface object under the name "chanceapp".
		binding.ebProductDetailsExpand.webView.addJavascriptInterface(jsInterface, "chanceapp");

		// Downloads are not handled in the web view; the URL goes to an external viewer through
		// ACTION_VIEW, and a failure to start one is ignored.
		binding.ebProductDetailsExpand.webView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String s1, String s2, String s3, long l) {
				try {
					Uri uri = Uri.parse(url);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					intent.addCategory(Intent.CATEGORY_BROWSABLE);
					// Clearing component and selector leaves the system to resolve the intent by
					// action, category and data.
					intent.setComponent(null);
					intent.setSelector(null);
					startActivity(intent);
				} catch (Exception e) {
					return;
				}
			}
		});

		binding.ebProductDetailsExpand.webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				if (binding.ebProductDetailsExpand.webView != null && binding.ebProductDetailsExpand.webView.getSettings() != null) {
					binding.ebProductDetailsExpand.webView.getSettings().setBlockNetworkImage(false);
				}
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				if (binding.ebProductDetailsExpand.webView != null && binding.ebProductDetailsExpand.webView.getSettings() != null) {
					binding.ebProductDetailsExpand.webView.getSettings().setBlockNetworkImage(true);
				}
			}

			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
			}

			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				WebView.HitTestResult hitTestResult = view.getHitTestResult();
				// Case 1: an http or https link from a real hit whose host differs from h5url's
				// host opens in an external browser, and a link on the detail page's host stays in
				// the web view.
				if (!TextUtils.isEmpty(url) && hitTestResult != null && (url.startsWith("http:") || url.startsWith("https:")) && !isDetailPageHost(url)) {
					// 非详情页地址用自带的浏览器打开
					try {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					} catch (Exception e) {
					}
					return true;
				}
				// Case 2: no hit result counts as a redirect; "tel:" asks for phone permission
				// with the number after the prefix, other non-http schemes go to an external app,
				// and http or https loads in this view.
				if (!TextUtils.isEmpty(url) && hitTestResult == null) {	// 当hit为null 且url不为空时, 认为是重定向
					if (url != null ) {
						if (url.startsWith("tel:")) {
							String phoneNumber = url.substring("tel:".length());
							requestPhonePerssion(phoneNumber);
						} else if(!url.startsWith("http:") && !url.startsWith("https:")) {
							try {
								Uri uri = Uri.parse(url);
								Intent intent = new Intent(Intent.ACTION_VIEW, uri);
								intent.addCategory(Intent.CATEGORY_BROWSABLE);
								intent.setComponent(null);
								intent.setSelector(null);
								startActivity(intent);
							} catch (Exception e) {
							}
						} else {
							view.loadUrl(url);
						}
					}
					return true;
				}
				// Case 3: hitTestResult is non-null here because the null case returned above;
				// unknown or phone hits with a non-http scheme open externally, and everything
				// else takes the default handling.
				if (!TextUtils.isEmpty(url) && (hitTestResult.getType() == WebView.HitTestResult.UNKNOWN_TYPE || hitTestResult.getType() == WebView.HitTestResult.PHONE_TYPE)
						&& !url.startsWith("http:") && !url.startsWith("https:")) {
					try {
						Uri uri = Uri.parse(url);
						Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						intent.addCategory(Intent.CATEGORY_BROWSABLE);
						intent.setComponent(null);
						intent.setSelector(null);
						startActivity(intent);
					} catch (Exception e) {
					}
					return true;
				}
				return super.shouldOverrideUrlLoading(view, url);
			}
		});
		binding.ebProductDetailsExpand.webView.setWebChromeClient(new WebChromeClient() {
			public void onProgressChanged(WebView paramWebView, int paramInt) {
				super.onProgressChanged(paramWebView, paramInt);
			}

			// The page's location request is granted only after the app's location permission
			// succeeds; a denial denies it, and neither answer is remembered for the origin.
			public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
				final String strPermission = "获取您的当前位置以便于为您推荐周边生活服务";
				PermissionUtils.requestLocationPermission(ProductDetailFragment.this,
						1, strPermission, new PermissionUtils.PermissionCallback() {
							@Override
							public void onSuccess() {
								callback.invoke(origin, true, false);
								LocationUtils.requestLocation(mContext,
										new LocationUtils.LocationCallback() {
											@Override
											public void Success(TencentLocation location) {
												// After a location fix, if the network location
												// provider is off, a dialog offers to open the
												// system location settings.
												LocationManager lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
												boolean isNetWorkLocatin = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
												if (!isNetWorkLocatin) {
													AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
													builder.setMessage("请打开WLAN及移动网络定位");
													builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
														@Override
														public void onClick(DialogInterface dialog, int which) {
															Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
															startActivityForResult(intent, 0);
														}
													});
													builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
														@Override
														public void onClick(DialogInterface dialog, int which) {
															dialog.dismiss();
														}
													});
													builder.show();
												}
											}

											@Override
											public void Error() {
											}
										});
							}

							@Override
							public void onFailed() {
								callback.invoke(origin, false, false);
							}
						});
				super.onGeolocationPermissionsShowPrompt(origin, callback);
			}
			// 视频播放
			@Override
			public void onShowCustomView(View view, CustomViewCallback callback) {
				fullScreenForVedio();
				binding.ebProductDetailsExpand.webView.setVisibility(View.GONE);
				binding.videoContainer.setVisibility(View.VISIBLE);
				binding.videoContainer.addView(view);
				customViewCallback = callback;
				super.onShowCustomView(view, callback);
			}

			@Override
			public void onHideCustomView() {
				// Undoes onShowCustomView: portrait, normal window, the saved callback notified,
				// the container emptied and the web view shown again.
				quitFullScreenForVedio();
				if (customViewCallback != null) {
					customViewCallback.onCustomViewHidden();
				}
				binding.ebProductDetailsExpand.webView.setVisibility(View.VISIBLE);
				binding.videoContainer.removeAllViews();
				binding.videoContainer.setVisibility(View.GONE);
				super.onHideCustomView();
			}
		});
	}

	/**
	 * Set by onShowCustomView and told the custom view was hidden in onHideCustomView.
	 */
	private WebChromeClient.CustomViewCallback customViewCallback;

	AudioManager audioManager;
	/**
	 * Passed to the audio focus request and abandon calls in onPause and onResume.
	 */
	private AudioManager.OnAudioFocusChangeListener audioFocusListener;

	private void initTitleBar() {
		// Only with a translucent status bar: the top bar height is adjusted, statusBarHeight is
		// stored and the ticker's top margin becomes 60 dp plus the status bar.
		if (SkinTheme.getInstance().isTranslucentStatusBar()) {
			SkinTheme.getInstance().applyTopBarHeight(mContext, binding.detailTitlebar, 0);
			statusBarHeight = NavigationBarUtils.getStatusBarHeight(mContext);
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.newBuyTv.getLayoutParams();
			lp.setMargins(NavigationBarUtils.dpToPx(mContext, 15), NavigationBarUtils.dpToPx(mContext, 60) + statusBarHeight, 0, 0);
		}

		binding.detailTitlebar.setBackgroundColor(getResources().getColor(R.color.white));
		// The title bar starts fully transparent and setToolbarAlpha fades it in while the page
		// scrolls.
		binding.detailTitlebar.setAlpha(0);
		binding.titleBarBg.setAlpha(0);
		binding.titleBarBg.setBackgroundColor(getResources().getColor(R.color.white));
		binding.productDetailMainScrollview.setmScrollViewListener(scrollViewListener);
		binding.meanUp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// 滚动到头部
				binding.productDetailMainScrollview.getRefreshableView().scrollTo(0, 0);
				binding.meanUp.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * Fade example: if 200 dp is 600 px and the status bar 72 px, the threshold is 528; y 264
	 * gives alpha 0.5 and white icons (0.3 or more), y 510 gives 0.966, which snaps to 1, and y
	 * above 528 sets full opacity.
	 */
	private void setToolbarAlpha(int y) {
		if (binding == null) {
			return;
		}
		if (binding.detailTitlebar == null) {
			return;
		}
		int threshold = NavigationBarUtils.dpToPx(mContext, 200) - statusBarHeight;
		if (y <= threshold ) {
			float percent = (float) y / threshold;
			binding.detailTitlebar.setAlpha(percent > 0.95f ? 1 : percent);
			binding.titleBarBg.setAlpha(percent > 0.95f ? 1 : percent);
			if (percent >= 0.3f) {
				binding.ivLeft.setImageResource(R.mipmap.eb_prod_back_white_img);
				binding.ivRight.setImageResource(R.mipmap.eb_prod_expand_white_img);
				binding.cartIv.setImageResource(R.mipmap.eb_prod_shopcart_white_img);
				binding.titleLine.setVisibility(View.VISIBLE);
			} else {
				binding.ivLeft.setImageResource(R.mipmap.eb_prod_back_img);
				binding.ivRight.setImageResource(R.mipmap.eb_prod_expand_img);
				binding.cartIv.setImageResource(R.mipmap.eb_prod_shopcart_img);
				binding.titleLine.setVisibility(View.GONE);
			}
			// Above 10% opacity the status-bar icons switch via changStatusIconCollor(true); this
			// casts the host to BaseActivity, so the fragment must be hosted by one.
			if (percent > 0.1) {
				((BaseActivity) getActivity()).changStatusIconCollor(true);
			} else {
				((BaseActivity) getActivity()).changStatusIconCollor(false);
			}
		} else if (y > threshold) {
			binding.detailTitlebar.setAlpha(1);
			binding.titleBarBg.setAlpha(1);
			binding.ivLeft.setImageResource(R.mipmap.eb_prod_back_white_img);
			binding.ivRight.setImageResource(R.mipmap.eb_prod_expand_white_img);
			binding.cartIv.setImageResource(R.mipmap.eb_prod_shopcart_white_img);
			binding.titleLine.setVisibility(View.VISIBLE);
			((BaseActivity) getActivity()).changStatusIconCollor(true);
		}
	}
	
	/**
	 * Upper bound of audio focus attempts in onPause, so the request loop always ends.
	 */
	private static final int MONITOR_AUDIOFOCUS_MAX_COUNTER = 10;

	/**
	 * Creates the fragment with the bean in its arguments under PROD_DETAIL; initData reads it
	 * back and requires it to be present.
	 */
	public static ProductDetailFragment newInstance(EbProDetailBean data) {
		ProductDetailFragment fragment = new ProductDetailFragment();
		Bundle bundle = new Bundle();
		if (data != null) {
			bundle.putSerializable(PROD_DETAIL, data);
		}
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onResume() {
		// 恢复网页音视频
		try {
			if (binding.ebProductDetailsExpand.webView != null) {
				try {
					binding.ebProductDetailsExpand.webView.getClass().getMethod("onResume").invoke(binding.ebProductDetailsExpand.webView, (Object[])null);
				} catch(Exception e) {
				}
				binding.ebProductDetailsExpand.webView.onResume();
			}
		} catch(Exception e) {
			Logger.logError(e.toString());
		}

		// Gives back the audio focus that onPause took, so audio paused when the page was left can
		// resume.
		if (audioManager != null) {
			try {
				audioManager.abandonAudioFocus(audioFocusListener);
			} catch(Exception e) {
			}
		}
		super.onResume();
		// The map view has no lifecycle of its own here and is forwarded onResume, onPause and
		// onDestroy by hand.
		binding.ebProductDetailsVirtual.mapView.onResume();
	}

	@Override
	public void onPause() {
		// 暂停相关音视频
		try {
			if (binding.ebProductDetailsExpand.webView != null) {
				try {
					binding.ebProductDetailsExpand.webView.getClass().getMethod("onPause").invoke(binding.ebProductDetailsExpand.webView, (Object[])null);
				} catch(Exception e) {
				}
				binding.ebProductDetailsExpand.webView.onPause();
			}
		} catch(Exception e) {
			Logger.logError(e.toString());
		}

		// 设置audioFocus
		int counter = 0;
		try {
			if (audioManager == null) {
				audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
			}
			while (audioManager.requestAudioFocus(
					audioFocusListener, AudioManager.STREAM_MUSIC,
					AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
				++counter;
				if (counter >= MONITOR_AUDIOFOCUS_MAX_COUNTER) {
					break;
				}
			}
		} catch(Exception e) {
		}
		super.onPause();
		binding.ebProductDetailsVirtual.mapView.onPause();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
	    super.onSaveInstanceState(outState);
	}

	/**
	 * True only when the URL's host equals h5url's host, compared without case; an empty h5url or
	 * a URL without a host gives false.
	 */
	private boolean isDetailPageHost(String url) {
		if (productDetail == null || TextTimeUtils.isEmptyOrNull(productDetail.h5url)) {
			return false;
		}
		String host = Uri.parse(productDetail.h5url).getHost();
		return host != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
	}

	private void quitFullScreenForVedio() {
		WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
		// Clears only the fullscreen bit, leaving the other window flags as they were.
		attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getActivity().getWindow().setAttributes(attrs);
		getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	private void fullScreenForVedio() {
		getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}

	/**
	 * Favorite toggle behind login: collectFlag 1 sends a removal, anything else an add; the
	 * progress dialog is dismissed in dispatchNetResponse, whose 1794 and 1795 branches update
	 * collectFlag and the button.
	 */
	public void collect() {
		if (productDetail != null) {
			LoginActivity.loginWithListener(mContext, new LoginCallback() {
				@Override
				public void onLogin(LoginBean logBean) {
					loginBean = logBean;
					if (productDetail.collectFlag == 1) {
						showProgressDialog("取消收藏中...");
						MineRemoteRequestHelper.deteteCollectData(ProductDetailFragment.this, 1, productDetail.id + "", loginBean.id);
					} else {
						showProgressDialog("收藏中...");
						CommonRequestHelper.collection(ProductDetailFragment.this, Integer.valueOf(productDetail.id), 1, loginBean.id);
					}
				}
			});
		}
	}

	private void showMoreItem(View v) {
		List<OMenuItem> data = new ArrayList<OMenuItem>();
		// The menu holds one item of type 1029, which runs the poster flow and returns true; other
		// types return false.
		data.add(MenuItemFactory.createMenuItem(1029));
		SharePopup eBussinessSharePopu = new SharePopup((BaseActivity)mActivity, data, new MenuItemCallback() {
			@Override
			public boolean onCallBack(OMenuItem menuItem, int pos) {
				switch (menuItem.getType()) {
					case 1029: {
						if (productDetail != null) {
							if (TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId()) || wxCodeFetched) {
								PosterImageShareActivity.startProduct(mContext, productDetail);
							} else {
								showProgressDialog();
								EbussinessHelper.getProWxcode(ProductDetailFragment.this, productDetail.id);
							}
						}
						return true;
					}
					default:
						break;
				}
				return false;
			}
		});
		eBussinessSharePopu.showShareLists(getShareObj());
		eBussinessSharePopu.togglePopup(v);
	}

	/**
	 * Built once and cached, so later shares reuse it; with a mini-program app id it also gets the
	 * page path and a screenshot of the root view with 5 dp rounded corners, taken at the first
	 * share.
	 */
	private ShareObj getShareObj() {
		if (shareObj != null) {
			return shareObj;
		}
		// 没有就重新拼装数据
		shareObj = new ShareObj();
		shareObj.setTitle(productDetail.shareTitle);
		shareObj.setContent(productDetail.shareDesc);
		shareObj.setImgUrl(productDetail.shareImg);
		shareObj.setShareType(31);
		shareObj.setShareUrl(productDetail.shareUrl);
		// 小程序参数
		if (!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId())) {
			shareObj.setWxUserName(UploadPaths.getWxAppId());
			shareObj.setWxPath(UrlBuilder.prodDetailPath(ServerIds.appIdA, productDetail.id, productDetail.did, null));
			Bitmap img;
			img = BitmapUtils.captureView(binding.getRoot(), true);
			if (img != null) {
				img = BitmapUtils.roundCorner(img, NavigationBarUtils.dpToPx(mContext, 5));
				shareObj.setImageData(img);
			}
		}
		return shareObj;
	}

	/**
	 * which is 1 to add to cart or 2 to build an order for the submit-order screen; other values
	 * only store the selection. The choice is saved first so the next popup starts from it.
	 */
	private void showBuyPopWindow(final int which) {
		ProductAttrPopup2 productAttrPopup = new ProductAttrPopup2(mContext, productDetail, selectedAttr, buyNum, which);
		productAttrPopup.setOnBuyListener(new ProductAttrPopup2.OnBuyNumListener() {
			@Override
			public void onClick(EbProdBuyAttrNumEntity ebProdBuyAttrNumEntity) {
				selectedAttr = ebProdBuyAttrNumEntity.getAttrEntity();
				buyNum = ebProdBuyAttrNumEntity.getNum();

				EbSubmitOrderBean orderEntity = new EbSubmitOrderBean();
				orderEntity.setShippingType(productDetail.shippingWay);
				orderEntity.setShippingLocal(productDetail.shippingLocal);
				orderEntity.setServiceTimeStamp(productDetail.etime);
				orderEntity.setMarketId(productDetail.aid);
				orderEntity.setInvoice(productDetail.invoice);
				EbSubmitCommodityEntity goodsEntity = new EbSubmitCommodityEntity();
				goodsEntity.setBusinessId(productDetail.companyId);
				goodsEntity.setBusinessName(productDetail.shopName);
				goodsEntity.setIsClose(productDetail.isclose);
				goodsEntity.setBusinessImg(productDetail.logos);
				goodsEntity.setCommodityId(productDetail.id);
				goodsEntity.setD_id(productDetail.dId);
				goodsEntity.setCommodityName(productDetail.name);
				if (productDetail.picList != null && !productDetail.picList.isEmpty()) {
					goodsEntity.setCommodityImg(productDetail.picList.get(0));
				}
				goodsEntity.setBuyType(productDetail.buyType);
				goodsEntity.setCommodityType(productDetail.pType);
				goodsEntity.setValidDate(productDetail.consumeEnd);
				goodsEntity.setAttr(selectedAttr);
				goodsEntity.setBuyNum(buyNum);
				goodsEntity.setMarketId(productDetail.aid);
                String attrId = null;
				// attrId stays null when no attribute was chosen; the add-cart result comes back
				// through dispatchNetResponse.
				if (which == 1) {
					showProgressDialog();
                    if (selectedAttr != null) {
                        attrId = selectedAttr.getId();
                    }
                    EbussinessHelper.addCart(ProductDetailFragment.this, loginBean.id, productDetail.id, attrId, buyNum);
				} else if (which == 2) {
					goodsEntity.setBuyType(productDetail.buyType);
					if (selectedAttr != null) {
						// With an attribute, its activity price and stock are used when its
						// activityId is positive and its normal ones otherwise; without one, the
						// product-level activityId decides.
						if (selectedAttr.getActivityId() > 0) {
							goodsEntity.setPrice(selectedAttr.getActivityPrice());
							goodsEntity.setOnhand(selectedAttr.getActivityOnhane());
						} else {
							goodsEntity.setPrice(selectedAttr.getPrice());
							goodsEntity.setOnhand(selectedAttr.getOnhand());
						}
					} else {
						if (productDetail.activityId > 0) {
							goodsEntity.setPrice(Double.valueOf(productDetail.activityPrice));
							goodsEntity.setOnhand(productDetail.onhand);
						} else {
							goodsEntity.setPrice(productDetail.price);
							goodsEntity.setOnhand(productDetail.activityOnhand);
						}
					}
					// Each limit (activityNum, lo, la, bn, bo, ba) comes from the attribute when
					// one is chosen and from the product otherwise, and is set on the order only
					// when it is 1 or more.
					int activityNum = 0;
					if (selectedAttr != null) {
						activityNum = selectedAttr.getActivityNum();
					} else {
						activityNum = productDetail.activityNum;
					}
					if (activityNum >= 1) {
						// 首件特价约束
						goodsEntity.setActivityNum(String.valueOf(activityNum));
					}

					int lo = 0;
					if (selectedAttr != null) {
						lo = selectedAttr.lo;
					} else {
						lo = productDetail.lo;
					}

					if (lo >= 1) {
						// 每日限购
						goodsEntity.setLo(String.valueOf(lo));
					}
					int la = 0;
					if (selectedAttr != null) {
						la = selectedAttr.la;
					} else {
						la = productDetail.la;
					}
					if (la >= 1) {
						goodsEntity.setLa(String.valueOf(la));
					}
					int bn = 0;
					if (selectedAttr != null) {
						bn = selectedAttr.bn;
					} else {
						bn = productDetail.bn;
					}

					if (bn >= 1) {
						goodsEntity.setBn(String.valueOf(bn));
					}
					int bo = 0;
					if (selectedAttr != null) {
						bo = selectedAttr.bo;
					} else {
						bo = productDetail.bo;
					}

					if (bo >= 1) {
						goodsEntity.setBo(String.valueOf(bo));
					}
					int ba = 0;
					if (selectedAttr != null) {
						ba = selectedAttr.ba;
					} else {
						ba = productDetail.ba;
					}

					if (ba >= 1) {
						goodsEntity.setBa(String.valueOf(ba));
					}
					// realPrice always holds the non-activity price, beside the possibly
					// discounted price set above.
					if (selectedAttr != null) {
						goodsEntity.setRealPrice(selectedAttr.getPrice());
					} else {
						goodsEntity.setRealPrice(productDetail.price);
					}
					// 如果有首件特价
					if ((productDetail.buyType & 128) == 128) {
						if (activityNum > 0) {// 活动数量特价商品
							int dp =  0;
							if (selectedAttr != null) {
								dp = Integer.parseInt(selectedAttr.dp);
							} else {
								dp = Integer.parseInt(productDetail.dp);
							}
							if(dp >= 1) {
								goodsEntity.setDp(dp);
							}
							if (selectedAttr != null) {
								goodsEntity.setRealOnhand(selectedAttr.getOnhand());
							} else {
								goodsEntity.setRealOnhand(productDetail.onhand);
							}
						} else {
							// Without an activity quantity the special does not apply, so bit 128
							// is removed; subtracting works because the bit is known to be set,
							// e.g. 130 becomes 2.
							goodsEntity.setBuyType(productDetail.buyType - 128);
						}
					}
					goodsEntity.setNoteId(noteId);
					ArrayList<EbSubmitCommodityEntity> goodsEntityList = new ArrayList<>();
					goodsEntityList.add(goodsEntity);
					orderEntity.setCommodity(goodsEntityList);
					orderEntity.setFirst_buy(productDetail.getFirst_buy());
					List<EbSubmitOrderBean> orderEntityList = new ArrayList<>();
					orderEntityList.add(orderEntity);
					// The order holds one shop entry with one commodity; the product's address and
					// isBattery value, when not null, go onto the main bean.
					EbSubmitOrderMainBean orderMainEntity = new EbSubmitOrderMainBean();
					orderMainEntity.setAddress(productDetail.address);
					orderMainEntity.setOrderList(orderEntityList);
					if (productDetail.isBattery() != null) {
						orderMainEntity.setIsBattery(productDetail.isBattery());
					}
					Logger.logError("==2==");
					EBussinessSubmitOrderActivity.launchEbSubmitOrderActivity(mContext, orderMainEntity);
				}
			}
		});
		productAttrPopup.showAt(binding.ivLeft);
	}

	public void pledgeTv() {
		ServiceListPopup serviceListPopup = new ServiceListPopup(mContext, productDetail);
		serviceListPopup.showAt(binding.detailTitlebar);
	}

	private void initPraiseList() {
		if (productDetail.praises == null || productDetail.praises.size() <=0) {
			return;
		}
		binding.praiseRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
		ProductCommentAdapter praiseAdapter = new ProductCommentAdapter(productDetail.praises);
		binding.praiseRv.setAdapter(praiseAdapter);
	}

	/**
	 * Writes "current/total", e.g. 2/5 for the second of five carousel items.
	 */
	private void setInPositionTxt(int position) {
		binding.pageIndicator.setText(position+"/"+photoItems.size());
	}

	/**
	 * Selected tab, 0 or 1; it starts at 0 to match the first tab being highlighted.
	 */
	int selectedTab = 0;
	/**
	 * With virtualFlag 1, the name is prefixed by a placeholder word that a 70 by 20 dp image span
	 * draws over; since it is prepended, index is 0 and the span covers characters 0 to 12.
	 */
	private void virtualFlag() {
		if (productDetail.virtualFlag == 1) {
			Drawable d = mContext.getDrawable(R.mipmap.eb_package_label_1);
			d.setBounds(0, 0, NavigationBarUtils.dpToPx(mContext, 70), NavigationBarUtils.dpToPx(mContext, 20));
			CenteredImageSpan imageSpan = new CenteredImageSpan(d);
			StringBuilder sb = new StringBuilder();
			sb.setLength(0);
			sb.append("MERCHANT_TAG").append(" ").append(productDetail.name);
			SpannableString spannableString = new SpannableString(sb);

			String tag = "MERCHANT_TAG";
			int index = sb.indexOf(tag);
			int length = index + tag.length();
			if (index >= 0) {
				spannableString.setSpan(imageSpan, index, length, 1);
			}
			binding.productNameTv.setText(spannableString);
			ImageLoader.getInstance().loadImageResource(mContext, binding.packageLabel, R.mipmap.eb_package_label);
			binding.packageLabel.setVisibility(View.VISIBLE);
		} else {
			binding.productNameTv.setText(productDetail.name);
			binding.packageLabel.setVisibility(View.GONE);
		}
	}

	public final void updateFirstBuy() {
		// A first_buy of 0 hides the coupon row; any other value is shown as a discount tag, and
		// the collect-coupons button stays hidden.
		if(productDetail.getFirst_buy() == 0) {
			binding.coupon.container.setVisibility(View.GONE);
		} else {
			binding.coupon.container.setVisibility(View.VISIBLE);
			CouponHelper.showCouponTagsWithDiscount(mContext, binding.coupon.flowlayoutCoupon, null, 0,
					false, productDetail.getFirst_buy());

			binding.coupon.tvCollectCoupons.setVisibility(View.GONE);
		}
	}

	Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(@NonNull Message msg) {
			super.handleMessage(msg);
			// Two kinds of messages arrive: NetStatus results from the video count request, and
			// ticker messages whose what is the next newbuyList index.
			if (msg.obj instanceof NetStatus) {
				NetStatus netStatus = (NetStatus) msg.obj;
				// For tag 4153, info "502" sets BaseApplication.forceLogout and "500" clears it;
				// other values leave it unchanged.
				if(netStatus.reponseTag == 4153) {
					if("502".equals(netStatus.info)){
						BaseApplication.forceLogout = true;
					}else if("500".equals(netStatus.info)){
						BaseApplication.forceLogout = false;
					}
					Logger.logDebugWithTag("Video_Cnt_Status", "Video_Cnt_Status: " + netStatus.info);
				}
			} else if (productDetail.newbuyList == null || productDetail.newbuyList.isEmpty() || msg.what >= productDetail.newbuyList.size()) {
				binding.newBuyTv.setVisibility(View.GONE);
				messageHandler.removeCallbacks(newbuyRunnable);
				messageHandler.removeCallbacksAndMessages(null);
			} else {
				// The line is hidden, the text changed, and the line shown again 1 s later, so
				// each new entry appears after a short blank.
				binding.newBuyTv.setVisibility(View.GONE);
				binding.newBuyTv.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (binding != null && binding.newBuyTv != null) {
							binding.newBuyTv.setVisibility(View.VISIBLE);
						}
					}
				}, 1000);

				binding.newBuyTv.setText(productDetail.newbuyList.get(msg.what));
			}
		}
	};

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Pending ticker runs and messages are removed before the view goes away so none touch the
		// binding afterwards; the web view and map are then released.
		messageHandler.removeCallbacks(newbuyRunnable);
		messageHandler.removeCallbacksAndMessages(null);
		binding.ebProductDetailsExpand.webView.clearFormData();
		binding.ebProductDetailsExpand.webView.destroy();
		binding.ebProductDetailsVirtual.mapView.onDestroy();
	}
}
