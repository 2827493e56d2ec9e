package oracle.apps.fnd.framework.personalization.webui;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.HashMap;

import java.text.SimpleDateFormat;

import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.adf.mds.MetadataDefException;
import oracle.adf.mds.custom.CustomizationDoc;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.personalization.OAPersonalizationException;
import oracle.apps.fnd.framework.personalization.OAPersonalizationUtil;
import oracle.apps.fnd.framework.personalization.PersonalizationHelper;
import oracle.apps.fnd.framework.personalization.server.lov.ToolLOVAMImpl;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.P13NWebUIHelper;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OASwitcherBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.table.OAMultipleSelectionBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DictionaryData;
import oracle.jbo.Row;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;

/**
 * Controller code for the Maange Levels Page for personalization.
 * It displays the levels that can be modified.
 *
 */
public class ManageLevelsPGCO extends PageLayoutCO
{
  public static final String RCS_ID =
    "$Header: ManageLevelsPGCO.java 120.29.12020000.2 2013/12/09 10:23:21 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  //~ Static Fields/Initializers ..............................................
  private static final String LEVEL_REGION_PATH = "/oracle/apps/fnd/framework/personalization/webui/LevelRegion";
  private static final String LEVEL_REGION_VO = "LevelRegionVO";
  private static final String LEVEL_REGION_VO_PATH = "oracle.apps.fnd.framework.personalization.server.LevelRegionVO";
  private static final String MAIN_PAGE_URL = "OA.jsp?page=/oracle/apps/fnd/framework/personalization/webui/MainPG";
  private static final String TRANSALTE_PAGE_URL = "OA.jsp?page=/oracle/apps/fnd/framework/personalization/webui/TranslatePG";
  private static final String EXTRACT_PAGE_URL = "OA.jsp?page=/oracle/apps/fnd/framework/personalization/webui/ExtractTransPG";
  private static final String UPLOAD_PAGE_URL = "OA.jsp?page=/oracle/apps/fnd/framework/personalization/webui/UploadTransPG";
  public static final String CATALOG_PAGE_URL = "/oracle/apps/fnd/framework/personalization/webui/ApplnCatalogPG";
  private static final String MAIN_PREVIEW_PAGE_URL = "/oracle/apps/fnd/framework/personalization/webui/MainPreviewPG";
  private static final String COPY_PERZ_PAGE_URL = 
      "OA.jsp?page=/oracle/apps/fnd/framework/personalization/webui/CopyPersonalizationPG";
  private static final String DELETE_DOC_LIST = "DeleteDocList";
  private static final String RETURN_TO_PERZ_HC_URI_KEY = "rttpzhcuk";
  private static final String LEVEL_PERZ = "Level";

