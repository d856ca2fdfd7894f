/*
 * A dialog fragment that shows an image decoded from a Base64 data string and reads a typed code.
 * setImageData works before or after the view exists: initView returns while there is no binding,
 * and onViewCreated calls it again. OK trims the input and shows a toast if it is blank. Otherwise
 * it passes the code to the ConfirmListener and hides the keyboard. Only the close icon dismisses
 * the dialog.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.binding.ImgCodeDialogBinding;
import app.util.AppToast;

public class ImageCodeDialogFragment extends DialogFragment {

    public String imageData;
    public ImgCodeDialogBinding binding;
    public ConfirmListener confirmListener;

    private void initView() {
        // The binding is null until onCreateView has run.
        if (binding == null) return;
        if (imageData != null && !imageData.isEmpty()) {
            Bitmap bitmap = decodeImage(imageData);
            binding.imgCodeIv.setImageBitmap(bitmap);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ImgCodeDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }


    @Override
    public void onStart() {
        // Widens the dialog window to full width before the base class starts it. getDialog() must
        // be non-null here.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(params);
        super.onStart();
    }

    public interface ConfirmListener{
        void onConfirmBtnClickListener(String code);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        initView();
        binding.okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = binding.imgCodeEt.getText().toString().trim();
                if (code.isEmpty()) {
                    AppToast.showShort(getContext(),"");
                    return;
                }
                if (confirmListener != null) {
                    confirmListener.onConfirmBtnClickListener(code);
                }
                // Any failure while hiding the keyboard is ignored, after the listener has already
                // been called.
                try {
                    InputMethodManager imm = (InputMethodManager) binding.imgCodeEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(binding.imgCodeEt.getWindowToken(), 0);
                }catch (Exception ignored){

                }

            }
        });
    }

    public Bitmap decodeImage(String base64Image) {
        // Expects a data URI with a prefix ending in a comma, such as "data:image/png;base64,…".
        // Only the segment after the first comma is decoded, and a string with no comma throws
        // here.
        byte[] decodedBytes = Base64.decode(base64Image.split(",")[1], Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
        return bitmap;
    }

    public void setImageData(String imageData) {
        this.imageData = imageData;
        initView();
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

}
