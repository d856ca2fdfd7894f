/*
 * Collects a join or consultation enquiry (name, phone, intended town or region, remark and one of
 * five category options) and submits it to the server. The "from" extra sets type, which picks the
 * labels, the title and which helper sends the form. initWidget reads type and loginBean, so
 * initData must have set them first. The map icon opens a location chooser seeded from the last
 * known location, and the chosen address comes back through onActivityResult into the town field.
 * submit starts a loading state, and dispatchNetResponse ends it, reports the outcome and clears
 * the form on success.
 */
package com.talsara.wodeshaoyang.activity.changecity;

import android.content.Intent;
import android.widget.CheckBox;

import com.talsara.wodeshaoyang.activity.LocationChooseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.entity.MapPoiEntity;
import com.talsara.wodeshaoyang.data.helper.ChangeCityHelper;
import com.talsara.wodeshaoyang.data.helper.MineRemoteRequestHelper;
import com.talsara.wodeshaoyang.enums.MapSelAddressType;

import app.util2.TextTimeUtils;
import app.binding.AntTownJoinBinding;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.LocationUtils;

/**
 * 蚂蚁镇加盟
 */
public class AntTownJoinActivity extends BaseTitleBarActivity2 {
    public AntTownJoinBinding binding;


    /**
     * Read from the "from" extra, defaulting to 0. A value of 0 gives the town-join title and
     * sends through ChangeCityHelper. Any other value gives the investment-join title and sends
     * through MineRemoteRequestHelper, but only 1 also swaps the field labels and hints.
     */
    public int type = 0;//0蚂蚁同镇加盟 1招商加盟
    public LoginBean loginBean;
    /**
     * 当前坐标
     */
    public LocationEntity location;
    public MapPoiEntity poi;

    /**
     * Label of the chosen option, appended to the remark on submit. It stays empty until one of
     * the five rows is tapped, in which case the remark is sent unchanged.
     */
    public String category = "";

