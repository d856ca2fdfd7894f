/*
 * Shows a modal form for a contact name, phone, area and detail address, and hands the result to
 * an OnAddressConfirmListener. The area is not typed: tapping it opens AreaSelectDialog2, fed with
 * a province → city → district tree built from the application's address list. The picker callback
 * writes the chosen ids and province name back into this dialog's fields, so the next picker marks
 * them as selected and confirm sends them on. Confirm checks the inputs in a fixed order and
 * reports only the first failure as a toast. On success it calls the listener, and the dialog does
 * not dismiss itself.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.CityBean;
import com.talsara.wodeshaoyang.data.DistrictBean;
import com.talsara.wodeshaoyang.data.ProviceBean;
import com.talsara.wodeshaoyang.data.WheelItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.PhoneUtils;
import app.util2.TextTimeUtils;
import app.strings.CommonToasts;
import app.util.AppToast;

public class AddressDialog extends Dialog implements View.OnClickListener {

    public Context context;
    // 取消按钮
    public TextView cancelView;
    // 确定按钮
    public TextView confirmView;
    public OnAddressConfirmListener listener;

    public EditText nameEdit;
    public EditText phoneEdit;
    public TextView areaText;
    public EditText addressEdit;

    /**
     * Stays null until the area picker reports a selection, so confirm can pass null if no pick
     * happened.
     */
    public String provinceName;
    /**
     * These ids start empty and are replaced only by the picker callback. They are reused both to
     * preselect the picker and as confirm arguments.
     */
    public String provinceId = "";
    public String cityId = "";
    public String districtId = "";

    /**
     * Trimmed snapshots of the inputs, taken on each confirm tap before validation.
     */
    public String contactName;
    public String contactPhone;
    public String areaDisplay;
    public String contactAddress;

    public AddressDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is inflated with a null parent, so its root layout params come from
        // setContentView. Only the inner dialog_layout width is resized below.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_share_free_address_layout, null);
        setContentView(view);
        // Back and outside taps are disabled. The cancel button dismisses the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // The dialog takes five sixths of the screen width, truncated to an int. For example, 1080
        // px becomes 900 px.
        int width = (int) (BaseApplication.screenWidth * 5F / 6F);
        view.findViewById(R.id.dialog_layout).getLayoutParams().width = width;

        nameEdit = view.findViewById(R.id.name_tv);
        phoneEdit = view.findViewById(R.id.phone_tv);
        areaText = view.findViewById(R.id.area_tv);
        addressEdit = view.findViewById(R.id.address_tv);

        cancelView = view.findViewById(R.id.no);
        confirmView = view.findViewById(R.id.yes);
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        // The area field acts as a button that opens the picker, so its text only changes through
        // the picker callback.
        areaText.setOnClickListener(this);
    }

    public void setListener(OnAddressConfirmListener listener) {
        this.listener = listener;
    }


    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.no) {
            dismiss();
        } else if (id == R.id.area_tv) {
            // The current ids are passed so the picker opens with the previous choice flagged.
            showAreaPicker(provinceId, cityId, districtId);
        } else if (id == R.id.yes) {
            contactName = nameEdit.getText().toString().trim();
            contactPhone = phoneEdit.getText().toString().trim();
            areaDisplay = areaText.getText().toString().trim();
            contactAddress = addressEdit.getText().toString().trim();

            // Checks run in order, and only the first failing one shows a toast. For example, a
            // blank name and a bad phone show only the name message. The phone format is checked
            // only after the phone is known to be non-blank.
            if (TextTimeUtils.isBlankString(contactName)) {
                AppToast.showShort(context, CommonToasts.receiveNull());
            } else if (TextTimeUtils.isBlankString(contactPhone)) {
                AppToast.showShort(context, CommonToasts.addressPhoneNull());
            } else if (!PhoneUtils.isAlwaysValidText(contactPhone)) {
                AppToast.showShort(context, CommonToasts.phoneInvalid());
            } else if (TextTimeUtils.isBlankString(areaDisplay)) {
                AppToast.showShort(context, CommonToasts.addressNull());
            } else if (TextTimeUtils.isBlankString(contactAddress)) {
                AppToast.showShort(context, CommonToasts.detailAddressNull());
            } else if (listener != null) {
                listener.onConfirm(provinceId, cityId, districtId, provinceName, contactName, contactPhone, contactAddress);
            }

        }
    }

    /**
     * 显示地区选择弹窗
     */
    public final void showAreaPicker(String provinceId, String cityId, String districtId) {

        // When the list is null or empty, all three collections stay null and are handed to the
        // picker as null.
        List<ProviceBean> list = BaseApplication.getInstance().getAddressList();
        List<WheelItem> provinceList = null;
        Map<String, List<WheelItem>> cityMap = null;
        Map<String, List<WheelItem>> areaMap = null;

        if (list != null && list.size() > 0) {
            cityMap = new HashMap<>();
            areaMap = new HashMap<>();
            provinceList = new ArrayList<>();

            for (ProviceBean item : list) {
                // 添加省
                WheelItem p = new WheelItem();
                p.setId(item.getId());
                p.setValue(item.getFullname());
                // Selection is flagged by id equality, and a null id simply flags nothing.
                if (provinceId != null && provinceId.equals(item.getId())) {
                    p.setIssel(true);
                }
                provinceList.add(p);

                List<CityBean> subList = item.getCity();
                // A province with no cities gets no entry in cityMap.
                if (subList != null && subList.size() > 0) {
                    // 添加市
                    List<WheelItem> cList = new ArrayList<>();
                    for (CityBean subItem : subList) {
                        WheelItem c = new WheelItem();
                        c.setId(subItem.getId());
                        c.setValue(subItem.getFullName());
                        if (cityId != null && cityId.equals(subItem.getId())) {
                            c.setIssel(true);
                        }
                        cList.add(c);

                        // 加入区/县
                        List<DistrictBean> subSubList = subItem.getDistrictList();
                        if (subSubList != null && subSubList.size() > 0) {
                            List<WheelItem> aList = new ArrayList<>();
                            for (DistrictBean subSubItem : subSubList) {
                                WheelItem a = new WheelItem();
                                a.setId(subSubItem.getId());
                                a.setValue(subSubItem.getName());
                                if (districtId != null && districtId.equals(subSubItem.getId())) {
                                    a.setIssel(true);
                                }
                                aList.add(a);
                            }
                            // District lists are keyed by city id alone, not by province plus
                            // city.
                            areaMap.put(c.getId(), aList);
                        }
                    }
                    // City lists are keyed by province id, and the wheel entries keep the source
                    // order.
                    cityMap.put(p.getId(), cList);
                }
            }

        }
        // The picker is built fresh on every tap, so it always reflects the application's current
        // address list.
        AreaSelectDialog2 dialog = new AreaSelectDialog2(context, new AreaSelectDialog2.OnAreaSelectedListener() {
            @Override
            public void onAreaSelected(WheelItem selectedProvince,
                                       WheelItem selectedCity,
                                       WheelItem selectedArea) {
                // 拼接地址
                StringBuffer address = new StringBuffer();
                // Names are joined with no separator, and null or empty parts are skipped. For
                // example, province "A", no city and district "C" give "AC".
                if (selectedProvince != null && !TextTimeUtils.isEmptyOrNull(selectedProvince.getValue()))
                    address.append(selectedProvince.getValue());
                if (selectedCity != null && !TextTimeUtils.isEmptyOrNull(selectedCity.getValue()))
                    address.append(selectedCity.getValue());
                if (selectedArea != null && !TextTimeUtils.isEmptyOrNull(selectedArea.getValue()))
                    address.append(selectedArea.getValue());

                AddressDialog.this.areaText.setText(address.toString());

                // A missing level stores an empty string, so a later confirm passes "" for that
                // id.
                AddressDialog.this.provinceName = String.valueOf(selectedProvince == null ? "" : selectedProvince.getValue());
                AddressDialog.this.provinceId = String.valueOf(selectedProvince == null ? "" : selectedProvince.getId());
                AddressDialog.this.cityId = String.valueOf(selectedCity == null ? "" : selectedCity.getId());
                AddressDialog.this.districtId = String.valueOf(selectedArea == null ? "" : selectedArea.getId());

            }

            @Override
            public void onCancel() {

            }
        }, provinceList, cityMap, areaMap);
        dialog.show();

    }


    /**
     * Argument order matters: the three ids, then the province name, then the name, phone and
     * detail address texts.
     */
    public interface OnAddressConfirmListener {
        void onConfirm(String provinceId, String cityId, String districtId, String provinceName, String nameText, String phoneText, String detailText);
    }

}
