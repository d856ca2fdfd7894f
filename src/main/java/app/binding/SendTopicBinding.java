/*
 * Holds typed references to a RelativeLayout-rooted form with a TextView action, a CheckBox, an
 * EditText for input, an info TextView and an IGridView of images. The inflate overloads create
 * the tree from its layout and delegate to bind. bind finds the five children by id under the root
 * and throws a NullPointerException naming the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.IGridView;

public final class SendTopicBinding {

    public final RelativeLayout rootView;

    public final TextView addTopicTv;

    public final CheckBox checkBox;

    public final EditText inputTopicEt;

    public final TextView serveInfoTv;

    public final IGridView topicImages;

    public SendTopicBinding(
            RelativeLayout rootView,
            TextView addTopicTv,
            CheckBox checkBox,
            EditText inputTopicEt,
            TextView serveInfoTv,
            IGridView topicImages
    ) {
        this.rootView = rootView;
        this.addTopicTv = addTopicTv;
        this.checkBox = checkBox;
        this.inputTopicEt = inputTopicEt;
        this.serveInfoTv = serveInfoTv;
        this.topicImages = topicImages;
    }

    @NonNull
    public RelativeLayout getRootView() {
        return this.rootView;
    }

    @NonNull
    public static SendTopicBinding bind(@NonNull View rootView) {
        @NonNull String resName;
        @IdRes int id;

        // id is reassigned before each lookup, so after a break it still names the view that was
        // not found. The order of lookups decides which id is reported when several views are
        // missing.
        missingId: {
        id = R.id.add_topic_tv;
        TextView addTopicTv = ViewBindings.findChildViewById(rootView, id);
        if (addTopicTv == null) break missingId;

        // The field is named checkBox but is found under the id check_iv, and topicImages is found
        // under topic_imgs_gv. Search the layout by those ids, not by the field names.
        id = R.id.check_iv;
        CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
        if (checkBox == null) break missingId;

        id = R.id.input_topic_et;
        EditText inputTopicEt = ViewBindings.findChildViewById(rootView, id);
        if (inputTopicEt == null) break missingId;

        id = R.id.serve_info_tv;
        TextView serveInfoTv = ViewBindings.findChildViewById(rootView, id);
        if (serveInfoTv == null) break missingId;

        id = R.id.topic_imgs_gv;
        IGridView topicImages = ViewBindings.findChildViewById(rootView, id);
        if (topicImages == null) break missingId;

        // This line is reached only when all five lookups succeeded, so the new binding has no
        // null child field. The cast to RelativeLayout fails with ClassCastException for any other
        // root type.
        return new SendTopicBinding((RelativeLayout) rootView, addTopicTv, checkBox, inputTopicEt,
                serveInfoTv, topicImages);
        }
        resName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    @NonNull
    public static SendTopicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SendTopicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.forum_activity_send_topic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
