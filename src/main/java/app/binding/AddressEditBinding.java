/*
 * Gathers the views of an address-editing layout into final fields, so callers read them directly
 * instead of repeating id lookups. A caller passes an already inflated root to bind. bind looks up
 * eighteen child ids in a fixed order and stops at the first one it cannot find; if all are
 * present, it hands every view to the constructor. The fields are final and set once, so an
 * instance stays tied to the one view tree it was bound from, and a new tree needs a new bind
 * call.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

/**
 * Only bind supplies the views in the shown code; the class itself never looks anything up or
 * changes a field after construction.
 */
public final class AddressEditBinding {
	/**
	 * The view that was passed to bind, cast to LinearLayout, so the layout's top element must be
	 * a LinearLayout or a subclass.
	 */
	public final LinearLayout root;

	public final LinearLayout modeLayout;

	public final ImageView image;

	public final ImageView rightIconOne;

	public final ImageView rightIconTwo;

	public final TextView senderTag;

	public final LinearLayout senderLayout;

	public final LinearLayout receiverLayout;

	public final RelativeLayout senderAddressLayout;

	public final RelativeLayout receiverAddressLayout;

	public final TextView receiverLabel;

	public final TextView senderAddress;

	public final TextView senderAddressList;

	public final TextView senderContact;

	public final TextView senderPhone;

	public final TextView receiverAddress;

	public final TextView receiverAddressList;

	public final TextView receiverContact;

	public final TextView receiverPhone;

	/**
	 * Stores each argument as given, with no null checks; bind is the path that guarantees every
	 * argument is non-null.
	 */
	public AddressEditBinding(LinearLayout root, LinearLayout modeLayout, ImageView image,
			ImageView rightIconOne, ImageView rightIconTwo, TextView senderTag,
			LinearLayout senderLayout, LinearLayout receiverLayout, RelativeLayout senderAddressLayout,
			RelativeLayout receiverAddressLayout, TextView receiverLabel, TextView senderAddress,
			TextView senderAddressList, TextView senderContact, TextView senderPhone,
			TextView receiverAddress, TextView receiverAddressList, TextView receiverContact,
			TextView receiverPhone) {
		this.root = root;
		this.modeLayout = modeLayout;
		this.image = image;
		this.rightIconOne = rightIconOne;
		this.rightIconTwo = rightIconTwo;
		this.senderTag = senderTag;
		this.senderLayout = senderLayout;
		this.receiverLayout = receiverLayout;
		this.senderAddressLayout = senderAddressLayout;
		this.receiverAddressLayout = receiverAddressLayout;
		this.receiverLabel = receiverLabel;
		this.senderAddress = senderAddress;
		this.senderAddressList = senderAddressList;
		this.senderContact = senderContact;
		this.senderPhone = senderPhone;
		this.receiverAddress = receiverAddress;
		this.receiverAddressList = receiverAddressList;
		this.receiverContact = receiverContact;
		this.receiverPhone = receiverPhone;
	}

	/**
	 * rootView must be a LinearLayout whose subtree holds every id below, each with the type it is
	 * cast to. If an id is absent, the method ends in a NullPointerException. If a view is present
	 * but of another type, the cast on that line throws a ClassCastException instead.
	 */
	public static AddressEditBinding bind(View rootView) {
		// Declared outside the labeled block so that after a break it still holds the id whose
		// lookup just failed.
		int id;
		// A failed lookup breaks out of this block rather than throwing on the spot, so one shared
		// error path after the block builds the message for every id.
		missingId:
		{
			// Lookups run in this order, so if several ids are absent, only the first one reached
			// is reported.
			id = R.id.address_mode1;
			LinearLayout modeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
			if (modeLayout == null) {
				break missingId;
			}

			id = R.id.image_iv;
			ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (image == null) {
				break missingId;
			}

			id = R.id.iv_right1;
			ImageView rightIconOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (rightIconOne == null) {
				break missingId;
			}

			id = R.id.iv_right2;
			ImageView rightIconTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (rightIconTwo == null) {
				break missingId;
			}

			id = R.id.ji;
			TextView senderTag = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (senderTag == null) {
				break missingId;
			}

			id = R.id.ll_address_send;
			LinearLayout senderLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
			if (senderLayout == null) {
				break missingId;
			}

			id = R.id.ll_address_shou;
			LinearLayout receiverLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
			if (receiverLayout == null) {
				break missingId;
			}

			id = R.id.rl_ji_address;
			RelativeLayout senderAddressLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
			if (senderAddressLayout == null) {
				break missingId;
			}

			id = R.id.rl_shou_address;
			RelativeLayout receiverAddressLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
			if (receiverAddressLayout == null) {
				break missingId;
			}

			id = R.id.shou;
			TextView receiverLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (receiverLabel == null) {
				break missingId;
			}

			id = R.id.tv_ji_address;
			TextView senderAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (senderAddress == null) {
				break missingId;
			}

			id = R.id.tv_ji_address_list;
			TextView senderAddressList = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (senderAddressList == null) {
				break missingId;
			}

			id = R.id.tv_ji_concact;
			TextView senderContact = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (senderContact == null) {
				break missingId;
			}

			id = R.id.tv_ji_phone;
			TextView senderPhone = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (senderPhone == null) {
				break missingId;
			}

			id = R.id.tv_shou_address;
			TextView receiverAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (receiverAddress == null) {
				break missingId;
			}

			id = R.id.tv_shou_address_list;
			TextView receiverAddressList = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (receiverAddressList == null) {
				break missingId;
			}

			id = R.id.tv_shou_concact;
			TextView receiverContact = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (receiverContact == null) {
				break missingId;
			}

			id = R.id.tv_shou_phone;
			TextView receiverPhone = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (receiverPhone == null) {
				break missingId;
			}

			// Reached only when all eighteen lookups found a view, so every constructor argument
			// is non-null.
			return new AddressEditBinding((LinearLayout) rootView, modeLayout, image, rightIconOne,
					rightIconTwo, senderTag, senderLayout, receiverLayout, senderAddressLayout,
					receiverAddressLayout, receiverLabel, senderAddress, senderAddressList, senderContact,
					senderPhone, receiverAddress, receiverAddressList, receiverContact, receiverPhone);
		}
		// For example, if address_mode1 is found but image_iv is not, id still holds R.id.image_iv
		// here, and getResourceName gives a name of the form package:id/image_iv, which is
		// appended to the message. The local may reuse the label's name because Java keeps labels
		// in a separate namespace.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

}
