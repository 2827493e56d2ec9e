/*
 * Application module that serves the DownloadableReportVO1 view object and filters it by request
 * name; the sample methods have empty bodies.
 */
package oracle.apps.fnd.oam.diagnostics.incontext.server;

import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

public class DiagnosticsAMImpl extends OAApplicationModuleImpl 
{

  public static final String RCS_ID = "$Header: DiagnosticsAMImpl.java 120.0 2010/03/10 07:09:05 devuser noship $";

	/**This is the default constructor (do not remove)
	 */
	public DiagnosticsAMImpl()
	{
	}
	/**Sample main for debugging Business Components code using the tester.
	 */
	public static void main(String[] args)
	{
		// Starts the business components tester on this package with the DiagnosticsAMLocal
		// configuration.
		launchTester("oracle.apps.fnd.oam.diagnostics.incontext.server", "DiagnosticsAMLocal");
	}

  public void samplePopupAppModuleImplExportable()
  {
  }

  public void samplePopupAppModuleImplExportable2(String str1)
  {
  }

  /**
   * Container's getter for DownloadableReportVO1
   */
  public DownloadableReportVOImpl getDownloadableReportVO1()
  {
    return (DownloadableReportVOImpl)findViewObject("DownloadableReportVO1");
  }

  public void getDownloadableReport(String reqName)
  {
    DownloadableReportVOImpl vo = getDownloadableReportVO1();
    vo.setWhereClause(null);
    // Clearing first drops any earlier clause. Because the match uses LIKE, wildcards in reqName
    // can select several rows, and the rows stay in the view object for callers to read rather
    // than being returned.
    vo.setWhereClause("REQUEST_NAME LIKE :1");
    vo.setWhereClauseParam(0,reqName);
    vo.executeQuery();
  }

  public void sampleDiagnosticsAMImplExportable() 
  {
  }

  public void sampleDiagnosticsAMImplExportable2(String str1) 
  {
  }

}
