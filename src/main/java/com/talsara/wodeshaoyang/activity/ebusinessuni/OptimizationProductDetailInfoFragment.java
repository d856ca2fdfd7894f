/*
 * Shows a product's detail information under three radio tabs: picture-and-text detail, specs and
 * notice. Each tab is a child fragment, created the first time its tab is picked, and all three
 * share one container. initData reads the entity passed under "proddetail", and initWidget depends
 * on it. initWidget adjusts the tab bar by typeid, copies four fields into a
 * FindProdShopDetailsEntity that every tab fragment receives, then wires the tabs. Switching tabs
 * hides every tab fragment that exists and shows the chosen one. Each is added under its class
 * name as tag, so initTabView can find fragments the child manager restored after recreation.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentTransaction;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.find.FindProdShopDetailsEntity;
import com.talsara.wodeshaoyang.data.optimization.OptProdShopDetailsEntity;

import app.binding.GroupPurchaseDetailInfoBinding;
import app.product.detail.ProductDetailFragment2;
import app.product.detail.ProductNoticeFragment;
import app.product.detail.ProductSpecFragment;
import app.util.SelectorDrawables;
import app.util.SkinTheme;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * 商品的详情信息（图文详情，商品规格，商品须知）
 */
public class OptimizationProductDetailInfoFragment extends BaseFragment {
    /**
     * Set from the fragment arguments in initData. initWidget reads typeid from it to shape the
     * tab bar.
     */
    private OptProdShopDetailsEntity mDetailsEntity;
    /**
     * Copy of only description, image_desc, specs and tips. All three tab fragments are built from
     * this one object.
     */
    private FindProdShopDetailsEntity mShopDetailsEntity;
    private GroupPurchaseDetailInfoBinding binding;

    private BaseFragment mProductImgtxtFragmnet;// 商品详情信息图文
    private BaseFragment mProductSpecFragmnet;// 商品规格
    private BaseFragment mProductNoticeFragmnet;// 商品须知

    /**
     * 初始化
     */
    private void initDetailsEntity(OptProdShopDetailsEntity mDetailsEntity) {
        // A new object is built on each call, so a second initWidget replaces the copy instead of
        // merging into it. Fields other than these four keep their defaults.
        mShopDetailsEntity = new FindProdShopDetailsEntity();
        mShopDetailsEntity.setDescription(mDetailsEntity.getDescription());
        mShopDetailsEntity.setImage_desc(mDetailsEntity.getImage_desc());
        mShopDetailsEntity.setSpecs(mDetailsEntity.getSpecs());
        mShopDetailsEntity.setTips(mDetailsEntity.getTips());

    }

