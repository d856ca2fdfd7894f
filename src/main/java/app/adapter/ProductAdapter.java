/*
 * Fills a RecyclerView with mixed product-page sections. Each list item is a ProductIndexEntity
 * whose index type, mapped through ProductModeType.fromCode, picks both the layout inflated in
 * onCreateViewHolder and the holder whose initData fills it in onBindViewHolder. Holders read the
 * entity's data object: a List for the carousel and the shortcut pager, a PublicTplsEntity for the
 * template sections, and a FindMerchantBean for merchant rows. The adapter keeps the most recently
 * bound holder of each kind in a field, so releaseImages can clear its bitmaps and
 * startTimer/stopTimer can drive the carousel. Tapped tiles route through LinkRouter by their link
 * mapping, and tapped merchant rows open the merchant page by shop id.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.find.FindMerchantMainActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.PublicLinkEntity;
import com.talsara.wodeshaoyang.data.PublicTplsEntity;
import com.talsara.wodeshaoyang.data.find.FindMerchantBean;
import com.talsara.wodeshaoyang.data.find.GiveEntity;
import com.talsara.wodeshaoyang.data.find.ProductIndexEntity;
import com.talsara.wodeshaoyang.data.find.ReturnEntity;
import com.talsara.wodeshaoyang.enums.ProductModeType;
import com.talsara.wodeshaoyang.view.IGridView;

import java.util.ArrayList;
import java.util.List;

import app.banner.BalanceAdView;
import app.banner.ShopCategoryPager;
import app.image2.ImageLoader;
import app.router.LinkRouter;
import app.span.CenteredImageSpan;
import app.takeaway.adapter.EbussinessAdAdapter;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.RecentTimestampChecker;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

/**
 * 商品模块列表适配器
 */
public class ProductAdapter extends RecyclerView.Adapter {

	/**
	 * Every element must be a ProductIndexEntity, because getItemViewType and onBindViewHolder
	 * cast without checking. A null list is reported as zero items.
	 */
	private List items;
	private Context context;
	/**
	 * Width in pixels that sizes the sections. For example, half of it gives the height of the
	 * centre layout in the three-tile modes.
	 */
	private int width; // 屏幕宽度
	/**
	 * Side length of the square tile pictures in the text tile modes, also passed to the
	 * eight-picture grid adapters.
	 */
	private int imageSize; // 图片尺寸
	/**
	 * Shared image loader singleton that every holder uses to load pictures into its views.
	 */
	private ImageLoader configManager = null; // 通用图片接口配置
	private LayoutInflater inflater; // 布局填充器

	/**
	 * Handed only to ShopCategoryPager when the shortcut section is first bound.
	 */
	private FragmentManager fragmentManager;

	// 是否为第一页
	private boolean isPageZero;

	// 轮播广告的栏位
	private AdViewHolder adHolder;

	/**
	 * Stores the sizing inputs and the user's position. It then builds the tag icons through
	 * setAppendImgFlag, which must run before any merchant row binds, because bindTagText uses
	 * tagBuilder and the icon spans it creates.
	 */
	public ProductAdapter(Context context, List items, int width,
                         FragmentManager fm, double latitude, double longitude
                         ) {
		this.context = context;
		this.items = items;
		this.width = width;
		this.fragmentManager = fm;
		this.latitude = latitude;
		this.longitude = longitude;
		this.configManager = ImageLoader.getInstance();
		this.inflater = LayoutInflater.from(this.context);
		// A quarter of the width plus 10dp. For example, with width 1080 and 10dp equal to 30px,
		// the result is 270 + 30 = 300px.
		this.imageSize = (int) (this.width / 4.0f)
				+ NavigationBarUtils.dpToPx(context, 10);

		// One listener instance is shared by every text tile. It finds out which link was tapped
		// from the tapped view's tag, so the tag must be set during binding.
		this.linkClickListener = new LinkClickListener();

		setAppendImgFlag(context);
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty, so the RecyclerView shows nothing instead of failing.
		return items == null ? 0 : items.size();
	}

