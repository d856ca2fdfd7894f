/*
 * Lists vote choices with a title, a vote count, a progress bar and a medal for the first three
 * positions. setData stores the choices and the total vote count used as the denominator for each
 * bar. It does not call notifyDataSetChanged, so callers must do that after setting data.
 */
package forum.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.forum.ForumVoteChoicesEntity;

import java.util.List;

import app.util.AppHelper;
import app.util.NumberFormats;
import app.util.ViewHolderUtils;

/**
 * 投票选项Adapter
 */
public class VoteChoiceAdapter extends BaseAdapter {
    public Context context;
    public List items;
    /**
     * Total votes across all choices; each choice's count is shown as a share of this value.
     */
    public int total;

    public VoteChoiceAdapter(Context context) {
        this.context = context;
    }

    /**
     * Rank is the list position. Only ranks 0 to 2 get a medal icon, and any other rank clears the
     * ImageView.
     */
    public final void setRankIcon(int rank, ImageView iconIv) {
        switch (rank) {
            case 0:
                iconIv.setImageResource(R.mipmap.forum_post_level_1);
                break;
            case 1:
                iconIv.setImageResource(R.mipmap.forum_post_level_2);
                break;
            case 2:
                iconIv.setImageResource(R.mipmap.forum_post_level_3);
                break;
            default:
                iconIv.setImageDrawable(null);
                break;
        }
    }

    public void setData(List items, int total) {
        this.items = items;
        this.total = total;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // No null check; before setData is called getCount returns 0, so this is not reached.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_forum_post_vote_list, parent, false);
        }
        TextView tvTitle = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.title_nick_tv);
        TextView tvCount = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.put_number_tv);
        ImageView ivLevel = (ImageView) ViewHolderUtils.findCachedView(convertView, R.id.iv_vote_level);
        ProgressBar progressBar = (ProgressBar) ViewHolderUtils.findCachedView(convertView, R.id.put_progressbar);
        // The medal goes by list position, so the items need to be sorted by votes for the medals
        // to match rank.
        setRankIcon(position, ivLevel);
        ForumVoteChoicesEntity entity = (ForumVoteChoicesEntity) items.get(position);
        // The count text is the formatted number followed by "票".
        tvCount.setText(AppHelper.formatTenThousand(entity.getCount()) + "票");
        tvTitle.setText(entity.getTitle());
        // The percentage string is parsed as an int; Integer.valueOf throws NumberFormatException
        // if it is not a plain integer.
        progressBar.setProgress(Integer.valueOf(NumberFormats.percentString(entity.getCount(), total)));
        return convertView;
    }
}
