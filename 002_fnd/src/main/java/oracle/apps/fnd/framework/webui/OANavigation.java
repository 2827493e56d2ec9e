/*
 * Connects OA Framework pages to the Workflow engine. It remembers which workflow item (type,
 * process, key) the current transaction is driving, and runs engine, notification and directory
 * calls for that item over a separate workflow JDBC connection held on a WFContext. When the
 * compatibility mode equals "11.5.9", that identity lives in StringBuffers registered on the
 * transaction and refilled in place; otherwise it lives in transaction values. initialize, called
 * directly or through createProcess and launchProcess, stores the identity that the overloads
 * without an explicit type and key later read after checkAMState. Engine wrappers open the
 * connection with getWFJdbcConnection, commit with commitWFJdbcConnection where they change item
 * state, and on a caught exception release the connection and rethrow through
 * OAException.wrapperException.
 */
package oracle.apps.fnd.framework.webui;

import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.beans.form.OAFormBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.wf.WFContext;
import oracle.apps.fnd.wf.WFDB;
import oracle.apps.fnd.wf.engine.WFEngineAPI;
import oracle.apps.fnd.wf.engine.WFNotificationAPI;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.UINode;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OraclePreparedStatement;

// ---------------------------------------------------------------------7------
// ---    File: OANavigation.java
// ---------------------------------------------------------------------7------
public class OANavigation
{
  /**
   * Version header string, passed to VersionInfo.recordClassVersion during static initialization.
   */
  public static final String RCS_ID="$Header: OANavigation.java 120.8.12020000.6 2019/01/09 06:20:23 devuser ship $";
  /**
   * Keeping the call's result in a static final field makes the registration run as part of class
   * initialization, once per class loader.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  /**
   * Overwritten with the AppsContext session id each time createWFContext builds a new context.
   * Because the field is static, every transaction in the class loader shares it, so it only
   * reflects the most recent build.
   */
  private static String session_id;

  /**
   * Binds the transaction to one workflow item and makes sure a WFContext exists. In "11.5.9" mode
   * there are three cases: no buffers yet, so new ones are registered; empty type and key buffers
   * (as abortProcess leaves them), so they are refilled; or a stored item, which must already be
   * complete in WF_ITEMS before it is overwritten. The other mode runs the same completion check
   * whenever a type is stored, then overwrites the values. The result is always true; a refusal
   * comes as the OAException FND_WF_IN_PROGRESS_FOR_TXN.
   */
  public static boolean initialize(OAPageContext pageContext, String wfItemType,
                                   String wfProcess, String wfItemKey)
  {
    OADBTransactionImpl txn = (OADBTransactionImpl)pageContext.getRootApplicationModule()
                                                              .getOADBTransaction();
    // The cast requires the page context to be an OAPageContextImpl. The compatibility mode chosen
    // here decides which storage every later lookup of the item identity uses.
    if ("11.5.9".equals(((OAPageContextImpl)pageContext).
                                    getCompatibilityMode()))
    {
      StringBuffer sbItemType = (StringBuffer)txn.findObject("wfItemType");
      StringBuffer sbProcess  = (StringBuffer)txn.findObject("wfProcess");
      StringBuffer sbItemKey  = (StringBuffer)txn.findObject("wfItemKey");

      // Only the type buffer is tested. When it is null, initialize has not run in this
      // transaction, and the process and key buffers are created together with it.
      if (sbItemType == null)
      {
        sbItemType = new StringBuffer(wfItemType);
        // ensureCapacity only reserves room. The buffers are mutable so that later calls can
        // refill these same registered objects through replace instead of registering new ones.
        // Anything still holding a reference to them sees the new text.
        sbItemType.ensureCapacity(8);

        sbProcess = new StringBuffer(wfProcess);
        sbProcess.ensureCapacity(30);

        sbItemKey = new StringBuffer(wfItemKey);
        sbItemKey.ensureCapacity(240);

        // Keep these objects in the TXN object for the duration of the TXN.
        txn.registerObject("wfItemType", sbItemType);
        txn.registerObject("wfProcess", sbProcess);
        // These three names are the keys that every overload without an explicit type and key
        // reads back through findObject.
        txn.registerObject("wfItemKey", sbItemKey);
        // Create and save the WF context
        txn.getWFContext();

        return true;
      }
      else if ((sbItemType.length() == 0) && (sbItemKey.length() == 0))
      {
        // The previous workflow was cleared; reuse the stored buffers
        replace(sbItemType, wfItemType);
        replace(sbProcess, wfProcess);
        replace(sbItemKey, wfItemKey);
        // Create and save the WF context
        txn.getWFContext();

        return true;
      }
      else
      {
        // Refuse to start while the previous workflow item is still in progress
        if (!isItemCompleted(txn, sbItemType.toString(), sbItemKey.toString()))
        {
          // Example: the stored type T and key K have a WF_ITEMS row with no END_DATE, or no row
          // at all. isItemCompleted returns false and this error is raised with ITEMTYPE=T and
          // ITEMKEY=K before any buffer is touched, so the old item stays bound to the
          // transaction.
          throw new OAException("FND", "FND_WF_IN_PROGRESS_FOR_TXN",
                                new MessageToken[] {
                                new MessageToken("ITEMTYPE",
                                                 sbItemType.toString()),
                                new MessageToken("ITEMKEY",
                                                 sbItemKey.toString())
            });
        }

        // This is the same registered process buffer as sbProcess. With the earlier item complete,
        // all three buffers are overwritten in place; unlike the two branches above, this path
        // does not call getWFContext.
        StringBuffer sbCurrentProcess = (StringBuffer)txn.findObject("wfProcess");
        replace(sbItemType, wfItemType);
        replace(sbCurrentProcess, wfProcess);
        replace(sbItemKey, wfItemKey);


        return true;
      }
    }
    else
    {
      // Outside "11.5.9" mode the identity is held in plain transaction values, written by the
      // putTransactionValue calls below.
      String aWFItemType = (String)pageContext.getTransactionValue("wfItemType");

      String aWFProcess = (String)pageContext.getTransactionValue("wfProcess");

      String aWFItemKey = (String)pageContext.getTransactionValue("wfItemKey");

      // Only a stored item type triggers the completion check. On the first call nothing is
      // stored, so the new identity is written straight away.
      if (aWFItemType != null)
      {
        if (!isItemCompleted(txn, aWFItemType, aWFItemKey))
        {
          throw new OAException("FND", "FND_WF_IN_PROGRESS_FOR_TXN",
                                new MessageToken[] {
                                new MessageToken("ITEMTYPE", aWFItemType),
                                new MessageToken("ITEMKEY", aWFItemKey)
            });
        }
      }

      // Written unconditionally, so a completed earlier item is simply replaced. The process name
      // is stored alongside, but the overloads that read the stored identity use only type and
      // key.
      pageContext.putTransactionValue("wfItemType", wfItemType);
      pageContext.putTransactionValue("wfProcess", wfProcess);
      pageContext.putTransactionValue("wfItemKey", wfItemKey);

      // Create and save the WF context
      OADBTransactionImpl dTxn = (OADBTransactionImpl)txn;
      dTxn.getWFContext();
    }

    // Reached only from the non-"11.5.9" branch, because each "11.5.9" branch returns earlier.
    return true;
  }

  /**
   * Takes the next message from the context's Workflow error stack. Callers invoke it right after
   * an engine call returns false, so the text describes that failure.
   */
  private static String getWFError(WFContext context)
  {
    return context.getWFErrorStack().nextMessage();
  }

  /**
   * Guard run by the overloads that read the stored identity. When no item type is stored, it
   * redirects to a dialog page: NAVIGATION_ERROR if back-navigation fired,
   * FAILOVER_STATE_LOSS_ERROR otherwise. It neither returns a flag nor throws on its own, so what
   * happens after the redirect depends on redirectToDialogPage.
   */
  private static void checkAMState(OAPageContext ctx,
                                   OADBTransactionImpl      txn)
  {
    if ("11.5.9".equals(((OAPageContextImpl)ctx).
                                    getCompatibilityMode()))
    {
      StringBuffer o = (StringBuffer)txn.findObject("wfItemType");
      if (o == null)
      {
        // isBackNavigationFired(true) tells a user who stepped back to a page whose workflow state
        // is gone apart from state lost some other way, and so picks which dialog is shown.
        if (ctx.isBackNavigationFired(true))
          ctx.redirectToDialogPage(new OADialogPage(OAWebBeanConstants.NAVIGATION_ERROR));
        else
          ctx.redirectToDialogPage(new OADialogPage(OAWebBeanConstants.FAILOVER_STATE_LOSS_ERROR));
      }
    }
    else
    {
      // In this mode the stored type is read through txn.getValue, under the same key name that
      // initialize writes.
      if (txn.getValue("wfItemType") == null)
      {
        if (ctx.isBackNavigationFired(true))
          ctx.redirectToDialogPage(new OADialogPage(OAWebBeanConstants.NAVIGATION_ERROR));
        else
          ctx.redirectToDialogPage(new OADialogPage(OAWebBeanConstants.FAILOVER_STATE_LOSS_ERROR));
      }
    }

  }

  /**
   * Builds the transaction's WFContext once and caches it: as a registered object in "11.5.9" mode
   * and as a transient value otherwise. A new context gets its own extra JDBC connection from the
   * AppsContext, tied to the session id, with nls_date_format set to the user's date mask. Any
   * failure releases the workflow connection and is rethrown as an OAException.
   */
  public static void createWFContext(OADBTransactionImpl txn)
  {
    PreparedStatement stmt = null;
    try
    {

      WFDB wf = null;
      WFContext context;

      // The cache location read here must match the one written at the end. Otherwise a new
      // connection and context would be built on every call.
      if ("11.5.9".equals(txn.getCompatibilityMode()))
        context = (WFContext)txn.findObject("wfContext");
      else
        context = (WFContext)txn.getTransientValue("wfContext");

      // When a context is already cached, no work is done and no connection is requested.
      if (context == null)
      {

        /* Instantiate a workflow database connection */
        wf = new WFDB();

        /* Identify the environment for which you would like to establish */
        /* the database connection.                                        */
        AppsContext ctx = txn.getAppsContext();
        // getNLSLang may return null; "US" is used as the fallback value.
        String lang = ctx.getNLSLang();
        if (lang == null)
          lang = "US";
        // The language is the text after the first dot. Example: "AMERICAN_AMERICA.UTF8" gives
        // "UTF8". The fallback "US" has no dot, so indexOf returns -1 and substring(0) keeps "US"
        // whole.
        int index = lang.indexOf('.');
        String language = lang.substring(index + 1);

        // Recorded in the static field only; the connection request below reads the session id
        // from the context again.
        session_id = ctx.getSessionId();

        /* Retrieve the database connection from the apps context object */
        Connection con = ctx.getExtraJDBCConnection(wf, ctx.getSessionId());

        // The mask comes from the transaction's NLS services, the same source setItemAttrDate uses
        // to parse date strings.
        String fmt = (txn.getOANLSServices()).getDateFormatMask();
        // Quotes in the mask are doubled so it stays a single SQL literal
        stmt = con.prepareStatement("alter session set nls_date_format = '"
                                    + String.valueOf(fmt).replace("'", "''") + "'");
        // ALTER SESSION affects only this connection, so implicit string-to-date conversions in
        // later PL/SQL on it follow the user's mask.
        stmt.executeUpdate();
        // Closed right away so the statement is not left open while the context is built. The
        // second close in finally does nothing, because JDBC treats closing a closed statement as
        // a no-op.
        stmt.close();

        // Log any AOL errors..
        OAException oaex =
          OACommonUtils.processAOLJErrorStack(ctx.getErrorStack());
        // Errors that the AppsContext recorded while handing out the connection become an
        // OAException and are thrown before the connection is used any further.
        if (oaex != null)
          throw oaex;

        if (con == null)
          throw new OAException("Failed to establish the database connection.");

        /* Save the database connection for later use */
        wf.setConnection(con);

        /* Initialize the Workflow Context object */
        context = new WFContext(wf, language);

        /* Save the context on the transaction */
        if ("11.5.9".equals(txn.getCompatibilityMode()))
          txn.registerObject("wfContext", context);
        else
          txn.putTransientValue("wfContext", context);
      }


    }
    catch (Exception ex)
    {
      // Release the JDBC connection and rethrow back
      releaseWFJdbcConnection(txn);
      // The release runs first so no workflow connection stays checked out; wrapperException then
      // carries the cause up to the page.
      throw OAException.wrapperException(ex);
    }
    finally
    {
      try
      {
        if (stmt != null)
          stmt.close();
      }
      catch (Exception ex)
      {
        // Release the JDBC connection and rethrow back
        releaseWFJdbcConnection(txn);
        throw OAException.wrapperException(ex);
      }
    }
  }

  /**
   * Helper overload for code that already holds the transaction. Context lookups go through the
   * transaction each time instead of being cached in locals or fields.
   */
  private static WFContext getWFContext(OADBTransactionImpl txn)
  {
    return txn.getWFContext();
  }

  /**
   * Resolves the root application module's transaction first; the overloads that take a page
   * context use this form.
   */
  public static WFContext getWFContext(OAPageContext ctx)
  {
    OADBTransactionImpl txn =
      (OADBTransactionImpl)ctx.getRootApplicationModule().getOADBTransaction();
    return txn.getWFContext();
  }

