package app.dialog;

import android.content.Context;

/**
 * The carpool "publish a trip" choice (find passengers or find a car) of
 * {@link PublishTypeDialog}, under the name that the trip lists use.
 */
public class PublishTripDialog extends PublishTypeDialog {

    public PublishTripDialog(Context context) {
        super(context);
    }
}
