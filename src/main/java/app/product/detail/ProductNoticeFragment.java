/*
 * Displays the shopping notice tab for one product. initData reads the entity passed through
 * newInstance, and initWidget hands that entity's tips list to a ProductNoticeAdapter on the
 * view's list.
 */
package app.product.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.find.FindProdShopDetailsEntity;

import java.util.List;

import app.adapter.ProductNoticeAdapter;
import app.binding.ProductNoticeBinding;

/**
 * Title: 购物须知
 */
public class ProductNoticeFragment extends BaseFragment {

    public FindProdShopDetailsEntity productDetail;
    public ProductNoticeBinding binding;

    /**
     * Uses the same "proddetail" key as the other product pages. A null entity is simply left out
     * of the bundle.
     */
    public static ProductNoticeFragment newInstance(FindProdShopDetailsEntity productDetail){
        ProductNoticeFragment fragment = new ProductNoticeFragment();
        Bundle bundle = new Bundle();
        if(productDetail != null) {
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
        binding = ProductNoticeBinding.inflate(inflater, null, false);
        return binding.getRootView();
    }

    @Override
    public void initData() {
        super.initData();
        // Null when the fragment was created without an entity, which initWidget checks before
        // reading the tips.
        productDetail = (FindProdShopDetailsEntity) getArguments().getSerializable("proddetail");
    }

    @Override
    public void initWidget(View root) {
        super.initWidget(root);
        // productDetail may be null here, in which case no tips are shown.
        displayNoticeInfo(productDetail != null ? productDetail.getTips() : null);
    }

    /**
     * An adapter is set only for a non-empty list. For null or empty tips, the list view gets no
     * adapter from this method.
     */
    private void displayNoticeInfo(List productTips){
        if(productTips != null && !productTips.isEmpty()){
            ProductNoticeAdapter pAdapter =new ProductNoticeAdapter(binding.notifyListView,productTips);
            binding.notifyListView.setAdapter(pAdapter);

        }
    }
}
