package app.ebusiness;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.image2.ImageLoader;
import app.span.ViewPagerScroller;
import app.util.DrawableFactory;
import app.util2.DateUtils2;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessProdDetailsActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataProductItemEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessIndexBean;
import com.talsara.wodeshaoyang.data.home.AppAdvEntity;
import com.talsara.wodeshaoyang.widget.LimitScrollerView;
import com.talsara.wodeshaoyang.widget.NoScrollViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 电商楼层数据适配器
 */
public class EbussinessFloorAdapter2 extends RecyclerView.Adapter{
	public FloorViewHolder floorViewHolder;
	public int screenWidth;
	public int itemWidth;
	public LinkClickListener linkListener;
	public SpikeHolder spikeHolder;
	public Context context;
	/** 数据项*/
	public List items;
	public LayoutInflater inflater;
	/** 楼层数据*/
	public EbussinessIndexBean indexBean;
	public FragmentManager fragmentManager;

	public interface BannerListener{

	}

	public class EmptyHolder extends RecyclerView.ViewHolder {
		public View emptyView;

		public EmptyHolder(View itemView) {
			super(itemView);
			emptyView = itemView.findViewById(R.id.empty_view_tx);
		}

		public void refreshData(EbussinessFloorDataEntity data) {
			// The height is taken directly from the floor data and written into the existing
			// layout params.
			emptyView.getLayoutParams().height = data.getSpaceHeight();
		}
	}

	public class ProductBannerHolder extends RecyclerView.ViewHolder {
		public LimitScrollerView banner;
		public ProductScrollAdapter bannerAdapter;
		public TextView moreText;
		public List products;

