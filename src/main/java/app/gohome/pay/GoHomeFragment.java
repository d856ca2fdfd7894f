/*
 * Hosts a screen that switches between a map child (StaffMapFragment) and a list child
 * (EmployeeListFragment) inside R.id.main_content, with a horizontal row of product classes above
 * them. At start it obtains coordinates and sends one employee request. The reply's product
 * classes fill the row, and the map child is shown. Title bar tabs call switchFragment to swap
 * children, and tapping a class forwards its id under "product_classid" to whichever child is
 * current. selectedClassId and currentFragment are the state that keep tabs and class picks in
 * step.
 */
package app.gohome.pay;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.tencent.map.geolocation.TencentLocation;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.gohome.EmployeeBean;
import com.talsara.wodeshaoyang.data.gohome.ProdclassBean;
import com.talsara.wodeshaoyang.data.helper.GoHomeRequestHelper;

import java.util.ArrayList;
import java.util.List;

import app.adapter3.ProdClassAdapter;
import app.binding.GohomeDirectConBinding;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.LocationUtils;
import app.util.PermissionUtils;
import app.util.SkinTheme;
import app.util2.NavigationBarUtils;

public class GoHomeFragment extends BaseFragment {
    private GohomeDirectConBinding binding;

    private ProdClassAdapter productAdapter;
    private List<ProdclassBean> classList;
    /**
     * Class picked in the row; starts at 0, changes only in onItemClick, and is handed to a child
     * on each tab switch.
     */
    private int selectedClassId;
    private int currentTab;
    private LoginBean loginBean;
    private double latitude;
    private double longitude;
    public static GoHomeFragment newInstance(){
        GoHomeFragment fragment = new GoHomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding=GohomeDirectConBinding.inflate(inflater,null,false);
        return binding.getRoot();
    }

    /**
     * Child now shown in main_content; switchFragment hides it when another takes its place, and
     * the tab and class handlers compare against it.
     */
    private com.talsara.wodeshaoyang.core.ui.BaseFragment currentFragment;

    @Override
    public void initData() {
        classList = new ArrayList();
        // Early map instance; showProductFragment later replaces it with a fresh one before
        // anything is added.
        productFragment= StaffMapFragment.newInstance();
    }

    @Override
    public void initWidget(View rootView) {
        initTitleBar();
        // goLBS starts the location and request chain whose reply, through dispatchNetResponse,
        // builds the class row and shows the map child.
        goLBS();
    }
    private StaffMapFragment productFragment;
    private EmployeeListFragment employeeFragment;
    /**
     * 功能选项卡切換
     * @param layoutId
     * @param to
     * @param isTab 是否是点击跳转
     * @param params
     */
    public void switchFragment(int layoutId, com.talsara.wodeshaoyang.core.ui.BaseFragment to, boolean isTab, Bundle params) {
        FragmentTransaction transaction = getChildFragmentManager()
                .beginTransaction();
        // A fragment not yet attached is added to layoutId and takes params as its arguments when
        // given; an attached one keeps its earlier arguments.
        if (!to.isAdded()) {
            if (params != null) {
                to.setArguments(params);
            }

            transaction.add(layoutId, to);
        }

        // With isTab set the target is refreshed with params here, and again below if it was
        // hidden. The list tab passes isTab false because its handler already called refreshData.
        if (isTab) {
            to.refreshData(params);
        }

        //显示选中的
        if (to.isHidden()) {
            transaction.show(to);
            if (isTab) {
                to.refreshData(params);
            }
        }
        // The previous child is hidden rather than removed, so its view and loaded data remain
        // until it is shown again.
        if (currentFragment != null && currentFragment.isVisible() && currentFragment != to) {
            transaction.hide(currentFragment);
        }
        currentFragment = to;
        // commitAllowingStateLoss lets the switch go through even after the host saved its state,
        // at the cost of this change being lost if that state is restored.
        transaction.commitAllowingStateLoss();

    }
    private void initTitleBar(){

        // The status-bar spacer takes the status bar height when the theme draws under a
        // translucent bar, and collapses to zero otherwise.
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
          binding.baseTitlebarLayout.publicTitleBarLayoutStabar.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(mContext);
          binding.baseTitlebarLayout.publicTitleBarLayoutStabar.setVisibility(View.VISIBLE);
        } else {
          binding.baseTitlebarLayout.publicTitleBarLayoutStabar.getLayoutParams().height = 0;
          binding.baseTitlebarLayout.publicTitleBarLayoutStabar.setVisibility(View.GONE);
        }

        binding.baseTitlebarLayout.baseTitlebarCenterTxt.setText("直约");
        binding.baseTitlebarLayout.baseTitlebarLeftIcon.setVisibility(View.VISIBLE);
        binding.baseTitlebarLayout.baseTitlebarLeftIcon.setImageResource(R.mipmap.ebussiness_top_back);
        binding.baseTitlebarLayout.baseTitlebarLeftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        binding.baseTitlebarLayout.mapModeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored when the map is already current; otherwise the map tab takes the
                // highlighted style and the map child gets the selected class through
                // switchFragment with isTab true.
                if(productFragment==currentFragment)return;
                currentTab=0;
                GradientDrawable gd=new GradientDrawable();
                gd.setCornerRadius(8);
                gd.setColor(Color.parseColor("#FF4214"));

