/*
 * Shows a product's description text and description images in one list. newInstance puts the
 * product entity into the arguments only when it is non-null. initData reads it back, and
 * initWidget builds the list: the description becomes a header text view when it is not empty,
 * followed by ShopImageAdapter over the image list sized to the screen width. Network replies are
 * ignored here.
 */
package app.product.detail;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.find.FindProdShopDetailsEntity;

import app.adapter.ShopImageAdapter;
import app.binding.ProductDetailInfoImgtxtBinding;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

/**
 * 商品详情图文详情tab页
 */
public class ProductDetailFragment2 extends BaseFragment {

    public FindProdShopDetailsEntity productDetail;
    public ProductDetailInfoImgtxtBinding binding;
    @Override
    public void dispatchNetResponse(String method, int requestCode, String errorNo, Object responseObj) {

    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // With no parent passed, the root is inflated without layout params from the container.
        binding = ProductDetailInfoImgtxtBinding.inflate(inflater,null,false);
        return binding.getRoot();
    }

    public static ProductDetailFragment2 newInstance(FindProdShopDetailsEntity item) {
        ProductDetailFragment2 contentFragment = new ProductDetailFragment2();
        Bundle bundle = new Bundle();
        // With a null item the key is never set, so initData reads back null.
        if (item != null) {
            bundle.putSerializable("proddetail",item);
        }
        contentFragment.setArguments(bundle);
        return contentFragment;
    }

    @Override
    public void initData() {
        super.initData();
        productDetail = (FindProdShopDetailsEntity) getArguments().getSerializable("proddetail");
    }

    @Override
    public void initWidget(View root) {
        super.initWidget(root);
        initListView();
    }

    /**
     * 初始化图文列表
     */
    private void initListView() {
        // The header is added only when the description has text.
        if (!TextTimeUtils.isEmptyOrNull(productDetail.getDescription())) {
            TextView textView = new TextView(BaseApplication.getInstance());
            textView.setText(productDetail.getDescription());
            textView.setTextColor(getResources().getColor(R.color.black));
            // Both sizes are converted from dp to pixels and set in pixel units. For example, 15dp
            // at a density of 3 gives 45px, and the user's font scale is not applied.
            int textSize = NavigationBarUtils.dpToPx(mContext, 15.0F);
            int textPadding = NavigationBarUtils.dpToPx(mContext, 10.0F);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            textView.setPadding(textPadding, textPadding, textPadding, textPadding);
            // The header goes in before setAdapter is called, and no divider is drawn under it.
            binding.prodGraphicDetailsList.addHeaderView(textView);
            binding.prodGraphicDetailsList.setHeaderDividersEnabled(false);
        }

       // The adapter gets the full screen width and the entity's image list.
       ShopImageAdapter adapter = new ShopImageAdapter(BaseApplication.screenWidth, productDetail.getImage_desc());
        binding.prodGraphicDetailsList.setAdapter(adapter);
    }


}