  /**
   * Stores the item identity through initialize, then asks the engine to create the process
   * without starting it; startProcess is the separate start step. In contrast with launchProcess,
   * nothing is committed here. An engine failure releases the workflow connection and rethrows the
   * engine's own error message.
   */
  public static boolean createProcess(OAPageContext ctx, String wfItemType,
                                      String wfProcess, String wfItemKey)
  {
    try
    {
      OADBTransactionImpl dTxn =
        (OADBTransactionImpl)ctx.getRootApplicationModule().getOADBTransaction();

      // Initialize the persistent workflow objects
      initialize(ctx, wfItemType, wfProcess, wfItemKey);

      // Invoke the actual workflow
      if (!WFEngineAPI.createProcess(getWFContext(ctx), wfItemType, wfItemKey,
                                     wfProcess))
      {
        // Retrieve the most current error message and propagate the new exception
        // to the front end
        String errMsg = getWFError(getWFContext(ctx));

        // rollback/release the connection before throwing the exception
        releaseWFJdbcConnection(dTxn);

        // The connection is already released at this point. When the catch below releases again,
        // it finds the context's connection cleared and does nothing.
        throw new OAException(errMsg);
      }


    }
    catch (Exception ex)
    {
      throw OAException.wrapperException(ex);
    }

    return true;
  }

  /**
   * Starts an item already created for this type and key, such as one made by createProcess.
   * wfProcess is not passed to the engine. initialize is not called, so the stored identity is
   * left unchanged.
   */
  public static boolean startProcess(OAPageContext ctx, String wfItemType,
                                     String wfProcess, String wfItemKey)
  {
    OADBTransactionImpl dTxn =
      (OADBTransactionImpl)ctx.getRootApplicationModule().getOADBTransaction();
    try
    {
      // Open the workflow JDBC connection
      getWFJdbcConnection(dTxn);

      // A false result means the engine failed. Its message is read from the error stack and
      // thrown, which sends control to the catch that releases the connection.
      if (!WFEngineAPI.startProcess(getWFContext(ctx), wfItemType, wfItemKey))
      {
        String errMsg = getWFError(getWFContext(ctx));
        throw new OAException(errMsg);
      }

      // Commits only after a successful start; on failure the catch releases the connection
      // instead.
      commitWFJdbcConnection(dTxn);

    }
    catch (Exception ex)
    {

      releaseWFJdbcConnection(dTxn);
      throw OAException.wrapperException(ex);

    }

    return true;
  }

  /**
   * Creates and starts the process in one engine call, passing userKey and processOwner through,
   * after initialize records the identity. Success commits the workflow connection; failure
   * releases it.
   */
  public static boolean launchProcess(OAPageContext ctx, String wfItemType,
                                      String wfProcess, String wfItemKey,
                                      String userKey, String processOwner)

  {
    OADBTransactionImpl dTxn =
      (OADBTransactionImpl)ctx.getRootApplicationModule().getOADBTransaction();

    try
    {
      // Instantiate the persistent workflow objects
      initialize(ctx, wfItemType, wfProcess, wfItemKey);

      if (!WFEngineAPI.launchProcess(getWFContext(ctx), wfItemType, wfItemKey,
                                     wfProcess, userKey, processOwner))
      {
        String errMsg = getWFError(getWFContext(ctx));
        throw new OAException(errMsg);
      }

      commitWFJdbcConnection(dTxn);

    }

    catch (Exception ex)
    {
      // Any failure, including initialize refusing because an earlier item is still running,
      // releases the workflow connection before rethrowing.
      releaseWFJdbcConnection(dTxn);
      throw OAException.wrapperException(ex);
    }

    return true;
  }

  /**
   * Aborts the item through the engine, then unbinds it from the transaction. A later initialize
   * then takes its fresh-start or reuse path instead of the completion check. The change is
   * committed on the workflow connection in both modes.
   */
  public static boolean abortProcess(OAPageContext ctx, String wfItemType,
                                     String wfProcess, String wfItemKey,
                                     String result, String processOwner)

  {
    OADBTransactionImpl dTxn =
      (OADBTransactionImpl)ctx.getRootApplicationModule().getOADBTransaction();

    try
    {
      // Open the workflow JDBC connection
      getWFJdbcConnection(dTxn);

      if (!WFEngineAPI.abortProcess(getWFContext(ctx), wfItemType, wfItemKey,
                                    wfProcess, processOwner))
      {
        String errMsg = getWFError(getWFContext(ctx));
        throw new OAException(errMsg);
      }

      // In "11.5.9" mode the buffers are emptied rather than removed. initialize treats that state
      // as "previous workflow cleared", and isWorkflowInProgress reports it as false.
      if ("11.5.9".equals(dTxn.getCompatibilityMode()))
      {
        StringBuffer sbIt =
          (StringBuffer)dTxn.findObject("wfItemType");
        StringBuffer sbIk =
          (StringBuffer)dTxn.findObject("wfItemKey");
        // Only type and key are cleared; the process buffer keeps its old text until initialize
        // overwrites it.
        sbIt.setLength(0);
        sbIk.setLength(0);
        // Commit the stored changes
        commitWFJdbcConnection(dTxn);
      }
      else
      {
        // Removing type and key makes isWorkflowInProgress return false and lets initialize skip
        // its completion check; the stored process value stays in place.
        ctx.removeTransactionValue("wfItemType");
        ctx.removeTransactionValue("wfItemKey");
        commitWFJdbcConnection(dTxn);
        // After the commit, the connection goes back to the AppsContext, and the cached context
        // itself is dropped in the next step.
        releaseWFJdbcConnection(dTxn);
        ctx.removeTransactionTransientValue("wfContext");

      }


    }
    catch (Exception ex)
    {
      releaseWFJdbcConnection(dTxn);
      throw OAException.wrapperException(ex);
    }

    return true;
  }

  /**
   * Reports an error to the engine for the item stored on the transaction, with no error stack
   * text.
   */
  public static boolean handleError(OAPageContext ctx, String errorName,
                                    String errorMessage)
  {


    OADBTransactionImpl txn =
      (OADBTransactionImpl)ctx.getRootApplicationModule().getOADBTransaction();
    // Checked before the identity is read. In "11.5.9" mode the casts below dereference the
    // registered buffers directly.
    checkAMState(ctx,txn);

    String itemType;
    String itemKey;


    if ("11.5.9".equals(txn.getCompatibilityMode()))
    {
      itemType = ((StringBuffer)txn.findObject("wfItemType")).toString();
      itemKey = ((StringBuffer)txn.findObject("wfItemKey")).toString();
    }
    else
    {
      itemType = (String)ctx.getTransactionValue("wfItemType");
      itemKey = (String)ctx.getTransactionValue("wfItemKey");
    }

    boolean retVal = handleError(txn, itemType, itemKey, errorName,
                                 errorMessage, null);

    return retVal;
  }

  /**
   * Calls wf_engine.handleerror with the five values bound in order and commits the workflow
   * connection on success. errorStack may be null, which is what the page-context overload always
   * passes.
   */
  public static boolean handleError(OADBTransactionImpl dTxn,
                                    String wfItemType, String wfItemKey,
                                    String errorName, String errorMessage,
                                    String errorStack)

  {
    CallableStatement stmt = null;

    try
    {
      // Open the workflow JDBC connection
      Connection con = getWFJdbcConnection(dTxn);

      stmt =
con.prepareCall("begin wf_engine.handleerror(:1, :2, :3, :4, :5); end;");
      stmt.setString(1, wfItemType);
      stmt.setString(2, wfItemKey);
      stmt.setString(3, errorName);
      stmt.setString(4, errorMessage);
      stmt.setString(5, errorStack);

      stmt.execute();

      // The commit comes before the statement is closed. A failed commit rolls back, releases the
      // connection and rethrows, so the catch below sees it.
      commitWFJdbcConnection(dTxn);

      stmt.close();
    }
    catch (Exception ex)
    {
      releaseWFJdbcConnection(dTxn);
      throw OAException.wrapperException(ex);
    }
    finally
    {
      try
      {
        if (stmt != null)
          stmt.close();
      }
      catch (Exception ex)
      {
        releaseWFJdbcConnection(dTxn);
        throw OAException.wrapperException(ex);
      }
    }

    return true;
  }

  /**
   * Returns the engine status of the item stored on the transaction, after the checkAMState guard.
   */
  public static String getItemStatus(OAPageContext ctx)
  {

    OADBTransactionImpl txn =
      (OADBTransactionImpl)ctx.getRootApplicationModule().getOADBTransaction();
    checkAMState(ctx,txn);

    String itemType;
    String itemKey;

    if ("11.5.9".equals(txn.getCompatibilityMode()))
    {
      itemType = ((StringBuffer)txn.findObject("wfItemType")).toString();
      itemKey = ((StringBuffer)txn.findObject("wfItemKey")).toString();
    }
    else
    {
      itemType = (String)ctx.getTransactionValue("wfItemType");
      itemKey = (String)ctx.getTransactionValue("wfItemKey");
    }

    String retVal = getItemStatus(txn, itemType, itemKey);

    return retVal;
  }

  /**
   * Same lookup for an explicit type and key, with no stored-state check.
   */
  public static String getItemStatus(OAPageContext ctx, String wfItemType,
                                     String wfItemKey)
  {

    OADBTransactionImpl dTxn =
      (OADBTransactionImpl)ctx.getRootApplicationModule().getOADBTransaction();

    String retVal = getItemStatus(dTxn, wfItemType, wfItemKey);

    return retVal;
  }

  /**
   * Runs wf_engine.itemstatus with type and key as inputs and two VARCHAR outputs, each registered
   * for up to 4000 characters. Only the output at position 3 is returned. The call only reads, so
   * nothing is committed; a failure releases the workflow connection.
   */
  public static String getItemStatus(OADBTransactionImpl dTxn, String wfItemType,
                                     String wfItemKey)
  {
    Hashtable errors = null;
    CallableStatement stmt = null;
    String status;

    try
    {
      // Open the workflow JDBC connection
      Connection con = getWFJdbcConnection(dTxn);
      errors = new Hashtable();

      stmt = con.prepareCall("begin wf_engine.itemstatus(:1, :2, :3, :4 ); end;");
      stmt.setString(1, wfItemType);
      stmt.setString(2, wfItemKey);
      ((OracleCallableStatement)stmt).registerOutParameter(3, java.sql.Types.VARCHAR, 0, 4000);
      ((OracleCallableStatement)stmt).registerOutParameter(4, java.sql.Types.VARCHAR, 0, 4000);

      stmt.execute();
      // Out parameters are read by position after execute; position 3 is the status string
      // returned to the caller.
      status = stmt.getString(3);
      String msg = stmt.getString(4);

      errors.put("STATUS", status);
      errors.put("RESULT", msg);


    }
    catch (Exception ex)
    {
      releaseWFJdbcConnection(dTxn);
      throw OAException.wrapperException(ex);
    }
    finally
    {
      try
      {
        if (stmt != null)
          stmt.close();
      }
      catch (Exception ex)
      {

        releaseWFJdbcConnection(dTxn);
        throw OAException.wrapperException(ex);
      }
    }

    return status;

  }

  /**
   * Sets the owner role of the item stored on the transaction. No commit is issued on this path.
   */
  public static void setItemOwner(OAPageContext ctx, String itemOwner)
  {

    OADBTransactionImpl txn =
      (OADBTransactionImpl)ctx.getRootApplicationModule().getOADBTransaction();
    checkAMState(ctx,txn);

    String itemType;
    String itemKey;

    if ("11.5.9".equals(txn.getCompatibilityMode()))
    {
      itemType = ((StringBuffer)txn.findObject("wfItemType")).toString();
      itemKey = ((StringBuffer)txn.findObject("wfItemKey")).toString();
    }
    else
    {
      itemType = (String)ctx.getTransactionValue("wfItemType");
      itemKey = (String)ctx.getTransactionValue("wfItemKey");
    }

    setItemOwner(txn, itemType, itemKey, itemOwner);

  }

  public static void setItemOwner(OAPageContext ctx, String wfItemType,
                                  String wfItemKey, String itemOwner)
  {

    OADBTransactionImpl dTxn =
      (OADBTransactionImpl)ctx.getRootApplicationModule().getOADBTransaction();
    setItemOwner(dTxn, wfItemType, wfItemKey, itemOwner);

  }

  /**
   * Runs wf_engine.setitemowner with type, key and owner bound in order. The statement runs on the
   * workflow connection and is not committed here.
   */
  public static void setItemOwner(OADBTransactionImpl dTxn, String wfItemType,
                                  String wfItemKey, String itemOwner)
  {
    CallableStatement stmt = null;
    try
    {
      // Open the workflow JDBC connection
      Connection con = getWFJdbcConnection(dTxn);

      stmt = con.prepareCall("begin wf_engine.setitemowner(:1, :2, :3); end;");

      stmt.setString(1, wfItemType);
      stmt.setString(2, wfItemKey);
      stmt.setString(3, itemOwner);

      stmt.execute();
    }
    catch (Exception ex)
    {
      releaseWFJdbcConnection(dTxn);
      throw OAException.wrapperException(ex);
    }
    finally
    {
      try
      {
        stmt.close();
      }
      catch (Exception ex)
      {
        releaseWFJdbcConnection(dTxn);
        throw OAException.wrapperException(ex);
      }
    }

  }