  //~ Methods .................................................................
  /**
   * Overrides the OAControllerImpl method to provide special processing
   * for the Manage Levels self-service page.
   * @param pageContext of the running user.
   * @param webBean the OA Web Bean
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    OAApplicationModuleImpl am =
      (OAApplicationModuleImpl)pageContext.getApplicationModule(webBean);
    // Get Tool AM within App AM so it can be used to get
    // LOV stuff
    ToolLOVAMImpl toolAM =
      (ToolLOVAMImpl)pageContext.getApplicationModule(webBean.findIndexedChildRecursive("toolLOVAMContainer"));
    PersonalizationHelper helper = new PersonalizationHelper(pageContext);
    try
    {
      // Allocate a personalization helper so it can be used
      // bo all of the personalizations
      String initElementRef = helper.getInitialElementReference();
      String documentReference =
          helper.getDocumentReference(initElementRef);
      String regionTitle = helper.getElementTitle(initElementRef);

      boolean allowTranslate = allowTranslate(pageContext, webBean);
      // See if the derived document exists for the levels that are used by the
      // current user when doing personalizations.  This information will be
      // rendered in the table.
      PersonalizationHelper.Level[] levels =
        helper.getPersonalizedLevels(documentReference);
      // Add the region to the web bean that will have the table within it
      // Note that the VO will be set later.  This child regions table must
      // be setup though when its initialized.
      OAHeaderBean levelRegion =
        (OAHeaderBean)createWebBean(pageContext, LEVEL_REGION_PATH, "HEADER",
                                    true);
      webBean.addIndexedChild(levelRegion);
      levelRegion.setText(regionTitle);
      OATableBean levelTable =
        (OATableBean)levelRegion.findIndexedChildRecursive("LevelTable");
      levelTable.disableRichInteractions();
      levelTable.setTableNavigationDisplayed(false);
      // The table shows one row per level returned, including levels that initLevelVO later skips.
      levelTable.setNumberOfRowsDisplayed(levels.length);
      levelTable.setAlternateText(pageContext.getMessage("FND",
                                                         "PERZ_NO_DEFN",
                                                         null));
      // See if the table needs to display an error message because there
      // are no view objects
      levelTable.setShortDesc(pageContext.getMessage("FND", "PERZ_NO_DEFN",
                                                     null));
      levelTable.setViewUsageName(LEVEL_REGION_VO);
      levelTable.prepareForRendering(pageContext);
      levelTable.setWidth("100%");
      levelTable.setSelectionDisabledBindingAttr("DisableSelectRow");
      // Add the buttons to the table
      addButtonsToControlBar(pageContext,
                             (OAMultipleSelectionBean)levelTable.getTableSelection(),
                             "");
      // If Language Layout is not used, we don't need Translate
      OASwitcherBean translateSwitcher =
        (OASwitcherBean)levelTable.findChildRecursive("TranslateSwitcher");
      // With only one language, the Translate column is hidden. Rows still carry a Translate
      // value.
      if (allowTranslate == false)
      {
        translateSwitcher.setRendered(false);
      }

      // Add the column formel information for the table
      DataObjectList columnFormats = levelTable.getColumnFormats();
      DictionaryData columnFormat = null;

      // Column formats are matched to child columns by index. The three named columns must exist
      // in the table, or the lookup fails.
      int columnIndex =
        pageContext.findChildIndex(levelTable, "copySwitcher");
      columnFormat =
          (DictionaryData)columnFormats.getItem(columnIndex);
      columnFormat.put("columnDataFormat", "iconButtonFormat");

      columnIndex =
          pageContext.findChildIndex(levelTable, "TranslateSwitcher");
      columnFormat =
          (DictionaryData)columnFormats.getItem(columnIndex);
      columnFormat.put("columnDataFormat", 
                       "iconButtonFormat");

      columnIndex =
          pageContext.findChildIndex(levelTable, "undoPersonalization");
      columnFormat =
          (DictionaryData)columnFormats.getItem(columnIndex);
      columnFormat.put("columnDataFormat", 
                       "iconButtonFormat");

      // Add the Data Objects that are used by the table
      P13NWebUIHelper.addLevelDataObject(pageContext, levelTable, am);

      // Now that the table is setup, need to set the data into it
      OAViewObject vo = (OAViewObject)am.findViewObject(LEVEL_REGION_VO);
      // When the delete confirmation posts back, the VO keeps its current rows and is not reloaded
      // from the documents.
      if (pageContext.getParameter("deletePerzYesButton") == null)
        initLevelVO(pageContext, documentReference, toolAM, vo, helper, levels, 
                    "", allowTranslate, false);
      // Now add any regions whose data is shared by the current table.  These
      // will be rendered after the current one.
      String[][] sharedRegions = helper.getSharedRegions(initElementRef);
      for (int i = 0; i < sharedRegions.length; i++)
      {
        String title = sharedRegions[i][0];
        String docRef =
            helper.getDocumentReference(sharedRegions[i][1]);
        PersonalizationHelper.Level[] sharedLevels =
          helper.getPersonalizedLevels(docRef);
        // Shared region i uses suffix "_i" for its VO, buttons and bean ids, for example
        // "LevelRegionVO_0" and "DeletePerz_0". processFormRequest rebuilds the same names from
        // the same sharedRegions order.
        String suffix = "_" + i;
        OATableBean sharedTable =
          addLevelRegion(pageContext, webBean, suffix, title,
                         sharedLevels.length);
        // Disable rich interactions because the regions are multiplied on
        // the page and JavaScript can only do the first occurance
        sharedTable.disableRichInteractions();
        // If Language Layout is not used, we don't need Translate
        OASwitcherBean sharedTranslateSwitcher =
          (OASwitcherBean)sharedTable.findChildRecursive("TranslateSwitcher" +
                                                   suffix);
        // The translate switcher is looked up under its suffixed name, and a missing one is left
        // alone.
        if (sharedTranslateSwitcher != null)
        {
          if (allowTranslate == false)
          {
            sharedTranslateSwitcher.setRendered(false);
          }
        }
        // The shared VO is created on the first render and found by name on later requests.
        OAViewObject sharedVO =
          (OAViewObject)am.findViewObject(LEVEL_REGION_VO + suffix);
        if (sharedVO == null)
        {
          sharedVO =
              (OAViewObject)am.createViewObject(LEVEL_REGION_VO + suffix,
                                                LEVEL_REGION_VO_PATH);
        }
        // Add the Data Objects that are used by the table
        P13NWebUIHelper.addLevelDataObject(pageContext, sharedTable, am);
        // Same rule as for the main region: a pending delete confirmation for this suffix keeps
        // the rows it already has.
        if (pageContext.getParameter("deletePerzYesButton" + suffix) == null)
          initLevelVO(pageContext, docRef, toolAM, sharedVO, helper, sharedLevels, 
                      suffix, allowTranslate, true);
      }
      // Precedence for the return target is: the calling page parameter, then the remembered
      // calling page, then the tool exit URI, then the main page.
      String returnPage = MAIN_PAGE_URL;
      String exitURI = getExitURI(pageContext, helper);
      if (exitURI != null)
      {
        returnPage = exitURI;
      }
      String callingPage = pageContext.getParameter("pzccrn");
      if (callingPage != null)
        {
          // The calling page is kept in transaction scope, so later requests without pzccrn still
          // return to it.
          returnPage = pageContext.getApplicationJSP() + "?page=" + OAUrl.encode(pageContext,callingPage);
          // setting this again, as this is really important for the user, 
          // so that whatever the user has gone to the create screen and done should not be lost.
          pageContext.removeTransactionTransientValue("RETURN_PAGE_FROM_MANAGE");
          pageContext.putTransactionTransientValue("RETURN_PAGE_FROM_MANAGE", callingPage);
        }
        else
        {
          callingPage = (String)pageContext.getTransactionTransientValue("RETURN_PAGE_FROM_MANAGE");
          if (callingPage != null)
          {
            returnPage = pageContext.getApplicationJSP() + "?page=" + OAUrl.encode(pageContext,callingPage);
          }
        }
            
      // Add a hidden field so the return to main page link can use it
      OAFormValueBean returnPerzURLVal = new OAFormValueBean();
      returnPerzURLVal.setName(RETURN_TO_PERZ_HC_URI_KEY);
      // The same URL goes into the hidden field and into transaction scope. The returnToMainPage
      // event in processFormRequest reads the transaction value.
      returnPerzURLVal.setValue(returnPage+"&retainAM=Y&addBreadCrumb=S");
      webBean.addIndexedChild(returnPerzURLVal);
      pageContext.putTransactionTransientValue(RETURN_TO_PERZ_HC_URI_KEY,
                                               returnPage+"&retainAM=Y&addBreadCrumb=S");
      // change the message for the return link based on exitURI and the calling page
      OAStackLayoutBean hiddenRG = (OAStackLayoutBean)webBean.findChildRecursive("HiddenRG");
      OAStaticStyledTextBean returnLink = (OAStaticStyledTextBean)hiddenRG.findChildRecursive("Return");
      // The return link text changes only for the preview page (when there is no exit URI) or the
      // catalog page. Otherwise it keeps its default text.
      if(exitURI == null && callingPage != null && 
               (callingPage.indexOf(MAIN_PREVIEW_PAGE_URL) != -1))
      {
               returnLink.setText(pageContext.getMessage("FND","FND_PERZ_RETURN_TO_PERZ_PAGE",null)); 
      }
      else if(exitURI != null && (exitURI.indexOf(CATALOG_PAGE_URL) != -1))
      {
              returnLink.setText(pageContext.getMessage("FND","FND_PERZ_RETURN_CATALOG_PAGE",null)); 
      }   
      webBean.addIndexedChild(returnLink);
    }
    finally
    {
      // The helper is released even when building the page throws.
      helper.release();
    }
  }

   /**
      * Returns the tool exit URI if the requested page is part of the tool URI,
      * otherwise null.
      **/
     private static String getExitURI(OAPageContext pageContext, PersonalizationHelper helper)
      {
          String uri = helper.getConfiguration().toolURI;
          String displayOKbtn = null;
          String exitPage = helper.getConfiguration().toolExitURI;
          String requestedPage = pageContext.getParameter("page");
  
          
          // The exit URI is returned only when both tool settings are configured and the requested
          // page name appears within the tool URI.
          if (exitPage != null && uri != null)
          {
              if (uri.indexOf(requestedPage) >= 0)
              {
                  displayOKbtn = exitPage;
              }
          }
  
          return displayOKbtn;
      }

