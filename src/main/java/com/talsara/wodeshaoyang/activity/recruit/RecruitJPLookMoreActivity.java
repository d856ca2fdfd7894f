/*
 * Shows the urgent-hiring job list: after a location lookup, whether it succeeds or fails, it
 * requests a page of jobs filtered by the chosen category, and the response handler fills the
 * banner and the horizontal category strip on the first page and appends deduplicated jobs to the
 * adapter's list. The fields pageIndex, selectedId and selectedPid are shared by loadData, setData
 * and the listeners. A refresh or a category tap resets pageIndex to 0 so that setData clears the
 * list, and each non-empty page advances it. Applying for a job goes through login, then a resume
 * check, then a request whose response marks the row stored in clickedPosition as applied.
 */
package com.talsara.wodeshaoyang.activity.recruit;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tencent.map.geolocation.TencentLocation;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.find.ProductConditionScreenEntity;
import com.talsara.wodeshaoyang.data.helper.RecruiRequestHelper;
import com.talsara.wodeshaoyang.data.recruit.RecruitCollectApplyBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitIndexBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitJobBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitPositionBean;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DialogHelper;
import app.util.LocationUtils;
import app.util2.NavigationBarUtils;
import app.strings.Messages;
import adapter.JobListAdapter;
import app.recruit.adapter.ProductConditionAdapter;
import app.binding.RecruitJpLookBinding;
import app.image2.ImageLoader;
import app.callback.LoginCallback;
import app.callback.VoidCallback;

//急聘专栏 列表
public class RecruitJPLookMoreActivity extends BaseTitleBarActivity {


    /**
     * Read once in initData; loadData sends its id, or an empty string when no user is logged in.
     */
    private LoginBean loginUser;// 登录 用户


    /**
     * Both coordinates stay 0.0 when the location lookup fails, and loadData still sends them.
     */
    private double latitude;//当前所在经纬度
    private double longitude;//当前所在经纬度


    /**
     * Zero-based page number sent with each list request. Refresh and category changes set it back
     * to 0. setData increments it only when a page returned at least one job, so an empty page
     * leaves it unchanged for the next load-more.
     */
    private int pageIndex = 0;

    //顶部条件筛选相关
    private List<RecruitPositionBean> positions;//上级职位
    /**
     * Display entries built from positions by setCateList. The same instance is handed to
     * categoryAdapter, so it is cleared and refilled rather than replaced.
     */
    private List<ProductConditionScreenEntity> categoryList;
    private ProductConditionAdapter categoryAdapter;

    /**
     * Shared with jobAdapter, so it is cleared and appended to in place and never reassigned.
     */
    private List<RecruitJobBean> jobList;// 职位 列表
    private JobListAdapter jobAdapter;//职位列表 适配器

    private RecruitIndexBean indexBean;//首页 数据
    /**
     * Both stay null until the first category list arrives, so the very first request is sent
     * without a filter.
     */
    private String selectedId = null;//选中条件的ID
    private String selectedPid = null;//选中条件的上级ID


    /**
     * Row index saved when an apply button is tapped and read when the apply response arrives. A
     * second tap before that response overwrites it.
     */
    private int clickedPosition;//当前点击位置
    private boolean applyPending = false;

    /**
     * Integer forms of the job ids currently in jobList, kept in step with it so that setData can
     * skip repeats across pages.
     */
    private List<Integer> jobIds;//职位id 去重使用


    //布局初始化
    private RecruitJpLookBinding binding;

    //顶部条件列表，默认选中第一个
    private void setCateList(List<RecruitPositionBean> allCondition) {
        // Replaced even when null; a null list skips the rebuild, so the strip keeps its old
        // entries.
        positions = allCondition;

        //解析条件列表
        if (positions != null) {
            categoryList.clear();
            boolean selectedFirst = false;
            for (RecruitPositionBean ss : positions) {
                ProductConditionScreenEntity entity = new ProductConditionScreenEntity();
                entity.setId(ss.pid);
                entity.setFullName(ss.pname);
                entity.setType(ss.jobType);
                entity.setPid(ss.parentid);
                // The entry matching the current filter stays checked; if none matches, the first
                // entry is checked and becomes the filter sent by loadData.
                // An empty list keeps the previous selectedId and selectedPid.
                if (!selectedFirst && selectedId != null && selectedId.equals(entity.getId())
                        && (selectedPid == null ? entity.getPid() == null : selectedPid.equals(entity.getPid()))) {
                    selectedFirst = true;
                    entity.setIscheck(true);
                }

                categoryList.add(entity);
            }
            if (categoryList.isEmpty()) {
            } else if (!selectedFirst) {
                ProductConditionScreenEntity first = categoryList.get(0);
                first.setIscheck(true);
                selectedId = first.getId();
                selectedPid = first.getPid();
            }
            categoryAdapter.notifyDataSetChanged();

        }


    }