  /**
   * Sets a text attribute on the stored item, after the checkAMState guard.
   */
  public static void setItemAttrText(OAPageContext ctx, String itemAttrName,
                                     String itemAttrValue)
  {

    OADBTransactionImpl txn =
      (OADBTransactionImpl)ctx.getRootApplicationModule().getOADBTransaction();
    checkAMState(ctx,txn);

    String itemType;
    String itemKey;

    if ("11.5.9".equals(txn.getCompatibilityMode()))
    {

      itemType = ((StringBuffer)txn.findObject("wfItemType")).toString();
      itemKey = ((StringBuffer)txn.findObject("wfItemKey")).toString();
    }
    else
    {
      itemType = (String)ctx.getTransactionValue("wfItemType");
      itemKey = (String)ctx.getTransactionValue("wfItemKey");
    }

    setItemAttrText(txn, itemType, itemKey, itemAttrName, itemAttrValue);


  }

  public static void setItemAttrText(OAPageContext ctx, String wfItemType,
                                     String wfItemKey, String itemAttrName,
                                     String itemAttrValue)
  {

    OADBTransactionImpl dTxn =
      (OADBTransactionImpl)ctx.getRootApplicationModule().getOADBTransaction();
    setItemAttrText(dTxn, wfItemType, wfItemKey, itemAttrName, itemAttrValue);
  }

  /**
   * Opens the workflow connection so the context holds one, then calls
   * WFEngineAPI.setItemAttrText. A false result raises the engine's message and releases the
   * connection. No commit is issued here.
   */
  public static void setItemAttrText(OADBTransactionImpl dTxn,
                                     String wfItemType, String wfItemKey,
                                     String itemAttrName, String itemAttrValue)
  {

    try
    {
      // Open the workflow JDBC connection
      getWFJdbcConnection(dTxn);

      if (!WFEngineAPI.setItemAttrText(getWFContext(dTxn), wfItemType,
                                       wfItemKey, itemAttrName, itemAttrValue))
      {
        String errMsg = getWFError(getWFContext(dTxn));
        throw new OAException(errMsg);
      }
    }
    catch (Exception ex)
    {
      releaseWFJdbcConnection(dTxn);
      throw OAException.wrapperException(ex);
    }
  }

  /**
   * Sets a number attribute on the stored item, after the checkAMState guard.
   */
  public static void setItemAttrNumber(OAPageContext ctx, String itemAttrName,
                                       BigDecimal itemAttrValue)
  {

    OADBTransactionImpl txn =
      (OADBTransactionImpl)ctx.getRootApplicationModule().getOADBTransaction();
    checkAMState(ctx,txn);

    String itemType;
    String itemKey;

    if ("11.5.9".equals(txn.getCompatibilityMode()))
    {
      itemType = ((StringBuffer)txn.findObject("wfItemType")).toString();
      itemKey = ((StringBuffer)txn.findObject("wfItemKey")).toString();
    }
    else
    {
      itemType = (String)ctx.getTransactionValue("wfItemType");
      itemKey = (String)ctx.getTransactionValue("wfItemKey");
    }

    setItemAttrNumber(txn, itemType, itemKey, itemAttrName, itemAttrValue);

  }

  public static void setItemAttrNumber(OAPageContext ctx, String wfItemType,
                                       String wfItemKey, String itemAttrName,
                                       BigDecimal itemAttrValue)
  {
    OADBTransactionImpl dTxn =
      (OADBTransactionImpl)ctx.getRootApplicationModule().getOADBTransaction();
    setItemAttrNumber(dTxn, wfItemType, wfItemKey, itemAttrName, itemAttrValue);
  }

  /**
   * Same pattern as setItemAttrText, but passes a BigDecimal to the engine; no commit is issued.
   */
  public static void setItemAttrNumber(OADBTransactionImpl dTxn,
                                       String wfItemType, String wfItemKey,
                                       String itemAttrName,
                                       BigDecimal itemAttrValue)
  {

    try
    {
      // Open the workflow JDBC connection
      getWFJdbcConnection(dTxn);

      if (!WFEngineAPI.setItemAttrNumber(getWFContext(dTxn), wfItemType,
                                         wfItemKey, itemAttrName,
                                         itemAttrValue))
      {
        String errMsg = getWFError(getWFContext(dTxn));
        throw new OAException(errMsg);
      }


    }
    catch (Exception ex)
    {
      releaseWFJdbcConnection(dTxn);
      throw OAException.wrapperException(ex);
    }
  }

  /**
   * Sets a date attribute from text on the stored item, after the checkAMState guard.
   */
  public static void setItemAttrDate(OAPageContext ctx, String itemAttrName,
                                     String itemAttrValue)
  {

    OADBTransactionImpl txn =
      (OADBTransactionImpl)ctx.getRootApplicationModule().getOADBTransaction();
    checkAMState(ctx,txn);

    String itemType;
    String itemKey;

    if ("11.5.9".equals(txn.getCompatibilityMode()))
    {
      itemType = ((StringBuffer)txn.findObject("wfItemType")).toString();
      itemKey = ((StringBuffer)txn.findObject("wfItemKey")).toString();
    }
    else
    {
      itemType = (String)ctx.getTransactionValue("wfItemType");
      itemKey = (String)ctx.getTransactionValue("wfItemKey");
    }

    setItemAttrDate(txn, itemType, itemKey, itemAttrName, itemAttrValue);




  }

  public static void setItemAttrDate(OAPageContext ctx, String wfItemType,
                                     String wfItemKey, String itemAttrName,
                                     String itemAttrValue)
  {

    OADBTransactionImpl dTxn =
      (OADBTransactionImpl)ctx.getRootApplicationModule().getOADBTransaction();
    setItemAttrDate(dTxn, wfItemType, wfItemKey, itemAttrName, itemAttrValue);
  }

  /**
   * The text is parsed with the transaction's NLS date mask before it reaches the engine.
   * addItemAttrDate, by contrast, passes its string straight through.
   */
  public static void setItemAttrDate(OADBTransactionImpl dTxn, String wfItemType,
                                     String wfItemKey, String itemAttrName,
                                     String itemAttrValue)
  {

    try
    {

      // Open the workflow JDBC connection
      getWFJdbcConnection(dTxn);


      // stringToDate applies the user's date mask; the resulting java.sql.Date is what the engine
      // receives.
      Date dt = dTxn.getOANLSServices().stringToDate(itemAttrValue);

      oracle.jbo.domain.Date qDate = null;
      try
      {
        if (dt == null)
          qDate = new oracle.jbo.domain.Date(dt);

        if (qDate != null)
          dt = qDate.dateValue();
      }
      catch (Exception inner_ex)
      {
        // ignore .. just use the input..
      }

      // Invoke the WF API
      if (!WFEngineAPI.setItemAttrDate(getWFContext(dTxn), wfItemType,
                                       wfItemKey, itemAttrName, dt))
      {
        String errMsg = getWFError(getWFContext(dTxn));
        throw new OAException(errMsg);
      }


    }
    catch (Exception ex)
    {
      releaseWFJdbcConnection(dTxn);
      throw OAException.wrapperException(ex);
    }
  }

  /**
   * Delegates to the page-context overload with an explicit type and key, because the Date form
   * has no transaction-based overload.
   */
  public static void setItemAttrDate(OAPageContext ctx, String itemAttrName,
                                     Date itemAttrValue)
  {
    OADBTransactionImpl txn =
      (OADBTransactionImpl)ctx.getRootApplicationModule().getOADBTransaction();
    checkAMState(ctx,txn);

    String itemType;
    String itemKey;

    if ("11.5.9".equals(txn.getCompatibilityMode()))
    {
      itemType = ((StringBuffer)txn.findObject("wfItemType")).toString();
      itemKey = ((StringBuffer)txn.findObject("wfItemKey")).toString();
    }
    else
    {
      itemType = (String)ctx.getTransactionValue("wfItemType");
      itemKey = (String)ctx.getTransactionValue("wfItemKey");
    }

    setItemAttrDate(ctx, itemType, itemKey, itemAttrName, itemAttrValue);

  }

  /**
   * Passes the java.sql.Date to the engine unchanged, with no NLS parsing. A false result raises
   * the engine's message and releases the connection.
   */
  public static void setItemAttrDate(OAPageContext ctx, String wfItemType,
                                     String wfItemKey, String itemAttrName,
                                     Date itemAttrValue)
  {

    OADBTransactionImpl dTxn =
      (OADBTransactionImpl)ctx.getRootApplicationModule().getOADBTransaction();

    try
    {

      // Open the workflow JDBC connection
      getWFJdbcConnection(dTxn);

      if (!WFEngineAPI.setItemAttrDate(getWFContext(ctx), wfItemType,
                                       wfItemKey, itemAttrName, itemAttrValue))
      {
        String errMsg = getWFError(getWFContext(ctx));
        throw new OAException(errMsg);
      }


    }
    catch (Exception ex)
    {
      releaseWFJdbcConnection(dTxn);

      throw OAException.wrapperException(ex);
    }
  }

  /**
   * Sets a date attribute from text plus an explicit format on the stored item.
   */
  public static void setItemAttrFormattedDate(OAPageContext ctx,
                                              String itemAttrName,
                                              String itemAttrValue,
                                              String format)
  {

    OADBTransactionImpl txn =
      (OADBTransactionImpl)ctx.getRootApplicationModule().getOADBTransaction();
    checkAMState(ctx,txn);

    String itemType;
    String itemKey;

    if ("11.5.9".equals(txn.getCompatibilityMode()))
    {
      itemType = ((StringBuffer)txn.findObject("wfItemType")).toString();
      itemKey = ((StringBuffer)txn.findObject("wfItemKey")).toString();
    }
    else
    {
      itemType = (String)ctx.getTransactionValue("wfItemType");
      itemKey = (String)ctx.getTransactionValue("wfItemKey");
    }

    setItemAttrFormattedDate(ctx, itemType, itemKey, itemAttrName,
                             itemAttrValue, format);


  }

  /**
   * The text and its format mask go to the engine together, so the session's date mask is not
   * applied in this code.
   */
  public static void setItemAttrFormattedDate(OAPageContext ctx,
                                              String wfItemType,
                                              String wfItemKey,
                                              String itemAttrName,
                                              String itemAttrValue,
                                              String format)
  {

    OADBTransactionImpl dTxn =
      (OADBTransactionImpl)ctx.getRootApplicationModule().getOADBTransaction();

    try
    {

      // Open the workflow JDBC connection
      getWFJdbcConnection(dTxn);

      // Invoke the WF API
      if (!WFEngineAPI.setItemAttrFormattedDate(getWFContext(ctx), wfItemType,
                                                wfItemKey, itemAttrName,
                                                itemAttrValue, format))
      {
        String errMsg = getWFError(getWFContext(ctx));
        throw new OAException(errMsg);
      }


    }
    catch (Exception ex)
    {
      releaseWFJdbcConnection(dTxn);
      throw OAException.wrapperException(ex);
    }
  }

  /**
   * Adds an attribute to the stored item, after the checkAMState guard.
   */
  public static void addItemAttr(OAPageContext ctx, String itemAttrName)
  {

    OADBTransactionImpl txn =
      (OADBTransactionImpl)ctx.getRootApplicationModule().getOADBTransaction();
    checkAMState(ctx,txn);

    String itemType;
    String itemKey;

    if ("11.5.9".equals(txn.getCompatibilityMode()))
    {
      itemType = ((StringBuffer)txn.findObject("wfItemType")).toString();
      itemKey = ((StringBuffer)txn.findObject("wfItemKey")).toString();
    }
    else
    {
      itemType = (String)ctx.getTransactionValue("wfItemType");
      itemKey = (String)ctx.getTransactionValue("wfItemKey");
    }

    addItemAttr(txn, itemType, itemKey, itemAttrName);

  }

  public static void addItemAttr(OAPageContext ctx, String wfItemType,
                                 String wfItemKey, String itemAttrName)
  {

    OADBTransactionImpl dTxn =
      (OADBTransactionImpl)ctx.getRootApplicationModule().getOADBTransaction();

    addItemAttr(dTxn, wfItemType, wfItemKey, itemAttrName);
  }

  /**
   * Creates the named attribute on the item through the engine without giving it a value. A false
   * result raises the engine's message; nothing is committed.
   */
  public static void addItemAttr(OADBTransactionImpl dTxn, String wfItemType,
                                 String wfItemKey, String itemAttrName)
  {
    try
    {
      // Open the workflow JDBC connection
      getWFJdbcConnection(dTxn);

      if (!WFEngineAPI.addItemAttr(getWFContext(dTxn), wfItemType, wfItemKey,
                                   itemAttrName))
      {
        String errMsg = getWFError(getWFContext(dTxn));
        throw new OAException(errMsg);
      }


    }
    catch (Exception ex)
    {
      releaseWFJdbcConnection(dTxn);
      throw OAException.wrapperException(ex);
    }
  }

  /**
   * Adds a text attribute with an initial value to the stored item.
   */
  public static void addItemAttrText(OAPageContext ctx, String itemAttrName,
                                     String itemAttrValue)
  {
    OADBTransactionImpl txn =
      (OADBTransactionImpl)ctx.getRootApplicationModule().getOADBTransaction();
    checkAMState(ctx,txn);

    String itemType;
    String itemKey;

    if ("11.5.9".equals(txn.getCompatibilityMode()))
    {
      itemType = ((StringBuffer)txn.findObject("wfItemType")).toString();
      itemKey = ((StringBuffer)txn.findObject("wfItemKey")).toString();
    }
    else
    {
      itemType = (String)ctx.getTransactionValue("wfItemType");
      itemKey = (String)ctx.getTransactionValue("wfItemKey");
    }

    addItemAttrText(txn, itemType, itemKey, itemAttrName, itemAttrValue);


  }

