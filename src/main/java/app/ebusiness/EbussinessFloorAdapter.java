package app.ebusiness;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.PublicLinkEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorMarginEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessIndexBean;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.enums.EBussinessTemplateType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import app.router.LinkRouter;
import app.image2.ImageLoader;
import app.span.CenteredImageSpan;
import app.event.ShopCartEvent;
import app.strings.CartToasts;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.DrawableFactory;
import app.util.ToastUtil;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util2.Logger;
import androidx.viewpager.widget.ViewPager;
import app.banner.BalanceAdView2;
import app.util2.DimensionUtil;
import app.util2.StringUtil;
import com.talsara.wodeshaoyang.data.ebusiness.EbActivityProdListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbActivityTimeListBean;
import com.talsara.wodeshaoyang.data.find.ProdTypeEntity;
import com.talsara.wodeshaoyang.data.home.AppAdvEntity;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import app.callback.LoginCallback;
import app.checkout.CouponHelper;
import app.chat3.ChatManager;
import app.map.MapNavigator;
import menu.MenuDialog;
import app.util.SkinTheme;
import app.util.UploadPaths;
import com.talsara.wodeshaoyang.activity.KeFuActivity;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessShopListActivity;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessAnnouncementEntity;
import com.talsara.wodeshaoyang.data.find.FindMerchantBean;
import com.talsara.wodeshaoyang.view.SingleLineFlowLayout;
import com.talsara.wodeshaoyang.widget.LimitScrollerView;
import android.util.TypedValue;
import app.util.ButtonStyler;
import app.util2.LogUtil;
import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataEntity;
import com.talsara.wodeshaoyang.view.FlowLayout;
import android.widget.GridView;
import app.banner.ShortcutPager;
import app.countdown.HourCountdown;
import app.util.ForumUtils;
import app.util.SpanFormatter;
import app.util.ViewStyles;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessProdDetailsActivity;
import com.talsara.wodeshaoyang.activity.find.MerchantPhotosActivity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessShopPicEntity;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.data.home.AppShortcutEntity;
import com.talsara.wodeshaoyang.view.HomeModularTitlerView;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessCommonFragmentActivity;
import android.graphics.Paint;
import com.talsara.wodeshaoyang.view.MagicProgressBar;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import com.talsara.wodeshaoyang.data.ebusiness.EbusinessBaseBgBean;
import com.talsara.wodeshaoyang.data.ebusiness.prodAdsBean;
import android.view.animation.DecelerateInterpolator;
import androidx.fragment.app.FragmentManager;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataProductItemEntity;
import com.talsara.wodeshaoyang.widget.NoScrollViewPager;
import app.span.ViewPagerScroller;
import app.util2.DateUtils2;
import java.lang.reflect.Field;
import app.adapter.ProductListAdapter4;
import com.talsara.wodeshaoyang.view.IGridView;
import android.widget.FrameLayout;
import app.adapter.AdBannerAdapter;
import app.adapter.ProductShoppeTypeAdapter;
import app.takeaway.adapter.EbussinessAdAdapter;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorMagicEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessMagicPosData;

/*
 * Adapter for the floors of the business home page.
 */
public class EbussinessFloorAdapter extends RecyclerView.Adapter {

	public EbussinessIndexBean indexBean;
	public List floorList;
	public OnProductClickListener itemListener;
	public static interface FloorMarker {
}
	public int floorType;

	public FloorItemClickListener clickListener;

	public int floatBgColor;

	public LayoutInflater inflater;
	public String label;
	public List items;
	public LinkedHashMap bussinessMap = new LinkedHashMap();

	public ScreenTypeListener screenTypeListener;


	public void setFloorList(List floorList) {
		this.floorList = floorList;

	}

	public int pageCursor = 0;
	public int scrollOffset = 1;


	public int headerHeight;
	public androidx.fragment.app.FragmentManager fragmentManager;

	public BaseActivity baseActivity;

	public void setItemListener(OnProductClickListener listener) {

		itemListener = listener;
	}

	public Handler timerHandler = new Handler();

	/* Calls timeRefresh every second. */
	public Runnable refreshRunnable = new Runnable() {
		// Reschedules itself every 1000 ms on timerHandler. It keeps running until it is removed
		// with removeCallbacks on that same handler.
		@Override
		public void run() {
			timeRefresh();
			timerHandler.postDelayed(refreshRunnable, 1000L);
		}
	};

	/**
	 * The no-argument Handler is bound to the looper of the thread that builds the adapter.
	 * msg.obj must be a NetStatus, or the cast throws.
	 */
	public Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Every reply dismisses the progress dialog, including unknown tags.
			baseActivity.cancelProgressDialog();

			NetStatus netStatus = (NetStatus) msg.obj;
			switch (netStatus.reponseTag) {
			case 2:
				AppHelper.showToastOrFallback(context, Messages.operationFailed(), netStatus.object);

				break;
			case 1150994:
				// Only info "500" shows the add-to-cart toast and hands a new ShopCartEvent to
				// EventBus.getDefault().j. "-1" shows the network error, and any other value falls back to
				// the object text.
				if ("500".equals(netStatus.info)) {

					ToastUtil.showShort(context, CartToasts.addCartSuccess());
					EventBus.getDefault().post(new ShopCartEvent());
				} else if ("-1".equals(netStatus.info)) {
					ToastUtil.showShort(context, Messages.networkError());
				} else {
					AppHelper.showToastOrFallback(context, Messages.operationFailed(), netStatus.object);
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Derived sizes for the cards and flags. Example: a 1080 px screen at density 3 gives
	 * cardSpacing 1080 and cardWidth 270 + 30 = 300.
	 */
	private void initparams() {
		clickListener = new FloorItemClickListener();
		cardSpacing = NavigationBarUtils.getDisplayMetrics2(context).widthPixels;
		cardWidth = (int) (cardSpacing / 4.0f) + NavigationBarUtils.dpToPx(context, 10.0f);
		context.getResources().getDimension(R.dimen.home_modular_padding);
		int widthPixels = NavigationBarUtils.getDisplayMetrics2(context).widthPixels;
		floatBgColor = context.getColor(R.color.gray_d9);
		flagHeightPx = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 4.0f);

		placeholderIcon = context.getDrawable(R.mipmap.eb_activity_remind);
		headerHeight = NavigationBarUtils.dpToPx(context, 16.0f);
		// The icon is drawn as a 16 dp square, which is 48 px at density 3.
		placeholderIcon.setBounds(0, 0, headerHeight, headerHeight);
		setAppendImgFlag();

		tabHeight = NavigationBarUtils.dpToPx(context, 45.0f);
		// One third of the tab height. Example: 45 dp at density 3 is 135 px, giving 45.
		pageIndex = (int) (tabHeight * 32.0f / 96.0f);
	}

	/**
	 * Builds four 13 dp square image spans for the flags. context must already be set.
	 */
	private void setAppendImgFlag() {
		appendImgBuilder = new StringBuilder();
		Drawable groupBuyDrawable = context.getDrawable(R.mipmap.ebussiness_pt_flag);
		int flagSize = NavigationBarUtils.dpToPx(context, 13.0f);
		groupBuyDrawable.setBounds(0, 0, flagSize, flagSize);
		groupBuyFlag = new CenteredImageSpan(groupBuyDrawable);
		Drawable newGroupBuyDrawable = context.getDrawable(R.mipmap.ebussiness_ptnew_flag);
		newGroupBuyDrawable.setBounds(0, 0, flagSize, flagSize);
		saleTab = new CenteredImageSpan(newGroupBuyDrawable);
		Drawable spikeDrawable = context.getDrawable(R.mipmap.ebussiness_ms_flag);
		spikeDrawable.setBounds(0, 0, flagSize, flagSize);
		priceTab = new CenteredImageSpan(spikeDrawable);
		Drawable slDrawable = context.getDrawable(R.mipmap.ebussiness_sl_flag);
		slDrawable.setBounds(0, 0, flagSize, flagSize);
		floatHelper = new CenteredImageSpan(slDrawable);
	}

	/**
	 * Any positive side value maps to the same home_modular_margin dimension, not to its own size.
	 * Left and right share one value, and the radius also uses that dimension. A null margin gives
	 * zero padding and a square card. Returns the horizontal padding.
	 */
	private int applyMargin(View container, CardView card, EbussinessFloorMarginEntity margin) {
		int marginPx = 0;
		int topPx = 0;
		int bottomPx = 0;
		int radiusPx = 0;

		if (margin != null) {
			if (margin.getL() > 0 || margin.getR() > 0) {
				marginPx = (int) context.getResources().getDimension(R.dimen.home_modular_margin);
			}
			if (margin.getT() > 0) {
				topPx = (int) context.getResources().getDimension(R.dimen.home_modular_margin);
			}
			if (margin.getB() > 0) {
				bottomPx = (int) context.getResources().getDimension(R.dimen.home_modular_margin);
			}
			if (margin.getRadius() > 0) {
				radiusPx = (int) context.getResources().getDimension(R.dimen.home_modular_margin);
			}
		}

		container.setPadding(marginPx, topPx, marginPx, bottomPx);
		card.setRadius(radiusPx);

		return marginPx;
	}

	/**
	 * The header is hidden only when both the picture and the name are empty.
	 */
	private void bindFloorHeader(LinearLayout head, TextView titleView, ImageView iconView, EbussinessFloorDataEntity data) {
		if (TextTimeUtils.isEmptyOrNull(data.getModule_pic()) && TextTimeUtils.isEmptyOrNull(data.getCfg_name())) {
			head.setVisibility(View.GONE);
			return;
		}

		head.setVisibility(View.VISIBLE);
		if (TextTimeUtils.isEmptyOrNull(data.getModule_pic())) {
			iconView.setVisibility(View.GONE);
		} else {
			iconView.setVisibility(View.VISIBLE);
			imageLoader.loadImageAdaptive(iconView, data.getModule_pic());
		}

		if (TextTimeUtils.isEmptyOrNull(data.getCfg_name())) {
			titleView.setVisibility(View.GONE);
			// With no name, the method returns before any colour is applied.
			return;
		}

		titleView.setVisibility(View.VISIBLE);
		titleView.setText(data.getCfg_name());
		if (!TextTimeUtils.isEmptyOrNull(data.getColor())) {
			// The colour is expected as hex digits without '#'. Color.parseColor throws
			// IllegalArgumentException on a malformed value.
			titleView.setTextColor(Color.parseColor("#" + data.getColor()));
		}
	}

	/**
	 * Rewrites template codes of the floors in place and fills items with extra entries. A null
	 * list leaves everything untouched.
	 */
	private void caluteFloorList(List list) {
		if (list == null) {
			return;
		}

		// 判断有没有商品大楼层 ,并将商品大楼层数据临时存储
		int productListPos = -1;
		EbussinessFloorDataEntity productListEntity = null;

		int j = 0;
		List<EbussinessFloorDataEntity> bussinessList = new ArrayList<>();
		for (EbussinessFloorDataEntity dataEntity : (List<EbussinessFloorDataEntity>) list) {
			EBussinessTemplateType templateType = EBussinessTemplateType.OneBigTwoSmall;
			if (dataEntity.getTemplate() == templateType.getCode()) {
				// A floor with an empty or "0" module_type switches to the NoTxt variant of its
				// template. The same rule is repeated for the next two templates.
				if (!TextTimeUtils.isEmptyOrNull(dataEntity.getModule_type()) && !"0".equals(dataEntity.getModule_type())) {
					dataEntity.setTemplate(templateType.getCode());
				} else {
					dataEntity.setTemplate(EBussinessTemplateType.OneBigTwoSmallNoTxt.getCode());
				}
			} else if (dataEntity.getTemplate() == EBussinessTemplateType.TwoSmallOneBig.getCode()) {
				if (!TextTimeUtils.isEmptyOrNull(dataEntity.getModule_type()) && !"0".equals(dataEntity.getModule_type())) {
					dataEntity.setTemplate(EBussinessTemplateType.TwoSmallOneBig.getCode());
				} else {
					dataEntity.setTemplate(EBussinessTemplateType.TwoSmallOneBigNoTxt.getCode());
				}
			} else if (dataEntity.getTemplate() == EBussinessTemplateType.TwoLineEightPic.getCode()) {
				if (!TextTimeUtils.isEmptyOrNull(dataEntity.getModule_type()) && !"0".equals(dataEntity.getModule_type())) {
					dataEntity.setTemplate(EBussinessTemplateType.TwoLineEightPic.getCode());
				} else {
					dataEntity.setTemplate(EBussinessTemplateType.TwoLineEightPicNoTxt.getCode());
				}
			} else if (dataEntity.getTemplate() == EBussinessTemplateType.ProductList.getCode()) {
				// The floor in the list becomes PROLIST_SHOPTAB. A separate entity keeps the
				// ProductList code and only takes the module data and any non-empty prod_ads. If
				// several ProductList floors appear, only the last one's copy and position survive
				// the loop.
				dataEntity.setTemplate(EBussinessTemplateType.PROLIST_SHOPTAB.getCode());

				EbussinessFloorDataEntity productEntity = new EbussinessFloorDataEntity();
				productEntity.setModule_data(dataEntity.getModule_data());
				if (dataEntity.getProd_ads() != null && dataEntity.getProd_ads().size() > 0) {
					productEntity.setProd_ads(dataEntity.getProd_ads());
				}
				productEntity.setTemplate(EBussinessTemplateType.ProductList.getCode());
				productListEntity = productEntity;
				productListPos = j;
			} else if (dataEntity.getTemplate() == EBussinessTemplateType.BussinessList.getCode()
				           && dataEntity.getModule_cat() != null
				           && !TextTimeUtils.isEmptyOrNull(dataEntity.getModule_cat().getCat_id1())) {
				hasShopTab = true;
				dataEntity.setTemplate(EBussinessTemplateType.BUSSLIST_SHOPTAB.getCode());
				// getModule_data() must be non-null here, or this line throws
				// NullPointerException. A null or empty shot list adds no rows.
				List<EbussinessFloorModuleDataItemEntity> dataItemList = dataEntity.getModule_data().getShot();
				if (dataItemList != null && !dataItemList.isEmpty()) {
					for (int k = 0; k < dataItemList.size(); k++) {
						EbussinessFloorModuleDataItemEntity itemEntity = dataItemList.get(k);

						EbussinessFloorDataEntity item = new EbussinessFloorDataEntity();
						item.setTemplate(EBussinessTemplateType.DBUSSLISTITEM.getCode());
						item.setBussinessItemList(itemEntity);

						bussinessList.add(item);
					}
				}
			}

			j++;
		}

		// productListPos counts floors of list but is used as an index into items. items.add
		// throws IndexOutOfBoundsException when productListPos + 1 exceeds items.size().
		if (productListPos != -1 && productListEntity != null) {
			if (productListPos == list.size() - 1) {
				items.add(productListEntity);
			} else {
				items.add(productListPos + 1, productListEntity);
			}
		}

		if (!bussinessList.isEmpty()) {
			// The generated DBUSSLISTITEM rows are appended to the end of the caller's list, not
			// inserted next to their floor.
			list.addAll(bussinessList);
		}

		int productPos = -1;
		j = 0;
		// When the loop ends, productPos is the index just before the first floor still carrying
		// the ProductList code, or the last index if none does. It stays -1 when that floor is
		// first or the list is empty.
		for (Iterator iter = list.iterator(); iter.hasNext();) {
			EbussinessFloorDataEntity dataEntity = (EbussinessFloorDataEntity) iter.next();
			if (dataEntity.getTemplate() == EBussinessTemplateType.ProductList.getCode()) {
				break;
			}

			productPos = j;
			j++;
		}

		if (productPos != -1) {

			// Only floors after productPos are checked. Their generated rows go to items, not to
			// list.
			if (list.size() - 1 > productPos) {
				for (int i = productPos + 1; i < list.size(); i++) {
					if (((EbussinessFloorDataEntity) list.get(i)).getTemplate() == EBussinessTemplateType.BussinessList.getCode()
						       && ((EbussinessFloorDataEntity) list.get(i)).getModule_cat() != null
						       && !TextTimeUtils.isEmptyOrNull(((EbussinessFloorDataEntity) list.get(i)).getModule_cat().getCat_id1())) {
						hasShopTab = true;
						((EbussinessFloorDataEntity) list.get(i)).setTemplate(EBussinessTemplateType.BUSSLIST_SHOPTAB.getCode());
						List<EbussinessFloorModuleDataItemEntity> dataItemList = ((EbussinessFloorDataEntity) list.get(i)).getModule_data().getShot();
						if (dataItemList != null && !dataItemList.isEmpty()) {
							for (int k = 0; k < dataItemList.size(); k++) {
								EbussinessFloorModuleDataItemEntity itemEntity = dataItemList.get(k);

								EbussinessFloorDataEntity item = new EbussinessFloorDataEntity();

								item.setTemplate(EBussinessTemplateType.DBUSSLISTITEM.getCode());
								item.setBussinessItemList(itemEntity);

								items.add(item);
							}
						}
					}
				}
			}
		}
	}

	public EbussinessFloorAdapter(Context context, EbussinessIndexBean eb, List items, androidx.fragment.app.FragmentManager fragmentManager) {
		// context must be a BaseActivity, or the cast on the next line throws ClassCastException.
		this.context = context;

		baseActivity = (BaseActivity) context;

		if (items != null) {
			// Copying keeps the caller's list from being changed by later inserts. A null argument
			// leaves this.items null.
			this.items = new ArrayList(items);
		}
		// Runs before initparams, so the sizes, spans and clickListener set there are not yet
		// available to it.
		refreshHomeData(eb, this.items);
		inflater = LayoutInflater.from(context);
		indexBean = eb;
		this.fragmentManager = fragmentManager;
		initparams();

	}

	public void addFloatView() {
		TypeHeadHolder holder = bannerHolder;
		if (holder != null) {
			holder.typeHeadLayout.removeAllViews();
			bannerHolder.typeHeadLayout.addView(floatView);
		}
	}

	/**
	 * The shared tab float view goes to tabFloatHolder if one exists, otherwise to footHolder.
	 */
	public void addTabFloatView() {
		TabFloatHolder tabHolder = tabFloatHolder;
		if (tabHolder != null) {
			tabHolder.typeHeadLayout.removeAllViews();
			// A View can have only one parent. Adding it without first detaching it throws
			// IllegalStateException.
			if (tabFloatView.getParent() != null) {
				((ViewGroup) tabFloatView.getParent()).removeView(tabFloatView);
			}
			tabFloatHolder.typeHeadLayout.addView(tabFloatView);
		} else {
			FloatHeadHolder floatHolder = footHolder;
			if (floatHolder != null) {
				floatHolder.typeHeadLayout.removeAllViews();
				if (tabFloatView.getParent() != null) {
					((ViewGroup) tabFloatView.getParent()).removeView(tabFloatView);
				}
				footHolder.typeHeadLayout.addView(tabFloatView);
			}
		}
	}

	public final String currencySymbol = "[groupbuy]";
	public final String spikeTag = "[spike]";
	public final String bussinessAllTag = "[bussinessall]";
	public final String emptyText = "[spellgroupbuy]";
	public int cardSpacing;
	public int cardWidth;
	public Context context;
	public CenteredImageSpan groupBuyFlag = null;
	public CenteredImageSpan saleTab = null;
	public CenteredImageSpan priceTab = null;
	public CenteredImageSpan floatHelper = null;
	public StringBuilder appendImgBuilder = null;
	public int flagHeightPx;
	public SpannableString appendImgSpan = null;
	public SpellListHolder assembleHolder;

	public ShortcutHolder shopTabHolder;

	public View tabFloatView;
	public View floatView;

	public int tabHeight;

	public FloatHeadHolder footHolder;

	public TypeHeadHolder bannerHolder;
	public TabFloatHolder tabFloatHolder;
	public CountdownViewHolder countdownHolder;

	public ProductListAdapter6 cardShopTab;

	public boolean hasShopTab;

	public boolean flag;

	public int pageIndex;

	public int cartRequestCode;

	public int lastPosition;

	public int posX;
	public int posY;

	public SpacerHolder spikeHolder;

	public BannerHolder adHolder;

	public int pageIndex2 = 1;
	public int pageLoadCount;
	public List floorItems = new ArrayList();

	public LinkedHashMap hotItemsById = new LinkedHashMap();

	public int rowIndex = 0;

	public ImageLoader imageLoader = ImageLoader.getInstance();

	public GradientDrawable flagBackground;
	public Drawable placeholderIcon;

	public View.OnClickListener activityGroupBtnListener;
	public View.OnClickListener activityGroupItemClickListener;

	public HashMap cache = new HashMap();

	public static interface OnProductClickListener {
		public void onPingTuanclick(EbProdListBean bean);

		public void onShopCarclick(EbProdListBean bean);

		public void onItemclick(EbProdListBean bean);
}

	/**
	 * Draws the divider from 5 dp dash values in the title bar line colour, with the view forced
	 * to 5 dp high.
	 */
	public class DottedLineHolder extends RecyclerView.ViewHolder {

		public View dotted_line;

		public DottedLineHolder(Context context, View v) {
			super(v);
			dotted_line = v.findViewById(R.id.dotted_line);
			initView();
		}

		public void initView() {
			int color = context.getResources().getColor(R.color.titlebar_line_color);
			int width = NavigationBarUtils.dpToPx(context, 1.0f);
			int on = NavigationBarUtils.dpToPx(context, 5.0f);
			int off = NavigationBarUtils.dpToPx(context, 5.0f);

			dotted_line.getLayoutParams().height = NavigationBarUtils.dpToPx(context, 5.0f);
			dotted_line.setBackground(DrawableFactory.createLineDrawable(color, width, color, on, off));
		}

        public View dottedLine;
}

	public class TypeHeadHolder extends RecyclerView.ViewHolder {

		public LinearLayout typeHeadLayout;
		public TypeHeadHolder(Context context, View v) {
			super(v);
			typeHeadLayout = (LinearLayout) v.findViewById(R.id.type_head_layout);

			// The single shared floatView is moved into whichever TypeHeadHolder is built last.
			if (floatView != null) {
				removeFloatView();
				typeHeadLayout.addView(floatView);
			}
		}

		public void refreshData(List group, List child) {

		}
}

	public class TabFloatHolder extends RecyclerView.ViewHolder {

		public LinearLayout typeHeadLayout;
		public TabFloatHolder(Context context, View v) {
			super(v);
			typeHeadLayout = (LinearLayout) v.findViewById(R.id.type_head_layout);

			if (tabFloatView != null) {
				removeTabFloatView();
				typeHeadLayout.addView(tabFloatView);
			}
		}
}

	public class FloatHeadHolder extends RecyclerView.ViewHolder {

		public LinearLayout typeHeadLayout;

		public FloatHeadHolder(Context context, View v) {
			super(v);
			typeHeadLayout = (LinearLayout) v.findViewById(R.id.type_head_layout);

			if (tabFloatView != null) {
				removeTabFloatView();
				typeHeadLayout.addView(tabFloatView);
			}
		}
}

	public class FloorItemClickListener implements View.OnClickListener {

		public FloorItemClickListener() {
		}

		@Override
		public void onClick(View v) {
			// Routing depends on the tag type. Views with any other tag, or none, ignore the
			// click.
			if (v.getTag() instanceof PublicLinkEntity) {

				PublicLinkEntity entity = (PublicLinkEntity) v.getTag();
				LinkRouter.launchMapping(context, entity.getTitle(), entity.getMapping());

			} else if (v.getTag() instanceof EbussinessFloorModuleDataItemEntity) {

				EbussinessFloorModuleDataItemEntity entity = (EbussinessFloorModuleDataItemEntity) v.getTag();

				LinkRouter.launchMapping(context, entity.getLink_title(), entity.getMapping());

			}
		}
}

	public static interface ScreenTypeListener {
		public void onScreenTypeListener(int screenType);
}


    public void setScreenTypeListener(ScreenTypeListener screenTypeListener){
        this.screenTypeListener=screenTypeListener;
    }


    public void setSelectedTabIndex(int position){
        pageIndex2=position;
    }

    public void setScrollOffset(int offset){
        this.scrollOffset=offset;
    }



    /**  格式化 显示的 金额  */
    public String formatPrice(String originalPrice) {
        // Null or empty input is returned unchanged, so a null price stays null.
        if(TextTimeUtils.isEmptyOrNull(originalPrice)) {
            return originalPrice;
        }
        return PriceFormatter.format(NumberFormats.formatDisplayPrice(originalPrice));
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty list instead of throwing.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the raw template code. onCreateViewHolder maps it back with ofCode, and
        // codes with no enum value fall through to a blank row.
        EbussinessFloorDataEntity item = (EbussinessFloorDataEntity) items.get(position);
        return item.getTemplate();
    }

    public List getmFloorList() {
        // Returns the live list, not a copy. Changes made through it must be followed by a notify
        // call on this adapter.
        return items;
    }


    public boolean isLoadMore() {
        // Reports hasShopTab as the load-more state.
        return hasShopTab;
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Every case below casts the holder to the class that onCreateViewHolder builds for the
        // same template. A case added or changed in one switch must match the other, or the cast
        // throws ClassCastException.
        EBussinessTemplateType templateType = EBussinessTemplateType.ofCode(((EbussinessFloorDataEntity) items.get(position)).getTemplate());
        // A template code with no enum value returns here before the tag is set. Its row is the
        // BlankHolder made in onCreateViewHolder, so there is nothing to fill.
        if (templateType == null) {
            return;
        }

        EbussinessFloorDataEntity modelItem = (EbussinessFloorDataEntity) items.get(position);
        // The tag holds the adapter position at bind time. It goes stale when rows are inserted or
        // removed without a rebind.
        viewHolder.itemView.setTag(position);

        switch (templateType) {
            case SHOPHEAD:
               ShopHeadHolder.invokeRefreshData((ShopHeadHolder) viewHolder);
                break;
            case SHOPCONDITION:
                ((TypeTitleHolder) viewHolder).refreshData();
                break;
            case SHOPPROLIST:
                ((TabFloorViewHolder) viewHolder).refreshData();
                break;
            case SHOPPROLISTITEM:
                ((ProductItemViewHolder) viewHolder).refreshData(modelItem.getProList());
                break;
            case SPELLGROUP_SHOP_ITEM:
                ((GroupBuyHolder) viewHolder).refreshData(modelItem.getActivityProItem());
                break;
            case GROUPBUY_SHOP_ITEM:
                ((ProductHolder) viewHolder).refreshData(modelItem.getActivityProItem());
                break;
            case SHOPPIC:
                ((ShopPhotosHolder) viewHolder).refreshData();
                break;
            case Ad:
                // Only the holder is stored here; no data is bound. The field keeps the most
                // recently bound holder of this template and is overwritten each time one is
                // bound.
                adHolder = (BannerHolder) viewHolder;
                break;
            case ShortCut:
                shopTabHolder = (ShortcutHolder) viewHolder;
                // Needs indexBean to be set before a ShortCut row is bound. A null indexBean
                // throws NullPointerException here.
                shopTabHolder.initData(indexBean.getMenu());
                break;
            case PROLIST_SHOPTAB:
            case BUSSLIST_SHOPTAB:
                // Both tab templates share one holder class and one field, so the field holds
                // whichever of the two was bound last.
                footHolder = (FloatHeadHolder) viewHolder;
                break;
            case DPROLISTITEM:
                ((DoubleProductHolder) viewHolder).refreshData(modelItem.getProItemList());
                break;
            case DBUSSLISTITEM:
                ((ShopHolder) viewHolder).refreshData(modelItem.getBussinessItemList());
                break;
            case SPELLGROUP_SHOPTAB_SPACE:
                ((EmptyHolder) viewHolder).refreshData();
                break;
            // Stored only; the tab contents come from the float view attached when the holder is
            // created.
            case SPELLGROUP_SHOPTAB:
                tabFloatHolder = (TabFloatHolder) viewHolder;
                break;
            case PAINBUY_SHOP_CONDITION:
                bannerHolder = (TypeHeadHolder) viewHolder;
                // Needs indexBean and its expansion to be non-null when this row binds.
                bannerHolder.refreshData(indexBean.getExpansion().type, indexBean.getExpansion().times);
                break;
            case PAINBUY_SHOP_ITEM:
                ((PanicBuyViewHolder) viewHolder).refreshData(modelItem.getActivityProItem());
                break;
            case PAINBUY_SHOP_TIME_ITEM:
                // Kept in a field after it is refreshed with the activity item of this row.
                countdownHolder = (CountdownViewHolder) viewHolder;
                countdownHolder.refreshData(modelItem.getActivityProItem());
                break;
            case Single:
                ((SingleItemViewHolder) viewHolder).refreshData(modelItem);
                break;
            case L3R3:
                ((TemplateL3R3Holder) viewHolder).refreshData(modelItem);
                break;
            case T2B3:
                ((ModuleViewHolder) viewHolder).refreshData(modelItem);
                break;
            case T1B4:
                ((FloorProductHolder) viewHolder).refreshData(modelItem);
                break;
            case BussinessList:
                ((FloorTabHolder) viewHolder).refreshData(modelItem);
                break;
            case ProductList:
                ((FloorCardListHolder) viewHolder).refreshData(modelItem);
                break;
            // The holder is stored before it is refreshed, so the field points to the newest bound
            // list row of this kind.
            case AssembleList:
                assembleHolder = (SpellListHolder) viewHolder;
                assembleHolder.refreshData(modelItem);
                break;
            // Same pattern as AssembleList: store the holder, then refresh it.
            case SpikeList:
                spikeHolder = (SpacerHolder) viewHolder;
                spikeHolder.refreshData(modelItem);
                break;
            case AutoTransLR:
                ((AutoTranslrHolder) viewHolder).refreshData(modelItem);
                break;
            case AutoTransTB:
                ((AutoTransTbHolder) viewHolder).refreshData(modelItem);
                break;
            case OneBigTwoSmall:
                ThreeItemHolder.bind((ThreeItemHolder) viewHolder, modelItem);
                break;
            case OneBigTwoSmallNoTxt:
                ImageGroupHolder.bind((ImageGroupHolder) viewHolder, modelItem);
                break;
            case TwoSmallOneBig:
                TextImageHolder.bind((TextImageHolder) viewHolder, modelItem);
                break;
            case TwoSmallOneBigNoTxt:
                ImageHolder.bind((ImageHolder) viewHolder, modelItem);
                break;
            case TwoLineEightPic:
                GridHolder.bind((GridHolder) viewHolder, modelItem);
                break;
            case TwoLineEightPicNoTxt:
                ScrollGridHolder.bind((ScrollGridHolder) viewHolder, modelItem);
                break;
            case TxtLeftPicRight:
                GridSectionHolder.bind((GridSectionHolder) viewHolder, modelItem);
                break;
            case TxtRightPicLeft:
                GridSectionAltHolder.bind((GridSectionAltHolder) viewHolder, modelItem);
                break;
            case ThreePicInLine:
                SquareGridHolder.bind((SquareGridHolder) viewHolder, modelItem);
                break;
            case MODE8TwoPic:
                RecommendGridHolder.bind((RecommendGridHolder) viewHolder, modelItem);
                break;
            case Cutome:
                ((MagicAdHolder) viewHolder).refreshData(modelItem);
                break;
            case EMPTY_SPACE:
                ((EmptySpaceHolder)viewHolder).refreshData(modelItem);
                break;
            default:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = null;
        // ofCode yields null for unknown codes. That case is handled by the else branch at the
        // end, so the log line may print null.
        EBussinessTemplateType templateType = EBussinessTemplateType.ofCode(viewType);
        Logger.logError("=======Home========SHOPHEAD===templateType="+templateType);
        if (templateType != null) {
            switch (templateType) {
                case SHOPHEAD:
                    Logger.logError("=======Home========SHOPHEAD====");
                    // No parent is passed to inflate, so the layout_ attributes of each layout's
                    // root are not applied. The row gets the default layout params supplied by
                    // RecyclerView.
                    view = inflater.inflate(R.layout.ebussiness_template_shophead, null);
                    return new ShopHeadHolder(context, view);
                case SHOPCONDITION:
                    Logger.logError("=======Home========SHOPCONDITION====");
                    view = inflater.inflate(R.layout.ebussiness_template_prolist_condition, null);
                   return new  TypeTitleHolder(context, view);
                case SHOPPROLIST:
                    Logger.logError("=======Home========SHOPPROLIST====");
                    view = inflater.inflate(R.layout.ebussiness_template_prolist, null);
                    return new TabFloorViewHolder(context, view);

                case SHOPPROLISTITEM:
                    Logger.logError("=======Home========SHOPPROLISTITEM====");
                    view = inflater.inflate(R.layout.ebussiness_template_prolist_modeitem, null);
                    return new ProductItemViewHolder(context, view);

                case SPELLGROUP_SHOP_ITEM://拼团
                    Logger.logError("=======Home========SPELLGROUP_SHOP_ITEM====");
                    view = inflater.inflate(R.layout.ebussiness_template_spellgroup_shop_item, null);
                    return new GroupBuyHolder(context, view);

                case GROUPBUY_SHOP_ITEM:
                    Logger.logError("=======Home========GROUPBUY_SHOP_ITEM====");
                    view = inflater.inflate(R.layout.ebussiness_template_groupbuy_shop_item, null);
                   return new ProductHolder(context, view);

                case SHOPPIC:
                    Logger.logError("=======Home========SHOPPIC====");
                    view = inflater.inflate(R.layout.ebussiness_template_shoppic, null);
                    return new ShopPhotosHolder(context, view);

                case Ad:
                    Logger.logError("=======Home========Ad====");
                    view = inflater.inflate(R.layout.ebussiness_public_item_balance_ad_layout, null);
                    return new BannerHolder(context, view);

                case ShortCut:
                    Logger.logError("=======Home========ShortCut====");
                    view = inflater.inflate(R.layout.merchant_item_type_scoller, null);
                    return new ShortcutHolder(view);

                case PROLIST_SHOPTAB:
                case BUSSLIST_SHOPTAB:
                    Logger.logError("=======Home========PROLIST_SHOPTAB、BUSSLIST_SHOPTAB====");
                    view = inflater.inflate(R.layout.ebussiness_template_all_shopprolist_tab, null);
                    return new FloatHeadHolder(context, view);

                case DPROLISTITEM:
                    Logger.logError("=======Home========DPROLISTITEM====");
                    // Same layout as SHOPPROLISTITEM; only the holder class and the bound data
                    // differ.
                    view = inflater.inflate(R.layout.ebussiness_template_prolist_modeitem, null);
                    return new DoubleProductHolder(context, view);
                case DBUSSLISTITEM:
                    Logger.logError("=======Home========DBUSSLISTITEM====");
                    view = inflater.inflate(R.layout.ebussiness_merchant_list_item, null);
                    return new ShopHolder(view);
                case SPELLGROUP_SHOPTAB_SPACE:
                    Logger.logError("=======Home========SPELLGROUP_SHOPTAB_SPACE====");
                    view = inflater.inflate(R.layout.ebussiness_template_spellgroup_shoptab_space, null);
                    return new EmptyHolder(context, view);
                case SPELLGROUP_SHOPTAB:
                    Logger.logError("=======Home========SPELLGROUP_SHOPTAB====");
                    view = inflater.inflate(R.layout.ebussiness_template_spellgroup_shoptab, null);
                    return new TabFloatHolder(context, view);
                case PAINBUY_SHOP_CONDITION:
                    Logger.logError("=======Home========PAINBUY_SHOP_CONDITION====");
                    view = inflater.inflate(R.layout.ebussiness_template_panicbuy_shop_condition, null);
                    return new TypeHeadHolder(context, view);
                case PAINBUY_SHOP_ITEM:
                    Logger.logError("=======Home========PAINBUY_SHOP_ITEM====");
                    view = inflater.inflate(R.layout.ebussiness_panic_buying_new_list_item, null);
                    return new PanicBuyViewHolder(view);
                case PAINBUY_SHOP_TIME_ITEM:
                    Logger.logError("=======Home========PAINBUY_SHOP_TIME_ITEM====");
                    view = inflater.inflate(R.layout.spell_group_list_head_item, null);
                    return new CountdownViewHolder(view);
                case Single:
                    Logger.logError("=======Home========Single====");
                    view = inflater.inflate(R.layout.ebussiness_template_single, null);
                    return new SingleItemViewHolder(context, view);
                case L3R3:
                    Logger.logError("=======Home========L3R3====");
                    view = inflater.inflate(R.layout.ebussiness_template_leftthreerightthree, null);
                    return new TemplateL3R3Holder(context, view);
                case T2B3:
                    Logger.logError("=======Home========T2B3====");
                    view = inflater.inflate(R.layout.ebussiness_template_toptwobottomthree, null);
                    return new ModuleViewHolder(context, view);
                case T1B4:
                    Logger.logError("=======Home========T1B4====");
                    view = inflater.inflate(R.layout.ebussiness_template_toponebottomfour, null);
                    return new FloorProductHolder(context, view);
                case BussinessList:
                    Logger.logError("=======Home========BussinessList====");
                    view = inflater.inflate(R.layout.ebussiness_template_bussinesslist, null);
                    return new FloorTabHolder(context, view);
                case ProductList:
                    Logger.logError("=======Home========ProductList====");
                    view = inflater.inflate(R.layout.ebussiness_template_prolist_menu1, null);
                    return new FloorCardListHolder(view);
                case AssembleList:
                    Logger.logError("=======Home========AssembleList====");
                    view = inflater.inflate(R.layout.ebussiness_template_spelllist, null);
                    return new SpellListHolder(context, view);
                case SpikeList:
                    Logger.logError("=======Home========SpikeList====");
                    view = inflater.inflate(R.layout.ebussiness_template_spikelist, null);
                    return new SpacerHolder(context, view);
                case AutoTransLR:
                    Logger.logError("=======Home========AutoTransLR====");
                    view = inflater.inflate(R.layout.ebussiness_template_autotranslr, null);
                    return new AutoTranslrHolder(context, view);
                case AutoTransTB:
                    Logger.logError("=======Home========AutoTransTB====");
                    view = inflater.inflate(R.layout.ebussiness_template_autotranstb, null);
                    return new AutoTransTbHolder(context, view);
                // DotLine and SolidLine share one layout and one view id. The holder alone decides
                // how the line looks. Neither has a case in onBindViewHolder, so all of their
                // setup runs once, at creation.
                case DotLine:
                    Logger.logError("=======Home========DotLine====");
                    view = inflater.inflate(R.layout.ebussiness_template_line, null);
                    return new DottedLineHolder(context, view);
                case SolidLine:
                    Logger.logError("=======Home========SolidLine====");
                    view = inflater.inflate(R.layout.ebussiness_template_line, null);
                    return new SolidLineHolder(context, view);
                case OneBigTwoSmall:
                    Logger.logError("=======Home========OneBigTwoSmall====");
                    view = inflater.inflate(R.layout.eb_product_item_mode_1, null);
                    return new ThreeItemHolder(view);
                case OneBigTwoSmallNoTxt:
                    Logger.logError("=======Home========OneBigTwoSmallNoTxt====");
                    view = inflater.inflate(R.layout.eb_product_item_mode_3, null);
                    return new ImageGroupHolder(view);
                case TwoSmallOneBig:
                    Logger.logError("=======Home========TwoSmallOneBig====");
                    view = inflater.inflate(R.layout.eb_product_item_mode_2, null);
                    return new TextImageHolder(view);
                case TwoSmallOneBigNoTxt:
                    Logger.logError("=======Home========TwoSmallOneBigNoTxt====");
                    view = inflater.inflate(R.layout.eb_product_item_mode_4, null);
                    return new ImageHolder(view);
                case TwoLineEightPic:
                    Logger.logError("=======Home========TwoLineEightPic====");
                    // TwoLineEightPic and TwoLineEightPicNoTxt share this layout. The holder class
                    // decides what is shown.
                    view = inflater.inflate(R.layout.eb_product_item_mode_5, null);
                    return new GridHolder(view);
                case TwoLineEightPicNoTxt:
                    Logger.logError("=======Home========TwoLineEightPicNoTxt====");
                    view = inflater.inflate(R.layout.eb_product_item_mode_5, null);
                    return new ScrollGridHolder(view);
                case TxtLeftPicRight:
                    Logger.logError("=======Home========TxtLeftPicRight====");
                    // TxtLeftPicRight and TxtRightPicLeft share this layout. The holder class
                    // decides the side order.
                    view = inflater.inflate(R.layout.eb_product_item_shoppe_type, null);
                    return new GridSectionHolder(view);
                case TxtRightPicLeft:
                    Logger.logError("=======Home========TxtRightPicLeft====");
                    view = inflater.inflate(R.layout.eb_product_item_shoppe_type, null);
                    return new GridSectionAltHolder(view);
                case ThreePicInLine:
                    Logger.logError("=======Home========ThreePicInLine====");
                    view = inflater.inflate(R.layout.eb_product_item_mode_6, null);
                    return  new SquareGridHolder(view);
                case MODE8TwoPic:
                    Logger.logError("=======Home========MODE8TwoPic====");
                    view = inflater.inflate(R.layout.eb_product_item_mode_8, null);
                    return new RecommendGridHolder(view);
                case Cutome:
                    Logger.logError("=======Home========Cutome====");
                    view=inflater.inflate(R.layout.ebussiness_template_custome, null);
                    return  new  MagicAdHolder(context,view);
                case EMPTY_SPACE:
                    Logger.logError("=======Home========EMPTY_SPACE====");
                    view = inflater.inflate(R.layout.recruit_main_foot, null);
                    return new EmptySpaceHolder(view);
                // Enum values with no case here also get a blank row. onBindViewHolder then
                // reaches its default branch and binds nothing.
                default:
                    Logger.logError("=======Home========default====");
                    view = inflater.inflate(R.layout.csl_item_tab_home_empty, null);
                    return new BlankHolder(context, view);
            }
        } else {
            // Unknown template codes get the same blank row as the default branch.
            view = inflater.inflate(R.layout.csl_item_tab_home_empty, null);
           return new BlankHolder(context, view);
        }
    }

    // 未知模板的空白占位
    public class BlankHolder  extends  RecyclerView.ViewHolder{
        public BlankHolder(Context context, View itemView) {
            super(itemView);
        }
    }

    // -- 实线
    public class SolidLineHolder  extends  RecyclerView.ViewHolder{
        public View dottedLine;
        public  SolidLineHolder(Context context, View itemView)  {
            super(itemView);
            dottedLine= itemView.findViewById(R.id.dotted_line);
            initView();
        }


        public void  initView(){
            // Only the height is set, 1dp, which is 3px at 3x density. The line's look comes from
            // the layout, not from a drawable built here.
            dottedLine.getLayoutParams().height = NavigationBarUtils.dp2px(getContext(EbussinessFloorAdapter.this), 1.0F);
        }
    }

    //空白补位底模板
    public  class  EmptySpaceHolder  extends  RecyclerView.ViewHolder {

        public View  emptyView;

        public EmptySpaceHolder(View itemView) {
            super(itemView);

            emptyView=itemView.findViewById(R.id.empty_view_tx);
        }


       public void refreshData(EbussinessFloorDataEntity modelItem)
       {

           // The height comes from the model as-is; no dp conversion is done here. The view must
           // already have layout params, or this throws.
           emptyView.getLayoutParams().height=modelItem.getSpaceHeight();



       }
   }


    public class EmptyHolder  extends  RecyclerView.ViewHolder {

        public EmptyHolder(Context context, View itemView) {
            super(itemView);

        }
        public void refreshData() {

        }
    }
    public boolean floatAttached;
    public String title;

    /**
     * The no-argument constructor binds to the looper of the thread that creates the adapter.
     * refreshRunnable is posted there.
     */
    public Handler handler = new Handler();

    public class BannerHolder extends RecyclerView.ViewHolder {

        public BalanceAdView2 bannerPager;
        public View bgHeadBar, bgHeadBarLayout;
        public View balanceAdScrollSpace;
        public View view;

        /**
         * Builds the top ad floor. The branch chosen in initData decides whether the header bar
         * and spacer show.
         */
        public BannerHolder(Context context, View itemView) {
            super(itemView);
            view = itemView;
            bgHeadBar = itemView.findViewById(R.id.bg_head_bar);
            bgHeadBarLayout = itemView.findViewById(R.id.bg_head_bar_ly);
            balanceAdScrollSpace = itemView.findViewById(R.id.balance_ad_scroll_space);
            // The spacer height is the status bar height plus 50 dp. It is set before initData
            // decides whether the spacer is visible.
            balanceAdScrollSpace.getLayoutParams().height = DimensionUtil.getStatusBarHeight(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this))
                    + DimensionUtil.dpToPx(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this), 50.0F);
            initData();
        }

        /**
         * Does nothing when ads are null or empty. The pager is built once and then reused, so the
         * flag passed at first creation stays even if the shop value changes later.
         */
        public void initData() {
            if (EbussinessFloorAdapter.getHomeData(EbussinessFloorAdapter.this).getAds() != null
                    && EbussinessFloorAdapter.getHomeData(EbussinessFloorAdapter.this).getAds().size() > 0) {
                // With a shop present, the header bar and spacer are hidden and no page listener
                // is attached.
                if (EbussinessFloorAdapter.getHomeData(EbussinessFloorAdapter.this).getShop() != null) {
                    if (bannerPager == null) {
                        bannerPager = new BalanceAdView2(view, true);
                    }
                    bgHeadBarLayout.setVisibility(View.GONE);
                    balanceAdScrollSpace.setVisibility(View.GONE);
                    bannerPager.showAds(EbussinessFloorAdapter.getHomeData(EbussinessFloorAdapter.this).getAds(), null);

                } else if (EbussinessFloorAdapter.isShowTitle(EbussinessFloorAdapter.this)) {
                    if (bannerPager == null) {
                        bannerPager = new BalanceAdView2(view, false);
                    }
                    bannerPager.setAdPadding(DimensionUtil.dpToPx(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this), 5.0F));
                    bgHeadBarLayout.setVisibility(View.GONE);
                    balanceAdScrollSpace.setVisibility(View.GONE);
                    bannerPager.showAds(EbussinessFloorAdapter.getHomeData(EbussinessFloorAdapter.this).getAds(), null);

                } else {
                    if (bannerPager == null) {
                        bannerPager = new BalanceAdView2(view, false);
                    }
                    bgHeadBarLayout.setVisibility(View.VISIBLE);
                    balanceAdScrollSpace.setVisibility(View.VISIBLE);
                    bannerPager.showAds(EbussinessFloorAdapter.getHomeData(EbussinessFloorAdapter.this).getAds(), new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            List<AppAdvEntity> imageUrls = EbussinessFloorAdapter.getHomeData(EbussinessFloorAdapter.this).getAds();
                            // Guards the modulo below against a zero size. The position wraps onto
                            // the list: with 3 ads, position 7 shows ad 1.
                            if (imageUrls.size() > 0) {
                                AppAdvEntity appAdvEntity = imageUrls.get(position % imageUrls.size());
                                String bg_imagePath = appAdvEntity.imageUrl;
                                // A non-empty image_bac is used as the background. Otherwise the
                                // ad's own image is used.
                                if (!StringUtil.isEmptyOrNull(appAdvEntity.image_bac))
                                    ImageLoader.getInstance().loadViewBackground(bgHeadBar, appAdvEntity.image_bac);
                                else
                                    ImageLoader.getInstance().loadViewBackgroundSized(bgHeadBar, bg_imagePath
                                            , 10, 3);
                            }
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
                }
            }
        }

        public void startTime() {
            if (bannerPager != null) {
                // Stopped first, so each call starts auto scroll from a stopped pager.
                bannerPager.stopAutoScroll();
                bannerPager.startAutoScroll();
            }
        }

        public void stopTime() {
            if (bannerPager != null) {
                bannerPager.stopAutoScroll();
            }
        }
    }


