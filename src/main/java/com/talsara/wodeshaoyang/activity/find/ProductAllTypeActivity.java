/*
 * Hosts one category fragment in type_frame_layout: EbShopCategoryFragment when the app config's
 * ptype template is 2, otherwise ProductCategoryFragment, including when no config is loaded.
 */
package com.talsara.wodeshaoyang.activity.find;

import com.talsara.wodeshaoyang.R;

import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseFragment;

import app.ebusiness2.EbShopCategoryFragment;
import app.ebusiness2.ProductCategoryFragment;

public class ProductAllTypeActivity extends BaseActivity {

    public void showFragment(BaseFragment fragment) {
        // commitAllowingStateLoss lets the replace run even after state is saved, at the cost of
        // losing it on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.type_frame_layout, fragment).commitAllowingStateLoss();
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.find_activity_product_alltype_layout);

    }

    @Override
    public void initWidget() {
        super.initWidget();
        initStatusBar();


        if (mAppcation.getAppConfig() != null && mAppcation.getAppConfig().getPtype_template() == 2) {
            showFragment(new EbShopCategoryFragment());
        } else {

            showFragment(new ProductCategoryFragment());
        }
    }
}
