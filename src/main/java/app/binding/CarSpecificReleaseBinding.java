/*
 * Holds typed references to the widgets of the carspecific_activity_release_layout screen, so
 * callers reach them without repeated lookups. Both inflate overloads inflate that layout and hand
 * its root to bind. bind searches for each required child ID under the root and wraps the three
 * included sub-layouts in their own binding classes. It then passes everything to the constructor.
 * If any ID is absent, bind throws a NullPointerException naming the first missing one, so a
 * returned binding has every field set, and the outermost element of the layout must be a
 * RelativeLayout because bind casts the root to that class.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import ch.ielse.view.SwitchView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.MyGridView;

/**
 * Every field is final and assigned once in the constructor, so the binding is a fixed snapshot of
 * the references found when bind ran; views later removed from the tree stay referenced here.
 */
public final class CarSpecificReleaseBinding {
    /**
     * Outermost view of the layout; every other field was found below it, and getRoot returns this
     * same object.
     */
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Declared as a TextView, which an EditText also satisfies; bind fails with ClassCastException
     * only if the widget under area_et is not a TextView at all, and the same holds for the other
     * TextView-typed fields.
     */
    @NonNull
    public final TextView areaEt;

    @NonNull
    public final TextView bexpireEt;

    @NonNull
    public final LinearLayout bexpireLl;

    /**
     * A nested binding, not a View: bind found the view under the bottom ID and passed it to
     * ContactInfoBinding.bind, so the included layout's children are reached through this object.
     */
    @NonNull
    public final ContactInfoBinding bottom;

    @NonNull
    public final CheckBox checkIv;

    /**
     * One of four EditText fields, with releaseDescTv, releaseTitleTv and totalPriceEt; the layout
     * must supply an EditText or a subclass under each of these IDs.
     */
    @NonNull
    public final EditText drivenDistanceEt;

    @NonNull
    public final LinearLayout housesellReleaseBatteryLy;

    @NonNull
    public final TextView housesellReleaseBatteryNotice;

    /**
     * Kept as a plain View, so the layout may place any widget class under housesell_release_mb
     * and callers need a cast for anything beyond View methods; oneKeyView is typed the same way.
     */
    @NonNull
    public final View housesellReleaseMb;

    @NonNull
    public final LinearLayout housesellReleaseOptionLy;

    @NonNull
    public final LinearLayout housesellReleaseOptionTitle;

    @NonNull
    public final ImageView housesellReleaseOptionTitleIv;

    @NonNull
    public final TextView housesellReleaseOptionTitleLabel;

    @NonNull
    public final TextView iexpireEt;

    @NonNull
    public final LinearLayout iexpireLl;

    @NonNull
    public final TextView licensePlateEt;

    @NonNull
    public final LinearLayout licensePlateLl;

    @NonNull
    public final TextView oneKeyFillingTv;

    @NonNull
    public final View oneKeyView;

    /**
     * Nested binding for the view under the plan ID, built by CustomPlanBinding.bind before bind
     * checks pledge_et and the IDs after it.
     */
    @NonNull
    public final CustomPlanBinding plan;

    @NonNull
    public final TextView pledgeEt;

    @NonNull
    public final LinearLayout pledgeLl;

    @NonNull
    public final ImageView quickRelease;

    @NonNull
    public final TextView releaseBtnTv;

    @NonNull
    public final LinearLayout releaseDefaultLayout;

    @NonNull
    public final EditText releaseDescTv;

    @NonNull
    public final RelativeLayout releaseSpreadRl;

    /**
     * Typed as MyGridView, as is supportingFacilitiesGv; the layout must declare that class or a
     * subclass under release_state_gv and supporting_facilities_gv.
     */
    @NonNull
    public final MyGridView releaseStateGv;

    @NonNull
    public final EditText releaseTitleTv;

    /**
     * Typed as SwitchView from the ch.ielse.view library rather than a platform widget, so its
     * state is read and set through that library's API.
     */
    @NonNull
    public final SwitchView releaseTogle;

    @NonNull
    public final LinearLayout releaseVilleageareaLy;

    @NonNull
    public final TextView selectColourEt;

