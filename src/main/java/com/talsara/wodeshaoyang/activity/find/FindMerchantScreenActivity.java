/*
 * Shows a caller-supplied list of shop types and returns the one the user taps. launch packs the
 * list and a shop id into the intent and starts this screen for a result. initWidget reads them
 * back and copies the list into shopTypes, which initList has already handed to the adapter, then
 * refreshes the list. Tapping a row puts that type's i value under "type_id", sets RESULT_OK and
 * finishes. A back-to-top button appears once scrolling passes one and a half screen heights.
 * Responses for request type 4113 are stored in shop and set the loading state.
 */
package com.talsara.wodeshaoyang.activity.find;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.core.widget.BaseRecyclerAdapter;
import com.talsara.wodeshaoyang.data.find.FindBusinessShop;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.adapter.ShopTypeScreenAdapter;
import app.binding.MerchantScreenBinding;
import app.strings.Messages;
import app.util.AppToast;
import app.util2.NavigationBarUtils;

/**
 * 商家列表筛选
 */
public class FindMerchantScreenActivity extends BaseTitleBarActivity2 {
    private MerchantScreenBinding binding;

    /**
     * Pixel distance past which the back-to-top button shows; initList sets it to 1.5 screen
     * heights, e.g. 2880 for a 1920-pixel-tall screen, with the cast dropping any fraction.
     */
    private int scrollThreshold;
    private ShopTypeScreenAdapter adapter;
    private List shopTypes;
    /**
     * Running sum of vertical scroll deltas since the last back-to-top tap; scrolling up adds
     * negative values, so the sum falls again as the user nears the top.
     */
    private int scrollDistance;

    private ArrayList merchants;
    private String shopId;
    private int selectedPosition = -1;



    /**
     * 启动函数
     */
    public static void launch(BaseActivity context, List<FindBusinessShop.ShopTypes> shopTypes, String shopId) {
        Intent intent = new Intent(context, FindMerchantScreenActivity.class);
        // The list must be serializable to travel in the intent; it goes under "merchant_id" and
        // is read back under that same key in initWidget.
        intent.putExtra("merchant_id", (Serializable) shopTypes);
        intent.putExtra("shop_id",shopId);
        // Started for a result so the caller receives the "type_id" set when a row is tapped.
        context.startActivityForResult(intent, FindMerchantMainActivity.typeRequestCode);
    }


    private void loadData() {

    }

    /**
     * 初始化列表
     */
    private void initList() {
        scrollThreshold = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.DISABLED);
        binding.autoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Compared after every scroll event, so the button hides again once the sum drops
                // back to the threshold or below.
                scrollDistance += dy;
                if (scrollDistance > scrollThreshold) {
                    binding.detailUp.setVisibility(View.VISIBLE);
                } else {
                    binding.detailUp.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        });
        // The adapter keeps this list reference and initWidget fills the same list afterwards, so
        // shopTypes must exist before initList runs and must not be replaced later.
        adapter = new ShopTypeScreenAdapter(this,shopTypes);
        binding.autoRefreshLayout.setItemSpacing(0);
        binding.autoRefreshLayout.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                // The position indexes shopTypes directly, which matches the adapter rows because
                // both use the same list.
                String typeId = ((FindBusinessShop.ShopTypes) shopTypes.get(position)).i;
                intent.putExtra("type_id",typeId);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }

    private void initTitleBar() {
        setTitle("");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void LoadingFarlureClickCallBack() {
        loadData();
    }

    @Override
    public void dispatchNetResponse(String status, int requestType, String msg, Object result) {
        super.dispatchNetResponse(status, requestType, msg, result);
        // Only request type 4113 is handled here; every other response goes to the superclass
        // alone.
        if (4113 == requestType) {
            if ("500".equals(status)) {
                // Status "500" keeps the result, but only a FindBusinessShop payload counts as
                // loaded; anything else shows the empty state.
                if (result != null && result instanceof FindBusinessShop) {
                    loadSuccess();
                    shop = (FindBusinessShop) result;
                } else {
                    loadNoData();
                }
            } else if (("-1").equals(status)) {
                AppToast.showShort(mActivity, Messages.networkError());
                loadFailure();
            } else {
                // For other statuses, the payload's text becomes the empty-state message when
                // there is a payload.
                if (null != result)
                    loadNoData(result.toString());
                else
                    loadNoData();
            }
        }
    }

    private FindBusinessShop shop;

    @Override
    public void initWidget() {
        super.initWidget();
        // A missing extra leaves merchants null, which leads to the no-data state below.
        merchants = (ArrayList) getIntent().getSerializableExtra("merchant_id");
        shopId = getIntent().getStringExtra("shop_id");
        shopTypes = new ArrayList();
        initTitleBar();
        initList();
        // The loading state is shown first and replaced at once by loadSuccess or loadNoData,
        // since the data already came with the intent.
        loading();
        if(merchants!= null){
            shopTypes.addAll(merchants);
            loadSuccess();
            binding.autoRefreshLayout.finishLoading();
            binding.autoRefreshLayout.notifyAdapterDataChanged();
        }else{
            loadNoData();
        }

        binding.detailUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.autoRefreshLayout.scrollToPositionAt(0);
                // Resetting the counter keeps the button's visibility in step with the jump to the
                // top.
                scrollDistance = 0;
            }
        });

    }

    @Override
    public void setRootView() {
        binding = MerchantScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
    }
}