    public void startTimer() {
        if (adHolder != null)
            adHolder.startTime();

        // Removing first means that after this call exactly one copy of refreshRunnable is
        // pending.
        handler.removeCallbacks(refreshRunnable);
        handler.post(refreshRunnable);
    }

    public void stopTimer() {
        if (adHolder != null)
            adHolder.stopTime();

        handler.removeCallbacks(refreshRunnable);
    }

    /**
     * Either holder may be absent. Each is refreshed only if it is set.
     */
    public void timeRefresh() {
        if (spikeHolder != null)
            spikeHolder.refreshTimeData();
        if (countdownHolder != null) {
            countdownHolder.refreshTime();
        }
    }

    /**
     * Rebuilds items from scratch on each call. The caller's list is copied into a new list, so
     * the inserts below leave it untouched. Final order: shop head, ad, shortcut, the given
     * floors, activity floors, then the liked-product section.
     */
    public void refreshHomeData(EbussinessIndexBean indexBean, List list) {
        this.indexBean = indexBean;
        hasShopTab = false;
        this.items = new ArrayList();
        if (list != null) {
            items.addAll(list);
        }

        // Runs on the copied floors before any generated floor is added. It never sees the header
        // or activity floors.
        if (list != null) {
            caluteFloorList(items);
        }

        // Each header floor below is inserted at index 0, so the last one inserted ends up first.
        // The result is SHOPHEAD, then Ad, then ShortCut.
        if (indexBean != null && indexBean.getMenu() != null && !indexBean.getMenu().isEmpty()) {
            // 楼层提示图标
            EbussinessFloorDataEntity floor = new EbussinessFloorDataEntity();
            floor.setTemplate(EBussinessTemplateType.ShortCut.getCode());
            items.add(0, floor);
        }

        if (indexBean != null && indexBean.getAds() != null && !indexBean.getAds().isEmpty()) {
            // 广告栏
            EbussinessFloorDataEntity floor = new EbussinessFloorDataEntity();
            floor.setTemplate(EBussinessTemplateType.Ad.getCode());
            items.add(0, floor);
        }

        // A non-null shop alone adds this floor. No list check applies.
        if (indexBean != null && indexBean.getShop() != null) {
            EbussinessFloorDataEntity floor = new EbussinessFloorDataEntity();
            floor.setTemplate(EBussinessTemplateType.SHOPHEAD.getCode());
            items.add(0, floor);
        }

        // Only activity types 3, 4 and 5 add floors. Any other type adds nothing here.
        if (indexBean!=null && indexBean.getExpansion()!=null) {
            if (indexBean.getExpansion().activityType == 3) { // 拼团
                List<ProdTypeEntity> types = indexBean.getExpansion().type; // 拼团分类

                if (types != null && !types.isEmpty()) {
                    EbussinessFloorDataEntity floor = new EbussinessFloorDataEntity();
                    floor.setTemplate(EBussinessTemplateType.SPELLGROUP_SHOPTAB.getCode());
                    items.add(floor);
                }

                ArrayList<EbActivityProdListBean> list1 = indexBean.getExpansion().prodlist;
                if (list1 != null && !list1.isEmpty()){
                    for (int i=0;i<list1.size();i++){
                        EbussinessFloorDataEntity floor = new EbussinessFloorDataEntity();
                        floor.setTemplate(EBussinessTemplateType.GROUPBUY_SHOP_ITEM.getCode());
                        floor.setActivityProItem(list1.get(i));
                        items.add(floor);
                    }
                }
            } else if (indexBean.getExpansion().activityType == 4) {
                List<ProdTypeEntity> types = indexBean.getExpansion().type;
                ArrayList<EbActivityTimeListBean> times = indexBean.getExpansion().times;
                // The condition floor appears if either the categories or the time slots are
                // non-empty.
                if ((types != null && !types.isEmpty())||(times != null && !times.isEmpty())) {
                    EbussinessFloorDataEntity floor = new EbussinessFloorDataEntity();
                    floor.setTemplate(EBussinessTemplateType.PAINBUY_SHOP_CONDITION.getCode());
                    items.add(floor);
                }

                ArrayList<EbActivityProdListBean> list1 = indexBean.getExpansion().prodlist;
                // The time row takes the first product. The loop below also starts at 0, so that
                // product gets an item row too. Three products give one time row and three item
                // rows.
                if (list1 != null && !list1.isEmpty()) {
                    EbussinessFloorDataEntity floor = new EbussinessFloorDataEntity();
                    floor.setTemplate(EBussinessTemplateType.PAINBUY_SHOP_TIME_ITEM.getCode());
                    floor.setActivityProItem(list1.get(0));
                    items.add(floor);

                    for (int i = 0; i < list1.size(); i++) {
                        EbussinessFloorDataEntity floor1 = new EbussinessFloorDataEntity();
                        floor1.setTemplate(EBussinessTemplateType.PAINBUY_SHOP_ITEM.getCode());
                        floor1.setActivityProItem(list1.get(i));
                        items.add(floor1);
                    }
                }

            } else if (indexBean.getExpansion().activityType == 5) {
                List<ProdTypeEntity> types = indexBean.getExpansion().type; // 拼团分类
                // The spacer floor always sits directly before the tab floor, and only appears
                // with it.
                if (types != null && !types.isEmpty()) {
                    EbussinessFloorDataEntity floor1 = new EbussinessFloorDataEntity();
                    floor1.setTemplate(EBussinessTemplateType.SPELLGROUP_SHOPTAB_SPACE.getCode());
                    items.add(floor1);

                    EbussinessFloorDataEntity floor = new EbussinessFloorDataEntity();
                    floor.setTemplate(EBussinessTemplateType.SPELLGROUP_SHOPTAB.getCode());
                    items.add(floor);
                }

                ArrayList<EbActivityProdListBean> list1 = indexBean.getExpansion().prodlist;
                if(list1!=null &&!list1.isEmpty()){
                    for (int i=0; i< list1.size(); i++){
                        EbussinessFloorDataEntity floor = new EbussinessFloorDataEntity();
                        floor.setTemplate(EBussinessTemplateType.SPELLGROUP_SHOP_ITEM.getCode());
                        floor.setActivityProItem(list1.get(i));
                        items.add(floor);
                    }
                }
            }
        }


        // The condition floor comes first, then one row per pair of liked products.
        if (indexBean != null && indexBean.getProd_data() != null
                && indexBean.getProd_data().getLike()!= null && !indexBean.getProd_data().getLike().isEmpty()) {

            List<EbProdListBean> lastList = indexBean.getProd_data().getLike();
            EbussinessFloorDataEntity floor = new EbussinessFloorDataEntity();
            floor.setTemplate(EBussinessTemplateType.SHOPCONDITION.getCode());
            items.add(floor);

            // 每行两个商品
            for (int i = 0; i < lastList.size(); i = i + 2) {
                floor = new EbussinessFloorDataEntity();
                floor.setTemplate(EBussinessTemplateType.SHOPPROLISTITEM.getCode());
                List<EbProdListBean> itemList = new ArrayList<>();
                itemList.add(lastList.get(i));
                if (i + 1 < lastList.size()) {
                    itemList.add(lastList.get(i + 1));
                }
                floor.setProList(itemList);
                items.add(floor);
            }
        }
    }

    // 从头部容器中移除浮动视图并返回它
    public View removeFloatView() {
        // Clears the banner holder's layout so floatView can be added elsewhere. With no banner
        // holder, nothing is cleared and null is returned even if floatView is set.
        if (bannerHolder != null) {
            bannerHolder.typeHeadLayout.removeAllViews();
            return floatView;
        }
        return null;
    }

    /**
     * Only one layout is cleared: the tab float holder's if it is set, otherwise the foot
     * holder's. Null is returned when neither is set.
     */
    public View removeTabFloatView() {
        if (tabFloatHolder != null) {
            tabFloatHolder.typeHeadLayout.removeAllViews();
            return tabFloatView;
        } else if (footHolder != null) {
            footHolder.typeHeadLayout.removeAllViews();
            return tabFloatView;
        } else {
            return null;
        }
    }

    public void setFloatView(View floatView) {
        this.floatView = floatView;
    }

    public void setFloatTabView(View floatView) {
        this.tabFloatView = floatView;
    }

    public void setHideAdBg(boolean floatAttached) {
        this.floatAttached = floatAttached;
    }

    public void setScrollstate(int floorType) {
        this.floorType = floorType;
    }

    public void setmActivityGroupBtnListen(View.OnClickListener activityGroupBtnListener) {
        this.activityGroupBtnListener = activityGroupBtnListener;
    }

    public void setmOnActivityGroupItemClickListener(View.OnClickListener activityGroupItemClickListener) {
        this.activityGroupItemClickListener = activityGroupItemClickListener;
    }

    public HashMap adImageBitMap = new HashMap<>();

    public int itemMargin;

    public int contentItemWidth;

    public int adItemWidth;

    public int adItemHeight;
    public CenteredImageSpan recommendTab;

    /**
     * The shop header row: logo, name, follower counts, address, coupons, announcements and the
     * order and contact buttons. Bound from getHomeData(...).getShop().
     */
    public  class ShopHeadHolder extends RecyclerView.ViewHolder {
        public AnnouncementAdapter tagAdapter;
        public List<EbussinessAnnouncementEntity> announcements;
        public LinearLayout couponLayout;
        public SingleLineFlowLayout couponFlow;
        public ImageView moreCouponIcon;
        public ImageView shopIcon;
        public View headBgFl;
        public TextView shopNameView;
        public ImageView goodIcon;
        public LimitScrollerView dynamicBanner;
        public View dynamicAd;
        public View headBg;
        public TextView descView;
        public TextView addressView;
        public View headSpace;
        public TextView orderButton;
        public TextView closeTag;
        public ImageView addressIcon;
        public View contentView;
        public TextView contactButton;

