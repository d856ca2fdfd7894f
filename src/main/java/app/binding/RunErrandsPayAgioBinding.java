/*
 * Turns R.layout.runerrands_activity_pay_agiolayout, whose root must be a RelativeLayout, into
 * typed references to sixteen child views: a BalancePaymentView, an IListView, an IGridView, a
 * ScrollView, a RelativeLayout, two LinearLayouts and nine TextViews. Both inflate overloads end
 * in bind, and bind can also take a root inflated elsewhere. It resolves the ids in a fixed order,
 * casts each match and passes them with the root to the constructor. A returned binding always has
 * every field set, and a missing id aborts with a NullPointerException naming the first id not
 * found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.BalancePaymentView;
import com.talsara.wodeshaoyang.view.IGridView;
import com.talsara.wodeshaoyang.view.IListView;

/**
 * A view binding implementation for R.layout.runerrands_activity_pay_agiolayout
 **/
public final class RunErrandsPayAgioBinding {
    /*ViewBinding根布局*/
    @NonNull
    public final RelativeLayout root;

    /*原控件id = balance_payment_view*/
    @NonNull
    public final BalancePaymentView balancePaymentView;

    /*原控件id = before_weight_tv*/
    @NonNull
    public final TextView beforeWeightText;

    /*原控件id = goods_name_str*/
    @NonNull
    public final TextView goodsNameStr;

    /*原控件id = goods_name_tv*/
    @NonNull
    public final TextView goodsNameText;

    /*原控件id = now_weight_tv*/
    @NonNull
    public final TextView nowWeightText;

    /*原控件id = other_money_tv*/
    @NonNull
    public final TextView otherMoneyText;

    /*原控件id = pay_agio_rl*/
    @NonNull
    public final RelativeLayout payAgioLayout;

    /*原控件id = pay_agio_str*/
    @NonNull
    public final TextView payAgioStr;

    /*原控件id = pay_agio_tv*/
    @NonNull
    public final TextView payAgioText;

    /*原控件id = pay_way_lv*/
    @NonNull
    public final IListView payWayList;

    /*原控件id = scroll*/
    @NonNull
    public final ScrollView scrollView;

    /*原控件id = sure_pay_tv*/
    @NonNull
    public final TextView surePayText;

    /*原控件id = tip_describe_tv*/
    @NonNull
    public final TextView tipDescribeText;

    /*原控件id = tip_gridview*/
    @NonNull
    public final IGridView tipGridView;

    /*原控件id = tip_ll*/
    @NonNull
    public final LinearLayout tipLayout;

    /*原控件id = weight_ll*/
    @NonNull
    public final LinearLayout weightLayout;

    /**
     * Assigns the seventeen views as given with no checks; nine parameters are TextView, so a
     * swapped argument would compile, and bind's argument list must track this parameter order.
     */
    public RunErrandsPayAgioBinding(
            @NonNull RelativeLayout rootView,
            @NonNull BalancePaymentView balancePaymentView,
            @NonNull TextView beforeWeightText,
            @NonNull TextView goodsNameStr,
            @NonNull TextView goodsNameText,
            @NonNull TextView nowWeightText,
            @NonNull TextView otherMoneyText,
            @NonNull RelativeLayout payAgioLayout,
            @NonNull TextView payAgioStr,
            @NonNull TextView payAgioText,
            @NonNull IListView payWayList,
            @NonNull ScrollView scrollView,
            @NonNull TextView surePayText,
            @NonNull TextView tipDescribeText,
            @NonNull IGridView tipGridView,
            @NonNull LinearLayout tipLayout,
            @NonNull LinearLayout weightLayout) {
        this.root = rootView;
        this.balancePaymentView = balancePaymentView;
        this.beforeWeightText = beforeWeightText;
        this.goodsNameStr = goodsNameStr;
        this.goodsNameText = goodsNameText;
        this.nowWeightText = nowWeightText;
        this.otherMoneyText = otherMoneyText;
        this.payAgioLayout = payAgioLayout;
        this.payAgioStr = payAgioStr;
        this.payAgioText = payAgioText;
        this.payWayList = payWayList;
        // scrollView is the child found under id scroll, not the root, which stays the
        // RelativeLayout held in root.
        this.scrollView = scrollView;
        this.surePayText = surePayText;
        this.tipDescribeText = tipDescribeText;
        this.tipGridView = tipGridView;
        this.tipLayout = tipLayout;
        this.weightLayout = weightLayout;
    }

