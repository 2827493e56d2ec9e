package oracle.apps.fnd.oam.diagnostics.incontext.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * This class is used to retrieve download data from DownloadableReportVO 
 */

public class DownloadableReportVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: DownloadableReportVOImpl.java 120.0 2010/03/10 07:14:16 devuser noship $";
  
  /**
   * Both methods are empty and have no effect when called.
   */
  public void sampleDownloadableReportVOImplExportable() 
  {
  }

  public void sampleDownloadableReportVOImplExportable2(String str1) 
  {
  }
}
