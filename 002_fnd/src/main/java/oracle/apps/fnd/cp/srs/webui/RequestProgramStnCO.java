/*
 * Runs the first station of a concurrent request submission flow. processRequest reads URL
 * parameters and decides which stations are shown or set to "Hide". It stores those choices and
 * the program identity in transaction values that later renders and processFormRequest read back.
 * When the URL names a program, it seeds ProgramVO and ParametersDFVO once per transaction and
 * sets multi-org context, then prepares layout, bursting, NLS sort and return URLs.
 * processFormRequest checks that a program was chosen on navigation or submit, reseeds ProgramVO
 * when the chosen program differs, sets org context through validateOrgId or setOrgContext, and
 * moves to the next station.
 */
package oracle.apps.fnd.cp.srs.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.cp.oaf.common.server.NLSSettingsVORowImpl;
import oracle.apps.fnd.cp.util.CpUtil;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASubTabLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageCheckBoxBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageRadioGroupBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.framework.webui.beans.nav.OATrainBean;
import oracle.apps.fnd.i18n.util.NLSMapper;
import oracle.apps.fnd.profiles.Profiles;
import oracle.cabo.ui.UINode;
import oracle.jbo.Row;

/**
 * Keeps no instance fields, so everything that must survive between renders and form posts is held
 * in transaction or session values on the page context.
 */
public class RequestProgramStnCO extends OAControllerImpl
{
  public static final String RCS_ID=
      "$Header: RequestProgramStnCO.java 120.30.12020000.29 2019/08/26 19:19:21 devuser ship $";
  /**
   * Evaluated once when the class initializes, so RCS_ID is recorded as a side effect of loading
   * the class; the flag itself is not read in this class.
   */
  public static final boolean RCS_ID_RECORDED =
                                  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.srs.webui");



  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // Base setup runs first so the region is built before any bean below is looked up with
    // findIndexedChildRecursive.
    super.processRequest(pageContext, webBean);
    // Marks this as station 1, matching the index 1 passed to RequestStnProcess.hideStations and
    // moveToNextPage further down.
    pageContext.putTransactionValue("currentStation", new Integer(1));

    // hasArgs is assigned only inside the one-time program initialization, so it stays null on
    // later renders; com holds the program's multi-org category and is reset to "" near the end.
    String hasArgs = null;
    String com = null;
    //retrieve the parameters from the url

    String progAppName  = pageContext.getParameter("programApplName");
    String progName     = pageContext.getParameter("programName");
    String progDesc     = pageContext.getParameter("programDesc");
    // Normalizing PARAMETERS into PARAMETERSGET lets every later check compare against a single
    // value.
    String requestMode  = pageContext.getParameter("requestMode");
    // Treat the PARAMETERS request mode as PARAMETERSGET.
    if ("PARAMETERS".equals(requestMode))
      requestMode = "PARAMETERSGET";

    // In PARAMETERSGET mode every station except parameters is forced to "Hide" whatever the URL
    // says; e.g. requestMode=PARAMETERS with programRegion=Show still yields progStation "Hide".
    String progStation    = (("PARAMETERSGET".equals(requestMode))?"Hide":pageContext.getParameter("programRegion"));

    // Retrieve tPARAMETERREGION, falling back to the URL parameter.
    String parameterStn = (("PARAMETERSGET".equals(requestMode))?null:
                          (String)pageContext.getTransactionValue("tPARAMETERREGION"));
    // A stored transaction value wins over the URL so the decision survives later renders; in
    // PARAMETERSGET mode the stored value is ignored, and an empty string also falls back to the
    // URL.
    if (parameterStn==null || "".equals(parameterStn))
        parameterStn = pageContext.getParameter("parameterRegion");

    String layoutStn    = (("PARAMETERSGET".equals(requestMode))?"Hide":pageContext.getParameter("layoutRegion"));
    String notifyStn    = (("PARAMETERSGET".equals(requestMode))?"Hide":pageContext.getParameter("notifyRegion"));
    String printStn     = (("PARAMETERSGET".equals(requestMode))?"Hide":pageContext.getParameter("printRegion"));
    String deliveryStn  = (("PARAMETERSGET".equals(requestMode))?"Hide":pageContext.getParameter("deliveryRegion"));
    String scheduleStn  = (("PARAMETERSGET".equals(requestMode))?"Hide":pageContext.getParameter("scheduleRegion"));

    // Create a handle to the parameters VO, needed later for static arguments
    OAViewObjectImpl  prmVO = (OAViewObjectImpl)
                             ((OAApplicationModule)pageContext.getApplicationModule(webBean)).findViewObject("ParametersDFVO");

    // Org context passed in the URL
    String orgID = pageContext.getParameter("orgID");
    String requestId = pageContext.getParameter("requestId");
     
