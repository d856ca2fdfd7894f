/*
 * Gives typed access to a sign-detail list item, whose LinearLayout root doubles as
 * scoreDetailLayout. bind resolves three children by id and casts the root between the second and
 * third lookups. inflate inflates the item layout and passes its root to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import androidx.viewbinding.ViewBindings;


public final class SignDetailItemBinding {
    public final LinearLayout rootView;

    public final RelativeLayout numRl;

    public final TextView numTv;

    /**
     * Same object as rootView, since bind uses the cast root for both; no id lookup is made for
     * it.
     */
    public final LinearLayout scoreDetailLayout;

    public final TextView timeTv;

    public SignDetailItemBinding(LinearLayout rootView, RelativeLayout numRl, TextView numTv, LinearLayout scoreDetailLayout, TextView timeTv) {
        this.rootView = rootView;
        this.numRl = numRl;
        this.numTv = numTv;
        this.scoreDetailLayout = scoreDetailLayout;
        this.timeTv = timeTv;
    }

    public static SignDetailItemBinding bind(View rootView) {
        int i = R.id.num_rl;
        RelativeLayout num_rl = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
        if (num_rl != null) {
            i = R.id.num_tv;
            TextView num_tv = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (num_tv != null) {
                // The root is cast only after num_rl and num_tv are found, so a root of the wrong
                // type fails with ClassCastException only once those two views exist.
                LinearLayout score_detail_layout = (LinearLayout) rootView;
                i = R.id.time_tv;
                TextView time_tv = (TextView) ViewBindings.findChildViewById(rootView, i);
                if (time_tv != null) {
                    return new SignDetailItemBinding(score_detail_layout, num_rl, num_tv, score_detail_layout, time_tv);
                }
            }
        }
        // i names the first missing view. For example, with num_rl and num_tv present but no
        // time_tv, the message names time_tv.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    /**
     * With attachToRoot true, viewGroup must be non-null, because the inflated item is added to it
     * by hand.
     */
    public static SignDetailItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        View view = layoutInflater.inflate(R.layout.act_sign_detail_item, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }
}
