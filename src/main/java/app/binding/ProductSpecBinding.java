/*
 * Binds the one ListView of a product spec layout. inflate builds the tree from its layout
 * resource, optionally adds it to a parent, and passes the root to bind. bind fetches the list by
 * id and throws a NullPointerException naming that id when it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class ProductSpecBinding {
	public final LinearLayout root;

	public final ListView specList;

	public ProductSpecBinding(LinearLayout root, ListView specList) {
		this.root = root;
		this.specList = specList;
	}

	/**
	 * rootView must be a LinearLayout, or the cast at the return throws, and it must contain the
	 * list id.
	 */
	public static ProductSpecBinding bind(View rootView) {
		int id = R.id.product_detail_specinfo_listView;
		ListView specList = (ListView) ViewBindings.findChildViewById(rootView, id);
		if (specList == null) {
			String missingId = rootView.getResources().getResourceName(id);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}

		return new ProductSpecBinding((LinearLayout) rootView, specList);
	}

	public LinearLayout getRoot() {
		return root;
	}

	public static ProductSpecBinding inflate(LayoutInflater inflater, ViewGroup parent,
			boolean attachToParent) {
		// Passing false makes the inflater return the layout's root, and the manual addView below
		// means parent must be non-null when attaching.
		View root = inflater.inflate(R.layout.find_fragment_product_ordinary_details_detailinfo_spec_layout, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
}