    // A deferred request must carry the id of the request it refers to; the check here ignores
    // case.
    if ("DEFERRED".equalsIgnoreCase(requestMode) && (requestId==null))
        pageContext.redirectToDialogPage(OAException.ERROR, new OAException("FND","CONC_REQUEST ID REQ"), null, null, null);    

    // Need to throw an error if only one of the above parameters is present
    if (progName!=null && progAppName==null ||
        progName==null && progAppName!=null)
      pageContext.redirectToDialogPage(OAException.ERROR, new OAException("FND","CONC_REQUEST BOTH ARGS REQ"), null, null, null);

    // Parameters region is hidden when requestMode is 'Deferred'.
    // Save the request_id from the url in the TxVal.
    if ("DEFERRED".equals(requestMode))
    {
      // The id is read back in processFormRequest and passed to ProgramVO.insertData when the
      // program is reseeded.
      pageContext.putTransactionValue("tREQUESTID", requestId);
      parameterStn = "Hide";
    }

    // tPROGRAMREGION is read back below as pgmStn, and tLAYOUTREGION may still be overwritten or
    // removed by the layout check later in this method.
    pageContext.putTransactionValue("tPROGRAMREGION", progStation);
    pageContext.putTransactionValue("tPARAMETERREGION", parameterStn);
    pageContext.putTransactionValue("tLAYOUTREGION", layoutStn);
    pageContext.putTransactionValue("tNOTIFICATIONREGION", notifyStn);
    pageContext.putTransactionValue("tPRINTREGION", printStn);
    pageContext.putTransactionValue("tDELIVERYREGION", deliveryStn);
    pageContext.putTransactionValue("tSCHEDULEREGION", scheduleStn);
    pageContext.putTransactionValue("tPROGAPPLNAME", progAppName);
    pageContext.putTransactionValue("tPROGNAME", progName);
    pageContext.putTransactionValue("tPROGDESC", progDesc);

    //If we have static parameter assume values for VO
    OAApplicationModule am = (OAApplicationModule) pageContext.getApplicationModule( webBean );
    OADBTransactionImpl dbTxn  = (OADBTransactionImpl) am.getOADBTransaction();
    // ProgramVO is used even when no program comes from the URL; its current row drives the
    // category, copy and fallback logic below.
    OAViewObject pgmVO = (OAViewObject)am.findViewObject("ProgramVO");

