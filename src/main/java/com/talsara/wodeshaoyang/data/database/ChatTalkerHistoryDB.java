/*
 * Stores, lists and deletes ChatTalkerSearchHistoryEntity rows through a lazily created singleton
 * with one AppDbHelper, and queryAll returns them highest id first.
 */
package com.talsara.wodeshaoyang.data.database;

import android.content.Context;

import com.talsara.wodeshaoyang.base.AppDbHelper;
import com.talsara.wodeshaoyang.data.recruit.ChatTalkerSearchHistoryEntity;

import java.util.List;

public class ChatTalkerHistoryDB {
	private AppDbHelper helper;
	private static ChatTalkerHistoryDB db;

	private ChatTalkerHistoryDB(Context context) {
		helper = new AppDbHelper(context);
	}

	/**
	 * The context from the first call builds the helper, and later ones are ignored.
	 */
	public static ChatTalkerHistoryDB getInstance(Context context) {
		if (db == null) {
			db = new ChatTalkerHistoryDB(context);
		}
		return db;
	}

	/**
	 * The list must be non-null, since the for-each loop dereferences it. The method always
	 * returns true.
	 */
	public boolean deleteAll(List<ChatTalkerSearchHistoryEntity> list) {
		for (ChatTalkerSearchHistoryEntity entity : list) {
			helper.getDaoMaster().delete(entity);
		}
		return true;
	}

	public void deleteOneEntity(ChatTalkerSearchHistoryEntity entity) {
		helper.getDaoMaster().delete(entity);
	}

	public List<ChatTalkerSearchHistoryEntity> queryAll() {
		return helper.getDaoMaster().findAll(ChatTalkerSearchHistoryEntity.class, " id desc ");
	}

	public boolean save(ChatTalkerSearchHistoryEntity history) {

		helper.getDaoMaster().save(history);

		return true;
	}

}
