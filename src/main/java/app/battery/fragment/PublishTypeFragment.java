/*
 * Presents a grid of publishable categories with a themed title bar. Tapping a category asks the
 * server how many publications of that type are still available. dispatchNetResponseWithReqParam
 * handles the reply: it reads the tapped type back from the request parameters into selectedType.
 * It then either opens that category's publish flow through launchPublishStep or sends the user to
 * a purchase screen. A separate reply branch opens the recruit posting dialog or the same purchase
 * screen. The progress dialog shown when a request starts is cancelled in both branches.
 */
package app.battery.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.battery.BatteryJoinTaskActivity;
import com.talsara.wodeshaoyang.activity.information.InformationReleaseCountChargeActivity;
import com.talsara.wodeshaoyang.activity.information.InformationReleaseSelOptionActivity;
import com.talsara.wodeshaoyang.activity.recruit.RecruitBuyNumServiceActivity;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.battery.TaskTypeEntity;
import com.talsara.wodeshaoyang.data.helper.InformationHelper;
import com.talsara.wodeshaoyang.data.information.InfoPubCntBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitWantIndexBean;

import app.battery.TaskTypeAdapter;
import app.binding.BatteryAddBinding;
import app.callback.ItemClickCallback;
import app.dialog.PublishTypeDialog;
import app.dialog.RecruitPostDialog;
import app.map.MessageUtils;
import app.util.ActivityLauncher;
import app.util.SkinTheme;
import app.util.ViewStyles;

import java.util.ArrayList;
import java.util.HashMap;

public class PublishTypeFragment extends BaseFragment  {
    BatteryAddBinding binding;
    ArrayList taskTypes;
    TaskTypeAdapter adapter;

    public static PublishTypeFragment newInstance() {
        PublishTypeFragment fragment = new PublishTypeFragment();
        return fragment;
    }

    /**
     * Left empty because both replies this fragment handles are processed in the reqParam variant
     * below, which can read back the requested type.
     */
    @Override
    public void dispatchNetResponse(String netTaskUUID, int action, String response, Object data) {

    }

