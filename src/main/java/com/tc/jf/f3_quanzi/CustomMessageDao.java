/*
 * Wraps xUtils DbUtils calls on the custom_message table as static helpers. Each helper catches
 * DbException, prints it, and falls back to 0, an empty list or no change. The list readers load
 * every row and filter by type in memory. The update and delete helpers target one row by id, or
 * every type-0 row with a given name.
 */
package com.tc.jf.f3_quanzi;

import android.database.Cursor;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.SqlInfo;
import com.lidroid.xutils.exception.DbException;
import com.tc.jf.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class CustomMessageDao {
	
	/**
	 * Returns the first column of the first result row, as from a select count(*). A blank sql or
	 * a null db yields 0 without a query.
	 */
	public static int queryCount(DbUtils db, String sql){
		int count = 0;
		if(!TextUtil.isBlank(sql) && db != null){
			try {
				Cursor cursor =  db.execQuery(sql);
				cursor.moveToNext();
				count = cursor.getInt(0);
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
		return count;
	}
	
	public static List getType1Messages(DbUtils db){
		List result = new ArrayList();
		try {
			List<CustomMessage> list = db.findAll(CustomMessage.class);
			// A null result from findAll leaves the returned list empty.
			if(list != null){
				for(CustomMessage item : list){
					if(item.getType() == 1){
						result.add(item);
					}
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Same scan as getType1Messages, but keeps type 2.
	 */
	public static List getType2Messages(DbUtils db){
		List result = new ArrayList();
		try {
			List<CustomMessage> list = db.findAll(CustomMessage.class);
			if(list != null){
				for(CustomMessage item : list){
					if(item.getType() == 2){
						result.add(item);
					}
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public static void saveMessage(DbUtils db, CustomMessage msg){
		try{
			// Inserts the record, or updates the existing row for its id.
			db.saveOrUpdate(msg);
		}catch(DbException e){
			e.printStackTrace();
		}
	}
	
	//把消息标记为“已经发送”
	public static void markAsSent(DbUtils db, int recordId){
		// Only the row whose id equals recordId changes; an unknown id changes nothing.
		String sql = "update custom_message set status = 1 where id = " + recordId;
		try {
			db.execNonQuery(sql);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	//删除
	public static void deleteById(DbUtils db, int recordId){
		String sql = "delete from custom_message where id = " + recordId;
		try {
			db.execNonQuery(sql);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	//按name删除type为0的记录
	public static void deleteByName(DbUtils db, String name){
		// name is passed as a bound argument, so quotes in it need no escaping.
		String sql = "delete from custom_message where name = ? and type = 0";
		try {
			db.execNonQuery(new SqlInfo(sql, name));
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
}