  /**
   * Overrides the OAFormControllerImpl method to provide special processing
   * for the Manage Levels self-service page.  Some of the processing includes
   * those API's that are invoked when the buttons are clicked such as
   * International and Delete API's.
   * @param pageContext of the running user.
   * @param webBean the OA Web Bean
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    // Return to main page link.
    if ("returnToMainPage".equals(pageContext.getParameter("event")))
    {
      //remove the return to MainPage link
      pageContext.removeTransactionTransientValue("RETURN_PAGE_FROM_MANAGE");
      // If no return URL was stored on render, the main page is used with the same retainAM and
      // breadcrumb flags.
      String returnURL =
        (String)pageContext.getTransactionTransientValue(RETURN_TO_PERZ_HC_URI_KEY);
      if (returnURL == null)
      {
        returnURL = MAIN_PAGE_URL + "&retainAM=Y&addBreadCrumb=S";
      }
      pageContext.setForwardURL(returnURL,
                                null, OAWebBeanConstants.KEEP_MENU_CONTEXT, null, null, true,
                                "S",
                                (byte)0);
    
      return;
    }
    // Check if the copy personalization link was clicked and if so
    // set the forward URL with the required parameters
    else if ("copyPersonalization".equals(pageContext.getParameter("event")))
      {
        HashMap params = new HashMap();
        params.put("LevelRef", pageContext.getParameter("LevelRef"));
        params.put("Level", pageContext.getParameter("Level"));
        params.put("LevelVal", pageContext.getParameter("LevelVal"));
        params.put("LevelDesc", pageContext.getParameter("LevelDesc"));
        // Level cust ref is added to be used by the 
        // copy page
        params.put("LevelCustRef", pageContext.getParameter("LevelCustRef"));
        
        // There is no return after this forward, so the remaining button checks below still run on
        // this request.
        pageContext.setForwardURL(COPY_PERZ_PAGE_URL, null,
             OAWebBeanConstants.KEEP_MENU_CONTEXT, null, params, true,
             "S",
             (byte)0);
      }

    OAApplicationModuleImpl am =
      (OAApplicationModuleImpl)pageContext.getApplicationModule(webBean);
    // Allocate a personalization helper so it can be used by all of the
    // operations below
    PersonalizationHelper helper = new PersonalizationHelper(pageContext);
    try
    {
      String initElementRef = helper.getInitialElementReference();
      String[][] sharedRegions = helper.getSharedRegions(initElementRef);
      boolean seededDeleted = false;
      // Delete takes two requests. DeletePerz opens a confirmation dialog, and its OK button posts
      // back as deletePerzYesButton with the same suffix as the region.
      if (pageContext.getParameter("DeletePerz") != null)
      {
        // See if the current or any shared regions on the page should delete
        // their personalizations.  If one is found a dialog will first be
        // put up to verify that this is what the user wants
        OAViewObject vo =
          (OAViewObject)am.findViewObject(LEVEL_REGION_VO);
        if (vo != null)
        {
          OADialogPage dialogPage =
            getDeletePerzDialog(pageContext, vo,
                                helper.getElementTitle(initElementRef));
          dialogPage.setOkButtonItemName("deletePerzYesButton");
          pageContext.redirectToDialogPage(dialogPage);
        }
      }

      else if (pageContext.getParameter("deletePerzYesButton") != null)
      {
        // Delete of the personalization has been verified, execute processing
        // for this current region
        OAViewObject vo =
          (OAViewObject)am.findViewObject(LEVEL_REGION_VO);
        if (vo != null)
        {
          seededDeleted = deleteSelectedLevels(pageContext, helper, vo);
        }
      }
      else
      {
        // The main region's buttons take precedence. Shared regions are checked only when neither
        // main delete parameter is present.
        for (int i = 0; i < sharedRegions.length; i++)
        {
          String suffix = "_" + i;
          if (pageContext.getParameter("DeletePerz" + suffix) != null)
          {
            // See if the current or any shared regions on the page should delete
            // their personalizations.  If one is found a dialog will first be
            // put up to verify that this is what the user wants
            OAViewObject vo =
              (OAViewObject)am.findViewObject(LEVEL_REGION_VO +
                                              suffix);
            if (vo != null)
            {
              OADialogPage dialogPage =
                getDeletePerzDialog(pageContext, vo, sharedRegions[i][0]);
              dialogPage.setOkButtonItemName("deletePerzYesButton" + suffix);
              pageContext.redirectToDialogPage(dialogPage);
            }
          }
          else if (pageContext.getParameter("deletePerzYesButton" + suffix) !=
                   null)
          {
            // Delete of the personalization has been verified, execute processing
            // for this current region
            OAViewObject vo =
              (OAViewObject)am.findViewObject(LEVEL_REGION_VO +
                                              suffix);
            if (vo != null)
            {
              seededDeleted = deleteSelectedLevels(pageContext, helper, vo);
            }
          }
        }
      }
      // This is raised after the selected deletions have been carried out, so the other levels are
      // already gone when the message is shown.
      if (seededDeleted == true)
      {
        // Throw an OAException to indicate that some of the selected levels
        // could not be deleted because there are seeded regions used that
        // have the level.
        throw new OAException(pageContext.getMessage("FND", "FND_DELETE_SEEDED_DOC",
                                                     null));
      }


      boolean extractTrans = false;
      // extractTranslations appends the level parameters to this buffer, and it is forwarded only
      // if exactly one row was chosen.
      StringBuffer url = new StringBuffer(EXTRACT_PAGE_URL);
      if (pageContext.getParameter("ExtractTrans") != null)
      {
        OAViewObject vo =
          (OAViewObject)am.findViewObject(LEVEL_REGION_VO);
        if (vo != null)
        {
          extractTrans =
              extractTranslations(pageContext, vo, url, helper.getElementTitle(initElementRef));
        }
      }
      else
      {
        for (int i = 0; i < sharedRegions.length; i++)
        {
          String suffix = "_" + i;
          if (pageContext.getParameter("ExtractTrans" + suffix) != null)
          {
            OAViewObject vo =
              (OAViewObject)am.findViewObject(LEVEL_REGION_VO +
                                              suffix);
            if (vo != null)
            {
              extractTrans =
                  extractTranslations(pageContext, vo, url, sharedRegions[i][0]);
              // Only the first shared region whose Extract button was posted is handled.
              break;
            }
          }
        }
      }

      // If there is only one extract called then forward to the extract
      // translations page
      if (extractTrans)
      {
        pageContext.setForwardURL(url.toString(), null, OAWebBeanConstants.KEEP_MENU_CONTEXT, null, null, true,
                                  "S",
                                  (byte)0);
      }

      boolean uploadTrans = false;
      url = new StringBuffer(UPLOAD_PAGE_URL);
      if (pageContext.getParameter("UploadTrans") == null)
      {
        for (int i = 0; i < sharedRegions.length; i++)
        {
          String suffix = "_" + i;
          if (pageContext.getParameter("UploadTrans" + suffix) != null)
          {
            uploadTrans = true;
            String titleField = sharedRegions[i][0];
            String docRef =
                helper.getDocumentReference(sharedRegions[i][1]);
            appendLevelUrl(url, docRef, null, null, null,
                           OAUrl.encode(pageContext, titleField));
            // Only the first shared region whose Upload button was posted is handled.
            break;
          }
        }
      }
      else
      {
        uploadTrans = true;
        appendLevelUrl(url, helper.getDocumentReference(initElementRef), null, null, null,
                       OAUrl.encode(pageContext,
                                    helper.getElementTitle(initElementRef)));
      }

      // If there is only one upload called then forward to the upload
      // translations page
      if (uploadTrans)
      {
        pageContext.setForwardURL(url.toString(), null, OAWebBeanConstants.KEEP_MENU_CONTEXT, null, null, true,
                                  "S",
                                  (byte)0);
      }

      // Check if the event was from one of the rows and if so use
      // the parameters from that row in the request to forward to the
      // Translate personalization page
        String eventName = pageContext.getParameter("ActionEvent");
        // This event comes from a row icon. The forward uses that row's request parameters, not
        // the table selection.
        if(eventName != null && eventName.equals("TRANSLATE_PAGE_EVENT"))
        {
           url = new StringBuffer(TRANSALTE_PAGE_URL);
               appendLevelUrl(url, pageContext.getParameter("LevelRef"), 
                              pageContext.getParameter("Level"),
                              pageContext.getParameter("LevelVal"),
                              OAUrl.encode(pageContext,pageContext.getParameter("LevelDesc")),
                              null);
          pageContext.setForwardURL(url.toString(), null,
                                    OAWebBeanConstants.KEEP_MENU_CONTEXT, null, null, true,
                                    "S",
                                    (byte)0);
        }


      if (pageContext.getParameter("ActivateDoc") != null)
      {
        OAViewObject vo =
          (OAViewObject)am.findViewObject(LEVEL_REGION_VO);
        if (vo != null)
        {
          markDocActive(pageContext, helper, vo, true);
        }
      }
      else
      {
        for (int i = 0; i < sharedRegions.length; i++)
        {
          String suffix = "_" + i;
          if (pageContext.getParameter("ActivateDoc" + suffix) != null)
          {
            OAViewObject vo =
              (OAViewObject)am.findViewObject(LEVEL_REGION_VO +
                                              suffix);
            if (vo != null)
            {
              markDocActive(pageContext, helper, vo, true);
            }
          }
        }
      }

      if (pageContext.getParameter("DeactivateDoc") != null)
      {
        OAViewObject vo =
          (OAViewObject)am.findViewObject(LEVEL_REGION_VO);
        if (vo != null)
        {
          markDocActive(pageContext, helper, vo, false);
        }
      }
      else
      {
        for (int i = 0; i < sharedRegions.length; i++)
        {
          String suffix = "_" + i;
          if (pageContext.getParameter("DeactivateDoc" + suffix) != null)
          {
            OAViewObject vo =
              (OAViewObject)am.findViewObject(LEVEL_REGION_VO +
                                              suffix);
            if (vo != null)
            {
              markDocActive(pageContext, helper, vo, false);
            }
          }
        }
      }

      if("undoPerz".equals(pageContext.getParameter("event")))
      {
        // The dialog page works in transaction scope, so the clicked row's level values are copied
        // into session scope. The undoPerzYesButton branch reads them back after the dialog posts.
        pageContext.putSessionValue("LevelCustRef",pageContext.getParameter("LevelCustRef"));
        // Save LevelRef, Level and LevelVal parameters in session scope too
        // so that we has access to them on the dialog return
        pageContext.putSessionValue("LevelRef",pageContext.getParameter("LevelRef"));
        pageContext.putSessionValue("Level",pageContext.getParameter("Level"));
        pageContext.putSessionValue("LevelVal",pageContext.getParameter("LevelVal"));

        OAViewObject vo =
          (OAViewObject)am.findViewObject(LEVEL_REGION_VO);
        if (vo != null)
        {
          OADialogPage dialogPage = getUndoPerzDialog(pageContext);
          dialogPage.setOkButtonItemName("undoPerzYesButton");
          pageContext.redirectToDialogPage(dialogPage);
        }
      }
      else if(pageContext.getParameter("undoPerzYesButton") != null)
      {
        // These session values were stored when the Undo icon was clicked. They are null if that
        // step did not happen in this session.
        String levelRef = (String)pageContext.getSessionValue("LevelRef");
        // When the Undo Personalization icon is clicked, the LevelXXX parameterr
        // values are saved in the session scope. This is to overcome the limitation caused by
        // OADialogPage's use of transaction scope.
        CustomizationDoc document = helper.getDocument(levelRef,
                                              (String)pageContext.getSessionValue("Level"),
                                              (String)pageContext.getSessionValue("LevelVal"));
        
        if(document != null)
        {
          helper.saveDocument(document);
        }
        String levelCustRef = (String)pageContext.getSessionValue("LevelCustRef");
        if(levelCustRef != null && levelRef != null)
        {
          // The session value is read before undoPersonalization runs, and the row update below is
          // based on that earlier value.
          String str = 
            (String)pageContext.getSessionValueDirect("undoPerz:" +
                                                              levelCustRef);
          helper.undoPersonalization(levelCustRef,
                                     levelRef);

          if(str != null)
          {
            OAViewObject vo =
              (OAViewObject)am.findViewObject(LEVEL_REGION_VO);
            if (vo != null)
            {
              Row[] rows = vo.getFilteredRows("LevelCustRef", levelCustRef);
              // If the row set is null and a back navigation is fired, 
              //then it is a case of state loss. Throw an Exception.
              if(pageContext.isBackNavigationFired(false) && (rows == null || rows.length == 0))
              {
                throw new OAException("FND","FND_STATE_LOSS_ERROR");
              }

              if(rows != null)
              {
                for(int i=0; i<rows.length; i++)
                {
                  Row row = rows[i];
                  // Only the leading characters of the stored value are compared. A value starting
                  // with NO_DOCUMENT removes the row; any other value just clears its undo flag.
                  if("NO_DOCUMENT".equals(str.substring(0,"NO_DOCUMENT".length())))
                  {
                    row.remove();
                  }
                  else
                  {
                    row.setAttribute("UndoPersonalization", "false");
                  }
                }
              }
            }
          }
        }
      }
      if (pageContext.getParameter("undoAllPerz") != null)
      {
        OAViewObject vo =
          (OAViewObject)am.findViewObject(LEVEL_REGION_VO);
        if (vo != null)
        {
          Row[] rows = vo.getFilteredRows("UndoPersonalization", "true");
          // If the row set is null and a back navigation is fired, 
          //then it is a case of state loss. Throw an Exception.
          if(pageContext.isBackNavigationFired(false) && (rows == null || rows.length == 0))
          {
            throw new OAException("FND","FND_STATE_LOSS_ERROR");
          }

          // Undo All with no row flagged for undo stops with a message instead of opening the
          // dialog.
          if(rows.length == 0)
          {
            throw new OAException(pageContext.getMessage("FND", "FND_UNDO_PERZ_NONE",
                                                         null));
          }
          else
          {
            OADialogPage dialogPage = getUndoPerzDialog(pageContext);
            // The dialog's OK button posts back under this name, which the next branch handles.
            dialogPage.setOkButtonItemName("undoAllPerzYesButton");
            pageContext.redirectToDialogPage(dialogPage);
          }
        }
      }
      else if(pageContext.getParameter("undoAllPerzYesButton") != null)
      {
        OAViewObject vo =
          (OAViewObject)am.findViewObject(LEVEL_REGION_VO);
        if (vo != null)
        {
          // VO is forward only mode. Use the backing array to access the rows.
          // Find all rows that are marked to be undone
          Row[] rows = vo.getFilteredRows("UndoPersonalization", "true");
          // If the row set is null and a back navigation is fired, 
          //then it is a case of state loss. Throw an Exception.
          if(pageContext.isBackNavigationFired(false) && (rows == null || rows.length == 0))
          {
            throw new OAException("FND","FND_STATE_LOSS_ERROR");
          }

          Row row = null;
          if(rows != null && rows.length > 0)
          {
            for(int i=0; i<rows.length; i++)
            {
              row = rows[i];
              String levelRef = (String)row.getAttribute("LevelRef");
              CustomizationDoc document = helper.getDocument(levelRef,
                                                    (String)row.getAttribute("LevelType"),
                                                    (String)row.getAttribute("LevelVal"));
             
              if(document != null)
              {
                helper.saveDocument(document);
              }
              String levelCustRef = (String)row.getAttribute("LevelCustRef");

              // Rows without both references are skipped. Their document may already have been
              // saved above.
              if(levelCustRef == null || levelRef == null)
              {
                continue;
              }
              String prefix = "undoPerz:";

              String str = 
                (String)pageContext.getSessionValueDirect(prefix +
                                                          levelCustRef);
              // Rows with no "undoPerz:" session entry have nothing to undo and are left
              // unchanged.
              if(str == null)
              {
                continue;
              }

              helper.undoPersonalization(levelCustRef,
                                         levelRef);

              // If NO_DOCUMENT is returned, remove the row from the VO
              if("NO_DOCUMENT".equals(str.substring(0,"NO_DOCUMENT".length())))
              {
                row.remove();
              }
              else
              {
                row.setAttribute("UndoPersonalization", "false");
              }
            }
          }
        }
      }
    }
    finally
    {
      helper.release();
    }
  }

  /**
   * This method builds the region and attaches VO's to it
   * @param pageContext of the running user.
   * @param webBean the OA Web Bean
   * @param suffix the suffix to append to certain areas of the rendering
   * @param title the title of the shared region
   * @param rows number of rows to display in the table
   * @return the table bean of the added region
   */
  private OATableBean addLevelRegion(OAPageContext pageContext,
                                     OAWebBean webBean, String suffix,
                                     String title, int rows)
  {
    OAHeaderBean levelRegion =
      (OAHeaderBean)createWebBean(pageContext, LEVEL_REGION_PATH, "HEADER",
                                  true);
    // Set the UINode name right and then the text
    levelRegion.setUINodeName(levelRegion.getUINodeName());
    levelRegion.setText(title);
    webBean.addIndexedChild(levelRegion);

    // Now rename the names of all components within the header so
    // they are different on the page
    OATableLayoutBean tableLayoutBean = null;

    tableLayoutBean =
        (OATableLayoutBean)levelRegion.findIndexedChildRecursive("LevelTL");
    // Each renamed bean also gets its id set to the new name, so copies of LevelRegion do not
    // clash on the page.
    tableLayoutBean.setUINodeName(tableLayoutBean.getUINodeName() + suffix);
    tableLayoutBean.setID(tableLayoutBean.getUINodeName());

    OACellFormatBean formatBean =
      (OACellFormatBean)tableLayoutBean.findIndexedChildRecursive("Fndcellformat");
    formatBean.setUINodeName(formatBean.getUINodeName() + suffix);
    formatBean.setID(formatBean.getUINodeName());

    // Rows are inside table layout. So look only from table layout.
    OARowLayoutBean childRow = null;
    childRow =
        (OARowLayoutBean)tableLayoutBean.findIndexedChildRecursive("SpacerRow");
    childRow.setUINodeName(childRow.getUINodeName() + suffix);
    childRow.setID(childRow.getUINodeName());

    childRow =
        (OARowLayoutBean)tableLayoutBean.findIndexedChildRecursive("LevelRow2");
    childRow.setUINodeName(childRow.getUINodeName() + suffix);
    childRow.setID(childRow.getUINodeName());

    // Now add the components in the table layout to the page
    OATableBean levelTable =
      (OATableBean)childRow.findIndexedChildRecursive("LevelTable");
    levelTable.setUINodeName(levelTable.getUINodeName() + suffix);
    levelTable.setID(levelTable.getUINodeName());


    levelTable.setTableNavigationDisplayed(false);
    levelTable.setNumberOfRowsDisplayed(rows);
    levelTable.setViewUsageName(LEVEL_REGION_VO + suffix);
    levelTable.setAlternateText(pageContext.getMessage("FND", "PERZ_NO_DEFN",
                                                       null));
    levelTable.setSelectionDisabledBindingAttr("DisableSelectRow");
    levelTable.setWidth("100%");
    // See if the table needs to display an error message because there
    // are no view objects
    levelTable.setShortDesc(pageContext.getMessage("FND", "PERZ_NO_DEFN",
                                                   null));
    // The columns are looked up and renamed only after prepareForRendering has run on the table.
    levelTable.prepareForRendering(pageContext);
    OAMessageStyledTextBean levelField =
      (OAMessageStyledTextBean)levelTable.findIndexedChildRecursive("Level");
    // Rename the columns too so their names are unique on the page
    levelField.setUINodeName(levelField.getUINodeName() + suffix);
    levelField.setID(levelField.getUINodeName());
    OAMessageStyledTextBean levelValueField =
      (OAMessageStyledTextBean)levelTable.findIndexedChildRecursive("LevelValue");
    levelValueField.setUINodeName(levelValueField.getUINodeName() + suffix);
    levelValueField.setID(levelValueField.getUINodeName());
    OAMessageStyledTextBean lastUpdatedField =
      (OAMessageStyledTextBean)levelTable.findIndexedChildRecursive("LastUpdated");
    lastUpdatedField.setUINodeName(lastUpdatedField.getUINodeName() +
                                   suffix);
    lastUpdatedField.setID(lastUpdatedField.getUINodeName());
    OASwitcherBean translateSwitcher =
      (OASwitcherBean)levelTable.findIndexedChildRecursive("TranslateSwitcher");
    translateSwitcher.setUINodeName(translateSwitcher.getUINodeName() +
                                    suffix);
    translateSwitcher.setID(translateSwitcher.getUINodeName());
    OAMultipleSelectionBean selBean =
      (OAMultipleSelectionBean)levelTable.getTableSelection();
    // Rename the table selection so its name is unique on the page
    selBean.setUINodeName(selBean.getUINodeName() + suffix);
    selBean.setID(selBean.getUINodeName());
    addButtonsToControlBar(pageContext, selBean, suffix);
    return levelTable;
  }

