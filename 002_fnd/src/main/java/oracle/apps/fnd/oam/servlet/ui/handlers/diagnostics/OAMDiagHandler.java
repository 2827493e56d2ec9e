/*
 * Runs the multi-step diagnostics wizards of the console. Static data providers fill the page
 * templates, and static event handlers respond to loading, navigation, actions, table events and
 * the conclusion. Each wizard's meta file is parsed into a DiagnosticsParser, and a list file
 * names the wizards on offer. The parsers, a DiagnosticsState per wizard and a SQLResultsHolder
 * per wizard are cached in the session under a class-name prefix plus the wizardfilename page
 * property. Each step runs its report SQL, stores the result in the holder and redirects to a page
 * built from a template. The summary page then shows the optional conclusion result and every
 * stored step result selected for the summary.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.diagnostics;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

import oracle.apps.fnd.oam.bobj.util.sql.SQLResults;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.connection.ConnectionManager;
import oracle.apps.fnd.oam.sdk.connection.CpConnectInfo;
import oracle.apps.fnd.oam.sdk.connection.CpConnectionPool;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.files.FileUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.apps.fnd.oam.servlet.ui.handlers.sql.CReport;
import oracle.apps.fnd.oam.servlet.ui.handlers.sql.ErrorData;
import oracle.apps.fnd.oam.servlet.ui.handlers.sql.OAMSQLHandler;
import oracle.apps.fnd.oam.servlet.ui.handlers.sql.SQLResultHandler;
import oracle.apps.fnd.oam.servlet.ui.handlers.sql.SQLResultsHolder;
import oracle.apps.fnd.oam.servlet.ui.handlers.sql.SupportFileInfo;
import oracle.apps.fnd.oam.servlet.ui.oamUIXPageBroker;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.servlet.util.RedirectUtils;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.MessageData;

/**
 * Every member is static, so no handler instance holds state; everything that must survive between
 * requests goes through the inherited session helpers getSessionObject, setSessionObject and
 * removeSessionObject.
 */
public class OAMDiagHandler extends OAMHandler
{
  public static final String RCS_ID = "$Header: OAMDiagHandler.java 120.1.12020000.4 2020/02/19 16:27:42 jdoe ship $";

  /**
   * Fully qualified class name used as the prefix of every session key built here and as the tag
   * passed to savePage and the log lines.
   */
  private static final String clNm = "oracle.apps.fnd.oam.servlet.ui.handlers.diagnostics.OAMDiagHandler";




  /****************************************************************************/
  /**************   Code for handling diagnostics meta data   *****************/
  /****************************************************************************/

  private static final String DIAG_PARSER = clNm + ".diag_parser";
  /**
   * Parser keys get the wizard file name appended (DIAG_PARSER plus name), so each wizard caches
   * its own parser; the list parser key has no suffix, so one list parser serves the whole
   * session.
   */
  private static final String DIAG_LIST_PARSER = clNm + ".diaglist_parser";

  /**
   * Stores the DiagnosticsParser that is currently in use.  Used to get
   * diagnostics information about the current diagnostic wizard.
   */
  public static DiagnosticsParser getCurrentDiagParserFromSession(RenderingContext rc)
        throws Exception
  {
    // Unwraps the Baja context and page from the rendering context and reuses the page-based
    // lookup, so render-time and event-time callers share the same cached parser.
    return getCurrentDiagParserFromSession(BajaRenderingContext.getBajaContext(rc),
                                           BajaRenderingContext.getPage(rc));
  }

  /**
   * Lazily builds the list parser: the first call in a session parses the list file and stores it,
   * and later calls in that session return the stored object without reparsing.
   */
  public static DiagnosticsListParser getCurrentDiagListParserFromSession(
                                          BajaContext bjCtxt,
                                          Page       pg)
        throws Exception
  {
    // A missing session entry and an entry of another type are handled differently: null triggers
    // creation, while a wrong type throws ClassCastException from this cast.
    DiagnosticsListParser diagListParser = (DiagnosticsListParser)
                                        getSessionObject(bjCtxt,DIAG_LIST_PARSER);
    if (diagListParser == null)
    {
      diagListParser = new DiagnosticsListParser();

      // get the meta file name
      initializeListParser(bjCtxt, pg, diagListParser);
      // The parser is stored only after initializeListParser returns, so a parse failure leaves
      // nothing cached and the next call tries again.
      setSessionObject(bjCtxt, DIAG_LIST_PARSER, diagListParser);
    }

    return diagListParser;
  }

  /**
   * Parses the fixed list file from the diagnostics meta directory; the context and page arguments
   * are not used in building the path.
   */
  public static void initializeListParser(
                                          BajaContext        bjCtxt,
                                          Page               pg,
                                          DiagnosticsListParser diagListParser)
        throws Exception
  {
    String fileName = "afoamwizexts.amx";
    String filePath = null;
    // The meta path is concatenated without adding a separator, so it must already end with one; a
    // meta path "/diag/" gives "/diag/afoamwizexts.amx". When the meta path is null, filePath
    // stays null and parse is called with null.
    if (oamUIXPageBroker.getOAMDiagMetaPath() != null)
      filePath = oamUIXPageBroker.getOAMDiagMetaPath() + fileName;
    diagListParser.parse(filePath);
  }


  /**
   * Page property that redirect pages carry with the 1-based number of the step or summary they
   * show.
   */
  private static final String WIZARD_STEP = "wizardstep";
  /**
   * Page property naming the wizard's meta file; it is appended to every per-wizard session key,
   * so it must stay on every page of a wizard.
   */
  private static final String WIZARD_FILE_NAME = "wizardfilename";

  /**
   * Reads the wizard file name from the decoded page property and delegates; a missing property
   * reaches getMetaFilePath as null, which throws IOException.
   */
  private static void initializeParser(
                                          BajaContext        bjCtxt,
                                          Page               pg,
                                          DiagnosticsParser  diagParser)
        throws Exception
  {
    initializeParser(bjCtxt, pg, PageUtil.getDecodedPageProperty(bjCtxt, pg, WIZARD_FILE_NAME), diagParser);
  }

  /**
   * Makes sure the list parser is loaded, resolves and checks the meta file path, sets the
   * parser's physical path and then parses the meta file.
   */
  private static void initializeParser(
                                          BajaContext        bjCtxt,
                                          Page               pg,
                                          String             wizardFileName,
                                          DiagnosticsParser  diagParser)
        throws Exception
  {
    // get the meta file name
    DiagnosticsListParser diagListParser = getCurrentDiagListParserFromSession(bjCtxt, pg);
    String filePath = null;
    if (diagListParser != null)
      diagListParser.getFileNameBasePath(wizardFileName);

    // parse the meta xml file and populate the value
    filePath = getMetaFilePath(wizardFileName);
    // The meta file is located under getOAMDiagMetaPath, while the parser's physical path is
    // getOAMDiagPath; it is set before parse is called.
    diagParser.setPhysicalPath(oamUIXPageBroker.getOAMDiagPath());
    diagParser.parse(bjCtxt, filePath);
  }

  /**
   * Builds the path of a wizard meta file and makes sure that it lies
   * inside the diagnostics meta directory.
   */
  private static String getMetaFilePath(String wizardFileName)
        throws IOException
  {
    // The method returns this raw concatenation, not the canonical form; canonical paths are
    // computed only for the containment check below.
    String metaPath = oamUIXPageBroker.getOAMDiagMetaPath();
    String filePath = metaPath + wizardFileName;
    // A null or empty meta directory makes the working directory "." the base of the check.
    String baseName = (metaPath == null || metaPath.length() == 0) ? "." : metaPath;
    String basePath = new File(baseName).getCanonicalPath();
    // The trailing separator makes the prefix test match whole directory names: with base
    // "/meta/", "/meta/a.xml" passes but "/meta2/a.xml" fails, although it would pass a bare
    // "/meta" prefix test.
    if (!basePath.endsWith(File.separator))
      basePath = basePath + File.separator;
    // getCanonicalPath resolves "." and ".." segments, so a name like "../x.xml" under base
    // "/meta/" becomes "/x.xml" and fails the prefix test.
    String fullPath = new File(filePath).getCanonicalPath();
    // A null name is rejected here even though the concatenation above turned it into the text
    // "null".
    if (wizardFileName == null || !fullPath.startsWith(basePath))
      throw new IOException("Invalid wizard file name: " + wizardFileName);
    return filePath;
  }


  /**
   * Prefix of the session key for each wizard's DiagnosticsState; the wizard file name is
   * appended.
   */
  private static final String DIAG_STATE = clNm + ".diag_state";


  /**
   * Stores the DiagnosticsParser that is currently in use.  Used to get
   * diagnostics information about the current diagnostic wizard.
   */
  public static DiagnosticsParser getCurrentDiagParserFromSession(
                                          BajaContext bjCtxt,
                                          Page  pg,
                                          String wizardFileName)
        throws Exception
  {
    // Unlike the two-argument form, this builds and parses a fresh parser on every call and
    // overwrites the wizard's session entry, so each call rereads the meta file.
    DiagnosticsParser diagParser= null;

    //initialize the parser for the diagnostics wizard.
    diagParser = new DiagnosticsParser();
    initializeParser(bjCtxt, pg, wizardFileName, diagParser);
    // The key is the same one the page-based lookup builds from the wizardfilename property, so a
    // later page of this wizard picks up this parser.
    setSessionObject(bjCtxt, DIAG_PARSER+wizardFileName, diagParser);

    return diagParser;
  }

  /**
   * Stores the DiagnosticsParser that is currently in use.  Used to get
   * diagnostics information about the current diagnostic wizard.
   */
  public static DiagnosticsParser getCurrentDiagParserFromSession(
                                          BajaContext bjCtxt,
                                          Page  pg)
        throws Exception
  {
    DiagnosticsParser diagParser;
    // The page property selects the cache slot; when it is missing the key ends in the text
    // "null", and the parse below then throws from getMetaFilePath.
    String wizardFn =  PageUtil.getDecodedPageProperty(bjCtxt, pg, WIZARD_FILE_NAME);
    diagParser= (DiagnosticsParser)getSessionObject(bjCtxt, DIAG_PARSER+wizardFn);

    // A cached parser is returned without reparsing, so edits to the meta file are not seen while
    // it stays in the session.
    if (diagParser != null)
    {
      return diagParser;
    }

    // The parser is stored only after initializeParser succeeds, so a failed parse caches nothing
    // and the next request retries.
    diagParser = new DiagnosticsParser();
    initializeParser(bjCtxt, pg, diagParser);
    setSessionObject(bjCtxt, DIAG_PARSER+wizardFn, diagParser);
    return diagParser;
  }