  public static void addItemAttrText(OAPageContext ctx, String wfItemType,
                                     String wfItemKey, String itemAttrName,
                                     String itemAttrValue)
  {

    OADBTransactionImpl dTxn =
      (OADBTransactionImpl)ctx.getRootApplicationModule().getOADBTransaction();
    addItemAttrText(dTxn, wfItemType, wfItemKey, itemAttrName, itemAttrValue);
  }

  /**
   * Engine call with an initial text value; failures release the connection and nothing is
   * committed.
   */
  public static void addItemAttrText(OADBTransactionImpl dTxn,
                                     String wfItemType, String wfItemKey,
                                     String itemAttrName, String itemAttrValue)
  {

    try
    {
      // Open the workflow JDBC connection
      getWFJdbcConnection(dTxn);

      if (!WFEngineAPI.addItemAttrText(getWFContext(dTxn), wfItemType,
                                       wfItemKey, itemAttrName, itemAttrValue))
      {
        String errMsg = getWFError(getWFContext(dTxn));
        throw new OAException(errMsg);
      }


    }
    catch (Exception ex)
    {
      releaseWFJdbcConnection(dTxn);
      throw OAException.wrapperException(ex);
    }
  }

  /**
   * Adds a number attribute with an initial value to the stored item.
   */
  public static void addItemAttrNumber(OAPageContext ctx, String itemAttrName,
                                       BigDecimal itemAttrValue)
  {
    OADBTransactionImpl txn =
      (OADBTransactionImpl)ctx.getRootApplicationModule().getOADBTransaction();
    checkAMState(ctx,txn);

    String itemType;
    String itemKey;

    if ("11.5.9".equals(txn.getCompatibilityMode()))
    {

      itemType = ((StringBuffer)txn.findObject("wfItemType")).toString();
      itemKey = ((StringBuffer)txn.findObject("wfItemKey")).toString();
    }
    else
    {
      itemType = (String)ctx.getTransactionValue("wfItemType");
      itemKey = (String)ctx.getTransactionValue("wfItemKey");
    }

    addItemAttrNumber(txn, itemType, itemKey, itemAttrName, itemAttrValue);
  }

  public static void addItemAttrNumber(OAPageContext ctx, String wfItemType,
                                       String wfItemKey, String itemAttrName,
                                       BigDecimal itemAttrValue)
  {

    OADBTransactionImpl dTxn =
      (OADBTransactionImpl)ctx.getRootApplicationModule().getOADBTransaction();
    addItemAttrNumber(dTxn, wfItemType, wfItemKey, itemAttrName, itemAttrValue);

  }

  /**
   * Engine call with an initial BigDecimal value; failures release the connection and nothing is
   * committed.
   */
  public static void addItemAttrNumber(OADBTransactionImpl dTxn,
                                       String wfItemType, String wfItemKey,
                                       String itemAttrName,
                                       BigDecimal itemAttrValue)
  {

    try
    {

      // Open the workflow JDBC connection
      getWFJdbcConnection(dTxn);

      if (!WFEngineAPI.addItemAttrNumber(getWFContext(dTxn), wfItemType,
                                         wfItemKey, itemAttrName,
                                         itemAttrValue))
      {
        String errMsg = getWFError(getWFContext(dTxn));
        throw new OAException(errMsg);
      }


    }
    catch (Exception ex)
    {
      releaseWFJdbcConnection(dTxn);
      throw OAException.wrapperException(ex);
    }
  }

  /**
   * Adds a date attribute with an initial value, given as text, to the stored item.
   */
  public static void addItemAttrDate(OAPageContext ctx, String itemAttrName,
                                     String itemAttrValue)
  {
    OADBTransactionImpl txn =
      (OADBTransactionImpl)ctx.getRootApplicationModule().getOADBTransaction();
    checkAMState(ctx,txn);

    String itemType;
    String itemKey;

    if ("11.5.9".equals(txn.getCompatibilityMode()))
    {
      itemType = ((StringBuffer)txn.findObject("wfItemType")).toString();
      itemKey = ((StringBuffer)txn.findObject("wfItemKey")).toString();
    }
    else
    {
      itemType = (String)ctx.getTransactionValue("wfItemType");
      itemKey = (String)ctx.getTransactionValue("wfItemKey");
    }

    addItemAttrDate(txn, itemType, itemKey, itemAttrName, itemAttrValue);

  }

  public static void addItemAttrDate(OAPageContext ctx, String wfItemType,
                                     String wfItemKey, String itemAttrName,
                                     String itemAttrValue)
  {


    OADBTransactionImpl dTxn =
      (OADBTransactionImpl)ctx.getRootApplicationModule().getOADBTransaction();

    addItemAttrDate(dTxn, wfItemType, wfItemKey, itemAttrName, itemAttrValue);
  }

  /**
   * The date text is passed to the engine unchanged, without the NLS parsing that setItemAttrDate
   * applies.
   */
  public static void addItemAttrDate(OADBTransactionImpl dTxn,
                                     String wfItemType, String wfItemKey,
                                     String itemAttrName, String itemAttrValue)
  {
    try
    {

      // Open the workflow JDBC connection
      getWFJdbcConnection(dTxn);


      if (!WFEngineAPI.addItemAttrDate(getWFContext(dTxn), wfItemType,
                                       wfItemKey, itemAttrName, itemAttrValue))
      {
        String errMsg = getWFError(getWFContext(dTxn));
        throw new OAException(errMsg);
      }


    }
    catch (Exception ex)
    {
      releaseWFJdbcConnection(dTxn);
      throw OAException.wrapperException(ex);
    }
  }

  /**
   * Reads a date attribute of the item stored on the transaction.
   */
  public static Date getItemAttrDate(OAPageContext ctx, String itemAttrName)
  {
    OADBTransactionImpl txn =
      (OADBTransactionImpl)ctx.getRootApplicationModule().getOADBTransaction();
    checkAMState(ctx,txn);

    String itemType;
    String itemKey;

    if ("11.5.9".equals(txn.getCompatibilityMode()))
    {
      itemType = ((StringBuffer)txn.findObject("wfItemType")).toString();
      itemKey = ((StringBuffer)txn.findObject("wfItemKey")).toString();
    }
    else
    {
      itemType = (String)ctx.getTransactionValue("wfItemType");
      itemKey = (String)ctx.getTransactionValue("wfItemKey");
    }

    Date retVal = getItemAttrDate(txn, itemType, itemKey, itemAttrName);

    return retVal;

  }

  public static Date getItemAttrDate(OAPageContext ctx, String wfItemType,
                                     String wfItemKey, String itemAttrName)
  {

    OADBTransactionImpl dTxn =
      (OADBTransactionImpl)ctx.getRootApplicationModule().getOADBTransaction();

    Date retVal = getItemAttrDate(dTxn, wfItemType, wfItemKey, itemAttrName);

    return retVal;
  }

  /**
   * Calls the Wf_Engine.GetItemAttrDate function, with the return value bound as position 1 and
   * the arguments as positions 2 to 4. If there is no workflow context, the transaction's own JDBC
   * connection is used instead. When neither connection is available, null is returned without
   * running a query.
   */
  public static Date getItemAttrDate(OADBTransactionImpl dTxn,
                                     String wfItemType, String wfItemKey,
                                     String itemAttrName)
  {
    Date retVal = null;
    CallableStatement stmt = null;
    String strsql =
      "Begin :1 := Wf_Engine.GetItemAttrDate(:2,:3,:4); End;";
    // A value of 1 means the workflow connection is in use and must be released on failure. It is
    // set to 0 on the fallback, so the transaction's own connection is never handed to
    // releaseWFJdbcConnection from this catch.
    int disconnect_flag = 1;

    try
    {
      Connection con = null;
      // Open the workflow JDBC connection, falling back to the transaction's
      con = getWFJdbcConnection(dTxn);

      // getWFJdbcConnection returns null only when the transaction has no WFContext; otherwise it
      // reuses a connection, opens one, or throws.
      if (con == null)
      {
        disconnect_flag = 0;
        con = dTxn.getJdbcConnection();
      }

      if (con != null)
      {
        stmt = con.prepareCall(strsql);
        stmt.setString(2, wfItemType);
        stmt.setString(3, wfItemKey);
        stmt.setString(4, itemAttrName);
        // The function result arrives in position 1, so it is registered before execute.
        stmt.registerOutParameter(1, java.sql.Types.DATE);
        stmt.execute();

        // An attribute with no value comes back as null.
        retVal = stmt.getDate(1);

        stmt.close();
      }

    }
    catch (Exception ex)
    {
      if (disconnect_flag == 1)
        releaseWFJdbcConnection(dTxn);
      throw OAException.wrapperException(ex);
    }
    finally
    {
      try
      {
        if (stmt != null)
          stmt.close();
      }
      catch (Exception ex)
      {
        releaseWFJdbcConnection(dTxn);
        throw OAException.wrapperException(ex);
      }
    }

    return retVal;
  }

  /**
   * Reads a number attribute of the item stored on the transaction.
   */
  public static BigDecimal getItemAttrNumber(OAPageContext ctx,
                                             String itemAttrName)
  {
    OADBTransactionImpl txn =
      (OADBTransactionImpl)ctx.getRootApplicationModule().getOADBTransaction();
    checkAMState(ctx,txn);

    String itemType;
    String itemKey;

    if ("11.5.9".equals(txn.getCompatibilityMode()))
    {
      itemType = ((StringBuffer)txn.findObject("wfItemType")).toString();
      itemKey = ((StringBuffer)txn.findObject("wfItemKey")).toString();
    }
    else
    {
      itemType = (String)ctx.getTransactionValue("wfItemType");
      itemKey = (String)ctx.getTransactionValue("wfItemKey");
    }

    return getItemAttrNumber(txn, itemType, itemKey, itemAttrName);
  }

  public static BigDecimal getItemAttrNumber(OAPageContext ctx,
                                             String wfItemType,
                                             String wfItemKey,
                                             String itemAttrName)
  {

    OADBTransactionImpl dTxn =
      (OADBTransactionImpl)ctx.getRootApplicationModule().getOADBTransaction();

    BigDecimal retVal =
      getItemAttrNumber(dTxn, wfItemType, wfItemKey, itemAttrName);
    return retVal;
  }

  /**
   * Same function-call pattern and connection fallback as getItemAttrDate, with a NUMERIC return
   * value.
   */
  public static BigDecimal getItemAttrNumber(OADBTransactionImpl oadbTxn,
                                             String wfItemType,
                                             String wfItemKey,
                                             String itemAttrName)
  {
    BigDecimal retVal = null;
    CallableStatement stmt = null;
    String strsql =
      "Begin :1 := Wf_Engine.GetItemAttrNumber(:2,:3,:4); End;";
    int disconnect_flag = 1;

    try
    {
      Connection con = null;
      // Open the workflow JDBC connection, falling back to the transaction's
      con = getWFJdbcConnection(oadbTxn);

      if (con == null)
      {
        disconnect_flag = 0;
        con = oadbTxn.getJdbcConnection();
      }

      if (con != null)
      {
        stmt = con.prepareCall(strsql);
        stmt.setString(2, wfItemType);
        stmt.setString(3, wfItemKey);
        stmt.setString(4, itemAttrName);
        stmt.registerOutParameter(1, java.sql.Types.NUMERIC);
        stmt.execute();

        // The scale form of getBigDecimal asks for two digits after the decimal point, so an
        // attribute value of 7 comes back as 7.00.
        retVal = stmt.getBigDecimal(1, 2);

        stmt.close();
      }

    }
    catch (Exception ex)
    {
      if (disconnect_flag == 1)
        releaseWFJdbcConnection(oadbTxn);
      throw OAException.wrapperException(ex);
    }
    finally
    {
      try
      {
        if (stmt != null)
          stmt.close();
      }
      catch (Exception ex)
      {
        releaseWFJdbcConnection(oadbTxn);
        throw OAException.wrapperException(ex);
      }
    }

    return retVal;
  }

  /**
   * Reads a text attribute of the item stored on the transaction.
   */
  public static String getItemAttrText(OAPageContext ctx, String itemAttrName)
  {
    OADBTransactionImpl txn =
      (OADBTransactionImpl)ctx.getRootApplicationModule().getOADBTransaction();
    checkAMState(ctx,txn);

    String itemType;
    String itemKey;

    if ("11.5.9".equals(txn.getCompatibilityMode()))
    {
      itemType = ((StringBuffer)txn.findObject("wfItemType")).toString();
      itemKey = ((StringBuffer)txn.findObject("wfItemKey")).toString();
    }
    else
    {
      itemType = (String)ctx.getTransactionValue("wfItemType");
      itemKey = (String)ctx.getTransactionValue("wfItemKey");
    }

    return getItemAttrText(txn, itemType, itemKey, itemAttrName);

  }

  public static String getItemAttrText(OAPageContext ctx, String wfItemType,
                                       String wfItemKey, String itemAttrName)
  {

    OADBTransactionImpl dTxn =
      (OADBTransactionImpl)ctx.getRootApplicationModule().getOADBTransaction();

    String retVal =
      getItemAttrText(dTxn, wfItemType, wfItemKey, itemAttrName);


    return retVal;
  }

