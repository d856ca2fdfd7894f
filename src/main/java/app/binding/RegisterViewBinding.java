/*
 * Gives typed access to the views of the csl_register layout, whose root is a LinearLayout. Both
 * inflate overloads lead to bind: the one-argument form delegates with no parent and no attaching,
 * and the three-argument form inflates detached and may then add the root to parent. bind looks up
 * twenty-three required children by id in a fixed order and passes them, with the root, to the
 * constructor. The first id not found stops the search and becomes a NullPointerException naming
 * that resource, and the built object only holds the references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

/**
 * Every field is final and set once in the constructor, so one instance always refers to the
 * single view tree that bind was given.
 */
public final class RegisterViewBinding {
    public final LinearLayout rootView;

    public final Button btnVerificationCode;

    /**
     * Declared as plain View, so bind accepts any view class under btn_verification_code_line with
     * no cast.
     */
    public final View btnVerificationCodeLine;

    public final LinearLayout btnVerificationCodeLy;

    public final LinearLayout btnVerificationCodeMms;

    public final LinearLayout btnVerificationCodeVoice;

    /**
     * Typed as CheckBox, so its checked state can be read without a cast.
     */
    public final CheckBox checkIv;

    public final ImageView headShowBg;

    public final ImageView imgLeft1;

    public final ImageView imgLeft2;

    public final LinearLayout imgLeft2Ly;

    public final ImageView imgLeft3;

    public final ImageView imgLeftRcode;

    public final ImageView loginPasswordShow2Iv;

    public final ImageView loginPasswordShowIv;

    public final RelativeLayout registerCodeLy;

    public final EditText registerInputNumber;

    public final RelativeLayout registerRcodeLy;

    public final EditText regitsInputAgainPass;

    public final EditText regitsInputPass;

    public final EditText regitsInputYz;

    /**
     * Bound from R.id.regitsrcode, whose spelling differs from this field's, so a search for the
     * field name will not find the layout id.
     */
    public final EditText regitsRcode;

    public final TextView serveInfoTv;

    public final Button submitYesBt;

    /**
     * Takes the root and 23 children positionally and stores them unchecked; many parameters share
     * a type, so swapped arguments compile silently, and only bind ensures none is null.
     */
    public RegisterViewBinding(LinearLayout rootView, Button btnVerificationCode,
            View btnVerificationCodeLine, LinearLayout btnVerificationCodeLy,
            LinearLayout btnVerificationCodeMms, LinearLayout btnVerificationCodeVoice,
            CheckBox checkIv, ImageView headShowBg, ImageView imgLeft1,
            ImageView imgLeft2, LinearLayout imgLeft2Ly, ImageView imgLeft3,
            ImageView imgLeftRcode, ImageView loginPasswordShow2Iv,
            ImageView loginPasswordShowIv, RelativeLayout registerCodeLy,
            EditText registerInputNumber, RelativeLayout registerRcodeLy,
            EditText regitsInputAgainPass, EditText regitsInputPass,
            EditText regitsInputYz, EditText regitsRcode, TextView serveInfoTv,
            Button submitYesBt) {
        this.rootView = rootView;
        this.btnVerificationCode = btnVerificationCode;
        this.btnVerificationCodeLine = btnVerificationCodeLine;
        this.btnVerificationCodeLy = btnVerificationCodeLy;
        this.btnVerificationCodeMms = btnVerificationCodeMms;
        this.btnVerificationCodeVoice = btnVerificationCodeVoice;
        this.checkIv = checkIv;
        this.headShowBg = headShowBg;
        this.imgLeft1 = imgLeft1;
        this.imgLeft2 = imgLeft2;
        this.imgLeft2Ly = imgLeft2Ly;
        this.imgLeft3 = imgLeft3;
        this.imgLeftRcode = imgLeftRcode;
        this.loginPasswordShow2Iv = loginPasswordShow2Iv;
        this.loginPasswordShowIv = loginPasswordShowIv;
        this.registerCodeLy = registerCodeLy;
        this.registerInputNumber = registerInputNumber;
        this.registerRcodeLy = registerRcodeLy;
        this.regitsInputAgainPass = regitsInputAgainPass;
        this.regitsInputPass = regitsInputPass;
        this.regitsInputYz = regitsInputYz;
        this.regitsRcode = regitsRcode;
        this.serveInfoTv = serveInfoTv;
        this.submitYesBt = submitYesBt;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for the three-argument form with a null parent and no attaching, so the inflated
     * root gets no LayoutParams from any parent.
     */
    public static RegisterViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; otherwise addView below is called on
     * it.
     */
    public static RegisterViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout's root and not parent, which is
        // what bind must receive; a non-null parent still gives that root matching LayoutParams.
        View root = inflater.inflate(R.layout.csl_register, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Expects the LinearLayout root of csl_register: another root class fails with
     * ClassCastException at the constructor call, and a child of the wrong class fails its own
     * cast instead of being reported missing.
     */
    public static RegisterViewBinding bind(View rootView) {
        // Each required child is looked up in turn; the first missing one leaves the block with its id.
        int id;
        // Lookup order sets which id is reported: with both check_iv and submit_yes_bt absent, the
        // search breaks at check_iv, the sixth lookup, and submit_yes_bt is never reached.
        missingId: {
            id = R.id.btn_verification_code;
            Button btnVerificationCode = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnVerificationCode == null) {
                break missingId;
            }

            id = R.id.btn_verification_code_line;
            View btnVerificationCodeLine = ViewBindings.findChildViewById(rootView, id);
            if (btnVerificationCodeLine == null) {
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

            id = R.id.check_iv;
            CheckBox checkIv = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (checkIv == null) {
                break missingId;
            }

            id = R.id.head_show_bg;
            ImageView headShowBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (headShowBg == null) {
                break missingId;
            }

            id = R.id.img_left1;
            ImageView imgLeft1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgLeft1 == null) {
                break missingId;
            }

            id = R.id.img_left2;
            ImageView imgLeft2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgLeft2 == null) {
                break missingId;
            }

            id = R.id.img_left2_ly;
            LinearLayout imgLeft2Ly = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (imgLeft2Ly == null) {
                break missingId;
            }

            id = R.id.img_left3;
            ImageView imgLeft3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgLeft3 == null) {
                break missingId;
            }

            id = R.id.img_left_rcode;
            ImageView imgLeftRcode = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgLeftRcode == null) {
                break missingId;
            }