  /**
   * Resets a state object to the start of the current wizard: it empties the state, attaches the
   * parsed metadata, sets navigation to the first step and drops this wizard's stored SQL results
   * from the session.
   */
  public static void initializeDiagState(
                                          BajaContext        bjCtxt,
                                          Page               pg,
                                          DiagnosticsState   diagState)
        throws Exception
  {
    DiagnosticsParser diagParser = getCurrentDiagParserFromSession(
                                                            bjCtxt,
                                                            pg);
    DiagnosticsMetaData diagMetaData = diagParser.getMetaData();

    // initialize the DiagnosticsState object.
    diagState.clear();
    diagState.setDiagWizardMetaData(diagMetaData);
    diagState.setCurrentNavIndex(0);

    // remove the sql results from session.
    String wizardFn =  PageUtil.getDecodedPageProperty(bjCtxt, pg, WIZARD_FILE_NAME);
    // Uses the same DIAG_WIZARD plus wizard-name key under which step rendering stores results and
    // from which the summary reads them, so a restarted wizard begins with an empty result holder.
    SQLResultHandler.removeSQLResultsHolderToSession(bjCtxt, pg,
                                                     DIAG_WIZARD+wizardFn);
  }




  /**
   * Combined with the wizard file name, names the SQLResultsHolder that every result-table handler
   * here passes to SQLResultHandler.
   */
  public static final String DIAG_WIZARD = clNm + ".diag_wizard";

  /**
   * Get the current DiagnosticsState (containing the current state of the
   * diagnostics wizard) stored in the session.
   */
  public static DiagnosticsState getCurrentDiagnosticsStateFromSession(
                                          BajaContext bjCtxt,
                                          Page        pg)
        throws Exception
  {
    String appName = PageUtil.getDecodedPageProperty(bjCtxt, pg, "target");
    if (appName ==null)
    {
      appName = getCurrentAppsName(bjCtxt);
    }

    // States are cached per wizard file name, so two wizards used in one session keep separate
    // step positions and answers.
    String wizardFn =  PageUtil.getDecodedPageProperty(bjCtxt, pg, WIZARD_FILE_NAME);

    DiagnosticsState dState = null;
    dState = (DiagnosticsState)getSessionObject(bjCtxt, DIAG_STATE+wizardFn);
    // A new state is fully initialized before it is stored, so an exception during initialization
    // leaves no half-built state in the session and the next call starts over.
    if (dState == null)
    {
      dState = new DiagnosticsState();

      initializeDiagState(bjCtxt, pg, dState);
      setSessionObject(bjCtxt,DIAG_STATE+wizardFn, dState);
    }

    return dState;
  }

  /**
   * Used by the data providers, which only have a rendering context.
   */
  public static DiagnosticsState getCurrentDiagnosticsStateFromSession(
                                                  RenderingContext rc)
        throws Exception
  {
    return getCurrentDiagnosticsStateFromSession(BajaRenderingContext.getBajaContext(rc),
                                                 BajaRenderingContext.getPage(rc));
  }

  /****************************************************************************/
  /**********************   Code for rendering the HTML   *********************/
  /****************************************************************************/

  public static final String REPLACE_KEY = clNm + ".replace";
  /**
   * Marker in the summary template where the conclusion table goes; renderSummaryPageForWizard
   * uses the same text as a literal.
   */
  private static final String CONCLUSION_TABLE = "<!--%CONCLUSION TABLE%-->";

  /**
   * Gets the doNav url for the current diagnostics.
   */
  private static String getBaseURL(
                                          RenderingContext   rc,
                                          String             flag,
                                          String             searchText)
        throws Exception
  {
    DiagnosticsState diagState =
                                getCurrentDiagnosticsStateFromSession(rc);
    BajaContext bjCtxt = BajaRenderingContext.getBajaContext(rc);
    Page        pg     = BajaRenderingContext.getPage(rc);

    DiagnosticsMetaData diagNameData = diagState.
                                getDiagWizardMetaData();
    //get the current application name.
    String pageName = "oam/diagnostics/wizardDetails";
    // The URL carries only target and wizardfilename and passes no event name, unlike
    // getInitStepURL, which passes loadWizard.
    String appName = PageUtil.getDecodedPageProperty(bjCtxt,pg,"target");

    Hashtable ht = new Hashtable();
    ht.put("target", appName);
    ht.put(WIZARD_FILE_NAME, PageUtil.getDecodedPageProperty(bjCtxt, pg, WIZARD_FILE_NAME));

    String url = PageUtil.generatePageURL(true, bjCtxt, pageName, ht,
                                          null, null);

    return url;
  }

  /**
   * Builds the same details-page URL as getBaseURL but with the event name loadWizard, the name of
   * the handler below that starts the wizard.
   */
  private static String getInitStepURL(
                                          RenderingContext   rc,
                                          String             flag,
                                          String             searchText)
        throws Exception
  {
    DiagnosticsState diagState =
                                getCurrentDiagnosticsStateFromSession(rc);
    BajaContext bjCtxt = BajaRenderingContext.getBajaContext(rc);
    Page        pg     = BajaRenderingContext.getPage(rc);

    DiagnosticsMetaData diagNameData = diagState.
                                getDiagWizardMetaData();
    //get the current application name.
    String pageName = "oam/diagnostics/wizardDetails";
    String appName = PageUtil.getDecodedPageProperty(bjCtxt,pg,"target");

    Hashtable ht = new Hashtable();
    ht.put("target", appName);
    ht.put(WIZARD_FILE_NAME, PageUtil.getDecodedPageProperty(bjCtxt, pg, WIZARD_FILE_NAME));

    String url = PageUtil.generatePageURL(true, bjCtxt, pageName, ht,
                                          "loadWizard", null);

    return url;
  }

  /**
   * Builds a goto URL on the current page with the source and value parameters that doNavigation
   * reads. The value is the step count plus one: for a 3-step wizard it is "4", doNavigation turns
   * it into index 3, which is not below 3, and the summary is rendered.
   */
  private static String getLastStepURL(
                                          RenderingContext   rc,
                                          String             flag,
                                          String             searchText)
        throws Exception
  {
    DiagnosticsState diagState =
                                getCurrentDiagnosticsStateFromSession(rc);
    BajaContext bjCtxt = BajaRenderingContext.getBajaContext(rc);
    Page        pg     = BajaRenderingContext.getPage(rc);

    //get the current application name.
    String pageName = pg.getName();
    String appName = PageUtil.getDecodedPageProperty(bjCtxt,pg,"target");

    Hashtable ht = new Hashtable();
    ht.put("target", appName);
    ht.put(WIZARD_FILE_NAME, PageUtil.getDecodedPageProperty(bjCtxt, pg, WIZARD_FILE_NAME));

    String action = "goto";
    Hashtable addInfo = new Hashtable();
    addInfo.put("source", "diagwizardstep");
    addInfo.put("value", String.valueOf(diagState.getNumOfSteps()+1));

    String url = PageUtil.generatePageURL(true, bjCtxt, pageName, ht,
                                          action, addInfo);

    return url;
  }


  /**
   * Builds the train: one entry per step plus a final summary entry, each with a label and a
   * destination dest1 to destN+1. With 2 steps it yields 3 entries, two step labels and SUMMARY,
   * with destinations dest1, dest2 and dest3.
   */
  private static DataObject getTrainData(
                                          RenderingContext       rc,
                                          String                 flag,
                                          String                 searchText)

  {
    DataObject destData = null;
    try
    {
      DiagnosticsState   dState = getCurrentDiagnosticsStateFromSession(rc);

      int numOfSteps = dState.getNumOfSteps()+1;
      DictionaryData[] dataArray = new DictionaryData[numOfSteps];
      for (int i=0; i<numOfSteps; i++)
      {
        ArrayMap data = new ArrayMap();
        String stepLabel = null;
        // A step without metadata, or any failure reading its label, falls through to the
        // translated STEP pattern filled with the 1-based number.
        try
        {
          stepLabel = dState.getDiagWizardMetaData().getWizard().getWizardStepMetaData(i).getStepLabel();
        }
        catch (Exception e){}
        if (stepLabel == null)
        {
          stepLabel = MessageFormat.format(getTranslatedLabel(rc, "DiagnosticsResourceBundle", "STEP"),
                                           String.valueOf(i+1));
        }
        // The last entry is always labelled SUMMARY, replacing any label found for that index.
        if (i == numOfSteps - 1)
          stepLabel = getTranslatedLabel(rc, "DiagnosticsResourceBundle", "SUMMARY");
        data.put("text", stepLabel);

        String destination = "dest" + String.valueOf(i+1);
        data.put("destination",destination);

        dataArray[i] = new DictionaryData(data);
      }
      // Any failure, including a missing state, leaves destData null, and callers then omit
      // trainData.
      destData = new ArrayDataSet(dataArray);
    }
    catch (Exception e){}

    return destData;
  }

  /**
   * Lists, for each step index that holds a decision, the chosen result or, when none was chosen,
   * the prompt. The array is sized by getNumOfDecisions and filled by walking getDecisionIndex, so
   * the two must agree in length; a longer index array throws and the method returns null.
   */
  private static DataObject getDecisionReportData(
                                          RenderingContext       rc,
                                          String                 flag,
                                          String                 searchText)

  {
    DataObject destData = null;
    try
    {
      DiagnosticsState   dState = getCurrentDiagnosticsStateFromSession(rc);

      DictionaryData[] dataArray = new DictionaryData[dState.getNumOfDecisions()];
      int[]  indexArray = dState.getDecisionIndex();
      for (int i=0; i<indexArray.length; i++)
      {
        ArrayMap data = new ArrayMap();
        String result = dState.getDecisionResultInStep(indexArray[i]);
        if (result == null)
          result = dState.getDecisionPromptInStep(indexArray[i]);

        // When both result and prompt are null the row is an empty map, which keeps row positions
        // aligned with the index array.
        if (result != null)
          data.put("decisionResult", result);

        dataArray[i] = new DictionaryData(data);
      }
      destData = new ArrayDataSet(dataArray);
    }
    catch (Exception e){}

    return destData;
  }

