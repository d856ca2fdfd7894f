/*
 * Lists contacts for a task and lets the user send that task's share text to a contact by SMS.
 * launch passes the TaskListBean in the intent, and initData reads it back along with the
 * logged-in user. initWidget wires a RecyclerView whose row clicks open a SharePopup for the
 * tapped contact. The popup's share list is built from the task's share fields, and its SMS menu
 * entry sends the share description to that contact's phone. A response to request code 598037
 * with flag "500" republishes the task bean on the EventBus.
 */
package com.talsara.wodeshaoyang.activity.battery;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.battery.BatteryContacts;
import com.talsara.wodeshaoyang.data.battery.TaskListBean;

import app.callback.MenuItemCallback;

import app.battery.BatteryContactsAdapter;

import app.popup.SharePopup;

import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.UrlBuilder;

import app.util2.TextTimeUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class BatteryContactsActivity extends BaseTitleBarActivity2 {
    public RecyclerView recyclerView;
    public ArrayList contactList;
    public BatteryContactsAdapter contactsAdapter;
    public TaskListBean taskBean;
    public LoginBean loginUser;

    /**
     * Stores the bean under the "bean" key, which initData reads back, so both sides must use the
     * same key and the bean must be Serializable.
     */
    public static void launch(Context context, TaskListBean bean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        ActivityLauncher.startActivityWithBundle(context, BatteryContactsActivity.class, bundle);
    }


    /**
     * Returns null when there is no task, or when the share URL and the share description are both
     * empty. Otherwise the share URL gets extra parameters from UrlBuilder, including the
     * logged-in user's id, so loginUser must already be set.
     */
    private ShareObj getShareObj() {
        ShareObj shareObj = null;
        if (taskBean != null && (!TextTimeUtils.isEmptyOrNull(taskBean.getShareUrl()) || !TextTimeUtils.isEmptyOrNull(taskBean.getShareDesc()))) {
            shareObj = new ShareObj();
            shareObj.setTitle(taskBean.getShareTitle());//标题
            shareObj.setShareId("0");
            shareObj.setContent(taskBean.getShareDesc());
            String url = taskBean.getShareUrl();
            String appShareUrl = UrlBuilder.appendChanceParams(url, "1", loginUser.id, 1);
            shareObj.setShareUrl(appShareUrl);
            shareObj.setImgUrl(taskBean.getShareImg());
            shareObj.setShareType(1112);
        }
        return shareObj;

    }

    /**
     * The callback consumes only menu type 1027, sending the task's share description as an SMS to
     * this contact's phone. Any other type returns false and is left to the popup.
     */
    public final void showSharePopup(final BatteryContacts contacts) {
        SharePopup sharePopup = new SharePopup(this, null, new MenuItemCallback() {

            @Override
            public boolean onCallBack(OMenuItem menuItem, int position) {
                if (menuItem.getType() == 1027) {
                    AppHelper.sendSms(mContext, contacts.phone, taskBean.getShareDesc());
                    return true;
                }

                return false;

            }
        }, 1, true);
        sharePopup.showShareLists(getShareObj());
        sharePopup.togglePopup(recyclerView);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("手机通讯录");
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        contactsAdapter = new BatteryContactsAdapter(mContext, contactList);
        // Rows carry their BatteryContacts in the view tag; clicks on views without such a tag are
        // ignored.
        contactsAdapter.setOnItemClickListener3(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() != null && v.getTag() instanceof BatteryContacts) {
                    BatteryContacts contacts = (BatteryContacts) v.getTag();
                    showSharePopup(contacts);
                }
            }
        });
        recyclerView.setAdapter(contactsAdapter);

    }

    @Override
    public void initData() {
        super.initData();
        loginUser = BaseApplication.getInstance().getLoginBean();
        taskBean = (TaskListBean) getIntent().getExtras().getSerializable("bean");
        contactList = new ArrayList<>();
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void dispatchNetResponse(String acFlag, int what, String jsonMessage, Object valueObject) {
        super.dispatchNetResponse(acFlag, what, jsonMessage, valueObject);
        switch (what) {
            // Only the "500" flag posts, and the task bean is posted as it is, so any EventBus
            // subscriber for TaskListBean receives this same object.
            case 598037:
                if (acFlag.equals("500")) {
                    EventBus.getDefault().post(taskBean);

                } else if ("-1".equals(acFlag)) {
                }
                break;
        }
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.battery_contacts_activity);
    }
}
