/*
 * Filters this view by component and re-executes it. Each entry point clears the where-clause
 * parameters, builds a WHERE clause, sets it and calls executeQuery. A single id string and the
 * stat-enabled flag go in as positional binds such as ":1". Lists of ids or component keys are
 * written into the SQL as quoted literals through quote.
 */
package oracle.apps.fnd.cache.server;

import java.util.Vector;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class CreateUpdateViewCacheComponentVOImpl extends
		OAViewObjectImpl {
	public static final String RCS_ID = "$Header: CreateUpdateViewCacheComponentVOImpl.java 120.1 2005/08/29 11:06:52 psanyal noship $";

	public void initQuery(String compId) {

		StringBuffer SearchClause1 = new StringBuffer(100);
		Vector bindVars1 = new Vector(1);

		// bind params
		int varNum = 0;
		int clauseNum = 0;
		// Clearing first keeps parameters from an earlier call from being bound against the new
		// clause.
		setWhereClauseParams(null);

		if ((compId != null) && !("".equals(compId.trim()))) {
			Integer caCompId = null;
			try {
				// A non-numeric id is ignored here, so caCompId stays null and is still bound. For
				// example, "abc" gives " CA_COMP_ID = :1" bound to null, which matches no rows.
				caCompId = new Integer(compId);
			} catch (Exception ex) {
			}
			SearchClause1.append(" CA_COMP_ID = :");
			SearchClause1.append(++varNum);
			bindVars1.addElement(caCompId);
			++clauseNum;
		}
		setWhereClause(SearchClause1.toString());
		// The array is sized by varNum, so it is empty when no id was given and has one element
		// when the clause holds ":1".
		Object[] paramsArray = new Object[varNum];
		bindVars1.copyInto(paramsArray);
		setWhereClauseParams(paramsArray);
		executeQuery();
	}

	public void initQuery(Vector componentIds) {
		StringBuffer SearchClause = new StringBuffer(100);
		StringBuffer LBuffer = new StringBuffer(100);

		setWhereClauseParams(null);
		if (componentIds != null) {
			for (int i = 0; i < componentIds.size(); i++) {
				if (i == 0) {
					LBuffer.append(quote(componentIds.get(i)));
				} else {
					LBuffer.append("," + quote(componentIds.get(i)));
				}
			}
		}
		// A null or empty vector yields " CA_COMP_ID in (NULL)", which matches no rows and avoids
		// an invalid "in ()". Ids 3 and 5 give " CA_COMP_ID in ('3','5')".
		SearchClause.append(" CA_COMP_ID in (" + (LBuffer.length() == 0 ? "NULL" : LBuffer.toString()) + ")");
		setWhereClause(SearchClause.toString());
		executeQuery();
	}

	public void initQueryWithStatEnabledFlag(Vector componentIds, String statEnabledFlag) {
		StringBuffer searchClause = new StringBuffer(100);
		StringBuffer LBuffer = new StringBuffer(100);

		setWhereClauseParams(null);
		if (componentIds != null) {
			for (int i = 0; i < componentIds.size(); i++) {
				if (i == 0) {
					LBuffer.append(quote(componentIds.get(i)));
				} else {
					LBuffer.append("," + quote(componentIds.get(i)));
				}
			}
		}
		searchClause.append(" CA_COMP_ID in (" + (LBuffer.length() == 0 ? "NULL" : LBuffer.toString()) + ")");
		int varNum = 0;
		// Only the flag is bound, as :1, because the ids are already written into the clause as
		// literals.
		Object[] paramsArray = new Object[1];

		// the flag is passed as a bind parameter
		searchClause.append(" AND STAT_ENABLED_FLAG = :");
		searchClause.append(++varNum);
		paramsArray[0] = statEnabledFlag;

		setWhereClause(searchClause.toString());
		setWhereClauseParams(paramsArray);

		executeQuery();
	}

	public void initQuery(Vector componentIds, Vector ComponentKeys) {
		StringBuffer SearchClause1 = new StringBuffer(100);
		StringBuffer LBuffer = new StringBuffer(100);

		StringBuffer LBuffer1 = new StringBuffer(100);

		setWhereClauseParams(null);

		// the id list is built but only the component keys filter the query
		if (componentIds != null && !componentIds.isEmpty()) {
			// A non-null but empty vector adds nothing here, and the same
			// holds for ComponentKeys below.
			LBuffer.append(quote(componentIds.get(0)));
			for (int i = 1; i < componentIds.size(); i++) {
				LBuffer.append("," + quote(componentIds.get(i)));
			}
		}
		if (ComponentKeys != null && !ComponentKeys.isEmpty()) {
			LBuffer1.append(quote(ComponentKeys.get(0)));
			for (int i = 1; i < ComponentKeys.size(); i++) {
				LBuffer1.append("," + quote(ComponentKeys.get(i)));
			}
		}

		// Keys get the same NULL fallback as ids, so an empty key list returns no rows.
		SearchClause1.append(" Component_Key in (" + (LBuffer1.length() == 0 ? "NULL" : LBuffer1.toString()) + ")");
		setWhereClause(SearchClause1.toString());

		executeQuery();
	}

	/**
	 * Returns the value as a SQL string literal, doubling embedded quotes.
	 */
	private static String quote(Object value) {
		// Doubling embedded quotes keeps a value inside its literal, so O'Brien becomes
		// 'O''Brien'. String.valueOf turns null into the text 'null'.
		return "'" + String.valueOf(value).replace("'", "''") + "'";
	}
}
