/*
 * Shows one news item, either from a list the caller passed in or by fetching its details by id.
 * The static start methods put the type, id, admin flag, or a list with a position into intent
 * extras. initData reads them back, and a NewsListBean extra overrides the id, type, admin flag
 * and goComment. initWidget saves a read record and posts the id on the message bus. It then shows
 * a list-based NewsDetailFragment3 at once, or shows a loading view and requests details;
 * dispatchNetResponse picks a fragment by the returned type, and onNewIntent re-reads the extras
 * and runs initWidget again.
 */
package com.talsara.wodeshaoyang.activity.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.database.NewsReadHistoryDB;
import com.talsara.wodeshaoyang.data.helper.NewsRequestHelper;
import com.talsara.wodeshaoyang.data.news.NewsDetailBean;
import com.talsara.wodeshaoyang.data.news.NewsListBean;
import com.talsara.wodeshaoyang.data.news.NewsReadDBBean;
import com.talsara.wodeshaoyang.view.LoadDataView;

import java.util.ArrayList;

import util.ToastUtil;

import app.strings.Messages;

import video.VideoPlayerManager;

import app.news.detail.NewsDetailFragment;
import app.news.detail.NewsDetailFragment2;
import app.news.detail.NewsDetailFragment3;
import app.news.detail.NewsVideoDetailFragment;

import app.binding.NewsDetailsBinding;

import app.event.BeanRecord;

import bus.MessageBus;

import androidx.core.app.ActivityOptionsCompat;

import androidx.core.app.ActivityCompat;

public class NewsDetailsActivity extends BaseActivity {

    /**
     * Id of the item to fetch, taken from the "id" extra or from bean.id. The retry callback and
     * the fragments built in dispatchNetResponse reuse it.
     */
    public String newsId;
    /**
     * Item type. The value -2 makes initWidget request with -2 for both type and admin flag, and
     * dispatchNetResponse overwrites it with the type the server returns.
     */
    public int type;
    public int isAdmin;
    public boolean goComment;//是否去评论
    public int index;//点的位置
    /**
     * Passed through to getNewsDetail. It is set only from the "idRec" extra in onNewIntent, and
     * is 0 when that extra is absent.
     */
    public int recId;
    /**
     * Serializable list of NewsListBean items. When it is non-empty and the item at index is not
     * null, the detail is shown from that item without a network request.
     */
    public ArrayList urls;
    public NewsListBean bean;
    /**
     * Screen location, handed unchanged to NewsDetailFragment3 together with index, topNum and
     * recNum.
     */
    public int[] location;
    /**
     * Read only by onBackPressed, which casts it to NewsVideoDetailFragment when it is not null.
     */
    public BaseFragment fragment;
    public NewsDetailsBinding binding;
    /**
     * Set to -1 by startWithTransition and to the caller's value by startWithTransitionCounts; it
     * is 0 when the extra is missing.
     */
    public int topNum;
    public int recNum;

