/*
 * Binds a profile details layout rooted in a ScrollView and exposes forty-four required
 * descendants as final fields: text labels, row containers, icons and a grid. Either inflate
 * overload creates the tree without attaching it through the inflater, optionally adds it to a
 * parent, then calls bind. bind checks each id in a fixed order. Only when all forty-four are
 * present does it cast the root and pass everything to the constructor in parameter order. The
 * first absent id ends the search with an exception naming it. The fields are never reassigned
 * after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.MyGridView;

public final class UserInfoBinding
{

    /**
     * A ScrollView accepts only one direct child, so every id below is resolved inside that single
     * child's subtree.
     */
    public final ScrollView rootView;
    public final RelativeLayout ageItem;
    public final TextView ageNameText;
    public final TextView ageText;
    public final TextView baskRecordText;
    public final TextView cityAddressText;
    public final RelativeLayout cityItem;
    public final TextView citySettingText;
    public final TextView countText;
    public final TextView hisRedpacketText;
    public final TextView hisRentingText;
    public final TextView hisSecondText;
    public final ImageView itemLine2Image;
    public final ImageView itemOnecityImage;
    public final ImageView itemShoworderImage;
    public final ImageView itemWinImage;
    public final RelativeLayout myOnecityItem;
    public final RelativeLayout myShoworderItem;
    public final RelativeLayout myWinItem;
    public final RelativeLayout nicknameItem;
    public final TextView nicknameSettingText;
    public final TextView nicknameText;
    public final TextView orderRecordText;
    public final TextView personSignText;
    public final TextView redpacketNumberText;
    /**
     * Bound from the id redpacket_tv but declared as a RelativeLayout, so it is a container, not a
     * text view. The TextView from redpacket_number_tv is held separately in redpacketNumberText.
     */
    public final RelativeLayout redpacketText;
    public final TextView rentingNumberText;
    /**
     * Like redpacketText, this field and secondText are RelativeLayouts bound from ids ending in
     * _tv. Each has a matching *NumberText TextView field.
     */
    public final RelativeLayout rentingText;
    public final RelativeLayout rlayoutMedal;
    public final TextView secondNumberText;
    public final RelativeLayout secondText;
    public final TextView selfDuobaoHeadLabel;
    public final TextView selfDuobaoLabel;
    public final RelativeLayout selfDuobaoRl;
    public final TextView selfMedalCount;
    /**
     * Declared with the custom MyGridView type, so the cast at lookup only passes if the layout
     * declares that class or a subclass.
     */
    public final MyGridView selfMedalGrid;
    public final TextView selfMedalGz;
    public final TextView selfMedalLabel;
    public final LinearLayout selfMedalLayout;
    public final RelativeLayout sexItem;
    public final TextView sexNameText;
    public final TextView sexText;
    public final TextView signContentText;
    public final RelativeLayout signItem;
    public final TextView winRecordText;

    /**
     * Forty-five parameters are assigned one to one. The argument order in bind must match this
     * list exactly. Most parameters share the TextView or RelativeLayout type, so swapping two
     * would still compile and would bind the wrong view to a field.
     */
    public UserInfoBinding(ScrollView rootView, RelativeLayout ageItem,
            TextView ageNameText, TextView ageText,
            TextView baskRecordText, TextView cityAddressText,
            RelativeLayout cityItem, TextView citySettingText, TextView countText,
            TextView hisRedpacketText, TextView hisRentingText, TextView hisSecondText,
            ImageView itemLine2Image, ImageView itemOnecityImage,
            ImageView itemShoworderImage, ImageView itemWinImage, RelativeLayout myOnecityItem,
            RelativeLayout myShoworderItem, RelativeLayout myWinItem, RelativeLayout nicknameItem,
            TextView nicknameSettingText, TextView nicknameText,
            TextView orderRecordText, TextView personSignText, TextView redpacketNumberText,
            RelativeLayout redpacketText, TextView rentingNumberText,
            RelativeLayout rentingText, RelativeLayout rlayoutMedal, TextView secondNumberText,
            RelativeLayout secondText, TextView selfDuobaoHeadLabel,
            TextView selfDuobaoLabel, RelativeLayout selfDuobaoRl, TextView selfMedalCount,
            MyGridView selfMedalGrid, TextView selfMedalGz, TextView selfMedalLabel,
            LinearLayout selfMedalLayout, RelativeLayout sexItem, TextView sexNameText,
            TextView sexText, TextView signContentText, RelativeLayout signItem,
            TextView winRecordText) {
        this.rootView = rootView;
        this.ageItem = ageItem;
        this.ageNameText = ageNameText;
        this.ageText = ageText;
        this.baskRecordText = baskRecordText;
        this.cityAddressText = cityAddressText;
        this.cityItem = cityItem;
        this.citySettingText = citySettingText;
        this.countText = countText;
        this.hisRedpacketText = hisRedpacketText;
        this.hisRentingText = hisRentingText;
        this.hisSecondText = hisSecondText;
        this.itemLine2Image = itemLine2Image;
        this.itemOnecityImage = itemOnecityImage;
        this.itemShoworderImage = itemShoworderImage;
        this.itemWinImage = itemWinImage;
        this.myOnecityItem = myOnecityItem;
        this.myShoworderItem = myShoworderItem;
        this.myWinItem = myWinItem;
        this.nicknameItem = nicknameItem;
        this.nicknameSettingText = nicknameSettingText;
        this.nicknameText = nicknameText;
        this.orderRecordText = orderRecordText;
        this.personSignText = personSignText;
        this.redpacketNumberText = redpacketNumberText;
        this.redpacketText = redpacketText;
        this.rentingNumberText = rentingNumberText;
        this.rentingText = rentingText;
        this.rlayoutMedal = rlayoutMedal;
        this.secondNumberText = secondNumberText;
        this.secondText = secondText;
        this.selfDuobaoHeadLabel = selfDuobaoHeadLabel;
        this.selfDuobaoLabel = selfDuobaoLabel;
        this.selfDuobaoRl = selfDuobaoRl;
        this.selfMedalCount = selfMedalCount;
        this.selfMedalGrid = selfMedalGrid;
        this.selfMedalGz = selfMedalGz;
        this.selfMedalLabel = selfMedalLabel;
        this.selfMedalLayout = selfMedalLayout;
        this.sexItem = sexItem;
        this.sexNameText = sexNameText;
        this.sexText = sexText;
        this.signContentText = signContentText;
        this.signItem = signItem;
        this.winRecordText = winRecordText;
    }

    public static UserInfoBinding inflate(LayoutInflater inflater) {
        // With a null parent the root gets no parent layout params from its XML attributes, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    public static UserInfoBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing false here keeps root as the inflated ScrollView rather than the parent. With
        // attachToParent true and a null parent, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.forum_activity_more_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Performs forty-four lookups, one per field other than the root, each with the same null
     * check. The first failure decides the error message.
     */
    public static UserInfoBinding bind(View rootView) {
        // id holds the last looked-up view id so the exception can name the missing view.
        int id;
        // Each null lookup breaks out of this labeled block, skipping the return, and lands on the
        // throw with id still holding the failed lookup. Example: if both count_tv and
        // win_record_tv are absent, only count_tv is reported, because it is checked first. Fixing
        // it would then surface win_record_tv on the next run.
        missingId: {
            id = R.id.age_item;
            // findChildViewById searches descendants of rootView only. The generic result is cast
            // to RelativeLayout on assignment, so a view with this id but another class throws
            // ClassCastException rather than reaching the null check.
            RelativeLayout ageItem = ViewBindings.findChildViewById(rootView, id);
            if (ageItem == null) {
                break missingId;
            }

            id = R.id.age_name_tv;
            TextView ageNameText = ViewBindings.findChildViewById(rootView, id);
            if (ageNameText == null) {
                break missingId;
            }

            id = R.id.age_tv;
            TextView ageText = ViewBindings.findChildViewById(rootView, id);
            if (ageText == null) {
                break missingId;
            }

            id = R.id.bask_record_tv;
            TextView baskRecordText = ViewBindings.findChildViewById(rootView, id);
            if (baskRecordText == null) {
                break missingId;
            }

            id = R.id.city_address_tv;
            TextView cityAddressText = ViewBindings.findChildViewById(rootView, id);
            if (cityAddressText == null) {
                break missingId;
            }

            id = R.id.city_item;
            RelativeLayout cityItem = ViewBindings.findChildViewById(rootView, id);
            if (cityItem == null) {
                break missingId;
            }

            id = R.id.city_setting_tv;
            TextView citySettingText = ViewBindings.findChildViewById(rootView, id);
            if (citySettingText == null) {
                break missingId;
            }

            id = R.id.count_tv;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.his_redpacket;
            TextView hisRedpacketText = ViewBindings.findChildViewById(rootView, id);
            if (hisRedpacketText == null) {
                break missingId;
            }

            id = R.id.his_renting;
            TextView hisRentingText = ViewBindings.findChildViewById(rootView, id);
            if (hisRentingText == null) {
                break missingId;
            }

            id = R.id.his_second;
            TextView hisSecondText = ViewBindings.findChildViewById(rootView, id);
            if (hisSecondText == null) {
                break missingId;
            }

            // An ImageView bound from item_line_2. Changing its class in the layout would fail the
            // cast on this line.
            id = R.id.item_line_2;
            ImageView itemLine2Image = ViewBindings.findChildViewById(rootView, id);
            if (itemLine2Image == null) {
                break missingId;
            }

            // The three icon lookups here and below use ids ending in _img_1. The _1 suffix is
            // part of the id, so the layout must use exactly these names.
            id = R.id.item_onecity_img_1;
            ImageView itemOnecityImage = ViewBindings.findChildViewById(rootView, id);
            if (itemOnecityImage == null) {
                break missingId;
            }

            id = R.id.item_showorder_img_1;
            ImageView itemShoworderImage = ViewBindings.findChildViewById(rootView, id);
            if (itemShoworderImage == null) {
                break missingId;
            }

            id = R.id.item_win_img_1;
            ImageView itemWinImage = ViewBindings.findChildViewById(rootView, id);
            if (itemWinImage == null) {
                break missingId;
            }

            id = R.id.my_onecity_item;
            RelativeLayout myOnecityItem = ViewBindings.findChildViewById(rootView, id);
            if (myOnecityItem == null) {
                break missingId;
            }

            id = R.id.my_showorder_item;
            RelativeLayout myShoworderItem = ViewBindings.findChildViewById(rootView, id);
            if (myShoworderItem == null) {
                break missingId;
            }

            id = R.id.my_win_item;
            RelativeLayout myWinItem = ViewBindings.findChildViewById(rootView, id);
            if (myWinItem == null) {
                break missingId;
            }

            id = R.id.nickname_item;
            RelativeLayout nicknameItem = ViewBindings.findChildViewById(rootView, id);
            if (nicknameItem == null) {
                break missingId;
            }

            id = R.id.nickname_setting_tv;
            TextView nicknameSettingText = ViewBindings.findChildViewById(rootView, id);
            if (nicknameSettingText == null) {
                break missingId;
            }

            id = R.id.nickname_tv;
            TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
            if (nicknameText == null) {
                break missingId;
            }

            id = R.id.order_record_tv;
            TextView orderRecordText = ViewBindings.findChildViewById(rootView, id);
            if (orderRecordText == null) {
                break missingId;
            }

            id = R.id.person_sign_tv;
            TextView personSignText = ViewBindings.findChildViewById(rootView, id);
            if (personSignText == null) {
                break missingId;
            }

            id = R.id.redpacket_number_tv;
            TextView redpacketNumberText = ViewBindings.findChildViewById(rootView, id);
            if (redpacketNumberText == null) {
                break missingId;
            }

            // The id ends in _tv, but the declared type is RelativeLayout. The layout view with
            // this id must be a RelativeLayout or a subclass, or the assignment throws
            // ClassCastException.
            id = R.id.redpacket_tv;
            RelativeLayout redpacketText = ViewBindings.findChildViewById(rootView, id);
            if (redpacketText == null) {
                break missingId;
            }

            id = R.id.renting_number_tv;
            TextView rentingNumberText = ViewBindings.findChildViewById(rootView, id);
            if (rentingNumberText == null) {
                break missingId;
            }

            id = R.id.renting_tv;
            RelativeLayout rentingText = ViewBindings.findChildViewById(rootView, id);
            if (rentingText == null) {
                break missingId;
            }

            id = R.id.rlayout_medal;
            RelativeLayout rlayoutMedal = ViewBindings.findChildViewById(rootView, id);
            if (rlayoutMedal == null) {
                break missingId;
            }

            id = R.id.second_number_tv;
            TextView secondNumberText = ViewBindings.findChildViewById(rootView, id);
            if (secondNumberText == null) {
                break missingId;
            }

            id = R.id.second_tv;
            RelativeLayout secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = R.id.self_duobao_head_lable;
            TextView selfDuobaoHeadLabel = ViewBindings.findChildViewById(rootView, id);
            if (selfDuobaoHeadLabel == null) {
                break missingId;
            }

            id = R.id.self_duobao_lable;
            TextView selfDuobaoLabel = ViewBindings.findChildViewById(rootView, id);
            if (selfDuobaoLabel == null) {
                break missingId;
            }

            // Id lookups go through the generated R.id constant, so the mixed-case name
            // self_duobao_Rl must match the layout's id exactly.
            id = R.id.self_duobao_Rl;
            RelativeLayout selfDuobaoRl = ViewBindings.findChildViewById(rootView, id);
            if (selfDuobaoRl == null) {
                break missingId;
            }

            id = R.id.self_medal_count;
            TextView selfMedalCount = ViewBindings.findChildViewById(rootView, id);
            if (selfMedalCount == null) {
                break missingId;
            }

            // The cast to MyGridView happens on this assignment. A plain GridView with this id in
            // the layout would throw ClassCastException here.
            id = R.id.self_medal_gv;
            MyGridView selfMedalGrid = ViewBindings.findChildViewById(rootView, id);
            if (selfMedalGrid == null) {
                break missingId;
            }

            id = R.id.self_medal_gz;
            TextView selfMedalGz = ViewBindings.findChildViewById(rootView, id);
            if (selfMedalGz == null) {
                break missingId;
            }

            id = R.id.self_medal_lable;
            TextView selfMedalLabel = ViewBindings.findChildViewById(rootView, id);
            if (selfMedalLabel == null) {
                break missingId;
            }

            id = R.id.self_medal_ly;
            LinearLayout selfMedalLayout = ViewBindings.findChildViewById(rootView, id);
            if (selfMedalLayout == null) {
                break missingId;
            }

            id = R.id.sex_item;
            RelativeLayout sexItem = ViewBindings.findChildViewById(rootView, id);
            if (sexItem == null) {
                break missingId;
            }

            id = R.id.sex_name_tv;
            TextView sexNameText = ViewBindings.findChildViewById(rootView, id);
            if (sexNameText == null) {
                break missingId;
            }

            id = R.id.sex_tv;
            TextView sexText = ViewBindings.findChildViewById(rootView, id);
            if (sexText == null) {
                break missingId;
            }

            // A camelCase id among otherwise snake_case ones. Renaming it in the layout changes
            // the R.id constant and breaks this reference at compile time.
            id = R.id.signContentTv;
            TextView signContentText = ViewBindings.findChildViewById(rootView, id);
            if (signContentText == null) {
                break missingId;
            }

            id = R.id.sign_item;
            RelativeLayout signItem = ViewBindings.findChildViewById(rootView, id);
            if (signItem == null) {
                break missingId;
            }

            id = R.id.win_record_tv;
            TextView winRecordText = ViewBindings.findChildViewById(rootView, id);
            if (winRecordText == null) {
                break missingId;
            }

            // The ScrollView cast runs only after all forty-four lookups have succeeded. A
            // different root type throws ClassCastException here, not the missing-view exception.
            return new UserInfoBinding((ScrollView) rootView, ageItem, ageNameText, ageText,
                    baskRecordText, cityAddressText, cityItem, citySettingText, countText,
                    hisRedpacketText, hisRentingText, hisSecondText, itemLine2Image,
                    itemOnecityImage, itemShoworderImage, itemWinImage, myOnecityItem,
                    myShoworderItem, myWinItem, nicknameItem, nicknameSettingText, nicknameText,
                    orderRecordText, personSignText, redpacketNumberText, redpacketText,
                    rentingNumberText, rentingText, rlayoutMedal, secondNumberText, secondText,
                    selfDuobaoHeadLabel, selfDuobaoLabel, selfDuobaoRl, selfMedalCount,
                    selfMedalGrid, selfMedalGz, selfMedalLabel, selfMedalLayout, sexItem,
                    sexNameText, sexText, signContentText, signItem, winRecordText);
        }
        // getResourceName converts the recorded numeric id into its package:type/entry name so the
        // message identifies the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the same ScrollView the binding was built from, typed as ScrollView rather than
     * View.
     */
    public ScrollView getRoot() {
        return rootView;
    }

}
