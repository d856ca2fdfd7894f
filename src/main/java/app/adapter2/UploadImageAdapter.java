/*
 * Shows images being uploaded in a grid of fixed-size square cells, each with its local thumbnail
 * and a text label for its upload status. getView inflates a cell only when no recycled view is
 * given, sizes the image once and keeps the holder in the view's tag; later calls reuse it and
 * rebind the image and the label. setUploads swaps the list and refreshes the grid.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.entity.UploadImgEntity;

import java.util.List;

import app.image2.ImageLoader;
import app.util2.TextTimeUtils;

/**
 * 上传图片适配器。
 * 在网格中显示本地缩略图及上传状态。
 */
public class UploadImageAdapter extends BaseAdapter {

	/**
	 * 上下文。用于布局加载。
	 */
	private Context context;
	/**
	 * 图片加载器。
	 */
	private ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * 上传图片列表。
	 */
	private List uploads;
	/**
	 * 图片边长。
	 */
	private int imageSize;
	/**
	 * 是否允许勾选。
	 */
	private boolean checkable;

	/**
	 * 创建上传图片适配器。
	 * @param context 上下文。
	 * @param uploads 上传图片集合。
	 * @param imageSize 图片边长。
	 * @param checkable 是否允许勾选。
	 */
	public UploadImageAdapter(Context context, List uploads, int imageSize, boolean checkable) {
		this.context = context;
		this.uploads = uploads;
		this.checkable = checkable;
		this.imageSize = imageSize;
	}

	/**
	 * 更新图片列表与勾选标记，刷新 UI。
	 * @param uploads 图片列表。
	 * @param checkable 是否允许勾选。
	 */
	public void setUploads(List uploads, boolean checkable) {
		this.uploads = uploads;
		this.checkable = checkable;
		notifyDataSetChanged();
	}

	/**
	 * 获取条目数。
	 * @return 图片数量。
	 */
	@Override
	public int getCount() {
		// A null list counts as empty.
		return uploads == null ? 0 : uploads.size();
	}

	/**
	 * 获取指定位置的图片对象。
	 * @param position 位置索引。
	 * @return 图片对象。
	 */
	@Override
	public Object getItem(int position) {
		return uploads.get(position);
	}

	/**
	 * 获取条目 ID（使用位置）。
	 * @param position 位置索引。
	 * @return 条目 ID。
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 构建并绑定条目视图。含缩略图与上传状态。
	 * @param position 位置索引。
	 * @param convertView 复用视图。
	 * @param parent 父容器。
	 * @return 条目视图。
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		UploadImageViewHolder holder;
		if (convertView == null) {
			holder = new UploadImageViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.item_task_img, parent, false);
			holder.imageView = (ImageView) view.findViewById(R.id.forum_img_iv);
			holder.statusText = (TextView) view.findViewById(R.id.forum_all_img_tv);
			// The cell size is applied only when a view is first inflated; recycled views keep it,
			// which is enough because imageSize is set only in the constructor.
			holder.imageView.getLayoutParams().width = imageSize;
			holder.imageView.getLayoutParams().height = imageSize;
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (UploadImageViewHolder) view.getTag();
		}
		UploadImgEntity uploadImage = (UploadImgEntity) uploads.get(position);
		holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// With no local thumbnail the drawable is cleared, so a recycled cell does not keep an
		// earlier image.
		if(!TextTimeUtils.isEmptyOrNull(uploadImage.getLocalThumbPic())){
			imageLoader.loadImageAdaptive(holder.imageView, uploadImage.getLocalThumbPic());
		}else{
			holder.imageView.setImageDrawable(null);
		}
		// The label is made visible on every bind because each status value below sets some text.
		holder.statusText.setVisibility(View.VISIBLE);
		// Status 2 shows the uploaded label, 1 and 4 both show the uploading label, and every
		// other value, 0 included, shows the waiting label.
		if(uploadImage.getUploadStatus() == 2){
			holder.statusText.setText("已上传");
		}else if(uploadImage.getUploadStatus() == 1){
			holder.statusText.setText("正在上传...");
		}else if(uploadImage.getUploadStatus() == 4){
			holder.statusText.setText("正在上传...");
		}else{
			holder.statusText.setText("等待上传");
		}
		
		return view;
	}

	private class UploadImageViewHolder {

		ImageView imageView;
		TextView statusText;
		
	}
	

}
