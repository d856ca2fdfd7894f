/*
 * Shows one timed-sale session as a paged product list with a countdown header, reminder toggles
 * and a back-to-top button. newInstance packs the type, time, activity id and an optional
 * preloaded list into arguments, and initData reads them back. initWidget either shows the
 * preloaded list directly, requests page 0 when the page is visible, or sets pendingLoad so
 * setUserVisibleHint requests it later. Network results come back through dispatchNetResponse,
 * where pageIndex decides whether a page replaces or extends prodList. Reminder changes are made
 * for the row saved in clickedPos, and StringPair events from EventBus flip the isalert flag on a
 * matching row.
 */
package app.ebusiness2;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import app.ebusiness.PanicBuyingAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.SpellGroupListFragmentBinding;
import app.callback.LoginCallback;
import app.event.StringPair;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.CountdownTimer2;
import app.util2.NavigationBarUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessProdDetailsActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbActivityIndexBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbActivityProdListBean;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;


import org.greenrobot.eventbus.ThreadMode;

public class PanicBuyFragment extends BaseFragment {

    /**
     * Bundle keys written by newInstance and read by initData; the shop-id key carries the value
     * that becomes activityId.
     */
    public static String typeKey = "KEY_TYPE";
    public static String listKey = "KEY_LIST";
    public static String timeKey = "KEY_TIME";
    public static String shopIdKey = "KEY_SHOP_ID";

    /**
     * Sent to the list request in its string form.
     */
    public int type = 0;

    public PanicBuyingAdapter adapter;
    public SpellGroupListFragmentBinding binding;
    /**
     * Holds EbActivityProdListBean rows and is the same list passed to the adapter, so each change
     * must be followed by a notify call; adapter positions are one higher than list indexes
     * because of the header view.
     */
    public List prodList;
    public String activityId;
    public String time;
    /**
     * Next page to request; 0 means the result replaces prodList, and it goes up only after a page
     * of 10 or more rows.
     */
    public int pageIndex;

    public TextView timeTv;
    public ArrayList initialList;
    /**
     * Set when initWidget ran while the page was hidden, so setUserVisibleHint knows a first load
     * is still owed.
     */
    public boolean pendingLoad;
    public boolean visible;

    /**
     * Running total of vertical scroll deltas; it is reset only by the back-to-top click.
     */
    public int scrollY = 0;

