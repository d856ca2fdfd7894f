/*
 * Builds the errand screen: a title bar, three tabs (send, buy, help) and a container that shows
 * one child fragment at a time. The child shown depends on the launch arguments, the logged-in
 * user's runvip flag and a stored send type. The factories pack arguments; initData reads them;
 * initWidget or setUserVisibleHint builds the view once through initView; onClick, refreshData,
 * showModeDialog and dispatchNetResponse then switch children through showFragment and
 * switchFragment. loadData picks one of two RunErrandsHelper requests from the current child and
 * location. Responses set sendSucceeded or buySucceeded, which later decide whether a tab switch
 * asks the target child to refresh.
 */
package app.errands;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.tencent.map.geolocation.TencentLocation;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.delivery.RunErrandsNewMyOrdersActivity;
import com.talsara.wodeshaoyang.activity.delivery.RunErrandsPutInfoGuideActivity;
import com.talsara.wodeshaoyang.core.ui.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.helper.RunErrandsHelper;
import com.talsara.wodeshaoyang.data.runerrands.RunErrandsBuyBean;
import com.talsara.wodeshaoyang.data.runerrands.RunErrandsOrderListBean;
import com.talsara.wodeshaoyang.data.runerrands.RunErrandsSendBean;
import com.talsara.wodeshaoyang.view.LoadDataView;

import app.callback.LoginCallback;
import app.callback.VoidCallback;
import app.binding.RunErrandsMapBinding;
import app.config.AppConfig;
import app.strings.Messages;
import app.util.AppToast;
import app.util.DialogHelper;
import app.util.LocationUtils;
import app.util.PermissionUtils;
import app.util.SkinTheme;
import app.util.ViewStyles;
import app.util2.NavigationBarUtils;
import app.util2.PrefsStore;
import app.util2.TextTimeUtils;

/**
 * 跑腿
 */
public class RunErrandsMainFragment extends com.talsara.wodeshaoyang.base.BaseFragment  implements View.OnClickListener {

    /**
     * True when the send tab should show errandFragment instead of vipFragment. It is set only for
     * users with runvip 1 whose stored send type is -1 or 1 (or jumpType "1" in initView), and it
     * is cleared for other users.
     */
    public boolean vipMode= false;
    /**
     * onClick, setUserVisibleHint and dispatchNetResponse check this before calling
     * showPutInfoGuide; onHiddenChanged calls it without checking. showPutInfoGuide clears it when
     * it launches the guide.
     */
    public boolean showGuide=true;
    /**
     * Read from the arguments or from refreshData. Empty or null means no direct order, and the
     * send tab is shown first.
     */
    public String orderId;
    public String jumpType;
    /**
     * Read from "isOne"; when true, initView hides the tab header and the title bar line.
     */
    public boolean singleOrder;
    /**
     * When false, the back icon is invisible and onBackPressed returns without doing anything.
     */
    public boolean showBack=true;
    public boolean showTitle=true;

    public RunErrandsOrderListBean orderBean;
    /**
     * Despite the names, this RunErrandsOrderFragment is the send-tab child while vipMode is
     * false, and errandFragment is the send-tab child while vipMode is true. All child fields are
     * created in initView and nulled in onDestroyView.
     */
    public RunErrandsOrderFragment vipFragment;
    public RunErrandsBuyFragment buyFragment;
    public ErrandSendFragment otherFragment;
    public RunErrandsVipFragment errandFragment;//vip代取代买
    public RunErrandsAssistFragment helpFragment;
    /**
     * The last fragment passed to switchFragment. It is compared by reference to tell which tab is
     * active, which request loadData sends and how back is handled.
     */
    public BaseFragment currentFragment;

    /**
     * Both tab colours come from SkinTheme in initView, before any call to updateTabColors in that
     * method.
     */
    public int selectedColor;
    public int normalColor;
    public LoginBean loginUser;
    public RunErrandsMapBinding binding;
    /**
     * Reset to true in onDestroyView, so each new view creates a fresh set of children.
     */
    public boolean firstInit=true;
    /**
     * Taken from the "type" argument and 0 when absent; only the value 2 changes behaviour, by
     * deferring initView until the fragment becomes visible.
     */
    public int orderType;
    /**
     * initData sets this for every type except 2; setUserVisibleHint then overwrites it with the
     * current visibility.
     */
    public boolean viewReady;
    public boolean viewInitialized;
    public boolean reservedFlag;

