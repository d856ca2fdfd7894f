/*
 * Lists vote options, each row showing its vote count, title and a progress bar filled to its
 * share of all votes. The owner fills the public options and totalVotes fields before the list is
 * drawn, and each getView inflates a fresh row and reads the option at that position.
 */
package forum.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.forum.ForumVoteChoicesEntity;

import java.util.List;

import app.util.AppHelper;
import app.util.NumberFormats;

public class VoteOptionAdapter extends BaseAdapter {
    /**
     * Set directly by the owner; getCount treats null as an empty list.
     */
    public List<ForumVoteChoicesEntity> options;
    /**
     * The total that each option's count is measured against for its percentage.
     */
    public int totalVotes;

    /**
     * Overwritten on every getView call, so it holds the option of the row bound most recently.
     */
    public ForumVoteChoicesEntity currentOption;
    public Context context;

    public VoteOptionAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return options == null ? 0 : options.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the option at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, so nothing from an earlier row carries over.
        View rootView = LayoutInflater.from(context).inflate(R.layout.forum2_item_post_vote_list,
                parent, false);
        ProgressBar progressBar = (ProgressBar) rootView.findViewById(R.id.put_progressbar);
        TextView optionNameText = (TextView) rootView.findViewById(R.id.progressbar_name_tv);
        TextView countText = (TextView) rootView.findViewById(R.id.vote_num_tv);
        currentOption = options.get(position);
        // The count is formatted by AppHelper.formatTenThousand and followed by "票".
        countText.setText(AppHelper.formatTenThousand(currentOption.getCount()) + "票");
        optionNameText.setText(currentOption.getTitle());
        // percentString must return a plain integer string, since Integer.valueOf throws
        // NumberFormatException on anything else; the parsed number becomes the bar's progress.
        int percent = Integer.valueOf(NumberFormats.percentString(currentOption.getCount(), totalVotes));
        progressBar.setProgress(percent);
        return rootView;
    }

}
