/*
 * Runs a three-step wizard that creates or edits an attribute: a description step (name,
 * description, algorithm), a step where table/column/where-clause/algorithm rows are added and
 * removed, and a review step. The Attribute object and a TrainNavigator live in session under keys
 * built from the form container's "key" entry; the do* event handlers change them and the get*Data
 * methods read them when each step renders. Moving forward through doGoTo first runs the current
 * step's checks in performAction, which reports failure through a RESULT_CODE_KEY property or the
 * static renderError flag. doFinish writes the session attribute in one transaction through
 * doUpdate and then cleanUpInternal drops all wizard state, which doCancel also does without
 * writing. Validation messages are parked in the form container and consumed once by getErrorData
 * and getErrorData2.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.dscram;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.cp.ChartSetting;
import oracle.apps.fnd.oam.bobj.dscram.Attribute;
import oracle.apps.fnd.oam.bobj.dscram.AttributeColumn;
import oracle.apps.fnd.oam.sdk.common.OAMException;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.connection.CpConnectInfo;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.TrainNavigator;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.table.TableData;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.MessageData;

/**
This page handler is used for both creating and editting an attribute.
If an attribute_code(attribute table name code column value)
is passed to this page, it means user is editting a attribute.

The form data is kept in session as an Attribute bobj while the user
moves through the wizard steps.
 */

