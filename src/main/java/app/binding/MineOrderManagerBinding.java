/*
 * Binds the views of the mine_ordermanager layout, whose root is a ScrollView, to final fields.
 * There are two inflate methods: the one-argument form delegates with no parent and no attach, and
 * both end in bind. bind looks up ten required children by ID in alphabetical order. If any lookup
 * returns null, it stops and throws a NullPointerException carrying that ID's resource name, so a
 * returned binding has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class MineOrderManagerBinding {
    /**
     * The inflated root. bind casts the view it receives to ScrollView, so binding any other root
     * type fails with ClassCastException.
     */
    public final ScrollView rootView;
    public final TextView mineCancelNum;
    public final TextView mineFinishNum;
    public final LinearLayout mineOrdermanagerCancel;
    public final LinearLayout mineOrdermanagerFinish;
    public final LinearLayout mineOrdermanagerWaitget;
    public final LinearLayout mineOrdermanagerWaitpay;
    public final LinearLayout mineOrdermanagerWaitsend;
    public final TextView minePaymentNum;
    public final TextView mineWaitgetNum;
    public final TextView mineWaitsendNum;

    public MineOrderManagerBinding(ScrollView rootView, TextView mineCancelNum, TextView mineFinishNum, LinearLayout mineOrdermanagerCancel, LinearLayout mineOrdermanagerFinish, LinearLayout mineOrdermanagerWaitget, LinearLayout mineOrdermanagerWaitpay, LinearLayout mineOrdermanagerWaitsend, TextView minePaymentNum, TextView mineWaitgetNum, TextView mineWaitsendNum) {
        this.rootView = rootView;
        this.mineCancelNum = mineCancelNum;
        this.mineFinishNum = mineFinishNum;
        this.mineOrdermanagerCancel = mineOrdermanagerCancel;
        this.mineOrdermanagerFinish = mineOrdermanagerFinish;
        this.mineOrdermanagerWaitget = mineOrdermanagerWaitget;
        this.mineOrdermanagerWaitpay = mineOrdermanagerWaitpay;
        this.mineOrdermanagerWaitsend = mineOrdermanagerWaitsend;
        this.minePaymentNum = minePaymentNum;
        this.mineWaitgetNum = mineWaitgetNum;
        this.mineWaitsendNum = mineWaitsendNum;
    }

    public ScrollView getRoot() {
        return this.rootView;
    }

    /**
     * Uses a null parent and no attach, so the root gets no layout params from a parent and
     * addView is never reached.
     */
    public static MineOrderManagerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true. Inflation itself never attaches, and
     * bind runs after the optional addView, so a missing view throws with root already inside
     * parent.
     */
    public static MineOrderManagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mine_ordermanager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MineOrderManagerBinding bind(View rootView) {
        // Declared outside the block and set before each lookup, so after a break it still holds
        // the ID that failed. If only mine_payment_num is absent, the first seven lookups succeed
        // and the message names mine_payment_num.
        int id;
        missingId: {
            id = R.id.mine_cancel_num;
            TextView mineCancelNum = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (mineCancelNum == null) {
                break missingId;
            }

            id = R.id.mine_finish_num;
            TextView mineFinishNum = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (mineFinishNum == null) {
                break missingId;
            }

            id = R.id.mine_ordermanager_cancel;
            // A view with this ID that is not a LinearLayout makes the cast throw
            // ClassCastException before the null check. findChildViewById returns null only when
            // no descendant has the ID.
            LinearLayout mineOrdermanagerCancel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (mineOrdermanagerCancel == null) {
                break missingId;
            }

            id = R.id.mine_ordermanager_finish;
            LinearLayout mineOrdermanagerFinish = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (mineOrdermanagerFinish == null) {
                break missingId;
            }

            id = R.id.mine_ordermanager_waitget;
            LinearLayout mineOrdermanagerWaitget = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (mineOrdermanagerWaitget == null) {
                break missingId;
            }

            id = R.id.mine_ordermanager_waitpay;
            LinearLayout mineOrdermanagerWaitpay = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (mineOrdermanagerWaitpay == null) {
                break missingId;
            }

            id = R.id.mine_ordermanager_waitsend;
            LinearLayout mineOrdermanagerWaitsend = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (mineOrdermanagerWaitsend == null) {
                break missingId;
            }

            id = R.id.mine_payment_num;
            TextView minePaymentNum = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (minePaymentNum == null) {
                break missingId;
            }

            id = R.id.mine_waitget_num;
            TextView mineWaitgetNum = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (mineWaitgetNum == null) {
                break missingId;
            }

            id = R.id.mine_waitsend_num;
            TextView mineWaitsendNum = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (mineWaitsendNum == null) {
                break missingId;
            }

            // The root is cast only after all ten children are found, so missing views are
            // reported before a wrong root type is.
            return new MineOrderManagerBinding((ScrollView) rootView, mineCancelNum, mineFinishNum,
                    mineOrdermanagerCancel, mineOrdermanagerFinish, mineOrdermanagerWaitget,
                    mineOrdermanagerWaitpay, mineOrdermanagerWaitsend, minePaymentNum,
                    mineWaitgetNum, mineWaitsendNum);
        }
        // getResourceName gives the package:type/entry form of the failing ID. The exception is
        // unchecked and propagates to the caller of bind or inflate.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
