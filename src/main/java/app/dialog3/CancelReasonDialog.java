/*
 * Full-width dialog that collects a cancellation reason from free text and a row of preset labels.
 * onViewCreated builds one tappable label per entry in reasons. Tapping a label highlights it,
 * resets the others and inserts its text into the edit field at the cursor, within a 20-character
 * cap. A text watcher keeps the "n/20" counter in step with the field. The two buttons report
 * through ReasonListener: 1 with the trimmed text, or 0 with null; taps made while no listener is
 * set do nothing.
 */
package app.dialog3;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;

import app.binding.ExpressCancelBinding;
import app.util.DrawableFactory;
import app.util.ToastUtil;
import app.util.ViewStyles;
import app.util2.NavigationBarUtils;

public class CancelReasonDialog extends DialogFragment {
    /**
     * Each string becomes one label, in this order, so the array's length sets how many labels are
     * built.
     */
    public final String[] reasons = {"收货地址填错了", "配送员联系我取消", "订单信息错误"};

    public TextWatcher textWatcher;

    public ReasonListener listener;

    public ExpressCancelBinding binding;

    /**
     * Unselected look: transparent fill, 1dp stroke, 15dp corners, 10dp horizontal and 5dp
     * vertical padding. It needs an attached fragment, because getContext() is dereferenced.
     */
    private void setNormalStyle(TextView tv) {
        int padding = NavigationBarUtils.dpToPx(getContext(), 5f);
        int stroke_color = getContext().getResources().getColor(R.color.takeaway_comment_label_normal_frame_color);
        int radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 15f);
        GradientDrawable drawable = DrawableFactory.createRoundDrawable(
                Color.TRANSPARENT, NavigationBarUtils.dpToPx(getContext(), 1f),
                stroke_color, 0, 0,
                radius, radius, radius, radius);

        tv.setBackgroundDrawable(drawable);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(padding * 2, padding, padding * 2, padding);
        tv.setTextColor(getContext().getResources().getColor(R.color.gray_8d));
    }


    /**
     * Selected look: same shape and padding as setNormalStyle, but with a solid fill and its own
     * stroke and text colors.
     */
    private void setPressedStyle(TextView tv) {
        int padding = NavigationBarUtils.dpToPx(getContext(), 5f);
        int text_color = getContext().getResources().getColor(R.color.takeaway_comment_label_pressed_txt_color);
        int solid_color = getContext().getResources().getColor(R.color.takeaway_comment_label_pressed_soild_color);
        int stroke_color = getContext().getResources().getColor(R.color.takeaway_comment_label_pressed_frame_color);
        int radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 15f);
        GradientDrawable drawable = DrawableFactory.createRoundDrawable(
                solid_color, NavigationBarUtils.dpToPx(getContext(), 1f),
                stroke_color, 0, 0,
                radius, radius, radius, radius);

        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundDrawable(drawable);
        tv.setPadding(padding * 2, padding, padding * 2, padding);
        tv.setTextColor(text_color);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ExpressCancelBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        // Widens the window to full screen width before super.onStart runs.
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();//获得窗口参数
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT; //设置窗口宽度适配屏幕
        getDialog().getWindow().setAttributes(layoutParams);
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewStyles.applyTransparentBackground(binding.btnCancelYes);
        binding.closeIv.setOnClickListener(v -> dismiss());

        // Empty or whitespace-only input shows a toast and sends nothing. Otherwise the trimmed
        // text goes out with code 1. Neither button dismisses the dialog.
        binding.btnCancelYes.setOnClickListener(v -> {
            if (listener != null) {
                String content = binding.requestMsgEdit.getText().toString().trim();
                if (content.equalsIgnoreCase("")) {
                    ToastUtil.showShort(getContext(), "请输入取消原因");
                    return;
                }
                listener.onReasonSelected(1, content);
            }

        });

        binding.btnCancelNo.setOnClickListener(v -> {
            if (listener != null) {
                listener.onReasonSelected(0, null);
            }
        });

        for (int i = 0; i < reasons.length; i++) {
            TextView tv = new TextView(getContext());
            tv.setText(reasons[i]);
            setNormalStyle(tv);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout layout = new LinearLayout(getContext());
            layout.setLayoutParams(params);
            // Each label sits in its own LinearLayout wrapper with 10dp left and top padding. That
            // is why the click handler reads child 0 of each wrapper.
            layout.setPadding(NavigationBarUtils.dpToPx(getContext(), 10f), NavigationBarUtils.dpToPx(getContext(), 10f), 0, 0);
            layout.addView(tv);

            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Walks every wrapper in cancelLabelFl. The clicked label gets the pressed
                    // style and contributes its text; every other label returns to the normal
                    // style.
                    for (int i = 0; i < binding.cancelLabelFl.getChildCount(); i++) {
                        TextView child = (TextView) ((ViewGroup) binding.cancelLabelFl.getChildAt(i)).getChildAt(0);
                        if (child.getText() == ((TextView) v).getText()) {
                            setPressedStyle(child);
                            String content = child.getText().toString().trim();
                            // A space separates the label from existing text. For example, a field
                            // holding "abc" plus a six-character label gives content of 7
                            // characters and a total of 3 + 7 = 10.
                            if (binding.requestMsgEdit.getText().length() > 0) {
                                content = " " + child.getText().toString().trim();
                            }
                            String dispatch_msg = binding.requestMsgEdit.getText() + content;
                            // A total over 20 characters shows a toast and skips the insert. The
                            // label keeps its pressed style, because that was set first.
                            if (dispatch_msg.length() > 20) {
                                ToastUtil.showShort(getContext(), "最多输入20个字哦~");
                                continue;
                            }
                            int index = binding.requestMsgEdit.getSelectionStart();
                            Editable editable = binding.requestMsgEdit.getEditableText();
                            // A selection of -1, or one at the end of the text, appends. A cursor
                            // inside the text inserts there.
                            if (index < 0 || index >= editable.length()) {
                                editable.append(content);
                            } else {
                                editable.insert(index, content);
                            }
                        } else {
                            setNormalStyle(child);
                        }
                    }
                }
            });

            binding.cancelLabelFl.addView(layout);
            textWatcher = new TextWatcher() {
                int length;

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // The counter shows the field's current length over 20, for example "7/20".
                    length = editable.length();
                    binding.requestMsgNumTv.setText(length + "/20");
                }
            };
            binding.requestMsgEdit.addTextChangedListener(textWatcher);
        }
    }

    /**
     * Replaces any earlier listener, so only the latest one hears button taps.
     */
    public void setListener(ReasonListener listener) {
        this.listener = listener;
    }

    public interface ReasonListener {
        void onReasonSelected(int select, String reason);
    }
}