    @Override
    public void dispatchNetResponseWithReqParam(String netTaskUUID, int action, String response, Object data, Object reqParam) {
        super.dispatchNetResponseWithReqParam(netTaskUUID, action, response, data, reqParam);
        switch (action) {
            case 593936:
                // Closes the progress dialog that was opened when the request started.
                cancelProgressDialog();
                if (netTaskUUID.equals("")) {
                    RecruitWantIndexBean bean = (RecruitWantIndexBean) data;
                    // A nonzero usepublish opens the posting dialog with the returned bean; a null
                    // bean or zero sends the user to the purchase screen.
                    if (bean!= null && bean.usepublish != 0 ){
                        new RecruitPostDialog(mActivity, bean, true).show();
                    } else {
                        RecruitBuyNumServiceActivity.start(mContext, 1, false);
                    }

                } else {
                    MessageUtils.showToastText(mContext, "");
                }
                break;
            case 4903:
                //判断当前类型的发布次数
                cancelProgressDialog();
                if (netTaskUUID.equals("")) {
                    InfoPubCntBean bean = (InfoPubCntBean) data;
                    // The reply carries the request parameters, so the type the user tapped is
                    // recovered here instead of being stored before the request.
                    HashMap<String, Object> paramMap = (HashMap<String, Object>) reqParam;
                    selectedType = (int) paramMap.get("");
                    // A nonzero count means publishing may continue. With a zero count or no bean,
                    // type 0 goes to the recruit purchase screen and every other type goes to the
                    // count-charge screen for that type.
                    if (bean != null && bean.cnt != 0) {
                         launchPublishStep();
                    } else {
                        if (selectedType == 0) {
                            RecruitBuyNumServiceActivity.start(mContext, 1, false);
                        } else {
                            InformationReleaseCountChargeActivity.start22(getActivity(), selectedType, 4);
                        }
                    }
                } else {
                    MessageUtils.showToastText(mContext, "");
                }
        }
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = BatteryAddBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void initData() {
        super.initData();
        buildTypeList();
    }

    @Override
    public void initWidget(View view) {
        super.initWidget(view);
        //使用先关的皮肤
        binding.titleBarBinding.baseTitlebarLeftIcon.setImageDrawable(SkinTheme.getInstance().getThemeIcon1());
        binding.titleBarBinding.baseTitlebarRightIcon.setImageDrawable(SkinTheme.getInstance().getThemeIcon10());
        binding.titleBarBinding.baseTitlebarRightIcon.setVisibility(View.VISIBLE);
        ViewStyles.applyThemeTextColor(binding.titleBarBinding.baseTitlebarCenterTxt);
        ViewStyles.applyIconBackgrounds(binding.titleBarLayout, binding.titleBarBinding.baseTitlebarCenterMain);
        ViewStyles.applyIconBackgrounds(binding.titleBarBinding.getRoot(), null);

        binding.titleBarBinding.baseTitlebarLeftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon finishes the hosting activity rather than popping the fragment.
                getActivity().finish();
            }
        });
        binding.titleBarBinding.baseTitlebarCenterTxt.setText(getString(R.string.release_news_title));
        //调整titlebar的大小
        SkinTheme.getInstance().applyDefaultTopBarHeight(mContext, binding.titleBarLayout);
        //设置右侧按钮的点击事件
        binding.titleBarBinding.baseTitlebarRightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right icon opens BatteryJoinTaskActivity through
                // ActivityLauncher.startActivityClearTop.
                ActivityLauncher.startActivityClearTop(mContext, BatteryJoinTaskActivity.class);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Builds the grid entries in display order, each with a label, an icon and a type code. The
     * codes do not follow the order: the first tile is type 8 and the fourth is type 0, so clicks
     * are routed by the type field and not by the grid position.
     */
    private void buildTypeList() {
        taskTypes = new ArrayList();
        TaskTypeEntity item;

        //顺风车
        item = new TaskTypeEntity();
        item.typeName = getString(R.string.task_type_freeride_str);
        item.typeResource = R.mipmap.task_type_freeride;
        item.type=8;
        taskTypes.add(item);
        //租房
        item = new TaskTypeEntity();
        item.typeName = getString(R.string.task_type_house_rent_str);
        item.typeResource = R.mipmap.task_type_house_rent;
        item.type=1;
        taskTypes.add(item);
        //二手房
        item = new TaskTypeEntity();
        item.typeName = getString(R.string.task_type_house_sale_str);
        item.typeResource = R.mipmap.task_type_house_sale;
        item.type=2;
        taskTypes.add(item);
        //职业招聘
        item = new TaskTypeEntity();
        item.typeName = getString(R.string.task_type_job_str);
        item.typeResource = R.mipmap.task_type_job;
        item.type=0;
        taskTypes.add(item);
        //买车卖车
        item = new TaskTypeEntity();
        item.typeName = getString(R.string.task_type_vehicle_str);
        item.typeResource = R.mipmap.task_type_vehicle;
        item.type=4;
        taskTypes.add(item);
        //店铺租让
        item = new TaskTypeEntity();
        item.typeName = getString(R.string.task_type_shop_rental_str);
        item.typeResource = R.mipmap.task_type_shop_rental;
        item.type=3;
        taskTypes.add(item);
        //二手市场
        item = new TaskTypeEntity();
        item.typeName = getString(R.string.task_type_second_hand_str);
        item.typeResource = R.mipmap.task_type_second_hand;
        item.type=5;
        taskTypes.add(item);
        //商家转让
        item = new TaskTypeEntity();
        item.typeName = getString(R.string.task_type_store_transfer_str);
        item.typeResource = R.mipmap.task_type_store_transfer;
        item.type=6;
        taskTypes.add(item);
        //企业转让
        item = new TaskTypeEntity();
        item.typeName = getString(R.string.task_type_business_transfer_str);
        item.typeResource = R.mipmap.task_type_business_transfer;
        item.type=7;
        taskTypes.add(item);

        //不能被3整除
        int a = taskTypes.size() % 3;
        if (a != 0){
            int b = 3-a;
            for (int i = 0;i<b;i++){
                TaskTypeEntity item2 = new TaskTypeEntity();
                taskTypes.add(item2);
            }
        }



        adapter = new TaskTypeAdapter(binding.gridView,taskTypes);
        binding.gridView.setAdapter(adapter);
        adapter.setCallBack(new ItemClickCallback() {
            @Override
            public void onCallBack(View view, Object item, int position) {
                // Blank padding entries have no typeName, so tapping them sends no request.
                if (item != null && ((TaskTypeEntity) item).typeName != null) {
                    TaskTypeEntity itemE = (TaskTypeEntity) item;
                    requestPubCount(itemE);
                }
            }
        });
    }

    private void requestPubCount(TaskTypeEntity item) {
        // The progress dialog stays up until the reply handler cancels it.
        showProgressDialog();
        InformationHelper.getInfoPubCnt(this, item.type);
    }

    /**
     * Set from the request parameters in the reply handler and read by launchPublishStep, so that
     * method must run only after it has been filled.
     */
    int selectedType;
    /**
     * Type 0 opens the recruit posting dialog and type 8 opens PublishTypeDialog. Types 1 to 7
     * open InformationReleaseSelOptionActivity with a different option code each, for example type
     * 3 maps to 6 and type 4 maps to 5. Any other value does nothing.
     */
    public void launchPublishStep() {
        if (selectedType == 0) {
            new RecruitPostDialog(getActivity(), null).show();
        } else if (selectedType == 8) {
            new PublishTypeDialog(mContext).show();
        } else if (selectedType == 1) {//出租
            InformationReleaseSelOptionActivity.launcher(mContext, 2);
        } else if (selectedType == 2) {//出售
            InformationReleaseSelOptionActivity.launcher(mContext, 3);
        } else if (selectedType == 3) {//租赁
            InformationReleaseSelOptionActivity.launcher(mContext, 6);
        } else if (selectedType == 4) {//汽车
            InformationReleaseSelOptionActivity.launcher(mContext, 5);
        } else if (selectedType == 5) {//二手
            InformationReleaseSelOptionActivity.launcher(mContext, 7);
        } else if (selectedType == 6) {//商家转让
            InformationReleaseSelOptionActivity.launcher(mContext, 8);
        } else if (selectedType == 7) {//企业转让
            InformationReleaseSelOptionActivity.launcher(mContext, 9);
        }
    }
}