  /**
   * Same pattern as getItemAttrDate, with a VARCHAR return value registered for up to 4000
   * characters.
   */
  public static String getItemAttrText(OADBTransactionImpl oadbTxn,
                                       String wfItemType, String wfItemKey,
                                       String itemAttrName)
  {
    String retVal = null;
    CallableStatement stmt = null;
    String strsql =
      "Begin :1 := Wf_Engine.GetItemAttrText(:2,:3,:4); End;";
    int disconnect_flag = 1;

    try
    {
      Connection con = null;
      // Open the workflow JDBC connection, falling back to the transaction's
      con = getWFJdbcConnection(oadbTxn);

      if (con == null)
      {
        disconnect_flag = 0;
        con = oadbTxn.getJdbcConnection();
      }

      if (con != null)
      {
        stmt = con.prepareCall(strsql);
        stmt.setString(2, wfItemType);
        stmt.setString(3, wfItemKey);
        stmt.setString(4, itemAttrName);
        ((OracleCallableStatement)stmt).registerOutParameter(1, java.sql.Types.VARCHAR, 0, 4000);
        stmt.execute();

        // Returns null when the attribute has no value.
        retVal = stmt.getString(1);

        stmt.close();
      }

    }
    catch (Exception ex)
    {
      if (disconnect_flag == 1)
        releaseWFJdbcConnection(oadbTxn);
      throw OAException.wrapperException(ex);
    }
    finally
    {
      try
      {
        if (stmt != null)
          stmt.close();
      }
      catch (Exception ex)
      {
        releaseWFJdbcConnection(oadbTxn);
        throw OAException.wrapperException(ex);
      }
    }

    return retVal;
  }


  /**
   * Reads a date attribute of process activity actId on the stored item.
   */
  public static Date getActivityAttrDate(OAPageContext ctx, BigDecimal actId,
                                         String itemAttrName)
  {
    OADBTransactionImpl txn =
      (OADBTransactionImpl)ctx.getRootApplicationModule().getOADBTransaction();
    checkAMState(ctx,txn);

    String itemType;
    String itemKey;

    if ("11.5.9".equals(txn.getCompatibilityMode()))
    {
      itemType = ((StringBuffer)txn.findObject("wfItemType")).toString();
      itemKey = ((StringBuffer)txn.findObject("wfItemKey")).toString();
    }
    else
    {
      itemType = (String)ctx.getTransactionValue("wfItemType");
      itemKey = (String)ctx.getTransactionValue("wfItemKey");
    }

    return getActivityAttrDate(txn, itemType, itemKey, actId,  itemAttrName);
  }

  public static Date getActivityAttrDate(OAPageContext ctx, String wfItemType,
                                         String wfItemKey, BigDecimal actId,
                                         String itemAttrName)
  {
    OADBTransactionImpl dTxn =
      (OADBTransactionImpl)ctx.getRootApplicationModule().getOADBTransaction();

    return getActivityAttrDate(dTxn, wfItemType, wfItemKey, actId, itemAttrName);
    
  }
  
  /**
   * Like getItemAttrDate, but binds the process activity id as a number at position 4 and has no
   * fallback connection. Without a workflow context, the result is null and no query runs.
   */
  public static Date getActivityAttrDate(OADBTransactionImpl dTxn, 
                                        String wfItemType,
                                        String wfItemKey, 
                                        BigDecimal actId,
                                        String itemAttrName)
  {
    
    Date retVal = null;
    CallableStatement stmt = null;
    String strsql = 
      "Begin :1 := Wf_Engine.GetActivityAttrDate(:2, :3, :4, :5); End;";

    try
    {
      Connection con = null;
      // Open the workflow JDBC connection
      con = getWFJdbcConnection(dTxn);

      if (con != null)
      {
        stmt = con.prepareCall(strsql);
        stmt.setString(2, wfItemType);
        stmt.setString(3, wfItemKey);
        stmt.setBigDecimal(4, actId);
        stmt.setString(5, itemAttrName);
        stmt.registerOutParameter(1, java.sql.Types.DATE);
        stmt.execute();

        retVal = stmt.getDate(1);
        stmt.close();
      }
    }
    catch (Exception ex)
    {
      releaseWFJdbcConnection(dTxn);
      throw OAException.wrapperException(ex);
    }
    finally
    {
      try
      {
        if (stmt != null)
          stmt.close();
      }
      catch (Exception ex)
      {
        releaseWFJdbcConnection(dTxn);
        throw OAException.wrapperException(ex);
      }
    }

    return retVal;
  }
  
  /**
   * Reads a number attribute of process activity actId on the stored item.
   */
  public static BigDecimal getActivityAttrNumber(OAPageContext ctx, BigDecimal actId,
                                                  String itemAttrName)
  {
    OADBTransactionImpl txn =
      (OADBTransactionImpl)ctx.getRootApplicationModule().getOADBTransaction();
    checkAMState(ctx,txn);

    String itemType;
    String itemKey;

    if ("11.5.9".equals(txn.getCompatibilityMode()))
    {
      itemType = ((StringBuffer)txn.findObject("wfItemType")).toString();
      itemKey = ((StringBuffer)txn.findObject("wfItemKey")).toString();
    }
    else
    {
      itemType = (String)ctx.getTransactionValue("wfItemType");
      itemKey = (String)ctx.getTransactionValue("wfItemKey");
    }

    return getActivityAttrNumber(txn, itemType, itemKey, actId,  itemAttrName);
  }

  public static BigDecimal getActivityAttrNumber(OAPageContext ctx, String wfItemType,
                                         String wfItemKey, BigDecimal actId,
                                         String itemAttrName)
  {
    OADBTransactionImpl dTxn =
      (OADBTransactionImpl)ctx.getRootApplicationModule().getOADBTransaction();

    return getActivityAttrNumber(dTxn, wfItemType, wfItemKey, actId, itemAttrName);
    
  }
  
  /**
   * Activity-level counterpart of getItemAttrNumber; without a workflow context it returns null.
   */
  public static BigDecimal getActivityAttrNumber(OADBTransactionImpl dTxn, 
                                        String wfItemType,
                                        String wfItemKey, 
                                        BigDecimal actId,
                                        String itemAttrName)
  {
    
    BigDecimal retVal = null;
    CallableStatement stmt = null;
    String strsql = 
      "Begin :1 := Wf_Engine.GetActivityAttrNumber(:2,:3,:4,:5); End;";

    try
    {
      Connection con = null;
      // Open the workflow JDBC connection
      con = getWFJdbcConnection(dTxn);

      if (con != null)
      {
        stmt = con.prepareCall(strsql);
        stmt.setString(2, wfItemType);
        stmt.setString(3, wfItemKey);
        stmt.setBigDecimal(4, actId);
        stmt.setString(5, itemAttrName);
        stmt.registerOutParameter(1, java.sql.Types.NUMERIC);
        stmt.execute();

        // The scale argument gives two decimal places, as in getItemAttrNumber: a value of 7 comes
        // back as 7.00.
        retVal = stmt.getBigDecimal(1, 2);
        stmt.close();
      }
    }
    catch (Exception ex)
    {
      releaseWFJdbcConnection(dTxn);
      throw OAException.wrapperException(ex);
    }
    finally
    {
      try
      {
        if (stmt != null)
          stmt.close();
      }
      catch (Exception ex)
      {
        releaseWFJdbcConnection(dTxn);
        throw OAException.wrapperException(ex);
      }
    }

    return retVal;
  }  
    
  /**
   * Reads a text attribute of process activity actId on the stored item.
   */
  public static String getActivityAttrText(OAPageContext ctx, BigDecimal actId,
                                         String itemAttrName)
  {
    OADBTransactionImpl txn =
      (OADBTransactionImpl)ctx.getRootApplicationModule().getOADBTransaction();
    checkAMState(ctx,txn);

    String itemType;
    String itemKey;

    if ("11.5.9".equals(txn.getCompatibilityMode()))
    {
      itemType = ((StringBuffer)txn.findObject("wfItemType")).toString();
      itemKey = ((StringBuffer)txn.findObject("wfItemKey")).toString();
    }
    else
    {
      itemType = (String)ctx.getTransactionValue("wfItemType");
      itemKey = (String)ctx.getTransactionValue("wfItemKey");
    }

     return getActivityAttrText(txn, itemType, itemKey, actId,  itemAttrName);
  }

  public  static String getActivityAttrText(OAPageContext ctx,
                                         String wfItemType,
                                         String wfItemKey, BigDecimal actId,
                                         String itemAttrName)
  {
    OADBTransactionImpl dTxn =
      (OADBTransactionImpl)ctx.getRootApplicationModule().getOADBTransaction();
    
    return getActivityAttrText(dTxn, wfItemType, wfItemKey, actId, itemAttrName);
  }
    
  /**
   * Activity-level counterpart of getItemAttrText, with a VARCHAR return value of up to 4000
   * characters.
   */
  public static String getActivityAttrText(OADBTransactionImpl dTxn, 
                                        String wfItemType,
                                        String wfItemKey, 
                                        BigDecimal actId,
                                        String itemAttrName)
  {
    
    String retVal = null;
    CallableStatement stmt = null;
    String strsql = 
      "Begin :1 := Wf_Engine.GetActivityAttrText(:2,:3,:4,:5); End;";

    try
    {
      Connection con = null;
      // Open the workflow JDBC connection
      con = getWFJdbcConnection(dTxn);

      if (con != null)
      {
        stmt = con.prepareCall(strsql);
        stmt.setString(2, wfItemType);
        stmt.setString(3, wfItemKey);
        stmt.setBigDecimal(4, actId);
        stmt.setString(5, itemAttrName);
        ((OracleCallableStatement)stmt).registerOutParameter(1, java.sql.Types.VARCHAR, 0, 4000);
        stmt.execute();

        retVal = stmt.getString(1);
        stmt.close();
      }
    }
    catch (Exception ex)
    {
      releaseWFJdbcConnection(dTxn);
      throw OAException.wrapperException(ex);
    }
    finally
    {
      try
      {
        if (stmt != null)
          stmt.close();
      }
      catch (Exception ex)
      {
        releaseWFJdbcConnection(dTxn);
        throw OAException.wrapperException(ex);
      }
    }

    return retVal;
  }



  /**
   * Describes an activity attribute of the stored item, after the checkAMState guard.
   */
  public static Dictionary getActivityAttrInfo(OAPageContext ctx, 
                                               BigDecimal actId, 
                                               String itemAttrName)
  {
    
    
    OADBTransactionImpl txn =
      (OADBTransactionImpl)ctx.getRootApplicationModule().getOADBTransaction();
    checkAMState(ctx,txn);

    String itemType;
    String itemKey;

    if ("11.5.9".equals(txn.getCompatibilityMode()))
    {
      itemType = ((StringBuffer)txn.findObject("wfItemType")).toString();
      itemKey = ((StringBuffer)txn.findObject("wfItemKey")).toString();
    }
    else
    {
      itemType = (String)ctx.getTransactionValue("wfItemType");
      itemKey = (String)ctx.getTransactionValue("wfItemKey");
    }
    return getActivityAttrInfo(txn, itemType, itemKey, actId,  itemAttrName);
  }
  
  public static Dictionary getActivityAttrInfo(OAPageContext ctx, 
                                               String wfItemType, 
                                               String wfItemKey,
                                               BigDecimal actId, 
                                               String itemAttrName)
  {
    OADBTransactionImpl dTxn =
      (OADBTransactionImpl)ctx.getRootApplicationModule().getOADBTransaction();
    
    return getActivityAttrInfo(dTxn, wfItemType, wfItemKey, actId, itemAttrName);
  }

  /**
   * Calls wf_engine.getactivityattrinfo with four inputs and three VARCHAR outputs. It returns a
   * Hashtable keyed ACTIVITY_TYPE, SUB_TYPE and FORMAT; nothing is committed.
   */
  public static Dictionary getActivityAttrInfo(OADBTransactionImpl dTxn, 
                                               String itm_type,
                                               String itm_key,
                                               BigDecimal proc_act_id,
                                               String attr_name)
  {
    
    Hashtable errors = null;
    CallableStatement stmt = null;

    try
    {
      // Open the workflow JDBC connection
      Connection con = getWFJdbcConnection(dTxn);
      errors = new Hashtable();
      String strsql = "begin wf_engine.getactivityattrinfo(:1, :2, :3, :4, :5, :6, :7); end;";

      stmt = con.prepareCall(strsql);
      stmt.setString(1, itm_type);
      stmt.setString(2, itm_key);
      stmt.setBigDecimal(3, proc_act_id);
      stmt.setString(4, attr_name);
      ((OracleCallableStatement)stmt).registerOutParameter(5, java.sql.Types.VARCHAR, 0, 4000);
      ((OracleCallableStatement)stmt).registerOutParameter(6, java.sql.Types.VARCHAR, 0, 4000);
      ((OracleCallableStatement)stmt).registerOutParameter(7, java.sql.Types.VARCHAR, 0, 4000);

      stmt.execute();
      errors.put("ACTIVITY_TYPE",stmt.getString(5));

      String subtype = stmt.getString(6);
      String format  = stmt.getString(7);

      // Hashtable rejects null values, so a missing subtype or format is stored as an empty
      // string.
      errors.put("SUB_TYPE",(subtype != null)?subtype:"");
      errors.put("FORMAT", (format != null)?format:"");

    }
    catch (Exception ex)
    {
      releaseWFJdbcConnection(dTxn);
      throw OAException.wrapperException(ex);
    }
    finally
    {
      try
      {
        if (stmt != null)
          stmt.close();
      }
      catch (Exception ex)
      {
        releaseWFJdbcConnection(dTxn);
        throw OAException.wrapperException(ex);
      }
    }

    return errors;
  }


