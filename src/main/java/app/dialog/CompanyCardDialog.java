/*
 * Shows a full-screen company card filled from the application's cached home result. A tap outside
 * the card dismisses the dialog, while taps on the card itself are absorbed. The card is sized to
 * six sevenths of the screen width. The address line joins up to five parts of the about entity
 * and skips any empty part. The contact name is cut to four characters.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.home.AppAboutEntity;

import app.image2.ImageLoader;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

//企业信息
public class CompanyCardDialog extends Dialog {

    private Context context;


    private LinearLayout dialogLayout;

    public CompanyCardDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.dialog_recruit_companycard_layout);
        Window dialogWindow = this.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        // The window is set to MATCH_PARENT in both directions, so the transparent root area
        // surrounds the card and catches taps meant to dismiss.
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT); //设置宽度全屏

        dialogLayout = (LinearLayout) this.findViewById(R.id.dialog_layout);
        View view = this.findViewById(R.id.dialog_layout_root);
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The empty listener makes the card clickable, so it consumes taps. Without it, a tap on
        // the card would fall through to the root view and dismiss the dialog.
        dialogLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        int w = NavigationBarUtils.getScreenWidth(context);
        // Integer math drops the fraction. For example, 1080 × 6 / 7 = 925.7, which becomes 925
        // px.
        int width = w * 6 / 7;
        dialogLayout.getLayoutParams().width = width;

        fillCompanyInfo();//填充企业信息
    }

    private void fillCompanyInfo() {

        // There is no null check here, so getHomeResult() and getAbout() must already hold data
        // before the dialog is shown.
        AppAboutEntity aboutEntity = BaseApplication.getInstance().getHomeResult().getAbout();
        TextView company_name = (TextView) this.findViewById(R.id.company_name);
        ImageView company_logo = (ImageView) this.findViewById(R.id.company_logo);
        TextView company_conact_name = (TextView) this.findViewById(R.id.company_conact_name);
        TextView company_telephone = (TextView) this.findViewById(R.id.company_conact_phone);
        TextView company_address = (TextView) this.findViewById(R.id.company_conact_address);

        company_name.setText(aboutEntity.comName);
        ImageLoader.getInstance().loadImageAdaptive(company_logo, aboutEntity.logoImageUrl);
        company_telephone.setText(aboutEntity.phone);

        // The parts are joined with no separator, in the order pname, cname, dname, raddress,
        // address. For example, parts "A", empty, "C" give "AC".
        StringBuffer str = new StringBuffer("");

        if (!TextTimeUtils.isEmptyOrNull(aboutEntity.pname)) {
            str.append(aboutEntity.pname);
        }
        if (!TextTimeUtils.isEmptyOrNull(aboutEntity.cname)) {
            str.append(aboutEntity.cname);
        }
        if (!TextTimeUtils.isEmptyOrNull(aboutEntity.dname)) {
            str.append(aboutEntity.dname);
        }
        if (!TextTimeUtils.isEmptyOrNull(aboutEntity.raddress)) {
            str.append(aboutEntity.raddress);
        }
        if (!TextTimeUtils.isEmptyOrNull(aboutEntity.address)) {
            str.append(aboutEntity.address);
        }
        company_address.setText(str.toString());

        company_conact_name.setText(truncateContact(aboutEntity.contact));
    }

    /**
     * A null or empty value is returned unchanged. Values of four characters or fewer are also
     * unchanged, while "ABCDEF" becomes "ABCD...".
     */
    private String truncateContact(String content) {
        if (!TextTimeUtils.isEmptyOrNull(content)) {
            if (content.length() > 4) {
                return content.substring(0, 4) + "...";
            }
        }

        return content;
    }

}
