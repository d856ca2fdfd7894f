/*
 * Shows a bottom sheet where the user picks one quantity option per spec set, with per-unit prices
 * and a limits note. In onCreate, initCheckState fills each option's unit price and makes sure at
 * least one option is checked. setupList shows the sets through ShopSetAdapter and toggles check
 * flags on taps, and setupFooter builds the note. All changes are made in place on specsList,
 * which is the same list returned on confirm. Closing or cancelling reports to the cancel listener
 * instead.
 */
package app.dialog3;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.express.ShopSetAdapter;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.NetworkDialog;
import com.talsara.wodeshaoyang.data.express.ExpressConfBean;
import com.talsara.wodeshaoyang.data.express.ExpressShopBean;
import com.talsara.wodeshaoyang.data.express.ExpressShopSetBean;
import com.talsara.wodeshaoyang.data.express.FEntity;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.List;

import app.binding.SelectSpecsBottomBinding;
import app.util.MoneyUtil;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

/**
 * 快递 规格
 */
public class ExpressSpecsDialog extends NetworkDialog {

    public int selectedColor;
    public int normalColor;
    public Context context;
    public List<ExpressShopSetBean> specsList;
    /**
     * Passed to the adapter as its selected index.
     */
    public int displayMode;
    public ExpressConfBean confBean;
    public ExpressShopBean shopBean;
    public SelectSpecsBottomBinding binding;
    public OnSpecsConfirmListener confirmListener;
    public DialogInterface.OnCancelListener cancelListener;
    public TextView descText;
    public interface OnSpecsConfirmListener{
        /**
         * Receives the same list the dialog was given, with check flags changed in place.
         */
        void onConfirm(List specsList);
    }

    public ExpressSpecsDialog(Context context, List<ExpressShopSetBean> specsList, int displayMode,ExpressConfBean confBean,
            ExpressShopBean shopBean, OnSpecsConfirmListener listener, OnCancelListener cl){
        super(context, R.style.Theme_Light_NoTitle_Dialog);

        this.context = context;
        this.specsList = specsList;
        this.displayMode = displayMode;
        this.confBean = confBean;
        this.shopBean = shopBean;
        confirmListener = listener;
        cancelListener = cl;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int bg1 = Color.parseColor("#FFFFFF");
        int bg2 = Color.parseColor("#F1F1F1");

        int r = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 5.0F);
        selectedColor = Color.parseColor("#FD5102");
        normalColor = BaseApplication.getInstance().getResources().getColor(R.color.base_txt_one_color);

        Window window = getWindow();
        window.setWindowAnimations(R.style.Animation_Bottom_Rising);
        window.getDecorView().setPadding(0, 0, 0, 0);//使其可以全屏
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = NavigationBarUtils.dpToPx(context,487);
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        //点击外部可取消
        setCanceledOnTouchOutside(true);

        binding = SelectSpecsBottomBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Check state and unit prices must be prepared before the adapter is built from specsList.
        initCheckState();
        setupList();
        setupFooter();

        binding.confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm and close handlers call their listeners without null checks, so both
                // listeners must be supplied.
                confirmListener.onConfirm(specsList);
                dismiss();
            }
        });

        binding.closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelListener.onCancel(ExpressSpecsDialog.this);
                // dismiss does not trigger the cancel listener, so the close icon reports
                // cancellation by itself before closing.
                dismiss();
            }
        });

        // Covers back-press and outside-touch cancellation, which skip the close icon's handler.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancelListener.onCancel(ExpressSpecsDialog.this);
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * For each set, the first option's m and n give a unit price that is stored as o on every
     * option in that set. If no option in any set is checked, the first option of the first set is
     * checked.
     */
    private void initCheckState() {
        if (specsList != null && specsList.size() > 0) {
            boolean hasCheck = false;
            for (ExpressShopSetBean bean : specsList) {
                // formatAverage returns a string that is parsed back to a double, so its format
                // must stay parseable by Double.parseDouble; the first option of each set is read
                // directly, so every set needs at least one.
                String perPrice = MoneyUtil.formatAverage(bean.getF().get(0).getM(), bean.getF().get(0).getN());
                for(FEntity entity : bean.getF()){
                    entity.setO(Double.parseDouble(perPrice));
                }
                for (int i = 0; i < bean.getF().size(); i++) {
                    if (bean.getF().get(i).isCheck()) {
                        hasCheck = true;
                        break;
                    }
                }
            }

            //规格如果没选中数量，默认选择第一个
            if (!hasCheck) {
                // The fallback only looks at the first set, and only when it has options.
                if (specsList.get(0).getF() != null && specsList.get(0).getF().size() > 0) {
                    specsList.get(0).getF().get(0).setCheck(true);
                }
            }
        }
    }

    private void setupList() {
        binding.autorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.DISABLED);
        binding.autorefreshLayout.setItemSpacing(1);
        binding.autorefreshLayout.setBackgroundColor(context.getResources().getColor(R.color.transparent));

        ShopSetAdapter adapter = new ShopSetAdapter(specsList);
        adapter.setSelectedIndex(displayMode);
        adapter.setConfig(confBean);
        adapter.setShop(shopBean);
        binding.autorefreshLayout.setAdapter(adapter);

        adapter.setClickListener(new ShopSetAdapter.ShopSetClickListener() {
            @Override
            public void onShopSetClick(ExpressShopSetBean shopSetBean, int setIndex, int subIndex) {
                // Unchecks every other option in the tapped set, then flips the tapped one. A set
                // therefore has at most one checked option, and tapping the checked option leaves
                // none.
                int index = 0;
                for(FEntity entity : specsList.get(setIndex).getF()){
                    if(subIndex != index){
                        entity.setCheck(false);
                    }
                    index ++ ;
                }

                specsList.get(setIndex).getF().get(subIndex).setCheck(!specsList.get(setIndex).getF().get(subIndex).isCheck());
                binding.autorefreshLayout.notifyAdapterDataChanged();
            }
        });
    }

    /**
     * Builds the note as the prefix followed by each set's title and largest count, then the
     * optional extra text: sets A with counts 1, 2, 5 and B with count 3 give
     * "特别说明：A最多可取5个，B最多可取3个".
     */
    public final void setupFooter() {
        LinearLayout footerView = (LinearLayout) (LayoutInflater.from(context).inflate(R.layout.express_specs_footer, null));
        binding.autorefreshLayout.setFooterView(footerView);
        descText = footerView.findViewById(R.id.desc_tv);

        StringBuilder temp = new StringBuilder();
        temp.append("特别说明：");
        int circleIndex = 0;
        for(ExpressShopSetBean bean : specsList){
            // Starts at zero, so a set whose counts are all zero or below reports 0.
            int maxCount = 0;
            for(FEntity entity : bean.getF()){
                if(maxCount < entity.getN()){
                    maxCount = entity.getN();
                }
            }

            // Only the last set is written without the trailing separator.
            if(circleIndex == specsList.size() - 1){
                temp.append(bean.getT()).append("最多可取").append(maxCount).append("个");
            }else{
                temp.append(bean.getT()).append("最多可取").append(maxCount).append("个，");
            }

            circleIndex ++ ;
        }

        // Extra text from the config is appended after a separator only when it is non-empty;
        // confBean itself must not be null.
        if(!TextTimeUtils.isEmptyOrNull(confBean.special_illustration)){
            temp.append("，").append(confBean.special_illustration);
        }

        descText.setText(temp.toString());
    }

    @Override
    public void dispatchNetResponse(String cmd, int rspCode, String message, Object rspObj) {

    }
}
