/*
 * A full-screen dialog that lets the user pick up to maxCount local images from a thumbnail grid,
 * switch folders through a popup list, and page through large previews in an overlay, then hands
 * the chosen files to a SelectCallback. The constructor only sets up empty lists; onCreate
 * inflates the binding and calls initView, which scans images on a background thread and posts the
 * result back to the grid. ImageAdapter shares the folderFiles list object, so reloads clear and
 * refill that same list in place. Every checkbox, in the grid and in the preview header, goes
 * through the one CheckListener, which edits selectedFiles and refreshes the finish and preview
 * buttons. showPreview opens the pager overlay, and the header back button or the system back key
 * closes it and rebinds the grid.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.helper.LocalImageHelper;
import com.talsara.wodeshaoyang.data.helper.LocalImageHelper.Folder;
import com.talsara.wodeshaoyang.data.helper.LocalImageHelper.LocalFile;
import com.talsara.wodeshaoyang.view.imageviewpager.photoview.PhotoView;

import app.binding.SelPhotosBinding;
import app.image.ImageCallback;
import app.image2.ImageLoader;
import app.util.AppToast;
import app.util.GifUtils;
import app.util.SkinTheme;
import app.util.ViewStyles;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoSelectDialog extends Dialog implements View.OnClickListener{
	
	/**
	 * Kept for image loading, toasts and sizing; the inner adapters also hold their own context
	 * fields.
	 */
	public Context context;

	public SelPhotosBinding binding;
	/**
	 * The listeners are created once and shared: this one goes on every preview page image,
	 * checkListener on every grid checkbox and the header checkbox, and pageListener on the pager.
	 */
	public ToggleBarListener toggleListener = new ToggleBarListener();
	public CheckListener checkListener = new CheckListener();
	public PageChangeListener pageListener = new PageChangeListener();
	
	public ImageAdapter imageAdapter;
	public ImageLoader imageLoader;
	public LocalImageHelper imageHelper;
	/**
	 * The list the grid shows. ImageAdapter holds this same object, so it must be changed with
	 * clear/addAll and never reassigned.
	 */
	public List<LocalFile> folderFiles;
	/**
	 * Files in the order they were checked; this live list is what the callback receives, and
	 * membership tests rely on LocalFile equality.
	 */
	public List<LocalFile> selectedFiles;
	public SelectCallback callback;
	
	public int maxCount;
	/**
	 * Side length in pixels of each square grid thumbnail, set in initView before the adapter
	 * builds any rows.
	 */
	public int itemWidth;

	/**
	 * 设置状态栏颜色
	 */
	public void setLightStatusBar(boolean isLight){
		// When the theme's status bar is not translucent, the flag is left untouched.
		SkinTheme theme = SkinTheme.getInstance();
		if(!theme.isTranslucentStatusBar()){
			return;
		}
		View decorView = getWindow().getDecorView();
		if (decorView != null) {
			// Read-modify-write keeps the other system UI flags; only the light-status-bar bit
			// (dark icons) is toggled.
			int vis = decorView.getSystemUiVisibility();
			if (isLight) {
				vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
			} else {
				// We want to change tint color to white again.
				vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
			}
			decorView.setSystemUiVisibility(vis);
		}
	}

	/**
	 * 最多选择N张图片Dialog回调
	 */
	public interface SelectCallback{
		void onGetSuccess(List<LocalFile>files);
	}

	/** SelectCallback under the name that some screens use. */
	public interface OnPhotosSelectedListener extends SelectCallback {
	}
	
	/**
	 * No views exist yet; binding is only created in onCreate, so the update methods must not run
	 * before then.
	 */
	public PhotoSelectDialog(Context context, int maxCount, SelectCallback callback) {
		super(context,R.style.red_dialog);
		this.context = context;
		this.maxCount = maxCount;
		// Zero or negative limits are clamped, so 0 becomes 1 while 9 stays 9.
		if(maxCount<=1){
			this.maxCount = 1;
		}
		this.callback = callback;
		this.imageLoader = ImageLoader.getInstance();
		this.imageHelper = LocalImageHelper.getInstance();
		this.folderFiles = new ArrayList<LocalImageHelper.LocalFile>();
		this.selectedFiles = new ArrayList<LocalImageHelper.LocalFile>();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// binding has to be assigned before initView, because initView and every update method
		// dereference it.
		binding = SelPhotosBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		initView();
		
		binding.selphotosBackIv.setOnClickListener(this);
		binding.selphotosFinish.setOnClickListener(this);
		binding.headerFinish.setOnClickListener(this);
		binding.selphotosBottomTypeMain.setOnClickListener(this);
		binding.headerBarPhotoBack.setOnClickListener(this);
		binding.selphotosBottomPreview.setOnClickListener(this);
		
	}
	
	@Override
	public void onStart() {
		super.onStart();
	
	}
	
	public final void initView(){
		
		// Stretches the dialog window to fill the screen in both directions.
		getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		binding.selphotosTitleStatusbar.setVisibility(View.GONE);
		
		binding.albumItemHeaderBar.getLayoutParams().height = NavigationBarUtils.dpToPx(context, 50.0f);
		// Three thumbnails per row after a 20dp total gap: if the screen is 1080px and 20dp
		// converts to 60px, each item is (1080 - 60) / 3 = 340px.
		itemWidth = (int) ((NavigationBarUtils.getScreenWidth(context) - NavigationBarUtils.dpToPx(context, 20.0f))/3.0f);
		
		binding.selphotosBackIv.setImageDrawable(SkinTheme.getInstance().getThemeIcon1());
		ViewStyles.applyThemeTextColor(binding.selphotosTitleTv);
		ViewStyles.applyIconBackgrounds(binding.selphotosTitleBar, binding.selphotosLine);
		
		// The grid starts empty and fills once the background scan posts its result.
		imageAdapter = new ImageAdapter(context, folderFiles);
		binding.photosGv.setAdapter(imageAdapter);
		
		binding.loadView.showLoadingMessage("加载相册...");
		// Image scanning runs off the main thread; the result is handled through photosGv.post so
		// all view changes happen on the UI thread.
		new Thread(new Runnable() {
			public void run() {
				imageHelper.initImage(new OnIndexSelectListener() {
					@Override
					public void onIndexSelected(final int status) {
						binding.photosGv.post(new Runnable() {
							public void run() {
								binding.loadView.hideLoading();
								// 2：按文件夹显示
								if(status==2){
									// In folder mode only the first folder is opened, without
									// scrolling to top; if there are no folders the grid stays
									// empty.
									if(imageHelper.getFolderList()!=null && !imageHelper.getFolderList().isEmpty()){
										showFolder(imageHelper.getFolderList().get(0), false);
									}
								}else{
									// In any other mode the whole image list is shown; a null or
									// empty result leaves folderFiles as it was, but the grid is
									// still notified.
									List<LocalFile> files = imageHelper.getPaths();
									if (files!=null && !files.isEmpty()) {
										folderFiles.clear();
										folderFiles.addAll(files);
									}
									imageAdapter.notifyDataSetChanged();
								}
								
							}
						});
					}
				});
			}
		}).start();
		binding.headerCheckbox.setOnClickListener(checkListener);
		binding.pager.addOnPageChangeListener(pageListener);
		
		// Both buttons start disabled because nothing is selected yet.
		updatePreviewButton();
		updateFinishButton();
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open preview, restoring the light status bar and rebinding the grid
		// so checkbox changes made in the pager show up; the dialog itself is dismissed only when
		// no preview is open.
		if(binding.pagerviewMain.getVisibility()==View.VISIBLE){
			binding.pagerviewMain.setVisibility(View.GONE);
			this.setLightStatusBar(true);
			imageAdapter.notifyDataSetChanged();
		}else{
			super.onBackPressed();
		}
		
	}
	
	/**
	 * 刷新右上角的完成状态
	 */
	public final void updateFinishButton(){
		// With 2 of 9 selected, both finish buttons read "完成(2/9)" and are enabled; with none they
		// turn gray and disabled.
		if(selectedFiles!=null && selectedFiles.size()>0){
			ViewStyles.applyThemeTextColor(binding.selphotosFinish);
			binding.selphotosFinish.setText("完成("+selectedFiles.size()+"/"+maxCount+")");
			binding.selphotosFinish.setEnabled(true);
			
			binding.headerFinish.setTextColor(getContext().getResources().getColor(R.color.white));
			binding.headerFinish.setText("完成("+selectedFiles.size()+"/"+maxCount+")");
			binding.headerFinish.setEnabled(true);
		}else{
			binding.selphotosFinish.setTextColor(getContext().getResources().getColor(R.color.gray_8d));
			binding.selphotosFinish.setText("完成");
			binding.selphotosFinish.setEnabled(false);
			
			binding.headerFinish.setTextColor(getContext().getResources().getColor(R.color.gray_8d));
			binding.headerFinish.setText("完成");
			binding.headerFinish.setEnabled(false);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(id == R.id.selphotos_back_iv){
			dismiss();
		}else if(id == R.id.header_finish || id == R.id.selphotos_finish){  //相册选择完成后
			// The dialog is dismissed first, then the callback gets the live selectedFiles list,
			// and only when it holds at least one file.
			dismiss();
			if(callback!=null && selectedFiles!=null && !selectedFiles.isEmpty()){
				callback.onGetSuccess(selectedFiles);
			}
		}else if(id == R.id.selphotos_bottom_type_main){  //相册弹出大图文件夹（点击目录选择相册）
			// The folder popup opens only after the scan has produced folders.
			if(imageHelper.getFolderList()!=null && !imageHelper.getFolderList().isEmpty()){
				showFolderPopup(imageHelper.getFolderList());
			}
		}else if(id == R.id.header_bar_photo_back){  //大图界面的返回键
			if(binding.pagerviewMain.getVisibility()==View.VISIBLE){
				setLightStatusBar(true);  //相册dialog状态栏黑色
				binding.pagerviewMain.setVisibility(View.GONE);
				imageAdapter.notifyDataSetChanged();
			}
		}else if(id == R.id.selphotos_bottom_preview){  //预览选中的图片
			// A copy is passed, so unchecking a file while paging does not shrink the pager's own
			// list. The button is disabled while nothing is selected, so this is not reached with
			// an empty list.
			showPreview(new ArrayList<LocalImageHelper.LocalFile>(selectedFiles), 0);
		}
	}
	
	/**
	 * 大图标题栏显隐切换的监听器
	 */
	public class ToggleBarListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			// Toggles the header bar with a 300ms fade: fading out when it is visible and fading
			// in after it is made visible again.
			if (binding.albumItemHeaderBar.getVisibility() == View.VISIBLE) {
				AlphaAnimation animation = new AlphaAnimation(1f, 0f);
				animation.setDuration(300);
				binding.albumItemHeaderBar.startAnimation(animation);
				binding.albumItemHeaderBar.setVisibility(View.GONE);
			}else{
				binding.albumItemHeaderBar.setVisibility(View.VISIBLE);
				AlphaAnimation animation = new AlphaAnimation(0f, 1f);
				animation.setDuration(300);
				binding.albumItemHeaderBar.startAnimation(animation);
			}
		}
	}
	
	/**
	 * 大图页面改变的监听
	 */
	public class PageChangeListener implements OnPageChangeListener{

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// Relies on showPreview having set a PreviewPagerAdapter before any page change is
			// reported.
			List<LocalFile> files = ((PreviewPagerAdapter)binding.pager.getAdapter()).getFiles();
			// The counter is 1-based: position 0 of 5 files shows "1/5".
			binding.headerBarPhotoCount.setText((position+1)+"/"+files.size());
			LocalFile file = files.get(position);
			// The header checkbox state and tag follow the current page, so CheckListener acts on
			// the file that is on screen.
			binding.headerCheckbox.setChecked(selectedFiles.contains(file));
			binding.headerCheckbox.setTag(files.get(position));
		}
	}
	
	/**
	 * 每个图片选择框的监听
	 */
	public class CheckListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			// The tag is the LocalFile bound by getView, onPageSelected or showPreview; the
			// checkbox has already toggled before the click arrives, so isChecked gives the new
			// state.
			CheckBox cb = (CheckBox) v;
			LocalFile file = (LocalFile) v.getTag();
			if (!cb.isChecked()) {
				// Unchecking simply drops the file, with no limit check.
				if (selectedFiles.contains(file)) {
					selectedFiles.remove(file);
				}
			}else {
				if(!TextTimeUtils.isEmptyOrNull(file.getOriginalUri())){
					String extension = GifUtils.getFileExtension(file.getOriginalUri());
					// GIF and TIF files over 2 * 1024 * 1024 = 2,097,152 bytes are refused: a
					// 3,000,000-byte gif is unchecked again and a toast is shown. The extension
					// match is case-sensitive.
					if("gif".equals(extension) || "tif".equals(extension)){
						File imgFile = new File(file.getOriginalUri());
						long fileSize = imgFile.length();
						if(imgFile.exists() && (fileSize) > 2 * 1024*1024){
							//gif或者tif图片大小超过2M
							AppToast.showShort(context, "您选择的动态图片过大(超过了2M)，请重新选择");
							cb.setChecked(false);
							return;
						}
					}
				}
				// An already-selected file is not added twice. The limit is checked before adding:
				// with maxCount 3 and 3 selected, a fourth check is reverted with a toast.
				if(!selectedFiles.contains(file)){
					if (selectedFiles.size() >= maxCount) {
						AppToast.showShort(context, "最多选择" + maxCount + "张图片");
						cb.setChecked(false);
						return;
					}
					selectedFiles.add(file);
				}
			}
			// Both buttons are refreshed on every path except the early returns, which leave the
			// selection unchanged.
			updateFinishButton();  //刷新完成按钮
			updatePreviewButton();  //预览
		}
	}
	
	public final void updatePreviewButton(){
		if(selectedFiles==null || selectedFiles.isEmpty()){
			binding.selphotosBottomPreview.setText("预览");
			binding.selphotosBottomPreview.setEnabled(false);
			binding.selphotosBottomPreview.setTextColor(getContext().getResources().getColor(R.color.gray_9b));
		}else{
			// With 4 files selected the label reads "预览(4)" and the button is enabled.
			binding.selphotosBottomPreview.setText("预览("+ selectedFiles.size() +")");
			binding.selphotosBottomPreview.setEnabled(true);
			binding.selphotosBottomPreview.setTextColor(getContext().getResources().getColor(R.color.gray_4a));
		}
	}
	
	/**
	 * 图片Adapter
	 */
	public class ImageAdapter extends BaseAdapter{

		public Context context;
		public List<LocalImageHelper.LocalFile> files;
		
		/**
		 * The adapter keeps the caller's list, so changes to folderFiles show after
		 * notifyDataSetChanged.
		 */
		public ImageAdapter(Context context, List<LocalImageHelper.LocalFile> files) {
			this.context = context;
			this.files = files;
		}
		
		@Override
		public int getCount() {
			return files.size();
		}
		@Override
		public LocalFile getItem(int position) {
			return files.get(position);
		}
		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ImageViewHolder holder;
			// A recycled row is reused only if it carries a holder; otherwise a fresh row is
			// inflated and sized to itemWidth.
			if(convertView==null || convertView.getTag()==null){
				convertView = getLayoutInflater().inflate(R.layout.selphotos_list_item, null);
				holder = new ImageViewHolder();
				holder.thumbnail = (ImageView) convertView.findViewById(R.id.image);
				holder.thumbnail.getLayoutParams().height=itemWidth;
				holder.thumbnail.getLayoutParams().width=itemWidth;
				holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
				holder.checkBox.setOnClickListener(checkListener);
				convertView.setTag(holder);
			}else{
				holder = (ImageViewHolder) convertView.getTag();
			}
			
			LocalImageHelper.LocalFile localFile = files.get(position);
			// The tag is rebound on every call because a recycled row may now show a different
			// file.
			holder.checkBox.setTag(localFile);
			imageLoader.loadImageWithCallback(context, holder.thumbnail, null, localFile.getThumbnailUri(), null, null, itemWidth, itemWidth, null);
			// The checked state is recomputed from selectedFiles each time, which is why closing
			// the preview rebinds the grid.
			holder.checkBox.setChecked(selectedFiles.contains(localFile));
			
			holder.thumbnail.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Opens the preview on a copy of the current grid list, starting at the tapped
					// thumbnail.
					showPreview(new ArrayList<LocalFile>(files), position);
				}
			});
			return convertView;
		}
		
		/**
		 * ImageAdapter的ViewHolder
		 */
		public class ImageViewHolder{
			public ImageView thumbnail;
			public CheckBox checkBox;
		}

	}
	
	/**
	 * 显示预览时大图的Adapter
	 */
	public class PreviewPagerAdapter extends PagerAdapter{

		public List<LocalFile> files;
		public Context context;
		public LayoutInflater inflater;

		public PreviewPagerAdapter(List<LocalFile> files, Context context) {
			super();
			this.files = files;
			this.context = context;
			this.inflater = getLayoutInflater();
		}

		public List<LocalFile> getFiles(){
			return files;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			
			files.get(position).getOriginalUri();
			View view = (View) object;
			ImageView iv = (ImageView) view.findViewById(R.id.image);
			// When a page scrolls away, its image view is tagged under imgview_cancel and the
			// bitmaps of both image views are released before the page is removed.
			iv.setTag(R.id.imgview_cancel, true);
			iv.setImageBitmap(null);
			iv = (ImageView) view.findViewById(R.id.default_img);
			iv.setImageBitmap(null);
			
			((ViewPager) container).removeView(view);
			
		}

		@Override
		public void finishUpdate(View container) {
			
		}

		@Override
		public int getCount() {
			return files==null ? 0 : files.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Inflated without attaching, then added to the pager at index 0 below.
			View view = inflater.inflate(R.layout.csl_show_image_item, container, false);
			PhotoView image = (PhotoView) view.findViewById(R.id.image);
			final ProgressBar loading = (ProgressBar) view.findViewById(R.id.loading);
			
			image.setOnClickListener(toggleListener);
			// Loads the thumbnail and then the original for the page. The spinner is shown when
			// onDoHttp fires and hidden on success or finish.
			imageLoader.loadImageWithCallback(context, image, files.get(position).getThumbnailUri(), files.get(position).getOriginalUri(), null, null, 0, 0, new ImageCallback() {
				@Override
				public void onSuccess(Bitmap bitmap) {
					loading.setVisibility(View.GONE);
				}
				
				@Override
				public void onFinish() {
					super.onFinish();
					loading.setVisibility(View.GONE);
				}
				
				@Override
				public void onDoHttp() {
					loading.setVisibility(View.VISIBLE);
				}
				
			});
			
			((ViewPager) container).addView(view, 0);
			
			return view;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page is keyed by its own view, the object returned by instantiateItem.
			return view.equals(object);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
			
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View container) {
			
		}
		
	}
	
	/**
	 * Rows for the folder popup, each with a cover, a name, an image count and a selected marker
	 * taken from Folder.isSel.
	 */
	public class FolderAdapter extends BaseAdapter{

		public List<Folder> folders;
		public Context context;
		
		public FolderAdapter(Context context, List<Folder> folders) {
			super();
			this.folders = folders;
			this.context = context;
		}

		@Override
		public Folder getItem(int position) {
			return folders.get(position);
		}

		@Override
		public int getCount() {
			return folders==null ? 0 : folders.size();
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			FolderViewHolder holder;
			if(convertView==null || convertView.getTag()==null){
				holder = new FolderViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.selphotos_type_item, null);
				holder.cover = (ImageView) convertView.findViewById(R.id.folder_pic);
				holder.nameView = (TextView) convertView.findViewById(R.id.folder_name);
				holder.countView = (TextView) convertView.findViewById(R.id.folder_count);
				holder.selView = (TextView) convertView.findViewById(R.id.folder_sel);
				convertView.setTag(holder);
			}else{
				holder = (FolderViewHolder) convertView.getTag();
			}
			
			Folder folder = getItem(position);
			holder.nameView.setText(folder.getName());
			// A folder with 12 images shows "12张".
			holder.countView.setText(folder.getFcount()+"张");
			// The cover is loaded with the dialog's context rather than the adapter's own field.
			imageLoader.loadImageSizedWithContext(PhotoSelectDialog.this.context, holder.cover, folder.getPic(), 0, 0);
			holder.selView.setVisibility(folder.isSel() ? View.VISIBLE : View.GONE);
			
			return convertView;
		}
		
		public class FolderViewHolder{
			public ImageView cover;
			public TextView nameView;
			public TextView countView;
			public TextView selView;
		}
		
	}
	
	/**
	 * dialog相册的显示目录(文件夹)
	 */
	public final void showFolder(Folder folder, boolean isScrollTop){
		// Marks the folder selected, shows its name on the bottom bar and looks up its files by
		// that name.
		String name = folder.getName();
		folder.setSel(true);
		binding.selphotosBottomTypeTv.setText(name);
		List<LocalImageHelper.LocalFile> files = imageHelper.getFolder(name);
		if(files!=null && !files.isEmpty()){  //图片非空
			// With isScrollTop true the adapter is set again, which rebuilds the grid from the
			// start; with false only a refresh is issued, so the scroll position is kept.
			if(isScrollTop){
				folderFiles.clear();
				folderFiles.addAll(files);
				binding.photosGv.setAdapter(imageAdapter);
			}else{
				folderFiles.clear();
				folderFiles.addAll(files);
				imageAdapter.notifyDataSetChanged();
			}
			binding.selphotosBottom.setVisibility(View.VISIBLE);  //bottom
			binding.selphotosBottomTypeMain.setVisibility(View.VISIBLE);  //图片左下角目录icon
		}else{
			// An empty folder hides the bottom bar and leaves the previous grid contents in place.
			binding.selphotosBottom.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 显示文件夹(弹出的fly层快速寻找)
	 */
	public final void showFolderPopup(final List<Folder> list){
		View popView = LayoutInflater.from(context).inflate(R.layout.selphontos_typelist_popwindow, null);
		DisplayMetrics display = NavigationBarUtils.getDisplayMetrics2(context);
		// The list sits a third of the way down: a 1920px display with 50dp at 150px gives
		// popHeight 1770 and a top margin of 590.
		int popHeight = display.heightPixels - NavigationBarUtils.dpToPx(context, 50.0f);
		final PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.update();
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// A tap on the dialog root also closes the popup; this listener stays on the root after
		// the popup has closed.
		binding.root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		
		ListView listView = (ListView) popView.findViewById(R.id.forum_rewardList_pop_listview);

		listView.setAdapter(new FolderAdapter(context, list));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView parent, View view, int position, long id) {
				// All flags are cleared first, so only the tapped folder is highlighted the next
				// time the popup opens; the grid then jumps to the top of that folder.
				for(Folder folder : list){
					folder.setSel(false);
				}
				Folder folder = list.get(position);
				folder.setSel(true);
				showFolder(folder, true);
				popupWindow.dismiss();
			}
		});
		LinearLayout listViewMainLL = (LinearLayout) popView.findViewById(R.id.forum_rewardlist_pop_secmain);
	    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) listViewMainLL.getLayoutParams();
	    params.setMargins(0, popHeight/3, 0, 0);
	    
	    Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(popView.getContext(), R.anim.shopwindow_translate_in);
	    hyperspaceJumpAnimation.setDuration(500);
	    listViewMainLL.setAnimation(hyperspaceJumpAnimation);

		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// Shown over the bottom of the window, using selphotosBottom's window as the anchor.
		popupWindow.showAtLocation(binding.selphotosBottom, Gravity.BOTTOM, 0, 0);
		
	}
	
	/**
	 * 展示预览
	 * @param files 照片列表
	 * @param pos 位置
	 */
	public final void showPreview(List<LocalImageHelper.LocalFile> files, int pos){
		// The overlay is shown even for a null list; for a non-null list, pos must be a valid
		// index into files.
		binding.pagerviewMain.setVisibility(View.VISIBLE);
		setLightStatusBar(false);  //相册dialog状态栏白色
		if(files!=null){

			// A new adapter is built each time. The counter and checkbox are set directly here
			// because the page listener only reports page changes.
			binding.pager.setAdapter(new PreviewPagerAdapter(files, context));
			binding.pager.setCurrentItem(pos);
			binding.headerBarPhotoCount.setText((pos+1)+"/"+files.size());
			LocalFile file = files.get(pos);
			binding.headerCheckbox.setChecked(selectedFiles.contains(file));
			binding.headerCheckbox.setTag(file);
		}
	}
}