    //登录后 检测是否完善简历，否则点击后 需要跳转至完善页面
    private void loginThenApply(final String jobId) {

        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean bean) {
                // Any resumeFlag other than 1 shows the completion dialog, whose confirm button
                // opens resume editing; the apply itself is not retried afterwards.
                if (bean.resumeFlag == 1) {
                    //已经完善简历
                    applyJob(bean, jobId);

                } else {
                    //提示 完善简历
                    DialogHelper.Dialogs.showCompleteJobInfoDialog(mContext, new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            ActivityLauncher.startActivityClearTop(mContext, RecruitPerfectJobInfoActivity.class);
                        }
                    }).show();
                }
            }
        });
    }

    /**
     * With a null bean it returns before showing the progress dialog. Otherwise the dialog stays
     * up until dispatchNetResponse cancels it in the branch that handles RecruitCollectApplyBean.
     */
    private void applyJob(LoginBean bean, String jobId) {
        if (bean == null) {
            return;
        }
        showProgressDialog();
        RecruiRequestHelper.recruitWorkForApply(this, bean.id, jobId, 1);
    }


    @Override
    public void setRootView() {
        binding = RecruitJpLookBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initData() {
        positions = new ArrayList<>();
        categoryList = new ArrayList<>();
        jobList = new ArrayList<>();
        jobIds = new ArrayList<>();
        loginUser = BaseApplication.getInstance().getLoginBean();

    }


    @Override
    public void initWidget() {
        setTitle("急聘专栏");
        initCategoryList();//初始化 顶部条件 列表
        initRecyclerView();//初始化列表

        // Both callbacks show the loading view and call loadData, so the list loads whether or not
        // a location is found.
        LocationUtils.requestLocation(mContext, new LocationUtils.LocationCallback() {
            @Override
            public void Error() {
                binding.loadDataView.showLoading();
                loadData();//请求数据
            }

            @Override
            public void Success(TencentLocation location) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                binding.loadDataView.showLoading();
                loadData();//请求数据
            }
        });

    }


    private void initRecyclerView() {
        binding.autorefreshLayout.setItemSpacing(NavigationBarUtils.dpToPx(mContext, 0.0F));
        // BOTH enables pull-to-refresh and load-more, handled by the listener below.
        binding.autorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        jobAdapter = new JobListAdapter(mContext, jobList);
        binding.autorefreshLayout.setAdapter(jobAdapter);
        //刷新监听
        binding.autorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore() {
                // Keeps pageIndex, which setData has already advanced past the last non-empty
                // page, so the next page is requested.
                loadData();//请求数据
            }

            @Override
            public void onRefresh() {
                // Resetting to 0 makes setData clear the old rows instead of appending to them.
                pageIndex = 0;
                loadData();//请求数据
            }
        });

        jobAdapter.setMoreClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view's tag carries the job bean. A moreflag of 0 becomes 1, and any other
                // value becomes 0; the refresh redraws the row in its new state.
                RecruitJobBean bean = (RecruitJobBean) v.getTag();
                if (bean.moreflag == 0) {
                    bean.moreflag = 1;
                } else {
                    bean.moreflag = 0;
                }
                binding.autorefreshLayout.notifyAdapterDataChanged();
            }
        });
        jobAdapter.setApplyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag here carries the row index, not a bean as in the more listener above.
                int position = (int) v.getTag();
                applyPending = false;
                clickedPosition = position;
                loginThenApply(jobList.get(position).jobid);

            }
        });

        jobAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects every loaded job id in list order and opens the detail pager at the
                // tapped index; for example, with jobs a, b and c loaded, tapping the second row
                // sends [a, b, c] with index 1. If the tag cast throws, the catch leaves
                // selPosition at 0, and the list may be empty.
                ArrayList<String> jobids = new ArrayList<>();
                int selPosition = 0;
                try {
                    selPosition = (int) v.getTag();
                    for (RecruitJobBean userBean : jobList) {
                        jobids.add(userBean.jobid);
                    }

                } catch (Exception e) {
                }
                RecruitForJobDetailsMainActivity.startWithJobs(mContext, jobids, selPosition, 0, 30, 2101505);


            }
        });
    }

    @Override
    public void LoadingFarlureClickCallBack() {
    }


    /**
     * NEW_TASK lets a non-Activity context start this screen, and CLEAR_TOP brings an existing
     * instance forward by finishing the activities above it.
     */
    public static void launcher(Context context) {
        Intent intent = new Intent(context, RecruitJPLookMoreActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Example: page 0 returns ids 5 and 7, giving a list of [5, 7] and a pageIndex of 1. Page 1
     * returns 7 and 9, so only 9 is appended and the index becomes 2. Page 2 returns nothing, so
     * load-more shows no more data and the index stays 2. Each jobid must parse as a decimal int,
     * or Integer.parseInt throws NumberFormatException.
     */
    private void setData(List<RecruitJobBean> mlist) {
        //下拉加载刷新
        if (pageIndex == 0) {
            jobList.clear();
            jobIds.clear();
        }
        // 判断是否有数据返回
        if (mlist != null && mlist.size() > 0) {
            //去重
            for (RecruitJobBean bean : mlist) {
                if (!jobIds.contains(Integer.parseInt(bean.jobid))) {
                    jobIds.add(Integer.parseInt(bean.jobid));
                    jobList.add(bean);
                }
            }
        } else if (pageIndex == 0) {
            // The empty view appears only when the first page is empty; an empty later page just
            // ends load-more below.
            binding.loadDataView.showEmpty();
        }
        if (mlist != null && mlist.size() > 0) {
            pageIndex++;
            binding.autorefreshLayout.resetLoadStatus();
        } else {
            binding.autorefreshLayout.showNoMoreData();
        }
        binding.autorefreshLayout.notifyAdapterDataChanged();
    }

    //请求 列表
    private void loadData() {
        // The reply comes back through dispatchNetResponse in the branch that expects a
        // RecruitIndexBean.
        RecruiRequestHelper.getRecruitFastList(this, pageIndex, selectedId, selectedPid, (loginUser == null ? "" : loginUser.id), latitude, longitude);
    }


    //顶部添加 分类列表
    private void initCategoryList() {
        // Horizontal so that the categories scroll sideways above the job list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.recruitFloatViewRv.setLayoutManager(linearLayoutManager);
        categoryAdapter = new ProductConditionAdapter(categoryList);
        binding.recruitFloatViewRv.setAdapter(categoryAdapter);
        categoryAdapter.setListener(new ProductConditionAdapter.OnItemCheckListener() {
            @Override
            public void onItemChecked(final ProductConditionScreenEntity entity, int position) {
                // Uses position rather than the entity argument: it unchecks all entries, checks
                // the tapped one, makes its id and pid the filter, and reloads from page 0.
                for (ProductConditionScreenEntity conditionScreenEntity : categoryList) {
                    conditionScreenEntity.setIscheck(false);
                }
                categoryList.get(position).setIscheck(true);
                categoryAdapter.notifyDataSetChanged();
                selectedId = categoryList.get(position).getId();
                selectedPid = categoryList.get(position).getPid();
                pageIndex = 0;
                showProgressDialog();
                loadData();
            }
        });
    }

    //    请求结果 处理
    @Override
    public void dispatchNetResponse(String code, int mothed, String netTag, Object obj) {
        // mothed tells the responses apart: one branch expects the list payload, RecruitIndexBean,
        // and the other the apply result, RecruitCollectApplyBean. A code of "500" is treated as
        // success in both.
        switch (mothed) {
            case 593987:
                cancelProgressDialog();
                if ("500".equals(code)) {
                    if (obj != null && obj instanceof RecruitIndexBean) {
                        binding.loadDataView.showContent();
                        binding.autorefreshLayout.finishLoading();
                        indexBean = (RecruitIndexBean) obj;
                        // The banner image and category strip are refreshed only for the first
                        // page; later pages only append jobs.
                        if (pageIndex == 0) {
                            List<String> picture = indexBean.getPicture();
                            if (picture != null && picture.size() > 0) {
                                ImageLoader.getInstance().loadImageAdaptive(binding.imageIv, picture.get(0));
                            }
                            setCateList(indexBean.getPosition());
                        }
                        setData(indexBean.getUrgjob());
                    } else {
                        if (pageIndex == 0) {
                            binding.loadDataView.showEmptyMessage("暂无数据");
                        }
                    }
                } else if ("-1".equals(code)) {
                    AppToast.showShort(mContext, Messages.loadFailedCheckNetwork());
                } else if ("506".equals(code)) {
                    // With code "506" and a null payload, no message is shown.
                    if (obj != null)
                        AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), obj);
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), obj);
                }
                break;


            case 593927:
                cancelProgressDialog();

                if (code.equals("500")) {
                    RecruitCollectApplyBean applyBean = (RecruitCollectApplyBean) obj;
                    if (applyBean != null) {
                        // Marks the row recorded at tap time; the adapter redraws it as already
                        // applied.
                        jobList.get(clickedPosition).applyfor = 1;
                        binding.autorefreshLayout.notifyAdapterDataChanged();

                        AppToast.showShort(mContext, applyBean.message);
                    }
                } else if (code.equals("-1")) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), obj);
                }


                break;

        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
    }


}
