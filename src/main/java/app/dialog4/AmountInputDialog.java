/*
 * Shows a full-width dialog pinned to the bottom where the user types an amount, and keeps the
 * entry between 1 and 200 while typing. On confirm, the text goes to an AmountConfirmListener.
 * onCreate inflates the layout, wires both buttons to onClick, installs the clamping TextWatcher
 * and opens the soft keyboard after a short delay. onClick either dismisses the dialog or
 * validates and confirms. Fields are assigned in onCreate, so the keyboard helpers and onClick
 * rely on it having run.
 */
package app.dialog4;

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

import com.talsara.wodeshaoyang.R;

import app.util.AppInfo;
import app.util.ToastUtil;
import app.util2.TextTimeUtils;

public class AmountInputDialog extends Dialog implements View.OnClickListener {

    public Context context;
    public TextView cancelText, sureText, tipText;
    public EditText amountEdit;
    public AmountConfirmListener callback;

    public interface AmountConfirmListener {
        void onAmountConfirmed(String value);
    }

    public AmountInputDialog(Context context, AmountConfirmListener confirmListener) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        this.context = context;
        this.callback = confirmListener;
    }

    public final void hideKeyboard() {
        try {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                // Hiding needs a window token, so the decor view's token is used. This is called
                // before dismiss, while the dialog window is still attached. Any failure is
                // ignored.
                inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }
        } catch (Exception e) {
        }
    }


    public final void toggleKeyboard() {
        InputMethodManager inputMethodManager =
                (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the current keyboard state rather than forcing it open, so it
        // shows the keyboard only if it was hidden.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancel_tv) {
            dismiss();
        } else if (id == R.id.sure_tv) {
            String textContent = amountEdit.getText().toString();
            if (TextTimeUtils.isEmptyOrNull(textContent)) {
                ToastUtil.showShort(context, "请输入金额");
            } else {
                // With no callback, tapping confirm does nothing: the dialog stays open and the
                // text is kept.
                if (callback != null) {
                    callback.onAmountConfirmed(textContent);
                    hideKeyboard();
                    // Clearing the field re-runs the TextWatcher with an empty string, which it
                    // skips, so the next showing starts blank.
                    amountEdit.setText("");
                    dismiss();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.Animation_Bottom_Rising);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_runerrands_add_tip_layout, null);
        setContentView(rootView);
        LinearLayout typeRootLayout = (LinearLayout) rootView.findViewById(R.id.dialog_type_root_layout);
        cancelText = (TextView) rootView.findViewById(R.id.cancel_tv);
        sureText = (TextView) rootView.findViewById(R.id.sure_tv);
        amountEdit = (EditText) rootView.findViewById(R.id.other_et);
        cancelText.setOnClickListener(this);
        sureText.setOnClickListener(this);
        tipText = (TextView) rootView.findViewById(R.id.tip_describe_tv);
        // The hint shows the 200 limit that the watcher enforces, followed by the app's currency
        // unit.
        tipText.setText("最高200" + AppInfo.getCurrencyUnit());

        amountEdit.setFocusable(true);
        amountEdit.setFocusableInTouchMode(true);
        amountEdit.requestFocus();
        amountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String inputValue = editable.toString();
                if (!TextTimeUtils.isEmptyOrNull(inputValue)) {
                    // The whole entry is parsed, so "0" becomes "1", and "250" shows a toast and
                    // becomes "200". setText fires this watcher again, but "1" and "200" are in
                    // range, so the second pass changes nothing and the recursion stops.
                    Integer value = Integer.valueOf(inputValue);
                    if (value == 0) {
                        amountEdit.setText("1");
                        // Selection 1 and 3 are the lengths of "1" and "200", which puts the
                        // cursor at the end of the replaced text.
                        amountEdit.setSelection(1);
                    }
                    if (value > 200) {
                        ToastUtil.showShort(context, "最多200元");
                        amountEdit.setText("200");
                        amountEdit.setSelection(3);
                    }
                }
            }
        });
        // Posting the toggle 300 ms later makes it run after onCreate returns, not while the
        // dialog is still being built.
        amountEdit.postDelayed(new Runnable() {
            @Override
            public void run() {
                toggleKeyboard();
            }
        }, 300);
    }


}
