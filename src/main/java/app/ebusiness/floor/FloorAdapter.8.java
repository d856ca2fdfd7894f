package app.ebusiness.floor;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import app.image2.ImageLoader;
import java.util.List;
import res.ResourceUtils;
import app.router.LinkRouter;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public class FloorAdapter extends RecyclerView.Adapter {

	public int primaryValue;
	public int secondaryValue;
	public LayoutInflater inflater;
	public androidx.fragment.app.m_2 fragmentHost;
	
	/**
	 * l3_r3 模板
	 */
	public class ModuleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

		public TextView title;

		public ImageView imageL1, imageL2, imageL3, imageR1, imageR2,  imageR3;
		public TextView titleL1, titleL2, titleL3, titleR1, titleR2, titleR3;
		public TextView priceL1, priceL2, priceL3, priceR1, priceR2, priceR3;
		public ImageView playL1, playL2, playL3, playR1, playR2, playR3;
		public View contentL1, contentL2, contentL3, contentR1, contentR2, contentR3;

		public int cornerRadius;
		
		public CardView cardView;

		/**
		 * Sizes every slot once per holder from the screen width, so rebinding never remeasures.
		 * Example: a 1080px screen at density 3 gives (1080 - 135) / 2 = 472.5px per column, so
		 * tall slots are 579px and short slots 282px high.
		 */
		public ModuleViewHolder(Context context, View itemView) {
			super(itemView);
			
			cardView = (CardView) itemView.findViewById(R.id.ebussiness_template_l3r3_cardview);
			title = (TextView) itemView.findViewById(R.id.ebussiness_template_l3r3_title);
			imageL1 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l3r3_img_l1);
			imageL2 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l3r3_img_l2);
			imageL3 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l3r3_img_l3);
			imageR1 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l3r3_img_r1);
			imageR2 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l3r3_img_r2);
			imageR3 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l3r3_img_r3);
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
			
			// image heights follow the 331-wide design, two columns per row
			float width = (NavigationBarUtils.getScreenWidth(context) - NavigationBarUtils.dpToPx(FloorAdapter.getContext(FloorAdapter.this), 45.0F)) / 2.0F;
			// Tall slots L1 and R3 use height1 and short slots use height2. Since 406 is 2 * 198 +
			// 10, each column stacks one tall slot and two short slots and ends at the same
			// height, with 10 design units left for spacing.
			int height1 = (int) (width * 406/331f);
			int height2 = (int) (width * 198/331f);
			imageL1.getLayoutParams().height = height1;
			imageL2.getLayoutParams().height = height2;
			imageL3.getLayoutParams().height = height2;
			imageR1.getLayoutParams().height = height2;
			imageR2.getLayoutParams().height = height2;
			imageR3.getLayoutParams().height = height1;
			
			cornerRadius=NavigationBarUtils.dpToPx(FloorAdapter.getContext(FloorAdapter.this), 10.0F);
			int MaxWidth=NavigationBarUtils.dpToPx(FloorAdapter.getContext(FloorAdapter.this), 40.0F);
			// Play badges are square, a third of their slot's height, capped at 40dp. In the
			// example, 579 / 3 = 193 is capped to 120px, while 282 / 3 = 94 is kept.
			int width1=(int) (height1 / 3f);
			if (width1>MaxWidth) {
				width1=MaxWidth;
			}
			int width2=(int) (height2 / 3f);
			if (width2>MaxWidth) {
				width2=MaxWidth;
			}
			playL1.getLayoutParams().width = width1;
			playL1.getLayoutParams().height = width1;
			playR3.getLayoutParams().width = width1;
			playR3.getLayoutParams().height = width1;
			playL2.getLayoutParams().width = width2;
			playL2.getLayoutParams().height = width2;
			playL3.getLayoutParams().width = width2;
			playL3.getLayoutParams().height = width2;
			playR1.getLayoutParams().width = width2;
			playR1.getLayoutParams().height = width2;
			playR2.getLayoutParams().width = width2;
			playR2.getLayoutParams().height = width2;
		}
		
		@Override
		public void onClick(View v) {
			// The tag is the item bound to this image in refreshData. A slot whose item has no
			// mapping ignores the click.
			EbussinessFloorModuleDataItemEntity data = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_position);
			if (data != null && data.getMapping() != null) {
				LinkRouter.launchPublicMapping(FloorAdapter.getContext(FloorAdapter.this),data.getLink_title(), data.getMapping());
			}			
		}

		/**
		 * Binds one floor onto a possibly recycled holder. Every slot is hidden first so that
		 * slots the new floor does not fill never show data from an earlier bind. Images become
		 * INVISIBLE so the grid keeps its shape, while badges and captions become GONE. With a
		 * null entity, only this reset happens.
		 */
		public void refreshData(EbussinessFloorDataEntity entity) {
			imageL1.setVisibility(View.INVISIBLE);
			imageL2.setVisibility(View.INVISIBLE);
			imageL3.setVisibility(View.INVISIBLE);
			imageR1.setVisibility(View.INVISIBLE);
			imageR2.setVisibility(View.INVISIBLE);
			imageR3.setVisibility(View.INVISIBLE);

			imageL1.setOnClickListener(this);
			imageL2.setOnClickListener(this);
			imageL3.setOnClickListener(this);
			imageR1.setOnClickListener(this);
			imageR2.setOnClickListener(this);
			imageR3.setOnClickListener(this);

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
			if (entity != null) {
				title.setVisibility(View.VISIBLE);
				title.setText(entity.getCfg_name());
				try {
					String color = entity.getColor();
					// The stored color has no leading '#', so one is prepended before parsing.
					int resValue=Color.parseColor("#" + color);
					title.setTextColor(resValue);
				} catch (Exception e) {
					// invalid color: keep the default
				}
				// Any nonzero left or right margin gives the same horizontal inset. Any nonzero
				// top or bottom margin gives the same top padding. The bottom padding is always 0.
				int margin = 0;
				int padding = 0;
				if (entity.getMargin() != null) {
					if (entity.getMargin().getL() > 0 || entity.getMargin().getR() > 0) {
						margin = (int) FloorAdapter.getContext(FloorAdapter.this).getResources().getDimension(R.dimen.home_modular_margin);
					}
					if (entity.getMargin().getT() > 0 || entity.getMargin().getB() > 0) {
						padding = (int) FloorAdapter.getContext(FloorAdapter.this).getResources().getDimension(R.dimen.home_modular_margin);
					}
				}
				itemView.setPadding(margin, padding, margin, 0);
				// Corners are rounded only when the card is inset from the screen edges.
				if (margin ==0) {
					cardView.setRadius(0);
				}else {
					 cardView.setRadius(cornerRadius);
				}
				
				if (!TextTimeUtils.isEmptyOrNull(entity.getBgcolor())) {
					 try {
						cardView.setCardBackgroundColor(Color.parseColor("#"+entity.getBgcolor()));
					} catch (Exception e) {
						// invalid color: keep the current background
					}
					 
				}else {
					// An empty or null bgcolor falls back to white. This also clears a color left
					// by an earlier bind.
					cardView.setCardBackgroundColor(ResourceUtils.getColor(FloorAdapter.getContext(FloorAdapter.this), R.color.white));
				}
				
				List<EbussinessFloorModuleDataItemEntity> dataList = null;
				if (entity.getModule_data() != null) {
					dataList = entity.getModule_data().getData();
				}
				if (dataList != null && !dataList.isEmpty()) {
					for (int i = 0; i < dataList.size(); i++) {
						EbussinessFloorModuleDataItemEntity data = dataList.get(i);
						// Without magic_data, both flags stay 0 and the slot shows no caption.
						int pf = 0,tf = 0;
						if (data.getMagic_data() != null) {
							pf = data.getMagic_data().getPf();
							tf = data.getMagic_data().getTf();
						}
						// The list order fills slots as L1, R1, R2, L2, L3, R3, not column by
						// column. Items after the sixth are ignored, and slots with no item stay
						// hidden.
						switch (i) {
						case 0:
							imageL1.setVisibility(View.VISIBLE);
							imageL1.setTag(R.id.selected_position, data);
							ImageLoader.getInstance().loadImageWithCallback(FloorAdapter.getContext(FloorAdapter.this), imageL1, null, data.getPic(), null, null, 0, 0, null);
							// A caption shows only when a flag is set and there is a name or a
							// price to show. A cleared flag makes its line INVISIBLE, not GONE, so
							// the other line keeps its position.
							if (pf>0 || tf>0) {	
								if (!TextTimeUtils.isEmptyOrNull(data.getProduct_name())
										|| !TextTimeUtils.isEmptyOrNull(data.getProduct_price())){
									contentL1.setVisibility(View.VISIBLE);
									if (pf>0) {
										priceL1.setVisibility(View.VISIBLE);
									}else {
										priceL1.setVisibility(View.INVISIBLE);
									}
									if (tf>0) {
										titleL1.setVisibility(View.VISIBLE);
									}else {
										titleL1.setVisibility(View.INVISIBLE);
									}
									titleL1.setText(data.getProduct_name());
									priceL1.setText(formatPrice(data.getProduct_price()));
								}
							}

							// Only mapping type "79" shows the play badge on the image.
							if (data.getMapping() != null && "79".equals(data.getMapping().getType())) {
								playL1.setVisibility(View.VISIBLE);
							} else {
								playL1.setVisibility(View.GONE);
							}
							
							break;
						case 1:
							imageR1.setVisibility(View.VISIBLE);
							imageR1.setTag(R.id.selected_position, data);
							ImageLoader.getInstance().loadImageWithCallback(FloorAdapter.getContext(FloorAdapter.this), imageR1, null, data.getPic(), null, null, 0, 0, null);
							if (pf>0 || tf>0) {	
								if (!TextTimeUtils.isEmptyOrNull(data.getProduct_name())
										|| !TextTimeUtils.isEmptyOrNull(data.getProduct_price())) {
									contentR1.setVisibility(View.VISIBLE);
									if (pf>0) {
										priceR1.setVisibility(View.VISIBLE);
									}else {
										priceR1.setVisibility(View.INVISIBLE);
									}
									if (tf>0) {
										titleR1.setVisibility(View.VISIBLE);
									}else {
										titleR1.setVisibility(View.INVISIBLE);
									}
									titleR1.setText(data.getProduct_name());
									priceR1.setText(formatPrice(data.getProduct_price()));
								}
							}
							if (data.getMapping() != null && "79".equals(data.getMapping().getType())) {
								playR1.setVisibility(View.VISIBLE);
							} else {
								playR1.setVisibility(View.GONE);
							}
							break;
						case 2:
							imageR2.setVisibility(View.VISIBLE);
							imageR2.setTag(R.id.selected_position, data);
							ImageLoader.getInstance().loadImageWithCallback(FloorAdapter.getContext(FloorAdapter.this), imageR2, null, data.getPic(), null, null, 0, 0, null);
							if (pf>0 || tf>0) {	
								if (!TextTimeUtils.isEmptyOrNull(data.getProduct_name())
										|| !TextTimeUtils.isEmptyOrNull(data.getProduct_price())) {
									contentR2.setVisibility(View.VISIBLE);
									if (pf>0) {
										priceR2.setVisibility(View.VISIBLE);
									}else {
										priceR2.setVisibility(View.INVISIBLE);
									}
									if (tf>0) {
										titleR2.setVisibility(View.VISIBLE);
									}else {
										titleR2.setVisibility(View.INVISIBLE);
									}
									titleR2.setText(data.getProduct_name());
									priceR2.setText(formatPrice(data.getProduct_price()));
								}
							}
							if (data.getMapping() != null && "79".equals(data.getMapping().getType())) {
								playR2.setVisibility(View.VISIBLE);
							} else {
								playR2.setVisibility(View.GONE);
							}
							break;
						case 3:
							imageL2.setVisibility(View.VISIBLE);
							imageL2.setTag(R.id.selected_position, data);
							ImageLoader.getInstance().loadImageWithCallback(FloorAdapter.getContext(FloorAdapter.this), imageL2, null, data.getPic(), null, null, 0, 0, null);
							if (pf>0 || tf>0) {	
								if (!TextTimeUtils.isEmptyOrNull(data.getProduct_name())
										|| !TextTimeUtils.isEmptyOrNull(data.getProduct_price())) {
									contentL2.setVisibility(View.VISIBLE);
									if (pf>0) {
										priceL2.setVisibility(View.VISIBLE);
									}else {
										priceL2.setVisibility(View.INVISIBLE);
									}
									if (tf>0) {
										titleL2.setVisibility(View.VISIBLE);
									}else {
										titleL2.setVisibility(View.INVISIBLE);
									}
									titleL2.setText(data.getProduct_name());
									priceL2.setText(formatPrice(data.getProduct_price()));
								}
							}
							if (data.getMapping() != null && "79".equals(data.getMapping().getType())) {
								playL2.setVisibility(View.VISIBLE);
							} else {
								playL2.setVisibility(View.GONE);
							}
							break;
						case 4:
							imageL3.setVisibility(View.VISIBLE);
							imageL3.setTag(R.id.selected_position, data);
							ImageLoader.getInstance().loadImageWithCallback(FloorAdapter.getContext(FloorAdapter.this), imageL3, null, data.getPic(), null, null, 0, 0, null);
							if (pf>0 || tf>0) {
								if (!TextTimeUtils.isEmptyOrNull(data.getProduct_name())
								|| !TextTimeUtils.isEmptyOrNull(data.getProduct_price())){
								contentL3.setVisibility(View.VISIBLE);
								if (pf>0) {
									priceL3.setVisibility(View.VISIBLE);
								}else {
									priceL3.setVisibility(View.INVISIBLE);
								}
								if (tf>0) {
									titleL3.setVisibility(View.VISIBLE);
								}else {
									titleL3.setVisibility(View.INVISIBLE);
								}
								titleL3.setText(data.getProduct_name());
								priceL3.setText(formatPrice(data.getProduct_price()));
								}
							}
							if (data.getMapping() != null && "79".equals(data.getMapping().getType())) {
								playL3.setVisibility(View.VISIBLE);
							} else {
								playL3.setVisibility(View.GONE);
							}
							break;
						case 5:
							imageR3.setVisibility(View.VISIBLE);
							imageR3.setTag(R.id.selected_position, data);
							ImageLoader.getInstance().loadImageWithCallback(FloorAdapter.getContext(FloorAdapter.this), imageR3, null, data.getPic(), null, null, 0, 0, null);
							if (pf>0 || tf>0) {
								if (!TextTimeUtils.isEmptyOrNull(data.getProduct_name())
										|| !TextTimeUtils.isEmptyOrNull(data.getProduct_price())) {
									contentR3.setVisibility(View.VISIBLE);
									if (pf>0) {
										priceR3.setVisibility(View.VISIBLE);
									}else {
										priceR3.setVisibility(View.INVISIBLE);
									}
									if (tf>0) {
										titleR3.setVisibility(View.VISIBLE);
									}else {
										titleR3.setVisibility(View.INVISIBLE);
									}
									titleR3.setText(data.getProduct_name());
									priceR3.setText(formatPrice(data.getProduct_price()));
								}
							}
							if (data.getMapping() != null && "79".equals(data.getMapping().getType())) {
								playR3.setVisibility(View.VISIBLE);
							} else {
								playR3.setVisibility(View.GONE);
							}
							break;
						default:
							break;
						}
					}
				}
			}

		}
		
	}
	
}
