/*
 * Builds a shop's bottom-tab screen where each of four tabs keeps its page fragment in its view
 * tag, and switchFragment shows that page in one child container while hiding the previous one.
 * menu_flag decides whether the first tab holds the shop home page or the goods page, and the
 * second tab gets the other. A badge on the cart tab shows the cart count, which is requested on
 * resume and on each ShopCartEvent, with loadingCart keeping requests from overlapping until
 * dispatchNetResponse handles the reply. initData must read the bean before initWidget builds the
 * tabs from it, and the EventBus registration in inflaterView is undone in onDestroyView.
 */
package app.ebusiness2;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ebusiness.ShopGoodsFragment;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.core.ui.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessIndexBean;
import com.talsara.wodeshaoyang.data.ebusiness.ShopCarCountBean;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;

import app.binding.EbussinessMainBinding;
import app.event.ShopCartEvent;
import app.util.SelectorDrawables;
import app.util.SkinTheme;
import app.util2.BadgeFactory;
import app.util2.TextTimeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

/**
 * Implements the home page's callback so that a link on the shop home page reaches showTypePage
 * and opens the goods tab on a type.
 */
public class EbussinessIndexFragment extends BaseBindingFragment implements View.OnClickListener, ShopHomeFragment.CarCountCallback {
    /**
     * Read from the "bean" argument in initData; setupShop, getShopCarCount and updateSearch all
     * read its shop, so it must be set before any of them runs.
     */
    private EbussinessIndexBean indexBean;
    /**
     * Page most recently shown by switchFragment; null until the first switch, which is why the
     * hide step checks it.
     */
    private BaseFragment currentFragment;
    private EbussinessMainBinding binding;
    private ShopDetailFragment3 shopFragment;
    /**
     * Kept in a field so updateSearch can change the type shown on the goods page after it is
     * created.
     */
    private  ShopGoodsFragment goodsFragment;
    private QBadgeView cartBadge;
    /**
     * True from sending a cart-count request until its reply is handled, so repeated resumes or
     * events do not stack requests.
     */
    private boolean loadingCart = false;

    /**
     * Id of the checked tab view; reset to 0 in inflaterView, which matches no resource id, so the
     * first setCheckedTab call always goes through.
     */
    private int selectedTab;

    /**
     * Returns early when the tab is already selected. When leaving the cart tab, item3 is
     * unchecked directly before the radio group is told to check the new id.
     */
    private void setCheckedTab(int menuId) {
        if (menuId == selectedTab) {
            return;
        }
        if (selectedTab == binding.ebussinessBottombarItem3.getId()) {
            binding.ebussinessBottombarItem3.setChecked(false);
        }
        selectedTab = menuId;
        binding.ebussinessBottombarGroup.check(selectedTab);
    }

    /**
     * The bean is stored as a Serializable under "bean", the same key initData reads.
     */
    public static EbussinessIndexFragment newInstance(EbussinessIndexBean indexBean){
        EbussinessIndexFragment ebussinessIndexFragment = new EbussinessIndexFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("bean",indexBean);
        ebussinessIndexFragment.setArguments(arguments);
        return ebussinessIndexFragment;
    }

    private void setupShop(){
        // A colour from the shop data is stored without a leading '#', so one is prepended:
        // "FF6600" becomes "#FF6600". An empty or null value falls back to the skin theme colour,
        // and the background colour below follows the same rule.
        int titleTextColor = TextTimeUtils.isEmptyOrNull(indexBean.getShop().inner_title_color)? SkinTheme.getInstance().getTitleTextColor(): Color.parseColor("#"+indexBean.getShop().inner_title_color);
        int bgColor = SkinTheme.getInstance().getGradientColor();
        if(!TextTimeUtils.isEmptyOrNull(indexBean.getShop().inner_bg_color)){
            bgColor = Color.parseColor("#"+indexBean.getShop().inner_bg_color);
        }
        // 设置底部按钮样式
        setupTabs();

        String accountId = BaseApplication.getInstance().getLoginUserId();
        String typeId="";
        // The goods page opens on the first type in the list, or on "" when the shop has no types.
        if(indexBean.getTypes()!=null&&indexBean.getTypes().size()>0){
             typeId = indexBean.getTypes().get(0).getId();
        }
        ShopHomeFragment shopHomeFragment = ShopHomeFragment.newInstance(indexBean);
        shopHomeFragment.setCarCountCallback(this);
        goodsFragment= ShopGoodsFragment.newInstance(indexBean.getShop().shopid, indexBean.getShop().shop_type,bgColor,titleTextColor,typeId, "", indexBean.getTypes(),indexBean.getKeywords() , false);
        // With menu_flag 0, item1 holds the home page and item2 the goods page; any other value
        // swaps them. The labels and icons set later follow the same rule, so each tab's text
        // matches its page.
        binding.ebussinessBottombarItem1.setTag(indexBean.getShop().menu_flag==0?shopHomeFragment:goodsFragment);
        binding.ebussinessBottombarItem2.setTag(indexBean.getShop().menu_flag==0?goodsFragment:shopHomeFragment);
        // The cart and shop-detail tabs keep the same position whatever menu_flag is.
        ShoppingCartFragment cartFragment = ShoppingCartFragment.newInstance(accountId, indexBean.getShop().shopid);
        binding.ebussinessBottombarItem3.setTag(cartFragment);

        shopFragment = ShopDetailFragment3.newInstance(indexBean,true);
        binding.ebussinessBottombarItem4.setTag(shopFragment);
        binding.ebussinessBottombarItem1.setText(indexBean.getShop().menu_flag==0?"首页":"分类");
        binding.ebussinessBottombarItem2.setText(indexBean.getShop().menu_flag!=0?"首页":"分类");
        binding.ebussinessBottombarItem3.setText("购物车");
        binding.ebussinessBottombarItem4.setText("店铺");
        // Shows whichever page item1 holds and marks item1 checked, so the screen opens on the
        // first tab.
        switchFragment((BaseFragment) binding.ebussinessBottombarItem1.getTag());
        setCheckedTab(binding.ebussinessBottombarItem1.getId());
    }



