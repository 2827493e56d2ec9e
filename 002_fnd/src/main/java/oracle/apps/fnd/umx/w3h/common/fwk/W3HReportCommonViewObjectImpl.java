/*
 * Runs the report query only when the view object is not prepared for execution, which W3H_Init in
 * the application module forces by calling setPreparedForExecution(false) first.
 */
package oracle.apps.fnd.umx.w3h.common.fwk;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class W3HReportCommonViewObjectImpl extends OAViewObjectImpl {
	public static final String RCS_ID = "$Header: W3HReportCommonViewObjectImpl.java 120.0 2008/11/20 11:50:18 devuser noship $";

	/*
  * W3H_InitQuery execute the VO after setting up the where clause and bind variables
	*/
  public void W3H_InitQuery(IntW3HReport report) {
     if( !this.isPreparedForExecution() ) {
				this.clearCache();
        IntW3HReportFilter filter = report.getFilter(0);
      	// Parameter values must be loaded before they are bound and the where clause is built.
      	filter.initializeParamValues(report.getPageContext());
      	filter.setVoBindParams(this);
				this.setWhereClause(null);
      	this.setWhereClause(filter.getWhereClause());
				this.executeQuery();
     }
      return;
   }
}
