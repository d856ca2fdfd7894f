/*
 * Fragment shell for a user detail page. newInstance stores a user id in the arguments,
 * inflaterView inflates ChatFileVideoListBinding and reads the id back, and initData loads the
 * stored logged-in user. initWidget reaches setupList through initList, but setupList and
 * dispatchNetResponse have empty bodies, so no list content is loaded here.
 */
package app.chat2;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;

import app.binding.ChatFileVideoListBinding;

public class UserDetailFragment extends BaseFragment {

    /**
     * Host activity captured in onAttach.
     */
    public Activity activity;
    public ChatFileVideoListBinding binding;

    public LoginBean currentUser = null;
    /**
     * Filled from the "userid" argument during inflation.
     */
    public String userId;

    /**
     * @param TalkId 用户id
     */
    public static UserDetailFragment newInstance(final String TalkId) {
        final Bundle args = new Bundle();
        final UserDetailFragment newFragment = new UserDetailFragment();
        args.putString("userid", TalkId);
        newFragment.setArguments(args);
        return newFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ChatFileVideoListBinding.inflate(inflater, container, false);
        LinearLayout view = binding.getRoot();
        // Reading during inflation requires the arguments, which newInstance supplies.
        userId = getArguments().getString("userid");
        return view;
    }

    @Override
    public void initData() {
        // Reads the user stored under "APP_USER_KEY" in the application's user store, the same key
        // the list fragments use.
        currentUser = (LoginBean) BaseApplication.getInstance().getUserInfoStore(BaseApplication.getInstance()).getObject("APP_USER_KEY");
    }

    @Override
    public void initWidget(View root) {
        super.initWidget(root);

        initList();
    }

    private void initList() {


        setupList();
    }

    public final void setupList() {

    }

    @Override
    public void dispatchNetResponse(String key, int stateCode, String message, Object response) {

    }


}
