/*
 * Holds typed references to seven child views of a layout whose top view is a LinearLayout: a
 * refresh container, a page indicator, a CardView used as a button, and several price and tag
 * texts. The inflate method creates the view tree and passes it to bind. bind finds each id in a
 * fixed order and passes them to the constructor. The first missing id makes bind throw a
 * NullPointerException with that id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.CarouselPageLineIndicatorView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class JoinGalvoLioBinding2 {

    
    public final LinearLayout root;

    
    public final AutoRefreshLayout autoRefreshLayout;

    
    public final CarouselPageLineIndicatorView indicatorLayout;

    
    /**
     * Filled from R.id.join_btn; the view is a CardView, not a Button, so clicks are handled on
     * the card itself.
     */
    public final CardView joinButton;

    
    public final TextView joinPriceTv;

    
    public final TextView joinTagTv;

    
    public final TextView originalPriceTv;

    
    /**
     * Filled from R.id.super_vip_tag, an id that does not match the field name.
     */
    public final TextView galvoLioTag;

    public JoinGalvoLioBinding2(
        LinearLayout root,
        AutoRefreshLayout autoRefreshLayout,
        CarouselPageLineIndicatorView indicatorLayout,
        CardView joinButton,
        TextView joinPriceTv,
        TextView joinTagTv,
        TextView originalPriceTv,
        TextView galvoLioTag
    ) {
        this.root = root;
        this.autoRefreshLayout = autoRefreshLayout;
        this.indicatorLayout = indicatorLayout;
        this.joinButton = joinButton;
        this.joinPriceTv = joinPriceTv;
        this.joinTagTv = joinTagTv;
        this.originalPriceTv = originalPriceTv;
        this.galvoLioTag = galvoLioTag;
    }

    
    public LinearLayout getRoot() {
        return root;
    }

    
    /**
     * Inflates with attachToRoot false so parent only supplies layout params, then attaches by
     * hand when asked. A null parent with attachToParent true fails at addView with a
     * NullPointerException.
     */
    public static JoinGalvoLioBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.uni_join_super_vip_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    
    public static JoinGalvoLioBinding2 bind(View view) {
        int id;
        // A null lookup breaks out of this block with id still set to the failing id, which the
        // lines after the block turn into the error message.
        missingId: {
            id = R.id.autorefresh_layout;
            AutoRefreshLayout autorefreshLayout = (AutoRefreshLayout) ViewBindings.findChildViewById(view, id);
            if (autorefreshLayout == null) {
                break missingId;
            }

            id = R.id.indicator_layout;
            CarouselPageLineIndicatorView indicatorLayout = (CarouselPageLineIndicatorView) ViewBindings.findChildViewById(view, id);
            if (indicatorLayout == null) {
                break missingId;
            }

            id = R.id.join_btn;
            CardView joinBtn = (CardView) ViewBindings.findChildViewById(view, id);
            if (joinBtn == null) {
                break missingId;
            }

            id = R.id.join_price_tv;
            TextView joinPriceTv = (TextView) ViewBindings.findChildViewById(view, id);
            if (joinPriceTv == null) {
                break missingId;
            }

            id = R.id.join_tag_tv;
            TextView joinTagTv = (TextView) ViewBindings.findChildViewById(view, id);
            if (joinTagTv == null) {
                break missingId;
            }

            id = R.id.original_price_tv;
            TextView originalPriceTv = (TextView) ViewBindings.findChildViewById(view, id);
            if (originalPriceTv == null) {
                break missingId;
            }

            id = R.id.super_vip_tag;
            TextView galvoLioTag = (TextView) ViewBindings.findChildViewById(view, id);
            if (galvoLioTag == null) {
                break missingId;
            }

            // Reached only after all seven lookups are non-null; the root cast throws
            // ClassCastException if the bound view is not a LinearLayout.
            return new JoinGalvoLioBinding2((LinearLayout) view, autorefreshLayout, indicatorLayout,
                    joinBtn, joinPriceTv, joinTagTv, originalPriceTv, galvoLioTag);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