  /**
   * This method is resposible to initializing the view object for doing
   * personalization levels.
   * @param pageContext of the running user.
   * @param docRef the document reference for the currently choose
   * personalization
   * @param toolAM tool application module for fetching information
   * @param vo view object for this page
   * @param helper the helper for doing severalpersonalizations operations
   * @param levels list of levels to add for personalization
   * @param suffix suffix to be appended for the VO
   * @param allowTranslate flag indicating if translation is allowed
   * @param allowDefault flag indicating a shared region; if false the
   * initial application id is used for the level descriptions
   */
  private void initLevelVO(OAPageContext pageContext, String docRef,
                           ToolLOVAMImpl toolAM, OAViewObject vo,
                           PersonalizationHelper helper,
                           PersonalizationHelper.Level[] levels,
                           String suffix, boolean allowTranslate,
                           boolean allowDefault)
  {
    // reset the view object
    vo.reset();

    // Call hasNext so that the loading of data is forced. This is done
    // to avoid the problem of not being able to read the initial rows
    // on a form submission with passivation test mode on
    if (vo.hasNext()&& pageContext.isFormSubmission() &&
        pageContext.isPassivationTestMode())
    {
      return;
    }

    // Every existing row is removed before the rows are rebuilt, so a repeated call never leaves
    // duplicate levels in the table.
    vo.reset();
    while (vo.hasNext())
    {
      Row row = vo.next();
      row.remove();
    }

    // Calling setMaxFetchSize with zero sets the max size to however many rows
    // are fetched
    vo.setMaxFetchSize(0);

    // Now do the initialialization of the VO
    int currentRow = 0;
    
    // A value of -1 stays in effect for shared regions (allowDefault true). Only the main region
    // passes the configured initial application id to getLevelDescription.
    int appid = -1;
    // Only the main region uses the initial application id
    if(!(allowDefault))
    {
      appid = helper.getConfiguration().getInitApplicationID();
    }
    for (int i = 0; i < levels.length; i++)
    {
      String levelType = levels[i].getType();
      String levelVal = levels[i].getValue();
      // Levels with a null or blank type or value are skipped. The rows built can then be fewer
      // than levels.length, which the caller used as the number of rows displayed.
      if (levelType == null || (levelType.trim()).equals(""))
        continue;
      if (levelVal == null || (levelVal.trim()).equals(""))
        continue;
      try
      {
        CustomizationDoc custDoc =
            helper.getDocument(docRef, levelType, levelVal);
        OARow row = (OARow)vo.createRow();
        if(!("user".equals(levelType)))
        {
          row.setAttribute("Level",
                           PersonalizationHelper.getLevelTypeDisplayName(levelType));
          try
          {
            row.setAttribute("LevelValue",
                             toolAM.getLevelDescription(levelType,
                                                        levelVal,
                                                        appid));
          }
          catch (OAException ex)
          {
            // getLevelDesc() will throw an exception invalid level value. If the invalid level
            // value is being used by the user to do some personlaization the level value
            // description cannot be displayed. 
            row.setAttribute("LevelValue", "-");
          }
        }
        else
        {
          row.setAttribute("Level", "User");
          // If any user level is not a seeded
          // then continue the loop.
          if(!(levelVal.indexOf("seeded") != -1))
          {
            continue;
          }
          else
          {
            // Assign the levelvalue on the table.
            row.setAttribute("LevelValue", levelVal);
          }
          // Check all the user level seeded regions
          // if there is any table in A Region.
          // If there is no table then a no row message is displayed on the table
          // If there is a table found under any of the seeded region then there is no
          // need perform no row message.
          boolean noRow = false;
          String wRef = helper.getWorkspace().getReference();
          MDSContext mdsContext = pageContext.getMDSContext();
          try
          {
                MElement wsElm = MElement.findElement(mdsContext, wRef);
                ArrayList allRegions = OAPersonalizationUtil.findAllRegions(wsElm, 
                                mdsContext,
                                "query");
                if(allRegions != null)
                {
                  for(int i1 = 0; i1 < allRegions.size(); i1++)
                  {
                    if(allRegions.get(i1) != null)
                    {
                      // If there is a table then no row is false and we can break the loop.
                          // Else with the check on another seeded value.
                      MElement tblElem = OAPersonalizationUtil.findChildRegion((MElement)allRegions.get(i1),
                                        mdsContext, "table");
                      if(tblElem != null)
                      {
                        // The table's "id" attribute is the key used to look up views in the
                        // customization document. The first table that has views keeps the row and
                        // ends the search.
                        if(custDoc.getViews((String)tblElem.getAttributeValue(mdsContext, 
                            AttributeKey.getAttributeKey("id"))) != null)
                        {
                          noRow = false;
                          break;
                        }
                        noRow = true;
                      }
                    }
                  }
                }
          }
          catch(MetadataDefException mde)
          {
                // A "metadata not found" error leaves noRow as it was, so the row is kept. Any
                // other metadata error is rethrown as an OAPersonalizationException naming the
                // workspace reference.
                if(!mde.isMetaDataNotFound())
                {
                  throw new OAPersonalizationException("Error while finding the MElement " + wRef,mde);
                }
          }
          // No Row is Found with which there is no table in the region.
          // Because of that we will skip the data from the table.
          if(noRow)
          {
            continue;
          }
        }

        // The pattern gives the day without padding, the full month name and a four-digit year,
        // joined by hyphens.
        row.setAttribute("LastUpdated",new SimpleDateFormat("d-MMMMM-yyyy").format(helper.getLastUpdatDate(docRef,
                                                                                              levelType,
                                                                                              levelVal)));

        if (custDoc.isActive())
        {
          row.setAttribute("Activate",
                           "Y");

        }
        else
        {
          row.setAttribute("Activate",
                           "N");
        }
        if (allowTranslate && !("user".equals(levelType)))
        {
          row.setAttribute("Translate",
                           "Allowed");
        }
        else
        {
          row.setAttribute("Translate",
                           "NotAllowed");
        }
        if (helper.isReadOnly(custDoc) == true)
        {
          row.setAttribute("DisableSelectRow",
                           "Y");
          row.setAttribute("DisableActivate",
                           "Y");
        }
        else
        {
          row.setAttribute("DisableSelectRow",
                           "N");
          row.setAttribute("DisableActivate",
                           "N");
        }
        if(!("site".equals(levelType)) && !("user".equals(levelType)))
        {
          row.setAttribute("CopyPersonalization","copyEnabled");
        }
        else
        {
          row.setAttribute("CopyPersonalization","");
        }

        // A session value under "undoPerz:" plus the document reference marks this row as
        // undoable. The Undo and Undo All handlers read the same key.
        if((String)pageContext.getSessionValueDirect("undoPerz:" + 
          custDoc.getDocumentReference()) != null)
        {
          row.setAttribute("UndoPersonalization","true");
        }
        else
        {
          row.setAttribute("UndoPersonalization","false");
        }
        row.setAttribute("LevelType", levelType);
        row.setAttribute("LevelVal", levelVal);
        // Set the desc attribute so it can be used to set the dialog
        row.setAttribute("LevelDesc", levels[i].getDescription());
        row.setAttribute("LevelRef", docRef);
        row.setAttribute("LevelCustRef",custDoc.getDocumentReference());
        // Add new row to the last of the rows of view object
        ((OAViewObjectImpl)vo).getDefaultRowSet().insertRowAt(currentRow++, row);     
      }
      catch (Exception e)
      {
        // This code is added to prevent case where the doc ref is bad
        // causes an exception.  If an exception is caught we should just skip
        // the document.
        if ((pageContext != null) &&
            pageContext.isLoggingEnabled(OAFwkConstants.ERROR))
          pageContext.writeDiagnostics(this,
                                       "docRef=" + docRef + " levelType=" +
                                       levelType + " levelValue=" + levelVal +
                                       " error=" + e.getMessage(),
                                       OAFwkConstants.ERROR);
      } 
    }
    // Range set to the number of rows added
    vo.setRangeStart(0);
    vo.setRangeSize(currentRow);
    // Marking the VO as prepared keeps the framework from running a query that would replace the
    // rows built above.
    vo.setPreparedForExecution(true);
  }

