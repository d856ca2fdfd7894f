/*
 * Shows a product's detail content as tabs: product detail (or image-text detail), specs and
 * purchase notice, switched by a radio group. newInstance stores the product in the arguments and
 * initData reads it back. initWidget then picks the tab set from the product type, copies four
 * fields into one shared FindProdShopDetailsEntity and wires the tabs, so initData must run before
 * initWidget. Each tab fragment is created on its first selection and kept in a field.
 * showCheckFragmnet hides every known tab and adds or shows the chosen one under a class-name tag,
 * which is how initTabView finds them again after recreation.
 */
package app.product.detail2;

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

public class ProductDetailTabFragment extends BaseFragment {

    /**
     * Assigned in inflaterView and read by initWidget and initTabView, so the view must be
     * inflated before either runs.
     */
    public GroupPurchaseDetailInfoBinding binding;

    /**
     * Null until the detail tab is first selected or restored by tag. Whenever this field is set,
     * showCheckFragmnet hides it on every tab switch.
     */
    public BaseFragment detailFragment;//商品详情

    /**
     * Built on the first spec-tab selection. With typeid 1 the spec tab is hidden, so this can
     * stay null.
     */
    public BaseFragment specFragment;//规格

    public BaseFragment noticeFragment;//购买须知

    /**
     * Read from the "proddetail" argument. initWidget calls getTypeid on it directly, so this
     * fragment needs a non-null product.
     */
    public OptProdShopDetailsEntity entity;//产品详情信息

    /**
     * One instance built by initDetailsEntity and passed to whichever tab fragment is created, so
     * all tabs share the same four copied fields.
     */
    public FindProdShopDetailsEntity detailsEntity;//产品详情相关信息