  /**
   * Calls wf_directory.getusername with the two arguments bound as inputs. The two outputs are
   * returned under USER_NAME and USER_DISPLAY_NAME, with null replaced by an empty string. Nothing
   * is committed.
   */
  public static Dictionary getUserName(OAPageContext ctx, String user_name,
                                       String display_name)
  {
    OADBTransactionImpl dTxn =
      (OADBTransactionImpl)ctx.getRootApplicationModule().getOADBTransaction();

    Hashtable errors = null;
    CallableStatement stmt = null;

    try
    {
      // Open the workflow JDBC connection
      Connection con = getWFJdbcConnection(dTxn);
      errors = new Hashtable();
      String strsql = "begin wf_directory.getusername(:1, :2, :3, :4); end;";

      stmt = con.prepareCall(strsql);
      stmt.setString(1, user_name);
      stmt.setString(2, display_name);
      ((OracleCallableStatement)stmt).registerOutParameter(3, java.sql.Types.VARCHAR, 0, 4000);
      ((OracleCallableStatement)stmt).registerOutParameter(4, java.sql.Types.VARCHAR, 0, 4000);

      stmt.execute();

      String username = stmt.getString(3);
      String userdispname = stmt.getString(4) ;

      errors.put("USER_NAME", (username != null)?username:"");
      errors.put("USER_DISPLAY_NAME", (userdispname != null)?userdispname:"");

    }
    catch (Exception ex)
    {
      releaseWFJdbcConnection(dTxn);
      throw OAException.wrapperException(ex);
    }
    finally
    {
      try
      {
        if (stmt != null)
          stmt.close();
      }
      catch (Exception ex)
      {
        releaseWFJdbcConnection(dTxn);
        throw OAException.wrapperException(ex);
      }
    }

    return errors;

  }

  /**
   * Calls wf_directory.getrolename the same way and returns ROLE_NAME and ROLE_DISPLAY_NAME, with
   * null replaced by an empty string.
   */
  public static Dictionary getRoleName(OAPageContext ctx, String user_name,
                                       String display_name)
  {
    OADBTransactionImpl dTxn =
      (OADBTransactionImpl)ctx.getRootApplicationModule().getOADBTransaction();

    Hashtable errors = null;
    CallableStatement stmt = null;

    try
    {
      // Open the workflow JDBC connection
      Connection con = getWFJdbcConnection(dTxn);
      errors = new Hashtable();
      String strsql = "begin wf_directory.getrolename(:1, :2, :3, :4); end;";

      stmt = con.prepareCall(strsql);
      stmt.setString(1, user_name);
      stmt.setString(2, display_name);
      ((OracleCallableStatement)stmt).registerOutParameter(3, java.sql.Types.VARCHAR, 0, 4000);
      ((OracleCallableStatement)stmt).registerOutParameter(4, java.sql.Types.VARCHAR, 0, 4000);

      stmt.execute();

      String rolename = stmt.getString(3) ;
      String roledispname = stmt.getString(4) ;

      errors.put("ROLE_NAME", (rolename != null)?rolename:"");
      errors.put("ROLE_DISPLAY_NAME", (roledispname != null)?roledispname:"");

    }
    catch (Exception ex)
    {
      releaseWFJdbcConnection(dTxn);
      throw OAException.wrapperException(ex);
    }
    finally
    {
      try
      {
        if (stmt != null)
          stmt.close();
      }
      catch (Exception ex)
      {
        releaseWFJdbcConnection(dTxn);
        throw OAException.wrapperException(ex);
      }
    }

    return errors;

  }

  /**
   * Fetches five role details in one wf_directory.getroleinfo call and returns them under ROLE_*
   * keys. Each null output becomes an empty string, because Hashtable cannot hold null.
   */
  public static Dictionary getRoleInfo(OAPageContext ctx, String user_name)
  {
    OADBTransactionImpl dTxn =
      (OADBTransactionImpl)ctx.getRootApplicationModule().getOADBTransaction();

    Hashtable errors = null;
    CallableStatement stmt = null;

    try
    {
      // Open the workflow JDBC connection
      Connection con = getWFJdbcConnection(dTxn);
      errors = new Hashtable();
      String strsql = "begin wf_directory.getroleinfo(:1, :2, :3, :4, :5, :6); end;";

      stmt = con.prepareCall(strsql);
      stmt.setString(1, user_name);
      ((OracleCallableStatement)stmt).registerOutParameter(2, java.sql.Types.VARCHAR, 0, 4000);
      ((OracleCallableStatement)stmt).registerOutParameter(3, java.sql.Types.VARCHAR, 0, 4000);
      ((OracleCallableStatement)stmt).registerOutParameter(4, java.sql.Types.VARCHAR, 0, 4000);
      ((OracleCallableStatement)stmt).registerOutParameter(5, java.sql.Types.VARCHAR, 0, 4000);
      ((OracleCallableStatement)stmt).registerOutParameter(6, java.sql.Types.VARCHAR, 0, 4000);

      stmt.execute();

      String roledispname   = stmt.getString(2);
      String roleemailaddr  = stmt.getString(3);
      String rolenotifpref  = stmt.getString(4);
      String rolelanguage   = stmt.getString(5);
      String roleterritory  = stmt.getString(6);

      errors.put("ROLE_DISPLAY_NAME", (roledispname != null)?roledispname:"");
      errors.put("ROLE_EMAIL_ADDRESS", (roleemailaddr != null)?roleemailaddr:"");
      errors.put("ROLE_NOTIFICATION_PREF", (rolenotifpref != null)?rolenotifpref:"");
      errors.put("ROLE_LANGUAGE", (rolelanguage != null)?rolelanguage:"");
      errors.put("ROLE_TERRITORY", (roleterritory != null)?roleterritory:"");

    }
    catch (Exception ex)
    {
      releaseWFJdbcConnection(dTxn);
      throw OAException.wrapperException(ex);
    }
    finally
    {
      try
      {
        if (stmt != null)
          stmt.close();
      }
      catch (Exception ex)
      {
        releaseWFJdbcConnection(dTxn);
        throw OAException.wrapperException(ex);
      }
    }

    return errors;
  }

  /**
   * Delegates with a null result value.
   */
  public static String getNextPage(OAPageContext ctx)
  {
    return getNextPage(ctx, null);
  }

  /**
   * Completes the current activity of the stored item and returns the next page target, after the
   * checkAMState guard.
   */
  public static String getNextPage(OAPageContext ctx, String result)
  {
    OADBTransactionImpl txn = (OADBTransactionImpl)ctx.getRootApplicationModule().getOADBTransaction();
    checkAMState(ctx,txn);

    String itemType;
    String itemKey;

    if ("11.5.9".equals(txn.getCompatibilityMode()))
    {
      itemType = ((StringBuffer)txn.findObject("wfItemType")).toString();
      itemKey = ((StringBuffer)txn.findObject("wfItemKey")).toString();
    }
    else
    {
      itemType = (String)ctx.getTransactionValue("wfItemType");
      itemKey = (String)ctx.getTransactionValue("wfItemKey");
    }

    String aWFResult = getNextPage(txn, itemType, itemKey, result);

    return aWFResult;
  }

  /**
   * Completes the newest NOTIFIED activity with result, then looks for the next one. For a
   * notification, it returns the text of its FORM message attribute; for a process activity, the
   * FORM activity attribute. Returns null when nothing is left waiting. The completion and lookups
   * share one workflow connection and are committed together.
   */
  public static String getNextPage(OADBTransactionImpl txn,
                                   String wfItemType, String wfItemKey,
                                   String result)
  {
    ResultSet rs = null;
    PreparedStatement ps = null;
    String aWFResult = null;
    // Slot 0 holds the notification id and slot 1 the process activity id of the newest NOTIFIED
    // activity; each is 0 when absent.
    int arr[] = new int[2];

    try
    {

      // The same connection is passed to each helper, so the completion and the follow-up queries
      // run, and commit, as one unit.
      Connection con = getWFJdbcConnection(txn);
      // Complete the current activity with the given result
      if (transitionActivity(txn, wfItemType, wfItemKey, result, con))
      {
        // Read again after the transition, because completing one activity moves the item on; the
        // newest NOTIFIED row now describes the next step.
        arr = getCurrentActivityIdList(wfItemType, wfItemKey, con);

        // If the current activity is a notification..
        String resultString=null;
        String sql;
        // A non-zero notification id means the target is the text of the notification's FORM-type
        // message attribute.
        if (arr[0] != 0)
        {

          sql="select NA.text_value "+
          "from WF_NOTIFICATION_ATTRIBUTES NA,"+
          "WF_MESSAGE_ATTRIBUTES_VL MA, "+
          "WF_NOTIFICATIONS N "+
          " where N.NOTIFICATION_ID = :1 "+
          " and NA.NOTIFICATION_ID = N.NOTIFICATION_ID "+
          "and MA.MESSAGE_NAME = N.MESSAGE_NAME "+
          " and MA.MESSAGE_TYPE = N.MESSAGE_TYPE "+
          "and MA.NAME = NA.NAME "+
          " and MA.TYPE = 'FORM' "+
          " ";
          ps = con.prepareStatement(sql);
          ps.setInt(1,arr[0]);
          ((OraclePreparedStatement)ps).defineColumnType(1, java.sql.Types.VARCHAR, 4000);
        }
        else // Otherwise the current activity is a pure process..
        {

          // No NOTIFIED activity remains, for example because the process ran to its end, so the
          // completion is committed and null is returned.
          if (arr[1] == 0)
          {
            rs = null;
            ps = null;
            commitWFJdbcConnection(txn);
            return null;
          }

          // Takes the FORM-type attribute value of the process activity, limited to the activity
          // version whose validity window contains the item's begin date. A null end_date counts
          // as open through the comparison with begin_date+1.
          sql="select wv.text_value "+
          "from wf_process_activities wpa, "+
          "wf_activities wa, "+
          "wf_activity_attributes waa, "+
          "wf_activity_attr_values wv, "+
          "wf_items wi "+
          " where wpa.instance_id  = :1 "+
          "and wpa.activity_item_type = wa.item_type "+
          "and wpa.activity_name = wa.name "+
          "and waa.activity_item_type = wa.item_type "+
          "and waa.activity_name = wa.name "+
          "and waa.activity_version = wa.version "+
          "and wv.process_activity_id = wpa.instance_id "+
          "and wv.name = waa.name "+
          "and waa.type = 'FORM'"+
          "and wi.item_type = :2 "+
          "and wi.begin_date >= wa.begin_date "+
          "and wi.begin_date < nvl(wa.end_date,wi.begin_date+1) "+
          "and wi.item_key = :3 ";


          ps = con.prepareStatement(sql);
          ps.setInt(1,arr[1]);
          ps.setString(2,wfItemType);
          ps.setString(3,wfItemKey);
          ((OraclePreparedStatement)ps).defineColumnType(1, java.sql.Types.VARCHAR, 4000);
        }

        // Only the first row is used.
        rs = ps.executeQuery();
        if (rs.next())
          resultString = rs.getString(1);


        if (resultString != null)
        {
          // 9 is the length of "FUNCTION:", so everything up to and including its first occurrence
          // is dropped.
          if (resultString.indexOf("FUNCTION:") != -1) // Strip the function prefix..
          {
            resultString = resultString.substring(resultString.indexOf("FUNCTION:")+9, resultString.length());
          }

          //Handle special substitution
          if (resultString.indexOf("&#NID") > -1) // Replace the notification id with the actual notification id..
          {
            // Only the first "&#NID" (5 characters) is replaced. Example:
            // "FUNCTION:MY_FN&id=&#NID" with notification id 42 becomes "MY_FN&id=42". For a
            // process activity arr[0] is 0, so the token becomes "0".
            String tmp1 = resultString.substring(0, resultString.indexOf("&#NID")); // First half
            // Second half
            String tmp2 =
              resultString.substring(resultString.indexOf("&#NID") + 5, resultString.length());
            tmp1 += arr[0] + tmp2;
            resultString = tmp1;
          }
        }
        aWFResult = resultString;

      }
      // Commits whether or not anything was completed. If transitionActivity returned false, the
      // result stays null.
      commitWFJdbcConnection(txn);

    }
    catch (Exception ex)
    {
      releaseWFJdbcConnection(txn);
      // Also covers exceptions from transitionActivity, which does not release the connection
      // itself.
      throw OAException.wrapperException(ex);
    }
    finally
    {
      try
      {
        if (rs != null)
          rs.close();
        if (ps != null)
        {
          ps.close();
          ps = null;
        }
      }
      catch (Exception ex)
      {
        releaseWFJdbcConnection(txn);
        throw OAException.wrapperException(ex);
      }
    }

    return aWFResult;
  }

  /**
   * Delegates with initialize set to true.
   */
  public static String getNextPage(OAPageContext ctx, String wfItemType,
                                   String wfItemKey, String result)
  {
    return getNextPage(ctx, wfItemType, wfItemKey, result, true);
  }