  /**
   * This method is responsible for deleting the current selected levels.
   * @param pageContext of the running user.
   * @param helper the helper used for doing person personalizations
   * @param vo view object of for the page
   * @return true if a selected user level could not be deleted
   */
  private boolean deleteSelectedLevels(OAPageContext pageContext,
                                    PersonalizationHelper helper,
                                    OAViewObject vo)
  {
    boolean seededDeleted = false;
    // Only rows whose SelectRow is "Y" are acted on. No selection without back navigation falls
    // through to the "select a level" message.
    Row[] rows = vo.getFilteredRows("SelectRow", "Y");
    // If the row set is null and a back navigation is fired, then 
    // it is a case of state loss. Throw an Exception.
    if(pageContext.isBackNavigationFired(false) && (rows == null || rows.length == 0))
    {
      throw new OAException("FND","FND_STATE_LOSS_ERROR");
    }

    if (rows != null)
    {
      for (int j = 0; j < rows.length; j++)
      {
        Row row = rows[j];
        // Remove the row only if it is not a user level
        if(!("user".equals((String)row.getAttribute("LevelType"))))
        {
          helper.deleteDocument((String)row.getAttribute("LevelRef"),
                                (String)row.getAttribute("LevelType"),
                                (String)row.getAttribute("LevelVal"));
          row.remove();
        }
        else
        {
          // A seeded doc was selected for deletion. Set a flag here and the
          // caller throws the exception after all other selected levels
          // are deleted
          row.setAttribute("SelectRow", "N");
          seededDeleted = true;
        }
      }
    }
    else
    {
      throw new OAException(pageContext.getMessage("FND",
                                                   "FND_PERZ_SELECT_MANAGE_LEVEL",
                                                   null));
    }
    return seededDeleted;
  }

