/*
 * Runs the list page of customized context-file variables and a four-step wizard that adds, edits
 * or deletes one of them. The table events doAdd, doEdit and doDelete refresh the session copy of
 * the variables held by AppsCtxtFilesHandler. They record an action string and a return URL on it,
 * then redirect to the editCstmdVar page. doNav moves between wizard steps: it copies posted
 * fields into the session's new variable, validates them, and at step 4 edits the context files
 * and the variables table on one connection that is then committed or rolled back. The data
 * providers read that same session state, so the exact action strings must match in every method.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.adconfig;

import java.io.File;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.adconfig.AdConfigDependencyModel;
import oracle.apps.fnd.oam.bobj.adconfig.AppsCtxtFileInfo;
import oracle.apps.fnd.oam.bobj.adconfig.AppsCtxtFiles;
import oracle.apps.fnd.oam.bobj.adconfig.AppsCustomVariable;
import oracle.apps.fnd.oam.bobj.adconfig.AppsCustomVariables;
import oracle.apps.fnd.oam.bobj.adconfig.CstmdResultSummary;
import oracle.apps.fnd.oam.bobj.adconfig.DeleteNotAllowedException;
import oracle.apps.fnd.oam.bobj.adconfig.RowLockedException;
import oracle.apps.fnd.oam.bobj.adconfig.TouchedException;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.storage.StorageUtil;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.apps.fnd.oam.sdk.util.table.TableData;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.servlet.util.RedirectUtils;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.MessageData;

public class CstmdVarsTableHandler extends OAMHandler
{

  /**
   * Prefix for every session key and saved-page name this handler uses. The key constants further
   * down concatenate it, and the error-data key appends "errorData" to it directly.
   */
  static String clNm
    = "oracle.apps.fnd.oam.handlers.adconfig.CstmdVarsTableHandle";

  public static final String RCS_ID="$Header: CstmdVarsTableHandler.java 120.1.12020000.4 2014/08/20 20:13:56 devuser ship $";

  /**
   * The file download comes from the request's fileName parameter.
   */
  public static EventResult viewFile(BajaContext context,
                                             Page page,
                                             PageEvent event)
  {
     // StorageUtil gets "_xml" as the type key and "context.xml" as a file name; the other
     // arguments are passed as null.
     return(StorageUtil.doDownloadFileByMimeType(context, page,
                                                 "_xml",
                                                 event.getParameter("fileName"),
                                                 null, "context.xml", null));
  }

  /**
   * Picks the function codes that decide which controls are enabled. The wizard page gets its
   * navigation functions, and every other page gets add, delete and edit.
   */
  public static DataObject getFunctionsCustomization(RenderingContext context,
                                                     String dataName, String dataId)
  {
    Page page = BajaRenderingContext.getPage(context);

    // The edit page has its own set of functions.
    String[] functions = {"AD_CUSTOMIZE.ADD", "AD_CUSTOMIZE.DELETE", "AD_CUSTOMIZE.EDIT"};

    // This is a substring match, so any page whose name contains editCstmdVar counts as the wizard
    // page.
    if (page.getName().indexOf("editCstmdVar") >= 0)
    {
      functions = new String[]{"EDIT_CSTMD_VAR.NEXT", "EDIT_CSTMD_VAR.BACK",
                               "EDIT_CSTMD_VAR.CANCEL", "EDIT_CSTMD_VAR.FINISH",
                               "EDIT_CSTMD_VAR.VIEW_FILE"};
    }

    // The inherited four-argument overload does the work. Its result is saved with the page under
    // a clNm-based key before it is returned.
    DictionaryData savedFunctionCustomizationData = (DictionaryData)getFunctionsCustomization(context, dataName, dataId, functions);
    OAMSupportUtil.savePage(context, clNm+".getFunctionsCustomization", savedFunctionCustomizationData);

    return savedFunctionCustomizationData;
  }

  //Customization is never allowed if apps ctxt file version is different from db version.
  private static void allowCustomize(BajaContext context, Page page, String type) throws Exception
  {
    // The connection is handed back before the result is acted on, so the exception thrown below
    // does not leave it checked out.
    Connection conn = getAppsDatabaseConnection(context);

    boolean isVersionSame = AppsCtxtFiles.isSameVersion(conn, type);

    returnAppsDatabaseConnection(context, conn);

    // The thrown message is already translated. doDelete, doEdit and doNav catch this exception
    // type and show the message on a page linking back to the return URL.
    if (!isVersionSame)
    {
      String message = getTranslatedLabel(context, "AdConfigResourceBundle", "CUSTOMIZATION_NOT_ALLOWED");
      throw new CustomizationNotAllowed(message);
    }
  }

  /**
   * Starts the add flow. After the ADD function check and a session refresh, it records the "Add
   * variable " action and the current page as the return URL, then redirects to the wizard. No new
   * variable is set here; getCstmdVarData creates a blank one when the session has none.
   */
  public static EventResult doAdd(BajaContext context, Page page,
                                  PageEvent event) throws Throwable
  {
    try
    {
      //Show error page before any actions are performed.
      EventResult result = doDisableEvent(context, page, event, "AD_CUSTOMIZE.ADD");
      // doDisableEvent returns a page only when the function is disabled, and that page is
      // returned before anything in the session changes.
      if (result != null)
      {
        return result;
      }

      //Force re-initialization of the cached session data.
      AppsCtxtFilesHandler.forceRefresh(context, page, event);

      AppsCustomVariables vars =
                 AppsCtxtFilesHandler.getAppsCstmdVarsFromSession(context, 
                                                                  page);

      // The trailing space is part of the action value, and every equals check in this class
      // compares against the same spaced string.
      vars.setAction("Add variable ");

      String target = PageUtil.getDecodedPageProperty(context, page, "target");
      Hashtable params = new Hashtable();
      params.put("target", target);
      vars.setReturnURL(PageUtil.getDestination(context, page));

      Hashtable htParams = new Hashtable();
      htParams.put("target", target);

      // The wizard URL carries the same target property, so the wizard pages and the LOV resolve
      // the same target.
      Page addPage= RedirectUtils.getRedirectPage(PageUtil.generatePageURL(context, "oam/adconfig/"+"editCstmdVar", htParams));

      return (new EventResult(addPage));
     }

     catch (Exception e)
     {
       return (createErrorPage(context, e.getMessage()));
     }
  }

  /**
   * Starts the delete flow for the row chosen by radio button. It ends on a message page when the
   * tier's context-file version differs from the database, when
   * AdConfigDependencyModel.allowDelete rejects the variable's OA_VAR, or when the variable is of
   * PROD_TOP type. Otherwise the variable becomes the session's new variable under the "Delete
   * variable " action and the browser is redirected to the wizard.
   */
  public static EventResult doDelete(BajaContext context, Page page,
                                     PageEvent event) throws Throwable
  {
    String methodName = "doDelete";
    String returnURL = null;

    try
    {
      //Show error page before any actions are performed.
      EventResult result = doDisableEvent(context, page, event, "AD_CUSTOMIZE.DELETE");
      if (result != null)
      {
        return result;
      }

      //Force re-initialization of the cached session data.
      AppsCtxtFilesHandler.forceRefresh(context, page, event);

      OAMSupportUtil.getTmpDir(context, page);
      // Returns null when no radio button was posted, and then the method returns null before
      // touching the session variables.
      String key = getSelectedRowKey(context, page, event);

      AppsCustomVariables vars =
                      AppsCtxtFilesHandler.getAppsCstmdVarsFromSession(context, 
                                                                       page);
      AppsCustomVariable var=null;
      String type = null;
      String oa_var = null;

      //No row was selected.
      if (key == null) return (null);

      // The key is the "row" value that getMappedList put on each table row, so it looks up the
      // same variable the user saw.
      var = vars.getVAR(key);
      type = var.getType();
      oa_var = var.getOA_VAR();

      String target = PageUtil.getDecodedPageProperty(context, page, "target");
      Hashtable htParams = new Hashtable();
      htParams.put("target", target);
      // The return URL is assigned before any check can throw, so the message pages in the catch
      // blocks can link back. An exception before this point leaves it null.
      returnURL = PageUtil.getDestination(context, page);
      vars.setReturnURL(returnURL);

      //Customization is never allowed if apps ctxt file version is different from db version.
      allowCustomize(context, page, type);

      // The version check runs first, so a version mismatch is reported ahead of a dependency
      // refusal.
      if (!AdConfigDependencyModel.allowDelete(vars, oa_var))
      {
        String translatedMessage = getTranslatedLabel(context, "AdConfigResourceBundle", "DELETE_NOT_ALLOWED");
        // The translated pattern gets the variable's OA_VAR as its first format argument.
        String message = MessageFormat.format(translatedMessage, oa_var);
        throw new DeleteNotAllowedException(message);
      }
      // PROD_TOP variables are refused even when allowDelete accepts them. Both refusals use
      // DeleteNotAllowedException so that one catch block handles them.
      if (var.isProdTopType())
      {
        String translatedMessage = getTranslatedLabel(context, "AdConfigResourceBundle", "DELETE_PROD_TOP_NOT_ALLOWED");
        String message = MessageFormat.format(translatedMessage, oa_var);
        throw new DeleteNotAllowedException(message);
      } 

      // Storing the variable as the new variable lets getCstmdVarData show its fields read-only,
      // and lets doSubmit delete it at step 4.
      vars.setAction("Delete variable ");
      vars.setNewVariable(var);

      Page deletePage= RedirectUtils.getRedirectPage(PageUtil.generatePageURL(context, "oam/adconfig/editCstmdVar", htParams));

      return (new EventResult(deletePage));
    }

    catch (DeleteNotAllowedException dex)
    {
      // Expected refusals become a message page with a link back. Any other exception falls
      // through to a generic error page without that link. The specific catches must stay above
      // the Exception catch.
      return (createMessagePage(context, dex.getMessage(), returnURL));
    }
    catch (CustomizationNotAllowed mex)
    {
      Logger.println("CustomizationNotAllowed.getMessage()=" + mex.getMessage(), 0);
      return (createMessagePage(context, mex.getMessage(), returnURL));
    } 		
    catch (Exception e)
    {
       return (createErrorPage(context, e.getMessage()));
    }
  }

  /**
   * Session keys built from clNm. Of these, START_INDEX is shared by doGo, doSort and getDataTable
   * to hold the table's first visible row.
   */
  private static final String CURRENT_BOBJ = clNm + ".CURRENT_BOBJ";
  private static String DIFF = clNm + ".DIFF";
  private static String START_INDEX = clNm + ".START_INDEX";
  private static String FILTER_KEY = clNm + ".FILTER_KEY";
  private static String RELOAD_KEY = clNm + ".RELOAD_KEY";
  private static String FILTER_NAME = clNm + ".FILTER_NAME";
  private static final String P_BOBJ = clNm + ".BOBJ";
  /**
   * Rows fetched per table request and set as the table's block size. For example, start index 40
   * asks getList(40, 20) for one block.
   */
  private static final int BLOCK_SIZE = 20;
  /**
   * Used as the initial size of each row map in getMappedList and as the column count passed to
   * getSortStates.
   */
  private static final int MAP_COUNT = 7;
  /**
   * Source name the table posts. doGo and doSort act only on events whose source equals it.
   */
  private static final String UIX_TABLE = "customizedTable";

  private static final boolean DEBUG = false;

  /**
   * Always returns null and changes nothing.
   */
  public static EventResult doChange(BajaContext context, Page page,
                                     PageEvent event) throws Throwable
  {
    return null;
  }



  // Looks up a label in the given OAM resource bundle for the current locale.
  public static String getTranslatedLabel(BajaContext context, String bundleName, String key)
  {
    Locale locale = context.getLocaleContext().getLocale();
    // The bundle name is appended to the OAM resources package. A missing bundle or key surfaces
    // as a MissingResourceException from ResourceBundle.
    ResourceBundle bundle = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources."+bundleName, locale);
    return(bundle.getString(key));
  }

  /**
   * Unwraps the BajaContext so that the data providers, which receive only a RenderingContext, use
   * the same lookup.
   */
  private static String getTranslatedLabel(RenderingContext context, String bundleName, String key)
  {
    BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);
    return(getTranslatedLabel(bajaContext, bundleName, key));
  }


  /**
   * Leaves the wizard: it redirects to the page recorded when the flow started and drops the
   * cached session variables.
   */
  public static EventResult doCancel(BajaContext context, Page page,
                                     PageEvent event)
         throws Throwable
  {
    String methodName = "doCancel";
    AppsCustomVariables vars =
                 AppsCtxtFilesHandler.getAppsCstmdVarsFromSession(context, 
                                                                  page);
    // The return URL must be read before forceRefresh, because the refresh discards the session
    // data that holds it.
    Page RedirectPage = RedirectUtils.getRedirectPage(vars.getReturnURL());

    //Discard the cached session data.
    AppsCtxtFilesHandler.forceRefresh(context, page, event);

    return (new EventResult(RedirectPage));
  }

  /**
   * Builds the wizard's field values from the session's new variable, action and current step. The
   * action decides which fields are disabled, the page heading and the confirmation message. The
   * step decides the selected train index and the step title. Any exception is only logged, and
   * the partly filled dictionary is still saved and returned.
   */
  public static DataObject getCstmdVarData(RenderingContext context,
                                           String dataName,
                                           String dataId)
  {

    DictionaryData result = new DictionaryData();

    BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);
    Page page = BajaRenderingContext.getPage(context);
    AppsCustomVariables vars = null;

    AppsCustomVariable var = null;
    String type = "";
    String oa_var = "";
    String title = "";
    String desc = "";
    String default_value = "";

    // These defaults apply when the session has nothing set: apps tier selected, every field
    // enabled, step 1.
    String apps_tier_selected = "true";
    String db_tier_selected = "false";
    String tier_disabled = "false";
    String apps_tier_disabled = "false";

    // The step is kept as a string. selectedIndex is that step minus one, the zero-based position
    // in the step train.
    String step = "1";
    int selectedIndex = 0;

    //This is to enable/disable field for the Edit operation.
    String edit_disabled = "false";

    //This is to enable/disable field for the Modify operation.
    String oa_var_edit_disabled = "false";
    String action = "";

    //This is the page title.
    String step_header = "";

    try
    {
      String target = PageUtil.getDecodedPageProperty(bajaContext, page, "target");

      vars = AppsCtxtFilesHandler.getAppsCstmdVarsFromSession(bajaContext, 
                                                              page);
      if (vars != null)
      {
        if (vars.getAction() != null)
        {
          // Delete disables every field, Modify locks only the OA_VAR name, and any other non-null
          // action is treated as Add. For Delete and Modify the heading ends with ":", so the
          // variable name is appended below.
          if (vars.getAction().equals("Delete variable "))
          {
            edit_disabled = "true";
            oa_var_edit_disabled = "true";
            tier_disabled = "true";
            action = "DELETED";
            String title1 = getTranslatedLabel(bajaContext, "AdConfigResourceBundle", "DELETE_CUSTOM_PARAMETER");
            step_header = title1 + ":";
          } else if (vars.getAction().equals("Modify variable "))
          {
            action = "MODIFIED";
            oa_var_edit_disabled = "true";
            String title1 = getTranslatedLabel(bajaContext, "AdConfigResourceBundle", "EDIT_CUSTOM_PARAMETER");
            step_header = title1 + ":";
          } else
          {
            action = "ADDED";
            step_header = getTranslatedLabel(bajaContext, "AdConfigResourceBundle", "ADD_CUSTOM_PARAMETER");
          }
          // The chosen action word (DELETED, MODIFIED or ADDED) is also the bundle key of the
          // confirmation message.
          result.put("confirmation_msg",
                  getTranslatedLabel(bajaContext, "AdConfigResourceBundle", action));
        }
        step = vars.getCurrentStep();
        var = vars.getNewVariable();
        // For example, step "3" gives selectedIndex 2. A non-numeric step throws
        // NumberFormatException, which the catch below only logs.
        selectedIndex = Integer.parseInt(step)-1;
      }
      if (var == null)
      {
        // The blank variable carries "A", the code parseParameters uses for the apps tier, so a
        // new add starts on the apps tier.
        var = new AppsCustomVariable("", "A", "", "", "", "", "");
        vars.setNewVariable(var);
      }
      if (var.isAppsTier())
      {
        apps_tier_selected = "true";
        db_tier_selected = "false";
      } else
      {
        db_tier_selected = "true";
        apps_tier_selected = "false";
      }
      type = var.getType();
      oa_var = var.getOA_VAR();
      // For example, a Modify heading "Edit…:" becomes "Edit…:c_port"; an Add heading has no colon
      // and is left as is.
      if (step_header.endsWith(":")) step_header += oa_var;
      type = var.getType();
      title = var.getTitle();
      desc = var.getDescription();
      default_value = var.getDefaultValue();

      //The tier cannot be changed on a Modify operation.
      if (vars.getAction() != null)
      {
        if (vars.getAction().equalsIgnoreCase("Modify variable "))
           tier_disabled = "true";
      }

      //When abortable, default to the DB tier and
      //do not allow the user to change to the Apps tier.
      String abortFlag = isAbortable(context);

      // A tier already locked by Delete or Modify also locks the apps choice. The abort check
      // below then cannot change the selection, because it requires apps_tier_disabled to still be
      // "false".
      if (tier_disabled.equals("true"))
        apps_tier_disabled = "true";

      // For example, an Add while isAbortable returns "Y" gives db_tier_selected "true" and
      // apps_tier_disabled "true". A Modify keeps the variable's own tier.
      if ((abortFlag.equals("Y")) && (apps_tier_disabled.equals("false")))
      {
        apps_tier_selected = "false";
        db_tier_selected = "true";
        apps_tier_disabled = "true";
      }

      //variable key.
      String var_name = var.getName(); 

      // Every value is put as a string. Null variable fields become "" so the page never gets a
      // null.
      result.put("selectedIndex", selectedIndex + "");
      result.put("name", var_name == null ? "" : var_name);
      result.put("type", type == null ? "" : type);
      // Fixed literals placed next to the boolean strings for each OA type flag below.
      result.put("oa_type_port_string", "PORT");
      result.put("oa_type_prod_top_string", "PROD_TOP");
      result.put("oa_type_port", var.isPortType()+"");
      result.put("oa_type_dbc", var.isDBCType()+"");
      result.put("oa_type_prod_top", var.isProdTopType()+"");
      result.put("oa_type_others", var.isOtherOAType()+"");
      result.put("oa_type_no_type", var.isNoType()+"");
      result.put("oa_type_value", var.getOA_TYPE() == null ?
                         "" : (var.getOA_TYPE()));
      result.put("title", title == null ? "" : title);
      result.put("default_value", default_value == null ? "" : default_value);
      result.put("desc", desc == null ? "" : desc);
      result.put("oa_var", oa_var == null ? "" : oa_var);
      result.put("apps_tier_selected", apps_tier_selected);
      result.put("db_tier_selected", db_tier_selected);
      result.put("tier_disabled", tier_disabled);
      result.put("apps_tier_disabled", apps_tier_disabled);
      result.put("step", step);

      // Steps 1 to 4 map to the TIER, PARAMETERS, CONFIRMATION and SUMMARY labels. Any other step
      // leaves the title empty.
      String stepTitle="";
      if (step.equals("1"))
        stepTitle=getTranslatedLabel(bajaContext, "AdConfigResourceBundle", "TIER");
      if (step.equals("2"))
        stepTitle=getTranslatedLabel(bajaContext, "AdConfigResourceBundle", "PARAMETERS");
      if (step.equals("3"))
        stepTitle=getTranslatedLabel(bajaContext, "AdConfigResourceBundle", "CONFIRMATION");
      if (step.equals("4"))
        stepTitle=getTranslatedLabel(bajaContext, "AdConfigResourceBundle", "SUMMARY");
      // For example, Modify of c_port at step 2 gives "Edit…:c_port:Parameters", and Add at step 1
      // gives "Add…:Tier".
      result.put("step_header", step_header+":"+stepTitle);

      //Edit related.
      result.put("edit_disabled", edit_disabled);
      result.put("oa_var_edit_disabled", oa_var_edit_disabled);

      //Goto the LOV
      Page varTableLovPage = new Page("oam/adconfig/oaVarLov");
      // The LOV page carries the same target. getLaunchLovURI wires its choice back into the
      // default_value field of customizeForm.
      varTableLovPage.setProperty("target", target);
      String varTableLovLink = getLaunchLovURI(context, varTableLovPage, "customizeForm", "default_value");
      result.put("varTableLovLink", varTableLovLink);
      String searchAndSelect = getTranslatedLabel(context, "RequestResourceBundle", "SEARCH_AND_SELECT");
      String varName = getTranslatedLabel(context, "AdConfigResourceBundle", "OA_VAR_NAME");
      // The translated variable-name label is formatted into the search-and-select pattern.
      searchAndSelect = MessageFormat.format(searchAndSelect, varName);
      result.put("lovNameLabel", searchAndSelect);

      Logger.println("step=" + step, 0);
      Logger.println("selectedIndex=" + selectedIndex, 0);

    } catch (Exception e)
    {
      Logger.println(e, 0);
    }
    // The page is saved even after an exception, holding whatever values were put before it.
    OAMSupportUtil.savePage(context, "oracle.apps.fnd.oam.servlet.ui.handlers.adconfig.CstmdVarsTableHandler.getCstmdVarData", result);

    return (result);
  }

  /**
   * Builds the list page's table. It fetches one block of rows from the session variables at the
   * start index stored under START_INDEX, wraps them in TableData with the total row count so the
   * table can page, and adds the sort state, last update time and header. Any exception is logged
   * and replaces the table with the error node built by getTableDataMap.
   */
  public static DataObject getDataTable(RenderingContext context,
                                        String dataName, String dataId)
  {

     String methodName = "getDataTable";
     Exception ex = null;
     AppsCustomVariables vars = null;
     DataObject sortState = null;
     String updateTime = null;
     String header = null;

     BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);
     Page page = BajaRenderingContext.getPage(context);
     getCurrentAppsName(bajaContext);

     TableData data=null;

     DataObject[] data2 = null;

     try
     {
       header = getTranslatedLabel(bajaContext, "AdConfigResourceBundle", "CUSTOMIZED_VARIABLES");

       vars = AppsCtxtFilesHandler.getAppsCstmdVarsFromSession(bajaContext, page);
       // The start index is the one doGo or doSort last stored, read through the inherited
       // getSTART_INDEX.
       data2 = getTableRows(vars, getSTART_INDEX(START_INDEX, bajaContext), context);

       int defaultStartIndex = getSTART_INDEX(START_INDEX, bajaContext);
       int row_cnt = vars.getSize();

       TableData  doubleStackTableData = new TableData(data2,
                                                       defaultStartIndex,
                                                       row_cnt);
       doubleStackTableData.setBlockSize(BLOCK_SIZE);
       data = doubleStackTableData;

       // The sort column and order that doSort stored on vars are turned into the sort-state
       // object the table renders.
       String reverseOrder = JavaUtil.sortOrder(vars.getSortOrder());
       sortState = getSortStates(vars.getSortColumn(), reverseOrder, MAP_COUNT);

       updateTime = vars.getLastUpdateTime();
     }

     catch (Exception e)
     {
       Logger.println(e, 3);
       ex = e;
     }

     // ex stays null on success, which selects the okNode shape.
     DictionaryData ret = getTableDataMap(ex, data, sortState, updateTime, header);
     OAMSupportUtil.savePage(context, "oracle.apps.fnd.oam.servlet.ui.handlers.adconfig.CstmdVarsTableHandler.getDataTable", ret);

     return (ret);

  }

  /**
   *  Returns one block of table rows starting at firstRow.
   */
  private static DataObject[] getTableRows(AppsCustomVariables vars, int firstRow,
                                           RenderingContext context) throws Exception
  {
     DataObject[] rowSet = null;

     BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);
     Page page = BajaRenderingContext.getPage(context);

     List theList;

     // Fetches at most BLOCK_SIZE variables starting at firstRow, in the order vars currently
     // holds.
     theList = vars.getList(firstRow, BLOCK_SIZE);

     rowSet = getMappedList(theList, context);

     return (rowSet);
  }


  /**
   * Asks the database whether ad_zd_adop.is_abortable is true and returns "Y" or "N". It returns
   * null when the call fails, and that failure is only logged.
   */
  private static String isAbortable(RenderingContext context)
  {
    // The anonymous block turns the PL/SQL boolean into a one-character string, because JDBC
    // cannot bind a PL/SQL BOOLEAN directly. The single "?" is the OUT parameter registered below.
    String anonBlock =
      "declare x boolean; y varchar2(1); begin x := ad_zd_adop.is_abortable(); if x then y:='Y'; else y:='N'; end if; ? := y; end;";

    CallableStatement dbPlsqlCallStatement = null;
    String abortFlag = null;
    Connection dbConnection = null;

    try
    {
      dbConnection = getAppsDatabaseConnection(context);
      dbPlsqlCallStatement = dbConnection.prepareCall(anonBlock);
      dbPlsqlCallStatement.registerOutParameter(1, java.sql.Types.VARCHAR);
      dbPlsqlCallStatement.execute();
      // The flag is read from the OUT bind at index 1 after execute.
      abortFlag = dbPlsqlCallStatement.getString(1);

    }
    catch (Exception ex)
    {
      Logger.println(ex, 3);
    }
    finally
    {
      // The statement and the connection are released in separate try blocks, so a failure closing
      // the statement still returns the connection.
      try
      {
        if (dbPlsqlCallStatement != null)
        {
          dbPlsqlCallStatement.close();
          dbPlsqlCallStatement = null;
        }
      }
      catch (Exception ex)
      {
        Logger.println(ex, 3);
      }
      try
      {
        if (dbConnection != null)
        {
          returnAppsDatabaseConnection(context, dbConnection);
        }
      }
      catch (Exception ex)
      {
        Logger.println(ex, 3);
      }
    }
    return abortFlag;
  }

  /**
   * Converts each AppsCustomVariable into a DictionaryData row keyed by the table's column names.
   * Each row's "row" entry is the variable's key, which getSelectedRowKey later reads back from
   * the selected row.
   */
  private static DataObject[] getMappedList(List list,
                                            RenderingContext context)
  {
    String methodName = "getMappedList";

    BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);
    Page page = BajaRenderingContext.getPage(context);

    int size = list.size();

    DataObject[] rows = new DataObject[size];
    AppsCustomVariable var;

    Object rowData;

    // The abort flag is fetched once for the whole block rather than once per row.
    String edit_disabled = "false";

    //Apps tier variables cannot be edited while abortable.
    String abortFlag = isAbortable(context);

    // For all rows
    for (int i = 0; i < size; i++)
    {
      edit_disabled = "false";
      rowData = list.get(i);
      // For example, with the flag "Y", a type "A" row has Edit disabled, and a type "D" row keeps
      // it unless the variable is of PROD_TOP type.
      var = (AppsCustomVariable)list.get(i);

      //Disable Edit for Apps tier variables while abortable,
      //and for Prod Top variables.
      if ((var.getType().equals("A") && (abortFlag.equals("Y")))
          || (var.isProdTopType()))
        edit_disabled = "true";

      ArrayMap data = new ArrayMap(MAP_COUNT);

      data.put("name", var.getName());
      data.put("title", var.getTitle());
      data.put("desc", var.getDescription());
      data.put("var_name", var.getOA_VAR());
      data.put("oa_type", var.getOA_TYPE());
      data.put("value", var.getDefaultValue());
      data.put("type", var.getType());
      data.put("edit_disabled", edit_disabled);
      // row carries the key that doDelete and doEdit use to find the selected variable again.
      data.put("row", var.getKey());
      data.put("style", "OraInstructionText");

      rows[i] = new DictionaryData(data);

    }
    return rows;
  }

  /**
   * Finds the key of the row chosen by radio button. The first pass takes the value of any
   * parameter whose name contains "selected" as the row index. The second pass returns the value
   * of the parameter whose name ends with "row:" plus that index. For example, selected=3 matches
   * a name ending in "row:3". If several names match, the last one enumerated wins.
   */
  private static String getSelectedRowKey(BajaContext context, Page page,
                                          PageEvent event) throws Exception
  {
    String rowkey = null;
    int selectValue = -1;
    Enumeration parameterKeys = event.getParameterNames();
    String string1;
    String selected=null;

    //Find the selected radio button.
    while (parameterKeys.hasMoreElements())
    {
      string1 = (String)parameterKeys.nextElement();

      // No match leaves selected null, and the method then returns null.
      if (string1.indexOf("selected") >= 0)
      {
        selected = event.getParameter(string1);
      }
    }

    // A non-numeric selection makes parseInt throw NumberFormatException to the caller.
    if (selected != null)
    {
      selectValue = Integer.parseInt(selected);

      parameterKeys = event.getParameterNames();
      //determine the row.
      while (parameterKeys.hasMoreElements())
      {
        string1 = (String)parameterKeys.nextElement();

        // The enumeration is fetched again because the first pass used up the previous one.
        if (string1.endsWith("row:"+selectValue))
        {
          //Key means row.
          rowkey = event.getParameter(string1);
        }
      }
    }
    Logger.println("rowkay="+rowkey, 0);

    return (rowkey);
  }

  /**
   * Stores the table's new start index, posted as "value", in the session. getDataTable reads it
   * on the next render.
   */
  public static EventResult doGo(BajaContext context, Page page,
                                 PageEvent event) throws Throwable
  {
     String methodName = "doGo";
     String sourceName = event.getParameter("source");
     String value = null;
     // Events from any other source are ignored.
     if (sourceName.equals(UIX_TABLE))
     {
       value = event.getParameter("value");
       setSessionObject(context, START_INDEX, value);
     }
     return null;
  }

  /**
   * Starts the modify flow. The selected variable becomes the new variable and a clone is kept as
   * the old variable, so the values from before the edit stay separate from the object the wizard
   * changes. The version check for the variable's tier runs after the session is updated and
   * before the redirect.
   */
  public static EventResult doEdit(BajaContext context, Page page,
                                   PageEvent event) throws Throwable
  {
    String methodName = "doEdit";
    String returnURL = null;
    try
    {
      //Show error page before any actions are performed.
      EventResult result = doDisableEvent(context, page, event, "AD_CUSTOMIZE.EDIT");
      if (result != null)
      {
        return result;
      }

      //Force re-initialization of the cached session data.
      AppsCtxtFilesHandler.forceRefresh(context, page, event);

      String key = getSelectedRowKey(context, page, event);
      AppsCustomVariables vars =
                      AppsCtxtFilesHandler.getAppsCstmdVarsFromSession(context, 
                                                                       page);
      AppsCustomVariable var=null;
      AppsCustomVariable oldVar=null;
      String type = "A";

      //No row was selected.
      if (key == null) return (null);

      // The key comes from the "row" entry that getMappedList placed on the table row.
      var = vars.getVAR(key);
      vars.setNewVariable(var);
      type = var.getType();

      //collect old var in case edit does not succeed
      oldVar= (AppsCustomVariable)var.clone();
      // doSubmit and the summary handlers read the old variable from vars; this method itself does
      // not read it again.
      vars.setOldVariable(oldVar);

      vars.setAction("Modify variable ");
      String target = PageUtil.getDecodedPageProperty(context, page, "target");

      Hashtable htParams = new Hashtable();
      htParams.put("target", target);
      returnURL = PageUtil.getDestination(context, page);
      vars.setReturnURL(returnURL);

      //Customization is never allowed if apps ctxt file version is different from db version.
      allowCustomize(context, page, type);

      // Same wizard page as add and delete; the action recorded above tells getCstmdVarData which
      // mode to show.
      Page editPage = RedirectUtils.getRedirectPage(PageUtil.generatePageURL(context,
                                                          "oam/adconfig/"+"editCstmdVar", htParams));

      return (new EventResult(editPage));
    }
    catch (CustomizationNotAllowed mex)
    {
      Logger.println("CustomizationNotAllowed.getMessage()=" + mex.getMessage(), 0);
      return (createMessagePage(context, mex.getMessage(), returnURL));
    } 
    catch (Exception e)
    {
       return (createErrorPage(context, e.getMessage()));
    }

  }

  // Handle navigation between pages of the editCstmdVar page
  public static EventResult doNav(BajaContext context, Page page,
                                  PageEvent event) throws Throwable
  {
    // destination becomes the return URL once vars is known, so the message pages in the catch
    // blocks link back to the list.
    String destination = null;
    boolean isSubmitted = false;

    try
    {
      String source = event.getParameter("source");
      String value = event.getParameter("value");
      String key = null;
      String target = PageUtil.getDecodedPageProperty(context, page, "target");
      Hashtable htParams = new Hashtable();
      htParams.put("target", target);

     AppsCustomVariables vars =
                      AppsCtxtFilesHandler.getAppsCstmdVarsFromSession(context, 
                                                                       page);

     // For "nav" events, value is the step being moved to: "1" to "4".
     if ((source != null) && (source.equals("nav")))
     {
        // When value or vars is missing, no step logic runs and only the step store below is
        // reached.
        if ((value != null) && (vars != null))
        {
          destination = vars.getReturnURL();

           // Do not allow same action to complete more than once.
           if ((vars.isSubmitted()))
           {
             // This flag makes the generic catch show a message page, not an error page, for the
             // "already done" case.
             isSubmitted = true;
             //Force re-initialization of the cached session data.
             AppsCtxtFilesHandler.forceRefresh(context, page, event);

             String message = getTranslatedLabel(context, "AdConfigResourceBundle", "ACTION_DONE");
             throw new Exception(message);
           }

          // Posted fields are copied into the new variable before any step check, so validation
          // sees what was just entered. This copy may throw CustomizationNotAllowed when the
          // chosen tier fails the version check.
          parseParameters(context, page, event);

          //Moving to step 2: check that context files exist for the tier.
          if (value.equals("2"))
          {
            if (vars.isSubmitted()) throw new Exception("Action already done!");

            // Throws CustomizationForTypeNotAllowed when no context files exist for the variable's
            // tier.
            validateType(context, page, vars);
            Logger.println("I am here to collect parameters!!!!", 0);
          }

          //Moving to step 3: validate the parameters.
          else if (value.equals("3"))
          {
            // A Delete skips validation at step 3. For Add and Modify, a failed validation sends
            // the user back to step 2 with the errors stored in the session's ErrorData.
            if ((vars.getAction() != null) &&
                 (!vars.getAction().equals("Delete variable ")))
            {
              // The error messages are recorded by validateParameters and shown by getErrData on
              // the next render.
              if (!validateParameters(context, page, vars))
              {
                value = "2";
              }
              else
              {
                boolean isEdited = true;

                // isEdited is false only for a Modify whose vars.saveToFile() is false, and the
                // summary then shows a message instead of the table.
                if ((vars.getAction().equals("Modify variable ")) &&
                      (!vars.saveToFile()))
                   isEdited = false;

                   // The summary may be null, and both display calls are skipped in that case.
                   CstmdResultSummary summary = AppsCtxtFilesHandler.getResultSummary(context, page);

                   if (summary != null)
                   {
                    Logger.println("vars.getAction()="+vars.getAction(), 0);
                    Logger.println("EDITFILE="+isEdited, 0);

                    if (isEdited)
                       summary.setDisplayTable();
                    else
                       summary.setDisplayMessage();
                  }
              }
            }
          }
          //Moving to step 4: validate and submit the change.
          else if (value.equals("4"))
          {
            // Validation is repeated before submitting. If doSubmit marked vars invalidated after
            // a TouchedException or RowLockedException, the step falls back to 3 so the summary's
            // invalidate message is shown.
            if (vars.getAction() != null)
            {
              if (validateParameters(context, page, vars))
              {
                doSubmit(context, page, vars);
                if (vars.invalidate()) value = "3";
              } else
              {
                value = "2";
              }
            }
          }
          else if (!value.equals("1"))
          {
            // Any value other than "1" to "4" rejects the request with an error page.
            throw new Exception("Page invalidated!");
          }
        }
        // The step stored here is what getCstmdVarData turns into selectedIndex and the step
        // title.
        vars.setCurrentStep(value);
        return null;
      }
      else if ((source != null) && (source.equals("resultSummary")))
      {
        // Summary and confirmation table events posted from the wizard are passed to their own
        // handlers.
        return (CstmdResultSummaryTableHandler.doGo(context, page, event));
      }
      else if ((source != null) && (source.equals("resultConfirmation")))
      {
        return (CstmdResultConfirmationTableHandler.doGo(context, page, event));
      }
      return null;
    }     
     catch (CustomizationNotAllowed mex)
    {
      // Version and tier refusals become message pages that link back to the list.
      Logger.println("CustomizationNotAllowed.getMessage()=" + mex.getMessage(), 0);
      return (createMessagePage(context, mex.getMessage(), destination));
    } 
	catch (CustomizationForTypeNotAllowed tex)
    {
      Logger.println("CustomizationForTypeNotAllowed.getMessage()=" + tex.getMessage(), 0);
      return (createMessagePage(context, tex.getMessage(), destination));
    } 
    catch (Exception e)
    {
      Logger.println(e, 3);

      // Only the "already done" case gets a message page. Any other failure gets a generic error
      // page.
      if (isSubmitted)
         return (createMessagePage(context, e.getMessage(), destination));
      else
      	return (createErrorPage(context, e.getMessage()));
    }
  }

  // Checks that context files exist for the tier of the new variable.
  private static void validateType(BajaContext context, Page page, AppsCustomVariables vars)
                   throws Exception
  {
    boolean hasAppsData = false;
    // The context files are looked up by the new variable's tier code; a null or empty table means
    // there are none.
    Hashtable hashTable = AppsCtxtFilesHandler.getAppsCtxtFilesFromSessionByType(context, page, vars.getNewVariable().getType());

    if ((hashTable != null) && (hashTable.size() > 0))
      hasAppsData = true;

    if (!hasAppsData)
    {
      // The tier description put into the message is chosen from the variable's tier.
      String instance = "Applications Context Tier";
      if (!vars.getNewVariable().isAppsTier())
        instance = "Database Context Tier";
      String msg = getTranslatedLabel(context, "AdConfigResourceBundle", "NO_CONTEXT_FILES");
      msg = MessageFormat.format(msg, instance);
      throw new CustomizationForTypeNotAllowed(msg);
    }
  }

  /**
   * Applies the change in one transaction: context files first, then the variables table, then the
   * submitted mark, then the commit. TouchedException and RowLockedException roll back, put a
   * translated message on the summary and mark vars invalidated, so doNav returns to step 3
   * instead of failing. Any other exception rolls back and is rethrown.
   */
  private static void doSubmit(BajaContext context, Page page,
                               AppsCustomVariables vars) throws Exception
  {
    Connection conn = getAppsDatabaseConnection(context);
    CstmdResultSummary summary = null;

    try
    {
      // The summary is fetched before any edit so that the catch blocks below can write to it.
      summary = AppsCtxtFilesHandler.getResultSummary(context, page);

      doEditFiles(conn, vars, context, page);
      doEditNewVarsTable(conn, vars, context, page);

      // Marked submitted before the commit, so doNav refuses a repeat submission.
      vars.setSubmitted();

      conn.commit();

    }
    catch (TouchedException ex)
    {
      Logger.println(ex, 0);
      // The summary shows this message when doNav falls back to step 3.
      summary.setInvalidateMessage(getTranslatedLabel(context, "AdConfigResourceBundle", "TOUCHED_MESSAGE"));
      vars.setInvalidate();
      conn.rollback();
    }
    catch (RowLockedException ex)
    {
      Logger.println(ex, 0);
      summary.setInvalidateMessage(getTranslatedLabel(context, "AdConfigResourceBundle", "LOCKED_MESSAGE"));
      vars.setInvalidate();
      conn.rollback();
    }
    catch (Exception e)
    {
      // The rethrown exception reaches doNav's generic catch.
      conn.rollback();
      throw e;
    }

    returnAppsDatabaseConnection(context, conn);
  }

  /**
   * Writes the new variable into the context files of its tier on the given connection. Only
   * Delete passes true as the last argument. Add and Modify pass false, except that a Modify whose
   * vars.saveToFile() is false leaves the files untouched and sets the summary to show a message.
   */
  private static void doEditFiles(Connection conn, AppsCustomVariables vars,
                                  BajaContext context,
                                  Page page) throws Exception
  {
     String methodName = "doAction";

     //Context files are edited unless a modification is not to be saved to file.
     if (vars != null)
     {
        AppsCustomVariable var = vars.getNewVariable();
        if (var != null)
        {
           // An action other than Delete takes the Add and Modify branch, including actions set by
           // other flows.
           if (vars.getAction().equals("Delete variable "))
           {
             AppsCtxtFilesHandler.editCtxtFiles(context, page, conn, var.getType(), var, true);
           }
           else  // Add & Modify
           {
             boolean ret = true;
             // This is the same saveToFile test as doNav's step-3 branch, so the summary display
             // choice matches at both steps.
             if ((vars.getAction().equals("Modify variable ")) &&
                   (!vars.saveToFile()))
                ret = false;

              CstmdResultSummary summary = AppsCtxtFilesHandler.getResultSummary(context, page);

             if (ret == true)
             {
               AppsCtxtFilesHandler.editCtxtFiles(context, page, conn, var.getType(), var, false);

                if (summary != null)
                   summary.setDisplayTable();
             }
             else if (summary != null)
             {
                 summary.setDisplayMessage();
             }
           }
        }
     }
  }

  /**
   * Maps the action to deleteVAR, updateVAR or insertVAR on the connection doSubmit will commit. A
   * null or unknown action does nothing. It runs after the file edits, so a failure here also
   * rolls back their database side.
   */
  private static void doEditNewVarsTable(Connection conn,
                                         AppsCustomVariables vars,
                                         BajaContext context,
                                         Page page) throws Exception
  {
     String methodName = "doEditNewVarsTable";

    // Modify and Add are matched ignoring case, and Delete exactly.
    if (vars.getAction() != null)
    {
       if (vars.getAction().equals("Delete variable "))
       {
          vars.deleteVAR(conn, vars.getNewVariable());
       }
       else if (vars.getAction().equalsIgnoreCase("Modify variable "))
       {
          vars.updateVAR(conn, vars.getNewVariable());
       }
       else if (vars.getAction().equalsIgnoreCase("Add variable "))
       {
          vars.insertVAR(conn, vars.getNewVariable());
       }
    }
  }

  /** Validates the OA_VAR name and default value of the new variable,
   *  storing error messages in the session. Deletes are always valid.
   */
  private static boolean validateParameters(BajaContext context,
                                            Page page,
                                            AppsCustomVariables vars) throws Exception
  {
    Logger.println("I am begin to validate parameters!!!!", 0);

    // ret stays true unless some check below records an error.
    boolean ret = true;

    if ((vars.getAction() != null) &&
         (vars.getAction().equals("Delete variable ")))
       return (true);

    // The temporary directory is where OAMTreeData builds the context-file trees for the
    // default-value check.
    File tempDir = OAMSupportUtil.getTmpDir(context, page);
    ErrorData errData = getErrDataFromSession(context);
    // Old messages are cleared each time, so errors from an earlier attempt do not show once
    // fixed.
    errData.clearErrorMsgs();
    AppsCustomVariable var = vars.getNewVariable();

    String oa_var = var.getOA_VAR();
    String default_value = var.getDefaultValue();
    Logger.println("default_value="+default_value, 0);

    String type = var.getType();
    Logger.println("type="+type, 0);

    boolean errorsOccured = false;

    boolean found = false;

    String OA_VAR_ERROR_MSG1 = getTranslatedLabel(context, "AdConfigResourceBundle", "PARAM_ERR_MSG_OA_VAR_1");
    String OA_VAR_ERROR_MSG2 = getTranslatedLabel(context, "AdConfigResourceBundle", "PARAM_ERR_MSG_OA_VAR_2");
    String OA_VAR_ERROR_MSG3 = getTranslatedLabel(context, "AdConfigResourceBundle", "PARAM_ERR_MSG_OA_VAR_3");
    String DEFAULT_VALUE_ERROR_MSG = getTranslatedLabel(context, "AdConfigResourceBundle", "PARAM_ERR_MSG_DEFAULT_VALUE_1");


    // Validate oa_var
    // There is a text box, so validate oa_var format
    if (oa_var==null)
    {
       // Only the first failing name rule is recorded. A null or non-"c_" name gives message 1, a
       // space gives message 2, and only an Add is checked for duplicates, giving message 3. For
       // example, "C_port" fails rule 1 because startsWith is case-sensitive, and adding "c_Port"
       // when "c_port" exists fails rule 3.
       errData.setOA_VARErrorMsg(OA_VAR_ERROR_MSG1);
       found = true;
       errorsOccured = true;
    }
    else if (!oa_var.startsWith("c_"))
    {
       errData.setOA_VARErrorMsg(OA_VAR_ERROR_MSG1);
       found = true;
       errorsOccured = true;
    }
    else if (oa_var.indexOf(" ")>=0)
    {
       errData.setOA_VARErrorMsg(OA_VAR_ERROR_MSG2);
       found = true;
       errorsOccured = true;
    }
    else if (vars.getAction().equals("Add variable ") )
    {
       // The duplicate search compares against every known variable ignoring case, and stops at
       // the first match through found.
       Hashtable allVars = vars.getAllVariables();
       if (allVars != null)
       {
          AppsCustomVariable vvar;
          Enumeration e = allVars.keys();
          while ((e != null) && (e.hasMoreElements()) && (!found))
          {
             vvar = (AppsCustomVariable)allVars.get((String)e.nextElement());
             if (vvar == null) continue;
             // A Modify never reaches this check, so keeping its own name is not reported as a
             // duplicate.
             if (vvar.getOA_VAR().equalsIgnoreCase(oa_var))
             {
                errData.setOA_VARErrorMsg(OA_VAR_ERROR_MSG3);
                found = true;
                errorsOccured = true;
             }
          }
       }
    }

    // Validate default_value
    if (default_value!=null)
    {
       // The default value is validated against the context files of the variable's tier.
       Hashtable appsCtxtFiles = AppsCtxtFilesHandler.getAppsCtxtFilesFromSessionByType(context, page, type);
   
       AppsCtxtNodesInfo instances=null;
       //Use the first context file that yields a tree.
       if (appsCtxtFiles != null)
       {
          AppsCtxtFileInfo appsCtxtFile;
          Enumeration e = appsCtxtFiles.keys();
          while (e != null && e.hasMoreElements())
          {
             appsCtxtFile = (AppsCtxtFileInfo)appsCtxtFiles.get((String)e.nextElement());
             Connection conn = getAppsDatabaseConnection(context);
   
             // A connection is borrowed and returned for each file tried.
             instances = OAMTreeData.createTreeData(vars, conn, tempDir, appsCtxtFile);
   
             returnAppsDatabaseConnection(context, conn);
             // The first file that yields a tree is used. If none does, the default value is not
             // checked at all.
             if (instances != null) break;
          }
       }
       if (instances != null)
       {
          // A non-null result is the reason the value is invalid, and it is formatted into the
          // translated default-value error.
          String msg = AdConfigDependencyModel.validateDefaultValue(instances, default_value);
          if (msg != null)
          {
              String error=MessageFormat.format(DEFAULT_VALUE_ERROR_MSG, msg);
              errData.setDefaultValueErrorMsg(error);
              errorsOccured = true;
          }
       }
    }

     // Name and default-value errors can both be recorded in one pass, and either makes the result
     // false.
     if (errorsOccured)
     {
      ret = false;
     }
    Logger.println("I am begin to validate parameters ret="+ret, 0);

    return (ret);
  }

  /**
   * Returns the session's ErrorData, creating and storing an empty one under clNm plus "errorData"
   * when none exists, so callers never get null.
   */
  public static ErrorData getErrDataFromSession(BajaContext context)
  {
    ErrorData errDatas = (ErrorData) getSessionObject(context, clNm + "errorData");

    // Lazy creation lets validateParameters record errors without first checking that the session
    // holds any.
    if (errDatas == null)
    {
      errDatas = new ErrorData();
      setSessionObject(context, clNm + "errorData", errDatas);
    }

    return (errDatas);
  }

  public static void removeErrDataFromSession(BajaContext context)
  {
    removeSessionObject(context, clNm + "errorData");
  }

  /**
   * Returns the recorded messages and removes them from the session, so each set of errors is
   * shown on one render only. When nothing was recorded, it returns the empty MessageData of a
   * freshly created ErrorData.
   */
  public static DataObject getErrData(BajaContext context)
  {
    ErrorData errData = getErrDataFromSession(context);
    MessageData ret = null;

    if (errData != null)
    {
      // getErrDataFromSession never returns null, so this branch always runs.
      ret = errData.getErrData();
    }
    //Remove the error data from the session once read.
    removeErrDataFromSession(context);

    return (ret);
  }

  //Used by UI.
  public static DataObject getErrData(RenderingContext context,
                                      String dataName,
                                      String dataId)
  {
    BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);
    Page page = BajaRenderingContext.getPage(context);

    // Reading the messages also clears them, so a second render shows no errors.
    DataObject savedListData = getErrData(bajaContext);
    OAMSupportUtil.savePage(context, "oracle.apps.fnd.oam.servlet.ui.handlers.adconfig.CstmdVarsTableHandler.getErrData", savedListData);

    return savedListData;
  }

  // Saves the parameter values into the object...
  // If a value was null, the objects value of this parameter is not set to null.
  private static void parseParameters(BajaContext context, Page page,
                                      PageEvent event) throws Exception
  {

    String methodName = "parseParameters";

    try
    {
      AppsCustomVariables vars =
                              AppsCtxtFilesHandler.getAppsCstmdVarsFromSession(context, 
                                                                               page);
      // When the session has no new variable, it is taken from the selected row, or a blank one is
      // created.
      AppsCustomVariable newVar = vars.getNewVariable();
      if (newVar == null)
      {
         String key = getSelectedRowKey(context, page, event);
         if (key != null)
            newVar = vars.getVAR(key);
         else
           newVar = new AppsCustomVariable();

         vars.setNewVariable(newVar);
      }

      // The form posts "1" for the apps tier and "2" for the database tier. These become "A" and
      // "D", and any other value is stored unchanged.
      String type = event.getParameter("type");

      if ((type != null) && (type.equalsIgnoreCase("1")))
              type = "A";
      else if ((type != null) && (type.equalsIgnoreCase("2")))
              type = "D";

      // Choosing a tier also runs the version check, which can throw CustomizationNotAllowed into
      // doNav.
      if (type != null)
      {
         newVar.setType(type);
         allowCustomize(context, page, type);
      }

      // Absent parameters leave the variable's current values untouched.
      String oa_type = event.getParameter("oa_type");

      if (oa_type != null)
      {  
        // Codes "1", "2", "4" and "5" map to port, PROD_TOP, no type and DBC. Any other code
        // stores the free text from oa_type_value.
        if (oa_type.equalsIgnoreCase("1"))
        {
          //CHECK_PORT
          newVar.setPortType();

        }
        else if (oa_type.equalsIgnoreCase("2"))
        {
          //check production top
          newVar.setProdTopType();

        }
        else if (oa_type.equalsIgnoreCase("4"))
        {
          //check none
          newVar.setNoType();

        }
        //DBC Tab
        else if (oa_type.equalsIgnoreCase("5"))
        {
          //check DBC
          newVar.setDBCType();

        }
        else
          newVar.setOA_TYPE(event.getParameter("oa_type_value"));

      }

      String title = event.getParameter("title");
      if (title != null) newVar.setTitle(title);

      String default_value = event.getParameter("default_value");
      if (default_value != null) newVar.setDefaultValue(default_value);
      String desc = event.getParameter("desc");
      if (desc != null) newVar.setDescription(desc);

      // The posted name sets both OA_VAR and the variable's name, so the two stay equal after any
      // wizard edit.
      String oa_var = event.getParameter("oa_var");
      if (oa_var != null) newVar.setOA_VAR(oa_var);
      if (oa_var != null) newVar.setName(oa_var);
    }
    catch (Exception e)
    {
      throw e;
    }
  }
  
  /**
   * Logs the call and returns null.
   */
  public static EventResult doNull(BajaContext context, Page page,
                                     PageEvent event) throws Throwable
   {
       String methodName ="doNull";

       Logger.println("In:"+clNm+"."+methodName, 0);

       return null;
   }  

  
  /**
   * Records a new sort on the session variables when the table asks for one, then redisplays the
   * same page.
   */
  public static EventResult doSort(BajaContext context, Page page,
                                   PageEvent event) throws Throwable
  {
     String methodName = "doSort";
        AppsCustomVariables vars = null;
     int newSortColumn;
        boolean sortAscending;
        String sourceName = event.getParameter("source");
        String value = null;
     // value is the column index and state is the current sort state. reverseSortOrderB turns that
     // state into the opposite direction.
     if (sourceName.equals(UIX_TABLE))
     {
       value = event.getParameter("value");
       newSortColumn = Integer.parseInt(value);
       String sortState = event.getParameter("state");

       sortAscending = reverseSortOrderB(sortState);
       vars = AppsCtxtFilesHandler.getAppsCstmdVarsFromSession(context, 
                                                               page);
       // The next getDataTable render reads the column and direction stored on vars.
       vars.setSort(newSortColumn, sortAscending);
       // Resetting the start index to 0 shows the first block in the new order rather than a
       // middle block.
       setSessionObject(context, START_INDEX, String.valueOf(0));
     }

     // Redisplay the page so the new sort order is shown.
     return (new EventResult(page));
  }

  /**
   * Returns one of two shapes, chosen by "node". errNode carries only ex.toString(). okNode
   * carries the table, sort state, update time and header.
   */
  public static DictionaryData getTableDataMap(Exception ex, DataObject list,
                                                 DataObject sortState, String update, String header) throws
          NullPointerException
  {
    String methodName = "getTableDataMap";
    ArrayMap returnMap = new ArrayMap(4, 4);

    // Any exception, even one from a later step, discards the partial table data.
    if (ex != null)
    {
      returnMap.put("node", "errNode");
      returnMap.put("errMsg", ex.toString());
    } else
    {
      returnMap.put("node", "okNode");
      returnMap.put("currentTable", list);
      returnMap.put("sortState", sortState);
      returnMap.put("updateTime", update);
      returnMap.put("header", header);
    }
    return new DictionaryData(returnMap);
  }
  
  
  /**
   * Holds the wizard's field errors as a MessageData, under the oa_var_error and
   * default_value_error keys.
   */
  public static class ErrorData
  {
    /**
     * Replaced, not emptied, by clearErrorMsgs.
     */
    MessageData errData = null;

    public ErrorData()
    {
      errData = new MessageData();
    }

    public void setOA_VARErrorMsg(String message)
    {
      errData.addError("oa_var_error", new String(message), null);
    }

    public void setDefaultValueErrorMsg(String message)
    {
      errData.addError("default_value_error", new String(message), null);
    }

    /**
     * A MessageData handed out earlier keeps its errors, because a new instance takes its place.
     */
    public void clearErrorMsgs()
    {
      errData = new MessageData();
    }

    public MessageData getErrData()
    {
      return errData;
    }
  }
  //class CustomizationNotAllowed
  public static class CustomizationNotAllowed extends Exception
  {
     public CustomizationNotAllowed() {}
     /**
      * The message is the translated text that doDelete, doEdit and doNav show on the message
      * page.
      */
     public CustomizationNotAllowed(String message) {super(message);}
  }  
  
  //class CustomizationForTypeNotAllowed
  public static class CustomizationForTypeNotAllowed extends Exception
  {
     public CustomizationForTypeNotAllowed() {}
     /**
      * Thrown by validateType with the translated NO_CONTEXT_FILES text, which doNav shows on a
      * message page.
      */
     public CustomizationForTypeNotAllowed(String message) {super(message);}
  }  
  
}