    public boolean sendSucceeded; //代取数据请求成功
    public boolean buySucceeded; //代买成功

    /**
     * Leaves "isOne", "showback" and "type" unset, so the fragment gets singleOrder false,
     * showBack true and orderType 0. The order bean travels as a Serializable.
     */
    public static RunErrandsMainFragment newInstanceWithBean(String orderId, String jump, RunErrandsOrderListBean orderBean) {
        RunErrandsMainFragment fragment = new RunErrandsMainFragment();
        Bundle args = new Bundle();
        args.putString("orderId", orderId);
        args.putString("jumpType", jump);
        args.putSerializable("orderBean", orderBean);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * showBack and showTitle fall back to true because their keys are not written.
     */
    public static RunErrandsMainFragment newInstanceSingle(String orderId, boolean isSingle) {
        RunErrandsMainFragment fragment = new RunErrandsMainFragment();
        Bundle args = new Bundle();
        args.putString("orderId", orderId);
        args.putBoolean("isOne", isSingle);
        fragment.setArguments(args);
        return fragment;
    }

    //可带返回按钮
    public static RunErrandsMainFragment newInstanceWithBack(String orderId, boolean isSingle, boolean showBack) {
        RunErrandsMainFragment fragment = new RunErrandsMainFragment();
        Bundle args = new Bundle();
        args.putString("orderId", orderId);
        args.putBoolean("isOne", isSingle);
        args.putBoolean("showback", showBack);
        fragment.setArguments(args);
        return fragment;
    }

    //可带返回按钮，可带tab标题
    public static RunErrandsMainFragment newInstance(int type,String orderId, boolean isSingle, boolean showBack, boolean showTitle) {
        RunErrandsMainFragment fragment = new RunErrandsMainFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("orderId", orderId);
        args.putBoolean("isOne", isSingle);
        args.putBoolean("showback", showBack);
        args.putBoolean("showTitle", showTitle);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding= RunErrandsMapBinding.inflate(inflater,null,false);
        return binding.getRoot();
    }

    @Override
    public void initData() {
        super.initData();
        // Clearing both flags means a lazy refresh in showFragment depends only on responses
        // received by this instance since initData.
        sendSucceeded=false;
        buySucceeded=false;
        // Without arguments every field keeps its default; orderId stays null, so initView takes
        // the no-order path.
        if(getArguments()!=null){
            orderId=getArguments().getString("orderId");
            singleOrder=getArguments().getBoolean("isOne");
            // The default of true keeps the back icon and title for factories that do not write
            // these keys.
            showBack=getArguments().getBoolean("showback",true);
            showTitle=getArguments().getBoolean("showTitle",true);
            jumpType=getArguments().getString("jumpType");
            orderBean = (RunErrandsOrderListBean) getArguments().getSerializable("orderBean");
            // getInt returns 0 for a missing key, so every factory except newInstance yields
            // orderType 0.
            orderType=getArguments().getInt("type");
        }
        if(orderType!=2){
            viewReady=true;
        }
    }

    @Override
    public void initWidget(View rootView) {
        super.initWidget(rootView);
        // The title bar is set up before the view-building check, so it is configured even when
        // initView is deferred.
        initTitleBar();
        // The loading indicator stays until initView calls hideAll, or until a network response
        // replaces it.
        binding.loadDataView.showLoading();
        // With orderType 2 and viewReady still false, the view is not built here and
        // setUserVisibleHint(true) builds it instead.
        if(!viewInitialized && (viewReady || orderType!=2) && binding!=null){
            viewInitialized=true;
            initView();
        }
    }


    /**
     * The title text depends on AppConfig.buildCode. The right button opens the orders screen, and
     * logs in first when nobody is logged in.
     */
    private void initTitleBar(){
        //标题
        if(AppConfig.buildCode==377) {
            binding.titlebarBinding.baseTitlebarCenterTxt.setText(getString(R.string.runerrands_main_title_377));
        }else{
            binding.titlebarBinding.baseTitlebarCenterTxt.setText(getString(R.string.runerrands_main_title));
        }
        binding.titlebarBinding.baseTitlebarRightTxt.setVisibility(View.VISIBLE);
        binding.titlebarBinding.baseTitlebarRightIcon.setVisibility(View.GONE);
        binding.titlebarBinding.baseTitlebarRightTxt.setText(getString(R.string.runerrands_main_btnname_orders));
        binding.titlebarBinding.baseTitlebarRightMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This checks the application's login bean, not the loginUser field, so it can
                // differ from what the tabs were built with.
                if(mAppcation.getLoginBean()!=null){
                    RunErrandsNewMyOrdersActivity.launcher(mContext,mAppcation.getLoginBean().id);
                }else{
                    LoginActivity.loginWithListener(mContext, new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean loginBean) {
                            // After login the orders screen opens, and this fragment also updates
                            // loginUser and the vip views. requestLocation then ends in loadData.
                            RunErrandsNewMyOrdersActivity.launcher(mContext,loginBean.id);
                            loginUser=loginBean;
                            updateVipViews();
                            requestLocation();
                        }
                    });
                }
            }
        });
        //返回键
        binding.titlebarBinding.baseTitlebarLeftMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through onBackPressed, so with showBack false the left button does nothing.
                onBackPressed();
            }
        });
    }

    /**
     * Runs once per view (guarded by viewInitialized). It styles the title bar, creates the
     * children on first init, chooses the starting tab from orderId, jumpType and vip state, and
     * only at the end attaches the tab click listeners.
     */
    private void initView() {
        if(singleOrder){
            binding.headLl.setVisibility(View.GONE);
            binding.titlebarBinding.baseTitlebarLine.setVisibility(View.GONE);
        }
        binding.titlebarBinding.publicTitleBarLayoutStabar.setVisibility(View.VISIBLE);
        // The status-bar spacer is sized to the height reported by NavigationBarUtils.
        binding.titlebarBinding.publicTitleBarLayoutStabar.getLayoutParams().height=(NavigationBarUtils.getStatusBarHeight(mContext));
        //初始化皮肤颜色
        ViewStyles.applyIconBackgrounds(binding.titlebarBinding.publicTitleBarLayout,binding.titlebarBinding.baseTitlebarLine);
        ViewStyles.applyIconBackgrounds(binding.titlebarBinding.publicTitleBarLayoutStabar,binding.titlebarBinding.baseTitlebarLine);
        ViewStyles.applyThemeTextColor(binding.titlebarBinding.baseTitlebarCenterTxt);
        ViewStyles.applyThemeTextColor(binding.titlebarBinding.baseTitlebarLeftTxt);
        ViewStyles.applyThemeTextColor(binding.titlebarBinding.baseTitlebarRightTxt);
        if(showBack){
            binding.titlebarBinding.baseTitlebarLeftIcon.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE, unlike GONE, keeps the icon's space in the layout.
            binding.titlebarBinding.baseTitlebarLeftIcon.setVisibility(View.INVISIBLE);
        }
        if(showTitle){
            binding.titlebarBinding.publicTitleBarLayout.setVisibility(View.VISIBLE);
        }else{
            // Hiding the title also hides the status-bar spacer, so neither takes up space.
            binding.titlebarBinding.publicTitleBarLayout.setVisibility(View.GONE);
            binding.titlebarBinding.publicTitleBarLayoutStabar.setVisibility(View.GONE);
        }

        binding.titlebarBinding.baseTitlebarLeftIcon.setImageDrawable(SkinTheme.getInstance().getThemeIcon1());
        selectedColor= SkinTheme.getInstance().getThemeColorValue();
        normalColor= SkinTheme.getInstance().getDarkTextColor();
        // loginUser is null when logged out, which is why every runvip check tests it for null
        // first.
        loginUser = (LoginBean) mUserPreference.readObject("APP_USER_KEY");


        if(firstInit){
            firstInit=false;
            vipFragment = new RunErrandsOrderFragment();
            errandFragment=new RunErrandsVipFragment();
            helpFragment = new RunErrandsAssistFragment();
            otherFragment = new ErrandSendFragment();
            // Example: a logged-in user with orderId "123" gets
            // RunErrandsBuyFragment.newInstance("123"); the same id while logged out, or "-1" or
            // "-2", gets a plain RunErrandsBuyFragment.
            if(!TextTimeUtils.isEmptyOrNull(orderId) && loginUser != null){
                if("-1".equals(orderId)){
                    buyFragment = new RunErrandsBuyFragment();
                } else if("-2".equals(orderId)){
                    buyFragment = new RunErrandsBuyFragment();
                } else {
                    buyFragment = RunErrandsBuyFragment.newInstance(orderId);
                }
            } else {
                buyFragment = new RunErrandsBuyFragment();
            }
        }

        //隐藏分隔线
        binding.baseTitlebarLine2.setVisibility(View.GONE);
        ViewStyles.applyIconBackgrounds(null,binding.baseTitlebarLine2);
        //失败
        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                loadData();
            }
        });

        if (!TextTimeUtils.isEmptyOrNull(orderId)) {
            //直接订单跳转
            if(orderId.equals("-1")){
                showFragment(buyFragment,false);
                buyFragment.loadData();
                updateTabColors(binding.buyTv,binding.sendTv, binding.helpTv,binding.buyView,binding.sendView,binding.helpView);
                // vipMode is only ever set to true here, never cleared; it keeps its earlier value
                // otherwise.
                if(loginUser!=null && loginUser.runvip==1) {
                    if(mUserPreference.getRunerSendType()==-1 ||  mUserPreference.getRunerSendType()==1){
                        vipMode=true;
                        binding.vipFlagImg.setVisibility(View.VISIBLE);
                    }
                }
            } else if (orderId.equals("-2")){
                // "-2" opens the help tab.
                vipMode = false;
                binding.vipFlagImg.setVisibility(View.GONE);
                showFragment(helpFragment,true);
                helpFragment.loadConfigIfReady();
                updateTabColors(binding.helpTv,binding.buyTv, binding.sendTv, binding.helpView,binding.buyView,binding.sendView);
            }else{
                showFragment(buyFragment,false);
                buyFragment.loadData();
                updateTabColors(binding.buyTv,binding.sendTv, binding.helpTv,binding.buyView,binding.sendView,binding.helpView);
                if(loginUser!=null && loginUser.runvip==1) {
                    if(mUserPreference.getRunerSendType()==-1 ||  mUserPreference.getRunerSendType()==1){
                        vipMode=true;
                        binding.vipFlagImg.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {

            // jumpType "1" puts a runvip user on the vip child even when the stored send type is
            // neither -1 nor 1, for example 0.
            if(loginUser!=null && loginUser.runvip==1 && (mUserPreference.getRunerSendType()==-1 || mUserPreference.getRunerSendType()==1 || (jumpType!=null  && jumpType.equals("1")))) {
                vipMode=true;
                updateTabColors(binding.sendTv,binding.buyTv, binding.helpTv,binding.sendView,binding.buyView,binding.helpView);
                binding.vipFlagImg.setVisibility(View.VISIBLE);
                showFragment(errandFragment,false);
                // With an order bean the vip child is put into editing for that order instead of
                // its first load.
                if(orderBean!=null){
                    errandFragment.setEditingOrder(orderBean);
                }else{
                    errandFragment.triggerFirstLoad();
                }

            }else {
                //跑腿进入
                vipMode=false;
                binding.vipFlagImg.setVisibility(View.GONE);
                updateTabColors(binding.sendTv,binding.buyTv, binding.helpTv,binding.sendView,binding.buyView,binding.helpView);
                // Users without runvip, or with another stored send type and no jumpType "1",
                // always start on vipFragment.
                showFragment(vipFragment,false);
                vipFragment.checkLoadState();
            }
        }

        // For a runvip user whose stored send type is 1, this turns vipMode back to true and shows
        // the flag again, even after the "-2" branch cleared them.
        updateVipViews();
        binding.loadDataView.hideAll();
        // The tabs do nothing until initView has run, because their listeners are attached only
        // here.
        binding.sendRl.setOnClickListener(this);
        binding.buyRl.setOnClickListener(this);
        binding.helpRl.setOnClickListener(this);
    }

    /**
     * Every outcome ends in loadData: permission granted with a last location, granted followed by
     * a location success or error, and permission denied. Without a location, loadData sends
     * coordinates 0.
     */
    private void requestLocation() {
        PermissionUtils.requestLocationPermission(this, 1, "获取您的当前位置以便于检测是否可以配送", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                if(LocationUtils.getLastLocation()!=null){
                    loadData();
                }else{
                    LocationUtils.requestLocation(mContext, new LocationUtils.LocationCallback() {
                        @Override
                        public void Success(TencentLocation location) {
                            loadData();
                            return;
                        }

                        @Override
                        public void Error() {
                            loadData();
                            return;
                        }
                    });
                }
            }

            @Override
            public void onFailed() {
                loadData();
            }
        });

    }

    /**
     * On the send tab, a runvip user who taps while the child already matches vipMode gets the
     * mode-switch dialog; otherwise the matching child is shown. For other users, and on the buy
     * and help tabs, tapping the active tab does nothing.
     */
    @Override
    public void onClick(View view) {

        int id = view.getId();
        //跑腿
        if (id == R.id.send_rl) {
            if(loginUser!=null && loginUser.runvip==1){
                // Example: vipMode false with vipFragment showing opens the dialog, whose text
                // offers the vip mode.
                if(vipFragment==currentFragment && !vipMode){
                    //普通切换到 vip
                    showModeDialog();
                    return;
                }
                if(errandFragment==currentFragment && vipMode){
                    showModeDialog();
                    return;
                }
                if(vipMode){
                    showFragment(errandFragment, false);
                    errandFragment.triggerFirstLoad();
                    // Passing true skips the empty-orderId condition in showPutInfoGuide.
                    if(showGuide){
                        showPutInfoGuide(true);
                    }
                }else{
                    // With lazyload true, vipFragment is refreshed only if buySucceeded is set
                    // (see showFragment).
                    showFragment(vipFragment, true);
                    vipFragment.checkLoadState();
                }

                updateTabColors(binding.sendTv,binding.buyTv, binding.helpTv,binding.sendView,binding.buyView,binding.helpView);
            }else{

                if(vipFragment==currentFragment){
                    return;
                }
                showFragment(vipFragment,true);
                vipFragment.checkLoadState();
                updateTabColors(binding.sendTv,binding.buyTv, binding.helpTv,binding.sendView,binding.buyView,binding.helpView);
            }
        //代买
        } else if (id == R.id.buy_rl) {
            if(buyFragment==currentFragment){
                return;
            }
            showFragment(buyFragment,true);
            buyFragment.loadData();
            updateTabColors(binding.buyTv,binding.sendTv,binding.helpTv,binding.buyView,binding.sendView,binding.helpView);
        //业务帮助
        } else if (id == R.id.help_rl) {
            if(helpFragment==currentFragment){
                return;
            }
            showFragment(helpFragment,true);
            helpFragment.loadConfigIfReady();
            updateTabColors(binding.helpTv,binding.buyTv,binding.sendTv,binding.helpView,binding.buyView,binding.sendView);
        }
    }

    /**
     * The first text and view belong to the selected tab; the other two get normalColor and a
     * transparent underline. Example for the buy tab: buyTv and buyView are selected, while
     * sendTv, helpTv, sendView and helpView are not.
     */
    public void updateTabColors(TextView selectedText, TextView unselectedText1,TextView unselectedText2,
                                View selectedView, View unselectedView1,View unselectedView2) {
        selectedText.setTextColor(selectedColor);
        unselectedText1.setTextColor(normalColor);
        unselectedText2.setTextColor(normalColor);
        unselectedView2.setBackgroundColor(Color.TRANSPARENT);
        unselectedView1.setBackgroundColor(Color.TRANSPARENT);
        selectedView.setBackgroundColor(selectedColor);

    }

    /**
     * For runvip users vipIm is always visible, and vipMode is set to true only when the stored
     * send type is -1 or 1; it is never cleared for them. For all other users vipMode is cleared,
     * the flag is gone and vipIm is invisible.
     */
    public final void updateVipViews() {
        if (loginUser!=null && loginUser.runvip==1) {
            if(mUserPreference.getRunerSendType()==-1 || mUserPreference.getRunerSendType()==1){
                binding.vipFlagImg.setVisibility(View.VISIBLE);
                vipMode=true;
            }
            binding.vipIm.setVisibility(View.VISIBLE);
        } else {
            vipMode=false;
            binding.vipFlagImg.setVisibility(View.GONE);
            binding.vipIm.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Sends the buy request only while buyFragment is the current child, with buyFragment's
     * distanceFlag; in every other case, including no current child, it sends the index request.
     * The two helper calls take uid and coordinates in different orders.
     */
    public final void loadData() {
        // Coordinates stay 0 and uid stays null when there is no location or no logged-in user.
        double lng = 0d;
        double lat = 0d;
        String uid = null;

        LocationEntity myLocation =LocationUtils.getCurrentLocation();

        if(buyFragment !=null && currentFragment==buyFragment){
         if(loginUser!=null){
             uid = loginUser.id;
         }

            if(myLocation!=null){
                lng = myLocation.getLng();
                lat = myLocation.getLat();
            }
            RunErrandsHelper.getTunErrandsBuy(this,uid,lng,lat, buyFragment.distanceFlag);
        }else{

            if(myLocation!=null){
                lng = myLocation.getLng();
                lat = myLocation.getLat();
            }

            if(loginUser!=null){
                uid = loginUser.id;
            }

            RunErrandsHelper.getTunErrandsIndex(this,lng,lat, uid);
        }

    }

    //登录成功后刷新数据
    public void loginAndRefresh(){
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBean) {
                loginUser=loginBean;
                updateVipViews(); // 立即刷新vip视图
                binding.loadDataView.showLoading();
                requestLocation();
            }
        });
    }



    /**
     * Children set through these setters are compared by reference with currentFragment. A value
     * set before initView runs with firstInit true is replaced there, and onDestroyView nulls it.
     */
    public void setBuyFragment(RunErrandsBuyFragment buyFragment) {
        this.buyFragment = buyFragment;
    }


    public void setOtherFragment(ErrandSendFragment otherFragment) {
        this.otherFragment = otherFragment;
    }

    public void setVipFragment(RunErrandsOrderFragment vipFragment) {
        this.vipFragment = vipFragment;
    }

    public void setErrandFragment(RunErrandsVipFragment errandFragment) {
        this.errandFragment = errandFragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // viewReady mirrors visibility, so a hidden type-2 fragment reports false again.
        this.viewReady=isVisibleToUser;
        if(isVisibleToUser){
            // viewInitialized is also set when initWidget builds the view, so initView runs at
            // most once per view.
            if(!viewInitialized && binding!=null){
                viewInitialized=true;
                initView();
            }
        }
        // The guide is checked each time the fragment becomes visible while showGuide is true,
        // with doShow false so it needs an empty orderId.
        if(isVisibleToUser){
            if(showGuide){
                showPutInfoGuide(false);
            }
        }
    }

    /**
     * Reads the boolean "key" from the "APP_RUNERRANDS_GUIDE_INFO_NEW" store, defaulting to true;
     * this method never writes it. Example: a runvip user with orderId "-1" and no stored value
     * gets nothing from doShow false, while doShow true launches the guide.
     */
    public final void showPutInfoGuide(boolean doShow){
        // mContext is null before the fragment is attached, and then no guide is shown.
        if(mContext==null){
            return;
        }
        boolean show=new PrefsStore(mContext,"APP_RUNERRANDS_GUIDE_INFO_NEW").getBoolean("key",true);
        if(doShow){
            if(loginUser !=null && loginUser.runvip==1  && show){
                showGuide=false;
                RunErrandsPutInfoGuideActivity.launch(mContext);
            }
        }else{
            if(loginUser !=null && loginUser.runvip==1 && TextTimeUtils.isEmptyOrNull(orderId)  && show){
                showGuide=false;
                RunErrandsPutInfoGuideActivity.launch(mContext);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            showPutInfoGuide(false);
        }
    }

    @Override
    public void refreshData(Bundle bundle) {
        super.refreshData(bundle);
        orderId = bundle.getString("orderId");
        jumpType = bundle.getString("jumpType");
        orderBean = (RunErrandsOrderListBean) bundle.getSerializable("orderBean");
        if(orderBean!=null){
            errandFragment.setEditingOrder(orderBean);
        }
        // "-2" opens the help tab and "-1" a plain buy fragment; any other id is passed to
        // RunErrandsBuyFragment.newInstance.
        if ("-2".equals(orderId) && loginUser != null){
            showFragment(helpFragment,true);
            helpFragment.loadConfigIfReady();
            updateTabColors(binding.helpTv,binding.buyTv, binding.sendTv, binding.helpView,binding.buyView,binding.sendView);
        }else if (!TextTimeUtils.isEmptyOrNull(orderId) && loginUser != null){
            if("-1".equals(orderId)){
                buyFragment=new RunErrandsBuyFragment();
            }else {
                buyFragment =RunErrandsBuyFragment.newInstance(orderId);
            }

            // lazyload is false, so the buy fragment is shown without refreshData and loadData
            // loads it.
            showFragment(buyFragment,false);
            buyFragment.loadData();
            updateTabColors(binding.buyTv, binding.sendTv, binding.helpTv, binding.buyView, binding.sendView, binding.helpView);
        }else if(!TextTimeUtils.isEmptyOrNull(jumpType) && jumpType.equals("1")){
            updateTabColors(binding.sendTv,binding.buyTv, binding.helpTv,binding.sendView,binding.buyView,binding.helpView);
            showFragment(errandFragment,false);
            errandFragment.triggerFirstLoad();
        }else{
            buyFragment=new RunErrandsBuyFragment();
        }

    }

  /**
   * Does nothing on the buy tab. Confirming the dialog flips the send-tab mode, stores send type 1
   * (vip) or 0, shows the matching child and animates the arrow. The stored type is what
   * updateVipViews and initView read on later visits.
   */
  public final void showModeDialog(){
      if(currentFragment==buyFragment){
          return;
      }
        // The dialog text depends on whether vipFragment is current: the vip-content string when
        // it is, the normal-content string when it is not.
        String context = currentFragment==vipFragment?
                getString(R.string.runerrands_dialog_select_vip_content) :
                getString(R.string.runerrands_dialog_select_normal_content);
        DialogHelper.Dialogs.showRunErrandsDialog(mContext, context,
                getString(R.string.runerrands_dialog_errorly_btn),
                getString(R.string.runerrands_dialog_ok_btn),
                null, new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        if(currentFragment==vipFragment){
                            vipMode=true;
                            binding.vipFlagImg.setVisibility(View.VISIBLE);
                            mUserPreference.setRunerSendType(1);
                            showFragment(errandFragment,false);
                            errandFragment.triggerFirstLoad();
                            animateArrow(true);
                        }else{
                            vipMode=false;
                            binding.vipFlagImg.setVisibility(View.GONE);
                            mUserPreference.setRunerSendType(0);
                            showFragment(vipFragment,true);
                            vipFragment.checkLoadState();
                            animateArrow(false);
                        }

                    }
                });

  }


    /**
     * Up rotates vipIm from 0 to 180 degrees around its centre and grows vipFlagImg from 0 to full
     * size, pivoting on its bottom-right corner; down reverses both. Both last 200 ms, use a
     * linear interpolator and keep their end state.
     */
    public void animateArrow(boolean up) {
        Animation animation,zoomOutAnim;
        if (up) {
            animation = new RotateAnimation(0, 180, RotateAnimation.RELATIVE_TO_SELF,
                    0.50f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            zoomOutAnim = new ScaleAnimation(0f, 1f, 0, 1f,  Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        } else {
            animation = new RotateAnimation(180, 0, RotateAnimation.RELATIVE_TO_SELF,
                    0.50f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            zoomOutAnim = new ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        }

        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);

        animation.setDuration(200); // 设置动画持续时间
        animation.setRepeatCount(0); // 设置重复次数
        animation.setFillAfter(true); //动画执行完后是否停留在执行完的状态
        animation.setStartOffset(0); // 执行前的等待时间
        binding.vipIm.setAnimation(animation);



        zoomOutAnim.setInterpolator(lin);
        zoomOutAnim.setDuration(200);// 设置动画持续时间
        zoomOutAnim.setRepeatCount(0);// 设置重复次数
        zoomOutAnim.setFillAfter(true);// 动画执行完后是否停留在执行完的状态
        zoomOutAnim.setStartOffset(0);// 执行前的等待时间
        binding.vipFlagImg.setAnimation(zoomOutAnim);
    }

    /**
     * Builds a single transaction: it adds the target if needed (applying the bundle as arguments
     * only then), shows it if hidden, and hides the previous child if it is visible and different.
     * currentFragment is updated before the commit.
     */
    public void switchFragment(int containerViewId, BaseFragment to, boolean lazyload, Bundle bundle) {

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        //添加Fragment
        if (!to.isAdded()) {
            if (bundle != null) {
                to.setArguments(bundle);
            }
            transaction.add(containerViewId, to);

        }

        // With lazyload the target gets refreshData with the bundle, which is null when called
        // from showFragment.
        if (lazyload) {
            to.refreshData(bundle);
        }

        //show
        if (to.isHidden()) {
            transaction.show(to);
            if (lazyload) {
                to.refreshData(bundle);
            }
        }

        //hide
        if (currentFragment != null && currentFragment.isVisible() && currentFragment != to) {
            transaction.hide(currentFragment);
        }

        currentFragment = to;
        // commitAllowingStateLoss does not throw when the host state has already been saved.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Always uses R.id.main_content and a null bundle. A lazyload request survives only for
     * vipFragment after buySucceeded, or for buyFragment after sendSucceeded; otherwise it becomes
     * false. Example: tapping buy after a send response but before a buy response refreshes
     * buyFragment; the help tab never refreshes.
     */
    public void showFragment(BaseFragment to, boolean lazyload) {
        if(lazyload){
            if(buySucceeded && to == vipFragment){
                lazyload=true;
                switchFragment(R.id.main_content, to, lazyload, null);
            }else if(sendSucceeded && to == buyFragment){
                lazyload=true;
                switchFragment(R.id.main_content, to, lazyload, null);
            }else{
                lazyload=false;
                switchFragment(R.id.main_content, to, lazyload, null);
            }
        }else{
            switchFragment(R.id.main_content, to, lazyload, null);
        }

    }

    /**
     * The order and buy children handle back themselves; any other child, or no child at all,
     * finishes the host activity.
     */
    public void onBackPressed() {
        //不显示返回键时不处理
        if(!showBack){
            return;
        }
        if (currentFragment != null) {
            if (currentFragment instanceof RunErrandsOrderFragment) {
                ((RunErrandsOrderFragment) currentFragment).onBackPressed();
            } else if (currentFragment instanceof RunErrandsBuyFragment) {
                ((RunErrandsBuyFragment) currentFragment).onBackPressed();
            } else {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        } else {
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    /**
     * All child references are dropped here, and firstInit is reset so the next view creates them
     * again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 释放资源
        firstInit=true;
        // Clearing viewInitialized lets initView run again when the next view is created.
        viewInitialized=false;
        vipFragment = null;
        buyFragment = null;
        errandFragment = null;
        helpFragment = null;
        otherFragment = null;
    }

    @Override
    public void dispatchNetResponse(String status, int requestCode, String result, Object mObj) {
        switch (requestCode) {
            case 71425:
                // Caches the send bean with the current time in the application and in the
                // platform preference, marks sendSucceeded, reloads vipFragment and selects the
                // send tab. This needs the children from initView, so the response must arrive
                // while the view exists.
                if ("500".equals(status)) {
                    binding.loadDataView.hideAll();
                    sendSucceeded=true;
                    RunErrandsSendBean bean = (RunErrandsSendBean) mObj;
                    bean.setSaveTime(System.currentTimeMillis());
                    mAppcation.saveRunErrandsSend(bean);
                    mPlateformPreference.saveObject(bean, "APP_PLATEFORM_RUNER_SEND_KEY_NEW2");
                    vipFragment.loadPageData(true);
                    updateTabColors(binding.sendTv,binding.buyTv, binding.helpTv,binding.sendView,binding.buyView,binding.helpView);
                    // The child shown follows vipMode as it stands when the response arrives.
                    if(vipMode) {
                        showFragment(errandFragment,false);
                        errandFragment.triggerFirstLoad();
                        if (showGuide) showPutInfoGuide(true);
                    }else{
                        showFragment(vipFragment,false);
                        vipFragment.checkLoadState();
                    }

                } else if ("-1".equals(status)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    binding.loadDataView.showFailure();
                } else {
                    if (mObj != null) {
                        binding.loadDataView.showNoDataMsg(mObj.toString());
                    } else {
                        binding.loadDataView.showNoData();
                    }
                }
                break;
            case 71426:
                if ("500".equals(status)) {
                    binding.loadDataView.hideAll();
                    // Only a RunErrandsBuyBean is accepted; anything else under "500" shows the
                    // failure view instead.
                    if (mObj != null && mObj instanceof RunErrandsBuyBean) {
                        buySucceeded=true;
                        RunErrandsBuyBean bean = (RunErrandsBuyBean) mObj;
                        mAppcation.saveRunErrandsBuy(bean);
                        // setData runs before the fragment is shown and loaded, so the new bean
                        // from the application is in place before the buy fragment loads.
                        buyFragment.setData();
                        showFragment(buyFragment, false);
                        buyFragment.loadData();
                    } else {
                        binding.loadDataView.showFailure();
                    }
                } else if ("-1".equals(status)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    binding.loadDataView.showFailure();
                } else {
                    if (mObj != null) {
                        binding.loadDataView.showNoDataMsg(mObj.toString());
                    } else {
                        binding.loadDataView.showNoData();
                    }
                }
                break;
        }
    }

}
