/*
 * Turns a content or file Uri into a filesystem path string; any other scheme gives null. A
 * content Uri is resolved by querying the content resolver for the MediaStore DATA column of the
 * first row. A file Uri returns its path part.
 */
package com.tc.jf.f3_quanzi;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

public class UriPathUtils {

	/**
	 * 获取文件的真实本地路径
	 */
	public static String getPathFromUri(Context context, Uri uri){
		String scheme = uri.getScheme();
		String path = null;
		// uri must be non-null and have a scheme; a scheme-less Uri makes getScheme return null,
		// and equals then throws.
		if(scheme.equals(ContentResolver.SCHEME_CONTENT)){
			path = getContentPath(context, uri);
		}else if(scheme.equals(ContentResolver.SCHEME_FILE)){
			path = getFilePath(context, uri);
		}
		return path;
	}

	/**
	 * 从数据库获取图片文件的绝对路径
	 */
	private static String getContentPath(Context context, Uri uri){
		String path = null;
		if(uri != null){
			// getPathFromUri calls this only with a content scheme, so the file branch below is
			// not reached from there.
			if(uri.getScheme().toString().compareTo("content") == 0){
				Cursor cursor =context.getContentResolver().query(uri, null, null, null, null);
				if(cursor != null && cursor.moveToFirst()){
					path=cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));// 获取图片的真实路径
					cursor.close();
				}
			}else if(uri.getScheme().compareTo("file") == 0){
				path = uri.toString();
				path = path.replace("file://", "");
				if(!path.startsWith("/mnt")){
					path = path + "/mnt";
				}
			}
		}
		return path; 
	}

	private static String getFilePath(Context context, Uri uri){
		String path = uri.getPath();
		String ext = MimeTypeMap.getFileExtensionFromUrl(path);
		if(TextUtils.isEmpty(ext)){
			int i = path.lastIndexOf('.');
			if(i >= 0){
				ext = path.substring(i + 1);
			}
		}
		return path;
	}

}
