/*
 * Shows a sub-theme home page for an integer detailId taken from the intent. loadData shows the
 * loading view and calls RemoteRequestHelper.getSubIndex, and dispatchNetResponse handles request
 * code 5. For type "500" with a non-null result, it tags the HomeResultBean with the id, sets the
 * title and places a new TakeAwayHomeFragment in the content container; other outcomes show the
 * load view's no-data states. initWidget and onNewIntent both read the id, load, and set the retry
 * callback to loadData, so a reused instance shows the new id.
 */
package com.talsara.wodeshaoyang.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.helper.RemoteRequestHelper;
import com.talsara.wodeshaoyang.view.LoadDataView;

import app.binding.PeldalinActivityBinding;
import app.home.TakeAwayHomeFragment;
import app.strings.Messages;
import app.util.AppToast;
import app.util.SkinTheme;
import app.util2.Logger;

/**
 * 一级子主题  主页
 */

public class SubIndexActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Stays 0 when the intent has no "detailId" extra.
     */
    public int detailId=0;
    public PeldalinActivityBinding binding;
    public HomeResultBean homeResult;
    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a non-activity context; a null or empty id adds
     * no extra (so 0 is used), and a non-numeric one makes parseInt throw NumberFormatException.
     */
    public static void launcher(Context context, String detailId) {
        Intent _Intent = new Intent(context, SubIndexActivity.class);
        _Intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if(detailId!=null&&!detailId.isEmpty()) {
            _Intent.putExtra("detailId", Integer.parseInt(detailId));
        }

        context.startActivity(_Intent);
    }




    private void loadData() {
        binding.loadDataView.showLoading();
        RemoteRequestHelper.getSubIndex(this, detailId);
    }


    @Override
    public void dispatchNetResponse(String type, int requestCode,
                                    String url, Object result) {
        super.dispatchNetResponse(type, requestCode, url, result);
        // The load view's loading state is cleared before any branch, so each outcome ends with
        // either content or a no-data view.
        if (requestCode == 5){
            binding.loadDataView.hideAll();
            if (type.equals("500")) {
                if(result!=null) {
                    homeResult = (HomeResultBean) result;
                    // The bean is tagged with the requested id before it is handed to the
                    // fragment, which is also created with the same id.
                    homeResult.setTplId(detailId);
                    setTitle(homeResult.getTplName());
                    TakeAwayHomeFragment taf=TakeAwayHomeFragment.newInstance(0,detailId);
                    taf.setHomeResult(homeResult);
                    changeFragment(binding.ebussinessMainContent.getId(),taf);
                }else{
                    binding.loadDataView.showNoData();
                }
            } else if (type.equals("-1")) {
                AppToast.showShort(mActivity, Messages.networkError());
                binding.loadDataView.showNoData();
            } else {
                if(result!=null) {
                    // For a non-success type, a non-null result is shown as the no-data message
                    // text.
                    binding.loadDataView.showNoDataMsg(result.toString());
                }else{
                    binding.loadDataView.showNoData();
                }
            }
        }
    }


    @Override
    public void initData() {
        super.initData();

    }

    /**
     * With a translucent theme, the status bar is made transparent and the layout extends under
     * it; the light-status-bar flag gives dark status icons.
     */
    @Override
    public void initStatusBar() {
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            isStartBar = true;
            getWindow().getDecorView()
                    .setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(
                    getResources().getColor(R.color.transparent));
            changStatusIconCollor(true);
        }
    }


    @Override
    public void initWidget() {
        Logger.logError("===========DaoDianIndexActivity========initWidget==============");
        super.initWidget();
        if(getIntent()!=null){
            // detailId must be read before loadData, which sends it with the request.
            detailId = getIntent().getIntExtra("detailId",0);
        }
        loadData();
        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {

            @Override
            public void onclick() {
                loadData();
            }
        });

        initStatusBar();
    }
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // detailId and the retry callback are updated here, and the content is reloaded with the
        // new id.
        setIntent(intent);
        if(getIntent()!=null){
            detailId = getIntent().getIntExtra("detailId",0);
        }
        loadData();
        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {

                loadData();

            }
        });
    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    /**
     * binding is assigned only here, and initWidget and dispatchNetResponse read it.
     */
    @Override
    public void setRootView() {
        this.binding= PeldalinActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
