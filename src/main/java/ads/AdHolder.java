/*
 * A RecyclerView view holder for an ad slot that only wraps the given view.
 */
package ads;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表中的广告位 ViewHolder
 */
public class AdHolder extends RecyclerView.ViewHolder {

    public AdHolder(View itemView) {
        super(itemView);
    }
}
