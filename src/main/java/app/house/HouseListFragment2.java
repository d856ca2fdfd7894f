/*
 * Shows one user's listings of a single information type as a paged list, and lets the owner
 * refresh, top, take down, edit, delete or promote each row. Requests go out through helper
 * classes with this fragment as the receiver, and every result comes back to dispatchNetResponse
 * under a numeric tag. A response carries no row, so each action first stores its target row, or
 * its position, in a field that the matching tag branch reads later. EventBus events posted
 * elsewhere update or remove rows by id, which is why registration in inflaterView has to be
 * paired with unregistration in onDestroyView. The type argument selects the list query, and it is
 * turned into three different numeric codes for the other requests.
 */
package app.house;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.information.InformationQuickUpdateActivity;
import com.talsara.wodeshaoyang.activity.information.InformationTopChargeActivity;
import com.talsara.wodeshaoyang.activity.information.InformationTopSuccessActivity;
import com.talsara.wodeshaoyang.activity.information.house.BussinessTransferUpdateActivity;
import com.talsara.wodeshaoyang.activity.information.house.HouseLeaseUpdateActivity;
import com.talsara.wodeshaoyang.activity.information.house.HouseSellUpdateActivity;
import com.talsara.wodeshaoyang.activity.information.house.ShopRentalUpdateActivity;
import com.talsara.wodeshaoyang.activity.information.house.ShopTransferUpdateActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.battery.BatteryPublishEntity;
import com.talsara.wodeshaoyang.data.battery.ClassificationInfoBean;
import com.talsara.wodeshaoyang.data.forum.ForumPostEntity;
import com.talsara.wodeshaoyang.data.helper.HouseRequestHelper;
import com.talsara.wodeshaoyang.data.helper.InformationHelper;
import com.talsara.wodeshaoyang.data.house.HouseListItemBean;
import com.talsara.wodeshaoyang.data.house.HouseMainBean;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.binding.MyHouseBinding;
import app.callback.VoidCallback;
import app.dialog.BottomMenuDialog;
import app.event.BatteryPublishRecord;
import app.event.TimedRecord;
import app.list.adapter.MyHouseAdapter;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DialogHelper;
import app.util2.Logger;
import app.util2.TextTimeUtils;
import app.listener.OnItemClickListener;
import ui.battery.promotion.BatteryPromotionDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的信息列表
 * 信息类型 0.全部 1.学校招聘 2.房屋出租 3.房屋出售 4.家政服务 5.同城交易 6.商铺出租 7.提示 8.商铺转让  9.商圈转让
 */
public class HouseListFragment2 extends BaseBindingFragment {
    /**
     * The refreshLayout inside this binding holds the adapter, the paging footer state and the
     * notifyAdapterDataChanged calls that redraw rows.
     */
    public MyHouseBinding binding;
    /**
     * The adapter receives this same List instance, so the list is only ever changed in place and
     * then redrawn. Assigning a new list here would leave the adapter showing the old rows. Every
     * element is a HouseListItemBean and is cast on each read.
     */
    public List houseList;
    public MyHouseAdapter adapter;
    /**
     * The page sent with the list request. It is set back to 0 for the first load, a retry and a
     * pull refresh, and it goes up by one only when a page returns at least 10 rows. A value of 0
     * also tells the response branch to replace the rows rather than append to them.
     */
    public int pageIndex;
    /**
     * Set together with subCategory in init from type. A type the switch does not list keeps 0 and
     * 0, which is the same query as type 2.
     */
    public int category;
    public int subCategory;
    /**
     * Read once in init. Its id is the user id sent with every refresh, top, take-down and delete
     * request.
     */
    public LoginBean currentUser;
    /**
     * The information type from the arguments. The class comment gives the numbering.
     */
    public int type;
    /**
     * Holds the most recent message dialog. Each dialog's callback dismisses whatever this field
     * refers to when the button is pressed.
     */
    public Dialog confirmDialog;
    /**
     * The owner whose listings are loaded. When the argument is empty, init falls back to the
     * logged-in user's id.
     */
    public String userId;
    /**
     * Kept so that every click handler in the menu built by showItemMenu can close the menu.
     */
    public BottomMenuDialog itemMenuDialog;
    /**
     * The promotion options, fetched through tag 4889 on the first promotion tap. Later taps reuse
     * them without another request.
     */
    public ClassificationInfoBean classificationInfo;
    /**
     * The row position whose promotion dialog waits for the 4889 response.
     */
    public int classificationPosition;
    /**
     * updateItem, deletingItem, offShelfItem and recommendItem each hold the row of the latest
     * request of their kind. A second request of the same kind before the first one answers
     * replaces the stored row, so the first response is applied to the newer row.
     */
    public HouseListItemBean updateItem;
    public HouseListItemBean deletingItem;
    public HouseListItemBean offShelfItem;
    public HouseListItemBean recommendItem;