  /**
   * This method is responsible for extracting the translations for this level.
   * @param pageContext of the running user.
   * @param vodoc the view object for the region
   * @param url the url for extracting levels
   * @param regionTitle the title of the top level region
   */
  private boolean extractTranslations(OAPageContext pageContext,
                                      OAViewObject vodoc, StringBuffer url,
                                      String regionTitle)
  {
    boolean extractTrans = false;
    Row[] rows = vodoc.getFilteredRows("SelectRow", "Y");
    // If the row set is null and a back navigation is fired, then it is 
    // a case of state loss. Throw an Exception.
    if(pageContext.isBackNavigationFired(false) && (rows == null || rows.length == 0))
    {
      throw new OAException("FND","FND_STATE_LOSS_ERROR");
    }
    if (rows != null && rows.length != 0)
    {
      // Extraction accepts exactly one selected row; more than one raises PERZ_EXTRACT_TRANS_NUM.
      if (rows.length == 1)
      {
        extractTrans = true;
        // The customization reference and the displayed level names go into the URL. The value and
        // title are encoded because they may contain spaces.
        String levelRef = (String)rows[0].getAttribute("LevelCustRef");
        String level = (String)rows[0].getAttribute("Level");
        String levelVal =
          (String)rows[0].getAttribute("LevelValue");
        // Some of these parameters could have spaces in between the values.
        // Encode the parameters before appending to the URL
        appendLevelUrl(url, levelRef, level,
                       OAUrl.encode(pageContext, levelVal), null, OAUrl.encode(pageContext,regionTitle));

      }
      else
        throw new OAException(pageContext.getMessage("FND",
                                                     "PERZ_EXTRACT_TRANS_NUM",
                                                     null));
    }
    else
      throw new OAException(pageContext.getMessage("FND",
                                                   "FND_PERZ_SELECT_MANAGE_LEVEL",
                                                   null));
    return extractTrans;
  }

