/*
 * Describes one report filter parameter without its value: the page parameter name, the SQL column
 * and operator it filters on, the bind parameter name and data type, its usage, UI type and case
 * rule. W3HFilterParam holds the value next to it and reads sqlOperator and caseForComparingInSql
 * to build bind values and where-clause text. An operator of "like" or "in" in any case, and
 * CASE_UPPER, change that generated SQL. Instances sort by offlineParamOrder, and an optional map
 * swaps user-entered values for program values.
 */
package oracle.apps.fnd.umx.w3h.common.fwk;

import java.util.HashMap;

public class W3HFilterParamMetaInfo implements java.lang.Comparable {
	public static final String RCS_ID = "$Header: W3HFilterParamMetaInfo.java 120.0 2008/11/20 11:48:00 devuser noship $";

	// dataTypes for sqlBindParamDataType
	public static int VARCHAR2 = 1;
	public static int NUMBER = 2;
	public static int DATE = 3;
	public static int TIMESTAMP = 4;

	// Values for ui type:
	public static int TEXTBOX = 11;
	public static int CHECKBOX = 12;
	public static int LISTBOX = 13;

	// Usage types for filter param
	public static byte USAGE_NONE = 0;
	public static byte USAGE_SQL_WHERE = 1;
	public static byte USAGE_BIND_PARAM = 2;
	public static byte USAGE_FILTER_WHERE_BIND_PARAM = 3;
	public static byte USAGE_BOTH = 4;

	// How to handle case when the rendered where/sql involve string param/column
	public static byte CASE_NONE = 0;
	/**
	 * With CASE_UPPER, W3HFilterParam wraps both column and value in UPPER for most operators, but
	 * for "in" it wraps only the value; CASE_NONE leaves both as they are.
	 */
	public static byte CASE_UPPER = 1;

	private String pgParamName = null;
	private String sqlColName = null;
	/**
	 * The only constructor overwrites these defaults, so every instance takes its operator and
	 * usage from the caller; a null operator makes W3HFilterParam's equalsIgnoreCase checks throw
	 * NullPointerException.
	 */
	private String sqlOperator = "=";
	private String bindParamName = null;
	private int offlineParamOrder = 0;
	private int sqlBindParamDataType = 0;
	private byte usage = USAGE_BOTH;
	private int pgParamUIType = 0;
	private String pgTakeSqlColNameFrom = null;

	// This holds map where key is possible param value specified by user in form and
	// value is the value that program wants to use instead of
	// whatever the user specified.
	private HashMap transformedValueMap = null;

	private byte caseForComparingInSql = CASE_NONE;

	public W3HFilterParamMetaInfo(String pgParamName, 
			String sqlColName, 
			String sqlOperator, 
			String bindParamName, 
			int offlineParamOrder, 
			int sqlBindParamDataType, 
			byte usage,
			byte caseForComparingInSql,
			int pgParamUIType,
			String pgTakeSqlColNameFrom
		) {
			this.pgParamName = pgParamName;
			this.sqlColName = sqlColName;
			this.sqlOperator = sqlOperator;
			this.bindParamName = bindParamName;
			this.offlineParamOrder = offlineParamOrder;
			this.sqlBindParamDataType = sqlBindParamDataType;
			this.usage = usage;
			this.pgParamUIType = pgParamUIType;
			this.pgTakeSqlColNameFrom = pgTakeSqlColNameFrom;
			// The map starts empty, so getTransformedValueFor returns its input unchanged until
			// entries are added through getTransformedValueMap or setTransformedValueMap.
			this.transformedValueMap = new HashMap();
			this.caseForComparingInSql = caseForComparingInSql;
	}

	public String getPgParamName() {
		return this.pgParamName;
	}

	public String getSqlColName() {
		return this.sqlColName;
	}

	public String getSqlOperator() {
		return this.sqlOperator;
	}

	public String getBindParamName() {
		return this.bindParamName;
	}

	public int getOfflineParamOrder() {
		return this.offlineParamOrder;
	}

	public int getSqlBindParamDataType() {
		return this.sqlBindParamDataType;
	}

	public byte getUsage() {
		return this.usage;
	}

	public byte getCaseForComparingInSql() {
		return this.caseForComparingInSql;
	}

	public int getPgParamUIType() {
		return this.pgParamUIType;
	}

	public String getPgTakeSqlColNameFrom() {
		return this.pgTakeSqlColNameFrom;
	}

	public void setPgParamName(String pgParamName) {
		this.pgParamName = pgParamName;
		return;
	}

	public void setSqlColName(String sqlColName) {
		this.sqlColName = sqlColName;
		return;
	}

	public void setSqlOperator(String sqlOperator) {
		this.sqlOperator = sqlOperator;
	}

	public void setBindParamName(String bindParamName) {
		this.bindParamName = bindParamName;
		return;
	}

	public void setOfflineParamOrder(int offlineParamOrder) {
		this.offlineParamOrder = offlineParamOrder;
		return;
	}

	public void setSqlBindParamDataType(int sqlBindParamDataType) {
		this.sqlBindParamDataType = sqlBindParamDataType;
		return;
	}

	public void setUsage(byte usage) {
		this.usage = usage;
		return;
	}

	public void setCaseForComparingInSql(byte caseForComparingInSql) {
		this.caseForComparingInSql = caseForComparingInSql;
		return;
	}

	public void setPgParamUIType(int pgParamUIType) {
		this.pgParamUIType = pgParamUIType;
		return;
	}

	public void setPgTakeSqlColNameFrom(String pgTakeSqlColNameFrom) {
		this.pgTakeSqlColNameFrom = pgTakeSqlColNameFrom;
		return;
	}

	public HashMap getTransformedValueMap() {
		return this.transformedValueMap;
	}

	public void setTransformedValueMap(HashMap transformedValueMap) {
		this.transformedValueMap = transformedValueMap;
		return;
	}

	/**
	 * Returns the mapped value, or the input itself when there is no entry or the entry is null;
	 * e.g. with {"Y" -> "1"}, "Y" gives "1" and "N" gives "N". The map must not be null, and a
	 * non-String entry throws ClassCastException.
	 */
	public String getTransformedValueFor(String pgParamValue) {
		Object obj = this.transformedValueMap.get(pgParamValue);
		if ( obj != null ) {
			return (String) obj;
		} else {
			return pgParamValue;
		}
	}

	/**
	 * Orders only by offlineParamOrder, comparing rather than subtracting so extreme ints cannot
	 * overflow: 2 against 5 gives -1, and equal orders give 0 whatever the other fields hold. A
	 * non-W3HFilterParamMetaInfo argument throws ClassCastException.
	 */
	public int compareTo(Object o2) {
		W3HFilterParamMetaInfo c2 = (W3HFilterParamMetaInfo) o2;

		if( offlineParamOrder < c2.offlineParamOrder ) {
			return -1;
		} else if( offlineParamOrder > c2.offlineParamOrder ) {
			return 1;
		}

		return 0;
	}
}