    @Override
    public void LoadingFarlureClickCallBack() {
        loading();
        pageIndex = 0;
        loadHouseList();
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.logError("==============getHouseDataSearch===========331=========");
        binding = MyHouseBinding.inflate(inflater, container, false);
        // Registers the two @Subscribe handlers below. Greenrobot EventBus throws if a subscriber
        // that is already registered registers again, so this must stay paired with the unregister
        // call in onDestroyView.
        EventBus.getDefault().register(this);
        // init reads binding.refreshLayout, so it has to run after the inflate on the line above.
        init();
        return binding.getRoot();
    }

    private void init() {
        // The arguments come from newInstance under the keys "userid" and "type".
        Bundle arguments = getArguments();
        userId = arguments.getString("userid");
        type = getArguments().getInt("type");
        currentUser = BaseApplication.getInstance().getLoginBean();
        // With no userid argument and nobody logged in, userId stays empty. loadHouseList then
        // sends no request anyway, because it checks the login state first.
        if (TextTimeUtils.isEmptyOrNull(userId)) {
            if (currentUser != null) {
                userId = currentUser.id;
            }
        }
        houseList = new ArrayList();
        // The adapter gets the same list instance and the type, so both share one set of rows.
        adapter = new MyHouseAdapter(mContext, houseList, type);
        binding.refreshLayout.setAdapter(adapter);
        adapter.setRefreshListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The item is kept in a field because the result arrives later in
                // dispatchNetResponse (tag 602120), where that item is updated.
                HouseListItemBean item = (HouseListItemBean) houseList.get(position);
                updateItem = item;
                showProgressDialog();
                // The refresh request uses the mapTypeToCode code. For example, type 3 sends 1.
                InformationHelper.infomationOperationRefresh(HouseListFragment2.this, currentUser.id, item.getId(), mapTypeToCode(type));
            }
        });
        adapter.setEditListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //删除此条信息
                HouseListItemBean deleteEntity = (HouseListItemBean) houseList.get(position);
                // A bstatus of 1 or 2 blocks deletion. Returning here stops the delete
                // confirmation from opening after the notice.
                if (deleteEntity.getBstatus() == 1 || deleteEntity.getBstatus() == 2) {
                    confirmDialog = DialogHelper.Dialogs.showCannotDeletePromoted(mContext, new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            confirmDialog.dismiss();
                        }
                    });
                    return;
                }
                DialogHelper.Dialogs.confirmDelete(mContext, new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        showProgressDialog(getString(R.string.progress_public_delete));
                        // The item captured at tap time is deleted, and tag 524293 removes that
                        // item's row when it succeeds.
                        deletingItem = deleteEntity;
                        // The delete code comes from computeDeleteCode, which uses a different
                        // table from the other operations. Type 2 sends 1 here but 2 from
                        // mapTypeToCode.
                        HouseRequestHelper.houseDelete(HouseListFragment2.this, currentUser.id, deleteEntity.getId(), computeDeleteCode());
                    }
                });
            }
        });
        // Promotion flow. A row is refused if it is already submitted for promotion (bstatus 1 or
        // 2) or if it has status 2. These checks run in that order before any request or dialog.
        adapter.setMoreListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Logger.logError("==============getHouseDataSearch===========3312=========");
                if (houseList == null) {
                    return;
                }
                HouseListItemBean item = (HouseListItemBean) houseList.get(position);
                if (item == null) {
                    return;
                }
                if (item.getBstatus() == 1 || item.getBstatus() == 2) {
                    confirmDialog = DialogHelper.Dialogs.showMessage(mContext,
                            "这条信息已经提交了推广!", new VoidCallback() {
                                @Override
                                public void onCallBack() {
                                    confirmDialog.dismiss();
                                }
                            });
                    return;
                }
                if (item.getStatus() == 2) {
                    //信息未通过审核,不能推广
                    confirmDialog = DialogHelper.Dialogs.showMessage(mContext,
                            "信息未通过审核,不能推广", new VoidCallback() {
                                @Override
                                public void onCallBack() {
                                    confirmDialog.dismiss();
                                }
                            });
                    return;
                }
                // Only the first promotion tap fetches the options. The position is stored so that
                // the 4889 branch opens the dialog for this row. Once classificationInfo is
                // cached, the dialog opens straight away.
                if (classificationInfo == null) {
                    showProgressDialog();
                    InformationHelper.getBatterySetList(HouseListFragment2.this);
                    classificationPosition = position;
                } else {
                    BatteryPromotionDialog batteryPromotionDialog = new BatteryPromotionDialog();
                    // The code is passed as text. For example, type 6 becomes "9".
                    batteryPromotionDialog.setPublishParams(item.getId(), getRequestCode(type) + "", classificationInfo);
                    batteryPromotionDialog.show(getChildFragmentManager(), "ClassificationInfoPopNewWindow");
                }
            }
        });
        adapter.setExtensionListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                showItemMenu(position);
            }
        });
        // A pull refresh starts again at page 0. Load more sends the pageIndex that the 524295
        // branch has already moved forward.
        binding.refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 0;
                loadHouseList();
            }

            @Override
            public void onLoadMore() {
                loadHouseList();
            }
        });
        /**
         * 信息类型: 0.全部 1.学校招聘 2.房屋出租 3.房屋出售 4.家政服务 5.同城交易 6.商铺出租 7.提示 8.商铺转让  9.商圈转让
         */
        switch (type) {
            case 2://房屋出租
                category = 0;
                subCategory = 0;
                break;
            case 3://房屋出售
                category = 0;
                subCategory = 1;
                break;

            case 6://商铺出租
                category = 1;
                subCategory = 0;
                break;

            case 8://商铺转让
                category = 2;
                subCategory = 2;
                break;

            case 9://商圈转让
                category = 3;
                subCategory = 2;
                break;
        }
        // First load, done once the listeners and the query fields are all set up.
        loading();
        pageIndex = 0;
        loadHouseList();
    }

    /**
     * 删除的时候,需要根据type 转换成对应的code
     */
    private int computeDeleteCode() {
        // Code for the delete request. It starts at 1, which covers type 2 and any type not
        // listed. For example, type 9 gives 5.
        int code = 1;
        //信息类型 2.房屋出租 3.房屋出售 6.商铺出租 8.商铺转让  9.商圈转让
        switch (type) {
            case 3:
                code = 2;//房屋出售
                break;
            case 6:
                code = 3;//商铺出租
                break;
            case 8:
                code = 4; // 商铺转让的类型
                break;

            case 9:
                //商圈转让的类型
                code = 5;
                break;
        }
        return code;
    }

    /**
     * [网络]获取数据
     */
    private void loadHouseList() {
        // With no logged-in user, no request is sent and the content state is shown with whatever
        // rows are in the list.
        if (BaseApplication.getInstance().getLoginBean() != null) {
            // category and subCategory come from init and pageIndex picks the page. The 524295
            // branch handles the HouseMainBean result.
            HouseRequestHelper.getHouseDataMy(this, category, subCategory, userId, pageIndex, -1);
        } else {
            loadSuccess();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OrderTypeEvent(BatteryPublishRecord batteryPublishRecord) {
        // Marks every row whose id matches the event's pid, ignoring case, as submitted for
        // promotion (bstatus 1). After this, both delete and promotion refuse those rows. The loop
        // has no break, so every matching row is updated and the list is redrawn once per match.
        if (batteryPublishRecord == null) {
            return;
        }
        BatteryPublishEntity data = batteryPublishRecord.entity;
        if (data != null && houseList.size() > 0) {
            for (int i = 0; i < houseList.size(); i++) {
                if (!TextTimeUtils.isEmptyOrNull(data.getPid())
                        && ((HouseListItemBean) houseList.get(i)).getId().equalsIgnoreCase(data.getPid())) {
                    ((HouseListItemBean) houseList.get(i)).setBstatus(1);
                    binding.refreshLayout.notifyAdapterDataChanged();
                }
            }
        }
    }

    /**
     * Code passed to the promotion dialog. For example, type 2 gives 5, type 3 gives 6 and type 9
     * gives 12. Types not listed give 0.
     */
    public final int getRequestCode(int type) {
        int code = 0;
        //信息类型 0.全部 1.学校招聘 2.房屋出租 3.房屋出售 4.家政服务 5.同城交易 6.商铺出租 7.提示 8.商铺转让  9.商圈转让
        switch (type) {
            case 2:
                code = 5;
                break;

            case 3:
                code = 6;
                break;

            case 6:
                code = 9;
                break;

            case 8:
                code = 11;
                break;

            case 9:
                code = 12;
                break;
        }
        return code;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in inflaterView. Because that call runs each time the view
        // is inflated, unregistering here lets a recreated view register again.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Packs type and userid under the same keys that init reads back.
     */
    public static HouseListFragment2 newInstance(int type, String userId) {
        HouseListFragment2 fragment = new HouseListFragment2();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("userid", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 置顶、刷新、下架等操作使用的信息类型code
     */
    private int mapTypeToCode(int type) {
        // Code used by refresh, top, take-down and the top-charge screen. For example, type 3
        // gives 1, type 2 gives 2 and type 9 gives 5. Types 0, 1 and 4 give 0. The same type 6
        // maps to 3 here, 3 in computeDeleteCode and 9 in getRequestCode.
        int code = 0;
        switch (type) {
            case 3:
                code = 1;
                break;

            case 2:
                code = 2;
                break;

            case 5:
                code = 6;
                break;

            case 6:
                code = 3;
                break;

            case 7:
                code = 7;
                break;

            case 8:
                code = 4;
                break;

            case 9:
                code = 5;
                break;
        }

        return code;
    }

    @Override
    public void dispatchNetResponse(String action, int requestTag, String json, Object resp) {
        // Every branch treats an action of "500" as success and "-1" as a network error. Any other
        // action is a failure and shows the server message or a fallback text.
        switch (requestTag) {
            case 602120:
                //刷新
                cancelProgressDialog();
                if ("500".equals(action)) {
                    AppHelper.showJsonMessageToast(mContext, "刷新成功", json);
                    //更新时间
                    updateItem.modified_time = System.currentTimeMillis() / 1000;
                    binding.refreshLayout.notifyAdapterDataChanged();
                } else if ("-1".equals(action)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed() ,resp);
                }
                break;
            case 602130:
                //下架
                cancelProgressDialog();
                if ("500".equals(action)) {
                    AppHelper.showJsonMessageToast(mContext, "下架成功", json);
                    //更新
                    offShelfItem.setDone_flag(1);
                    binding.refreshLayout.notifyAdapterDataChanged();
                } else if ("-1".equals(action)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed() ,resp);
                }
                break;
            case 602121:
                //置顶
                cancelProgressDialog();
                if ("500".equals(action)) {
                    // The success screen gets a new entity with this type and the row's id. It
                    // also gets the share fields when the response carries them.
                    ForumPostEntity entity = (ForumPostEntity) resp;
                    ForumPostEntity topEntity = new ForumPostEntity();
                    topEntity.setInfotype(type);
                    topEntity.setId(recommendItem.getId());
                    if (entity != null) {
                        topEntity.setShare_url(entity.getShare_url());
                        topEntity.setShare_title(entity.getShare_title());
                        topEntity.setShare_img(entity.getShare_img());
                        topEntity.setShare_desc(entity.getShare_desc());
                    }
                    //更新
                    recommendItem.setRecommend(1);
                    binding.refreshLayout.notifyAdapterDataChanged();
                    InformationTopSuccessActivity.start(mContext, topEntity);
                } else if ("-1".equals(action)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed() ,resp);
                    // Action "506" shows the failure toast and also opens the top-charge screen
                    // for the same row.
                    if ("506".equals(action)) {
                        InformationTopChargeActivity.launcher(mContext, mapTypeToCode(type), recommendItem.getId());
                    }
                }
                break;

            case 524295:
                //加载列表
                if ("500".equals(action)) {
                    // The loading state ends before the body is checked, so the footer never stays
                    // busy, whatever the result.
                    binding.refreshLayout.finishLoading();
                    if (resp != null && resp instanceof HouseMainBean) {
                        loadSuccess();
                        List<HouseListItemBean> lists = ((HouseMainBean) resp).getHouselist();
                        // Page 0 replaces the rows, so a pull refresh does not add the same rows
                        // twice.
                        if (pageIndex == 0) {
                            houseList.clear();
                        }
                        if (lists != null && lists.size() > 0) {
                            houseList.addAll(lists);
                        }
                        // A full page means more may follow. For example, 10 rows move pageIndex
                        // from 0 to 1 and the next load-more asks for page 1. With 7 rows,
                        // pageIndex stays where it is and the footer shows no more data.
                        if (lists != null && lists.size() >= 10) {
                            pageIndex++;
                            binding.refreshLayout.resetLoadStatus();
                        } else {
                            binding.refreshLayout.showNoMoreData();
                        }
                        binding.refreshLayout.notifyAdapterDataChanged();
                        // An empty list after the merge shows the no-data view, even when earlier
                        // pages had rows that a page-0 reply has just cleared.
                        if (houseList.size() == 0) {
                            loadNodata();
                        }
                    } else {
                        // A success that carries no HouseMainBean shows no-data only on the first
                        // page. Later pages keep their rows.
                        if (pageIndex == 0) {
                            loadNodata();
                        }
                        binding.refreshLayout.showNoMoreData();
                    }
                } else if ("-1".equals(action)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    // A network failure on page 0 shows the full failure view, and
                    // LoadingFarlureClickCallBack retries from it. On later pages the rows stay
                    // and only the footer shows the failure.
                    if (pageIndex == 0) {
                        loadFailure();
                    }
                    binding.refreshLayout.showLoadFailed();
                } else {
                    if (pageIndex == 0) {
                        loadNodata();
                    }
                    binding.refreshLayout.showLoadFailed();
                }
                break;
            case 524293:
                //删除
                cancelProgressDialog();
                if ("500".equals(action)) {
                    // Removes the deleted item's row, wherever it sits now.
                    houseList.remove(deletingItem);
                    binding.refreshLayout.notifyAdapterDataChanged();
                    AppToast.showShort(mContext, Messages.deleteSucceeded());
                } else if ("-1".equals(action)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed() ,resp);
                }
                break;
            case 4889:
                //推广分类信息
                cancelProgressDialog();
                if ("500".equals(action)) {
                    // Cached even when the value is null. In that case no dialog opens and the
                    // next promotion tap fetches again.
                    classificationInfo = (ClassificationInfoBean) resp;
                    if (classificationInfo != null) {
                        BatteryPromotionDialog batteryPromotionDialog = new BatteryPromotionDialog();
                        // Reads the row at the stored position as the list stands when the
                        // response arrives.
                        batteryPromotionDialog.setPublishParams(((HouseListItemBean) houseList.get(classificationPosition)).getId(), getRequestCode(type) + "", classificationInfo);
                        batteryPromotionDialog.show(getChildFragmentManager(), "ClassificationInfoPopNewWindow");
                    }
                } else if ("-1".equals(action)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mContext, Messages.loadDataFailed(), json);
                }
                break;
        }
    }


    /**
     * ****************************************************** 菜单列表
     * ******************************************************
     */

    private void showItemMenu(int position) {
        // Builds a fresh menu each time from the row's current flags. Entries are added in order:
        // top, edit, delete, take down.
        HouseListItemBean item = (HouseListItemBean) houseList.get(position);
        BottomMenuDialog.Builder builder = new BottomMenuDialog.Builder(mContext);
        // The top entry appears only for status 1, a bstatus other than 1, and a type that
        // AppHelper.hasInformationTopStatus accepts. A row that is already on top gets a label
        // with a null listener.
        if (item.getStatus() == 1) {
            if (item.getBstatus() != 1) {
                if (AppHelper.hasInformationTopStatus(type)) {
                    if (item.getRecommend() == 1) {
                        builder.addItem(getResources().getString(R.string.dialog_item_top1_label), null);
                    } else {
                        builder.addItem(getResources().getString(R.string.dialog_item_top_label), new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                recommendItem = item;
                                showProgressDialog();
                                InformationHelper.infomationOperationTop(HouseListFragment2.this, currentUser.id, item.getId(), mapTypeToCode(type));
                                itemMenuDialog.dismiss();
                            }
                        });
                    }
                }
            }
        }
        // Editing is offered only for rows that are not in promotion (bstatus 0) and have status
        // 1.
        if (item.getBstatus() == 0 && item.getStatus() == 1) {
            builder.addItem(getResources().getString(R.string.dialog_item_update_label), new View.OnClickListener() {
                /**
                 * 信息类型 0.全部 1.学校招聘 2.房屋出租 3.房屋出售 4.家政服务 5.同城交易 6.商铺出租 7.提示 8.商铺转让  9.商圈转让
                 */
                @Override
                public void onClick(View v) {
                    // Each listed type opens the quick-edit screen when islightning is 1, and
                    // otherwise opens its own edit screen. Any other type only closes the menu.
                    // The row is read again from the position at click time.
                    if (2 == type) {
                        HouseListItemBean currentItem = (HouseListItemBean) houseList.get(position);
                        //闪电修改
                        if (currentItem.islightning == 1) {
                            InformationQuickUpdateActivity.launcher(mContext, type, currentItem.getId());
                        } else {
                            HouseLeaseUpdateActivity.launch(mContext, currentItem.getId(), type);
                        }
                    } else if (3 == type) {
                        HouseListItemBean currentItem = (HouseListItemBean) houseList.get(position);
                        if (currentItem.islightning == 1) {
                            InformationQuickUpdateActivity.launcher(mContext, type, currentItem.getId());
                        } else {
                            HouseSellUpdateActivity.launcher(mContext, currentItem.getId());
                        }
                    } else if (6 == type) {
                        //闪电修改
                        HouseListItemBean currentItem = (HouseListItemBean) houseList.get(position);
                        if (currentItem.islightning == 1) {
                            InformationQuickUpdateActivity.launcher(mContext, type, currentItem.getId());
                        } else {
                            ShopRentalUpdateActivity.launcher(mContext, currentItem.getId());
                        }
                    } else if (8 == type) {
                        //商铺转让 闪电修改
                        HouseListItemBean currentItem = (HouseListItemBean) houseList.get(position);
                        if (currentItem.islightning == 1) {
                            InformationQuickUpdateActivity.launcher(mContext, type, currentItem.getId());
                        } else {
                            ShopTransferUpdateActivity.launcher(mContext, currentItem.getId());
                        }
                    } else if (9 == type) {
                        //商圈转让 闪电修改
                        HouseListItemBean currentItem = (HouseListItemBean) houseList.get(position);
                        if (currentItem.islightning == 1) {
                            InformationQuickUpdateActivity.launcher(mContext, type, currentItem.getId());
                        } else {
                            BussinessTransferUpdateActivity.launcher(mContext, currentItem.getId());
                        }


                    }
                    itemMenuDialog.dismiss();
                }

            });
        }

        // Delete is always offered. It applies the same bstatus check as the delete listener in
        // init.
        builder.addItem(getResources().getString(R.string.idialog_item_del_label), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除此条信息
                HouseListItemBean deleteEntity = (HouseListItemBean) houseList.get(position);
                if (deleteEntity.getBstatus() == 1 || deleteEntity.getBstatus() == 2) {
                    confirmDialog = DialogHelper.Dialogs.showCannotDeletePromoted(mContext, new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            confirmDialog.dismiss();
                        }
                    });
                } else {
                    DialogHelper.Dialogs.confirmDelete(mContext, new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            showProgressDialog(getString(R.string.progress_public_delete));
                            deletingItem = deleteEntity;
                            HouseRequestHelper.houseDelete(HouseListFragment2.this, currentUser.id, deleteEntity.getId(), computeDeleteCode());
                        }
                    });
                }
                itemMenuDialog.dismiss();
            }
        });

        // Take-down is offered only while done_flag is 0.
        if (item.getDone_flag() == 0) {
            builder.addItem(getResources().getString(R.string.idialog_item_done_label), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is captured here, so the off-shelf request uses this item's id.
                    // The 602130 response marks this item done.
                    HouseListItemBean doneItem = (HouseListItemBean) houseList.get(position);
                    DialogHelper.Dialogs.confirmSetOffShelf(mContext, new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            offShelfItem = doneItem;
                            showProgressDialog();
                            InformationHelper.infomationOperationDone(HouseListFragment2.this, currentUser.id, doneItem.getId(), mapTypeToCode(type));
                        }
                    });
                    itemMenuDialog.dismiss();
                }
            });
        }
        // The reference is kept so that each entry's handler can close this menu.
        itemMenuDialog = builder.create();
        itemMenuDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OpTypeEvent(TimedRecord event) {
        // Only events with count 1 to 5 are handled. event.name holds the item id and event.id the
        // kind of change: 1 sets recommend, 2 sets modified_time, 7 sets done_flag, 4 removes the row.
        if (event != null && (event.count == 1 || event.count == 2 || event.count == 3 || event.count == 4 || event.count == 5)) {
            String id = event.name;
            int _type = event.id;
            try {
                if (_type == 1) {
                    //推荐了
                    if (houseList.size() > 0) {
                        for (int i = 0; i < houseList.size(); i++) {
                            // Matching here is case-sensitive, unlike the case-insensitive match
                            // in OrderTypeEvent, and it stops at the first match.
                            if (((HouseListItemBean) houseList.get(i)).getId().equals(id)) {
                                ((HouseListItemBean) houseList.get(i)).setRecommend(1);
                                binding.refreshLayout.notifyAdapterDataChanged();
                                break;
                            }
                        }
                    }
                } else if (_type == 2) {
                    //刷新了
                    if (houseList.size() > 0 && event.timestamp > 0) {
                        for (int i = 0; i < houseList.size(); i++) {
                            if (((HouseListItemBean) houseList.get(i)).getId().equals(id)) {
                                ((HouseListItemBean) houseList.get(i)).modified_time = event.timestamp;
                                binding.refreshLayout.notifyAdapterDataChanged();
                                break;
                            }
                        }
                    }
                } else if (_type == 1) {
                    //下架了
                    if (houseList.size() > 0) {
                        for (int i = 0; i < houseList.size(); i++) {
                            if (((HouseListItemBean) houseList.get(i)).getId().equals(id)) {
                                ((HouseListItemBean) houseList.get(i)).setDone_flag(1);
                                binding.refreshLayout.notifyAdapterDataChanged();
                                break;
                            }
                        }
                    }
                } else if (_type == 7) {
                    //下架了
                    if (houseList.size() > 0) {
                        for (int i = 0; i < houseList.size(); i++) {
                            if (((HouseListItemBean) houseList.get(i)).getId().equals(id)) {
                                ((HouseListItemBean) houseList.get(i)).setDone_flag(1);
                                binding.refreshLayout.notifyAdapterDataChanged();
                                break;
                            }
                        }
                    }
                } else if (_type == 4) {
                    //删除了
                    for (int i = 0; i < houseList.size(); i++) {
                        if (((HouseListItemBean) houseList.get(i)).getId().equals(id)) {
                            houseList.remove(i);
                            binding.refreshLayout.notifyAdapterDataChanged();
                            break;
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

}
