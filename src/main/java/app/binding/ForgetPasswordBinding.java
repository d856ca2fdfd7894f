/*
 * Holds the views of one layout as final fields: two text inputs, three LinearLayout button rows,
 * a text label and two images, under a LinearLayout root. inflate creates the tree and delegates
 * to bind, which requires all eight children to be present. Lookups run in a fixed order, and the
 * first missing id ends binding with a NullPointerException that carries that id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for layout <code>csl_forget_passwrod.xml</code>.
 */
public final class ForgetPasswordBinding {
    
    /**
     * Stores the references exactly as given, with no null or type checks. Only the path through
     * bind ensures that none of them is null.
     */
    public ForgetPasswordBinding(
            LinearLayout root,
            ImageView adIvBg,
            LinearLayout btnVerificationCodeLy,
            LinearLayout btnVerificationCodeMms,
            LinearLayout btnVerificationCodeVoice,
            TextView codeTv,
            EditText etPutPhone,
            EditText etValidateCode,
            ImageView forgetProcessImage
    ) {
        this.root = root;
        this.adIvBg = adIvBg;
        this.btnVerificationCodeLy = btnVerificationCodeLy;
        this.btnVerificationCodeMms = btnVerificationCodeMms;
        this.btnVerificationCodeVoice = btnVerificationCodeVoice;
        this.codeTv = codeTv;
        this.etPutPhone = etPutPhone;
        this.etValidateCode = etValidateCode;
        this.forgetProcessImage = forgetProcessImage;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public final LinearLayout root;

    public final ImageView adIvBg;

    public final LinearLayout btnVerificationCodeLy;

    public final LinearLayout btnVerificationCodeMms;

    public final LinearLayout btnVerificationCodeVoice;

    public final TextView codeTv;

    public final EditText etPutPhone;

    public final EditText etValidateCode;

    public final ImageView forgetProcessImage;

    public static ForgetPasswordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ForgetPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false, so it only supplies layout params.
        // Attaching is a separate step below, and it needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.csl_forget_passwrod, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ForgetPasswordBinding bind(View rootView) {
        // Holds the id of the lookup in progress. Because it is updated before every find, a break
        // leaves the failing id in it.
        int id;
        missingId: {
            id = R.id.ad_iv_bg;
            ImageView adIvBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (adIvBg == null) {
                break missingId;
            }
            id = R.id.btn_verification_code_ly;
            LinearLayout btnVerificationCodeLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (btnVerificationCodeLy == null) {
                break missingId;
            }
            id = R.id.btn_verification_code_mms;
            LinearLayout btnVerificationCodeMms = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (btnVerificationCodeMms == null) {
                break missingId;
            }
            id = R.id.btn_verification_code_voice;
            LinearLayout btnVerificationCodeVoice = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (btnVerificationCodeVoice == null) {
                break missingId;
            }
            id = R.id.code_tv;
            TextView codeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (codeTv == null) {
                break missingId;
            }
            id = R.id.et_putPhone;
            EditText etPutPhone = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etPutPhone == null) {
                break missingId;
            }
            id = R.id.et_validateCode;
            EditText etValidateCode = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etValidateCode == null) {
                break missingId;
            }
            // The field forgetProcessImage is bound to the id forget_process_imagv. The two names
            // differ, so searches or renames must use the id as written here.
            id = R.id.forget_process_imagv;
            ImageView forgetProcessImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (forgetProcessImage == null) {
                break missingId;
            }

            // The root is cast only after every child has been found. A root that is not a
            // LinearLayout therefore throws ClassCastException here, not the missing-view error.
            return new ForgetPasswordBinding((LinearLayout) rootView, adIvBg, btnVerificationCodeLy,
                    btnVerificationCodeMms, btnVerificationCodeVoice, codeTv, etPutPhone, etValidateCode,
                    forgetProcessImage);
        }
        // Reached only through a break. For example, if both code_tv and et_validateCode are
        // absent, only code_tv is reported because it is checked first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
