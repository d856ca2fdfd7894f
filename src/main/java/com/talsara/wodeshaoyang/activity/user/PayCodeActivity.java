/*
 * Shows the logged-in user's payment code as a QR code and a barcode, keeps it fresh, and follows
 * the payment over a WebSocket until it reaches a result screen. initData asks
 * SystemRemoteRequestHelper for a code, and the answer arrives in dispatchNetResponse, which
 * stores payCodeBean and calls refreshPayCodeView. refreshPayCodeView draws the codes and
 * balances, restarts the expiry countdown and connects the socket. Incoming socket messages either
 * open PayCodeRsActivity or ask for the pay password, which is sent through cardGeneralPay.
 * payType is a bit set shared by every request (1 own balance, 8 other balances, 4 city card), and
 * otherIds lists the chosen other-balance ids.
 */
package com.talsara.wodeshaoyang.activity.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.SystemRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.user.OtherBalance;
import com.talsara.wodeshaoyang.data.user.PayCodeBean;

import app.binding.PayCodeBinding;
import app.callback.VoidCallback;
import app.checkout.CouponHelper;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.dialog.BalanceSelectFragment;
import app.dialog.BottomMenuDialog;
import dialog.DialogHelper;
import app.image2.ImageLoader;
import qrcode.QrCodeUtils;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import util.DialogMetrics;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.SkinTheme;
import app.util.UploadPaths;
import app.util.WebSocketClient;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PayCodeActivity extends BaseTitleBarActivity2 {
    private PayCodeBinding binding;

    /**
     * Sets up the screen's extras. The id list is put in the bundle only when bit 8 of type is
     * set; with type 1 the screen starts with otherIds null.
     */
    public static void start(Context context, int type, List<Integer> otherIds) {
        Bundle bundle = new Bundle();
        bundle.putInt("payType", type);
        if ((type & 8) == 8) {
            bundle.putSerializable("otherIds", (Serializable) otherIds);
        }
        ActivityLauncher.startActivityWithBundle(context, PayCodeActivity.class, bundle);
    }

    private LoginBean loginUser;
    /**
     * 0 while the normal layout shows and 1 while the rotated full-screen barcode shows; back
     * presses and root taps read it to leave full screen first.
     */
    private int fullScreenState = 0;
    private PayCodeBean payCodeBean;
    /**
     * Stays true until the first response that carries other balances, which is the only one
     * allowed to pre-select an entry.
     */
    private boolean firstLoad = true;
    private PayCodeCountDownTimer countDownTimer;

    private PayPasswordDialog passInputDialog;

    /**
     * Ids of the checked other balances, sent with every code request; it may be null until
     * dispatchNetResponse creates it.
     */
    private List otherIds;
    private int payType;
    /**
     * Sum of the own balance, when it is checked, and the checked other balances; the pay-type
     * dialog shows it and requires it to be above zero.
     */
    private double selectedBalance;
    /**
     * Whether the own balance counts as a source; it decides bit 1 of payType when the user
     * confirms the balance dialog or picks a pay type.
     */
    private boolean balanceChecked = true;

    @Override
    public void setRootView() {
        binding = PayCodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initData() {
        super.initData();
        // Defaults to 1, own balance only, when no extra was passed.
        payType = getIntent().getIntExtra("payType", 1);
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        // Reads the ids back under the same bit 8 condition that start() used to store them.
        if ((payType & 8) == 8) {
            otherIds = (List) getIntent().getSerializableExtra("otherIds");
        }
        // Only starts the request; the view is filled in later, when the response reaches
        // dispatchNetResponse.
        SystemRemoteRequestHelper.getPayCode(this, loginUser.id, payType, otherIds);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Hides the shared title bar and sizes layoutStabar as the top bar; setFullScreen(false)
        // repeats these three calls when it restores this state.
        showTitleBar(false);
        initStatusBar();
        SkinTheme.getInstance().applyTopBarHeight(mContext, binding.layoutStabar, 0);
        binding.leftContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.nicknameTv.setText(loginUser.nickname);
        ImageLoader.getInstance().loadImageAdaptive(binding.myHeadImg, loginUser.headimage);
        // The balance, refresh icon and pay-type controls stay hidden until refreshPayCodeView has
        // a response to show.
        binding.balanceTv.setVisibility(View.GONE);

        binding.barcodeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setFullScreen(true);
            }
        });
        binding.barcodeShowTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setFullScreen(true);
            }
        });
        // A tap anywhere on the root leaves full screen; in the normal layout it does nothing.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fullScreenState > 0) {
                    setFullScreen(false);
                }
            }
        });

        binding.codeRefreshIv.setVisibility(View.GONE);
        binding.codeRefreshIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blocks further taps until a response or the next countdown tick makes the icon
                // clickable again.
                binding.codeRefreshIv.setClickable(false);
                SystemRemoteRequestHelper.getPayCode(PayCodeActivity.this, loginUser.id, payType, otherIds);
            }
        });

        // The tip text is drawn once into a bitmap, turned 90 degrees and shown in barcodeTipIv
        // for the sideways full-screen layout. The text view must be visible to get a layout pass.
        binding.barcodeTipTv.setVisibility(View.VISIBLE);
        binding.barcodeTipTv.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Removed at once so the snapshot is taken only after the first layout, when the
                // width and height are known.
                binding.barcodeTipTv.removeOnLayoutChangeListener(this);
                binding.barcodeTipTv.buildDrawingCache();
                Logger.logErrorWithTag("PayCodeShow", "width1:" + binding.barcodeTipTv.getWidth() + ",height1:" + binding.barcodeTipTv.getHeight());

                Bitmap originalBitmap = Bitmap.createBitmap(binding.barcodeTipTv.getWidth(),
                        binding.barcodeTipTv.getHeight(),
                        Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(originalBitmap);
                binding.barcodeTipTv.draw(canvas);
                // After the snapshot the text view is hidden, so only the rotated image copy
                // remains on screen.
                binding.barcodeTipIv.setImageBitmap(rotateBitmap(originalBitmap, 90f));
                binding.barcodeTipTv.setVisibility(View.GONE);
            }
        });

        binding.passBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, PaySetActivity.class));
            }
        });
        binding.payTypeSetIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPayTypeDialog();
            }
        });
        binding.payTypeRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPayTypeDialog();
            }
        });

        binding.balanceMaxTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (payCodeBean == null) {
                    return;
                }
                // The picker opens only when the response listed other balances.
                if (payCodeBean.otherBalance == null || payCodeBean.otherBalance.isEmpty()) {
                    return;
                }

                // The list opens with a made-up entry with id 0 that stands for the user's own
                // balance. It is followed by the same OtherBalance objects that payCodeBean holds,
                // so the checks the dialog leaves on them are what onConfirm reads.
                List<OtherBalance> items = new ArrayList<>();
                OtherBalance balance = new OtherBalance();
                balance.id = 0;
                balance.balance = payCodeBean.balance;
                balance.app_name = mAppcation.getHomeResult().getAbout().my_name;
                balance.isChecked = balanceChecked;
                items.add(balance);
                items.addAll(payCodeBean.otherBalance);
                BalanceSelectFragment dialog = new BalanceSelectFragment();
                dialog.setData(items, mAppcation.getHomeResult().getAbout().getOther_cnt(), 2);
                dialog.setCallback(new BalanceSelectFragment.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Clearing both lists first is harmless because items still holds every
                        // entry. The loop rebuilds otherBalance from it without the id 0 entry and
                        // collects the checked ids.
                        payCodeBean.otherBalance.clear();
                        otherIds.clear();
                        // payType is rebuilt from scratch. For example, own balance checked plus
                        // two checked others gives 1 + 8 = 9, only others gives 8, and nothing
                        // checked gives 0.
                        payType = 0;
                        for (OtherBalance o : items) {
                            if (o.id == 0) {
                                if (o.isChecked) {
                                    balanceChecked = true;
                                    payType = 1;
                                } else {
                                    balanceChecked = false;
                                }
                            } else {
                                if (o.isChecked) {
                                    otherIds.add(o.id);
                                }
                                payCodeBean.otherBalance.add(o);
                            }
                        }
                        if (otherIds.size() > 0) {
                            payType += 8;
                        }
                        // The new payType and ids take effect only through a fresh code. The
                        // response re-applies the checks from otherIds and redraws the balances.
                        binding.codeRefreshIv.setClickable(false);
                        SystemRemoteRequestHelper.getPayCode(PayCodeActivity.this, loginUser.id, payType, otherIds);
                    }
                });
                dialog.show(getSupportFragmentManager(), "otherBalanceDialog");
            }
        });

        binding.payTypeSetIv.setVisibility(View.GONE);
        binding.payTypeNameTv.setVisibility(View.GONE);
        binding.payTypeRl.setVisibility(View.GONE);
        binding.passBtn.setVisibility(View.GONE);
    }

    private Bitmap rotateBitmap(Bitmap bitmap, float rotationDegree) {
        // 创建旋转矩阵
        Matrix matrix = new Matrix();
        matrix.postRotate(rotationDegree);
        // 使用矩阵进行旋转
        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // With filtering on, a 90 degree turn swaps the size; for example a 450 by 178 pixel
        // barcode comes back 178 by 450.
        return rotatedBitmap;
    }

    private String shopName;
    private String shopLogo;
    private String shopAddress;
    private String shopMoney;
    /**
     * Built in refreshPayCodeView from the current socket_id. The join message is sent on open;
     * the heartbeat text is handed to the client when it connects.
     */
    private JSONObject joinJson;
    private JSONObject heartBeatJson;

    /**
     * Listens to the payment channel. A type 1 message with rs 1 confirms the join and starts the
     * heartbeat. A type 3 message carries the payment outcome in rs.
     */
    private WebSocketClient.WebSocketListener wsListener = new WebSocketClient.WebSocketListener() {
        @Override
        public void onOpen() {
            // Reads joinJson, which is why refreshPayCodeView assigns it before calling connect.
            WebSocketClient.getInstance().send(joinJson.toString());
        }

        @Override
        public void onMessage(String message) {
            try {
                JSONObject res = new JSONObject(message);
                // optInt yields 0 for a missing key, so a message without rs is handled like rs 0.
                int type = res.optInt("type");
                int rs = res.optInt("rs");
                if (type == 1 && rs == 1) {
                    WebSocketClient.getInstance().startHeartbeat();
                }
                if (type == 3) { // 支付结果
                    // Outcomes 0, 3 and 4 open the result page with whatever shop fields earlier
                    // messages stored, which are null if none did.
                    if (rs == 0 || rs == 3 || rs == 4) {
                        openResultPage(rs);
                    } else if (rs == 1) {
                        shopName = res.optString("sname");
                        shopLogo = res.optString("slogo");
                        shopAddress = res.optString("saddress");
                        shopMoney = res.optString("money");
                        openResultPage(rs);
                    } else if (rs == 2) {// 2需要输入支付密码
                        // Leaving full screen, storing the shop details and opening the password
                        // dialog run on the UI thread. The password is then sent through
                        // cardGeneralPay, and its answer arrives in dispatchNetResponse.
                        PayCodeActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (fullScreenState != 0) {
                                    setFullScreen(false);
                                }
                                shopName = res.optString("sname");
                                shopLogo = res.optString("slogo");
                                shopAddress = res.optString("saddress");
                                shopMoney = res.optString("money");
                                showPassInputDialog();
                            }
                        });
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onClosed(int code, String reason) {

        }

        @Override
        public void onError(Exception e) {

        }
    };

    /**
     * Redraws everything from payCodeBean: balances, QR code, barcodes, expiry text and pay-type
     * label. It then restarts the countdown and reconnects the socket, so it runs again after
     * every successful code response.
     */
    private void refreshPayCodeView() {
        // A payType of -1 takes the value the server returned.
        if (payType == -1) {
            payType = payCodeBean.payType;
        }
        // The shown total counts the own balance only when it is positive and checked, the city
        // balance only when positive, and every other balance. selectedBalance counts the checked
        // own balance and only the checked other balances.
        selectedBalance = 0;
        double balance = payCodeBean.balance;
        if (payCodeBean.balance > 0 && balanceChecked) {
            balance = payCodeBean.balance;
            selectedBalance = balance;
        } else {
            balance = 0;
        }
        if (payCodeBean.cityBalance > 0) {
            balance = NumberFormats.add2(balance, payCodeBean.cityBalance);
        }
        if (payCodeBean.otherBalance != null && !payCodeBean.otherBalance.isEmpty()) {
            for (OtherBalance o : payCodeBean.otherBalance) {
                balance = NumberFormats.add2(balance, o.balance);
                if (o.isChecked) {
                    selectedBalance = NumberFormats.add2(selectedBalance, o.balance);
                }
            }
        }

        if (payCodeBean.otherBalance != null && !payCodeBean.otherBalance.isEmpty()) {
            binding.balanceMaxTv.setVisibility(View.VISIBLE);
            // The amount is coloured red by finding its first occurrence in the sentence. The
            // sentence reads that a single payment can be at most that many yuan.
            String s = CouponHelper.trimDecimal(selectedBalance + "");
            String s1 = "单次最多支付" + s + "元";
            SpannableString spannableString = new SpannableString(s1);
            spannableString.setSpan(new ForegroundColorSpan(mContext.getColor(R.color.red_light)), s1.indexOf(s), s1.indexOf(s) + s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.balanceMaxTv.setText(spannableString);
        } else {
            binding.balanceMaxTv.setVisibility(View.GONE);
        }
        binding.codeRefreshIv.setVisibility(View.VISIBLE);
        binding.balanceTv.setVisibility(View.VISIBLE);
        binding.balanceTv.setText(CouponHelper.trimDecimal(balance + ""));

        // The QR code is drawn at a fixed 146 dp square, while the inline barcode takes the
        // current size of barcodeIv.
        int codeSize = NavigationBarUtils.dpToPx(mContext, 146);
        Bitmap bitmap = QrCodeUtils.createQrCode(payCodeBean.pay_code, codeSize, codeSize);
        binding.qrcodeIv.setImageBitmap(bitmap);
        int width = binding.barcodeIv.getWidth();
        int height = binding.barcodeIv.getHeight();
        Bitmap bitmap1 = QrCodeUtils.createBarcode(payCodeBean.pay_code, width, height);
        binding.barcodeIv.setImageBitmap(bitmap1);
        binding.qrcodeTv.setText("付款码有效时间" + payCodeBean.pay_time + "秒");

        // fullRl is made visible here, and the listener below hides it again unless full screen is
        // on.
        binding.fullRl.setVisibility(View.VISIBLE);
        binding.barcodeTxtTv.setVisibility(View.VISIBLE);
        // Puts two spaces after every group of four characters and trims the end. For example,
        // 1234567890 becomes "1234  5678  90".
        String codeStr = payCodeBean.pay_code.replaceAll("(.{4})", "$1  ").trim();
        binding.barcodeTxtTv.setText(codeStr);
        // Same one-shot snapshot as the tip text, so the code digits show rotated 90 degrees next
        // to the full-screen barcode.
        binding.barcodeTxtTv.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                binding.barcodeTxtTv.removeOnLayoutChangeListener(this);
                binding.barcodeTxtTv.buildDrawingCache();
                Bitmap originalBitmap = Bitmap.createBitmap(
                        binding.barcodeTxtTv.getWidth(),
                        binding.barcodeTxtTv.getHeight(),
                        Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(originalBitmap);
                binding.barcodeTxtTv.draw(canvas);
                binding.barcodeTextIv.setImageBitmap(rotateBitmap(originalBitmap, 90f));
                binding.barcodeTxtTv.setVisibility(View.GONE);
                if (fullScreenState == 0) {
                    binding.fullRl.setVisibility(View.GONE);
                }
            }
        });

        // The full-screen barcode is made 450 by 178 dp and then rotated, so it fills a portrait
        // screen lengthwise.
        int width1 = NavigationBarUtils.dpToPx(mContext, 450);
        int height1 = NavigationBarUtils.dpToPx(mContext, 178);
        Logger.logErrorWithTag("PayCodeShow", "barcodeWidth:" + width1);
        Logger.logErrorWithTag("PayCodeShow", "barcodeHeight:" + height1);
        Bitmap barcodeBitmap = QrCodeUtils.createBarcode(payCodeBean.pay_code, width1, height1);
        binding.barcodeFullIv.setImageBitmap(rotateBitmap(barcodeBitmap, 90f));

        // The pay-type selector appears only when the city balance is not zero; otherwise the
        // button that opens PaySetActivity is shown instead.
        if (payCodeBean.cityBalance != 0) {
            binding.payTypeSetIv.setVisibility(View.VISIBLE);
            binding.payTypeNameTv.setVisibility(View.VISIBLE);
            binding.payTypeRl.setVisibility(View.VISIBLE);
            // payType 1, 8 and 9 label the own balance. Any other value shows the city card.
            if ((payType & 9) != 0) {
                binding.payMoneyTv.setText(UploadPaths.getMoneyName() + "（" + PriceFormatter.getCurrencySymbol() + CouponHelper.trimDecimal(String.valueOf(payCodeBean.balance)) + "）");
            } else {
                binding.payMoneyTv.setText("一卡通（" + PriceFormatter.getCurrencySymbol() + CouponHelper.trimDecimal(String.valueOf(payCodeBean.cityBalance)) + "）");
            }
        } else {
            binding.passBtn.setVisibility(View.VISIBLE);
        }

        // The old timer is cancelled so each code has exactly one countdown. For example, pay_time
        // 60 gives a 60000 ms timer that ticks every second.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new PayCodeCountDownTimer(payCodeBean.pay_time * 1000, 1000);
        countDownTimer.start();
        try {
            joinJson = new JSONObject();
            heartBeatJson = new JSONObject();
            joinJson.put("type", 1);
            joinJson.put("code", payCodeBean.socket_id);
            joinJson.put("to", 0);
            heartBeatJson.put("type", 100);
            heartBeatJson.put("code", payCodeBean.socket_id);
            heartBeatJson.put("to", 0);
            // Connects to the address from the response and passes the heartbeat text and
            // wsListener.
            WebSocketClient.getInstance().connect(payCodeBean.socket_addr, heartBeatJson.toString(), wsListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Tells the socket that this payment is abandoned, as a type 10 message addressed to 1 with rs
     * 3. A JSON failure here is rethrown as RuntimeException instead of being logged.
     */
    private void sendAbandonSocket() {
        JSONObject json = new JSONObject();
        try {
            json.put("type", 10);
            json.put("code", payCodeBean.socket_id);
            json.put("to", 1);
            json.put("rs", 3);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        WebSocketClient.getInstance().send(json.toString());
    }

    /**
     * Switches between the normal layout and the full-screen barcode. The flags added on entry are
     * cleared on exit, and the status bar and top bar are set up again.
     */
    private void setFullScreen(boolean fullScreen) {
        if (fullScreen) {
            binding.mainRl.setVisibility(View.GONE);
            binding.fullRl.setVisibility(View.VISIBLE);
            fullScreenState = 1;

            // Immersive mode keeps the system bars out of the way, and the screen is kept on while
            // the barcode is shown for scanning.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            binding.publicTitleBarLayout.setVisibility(View.GONE);
            binding.getRoot().setBackgroundColor(getColor(R.color.white));
        } else {
            binding.mainRl.setVisibility(View.VISIBLE);
            binding.fullRl.setVisibility(View.GONE);
            fullScreenState = 0;

            showTitleBar(false);
            initStatusBar();
            SkinTheme.getInstance().applyTopBarHeight(mContext, binding.layoutStabar, 0);
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            // FLAG_FULLSCREEN is removed together with the no-limits flag, so the window goes back
            // to the normal layout under the status bar.
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            binding.publicTitleBarLayout.setVisibility(View.VISIBLE);
            binding.getRoot().setBackground(getDrawable(R.drawable.bg_pay_code));
        }
    }

    /**
     * Builds a new password dialog each time and keeps it in passInputDialog. The countdown and
     * the wrong-password handlers reach it through this field.
     */
    private void showPassInputDialog() {
        passInputDialog = new PayPasswordDialog();
        passInputDialog.setPayInfo(1, shopName, shopLogo, shopAddress, shopMoney);
        passInputDialog.setConfirmListener(new PayPasswordDialog.OnConfirmListener() {
            @Override
            public void onConfirmBtnClickListener(String password) {
                showProgressDialog();
                // Pays with the current pay_code; the answer is handled by the 1376262 branch of
                // dispatchNetResponse.
                SystemRemoteRequestHelper.cardGeneralPay(PayCodeActivity.this, loginUser.id, 0, password, payCodeBean.pay_code);
            }
        });
        // Closing asks whether to abandon the payment. The first button, continue paying, does
        // nothing and leaves the password dialog open.
        passInputDialog.setCloseListener(new PayPasswordDialog.OnCloseListener() {
            @Override
            public void onClose() {
                final int normalColor = Color.parseColor("#666666");
                final int popupColor = Color.parseColor("#FF0000");
                DialogHelper.showMessageDialog(mContext, DialogMetrics.getDialogWidth(mContext), false, true, "温馨提示",
                        "确定要放弃本次支付吗？", "继续支付", "确定放弃",
                        popupColor, normalColor, Gravity.CENTER,
                        new VoidCallback() {
                            @Override
                            public void onCallBack() {

                            }
                        }, new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                PayCodeActivity.this.passInputDialog.dismiss();
                                // The abandon message is sent before the new code is requested, so
                                // it still carries the old socket_id.
                                sendAbandonSocket();
                                // performClick runs the refresh icon's listener, which asks for a
                                // new code.
                                binding.codeRefreshIv.performClick();
                            }
                        });
            }
        });
        passInputDialog.setForgetListener(new PayPasswordDialog.OnForgetListener() {
            @Override
            public void onForget() {
                openPayPassSetPage(0);
            }
        });
        // Cannot be dismissed by back or outside taps; it closes only through its own listeners or
        // the timeout dialog.
        passInputDialog.setCancelable(false);
        passInputDialog.show(getSupportFragmentManager(), "PayPassInputDialog");
    }

    /**
     * Opens the result screen with the stored shop details and finishes this one, which also runs
     * onDestroy and its disconnect.
     */
    private void openResultPage(int rs) {
        PayCodeRsActivity.start(mContext, rs, shopName, shopLogo, shopAddress, shopMoney);
        finish();
    }

    private BottomMenuDialog payTypeDialog;

    /**
     * Offers the own-balance item, showing selectedBalance, and the city card item. Picking a
     * different one sets payType and asks for a new code.
     */
    private void showPayTypeDialog() {
        BottomMenuDialog.Builder builder = new BottomMenuDialog.Builder(mContext);
        String balanceStr = UploadPaths.getMoneyName() + "（" + PriceFormatter.getCurrencySymbol() + CouponHelper.trimDecimal(String.valueOf(selectedBalance)) + "）";
        String cityBalanceStr = "一卡通（" + PriceFormatter.getCurrencySymbol() + CouponHelper.trimDecimal(String.valueOf(payCodeBean.cityBalance)) + "）";
        builder.addItem(balanceStr, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payTypeDialog.dismiss();
                // The toast says the balance must be above zero to use the payment code; payType
                // stays unchanged.
                if (selectedBalance <= 0) {
                    AppToast.showShort(mContext, UploadPaths.getMoneyName() + "的金额需要大于0才可以使用付款码");
                    return;
                }
                // Rebuilt the same way as in the balance picker: 1 when the own balance is
                // checked, plus 8 when any other ids are chosen.
                payType = balanceChecked ? 1 : 0;
                if (otherIds != null && otherIds.size() > 0) {
                    payType += 8;
                }
                binding.payMoneyTv.setText(balanceStr);
                SystemRemoteRequestHelper.getPayCode(PayCodeActivity.this, loginUser.id, payType, otherIds);
            }
        });
        builder.addItem(cityBalanceStr, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payTypeDialog.dismiss();
                // Choosing the card while it is already active does nothing.
                if (payType == 4) {
                    return;
                }
                if (payCodeBean.cityBalance <= 0) {
                    AppToast.showShort(mContext, "一卡通的金额需要大于0才可以使用付款码");
                    return;
                }
                payType = 4;
                binding.payMoneyTv.setText(cityBalanceStr);
                SystemRemoteRequestHelper.getPayCode(PayCodeActivity.this, loginUser.id, payType, otherIds);
            }
        });
        payTypeDialog = builder.create();
        payTypeDialog.show();
    }

    /**
     * Counts down the code's lifetime, showing the remaining seconds and making the refresh icon
     * clickable on each tick. On expiry it fetches a new code.
     */
    public class PayCodeCountDownTimer extends CountDownTimer {

        public PayCodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // binding is checked so a late callback does nothing when no view is bound.
            if (binding != null) {
                binding.codeRefreshIv.setClickable(false);
                binding.qrcodeTv.setText("付款码已超时，刷新中");
                // passInputDialog is never set back to null, so once a password dialog has been
                // shown, every later expiry goes through the timeout dialog.
                if (passInputDialog == null) {
                    SystemRemoteRequestHelper.getPayCode(PayCodeActivity.this, loginUser.id, payType, otherIds);
                } else {
                    // The dialog says the code has expired. Its one button closes the password
                    // dialog and asks for a new code.
                    DialogHelper.showNonCancelableDialog(PayCodeActivity.this.mContext, "支付码超时", "刷新支付码",
                            "支付码已超时，不能使用了！"
                            , new VoidCallback() {
                                @Override
                                public void onCallBack() {
                                    passInputDialog.dismiss();
                                    // 重新获取支付码
                                    SystemRemoteRequestHelper.getPayCode(PayCodeActivity.this, loginUser.id, payType, otherIds);
                                }
                            });
                }
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (binding != null) {
                binding.codeRefreshIv.setClickable(true);
                // Whole seconds are taken by integer division; for example 59400 ms left shows 59.
                binding.qrcodeTv.setText("付款码有效时间" + millisUntilFinished / 1000 + "秒");
            }
        }
    }

    /**
     * Opens PayPassSetActivity for result with request code 1000, passing the user's mobile number
     * from payCodeBean and the given flag.
     */
    private void openPayPassSetPage(int setFlag) {
        Intent intent = new Intent(mContext, PayPassSetActivity.class);
        intent.putExtra("mobile", payCodeBean.mobile);
        intent.putExtra("setFlag", setFlag);
        intent.putExtra("resultCode", 1000);
        startActivityForResult(intent, 1000);
    }

    @Override
    public void onBackPressed() {
        // Back first leaves full screen and leaves the screen only when the normal layout is
        // showing.
        if (fullScreenState > 0) {
            setFullScreen(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is cancelled here so no tick or refresh runs after the screen is gone, and the
        // shared socket is closed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        WebSocketClient.getInstance().disconnect();
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // Repeats the code request with the current payType and ids after a failed load.
        SystemRemoteRequestHelper.getPayCode(this, loginUser.id, payType, otherIds);
    }

    @Override
    public void dispatchNetResponse(String error_code, int action, String info, Object result) {
        super.dispatchNetResponse(error_code, action, info, result);
        // Both branches treat error code "500" as success and "-1" as a network error.
        switch (action) {
            case 1376261:
                loadSuccess();
                cancelProgressDialog();
                if ("500".equals(error_code)) {
                    // A success that carries no PayCodeBean is shown as the no-data state.
                    if (result != null && result instanceof PayCodeBean) {
                        payCodeBean = (PayCodeBean) result;
                        if (payCodeBean.otherBalance != null && !payCodeBean.otherBalance.isEmpty()) {
                            // Only the first response that has other balances pre-selects its
                            // first entry, and only when no ids were passed in. Every response gets
                            // its checks re-applied from otherIds, so the user's choice survives
                            // refreshes.
                            if (firstLoad) {
                                // Example: the screen opens with payType 1, and the first response
                                // lists other balances. The first entry is checked and its id
                                // stored, and the code is requested again with payType 9.
                                firstLoad = false;
                                if (otherIds == null || otherIds.isEmpty()) {
                                    payCodeBean.otherBalance.get(0).isChecked = true;
                                    if (otherIds == null) {
                                        otherIds = new ArrayList<>();
                                    }
                                    otherIds.add(payCodeBean.otherBalance.get(0).id);
                                    if ((payType & 8) != 8 && payType != 4) {
                                        payType |= 8;
                                        SystemRemoteRequestHelper.getPayCode(this, loginUser.id, payType, otherIds);
                                        // The break skips refreshPayCodeView, so the code from
                                        // this response is never shown. The next response arrives
                                        // with firstLoad false, and the checks are applied then.
                                        break;
                                    }
                                }
                            }
                            if (otherIds != null && otherIds.size() > 0) {
                                for (OtherBalance o : payCodeBean.otherBalance) {
                                    if (otherIds.contains(o.id)) {
                                        o.isChecked = true;
                                    }
                                }
                            }
                        }
                        // Redraws from the new bean, then makes the refresh icon clickable again
                        // after any click that disabled it.
                        refreshPayCodeView();
                        binding.codeRefreshIv.setClickable(true);
                    } else {
                        loadNoData();
                    }
                } else if ("-1".equals(error_code)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    loadFailure();
                } else {
                    // The message comes from info through AppHelper.getJsonMessageOr, with a
                    // generic load-failed text as the fallback; if it is still empty, the default
                    // failure view is shown.
                    String msg = AppHelper.getJsonMessageOr(mActivity, Messages.loadDataFailed(), info);
                    if (TextTimeUtils.isEmptyOrNull(msg)) {
                        loadFailure();
                    } else {
                        loadFailure(msg);
                    }
                }
                break;
            // Handles the answer to the password payment made in showPassInputDialog.
            case 1376262:
                cancelProgressDialog();
                // A successful password payment opens the result page as rs 1 with the shop
                // details from the rs 2 socket message.
                if (error_code.equals("500")) {
                    openResultPage(1);
                } else if ("-1".equals(error_code)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else if (error_code.equals("550")) {
                    final int normalColor = Color.parseColor("#666666");
                    final int popupColor = Color.parseColor("#FF0000");
                    DialogHelper.showMessageDialog(mContext, DialogMetrics.getDialogWidth(mContext), false, true, "支付密码错误",
                            result.toString(), "重试", "重置密码",
                            popupColor, normalColor, Gravity.CENTER,
                            new VoidCallback() {
                                @Override
                                public void onCallBack() {
                                    passInputDialog.clearInput();
                                }
                            }, new VoidCallback() {
                                @Override
                                public void onCallBack() {
                                    passInputDialog.clearInput();
                                    openPayPassSetPage(0);
                                }
                            });
                } else if (error_code.equals("555")) {
                    // Error code 555 allows only resetting the password; the dialog cannot be
                    // dismissed.
                    DialogHelper.showNonCancelableDialog(PayCodeActivity.this.mContext, "支付密码错误", "重置密码",
                            result.toString(), new VoidCallback() {
                                @Override
                                public void onCallBack() {
                                    openPayPassSetPage(0);
                                }
                            });
                } else {
                    // Other error codes show the result text through AppHelper, falling back to a
                    // generic operation-failed message.
                    cancelProgressDialog();
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), result);
                }
                break;
        }
    }

}