    // Looked up unconditionally because it is also used later, when the description is cleared for
    // a new request or a program change.
    OAMessageTextInputBean msgDesc = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("Fndcpprogramdesc");
    // Both names present means static program mode: the program is fixed by the URL, and the page
    // only lets the user fill in the rest.
    if ((progName != null) && (progAppName != null))
    {

        OAMessageLovInputBean oamli = (OAMessageLovInputBean)webBean.findIndexedChildRecursive("Fndcpprogramname");
        OAMessageRadioGroupBean oamrgb = (OAMessageRadioGroupBean) webBean.findIndexedChildRecursive("FndCPRequestTypeRadioGrp");
        //User cannot change the program names
        oamli.setReadOnly(true);
        // A description passed in the URL is read-only
        if (!(CpUtil.isStringBlankOrNull(progDesc)))
          msgDesc.setReadOnly(true);
        // Hide the radiogroup in static parameter mode
        oamrgb.setRendered(false);

        // "Y" once the program data has been initialized
        String inVpd = (String)pageContext.getTransactionValue("tPgmLovDone");

        // Initialize program data - part of the data is needed later.
        if (! "Y".equals(inVpd))
        {
          // insertData runs at most once per transaction because tPgmLovDone is set right after
          // it, so returning to this station does not re-seed ProgramVO or overwrite the argument
          // row built below.
          pgmVO.invokeMethod("insertData", new String[] {progAppName, progName, progDesc, requestMode, requestId} );
          pageContext.putTransactionValue("tPgmLovDone", "Y");
          pgmVO.invokeMethod("initHasArgs");
          Row r1  = pgmVO.first();
          // Hasargs is filled by initHasArgs on the first row; "Y" means the program takes
          // arguments, which gates both the argument copy here and the later PARAM STN REQ check.
          hasArgs = (String)r1.getAttribute("Hasargs");
          
          // Static arguments in the URL switch the request mode to PARAMETERSPUT
          if (CpUtil.isStringBlankOrNull(requestMode) || "PARAMETERSGET".equals(requestMode))
          {
            if ("Y".equals(hasArgs))
            {
              String arg1 = null;
              // Stops at the first argumentN present, scanning at most 100; e.g. if only argument3
              // is passed, the loop checks 1, 2 and 3 and ends with arg1 holding argument3.
              for (int Ncnt=1; Ncnt<=100 && arg1==null; Ncnt++)
                arg1 = pageContext.getParameter("argument"+Integer.toString(Ncnt));
      
              if (arg1 != null)
              {
                // Static values in the URL switch the mode from requesting parameters to putting
                // them, and the switched mode is what gets stored in tREQUESTMODE.
                requestMode = "PARAMETERSPUT";
                prmVO.clearCache();
                // A max fetch size of zero keeps the VO from querying database rows, so the single
                // row inserted next is the only one it holds.
                prmVO.setMaxFetchSize(0);
                Row rw = prmVO.createRow();
                prmVO.insertRow(rw);
                // All 100 slots are copied, with absent arguments set to null; argumentN maps to
                // AttributeN, e.g. argument3 lands in Attribute3.
                for (int Ncnt=1; Ncnt<=100; Ncnt++)
                {
                          String arg = pageContext.getParameter("argument"+Integer.toString(Ncnt));
                          rw.setAttribute("Attribute"+Integer.toString(Ncnt), arg);
                }
              }
            }
          }
  
          // A null or empty category skips all org handling; any other value first runs mo_init
          // with "M", and only "S" then needs a specific operating unit.
          com = (String)am.invokeMethod("getProgramCat", new String[] { progAppName, progName } );
          if (com!=null && !"".equals(com))
          {
            am.invokeMethod("mo_init", new Serializable[] { "M" });
            //Now figure out the org context
            if(com.equals("S"))
            {
              OAViewObject multiVO = (OAViewObject)am.findViewObject("MultiOrgOptionsVO");
              if(orgID!=null && !"".equals(orgID))
              {
                Serializable[] par = { orgID };
                // An orgID that the VOs reject raises OAException here, which is turned into the
                // CONC_REQUEST_ORG_REQ dialog instead of surfacing as a raw error.
                try
                {
                  multiVO.invokeMethod("insertParamData", par);
                  pgmVO.invokeMethod("insertOrgData", par);
                }
                catch(OAException oa)
                {
                  // If incorrect org_id is passed in url, an error would be thrown here.
                  pageContext.redirectToDialogPage(OAException.ERROR, new OAException("FND","CONC_REQUEST_ORG_REQ"), null, null, null);
                }
                // Org context is set from the URL orgID; without an orgID the MultiOrgOptionsVO is
                // filled with its default data instead.
                am.invokeMethod("setMOContext", new String[] { com, orgID });
              }
              else
                multiVO.invokeMethod("insertData");
            }
          }
        }
    }//If program and pgmapp name not null
   //Set the requestMode variable in the pageContext
   pageContext.putTransactionValue("tREQUESTMODE", requestMode);
   //If station for input parameters is hidden, no requestMode is given
   //and the program has arguments - show error
   if (requestMode==null && "Y".equals(hasArgs) && "Hide".equals(parameterStn))
      pageContext.redirectToDialogPage(OAException.ERROR, new OAException("FND","CONC_REQUEST PARAM STN REQ"), null, null, null);

   // Together with a null RequestTypeMode, a value of -1 selects the initialization branch below;
   // any other value skips it.
   int stnIndex = RequestStnProcess.getPreviousStnValue(pageContext);
   String requestTypeMode = pageContext.getParameter("RequestTypeMode");
   String copyOfRequest = (String)pageContext.getTransactionValue("CopyRequestMode");

   OASubTabLayoutBean subTabLayout = (OASubTabLayoutBean)webBean.findIndexedChildRecursive("Fndcpsubtabregion");
   // The first sub-tab is selected unless the request already carries a sub-tab index.
   if (pageContext.getParameter("OA_SubTabIdx")==null)
   {
       subTabLayout.setSelectedIndex(pageContext, 0);
   }

   Row r1 = null;
   // pgmVO can be null here, so r1 stays null and the branches below fall back to the multi-org
   // default.
   if (pgmVO!=null)
     r1 = pgmVO.getCurrentRow();

   // Initial entry: the PPR state, copy-request state and program-change handling are all set up
   // here.
   if (requestTypeMode == null && stnIndex == -1)
   {
      String progCat = null;
      String mls = null;
      if (pgmVO != null && r1 != null)
      {
        mls = null;
        progCat = (String)r1.getAttribute("Multiorgcategory");
        if (progName != null && progAppName != null)
        {
          OAApplicationModule cAM = (OAApplicationModule)am.findApplicationModule("CommonAM");
          // MLS status is looked up only for a program named in the URL; otherwise mls stays null
          // when passed to handlePrgmChangeEvent.
          boolean bR = ((Boolean)cAM.invokeMethod("programIsMLS", new Serializable[]{progName, progAppName},
                                                   new Class[]{String.class, String.class})).booleanValue();
          if (bR)
            mls = "Y";
          else
            mls = "N";
        }
      }
        // Initialize the values for PPR
        am.invokeMethod("initializePPRPage");
        // Handle the copy request mode
        am.invokeMethod("handleCopyRequestChangeEvent", new String[] { copyOfRequest,});

        // Category "S" from either the ProgramVO row or getProgramCat selects single-org handling;
        // e.g. progCat null with com "S" still passes "S".
        if (!("S").equals(progCat) && !("S").equals(com))
          am.invokeMethod("handlePrgmChangeEvent",new String[]{"M", progName, mls});
        else
          am.invokeMethod("handlePrgmChangeEvent",new String[]{"S", progName, mls});
    }//If requesttypemode is null and stnindex is -1

