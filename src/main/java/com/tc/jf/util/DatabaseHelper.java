/*
 * Returns an xUtils DbUtils whose database is named after the current login user, with version 1,
 * and makes sure the CustomMessage table exists in it; a cached instance in the static field is
 * returned instead when present.
 */
package com.tc.jf.util;

import android.content.Context;

import com.taldelor.api.TaldelorAPI;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.DbUtils.DaoConfig;
import com.lidroid.xutils.exception.DbException;
import com.tc.jf.f3_quanzi.CustomMessage;

public class DatabaseHelper {
	
	private static DbUtils dbUtils =null;
	private static TaldelorAPI taldelorApi = TaldelorAPI.getInstance();
	
	public static DbUtils getDbUtils(Context context){
		DbUtils utils;
		if(dbUtils == null){
			DaoConfig daoConfig = new DaoConfig(context);
			// Users with different names get different database files.
			daoConfig.setDbName(taldelorApi.getCurrentLoginUser().getName());
			daoConfig.setDbVersion(1);
			utils = DbUtils.create(daoConfig);
			try {
				// A failure here is only printed, and the DbUtils is still returned.
				utils.createTableIfNotExist(CustomMessage.class);
			} catch (DbException e) {
				e.printStackTrace();
			}
		} else {
			utils = dbUtils;
		}
		return utils;
	}
}
