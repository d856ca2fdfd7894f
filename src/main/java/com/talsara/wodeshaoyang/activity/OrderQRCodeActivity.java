/*
 * Fetches a QR-code payload for one order from the server and shows it as an image. initWidget
 * reads the stored user and the "order_id" extra, shows a progress dialog and sends the request;
 * the reset button sends the same request again. dispatchNetResponse handles only request code
 * 4136. On status "500" it unwraps the payload and draws it through createBitmap into the bound
 * image view; on any other status it shows a toast.
 */
package com.talsara.wodeshaoyang.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.FindRequestHelper;

import app.binding.OrderQrcodeBinding;
import app.strings.Messages;
import app.strings.PaymentMessages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util2.Logger;

import java.util.Hashtable;

import org.json.JSONObject;

public class OrderQRCodeActivity extends BaseTitleBarActivity2 {
    public TextView resetButton;
    public LoginBean user;
    public String orderId;

    /**
     * Encodes content as a QR code with a UTF-8 hint, then turns each module into one opaque ARGB
     * pixel, black when set and white otherwise. The pixel index is row * width + col, so with
     * width 500, row 2 and col 3 land at index 1003. On WriterException it logs and returns null,
     * and the caller then leaves the image empty.
     */
    public final Bitmap createBitmap(String content, int width, int height) {
        Hashtable hashtable = new Hashtable();
        hashtable.put(EncodeHintType.CHARACTER_SET, "utf-8");
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hashtable);
            int[] pixels = new int[width * height];
            for (int row = 0; row < height; row++) {
                for (int col = 0; col < width; col++) {
                    if (matrix.get(col, row)) {
                        pixels[row * width + col] = 0xFF000000;
                    } else {
                        pixels[row * width + col] = 0xFFFFFFFF;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException exception) {
            Logger.logError(exception.toString());
            return null;
        }
    }

    public OrderQrcodeBinding binding;

    @Override
    public void dispatchNetResponse(String status, int requestCode, String response, Object extra) {
        super.dispatchNetResponse(status, requestCode, response, extra);
        if (requestCode == 4136) {
            cancelProgressDialog();
            if ("500".equals(status)) {
                try {
                    // Clears the old code first, so a failed parse below leaves the view blank
                    // instead of showing a stale code.
                    binding.orderQrCodeIv.setImageBitmap(null);
                    JSONObject result = new JSONObject(response);
                    String str = result.getString("msg");
                    // The "msg" field holds a JSON object encoded as a string, so it is parsed a
                    // second time before "qrcode_data" is read.
                    JSONObject data = new JSONObject(str);
                    String qrcodeData = data.getString("qrcode_data");

                    // The side is three quarters of the screen width, so 1080 gives 810. Integer
                    // math makes a width of 0 or 1 give 0, and the 500 px fallback then applies.
                    int w = BaseApplication.screenWidth * 3 / 4;
                    if (w == 0) {
                        w = 500;
                    }
                    Bitmap codeBitmap = createBitmap(qrcodeData, w, w);
                    if (codeBitmap != null) {
                        binding.orderQrCodeIv.setImageBitmap(codeBitmap);
                    }
                } catch (Exception ex) {
                    AppToast.showShort(mContext, PaymentMessages.generateFailed());
                }
            } else if ("-1".equals(status)) {
                AppToast.showShort(mContext, Messages.networkError());
            } else {
                // Any status other than "500" and "-1" goes to AppHelper together with extra, with
                // the failure text as the default message.
                AppHelper.showToastOrFallback(this, PaymentMessages.generateFailed(), extra);
            }
        }
    }

    @Override public void initWidget() {
        super.initWidget();
        setTitle(getString(R.string.title_qrcord_bar));

        // Both the stored user and the intent extras are dereferenced right away, so this screen
        // needs a logged-in user and an order_id extra.
        user = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        Bundle bundle = getIntent().getExtras();
        orderId = bundle.getString("order_id");
        showProgressDialog(Messages.qrCodeGenerating());
        FindRequestHelper.createOrderQRCode(this, user.id, orderId);

        // The reset button is looked up by id rather than through binding, and it repeats the same
        // request with the same user and order.
        resetButton = (TextView) findViewById(R.id.reset_btn_tv);
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                showProgressDialog(Messages.qrCodeGenerating());
                FindRequestHelper.createOrderQRCode(OrderQRCodeActivity.this, user.id, orderId);
            }
        });
    }

    @Override public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sets up binding, which dispatchNetResponse uses to reach the QR image view.
     */
    @Override public void setRootView() {
        binding = OrderQrcodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }
}
