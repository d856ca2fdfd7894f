/*
 * Shows a bottom sheet for filtering hotels by one price range and any number of hotel types, both
 * laid out in four-column grids. Selection state lives in the isCheck flag of the HotelPriceBean
 * and HotelTypeBean objects passed in. Those flags are reset when the views are set up, and then
 * the previous selection is restored from selectedPriceId and selectedTypes. On confirm, the
 * checked beans are gathered and passed to FilterConfirmListener, and the dialog closes. The close
 * icon only dismisses, without reporting anything.
 */
package hotel.filter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.NetworkDialog;
import com.talsara.wodeshaoyang.data.hotel.HotelPriceBean;
import com.talsara.wodeshaoyang.data.hotel.HotelTypeBean;

import app.binding.PriceSelectDialogBinding;
import app.hotel.adapter.HotelPriceAdapter;
import app.hotel.adapter.HotelTypeAdapter3;

import java.util.ArrayList;
import java.util.List;

import app.util.DrawableFactory;

import app.util2.NavigationBarUtils;

public class HotelFilterDialog extends NetworkDialog {

    private Context context;
    private PriceSelectDialogBinding binding;
    /**
     * A value of zero or less means no preset price; it is also reported unchanged on confirm when
     * no price is checked.
     */
    private int selectedPriceId;
    /**
     * This is the caller's list object; confirm clears it and refills it in place, so the caller's
     * reference sees the new selection.
     */
    private List<HotelTypeBean> selectedTypes;
    private List<HotelTypeBean> typeList;
    private HotelTypeAdapter3 typeAdapter;
    private List<HotelPriceBean> priceList;
    private HotelPriceAdapter priceAdapter;
    private GradientDrawable grayBackground;
    private GradientDrawable whiteBackground;
    private int selectedColor;
    private int textColor;
    private FilterConfirmListener confirmListener;


    public HotelFilterDialog(Context context,int selectedPriceId, List<HotelTypeBean> selectedTypes, List<HotelPriceBean> priceList,List<HotelTypeBean> typeList,FilterConfirmListener confirmListener) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        this.context = context;
        this.priceList = priceList;
        this.typeList = typeList;
        this.selectedPriceId = selectedPriceId;
        this.selectedTypes = selectedTypes;
        this.confirmListener = confirmListener;
    }



    /**
     * Must run after the binding is inflated, because it sets up both RecyclerViews through it. It
     * clears the flags first, so leftover checks from an earlier showing of the same beans do not
     * survive.
     */
    private void setupRecyclerViews() {

        for (HotelPriceBean bean:priceList){
            bean.setCheck(false);
        }
        for (HotelTypeBean bean1:typeList){
            bean1.setCheck(false);
        }
        // 金额选择
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        binding.recyclerviewPrice.setLayoutManager(gridLayoutManager);
        priceAdapter = new HotelPriceAdapter(priceList);
        binding.recyclerviewPrice.setAdapter(priceAdapter);
        priceAdapter.setSelectListener(new HotelPriceAdapter.OnPriceSelectListener() {
            @Override
            public void onPriceSelected(HotelPriceBean hotelPriceBean, int position) {
                // Price is single-select: every bean is unchecked before the tapped one is
                // checked, so at most one price is checked at a time.
                for (HotelPriceBean bean:priceList){
                    bean.setCheck(false);
                }
                priceList.get(position).setCheck(true);
                priceAdapter.notifyDataSetChanged();

            }
        });


        // 类型选择
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(context, 4);
        binding.recyclerviewType.setLayoutManager(gridLayoutManager2);
        typeAdapter = new HotelTypeAdapter3(typeList);
        binding.recyclerviewType.setAdapter(typeAdapter);
        typeAdapter.setListener(new HotelTypeAdapter3.OnItemClickListener() {
            @Override
            public void onItemClick(HotelTypeBean hotel,int position) {
                // Types are multi-select: each tap flips only that bean's flag.
                if (typeList.get(position).isCheck()){
                    typeList.get(position).setCheck(false);
                }else {
                    typeList.get(position).setCheck(true);
                }
                typeAdapter.notifyDataSetChanged();
            }
        });

        // 默认选中的金额筛选
        if (selectedPriceId>0){
            // The preset price is matched by id; if no bean has that id, every price stays
            // unchecked.
            for (HotelPriceBean bean:priceList){
                bean.setCheck(false);
                if (bean.getId() == selectedPriceId){
                    bean.setCheck(true);
                }
            }
            priceAdapter.notifyDataSetChanged();
        }

        // 默认选中的类型
        if (selectedTypes!=null && selectedTypes.size()>0){
            // Preset types are matched by id against typeList, so the beans in selectedTypes need
            // not be the same objects; ids not in typeList are ignored.
            for (HotelTypeBean bean:selectedTypes){

                for (HotelTypeBean bean1:typeList){
                    if (bean1.getId() == bean.getId()){
                        bean1.setCheck(true);
                    }
                }

            }
            typeAdapter.notifyDataSetChanged();
        }






    }

    @Override
    public void dispatchNetResponse(String requestId, int requestNo, String msg, Object data) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // 设置颜色和圆角参数
        int backgroundColor = Color.parseColor("#FFFFFF");
        int grayColor = Color.parseColor("#F1F1F1");
        int radius =NavigationBarUtils.dpToPx(BaseApplication.getInstance(),5);
        selectedColor = Color.parseColor("#FD5102");
        textColor = BaseApplication.getInstance().getResources().getColor(R.color.base_txt_one_color);

        // 创建白色圆角背景
        whiteBackground = DrawableFactory.createRoundDrawable(backgroundColor, 0, backgroundColor,0,0,radius,radius,radius,radius);
        // 创建灰色圆角背景
        grayBackground = DrawableFactory.createRoundDrawable(grayColor, 0, grayColor,0,0,radius,radius,radius,radius);


        // 配置Dialog窗口样式
        Window window = getWindow();
        // The window is configured before setContentView: bottom-rising animation, no decor
        // padding, full width, wrap-content height, pinned to the bottom.
        window.setWindowAnimations(R.style.Animation_Bottom_Rising); // 底部弹出动画
        window.getDecorView().setPadding(0, 0, 0, 0); // 去除默认内边距

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度全屏
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度自适应
        window.setAttributes(layoutParams);


        // 设置对话框出现位置
        window.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);

        // 初始化布局
        binding = PriceSelectDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Runs after setContentView so the binding's views exist when the adapters are attached.
        setupRecyclerViews();
        binding.confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null selection list is replaced by a new one. That new list reaches only the
                // listener, not the list the caller passed in.
                if (selectedTypes!=null){
                    selectedTypes.clear();
                }else {
                    selectedTypes = new ArrayList<>();
                }
                // If several prices were checked, the last one in list order would win. The
                // single-select listener above keeps this to at most one.
                for (HotelPriceBean bean:priceList){
                    if (bean.isCheck()){
                        selectedPriceId = bean.getId();
                    }
                }
                for (HotelTypeBean bean:typeList){
                    if (bean.isCheck()){
                        selectedTypes.add(bean);
                    }
                }
                // confirmListener is called without a null check, so a listener must be supplied
                // to the constructor before confirm is tapped.
                confirmListener.onConfirm(selectedPriceId,selectedTypes);
                dismiss();
            }
        });
        binding.closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Receives the chosen price id, or the earlier id when none is checked, plus the checked type
     * beans.
     */
    public interface FilterConfirmListener{
        void onConfirm(int selectedPriceId, List<HotelTypeBean> selectedTypes);
    }
}
