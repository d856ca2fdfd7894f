/*
 * Shows a shop in two swipeable pages, built from the shop bean passed in the intent under
 * "KEY_SHOP_OBJ". Each page fragment gets the same bean in its arguments, under a different key. A
 * custom tab strip and the ViewPager drive each other, so a tab tap moves the pager and a swipe
 * moves the tab highlight. The title and the discussion count on the tab strip come from the bean
 * when it is present.
 */
package com.talsara.wodeshaoyang.activity.takeawayuni;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import adapter.ReviewShopPagerAdapter;
import app.binding.TakeAwayModeInfoBinding;
import app.navigation.ShopCommentFragment;
import app.navigation.ShopDetailFragment;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayOutShopBean;
import com.talsara.wodeshaoyang.widget.TakeAwayTabShopLayout;
import app.util2.TextTimeUtils;

import java.util.ArrayList;
import java.util.List;

public class UniTakeAwayMode2InfoActivity extends BaseTitleBarActivity2  {

    private TakeAwayModeInfoBinding binding;
    private ReviewShopPagerAdapter pagerAdapter;
    private UniTakeAwayOutShopBean shopBean;
    private ShopCommentFragment shopInfoFragment;
    private ShopDetailFragment shopCommentFragment;

    @Override
    public void setRootView() {
        binding = TakeAwayModeInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initWidget() {
        super.initWidget();

        // The cast yields null when the extra is missing; the fragments are still built with a
        // null argument, and only the title and count steps below are skipped.
        shopBean = (UniTakeAwayOutShopBean)getIntent().getSerializableExtra("KEY_SHOP_OBJ");

        List mFragments = new ArrayList<>();

        shopInfoFragment = new ShopCommentFragment();
        Bundle bundle1 = new Bundle();
        // ShopCommentFragment is given the bean under "KEY_SHOP_OBJ", while ShopDetailFragment
        // gets it under "item_key" further down.
        bundle1.putSerializable("KEY_SHOP_OBJ",shopBean);
        shopInfoFragment.setArguments(bundle1);

        shopCommentFragment = new ShopDetailFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putSerializable("item_key",shopBean);
        shopCommentFragment.setArguments(bundle2);

        // The order of adds fixes the page indices: page 0 is shopInfoFragment and page 1 is
        // shopCommentFragment, and the tab positions are passed to the pager as these indices.
        mFragments.add(shopInfoFragment);
        mFragments.add(shopCommentFragment);

        pagerAdapter = new ReviewShopPagerAdapter(getSupportFragmentManager(),mFragments);

        binding.takeawayContentVp.setAdapter(pagerAdapter);

        // The tab position goes straight to the pager; the page-change listener below then echoes
        // it back to the tab strip.
        binding.takeawayTypeTablayout.setOnTabSelectListener(new TakeAwayTabShopLayout.TabSelectListener() {
            @Override
            public void onTabSelected(int position) {
                binding.takeawayContentVp.setCurrentItem(position);
            }
        });

        binding.takeawayContentVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                binding.takeawayTypeTablayout.setTabSelectView(position);
            }
        });

        if(shopBean != null) {
            if(!TextTimeUtils.isEmptyOrNull(shopBean.name)) {
                setTitle(shopBean.name);
            }

            // Any count of zero or below is shown as 0; for example -3 gives 0 and 12 gives 12.
            int commentCount = shopBean.commentCount;
            if(commentCount > 0) {
                binding.takeawayTypeTablayout.setDiscussText(commentCount);
            }else{
                binding.takeawayTypeTablayout.setDiscussText(0);
            }
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override public void onDestroy() {
        super.onDestroy();

    }
}
