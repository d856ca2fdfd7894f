/*
 * Lists the resumes the logged-in user has downloaded, page by page, and lets each one be opened,
 * called, selected or invited. requestDownloadList sends the user's id and pageIndex, and the
 * reply arrives in dispatchNetResponse under code 593960. handleListResult then merges it into
 * dataList, which the adapter renders. pageIndex is shared state: pull-down and the empty-view
 * retry reset it to 0 so the next reply replaces the list, while each full page advances it for
 * load-more. The activity registers with EventBus in setRootView and unregisters in onDestroy; bus
 * events adjust remainDownNum and add or remove single rows.
 */
package com.talsara.wodeshaoyang.activity.recruit;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.RecruiRequestHelper;
import com.talsara.wodeshaoyang.data.recruit.RecruitDownloadEntity;
import com.talsara.wodeshaoyang.data.recruit.RecruitDownloadIndexBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitEtpVipBean;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.recruit.adapter.DownloadRecruitAdapter;
import app.binding.RecruitDownloadBinding;
import app.callback.VoidCallback;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.event.CodeData;
import app.event.KeyedObject;
import app.map.MessageUtils;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DialogHelper;
import app.util.ViewStyles;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class RecruitDownloadRecruitActivity extends BaseTitleBarActivity2 {

  public RecruitDownloadBinding binding;
  /**
   * Zero-based page to request next; it is reset to 0 for a refresh and advanced only after a full
   * page.
   */
  public int pageIndex;
  public DownloadRecruitAdapter adapter;
  public List<RecruitDownloadEntity> dataList;
  public Dialog dialog;
  /**
   * The row whose invite request is in flight. The invite reply reads this row's mobile, so the
   * field is set before requestInvite is called.
   */
  public int selectedPosition;
  public int scrollY = 0; // 滚动垂直距离
  /**
   * Set in initWidget to 1.5 times the screen height.
   */
  public int scrollThreshold = 0; // 回退顶部按钮显示阈值
  public int downNum; // 已下载简历数量
  public int remainDownNum; // 剩余下载次数

  public LoginBean user;

  /**
   * Shows the full-screen loading state, then requests whatever page pageIndex points at; at
   * start-up that is page 0.
   */
  private void initLoading() {
    loading();
    requestDownloadList();
  }

  private void pullDown() {
    pageIndex = 0;
    requestDownloadList();
  }

  @Override
  public void LoadingFarlureClickCallBack() {
    initLoading();
  }

  /**
   * Sends nothing when no user was read from preferences.
   */
  public final void requestDownloadList() {
    if (user == null) {
      return;
    }
    RecruiRequestHelper.recruitWorkDownList(this, user.id, pageIndex);
  }

  /**
   * Counts the rows whose ischeck is set and shows that number. The invite button is opaque when
   * at least one row is checked, and uses alpha 0x80 (about half transparent) when none are.
   */
  private void updateSelectedCount() {
    int num = 0;
    if (dataList != null) {
      for (RecruitDownloadEntity downloadEntity : dataList) {
        if (downloadEntity.ischeck) {
          num += 1;
        }
      }
    }
    binding.selectedNumTv.setText("已选：" + num);

    if (num > 0) {
      GradientDrawable drawable = new GradientDrawable();
      drawable.setCornerRadius(20);
      drawable.setColor(Color.parseColor("#FFFF6954"));
      binding.postInviteTv.setBackgroundDrawable(drawable);
    } else {
      GradientDrawable drawable = new GradientDrawable();
      drawable.setCornerRadius(20);
      drawable.setColor(Color.parseColor("#80FF6954"));
      binding.postInviteTv.setBackgroundDrawable(drawable);
    }
  }

  /**
   * Collects the did of each checked row as a string and opens the invite screen with them and
   * type 2. With no row checked it only shows a toast.
   */
  public void inviteSelected() {
    ArrayList<String> list = new ArrayList<>();
    if (dataList != null) {
      for (RecruitDownloadEntity downloadEntity : dataList) {
        if (downloadEntity.ischeck) {
          list.add(downloadEntity.did + "");
        }
      }
    }

    if (list.isEmpty()) {
      MessageUtils.showToastText(mContext, "请至少选择一项");
    } else {
      RecruitInvateInfoActivity.launch(mContext, list, 2);
    }
  }

  /**
   * Scrolls back to the first item and zeroes the running scrollY total; onScrolled only adds up
   * deltas, so without the reset the up button would stay visible.
   */
  public void resetScroll() {
    binding.autoLayout.scrollToPositionAt(0);
    scrollY = 0;
    binding.meanUpIv.setVisibility(View.GONE);
  }

  public final void requestInvite(String recuritId) {
    if (user == null) {
      return;
    }
    showProgressDialog();
    RecruiRequestHelper.recuritWorkComResumeInvite(
        this, user.id, recuritId, null);
  }

  /**
   * On page 0 the counters are taken from the reply and dataList is cleared before appending, so a
   * refresh replaces the rows rather than duplicating them.
   */
  public final void handleListResult(RecruitDownloadIndexBean indexBean) {
    if (indexBean == null) {
      return;
    }
    if (pageIndex == 0) {
      downNum = indexBean.downNum;
      remainDownNum = indexBean.usedown;
      dataList.clear();
    }
    List<RecruitDownloadEntity> list = indexBean.downlist;

    if (list != null && list.size() > 0) {
      dataList.addAll(list);
    }

    // a page of fewer than 10 items is the last one
    if (list == null || list.size() < 10) {
      binding.autoLayout.showNoMoreData();
    } else {
      // A full page of 10 moves pageIndex from, say, 0 to 1 so the next load-more asks for the
      // following page; a short page leaves pageIndex unchanged.
      pageIndex += 1;
      binding.autoLayout.resetLoadStatus();
    }
    binding.autoLayout.notifyAdapterDataChanged();

    // The count is recomputed because the rows may have just been replaced or extended.
    updateSelectedCount();
  }

  /**
   * Runs when a new download arrives by event: one more is downloaded and one fewer remains, with
   * the remainder floored at 0, so 0 becomes -1 and is reset to 0.
   */
  public final void consumeDownload() {
    downNum += 1;
    remainDownNum -= 1;
    if (remainDownNum <= 0) {
      remainDownNum = 0;
    }
  }

  /**
   * Acts only when dataList is empty. It shows the no-data view, and a tap on that view resets to
   * page 0, shows loading and requests again.
   */
  public final void showEmptyIfNeeded() {
    if (dataList == null || dataList.isEmpty()) {
      loadNoData("暂无简历数据", "点击刷新");
      setOnLoadNodataClickCallBack(
          new LoadDataView.NoDataClickListener() {
            @Override
            public void onclick() {
              pageIndex = 0;
              loading();
              pullDown();
            }
          });
    }
  }

  @Override
  public void dispatchNetResponse(
      String ret, int code, String message, Object anything) {
    super.dispatchNetResponse(ret, code, message, anything);
    switch (code) {
      // download list request
      case 593960:
        // The refresh and load-more indicators and the loading view are cleared whatever the
        // result; failures then pass pageIndex to loadFailure.
        binding.autoLayout.finishLoading();
        loadSuccess();
        if (ret.equals("500")) {
          RecruitDownloadIndexBean bean = (RecruitDownloadIndexBean) anything;
          handleListResult(bean);
        } else if (ret.equals("-1")) {
          AppToast.showShort(mContext, Messages.loadFailedCheckNetwork());
          loadFailure(pageIndex);
        } else {
          loadFailure(pageIndex);
        }
        break;
      // resume invite request
      case 593968:
        cancelProgressDialog();
        if (ret.equals("500")) {
          try {
            // The success payload is parsed as JSON, and its "message" text becomes the SMS body
            // sent to the mobile of the row at selectedPosition. A parse error is only logged.
            JSONObject mObject = new JSONObject(anything.toString());
            String mess = mObject.optString("message");
            AppHelper.sendSms(
                mContext,
                dataList.get(selectedPosition).mobile,
                mess);
          } catch (JSONException e) {
            Logger.logError(e.toString());
          }
        } else if (ret.equals("-1")) {
          AppToast.showShort(mContext, Messages.loadFailedCheckNetwork());
        } else {
          AppHelper.showToastOrFallback(
              mContext, Messages.operationFailed(), anything);
        }
        break;
      default:
        break;
    }
  }

  @Override
  public void initWidget() {
    super.initWidget();
    setTitle("下载的简历");

    ViewStyles.applyTransparentBackground(binding.postInviteTv);
    // The user must be read before initLoading runs at the end, because requestDownloadList sends
    // nothing without it.
    user = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
    // On a 2000-pixel-high screen, for example, the threshold is 3000, so the back-to-top button
    // appears after scrolling more than 1.5 screens.
    scrollThreshold = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);
    binding.autoLayout.setItemSpacing(NavigationBarUtils.dpToPx(mContext, 1f));
    binding.autoLayout.setOnRefreshListen(
        new AutoRefreshLayout.OnRefreshListen() {
          @Override
          public void onRefresh() {
            pullDown();
          }

          @Override
          public void onLoadMore() {
            requestDownloadList();
          }
        });
    // The list is created before the adapter that is built over it, and before any reply can
    // arrive.
    dataList = new ArrayList<>();
    adapter = new DownloadRecruitAdapter(dataList);
    binding.autoLayout.setAdapter(adapter);
    adapter.setOnItemClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Row positions are read from each clicked view's tag, so the cast needs the adapter
            // to store the row index there as an Integer.
            int position = (int) v.getTag();
            RecruitPersonHuntingInfoActivity.startMoreWithType(
                mContext,
                dataList.get(position).id + "",
                dataList.get(position).did + "",
                true,
                2);
          }
        });
    adapter.setResumeClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            final int position = (int) v.getTag();
            // The dialog is kept in a field so that its confirm callback can dismiss it before
            // requesting the phone permission with that row's mobile.
            dialog = DialogHelper.Dialogs.showCallPhoneDialog(
                mContext,
                dataList.get(position).mobile,
                new VoidCallback() {
                  @Override
                  public void onCallBack() {
                    dialog.dismiss();
                    // 拨打电话的方法
                    requestPhonePerssion(dataList.get(position).mobile);
                  }
                });
          }
        });

    adapter.setCheckListener(
        new DownloadRecruitAdapter.OnCheckListener() {
          @Override
          public void onCheck(int pos) {
            dataList.get(pos).ischeck = !dataList.get(pos).ischeck;
            binding.autoLayout.notifyAdapterDataChanged();
          }
        });

    adapter.setCallClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            selectedPosition = (int) v.getTag();
            requestInvite(dataList.get(selectedPosition).id + "");
          }
        });

    binding.autoLayout.setOnScrollListener(
        new AutoRefreshLayout.OnScrollListener() {
          @Override
          public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // dy values are summed into scrollY, which estimates the distance from the top;
            // resetScroll zeroes it.
            scrollY += dy;
            if (scrollY > scrollThreshold) {
              binding.meanUpIv.setVisibility(View.VISIBLE);
            } else {
              binding.meanUpIv.setVisibility(View.GONE);
            }
          }

          @Override
          public void onScrollStateChanged(
              RecyclerView recyclerView, int newState) {}
        });

    // This listener also refreshes the selection count after each toggle.
    adapter.setCheckListener(
        new DownloadRecruitAdapter.OnCheckListener() {
          @Override
          public void onCheck(int pos) {
            dataList.get(pos).ischeck = !dataList.get(pos).ischeck;
            binding.autoLayout.notifyAdapterDataChanged();
            updateSelectedCount();
          }
        });

    initLoading();
    // Run while dataList is still empty, so it shows a count of 0 and the dimmed button before any
    // rows arrive.
    updateSelectedCount();

    binding.meanUpIv.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            resetScroll();
          }
        });

    binding.postInviteTv.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            inviteSelected();
          }
        });
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Pairs with the register call in setRootView.
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void setRootView() {
    binding = RecruitDownloadBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    EventBus.getDefault().register(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onRecruitBuyEvent(CodeData codeData) {
    if (codeData == null) {
      return;
    }

    switch (codeData.code) {
      // 记次充值成功 更新剩余次数
      case 1118225:
        Object buyNumObj = codeData.data;
        if (buyNumObj != null) {
          int buyNum = (int) buyNumObj;
          remainDownNum += buyNum;
        }
        break;
      // 会员购买成功 更新剩余次数
      case 1118229:
        Object vipBeanObj = codeData.data;
        if (vipBeanObj != null) {
          RecruitEtpVipBean vipBean = (RecruitEtpVipBean) vipBeanObj;
          remainDownNum += vipBean.totaldown;
        }
        break;
      default:
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onRecruitMethodEvent(KeyedObject keyedObject) {
    if (keyedObject == null) {
      return;
    }

    switch (keyedObject.code) {
      // a downloaded resume was added
      case 1052711:
        Object downloadObj = keyedObject.extra;
        if (downloadObj == null) {
          return;
        }
        RecruitDownloadEntity downloadEntity =
            (RecruitDownloadEntity) downloadObj;
        // Rows are compared by id as strings. If the entry is already listed, the event is dropped
        // without touching the counters.
        for (int i = 0; i < dataList.size(); i++) {
          String id1 = dataList.get(i).id + "";
          String id2 = downloadEntity.id + "";
          if (id1.equals(id2)) {
            return;
          }
        }
        // New downloads go to the top of the list and use up one remaining download.
        dataList.add(0, downloadEntity);
        binding.autoLayout.notifyAdapterDataChanged();
        consumeDownload();
        break;
      // a downloaded resume was removed
      case 1052720:
        // Removes the first row whose id string equals the event key, then shows the no-data view
        // if that left the list empty.
        for (int i = 0; i < dataList.size(); i++) {
          String id1 = dataList.get(i).id + "";
          if (id1.equals(keyedObject.key)) {
            dataList.remove(i);
            binding.autoLayout.notifyAdapterDataChanged();
            break;
          }
        }
        showEmptyIfNeeded();
        break;
      default:
    }
  }
}