    /**
     * With FLAG_ACTIVITY_SINGLE_TOP an instance already on top gets onNewIntent.
     * "idRec" is read only in onNewIntent, so on a fresh launch recId stays 0.
     */
    public static void start(Context context, int type, int isAdmin, String id) {
        Intent intent = new Intent(context, NewsDetailsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("isAdmin", isAdmin);
        bundle.putSerializable("id", id);
        bundle.putInt("idRec", 1);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * A flag of 1 sets FLAG_ACTIVITY_NEW_TASK and any other value sets FLAG_ACTIVITY_CLEAR_TOP.
     * NEW_TASK is then added in both cases, so flag 0 gives CLEAR_TOP plus NEW_TASK, and no
     * "idRec" extra is sent.
     */
    public static void startWithFlag(Context context, int type, int isAdmin, String id, int flag) {
        Intent intent = new Intent(context, NewsDetailsActivity.class);
        if (flag == 1) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("isAdmin", isAdmin);
        bundle.putSerializable("id", id);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Sends the whole list bean; initData then takes id, type, admin flag and goComment from it,
     * overriding any separate extras.
     */
    public static void startWithBean(Context context, int type, NewsListBean bean) {
        Intent intent = new Intent(context, NewsDetailsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putSerializable("bean", bean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Sends the list, the tapped position and the on-screen location, with topNum fixed at -1;
     * recNum is not put, so initData reads it as 0. The view's width and height are passed as the
     * start offset with a 0x0 size, so the new window scales up from the view's bottom-right
     * corner.
     */
    public static void startWithTransition(Activity activity, ArrayList bean, int index, View view, int[] i) {

        Intent intent = new Intent(activity, NewsDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("urls", bean);
        bundle.putInt("index", index);
        bundle.putInt("topNum", -1);
        bundle.putIntArray("location", i);
        intent.putExtras(bundle);


        ActivityOptionsCompat options =
                ActivityOptionsCompat.makeScaleUpAnimation(view, view.getWidth(), view.getHeight(), 0, 0);

        ActivityCompat.startActivity(activity, intent, options.toBundle());
    }

    /**
     * Same as startWithTransition, but forwards the caller's topNum and recNum to
     * NewsDetailFragment3.
     */
    public static void startWithTransitionCounts(Activity activity, ArrayList bean, int index, View view
            , int[] i, int topNum, int recNum) {

        Intent intent = new Intent(activity, NewsDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("urls", bean);
        bundle.putInt("index", index);
        bundle.putInt("topNum", topNum);
        bundle.putInt("recNum", recNum);
        bundle.putIntArray("location", i);

        intent.putExtras(bundle);


        ActivityOptionsCompat options =
                ActivityOptionsCompat.makeScaleUpAnimation(view, view.getWidth(), view.getHeight(), 0, 0);

        ActivityCompat.startActivity(activity, intent, options.toBundle());
    }

    /**
     * These static accessors let the delayed Runnable in dispatchNetResponse reach the binding and
     * the id through an activity reference.
     */
    public static NewsDetailsBinding getBinding(NewsDetailsActivity act) {
        return act.binding;
    }

    public static String getNewsId(NewsDetailsActivity act) {
        return act.newsId;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initStatusBar();
        // Fetches by newsId when there is no usable list item; otherwise the id of the item at
        // index is used for the read record and the bus event.
        if (urls == null || urls.isEmpty() || urls.get(index) == null) {
            //保存阅读记录
            NewsReadHistoryDB.getInstance(mContext).save(new NewsReadDBBean(newsId));

            postNewsId(newsId);
            binding.newsLoaddataView.setVisibility(View.VISIBLE);
            binding.newsLoaddataView.showLoading();
            // For type -2, both type and admin flag are sent as -2, whatever isAdmin holds.
            if (this.type == -2) {
                NewsRequestHelper.getNewsDetail(this, newsId, -2, -2, recId);
            } else {
                NewsRequestHelper.getNewsDetail(this, newsId, type, isAdmin, recId);
            }
        } else {
            // Each element of urls is cast to NewsListBean here, so the list must hold only that
            // type.
            NewsReadHistoryDB.getInstance(mContext).save(new NewsReadDBBean(((NewsListBean) (urls.get(index))).id));
            postNewsId(((NewsListBean) (urls.get(index))).id);
            binding.newsLoaddataView.hideAll();
            changeFragment(NewsDetailFragment3.newInstance(urls, index, location, topNum, recNum));
        }
    }


    @Override
    public void initData() {
        super.initData();
        // Missing keys read as 0 or null, so a launch with only "urls" leaves type, isAdmin and
        // recNum at 0 and newsId null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getInt("type");
            bean = (NewsListBean) bundle.getSerializable("bean");
            isAdmin = bundle.getInt("isAdmin");
            newsId = bundle.getString("id");
            urls = (ArrayList) bundle.getSerializable("urls");
            index = bundle.getInt("index");
            topNum = bundle.getInt("topNum");
            recNum = bundle.getInt("recNum");
            location = bundle.getIntArray("location");
        }

        // A retry after a failure always requests with -2, -2 and 0, not with the stored type,
        // isAdmin or recId.
        binding.newsLoaddataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                binding.newsLoaddataView.showLoading();
                NewsRequestHelper.getNewsDetail(NewsDetailsActivity.this, newsId, -2, -2, 0);
            }
        });
        // Applied after the extras, so a bean extra wins over "type", "isAdmin" and "id".
        if (bean != null) {
            isAdmin = bean.isAdmin;
            newsId = bean.id;
            type = bean.type;
            goComment = bean.goComment;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only type, admin flag, id and recId are re-read. urls and index keep their earlier
        // values, so initWidget takes the list branch again if the first launch carried a list.
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            type = bundle.getInt("type");
            isAdmin = bundle.getInt("isAdmin");
            newsId = bundle.getString("id");
            recId = bundle.getInt("idRec", 0);
        }
        // Cleared so that a fragment built from the new response gets goComment false.
        goComment = false;
        initWidget();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSwipeBackLayout().setEdgeTrackingEnabled(0);


    }

    @Override
    public void setRootView() {
        binding = NewsDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    /**
     * 发送新闻id事件
     */
    public final void postNewsId(String newsId) {
        // The record carries the id as its name and a fixed count code. It is posted at once,
        // without waiting for the detail request.
        BeanRecord record = new BeanRecord();
        record.setName(newsId);
        record.setCount(0x00010014);
        MessageBus.getDefault().post(record);
    }

    @Override
    public void onBackPressed() {
        if (fragment != null) {
            // While a video is in full screen, back first leaves full screen.
            if (VideoPlayerManager.isFullScreen(this)) {
                VideoPlayerManager.backFromFullScreen(mContext);
            }
            // 视频详情处理
            else {
                // When isSheetShownOrAbsent returns false, the player is paused and the back press
                // is consumed.
                if (!((NewsVideoDetailFragment) fragment).isSheetShownOrAbsent()) {
                    ((NewsVideoDetailFragment) fragment).pausePlayer();
                    return;
                }
                super.onBackPressed();
            }
        }
        // Back leaves full-screen video if it is active; otherwise all players are released before
        // the activity closes.
        if (VideoPlayerManager.isFullScreen(this)) {
            VideoPlayerManager.backFromFullScreen(mContext);
        } else {
            VideoPlayerManager.releaseAllVideos();
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    public void changeFragment(BaseFragment fragment) {

        // replace removes any fragment already in the frame, so only one detail fragment is shown
        // at a time. commit schedules the change to run later on the main thread, not at once.
        FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
        fragmentManager.replace(R.id.news_details_frame_layout, fragment);
        fragmentManager.commit();
    }

    @Override
    public void dispatchNetResponse(String status, int requestType, String desc, Object data) {
        super.dispatchNetResponse(status, requestType, desc, data);
        // Only responses tagged 4118 are handled. Status "500" with a NewsDetailBean selects a
        // detail fragment, "-1" shows a network failure, and any other status shows data's text as
        // a no-data message.
        if (requestType == 4118) {
            if ("500".equals(status)) {
                if (data != null && data instanceof NewsDetailBean) {
                    // The loading view is hidden 500 ms after the fragment swap. The null checks
                    // cover a binding or view that is gone by then.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            if (NewsDetailsActivity.getBinding(NewsDetailsActivity.this) != null &&
                                    NewsDetailsActivity.getBinding(NewsDetailsActivity.this).newsLoaddataView != null)

                                NewsDetailsActivity.getBinding(NewsDetailsActivity.this).newsLoaddataView.hideAll();

                        }
                    }, 500);
                    NewsDetailBean betBean = (NewsDetailBean) data;
                    // The server's type and admin flag replace the requested ones, so -2 does not
                    // remain after a successful load.
                    type = betBean.getType();
                    isAdmin = betBean.getIsAdmin();
                    switch (betBean.getType()) {
                        // For example, type 5 opens NewsDetailFragment with goComment, 4 opens a
                        // one-item NewsDetailFragment3, and 3 hands off to NewsVideoPayActivity
                        // and closes this screen. Any other type opens NewsDetailFragment2.
                        case 5:
                            changeFragment(NewsDetailFragment.newInstance(newsId, (NewsDetailBean) data, goComment));
                            break;
                        case 4:
                            // Rebuilds a list bean from the detail so the list-style viewer can
                            // show a single item: the content image becomes the only cover and the
                            // content body becomes the video.
                            NewsListBean record = new NewsListBean();
                            record.id = betBean.getId();
                            record.type = betBean.getType();
                            record.isAdmin = betBean.getIsAdmin();
                            record.title = betBean.getTitle();
                            // The "1" is overwritten on the next line by the content image.
                            record.image = new String[]{"1"};
                            record.image[0] = betBean.getContent().image;
                            record.video = betBean.getContent().body;
                            record.praiseFlag = betBean.getPraiseFlag();
                            record.praiseNum = betBean.getPraiseNum();
                            record.commentCnt = betBean.getCommentCnt();
                            record.collectFlag = betBean.getCollectFlag();
                            record.shareUrl = betBean.getShareUrl();
                            record.shareTitle = betBean.getShareTitle();
                            record.shareTxt = betBean.getShareTxt();
                            record.sharePic = betBean.getSharePic();
                            changeFragment(NewsDetailFragment3.newInstanceSingle(record));
                            break;
                        case 3:
                            NewsVideoPayActivity.launch(mContext, newsId, (NewsDetailBean) data, goComment);
                            // Finishing right after the launch removes this activity from the back
                            // stack, so back from the pay screen skips it.
                            finish();
                            break;
                        default:
                            changeFragment(NewsDetailFragment2.newInstance(newsId, (NewsDetailBean) data));
                            break;
                    }
                } else {
                    binding.newsLoaddataView.showNoData();

                }
            } else if (status.equals("-1")) {
                binding.newsLoaddataView.showFailureMsg(Messages.loadFailedCheckNetwork());
                ToastUtil.showShort(mActivity, Messages.networkError());
            } else {
                if (data != null)
                    binding.newsLoaddataView.showNoDataMsg(data.toString());
                else
                    binding.newsLoaddataView.showNoData();
            }
        }
    }

}