    /**
     * Uses the "proddetail" key that initData reads. A null product still gets an empty bundle
     * attached, so getArguments is non-null and entity simply reads back as null.
     */
    public static ProductDetailTabFragment newInstance(OptProdShopDetailsEntity product) {
        ProductDetailTabFragment fragment = new ProductDetailTabFragment();
        Bundle bundle = new Bundle();
        if (product != null) {
            bundle.putSerializable("proddetail", product);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = GroupPurchaseDetailInfoBinding.inflate(inflater, null, false);
        return binding.getRoot();
    }

    @Override
    public void initData() {
        super.initData();
        entity = (OptProdShopDetailsEntity) getArguments().getSerializable("proddetail");
    }

    /**
     * 初始化创建商品详情实体
     *
     * @param entity
     */
    public final void initDetailsEntity(OptProdShopDetailsEntity entity) {
        //初始化产品相关信息
        detailsEntity = new FindProdShopDetailsEntity();
        // Only description, image description, specs and tips are copied; the tab fragments see
        // nothing else of the product.
        detailsEntity.setDescription(entity.getDescription());
        detailsEntity.setImage_desc(entity.getImage_desc());
        detailsEntity.setSpecs(entity.getSpecs());
        detailsEntity.setTips(entity.getTips());
    }

    @Override
    public void initWidget(View view) {
        super.initWidget(view);
        // Type 1 shows a single "图文详情" tab with the radio group and spec tab gone. Every other
        // type shows the full "商品详情" tab set.
        if (entity.getTypeid() == 1) {
            binding.productInfoRg.setVisibility(View.GONE);
            binding.productInfoSpecifications.setVisibility(View.GONE);
            binding.productInfoPdetail.setText("图文详情");
        } else {
            binding.productInfoRg.setVisibility(View.VISIBLE);
            binding.productInfoSpecifications.setVisibility(View.VISIBLE);
            binding.productInfoPdetail.setText("商品详情");
        }

        // detailsEntity must exist before initTabView, because checking the first tab fires the
        // listener, which hands detailsEntity to the tab factories.
        initDetailsEntity(entity);
        initTabView();
    }

    @Override
    public void dispatchNetResponse(String transactionTag, int rspCode, String message, Object object) {

    }

    /**
     * 初始化 TabView
     */
    private void initTabView() {

        // One color list is shared by all three tab labels, built from the skin's dark text color
        // and theme color.
        ColorStateList colorStateList = SelectorDrawables.createColorStateList(SkinTheme.getInstance().getDarkTextColor(), SkinTheme.getInstance().getThemeColorValue());

        binding.productInfoPdetail.setTextColor(colorStateList);
        binding.productInfoSpecifications.setTextColor(colorStateList);
        binding.productInfoNotice.setTextColor(colorStateList);
        // Tab fragments restored by the child manager after recreation are picked up again by tag,
        // so checking the first tab below hides them.
        if (detailFragment == null) {
            detailFragment = (BaseFragment) getChildFragmentManager().findFragmentByTag(ProductDetailFragment2.class.getName());
        }
        if (specFragment == null) {
            specFragment = (BaseFragment) getChildFragmentManager().findFragmentByTag(ProductSpecFragment.class.getName());
        }
        if (noticeFragment == null) {
            noticeFragment = (BaseFragment) getChildFragmentManager().findFragmentByTag(ProductNoticeFragment.class.getName());
        }
        // Maps the checked button id to its tab, creating the fragment only if the field is still
        // null, then switches to it. Checking the first button right after registration fires this
        // once and shows the detail tab.
        binding.productInfoRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.product_ordinary_detailinfo_pdetail) {
                    if (detailFragment == null) {
                        if (entity.getTypeid() == 1){
                            detailFragment = ProductDetailFragment2.newInstance(getDetailsEntity(ProductDetailTabFragment.this));
                        }else {
                            detailFragment = ProductDetailFragment2.newInstance(getDetailsEntity(ProductDetailTabFragment.this));
                        }
                    }
                    showCheckFragmnet(detailFragment);
                } else if (i == R.id.product_ordinary_detailinfo_specifications) {
                    if (specFragment == null) {
                        specFragment = ProductSpecFragment.newInstance(getDetailsEntity(ProductDetailTabFragment.this));
                    }
                    showCheckFragmnet(specFragment);
                } else if (i == R.id.product_ordinary_detailinfo_notice) {
                    if (noticeFragment == null) {
                        noticeFragment = ProductNoticeFragment.newInstance(getDetailsEntity(ProductDetailTabFragment.this));
                    }
                    showCheckFragmnet(noticeFragment);
                }
            }
        });
        ((RadioButton) binding.productInfoRg.findViewById(R.id.product_ordinary_detailinfo_pdetail)).setChecked(true);
    }

    /**
     * 显示checkfragment
     *
     * @param baseFragment
     */
    private void showCheckFragmnet(BaseFragment baseFragment) {
        // 事物add方式添加fragmnet并隐藏显示
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Every created tab is hidden and only the chosen one is shown. Tabs stay added, so
        // switching back keeps their state instead of rebuilding them.
        if (detailFragment != null) {
            transaction.hide(detailFragment);
        }
        if (specFragment != null) {
            transaction.hide(specFragment);
        }
        if (noticeFragment != null) {
            transaction.hide(noticeFragment);
        }
        // Added only once, tagged with its class name. This tag is exactly what initTabView looks
        // up with findFragmentByTag.
        if (!baseFragment.isAdded()) {
            transaction.add(R.id.product_ordinary_detailinfo_coantainer, baseFragment, baseFragment.getClass().getName());
        }
        transaction.show(baseFragment);
        // Allowing state loss lets a switch commit even after the host saved its state, without
        // throwing; such a change may not survive restoration.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * The static get, set and showTab helpers reach the instance fields and showCheckFragmnet from
     * outside an instance. Each setter returns the value it just stored.
     */
    public static BaseFragment getDetailFragment(ProductDetailTabFragment productDetailTabFragment) {
        return productDetailTabFragment.detailFragment;
    }

    public static BaseFragment setDetailFragment(ProductDetailTabFragment productDetailTabFragment, BaseFragment baseFragment) {
        productDetailTabFragment.detailFragment = baseFragment;
        return productDetailTabFragment.detailFragment;
    }

    public static OptProdShopDetailsEntity getEntity(ProductDetailTabFragment productDetailTabFragment) {
        return productDetailTabFragment.entity;
    }

    public static FindProdShopDetailsEntity getDetailsEntity(ProductDetailTabFragment productDetailTabFragment) {
        return productDetailTabFragment.detailsEntity;
    }

    public static void showTab(ProductDetailTabFragment productDetailTabFragment, BaseFragment baseFragment) {
        productDetailTabFragment.showCheckFragmnet(baseFragment);
    }

    public static BaseFragment getSpecFragment(ProductDetailTabFragment productDetailTabFragment) {
        return productDetailTabFragment.specFragment;
    }

    public static BaseFragment setSpecFragment(ProductDetailTabFragment productDetailTabFragment, BaseFragment baseFragment) {
        productDetailTabFragment.specFragment = baseFragment;
        return productDetailTabFragment.specFragment;
    }

    public static BaseFragment getNoticeFragment(ProductDetailTabFragment productDetailTabFragment) {
        return productDetailTabFragment.noticeFragment;
    }

    public static BaseFragment setNoticeFragment(ProductDetailTabFragment productDetailTabFragment, BaseFragment baseFragment) {
        productDetailTabFragment.noticeFragment = baseFragment;
        return productDetailTabFragment.noticeFragment;
    }
}
