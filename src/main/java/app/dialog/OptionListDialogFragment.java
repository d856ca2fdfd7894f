/*
 * Shows a titled list of options in a dialog fragment anchored to the bottom of the screen, with a
 * close button. Callers supply data through updateOptions, which clears and refills the fragment's
 * own list, and onViewCreated builds the adapter from that same list. Tapping an option reports
 * its index to the optional listener, marks only that option as checked, refreshes the list and
 * dismisses. onStart sizes and places the window each time the fragment starts.
 */
package app.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.CommonDialogListBean;

import java.util.ArrayList;
import java.util.List;

import app.adapter2.CommonDialogListAdapter;
import app.binding.DialogCommonBinding;
import app.util2.NavigationBarUtils;

/**
 * 通过dialog弹出来的选择列表 应对多个选项的情况
 */
public class OptionListDialogFragment extends DialogFragment {

    private DialogCommonBinding binding;
    /**
     * updateOptions clears and refills this same list rather than replacing the reference, so the
     * adapter built from it in onViewCreated is given the same list object.
     */
    private List<CommonDialogListBean> options = new ArrayList<>();
    private String title = "请选择合适的选项";
    /**
     * Passed to TextView.setTextSize, so it is read in scaled pixels; it stays 16 unless
     * updateOptions supplies a positive value.
     */
    private int textSize = 16;

    private CommonDialogListAdapter adapter;

    private OptionListDialogFragment.OnOptionSelectListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DialogCommonBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        // Runs before super.onStart so the window is set up as the dialog appears. Width fills the
        // screen. With more than 10 options the height is fixed at 460 dp in pixels, for example
        // with 11 options. With 10 or fewer, the height keeps the window's existing value.
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        if(options.size() > 10){
            lp.height = NavigationBarUtils.dpToPx(getContext(), 460.0F);
        }
        getDialog().getWindow().setAttributes(lp);

        getDialog().getWindow().setWindowAnimations(R.style.Animation_Bottom_Rising);
        // A transparent window background leaves the layout's own background as the only visible
        // one.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        super.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.listRecyclerview.setLayoutManager(layoutManager);
        adapter = new CommonDialogListAdapter(options);
        binding.listRecyclerview.setAdapter(adapter);
        binding.closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // After the listener gets the index, the loop makes the tapped item the only checked one.
        // For example, with item 1 checked and item 3 tapped, item 3 becomes true and item 1
        // false; unchecked items are not touched.
        adapter.setItemClickListener(new CommonDialogListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (listener != null) {
                    listener.onOptionSelected(position);
                }
                for (int i = 0; i < options.size(); i++) {
                    if (i == position) {
                        options.get(i).setChecked(true);
                    } else {
                        if (options.get(i).isChecked()) {
                            options.get(i).setChecked(false);
                        }
                    }
                }
                // The refresh runs before dismissal so the checked state is already on the shared
                // beans if the list is shown again.
                adapter.notifyDataSetChanged();
                dismiss();
            }
        });
        // Title and text size are read only here, when the view is created; a later updateOptions
        // refreshes the list but not these two.
        binding.titleTv.setText(title);
        binding.titleTv.setTextSize(textSize);
    }

    /**
     * The options argument must be non-null because addAll reads it, and a textSize of zero or
     * below keeps the previous size. The adapter is notified only if onViewCreated has already
     * created it.
     */
    public void updateOptions(List<CommonDialogListBean> options, String title, int textSize) {
        this.options.clear();
        this.options.addAll(options);
        this.title = title;
        if (textSize > 0) {
            this.textSize = textSize;
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setListener(OptionListDialogFragment.OnOptionSelectListener listener) {
        this.listener = listener;
    }

    /**
     * The position is the index of the tapped item in the list given to updateOptions.
     */
    public interface OnOptionSelectListener {
        void onOptionSelected(int position);
    }

}