  /**
   * Fills the summary page: a header, navigation indexes one past the last step, optional report,
   * decision and conclusion sections, the support button flag, the train, the base URL and an
   * empty-page message when no section is shown.
   */
  public static DataObject getWizardSummary(
                                          RenderingContext   rc,
                                          String             flag,
                                          String             searchText)
  {
    DictionaryData destData = new DictionaryData();
    BajaContext    bjCtxt = BajaRenderingContext.getBajaContext(rc);
    Page           pg     = BajaRenderingContext.getPage(rc);


    try
    {
      DiagnosticsState diagState =
                                  getCurrentDiagnosticsStateFromSession(rc);

      String header = null;
      String appName = PageUtil.getDecodedPageProperty(bjCtxt, pg, "target");
      String diagName = diagState.getDiagWizardMetaData().getDiagName();
      String summaryWord = getTranslatedLabel(bjCtxt, "DiagnosticsResourceBundle", "SUMMARY");
      // The header joins three parts with colons; a wizard named "Cleanup", summary label
      // "Summary" and target "APP1" give "Cleanup:Summary:APP1".
      header = diagName + ":" + summaryWord;
      header += ":" + appName;
      destData.put("wizardHeader", header);


      // set navigation bar index =stepIndex-1
      int navIndex = diagState.getNumOfSteps();
      destData.put("navIndex", String.valueOf(navIndex));
      // set summary page index,
      // stepIndex is needed by the flash training label
      destData.put("stepIndex", String.valueOf(navIndex+1));

      // process report data
      boolean showReport = diagState.showReportInSummary();
      destData.put("showReport", showReport?"true":"false");
      if (showReport)
      {
        String reportSummayHeader =
          getTranslatedLabel(bjCtxt, "DiagnosticsResourceBundle", "REPORT_SUMMARY");
        destData.put("reportSummayHeader", reportSummayHeader);
      }

      // process decision data
      boolean show_decision = diagState.showDecisionInSummary();
      destData.put("showDecision", show_decision?"true":"false");
      if (show_decision)
      {
        String decisionSummayHeader =
          getTranslatedLabel(bjCtxt,  "DiagnosticsResourceBundle", "DECISION_SUMMARY");
        destData.put("decisionSummayHeader", decisionSummayHeader);

        // A null decision list, for example after an exception inside getDecisionReportData, just
        // leaves the decisions key out.
        DataObject decisons = getDecisionReportData(rc,flag,searchText);
        if (decisons != null)
          destData.put("decisions", decisons);

      }


      // The support button defaults to shown and is hidden only when wizard metadata exists and
      // its saveSummaries flag is false.
      boolean should_show_support = true;
      WizardMetaData wizMD  = diagState.getWizardMetaData();;
      if (wizMD != null)
      {
        should_show_support = wizMD.getSaveSummaries();
      }
      destData.put("showSupportButton", should_show_support?"true":"false");


      // The conclusion header is fixed English text, not looked up in a resource bundle.
      destData.put("conclusionHeader", "Conclusion");
      // process conclusion data
      String conclusion = null;
      WizardConclusionMetaData conclusionMD = diagState.getConclusionMetaData();
      if (conclusionMD != null)
        conclusion = conclusionMD.getPrompt();

      boolean show_conclusion = false;
      // showConclusion is written only when a prompt exists; otherwise the key is absent rather
      // than set to "false".
      if (conclusion != null)
      {
        show_conclusion = true;
        destData.put("showConclusion", "true");
        destData.put("conclusion", conclusion);
      }

      // process train data
      DataObject trainData = getTrainData(rc,flag,searchText);
      if (trainData != null)
        destData.put("trainData", trainData);

      // set the base url
      String nav_url = getBaseURL(rc,flag,searchText);
      if (nav_url != null)
        destData.put("baseURL", nav_url);

      destData.put("maxNavBarIndex", String.valueOf(diagState.getNumOfSteps()+1));

      // The summary is the final page, so the finish button is always off here.
      destData.put("showFinishButton", "false");

      // add no information available for the summary page
      if (!show_conclusion && !showReport && !show_decision)
      {
        String errMsg = getTranslatedLabel(bjCtxt,
                          "DiagnosticsResourceBundle", "DECISION_SUMMARY");

        destData.put("errMsg",
          getTranslatedLabel(bjCtxt, "DiagnosticsResourceBundle", "NO_INFORMATION_COLLECTED"));

        destData.put("showEmptyPage", "true");
      }

    }
    catch (Exception e)
    {
      // An error is logged and the method carries on, so the partly filled data is still saved and
      // returned.
      Logger.println(e, 3);
    }

    // Runs whether or not an error occurred, recording the data under a name unique to this
    // method.
    OAMSupportUtil.savePage(rc, clNm+".getWizardSummary", destData);

    return destData;
  }

  /**
   * Get the data that is used by the oam/diagnostics/wizard.uix information
   * page.  It contains information, that is used to display the wizard step.
   */
  public static DataObject getWizardData(
                                          RenderingContext   rc,
                                          String             flag,
                                          String             searchText)
  {

    DictionaryData dd = new DictionaryData();
    try
    {
      DiagnosticsState diagState =
                                  getCurrentDiagnosticsStateFromSession(rc);


      BajaContext    bjCtxt = BajaRenderingContext.getBajaContext(rc);
      String appName = PageUtil.getDecodedPageProperty(bjCtxt,
                                                       BajaRenderingContext.getPage(rc),
                                                       "target");

      String header = null;
      String diagName = diagState.getDiagWizardMetaData().getDiagName();
      // The current step's metadata must exist; a null here throws, and the page gets only the
      // keys put so far.
      String stepLabel = diagState.getCurrentWizardStepMetaData().getStepLabel();

      // Without a step label the header uses the 1-based step number, so nav index 1 gives a
      // header like "Diag:2:APP1".
      if (stepLabel == null)
        stepLabel = "" + (diagState.getCurrentNavIndex()+1);

      header = diagName+":" +stepLabel + ":" + appName;
      dd.put("wizardHeader", header);



      // set navigation bar index =stepIndex-1
      int navIndex = diagState.getCurrentNavIndex();
      dd.put("navIndex", String.valueOf(navIndex));
      // set summary page index,
      // stepIndex is needed by the flash training label
      dd.put("stepIndex", String.valueOf(navIndex+1));

      // process report data
      boolean show_report = diagState.showReport();
      dd.put("showReport", show_report?"true":"false");
      // The report header defaults to the translated REPORT label and is replaced by the current
      // report's title when the step has a report.
      String report_header = getTranslatedLabel(bjCtxt, "DiagnosticsResourceBundle", "REPORT");
      CReport cReport = diagState.getCurrentCReport();
      if (cReport != null)
        report_header = cReport.getTitle();
      dd.put("reportHeader", report_header);


      // process action data
      boolean show_decision = diagState.showDecision();
      dd.put("showDecision", show_decision?"true":"false");
      if (show_decision)
      {
          String action_prompt = diagState.getCurrentDecisionPrompt();
          String actionLabel   = diagState.getCurrentActionLabel();

          dd.put("decisionPrompt", action_prompt);

          String decision_header = getTranslatedLabel(bjCtxt, "DiagnosticsResourceBundle", "DECISION");
          dd.put("decisionHeader", decision_header);

          // When no action is shown the showActionButton and actionButtonName keys are left unset.
          boolean show_action = diagState.showAction();
          String show_action_button = show_action?"true":"false";
          if (show_action)
          {
            dd.put("showActionButton", show_action_button);
            dd.put("actionButtonName", actionLabel);
          }

      }


      // process train data
      DataObject trainData = getTrainData(rc,flag,searchText);
      if (trainData != null)
        dd.put("trainData", trainData);


      // set the base url
      String nav_url = getBaseURL(rc,flag,searchText);
      if (nav_url != null)
        dd.put("baseURL", nav_url);


      // Like the summary's support flag, but per step: shown by default and hidden only when the
      // step's metadata has saveStepPage false.
      boolean should_show_support = true;
      WizardStepMetaData stepMD  = diagState.getWizardStepMetaData(diagState.getCurrentNavIndex());
      if (stepMD != null)
      {
        should_show_support = stepMD.getSaveStepPage();
      }
      dd.put("showSupportButton", should_show_support?"true":"false");



      dd.put("maxNavBarIndex", String.valueOf(diagState.getNumOfSteps()+1));

      // The finish button has three states: "false" when showFinishBtn is false, "disabled" when
      // it is true but the step metadata asks to disable it, and "true" otherwise.
      String showFinishButton = "false";
      if (diagState.showFinishBtn())
      {
        showFinishButton = "true";
        if ((null != stepMD) && stepMD.shouldDisableFinishButton())
        {
          showFinishButton = "disabled";
        }
      }
      dd.put("showFinishButton", showFinishButton);
      // lastStepURL is the goto URL that, through doNavigation, verifies the current step and
      // renders the summary.
      dd.put("lastStepURL", getLastStepURL(rc,flag,searchText));

      // A verify failure is shown once: it is cleared after being put into the data, so the next
      // render of this step shows no error.
      if (diagState.isVerifyFailure())
      {
        Logger.println("put verifyErr", 0);
        dd.put("verifyErr", "true");
        dd.put("verifyErrMsg",
          getTranslatedLabel(bjCtxt, "DiagnosticsResourceBundle", "VERIFY_ERROR"));

        diagState.clearVerifyFailed();
      }

      DiagStepData sData               = null;

      // Expects renderStepPageForWizard to have stored step data for this index already; otherwise
      // the exception is logged and the data gathered so far is returned.
      sData = diagState.getStepData(diagState.getCurrentNavIndex());
      SQLResults report = sData.getStepReport();

      // When the step report came back with no rows and the step defines alternate text, the text
      // replaces the table; with rows, or with no alternate text, showTable is left unset.
      if (report != null && report.getNumOfOrigRows() <= 0)
      {
        String alterText = diagState.getCurrentActionAlter();
        if (alterText != null && alterText.length() >0)
        {
          dd.put("alterTextForNoData", alterText);
          dd.put("showTable", "false");
        }
      }

    }
    catch (Exception e)
    {
      Logger.println(e, 3);
    }

    OAMSupportUtil.savePage(rc, clNm+".getWizardData", dd);


    return dd;
  }

  /**
   * Delegates to OAMSQLHandler with the current step's report; hint and wantedApplName are not
   * used, and any error is logged and yields null.
   */
  public static DataObject isApplPwdRequired(RenderingContext rc,
                                  String           hint,
                                  String           wantedApplName)
  {
    try
    {
      BajaContext bjCtxt = BajaRenderingContext.getBajaContext(rc);
      Page pg      = BajaRenderingContext.getPage(rc);
      DiagnosticsState diagState =
                          getCurrentDiagnosticsStateFromSession(bjCtxt, pg);

      return OAMSQLHandler.isApplPwdRequired(bjCtxt, pg, diagState.getCurrentCReport());
    }
    catch (Exception e)
    {
      Logger.println(e, 3);
    }

    return null;
  }