  /**
   * This method adds the action buttons to the table selection's control bar.
   * @param pageContext of the running user.
   * @param selBean the table selection to add to
   * @param suffix the suffix used for rendering
   */
  private void addButtonsToControlBar(OAPageContext pageContext,
                                      OAMultipleSelectionBean selBean,
                                      String suffix)
  {
    // Every control bar button is named with the region suffix, so each table's buttons post
    // distinct parameters.
    OASubmitButtonBean extractTrans =
      (OASubmitButtonBean)createWebBean(pageContext, "BUTTON_SUBMIT",
                                        null, "ExtractTrans" + suffix);
    extractTrans.setText(pageContext.getMessage("FND", "PERZ_EXTRACT_TRANS",
                                                null));
    // any button's additional properties to be set
    extractTrans.setAttributeValue(ADMIN_CUSTOMIZABLE,
                                   Boolean.FALSE);
    selBean.addIndexedChild(extractTrans);
    // Add spacer between the above button a the delete button
    OAWebBean spacer =
      createWebBean(pageContext, "SPACER", null,
                    "FirstSelSpacer" + suffix);
    spacer.setAttributeValue(WIDTH_ATTR, Integer.getInteger("24"));
    spacer.setAttributeValue(ADMIN_CUSTOMIZABLE, Boolean.FALSE);
    selBean.addIndexedChild(spacer);
    // Add the button for deleting the personalization
    OASubmitButtonBean deletePerz =
      (OASubmitButtonBean)createWebBean(pageContext, "BUTTON_SUBMIT",
                                        null, "DeletePerz" + suffix);
    deletePerz.setText(pageContext.getMessage("FND", "PERZ_DELETE_PERZ",
                                              null));
    // any button's additional properties to be set
    deletePerz.setAttributeValue(ADMIN_CUSTOMIZABLE, Boolean.FALSE);
    selBean.addIndexedChild(deletePerz);
    // Add spacer between the above button a the Active button
    spacer =
        createWebBean(pageContext, "SPACER", null,
                      "SecondSelSpacer" + suffix);
    spacer.setAttributeValue(WIDTH_ATTR, Integer.getInteger("24"));
    spacer.setAttributeValue(ADMIN_CUSTOMIZABLE, Boolean.FALSE);
    selBean.addIndexedChild(spacer);
    // Add the button for activating the personalization
    OASubmitButtonBean activateDoc =
      (OASubmitButtonBean)createWebBean(pageContext, "BUTTON_SUBMIT",
                                        null, "ActivateDoc" + suffix);
    activateDoc.setText(pageContext.getMessage("FND",
                                               "FND_ACTIVATE_PERZ", null));
    // any button's additional properties to be set
    activateDoc.setAttributeValue(ADMIN_CUSTOMIZABLE, Boolean.FALSE);
    selBean.addIndexedChild(activateDoc);
    // Add spacer between the above button a the Deactivate button
    spacer =
        createWebBean(pageContext, "SPACER", null,
                      "ThirdSelSpacer" + suffix);
    spacer.setAttributeValue(WIDTH_ATTR, Integer.getInteger("24"));
    spacer.setAttributeValue(ADMIN_CUSTOMIZABLE, Boolean.FALSE);
    selBean.addIndexedChild(spacer);
    // Add the button for deactivating the personalization
    OASubmitButtonBean deactivateDoc =
      (OASubmitButtonBean)createWebBean(pageContext, "BUTTON_SUBMIT",
                                        null, "DeactivateDoc" + suffix);
    deactivateDoc.setText(pageContext.getMessage("FND",
                                                 "FND_DEACTIVATE_PERZ", null));
    // any button's additional properties to be set
    deactivateDoc.setAttributeValue(ADMIN_CUSTOMIZABLE,
                                    Boolean.FALSE);
    selBean.addIndexedChild(deactivateDoc);
    // Add spacer between the above button a the separator
    spacer =
        createWebBean(pageContext, "SPACER", null,
                      "FourthSelSpacer" + suffix);
    spacer.setAttributeValue(WIDTH_ATTR, Integer.getInteger("24"));
    spacer.setAttributeValue(ADMIN_CUSTOMIZABLE, Boolean.FALSE);
    selBean.addIndexedChild(spacer);
    // Add separator before the Upload button
    OAStaticStyledTextBean separater =
      (OAStaticStyledTextBean)createWebBean(pageContext, "LABEL", null,
                            "Separator" + suffix);
    separater.setAttributeValue(TEXT_ATTR, "|");
    // any button's additional properties to be set
    separater.setAttributeValue(ADMIN_CUSTOMIZABLE, Boolean.FALSE);
    selBean.addIndexedChild(separater);
    // Add spacer between the separator a the Upload button
    spacer =
        createWebBean(pageContext, "SPACER", null,
                      "FifthSelSpacer" + suffix);
    spacer.setAttributeValue(WIDTH_ATTR, Integer.getInteger("24"));
    spacer.setAttributeValue(ADMIN_CUSTOMIZABLE, Boolean.FALSE);
    selBean.addIndexedChild(spacer);
    // Add the button for uploading translations
    OASubmitButtonBean uploadTrans =
      (OASubmitButtonBean)createWebBean(pageContext, "BUTTON_SUBMIT",
                                        null, "UploadTrans" + suffix);
    uploadTrans.setText(pageContext.getMessage("FND", "PERZ_UPLOAD_TRANS",
                                               null));
    // any button's additional properties to be set
    uploadTrans.setAttributeValue(ADMIN_CUSTOMIZABLE,
                                  Boolean.FALSE);
    selBean.addIndexedChild(uploadTrans);
    // Add spacer between the above button a the Undo All button
    spacer =
        createWebBean(pageContext, "SPACER", null,
                      "SixthSelSpacer" + suffix);
    spacer.setAttributeValue(WIDTH_ATTR, Integer.getInteger("24"));
    spacer.setAttributeValue(ADMIN_CUSTOMIZABLE, Boolean.FALSE);
    selBean.addIndexedChild(spacer);
    // Add the button for undoing all the personalizations that were marked
    // to be undone.
    OASubmitButtonBean undoAllPerz =
      (OASubmitButtonBean)createWebBean(pageContext, "BUTTON_SUBMIT",
                                        null, "undoAllPerz" + suffix);
    undoAllPerz.setText(pageContext.getMessage("FND",
                                               "FND_UNDO_PERZ_ALL", null));
    // any button's additional properties to be set
    undoAllPerz.setAttributeValue(ADMIN_CUSTOMIZABLE, Boolean.FALSE);
    selBean.addIndexedChild(undoAllPerz);
  }

