/*
 * A dialog that shows a QR code built from five caller-given fields, closable only with its close
 * icon. onCreate puts the fields into a map, turns it into a JSON string and passes it to
 * QrCodeEncoder with 800 as the size argument. If encoding throws WriterException the stack trace
 * is printed and the image stays empty.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.zxing.WriterException;
import com.talsara.wodeshaoyang.R;

import java.util.HashMap;

import org.json.JSONObject;

import app.binding.DialogShowEncodeBinding;
import app.qrcode.QrCodeEncoder;

public class QrCodeDialog extends Dialog {
    public Context context;
    public DialogShowEncodeBinding binding;
    public String appId;
    public String userId;
    public String itemId;
    public String verifyCode;
    public String checkMd5;

    public QrCodeDialog(Context context, String appId, String userId, String itemId, String verifyCode, String checkMd5) {
        super(context, R.style.red_dialog);
        this.context = context;
        this.appId = appId;
        this.userId = userId;
        this.itemId = itemId;
        this.verifyCode = verifyCode;
        this.checkMd5 = checkMd5;
    }


    /**
     * An empty override makes the back key do nothing, so only the close icon dismisses.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogShowEncodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(false);

        Window window = this.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        // These keys make up the JSON text placed in the code, so any reader of it must use the
        // same names.
        HashMap paramsMap = new HashMap();
        paramsMap.put("appid", appId);
        paramsMap.put("userid", userId);
        paramsMap.put("id", itemId);
        paramsMap.put("verify_code", verifyCode);
        paramsMap.put("check_md5", checkMd5);
        String jsonStr = new JSONObject(paramsMap).toString();
        Log.i("str", "onCreate");
        Bitmap mBitmap = null;
        try {
            // The bitmap is set only when encoding succeeds.
            mBitmap = QrCodeEncoder.encodeAsBitmap(jsonStr, 800);
            binding.ivEncode.setImageBitmap(mBitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }

        binding.closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


    }
}
