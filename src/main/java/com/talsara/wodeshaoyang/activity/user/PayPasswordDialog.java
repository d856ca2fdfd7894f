/*
 * Bottom-sheet dialog that takes a six-digit payment PIN from an on-screen number pad and passes
 * an MD5 digest of it to a confirm listener. The caller sets the mode and the display values
 * through setPayInfo and attaches listeners before the dialog is shown. onStart sizes the window
 * from the mode. onViewCreated fills the header, puts the six digit views and six dot views into
 * arrays, and wires up the keypad. Each key press moves inputIndex through those arrays, and when
 * the sixth digit lands the digits are joined, hashed and reported; clearInput resets the boxes
 * for another attempt.
 */
package com.talsara.wodeshaoyang.activity.user;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.talsara.wodeshaoyang.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.adapter2.VirtualKeyboardAdapter;
import app.util2.NavigationBarUtils;
import app.binding.PayPassDialogBinding;
import app.image2.ImageLoader;
import app.util.AppHelper;
import app.util.PriceFormatter;

public class PayPasswordDialog extends DialogFragment {
    public String payee, logoUrl, productName, amountText;
    public OnCloseListener closeListener;
    public OnConfirmListener confirmListener;
    public OnForgetListener forgetListener;
    /**
     * Twelve maps, one per keypad cell, each holding that cell's label under "name"; filled by
     * initKeyItems.
     */
    public ArrayList keyItems;

    /**
     * Read in onStart and onViewCreated, so setPayInfo must run before the dialog is shown for the
     * mode to take effect.
     */
    public int mode = 0; //模式 0 设置密码； 1 输入密码

    public TextView[] pinViews;
    public ImageView[] dotViews;

    /**
     * Index of the last filled box: -1 when nothing is entered and 5 when all six digits are in.
     * Digit presses move it forward and backspace moves it back.
     */
    public int inputIndex = -1;
    /**
     * Holds the six digits only at the moment the index reaches 5; every other key press resets it
     * to empty.
     */
    public String inputText = "";
    public ImageLoader imageLoader = ImageLoader.getInstance();

    public PayPassDialogBinding binding;

    /**
     * 初始化数据
     */
    private void initKeyItems() {
        // Positions 0 to 8 get "1" to "9", position 9 is blank, position 10 is "0" and position 11
        // is blank. The click handler depends on this layout: it treats 9 as inert and 11 as
        // backspace. For example, i=11 lands at index 10 with the label "0".
        keyItems = new ArrayList<>();
        Map<String, Object> map;
        for (int i = 1; i < 13; i++) {
            map = new HashMap<String, Object>();
            if (i < 10) {
                map.put("name", String.valueOf(i));
            } else if (i == 10) {
                map.put("name", "");
            } else if (i == 11) {
                map.put("name", String.valueOf(0));
            } else if (i == 12) {
                map.put("name", "");
            }
            keyItems.add(map);
        }
    }

