/*
 * Lets the user change one cart item's quantity in a dialog with a text field and minus/plus
 * buttons, then reports the result. The working value lives in quantity, which starts from the
 * item's goods_number. Typing, minus and plus each update it, and each typed or incremented value
 * passes through one of three ForumUtils checks, chosen by bits 8 and 128 of the item's buy type.
 * The userEditing flag is shared between the button handlers and the text watcher so that text
 * written by code is not validated again. Only the confirm button writes the value back to the
 * item and calls the listener.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.ebusiness.EbShopCartDetailBean;

import app.binding.CartItemBuyNumberBinding;
import app.util.AppToast;
import app.util.ForumUtils;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public class CartQuantityDialog extends Dialog {

    /**
     * Receives the confirmed item and quantity. It is called on confirm without a null check, so
     * it must be non-null.
     */
    public CartUpdateListener listener;

    public Context context;

    /**
     * Working quantity shown in the field; the item's goods_number stays unchanged until confirm.
     */
    public int quantity;

    public EbShopCartDetailBean cartItem;

    /**
     * Created in onCreate, so the watcher and the handlers that use it only work after the dialog
     * has been created.
     */
    public CartItemBuyNumberBinding mBinding;

    public CartQuantityDialog(Context context,  EbShopCartDetailBean cartItem,  CartUpdateListener listener) {
        super(context, R.style.red_dialog);
        this.context = context;
        this.cartItem = cartItem;
        this.listener = listener;
        this.quantity = cartItem.getGoods_number();
    }

    /**
     * True while text changes come from the user. Code that sets the field's text clears it first,
     * so the next afterTextChanged call only resets it to true and refreshes the minus icon,
     * skipping validation.
     */
    public boolean userEditing = true;

    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The text was written by code and quantity already holds the final value, so only the
            // minus icon is updated.
            if (!userEditing) {
                userEditing = true;
                if (quantity <= 1) {
                    mBinding.cartNumberSub.setImageDrawable(context.getDrawable(R.mipmap.cart_itme_no_subtraction));
                } else {
                    mBinding.cartNumberSub.setImageDrawable(context.getDrawable(R.mipmap.cart_itme_subtraction));
                }
                return;
            }

            if (!TextTimeUtils.isEmptyOrNull(editable.toString())) {
                // A typed 0 is treated as 1 before the check. Bit 8 is tested before bit 128, so
                // an item with both bits uses validateBaseQuantity; items with neither bit use
                // clampQuantityTo200.
                int textQuantity = Integer.valueOf(editable.toString());
                if (textQuantity == 0) {
                    textQuantity = 1;
                }

                int temp;
                if ((cartItem.getBuy_type() & 8) == 8) {
                    temp = ForumUtils.validateBaseQuantity(context, textQuantity, cartItem.getOnhand(), cartItem.getLimit_num(),
                            cartItem.getBuy_num(), cartItem.getLa(), cartItem.getBa(), cartItem.getLo(), cartItem.getBo());
                } else if ((cartItem.getBuy_type() & 128) == 128) {
                    //特价
                    temp = ForumUtils.validatePurchaseQuantity(context, textQuantity, cartItem.getOnhand() + cartItem.getAo(), cartItem.getAo(),
                            cartItem.getLimit_num(), cartItem.getBuy_num(), cartItem.getLa(), cartItem.getBa(), cartItem.getLo(), cartItem.getDeposit_price(), 30);
                } else {
                    //普通
                    temp = ForumUtils.clampQuantityTo200(context, textQuantity, cartItem.getOnhand(), cartItem.getLimit_num());
                }
                // Only a value above the checked result is rewritten. With a check result of 5,
                // typing 9 sets quantity to 5 and replaces the text with "5", while typing 3 keeps
                // 3. The flag is cleared before replace because replacing the Editable calls this
                // watcher again from inside this call.
                if(textQuantity  > temp){
                    quantity = temp;
                    userEditing = false;
                    editable.replace(0, editable.toString().length(), quantity + "");
                }else{
                    quantity = textQuantity;
                }

                if (quantity <= 1) {
                    mBinding.cartNumberSub.setImageDrawable(context.getDrawable(R.mipmap.cart_itme_no_subtraction));
                } else {
                    mBinding.cartNumberSub.setImageDrawable(context.getDrawable(R.mipmap.cart_itme_subtraction));
                }
            } else {
                // An empty field falls back to 1, or for bit 128 to the purchase check's result.
                // The value is shown as the hint rather than as text, so the field stays empty
                // while quantity holds it.
                quantity = 1;
                if((cartItem.getBuy_type() & 128) == 128){
                    quantity = ForumUtils.validatePurchaseQuantity(context, quantity, cartItem.getOnhand() + cartItem.getAo(), cartItem.getAo(),
                            cartItem.getLimit_num(), cartItem.getBuy_num(), cartItem.getLa(), cartItem.getBa(), cartItem.getLo(), cartItem.getDeposit_price(), 0);
                }
                mBinding.cartNumber.setHint(quantity + "");
            }

        }
    };

    /**
     * getCurrentFocus returns null when no view has focus. The resulting exception, like any other
     * thrown here, is logged instead of propagated.
     */
    public void hideSoftKeyboard() {
        try {
            InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            Log.e("InputMethodManager", "softHideDimmiss is error!");
        }
    }

    /**
     * Forces the keyboard up both by a direct request for the field and by a toggle; onCreate
     * calls it right after the field takes focus.
     */
    public void showSoftKeyboard(EditText et) {
        InputMethodManager inputMgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMgr.showSoftInput(et, InputMethodManager.SHOW_FORCED);
        //强制显示键盘
        inputMgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = CartItemBuyNumberBinding.inflate(getLayoutInflater());
        this.setContentView(mBinding.getRoot());

        // The dialog is three quarters of the screen width, e.g. 810 px on a 1080 px wide display.
        DisplayMetrics d = NavigationBarUtils.getDisplayMetrics2(context);
        int width = (int) (d.widthPixels * 3f / 4f);
        mBinding.getRoot().getLayoutParams().width = width;


        // The initial text is set before the watcher is attached, so it skips validation; the
        // cursor is then placed at the end.
        mBinding.cartNumber.setText(quantity + "");
        mBinding.cartNumber.addTextChangedListener(textWatcher);
        mBinding.cartNumber.setSelection(mBinding.cartNumber.getText().length());
        mBinding.cartNumber.requestFocus();
        if (quantity > 1) {
            mBinding.cartNumberSub.setImageDrawable(context.getDrawable(R.mipmap.cart_itme_subtraction));
        } else {
            mBinding.cartNumberSub.setImageDrawable(context.getDrawable(R.mipmap.cart_itme_no_subtraction));
        }
        showSoftKeyboard(mBinding.cartNumber);

        mBinding.noTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyboard();
                dismiss();
            }
        });

        mBinding.yesTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // For bit 128 items the quantity is checked once more. If the check returns a
                // different value, the dialog stays open and nothing is reported.
                if ((cartItem.getBuy_type() & 128) == 128) {
                    int temp = ForumUtils.validatePurchaseQuantity(context, quantity, cartItem.getOnhand() + cartItem.getAo(), cartItem.getAo(),
                            cartItem.getLimit_num(), cartItem.getBuy_num(), cartItem.getLa(), cartItem.getBa(), cartItem.getLo(), cartItem.getDeposit_price(), 31);
                    if (temp != quantity) {
                        return;
                    }
                }
                hideSoftKeyboard();
                // The listener runs before goods_number is updated, so during the call the item
                // still holds the old count and the new one arrives as the argument.
                listener.childUpdate(cartItem, quantity);
                cartItem.setGoods_number(quantity);
                dismiss();
            }
        });

        mBinding.cartNumberSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Items with bit 128 cannot go below the getDeposit_price value; pressing minus at
                // that value shows a toast and leaves quantity unchanged.
                if ((cartItem.getBuy_type() & 128) == 128) {
                    if (quantity - 1 < cartItem.getDeposit_price()) {
                        AppToast.showShort(context, "当前特价商品必须" + cartItem.getDeposit_price() + "件起购");
                        return;
                    }
                }
                quantity--;

                // Pressing minus at 1 gives 0, which is raised back to 1, so quantity does not
                // drop below 1 here.
                if (quantity == 0) {
                    quantity = 1;
                }

                if (quantity <= 1) {
                    mBinding.cartNumberSub.setImageDrawable(context.getDrawable(R.mipmap.cart_itme_no_subtraction));
                } else {
                    mBinding.cartNumberSub.setImageDrawable(context.getDrawable(R.mipmap.cart_itme_subtraction));
                }

                // Cleared so the watcher does not validate the text written next.
                userEditing = false;
                mBinding.cartNumber.setText(quantity + "");
                mBinding.cartNumber.setSelection(mBinding.cartNumber.getText().length());
            }
        });

        mBinding.cartNumberAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same three-way choice as typing, applied to quantity + 1. If the check
                // returns the current quantity, the count is at its limit and nothing changes.
                // Otherwise the returned value is used, which need not be exactly quantity + 1.
                int temp;
                if((cartItem.getBuy_type() & 8) == 8){
                    temp = ForumUtils.validateBaseQuantity(context, quantity + 1, cartItem.getOnhand(),
                            cartItem.getLimit_num(), cartItem.getBuy_num(), cartItem.getLa(), cartItem.getBa(), cartItem.getLo(), cartItem.getBo());
                }else if((cartItem.getBuy_type() & 128) == 128){
                    temp  = ForumUtils.validatePurchaseQuantity(context, quantity + 1, cartItem.getOnhand() + cartItem.getAo(), cartItem.getAo(),
                            cartItem.getLimit_num(), cartItem.getBuy_num(), cartItem.getLa(), cartItem.getBa(), cartItem.getLo(), cartItem.getDeposit_price(), 31);
                }else{
                    temp = ForumUtils.clampQuantityTo200(context, quantity + 1, cartItem.getOnhand(), cartItem.getLimit_num());
                }
                if (temp == quantity){
                    return;
                }
                quantity = temp;
                userEditing = false;
                mBinding.cartNumber.setText(quantity + "");
                mBinding.cartNumber.setSelection(mBinding.cartNumber.getText().length());
            }
        });
    }

    /**
     * Implemented by the caller to receive the confirmed quantity for an item.
     */
    public interface CartUpdateListener {
        public void childUpdate(EbShopCartDetailBean bean, int quantity);
    }
}