        public ShopHeadHolder(Context context, View itemView) {
            super(itemView);
            couponLayout = (LinearLayout) itemView.findViewById(R.id.ll_coupon);
            couponFlow = (SingleLineFlowLayout) itemView.findViewById(R.id.flowlayout_coupon);
            moreCouponIcon = (ImageView) itemView.findViewById(R.id.iv_more_coupon);
            shopIcon = (ImageView) itemView.findViewById(R.id.shop_icon_iv);
            headBgFl = itemView.findViewById(R.id.shop_head_bg_fl);
            shopNameView = (TextView) itemView.findViewById(R.id.shop_name_tv);
            goodIcon = (ImageView) itemView.findViewById(R.id.shop_good_iv);
            dynamicBanner = (LimitScrollerView) itemView.findViewById(R.id.shop_dynamic_banner);
            dynamicAd = itemView.findViewById(R.id.dynamic_ad);
            headBg = itemView.findViewById(R.id.shop_head_bg);
            descView = (TextView) itemView.findViewById(R.id.shop_desc_tv);
            addressView = (TextView) itemView.findViewById(R.id.shop_address);
            headSpace = itemView.findViewById(R.id.shop_head_space);
            orderButton = (TextView) itemView.findViewById(R.id.shop_order_btn);
            closeTag = (TextView) itemView.findViewById(R.id.tv_is_close);
            addressIcon = (ImageView) itemView.findViewById(R.id.shop_address_icon);
            Drawable drawable = getContext(EbussinessFloorAdapter.this).getDrawable(R.mipmap.cs_find_sq_icon);
            drawable.setTint(Color.parseColor("#FFFFFF"));
            addressIcon.setImageDrawable(drawable);
            if (SkinTheme.getInstance().isTranslucentStatusBar()) {

                // With a translucent status bar the header draws under it, so the spacer adds the
                // status bar height. For example, at density 3: 210px + 72px = 282px.
                headSpace.getLayoutParams().height = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter.this), 70.0F) + NavigationBarUtils.getStatusBarHeight(getContext(EbussinessFloorAdapter.this));

            } else {
                headSpace.getLayoutParams().height = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter.this), 70.0F);
            }
            contentView = itemView.findViewById(R.id.shop_content);
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FindMerchantBean shop = getHomeData(EbussinessFloorAdapter.this).getShop();

                    if (shop == null) {
                        return;
                    }
                    // Both coordinates are required; the map is not opened with a single
                    // coordinate.
                    if (TextTimeUtils.isEmptyOrNull(shop.latitude) || TextTimeUtils.isEmptyOrNull(shop.longitude)) {
                        return;
                    }
                    MapNavigator.openMap(getContext(EbussinessFloorAdapter.this), shop.latitude, shop.longitude);
                }
            });
            contactButton = (TextView) itemView.findViewById(R.id.shop_conact_btn);
            int buttonColor = getContext(EbussinessFloorAdapter.this).getResources().getColor(R.color.order_price);

            // The same 10dp radius is used on all four corners, giving a pill shape at the
            // button's height.
            float radius = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter.this), 10.0F);
            GradientDrawable background = DrawableFactory.createRoundDrawable(buttonColor, 1, buttonColor, 0, 0, radius, radius, radius, radius);
            contactButton.setBackground(background);
            contactButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showConactDialog();
                }
            });

            // The contact button is hidden whenever UploadPaths.isAppOutdated() returns true.
            if (UploadPaths.isAppOutdated()) {
                contactButton.setVisibility(View.GONE);
            } else {
                contactButton.setVisibility(View.VISIBLE);
            }
            int orderColor = getContext(EbussinessFloorAdapter.this).getResources().getColor(R.color.orange);
            float radius2 = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter.this), 10.0F);
            GradientDrawable background2 = DrawableFactory.createRoundDrawable(orderColor, 1, orderColor, 0, 0, radius2, radius2, radius2, radius2);
            orderButton.setBackground(background2);
            orderButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    FindMerchantBean shop = getHomeData(EbussinessFloorAdapter.this).getShop();

                    if (shop == null) {
                        return;
                    }
                    if (TextTimeUtils.isEmptyOrNull(shop.hx_url)) {
                        return;
                    }
                    LinkRouter.openWebPage(getContext(EbussinessFloorAdapter.this), shop.hx_url, shop.shopname);
                }
            });

        }

        private void initCoupon(FindMerchantBean result) {

            // The coupon row shows when there is at least one coupon label or a non-zero first-buy
            // discount.
            if (result != null && result.getCoupon_label() != null && result.getCoupon_label().size() > 0
                    || result.getFirst_buy() != 0.0) {
                couponLayout.setVisibility(View.VISIBLE);
                CouponHelper.showCouponTagsWithDiscount(getContext(EbussinessFloorAdapter.this),couponFlow,result.getCoupon_label(),0,false,result.getFirst_buy());
                // A new listener is set on every refresh, replacing the previous one.
                couponLayout.setOnClickListener(new CouponClickListener());
            }else {
                couponLayout.setVisibility(View.GONE);
            }


        }

        public final class CouponClickListener implements View.OnClickListener {
            @Override
            public void onClick(View v) {
                getHomeCallback(EbussinessFloorAdapter.this);
            }
        }

        /**
         * This does nothing when there is no shop, so every view keeps its previous content.
         */
        private void refreshData() {

            FindMerchantBean shop = getHomeData(EbussinessFloorAdapter.this).getShop();

            if (shop == null) {
                return;
            }

            initCoupon(shop);

            Logger.logError("===暂停营业=====3===="+shop.shopname);

            int isclose = shop.isclose;
            // Values other than 0 and 1 leave closeTag as it was, so a recycled holder keeps its
            // previous state.
            if (isclose == 0) {
                //说明营业
                closeTag.setVisibility(View.GONE);
            } else if (isclose == 1) {
                //暂停营业
                closeTag.setVisibility(View.VISIBLE);
            }

            // The order button is shown under the same non-empty hx_url rule its click handler
            // checks, and additionally requires is_cards_general == 1.
            if (shop.is_cards_general == 1 && !TextTimeUtils.isEmptyOrNull(shop.hx_url)) {
                orderButton.setVisibility(View.VISIBLE);
            } else {
                orderButton.setVisibility(View.GONE);
            }

            announcements = getHomeData(EbussinessFloorAdapter.this).getAnnouncement();

            descView.setText(null);
            shopNameView.setText(null);
            addressView.setText(null);
            // The background is loaded only after headBgFl has been laid out, at the size from
            // getLastWidth and getLastHeight. The listener removes itself after the first call, so
            // each refresh loads the image once rather than on every layout pass.
            ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    adItemWidth = headBgFl.getWidth();
                    adItemHeight = headBgFl.getHeight();
                    ImageLoader.getInstance().loadViewBackgroundWithSize(headBg, shop.logos,
                            10, 3, getLastWidth(EbussinessFloorAdapter.this), getLastHeight(EbussinessFloorAdapter.this));
                    headBgFl.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            };

            headBgFl.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);

            // Sizes are copied only when both are non-zero. This keeps headBg from being forced to
            // a zero size before any measurement exists.
            if (getLastHeight(EbussinessFloorAdapter.this) != 0 && getLastWidth(EbussinessFloorAdapter.this) != 0) {
                headBg.getLayoutParams().height = getLastHeight(EbussinessFloorAdapter.this);
                headBg.getLayoutParams().width = getLastWidth(EbussinessFloorAdapter.this);
            }

            ImageLoader.getInstance().loadImageAdaptive(shopIcon, shop.logos);
            shopNameView.setText(shop.shopname);

            // For example, collect_count 12 and like_count 5 give "12人关注· 5人赞".
            String descText = String.format("%1$s人关注· %2$s人赞", "" + shop.collect_count, "" + shop.like_count);
            descView.setText(descText);
            addressView.setText(shop.address);
            // 滚动banner
            if (announcements != null) {  // 是否显示动态公告
                // INVISIBLE rather than GONE keeps the banner's space in the layout, so the header
                // height does not jump when announcements are absent.
                dynamicBanner.setVisibility(View.VISIBLE);
            } else {
                dynamicBanner.setVisibility(View.INVISIBLE);
            }
            if (announcements != null) {

                dynamicBanner.setOnItemClickListener(new LimitScrollerView.OnItemClickListener() {
                    @Override
                    public void onItemClick(Object object) {
                        // This reads the holder's announcements field at click time, so the popup
                        // lists whatever the latest refresh stored.
                        showServiceDescriptionPopWindow(dynamicBanner, announcements);

                    }
                });

                // The adapter is created only on the first refresh that has announcements. Later
                // refreshes reuse it and do not hand it the newer list.
                if (tagAdapter == null) {
                    tagAdapter = new AnnouncementAdapter(getContext(EbussinessFloorAdapter.this), announcements);
                    dynamicBanner.setDataAdapter(tagAdapter);
                    tagAdapter.setListener(new AnnouncementAdapter.AnnouncementListener() {});
                }

                // Zero or one announcement has nothing to rotate through, so scrolling is paused.
                // Two or more start it.
                if (announcements.size() <= 1) {
                    dynamicBanner.pause();
                } else {
                    dynamicBanner.startScroll();
                }
            } else {
                dynamicBanner.setVisibility(View.INVISIBLE);
            }

            dynamicAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (announcements != null) {
                        showServiceDescriptionPopWindow(view, announcements);
                    }
                }
            });

            getFloatHeight(EbussinessFloorAdapter.this);
        }
        private void showConactDialog() {

            List<OMenuItem> menuList = new ArrayList<>();
            // Online service is offered when either the ICP flag or the chat flag is 0. The phone
            // option is always added. The ids "1" and "2" must match the check in the item
            // listener below.
            if (BaseApplication.getInstance().getHomeResult().getAbout().getIcpFlag() == 0
                    || BaseApplication.getInstance().getHomeResult().getAbout().getChatFlag()==0 ) { // 是否有icp备案

                OMenuItem menuItem = new OMenuItem();
                menuItem.setId("1");
                menuItem.setName("在线客服");

                menuList.add(menuItem);
            }

            OMenuItem menuItem = new OMenuItem();
            menuItem.setId("2");
            menuItem.setName("拨打商家电话");
            menuList.add(menuItem);

            MenuDialog menuDialog = new MenuDialog(getContext(EbussinessFloorAdapter.this), menuList, null);

            menuDialog.show();

            menuDialog.setItemListener(new MenuDialog.MenuItemListener() {

                @Override
                public void onTablewareBack(OMenuItem item) {

                    // Id "1" starts chat. Every other id is treated as the phone option.
                    if ("1".equals(item.getId())) {
                        callServiceShow();
                    } else {
                        FindMerchantBean shop = getHomeData(EbussinessFloorAdapter.this).getShop();
                        if (shop != null && !TextTimeUtils.isEmptyOrNull(shop.cmobile)) {
                            ((BaseActivity) getContext(EbussinessFloorAdapter.this)).requestPhonePerssion(shop.cmobile);
                        }
                    }

                }
            });
        }

        private void callServiceShow() {

            // Chat opens only after login succeeds. A non-empty hxuname is required even when the
            // shop has clerks, and then the clerk chat is keyed by shopid instead.
            LoginActivity.loginWithListener(getContext(EbussinessFloorAdapter.this), new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {

                    FindMerchantBean shop = getHomeData(EbussinessFloorAdapter.this).getShop();

                    if (shop != null && !TextTimeUtils.isEmptyOrNull(shop.hxuname)) {
                        // When the shop has one or more clerks, the shop chat screen is used. With
                        // none, the chat goes straight to the shop's hxuname.
                        if (shop.clerk_cnt>0){
                            KeFuActivity.startShopChat(getContext(EbussinessFloorAdapter.this),shop.shopid,0);
                        }else{
                            ChatManager.getInstance().init(getContext(EbussinessFloorAdapter.this));
                            ChatManager.getInstance().openChat(shop.hxuname, false);
                        }
                    }
                }
            });

        }
        /**
         * Shows the announcements in a full-screen popup whose list sheet slides in. Tapping an
         * item routes it and then closes the popup.
         */
        private void showServiceDescriptionPopWindow(View view, List<EbussinessAnnouncementEntity> listData) {

            LayoutInflater rewardListlayoutInf = LayoutInflater.from(getContext(EbussinessFloorAdapter.this));
            View rewardlistPopView = rewardListlayoutInf.inflate(R.layout.find_product_detail_servicelist_popwindow, null);
            DisplayMetrics metrics = NavigationBarUtils.getDisplayMetrics(getContext(EbussinessFloorAdapter.this));
            // This is the usable height below the status bar, less 110dp. For example, 1920px
            // screen − 330px (110dp at density 3) − 72px status bar = 1518px. The sheet's top
            // margin is a third of it, 506px.
            int height = metrics.heightPixels - NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter.this), 110.0F) - NavigationBarUtils.getStatusBarHeight(getContext(EbussinessFloorAdapter.this));

            final PopupWindow rewardlistPopWindow = new PopupWindow(rewardlistPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            rewardlistPopWindow.setFocusable(true);
            rewardlistPopWindow.setOutsideTouchable(true);
            rewardlistPopWindow.update();
            // A non-null background is what lets outside touches and the back key dismiss a
            // PopupWindow on older platform versions.
            rewardlistPopWindow.setBackgroundDrawable(new BitmapDrawable());

            // Tapping the area outside the sheet closes the popup.
            View forumPopMain = rewardlistPopView.findViewById(R.id.forum_rewardlist_pop_main);
            TextView popTitle = (TextView) rewardlistPopView.findViewById(R.id.rewardList_pop_title);
            popTitle.setText("动态公告");
            forumPopMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    rewardlistPopWindow.dismiss();
                }
            });

            ListView listView = (ListView) rewardlistPopView.findViewById(R.id.forum_rewardList_pop_listview);
            // 绑定下接口
            AnnouncementAdapter2 adapter = new AnnouncementAdapter2(listView, listData);
            listView.setAdapter(adapter);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Type "1" with a mapping id and mapping type "1000" opens the mapping. Any
                    // other type "1" opens the url. For other types, only a non-null mapping is
                    // opened; otherwise nothing opens.
                    EbussinessAnnouncementEntity entity = listData.get(position);
                    if ("1".equals(entity.getType())) {
                        if (entity.getMapping() != null && !TextTimeUtils.isEmptyOrNull(entity.getMapping().getId())) {
                            if ("1000".equals(entity.getMapping().getType())) {

                                LinkRouter.launchPublicMapping(getContext(EbussinessFloorAdapter.this), entity.getTitle(), entity.getMapping());
                            } else {
                                LinkRouter.openWebPage(getContext(EbussinessFloorAdapter.this), entity.getUrl(), entity.getTitle());
                            }
                        } else {
                            LinkRouter.openWebPage(getContext(EbussinessFloorAdapter.this), entity.getUrl(), entity.getTitle());
                        }
                    } else { // 跳转地址
                        if (entity.getMapping() != null) {
                            LinkRouter.launchPublicMapping(getContext(EbussinessFloorAdapter.this), entity.getTitle(), entity.getMapping());
                        }
                    }

                    // The popup closes after every item tap, including taps that opened nothing.
                    rewardlistPopWindow.dismiss();
                }
            });

            View closeView = rewardlistPopView.findViewById(R.id.forum_rewardList_pop_close);
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    rewardlistPopWindow.dismiss();

                }
            });

            LinearLayout forumPopSecMain = (LinearLayout) rewardlistPopView.findViewById(R.id.forum_rewardlist_pop_secmain);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) forumPopSecMain.getLayoutParams();
            // The sheet starts a third of the usable height from the top; see the worked numbers
            // above.
            layoutParams.setMargins(0, height / 3, 0, 0);

            Animation uptoDown = AnimationUtils.loadAnimation(rewardlistPopView.getContext(), R.anim.shopwindow_translate_in);
            forumPopSecMain.setAnimation(uptoDown);

            // Input method and resize modes let a soft keyboard resize the popup instead of
            // covering it.
            rewardlistPopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            rewardlistPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // NO_GRAVITY at 0,0 places the full-screen popup at the window origin. The anchor view
            // only supplies the window it is attached to.
            rewardlistPopWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
        }

        public static void invokeRefreshData(ShopHeadHolder holder) {
            holder.refreshData();
        }
    }

    public  class TypeTitleHolder extends RecyclerView.ViewHolder {
        public View recommendView;
        public TextView recommendText;
        public RelativeLayout recommendLayout;
        public View saleNumView;
        public TextView saleNumText;
        public RelativeLayout saleNumLayout;
        public View priceLevelView;
        public TextView priceLevelText;
        public RelativeLayout priceLevelLayout;
        public View moreButton;
        public View typeHeadPad;
        public int titleColor;
        public int selectedColor;

        public TypeTitleHolder(Context context, View itemView) {
            super(itemView);

            recommendView = itemView.findViewById(R.id.recommend_view);
            recommendText = (TextView) itemView.findViewById(R.id.recommend_tv);
            recommendLayout = (RelativeLayout) itemView.findViewById(R.id.recommend_layout);
            saleNumView = itemView.findViewById(R.id.sale_num_view);
            saleNumText = (TextView) itemView.findViewById(R.id.sale_num_tv);
            saleNumLayout = (RelativeLayout) itemView.findViewById(R.id.sale_num_layout);
            priceLevelView = itemView.findViewById(R.id.price_level_view);
            priceLevelText = (TextView) itemView.findViewById(R.id.price_level_tv);
            priceLevelLayout = (RelativeLayout) itemView.findViewById(R.id.price_level_layout);

            moreButton = itemView.findViewById(R.id.home_br_more_btn);
            typeHeadPad = itemView.findViewById(R.id.type_head_pad);
            moreButton.setVisibility(View.GONE);
            titleColor = SkinTheme.getInstance().getDarkTextColor();
            selectedColor = SkinTheme.getInstance().getThemeColorValue();
            typeHeadPad.setVisibility(View.VISIBLE);
            // The more button is shown only when the shop has a non-empty shopid. The click
            // handler checks again because home data can change after binding.
            if (getHomeData(EbussinessFloorAdapter.this).getShop() != null && !TextTimeUtils.isEmptyOrNull(getHomeData(EbussinessFloorAdapter.this).getShop().shopid)) {
                moreButton.setVisibility(View.VISIBLE);
            }
            moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (getHomeData(EbussinessFloorAdapter.this).getShop() != null && !TextTimeUtils.isEmptyOrNull(getHomeData(EbussinessFloorAdapter.this).getShop().shopid)) {
                        EbussinessShopListActivity.launchActivity(getContext(EbussinessFloorAdapter.this), getHomeData(EbussinessFloorAdapter.this).getShop().shopid, 0);
                    }
                }
            });

            recommendText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Indexes 0, 1 and 2 stand for recommend, sales and price. They must match the
                    // cases in refreshData and the value checked in setTypeTitleVisible.
                    if (getScreenTypeListener(EbussinessFloorAdapter.this) != null) {
                        getScreenTypeListener(EbussinessFloorAdapter.this).onScreenTypeListener(0);
                    }
                }
            });
            saleNumText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (getScreenTypeListener(EbussinessFloorAdapter.this) != null) {
                        getScreenTypeListener(EbussinessFloorAdapter.this).onScreenTypeListener(1);
                    }
                }
            });
            priceLevelText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (getScreenTypeListener(EbussinessFloorAdapter.this) != null) {
                        getScreenTypeListener(EbussinessFloorAdapter.this).onScreenTypeListener(2);
                    }
                }
            });
        }

        /**
         * 设置typeTitle文本颜色，最后一个为选中项
         */
        private void setTypeTitleColor(TextView view1, TextView view2, TextView selectedView) {
            view1.setTextColor(titleColor);
            view2.setTextColor(titleColor);
            selectedView.setTextColor(selectedColor);
        }

        /**
         * 设置typeTitle的下划线，只显示最后一个，并刷新价格排序图标
         */
        private void setTypeTitleVisible(View view1, View view2, View view3) {

            view1.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
            view3.setVisibility(View.VISIBLE);
            view3.setBackgroundColor(selectedColor);
            int drawablePadding = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter.this), 5.0F);
            // The neutral arrow shows unless the price tab is selected. Then a price order of 1
            // shows the up arrow, and any other value shows the down arrow.
            if (getSelectedTab(EbussinessFloorAdapter.this) != 2) {
                Drawable mDrawable = getContext(EbussinessFloorAdapter.this).getDrawable(R.mipmap.one_shopping_main_nocheck);
                mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
                priceLevelText.setCompoundDrawables(null, null, mDrawable, null);
                priceLevelText.setCompoundDrawablePadding(drawablePadding);
            } else {
                if (getPriceOrder(EbussinessFloorAdapter.this) == 1) {
                    Drawable mDrawable = getContext(EbussinessFloorAdapter.this).getDrawable(R.mipmap.one_shopping_main_up);
                    mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
                    priceLevelText.setCompoundDrawables(null, null, mDrawable, null);
                    priceLevelText.setCompoundDrawablePadding(drawablePadding);
                } else {
                    Drawable mDrawable = getContext(EbussinessFloorAdapter.this).getDrawable(R.mipmap.one_shopping_main_down);
                    mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
                    priceLevelText.setCompoundDrawables(null, null, mDrawable, null);
                    priceLevelText.setCompoundDrawablePadding(drawablePadding);
                }
            }
        }

        /**
         * 按当前筛选类型刷新下划线和文本颜色
         */
        public void refreshData() {

            // An index outside 0–2 leaves the underline and colours unchanged.
            switch (getSelectedTab(EbussinessFloorAdapter.this)) {
                case 0:
                    setTypeTitleVisible(saleNumView, priceLevelView, recommendView);
                    setTypeTitleColor(saleNumText, priceLevelText, recommendText);

                    break;
                case 1: {
                    setTypeTitleVisible(recommendView, priceLevelView, saleNumView);
                    setTypeTitleColor(recommendText, priceLevelText, saleNumText);

                    break;
                }
                case 2: {
                    setTypeTitleVisible(saleNumView, recommendView, priceLevelView);
                    setTypeTitleColor(saleNumText, recommendText, priceLevelText);

                    break;
                }
                default:
                    break;
            }
        }
    }

    public ModuleViewHolder moduleHolder;
    public Object floorCallback;
    public int tabIndex;
    public RecyclerView.ViewHolder blockHolder;
    public EbussinessIndexBean homeData;


    public class TabFloorViewHolder extends RecyclerView.ViewHolder {
        public TabLayout tabLayout;
        public ViewPager viewPager;
        public ProductMenuPagerAdapter pagerAdapter;
        public List tabViews = new ArrayList<>();
        public View moreButton;
        /**
         * Tab order must match the order the lists are added in initTabLayoutAndViewPager: sale,
         * price, hot.
         */
        public final String[] tabTitles = {"销量", "价格", "浏览最多"};

        public TabFloorViewHolder(Context context, View itemView) {
            super(itemView);
            tabLayout = itemView.findViewById(R.id.ebussiness_template_plist_tab);
            viewPager = itemView.findViewById(R.id.ebussiness_template_plist_viewpager);
            moreButton = itemView.findViewById(R.id.home_br_more_btn);
            // The more button is shown only when the home data has a shop with a non-empty shopid.
            moreButton.setVisibility(View.GONE);
            if (getHomeData(EbussinessFloorAdapter.this).getShop() != null && !StringUtil.isEmptyOrNull(getHomeData(EbussinessFloorAdapter.this).getShop().shopid)) {
                moreButton.setVisibility(View.VISIBLE);
            }
            moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The shop is checked again at click time, against the current home data,
                    // before opening the shop list.
                    if (getHomeData(EbussinessFloorAdapter.this).getShop() != null && !StringUtil.isEmptyOrNull(getHomeData(EbussinessFloorAdapter.this).getShop().shopid)) {
                        EbussinessShopListActivity.launchActivity(getContext(EbussinessFloorAdapter.this), getHomeData(EbussinessFloorAdapter.this).getShop().shopid, 0);
                    }
                }
            });
        }

        private void initTabLayoutAndViewPager(EbussinessFloorModuleDataEntity data) {
            List<List<EbussinessFloorModuleDataItemEntity>> listViews = new ArrayList<>();
            List<EbussinessFloorModuleDataItemEntity> tmpItems;
            // count ends as the size of the last non-null list in sale, price, hot order, so only
            // that list sets the pager height.
            int count = 0;
            if (data != null) {
                tmpItems = data.getSale();
                if (tmpItems != null) {
                    // A page is added only for a non-null list. Page positions match the three
                    // fixed tab titles only when all three lists are present.
                    listViews.add(tmpItems);
                    count = tmpItems.size();
                }
                tmpItems = data.getPrice();
                if (tmpItems != null) {
                    listViews.add(tmpItems);
                    count = tmpItems.size();
                }
                tmpItems = data.getHot();
                if (tmpItems != null) {
                    listViews.add(tmpItems);
                    count = tmpItems.size();
                }
            }
            pagerAdapter = new ProductMenuPagerAdapter(getContext(EbussinessFloorAdapter.this), listViews);

            // 按两列的行数设置高度
            int rows = count % 2 > 0 ? 1 : 0;
            rows += count / 2;
            int cellHeight = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter.this), 281);
            int height = rows * cellHeight;
            height += (rows - 1) * DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter.this), 10);
            viewPager.getLayoutParams().height = height;

            for (int i = 0; i < tabTitles.length; ++i) {
                View tabLayoutItem = LayoutInflater.from(getContext(EbussinessFloorAdapter.this)).inflate(R.layout.delivery_item_tab1, null);
                TextView tabTextView = (TextView) tabLayoutItem.findViewById(R.id.tv_tab_name);
                View tabBuddgeView = tabLayoutItem.findViewById(R.id.tv_tab_buddge);
                tabTextView.setText(tabTitles[i]);
                tabTextView.setTextColor(getContext(EbussinessFloorAdapter.this).getResources().getColor(R.color.base_txt_one_color));
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setCustomView(tabLayoutItem);
                tabViews.add(tabLayoutItem);
                tabLayout.addTab(tab);
                // TabLayout selects the first tab added, so only tab 0 starts with its badge
                // showing.
                if (i == 0) {
                    tabBuddgeView.setVisibility(View.VISIBLE);
                }
                else {
                    tabBuddgeView.setVisibility(View.INVISIBLE);
                }
            }
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Keeps the tab strip in step with swipes. Selecting the tab calls
                    // onTabSelected, which sets the same page again; that does not recurse,
                    // because picking an already selected tab fires onTabReselected instead.
                    tabLayout.getTabAt(position).select();
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Tapping a tab moves the pager, then shows the badge only under the selected
                    // tab.
                    viewPager.setCurrentItem(tab.getPosition());
                    if (tabViews != null && tabViews.size() != 0) {
                        for (int i = 0; i < tabViews.size(); ++i) {
                            View tabLayoutItem = (View) tabViews.get(i);
                            if (tabLayoutItem == null) {
                                // A null tab view stops the loop, so the tabs after it keep their
                                // old badge state.
                                return;
                            }
                            View tabBuddgeView = tabLayoutItem.findViewById(R.id.tv_tab_buddge);
                            if (i == tab.getPosition()) {
                                tabBuddgeView.setVisibility(View.VISIBLE);
                            }
                            else {
                                tabBuddgeView.setVisibility(View.INVISIBLE);
                            }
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
            viewPager.setAdapter(pagerAdapter);
        }

        /**
         * The first call builds the tabs, the listeners and the pager adapter. Later calls only
         * notify the existing adapter, so getProd_data() is read once, and tabs are never added
         * twice.
         */
        public void refreshData() {
            if (pagerAdapter != null) {
                pagerAdapter.notifyDataSetChanged();
            }
            else {
                initTabLayoutAndViewPager(getHomeData(EbussinessFloorAdapter.this).getProd_data());
            }
        }
    }


    /**
     * One row of the product grid, with two product cells side by side. Fields ending in 2 belong
     * to the right cell.
     */
    public class ProductItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public View parentLayout;
        public ImageView iconImage;
        public TextView titleText;
        public TextView couponPriceText;
        public  TextView saleNumText;
        public FlowLayout flagLayout;
        public ImageView cartButton;
        public TextView ptButton;
        public View parentLayout2;
        public ImageView iconImage2;
        public TextView titleText2;
        public TextView couponPriceText2;
        public  TextView saleNumText2;
        public FlowLayout flagLayout2;
        public ImageView cartButton2;
        public TextView ptButton2;

        public ProductItemViewHolder(Context context, View itemView) {
            super(itemView);
            LogUtil.logError("==========ShopProListItemViewHolder============");
            parentLayout = itemView.findViewById(R.id.parent_layout);
            iconImage = (ImageView) itemView.findViewById(R.id.product_gv_icon_img);
            titleText = (TextView) itemView.findViewById(R.id.shop_title_tv);
            couponPriceText = (TextView) itemView.findViewById(R.id.shop_coupon_price_tv);
            saleNumText = (TextView) itemView.findViewById(R.id.shop_sale_num_tv);
            flagLayout = (FlowLayout) itemView.findViewById(R.id.flag_layout);
            // The flag row is fixed at 15dp, and each tag chip built in refreshData takes this
            // height.
            flagLayout.getLayoutParams().height = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter.this), 15);
            cartButton = (ImageView) itemView.findViewById(R.id.shopcar);
            ptButton = (TextView) itemView.findViewById(R.id.pt_btn_tv);
            ButtonStyler.applyRoundedBackground(ptButton);
            cartButton.setOnClickListener(this);
            parentLayout.setOnClickListener(this);
            ptButton.setOnClickListener(this);

            parentLayout2 = itemView.findViewById(R.id.parent_layout2);
            iconImage2 = (ImageView) itemView.findViewById(R.id.product_gv_icon_img2);
            titleText2 = (TextView) itemView.findViewById(R.id.shop_title_tv2);
            couponPriceText2 = (TextView) itemView.findViewById(R.id.shop_coupon_price_tv2);
            saleNumText2 = (TextView) itemView.findViewById(R.id.shop_sale_num_tv2);
            flagLayout2 = (FlowLayout) itemView.findViewById(R.id.flag_layout2);
            flagLayout2.getLayoutParams().height = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter.this), 15);
            cartButton2 = (ImageView) itemView.findViewById(R.id.shopcar2);
            ptButton2 = (TextView) itemView.findViewById(R.id.pt_btn_tv2);
            ButtonStyler.applyRoundedBackground(ptButton2);
            cartButton2.setOnClickListener(this);
            parentLayout2.setOnClickListener(this);
            ptButton2.setOnClickListener(this);
        }

        /**
         * One listener serves both cells. The product comes from the R.id.selected_item tag set in
         * refreshData, so a view that was never bound is ignored. A call also needs a non-null
         * item listener.
         */
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.shopcar2 || v.getId() == R.id.shopcar) {
                EbProdListBean bean = (EbProdListBean)v.getTag(R.id.selected_item);
                if (bean!=null && getItemListener(EbussinessFloorAdapter.this)!=null) {
                    getItemListener(EbussinessFloorAdapter.this).onShopCarclick(bean);
                }
            }
            else if (v.getId() == R.id.parent_layout2 || v.getId() == R.id.parent_layout) {
                EbProdListBean bean = (EbProdListBean)v.getTag(R.id.selected_item);
                if (bean!=null && getItemListener(EbussinessFloorAdapter.this)!=null) {
                    getItemListener(EbussinessFloorAdapter.this).onItemclick(bean);
                }
            }
            else if (v.getId() == R.id.pt_btn_tv2 || v.getId() == R.id.pt_btn_tv) {
                EbProdListBean bean = (EbProdListBean)v.getTag(R.id.selected_item);
                if (bean!=null && getItemListener(EbussinessFloorAdapter.this)!=null) {
                    getItemListener(EbussinessFloorAdapter.this).onPingTuanclick(bean);
                }
            }
        }

        /**
         * Binds the first two entries of listViews to the left and right cells; any further
         * entries are ignored. A null or empty list hides both cells. Entries must be
         * EbProdListBean or the cast throws.
         */
        public void refreshData(List listViews) {
            LogUtil.logError("==========refreshData============");
            EbProdListBean bean1 = null, bean2 = null;
            if (listViews != null && !listViews.isEmpty()) {
                bean1 = (EbProdListBean) listViews.get(0);
                if (listViews.size() > 1) {
                    bean2 = (EbProdListBean) listViews.get(1);
                }
            }
            LogUtil.logError("==========refreshData============");
            if (bean1 != null) {
                LogUtil.logError("==========refreshData===========item1.name="+bean1.name + " item1.buy_type="+bean1.buy_type);
                parentLayout.setVisibility(View.VISIBLE);
                getUserInfo(EbussinessFloorAdapter.this).loadImageAdaptive(iconImage, bean1.picture);
                titleText.setText(bean1.name);
                saleNumText.setText(String.format(getContext(EbussinessFloorAdapter.this).getResources().getString(R.string.public_buy_num), bean1.sale_count + ""));
                couponPriceText.setText(PriceFormatter.priceSpan(getContext(EbussinessFloorAdapter.this), bean1.price));
                // buy_type 0 shows the cart icon. Types 1, 2, 3, 5, 6 and 36 show the activity
                // button with a label, and 1 and 36 share a label. Any other nonzero type hides
                // both.
                if (bean1.buy_type == 0) {
                    cartButton.setVisibility(ImageView.VISIBLE);
                    ptButton.setVisibility(View.GONE);
                }
                else {
                    cartButton.setVisibility(ImageView.GONE);
                    ptButton.setVisibility(View.VISIBLE);
                    if (bean1.buy_type == 1) {
                        ptButton.setText(R.string.eb_activity_pt_label);
                    }else if (bean1.buy_type == 2) {
                        ptButton.setText(R.string.eb_activity_ms_label);
                    }else if (bean1.buy_type == 3) {
                        ptButton.setText(R.string.eb_activity_tg_label);
                    }else if (bean1.buy_type == 5) {
                        ptButton.setText(R.string.eb_activity_tgq_label);
                    }else if (bean1.buy_type == 6) {
                        ptButton.setText(R.string.eb_activity_first_label);
                    }else if (bean1.buy_type == 36) {
                        ptButton.setText(R.string.eb_activity_pt_label);
                    }
                    else {
                        ptButton.setVisibility(View.GONE);
                    }
                }
                // Tags are reset on every bind, so a recycled row's clicks reach the product it
                // now shows.
                cartButton.setTag(R.id.selected_item, bean1);
                parentLayout.setTag(R.id.selected_item, bean1);
                ptButton.setTag(R.id.selected_item, bean1);
                // Old chips are removed before rebuilding, so a recycled row never keeps tags from
                // its previous product.
                if(bean1.ptag !=null){
                    flagLayout.removeAllViews();
                    flagLayout.setVisibility(View.VISIBLE);
                    for (int i = 0; i < bean1.ptag.size(); i++) {
                        TextView tv = new TextView(getContext(EbussinessFloorAdapter.this));
                        // Chip height follows the flag layout's 15dp.
                        FlowLayout.FlowLayoutParams cfl = new FlowLayout.FlowLayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, flagLayout.getLayoutParams().height);
                        if (i != bean1.ptag.size() - 1) {
                            cfl.rightMargin = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter.this), 2);
                        }
                        tv.setText(bean1.ptag.get(i));
                        tv.setGravity(Gravity.CENTER);
                        tv.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        tv.setMaxLines(1);
                        // The cast assumes shop_send_flag_shape inflates to a GradientDrawable.
                        GradientDrawable myGrad = (GradientDrawable) tv.getBackground().mutate();
                        myGrad.setColor(Color.parseColor("#FEEAEB"));
                        tv.setTextColor(getContext(EbussinessFloorAdapter.this).getResources().getColor(android.R.color.white));
                        tv.setTextColor(Color.parseColor("#FF5660"));
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                        tv.setLayoutParams(cfl);
                        flagLayout.addView(tv);
                    }
                }
                else {
                    // INVISIBLE rather than GONE keeps the flag row's space when a product has no
                    // tags. The old chips stay in the layout, only hidden.
                    flagLayout.setVisibility(View.INVISIBLE);
                }
            }
            else {
                // INVISIBLE keeps the empty cell's space in the row.
                parentLayout.setVisibility(View.INVISIBLE);
            }

            LogUtil.logError("==========refreshData===========item2");
            if (bean2 != null) {
                LogUtil.logError("==========refreshData===========item2.name="+bean2.name + " item2.buy_type="+bean2.buy_type);
                parentLayout2.setVisibility(View.VISIBLE);
                getUserInfo(EbussinessFloorAdapter.this).loadImageAdaptive(iconImage2, bean2.picture);
                titleText2.setText(bean2.name);
                saleNumText2.setText(String.format(getContext(EbussinessFloorAdapter.this).getResources().getString(R.string.public_buy_num), bean2.sale_count + ""));
                couponPriceText2.setText(PriceFormatter.priceSpan(getContext(EbussinessFloorAdapter.this), bean2.price));
                // Same buy_type rules as the left cell.
                if (bean2.buy_type == 0) {
                    cartButton2.setVisibility(ImageView.VISIBLE);
                    ptButton2.setVisibility(View.GONE);
                }
                else {
                    cartButton2.setVisibility(ImageView.GONE);
                    ptButton2.setVisibility(View.VISIBLE);
                    if (bean2.buy_type == 1) {
                        ptButton2.setText(R.string.eb_activity_pt_label);
                    }else if (bean2.buy_type == 2) {
                        ptButton2.setText(R.string.eb_activity_ms_label);
                    }else if (bean2.buy_type == 3) {
                        ptButton2.setText(R.string.eb_activity_tg_label);
                    }else if (bean2.buy_type == 5) {
                        ptButton2.setText(R.string.eb_activity_tgq_label);
                    }else if (bean2.buy_type == 6) {
                        ptButton2.setText(R.string.eb_activity_first_label);
                    }else if (bean2.buy_type == 36) {
                        ptButton2.setText(R.string.eb_activity_pt_label);
                    }
                    else {
                        ptButton2.setVisibility(View.GONE);
                    }
                }
                // Tags are reset on every bind, like the left cell.
                cartButton2.setTag(R.id.selected_item, bean2);
                parentLayout2.setTag(R.id.selected_item, bean2);
                ptButton2.setTag(R.id.selected_item, bean2);
                // Same chip building as the left cell, into flagLayout2.
                if(bean2.ptag !=null){
                    flagLayout2.removeAllViews();
                    flagLayout2.setVisibility(View.VISIBLE);
                    for (int i = 0; i < bean2.ptag.size(); i++) {
                        TextView tv = new TextView(getContext(EbussinessFloorAdapter.this));
                        FlowLayout.FlowLayoutParams cfl = new FlowLayout.FlowLayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, flagLayout2.getLayoutParams().height);
                        if (i != bean2.ptag.size() - 1) {
                            cfl.rightMargin = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter.this), 2);
                        }
                        tv.setText(bean2.ptag.get(i));
                        tv.setGravity(Gravity.CENTER);
                        tv.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        tv.setMaxLines(1);
                        GradientDrawable myGrad = (GradientDrawable) tv.getBackground().mutate();
                        myGrad.setColor(Color.parseColor("#FEEAEB"));
                        tv.setTextColor(getContext(EbussinessFloorAdapter.this).getResources().getColor(android.R.color.white));
                        tv.setTextColor(Color.parseColor("#FF5660"));
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                        tv.setLayoutParams(cfl);
                        flagLayout2.addView(tv);
                    }
                }
                else {
                    flagLayout2.setVisibility(View.INVISIBLE);
                }
            }
            else {
                // INVISIBLE keeps the right cell's space when the row has only one product.
                parentLayout2.setVisibility(View.INVISIBLE);
            }
        }
    }
    public List list;

    public class ShortcutHolder extends RecyclerView.ViewHolder {

        public ShortcutPager ip;
        public View rootView;

        public ShortcutHolder(View itemView) {
            super(itemView);
            rootView = itemView;
        }

        public void initData(List shortcutEntities) {

            // A null or empty list leaves the holder untouched, and no pager is created.
            if (shortcutEntities != null && !shortcutEntities.isEmpty() && shortcutEntities.size() > 0) {

                // The pager is built once, from the first non-empty list. Later calls do not pass
                // the new list in; they only call notifyDataChanged.
                if (ip == null) {
                    List toPager = new ArrayList();

                    // 超过30个时只显示前29个，最后一个为"更多"
                    if (shortcutEntities.size() > 30) {
                        for (int i = 0; i < 29; i++) {
                            toPager.add(((AppShortcutEntity) shortcutEntities.get(i)));
                        }
                        AppShortcutEntity moreEntity = new AppShortcutEntity();
                        moreEntity.setId("0");
                        moreEntity.setTitle("更多");
                        toPager.add(moreEntity);
                        ip = new ShortcutPager(rootView, getFragmentManager(EbussinessFloorAdapter.this), toPager);

                    } else {
                        ip = new ShortcutPager(rootView, getFragmentManager(EbussinessFloorAdapter.this), shortcutEntities);
                    }

                } else {
                    ip.notifyDataChanged();
                }
            }
        }
    }

    public class ShopPhotosHolder extends RecyclerView.ViewHolder {

        public GridView gridView;
        public ShopPicAdapter photoAdapter;
        public HomeModularTitlerView titlerView;
        public List shopPics;

        public ShopPhotosHolder(Context context, View itemView) {
            super(itemView);
            titlerView = itemView.findViewById(R.id.home_moudular_title);
            titlerView.showMoreButton();
            titlerView.hideTips();
            titlerView.setTitle("商家相册");
            titlerView.setDescription("");

            titlerView.setMoreClickCallBack(new HomeModularTitlerView.MoreClickCallback() {
                @Override
                public void onClick() {
                    // This collects the picture of every shop_pic entry, not just the four in the
                    // grid, and opens the viewer at index 0.
                    List ss = new ArrayList();
                    for (EbussinessShopPicEntity s : getHomeData(EbussinessFloorAdapter.this).getShop_pic()) {
                        ss.add(s.getPicture());
                    }

                    MerchantPhotosActivity.launchActivity(getContext(EbussinessFloorAdapter.this),
                            (String[]) ss.toArray(new String[ss.size()]), 0);
                }
            });

            gridView = itemView.findViewById(R.id.oneshop_gridView);
            // Four columns match the cap of four pictures in refreshData, so the grid is a single
            // row.
            gridView.setNumColumns(4);
            shopPics = new ArrayList();
            photoAdapter = new ShopPicAdapter(context, shopPics);
            gridView.setAdapter(photoAdapter);
        }

        /**
         * When the home data or its shop_pic list is null or empty, the previously shown pictures
         * stay, because clear only runs on non-empty data.
         */
        public void refreshData() {

            if (getHomeData(EbussinessFloorAdapter.this) != null) {
                if (getHomeData(EbussinessFloorAdapter.this).getShop_pic() != null
                        && !getHomeData(EbussinessFloorAdapter.this).getShop_pic().isEmpty()) {
                    shopPics.clear();

                    // This is the smaller of the list size and 4. Seven pictures give 4; two give
                    // 2.
                    int maxCount = getHomeData(EbussinessFloorAdapter.this).getShop_pic().size() > 4 ? 4
                            : getHomeData(EbussinessFloorAdapter.this).getShop_pic().size();

                    for (int i = 0; i < maxCount; i++) {
                        shopPics.add(getHomeData(EbussinessFloorAdapter.this).getShop_pic().get(i));
                    }
                    photoAdapter.notifyDataSetChanged();
                }
            }
        }
    }


    public class GroupBuyHolder extends RecyclerView.ViewHolder {

        public TextView numView;
        public TextView priceView;
        public TextView originalPriceView;

        public TextView typeLabelView;

        public TextView titleView;

        public RelativeLayout buttonLayout;
        public ImageView imageView;
        public TextView buttonView;
        public SingleLineFlowLayout tagLayout;

        public ImageView shopIconView;
        public TextView shopNameView;


        public GroupBuyHolder(Context context, View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title_tv);
            numView = itemView.findViewById(R.id.num_tv);
            priceView = itemView.findViewById(R.id.price_tv);
            originalPriceView = itemView.findViewById(R.id.original_price_tv);
            imageView = itemView.findViewById(R.id.img_iv);

            buttonView = itemView.findViewById(R.id.btn_tv);
            buttonLayout = itemView.findViewById(R.id.btn_rl);

            shopIconView = itemView.findViewById(R.id.spellgroup_shop_icon);
            shopNameView = itemView.findViewById(R.id.spellgroup_shop_name);

            typeLabelView = itemView.findViewById(R.id.spellgroup_type_label);

            tagLayout = itemView.findViewById(R.id.label_fl);

            // Both listeners are shared by the adapter. They find the item through the
            // R.id.selected_item tag that refreshData sets.
            buttonLayout.setOnClickListener(getButtonClickListener(EbussinessFloorAdapter.this));

            itemView.setOnClickListener(getCardClickListener(EbussinessFloorAdapter.this));
        }


        /**
         * One countdown is kept per TextView in the timer map. The old one is cancelled before
         * replacing it, because a recycled holder would otherwise run two timers against the same
         * label. Times are in seconds and are scaled to milliseconds. Before the start it counts
         * to starttime, otherwise to endtime. For example, with starttime 1000 and the clock at
         * 999,400 ms, it counts 600 ms.
         */
        private void countTimer(EbActivityProdListBean o, TextView tv, RelativeLayout buttonLayout) {

            String ss = o.id;
            long millisInFuture = 0;

            if (System.currentTimeMillis() < o.starttime * 1000L) {
                millisInFuture = o.starttime * 1000L - System.currentTimeMillis();
            } else {
                millisInFuture = o.endtime * 1000L - System.currentTimeMillis();
            }

            HourCountdown timer = (HourCountdown) getCountdownTimers(EbussinessFloorAdapter.this).get(tv);
            if (timer != null) {
                timer.cancel();
            }

            timer = new HourCountdown(millisInFuture, 100);

            timer.start();
            getCountdownTimers(EbussinessFloorAdapter.this).put(tv, timer);

            // 倒计时结束时刷新按钮状态
            timer.setListenerWithLabel(new HourCountdown.HourTickListener() {
                @Override
                public void hourMinuteSecond(String hour, String minute, String second, String label) {
                    if (label.equals(ss) && "0".equals(hour) && "0".equals(minute) && "0".equals(second)) {
                        setBtn(o, buttonLayout, tv);
                    }
                }
            }, ss);


        }

        /**
         * Group types 1 to 5 map to labels. Any other value falls back to "普通团".
         */
        private String getGroupTypeLabel(int groupType) {

            String str = "普通团";

            switch (groupType) {
                case 1:
                    str = "普通团";
                    break;
                case 2:

                    str = "随机免单团";
                    break;
                case 3:

                    str = "团长免单";
                    break;
                case 4:

                    str = "团长返佣团";
                    break;
                case 5:

                    str = "阶梯团";
                    break;
            }
            return str;
        }

        /**
         * Branch order matters. The end time is checked before stock, so an ended item shows as
         * over even with stock left. btnstatus records the result: 0 over, 1 sold out, 2 not
         * started without reminder, 3 not started with reminder, 4 in progress.
         */
        private void setBtn(EbActivityProdListBean o, RelativeLayout buttonLayout, TextView tv) {

            if (System.currentTimeMillis() > o.endtime * 1000L) {
                applyBackground(EbussinessFloorAdapter.this,
                        DrawableFactory.createRoundDrawable(getFlagColor(EbussinessFloorAdapter.this), 0, 0, 0, 0,
                                getCornerSize(EbussinessFloorAdapter.this), getCornerSize(EbussinessFloorAdapter.this),
                                getCornerSize(EbussinessFloorAdapter.this), getCornerSize(EbussinessFloorAdapter.this)));
                buttonLayout.setBackgroundDrawable(getDefaultBackground(EbussinessFloorAdapter.this));
                tv.setCompoundDrawables(null, null, null, null);
                tv.setText(getContext(EbussinessFloorAdapter.this).getString(R.string.spell_group_over));
                o.btnstatus = 0;

            } else {
                if (o.onhand > 0) {
                    // 有库存
                    if (System.currentTimeMillis() < o.starttime * 1000L) {
                        // 未开始
                        if (o.isalert == 1) { // 已设置提醒
                            applyBackground(EbussinessFloorAdapter.this,
                                    DrawableFactory.createRoundDrawable(getFlagColor(EbussinessFloorAdapter.this), 0, 0, 0, 0,
                                            getCornerSize(EbussinessFloorAdapter.this), getCornerSize(EbussinessFloorAdapter.this),
                                            getCornerSize(EbussinessFloorAdapter.this), getCornerSize(EbussinessFloorAdapter.this)));
                            buttonLayout.setBackgroundDrawable(getDefaultBackground(EbussinessFloorAdapter.this));
                            tv.setCompoundDrawables(null, null, null, null);
                            tv.setText(getContext(EbussinessFloorAdapter.this).getString(R.string.spell_group_cancel_reminder));
                            o.btnstatus = 3;
                        } else { // 未设置提醒
                            applyBackground(EbussinessFloorAdapter.this,
                                    DrawableFactory.createRoundDrawable(Color.parseColor("#32B16C"), 0, 0, 0, 0,
                                            getCornerSize(EbussinessFloorAdapter.this), getCornerSize(EbussinessFloorAdapter.this),
                                            getCornerSize(EbussinessFloorAdapter.this), getCornerSize(EbussinessFloorAdapter.this)));
                            buttonLayout.setBackgroundDrawable(getDefaultBackground(EbussinessFloorAdapter.this));
                            tv.setCompoundDrawables(getCartIcon(EbussinessFloorAdapter.this), null, null, null);
                            tv.setText(getContext(EbussinessFloorAdapter.this).getString(R.string.spell_group_reminder));
                            o.btnstatus = 2;
                        }

                        countTimer(o, tv, buttonLayout);
                    } else {
                        //正在拼团
                        countTimer(o, tv, buttonLayout);
                        ViewStyles.applyRoundedBackground(buttonLayout);
                        tv.setCompoundDrawables(null, null, null, null);
                        tv.setText(getContext(EbussinessFloorAdapter.this).getString(R.string.spell_group_ing));

                        o.btnstatus = 4;
                    }
                } else {
                    // 已售罄
                    applyBackground(EbussinessFloorAdapter.this,
                            DrawableFactory.createRoundDrawable(getFlagColor(EbussinessFloorAdapter.this), 0, 0, 0, 0,
                                    getCornerSize(EbussinessFloorAdapter.this), getCornerSize(EbussinessFloorAdapter.this),
                                    getCornerSize(EbussinessFloorAdapter.this), getCornerSize(EbussinessFloorAdapter.this)));
                    buttonLayout.setBackgroundDrawable(getDefaultBackground(EbussinessFloorAdapter.this));
                    tv.setText("售罄");
                    tv.setCompoundDrawables(null, null, null, null);
                    // A sold-out item still runs a countdown, so the button is re-evaluated when
                    // the phase changes.
                    countTimer(o, tv, buttonLayout);

                    o.btnstatus = 1;
                }
            }
        }

        /**
         * The label background is cast to GradientDrawable. This relies on shop_send_flag_shape
         * inflating to a shape drawable; any other type throws ClassCastException.
         */
        public void refreshData(EbActivityProdListBean o) {

            if (o != null) {
                numView.setText("已团" + o.totalMember +"件");
                typeLabelView.setBackgroundResource(R.drawable.shop_send_flag_shape);
                ((GradientDrawable) typeLabelView.getBackground().mutate()).setColor(Color.parseColor("#FEEAEB"));
                typeLabelView.setTextColor(Color.parseColor("#FF5660"));
                typeLabelView.setText(getGroupTypeLabel(o.group_type));


                priceView.setText(SpanFormatter.buildPriceSpanWithCents(getContext(EbussinessFloorAdapter.this), o.price, 18, 13, 13));
                String s = ForumUtils.trimLargeNumberString(o.oldPrice);

                originalPriceView.setText("原价:" + PriceFormatter.formatPrice(s));


                titleView.setText(o.name);

                ImageLoader.getInstance().loadImageAdaptive(imageView, o.picture);


                setBtn(o, buttonLayout, buttonView);

                shopNameView.setText(o.shopname);


                ImageLoader.getInstance().loadImageAdaptive(shopIconView, o.logos);

                // The bound bean is stored as a view tag, so the shared button and card listeners
                // can read which item was clicked.
                buttonLayout.setTag(R.id.selected_item, o);
                itemView.setTag(R.id.selected_item, o);



                // Tags are rebuilt only for a non-empty list. Otherwise the row becomes INVISIBLE
                // rather than GONE, so it still takes its space and cards keep the same height.
                if (o.ptag != null && o.ptag.size() > 0) {
                    tagLayout.removeAllViews();
                    tagLayout.setVisibility(View.VISIBLE);
                    for (int i = 0; i < o.ptag.size(); i++) {
                        TextView tv = new TextView(getContext(EbussinessFloorAdapter.this));
                        // Each tag is as tall as the tag row's layout height.
                        FlowLayout.FlowLayoutParams params = new FlowLayout.FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, tagLayout.getLayoutParams().height);
                        if (i != o.ptag.size() - 1) {
                            params.rightMargin = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter.this), 2);
                        }
                        tv.setText(o.ptag.get(i));

                        tv.setGravity(Gravity.CENTER);
                        tv.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        tv.setMaxLines(1);
                        ((GradientDrawable) tv.getBackground().mutate()).setColor(Color.parseColor("#FEEAEB"));
                        tv.setTextColor(getContext(EbussinessFloorAdapter.this).getColor(android.R.color.white));
                        tv.setTextColor(Color.parseColor("#FF5660"));
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                        tv.setLayoutParams(params);
                        tagLayout.addView(tv);
                    }
                } else {
                    tagLayout.setVisibility(View.INVISIBLE);
                }
            }
        }
    }


    public class ProductHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        public TextView priceView;
        public TextView originalPriceView;

        public ImageView imageView;
        public FlowLayout flagLayout;

        public View shopCartButton;

        public ImageView shopIconView;
        public TextView shopNameView;


        public ProductHolder(Context context, View rootView) {

            super(rootView);

            titleView = rootView.findViewById(R.id.title_tv);
            priceView = rootView.findViewById(R.id.price_tv);
            originalPriceView = rootView.findViewById(R.id.original_price_tv);
            imageView = rootView.findViewById(R.id.img_iv);
            shopCartButton = rootView.findViewById(R.id.btn_shopcar_ly);

            shopIconView = rootView.findViewById(R.id.spellgroup_shop_icon);
            shopNameView = rootView.findViewById(R.id.spellgroup_shop_name);

            flagLayout = rootView.findViewById(R.id.flag_layout);
            // The flag row is fixed at 15 dp. Tag heights in refreshData are taken from this
            // value.
            flagLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter.this), 15);


            shopCartButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EbActivityProdListBean o = (EbActivityProdListBean) v.getTag(R.id.selected_item);
                    if (o != null) {
                        // The cart button works only after login. The callback runs with the
                        // logged-in bean, whose id is sent with the cart request.
                        LoginActivity.loginWithListener(getContext(EbussinessFloorAdapter.this), new LoginCallback() {
                            @Override
                            public void onLogin(LoginBean bean) {
                                // 无规格且不是特殊购买类型时直接加入购物车，否则进入详情页
                                if ("0".equals(o.attr_flag) || TextTimeUtils.isEmptyOrNull(o.attr_flag)) {
                                    if ((o.buy_type & 0x40) == 0) {


                                        // The progress dialog is shown before the request. The
                                        // add-to-cart result goes to the adapter's message
                                        // handler.
                                        getBaseActivity(EbussinessFloorAdapter.this).showProgressDialog();

                                        EbussinessHelper.addCart(getContext(EbussinessFloorAdapter.this), bean.id, o.id, null, 1,
                                                getMessageHandler(EbussinessFloorAdapter.this));


                                        return;
                                    }
                                }
                                EBussinessProdDetailsActivity.launcher(getContext(EbussinessFloorAdapter.this), o.id, true);
                            }
                        });

                    }
                }
            });


            // The card click uses the adapter's shared listener. It relies on the item tag that
            // refreshData sets.
            itemView.setOnClickListener(getCardClickListener(EbussinessFloorAdapter.this));
        }

        public void refreshData(EbActivityProdListBean o) {

            if (o != null) {
                priceView.setText(SpanFormatter.buildPriceSpanWithCents(getContext(EbussinessFloorAdapter.this), o.price, 18, 13, 13));
                originalPriceView.setText(o.sale_count + "人已付款");


                titleView.setText(o.name);

                ImageLoader.getInstance().loadImageAdaptive(imageView, o.picture);

                shopNameView.setText(o.shopname);

                ImageLoader.getInstance().loadImageAdaptive(shopIconView, o.logos);

                shopCartButton.setTag(R.id.selected_item, o);
                itemView.setTag(R.id.selected_item, o);


                // Only a null ptag hides the row. An empty list leaves it visible with no tags,
                // unlike GroupBuyHolder, which hides it on empty too.
                if (o.ptag != null) {

                    flagLayout.removeAllViews();
                    flagLayout.setVisibility(View.VISIBLE);
                    for (int i = 0; i < o.ptag.size(); i++) {

                        TextView tv = new TextView(getContext(EbussinessFloorAdapter.this));
                        FlowLayout.FlowLayoutParams params = new FlowLayout.FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, flagLayout.getLayoutParams().height);
                        if (i != o.ptag.size() - 1) {
                            params.rightMargin = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter.this), 2);
                        }

                        tv.setText(o.ptag.get(i));


                        tv.setGravity(Gravity.CENTER);
                        tv.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        tv.setMaxLines(1);
                        ((GradientDrawable) tv.getBackground().mutate()).setColor(Color.parseColor("#FEEAEB"));
                        tv.setTextColor(getContext(EbussinessFloorAdapter.this).getResources().getColor(android.R.color.white));
                        tv.setTextColor(Color.parseColor("#FF5660"));
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                        tv.setLayoutParams(params);
                        flagLayout.addView(tv);
                    }

                } else {
                    flagLayout.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    public CenteredImageSpan imageSpan;
    public StringBuilder textBuilder;
    public View.OnClickListener secondClickListener;
    /**
     * One shop row. The shop name text carries image-span tokens for activity flags, and a tap
     * opens the shop screen for the bound entity.
     */
    public class ShopHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView closedText;        // 休息状态
        public ImageView shopImg;            // 商铺头像
        public TextView shopNameText;        // 店铺名
        public TextView distanceText;        // 距离
        public TextView addressText;        // 地址
        public TextView saleCountText;        // 售卖数量
        public TextView collectCountText;    // 收藏数量
        public ImageView levelImg;            // 商店等级图标
        public SingleLineFlowLayout couponLayout;

        public ShopHolder(View view) {
            super(view);
            closedText = (TextView) view.findViewById(R.id.iv_closedwon);
            shopImg = (ImageView) view.findViewById(R.id.shop_iv);
            shopNameText = (TextView) view.findViewById(R.id.shop_name_tv);
            distanceText = (TextView) view.findViewById(R.id.distance_tv);
            addressText = (TextView) view.findViewById(R.id.shop_address);
            saleCountText = (TextView) view.findViewById(R.id.sale_count_tv);
            collectCountText = (TextView) view.findViewById(R.id.collect_count_tv);
            levelImg = (ImageView) view.findViewById(R.id.shop_level_iv);
            couponLayout = (SingleLineFlowLayout) view.findViewById(R.id.flowlayout_coupon);

        }


        /**
         * 设置特色活动显示内容
         */
        private void setShowContent(EbussinessFloorModuleDataItemEntity shop, String content, TextView textView) {
            // A null shop leaves both the text view and closedText as they were.
            if (shop == null) {
                return;
            }

            LogUtil.logError("===\u6682\u505c\u8425\u4e1a=====4====" + shop.getShop_name());
            // Only 0 and 1 are handled here. For any other value the visibility from an earlier
            // binding stays until refreshData sets it below.
            if (shop.getIsclose() == 0) {//营业中
                closedText.setVisibility(View.GONE);
            } else if (shop.getIsclose() == 1) {// 暂停营业
                closedText.setVisibility(View.VISIBLE);
            }

            // The builder is one adapter-level object shared by every shop row, so it is cleared
            // before each bind; without this the previous row's tokens and name would stay in
            // front of this one.
            EbussinessFloorAdapter.getAppendImgBuilder(EbussinessFloorAdapter.this).setLength(0);
            // Each set bit of activity_flag adds one placeholder token and a space ahead of the
            // name, always in bit order 1, 2, 4, 8. For example, a flag of 5 gives
            // "[spellgroupbuy] [bussinessall] " followed by the shop name.
            if ((shop.getActivity_flag() & 1) > 0) {
                EbussinessFloorAdapter.getAppendImgBuilder(EbussinessFloorAdapter.this).append("[spellgroupbuy]");
                EbussinessFloorAdapter.getAppendImgBuilder(EbussinessFloorAdapter.this).append(" ");
            }
            if ((shop.getActivity_flag() & 2) > 0) {
                EbussinessFloorAdapter.getAppendImgBuilder(EbussinessFloorAdapter.this).append("[spike]");
                EbussinessFloorAdapter.getAppendImgBuilder(EbussinessFloorAdapter.this).append(" ");
            }
            if ((shop.getActivity_flag() & 4) > 0) {
                EbussinessFloorAdapter.getAppendImgBuilder(EbussinessFloorAdapter.this).append("[bussinessall]");
                EbussinessFloorAdapter.getAppendImgBuilder(EbussinessFloorAdapter.this).append(" ");
            }
            if ((shop.getActivity_flag() & 8) > 0) {
                EbussinessFloorAdapter.getAppendImgBuilder(EbussinessFloorAdapter.this).append("[groupbuy]");
                EbussinessFloorAdapter.getAppendImgBuilder(EbussinessFloorAdapter.this).append(" ");
            }

            EbussinessFloorAdapter.getAppendImgBuilder(EbussinessFloorAdapter.this).append(content);
            EbussinessFloorAdapter.setSpannableString(EbussinessFloorAdapter.this,
                    new SpannableString(EbussinessFloorAdapter.getAppendImgBuilder(EbussinessFloorAdapter.this)));
            int start;
            int end;

            // Tokens are appended before the content, so when a flag is set indexOf finds its
            // token first. A negative index means the token is absent, and no span is added.
            start = EbussinessFloorAdapter.getAppendImgBuilder(EbussinessFloorAdapter.this).indexOf("[spellgroupbuy]");
            // The end offset is the token's own length: 15 for "[spellgroupbuy]". The other tokens
            // use 7, 14 and 10, and each length must change together with its token string.
            end = start + 15;
            if (start >= 0) {
                EbussinessFloorAdapter.getSpannableString(EbussinessFloorAdapter.this).setSpan(
                        EbussinessFloorAdapter.getSpellGroupSpan(EbussinessFloorAdapter.this), start, end, 1);
            }

            start = EbussinessFloorAdapter.getAppendImgBuilder(EbussinessFloorAdapter.this).indexOf("[spike]");
            end = start + 7;
            if (start >= 0) {
                EbussinessFloorAdapter.getSpannableString(EbussinessFloorAdapter.this).setSpan(
                        EbussinessFloorAdapter.getSpikeSpan(EbussinessFloorAdapter.this), start, end, 1);
            }

            start = EbussinessFloorAdapter.getAppendImgBuilder(EbussinessFloorAdapter.this).indexOf("[bussinessall]");
            end = start + 14;
            if (start >= 0) {
                EbussinessFloorAdapter.getSpannableString(EbussinessFloorAdapter.this).setSpan(
                        EbussinessFloorAdapter.getBusinessSpan(EbussinessFloorAdapter.this), start, end, 1);
            }

            start = EbussinessFloorAdapter.getAppendImgBuilder(EbussinessFloorAdapter.this).indexOf("[groupbuy]");
            end = start + 10;
            if (start >= 0) {
                EbussinessFloorAdapter.getSpannableString(EbussinessFloorAdapter.this).setSpan(
                        EbussinessFloorAdapter.getGroupBuySpan(EbussinessFloorAdapter.this), start, end, 1);
            }

            // The spannable, not the builder, is set, so the spans placed on the token ranges are
            // kept.
            textView.setText(EbussinessFloorAdapter.getSpannableString(EbussinessFloorAdapter.this));
        }


        @Override
        public void onClick(View v) {
            EbussinessFloorModuleDataItemEntity item;
            switch (v.getId()) {
                default:
                    // Every id falls to default, so any view using this listener opens the shop
                    // screen for its tagged entity.
                    item = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_position);
                    if (item != null) {
                        EbussinessCommonFragmentActivity.launcher(
                                EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this), 1001,
                                item.getShop_id());
                    }
                    break;
            }
        }

        /**
         * data must not be null; it is dereferenced here before setShowContent's own null check
         * runs.
         */
        public void refreshData(EbussinessFloorModuleDataItemEntity data) {

            ImageLoader.getInstance().loadImageAdaptive(shopImg,data.getLogos() );
            setShowContent(data, data.getShop_name(), shopNameText);
            // Cleared rather than filled, so a recycled holder never shows an old distance.
            distanceText.setText(null);
            addressText.setText(data.getAddress());

            // This runs after setShowContent, which also sets closedText visibility, so this
            // result is what shows. A value of 1 or 2 shows the label with different text, and any
            // other value hides it.
            if( data.getIsclose()== 1){
                closedText.setVisibility(View.VISIBLE);
                closedText.setText("\u6682\u505c\u8425\u4e1a");
            }else if( data.getIsclose()== 2){
                closedText.setVisibility(View.VISIBLE);
                closedText.setText("\u4f11\u606f\u4e2d");
            }else {
                closedText.setVisibility(View.GONE);
            }
            collectCountText.setText("人气 "+data.getCollect_count());
            saleCountText.setText("销量 " + data.getSale_count());

            // The entity is stored on the row so onClick can read it back. A click whose tag is
            // null does nothing.
            itemView.setTag(R.id.selected_position, data);
            itemView.setOnClickListener(this);

            // The coupon strip is hidden only when coupon labels are null or empty and first_buy
            // is 0. Either one alone keeps it visible.
            if ((data.getCoupon_label() == null || data.getCoupon_label().size() <= 0)&&(data.getFirst_buy()==0)) {
                couponLayout.setVisibility(View.GONE);
            }else{
                couponLayout.setVisibility(View.VISIBLE);
                CouponHelper.showCouponTagsWithDiscount(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this), couponLayout,
                        data.getCoupon_label(),0,false,data.getFirst_buy() );
            }
        }
    }

    /**
     * One row holding two product cells. Fields ending in 2 belong to the right cell and mirror
     * the left cell's fields one to one.
     */
    public class DoubleProductHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public DoubleProductHolder(Context context, View view) {
            super(view);
            parentLayout = view.findViewById(R.id.parent_layout);
            iconImg = (ImageView) view.findViewById(R.id.product_gv_icon_img);
            titleText = (TextView) view.findViewById(R.id.shop_title_tv);
            priceText = (TextView) view.findViewById(R.id.shop_coupon_price_tv);
            saleNumText = (TextView) view.findViewById(R.id.shop_sale_num_tv);
            flagLayout = (FlowLayout) view.findViewById(R.id.flag_layout);
            // The height is fixed here because every tag view built in refreshData copies it as
            // its own height.
            flagLayout.getLayoutParams().height = DimensionUtil.dpToPx(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this), 15.0F);
            cartIcon = (ImageView) view.findViewById(R.id.shopcar);
            ptButton= (TextView) view.findViewById(R.id.pt_btn_tv);
            ViewStyles.applyRoundedBackground(ptButton);


            cartIcon.setOnClickListener(this);
            parentLayout.setOnClickListener(this);

            ptButton.setOnClickListener(this);

            parentLayout2 = view.findViewById(R.id.parent_layout2);
            iconImg2 = (ImageView) view.findViewById(R.id.product_gv_icon_img2);
            titleText2 = (TextView) view.findViewById(R.id.shop_title_tv2);
            priceText2 = (TextView) view.findViewById(R.id.shop_coupon_price_tv2);
            saleNumText2 = (TextView) view.findViewById(R.id.shop_sale_num_tv2);

            flagLayout2 = (FlowLayout) view.findViewById(R.id.flag_layout2);

            flagLayout2.getLayoutParams().height = DimensionUtil.dpToPx(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this), 15.0F);
            cartIcon2 = (ImageView) view.findViewById(R.id.shopcar2);
            ptButton2= (TextView) view.findViewById(R.id.pt_btn_tv2);
            ViewStyles.applyRoundedBackground(ptButton2);

            cartIcon2.setOnClickListener(this);
            parentLayout2.setOnClickListener(this);

            ptButton2.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.parent_layout2:
                case R.id.parent_layout:
                case R.id.pt_btn_tv:
                case R.id.pt_btn_tv2:
                {
                    // The entity comes from the tapped view's tag and is not null-checked. A cell
                    // must therefore be bound by refreshData before it can be clicked.
                    EbussinessFloorModuleDataItemEntity entity = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_item);
                EBussinessProdDetailsActivity.launcher(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this), entity.getId());
                }
                break;
                case R.id.shopcar2:
                case R.id.shopcar: {
                    EbussinessFloorModuleDataItemEntity product = (EbussinessFloorModuleDataItemEntity)v.getTag(R.id.selected_item);
                final EbussinessFloorModuleDataItemEntity item = product;
                // Cart taps go through login first. The cart is only touched inside onLogin, which
                // supplies the user id.
                LoginActivity.loginWithListener(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this),new LoginCallback(){
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        // The product is added to the cart directly only when product_aflag is 0
                        // and bit 0x40 of buy_type is clear. Otherwise the details screen opens
                        // with the extra argument true.
                        if (item.getProduct_aflag() == 0&&(item.getBuy_type() & 0x40)==0) {
                            EbussinessFloorAdapter.getBaseActivity(EbussinessFloorAdapter.this).showProgressDialog();
                            // The progress dialog is shown before the request. The cart call adds
                            // quantity 1, passes null as the fourth argument, and hands over the
                            // adapter's message handler.
                            EbussinessHelper.addCart(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this), loginBean.id, item.getId(),
                                    null, 1, EbussinessFloorAdapter.getMessageHandler(EbussinessFloorAdapter.this));

                        } else {
                            EBussinessProdDetailsActivity.launcher(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this), item.getId(), true);
                        }
                    }
                });
                }
                break;
            }


        }

        /**
         * 这里 进行数据绑定
         */
        public void refreshData(List<EbussinessFloorModuleDataItemEntity> list) {

            // Only the first two entries are bound, to the left and right cells. Extra entries are
            // ignored, and a null or one-item list leaves the missing cell blank.
            EbussinessFloorModuleDataItemEntity data = null;
            EbussinessFloorModuleDataItemEntity data2 = null;
            if (list != null && !list.isEmpty()) {
                data = list.get(0);
                if (list.size() > 1) {
                    data2 = list.get(1);
                }
            }

            if (data != null) {
                parentLayout.setVisibility(View.VISIBLE);

                EbussinessFloorAdapter.getImageLoader(EbussinessFloorAdapter.this).loadImageAdaptive(iconImg, data.getPicture());
                titleText.setText(data.getName());
                saleNumText.setText(String.format(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this).getResources().getString(R.string.public_buy_num), "" + data.getSale_count()));
                priceText.setText(SpanFormatter.priceSpan(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this),data.getPrice()));
                // buy_type 0 shows the cart icon. Values 1, 2, 3, 5 and 6 show the labelled button
                // instead. Any other value hides both, so the card itself is the only tap target.
                if(data.getBuy_type() == 0){
                    cartIcon.setVisibility(View.VISIBLE);
                    ptButton.setVisibility(View.GONE);
                }else{
                   cartIcon.setVisibility(View.GONE);
                    ptButton.setVisibility(View.VISIBLE);
                    if(data.getBuy_type() == 1){
                        ptButton.setText(R.string.eb_activity_pt_label);
                    }else if(data.getBuy_type() == 2){
                        ptButton.setText(R.string.eb_activity_ms_label);
                    }else if(data.getBuy_type() == 3){
                        ptButton.setText(R.string.eb_activity_tg_label);
                    }
                    else if(data.getBuy_type() == 5){
                        ptButton.setText(R.string.eb_activity_tgq_label);
                    }else if(data.getBuy_type() == 6){
                        ptButton.setText(R.string.eb_activity_first_label);
                    }
                    else
                    {
                        ptButton.setVisibility(View.GONE);
                    }
                }

                // All three clickable views carry the same entity, because onClick reads it from
                // whichever view was tapped.
                cartIcon.setTag(R.id.selected_item, data);
                parentLayout.setTag(R.id.selected_item, data);
                ptButton.setTag(R.id.selected_item, data);

                if (!StringUtil.isEmptyOrNull(data.getIntro())) {

                    // Old tags are removed first, because a recycled holder still holds the
                    // previous product's tag views.
                    flagLayout.removeAllViews();
                    flagLayout.setVisibility(View.VISIBLE);
                    // Tags are comma separated, so "A,B" gives two tag views. split drops trailing
                    // empty parts, but an empty middle part such as "A,,B" still becomes an empty
                    // tag.
                    String[] flags = data.getIntro().split(",");
                    for (int i = 0; i < flags.length; i++) {
                        TextView tv = new TextView(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this));
                        FlowLayout.FlowLayoutParams params = new FlowLayout.FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, flagLayout.getLayoutParams().height);
                        if (i == flags.length) {
                        } else {
                            params.rightMargin = DimensionUtil.dpToPx(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this), 2.0F);
                        }
                        tv.setText(flags[i]);
                        tv.setGravity(Gravity.CENTER);
                        tv.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        tv.setMaxLines(1);
                        ((GradientDrawable) tv.getBackground().mutate()).setColor(Color.parseColor("#FEEAEB"));
                        tv.setTextColor(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this).getResources().getColor(android.R.color.white));
                        tv.setTextColor(Color.parseColor("#FF5660"));
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9.0F);
                        tv.setLayoutParams(params);
                        flagLayout.addView(tv);
                    }
                }else{
                    // With no intro, the old tag views are kept but hidden; INVISIBLE keeps the
                    // 15dp tag row height.
                    flagLayout.setVisibility(View.INVISIBLE);
                }
            } else {
                // INVISIBLE rather than GONE keeps the empty cell's space, so the other product
                // stays in its own column.
                parentLayout.setVisibility(View.INVISIBLE);
            }

            if (data2 != null) {
                parentLayout2.setVisibility(View.VISIBLE);
                EbussinessFloorAdapter.getImageLoader(EbussinessFloorAdapter.this).loadImageAdaptive(iconImg2, data2.getPicture());
                titleText2.setText(data2.getName());
                saleNumText2.setText(String.format(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this).getResources().getString(R.string.public_buy_num), "" + data2.getSale_count()));
                priceText2.setText(SpanFormatter.priceSpan(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this),data2.getPrice()));

                if(data2.getBuy_type() == 0){
                    cartIcon2.setVisibility(View.VISIBLE);
                    ptButton2.setVisibility(View.GONE);
                }else{
                    cartIcon2.setVisibility(View.GONE);
                    ptButton2.setVisibility(View.VISIBLE);

                    if(data2.getBuy_type() == 1){
                        ptButton2.setText(R.string.eb_activity_pt_label);
                    }else if(data2.getBuy_type() == 2){
                        ptButton2.setText(R.string.eb_activity_ms_label);
                    }else if(data2.getBuy_type() == 3){
                        ptButton2.setText(R.string.eb_activity_tg_label);
                    }
                    else if(data2.getBuy_type() == 5){
                        ptButton2.setText(R.string.eb_activity_tgq_label);
                    }else if(data2.getBuy_type() == 6){
                        ptButton2.setText(R.string.eb_activity_first_label);
                    }
                    else{
                        ptButton2.setVisibility(View.GONE);
                    }
                }

                cartIcon2.setTag(R.id.selected_item, data2);
                parentLayout2.setTag(R.id.selected_item, data2);
                ptButton2.setTag(R.id.selected_item, data2);

                // The right cell follows the same tag rules as the left one.
                if (!StringUtil.isEmptyOrNull(data2.getIntro())) {
                    flagLayout2.removeAllViews();

                    flagLayout2.setVisibility(View.VISIBLE);
                    String[] flags = data2.getIntro().split(",");
                    for (int i = 0; i < flags.length; i++) {
                        TextView tv = new TextView(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this));
                        FlowLayout.FlowLayoutParams params = new FlowLayout.FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, flagLayout2.getLayoutParams().height);
                        if (i == flags.length) {
                        } else {
                            params.rightMargin = DimensionUtil.dpToPx(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this), 2.0F);
                        }
                        tv.setText(flags[i]);

                        tv.setGravity(Gravity.CENTER);
                        tv.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        tv.setMaxLines(1);

                        ((GradientDrawable) tv.getBackground().mutate()).setColor(Color.parseColor("#FEEAEB"));
                        tv.setTextColor(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this).getResources().getColor(android.R.color.white));
                        tv.setTextColor(Color.parseColor("#FF5660"));
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9.0F);
                        tv.setLayoutParams(params);
                        flagLayout2.addView(tv);
                    }
                }else{
                    flagLayout2.setVisibility(View.INVISIBLE);
                }

            } else {
                parentLayout2.setVisibility(View.INVISIBLE);
            }
        }

        public ImageView iconImg2;
        public TextView titleText2;
        public TextView priceText2;
        public TextView saleNumText2;
        public FlowLayout flagLayout2;//标签布局
        public ImageView cartIcon2;
        public View parentLayout2;
        public TextView ptButton2;


        public View parentLayout;
        public ImageView iconImg;
        public TextView titleText;
        public TextView priceText;
        public TextView saleNumText;
        public FlowLayout flagLayout;//标签布局
        public ImageView cartIcon;
        public TextView ptButton;

    }

    // 抢购商品
    public class PanicBuyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView titleTv;
        public MagicProgressBar progressBar;
        public TextView lastNumTv;
        public TextView scheduleTv;
        public TextView finishTv;
        public TextView priceTv;
        public TextView originalPriceTv;
        public ImageView imageView;
        public TextView btnTv;
        public View rootView;
        public RelativeLayout btnLayout;
        public LinearLayout buyingLayout;
        public SingleLineFlowLayout labelLayout;

        public PanicBuyViewHolder(View view) {
            super(view);
            titleTv = (TextView) view.findViewById(R.id.title_tv);
            rootView = view.findViewById(R.id.root_ll);
            progressBar = (MagicProgressBar) view.findViewById(R.id.progressbar);
            lastNumTv = (TextView) view.findViewById(R.id.last_num_tv);
            buyingLayout = (LinearLayout) view.findViewById(R.id.buying_ll);
            scheduleTv = (TextView) view.findViewById(R.id.schedule_tv);
            finishTv = (TextView) view.findViewById(R.id.finish_tv);
            priceTv = (TextView) view.findViewById(R.id.price_tv);
            originalPriceTv = (TextView) view.findViewById(R.id.original_price_tv);
            imageView = (ImageView) view.findViewById(R.id.img_iv);
            btnTv = (TextView) view.findViewById(R.id.btn_tv);
            btnLayout = (RelativeLayout) view.findViewById(R.id.btn_rl);
            labelLayout = (SingleLineFlowLayout) view.findViewById(R.id.label_fl);

            rootView.setOnClickListener(getCardClickListener(EbussinessFloorAdapter.this));
            btnLayout.setOnClickListener(getBuyClickListener(EbussinessFloorAdapter.this));
        }

        public static void updateButtonState(PanicBuyViewHolder holder, EbActivityProdListBean bean, RelativeLayout btnLayout, TextView btnTv) {
            holder.setBtn(bean, btnLayout, btnTv);
        }

        private void countTimer(final EbActivityProdListBean bean, final TextView btnTv, final RelativeLayout btnLayout) {
            final String label = bean.id;

            long d = 0;
            // starttime and endtime are in seconds and are scaled to milliseconds here. Before the
            // start the countdown runs to starttime, otherwise to endtime.
            if (System.currentTimeMillis() < bean.starttime * 1000L) {
                d = bean.starttime * 1000L - System.currentTimeMillis();
            } else {
                d = bean.endtime * 1000L - System.currentTimeMillis();
            }

            // One countdown is kept per button view. A recycled holder cancels the timer left by
            // its previous product before starting a new one, so two timers never drive the same
            // button.
            HourCountdown timer = (HourCountdown) getTimerMap(EbussinessFloorAdapter.this).get(btnTv);
            if (timer != null) {
                timer.cancel();
            }

            // Ticks every 100 ms.
            timer = new HourCountdown(d, 100L);
            timer.start();

            getTimerMap(EbussinessFloorAdapter.this).put(btnTv, timer);
            timer.setListenerWithLabel(new HourCountdown.HourTickListener() {

                @Override
                public void hourMinuteSecond(String hour, String minute, String second, String tickLabel) {
                    // The label is the product id passed to setListenerWithLabel. Ticks carrying
                    // another label are ignored, so an old timer cannot change a button that now
                    // shows a different product.
                    if (tickLabel.equals(label)) { //判断标记
                        // At zero the button state is worked out again. This moves it from
                        // "reminder" to "buying" at the start time, or from "buying" to "over" at
                        // the end time.
                        if (("0".equals(hour) && "0".equals(minute) && "0".equals(second))) {
                            updateButtonState(PanicBuyViewHolder.this, bean, btnLayout, btnTv);
                        }
                    }
                }
            }, label);

        }

        /**
         * The checks run in a fixed order: ended, sold out, not started, running. An ended sale
         * shows "over" even when stock is zero. btnstatus records the result: 0 over, 1 sold out,
         * 2 reminder can be set, 3 reminder set, 4 buying.
         */
        private void setBtn(EbActivityProdListBean bean, RelativeLayout btnLayout, TextView btnTv) {
            if (System.currentTimeMillis() > bean.endtime * 1000L) {
                setPanicButtonBackground(EbussinessFloorAdapter.this, DrawableFactory.createRoundDrawable(getButtonColor(EbussinessFloorAdapter.this), 0, 0, 0, 0, getCornerRadius(EbussinessFloorAdapter.this), getCornerRadius(EbussinessFloorAdapter.this), getCornerRadius(EbussinessFloorAdapter.this), getCornerRadius(EbussinessFloorAdapter.this)));
                btnLayout.setBackgroundDrawable(getPanicButtonBackground(EbussinessFloorAdapter.this));
                btnTv.setText(getContext(EbussinessFloorAdapter.this).getString(R.string.spell_group_over));
                btnTv.setCompoundDrawables(null, null, null, null);
                bean.btnstatus = 0;
            } else if (bean.onhand <= 0) {
                setPanicButtonBackground(EbussinessFloorAdapter.this, DrawableFactory.createRoundDrawable(getButtonColor(EbussinessFloorAdapter.this), 0, 0, 0, 0, getCornerRadius(EbussinessFloorAdapter.this), getCornerRadius(EbussinessFloorAdapter.this), getCornerRadius(EbussinessFloorAdapter.this), getCornerRadius(EbussinessFloorAdapter.this)));
                btnLayout.setBackgroundDrawable(getPanicButtonBackground(EbussinessFloorAdapter.this));
                btnTv.setText("售罄");
                btnTv.setCompoundDrawables(null, null, null, null);
                // A sold-out item still gets a timer, so its button turns to "over" once the end
                // time passes.
                countTimer(bean, btnTv, btnLayout);
                bean.btnstatus = 1;
            } else if (System.currentTimeMillis() < bean.starttime * 1000L) {
                if (bean.isalert == 1) {
                    setPanicButtonBackground(EbussinessFloorAdapter.this, DrawableFactory.createRoundDrawable(getButtonColor(EbussinessFloorAdapter.this), 0, 0, 0, 0, getCornerRadius(EbussinessFloorAdapter.this), getCornerRadius(EbussinessFloorAdapter.this), getCornerRadius(EbussinessFloorAdapter.this), getCornerRadius(EbussinessFloorAdapter.this)));
                    btnLayout.setBackgroundDrawable(getPanicButtonBackground(EbussinessFloorAdapter.this));
                    btnTv.setCompoundDrawables(null, null, null, null);
                    btnTv.setText(getContext(EbussinessFloorAdapter.this).getString(R.string.spell_group_cancel_reminder));
                    bean.btnstatus = 3;
                } else {
                    setPanicButtonBackground(EbussinessFloorAdapter.this, DrawableFactory.createRoundDrawable(Color.parseColor("#32B16C"), 0, 0, 0, 0, getCornerRadius(EbussinessFloorAdapter.this), getCornerRadius(EbussinessFloorAdapter.this), getCornerRadius(EbussinessFloorAdapter.this), getCornerRadius(EbussinessFloorAdapter.this)));
                    btnLayout.setBackgroundDrawable(getPanicButtonBackground(EbussinessFloorAdapter.this));
                    btnTv.setCompoundDrawables(getReminderIcon(EbussinessFloorAdapter.this), null, null, null);
                    btnTv.setText(getContext(EbussinessFloorAdapter.this).getString(R.string.spell_group_reminder));
                    bean.btnstatus = 2;
                }
                countTimer(bean, btnTv, btnLayout);
            } else {
                countTimer(bean, btnTv, btnLayout);

                ViewStyles.applyRoundedBackground(btnLayout);

                btnTv.setText(getContext(EbussinessFloorAdapter.this).getString(R.string.panic_buying_ing));
                btnTv.setCompoundDrawables(null, null, null, null);
                bean.btnstatus = 4;
            }
        }

        @Override
        public void onClick(View view) {
        }

        public void refreshData(EbActivityProdListBean bean) {

            // The product image is square at 29% of the screen width. A 1080 px screen gives 313
            // px.
            int imgWH = (int) (NavigationBarUtils.getScreenWidth(getContext(EbussinessFloorAdapter.this)) * 0.29);

            ViewGroup.LayoutParams drawbleParams = imageView.getLayoutParams();
            drawbleParams.height = imgWH;
            drawbleParams.width = imgWH;

            // 横线
            originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            originalPriceTv.getPaint().setAntiAlias(true);

            int productCount = bean.onhand + bean.sale_count;
            // This is the fraction sold of the whole stock. 30 sold with 70 on hand gives 0.3.
            progressBar.setPercent(productCount > 0 ? (float) (bean.sale_count * 1.0 / productCount) : 0f);
            ImageLoader.getInstance().loadImageAdaptive(imageView, bean.picture);

            //进度计算
            double p = 0;
            p = productCount > 0 ? bean.sale_count * 1.0 / productCount : 0;
            p *= 100;
            // Above 70 percent sold, the progress row is replaced by a text. It reads sold out
            // only when sale_count reaches onhand + sale_count.
            if (p > 70) {
                buyingLayout.setVisibility(View.GONE);
                finishTv.setVisibility(View.VISIBLE);
                if (bean.sale_count >= productCount) {
                    finishTv.setText("商品已抢完");
                } else {
                    finishTv.setText("商品快抢完");
                }
            } else {
                buyingLayout.setVisibility(View.VISIBLE);
                finishTv.setVisibility(View.GONE);
                lastNumTv.setText("已抢" + bean.sale_count + "件");
                String pd = p + "";
                int index = pd.indexOf(".");
                // Keeps one decimal by cutting, not rounding. 33.333... becomes "33.3", 66.666...
                // becomes "66.6", and 50.0 becomes "50".
                if (index > 0 && pd.length() >= index + 2) {
                    // 保留一位小数，小数为 0 时只显示整数
                    String integerPart = pd.substring(0, index);
                    String decimalPart = pd.substring(index + 1, index + 2);
                    if (Integer.parseInt(decimalPart) == 0) {
                        pd = integerPart;
                    } else {
                        pd = integerPart + "." + decimalPart;
                    }
                }
                scheduleTv.setText(pd + "%");
            }

            setBtn(bean, btnLayout, btnTv);

            // The click listeners are shared by all rows and read the product from this tag.
            rootView.setTag(R.id.selected_item, bean);
            btnLayout.setTag(R.id.selected_item, bean);

            priceTv.setText(SpanFormatter.buildPriceSpanWithCents(getContext(EbussinessFloorAdapter.this), bean.price, 18.0F, 13.0F, 13.0F));

            String oldPrice = ForumUtils.trimLargeNumberString(bean.oldPrice);

            oldPrice = PriceFormatter.format(NumberFormats.formatDisplayPrice(oldPrice));

            originalPriceTv.setText(oldPrice);

            titleTv.setText(bean.name);

            List<String> ptag = bean.ptag;
            if (ptag != null && ptag.size() > 0) {
                // Recycled rows still hold their old labels, so these are cleared before this
                // product's labels are added.
                labelLayout.removeAllViews();
                labelLayout.setVisibility(View.VISIBLE);
                for (int i = 0; i < bean.ptag.size(); i++) {
                    TextView tv = new TextView(getContext(EbussinessFloorAdapter.this));

                    // Each label takes the label row's fixed height.
                    FlowLayout.FlowLayoutParams lp = new FlowLayout.FlowLayoutParams(FlowLayout.FlowLayoutParams.WRAP_CONTENT, labelLayout.getLayoutParams().height);
                    if (i != bean.ptag.size() - 1) {
                        lp.rightMargin = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter.this), 2.0F);
                    }

                    tv.setText(bean.ptag.get(i));
                    tv.setGravity(Gravity.CENTER);
                    tv.setBackgroundResource(R.drawable.shop_send_flag_shape);
                    tv.setMaxLines(1);
                    ((GradientDrawable) tv.getBackground().mutate()).setColor(Color.parseColor("#FEEAEB"));
                    tv.setTextColor(getContext(EbussinessFloorAdapter.this).getColor(android.R.color.white));
                    tv.setTextColor(Color.parseColor("#FF5660"));
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                    tv.setLayoutParams(lp);
                    labelLayout.addView(tv);
                }
            } else {
                // INVISIBLE keeps the label row's height, so rows with and without labels line up.
                labelLayout.setVisibility(View.INVISIBLE);
            }
        }

    }

    // 倒计时
    public class CountdownViewHolder extends RecyclerView.ViewHolder {
        public TextView timeTv;
        public EbActivityProdListBean prodBean;

        public CountdownViewHolder(View view) {
            super(view);
            timeTv = (TextView) view.findViewById(R.id.time_tv);
        }

        private void countTimer(EbActivityProdListBean bean, int type) {
            if (type == 0) {
                // Seconds left to the end, split into hh:mm:ss. 3725 gives 01:02:05. Hours are not
                // wrapped at 24, so 90000 gives 25:00:00.
                int t = (int) ((bean.endtime * 1000L - System.currentTimeMillis()) / 1000);

                int h = t / 60 / 60;
                int m = t % 3600 / 60;
                int s = t % 60;

                String hour = (h < 10 ? "0" : "") + h;
                String minutes = (m < 10 ? "0" : "") + m;
                String second = (s < 10 ? "0" : "") + s;

                timeTv.setText("本场剩余时长" + hour + ":" + minutes + ":" + second);
            } else {

                int t = (int) ((bean.starttime * 1000L - System.currentTimeMillis()) / 1000);

                int h = t / 60 / 60;
                int m = t % 3600 / 60;
                int s = t % 60;

                String hour = (h < 10 ? "0" : "") + h;
                String minutes = (m < 10 ? "0" : "") + m;
                String second = (s < 10 ? "0" : "") + s;

                timeTv.setText("本场距开始时长" + hour + ":" + minutes + ":" + second);
            }
        }

        /**
         * Shows the time to start before the sale and the time left while it runs. It hides the
         * text after the end.
         */
        public void refreshData(EbActivityProdListBean bean) {
            prodBean = bean;
            if (System.currentTimeMillis() < bean.starttime * 1000L) {
                countTimer(bean, 1);
                timeTv.setVisibility(View.VISIBLE);
            } else if (System.currentTimeMillis() > bean.endtime * 1000L) {
                timeTv.setVisibility(View.GONE);
            } else {
                countTimer(bean, 0);
                timeTv.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Redraws with the product from the last refreshData call. refreshData must have run
         * first, since prodBean starts null.
         */
        public void refreshTime(){
            refreshData(prodBean);
        }
    }

    // 单张图片
    public class SingleItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView titleTv;
        public TextView priceTv;
        public View contentLayout;
        public ImageView playIcon;
        public CardView cardView;

        public int margin = 0;
        public int screenWidth = 0;
        public int imgH = 0;

        public SingleItemViewHolder(Context ct, View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.ebussiness_template_single_iv);
            titleTv = (TextView) view.findViewById(R.id.ebussiness_template_single_title);
            priceTv = (TextView) view.findViewById(R.id.ebussiness_template_single_price);
            contentLayout = view.findViewById(R.id.ebussiness_template_single_content);
            playIcon = (ImageView) view.findViewById(R.id.ebussiness_play_iv);
            cardView = (CardView) view.findViewById(R.id.ebussiness_template_single_cardview);
            margin = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter.this), 10.0F);

            // simple screen is 620*228
            // flow::: 屏幕宽, 图片高
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EbussinessFloorModuleDataItemEntity entity = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_position);
                    if (entity != null && entity.getMapping() != null) {
                        // The shop id on the item's mapping is set from getSearchKeyword before
                        // routing.
                        entity.getMapping().setShopid(getSearchKeyword(EbussinessFloorAdapter.this));
                        LinkRouter.launchPublicMapping(getContext(EbussinessFloorAdapter.this), entity.getLink_title(), entity.getMapping());
                    }
                }
            });



            screenWidth = NavigationBarUtils.getDisplayMetrics2(ct).widthPixels;
            // Uses the default 620:228 banner ratio. A width of 1080 px gives a height of 397 px.
            // refreshData recomputes this after subtracting the margins.
            imgH = (int) (screenWidth * 228.0f / 620.0f);

            imageView.getLayoutParams().height = imgH;

            int iconWH = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter.this), 40.0F);

            // The play icon is 40 dp or a third of the image height, whichever is smaller.
            int maxiconWH = (int) (imgH / 3.0f);

            if (maxiconWH <= iconWH) {
                iconWH = maxiconWH;
            }

            playIcon.getLayoutParams().width = iconWH;
            playIcon.getLayoutParams().height = iconWH;
        }

        /**
         * Reads the size from the last two underscore parts of the file name before the extension.
         * "…/banner_750_400.jpg" gives {750, 400}. Returns null for an empty name, for no dot
         * after the last slash, for fewer than three parts, or for non-numeric parts.
         */
        private int[] getwh(String k) {
            if (!TextTimeUtils.isEmptyOrNull(k)) {
                int sindex = k.lastIndexOf("/");
                int eindex = k.lastIndexOf(".");
                if (sindex < eindex) {
                    String key = k.substring(sindex + 1, eindex);
                    String[] wh = key.split("_");
                    if (wh.length > 2) {
                        int width = 0;
                        int height = 0;
                        try {
                            width = Integer.parseInt(wh[wh.length - 2]);
                            height = Integer.parseInt(wh[wh.length - 1]);
                            return new int[]{width, height};
                        } catch (Exception ee) {
                        }
                    }

                }
            }
            return null;
        }

        public void refreshData(EbussinessFloorDataEntity dataEntity) {
            // Both are hidden first, so a recycled row shows neither unless this item turns them
            // on.
            contentLayout.setVisibility(View.GONE);
            playIcon.setVisibility(View.GONE);
            if (dataEntity != null) {

                int margin = applyMarginStatic(EbussinessFloorAdapter.this, itemView, cardView, dataEntity.getMargin());
                // The image width is the screen width less the item's margin on both sides.
                screenWidth = (NavigationBarUtils.getDisplayMetrics2(getContext(EbussinessFloorAdapter.this)).widthPixels - margin * 2);
                imgH = (int) (screenWidth * 228.0f / 620.0f);

                imageView.getLayoutParams().height = imgH;


                EbussinessFloorModuleDataEntity moduleDataEntity = dataEntity.getModule_data();

                if (moduleDataEntity != null) {

                    List<EbussinessFloorModuleDataItemEntity> ds = moduleDataEntity.getData();

                    if (ds != null && !ds.isEmpty()) {
                        EbussinessFloorModuleDataItemEntity ee = ds.get(0);
                        int[] wh = getwh(ee.getPic());
                        if (wh != null && wh.length > 1) {
                            // The height follows the picture's own ratio. A width of 1040 with a
                            // 750x400 picture gives 554.
                            imgH = (int) ((float) screenWidth * wh[1] / wh[0]);
                            imageView.getLayoutParams().height = imgH;
                        } else {
                            imgH = (int) (screenWidth * 228.0f / 620.0f);
                            imageView.getLayoutParams().height = imgH;
                        }

                        // The play icon shows only for mapping type "79".
                        if (ee.getMapping() != null && "79".equals(ee.getMapping().getType())) {
                            playIcon.setVisibility(View.VISIBLE);
                        }

                        // The click listener reads this item from the tag. A row without it does
                        // nothing on click.
                        itemView.setTag(R.id.selected_position, ee);

                        ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter.this), imageView, null, ee.getPic(), null, null, screenWidth, imgH, null);

                        int pf = 0;
                        int tf = 0;

                        if (ee.getMagic_data() != null) {
                            pf = ee.getMagic_data().getPf();
                            tf = ee.getMagic_data().getTf();
                        }

                        // pf and tf above zero switch on the price and the title. The block stays
                        // hidden unless at least one flag is set and the name or the price is
                        // non-empty. INVISIBLE keeps the other field in place.
                        if ((pf > 0 || tf > 0)) {
                            if (!TextTimeUtils.isEmptyOrNull(ee.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(ee.getProduct_price())) {
                                contentLayout.setVisibility(View.VISIBLE);

                                if (tf > 0) {
                                    titleTv.setVisibility(View.VISIBLE);
                                    titleTv.setText(ee.getProduct_name());
                                } else {
                                    titleTv.setVisibility(View.INVISIBLE);
                                }

                                if (pf > 0) {
                                    priceTv.setVisibility(View.VISIBLE);
                                    priceTv.setText(formatPrice(ee.getProduct_price()));
                                } else {
                                    priceTv.setVisibility(View.INVISIBLE);
                                }
                            }
                        }


                    }
                }
            }
        }

    }

    public RecyclerView.ViewHolder floorHolder;
    public List dataList;
    public androidx.fragment.app.FragmentManager fragmentHost;

    /**
     * Holder for a floor card with a title and six image slots in two columns of three. Each slot
     * has an image, a play overlay and a name and price box.
     */
    public class TemplateL3R3Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public CardView card;
        public TextView title;
        public ImageView imgL1, imgL2, imgL3, imgR1, imgR2, imgR3;
        public ImageView playL1, playL2, playL3, playR1, playR2, playR3;
        public View contentL1, contentL2, contentL3, contentR1, contentR2, contentR3;
        public TextView titleL1, titleL2, titleL3, titleR1, titleR2, titleR3;
        public TextView priceL1, priceL2, priceL3, priceR1, priceR2, priceR3;
        public int cellMargin;

        public TemplateL3R3Holder(Context context, View itemView) {
            super(itemView);
            card = (CardView) itemView.findViewById(R.id.ebussiness_template_l3r3_cardview);
            title = (TextView) itemView.findViewById(R.id.ebussiness_template_l3r3_title);
            imgL1 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l3r3_img_l1);
            imgL2 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l3r3_img_l2);
            imgL3 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l3r3_img_l3);
            imgR1 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l3r3_img_r1);
            imgR2 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l3r3_img_r2);
            imgR3 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l3r3_img_r3);
            playL1 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l3r3_img_l1_play);
            playL2 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l3r3_img_l2_play);
            playL3 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l3r3_img_l3_play);
            playR1 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l3r3_img_r1_play);
            playR2 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l3r3_img_r2_play);
            playR3 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l3r3_img_r3_play);

            contentL1 = itemView.findViewById(R.id.ebussiness_template_l3r3_content_l1);
            contentL2 = itemView.findViewById(R.id.ebussiness_template_l3r3_content_l2);
            contentL3 = itemView.findViewById(R.id.ebussiness_template_l3r3_content_l3);
            contentR1 = itemView.findViewById(R.id.ebussiness_template_l3r3_content_r1);
            contentR2 = itemView.findViewById(R.id.ebussiness_template_l3r3_content_r2);
            contentR3 = itemView.findViewById(R.id.ebussiness_template_l3r3_content_r3);

            titleL1 = (TextView) itemView.findViewById(R.id.ebussiness_template_l3r3_title_l1);
            titleL2 = (TextView) itemView.findViewById(R.id.ebussiness_template_l3r3_title_l2);
            titleL3 = (TextView) itemView.findViewById(R.id.ebussiness_template_l3r3_title_l3);
            titleR1 = (TextView) itemView.findViewById(R.id.ebussiness_template_l3r3_title_r1);
            titleR2 = (TextView) itemView.findViewById(R.id.ebussiness_template_l3r3_title_r2);
            titleR3 = (TextView) itemView.findViewById(R.id.ebussiness_template_l3r3_title_r3);

            priceL1 = (TextView) itemView.findViewById(R.id.ebussiness_template_l3r3_price_l1);
            priceL2 = (TextView) itemView.findViewById(R.id.ebussiness_template_l3r3_price_l2);
            priceL3 = (TextView) itemView.findViewById(R.id.ebussiness_template_l3r3_price_l3);
            priceR1 = (TextView) itemView.findViewById(R.id.ebussiness_template_l3r3_price_r1);
            priceR2 = (TextView) itemView.findViewById(R.id.ebussiness_template_l3r3_price_r2);
            priceR3 = (TextView) itemView.findViewById(R.id.ebussiness_template_l3r3_price_r3);

            // Two columns share the screen width minus the outer margins; image heights keep the 331-wide design ratio
            float cellWidth = (NavigationBarUtils.getScreenWidth(context)
                    - NavigationBarUtils.dpToPx(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this), 45.0F)) / 2.0F;

            // Example at 1080px wide with 45dp = 135px: cellWidth is (1080 - 135) / 2 = 472.5, the
            // tall height is 406 * 472.5 / 331 = 579 and the short one 198 * 472.5 / 331 = 282,
            // both truncated.
            int innerL1Height = (int) (406.0F * cellWidth / 331.0F);
            int innerSmall1Height = (int) (cellWidth * 198.0F / 331.0F);

            // The tall images sit at L1 (top left) and R3 (bottom right), so each column adds up
            // to 406 + 198 + 198 = 802 design units and both columns end at the same height.
            imgL1.getLayoutParams().height = innerL1Height;
            imgL2.getLayoutParams().height = innerSmall1Height;
            imgL3.getLayoutParams().height = innerSmall1Height;
            imgR1.getLayoutParams().height = innerSmall1Height;
            imgR2.getLayoutParams().height = innerSmall1Height;
            imgR3.getLayoutParams().height = innerL1Height;

            cellMargin = NavigationBarUtils.dpToPx(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this), 10.0F);
            int cellMaxPlayLayer = NavigationBarUtils.dpToPx(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this), 40.0F);
            // Play icons take a third of the image height, capped at 40dp
            int cellPlayLayerL1 = (int) (innerL1Height / 3.0f);
            // In the 1080px example at density 3 the cap is 120px, so the tall slots clamp 579 / 3
            // = 193 down to 120 while the short ones keep 282 / 3 = 94.
            if (cellPlayLayerL1 > cellMaxPlayLayer) {
                cellPlayLayerL1 = cellMaxPlayLayer;
            }
            int cellPlayLayerSmall1 = (int) (innerSmall1Height / 3.0f);
            if (cellPlayLayerSmall1 > cellMaxPlayLayer) {
                cellPlayLayerSmall1 = cellMaxPlayLayer;
            }

            // L1 and R3 hold the tall images, so they get the larger play icon size.
            playL1.getLayoutParams().width = cellPlayLayerL1;
            playL1.getLayoutParams().height = cellPlayLayerL1;
            playR3.getLayoutParams().width = cellPlayLayerL1;
            playR3.getLayoutParams().height = cellPlayLayerL1;

            playL2.getLayoutParams().width = cellPlayLayerSmall1;
            playL2.getLayoutParams().height = cellPlayLayerSmall1;
            playL3.getLayoutParams().width = cellPlayLayerSmall1;
            playL3.getLayoutParams().height = cellPlayLayerSmall1;
            playR1.getLayoutParams().width = cellPlayLayerSmall1;
            playR1.getLayoutParams().height = cellPlayLayerSmall1;
            playR2.getLayoutParams().width = cellPlayLayerSmall1;
            playR2.getLayoutParams().height = cellPlayLayerSmall1;
        }

        @Override
        public void onClick(View view) {
            // The tag is the item entity bound in refreshData. A click on an image without one, or
            // whose item has no mapping, does nothing.
            EbussinessFloorModuleDataItemEntity linkEntity = (EbussinessFloorModuleDataItemEntity) view.getTag(R.id.selected_position);
            if (linkEntity != null && linkEntity.getMapping() != null) {
                LinkRouter.launchPublicMapping(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this), linkEntity.getLink_title(), linkEntity.getMapping());
            }
        }

        public void refreshData(EbussinessFloorDataEntity data) {
            // The holder is reused across binds, so every slot is reset before filling. Slots
            // without an item stay INVISIBLE and keep their space, which holds the grid shape when
            // fewer than six items arrive.
            imgL1.setVisibility(View.INVISIBLE);
            imgL2.setVisibility(View.INVISIBLE);
            imgL3.setVisibility(View.INVISIBLE);
            imgR1.setVisibility(View.INVISIBLE);
            imgR2.setVisibility(View.INVISIBLE);
            imgR3.setVisibility(View.INVISIBLE);

            // The holder itself handles clicks for all six images and reads the item from the
            // clicked view's tag.
            imgL1.setOnClickListener(this);
            imgL2.setOnClickListener(this);
            imgL3.setOnClickListener(this);
            imgR1.setOnClickListener(this);
            imgR2.setOnClickListener(this);
            imgR3.setOnClickListener(this);

            playL1.setVisibility(View.GONE);
            playL2.setVisibility(View.GONE);
            playL3.setVisibility(View.GONE);
            playR1.setVisibility(View.GONE);
            playR2.setVisibility(View.GONE);
            playR3.setVisibility(View.GONE);

            contentL1.setVisibility(View.GONE);
            contentL2.setVisibility(View.GONE);
            contentL3.setVisibility(View.GONE);
            contentR1.setVisibility(View.GONE);
            contentR2.setVisibility(View.GONE);
            contentR3.setVisibility(View.GONE);

            title.setVisibility(View.GONE);
            // A null entity leaves a card with all slots hidden and no title, while margin and
            // background keep the values from the earlier bind.
            if (data == null) {
                return;
            }
            if (!TextTimeUtils.isEmptyOrNull(data.getCfg_name())) {
                title.setVisibility(View.VISIBLE);
                title.setText(data.getCfg_name());
                // The color arrives without the leading '#'. A value that does not parse is
                // dropped, and the title keeps whatever text color it had before.
                try {
                    int tcolor = Color.parseColor("#" + data.getColor());
                    title.setTextColor(tcolor);
                } catch (Exception e) {
                }
            }
            EbussinessFloorAdapter.applyMarginStatic(EbussinessFloorAdapter.this, this.itemView, card, data.getMargin());
            if (!TextTimeUtils.isEmptyOrNull(data.getBgcolor())) {
                try {
                    int tcolor = Color.parseColor("#" + data.getBgcolor());
                    card.setCardBackgroundColor(tcolor);
                } catch (Exception e) {
                }
            } else {
                // Only a missing or empty bgcolor falls back to white; a bgcolor that fails to
                // parse leaves the earlier background in place.
                card.setCardBackgroundColor(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this).getResources().getColor(R.color.white));
            }
            List<EbussinessFloorModuleDataItemEntity> items = null;
            if (data.getModule_data() != null) {
                items = data.getModule_data().getData();
            }
            if (items == null || items.isEmpty()) {
                return;
            }
            for (int i = 0; i < items.size(); i++) {
                // Entries are dereferenced without a null check, so the list must not hold null
                // items.
                EbussinessFloorModuleDataItemEntity node = items.get(i);
                boolean aliasVisibility = false;
                boolean priceVisibility = false;
                if (node.getMagic_data() != null) {
                    // pf switches the price text and tf the title text in each slot below. A
                    // missing magic_data leaves both flags false, which keeps the whole text box
                    // hidden.
                    aliasVisibility = node.getMagic_data().getPf() > 0;
                    priceVisibility = node.getMagic_data().getTf() > 0;
                }
                // Item index maps to slots in the order L1, R1, R2, L2, L3, R3, so the first and
                // last items land on the two tall images. Items past index 5 match no case and are
                // never shown.
                switch (i) {
                    case 0:
                        imgL1.setVisibility(View.VISIBLE);
                        imgL1.setTag(R.id.selected_position, node);
                        ImageLoader.getInstance().loadImageWithCallback(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this), imgL1, null, node.getPic(), null, null, 0, 0, null);

                        // The text box appears only when a flag is on and there is a name or a
                        // price. A flag that is off makes its line INVISIBLE rather than GONE, so
                        // the box keeps its height; both texts are set either way.
                        if ((aliasVisibility || priceVisibility) && (!TextTimeUtils.isEmptyOrNull(node.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(node.getProduct_price()))) {
                            contentL1.setVisibility(View.VISIBLE);
                            if (aliasVisibility) {
                                priceL1.setVisibility(View.VISIBLE);
                            } else {
                                priceL1.setVisibility(View.INVISIBLE);
                            }
                            if (priceVisibility) {
                                titleL1.setVisibility(View.VISIBLE);
                            } else {
                                titleL1.setVisibility(View.INVISIBLE);
                            }
                            titleL1.setText(node.getProduct_name());
                            priceL1.setText(formatPrice(node.getProduct_price()));
                        }

                        // Only mapping type "79" shows the play overlay on this slot.
                        if (node.getMapping() != null && "79".equals(node.getMapping().getType())) {
                            playL1.setVisibility(View.VISIBLE);
                        } else {
                            playL1.setVisibility(View.GONE);
                        }

                        break;
                    case 1:
                        imgR1.setVisibility(View.VISIBLE);
                        imgR1.setTag(R.id.selected_position, node);
                        ImageLoader.getInstance().loadImageWithCallback(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this), imgR1, null, node.getPic(), null, null, 0, 0, null);

                        if ((aliasVisibility || priceVisibility) && (!TextTimeUtils.isEmptyOrNull(node.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(node.getProduct_price()))) {
                            contentR1.setVisibility(View.VISIBLE);
                            if (aliasVisibility) {
                                priceR1.setVisibility(View.VISIBLE);
                            } else {
                                priceR1.setVisibility(View.INVISIBLE);
                            }
                            if (priceVisibility) {
                                titleR1.setVisibility(View.VISIBLE);
                            } else {
                                titleR1.setVisibility(View.INVISIBLE);
                            }
                            titleR1.setText(node.getProduct_name());
                            priceR1.setText(formatPrice(node.getProduct_price()));
                        }

                        if (node.getMapping() != null && "79".equals(node.getMapping().getType())) {
                            playR1.setVisibility(View.VISIBLE);
                        } else {
                            playR1.setVisibility(View.GONE);
                        }

                        break;
                    case 2:
                        imgR2.setVisibility(View.VISIBLE);
                        imgR2.setTag(R.id.selected_position, node);
                        ImageLoader.getInstance().loadImageWithCallback(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this), imgR2, null, node.getPic(), null, null, 0, 0, null);

                        if ((aliasVisibility || priceVisibility) && (!TextTimeUtils.isEmptyOrNull(node.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(node.getProduct_price()))) {
                            contentR2.setVisibility(View.VISIBLE);
                            if (aliasVisibility) {
                                priceR2.setVisibility(View.VISIBLE);
                            } else {
                                priceR2.setVisibility(View.INVISIBLE);
                            }
                            if (priceVisibility) {
                                titleR2.setVisibility(View.VISIBLE);
                            } else {
                                titleR2.setVisibility(View.INVISIBLE);
                            }
                            titleR2.setText(node.getProduct_name());
                            priceR2.setText(formatPrice(node.getProduct_price()));
                        }

                        if (node.getMapping() != null && "79".equals(node.getMapping().getType())) {
                            playR2.setVisibility(View.VISIBLE);
                        } else {
                            playR2.setVisibility(View.GONE);
                        }

                        break;
                    case 3:
                        imgL2.setVisibility(View.VISIBLE);
                        imgL2.setTag(R.id.selected_position, node);
                        ImageLoader.getInstance().loadImageWithCallback(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this), imgL2, null, node.getPic(), null, null, 0, 0, null);

                        if ((aliasVisibility || priceVisibility) && (!TextTimeUtils.isEmptyOrNull(node.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(node.getProduct_price()))) {
                            contentL2.setVisibility(View.VISIBLE);
                            if (aliasVisibility) {
                                priceL2.setVisibility(View.VISIBLE);
                            } else {
                                priceL2.setVisibility(View.INVISIBLE);
                            }
                            if (priceVisibility) {
                                titleL2.setVisibility(View.VISIBLE);
                            } else {
                                titleL2.setVisibility(View.INVISIBLE);
                            }
                            titleL2.setText(node.getProduct_name());
                            priceL2.setText(formatPrice(node.getProduct_price()));
                        }

                        if (node.getMapping() != null && "79".equals(node.getMapping().getType())) {
                            playL2.setVisibility(View.VISIBLE);
                        } else {
                            playL2.setVisibility(View.GONE);
                        }

                        break;
                    case 4:
                        imgL3.setVisibility(View.VISIBLE);
                        imgL3.setTag(R.id.selected_position, node);
                        ImageLoader.getInstance().loadImageWithCallback(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this), imgL3, null, node.getPic(), null, null, 0, 0, null);

                        if ((aliasVisibility || priceVisibility) && (!TextTimeUtils.isEmptyOrNull(node.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(node.getProduct_price()))) {
                            contentL3.setVisibility(View.VISIBLE);
                            if (aliasVisibility) {
                                priceL3.setVisibility(View.VISIBLE);
                            } else {
                                priceL3.setVisibility(View.INVISIBLE);
                            }
                            if (priceVisibility) {
                                titleL3.setVisibility(View.VISIBLE);
                            } else {
                                titleL3.setVisibility(View.INVISIBLE);
                            }
                            titleL3.setText(node.getProduct_name());
                            priceL3.setText(formatPrice(node.getProduct_price()));
                        }

                        if (node.getMapping() != null && "79".equals(node.getMapping().getType())) {
                            playL3.setVisibility(View.VISIBLE);
                        } else {
                            playL3.setVisibility(View.GONE);
                        }

                        break;
                    case 5:
                        imgR3.setVisibility(View.VISIBLE);
                        imgR3.setTag(R.id.selected_position, node);
                        ImageLoader.getInstance().loadImageWithCallback(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this), imgR3, null, node.getPic(), null, null, 0, 0, null);

                        if ((aliasVisibility || priceVisibility) && (!TextTimeUtils.isEmptyOrNull(node.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(node.getProduct_price()))) {
                            contentR3.setVisibility(View.VISIBLE);
                            if (aliasVisibility) {
                                priceR3.setVisibility(View.VISIBLE);
                            } else {
                                priceR3.setVisibility(View.INVISIBLE);
                            }
                            if (priceVisibility) {
                                titleR3.setVisibility(View.VISIBLE);
                            } else {
                                titleR3.setVisibility(View.INVISIBLE);
                            }
                            titleR3.setText(node.getProduct_name());
                            priceR3.setText(formatPrice(node.getProduct_price()));
                        }

                        if (node.getMapping() != null && "79".equals(node.getMapping().getType())) {
                            playR3.setVisibility(View.VISIBLE);
                        } else {
                            playR3.setVisibility(View.GONE);
                        }

                        break;
                }
            }
        }
    }

    //模板:L3R3
    public class ModuleViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        public TextView titleText;
        public CardView cardView;
        public int itemMargin;

        /**
         * Slot suffixes: T1 and T2 are the top row, B1 to B3 the bottom row. refreshData fills
         * them in that order from the item list.
         */
        public ImageView imgT1;
        public ImageView imgT2;
        public ImageView imgB1;
        public ImageView imgB2;
        public ImageView imgB3;

        public ImageView playT1;
        public ImageView playT2;
        public ImageView playB1;
        public ImageView playB2;
        public ImageView playB3;

        public View contentT1;
        public View contentT2;
        public View contentB1;
        public View contentB2;
        public View contentB3;

        public TextView titleT1;
        public TextView titleT2;
        public TextView titleB1;
        public TextView titleB2;
        public TextView titleB3;

        public TextView priceT1;
        public TextView priceT2;
        public TextView priceB1;
        public TextView priceB2;
        public TextView priceB3;

        /**
         * Heights are computed once per holder and written straight into the existing layout
         * params. v must be inflated with a parent, or getLayoutParams() returns null here.
         */
        public ModuleViewHolder(Context context, View v) {
            super(v);
            titleText = (TextView) v.findViewById(R.id.ebussiness_template_l3r3_title);
            cardView = (CardView) v.findViewById(R.id.ebussiness_template_t2b3_cardview);

            imgT1 = (ImageView) v
                    .findViewById(R.id.ebussiness_template_l3r3_img_t1);
            imgT2 = (ImageView) v
                    .findViewById(R.id.ebussiness_template_l3r3_img_t2);
            imgB1 = (ImageView) v
                    .findViewById(R.id.ebussiness_template_l3r3_img_b1);
            imgB2 = (ImageView) v
                    .findViewById(R.id.ebussiness_template_l3r3_img_b2);
            imgB3 = (ImageView) v
                    .findViewById(R.id.ebussiness_template_l3r3_img_b3);
            // One listener serves all five images; the item to open is read back from the view's
            // tag, not from the view's identity.
            imgT1.setOnClickListener(this);
            imgT2.setOnClickListener(this);
            imgB1.setOnClickListener(this);
            imgB2.setOnClickListener(this);
            imgB3.setOnClickListener(this);

            playT1 = (ImageView) v.findViewById(R.id.ebussiness_template_l3r3_img_t1_play);
            playT2 = (ImageView) v.findViewById(R.id.ebussiness_template_l3r3_img_t2_play);
            playB1 = (ImageView) v.findViewById(R.id.ebussiness_template_l3r3_img_b1_play);
            playB2 = (ImageView) v.findViewById(R.id.ebussiness_template_l3r3_img_b2_play);
            playB3 = (ImageView) v.findViewById(R.id.ebussiness_template_l3r3_img_b3_play);

            contentT1 = v.findViewById(R.id.ebussiness_template_l3r3_content_t1);
            contentT2 = v.findViewById(R.id.ebussiness_template_l3r3_content_t2);
            contentB1 = v.findViewById(R.id.ebussiness_template_l3r3_content_b1);
            contentB2 = v.findViewById(R.id.ebussiness_template_l3r3_content_b2);
            contentB3 = v.findViewById(R.id.ebussiness_template_l3r3_content_b3);
            titleT1 = (TextView) v.findViewById(R.id.ebussiness_template_l3r3_title_t1);
            titleT2 = (TextView) v.findViewById(R.id.ebussiness_template_l3r3_title_t2);
            titleB1 = (TextView) v.findViewById(R.id.ebussiness_template_l3r3_title_b1);
            titleB2 = (TextView) v.findViewById(R.id.ebussiness_template_l3r3_title_b2);
            titleB3 = (TextView) v.findViewById(R.id.ebussiness_template_l3r3_title_b3);
            priceT1 = (TextView) v.findViewById(R.id.ebussiness_template_l3r3_price_t1);
            priceT2 = (TextView) v.findViewById(R.id.ebussiness_template_l3r3_price_t2);
            priceB1 = (TextView) v.findViewById(R.id.ebussiness_template_l3r3_price_b1);
            priceB2 = (TextView) v.findViewById(R.id.ebussiness_template_l3r3_price_b2);
            priceB3 = (TextView) v.findViewById(R.id.ebussiness_template_l3r3_price_b3);

            // top images keep a 331:198 ratio over half the width, bottom images take a third of it
            int imgHeight = (int) ((NavigationBarUtils.getScreenWidth(context) - NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter.this), 45.0F)) / 2.0F * 198.0F / 331.0F);
            int imgHeightB = (int) ((NavigationBarUtils.getScreenWidth(context) - NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter.this), 50.0F)) / 3.0F);
            imgT1.getLayoutParams().height = imgHeight;
            imgT2.getLayoutParams().height = imgHeight;
            imgB1.getLayoutParams().height = imgHeightB;
            imgB2.getLayoutParams().height = imgHeightB;
            imgB3.getLayoutParams().height = imgHeightB;

            // 10 dp in pixels, computed once per holder; at density 3 this is 30 px.
            itemMargin = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter.this), 10.0F);
        }

        @Override
        public void onClick(View v) {
            // The tag is set only by refreshData. A tap on an image that was never bound yields
            // null and is ignored, as is an item without a mapping.
            EbussinessFloorModuleDataItemEntity item = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_position);
            if (item == null || item.getMapping() == null) {
                return;
            }
            LinkRouter.launchPublicMapping(getContext(EbussinessFloorAdapter.this), item.getLink_title(), item.getMapping());
        }

        /**
         * Binds one floor into the five slots. Every bind first resets the slots, because recycled
         * holders still carry the previous floor's state.
         */
        public void refreshData(EbussinessFloorDataEntity entity) {
            // INVISIBLE rather than GONE keeps each slot's space, so a floor with fewer than five
            // items keeps the same grid.
            imgT1.setVisibility(View.INVISIBLE);
            imgT2.setVisibility(View.INVISIBLE);
            imgB1.setVisibility(View.INVISIBLE);
            imgB2.setVisibility(View.INVISIBLE);
            imgB3.setVisibility(View.INVISIBLE);

            // Text overlays start hidden and are shown only for items that set a flag and have a
            // name or price.
            contentT1.setVisibility(View.GONE);
            contentT2.setVisibility(View.GONE);
            contentB1.setVisibility(View.GONE);
            contentB2.setVisibility(View.GONE);
            contentB3.setVisibility(View.GONE);

            // With a null entity only the resets above apply; the title, margin and background
            // keep whatever the previous bind left.
            if (entity != null) {
                if (!TextTimeUtils.isEmptyOrNull(entity.getCfg_name())) {
                    titleText.setVisibility(View.VISIBLE);
                    titleText.setText(entity.getCfg_name());
                    try {
                        // Colors arrive without the leading '#', e.g. "FF6600" becomes "#FF6600".
                        // A malformed or null value makes parseColor throw; the catch leaves the
                        // previous text color in place.
                        int color = Color.parseColor("#" + entity.getColor());
                        titleText.setTextColor(color);
                    } catch (Exception e) {

                    }
                } else {
                    titleText.setVisibility(View.GONE);
                }

                // Applied on every bind so a recycled holder takes this floor's margin.
                applyMarginStatic(EbussinessFloorAdapter.this, itemView, cardView, entity.getMargin());

                if (!TextTimeUtils.isEmptyOrNull(entity.getBgcolor())) {
                    try {
                        int color = Color.parseColor("#" + entity.getBgcolor());
                        cardView.setCardBackgroundColor(color);
                    } catch (Exception e) {

                    }
                } else {
                    // Only an empty or null bgcolor falls back to white. A malformed one keeps the
                    // previous background because the exception is swallowed.
                    cardView.setCardBackgroundColor(getContext(EbussinessFloorAdapter.this).getResources().getColor(R.color.white));
                }

                // A missing module_data, a null list or an empty list ends the bind here, after
                // the styling: all five images stay invisible.
                List<EbussinessFloorModuleDataItemEntity> dataList = null;
                if (entity.getModule_data() != null)
                    dataList = entity.getModule_data().getData();
                if (dataList == null || dataList.isEmpty())
                    return;

                // The list index picks the slot: 0 and 1 go to the top row, 2 to 4 to the bottom
                // row. Items past the fifth fall to default and are dropped.
                for (int i = 0; i < dataList.size(); ++i) {
                    EbussinessFloorModuleDataItemEntity item = dataList.get(i);
                    // Without magic_data both flags stay 0, so no overlay is shown for that item.
                    int pf = 0;
                    int tf = 0;
                    if (item.getMagic_data() != null) {
                        pf = item.getMagic_data().getPf();
                        tf = item.getMagic_data().getTf();
                    }

                    switch (i) {
                        case 0:
                            imgT1.setVisibility(View.VISIBLE);
                            imgT1.setTag(R.id.selected_position, item);
                            ImageLoader.getInstance().displayImage(getContext(EbussinessFloorAdapter.this), imgT1, null, item.getPic(),
                                    null, null, 0, 0, null);
                            // The overlay needs at least one positive flag and a non-empty name or
                            // price. A flag of 0 then hides only its own text as INVISIBLE, so the
                            // other text keeps its position.
                            if (pf > 0 || tf > 0) {
                                if (!TextTimeUtils.isEmptyOrNull(item.getProduct_name())
                                        || !TextTimeUtils.isEmptyOrNull(item.getProduct_price())) {
                                    contentT1.setVisibility(View.VISIBLE);
                                    if (pf > 0) {
                                        priceT1.setVisibility(View.VISIBLE);
                                    } else {
                                        priceT1.setVisibility(View.INVISIBLE);
                                    }
                                    if (tf > 0) {
                                        titleT1.setVisibility(View.VISIBLE);
                                    } else {
                                        titleT1.setVisibility(View.INVISIBLE);
                                    }
                                    titleT1.setText(item.getProduct_name());
                                    priceT1.setText(formatPrice(item.getProduct_price()));
                                }
                            }

                            // The literal is the receiver of equals, so a null mapping type simply
                            // hides the play icon.
                            if (item.getMapping() != null && "79".equals(item.getMapping().getType())) {
                                playT1.setVisibility(View.VISIBLE);
                            } else {
                                playT1.setVisibility(View.GONE);
                            }
                            break;
                        case 1:
                            imgT2.setVisibility(View.VISIBLE);
                            imgT2.setTag(R.id.selected_position, item);
                            ImageLoader.getInstance().displayImage(getContext(EbussinessFloorAdapter.this), imgT2, null, item.getPic(),
                                    null, null, 0, 0, null);
                            if (pf > 0 || tf > 0) {
                                if (!TextTimeUtils.isEmptyOrNull(item.getProduct_name())
                                        || !TextTimeUtils.isEmptyOrNull(item.getProduct_price())) {
                                    contentT2.setVisibility(View.VISIBLE);
                                    if (pf > 0) {
                                        priceT2.setVisibility(View.VISIBLE);
                                    } else {
                                        priceT2.setVisibility(View.INVISIBLE);
                                    }
                                    if (tf > 0) {
                                        titleT2.setVisibility(View.VISIBLE);
                                    } else {
                                        titleT2.setVisibility(View.INVISIBLE);
                                    }
                                    titleT2.setText(item.getProduct_name());
                                    priceT2.setText(formatPrice(item.getProduct_price()));
                                }
                            }
                            if (item.getMapping() != null && "79".equals(item.getMapping().getType())) {
                                playT2.setVisibility(View.VISIBLE);
                            } else {
                                playT2.setVisibility(View.GONE);
                            }
                            break;
                        case 2:
                            imgB1.setVisibility(View.VISIBLE);
                            imgB1.setTag(R.id.selected_position, item);
                            ImageLoader.getInstance().displayImage(getContext(EbussinessFloorAdapter.this), imgB1, null, item.getPic(),
                                    null, null, 0, 0, null);
                            if (pf > 0 || tf > 0) {
                                if (!TextTimeUtils.isEmptyOrNull(item.getProduct_name())
                                        || !TextTimeUtils.isEmptyOrNull(item.getProduct_price())) {
                                    contentB1.setVisibility(View.VISIBLE);
                                    if (pf > 0) {
                                        priceB1.setVisibility(View.VISIBLE);
                                    } else {
                                        priceB1.setVisibility(View.INVISIBLE);
                                    }
                                    if (tf > 0) {
                                        titleB1.setVisibility(View.VISIBLE);
                                    } else {
                                        titleB1.setVisibility(View.INVISIBLE);
                                    }
                                    titleB1.setText(item.getProduct_name());
                                    priceB1.setText(formatPrice(item.getProduct_price()));
                                }
                            }
                            if (item.getMapping() != null && "79".equals(item.getMapping().getType())) {
                                playB1.setVisibility(View.VISIBLE);
                            } else {
                                playB1.setVisibility(View.GONE);
                            }
                            break;
                        case 3:
                            imgB2.setVisibility(View.VISIBLE);
                            imgB2.setTag(R.id.selected_position, item);
                            ImageLoader.getInstance().displayImage(getContext(EbussinessFloorAdapter.this), imgB2, null, item.getPic(),
                                    null, null, 0, 0, null);
                            if (pf > 0 || tf > 0) {
                                if (!TextTimeUtils.isEmptyOrNull(item.getProduct_name())
                                        || !TextTimeUtils.isEmptyOrNull(item.getProduct_price())) {
                                    contentB2.setVisibility(View.VISIBLE);
                                    // Title text is set whether or not tf is positive; only its
                                    // visibility follows the flag.
                                    titleB2.setText(item.getProduct_name());
                                    if (pf > 0) {
                                        priceB2.setVisibility(View.VISIBLE);
                                    } else {
                                        priceB2.setVisibility(View.INVISIBLE);
                                    }
                                    if (tf > 0) {
                                        titleB2.setVisibility(View.VISIBLE);
                                    } else {
                                        titleB2.setVisibility(View.INVISIBLE);
                                    }
                                    priceB2.setText(formatPrice(item.getProduct_price()));
                                }
                            }
                            if (item.getMapping() != null && "79".equals(item.getMapping().getType())) {
                                playB2.setVisibility(View.VISIBLE);
                            } else {
                                playB2.setVisibility(View.GONE);
                            }
                            break;
                        case 4:
                            imgB3.setVisibility(View.VISIBLE);
                            imgB3.setTag(R.id.selected_position, item);
                            ImageLoader.getInstance().displayImage(getContext(EbussinessFloorAdapter.this), imgB3, null, item.getPic(),
                                    null, null, 0, 0, null);
                            if (pf > 0 || tf > 0) {
                                if (!TextTimeUtils.isEmptyOrNull(item.getProduct_name())
                                        || !TextTimeUtils.isEmptyOrNull(item.getProduct_price())) {
                                    contentB3.setVisibility(View.VISIBLE);
                                    titleB3.setText(item.getProduct_name());
                                    if (pf > 0) {
                                        priceB3.setVisibility(View.VISIBLE);
                                    } else {
                                        priceB3.setVisibility(View.INVISIBLE);
                                    }
                                    if (tf > 0) {
                                        titleB3.setVisibility(View.VISIBLE);
                                    } else {
                                        titleB3.setVisibility(View.INVISIBLE);
                                    }
                                    priceB3.setText(formatPrice(item.getProduct_price()));
                                }
                            }
                            if (item.getMapping() != null && "79".equals(item.getMapping().getType())) {
                                playB3.setVisibility(View.VISIBLE);
                            } else {
                                playB3.setVisibility(View.GONE);
                            }
                            break;
                        default:

                            break;
                    }
                }
            }
        }
    }

    /**
     * Two-tab floor. The listeners added once in initTabLayoutAndViewPager keep the tabs and the
     * pager in step.
     */
    public class FloorTabHolder extends RecyclerView.ViewHolder {
        public TabLayout tabLayout;
        public ViewPager viewPager;
        public BusinessPagerAdapter pagerAdapter;
        /**
         * Custom tab views in tab order, so index i matches tab position i when the badge is
         * moved.
         */
        public List tabViews = new ArrayList();
        /**
         * The number of titles sets the number of tabs. The pager can have fewer pages when shot
         * or ssale is null.
         */
        public final String[] tabTitles = {"人气", "销量"};


        public FloorTabHolder(Context context, View itemView) {
            super(itemView);
            tabLayout = (TabLayout) itemView.findViewById(R.id.ebussiness_template_bussinesslist_tab);
            viewPager = (ViewPager) itemView.findViewById(R.id.ebussiness_template_bussinesslist_viewpager);
        }

        public static List getTabViews(FloorTabHolder holder) {
            return holder.tabViews;
        }

        /**
         * Builds the tabs and the pager. refreshData calls this only while pagerAdapter is null,
         * so the tabs and listeners are added once per holder.
         */
        private void initTabLayoutAndViewPager(EbussinessFloorDataEntity data) {
            List productListAll = new ArrayList();

            // An empty value means no configured text color, and the tabs fall back to
            // base_txt_one_color.
            String tabTextColor = "";
            if (data != null) {
                EbussinessFloorModuleDataEntity moduleData = data.getModule_data();
                EbusinessBaseBgBean baseCfg = data.getBase_cfg();
                if (baseCfg != null) {
                    // The text color is read only when a background color is set, so a text color
                    // on its own is ignored. A malformed value makes Color.parseColor throw
                    // IllegalArgumentException out of this method.
                    if (!StringUtil.isEmptyOrNull(baseCfg.getBg_color())) {
                        tabTextColor = baseCfg.getText_color();
                        tabLayout.setBackgroundColor(Color.parseColor("#" + baseCfg.getBg_color()));
                    }
                }

                // Each non-null list becomes one page, shot first and then ssale. If shot is null,
                // ssale becomes page 0 and sits under the first title.
                if (moduleData != null) {
                    List shot = moduleData.getShot();
                    if (shot != null) {
                        productListAll.add(shot);
                    }
                    List ssale = moduleData.getSsale();
                    if (ssale != null) {
                        productListAll.add(ssale);
                        int size = ssale.size();
                    }
                }
            }
            pagerAdapter = new BusinessPagerAdapter(context(EbussinessFloorAdapter.this), productListAll);
            //设置适配器
            viewPager.setAdapter(pagerAdapter);

            // Builds one custom view per title. The badge starts visible only on the first tab.
            for (int i = 0; i < tabTitles.length; i++) {
                View inflate = LayoutInflater.from(context(EbussinessFloorAdapter.this)).inflate(R.layout.delivery_item_tab1, null);
                TextView tvTitle = (TextView) inflate.findViewById(R.id.tv_tab_name);
                View tvBuddge = inflate.findViewById(R.id.tv_tab_buddge);
                tvTitle.setText(tabTitles[i]);
                if (!StringUtil.isEmptyOrNull(tabTextColor)) {
                    tvTitle.setTextColor(Color.parseColor("#" + tabTextColor));
                } else {
                    tvTitle.setTextColor(context(EbussinessFloorAdapter.this).getResources().getColor(R.color.base_txt_one_color));
                }
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setCustomView(inflate);
                // Added in the same order as the tabs, so the badge loop below can index by tab
                // position.
                tabViews.add(inflate);
                tabLayout.addTab(tab);
                if (i == 0) {
                    tvBuddge.setVisibility(View.VISIBLE);

                } else {
                    tvBuddge.setVisibility(View.INVISIBLE);
                }
            }
            //page切换监听器
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    // The pager has at most two pages, one per title, so getTabAt finds a tab for
                    // every page index.
                    tabLayout.getTabAt(i).select();
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
            //tab被选中状态发生改变的监听器
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {

                    // Page and tab selection call each other. Selecting the page that is already
                    // current does not fire onPageSelected again, and selecting the tab that is
                    // already selected goes to onTabReselected, so the two calls do not loop.
                    viewPager.setCurrentItem(tab.getPosition());
                    if (getTabViews(FloorTabHolder.this) != null) {
                        if (getTabViews(FloorTabHolder.this).size() == 0) {
                            return;
                        }
                        // Shows the badge only under the chosen tab. A null view ends the loop
                        // early, and later badges keep their state.
                        for (int i = 0; i < getTabViews(FloorTabHolder.this).size(); i++) {
                            View inflate = (View) getTabViews(FloorTabHolder.this).get(i);
                            if (inflate == null) {
                                return;
                            }
                            View tvBuddge = inflate.findViewById(R.id.tv_tab_buddge);
                            if (i == tab.getPosition()) {
                                tvBuddge.setVisibility(View.VISIBLE);
                            } else {
                                tvBuddge.setVisibility(View.INVISIBLE);
                            }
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
        }

        /**
         * The first bind builds the pager. Later binds only notify the existing adapter, so the
         * item passed on those binds does not replace the page lists.
         */
        public void refreshData(EbussinessFloorDataEntity item) {
            if (pagerAdapter != null) {
                pagerAdapter.notifyDataSetChanged();
            } else {
                initTabLayoutAndViewPager(item);
            }
        }
    }

    /**
     * 楼层卡片列表
     */
    public class FloorCardListHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyclerView;

        public FloorCardListHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerview_card);
        }

        /**
         * Sets a new two-column staggered layout manager on every bind. The first load of page 1
         * fills the floor list from module data. Every later bind appends only entries
         * from getFloorList whose id is new.
         */
        public void refreshData(EbussinessFloorDataEntity item) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(staggeredGridLayoutManager);
            if (item != null) {
                EbussinessFloorModuleDataEntity moduleData = item.getModule_data();
                List<prodAdsBean> prod_ads = item.getProd_ads();

                if (moduleData != null) {
                    // first load: take the list from the floor data itself
                    if (getTemplateIndex(EbussinessFloorAdapter.this) == 1 && pageLoadCount == 0) {
                        // Sort 1 (人气) uses the hot list and sort 2 (销量) the sale list. Any other
                        // sort leaves the floor items as they were.
                        if (getPageIndex(EbussinessFloorAdapter.this) == 1) {
                            setFloorItems(EbussinessFloorAdapter.this, moduleData.getHot());
                            for (EbussinessFloorModuleDataItemEntity entity : (List<EbussinessFloorModuleDataItemEntity>) getFloorItems(EbussinessFloorAdapter.this)) {
                                // Ids are recorded so the append path below can skip items already
                                // in the list.
                                hotItemsById.put(entity.getId(), entity);
                            }
                        } else if (getPageIndex(EbussinessFloorAdapter.this) == 2) {
                            setFloorItems(EbussinessFloorAdapter.this, moduleData.getSale());
                            for (EbussinessFloorModuleDataItemEntity entity : (List<EbussinessFloorModuleDataItemEntity>) getFloorItems(EbussinessFloorAdapter.this)) {
                                bussinessMap.put(entity.getId(), entity);
                            }
                        }
                        // noHot stays true only if no item carries prod_ads of its own.
                        boolean noHot = true;
                        for (int i = 0; i < getFloorItems(EbussinessFloorAdapter.this).size(); i++) {
                            if (((EbussinessFloorModuleDataItemEntity) getFloorItems(EbussinessFloorAdapter.this).get(i)).getProd_ads() != null
                                    && ((EbussinessFloorModuleDataItemEntity) getFloorItems(EbussinessFloorAdapter.this).get(i)).getProd_ads().size() > 0) {
                                noHot = false;
                            }
                        }

                        // When no item has ads, the floor-level prod_ads are added as an extra
                        // first row. A null or empty prod_ads list adds nothing.
                        if (noHot) {
                            EbussinessFloorModuleDataItemEntity shotLine = new EbussinessFloorModuleDataItemEntity();
                            if (prod_ads != null && prod_ads.size() > 0) {
                                shotLine.setProd_ads(prod_ads);
                            }
                            if (shotLine.getProd_ads() != null && shotLine.getProd_ads().size() > 0) {
                                // Inserted at index 0 so the ad row is the first card.
                                getFloorItems(EbussinessFloorAdapter.this).add(0, shotLine);
                            }
                        }
                        EbussinessFloorAdapter.setCardShopTab(EbussinessFloorAdapter.this, new ProductListAdapter6(context(EbussinessFloorAdapter.this), getFloorItems(EbussinessFloorAdapter.this)));
                        recyclerView.setAdapter(EbussinessFloorAdapter.getCardShopTab(EbussinessFloorAdapter.this));
                        // Incremented only here, so this branch runs once per adapter. The return
                        // skips the append path below.
                        pageLoadCount++;
                        return;
                    }

                    if (getFloorList(EbussinessFloorAdapter.this) != null) {
                        if (getFloorList(EbussinessFloorAdapter.this).size() > 0) {
                            for (EbussinessFloorModuleDataItemEntity entity : (List<EbussinessFloorModuleDataItemEntity>) getFloorList(EbussinessFloorAdapter.this)) {
                                if (getPageIndex(EbussinessFloorAdapter.this) == 1) {
                                    // put returns the previous value, so null means the id is new
                                    // and the entity is appended. A repeated id replaces the map
                                    // entry but is not added to the list a second time.
                                    if (hotItemsById.put("" + entity.getId(), entity) == null) {
                                        getFloorItems(EbussinessFloorAdapter.this).add(entity);
                                    }
                                } else if (getPageIndex(EbussinessFloorAdapter.this) == 2) {
                                    if (bussinessMap.put("" + entity.getId(), entity) == null) {
                                        getFloorItems(EbussinessFloorAdapter.this).add(entity);
                                    }
                                }
                            }
                        }
                    }
                    // A new ProductListAdapter6 is built on every bind over the same floor item
                    // list.
                    EbussinessFloorAdapter.setCardShopTab(EbussinessFloorAdapter.this, new ProductListAdapter6(context(EbussinessFloorAdapter.this), getFloorItems(EbussinessFloorAdapter.this)));
                    recyclerView.setAdapter(EbussinessFloorAdapter.getCardShopTab(EbussinessFloorAdapter.this));
                }
            }
        }
    }

    /**
     * 上一下四图片楼层
     */
    public class FloorProductHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView titleView;
        public CardView cardView;
        public ImageView imageT1;
        public ImageView imageB1;
        public ImageView imageB2;
        public ImageView imageB3;
        public ImageView imageB4;
        public View contentT1;
        public View contentB1;
        public View contentB2;
        public View contentB3;
        public View contentB4;
        public TextView titleT1;
        public TextView titleB1;
        public TextView titleB2;
        public TextView titleB3;
        public TextView titleB4;
        public TextView priceT1;
        public TextView priceB1;
        public TextView priceB2;
        public TextView priceB3;
        public TextView priceB4;
        public ImageView playT1;
        public ImageView playB1;
        public ImageView playB2;
        public ImageView playB3;
        public ImageView playB4;
        public int margin;

        /**
         * Image and play icon sizes are worked out once, from the screen width, when the holder is
         * created.
         */
        public FloorProductHolder(Context context, View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.ebussiness_template_l3r3_title);
            cardView = (CardView) view.findViewById(R.id.ebussiness_template_t1b4_cardview);

            imageT1 = (ImageView) view.findViewById(R.id.ebussiness_template_l1b4_img_t1);
            imageB1 = (ImageView) view.findViewById(R.id.ebussiness_template_l1b4_img_b1);
            imageB2 = (ImageView) view.findViewById(R.id.ebussiness_template_l1b4_img_b2);
            imageB3 = (ImageView) view.findViewById(R.id.ebussiness_template_l1b4_img_b3);
            imageB4 = (ImageView) view.findViewById(R.id.ebussiness_template_l1b4_img_b4);

            imageT1.setOnClickListener(this);
            imageB1.setOnClickListener(this);
            imageB2.setOnClickListener(this);
            imageB3.setOnClickListener(this);
            imageB4.setOnClickListener(this);
            playT1 = (ImageView) view.findViewById(R.id.ebussiness_template_l1b4_img_t1_play);
            playB1 = (ImageView) view.findViewById(R.id.ebussiness_template_l1b4_img_b1_play);
            playB2 = (ImageView) view.findViewById(R.id.ebussiness_template_l1b4_img_b2_play);
            playB3 = (ImageView) view.findViewById(R.id.ebussiness_template_l1b4_img_b3_play);
            playB4 = (ImageView) view.findViewById(R.id.ebussiness_template_l1b4_img_b4_play);

            contentT1 = view.findViewById(R.id.ebussiness_template_l1b4_content_t1);
            contentB1 = view.findViewById(R.id.ebussiness_template_l1b4_content_b1);
            contentB2 = view.findViewById(R.id.ebussiness_template_l1b4_content_b2);
            contentB3 = view.findViewById(R.id.ebussiness_template_l1b4_content_b3);
            contentB4 = view.findViewById(R.id.ebussiness_template_l1b4_content_b4);

            titleT1 = (TextView) view.findViewById(R.id.ebussiness_template_l1b4_title_t1);
            titleB1 = (TextView) view.findViewById(R.id.ebussiness_template_l1b4_title_b1);
            titleB2 = (TextView) view.findViewById(R.id.ebussiness_template_l1b4_title_b2);
            titleB3 = (TextView) view.findViewById(R.id.ebussiness_template_l1b4_title_b3);
            titleB4 = (TextView) view.findViewById(R.id.ebussiness_template_l1b4_title_b4);

            priceT1 = (TextView) view.findViewById(R.id.ebussiness_template_l1b4_price_t1);
            priceB1 = (TextView) view.findViewById(R.id.ebussiness_template_l1b4_price_b1);
            priceB2 = (TextView) view.findViewById(R.id.ebussiness_template_l1b4_price_b2);
            priceB3 = (TextView) view.findViewById(R.id.ebussiness_template_l1b4_price_b3);
            priceB4 = (TextView) view.findViewById(R.id.ebussiness_template_l1b4_price_b4);

            // The top image keeps a 670:200 ratio over the screen width less 45dp. For example, at
            // 1080px wide and density 3, 45dp is 135px, so the height is 200 * 945 / 670 = 282 in
            // int arithmetic. Dividing first would give 200 * 1 = 200.
            int topImgHeight = 200 * (DimensionUtil.getScreenWidth(context) - DimensionUtil.dpToPx(context(EbussinessFloorAdapter.this), 45.0f)) / 670;
            // Each lower image is half that width at a 331:198 ratio. With the same screen, 198 *
            // 472.5 / 331 ≈ 282.6, and the cast truncates it to 282. The float division keeps the
            // half pixel.
            int itemImgHeight = (int) (198 * ((DimensionUtil.getScreenWidth(context) - DimensionUtil.dpToPx(context(EbussinessFloorAdapter.this), 45.0f)) / 2.0f) / 331.0f);
            imageT1.getLayoutParams().height = topImgHeight;
            imageB1.getLayoutParams().height = itemImgHeight;
            imageB2.getLayoutParams().height = itemImgHeight;
            imageB3.getLayoutParams().height = itemImgHeight;
            imageB4.getLayoutParams().height = itemImgHeight;
            margin = DimensionUtil.dpToPx(context(EbussinessFloorAdapter.this), 10.0f);

            // play icons are a third of the image height, at most 40dp
            int playMaxSize = DimensionUtil.dpToPx(context(EbussinessFloorAdapter.this), 40.0f);
            // With the sizes above, 282 / 3 = 94px, which is under the 40dp cap of 120px at
            // density 3, so 94 is used.
            int playTWidth = (int) (topImgHeight / 3.0f);
            if (playTWidth > playMaxSize) {
                playTWidth = playMaxSize;
            }
            int playItemWidth = (int) (itemImgHeight / 3.0f);
            if (playItemWidth > playMaxSize) {
                playItemWidth = playMaxSize;
            }
            playT1.getLayoutParams().width = playTWidth;
            playT1.getLayoutParams().height = playTWidth;
            playB1.getLayoutParams().width = playItemWidth;
            playB1.getLayoutParams().height = playItemWidth;
            playB2.getLayoutParams().width = playItemWidth;
            playB2.getLayoutParams().height = playItemWidth;
            playB3.getLayoutParams().width = playItemWidth;
            playB3.getLayoutParams().height = playItemWidth;
            playB4.getLayoutParams().width = playItemWidth;
            playB4.getLayoutParams().height = playItemWidth;
        }

        @Override
        public void onClick(View v) {
            // The tag is set in refreshData for each bound slot. Unbound slots stay INVISIBLE and
            // get no clicks.
            EbussinessFloorModuleDataItemEntity itemEntity = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_position);
            // Only items with a mapping open a link. The link title is passed as it stands, even
            // if it is null.
            if (itemEntity != null && itemEntity.getMapping() != null) {
                LinkRouter.launchPublicMapping(context(EbussinessFloorAdapter.this), itemEntity.getLink_title(), itemEntity.getMapping());
            }
        }

        /**
         * Resets all five slots first, because a recycled holder may still show the previous
         * floor. Slots beyond the data stay hidden. Images are INVISIBLE, so they keep their
         * layout space, while the caption rows are GONE.
         */
        public void refreshData(EbussinessFloorDataEntity item) {
            imageT1.setVisibility(View.INVISIBLE);
            imageB1.setVisibility(View.INVISIBLE);
            imageB2.setVisibility(View.INVISIBLE);
            imageB3.setVisibility(View.INVISIBLE);
            imageB4.setVisibility(View.INVISIBLE);

            contentT1.setVisibility(View.GONE);
            contentB1.setVisibility(View.GONE);
            contentB2.setVisibility(View.GONE);
            contentB3.setVisibility(View.GONE);
            contentB4.setVisibility(View.GONE);

            titleView.setVisibility(View.GONE);

            if (item != null) {
                if (!StringUtil.isEmptyOrNull(item.getCfg_name())) {
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setText(item.getCfg_name());
                    // A malformed color is ignored, and the title keeps its previous text color.
                    try {
                        int color = Color.parseColor("#" + item.getColor());
                        titleView.setTextColor(color);
                    } catch (Exception ex) {
                    }
                }
                applyMarginStatic(EbussinessFloorAdapter.this, itemView, cardView, item.getMargin());

                // With no bgcolor the card is white. A malformed bgcolor leaves the previous
                // background in place.
                if (!StringUtil.isEmptyOrNull(item.getBgcolor())) {
                    try {
                        cardView.setCardBackgroundColor(Color.parseColor("#" + item.getBgcolor()));
                    } catch (Exception ex) {
                    }
                } else {
                    cardView.setCardBackgroundColor(context(EbussinessFloorAdapter.this).getResources().getColor(R.color.white));
                }
                List<EbussinessFloorModuleDataItemEntity> dataList = null;
                if (item.getModule_data() != null) {
                    dataList = item.getModule_data().getData();
                }
                // Only the first five entries are shown: index 0 in the top slot and 1 to 4 in the
                // bottom slots. Any extra entries are ignored.
                if (dataList != null && !dataList.isEmpty()) {
                    for (int i = 0; i < dataList.size(); i++) {
                        EbussinessFloorModuleDataItemEntity itemEntity = dataList.get(i);

                        // Both flags stay 0 (hidden) when magic_data is null. Any positive value
                        // shows that field.
                        int priceFlag = 0;
                        int titleFlag = 0;
                        if (itemEntity.getMagic_data() != null) {
                            priceFlag = itemEntity.getMagic_data().getPf();
                            titleFlag = itemEntity.getMagic_data().getTf();
                        }

                        if (i == 0) {
                            imageT1.setVisibility(View.VISIBLE);
                            imageT1.setTag(R.id.selected_position, itemEntity);
                            ImageLoader.getInstance().loadImageWithCallback(context(EbussinessFloorAdapter.this), imageT1, null, itemEntity.getPic(), null, null, 0, 0, null);

                            // The caption row appears only if a flag is on and there is a name or
                            // a price. The field that is off uses INVISIBLE rather than GONE, so
                            // the row keeps its layout.
                            if (priceFlag > 0 || titleFlag > 0) {
                                if (!StringUtil.isEmptyOrNull(itemEntity.getProduct_name()) || !StringUtil.isEmptyOrNull(itemEntity.getProduct_price())) {
                                    contentT1.setVisibility(View.VISIBLE);
                                    if (priceFlag > 0) {
                                        priceT1.setVisibility(View.VISIBLE);
                                    } else {
                                        priceT1.setVisibility(View.INVISIBLE);
                                    }
                                    if (titleFlag > 0) {
                                        titleT1.setVisibility(View.VISIBLE);
                                    } else {
                                        titleT1.setVisibility(View.INVISIBLE);
                                    }
                                    titleT1.setText(itemEntity.getProduct_name());
                                    priceT1.setText(formatPrice(itemEntity.getProduct_price()));
                                }
                            }
                            // The play icon shows only for mapping type "79". Any other type, or a
                            // null mapping, hides it, which also clears an icon left on a recycled
                            // holder.
                            if (itemEntity.getMapping() != null) {
                                if ("79".equals(itemEntity.getMapping().getType())) {
                                    playT1.setVisibility(View.VISIBLE);
                                } else {
                                    playT1.setVisibility(View.GONE);
                                }
                            } else {
                                playT1.setVisibility(View.GONE);
                            }
                        } else if (i == 1) {
                            imageB1.setVisibility(View.VISIBLE);
                            imageB1.setTag(R.id.selected_position, itemEntity);
                            ImageLoader.getInstance().loadImageWithCallback(context(EbussinessFloorAdapter.this), imageB1, null, itemEntity.getPic(), null, null, 0, 0, null);
                            if (priceFlag > 0 || titleFlag > 0) {
                                if (!StringUtil.isEmptyOrNull(itemEntity.getProduct_name()) || !StringUtil.isEmptyOrNull(itemEntity.getProduct_price())) {
                                    contentB1.setVisibility(View.VISIBLE);
                                    if (priceFlag > 0) {
                                        priceB1.setVisibility(View.VISIBLE);
                                    } else {
                                        priceB1.setVisibility(View.INVISIBLE);
                                    }
                                    if (titleFlag > 0) {
                                        titleB1.setVisibility(View.VISIBLE);
                                    } else {
                                        titleB1.setVisibility(View.INVISIBLE);
                                    }
                                    titleB1.setText(itemEntity.getProduct_name());
                                    priceB1.setText(formatPrice(itemEntity.getProduct_price()));
                                }
                            }
                            if (itemEntity.getMapping() != null) {
                                if ("79".equals(itemEntity.getMapping().getType())) {
                                    playB1.setVisibility(View.VISIBLE);
                                } else {
                                    playB1.setVisibility(View.GONE);
                                }
                            } else {
                                playB1.setVisibility(View.GONE);
                            }
                        } else if (i == 2) {
                            imageB2.setVisibility(View.VISIBLE);
                            imageB2.setTag(R.id.selected_position, itemEntity);
                            ImageLoader.getInstance().loadImageWithCallback(context(EbussinessFloorAdapter.this), imageB2, null, itemEntity.getPic(), null, null, 0, 0, null);
                            if (priceFlag > 0 || titleFlag > 0) {
                                if (!StringUtil.isEmptyOrNull(itemEntity.getProduct_name()) || !StringUtil.isEmptyOrNull(itemEntity.getProduct_price())) {
                                    contentB2.setVisibility(View.VISIBLE);
                                    if (priceFlag > 0) {
                                        priceB2.setVisibility(View.VISIBLE);
                                    } else {
                                        priceB2.setVisibility(View.INVISIBLE);
                                    }
                                    if (titleFlag > 0) {
                                        titleB2.setVisibility(View.VISIBLE);
                                    } else {
                                        titleB2.setVisibility(View.INVISIBLE);
                                    }
                                    titleB2.setText(itemEntity.getProduct_name());
                                    priceB2.setText(formatPrice(itemEntity.getProduct_price()));
                                }
                            }
                            if (itemEntity.getMapping() != null) {
                                if ("79".equals(itemEntity.getMapping().getType())) {
                                    playB2.setVisibility(View.VISIBLE);
                                } else {
                                    playB2.setVisibility(View.GONE);
                                }
                            } else {
                                playB2.setVisibility(View.GONE);
                            }
                        } else if (i == 3) {
                            imageB3.setVisibility(View.VISIBLE);
                            imageB3.setTag(R.id.selected_position, itemEntity);
                            ImageLoader.getInstance().loadImageWithCallback(context(EbussinessFloorAdapter.this), imageB3, null, itemEntity.getPic(), null, null, 0, 0, null);
                            if (priceFlag > 0 || titleFlag > 0) {
                                if (!StringUtil.isEmptyOrNull(itemEntity.getProduct_name()) || !StringUtil.isEmptyOrNull(itemEntity.getProduct_price())) {
                                    contentB3.setVisibility(View.VISIBLE);
                                    if (priceFlag > 0) {
                                        priceB3.setVisibility(View.VISIBLE);
                                    } else {
                                        priceB3.setVisibility(View.INVISIBLE);
                                    }
                                    if (titleFlag > 0) {
                                        titleB3.setVisibility(View.VISIBLE);
                                    } else {
                                        titleB3.setVisibility(View.INVISIBLE);
                                    }
                                    titleB3.setText(itemEntity.getProduct_name());
                                    priceB3.setText(formatPrice(itemEntity.getProduct_price()));
                                }
                            }
                            if (itemEntity.getMapping() != null) {
                                if ("79".equals(itemEntity.getMapping().getType())) {
                                    playB3.setVisibility(View.VISIBLE);
                                } else {
                                    playB3.setVisibility(View.GONE);
                                }
                            } else {
                                playB3.setVisibility(View.GONE);
                            }
                        } else if (i == 4) {
                            imageB4.setVisibility(View.VISIBLE);
                            imageB4.setTag(R.id.selected_position, itemEntity);
                            ImageLoader.getInstance().loadImageWithCallback(context(EbussinessFloorAdapter.this), imageB4, null, itemEntity.getPic(), null, null, 0, 0, null);
                            if (priceFlag > 0 || titleFlag > 0) {
                                if (!StringUtil.isEmptyOrNull(itemEntity.getProduct_name()) || !StringUtil.isEmptyOrNull(itemEntity.getProduct_price())) {
                                    contentB4.setVisibility(View.VISIBLE);
                                    if (priceFlag > 0) {
                                        priceB4.setVisibility(View.VISIBLE);
                                    } else {
                                        priceB4.setVisibility(View.INVISIBLE);
                                    }
                                    if (titleFlag > 0) {
                                        titleB4.setVisibility(View.VISIBLE);
                                    } else {
                                        titleB4.setVisibility(View.INVISIBLE);
                                    }
                                    titleB4.setText(itemEntity.getProduct_name());
                                    priceB4.setText(formatPrice(itemEntity.getProduct_price()));
                                }
                            }
                            if (itemEntity.getMapping() != null) {
                                if ("79".equals(itemEntity.getMapping().getType())) {
                                    playB4.setVisibility(View.VISIBLE);
                                } else {
                                    playB4.setVisibility(View.GONE);
                                }
                            } else {
                                playB4.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        }
    }

    public SpacerHolder spacerHolder;

    public SpellListHolder spellListHolder;

    public class ThreeItemHolder extends RecyclerView.ViewHolder {
        public LinearLayout subTitleLayout;

        public TextView titleName;
        public ImageView titleIcon;
        public ImageView item1Pic;
        public ImageView item2Pic;
        public ImageView item3Pic;

        public ImageView item1PicPlay;
        public ImageView item2PicPlay;
        public ImageView item3PicPlay;

        public TextView item1Title;
        public TextView item1Subtitle;
        public TextView item1Descp;

        public TextView item2Title;
        public TextView item2Subtitle;
        public TextView item2Descp;

        public TextView item3Title;
        public TextView item3Subtitle;
        public TextView item3Descp;

        public RelativeLayout item1Layout;
        public RelativeLayout item2Layout;
        public RelativeLayout item3Layout;

        public CardView customCardView;

        public LinearLayout centreLayout;

        /**
         * All three pictures are square at getItemWidth.
         */
        public ThreeItemHolder(View all) {
            super(all);
            subTitleLayout = (LinearLayout) all.findViewById(R.id.home_sub_title_layout);
            titleIcon = (ImageView) all.findViewById(R.id.title_icon_iv);
            titleName = (TextView) all.findViewById(R.id.title_name_tv);

            item1Pic = (ImageView) all.findViewById(R.id.item_1_pic_iv);
            item2Pic = (ImageView) all.findViewById(R.id.item_2_pic_iv);
            item3Pic = (ImageView) all.findViewById(R.id.item_3_pic_iv);

            item1PicPlay = (ImageView) all.findViewById(R.id.item_1_pic_iv_play);
            item2PicPlay = (ImageView) all.findViewById(R.id.item_2_pic_iv_play);
            item3PicPlay = (ImageView) all.findViewById(R.id.item_3_pic_iv_play);

            item1Title = (TextView) all.findViewById(R.id.item_1_title_tv);
            item1Subtitle = (TextView) all.findViewById(R.id.item_1_subtitle_tv);
            item1Descp = (TextView) all.findViewById(R.id.item_1_descp_tv);

            item2Title = (TextView) all.findViewById(R.id.item_2_title_tv);
            item2Subtitle = (TextView) all.findViewById(R.id.item_2_subtitle_tv);
            item2Descp = (TextView) all.findViewById(R.id.item_2_descp_tv);

            item3Title = (TextView) all.findViewById(R.id.item_3_title_tv);
            item3Subtitle = (TextView) all.findViewById(R.id.item_3_subtitle_tv);
            item3Descp = (TextView) all.findViewById(R.id.item_3_descp_tv);

            item1Layout = (RelativeLayout) all.findViewById(R.id.item_1_layout);
            item2Layout = (RelativeLayout) all.findViewById(R.id.item_2_layout);
            item3Layout = (RelativeLayout) all.findViewById(R.id.item_3_layout);

            customCardView = (CardView) all.findViewById(R.id.custome_cardview);

            // The centre row is half of getScreenWidth high, for example 540px on a 1080px-wide
            // screen.
            int centreHeight = (int) (getScreenWidth(EbussinessFloorAdapter.this) / 2f);
            centreLayout = (LinearLayout) all.findViewById(R.id.centre_layout);
            centreLayout.getLayoutParams().height = centreHeight;
            item1Pic.getLayoutParams().width = getItemWidth(EbussinessFloorAdapter.this);
            item1Pic.getLayoutParams().height = getItemWidth(EbussinessFloorAdapter.this);
            item2Pic.getLayoutParams().width = getItemWidth(EbussinessFloorAdapter.this);
            item2Pic.getLayoutParams().height = getItemWidth(EbussinessFloorAdapter.this);
            item3Pic.getLayoutParams().width = getItemWidth(EbussinessFloorAdapter.this);
            item3Pic.getLayoutParams().height = getItemWidth(EbussinessFloorAdapter.this);

            // play icon is at most 40dp and never wider than a third of the picture
            int playWidth = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter.this), 40f);
            // The play icon is 40dp but never wider than a third of the picture. For example, at
            // density 3 the 40dp size is 120px; with a 300px picture the third is 100px, so 100px
            // is used.
            int temp = (int) (getItemWidth(EbussinessFloorAdapter.this) / 3f);
            if (temp <= playWidth) {
                playWidth = temp;
            }
            item1PicPlay.getLayoutParams().width = playWidth;
            item1PicPlay.getLayoutParams().height = playWidth;

            item2PicPlay.getLayoutParams().width = playWidth;
            item2PicPlay.getLayoutParams().height = playWidth;

            item3PicPlay.getLayoutParams().width = playWidth;
            item3PicPlay.getLayoutParams().height = playWidth;

            // One listener instance serves all three slots. The slots differ only by the tag set
            // in refreshData.
            item1Layout.setOnClickListener(getClickListener(EbussinessFloorAdapter.this));
            item2Layout.setOnClickListener(getClickListener(EbussinessFloorAdapter.this));
            item3Layout.setOnClickListener(getClickListener(EbussinessFloorAdapter.this));
        }

        /**
         * A null floor entry leaves every view as the previous bind left it.
         */
        private void refreshData(EbussinessFloorDataEntity data) {
            if (data != null) {
                applyMargin(EbussinessFloorAdapter.this, itemView, customCardView, data.getMargin());

                bindFloorHeader(EbussinessFloorAdapter.this, subTitleLayout, titleName, titleIcon, data);

                // All three slots are hidden first. A floor with fewer than three entries then
                // leaves the unused slots invisible while they still take up space. Entries past
                // the third have no case below and are ignored.
                item1Layout.setVisibility(View.INVISIBLE);
                item2Layout.setVisibility(View.INVISIBLE);
                item3Layout.setVisibility(View.INVISIBLE);

                List<EbussinessFloorModuleDataItemEntity> itemData = null;

                if (data.getModule_data() != null) {
                    itemData = data.getModule_data().getData();
                }
                // Only the first three entries fill slots. A null module or empty data leaves all
                // three slots invisible.
                if (itemData != null && itemData.size() > 0) {
                    for (int i = 0; i < itemData.size(); i++) {
                        EbussinessFloorModuleDataItemEntity model = itemData.get(i);

                        switch (i) {
                            case 0:
                                // The play icon is shown only when the entry's mapping type equals
                                // "79". Otherwise it is set to GONE on every bind, so a recycled
                                // holder never keeps an icon from earlier data.
                                if (model.getMapping() != null && "79".equals(model.getMapping().getType())) {
                                    item1PicPlay.setVisibility(View.VISIBLE);
                                } else {
                                    item1PicPlay.setVisibility(View.GONE);
                                }

                                getImageLoader(EbussinessFloorAdapter.this).loadImageAdaptive(
                                        item1Pic, model.getPic());

                                item1Title.setText(model.getLink_title());
                                item1Subtitle.setText(model.getSubtitle());
                                item1Descp.setText(model.getDescription());
                                // The entry is kept as the tag of the same layout that gets the
                                // shared click listener in the constructor.
                                item1Layout.setTag(model);

                                // Colours are stored without the leading "#", which is added here
                                // before parsing. When a colour is empty or null, the text keeps
                                // whatever colour this holder had from an earlier bind.
                                if (!StringUtil.isEmptyOrNull(model.getTitle_color())) {
                                    item1Title.setTextColor(Color.parseColor("#" + model.getTitle_color()));
                                }
                                if (!StringUtil.isEmptyOrNull(model.getSubtitle_color())) {
                                    item1Subtitle.setTextColor(Color.parseColor("#" + model
                                            .getSubtitle_color()));
                                }
                                if (!StringUtil.isEmptyOrNull(model.getDescription_color())) {
                                    item1Descp.setTextColor(Color.parseColor("#" + model
                                            .getDescription_color()));
                                }
                                item1Layout.setVisibility(View.VISIBLE);
                                break;
                            case 1:
                                if (model.getMapping() != null && "79".equals(model.getMapping().getType())) {
                                    item2PicPlay.setVisibility(View.VISIBLE);
                                } else {
                                    item2PicPlay.setVisibility(View.GONE);
                                }

                                getImageLoader(EbussinessFloorAdapter.this).loadImageAdaptive(
                                        item2Pic, model.getPic());

                                item2Title.setText(model.getLink_title());
                                item2Subtitle.setText(model.getSubtitle());
                                item2Descp.setText(model.getDescription());
                                item2Layout.setTag(model);
                                if (!StringUtil.isEmptyOrNull(model.getTitle_color())) {
                                    item2Title.setTextColor(Color.parseColor("#" + model.getTitle_color()));
                                }
                                if (!StringUtil.isEmptyOrNull(model.getSubtitle_color())) {
                                    item2Subtitle.setTextColor(Color.parseColor("#" + model
                                            .getSubtitle_color()));
                                }
                                if (!StringUtil.isEmptyOrNull(model.getDescription_color())) {
                                    item2Descp.setTextColor(Color.parseColor("#" + model
                                            .getDescription_color()));
                                }
                                item2Layout.setVisibility(View.VISIBLE);
                                break;
                            case 2:
                                if (model.getMapping() != null && "79".equals(model.getMapping().getType())) {
                                    item3PicPlay.setVisibility(View.VISIBLE);
                                } else {
                                    item3PicPlay.setVisibility(View.GONE);
                                }

                                getImageLoader(EbussinessFloorAdapter.this).loadImageAdaptive(
                                        item3Pic, model.getPic());
                                item3Title.setText(model.getLink_title());
                                item3Subtitle.setText(model.getSubtitle());
                                item3Descp.setText(model.getDescription());
                                item3Layout.setTag(model);
                                if (!StringUtil.isEmptyOrNull(model.getTitle_color())) {
                                    item3Title.setTextColor(Color.parseColor("#" + model.getTitle_color()));
                                }
                                if (!StringUtil.isEmptyOrNull(model.getSubtitle_color())) {
                                    item3Subtitle.setTextColor(Color.parseColor("#" + model
                                            .getSubtitle_color()));
                                }
                                if (!StringUtil.isEmptyOrNull(model.getDescription_color())) {
                                    item3Descp.setTextColor(Color.parseColor("#" + model
                                            .getDescription_color()));
                                }
                                item3Layout.setVisibility(View.VISIBLE);
                                break;
                        }
                    }
                }
            }

        }

        public static void bind(ThreeItemHolder holder, EbussinessFloorDataEntity data) {
            holder.refreshData(data);
        }
    }

    public class AutoTranslrHolder extends RecyclerView.ViewHolder {
        public NoScrollViewPager viewPager;

        public TextView titleView;

        public CardView cardView;

        public List<AppAdvEntity> adverts;

        public MerchantPagerAdapter pagerAdapter;

        public List<List<EbussinessFloorModuleDataItemEntity>> pages;

        /**
         * This handler belongs to the holder and is separate from the adapter's handler field.
         * Clearing it affects only this holder's posts.
         */
        public Handler handler = new Handler();
        public int mRollViewPagerTime = 5000;
        /**
         * This advances one page and then posts itself again, so after the first post it keeps
         * running every mRollViewPagerTime ms. It stops rescheduling only when viewPager is null,
         * or when refreshData or a detach clears the handler.
         */
        public Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (viewPager != null) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                    handler.postDelayed(this, mRollViewPagerTime);
                }
            }
        };

        public AutoTranslrHolder(final Context context, View all) {
            super(all);

            viewPager = (NoScrollViewPager) all.findViewById(R.id.ebussiness_template_autotranslr_viewpager);
            titleView = (TextView) all.findViewById(R.id.ebussiness_template_autotranslr_title);
            cardView = (CardView) all.findViewById(R.id.ebussiness_template_autotranslr_cardview);

            initView();
            // Page turns run only while the row is attached, so a recycled row or a closed screen
            // stops posting them.
            all.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    handler.removeCallbacks(runnable);
                    handler.postDelayed(runnable, 1000);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    handler.removeCallbacks(runnable);
                }
            });
        }

        public void initView() {
            viewPager.setNoScroll(true);

            adverts = new ArrayList<>();
            adverts.add(new AppAdvEntity());
            adverts.add(new AppAdvEntity());

            // The pager height is a third of the screen width minus 30dp. For example, a 1080px
            // screen at density 3 gives (1080 − 90) / 3 = 330px.
            int width = (int) ((DimensionUtil.getScreenWidth(getContext(EbussinessFloorAdapter.this)) - DimensionUtil
                    .dpToPx(getContext(EbussinessFloorAdapter.this), 30f)) / 3f);

            viewPager.getLayoutParams().height = width;
            // pages is still null here on first construction, so the pager adapter starts with a
            // null list. refreshData hands it the built pages later.
            pagerAdapter = new MerchantPagerAdapter(getFragmentManager(EbussinessFloorAdapter.this), pages);
            viewPager.setAdapter(pagerAdapter);
            // swaps in a slower scroller for the page change animation
            Field mField;
            try {
                // The scroller is replaced through reflection on the private ViewPager field
                // "mScroller", so that field name must match the ViewPager class in use. Any
                // exception is swallowed, and the pager then keeps its default scroller and
                // page-change speed.
                mField = ViewPager.class.getDeclaredField("mScroller");
                mField.setAccessible(true);
                ViewPagerScroller mScroller = new ViewPagerScroller(viewPager.getContext(),
                        new DecelerateInterpolator());
                mField.set(viewPager, mScroller);
                mScroller.setDuration(2000);
            } catch (Exception e) {
            }
        }

        public void refreshData(EbussinessFloorDataEntity model) {
            // Every pending post on this holder's own handler is cleared before the auto-advance
            // runnable is posted again below. Without this, each rebind of a recycled holder would
            // add another self-rescheduling runnable, and the pager would advance several times
            // per interval.
            handler.removeCallbacksAndMessages(null);

            if (model != null) {

                applyMargin(EbussinessFloorAdapter.this, itemView, cardView, model.getMargin());

                // hide_bg equal to 1 makes the card transparent. Any other value gives white.
                if (model.getHide_bg() == 1) {
                    cardView.setCardBackgroundColor(getContext(EbussinessFloorAdapter.this).getResources().getColor(R.color.transparent));
                } else {
                    cardView.setCardBackgroundColor(getContext(EbussinessFloorAdapter.this).getResources()
                            .getColor(R.color.white));
                }

                titleView.setVisibility(View.GONE);

                // The first advance comes 1000 ms after binding, and later ones every 5000 ms. It
                // is posted even when no pages were built.
                handler.postDelayed(runnable, 1000);

                EbussinessFloorModuleDataEntity moduleData = model.getModule_data();
                // Pages are regrouped on every bind, so a recycled holder shows the floor it is
                // bound to now.
                if (moduleData != null) {
                    List<EbussinessFloorModuleDataItemEntity> itemEntitys = moduleData.getData();
                    if (itemEntitys != null) {
                        List<EbussinessFloorModuleDataItemEntity> items = null;
                        pages = new ArrayList<>();
                        // three items per page
                        for (int k = 0; k < itemEntitys.size(); k++) {
                            // This splits the entries into pages of three. For example, 7 entries
                            // give pages of 3, 3 and 1. An empty entry list leaves pages as an
                            // empty list, not null.
                            if (k % 3 == 0) {
                                items = new ArrayList<>();
                                pages.add(items);
                            }
                            items.add(itemEntitys.get(k));
                        }
                    }
                }
            }

            // initView has already created pagerAdapter, so a refresh normally takes the else
            // branch. That branch passes the current pages and notifies the adapter instead of
            // replacing it.
            if (pagerAdapter == null) {
                pagerAdapter = new MerchantPagerAdapter(getFragmentManager(EbussinessFloorAdapter.this), pages);
                viewPager.setAdapter(pagerAdapter);
            } else {
                pagerAdapter.setMerchantTypes(pages);
                pagerAdapter.notifyDataSetChanged();
            }
        }
    }

    public class AutoTransTbHolder extends RecyclerView.ViewHolder {
        public LimitScrollerView banner;

        public TextView titleView;

        public CardView cardView;

        public List<List<EbussinessFloorModuleDataItemEntity>> pages;

        public BannerGridScroller adapter;

        public AutoTransTbHolder(final Context context, View all) {
            super(all);
            banner = (LimitScrollerView) all.findViewById(R.id.autotranstb_banner);
            titleView = (TextView) all.findViewById(R.id.ebussiness_template_autotranstb_title);
            cardView = (CardView) all.findViewById(R.id.ebussiness_template_autotranstb_cardview);

            initView();
        }


        public void initView() {
        }

        /**
         * A null model skips the margin and background updates, but any pages built earlier are
         * still shown.
         */
        public void refreshData(EbussinessFloorDataEntity model) {

            if (model != null) {

                applyMargin(EbussinessFloorAdapter.this, itemView, cardView, model.getMargin());

                // hide_bg equal to 1 makes the card transparent. Any other value gives white.
                if (model.getHide_bg() == 1) {
                    cardView.setCardBackgroundColor(getContext(EbussinessFloorAdapter.this).getResources().getColor(R.color.transparent));
                } else {
                    cardView.setCardBackgroundColor(getContext(EbussinessFloorAdapter.this).getResources()
                            .getColor(R.color.white));
                }

                titleView.setVisibility(View.GONE);

                EbussinessFloorModuleDataEntity moduleData = model.getModule_data();

                if (moduleData != null) {

                    List<EbussinessFloorModuleDataItemEntity> itemEntitys = moduleData.getData();

                    // As in AutoTranslrHolder, pages are regrouped on every bind with three
                    // entries per page, and a new grid adapter is made for them below.
                    if (itemEntitys != null) {
                        pages = new ArrayList<>();
                        adapter = null;
                        List<EbussinessFloorModuleDataItemEntity> items = null;
                        // three items per page
                        for (int k = 0; k < itemEntitys.size(); k++) {
                            if (k % 3 == 0) {
                                items = new ArrayList<>();
                                pages.add(items);
                            }
                            items.add(itemEntitys.get(k));
                        }
                    }
                }
            }

            // The banner is shown only when at least one page exists.
            if (pages != null && !pages.isEmpty()) {
                banner.setVisibility(View.VISIBLE);
                // The grid adapter is created again whenever the pages were regrouped.
                if (adapter == null) {
                    adapter = new BannerGridScroller(getContext(EbussinessFloorAdapter.this), pages);
                    banner.setDataAdapter(adapter);
                }
                // A single page first gets its limit set to the page count, and then the banner is
                // started and paused at once. With more than one page it is only started.
                if (pages.size() <= 1) {//如果大于1条数据就开始轮播
                    banner.setLimit(pages.size());
                    banner.startScroll();
                    banner.pause();
                } else {
                    banner.startScroll();
                }
            } else {
                // INVISIBLE rather than GONE keeps the banner's space when there are no pages.
                banner.setVisibility(View.INVISIBLE);
            }
        }
    }

    public class SpacerHolder extends RecyclerView.ViewHolder {

        public LimitScrollerView banner;

        public TextView leftTimeText;

        public ProductScrollAdapter spikeAdapter;

        public List<EbussinessFloorModuleDataProductItemEntity> products;

        public SpacerHolder(final Context context, View all) {
            super(all);
            banner = (LimitScrollerView) all.findViewById(R.id.spikelist_banner);

            leftTimeText = (TextView) all.findViewById(R.id.spikelist_lefttime);

            products = new ArrayList<>();
        }

        public void refreshData(EbussinessFloorDataEntity data) {
            if (data != null) {
                // Left, top and right padding are home_modular_margin, and bottom padding is 0.
                int paddingSize = (int) getContext(EbussinessFloorAdapter.this).getResources().getDimension(R.dimen.home_modular_margin);
                itemView.setPadding(paddingSize, (int) getContext(EbussinessFloorAdapter.this).getResources().getDimension(R.dimen
                        .home_modular_margin), paddingSize, 0);

                // The whole floor is GONE when there is no spike entry or the entry has no
                // products.
                if (data.getModule_data() != null && data.getModule_data().getSpike() != null) {
                    EbussinessFloorModuleDataItemEntity spikeModel = data.getModule_data()
                            .getSpike();
                    if (spikeModel != null && spikeModel.getProduct() != null && !spikeModel
                            .getProduct().isEmpty()) {

                        itemView.setVisibility(View.VISIBLE);

                        // The spike model is stored on the countdown view, so refreshTimeData
                        // needs no argument and reads whatever was bound last.
                        leftTimeText.setTag(spikeModel);

                        // refreshTimeData is called before the product list is refilled. It
                        // depends only on the tag set just above.
                        refreshTimeData();

                        // The list is cleared and refilled in place, not replaced. The product
                        // adapter is built from this same list object on the first bind.
                        products.clear();
                        if (spikeModel.getProduct() != null) {
                            products.addAll(spikeModel.getProduct());
                        }

                        if (!products.isEmpty()) {
                            banner.setVisibility(View.VISIBLE);
                            if (spikeAdapter == null) {
                                spikeAdapter = new ProductScrollAdapter(getContext(EbussinessFloorAdapter.this), products, 2);
                                banner.setDataAdapter(spikeAdapter);
                                spikeAdapter.setCallback(new ProductScrollAdapter.OnItemCallback() {
                                    @Override
                                    public void callBack(EbussinessFloorModuleDataProductItemEntity product) {
                                        EBussinessProdDetailsActivity
                                                .launcher(getContext(EbussinessFloorAdapter.this), product
                                                        .getId());
                                    }
                                });
                            }
                            // With three products or fewer, the limit is set to the product count
                            // and the banner is started and then paused. With more than three it
                            // is only started.
                            if(products.size() <= 3){
                                banner.setLimit(products.size());
                                banner.startScroll();
                                banner.pause();
                            }else {
                                banner.startScroll();
                            }
                        } else {
                            banner.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        itemView.setVisibility(View.GONE);
                    }
                } else {
                    itemView.setVisibility(View.GONE);
                }

            }
        }

        public void refreshTimeData() {
            EbussinessFloorModuleDataItemEntity spikeModel = (EbussinessFloorModuleDataItemEntity)
                    leftTimeText.getTag();
            if (spikeModel != null) {
                String countDown = spikeModel.getEndtime();
                if (!StringUtil.isEmptyOrNull(countDown)) {
                    // endtime is in seconds since the epoch and is compared with the current time
                    // in seconds. For example, an endtime 3600 s ahead gives timeLeft = 3600.
                    long endtime = Long.parseLong(countDown);
                    long systemCurrTime = System.currentTimeMillis() / 1000;
                    long timeLeft = endtime - systemCurrTime;

                    // When no time is left, the text shows the ended label. An empty or null
                    // endtime leaves the text unchanged.
                    if (timeLeft <= 0) {
                        leftTimeText.setText("已结束");
                    } else {
                        // The remaining seconds are narrowed to int before formatting.
                        String temp = DateUtils2.formatDurationFull((int) timeLeft);
                        // Status 0 or 2 picks the "time until start" label, and any other status
                        // picks "time until end". Both count down to the same endtime.
                        if (spikeModel.getStatus() == 0 || spikeModel.getStatus() == 2) {
                            leftTimeText.setText("距离开始还剩：" + temp);
                        } else {
                            leftTimeText.setText("距离结束还剩：" + temp);
                        }
                    }
                }
            }
        }
    }

    public class SpellListHolder extends RecyclerView.ViewHolder {

        public LimitScrollerView banner;

        public TextView moreText;

        public ProductScrollAdapter productAdapter;

        public List<EbussinessFloorModuleDataProductItemEntity> products;

        public SpellListHolder(final Context context, View all) {
            super(all);
            banner = (LimitScrollerView) all.findViewById(R.id.spelllist_banner);

            moreText = (TextView) all.findViewById(R.id.tv_more);

            products = new ArrayList<>();

            // "More" opens the common fragment activity with 1012 and an empty string.
            moreText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EbussinessCommonFragmentActivity
                            .launcher(getContext(EbussinessFloorAdapter.this), 1012, "");
                }
            });
        }

        public void refreshData(EbussinessFloorDataEntity data) {
            if (data != null) {
                // Left, top and right padding are home_modular_margin, and bottom padding is 0.
                int paddingSize = (int) getContext(EbussinessFloorAdapter.this).getResources().getDimension(R.dimen.home_modular_margin);
                itemView.setPadding(paddingSize, (int) getContext(EbussinessFloorAdapter.this).getResources().getDimension(R.dimen
                        .home_modular_margin), paddingSize, 0);

                // The floor is GONE when there is no group entry or the entry has no products.
                if (data.getModule_data() != null && data.getModule_data().getGroup() != null) {
                    EbussinessFloorModuleDataItemEntity spellModel = data.getModule_data()
                            .getGroup();
                    if (spellModel != null && spellModel.getProduct() != null && !spellModel
                            .getProduct().isEmpty()) {

                        itemView.setVisibility(View.VISIBLE);

                        // The list is refilled in place. The product adapter is built from this
                        // same list on the first bind.
                        products.clear();
                        if (spellModel.getProduct() != null) {
                            products.addAll(spellModel.getProduct());
                        }

                        if (!products.isEmpty()) {
                            banner.setVisibility(View.VISIBLE);
                            if (productAdapter == null) {
                                productAdapter = new ProductScrollAdapter(getContext(EbussinessFloorAdapter.this), products, 1);
                                banner.setDataAdapter(productAdapter);
                                productAdapter.setCallback(new ProductScrollAdapter.OnItemCallback() {
                                    @Override
                                    public void callBack(EbussinessFloorModuleDataProductItemEntity product) {
                                        EBussinessProdDetailsActivity
                                                .launcher(getContext(EbussinessFloorAdapter.this), product.getId());
                                    }
                                });
                            }
                            // With three products or fewer, the limit is set to the product count
                            // and the banner is started and paused. With more than three it is
                            // only started.
                            if(products.size() <= 3){
                                banner.setLimit(products.size());
                                banner.startScroll();
                                banner.pause();
                            }else {
                                banner.startScroll();
                            }
                        } else {
                            banner.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        itemView.setVisibility(View.GONE);
                    }
                } else {
                    itemView.setVisibility(View.GONE);
                }

            }
        }
    }

    public RecyclerView.ViewHolder retainedHolder;
    public RecyclerView.ViewHolder cachedHolder;
    public Object floorActionListener;

    public class ImageHolder extends RecyclerView.ViewHolder{
        public CardView cardView;
        public LinearLayout centreLayout;

        public LinearLayout subtitleLayout;//标题
        public ImageView titleIcon;
        public TextView titleName;

        public ImageView pic1;//图片
        public ImageView pic2;
        public ImageView pic3;

        public ImageView play1,play2,play3;
        public View itemLineView;  //分割线
        public ImageHolder(View itemView) {
            super(itemView);
            subtitleLayout = (LinearLayout) itemView.findViewById(R.id.home_sub_title_layout);
            titleIcon = (ImageView) itemView.findViewById(R.id.title_icon_iv);
            titleName = (TextView) itemView.findViewById(R.id.title_name_tv);

            pic1 = (ImageView) itemView.findViewById(R.id.item_1_pic_iv);
            pic2 = (ImageView) itemView.findViewById(R.id.item_2_pic_iv);
            pic3 = (ImageView) itemView.findViewById(R.id.item_3_pic_iv);

            play1 = (ImageView) itemView.findViewById(R.id.item_1_pic_iv_play);
            play2 = (ImageView) itemView.findViewById(R.id.item_2_pic_iv_play);
            play3 = (ImageView) itemView.findViewById(R.id.item_3_pic_iv_play);

            cardView=(CardView)itemView.findViewById(R.id.custome_cardview);

            centreLayout = (LinearLayout) itemView.findViewById(R.id.centre_layout);
            //图片高宽尺寸计算（屏幕宽的二分之一）
            int poistHeight = getScreenWidthPixels(EbussinessFloorAdapter.this)/2;
            // The centre row height is half the screen width in pixels, using integer division:
            // 1080 px gives 540, and 1081 px also gives 540. It is set once per holder, not on
            // each bind.
            centreLayout.getLayoutParams().height = poistHeight;
            itemLineView = itemView.findViewById(R.id.item_line_view);
            itemLineView.setBackgroundResource(R.color.transparent);
            // The separator height is 10 dp converted to pixels, for example 30 px at a density of
            // 3. Its background is set to the transparent colour resource, so it works as spacing
            // between floors.
            itemLineView.getLayoutParams().height = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter.this),10.0F);
        }

        /**
         * This is the bind entry point for a floor of this type. A null floor leaves every view as
         * the previous bind set it.
         */
        public static void bind(ImageHolder imageHolder, EbussinessFloorDataEntity floorDataEntity) {
            imageHolder.initData(floorDataEntity);
        }

        private void initData(EbussinessFloorDataEntity floor) {
            if (null != floor) {
                applyMarginStatic(EbussinessFloorAdapter.this,itemView,cardView,floor.getMargin());
                //判断标题栏是否显示
                bindFloorHeaderStatic(EbussinessFloorAdapter.this,subtitleLayout,titleName,titleIcon,floor);

                //初始化图片展示样式
                pic1.setVisibility(View.INVISIBLE);
                // All three slots are hidden before filling because a recycled holder still shows
                // the previous floor's pictures. INVISIBLE rather than GONE keeps the empty slots'
                // space, so filled pictures keep their positions.
                pic2.setVisibility(View.INVISIBLE);
                pic3.setVisibility(View.INVISIBLE);

                List<EbussinessFloorModuleDataItemEntity> dataArrayList = null;
                if (floor.getModule_data() != null) {
                    dataArrayList = floor.getModule_data().getData();
                }
                // A null module, null list or empty list leaves all three slots invisible. Only
                // indexes 0 to 2 have a slot; items after the third fall through the switch and
                // are not shown.
                if ((dataArrayList != null) && (dataArrayList.size() > 0)) {
                    for (int j = 0; j < dataArrayList.size(); j++) {
                        EbussinessFloorModuleDataItemEntity floorItem = dataArrayList.get(j);
                        switch (j) {
                            case 0:
                                pic1.setVisibility(View.VISIBLE);
                                getUserInfo(EbussinessFloorAdapter.this).loadImageAdaptive(pic1,floorItem.getPic());
                                // A new listener is created on each bind and replaces the previous
                                // one, so a click always routes to the item most recently bound to
                                // this slot.
                                pic1.setOnClickListener(new ItemClickListener(floorItem));
                                // The play overlay shows only when the mapping type equals "79". A
                                // null mapping counts as no match, and calling equals on the
                                // literal keeps a null type from throwing.
                                if(floorItem.getMapping()!=null&& "79".equals(floorItem.getMapping().getType())){
                                    play1.setVisibility(View.VISIBLE);
                                }else {
                                    play1.setVisibility(View.GONE);
                                }
                                break;
                            case 1:
                                pic2.setVisibility(View.VISIBLE);
                                getUserInfo(EbussinessFloorAdapter.this).loadImageAdaptive(pic2,floorItem.getPic());
                                pic2.setOnClickListener(new ItemClickListener(floorItem));
                                if(floorItem.getMapping()!=null&& "79".equals(floorItem.getMapping().getType())){
                                    play2.setVisibility(View.VISIBLE);
                                }else {
                                    play2.setVisibility(View.GONE);
                                }
                                break;
                            case 2:
                                pic3.setVisibility(View.VISIBLE);
                                getUserInfo(EbussinessFloorAdapter.this).loadImageAdaptive(pic3,floorItem.getPic());
                                pic3.setOnClickListener(new ItemClickListener(floorItem));

                                if(floorItem.getMapping()!=null&& "79".equals(floorItem.getMapping().getType())){
                                    play3.setVisibility(View.VISIBLE);
                                }else {
                                    play3.setVisibility(View.GONE);
                                }
                                break;
                        }
                    }
                }
            }
        }

    }

    /**
     *  图片组楼层
     */
    public class ImageGroupHolder extends RecyclerView.ViewHolder{

        public LinearLayout subtitleLayout;
        public ImageView titleIcon;
        public TextView titleName;

        public ImageView pic1;
        public ImageView pic2;
        public ImageView pic3;

        public ImageView play1,play2,play3;

        public LinearLayout centreLayout;
        public CardView cardView;
        /**
         * This holder uses the same three-slot logic as ImageHolder. It does not touch a separator
         * view.
         */
        public ImageGroupHolder(View itemView) {
            super(itemView);
            subtitleLayout = (LinearLayout) itemView.findViewById(R.id.home_sub_title_layout);
            titleIcon = (ImageView) itemView.findViewById(R.id.title_icon_iv);
            titleName = (TextView) itemView.findViewById(R.id.title_name_tv);

            pic1 = (ImageView) itemView.findViewById(R.id.item_1_pic_iv);
            pic2 = (ImageView) itemView.findViewById(R.id.item_2_pic_iv);
            pic3 = (ImageView) itemView.findViewById(R.id.item_3_pic_iv);

            centreLayout=(LinearLayout) itemView.findViewById(R.id.centre_layout);
            //图片高宽尺寸计算（屏幕宽的二分之一）
            int poistHeight = getScreenWidthPixels(EbussinessFloorAdapter.this)/2;
            centreLayout.getLayoutParams().height = poistHeight;
            play1 = (ImageView) itemView.findViewById(R.id.item_1_pic_iv_play);
            play2 = (ImageView) itemView.findViewById(R.id.item_2_pic_iv_play);
            play3 = (ImageView) itemView.findViewById(R.id.item_3_pic_iv_play);
            cardView=(CardView)itemView.findViewById(R.id.custome_cardview);
        }

        /**
         * This is the bind entry point for an image group floor. A null floor leaves the views
         * unchanged.
         */
        public static void bind(ImageGroupHolder imageHolder, EbussinessFloorDataEntity floorDataEntity){
            imageHolder.refreshData(floorDataEntity);
        }

        private void refreshData(EbussinessFloorDataEntity floorData){
            if (null != floorData) {
                applyMarginStatic(EbussinessFloorAdapter.this,itemView,cardView,floorData.getMargin());
                bindFloorHeaderStatic(EbussinessFloorAdapter.this,subtitleLayout,titleName,titleIcon,floorData);
                //初始化图片展示样式
                pic1.setVisibility(View.INVISIBLE);
                pic2.setVisibility(View.INVISIBLE);
                pic3.setVisibility(View.INVISIBLE);

                List<EbussinessFloorModuleDataItemEntity> dataArrayList = null;
                if (floorData.getModule_data() != null) {
                    dataArrayList = floorData.getModule_data().getData();
                }
                // A null module, null list or empty list leaves all three slots invisible. Items
                // after the third have no case in the switch and are not shown.
                if ((dataArrayList != null) && (dataArrayList.size() > 0)) {
                    for (int j = 0; j < dataArrayList.size(); j++) {
                        EbussinessFloorModuleDataItemEntity floorItem = dataArrayList.get(j);
                        switch (j) {
                            case 0:
                                pic1.setVisibility(View.VISIBLE);
                                getUserInfo(EbussinessFloorAdapter.this).loadImageAdaptive(pic1,floorItem.getPic());
                                pic1.setOnClickListener(new ItemClickListener(floorItem));
                                if(floorItem.getMapping()!=null&& "79".equals(floorItem.getMapping().getType())){
                                    play1.setVisibility(View.VISIBLE);
                                }else {
                                    play1.setVisibility(View.GONE);
                                }
                                break;
                            case 1:
                                pic2.setVisibility(View.VISIBLE);
                                getUserInfo(EbussinessFloorAdapter.this).loadImageAdaptive(pic2,floorItem.getPic());
                                pic2.setOnClickListener(new ItemClickListener(floorItem));
                                if(floorItem.getMapping()!=null&& "79".equals(floorItem.getMapping().getType())){
                                    play2.setVisibility(View.VISIBLE);
                                }else {
                                    play2.setVisibility(View.GONE);
                                }
                                break;
                            case 2:
                                pic3.setVisibility(View.VISIBLE);
                                getUserInfo(EbussinessFloorAdapter.this).loadImageAdaptive(pic3,floorItem.getPic());
                                pic3.setOnClickListener(new ItemClickListener(floorItem));

                                if(floorItem.getMapping()!=null&& "79".equals(floorItem.getMapping().getType())){
                                    play3.setVisibility(View.VISIBLE);
                                }else {
                                    play3.setVisibility(View.GONE);
                                }
                                break;
                        }
                    }
                }


            }
        }
    }




    /**
     * 描述：图文单元 Ui封装
     */
    public class TextImageHolder extends RecyclerView.ViewHolder {

        public LinearLayout subtitleLayout;
        public ImageView titleIcon;
        public TextView titleName;

        public ImageView pic1;
        public ImageView pic2;
        public ImageView pic3;

        public ImageView play1,play2,play3;

        public TextView item1Title;
        public TextView item1Subtitle;
        public TextView item1Description;

        public TextView item2Title;
        public TextView item2Subtitle;
        public TextView item2Description;

        public TextView item3Title;
        public TextView item3Subtitle;
        public TextView item3Description;

        public RelativeLayout item1Layout;
        public RelativeLayout item2Layout;
        public RelativeLayout item3Layout;
        public LinearLayout centreLayout;

        public CardView cardView;
        public View itemLineView;
        public TextImageHolder(View itemView) {
            super(itemView);
            subtitleLayout = (LinearLayout) itemView.findViewById(R.id.home_sub_title_layout);
            titleIcon = (ImageView) itemView.findViewById(R.id.title_icon_iv);
            titleName = (TextView) itemView.findViewById(R.id.title_name_tv);

            pic1 = (ImageView) itemView.findViewById(R.id.item_1_pic_iv);
            pic2 = (ImageView) itemView.findViewById(R.id.item_2_pic_iv);
            pic3 = (ImageView) itemView.findViewById(R.id.item_3_pic_iv);

            play1 = (ImageView) itemView.findViewById(R.id.item_1_pic_iv_play);
            play2 = (ImageView) itemView.findViewById(R.id.item_2_pic_iv_play);
            play3 = (ImageView) itemView.findViewById(R.id.item_3_pic_iv_play);

            item1Title = (TextView) itemView.findViewById(R.id.item_1_title_tv);
            item1Subtitle = (TextView) itemView.findViewById(R.id.item_1_subtitle_tv);
            item1Description = (TextView) itemView.findViewById(R.id.item_1_descp_tv);

            item2Title = (TextView) itemView.findViewById(R.id.item_2_title_tv);
            item2Subtitle = (TextView) itemView.findViewById(R.id.item_2_subtitle_tv);
            item2Description = (TextView) itemView.findViewById(R.id.item_2_descp_tv);

            item3Title = (TextView) itemView.findViewById(R.id.item_3_title_tv);
            item3Subtitle = (TextView) itemView.findViewById(R.id.item_3_subtitle_tv);
            item3Description = (TextView) itemView.findViewById(R.id.item_3_descp_tv);

            item1Layout = (RelativeLayout) itemView.findViewById(R.id.item_1_layout);
            item2Layout = (RelativeLayout) itemView.findViewById(R.id.item_2_layout);
            item3Layout = (RelativeLayout) itemView.findViewById(R.id.item_3_layout);
            cardView=(CardView)itemView.findViewById(R.id.custome_cardview);

            // The float cast and truncation give the same result as integer division for a
            // non-negative width: 1080 px gives 540.
            int poistHeight = (int)((float)getScreenWidthPixels(EbussinessFloorAdapter.this)/2);
            //图片高宽尺寸计算（屏幕宽的二分之一）
            centreLayout = (LinearLayout) itemView.findViewById(R.id.centre_layout);
            centreLayout.getLayoutParams().height = poistHeight;
            //设置(文字+图片)样式中图片的大小（宽=高）
            pic1.getLayoutParams().width = getItemWidth(EbussinessFloorAdapter.this);
            pic1.getLayoutParams().height = getItemWidth(EbussinessFloorAdapter.this);

            pic2.getLayoutParams().width = getItemWidth(EbussinessFloorAdapter.this);
            pic2.getLayoutParams().height = getItemWidth(EbussinessFloorAdapter.this);

            pic3.getLayoutParams().width = getItemWidth(EbussinessFloorAdapter.this);
            pic3.getLayoutParams().height = getItemWidth(EbussinessFloorAdapter.this);

            //设置每个图文的点击事件
            item1Layout.setOnClickListener(getItemClickListener(EbussinessFloorAdapter.this));
            item2Layout.setOnClickListener(getItemClickListener(EbussinessFloorAdapter.this));
            item3Layout.setOnClickListener(getItemClickListener(EbussinessFloorAdapter.this));
            itemLineView = itemView.findViewById(R.id.item_line_view);
            itemLineView.setBackgroundResource(R.color.transparent);
            itemLineView.getLayoutParams().height = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter.this),10.0F);
        }


        /**
         * This is the bind entry point for a text and image floor. A null floor leaves the
         * previous texts, tags and visibility in place.
         */
        public static void bind(TextImageHolder textImageHolder, EbussinessFloorDataEntity floorDataEntity) {
            textImageHolder.initData(floorDataEntity);
        }
        private void initData(EbussinessFloorDataEntity floorDataEntity) {
            if (null != floorDataEntity) {
                applyMarginStatic(EbussinessFloorAdapter.this,itemView,cardView,floorDataEntity.getMargin());
                //判断标题栏是否显示
                bindFloorHeaderStatic(EbussinessFloorAdapter.this,subtitleLayout,titleName,titleIcon,floorDataEntity);
                //初始化图片展示样式
                item1Layout.setVisibility(View.INVISIBLE);
                // All three item layouts are hidden before filling, so a recycled holder does not
                // keep showing the previous floor's entries. INVISIBLE keeps their space in the
                // row.
                item2Layout.setVisibility(View.INVISIBLE);
                item3Layout.setVisibility(View.INVISIBLE);

                List<EbussinessFloorModuleDataItemEntity> dataArrayList = null;
                if (floorDataEntity.getModule_data() != null) {
                    dataArrayList = floorDataEntity.getModule_data().getData();
                }
                // A null module, null list or empty list leaves all three layouts invisible. Items
                // after the third have no case in the switch and are ignored.
                if ((dataArrayList != null) && (dataArrayList.size() > 0)) {

                    for (int j = 0; j < dataArrayList.size(); j++) {
                        EbussinessFloorModuleDataItemEntity floorItem = dataArrayList.get(j);
                        switch (j) {
                            case 0:
                                getUserInfo(EbussinessFloorAdapter.this).loadImageAdaptive(pic1,floorItem.getPic());
                                item1Title.setText(floorItem.getLink_title());
                                item1Subtitle.setText(floorItem.getSubtitle());
                                item1Description.setText(floorItem.getDescription());
                                // The click listener on this layout is attached once in the
                                // constructor and finds its item through this tag. The tag must be
                                // set on every bind, or a click opens the item from an earlier
                                // bind.
                                item1Layout.setTag(floorItem);
                                if(!TextTimeUtils.isEmptyOrNull(floorItem.getTitle_color())){
                                    // Colours arrive without the leading '#', so it is prefixed
                                    // here. Color.parseColor accepts RRGGBB or AARRGGBB hex, or a
                                    // known colour name, and otherwise throws
                                    // IllegalArgumentException, which nothing in this method
                                    // catches. An empty or null colour leaves the text colour as
                                    // it already was.
                                    item1Title.setTextColor(Color.parseColor("#"+floorItem.getTitle_color()));
                                }
                                if(!TextTimeUtils.isEmptyOrNull(floorItem.getSubtitle_color())){
                                    item1Subtitle.setTextColor(Color.parseColor("#"+floorItem.getSubtitle_color()));
                                }
                                if(!TextTimeUtils.isEmptyOrNull(floorItem.getDescription_color())){
                                    item1Description.setTextColor(Color.parseColor("#"+floorItem.getDescription_color()));
                                }
                                // The layout is made visible only after its texts, tag and colours
                                // are set, so a slot never shows without its content.
                                item1Layout.setVisibility(View.VISIBLE);
                                if(floorItem.getMapping()!=null&& "79".equals(floorItem.getMapping().getType())){
                                    play1.setVisibility(View.VISIBLE);
                                }else {
                                    play1.setVisibility(View.GONE);
                                }
                                break;
                            case 1:
                                getUserInfo(EbussinessFloorAdapter.this).loadImageAdaptive(pic2,floorItem.getPic());
                                item2Title.setText(floorItem.getLink_title());
                                item2Subtitle.setText(floorItem.getSubtitle());
                                item2Description.setText(floorItem.getDescription());
                                item2Layout.setTag(floorItem);
                                if(!TextTimeUtils.isEmptyOrNull(floorItem.getTitle_color())){
                                    item2Title.setTextColor(Color.parseColor("#"+floorItem.getTitle_color()));
                                }
                                if(!TextTimeUtils.isEmptyOrNull(floorItem.getSubtitle_color())){
                                    item2Subtitle.setTextColor(Color.parseColor("#"+floorItem.getSubtitle_color()));
                                }
                                if(!TextTimeUtils.isEmptyOrNull(floorItem.getDescription_color())){
                                    item2Description.setTextColor(Color.parseColor("#"+floorItem.getDescription_color()));
                                }
                                item2Layout.setVisibility(View.VISIBLE);
                                if(floorItem.getMapping()!=null&& "79".equals(floorItem.getMapping().getType())){
                                    play2.setVisibility(View.VISIBLE);
                                }else {
                                    play2.setVisibility(View.GONE);
                                }
                                break;
                            case 2:
                                getUserInfo(EbussinessFloorAdapter.this).loadImageAdaptive(pic3,floorItem.getPic());
                                item3Title.setText(floorItem.getLink_title());
                                item3Subtitle.setText(floorItem.getSubtitle());
                                item3Description.setText(floorItem.getDescription());
                                item3Layout.setTag(floorItem);
                                if(!TextTimeUtils.isEmptyOrNull(floorItem.getTitle_color())){
                                    item3Title.setTextColor(Color.parseColor("#"+floorItem.getTitle_color()));
                                }
                                if(!TextTimeUtils.isEmptyOrNull(floorItem.getSubtitle_color())){
                                    item3Subtitle.setTextColor(Color.parseColor("#"+floorItem.getSubtitle_color()));
                                }
                                if(!TextTimeUtils.isEmptyOrNull(floorItem.getDescription_color())){
                                    item3Description.setTextColor(Color.parseColor("#"+floorItem.getDescription_color()));
                                }
                                item3Layout.setVisibility(View.VISIBLE);
                                if(floorItem.getMapping()!=null&& "79".equals(floorItem.getMapping().getType())){
                                    play3.setVisibility(View.VISIBLE);
                                }else {
                                    play3.setVisibility(View.GONE);
                                }
                                break;
                        }

                    }
                }
            }
        }
    }


    /**
     * 描述：Grid 单元格
     */
    public class GridHolder extends RecyclerView.ViewHolder {

        public CardView cardView;
        public LinearLayout subtitleLayout;
        public ImageView titleIcon;
        public TextView titleName;

        public IGridView gridView;
        public ProductListAdapter4 gridAdapter;
        public List items;
        public View itemLineView;
        public GridHolder(View itemView) {
            super(itemView);
            subtitleLayout =  itemView.findViewById(R.id.home_sub_title_layout);
            titleIcon = (ImageView)  itemView.findViewById(R.id.title_icon_iv);
            titleName = (TextView)  itemView.findViewById(R.id.title_name_tv);
            gridView = (IGridView)  itemView.findViewById(R.id.four_gridview);

            cardView=(CardView) itemView.findViewById(R.id.custome_cardview);
             // This holder passes 1 as the second argument where ScrollGridHolder passes 0. The
             // cell width here comes from getItemWidth once, while ScrollGridHolder recomputes it
             // on each bind.
             gridAdapter = new ProductListAdapter4(getContext(EbussinessFloorAdapter.this),1,getItemWidth(EbussinessFloorAdapter.this));
            itemLineView = itemView.findViewById(R.id.item_line_view);
            itemLineView.setBackgroundResource(R.color.transparent);
            itemLineView.getLayoutParams().height = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter.this),10.0F);
        }
        /**
         * This is the bind entry point for a grid floor. A null floor leaves the grid showing
         * whatever it was last given.
         */
        public static void bind(GridHolder girdHolder, EbussinessFloorDataEntity floorDataEntity){
             girdHolder.initData(floorDataEntity);
        }
        private void initData(EbussinessFloorDataEntity floorDataEntity){
            if (null != floorDataEntity) {
                    applyMarginStatic(EbussinessFloorAdapter.this,itemView,cardView,floorDataEntity.getMargin());
                    bindFloorHeaderStatic(EbussinessFloorAdapter.this,subtitleLayout,titleName,titleIcon,floorDataEntity);

                    // items is refilled on every bind, so a recycled holder shows the floor it is
                    // bound to now.
                    if(items==null) {
                        items = new ArrayList();
                    } else {
                        items.clear();
                    }
                    List<EbussinessFloorModuleDataItemEntity> dataArrayList = null;
                    if (floorDataEntity.getModule_data() != null) {
                        dataArrayList = floorDataEntity.getModule_data().getData();
                    }
                    if (dataArrayList != null) {
                        for (EbussinessFloorModuleDataItemEntity floorItem : dataArrayList) {
                            PublicLinkEntity publicLink = new PublicLinkEntity();
                            publicLink.setDcolor(floorItem.getDescription_color());
                            publicLink.setDescp(floorItem.getDescription());

                            try {
                                // Integer.parseInt throws NumberFormatException for a null,
                                // empty or non-numeric id, and for values outside int range.
                                // The catch leaves the id at PublicLinkEntity's default, and
                                // the entry is still added.
                                publicLink.setId(Integer.parseInt(floorItem.getId()));
                            } catch (Exception e) {
                                // id 非数字时不设置
                            }
                            publicLink.setMapping(floorItem.getMapping());
                            publicLink.setPic(floorItem.getPic());
                            publicLink.setScolor(floorItem.getSubtitle_color());
                            publicLink.setSubtitle(floorItem.getSubtitle());
                            publicLink.settColor(floorItem.getTitle_color());
                            // The grid entry takes the item's link title as its title, the
                            // same text passed to LinkRouter when a picture slot is clicked.
                            publicLink.setTitle(floorItem.getLink_title());
                            items.add(publicLink);
                        }
                    }

                    gridAdapter.setItems(items);
                    // The adapter is attached again after setData on every bind, so the grid
                    // rebuilds its cells from the current list.
                    gridView.setAdapter(gridAdapter);
            }
        }
    }

    /**
     * 描述：Grid 单元格（单元宽度按一行四格计算）
     */
    public class ScrollGridHolder extends RecyclerView.ViewHolder {

        public CardView cardView;
        public LinearLayout subtitleLayout;
        public ImageView titleIcon;
        public TextView titleName;

        public IGridView gridView;
        public ProductListAdapter4 gridAdapter;
        public List items;
        public View itemLineView;
        public ScrollGridHolder(View itemView) {
            super(itemView);
            subtitleLayout =  itemView.findViewById(R.id.home_sub_title_layout);
            titleIcon = (ImageView) itemView.findViewById(R.id.title_icon_iv);
            titleName = (TextView)itemView.findViewById(R.id.title_name_tv);
            gridView = (IGridView)  itemView.findViewById(R.id.four_gridview);
            cardView=(CardView) itemView.findViewById(R.id.custome_cardview);
            //适配器
            gridAdapter = new ProductListAdapter4(getContext(EbussinessFloorAdapter.this), 0,getItemWidth(EbussinessFloorAdapter.this));
            itemLineView = itemView.findViewById(R.id.item_line_view);
            itemLineView.setBackgroundResource(R.color.transparent);
            itemLineView.getLayoutParams().height = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter.this),10.0F);
        }
        /**
         * This is the bind entry point for the four-across grid floor. A null floor leaves the
         * cell width and data as they were.
         */
        public static void bind(ScrollGridHolder scrollGirdHolder, EbussinessFloorDataEntity floorDataEntity){
            scrollGirdHolder.initData(floorDataEntity);
        }
        private void initData(EbussinessFloorDataEntity floorDataEntity){
            if (null != floorDataEntity) {
                // The value returned by applyMarginStatic is used below as the margin on each side
                // when the cell width is computed.
                int all_magin =  applyMarginStatic(EbussinessFloorAdapter.this,itemView,cardView,floorDataEntity.getMargin());
                bindFloorHeaderStatic(EbussinessFloorAdapter.this,subtitleLayout,titleName,titleIcon,floorDataEntity);
                // items is refilled on every bind, so a recycled holder shows the floor it is
                // bound to now.
                if(items==null) {
                    items = new ArrayList();
                } else {
                    items.clear();
                }
                List<EbussinessFloorModuleDataItemEntity> dataArrayList = null;
                if (floorDataEntity.getModule_data() != null) {
                    dataArrayList = floorDataEntity.getModule_data().getData();
                }
                if (dataArrayList != null) {
                    for (EbussinessFloorModuleDataItemEntity floorItem : dataArrayList) {
                        PublicLinkEntity publicLink = new PublicLinkEntity();
                        publicLink.setDcolor(floorItem.getDescription_color());
                        publicLink.setDescp(floorItem.getDescription());

                        try {
                            // Integer.parseInt throws NumberFormatException for a null, empty
                            // or non-numeric id, and for values outside int range. The catch
                            // leaves the id at PublicLinkEntity's default, and the entry is
                            // still added to items.
                            publicLink.setId(Integer.parseInt(floorItem.getId()));
                        } catch (Exception e) {
                            // id 非数字时不设置
                        }
                        publicLink.setMapping(floorItem.getMapping());
                        publicLink.setPic(floorItem.getPic());
                        publicLink.setScolor(floorItem.getSubtitle_color());
                        publicLink.setSubtitle(floorItem.getSubtitle());
                        publicLink.settColor(floorItem.getTitle_color());
                        publicLink.setTitle(floorItem.getLink_title());
                        items.add(publicLink);
                    }
                }

                // Cell width is a quarter of the screen width after removing the margin from
                // applyMarginStatic on both sides, using integer division. On a 1080 px screen
                // with a margin of 20, (1080 - 40) / 4 = 260 px, and any remainder pixels are
                // dropped. This runs on every bind, so a new margin resizes the cells.
                gridAdapter.setImageHeight((getScreenWidthPixels(EbussinessFloorAdapter.this)-all_magin*2)/4);
                gridAdapter.setItems(items);
                gridView.setAdapter(gridAdapter);
            }
        }
    }

    /**
     * This routes a click on one picture slot to the item captured when the listener was created
     * at bind time.
     */
    public class ItemClickListener implements View.OnClickListener{
        public EbussinessFloorModuleDataItemEntity item;
        public ItemClickListener(EbussinessFloorModuleDataItemEntity item){
            this.item=item;
        }
        @Override
        public void onClick(View view) {
            // The title and mapping come from the captured item, not from the view, so the view
            // needs no tag here.
            LinkRouter.launchPublicMapping(getContext(EbussinessFloorAdapter.this),item.getLink_title(),item.getMapping());
        }
    }
    public List data;


    public class RecommendGridHolder extends RecyclerView.ViewHolder {
        public LinearLayout titleLayout;
        public ImageView titleIcon;
        public TextView titleName;
        public IGridView gridView;
        public EbussinessAdAdapter adapter;
        public List items;
        public CardView cardView;

        public View lineView;

        public RecommendGridHolder(View itemView) {
            super(itemView);
            titleLayout = (LinearLayout) itemView.findViewById(R.id.home_sub_title_layout);
            titleIcon = (ImageView) itemView.findViewById(R.id.title_icon_iv);
            titleName = (TextView) itemView.findViewById(R.id.title_name_tv);
            gridView = (IGridView) itemView.findViewById(R.id.item_gv);
            cardView = (CardView) itemView.findViewById(R.id.custome_cardview);
            adapter = new EbussinessAdAdapter(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this), EbussinessFloorAdapter.getScreenWidth(EbussinessFloorAdapter.this));
            lineView = itemView.findViewById(R.id.item_line_view);
            // The line under each grid is a transparent 10dp gap. It spaces floors apart without
            // drawing a divider.
            lineView.setBackgroundResource(R.color.transparent);
            lineView.getLayoutParams().height = DimensionUtil.dp2px(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this), 10);
        }

        /**
         * Does nothing for a null entity. The column width is recomputed on every bind from the
         * margin returned by applyMarginStatic, and the item list is refilled.
         */
        private void refreshData(EbussinessFloorDataEntity entity) {
            if (entity != null) {
                int margin = EbussinessFloorAdapter.applyMarginStatic(EbussinessFloorAdapter.this, itemView, cardView, entity.getMargin());
                EbussinessFloorAdapter.bindFloorHeaderStatic(EbussinessFloorAdapter.this, titleLayout, titleName, titleIcon, entity);
                // The link list is refilled on every bind.
                if (items == null) {
                    items = new ArrayList<>();
                } else {
                    items.clear();
                }
                List<EbussinessFloorModuleDataItemEntity> moduleEntities = null;
                if (entity.getModule_data() != null) {
                    moduleEntities = entity.getModule_data().getData();
                }
                if (moduleEntities != null) {
                    for (EbussinessFloorModuleDataItemEntity itemEntity : moduleEntities) {
                        PublicLinkEntity linkEntity = new PublicLinkEntity();
                        linkEntity.setDcolor(itemEntity.getDescription_color());
                        linkEntity.setDescp(itemEntity.getDescription());
                        // A missing or non-numeric id is swallowed, so setId is skipped and
                        // the link keeps whatever id PublicLinkEntity starts with.
                        try {
                            linkEntity.setId(Integer.parseInt(itemEntity.getId()));
                        } catch (Exception e) {
                        }
                        linkEntity.setMapping(itemEntity.getMapping());
                        linkEntity.setPic(itemEntity.getPic());
                        linkEntity.setScolor(itemEntity.getSubtitle_color());
                        linkEntity.setSubtitle(itemEntity.getSubtitle());
                        linkEntity.settColor(itemEntity.getTitle_color());
                        linkEntity.setTitle(itemEntity.getLink_title());
                        items.add(linkEntity);
                    }
                }
                // Two columns share the width left after both side margins. For example, with a
                // 1080px screen and a 30px margin, (1080 - 60) / 2 = 510px per column.
                adapter.setColumnWidth((EbussinessFloorAdapter.getScreenWidth(EbussinessFloorAdapter.this) - margin * 2) / 2);
                adapter.setData(items);
                gridView.setAdapter(adapter);
            }
        }

        public static void bind(RecommendGridHolder holder, EbussinessFloorDataEntity data) {
            holder.refreshData(data);
        }
    }


    public class SquareGridHolder extends RecyclerView.ViewHolder {
        public LinearLayout titleLayout;
        public ImageView titleIcon;
        public TextView titleName;
        public IGridView gridView;
        public AdBannerAdapter adapter;
        public List items;
        public CardView cardView;
        public int columnWidth;

        public View lineView;

        public SquareGridHolder(View itemView) {
            super(itemView);
            titleLayout = (LinearLayout) itemView.findViewById(R.id.home_sub_title_layout);
            titleIcon = (ImageView) itemView.findViewById(R.id.title_icon_iv);
            titleName = (TextView) itemView.findViewById(R.id.title_name_tv);
            gridView = (IGridView) itemView.findViewById(R.id.item_gv);
            cardView = (CardView) itemView.findViewById(R.id.custome_cardview);
            // Three square cells with three 10dp gaps. At 3x density 10dp is 30px, so (1080 - 90)
            // / 3 = 330px. The grid height is set to one cell, so it shows a single row.
            columnWidth = (EbussinessFloorAdapter.getScreenWidth(EbussinessFloorAdapter.this) - DimensionUtil.dp2px(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this), 10) * 3) / 3;
            gridView.getLayoutParams().height = columnWidth;
            adapter = new AdBannerAdapter(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this), columnWidth);

            lineView = itemView.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);
            lineView.getLayoutParams().height = DimensionUtil.dp2px(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this), 10);
        }

        /**
         * Like RecommendGridHolder, it refills items on every bind. Here the adapter is attached
         * before the items are handed over.
         */
        private void initData(EbussinessFloorDataEntity dataEntity) {
            if (dataEntity != null) {
                EbussinessFloorAdapter.applyMarginStatic(EbussinessFloorAdapter.this, itemView, cardView, dataEntity.getMargin());
                EbussinessFloorAdapter.bindFloorHeaderStatic(EbussinessFloorAdapter.this, titleLayout, titleName, titleIcon, dataEntity);
                if (items == null) {
                    items = new ArrayList<>();
                } else {
                    items.clear();
                }
                List<EbussinessFloorModuleDataItemEntity> moduleEntities = null;
                if (dataEntity.getModule_data() != null) {
                    moduleEntities = dataEntity.getModule_data().getData();
                }
                if (moduleEntities != null) {
                    for (EbussinessFloorModuleDataItemEntity itemEntity : moduleEntities) {
                        PublicLinkEntity linkEntity = new PublicLinkEntity();
                        linkEntity.setDcolor(itemEntity.getDescription_color());
                        linkEntity.setDescp(itemEntity.getDescription());
                        try {
                            linkEntity.setId(Integer.parseInt(itemEntity.getId()));
                        } catch (Exception e) {
                        }
                        linkEntity.setMapping(itemEntity.getMapping());
                        linkEntity.setPic(itemEntity.getPic());
                        linkEntity.setScolor(itemEntity.getSubtitle_color());
                        linkEntity.setSubtitle(itemEntity.getSubtitle());
                        linkEntity.settColor(itemEntity.getTitle_color());
                        linkEntity.setTitle(itemEntity.getLink_title());
                        items.add(linkEntity);
                    }
                }
                gridView.setAdapter(adapter);
                adapter.setItems(items);
            }
        }

        public static void bind(SquareGridHolder holder, EbussinessFloorDataEntity data) {
            holder.initData(data);
        }
    }


    public class GridSectionHolder extends RecyclerView.ViewHolder {
        public LinearLayout titleLayout;
        public ImageView titleIcon;
        public TextView titleName;
        public IGridView gridView;
        public ProductShoppeTypeAdapter adapter;
        public List items;
        public CardView cardView;

        public View lineView;

        public GridSectionHolder(View itemView) {
            super(itemView);
            titleLayout = (LinearLayout) itemView.findViewById(R.id.home_sub_title_layout);
            titleIcon = (ImageView) itemView.findViewById(R.id.title_icon_iv);
            titleName = (TextView) itemView.findViewById(R.id.title_name_tv);
            gridView = (IGridView) itemView.findViewById(R.id.item_grid_view);
            cardView = (CardView) itemView.findViewById(R.id.custome_cardview);
            adapter = new ProductShoppeTypeAdapter(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this), 0, EbussinessFloorAdapter.getScreenWidth(EbussinessFloorAdapter.this));

            lineView = itemView.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);
            lineView.getLayoutParams().height = DimensionUtil.dp2px(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this), 10);
        }


        /**
         * Like the other grid holders, this one clears and rebuilds items on every bind, so a
         * recycled holder shows the current entity's data.
         */
        private void initData(EbussinessFloorDataEntity entityFloor) {
            if (entityFloor != null) {
                EbussinessFloorAdapter.applyMarginStatic(EbussinessFloorAdapter.this, itemView, cardView, entityFloor.getMargin());
                EbussinessFloorAdapter.bindFloorHeaderStatic(EbussinessFloorAdapter.this, titleLayout, titleName, titleIcon, entityFloor);
                int verticalSpacing;
                // A module_type that is non-empty and not "0" gives 1px vertical spacing. Null,
                // empty or "0" gives none. The same value is passed to the adapter at setItems.
                if (!StringUtil.isEmpty(entityFloor.getModule_type()) && !"0".equals(entityFloor.getModule_type())) {
                    verticalSpacing = 1;
                    gridView.setVerticalSpacing(1);
                } else {
                    verticalSpacing = 0;
                    gridView.setVerticalSpacing(0);
                }

                if (items == null) {
                    items = new ArrayList<>();
                } else {
                    items.clear();
                }
                List<EbussinessFloorModuleDataItemEntity> moduleEntities = null;
                if (entityFloor.getModule_data() != null) {
                    moduleEntities = entityFloor.getModule_data().getData();
                }
                if (moduleEntities != null) {
                    for (EbussinessFloorModuleDataItemEntity itemEntity : moduleEntities) {
                        PublicLinkEntity linkEntity = new PublicLinkEntity();
                        linkEntity.setDcolor(itemEntity.getDescription_color());
                        linkEntity.setDescp(itemEntity.getDescription());
                        try {
                            linkEntity.setId(Integer.parseInt(itemEntity.getId()));
                        } catch (Exception e) {
                        }
                        linkEntity.setMapping(itemEntity.getMapping());
                        linkEntity.setPic(itemEntity.getPic());
                        linkEntity.setScolor(itemEntity.getSubtitle_color());
                        linkEntity.setSubtitle(itemEntity.getSubtitle());
                        linkEntity.settColor(itemEntity.getTitle_color());
                        linkEntity.setTitle(itemEntity.getLink_title());
                        items.add(linkEntity);
                    }
                }
                adapter.setItems(items, verticalSpacing);
                gridView.setAdapter(adapter);
            }
        }

        public static void bind(GridSectionHolder holder, EbussinessFloorDataEntity data) {
            holder.initData(data);
        }
    }


    public class GridSectionAltHolder extends RecyclerView.ViewHolder {
        public LinearLayout titleLayout;
        public ImageView titleIcon;
        public TextView titleName;
        public IGridView gridView;
        public ProductShoppeTypeAdapter adapter;
        public List items;
        public CardView cardView;
        public View lineView;

        public GridSectionAltHolder(View itemView) {
            super(itemView);
            titleLayout = (LinearLayout) itemView.findViewById(R.id.home_sub_title_layout);
            titleIcon = (ImageView) itemView.findViewById(R.id.title_icon_iv);
            titleName = (TextView) itemView.findViewById(R.id.title_name_tv);
            gridView = (IGridView) itemView.findViewById(R.id.item_grid_view);
            cardView = (CardView) itemView.findViewById(R.id.custome_cardview);
            // The only difference from GridSectionHolder's adapter is the second argument: 1 here,
            // 0 there.
            adapter = new ProductShoppeTypeAdapter(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this), 1, EbussinessFloorAdapter.getScreenWidth(EbussinessFloorAdapter.this));
            lineView = itemView.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);
            lineView.getLayoutParams().height = DimensionUtil.dp2px(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this), 10);
        }

        /**
         * The spacing follows module_type and items are rebuilt on every bind.
         */
        private void initData(EbussinessFloorDataEntity dataEntity) {
            if (dataEntity != null) {
                EbussinessFloorAdapter.applyMarginStatic(EbussinessFloorAdapter.this, itemView, cardView, dataEntity.getMargin());
                EbussinessFloorAdapter.bindFloorHeaderStatic(EbussinessFloorAdapter.this, titleLayout, titleName, titleIcon, dataEntity);
                int verticalSpacing;
                if (!StringUtil.isEmpty(dataEntity.getModule_type()) && !"0".equals(dataEntity.getModule_type())) {
                    verticalSpacing = 1;
                    gridView.setVerticalSpacing(1);
                } else {
                    verticalSpacing = 0;
                    gridView.setVerticalSpacing(0);
                }
                if (items == null) {
                    items = new ArrayList<>();
                } else {
                    items.clear();
                }
                List<EbussinessFloorModuleDataItemEntity> moduleEntities = null;
                if (dataEntity.getModule_data() != null) {
                    moduleEntities = dataEntity.getModule_data().getData();
                }
                if (moduleEntities != null) {
                    for (EbussinessFloorModuleDataItemEntity itemEntity : moduleEntities) {
                        PublicLinkEntity linkEntity = new PublicLinkEntity();
                        linkEntity.setDcolor(itemEntity.getDescription_color());
                        linkEntity.setDescp(itemEntity.getDescription());
                        try {
                            linkEntity.setId(Integer.parseInt(itemEntity.getId()));
                        } catch (Exception e) {
                        }
                        linkEntity.setMapping(itemEntity.getMapping());
                        linkEntity.setPic(itemEntity.getPic());
                        linkEntity.setScolor(itemEntity.getSubtitle_color());
                        linkEntity.setSubtitle(itemEntity.getSubtitle());
                        linkEntity.settColor(itemEntity.getTitle_color());
                        linkEntity.setTitle(itemEntity.getLink_title());
                        items.add(linkEntity);
                    }
                }
                adapter.setItems(items, verticalSpacing);
                gridView.setAdapter(adapter);
            }
        }

        public static void bind(GridSectionAltHolder holder, EbussinessFloorDataEntity data) {
            holder.initData(data);
        }
    }


    public class MagicAdHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Default column count of the magic grid. Each bind replaces it with the entity's num, and
         * a num of 0 falls back to 8.
         */
        public float gridCount = 8.0F;
        /**
         * Upper bound for spaceTopLine. Rows above 7 never raise the computed top line.
         */
        public int defaultTopLine = 7;
        public int margin = 0;
        public FrameLayout container;
        public CardView cardView;
        public int containerWidth;
        public int containerHeight;

        public MagicAdHolder(Context context, View itemView) {
            super(itemView);
            container = (FrameLayout) itemView.findViewById(R.id.custome_main_container);
            cardView = (CardView) itemView.findViewById(R.id.custome_cardview);
            // The container is treated as a square as wide as the screen. It is narrowed in
            // refreshData only when a positive margin is applied.
            containerHeight = containerWidth = DimensionUtil.getScreenWidth(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this));
        }

        // Converts the item's grid position and size into pixel margins and dimensions,
        // shifting it up by the given number of empty top rows.
        private EbussinessMagicPosData caluteMagicData(EbussinessFloorModuleDataItemEntity entity, int topLine) {
            if (entity != null) {
                // gridCount is a float, so this is float division. A 1080px container with 8
                // columns gives 135px cells.
                float cellSize = containerWidth / gridCount;
                EbussinessFloorMagicEntity magicData = entity.getMagic_data();
                // Both bpos and epos must be non-empty, but only bpos is parsed, as "row,column".
                // Size comes from getW and getH in cells.
                if (magicData != null && !StringUtil.isEmpty(magicData.getBpos()) && !StringUtil.isEmpty(magicData.getEpos())) {
                    String[] pos = magicData.getBpos().split(",");
                    if (pos.length >= 2) {
                        EbussinessMagicPosData posData = new EbussinessMagicPosData();
                        int row = Integer.parseInt(pos[0]);
                        int column = Integer.parseInt(pos[1]);
                        // Rows are shifted up by topLine and clamped at 0. Example with 135px
                        // cells: bpos "3,2", topLine 2 and w 4 give marginTop 135, marginLeft 270
                        // and width 540.
                        int shiftedRow = row - topLine;
                        int top = shiftedRow >= 0 ? shiftedRow : 0;
                        posData.setMarginLeft((int) (column * cellSize));
                        posData.setMarginTop((int) (top * cellSize));
                        posData.setHeight((int) (magicData.getH() * cellSize));
                        posData.setWidth((int) (magicData.getW() * cellSize));
                        return posData;
                    }
                }
            }
            return null;
        }

        // Returns the smallest start row used by the items, or 0 for an empty list.
        private int spaceTopLine(List list) {
            // Because the minimum starts at defaultTopLine, the result is never above 7 for a
            // non-empty list. When every row is 7 or more, 7 is returned.
            int minRow = defaultTopLine;
            int result = 0;
            if (list != null && !list.isEmpty()) {
                for (EbussinessFloorModuleDataItemEntity entity : (List<EbussinessFloorModuleDataItemEntity>) list) {
                    EbussinessFloorMagicEntity magicData = entity.getMagic_data();
                    // Items without magic data are ignored. Only the row part of bpos takes part
                    // in the minimum.
                    if (magicData != null && !StringUtil.isEmpty(magicData.getBpos())) {
                        String[] pos = magicData.getBpos().split(",");
                        if (pos.length >= 2) {
                            int row = Integer.parseInt(pos[0]);
                            if (row < minRow) {
                                minRow = row;
                            }
                        }
                    }
                }
                result = minRow;
            }
            return result;
        }

        public View createIV(EbussinessMagicPosData posData) {
            // The item is inflated with no parent, so its layout params are built here.
            // FrameLayout params are used because the container is a FrameLayout, and the margins
            // place the item at its grid position.
            View view = LayoutInflater.from(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this)).inflate(R.layout.ebussiness_ad_item, null);
            ViewGroup.MarginLayoutParams params = new FrameLayout.LayoutParams(posData.getWidth(), posData.getHeight());
            params.setMargins(posData.getMarginLeft(), posData.getMarginTop(), 0, 0);
            view.setLayoutParams(params);
            // the play icon is at most 40dp and at most a third of the item height
            int playSize = DimensionUtil.dp2px(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this), 40.0F);
            // For example, a 90px-high item gives a third of 30px. At 3x density 40dp is 120px, so
            // the icon becomes 30px square.
            int thirdHeight = (int) (posData.getHeight() / 3.0F);
            if (thirdHeight <= playSize) {
                playSize = thirdHeight;
            }
            View playView = (ImageView) view.findViewById(R.id.ebussiness_play_iv);
            playView.getLayoutParams().width = playSize;
            playView.getLayoutParams().height = playSize;
            ImageView imageView = (ImageView) view.findViewById(R.id.ebussiness_img_iv);
            imageView.getLayoutParams().width = posData.getWidth();
            imageView.getLayoutParams().height = posData.getHeight();
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return view;
        }

        @Override
        public void onClick(View view) {
            // The tag is stored under R.id.selected_position in refreshData. Both places must use
            // the same key.
            EbussinessFloorModuleDataItemEntity tag = (EbussinessFloorModuleDataItemEntity) view.getTag(R.id.selected_position);
            LinkRouter.launchPublicMapping(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this), tag.getLink_title(), tag.getMapping());
        }

        public void refreshData(EbussinessFloorDataEntity entity) {
            if (entity != null) {
                // The margin is kept in the field and shrinks the square container on both sides,
                // e.g. 1080 - 2 × 20 = 1040px. With a margin of 0, the previous size stays.
                if ((margin = EbussinessFloorAdapter.applyMarginStatic(EbussinessFloorAdapter.this, itemView, cardView, entity.getMargin())) > 0) {
                    containerHeight = containerWidth = DimensionUtil.getScreenWidth(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this)) - margin * 2;
                }
                // Clears the old item views first, because this holder may be rebound. Without it,
                // items from earlier binds would stack in the container.
                container.removeAllViews();
                EbussinessFloorModuleDataEntity moduleData = entity.getModule_data();
                if (moduleData != null && moduleData.getData() != null && !moduleData.getData().isEmpty()) {
                    // The column count must be set before positions are computed, since
                    // caluteMagicData divides the container width by it.
                    gridCount = (entity.getNum() == 0 ? 8 : entity.getNum()) * 1.0F;
                    List<EbussinessFloorModuleDataItemEntity> items = moduleData.getData();
                    // One top line is computed for the whole list, so every item shifts up by the
                    // same number of rows. This removes empty rows above the first item while
                    // keeping the items' relative positions.
                    int topLine = spaceTopLine(items);
                    for (EbussinessFloorModuleDataItemEntity itemEntity : items) {
                        EbussinessMagicPosData posData = caluteMagicData(itemEntity, topLine);
                        if (posData == null) {
                            continue;
                        }
                        View view = createIV(posData);
                        // Each item view carries its own entity, so one shared listener (this
                        // holder) can route any tap.
                        view.setTag(R.id.selected_position, itemEntity);
                        view.setOnClickListener(this);
                        ImageView imageView = (ImageView) view.findViewById(R.id.ebussiness_img_iv);
                        ImageLoader.getInstance().loadImage(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this), imageView, null, itemEntity.getPic(), null, null, 0, 0, null);
                        ImageView playView = (ImageView) view.findViewById(R.id.ebussiness_play_iv);
                        playView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        // the play icon is shown only for mapping type "79"
                        if (itemEntity.getMapping() != null && "79".equals(itemEntity.getMapping().getType())) {
                            playView.setVisibility(View.VISIBLE);
                        } else {
                            playView.setVisibility(View.GONE);
                        }
                        container.addView(view);
                    }
                }
            }
        }
    }

    public static Context context(EbussinessFloorAdapter adapter) {
        return adapter.context;
    }

    public static StringBuilder getAppendImgBuilder(EbussinessFloorAdapter adapter) {
        return adapter.appendImgBuilder;
    }

    public static BaseActivity getBaseActivity(EbussinessFloorAdapter adapter) {
        return adapter.baseActivity;
    }

    public static ProductListAdapter6 getCardShopTab(EbussinessFloorAdapter adapter) {
        return adapter.cardShopTab;
    }

    public static FloorItemClickListener getClickListener(EbussinessFloorAdapter adapter) {
        return adapter.clickListener;
    }

    public static Context getContext(EbussinessFloorAdapter adapter) {
        return adapter.context;
    }

    public static List getFloorItems(EbussinessFloorAdapter adapter) {
        return adapter.floorItems;
    }

    public static List getFloorList(EbussinessFloorAdapter adapter) {
        return adapter.floorList;
    }

    public static androidx.fragment.app.FragmentManager getFragmentManager(EbussinessFloorAdapter adapter) {
        return adapter.fragmentManager;
    }

    public static EbussinessIndexBean getHomeData(EbussinessFloorAdapter adapter) {
        return adapter.indexBean;
    }

    public static ImageLoader getImageLoader(EbussinessFloorAdapter adapter) {
        return adapter.imageLoader;
    }

    public static OnProductClickListener getItemListener(EbussinessFloorAdapter adapter) {
        return adapter.itemListener;
    }

    public static Handler getMessageHandler(EbussinessFloorAdapter adapter) {
        return adapter.messageHandler;
    }

    public static int getPageIndex(EbussinessFloorAdapter adapter) {
        return adapter.pageIndex2;
    }

    public static ScreenTypeListener getScreenTypeListener(EbussinessFloorAdapter adapter) {
        return adapter.screenTypeListener;
    }

    public static void setCardShopTab(EbussinessFloorAdapter adapter, ProductListAdapter6 value) {
        adapter.cardShopTab = value;
    }

    public static void setFloorItems(EbussinessFloorAdapter adapter, List value) {
        adapter.floorItems = value;
    }

    // Static accessors used by the inner holders (the compiler's access methods, by the names the
    // holders call). Values the holders read under their own names map to the fields that hold
    // them; the few with no field are kept here.
    public int priceOrder;

    public void setOrder(int priceOrder) {
        this.priceOrder = priceOrder;
    }

    public static int applyMarginStatic(EbussinessFloorAdapter adapter, View container, CardView card, EbussinessFloorMarginEntity margin) {
        return adapter.applyMargin(container, card, margin);
    }

    public static void bindFloorHeaderStatic(EbussinessFloorAdapter adapter, LinearLayout head, TextView titleView, ImageView iconView, EbussinessFloorDataEntity data) {
        adapter.bindFloorHeader(head, titleView, iconView, data);
    }

    public static CenteredImageSpan getBusinessSpan(EbussinessFloorAdapter adapter) {
        return adapter.floatHelper;
    }

    public static CenteredImageSpan getGroupBuySpan(EbussinessFloorAdapter adapter) {
        return adapter.groupBuyFlag;
    }

    public static CenteredImageSpan getSpellGroupSpan(EbussinessFloorAdapter adapter) {
        return adapter.saleTab;
    }

    public static CenteredImageSpan getSpikeSpan(EbussinessFloorAdapter adapter) {
        return adapter.priceTab;
    }

    public static View.OnClickListener getButtonClickListener(EbussinessFloorAdapter adapter) {
        return adapter.activityGroupBtnListener;
    }

    public static View.OnClickListener getBuyClickListener(EbussinessFloorAdapter adapter) {
        return adapter.activityGroupBtnListener;
    }

    public static View.OnClickListener getCardClickListener(EbussinessFloorAdapter adapter) {
        return adapter.activityGroupItemClickListener;
    }

    public static View.OnClickListener getItemClickListener(EbussinessFloorAdapter adapter) {
        return adapter.clickListener;
    }

    public static Drawable getCartIcon(EbussinessFloorAdapter adapter) {
        return adapter.placeholderIcon;
    }

    public static Drawable getReminderIcon(EbussinessFloorAdapter adapter) {
        return adapter.placeholderIcon;
    }

    /** Corner radius of the floor buttons and flags: 4 dp (initparams). */
    public static int getCornerRadius(EbussinessFloorAdapter adapter) {
        return adapter.flagHeightPx;
    }

    public static int getCornerSize(EbussinessFloorAdapter adapter) {
        return getCornerRadius(adapter);
    }

    public static int getButtonColor(EbussinessFloorAdapter adapter) {
        return adapter.floatBgColor;
    }

    public static int getFlagColor(EbussinessFloorAdapter adapter) {
        return adapter.context.getResources().getColor(R.color.red);
    }

    public static HashMap getCountdownTimers(EbussinessFloorAdapter adapter) {
        return adapter.cache;
    }

    public static HashMap getTimerMap(EbussinessFloorAdapter adapter) {
        return adapter.cache;
    }

    public static GradientDrawable getDefaultBackground(EbussinessFloorAdapter adapter) {
        return adapter.flagBackground;
    }

    public static GradientDrawable getPanicButtonBackground(EbussinessFloorAdapter adapter) {
        return adapter.flagBackground;
    }

    public static void setPanicButtonBackground(EbussinessFloorAdapter adapter, GradientDrawable background) {
        adapter.flagBackground = background;
    }

    public static int getFloatHeight(EbussinessFloorAdapter adapter) {
        return adapter.tabHeight;
    }

    public static Object getHomeCallback(EbussinessFloorAdapter adapter) {
        return adapter.floorCallback;
    }

    public static int getItemWidth(EbussinessFloorAdapter adapter) {
        return adapter.cardWidth;
    }

    public static int getLastWidth(EbussinessFloorAdapter adapter) {
        return adapter.adItemWidth;
    }

    public static int getLastHeight(EbussinessFloorAdapter adapter) {
        return adapter.adItemHeight;
    }

    public static int getPriceOrder(EbussinessFloorAdapter adapter) {
        return adapter.priceOrder;
    }

    public static int getSelectedTab(EbussinessFloorAdapter adapter) {
        return adapter.pageIndex2;
    }

    /** Screen width in pixels (initparams keeps it in cardSpacing). */
    public static int getScreenWidth(EbussinessFloorAdapter adapter) {
        return adapter.cardSpacing;
    }

    public static int getScreenWidthPixels(EbussinessFloorAdapter adapter) {
        return adapter.cardSpacing;
    }

    public static String getSearchKeyword(EbussinessFloorAdapter adapter) {
        return adapter.label;
    }

    public static SpannableString getSpannableString(EbussinessFloorAdapter adapter) {
        return adapter.appendImgSpan;
    }

    public static void setSpannableString(EbussinessFloorAdapter adapter, SpannableString span) {
        adapter.appendImgSpan = span;
    }

    public static int getTemplateIndex(EbussinessFloorAdapter adapter) {
        return adapter.scrollOffset;
    }

    public static ImageLoader getUserInfo(EbussinessFloorAdapter adapter) {
        return adapter.imageLoader;
    }

    public static boolean isShowTitle(EbussinessFloorAdapter adapter) {
        return adapter.flag;
    }

    public static void applyBackground(EbussinessFloorAdapter adapter, GradientDrawable background) {
        adapter.flagBackground = background;
    }

    public static int applyMargin(EbussinessFloorAdapter adapter, View container, CardView card, EbussinessFloorMarginEntity margin) {
        return adapter.applyMargin(container, card, margin);
    }

    public static void bindFloorHeader(EbussinessFloorAdapter adapter, LinearLayout head, TextView titleView, ImageView iconView, EbussinessFloorDataEntity data) {
        adapter.bindFloorHeader(head, titleView, iconView, data);
    }
}
