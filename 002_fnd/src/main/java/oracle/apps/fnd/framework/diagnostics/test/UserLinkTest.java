/*
 * Diagnostic test that checks whether an application user, named by the mandatory Username input,
 * is linked to a directory entry. runTest looks up the user's GUID and then, only when single
 * sign-on mode is on, asks the database function fnd_ldap_util.get_dn_for_guid for the matching
 * DN; a non-null DN counts as linked. Each failure branch stores a message and a suggested action
 * in static fields. runTest writes these into an error message in the report, and getError and
 * getFixInfo return them afterwards. Resources it acquires are released only if no apps context
 * existed before the run.
 */
package oracle.apps.fnd.framework.diagnostics.test;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Connection;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.oam.diagnostics.exception.ExecutionException;
import oracle.apps.fnd.oam.diagnostics.exception.ReportException;
import oracle.apps.fnd.oam.diagnostics.exec.ExecutionContext;
import oracle.apps.fnd.oam.diagnostics.report.Header;
import oracle.apps.fnd.oam.diagnostics.report.Message;
import oracle.apps.fnd.oam.diagnostics.report.Report;
import oracle.apps.fnd.oam.diagnostics.report.ReportContext;
import oracle.apps.fnd.oam.diagnostics.report.Section;
import oracle.apps.fnd.sso.Utils;
import oracle.apps.jtf.regress.qatool.QATestImpl;
import oracle.apps.jtf.regress.qatool.QATestInput;
import oracle.apps.jtf.regress.qatool.QATestInterface;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleTypes;
import oracle.sql.RAW;