  /**
   * Prefix of the parameter names posted from the report's input-parameter table; it is passed to
   * OAMSQLHandler.parseInputParametersFromEvent.
   */
  private static String REPORT_INPUT_PARAMS_FROM_TABLE = "reportInputParamsTable:param:";
  /**
   * Same kind of prefix for the action's input-parameter table.
   */
  private static String ACTION_INPUT_PARAMS_FROM_TABLE = "actionInputParamsTable:param:";
  /**
   * Same kind of prefix for the conclusion's input-parameter table, read in
   * renderSummaryPageForWizard.
   */
  private static String CONCLUSION_INPUT_PARAMS_FROM_TABLE = "conclusionInputParamsTable:param:";
  private static boolean DEBUG_METADATA = true;
  /**
   * Runs and renders the current step. It makes sure step data exists and gathers input
   * parameters. The report runs on the first visit, or again when executeSQL is true. The page is
   * then built from the diagStep template and registered as support content, the result is stored
   * in the session holder, and a redirect is returned carrying the step, script id and wizard
   * name.
   */
  private static Page renderStepPageForWizard(
                                        BajaContext        bjCtxt,
                                        Page               pg,
                                        PageEvent          pe,
                                        DiagnosticsState   diagState,
                                        boolean            executeSQL)
        throws Exception
  {
    Logger.println("In:" + clNm + ":renderStepPageForWizard", 0);
    String appsName  = PageUtil.getDecodedPageProperty(bjCtxt, pg, "target");
    String stepIndex = null;
    try
    {
      Hashtable htbl    = null;

      int        navIndex = diagState.getCurrentNavIndex();

      // stepIndex is 1-based: nav index 0 becomes "1".
      stepIndex   =  String.valueOf(navIndex+1);

      // get and parse the input parameters
      CReport       report = diagState.getCurrentCReport();
      // The current step must have a report; a null here throws, and the catch below logs and
      // rethrows.
      String        fileName = report.getScript();

      String temStr = null;

      // The template path is stored on the report itself and read back below as templateName.
      temStr = "sql" + FileUtil.getFilePathSeperator() + "diagStep.uix";
      report.setTemplateFileName(temStr);
      DiagStepData sData               = null;

      sData = diagState.getStepData(navIndex);
      // Step data is created once per step index and kept in the state, so revisiting a step finds
      // its earlier result.
      if (sData == null)
      {
        sData = new DiagStepData();
        diagState.setStepData(sData, navIndex);
      }

      boolean          paramsNotKnownAndNotProvided   = false;
      Vector           inputParameters                = null;

      // Parameters are parsed from the event only when the report marks them unknown or required;
      // a null parse result sets the flag that keeps the report from running.
      if (report.isParamsUnknown() || report.isParamsRequired())
      {
        inputParameters = OAMSQLHandler.parseInputParametersFromEvent(pe, report,
                            "reportInputParams", REPORT_INPUT_PARAMS_FROM_TABLE);
        if (inputParameters == null)
        {
          paramsNotKnownAndNotProvided = true;
        }
      }

      CpConnectInfo connectInfo = getCpConnectInfo(bjCtxt, appsName);
      SQLResults report_result = sData.getStepReport();
      // The report runs on its own only on the first visit to a step; later visits keep the stored
      // result unless executeSQL asks for a rerun.
      if (report_result == null)
      {
        report_result = new SQLResults();
        sData.setStepReport(report_result);
        report_result.setHeader(diagState.getCurrentReportTitle());
        report_result.setReport(report);
        report_result.setOracleDBStr(connectInfo.service);
        report_result.setOracleUser(diagState.getOracleUser());
        report_result.setOraclePwd(diagState.getOraclePwd());
        if (!paramsNotKnownAndNotProvided)
        {
          OAMSQLHandler.executeJDBCSQLStatement(
                                             bjCtxt,
                                             pg,
                                             appsName,
                                             report,
                                             inputParameters,
                                             report_result);
        }
        else
        {
          // With parameters missing, the result object is created but hidden.
          report_result.setShowResult(false);
        }
      }

      // Every render with parameters available sets the result visible, which also reveals a
      // result hidden on an earlier visit.
      if (!paramsNotKnownAndNotProvided)
        report_result.setShowResult(true);

      // executeSQL is true only from executeSQLStatement; loadWizard and doNavigation pass false.
      if (executeSQL)
      {
        OAMSQLHandler.executeJDBCSQLStatement(
                                               bjCtxt,
                                               pg,
                                               appsName,
                                               report,
                                               inputParameters,
                                               report_result);
      }

      // Step pages show a refresh button and the full table; the summary sets the opposite flags
      // on the same stored objects, and these two calls set them back when the step is shown
      // again.
      report_result.setShowRefreshButton(true);
      report_result.setShowTableDataOnly(false);

      Vector vResultSets    = new Vector();

      vResultSets.addElement(report_result);


      String  templateName         = report.getTemplateFileName();
      // Marker in the step template where the result table is inserted.
      String  resultTableTemplate  = "<!--%SQL_RESULT_TABLE_TEMPLATE%-->";
      SupportFileInfo fInfo        = new SupportFileInfo(
                                   "sql" + FileUtil.getFilePathSeperator() + "diagStep_support.uix");

      String wizardFn =  PageUtil.getDecodedPageProperty(bjCtxt, pg, WIZARD_FILE_NAME);
      htbl = new Hashtable();
      htbl.put(WIZARD_FILE_NAME, wizardFn);


      // The template is filled from vResultSets and htbl, and fInfo is read after the call for the
      // support file name.
      Page resultPage = OAMSQLHandler.createResultTableFromTemplate(bjCtxt,
                                      pg,
                                      vResultSets,
                                      htbl,
                                      fInfo,
                                      resultTableTemplate,
                                      templateName,
                                      "_oamDiagStep_"
                        );
      String resultPageName = fInfo.getSupportFileRelativeName();

      OAMSupportUtil.setSupportPageContents(bjCtxt, pg, appsName, resultPage.getName(), resultPageName);

      // The handler answers with a redirect to the generated page rather than the page itself.
      Page redirectPage = RedirectUtils.getRedirectPage(bjCtxt, resultPage);

      // Looked up under the same DIAG_WIZARD plus wizard-name key that initializeDiagState clears
      // and the summary reads.
      SQLResultsHolder sqlResultsHolder = SQLResultHandler.getSQLResultsHolderFromSession(bjCtxt, pg,
                                                     DIAG_WIZARD+wizardFn);

      String resultKey = SQLResultHandler.getResultTableKey(report_result);

      // clears the replace flag; the step result is stored in any case
      getReplaceFromSession(bjCtxt, pg);

      boolean found = false;
      for (int i=0; i<sqlResultsHolder.getNumOfSQLResults(); i++)
      {
        if (resultKey.equalsIgnoreCase(sqlResultsHolder.getKeyForSQLResult(i)))
        {
          found = true;
          break;
        }
      }
      // Stores the step's result under its table key so the summary and the table event handlers
      // can find it.
      sqlResultsHolder.setSQLResult(resultKey, report_result);

      redirectPage.setProperty(WIZARD_STEP, stepIndex);
      // SQL_FILE_NAME is set only when the report names a script, and holds the id from
      // getScriptId rather than the raw path.
      if (fileName != null)
      redirectPage.setProperty(OAMSQLHandler.SQL_FILE_NAME, getScriptId(bjCtxt, fileName));
      redirectPage.setProperty(WIZARD_FILE_NAME,  PageUtil.getDecodedPageProperty(bjCtxt, pg, WIZARD_FILE_NAME));
      Logger.println("Out:" + clNm + ":renderStepPageForWizard", 0);

      return redirectPage;
    }
    catch (Exception e)
    {
      Logger.println("LAST ONE render!", 0);
      Logger.println(e, 3);

      // Rethrowing lets the calling event handler turn the error into an error page.
      throw e;
    }
  }


