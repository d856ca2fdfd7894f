/*
 * Turns the forum_activity_publish_hd layout into a set of typed, final view fields. inflate
 * builds the view tree from that layout, optionally adds it to a parent, and passes the root to
 * bind. bind looks up 46 ids one after another and builds an instance only when every one is
 * found; otherwise it throws and names the first missing id. Most fields come in sets named after
 * one item, such as a label, an enclosing layout, a value view and an arrow image. An instance
 * stays tied to the tree it was bound from, and getRoot returns that tree's top view.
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
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.IGridView;

public final class ForumPublishBinding {
	/**
	 * The same object bind received, cast to LinearLayout; getRoot returns it unchanged.
	 */
	public final LinearLayout root;

	/**
	 * Bound from check_iv. The cast requires that element to be a CheckBox or a subclass.
	 */
	public final CheckBox checkBox;

	public final TextView categoryLabel;

	/**
	 * Unlike the other item layouts, which are RelativeLayouts, the category layout is cast to
	 * LinearLayout, so the layout file must keep that type for this id.
	 */
	public final LinearLayout categoryLayout;

	public final TextView categoryName;

	public final ImageView categoryArrow;

	public final TextView accendTime;

	public final TextView accendTimeLabel;

	public final RelativeLayout accendTimeLayout;

	public final ImageView accendTimeArrow;

	/**
	 * Unlike value fields such as cost or time, which are TextViews, this one is an EditText, so
	 * it takes typed input. The layout element must be an EditText for the cast in bind to
	 * succeed.
	 */
	public final EditText account;

	public final TextView accountLabel;

	public final RelativeLayout accountLayout;

	public final ImageView accountArrow;

	public final TextView addressLabel;

	public final RelativeLayout addressLayout;

	public final TextView addressName;

	public final ImageView addressArrow;

	/**
	 * The text field and contentScroll below come from two separate ids, and both must exist even
	 * though only one may be needed by a caller.
	 */
	public final EditText content;

	public final ScrollView contentScroll;

	public final TextView cost;

	public final TextView costLabel;

	public final RelativeLayout costLayout;

	public final ImageView costArrow;

	/**
	 * Cast to the project's IGridView type, so the layout must declare that class or a subclass at
	 * this id; a plain GridView would fail the cast.
	 */
	public final IGridView gridView;

	/**
	 * Bound from forum_publish_hd_joinjoinlimit_ly, while the other three joinLimit fields use ids
	 * containing a single joinlimit. A rename in the layout must match each id exactly as written
	 * in bind.
	 */
	public final RelativeLayout joinLimitLayout;

	/**
	 * Another EditText, like account and title, so its value is typed in rather than set by a
	 * picker view.
	 */
	public final EditText joinLimit;

	public final TextView joinLimitLabel;

	public final ImageView joinLimitArrow;

	public final TextView tagLabel;

	public final RelativeLayout tagLayout;

	public final TextView tagName;

	public final ImageView tagArrow;

	public final TextView time;

	public final TextView timeLabel;

	public final RelativeLayout timeLayout;

	public final ImageView timeArrow;

	public final EditText title;

	/**
	 * The extraAddress fields come from the xxaddress ids, and each ...Second field comes from the
	 * same id with an _sd suffix, giving two parallel sets of four views.
	 */
	public final TextView extraAddressLabel;

	public final TextView extraAddressLabelSecond;

	public final RelativeLayout extraAddressLayout;

	public final RelativeLayout extraAddressLayoutSecond;

	/**
	 * Both name fields of the two extraAddress sets are EditText, while addressName above is a
	 * TextView.
	 */
	public final EditText extraAddressName;

	public final EditText extraAddressNameSecond;

	public final ImageView extraAddressArrow;

	public final ImageView extraAddressArrowSecond;

	/**
	 * Bound from serve_info_tv, the last id bind checks, so it is reported as missing only if all
	 * 45 earlier lookups succeeded.
	 */
	public final TextView serveInfo;

	/**
	 * Assigns all 47 arguments in declared order with no null checks; bind guarantees they are
	 * non-null. Callers that build an instance directly must keep the argument order, because many
	 * neighbouring parameters share a type and a swap would still compile.
	 */
	public ForumPublishBinding(LinearLayout root, CheckBox checkBox, TextView categoryLabel,
			LinearLayout categoryLayout, TextView categoryName, ImageView categoryArrow,
			TextView accendTime, TextView accendTimeLabel, RelativeLayout accendTimeLayout,
			ImageView accendTimeArrow, EditText account, TextView accountLabel,
			RelativeLayout accountLayout, ImageView accountArrow, TextView addressLabel,
			RelativeLayout addressLayout, TextView addressName, ImageView addressArrow, EditText content,
			ScrollView contentScroll, TextView cost, TextView costLabel, RelativeLayout costLayout,
			ImageView costArrow, IGridView gridView, RelativeLayout joinLimitLayout, EditText joinLimit,
			TextView joinLimitLabel, ImageView joinLimitArrow, TextView tagLabel,
			RelativeLayout tagLayout, TextView tagName, ImageView tagArrow, TextView time,
			TextView timeLabel, RelativeLayout timeLayout, ImageView timeArrow, EditText title,
			TextView extraAddressLabel, TextView extraAddressLabelSecond, RelativeLayout extraAddressLayout,
			RelativeLayout extraAddressLayoutSecond, EditText extraAddressName, EditText extraAddressNameSecond,
			ImageView extraAddressArrow, ImageView extraAddressArrowSecond, TextView serveInfo) {
		this.root = root;
		this.checkBox = checkBox;
		this.categoryLabel = categoryLabel;
		this.categoryLayout = categoryLayout;
		this.categoryName = categoryName;
		this.categoryArrow = categoryArrow;
		this.accendTime = accendTime;
		this.accendTimeLabel = accendTimeLabel;
		this.accendTimeLayout = accendTimeLayout;
		this.accendTimeArrow = accendTimeArrow;
		this.account = account;
		this.accountLabel = accountLabel;
		this.accountLayout = accountLayout;
		this.accountArrow = accountArrow;
		this.addressLabel = addressLabel;
		this.addressLayout = addressLayout;
		this.addressName = addressName;
		this.addressArrow = addressArrow;
		this.content = content;
		this.contentScroll = contentScroll;
		this.cost = cost;
		this.costLabel = costLabel;
		this.costLayout = costLayout;
		this.costArrow = costArrow;
		this.gridView = gridView;
		this.joinLimitLayout = joinLimitLayout;
		this.joinLimit = joinLimit;
		this.joinLimitLabel = joinLimitLabel;
		this.joinLimitArrow = joinLimitArrow;
		this.tagLabel = tagLabel;
		this.tagLayout = tagLayout;
		this.tagName = tagName;
		this.tagArrow = tagArrow;
		this.time = time;
		this.timeLabel = timeLabel;
		this.timeLayout = timeLayout;
		this.timeArrow = timeArrow;
		this.title = title;
		this.extraAddressLabel = extraAddressLabel;
		this.extraAddressLabelSecond = extraAddressLabelSecond;
		this.extraAddressLayout = extraAddressLayout;
		this.extraAddressLayoutSecond = extraAddressLayoutSecond;
		this.extraAddressName = extraAddressName;
		this.extraAddressNameSecond = extraAddressNameSecond;
		this.extraAddressArrow = extraAddressArrow;
		this.extraAddressArrowSecond = extraAddressArrowSecond;
		this.serveInfo = serveInfo;
	}

	/**
	 * Requires rootView to be a LinearLayout holding all 46 ids with matching types. A missing id
	 * gives a NullPointerException naming that id. A view of the wrong type gives a
	 * ClassCastException at its cast.
	 */
	public static ForumPublishBinding bind(View rootView) {
		// Kept outside the labeled block so that after a break it holds the id of the lookup that
		// failed.
		int id;
		// Every failed lookup breaks out of this block, sending all failures to the single throw
		// after it.
		missingId:
		{
			// Lookups follow this fixed order, so when several ids are absent, only the first one
			// reached appears in the message.
			id = R.id.check_iv;
			CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
			if (checkBox == null) {
				break missingId;
			}

			id = R.id.forum_publish_category_label;
			TextView categoryLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (categoryLabel == null) {
				break missingId;
			}

			id = R.id.forum_publish_category_ly;
			LinearLayout categoryLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
			if (categoryLayout == null) {
				break missingId;
			}

			id = R.id.forum_publish_category_name;
			TextView categoryName = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (categoryName == null) {
				break missingId;
			}

			id = R.id.forum_publish_category_right;
			ImageView categoryArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (categoryArrow == null) {
				break missingId;
			}

			id = R.id.forum_publish_hd_accendtime;
			TextView accendTime = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (accendTime == null) {
				break missingId;
			}

			id = R.id.forum_publish_hd_accendtime_label;
			TextView accendTimeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (accendTimeLabel == null) {
				break missingId;
			}

			id = R.id.forum_publish_hd_accendtime_ly;
			RelativeLayout accendTimeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
			if (accendTimeLayout == null) {
				break missingId;
			}

			id = R.id.forum_publish_hd_accendtime_right;
			ImageView accendTimeArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (accendTimeArrow == null) {
				break missingId;
			}

			id = R.id.forum_publish_hd_account;
			EditText account = (EditText) ViewBindings.findChildViewById(rootView, id);
			if (account == null) {
				break missingId;
			}

			id = R.id.forum_publish_hd_account_label;
			TextView accountLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (accountLabel == null) {
				break missingId;
			}

			id = R.id.forum_publish_hd_account_ly;
			RelativeLayout accountLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
			if (accountLayout == null) {
				break missingId;
			}

			id = R.id.forum_publish_hd_account_right;
			ImageView accountArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (accountArrow == null) {
				break missingId;
			}

			id = R.id.forum_publish_hd_address_label;
			TextView addressLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (addressLabel == null) {
				break missingId;
			}

			id = R.id.forum_publish_hd_address_ly;
			RelativeLayout addressLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
			if (addressLayout == null) {
				break missingId;
			}

			id = R.id.forum_publish_hd_address_name;
			TextView addressName = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (addressName == null) {
				break missingId;
			}

			id = R.id.forum_publish_hd_address_right;
			ImageView addressArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (addressArrow == null) {
				break missingId;
			}

			id = R.id.forum_publish_hd_content;
			EditText content = (EditText) ViewBindings.findChildViewById(rootView, id);
			if (content == null) {
				break missingId;
			}

			id = R.id.forum_publish_hd_content_main;
			ScrollView contentScroll = (ScrollView) ViewBindings.findChildViewById(rootView, id);
			if (contentScroll == null) {
				break missingId;
			}

			id = R.id.forum_publish_hd_cost;
			TextView cost = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (cost == null) {
				break missingId;
			}

			id = R.id.forum_publish_hd_cost_label;
			TextView costLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (costLabel == null) {
				break missingId;
			}

			id = R.id.forum_publish_hd_cost_ly;
			RelativeLayout costLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
			if (costLayout == null) {
				break missingId;
			}

			id = R.id.forum_publish_hd_cost_right;
			ImageView costArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (costArrow == null) {
				break missingId;
			}

			// The cast happens before the null check, but a null result casts without error, so
			// the check below still catches a missing id.
			id = R.id.forum_publish_hd_gridview;
			IGridView gridView = (IGridView) ViewBindings.findChildViewById(rootView, id);
			if (gridView == null) {
				break missingId;
			}

			id = R.id.forum_publish_hd_joinjoinlimit_ly;
			RelativeLayout joinLimitLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
			if (joinLimitLayout == null) {
				break missingId;
			}

			id = R.id.forum_publish_hd_joinlimit;
			EditText joinLimit = (EditText) ViewBindings.findChildViewById(rootView, id);
			if (joinLimit == null) {
				break missingId;
			}

			id = R.id.forum_publish_hd_joinlimit_label;
			TextView joinLimitLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (joinLimitLabel == null) {
				break missingId;
			}

			id = R.id.forum_publish_hd_joinlimit_right;
			ImageView joinLimitArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (joinLimitArrow == null) {
				break missingId;
			}

			id = R.id.forum_publish_hd_tag_label;
			TextView tagLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (tagLabel == null) {
				break missingId;
			}

			id = R.id.forum_publish_hd_tag_ly;
			RelativeLayout tagLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
			if (tagLayout == null) {
				break missingId;
			}

			id = R.id.forum_publish_hd_tag_name;
			TextView tagName = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (tagName == null) {
				break missingId;
			}

			id = R.id.forum_publish_hd_tag_right;
			ImageView tagArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (tagArrow == null) {
				break missingId;
			}

			id = R.id.forum_publish_hd_time;
			TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (time == null) {
				break missingId;
			}

			id = R.id.forum_publish_hd_time_label;
			TextView timeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (timeLabel == null) {
				break missingId;
			}

			id = R.id.forum_publish_hd_time_ly;
			RelativeLayout timeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
			if (timeLayout == null) {
				break missingId;
			}

			id = R.id.forum_publish_hd_time_right;
			ImageView timeArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (timeArrow == null) {
				break missingId;
			}

			id = R.id.forum_publish_hd_title;
			EditText title = (EditText) ViewBindings.findChildViewById(rootView, id);
			if (title == null) {
				break missingId;
			}

			id = R.id.forum_publish_hd_xxaddress_label;
			TextView extraAddressLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (extraAddressLabel == null) {
				break missingId;
			}

			id = R.id.forum_publish_hd_xxaddress_label_sd;
			TextView extraAddressLabelSecond = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (extraAddressLabelSecond == null) {
				break missingId;
			}

			id = R.id.forum_publish_hd_xxaddress_ly;
			RelativeLayout extraAddressLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
			if (extraAddressLayout == null) {
				break missingId;
			}

			id = R.id.forum_publish_hd_xxaddress_ly_sd;
			RelativeLayout extraAddressLayoutSecond = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
			if (extraAddressLayoutSecond == null) {
				break missingId;
			}

			id = R.id.forum_publish_hd_xxaddress_name;
			EditText extraAddressName = (EditText) ViewBindings.findChildViewById(rootView, id);
			if (extraAddressName == null) {
				break missingId;
			}

			id = R.id.forum_publish_hd_xxaddress_name_sd;
			EditText extraAddressNameSecond = (EditText) ViewBindings.findChildViewById(rootView, id);
			if (extraAddressNameSecond == null) {
				break missingId;
			}

			id = R.id.forum_publish_hd_xxaddress_right;
			ImageView extraAddressArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (extraAddressArrow == null) {
				break missingId;
			}

			id = R.id.forum_publish_hd_xxaddress_right_sd;
			ImageView extraAddressArrowSecond = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (extraAddressArrowSecond == null) {
				break missingId;
			}

			id = R.id.serve_info_tv;
			TextView serveInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (serveInfo == null) {
				break missingId;
			}

			// Reached only after all 46 lookups succeeded; the root cast is the last point where a
			// wrong root type would fail.
			return new ForumPublishBinding((LinearLayout) rootView, checkBox, categoryLabel,
					categoryLayout, categoryName, categoryArrow, accendTime, accendTimeLabel,
					accendTimeLayout, accendTimeArrow, account, accountLabel, accountLayout,
					accountArrow, addressLabel, addressLayout, addressName, addressArrow,
					content, contentScroll, cost, costLabel, costLayout,
					costArrow, gridView, joinLimitLayout, joinLimit, joinLimitLabel,
					joinLimitArrow, tagLabel, tagLayout, tagName, tagArrow,
					time, timeLabel, timeLayout, timeArrow, title,
					extraAddressLabel, extraAddressLabelSecond, extraAddressLayout, extraAddressLayoutSecond,
					extraAddressName, extraAddressNameSecond, extraAddressArrow, extraAddressArrowSecond, serveInfo);
		}
		// For example, if check_iv is present but forum_publish_category_label is absent, id still
		// holds that label's id, and getResourceName yields a name of the form
		// package:id/forum_publish_category_label for the message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	/**
	 * Inflates with no parent and does not attach, so the root's layout parameters from the file
	 * are not resolved against any parent at this point.
	 */
	public static ForumPublishBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	/**
	 * When attachToParent is true, parent must be non-null, because it is used directly in
	 * addView.
	 */
	public static ForumPublishBinding inflate(LayoutInflater inflater, ViewGroup parent,
			boolean attachToParent) {
		// attachToRoot is passed as false so that LayoutInflater returns the layout's own root
		// rather than the parent, which is what bind expects. Passing parent still lets the
		// inflater create layout parameters suited to it.
		View root = inflater.inflate(R.layout.forum_activity_publish_hd, parent, false);
		if (attachToParent) {
			// Attaching happens here, before bind, so if a lookup then fails, the inflated tree
			// stays added to parent even though the method throws.
			parent.addView(root);
		}
		return bind(root);
	}

	/**
	 * Returns the LinearLayout that bind received, the same object as the root field.
	 */
	public LinearLayout getRoot() {
		return root;
	}

}