    else if (!(CpUtil.isStringBlankOrNull(requestTypeMode)))
    {

      // Copying an existing request without switching request type mirrors the program's
      // RecalcParameters flag onto the recalculate checkbox.
      if ("Y".equals(copyOfRequest) && "N".equals(requestTypeMode) )
      {
        if (r1 != null)
        {
          String recalParam = (String)r1.getAttribute("RecalcParameters");
          OAMessageCheckBoxBean oamhb = (OAMessageCheckBoxBean)webBean.findIndexedChildRecursive("Fndcprecalcparams");
           // Any value other than "Y", including null, leaves the checkbox unchecked.
           if (recalParam != null && "Y".equals(recalParam))
           {
                  oamhb.setChecked(true);
           }
           else
           {
                    oamhb.setChecked(false);
          }
        }//r1!=null
      }//Copy=Y and rtm=N
        else if ("Y".equalsIgnoreCase(pageContext.getParameter("RequestTypeMode")) ||
               "Y".equalsIgnoreCase(pageContext.getParameter("PrgmChangeEvent")))
      {
        // Make the Description null when going to a new request
        // or changing the program.
        msgDesc.setText(pageContext, null);
      }
    }//If requesttypemode is not null
    // Show error if progname and pgmapp name not present and
    // either the program region is hidden or the parameters are requested.
    String pgmStn = (String)pageContext.getTransactionValue("tPROGRAMREGION");
    
    // When the user cannot pick a program, either because the program station is hidden or only
    // parameters are requested, both names must come from the URL.
    if ((("Hide".equals(pgmStn) || 
         "PARAMETERSGET".equalsIgnoreCase(requestMode)) &&
        (progName == null || progAppName == null)))
    {
      pageContext.redirectToDialogPage(OAException.ERROR, new OAException("FND","CONC_REQUEST PARAM REQ"), null, null, null);
    }

    // Fall back to the program held in the program VO
    if (progName == null && progAppName == null && pgmVO != null &&
        pgmVO.first()!=null)
    {
      // Values taken from ProgramVO let the layout and bursting checks below run for a program
      // picked earlier in the transaction.
      progName = (String)pgmVO.first().getAttribute("Programname");
      progAppName = (String)pgmVO.first().getAttribute("Applicationname");
    }

    // Check whether a layout is used for the program's output file type.
    if (!CpUtil.isStringBlankOrNull(progName) && !CpUtil.isStringBlankOrNull(progAppName))
    {
        // outputFileType fills the Outputfiletype attribute on the first row, which is read on the
        // next line and passed to the layout check.
        pgmVO.invokeMethod("outputFileType");
        String opfiletype = (String) pgmVO.first().getAttribute("Outputfiletype");
        Serializable[] param = new Serializable[] { progAppName, progName, opfiletype };
        OAViewObject vo = (OAViewObject)am.findViewObject("LayoutVO");
        if (vo != null)
        {
          String lytn = (String)vo.invokeMethod("layoutEnabled", param);
          // Only "N" hides the layout station and empties LayoutVO; any other result, null
          // included, removes the stored override unless the URL hid layout, so a "Hide" set for
          // an earlier program does not stick.
          if (lytn != null && lytn.equals("N"))
          {
            // layout is not used for this program.
            pageContext.putTransactionValue("tLAYOUTREGION", "Hide");
            if (vo.getMaxFetchSize()!=0)
              vo.setMaxFetchSize(0);
            vo.clearCache();
          }
          else
          {
            if (!("Hide".equals(layoutStn)))
              pageContext.removeTransactionValue("tLAYOUTREGION");
          }//if lay out E/D
        }//VO NOT NULL
      }//progname applname not null

    // Make stations above station_index Hidden.
    RequestStnProcess.hideStations((OATrainBean)pageContext.getPageLayoutBean().getLocation(), pageContext, webBean, 1);



    // Set flag in BC4J for handling Burst Logic
    Class[] parameterTypes1   = new Class[] {String.class, String.class, String.class};
    // The Boolean is unboxed directly, so checkLobOfType must return a value; "Y" is sent to the
    // burst render handler only when a bursting file LOB is configured.
    Boolean updForLob = (Boolean) am.invokeMethod("checkLobOfType", new Serializable[] {progAppName, progName, "BURSTING_FILE" }, parameterTypes1);
    if ( updForLob.booleanValue() == true )
    	am.invokeMethod("handleSubmitBurstRenderEvent", new Serializable[] { "Y" });