		public ProductBannerHolder(Context context, View itemView) {
			super(itemView);
			banner = (LimitScrollerView) itemView.findViewById(R.id.spelllist_banner);
			moreText=(TextView)itemView.findViewById(R.id.tv_more);
			products=new ArrayList();

			moreText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					EbussinessCommonFragmentActivity.launcher(getContext(EbussinessFloorAdapter2.this),1012,"");
				}
			});
		}

		public void refreshData(EbussinessFloorDataEntity data) {
			if (data == null) {
				return;
			}
			// The sides and top get the module margin, and the bottom stays 0.
			int padding = (int) getContext(EbussinessFloorAdapter2.this).getResources().getDimension(R.dimen.home_modular_margin);
			int padding2= (int) getContext(EbussinessFloorAdapter2.this).getResources().getDimension(R.dimen.home_modular_margin);
			itemView.setPadding(padding, padding2, padding, 0);

			// The floor hides itself when the group data or its products are missing or empty. A
			// later bind with products makes it visible again.
			if (data.getModule_data() != null&&data.getModule_data().getGroup() != null) {
				EbussinessFloorModuleDataItemEntity dataItemEntity = data.getModule_data().getGroup();
				if (dataItemEntity == null || dataItemEntity.getProduct()== null
						|| dataItemEntity.getProduct().isEmpty()) {
					itemView.setVisibility(View.GONE);
					return;
				}
				itemView.setVisibility(View.VISIBLE);
				// The banner adapter keeps a reference to this same list, so the list is refilled
				// in place rather than replaced.
				products.clear();
				if(dataItemEntity.getProduct() != null){
					products.addAll(dataItemEntity.getProduct());
				}
				if (!products.isEmpty()) {
					banner.setVisibility(View.VISIBLE);
					// The adapter and its click callback are created on the first bind only. Later
					// binds reach it through the shared products list.
					if (bannerAdapter == null) {
						bannerAdapter = new ProductScrollAdapter(getContext(EbussinessFloorAdapter2.this), products,1);
						banner.setDataAdapter(bannerAdapter);
						bannerAdapter.setCallback(new ProductScrollAdapter.OnItemCallback() {
							@Override
							public void callBack(EbussinessFloorModuleDataProductItemEntity entity) {
								EBussinessProdDetailsActivity.launcher(getContext(EbussinessFloorAdapter2.this),entity.getId());
							}
						});
					}
					// Three or fewer products fit without scrolling. The limit is set to the count
					// and the scroller is started and then paused, so the items render but stay
					// still. More than three cycle.
					if(products.size()<=3){
						banner.setLimit(products.size());
						banner.startScroll();
						banner.pause();
					}else{
						banner.startScroll();
					}
				} else {
					banner.setVisibility(View.INVISIBLE);
				}
			} else {
				itemView.setVisibility(View.GONE);
				return;
			}

		}
	}

	public class SpikeHolder extends RecyclerView.ViewHolder {
		public LimitScrollerView banner;
		public TextView leftTimeText;
		public ProductScrollAdapter bannerAdapter;
		public List products;

		public SpikeHolder(Context context, View itemView) {
			super(itemView);
			banner = (LimitScrollerView) itemView.findViewById(R.id.spikelist_banner);
			leftTimeText=(TextView)itemView.findViewById(R.id.spikelist_lefttime);
			products=new ArrayList();
		}

		public void refreshData(EbussinessFloorDataEntity data) {
			if (data == null) {
				return;
			}
			int padding = (int) getContext(EbussinessFloorAdapter2.this).getResources().getDimension(R.dimen.home_modular_margin);
			int padding2= (int) getContext(EbussinessFloorAdapter2.this).getResources().getDimension(R.dimen.home_modular_margin);
			itemView.setPadding(padding, padding2, padding, 0);
			// The floor hides itself when the spike data or its products are missing or empty. A
			// later bind with products makes it visible again.
			if (data.getModule_data() != null&&data.getModule_data().getSpike() != null) {
				EbussinessFloorModuleDataItemEntity dataItemEntity = data.getModule_data().getSpike();

				if (dataItemEntity == null || dataItemEntity.getProduct()== null
						|| dataItemEntity.getProduct().isEmpty()) {
					itemView.setVisibility(View.GONE);
					return;
				}
				itemView.setVisibility(View.VISIBLE);
				// The tag carries the spike data so that refreshTimeData can run again without
				// arguments.
				leftTimeText.setTag(dataItemEntity);
				refreshTimeData();
				products.clear();
				if(dataItemEntity.getProduct() != null){
					products.addAll(dataItemEntity.getProduct());
				}

				if (!products.isEmpty()) {
					banner.setVisibility(View.VISIBLE);
					if (bannerAdapter == null) {
						bannerAdapter = new ProductScrollAdapter(getContext(EbussinessFloorAdapter2.this), products,2);
						banner.setDataAdapter(bannerAdapter);
						bannerAdapter.setCallback(new ProductScrollAdapter.OnItemCallback() {
							@Override
							public void callBack(EbussinessFloorModuleDataProductItemEntity entity) {
								EBussinessProdDetailsActivity.launcher(getContext(EbussinessFloorAdapter2.this),entity.getId());

							}
						});
					}
					if(products.size()<=3){
						banner.setLimit(products.size());
						banner.startScroll();
						banner.pause();
					}else{
						banner.startScroll();
					}
				} else {
					banner.setVisibility(View.INVISIBLE);
				}
			} else {
				itemView.setVisibility(View.GONE);
				return;
			}

		}

		/**
		 * Shows the countdown for the spike held in the tag of leftTimeText. Nothing changes when
		 * there is no tag or no end time.
		 */
		public void refreshTimeData(){
			EbussinessFloorModuleDataItemEntity dataItemEntity=(EbussinessFloorModuleDataItemEntity)leftTimeText.getTag();
			if (dataItemEntity != null) {
				String endTimeStr = dataItemEntity.getEndtime();
				if (TextTimeUtils.isEmptyOrNull(endTimeStr)) {
					return;
				}
				// endtime is epoch seconds as a decimal string. A non-numeric value throws
				// NumberFormatException.
				long endTime = Long.parseLong(endTimeStr);
				long nowTime = System.currentTimeMillis() / 1000;
				//剩余时间
				long leftTime = endTime - nowTime;
				// Zero or negative means the end time has already passed.
				if (leftTime <= 0) {
					leftTimeText.setText("已结束");
					return;
				}
				// The int cast holds durations up to about 68 years. An end time 1000 s after now
				// passes 1000 to the formatter.
				String leftTimeStr = DateUtils2.formatDurationFull((int) leftTime);
				// Status 0 or 2 is worded as time until start, and any other status as time until
				// end. Both use the same end time.
				if(dataItemEntity.getStatus()==0||dataItemEntity.getStatus()==2){
					leftTimeText.setText("距离开始还剩："+leftTimeStr);
				}else{
					leftTimeText.setText("距离结束还剩："+leftTimeStr);
				}
			}
		}
	}

	public class AdvHolder extends RecyclerView.ViewHolder {
		public NoScrollViewPager viewPager;
		public TextView titleView;
		public CardView cardView;


		public Handler handler;
		public List<AppAdvEntity> advList;
		public List pages;
		public MerchantPagerAdapter pagerAdapter;
		// 默认间隔5000毫秒
		public int delay = 5000;
		/**
		 * Moves one page forward every delay ms and reposts itself. The loop ends only when
		 * callbacks are removed or viewPager is null.
		 */
		public Runnable runnable = new Runnable() {
			@Override
			public void run() {
				if (viewPager != null) {
					int currPos = viewPager.getCurrentItem();
					viewPager.setCurrentItem(currPos + 1);
					handler.postDelayed(this, delay);
				}
			}
		};

		public AdvHolder(Context context, View itemView) {
			super(itemView);
			handler = new Handler();
			viewPager = (NoScrollViewPager) itemView.findViewById(R.id.ebussiness_template_autotranslr_viewpager);
			titleView = (TextView) itemView.findViewById(R.id.ebussiness_template_autotranslr_title);
			cardView = itemView.findViewById(R.id.ebussiness_template_autotranslr_cardview);
			initView();
		}

		public void initView() {
			viewPager.setNoScroll(true);
			advList = new ArrayList<>();
			advList.add(new AppAdvEntity());
			advList.add(new AppAdvEntity());
			// Pager height is a third of the screen width minus 30 dp. For example, 1080 px wide
			// at density 3 gives (1080 - 90) / 3 = 330 px.
			int height = (int) ((NavigationBarUtils.getScreenWidth(getContext(EbussinessFloorAdapter2.this)) - NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter2.this), 30)) / 3f);
			viewPager.getLayoutParams().height = height;

			// pages is still null at this point. refreshData supplies the pages later through
			// setMerchantTypes.
			pagerAdapter = new MerchantPagerAdapter(getFragmentManager(EbussinessFloorAdapter2.this), pages);
			viewPager.setAdapter(pagerAdapter);
			try {
				Field mScroller;
				// Swaps the private mScroller of ViewPager so that page changes animate over 2000
				// ms. If reflection fails, the exception is ignored and the default scroll speed
				// stays.
				mScroller = ViewPager.class.getDeclaredField("mScroller");
				mScroller.setAccessible(true);
				// 替换ViewPager的滚动器以控制切换动画时长
				ViewPagerScroller scroller = new ViewPagerScroller(viewPager.getContext(),
						new DecelerateInterpolator());
				mScroller.set(viewPager, scroller);
				scroller.setDuration(2000);
			} catch (Exception ignore) {
			}
		}

		public void refreshData(EbussinessFloorDataEntity data) {
			// Clears any pending auto-advance first, so each rebind leaves only one timer loop
			// running.
			handler.removeCallbacksAndMessages(null);
			if (data != null) {

				applyFloorMargin(EbussinessFloorAdapter2.this,itemView,cardView,data.getMargin());
				//底色
				if(data.getHide_bg()==1){
					// A hide_bg of 1 makes the card transparent; any other value makes it white.
					cardView.setCardBackgroundColor(getContext(EbussinessFloorAdapter2.this).getResources().getColor(R.color.transparent));
				}else{
					cardView.setCardBackgroundColor(getContext(EbussinessFloorAdapter2.this).getResources().getColor(R.color.white));
				}
				titleView.setVisibility(View.GONE);

				// The first advance comes 1000 ms after binding, then one every delay ms.
				handler.postDelayed(runnable, 1000);

				EbussinessFloorModuleDataEntity moduleDataEntity = data.getModule_data();
				// Pages are built only on the first bind that has module data. Later binds reuse
				// them even if the module data changed.
				if (moduleDataEntity != null && pages==null) {
					List<EbussinessFloorModuleDataItemEntity> datas =moduleDataEntity.getData();
					if(datas!=null){
						pages=new ArrayList();
						List subList = null;
						// Groups items three per page; for example, 7 items give pages of 3, 3 and
						// 1. subList is always created at i == 0 before the first add.
						for(int i=0;i<datas.size();i++){
							if(i%3==0){
								subList=new ArrayList<>();
								pages.add(subList);
							}
							subList.add(datas.get(i));
						}
					}
				}
			}
			// initView always creates the adapter, so binds normally take the else branch and hand
			// over the current pages.
			if (pagerAdapter == null) {
				pagerAdapter = new MerchantPagerAdapter(getFragmentManager(EbussinessFloorAdapter2.this), pages);
				viewPager.setAdapter(pagerAdapter);
			} else {
				pagerAdapter.setMerchantTypes(pages);
				pagerAdapter.notifyDataSetChanged();
			}
		}
	}

	public class SpaceHolder extends RecyclerView.ViewHolder {
		public LimitScrollerView banner;
		public BannerGridScroller adapter;
		public TextView titleView;
		public CardView cardView;
		public List pages;
		public SpaceHolder(Context context, View itemView) {
			super(itemView);
			banner = (LimitScrollerView) itemView.findViewById(R.id.autotranstb_banner);
			titleView = (TextView) itemView.findViewById(R.id.ebussiness_template_autotranstb_title);
			cardView = itemView.findViewById(R.id.ebussiness_template_autotranstb_cardview);
			initView();
		}

		public void initView() {

		}

		public void refreshData(EbussinessFloorDataEntity data) {
			if(data!=null){
				applyFloorMargin(EbussinessFloorAdapter2.this,itemView,cardView,data.getMargin());
				//底色
				if(data.getHide_bg()==1){
					cardView.setCardBackgroundColor(getContext(EbussinessFloorAdapter2.this).getResources().getColor(R.color.transparent));
				}else{
					cardView.setCardBackgroundColor(getContext(EbussinessFloorAdapter2.this).getResources().getColor(R.color.white));
				}
				titleView.setVisibility(View.GONE);

				EbussinessFloorModuleDataEntity moduleDataEntity = data.getModule_data();
				if (moduleDataEntity != null) {
					List<EbussinessFloorModuleDataItemEntity> datas =moduleDataEntity.getData();
					// Uses the same three-per-page grouping, built only once: 7 items give pages
					// of 3, 3 and 1.
					if(pages==null&&datas!=null){
						pages=new ArrayList();
						List subList = null;
						for(int i=0;i<datas.size();i++){
							if(i%3==0){
								subList=new ArrayList<>();
								pages.add(subList);
							}
							subList.add(datas.get(i));
						}
					}
				}
			}

			if (pages != null && !pages.isEmpty()) {
				banner.setVisibility(View.VISIBLE);
				if (adapter == null) {
					adapter = new BannerGridScroller(getContext(EbussinessFloorAdapter2.this), pages);
					banner.setDataAdapter(adapter);
				}
				// A single page is shown still. The limit is set to the page count, and the
				// scroller is started and then paused so the page renders without cycling.
				if(pages.size()<=1){
					banner.setLimit(pages.size());
					banner.startScroll();
					banner.pause();
				}else{
					banner.startScroll();
				}
			} else {
				banner.setVisibility(View.INVISIBLE);
			}

		}
	}

	/**
	 * 间隔线
	 */
	public class DottedLineHolder extends RecyclerView.ViewHolder {
		public View dottedLine;

		public DottedLineHolder(Context context, View itemView) {
			super(itemView);
			dottedLine = itemView.findViewById(R.id.dotted_line);
			initView();
		}

		public void initView() {
			int color = getContext(EbussinessFloorAdapter2.this).getResources().getColor(R.color.titlebar_line_color);
			int lineSize = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter2.this), 1);
			int pointWidth = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter2.this), 5);
			int pointSpace = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter2.this), 5);

			int height = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter2.this), 5);
			dottedLine.getLayoutParams().height = height;

			Drawable drawable = DrawableFactory.createLineDrawable(color, lineSize, color, pointWidth, pointSpace);
			dottedLine.setBackground(drawable);
		}
	}
	/**
	 * 间隔线
	 */
	public class DottedLineHolder2 extends RecyclerView.ViewHolder {
		public View dottedLine;

		public DottedLineHolder2(Context context, View itemView) {
			super(itemView);
			dottedLine = itemView.findViewById(R.id.dotted_line);
			initView();
		}

		public void initView() {
			int height = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter2.this), 1);
			dottedLine.getLayoutParams().height = height;
		}
	}

	public class ModuleHolder extends RecyclerView.ViewHolder {
		public CardView cardView;
		//标题
		public LinearLayout titleLayout;
		public ImageView titleIcon;
		public TextView titleName;

		//中央样式
		public LinearLayout centreLayout;

		//第一个
		public RelativeLayout layout1;
		public ImageView pic1;
		public ImageView play1;
		public TextView title1;
		public TextView subtitle1;
		public TextView desc1;

		//第二个
		public RelativeLayout layout2;
		public ImageView pic2;
		public ImageView play2;
		public TextView title2;
		public TextView subtitle2;
		public TextView desc2;
		//第三个
		public RelativeLayout layout3;
		public ImageView pic3;
		public ImageView play3;
		public TextView title3;
		public TextView subtitle3;
		public TextView desc3;


		public ModuleHolder(View itemView) {
			super(itemView);
			titleLayout = (LinearLayout) itemView.findViewById(R.id.home_sub_title_layout);
			titleIcon = (ImageView) itemView.findViewById(R.id.title_icon_iv);
			titleName = (TextView) itemView.findViewById(R.id.title_name_tv);
			pic1 = (ImageView) itemView.findViewById(R.id.item_1_pic_iv);
			pic2 = (ImageView) itemView.findViewById(R.id.item_2_pic_iv);
			pic3 = (ImageView) itemView.findViewById(R.id.item_3_pic_iv);
			play1 = (ImageView) itemView.findViewById(R.id.item_1_pic_iv_play);
			play2 = (ImageView) itemView.findViewById(R.id.item_2_pic_iv_play);
			play3 = (ImageView) itemView.findViewById(R.id.item_3_pic_iv_play);
			title1 = (TextView) itemView.findViewById(R.id.item_1_title_tv);
			subtitle1 = (TextView) itemView.findViewById(R.id.item_1_subtitle_tv);
			desc1 = (TextView) itemView.findViewById(R.id.item_1_descp_tv);
			title2 = (TextView) itemView.findViewById(R.id.item_2_title_tv);
			subtitle2 = (TextView) itemView.findViewById(R.id.item_2_subtitle_tv);
			desc2 = (TextView) itemView.findViewById(R.id.item_2_descp_tv);
			title3 = (TextView) itemView.findViewById(R.id.item_3_title_tv);
			subtitle3 = (TextView) itemView.findViewById(R.id.item_3_subtitle_tv);
			desc3 = (TextView) itemView.findViewById(R.id.item_3_descp_tv);
			layout1 = (RelativeLayout) itemView.findViewById(R.id.item_1_layout);
			layout2 = (RelativeLayout) itemView.findViewById(R.id.item_2_layout);
			layout3 = (RelativeLayout) itemView.findViewById(R.id.item_3_layout);

			cardView = itemView.findViewById(R.id.custome_cardview);

			//中央布局
			int height = (int) (getScreenWidth(EbussinessFloorAdapter2.this) / 2.0F);
			// The centre area is half the screen width tall, for example 540 px on a 1080 px
			// screen.
			centreLayout=(LinearLayout) itemView.findViewById(R.id.centre_layout);
			centreLayout.getLayoutParams().height=height;

			//第一个
			pic1.getLayoutParams().width=getItemWidth(EbussinessFloorAdapter2.this);
			pic1.getLayoutParams().height=getItemWidth(EbussinessFloorAdapter2.this);
			//第二个
			pic2.getLayoutParams().width=getItemWidth(EbussinessFloorAdapter2.this);
			pic2.getLayoutParams().height=getItemWidth(EbussinessFloorAdapter2.this);
			//第三个
			pic3.getLayoutParams().width=getItemWidth(EbussinessFloorAdapter2.this);
			pic3.getLayoutParams().height=getItemWidth(EbussinessFloorAdapter2.this);

			int playheight=NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter2.this),40);
			// The play icon is a third of the image width, capped at 40 dp. A 300 px image at
			// density 3 gives min(100, 120) = 100 px.
			int width=(int)(getItemWidth(EbussinessFloorAdapter2.this)/3.0F);
			if (width>playheight){
				width=playheight;
			}
			play1.getLayoutParams().width=width;
			play1.getLayoutParams().height=width;
			play2.getLayoutParams().width=width;
			play2.getLayoutParams().height=width;
			play3.getLayoutParams().width=width;
			play3.getLayoutParams().height=width;

			layout1.setOnClickListener(getLinkListener(EbussinessFloorAdapter2.this));
			layout2.setOnClickListener(getLinkListener(EbussinessFloorAdapter2.this));
			layout3.setOnClickListener(getLinkListener(EbussinessFloorAdapter2.this));
		}

		private void refreshData(EbussinessFloorDataEntity tx) {
			if(tx == null) {
				return;
			}

			applyFloorMargin(EbussinessFloorAdapter2.this,itemView,cardView,tx.getMargin());
			bindFloorModule(EbussinessFloorAdapter2.this, titleLayout, titleName, titleIcon, tx);

			// All three slots start invisible on each bind, so slots without data stay hidden but
			// keep their space. Items past the third are ignored.
			layout1.setVisibility(View.INVISIBLE);
			layout2.setVisibility(View.INVISIBLE);
			layout3.setVisibility(View.INVISIBLE);

			EbussinessFloorModuleDataEntity moduleDataEntity = tx.getModule_data();
			List<EbussinessFloorModuleDataItemEntity> datas = null;
			if (moduleDataEntity != null) {
				datas = moduleDataEntity.getData();
			}
			if (datas == null || datas.size() <= 0) {
				return;
			}
			for (int i = 0; i < datas.size(); i++) {
				final EbussinessFloorModuleDataItemEntity entity = datas.get(i);
				if (i == 0) {
					// Mapping type "79" shows the play overlay. Anything else, including no
					// mapping, hides it.
					if(entity.getMapping()!=null&&"79".equals(entity.getMapping().getType())){
						play1.setVisibility(View.VISIBLE);
					}else{
						play1.setVisibility(View.GONE);
					}
					ImageLoader loader = getImageLoader(EbussinessFloorAdapter2.this);
					loader.loadImageAdaptive(pic1, entity.getPic());
					title1.setText(entity.getLink_title());
					subtitle1.setText(entity.getSubtitle());
					desc1.setText(entity.getDescription());
					layout1.setTag(entity);

					//颜色
					if(!TextTimeUtils.isEmptyOrNull(entity.getTitle_color())){
						// Colour fields are hex without the leading '#'; an unparsable value
						// throws IllegalArgumentException. An empty colour leaves the current text
						// colour unchanged.
						title1.setTextColor(Color.parseColor("#"+entity.getTitle_color()));
					}
					if(!TextTimeUtils.isEmptyOrNull(entity.getSubtitle_color())){
						subtitle1.setTextColor(Color.parseColor("#"+entity.getSubtitle_color()));
					}
					if(!TextTimeUtils.isEmptyOrNull(entity.getDescription_color())){
						desc1.setTextColor(Color.parseColor("#"+entity.getDescription_color()));
					}

					layout1.setVisibility(View.VISIBLE);
				} else if (i == 1) {
					if(entity.getMapping()!=null&&"79".equals(entity.getMapping().getType())){
						play2.setVisibility(View.VISIBLE);
					}else{
						play2.setVisibility(View.GONE);
					}
					ImageLoader loader = getImageLoader(EbussinessFloorAdapter2.this);
					loader.loadImageAdaptive(pic2, entity.getPic());
					title2.setText(entity.getLink_title());
					subtitle2.setText(entity.getSubtitle());
					desc2.setText(entity.getDescription());
					layout2.setTag(entity);

					//颜色
					if(!TextTimeUtils.isEmptyOrNull(entity.getTitle_color())){
						title2.setTextColor(Color.parseColor("#"+entity.getTitle_color()));
					}
					if(!TextTimeUtils.isEmptyOrNull(entity.getSubtitle_color())){
						subtitle2.setTextColor(Color.parseColor("#"+entity.getSubtitle_color()));
					}
					if(!TextTimeUtils.isEmptyOrNull(entity.getDescription_color())){
						desc2.setTextColor(Color.parseColor("#"+entity.getDescription_color()));
					}

					layout2.setVisibility(View.VISIBLE);
				} else if (i == 2) {
					if(entity.getMapping()!=null&&"79".equals(entity.getMapping().getType())){
						play3.setVisibility(View.VISIBLE);
					}else{
						play3.setVisibility(View.GONE);
					}
					ImageLoader loader = getImageLoader(EbussinessFloorAdapter2.this);
					loader.loadImageAdaptive(pic3, entity.getPic());
					title3.setText(entity.getLink_title());
					subtitle3.setText(entity.getSubtitle());
					desc3.setText(entity.getDescription());
					layout3.setTag(entity);

					//颜色
					if(!TextTimeUtils.isEmptyOrNull(entity.getTitle_color())){
						title3.setTextColor(Color.parseColor("#"+entity.getTitle_color()));
					}
					if(!TextTimeUtils.isEmptyOrNull(entity.getSubtitle_color())){
						subtitle3.setTextColor(Color.parseColor("#"+entity.getSubtitle_color()));
					}
					if(!TextTimeUtils.isEmptyOrNull(entity.getDescription_color())){
						desc3.setTextColor(Color.parseColor("#"+entity.getDescription_color()));
					}

					layout3.setVisibility(View.VISIBLE);
				}
			}
		}
	}

}
