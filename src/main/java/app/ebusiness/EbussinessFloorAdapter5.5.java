package app.ebusiness;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import app.countdown.HourCountdown;
import app.image2.ImageLoader;
import app.router.LinkRouter;
import app.timer.CountdownTimer;
import app.util.DrawableFactory;
import app.util.ForumUtils;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.SpanFormatter;
import app.util.ViewStyles;
import app.util2.DimensionUtil;
import app.util2.StringUtil;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.ebusiness.EbActivityProdListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.talsara.wodeshaoyang.view.MagicProgressBar;
import java.util.HashMap;
import java.util.List;

public class EbussinessFloorAdapter5 extends RecyclerView.Adapter{

	
	public androidx.fragment.app.m_2 fragmentManager;
	
	public View.OnClickListener itemClickListener;
	public View.OnClickListener btnClickListener;
	public GradientDrawable backgroundDrawable;
	public int buttonTextColor;
	public int cornerRadius;
	public int buttonTextSize;

	public Drawable activityIcon;
	
	public int viewType;
	public FloorViewHolder floorViewHolder;
	public ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Maps each label view to the countdown currently running for it.
	 */
	public HashMap cacheMap = new HashMap();
	public Context context;
	public List dataList;
	public LayoutInflater inflater;

	public class ProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
		
		public TextView titleView;
		public View rootLayout;
		public MagicProgressBar progressBar;
		public TextView lastNumView;
		public LinearLayout buyingLayout;
		public TextView scheduleView;
		public TextView finishView;
		public TextView priceView;
		public TextView originalPriceView;
		public ImageView imageView;
		public TextView buttonText;
		public RelativeLayout buttonLayout;

		
		public ProductViewHolder(View parent){
			super(parent);
			
			titleView =  parent.findViewById(R.id.title_tv);
			rootLayout = parent.findViewById(R.id.root_ll);
			progressBar =  parent.findViewById(R.id.progressbar);
			lastNumView =  parent.findViewById(R.id.last_num_tv);
			buyingLayout = parent.findViewById(R.id.buying_ll);
			scheduleView =  parent.findViewById(R.id.schedule_tv);
			finishView =parent.findViewById(R.id.finish_tv);
			priceView =   parent.findViewById(R.id.price_tv);
			originalPriceView =  parent.findViewById(R.id.original_price_tv);
			imageView =  parent.findViewById(R.id.img_iv);
			buttonText =  parent.findViewById(R.id.btn_tv);
			buttonLayout =  parent.findViewById(R.id.btn_rl);
			
			rootLayout.setOnClickListener(EbussinessFloorAdapter5.getItemClickListener(EbussinessFloorAdapter5.this));
			buttonLayout.setOnClickListener(EbussinessFloorAdapter5.getBtnClickListener(EbussinessFloorAdapter5.this));
			
		}
		
		@Override
		public void onClick(View v) {
			
			
		}
		
		private void countTimer(final EbActivityProdListBean bean,final TextView timeLabelView,final RelativeLayout buttonLayout){
						
			final String id = bean.id; 
	    	
	    	CountdownTimer timer = null;
	    	
	    	long pastTime = 0;
	    	// starttime and endtime are in seconds, and 1000L turns them into long milliseconds
	    	// before comparing them with the clock. Before the start it counts to the start,
	    	// otherwise to the end.
	    	if(System.currentTimeMillis()<bean.starttime*1000L){//活动未开始
	    		pastTime = bean.starttime*1000L - System.currentTimeMillis();
	    	}else{//活动进行中
	    		pastTime = bean.endtime*1000L - System.currentTimeMillis();
	    	}
	    	
			// A recycled row reuses its label view, so any countdown already stored for that view
			// is cancelled first. Otherwise two timers would drive the same label.
			timer = (HourCountdown) EbussinessFloorAdapter5.getCacheMap(EbussinessFloorAdapter5.this).get(timeLabelView);
			if(null!=timer){
				timer.cancel();
			}
			
			HourCountdown countdown = new HourCountdown(pastTime,100);
			countdown.start();// 开始计算时间
			EbussinessFloorAdapter5.getCacheMap(EbussinessFloorAdapter5.this).put(timeLabelView, countdown);
			
			countdown.setListenerWithLabel(new HourCountdown.HourTickListener() {
				@Override
				public void hourMinuteSecond(String hour, String minute, String second, String label) {
					
					// The listener is registered with the bean id as its label and acts only on
					// ticks carrying that id. When the countdown reaches 0:0:0, setBtn
					// re-evaluates the state, and that may start the next countdown.
					if(label.equals(id)){
						if("0".equals(hour) && "0".equals(minute) && "0".equals(second)) {
							setBtn(bean,buttonLayout,timeLabelView);
						}
					}
				}
			}, id);
			
	        
		}
		
