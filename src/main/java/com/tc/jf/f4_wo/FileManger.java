/*
 * Lets the user browse directories under the SD card root in a list and pick one. getFileDir lists
 * a folder's subdirectories into two parallel lists, names for display and paths for navigation,
 * and installs a new FileMangerAdapter each time. onListItemClick reads the path by row position
 * and either descends into it or records the selection. The confirm button only finishes the
 * activity.
 */
package com.tc.jf.f4_wo;

import android.app.ListActivity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.tc.account.R;
import com.tc.jf.f4_wo.adapter.FileMangerAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件目录选取
 */
public class FileManger extends ListActivity {
	private TextView mPath;
	/**
	 * items and paths stay index-aligned: row i's label is in items and its target in paths.
	 */
	private List items = null;
	private List paths = null;
	// SD卡根目录
	private String rootPath = "/sdcard/";
	// 当前目录
	private String curPath = "/";
	// listView
	private ListView fileListView;
	private BaseAdapter FileAdapter;
	// 选中位置
	public int Selectedposition = -1;

	// 获取该目录下的子目录
	private void getFileDir(String filePath) {
		mPath.setText(filePath);
		items = new ArrayList();
		paths = new ArrayList();
		File f = new File(filePath);
		File[] files = f.listFiles();
		// Away from the root, rows 0 and 1 are "root" and "parent". For /sdcard/Movies they point
		// to "/sdcard/" and "/sdcard", and subdirectories follow from row 2.
		if (!filePath.equals(rootPath)) {
			// 添加root directory
			items.add("root");
			paths.add(rootPath);
			// 添加parent directory
			items.add("parent");
			paths.add(f.getParent());
		}

		if (files != null) {
			for (int i = 0; i < files.length; i++) {
				File file = files[i];
				// Plain files are skipped, so only directories appear.
				if (file.isDirectory()) { // 过滤文件
					items.add(file.getName());
					paths.add(file.getPath());
				}
			}
		}

		// The adapter receives Selectedposition as it stands when the list is built, so a later
		// selection reaches it only on the next rebuild.
		FileAdapter = new FileMangerAdapter(FileManger.this, items, paths,
				Selectedposition);
		this.setListAdapter(FileAdapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.f4_filemanger);

		mPath = (TextView) this.findViewById(R.id.mpath);

		// 确定
		Button surepath = (Button) findViewById(R.id.surepath);
		surepath.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		getFileDir(rootPath);

	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// 点击目录项时进入该子目录
		System.out.println("<<<<<<<<" + Selectedposition);
		try {
			// A row whose path is a directory is entered and curPath follows it. Any other row
			// only marks its view selected and stores the position. Any exception is printed and
			// the click is ignored.
			if (new File((String) paths.get(position)).isDirectory()) {
				curPath = (String) paths.get(position);
				v.setBackgroundColor(Color.WHITE);
				getFileDir((String) paths.get(position));
			} else {
				v.setSelected(true);
				Selectedposition = position;
				curPath = (String) paths.get(position);
				System.out.println("<<<<<<<<" + position);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
