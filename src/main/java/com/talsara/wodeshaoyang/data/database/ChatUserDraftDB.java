/*
 * Keeps chat drafts keyed by the pair of user and tohxuser columns. saveOrUpdate is the only
 * public write: it finds the draft for that pair with findDraft, then reuses its id for an update
 * or inserts when none exists. Deletion works by entity or by the same pair, and one lazily
 * created singleton holds the AppDbHelper.
 */
package com.talsara.wodeshaoyang.data.database;

import android.content.Context;
import android.database.DatabaseUtils;

import com.talsara.wodeshaoyang.base.AppDbHelper;
import com.talsara.wodeshaoyang.data.im.ChatUserDraft;

import java.util.List;

public class ChatUserDraftDB
{
	private AppDbHelper helper;
	private static ChatUserDraftDB db;

	private ChatUserDraftDB(Context context)
	{
		helper = new AppDbHelper(context);
	}

	private static String sqlString(Object value)
	{
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}

	public static ChatUserDraftDB getInstance(Context context)
	{
		if (db == null)
		{
			db = new ChatUserDraftDB(context);
		}
		return db;
	}

	/**
	 * 保存
	 */
	private boolean save(ChatUserDraft o)
	{
		helper.getDaoMaster().save(o);
		return true;
	}

	/**
	 * 更新
	 */
	private boolean update(ChatUserDraft o)
	{
		helper.getDaoMaster().update(o);
		return true;
	}

	/**
	 * 保存或者更新
	 */
	public void saveOrUpdate(ChatUserDraft o)
	{
		if (o != null)
		{
			// Both values must match, so a draft from the same user to a different recipient is a
			// separate row.
			ChatUserDraft entity = findDraft(o.getUser(), o.getTohxuser());
			if (entity != null)
			{
				o.setId(entity.getId());
				update(o);
			}
			else
			{
				save(o);
			}
		}
	}



	/**
	 * 删除
	 * 
	 * @param o
	 */
	public boolean delete(ChatUserDraft o)
	{

		helper.getDaoMaster().delete(o);

		return true;
	}

	/**
	 * 删除
	 */
	public boolean delete(String userid, String touserid)
	{

		// The condition is the same as findDraft's, so every row for this pair is removed.
		helper.getDaoMaster().deleteByWhere(ChatUserDraft.class,
		        "user=" + sqlString(userid) + " and tohxuser=" + sqlString(touserid));
		return true;
	}


	public ChatUserDraft findDraft(String userid, String touserid)
	{

		List<ChatUserDraft> list = helper.getDaoMaster().findAllByWhere(ChatUserDraft.class, "user="+sqlString(userid)+" and tohxuser="+sqlString(touserid));
		return list == null || list.isEmpty() ? null : list.get(0);
	}

}