		/**
		 * Checks run in a fixed order: expired, then sold out, then not started, else in progress.
		 * So an expired item shows as over even when stock remains. btnstatus records which branch
		 * was taken (0 to 4).
		 */
		private void setBtn(final EbActivityProdListBean bean,RelativeLayout buttonLayout,TextView timeLabelView){
			
			EbussinessFloorAdapter5 adapter = EbussinessFloorAdapter5.this;
	    	
	    	if( System.currentTimeMillis()>bean.endtime*1000L ){//过期
	    		EbussinessFloorAdapter5.setBackgroundDrawable(adapter, DrawableFactory.createRoundDrawable(EbussinessFloorAdapter5.getButtonColor(adapter),0,0,0,0,
	    				EbussinessFloorAdapter5.getCornerRadius(adapter),EbussinessFloorAdapter5.getCornerRadius(adapter),
	    				EbussinessFloorAdapter5.getCornerRadius(adapter),EbussinessFloorAdapter5.getCornerRadius(adapter)));
	    		buttonLayout.setBackgroundDrawable(EbussinessFloorAdapter5.getBackgroundDrawable(adapter));
	    		timeLabelView.setText(EbussinessFloorAdapter5.getContext(adapter).getString(R.string.spell_group_over));
	    		timeLabelView.setCompoundDrawables(null, null, null, null);
	    		bean.btnstatus = 0;
	    	}else if(bean.onhand<=0){//售罄
	    		EbussinessFloorAdapter5.setBackgroundDrawable(adapter, DrawableFactory.createRoundDrawable(EbussinessFloorAdapter5.getButtonColor(adapter),0,0,0,0,
	    				EbussinessFloorAdapter5.getCornerRadius(adapter),EbussinessFloorAdapter5.getCornerRadius(adapter),
	    				EbussinessFloorAdapter5.getCornerRadius(adapter),EbussinessFloorAdapter5.getCornerRadius(adapter)));
	    		buttonLayout.setBackgroundDrawable(EbussinessFloorAdapter5.getBackgroundDrawable(adapter));
	    		timeLabelView.setText("售罄");
	    		timeLabelView.setCompoundDrawables(null, null, null, null);
	    		countTimer(bean,timeLabelView,buttonLayout);
	    		bean.btnstatus = 1;
	    		
	    	}else if(System.currentTimeMillis()<bean.starttime*1000L){//没开始--预约
	    		
	    		if(bean.isalert==1){//是预约的--取消预约
	    			EbussinessFloorAdapter5.setBackgroundDrawable(adapter, DrawableFactory.createRoundDrawable(EbussinessFloorAdapter5.getButtonColor(adapter),0,0,0,0,
	    					EbussinessFloorAdapter5.getCornerRadius(adapter),EbussinessFloorAdapter5.getCornerRadius(adapter),
	    					EbussinessFloorAdapter5.getCornerRadius(adapter),EbussinessFloorAdapter5.getCornerRadius(adapter)));
	    			buttonLayout.setBackgroundDrawable(EbussinessFloorAdapter5.getBackgroundDrawable(adapter));
	        		
	    			timeLabelView.setCompoundDrawables(null, null, null, null);
	    			timeLabelView.setText(EbussinessFloorAdapter5.getContext(adapter).getString(R.string.spell_group_cancel_reminder));
	    			bean.btnstatus = 3;
	    		}else{//没预约--点击预约
	    			EbussinessFloorAdapter5.setBackgroundDrawable(adapter, DrawableFactory.createRoundDrawable(Color.parseColor("#32B16C"),0,0,0,0,
	    					EbussinessFloorAdapter5.getCornerRadius(adapter),EbussinessFloorAdapter5.getCornerRadius(adapter),
	    					EbussinessFloorAdapter5.getCornerRadius(adapter),EbussinessFloorAdapter5.getCornerRadius(adapter)));
	    			buttonLayout.setBackgroundDrawable(EbussinessFloorAdapter5.getBackgroundDrawable(adapter));
	    			timeLabelView.setCompoundDrawables(EbussinessFloorAdapter5.getActivityIcon(adapter), null, null, null);
	    			timeLabelView.setText(EbussinessFloorAdapter5.getContext(adapter).getString(R.string.spell_group_reminder));
	    			bean.btnstatus = 2;
	    		}
	    		// Both reminder states count down to the start time, so the button switches to
	    		// panic buying when the sale opens.
	    		countTimer(bean,timeLabelView,buttonLayout);
	    	}else{// 活动开始--疯狂抢购
	    		countTimer(bean,timeLabelView,buttonLayout);
	    		ViewStyles.applyRoundedBackground(buttonLayout);
	    		timeLabelView.setText(EbussinessFloorAdapter5.getContext(adapter).getString(R.string.panic_buying_ing));
	    		timeLabelView.setCompoundDrawables(null, null, null, null);
	    		bean.btnstatus = 4;
	    	}
		}
		
