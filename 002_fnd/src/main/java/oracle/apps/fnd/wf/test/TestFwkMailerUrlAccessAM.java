package oracle.apps.fnd.wf.test;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jbo.ApplicationModule;

/**
 *
 * This is a public interface.
 * This interface defines the public methods available for the application
 * module.
 */
public interface TestFwkMailerUrlAccessAM extends ApplicationModule
{

  /**
   * This is the bc4j version information for analysis purposes.
   */
  public static final String RCS_ID =
    "$Header: TestFwkMailerUrlAccessAM.java 120.1.12020000.2 2017/01/04 05:58:13 jdoe ship $";
  /**
   * Initializing this field calls VersionInfo.recordClassVersion, so the header string above is
   * recorded under this package name when the interface is initialized. The boolean itself is just
   * the call's result.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.test");


  /**
   * This method used to intialize the view criteria
   * whenever the base page is processed.
   */
  public void initFndRegionTypeLookupsVOQuery();

  /**
   * This method used to intialize the view criteria
   * whenever the base page is processed.
   */
  public void initFndContentTypeLookupsVOQuery();

  /**
   * This method used to generate a framework summary
   * page referenced url exposed to the external.
   */
  public String getNtfSummaryUrl(String ntfId, String recipient,
                                   String language);

  /**
   * This method used to generate a framework summary
   * page referenced url exposed to the external.
   */
  public String getNtfSummaryUrl(String ntfId, String recipient,
                                   String language, String servletPath);

  /**
   * This method used to intialize the test framework
   * url access page whenever that page is processed.
   */
  public void initPPRTestFwkMailerUrlAccessPG();

  /**
   * This method used to set the region type value, drives the page layout
   * rendering.
   */
  public void setNtfRegionTypeSelectionValue(String regionType);

  /**
   * This method used to set the test result region rendering.
   */
  public void setResultRNRendered(Boolean rendered);

  /**
   * This method used to generate a framework details
   * page referenced url exposed to the external.
   */
  public String getNtfBodyUrl(String ntfId, String recipient,
                                   String language, String displayAttachInfo);

  /**
   * This method used to generate a framework details
   * page referenced url exposed to the external.
   */
  public String getNtfBodyUrl(String ntfId, String recipient,
                                   String language, String displayAttachInfo,
                                     String servletPath);


  /**
   * This method used to mac process the specified url.
   */
  public String processOutgoingUrl(String urlString);

  /**
   * This method used to get the boolean value of the mailerRoleRendered
   * attribute value.
   */
  public Boolean getMailerRoleRendered();

}