    /**
     * One and a half screen heights; for a 1920 px screen this is 2880, so the back-to-top button
     * appears once the summed scroll passes 2880.
     */
    public int scrollThreshold = 0;
    public CountdownTimer2 countDownTimer;

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The matching EventBus.getDefault().unregister(this) call is made in onDestroyView, so the two stay paired per
        // view.
        binding = SpellGroupListFragmentBinding.inflate(inflater, container, false);
        View rootView = binding.getRoot();
        EventBus.getDefault().register(this);
        // Lets setUserVisibleHint tell whether the binding exists before it starts a deferred
        // load.
        viewCreated = true;
        return rootView;
    }

    public boolean viewCreated;

    @Override
    public void initData() {
        super.initData();
        // A null loginBean makes the reminder button open login instead of sending a request.
        loginBean = BaseApplication.getInstance().getLoginBean();
        if (getArguments() != null) {
            initialList = (ArrayList) getArguments().getSerializable(listKey);
            type = getArguments().getInt(typeKey);
            time = getArguments().getString(timeKey);
            activityId = getArguments().getString(shopIdKey);
        }
        // The cast to int drops the fraction of height × 1.5.
        scrollThreshold = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);
        prodList = new ArrayList();
        pageIndex = 0;
    }

    @Override
    public void initWidget(View contentView) {
        super.initWidget(contentView);
        setupListeners();
        // timeTv lives in this header and is the view the countdown writes to.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.spell_group_list_head_item, null);
        timeTv = headView.findViewById(R.id.time_tv);
        binding.refreshLayout.setHeaderView(headView);
        binding.refreshLayout.setItemSpacing(0);
        binding.refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        binding.refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 0 so handleIndexResult clears the old rows; load-more
                // keeps pageIndex, which already points past the last full page.
                pageIndex = 0;
                requestPanicIndex();
            }

            @Override
            public void onLoadMore() {
                requestPanicIndex();
            }
        });
        adapter = new PanicBuyingAdapter(mContext, prodList);
        binding.refreshLayout.setAdapter(adapter);
        adapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object obj = v.getTag();
                // The row view's tag holds its index in prodList.
                if (obj != null && obj instanceof Integer) {
                    int posi = (int) obj;
                    EbActivityProdListBean orderTestProdListBean = (EbActivityProdListBean) prodList.get(posi);
                    EBussinessProdDetailsActivity.launcher(mContext, orderTestProdListBean.id);
                }
            }
        });

        adapter.setButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object pos = v.getTag();
                // The button carries its row index as the plain tag and its label TextView under a
                // key equal to its own id; the action is picked by comparing the label text.
                Object tvObj = v.getTag(v.getId());
                if (tvObj instanceof TextView && pos != null && pos instanceof Integer) {
                    TextView mTv1 = (TextView) tvObj;
                    String text = mTv1.getText().toString().trim();
                    // Saved so the reminder response can find which row to flip.
                    clickedPos = (int) pos;
                    final EbActivityProdListBean orderTestProdListBean = (EbActivityProdListBean) prodList.get(clickedPos);

                    // An in-progress label or the hard-coded literal label opens the product
                    // details.
                    if (mContext.getString(R.string.panic_buying_ing).equals(text) || "售罄".equals(text)) {
                        EBussinessProdDetailsActivity.launcher(mContext, orderTestProdListBean.id);
                    } else if (mContext.getString(R.string.spell_group_reminder).equals(text) || mContext.getString(R.string.spell_group_cancel_reminder).equals(text)) {
                        if (loginBean != null) {
                            showProgressDialog();
                            // The row's current isalert is sent with the request; the local flag
                            // changes only when the response arrives in dispatchNetResponse.
                            EbussinessHelper.setAlert(PanicBuyFragment.this, loginBean.id, orderTestProdListBean.id, orderTestProdListBean.aid, 3, orderTestProdListBean.starttime, orderTestProdListBean.isalert);
                        } else {
                            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                                @Override
                                public void onLogin(LoginBean loginBean) {
                                    // After login the list is reloaded from page 0 under the new
                                    // login, instead of sending the reminder request.
                                    PanicBuyFragment.this.loginBean = loginBean;
                                    pageIndex = 0;
                                    binding.loadDataView.showLoading();
                                    requestPanicIndex();
                                }
                            });
                        }
                    }
                }
            }
        });
        // The preloaded path makes no request: with 10 rows pageIndex becomes 1 so the next
        // load-more asks for page 1, while with 9 rows the footer shows that there is no more
        // data.
        if (initialList != null && !initialList.isEmpty()) {
            binding.loadDataView.showLoading();
            if (initialList.size() >= 10) {
                pageIndex++;
            } else {
                binding.refreshLayout.showNoMoreData();
            }
            prodList.addAll(initialList);
            binding.refreshLayout.notifyAdapterDataChanged();
            countTimeInfo();
            binding.loadDataView.hideAll();
        } else if (getUserVisibleHint() ||  visible) {
            binding.loadDataView.showLoading();
            requestPanicIndex();
            pendingLoad = false;
        } else {
            // Defer loading until the page becomes visible
            pendingLoad = true;
        }

        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.OnRetryClickListener() {
            @Override
            public void onclick() {
                // Retry uses the current pageIndex, which stays 0 when the first page failed.
                binding.loadDataView.showLoading();
                requestPanicIndex();
            }
        });
    }

    private void setupListeners() {
        binding.refreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scrollY += dy;
                // Example: with a threshold of 2880 and deltas of 2000 then 1000, the total
                // reaches 3000 and the button shows.
                if (scrollY > scrollThreshold) {
                    binding.meanUp.setVisibility(View.VISIBLE);
                } else {
                    binding.meanUp.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // 滚动状态变化时调用
            }
        });

        binding.meanUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.refreshLayout.scrollToPositionAt(0);
                // The total is cleared so the button stays hidden until the user again scrolls
                // past the threshold.
                scrollY = 0;
                binding.meanUp.setVisibility(View.GONE);
            }
        });
    }

    private void requestPanicIndex() {
        // The second argument is always 0; the fragment itself is passed as the receiver of the
        // result.
        EbussinessHelper.getEbussinessPanicIndex(this, String.valueOf(type), 0, pageIndex, time, activityId);
    }

    /**
     * orderId is stored under the shop-id key and read back as activityId; time is stored with
     * putSerializable and read back with getString.
     */
    public static PanicBuyFragment newInstance(int type, ArrayList list, String time, String orderId) {
        PanicBuyFragment reminderFragment = new PanicBuyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(typeKey, type);
        bundle.putSerializable(listKey, list);
        bundle.putSerializable(timeKey, time);
        bundle.putString(shopIdKey, orderId);
        reminderFragment.setArguments(bundle);
        return reminderFragment;
    }

    public int clickedPos;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EbOrderBuyNumEvent(final StringPair pair) {
        if (pair != null) {
            if (prodList != null && !prodList.isEmpty()) {
                for (int i = 0; i < prodList.size(); i++) {
                    if (((EbActivityProdListBean) prodList.get(i)).id.equals(pair.value) && ((EbActivityProdListBean) prodList.get(i)).aid.equals(pair.key)) {
                        if (((EbActivityProdListBean) prodList.get(i)).isalert == 1) {
                            ((EbActivityProdListBean) prodList.get(i)).isalert = 0;
                        } else {
                            ((EbActivityProdListBean) prodList.get(i)).isalert = 1;
                        }
                        // Position is offset by one for the header view
                        binding.refreshLayout.notifyItemChangedAt(i + 1);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void dispatchNetResponse(String code, int requestType, String msg, Object responseData) {
        switch (requestType) {
            // Reminder set / cancelled
            case 1150995:
                cancelProgressDialog();
                if ("500".equals(code)) {
                    // The flip and its toast depend on the row's flag before the change: 1 becomes
                    // 0 with the cancel message, and anything else becomes 1 with the set message.
                    if (((EbActivityProdListBean) prodList.get(clickedPos)).isalert == 1) {
                        ((EbActivityProdListBean) prodList.get(clickedPos)).isalert = 0;
                        AppToast.showShort(mContext, "取消提醒成功");
                    } else {
                        ((EbActivityProdListBean) prodList.get(clickedPos)).isalert = 1;
                        AppToast.showShort(mContext, "提醒设置成功，请注意查收提醒站内信~");
                    }
                    binding.refreshLayout.notifyAdapterDataChanged();
                } else if ("-1".equals(code)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppToast.showShort(mActivity, Messages.operationFailed());
                }
                break;
            // Panic buying product list
            case 1150997:
                // The spinner and loading overlay are cleared before the code is checked, so they
                // end on every outcome.
                binding.refreshLayout.finishLoading();
                binding.loadDataView.hideAll();
                if ("500".equals(code)) {
                    if (responseData != null && responseData instanceof EbActivityIndexBean) {
                        handleIndexResult((EbActivityIndexBean) responseData);
                    } else {
                        // Empty states are shown only for page 0; on later pages the rows already
                        // loaded stay as they are.
                        if (pageIndex == 0) {
                            binding.loadDataView.showNoData();
                        }
                    }
                } else if ("-1".equals(code)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    if (pageIndex == 0) {
                        binding.loadDataView.showFailure();
                    }
                } else {
                    // On page 0 the response object's text becomes the empty-state message; on
                    // later pages a toast and a load-failed footer are shown.
                    if (pageIndex == 0) {
                        if (responseData != null) {
                            binding.loadDataView.showNoDataMsg(responseData.toString());
                        } else {
                            binding.loadDataView.showNoData();
                        }
                    } else {
                        AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), msg);
                        binding.refreshLayout.showLoadFailed();
                    }
                }
                break;
        }
    }


    private void handleIndexResult(EbActivityIndexBean ebActivityIndexBean) {
        // Clearing only on page 0 makes a refresh replace the list and a load-more append to it.
        if (pageIndex == 0) {
            prodList.clear();
        }
        if (ebActivityIndexBean != null) {
            if (ebActivityIndexBean.prodlist.size() > 0) {
                prodList.addAll(ebActivityIndexBean.prodlist);
            } else {
                if (pageIndex == 0) {
                    binding.loadDataView.showNoData();
                }
            }
            // Page size rule: if page 0 returns 10 rows, pageIndex becomes 1 and the footer is
            // reset for more; if it returns 4, the footer shows no more data and pageIndex stays
            // 0.
            if (ebActivityIndexBean.prodlist.size() >= 10) {
                pageIndex++;
                binding.refreshLayout.resetLoadStatus();
            } else {
                binding.refreshLayout.showNoMoreData();
            }
        } else {
            if (pageIndex == 0) {
                binding.loadDataView.showNoData();
            }
        }
        // The countdown is rebuilt from whatever is now the first row, after each page.
        countTimeInfo();
        binding.refreshLayout.notifyAdapterDataChanged();
    }

    private void countTimeInfo() {
        if (prodList != null && !prodList.isEmpty()) {
            EbActivityProdListBean orderTestProdListBean = (EbActivityProdListBean) prodList.get(0);
            // starttime and endtime are compared as seconds × 1000L, and the L suffix keeps the
            // product in long. Example: with starttime 1000 and the clock at 999500 ms, 1000000 >
            // 999500, so the header counts down to the start.
            if (System.currentTimeMillis() < orderTestProdListBean.starttime * 1000L) {
                startCountdown(orderTestProdListBean, 1);
                timeTv.setVisibility(View.VISIBLE);
            } else if (System.currentTimeMillis() > orderTestProdListBean.endtime * 1000L) {
                timeTv.setVisibility(View.GONE);
            } else {
                startCountdown(orderTestProdListBean, 0);
                timeTv.setVisibility(View.VISIBLE);
            }
        }
    }

    public LoginBean loginBean;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling the timer stops its callbacks from writing to timeTv after the view is gone.
        EventBus.getDefault().unregister(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    // mode 0 counts down to the end of the session, otherwise to its start
    public final void startCountdown(final EbActivityProdListBean orderTestProdListBean, final int mode) {
        // Milliseconds left until the end in mode 0, or until the start otherwise.
        long duration = 0;
        if (mode == 0) {
            duration = (orderTestProdListBean.endtime * 1000L) - System.currentTimeMillis();
        } else {
            duration = (orderTestProdListBean.starttime * 1000L) - System.currentTimeMillis();
        }
        // Only one timer drives timeTv; any earlier one is stopped before a new one is built.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The timer ticks every 1000 ms; the "0" and 2 arguments are passed through to
        // CountdownTimer2 unchanged.
        countDownTimer = new CountdownTimer2(duration, 1000,"0",2);
        countDownTimer.setTickListener(new CountdownTimer2.OnTickListener() {
            @Override
            public void hourMinuteSecond(String hours, String minutes, String seconds) {
                if (mode == 0) {
                    timeTv.setText("本场剩余时长" + hours + ":" + minutes + ":" + seconds);
                } else {
                    timeTv.setText("本场距开始时长" + hours + ":" + minutes + ":" + seconds);
                }
            }
        });
        countDownTimer.setFinishListener(new CountdownTimer2.OnFinishListener() {
            @Override
            public void onFinish(String msg) {
                // When the timer runs out the header is hidden; it does not switch on its own from
                // the start countdown to the end countdown.
                timeTv.setVisibility(View.GONE);
            }
        });
        countDownTimer.start();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visible = isVisibleToUser;
        // A deferred load runs once, only when the page becomes visible after initWidget has set
        // pendingLoad and the view has been created, and it always starts from page 0.
        if (visible && pendingLoad  && viewCreated) {
            pendingLoad = false;
            pageIndex = 0;
            if (binding != null && binding.loadDataView != null) {
                binding.loadDataView.showLoading();
            }
            requestPanicIndex();
        }
    }
}
