/* Stand-in for xUtils 2 (not served): only the members this app calls, written from its callers. */
package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.List;

/** One "column op ?" condition with its value. */
public class WhereBuilder {
	final String clause;
	final List<Object> args = new ArrayList<Object>();

	private WhereBuilder(String clause, Object value) {
		this.clause = clause;
		args.add(value instanceof Boolean ? ((Boolean) value ? 1 : 0) : value);
	}

	public static WhereBuilder b(String column, String op, Object value) {
		return new WhereBuilder("\"" + column + "\" " + op + " ?", value);
	}

	public String getClause() {
		return clause;
	}

	public Object[] getArgs() {
		return args.toArray();
	}
}