public class DefineAttributeHandler
    extends OAMHandler
{


  public static final String RCS_ID =
  "$Header: DefineAttributeHandler.java 120.9 2007/04/20 17:16:09 devuser ship $";
  /**
   * Gates the entry and exit tracing in getHeaderData, getDescData, getColData and getMappedList;
   * nothing in this class reassigns it, so that tracing always runs.
   */
  private static boolean DEBUG = true;
  /**
   * Prefix for the session and container keys below, and the class name given to the log-context
   * helper oamLogCntx.
   */
  public static final
      String clNm = "oracle.apps.fnd.oam.servlet.ui.handlers.dscram.DefineAttributeHandler";

  /**
   * Suffix of the session key for the Attribute being edited; getBObj, doUpdate and
   * cleanUpInternal must all build the key the same way, with append(form key, this suffix), or
   * they will see different objects.
   */
  private static final String ATTRIBUTE_KEY_BOBJ = clNm + "ATTRIBUTE_KEY_BOBJ";
  /**
   * Source name handed to the TrainNavigator constructor in getTrainState.
   */
  private static final String TRAIN_SOURCE = "defineAttribute";
  /**
   * Session keys for the column step's unsaved inputs; unlike the attribute and train keys they
   * are not combined with the form key, so every use of this wizard in one session shares them.
   */
  private static final String TEMP_TBL_NAME = clNm + "TEMP_TBL_NAME";
  private static final String TEMP_COL_NAME = clNm + "TEMP_COL_NAME";
  private static final String TEMP_WHERE_CLAUSE = clNm + "TEMP_WHERE_CLAUSE";
  private static final String TEMP_ALGO = clNm + "TEMP_ALGO";

  /**
   * Zero-based step indexes that getTranslatedLabelForTrainStep turns into labels; performAction
   * uses the literals 0 to 2 for the same three steps.
   */
  private static final int D_STEP_1 = 0;
  private static final int D_STEP_2 = 1;
  private static final int D_STEP_3 = 2;


  private static final String DS_ATTRIBUTE_DEFINE_PAGE_KEY = "DEFINE_ATTRIBUTE";
  /**
   * Page that doGoTo redirects back to after every station change, so the same page shows
   * whichever step the train navigator now holds.
   */
  private static final String DS_ATTRIBUTE_DEFINE_PAGE = "oam/dscram/defineAttri";
  /**
   * Navigation key doCancel hands to setNavRoute as the cancel destination.
   */
  private static final String DSCRAM_CONFIG_PAGE_KEY = "DSCRAM_CONFIG";
  /**
   * Where doFinish sends the user after inserting a new attribute.
   */
  private static final String DSCRAM_CONFIG_PAGE = "oam/dscram/dscramConfig";
  /**
   * Where doFinish sends the user after updating an existing attribute.
   */
  private static final String DSCRAM_VIEW_ATTRIBUTES_PAGE =
      "oam/dscram/attributes";

  /**
   * Container keys for the description step's error text and its MessageData;
   * doAttributeNameValidate and doAlgoValidate write them and getErrorData reads and removes them.
   */
  private static final String VAL_ERR_KEY = "VAL_ERR_KEY";
  private static final String VAL_ERR_DATA_KEY = "VAL_ERR_DATA_KEY";
  private static final String VAL_ERR_COLLECTION = "VAL_ERR_COLLECTION";


  /**
   * Container keys for the column step's error text and MessageData; doTableColumnNameValidate and
   * doAlgo2Validate write them and getErrorData2 reads and removes them.
   */
  private static final String VAL_ERR2_KEY = "VAL_ERR2_KEY";
  private static final String VAL_ERR2_DATA_KEY = "VAL_ERR2_DATA_KEY";
  private static final String VAL_ERR2_COLLECTION = "VAL_ERR2_COLLECTION";


  /**
   * Number of train stations; getButtonLayoutData shows Finish only on the last one, station index
   * TRAIN_STOP_COUNT-1, which is 2.
   */
  private static final int TRAIN_STOP_COUNT = 3;

  private static final String UIX_TABLE = "pTable"; // id of the column table

  private static final String TBL_ID = "tbl_id";

  public static final String SELECTED_CHOICE_ID = "selectedChoiceId";
  /**
   * Container key caching the LOV data key from AlgoLov1Handler.getDataKey, so the description
   * step's algorithm LOV keeps one key across renders and handleLovUpdateEvent can fetch the
   * selection with it.
   */
  public static final String SINGLE_ALGO_DATA_KEY =
      clNm + "SINGLE_ALGO_DATA_KEY";
  /**
   * Container key for an ArrayMap whose "1" entry holds the algorithm name last chosen or typed on
   * the description step; getSingleAlgoData shows it in preference to the attribute's stored name,
   * and doGoTo writes it through the same literal string.
   */
  public static final String SELECTED_ALGO = "SELECTED_ALGO";
  /**
   * Compared with the event's "source" parameter to tell that the description step's algorithm
   * field fired the LOV event.
   */
  public static final String INPUT_SINGLE_ALGO = "Lov1-target";

  /**
   * Container key caching the LOV data key for the column step's algorithm LOV, used the same way
   * as SINGLE_ALGO_DATA_KEY.
   */
  public static final String SINGLE_ALGO2_DATA_KEY =
      clNm + "SINGLE_ALGO2_DATA_KEY";
  /**
   * Container key for the ArrayMap whose "1" entry holds the column step's chosen algorithm name,
   * set by doAdd and the LOV handlers and read by getSingleAlgoData2.
   */
  public static final String SELECTED_ALGO2 = "SELECTED_ALGO2";
  /**
   * Source id of the column step's algorithm field in LOV events.
   */
  public static final String INPUT_SINGLE_ALGO2 = "Lov2-target";

  /**
   * Suffix of the session key under which getTrainState keeps the TrainNavigator for one form key.
   */
  private static final String TRAIN_NAVIGATOR_KEY = clNm +
      "TRAIN_NAVIGATOR_KEY";

  /**
   * Set to TRUE by performAction when the column step is left with no rows; doGoTo reads it to
   * refuse advancing, and getDataTable hands it to the page and then resets it to FALSE, so the
   * error banner appears on one render only.
   */
  private static Boolean renderError = Boolean.FALSE;

  public static EventResult doGoTo(BajaContext bajaContext , Page page ,
                                   PageEvent event) throws
      Throwable
  {
    EventResult result = null;
    EventResult changePageResult = null;
    Page target = null;

    try
    {


      TrainNavigator tm = getTrainState(bajaContext , page);
      // The "value" parameter is the 1-based index of the clicked station; a missing or
      // non-numeric value throws here and ends in the generic error page from the catch block.
      int destStopIndex = Integer.parseInt(event.getParameter("value"));
      Logger.println("TARGET STATION INDEX: " + event.getParameter("value"), 0);

      // The navigator's index is zero-based, so one is added to compare it with the 1-based
      // destination; on the first station 0 becomes 1, and clicking station 2 makes 1 < 2 take the
      // forward branch.
      int currStopIndex = tm.getCurrentStaionIndex() + 1;

      Logger.println("CURR STATION INDEX: " + currStopIndex, 0);

      // the current step is validated before moving forward
      if (currStopIndex < destStopIndex)
      {

        // may render error and block forwarding
        changePageResult = performAction(currStopIndex - 1 , bajaContext ,
                                         page , event);

        // check if you can advance
        String result_key = "";

        // Step 1 reports failure only through renderError, since performAction returns null for
        // it; a null result therefore leaves this flag as the deciding value.
        if (renderError.equals(Boolean.TRUE))
        {
          result_key = "RC_ERROR";
        }
        else
        {
          result_key = "RC_SUCCESS";
        }


        // a result code set by performAction overrides the default
        if ((changePageResult != null) &&   changePageResult.getProperty("RESULT_CODE_KEY") != null)
        {
          result_key = (String)changePageResult.getProperty("RESULT_CODE_KEY");

        }


        boolean advancable = false;

        // Only RC_SUCCESS advances; RC_VAL_ERROR and RC_ERROR keep the user on the current
        // station, where the stored message is shown.
        if (result_key.equalsIgnoreCase("RC_SUCCESS"))
        {

          advancable = true;
        }

        // don't forward on error
        if (advancable == true)
        {
          Logger.println("MOVING TO NEXT STATION", 0);
          // Advances exactly one station no matter how far ahead the clicked station is, so going
          // from station 1 to 3 stops at 2 and runs that step's checks on the next click.
          tm.moveToNextStation();
          result = new EventResult(page);
        }
        // keep the entered algo for the algo lov
        Hashtable formData = getContainer(bajaContext);
        // Keeps the typed algorithm, or "" when absent, under SELECTED_ALGO so getSingleAlgoData
        // re-renders it after the redirect, whether or not the step advanced.
        String algo = event.getParameter("algo");
        if (algo == null)
        {
          algo = "";
        }

        ArrayMap aMap = new ArrayMap();
        aMap.put("1", algo);

        formData.put("SELECTED_ALGO", aMap);

      }
      else
      {
        // no enforcement for move to previous
        Logger.println("MOVING TO PREVIOUS STATION", 0);
        // Covers every destination at or before the current station and steps back one station
        // without any check.
        tm.moveToPreviousStation();
      }

      // Always redirects to the define page with the current page properties; the shown step comes
      // from the navigator kept in session.
      target = PageUtil.generateRedirectPage(bajaContext ,
                                             DS_ATTRIBUTE_DEFINE_PAGE ,
                                             page.getProperties());

      result = new EventResult(target);

    }
    catch (Exception e)
    {
      Logger.println(e, 3);
      // Any failure, including a bad station index, replaces the wizard with the generic error
      // page.
      result = createErrorPage(bajaContext ,
                               e.getMessage());
    }

    return result;
  }

  // may populate error page
  public static EventResult doCancel(BajaContext bajaContext , Page page ,
                                     PageEvent event) throws
      Throwable
  {


    EventResult result = null;
    Page target = null;
    try
    {

      // Drops the train, the session attribute, the temporary column inputs and the form container
      // first, so a later visit starts a fresh wizard.
      cleanUpInternal(bajaContext , page);

      String cancelDestinationKey = DSCRAM_CONFIG_PAGE_KEY;

      target = setNavRoute(bajaContext , page , cancelDestinationKey ,
                           page.getProperties());

      result = new EventResult(target);

    }
    catch (Exception e)
    {
      Logger.println(e, 3);
      result = createErrorPage(bajaContext ,
                               e.getMessage());
    }
    catch (Throwable e)
    {
      // Non-Exception throwables are wrapped in OAMException only so the logger receives an
      // exception with this one as its cause.
      Logger.println(new OAMException(e.getMessage() , e), 3);
      result = createErrorPage(bajaContext ,
                               e.getMessage());
    }

    return result;
  }

  // may render error page and prevent forwarding or display confirmation
  // page
  public static EventResult doFinish(BajaContext bajaContext ,
                                     Page page ,
                                     PageEvent event) throws
      Throwable
  {
    EventResult result = null;


    try
    {
      // The target database code comes from the decoded page property and picks the apps
      // connection the write goes through.
      String targetDBCode = PageUtil.getDecodedPageProperty(bajaContext ,
          page ,
          "target"); // use the apps DB from the page

      Connection dbConn = getAppsDatabaseConnection(bajaContext ,
          targetDBCode);
      try
      {
        // Auto-commit is turned off so every row change doUpdate makes through insertAttribute or
        // updateAttribute commits or rolls back as one unit.
        dbConn.setAutoCommit(false);
        doUpdate(bajaContext,
                 page,
                 event ,
                 dbConn);
        dbConn.commit();
        Logger.println("Update Successful!", 1);
      }
      catch (Exception e)
      {
        Logger.println("Error while updating database", 3);
        Logger.println(e, 3);
        try
        {
          Logger.println("Attempting to roll back", 3);
          // Undoes partial changes before the error is passed on; if the rollback itself fails,
          // its message is the one thrown instead of the original error's.
          dbConn.rollback();
          Logger.println("Rolled back", 3);
        }
        catch (SQLException sqlEx)
        {
          Logger.println("Error While attempting Roll back.", 3);
          Logger.println(sqlEx, 3);
          throw new Exception(sqlEx.getMessage());
        }
        // Rethrows with only the message text, which the outer catch turns into an error page on
        // this same page, so the user stays in the wizard.
        throw new Exception(e.getMessage());
      }
      finally
      {
        // Runs on success and failure alike, so the connection goes back to the pool before
        // cleanup or the error page.
        if (dbConn != null)
          returnAppsDatabaseConnection(bajaContext ,
                                       dbConn);
      }
      // Session state is dropped only after a successful commit; on failure it stays, so the user
      // can correct and press Finish again.
      cleanUpInternal(bajaContext , page);


      Page targetPage = null;
      // A new attribute leads back to the configuration page, an edited one to the attribute list;
      // the message below picks the insert or update text by the same test.
      if (getBObj(bajaContext,page).getIsNew())
      {
        targetPage = PageUtil.generateRedirectPage(bajaContext ,
            DSCRAM_CONFIG_PAGE ,
            page.getProperties());
      }
      else
      {
        targetPage = PageUtil.generateRedirectPage(bajaContext ,
            DSCRAM_VIEW_ATTRIBUTES_PAGE  ,
            page.getProperties());
      }

      String confirmationMsg = "";
      if (getBObj(bajaContext,page).getIsNew())
      {
        confirmationMsg =
          BajaUtil.getResourceBundleString("ATTRIBUTE_INSERT_SUCCESSFUL",
            "oracle.apps.fnd.oam.resources.DscramResourceBundle",
            bajaContext);
      }
      else
      {
        confirmationMsg =
          BajaUtil.getResourceBundleString("ATTRIBUTE_UPDATE_SUCCESSFUL",
            "oracle.apps.fnd.oam.resources.DscramResourceBundle",
            bajaContext);
      }
      // The confirmation page carries the chosen message and an empty parameter map and then
      // continues to targetPage.
      result =
          createConfirmationPage(bajaContext ,
                                 targetPage ,
                                 confirmationMsg ,
                                 new ArrayMap());

    }
    catch (Exception e)
    {
      Logger.println(e, 3);
      result = createErrorPage(bajaContext ,
                               page ,
                               e.getMessage() , null);
    }
    catch (Throwable e)
    {
      Logger.println(new OAMException(e.getMessage() , e), 3);
      result = createErrorPage(bajaContext ,
                               page ,
                               e.getMessage() , null);
    }

    return result;
  }

    public static EventResult doAdd(BajaContext bajaContext , Page page ,
                                  PageEvent event) throws
      Throwable
    {
      EventResult result = null;
      Page target = null;
      String tbl_name = null;
      String col_name = null;
      String tbl_where = null;
      String algo = null;

      // The four column inputs come straight from the request; doAdd never reads them from the
      // temporary session values.
      tbl_name = event.getParameter("tblName");
      col_name = event.getParameter("colName");
      tbl_where = event.getParameter("tblWhere");
      algo = event.getParameter("algo2");
      // A null or empty algorithm is stored as "", so the new column row and the LOV value are
      // never null.
      if (JavaUtil.isNullOrEmpty(algo))
      {
          algo = "";
      }
      Attribute currAttr = getBObj(bajaContext , page);

      // Saves the inputs to session first so getColData can refill the fields after the redirect
      // when validation rejects them.
      maintainFormStateForCol(bajaContext , page , event);

      // keep the entered algo for the column algo lov
      Hashtable formData = getContainer(bajaContext);
      ArrayMap aMap = new ArrayMap();
      aMap.put("1", algo);

      formData.put(SELECTED_ALGO2 , aMap);
      // Table and column are checked before the algorithm; the algorithm lookup runs only once the
      // table/column check returned RC_SUCCESS, and both write any message under VAL_ERR2_KEY.
      EventResult errors = doTableColumnNameValidate(bajaContext, page, event);
      // doTableColumnNameValidate sets RESULT_CODE_KEY on every path, its catch blocks included,
      // so this property is never null.
      String result_key2 = ((String)errors.getProperty("RESULT_CODE_KEY"));
      if (result_key2.equalsIgnoreCase("RC_SUCCESS"))
      {
          EventResult errors2 = doAlgo2Validate(bajaContext, page, event);
          String result_key = ((String)errors2.getProperty("RESULT_CODE_KEY"));
          if (result_key.equalsIgnoreCase("RC_SUCCESS"))
          {
              // The new row gets one more than the largest index present, or 1 for an empty list;
              // for indexes 1, 4 and 2 max_index goes 1 to 2, then 5, then stays 5.
              int max_index = 1;
              int index = 0;
              for (int i =0; i < currAttr.getColumnList().size(); i++)
              {
                  index = ((AttributeColumn)currAttr.getColumnList().get(i)).getIndex();
                  if (index >= max_index)
                      max_index = index + 1;

              }
              AttributeColumn anItem = new AttributeColumn();
              anItem.setIndex(max_index); // unique within current context , do NOT equate primary key
              anItem.setTableName(tbl_name);
              anItem.setColumnName(col_name);
              anItem.setWhere_clause(tbl_where);
              anItem.setAlgoName(algo);
              // A row whose table, column and where clause all match an existing row is dropped
              // and only logged; the algorithm plays no part in that match.
              if (!currAttr.entryExist(tbl_name, col_name, tbl_where))
                currAttr.addColumnToList(anItem);
              else
                  Logger.println("The same entry exists for this attribute:" + tbl_name + "." + col_name + " " + tbl_where, 0);


          }

      }


      // Redirects to the same page whatever the outcome; a rejected entry is shown through
      // getErrorData2 and the refilled inputs.
      target = PageUtil.generateRedirectPage(bajaContext ,
                                             page.getName() ,
                                             page.getProperties());

      result = new EventResult(target);

      return result;

    }

  // "Remove" button was pressed
     public static EventResult doRemove(BajaContext bajaContext , Page page ,
                                      PageEvent event) throws
      Throwable
    {


      EventResult result = null;
      Page target = null;

      // Collects the row counters of the ticked rows in the column table; each counter names a
      // request parameter "pTable:key:<counter>".
      ArrayList selectedKeyArray = getSelectedRowsIndexs(bajaContext , event ,
          UIX_TABLE);
      String keyCounter = null;
      Attribute currAlgoattr = getBObj(bajaContext , page);

      for (int i = 0; i < selectedKeyArray.size(); i++)
      {
        keyCounter = (String)selectedKeyArray.get(i);

        // The parameter's value is parsed as an AttributeColumn index, matching the "key" that
        // getMappedList emits; a missing value throws NumberFormatException, which is not caught
        // in this method.
        int index = Integer.valueOf(event.getParameter(UIX_TABLE +
            ":key:" + keyCounter)).intValue();
        // Indexes assigned by doAdd are unique, so each key matches at most one row; for key "3"
        // the row whose getIndex() is 3 is removed.
        for (int j = 0; j < currAlgoattr.getColumnList().size(); j++)
        {
            if (((AttributeColumn)currAlgoattr.getColumnList().get(j)).getIndex()== index)
                currAlgoattr.getColumnList().remove(j);
        }

      }

      target = PageUtil.generateRedirectPage(bajaContext ,
                                             page.getName() ,
                                             page.getProperties());

      result = new EventResult(target);

      return result;

    }


  // writes the attribute kept in session to the database
  public static void doUpdate(BajaContext bajaContext,
                               Page page,
                               PageEvent event ,
                               Connection dbConn) throws Throwable
  {
    String targetDBCode = page.getProperty("target");
    Attribute attri;
    Hashtable formData = getContainer(bajaContext);

    // The form key picks the same session attribute getBObj fills, built with the same append
    // call.
    String dataKey = (String) formData.get("key");
    // The refresh flag is set before any write and stays set even when no attribute is found or
    // the write later fails.
    setSessionObject(bajaContext,
                     "DSCRAM_ATTR_REFRESH_KEY",
                     Boolean.TRUE); // default to refresh list

          attri = (Attribute) getSessionObject(bajaContext,
                                         (append(dataKey , ATTRIBUTE_KEY_BOBJ)));
          // With no attribute in session nothing is written and no error is raised, so doFinish
          // still commits and confirms.
          if (attri != null)
          {
            CpConnectInfo cpConnectInfo = getCpConnectInfo(bajaContext,
                targetDBCode);
            int apps_user_id = -1;
            // The user id is taken from applUid when the connection info carries one and parsed as
            // an integer; otherwise it is looked up by the apps user name through
            // ChartSetting.getUserID on the same connection.
            if (cpConnectInfo.applUid == null)
            {
              apps_user_id =
                  ChartSetting.getUserID(dbConn ,
                                         cpConnectInfo.applUsrName);
            }
            else
            {
              apps_user_id = Integer.parseInt(cpConnectInfo.applUid);
            }
            // Insert or update runs on the caller's connection with no commit here; doFinish owns
            // the transaction.
            if (attri.getIsNew())
              attri.insertAttribute(dbConn , apps_user_id);
            else
              attri.updateAttribute(dbConn , apps_user_id);
          }


  }


  /**
   * runs the checks of the step the wizard is currently on
   * */
  private static EventResult performAction(int currentStep ,
                                            BajaContext bajaContext,
                                            Page page,
                                            PageEvent event) throws
      Throwable
  {


    // Returns a result only for step 0; a null return tells doGoTo to go by renderError instead.
    EventResult returnVal = null;


    switch (currentStep)
    {
      case 0:
      {
        // validates the attribute name and algo
        Logger.println("STEP: attribute desc" , 3);
        returnVal = doAttributeNameValidate(bajaContext , page , event);
        break;
      }
      case 1:
      {
          // With no column rows yet, the typed but unadded inputs are kept in session so they
          // reappear, and renderError blocks advancing and shows the page's error message.
          if (getBObj(bajaContext, page).getColumnList().size()==0) // no table.column entry yet
          {
              maintainFormStateForCol(bajaContext , page , event);
              renderError = Boolean.TRUE;
          }
          Logger.println("STEP: table columns", 0);
          break;
      }
      case 2:
      {
          // The review step has no checks, so leaving it always counts as success.
          Logger.println("STEP: Review", 0);
          break;
      }

      default:
      {
        break;
      }
    }


    return returnVal;

  }


   /**
   * wizard internal call, for validating the algo name entered on the description step
    * */
   public static EventResult doAlgoValidate(BajaContext bajaContext,
                                               Page page,
                                               PageEvent event) throws
           Throwable {

       ResourceBundle RESOURCE_BUNDLE =
               ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.DscramResourceBundle" , bajaContext.getLocaleContext().getLocale());

       EventResult result = null;

       try {
           // Fields are copied into the session attribute before any check, so the user's input
           // survives a failed validation.
           Hashtable formData = getContainer(bajaContext , page);
           // this is for rendering the error message
           MessageData messageData = new MessageData();

           maintainFormStateForDesc(bajaContext, page, event);
           boolean validFlag = true;
              String targetDBCode = PageUtil.getDecodedPageProperty(bajaContext,
                      page,
                      "target");
              Connection dbConn = getAppsDatabaseConnection(bajaContext,
                      targetDBCode);
              String attrName = event.getParameter("aName");
              String errMsg = "";
              returnAppsDatabaseConnection(bajaContext,
                      dbConn);
               // check algo
               String algoName = event.getParameter("algo");
               // An empty algorithm is allowed and leaves validFlag true; only a non-empty name is
               // looked up.
               if (!JavaUtil.isNullOrEmpty(algoName))
               {
                   dbConn = getAppsDatabaseConnection(bajaContext , page.getProperty("target"));
                   int algo_id = Attribute.getAlgoID(dbConn , algoName);
                   returnAppsDatabaseConnection(bajaContext,
                      dbConn);
                   // getAlgoID values below 1 count as not found; a found id is stored on the
                   // session attribute so the write can use it.
                   if (algo_id < 1)
                   {
                      validFlag = false;
                      errMsg += " " + RESOURCE_BUNDLE.getString("ALGO_NOT_FOUND");
                      errMsg+= ": " + algoName;
                   }
                   else
                   {
                        getBObj(bajaContext, page).setAlgoID(algo_id);
                   }
               }

           if (validFlag == false) {
               // The MessageData stored here is a new, empty instance, kept only so getErrorData
               // has an object to hand the page.
               formData.put(VAL_ERR_KEY , errMsg);
               formData.put(VAL_ERR_DATA_KEY , messageData);
           }


           result = new EventResult(page);
           // The result code is what doGoTo reads; RC_VAL_ERROR keeps the user on the step and the
           // message is rendered from the container.
           String res = validFlag == true?"RC_SUCCESS":"RC_VAL_ERROR";
           result.setProperty("RESULT_CODE_KEY",res);


       } catch (Exception e) {
           Logger.println(e, 3);
           result = createErrorPage(bajaContext,
                   page,
                   e.getMessage() , null);
           // error
           result.setProperty("RESULT_CODE_KEY","RC_ERROR");
       } catch (Throwable e) {
           Logger.println(new OAMException(e.getMessage() , e), 3);
           result = createErrorPage(bajaContext,
                   page,
                   e.getMessage() , null);
           result.setProperty("RESULT_CODE_KEY","RC_ERROR");
       }

       return result;

   }


  /**
   * wizard internal call, for validating attribute name and algo name of the description step
    * */
   public static EventResult doAttributeNameValidate(BajaContext bajaContext,
                                               Page page,
                                               PageEvent event) throws
           Throwable {

       ResourceBundle RESOURCE_BUNDLE =
               ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.DscramResourceBundle" , bajaContext.getLocaleContext().getLocale());

       EventResult result = null;

       try {
           Hashtable formData = getContainer(bajaContext , page);
           // this is for rendering the error message
           MessageData messageData = new MessageData();

           // Saves name, description and algorithm into the session attribute first, so they are
           // kept whether or not the checks pass.
           maintainFormStateForDesc(bajaContext, page, event);
           boolean validFlag = true;
              String targetDBCode = PageUtil.getDecodedPageProperty(bajaContext,
                      page,
                      "target");
              Connection dbConn = getAppsDatabaseConnection(bajaContext,
                      targetDBCode);
              String attrName = event.getParameter("aName");
              // The edited attribute's own code goes along with the name check; a new attribute
              // has no code, so the literal INVALID_CODE is sent in its place.
              String code = getBObj(bajaContext,page).getCode();
              if (JavaUtil.isNullOrEmpty(code))
                code = "INVALID_CODE";
              String errMsg = "";
              // when creating an attribute, code will be null, when editting an attribute, code may not be null;
              if (Attribute.attributeNameExist(dbConn, attrName, code)) {
                  Logger.println("SAME ATTRIBUTE NAME:" + attrName, 3);
                  validFlag = false;
                  // Messages are appended, so a duplicate name and an unknown algorithm show
                  // together, as the duplicate text plus " <name>." followed by " <algo-not-found
                  // text>: <algo>".
                  errMsg += RESOURCE_BUNDLE.getString("SAME_ATTRIBUTE_NAME_ERROR_MSG") + " " + attrName + ".";
              }
              returnAppsDatabaseConnection(bajaContext,
                      dbConn);
               // check algo
               String algoName = event.getParameter("algo");
               // Same algorithm lookup as in doAlgoValidate, run on a fresh connection after the
               // name check has returned its own.
               if (!JavaUtil.isNullOrEmpty(algoName))
               {
                   dbConn = getAppsDatabaseConnection(bajaContext , page.getProperty("target"));
                   int algo_id = Attribute.getAlgoID(dbConn , algoName);
                   returnAppsDatabaseConnection(bajaContext,
                      dbConn);
                   if (algo_id < 1)
                   {
                      validFlag = false;
                      errMsg += " " + RESOURCE_BUNDLE.getString("ALGO_NOT_FOUND");
                      errMsg+= ": " + algoName;
                   }
                   else
                   {
                        getBObj(bajaContext, page).setAlgoID(algo_id);
                   }
               }

           if (validFlag == false) {
               formData.put(VAL_ERR_KEY , errMsg);
               formData.put(VAL_ERR_DATA_KEY , messageData);
           }


           result = new EventResult(page);
           String res = validFlag == true?"RC_SUCCESS":"RC_VAL_ERROR";
           result.setProperty("RESULT_CODE_KEY",res);


       } catch (Exception e) {
           Logger.println(e, 3);
           result = createErrorPage(bajaContext,
                   page,
                   e.getMessage() , null);
           // error
           result.setProperty("RESULT_CODE_KEY","RC_ERROR");
       } catch (Throwable e) {
           Logger.println(new OAMException(e.getMessage() , e), 3);
           result = createErrorPage(bajaContext,
                   page,
                   e.getMessage() , null);
           result.setProperty("RESULT_CODE_KEY","RC_ERROR");
       }

       return result;

   }


 /**
   * wizard internal call, for validating the algo name entered for a table column
   */
    public static EventResult doAlgo2Validate(BajaContext bajaContext,
            Page page,
            PageEvent event) throws
            Throwable {


        ResourceBundle RESOURCE_BUNDLE =
                ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.DscramResourceBundle" , bajaContext.getLocaleContext().getLocale());

        EventResult result = null;

        try {
            Hashtable formData = getContainer(bajaContext , page);
            // this is for rendering the error message
            MessageData messageData = new MessageData();
            // Keeps the column step's inputs in session before checking so they refill the form if
            // the algorithm is rejected.
            maintainFormStateForCol(bajaContext, page, event);
            boolean validFlag = true;
            String errMsg = "";
            String algoName = event.getParameter("algo2");
            if (!JavaUtil.isNullOrEmpty(algoName))
            {
                Connection dbConn = getAppsDatabaseConnection(bajaContext , page.getProperty("target"));
                int algo_id = Attribute.getAlgoID(dbConn , algoName);
                returnAppsDatabaseConnection(bajaContext,
                dbConn);
                if (algo_id < 1)
                {
                    validFlag = false;
                    // The message is assigned, not appended; its check runs only after the
                    // table/column check succeeded in doAdd, so it never meets an earlier VAL_ERR2
                    // message from that call.
                    errMsg = RESOURCE_BUNDLE.getString("ALGO_NOT_FOUND");
                    errMsg+= ": " + algoName;
                }

            }

            if (validFlag == false)
            {
                formData.put(VAL_ERR2_KEY, errMsg);
                formData.put(VAL_ERR2_DATA_KEY, messageData);
            }

            result = new EventResult(page);
            String res = validFlag == true?"RC_SUCCESS":"RC_VAL_ERROR";
            result.setProperty("RESULT_CODE_KEY",res);

        } catch (Exception e)
        {
            Logger.println(e, 3);
            result = createErrorPage(bajaContext,
                    page,
                    e.getMessage(), null);
            result.setProperty("RESULT_CODE_KEY","RC_ERROR");
        } catch (Throwable e)
        {
            Logger.println(new OAMException(e.getMessage(), e), 3);
            result = createErrorPage(bajaContext,
                    page,
                    e.getMessage(), null);
            result.setProperty("RESULT_CODE_KEY","RC_ERROR");
        }

        return result;

    }


 /**
   * wizard internal call, for validating the table and column name of a column entry
    * */
   public static EventResult doTableColumnNameValidate(BajaContext bajaContext,
                                               Page page,
                                               PageEvent event) throws
           Throwable {

       ResourceBundle RESOURCE_BUNDLE =
               ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.DscramResourceBundle" , bajaContext.getLocaleContext().getLocale());

       EventResult result = null;

       try {
           Hashtable formData = getContainer(bajaContext , page);
           // this is for rendering the error message
           MessageData messageData = new MessageData();
           boolean validFlag = true;
           String errMsg = "";
            String tbl_name = event.getParameter("tblName");
            String col_name = event.getParameter("colName");

            // The database is asked only when both names are present, through
            // Attribute.validateTableColumnName.
            if (!JavaUtil.isNullOrEmpty(tbl_name) && !JavaUtil.isNullOrEmpty(col_name))
            {
                  Connection dbConn = getAppsDatabaseConnection(bajaContext, page.getProperty("target"));
                  boolean tableColumnExists = Attribute.validateTableColumnName(dbConn,tbl_name, col_name);
                  returnAppsDatabaseConnection(bajaContext,
                  dbConn);
                 if (!tableColumnExists)
                 {
                     validFlag = false;
                     errMsg = RESOURCE_BUNDLE.getString("TABLE_COLUMN_NOT_FOUND");
                     errMsg+= ": " + tbl_name + " " + col_name;
                 }
             }

            // This check comes last and overrides any earlier message; its text is fixed English
            // rather than a resource bundle string.
            if ((JavaUtil.isNullOrEmpty(tbl_name)) || (JavaUtil.isNullOrEmpty(col_name)))
            {
                validFlag = false;
                errMsg = "Table Name and Column Name cannot be empty";
            }


            if (validFlag == false)
            {
                // Stores the message for getErrorData2, which removes it after one render.
                formData.put(VAL_ERR2_KEY, errMsg);
                formData.put(VAL_ERR2_DATA_KEY, messageData);
            }

            result = new EventResult(page);
            String res = validFlag == true?"RC_SUCCESS":"RC_VAL_ERROR";
            result.setProperty("RESULT_CODE_KEY",res);

       } catch (Exception e) {
           Logger.println(e, 3);
           result = createErrorPage(bajaContext,
                   page,
                   e.getMessage() , null);
           // error
           result.setProperty("RESULT_CODE_KEY","RC_ERROR");
       } catch (Throwable e) {
           Logger.println(new OAMException(e.getMessage() , e), 3);
           result = createErrorPage(bajaContext,
                   page,
                   e.getMessage() , null);
           result.setProperty("RESULT_CODE_KEY","RC_ERROR");
       }

       return result;

   }


//---------------------------------------------------------------------------
// Data Objects for UI
//---------------------------------------------------------------------------

  /**
   * data object holding the last update time
   */
  public static DataObject getLastUpdateTimeData(RenderingContext renderingContext,
                                                 String id, String params) {

      BajaContext bajaContext = BajaRenderingContext.getBajaContext(
              renderingContext);
      Page page = PageUtil.getDecodedPage(bajaContext ,
              BajaRenderingContext.getPage(renderingContext));
      ArrayMap bundleDataMap = new ArrayMap();
      // The time value comes from getLastUpdateTime and reaches the page under "updateTime".
      bundleDataMap.put("updateTime", getLastUpdateTime(bajaContext));

      return new DictionaryData(bundleDataMap);

  }
  /*
    * train navigation data for the wizard layout
    * */
    public static DataObject getLayoutData(RenderingContext renderingContext,
                                           String id,
                                           String user_params) {
        BajaContext bajaContext = BajaRenderingContext.getBajaContext(
                renderingContext);
        Page page = PageUtil.getDecodedPage(bajaContext ,
                                            BajaRenderingContext.getPage(
                                                    renderingContext));


        DictionaryData dataObject = new DictionaryData();

        // Creates the navigator on first use, so the train always has data to render.
        TrainNavigator tm = getTrainState(bajaContext , page);

        // Station indexes for the train come straight from the session navigator.
        return tm.getDOTrainNavIndexes(renderingContext,
                                       id,
                                       user_params);

    }

    public static DataObject getButtonLayoutData(RenderingContext renderingContext,
                                         String id,
                                         String user_params) {
            BajaContext bajaContext = BajaRenderingContext.getBajaContext(
                                                  renderingContext);
            Page page = PageUtil.getDecodedPage(bajaContext ,
                                            BajaRenderingContext.getPage(
                                                renderingContext));

            ArrayMap map2 = new ArrayMap();
            TrainNavigator tm  = getTrainState(bajaContext , page);
            Boolean renderCancel=Boolean.TRUE;
            Boolean renderFinish=Boolean.TRUE;
            // Cancel is always shown; Finish only on the last station, so indexes 0 and 1 give
            // FALSE and index 2 gives TRUE.
            if (tm.getCurrentStationIndex() < (TRAIN_STOP_COUNT-1))
              renderFinish = Boolean.FALSE;
            // controls which buttons the layout renders
            map2.put("renderFinish", renderFinish);
            map2.put("renderCancel", renderCancel);
            return new DictionaryData(map2);

    }




  /**
   * error data object for the validation error of the description step
   * */
    public static DataObject getErrorData(RenderingContext renderingContext, String id,
                                      String user_params)
    {
        BajaContext bajaContext = BajaRenderingContext.getBajaContext(
                renderingContext);
        Page page = BajaRenderingContext.getPage(renderingContext);

        Hashtable souce = getContainer(bajaContext , page);

        // The description step's message, if any, was left by doAttributeNameValidate or
        // doAlgoValidate during the previous event.
        String  validationError =(String)souce.get(VAL_ERR_KEY);
        DictionaryData retVal = new DictionaryData();
        MessageData messageData = new MessageData();


        if (validationError != null)
        {
            messageData = (MessageData)souce.get(VAL_ERR_DATA_KEY);
            // "node" is set to "errNode" only when a message exists, which lets the page switch to
            // its error region.
            retVal.put("node","errNode");
            retVal.put(VAL_ERR_KEY,validationError);
        }
        else
        {
            Logger.println("Did not find validation error", 0);
        }

        // Both entries are removed on every render, so a message is shown exactly once and never
        // reappears on the next page view.
        souce.remove(VAL_ERR_KEY);
        souce.remove(VAL_ERR_DATA_KEY);
        // A MessageData is always returned, empty when there is no error, so the page always finds
        // a value under this key.
        retVal.put(VAL_ERR_DATA_KEY,messageData);
        return retVal;

    }

    public static DataObject getErrorData2(RenderingContext renderingContext, String id,
            String user_params)
    {
      BajaContext bajaContext = BajaRenderingContext.getBajaContext(
          renderingContext);
      Page page = BajaRenderingContext.getPage(renderingContext);

      Hashtable souce = getContainer(bajaContext , page);

      // The column step's message, if any, comes from doTableColumnNameValidate or
      // doAlgo2Validate.
      String  validationError =(String)souce.get(VAL_ERR2_KEY);
      DictionaryData retVal = new DictionaryData();
      MessageData messageData = new MessageData();


      if (validationError != null)
      {
          Logger.println("Found val err string", 0);
          messageData = (MessageData)souce.get(VAL_ERR2_DATA_KEY);
          retVal.put("node","errNode");
          retVal.put(VAL_ERR2_KEY,validationError);
      }
      else
      {
          Logger.println("Did not find validation error", 0);
      }

      // Removed on every call, so a column-step error shows only on the render straight after the
      // failed Add.
      souce.remove(VAL_ERR2_KEY);
      souce.remove(VAL_ERR2_DATA_KEY);

      retVal.put(VAL_ERR2_DATA_KEY,messageData);

      return retVal;

    }




  public static DataObject getHeaderData(RenderingContext renderingContext, String id,
                                      String user_params){
        String methodName = "getHeaderData";
        if (DEBUG)
          Logger.systemOutPrintln("In:" + clNm + "." + methodName);


        BajaContext bajaContext = BajaRenderingContext.getBajaContext(
        renderingContext);
        Page page = BajaRenderingContext.getPage(renderingContext);

        String targetDBCode = PageUtil.getDecodedPageProperty(bajaContext ,
                page ,
                "target");


        ResourceBundle RESOURCE_BUNDLE =
            ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.DscramResourceBundle" , bajaContext.getLocaleContext().getLocale());

        ArrayMap retVal = new ArrayMap(1);

        String headerStub = RESOURCE_BUNDLE.getString("DEFINE_ATTRIBUTE_HEADER");


        // The bundle text is used as a MessageFormat pattern with "{0}" appended; with stub
        // "Header " and code "DB1" the result is "Header DB1", and any quote or brace in the
        // translated text is read as pattern syntax.
        String bundle = headerStub + "{0}";
        Object [] targs = {targetDBCode};
        MessageFormat mf =  new MessageFormat(bundle);
        String msgXlated = mf.format(targs);

        retVal.put("header", msgXlated);


        return new DictionaryData(retVal);

  }


  protected static TrainNavigator getTrainState(BajaContext bc , Page page)
  {
      // Log context carries the class and method names for the entry and exit lines.
      String logCntx =  oamLogCntx(clNm,"getTrainState",bc);
      Logger.println(logCntx, "In", 0);
      Hashtable container =  getContainer(bc);
      TrainNavigator tn_ = null;
      // the train navigator is kept in session per form key

      String trainKey = append((String)container.get("key") , TRAIN_NAVIGATOR_KEY);
      // One navigator per form key; cleanUpInternal removes it, so the next wizard run gets a new
      // one.
      tn_= (TrainNavigator)getSessionObject(bc, trainKey);

      if (tn_==null){
              // Built with the fixed source name and three stops, matching TRAIN_STOP_COUNT and
              // the three steps performAction knows.
              tn_ = new TrainNavigator(TRAIN_SOURCE,TRAIN_STOP_COUNT);
              setSessionObject(bc ,trainKey ,tn_ );
      }
      Logger.println(logCntx, "Out", 0);
      return tn_;

  }

  public static DataObject getDescData(RenderingContext renderingContext, String id,
                                    String user_params){
    String methodName = "getDescData";
    if (DEBUG) {
      Logger.println("In method: " + methodName, 0);
    }

    ArrayMap retVal = new ArrayMap(3, 3);
    String errorMsg = null;
    BajaContext bajaContext = BajaRenderingContext.getBajaContext(renderingContext);
    Page page = BajaRenderingContext.getPage(renderingContext);
    Hashtable container = getContainer(bajaContext, page);
    String aName = "", aDesc ="", algo = "";
    try {
        String dbCode = page.getProperty("target");
        // getBObj may load the attribute from the database on first use; if that throws, the page
        // gets errNode with the message instead of the fields.
        Attribute attr = getBObj(bajaContext, page);
        aName = attr.getName();
        aDesc = attr.getDesc();
        algo = attr.getAlgoName();
    }
    catch (Exception e)
    {
        errorMsg = e.getMessage();
        Logger.println(e, 1);
    }


    if (errorMsg != null) {
      retVal.put("node", "errNode");
      retVal.put("errMsg", errorMsg);
    } else {
      // On success the page gets okNode plus the name, description and algorithm held by the
      // session attribute, which reflect the user's last edits.
      retVal.put("node", "okNode");
      retVal.put("aName", aName);
      retVal.put("aDesc", aDesc);
      retVal.put("algo", algo);

    }

    return new DictionaryData(retVal);
  }


  public static DataObject getColData(RenderingContext renderingContext, String id,
                                    String user_params){
    String methodName = "getColData";
    if (DEBUG) {
      Logger.println("In method: " + methodName, 0);
    }

    ArrayMap retVal = new ArrayMap(3, 3);
    String errorMsg = null;
    BajaContext bajaContext = BajaRenderingContext.getBajaContext(renderingContext);
    Page page = BajaRenderingContext.getPage(renderingContext);
    Hashtable container = getContainer(bajaContext, page);
    String tbl_name = "", col_name ="", tbl_w_clause = "", algo = "";
    try {
        // These values were written by maintainFormStateForCol on an earlier event; they refill
        // the column inputs after a redirect.
        tbl_name = (String) getSessionObject(bajaContext, TEMP_TBL_NAME);
        col_name = (String) getSessionObject(bajaContext, TEMP_COL_NAME);
        tbl_w_clause = (String) getSessionObject(bajaContext, TEMP_WHERE_CLAUSE);
        algo = (String) getSessionObject(bajaContext, TEMP_ALGO);
    }
    catch (Exception e)
    {
        errorMsg = e.getMessage();
        Logger.println(e, 1);
    }


    if (errorMsg != null) {
      retVal.put("node", "errNode");
      retVal.put("errMsg", errorMsg);
    } else {
      // okNode with the four stored inputs; the session attribute's own column rows are served by
      // getDataTable instead.
      retVal.put("node", "okNode");
      retVal.put("tblName", tbl_name);
      retVal.put("colName", col_name);
      retVal.put("tblWhere", tbl_w_clause);
      retVal.put("algo", algo);

    }

    return new DictionaryData(retVal);
  }

  /**
   * the attribute being defined, kept in session; it is loaded from the
   * database when the page has an attribute_code
   */

  private static Attribute getBObj(BajaContext bajaContext, Page page) throws Exception {

    String logCntx = oamLogCntx(clNm, "getBObj", bajaContext);
    Logger.println(logCntx, "In", 1);

    String dbCode = page.getProperty("target");
    Hashtable container = getContainer(bajaContext);
    String attributeCode = page.getProperty("attribute_code");

    // load current session attribute

    String attributeKey = append((String)container.get("key") , ATTRIBUTE_KEY_BOBJ);
     Attribute attr = (Attribute)getSessionObject(bajaContext, attributeKey);
     // Built once per form key; later calls return the same object, so edits from the description
     // step and doAdd build up until cleanUpInternal removes it.
     if (attr == null)
     {
        attr = new Attribute();
        // An attribute_code page property means editing: the attribute is filled from the database
        // and marked not new, which later makes doUpdate update rather than insert.
        if (attributeCode!=null)
        {

            // The connection is taken from the page's "target" database and returned right after
            // loading.
            Connection dbConn = getAppsDatabaseConnection(bajaContext,
                    dbCode);
            attr.populateAllData(dbConn, attributeCode);
            attr.setIsNew(false);
            returnAppsDatabaseConnection(bajaContext,
                    dbConn);
            setSessionObject(bajaContext, attributeKey, attr);

        }
        else
        {
            // Without attribute_code a blank Attribute is stored, and its own isNew state decides
            // insert in doUpdate.
            attr = new Attribute();
            setSessionObject(bajaContext, attributeKey, attr);
        }
     }

    Logger.println(logCntx, "Out", 1);
    return attr;

  }



   // -----------------------------------------------------------------------------------------
//
// Helper methods
//
// -----------------------------------------------------------------------------------------


  /**
   * copies the description step fields into the session attribute
   */
  protected static void
  maintainFormStateForDesc(BajaContext bajaContext ,
                         Page page ,
                         PageEvent event) throws
    Throwable
    {
      String logCntx = oamLogCntx(clNm,
                                  "maintainFormStateForAttri",
                                  bajaContext);
      Logger.println(logCntx, "In", 0);

      Hashtable container = getContainer(bajaContext);
      Attribute attr = getBObj(bajaContext , page);
      String dbCode = PageUtil.getDecodedPageProperty(bajaContext ,
          page , "target"); // use the apps DB from the page

      // Whatever getParameter returns, null included, replaces the stored value, so this must only
      // run on events that post the description fields.
      String aName = event.getParameter("aName");
      String aDesc = event.getParameter("aDesc");
      String algo = event.getParameter("algo");
      // Writing into the session attribute is what later feeds getDescData, doUpdate and
      // getSingleAlgoData's fallback.
      attr.setName(aName);
      attr.setDesc(aDesc);
      attr.setAlgoName(algo);
      // finished getting page required data

      Logger.println(logCntx, "Out", 0);

    }

  /**
   * keeps the column step fields in session
   */
  protected static void
  maintainFormStateForCol(BajaContext bajaContext ,
                         Page page ,
                         PageEvent event) throws
    Throwable
    {
      String logCntx = oamLogCntx(clNm,
                                  "maintainFormStateForCol",
                                  bajaContext);
      Logger.println(logCntx, "In", 0);

      Hashtable container = getContainer(bajaContext);
      String dbCode = PageUtil.getDecodedPageProperty(bajaContext ,
          page , "target"); // use the apps DB from the page

      // All four column inputs are stored as given, without checks; validation happens afterwards
      // in doAdd.
      String tbl_name = event.getParameter("tblName");
      String col_name = event.getParameter("colName");
      String tbl_w_clause = event.getParameter("tblWhere");
      String algo = event.getParameter("algo2");

      // put in temp values
      setSessionObject(bajaContext, TEMP_TBL_NAME, tbl_name);
      setSessionObject(bajaContext, TEMP_COL_NAME, col_name);
      setSessionObject(bajaContext, TEMP_WHERE_CLAUSE, tbl_w_clause);
      setSessionObject(bajaContext, TEMP_ALGO, algo);

      // finished getting page required data

      Logger.println(logCntx, "Out", 0);

    }


  public static DataObject
  getSingleAlgoData(RenderingContext renderingContext ,
                     String id ,
                     String user_params)
  {
    try
    {
      String methodName = "getSingleAlgoData";
      Logger.println(oamLogCntx(clNm , methodName , renderingContext) , "In" , 0);


      BajaContext bajaContext =
        BajaRenderingContext.getBajaContext(renderingContext);
      Page page = BajaRenderingContext.getPage(renderingContext);
      Hashtable container = getContainer(bajaContext);

      // The LOV data key is created on the first render and cached in the container, so later
      // renders and handleLovUpdateEvent use the same key.
      String key = (String)container.get(SINGLE_ALGO_DATA_KEY);
      if (JavaUtil.isNullOrEmpty(key))
      {
          key = AlgoLov1Handler.getDataKey(bajaContext , page);
          container.put(SINGLE_ALGO_DATA_KEY , key);
      }

      // The LOV URL is built from the cached key and put under "algo_lov" for the page's LOV link.
      String lovUrl = AlgoLov1Handler.getLovURL(bajaContext , page , key , false);

      ArrayMap retVal = new ArrayMap();
      retVal.put("algo_lov", lovUrl);
      // A value from SELECTED_ALGO, set by doGoTo or the LOV handlers, takes priority; without one
      // the session attribute's algorithm name is shown, which for an edited attribute is its
      // saved value.
      ArrayMap aMap = (ArrayMap)container.get(SELECTED_ALGO);
      if (aMap != null)
        retVal.put("algo", (String)aMap.get("1"));
      else
      {
          // fill in value from existing backend attribute
          retVal.put("algo", getBObj(bajaContext , page).getAlgoName()
                  );
      }


      return new DictionaryData(retVal);
    }
    catch (Throwable e)
    {
      Logger.println(e.getMessage() , 3);
      // On any failure only a log line is written and the page gets no data object for this
      // binding.
      return null;
    }
  }
  

  public static DataObject
      getSingleAlgoData2(RenderingContext renderingContext ,
                         String id ,
                         String user_params)
  {
      try
      {
          String methodName = "getSingleAlgoData2";
          Logger.println(oamLogCntx(clNm , methodName , renderingContext) , "In" , 0);

          BajaContext bajaContext =
              BajaRenderingContext.getBajaContext(renderingContext);
          Page page = BajaRenderingContext.getPage(renderingContext);
          Hashtable container = getContainer(bajaContext);

          // Same caching of the LOV data key as getSingleAlgoData, under its own container key,
          // also created by AlgoLov1Handler.getDataKey.
          String key = (String)container.get(SINGLE_ALGO2_DATA_KEY);
          if (JavaUtil.isNullOrEmpty(key))
          {
              key = AlgoLov1Handler.getDataKey(bajaContext , page);
              container.put(SINGLE_ALGO2_DATA_KEY , key);
          }

          String lovUrl = AlgoLov1Handler.getLovURL(bajaContext , page , key , false);

          ArrayMap retVal = new ArrayMap();
          retVal.put("algo2_lov", lovUrl);
          // Unlike the description step there is no fallback to the session attribute; when
          // nothing is selected "algo2" is left out.
          ArrayMap aMap = (ArrayMap)container.get(SELECTED_ALGO2);
          if (aMap != null)
            retVal.put("algo2", (String)aMap.get("1"));
          return new DictionaryData(retVal);
      }
      catch (Throwable e)
      {
          Logger.println(e.getMessage() , 3);
          return null;
      }
  }



  public static DataObject getDataTable(RenderingContext renderingContext,
                                        String id,
                                        String user_params) {
        String logCntx = oamLogCntx(clNm, "getDataTable", renderingContext);
        Logger.println(logCntx, "In", 1);
        Exception exc = null; // problem and render error page

        DataObject cmd = null;
        TableData tableData = null;

        BajaContext bajaContext = BajaRenderingContext.getBajaContext(renderingContext);
        Page page = PageUtil.getDecodedPage(bajaContext,
                                            BajaRenderingContext.getPage(
                                                    renderingContext));

        try {
            Hashtable container = getContainer(bajaContext);

            // Rows come from the session attribute's column list, so rows added or removed in this
            // wizard run show before anything is written.
            Attribute attri = getBObj(bajaContext, page);



            // Start index for the table comes from the form container, keyed by the table id.
            int startIdx = getSTART_INDEX(container, UIX_TABLE);


            List<AttributeColumn> data = attri.getColumnList();
            DataObject[] allData = getMappedList(data, bajaContext);
            // The block size equals the list size, so all rows show in one block; with 4 rows the
            // table gets 4 rows and block size 4.
            tableData = new TableData(allData, startIdx, data.size());
            tableData.setBlockSize(data.size());
        } catch (Exception e) {
            Logger.println(e, 3);
            exc = e;
        }




      // On failure exc is passed with a null tableData, and getTableDataMap builds the page's
      // error data from it.
      DictionaryData tmData =
          getTableDataMap(exc, tableData, cmd);

      // renderError is read for this render and then reset, so the "no columns" message appears
      // once after a blocked step change.
      tmData.put("renderError", renderError);
      // The error text is always supplied; the page shows it only when renderError is TRUE.
      tmData.put("errorMsg", BajaUtil.getResourceBundleString("DEFINE_ATTRIBUTE_ERROR_MESSAGE", "oracle.apps.fnd.oam.resources.DscramResourceBundle", bajaContext));
      renderError = Boolean.FALSE;

      Logger.println(logCntx, "Out", 1);
      return tmData;
    }


 private static DataObject[] getMappedList(List data, BajaContext bc) throws
      Exception {

    String methodName = "getMappedList";
    int len = data.size();
    DataObject[] retVal = new DataObject[len];


    // Each AttributeColumn becomes one DictionaryData in the same order as the list, so row i of
    // the table is list entry i.
    for (int i = 0; i < len; i++) {

      Object entry = data.get(i);
      AttributeColumn aCol = (AttributeColumn)entry;

      ArrayMap container = new ArrayMap(3);


      container.put("table_name", aCol.getTableName());
      container.put("col_name", aCol.getColumnName());
      container.put("where_clause", aCol.getWhere_clause());
      container.put("algo", aCol.getAlgoName());
      // including necessary key data for reverse operation post processing
      container.put("key", String.valueOf(aCol.getIndex()));
      retVal[i] = new DictionaryData(container);
    }

    if (DEBUG)
      Logger.systemOutPrintln("Out:" + clNm + "." + methodName);


    return retVal;
  }

    private static String getTranslatedLabelForTrainStep(int key, ResourceBundle bundle)
    {
      String retVal = "";
      // Maps the zero-based step index to its bundle label; any other index yields "".
      switch (key)
      {
        case D_STEP_1:
        {
          retVal = bundle.getString("DESCRIPTION");
          break;
        }
        case D_STEP_2:
        {
          retVal = bundle.getString("TABLE_COLUMNS");
          break;
        }
        case D_STEP_3:
        {
            retVal = bundle.getString("REVIEW_T");
          break;

        }
      }
      return retVal;

    }


    public static EventResult
    handleLovUpdateEvent(BajaContext bajaContext ,
                         Page page ,
                         PageEvent pevent)
    {


      EventResult changePageResult = null;
      try
      {


        String sourceId = pevent.getParameter("source");
        String targetDBCode = page.getProperty("target");
        Hashtable container = getContainer(bajaContext) ;
        // The "source" parameter tells which algorithm LOV closed; an unknown source changes
        // nothing and simply re-renders the page.
        if (JavaUtil.areEqual(sourceId , INPUT_SINGLE_ALGO))
        {
          // The description fields are saved first so the update event does not lose the user's
          // other inputs.
          maintainFormStateForDesc(bajaContext , page , pevent);
          // The selection is fetched with the data key cached by getSingleAlgoData; if that key
          // was never cached, Hashtable.get hands null to the LOV handler.
          ArrayMap anItem =  AlgoLov1Handler.getSingleSelectedData(bajaContext , page , (String)container.get(SINGLE_ALGO_DATA_KEY));
          // the LOV handler parses the selected result

        container.put(SELECTED_ALGO , anItem);
        }
        else if (JavaUtil.areEqual(sourceId, INPUT_SINGLE_ALGO2))
        {
            // The column inputs are saved first for the same reason, then the selection is read
            // with the key cached by getSingleAlgoData2.
            maintainFormStateForCol(bajaContext, page, pevent);
            ArrayMap anItem = AttriLov1Handler.getSingleSelectedData(bajaContext , page , (String)container.get(SINGLE_ALGO2_DATA_KEY));
            container.put(SELECTED_ALGO2 , anItem);
        }

        changePageResult = new EventResult(page);
      }
      catch (Exception e)
      {
        Logger.println(e, 3);

        // A failure replaces the page with the generic error page.
        changePageResult = createErrorPage(bajaContext ,
                                            e.getMessage());

      }
      catch (Throwable e)
      {
        Logger.println(e.getMessage(), 3);
        changePageResult = createErrorPage(bajaContext ,
                                            e.getMessage());
      }
      return changePageResult;
    }


  public static EventResult
   handleLovValidateEvent(BajaContext bajaContext ,
                          Page page ,
                          PageEvent pevent)
   {

        String input = pevent.getParameter("searchText");
        EventResult changePageResult = new EventResult(page);

        String sourceId = pevent.getParameter("source");
        String targetDBCode = PageUtil.getDecodedPageProperty(bajaContext ,
                                                              page , "target");
      ArrayMap anItem = null;
        try
        {
          // using the webbean id
          if (!JavaUtil.isNullOrEmpty(input))
          {
               if (JavaUtil.areEqual(sourceId , INPUT_SINGLE_ALGO))
               {

                 // Both algorithm fields check the typed text through AlgoLov1Handler against the
                 // decoded target database.
                 anItem =  AlgoLov1Handler.validateSingleInput(bajaContext , targetDBCode , input);
               }
               else if (JavaUtil.areEqual(sourceId, INPUT_SINGLE_ALGO2))
               {
                 anItem =  AlgoLov1Handler.validateSingleInput(bajaContext , targetDBCode , input);
               }
          }

        }
        catch (Exception ex)
        {
          // Lookup failures are only logged, at the lowest level, and then handled as no match.
          Logger.println(ex , 0);
        }
        finally
        {
          if (anItem == null)
          {
            // With no match the property "<source>ShowWindow" is set to FALSE, for example
            // "Lov1-targetShowWindow" for the description step's field.
            changePageResult.setProperty(sourceId + "ShowWindow" ,
                                         anItem == null ? Boolean.
                                         FALSE : Boolean.TRUE);
          }
          else
          {
            // keep the validated item as the selected LOV value

              if (JavaUtil.areEqual(sourceId, INPUT_SINGLE_ALGO))
              {
                   // A matched item becomes the selected value for its field, read later by
                   // getSingleAlgoData or getSingleAlgoData2.
                   Hashtable container = getContainer(bajaContext);
                   container.put(SELECTED_ALGO , anItem);
              }
              else if (JavaUtil.areEqual(sourceId , INPUT_SINGLE_ALGO2))
              {
                  Hashtable container = getContainer(bajaContext);
                  container.put(SELECTED_ALGO2 , anItem);
              }
          }

        }
        return changePageResult;
   }

  private static void
      cleanUpInternal(BajaContext bajaContext ,
                      Page page) throws
      Exception
  {


      // The session keys depend on the container's "key" entry, so they must be removed before the
      // container is cleared below.
      Hashtable container = getContainer(bajaContext , page);
      removeSessionObject(bajaContext , append((String) container.get("key") , TRAIN_NAVIGATOR_KEY) );

      removeSessionObject(bajaContext , append((String) container.get("key") , ATTRIBUTE_KEY_BOBJ) );

      // The temporary column inputs are not tied to the form key and are removed by their fixed
      // names.
      removeSessionObject(bajaContext , TEMP_TBL_NAME);
      removeSessionObject(bajaContext , TEMP_COL_NAME);
      removeSessionObject(bajaContext , TEMP_WHERE_CLAUSE);
      removeSessionObject(bajaContext , TEMP_ALGO);

      // Clearing the container also drops the parked error messages, the selected algorithm values
      // and the cached LOV data keys.
      container.clear();
  }

}
