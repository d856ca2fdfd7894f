/*
 * Builds the forum index screen. Its header lists new topics and its main list pages through
 * weekly topics, and both come from a single index request; floating buttons offer search,
 * back-to-top and publishing a post. initWidget reads the arguments, builds both adapters over
 * newTopics and topics, wires the refresh and scroll listeners, and sends the first request once,
 * sharing the dataRequested flag with setUserVisibleHint. Replies for request code 16708 go
 * through dispatchNetResponse to handleIndexData, which clears on page 0, fills both lists and
 * advances page after a full page of 10. Publishing either defers to a parent ForumIndexFragment2
 * or goes through login, a bottom menu, and then the album picker or a camera capture whose result
 * returns through onActivityResult to sendPhotoToTopic. While the fragment is hidden, row bitmaps
 * and the image memory cache are released, and they are rebound when it is shown again.
 */
package app.forum.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumNewTopicMoreActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumSearchTopicActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumSendTopicActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumTopicDetailsActivity;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.forum.ForumTopicBean;
import com.talsara.wodeshaoyang.data.forum.ForumTopicIndexBean;
import com.talsara.wodeshaoyang.data.helper.ForumRequestHelper;
import com.talsara.wodeshaoyang.data.helper.LocalImageHelper;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;
import com.talsara.wodeshaoyang.widget.recyleview.CalculationLinearManager;

import forum.adapter.TopicIndexAdapter;

import app.dialog.BottomMenuDialog;
import app.dialog.PhotoSelectDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.util.PermissionUtils;
import app.util.AppHelper;
import app.util.ActivityLauncher;
import app.util.AppToast;
import app.util.BitmapUtils;
import app.util2.NavigationBarUtils;
import app.image.IntPair;
import app.image2.ImageLoader;
import app.decor.ColorDividerDecoration;
import app.strings.Messages;
import app.callback.LoginCallback;
import storage.FileUtils2;

public class TopicMainFragment extends BaseFragment {

    public LoadDataView loadView;
    public AutoRefreshLayout refreshLayout;
    public RecyclerView headRecycler;
    public RelativeLayout newMoreLayout;
    public View gapLineView;
    public TopicIndexAdapter headAdapter;
    public TopicIndexAdapter listAdapter;
    public RelativeLayout weekLayout;

    /**
     * Backing list of the header adapter; it is changed in place and never reassigned, so the
     * adapter keeps seeing it.
     */
    public List newTopics = new ArrayList();
    /**
     * Backing list of the main list adapter; like newTopics, it is cleared on page 0 and appended
     * on later pages.
     */
    public List topics = new ArrayList();
    /**
     * Zero-based page index sent by requestIndex; pullDown resets it to 0 and handleIndexData
     * advances it after a full weekly page.
     */
    public int page;
    /**
     * Running sum of vertical scroll deltas since the last jump to top, compared with
     * scrollThreshold to show or hide the back-to-top icon.
     */
    public int scrollY = 0;
    /**
     * Set in initWidget to 1.5 screen heights.
     */
    public int scrollThreshold = 0;
    /**
     * Comes from the "from" argument; when it equals 2, initWidget holds the first load until the
     * fragment is visible to the user.
     */
    public int fromType = 0;
    public boolean isVisibleToUser;
    /**
     * Set on the first load so that initWidget and setUserVisibleHint together request the index
     * only once.
     */
    public boolean dataRequested;
    /**
     * Path of the file the camera was told to write, set before capture and read by
     * sendPhotoToTopic after a successful result.
     */
    public String photoPath;
    /**
     * Held so the menu item handlers can dismiss the dialog they belong to.
     */
    public BottomMenuDialog photoDialog;
    public ImageView searchIcon;
    public ImageView backToTopIcon;
    public ImageView releasePostButton;
    public LoginBean user;
    /**
     * Latest value from onHiddenChanged, re-read by the delayed release so that a quick hide and
     * show skips the release.
     */
    public boolean hidden;
    /**
     * When true, the publish and search buttons are hidden; the back-to-top icon is driven only by
     * scrolling.
     */
    public boolean hintFloatButton = false;

