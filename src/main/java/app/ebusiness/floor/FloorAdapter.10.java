package app.ebusiness.floor;

import app.ebusiness.BusinessPagerAdapter;
import app.ebusiness.ProductMenuPagerAdapter;
import app.image2.ImageLoader;
import app.resource.ResourceUtils;
import app.router.LinkRouter;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.peldalin.PeldaLinIndexBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import java.util.ArrayList;
import java.util.List;

public class FloorAdapter extends RecyclerView.Adapter{
	public DiscountHolder discountHolder;
	public int columnCount;
	public OnScreenTypeListener screenTypeListener;
	public int actCount;
	public Context context;
	public List items;
	public LayoutInflater inflater;
	public PeldaLinIndexBean peldaLinIndex;
	public androidx.fragment.app.m_2 fragmentManager;

	/**
	 * Holder for one top image plus up to four lower tiles. All sizes are computed once here from
	 * the screen width, not on each bind.
	 */
	public class TemplateT1b4Holder extends RecyclerView.ViewHolder implements View.OnClickListener{

		public TextView titleView;
		public CardView cardView;
		public ImageView imageT1;
		public ImageView imageB1;
		public ImageView imageB2;
		public ImageView imageB3;

		public ImageView imageB4;

		public ImageView playT1;
		public ImageView playB1;
		public ImageView playB2;
		public ImageView playB3;

		public ImageView playB4;

		public View contentT1;
		public View contentB1;
		public View contentB2;
		public View contentB3;

		public View contentB4;

		public TextView titleT1View;
		public TextView titleB1View;
		public TextView titleB2View;
		public TextView titleB3View;

		public TextView titleB4View;

		public TextView priceT1View;
		public TextView priceB1View;
		public TextView priceB2View;
		public TextView priceB3View;

		public TextView priceB4View;

		public int cornerRadius;

