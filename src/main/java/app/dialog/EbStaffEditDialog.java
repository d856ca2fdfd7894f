/*
 * Shows a form in a dialog that slides up from the bottom, used to add a staff record or to edit
 * one. The presence of `staff` picks the mode everywhere: `fillForm` fills in the fields, and
 * `submit` chooses between the add and edit calls. `onCreate` styles the window, inflates the
 * binding and wires the buttons. The confirm button goes through `triggerSave` to `submit`, which
 * validates the fields and sends the request through `EbussinessHelper` with this dialog as
 * receiver. Replies come back through `dispatchNetResponse`, which on success notifies `callback`
 * and dismisses the dialog.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.NetworkDialog;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbStaffBean;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;

import app.binding.AddPersonDialogBinding;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DrawableFactory;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public class EbStaffEditDialog extends NetworkDialog {

    /**
     * Called after a save succeeds and just before the dialog dismisses itself, so the host can
     * reload its data.
     */
    public interface SaveCallback {
        void onSaved();
    }

    public Context context;
    public SaveCallback callback;
    /**
     * When null the dialog is in add mode; otherwise it is in edit mode, and the record's id goes
     * out with the edit request.
     */
    public EbStaffBean staff;

    /**
     * Rounded white and light-grey backgrounds with 5dp corners, built in onCreate.
     */
    public GradientDrawable normalBackground;
    public GradientDrawable pressedBackground;
    public int activeColor, textColor;
    public AddPersonDialogBinding binding;

    /**
     * Add-mode constructor: `staff` stays null, so the form opens empty.
     */
    public EbStaffEditDialog(Context context, SaveCallback callback) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        this.context = context;
        this.callback = callback;
    }

    public EbStaffEditDialog(Context context, final EbStaffBean staff, SaveCallback callback) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        this.context = context;
        this.staff = staff;
        this.callback = callback;
    }

    /**
     * Sets the header label for the mode, and in edit mode copies the card, name and mobile values
     * into the fields. It reads `binding`, so it can run only after onCreate has inflated it.
     */
    private void fillForm() {
        if (staff != null) {
            binding.operateTv.setText("编辑");
            binding.cardEt.setText(staff.getCard_no());
            binding.nameEt.setText(staff.getReal_name());
            binding.phoneEt.setText(staff.getMobile());
        } else {
            binding.operateTv.setText("新增");
        }
    }

    @Override
    public void dispatchNetResponse(String errorCode, int reqType, String errorMsg, Object obj) {
        switch (reqType) {
            case 1151081:
                if ("500".equals(errorCode)) {
                    AppToast.showShort(context, "新增成功");
                    callback.onSaved();
                    this.dismiss();
                } else if ("-1".equals(errorCode)) {
                    AppToast.showShort(context, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(context, Messages.loadDataFailed(), errorMsg);
                }
                break;
            case 1151089:
                if ("500".equals(errorCode)) {
                    AppToast.showShort(context, "修改成功");
                    callback.onSaved();
                    this.dismiss();
                } else if ("-1".equals(errorCode)) {
                    AppToast.showShort(context, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(context, Messages.loadDataFailed(), errorMsg);
                }
                break;
        }
    }

    /**
     * Checks card, name and phone in that order and stops at the first blank one with its own
     * toast. For example, a card field holding only spaces trims to "" and is rejected. The
     * request arguments go in the order card, phone, name, not the order the fields are checked.
     */
    public final void submit() {

        if (TextTimeUtils.isEmptyOrNull(binding.cardEt.getText().toString().trim())) {
            AppToast.showShort(context, "请填写证件号");
            return;
        }

        if (TextTimeUtils.isEmptyOrNull(binding.nameEt.getText().toString().trim())) {
            AppToast.showShort(context, "请填写姓名");
            return;
        }

        if (TextTimeUtils.isEmptyOrNull(binding.phoneEt.getText().toString().trim())) {
            AppToast.showShort(context, "请填写手机号");
            return;
        }

        // The logged-in user's id is sent first with both the add and the edit request.
        LoginBean login = BaseApplication.getInstance().getLoginBean();
        if (staff != null) {
            EbussinessHelper.editEbStaff(this, login.id,
                    binding.cardEt.getText().toString().trim(),
                    binding.phoneEt.getText().toString().trim(),
                    binding.nameEt.getText().toString().trim(),
                    staff.getId());
        } else {
            EbussinessHelper.addEbStaff(this, login.id,
                    binding.cardEt.getText().toString().trim(),
                    binding.phoneEt.getText().toString().trim(),
                    binding.nameEt.getText().toString().trim());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int normalColor = Color.parseColor("#FFFFFF");
        int pressedColor = Color.parseColor("#F1F1F1");
        // The 5dp corner radius is converted to pixels for the current screen density.
        int cornerSize = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 5f);
        activeColor = Color.parseColor("#FD5102");

        textColor = BaseApplication.getInstance().getResources().getColor(R.color.base_txt_one_color);
        normalBackground = DrawableFactory.createRoundDrawable(normalColor, 0,
                normalColor, 0,
                0, cornerSize, cornerSize, cornerSize, cornerSize);

        pressedBackground = DrawableFactory.createRoundDrawable(pressedColor, 0,
                pressedColor, 0,
                0, cornerSize, cornerSize, cornerSize, cornerSize);

        Window window = getWindow();

        // 设置显示动画
        window.setWindowAnimations(R.style.Animation_Bottom_Rising);
        // Clearing the decor padding lets the MATCH_PARENT width reach both screen edges, and
        // BOTTOM gravity pins the dialog to the foot of the screen.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 设置显示位置
        window.setAttributes(wl);
        window.setGravity(Gravity.BOTTOM);
        // 设置点击外围解散
        setCanceledOnTouchOutside(true);

        // `binding` is assigned only here, so `fillForm` and `submit` rely on onCreate having run
        // first.
        binding = AddPersonDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        fillForm();

        // The click goes through the static `triggerSave`, which calls `submit` on this dialog.
        binding.confirmTv.setOnClickListener(v -> triggerSave(EbStaffEditDialog.this));

        binding.closeIv.setOnClickListener(v -> dismiss());
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Calls `submit` on the given dialog; a null dialog would throw.
     */
    public static void triggerSave(EbStaffEditDialog dialog) {
        dialog.submit();
    }
}
