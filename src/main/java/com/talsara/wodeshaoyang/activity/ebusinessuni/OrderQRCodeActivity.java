/*
 * Shows a QR code for one order. initWidget reads the stored logins and the order id extra and
 * asks the server for QR data, and the reset button repeats the same request. dispatchNetResponse
 * handles action 4136 by pulling "qrcode_data" out of the reply's nested JSON and drawing it with
 * createBitmap, which renders a ZXing bit matrix into a black and white bitmap.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import android.graphics.Bitmap;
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

import java.util.Hashtable;

import app.binding.OrderQrcodeBinding;
import app.strings.Messages;
import app.strings.PaymentMessages;
import app.util.AppHelper;
import app.util.AppToast;

import org.json.JSONObject;

public class OrderQRCodeActivity extends BaseTitleBarActivity2 {
    public static final String QRORDER_ID = "order_id";
    private OrderQrcodeBinding binding;
    private TextView resetBtnTv;
    private LoginBean mLoginBean;
    private UniLoginInfoBean mUniLoginBean;
    //----当前接口带到的订单id
    private String orderId;

    @Override
    public void setRootView() {
        binding = OrderQrcodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle(getString(R.string.title_qrcord_bar));
        // Both logins come from preferences; the uni login's id is sent with every QR request, so
        // a stored uni login is required.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        mUniLoginBean = (UniLoginInfoBean) mUserPreference.getObject("APP_UNI_USER_KEY");
        // The order id arrives in the intent extras under QRORDER_ID and is kept so the reset
        // button can resend the same request.
        orderId = getIntent().getExtras().getString(QRORDER_ID);
        showProgressDialog(Messages.qrCodeGenerating());
        FindRequestHelper.createOrderQRCodeUni(OrderQRCodeActivity.this, mUniLoginBean.getId(), orderId);
        resetBtnTv = (TextView) findViewById(R.id.reset_btn_tv);
        resetBtnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressDialog(Messages.qrCodeGenerating());
                FindRequestHelper.createOrderQRCodeUni(OrderQRCodeActivity.this, mUniLoginBean.getId(), orderId);
            }
        });
    }

    @Override
    public void dispatchNetResponse(String status, int action, String json, Object data) {
        super.dispatchNetResponse(status, action, json, data);
        if (action == 4136) {
            cancelProgressDialog();

            if ("500".equals(status)) {
                try {
                    // Cleared before parsing, so a failed parse or render leaves an empty image
                    // instead of the previous code.
                    binding.orderQrCodeIv.setImageBitmap(null);
                    //获取二维码
                    JSONObject jo = new JSONObject(json);
                    // The reply's "msg" field is a JSON string in its own right and is parsed a
                    // second time to reach "qrcode_data".
                    String msg = jo.getString("msg");
                    JSONObject donate_his_jo = new JSONObject(msg);
                    String qrcode_data = donate_his_jo.getString("qrcode_data");

                    // The code is three quarters of the screen width, e.g. 1080 px gives an 810 px
                    // square; if screenWidth is still 0, a 500 px square is used.
                    int screebW = BaseApplication.screenWidth * 3 / 4;
                    if (screebW == 0) {
                        screebW = 500;
                    }
                    Bitmap bitmap = createBitmap(qrcode_data, screebW, screebW);
                    if (bitmap != null) {
                        binding.orderQrCodeIv.setImageBitmap(bitmap);
                    }
                } catch (Exception e) {
                    // Any failure in parsing or drawing, not only a JSON error, ends in the
                    // generate-failed toast.
                    AppToast.showShort(mContext, PaymentMessages.generateFailed());
                }
            } else {
                if ("-1".equals(status)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(this, PaymentMessages.generateFailed(), data);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void LoadingFarlureClickCallBack() {
    }


    private Bitmap createBitmap(String content, int width, int height) {
        // The hint asks ZXing to encode the content as UTF-8, so characters beyond ASCII are
        // written as their UTF-8 bytes.
        Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
        // 字符转码格式设置
        hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
        Bitmap bitmap;
        try {
            QRCodeWriter writer = new QRCodeWriter();
            BitMatrix matrix = writer.encode(content, BarcodeFormat.QR_CODE, width, height, hst);
            //创建像素数组
            int[] pixels = new int[width * height];
            // Row-major ARGB buffer where pixel (x, y) sits at y * width + x, e.g. x 3, y 2 at
            // width 810 is index 1623; dark modules become opaque black and light ones opaque
            // white.
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;

                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }

                }

            }


            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

        } catch (WriterException e) {
            e.printStackTrace();
            // A WriterException yields null, and the caller then leaves the cleared image empty.
            bitmap = null;
        }
        return bitmap;
    }
}