    //根布局layout,返回值必须不为null
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    //不调用[ViewGroup#addView]创建ViewBinding
    @NonNull
    public static RunErrandsPayAgioBinding inflate(
            @NonNull LayoutInflater inflater) {
        // null parent goes with false, since true would make the three-argument overload call
        // addView on null; the root then gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    //attachToParent为true时调用[ViewGroup#addView]加入parent
    @NonNull
    public static RunErrandsPayAgioBinding inflate(@NonNull LayoutInflater inflater,
                                                   ViewGroup parent, boolean attachToParent) {
        // Attaching is never left to the inflater. parent, which may be null when attachToParent
        // is false, only supplies layout params, and the manual addView below keeps bind working
        // on the RelativeLayout itself rather than the parent an attaching inflate would return.
        View root = inflater.inflate(R.layout.runerrands_activity_pay_agiolayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after the optional addView, so a missing child throws while the root is
        // already attached to parent.
        return bind(root);
    }

    //绑定已有根布局中的控件,缺少必需控件时抛出NullPointerException
    @NonNull
    public static RunErrandsPayAgioBinding bind(@NonNull View rootView) {
        // rootId is reassigned before each lookup and every complete match returns early, so when
        // control reaches the throw it holds the id whose lookup returned null.
        int rootId;
        rootId = R.id.balance_payment_view;
        // The chain stops at the first null. Example: with other_money_tv and tip_ll both absent,
        // the sixth lookup, other_money_tv, fails, tip_ll is never looked up, and the message
        // names other_money_tv.
        BalancePaymentView balancePaymentView = (BalancePaymentView) ViewBindings.findChildViewById(rootView, rootId);
        if (balancePaymentView != null) {
            rootId = R.id.before_weight_tv;
            TextView beforeWeightText = (TextView) ViewBindings.findChildViewById(rootView, rootId);
            if (beforeWeightText != null) {
                rootId = R.id.goods_name_str;
                TextView goodsNameStr = (TextView) ViewBindings.findChildViewById(rootView, rootId);
                if (goodsNameStr != null) {
                    rootId = R.id.goods_name_tv;
                    TextView goodsNameText = (TextView) ViewBindings.findChildViewById(rootView, rootId);
                    if (goodsNameText != null) {
                        rootId = R.id.now_weight_tv;
                        TextView nowWeightText = (TextView) ViewBindings.findChildViewById(rootView, rootId);
                        if (nowWeightText != null) {
                            rootId = R.id.other_money_tv;
                            TextView otherMoneyText = (TextView) ViewBindings.findChildViewById(rootView, rootId);
                            if (otherMoneyText != null) {
                                rootId = R.id.pay_agio_rl;
                                RelativeLayout payAgioLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, rootId);
                                if (payAgioLayout != null) {
                                    rootId = R.id.pay_agio_str;
                                    TextView payAgioStr = (TextView) ViewBindings.findChildViewById(rootView, rootId);
                                    if (payAgioStr != null) {
                                        rootId = R.id.pay_agio_tv;
                                        TextView payAgioText = (TextView) ViewBindings.findChildViewById(rootView, rootId);
                                        if (payAgioText != null) {
                                            rootId = R.id.pay_way_lv;
                                            // pay_way_lv must hold an IListView and tip_gridview
                                            // an IGridView; a view of another class under either
                                            // id ends bind with a ClassCastException instead of
                                            // the missing-view message.
                                            IListView payWayList = (IListView) ViewBindings.findChildViewById(rootView, rootId);
                                            if (payWayList != null) {
                                                rootId = R.id.scroll;
                                                ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, rootId);
                                                if (scrollView != null) {
                                                    rootId = R.id.sure_pay_tv;
                                                    TextView surePayText = (TextView) ViewBindings.findChildViewById(rootView, rootId);
                                                    if (surePayText != null) {
                                                        rootId = R.id.tip_describe_tv;
                                                        TextView tipDescribeText = (TextView) ViewBindings.findChildViewById(rootView, rootId);
                                                        if (tipDescribeText != null) {
                                                            rootId = R.id.tip_gridview;
                                                            IGridView tipGridView = (IGridView) ViewBindings.findChildViewById(rootView, rootId);
                                                            if (tipGridView != null) {
                                                                rootId = R.id.tip_ll;
                                                                LinearLayout tipLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, rootId);
                                                                if (tipLayout != null) {
                                                                    rootId = R.id.weight_ll;
                                                                    LinearLayout weightLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, rootId);
                                                                    if (weightLayout != null) {
                                                                        // Reached only after all sixteen lookups succeed;
                                                                        // only then is rootView cast to RelativeLayout, so a
                                                                        // root of another type fails here with a
                                                                        // ClassCastException.
                                                                        return new RunErrandsPayAgioBinding((RelativeLayout) rootView,
                                                                                balancePaymentView, beforeWeightText, goodsNameStr, goodsNameText, nowWeightText,
                                                                                otherMoneyText, payAgioLayout, payAgioStr, payAgioText, payWayList, scrollView,
                                                                                surePayText, tipDescribeText, tipGridView, tipLayout, weightLayout);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing numeric id into its full resource name for the
        // message; the id must be known to rootView's resources.
        String missingId = rootView.getResources().getResourceName(rootId);
        // Both failure kinds leave bind by exception, this NullPointerException or a
        // ClassCastException from a cast, so no partly filled binding is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
