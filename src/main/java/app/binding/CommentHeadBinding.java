/*
 * Maps the seven required child views of a header layout to typed fields through bind, the only
 * way shown here to build an instance from a view. Unlike the bindings that also inflate, it has
 * no inflate or getRoot, so a caller must pass a view that already holds this layout and then read
 * rootView directly. bind returns only when every child was found; otherwise it throws with the
 * name of the first absent id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import androidx.viewbinding.ViewBindings;

public final class CommentHeadBinding {
    /**
     * Read directly, as there is no getRoot; bind casts the passed view to RelativeLayout once all
     * seven children are found.
     */
    public final RelativeLayout rootView;

    public final TextView commentFlagTv;

    public final ImageView headTitleImg;

    public final LinearLayout headTitleLayout;

    public final TextView introduceTitelTv;

    public final TextView numberTv;

    public final TextView priceTv;

    public final TextView unitNumberTv;

    /**
     * Assigns the views without checks, so a direct caller could pass nulls that bind would have
     * refused.
     */
    public CommentHeadBinding(RelativeLayout rootView, TextView commentFlagTv,
            ImageView headTitleImg, LinearLayout headTitleLayout,
            TextView introduceTitelTv, TextView numberTv,
            TextView priceTv, TextView unitNumberTv) {
        this.rootView = rootView;
        this.commentFlagTv = commentFlagTv;
        this.headTitleImg = headTitleImg;
        this.headTitleLayout = headTitleLayout;
        this.introduceTitelTv = introduceTitelTv;
        this.numberTv = numberTv;
        this.priceTv = priceTv;
        this.unitNumberTv = unitNumberTv;
    }

    public static CommentHeadBinding bind(View rootView) {
        // Required children are looked up in order; the first missing one is reported.
        int id;
        // Example: if comment_flag_tv, head_title_img and head_title_layout are found but
        // introduce_titel_tv is not, the break leaves id equal to R.id.introduce_titel_tv, and
        // number_tv, price_tv and unit_number_tv are never searched.
        missingId: {
            id = R.id.comment_flag_tv;
            TextView commentFlagTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (commentFlagTv == null) {
                break missingId;
            }

            id = R.id.head_title_img;
            ImageView headTitleImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (headTitleImg == null) {
                break missingId;
            }

            id = R.id.head_title_layout;
            LinearLayout headTitleLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (headTitleLayout == null) {
                break missingId;
            }

            id = R.id.introduce_titel_tv;
            TextView introduceTitelTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (introduceTitelTv == null) {
                break missingId;
            }

            id = R.id.number_tv;
            TextView numberTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (numberTv == null) {
                break missingId;
            }

            id = R.id.price_tv;
            TextView priceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (priceTv == null) {
                break missingId;
            }

            id = R.id.unit_number_tv;
            TextView unitNumberTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (unitNumberTv == null) {
                break missingId;
            }

            // Reached only after all seven lookups succeed.
            return new CommentHeadBinding((RelativeLayout) rootView, commentFlagTv, headTitleImg,
                    headTitleLayout, introduceTitelTv, numberTv, priceTv, unitNumberTv);
        }
        // getResourceName gives the full name of the stored id; an id that is not a known resource
        // would raise Resources.NotFoundException here instead of the NullPointerException below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
