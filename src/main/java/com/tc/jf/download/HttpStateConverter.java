/*
 * Maps HttpHandler.State to an INTEGER column for xUtils, and the DownloadManager constructor
 * registers it. Columns hold value() and are read back with State.valueOf(int). The string form
 * goes through the enum's name-based valueOf and maps null to null.
 */
package com.tc.jf.download;

import android.database.Cursor;

import com.lidroid.xutils.db.converter.ColumnConverter;
import com.lidroid.xutils.db.sqlite.ColumnDbType;
import com.lidroid.xutils.http.HttpHandler;

class HttpStateConverter implements ColumnConverter<HttpHandler.State> {

    final DownloadManager manager ;

    HttpStateConverter(DownloadManager manager)
    {
        super();
        this.manager=manager;
    }

    @Override
    public HttpHandler.State getFieldValue(Cursor cursor, int index) {
        return fromCursor(cursor, index);
    }



    public HttpHandler.State fromCursor(Cursor cursor, int index) {
        return HttpHandler.State.valueOf(cursor.getInt(index));
    }


    @Override
    public HttpHandler.State getFieldValue(String fieldStringValue) {
        return fromString(fieldStringValue);
    }
    public HttpHandler.State fromString(String value) {
        // The string is parsed by constant name, unlike the integer column form.
        return value == null ? null : HttpHandler.State.valueOf(value);
    }

    @Override
    public Object fieldValue2ColumnValue(HttpHandler.State fieldValue) {
        return toColumnValue(fieldValue);
    }

    public Object toColumnValue(HttpHandler.State fieldValue) {
        return fieldValue.value();
    }


    @Override
    public ColumnDbType getColumnDbType() {
        return ColumnDbType.INTEGER;
    }
}