    // Set Sort for BC4J package
    String language=dbTxn.getAppsContext().getEnvStore().getEnv("NLS_SORT");
    Serializable[] param = new Serializable[] {language};
    // Cached for the transaction so PseudoNLSSortLOVVO is queried at most once.
    String nlsInstalled=(String)pageContext.getTransactionValue("tNLSSORTINSTALLED");

    // Check for NLS Sort Settings LOV VO
    if (CpUtil.isStringBlankOrNull(nlsInstalled))
    {
      nlsInstalled = "N";
      OAViewObject nlsVO = (OAViewObject) am.findViewObject("PseudoNLSSortLOVVO");
      if (nlsVO != null)
      {
        nlsVO.invokeMethod("initQuery", param);
        // Any row returned for the environment NLS_SORT counts as installed.
        nlsInstalled = (nlsVO.getRowCount() > 0)?"Y":"N";
      }
      pageContext.putTransactionValue("tNLSSORTINSTALLED", nlsInstalled);
    }

    if ( "Y".equals(nlsInstalled) ) {
      // param is shared with getPseudoNlsSort below, so its element is updated too; both the rows
      // and the display value then use BINARY instead of the environment sort.
      language = "BINARY";
      param[0] = language;
    }

    // Initialize the Apply Schedule type VO
    OAViewObjectImpl applyVO = (OAViewObjectImpl)am.findViewObject("ApplySchTypeVO");
    // Queried on every render, unlike NLSSettingsVO below, which is filled only once.
    applyVO.invokeMethod("initQuery");


    OAViewObject vo = (OAViewObject) am.findViewObject("NLSSettingsVO");
    // Rows are filled only while nothing has been fetched, so defaults set here are not reapplied
    // over later changes in the transaction.
    if (vo.getFetchedRowCount() == 0)
    {
      vo.executeQuery();
      NLSSettingsVORowImpl row = null;
      int count = vo.getRowCount();

      // The result is compared with each row's NlsLanguage to find the row for the user's current
      // language.
      String defaultLocale = NLSMapper.getLanguage(13, 10, pageContext.getCurrentLanguage());
      WebAppsContext wac = (WebAppsContext) dbTxn.getAppsContext();
      Profiles utilProf = new Profiles(wac);
      // Mark default select on current user language.
      String numericChar =  utilProf.getProfile("ICX_NUMERIC_CHARACTERS");
      String NLSSortConcurrentProf = utilProf.getProfile("ENABLE_NLS_SORT_FIELD");
      // NLS sort is enabled only when it is installed and the profile is unset or "Y"; e.g.
      // installed "Y" with the profile "N" gives "N".
      String nlsEnabled = "Y".equals(nlsInstalled) && (NLSSortConcurrentProf == null || "Y".equals(NLSSortConcurrentProf))?"Y":"N";
      am.invokeMethod("handleNlsSortEvent", new Serializable[] {nlsEnabled});
      //Populate territory based on profile value
      String territory = (String) utilProf.getProfile("ICX_TERRITORY");

      String pseudoTerr = (String) am.invokeMethod("getPseudoTerritory", new Serializable[] {territory});
      String pseudoNlsSort = (String) am.invokeMethod("getPseudoNlsSort", param);

      //Save the current Range start
      int currIndex = vo.getRangeStart();

      // Every row gets the NLS sort, but only the row matching defaultLocale is selected and given
      // the territory and numeric-character profiles; the range start saved before the loop is
      // restored after it.
      for (int i=0;i < count;i++)
      {
        row = (NLSSettingsVORowImpl)vo.next();
        row.setNlsSort(language);
        row.setDisplayNlsSort(pseudoNlsSort);
        if (defaultLocale.equals(row.getNlsLanguage()))
        {
          //If found set the flag to Y
          row.setSelection("Y");
          row.setNlsTerritory(territory);
          row.setDisplayNlsTerritory(pseudoTerr);
          // Set numeric char profile value on current user language.
          row.setNumChar(numericChar);
        }
      }
      //Reset the row-set to original starting point
      vo.setRangeStart(currIndex);
    }

    // If every region is hidden, go to the next page.
    if (("Hide".equals(pgmStn) &&
         "Hide".equals(parameterStn) &&
         "Hide".equals(layoutStn) &&
         "Hide".equals(notifyStn) &&
         "Hide".equals(printStn) &&
         "Hide".equals(deliveryStn) &&
         "Hide".equals(scheduleStn)))
    {
        // With all seven stations hidden there is nothing to show, so control goes straight to the
        // next station.
        RequestStnProcess.moveToNextPage(pageContext, webBean, 1, true);
    }

    // gButtons hiding flag
    String gB = pageContext.getParameter("gButtons");
    // Stored whatever its value, so a null parameter also clears an earlier setting.
    pageContext.putTransactionValue("tGBUTTONS", gB);
    if (gB != null && "Hide".equals(gB))
    {
      // The layout bean is prepared before its global buttons are cleared.
      pageContext.getPageLayoutBean().prepareForRendering(pageContext);
      pageContext.getPageLayoutBean().setGlobalButtons((UINode)null);
    }

