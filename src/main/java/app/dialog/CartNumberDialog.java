/*
 * Edits how many units of one cart item to buy, through a text field plus minus and plus buttons,
 * and reports the result through CartUpdateListener on save. Typed and incremented values are
 * clamped by ForumUtils helpers, chosen by bit 8 of the item's buy type. quantity is the shared
 * state: the watcher, the buttons and save all read or write it. Setting the text from a button
 * fires the watcher again.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.ebusiness.EbShopCartDetailBean;

import app.util.ForumUtils;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

/**
 * 购物车商品购买数量
 */

public class CartNumberDialog extends Dialog implements View.OnClickListener {
    public EditText numberEdit;
    public TextView noButton, yesButton;
    public ImageView subButton, addButton;
    public EbShopCartDetailBean cartDetail;
    public Context context;
    public LinearLayout numberLayout;
    /**
     * Starts at the cart item's goods_number; the minus button and an empty field keep it at 1 or
     * more.
     */
    public int quantity;//购买数量
    public CartUpdateListener listener; //接口回调

    public CartNumberDialog(Context context, EbShopCartDetailBean cartDetail, CartUpdateListener listener) {
        super(context, R.style.red_dialog);
        this.context = context;
        this.cartDetail = cartDetail;
        this.listener = listener;
        quantity = cartDetail.getGoods_number();
    }

    public interface CartUpdateListener {
        void childUpdate(EbShopCartDetailBean cartChild, int quantity);
    }

    /*** 输入框输入事件 */
    public TextWatcher watcher = new TextWatcher() {
        public void afterTextChanged(Editable arg0) {
            String s = arg0.toString();
            if (!TextTimeUtils.isEmptyOrNull(s)) {
                // Text that is not a decimal int, for instance a value beyond the int range, makes
                // Integer.valueOf throw.
                Integer number = Integer.valueOf(s);
                // "0" becomes "1"; the replace re-enters the watcher, which then clamps 1.
                if (number == 0) {
                    number = 1;
                    arg0.replace(0, s.length(), "" + number);
                }
                //购买类型含标志位 8 时使用另一种数量校验
                if ((cartDetail.getBuy_type() & 8) == 8) {
                    quantity = ForumUtils.clampPurchaseQuantity(context, quantity + 1,
                            cartDetail.getOnhand(), cartDetail.getLimit_num(), cartDetail.getBuy_num(),
                            cartDetail.getLa(), cartDetail.getBa(), cartDetail.getLo(), cartDetail.getBo());
                } else {
                    quantity = ForumUtils.clampQuantityTo2000(context, number,
                            cartDetail.getOnhand(), cartDetail.getLimit_num());
                }

                // When the typed number exceeds the clamped value, the text is rewritten to that
                // value, which re-enters the watcher.
                if (number > quantity) {
                    arg0.replace(0, s.length(), "" + quantity);
                }
            } else {
                // Clearing the field reports 1 to the listener at once, without waiting for save.
                listener.childUpdate(cartDetail, 1);
                quantity = 1;
            }

            // The dimmed minus icon shows that quantity cannot go lower.
            if (quantity <= 1) {
                subButton.setImageDrawable(context.getDrawable(R.mipmap.cart_itme_no_subtraction));
            } else {
                subButton.setImageDrawable(context.getDrawable(R.mipmap.cart_itme_subtraction));
            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cart_item_buynumber_layout);

        numberLayout = (LinearLayout) findViewById(R.id.cart_buy_number_layout);
        // Layout width is three quarters of the screen width, e.g. 810 px on a 1080 px screen.
        int dw = (int) (NavigationBarUtils.getDisplayMetrics2(context).widthPixels * 0.75);
        numberLayout.getLayoutParams().width = dw;

        noButton = (TextView) findViewById(R.id.no_tv); //取消
        yesButton = (TextView) findViewById(R.id.yes_tv); //保存
        subButton = (ImageView) findViewById(R.id.cart_number_sub); //减号
        addButton = (ImageView) findViewById(R.id.cart_number_add); //加号

        numberEdit = (EditText) findViewById(R.id.cart_number);
        numberEdit.setText("" + quantity);
        numberEdit.addTextChangedListener(watcher);
        // The cursor goes after the digits so typing appends.
        numberEdit.setSelection(numberEdit.getText().length());
        numberEdit.requestFocus();

        if (quantity > 1) {
            subButton.setImageDrawable(context.getDrawable(R.mipmap.cart_itme_subtraction));
        } else {
            subButton.setImageDrawable(context.getDrawable(R.mipmap.cart_itme_no_subtraction));
        }

        showKeyboard(numberEdit);

        noButton.setOnClickListener(this);
        yesButton.setOnClickListener(this);
        subButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
    }

    /*** 隐藏软键盘 */
    public void hideKeyboard() {
        try {
            InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // getCurrentFocus can be null when nothing has focus; the exception is caught and only
            // logged.
            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            Log.e("InputMethodManager", "softHideDimmiss is error!");
        }
    }

    /*** 显示软件盘 */
    public void showKeyboard(EditText editText) {
        // Called at the end of setup so the field can be edited as soon as the dialog shows.
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, InputMethodManager.HIDE_NOT_ALWAYS);
        inputManager.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.no_tv) { //取消
            hideKeyboard();
            dismiss();
        } else if (id == R.id.yes_tv) { //保存
            hideKeyboard();// 隐藏软键盘
            // The listener runs before goods_number is updated, so it sees the bean's old count
            // alongside the new quantity.
            listener.childUpdate(cartDetail, quantity); // 回调数量修改信息
            cartDetail.setGoods_number(quantity);
            dismiss();
        } else if (id == R.id.cart_number_sub) { //减号
            // Floors at 1: from 1 it drops to 0 and is set back to 1.
            quantity--;
            if (quantity == 0) {
                quantity = 1;
            }
            if (quantity <= 1) {
                subButton.setImageDrawable(context.getDrawable(R.mipmap.cart_itme_no_subtraction));
            } else {
                subButton.setImageDrawable(context.getDrawable(R.mipmap.cart_itme_subtraction));
            }
            // setText fires the watcher, which clamps the value again.
            numberEdit.setText("" + quantity);
            numberEdit.setSelection(numberEdit.getText().length());
        } else if (id == R.id.cart_number_add) { //加号
            // Adds one and clamps it, using the same bit-8 choice as typed input.
            if ((cartDetail.getBuy_type() & 8) == 8) {
                quantity = ForumUtils.clampPurchaseQuantity(context, quantity + 1,
                        cartDetail.getOnhand(), cartDetail.getLimit_num(), cartDetail.getBuy_num(),
                        cartDetail.getLa(), cartDetail.getBa(), cartDetail.getLo(), cartDetail.getBo());
            } else {
                quantity = ForumUtils.clampQuantityTo2000(context, quantity + 1,
                        cartDetail.getOnhand(), cartDetail.getLimit_num());
            }
            numberEdit.setText("" + quantity);
            numberEdit.setSelection(numberEdit.getText().length());
        }
    }
}
