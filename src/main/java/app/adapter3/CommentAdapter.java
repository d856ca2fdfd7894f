/*
 * Binds a list of CommentEntity reviews into GoHomeEvaluateItemBinding rows: avatar, nickname,
 * star score, date, text, a nested four-column picture grid, an optional sender strip and shop and
 * platform reply panels. onCreateViewHolder inflates each row and records the parent's Context.
 * onBindViewHolder later needs that Context for the picture grid's layout manager, so binding
 * relies on RecyclerView creating a holder first. Every optional section is shown or hidden on
 * each bind, because row views are recycled and would otherwise keep the previous comment's state.
 */
package app.adapter3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.GoHomeEvaluateItemBinding;
import app.image2.ImageLoader;
import app.util2.TextTimeUtils;
import app.util2.TimeFormatUtils;

import com.talsara.wodeshaoyang.data.gohome.CommentEntity;
import com.talsara.wodeshaoyang.data.gohome.PictureEntity;
import com.talsara.wodeshaoyang.data.gohome.ReplyEntity;
import com.talsara.wodeshaoyang.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Expected to hold only CommentEntity objects, because onBindViewHolder casts each element. It
     * is kept by reference, not copied, so the caller must notify the adapter after changing it.
     */
    private List comments;
    /**
     * Set in onCreateViewHolder from the parent view and null until the first row is created.
     */
    private Context context;
    private ImageLoader imageLoader = null;

    public CommentAdapter(List comments){
        this.comments = comments;
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CommentViewHolder commentViewHolder = (CommentViewHolder) holder;
        CommentEntity entity = (CommentEntity) comments.get(position);
        // The avatar is loaded only for a non-empty headimage. Otherwise iconIv is cleared in
        // this bind.
        if (!TextTimeUtils.isEmptyOrNull(entity.getHeadimage()))
            imageLoader.loadImageAdaptive(commentViewHolder.getBinding().iconIv, entity.getHeadimage());
        else
            commentViewHolder.getBinding().iconIv.setImageDrawable(null);
        commentViewHolder.getBinding().commeTitleTv.setText(entity.getNickname());
        // The score arrives as a string: "4.5" parses to 4.5 and Math.round gives 5, so half stars
        // round up. A null or non-numeric score throws while binding.
        commentViewHolder.getBinding().discussGradeRatBar.setRating(Math.round(Double.parseDouble(entity.getScore())));
        // The time string holds seconds and is scaled to milliseconds before formatting, so
        // "1600000000" becomes 1600000000000 ms. Long.parseLong throws on a null or non-numeric
        // value.
        commentViewHolder.getBinding().dateTv.setText(DateUtils.formatMillis(Long.parseLong(entity.getTime()) * 1000, "yyyy-MM-dd HH:mm:ss"));
        commentViewHolder.getBinding().contentTv.setText(entity.getContent());

        // A new layout manager and, below, a new PictureAdapter are created on every bind, so the
        // nested grid never keeps the previous comment's pictures.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        commentViewHolder.getBinding().recyclerviewEvlaute.setLayoutManager(gridLayoutManager);
        // Copies the pictures into a separate list, so PictureAdapter holds its own list rather
        // than the entity's.
        List picture = new ArrayList();
        if (entity.getPicturelist() != null && entity.getPicturelist().size() > 0) {
            commentViewHolder.getBinding().recyclerviewEvlaute.setVisibility(View.VISIBLE);
            for (PictureEntity p : entity.getPicturelist()) {
                picture.add(p);
            }
            PictureAdapter pictureAdapter = new PictureAdapter(picture);
            commentViewHolder.getBinding().recyclerviewEvlaute.setAdapter(pictureAdapter);
        } else {
            commentViewHolder.getBinding().recyclerviewEvlaute.setVisibility(View.GONE);
        }

        if (entity.getSendinfo() != null) {

            commentViewHolder.getBinding().senderInfoLl.setVisibility(View.VISIBLE);
            imageLoader.loadImageAdaptive(commentViewHolder.getBinding().employeeIv, entity.getSendinfo().getHeadimage());
            String nickName = entity.getSendinfo() != null ? entity.getSendinfo().getNickname() : "";
            // A null or empty sender nickname drops the prefix and shows the goods name alone;
            // otherwise the label reads as the nickname, a full-width bar, then the goods name.
            if (TextTimeUtils.isEmptyOrNull(nickName)) {
                commentViewHolder.getBinding().vipDescTv.setText(entity.getGoods_name());
            } else {
                commentViewHolder.getBinding().vipDescTv.setText(entity.getSendinfo().getNickname() + "｜" + entity.getGoods_name());
            }
        } else {
            commentViewHolder.getBinding().senderInfoLl.setVisibility(View.GONE);
        }

        List<ReplyEntity> reply = entity.getReply();
        // Both reply panels are hidden first so that a recycled row cannot keep a panel from an
        // earlier comment. The loop then shows only the panels that have a reply.
        commentViewHolder.getBinding().shopRl.setVisibility(View.GONE);
        commentViewHolder.getBinding().platformRl.setVisibility(View.GONE);
        if (reply != null && reply.size() > 0) {
            // u selects the panel: 1 fills the shop panel, 2 fills the platform panel, and other
            // values are skipped. If several replies share a u, the last one in the list wins,
            // because each overwrites the same views. Times t are seconds; multiplying by 1000L
            // makes the product a long in milliseconds.
            for (int i = 0; i < reply.size(); i++) {
                if (reply.get(i).getU() == 1) {
                    //店家
                    commentViewHolder.getBinding().shopRl.setVisibility(View.VISIBLE);
                    commentViewHolder.getBinding().shopReplyContentTv.setText(reply.get(i).getC());
                    commentViewHolder.getBinding().shopReplyTimeTv.setText(TimeFormatUtils.formatDotDateTime(reply.get(i).getT() * 1000L));

                } else if (reply.get(i).getU() == 2) {
                    //平台
                    commentViewHolder.getBinding().platformRl.setVisibility(View.VISIBLE);
                    commentViewHolder.getBinding().replyContentTv.setText(reply.get(i).getC());
                    commentViewHolder.getBinding().replyTimeTv.setText(TimeFormatUtils.formatDotDateTime(reply.get(i).getT() * 1000L));
                }
            }
            // The card is shown for any non-empty reply list, even when no entry has u 1 or 2; in
            // that case both panels inside it stay hidden.
            commentViewHolder.getBinding().replyCv.setVisibility(View.VISIBLE);
        } else {
            commentViewHolder.getBinding().replyCv.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        GoHomeEvaluateItemBinding binding = GoHomeEvaluateItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CommentViewHolder(binding);
    }

    /**
     * A static holder that only keeps the generated binding, so onBindViewHolder can reach the
     * row's views directly.
     */
    static class CommentViewHolder extends RecyclerView.ViewHolder {
        private GoHomeEvaluateItemBinding binding;

        public CommentViewHolder(GoHomeEvaluateItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public GoHomeEvaluateItemBinding getBinding() {
            return binding;
        }
    }
}
