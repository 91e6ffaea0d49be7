/*
 * Lists the city names from the cities string-array resource and returns the tapped one:
 * onItemClick reads the string at that position, puts it in the "city" extra with RESULT_OK, and
 * closes.
 */
package com.tc.jf.register.cityselector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tc.account.R;

/**
 * 选择城市: a list of cities; the chosen one goes back in the extra "city".
 */
public class ShowCityActivity extends Activity implements AdapterView.OnItemClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_show_city);
		ListView list = (ListView) findViewById(R.id.city_list);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.cities)));
		list.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The cast holds because the adapter is an ArrayAdapter of strings; leaving without a tap
		// keeps the default canceled result.
		setResult(RESULT_OK, new Intent().putExtra("city", (String) parent.getItemAtPosition(position)));
		finish();
	}
}
