/*
 * Displays the specification tab for one product by handing the entity's spec list to a
 * ProductSpecInfoAdapter. initData takes the entity from the arguments set by newInstance, and
 * initWidget fills the list through initListView.
 */
package app.product.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.find.FindProdShopDetailsEntity;

import app.adapter.ProductSpecInfoAdapter;
import app.binding.ProductSpecBinding;

/**
 * Title: 规格参数
 */
public class ProductSpecFragment extends BaseFragment {

    public FindProdShopDetailsEntity productDetail;
    public ProductSpecBinding binding;

    /**
     * A null entity is left out of the bundle, so initData later reads null and initListView
     * returns without setting an adapter.
     */
    public static ProductSpecFragment newInstance(FindProdShopDetailsEntity productDetail){
        ProductSpecFragment fragment = new ProductSpecFragment();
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
        binding = ProductSpecBinding.inflate(inflater, null, false);
        return binding.getRoot();
    }

    @Override
    public void initData() {
        super.initData();
        // Reads back the entity stored under "proddetail". The value is null when newInstance was
        // given none.
        productDetail = (FindProdShopDetailsEntity) getArguments().getSerializable("proddetail");

    }

    /**
     * getSpecs is called only when initData has set a productDetail; without one the list
     * stays empty. The spec list goes to the adapter as is.
     */
    private void initListView(){
        if(productDetail == null) {
            return;
        }
        ProductSpecInfoAdapter adapter = new ProductSpecInfoAdapter(binding.specList,productDetail.getSpecs());
        binding.specList.setAdapter(adapter);
    }

    @Override
    public void initWidget(View root) {
        super.initWidget(root);
        initListView();
    }
}
