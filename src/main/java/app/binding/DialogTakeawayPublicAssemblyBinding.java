/*
 * Binds the dialog_takeaway_public_assembly_layout layout: inflate builds the tree, and bind
 * resolves the cancel TextView and the ListView below the RelativeLayout root, then stores them
 * with the root in final fields. A missing child makes bind throw instead of returning a partly
 * filled object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class DialogTakeawayPublicAssemblyBinding {
	@NonNull
	public final RelativeLayout rootView;

	@NonNull
	public final TextView cancelBottomLayout;

	/**
	 * Same object as rootView; bind assigns it by casting the root, not by searching for a child.
	 */
	@NonNull
	public final RelativeLayout dialogTakeawayGoodsRoot;

	@NonNull
	public final ListView takeawayLv;

	public DialogTakeawayPublicAssemblyBinding(@NonNull RelativeLayout rootView,
			@NonNull TextView cancelBottomLayout, @NonNull RelativeLayout dialogTakeawayGoodsRoot,
			@NonNull ListView takeawayLv) {
		this.rootView = rootView;
		this.cancelBottomLayout = cancelBottomLayout;
		this.dialogTakeawayGoodsRoot = dialogTakeawayGoodsRoot;
		this.takeawayLv = takeawayLv;
	}

	@NonNull
	public RelativeLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static DialogTakeawayPublicAssemblyBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static DialogTakeawayPublicAssemblyBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The parent only supplies layout params and attaching is done after inflation, so
		// attachToParent true needs a non-null parent.
		View root = inflater.inflate(R.layout.dialog_takeaway_public_assembly_layout, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static DialogTakeawayPublicAssemblyBinding bind(@NonNull View rootView) {
		// Looks up each required child in order; the first missing id is reported.
		int id;
		missingId: {
			id = R.id.cancel_bottom_layout;
			TextView cancelBottomLayout = ViewBindings.findChildViewById(rootView, id);
			if (cancelBottomLayout == null) {
				break missingId;
			}

			// This cast runs only after cancel_bottom_layout is found, so a missing cancel view is
			// reported even when the root is not a RelativeLayout.
			RelativeLayout dialogTakeawayGoodsRoot = (RelativeLayout) rootView;

			id = R.id.takeaway_lv;
			ListView takeawayLv = ViewBindings.findChildViewById(rootView, id);
			if (takeawayLv == null) {
				break missingId;
			}

			return new DialogTakeawayPublicAssemblyBinding((RelativeLayout) rootView,
					cancelBottomLayout, dialogTakeawayGoodsRoot, takeawayLv);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