    private void setupKeyboard() {
        binding.virtualKeyboardView.setVisibility(View.VISIBLE);
        VirtualKeyboardAdapter adapter = new VirtualKeyboardAdapter(getContext(), keyItems);
        binding.virtualKeyboardView.getGridView().setAdapter(adapter);
        binding.virtualKeyboardView.getGridView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 to 8 and 10 are digits; position 9 falls through and changes
                // nothing.
                if (position < 11 && position != 9) { // 点击0~9按钮
                    // The upper bound stops at index 5, so a seventh digit press is ignored. For
                    // example, three presses starting from -1 leave the index at 2, with boxes 0
                    // to 2 filled.
                    if (inputIndex >= -1 && inputIndex < 5) {
                        inputIndex++;
                        pinViews[inputIndex].setText((String) ((Map) keyItems.get(position)).get("name"));
                        dotViews[inputIndex].setVisibility(View.VISIBLE);
                    }
                } else { // 点击退格键
                    if (position == 11) {
                        // Same as inputIndex >= 0, so backspace on an empty row does nothing and
                        // the index never drops below -1.
                        if (inputIndex - 1 >= -1) {
                            pinViews[inputIndex].setText("");
                            dotViews[inputIndex].setVisibility(View.INVISIBLE);
                            inputIndex--;
                        }
                    }
                }

                // This check runs after every key, including ignored ones, so any press while six
                // digits are shown reports the digest again.
                if (inputIndex == 5) {
                    // Builds the PIN from the text views as displayed, not from keyItems.
                    inputText = binding.passTv1.getText().toString() +
                            binding.passTv2.getText().toString() +
                            binding.passTv3.getText().toString() +
                            binding.passTv4.getText().toString() +
                            binding.passTv5.getText().toString() +
                            binding.passTv6.getText().toString();
                    if (confirmListener != null) {
                        // The listener receives the AppHelper.md5 digest, not the typed digits.
                        confirmListener.onConfirmBtnClickListener(AppHelper.md5(inputText));
                    }
                } else {
                    inputText = "";
                }
            }
        });
        binding.virtualKeyboardView.getLayoutBack().setVisibility(View.GONE);
    }

    /**
     * 清除输入的内容
     */
    public void clearInput() {
        // Returns early when called before onCreateView has inflated the layout.
        if (binding == null) {
            return;
        }
        // Resetting to -1 lets the next digit fill the first box again; inputText is left as it
        // is.
        inputIndex = -1;
        //清除原文本
        binding.imgPass1.setVisibility(View.GONE);
        binding.imgPass2.setVisibility(View.GONE);
        binding.imgPass3.setVisibility(View.GONE);
        binding.imgPass4.setVisibility(View.GONE);
        binding.imgPass5.setVisibility(View.GONE);
        binding.imgPass6.setVisibility(View.GONE);

        binding.passTv1.setText("");
        binding.passTv2.setText("");
        binding.passTv3.setText("");
        binding.passTv4.setText("");
        binding.passTv5.setText("");
        binding.passTv6.setText("");
    }

    /**
     * 设置支付时对应的要显示的内容
     *
     * @param mode      0 设置密码 1 输入密码
     * @param payee
     * @param logoUrl
     * @param moneyText
     * @param remark
     */
    public void setPayInfo(int mode, String payee, String logoUrl, String moneyText, String remark) {
        // The mode is stored in both cases, but the display fields are only overwritten for mode
        // 1; mode 0 keeps whatever was set before.
        this.mode = mode;
        if (mode == 1) {
            // 输入密码
            this.payee = payee;
            this.logoUrl = logoUrl;
            // moneyText is stored in productName and shown in addressTv, and remark is stored in
            // amountText and shown in moneyTv by onViewCreated.
            this.productName = moneyText;
            this.amountText = remark;
        }
    }

    public interface OnCloseListener {
        void onClose();
    }

    public void setCloseListener(OnCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public void setConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface OnConfirmListener {
        void onConfirmBtnClickListener(String inputPass);
    }

    public interface OnForgetListener {
        void onForget();
    }

    public void setForgetListener(OnForgetListener forgetListener) {
        this.forgetListener = forgetListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = PayPassDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        // The dialog window exists at this point, so its attributes are edited before
        // super.onStart shows it.
        android.view.WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Mode 0 hides the header and amount rows, so it uses 460dp against 560dp for mode 1.
        if (mode == 0) {
            params.height = NavigationBarUtils.dpToPx(getContext(), 460.0F);
        } else {
            params.height = NavigationBarUtils.dpToPx(getContext(), 560.0F);
        }
        getDialog().getWindow().setAttributes(params);
        getDialog().getWindow().setWindowAnimations(R.style.Animation_Bottom_Rising);
        // A fully transparent window background, so only the layout's own drawing shows around the
        // sheet.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Mode 0 hides the payee and amount sections; mode 1 fills them from the fields stored by
        // setPayInfo.
        if (mode == 0) {
            binding.topLl.setVisibility(View.GONE);
            binding.moneyRl.setVisibility(View.GONE);
        } else {
            // 输入密码
            binding.titleTv.setText("付款给 " + payee);
            binding.addressTv.setText(productName);
            imageLoader.loadImageAdaptive(binding.logoIv, logoUrl);
            binding.moneyFlagTv.setText(PriceFormatter.getMoneyFlag());
            binding.moneyTv.setText(amountText);
        }

        binding.closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeListener != null) {
                    closeListener.onClose();
                }
            }
        });

        // The arrays let the keypad handler reach box n as pinViews[n] and dotViews[n]; both must
        // be filled before setupKeyboard wires the clicks.
        pinViews = new TextView[6];
        dotViews = new ImageView[6];
        pinViews[0] = binding.passTv1;
        pinViews[1] = binding.passTv2;
        pinViews[2] = binding.passTv3;
        pinViews[3] = binding.passTv4;
        pinViews[4] = binding.passTv5;
        pinViews[5] = binding.passTv6;

        dotViews[0] = binding.imgPass1;
        dotViews[1] = binding.imgPass2;
        dotViews[2] = binding.imgPass3;
        dotViews[3] = binding.imgPass4;
        dotViews[4] = binding.imgPass5;
        dotViews[5] = binding.imgPass6;

        // keyItems must exist before setupKeyboard builds the adapter from it.
        initKeyItems();
        setupKeyboard();

        binding.passwordLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the PIN row shows the keypad again if it is not visible.
                if (binding.virtualKeyboardView.getVisibility() != View.VISIBLE) {
                    binding.virtualKeyboardView.setVisibility(View.VISIBLE);
                }
            }
        });

        binding.forgetTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (forgetListener != null) {
                    forgetListener.onForget();
                }
            }
        });
    }
}