	@Override
	public int getItemViewType(int position) {

		// The server-supplied index type is the view type. onCreateViewHolder and onBindViewHolder
		// both map it back through ProductModeType.fromCode, so the two always agree for the same
		// position.
		ProductIndexEntity entity = (ProductIndexEntity) items.get(position);
		return entity.getIndex_type();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {

		// The switch below has no default branch, so a mode not listed here leaves viewHolder as
		// null.
		ProductModeType modeType = ProductModeType.fromCode(viewType);

		RecyclerView.ViewHolder viewHolder = null;

		switch (modeType) {
		case Ad: {
			// Inflating with a null parent means the root's layout_ attributes from the XML are
			// not applied. RecyclerView supplies default layout params when it attaches the view.
			View contentView = inflater.inflate(
					R.layout.public_item_balance_ad_layout, null);

			viewHolder = new AdViewHolder(contentView);

		}
			break;
		case ShortCut: {
			View contentView = inflater.inflate(
					R.layout.merchant_item_type_scoller, null);
			// Creates a holder for the shortcut section. Its pager is created lazily on the first
			// bind, not here.
			viewHolder = new ShortCutViewHolder(contentView);
		}
			break;
		case OneBigTwoSmall: {

			View contentView = inflater.inflate(
					R.layout.product_item_mode_1, null);
			// The layouts for the one-big-two-small and two-small-one-big families differ only by
			// file (mode_1 to mode_4). Their holders look up the same view ids.
			viewHolder = new OneBigTwoSmallViewHolder(contentView);
		}
			break;
		case OneBigTwoSmallNoTxt: {
			View contentView = inflater.inflate(
					R.layout.product_item_mode_3, null);
			viewHolder = new OneBigTwoSmallNoTxtViewHolder(contentView);
		}
			break;
		case TwoSmallOneBig: {
			View contentView = inflater.inflate(
					R.layout.product_item_mode_2, null);
			viewHolder = new TwoSmallOneBigViewHolder(contentView);
		}
			break;
		case TwoSmallOneBigNoTxt: {
			View contentView = inflater.inflate(
					R.layout.product_item_mode_4, null);
			viewHolder = new TwoSmallOneBigNoTxtViewHolder(contentView);
		}
			break;
		case TwoLineEightPic: {
			View contentView = inflater.inflate(
					R.layout.product_item_mode_5, null);
			viewHolder = new TwoLineEightPicViewHolder(contentView);
		}
			break;
		case TwoLineEightPicNoTxt: {
			// Shares product_item_mode_5 with the text variant. The with-text and no-text variants
			// differ only in the mode flag each holder passes to ProductListAdapter4 (1 with text,
			// 0 without).
			View contentView = inflater.inflate(
					R.layout.product_item_mode_5, null);
			viewHolder = new TwoLineEightPicNoTxtViewHolder(contentView);
		}
			break;
		case TxtLeftPicRight: {
			// Both picture/text orderings inflate product_item_shoppe_type. The orientation comes
			// from the mode argument each holder gives ProductShoppeTypeAdapter (0 here, 1 for
			// TxtRightPicLeft).
			View contentView = inflater.inflate(
					R.layout.product_item_shoppe_type, null);
			viewHolder = new TxtLeftPicRightViewHolder(contentView);
		}
			break;
		case TxtRightPicLeft: {
			View contentView = inflater.inflate(
					R.layout.product_item_shoppe_type, null);
			viewHolder = new TxtRightPicLeftViewHolder(contentView);
		}
			break;
		case ThreePicInLine: {
			View contentView = inflater.inflate(
					R.layout.product_item_mode_6, null);
			viewHolder = new ThreePicInLineViewHolder(contentView);
		}
			break;

		case MODE8TwoPic:{
			View contentView = inflater.inflate(
					R.layout.product_item_mode_8, null);
			viewHolder = new Mode8TwoPicViewHolder(contentView);
		}
			break;
		case TakeAwayMerchantHead: {
			View contentView = inflater.inflate(
					R.layout.takeaway_item_main_merchant_head, null);

			// The merchant head holder has no binding. Only the inflated layout is shown.
			viewHolder = new TakeAwayMerchantHeadViewHolder(contentView);
		}
			break;

		case ProductList: {
			View contentView = inflater.inflate(
					R.layout.merchant_item_merchant_item, null);

			viewHolder = new ProductListViewHolder(contentView);
		}
			break;
		}

		// Null when the mode matched none of the cases above.
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder,
			int position) {

		// Recomputes the mode from the entity rather than from the holder's class. This is
		// consistent because getItemViewType returned the same code for this position.
		ProductIndexEntity entity = (ProductIndexEntity) items.get(position);

		ProductModeType modeType = ProductModeType.fromCode(entity
				.getIndex_type());

		switch (modeType) {
		case Ad: {
			// Kept so that startTimer/stopTimer can reach the carousel. The banner data is loaded
			// only while isPageZero is true, and AdViewHolder.initData clears that flag, so later
			// rebinds leave the running carousel untouched until setIsPageZero(true) is called
			// again.
			adHolder = (AdViewHolder) viewHolder;
			if(isPageZero){
				adHolder.initData(entity);
			}
		}
			break;
		case ShortCut: {
			// Each case records the bound holder in its field. Only the most recent holder of each
			// kind is retained, and that is the one releaseImages clears.
			shortCutHolder = (ShortCutViewHolder) viewHolder;
			shortCutHolder.initData(entity);
		}
			break;
		case OneBigTwoSmall:
			oneBigTwoSmallHolder = (OneBigTwoSmallViewHolder) viewHolder;
			oneBigTwoSmallHolder.initData(entity);
			break;
		case OneBigTwoSmallNoTxt:
			oneBigTwoSmallNoTxtHolder = (OneBigTwoSmallNoTxtViewHolder) viewHolder;
			oneBigTwoSmallNoTxtHolder.initData(entity);
			break;
		case TwoSmallOneBig:
			twoSmallOneBigHolder = (TwoSmallOneBigViewHolder) viewHolder;
			twoSmallOneBigHolder.initData(entity);

			break;
		case TwoSmallOneBigNoTxt:
			twoSmallOneBigNoTxtHolder = (TwoSmallOneBigNoTxtViewHolder) viewHolder;
			twoSmallOneBigNoTxtHolder.initData(entity);
			break;
		case TwoLineEightPic:
			twoLineEightPicHolder = (TwoLineEightPicViewHolder) viewHolder;
			twoLineEightPicHolder.initData(entity);
			break;
		case TwoLineEightPicNoTxt:
			twoLineEightPicNoTxtHolder = (TwoLineEightPicNoTxtViewHolder) viewHolder;
			twoLineEightPicNoTxtHolder.initData(entity);
			break;
		case TxtLeftPicRight:
			txtLeftPicRightHolder = (TxtLeftPicRightViewHolder) viewHolder;
			txtLeftPicRightHolder.initData(entity);
			break;
		case TxtRightPicLeft:
			txtRightPicLeftHolder = (TxtRightPicLeftViewHolder) viewHolder;
			txtRightPicLeftHolder.initData(entity);
			break;
		case ThreePicInLine:
			threePicInLineHolder = (ThreePicInLineViewHolder) viewHolder;
			threePicInLineHolder.initData(entity);
			break;
		case MODE8TwoPic:
			mode8TwoPicHolder = (Mode8TwoPicViewHolder)viewHolder;
			mode8TwoPicHolder.initData(entity);
			break;

		case ProductList: {
			productListHolder = (ProductListViewHolder) viewHolder;
			productListHolder.initData(entity);
			break;
		}
		// The header section carries no data to bind.
		case TakeAwayMerchantHead:

			break;

		}

	}

	/**
	 * Call with true before the list is refreshed so that the next bind of the ad item loads its
	 * data and restarts the carousel.
	 */
	public void setIsPageZero(boolean isFirstPage) {
		isPageZero = isFirstPage;
	}

	/**
	 * Holds the carousel banner. The BalanceAdView is created on the first non-empty bind and then
	 * reused for the life of the holder.
	 */
	class AdViewHolder extends RecyclerView.ViewHolder {

		View adView;
		BalanceAdView adBanner;

		public AdViewHolder(View view) {
			super(view);

			adView = view;

		}

		/**
		 * Stops any running auto scroll, clears the adapter-wide first-page flag, then starts the
		 * carousel with the list. An empty list or a non-List data object leaves the banner
		 * stopped and, on a first bind, not created at all.
		 */
		public void initData(ProductIndexEntity entity) {
			stopTime();
			isPageZero =false ;
			if (entity != null && entity.getDataObject() instanceof List) {

				List tmpDatas = (List) entity.getDataObject();

				if (tmpDatas != null && tmpDatas.size() > 0) {
					if (adBanner == null) {
						adBanner = new BalanceAdView(adView);
					}
					adBanner.startCarousel(tmpDatas);
				}
			}
		}

		/**
		 * Stops, then starts, so every call restarts scrolling from a stopped state. Does nothing
		 * before the first successful initData has created the banner.
		 */
		public void startTime() {
			if (adBanner != null) {
				 adBanner.stopAutoScroll();
				adBanner.startAutoScroll();
			}
		}

		/**
		 * Does nothing while the banner has not been created.
		 */
		public void stopTime() {
			if (adBanner != null) {
				 adBanner.stopAutoScroll();
			}
		}
	}

	private ShortCutViewHolder shortCutHolder;

	/**
	 * Hosts a ShopCategoryPager built from the entity's list minus its first entry. It is built
	 * once per holder, and later binds only call refresh on it.
	 */
	class ShortCutViewHolder extends RecyclerView.ViewHolder {
		View shortCutView;

		ShopCategoryPager shortCutScroller;

		public ShortCutViewHolder(View view) {
			super(view);

			shortCutView = view;

		}

		public void initData(ProductIndexEntity entity) {
			if (shortCutScroller == null) {
				if (entity != null && entity.getDataObject() instanceof List) {
					List products = new ArrayList((List) entity.getDataObject());
					if (products != null && products.size() > 0) {
						// The first entry is removed from a copy, leaving the entity's own list
						// intact, and the remaining entries are handed to the pager. This happens only
						// while this holder has no pager yet; after that, binds just call refresh.
						products.remove(0);
						// Example: a data list [a, b, c] gives a pager over [b, c]. A one-element
						// list gives the pager an empty list.
						shortCutScroller = new ShopCategoryPager(shortCutView,
								fragmentManager, products);
					}
				}
			} else {
				// Later binds do not pass the new entity's data to the pager. Only refresh is
				// called on the pager created at the first bind.
				shortCutScroller.refresh();
			}
		}
	}

	private OneBigTwoSmallViewHolder oneBigTwoSmallHolder;

	/**
	 * Header plus three tiles, each with a picture, title, subtitle and description. The
	 * constructor fixes their sizes, and initData fills tiles by link index and stores each link
	 * in its tile's tag for the shared click listener.
	 */
	public class OneBigTwoSmallViewHolder extends RecyclerView.ViewHolder {

		public ImageView titleIcon;
		TextView titleName;

		LinearLayout centreLayout;

		public ImageView item1Pic;
		TextView item1Title;
		TextView item1Subtitle;
		TextView item1Descp;
		public ImageView item2Pic;
		TextView item2Title;
		TextView item2Subtitle;
		TextView item2Descp;
		public ImageView item3Pic;
		TextView item3Title;
		TextView item3Subtitle;
		TextView item3Descp;

		RelativeLayout item1Layout, item2Layout, item3Layout;

		public OneBigTwoSmallViewHolder(View view) {
			super(view);

			titleIcon = (ImageView) view.findViewById(R.id.title_icon_iv);
			titleName = (TextView) view.findViewById(R.id.title_name_tv);
			item1Pic = (ImageView) view.findViewById(R.id.item_1_pic_iv);
			item2Pic = (ImageView) view.findViewById(R.id.item_2_pic_iv);
			item3Pic = (ImageView) view.findViewById(R.id.item_3_pic_iv);

			item1Title = (TextView) view
					.findViewById(R.id.item_1_title_tv);
			item1Subtitle = (TextView) view
					.findViewById(R.id.item_1_subtitle_tv);
			item1Descp = (TextView) view
					.findViewById(R.id.item_1_descp_tv);

			item2Title = (TextView) view
					.findViewById(R.id.item_2_title_tv);
			item2Subtitle = (TextView) view
					.findViewById(R.id.item_2_subtitle_tv);
			item2Descp = (TextView) view
					.findViewById(R.id.item_2_descp_tv);

			item3Title = (TextView) view
					.findViewById(R.id.item_3_title_tv);
			item3Subtitle = (TextView) view
					.findViewById(R.id.item_3_subtitle_tv);
			item3Descp = (TextView) view
					.findViewById(R.id.item_3_descp_tv);

			item1Layout = (RelativeLayout) view
					.findViewById(R.id.item_1_layout);
			item2Layout = (RelativeLayout) view
					.findViewById(R.id.item_2_layout);
			item3Layout = (RelativeLayout) view
					.findViewById(R.id.item_3_layout);

			// Example: width 1080 gives a centre block 540px tall.
			int maxHeight = (int) (width / 2.0f);
			centreLayout = (LinearLayout) view
					.findViewById(R.id.centre_layout);

			centreLayout.getLayoutParams().height = maxHeight;

			// Each tile picture is forced to an imageSize square, whatever the XML says.
			item1Pic.getLayoutParams().width = imageSize;
			item1Pic.getLayoutParams().height = imageSize;

			item2Pic.getLayoutParams().width = imageSize;
			item2Pic.getLayoutParams().height = imageSize;

			item3Pic.getLayoutParams().width = imageSize;
			item3Pic.getLayoutParams().height = imageSize;

			// The shared listener relies on the tag that initData sets on each layout.
			item1Layout.setOnClickListener(linkClickListener);
			item2Layout.setOnClickListener(linkClickListener);
			item3Layout.setOnClickListener(linkClickListener);

		}

		/**
		 * Binds only when the data object is a PublicTplsEntity; otherwise the views keep whatever
		 * an earlier bind left.
		 */
		private void initData(ProductIndexEntity entity) {
			if (entity != null && entity.getDataObject() instanceof PublicTplsEntity) {
				PublicTplsEntity modeEntity = (PublicTplsEntity) entity
						.getDataObject();
				configManager.loadImageAdaptive(titleIcon,
						modeEntity.getPic());
				titleName.setText(modeEntity.getName());
				// Colours arrive as hex without the leading hash, for example "ff3300" becomes
				// "#ff3300". Color.parseColor throws IllegalArgumentException on a value it cannot
				// parse. When the colour is empty, the view keeps its current colour.
				if (!TextTimeUtils.isEmptyOrNull(modeEntity.getColor())) {
					titleName.setTextColor(Color.parseColor("#"
							+ modeEntity.getColor()));
				}

				// The holder is recycled, so all three tiles are hidden first. INVISIBLE rather
				// than GONE keeps their space, so the block keeps its shape when fewer than three
				// links arrive.
				item1Layout.setVisibility(View.INVISIBLE);
				item2Layout.setVisibility(View.INVISIBLE);
				item3Layout.setVisibility(View.INVISIBLE);

				List<PublicLinkEntity> links = modeEntity.getLink();

				if (links != null && links.size() > 0) {
					// Only indexes 0 to 2 have a tile. With two links the third tile stays
					// invisible, and a fourth or later link is ignored.
					for (int i = 0; i < links.size(); i++) {

						PublicLinkEntity linkEntity = links.get(i);

						switch (i) {
						case 0: {
							configManager.loadImageAdaptive(item1Pic,
									linkEntity.getPic());

							item1Title.setText(linkEntity.getTitle());
							item1Subtitle.setText(linkEntity.getSubtitle());
							item1Descp.setText(linkEntity.getDescp());

							if (!TextTimeUtils.isEmptyOrNull(linkEntity
									.gettColor())) {
								item1Title.setTextColor(Color.parseColor("#"
										+ linkEntity.gettColor()));
							}

							if (!TextTimeUtils.isEmptyOrNull(linkEntity
									.getScolor())) {
								item1Subtitle.setTextColor(Color.parseColor("#"
										+ linkEntity.getScolor()));
							}

							if (!TextTimeUtils.isEmptyOrNull(linkEntity
									.getDcolor())) {
								item1Descp.setTextColor(Color.parseColor("#"
										+ linkEntity.getDcolor()));
							}

							// The tag is what LinkClickListener reads when this tile is tapped.
							item1Layout.setTag(linkEntity);
							item1Layout.setVisibility(View.VISIBLE);

						}
							break;
						case 1: {

							configManager.loadImageAdaptive(item2Pic,
									links.get(i).getPic());

							item2Title.setText(linkEntity.getTitle());
							item2Subtitle.setText(linkEntity.getSubtitle());
							item2Descp.setText(linkEntity.getDescp());

							if (!TextTimeUtils.isEmptyOrNull(linkEntity
									.gettColor())) {
								item2Title.setTextColor(Color.parseColor("#"
										+ linkEntity.gettColor()));
							}

							if (!TextTimeUtils.isEmptyOrNull(linkEntity
									.getScolor())) {
								item2Subtitle.setTextColor(Color.parseColor("#"
										+ linkEntity.getScolor()));
							}

							if (!TextTimeUtils.isEmptyOrNull(linkEntity
									.getDcolor())) {
								item2Descp.setTextColor(Color.parseColor("#"
										+ linkEntity.getDcolor()));
							}
							item2Layout.setTag(linkEntity);
							item2Layout.setVisibility(View.VISIBLE);
						}
							break;
						case 2: {
							configManager.loadImageAdaptive(item3Pic,
									links.get(i).getPic());

							item3Title.setText(linkEntity.getTitle());
							item3Subtitle.setText(linkEntity.getSubtitle());
							item3Descp.setText(linkEntity.getDescp());

							if (!TextTimeUtils.isEmptyOrNull(linkEntity
									.gettColor())) {
								item3Title.setTextColor(Color.parseColor("#"
										+ linkEntity.gettColor()));
							}

							if (!TextTimeUtils.isEmptyOrNull(linkEntity
									.getScolor())) {
								item3Subtitle.setTextColor(Color.parseColor("#"
										+ linkEntity.getScolor()));
							}

							if (!TextTimeUtils.isEmptyOrNull(linkEntity
									.getDcolor())) {
								item3Descp.setTextColor(Color.parseColor("#"
										+ linkEntity.getDcolor()));
							}
							item3Layout.setTag(linkEntity);
							item3Layout.setVisibility(View.VISIBLE);
						}
							break;

						}
					}
				}
			}
		}
	}

	private OneBigTwoSmallNoTxtViewHolder oneBigTwoSmallNoTxtHolder;

	/**
	 * Header plus three bare pictures. Each picture gets its own click listener holding its link.
	 * Unlike the text variant, the pictures keep their XML size, and only the centre height is
	 * set.
	 */
	class OneBigTwoSmallNoTxtViewHolder extends RecyclerView.ViewHolder {

		ImageView titleIcon;
		TextView titleName;

		LinearLayout centreLayout;

		ImageView item1Pic;
		ImageView item2Pic;
		ImageView item3Pic;

		public OneBigTwoSmallNoTxtViewHolder(View view) {
			super(view);

			titleIcon = (ImageView) view.findViewById(R.id.title_icon_iv);
			titleName = (TextView) view.findViewById(R.id.title_name_tv);
			item1Pic = (ImageView) view.findViewById(R.id.item_1_pic_iv);
			item2Pic = (ImageView) view.findViewById(R.id.item_2_pic_iv);
			item3Pic = (ImageView) view.findViewById(R.id.item_3_pic_iv);

			// Integer division. Example: width 1081 gives 540.
			int maxHeight = width / 2;
			centreLayout = (LinearLayout) view
					.findViewById(R.id.centre_layout);

			centreLayout.getLayoutParams().height = maxHeight;
		}

		private void initData(ProductIndexEntity entity) {
			if (entity != null && entity.getDataObject() instanceof PublicTplsEntity) {
				PublicTplsEntity modeEntity = (PublicTplsEntity) entity
						.getDataObject();
				configManager.loadImageAdaptive(titleIcon,
						modeEntity.getPic());
				titleName.setText(modeEntity.getName());
				if (!TextTimeUtils.isEmptyOrNull(modeEntity.getColor())) {
					titleName.setTextColor(Color.parseColor("#"
							+ modeEntity.getColor()));
				}

				// Pictures are hidden first so that a recycled holder shows only as many pictures
				// as this entity has links (at most three).
				item1Pic.setVisibility(View.INVISIBLE);
				item2Pic.setVisibility(View.INVISIBLE);
				item3Pic.setVisibility(View.INVISIBLE);

				List<PublicLinkEntity> links = modeEntity.getLink();

				if (links != null && links.size() > 0) {

					for (int i = 0; i < links.size(); i++) {
						switch (i) {
						case 0: {

							item1Pic.setVisibility(View.VISIBLE);

							configManager.loadImageAdaptive(item1Pic,
									links.get(i).getPic());
							// A fresh listener capturing this link replaces the one from any
							// earlier bind.
							item1Pic.setOnClickListener(new ItemLinkClickListener(links.get(
									i)));
						}
							break;
						case 1: {

							item2Pic.setVisibility(View.VISIBLE);

							configManager.loadImageAdaptive(item2Pic,
									links.get(i).getPic());
							item2Pic.setOnClickListener(new ItemLinkClickListener(links.get(
									i)));

						}
							break;
						case 2: {

							item3Pic.setVisibility(View.VISIBLE);

							configManager.loadImageAdaptive(item3Pic,
									links.get(i).getPic());
							item3Pic.setOnClickListener(new ItemLinkClickListener(links.get(
									i)));
						}
							break;
						}
					}
				}
			}
		}
	}

	/**
	 * 模式8：两图
	 */

	private Mode8TwoPicViewHolder mode8TwoPicHolder;

	/**
	 * Header plus a grid whose EbussinessAdAdapter is created once per holder. Each bind gives the
	 * adapter the link list and then attaches it to the grid.
	 */
	class Mode8TwoPicViewHolder extends RecyclerView.ViewHolder {


		ImageView titleIcon;
		TextView titleName;

		IGridView gridView;

		EbussinessAdAdapter adapter;

		public Mode8TwoPicViewHolder(View view) {
			super(view);

			titleIcon = (ImageView) view.findViewById(R.id.title_icon_iv);
			titleName = (TextView) view.findViewById(R.id.title_name_tv);
			gridView = (IGridView) view.findViewById(R.id.item_gv);

			adapter = new EbussinessAdAdapter(context,
					width);
		}

		/**
		 * Binds only for a PublicTplsEntity, like the other template holders.
		 */
		private void initData(ProductIndexEntity entity) {
			if (entity != null && entity.getDataObject() instanceof PublicTplsEntity) {
				PublicTplsEntity modeEntity = (PublicTplsEntity) entity
						.getDataObject();
				configManager.loadImageAdaptive(titleIcon,
						modeEntity.getPic());
				titleName.setText(modeEntity.getName());
				if (!TextTimeUtils.isEmptyOrNull(modeEntity.getColor())) {
					titleName.setTextColor(Color.parseColor("#"
							+ modeEntity.getColor()));
				}

				// The data is set before the adapter is attached, so the grid reads the new links
				// when it attaches the adapter.
				adapter.setData(modeEntity.getLink());
				gridView.setAdapter(adapter);
			}
		}
	}

	/**
	 * 一行三图
	 */

	public class ThreePicInLineViewHolder extends RecyclerView.ViewHolder {

		/**
		 * Height of one row of the three-picture grid, also handed to the grid adapter.
		 */
		int itemHeight;
		public ImageView titleIcon;
		TextView titleName;

		public IGridView gridView;

		AdBannerAdapter bannerAdapter;

		public ThreePicInLineViewHolder(View view) {
			super(view);

			titleIcon = (ImageView) view.findViewById(R.id.title_icon_iv);
			titleName = (TextView) view.findViewById(R.id.title_name_tv);
			gridView = (IGridView) view.findViewById(R.id.item_gv);

			// Subtracts three 10dp gaps from the width and splits the remainder three ways.
			// Example: width 1080 with 10dp equal to 30px gives (1080 - 90) / 3 = 330px.
			itemHeight = (width - NavigationBarUtils.dpToPx(context, 10) * 3) / 3;
			gridView.getLayoutParams().height = itemHeight;

			bannerAdapter = new AdBannerAdapter(context, itemHeight);
		}

		private void initData(ProductIndexEntity entity) {
			if (entity != null && entity.getDataObject() instanceof PublicTplsEntity) {
				PublicTplsEntity modeEntity = (PublicTplsEntity) entity
						.getDataObject();
				configManager.loadImageAdaptive(titleIcon,
						modeEntity.getPic());
				titleName.setText(modeEntity.getName());
				if (!TextTimeUtils.isEmptyOrNull(modeEntity.getColor())) {
					titleName.setTextColor(Color.parseColor("#"
							+ modeEntity.getColor()));
				}
				// Attaches the adapter before giving it the items, the reverse of the order used
				// by the other grid holders.
				gridView.setAdapter(bannerAdapter);
				bannerAdapter.setItems(modeEntity.getLink());

			}
		}
	}

	private ThreePicInLineViewHolder threePicInLineHolder;

	/**
	 * 图文 左图右文字
	 */

	private TxtRightPicLeftViewHolder txtRightPicLeftHolder;

	/**
	 * Header plus a grid of picture-and-text rows, using ProductShoppeTypeAdapter in mode 1 and
	 * sized by the application's screenWidth rather than this adapter's width.
	 */
	public class TxtRightPicLeftViewHolder extends RecyclerView.ViewHolder {
		public ImageView titleIcon;
		TextView titleName;

		ProductShoppeTypeAdapter typeAdapter;

		public IGridView gridView;

		public TxtRightPicLeftViewHolder(View view) {
			super(view);

			titleIcon = (ImageView) view.findViewById(R.id.title_icon_iv);
			titleName = (TextView) view.findViewById(R.id.title_name_tv);
			gridView = (IGridView) view.findViewById(R.id.item_grid_view);

			typeAdapter = new ProductShoppeTypeAdapter(context, 1,
					BaseApplication.getInstance().screenWidth);

		}

		private void initData(ProductIndexEntity entity) {
			if (entity != null && entity.getDataObject() instanceof PublicTplsEntity) {
				PublicTplsEntity modeEntity = (PublicTplsEntity) entity
						.getDataObject();
				configManager.loadImageAdaptive(titleIcon,
						modeEntity.getPic());
				titleName.setText(modeEntity.getName());
				if (!TextTimeUtils.isEmptyOrNull(modeEntity.getColor())) {
					titleName.setTextColor(Color.parseColor("#"
							+ modeEntity.getColor()));
				}
				// The entity's type goes both to the grid adapter and to the spacing choice below.
				// Type 0 gives no vertical gap, and any other type gives a 1-pixel gap.
				typeAdapter.setItems(modeEntity.getLink(), modeEntity.getType());
				if (modeEntity.getType() == 0) {
					gridView.setVerticalSpacing(0);
				} else {
					gridView.setVerticalSpacing(1);
				}
				gridView.setAdapter(typeAdapter);
			}
		}
	}

	/**
	 * 图文 左文字 右图
	 */

	private TxtLeftPicRightViewHolder txtLeftPicRightHolder;

	/**
	 * Same as TxtRightPicLeftViewHolder, except that the ProductShoppeTypeAdapter is created in
	 * mode 0.
	 */
	public class TxtLeftPicRightViewHolder extends RecyclerView.ViewHolder {

		public ImageView titleIcon;
		TextView titleName;

		ProductShoppeTypeAdapter typeAdapter;

		public IGridView gridView;

		public TxtLeftPicRightViewHolder(View view) {
			super(view);
			titleIcon = (ImageView) view.findViewById(R.id.title_icon_iv);
			titleName = (TextView) view.findViewById(R.id.title_name_tv);
			gridView = (IGridView) view.findViewById(R.id.item_grid_view);
			typeAdapter = new ProductShoppeTypeAdapter(context, 0,
					BaseApplication.getInstance().screenWidth);

		}

		private void initData(ProductIndexEntity entity) {
			if (entity != null && entity.getDataObject() instanceof PublicTplsEntity) {
				PublicTplsEntity modeEntity = (PublicTplsEntity) entity
						.getDataObject();
				configManager.loadImageAdaptive(titleIcon,
						modeEntity.getPic());
				titleName.setText(modeEntity.getName());
				if (!TextTimeUtils.isEmptyOrNull(modeEntity.getColor())) {
					titleName.setTextColor(Color.parseColor("#"
							+ modeEntity.getColor()));
				}
				typeAdapter.setItems(modeEntity.getLink(), modeEntity.getType());
				if (modeEntity.getType() == 0) {
					gridView.setVerticalSpacing(0);
				} else {
					gridView.setVerticalSpacing(1);
				}
				gridView.setAdapter(typeAdapter);
			}
		}
	}

	/**
	 * 两行八图
	 */

	private TwoLineEightPicViewHolder twoLineEightPicHolder;

	/**
	 * Header plus a grid backed by ProductListAdapter4 in mode 1, with tiles sized by imageSize.
	 */
	public class TwoLineEightPicViewHolder extends RecyclerView.ViewHolder {

		public ImageView titleIcon;
		TextView titleName;
		public IGridView gridView;
		ProductListAdapter4 gridAdapter;

		public TwoLineEightPicViewHolder(View view) {
			super(view);

			titleIcon = (ImageView) view.findViewById(R.id.title_icon_iv);
			titleName = (TextView) view.findViewById(R.id.title_name_tv);
			gridView = (IGridView) view.findViewById(R.id.four_gridview);
			gridAdapter = new ProductListAdapter4(context, 1, imageSize);
		}

		private void initData(ProductIndexEntity entity) {

			if (entity != null && entity.getDataObject() instanceof PublicTplsEntity) {

				PublicTplsEntity modeEntity = (PublicTplsEntity) entity
						.getDataObject();
				configManager.loadImageAdaptive(titleIcon,
						modeEntity.getPic());
				titleName.setText(modeEntity.getName());

				if (!TextTimeUtils.isEmptyOrNull(modeEntity.getColor())) {
					titleName.setTextColor(Color.parseColor("#"
							+ modeEntity.getColor()));
				}

				// Items are set on the adapter before it is attached, so the grid reads the new
				// links at attach time.
				gridAdapter.setItems(modeEntity.getLink());
				gridView.setAdapter(gridAdapter);
			}
		}
	}

	/**
	 * 两行八图（无文字）
	 */
	private TwoLineEightPicNoTxtViewHolder twoLineEightPicNoTxtHolder;

	/**
	 * Identical to TwoLineEightPicViewHolder apart from creating ProductListAdapter4 in mode 0.
	 */
	public class TwoLineEightPicNoTxtViewHolder extends RecyclerView.ViewHolder {

		public ImageView titleIcon;
		TextView titleName;
		public IGridView gridView;
		ProductListAdapter4 gridAdapter;

		public TwoLineEightPicNoTxtViewHolder(View view) {
			super(view);

			titleIcon = (ImageView) view.findViewById(R.id.title_icon_iv);
			titleName = (TextView) view.findViewById(R.id.title_name_tv);
			gridView = (IGridView) view.findViewById(R.id.four_gridview);
			gridAdapter = new ProductListAdapter4(context, 0, imageSize);
		}

		private void initData(ProductIndexEntity entity) {

			if (entity != null && entity.getDataObject() instanceof PublicTplsEntity) {

				PublicTplsEntity modeEntity = (PublicTplsEntity) entity
						.getDataObject();
				configManager.loadImageAdaptive(titleIcon,
						modeEntity.getPic());
				titleName.setText(modeEntity.getName());

				if (!TextTimeUtils.isEmptyOrNull(modeEntity.getColor())) {
					titleName.setTextColor(Color.parseColor("#"
							+ modeEntity.getColor()));
				}

				gridAdapter.setItems(modeEntity.getLink());
				gridView.setAdapter(gridAdapter);
			}
		}
	}

	/**
	 * 两小一大
	 */

	public class TwoSmallOneBigNoTxtViewHolder extends RecyclerView.ViewHolder {

		public ImageView titleIcon;
		TextView titleName;

		LinearLayout centreLayout;

		public ImageView item1Pic;
		public ImageView item2Pic;
		public ImageView item3Pic;

		/**
		 * Bound the same way as OneBigTwoSmallNoTxtViewHolder: the centre height is fixed at width
		 * / 2 and the pictures keep their XML size.
		 */
		public TwoSmallOneBigNoTxtViewHolder(View view) {
			super(view);

			titleIcon = (ImageView) view.findViewById(R.id.title_icon_iv);
			titleName = (TextView) view.findViewById(R.id.title_name_tv);
			item1Pic = (ImageView) view.findViewById(R.id.item_1_pic_iv);
			item2Pic = (ImageView) view.findViewById(R.id.item_2_pic_iv);
			item3Pic = (ImageView) view.findViewById(R.id.item_3_pic_iv);

			int maxHeight = width / 2;
			centreLayout = (LinearLayout) view
					.findViewById(R.id.centre_layout);

			centreLayout.getLayoutParams().height = maxHeight;
		}

		private void initData(ProductIndexEntity entity) {
			if (entity != null && entity.getDataObject() instanceof PublicTplsEntity) {
				PublicTplsEntity modeEntity = (PublicTplsEntity) entity
						.getDataObject();
				configManager.loadImageAdaptive(titleIcon,
						modeEntity.getPic());
				titleName.setText(modeEntity.getName());
				if (!TextTimeUtils.isEmptyOrNull(modeEntity.getColor())) {
					titleName.setTextColor(Color.parseColor("#"
							+ modeEntity.getColor()));
				}

				// Hides all three pictures so that a recycled holder shows only as many as this
				// entity has links. Any links past the third are ignored.
				item1Pic.setVisibility(View.INVISIBLE);
				item2Pic.setVisibility(View.INVISIBLE);
				item3Pic.setVisibility(View.INVISIBLE);

				List<PublicLinkEntity> links = modeEntity.getLink();

				if (links != null && links.size() > 0) {

					for (int i = 0; i < links.size(); i++) {

						switch (i) {
						case 0: {
							item1Pic.setVisibility(View.VISIBLE);
							configManager.loadImageAdaptive(item1Pic,
									links.get(i).getPic());
							// Each bind replaces the picture's listener with one holding this
							// link.
							item1Pic.setOnClickListener(new ItemLinkClickListener(links.get(
									i)));
						}
							break;
						case 1: {

							item2Pic.setVisibility(View.VISIBLE);
							configManager.loadImageAdaptive(item2Pic,
									links.get(i).getPic());
							item2Pic.setOnClickListener(new ItemLinkClickListener(links.get(
									i)));
						}
							break;
						case 2: {

							item3Pic.setVisibility(View.VISIBLE);
							configManager.loadImageAdaptive(item3Pic,
									links.get(i).getPic());
							item3Pic.setOnClickListener(new ItemLinkClickListener(links.get(
									i)));
						}
							break;
						}
					}
				}
			}
		}
	}

	private TwoSmallOneBigNoTxtViewHolder twoSmallOneBigNoTxtHolder;

	/**
	 * 两小一大
	 */

	public class TwoSmallOneBigViewHolder extends RecyclerView.ViewHolder {

		public ImageView titleIcon;
		TextView titleName;

		LinearLayout centreLayout;

		public ImageView item1Pic;
		TextView item1Title;
		TextView item1Subtitle;
		TextView item1Descp;
		public ImageView item2Pic;
		TextView item2Title;
		TextView item2Subtitle;
		TextView item2Descp;
		public ImageView item3Pic;
		TextView item3Title;
		TextView item3Subtitle;
		TextView item3Descp;

		RelativeLayout item1Layout, item2Layout, item3Layout;

		/**
		 * Same setup as OneBigTwoSmallViewHolder (half-width centre block, imageSize square
		 * pictures, shared tag-based listener) over the mode_2 layout.
		 */
		public TwoSmallOneBigViewHolder(View view) {
			super(view);

			titleIcon = (ImageView) view.findViewById(R.id.title_icon_iv);
			titleName = (TextView) view.findViewById(R.id.title_name_tv);
			item1Pic = (ImageView) view.findViewById(R.id.item_1_pic_iv);
			item2Pic = (ImageView) view.findViewById(R.id.item_2_pic_iv);
			item3Pic = (ImageView) view.findViewById(R.id.item_3_pic_iv);

			item1Title = (TextView) view
					.findViewById(R.id.item_1_title_tv);
			item1Subtitle = (TextView) view
					.findViewById(R.id.item_1_subtitle_tv);
			item1Descp = (TextView) view
					.findViewById(R.id.item_1_descp_tv);

			item2Title = (TextView) view
					.findViewById(R.id.item_2_title_tv);
			item2Subtitle = (TextView) view
					.findViewById(R.id.item_2_subtitle_tv);
			item2Descp = (TextView) view
					.findViewById(R.id.item_2_descp_tv);

			item3Title = (TextView) view
					.findViewById(R.id.item_3_title_tv);
			item3Subtitle = (TextView) view
					.findViewById(R.id.item_3_subtitle_tv);
			item3Descp = (TextView) view
					.findViewById(R.id.item_3_descp_tv);

			item1Layout = (RelativeLayout) view
					.findViewById(R.id.item_1_layout);
			item2Layout = (RelativeLayout) view
					.findViewById(R.id.item_2_layout);
			item3Layout = (RelativeLayout) view
					.findViewById(R.id.item_3_layout);

			int maxHeight = (int) (width / 2.0f);
			centreLayout = (LinearLayout) view
					.findViewById(R.id.centre_layout);
			centreLayout.getLayoutParams().height = maxHeight;

			item1Pic.getLayoutParams().width = imageSize;
			item1Pic.getLayoutParams().height = imageSize;

			item2Pic.getLayoutParams().width = imageSize;
			item2Pic.getLayoutParams().height = imageSize;

			item3Pic.getLayoutParams().width = imageSize;
			item3Pic.getLayoutParams().height = imageSize;

			item1Layout.setOnClickListener(linkClickListener);
			item2Layout.setOnClickListener(linkClickListener);
			item3Layout.setOnClickListener(linkClickListener);
		}

		/**
		 * Fills up to three tiles exactly as OneBigTwoSmallViewHolder does. Tiles are hidden
		 * first, shown per link index, and given their link as the tag.
		 */
		private void initData(ProductIndexEntity entity) {
			if (entity != null && entity.getDataObject() instanceof PublicTplsEntity) {
				PublicTplsEntity modeEntity = (PublicTplsEntity) entity
						.getDataObject();
				configManager.loadImageAdaptive(titleIcon,
						modeEntity.getPic());
				titleName.setText(modeEntity.getName());
				if (!TextTimeUtils.isEmptyOrNull(modeEntity.getColor())) {
					titleName.setTextColor(Color.parseColor("#"
							+ modeEntity.getColor()));
				}

				item1Layout.setVisibility(View.INVISIBLE);
				item2Layout.setVisibility(View.INVISIBLE);
				item3Layout.setVisibility(View.INVISIBLE);

				List<PublicLinkEntity> links = modeEntity.getLink();

				if (links != null && links.size() > 0) {
					for (int i = 0; i < links.size(); i++) {

						PublicLinkEntity linkEntity = links.get(i);

						switch (i) {
						case 0: {
							configManager.loadImageAdaptive(item1Pic,
									links.get(i).getPic());

							item1Title.setText(linkEntity.getTitle());
							item1Subtitle.setText(linkEntity.getSubtitle());
							item1Descp.setText(linkEntity.getDescp());

							if (!TextTimeUtils.isEmptyOrNull(linkEntity
									.gettColor())) {
								item1Title.setTextColor(Color.parseColor("#"
										+ linkEntity.gettColor()));
							}

							if (!TextTimeUtils.isEmptyOrNull(linkEntity
									.getScolor())) {
								item1Subtitle.setTextColor(Color.parseColor("#"
										+ linkEntity.getScolor()));
							}

							if (!TextTimeUtils.isEmptyOrNull(linkEntity
									.getDcolor())) {
								item1Descp.setTextColor(Color.parseColor("#"
										+ linkEntity.getDcolor()));
							}
							// Read back by LinkClickListener on tap.
							item1Layout.setTag(linkEntity);
							item1Layout.setVisibility(View.VISIBLE);
						}
							break;
						case 1: {

							configManager.loadImageAdaptive(item2Pic,
									links.get(i).getPic());

							item2Title.setText(linkEntity.getTitle());
							item2Subtitle.setText(linkEntity.getSubtitle());
							item2Descp.setText(linkEntity.getDescp());

							if (!TextTimeUtils.isEmptyOrNull(linkEntity
									.gettColor())) {
								item2Title.setTextColor(Color.parseColor("#"
										+ linkEntity.gettColor()));
							}

							if (!TextTimeUtils.isEmptyOrNull(linkEntity
									.getScolor())) {
								item2Subtitle.setTextColor(Color.parseColor("#"
										+ linkEntity.getScolor()));
							}

							if (!TextTimeUtils.isEmptyOrNull(linkEntity
									.getDcolor())) {
								item2Descp.setTextColor(Color.parseColor("#"
										+ linkEntity.getDcolor()));
							}
							item2Layout.setTag(linkEntity);
							item2Layout.setVisibility(View.VISIBLE);
						}
							break;
						case 2: {
							configManager.loadImageAdaptive(item3Pic,
									links.get(i).getPic());

							item3Title.setText(linkEntity.getTitle());
							item3Subtitle.setText(linkEntity.getSubtitle());
							item3Descp.setText(linkEntity.getDescp());

							if (!TextTimeUtils.isEmptyOrNull(linkEntity
									.gettColor())) {
								item3Title.setTextColor(Color.parseColor("#"
										+ linkEntity.gettColor()));
							}

							if (!TextTimeUtils.isEmptyOrNull(linkEntity
									.getScolor())) {
								item3Subtitle.setTextColor(Color.parseColor("#"
										+ linkEntity.getScolor()));
							}

							if (!TextTimeUtils.isEmptyOrNull(linkEntity
									.getDcolor())) {
								item3Descp.setTextColor(Color.parseColor("#"
										+ linkEntity.getDcolor()));
							}
							item3Layout.setTag(linkEntity);
							item3Layout.setVisibility(View.VISIBLE);
						}
							break;

						}
					}
				}
			}
		}
	}

	private TwoSmallOneBigViewHolder twoSmallOneBigHolder;

	/**
	 * Carries its own link instead of reading a tag. The picture-only tiles create one per bind.
	 */
	private class ItemLinkClickListener implements View.OnClickListener {

		private PublicLinkEntity link;

		public ItemLinkClickListener(PublicLinkEntity link) {
			this.link = link;
		}

		@Override
		public void onClick(View v) {
			// The router receives the link's title and mapping. Which screen opens is decided by
			// LinkRouter from the mapping.
			LinkRouter.launchPublicMapping(context, link.getTitle(), link.getMapping());
		}
	}

	/**
	 * Shared by every text tile. It reads the link from the tapped view's tag.
	 */
	class LinkClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			Object tag = v.getTag();
			// A view whose tag is not a PublicLinkEntity, such as a tile never bound, does nothing
			// when tapped.
			if (tag instanceof PublicLinkEntity) {
				PublicLinkEntity link = (PublicLinkEntity) tag;
				LinkRouter.launchPublicMapping(context, link.getTitle(), link.getMapping());
			}
		}
	}

	private LinkClickListener linkClickListener;

	/**
	 * Needs no view lookups because nothing is bound into the merchant head.
	 */
	class TakeAwayMerchantHeadViewHolder extends RecyclerView.ViewHolder {

		public TakeAwayMerchantHeadViewHolder(View view) {
			super(view);

		}

	}

	/**
	 * One merchant row: logo, level badge, name with icon tags, address, distance, price figures,
	 * open state, rating and a group of offer flags. The whole row is tappable through
	 * merchantClickListener.
	 */
	public class ProductListViewHolder extends RecyclerView.ViewHolder {
		public ImageView shopImage;
		TextView shopName;

		TextView discountText; // 折扣
		TextView avgPriceText; // 人均
		TextView addressText; // 店铺地址文字
		ImageView shopLevelImage; // 商户等级
		TextView distanceText; // 店铺距离
		TextView closedText; // 关店标志

		RatingBar ratingBar; // 店铺评分
		LinearLayout flagListLayout; // 修饰项组
		LinearLayout startSendLayout; // 起送
		LinearLayout giveLayout; // 赠送
		LinearLayout backLayout; // 返利
		LinearLayout reduceLayout; // 满减
		TextView startSendText; // 起送
		TextView giveText; // 赠送
		TextView backText; // 返利
		TextView reduceText; // 满减

		// 商户等级图标的宽高
		int iconWidth = NavigationBarUtils.dpToPx(context, 45);
		/**
		 * The badge is 96:32, so its height is one third of its width. Example: 45dp equal to
		 * 135px gives 135 * 32 / 96 = 45px.
		 */
		int iconHeight = (int) ((float) iconWidth * 32 / 96);

		LinearLayout parentLayout;
		View dashLineView; // 标志虚线

		public ProductListViewHolder(View view) {
			super(view);

			shopImage = (ImageView) view.findViewById(R.id.shop_iv);
			shopLevelImage = (ImageView) view
					.findViewById(R.id.shop_level_iv);

			shopName = (TextView) view.findViewById(R.id.shop_name_tv);

			discountText = (TextView) view.findViewById(R.id.discount_tv);
			avgPriceText = (TextView) view.findViewById(R.id.avg_price_tv);
			ratingBar = (RatingBar) view
					.findViewById(R.id.merchant_rating);

			addressText = (TextView) view.findViewById(R.id.address_tv);
			distanceText = (TextView) view.findViewById(R.id.distance_tv);
			closedText = (TextView) view.findViewById(R.id.iv_closedwon);
			flagListLayout = (LinearLayout) view
					.findViewById(R.id.flag_list_layout);
			reduceLayout = (LinearLayout) view.findViewById(R.id.reduce_ly);
			giveLayout = (LinearLayout) view.findViewById(R.id.give_ly);
			backLayout = (LinearLayout) view.findViewById(R.id.back_ly);
			startSendLayout = (LinearLayout) view
					.findViewById(R.id.startsend_ly);
			reduceText = (TextView) view.findViewById(R.id.reduce_txtview);
			giveText = (TextView) view.findViewById(R.id.give_flag_tv);
			backText = (TextView) view.findViewById(R.id.back_flag_tv);
			startSendText = (TextView) view
					.findViewById(R.id.startsend_flag_tv);

			parentLayout = (LinearLayout) view
					.findViewById(R.id.parent_layout);
			dashLineView = view.findViewById(R.id.dash_line_view);

			// The click handler reads the FindMerchantBean that initData stores in this layout's
			// tag.
			parentLayout.setOnClickListener(merchantClickListener);

		}
		/**
		 * Builds marker text, then an optional recommend marker and a new-store marker before the
		 * name, in the shared tagBuilder. It wraps the result in a SpannableString and covers each
		 * marker's first occurrence with its icon. Group-buy and fast-buy icons appear only if the
		 * name text itself contains those markers, since this method never appends them.
		 */
		private void bindTagText(FindMerchantBean merchant, String target,
				TextView textView) {
			// The builder is shared across rows, so it is emptied before each use.
			tagBuilder.setLength(0);

			// Only the exact value 1 counts as recommended.
			if (merchant.recommended == 1) {
				tagBuilder.append(recommendTag);
				tagBuilder.append(" ");
			}

			// The new-store marker depends only on the merchant's created value, as judged by
			// RecentTimestampChecker.isRecent.
			if (RecentTimestampChecker.isRecent(merchant.created)){
				tagBuilder.append("[#new_store]").append(" ");
			}

			tagBuilder.append(target);
			// Built after all the text is appended, so the indexes found below match positions in
			// the spannable.
			tagText = new SpannableString(tagBuilder);

			int index = 0;
			// indexOf returns -1 when the marker is absent. The check then skips the span, so no
			// icon is placed.
			index = tagBuilder.indexOf(groupBuyTag);
			if (index >= 0) {
				tagText.setSpan(groupBuyIcon, index, index + groupBuyTag.length(),
						1);
			}

			index = tagBuilder.indexOf("[#new_store]");
			if (index >= 0){
				tagText.setSpan(newStoreIcon, index,	index +  "[#new_store]".length(),
						1);
			}

			index = tagBuilder.indexOf(recommendTag);
			if (index >= 0) {
				tagText.setSpan(recommendIcon, index, index + recommendTag.length(),
						1);
			}

			index = tagBuilder.indexOf(fastBuyTag);
			if (index >= 0) {
				tagText.setSpan(fastBuyIcon, index, index + fastBuyTag.length(),
						1);
			}

			textView.setText(tagText);
		}

		/**
		 * Binds only when the data object is a FindMerchantBean. Each optional part is shown or
		 * hidden on every bind, so a recycled row carries nothing over from the previous merchant
		 * except text colours.
		 */
		public void initData(ProductIndexEntity entity) {

			if (entity != null
					&& entity.getDataObject() instanceof FindMerchantBean) {
				FindMerchantBean merchant = (FindMerchantBean) entity.getDataObject();
				// The tag links the tapped row back to this merchant for merchantClickListener.
				parentLayout.setTag(merchant);
				configManager.loadImageAdaptive(shopImage, merchant.logoImage);

				// Set on every bind so the badge has its 96:32 size before the sized image load.
				shopLevelImage.getLayoutParams().width = iconWidth;
				shopLevelImage.getLayoutParams().height = iconHeight;

				// With no level picture URL the badge is removed from the layout rather than left
				// blank.
				if (!TextTimeUtils.isEmptyOrNull(merchant.levelpic)) {
					shopLevelImage.setVisibility(View.VISIBLE);
					configManager.loadImageSized(shopLevelImage,
							merchant.levelpic, iconWidth, iconHeight);
				} else
					shopLevelImage.setVisibility(View.GONE);

				bindTagText(merchant,merchant.shopname,shopName);
				addressText.setText(merchant.address);

				// Distance is shown only when both merchant coordinates are non-empty. The strings
				// are parsed with Double.valueOf, which throws NumberFormatException on
				// non-numeric text. Otherwise the field is blanked so it does not keep a previous
				// merchant's distance.
				if (!TextTimeUtils.isEmptyOrNull(merchant.longitude)
						&& !TextTimeUtils.isEmptyOrNull(merchant.latitude)) {
					String distance = AppHelper.formatGeoDistance(latitude,
							longitude,
							Double.valueOf(merchant.longitude),
							Double.valueOf(merchant.latitude));

					distanceText.setText(distance);
				} else {
					distanceText.setText("");
				}
				// Average cost is shown only when greater than zero, as "人均" plus the formatted
				// value and the currency unit.
				if (merchant.percost > 0) {
					avgPriceText.setVisibility(View.VISIBLE);
					avgPriceText.setText("人均"
							+ NumberFormats
									.formatDisplayPrice(("" + merchant.percost))
							+ PriceFormatter.getCurrencyUnit());
				} else {
					avgPriceText.setVisibility(View.GONE);
				}

				// The discount is shown only when greater than zero, with the public_discount_flag
				// string appended after the value.
				if (merchant.discount > 0) {
					discountText.setVisibility(View.VISIBLE);
					discountText
							.setText(NumberFormats
									.formatDisplayPrice(("" + merchant.discount))
									+ context
											.getResources()
											.getString(
													R.string.public_discount_flag));
				} else {
					discountText.setVisibility(View.GONE);
				}

				// isclose 1 shows "暂停营业" and 2 shows "休息中". Any other value hides the label.
				switch (merchant.isclose) {

				case 1:
					closedText.setVisibility(View.VISIBLE);
					closedText.setText("暂停营业");
					break;

				case 2:
					closedText.setVisibility(View.VISIBLE);
					closedText.setText("休息中");
					break;

				default:
					closedText.setVisibility(View.GONE);
					break;
				}

				// Joins every deduct rule as 满{cost}减{money}, with a comma and tab between rules
				// and nothing after the last. Example: rules (20, 5) and (50, 15) give
				// "满20减5,\t满50减15", assuming formatDisplayPrice renders those numbers as shown.
				if (merchant.deduct != null && merchant.deduct.size() > 0) {
					reduceLayout.setVisibility(View.VISIBLE);
					StringBuilder txt = new StringBuilder();
					for (int i = 0; i < merchant.deduct.size(); i++) {
						txt.append("满");
						txt.append(NumberFormats.formatDisplayPrice(""
								+ merchant.deduct.get(i).getCost()));
						txt.append("减");
						txt.append(NumberFormats.formatDisplayPrice(""
								+ merchant.deduct.get(i).getMoney()));
						if (i < merchant.deduct.size() - 1)
							txt.append(",\t");
					}
					reduceText.setText(txt.toString());
				} else {
					reduceLayout.setVisibility(View.GONE);
				}
				// Only the first give entry is shown, as 满{cost}赠送{name}{count}份.
				if (merchant.give != null && merchant.give.size() > 0) {
					giveLayout.setVisibility(View.VISIBLE);
					GiveEntity give = merchant.give.get(0);
					giveText.setText("满" + NumberFormats.formatDisplayPrice(""+ give.getCost())
							+ "赠送" + give.getName() + give.getCount() + "份");
				} else {
					giveLayout.setVisibility(View.GONE);
				}
				// Only the first return entry is shown: the threshold, the coupon amount returned
				// per threshold, and the cap, each followed by the currency unit.
				if (merchant.retrunArr != null && merchant.retrunArr.size() > 0) {
					backLayout.setVisibility(View.VISIBLE);
					ReturnEntity rent = merchant.retrunArr.get(0);

					backText.setText("每满"+ NumberFormats.formatDisplayPrice(""+ rent.getCost()) + PriceFormatter.getCurrencyUnit()
						+ "返" + NumberFormats.formatDisplayPrice("" + rent.getMoney()) +PriceFormatter.getCurrencyUnit() + "优惠券, "
						+ NumberFormats.formatDisplayPrice("" + rent.getMax_money()) + PriceFormatter.getCurrencyUnit() + "封顶");

				} else {
					backLayout.setVisibility(View.GONE);
				}
				// Shown only when least_money is greater than zero.
				if (merchant.least_money > 0) {
					startSendLayout.setVisibility(View.VISIBLE);
					startSendText.setText("每满"
							+ NumberFormats.formatDisplayPrice(""
									+ merchant.least_money)
							+ PriceFormatter.getCurrencyUnit() + "配送");
				} else {
					startSendLayout.setVisibility(View.GONE);
				}
				// The score is converted through its string form and halved for the bar. Example:
				// a score of 9 gives a rating of 4.5.
				float score = Float.valueOf(merchant.score + "");
				ratingBar.setRating(score / 2);
				// The divider and the flag group are hidden together when none of the four flag
				// rows is visible. If any one row is visible, both are shown.
				if (reduceLayout.getVisibility() == View.GONE
						&& giveLayout.getVisibility() == View.GONE
						&& backLayout.getVisibility() == View.GONE
						&& startSendLayout.getVisibility() == View.GONE) {
					dashLineView.setVisibility(View.GONE);
					flagListLayout.setVisibility(View.GONE);
				} else {
					dashLineView.setVisibility(View.VISIBLE);
					flagListLayout.setVisibility(View.VISIBLE);
				}

			}
		}

	}

	private ProductListViewHolder productListHolder;




	/*********
	 * 释放无用的图片
	 *****/
	public void releaseImages() {

		// Clears bitmaps only in the last bound holder of each kind recorded by onBindViewHolder,
		// and only in views that exist at call time. Grid holders are cleared by walking the
		// grid's current children.
		if(this.oneBigTwoSmallHolder!=null){
			oneBigTwoSmallHolder.titleIcon.setImageBitmap(null);
			oneBigTwoSmallHolder.item1Pic.setImageBitmap(null);
			oneBigTwoSmallHolder.item2Pic.setImageBitmap(null);
			oneBigTwoSmallHolder.item3Pic.setImageBitmap(null);
		}
		
		if(this.twoLineEightPicHolder!=null){
			twoLineEightPicHolder.titleIcon.setImageBitmap(null);
			// Each grid child is searched for pic_iv. A child without that id is skipped by the
			// null check.
			for(int i=0;i<this.twoLineEightPicHolder.gridView.getChildCount();i++){
				ImageView imageView = (ImageView)twoLineEightPicHolder.gridView.getChildAt(i).findViewById(R.id.pic_iv);
				if(imageView!=null)
					imageView.setImageBitmap(null);
			}
		}
		
		
		if(this.twoLineEightPicNoTxtHolder!=null){
			twoLineEightPicNoTxtHolder.titleIcon.setImageBitmap(null);
			for(int i=0;i<this.twoLineEightPicNoTxtHolder.gridView.getChildCount();i++){
				ImageView imageView = (ImageView)twoLineEightPicNoTxtHolder.gridView.getChildAt(i).findViewById(R.id.pic_iv);
				if(imageView!=null)
					imageView.setImageBitmap(null);
			}
		}
		
		// Only the three tile pictures are cleared here. The title icon is left as it is.
		if(this.twoSmallOneBigHolder!=null){
			twoSmallOneBigHolder.item1Pic.setImageBitmap(null);
			twoSmallOneBigHolder.item2Pic.setImageBitmap(null);
			twoSmallOneBigHolder.item3Pic.setImageBitmap(null);
		}
		
		if(this.twoSmallOneBigNoTxtHolder!=null){
			twoSmallOneBigNoTxtHolder.item1Pic.setImageBitmap(null);
			twoSmallOneBigNoTxtHolder.item2Pic.setImageBitmap(null);
			twoSmallOneBigNoTxtHolder.item3Pic.setImageBitmap(null);
		}
		
		if(this.twoLineEightPicHolder!=null){
			twoLineEightPicHolder.titleIcon.setImageBitmap(null);
			for(int i=0;i<this.twoLineEightPicHolder.gridView.getChildCount();i++){
				ImageView imageView = (ImageView)twoLineEightPicHolder.gridView.getChildAt(i).findViewById(R.id.pic_iv);
				if(imageView!=null)
					imageView.setImageBitmap(null);
			}
		}
		
		if(this.threePicInLineHolder!=null){
			threePicInLineHolder.titleIcon.setImageBitmap(null);
			for(int i=0;i<this.threePicInLineHolder.gridView.getChildCount();i++){
				// In this grid the children themselves are checked for being ImageViews instead of
				// searching for an id.
				View view = threePicInLineHolder.gridView.getChildAt(i);
				if(view instanceof ImageView){
					ImageView imageView = (ImageView)view;
					if(imageView!=null){
						imageView.setImageBitmap(null);
					}	
				}
			}
		}
		if(this.txtLeftPicRightHolder!=null){
			txtLeftPicRightHolder.titleIcon.setImageBitmap(null);
			for(int i=0;i<this.txtLeftPicRightHolder.gridView.getChildCount();i++){
				// The picture-and-text grids hold their picture under head_pic_iv.
				ImageView imageView = (ImageView)txtLeftPicRightHolder.gridView.getChildAt(i).findViewById(R.id.head_pic_iv);
				if(imageView!=null)
					imageView.setImageBitmap(null);
			}
		}
		if(this.txtRightPicLeftHolder!=null){
			txtRightPicLeftHolder.titleIcon.setImageBitmap(null);
			for(int i=0;i<this.txtRightPicLeftHolder.gridView.getChildCount();i++){
				ImageView imageView = (ImageView)txtRightPicLeftHolder.gridView.getChildAt(i).findViewById(R.id.head_pic_iv);
				if(imageView!=null)
					imageView.setImageBitmap(null);
			}
		}
		
		// Only the shop logo is cleared. The level badge is left as it is.
		if(this.productListHolder!=null)
			productListHolder.shopImage.setImageBitmap(null);
	}

	/**
	 * 静态标签
	**/
	private final String groupBuyTag = "[groupbuy]";
	/**
	 * The markers are plain text placeholders. bindTagText finds them with indexOf and covers them
	 * with icon spans, so a shop name that contains the same text also gets the icon.
	 */
	private final String recommendTag = "[recommed]";
	private final String fastBuyTag = "[fastbuy]";
	private final String limitBuyTag = "[limitbuy]";

	/**
	 * Reused for every merchant row, so each bindTagText call replaces it before setting it on its
	 * TextView.
	 */
	private SpannableString tagText;
	/**
	 * Created in setAppendImgFlag and shared by all rows. bindTagText empties it at the start of
	 * each call.
	 */
	private StringBuilder tagBuilder;
	private CenteredImageSpan groupBuyIcon = null;
	private CenteredImageSpan recommendIcon = null;
	private CenteredImageSpan fastBuyIcon = null;
	private CenteredImageSpan limitBuyIcon = null;
	private CenteredImageSpan newStoreIcon = null;

	/**
	 * Loads the icon drawables once and gives each one bounds, which the spans use when drawing.
	 * Four icons get a square of 13dp. The new-store icon keeps the drawable's own minimum size.
	 */
	private void setAppendImgFlag(Context context){

		tagBuilder = new StringBuilder();

		Drawable valueAddImg = context.getDrawable(R.mipmap.commodity_03);
		// Example: 13dp is 39px at a density of 3.
		int size = NavigationBarUtils.dpToPx(context,13);
		valueAddImg.setBounds(0, 0, size, size);
		groupBuyIcon = new CenteredImageSpan(valueAddImg);

		Drawable discountDrawable = context.getDrawable(R.mipmap.commodity_05);
		discountDrawable.setBounds(0, 0, size, size);
		recommendIcon = new CenteredImageSpan(discountDrawable);

		Drawable couponDrawable = context.getDrawable(R.mipmap.commodity_13);
		couponDrawable.setBounds(0, 0, size, size);
		fastBuyIcon = new CenteredImageSpan(couponDrawable);

		Drawable limitDrawable = context.getDrawable(R.mipmap.commodity_07);
		limitDrawable.setBounds(0, 0, size, size);
		limitBuyIcon = new CenteredImageSpan(limitDrawable);

		Drawable oepnDiscountDrawable =context.getDrawable(R.mipmap.new_store_open_img);
		// Uses the drawable's minimum dimensions, so the new-store badge keeps the size of its
		// image resource rather than the 13dp square.
		oepnDiscountDrawable.setBounds(0, 0, oepnDiscountDrawable.getMinimumWidth(), oepnDiscountDrawable.getMinimumHeight());
		this.newStoreIcon=new CenteredImageSpan(oepnDiscountDrawable);

	}


	// 位置信息
	double latitude, longitude;
	// 商户当前点击的点
	View.OnClickListener merchantClickListener = new View.OnClickListener() {

		// Opens FindMerchantMainActivity with the merchant's shopid under the key "merchant_id".
		// Taps on a view without a FindMerchantBean tag do nothing.
		@Override
		public void onClick(View v) {
			Object tag = v.getTag();
			if (tag instanceof FindMerchantBean) {
				FindMerchantBean merchant = (FindMerchantBean) tag;
				Bundle bundle = new Bundle();
				bundle.putString("merchant_id", merchant.shopid);
				ActivityLauncher.startActivityWithBundle(context,
						FindMerchantMainActivity.class, bundle);
			}

		}
	};


	/**
	 * Only rows bound after this call use the new position for their distance. Rows already on
	 * screen keep their text until they are rebound.
	 */
	public void setLocation(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}


	/**
	 * Affects only the last bound ad holder, and does nothing before an ad item has been bound.
	 */
	public void startTimer() {

		if (adHolder != null)
			adHolder.startTime();
	}

	/**
	 * Pauses the carousel of the last bound ad holder. This is a no-op until an ad item has been
	 * bound and its banner created.
	 */
	public void stopTimer() {

		if (adHolder != null)
			adHolder.stopTime();

	}


}
