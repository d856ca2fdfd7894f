/*
 * Binds one list item built from item_hotel_question. inflate creates the row, and bind looks up
 * two text views and a nested linear layout by id, returning a holder only if all three exist.
 * Lookups run in field order, and the first missing id is named in the thrown
 * NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;


public final class HotelQuestionItemBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView answerNumText;

    @NonNull
    public final LinearLayout askLayout;

    @NonNull
    public final TextView problemText;

    public HotelQuestionItemBinding(@NonNull LinearLayout root, @NonNull TextView answerNumText,
                                    @NonNull LinearLayout askLayout, @NonNull TextView problemText) {
        this.root = root;
        this.answerNumText = answerNumText;
        this.askLayout = askLayout;
        this.problemText = problemText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static HotelQuestionItemBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the inflater build layout params from it, while attaching stays
        // under attachToParent. A null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.item_hotel_question, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HotelQuestionItemBinding bind(@NonNull View rootView) {
        int id;
        // Example: if answer_num_1tv is found but ask_1ll is not, the break leaves id as
        // R.id.ask_1ll and the message names that view.
        missingId: {
            id = R.id.answer_num_1tv;
            TextView answerNumText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (answerNumText == null) {
                break missingId;
            }

            id = R.id.ask_1ll;
            LinearLayout askLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (askLayout == null) {
                break missingId;
            }

            id = R.id.problem_1tv;
            TextView problemText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (problemText == null) {
                break missingId;
            }

            // The root is cast only after all three lookups succeed, so missing children are
            // reported before a wrong root type would be.
            return new HotelQuestionItemBinding((LinearLayout) rootView, answerNumText, askLayout,
                    problemText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