                binding.baseTitlebarLayout.mapModeTv.setBackgroundDrawable(gd);
                binding.baseTitlebarLayout.mapModeTv.setTextColor(Color.parseColor("#FFFFFF"));
                binding.baseTitlebarLayout.listModeTv.setTextColor(Color.parseColor("#252623"));
                binding.baseTitlebarLayout.listModeTv.setBackground(null);
                Bundle bundle = new Bundle();
                bundle.putInt("product_classid", selectedClassId);
                switchFragment(R.id.main_content,productFragment,true,bundle);
            }
        });
        binding.baseTitlebarLayout.listModeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Before any child is shown both currentFragment and employeeFragment are null, so
                // a list-tab click at that point returns without doing anything.
                if(currentFragment==employeeFragment)return;
                // First visit builds the list with the selected class as its "id" argument; later
                // visits push the class through refreshData, which sends a new request.
                if(employeeFragment==null){
                    employeeFragment=EmployeeListFragment.newInstance(selectedClassId);
                }else{
                    Bundle bundle = new Bundle();
                    bundle.putInt("product_classid", selectedClassId);
                    employeeFragment.refreshData(bundle);
                }
                currentTab=1;
                GradientDrawable gd=new GradientDrawable();
                gd.setCornerRadius(8);
                gd.setColor(Color.parseColor("#FF4214"));
                binding.baseTitlebarLayout.listModeTv.setBackgroundDrawable(gd);
                binding.baseTitlebarLayout.listModeTv.setTextColor(Color.parseColor("#FFFFFF"));
                binding.baseTitlebarLayout.mapModeTv.setTextColor(Color.parseColor("#252623"));
                binding.baseTitlebarLayout.mapModeTv.setBackground(null);
                // isTab false with null params, since the list already received the class just
                // above.
                switchFragment(R.id.main_content,employeeFragment,false,null);

            }
        });
    }

    private void initProductList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.recyclerviewGoodsType.setLayoutManager(layoutManager);

        // The first class is marked checked, but selectedClassId is not changed here, so it keeps
        // its previous value (0 at first) until a class is tapped.
        if (employee != null&&employee.getProdclass()!=null&&employee.getProdclass().size()>0) {
            employee.getProdclass().get(0).setCheck(true);
            classList.addAll(employee.getProdclass());
        }
        productAdapter = new ProdClassAdapter(classList);
        binding.recyclerviewGoodsType.setAdapter(productAdapter);

             productAdapter.setListener(new ProdClassAdapter.OnItemClickListener(){
                                            @Override
                                            public void onItemClick(ProdclassBean model, int position) {
                                                // Tapping the selected class again does nothing.
                                                // Otherwise every class is unchecked and the tapped
                                                // one checked. The new id goes only to the current
                                                // child; the other one gets it on its next tab
                                                // switch, through the bundle or refreshData there.
                                                if (selectedClassId == model.getProduct_classid()){
                                                    return;
                                                }
                                                selectedClassId = model.getProduct_classid();
                                                for (ProdclassBean bean:classList){
                                                    bean.setCheck(false);
                                                }
                                                classList.get(position).setCheck(true);
                                                productAdapter.notifyDataSetChanged();
                                                Bundle bundle = new Bundle();
                                                bundle.putInt("product_classid", model.getProduct_classid());

                                                if(productFragment==currentFragment){
                                                    productFragment.refreshData(bundle);
                                                }else if(employeeFragment==currentFragment){
                                                    employeeFragment.refreshData(bundle);
                                                }
                                            }
                                        }
        );
    }

    private EmployeeBean employee;

    private void goLBS(){
        // Same fallback chain as EmployeeListFragment: device fix first, cached home coordinates
        // when the fix fails or permission is refused, and no request when neither exists.
        PermissionUtils.requestLocationPermission(this, 1, "获取您的当前位置以便于为您推荐周边生活服务", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                LocationUtils.requestLocation(mContext, new LocationUtils.LocationCallback() {
                    @Override
                    public void Error() {
                        HomeResultBean mBean = BaseApplication.getInstance().getHomeResult();
                        if (mBean != null&&mBean.getAbout()!=null) {
                            latitude = Double.parseDouble(mBean.getAbout().latitude);
                            longitude = Double.parseDouble(mBean.getAbout().longitude);
                            requestEmployees();
                        }
                    }

                    @Override
                    public void Success(TencentLocation location) {
                        latitude  = location.getLatitude();
                        longitude = location.getLongitude();

                        requestEmployees();

                    }
                });
            }

            @Override
            public void onFailed() {

                HomeResultBean mBean = BaseApplication.getInstance().getHomeResult();
                if (mBean != null&&mBean.getAbout()!=null) {
                    latitude = Double.parseDouble(mBean.getAbout().latitude);
                    longitude = Double.parseDouble(mBean.getAbout().longitude);
                    requestEmployees();
                }


            }
        });
    }

    private void requestEmployees() {
        loginBean = BaseApplication.getInstance().getLoginBean();
        // The dialog opened here is closed in dispatchNetResponse whatever code comes back for
        // this tag.
        showProgressDialog();
        // Sent with 1 and class 0, unlike the list child's 0 and its own class; the reply is used
        // here only for its product classes.
        GoHomeRequestHelper.tohomeEmployee(this, loginBean == null ? "" :loginBean.id,
               1, 0,latitude,longitude);
    }

    @Override
    public void dispatchNetResponse(String returnCode, int tag, String jsonMessage, Object classz) {
        if (tag == 622632) {
            cancelProgressDialog();
            // Only "500" builds the class row and shows the map child; any other code leaves
            // main_content without a child and shows a toast.
            if ("500".equals(returnCode)) {

                    employee = (EmployeeBean) classz;
                    showProductFragment();
            } else if ("-1".equals(returnCode)) {//网络错误
                AppToast.showShort(mContext, Messages.networkError());
            } else {
                AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), jsonMessage);
            }
        }
    }
    private void showProductFragment(){
        initProductList();
        // A new map instance replaces the one made in initData, and switchFragment adds it and
        // refreshes it with null params.
        productFragment=  StaffMapFragment.newInstance();

        switchFragment(R.id.main_content,productFragment, true,null);

    }
}