    /**
     * Sends the current page; load-more calls this directly, so it fetches whatever page the last
     * full response advanced to.
     */
    private void requestIndex() {
        ForumRequestHelper.getIndexTalk(this, page);
    }

    private void setFloatButtonsVisible(boolean isHiddenFloatButton) {
        if (isHiddenFloatButton) {
            releasePostButton.setVisibility(View.GONE);
            searchIcon.setVisibility(View.GONE);
        } else {
            releasePostButton.setVisibility(View.VISIBLE);
            searchIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The type is stored under "from" and read into fromType in initWidget.
     */
    public static TopicMainFragment newInstance(int type) {
        TopicMainFragment fragment = new TopicMainFragment();
        Bundle args = new Bundle();
        args.putInt("from", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only "isHintFloatButton" is set here, so initWidget reads fromType as 0 for this instance.
     */
    public static TopicMainFragment newFloatHintInstance(boolean isHintFloatButton) {
        TopicMainFragment fragment = new TopicMainFragment();
        Bundle args = new Bundle();
        args.putBoolean("isHintFloatButton", isHintFloatButton);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Once album permission is granted, the picker opens; only a non-empty selection launches the
     * send screen with those files. Refused permission does nothing.
     */
    private void openAlbum() {
        PermissionUtils.requestAlbumPermission(this, "上传图片需要您授权系统相册权限", new PermissionUtils
                .PermissionCallback() {
            @Override
            public void onSuccess() {
                PhotoSelectDialog dialog = new PhotoSelectDialog(mContext, 9, new
                        PhotoSelectDialog
                                .SelectCallback() {
                            @Override
                            public void onGetSuccess(List files) {
                                if (files != null && !files.isEmpty()) {
                                    ForumSendTopicActivity.launch(
                                            mContext, null, null, files);
                                }
                            }
                        });
                dialog.show();
            }

            @Override
            public void onFailed() {
            }
        });
    }

    /**
     * Two items are offered, album and camera; each handler opens its source and then dismisses
     * the dialog through photoDialog, which is assigned before show so the handlers can reach it.
     */
    private void showPhotoPicker() {
        BottomMenuDialog.Builder builder = new BottomMenuDialog.Builder(mContext);

        BottomMenuDialog dialog = builder.addItem(getResources().getString(R.string.dialog_item_photo_tag),
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        openAlbum();
                        photoDialog.dismiss();
                    }
                }).addItem(getResources().getString(R.string.dialog_item_take_photo_tag), new View.OnClickListener
                () {

            @Override
            public void onClick(View v) {
                openCamera();
                photoDialog.dismiss();
            }
        }).create();

        photoDialog = dialog;
        photoDialog.show();
    }

    /**
     * With camera permission, a file named from the current millisecond time is reserved in the
     * photo directory and its path is saved for sendPhotoToTopic. If the directory is unavailable,
     * a storage toast is shown instead.
     */
    private void openCamera() {
        PermissionUtils.requestCameraPermission(this, "拍照需要您授权系统相机权限", new PermissionUtils
                .PermissionCallback() {
            @Override
            public void onSuccess() {
                File photoDir = FileUtils2.getPhotoDir(mContext, false);
                if (photoDir != null) {
                    Intent captureIntent = new Intent(
                            MediaStore.ACTION_IMAGE_CAPTURE);
                    String fileName = System.currentTimeMillis() + ".png";
                    File file = new File(photoDir, fileName);
                    photoPath = file.getPath();
                    Uri uri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri = FileProvider.getUriForFile(mContext,
                                "com.talsara.wodeshaoyang.provider", file);
                    } else {
                        uri = Uri.fromFile(file);
                    }
                    captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    // Request code 1001 is the one onActivityResult matches to call
                    // sendPhotoToTopic.
                    startActivityForResult(captureIntent, 1001);
                } else {
                    AppToast.showShort(mContext, Messages.storageInsufficient());
                }
            }

            @Override
            public void onFailed() {
            }
        });
    }

    /**
     * Restarts paging at page 0; handleIndexData then clears both lists before adding the new
     * ones.
     */
    private void pullDown() {
        page = 0;
        requestIndex();
    }

    /**
     * Merges one index reply into the header and main lists. On page 0 both lists are cleared
     * first; a null bean shows the failed and no-data states without touching the adapters.
     */
    public final void handleIndexData(ForumTopicIndexBean indexBean) {
        if (page == 0) {
            topics.clear();
            newTopics.clear();
        }
        if (indexBean == null) {
            refreshLayout.showLoadFailed();
            loadView.showNoDataIcon(page);
        } else {
            // 新加入数据
            if (newTopics.isEmpty() && indexBean.getNewList().isEmpty()) {
                newMoreLayout.setVisibility(View.GONE);
                gapLineView.setVisibility(View.GONE);
            } else {
                newTopics.addAll(indexBean.getNewList());
                newMoreLayout.setVisibility(View.VISIBLE);
                gapLineView.setVisibility(View.VISIBLE);
            }

            // With both lists empty, the first page shows the no-data view and hides the week
            // header, while later pages only mark the end of the data.
            if (indexBean.getwList().isEmpty() && indexBean.getNewList().isEmpty()) {
                if (page == 0) {
                    loadView.showNoData();
                    weekLayout.setVisibility(View.GONE);
                } else {
                    refreshLayout.showNoMoreData();
                }
            } else {
                topics.addAll(indexBean.getwList());
                if (indexBean.getwList().isEmpty()) {
                    weekLayout.setVisibility(View.GONE);
                } else {
                    weekLayout.setVisibility(View.VISIBLE);
                }
                // A page counts as full at 10 weekly items. Example: 10 items move page from 0 to
                // 1 and keep load-more active; 7 items leave page unchanged and show no-more-data.
                if (indexBean.getwList().size() < 10) {
                    refreshLayout.showNoMoreData();
                } else {
                    page++;
                }
            }
            // One reply feeds both lists, so both adapters are refreshed.
            refreshLayout.notifyAdapterDataChanged();
            headAdapter.notifyDataSetChanged();
        }
    }

    /**
     * After login, the returned user is stored on the fragment and the photo source menu opens.
     */
    public void loginForTopic() {
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean user) {
                TopicMainFragment.this.user = user;
                showPhotoPicker();
            }
        });
    }

    /**
     * Does nothing unless a camera path was recorded. The size pair is a quarter of the screen
     * width minus 20 dp, square. Example: a 1080 px screen with 20 dp = 60 px gives (1080 - 60) /
     * 4 = 255, so 255 x 255 is passed to compressToLocalFile, and the single file goes to the send
     * screen.
     */
    public final void sendPhotoToTopic() {
        if (photoPath == null) {
            return;
        }
        int width = NavigationBarUtils.getScreenWidth(mContext);
        width = (width - AppHelper.dpToPx(mContext, 20.0F)) / 4;
        IntPair widthAndHeight = new IntPair();
        widthAndHeight.setSecond(width);
        widthAndHeight.setFirst(width);
        LocalImageHelper.LocalFile localFile = BitmapUtils.compressToLocalFile(photoPath, widthAndHeight);
        List<LocalImageHelper.LocalFile> files = new ArrayList<>();
        files.add(localFile);
        ForumSendTopicActivity.launch(mContext, null, null, files);
    }

    @Override
    public void dispatchNetResponse(String msg, int requestCode, String responseString,
                                    Object e) {
        // The indicators are cleared before the request code is checked, so every reply ends the
        // loading state.
        refreshLayout.finishLoading();
        loadView.hideAll();

        if (requestCode == 16708) {
            if ("500".equals(msg)) {

                // A "500" reply is merged only when the payload is a ForumTopicIndexBean; any
                // other payload shows the failed and no-data states for the current page.
                if (e != null && e instanceof ForumTopicIndexBean) {
                    handleIndexData((ForumTopicIndexBean) e);
                } else {
                    refreshLayout.showLoadFailed();
                    loadView.showNoDataIcon(page);
                }
            } else {
                // A "-1" reply shows a network-error toast and the failure icon for the current
                // page.
                if (msg.equals("-1")) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    refreshLayout.showLoadFailed();
                    loadView.showFailureIcon(page);
                } else {
                    refreshLayout.showLoadFailed();
                    if (e != null) {
                        // The payload text is shown only on the first page; on later pages only
                        // the refresh layout's failed state is shown.
                        if (page == 0) {
                            loadView.showNoDataMsg(e.toString());
                        }
                    } else {
                        loadView.showNoDataIcon(page);
                    }
                }
            }
        }
    }


    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Only the load view is bound here; the other widgets are looked up in initWidget from the
        // same root.
        View view = inflater.inflate(R.layout.forum_fragment_topic_main, null);
        loadView = (LoadDataView) view.findViewById(R.id.load_data_view);
        loadView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                // Retry from the failure view shows loading and reloads from page 0.
                loadView.showLoading();
                pullDown();
            }
        });
        return view;
    }

    @Override
    public void initWidget(View root) {
        super.initWidget(root);
        // Arguments are optional; when a key is absent, getInt and getBoolean fall back to 0 and
        // false.
        if (getArguments() != null) {
            fromType = getArguments().getInt("from");
            hintFloatButton = getArguments().getBoolean("isHintFloatButton");
        }
        scrollThreshold = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);
        searchIcon = (ImageView) root.findViewById(R.id.search_iv);
        backToTopIcon = (ImageView) root.findViewById(R.id.mean_up);
        refreshLayout = (AutoRefreshLayout) root.findViewById(R.id.pulltorecyclerview);
        releasePostButton = (ImageView) root.findViewById(R.id.release_post_iv);
        releasePostButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inside ForumIndexFragment2 the parent handles publishing; otherwise the login,
                // then photo-menu flow runs here.
                if (getParentFragment() != null && getParentFragment() instanceof
                        ForumIndexFragment2) {
                    ((ForumIndexFragment2) getParentFragment()).onPublishClick();
                } else {
                    loginForTopic();
                }
            }
        });
        // The header is inflated on its own and attached with setHeaderView, so the new-topics
        // section scrolls above the weekly list.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.forum_item_topic_head,
                null);
        headRecycler = (RecyclerView) headView.findViewById(R.id.topic_new_recyview);
        newMoreLayout = (RelativeLayout) headView.findViewById(R.id.topic_new_more_layout);
        gapLineView = headView.findViewById(R.id.gap_line_view);
        weekLayout = (RelativeLayout) headView.findViewById(R.id.week_Rl);
        headAdapter = new TopicIndexAdapter(mContext, newTopics);
        headRecycler.setItemAnimator(new DefaultItemAnimator());
        headAdapter.setListener(new TopicIndexAdapter.TopicIndexClickListener() {
            @Override
            public void onTopicClick(int type, ForumTopicBean item) {
                ForumTopicDetailsActivity.launcher(mContext,
                        String.valueOf(item.id), item.name);
            }
        });
        // The nested header list is made non-focusable so that it does not take focus from the
        // outer list.
        headRecycler.setFocusable(false);
        headRecycler.setFocusableInTouchMode(false);
        CalculationLinearManager headLayoutManager = new CalculationLinearManager(mContext);
        headRecycler.setLayoutManager(headLayoutManager);
        ColorDividerDecoration dividerDecoration = new ColorDividerDecoration(mContext);
        dividerDecoration.setColor2(getResources().getColor(R.color.base_bg_color));
        headRecycler.setAdapter(headAdapter);

        listAdapter = new TopicIndexAdapter(mContext, topics);
        refreshLayout.setItemSpacing(0);
        refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);

        refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                requestIndex();
            }
        });

        refreshLayout.setHeaderView(headView);
        refreshLayout.setAdapter(listAdapter);
        listAdapter.setListener(new TopicIndexAdapter.TopicIndexClickListener() {
            @Override
            public void onTopicClick(int type, ForumTopicBean item) {
                ForumTopicDetailsActivity.launcher(mContext,
                        String.valueOf(item.id), item.name);
            }
        });
        // Example: on a 1920 px tall screen the threshold is 2880, so the icon appears once the
        // accumulated scroll passes 2880 px and hides again below it.
        refreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scrollY += dy;
                if (scrollY > scrollThreshold) {
                    backToTopIcon.setVisibility(View.VISIBLE);
                } else {
                    backToTopIcon.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        });
        // All three views share this fragment as listener; widgetClick tells them apart by id.
        backToTopIcon.setOnClickListener(this);
        searchIcon.setOnClickListener(this);
        newMoreLayout.setOnClickListener(this);
        // The first load runs here if it has not run yet and either the fragment is visible or
        // fromType is not 2. With fromType 2 while not visible, it waits for setUserVisibleHint.
        if (!dataRequested && (isVisibleToUser || fromType != 2) && refreshLayout != null) {
            dataRequested = true;
            loadView.showLoading();
            pullDown();
        }
        // Applied after the views are bound, because the flag only comes from the arguments read
        // above.
        setFloatButtonsVisible(hintFloatButton);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful capture with request code 1001 sends the photo; a cancelled capture
        // leaves photoPath unused.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    sendPhotoToTopic();
                    break;
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (hidden) {
            // The release waits 200 ms and checks hidden again, so a hide quickly followed by a
            // show keeps the images.
            refreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (TopicMainFragment.this.hidden) {
                        relaseResours();
                    }
                }
            }, 200);
        } else {
            // Rebinds both lists so that images cleared by relaseResours are loaded again.
            reloadResours();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Clears the background bitmap of each attached row in the header and the main list, then
     * empties the image loader's memory cache; reloadResours later rebinds the rows.
     */
    @Override
    public void relaseResours() {
        super.relaseResours();
        RecyclerView.LayoutManager manager = headRecycler.getLayoutManager();
        for (int i = 0; i < manager.getChildCount(); i++) {
            View view = manager.getChildAt(i);
            RecyclerView.ViewHolder holder = headRecycler.getChildViewHolder(view);
            if (holder instanceof TopicIndexAdapter.TopicIndexViewHolder) {
                TopicIndexAdapter.TopicIndexViewHolder vh = (TopicIndexAdapter.TopicIndexViewHolder)
                        headRecycler.getChildViewHolder(view);
                if (vh != null) {
                    if (vh.background != null) {
                        vh.background.setImageBitmap(null);
                    }
                }
            }
        }

        RecyclerView.LayoutManager lm = refreshLayout.getRecyclerView().getLayoutManager();
        for (int i = 0; i < lm.getChildCount(); i++) {
            View view = lm.getChildAt(i);
            RecyclerView.ViewHolder holder = refreshLayout.getRecyclerView().getChildViewHolder
                    (view);
            if (holder instanceof TopicIndexAdapter.TopicIndexViewHolder) {
                TopicIndexAdapter.TopicIndexViewHolder vh = (TopicIndexAdapter.TopicIndexViewHolder)
                        refreshLayout.getRecyclerView().getChildViewHolder(view);
                if (vh != null) {
                    if (vh.background != null) {
                        vh.background.setImageBitmap(null);
                    }
                }
            }
        }
        ImageLoader.getInstance().clearMemoryCache(mContext);

    }

    @Override
    public void reloadResours() {
        super.reloadResours();
        refreshLayout.notifyAdapterDataChanged();
        if (headAdapter != null) {
            headAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // The refreshLayout check defers the load when the hint arrives before initWidget, which
        // then makes the same check itself.
        if (!dataRequested && isVisibleToUser && refreshLayout != null) {
            dataRequested = true;
            loadView.showLoading();
            pullDown();
        }
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);

        // Search and new-more open their screens with clear-top; back-to-top jumps to position 0
        // and resets scrollY so the threshold count starts again from the top.
        int id = v.getId();
        if (id == R.id.search_iv) {
            ActivityLauncher.startActivityClearTop(mContext,
                    ForumSearchTopicActivity.class);
        } else if (id == R.id.mean_up) {
            refreshLayout.scrollToPositionAt(0);
            scrollY = 0;
            backToTopIcon.setVisibility(View.GONE);
        } else if (id == R.id.topic_new_more_layout) {
            ActivityLauncher.startActivityClearTop(mContext, ForumNewTopicMoreActivity
                    .class);
        }
    }
}