    private void setupMenuIcons() {
        // Each icon is a selector built from an off and an on image.
        Drawable d0 = SelectorDrawables.createStateSelector(mContext.getDrawable(R.mipmap.ecom_super_index_off_ic),mContext.getDrawable(R.mipmap.ecom_super_index_on_ic));
        // setCompoundDrawables draws a drawable at its own bounds, so each icon is given its
        // minimum size first; without this it would draw with empty bounds.
        d0.setBounds(0, 0, d0.getMinimumWidth(), d0.getMinimumHeight());
        Drawable d1 = SelectorDrawables.createStateSelector(mContext.getDrawable(R.mipmap.ecom_super_cart_off_ic),mContext.getDrawable(R.mipmap.ecom_super_cart_on_ic));
        d1.setBounds(0, 0, d1.getMinimumWidth(), d1.getMinimumHeight());
        Drawable d2 = SelectorDrawables.createStateSelector( mContext.getDrawable(R.mipmap.ecom_super_type_off_ic),mContext.getDrawable(R.mipmap.ecom_super_type_on_ic));
        d2.setBounds(0, 0, d2.getMinimumWidth(), d2.getMinimumHeight());
        Drawable d3 = SelectorDrawables.createStateSelector( mContext.getDrawable(R.mipmap.ecom_super_mine_off_ic),mContext.getDrawable(R.mipmap.ecom_super_mine_on_ic));
        d3.setBounds(0, 0, d3.getMinimumWidth(), d3.getMinimumHeight());


        // Icons are swapped by the same menu_flag rule as the tags, so the home icon stays with
        // the home page.
        binding.ebussinessBottombarItem1.setCompoundDrawables(null, indexBean.getShop().menu_flag==0?d0:d2 , null, null);

        binding.ebussinessBottombarItem2.setCompoundDrawables(null, indexBean.getShop().menu_flag==0?d2:d0 , null, null);

        binding.ebussinessBottombarItem3.setCompoundDrawables(null, d1, null, null);

        binding.ebussinessBottombarItem4.setCompoundDrawables(null, d3, null, null);
    }

    private void setupTabs() {
        setupMenuIcons();
        setupTabColors();
    }

    private void setupTabColors() {
        // One two-colour text selector is shared by all four tabs.
        ColorStateList colors = SelectorDrawables.createColorStateList( Color.parseColor("#999999"), Color.parseColor("#3A3A3A"));
        binding.ebussinessBottombarItem1.setTextColor(colors);
        binding.ebussinessBottombarItem2.setTextColor(colors);
        binding.ebussinessBottombarItem3.setTextColor(colors);
        binding.ebussinessBottombarItem4.setTextColor(colors);
    }





    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void dispatchNetResponse(String errorCode, int requestType, String errorMsg, Object dataInfo) {
        // Only one request type is handled here; responses for any other type are ignored.
        switch (requestType) {

            // shop cart count request
            case 1151032:
                // Cleared before the result is checked, so a failed reply still lets the next
                // getShopCarCount call send a request.
                loadingCart = false;
                // The badge changes only when errorCode is "500" and data is present; on any other
                // reply it keeps its last number.
                if (errorCode.equals("500")) {
                    if (dataInfo != null) {
                        ShopCarCountBean shopCarCountBean = (ShopCarCountBean) dataInfo;
                        cartBadge.e(shopCarCountBean.getCart_num());
                    }
                }
                break;
        }
    }

