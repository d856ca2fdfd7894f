/*
 * Shows open one-shopping items as RecyclerView cards, each with an image, a name, the total,
 * joined and remaining counts, and a progress bar. The square image size is computed once at
 * construction from the screen width. Tapping a card's parent layout reads the position tag set in
 * bindItem and opens OneShoppingDetailActivity with that item's id and term_id. Tapping the
 * add-cart icon calls the caller's itemClickListener, with the bean as the icon's tag.
 */
package app.adapter2;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.oneshopping.OneShoppingDetailActivity;
import com.talsara.wodeshaoyang.data.oneshopping.OneShoppingOpenBean;

import java.util.List;

import app.image.IntPair;
import app.image2.ImageLoader;
import app.util2.NavigationBarUtils;

public class OpenGridAdapter extends RecyclerView.Adapter {

	public Context context;
	
	public List dataList = null;
	
	public ImageLoader imageLoader = ImageLoader.getInstance();
	public IntPair itemSize;
	
	public View.OnClickListener itemClickListener = null;

	public OpenGridAdapter(Context context, List dataList) {
		this.context = context;
		this.dataList = dataList;
		initItemSize();
	}

    /**
     * Each holder sets this one listener on its parent layout. It relies on bindItem having tagged
     * the layout with an Integer position, and ignores clicks on views whose tag is missing or of
     * another type.
     */
    public View.OnClickListener detailClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getTag() == null || !(view.getTag() instanceof Integer)) {
                return;
            }
            // The position tag is written at bind time, so it refers to the list as it was when
            // the row was last bound.
            int position = (Integer) view.getTag();
            Intent intent = new Intent(context, OneShoppingDetailActivity.class);
            intent.putExtra("id", ((OneShoppingOpenBean)dataList.get(position)).getId());
            intent.putExtra("term_id", ((OneShoppingOpenBean)dataList.get(position)).getTerm_id());
            context.startActivity(intent);
        }
    };
	
	private void initItemSize(){
		// For example, a 1080 px screen with 40 dp equal to 120 px gives (1080 - 120) / 2 = 480 px
		// for both width and height. Integer division drops any half pixel.
		int itemWidth = (NavigationBarUtils.getScreenWidth(context) - NavigationBarUtils.dpToPx(context, 40.0F))/2;
		int itemHeight = itemWidth;
		itemSize = new IntPair(itemWidth, itemHeight);
	}
	
	@Override
	public int getItemCount() {
		return dataList == null ? 0 : dataList.size();
	}

	public void bindItem(OpenGridHolder holder, int position){
		final OneShoppingOpenBean bean = (OneShoppingOpenBean)dataList.get(position);
		holder.title.setText(bean.getName());
		holder.needCountText.setText(String.valueOf(bean.getTotal_count()));
		holder.joinCountText.setText(String.valueOf(bean.getActual_count()));
		// Remaining is total minus actual; if more have joined than are needed, the negative
		// number is shown as it is.
		holder.remainCountText.setText(String.valueOf(bean.getTotal_count()-bean.getActual_count()));
		// Max is the total and progress is the actual count, so an item with a total of 100 and 25
		// joined fills a quarter of the bar.
		holder.progressBar.setMax(bean.getTotal_count());
		holder.progressBar.setProgress(bean.getActual_count());
		// Replaces the image's layout params with LinearLayout params of the precomputed square
		// size on every bind, dropping any margins or weight set in the layout file.
		holder.image.setLayoutParams(new LinearLayout.LayoutParams(itemSize.getFirst(), itemSize.getSecond()));
		imageLoader.loadImageAdaptive(holder.image, bean.getMiddle_image());
		holder.addCartIcon.setTag(bean);
		// The listener is reapplied on each bind, so setItemClickListener affects rows only once
		// they are rebound; a null listener removes click handling from the icon.
		holder.addCartIcon.setOnClickListener(itemClickListener);
		holder.parentLayout.setTag(position);
	}
	
	@Override
	public OpenGridHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.one_shopping_open_grid_item, parent, false);
		return new OpenGridHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindItem((OpenGridHolder)holder, position);
	}

	public void setItemClickListener(View.OnClickListener l) {
		itemClickListener = l;
	}
	
	public class OpenGridHolder extends RecyclerView.ViewHolder{
		
		public ImageView image;
		public ImageView addCartIcon;
		public TextView  title;
		public TextView  needCountText;
		public TextView  joinCountText;
		public TextView  remainCountText;
		public ProgressBar progressBar;
		
		public LinearLayout parentLayout;

		public OpenGridHolder(View itemView) {
			super(itemView);
			image = (ImageView) itemView.findViewById(R.id.open_image);
			addCartIcon = (ImageView) itemView.findViewById(R.id.open_add_cart);
			title = (TextView) itemView.findViewById(R.id.open_title);
			needCountText = (TextView) itemView.findViewById(R.id.open_need_sum_count);
			joinCountText = (TextView) itemView.findViewById(R.id.open_join_count);
			remainCountText = (TextView) itemView.findViewById(R.id.open_remain_count);
			progressBar = (ProgressBar) itemView.findViewById(R.id.open_progressbar);
			parentLayout = (LinearLayout) itemView.findViewById(R.id.parent_layout);
			parentLayout.setOnClickListener(detailClickListener);
		}
	}
}
