/*
 * Shows one shop as two ViewPager pages, driven by the shop object read from the launching intent.
 * Both fragments receive that shop in their arguments, under different keys. The first fragment is
 * told to fetch its data before the pager adapter is built. A custom tab layout and the pager keep
 * each other's selection in step through mutual listeners. When a shop is present, its name
 * becomes the title and its comment count labels a tab.
 */
package com.talsara.wodeshaoyang.activity.takeaway;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.widget.TakeAwayTabShopLayout;

import app.takeaway2.ShopCommentListFragment;
import app.takeaway2.ShopDetailFragment;

import java.util.ArrayList;
import java.util.List;

import app.binding.TakeawayActivityMode2InfoBinding;

import app.takeaway.adapter.ReviewMerchantPagerAdapter;

import app.util2.TextTimeUtils;

public class TakeAwayMode2InfoActivity extends BaseTitleBarActivity2 {
    public TakeawayActivityMode2InfoBinding binding;

    public ShopCommentListFragment goodsFragment;
    public ShopDetailFragment commentFragment;

    public ReviewMerchantPagerAdapter pagerAdapter;

    public TakeAwayOutShopBean shop;

    @Override
    public void setRootView() {
        binding = TakeawayActivityMode2InfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void initWidget() {
        super.initWidget();
        // A missing extra leaves shop null. The fragments then get a null argument, and the title
        // and tab count are left as they are.
        shop = (TakeAwayOutShopBean) getIntent().getSerializableExtra("KEY_SHOP_OBJ");

        List<Fragment> fragments = new ArrayList<>();
        goodsFragment = new ShopCommentListFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putSerializable("KEY_SHOP_OBJ", shop);
        goodsFragment.setArguments(bundle1);
        fragments.add(goodsFragment);
        // The fetch is triggered here, right after the arguments are set and before the fragment
        // is handed to the pager.
        goodsFragment.getDataFromServer();

        commentFragment = new ShopDetailFragment();
        Bundle bundle2 = new Bundle();
        // ShopDetailFragment reads the shop under "item_key", not the "KEY_SHOP_OBJ" key the first
        // fragment uses.
        bundle2.putSerializable("item_key", shop);

        commentFragment.setArguments(bundle2);
        fragments.add(commentFragment);

        pagerAdapter = new ReviewMerchantPagerAdapter(getSupportFragmentManager(), fragments);
        binding.viewPager.setAdapter(pagerAdapter);


        // Tab clicks move the pager and page changes move the tab highlight; a tab index equals
        // its page position.
        binding.tabLayout.setOnTabSelectListener(new TakeAwayTabShopLayout.TabSelectListener() {
            @Override
            public void onTabSelected(int index) {
                binding.viewPager.setCurrentItem(index);
            }
        });
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                binding.tabLayout.setTabSelectView(position);
            }
        });


        if (shop != null) {
            if (!TextTimeUtils.isEmptyOrNull(shop.name)) {
                setTitle(shop.name);
            }
            // A count of zero or less is shown as 0.
            if (shop.commentCount > 0) {
                binding.tabLayout.setDiscussText(shop.commentCount);
            } else {
                binding.tabLayout.setDiscussText(0);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