  /**
   * Builds the summary in two passes. The first fills the diagSummary template with the conclusion
   * result and yields an intermediate page. That page is then the template for a second pass that
   * inserts every stored step result selected for the summary. The final page is registered as
   * support content and returned as a redirect, or null after any error.
   */
  public static Page renderSummaryPageForWizard(
                                        BajaContext        bjCtxt,
                                        Page               pg,
                                        PageEvent          pe,
                                        DiagnosticsState   diagState,
                                        boolean            executeSQL)
  {
    try
    {
      Logger.println("IN JDOE:renderSummaryPageForWizard", 0);
      String appsName = PageUtil.getDecodedPageProperty(bjCtxt, pg, "target");
      OAMHandler.getGateWayInfo(bjCtxt, appsName);
      Hashtable htbl    = null;
      Connection con       = getAppsDatabaseConnection (bjCtxt, appsName);

      returnAppsDatabaseConnection (bjCtxt, con);

      // get the parameter name for the template page
      String temStr = null;
      temStr = "sql" + FileUtil.getFilePathSeperator() + "diagSummary.uix";
      String summaryPageTemplate  = temStr;

      CReport cReport = diagState.getConclusionReport();
      SQLResults conclusionResults = diagState.getConclusion();

      // The conclusion is processed only when the wizard defines a conclusion report.
      boolean doConclusion = false;
      if (cReport != null)
        doConclusion = true;

      String conclusionResultKey = null;

      if (doConclusion)
      {
        CpConnectInfo connectInfo = getCpConnectInfo(bjCtxt, appsName);

        // The conclusion result is created once and kept in the state; user, password, title and
        // report are set again on every summary render.
        if (conclusionResults == null)
        {
          conclusionResults = new SQLResults();
          conclusionResults.setOracleDBStr(connectInfo.service);
          diagState.setConclusion(conclusionResults);
        }
        conclusionResults.setOracleUser(diagState.getOracleUser());
        conclusionResults.setOraclePwd(diagState.getOraclePwd());
        conclusionResults.setHeader(cReport.getTitle());
        conclusionResults.setReport(cReport);

        boolean          paramsNotKnownAndNotProvided   = false;
        Vector           inputParameters                = null;
        if (cReport.isParamsUnknown() || cReport.isParamsRequired())
        {
          inputParameters = OAMSQLHandler.parseInputParametersFromEvent(pe, cReport,
                           "conclusionInputParams", CONCLUSION_INPUT_PARAMS_FROM_TABLE);
          if (inputParameters == null)
          {
            paramsNotKnownAndNotProvided = true;
          }
        }

        // With parameters available, the conclusion runs on every summary render; without them it
        // runs only when executeSQL is true, which is the doConclusion path, and then with a null
        // parameter list.
        if (!paramsNotKnownAndNotProvided)
        {
          OAMSQLHandler.executeJDBCSQLStatement(
                                               bjCtxt,
                                               pg,
                                               appsName,
                                               cReport,
                                               inputParameters,
                                               conclusionResults);
          conclusionResults.setShowResult(true);
        }
        else if (executeSQL)
        {
          OAMSQLHandler.executeJDBCSQLStatement(
                                               bjCtxt,
                                               pg,
                                               appsName,
                                               cReport,
                                               inputParameters,
                                               conclusionResults);
          conclusionResults.setShowResult(true);
        }

        // Summary tables show data only, without refresh buttons.
        conclusionResults.setShowTableDataOnly(true);
        conclusionResults.setShowRefreshButton(false);
        // The key is used below to keep the conclusion out of the step-result list and to store
        // the conclusion in the holder.
        conclusionResultKey = SQLResultHandler.getResultTableKey(conclusionResults);
      }

      String wizardFn =  PageUtil.getDecodedPageProperty(bjCtxt, pg, WIZARD_FILE_NAME);
      SQLResultsHolder sqlResultsHolder = SQLResultHandler.getSQLResultsHolderFromSession(bjCtxt, pg,
                                                     DIAG_WIZARD+wizardFn);

      Vector vResultSets    = new Vector();

      String  resultTableTemplate  = "<!--%CONCLUSION TABLE%-->";
      String  fileInfoData         = "diagSummary_support.uix";

      SupportFileInfo fInfo        = new SupportFileInfo(
                                   "sql" + FileUtil.getFilePathSeperator() + fileInfoData);

      String conclusionPageName = null;
      Page cPage = null;

      // add the conclusionResults to the SQLFiles
      if (doConclusion)
      {
        // Without a conclusion, the first pass runs with an empty result list.
        vResultSets.addElement(conclusionResults);
      }

      // put the wizard file name into the table
      htbl = new Hashtable();
      htbl.put(WIZARD_FILE_NAME, wizardFn);


      cPage = OAMSQLHandler.createResultTableFromTemplate(bjCtxt,
                                             pg,
                                             vResultSets,
                                             htbl,
                                             fInfo,
                                             resultTableTemplate,
                                             summaryPageTemplate,
                                             "_oamDiagSummary_"
                     );

      //get the page name
      conclusionPageName = cPage.getName();

      final String oamPrefix = "oam/";

      // The intermediate page name is cut after the first "oam/" and given a .uix suffix so it can
      // serve as a template name: "x/oam/sql/_oamDiagSummary_1" becomes
      // "sql/_oamDiagSummary_1.uix". Without "oam/", indexOf gives -1 and the cut starts at index
      // 3.
      conclusionPageName = conclusionPageName.substring(
                                    conclusionPageName.indexOf(oamPrefix) +
                                    oamPrefix.length());
      conclusionPageName += ".uix";

      // The second pass fills the step-result marker carried inside the intermediate page.
      resultTableTemplate  = "<!--%SQL_RESULT_TABLE_TEMPLATE%-->";

      // Clearing the vector keeps the conclusion out of the second pass.
      vResultSets.clear();

      SQLResults result = null;
      String     key = null;

      for (int i=0; i<sqlResultsHolder.getNumOfSQLResults(); i++)
      {
        key =  sqlResultsHolder.getKeyForSQLResult(i);
        result = sqlResultsHolder.getSQLResult(key);
        if (diagState.showResultsInSummary(result))
        {
          // A result is skipped only when it is the conclusion itself, with keys compared ignoring
          // case; the display flags are changed on the stored objects themselves.
          if (!doConclusion || (conclusionResultKey == null) ||
             !(key.equalsIgnoreCase(conclusionResultKey)))
          {
            result.setShowTableDataOnly(true);
            result.setShowRefreshButton(false);
            vResultSets.addElement(result);
          }
        }
      }

      htbl = new Hashtable();
      htbl.put(WIZARD_FILE_NAME, wizardFn);

      // The same fInfo is reused, so the support file name read next comes from this second pass.
      Page resultPage = OAMSQLHandler.createResultTableFromTemplate(bjCtxt,
                                      pg,
                                      vResultSets,
                                      htbl,
                                      fInfo,
                                      resultTableTemplate,
                                      conclusionPageName,
                                      "_oamDiagSummary_"
                       );

      String resultPageName = fInfo.getSupportFileRelativeName();

      OAMSupportUtil.setSupportPageContents(bjCtxt, pg, appsName, resultPage.getName(), resultPageName);

      // The conclusion goes into the holder after the page is built; on a later summary the loop
      // above finds it there and skips it by key.
      sqlResultsHolder.setSQLResult(conclusionResultKey, conclusionResults);

      Page redirectPage = RedirectUtils.getRedirectPage(bjCtxt, resultPage);
      // wizardstep is one past the last step, for example "4" for a 3-step wizard, which marks the
      // summary.
      redirectPage.setProperty(WIZARD_STEP, String.valueOf(diagState.getNumOfSteps()+1));
      redirectPage.setProperty(WIZARD_FILE_NAME,  PageUtil.getDecodedPageProperty(bjCtxt, pg, WIZARD_FILE_NAME));

      return redirectPage;
    }
    catch (Exception e)
    {
      Logger.println(e, 3);
    }

    // After an error null is returned, and both callers wrap it in an EventResult.
    return null;
  }

  /**
   * Fetches the result tables from this wizard's holder and records them with savePage; the cast
   * expects SQLResultHandler.getResultTables to return DictionaryData.
   */
  public static DataObject getResultTable(
                                  RenderingContext rc,
                                  String           hint,
                                  String           wantedApplName)
  {
    BajaContext bjCtxt = BajaRenderingContext.getBajaContext(rc);
    Page        pg     = BajaRenderingContext.getPage(rc);

    String wizardFn =  PageUtil.getDecodedPageProperty(bjCtxt, pg, WIZARD_FILE_NAME);
    DictionaryData dd = (DictionaryData)  SQLResultHandler.getResultTables(rc, hint, wantedApplName,
                                                     DIAG_WIZARD+wizardFn);

    OAMSupportUtil.savePage(rc, clNm+".getResultTable", dd);
    return dd;
  }

  /**
   * Same lookup as getResultTable; only the name under which savePage records the data differs.
   */
  public static DataObject getResultTableForSummary(
                                  RenderingContext rc,
                                  String           hint,
                                  String           wantedApplName)
  {
    BajaContext bjCtxt = BajaRenderingContext.getBajaContext(rc);
    Page        pg     = BajaRenderingContext.getPage(rc);

    String wizardFn =  PageUtil.getDecodedPageProperty(bjCtxt, pg, WIZARD_FILE_NAME);
    DictionaryData dd = (DictionaryData)  SQLResultHandler.getResultTables(rc, hint, wantedApplName,
                                                     DIAG_WIZARD+wizardFn);
    OAMSupportUtil.savePage(rc, clNm+".getResultTableForSummary", dd);

    return dd;
  }

  /**
   * One-shot flag: returns false and removes the marker when setReplaceFromSession stored it, and
   * true otherwise, so only the first read after a set sees false.
   */
  public static boolean getReplaceFromSession(BajaContext bjCtxt, Page pg)
  {
    boolean replace = true;

    String dummy = (String)getSessionObject(bjCtxt, REPLACE_KEY);
    if (dummy != null)
    {
      replace = false;
      removeSessionObject(bjCtxt, REPLACE_KEY);
    }

    return replace;
  }

  public static void setReplaceFromSession(BajaContext bjCtxt, Page pg)
  {
    // Only the marker's presence matters; the stored text is never compared.
    setSessionObject(bjCtxt, REPLACE_KEY, "no");
  }





  /**
   * Returns one link to the details page of the fixed diagnostics.xml wizard, labelled with the
   * translated CONC_MGR_CLEAN_UP text and built through getNavLinkURL for that function name.
   */
  public static DataObject getLaunchCMCleanupURL(RenderingContext rc,
                                  String           hint,
                                  String           wantedInstance)
  {
    BajaContext bjCtxt = BajaRenderingContext.getBajaContext(rc);
    Page        pg     = BajaRenderingContext.getPage(rc);
    DictionaryData dd = new DictionaryData();

    //get the current application name.
    String appName = PageUtil.getDecodedPageProperty(bjCtxt,pg,"target");
    String pageName = "oam/diagnostics/wizardDetails";

    Hashtable ht = new Hashtable();
    ht.put("target", appName);
    ht.put(WIZARD_FILE_NAME, "diagnostics.xml");

    String nav_url = getNavLinkURL(bjCtxt,pg, "CONC_MGR_CLEAN_UP", ht);
    dd.put("destination", nav_url);
    dd.put("text", getTranslatedLabel(bjCtxt, "DiagnosticsResourceBundle", "CONC_MGR_CLEAN_UP"));

    return dd;
  }


