/*
 * Check box that refuses clicks while its check flag is set. In that case performClick shows a
 * short toast with PaymentMessages.noBalanceNeeded() instead of toggling; otherwise it behaves
 * like AppCompatCheckBox.
 */
package com.talsara.wodeshaoyang.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

import app.strings.PaymentMessages;
import util.ToastUtil;

public class BalancCheckBox extends androidx.appcompat.widget.AppCompatCheckBox {
    /**
     * Written by setIsCheck and read by getClick. It is separate from the box's own checked state.
     */
    public boolean check;
    public Context context;

    public BalancCheckBox(Context context) {
        super(context);
        this.context = context;
    }

    public BalancCheckBox(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public BalancCheckBox(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public void setIsCheck(boolean isCheck) {
        this.check = isCheck;
    }

    @Override
    public boolean performClick() {
        if (check){
            ToastUtil.showShort(context, PaymentMessages.noBalanceNeeded());
            // Returning false without calling super skips the toggle and any click listener.
            return false;
        }else {
            return super.performClick();
        }
    }

    public boolean getClick() {
        return check;
    }

}