    // pageTitle flag
        com = "";
        String pT = pageContext.getParameter("pageTitle");

    // Only the first pageTitle in the transaction is stored, but the window title is set from the
    // current parameter on every render.
    if (pageContext.getTransactionValue("tpageTitle") == null)
      pageContext.putTransactionValue("tpageTitle", pT);
    if(pT != null)
     pageContext.getPageLayoutBean().setWindowTitle(pT);

    // Retrieve the URL value to go back to after request
    // has been submitted.
    String reqURL;
    // Worked out once per transaction: the requestURL parameter if present, otherwise the request
    // view page plus any addBreadCrumb value, e.g. brChain "Y" appends "&addBreadCrumb=Y".
    if (CpUtil.isStringBlankOrNull((String)(pageContext.getTransactionValue("trequestURL"))))
    {
       reqURL = pageContext.getParameter("requestURL");
       if (CpUtil.isStringBlankOrNull(reqURL))
       {    // if URL not present set to default which is general request's view page
            reqURL = "OA.jsp?akRegionCode=FNDCPREQUESTVIEWPAGE&akRegionApplicationId=0";

            // Check to see if some breadcrumb string has been sent
            String brChain = pageContext.getParameter("addBreadCrumb");
            if (brChain!=null && !"".equals(brChain))
            {
              reqURL = reqURL + "&addBreadCrumb="+brChain;
            }
       }

       pageContext.putTransactionValue("trequestURL", reqURL);
    }
    else
       reqURL = (String)(pageContext.getTransactionValue("trequestURL"));



    // Store the cancel URL

    // Retrieve the URL value to go back to when back button is
    // clicked. If there is no cancelreturnurl parameter, set return to
    // to requesturl value
    String cancelURL;
    // An explicit cancelReturnURL gets the breadcrumb appended here, while the fallback reuses
    // reqURL, which may already carry it.
    if (pageContext.getTransactionValue("tcancelURL") == null)
    {

       cancelURL = (String)pageContext.getParameter("cancelReturnURL");

       if (cancelURL == null)
           cancelURL = reqURL;
       else
       {
          // Check to see if some breadcrumb string has been sent
          String brChain = pageContext.getParameter("addBreadCrumb");
          if (brChain!=null && !"".equals(brChain))
          {
            cancelURL = cancelURL + "&addBreadCrumb="+brChain;
          }
       }

       pageContext.putTransactionValue("tcancelURL", cancelURL);
    }
    else
    {
      String cURL = (String)pageContext.getTransactionValue("tcancelURL");
    }

    // Captures first url in separate transaction variable.
    if (pageContext.getTransactionValue("tFirstURL") == null)
       pageContext.putTransactionValue("tFirstURL", pageContext.getCurrentUrlForRedirect());

