/*
 * Shows an ordinary product's details as three tab pages (details, specifications and shopping
 * notice) inside one child container. initWidget calls initTabView. That method tints the three
 * radio buttons, picks up any pages the child fragment manager restored, wires the radio group,
 * and then checks the details button so its page appears first. Each page is created on its first
 * selection from the same product entity. showCheckFragmnet swaps pages by hiding every known page
 * and showing the chosen one, so pages stay added while hidden.
 */
package app.product.detail;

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

import app.util.SelectorDrawables;
import app.util.SkinTheme;

import app.binding.ProductOrdinaryDetailInfoBinding;

/**
 * Title: 普通产品详情
 */
public class ProductDetailFragment3 extends BaseFragment {
    /**
     * Holds the inflated layout. It is set in inflaterView and used by initTabView and
     * showCheckFragmnet for the radio buttons, the group and the container id.
     */
    public ProductOrdinaryDetailInfoBinding binding;
    /**
     * Tab pages stay null until they are first selected or found again by tag. showCheckFragmnet
     * hides only the ones that are non-null.
     */
    public BaseFragment                     detailFragment;
    public BaseFragment                     specFragment;
    public BaseFragment                     noticeFragment;

    public FindProdShopDetailsEntity productDetail;

    /**
     * The entity is stored only when non-null. If it is null, every page fragment later receives
     * null as well and handles that on its own.
     */
    public static ProductDetailFragment3 newInstance(FindProdShopDetailsEntity productDetail) {
        ProductDetailFragment3 fragment = new ProductDetailFragment3();
        Bundle bundle = new Bundle();
        if (productDetail != null) {
            bundle.putSerializable("proddetail", productDetail);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void dispatchNetResponse(String urlF, int stateCodeF, String tipF, Object responseF) {

    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ProductOrdinaryDetailInfoBinding.inflate(inflater, null, false);
        return binding.getRoot();
    }

    @Override
    public void initData() {
        super.initData();
        // A bundle built by newInstance always exists. The key is absent when null was passed, and
        // then the field stays null.
        productDetail = (FindProdShopDetailsEntity) getArguments().getSerializable("proddetail");

    }

    public final void initTabView() {
        // One state list is shared by all three buttons: dark text normally and the theme colour
        // when checked.
        ColorStateList csl = SelectorDrawables
                .createColorStateList(SkinTheme.getInstance().getDarkTextColor(),
                        SkinTheme.getInstance().getThemeColorValue());
        binding.pdetailRadio.setTextColor(csl);
        binding.specificationsRadio.setTextColor(csl);
        binding.noticeRadio.setTextColor(csl);

        // Pages restored by the child manager after recreation are picked up again by tag.
        if (detailFragment == null) {
            detailFragment = (BaseFragment) getChildFragmentManager().findFragmentByTag("pdetail");
        }
        if (specFragment == null) {
            specFragment = (BaseFragment) getChildFragmentManager().findFragmentByTag("specifications");
        }
        if (noticeFragment == null) {
            noticeFragment = (BaseFragment) getChildFragmentManager().findFragmentByTag("notice");
        }

        // Each branch creates its page once from the productDetail held at that moment and reuses
        // the same instance on later selections.
        binding.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.product_ordinary_detailinfo_pdetail) { // 商品詳情
                    if (detailFragment == null) {
                        detailFragment = ProductDetailFragment2.newInstance(productDetail);
                    }
                    showCheckFragmnet(detailFragment);
                } else if (checkedId == R.id.product_ordinary_detailinfo_specifications) { //規格參數
                    if (specFragment == null) {
                        specFragment = ProductSpecFragment.newInstance(productDetail);
                    }
                    showCheckFragmnet(specFragment);
                } else if (checkedId == R.id.product_ordinary_detailinfo_notice) { //購物須知
                    if (noticeFragment == null) {
                        noticeFragment = ProductNoticeFragment.newInstance(productDetail);
                    }
                    showCheckFragmnet(noticeFragment);
                }
            }
        });

        // The listener is already attached, so checking the details button here fires
        // onCheckedChanged, which creates and shows the details page as the default tab.
        RadioButton rdo = binding.radioGroup.findViewById(R.id.product_ordinary_detailinfo_pdetail);
        rdo.setChecked(true);
    }

    @Override
    public void initWidget(View root) {
        super.initWidget(root);
        initTabView();
    }

    // Hides every tab page, adds the selected one if needed and shows it
    public final void showCheckFragmnet(BaseFragment fragment) {
        FragmentTransaction ft = this.getChildFragmentManager().beginTransaction();
        if (detailFragment != null) {
            ft.hide(detailFragment);
        }
        if (specFragment != null) {
            ft.hide(specFragment);
        }
        if (noticeFragment != null) {
            ft.hide(noticeFragment);
        }

        // A page is added only once. Its tag is chosen by identity against the three fields so the
        // lookups in initTabView can find it again; any page that is neither the details nor the
        // specifications page gets the notice tag.
        if (!fragment.isAdded()) {
            ft.add(R.id.product_ordinary_detailinfo_coantainer, fragment,
                    fragment == detailFragment ? "pdetail"
                            : fragment == specFragment ? "specifications" : "notice");
        }
        // The chosen page was hidden above along with the others, so showing it last leaves only
        // it visible among the three.
        ft.show(fragment);
        ft.commit();
    }
}
