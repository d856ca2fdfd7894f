/*
 * Runs a filter panel with a shop range grid, a shop type grid and an "all types" button, and
 * reports the choice through ScreenCallback. selectedType holds a type value, where 0 means all
 * types, while completion reads the range grid's chosen position from its adapter. The constructor
 * stores its inputs before initViews, which wires the buttons, sizes the "all" button, builds both
 * adapters and calls syncSelection to show the initial choice. Reset, "all" and grid clicks then
 * change selectedType and the highlights.
 */
package app.banner;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.find.ProductConditionScreenEntity;
import com.talsara.wodeshaoyang.view.MyGridView;

import app.adapter.CategoryScreenAdapter;
import app.util2.NavigationBarUtils;

import java.util.List;

public class ScreenFilterPanel {

    private Context context;
    private TextView completeView;
    private TextView allView;
    private TextView resetView,cancelView;
    private TextView merchantNumView;
    private MyGridView typeGrid;
    private MyGridView shopRangeGrid;
    private List shopRanges;
    private List types;
    private int selectedType;
    private int selectedRange;
    private int width;

    private CategoryScreenAdapter typeAdapter;
    private CategoryScreenAdapter shopRangeAdapter;

    public ScreenFilterPanel(RelativeLayout rootView, List shopRanges, List types, int selectedRange, int selectedType, int width){
        this.shopRanges = shopRanges;
        this.types = types;
        this.width = width;
        this.context = rootView.getContext();
        this.selectedRange = selectedRange;
        this.selectedType = selectedType;
        // The fields must already be set, since initViews reads width, both lists and the initial
        // selection.
        initViews(rootView);
    }

