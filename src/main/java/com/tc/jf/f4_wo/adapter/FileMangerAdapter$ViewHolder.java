package com.tc.jf.f4_wo.adapter;

import android.widget.TextView;

/**
 * Caches the file-name view of one row for reuse.
 */
class FileMangerAdapter$ViewHolder {
 
	// 文件名
	TextView filename;
	
	final FileMangerAdapter adapter;
	
	FileMangerAdapter$ViewHolder(FileMangerAdapter paramFileMangerAdapter)
	{
		adapter = paramFileMangerAdapter;
	}
}