    // Captures return url
    if (pageContext.getSessionValue("returnToRequest") == null)
       pageContext.putSessionValue("returnToRequest", pageContext.getCurrentUrlForRedirect());
  }//procreq

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {

    super.processFormRequest(pageContext, webBean);
    String source  = pageContext.getParameter("source");
    String event  = pageContext.getParameter("event");

    OAApplicationModule am = (OAApplicationModule) pageContext.getApplicationModule( webBean );
    String copyRequest = (String)pageContext.getTransactionValue("CopyRequestMode");
    OAViewObject pvo = (OAViewObject)am.findViewObject("ProgramVO");
    String  prgAppName   = pageContext.getParameter("programApplName");
    String  prgName      = pageContext.getParameter("programName");
    // The "M" default is always overwritten, either by the page field or by getProgramCat, so
    // mo_cat may end up null.
    String mo_cat ="M";
    String  orgId = pageContext.getParameter("orgID");;

    // Without program parameters take the multi-org category from the page.
    if (prgName == null && prgAppName == null)
    {
       mo_cat= pageContext.getParameter("Fndcpmultiorgcategory");
    }
    else
      mo_cat = (String) am.invokeMethod("getProgramCat", new String[] { prgAppName, prgName } );

    // An update event from a link requires that a program has been chosen before anything else
    // happens.
    if ("update".equals(event))
    {
      OAWebBean w = webBean.findChildRecursive(source);
      OAMessageLovInputBean oamli = (OAMessageLovInputBean)webBean.findIndexedChildRecursive("Fndcpprogramname");

      if (w instanceof OALinkBean)
      {
        String gSource;
        // Copy mode reads the copied-request field and skips org setup; otherwise a URL orgID is
        // checked against MultiOrgUnitVO, and without it the operating unit comes from the page.
        if ("Y".equals(copyRequest))
        {
          gSource = pageContext.getParameter("FndCPCopyRequest");
        }
        else
        {
           gSource = pageContext.getParameter("Fndcpprogramname");
          if (orgId!=null && !"".equals(orgId))
          {
            if ("S".equals(mo_cat))
            {
              validateOrgId(pageContext, webBean, orgId);
              am.invokeMethod("setMOContext", new Serializable[] { mo_cat, orgId });
              pvo.invokeMethod("insertOrgData", new Serializable[] { orgId });
            }
          }
          else
            setOrgContext(pageContext, webBean, mo_cat);
        }
        // The URL programName is the fallback; if both are blank, CONC-PROG REQUIRED is thrown.
        String gSource1 = (CpUtil.isStringBlankOrNull(gSource)?pageContext.getParameter("programName"):gSource);

        if(CpUtil.isStringBlankOrNull(gSource1))
            throw (new OAException("FND", "CONC-PROG REQUIRED"));
       }//If source is a link
    }//If event=update

    // Handle the 'goto' event of the navigation button or a request submit
          if (("goto".equals(event) && "Fndcppnav".equals(source))||
              (pageContext.getParameter("FndReqSubmit") != null))
          {
            // no need to re-run this during next submit
            if (pageContext.getParameter("FndReqSubmit")!=null)
              pageContext.putTransactionValue("skipToSubmit", "Y");
            // Get the program name, description from the page.
            final String progAppNameA = pageContext.getParameter("Fndcpprogramapplshortname");
            final String progShNameA = pageContext.getParameter("Fndcpprogramshortname");
            // The URL description takes precedence over the page's description field.
            String descriptionA = pageContext.getParameter("programDesc");
            // Fall back to the description field of the page.
            if(CpUtil.isStringBlankOrNull(descriptionA))
              descriptionA = pageContext.getParameter("Fndcpprogramdesc");

            // In copy mode the program is taken from ProgramVO's first row, so that row must carry
            // a name.
            if (copyRequest != null && copyRequest.equals("Y"))
            {
              String name = null;
              Row rw = pvo.first();
              if (rw != null)
                name = (String)rw.getAttribute("Programname");
              if (name == null || name.equals(""))
                throw (new OAException("FND", "CONC-PROG REQUIRED"));
            }
            else
            // Throw exception if no program short name was given.
              if ((prgName==null || prgName.equals("")))
              {
                // Without a URL program, the short name picked on the page is required.
                String pS = pageContext.getParameter("Fndcpprogramshortname");
                if (pS==null || pS.equals(""))
                    throw (new OAException("FND", "CONC-PROG REQUIRED"));
              }

             // Any non-empty value other than "N" counts as copy mode; org context then follows
             // the category of the program held in ProgramVO.
             if (copyRequest!=null && !copyRequest.equals("") && !copyRequest.equals("N"))
             {
                 String p_name = (String)pvo.first().getAttribute("Applicationname");
                 String rp_name = (String)pvo.first().getAttribute("Programname");
                 mo_cat = (String)am.invokeMethod("getProgramCat", new String[] { p_name, rp_name } );
                 setOrgContext(pageContext, webBean, mo_cat);
             }
             else
             {
               if (pvo != null)
               {
                 Row rw = pvo.getCurrentRow();
                 if (rw != null)
                 {
                   String p_name = (String)rw.getAttribute("Programname");
                   String a_name = (String)rw.getAttribute("Applicationname");
                   String r_type = (String)rw.getAttribute("Requestmode");
                   // A copied request with no stored mode is passed on as "Copy" to insertData.
                   if (r_type == null && "Y".equals((String)pageContext.getTransactionValue("CopyRequestMode")))
                                r_type = "Copy";
                   String rId = (String)pageContext.getTransactionValue("tREQUESTID");
                   // The row counts as a different program when its name matches neither the URL
                   // name nor the page short name; e.g. row "A", URL null and page "B" means it
                   // differs.
                   if (
                     ((p_name != null && !p_name.equals(prgName) && !p_name.equals(progShNameA) ) ||
                      (a_name != null && !a_name.equals(prgAppName) && !a_name.equals(progAppNameA)))
                      )
                   {
                     // ProgramVO is reseeded from page fields only when the URL fixes no program;
                     // in both cases hasargs and the output file type are recomputed.
                     if (prgName == null && prgAppName == null)
                     {
                        String pa_id = pageContext.getParameter("Fndcpprogramapplid");
                        String p_id = pageContext.getParameter("Fndcpprogramid");
                        String  printS = pageContext.getParameter("Fndcpprogramprinter");
                        String  styleName = pageContext.getParameter("Fndcpprogramprintstylename");
                        String  req_style = pageContext.getParameter("Fndcpprogramreqstyle");
                        String  saveOutput = pageContext.getParameter("Fndcpprogramsaveoutput");
                        String pN = pageContext.getParameter("Fndcpprogramname");


                        // Order must match the twelve String types in cClass, since invokeMethod
                        // picks the method by these declared types.
                        Serializable[] params = { progAppNameA, progShNameA, descriptionA, pa_id, p_id, printS, styleName, req_style, saveOutput,pN, r_type, rId};

                        Class[] cClass = new Class[] { String.class, String.class, String.class,
                        String.class, String.class, String.class,
                        String.class, String.class, String.class,
                        String.class, String.class, String.class};

                        OAViewObjectImpl prmVO = (OAViewObjectImpl)am.findViewObject("ParametersDFVO");
                        // Cached parameter values of the previous program are dropped before the
                        // new program's data is inserted.
                        prmVO.clearCache();
                        pvo.invokeMethod("insertData", params, cClass);
                     }
                     // Explicitly initialize the hasargs with values gathered from DB
                     pvo.invokeMethod("initHasArgs");
                     // Recomputed together with hasargs, so later stations see the output type of
                     // the newly chosen program.
                     pvo.invokeMethod("outputFileType");

                   }//If the program differs from the one passed in

                   // Same org handling as the update event: a URL orgID is validated and applied,
                   // otherwise the page's operating unit is used.
                   if (orgId != null && !"".equals(orgId))
                   {
                     if ("S".equals(mo_cat))
                     {
                       validateOrgId(pageContext, webBean, orgId);
                       am.invokeMethod("setMOContext", new Serializable[] { mo_cat, orgId });
                       pvo.invokeMethod("insertOrgData", new Serializable[] { orgId });
                     }
                   }
                   else
                     setOrgContext(pageContext, webBean, mo_cat);
                 }//If row !=null
               }//if pVO!=null
             }//Copy mode

             // Writes the description from the URL or the page onto the first ProgramVO row; an
             // empty ProgramVO would fail here.
             if(!CpUtil.isStringBlankOrNull(descriptionA))
             {
               Row rw = pvo.first();
               rw.setAttribute("Description", descriptionA);
             }
              OASubTabLayoutBean subTabLayout = (OASubTabLayoutBean)webBean.findIndexedChildRecursive("Fndcpsubtabregion");
              // Moves on unless the sub-tab at index 6 is selected; true skips checks that were
              // already done above.
              if (subTabLayout.getSelectedIndex(pageContext)!=6)
              {
                 // Validations are already done. Pass true to avoid the check.
                 RequestStnProcess.moveToNextPage(pageContext, webBean, 1, true);
              }
           }//processing if event=goto and source = Fndcppnav
  }//processformrequest

  /**
   * Throws FNDCP_ORGID_VALIDATION unless orgId equals the OrganizationId of some MultiOrgUnitVO
   * row; it changes no context itself.
   */
  private void validateOrgId(OAPageContext pageContext, OAWebBean webBean, String orgId)
  {
    OAApplicationModule am = (OAApplicationModule) pageContext.getApplicationModule(webBean);
    OAViewObject orgVO = (OAViewObject)am.findViewObject("MultiOrgUnitVO");
    // Moving to the last row fetches the remaining rows first, so the filter compares against the
    // whole result and not just the rows read so far.
    orgVO.last();
    Row [] ro = orgVO.getFilteredRows("OrganizationId", orgId);
    if ((ro == null) || (ro.length == 0))
      throw new OAException("FND", "FNDCP_ORGID_VALIDATION");
  }

  /**
   * Acts only for category "S"; any other category, null included, returns without effect.
   */
  private void setOrgContext(OAPageContext pageContext, OAWebBean webBean, String cat)
  {
    if ("S".equals(cat))
    {
      String orgId = pageContext.getParameter("Fndcpprogramopunit");
      // A missing operating unit fails with the same message as an unknown one.
      if (orgId == null)
        throw new OAException("FND", "FNDCP_ORGID_VALIDATION");

      OAApplicationModule am = (OAApplicationModule) pageContext.getApplicationModule(webBean);
      //Need to check if org exists
      ((OAViewObject)am.findViewObject("MultiOrgUnitVO")).last();
      Row [] ro = ((OAViewObject)am.findViewObject("MultiOrgUnitVO")).getFilteredRows("OrganizationId", orgId);

      if ((ro == null) || (ro.length == 0))
        throw new OAException("FND", "FNDCP_ORGID_VALIDATION");
      else
      {
        String orgName = (String)ro[0].getAttribute("OrganizationName");
        // A matching row with an empty OrganizationName leaves the org context unset and throws
        // nothing.
        if (orgName != null && !"".equals(orgName))
        {
          am.invokeMethod("setMOContext", new Serializable[] { cat, orgId });
          Serializable[] par = { cat, orgId, orgName };
          OAViewObject pvo = (OAViewObject)(pageContext.getApplicationModule(webBean)).findViewObject("ProgramVO");
          // The category, id and name are copied into ProgramVO, so later stations can read the
          // chosen operating unit from there.
          pvo.invokeMethod("insertOrgDetails", par);
        }
      }
    }
  }
}
