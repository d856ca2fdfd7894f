package adapter;

import android.content.Context;

import java.util.List;

/**
 * The job list of the recruitment screens ({@link app.recruit.adapter.JobListAdapter}) under the
 * name part of the callers use.
 */
public class JobListAdapter extends app.recruit.adapter.JobListAdapter {

    public JobListAdapter(Context context, List items) {
        super(context, items);
    }
}
