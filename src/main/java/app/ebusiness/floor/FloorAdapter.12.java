package app.ebusiness.floor;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.router.LinkRouter;
import app.util.DrawableFactory;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import initPriceList.ResourceUtils;
import java.util.List;

/**
 * Adapter for the floor list. Each holder below binds one EbussinessFloorDataEntity into a row
 * with three fixed slots. Slots are filled by list index, so the fourth and later items in the
 * module data are never shown.
 */
public class FloorAdapter extends RecyclerView.Adapter {

	public BannerHolder headerHolder;

	public LayoutInflater inflater;

	public androidx.fragment.app.m_2 fragmentManager;

	public class DottedLineHolder extends RecyclerView.ViewHolder {

		public View dottedLine;

		/**
		 * The context argument is not read. The colour and sizes are taken from the adapter's
		 * context instead.
		 */
		public DottedLineHolder(Context context, View itemView) {
			super(itemView);
			dottedLine = itemView.findViewById(R.id.dotted_line);
			initView();
		}

		/**
		 * All dash sizes are converted from dp to pixels, so the line looks the same at any screen
		 * density. The view is made 5dp tall to match the 5dp stroke value.
		 */
		public void initView() {
			int lineColor = ResourceUtils.getColor(FloorAdapter.getContext(FloorAdapter.this), R.color.titlebar_line_color);
			int dashWidth = NavigationBarUtils.dpToPx(FloorAdapter.getContext(FloorAdapter.this), 1.0F);
			int dashGap = NavigationBarUtils.dpToPx(FloorAdapter.getContext(FloorAdapter.this), 5.0F);
			int strokeWidth = NavigationBarUtils.dpToPx(FloorAdapter.getContext(FloorAdapter.this), 5.0F);
			dottedLine.getLayoutParams().height = NavigationBarUtils.dpToPx(FloorAdapter.getContext(FloorAdapter.this), 5.0F);
			dottedLine.setBackground(DrawableFactory.createLineDrawable(lineColor, dashWidth, lineColor, dashGap, strokeWidth));
		}
	}

	/**
	 * Holds the item given at bind time. A click routes through LinkRouter with that item's link
	 * title and mapping.
	 */
	public class ItemClickListener implements View.OnClickListener {

		public EbussinessFloorModuleDataItemEntity item;

		public ItemClickListener(EbussinessFloorModuleDataItemEntity item) {
			this.item = item;
		}

		@Override
		public void onClick(View view) {
			LinkRouter.navigate(FloorAdapter.getContext(FloorAdapter.this), item.getLink_title(), item.getMapping());
		}
	}

	public class TriplePicViewHolder extends RecyclerView.ViewHolder {

		public ImageView titleIcon;

		public TextView titleName;

		public ImageView item1Pic;

		public ImageView item2Pic;

		public ImageView item3Pic;

		public ImageView item1PlayPic;

		public ImageView item2PlayPic;

		public ImageView item3PlayPic;

		public LinearLayout centreLayout;

		public TriplePicViewHolder(View itemView) {
			super(itemView);
			titleIcon = (ImageView) itemView.findViewById(R.id.title_icon_iv);
			titleName = (TextView) itemView.findViewById(R.id.title_name_tv);
			item1Pic = (ImageView) itemView.findViewById(R.id.item_1_pic_iv);
			item2Pic = (ImageView) itemView.findViewById(R.id.item_2_pic_iv);
			item3Pic = (ImageView) itemView.findViewById(R.id.item_3_pic_iv);
			centreLayout = (LinearLayout) itemView.findViewById(R.id.centre_layout);
			// Row height is half the screen width in pixels. For example, 1080 gives 540. Integer
			// division drops the odd pixel, so 1081 also gives 540.
			centreLayout.getLayoutParams().height = FloorAdapter.getScreenWidth(FloorAdapter.this) / 2;

			item1PlayPic = (ImageView) itemView.findViewById(R.id.item_1_pic_iv_play);
			item2PlayPic = (ImageView) itemView.findViewById(R.id.item_2_pic_iv_play);
			item3PlayPic = (ImageView) itemView.findViewById(R.id.item_3_pic_iv_play);
		}