    private void initViews(RelativeLayout rootView) {
        completeView = (TextView) rootView.findViewById(R.id.screen_complete_tv);
        allView = (TextView) rootView.findViewById(R.id.all_screen_tv);
        typeGrid = (MyGridView) rootView.findViewById(R.id.type_screen_gv);
        shopRangeGrid = (MyGridView) rootView.findViewById(R.id.shoprange_screen_gv);
        resetView = (TextView) rootView.findViewById(R.id.screen_reset_tv);
        merchantNumView = (TextView) rootView.findViewById(R.id.mechant_num_tv);
        cancelView = (TextView) rootView.findViewById(R.id.cancel_tv);

        completeView.setOnClickListener(clickListener);
        allView.setOnClickListener(clickListener);
        resetView.setOnClickListener(clickListener);
        cancelView.setOnClickListener(clickListener);

        // The "all" button is a third of the panel width less 40dp: width 1080 at 3 pixels per dp
        // gives 360 - 120 = 240.
        int w = width / 3  - NavigationBarUtils.dpToPx(context, 40);
        allView.getLayoutParams().width = w;

        typeAdapter = new CategoryScreenAdapter(types);
        typeGrid.setAdapter(typeAdapter);
        shopRangeAdapter = new CategoryScreenAdapter(shopRanges);
        shopRangeGrid.setAdapter(shopRangeAdapter);

        syncSelection();

        shopRangeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A range tap only moves the adapter highlight; selectedRange is left as it is,
                // and completion reads the position from the adapter.
                shopRangeAdapter.setSelectedPosition(position);
            }
        });
        // 店铺类型回显设置
        typeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a type drops the "all" button's selected style and records that entry's
                // type value.
                typeAdapter.setSelectedPosition(position);
                allView.setBackgroundResource(R.drawable.merchant_type_item_normal_shape);
                allView.setTextColor(context.getResources().getColor(R.color.gray_23));
                selectedType = ((ProductConditionScreenEntity)types.get(position)).getType();
            }
        });
    }

    /**
     * Reset goes back to the first range entry. The type loop's highlight is then cleared by
     * updateAllStyle, so with selectedType at 0 only the "all" button shows as chosen.
     */
    private void restoreSelection() {
        if(shopRanges.size() > 0) {
            selectedRange = ((ProductConditionScreenEntity) shopRanges.get(0)).getType();
            shopRangeAdapter.setSelectedPosition(0);
        }
        if(types != null) {
            for (int i=0; i<types.size(); i++) {
                if (selectedType == ((ProductConditionScreenEntity)types.get(i)).getType()) {
                    typeAdapter.setSelectedPosition(i);
                    break;
                }
            }
        }

        updateAllStyle();
    }

    private void updateAllStyle() {
        // 0 is the all-types value: the "all" button gets the pressed shape and white text, and
        // any other value gets the normal shape and gray text.
        if(selectedType == 0) {
            allView.setBackgroundResource(R.drawable.merchant_type_item_pressed_shape);
            allView.setTextColor(context.getResources().getColor(android.R.color.white));
        } else {
            allView.setBackgroundResource(R.drawable.merchant_type_item_normal_shape);
            allView.setTextColor(context.getResources().getColor(R.color.gray_23));
        }
        // Every call clears the type grid highlight, so a caller that wants a type highlighted
        // must set it afterwards, as setSelection does.
        typeAdapter.setSelectedPosition(-1);
    }

    private void syncSelection() {
        // The first range whose type equals selectedRange is highlighted; with no match, no range
        // highlight is set.
        for (int i=0; i<shopRanges.size(); i++) {
            if (selectedRange == ((ProductConditionScreenEntity)shopRanges.get(i)).getType()) {
                shopRangeAdapter.setSelectedPosition(i);
                break;
            }
        }
        // With all types chosen or no type list, the "all" button is styled as selected and the
        // type loop is skipped.
        if(selectedType == 0 || types == null) {
            updateAllStyle();
            return;
        }
        for (int i=0; i<types.size(); i++) {
            if (selectedType == ((ProductConditionScreenEntity) types.get(i)).getType()) {
                typeAdapter.setSelectedPosition(i);
                break;
            }
        }
    }
    private ScreenCallback callback;

    public void setCallback(ScreenCallback callback) {
        this.callback = callback;
    }

    /**
     * Both arguments are type values, whereas onSure hands back a grid position for the range.
     */
    public void setSelection(int type, int range){
        this.selectedRange = range;
        boolean rangeFound = false;
        for (int i=0; i<shopRanges.size(); i++) {
            if (selectedRange == ((ProductConditionScreenEntity)shopRanges.get(i)).getType()) {
                shopRangeAdapter.setSelectedPosition(i);
                rangeFound = true;
                break;
            }
        }
        // An unknown range clears the grid highlight instead of leaving the previous one in place.
        if(!rangeFound){
            shopRangeAdapter.setSelectedPosition(-1);
        }
        this.selectedType = type;
        updateAllStyle();
        for(int i = 0; i< this.types.size(); i++){
            ProductConditionScreenEntity entity = (ProductConditionScreenEntity) this.types.get(i);
            if(selectedType == entity.getType()){
                typeAdapter.setSelectedPosition(i);
                // A match returns early; the "all" button style was already set above.
                return;
            }
        }
        // No match: updateAllStyle above has already cleared the type grid highlight.
    }

    /**
     * As a field initializer, this listener exists before the constructor body runs, so initViews
     * can attach it.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.screen_complete_tv) { // 完成
                // With no callback set, complete and cancel do nothing; onSure receives the range
                // grid's selected position and the selected type value.
                if(callback != null) {
                    callback.onSure(shopRangeAdapter.getSelectedPosition(), selectedType);
                }
            } else if (id == R.id.all_screen_tv) { // 全部
                selectedType = 0;
                updateAllStyle();
            } else if (id == R.id.screen_reset_tv) { // 重置
                // Reset clears the type choice before restoreSelection, which relies on
                // selectedType being 0 for its final styling.
                selectedType = 0;
                restoreSelection();
            } else if (id == R.id.cancel_tv) { // 取消
                if(callback != null){
                    callback.onCancel();
                }
            }
        }
    };

    /**
     * Implemented by the panel's owner to receive the confirmed choice or a cancel.
     */
    public interface ScreenCallback{
        void onSure(int range, int type);

        void onCancel();
    }
}