    @NonNull
    public final LinearLayout selectColourLl;

    @NonNull
    public final TextView serveInfoTv;

    @NonNull
    public final LinearLayout serveInfoTvLy;

    @NonNull
    public final TextView sortEt;

    @NonNull
    public final LinearLayout sortLl;

    @NonNull
    public final MyGridView supportingFacilitiesGv;

    /**
     * Nested binding for the view under the tip ID, built by ReleaseTipBinding.bind; it is the
     * last nested binding, created just before total_price_et is looked up.
     */
    @NonNull
    public final ReleaseTipBinding tip;

    @NonNull
    public final EditText totalPriceEt;

    public CarSpecificReleaseBinding(@NonNull RelativeLayout rootView, @NonNull TextView areaEt,
            @NonNull TextView bexpireEt, @NonNull LinearLayout bexpireLl,
            @NonNull ContactInfoBinding bottom, @NonNull CheckBox checkIv,
            @NonNull EditText drivenDistanceEt, @NonNull LinearLayout housesellReleaseBatteryLy,
            @NonNull TextView housesellReleaseBatteryNotice, @NonNull View housesellReleaseMb,
            @NonNull LinearLayout housesellReleaseOptionLy,
            @NonNull LinearLayout housesellReleaseOptionTitle,
            @NonNull ImageView housesellReleaseOptionTitleIv,
            @NonNull TextView housesellReleaseOptionTitleLabel, @NonNull TextView iexpireEt,
            @NonNull LinearLayout iexpireLl, @NonNull TextView licensePlateEt,
            @NonNull LinearLayout licensePlateLl, @NonNull TextView oneKeyFillingTv,
            @NonNull View oneKeyView, @NonNull CustomPlanBinding plan, @NonNull TextView pledgeEt,
            @NonNull LinearLayout pledgeLl, @NonNull ImageView quickRelease,
            @NonNull TextView releaseBtnTv, @NonNull LinearLayout releaseDefaultLayout,
            @NonNull EditText releaseDescTv, @NonNull RelativeLayout releaseSpreadRl,
            @NonNull MyGridView releaseStateGv, @NonNull EditText releaseTitleTv,
            @NonNull SwitchView releaseTogle, @NonNull LinearLayout releaseVilleageareaLy,
            @NonNull TextView selectColourEt, @NonNull LinearLayout selectColourLl,
            @NonNull TextView serveInfoTv, @NonNull LinearLayout serveInfoTvLy,
            @NonNull TextView sortEt, @NonNull LinearLayout sortLl,
            @NonNull MyGridView supportingFacilitiesGv, @NonNull ReleaseTipBinding tip,
            @NonNull EditText totalPriceEt) {
        this.rootView = rootView;
        this.areaEt = areaEt;
        this.bexpireEt = bexpireEt;
        this.bexpireLl = bexpireLl;
        this.bottom = bottom;
        this.checkIv = checkIv;
        this.drivenDistanceEt = drivenDistanceEt;
        this.housesellReleaseBatteryLy = housesellReleaseBatteryLy;
        this.housesellReleaseBatteryNotice = housesellReleaseBatteryNotice;
        this.housesellReleaseMb = housesellReleaseMb;
        this.housesellReleaseOptionLy = housesellReleaseOptionLy;
        this.housesellReleaseOptionTitle = housesellReleaseOptionTitle;
        this.housesellReleaseOptionTitleIv = housesellReleaseOptionTitleIv;
        this.housesellReleaseOptionTitleLabel = housesellReleaseOptionTitleLabel;
        this.iexpireEt = iexpireEt;
        this.iexpireLl = iexpireLl;
        this.licensePlateEt = licensePlateEt;
        this.licensePlateLl = licensePlateLl;
        this.oneKeyFillingTv = oneKeyFillingTv;
        this.oneKeyView = oneKeyView;
        this.plan = plan;
        this.pledgeEt = pledgeEt;
        this.pledgeLl = pledgeLl;
        this.quickRelease = quickRelease;
        this.releaseBtnTv = releaseBtnTv;
        this.releaseDefaultLayout = releaseDefaultLayout;
        this.releaseDescTv = releaseDescTv;
        this.releaseSpreadRl = releaseSpreadRl;
        this.releaseStateGv = releaseStateGv;
        this.releaseTitleTv = releaseTitleTv;
        this.releaseTogle = releaseTogle;
        this.releaseVilleageareaLy = releaseVilleageareaLy;
        this.selectColourEt = selectColourEt;
        this.selectColourLl = selectColourLl;
        this.serveInfoTv = serveInfoTv;
        this.serveInfoTvLy = serveInfoTvLy;
        this.sortEt = sortEt;
        this.sortLl = sortLl;
        this.supportingFacilitiesGv = supportingFacilitiesGv;
        this.tip = tip;
        this.totalPriceEt = totalPriceEt;
    }