  /**
   * Reads the FORM target of the activity the item waits on now, without completing anything. When
   * initialize is true, the identity is stored first, which also applies initialize's completion
   * check to any earlier item.
   */
  public static String getNextPage(OAPageContext ctx, String wfItemType,
                                   String wfItemKey, String result, boolean initialize)
  {
    if (initialize)
    {
      // Set the dialog persistent objects
      OANavigation.initialize(ctx, wfItemType, result, wfItemKey);
    }
    OADBTransactionImpl txn =
      (OADBTransactionImpl)ctx.getRootApplicationModule().getOADBTransaction();
    ResultSet rs = null;
    PreparedStatement ps = null;
    String aWFResult = null;
    int arr[] = new int[2];


    try
    {
      Connection con = getWFJdbcConnection(txn);

      // There is no transition here, so the newest NOTIFIED row is the activity the item is
      // waiting on now.
      arr = getCurrentActivityIdList(wfItemType, wfItemKey, con);

      // If the current activity is a notification..
      String resultString=null;
      String sql;
      if (arr[0] != 0)
      {

        sql = "select NA.text_value " +
               "from WF_NOTIFICATION_ATTRIBUTES NA," +
               "WF_MESSAGE_ATTRIBUTES_VL MA, " +
               "WF_NOTIFICATIONS N " +
               " where N.NOTIFICATION_ID = :1 " +
               " and NA.NOTIFICATION_ID = N.NOTIFICATION_ID " +
               "and MA.MESSAGE_NAME = N.MESSAGE_NAME " +
               " and MA.MESSAGE_TYPE = N.MESSAGE_TYPE " +
               "and MA.NAME = NA.NAME " +
               "and MA.TYPE = 'FORM' " +
               " ";
        ps = con.prepareStatement(sql);
        ps.setInt(1, arr[0]);
        ((OraclePreparedStatement)ps).defineColumnType(1,
                                                       java.sql.Types.VARCHAR,
                                                       4000);
      }
      else // Otherwise the current activity is a pure process..
      {

        // Returns null without committing; the finally block has nothing to close because ps is
        // null.
        if (arr[1] == 0)
        {
          rs = null;
          ps = null;
          return null;
        }

        sql = "select wv.text_value " +
               "from wf_process_activities wpa, " +
               "wf_activities wa, " +
               "wf_activity_attributes waa, " +
               "wf_activity_attr_values wv, " +
               "wf_items wi " +
               " where wpa.instance_id  = :1 " +
               "and wpa.activity_item_type = wa.item_type " +
               "and wpa.activity_name = wa.name " +
               "and waa.activity_item_type = wa.item_type " +
               "and waa.activity_name = wa.name " +
               "and waa.activity_version = wa.version " +
               "and wv.process_activity_id = wpa.instance_id " +
               "and wv.name = waa.name " +
               "and waa.type = 'FORM' " +
               " " +
               "and wi.item_type = :2 " +
               "and wi.begin_date >= wa.begin_date " +
               "and wi.begin_date < nvl(wa.end_date,wi.begin_date+1) " +
               "and wi.item_key = :3 ";


        ps = con.prepareStatement(sql);
        ps.setInt(1, arr[1]);
        ps.setString(2, wfItemType);
        ps.setString(3, wfItemKey);
        ((OraclePreparedStatement)ps).defineColumnType(1,
                                                       java.sql.Types.VARCHAR,
                                                       4000);
      }

      rs = ps.executeQuery();
      if (rs.next())
        resultString = rs.getString(1);


      if (resultString != null)
      {
        if (resultString.indexOf("FUNCTION:") != -1) // Strip the function prefix..
        {
          resultString =
            resultString.substring(resultString.indexOf("FUNCTION:") + 9,
                                   resultString.length());
        }

        //Handle special substitution
        if (resultString.indexOf("&#NID") > -1) // Replace the notification id with the actual notification id..
        {
          String tmp1 =
            resultString.substring(0, resultString.indexOf("&#NID")); // First half
          // Second half
          String tmp2 =
            resultString.substring(resultString.indexOf("&#NID") + 5,
                                   resultString.length());

          tmp1 += arr[0] + tmp2;
          resultString = tmp1;
        }
      }
      aWFResult = resultString;

      commitWFJdbcConnection(txn);

    }

    catch (Exception ex)
    {
      releaseWFJdbcConnection(txn);
      throw OAException.wrapperException(ex);
    }
    finally
    {
      try
      {
        if (rs != null)
          rs.close();
        if (ps != null)
        {
          ps.close();
          ps = null;
        }
      }
      catch (Exception ex)
      {
        releaseWFJdbcConnection(txn);
        throw OAException.wrapperException(ex);
      }
    }

    return aWFResult;
  }

  /**
   * Does not run checkAMState. It returns null when nothing is stored and, in "11.5.9" mode, an
   * empty string after abortProcess has cleared the buffer.
   */
  public static String getItemType(OAPageContext ctx)
  {
    String itemType = null;

    if ("11.5.9".equals(((OAPageContextImpl)ctx).
                                    getCompatibilityMode()))
    {
      OADBTransactionImpl txn =
        (OADBTransactionImpl)ctx.getRootApplicationModule().getOADBTransaction();
      if (txn.findObject("wfItemType") != null)
        itemType = ((StringBuffer)txn.findObject("wfItemType")).toString();
    }
    else
    {
      itemType = (String)ctx.getTransactionValue("wfItemType");
    }

    return itemType;
  }

  /**
   * Same lookup for the item key, with the same null and empty-string results.
   */
  public static String getItemKey(OAPageContext ctx)
  {
    String itemKey = null;

    if ("11.5.9".equals(((OAPageContextImpl)ctx).
                                    getCompatibilityMode()))
    {
      OADBTransactionImpl txn =
        (OADBTransactionImpl)ctx.getRootApplicationModule().getOADBTransaction();

      if (txn.findObject("wfItemKey") != null)
        itemKey = ((StringBuffer)txn.findObject("wfItemKey")).toString();
    }
    else
    {
      itemKey = (String)ctx.getTransactionValue("wfItemKey");
    }

    return itemKey;
  }


  /**
   * Completes the newest NOTIFIED activity. For a notification, it sets the RESULT attribute to
   * result and responds on behalf of "SYSADMIN". For a plain process activity, it calls
   * wf_engine.CompleteActivity with the activity's instance label. Returns true when something was
   * completed and false when nothing is waiting. It neither commits nor releases; getNextPage does
   * both.
   */
  private static boolean transitionActivity(OADBTransactionImpl dTxn,
                                            String wfItemType,
                                            String wfItemKey,
                                            String result, Connection con)
  {

    boolean retVal = false;
    CallableStatement stmt = null;

    int arr[] = new int[2];

    try
    {

      arr = getCurrentActivityIdList(wfItemType, wfItemKey, con);


      WFContext ctxt = getWFContext(dTxn);

      boolean commit_flag = false;
      if (arr[0] != 0) // Complete the current activity by responding..
      {
        // The notification API takes a BigDecimal id, so the int from the status query is widened
        // here.
        BigDecimal notificationId = new BigDecimal(arr[0]);
        if (!WFNotificationAPI.setAttrText(ctxt, notificationId, "RESULT",
                                           result))
        {
          String errMsg = getWFError(ctxt);
          throw new OAException(errMsg);
        }
        // Responds with no comment and the literal responder "SYSADMIN". RESULT was set just
        // before, so the response carries the caller's outcome.
        if (!WFNotificationAPI.respond(ctxt, notificationId, null, "SYSADMIN"))
        {
          String errMsg = getWFError(ctxt);
          throw new OAException(errMsg);
        }



        commit_flag = true;
      }
      else
      // Otherwise complete the current process activity
      if (arr[1] != 0)
      {
        String actLabel;
        // CompleteActivity identifies the activity by label, so the instance id is translated
        // first; an id with no matching row yields a null label.
        actLabel = getCurrentActivityLabel(wfItemType, wfItemKey, con, arr[1]);

        String strsql =
          "begin wf_engine.CompleteActivity(:1, :2, :3, :4); end;";
        stmt = con.prepareCall(strsql);
        stmt.setString(1, wfItemType);
        stmt.setString(2, wfItemKey);
        stmt.setString(3, actLabel);
        stmt.setString(4, result);
        stmt.execute();
        stmt.close();

        commit_flag = true;
      }

      retVal = commit_flag;



    }
    catch (Exception ex)
    {
      // Exceptions are only wrapped here; the caller's catch releases the connection.
      throw OAException.wrapperException(ex);
    }

    return retVal;
  }

  /**
   * Public lookup of an activity's instance label by process activity id. It opens the workflow
   * connection but neither commits nor releases it.
   */
  public static String getActivityLabel(OAPageContext ctx, int procActId)
  {
    String wfActivityLabel;
    OADBTransactionImpl txn = (OADBTransactionImpl)ctx.getRootApplicationModule().getOADBTransaction();
    checkAMState(ctx,txn);
    Connection con = getWFJdbcConnection(txn);
    String itemType;
    String itemKey;
    if ("11.5.9".equals(txn.getCompatibilityMode()))
    {

      itemType = ((StringBuffer)txn.findObject("wfItemType")).toString();
      itemKey = ((StringBuffer)txn.findObject("wfItemKey")).toString();
    }
    else
    {
      itemType = (String)ctx.getTransactionValue("wfItemType");
      itemKey = (String)ctx.getTransactionValue("wfItemKey");
    }

    wfActivityLabel = getCurrentActivityLabel(itemType, itemKey, con, procActId);

    return wfActivityLabel;
  }

  /**
   * Reads instance_label from wf_process_activities for one instance id, defined as a VARCHAR of
   * up to 30 characters. Returns null when no row matches; the query filters on the id alone.
   */
  private static String getCurrentActivityLabel(String wfItemType,
                                                String wfItemKey,
                                                Connection con, int proc_act_id)
  {

    String actLabel = null;

    PreparedStatement stmt = null;
    ResultSet rs = null;


    try
    {


      String sql =
        "select instance_label from wf_process_activities where instance_id = :1";

      stmt = con.prepareStatement(sql);


      stmt.setInt(1, proc_act_id);
      ((OraclePreparedStatement)stmt).defineColumnType(1,
                                                       java.sql.Types.VARCHAR,
                                                       30);
      rs = stmt.executeQuery();


      if (rs.next())
        actLabel = rs.getString(1);

      return actLabel;
    }

    catch (Exception ex)
    {
      throw OAException.wrapperException(ex);
    }

    finally
    {
      try
      {
        if (stmt != null)
          stmt.close();
        if (rs != null)
          rs.close();
      }
      catch (Exception err)
      {
        throw OAException.wrapperException(err);
      }
    }
  }


  /**
   * Returns the process activity id the stored item is waiting on, after the checkAMState guard.
   */
  public static int getCurrentActivityInstanceId(OAPageContext ctx)
  {

    OADBTransactionImpl txn =
      (OADBTransactionImpl)ctx.getRootApplicationModule().getOADBTransaction();
    checkAMState(ctx,txn);

    String itemType;
    String itemKey;

    if ("11.5.9".equals(txn.getCompatibilityMode()))
    {

      itemType = ((StringBuffer)txn.findObject("wfItemType")).toString();
      itemKey = ((StringBuffer)txn.findObject("wfItemKey")).toString();
    }
    else
    {
      itemType = (String)ctx.getTransactionValue("wfItemType");
      itemKey = (String)ctx.getTransactionValue("wfItemKey");
    }

    return getCurrentActivityInstanceId(txn, itemType, itemKey);
  }


  public static int getCurrentActivityInstanceId(OAPageContext ctx,
                                                 String wfItemType,
                                                 String wfItemKey)
  {

    OADBTransactionImpl dTxn =
      (OADBTransactionImpl)ctx.getRootApplicationModule().getOADBTransaction();

    return getCurrentActivityInstanceId(dTxn, wfItemType, wfItemKey);
  }

  /**
   * Returns slot 1 of the activity list: the process activity id of the newest NOTIFIED activity,
   * or 0 when nothing is waiting.
   */
  public static int getCurrentActivityInstanceId(OADBTransactionImpl oadbTxn,
                                                 String wfItemType,
                                                 String wfItemKey)
  {

    int arr[] = new int[2];
    Connection con;

    con = getWFJdbcConnection(oadbTxn);

    arr = getCurrentActivityIdList(wfItemType, wfItemKey, con);

    return arr[1];
  }

  /**
   * The inline view sorts NOTIFIED rows newest first by begin_date, then execution_time, and
   * rownum = 1 keeps the top one. Sorting inside the view is what lets rownum select the newest
   * row. nvl turns missing ids into 0. Example: a notification step gives {notification id,
   * process activity id}, a blocked plain activity gives {0, id}, and no row gives {0, 0}.
   */
  private static int[] getCurrentActivityIdList(String wfItemType,
                                                String wfItemKey, Connection con)
  {
    ResultSet rs = null;
    PreparedStatement ps = null;

    int id[] = new int[2];

    try
    {

      // Latest notified activity: notification id and process activity id
      final String sql =
        "select * from (select nvl(notification_id,0), nvl(process_activity,0) " +
        "from wf_item_activity_statuses " +
        "where item_type = :1 " +
        "and item_key =  :2 " +
        "and activity_status='NOTIFIED' " +
        "order by begin_date desc, execution_time desc) where rownum =1";

      ps = con.prepareStatement(sql);
      ps.setString(1, wfItemType);
      ps.setString(2, wfItemKey);

      rs = ps.executeQuery();
      if (rs.next())
      {
        id[0] = rs.getInt(1);
        id[1] = rs.getInt(2);
      }


      return id;
    }

    catch (Exception ex)
    {
      throw OAException.wrapperException(ex);
    }

    finally
    {
      try
      {
        if (ps != null)
          ps.close();
        if (rs != null)
          rs.close();
      }
      catch (Exception err)
      {
        throw OAException.wrapperException(err);
      }
    }
  }

