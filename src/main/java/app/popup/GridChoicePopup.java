/*
 * Shows a full-screen popup listing items in a five-column RecyclerView grid through TypeAdapter,
 * with the list panel sliding in from the top. Tapping an item passes its position to the optional
 * listener and closes the popup; the close text and the shadow area close it without notifying
 * anyone. It is shown as a dropdown below an anchor view through PopupWindowUtils.
 */
package app.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;

import com.talsara.wodeshaoyang.R;

import java.util.List;

import app.binding.ShopTypeWindowBinding;
import app.ebusiness.TypeAdapter;
import app.util.AnimationUtils2;
import app.util.PopupWindowUtils;

public class GridChoicePopup extends PopupWindow {

    public ShopTypeWindowBinding binding;
    public TypeAdapter adapter;
    public Context context;
    public List items;
    /**
     * selectedIndex and selectedCount are passed unchanged to TypeAdapter, which alone decides how
     * they are used.
     */
    public int selectedIndex;
    public int selectedCount;
    public ItemSelectListener listener;

    public GridChoicePopup(Context context, List items, int selectedIndex,int selectedCount,  ItemSelectListener listener) {
        super(context);
        this.context = context;
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.selectedCount = selectedCount;
        this.listener = listener;
        initView();
    }

    public final void initView() {
        binding = ShopTypeWindowBinding.inflate(LayoutInflater.from(context), null, false);
        View view = binding.getRoot();
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setAnimationStyle(R.style.multPopShowTheme);

        // 设置动画
        TranslateAnimation translateAnimation = AnimationUtils2.createSlideInFromTop(500);
        // setAnimation attaches the 500 ms slide so it starts when the panel is first drawn, not
        // immediately.
        binding.itemListParent.setAnimation(translateAnimation);

        binding.closeTv.setOnClickListener( (v)-> {
            dismiss();
        });

        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 5);
        binding.typeRv.setLayoutManager(gridLayoutManager);
        adapter = new TypeAdapter(context, items, selectedIndex, selectedCount,true);
        binding.typeRv.setAdapter(adapter);
        // A null listener still lets the tap close the popup.
        adapter.setOnTypeClickListener((position) -> {
            if (listener != null) {
                listener.onSelected(position);
            }
            dismiss();
        });

        binding.shadowLl.setOnClickListener((v)-> {
            dismiss();
        });
    }

    /**
     * The pixel offsets are passed straight through with the anchor.
     */
    public void showAt(View parent,int xOff, int yOff){
        PopupWindowUtils.showAsDropDownHack(this, parent, xOff, yOff);
    }

    public interface ItemSelectListener {
        void onSelected(int index);
    }


}
