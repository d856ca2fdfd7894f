/*
 * A centred dialog built in onCreate: it inflates the binding, sizes the window to four fifths of
 * the screen width, sets a fixed title and message, and adds one TextView to upstairsDescFw for
 * each period given to the constructor. Every registered button shares onClick, which only
 * dismisses.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.takeawayuni.UniUpstairSetBean;

import java.util.List;

import app.binding.DialogUpstairsDescBinding;
import app.util.NumberFormats;
import app.util2.NavigationBarUtils;

/**
 * Explains the "deliver upstairs" fee of an address: one label per time period with its fee.
 * Either button closes it.
 */
public class UpstairFeeDialog extends Dialog implements View.OnClickListener {

    public final List<UniUpstairSetBean> periods;
    public DialogUpstairsDescBinding binding;

    public UpstairFeeDialog(Context context, List<UniUpstairSetBean> periods) {
        super(context, R.style.dialog);
        this.periods = periods;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogUpstairsDescBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Multiplies before dividing so that integer division loses little: a 1080-pixel screen
        // gives 4320 / 5 = 864.
        params.width = BaseApplication.screenWidth * 4 / 5;
        getWindow().setAttributes(params);
        getWindow().setGravity(Gravity.CENTER);

        binding.dialogTypeNameTv.setText("送货上楼费");
        binding.dialogMessage.setText("不同时段的送货上楼费用如下");
        // Clears the container first, so any children from the layout are removed and only the
        // period labels remain; a null list leaves the container empty.
        binding.upstairsDescFw.removeAllViews();
        if (periods != null) {
            int padding = NavigationBarUtils.dpToPx(getContext(), 6f);
            for (UniUpstairSetBean period : periods) {
                TextView label = new TextView(getContext());
                label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                label.setTextColor(getContext().getResources().getColor(R.color.base_txt_two_color));
                // Vertical padding is half the horizontal padding, rounded down by integer
                // division: a padding of 15 pixels gives 7 on top and bottom.
                label.setPadding(padding, padding / 2, padding, padding / 2);
                label.setText(period.getFrom() + "-" + period.getTo() + "  "
                        + NumberFormats.formatDisplayPrice("" + period.getFee()) + "元");
                binding.upstairsDescFw.addView(label);
            }
        }
        binding.sureTv.setOnClickListener(this);
        binding.tvSubmit.setOnClickListener(this);
        binding.cancelTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // There is no check of v: the sure, submit and cancel views all just close the dialog.
        dismiss();
    }
}
