/*
 * Shows topic cards in a RecyclerView grid. Each card has a cover picture scaled to the column
 * width, the author's avatar and nickname, and a like count with an icon that reflects the like
 * flag. Binding stores the row's ForumBBsListBean as a view tag on both the like area and the
 * card. The adapter's own onClick reads that tag back and reports it to OnZanClickListener as
 * either a like click or a card click. A like click also plays a short grow-and-shrink animation
 * on the tapped view.
 */
package forum.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.forum.ForumBBsImagsEntity;
import com.talsara.wodeshaoyang.data.forum.ForumBBsListBean;
import com.talsara.wodeshaoyang.view.CircleImageView;

import app.util2.NavigationBarUtils;
import app.image2.ImageLoader;

import java.util.List;

public class ForumTopicZanAdapter extends RecyclerView.Adapter implements View.OnClickListener{
    public List items;
    public Context context;
    public OnZanClickListener zanListener;
    /**
     * Column width in pixels, fixed in the constructor; it is used only to scale card heights.
     */
    public int itemWidth;

    public ForumTopicZanAdapter(Context context, List items, int rowNum){
        this.items = items;
        this.context = context;
        // rowNum is the number of columns and must be above zero; the 6dp gaps sit between and
        // around the columns. For example, rowNum 2 on a 1080px screen at density 3 gives (1080 -
        // 54) / 2 = 513px.
        this.itemWidth = (NavigationBarUtils.getScreenWidth(context) -  NavigationBarUtils.dpToPx(context, 6 * (rowNum + 1))) / rowNum;
    }

    public class ZanViewHolder extends RecyclerView.ViewHolder{
        public CardView cardView;
        public ImageView picImage;
        public CircleImageView headIcon;
        public ImageView zanIcon;
        public TextView nicknameText;
        public TextView countText;
        public View zanLayout;
        /**
         * Card height taken from the layout once, so each bind can reset to it before picking a
         * new height.
         */
        private int defaultHeight;

        public ZanViewHolder(View view){
            super(view);
            cardView = (CardView)view.findViewById(R.id.topic_zan_cardview);
            defaultHeight = cardView.getLayoutParams().height;
            picImage = (ImageView)view.findViewById(R.id.topic_zan_pic);
            headIcon = (CircleImageView) view.findViewById(R.id.topic_zan_headicon);
            nicknameText = (TextView)view.findViewById(R.id.topic_zan_nickname);
            countText = (TextView)view.findViewById(R.id.topic_zan_count);
            zanLayout = view.findViewById(R.id.topic_zan_count_ly);
            zanIcon = (ImageView)view.findViewById(R.id.topic_zan_iv);

        }
    }

    private void playZanAnimation(final View view){

        // "zhy" is only a dummy property; the scale is applied in the update listener
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "zhy", new float[]{1f, 1.5f});
        // Two 200ms phases run back to back, from 1 to 1.5 and then from 1.5 to 1, for about 400ms
        // in total.
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float scale = (float) animation.getAnimatedValue();
                view.setScaleX(scale);
                view.setScaleY(scale);
            }
        });


        ObjectAnimator animator2 = ObjectAnimator.ofFloat(view, "zhy", new float[]{1.5f, 1f});
        animator2.setDuration(200);
        animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float scale = (float) animation.getAnimatedValue();
                view.setScaleX(scale);
                view.setScaleY(scale);

            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        // before() starts the shrink after the grow, so the view ends at its normal scale.
        animatorSet.play(animator).before(animator2);

        animatorSet.start();

    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public ForumBBsListBean getItem(int index){
        // There is no null check here. getItemCount returns 0 for a null list, so binds only reach
        // this with a list present.
        return (ForumBBsListBean) items.get(index);
    }

    public void bindItem(ZanViewHolder viewHolder, int index){
        ForumBBsListBean item = getItem(index);

        ForumBBsImagsEntity img = item.pic;
        ViewGroup.LayoutParams params = viewHolder.cardView.getLayoutParams();
        // Reset first so a recycled card doesn't keep the height worked out for its previous item.
        params.height = viewHolder.defaultHeight;
        if(img != null) {
            if(img.th > 0 && img.tw > 0){
                // The height follows the thumbnail's aspect ratio: itemWidth 513 with th 400 and
                // tw 300 gives 684px. Without valid dimensions the default height stays.
                int cardHeight = (int)(itemWidth * img.th / img.tw);
                params.height = cardHeight;
            }

            ImageLoader.getInstance().loadImageAdaptive(viewHolder.picImage, img.thbpic);
        } else {
            // Clears the recycled picture when the item has no image.
            viewHolder.picImage.setImageDrawable(null);
        }
        // Setting the params again makes the card lay out with the new height.
        viewHolder.cardView.setLayoutParams(params);
        ImageLoader.getInstance().loadImageAdaptive(viewHolder.headIcon, item.headimage);
        viewHolder.nicknameText.setText(item.nickname);
        viewHolder.countText.setText(String.valueOf(item.good_count));

        // Both click targets carry the item under the same tag key, which onClick reads back.
        viewHolder.zanLayout.setTag(R.id.selected_view, item);
        viewHolder.zanLayout.setOnClickListener(this);

        viewHolder.cardView.setTag(R.id.selected_view, item);
        viewHolder.cardView.setOnClickListener(this);

        // good_flag 0 shows the not-liked icon; any other value shows the liked icon.
        if(item.good_flag == 0){
            viewHolder.zanIcon.setImageResource(R.mipmap.forum_topic_zan1_normal);
        }else{
            viewHolder.zanIcon.setImageResource(R.mipmap.forum_topic_zan1_sel);
        }
    }

    @Override
    public ZanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        int layoutId = R.layout.forum_item_zantopic_layout;

        View v = inflater.inflate(layoutId, parent, false);

        return new ZanViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindItem((ZanViewHolder)holder, position);
    }

    public void setZanListener(OnZanClickListener listener){
        zanListener = listener;
    }

    public interface OnZanClickListener{
        public void onZanClick(ForumBBsListBean item);
        public void onCardClick(ForumBBsListBean item);

    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.topic_zan_count_ly){
            // The animation plays even when no listener is set. The like state itself is not
            // changed here, only reported to the listener.
            playZanAnimation(v);
            if(zanListener != null){
                ForumBBsListBean item = (ForumBBsListBean)v.getTag(R.id.selected_view);
                zanListener.onZanClick(item);
            }
        } else if(v.getId() == R.id.topic_zan_cardview){
            if(zanListener != null){
                ForumBBsListBean item = (ForumBBsListBean)v.getTag(R.id.selected_view);
                zanListener.onCardClick(item);
            }
        }
    }
}