		public TemplateT1b4Holder(Context context, View itemView){
			super(itemView);

			titleView = (TextView) itemView.findViewById(R.id.ebussiness_template_l3r3_title);
			cardView = (CardView) itemView.findViewById(R.id.ebussiness_template_t1b4_cardview);
			imageT1 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l1b4_img_t1);
			imageB1 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l1b4_img_b1);
			imageB2 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l1b4_img_b2);
			imageB3 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l1b4_img_b3);
			imageB4 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l1b4_img_b4);

			imageT1.setOnClickListener(this);
			imageB1.setOnClickListener(this);
			imageB2.setOnClickListener(this);
			imageB3.setOnClickListener(this);
			imageB4.setOnClickListener(this);

			playT1 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l1b4_img_t1_play);
			playB1 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l1b4_img_b1_play);
			playB2 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l1b4_img_b2_play);
			playB3 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l1b4_img_b3_play);

			playB4 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l1b4_img_b4_play);


			contentT1 = itemView.findViewById(R.id.ebussiness_template_l1b4_content_t1);
			contentB1 = itemView.findViewById(R.id.ebussiness_template_l1b4_content_b1);
			contentB2 = itemView.findViewById(R.id.ebussiness_template_l1b4_content_b2);
			contentB3 = itemView.findViewById(R.id.ebussiness_template_l1b4_content_b3);


			contentB4= itemView.findViewById(R.id.ebussiness_template_l1b4_content_b4);

			titleT1View = (TextView) itemView.findViewById(R.id.ebussiness_template_l1b4_title_t1);
			titleB1View = (TextView) itemView.findViewById(R.id.ebussiness_template_l1b4_title_b1);
			titleB2View = (TextView) itemView.findViewById(R.id.ebussiness_template_l1b4_title_b2);
			titleB3View = (TextView) itemView.findViewById(R.id.ebussiness_template_l1b4_title_b3);

			titleB4View = (TextView) itemView.findViewById(R.id.ebussiness_template_l1b4_title_b4);

			priceT1View = (TextView) itemView.findViewById(R.id.ebussiness_template_l1b4_price_t1);
			priceB1View = (TextView) itemView.findViewById(R.id.ebussiness_template_l1b4_price_b1);
			priceB2View = (TextView) itemView.findViewById(R.id.ebussiness_template_l1b4_price_b2);
			priceB3View = (TextView) itemView.findViewById(R.id.ebussiness_template_l1b4_price_b3);

			priceB4View = (TextView) itemView.findViewById(R.id.ebussiness_template_l1b4_price_b4);

			// Top image height keeps a 670:200 ratio of the usable width (screen minus 45dp).
			// Example: 1080px wide at density 3 gives (1080 - 135) * 200 / 670 = 282px, with
			// integer division dropping the fraction.
			int h1 = (NavigationBarUtils.getScreenWidth(context) - NavigationBarUtils.dpToPx(getContext(FloorAdapter.this), 45f))*200/670;

			int w2 = NavigationBarUtils.getScreenWidth(context) - NavigationBarUtils.dpToPx(getContext(FloorAdapter.this), 45f);
			// Each lower tile is half the usable width at a 331:198 ratio. Example: 945px usable
			// gives 472.5 * 198 / 331 = 282.6, truncated to 282px.
			int h2 = (int)(w2/2f*198/331);

			imageT1.getLayoutParams().height = h1;
			imageB1.getLayoutParams().height = h2;
			imageB2.getLayoutParams().height = h2;
			imageB3.getLayoutParams().height = h2;

			imageB4.getLayoutParams().height = h2;

			cornerRadius = NavigationBarUtils.dpToPx(getContext(FloorAdapter.this), 10f);

			// play icons take a third of the image height, capped at 40dp
			int maxWh = NavigationBarUtils.dpToPx(getContext(FloorAdapter.this), 40f);
			// Example: h1 of 282px gives a 94px icon, below the 120px cap at density 3.
			int wh1 = (int)(h1/3f);
			if(wh1 > maxWh){
				wh1 = maxWh;
			}
			int wh2 = (int)(h2/3f);
			if(wh2 > maxWh){
				wh2 = maxWh;
			}

			playT1.getLayoutParams().width = wh1;
			playT1.getLayoutParams().height = wh1;

			playB1.getLayoutParams().width = wh2;
			playB1.getLayoutParams().height = wh2;

			playB2.getLayoutParams().width = wh2;
			playB2.getLayoutParams().height = wh2;

			playB3.getLayoutParams().width = wh2;
			playB3.getLayoutParams().height = wh2;

			playB4.getLayoutParams().width = wh2;
			playB4.getLayoutParams().height = wh2;

		}

		@Override
		public void onClick(View view) {
			// The tag is set in refreshData under selected_position. An image that was never
			// bound, or an item without a mapping, does nothing on click.
			EbussinessFloorModuleDataItemEntity entity = (EbussinessFloorModuleDataItemEntity) view.getTag(R.id.selected_position);
			if(entity != null && entity.getMapping() != null) {
				LinkRouter.launchPublicMapping(getContext(FloorAdapter.this), entity.getLink_title(), entity.getMapping());
			}
		}

		/**
		 * All five slots are reset before the null and empty checks. A recycled holder therefore
		 * never shows images or captions left over from an earlier floor.
		 */
		public void refreshData(EbussinessFloorDataEntity item){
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

			if(item == null){
				return;
			}

			titleView.setText(item.getCfg_name());
			try {
				// The color arrives without the leading "#". If it is malformed, the exception is
				// swallowed and the text keeps whatever color it already had.
				int color = Color.parseColor("#" + item.getColor());
				titleView.setTextColor(color);
			} catch (Exception e) {}
			int margin = 0;
			int marginTop = 0;
			// Only whether a side is positive matters. Any positive value maps to the shared
			// home_modular_margin dimension, not to the number given.
			if(item.getMargin() != null){
				if(item.getMargin().getL() > 0 || item.getMargin().getR() > 0){
					margin = (int)getContext(FloorAdapter.this).getResources().getDimension(R.dimen.home_modular_margin);
				}
				if(item.getMargin().getT() > 0 || item.getMargin().getB() > 0){
					marginTop = (int)getContext(FloorAdapter.this).getResources().getDimension(R.dimen.home_modular_margin);
				}
			}
			// A card with no side margin spans edge to edge and gets square corners. Otherwise it
			// gets the 10dp radius computed in the constructor.
			if(margin == 0){
				cardView.setRadius(0);
			}else{
				cardView.setRadius(cornerRadius);
			}

			// The bottom padding is always 0. marginTop is applied only at the top even when just
			// the bottom margin was set.
			itemView.setPadding(margin, marginTop, margin, 0);

			if(!TextTimeUtils.isEmptyOrNull(item.getBgcolor())){
				// If the value is malformed, the card keeps its current background. Only an empty
				// or null value resets it to white.
				try {
					int bgc = Color.parseColor("#" + item.getBgcolor());
					cardView.setCardBackgroundColor(bgc);
				} catch (Exception e) {}
			}else{
				cardView.setCardBackgroundColor(ResourceUtils.getColor(getContext(FloorAdapter.this), R.color.white));
			}

			List<EbussinessFloorModuleDataItemEntity> items = null;
			if(item.getModule_data() != null){
				items = item.getModule_data().getData();
			}
			if(items == null || items.isEmpty()){
				return;
			}

			// Only indices 0 to 4 are bound and extra items are ignored. A shorter list leaves the
			// remaining slots invisible from the reset above.
			for(int i=0; i<items.size(); i++){
				EbussinessFloorModuleDataItemEntity bean = items.get(i);
				int pf = 0;
				int tf = 0;
				if(bean.getMagic_data() != null){
					pf = bean.getMagic_data().getPf();
					tf = bean.getMagic_data().getTf();
				}
				if(i == 0){
					imageT1.setVisibility(View.VISIBLE);
					imageT1.setTag(R.id.selected_position, bean);
					ImageLoader.getInstance().loadImageWithCallback(getContext(FloorAdapter.this), imageT1, null, bean.getPic(), null, null, 0, 0, null);
					// The caption block appears only when a flag asks for it and there is a name
					// or a price to show. Otherwise it stays GONE from the reset.
					if((pf > 0 || tf > 0) && (!TextTimeUtils.isEmptyOrNull(bean.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(bean.getProduct_price()))){
						contentT1.setVisibility(View.VISIBLE);
						if(pf > 0){
							priceT1View.setVisibility(View.VISIBLE);
						}else{
							// INVISIBLE rather than GONE keeps the title and price positions fixed
							// when only one of them is flagged.
							priceT1View.setVisibility(View.INVISIBLE);
						}

						if(tf > 0){
							titleT1View.setVisibility(View.VISIBLE);
						}else{
							titleT1View.setVisibility(View.INVISIBLE);
						}
						titleT1View.setText(bean.getProduct_name());
						priceT1View.setText(formatPrice(bean.getProduct_price()));
					}

					// Only items whose mapping type is "79" get the play overlay. Every other item
					// hides it, so a recycled slot loses a stale icon.
					if(bean.getMapping() != null && "79".equals(bean.getMapping().getType())){
						playT1.setVisibility(View.VISIBLE);
					}else{
						playT1.setVisibility(View.GONE);
					}
				}else if(i == 1){
					imageB1.setVisibility(View.VISIBLE);
					imageB1.setTag(R.id.selected_position, bean);
					ImageLoader.getInstance().loadImageWithCallback(getContext(FloorAdapter.this), imageB1, null, bean.getPic(), null, null, 0, 0, null);
					if((pf > 0 || tf > 0) && (!TextTimeUtils.isEmptyOrNull(bean.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(bean.getProduct_price()))){
						contentB1.setVisibility(View.VISIBLE);
						if(pf > 0){
							priceB1View.setVisibility(View.VISIBLE);
						}else{
							priceB1View.setVisibility(View.INVISIBLE);
						}

						if(tf > 0){
							titleB1View.setVisibility(View.VISIBLE);
						}else{
							titleB1View.setVisibility(View.INVISIBLE);
						}
						titleB1View.setText(bean.getProduct_name());
						priceB1View.setText(formatPrice(bean.getProduct_price()));
					}

					if(bean.getMapping() != null && "79".equals(bean.getMapping().getType())){
						playB1.setVisibility(View.VISIBLE);
					}else{
						playB1.setVisibility(View.GONE);
					}
				}else if(i == 2){
					imageB2.setVisibility(View.VISIBLE);
					imageB2.setTag(R.id.selected_position, bean);
					ImageLoader.getInstance().loadImageWithCallback(getContext(FloorAdapter.this), imageB2, null, bean.getPic(), null, null, 0, 0, null);
					if((pf > 0 || tf > 0) && (!TextTimeUtils.isEmptyOrNull(bean.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(bean.getProduct_price()))){
						contentB2.setVisibility(View.VISIBLE);
						if(pf > 0){
							priceB2View.setVisibility(View.VISIBLE);
						}else{
							priceB2View.setVisibility(View.INVISIBLE);
						}

						if(tf > 0){
							titleB2View.setVisibility(View.VISIBLE);
						}else{
							titleB2View.setVisibility(View.INVISIBLE);
						}
						titleB2View.setText(bean.getProduct_name());
						priceB2View.setText(formatPrice(bean.getProduct_price()));
					}

					if(bean.getMapping() != null && "79".equals(bean.getMapping().getType())){
						playB2.setVisibility(View.VISIBLE);
					}else{
						playB2.setVisibility(View.GONE);
					}
				}else if(i == 3){
					imageB3.setVisibility(View.VISIBLE);
					imageB3.setTag(R.id.selected_position, bean);
					ImageLoader.getInstance().loadImageWithCallback(getContext(FloorAdapter.this), imageB3, null, bean.getPic(), null, null, 0, 0, null);
					if((pf > 0 || tf > 0) && (!TextTimeUtils.isEmptyOrNull(bean.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(bean.getProduct_price()))){
						contentB3.setVisibility(View.VISIBLE);
						if(pf > 0){
							priceB3View.setVisibility(View.VISIBLE);
						}else{
							priceB3View.setVisibility(View.INVISIBLE);
						}

						if(tf > 0){
							titleB3View.setVisibility(View.VISIBLE);
						}else{
							titleB3View.setVisibility(View.INVISIBLE);
						}
						titleB3View.setText(bean.getProduct_name());
						priceB3View.setText(formatPrice(bean.getProduct_price()));
					}

					if(bean.getMapping() != null && "79".equals(bean.getMapping().getType())){
						playB3.setVisibility(View.VISIBLE);
					}else{
						playB3.setVisibility(View.GONE);
					}


				}

				else if(i == 4){
					imageB4.setVisibility(View.VISIBLE);
					imageB4.setTag(R.id.selected_position, bean);
					ImageLoader.getInstance().loadImageWithCallback(getContext(FloorAdapter.this), imageB4, null, bean.getPic(), null, null, 0, 0, null);
					if((pf > 0 || tf > 0) && (!TextTimeUtils.isEmptyOrNull(bean.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(bean.getProduct_price()))){
						contentB4.setVisibility(View.VISIBLE);
						if(pf > 0){
							priceB4View.setVisibility(View.VISIBLE);
						}else{
							priceB4View.setVisibility(View.INVISIBLE);
						}

						if(tf > 0){
							titleB4View.setVisibility(View.VISIBLE);
						}else{
							titleB4View.setVisibility(View.INVISIBLE);
						}
						titleB4View.setText(bean.getProduct_name());
						priceB4View.setText(formatPrice(bean.getProduct_price()));
					}

					if(bean.getMapping() != null && "79".equals(bean.getMapping().getType())){
						playB4.setVisibility(View.VISIBLE);
					}else{
						playB4.setVisibility(View.GONE);
					}
				}
			}
		}
	}

	/**
	 * Holder for a two-tab pager. Its data pages come from the shot and ssale lists of the floor's
	 * module data.
	 */
	public class BusinessTabHolder extends RecyclerView.ViewHolder{

		public ViewPager viewPager;
		public TabLayout tabLayout;
		public final String[] tabTitles = new String[]{
		"人气", "销量"
	};
		public List<View> tabViews = new ArrayList<>();
		public BusinessPagerAdapter pagerAdapter;

		public BusinessTabHolder(Context context, View itemView){
			super(itemView);
			tabLayout = (TabLayout) itemView.findViewById(R.id.ebussiness_template_bussinesslist_tab);
			viewPager = (ViewPager) itemView.findViewById(R.id.ebussiness_template_bussinesslist_viewpager);
		}

		public final void initTabLayoutAndViewPager(EbussinessFloorDataEntity item) {
			int count = 0;
			// Page order follows the order lists are added here. A null list is skipped instead of
			// becoming an empty page, which shifts later pages down.
			List<List<EbussinessFloorModuleDataItemEntity>> data = new ArrayList<>();
			if(item != null) {
				EbussinessFloorModuleDataEntity mData = item.getModule_data();
				if (mData != null) {
					List<EbussinessFloorModuleDataItemEntity> list = mData.getShot();
					if (list != null) {
						data.add(list);
					}
					list = mData.getSsale();
					if (list != null) {
						data.add(list);
						count = list.size();
					}
				}
			}

			pagerAdapter = new BusinessPagerAdapter(getContext(FloorAdapter.this), data);

			viewPager.setAdapter(pagerAdapter);
			// There are always two tabs, whatever number of pages the data produced.
			for (int i = 0; i < tabTitles.length; i++) {
				// 设置指示器title布局,并设置数据
				View view = LayoutInflater.from(getContext(FloorAdapter.this)).inflate(
						R.layout.delivery_item_tab1, null);
				TextView name = (TextView) view.findViewById(R.id.tv_tab_name);
				View line = view.findViewById(R.id.tv_tab_buddge);
				name.setText(tabTitles[i]);

				int txtColor = ResourceUtils.getColor(getContext(FloorAdapter.this), R.color.base_txt_one_color);
				name.setTextColor(txtColor);
				TabLayout.Tab tab = tabLayout.newTab();
				tab.setCustomView(view);
				tabViews.add(view);

				tabLayout.addTab(tab);
				// The first tab starts with its indicator shown, to match the pager's initial page
				// 0.
				if (i == 0) {
					line.setVisibility(View.VISIBLE);
				} else {
					line.setVisibility(View.INVISIBLE);
				}
			}

			//关联ViewPager
			viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageScrolled(int i, float v, int i1) {
				}
				@Override
				public void onPageSelected(int position) {
					// This assumes every page position has a tab. A page index past the tab count
					// would return null here.
					tabLayout.getTabAt(position).select();
				}
				@Override
				public void onPageScrollStateChanged(int i) {
				}
			});
			//关联TabLayout
			tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
				@Override
				public void onTabSelected(TabLayout.Tab tab) {
					// The pager and the indicator lines are both driven from the tab, so selecting
					// a tab and swiping a page end in the same state.
					viewPager.setCurrentItem(tab.getPosition());
					if (tabViews == null || tabViews.size() == 0) {
						return;
					}
					for (int i = 0; i < tabViews.size(); i++) {
						View v = tabViews.get(i);
						// A null tab view stops the whole loop, so later indicators are left as
						// they were.
						if (v == null) {
							return;
						}
						View line = v.findViewById(R.id.tv_tab_buddge);
						if (i == tab.getPosition()) {
							line.setVisibility(View.VISIBLE);
						} else {
							line.setVisibility(View.INVISIBLE);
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
		 * Setup runs once per holder. Later calls only notify the existing adapter, so the lists
		 * captured at first setup stay in use and item is not read again.
		 */
		public void refreshData(EbussinessFloorDataEntity item){

			if(pagerAdapter != null){
				pagerAdapter.notifyDataSetChanged();
			}else{
				initTabLayoutAndViewPager(item);
			}
		}
	}

	/**
	 * Holder for a two-tab product pager. Its pages come from the hot and sale lists, and its
	 * height is fitted to the sale list.
	 */
	public class ProductTabHolder extends RecyclerView.ViewHolder{

		public ViewPager viewPager;
		public TabLayout tabLayout;
		public final String[] tabTitles = new String[]{
				"人气", "销量"
		};
		public List<View> tabViews = new ArrayList<>();
		public ProductMenuPagerAdapter pagerAdapter;

		public ProductTabHolder(Context context, View itemView){
			super(itemView);
			tabLayout = (TabLayout) itemView.findViewById(R.id.ebussiness_template_plist_tab);
			viewPager = (ViewPager) itemView.findViewById(R.id.ebussiness_template_plist_viewpager);
		}

		private void initTabLayoutAndViewPager(EbussinessFloorDataEntity item) {
			int count = 0;
			// Page order follows the order lists are added here. A null list is skipped instead of
			// becoming an empty page, which shifts later pages down.
			List<List<EbussinessFloorModuleDataItemEntity>> data = new ArrayList<>();
			if(item != null) {
				EbussinessFloorModuleDataEntity mData = item.getModule_data();
				if (mData != null) {
					List<EbussinessFloorModuleDataItemEntity> list = mData.getHot();
					if (list != null) {
						data.add(list);
					}
					list = mData.getSale();
					if (list != null) {
						data.add(list);
						count = list.size();
					}
				}
			}

			pagerAdapter = new ProductMenuPagerAdapter(getContext(FloorAdapter.this), data);

			// two products per row: rows of 281dp separated by 10dp gaps
			int line=count/2+(count%2>0?1:0);
			// Example: a sale list of 5 gives 3 rows. If dpToPx scales by density 3, that is 3 *
			// 843 + 2 * 30 = 2589px. The height follows only the sale list, and both pages share
			// it.
			int h = NavigationBarUtils.dpToPx(getContext(FloorAdapter.this), 281f)*line+(line-1)*NavigationBarUtils.dpToPx(getContext(FloorAdapter.this), 10f);
			viewPager.getLayoutParams().height = h;
			// There are always two tabs, whatever number of pages the data produced.
			for (int i = 0; i < tabTitles.length; i++) {
				// 设置指示器title布局,并设置数据
				View view = LayoutInflater.from(getContext(FloorAdapter.this)).inflate(
						R.layout.delivery_item_tab1, null);
				TextView name = (TextView) view.findViewById(R.id.tv_tab_name);
				View line1 = view.findViewById(R.id.tv_tab_buddge);
				name.setText(tabTitles[i]);

				int txtColor = ResourceUtils.getColor(getContext(FloorAdapter.this), R.color.base_txt_one_color);
				name.setTextColor(txtColor);
				TabLayout.Tab tab = tabLayout.newTab();
				tab.setCustomView(view);
				tabViews.add(view);

				tabLayout.addTab(tab);
				if (i == 0) {
					line1.setVisibility(View.VISIBLE);
				} else {
					line1.setVisibility(View.INVISIBLE);
				}
			}

			//关联ViewPager
			viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageScrolled(int i, float v, int i1) {
				}
				@Override
				public void onPageSelected(int position) {
					// This assumes every page position has a tab. A page index past the tab count
					// would return null here.
					tabLayout.getTabAt(position).select();
				}
				@Override
				public void onPageScrollStateChanged(int i) {
				}
			});
			//关联TabLayout
			tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
				@Override
				public void onTabSelected(TabLayout.Tab tab) {
					viewPager.setCurrentItem(tab.getPosition());
					if (tabViews == null || tabViews.size() == 0) {
						return;
					}
					for (int i = 0; i < tabViews.size(); i++) {
						View v = tabViews.get(i);
						// A null tab view stops the whole loop, so later indicators are left as
						// they were.
						if (v == null) {
							return;
						}
						View line = v.findViewById(R.id.tv_tab_buddge);
						if (i == tab.getPosition()) {
							line.setVisibility(View.VISIBLE);
						} else {
							line.setVisibility(View.INVISIBLE);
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
			// The adapter is attached only after both listeners are registered.
			viewPager.setAdapter(pagerAdapter);
		}
		/**
		 * Setup runs once per holder. Later calls only notify the existing adapter, so the item
		 * passed here is ignored after the first bind.
		 */
		public void refreshData(EbussinessFloorDataEntity item){

			if(pagerAdapter != null){
				pagerAdapter.notifyDataSetChanged();
			}else{
				initTabLayoutAndViewPager(item);
			}
		}
	}

}
