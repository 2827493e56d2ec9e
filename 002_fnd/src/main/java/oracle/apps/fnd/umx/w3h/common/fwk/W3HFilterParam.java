package oracle.apps.fnd.umx.w3h.common.fwk;

/*
 * This is a "wrapper" of class W3HFilterParamMetaInfo.  The purpose is to hold (in
 * addition to reference to the static meta information) the value of the individual parameter
 * besides providing methods for returning this value in different ways suitable for (a) Setting
 * as bind parameter in VO or (b) Constructing where clause.
 */
public class W3HFilterParam {
	public static final String RCS_ID = "$Header: W3HFilterParam.java 120.0 2008/11/20 11:47:08 devuser noship $";

	/*
	 * param holds reference to the meta information about the filter parameter.
	 * W3HFilterParamMetaInfo does not hold any value of the parameter
	 */
	private W3HFilterParamMetaInfo param = null;

	/*
	 * This array will have an single element if the parameter is single valued.
	 * It will have more than one values if the parameter has multiple values
	 */
	private String value[] = new String[1];

	/**
	 * Leaves the value array as its default single null element, so getParamValue() returns null
	 * until a value is set.
	 */
	public W3HFilterParam(W3HFilterParamMetaInfo param) {
		this.param = param;
	}

	/**
	 * Keeps the caller's array itself, so later changes to that array show through
	 * getParamValues().
	 */
	public W3HFilterParam(W3HFilterParamMetaInfo param, String value[]) {
		this.param = param;
		this.value = value;
	}

	public W3HFilterParam(W3HFilterParamMetaInfo param, String v) {
		this.param = param;
		this.setParamValue(v);
	}

	public W3HFilterParamMetaInfo getParam() {
		return this.param;
	}

	public void setParam(W3HFilterParamMetaInfo p) {
		this.param = p;
	}

	public String[] getParamValues() {
		return this.value;
	}

	public void setParamValues(String[] value) {
		this.value = value;
	}

	public String getParamValue() {
		return value[0];
	}

	/**
	 * Replaces any earlier multi-value array with one element. The value is stored as mapped by
	 * the meta info's transformed value map, or as given if it has no mapping.
	 */
	public void setParamValue(String value) {
		this.value = new String[1];

		// Check if special value transformation is being done in list values
		this.value[0] =  param.getTransformedValueFor(value);
		if ( this.value[0] == null ) this.value[0] = value;
	}

	/**
	 * We can have various parameters.  Each parameter is associated
	 * with one/more database columns (see W3HFilterParamMetaInfo.getSqlColName())
	 * This function allows us to pass sqlColName and compares this with
	 * its own column.  If it matches, then the value will be set as parameter value
	 */
	public void setParamValue(String value, String sqlColName) {
		// Column names match ignoring case. A null or different column name leaves the current
		// value unchanged.
		if ( sqlColName != null && sqlColName.equalsIgnoreCase(param.getSqlColName()) ) {
			setParamValue(value);
		}
	}

	/**
	 * Uses only the first value and adds no quotes. Example: with operator like and CASE_UPPER,
	 * abc becomes UPPER(abc%).
	 */
	public String getValueForOperator() {
		String value = this.value[0];
		if ( this.param.getSqlOperator().equalsIgnoreCase("like") ) {
			value += "%";
		}
		if ( this.param.getCaseForComparingInSql() == W3HFilterParamMetaInfo.CASE_UPPER ) {
			value = "UPPER(" + value + ")";
		}
		return value;
	}

	/**
	 * Builds a whole predicate from the first value only. Examples with column NAME and value
	 * O'Neil: = gives NAME = 'O''Neil', like with CASE_UPPER gives upper(NAME) like
	 * UPPER('O''Neil%'), in with CASE_UPPER gives NAME in (UPPER('O''Neil')).
	 */
	public String getValueForWhereClause() {
		String v = this.value[0];
		// Escape single quotes so the value stays a single SQL string literal
		if ( v != null ) v = v.replace("'", "''");
		if ( this.param.getSqlOperator().equalsIgnoreCase("like") ) {
			v = "'" + v + "%'";
		} else if ( this.param.getSqlOperator().equalsIgnoreCase("in") ) {
			if ( this.param.getCaseForComparingInSql() == W3HFilterParamMetaInfo.CASE_UPPER ) {
				v = "(UPPER('" + v + "'))";
			} else {
				v = "('" + v + "')";
			}
		} else {
			v = "'" + v + "'";
		}

		//
		// For case-insensitive comparison the value is wrapped in UPPER() and the column
		// in upper() inline in the where clause itself
		//
		if ( this.param.getCaseForComparingInSql() == W3HFilterParamMetaInfo.CASE_UPPER && !this.param.getSqlOperator().equalsIgnoreCase("in") ) {
			return "upper(" + this.param.getSqlColName() + ")" + " " + this.param.getSqlOperator() + " " + "UPPER(" + v + ")";
		} else {
			return this.param.getSqlColName() + " " + this.param.getSqlOperator() + " " + v;
		}
	}

	public String getBindParamName() {
		return this.param.getBindParamName();
	}

	public int getOfflineParamOrder() {
		return this.param.getOfflineParamOrder();
	}

	public String getPgParamName() {
		return this.param.getPgParamName();
	}

	public int getPgParamUIType() {
		return this.param.getPgParamUIType();
	}

	public String getPgTakeSqlColNameFrom() {
		return this.param.getPgTakeSqlColNameFrom();
	}

	public int getSqlBindParamDataType() {
		return this.param.getSqlBindParamDataType();
	}

	public String getSqlColName() {
		return this.param.getSqlColName();
	}

	public String getSqlOperator() {
		return this.param.getSqlOperator();
	}

	public byte getUsage() {
		return this.param.getUsage();
	}
}
