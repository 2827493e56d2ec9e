/*
 * Backs a test page that builds mailer notification URLs: the body and summary methods call
 * WF_NOTIFICATION PL/SQL functions through the module's database transaction and return the URL
 * string they produce, and processOutgoingUrl passes a URL with the session MAC key to
 * Utils.processOutgoingURL. Page state lives in a single row of TestFwkMailerUrlAccessPVO, which
 * initPPRTestFwkMailerUrlAccessPG creates on its first run and then reads on every run to decide
 * which items render. The region type setter, the result region setter and getMailerRoleRendered
 * touch that row only once it exists, so the init method must run first for them to have any
 * effect. The two lookup view objects are limited to their lookup types by the init query methods.
 */
package oracle.apps.fnd.wf.test.server;

import java.sql.Types;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.security.Utils;
import oracle.apps.fnd.wf.test.TestFwkMailerUrlAccessAM;
import oracle.apps.fnd.wf.utilities.server.FndLookupsVOImpl;
import oracle.jdbc.OracleCallableStatement;

public class TestFwkMailerUrlAccessAMImpl extends OAApplicationModuleImpl
  implements TestFwkMailerUrlAccessAM
{
  /**
   * This is the bc4j version information for analysis purposes.
   */
  public static final String RCS_ID =
    "$Header: TestFwkMailerUrlAccessAMImpl.java 120.4.12020000.2 2017/01/04 06:15:34 jdoe ship $";

  /**
   * Evaluated once when the class loads, so the version string is recorded as a side effect of the
   * class being used.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.test.server");


  // Notification region types.
  public final static String FND_WF_MAILER_TEST_REGIONTYPE =
                            "FND_WF_MAILER_TEST_REGIONTYPE";
  /**
   * Lookup codes compared against NtfRegionTypeSelectionValue in initPPRTestFwkMailerUrlAccessPG;
   * each one selects a different set of visible page items.
   */
  public final static String NTF_DETAILS =
                            "NTF_DETAILS";
  public final static String NTF_SUMMARY =
                            "NTF_SUMMARY";
  // Content types.
  public final static String FND_WF_MAILER_TEST_CONTENTTYPE =
                             "FND_WF_MAILER_TEST_CONTENTTYPE";


  /**
   * This is the default constructor (do not remove)
   */
  public TestFwkMailerUrlAccessAMImpl()
  {
  }

  /**
   * This method is used to enable running the file as a Java application
   * For testing purpose only
   */
  public static void main(String[] args)
  {
    // Starts the BC4J tester on the TestFwkMailerUrlAccessAMLocal configuration of this package.
    launchTester("oracle.apps.fnd.wf.test.server",
      "TestFwkMailerUrlAccessAMLocal");
  }

  /**
   * Initializes the view criteria for the region type lookup types VO query.
   */
  public void initFndRegionTypeLookupsVOQuery()
  {
    FndLookupsVOImpl vo = getFndRegionTypeLookupsVO();
    // Limits the view object to codes of the region type lookup; the first of these rows becomes
    // the default selection when the page row is first built.
    vo.initQuery(FND_WF_MAILER_TEST_REGIONTYPE);
  }


  /**
   * Initializes the view criteria for the content type lookup types VO query.
   */
  public void initFndContentTypeLookupsVOQuery()
  {
    FndLookupsVOImpl vo = getFndContentTypeLookupsVO();
    // Same as the region type query, but for the content type lookup.
    vo.initQuery(FND_WF_MAILER_TEST_CONTENTTYPE);
  }

  /**
   * This method validates the associated notification id input field.
   */
  public void validateNtfId(String ntfId)
  {
    long lNtfId = -1;
    try
    {
      // Null, empty, non-numeric or out-of-range text makes parseLong throw, and that becomes the
      // invalid id message; "abc" fails here, while "-5" parses and is rejected by the sign check.
      lNtfId = Long.parseLong(ntfId);
    }
    catch (Exception e)
    {
      throw new OAException("FND", "WF_INVALID_NID");
    }
    // Zero passes; only negative ids are rejected.
    if (lNtfId < 0)
      throw new OAException("FND", "WF_INVALID_NID");
  }

  /**
   * Returns the framework body url of the given notification.
   */
  public String getNtfBodyUrl(String notificationId, String recipientRole,
                                  String workflowLanguage,
                                    String displayAttachInfo)
  {
    // Validation runs before any database work, so the parseLong in the bind below cannot fail for
    // this id.
    validateNtfId(notificationId);
    OADBTransaction txn =
      getOADBTransaction();

    // Bind 1 receives the function result; binds 2 to 5 carry the id, role, language and
    // attachment display value in that order, matching the set calls below.
    String stmt =
            "BEGIN "+
            ":1 := WF_NOTIFICATION.getFwkBodyURL2(:2,:3,:4,:5); "+
            "END;";
    OracleCallableStatement cst = null;
    String url = null;
    try
    {
      // The statement is created on the module's own transaction, so the function runs in the same
      // database session as the page.
      cst = (OracleCallableStatement)txn.createCallableStatement(stmt, -1);
      // The out parameter has to be registered before execute so that getString(1) can read the
      // result afterwards.
      cst.registerOutParameter(1, Types.VARCHAR);
      cst.setLong(2, Long.parseLong(notificationId));
      cst.setString(3, recipientRole);
      // A null language is bound as SQL NULL instead of being passed to setString; the attachment
      // value below is handled the same way.
      if (workflowLanguage != null)
        cst.setString(4, workflowLanguage);
      else
        cst.setNull(4, Types.NULL);
      if (displayAttachInfo != null)
        cst.setString(5, displayAttachInfo);
      else
        cst.setNull(5, Types.NULL);
      cst.execute();
      url = cst.getString(1);
    } catch (Exception e) {
      // Any failure, including a SQL error from the function, is rethrown as an OAException
      // holding only the message text, so the original exception type is lost.
      throw new OAException(e.getMessage());
    }
    finally
    {
        try
        {
          // Close errors are swallowed so they cannot replace the returned URL or an exception
          // already on its way out.
          cst.close();
        } catch (Exception e) {
      }
    }
    // Null when the function returns NULL.
    return url;
  }

  /**
   * Returns the framework summary url for the given recipient role.
   */
  public String getNtfSummaryUrl(String notificationId, String recipientRole,
                                    String workflowLanguage)
  {
    // Unlike the body URL methods, this one does not validate the id and binds it as a string, so
    // any text is passed to the PL/SQL function.
    OADBTransaction txn =
      getOADBTransaction();

    String stmt =
            "BEGIN "+
            ":1 := WF_NOTIFICATION.getSummaryURL2(:2,:3,:4); "+
            "END;";
    OracleCallableStatement cst = null;
    String url = null;
    try
    {
      cst = (OracleCallableStatement)txn.createCallableStatement(stmt, -1);
      cst.registerOutParameter(1, Types.VARCHAR);
      cst.setString(2, notificationId);
      cst.setString(3, recipientRole);
      if (workflowLanguage != null)
        cst.setString(4, workflowLanguage);
      else
        cst.setNull(4, Types.NULL);
      cst.execute();
      url = cst.getString(1);
    } catch (Exception e) {
      throw new OAException(e.getMessage());
    }
    finally
    {
        try
        {
          cst.close();
        } catch (Exception e) {
      }
    }
    return url;
  }


  /**
   * Returns the framework body url of the given notification for the
   * given servlet path.
   */
  public String getNtfBodyUrl(String notificationId, String recipientRole,
                                 String workflowLanguage,
                                   String displayAttachInfo, String servletPath)
  {
    // Same flow as the four-argument overload, but it calls getFwkBodyURL3 with the servlet path
    // as a sixth bind.
    validateNtfId(notificationId);
    OADBTransaction txn =
      getOADBTransaction();
    String stmt =
            "BEGIN "+
            ":1 := WF_NOTIFICATION.getFwkBodyURL3(:2,:3,:4,:5,:6); "+
            "END;";
    OracleCallableStatement cst = null;
    String url = null;
    try
    {
      cst = (OracleCallableStatement)txn.createCallableStatement(stmt, -1);
      cst.registerOutParameter(1, Types.VARCHAR);
      cst.setLong(2, Long.parseLong(notificationId));
      cst.setString(3, recipientRole);
      if (workflowLanguage != null)
        cst.setString(4, workflowLanguage);
      else
        cst.setNull(4, Types.NULL);
      if (displayAttachInfo != null)
        cst.setString(5, displayAttachInfo);
      else
        cst.setNull(5, Types.NULL);
      // A null servlet path is bound as SQL NULL.
      if(servletPath != null)
        cst.setString(6, servletPath);
      else
        cst.setNull(6, Types.NULL);
      cst.execute();
      url = cst.getString(1);
    } catch (Exception e) {
      throw new OAException(e.getMessage());
    }
    finally
    {
        try
        {
          cst.close();
        } catch (Exception e) {
      }
    }
    return url;
  }

  /**
   * Returns the framework summary url for the given recipient role and
   * servlet path.
   */
  public String getNtfSummaryUrl(String notificationId, String recipientRole,
                                    String workflowLanguage,
                                      String servletPath)
  {
    // Same flow as the three-argument summary overload, calling getSummaryURL3 with the servlet
    // path as bind 5; a null path is bound as SQL NULL, and the id is again not validated.
    OADBTransaction txn =
      getOADBTransaction();

    String stmt =
            "BEGIN "+
            ":1 := WF_NOTIFICATION.getSummaryURL3(:2,:3,:4,:5); "+
            "END;";
    OracleCallableStatement cst = null;
    String url = null;
    try
    {
      cst = (OracleCallableStatement)txn.createCallableStatement(stmt, -1);
      cst.registerOutParameter(1, Types.VARCHAR);
      cst.setString(2, notificationId);
      cst.setString(3, recipientRole);
      if (workflowLanguage != null)
        cst.setString(4, workflowLanguage);
      else
        cst.setNull(4, Types.NULL);
      if(servletPath != null)
        cst.setString(5, servletPath);
      else
        cst.setNull(5, Types.NULL);
      cst.execute();
      url = cst.getString(1);
    } catch (Exception e) {
      throw new OAException(e.getMessage());
    }
    finally
    {
        try
        {
          cst.close();
        } catch (Exception e) {
      }
    }
    return url;
  }


  /**
   * Container's getter for FndRegionTypeLookupsVO
   */
  public FndLookupsVOImpl getFndRegionTypeLookupsVO() {
    return (FndLookupsVOImpl)findViewObject("FndRegionTypeLookupsVO");
  }

  /**
   * Container's getter for FndContentTypeLookupsVO
   */
  public FndLookupsVOImpl getFndContentTypeLookupsVO() {
    return (FndLookupsVOImpl)findViewObject("FndContentTypeLookupsVO");
  }

  /**
   * This method macs the specified url.
   */
  public String processOutgoingUrl(String urlString)
  {
    OADBTransaction txn =
      getOADBTransaction();
    // The cast requires the transaction to be an OADBTransactionImpl, since that class exposes the
    // apps context that holds the session MAC key.
    WebAppsContext ctx =
    (WebAppsContext)((OADBTransactionImpl)txn).getAppsContext();
    oracle.apps.fnd.security.HMAC macKey = ctx.getSessionMAC();
    return Utils.processOutgoingURL(urlString, macKey);
  }


  /**
   * Ensures the page row is initialized and sets the rendering of the
   * notification id, language and mailer role items according to the
   * selected region type.
   */
  public void initPPRTestFwkMailerUrlAccessPG()
  {
    OAViewObjectImpl vo = getTestFwkMailerUrlAccessPVO();
    if(vo != null)
    {
      Integer rowKey;
      Boolean initialized;
      // A fetched count of zero means the page row has not been built yet; on later requests this
      // branch is skipped, so the user's selection is kept.
      if(vo.getFetchedRowCount() == 0)
      {
         // Executing with a maximum fetch size of zero marks the view object as queried without
         // loading database rows, so the inserted row is the only one.
         vo.setMaxFetchSize(0);
         vo.executeQuery();
         OARow singletonRow = (OARow)vo.createRow();
         vo.insertRow(singletonRow);
         OARow firstRow = (OARow)vo.first();
         // RowKey 1 identifies the single page row.
         rowKey = new Integer(1);
         firstRow.setAttribute("RowKey", rowKey);
         // Initially ensure the result region will not be shown.
         initialized = Boolean.FALSE;
         // Starts with the result region hidden until setResultRNRendered changes it.
         firstRow.setAttribute("ResultRNRendered", initialized);
         // Initially select the first region type.
         FndLookupsVOImpl typeVO =
           getFndRegionTypeLookupsVO();
         // If the region type lookup has no rows, no default is set and the selection stays null,
         // which makes the check below throw WF_LOOKUP_TYPE_NOT_FOUND.
         if (typeVO.getRowCount() != 0)
         {
           String defaultRegion =
             (String)((OARow)typeVO.first()).getAttribute("LookupCode");
           firstRow.setAttribute("NtfRegionTypeSelectionValue", defaultRegion);
         }
      }
      // Do this whenever the base page is processed to ensure that the
      // selection renders the ui correctly.
      OARow row = (OARow)vo.first();
      String regionType =
        (String)row.getAttribute("NtfRegionTypeSelectionValue");
      // Example: NTF_DETAILS shows the id and language items and hides the mailer role;
      // NTF_SUMMARY does the reverse; any other value, including null, throws.
      if(NTF_DETAILS.equals(regionType))
      {
        row.setAttribute("NtfIdRendered", Boolean.TRUE);
        row.setAttribute("NtfLangRendered", Boolean.TRUE);
        row.setAttribute("MailerRoleRendered", Boolean.FALSE);
      }
      else if(NTF_SUMMARY.equals(regionType))
      {
        row.setAttribute("NtfIdRendered", Boolean.FALSE);
        row.setAttribute("NtfLangRendered", Boolean.FALSE);
        row.setAttribute("MailerRoleRendered", Boolean.TRUE);
      }
      else // Should never be thrown.
      {
        throw new OAException("FND", "WF_LOOKUP_TYPE_NOT_FOUND");
      }
    }

  }

  /**
   * Sets the selected notification region type on the page row.
   */
  public void setNtfRegionTypeSelectionValue(String regionTypeValue)
  {
    OAViewObjectImpl vo = getTestFwkMailerUrlAccessPVO();
    if(vo != null)
    {
      // Before initPPRTestFwkMailerUrlAccessPG has created the row, this call changes nothing.
      if(vo.getFetchedRowCount() != 0)
      {
        OARow firstRow = (OARow)vo.first();
        firstRow.setAttribute("NtfRegionTypeSelectionValue",
          regionTypeValue );
      }
    }
  }

  /**
   * Stores the flag that shows or hides the result region on the page row; does nothing until that
   * row exists.
   */
  public void setResultRNRendered(Boolean rn)
  {
    OAViewObjectImpl vo = getTestFwkMailerUrlAccessPVO();
    if(vo != null)
    {
      if(vo.getFetchedRowCount() != 0)
      {
        OARow firstRow = (OARow)vo.first();
        firstRow.setAttribute("ResultRNRendered", rn);
      }
    }
  }


   /**
    * Returns the page properties view object.
    */
   public OAViewObjectImpl getTestFwkMailerUrlAccessPVO() {
     return (OAViewObjectImpl)findViewObject("TestFwkMailerUrlAccessPVO");
   }

  /**
   * Returns the vo reference for the language lov.
   */
  public OAViewObjectImpl getWfLanguagesVO()
  {
    return (OAViewObjectImpl)findViewObject("WfLanguagesVO");
  }

  /**
   * Gets the mailer role rendered.
   */
  public Boolean getMailerRoleRendered()
  {
    // FALSE is returned when the view object or its row is missing; when a row exists, the stored
    // attribute is returned, which is null if it was never set.
    Boolean mailerRoleRendered = Boolean.FALSE;
    OAViewObjectImpl vo = getTestFwkMailerUrlAccessPVO();
    if(vo != null)
    {
      if(vo.getFetchedRowCount() != 0)
      {
        OARow row = (OARow)vo.first();
        mailerRoleRendered =
          (Boolean)row.getAttribute("MailerRoleRendered");
      }
    }
    return mailerRoleRendered;
  }
}
