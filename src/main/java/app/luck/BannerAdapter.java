/*
 * Shows a scrolling banner of lucky-draw winners for LimitScrollerView, one line of text plus an
 * avatar per winner. The scroller asks for the count and then for a view per position. createView
 * inflates a new row each time, loads the avatar through ImageLoader and builds the winner
 * sentence from the LuckWishWinnerItem at that position.
 */
package app.luck;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.luck.LuckWishWinnerItem;
import com.talsara.wodeshaoyang.widget.LimitScrollerView;

import java.util.List;

import app.image2.ImageLoader;

public class BannerAdapter implements LimitScrollerView.ScrollAdapter,View.OnClickListener {

    public List items;
    public Context context;

    public BannerAdapter(Context context,List items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the scroller asks for no views.
        return items == null ? 0 : items.size();
    }

    @Override
    public View createView(int position, int direction) {
        // The position must be below getCount, and items must hold LuckWishWinnerItem objects or
        // the cast throws. The direction argument is not read.
        LuckWishWinnerItem winner = (LuckWishWinnerItem) items.get(position);

        View view = LayoutInflater.from(context).inflate(R.layout.luck_template_winner_banner_item, null);
        TextView shopname = (TextView) view.findViewById(R.id.lucker_shopname);
        ImageView headimage = (ImageView) view.findViewById(R.id.lucker_headimage);

        ImageLoader.getInstance().loadImageAdaptive(headimage, winner.photo);
        // The count is appended only when it is positive and prize_type is not 5. For example,
        // nickname "A", prize "Cup" and count 2 give "A 抽中了 Cup*2". With a count of 0 the result
        // is "A 抽中了 Cup".
        if (winner.win_prize_num > 0 && winner.prize_type != 5) {
            shopname.setText(winner.nickname + " 抽中了 " + winner.prize_name + "*" + winner.win_prize_num);
        } else {
            shopname.setText(winner.nickname + " 抽中了 " + winner.prize_name);
        }

        return view;
    }

    @Override
    public void onViewShown(View nextView) {

    }


    @Override
    public void onClick(View v) {

    }
}
