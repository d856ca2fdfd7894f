/*
 * Lists chat users for a search keyword and opens a chat with the tapped user. initWidget reads
 * the keyword, builds the list and adapter, shows the loading state and then calls reloadData.
 * reloadData replaces the loading state with an empty or success state. The adapter and the click
 * listener share one users list, so a row position indexes straight into it. sortUsers orders
 * users by their left search count through (count, user) pairs and writes the order back into that
 * same list.
 */
package app.chat2;

import android.app.Activity;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import app.binding.ConversationSearchResultBinding;
import app.chat.ChatUserSearchAdapter;
import app.chat3.ChatManager;
import app.util2.Logger;

import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.im.ChatUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class UserSearchFragment extends BaseBindingFragment {
	public ConversationSearchResultBinding binding;
	public ChatUserSearchAdapter adapter;
	public List users;
	public String keyword;

	
	public UserSearchFragment(){
		super();
	}
	public static UserSearchFragment newInstance(String searchKey) {
		// Supply the search keyword as an argument.
		UserSearchFragment f = new UserSearchFragment();
		Bundle args = new Bundle();
		args.putString("keyword", searchKey);
		f.setArguments(args);
		return f;
	}
	private void initListView() {
		users = new ArrayList();
		adapter = new ChatUserSearchAdapter(mContext, users);
		adapter.setKeyword(keyword);
		binding.conversationList.setAdapter(adapter);
		binding.conversationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView parent, View view, int position, long id) {
				// The position indexes users directly because ChatUserSearchAdapter was given this
				// same list instance.
				ChatUser user = (ChatUser) users.get(position);
				// The manager is initialised with the current context before each openChat call.
				ChatManager.getInstance().init(mContext);
				ChatManager.getInstance().openChat(user.getUserid(), false);
			}
		});
	}
	@Override
	public void dispatchNetResponse(String origion_url, int errCode, String errMsg, Object responseData) {

	}

	@Override
	public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = ConversationSearchResultBinding.inflate(inflater, container, false);
		return binding.getRoot();
	}

	@Override
	public void initWidget(View contentView) {
		super.initWidget(contentView);
		Bundle args = getArguments();
		// Requires the arguments bundle set by newInstance; getArguments() returns null for a
		// fragment built without it.
		keyword = args.getString("keyword");
		initListView();
		// loading() runs first, and reloadData then switches to the empty or success state.
		loading();
		reloadData();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	public final void reloadData() {
		users.clear();
		if (users.isEmpty()) {
			loadNodata("暂无数据");
		} else {
			sortUsers(users);
			loadSuccess();
		}
		adapter.notifyDataSetChanged();
	}

	// Sorts (count, user) pairs by ascending count
	private void sortByLeftSearchCount(List users) {
		// Ties return 0 and Collections.sort is stable, so equal counts keep their input order:
		// counts 3, 1, 3 sort to 1, 3, 3 with the two 3s unchanged relative to each other.
		Collections.sort(users, new Comparator() {

			public int comparePair(Pair pair1, Pair pair2) {
				if (((Integer) pair1.first).equals((Integer) pair2.first)) {
					return 0;
				} else if (((Integer) pair2.first).intValue() < ((Integer) pair1.first).intValue()) {
					return 1;
				} else {
					return -1;
				}
			}

			@Override
			public int compare(Object paramObject1, Object paramObject2) {
				return comparePair((Pair) paramObject1, (Pair) paramObject2);
			}

		});
	}

	private void sortUsers(List users) {
		List pairs = new ArrayList();
		// The passed list is locked only while it is copied into pairs.
		synchronized (users) {
			Iterator iterator = users.iterator();
			while (iterator.hasNext()) {
				ChatUser user = (ChatUser) iterator.next();
				Pair pair = new Pair(Integer.valueOf(user.getLeftsearchcount()), user);
				pairs.add(pair);
			}
		}
		// A sort failure is only logged; users is still rebuilt from pairs in whatever order they
		// hold.
		try{
			sortByLeftSearchCount(pairs);
		}catch (Exception e){
			Logger.logError(e.toString());
		}

		List users2 = new ArrayList();
		Iterator iterator = pairs.iterator();
		while (iterator.hasNext()) {
			Pair pair = (Pair) iterator.next();
			users2.add((ChatUser) pair.second);
		}
		// Clearing and refilling keeps the same list instance, so the adapter holding it sees the
		// new order on its next notify.
		users.clear();
		users.addAll(users2);
	}
	@Override
	public void LoadingFarlureClickCallBack() {

	}

}