		public void refreshData(final EbActivityProdListBean bean){
			
			
			// The product image is a square 29% of the screen width. For example, 1080 px gives
			// 313 px.
			int width = (int) (DimensionUtil.getScreenWidth(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this))*0.29);
			ViewGroup.LayoutParams lp = this.imageView.getLayoutParams();
			
			lp.height = width;
			lp.width = width;
			
			originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);  //设置中划线，并加清晰
			originalPriceView.getPaint().setAntiAlias(true);
			
			
	        // Total stock is what is left plus what is sold. For example, 70 on hand and 30 sold
	        // gives 100, with 0.3 passed to the progress bar.
	        int count= (bean.onhand + bean.sale_count);
	        
	    	progressBar.setPercent((float) (bean.sale_count*1.0/(bean.onhand + bean.sale_count)));
	    	
	    	ImageLoader.getInstance().loadImageAdaptive(imageView, bean.picture);
	    	
	    	// Sold share as a percentage. Above 70 the progress text is replaced by a finish
	    	// message, which says sold out once sale_count reaches the total.
	    	double persent = bean.sale_count*1.0/count*100;
	    	
	    	
	    	if(persent>70){
	    		buyingLayout.setVisibility(View.GONE);
	    		finishView.setVisibility(View.VISIBLE);
	    		if(bean.sale_count>=count){
	    			finishView.setText("商品已抢完");	    			
	    		}else{
	    			finishView.setText("商品快抢完");
	    		}
	    	}else{
	    		buyingLayout.setVisibility(View.VISIBLE);
	    		finishView.setVisibility(View.GONE);
	    		lastNumView.setText("已抢"+bean.sale_count+"件");
	            
	            // Keeps one decimal digit by cutting the string, not by rounding. For example,
	            // 33.333 becomes "33.3" and 50.0 becomes "50".
	            String str = persent+"";
	            
	            int index = str.indexOf(".");
	            
	            if(index>0 && str.length()>=index+2){
	            	String start = str.substring(0,index);
	            	String end = str.substring(index+1,index+2);
	            	int endv = Integer.parseInt(end);
	            	if(endv==0){
	            		str = start;
	            	}else{
	            		str = start+"."+end;
	            	}
	            	
	            }
	            scheduleView.setText(str+"%");

	    	}
	    	// The button text view serves as the label that setBtn and its countdowns update.
	    	setBtn(bean,buttonLayout,buttonText);
	    	
			// Both the row and its button carry the bean, so the shared click listeners can tell
			// which product was tapped.
			rootLayout.setTag(R.id.selected_item,bean);
			buttonLayout.setTag(R.id.selected_item,bean);
			
			priceView.setText(SpanFormatter.buildPriceSpanWithCents(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this), bean.price, 18f, 13f, 13f));
			
			String oldPrice = bean.oldPrice;
			
			// The original price goes through three formatters in this order before being shown
			// struck through.
			oldPrice = ForumUtils.trimLargeNumberString(oldPrice);
			oldPrice = NumberFormats.formatDisplayPrice(oldPrice);
			oldPrice = PriceFormatter.formatPrice(oldPrice);
			
			originalPriceView.setText(oldPrice);

			titleView.setText(bean.name);
		}
		
	}
	
	/**
	 * Header row that shows the time left until the session starts, or until it ends.
	 */
	public class CountdownViewHolder extends RecyclerView.ViewHolder {//倒计时
	        
	     
	        public TextView timeView;
	        public EbActivityProdListBean product;
	        
	        public CountdownViewHolder(View parent){
				super(parent);
				
				timeView = parent.findViewById(R.id.time_tv);
				
			}
	        
	        /**
	         * type 0 counts to endtime and any other value counts to starttime. The difference is
	         * cut to whole seconds and split into two-digit parts. For example, 3725 s shows
	         * 01:02:05. Hours are not wrapped at 24, so 100 or more hours show three digits.
	         */
	        private void countTimer(EbActivityProdListBean bean,int type) {
				
	    		
				int time = 0;
	        	
				if(type==0){
					long pastTime = bean.endtime*1000L - System.currentTimeMillis();
					time = (int) (pastTime / 1000);
					int hour = time / 60 / 60;
			        int min = time % 3600 / 60;
			        int sec = time % 3600 % 60;
			        String hstr,minStr,secStr;
			        
			        if(hour<10){
			        	hstr = "0" + hour;
			        }else{
			        	hstr = "" + hour;
			        }
			        if(min<10){
			        	minStr = "0" + min;
			        }else{
			        	minStr = "" + min;
			        }
			        if(sec<10){
			        	secStr = "0" + sec;
			        }else{
			        	secStr = "" + sec;
			        }
			        String timeStr = "本场剩余时长"+hstr+":"+minStr+":"+secStr;
			        timeView.setText(timeStr);
		        	
				}else{
					
					long pastTime = bean.starttime*1000L - System.currentTimeMillis();
					time = (int) (pastTime / 1000);
					
					int hour = time / 60 / 60;
			        int min = time % 3600 / 60;
			        int sec = time % 3600 % 60;
			        String hstr,minStr,secStr;
			        
			        if(hour<10){
			        	hstr = "0" + hour;
			        }else{
			        	hstr = "" + hour;
			        }
			        if(min<10){
			        	minStr = "0" + min;
			        }else{
			        	minStr = "" + min;
			        }
			        if(sec<10){
			        	secStr = "0" + sec;
			        }else{
			        	secStr = "" + sec;
			        }
			        String timeStr = "本场距开始时长"+hstr+":"+minStr+":"+secStr;
			        timeView.setText(timeStr);
				}
			}
	        
	        public void refreshData(final EbActivityProdListBean bean){
	    		
	        	product = bean;
				// After the session has ended the time line is hidden instead of showing a
				// countdown.
				if(System.currentTimeMillis()<bean.starttime*1000L){//开始倒计时
		    		countTimer(bean,1);//倒计时
		    		timeView.setVisibility(View.VISIBLE);
	    		}else if(System.currentTimeMillis()>bean.endtime*1000L){
	    			timeView.setVisibility(View.GONE);
	    			
	    		}else{//结束倒计时
		    		countTimer(bean,0);//倒计时
		    		timeView.setVisibility(View.VISIBLE);
	    		}
			}
	        
	        /**
	         * Re-binds the product stored by the last refreshData call, so it must not run before
	         * refreshData.
	         */
	        public void refreshTime(){
	        	refreshData(product);
	        }
	        
	        
	        
	}
	
	public class SingleTemplateViewHolder extends RecyclerView.ViewHolder {
		public CardView cardView;
		public ImageView imageView;
		public ImageView playIcon;
		public View contentView;
		public TextView titleView;
		public TextView priceView;
		
		public int cornerRadius = 0;
		public int screenWidth = 0;
		public int imageHeight = 0;

		public SingleTemplateViewHolder(Context context,View parent) {
			super(parent);
			imageView = (ImageView) parent.findViewById(R.id.ebussiness_template_single_iv);
			titleView = (TextView) parent.findViewById(R.id.ebussiness_template_single_title);
			priceView = (TextView) parent.findViewById(R.id.ebussiness_template_single_price);
			contentView = parent.findViewById(R.id.ebussiness_template_single_content);
			playIcon = (ImageView) parent.findViewById(R.id.ebussiness_play_iv);
			cardView = (CardView) parent.findViewById(R.id.ebussiness_template_single_cardview);
			
			cornerRadius = DimensionUtil.dpToPx(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this), 10);
			
			parent.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The item is read from the tag that refreshData sets. Until then the tag is
					// null and the click does nothing.
					EbussinessFloorModuleDataItemEntity dataItemEntity = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_position);
				      if(dataItemEntity !=null && dataItemEntity.getMapping() != null){
				    	  // The adapter's shop id is written into the mapping before routing.
				    	  dataItemEntity.getMapping().setShopid(EbussinessFloorAdapter5.getShopId(EbussinessFloorAdapter5.this));
				    	  LinkRouter.launchAdvMapping(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this), dataItemEntity.getLink_title(), dataItemEntity.getMapping());
				      }
				}
			});
			
			DisplayMetrics displayMetrics = DimensionUtil.getDisplayMetrics2(context);
	        screenWidth = displayMetrics.widthPixels;
	        
	        // Default banner height is 228/620 of the width. For example, 1080 px gives 397 px.
	        imageHeight = (int) ((float)screenWidth*228/620);
	        imageView.getLayoutParams().height = imageHeight;
	        
	        // The play icon is 40dp square, shrunk to a third of the image height when that is
	        // smaller.
	        int paddingH = DimensionUtil.dpToPx(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this), 40);
	        int playH = (int) ((float)imageHeight/3);
	        if(playH<=paddingH){
	        	paddingH = playH;
	        }
	        playIcon.getLayoutParams().width = paddingH;
	        playIcon.getLayoutParams().height = paddingH;
		}
		
		// Reads width and height from a file name ending in _width_height before the extension
		private int[] getwh(String pic){
			// Returns null when the name is empty, when no dot follows the last slash, when there
			// are fewer than three underscore-separated parts, or when either of the last two
			// parts is not an integer. For example, "a_750_400.jpg" gives [750, 400].
			int[] wh = null;
			
			if(StringUtil.isEmptyOrNull(pic)){
				return wh;
			}
			
			int start = pic.lastIndexOf("/");
			int end = pic.lastIndexOf(".");
			
			if(start<end){
				String str = pic.substring(start+1,end);
				String[] strs = str.split("_");
				
				if(strs.length>2){
					
					
					try {
						String talStr = strs[strs.length-2];
						String halstr = strs[strs.length-1];
						
						int tell = Integer.parseInt(talStr);
						int hall = Integer.parseInt(halstr);
						
						wh = new int[2];

						wh[0] = tell;
						wh[1] = hall;
						
					} catch (Exception e) {
					}
					
				}
			}
			
			return wh;
			
		}
		
		public void refreshData(final EbussinessFloorDataEntity entity) {
			// Both views are hidden before any early return, so a recycled view never keeps the
			// previous item's content or play icon.
			contentView.setVisibility(View.GONE);
			playIcon.setVisibility(View.GONE);
			
			if(entity == null){
				return;
			}
			int dpLeft = 0;
			int dpTop = 0;
			
			if(entity.getMargin() != null){
				// Any nonzero left or right margin applies the standard module margin on both
				// sides. Any nonzero top or bottom margin applies it on top only, because the
				// bottom padding is always 0.
				dpLeft = (entity.getMargin().getL() > 0 || entity.getMargin().getR() > 0) 
						?(int)EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this).getResources().getDimension(R.dimen.home_modular_margin):0;
				dpTop = (entity.getMargin().getT() > 0 || entity.getMargin().getB() > 0) 
						?(int)EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this).getResources().getDimension(R.dimen.home_modular_margin):0;
			}
			// Corners are rounded only when the card is inset from the screen edges.
			if(dpLeft == 0){
				cardView.setRadius(0);
			}else{
				cardView.setRadius(cornerRadius);
			}
			
			itemView.setPadding(dpLeft, dpTop, dpLeft, 0);
			
			DisplayMetrics displayMetrics = DimensionUtil.getDisplayMetrics2(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this));
	        int parentWidth = displayMetrics.widthPixels;
			// The image spans the screen minus both side paddings, so its height is recomputed
			// here as well as in the constructor.
			screenWidth = parentWidth-2*dpLeft;
	        imageHeight = (int) ((float)screenWidth*228/620);
	        imageView.getLayoutParams().height = imageHeight;
	        
			EbussinessFloorModuleDataEntity module_data = entity.getModule_data();			
			if (module_data == null) {
				return;
			}
			List<EbussinessFloorModuleDataItemEntity> module_dataitem = module_data.getData();
			
			if(module_dataitem == null || module_dataitem.isEmpty()){
				return;
			}

			final EbussinessFloorModuleDataItemEntity itemEntity = module_dataitem.get(0);
			
			int []ins = getwh(itemEntity.getPic());
			if(ins!=null && ins.length > 1){
				 // Height keeps the ratio encoded in the picture name. For example, a width of
				 // 1000 with 750_400 gives 533.
				 imageHeight = (int) ((float)screenWidth*ins[1]/ins[0]);
				 imageView.getLayoutParams().height = imageHeight;
			}else{
				 imageHeight = (int) ((float)screenWidth*228/620);//默认高度
				 imageView.getLayoutParams().height = imageHeight;
			}
			
			if(itemEntity.getMapping() != null && "79".equals(itemEntity.getMapping().getType())){
				playIcon.setVisibility(View.VISIBLE); //显示小视频标签
			}
			itemView.setTag(R.id.selected_position, itemEntity);
			ImageLoader.getInstance().loadImageWithCallback(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this), imageView, null, itemEntity.getPic(), null , null,
					screenWidth, imageHeight, null);
			
			int priceFlag = 0;
			int titleFlag = 0;
			if(itemEntity.getMagic_data() != null) {
				priceFlag = itemEntity.getMagic_data().getPf();
				titleFlag = itemEntity.getMagic_data().getTf();
			}
			if(priceFlag > 0 || titleFlag > 0) {
				
				// When both name and price are empty, the content area stays hidden even if a flag
				// asks for it.
				if(StringUtil.isEmptyOrNull(itemEntity.getProduct_name()) && StringUtil.isEmptyOrNull(itemEntity.getProduct_price())){
					return;
				}
				
				contentView.setVisibility(View.VISIBLE);
				if(titleFlag > 0) {
					titleView.setVisibility(View.VISIBLE);
					titleView.setText(itemEntity.getProduct_name());
				} else {
					// INVISIBLE keeps the row's layout space, so the price stays in place when the
					// title is off.
					titleView.setVisibility(View.INVISIBLE);
				}
				
				if(priceFlag > 0) {
					priceView.setVisibility(View.VISIBLE);
					priceView.setText(formatPrice(itemEntity.getProduct_price()));
				} else {
					priceView.setVisibility(View.INVISIBLE);
				}
			}
		}
		
	}
	
}
