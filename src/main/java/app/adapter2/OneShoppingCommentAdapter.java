/*
 * Lists a user's purchase comments in a RecyclerView. Each card shows the product with its term
 * number, the buy count, the reveal time, the comment text, its time and a grid of thumbnail
 * pictures. Click listeners are handed to each view holder when it is built. Bound views carry the
 * comment entity or its position as tags, so those listeners can tell which item was tapped. The
 * thumbnail size is computed once from the screen width and reused for every grid.
 */
package app.adapter2;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.oneshopping.OneShoppingMyCommentBean;
import com.talsara.wodeshaoyang.view.IGridView;

import java.util.List;

import app.image.IntPair;
import app.util.AppHelper;
import app.util2.NavigationBarUtils;

public class OneShoppingCommentAdapter extends RecyclerView.Adapter {

	public Context context;
	public List items;
	public View.OnClickListener itemClickListener;
	public View.OnClickListener shareClickListener;
	public IntPair imageSize;
	public OneShoppingCommentAdapter(Context context,List items)
	{
		this.context = context;
		this.items = items;
		initImageSize();
	}

	/**
	 * Must be called before view holders are created, because each holder attaches the listener
	 * only in its constructor.
	 */
	public void setOnItemClickListener(View.OnClickListener itemClickListener)
	{
		this.itemClickListener = itemClickListener;
	}
	
	public void setShareClickListener(View.OnClickListener shareClickListener)
	{
		this.shareClickListener = shareClickListener;
	}
	
	/**
	 * Splits the screen width, less 25 dp, into four equal square cells using integer division.
	 * For example, on a 1080 px screen where 25 dp is 75 px: (1080 - 75) / 4 = 251 px.
	 */
	private void initImageSize() {
		 int width = ((NavigationBarUtils.getScreenWidth(context) - NavigationBarUtils.dpToPx(context, 25.0F)) / 4);
		 this.imageSize = new IntPair(width, width);
	}
	
	@Override
	public int getItemCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public CommentViewHolder onCreateViewHolder(ViewGroup parent, int position) {

		View convertView = LayoutInflater.from(context).inflate(R.layout.one_shopping_mycomment_list_item,parent,false);
		return new CommentViewHolder(convertView);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		
		bindItem((CommentViewHolder) holder, position);
	}
	
	
	public void bindItem(CommentViewHolder holder,int position)
	{
		OneShoppingMyCommentBean item = (OneShoppingMyCommentBean) items.get(position);

		// The share listener receives the comment entity through these tags.
		holder.sqView.setTag(item);
		holder.shareLayout.setTag(item);

		// A new grid adapter is created on every bind. It displays the thumbnail URLs and also
		// receives the full picture URLs.
		ForumPhotoGridAdapter mAdapter = new ForumPhotoGridAdapter(context, item.getThb_pictures(), true,imageSize);
        mAdapter.setThumbUrls(item.getThb_pictures());
        mAdapter.setImageUrls(item.getPictures());
        holder.gridView.setAdapter(mAdapter);
      
		String ss = "(第"+item.getTerm_no()+"期)";
        holder.prodNameView.setText(ss + item.getProd_name());

		// The buy count is built as an HTML string carrying the light blue color value, then
		// parsed with Html.fromHtml before display.
		holder.buyCountView.setText(Html.fromHtml(AppHelper.buildColoredTextWithSuffix("本期购买:", item.getBuy_count() + "", "人次", context.getResources().getColor(R.color.light_blue))));

		holder.endTimeView.setText("揭晓时间: "+item.getEnd_time());

		holder.contentView.setText(item.getContent());

		holder.timeView.setText(item.getTime());

		// The item click listener receives the adapter position through this tag.
		holder.parentLayout.setTag(position);
	}

	public class CommentViewHolder extends RecyclerView.ViewHolder{

		public TextView prodNameView; //商品名称
		public TextView buyCountView ;//购买人次
		public TextView endTimeView  ;//揭晓时间
		public TextView contentView  ;//评论内容
		public IGridView gridView ;	//图片gridview
		public TextView timeView ,sqView;		//留言时间 和 晒圈按钮
		public LinearLayout shareLayout ;
		public LinearLayout parentLayout;
		public CommentViewHolder(View itemView) {
			super(itemView);
			
			prodNameView = (TextView) itemView.findViewById(R.id.oneshop_mycomment_item_prodname);
			buyCountView = (TextView) itemView.findViewById(R.id.oneshop_mycomment_item_buycount);
			endTimeView = (TextView) itemView.findViewById(R.id.oneshop_mycomment_item_endtime);
			contentView = (TextView) itemView.findViewById(R.id.oneshop_mycomment_item_content);
			gridView = (IGridView) itemView.findViewById(R.id.oneshop_mycomment_item_gridview);
			shareLayout = (LinearLayout) itemView.findViewById(R.id.oneshop_mycomment_bottom_share);
			sqView = (TextView) itemView.findViewById(R.id.oneshop_mycomment_bottom_sq);
			timeView = (TextView) itemView.findViewById(R.id.oneshop_mycomment_bottom_time);
			parentLayout = (LinearLayout) itemView.findViewById(R.id.parent_layout);

			// The outer adapter's listeners are read here, when the holder is created, so a
			// listener set later reaches only holders built after it.
			if(itemClickListener != null) {
				parentLayout.setOnClickListener(itemClickListener);
			}
			if(shareClickListener != null) {
				sqView.setOnClickListener(shareClickListener);
				shareLayout.setOnClickListener(shareClickListener);
			}
		}
		
	}
}
