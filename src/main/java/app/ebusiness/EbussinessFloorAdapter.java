package app.ebusiness;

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
	public androidx.fragment.app.m_2 fragmentManager;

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
				// vj.c_2.c().j. "-1" shows the network error, and any other value falls back to
				// the object text.
				if ("500".equals(netStatus.info)) {

					ToastUtil.showShort(context, CartToasts.addCartSuccess());
					vj.c_2.c().j(new ShopCartEvent());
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

	public EbussinessFloorAdapter(Context context, EbussinessIndexBean eb, List items, androidx.fragment.app.m_2 fragmentManager) {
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

	public ShopTabHolder shopTabHolder;

	public View tabFloatView;
	public View floatView;

	public int tabHeight;

	public FloatHeadHolder footHolder;

	public TypeHeadHolder bannerHolder;
	public TabFloatHolder tabFloatHolder;
	public CountdownHolder countdownHolder;

	public ProductListAdapter6 cardShopTab;

	public boolean hasShopTab;

	public boolean flag;

	public int pageIndex;

	public int cartRequestCode;

	public int lastPosition;

	public int posX;
	public int posY;

	public SpikeHolder spikeHolder;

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
	public class DottedLineHolder extends RecyclerView.d0_2 {

		public View dotted_line;

		public DottedLineHolder(Context context, View v) {
			super(v);
			dotted_line = (View) v.findViewById(R.id.dotted_line);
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

	}

	public class TypeHeadHolder extends RecyclerView.d0_2 {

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

	public class TabFloatHolder extends RecyclerView.d0_2 {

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

	public class FloatHeadHolder extends RecyclerView.d0_2 {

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

}
