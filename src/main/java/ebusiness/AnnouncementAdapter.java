package ebusiness;

import android.content.Context;

import java.util.List;

/**
 * The shop-announcement banner adapter of {@link app.ebusiness.AnnouncementAdapter} under the
 * package the shop pages import.
 */
public class AnnouncementAdapter extends app.ebusiness.AnnouncementAdapter {

    public AnnouncementAdapter(Context context, List items) {
        super(context, items);
    }
}
