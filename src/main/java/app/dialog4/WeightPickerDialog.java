/*
 * Lets the user pick a whole-number weight in a bottom dialog, using a RulerView between minWeight
 * and maxWeight in steps of 1. Every ruler change truncates the value to an int, updates the
 * kilogram label and stores it in currentWeight. The confirm button passes currentWeight to the
 * WeightConfirmListener with null content, then dismisses the dialog.
 */
package app.dialog4;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.RulerView;

public class WeightPickerDialog extends Dialog implements View.OnClickListener {

    public Context context;
    public TextView cancelButton, sureButton;
    public RulerView weightRuler;
    public TextView weightText;
    public WeightConfirmListener callback;
    public int minWeight;
    public int maxWeight;
    public int currentWeight;

    public interface WeightConfirmListener {
        void onWeightConfirmed(int value, String content);
    }

    public WeightPickerDialog(Context context, int current, int min, int max, WeightConfirmListener confirmListener) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        this.context = context;
        this.currentWeight = current;
        this.minWeight = min;
        this.maxWeight = max;
        this.callback = confirmListener;
    }

    public void setCurrentWeight(int currentWeight) {
        this.currentWeight = currentWeight;
        // weightRuler is only assigned in onCreate, so this must not be called before the dialog
        // is created. It also leaves weightText unchanged.
        weightRuler.setValue(this.currentWeight, this.minWeight, this.maxWeight, 1);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancel_tv) {
            dismiss();
        } else if (id == R.id.sure_tv) {
            // Without a callback, confirming does nothing and the dialog stays open.
            if (callback != null) {
                callback.onWeightConfirmed(this.currentWeight, null);
                dismiss();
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
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_runerrands_goods_weight_layout, null);
        setContentView(rootView);
        cancelButton = (TextView) rootView.findViewById(R.id.cancel_tv);
        sureButton = (TextView) rootView.findViewById(R.id.sure_tv);
        weightRuler = (RulerView) rootView.findViewById(R.id.weight_rv);
        weightText = (TextView) rootView.findViewById(R.id.weight_tv);
        // The ruler starts at the constructor's current value, and the label is set directly so it
        // shows the starting weight before the ruler is moved.
        weightRuler.setValue(this.currentWeight, this.minWeight, this.maxWeight, 1);
        weightText.setText(currentWeight + "公斤");
        cancelButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
        weightRuler.setOnValueChangeListener(new RulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                // The cast drops the fraction, so 3.7 becomes 3, and currentWeight and the label
                // always hold the same whole number.
                int affectWeight = (int) value;
                weightText.setText(affectWeight + "公斤");
                currentWeight = affectWeight;
            }
        });
    }


}
