/*
 * Shows a house detail screen with a supporting-facility grid, an info grid, a title-bar button
 * and an animated release button. initWidget binds both grids to adapters over lists it owns,
 * loads the animation drawable and adds two blank info entries. The animation runs between
 * onResume and onPause. The title-bar button opens the car classification screen and the release
 * button opens the second-hand release screen, both through startActivityClearTop.
 */
package com.talsara.wodeshaoyang.activity.information.house;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.information.car.CarSpecificClassificationActivity;
import com.talsara.wodeshaoyang.activity.information.secondhand.SecondHandMarketReleaseActivity;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.information.SupportFacilFlagEntity;

import app.list.adapter.FacilityFlagAdapter;
import app.list.adapter.FacilityInfoAdapter;
import app.binding.HouseDetailsLayoutBinding;
import app.util.ActivityLauncher;
import app.util.SkinTheme;

import java.util.ArrayList;
import java.util.List;

public class HouseDetailActivity extends BaseTitleBarActivity2 {
    public HouseDetailsLayoutBinding binding;
    public List headerItems;
    public FacilityFlagAdapter headerAdapter;
    public FacilityInfoAdapter facilityAdapter;
    public List facilityItems;
    public AnimationDrawable animation;

    @Override
    public void setRootView() {
        binding = HouseDetailsLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initWidget() {
        super.initWidget();
        headerItems = new ArrayList();
        headerAdapter = new FacilityFlagAdapter(mContext, headerItems);
        binding.supportingFacilitiesGv.setAdapter(headerAdapter);

        facilityItems = new ArrayList();
        facilityAdapter = new FacilityInfoAdapter(mContext, facilityItems);
        binding.housePushInfoGv.setAdapter(facilityAdapter);

        binding.releasePostIv.setImageResource(R.drawable.forum_release_post_anim);
        // The drawable set just above must be an animation-list, or this cast throws
        // ClassCastException. The lifecycle methods below depend on animation being non-null.
        animation = (AnimationDrawable) binding.releasePostIv.getDrawable();

        initTitleBar();
        addFacilityPlaceholders();

        binding.releasePostIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityLauncher.startActivityClearTop(mContext, SecondHandMarketReleaseActivity.class);
            }
        });
    }

    private void initTitleBar() {
        setTitle("");
        setRightIcon(SkinTheme.getInstance().getThemeIcon6());
        setmOnRightClickListener(new TitleRightClickListener() {
            @Override
            public void onClick(final View v) {
                ActivityLauncher.startActivityClearTop(mContext, CarSpecificClassificationActivity.class);
            }
        });
    }

    /**
     * Adds two entries with blank name and description to the list that the info grid's adapter
     * already holds.
     */
    public final void addFacilityPlaceholders() {
        SupportFacilFlagEntity item = new SupportFacilFlagEntity();
        item.name = "";
        item.des = "";
        facilityItems.add(item);
        item = new SupportFacilFlagEntity();
        item.name = "";
        item.des = "";
        facilityItems.add(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The reference is cleared only after stopping. onResume does not run after destruction,
        // so no later start reads null.
        animation.stop();
        animation = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping on pause and restarting on resume means the animation runs only while the
        // screen is in front.
        animation.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        animation.start();
    }

    @Override
    public void LoadingFarlureClickCallBack() {
    }
}
