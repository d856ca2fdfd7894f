/*
 * Shows a full-width dialog anchored to the bottom of the screen. It displays a protected phone
 * number and an extension, then reports which of two dial buttons the user tapped. The caller sets
 * the numbers and the listener before the view is built, and onViewCreated reads them into the
 * text views and wires the buttons. onStart restyles the dialog window each time the dialog
 * starts. The close icon dismisses the dialog, while the dial buttons only report 1 or 0 and leave
 * dismissal to the listener.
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

import com.talsara.wodeshaoyang.R;

import app.binding.PriceCallDialogBinding;
import app.util.ViewStyles;

public class PhoneNumberDialogFragment extends androidx.fragment.app.DialogFragment {

    public interface OnPhoneOptionListener {
        void onSelected(int option);
    }

    private PriceCallDialogBinding binding;
    private OnPhoneOptionListener listener;
    private String phone;
    private String extension;

    /**
     * Call this before onViewCreated, because the values are read only there and later calls don't
     * update the shown text. A null value shows as the text null.
     */
    public void setPhoneNumbers(String phone, String extension) {
        this.phone = phone;
        this.extension = extension;
    }

    public void setListener(OnPhoneOptionListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = PriceCallDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        // The window attributes are set on each start so that the width is forced to MATCH_PARENT
        // and the sheet spans the screen.
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(layoutParams);
        getDialog().getWindow().setWindowAnimations(R.style.Animation_Bottom_Rising);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.descTv.setText(getString(R.string.app_name)+"为您提供号码保护，对方看不到您的真实手机号。");
        binding.mobileTv.setText("隐私号码：" + phone);
        binding.numberTv.setText("分机号码：" + extension);

        ViewStyles.applyTransparentBackground(binding.btnDialAuto);

        binding.closeIv.setOnClickListener(v -> dismiss());

        binding.btnDialAuto.setOnClickListener(v -> {
            if (listener != null) {
                // The auto-dial button reports option 1 and the manual button option 0. Nothing
                // happens if no listener was set.
                listener.onSelected(1);
            }
        });

        binding.btnDialManually.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSelected(0);
            }
        });

    }
}
