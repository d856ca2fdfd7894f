/*
 * Holds typed references to a relative layout and three text views inside it. The only way to
 * build it is the static bind method, which casts the given root, looks up each text view by id in
 * a fixed order, and throws with the resource name of the first one that is missing. There is no
 * inflate method or root getter, so callers inflate the layout themselves and read the public
 * fields directly.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;


public final class AssembleStateBinding2 {

    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final RelativeLayout layout;

    @NonNull
    public final TextView assembleLeftNum;

    @NonNull
    public final TextView assembleStateLabel;

    @NonNull
    public final TextView invitationAssemble;

    public AssembleStateBinding2(@NonNull RelativeLayout root, @NonNull RelativeLayout layout,
                                 @NonNull TextView assembleLeftNum, @NonNull TextView assembleStateLabel,
                                 @NonNull TextView invitationAssemble) {
        this.root = root;
        this.layout = layout;
        this.assembleLeftNum = assembleLeftNum;
        this.assembleStateLabel = assembleStateLabel;
        this.invitationAssemble = invitationAssemble;
    }

    @NonNull
    public static AssembleStateBinding2 bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast runs before any lookup, so a root that is not a RelativeLayout fails with
            // ClassCastException rather than the missing-view error. It also means layout and root
            // end up as the same object.
            RelativeLayout layout = (RelativeLayout) rootView;

            id = R.id.assemble_left_num_tv;
            TextView assembleLeftNum = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (assembleLeftNum == null) {
                break missingId;
            }

            id = R.id.assemble_state_label_tv;
            TextView assembleStateLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (assembleStateLabel == null) {
                break missingId;
            }

            id = R.id.invitation_assemble_tv;
            TextView invitationAssemble = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (invitationAssemble == null) {
                break missingId;
            }

            return new AssembleStateBinding2((RelativeLayout) rootView, layout, assembleLeftNum,
                    assembleStateLabel, invitationAssemble);
        }
        // id still holds the last id tried. If invitation_assemble_tv is absent, for example, the
        // message names R.id.invitation_assemble_tv in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
