/*
 * Shows a list of employees for one product class near the user. The class id comes from the "id"
 * argument. Coordinates come from a location fix or, failing that, from the app's cached home
 * result. requestEmployees sends them through GoHomeRequestHelper. The reply arrives in
 * dispatchNetResponse, which refills the shared employees list and notifies the AutoRefreshLayout.
 * refreshData lets GoHomeFragment change the class and request again.
 */
package app.gohome.pay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.map.geolocation.TencentLocation;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.gohome.EmployeeBean;
import com.talsara.wodeshaoyang.data.helper.GoHomeRequestHelper;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.adapter3.EmployeeAdapter;
import app.binding.DirectListModeBinding;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.LocationUtils;
import app.util.PermissionUtils;
import app.util2.NavigationBarUtils;

public class EmployeeListFragment extends BaseFragment {
   private DirectListModeBinding binding;

  /**
   * Raw list handed to the adapter; it is created in initData and must exist before initList
   * builds the adapter.
   */
  private List employees;
  private EmployeeBean employee;
  private EmployeeAdapter adapter;
  private LoginBean loginBean;
  private double latitude;
  private double longitude;
  /**
   * Class sent with every request; set from the "id" argument at start and from "product_classid"
   * in refreshData.
   */
  private int classId;
  public static EmployeeListFragment newInstance(int id) {
    EmployeeListFragment fragment = new EmployeeListFragment();
    Bundle args = new Bundle();
    args.putInt("id",  id);
    fragment.setArguments(args);
    return fragment;
  }
  @Override
  public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding=DirectListModeBinding.inflate(inflater,null,false);
    return binding.getRoot();
  }

  @Override
  public void initData() {
    this.loginBean = BaseApplication.getInstance().getLoginBean();
    employees = new ArrayList<>();
    // Relies on the arguments set by newInstance; an absent "id" key reads as 0.
    classId = getArguments().getInt("id");
  }
  @Override
  public void initWidget(View rootView) {
    // List and adapter are built before goLBS starts the chain that ends in a request whose reply
    // writes into the adapter's list.
    initList();
    goLBS();
  }



  private void initList() {
    binding.autoRefreshLayout.setItemSpacing(NavigationBarUtils.dpToPx(mContext,0));
    // Pull-to-refresh is off, so only the load-more callback below can fire.
    binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.DISABLED);

    adapter = new EmployeeAdapter(employees);
    binding.autoRefreshLayout.setAdapter(adapter);

    binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen(){
      @Override
      public void onRefresh() {

      }

      @Override
      public void onLoadMore() {
        loadMore();
      }
    });

  }

  @Override
  public void dispatchNetResponse(String returnCode, int tag, String jsonMessage, Object classz) {
    if (tag == 622632) {
      cancelProgressDialog();
      binding.loadDataView.loadComplete();
      binding.autoRefreshLayout.finishLoading();
      // Only a "500" code is read as data; "-1" shows a network-error toast and any other code
      // shows the server message. Dialog and loading indicators are stopped first so they end on
      // every outcome for this tag.
      if ("500".equals(returnCode)) {
        employee = (EmployeeBean) classz;

          // A null bean leaves the current list untouched; a bean with no employees clears it and
          // shows the empty view.
          if (employee != null) {
            if (employee.getEmploylist() != null && employee.getEmploylist().size() > 0) {

              // Cleared and refilled in place rather than reassigned, so the instance passed to
              // the adapter in initList is the one that changes.
              employees.clear();
              employees.addAll(employee.getEmploylist());
              binding.autoRefreshLayout.notifyAdapterDataChanged();
            } else {
              employees.clear();
              binding.loadDataView.showEmpty();
              binding.autoRefreshLayout.notifyAdapterDataChanged();
            }
          }

      } else if ("-1".equals(returnCode)) {//网络错误
        AppToast.showShort(mContext, Messages.networkError());
      } else {
        AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), jsonMessage);
      }
    }
  }

  private void goLBS(){
    // Every branch ends in requestEmployees once coordinates are known: a location fix uses the
    // device position, while a failed fix or refused permission falls back to the about
    // coordinates of the cached home result. When that result or its about part is absent, no
    // request is sent.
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
    this.loginBean = BaseApplication.getInstance().getLoginBean();

    // Login id is re-read on every call and sent as an empty string when nobody is logged in; this
    // class passes 0 and its class id, whereas GoHomeFragment passes 1 and class 0.
    GoHomeRequestHelper.tohomeEmployee(this, loginBean == null ? "" :loginBean.id,
          0, classId,latitude,longitude);
  }
  private void loadMore() {

  }

  @Override
  public void refreshData(Bundle bundle) {
    super.refreshData(bundle);

      // A null bundle changes nothing; otherwise "product_classid" replaces the class (0 if the
      // key is absent) and a new request replaces the list. No progress dialog is opened here,
      // though dispatchNetResponse still cancels one.
      if (bundle != null) {

        classId = bundle.getInt("product_classid");
        requestEmployees();

      }

  }
}