  /**
   * Builds launch links for the wizards named in the list file. After name resolution, each
   * remaining wizard is parsed fresh to read its display name and turned into a link to its
   * details page; showDiag tells the page whether to show the list.
   */
  public static DataObject getLaunchDiagWizardURLs(RenderingContext rc,
                                  String           hint,
                                  String           wantedInstance)
  {
    DictionaryData dd = new DictionaryData();

    try
    {
      BajaContext bjCtxt = BajaRenderingContext.getBajaContext(rc);
      Page        pg     = BajaRenderingContext.getPage(rc);
      String      appName = PageUtil.getDecodedPageProperty(bjCtxt, pg, "target");
      // Falls back to the current apps name when the page has no target.
      if (appName == null)
      {
        appName = getCurrentAppsName(rc);
      }

      DiagnosticsListParser diagListParser = getCurrentDiagListParserFromSession(bjCtxt, pg);
      String[] fileNames = diagListParser.getFileNames();


      // collect the wizard file names; an entry of the form "method@class"
      // is resolved by calling that static method with an apps connection
      Vector vFileNames = new Vector();
      String proxyFileName = null;
      for (int i=0; i<fileNames.length; i++)
      {
        proxyFileName = fileNames[i];
        Logger.println("wizard FILENAME=" + proxyFileName, 3);
        if (proxyFileName != null
            && proxyFileName.indexOf("@") > 0)
        {
          // call the method
          String methodName = proxyFileName.substring(0, proxyFileName.indexOf("@"));
          Logger.println("wizard methodNAME=" + methodName, 3);
          String classNm = proxyFileName.substring(proxyFileName.indexOf("@")+1);
          Logger.println("wizard classNAME=" + classNm, 3);
          // An unknown class or method throws here; the exception escapes the loop and the outer
          // catch sets showDiag to "no" for the whole list.
          Class classObj = Class.forName(classNm);
          Method m = classObj.getMethod(methodName,
                                         new Class[] {Class.forName("java.sql.Connection")});
          Connection con       = getAppsDatabaseConnection (bjCtxt, appName);
          try
          {
            // invoke with a null target needs a static method; its return value is cast to String
            // and becomes the file name.
            proxyFileName = (String)m.invoke(null, new Object[] {con});
          }
          finally
          {
            // The connection is returned in finally, so it goes back to the pool even when the
            // invoked method throws.
            if (con != null)
              returnAppsDatabaseConnection (bjCtxt, con);
          }
          Logger.println("wizard FILENAME=" + proxyFileName, 3);
        }
        // A null or empty name, from the list or from a resolver, leaves that wizard out.
        if (proxyFileName != null && !proxyFileName.equals(""))
          vFileNames.addElement(proxyFileName);
      }


      String diagName = null;

      // numOfFiles counts the names left after filtering and decides showDiag below.
      int numOfFiles = vFileNames.size();

      Vector v = new Vector();

      DataObject funcCustomization = getFunctionsCustomization(rc, hint, wantedInstance);

      for (int i=0; i<vFileNames.size(); i++)
      {
        String thisFileName = (String)vFileNames.get(i);

        ArrayMap data = new ArrayMap();
        try
        {
          // Each call reparses the wizard's meta file and replaces its cached parser, so listing N
          // wizards parses N files.
          DiagnosticsParser diagParser = getCurrentDiagParserFromSession(bjCtxt,pg,
                                                                         thisFileName);
          DiagnosticsMetaData diagnosticsMetaData = diagParser.getMetaData();

          if (diagnosticsMetaData != null && !thisFileName.equals(""))
          {
            diagName = diagnosticsMetaData.getDiagName();
          }
          data.put("text", diagName);

          //get the current application name.
          String pageName = "oam/diagnostics/wizardDetails";
          Hashtable ht = new Hashtable();
          ht.put("target", appName);
          ht.put(WIZARD_FILE_NAME, thisFileName);
          // Every wizard link is built for the CONC_MGR_CLEAN_UP function name, with its own
          // wizardfilename parameter.
          String nav_url = getNavLinkURL(bjCtxt,pg, "CONC_MGR_CLEAN_UP", ht);
          data.put("destination", nav_url);

          // The disable flag comes from the CONC_MGR_CLEAN_UP.RUN customization, so all entries
          // share it.
          data.put("disable_diag_wizards_url",
                     funcCustomization.selectValue(rc,
                                     makeFunctionDisableKey("CONC_MGR_CLEAN_UP.RUN")));





          v.addElement(new DictionaryData(data));
        }
        catch (Exception e)
        {
          // A parse failure is logged with the file name and the loop moves on to the next wizard.
          Logger.println("Error occured when parsing "+ thisFileName+ "!", 3);
          data.put("text", "Error occured when parsing "+ thisFileName+ "! Click for more details in OAM Log.");

          //get the current application name.
          String pageName = "oam/oamLog";

          Hashtable ht = new Hashtable();
          ht.put("target", appName);
          data.put("destination", getNavLinkURL(bjCtxt,pg, "OAM_LOG", ht));
          data.put("disable_diag_wizards_url",
                     funcCustomization.selectValue(rc,
                                     makeFunctionDisableKey("CONC_MGR_CLEAN_UP.RUN")));


        }
      }

      DictionaryData[] diagnosticii = new DictionaryData[v.size()];

      for (int i=0; i<v.size(); i++)
      {
        diagnosticii[i] = (DictionaryData)v.elementAt(i);
      }

      ArrayDataSet ads = new ArrayDataSet(diagnosticii);

      if (numOfFiles > 0)
      {
        dd.put("showDiag", "yes");
        dd.put("diaglist", ads);
      }
      else
      {
        dd.put("showDiag", "no");
      }


    }
    catch(Exception e)
    {
      Logger.println(e, 3);
      dd.put("showDiag", "no");
    }

    return dd;
  }

  /****************************************************************************/
  /***********************   Code to handle events   **************************/
  /****************************************************************************/

  /**
   * Run the action that was defined for the step by the diagnostic information.
   */
  public static EventResult doAction( BajaContext bjCtxt,
                                      Page        pg,
                                      PageEvent   pe)
        throws Throwable
  {
    try
    {
      // Sets the marker before anything else, so the next getReplaceFromSession returns false even
      // if this action fails.
      setReplaceFromSession(bjCtxt, pg);

      DiagnosticsState dState = getCurrentDiagnosticsStateFromSession(bjCtxt,pg);

      CAction cAction = dState.getCurrentCAction();

      // setCurrentAction is called on the state before the action runs, whether or not the step
      // defines an action.
      dState.setCurrentAction();

      String appsName = PageUtil.getDecodedPageProperty(bjCtxt, pg, "target");


      if (cAction != null)
      {
        String fullFileName = cAction.getFullFileName();
        File actionFile = new File(fullFileName);

        Vector paramVector = null;

        CpConnectInfo connectInfo = getCpConnectInfo(bjCtxt, appsName);
        // The action connects with the database user and password stored in the wizard state
        // rather than those from the pool.
        connectInfo.oracleName = dState.getOracleUser();
        connectInfo.oraclePwd  = dState.getOraclePwd();


        // SQL actions run the file through OAMSQLHandler and then regenerate the current step's
        // result; an IOException while running the file becomes the SQLPLUS_RUNNING_ERROR page.
        if (cAction.isSQLType())
        {
          try
          {
            OAMSQLHandler.getResultForSQLFile(bjCtxt, pg, actionFile, paramVector, connectInfo);
          }
          catch (java.io.IOException ioe)
          {
            return createErrorPage(bjCtxt,
              getTranslatedLabel(bjCtxt, "RequestResourceBundle", "SQLPLUS_RUNNING_ERROR"));
          }

          SQLResults report_result = null;
          // report_result stays null when the current step has no step data.
          if (dState.getStepData(dState.getCurrentNavIndex()) != null)
            report_result = dState.getStepData(dState.getCurrentNavIndex()).getStepReport();


          OAMSQLHandler.generateNewResult(bjCtxt, pg, report_result);
          return null;
        }
        else if (cAction.isShellType())
        {
          // Shell actions run through a template and also return null; an action of neither type
          // falls through and returns null.
          OAMSQLHandler.runShellResultFileFromTemplate(bjCtxt, pg, actionFile, paramVector);
          return null;
        }



      }
    }
    catch (Exception e)
    {
      Logger.println(e, 3);
      // Any other exception becomes an error page with the exception's message.
      return createErrorPage(bjCtxt, e.getMessage());
    }

    return null;
  }

  /**
   * Fill in the current step's page with all of the results from the result
   * set.
   */
  public static EventResult showAll( BajaContext bjCtxt,
                                     Page        pg,
                                     PageEvent   pe)
        throws Throwable
  {
    // Each table event passes SQLResultHandler the holder key of this wizard, so it acts only on
    // this wizard's stored results.
    String wizardFn =  PageUtil.getDecodedPageProperty(bjCtxt, pg, WIZARD_FILE_NAME);
    return SQLResultHandler.showAll(bjCtxt, pg, pe,DIAG_WIZARD+wizardFn);
  }


  /**
   * Refresh the result set shown on the current step's page.
   */
  public static EventResult refreshResultSet( BajaContext bjCtxt,
                                     Page        pg,
                                     PageEvent   pe)
        throws Throwable
  {
    String wizardFn =  PageUtil.getDecodedPageProperty(bjCtxt, pg, WIZARD_FILE_NAME);
    return SQLResultHandler.refreshResultSet(bjCtxt, pg, pe,DIAG_WIZARD+wizardFn);
  }
  /**
   * Put all the files for the current step into the support cart and return
   * back the current step.
   */
  public static EventResult addAllFilesToSupportCart( BajaContext bjCtxt,
                                              Page        pg,
                                              PageEvent   pe)
        throws Throwable
  {
    String wizardFn =  PageUtil.getDecodedPageProperty(bjCtxt, pg, WIZARD_FILE_NAME);
    return SQLResultHandler.addAllFilesToSupportCart(bjCtxt, pg, pe,
                                                     DIAG_WIZARD+wizardFn);
  }

  /**
   * Sort each column in the results of the SQL file.
   */
  public static EventResult sort( BajaContext bjCtxt,
                                  Page        pg,
                                  PageEvent   pe)
        throws Throwable
  {
    String wizardFn =  PageUtil.getDecodedPageProperty(bjCtxt, pg, WIZARD_FILE_NAME);
    return SQLResultHandler.sort(bjCtxt, pg, pe, DIAG_WIZARD+wizardFn);
  }

  public static EventResult searchStringInColumn( BajaContext bjCtxt,
                                  Page        pg,
                                  PageEvent   pe)
        throws Throwable
  {
    String wizardFn =  PageUtil.getDecodedPageProperty(bjCtxt, pg, WIZARD_FILE_NAME);
    return SQLResultHandler.searchStringInColumn(bjCtxt, pg, pe, DIAG_WIZARD+wizardFn);
  }

  /**
   * Navigate between wizard steps, or between pages of a result table.
   */
  public static EventResult doNavigation( BajaContext bjCtxt,
                                          Page        pg,
                                          PageEvent   pe)
        throws Throwable
  {
    String wizardFn =  PageUtil.getDecodedPageProperty(bjCtxt, pg, WIZARD_FILE_NAME);

    String source = pe.getParameter("source");
    // A missing source counts as a wizard step move; any other source is a page move inside a
    // result table, handled at the end.
    if (source == null || source.equals("diagwizardstep"))
    {
       try{
       // value is the 1-based step number and is made 0-based; with no value newStepNum ends at
       // -2, and a non-numeric value throws NumberFormatException, which becomes an error page.
       int newStepNum = -1;
       String value = pe.getParameter("value");
       if (value != null)
         newStepNum = Integer.parseInt(value);

       newStepNum--;

       DiagnosticsState diagState =
                                getCurrentDiagnosticsStateFromSession(bjCtxt, pg);

         Logger.println("state.getNumOfSteps()=" + diagState.getNumOfSteps(), 0);
         // Indexes below the step count are steps; an index equal to or above it means the
         // summary. With 3 steps, value 3 gives index 2, the third step, and value 4 gives index
         // 3, the summary.
         if (newStepNum < diagState.getNumOfSteps())
         {
           Logger.println("newStepNum=" + newStepNum, 0);
           int oldStepNum = diagState.getCurrentNavIndex();
           Logger.println("oldStepNum=" + oldStepNum, 0);
           // Only forward moves run the current step's verify; backward or same-step moves clear
           // any earlier failure. A failed verify returns the same page with the failure recorded
           // for getWizardData to show.
           if (newStepNum > oldStepNum)
           {
             boolean  verify_pass = doVerify(bjCtxt, pg, diagState, false);
             Logger.println("verify_result=" + verify_pass, 0);
             if (!verify_pass)
               return new EventResult(pg);
           }
           else
           {
             diagState.clearVerifyFailed();
           }

           // The index changes only after verification passed, so a failed forward move stays on
           // the old step.
           diagState.setCurrentNavIndex(newStepNum);
           Page p = renderStepPageForWizard( bjCtxt, pg, pe, diagState, false);
           return new EventResult(p);

         }
         else
         {
           // Going to the summary also verifies the current step first.
           boolean  verify_pass = doVerify(bjCtxt, pg, diagState, false);
           Logger.println("last step verify_result=" + verify_pass, 0);
           if (!verify_pass)
             return new EventResult(pg);

           Page p = renderSummaryPageForWizard(bjCtxt, pg, pe, diagState, false);
           return new EventResult(p);
         }
       }
       catch (Exception e)
       {
         Logger.println(e, 3);
         return createErrorPage(bjCtxt, e.getMessage());
       }
    }

    return SQLResultHandler.tableNavigation(bjCtxt, pg, pe, DIAG_WIZARD+wizardFn);
  }

