/*
 * Holds typed references to the views of one repeated item whose top view is a LinearLayout. The
 * item has a rating bar, a round avatar, name, time and text fields, a grid of pictures, and a
 * reply section with its own text and time. inflate creates the view tree and passes it to bind.
 * bind looks up nine ids in a fixed order and stores them through the constructor. The first
 * missing id ends bind with a NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.CircleImageView;
import com.talsara.wodeshaoyang.view.IGridView;
import androidx.viewbinding.ViewBindings;

public final class TakeawayDiscussItemBinding {

    
    public final LinearLayout root;

    
    /**
     * Filled from R.id.discuss_grade_ratbar; several fields here are stored under names that
     * differ from their ids, for example headImage from discuss_head_img and showPictures from
     * discuss_show_picture.
     */
    public final RatingBar ratingBar;

    
    public final CircleImageView headImage;

    
    public final TextView discussInfoTv;

    
    public final TextView discussNameTv;

    
    public final IGridView showPictures;

    
    public final TextView discussTimeTv;

    
    public final TextView replyInfoTv;

    
    public final LinearLayout replyMain;

    
    public final TextView replyTimeTv;

    public TakeawayDiscussItemBinding(
        LinearLayout root,
        RatingBar ratingBar,
        CircleImageView headImage,
        TextView discussInfoTv,
        TextView discussNameTv,
        IGridView showPictures,
        TextView discussTimeTv,
        TextView replyInfoTv,
        LinearLayout replyMain,
        TextView replyTimeTv
    ) {
        this.root = root;
        this.ratingBar = ratingBar;
        this.headImage = headImage;
        this.discussInfoTv = discussInfoTv;
        this.discussNameTv = discussNameTv;
        this.showPictures = showPictures;
        this.discussTimeTv = discussTimeTv;
        this.replyInfoTv = replyInfoTv;
        this.replyMain = replyMain;
        this.replyTimeTv = replyTimeTv;
    }

    
    public LinearLayout getRoot() {
        return root;
    }

    
    /**
     * Always inflates with attachToRoot false and attaches only through the explicit addView.
     * Passing false keeps the item detached while parent still supplies its layout params.
     */
    public static TakeawayDiscussItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.uni_takeaway_item_discuss_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    
    public static TakeawayDiscussItemBinding bind(View view) {
        int id;
        // A null lookup breaks out with id holding the failing id. The order below therefore
        // decides which id is reported when several are absent.
        missingId: {
            id = R.id.discuss_grade_ratbar;
            RatingBar discussGradeRatbar = (RatingBar) ViewBindings.findChildViewById(view, id);
            if (discussGradeRatbar == null) {
                break missingId;
            }

            id = R.id.discuss_head_img;
            CircleImageView discussHeadImg = (CircleImageView) ViewBindings.findChildViewById(view, id);
            if (discussHeadImg == null) {
                break missingId;
            }

            id = R.id.discuss_info_tv;
            TextView discussInfoTv = (TextView) ViewBindings.findChildViewById(view, id);
            if (discussInfoTv == null) {
                break missingId;
            }

            id = R.id.discuss_name_tv;
            TextView discussNameTv = (TextView) ViewBindings.findChildViewById(view, id);
            if (discussNameTv == null) {
                break missingId;
            }

            id = R.id.discuss_show_picture;
            IGridView discussShowPicture = (IGridView) ViewBindings.findChildViewById(view, id);
            if (discussShowPicture == null) {
                break missingId;
            }

            id = R.id.discuss_time_tv;
            TextView discussTimeTv = (TextView) ViewBindings.findChildViewById(view, id);
            if (discussTimeTv == null) {
                break missingId;
            }

            // Stored as replyInfoTv and replyTimeTv; replyMain is the LinearLayout that holds the
            // reply views.
            id = R.id.reply_info;
            TextView replyInfo = (TextView) ViewBindings.findChildViewById(view, id);
            if (replyInfo == null) {
                break missingId;
            }

            id = R.id.reply_main;
            LinearLayout replyMain = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (replyMain == null) {
                break missingId;
            }

            id = R.id.reply_time;
            TextView replyTime = (TextView) ViewBindings.findChildViewById(view, id);
            if (replyTime == null) {
                break missingId;
            }

            // Reached only after all nine lookups are non-null; the root cast throws
            // ClassCastException if the bound view is not a LinearLayout.
            return new TakeawayDiscussItemBinding((LinearLayout) view, discussGradeRatbar,
                    discussHeadImg, discussInfoTv, discussNameTv, discussShowPicture, discussTimeTv,
                    replyInfo, replyMain, replyTime);
        }
        // For example, a missing reply_time gives "Missing required view with ID: " plus its
        // package:id/reply_time name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