		/**
		 * Binding goes through the instance. A null entity binds nothing, so a recycled holder
		 * keeps whatever it showed last.
		 */
		public static void bind(TriplePicViewHolder viewHolder, EbussinessFloorDataEntity entity) {
			viewHolder.refreshData(entity);
		}

		private void refreshData(EbussinessFloorDataEntity entity) {
			if (entity != null) {
				FloorAdapter.getImageLoader(FloorAdapter.this).loadImageAdaptive(titleIcon, entity.getModule_pic());
				titleName.setText(entity.getCfg_name());
				if (!TextTimeUtils.isEmptyOrNull(entity.getColor())) {
					// parseColor needs the colour as hex digits without the leading '#'. For
					// example, "FF6600" becomes "#FF6600". A value it cannot parse throws
					// IllegalArgumentException and ends the bind early. When the colour is empty
					// or null, the text keeps its previous colour.
					titleName.setTextColor(Color.parseColor("#" + entity.getColor()));
				}
				// All three pictures are hidden before filling the slots, so a recycled holder
				// bound to a shorter list shows no stale pictures. INVISIBLE keeps each slot's
				// space, so the row layout does not shift. Only slots that receive an item are
				// made visible again below.
				item1Pic.setVisibility(View.INVISIBLE);
				item2Pic.setVisibility(View.INVISIBLE);
				item3Pic.setVisibility(View.INVISIBLE);

				List<EbussinessFloorModuleDataItemEntity> itemList = null;
				if (entity.getModule_data() != null) {
					itemList = entity.getModule_data().getData();
				}
				// Null module data, a null list or an empty list leaves all three slots hidden.
				// Every list element must be non-null, because its pic and mapping are read
				// without a check.
				if (itemList != null && itemList.size() > 0) {
					for (int i = 0; i < itemList.size(); i++) {
						EbussinessFloorModuleDataItemEntity module = itemList.get(i);
						// Mapping type "79" shows the play overlay on the picture
						if (i == 0) {
							item1Pic.setVisibility(View.VISIBLE);
							FloorAdapter.getImageLoader(FloorAdapter.this).loadImageAdaptive(item1Pic, module.getPic());
							// A fresh listener is set on every bind, so a reused view opens the
							// item it shows now rather than an earlier one.
							item1Pic.setOnClickListener(new ItemClickListener(module));
							// A null mapping counts as no play overlay.
							if(module.getMapping()!=null&&"79".equals(module.getMapping().getType())) {
								item1PlayPic.setVisibility(View.VISIBLE);
							} else {
								item1PlayPic.setVisibility(View.GONE);
							}
						} else if (i == 1) {
							item2Pic.setVisibility(View.VISIBLE);
							FloorAdapter.getImageLoader(FloorAdapter.this).loadImageAdaptive(item2Pic, module.getPic());
							item2Pic.setOnClickListener(new ItemClickListener(module));
							if(module.getMapping()!=null&&"79".equals(module.getMapping().getType())) {
								item2PlayPic.setVisibility(View.VISIBLE);
							} else {
								item2PlayPic.setVisibility(View.GONE);
							}
						} else if (i == 2) {
							item3Pic.setVisibility(View.VISIBLE);
							FloorAdapter.getImageLoader(FloorAdapter.this).loadImageAdaptive(item3Pic, module.getPic());
							item3Pic.setOnClickListener(new ItemClickListener(module));
							if(module.getMapping()!=null&&"79".equals(module.getMapping().getType())) {
								item3PlayPic.setVisibility(View.VISIBLE);
							} else {
								item3PlayPic.setVisibility(View.GONE);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Same three-slot binding as TriplePicViewHolder. Here each slot is a whole layout with
	 * picture, title, subtitle and description, and that layout is the click target.
	 */
	public class TripleTextViewHolder extends RecyclerView.ViewHolder {

		public ImageView titleIcon;

		public TextView titleName;

		public ImageView item1Pic;

		public ImageView item2Pic;

		public ImageView item3Pic;

		public ImageView item1PlayPic;

		public ImageView item2PlayPic;

		public ImageView item3PlayPic;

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

		public LinearLayout centreLayout;

		public TripleTextViewHolder(View itemView) {
			super(itemView);
			titleIcon = (ImageView) itemView.findViewById(R.id.title_icon_iv);
			titleName = (TextView) itemView.findViewById(R.id.title_name_tv);
			item1Pic = (ImageView) itemView.findViewById(R.id.item_1_pic_iv);
			item2Pic = (ImageView) itemView.findViewById(R.id.item_2_pic_iv);
			item3Pic = (ImageView) itemView.findViewById(R.id.item_3_pic_iv);

			item1PlayPic = (ImageView) itemView.findViewById(R.id.item_1_pic_iv_play);
			item2PlayPic = (ImageView) itemView.findViewById(R.id.item_2_pic_iv_play);
			item3PlayPic = (ImageView) itemView.findViewById(R.id.item_3_pic_iv_play);

			item1Title = (TextView) itemView.findViewById(R.id.item_1_title_tv);
			item1Subtitle = (TextView) itemView.findViewById(R.id.item_1_subtitle_tv);
			item1Descp = (TextView) itemView.findViewById(R.id.item_1_descp_tv);

			item2Title = (TextView) itemView.findViewById(R.id.item_2_title_tv);
			item2Subtitle = (TextView) itemView.findViewById(R.id.item_2_subtitle_tv);
			item2Descp = (TextView) itemView.findViewById(R.id.item_2_descp_tv);

			item3Title = (TextView) itemView.findViewById(R.id.item_3_title_tv);
			item3Subtitle = (TextView) itemView.findViewById(R.id.item_3_subtitle_tv);
			item3Descp = (TextView) itemView.findViewById(R.id.item_3_descp_tv);

			item1Layout = (RelativeLayout) itemView.findViewById(R.id.item_1_layout);
			item2Layout = (RelativeLayout) itemView.findViewById(R.id.item_2_layout);
			item3Layout = (RelativeLayout) itemView.findViewById(R.id.item_3_layout);

			// Dividing by 2f and casting back gives the same value as integer division for a
			// non-negative width. For example, 1081 gives 540.
			int parentHeight = (int) (FloorAdapter.getScreenWidth(FloorAdapter.this) / 2f);
			centreLayout = (LinearLayout) itemView.findViewById(R.id.centre_layout);
			centreLayout.getLayoutParams().height = parentHeight;

			// Pictures are square, with both sides equal to getItemWidth.
			item1Pic.getLayoutParams().width = FloorAdapter.getItemWidth(FloorAdapter.this);
			item1Pic.getLayoutParams().height = FloorAdapter.getItemWidth(FloorAdapter.this);

			item2Pic.getLayoutParams().width = FloorAdapter.getItemWidth(FloorAdapter.this);
			item2Pic.getLayoutParams().height = FloorAdapter.getItemWidth(FloorAdapter.this);

			item3Pic.getLayoutParams().width = FloorAdapter.getItemWidth(FloorAdapter.this);
			item3Pic.getLayoutParams().height = FloorAdapter.getItemWidth(FloorAdapter.this);

			// Play icon: a third of the item width, at most 40dp
			int defaultPlayWidth = NavigationBarUtils.dpToPx(FloorAdapter.getContext(FloorAdapter.this), 40.0F);
			int defaultPlayHeight = (int) (FloorAdapter.getItemWidth(FloorAdapter.this) / 3f);
			// The icon is the smaller of the two values. With an item width of 300px, a third is
			// 100. 40dp at density 3 is 120px, so the icon is 100px. With an item width of 450px,
			// a third is 150, which exceeds 120, so the icon is 120px.
			int finalWidth = defaultPlayHeight > defaultPlayWidth ? defaultPlayWidth : defaultPlayHeight;
			item1PlayPic.getLayoutParams().width = finalWidth;
			item1PlayPic.getLayoutParams().height = finalWidth;

			item2PlayPic.getLayoutParams().width = finalWidth;
			item2PlayPic.getLayoutParams().height = finalWidth;

			item3PlayPic.getLayoutParams().width = finalWidth;
			item3PlayPic.getLayoutParams().height = finalWidth;

			// Listeners are attached once here, not on each bind. The bound item can reach them
			// only through each layout's tag, which refreshData sets.
			item1Layout.setOnClickListener(FloorAdapter.getFloorClickListener(FloorAdapter.this));
			item2Layout.setOnClickListener(FloorAdapter.getFloorClickListener(FloorAdapter.this));
			item3Layout.setOnClickListener(FloorAdapter.getFloorClickListener(FloorAdapter.this));
		}

		public static void bind(TripleTextViewHolder viewHolder, EbussinessFloorDataEntity entity) {
			viewHolder.refreshData(entity);
		}

		private void refreshData(EbussinessFloorDataEntity entity) {
			if (entity != null) {
				FloorAdapter.getImageLoader(FloorAdapter.this).loadImageAdaptive(titleIcon, entity.getModule_pic());
				titleName.setText(entity.getCfg_name());
				if (!TextTimeUtils.isEmptyOrNull(entity.getColor())) {
					titleName.setTextColor(Color.parseColor("#" + entity.getColor()));
				}
				// Whole slot layouts are hidden, not just the pictures, so stale titles and
				// descriptions from a recycled holder disappear too.
				item1Layout.setVisibility(View.INVISIBLE);
				item2Layout.setVisibility(View.INVISIBLE);
				item3Layout.setVisibility(View.INVISIBLE);

				List<EbussinessFloorModuleDataItemEntity> itemList = null;
				if (entity.getModule_data() != null) {
					itemList = entity.getModule_data().getData();
				}
				if (itemList != null && itemList.size() > 0) {
					for (int i = 0; i < itemList.size(); i++) {
						EbussinessFloorModuleDataItemEntity module = itemList.get(i);
						if (i == 0) {

							if(module.getMapping()!=null&&"79".equals(module.getMapping().getType())) {
								item1PlayPic.setVisibility(View.VISIBLE);
							} else {
								item1PlayPic.setVisibility(View.GONE);
							}

							FloorAdapter.getImageLoader(FloorAdapter.this).loadImageAdaptive(item1Pic, module.getPic());

							item1Title.setText(module.getLink_title());
							item1Subtitle.setText(module.getSubtitle());
							item1Descp.setText(module.getDescription());
							// The tag must be replaced on every bind. Otherwise a reused layout
							// still carries the item it showed before.
							item1Layout.setTag(module);

							// Each colour is applied only when present and follows the same hex
							// rule as the title colour. An empty value leaves the colour from the
							// previous bind.
							if (!TextTimeUtils.isEmptyOrNull(module.getTitle_color())) {
								item1Title.setTextColor(Color.parseColor("#" + module.getTitle_color()));
							}
							if (!TextTimeUtils.isEmptyOrNull(module.getSubtitle_color())) {
								item1Subtitle.setTextColor(Color.parseColor("#" + module.getSubtitle_color()));
							}
							if (!TextTimeUtils.isEmptyOrNull(module.getDescription_color())) {
								item1Descp.setTextColor(Color.parseColor("#" + module.getDescription_color()));
							}
							item1Layout.setVisibility(View.VISIBLE);
						} else if (i == 1) {

							if(module.getMapping()!=null&&"79".equals(module.getMapping().getType())) {
								item2PlayPic.setVisibility(View.VISIBLE);
							} else {
								item2PlayPic.setVisibility(View.GONE);
							}

							FloorAdapter.getImageLoader(FloorAdapter.this).loadImageAdaptive(item2Pic, module.getPic());

							item2Title.setText(module.getLink_title());
							item2Subtitle.setText(module.getSubtitle());
							item2Descp.setText(module.getDescription());
							item2Layout.setTag(module);

							if (!TextTimeUtils.isEmptyOrNull(module.getTitle_color())) {
								item2Title.setTextColor(Color.parseColor("#" + module.getTitle_color()));
							}
							if (!TextTimeUtils.isEmptyOrNull(module.getSubtitle_color())) {
								item2Subtitle.setTextColor(Color.parseColor("#" + module.getSubtitle_color()));
							}
							if (!TextTimeUtils.isEmptyOrNull(module.getDescription_color())) {
								item2Descp.setTextColor(Color.parseColor("#" + module.getDescription_color()));
							}
							item2Layout.setVisibility(View.VISIBLE);
						} else if (i == 2) {
							if(module.getMapping()!=null&&"79".equals(module.getMapping().getType())) {
								item3PlayPic.setVisibility(View.VISIBLE);
							} else {
								item3PlayPic.setVisibility(View.GONE);
							}
							FloorAdapter.getImageLoader(FloorAdapter.this).loadImageAdaptive(item3Pic, module.getPic());

							item3Title.setText(module.getLink_title());
							item3Subtitle.setText(module.getSubtitle());
							item3Descp.setText(module.getDescription());
							item3Layout.setTag(module);

							if (!TextTimeUtils.isEmptyOrNull(module.getTitle_color())) {
								item3Title.setTextColor(Color.parseColor("#" + module.getTitle_color()));
							}
							if (!TextTimeUtils.isEmptyOrNull(module.getSubtitle_color())) {
								item3Subtitle.setTextColor(Color.parseColor("#" + module.getSubtitle_color()));
							}
							if (!TextTimeUtils.isEmptyOrNull(module.getDescription_color())) {
								item3Descp.setTextColor(Color.parseColor("#" + module.getDescription_color()));
							}
							item3Layout.setVisibility(View.VISIBLE);
						}
					}
				}
			}
		}
	}

	/**
	 * Same binding as TriplePicViewHolder, plus a line view below the row.
	 */
	public class TriplePicLineViewHolder extends RecyclerView.ViewHolder {

		public ImageView titleIcon;

		public TextView titleName;

		public ImageView item1Pic;

		public ImageView item2Pic;

		public ImageView item3Pic;

		public ImageView item1PlayPic;

		public ImageView item2PlayPic;

		public ImageView item3PlayPic;

		public LinearLayout centreLayout;

		public View itemLineView;

		public TriplePicLineViewHolder(View itemView) {
			super(itemView);
			titleIcon = (ImageView) itemView.findViewById(R.id.title_icon_iv);
			titleName = (TextView) itemView.findViewById(R.id.title_name_tv);
			item1Pic = (ImageView) itemView.findViewById(R.id.item_1_pic_iv);
			item2Pic = (ImageView) itemView.findViewById(R.id.item_2_pic_iv);
			item3Pic = (ImageView) itemView.findViewById(R.id.item_3_pic_iv);

			item1PlayPic = (ImageView) itemView.findViewById(R.id.item_1_pic_iv_play);
			item2PlayPic = (ImageView) itemView.findViewById(R.id.item_2_pic_iv_play);
			item3PlayPic = (ImageView) itemView.findViewById(R.id.item_3_pic_iv_play);

			centreLayout = (LinearLayout) itemView.findViewById(R.id.centre_layout);
			centreLayout.getLayoutParams().height = FloorAdapter.getScreenWidth(FloorAdapter.this) / 2;

			itemLineView = itemView.findViewById(R.id.item_line_view);
			// The line view is transparent and 10dp tall, so it shows as blank space rather than a
			// visible line.
			itemLineView.setBackgroundResource(R.color.transparent);
			itemLineView.getLayoutParams().height = NavigationBarUtils.dpToPx(FloorAdapter.getContext(FloorAdapter.this), 10.0F);
		}

		public static void bind(TriplePicLineViewHolder viewHolder, EbussinessFloorDataEntity entity) {
			viewHolder.initData(entity);
		}

		private void initData(EbussinessFloorDataEntity entity) {
			if (entity != null) {
				FloorAdapter.getImageLoader(FloorAdapter.this).loadImageAdaptive(titleIcon, entity.getModule_pic());
				titleName.setText(entity.getCfg_name());
				if (!TextTimeUtils.isEmptyOrNull(entity.getColor())) {
					titleName.setTextColor(Color.parseColor("#" + entity.getColor()));
				}
				item1Pic.setVisibility(View.INVISIBLE);
				item2Pic.setVisibility(View.INVISIBLE);
				item3Pic.setVisibility(View.INVISIBLE);

				List<EbussinessFloorModuleDataItemEntity> itemList = null;
				if (entity.getModule_data() != null) {
					itemList = entity.getModule_data().getData();
				}
				if (itemList != null && itemList.size() > 0) {
					for (int i = 0; i < itemList.size(); i++) {
						EbussinessFloorModuleDataItemEntity module = itemList.get(i);
						if (i == 0) {
							item1Pic.setVisibility(View.VISIBLE);
							FloorAdapter.getImageLoader(FloorAdapter.this).loadImageAdaptive(item1Pic, module.getPic());
							item1Pic.setOnClickListener(new ItemClickListener(module));
							if(module.getMapping()!=null&&"79".equals(module.getMapping().getType())) {
								item1PlayPic.setVisibility(View.VISIBLE);
							} else {
								item1PlayPic.setVisibility(View.GONE);
							}
						} else if (i == 1) {
							item2Pic.setVisibility(View.VISIBLE);
							FloorAdapter.getImageLoader(FloorAdapter.this).loadImageAdaptive(item2Pic, module.getPic());
							item2Pic.setOnClickListener(new ItemClickListener(module));
							if(module.getMapping()!=null&&"79".equals(module.getMapping().getType())) {
								item2PlayPic.setVisibility(View.VISIBLE);
							} else {
								item2PlayPic.setVisibility(View.GONE);
							}
						} else if (i == 2) {
							item3Pic.setVisibility(View.VISIBLE);
							FloorAdapter.getImageLoader(FloorAdapter.this).loadImageAdaptive(item3Pic, module.getPic());
							item3Pic.setOnClickListener(new ItemClickListener(module));
							if(module.getMapping()!=null&&"79".equals(module.getMapping().getType())) {
								item3PlayPic.setVisibility(View.VISIBLE);
							} else {
								item3PlayPic.setVisibility(View.GONE);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Same binding as TripleTextViewHolder, plus the transparent 10dp line view. The play icons
	 * keep their layout size here, because this constructor does not resize them.
	 */
	public class TripleTextLineViewHolder extends RecyclerView.ViewHolder {

		public ImageView titleIcon;

		public TextView titleName;

		public ImageView item1Pic;

		public ImageView item2Pic;

		public ImageView item3Pic;

		public ImageView item1PlayPic;

		public ImageView item2PlayPic;

		public ImageView item3PlayPic;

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

		public LinearLayout centreLayout;

		public View itemLineView;

		public TripleTextLineViewHolder(View itemView) {
			super(itemView);
			titleIcon = (ImageView) itemView.findViewById(R.id.title_icon_iv);
			titleName = (TextView) itemView.findViewById(R.id.title_name_tv);
			item1Pic = (ImageView) itemView.findViewById(R.id.item_1_pic_iv);
			item2Pic = (ImageView) itemView.findViewById(R.id.item_2_pic_iv);
			item3Pic = (ImageView) itemView.findViewById(R.id.item_3_pic_iv);


			item1PlayPic = (ImageView) itemView.findViewById(R.id.item_1_pic_iv_play);
			item2PlayPic = (ImageView) itemView.findViewById(R.id.item_2_pic_iv_play);
			item3PlayPic = (ImageView) itemView.findViewById(R.id.item_3_pic_iv_play);

			item1Title = (TextView) itemView.findViewById(R.id.item_1_title_tv);
			item1Subtitle = (TextView) itemView.findViewById(R.id.item_1_subtitle_tv);
			item1Descp = (TextView) itemView.findViewById(R.id.item_1_descp_tv);

			item2Title = (TextView) itemView.findViewById(R.id.item_2_title_tv);
			item2Subtitle = (TextView) itemView.findViewById(R.id.item_2_subtitle_tv);
			item2Descp = (TextView) itemView.findViewById(R.id.item_2_descp_tv);

			item3Title = (TextView) itemView.findViewById(R.id.item_3_title_tv);
			item3Subtitle = (TextView) itemView.findViewById(R.id.item_3_subtitle_tv);
			item3Descp = (TextView) itemView.findViewById(R.id.item_3_descp_tv);

			item1Layout = (RelativeLayout) itemView.findViewById(R.id.item_1_layout);
			item2Layout = (RelativeLayout) itemView.findViewById(R.id.item_2_layout);
			item3Layout = (RelativeLayout) itemView.findViewById(R.id.item_3_layout);

			int parentHeight = (int) (FloorAdapter.getScreenWidth(FloorAdapter.this) / 2f);
			centreLayout = (LinearLayout) itemView.findViewById(R.id.centre_layout);
			centreLayout.getLayoutParams().height = parentHeight;

			item1Pic.getLayoutParams().width = FloorAdapter.getItemWidth(FloorAdapter.this);
			item1Pic.getLayoutParams().height = FloorAdapter.getItemWidth(FloorAdapter.this);

			item2Pic.getLayoutParams().width = FloorAdapter.getItemWidth(FloorAdapter.this);
			item2Pic.getLayoutParams().height = FloorAdapter.getItemWidth(FloorAdapter.this);

			item3Pic.getLayoutParams().width = FloorAdapter.getItemWidth(FloorAdapter.this);
			item3Pic.getLayoutParams().height = FloorAdapter.getItemWidth(FloorAdapter.this);

			item1Layout.setOnClickListener(FloorAdapter.getFloorClickListener(FloorAdapter.this));
			item2Layout.setOnClickListener(FloorAdapter.getFloorClickListener(FloorAdapter.this));
			item3Layout.setOnClickListener(FloorAdapter.getFloorClickListener(FloorAdapter.this));

			itemLineView = itemView.findViewById(R.id.item_line_view);
			itemLineView.setBackgroundResource(R.color.transparent);
			itemLineView.getLayoutParams().height = NavigationBarUtils.dpToPx(FloorAdapter.getContext(FloorAdapter.this), 10.0F);
		}

		public static void bind(TripleTextLineViewHolder viewHolder, EbussinessFloorDataEntity entity) {
			viewHolder.initData(entity);
		}

		/**
		 * Here the play overlay is set after the slot is made visible. Both steps finish within
		 * the same bind, so the order does not change what is shown.
		 */
		private void initData(EbussinessFloorDataEntity entity) {
			if (entity != null) {
				FloorAdapter.getImageLoader(FloorAdapter.this).loadImageAdaptive(titleIcon, entity.getModule_pic());
				titleName.setText(entity.getCfg_name());
				if (!TextTimeUtils.isEmptyOrNull(entity.getColor())) {
					titleName.setTextColor(Color.parseColor("#" + entity.getColor()));
				}
				item1Layout.setVisibility(View.INVISIBLE);
				item2Layout.setVisibility(View.INVISIBLE);
				item3Layout.setVisibility(View.INVISIBLE);

				List<EbussinessFloorModuleDataItemEntity> itemList = null;
				if (entity.getModule_data() != null) {
					itemList = entity.getModule_data().getData();
				}
				if (itemList != null && itemList.size() > 0) {
					for (int i = 0; i < itemList.size(); i++) {
						EbussinessFloorModuleDataItemEntity module = itemList.get(i);
						if (i == 0) {
							// The image request for a slot is made even while its layout is still
							// hidden. The layout only becomes visible once all its text and
							// colours are set.
							FloorAdapter.getImageLoader(FloorAdapter.this).loadImageAdaptive(item1Pic, module.getPic());
							item1Title.setText(module.getLink_title());
							item1Subtitle.setText(module.getSubtitle());
							item1Descp.setText(module.getDescription());
							item1Layout.setTag(module);

							if (!TextTimeUtils.isEmptyOrNull(module.getTitle_color())) {
								item1Title.setTextColor(Color.parseColor("#" + module.getTitle_color()));
							}
							if (!TextTimeUtils.isEmptyOrNull(module.getSubtitle_color())) {
								item1Subtitle.setTextColor(Color.parseColor("#" + module.getSubtitle_color()));
							}
							if (!TextTimeUtils.isEmptyOrNull(module.getDescription_color())) {
								item1Descp.setTextColor(Color.parseColor("#" + module.getDescription_color()));
							}
							item1Layout.setVisibility(View.VISIBLE);

							if(module.getMapping()!=null&&"79".equals(module.getMapping().getType())) {
								item1PlayPic.setVisibility(View.VISIBLE);
							} else {
								item1PlayPic.setVisibility(View.GONE);
							}

						} else if (i == 1) {
							FloorAdapter.getImageLoader(FloorAdapter.this).loadImageAdaptive(item2Pic, module.getPic());
							item2Title.setText(module.getLink_title());
							item2Subtitle.setText(module.getSubtitle());
							item2Descp.setText(module.getDescription());
							item2Layout.setTag(module);

							if (!TextTimeUtils.isEmptyOrNull(module.getTitle_color())) {
								item2Title.setTextColor(Color.parseColor("#" + module.getTitle_color()));
							}
							if (!TextTimeUtils.isEmptyOrNull(module.getSubtitle_color())) {
								item2Subtitle.setTextColor(Color.parseColor("#" + module.getSubtitle_color()));
							}
							if (!TextTimeUtils.isEmptyOrNull(module.getDescription_color())) {
								item2Descp.setTextColor(Color.parseColor("#" + module.getDescription_color()));
							}
							item2Layout.setVisibility(View.VISIBLE);

							if(module.getMapping()!=null&&"79".equals(module.getMapping().getType())) {
								item2PlayPic.setVisibility(View.VISIBLE);
							} else {
								item2PlayPic.setVisibility(View.GONE);
							}

						} else if (i == 2) {
							FloorAdapter.getImageLoader(FloorAdapter.this).loadImageAdaptive(item3Pic, module.getPic());
							item3Title.setText(module.getLink_title());
							item3Subtitle.setText(module.getSubtitle());
							item3Descp.setText(module.getDescription());
							item3Layout.setTag(module);

							if (!TextTimeUtils.isEmptyOrNull(module.getTitle_color())) {
								item3Title.setTextColor(Color.parseColor("#" + module.getTitle_color()));
							}
							if (!TextTimeUtils.isEmptyOrNull(module.getSubtitle_color())) {
								item3Subtitle.setTextColor(Color.parseColor("#" + module.getSubtitle_color()));
							}
							if (!TextTimeUtils.isEmptyOrNull(module.getDescription_color())) {
								item3Descp.setTextColor(Color.parseColor("#" + module.getDescription_color()));
							}
							item3Layout.setVisibility(View.VISIBLE);

							if(module.getMapping()!=null&&"79".equals(module.getMapping().getType())) {
								item3PlayPic.setVisibility(View.VISIBLE);
							} else {
								item3PlayPic.setVisibility(View.GONE);
							}

						}
					}
				}
			}
		}
	}
}