  /**
   * Checks up to three credentials posted with the "wizard_" prefix: the application user
   * password, the apps password, and a database user and password. Each check is made only when
   * its condition holds, writes a message into the wizard's session error data on failure, and the
   * result is true only when all pass.
   */
  public static boolean checkPwd(BajaContext bjCtxt,
                           Page        pg,
                           PageEvent   pe,
                           DiagnosticsState   diagState)
  {
    boolean applPwdOK   = true;

    String appsName = PageUtil.getDecodedPageProperty(bjCtxt, pg, "target");
    String keyStr = "wizard";

    ErrorData errData = OAMSQLHandler.getErrDataFromSession(bjCtxt, appsName, keyStr);
    CpConnectInfo connectInfo = getCpConnectInfo(bjCtxt, appsName);

    if (OAMSQLHandler.isApplPwdRequired(bjCtxt, pg, appsName, null))
    {
      applPwdOK   = false;

      // Parameter names are "wizard_" followed by the OAMSQLHandler field values.
      String applPwdStr   = pe.getParameter(keyStr + "_" + OAMSQLHandler.SQL_APPL_PWD);

      // A missing or blank password leaves applPwdOK false and triggers the error message.
      if (applPwdStr != null && applPwdStr.trim().length() > 0)
      {
        connectInfo.applPwd = applPwdStr;
        try
        {
          // A validated password is saved through OAMSQLHandler and in the state; an exception
          // from validation is logged and counts as failure.
          applPwdOK = CpConnectionPool.validateApplUser(connectInfo);
          if (applPwdOK)
          {
            OAMSQLHandler.setApplPwd(bjCtxt, appsName, connectInfo.applUsrName, applPwdStr);
            diagState.setApplPwd(applPwdStr);
          }
        }
        catch (Exception e)
        {
          Logger.println(e, 3);
        }

      } // end if pwd != null


      if (!applPwdOK)
      {
        errData.setApplPwdErrorMsg(OAMSQLHandler.getTranslatedLabel(bjCtxt, "INVALID_PASSWD"));
      }
    }


    boolean appsPwdOK = true;
    if (diagState.isAppsPwdRequired())
    {
      appsPwdOK = false;

      String pwdStr = pe.getParameter(keyStr + "_" + OAMSQLHandler.SQL_APPS_PWD);
      // The apps password is compared with the connect info ignoring case, and it is not stored
      // anywhere.
      if (pwdStr != null && pwdStr.equalsIgnoreCase(connectInfo.appsPwd))
      {
        appsPwdOK = true;
      }
      else
      {
         errData.setAppsPwdErrorMsg(getTranslatedLabel(bjCtxt, "INVALID_PASSWD"));
      }
    }

    boolean oraPwdOK = true;
    if (diagState.isOraclePwdRequired())
    {
       oraPwdOK = false;
       String usrStr = pe.getParameter(keyStr + "_" + OAMSQLHandler.ORACLE_USER);
       String pwdStr = pe.getParameter(keyStr + "_" + OAMSQLHandler.ORACLE_PWD);
       if (usrStr!=null && pwdStr != null)
       {
         try
         {
           // The database credentials are tested by opening a connection and closing it at once;
           // they are saved in the state only when the connection succeeded.
           Connection con = ConnectionManager.getInstance(connectInfo.service, usrStr, pwdStr);
           if (con != null)
           {
              con.close();
              diagState.setOracleUserPwd(usrStr, pwdStr);
              oraPwdOK = true;
           }
         }
         catch(Exception e)
         {
           Logger.println(e, 3);
         }
       }
       if (!oraPwdOK)
       {
          errData.setOraclePwdErrorMsg(OAMSQLHandler.getTranslatedLabel(bjCtxt, "INVALID_PASSWD"));
       }
   }

   return (applPwdOK && appsPwdOK && oraPwdOK);

  }

  /**
   * Do the verification test before moving to the next screen.
   */
  private static boolean doVerify(BajaContext bjCtxt,
                           Page        pg,
                           DiagnosticsState   diagState,
                           boolean            preCond)
        throws Exception
  {
    boolean verifyPass = true;
    // A null state counts as passing.
    if (diagState == null)
      return verifyPass;

    // Any earlier failure is cleared first, so a passing verify leaves none recorded.
    diagState.clearVerifyFailed();

    CVerify cVerify = null;
    // preCond picks the wizard-level precondition verify, used by loadWizard, instead of the
    // current step's verify, used by doNavigation.
    if (preCond)
    {
      WizardPreCondMetaData preCondMetaData =
                        diagState.getDiagWizardMetaData().getDiagPreCondsMD();

      if (preCondMetaData != null)
        cVerify = preCondMetaData.getCVerify();
    }
    else
    {
      cVerify = diagState.getCurrentCVerify();
    }


    // Without a verify defined, the check passes.
    if (cVerify != null)
    {
      String appsName = PageUtil.getDecodedPageProperty(bjCtxt, pg, "target");

      verifyPass = runVerify(bjCtxt, pg, diagState, cVerify, appsName);
      if (!verifyPass)
      {
        diagState.setVerifyFailed(cVerify);
      }
    }

    return verifyPass;
  }

  /**
   * Runs the verify statement with no input parameters and compares its row count with the
   * expected count. Count 0 passes when no rows come back and count 1 passes when at least one
   * does; anything else fails, so count 1 with 0 rows fails and count 2 fails whatever the rows.
   */
  private static boolean runVerify(BajaContext bjCtxt,
                           Page        pg,
                           DiagnosticsState   diagState,
                           CVerify     cVerify,
                           String      appsName)
        throws Exception
  {
    boolean verifyPass = true;

    CpConnectInfo connectInfo = getCpConnectInfo(bjCtxt, appsName);
    SQLResults report_result = new SQLResults();
    // The header is a placeholder; the result object is local to this check.
    report_result.setHeader("dummy");
    report_result.setReport(cVerify);
    report_result.setOracleDBStr(connectInfo.service);
    report_result.setOracleUser(diagState.getOracleUser());
    report_result.setOraclePwd(diagState.getOraclePwd());
    OAMSQLHandler.executeJDBCSQLStatement(
                                               bjCtxt,
                                               pg,
                                               appsName,
                                               cVerify,
                                               null,
                                               report_result);

    if (cVerify.getCount() == 0 && report_result.getNumOfOrigRows() <= 0)
    {
    }
    else
    if (cVerify.getCount() == 1 && report_result.getNumOfOrigRows() > 0)
    {
    }
    else
    {
      verifyPass  = false;
    }

    return verifyPass;
  }

  /**
   * Limits the customization lookup to the single function CONC_MGR_CLEAN_UP.RUN, whose disable
   * key getLaunchDiagWizardURLs reads.
   */
  public static DataObject getFunctionsCustomization(RenderingContext rc,
                                                     String           hint,
                                                     String           wantedInstance)
  {
    return getFunctionsCustomization(rc, hint,wantedInstance,
                                     new String[] {
      "CONC_MGR_CLEAN_UP.RUN"
    });
  }


  /**
   * Called to contact the server and load the current wizard.
   */
  public static EventResult loadWizard( BajaContext bjCtxt,
                                        Page        pg,
                                        PageEvent   pe)
        throws Throwable
  {
    // A non-null result from doDisableEvent ends the event before any wizard state is touched.
    EventResult evResult = doDisableEvent(bjCtxt, pg, pe, "CONC_MGR_CLEAN_UP.RUN");
    if (evResult!=null)
      return evResult;


    Logger.println("In:" + clNm + ":loadWizard", 0);

    try
    {

      DiagnosticsState diagState = getCurrentDiagnosticsStateFromSession(bjCtxt, pg);

      // The state is reset even when it was just created, so every load starts at the first step
      // with no stored results.
      initializeDiagState(bjCtxt, pg, diagState);


      // Passwords are checked before the precondition verify runs.
      if (checkPwd(bjCtxt, pg, pe, diagState))
      {
        Logger.println("pwd ok!", 0);
        // With passwords accepted, the precondition verify decides: passing renders step one,
        // failing returns the details page, where getWizardDetails reports the recorded failure.
        boolean  verify_pass = doVerify(bjCtxt, pg, diagState, true);
        Logger.println("verify_result=" + verify_pass, 0);
        if (verify_pass)
        {

          Page p = renderStepPageForWizard( bjCtxt, pg, pe, diagState, false);
          Logger.println("pwd ok!", 0);

          Logger.println("Out:" + clNm + ":loadWizard", 0);

          return new EventResult(p);
        }

        return new EventResult(pg);
      }
      else
      {
        Logger.println("pwd NOT ok!", 0);
        // With passwords rejected, the verify still runs; if it passes, the passwords are checked
        // again, and a second rejection returns null, while a failed verify returns the same page.
        boolean  verify_pass = doVerify(bjCtxt, pg, diagState, true);
        Logger.println("verify_result=" + verify_pass, 0);
        if (verify_pass)
        {

          if (checkPwd(bjCtxt, pg, pe, diagState))
          {
            Page p = renderStepPageForWizard( bjCtxt, pg, pe, diagState, false);
            Logger.println("pwd ok again!", 0);

            Logger.println("Out:" + clNm + ":loadWizard", 0);
            return new EventResult(p);
          }
          else
          {
            Logger.println("pwd NOT ok again!", 0);

            return null;
          }
        }
        return new EventResult(pg);
      }
    }
    catch (Exception e)
    {
      Logger.println(e, 3);
      Logger.println("Out:" + clNm + ":loadWizard", 0);
      // Errors are logged and shown as an error page carrying the exception's message.
      return createErrorPage(bjCtxt, e.getMessage());
    }
  }