    /**
     * Sends nothing when no user is stored under "APP_USER_KEY" or while a request is already
     * outstanding; otherwise it marks the request as loading and asks for the count for this shop.
     */
    public  void getShopCarCount(){
        LoginBean user = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if(user == null){
            return;
        }
        if(loadingCart){
            return;
        }
        // Stays true until dispatchNetResponse handles request type 1151032.
        loadingCart=true;
        // 获取购物车商品数量
        EbussinessHelper.getShopCarCount(this,indexBean.getShop().shopid);
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the returned root becomes the fragment's view.
        binding = EbussinessMainBinding.inflate(inflater,null,false);
        selectedTab = 0;
        View view = binding.getRoot();
        // Registration here is paired with unregistering in onDestroyView, so onShopCartEvent only
        // fires while the view exists.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void initData() {
        // Must run before initWidget, because setupShop reads this bean.
        indexBean = (EbussinessIndexBean) getArguments().getSerializable("bean");
    }

    @Override
    public void initWidget(View root) {
        // Tags must be set before the click listeners below read them.
        setupShop();

        binding.ebussinessBottombarItem1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checked tab changes only when switchFragment really switched; tapping the
                // current tab returns false and leaves the selection alone. The other three
                // listeners follow the same pattern.
                boolean done = switchFragment((BaseFragment) binding.ebussinessBottombarItem1.getTag());
                if (done) {
                    setCheckedTab(binding.ebussinessBottombarItem1.getId());
                }
            }
        });

        binding.ebussinessBottombarItem2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean done = switchFragment((BaseFragment) binding.ebussinessBottombarItem2.getTag());
                if (done) {
                    setCheckedTab(binding.ebussinessBottombarItem2.getId());
                }
            }
        });

        binding.ebussinessBottombarItem3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean done = switchFragment((BaseFragment) binding.ebussinessBottombarItem3.getTag());
                if (done) {
                    setCheckedTab(binding.ebussinessBottombarItem3.getId());
                }
            }
        });

        binding.ebussinessBottombarItem4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean done = switchFragment((BaseFragment) binding.ebussinessBottombarItem4.getTag());
                if (done) {
                    setCheckedTab(binding.ebussinessBottombarItem4.getId());
                }
            }
        });
        // The layout has a fifth tab slot that this screen hides.
        binding.ebussinessBottombarItem5.setVisibility(View.GONE);
        // The badge is built from the application context and attached to the cart tab.
        cartBadge = BadgeFactory.createBottomBadge(mContext.getApplicationContext());
        cartBadge.d(binding.ebussinessBottombarItem3);
    }

    /**
     * Unregisters the EventBus subscription made in inflaterView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // 注销EventBus
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the cart count each time the fragment returns to the foreground.
        getShopCarCount();
    }

    /**
     * Delivered on the main thread, so the request is started and the loading flag changed on the
     * UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShopCartEvent(ShopCartEvent event){
        getShopCarCount();
    }


    /**
     * Returns false and does nothing when the target is already current. Otherwise one transaction
     * adds the target once, tagged with its class name, shows it if hidden, and hides the previous
     * page if visible; later calls only show or hide, so each page keeps its state.
     */
    public boolean switchFragment(BaseFragment target) {
        if (target == currentFragment) {
            return false;
        }

        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        if (!target.isAdded()) {
            ft.add(binding.ebussinessMainContent.getId(), target, target.getClass().getName());
        }

        if (target.isHidden()) {
            ft.show(target);
        }

        if (currentFragment != null) {
            if (currentFragment.isVisible()) {
                ft.hide(currentFragment);
            }
        }

        currentFragment = target;

        // Commits synchronously, so isAdded and isHidden are already up to date on the next call;
        // state loss is allowed so a switch after the state is saved does not throw.
        ft.commitNowAllowingStateLoss();

        return true;
    }

    @Override
    public void relaseResours() {
        super.relaseResours();
    }

    @Override
    public void reloadResours() {
        super.reloadResours();

    }

    public void updateSearch(String k,String id) {
        // Switches to whichever tab holds goodsFragment: item2 when menu_flag is 0, item1
        // otherwise.
        if(indexBean.getShop().menu_flag==0){
            boolean done = switchFragment((BaseFragment) binding.ebussinessBottombarItem2.getTag());
            if (done) {
                setCheckedTab(binding.ebussinessBottombarItem2.getId());
            }
        }else{
            boolean done = switchFragment((BaseFragment) binding.ebussinessBottombarItem1.getTag());
            if (done) {
                setCheckedTab(binding.ebussinessBottombarItem1.getId());
            }
        }

        // The type change is applied even when that tab was already showing and no switch took
        // place.
        if(goodsFragment!=null){
            goodsFragment.changeType(k,id);
        }
    }

    /** Opens the goods page on the given type (from a shop-home floor link). */
    @Override
    public void showTypePage(String type, String childType) {
        updateSearch(type, childType);
    }
}
