/*
 * Shows one shop product as a screen of three paged tabs with a bottom bar for chat, cart and buy,
 * plus a bottom pop-up where the buyer picks up to two attribute levels and a quantity before the
 * item goes to the cart or to order payment. initData reads the product from the arguments,
 * adjusts its on-hand count for type 2, and groups the attribute rows into first-column nodes and
 * a map of second-column children. initWidget then styles the views, binds the cart badge and
 * builds the tabs. The selected nodes, priceText, stock and buyCount are fields shared by the
 * pop-up's listeners, the quantity cap and the two order builders. Server replies come back
 * through dispatchNetResponse, and login-change strings arrive over EventBus while the view
 * exists.
 */
package app.product.detail2;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.CartActivity;
import com.talsara.wodeshaoyang.activity.KeFuActivity;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.order.OrderPaymentActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.ShopCartBean;
import com.talsara.wodeshaoyang.data.find.FindElviZoEntity;
import com.talsara.wodeshaoyang.data.find.FindElviZoNodeEntity;
import com.talsara.wodeshaoyang.data.helper.CommonRequestHelper;
import com.talsara.wodeshaoyang.data.helper.MineRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.helper.OptimizationRequestHelper;
import com.talsara.wodeshaoyang.data.helper.RemoteRequestHelper;
import com.talsara.wodeshaoyang.data.optimization.OptProdShopDetailsEntity;
import com.talsara.wodeshaoyang.data.order.OrderPaymentEntity;
import com.talsara.wodeshaoyang.data.order.OrderProductEntity;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.view.FlowLayout;
import com.talsara.wodeshaoyang.view.roundimage.RoundedImageView;

import app.adapter.ShopFragmentPagerAdapter;
import app.binding.ProductDetailsBinding2;
import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.chat3.ChatManager;
import app.event.IdWrapper;
import app.image2.ImageLoader;
import app.popup.SharePopup;
import app.product.detail.ProductCommentFragment;
import app.strings.CartMessages;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import util.MenuItemFactory;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.SkinTheme;
import app.util.ViewStyles;
import app.util2.BadgeFactory;
import app.util2.Logger;
import app.util2.TextTimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import q.rorbin.badgeview.QBadgeView;

public class ProductDetailFragment extends BaseFragment{
	public ProductDetailsBinding2 binding;
	public ImageView topImage;
	public QBadgeView cartBadge;
	public OptProdShopDetailsEntity product;//商品
	public LoginBean loginUser; //登录用户
	/**
	 * Raw list of the three child fragments, in tab order, handed to the pager adapter.
	 */
	public List fragments;
	public ImageLoader imageLoader = ImageLoader.getInstance();;
	/**
	 * Unread chat total, refreshed on each onResume; it sets the message button's visibility and
	 * the number on one more-menu item.
	 */
	public int msgCount;
	/**
	 * -2 means the pop-up has not read stock yet. The first opening copies the product's on-hand
	 * and turns any negative value into 9999, and attribute clicks overwrite it with the chosen
	 * row's count. It caps getMaxBuyCount and is checked on submit. It is kept between openings,
	 * so a later opening shows the stock of the last chosen attribute.
	 */
	public int stock = -2;
    /**
     * Quantity to order. goBuy, initbottomView and every attribute click reset it to 1. The plus
     * button and the text watcher keep it no higher than getMaxCount.
     */
    public int buyCount = 1;
	//商品属性
	public List<FindElviZoNodeEntity> firstAttrNodes;//第一列属性数据
	/**
	 * Same list object is cleared and refilled when the first-column choice changes, so the pop-up
	 * and the submit check always read the current children.
	 */
	public List<FindElviZoNodeEntity> secondAttrNodes;//第二列属性数据
	/**
	 * Keyed by first-column node id, with that node's second-column children as values. Insertion
	 * order follows the attribute rows.
	 */
	private LinkedHashMap<String, List<FindElviZoNodeEntity>> secondAttrNodeMap = new LinkedHashMap<>();
	/**
	 * Unit price as text. buyNew parses it with Double.valueOf, so it must hold a number by the
	 * time the order is built. The pop-up sets it either from discount_price or from the chosen
	 * attribute row.
	 */
	public String priceText;//价格
	
	/**
	 * Checked first-column node, with level 1. addCart turns that level into the keys pid1 and
	 * id1.
	 */
	public FindElviZoNodeEntity selectedAttr1 = null;
	/**
	 * Checked second-column node, with level 2. It is set back to null whenever the first-column
	 * choice changes.
	 */
	public FindElviZoNodeEntity selectedAttr2 = null;
	
	public ProductDetailFragment() {
	}
	
	/**
	 * The product goes into the bundle under "proddetail". initData reads that key back, so a null
	 * product leaves nothing for it to read.
	 */
	public static BaseFragment newInstance(OptProdShopDetailsEntity product) {
		ProductDetailFragment fragment = new ProductDetailFragment();
		Bundle bundle = new Bundle();
		if(product !=null)
			bundle.putSerializable("proddetail", product);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View inflaterView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated without a parent. Registering here pairs with the unregister in
		// onDestroyView, so each created view registers exactly once.
		binding = ProductDetailsBinding2.inflate(inflater,null,false);
		View view = binding.getRoot();
		EventBus.getDefault().register(this);
		return view;
	}

	@Override
	public void initData() {
		Bundle bundle = getArguments();
		// The widget setup below reads product, so it relies on this having run first.
		product = (OptProdShopDetailsEntity) bundle.getSerializable("proddetail");
		//typeid 为 2 时 onhand 为 gi - sale_count（gi 小于 0 时直接取 gi）
		if(product.getTypeid() == 2){
			if(product.getGi() < 0){
				product.setOnhand(product.getGi());
			}else{
				product.setOnhand(product.getGi() - product.getSale_count());
			}
		}

		initElviZoNodeList(product.getAttrList());
	}
	
	@Override
    public void initWidget(View root) {
		super.initWidget(root);
		topImage = binding.titleBackIcon;
		initTheme();
		initbottomView();
		initTabLayoutAndViewPager();
		// All six views share the fragment's onClick, which dispatches by view id.
		binding.titleBackIcon.setOnClickListener(this);
        binding.titleMoreLayout.setOnClickListener(this);
        binding.chatLayout.setOnClickListener(this);
        binding.addToCartText.setOnClickListener(this);
        binding.buyText.setOnClickListener(this);
        binding.shopcartLayout.setOnClickListener(this);
	}
	
