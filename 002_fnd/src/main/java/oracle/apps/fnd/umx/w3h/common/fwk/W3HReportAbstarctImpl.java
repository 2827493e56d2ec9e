/*
 * Base report that holds the shared state: the static meta info, the filter array, a
 * token-to-value map, and the page context and web bean. Most getters delegate to the meta info,
 * so it must come from the constructor, initReport or setReportMetaInfo first, or they throw
 * NullPointerException. W3H_InitQuery reads filter 0 and the page context through the report, so
 * both need to be set before the query runs.
 */
package oracle.apps.fnd.umx.w3h.common.fwk;

import java.util.HashMap;

import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/*
 * This is a base class implementing IntW3HReport and used entirely for java code completeness/convenience.
 * It has no logic but implements IntW3HReport.
 */

public abstract class W3HReportAbstarctImpl implements IntW3HReport {
	public static final String RCS_ID = "$Header: W3HReportAbstarctImpl.java 120.0 2008/11/20 11:48:45 devuser noship $";
	
	protected IntW3HReportMetaInfo reportStaticInfo;
	/**
	 * The runtime array type is W3HReportFilterDefaultImpl[], so storing another
	 * IntW3HReportFilter implementation through setFilter throws ArrayStoreException. Its single
	 * slot stays null until setFilter or setFilters fills it.
	 */
	protected IntW3HReportFilter[] filters = new W3HReportFilterDefaultImpl[1];		// atleast one
	protected HashMap<String, String> tokenValue = new HashMap<String, String>();
	protected OAPageContext pageContext = null;
	protected OAWebBean webBean = null;
	
public W3HReportAbstarctImpl() {
	super();
}

public W3HReportAbstarctImpl(IntW3HReportMetaInfo reportStaticInfo) {
	super();
	this.reportStaticInfo = reportStaticInfo;
}

/**
 * Object.clone makes a shallow copy, so the clone shares the filter array and token map with this
 * report; null is returned if cloning is not supported.
 */
@Override
public Object clone() {
	try {
		return super.clone();
	} catch (CloneNotSupportedException c) {
		return null;
	}
}

@Override
public void copyObjectData(Object obj) {
	// Throws ClassCastException unless the argument is a W3HReportDefaultImpl, and copies only the
	// meta info reference, not the filters, tokens or page context.
	W3HReportDefaultImpl rpt = (W3HReportDefaultImpl) obj;
	this.reportStaticInfo = rpt.reportStaticInfo;
}

@Override
public void initReport(IntW3HReportMetaInfo reportStaticInfo, 
											 OAPageContext pageContext, 
											 OAWebBean webBean) {
	this.reportStaticInfo = reportStaticInfo;
	this.pageContext = pageContext;
	this.webBean = webBean;
}

public void setReportMetaInfo(IntW3HReportMetaInfo reportStaticInfo) {
	this.reportStaticInfo = reportStaticInfo;
}

public IntW3HReportMetaInfo getReportMetaInfo() {
	return this.reportStaticInfo;
}

public void setTokenValue(String token, String value) {
	// A second value for the same token replaces the first.
	this.tokenValue.put(token, value);
	return;
}

public void setFilters(IntW3HReportFilter[] filters) {
	this.filters = filters;
}

public IntW3HReportFilter[] getFilters() {
	return this.filters;
}

public void setFilter(IntW3HReportFilter filter, int filterIndex) {
	// An index outside the array is ignored rather than raising an exception; getFilter returns
	// null in the same case.
	if ( filterIndex < 0 || filterIndex >= this.filters.length ) {
		return;
	}
	this.filters[filterIndex] = filter;
}

public IntW3HReportFilter getFilter(int filterIndex) {
	if ( filterIndex < 0 || filterIndex >= this.filters.length ) {
		return null;
	}
	return this.filters[filterIndex];
}

public OAPageContext getPageContext() {
	return this.pageContext;
}

public OAWebBean getWebBean() {
	return this.webBean;
}

public String getReportName() {
	return	this.reportStaticInfo.getReportName();
}

public String getReportRegionName() {
	return this.reportStaticInfo.getReportRegionName();
}

public String[] getAdvTablesToBeCleared() {
	return this.reportStaticInfo.getAdvTablesToBeCleared();
}

public String getDataTemplate() {
	return this.reportStaticInfo.getDataTemplate();
}

// Stuff for retrieving static parts of the report
public int getFilterNum() {
	return this.reportStaticInfo.getFilterNum();
}

public int getLovNum() {
	return this.reportStaticInfo.getLovNum();
}

public int[] getFilterNums() {
	return this.reportStaticInfo.getFilterNums();
}

public int[] getLovNums() {
	return this.reportStaticInfo.getLovNums();
}

public int getFilterNum(int filterIndex) {
	return this.reportStaticInfo.getFilterNum(filterIndex);
}

public int getLovNum(int filterIndex) {
	return this.reportStaticInfo.getLovNum(filterIndex);
}

public W3HMessage[] getMessages() {
  return this.reportStaticInfo.getMessages();
}

public W3HMessage getMessage(int index) {
  return this.reportStaticInfo.getMessage(index);
}

public String getMessageName() {
  return this.reportStaticInfo.getMessageName();
}

public String getTokenName() {
  return this.reportStaticInfo.getTokenName();
}

}
