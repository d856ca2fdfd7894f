/*
 * Shows a bare status-bar screen while asking the server to create a chat group for an order, then
 * closes with the outcome. initData reads orderId and orderType, both defaulting to 0, and
 * chatUser from the intent, and sends the request with the logged-in user id. dispatchNetResponse
 * acts only on responses of type 1376264. On transID "500" with a CreateChatGroupItem it returns
 * result code 6 carrying hxuname under "create_group".
 */
package com.talsara.wodeshaoyang.activity.im;

import android.content.Context;
import android.content.Intent;

import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.CreateChatGroupItem;
import com.talsara.wodeshaoyang.data.helper.CommonRequestHelper;

import app.binding.CreateGroupBinding;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.SkinTheme;

public class CreateGroupActivity extends BaseTitleBarActivity2 {

    private CreateGroupBinding createGroupBinding;
    private int orderId ;
    private int orderType ;
    private String chatUser ;
    private Context hostContext ;
    @Override
    public void setRootView() {
        createGroupBinding = CreateGroupBinding.inflate(getLayoutInflater());
        setContentView(createGroupBinding.getRoot());
    }

    @Override
    public void initData() {
        // initWidget passes hostContext to SkinTheme, so it relies on initData having run first.
        hostContext = this ;
        orderId = getIntent().getIntExtra("orderId",0);
        orderType = getIntent().getIntExtra("orderType",0);
        chatUser = getIntent().getStringExtra("chatUser");
        CommonRequestHelper.chatCreateGroup(this,
                BaseApplication.getInstance().getLoginUserId(),orderId,orderType,chatUser);
    }

    @Override
    public void initWidget() {
        showTitleBar(false);
        initStatusBar();
        SkinTheme.getInstance().applyTopBarHeight(hostContext,createGroupBinding.layoutStabar,0);
    }


    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void dispatchNetResponse(String transID, int type, String resultMsg, Object baseData) {
        super.dispatchNetResponse(transID, type, resultMsg, baseData);
        // Every response of this type ends the activity at the finish below, whatever its outcome.
        if (type == 1376264) {
            if ("500".equals(transID)) {
                if(baseData instanceof CreateChatGroupItem){
                    Intent intent = new Intent();
                    intent.putExtra("create_group",((CreateChatGroupItem) baseData).hxuname);
                    // Result code 6 with the group name is set only on success, so the caller
                    // otherwise gets no such result.
                    setResult(6,intent);
                }else{
                    // A non-"500" transID shows the server message instead, while a wrong data
                    // type shows this fixed toast.
                    AppToast.showShort(hostContext,"客诉群组创建失败");
                }
            }else{
                AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), resultMsg);
            }
            finish();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }
}
