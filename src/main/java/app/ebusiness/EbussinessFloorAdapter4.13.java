package app.ebusiness;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import app.adapter.ProductListAdapter4;
import app.common.DimensionUtil;
import app.common.StringUtil;
import app.router.LinkRouter;
import app.util.DrawableFactory;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.PublicLinkEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.talsara.wodeshaoyang.view.IGridView;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for e-business floors. Each holder type binds one EbussinessFloorDataEntity into a fixed
 * layout.
 */
public class EbussinessFloorAdapter4 extends RecyclerView.Adapter {
	public androidx.fragment.app.m_2 fragmentManager;
	public int dataType;
	public int shopType;
	public ScreenTypeListener screenTypeListener;
	public String homeTitle;
	public FloatHeadHolder floatHeadHolder;

	public interface PopWindowCallback {
		public void popWindow();
	}
	
	//对外:首页页面头和头下面的灰线
	public class DottedLineHolder extends RecyclerView.ViewHolder {
		public View dotted_line;

		public DottedLineHolder(Context context, View view) {
			super(view);
			dotted_line = (View) view.findViewById(R.id.dotted_line);
			initView();
		}
		/**
		 * All sizes are converted from dp so they scale with screen density. The view is fixed at
		 * 5dp tall and the stroke is 1dp.
		 */
		public void initView() {
			int color_line=getContext(EbussinessFloorAdapter4.this).getResources().getColor(R.color.titlebar_line_color);
			int strokewith=DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter4.this), 1.0F);
			int roundrect=DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter4.this), 5.0F);
			int dash_gap=DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter4.this), 5.0F);
			dotted_line.getLayoutParams().height=DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter4.this), 5.0F);
			Drawable drawable=DrawableFactory.createLineDrawable(color_line, strokewith, color_line, roundrect, dash_gap);
			dotted_line.setBackground(drawable);
		}
	}
	/**
	 * Keeps the item it was created with, so each click routes through LinkRouter with that item's
	 * link title and mapping.
	 */
	public class FloorItemClickListener implements View.OnClickListener {
		public EbussinessFloorModuleDataItemEntity item;
		public FloorItemClickListener(EbussinessFloorModuleDataItemEntity item) {
			super();
			this.item = item;
		}
		@Override
		public void onClick(View v) {
			LinkRouter.launchPublicMapping(getContext(EbussinessFloorAdapter4.this), item.getLink_title(), item.getMapping());
		}

	}
	
	/**
	 * Floor of up to three pictures with no text. Each picture gets its own click listener on
	 * bind.
	 */
	public class OneBigTwoSmallNoTxtHolder extends RecyclerView.ViewHolder {

		public LinearLayout titleLayout;
		public ImageView titleIcon;
		public TextView titleName;
		public ImageView item1Pic;
		public ImageView item2Pic;
		public ImageView item3Pic;
		public LinearLayout centreLayout;
		public ImageView item1_play;
		public ImageView item2_play;
		public ImageView item3_play;
		public CardView  customCardView;
		public OneBigTwoSmallNoTxtHolder(View view) {
			super(view);

			titleLayout = (LinearLayout) view.findViewById(R.id.home_sub_title_layout);
			titleIcon = (ImageView) view.findViewById(R.id.title_icon_iv);
			titleName = (TextView) view.findViewById(R.id.title_name_tv);
			item1Pic = (ImageView) view.findViewById(R.id.item_1_pic_iv);
			item2Pic = (ImageView) view.findViewById(R.id.item_2_pic_iv);
			item3Pic = (ImageView) view.findViewById(R.id.item_3_pic_iv);
			
			centreLayout = (LinearLayout) view.findViewById(R.id.centre_layout);
			// Integer division truncates, so an item height of 301 gives 150.
			centreLayout.getLayoutParams().height = getItemHeight(EbussinessFloorAdapter4.this)/2;
			item1_play = (ImageView) view.findViewById(R.id.item_1_pic_iv_play);
			item2_play = (ImageView) view.findViewById(R.id.item_2_pic_iv_play);
			item3_play = (ImageView) view.findViewById(R.id.item_3_pic_iv_play);
			customCardView=(CardView) view.findViewById(R.id.custome_cardview);
		
		}

		public static void bind(OneBigTwoSmallNoTxtHolder holder, EbussinessFloorDataEntity entity) {
			holder.refreshData(entity);
		}
		
		/**
		 * A null entity leaves the holder as it is, still showing its previous bind. Margin and
		 * title are applied before the slots, even when the floor has no items.
		 */
		private void refreshData(EbussinessFloorDataEntity item) {
			if(item!=null){
				applyFloorMargin(EbussinessFloorAdapter4.this,itemView,customCardView,item.getMargin());
				bindFloorEntity(EbussinessFloorAdapter4.this,titleLayout, titleName, titleIcon, item);
				
			
				
				// Reset on every bind because holders are recycled. INVISIBLE keeps the space of
				// pictures that get no item, so fewer than three items do not shift the layout.
				item1Pic.setVisibility(View.INVISIBLE);
				item2Pic.setVisibility(View.INVISIBLE);
				item3Pic.setVisibility(View.INVISIBLE);

				List<EbussinessFloorModuleDataItemEntity> datas = null;
				if(item.getModule_data()!=null){
					datas = item.getModule_data().getData();
				}
				// Covers both a missing module_data and a null or empty item list. In every such
				// case all three pictures stay invisible.
				if(datas!=null&&datas.size()>0){
					for(int i=0;i<datas.size();i++){
						EbussinessFloorModuleDataItemEntity temData = datas.get(i);
						// Each index fills its fixed slot. Items after the third match no branch
						// and are not shown.
						if(i==0){
							item1Pic.setVisibility(View.VISIBLE);
							getImageLoader(EbussinessFloorAdapter4.this).loadImageAdaptive(item1Pic,temData.getPic());
							// A new listener on each bind ties the click to this item, so a
							// recycled view opens the current item's link.
							item1Pic.setOnClickListener(new FloorItemClickListener(temData));

							// The play icon shows only when the mapping type is exactly "79". A
							// null mapping hides it.
							if(temData.getMapping()!=null){
								if("79".equals(temData.getMapping().getType())){
									item1_play.setVisibility(View.VISIBLE);
								}else{
									item1_play.setVisibility(View.GONE);
								}
							}else{
								item1_play.setVisibility(View.GONE);
							}

						}else if(i==1){
							item2Pic.setVisibility(View.VISIBLE);
							getImageLoader(EbussinessFloorAdapter4.this).loadImageAdaptive(item2Pic, temData.getPic());
							item2Pic.setOnClickListener(new FloorItemClickListener(temData));

							if(temData.getMapping()!=null){
								if("79".equals(temData.getMapping().getType())){
									item2_play.setVisibility(View.VISIBLE);
								}else{
									item2_play.setVisibility(View.GONE);
								}
							}else{
								item2_play.setVisibility(View.GONE);
							}

						}else if(i==2){
							item3Pic.setVisibility(View.VISIBLE);
							getImageLoader(EbussinessFloorAdapter4.this).loadImageAdaptive(item3Pic, temData.getPic());
							item3Pic.setOnClickListener(new FloorItemClickListener(temData));

							if(temData.getMapping()!=null){
								if("79".equals(temData.getMapping().getType())){
									item3_play.setVisibility(View.VISIBLE);
								}else{
									item3_play.setVisibility(View.GONE);
								}
							}else{
								item3_play.setVisibility(View.GONE);
							}

						}
					}
				}
			}
		}
		
	}

	
	/**
	 * Floor of up to three slots, each with a picture, title, subtitle and description. The whole
	 * slot layout is the click target, not the picture.
	 */
	public class ThreeTextHolder extends RecyclerView.ViewHolder {

		public LinearLayout titleLayout;
		public ImageView titleIcon;
		public TextView titleName;
		public ImageView item1Pic; 
		public ImageView item2Pic;
		public ImageView item3Pic;
		public ImageView item1_play; 
		public ImageView item2_play;
		public ImageView item3_play;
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

		public View itemLineView;

		public ThreeTextHolder(View view) {
			super(view);

			titleLayout = (LinearLayout) view.findViewById(R.id.home_sub_title_layout);
			titleIcon = (ImageView) view.findViewById(R.id.title_icon_iv);
			titleName = (TextView) view.findViewById(R.id.title_name_tv);
			item1Pic = (ImageView) view.findViewById(R.id.item_1_pic_iv);
			item2Pic = (ImageView) view.findViewById(R.id.item_2_pic_iv);
			item3Pic = (ImageView) view.findViewById(R.id.item_3_pic_iv);
			item1_play = (ImageView) view.findViewById(R.id.item_1_pic_iv_play);
			item2_play = (ImageView) view.findViewById(R.id.item_2_pic_iv_play);
			item3_play = (ImageView) view.findViewById(R.id.item_3_pic_iv_play);
			item1Title = (TextView) view.findViewById(R.id.item_1_title_tv);
			item1Subtitle = (TextView) view.findViewById(R.id.item_1_subtitle_tv);
			item1Descp = (TextView) view.findViewById(R.id.item_1_descp_tv);
			item2Title = (TextView) view.findViewById(R.id.item_2_title_tv);
			item2Subtitle = (TextView) view.findViewById(R.id.item_2_subtitle_tv);
			item2Descp = (TextView) view.findViewById(R.id.item_2_descp_tv);
			item3Title = (TextView) view.findViewById(R.id.item_3_title_tv);
			item3Subtitle = (TextView) view.findViewById(R.id.item_3_subtitle_tv);
			item3Descp = (TextView) view.findViewById(R.id.item_3_descp_tv);
			item1Layout = (RelativeLayout) view.findViewById(R.id.item_1_layout);
			item2Layout = (RelativeLayout) view.findViewById(R.id.item_2_layout);
			item3Layout = (RelativeLayout) view.findViewById(R.id.item_3_layout);
			customCardView=(CardView) view.findViewById(R.id.custome_cardview);
			//高度
			int itemHeight = (int)(getItemHeight(EbussinessFloorAdapter4.this)/2.0f);
			centreLayout = (LinearLayout) view.findViewById(R.id.centre_layout);
			centreLayout.getLayoutParams().height = itemHeight;
			// Width and height both take the same getColumnCount value, so the three pictures are
			// square.
			item1Pic.getLayoutParams().width = getColumnCount(EbussinessFloorAdapter4.this); 
			item1Pic.getLayoutParams().height = getColumnCount(EbussinessFloorAdapter4.this); 
			item2Pic.getLayoutParams().width = getColumnCount(EbussinessFloorAdapter4.this); 
			item2Pic.getLayoutParams().height = getColumnCount(EbussinessFloorAdapter4.this); 
			item3Pic.getLayoutParams().width = getColumnCount(EbussinessFloorAdapter4.this); 
			item3Pic.getLayoutParams().height = getColumnCount(EbussinessFloorAdapter4.this); 
			
			// One listener per slot layout, set once for the life of the holder. Each bind only
			// replaces the tag on the layout.
			item1Layout.setOnClickListener(getLinkClickListener(EbussinessFloorAdapter4.this));
			item2Layout.setOnClickListener(getLinkClickListener(EbussinessFloorAdapter4.this));
			item3Layout.setOnClickListener(getLinkClickListener(EbussinessFloorAdapter4.this));
			itemLineView = (View) view.findViewById(R.id.item_line_view);
			// The line is transparent, so it only adds a 10dp gap.
			itemLineView.setBackgroundResource(R.color.transparent);
			itemLineView.getLayoutParams().height = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter4.this), 10.0F);
		}

		public static void bind(ThreeTextHolder holder, EbussinessFloorDataEntity entity) {
			holder.initData(entity);
		}
		
		/**
		 * A null entity leaves the holder showing its previous bind. Margin and title are applied
		 * first, even when there are no items.
		 */
		private void initData(EbussinessFloorDataEntity item) {
			if(item!=null){
				applyFloorMargin(EbussinessFloorAdapter4.this,itemView,customCardView,item.getMargin());
				bindFloorEntity(EbussinessFloorAdapter4.this,titleLayout, titleName, titleIcon, item);

				// Slots are reset on every bind because holders are recycled. INVISIBLE rather
				// than GONE keeps the space of unused slots, so a floor with one or two items
				// keeps its three-slot layout.
				item1Layout.setVisibility(View.INVISIBLE);
				item2Layout.setVisibility(View.INVISIBLE);
				item3Layout.setVisibility(View.INVISIBLE);

				List<EbussinessFloorModuleDataItemEntity> datas = null;
				if(item.getModule_data()!=null){
					datas = item.getModule_data().getData();
				}
				if(datas!=null&&datas.size()>0){
					for(int i=0;i<datas.size();i++){
						EbussinessFloorModuleDataItemEntity temData = datas.get(i);
						if(i==0){
							getImageLoader(EbussinessFloorAdapter4.this).loadImageAdaptive(item1Pic,temData.getPic());
							item1Title.setText(temData.getLink_title());
							item1Subtitle.setText(temData.getSubtitle());
							item1Descp.setText(temData.getDescription());
							// The item travels as the layout's tag because the click listener is
							// attached once in the constructor, not on each bind.
							item1Layout.setTag(temData);
							//颜色
							if(!StringUtil.isEmptyOrNull(temData.getTitle_color())) {
								item1Title.setTextColor(Color.parseColor("#"+temData.getTitle_color()));
							}
							if(!StringUtil.isEmptyOrNull(temData.getSubtitle_color())) {
								item1Subtitle.setTextColor(Color.parseColor("#"+temData.getSubtitle_color()));
							}
							if(!StringUtil.isEmptyOrNull(temData.getDescription_color())) {
								item1Descp.setTextColor(Color.parseColor("#"+temData.getDescription_color()));
							}
							item1Layout.setVisibility(View.VISIBLE);
							// Same rule as the picture-only floors: the play icon shows only for
							// mapping type "79" and hides on a null mapping.
							if(temData.getMapping()!=null){
								if("79".equals(temData.getMapping().getType())){
									item1_play.setVisibility(View.VISIBLE);
								}else{
									item1_play.setVisibility(View.GONE);
								}
							}else{
								item1_play.setVisibility(View.GONE);
							}
						}else if(i==1){
							getImageLoader(EbussinessFloorAdapter4.this).loadImageAdaptive(item2Pic, temData.getPic());
							item2Title.setText(temData.getLink_title());
							item2Subtitle.setText(temData.getSubtitle());
							item2Descp.setText(temData.getDescription());
							item2Layout.setTag(temData);
							//颜色
							if(!StringUtil.isEmptyOrNull(temData.getTitle_color())) {
								item2Title.setTextColor(Color.parseColor("#"+temData.getTitle_color()));
							}
							if(!StringUtil.isEmptyOrNull(temData.getSubtitle_color())) {
								item2Subtitle.setTextColor(Color.parseColor("#"+temData.getSubtitle_color()));
							}
							if(!StringUtil.isEmptyOrNull(temData.getDescription_color())) {
								item2Descp.setTextColor(Color.parseColor("#"+temData.getDescription_color()));
							}
							item2Layout.setVisibility(View.VISIBLE);
							if(temData.getMapping()!=null){
								if("79".equals(temData.getMapping().getType())){
									item2_play.setVisibility(View.VISIBLE);
								}else{
									item2_play.setVisibility(View.GONE);
								}
							}else{
								item2_play.setVisibility(View.GONE);
							}
						}else if(i==2){
							getImageLoader(EbussinessFloorAdapter4.this).loadImageAdaptive(item3Pic, temData.getPic());
							item3Title.setText(temData.getLink_title());
							item3Subtitle.setText(temData.getSubtitle());
							item3Descp.setText(temData.getDescription());
							item3Layout.setTag(temData);
							//颜色
							if(!StringUtil.isEmptyOrNull(temData.getTitle_color())) {
								item3Title.setTextColor(Color.parseColor("#"+temData.getTitle_color()));
							}
							if(!StringUtil.isEmptyOrNull(temData.getSubtitle_color())) {
								item3Subtitle.setTextColor(Color.parseColor("#"+temData.getSubtitle_color()));
							}
							if(!StringUtil.isEmptyOrNull(temData.getDescription_color())) {
								item3Descp.setTextColor(Color.parseColor("#"+temData.getDescription_color()));
							}
							item3Layout.setVisibility(View.VISIBLE);
							if(temData.getMapping()!=null){
								if("79".equals(temData.getMapping().getType())){
									item3_play.setVisibility(View.VISIBLE);
								}else{
									item3_play.setVisibility(View.GONE);
								}
							}else{
								item3_play.setVisibility(View.GONE);
							}
						}
					}
				}
			}
		}

	}

     

	/**
	 * Picture-only floor bound the same way as OneBigTwoSmallNoTxtHolder, with a 10dp transparent
	 * gap line added.
	 */
	public class ThreePicOnlyHolder extends RecyclerView.ViewHolder {

		public LinearLayout titleLayout;
		public ImageView titleIcon;
		public TextView titleName;
		public ImageView item1Pic; 
		public ImageView item2Pic;
		public ImageView item3Pic;
		public ImageView item1_play; 
		public ImageView item2_play;
		public ImageView item3_play;

		public CardView customCardView;
		public LinearLayout centreLayout;

		public View itemLineView;
		
		public ThreePicOnlyHolder(View view) {
			super(view);

			titleLayout = (LinearLayout) view.findViewById(R.id.home_sub_title_layout);
			titleIcon = (ImageView) view.findViewById(R.id.title_icon_iv);
			titleName = (TextView) view.findViewById(R.id.title_name_tv);
			item1Pic = (ImageView) view.findViewById(R.id.item_1_pic_iv);
			item2Pic = (ImageView) view.findViewById(R.id.item_2_pic_iv);
			item3Pic = (ImageView) view.findViewById(R.id.item_3_pic_iv);
			item1_play = (ImageView) view.findViewById(R.id.item_1_pic_iv_play);
			item2_play = (ImageView) view.findViewById(R.id.item_2_pic_iv_play);
			item3_play = (ImageView) view.findViewById(R.id.item_3_pic_iv_play);
			customCardView = (CardView) view.findViewById(R.id.custome_cardview);
			centreLayout = (LinearLayout) view.findViewById(R.id.centre_layout);

			// Half of getItemHeight with integer division, so 301 gives 150.
			centreLayout.getLayoutParams().height = getItemHeight(EbussinessFloorAdapter4.this)/2;
		
			itemLineView = (View) view.findViewById(R.id.item_line_view);
			itemLineView.setBackgroundResource(R.color.transparent);
			itemLineView.getLayoutParams().height = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter4.this), 10.0F);
		}
		
		public static void bind (ThreePicOnlyHolder holder, EbussinessFloorDataEntity entity) {
			holder.initData(entity);
		}
		
		/**
		 * A null entity leaves the holder unchanged. Margin and title are applied before the
		 * picture slots.
		 */
		private void initData(EbussinessFloorDataEntity item) {
			if(item!=null){
				applyFloorMargin(EbussinessFloorAdapter4.this,itemView,customCardView,item.getMargin());
				bindFloorEntity(EbussinessFloorAdapter4.this,titleLayout, titleName, titleIcon, item);


				item1Pic.setVisibility(View.INVISIBLE);
				item2Pic.setVisibility(View.INVISIBLE);
				item3Pic.setVisibility(View.INVISIBLE);
				
				List<EbussinessFloorModuleDataItemEntity> datas = null;
				if(item.getModule_data()!=null){
					datas = item.getModule_data().getData();
				}
				if(datas!=null&&datas.size()>0){
					for(int i=0;i<datas.size();i++){
						EbussinessFloorModuleDataItemEntity temData = datas.get(i);

						if(i==0){
							item1Pic.setVisibility(View.VISIBLE);
							getImageLoader(EbussinessFloorAdapter4.this).loadImageAdaptive(item1Pic,temData.getPic());
							item1Pic.setOnClickListener(new FloorItemClickListener(temData));

							if(temData.getMapping()!=null){
								if("79".equals(temData.getMapping().getType())){
									item1_play.setVisibility(View.VISIBLE);
								}else{
									item1_play.setVisibility(View.GONE);
								}
							}else{
								item1_play.setVisibility(View.GONE);
							}

						}else if(i==1){
							item2Pic.setVisibility(View.VISIBLE);
							getImageLoader(EbussinessFloorAdapter4.this).loadImageAdaptive(item2Pic, temData.getPic());
							item2Pic.setOnClickListener(new FloorItemClickListener(temData));

							if(temData.getMapping()!=null){
								if("79".equals(temData.getMapping().getType())){
									item2_play.setVisibility(View.VISIBLE);
								}else{
									item2_play.setVisibility(View.GONE);
								}
							}else{
								item2_play.setVisibility(View.GONE);
							}

						}else if(i==2){
							item3Pic.setVisibility(View.VISIBLE);
							getImageLoader(EbussinessFloorAdapter4.this).loadImageAdaptive(item3Pic, temData.getPic());
							item3Pic.setOnClickListener(new FloorItemClickListener(temData));

							if(temData.getMapping()!=null){
								if("79".equals(temData.getMapping().getType())){
									item3_play.setVisibility(View.VISIBLE);
								}else{
									item3_play.setVisibility(View.GONE);
								}
							}else{
								item3_play.setVisibility(View.GONE);
							}

						}
					}
				}
				
			}
		}
		
	}

	/**
	 * Floor whose items go into a grid through ProductListAdapter4 instead of fixed slots. Module
	 * items are converted to PublicLinkEntity for that adapter.
	 */
	public class GridHolder extends RecyclerView.ViewHolder {

		public LinearLayout titleLayout;
		public ImageView titleIcon;
		public TextView titleName;
		public IGridView gridView;
		public CardView  customCardView;
		public List items;
		public ProductListAdapter4 gridAdapter;
		public View itemLineView;
		public GridHolder(View view) {
			super(view);

			titleLayout = (LinearLayout) view.findViewById(R.id.home_sub_title_layout);
			titleIcon = (ImageView) view.findViewById(R.id.title_icon_iv);
			titleName = (TextView) view.findViewById(R.id.title_name_tv);
			gridView = (IGridView) view.findViewById(R.id.four_gridview);
			customCardView=(CardView)view.findViewById(R.id.custome_cardview);
			// One grid adapter per holder, created here with getColumnCount. It is kept across
			// binds and set on the grid again on each bind.
			gridAdapter = new ProductListAdapter4(getContext(EbussinessFloorAdapter4.this), 1,getColumnCount(EbussinessFloorAdapter4.this));
			itemLineView = (View) view.findViewById(R.id.item_line_view);
			itemLineView.setBackgroundResource(R.color.transparent);
			itemLineView.getLayoutParams().height = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter4.this), 10.0F);
		}

		public static void bind(GridHolder holder, EbussinessFloorDataEntity entity) {
			holder.initData(entity);
		}

		private void initData(EbussinessFloorDataEntity item) {
			// A null entity skips the bind, leaving the grid with its current adapter and items.
			if(item!=null){
				applyFloorMargin(EbussinessFloorAdapter4.this,itemView,customCardView,item.getMargin());
				bindFloorEntity(EbussinessFloorAdapter4.this,titleLayout, titleName, titleIcon, item);


				// The list is built only on this holder's first bind. Later binds, even with a
				// different floor entity, keep showing the items collected then. Every module item
				// is copied here, with no three-item limit as in the other holders.
				if(items==null){
					items = new ArrayList();
					List<EbussinessFloorModuleDataItemEntity> datas = null;
					if(item.getModule_data()!=null){
						datas = item.getModule_data().getData();
					}
				
					if(datas!=null){
						for(EbussinessFloorModuleDataItemEntity temData : datas){
							PublicLinkEntity pe = new PublicLinkEntity();
							pe.setDcolor(temData.getDescription_color());
							pe.setDescp(temData.getDescription());
							// An id that does not parse as an int, including a null one, is
							// skipped without error. The entry is still added with the other
							// fields copied as given.
							try{
								pe.setId(Integer.parseInt(temData.getId()));
							}catch(Exception e){

							}
							
							pe.setMapping(temData.getMapping());
							pe.setPic(temData.getPic());
							pe.setScolor(temData.getSubtitle_color());
							pe.setSubtitle(temData.getSubtitle());
							pe.settColor(temData.getTitle_color());
							pe.setTitle(temData.getLink_title());
							items.add(pe);
						}
					}
				}
				//设置数据
				gridAdapter.setItems(items);
				gridView.setAdapter(gridAdapter);
			}
		}
	}


}
