/*
 * Shows product comments, one data-binding row each, with an avatar and a user name that is either
 * a fixed anonymous name or a masked nickname. Each row also shows a rating bar, the comment text
 * and the first attached picture with a count badge. Tapping the picture area opens an image
 * viewer over all of the comment's pictures. The viewer uses the Context captured when a holder
 * was created.
 */
package app.ebusiness;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.data.ebusiness.EbProdDetailsCommentEntity;
import com.talsara.wodeshaoyang.data.entity.PhotoItem;

import java.util.ArrayList;
import java.util.List;

import app.binding.GoodsPraiseItemBinding;
import app.image2.ImageLoader;
import app.util.ActivityLauncher;
import app.util.PhoneUtils;
import app.util.TextHelper;

public class ProductCommentAdapter extends RecyclerView.Adapter {

    public List<EbProdDetailsCommentEntity> comments;
    public Context context;
    /**
     * One shared ImageLoader, taken in the constructor and used for both avatars and pictures.
     */
    public ImageLoader pictureLoader = null;

    public ProductCommentAdapter(List<EbProdDetailsCommentEntity> comments) {
        this.comments = comments;

        this.pictureLoader = ImageLoader.getInstance();
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CommentViewHolder commentHolder = (CommentViewHolder) holder;
        final EbProdDetailsCommentEntity comment = this.comments.get(position);
        pictureLoader.loadImageAdaptive(commentHolder.getBinding().iconIv, comment.headimage);
        // An anonymous value of 1 shows the fixed anonymous name; any other value shows the
        // nickname after PhoneUtils.maskPhone.
        if (comment.anonymous == 1) {
            commentHolder.getBinding().usernameTv.setText(TextHelper.getAnonymousName());
        } else {
            commentHolder.getBinding().usernameTv.setText(PhoneUtils.maskPhone(comment.nickname));
        }
        // The score is halved for the rating bar, so a score of 7 shows 3.5 stars and 10 shows 5.
        commentHolder.getBinding().gradeRatingBar.setRating(comment.score / 2.0f);
        commentHolder.getBinding().commentContentTv.setText(comment.content);
        if (comment.pictures != null && comment.pictures.length > 0) {
            commentHolder.getBinding().imgLayout.setVisibility(View.VISIBLE);
            pictureLoader.loadImageAdaptive(commentHolder.getBinding().imgIv, comment.pictures[0]);
            // The badge appears only for three or more pictures and shows the count minus one: 4
            // pictures show "3". With 1 or 2 pictures it is hidden.
            if (comment.pictures.length > 2) {
                commentHolder.getBinding().picNumTv.setText(String.valueOf(comment.pictures.length - 1));
                commentHolder.getBinding().picNumTv.setVisibility(View.VISIBLE);
            } else {
                commentHolder.getBinding().picNumTv.setVisibility(View.GONE);
            }
        } else {
            commentHolder.getBinding().imgLayout.setVisibility(View.GONE);
        }
        // The listener is replaced on every bind, so a recycled holder opens the pictures of the
        // comment it now shows.
        commentHolder.getBinding().imgLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ArrayList<PhotoItem> list = new ArrayList<PhotoItem>();
                PhotoItem item = null;
                // Wraps every picture URL in a PhotoItem in array order; the viewer opens at index
                // 0, the same picture shown in the row.
                for (int i = 0; i < comment.pictures.length; i++) {
                    item = new PhotoItem();
                    item.setUrl(comment.pictures[i]);
                    list.add(item);
                }

                ActivityLauncher.showImages(context, list, 0);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Keeps the parent's Context for the click handler, because the constructor receives none.
        context = parent.getContext();
        return new CommentViewHolder(GoodsPraiseItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    /**
     * Static holder that keeps the generated binding, whose root becomes the item view.
     */
    public static class CommentViewHolder extends RecyclerView.ViewHolder {

        public GoodsPraiseItemBinding binding;

        public CommentViewHolder(GoodsPraiseItemBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }

        public GoodsPraiseItemBinding getBinding() {
            return binding;
        }
    }
}