public class UserLinkTest extends QATestImpl implements QATestInterface
{
  public static final String RCS_ID="$Header: UserLinkTest.java 120.4 2009/08/12 10:17:23 relmgr1 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.diagnostics.test");

  /**
   * Registers this class and the listed provider and portlet class names with the inherited
   * version object and sets advanced mode. It also declares the mandatory Username input, which
   * runTest reads back under the same label.
   */
  public UserLinkTest()
  {
    version.setClass(this);
    version.addClassName("oracle.apps.fnd.framework.provider.v2.OAFJspValidateRenderer");
    version.addClassName("oracle.apps.fnd.framework.provider.v2.OAFrameworkHttpProvider");
    version.addClassName("oracle.apps.fnd.framework.provider.v2.OAFrameworkPersonalizationMgr");
    version.addClassName("oracle.apps.fnd.framework.provider.v2.OAFrameworkPersonalizationObj");
    version.addClassName("oracle.apps.fnd.framework.provider.v2.OAFrameworkProviderDefinition");
    version.addClassName("oracle.apps.fnd.framework.provider.v2.OAFrameworkProviderInstance");
    version.addClassName("oracle.apps.fnd.framework.provider.v2.OAFrameworkRenderManager");
    version.addClassName("oracle.apps.fnd.framework.provider.v2.OAPortletRendererUtil");
    version.addClassName("oracle.apps.fnd.framework.jps.OAGenericPortlet");
    version.addClassName("oracle.apps.fnd.framework.jps.OAPortletObj");
    version.addClassName("oracle.apps.fnd.framework.jps.OAPortletAppConfigHandler");

    mode = QATestInterface.ADVANCED_MODE;

    QATestInput usernameInput = new QATestInput("Username");
    usernameInput.setMandatory();
    usernameInput.setTip("Enter Web provider Username.");
    addInput(usernameInput);
  }
  /**
   * Static, like error and fixInfo, so its value is shared by every instance of this class and
   * carries over from one run to the next.
   */
  private static String PROVIDER_USER_ERROR_INFO = "";  
  private String PROVIDER_USER_SUCCESS_INFO = "";   
  private static String error = "";
  private static String fixInfo = "";
  private String description = "This test checks if FND User is linked up " +
       "properly with OID server.";  
  /**
   * Default action text for a user with no GUID; its three numbered steps are separated by <br>
   * tags.
   */
  private static final String PROVIDER_USER_FIX_INFO = " 1 . Make sure that the \'OID "+
       "Setup Test\' under \'Application Object Library\' Application is successful. <br> "+
       "2 . Make sure that value of profile \'Application SSO Auto link User \' "+
       "is set to \'Enabled\' while creating a  Portal User on provider instance. "+
       "<br>3 . Make sure that profile \"Applications SSO Type\" is set to "+
       "\"portal w/sso\"";
  /**
   * Database error code for no data found; runTest looks for it in a failed lookup's message to
   * tell a missing directory user apart from other failures.
   */
  private static final String NO_DATA_EXCP = "ORA-01403";
  String testName = "FND_USER and OID USER link Test";

  public boolean runTest(ExecutionContext ec) throws ExecutionException,
                                                     ReportException {
                                                      
    boolean success = false;
    String userGuid = null;
    // Read before any work so the finally block can tell whether the apps context and its
    // connection were set up during this run and must be released there.
    boolean ctxAvail = Utils.isAppsContextAvailable();
    Connection conn = null;
    OracleCallableStatement appsLogonCs = null;
    try
    {  
      // Get the provider user name
      String providerUserName = (String)ec.getInputValue("Username");                                                                   
      // Check the user guid for the FND USER
      if(providerUserName != null)
      {
        // Utils resolves the GUID for the name. A null name skips the lookup and leaves the GUID
        // empty, so control reaches the not-linked branch at the end.
        userGuid = oracle.apps.fnd.sso.Utils.getUserGuid(providerUserName);
      }
      else
      {
        error = "Enter valid Username test input";
      }
      // Null and blank GUIDs are treated alike: both lead to the final else branch with the
      // default fix text.
      if(userGuid == null)
        userGuid = "";
      if(!("".equals(userGuid.trim())))
      {
        // Check if SSO is enable
        if(Utils.isSSOMode())
        { 
          // Everything from getting the connection to reading the DN runs inside this try. Its
          // finally therefore closes the statement and, when needed, releases the context, even on
          // the early return below.
          try
          {
            // Check if user exists on OID with user GUID
            try
            {
              conn = Utils.getAppsContext().getJDBCConnection();                                                
            }
            catch(Exception excp)
            {
              // Returning here skips the report entirely, but the enclosing finally still runs
              // before the method exits.
              error = "Unable to create a WebAppsContext: "+
                  excp.getMessage();
              fixInfo="Please check the dbc file or system setup.";
              success = false;
              return success;
            }
            // Calls the PL/SQL function with the GUID bound as a RAW at position 2 and receives
            // the DN as a VARCHAR out parameter at position 1.
            appsLogonCs = (OracleCallableStatement)conn.prepareCall("begin :1 := " + 
              "fnd_ldap_util.get_dn_for_guid(:2); end;");                                                                            
            // Register the output type
            appsLogonCs.registerOutParameter(1, OracleTypes.VARCHAR);                                                           
            // Sets a raw value at the position indicated in the RAW object passed to it.
            appsLogonCs.setRAW(2, new RAW(userGuid));  
            // Execute                                                           
            appsLogonCs.execute();   
            // A null DN means no directory entry was found for the GUID; any non-null string
            // counts as linked.
            if(appsLogonCs.getString(1) != null)
            {
              success = true;
            }
            else
            {
              error = "Provider User "+providerUserName+" does not exists on "+
                "currently configured OID server.";
              fixInfo = " 1 . Set profile \'Application SSO Auto link User \' " +
                "value to 'Enabled' and create new  FND user on EBS instance. <br> "+
                "2 . Or, Configure EBS instance with OID server on which user "+providerUserName+
                " exists.";
              success = false;
            }
          }
          catch(Exception se)
          {
            // Dn return no data exception if User does not exist on currently configured 
            // OID server
            if(se.getMessage().indexOf(NO_DATA_EXCP) >= 0)
            {
              error = "Provider User "+providerUserName+" does not exists on "+
                "currently configured OID server.";
              fixInfo = " 1 . Set profile \'Application SSO Auto link User \' " +
                "value to 'Enabled' and create new  FND user on EBS instance. <br> "+
                "2 . Or, Configure EBS instance with OID server on which user "+providerUserName+
                " exists.";
              success = false;
            }
            else
            {
              // Some unexpected exception
              error = se.getLocalizedMessage();
              // Suggest some possible fix
              fixInfo = " Please verify  if 'OID Setup Test' " +
                "under 'Application Object Library' Application is successful.";
            }
          }
          finally
          {
            if(appsLogonCs !=null)
            {
              try
              {
                appsLogonCs.close();
              }
              catch(Exception ignored)
              {}
            }
            // The connection and the context are released only when no apps context existed at the
            // start; otherwise both are left as they were.
            if(ctxAvail == false)
            {
              // Release all resources acquired by Utils                           
                if(conn != null)
                {
                  Utils.releaseConnection();
                } 
                // Release ApssContext
                Utils.releaseAppsContext();
            }
          }
        }
        else
        {
          // Reached when single sign-on mode is off; no database lookup is made.
          error = "'SSO' is not enabled on the instane, Please make sure that "+
            "EBS instance is SSO enabled.";
          fixInfo = "Make sure that profile \"Applications SSO Type\" is not "+
            "set to \"SSWA\"";
          success = false;
        }
      }
      else
      {
        // The name is included as given, so a null input appears as the text null in the message.
        PROVIDER_USER_ERROR_INFO = "Provider User "+providerUserName+
            " either does not exists in FND_USERS on provider "+
            "instance or it's not linked up properly with OID server";
        error = PROVIDER_USER_ERROR_INFO;
        fixInfo =  PROVIDER_USER_FIX_INFO;
        success = false;
      }
      // The report is built only after all checks. It gets a header, then one section holding
      // either an info message or an error message whose action carries fixInfo.
      Report report = ec.getReport();
      ReportContext reportContext = report.getReportContext();
      report.addHeader(new Header(reportContext, "User Link test Report"));
      Section resultsSection = new Section(reportContext, "User Link status");
      if(success == true)
      {
        PROVIDER_USER_SUCCESS_INFO = "Provider User "+providerUserName+
          " is linked with OID server properly.";
        resultsSection.addMessage(new Message(reportContext, PROVIDER_USER_SUCCESS_INFO,
                                            "info"));
        report.addSection(resultsSection);
        success = true;
      }
      else
      {
        Message em = new Message(reportContext, error, "error");
        em.setAction(fixInfo);  
        resultsSection.addMessage(em);
        report.addSection(resultsSection); 
      }
    }
    catch(Exception exc)
    {
      // Any exception not handled above, including one raised while building the report, replaces
      // error with the full stack trace. fixInfo is left unchanged and no section is added.
      StringBuffer errorMessage = null;
      StringWriter errorStringWriter = null;
      PrintWriter errorPrintWriter = null;
      errorMessage = new StringBuffer();
                 errorStringWriter = new StringWriter();
      errorPrintWriter = new PrintWriter(errorStringWriter);
      exc.printStackTrace(errorPrintWriter);
      errorPrintWriter.flush();
      errorMessage.append(errorStringWriter.toString());
      error = errorMessage.toString();
      success = false;
    }
    return success;
  }
  
  /**
   * Returns the static message, so it reflects the latest run of any instance of this class.
   */
  public String getError() 
  {
    return error;
  }

  public String getFixInfo() 
  {
    return fixInfo;
  }

  public String getTestDesc() 
  {
    return description;
  }
  
}
