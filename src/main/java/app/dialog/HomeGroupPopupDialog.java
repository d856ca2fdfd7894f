/*
 * Builds a full-screen, swipeable popup in onCreate. It makes one page per notice, then one per
 * coupon package, then one per service image, with a row of dots that follows the selected page.
 * Each coupon page gets its own CouponAdapter, added to couponAdapters at the same index as its
 * package in couponPackages, so a claim response can refresh the right list. Network replies come
 * back through dispatchNetResponse: request code 4900 carries a claim result, and 5685 decides
 * where a coupon's "use" tap leads. Click handlers set currentGetButton, currentCouponIndex and
 * selectedCoupon before sending a request, and the matching response reads them back.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.NetworkDialog;
import com.talsara.wodeshaoyang.core.widget.BaseListAdapter;
import com.talsara.wodeshaoyang.core.widget.CommonViewHolder;
import com.talsara.wodeshaoyang.data.coupon.CouponPackageBean;
import com.talsara.wodeshaoyang.data.coupon.NewCouponPackageBean;
import com.talsara.wodeshaoyang.data.helper.CouponRequestHelper;
import com.talsara.wodeshaoyang.data.helper.TakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppServiceEntity;

import app.analytics.CouponUtils;
import app.image2.ImageLoader;
import app.router.LinkRouter;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DrawableFactory;
import app.util.JsonUtils;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeGroupPopupDialog extends NetworkDialog implements View.OnClickListener{

	/**
	 * Text sizes for coupon amounts, picked by setAdaptiveTextSize from the length of the shown
	 * value; the constructor fills them by a dp-to-px-to-dp round trip through NavigationBarUtils.
	 */
	private int sizeLarge;
	private int sizeMedium;
	private int sizeSmall;
	private int sizeTiny;

	private ImageLoader imageLoader = ImageLoader.getInstance();
	private Context context;
	private RelativeLayout parentLayout;
	/** 滑动的页面集合 */
	private List<View> pageViews;
	/** 滑动的圆点布局 */
	private LinearLayout dotsLayout;
	private int dotLimit=3;

	private TextView noticeContent;
	private TextView noticeGotoButton;
	private ImageView closeIv;
	private View noticeView;
	private View couponView;
	private ListView couponListView;
	/**
	 * Index of the dot that is currently selected; onPageSelected clears this dot before selecting
	 * the new one, so it must start at 0 to match the dot selected in onCreate.
	 */
	private int currentPage = 0;//第几页

	private TextView currentGetButton;								///当前操作的领取按钮信息
	private int currentCouponIndex;									///当前操作的优惠券组索引
	/**
	 * Set by CouponClickListener just before the 5685 request and read when its response arrives.
	 */
	private NewCouponPackageBean selectedCoupon;

	/**
	 * Raw lists: notices and popupServices hold AppServiceEntity items, couponPackages holds
	 * CouponPackageBean items, and each is cast on every read.
	 */
	private List notices;
	private List couponPackages;

	private List popupServices;

	private ViewPager viewPager;
	private PagerAdapter pagerAdapter;

	/**
	 * Views of the coupon page being built; each loop pass in onCreate overwrites them, so
	 * afterwards they point at the last coupon page.
	 */
	private CardView couponCard;
	private RelativeLayout contentLayout;
	private TextView getCouponButton;
	private ImageView headIv;
	/**
	 * Background colour of the coupon page being built; a CouponAdapter copies it when
	 * constructed, so each adapter keeps its own page's colour after this field moves on.
	 */
	private int bgColor;
	private int noticeIndex;

	/**
	 * One adapter per coupon package, in the same order as couponPackages, so currentCouponIndex
	 * can pick the adapter to notify.
	 */
	private List couponAdapters = new ArrayList();

	/**
	 * The dialog keeps references to the given lists, and a successful claim edits a package's
	 * coupon list in place.
	 */
	public HomeGroupPopupDialog(Context context, List notices, List couponBeans, List services) {
		super(context, R.style.red_dialog);
		this.context = context;
		this.notices = notices;
		this.couponPackages = couponBeans;
		this.popupServices = services;

		this.sizeLarge = NavigationBarUtils.pxToDp(context,NavigationBarUtils.dpToPx(context,30));
		this.sizeMedium = NavigationBarUtils.pxToDp(context,NavigationBarUtils.dpToPx(context,26));
		this.sizeSmall = NavigationBarUtils.pxToDp(context,NavigationBarUtils.dpToPx(context,20));
		this.sizeTiny = NavigationBarUtils.pxToDp(context,NavigationBarUtils.dpToPx(context,13));

	}

	/**
	 * A saturation of 0 renders the whole window in grayscale and 1 leaves colours unchanged; the
	 * filter is set as the paint of a hardware layer on the decor view, so it covers every child
	 * view.
	 */
	private void applyGrayscale(int saturation) {
		Paint paint = new Paint();
		ColorMatrix colorMatrix = new ColorMatrix();
		//setSaturation(1)充满饱和度（即原图），setSaturation（0）为黑白
		colorMatrix.setSaturation(saturation);
		paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
		getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);

	}

	/**
	 * 显示公告内容
	 * @param index
	 */
	private void showNoticeText(int index){
		noticeContent.setText(((AppServiceEntity)notices.get(index)).getAd_description());
		Linkify.addLinks(noticeContent,Linkify.PHONE_NUMBERS);//识别电话号码
	}

	@Override
	public void dispatchNetResponse(String resultCode, int requestCode, String message, Object object) {
		switch (requestCode) {
			case 4900://领取
				// Undoes whichever loading state the claim click set: it hides the progress dialog
				// of a BaseActivity host, or otherwise re-enables the button that was disabled.
				if(context instanceof BaseActivity) {
					((BaseActivity) context).cancelProgressDialog();
				}else{
					currentGetButton.setClickable(true);
				}
				if ("500".equals(resultCode)) {
					List couponBeans=(List)object;
					if(couponBeans!=null&&couponBeans.size()>0) {
						// When the index is within range and the reply list is not empty, the
						// button is hidden, the package's coupon list is cleared and refilled with
						// the returned coupons, and the adapter at the same index is notified.
						if(couponPackages.size()>currentCouponIndex){
							currentGetButton.setVisibility(View.GONE);
							((CouponPackageBean)couponPackages.get(currentCouponIndex)).getCoupon_list().clear();
							((CouponPackageBean)couponPackages.get(currentCouponIndex)).getCoupon_list().addAll(couponBeans);
							((CouponAdapter)couponAdapters.get(currentCouponIndex)).notifyDataSetChanged();
						}
					}
					AppToast.showShort(context, "领取成功");
				} else if ("-1".equals(resultCode)) {
					getCouponButton.setClickable(true);
					AppToast.showShort(context, Messages.networkError());
				} else {
					getCouponButton.setClickable(true);
					AppHelper.showJsonMessageToast(context, Messages.operationFailed(),message);
				}
				break;
			// Reply to getOutProdFlag sent by CouponClickListener. A JSON string whose integer
			// "status" is 1 opens the product detail for selectedCoupon; any other status, or a
			// JSON parse error, opens the shop instead.
			case 5685:
			{
				if ("500".equals(resultCode)) {
					if(object instanceof String){
						if(JsonUtils.isJson(((String) object))){
							try {
								JSONObject obj = new JSONObject((String) object);
								int status=obj.getInt("status");
								if(status==1){
									CouponUtils.launchProductDetail(context,selectedCoupon);
								}else{
									CouponUtils.openShopByType(context,selectedCoupon);
								}
							} catch (JSONException e) {
								Logger.logError(e.toString());
								CouponUtils.openShopByType(context,selectedCoupon);
							}
						}else{
							AppToast.showShort(context, Messages.networkError());
						}
					}else{
						AppToast.showShort(context, Messages.networkError());
					}
				} else if ("-1".equals(resultCode)) {
					AppToast.showShort(context, Messages.networkError());
				} else {
					AppHelper.showJsonMessageToast(context, Messages.operationFailed(), message);
				}
			}
			break;
			default:
				break;
		}
	}


	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.close_iv) {
			dismiss();
		} else if (id == R.id.tv_goto_check) {
			noticeIndex=(int)v.getTag();
			LinkRouter.launchServiceMapping(context,((AppServiceEntity)notices.get(noticeIndex)).getTitle(),((AppServiceEntity)notices.get(noticeIndex)).getMapping());
			dismiss();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.public_dialog_index_group_layout);

		// Zero decor padding plus MATCH_PARENT makes the dialog fill the screen.
		Window window = getWindow();
		window.getDecorView().setPadding(0, 0, 0, 0);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		// tpl_flag 1 or 2 turns the popup gray and 0 keeps full colour; a missing home result, a
		// missing about block or any other flag leaves the window as it is.
		if(BaseApplication.getInstance().getHomeResult()!=null&&BaseApplication.getInstance().getHomeResult().getAbout()!=null){
			if(BaseApplication.getInstance().getHomeResult().getAbout().tpl_flag==2 || BaseApplication.getInstance().getHomeResult().getAbout().tpl_flag==1){
				applyGrayscale(0);
			}else if(BaseApplication.getInstance().getHomeResult().getAbout().tpl_flag==0){
				applyGrayscale(1);
			}
		}


		parentLayout = (RelativeLayout) findViewById( R.id.parent_layout);
		viewPager = (ViewPager) findViewById( R.id.home_group_vp);
		closeIv = (ImageView)findViewById( R.id.close_iv);
		closeIv.setOnClickListener(this);
		dotsLayout = (LinearLayout) findViewById( R.id.ll_dots);
		LayoutInflater inflater=getLayoutInflater();
		pageViews = new ArrayList();
		// Notice pages come first in pageViews, so their pager positions equal their notice
		// indexes.
		if(notices!=null&&notices.size()>0){
			for(int i=0;i<notices.size();i++) {
				noticeIndex=i;
				// 公告
				noticeView= inflater.inflate(R.layout.dialog_homepage__group_popup_notice, null);
				noticeGotoButton=(TextView) noticeView.findViewById(R.id.tv_goto_check);
				noticeContent=(TextView) noticeView.findViewById(R.id.tv_content);
				noticeGotoButton.setOnClickListener(this);
				noticeGotoButton.setTag(i);
				showNoticeText(i);
				pageViews.add(noticeView);
			}
		}

		if(couponPackages!=null&&couponPackages.size()>0){ //优惠券
			Log.i("couponBeans","couponBeans: "+couponPackages.size());
			for(int i=0;i<couponPackages.size();i++){
				// Only logs the size of each package's coupon list.
				if(((CouponPackageBean)couponPackages.get(i)).getCoupon_list()!=null&&((CouponPackageBean)couponPackages.get(i)).getCoupon_list().size()>0){
					Log.i("couponBeans","getCoupon_list: "+((CouponPackageBean)couponPackages.get(i)).getCoupon_list().size());
				}else{
					Log.i("couponBeans","getCoupon_list: "+"null");
				}
				couponView=inflater.inflate(R.layout.public_dialog_coupon_message_group_layout, null);
				couponCard=(CardView)couponView.findViewById(R.id.parent_coupon_layout);
				headIv=(ImageView)couponView.findViewById(R.id.head_iv);
				contentLayout=(RelativeLayout)couponView.findViewById(R.id.content_rl);
				couponListView=(ListView)couponView.findViewById(R.id.coupon_lv);
				getCouponButton=(TextView)couponView.findViewById(R.id.coupon_get_tv);
				// Header height is a sixth of the screen width scaled by 1200/640, using integer
				// division: on a 1080 px screen, 180 * 1200 / 640 = 337.
				int screenwidth=NavigationBarUtils.getScreenWidth(context)/6;
				headIv.getLayoutParams().height=(screenwidth*1200)/640;
				if(couponPackages!=null){
					imageLoader.loadImageAdaptive(headIv,((CouponPackageBean)couponPackages.get(i)).getImage());
					// bgcolor is expected as hex digits without "#"; Color.parseColor throws
					// IllegalArgumentException for a string it cannot parse.
					bgColor = Color.parseColor("#"+((CouponPackageBean)couponPackages.get(i)).getBgcolor());
					((GradientDrawable) contentLayout.getBackground()).setColor(bgColor);

					CouponAdapter adapter= new CouponAdapter(couponListView, context, ((CouponPackageBean)couponPackages.get(i)).getCoupon_list());
					couponAdapters.add(adapter);
					couponListView.setAdapter(adapter);

					couponListView.setBackgroundColor(bgColor);

					// The adjuster captures couponListView when constructed, that is, this page's
					// list.
					couponListView.getViewTreeObserver().addOnGlobalLayoutListener(new CouponHeightAdjuster());
					// Reads the first coupon's get_flag, so every package that reaches this line
					// needs a non-empty coupon list; a flag of 1 shows the package claim button.
					if(((CouponPackageBean)couponPackages.get(i)).getCoupon_list().get(0).getGet_flag()==1){
						getCouponButton.setVisibility(View.VISIBLE);
						// The tag carries the package index, which the listener copies into
						// currentCouponIndex for dispatchNetResponse.
						getCouponButton.setTag(i);
						getCouponButton.setOnClickListener(new android.view.View.OnClickListener() {
							@Override
							public void onClick(View v) {
								currentGetButton = (TextView) v;
								currentCouponIndex = (int) v.getTag();
								int param_type = ((CouponPackageBean) couponPackages.get(currentCouponIndex)).getCoupon_list().get(0).getParam_type();

								// Loading feedback is either the host's progress dialog or a
								// disabled button, and the 4900 response undoes whichever was
								// applied.
								if (context instanceof BaseActivity) {
									((BaseActivity) context).showProgressDialog();
								} else {
									currentGetButton.setClickable(false);
								}
								// The first coupon's param_type is sent to identify the package
								// being claimed.
								CouponRequestHelper.getCouponPackage4Index(HomeGroupPopupDialog.this,BaseApplication.getInstance().getLoginUserId(), param_type);

							}
						});
					}else{
						getCouponButton.setVisibility(View.GONE);
					}

				}else{
					getCouponButton.setVisibility(View.GONE);
				}
				pageViews.add(couponView);

			}
		}

		// Service image pages come last; an image is tappable only when its mapping exists and has
		// a non-empty type.
		if(popupServices!=null&&popupServices.size()>0){ //图片
			for(int i=0;i<popupServices.size();i++) {

				View itemView = inflater.inflate(R.layout.dialog_homepage__group_popup_img, null);
				ImageView popServiceIv = (ImageView) itemView.findViewById(R.id.iv_home_page_pop_img);
				imageLoader.loadImageAdaptive(popServiceIv,((AppServiceEntity)popupServices.get(i)).getImageUrl());
				pageViews.add(itemView);
				// Final copy of the loop index for the anonymous listener.
				final int index=i;
				if(((AppServiceEntity)popupServices.get(i)).getMapping()!=null&&!TextTimeUtils.isEmptyOrNull(((AppServiceEntity)popupServices.get(i)).getMapping().getType())){
					popServiceIv.setOnClickListener(new View.OnClickListener(){
						@Override
						public void onClick(View view) {
							//跳转
						    LinkRouter.launchServiceMapping(context,((AppServiceEntity)popupServices.get(index)).getTitle(),((AppServiceEntity)popupServices.get(index)).getMapping());
							dismiss();
						}
					});
				}
			}
		}



		// 滑动翻转适配器
		pagerAdapter = new PagerAdapter() {

			@Override
			public boolean isViewFromObject(View arg0, Object arg1) {

				return arg0 == arg1;
			}

			@Override
			public int getCount() {

				return pageViews.size();
			}
			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView(pageViews.get(position));
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				container.addView(pageViews.get(position));
				return pageViews.get(position);
			}

		};




		viewPager.setAdapter(pagerAdapter);
		// 设置翻页状态改变监听事件
		if(pageViews.size()>0){
			for(int i=0;i<pageViews.size();i++){
				dotsLayout.addView(inflater.inflate(R.layout.dotview1, null));
			}
			dotsLayout.getChildAt(0).setSelected(true);
		}
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int position) {

				dotsLayout.getChildAt(currentPage).setSelected(false);
				dotsLayout.getChildAt(position).setSelected(true);
				currentPage = position;
			}

		});


	}

	/**
	 * Binds the NewCouponPackageBean rows of one coupon package.
	 */
	@SuppressWarnings("deprecation")
	private final class CouponAdapter extends BaseListAdapter {

		private final int ovalColor = bgColor;

		CouponAdapter(AbsListView listView, Context context, List list) {
			super(listView, list, R.layout.coupon_message_item_layout);
		}

		/**
		 * Lengths up to 3 use sizeLarge, 4 uses sizeMedium, 5 to 6 use sizeSmall, and longer use
		 * sizeTiny; for example, "12.5" has length 4 and gets sizeMedium. An empty or null value
		 * leaves the size unchanged.
		 */
		private void setAdaptiveTextSize(String displayPrice, TextView countText) {
			if(TextTimeUtils.isEmptyOrNull(displayPrice)){
				return ;
			}else {
				if (displayPrice.length() <= 3) {
					countText.setTextSize(sizeLarge);
				} else if (displayPrice.length() > 3 && displayPrice.length() <= 4) {
					countText.setTextSize(sizeMedium);
				} else if (displayPrice.length() > 4 && displayPrice.length() <= 6) {
					countText.setTextSize(sizeSmall);
				} else {
					countText.setTextSize(sizeTiny);
				}
			}
		}

		public void bindCoupon(CommonViewHolder holder, NewCouponPackageBean couponBean, boolean first) {
			// The row where mPosition is 0 gets no top padding; the others get 30/1080 of the
			// screen width, which is 30 px on a 1080 px screen.
			if (mPosition == 0) {
				holder.findView(R.id.parent_layout).setPadding(0, 0, 0, 0);
			} else {
				int padding = BaseApplication.screenWidth * 30 / 1080;
				holder.findView(R.id.parent_layout).setPadding(0, padding, 0, 0);
			}

			// Runs before the use button's listener is attached, and that listener reads
			// getJumpType on click.
			CouponUtils.setJumpTypeForNewPackage(couponBean);

			// Both ovals share one drawable filled with this page's background colour.
			GradientDrawable ovalShape=DrawableFactory.createOvalDrawable(ovalColor,0,0,0,0);
			holder.findView(R.id.above_oval).setBackgroundDrawable(ovalShape);
			holder.findView(R.id.next_oval).setBackgroundDrawable(ovalShape);

			// The per-coupon use button shows only when get_flag is 0, while the package claim
			// button in onCreate shows when the first coupon's flag is 1.
			holder.findView(R.id.use_tv).setVisibility(couponBean.getGet_flag()==0?View.VISIBLE:View.GONE);
			holder.findView(R.id.use_tv).setOnClickListener(new CouponClickListener(couponBean));

			((TextView) holder.findView(R.id.coupon_name)).setText(couponBean.getCoupon_name());
			((TextView) holder.findView(R.id.coupon_desc)).setText(couponBean.getDescription());

			// Builds the validity text as from_time, then "至" and to_time, with hyphens turned
			// into dots; either end is left out when it is empty.
			StringBuilder entime=new StringBuilder();
			if(!TextTimeUtils.isEmptyOrNull(couponBean.getFrom_time())) {
				entime.append(couponBean.getFrom_time().replace("-", "."));
			}
			if(!TextTimeUtils.isEmptyOrNull(couponBean.getTo_time())) {
				entime.append("至");
				entime.append(couponBean.getTo_time().replace("-", "."));
			}
			((TextView) holder.findView(R.id.coupon_endtime)).setText(entime.toString());
			TextView money=(TextView) holder.findView(R.id.coupon_money);
			TextView discount=(TextView) holder.findView(R.id.coupon_dicount_flag);
			TextView currencyTV = (TextView) holder.findView(R.id.coupon_currency);
			// Both markers are hidden first because rows are reused, then only the one this
			// coupon's type needs is shown.
			discount.setVisibility(View.GONE);
			currencyTV.setVisibility(View.GONE);
			currencyTV.setText(PriceFormatter.getCurrencySymbol());

			// Type 1 shows the discount value with its marker, and every other type shows the
			// formatted money with the currency symbol.
			if (couponBean.getType()==1){   //打折优惠券
				money.setText(String.valueOf(couponBean.getDiscount()));
				setAdaptiveTextSize(couponBean.getDiscount()+"",money);
				discount.setVisibility(View.VISIBLE);
			}else{
				String displayPrice = NumberFormats.formatDisplayPrice(couponBean.getMoney() + "");
				money.setText(displayPrice);
				currencyTV.setVisibility(View.VISIBLE);
				setAdaptiveTextSize(displayPrice,money);
			}

			TextView couponNum=(TextView)holder.findView(R.id.coupon_num);
			// The count shows only when positive, and the text is cleared otherwise so a reused
			// row keeps no old count.
			if(couponBean.getGet_num()>0){
				couponNum.setVisibility(View.VISIBLE);
				couponNum.setText("共"+couponBean.getGet_num()+"张");
			}else{
				couponNum.setVisibility(View.GONE);
				couponNum.setText("");
			}

		}

		@Override
		public void convert(CommonViewHolder holder, Object item, boolean first) {
			NewCouponPackageBean couponBean = (NewCouponPackageBean)item;
			bindCoupon(holder, couponBean, first);
		}

	}

	/**
	 * Dismisses the dialog before acting. Jump type -2 stores the coupon in selectedCoupon and
	 * asks for the product flag, with the 5685 branch completing the navigation; any other type
	 * jumps at once.
	 */
	private final class CouponClickListener implements View.OnClickListener {
		private NewCouponPackageBean coupon;

		CouponClickListener(NewCouponPackageBean coupon){
			this.coupon =coupon;
		}
		@Override
		public void onClick(View v) {
			dismiss();
			if(coupon.getJumpType() == -2){
				selectedCoupon = coupon;
				TakeAwayRequestHelper.getOutProdFlag(HomeGroupPopupDialog.this,"" + coupon.getPro_id());
			}else{
				CouponUtils.jumpByType(context,coupon);
			}
		}
	}



	/**
	 * Runs once, because it removes itself before resizing, and the layout triggered by
	 * setLayoutParams does not call it again. With 3 or more coupons the list height is capped at
	 * three first-row heights plus two paddings; for example, 200 px rows on a 1080 px screen give
	 * 200 * 3 + 30 * 2 = 660. With fewer coupons the height stays as laid out.
	 */
	private final class CouponHeightAdjuster implements ViewTreeObserver.OnGlobalLayoutListener {

		private final ListView listView = couponListView;

		@Override
		public void onGlobalLayout() {
			ViewGroup.LayoutParams params = listView.getLayoutParams();
			listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
			if(listView.getAdapter().getCount()>=3) {
				int padding = BaseApplication.screenWidth * 30 / 1080;
				params.height = listView.getChildAt(0).getHeight() * 3 + padding * 2;
				listView.setLayoutParams(params);
			}
		}
	}

}