    /**
     * Returns rootView, the RelativeLayout whose subtree contains every other referenced view.
     */
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so layout_width, layout_height and other layout attributes on the
     * layout's root element are not turned into layout params; a later addView gives the root the
     * parent's default params instead.
     */
    @NonNull
    public static CarSpecificReleaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent supplies the layout params for the root even when attachToParent is false; parent may
     * be null only when attachToParent is false, because attaching is done by parent.addView.
     */
    @NonNull
    public static CarSpecificReleaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is always off here: inflating with attachment on would return parent rather
        // than the layout's root, and bind needs the root itself to cast to RelativeLayout.
        View root = inflater.inflate(R.layout.carspecific_activity_release_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // addView runs before bind, so if bind throws for a missing view, root has already been
        // added to parent.
        return bind(root);
    }

    /**
     * Accepts any view whose subtree contains the required IDs, not just one from inflate; every
     * lookup is a child search under rootView, and the order of the steps below fixes which
     * missing ID gets reported.
     */
    @NonNull
    public static CarSpecificReleaseBinding bind(@NonNull View rootView) {
        // Each required child view is looked up in turn; the first missing one is reported by its ID.
        int id;
        // break missingId jumps past the return to the shared error code after the block, and id
        // keeps the ID that was just tried; control reaches that code no other way, because the
        // block ends with a return.
        missingId: {
            id = R.id.area_et;
            // The found view is cast to the local's declared type on assignment, so a widget of an
            // unrelated class under area_et throws ClassCastException here instead of being
            // reported as missing.
            TextView areaEt = ViewBindings.findChildViewById(rootView, id);
            if (areaEt == null) {
                break missingId;
            }

            // Example: area_et is found but bexpire_et is absent; id now holds bexpire_et's value,
            // the lookup returns null, the break runs, and the thrown message ends with the
            // resource name for bexpire_et, with no later ID checked.
            id = R.id.bexpire_et;
            TextView bexpireEt = ViewBindings.findChildViewById(rootView, id);
            if (bexpireEt == null) {
                break missingId;
            }

            id = R.id.bexpire_ll;
            LinearLayout bexpireLl = ViewBindings.findChildViewById(rootView, id);
            if (bexpireLl == null) {
                break missingId;
            }

            id = R.id.bottom;
            // Looked up only as a View, since the nested binding, not this class, decides what the
            // included layout must contain.
            View bottom = ViewBindings.findChildViewById(rootView, id);
            if (bottom == null) {
                break missingId;
            }
            // Runs before check_iv and all later lookups, so any exception thrown inside
            // ContactInfoBinding.bind propagates first and no message from this method is
            // produced.
            ContactInfoBinding bottomBinding = ContactInfoBinding.bind(bottom);

            id = R.id.check_iv;
            CheckBox checkIv = ViewBindings.findChildViewById(rootView, id);
            if (checkIv == null) {
                break missingId;
            }

            id = R.id.driven_distance_et;
            EditText drivenDistanceEt = ViewBindings.findChildViewById(rootView, id);
            if (drivenDistanceEt == null) {
                break missingId;
            }

            id = R.id.housesell_release_battery_ly;
            LinearLayout housesellReleaseBatteryLy = ViewBindings.findChildViewById(rootView, id);
            if (housesellReleaseBatteryLy == null) {
                break missingId;
            }

            id = R.id.housesell_release_battery_notice;
            TextView housesellReleaseBatteryNotice = ViewBindings.findChildViewById(rootView, id);
            if (housesellReleaseBatteryNotice == null) {
                break missingId;
            }

            id = R.id.housesell_release_mb;
            View housesellReleaseMb = ViewBindings.findChildViewById(rootView, id);
            if (housesellReleaseMb == null) {
                break missingId;
            }

            id = R.id.housesell_release_option_ly;
            LinearLayout housesellReleaseOptionLy = ViewBindings.findChildViewById(rootView, id);
            if (housesellReleaseOptionLy == null) {
                break missingId;
            }

            id = R.id.housesell_release_option_title;
            LinearLayout housesellReleaseOptionTitle = ViewBindings.findChildViewById(rootView, id);
            if (housesellReleaseOptionTitle == null) {
                break missingId;
            }

            id = R.id.housesell_release_option_title_iv;
            ImageView housesellReleaseOptionTitleIv = ViewBindings.findChildViewById(rootView, id);
            if (housesellReleaseOptionTitleIv == null) {
                break missingId;
            }

            id = R.id.housesell_release_option_title_label;
            TextView housesellReleaseOptionTitleLabel = ViewBindings.findChildViewById(rootView, id);
            if (housesellReleaseOptionTitleLabel == null) {
                break missingId;
            }

            id = R.id.iexpire_et;
            TextView iexpireEt = ViewBindings.findChildViewById(rootView, id);
            if (iexpireEt == null) {
                break missingId;
            }

            id = R.id.iexpire_ll;
            LinearLayout iexpireLl = ViewBindings.findChildViewById(rootView, id);
            if (iexpireLl == null) {
                break missingId;
            }

            id = R.id.license_plate_et;
            TextView licensePlateEt = ViewBindings.findChildViewById(rootView, id);
            if (licensePlateEt == null) {
                break missingId;
            }

            id = R.id.license_plate_ll;
            LinearLayout licensePlateLl = ViewBindings.findChildViewById(rootView, id);
            if (licensePlateLl == null) {
                break missingId;
            }

            id = R.id.one_key_filling_tv;
            TextView oneKeyFillingTv = ViewBindings.findChildViewById(rootView, id);
            if (oneKeyFillingTv == null) {
                break missingId;
            }

            id = R.id.one_key_view;
            View oneKeyView = ViewBindings.findChildViewById(rootView, id);
            if (oneKeyView == null) {
                break missingId;
            }

            id = R.id.plan;
            View plan = ViewBindings.findChildViewById(rootView, id);
            if (plan == null) {
                break missingId;
            }
            // Same two-step handling as bottom: find the included view, then wrap it;
            // CustomPlanBinding.bind is not reached if plan is missing.
            CustomPlanBinding planBinding = CustomPlanBinding.bind(plan);

            id = R.id.pledge_et;
            TextView pledgeEt = ViewBindings.findChildViewById(rootView, id);
            if (pledgeEt == null) {
                break missingId;
            }

            id = R.id.pledge_ll;
            LinearLayout pledgeLl = ViewBindings.findChildViewById(rootView, id);
            if (pledgeLl == null) {
                break missingId;
            }

            id = R.id.quick_release;
            ImageView quickRelease = ViewBindings.findChildViewById(rootView, id);
            if (quickRelease == null) {
                break missingId;
            }

            id = R.id.release_btn_tv;
            TextView releaseBtnTv = ViewBindings.findChildViewById(rootView, id);
            if (releaseBtnTv == null) {
                break missingId;
            }

            id = R.id.release_default_layout;
            LinearLayout releaseDefaultLayout = ViewBindings.findChildViewById(rootView, id);
            if (releaseDefaultLayout == null) {
                break missingId;
            }

            id = R.id.release_desc_tv;
            EditText releaseDescTv = ViewBindings.findChildViewById(rootView, id);
            if (releaseDescTv == null) {
                break missingId;
            }

            id = R.id.release_spread_rl;
            RelativeLayout releaseSpreadRl = ViewBindings.findChildViewById(rootView, id);
            if (releaseSpreadRl == null) {
                break missingId;
            }

            id = R.id.release_state_gv;
            MyGridView releaseStateGv = ViewBindings.findChildViewById(rootView, id);
            if (releaseStateGv == null) {
                break missingId;
            }

            id = R.id.release_title_tv;
            EditText releaseTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (releaseTitleTv == null) {
                break missingId;
            }

            id = R.id.release_togle;
            SwitchView releaseTogle = ViewBindings.findChildViewById(rootView, id);
            if (releaseTogle == null) {
                break missingId;
            }

            id = R.id.release_villeagearea_ly;
            LinearLayout releaseVilleageareaLy = ViewBindings.findChildViewById(rootView, id);
            if (releaseVilleageareaLy == null) {
                break missingId;
            }

            id = R.id.select_colour_et;
            TextView selectColourEt = ViewBindings.findChildViewById(rootView, id);
            if (selectColourEt == null) {
                break missingId;
            }

            id = R.id.select_colour_ll;
            LinearLayout selectColourLl = ViewBindings.findChildViewById(rootView, id);
            if (selectColourLl == null) {
                break missingId;
            }

            id = R.id.serve_info_tv;
            TextView serveInfoTv = ViewBindings.findChildViewById(rootView, id);
            if (serveInfoTv == null) {
                break missingId;
            }

            id = R.id.serve_info_tv_ly;
            LinearLayout serveInfoTvLy = ViewBindings.findChildViewById(rootView, id);
            if (serveInfoTvLy == null) {
                break missingId;
            }

            id = R.id.sort_et;
            TextView sortEt = ViewBindings.findChildViewById(rootView, id);
            if (sortEt == null) {
                break missingId;
            }

            id = R.id.sort_ll;
            LinearLayout sortLl = ViewBindings.findChildViewById(rootView, id);
            if (sortLl == null) {
                break missingId;
            }

            id = R.id.supporting_facilities_gv;
            MyGridView supportingFacilitiesGv = ViewBindings.findChildViewById(rootView, id);
            if (supportingFacilitiesGv == null) {
                break missingId;
            }

            id = R.id.tip;
            View tip = ViewBindings.findChildViewById(rootView, id);
            if (tip == null) {
                break missingId;
            }
            // Last nested binding; ReleaseTipBinding.bind runs only after every earlier ID was
            // found.
            ReleaseTipBinding tipBinding = ReleaseTipBinding.bind(tip);

            id = R.id.total_price_et;
            // total_price_et is the final lookup, so a missing view here is reported only once all
            // 39 earlier IDs were found.
            EditText totalPriceEt = ViewBindings.findChildViewById(rootView, id);
            if (totalPriceEt == null) {
                break missingId;
            }

            // Reached only when all 40 lookups returned non-null; the RelativeLayout cast of
            // rootView is checked last, so a root of another class throws ClassCastException after
            // every child was found.
            return new CarSpecificReleaseBinding((RelativeLayout) rootView, areaEt, bexpireEt,
                    bexpireLl, bottomBinding, checkIv, drivenDistanceEt, housesellReleaseBatteryLy,
                    housesellReleaseBatteryNotice, housesellReleaseMb, housesellReleaseOptionLy,
                    housesellReleaseOptionTitle, housesellReleaseOptionTitleIv,
                    housesellReleaseOptionTitleLabel, iexpireEt, iexpireLl, licensePlateEt,
                    licensePlateLl, oneKeyFillingTv, oneKeyView, planBinding, pledgeEt, pledgeLl,
                    quickRelease, releaseBtnTv, releaseDefaultLayout, releaseDescTv,
                    releaseSpreadRl, releaseStateGv, releaseTitleTv, releaseTogle,
                    releaseVilleageareaLy, selectColourEt, selectColourLl, serveInfoTv,
                    serveInfoTvLy, sortEt, sortLl, supportingFacilitiesGv, tipBinding, totalPriceEt);
        }
        // getResourceName turns the numeric ID into its package:type/entry name for the message;
        // it throws Resources.NotFoundException if rootView's resources do not know the ID.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning a partial binding, so no caller ever receives an instance
        // with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