  /**
   * This method is responsible for activated/deactiving a document.
   * @param pageContext of the running user.
   * @param helper the helper used for doing person personalizations
   * @param vodoc the view object of the currently selected region
   * @param active to indicate if the doc should be active or inactive
   */
  private void markDocActive(OAPageContext pageContext,
                             PersonalizationHelper helper, OAViewObject vodoc, boolean active)
  {
    Row[] rows = vodoc.getFilteredRows("SelectRow", "Y");
    // If the row set is null and a back navigation is fired, then it is 
    // a case of state loss. Throw an Exception.
    if(pageContext.isBackNavigationFired(false) && 
     (rows == null || rows.length == 0))
    {
      throw new OAException("FND","FND_STATE_LOSS_ERROR");
    }
    if (rows != null)
    {
      for (int j = 0; j < rows.length; j++)
      {
        Row row = rows[j];

        String levelRef = (String)row.getAttribute("LevelRef");
        String levelType = (String)row.getAttribute("LevelType");
        String levelVal = (String)row.getAttribute("LevelVal");
        // Note: here we check if there is a change in the active value
        // before setting the active value into the document.  This
        // is needed because you can get the event where the row was not
        // selected and it tries to de-activate something that is already in
        // that state.
        boolean currentState =
          helper.isLevelActive(levelRef, levelType, levelVal);
        // The document is written only when the requested state differs from the current one. For
        // example, with active true and currentState true, the XOR is false and nothing is saved.
        // The selection is cleared in either case.
        if (active ^ currentState)
        {
          if(active)
          {
            row.setAttribute("Activate", "Y");
          }
          else
          {
            row.setAttribute("Activate", "N");
          }
          helper.setLevelActive(levelRef, levelType, levelVal, active);
        }
        row.setAttribute("SelectRow", "N");
      }
    }
    else
    {
      throw new OAException(pageContext.getMessage("FND","FND_PERZ_SELECT_MANAGE_LEVEL",null));
    }
  }

  /**
   * This method is responsible for appending level url with additional parameters
   * needed for page to know.
   * @param url buffer where the likn is contanated
   * @param levelRef the name of the document
   * @param iLevel the level being processed
   * @param levelVal the value of the level being processed
   * @param levelDesc the description of the level value
   * @param regionDef the region definition to display on the side navigation
   */
  static void appendLevelUrl(StringBuffer url, String levelRef,
                             String iLevel, String levelVal,
                             String levelDesc, String regionDef)
  {
    // Only non-null arguments are appended, and values go in as given, so callers must encode
    // them. For example, levelRef "R", levelVal "V" and nulls elsewhere give
    // "&LevelRef=R&LevelVal=V".
    if (levelRef != null)
    {
      url.append("&LevelRef=");
      url.append(levelRef);
    }
    if (iLevel != null)
    {
      url.append("&Level=");
      url.append(iLevel);
    }
    if (levelVal != null)
    {
      url.append("&LevelVal=");
      url.append(levelVal);
    }
    if (levelDesc != null)
    {
      url.append("&LevelDesc=");
      url.append(levelDesc);
    }
    if (regionDef != null)
    {
      url.append("&RegDef=");
      url.append(regionDef);
    }
  }

  /**
   * This method determines if translation is allowed, i.e. if more than
   * one language is found
   * @param pageContext of the running user.
   * @param webBean of the currently rendering page
   */
  private boolean allowTranslate(OAPageContext pageContext, OAWebBean webBean)
  {
    boolean allowTrans;
    OAViewObject vo =
      (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("FndLanguagesVO");
    vo.executeQuery();
    vo.reset();
    // Skipping the first row means hasNext is true only when there are at least two languages.
    // With exactly one language, translation is not allowed.
    if (vo.hasNext())
    {
      vo.next();
    }
    if (vo.hasNext())
      allowTrans = true;
    else
      allowTrans = false;
    return allowTrans;
  }

  /**
   * This method creates and returns the dialog page for deleting levels
   * @param pageContext the page context
   * @param vo view objects
   * @param regionTitle get the title field of the region
   */
  private OADialogPage getDeletePerzDialog(OAPageContext pageContext,
                                           OAViewObject vo,
                                           String regionTitle)
  {
    Row[] rows = vo.getFilteredRows("SelectRow", "Y");
    // If the row set is null and a back navigation is fired, then it is 
    //a case of state loss. Throw an Exception.
    if(pageContext.isBackNavigationFired(false) && 
         (rows == null || rows.length == 0))
    {
      throw new OAException("FND","FND_STATE_LOSS_ERROR");
    }
    if (rows != null && rows.length != 0)
    {
      StringBuffer levels = new StringBuffer();
      for (int j = 0; j < rows.length; j++)
      {
        // The separator goes before every entry after the first, and ", and " goes before the
        // last. For example, three rows give "A a, B b, and C c", and two give "A a, and B b".
        if(j != 0)
        {
          if( j == rows.length - 1)
          {
            levels.append(", and ");
          }
          else
          {
            levels.append(", ");
          }
        }
        levels.append(rows[j].getAttribute("Level") +
                      " " + rows[j].getAttribute("LevelVal"));
      }

      MessageToken[] tokens =
      { new MessageToken("LEVEL", levels.toString()),
        new MessageToken("REGION", regionTitle)
      };
      OAException message =
        new OAException("FND",
                        "FND_DELETE_PERZ_DIALOG",
                        tokens);

      OADialogPage dialogPage =
        new OADialogPage(OAException.WARNING, message, null, "", "");

      String yesPrompt = 
        pageContext.getMessage("FND","FND_DIALOG_YES",null);
      String noPrompt = 
        pageContext.getMessage("FND","FND_DIALOG_NO",null);
      dialogPage.setOkButtonToPost(true);
      dialogPage.setNoButtonToPost(true);
      // Posting back to this page lets processFormRequest see the OK button name set by the
      // caller.
      dialogPage.setPostToCallingPage(true);
      dialogPage.setOkButtonLabel(yesPrompt);
      dialogPage.setNoButtonLabel(noPrompt);
      return dialogPage;
    }
    else
      throw new OAException(pageContext.getMessage("FND",
                                                   "FND_PERZ_SELECT_MANAGE_LEVEL",
                                                   null));
  }

  /**
   * This method creates and returns the dialog page for undoing level
   * personalizations
   * @param pageContext the current page
   */
  private OADialogPage getUndoPerzDialog(OAPageContext pageContext)
  {
    OAException confirmMessage =
      new OAException("FND",
                      "FND_UNDO_PERZ_DIALOG");
    OADialogPage dialogPage =
      new OADialogPage(OAException.WARNING, confirmMessage, null, "", "");
    String yesPrompt = pageContext.getMessage("FND", "FND_DIALOG_YES", null);
    String noPrompt = pageContext.getMessage("FND", "FND_DIALOG_NO", null);
    dialogPage.setOkButtonToPost(true);
    dialogPage.setNoButtonToPost(true);
    dialogPage.setPostToCallingPage(true);
    dialogPage.setOkButtonLabel(yesPrompt);
    dialogPage.setNoButtonLabel(noPrompt);
    return dialogPage;
  }
}
