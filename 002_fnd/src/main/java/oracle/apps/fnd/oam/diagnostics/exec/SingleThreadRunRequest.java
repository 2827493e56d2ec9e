/*
 * Carries the execution request for a test that must run alone. It reuses the legacy request setup
 * for the servlet request and response, and adds the request name, downloadable-report flag and
 * locale that RunTestSetRequest would otherwise hold, because tests flagged single threaded are
 * rejected from test sets.
 */
package oracle.apps.fnd.oam.diagnostics.exec;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.oam.diagnostics.exception.ExecutionException;
import oracle.apps.fnd.oam.diagnostics.to.TestInfo;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;

public class SingleThreadRunRequest extends LegacyRunTestRequest
{
  public static final String RCS_ID="$Header: SingleThreadRunRequest.java 120.1 2008/08/01 09:33:12 asmith ship $";

  public SingleThreadRunRequest( TestInfo   testInfo, String sessionId, 
                                 HttpServletRequest  request,
                                 HttpServletResponse response ) throws ExecutionException 
  { super( testInfo, sessionId, request, response ); }

  private String requestName;

  private boolean needDownloadableReport;

  /**
   * Defaults to Locale.US, the same default RunTestSetRequest sets in its constructor.
   */
  private Locale locale = Locale.US;


  public void setRequestName(String requestName) throws ExecutionException
  { 
    // Rejects null or empty names, unlike RunTestSetRequest.setRequestName, which stores any
    // value.
    if( JavaUtil.isNullOrEmpty( requestName ) )
      throw new ExecutionException("NULL_REQ_NAME", "Request name can not be null or empty");

    this.requestName = requestName; 
  }

  public String getRequestName()
  { return requestName; }

  public void setNeedDownloadableReport(boolean needDownloadableReport)
  { this.needDownloadableReport = needDownloadableReport; }

  public boolean needDownloadableReport()
  { return needDownloadableReport; }

  public void setLocale(Locale locale)
  { this.locale = locale; }

  public Locale getLocale()
  { return locale; }

}
