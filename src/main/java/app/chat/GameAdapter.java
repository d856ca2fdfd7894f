/*
 * Shows Game entries in a RecyclerView as cells whose outer and icon sizes are fixed by the
 * constructor arguments, which are written straight into the layout params and so count as pixels.
 * A cell shows either a local drawable, when getMoreRes is positive, or a logo loaded from
 * getLogo, plus the title. A click hands the Game stored in the cell's keyed tag to the
 * GameSelectListener.
 */
package app.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.im.Game;
import com.talsara.wodeshaoyang.view.CircleImageView;

import java.util.List;

import app.image2.ImageLoader;

public class GameAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    public List<Game> games;
    public GameSelectListener listener;
    /**
     * Applied in each ViewHolder constructor; changing them later affects only holders created
     * afterwards.
     */
    public int itemSize,iconSize;
    public ImageLoader imageLoader = ImageLoader.getInstance();

    public GameAdapter(List<Game> games, int iconSize, int itemSize) {
        this.iconSize = iconSize;
        this.itemSize = itemSize;
        this.games = games;
    }

    public Game getGame(int position) {
        // Unlike getItemCount there is no null guard on the list.
        return games.get(position);
    }

    @Override
    public int getItemCount() {
        return games == null ? 0 : games.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout rootLayout;
        public CircleImageView iconView;
        public TextView titleView;

        public ViewHolder(View view) {
            super(view);
            rootLayout = (LinearLayout) view.findViewById(R.id.topic_root_layout);
            iconView = (CircleImageView) view.findViewById(R.id.icon_iv);
            titleView = (TextView) view.findViewById(R.id.title_tv);
            // The params are changed in place and only at creation; binding never resizes a cell.
            rootLayout.getLayoutParams().width = itemSize;
            rootLayout.getLayoutParams().height = itemSize;
            iconView.getLayoutParams().width = iconSize;
            iconView.getLayoutParams().height = iconSize;
        }
    }

    public void bindGame(ViewHolder holder, int position) {
        Game game = getGame(position);
        // A positive resource id takes priority over the logo URL; zero or below means no local
        // drawable.
        if (game.getMoreRes() > 0) {
            holder.iconView.setImageResource(game.getMoreRes());
        } else {
            imageLoader.loadImageAdaptive(holder.iconView, game.getLogo());
        }
        holder.titleView.setText(game.getTitle());
        // The Game itself is stored, not the position, so a click delivers the bound item even if
        // positions shift later.
        holder.rootLayout.setTag(R.id.selected_view, game);
        holder.rootLayout.setOnClickListener(this);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_item_game, parent, false);
        return new ViewHolder(view);
    }

    public void setListener(GameSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindGame((ViewHolder) holder, position);
    }

    @Override
    public void onClick(View v) {
        // Without a listener the click is ignored.
        if (null != listener) {
            listener.onGameSelected((Game) v.getTag(R.id.selected_view));
        }
    }

    public interface GameSelectListener {
        void onGameSelected(Game game);
    }
}
