/*
 * Lets the user choose a purchase quantity in a dialog and hands it to an OnNumberConfirmListener.
 * The minus and plus buttons and typing into the text field all change one shared number field.
 * The buttons write the new value back into the field, which runs the text watcher, so their
 * changes are parsed again there and the minus icon is greyed whenever the count is 1 or lower.
 * Confirm passes the current count to the listener and closes the dialog, cancel just closes it,
 * and clearing the field reports 1 to the listener at once.
 */
package app.gohome.pay;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import com.talsara.wodeshaoyang.R;

public class CartNumberDialog extends Dialog implements View.OnClickListener {

    /**
     * Receives the chosen quantity; called on confirm, and also with 1 whenever the field is
     * emptied.
     */
    public interface OnNumberConfirmListener {
        void onConfirm(int number);
    }

    private OnNumberConfirmListener listener;
    private LinearLayout buyNumberLayout;
    private Context context;
    ImageView subView,addView;
    TextView noView,yesView;
    EditText numberEdit;
    /**
     * Current quantity, seeded by the constructor and updated by the buttons and the text watcher.
     */
    private int number;

    public CartNumberDialog(Context context,  int number,OnNumberConfirmListener listener) {
        super(context, R.style.red_dialog);
        this.context = context;
        this.listener = listener;
        this.number=number;

    }

    /**
     * If nothing in the dialog holds focus, getCurrentFocus returns null; the resulting exception
     * is caught and logged, so closing the dialog still goes ahead.
     */
    void hideSoftInput(){
        try {
            InputMethodManager imm = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(CartNumberDialog.this.getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            Log.e("InputMethodManager", "softHideDimmiss is error!");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.no_tv) {
            hideSoftInput();
            dismiss();
        } else if (v.getId() == R.id.yes_tv) {
            hideSoftInput();
            // 选择确定

            listener.onConfirm(number);
            dismiss();
        }else if (v.getId() == R.id.cart_number_sub){
            // Only a result of exactly 0 is pulled back up, so pressing minus at 1 gives 0 and
            // then 1 again.
            --number;

            if(number==0)
                number=1;
            if(number<=1)
                subView.setImageDrawable(context.getDrawable(R.mipmap.cart_itme_no_subtraction));
            else
                subView.setImageDrawable(context.getDrawable(R.mipmap.cart_itme_subtraction));

            // Setting the text fires numberWatcher, which parses it back into number and refreshes
            // the minus icon; the selection puts the cursor after the last digit.
            numberEdit.setText(""+number);
            numberEdit.setSelection(numberEdit.getText().length());

        }else if (v.getId() == R.id.cart_number_add){
            // There is no upper limit here; after setText the watcher switches the minus icon to
            // its active image, e.g. 1 becomes 2 and parses as 2.
            ++number;

            numberEdit.setText(""+number);
            numberEdit.setSelection(numberEdit.getText().length());


        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cart_item_buynumber_layout);
        buyNumberLayout = (LinearLayout) findViewById(R.id.cart_buy_number_layout);
        DisplayMetrics d = NavigationBarUtils.getDisplayMetrics2(context);
        // Dialog width is three quarters of the screen width, e.g. 1080 px gives 810 px.
        float nums = ((float) 3) / 4;
        int w = (int) (d.widthPixels * nums);
        ViewGroup.LayoutParams p = buyNumberLayout.getLayoutParams();
        p.width = w;

        noView=(TextView)findViewById(R.id.no_tv);
        yesView=(TextView)findViewById(R.id.yes_tv);
        subView=(ImageView)findViewById(R.id.cart_number_sub);
        addView=(ImageView)findViewById(R.id.cart_number_add);
        numberEdit=(EditText)findViewById(R.id.cart_number);
        // The text is set before the watcher is attached, so filling in the initial count does not
        // trigger it.
        numberEdit.setText(""+number);

        numberEdit.addTextChangedListener(numberWatcher);
        numberEdit.setSelection(numberEdit.getText().length());
        numberEdit.requestFocus();
        if(number>1)
            subView.setImageDrawable(context.getDrawable(R.mipmap.cart_itme_subtraction));
        else
            subView.setImageDrawable(context.getDrawable(R.mipmap.cart_itme_no_subtraction));

        noView.setOnClickListener(this);
        yesView.setOnClickListener(this);
        subView.setOnClickListener(this);
        addView.setOnClickListener(this);
    }


    TextWatcher numberWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String str=s.toString();
            // An emptied field reports 1 to the listener immediately and resets the count, while
            // the field itself stays empty.
            if(TextTimeUtils.isEmptyOrNull(str)){
                listener.onConfirm(1);
                number=1;
            }else{
                // Parsing normalises leading zeros, e.g. "007" gives 7, but the field keeps
                // showing "007". Text beyond the int range is ignored and number keeps its value.
                String newStr;
                try {
                    newStr = String.valueOf(Integer.valueOf(str));
                } catch (NumberFormatException e) {
                    return;
                }

                // Zero, including "00", is replaced by "1"; the replace runs this method again
                // with "1", which takes the else branch.
                if(newStr.equals("0")){
                    number=1;
                    s.replace(0, str.length(), ""+number);
                }else
                    number=Integer.valueOf(newStr);

            }

            if(number<=1)
                subView.setImageDrawable(context.getDrawable(R.mipmap.cart_itme_no_subtraction));
            else
                subView.setImageDrawable(context.getDrawable(R.mipmap.cart_itme_subtraction));

        }
    };








}
