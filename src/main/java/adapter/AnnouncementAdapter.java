package adapter;

import android.content.Context;

import java.util.List;

/**
 * The shop announcement strip ({@link app.ebusiness.AnnouncementAdapter}) under the name part of
 * the callers use; its AnnouncementListener is inherited.
 */
public class AnnouncementAdapter extends app.ebusiness.AnnouncementAdapter {

    public AnnouncementAdapter(Context context, List items) {
        super(context, items);
    }
}