            id = R.id.login_password_show2_iv;
            ImageView loginPasswordShow2Iv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (loginPasswordShow2Iv == null) {
                break missingId;
            }

            id = R.id.login_password_show_iv;
            ImageView loginPasswordShowIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (loginPasswordShowIv == null) {
                break missingId;
            }

            id = R.id.register_code_ly;
            RelativeLayout registerCodeLy = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (registerCodeLy == null) {
                break missingId;
            }

            // This id, like regitsInputAgainPass, regitsInputPass and regitsInputYz below, is
            // written in camel case in R.id, so here the field name matches the id name exactly.
            id = R.id.registerInputNumber;
            EditText registerInputNumber = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (registerInputNumber == null) {
                break missingId;
            }

            id = R.id.register_rcode_ly;
            RelativeLayout registerRcodeLy = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (registerRcodeLy == null) {
                break missingId;
            }

            id = R.id.regitsInputAgainPass;
            EditText regitsInputAgainPass = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (regitsInputAgainPass == null) {
                break missingId;
            }

            id = R.id.regitsInputPass;
            EditText regitsInputPass = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (regitsInputPass == null) {
                break missingId;
            }

            id = R.id.regitsInputYz;
            EditText regitsInputYz = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (regitsInputYz == null) {
                break missingId;
            }

            id = R.id.regitsrcode;
            EditText regitsRcode = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (regitsRcode == null) {
                break missingId;
            }

            id = R.id.serve_info_tv;
            TextView serveInfoTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (serveInfoTv == null) {
                break missingId;
            }

            id = R.id.submit_yes_bt;
            Button submitYesBt = (Button) ViewBindings.findChildViewById(rootView, id);
            if (submitYesBt == null) {
                break missingId;
            }

            // Reached only after all 23 lookups returned non-null; the argument order must match
            // the constructor parameters one for one.
            return new RegisterViewBinding((LinearLayout) rootView, btnVerificationCode, btnVerificationCodeLine,
                    btnVerificationCodeLy, btnVerificationCodeMms, btnVerificationCodeVoice, checkIv, headShowBg,
                    imgLeft1, imgLeft2, imgLeft2Ly, imgLeft3, imgLeftRcode, loginPasswordShow2Iv,
                    loginPasswordShowIv, registerCodeLy, registerInputNumber, registerRcodeLy, regitsInputAgainPass,
                    regitsInputPass, regitsInputYz, regitsRcode, serveInfoTv, submitYesBt);
        }
        // The shared id still holds the failed lookup's id here, and getResourceName expands it
        // for the message, e.g. to package:id/regitsrcode.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
