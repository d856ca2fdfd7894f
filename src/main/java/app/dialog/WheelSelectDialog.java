/*
 * Dialog that shows up to three independent scroll wheels and returns the item under each wheel
 * when the user confirms. setupWheels shows a wheel only when its list is non-empty, builds an
 * adapter from an array copy of that list and starts the wheel on the first item flagged issel().
 * On finish, onClick reads each wheel's current position through its adapter and passes the three
 * items to the listener, using null for a wheel that was never filled. The wheels do not cascade:
 * moving one leaves the other lists exactly as given.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.WheelItem;
import com.talsara.wodeshaoyang.view.wheelview.widget.WheelView;

import java.util.List;

import app.binding.SelAreaDialogBinding2;
import app.util2.TextTimeUtils;
import app.wheel.adapter.ArrayWheelAdapter;
import app.wheel.listener.OnWheelChangedListener;

public class WheelSelectDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private WheelSelectListener listener;
    private ArrayWheelAdapter<WheelItem> firstAdapter;
    private ArrayWheelAdapter<WheelItem> secondAdapter;
    private ArrayWheelAdapter<WheelItem> thirdAdapter;
    /**
     * The lists are read once in onCreate; later edits to them do not reach the wheels.
     */
    private List<WheelItem> firstItems, secondItems, thirdItems;

    private SelAreaDialogBinding2 binding;

    private String title;

    public interface WheelSelectListener {
        void onSelected(WheelItem firstItem, WheelItem secondItem, WheelItem thirdItem);
    }

    public WheelSelectDialog(Context context, String title, List<WheelItem> firstItems, List<WheelItem> secondItems,
                              List<WheelItem> thirdItems, WheelSelectListener listener) {
        super(context, R.style.red_dialog);

        this.context = context;
        this.listener = listener;
        this.firstItems = firstItems;
        this.secondItems = secondItems;
        this.thirdItems = thirdItems;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = SelAreaDialogBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupWheels();

        // Cancel, finish and content share one click handler that switches on the view id.
        binding.cancel.setOnClickListener(this);
        binding.finish.setOnClickListener(this);
        binding.content.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // These two ids close the dialog without calling the listener.
            case R.id.selarea_main:
            case R.id.selarea_cancel:
                dismiss();
                break;

            case R.id.selarea_finish:
                if (listener != null) {
                    int index = binding.province.getCurrentItem();
                    // An adapter stays null when its list was null or empty at creation, so that
                    // level reports null.
                    WheelItem firstItem = firstAdapter != null ? firstAdapter.getItem(index) : null;

                    index = binding.city.getCurrentItem();
                    WheelItem secondItem = secondAdapter != null ? secondAdapter.getItem(index) : null;

                    index = binding.district.getCurrentItem();
                    WheelItem thirdItem = thirdAdapter != null ? thirdAdapter.getItem(index) : null;

                    // The listener may be null; the dialog is dismissed either way.
                    listener.onSelected(firstItem, secondItem, thirdItem);
                }
                dismiss();
                break;
        }
    }

    private void setupWheels() {
        if (!TextTimeUtils.isEmptyOrNull(title)) {
            binding.title.setText(title);
        }

        getWindow().setWindowAnimations(R.style.Animation_Bottom_Rising);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // All three wheels start hidden and fully opaque; each block below reveals only the wheel
        // whose list has items.
        binding.province.setVisibility(View.GONE);
        binding.city.setVisibility(View.GONE);
        binding.district.setVisibility(View.GONE);

        binding.province.setAlpha(1);
        binding.city.setAlpha(1);
        binding.district.setAlpha(1);

        // 第一个滚轮
        if (firstItems != null && !firstItems.isEmpty()) {
            binding.province.setVisibility(View.VISIBLE);
            // toArray into a presized array fills that array, giving the adapter a fixed snapshot
            // of the list.
            WheelItem[] itemArray = new WheelItem[firstItems.size()];
            firstItems.toArray(itemArray);
            firstAdapter = new ArrayWheelAdapter<WheelItem>(context, itemArray);
            binding.province.setViewAdapter(firstAdapter);
            // Each wheel shows seven rows at once.
            binding.province.setVisibleItems(7);

            // Example: flags false, true, true pick index 1, because the loop stops at the first
            // flagged item; with no flag the index stays 0.
            int checkedProvinceIndex = 0;
            for (int i = 0; i < firstItems.size(); i++) {
                if (firstItems.get(i).issel()) {
                    checkedProvinceIndex = i;
                    break;
                }
            }
            binding.province.setCurrentItem(checkedProvinceIndex);
        }

        // 第二个滚轮
        if (secondItems != null && !secondItems.isEmpty()) {
            binding.city.setVisibility(View.VISIBLE);
            WheelItem[] itemArray = new WheelItem[secondItems.size()];
            secondItems.toArray(itemArray);
            secondAdapter = new ArrayWheelAdapter<WheelItem>(context, itemArray);
            binding.city.setViewAdapter(secondAdapter);
            binding.city.setVisibleItems(7);

            int checkedCityIndex = 0;
            for (int i = 0; i < secondItems.size(); i++) {
                if (secondItems.get(i).issel()) {
                    checkedCityIndex = i;
                    break;
                }
            }
            binding.city.setCurrentItem(checkedCityIndex);
        }

        // 第三个滚轮
        if (thirdItems != null && !thirdItems.isEmpty()) {
            binding.district.setVisibility(View.VISIBLE);
            WheelItem[] itemArray = new WheelItem[thirdItems.size()];
            thirdItems.toArray(itemArray);
            thirdAdapter = new ArrayWheelAdapter<WheelItem>(context, itemArray);
            binding.district.setViewAdapter(thirdAdapter);
            binding.district.setVisibleItems(7);

            int checkedItemIndex = 0;
            for (int i = 0; i < thirdItems.size(); i++) {
                if (thirdItems.get(i).issel()) {
                    checkedItemIndex = i;
                    break;
                }
            }
            binding.district.setCurrentItem(checkedItemIndex);
        }

        // Both change listeners are empty, so moving the first or second wheel does not reload the
        // next one.
        binding.province.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
            }
        });

        binding.city.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
            }
        });
    }
}
