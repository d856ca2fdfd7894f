/*
 * Persists pushed ChatPushMessage rows and reads them back in pages through a lazily created
 * singleton holding one AppDbHelper. QueryPushMessages builds a where clause with ordering and a
 * limit appended. It then parses each loaded row's JSON mapping into mapObj and its subarrays JSON
 * into a sublist. saveOrUpdate deduplicates by pushid and type, reusing the stored id so that row
 * is overwritten. The two WithoutList finders return rows with a positive child count whose
 * subarrays column is still NULL.
 */
package com.talsara.wodeshaoyang.data.database;

import android.content.Context;
import android.database.DatabaseUtils;

import com.talsara.wodeshaoyang.base.AppDbHelper;
import com.talsara.wodeshaoyang.data.NotificationLifeBean;
import com.talsara.wodeshaoyang.data.home.AppShortcutEntity;
import com.talsara.wodeshaoyang.data.im.ChatPushMessage;
import com.talsara.wodeshaoyang.enums.PushType;

import java.util.List;

import app.util.JsonUtils;
import app.util2.TextTimeUtils;

public class ChatPushMessageDB {
	private AppDbHelper helper;
	private static ChatPushMessageDB db;

	private ChatPushMessageDB(Context context) {
		helper = new AppDbHelper(context);
	}

	private static String sqlString(Object value) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}
	/**
	 * 获取聊天记录
	 */
	public List<ChatPushMessage> QueryPushMessages(String userid, int type, long timestamp,
	                                               int count) {

		// Example: userid "u1", type 3, timestamp 1000 and count 20 give " type=3 and (
		// userid='u1' or userid='0' ) and timestamp<1000 order by timestamp desc  Limit 20 Offset
		// 0".
		StringBuffer sql = new StringBuffer();
		sql.append(" type=" + type);
		// A null or empty userid drops the user filter, so messages of this type for every user
		// are returned.
		if (!TextTimeUtils.isEmptyOrNull(userid)) {
			sql.append(" and ( userid=" + sqlString(userid) + " or userid='0' )");
		}
		// A positive timestamp returns only older messages, so passing the oldest timestamp of one
		// page fetches the next page, while 0 starts from the newest.
		if (timestamp > 0) {
			sql.append(" and timestamp<" + timestamp);
		}
		sql.append(" order by timestamp desc  Limit " + count + " Offset 0");

		List<ChatPushMessage> list = helper.getDaoMaster().findAllByWhere(ChatPushMessage.class, sql.toString());
		if(list != null && !list.isEmpty()){
			for(ChatPushMessage u : list){
				if(!TextTimeUtils.isEmptyOrNull(u.getMapping())){
					// A mapping that fails to parse is ignored, which leaves mapObj unset for that
					// message.
					try {
						u.setMapObj((AppShortcutEntity.Mapping) JsonUtils.fromJson2(u.getMapping(), AppShortcutEntity.Mapping.class));
					} catch (Exception e) {
					}
				}
				if(u.getSubarraysnum()>0 && !TextTimeUtils.isEmptyOrNull(u.getSubarrays())){
					String ls = u.getSubarrays();
					// Only a JSON array of objects is parsed; any other text leaves sublist unset.
					if(ls.startsWith("[{")){
						try {
							List<NotificationLifeBean> l = JsonUtils.fromJsonArray(ls,NotificationLifeBean.class);
							if(l!= null && !l.isEmpty()){
								String dayTitle = l.get(0).getTitle();
								// When the first child repeats the parent's title, it is removed
								// from the list and its mapping is serialized into the parent's
								// mapping string. String.valueOf makes a null title compare as
								// "null" instead of throwing.
								if(String.valueOf(u.getTitle()).equals(dayTitle)){
									NotificationLifeBean ll = l.remove(0);
									u.setMapping( JsonUtils.toJson3(ll.getMapping()));
								}
								u.setSublist(l);
							}
						} catch (Exception e) {
						}
					}
				}
			}
		}
		return list;
	}

	public boolean delete(String hxuserid, String msgid) {
		// The first argument is compared with the userid column.
		helper.getDaoMaster().deleteByWhere(ChatPushMessage.class,
		        "userid=" + sqlString(hxuserid) + " and pushid=" + sqlString(msgid));
		return true;
	}
	public boolean delete(ChatPushMessage message) {
		helper.getDaoMaster().delete(message);
		return true;
	}
	public boolean deleteByMsgId(String msgid, int type) {
		helper.getDaoMaster().deleteByWhere(ChatPushMessage.class,
		        "pushid=" + sqlString(msgid) + " and type=" + type);
		return true;
	}
	public boolean delete(String userid, int type) {
		helper.getDaoMaster().deleteByWhere(ChatPushMessage.class,
		        "userid=" + sqlString(userid) + " and type=" + type);
		return true;
	}
	public static ChatPushMessageDB getInstance(Context context) {
		if (db == null) {
			db = new ChatPushMessageDB(context);
		}
		return db;
	}

	/**
	 * 获取聊天记录
	 */
	public ChatPushMessage findChatMessage(String id) {

		List<ChatPushMessage> list = helper.getDaoMaster().findAllByWhere(ChatPushMessage.class, "pushid=" + sqlString(id));
		if(list != null && !list.isEmpty())
			return list.get(0);
		return null;
	}
	public ChatPushMessage findChatMessage(String id, int type) {

		List<ChatPushMessage> list = helper.getDaoMaster().findAllByWhere(ChatPushMessage.class,
		        "pushid=" + sqlString(id) + " and type=" + type);
		if(list != null && !list.isEmpty())
			return list.get(0);
		return null;
	}

	public List<ChatPushMessage> findCityLifeMessageWithoutList() {
		List<ChatPushMessage> list = helper.getDaoMaster().findAllByWhere(ChatPushMessage.class,
				"subarraysnum>0 and subarrays IS NULL and ( type=" + PushType.CITYLIFE.getPosition()
				+" or type>11)");
		return list;
	}

	public List<ChatPushMessage> findGameMessageWithoutList() {
		List<ChatPushMessage> list = helper.getDaoMaster().findAllByWhere(ChatPushMessage.class,
				"subarraysnum>0 and subarrays IS NULL and type=" + PushType.GAME.getPosition());
		return list;
	}

	/**
	 * 保存
	 */
	public boolean save(ChatPushMessage o) {

		helper.getDaoMaster().save(o);

		return true;
	}

	private boolean update(ChatPushMessage o) {
		helper.getDaoMaster().update(o);
		return true;
	}

	public boolean saveOrUpdate(ChatPushMessage o) {
		if (o != null) {
			// The same pushid under a different type is stored as a separate row.
			ChatPushMessage entity = findChatMessage(o.getPushid(), o.getType());
			if (entity != null) {
				o.setId(entity.getId());
				return update(o);
			}
			return save(o);
		}
		return false;
	}

}
