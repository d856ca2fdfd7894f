/*
 * Declares one handler taking context, BuyFragment, AdHolder and position, returning boolean.
 */
package callbacks;

import android.content.Context;

import ads.AdHolder;
import app.mine2.BuyFragment;

public interface ActionHandler {
    boolean handle(Context context, BuyFragment buyFragment, AdHolder adHolder,int position);
}