	@Override
    public void onResume() {
        super.onResume();
        // The unread count is re-read each time the screen returns to the front, so the message
        // button follows chats read elsewhere.
        msgCount = getMsgNumber();
        if(msgCount > 0){
        	binding.rightMsgButton.setVisibility(View.VISIBLE);
        }else{
        	binding.rightMsgButton.setVisibility(View.GONE);
        }
    }

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// 清除事件监听
		EventBus.getDefault().unregister(this);
	}

	/**
	 * 主题设置
	 */
	private void initTheme() {
		binding.titleBackIcon.setImageDrawable(SkinTheme.getInstance().getThemeIcon1());
		binding.expandIcon.setImageDrawable(SkinTheme.getInstance().getThemeIcon6());
		ViewStyles.applyIconBackgrounds(
				binding.titleBar,
				binding.topLine
		);
		ViewStyles.applyIconBackgrounds(binding.titleBarLayout, null);
		SkinTheme.getInstance().applyDefaultTopBarHeight(mContext, binding.titleBarLayout);
		ViewStyles.styleTabLayout(binding.titleTabLayout);
	}
	/**
	 * 设置ViewPager/TabLayout
	 */
    private void initTabLayoutAndViewPager() {
		// Three tab titles in the same order as the child fragments built below.
		String[] titles = {"\u5546\u54c1","\u8be6\u60c5","\u8bc4\u8bba"};
		fragments = new ArrayList();
		// Each pass adds fragment i and tab i together, so page 1 is the detail tab and page 2 the
		// comment tab, as goToImgTxtFragment and goToCommentFragment expect.
		for(int i = 0; i< 3; i++){
			switch (i) {
				case 0:
					ProductDetailInfoFragment fragment = ProductDetailInfoFragment.newInstance(product);
					fragments.add(fragment);
					break;
				case 1:
					ProductDetailTabFragment fragment2 = ProductDetailTabFragment.newInstance(product);
					fragments.add(fragment2);
					break;
				case 2:
					ProductCommentFragment fragment3 = ProductCommentFragment.newInstance(product.getPid());
					fragments.add(fragment3);
					break;
				default:
					break;
			}
			binding.titleTabLayout.addTab(binding.titleTabLayout.newTab().setText(titles[i]));
		}
		ShopFragmentPagerAdapter adapter = new ShopFragmentPagerAdapter(getChildFragmentManager(),fragments);
		binding.productPager.setAdapter(adapter);
		// A limit of 3 keeps all three child pages alive while swiping.
		binding.productPager.setOffscreenPageLimit(3);
		// setupWithViewPager removes the existing tabs and recreates them from the adapter, so the
		// titles are set again right after.
		binding.titleTabLayout.setupWithViewPager(binding.productPager);
		binding.titleTabLayout.getTabAt(0).setText(titles[0]);
		binding.titleTabLayout.getTabAt(1).setText(titles[1]);
		binding.titleTabLayout.getTabAt(2).setText(titles[2]);
	}

	/**
	 * 把商品属性列表整理成第一列、第二列属性节点
	 */
	private void initElviZoNodeList(List<FindElviZoEntity> attrList) {
		// The existing lists are cleared rather than replaced, so any code holding them sees the
		// new contents.
		if (firstAttrNodes != null) {
			firstAttrNodes.clear();
		} else {
			firstAttrNodes = new ArrayList<>();
		}
		if (secondAttrNodes != null) {
			secondAttrNodes.clear();
		} else {
			secondAttrNodes = new ArrayList<>();
		}
		secondAttrNodeMap.clear();
		LinkedHashMap<String, List<FindElviZoNodeEntity>> nodeMap = new LinkedHashMap<>();
		AbstractMap<String, FindElviZoEntity> attrMap = new LinkedHashMap<>();
		if (attrList != null) {
			for (FindElviZoEntity attr : attrList) {
				//第一列属性的键：父id__父名称__id__名称
				String key = attr.getpOneId() + "__" + attr.getpOneName() + "__" + attr.getOneId() + "__"
						+ attr.getOneName();
				attrMap.put(key, attr);
				List<FindElviZoNodeEntity> childNodes;
				if (nodeMap.containsKey(key)) {
					childNodes = nodeMap.get(key);
				} else {
					childNodes = new ArrayList<>();
					nodeMap.put(key, childNodes);
				}
				// Only rows with a non-empty, non-"0" pTwoid add a second-column child. A first
				// value with no such rows keeps an empty child list. The child's price is left at
				// 0 because the real price is looked up per pair with getSelAttrEntity.
				if (!TextTimeUtils.isEmptyOrNull(attr.getpTwoid()) && !"0".equals(attr.getpTwoid())) {
					FindElviZoNodeEntity childNode = new FindElviZoNodeEntity();
					childNode.setNodeId(attr.getTwoId());
					childNode.setNodeName(attr.getTwoName());
					childNode.setNodeParentId(attr.getpTwoid());
					childNode.setNodeParentName(attr.getpTwoname());
					childNode.setPrice(0.0);
					childNode.setOnhand(attr.getOnhane());
					childNodes.add(childNode);
				}
			}
		}
		if (!nodeMap.isEmpty()) {
			for (String key : nodeMap.keySet()) {
				FindElviZoNodeEntity node = new FindElviZoNodeEntity();
				// Splitting the key restores the four parts in the order they were joined: parent
				// id, parent name, id, name.
				String[] parts = key.split("__");
				node.setNodeParentId(parts[0]);
				node.setNodeParentName(parts[1]);
				node.setNodeId(parts[2]);
				node.setNodeName(parts[3]);
				List<FindElviZoNodeEntity> childNodes = nodeMap.get(key);
				node.setIscheck(false);
				if (childNodes != null) {
					secondAttrNodeMap.put(node.getNodeId(), childNodes);
					// Only the first key's children preload the second column, which matches the
					// pop-up picking the first tag by default.
					if (firstAttrNodes.isEmpty()) {
						secondAttrNodes.addAll(childNodes);
					}
				}
				firstAttrNodes.add(node);
			}
		}
	}

    /**
     * type 1 adds to the cart and any other value buys now. For type 2, the code treats a
     * remainingUntil result of "false" as that moment having passed. The start time must have
     * passed and the end time must not have.
     */
    public void goBuy(final int type) {
    	//是否已开始限购时间
    	if (product.getTypeid() == 2) {
    		if(!DateUtils.remainingUntil(product.getTime()).equals("false")){
    			AppToast.showShort(mContext, CartMessages.notStarted());
    			return;
    		}
    		if(DateUtils.remainingUntil(product.getEndtime()).equals("false")){
    			AppToast.showShort(mContext, CartMessages.alreadyEnded());
    			return;
    		}
    	}

    	buyCount = 1;
    	//是否弹出属性选择框
    	if(popupAttrBox()){
    		LoginActivity.loginWithListener(mContext, new LoginCallback() {
            	@Override
				public void onLogin(LoginBean user) {
            		loginUser = user;
            		//显示商品dialog
                    setBuyPopWindow(binding.titleBackIcon, product,type);                              	                                     
				}           	
            });

    	}else{
    		if(type == 1){//addToCart
            	addCart();
            }else{//buyNew
            	buyNew();
            }
    	}
	
	}
	//是否弹出属性选择框
	public final boolean popupAttrBox() {
		return true;
	}

	/**
	 * 购买
	 */
	private void buyNew() {
		// Only non-null selections are passed to the order, so a product with one attribute level
		// sends one node.
		List<FindElviZoNodeEntity> dataList = new ArrayList<>();
		if (selectedAttr1 != null) {
			dataList.add(selectedAttr1);
		}
		if (selectedAttr2 != null) {
			dataList.add(selectedAttr2);
		}
		OrderPaymentEntity myOrders = new OrderPaymentEntity();
		myOrders.setCashFlag(0);
		myOrders.setInvoice(product.getInvoice());
		myOrders.setSendType(0);
		myOrders.setShopId(product.getShopid());
		myOrders.setShopName(getString(R.string.optimization_main_title));
		// sendType was just set to 0, so the shipping fee comes from the product.
		if (myOrders.getSendType() == 1) {
			myOrders.setShippingFee(0.0);
		}else {
			myOrders.setShippingFee(product.getShipping_fee());
		}
		//商品信息
		OrderProductEntity orderProducts = new OrderProductEntity();
		orderProducts.setProductId(String.valueOf(product.getPid()));
		orderProducts.setProductName(product.getName());
		orderProducts.setBuyCount(buyCount);
		orderProducts.setJfBuyType(0);
		orderProducts.setPanicBuy(2);
		orderProducts.setSmallImage(product.getSmall_image());
		orderProducts.setTime_buy(0);
		orderProducts.setNewBuyFlag(0);
		orderProducts.setNewBuyFlag(0);
		if (product.getTypeid() == 2) {
			// The start time is parsed in the device's default time zone and stored as whole
			// seconds since the epoch. A parse failure is logged and leaves the time unset.
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			try {
				Date temDate = format.parse(product.getTime());
				orderProducts.setTime(temDate.getTime()/1000L);
			} catch (ParseException e) {
				Logger.logError(e.toString());
			}
		}
		orderProducts.setTypeId(product.getTypeid());
		orderProducts.setPerid(product.getPerid());
		orderProducts.setExpid(product.getExpid());
		// Unit price comes from priceText. The total is computed from it and buyCount.
		double dousePrice = Double.valueOf(priceText);
		orderProducts.setPrice(dousePrice);
		orderProducts.setCheckAttrList(dataList);
		myOrders.setOrderProductEntity(orderProducts);
		myOrders.setOrderPayMoney(NumberFormats.multiply5(buyCount, dousePrice));
		// The same order type is passed to the payment screen when it is launched.
		myOrders.setOrderType(2);
		//跳到订单页面
		OrderPaymentActivity.launcher(mContext, myOrders, myOrders.getOrderType());
	}

	//加入购物车
	public final void addCart() {
		// Login is checked each time. The callback builds the attribute JSON from the current
		// selections.
		LoginActivity.loginWithListener(mContext, new LoginCallback() {
        	@Override
			public void onLogin(LoginBean user) {
        		loginUser = user;
        		List<FindElviZoNodeEntity> dataList = new ArrayList<>();
        		dataList.add(selectedAttr1);
        		dataList.add(selectedAttr2);
                JSONObject jsonObject = new JSONObject();
        		for (FindElviZoNodeEntity temNodes : dataList) {
					if (temNodes != null) {
						try {
							// Keys take the node's level as a suffix. For example, selectedAttr1
							// at level 1 gives pid1 as the parent id and id1 as the node id. Null
							// selections are skipped.
							jsonObject.put("pid"+temNodes.getLevel(), temNodes.getNodeParentId());
							jsonObject.put("id"+temNodes.getLevel(), temNodes.getNodeId());
						} catch (JSONException e) {
							Logger.logError(e.toString());
						}
					}
				}
        		// The progress dialog opened here is closed at the start of dispatchNetResponse
        		// when the reply arrives.
        		showProgressDialog();
                OptimizationRequestHelper.addShopCar(ProductDetailFragment.this, loginUser.id,
                        ""+product.getOacid(), product.getPid(),
                        ""+buyCount,jsonObject);
        	}        	
        });
	}

	/**
	 * The value is truncated to int and compared with the original. For example, 12.0 gives "12"
	 * and 12.5 gives "12.5". Values outside int range take the second branch.
	 */
	private String formatNumber(double number){
		int intNumber = (int)number;
		if(intNumber == number){
			return String.valueOf(intNumber);
		}else{
			return String.valueOf(number);
		}
	}
	//规格条目的选择依赖
	public void setBuyPopWindow(View v, final OptProdShopDetailsEntity product , final int type) {
		LayoutInflater inflater = LayoutInflater.from(mContext);
		View view = inflater.inflate(R.layout.csl_commodity_attribute, null);
		final PopupWindow popupWindow = new PopupWindow(view,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setFocusable(true);//设置popupWindow可获取焦点,默认false
		// 设置点击窗口外边窗口消失
		popupWindow.setOutsideTouchable(true);
		// An empty background drawable lets touches outside the window dismiss it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
	    popupWindow.update();
		View layout = view.findViewById(R.id.attr_popwindow_layout);
		RoundedImageView imgImageView = (RoundedImageView)view.findViewById(R.id.prod_show_img);
		ImageView closeExitImageView = (ImageView)view.findViewById(R.id.close_exit_iv);
		TextView prodMoneyTextView = (TextView)view.findViewById(R.id.prod_money_tv);
		TextView prodStockTextView = (TextView)view.findViewById(R.id.prod_stock_tv);
		TextView submitTextView = (TextView)view.findViewById(R.id.submit_tv);
		TextView submitTipTextView = (TextView)view.findViewById(R.id.submit_tip);
		
		ImageView redImageView = (ImageView)view.findViewById(R.id.redImageView);
		ImageView addImageView = (ImageView)view.findViewById(R.id.addImageView);
		final EditText numEditText = (EditText)view.findViewById(R.id.buy_Number);
		numEditText.clearFocus();
		// The editor starts at the current quantity with the cursor at the end.
		numEditText.setText( String.valueOf(buyCount));
		numEditText.setSelection(String.valueOf(buyCount).length());
		numEditText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (!TextTimeUtils.isEmptyOrNull(numEditText.getText().toString())) {
					// Tapping a non-empty editor selects all its text, so typing replaces the
					// number.
					numEditText.setSelection(0, numEditText.getText().toString().length());
				}
			}
		});
		
		numEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Empty text sets buyCount to 1 but leaves the field empty. "0" is replaced by "1"
				// when at least one unit is allowed. Each setText here runs the watcher again with
				// the new text.
				String anya = s.toString();
				if (TextTimeUtils.isEmptyOrNull(anya)) {
					buyCount = 1;
				}else{
					if ("0".equals(anya)&&getMaxCount()>=1) {
						buyCount=1;
						numEditText.setText("1");
						return;
					}
					// Integer.valueOf throws NumberFormatException for text it cannot parse, such
					// as a value beyond int range.
					Integer userWant = Integer.valueOf(anya);
					// For example, with a maximum of 5, typing 12 puts "5" in the field, shows a
					// toast with that limit, and sets buyCount to 5. When the maximum is 0 the
					// field shows 0 and no toast appears.
					if (userWant>getMaxCount()) {
						numEditText.setText(String.valueOf(getMaxCount()));
						if (getMaxCount()!=0) {
							AppToast.showShort(mContext, "\u6700\u591a\u53ea\u80fd\u8d2d\u4e70"+getMaxCount()+"\u4ef6\u54e6");
						}
						buyCount = getMaxCount();
					}else{
						buyCount = userWant;
					}
					numEditText.setSelection(String.valueOf(buyCount).length());
				}
			}
		});
		
		// One listener class serves the background, close, plus, minus and submit views, and it
		// dispatches by view id.
		layout.setOnClickListener(new AttrPopupClickListener(popupWindow,product,type));
		closeExitImageView.setOnClickListener(new AttrPopupClickListener(popupWindow,product,type));
		addImageView.setOnClickListener(new AttrPopupClickListener(popupWindow,product,type));
		redImageView.setOnClickListener(new AttrPopupClickListener(popupWindow,product,type));
		submitTextView.setOnClickListener(new AttrPopupClickListener(popupWindow,product,type));
		RelativeLayout rlayout = (RelativeLayout) view.findViewById(R.id.animation_display_layout);//添加动画
		Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.shopwindow_translate_in);
		rlayout.setAnimation(animation);
		imageLoader.loadImageAdaptive(imgImageView,product.getSmall_image());

		//属性和属性值
		View attrsMainView = view.findViewById(R.id.product_attrs_main);
		TextView attrs1TitleTextView = (TextView)view.findViewById(R.id.product_attrs1_title);
		FlowLayout attrs1FlowLayout = (FlowLayout)view.findViewById(R.id.product_attrs1_fl);
		FlowLayout attrs2FlowLayout = (FlowLayout)view.findViewById(R.id.product_attrs2_fl);
		TextView attrs2TitleTextView = (TextView)view.findViewById(R.id.product_attrs2_title);

		String discountPrice = product.getDiscount_price();
		//stock 为 -2 说明第一次打开弹框，取商品库存
		if(stock == -2){
			stock = product.getOnhand();
		}

		// For example, on-hand -1 becomes 9999 in stock, so a product without a limit can still be
		// ordered.
		if(stock < 0){
			stock = 9999;//库存不限
		}
		
		// Building the first column clicks its first tag, which sets selectedAttr1, priceText and
		// stock before the code below reads them.
		if (firstAttrNodes!=null && !firstAttrNodes.isEmpty()) {
			attrs1TitleTextView.setText(firstAttrNodes.get(0).getNodeParentName());
			showOneAttr1ListView(attrs1FlowLayout,prodMoneyTextView,prodStockTextView,submitTextView,numEditText);
			if (secondAttrNodes!=null && !secondAttrNodes.isEmpty()) {
				attrs2TitleTextView.setText(secondAttrNodes.get(0).getNodeParentName());
				// The second column is built after the first on purpose. Its default click looks
				// up the checked first-column node, which the first column's default click has
				// just set, so price and stock resolve for the full pair. The first column's own
				// default click runs earlier and rebuilds the second column with the children of
				// the chosen first node.
				showOneAttr2ListView(attrs2FlowLayout,prodMoneyTextView,prodStockTextView,submitTextView,numEditText);
			}
		}else{
			// A product with no attributes hides the whole attribute area.
			attrsMainView.setVisibility(View.GONE);
		}

		// With no first-column choice, the price is the product's discount_price, which must parse
		// as a double. Otherwise the attribute click has already set priceText.
		if(selectedAttr1 == null){
			prodMoneyTextView.setText(PriceFormatter.format(formatNumber(Double.parseDouble(discountPrice))));
			priceText = discountPrice;
		}else{
			prodMoneyTextView.setText(PriceFormatter.format(formatNumber(Double.parseDouble(priceText))));
		}
		
		prodStockTextView.setText("\u5e93\u5b58"+stock+"\u4ef6");

		// Submit is disabled when the current stock or the product's own on-hand is 0.
		if(stock == 0 || this.product.getOnhand() == 0){
			submitTextView.setEnabled(false);
			submitTextView.setBackgroundResource(R.drawable.find_prod_noprod_btn_shape);
		}else{
			submitTextView.setEnabled(true);
			submitTextView.setBackgroundResource(R.drawable.find_prod_attribute_selector);
		}

		// The window accepts keyboard input for the quantity field and is resized when the soft
		// keyboard opens.
		popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED); 
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		
		popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
	}
	
	@Override
    public void onClick(View v) {
    	int id = v.getId();
    	// The cart icon branch runs login first and opens the cart for result code 1001, which
    	// onActivityResult reads back.
    	if(id == R.id.top_titlebar_back){
    		mActivity.finish();
    	}else if(id == R.id.top_titlebar_more){
    		showMoreItem(true);
    	}else if(id == R.id.product_details_bottom_chat_layout){
    		goChat();
    	}else if(id == R.id.product_details_addshopcart_tv){
    		goBuy(1);
    	}else if(id == R.id.product_details_buy_tv){
    		goBuy(0);
    	}else if(id == R.id.product_shopcar_fl){

			LoginActivity.loginWithListener(mContext, new LoginCallback() {
				@Override
				public void onLogin(LoginBean user) {
					loginUser = user;
					CartActivity.launcherForResult(ProductDetailFragment.this,loginUser.id,1001);
				}
			});
    	}
    }
	
	/**
	 * Holds the pop-up so submit and close can dismiss it. The reference is cleared after
	 * dismissal, so a later close tap does nothing.
	 */
	public class AttrPopupClickListener implements View.OnClickListener{
        public PopupWindow popupWindow;
        public OptProdShopDetailsEntity product;
        public int type;
        public AttrPopupClickListener(PopupWindow popupWindow, OptProdShopDetailsEntity product, int type) {
            this.popupWindow = popupWindow;
            this.product = product;
            this.type = type;
        }
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.submit_tv) {
                	//判断是否登录
                	 if (stock == 0 || buyCount ==0) {
      					AppToast.showShort(mContext, CartMessages.outOfStock());
      					return;
      				}
      				if(stock < buyCount){
      					//库存不够
      					AppToast.showShort(mContext, CartMessages.notEnoughStock());
      					return;
      				}
      				
                	LoginActivity.loginWithListener(mContext, new LoginCallback() {
                		@Override
						public void onLogin(LoginBean user) {
                			loginUser = user;
                			// After login, both columns that have options must have a selection
                			// before the order or cart call goes out.
                			if (firstAttrNodes != null &&!firstAttrNodes.isEmpty()) {
								if (selectedAttr1 == null) {
									AppToast.showShort(mContext, CartMessages.chooseAttribute());
									return;
								}
								if (secondAttrNodes != null && !secondAttrNodes.isEmpty() && selectedAttr2 == null) {
									AppToast.showShort(mContext, CartMessages.chooseAttribute());
									return;
								}
							}
							// addCart runs its own login check again before sending.
							if(type == 1){//addToCart
								addCart();
							}else if(type == 0){//buyNew
								buyNew();
							}
							if(popupWindow!=null && popupWindow.isShowing()){
	                			popupWindow.dismiss();
	                			popupWindow = null;
	                		}
						}
					});
            } else if (id == R.id.addImageView) {
                	//判断加一的大小
                	if (buyCount < getMaxCount()) {
                		++buyCount;
					}else{
						if (getMaxCount()!=0) {
							AppToast.showShort(mContext, "\u6700\u591a\u53ea\u80fd\u8d2d\u4e70"+getMaxCount()+"\u4ef6\u54e6");
						}
					}
                	TextView addText = (TextView)popupWindow.getContentView().findViewById(R.id.buy_Number);
                	addText.setText(String.valueOf(buyCount));
            } else if (id == R.id.redImageView) {
					//判断减一的大小
					if (buyCount>1) {
						--buyCount;
					}
					TextView reduceText = (TextView)popupWindow.getContentView().findViewById(R.id.buy_Number);
                	reduceText.setText(String.valueOf(buyCount));
            } else if (id == R.id.close_exit_iv || id == R.id.attr_popwindow_layout) {
                    if(popupWindow!=null && popupWindow.isShowing()){
                        popupWindow.dismiss();
                        popupWindow = null;
                    }
            }
        }
    }

	//取最大购买数
	private int getMaxCount() {
		
		// Takes the smaller of getMaxBuyCount and 200. For example, unlimited stock of 9999 gives
		// 200.
		return getMaxBuyCount(product)<=200?getMaxBuyCount(product):200;
	}

	/**
	 * Works out the most units allowed. Type 2 takes the smaller of on-hand (negative read as
	 * 9999) and max_num, and a negative max_num means no per-order limit. Type 0 takes on-hand,
	 * with -1 read as 9999. Any other type gives 0. The result is then capped by the current stock.
	 * For example, on-hand 50, max_num 5 and stock 30 give 5.
	 */
	public final int getMaxBuyCount(OptProdShopDetailsEntity product){
		int temp=0;
		if (this.product.getTypeid() == 2) {
			int onhand = product.getOnhand() >= 0 ? product.getOnhand(): 9999;
			//取最大购买量和现库存中最小的值
			if (product.getMax_num() < 0) {
				temp = onhand;
			}else{
				if (onhand > product.getMax_num()) {
					temp = product.getMax_num();
				}else{
					temp = onhand;
				}
			}
		}else if (this.product.getTypeid() == 0) {
			temp = product.getOnhand() != -1 ? product.getOnhand(): 9999;
		}
		// Before the pop-up first sets stock, stock is still -2 and the result is -2.
		return temp > stock ? stock : temp;
	}
	
	//设置第一列属性视图
	private void showOneAttr1ListView(final FlowLayout attr1FlowLayout, final TextView prodMoneyTextView, final TextView prodStockTextView, final TextView submitTextView, final EditText numEditText) {
		// The column is rebuilt from scratch each time. Each tag's CheckBox carries its node as
		// its tag.
		attr1FlowLayout.removeAllViews();
		if(firstAttrNodes == null || firstAttrNodes.isEmpty()){
			return;
		}
		
		for (int i = 0; i < firstAttrNodes.size(); i++) {
			final FindElviZoNodeEntity tagAttr = firstAttrNodes.get(i);
			View customFlowlayoutItem = getAttrView(tagAttr);
			final CheckBox rosaryTagCheckBox = (CheckBox)customFlowlayoutItem.findViewById(R.id.reprot_gride_item_check_iv);
			rosaryTagCheckBox.setText(tagAttr.getNodeName());
			rosaryTagCheckBox.setChecked(tagAttr.ischeck());
			rosaryTagCheckBox.setTag(tagAttr);
			rosaryTagCheckBox.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View rosaryTagView) {
					FindElviZoNodeEntity tempTagAttr = (FindElviZoNodeEntity)rosaryTagView.getTag();
					// The clicked tag's node is checked and stored as selectedAttr1, and the
					// others are unchecked.
					for (int i = 0; i < attr1FlowLayout.getChildCount(); i++) {
						View tmpView = attr1FlowLayout.getChildAt(i);
						CheckBox tempRosaryTagCheckBox = (CheckBox)tmpView.findViewById(R.id.reprot_gride_item_check_iv);
						FindElviZoNodeEntity tmpTC = (FindElviZoNodeEntity) tempRosaryTagCheckBox.getTag();
						if(tempTagAttr.getNodeId() == tmpTC.getNodeId()){
							tempRosaryTagCheckBox.setChecked(true);
							tmpTC.setIscheck(true);
							selectedAttr1 = tmpTC;
							selectedAttr1.setLevel(1);
						}else{
							tempRosaryTagCheckBox.setChecked(false);
							tmpTC.setIscheck(false);
						}
					}

					// The second column is rebuilt with the children of the chosen first node.
					selectedAttr2 = null;
					secondAttrNodes.clear();
					List<FindElviZoNodeEntity> childNodes = secondAttrNodeMap.get(tempTagAttr.getNodeId());
					if (childNodes != null) {
						secondAttrNodes.addAll(childNodes);
					}
					View attrRoot = attr1FlowLayout.getRootView();
					if (!secondAttrNodes.isEmpty()) {
						((TextView) attrRoot.findViewById(R.id.product_attrs2_title)).setText(secondAttrNodes.get(0).getNodeParentName());
					}
					showOneAttr2ListView((FlowLayout) attrRoot.findViewById(R.id.product_attrs2_fl), prodMoneyTextView, prodStockTextView, submitTextView, numEditText);

					// After the rebuild above, the default click on the first child has checked
					// it, so pid2 is normally that child's id. pid2 stays null when there is no
					// second column.
					String pid2 = null;
					if(secondAttrNodes != null && !secondAttrNodes.isEmpty()){

						for(FindElviZoNodeEntity bean : secondAttrNodes){
							if(bean.ischeck()){
								pid2 = bean.getNodeId();
								break;
							}
						}
					}

					// With no second column, the lookup compares against the string "null". It
					// therefore matches only a row whose second id is null.
					FindElviZoEntity attrEntity = getSelAttrEntity(tempTagAttr.getNodeId(), pid2);
					if(attrEntity != null) {
						double discountPrice = (attrEntity.getDiscountPrice());
						// For example, a discount price of 25.0 is shown as "25".
						priceText = formatNumber(discountPrice);
						prodMoneyTextView.setText(PriceFormatter.format(priceText));

						int onhand = attrEntity.getOnhane();

						// -1 from the row means unlimited and shows 9999. Any other count is
						// copied as is, and 0 greys the button.
						if (onhand == -1) {
							stock = 9999;
							prodStockTextView.setText("\u5e93\u5b589999\u4ef6");
						} else {
							if (onhand == 0) {
								submitTextView.setBackgroundResource(R.drawable.find_prod_noprod_btn_shape);
							}

							stock = onhand;
							prodStockTextView.setText("\u5e93\u5b58" + onhand + "\u4ef6");
						}
					}

					if(stock == 0 || product.getOnhand() == 0){
						submitTextView.setEnabled(false);
						submitTextView.setBackgroundResource(R.drawable.find_prod_noprod_btn_shape);
					}else{
						submitTextView.setEnabled(true);
						submitTextView.setBackgroundResource(R.drawable.find_prod_attribute_selector);
					}
					// Any attribute change resets the quantity to 1. The setText call also runs
					// the text watcher.
					buyCount = 1;
					numEditText.setText("1");
				}
			});


			attr1FlowLayout.addView(customFlowlayoutItem, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			if (i == 0) {//默认选择第一个
				// The default click runs after the first tag is added, because the handler finds
				// tags by walking the layout's children.
				rosaryTagCheckBox.performClick();
			}
		}
	}

	//设置第二列属性视图
	private void showOneAttr2ListView(final FlowLayout attr2FlowLayout, final TextView prodMoneyTextView, final TextView prodStockTextView, final TextView submitTextView, final EditText numEditText) {
		// Mirrors the first column, but a click here leaves the first column alone and only
		// re-resolves price and stock for the pair.
		attr2FlowLayout.removeAllViews();
		if(secondAttrNodes == null || secondAttrNodes.isEmpty()){
			return;
		}
		
		for (int i = 0; i < secondAttrNodes.size(); i++) {
			final FindElviZoNodeEntity tagAttr = secondAttrNodes.get(i);
			View customFlowlayoutItem = getAttrView(tagAttr);
			final CheckBox rosaryTagCheckBox = (CheckBox)customFlowlayoutItem.findViewById(R.id.reprot_gride_item_check_iv);
			rosaryTagCheckBox.setText(tagAttr.getNodeName());
			rosaryTagCheckBox.setChecked(tagAttr.ischeck());
			rosaryTagCheckBox.setTag(tagAttr);
			rosaryTagCheckBox.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View rosaryTagView) {
					FindElviZoNodeEntity tempTagAttr = (FindElviZoNodeEntity)rosaryTagView.getTag();
					for (int i = 0; i < attr2FlowLayout.getChildCount(); i++) {
						View tmpView = attr2FlowLayout.getChildAt(i);
						CheckBox tempRosaryTagCheckBox = (CheckBox)tmpView.findViewById(R.id.reprot_gride_item_check_iv);
						FindElviZoNodeEntity tmpTC = (FindElviZoNodeEntity) tempRosaryTagCheckBox.getTag();
						if(tempTagAttr.getNodeId() == tmpTC.getNodeId()){
							tempRosaryTagCheckBox.setChecked(true);
							tmpTC.setIscheck(true);
							selectedAttr2 = tmpTC;
							selectedAttr2.setLevel(2);
						}else{
							tempRosaryTagCheckBox.setChecked(false);
							tmpTC.setIscheck(false);
						}
					}

					// Finds the currently checked first-column node, so the lookup uses the full
					// pair.
					String pid1 = null;
					if(firstAttrNodes != null && !firstAttrNodes.isEmpty()){

						for(FindElviZoNodeEntity bean : firstAttrNodes){
							if(bean.ischeck()){
								pid1 = bean.getNodeId();
								break;
							}
						}
					}

					FindElviZoEntity attrEntity = getSelAttrEntity(pid1, tempTagAttr.getNodeId());
					if(attrEntity != null){
						double discountPrice = (attrEntity.getDiscountPrice());
						priceText = formatNumber(discountPrice);
						prodMoneyTextView.setText(PriceFormatter.format(priceText));

						int onhand = attrEntity.getOnhane();

						if(onhand == -1){
							stock = 9999;
							prodStockTextView.setText("\u5e93\u5b589999\u4ef6");
						}else {

							if (onhand == 0) {
								submitTextView.setBackgroundResource(R.drawable.find_prod_noprod_btn_shape);
							}

							stock = onhand;
							prodStockTextView.setText("\u5e93\u5b58" + onhand + "\u4ef6");
						}
					}

					if(stock == 0 || product.getOnhand() == 0){
						submitTextView.setEnabled(false);
						submitTextView.setBackgroundResource(R.drawable.find_prod_noprod_btn_shape);
					}else{
						submitTextView.setEnabled(true);
						submitTextView.setBackgroundResource(R.drawable.find_prod_attribute_selector);
					}
					buyCount = 1;
					numEditText.setText("1");
				}
			});


			attr2FlowLayout.addView(customFlowlayoutItem, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			if (i == 0) {//默认选择第一个
				rosaryTagCheckBox.performClick();
			}
		}
	}

	private FindElviZoEntity getSelAttrEntity(String pid1, String pid2){

		// Both ids and both row values go through String.valueOf, so a null on either side becomes
		// "null". The first matching row wins, and null is returned when nothing matches.
		List<FindElviZoEntity> attrList = product.getAttrList();
		if(attrList != null && !attrList.isEmpty()){

			for(FindElviZoEntity bean : attrList){
				if(String.valueOf(bean.getOneId()).equals(String.valueOf(pid1))
						&& String.valueOf(bean.getTwoId()).equals(String.valueOf(pid2))){
					return bean;
				}
			}
		}

		return null;
	}

	private View getAttrView(FindElviZoNodeEntity node){

		// A fresh tag view is inflated without a parent. The caller fills its CheckBox and adds it
		// to the layout.
		View view = LayoutInflater.from(mContext).inflate(R.layout.find_item_elvizo_grid_item, null);

		return view;
	}


    public void showMoreItem(boolean hideAddFriend){
		// Menu items come from MenuItemFactory by type code. The 1003 item carries the unread
		// count, and the 1009 item is only added when a product is present.
		List<OMenuItem> moreMenuItems = new ArrayList<OMenuItem>();
		if(hideAddFriend){
			OMenuItem item2 = MenuItemFactory.createMenuItem(1002);
			moreMenuItems.add(item2);
			OMenuItem item1 = MenuItemFactory.createMenuItem(1003);
			item1.setMsgNumber(msgCount);
			moreMenuItems.add(item1);

			if(product != null){
				OMenuItem itemFavorite = MenuItemFactory.createMenuItem(1009);
				moreMenuItems.add(itemFavorite);
			}
		}
		SharePopup morePopup =  new SharePopup((BaseActivity)mActivity, moreMenuItems, new MenuItemCallback() {					
			@Override
			public boolean onCallBack(OMenuItem item, int index) {
				// Only the 1009 item is handled here. It toggles the favorite, and returning false
				// leaves the other items to the share popup.
				if(item.getType() == 1009){
					collection(product);
					return true;
				}

				return false;
			}
		});
		
		if(product != null && !TextTimeUtils.isEmptyOrNull(product.getCollect_flag())){
			// collect_flag is parsed as an int, so it must be numeric when it is not empty.
			morePopup.setFavoriteCollect(Integer.valueOf(product.getCollect_flag()));
		}

		morePopup.showShareLists(getShareObj());
		morePopup.togglePopup(binding.titleMoreLayout);
	}

	//分享
	private ShareObj getShareObj() {
		ShareObj msg = null;
		if(product != null){
			msg = new ShareObj();

			String imgUrl = null;
			// The small image is preferred and the first of the full images is the fallback.
			// imgUrl stays null when neither is present.
			if(TextTimeUtils.isEmptyOrNull(product.getSmall_image())){
				if(product != null && product.getImages() != null && product.getImages().length > 0){
					imgUrl = product.getImages()[0];
				}
			}else{
				imgUrl = product.getSmall_image();
			}

			msg.setTitle(product.getName());

			msg.setContent(product.getDescription());

			msg.setImgUrl(imgUrl);

			msg.setShareUrl(product.getShareUrl());
			// Share type 21 and the product id go with the link. A null product gives a null
			// object.
			msg.setShareType(21);

			msg.setShareId(String.valueOf(product.getId()));
		}

		return msg;
	}


	@Override
	public void dispatchNetResponse(String responseCode, int requestID,String responseMsg, Object obj) {
		// The progress dialog is closed for every reply before it is routed by request id.
		cancelProgressDialog();
		switch (requestID){
			case 70409:
				cancelProgressDialog();
				// responseCode is parsed as an int here, unlike the string comparisons in the
				// other cases.
				if (Integer.valueOf(responseCode) == 500) {
					try {
						JSONObject data = new JSONObject(responseMsg);
						// The msg field holds a second JSON document as a string. A non-zero
						// add_count raises the local cart count by one. If parsing fails, the
						// badge, event and toast below still run.
						JSONObject sub = new JSONObject(data.getString("msg"));
						int state =  sub.getInt("add_count");
						if(state != 0){
							product.setCart(product.getCart() + 1);
						}

					} catch (JSONException e) {
						Logger.logError(e.toString());
					}
					showShopCartView(product.getCart());//设置红点
					// The new count is broadcast over EventBus so other screens can update their
					// cart badges.
					EventBus.getDefault().post(new IdWrapper(product.getCart()));
					AppToast.showShort(mContext, CartMessages.addCartSuccess());
				} else if ("-1".equals(responseCode)){
					AppToast.showShort(mActivity, Messages.networkError());
				} else {
					AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), responseMsg);
				}
				break;
			case 16:
				if ("500".equalsIgnoreCase(responseCode)) {
					ShopCartBean shopCart = (ShopCartBean) obj;
					// The server's count replaces the local cart count before the badge is
					// redrawn.
					if(shopCart != null)
						product.setCart(shopCart.getCnt());
					showShopCartView(product.getCart());//设置红点
				} else if ("-1".equals(responseCode)){
					AppToast.showShort(mActivity, Messages.networkError());
				} else {
					AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(),responseMsg);
				}
				break;
			case 1795:
				if ("500".equals(responseCode)) {
					AppToast.showShort(mContext, Messages.collectSuccess());
					// The flags "1" and "0" set here are what collection reads to choose between
					// removing and adding a favorite.
					product.setCollect_flag("1");
				} else if ("-1".equals(responseCode)){
					AppToast.showShort(mActivity, Messages.networkError());
				} else {
					AppHelper.showToastOrFallback(mContext, Messages.operationFailed(),	obj);
				}
				break;
			case 1794:
				if ("500".equals(responseCode)) {
					AppToast.showShort(mContext, Messages.cancelCollectSuccess());
					product.setCollect_flag("0");
				} else if ("-1".equals(responseCode)){
					AppToast.showShort(mActivity, Messages.networkError());
				} else {
					AppHelper.showToastOrFallback(mContext, Messages.operationFailed(),	obj);
				}
				break;
			default:
				break;
		}
	}


	/**
	 * 购物车事件
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 1001 is the code used when the cart was opened from the cart icon. A missing extra shows
		// 0.
		if (requestCode == 1001 && data != null) {
			int shopcount = data.getIntExtra("shopcount", 0);

			showShopCartView(shopcount);
		}
	}

	private void initbottomView() {
		// The badge is created on the application context and bound to the cart layout. It starts
		// with the product's cart count.
		cartBadge = BadgeFactory.createDefaultBadge(mContext.getApplicationContext());
		QBadgeView txtBadge = cartBadge;
		txtBadge.bindTarget(binding.shopcartLayout);
		showShopCartView(product.getCart());
		// Type 2 products have no add-to-cart button.
		if (product.getTypeid() == 2) {
			binding.addToCartText.setVisibility(View.GONE);
		}else{
			binding.addToCartText.setVisibility(View.VISIBLE);
		}
		binding.buyText.setBackgroundResource(R.color.red_dark);
		binding.addToCartText.setBackgroundResource(R.color.yellow_fe);
		// 如果是限购商品 需要根据限购时间进行判断
		if(product.getTypeid() == 2){
			// Outside the type 2 time window, the buy button is greyed and disabled, and
			// add-to-cart is greyed. The early return also skips the quantity reset.
			if(!DateUtils.remainingUntil(product.getTime()).equals("false")){
				binding.buyText.setBackgroundResource(R.color.gray_8d);
				binding.buyText.setEnabled(false);
				binding.addToCartText.setBackgroundResource(R.color.gray_8d);
				return;
			}
			if(DateUtils.remainingUntil(product.getEndtime()).equals("false")){
				binding.buyText.setBackgroundResource(R.color.gray_8d);
				binding.buyText.setEnabled(false);
				binding.addToCartText.setBackgroundResource(R.color.gray_8d);
				return;
			}
		}
		buyCount = 1;
	}
	
	//设置上面数量显示
	private void showShopCartView(int cartNum) {
		cartBadge.setBadgeNumber(cartNum);
	}
	
    private void collection(final OptProdShopDetailsEntity product) {
        if (product != null) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean user) {
                    loginUser = user;
                    // A flag of "1" removes the favorite and anything else adds it. The reply
                    // updates the flag in dispatchNetResponse.
                    if ("1".equals(product.getCollect_flag())) { // 删除收藏
                        showProgressDialog("\u53d6\u6d88\u6536\u85cf\u4e2d...");
                        MineRemoteRequestHelper.deteteCollectData(ProductDetailFragment.this, 9,product.getId()  + "", loginUser.id);

                    } else {
                        showProgressDialog("\u6536\u85cf\u4e2d...");
                        CommonRequestHelper.collection(ProductDetailFragment.this, Integer.valueOf(product.getId()), 9, loginUser.id);
                    }
                }
            });
        }
    }
	
    private int getMsgNumber() {
		// The total comes from the chat manager singleton.
		return ChatManager.getInstance().getTotalUnread();
	}

	public void goToImgTxtFragment() {
		binding.productPager.setCurrentItem(1);
	}

	public void goToCommentFragment() {
		binding.productPager.setCurrentItem(2);
	}

	public void goChat(){
		LoginActivity.loginWithListener(mContext, new LoginCallback() {
			@Override
			public void onLogin(LoginBean user) {
				loginUser = user;
				// A positive clerk count opens the shop's support screen. Otherwise a direct chat
				// needs a user id other than empty or "0", a nickname and a chat user name. If any
				// is missing, the unavailable toast is shown.
				if (0 < product.getClerk_cnt()) {//存在商家客服人员
				    KeFuActivity.launcher(mContext, product.getShopid());
				} else { //环信用户聊天
					if(TextTimeUtils.isEmptyOrNull(product.getUserid()) || product.getUserid().equals("0") || TextTimeUtils.isEmptyOrNull(product.getNickname()) || TextTimeUtils.isEmptyOrNull(product.getHxuname())){
						AppToast.showShort(mContext, CartMessages.chatUnavailable());
						return;
					}
					// The chat manager is set up with this context before the chat is opened.
					ChatManager.getInstance().init(mContext);
					ChatManager.getInstance().openChat(product.getHxuname(), false);
				}
			}
		});

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	// 登录状态变化事件监听
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onLoginEvent(String msg) {
		// Only this exact broadcast string, compared without regard to case, reloads the stored
		// user and refreshes the cart count. Delivery is on the main thread, so views can be
		// touched.
		if (!TextTimeUtils.isEmptyOrNull(msg) && msg.equalsIgnoreCase("csl.loginchangstate.broadcast")) {
			loginUser = (LoginBean)mUserPreference.getObject("APP_USER_KEY");
			getCartCntThread();
		}
	}

	private void getCartCntThread() {
		// The cart count is only requested while a user is loaded.
		if (loginUser != null) {
			RemoteRequestHelper.getCartCnt(ProductDetailFragment.this, loginUser.id);
		}
	}
}
