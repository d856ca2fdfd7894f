/*
 * Click callback given the clicked View and its position.
 */
package callbacks;

import android.view.View;

public interface ItemClickListener {

    void onItemClick(View v,int position);

}
