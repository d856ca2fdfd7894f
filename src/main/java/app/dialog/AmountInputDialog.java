/*
 * Shows a centered dialog where the user types a money amount and confirms or cancels it. A
 * TextWatcher reshapes the text on every change: it keeps at most two decimals, turns a lone dot
 * into "0.", cuts digits typed after a leading zero, and drops a dot typed straight after another.
 * The confirm click parses the text, checks it lies within 0.01–999.99, and only then hands the
 * raw string to the listener, clears the field and dismisses. The soft keyboard is toggled 300 ms
 * after creation and hidden on cancel or successful confirm.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.AppToast;
import app.util2.TextTimeUtils;

import com.talsara.wodeshaoyang.R;

public class AmountInputDialog extends Dialog implements View.OnClickListener{

    private TextView cancelText;
    private TextView sureText;
    private EditText amountEdit;
    private Context context;
    /**
     * Receives the confirmed amount; if null, a valid amount is checked but the dialog stays open
     * with its text.
     */
    private AmountConfirmListener listener;

    public AmountInputDialog(Context context,AmountConfirmListener listener) {
        super(context,R.style.Theme_Light_NoTitle_Dialog);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        // Sizes are raw pixels, not dp: 70 px side padding and a fixed 560 px window height.
        dialogWindow.getDecorView().setPadding(70, 0, 70, 0);
        dialogWindow.setGravity(Gravity.CENTER);//设置居中显示
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, 560);

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_runerrands_add_tip1_layout, null);

        setContentView(view);

        LinearLayout rootlayout = (LinearLayout) view.findViewById(R.id.dialog_type_root_layout);

        cancelText = (TextView) view.findViewById(R.id.cancel_tv);
        sureText = (TextView) view.findViewById(R.id.sure_tv);
        amountEdit = (EditText) view.findViewById(R.id.other_et);

        cancelText.setOnClickListener((View.OnClickListener) this);
        sureText.setOnClickListener((View.OnClickListener) this);

        //点击外部不消失
        this.setCanceledOnTouchOutside(false);

        // Each setText below fires this watcher again with the reshaped text, which then passes
        // the checks and stops the chain.
        amountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    // Counts the characters after the first dot, e.g. "12.345" gives 6-1-2=3 > 2,
                    // so the text becomes "12.34" with the cursor at the end.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        amountEdit.setText(s);
                        amountEdit.setSelection(s.length());
                    }
                }

                // A field holding only "." becomes "0." with the cursor after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    amountEdit.setText(s);
                    amountEdit.setSelection(2);
                }

                // A leading zero may only be followed by a dot: "05" is cut back to "0", while
                // "0.5" passes.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        amountEdit.setText(s.subSequence(0, 1));
                        amountEdit.setSelection(1);
                        return;
                    }
                }

                // Catches a second dot typed right after the first, e.g. "1.." has dots at 1 and
                // 2, so the text is cut to "1."; with no dot both indexes are -1 and nothing
                // happens.
                if (s.toString().trim().length() > 2) {
                    int firstPoint = s.toString().trim().indexOf(".");
                    int lastPoint = s.toString().trim().lastIndexOf(".");
                    if (lastPoint - firstPoint == 1) {
                        amountEdit.setText(s.subSequence(0, lastPoint));
                        amountEdit.setSelection(lastPoint);

                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Swaps the confirm button's background between two shapes depending on whether
                // the helper reports the text empty.
                if (!TextTimeUtils.isEmptyOrNull(s.toString())){
                    sureText.setBackground(context.getResources().getDrawable(R.drawable.add_tip_sure_txt_shape1));
                }else{
                    sureText.setBackground(context.getResources().getDrawable(R.drawable.add_tip_sure_txt_shape));
                }
            }
        });

        // Runs toggleKeyboard on the field's message queue after 300 ms.
        amountEdit.postDelayed(new Runnable() {
            @Override
            public void run() {
                toggleKeyboard();
            }
        },300);
    }

    /**
     * Cancel hides the keyboard before dismissing; confirm runs an empty check, a parse check and
     * a range check, each showing a toast and returning on failure.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancel_tv) {
            hideKeyboard();
            this.dismiss();
        }else if (id == R.id.sure_tv){
            String amount = amountEdit.getText().toString();

            if (TextTimeUtils.isEmptyOrNull(amount)){
                AppToast.showShort(context,"请输入金额");
                return;
            }

            double value;
            try {
                // Text that will not parse gets the same range message as an out-of-range value.
                value = Double.parseDouble(amount);
            } catch (NumberFormatException e) {
                AppToast.showShort(context, "请输入" + "0.01-999.99" + "元的任意金额");
                return;
            }

            // Bounds are inclusive, so "0.01" and "999.99" pass while "0", "0." and "1000" are
            // rejected; the watcher already stops a third decimal.
            if (value > 999.99 || value < 0.01) {
                AppToast.showShort(context, "请输入" + "0.01-999.99" + "元的任意金额");
                return;
            }

            if (listener != null){
                // Passes the text as typed, not the parsed double, so "12.50" reaches the listener
                // with its trailing zero.
                listener.onAmountConfirmed(amount);

                hideKeyboard();

                // Clearing the field also runs the watcher, resetting the button background to the
                // empty-text shape.
                amountEdit.setText("");

                this.dismiss();
            }
        }
    }

    public interface AmountConfirmListener{
        void onAmountConfirmed(String amount);
    }

    /**
     * Uses the decor view's window token; any exception is caught and ignored.
     */
    private void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 显示或隐藏输入法
     */
    private void toggleKeyboard() {
        // toggleSoftInput shows the keyboard if hidden and hides it if shown, so it depends on the
        // keyboard state at the moment it runs.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
