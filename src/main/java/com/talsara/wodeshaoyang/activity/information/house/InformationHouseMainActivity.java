/*
 * Hosts one house list or search fragment chosen by the launch type, plus a release button that
 * checks the publish count before the publish flow opens. initWidget reads the type, 3 when
 * absent, and commits a single fragment replace into information_frame_layout. Pressing release
 * calls requestPublish, whose count response arrives in dispatchNetResponse. A nonzero count opens
 * option selection, otherwise the charge screen opens, and an OK result from it with request code
 * 4 also opens option selection.
 */
package com.talsara.wodeshaoyang.activity.information.house;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.information.InformationReleaseCountChargeActivity;
import com.talsara.wodeshaoyang.activity.information.InformationReleaseSelOptionActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.helper.InformationHelper;
import com.talsara.wodeshaoyang.data.information.InfoPubCntBean;

import app.binding.InformationHouseMainBinding;
import app.house.HouseListFragment;
import app.house.HouseListFragment3;
import app.house.HouseListFragment4;
import app.house.HouseListFragment5;
import app.house.HouseSearchFragment;
import app.map.MessageUtils;
import app.util.ActivityLauncher;

public class InformationHouseMainActivity extends BaseActivity {
    public InformationHouseMainBinding binding;
    public int type;

    public static void launch(final Context context, int type) {
        final Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        ActivityLauncher.startActivityWithBundle(context, InformationHouseMainActivity.class, bundle);
    }

    @Override
    public void setRootView() {
        binding = InformationHouseMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    // Maps the list type to the publish option type.
    public final int toOptionType(int type) {
        // For example, type 8 gives 4 and type 6 gives 3. Types without a case, such as 4, give 0.
        int optionType = 0;
        switch (type) {
            case 9:
                optionType = 5;
                break;
            case 8:
                optionType = 4;
                break;
            case 7:
                optionType = 7;
                break;
            case 6:
                optionType = 3;
                break;
            case 5:
                optionType = 6;
                break;
            case 3:
                optionType = 1;
                break;
            case 2:
                optionType = 2;
                break;
        }
        return optionType;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initStatusBar();
        // A missing extra defaults to 3, which picks HouseListFragment3 and maps to option type 1.
        type = getIntent().getIntExtra("type", 3);
        final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Types 3, 6, 8 and 9 have their own fragments. Any other value, including 2, 5 and 7,
        // which toOptionType does map, gets the plain HouseListFragment.
        switch (type) {
            case 3:
                final HouseListFragment3 mWgzpFragment3 = new HouseListFragment3();
                ft.replace(R.id.information_frame_layout, mWgzpFragment3);
                break;
            case 6:
                HouseListFragment4 mWgzpFragment4 = new HouseListFragment4();
                ft.replace(R.id.information_frame_layout, mWgzpFragment4);
                break;
            case 8:
                HouseListFragment5 mWgzpFragment5 = new HouseListFragment5();
                ft.replace(R.id.information_frame_layout, mWgzpFragment5);
                break;
            case 9:
                HouseSearchFragment mWgzpFragment6 = new HouseSearchFragment();
                ft.replace(R.id.information_frame_layout, mWgzpFragment6);
                break;
            default:
                HouseListFragment houseListFragment = new HouseListFragment();
                ft.replace(R.id.information_frame_layout, houseListFragment);
                break;
        }
        // commit schedules the replace, so the fragment is attached after this method returns
        // rather than right away.
        ft.commit();
        binding.releasePostIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPublish();
            }
        });
    }

    public void requestPublish() {
        // The progress dialog stays up until the 4903 response cancels it in dispatchNetResponse.
        showProgressDialog();
        InformationHelper.getInfoPubCnt(InformationHouseMainActivity.this, toOptionType(type));
    }

    @Override
    public void dispatchNetResponse(String result, int netFlag, String msg, Object obj) {
        switch (netFlag) {
            case 4903:
                cancelProgressDialog();
                // "500" is the success code. Option selection gets the raw type, while the charge
                // screen gets the mapped option type and request code 4.
                if (result.equals("500")) {
                    InfoPubCntBean cntBean = (InfoPubCntBean) obj;
                    if (cntBean != null && cntBean.cnt != 0) {
                        InformationReleaseSelOptionActivity.launcher(mContext, type);
                    } else {
                        InformationReleaseCountChargeActivity.start22(InformationHouseMainActivity.this, toOptionType(type), 4);
                    }
                } else {
                    MessageUtils.showToastText(mContext, "");
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This matches the 4 passed to start22, so an OK return from the charge screen moves on to
        // option selection.
        if (resultCode == Activity.RESULT_OK && requestCode == 4) {
            InformationReleaseSelOptionActivity.launcher(mContext, type);
        }
    }
}
