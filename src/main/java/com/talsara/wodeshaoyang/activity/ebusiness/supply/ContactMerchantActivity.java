/*
 * Shows a contact-the-merchant screen whose one action opens a menu with a single entry and, when
 * a phone number was supplied, passes that number to the inherited phone-permission request.
 * launcher stores the number under the "tel" extra, and initWidget reads it back after the base
 * setup. The binding is assigned only in setRootView, so setRootView must run before initWidget
 * and before any click.
 */
package com.talsara.wodeshaoyang.activity.ebusiness.supply;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.binding.ContactMerchantBinding;
import menu.MenuDialog;
import app.util2.TextTimeUtils;

import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系商家
 */
public class ContactMerchantActivity extends BaseTitleBarActivity2 {

    private ContactMerchantBinding binding;

    private String tel;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start this screen, and
     * FLAG_ACTIVITY_CLEAR_TOP closes any activities stacked above an existing instance in the
     * task.
     */
    public static void launcher(Context context, String tel) {
        Intent intent = new Intent(context, ContactMerchantActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("tel", tel);
        context.startActivity(intent);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitleBar();

        // getStringExtra returns null when the extra is absent, and the menu click then does
        // nothing.
        tel = getIntent().getStringExtra("tel");
        binding.tvContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConactDialog();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setRootView() {
        binding = ContactMerchantBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    private void setTitleBar() {
        setTitle("联系商家");
    }

    @Override
    public void LoadingFarlureClickCallBack() {
    }

    /**
     * The listener never checks which item was chosen, so picking the single "2" entry always
     * leads to the call path.
     */
    private void showConactDialog() {
        List<OMenuItem> dataList = new ArrayList<>();
        OMenuItem item = new OMenuItem();
        item.setId("2");
        item.setName("拨打商家电话");
        dataList.add(item);
        MenuDialog dialog = new MenuDialog(mContext, dataList, null);
        dialog.show();
        dialog.setMenuItemListener(new MenuDialog.MenuItemListener() {
            @Override
            public void onTablewareBack(OMenuItem order) {
                // The permission request is skipped for an empty or null number, so the dialog
                // simply closes without effect.
                if (!TextTimeUtils.isEmptyOrNull(tel)) {
                    requestPhonePerssion(tel);
                }
            }
        });
    }

}