  /**
   * Reads the FORMAT of the notification's FORM-type message attribute and uses it as a lookup
   * type. It then collects the LOOKUP_CODE values of that type from wf_lookups.
   */
  private static String[] getResponseCodes(int notifId, Connection con)
  {
    ResultSet rs = null;
    PreparedStatement ps = null;
    String respCodeLookupType = null;
    int index = 0;
    String respCodeArray[] = new String[2];
    try
    {

      String sql =
        "select MA.format " + "from WF_NOTIFICATION_ATTRIBUTES NA," +
        "WF_MESSAGE_ATTRIBUTES_VL MA, " + "WF_NOTIFICATIONS N " +
        " where N.NOTIFICATION_ID = :1 " + " and NA.NOTIFICATION_ID = N.NOTIFICATION_ID " +
        "and MA.MESSAGE_NAME = N.MESSAGE_NAME " +
        " and MA.MESSAGE_TYPE = N.MESSAGE_TYPE " + "and MA.NAME = NA.NAME " +
        " and  MA.TYPE = 'FORM' ";

      ps = con.prepareStatement(sql);
      ps.setInt(1, notifId);
      ((OraclePreparedStatement)ps).defineColumnType(1, java.sql.Types.VARCHAR,
                                                     240);
      rs = ps.executeQuery();
      if (rs.next())
        respCodeLookupType = rs.getString(1);
    }

    catch (Exception ex)
    {
      throw OAException.wrapperException(ex);
    }

    finally
    {
      try
      {
        if (rs != null)
          rs.close();
        if (ps != null)
          ps.close();
      }
      catch (Exception err)
      {
        throw OAException.wrapperException(err);
      }
    }


    // The second query reuses ps and rs; the first pair was already closed by the finally above.
    try

    {


      // Now read off the lookup codes..
      String sql =
        "select LOOKUP_CODE " + " from wf_lookups " + "where lookup_type = :1 ";
      ps = con.prepareStatement(sql);
      ps.setString(1, respCodeLookupType);
      ((OraclePreparedStatement)ps).defineColumnType(1, java.sql.Types.VARCHAR,
                                                     30);
      rs = ps.executeQuery();
      while (rs.next())
      {
        respCodeArray[index] = rs.getString(1);
        index++;
      }


      return respCodeArray;
    }


    catch (Exception ex)
    {
      throw OAException.wrapperException(ex);
    }

    finally
    {
      try
      {
        if (rs != null)
          rs.close();
        if (ps != null)
          ps.close();
      }
      catch (Exception err)
      {
        throw OAException.wrapperException(err);
      }
    }
  }

  /**
   * Resolves the stored identity, reading txn.getValue outside "11.5.9" mode, then applies
   * attrInfo.
   */
  private static void setWFAttributes(OADBTransactionImpl txn, Dictionary attrInfo)
  {
    String itemType;
    String itemKey;

    if ("11.5.9".equals(txn.getCompatibilityMode()))
    {
      itemType = ((StringBuffer)txn.findObject("wfItemType")).toString();
      itemKey = ((StringBuffer)txn.findObject("wfItemKey")).toString();
    }
    else
    {
      itemType = (String)txn.getValue("wfItemType");
      itemKey = (String)txn.getValue("wfItemKey");
    }

    setWFAttributes(txn, itemType, itemKey, attrInfo);
  }

  /**
   * Sets each entry of attrInfo as an item attribute, choosing the engine call from the value's
   * type. A String is set as text, a java.sql.Date as its toString text (yyyy-mm-dd), and a
   * BigDecimal as a number. Values of other types are skipped.
   */
  private static void setWFAttributes(OADBTransactionImpl dTxn,
                                      String itemType, String itemKey,
                                      Dictionary attrInfo)
  {

    WFContext ctx = getWFContext(dTxn);

    Enumeration keys = attrInfo.keys();

    while (keys.hasMoreElements())
    {
      String atName = (String)keys.nextElement();
      Object atValue = attrInfo.get(atName);

      if (atValue instanceof String)
        WFEngineAPI.setItemAttrText(ctx, itemType, itemKey, atName,
                                    (String)atValue);
      else if (atValue instanceof Date)
        WFEngineAPI.setItemAttrDate(ctx, itemType, itemKey, atName,
                                    ((Date)atValue).toString());
      else if (atValue instanceof BigDecimal)
        WFEngineAPI.setItemAttrNumber(ctx, itemType, itemKey, atName,
                                      (BigDecimal)atValue);
    }
  }

  /**
     Checks to see if any workflow process is in progress. This method only
     checks for the existence of the workflow item keys stored on the transaction.
   */
  public static boolean isWorkflowInProgress(OAPageContext ctx)
  {
    OADBTransactionImpl txn = (OADBTransactionImpl)ctx.getRootApplicationModule().getOADBTransaction();
    return (isWorkflowInProgress(txn));
  }

  /**
     Checks to see if any workflow process is in progress. This method only
     checks for the existence of the workflow item keys stored on the transaction.
   */
  public static boolean isWorkflowInProgress(OADBTransactionImpl dTxn)
  {
    // In "11.5.9" mode it returns false when both buffers are absent or both are empty, as after
    // abortProcess. In the other mode it returns false only when both type and key are null. No
    // database query runs, so a finished item still stored on the transaction reports true.
    String wfItemType, wfItemKey;

    if ("11.5.9".equals(dTxn.getCompatibilityMode()))
    {
      StringBuffer sbIt =
        (StringBuffer)dTxn.findObject("wfItemType");
      StringBuffer sbIk =
        (StringBuffer)dTxn.findObject("wfItemKey");
      if ((sbIt == null) && (sbIk==null))
        return false;

      if ((sbIt.length() == 0) && (sbIk.length() == 0))
        return false;
      else
        return true;

    }
    else

    {
      wfItemType = (String)dTxn.getValue("wfItemType");
      wfItemKey = (String)dTxn.getValue("wfItemKey");

      if (wfItemType == null && wfItemKey == null)
        return false;
      else
        return true;

    }
  }

  /**
   * True only when WF_ITEMS has a row for the type and key with END_DATE set. An item with no row
   * also gives false, so initialize refuses to replace an identity it cannot find.
   */
  private static boolean isItemCompleted(OADBTransactionImpl dTxn,
                                         String wfItemType, String wfItemKey)

  {
    PreparedStatement stmt = null;
    ResultSet rs = null;
    String itemDone = null;

    try
    {

      Connection con = getWFJdbcConnection(dTxn);
      stmt =
con.prepareStatement("select 'Y' from WF_ITEMS where ITEM_TYPE = :1  and ITEM_KEY = :2 and END_DATE is not NULL");

      stmt.setString(1, wfItemType);
      stmt.setString(2, wfItemKey);
      ((OraclePreparedStatement)stmt).defineColumnType(1, java.sql.Types.VARCHAR,
                                                       1);
      rs = stmt.executeQuery();


      if (rs.next())
      {
        itemDone = rs.getString(1);

      }


      // Example: a row exists with END_DATE null, so the WHERE clause excludes it, rs.next() is
      // false, itemDone stays null and the result is false.
      return (itemDone != null);
    }

    catch (Exception ex)
    {
      throw OAException.wrapperException(ex);
    }
    finally
    {
      try
      {
        if (rs != null)
          rs.close();
        if (stmt != null)
          stmt.close();
      }
      catch (Exception err)
      {
        throw OAException.wrapperException(err);
      }
    }
  }

  /**
   * Returns the context's workflow connection. On first use it opens one from the AppsContext and
   * stores it on the context, so later calls reuse it until releaseWFJdbcConnection clears it.
   * Returns null only when there is no context; AOL errors or a missing connection throw.
   */
  private static Connection getWFJdbcConnection(OADBTransactionImpl dTxn)
  {
    Connection con = null;
    AppsContext pctx = dTxn.getAppsContext();
    WFContext wfCtx = getWFContext(dTxn);

    if (wfCtx == null)
      return null;

    WFDB wf = wfCtx.getDB();

    con = wfCtx.getJDBCConnection();

    // No connection is held yet, either because this is the first use or because a release cleared
    // it.
    if (con == null)
    {
      con = pctx.getExtraJDBCConnection(wf, pctx.getSessionId());

      // Log any AOL errors..
      OAException oaex =
        OACommonUtils.processAOLJErrorStack(pctx.getErrorStack());
      if (oaex != null)
        throw oaex;

      if (con == null)
        throw new OAException("Failed to establish the database connection.");

      /* Save the database connection for later use */
      wfCtx.setJDBCConnection(con);

    }

    return con;
  }

  /**
   * Hands the context's connection back to the AppsContext and clears it on the context, so the
   * next getWFJdbcConnection opens a fresh one. With no context or no connection it does nothing,
   * which keeps repeated releases on error paths harmless.
   */
  protected static void releaseWFJdbcConnection(OADBTransactionImpl dTxn)
  {
    AppsContext pctx = dTxn.getAppsContext();
    WFContext wfCtx = getWFContext(dTxn);
    Connection con = null;
    if (wfCtx != null)
      con = wfCtx.getJDBCConnection();


    if (con != null)
    {
      pctx.releaseExtraJDBCConnection(con);

      // Log any AOL errors..
      OAException oaex =
        OACommonUtils.processAOLJErrorStack(pctx.getErrorStack());
      if (oaex != null)
        throw oaex;

      wfCtx.setJDBCConnection(null);
    }


  }

  /**
   * Commits the workflow connection. Errors pending on the context's error stack are thrown first,
   * so nothing is committed after an engine call that logged errors. A missing connection throws,
   * and a failed commit rolls back, releases and rethrows. With no context, nothing happens.
   */
  private static void commitWFJdbcConnection(OADBTransactionImpl txn)
  {
    WFContext wfCtx = getWFContext(txn);
    if (wfCtx != null)
    {

      Connection wfCon = wfCtx.getJDBCConnection();

      // Log any AOL errors..
      OAException oaex =
        OACommonUtils.processAOLJErrorStack(wfCtx.getErrorStack());
      if (oaex != null)
        throw oaex;

      if (wfCon == null)
        throw new OAException("Failed to establish the database connection.");

      try
      {

        wfCon.commit();


      }
      catch (Exception ex)
      {
        try
        {
          wfCon.rollback();
        }
        catch (SQLException sq)
        {
          throw OAException.wrapperException(sq);
        }
        releaseWFJdbcConnection(txn);
        throw OAException.wrapperException(ex);

      }
    }
  }

  /**
     Frame internal method. Do not use explicitly
   */
  protected static void commitWFJdbcConnectionInternal(OADBTransactionImpl txn)
  {
    WFContext wfCtx = getWFContext(txn);
    if (wfCtx != null)
    {

      Connection wfCon = wfCtx.getJDBCConnection();

      // Log any AOL errors..
      OAException oaex =
        OACommonUtils.processAOLJErrorStack(wfCtx.getErrorStack());
      if (oaex != null)
        throw oaex;

      // Unlike commitWFJdbcConnection, a missing connection is not an error here; the method
      // simply returns.
      if (wfCon == null)
        return;

      try
      {

        wfCon.commit();


      }
      catch (Exception ex)
      {
        try
        {
          wfCon.rollback();
        }
        catch (SQLException sq)
        {
          throw OAException.wrapperException(sq);
        }
        releaseWFJdbcConnection(txn);
        throw OAException.wrapperException(ex);

      }
    }
  }

  /**
   * Overwrites sb with str in place, so the buffer registered on the transaction stays the same
   * object that others hold. Example: sb "ABCDEF" and str "XY": setLength(2) truncates to "AB" and
   * the loop writes "XY". If str is longer, setLength pads with null characters and the loop fills
   * every position. A null str throws NullPointerException.
   */
  private static synchronized StringBuffer replace(StringBuffer sb, String str)
  {
    sb.setLength(str.length());

    char ar[] = str.toCharArray();

    for (int i = 0; i < str.length(); i++)
    {
      sb.setCharAt(i, ar[i]);
    }

    return sb;
  }

  /**
     Processes the Hidden field _wfActivityId for a Form.
   */
  public static void processWFHiddenField(OAPageContext pageContext,
                                          UINode node)

  {
    // Walks the UI tree to the first form bean on each branch. While a workflow is in progress, it
    // adds a hidden _wfActivityId field holding the current activity's instance id. An existing
    // field is left untouched, so its value is not refreshed, and children of a form bean are not
    // scanned.
    OAFormValueBean child = null;

    if (node instanceof OAFormBean)
    {
      child = (OAFormValueBean)((OAFormBean)node).findIndexedChild("_wfActivityId");
      if (child == null) // Indexed child doesn't exist
      {
        // Added only while a workflow identity is stored; otherwise the form gets no hidden field.
        if (OANavigation.isWorkflowInProgress((OADBTransactionImpl)pageContext.getRootApplicationModule().
                                                getOADBTransaction()))
        // Create it.
        {
          child =
              (OAFormValueBean)pageContext.getWebBeanFactory().createWebBean(pageContext,
                                                                             "HIDDEN");
          child.setName("_WFACTIVITYID");
          child.setUINodeName("_wfActivityId");
          ((OAFormBean)node).addIndexedChild(child);
          // Goes through the stored-identity overload, so checkAMState runs again; the value is 0
          // when no NOTIFIED activity exists.
          int instanceID =
            OANavigation.getCurrentActivityInstanceId(pageContext);
          // Stored as decimal text; for example, instance id 1234 becomes "1234".
          child.setValue(IntegerUtils.getInteger(instanceID).toString());
        }


      }
    }
    else // Recursively scan child nodes if you can find a Form bean..
    {
      for (int i = 0; i < node.getIndexedChildCount(); i++)
      {
        UINode uiNode = (UINode)node.getIndexedChild(i);
        // A null child ends the scan of this node's remaining children, not just the current one.
        if (uiNode == null)
          // Just return
          return;
        // Depth-first recursion; each branch stops at its first form bean.
        processWFHiddenField(pageContext, uiNode);

      }
    }


  }


}
