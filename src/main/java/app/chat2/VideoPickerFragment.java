/*
 * Shows device videos from the media store in a grid whose first cell launches a recorder. The
 * chosen or recorded video's path and duration go back to the host activity as its result, and the
 * activity is then finished. onCreate loads the video list before building the adapter, which
 * reads the fragment's videos list and the shared image resizer. The grid's first usable layout
 * pass sizes square cells from the available width, and scrolling and taps pause or resume resizer
 * work. A picked video returns directly; a recording comes back through onActivityResult with
 * request code 100.
 */
package app.chat2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.format.DateUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.chat3.AudioInfo;
import app.chat3.BitmapCache;
import app.chat3.CameraUtils;
import app.chat3.ImageResizer;
import app.image2.ImageLoader;
import app.util.AppToast;
import app.util2.Logger;
import app.util.PermissionUtils;
import app.util2.TextTimeUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.im.RecorderVideoActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class VideoPickerFragment extends Fragment implements AdapterView.OnItemClickListener {

	// view
	public VideoGridAdapter gridAdapter;

	// image resizer
	public ImageResizer imageResizer;

	public int thumbSize;
	public int spacing;

	// media info
	public List videos;

	public class VideoGridAdapter extends BaseAdapter {

		public final Context context;
		/**
		 * Shared by every thumbnail and replaced rather than changed by setItemHeight, so getView
		 * can compare each cell's height against selectedHeight.
		 */
		public RelativeLayout.LayoutParams layoutParams = null;
		public int selectedHeight = 0;

		/**
		 * 构造方法
		 * 
		 */
		public VideoGridAdapter(Context context) {
			this.context = context;
			layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		}

		/**
		 * 设置item高度
		 * 
		 * @param height
		 */
		public void setItemHeight(int height) {
			// Skipping an unchanged height avoids a needless refresh when layout reports the same
			// size again.
			if (height == selectedHeight) {
				return;
			}
			selectedHeight = height;
			layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, selectedHeight);
			imageResizer.setSquareSize(height);
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			// One extra cell for the recorder entry: three videos give four cells, positions 1 to
			// 3 mapping to videos 0 to 2.
			return videos.size() + 1;
		}

		@Override
		public Object getItem(int position) {
			// Cell 0 has no video behind it, so it yields null.
			return position == 0 ? null : videos.get(position - 1);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup container) {
			ViewHolder holder;
			View view = convertView;
			if (view == null) {
				holder = new ViewHolder();
				view = LayoutInflater.from(context).inflate(R.layout.em_choose_griditem, container, false);
				holder.thumbnail = (ImageView) view.findViewById(R.id.imageView);
				holder.videoIcon = (ImageView) view.findViewById(R.id.video_icon);
				holder.durationText = (TextView) view.findViewById(R.id.chatting_length_iv);
				holder.sizeText = (TextView) view.findViewById(R.id.chatting_size_iv);
				holder.thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
				holder.thumbnail.setLayoutParams(layoutParams);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}

			// Check the height matches our calculated column width
			if (holder.thumbnail.getLayoutParams().height != selectedHeight) {
				holder.thumbnail.setLayoutParams(layoutParams);
			}
			String footage = getResources().getString(R.string.Video_footage);
			// The first cell opens the video recorder
			if (position == 0) {
				holder.videoIcon.setVisibility(View.GONE);
				holder.durationText.setVisibility(View.GONE);
				holder.sizeText.setText(footage);
				holder.thumbnail.setImageResource(R.mipmap.em_actionbar_camera_icon);
			} else {
				holder.videoIcon.setVisibility(View.VISIBLE);
				AudioInfo videoItem = (AudioInfo) videos.get(position - 1);
				holder.durationText.setVisibility(View.VISIBLE);
				// quality holds the media store DURATION value in milliseconds; 125000 becomes 125
				// seconds, which formatElapsedTime shows as 02:05.
				holder.durationText.setText(DateUtils.formatElapsedTime(videoItem.quality / 1000));
				// duration holds the SIZE column in bytes, so it is shown as a file size.
				holder.sizeText.setText(Formatter.formatFileSize(context, videoItem.duration));
				// The placeholder is set before the loader call so a recycled cell does not keep
				// showing the previous video's thumbnail.
				holder.thumbnail.setImageResource(R.mipmap.em_empty_photo);
				ImageLoader.getInstance().loadImageAdaptive(holder.thumbnail, videoItem.path);
			}
			return view;
		}

		public class ViewHolder {
			public ImageView thumbnail;
			public ImageView videoIcon;
			public TextView durationText;
			public TextView sizeText;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		thumbSize = getResources().getDimensionPixelSize(R.dimen.image_thumbnail_size);
		spacing = getResources().getDimensionPixelSize(R.dimen.image_thumbnail_spacing);
		// Must exist before loadVideos, which appends to it.
		videos = new ArrayList();
		loadVideos();
		// setItemHeight, the only adapter method here that uses imageResizer, first runs from the
		// layout listener, after onCreate has assigned it.
		gridAdapter = new VideoGridAdapter(getActivity());

		BitmapCache.CacheConfig cacheParams = new BitmapCache.CacheConfig();
		cacheParams.setMemCacheSizePercent(0.25f); // Set memory cache to 25% of mem
													// class

		imageResizer = new ImageResizer(getActivity(), thumbSize);
		imageResizer.decodeResource(R.mipmap.em_empty_photo); // 设置默认图片
		imageResizer.initCache(getActivity().getSupportFragmentManager(), cacheParams);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.em_image_grid_fragment, container, false);
		final GridView gridView = (GridView) view.findViewById(R.id.gridView);
		gridView.setAdapter(gridAdapter);
		gridView.setOnItemClickListener(this);
		gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Pause fetcher to ensure smoother scrolling when flinging
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
					// Before Honeycomb pause image loading on scroll to help with performance
					if (!CameraUtils.isSdkAtLeastHoneycomb()) {
						imageResizer.setPauseWork(true);
					}
				} else {
					// Any state other than fling unpauses work, including after the pause set in
					// onItemClick.
					imageResizer.setPauseWork(false);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}

		});

		gridView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Worked example: width 1080 with thumbSize 100 and spacing 2 gives 1080 / 102 =
				// 10 columns.
				final int numColumns = (int) Math.floor(gridView.getWidth() / (thumbSize + spacing));
				// The width is 0 before the grid is laid out; the listener then stays registered
				// and retries on the next layout pass.
				if (numColumns > 0) {
					// Continuing the example, 1080 / 10 - 2 = 106 pixels, used as each cell's
					// height.
					final int columnWidth = (gridView.getWidth() / numColumns) - spacing;
					gridAdapter.setItemHeight(columnWidth);
					if (CameraUtils.isSdkAtLeastJellyBean()) {
						// Removing the listener after the first successful sizing stops later
						// layout passes from resizing cells again.
						gridView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					} else {
						gridView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					}
				}
			}
		});
		return view;
	}

	/**
	 * 录制视频
	 */
	@Override
	public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				// Matches the request code onItemClick passes when starting RecorderVideoActivity.
				case 100 :
					// 摄像头
					Uri uri = data.getParcelableExtra("uri");
					String videoPath = data.getStringExtra("path");
					int duration = 0;
					String cursorPath = null;
					// With a uri, the media store row wins: its path replaces the path extra, and
					// an empty result leaves videoPath null.
					if (uri != null) {
						try {
							String[] filePathColumn = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION};

							Cursor cursor = getActivity().getContentResolver().query(uri, filePathColumn, null, null,
								null);
							try {
								// 从游标取路径
								if (cursor.moveToFirst()) {
									int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
									cursorPath = cursor.getString(columnIndex);
									columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);
									duration = cursor.getInt(columnIndex);
									Logger.logDebugWithTag("ImageGridFragment", "duration:" + duration);
									// A zero or negative stored duration is measured from the file
									// instead.
									if (duration <= 0) {
										duration = getVideoDuration(cursorPath);
									}
								}
							} finally {
								cursor.close();
							}
							videoPath = cursorPath;

						} catch (Exception e) {
							// On any query failure the path extra is kept and its duration
							// measured; with no path extra, videoPath becomes cursorPath.
							if (!TextTimeUtils.isEmptyOrNull(videoPath)) {
								duration = getVideoDuration(videoPath);
							} else {
								videoPath = cursorPath;
							}
						}

					} else if (!TextTimeUtils.isEmptyOrNull(videoPath)) {
						// Without a uri, only the path extra is used and its duration measured.
						duration = getVideoDuration(videoPath);
					} else {
						videoPath = cursorPath;
					}
					// The host receives the path under "path" and the duration under "dur", the
					// same keys used for a picked grid video.
					getActivity().setResult(Activity.RESULT_OK, getActivity().getIntent().putExtra("path", videoPath)
						.putExtra("dur", duration));
					getActivity().finish();
					break;
			}
		}
	}

	/**
	 * Returns 0 when the file cannot be opened; the finally block releases the player on every
	 * exit.
	 */
	public final int getVideoDuration(String videoPath) {
		int duration = 0;
		MediaPlayer player = new MediaPlayer();
		try {
			player.setDataSource(videoPath);
			player.prepare();
			player.stop();
			duration = player.getDuration();
		} catch (IOException e) {
			Logger.logError(e.toString());
		} finally {
			player.release();
		}
		return duration;
	}

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		// Work pauses on any tap; the next non-fling scroll state unpauses it.
		imageResizer.setPauseWork(true);
		if (position == 0) {
			// The recorder starts only after permission is granted; a denial does nothing.
			PermissionUtils.requestRecordVideoPermission(VideoPickerFragment.this, "录制查找视频需要您授权系统相机和相册权限", new PermissionUtils.PermissionCallback() {
	
				@Override
				public void onSuccess() {
					Intent intent = new Intent();
					intent.setClass(getActivity(), RecorderVideoActivity.class);
					startActivityForResult(intent, 100);
				}
	
				@Override
				public void onFailed() {
					
				}
			});
		} else {
			AudioInfo videoItem = (AudioInfo) videos.get(position - 1);
			// The limit tests the duration field, which holds the SIZE column in bytes: 10 * 1024
			// * 1024 = 10485760 bytes.
			if (videoItem.duration > 10 * 1024 * 1024) {
				AppToast.showWithAppContext("您选择文件视频不能超过10M", 3000);
			} else {
				// "dur" carries quality, the DURATION column value in milliseconds.
				Intent intent = getActivity().getIntent().putExtra("path", videoItem.path).putExtra("dur",
					videoItem.quality);
				getActivity().setResult(Activity.RESULT_OK, intent);
				getActivity().finish();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Clears the early-exit flag each time the fragment resumes, then rebinds the cells.
		imageResizer.setExitTasksEarly(false);
		gridAdapter.notifyDataSetChanged();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		imageResizer.closeCache();
		imageResizer.clearCache();
	}

	/**
	 * 加载所有视频
	 */
	public final void loadVideos() {
		// Sorted by display name; a null cursor or no rows leaves videos empty, so the grid shows
		// only the recorder cell.
		Cursor cursor = getActivity().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null,
			null, null, MediaStore.Video.Media.DISPLAY_NAME);
		if (cursor != null && cursor.moveToFirst()) {
			do {
				// 视频ID:MediaStore.Video.Media._ID
				int _id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
				// 视频名称：MediaStore.Video.Media.TITLE
				String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
				// 视频路径：MediaStore.Video.Media.DATA
				String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
				// 视频时长：MediaStore.Video.VideoColumns.DURATION
				int quality = cursor.getInt(
					cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DURATION));
				// 视频大小：MediaStore.Video.Media.SIZE
				int size = (int) cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
				// Fields are filled by position, not by name: quality takes the duration and
				// duration takes the size, which the adapter and onItemClick read back the same
				// way.
				AudioInfo video = new AudioInfo();
				video.index = _id;
				video.name = title;
				video.path = path;
				video.quality = quality;
				video.duration = size;
				videos.add(video);
			} while (cursor.moveToNext());
		}
		if (cursor != null) {
			cursor.close();
		}
	}

}