  /**
   * Get the data that is used by the oam/diagnostics/wizardDetails.uix information
   * page.  It contains the contents of the META file for the wizard.
   */
  public static DataObject getWizardDetails( RenderingContext rc,
                                             String           hint,
                                             String           wantedInstance)
  {
    DictionaryData dd = new DictionaryData();
    BajaContext bjCtxt = BajaRenderingContext.getBajaContext(rc);
    Page        pg     = BajaRenderingContext.getPage(rc);
    Exception ex = null;

    try
    {
      String strVal;

      DiagnosticsState diagState = getCurrentDiagnosticsStateFromSession(bjCtxt, pg);

      // get the name and description of the diagnostic information
      DiagnosticsMetaData diagNameAndDesc = diagState.getDiagWizardMetaData();
      String diagName = diagNameAndDesc.getDiagName();
      String diagDesc = diagNameAndDesc.getDiagDesc();
      String diagPreConds = diagNameAndDesc.getDiagPreConds();

      // get the action url to select the first step in the wizard
      String pageName = "oam/diagnostics/wizardDetails";
      String appName = PageUtil.getDecodedPageProperty(bjCtxt,pg,"target");

      String initStepURL = getInitStepURL(rc,hint,wantedInstance);


      String header = diagName+":"+appName;

      if (diagName == null)
        diagName = "";
      // A missing description falls back to the name.
      if (diagDesc == null)
        diagDesc = diagName;

      boolean showPreConds  = true;
      // Blank preconditions count as none.
      if (diagPreConds == null || diagPreConds.trim().length() <=0)
        showPreConds = false;


      if (showPreConds)
      {
         dd.put("showPreConds", "true");
         dd.put("preConds", diagPreConds);
      }
      else
      {
         dd.put("showPreConds", "false");
      }


      dd.put("name", diagName);

      dd.put("desc", diagDesc);

      dd.put("destination", initStepURL);
      dd.put("header", header);

      strVal = "false";
      if (diagState.isOraclePwdRequired())
        strVal = "true";
      dd.put("oraclePwdRequired", strVal);

      strVal = "false";
      if (diagState.isAppsPwdRequired())
        strVal = "true";
      dd.put("appsPwdRequired", strVal);


      strVal = "false";
      Logger.println("state.isVerifyFailure()=" + diagState.isVerifyFailure(), 0);
      // As in getWizardData, a verify failure is reported once and then cleared.
      if (diagState.isVerifyFailure())
      {
        strVal = "true";
        dd.put("verifyErrMsg",
          getTranslatedLabel(bjCtxt, "DiagnosticsResourceBundle", "VERIFY_ERROR"));

        diagState.clearVerifyFailed();
      }
      dd.put("showVerifyFailure", strVal);


    }
    catch (Exception e)
    {
      ex = e;
    }

    // catch any exception that might be thrown and set the errNode in the
    // DataObject if any exception was thrown.
    if (ex == null)
      dd.put("node", "okNode");
    else
    {
      // errNode carries the exception's message; keys put before the error remain in the data.
      dd.put("node", "errNode");
      dd.put("errMsg", ex.getMessage());
    }

    return dd;
  }

  /****************************************************************************/
  /************************   Code for locale utils   *************************/
  /****************************************************************************/

  private static String getTranslatedLabel(BajaContext    bjCtxt,
                                    String         bundleName,
                                    String         key)
  {
      // Bundles are looked up under the oam resources package in the request's locale; getString
      // throws MissingResourceException for a key that is not in the bundle.
      ResourceBundle bundle =
        ResourceBundle.getBundle("oracle.apps.fnd.oam.resources." + bundleName,
                                 bjCtxt.getLocaleContext().getLocale());

      return bundle.getString(key);
  }

  private static String getTranslatedLabel(BajaContext    bjCtxt,
                                    String         key)
  {
      // This form always reads RequestResourceBundle, which holds keys such as INVALID_PASSWD.
      ResourceBundle bundle =
        ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.RequestResourceBundle",
                                 bjCtxt.getLocaleContext().getLocale());

      return bundle.getString(key);
  }

  private static String getTranslatedLabel(RenderingContext rc, String key)
  {
      // The rendering-context overloads unwrap the Baja context and delegate.
      return getTranslatedLabel(BajaRenderingContext.getBajaContext(rc), key);
  }

  private static String getTranslatedLabel(RenderingContext rc,
                                    String         bundleName,
                                    String         key)
  {
      return getTranslatedLabel(BajaRenderingContext.getBajaContext(rc),
                                bundleName,
                                key);
  }



  /**
   * Get the input parameter table from the ".amx" file for the Enter Parameters
   * dialog.
   */
  public static DataObject getInputParamsTable( RenderingContext rc,
                                                String           hint,
                                                String           wantedInstance)
  {
    BajaContext bjCtxt = BajaRenderingContext.getBajaContext(rc);
    Page        pg     = BajaRenderingContext.getPage(rc);
    DictionaryData data = new DictionaryData();

    try {
       DiagnosticsState diagState = getCurrentDiagnosticsStateFromSession(bjCtxt, pg);

       CReport cReport = diagState.getCurrentCReport();
       // Report, action and conclusion are each added only when defined, so the page sees an
       // absent key rather than an empty table.
       if (cReport != null)
       {
         data.put("report", OAMSQLHandler.getInputParamsTableForCReport(bjCtxt, pg, cReport));
       }

       CAction cAction = diagState.getCurrentCAction();
       if (cAction != null)
       {
         data.put("action", OAMSQLHandler.getInputParamsTableForCReport(bjCtxt, pg, cAction));
       }


       CReport conclusion = diagState.getConclusionReport();
       if (conclusion != null)
       {
           data.put("conclusion", OAMSQLHandler.getInputParamsTableForCReport(bjCtxt, pg, conclusion));
       }

       return data;
    }
    catch(Exception e)
    {
       Logger.println(e, 3);
    }


    // Null is returned after any error.
    return null;
  }


  /**
   * Turns a report's flags into the strings the page reads: password flags become "true" or
   * "false", and the parameter need becomes "unknown", "true" or "false", with unknown checked
   * before required.
   */
  public static DataObject getReportInfo(RenderingContext rc, CReport report)
  {
    DictionaryData data = new DictionaryData();
    BajaContext bjCtxt = BajaRenderingContext.getBajaContext(rc);
    Page        pg     = BajaRenderingContext.getPage(rc);

    try {

       String passwdReq = "true";
       if (report.isPwdRequired())
         passwdReq = "true";
       else
         passwdReq = "false";

       String opPasswdReq = "true";
       if (report.isOraclePwdRequired())
         opPasswdReq = "true";
       else
         opPasswdReq = "false";


       data.put(OAMSQLHandler.APPS_PWD_REQUIRED, passwdReq);
       data.put(OAMSQLHandler.ORACLE_PWD_REQUIRED, opPasswdReq);


       String paraRequired = "unknown";
       if (report.isParamsUnknown())
         paraRequired = "unknown";
       else if (report.isParamsRequired())
         paraRequired = "true";
       else
         paraRequired = "false";

       data.put(OAMSQLHandler.PARA_REQUIRED, paraRequired);
       return data;
    }
    catch(Exception e)
    {
       // Errors here are logged at level 0, unlike the level-3 logging elsewhere, and the method
       // returns null.
       Logger.println(e, 0);
    }
    return null;
  }


  /**
   * Same three optional keys as getInputParamsTable, each holding the getReportInfo flags; the
   * CAction is passed where a CReport is expected, so CAction is assignable to CReport.
   */
  public static DataObject getFilesInfo(RenderingContext rc,
                                                String           hint,
                                                String           wantedAppName)
  {

    DictionaryData data = new DictionaryData();
    BajaContext bjCtxt = BajaRenderingContext.getBajaContext(rc);
    Page        pg     = BajaRenderingContext.getPage(rc);

    try {
       DiagnosticsState diagState = getCurrentDiagnosticsStateFromSession(bjCtxt, pg);

       CReport cReport = diagState.getCurrentCReport();
       if (cReport != null)
       {
         data.put("report", getReportInfo(rc, cReport));
       }

       CAction cAction = diagState.getCurrentCAction();
       if (cAction != null)
       {
         data.put("action", getReportInfo(rc, cAction));
       }


       CReport conclusion = diagState.getConclusionReport();
       if (conclusion != null)
       {
          data.put("conclusion", getReportInfo(rc, conclusion));
       }

       return data;
    }
    catch (Exception e)
    {
       Logger.println(e, 0);
    }

    return null;
  }

  /**
   * Collects error data from OAMSQLHandler for the report, action and conclusion sections when
   * those exist, and always adds the "wizard" entry, cast to MessageData.
   */
  public static DataObject getErrData( RenderingContext rc,
                                                String           hint,
                                                String           wantedAppName)
  {

    DictionaryData data = new DictionaryData();
    BajaContext bjCtxt  = BajaRenderingContext.getBajaContext(rc);
    Page        pg      = BajaRenderingContext.getPage(rc);

    try {
       DiagnosticsState diagState = getCurrentDiagnosticsStateFromSession(bjCtxt, pg);

       if (diagState.getCurrentCReport() != null)
       {
         data.put("report", OAMSQLHandler.getErrData(bjCtxt, pg, "report"));
       }

       if (diagState.getCurrentCAction() != null)
       {
         data.put("action", OAMSQLHandler.getErrData(bjCtxt, pg, "action"));
       }



       if (diagState.getConclusionReport() != null)
       {
          data.put("conclusion", OAMSQLHandler.getErrData(bjCtxt, pg, "conclusion"));
       }

       data.put("wizard", (MessageData)OAMSQLHandler.getErrData(bjCtxt, pg, "wizard"));

       return data;
    }
    catch (Exception e)
    {
       Logger.println(e, 0);
    }

    return null;
  }




  /**
   * Renders the current step with executeSQL true, so the report runs again even when a stored
   * result exists.
   */
  public static EventResult executeSQLStatement(BajaContext bjCtxt,
                                      Page        pg,
                                      PageEvent   pe)
        throws Throwable
  {
    try
    {
      DiagnosticsState diagState = getCurrentDiagnosticsStateFromSession(bjCtxt, pg);

      Page p = renderStepPageForWizard(bjCtxt, pg, pe, diagState, true);
      return new EventResult(p);
    }
    catch (Exception e)
    {
      Logger.println(e, 3);
      return createErrorPage(bjCtxt, e.getMessage());
    }
  }


  /**
   * Renders the summary with executeSQL true, which runs the conclusion report even when no input
   * parameters could be parsed from the event.
   */
  public static EventResult doConclusion(BajaContext bjCtxt,
                                      Page        pg,
                                      PageEvent   pe)
        throws Throwable
  {
    try
    {
      DiagnosticsState diagState = getCurrentDiagnosticsStateFromSession(bjCtxt, pg);

      Page p = renderSummaryPageForWizard(bjCtxt, pg, pe, diagState, true);
      return new EventResult(p);
    }
    catch (Exception e)
    {
      Logger.println(e, 3);
      return createErrorPage(bjCtxt, e.getMessage());
    }
  }

}