    @Override
    public void setRootView() {
        binding = AntTownJoinBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initData() {
        super.initData();
        if (null != getIntent()) {
            type = getIntent().getIntExtra("from", 0);
        }
        loginBean = BaseApplication.getInstance().getLoginBean();

        initStatusBar();
        initTitleBar();

    }

    @Override
    public void initWidget() {
        super.initWidget();
        // May be null when no fix is known. It is used only to seed the map chooser in
        // openLocationChooser.
        location = LocationUtils.getLastLocation();

        if (type == 1) {
            binding.checkIv5Tv.setText("招商加盟");
            binding.tvTownTitle.setText("意向地区");
            binding.tvTownName.setHint("请输入或选择您的意向地区");
        }
        if (null != loginBean) {
            // Pre-fills the phone field with the logged-in user's mobile number. The user can
            // still edit it before submitting.
            binding.etPhone.setText(loginBean.mobile);
        }


        binding.tvConcactUs.setOnClickListener(v -> submit());

        binding.ivRight.setOnClickListener(v -> openLocationChooser());

        // Each row passes its own box first to checkOnlyBox, so the five boxes act as one single
        // choice, and it records that row's category label.
        binding.checkIvLy1.setOnClickListener(v -> {
            checkOnlyBox(binding.checkIv1, binding.checkIv2, binding.checkIv3,
                    binding.checkIv4, binding.checkIv5);
            category = "点外卖";
        });
        binding.checkIvLy2.setOnClickListener(v -> {
            checkOnlyBox(binding.checkIv2, binding.checkIv1, binding.checkIv3,
                    binding.checkIv4, binding.checkIv5);
            category = "叫跑腿";
        });

        binding.checkIvLy3.setOnClickListener(v -> {
            checkOnlyBox(binding.checkIv3, binding.checkIv2, binding.checkIv1,
                    binding.checkIv4, binding.checkIv5);
            category = "商家入驻";
        });

        binding.checkIvLy4.setOnClickListener(v -> {
            checkOnlyBox(binding.checkIv4, binding.checkIv2, binding.checkIv3,
                    binding.checkIv1, binding.checkIv5);
            category = "代取代寄快递";
        });

        binding.checkIvLy5.setOnClickListener(v -> {
            checkOnlyBox(binding.checkIv5, binding.checkIv2, binding.checkIv3,
                    binding.checkIv4, binding.checkIv1);
            // Only the fifth option's label depends on type.
            category = type == 0 ? "乡镇加盟咨询" : "加盟咨询";
        });


    }

    /**
     * Checks name, phone and town in that order and stops with a toast at the first empty one. The
     * result arrives later in dispatchNetResponse. Remark and category are joined with no
     * separator, so remark "abc" with the second option sends "abc叫跑腿".
     */
    private void submit() {
        String name = binding.etName.getText().toString().trim();
        if (TextTimeUtils.isEmptyOrNull(name)) {
            AppToast.showShort(this, "请输入您的称呼");
            return;
        }
        String phone = binding.etPhone.getText().toString().trim();
        if (TextTimeUtils.isEmptyOrNull(phone)) {
            AppToast.showShort(this, "请输入联系电话");
            return;
        }
        String townName = binding.tvTownName.getText().toString().trim();
        if (TextTimeUtils.isEmptyOrNull(townName)) {
            AppToast.showShort(this, type == 0 ? "请输入意向乡镇" : "请输入意向地区");
            return;
        }
        String remark = binding.etRemark.getText().toString().trim();
        loading();

        if (type == 0) {
            ChangeCityHelper.antSJoinusApply(this, name, phone, townName, remark + category);
        } else {
            MineRemoteRequestHelper.shopRequestThread(this, townName, name, phone, remark + category, 6);
        }

    }

    /**
     * Called only after a successful submit. It clears the four text fields but leaves the checked
     * option and category as they were.
     */
    public final void clearInputs() {
        binding.etName.setText("");
        binding.etPhone.setText("");
        binding.tvTownName.setText("");
        binding.etRemark.setText("");
    }


    private void initTitleBar() {
        setTitle(type == 0 ? "蚂蚁同镇加盟" : "招商加盟");
    }


    public final void openLocationChooser() {
        // Rebuilt on every open so the chooser starts at the current location. It stays null when
        // no location is known, and then the chooser gets null.
        poi = null;
        if (null != location) {
            poi = new MapPoiEntity();
            poi.setLat(location.getLat());
            poi.setLng(location.getLng());
            poi.setAddress(location.getAddress());
            poi.setProvince(location.getProvice());
            poi.setCity(location.getCity());
            poi.setArea(location.getDistrict());
            poi.setPoiname(location.getPoiName());
        }

        LocationChooseActivity.start2(this, poi, 3010, MapSelAddressType.TAKEAWAYORDER);
    }

    /**
     * The first argument is checked and the other four are cleared, so exactly one box ends up
     * checked whichever row was tapped.
     */
    public final void checkOnlyBox(CheckBox thisV, CheckBox v2, CheckBox v3, CheckBox v4, CheckBox v5) {
        thisV.setChecked(true);
        v2.setChecked(false);
        v3.setChecked(false);
        v4.setChecked(false);
        v5.setChecked(false);
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void dispatchNetResponse(String tag, int requestId, String result, Object obj) {
        super.dispatchNetResponse(tag, requestId, result, obj);
        // Only the two submit request ids are handled. loadSuccess runs for every outcome, so the
        // loading started in submit always ends. Tag "500" counts as success and clears the form,
        // "-1" means a network failure, and anything else shows the server's message or a generic
        // failure text.
        if (requestId == 4871 || requestId == 77833) {
            loadSuccess();
            if (tag.equals("500")) {
                AppToast.showShort(this, "加盟信息提交成功");
                clearInputs();
            } else if ("-1".equals(tag)) {
                AppToast.showShort(mContext, Messages.networkError());
            } else {
                AppHelper.showJsonMessageToast(mContext, Messages.operationFailed(), result);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any returned extras holding a MapPoiEntity under
        // this key fill the town field. The field gets province, city, area and address joined by
        // single spaces.
        if (data != null && data.getExtras() != null) {
            poi = (MapPoiEntity) data.getExtras().getSerializable("RESULT_DATA_ARGS");
            if (poi == null) {
                return;
            }
            String address = poi.getProvince() + " " + poi.getCity() + " " + poi.getArea() + " " + poi.getAddress();
            binding.tvTownName.setText(address);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
