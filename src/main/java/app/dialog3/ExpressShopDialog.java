/*
 * Bottom sheet listing express shops in a RecyclerView, with the shop passed in marked as checked.
 * The constructor rewrites the check flag of every bean in the given list, so the caller's objects
 * are changed. Tapping a shop moves the check to it by id, records it as selectedShop, tells
 * OnShopSelectedListener and closes. The confirm text reports the current selectedShop, which can
 * still be the null passed in. listener must be non-null, since both paths call it without a
 * check.
 */
package app.dialog3;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.express.ShopListAdapter;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.NetworkDialog;
import com.talsara.wodeshaoyang.data.express.ExpressShopBean;

import java.util.List;

import app.binding.ExpressSelectBinding;
import app.util2.NavigationBarUtils;

public class ExpressShopDialog extends NetworkDialog {
    public Context context;
    public ShopListAdapter adapter;
    public List shops;
    public ExpressShopBean selectedShop;
    public OnShopSelectedListener listener;
    public int selectedColor;
    public int textColor;
    public ExpressSelectBinding binding;

    public ExpressShopDialog(Context context, ExpressShopBean selectedShop, List shops,
                             OnShopSelectedListener listener) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        this.context = context;
        this.selectedShop = selectedShop;
        this.shops = shops;
        this.listener = listener;
        if (shops != null && shops.size() > 0) {
            for (ExpressShopBean expressShopBean : (List<ExpressShopBean>) this.shops) {
                expressShopBean.setCheck(false);
                // Shops match by id, so every bean sharing the selected id is checked.
                if (this.selectedShop != null && expressShopBean.getId() == this.selectedShop.getId()) {
                    expressShopBean.setCheck(true);
                }
            }
        }
    }

    /**
     * Network responses are ignored; the dialog only shows the list it was given.
     */
    @Override
    public void dispatchNetResponse(String businessTag, int errorCode, String errorMsg,
                                    Object returnObject) {
    }

    private void initRecyclerView() {
        // 设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.expressRecyclerView.setLayoutManager(layoutManager);

        // 设置适配器
        adapter = new ShopListAdapter(shops);
        binding.expressRecyclerView.setAdapter(adapter);

        // Re-marks the list by the tapped shop's id, redraws all rows, then reports the shop and
        // dismisses.
        adapter.setShopClickListener((shop, pos) -> {
            for (ExpressShopBean expressShopBean : (List<ExpressShopBean>) shops) {
                expressShopBean.setCheck(false);
                if (shop.getId() == expressShopBean.getId()) {
                    expressShopBean.setCheck(true);
                }
            }
            selectedShop = shop;
            adapter.notifyDataSetChanged();
            listener.onShopSelected(selectedShop);
            dismiss();
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int color_round = Color.parseColor("#FFFFFF");
        int stroke_color_round = Color.parseColor("#F1F1F1");
        int radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 5f);
        selectedColor = Color.parseColor("#FD5102");
        textColor = BaseApplication.getInstance().getResources().getColor(R.color.base_txt_one_color);
        Window window = getWindow();
        // 设置窗口从下往上滑出
        window.setWindowAnimations(R.style.Animation_Bottom_Rising);
        // 消除边距
        window.getDecorView().setPadding(0, 0, 0, 0);
        // 获取和设置窗口参数
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Fixed 487dp height at full width, anchored to the bottom by the gravity set below.
        layoutParams.height = NavigationBarUtils.dpToPx(context, 487f);
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM);
        // A tap outside the sheet closes it without calling the listener.
        setCanceledOnTouchOutside(true);
        binding = ExpressSelectBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The binding must be set before initRecyclerView, which reads the RecyclerView from it.
        initRecyclerView();

        binding.confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports selectedShop as it stands, which is the shop passed in until a row is
                // tapped.
                listener.onShopSelected(selectedShop);
                ExpressShopDialog.this.dismiss();
            }
        });

        binding.closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public interface OnShopSelectedListener {
        void onShopSelected(ExpressShopBean shop);
    }
}
