/*
 * Stores, lists and removes AllSearchHistoryEntity rows through a lazily created singleton that
 * owns one AppDbHelper, and every operation goes through that helper's getDaoMaster().
 */
package com.talsara.wodeshaoyang.data.database;

import android.content.Context;

import com.talsara.wodeshaoyang.base.AppDbHelper;
import com.talsara.wodeshaoyang.data.AllSearchHistoryEntity;

import java.util.List;

public class AllSearchHistoryDB {
	private AppDbHelper helper;
	private static AllSearchHistoryDB db;

	private AllSearchHistoryDB(Context context) {
		helper = new AppDbHelper(context);
	}

	/**
	 * The instance is created on the first call only, so the context passed then builds the helper
	 * and later contexts are ignored.
	 */
	public static AllSearchHistoryDB getInstance(Context context) {
		if (db == null) {
			db = new AllSearchHistoryDB(context);
		}
		return db;
	}

	public void deleteAll(List<AllSearchHistoryEntity> list) {
		// A null list is a no-op, and each element is removed one at a time through
		// deleteOneEntity.
		if(list == null)
			return;
		for (AllSearchHistoryEntity entity : list) {
			deleteOneEntity(entity);
		}
	}

	public void deleteOneEntity(AllSearchHistoryEntity entity) {
		helper.getDaoMaster().delete(entity);
	}

	public List<AllSearchHistoryEntity> queryAll() {
		// Ordering by id descending returns the highest id first.
		return helper.getDaoMaster().findAll(AllSearchHistoryEntity.class, " id desc ");
	}

	public void save(AllSearchHistoryEntity history) {
		helper.getDaoMaster().save(history);
	}

}