    /**
     * 初始化TabView
     */
    private void initTabView() {
        // One color list is shared by all three tab labels, built from the skin's dark text color
        // and its theme color.
        ColorStateList colorStateList = SelectorDrawables.createColorStateList(SkinTheme.getInstance().getDarkTextColor(), SkinTheme.getInstance().getThemeColorValue());
        binding.productInfoPdetail.setTextColor(colorStateList);
        binding.productInfoSpecifications.setTextColor(colorStateList);
        binding.productInfoNotice.setTextColor(colorStateList);
        // Tab fragments restored by the child manager after recreation are picked up again by tag.
        if (mProductImgtxtFragmnet == null) {
            mProductImgtxtFragmnet = (BaseFragment) getChildFragmentManager().findFragmentByTag(ProductDetailFragment2.class.getName());
        }
        if (mProductSpecFragmnet == null) {
            mProductSpecFragmnet = (BaseFragment) getChildFragmentManager().findFragmentByTag(ProductSpecFragment.class.getName());
        }
        if (mProductNoticeFragmnet == null) {
            mProductNoticeFragmnet = (BaseFragment) getChildFragmentManager().findFragmentByTag(ProductNoticeFragment.class.getName());
        }
        // i is the id of the newly checked radio button. Ids that match none of the three tabs are
        // ignored.
        binding.productInfoRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.product_ordinary_detailinfo_pdetail) {
                    // A tab fragment is created only when it is still null, that is, neither
                    // restored by tag nor built earlier. After that the same instance is reused.
                    if (mProductImgtxtFragmnet == null) {
                        // 拼团
                        if (mDetailsEntity.getTypeid() == 1) {
                            mProductImgtxtFragmnet = ProductDetailFragment2.newInstance(mShopDetailsEntity);
                        } else {
                            // 普通商品
                            mProductImgtxtFragmnet = ProductDetailFragment2.newInstance(mShopDetailsEntity);
                        }
                    }
                    showCheckFragmnet(mProductImgtxtFragmnet);
                } else if (i == R.id.product_ordinary_detailinfo_specifications) {
                    if (mProductSpecFragmnet == null) {
                        mProductSpecFragmnet = ProductSpecFragment.newInstance(mShopDetailsEntity);
                    }
                    showCheckFragmnet(mProductSpecFragmnet);
                } else if (i == R.id.product_ordinary_detailinfo_notice) {
                    if (mProductNoticeFragmnet == null) {
                        mProductNoticeFragmnet = ProductNoticeFragment.newInstance(mShopDetailsEntity);
                    }
                    showCheckFragmnet(mProductNoticeFragmnet);
                }
            }
        });
        // Checking the detail button after the listener is attached fires onCheckedChanged, so the
        // detail tab is the first one shown.
        RadioButton radioButton = (RadioButton) binding.productInfoRg.findViewById(R.id.product_ordinary_detailinfo_pdetail);
        radioButton.setChecked(true);
    }

    /**
     * With a null entity the bundle gets no "proddetail" key.
     */
    public static OptimizationProductDetailInfoFragment newInstance(OptProdShopDetailsEntity detailsEntity) {
        OptimizationProductDetailInfoFragment optimizationProductDetailInfoFragment = new OptimizationProductDetailInfoFragment();
        Bundle bundle = new Bundle();
        if (detailsEntity != null) {
            bundle.putSerializable("proddetail", detailsEntity);
        }
        optimizationProductDetailInfoFragment.setArguments(bundle);
        return optimizationProductDetailInfoFragment;
    }

    /**
     * 展示选中的Fragmnet
     */
    private void showCheckFragmnet(BaseFragment checkedFragmnet) {
        // Hiding all existing tab fragments, not only the visible one, keeps exactly one tab shown
        // after every switch.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (mProductImgtxtFragmnet != null) {
            transaction.hide(mProductImgtxtFragmnet);
        }
        if (mProductSpecFragmnet != null) {
            transaction.hide(mProductSpecFragmnet);
        }
        if (mProductNoticeFragmnet != null) {
            transaction.hide(mProductNoticeFragmnet);
        }
        // The tag is the fragment's class name, the same key that initTabView uses with
        // findFragmentByTag.
        if (!checkedFragmnet.isAdded()) {
            transaction.add(R.id.product_ordinary_detailinfo_coantainer, checkedFragmnet, checkedFragmnet.getClass().getName());
        }
        transaction.show(checkedFragmnet);
        // The commit is allowed after state has been saved, in which case this tab change may be
        // missing when the fragment is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return super.getDefaultViewModelCreationExtras();
    }

    @Override
    public void dispatchNetResponse(String key, int id, String errmsg, Object obj) {

    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = GroupPurchaseDetailInfoBinding.inflate(inflater, null, false);
        return binding.getRoot();
    }

    @Override
    public void initData() {
        super.initData();
        mDetailsEntity = (OptProdShopDetailsEntity) getArguments().getSerializable("proddetail");
    }

    @Override
    public void initWidget(View viewroot) {
        super.initWidget(viewroot);
        // typeid 1 is group purchase, as the activity treats it. It drops the spec tab and its
        // divider and labels the first tab "图文详情". Every other typeid shows all three tabs, with
        // "商品详情" on the first.
        if (mDetailsEntity.getTypeid() == 1) {
            binding.line.setVisibility(View.GONE);
            binding.productInfoSpecifications.setVisibility(View.GONE);
            binding.productInfoPdetail.setText("图文详情");
        } else {
            binding.line.setVisibility(View.VISIBLE);
            binding.productInfoSpecifications.setVisibility(View.VISIBLE);
            binding.productInfoPdetail.setText("商品详情");
        }
        // The copy must exist before initTabView, because checking the first tab there creates a
        // fragment from mShopDetailsEntity.
        initDetailsEntity(mDetailsEntity);
        initTabView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
