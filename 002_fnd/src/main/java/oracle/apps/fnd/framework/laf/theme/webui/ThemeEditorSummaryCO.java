/*
 * Builds and drives the theme summary page, whose table lists themes with update, delete and
 * preview icons and marks the one held in the FND_USER_THEME profile. processRequest refreshes
 * theme data through the root application module on every render, including after a submit, then
 * sets up the table, the preview popup, the Clear button and the current-theme marker.
 * processFormRequest branches on the "event" parameter and on which button was posted. Delete
 * takes two requests: the first shows a Yes/No dialog and the second, posted back from that
 * dialog, deletes the theme. Clear and apply both write the site-level profile through
 * updateProfile, which commits.
 */
package oracle.apps.fnd.framework.laf.theme.webui;

import java.io.Serializable;
import java.util.Hashtable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADataBoundValueViewObject;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAImageBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPopupBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.apps.fnd.profiles.Profiles;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.bind.ComparisonBoundValue;

/**
 *  Controller for Theme Editor's Summary page.
 **/
public class ThemeEditorSummaryCO extends OAControllerImpl
{

  //----------------------------
  //  Constants
  //----------------------------
  public static final String RCS_ID=
    "$Header: ThemeEditorSummaryCO.java 120.0.12020000.4 2017/05/18 08:07:51 devuser1 noship $";

  /**
   * Runs once when the class is initialised; it registers RCS_ID with VersionInfo and keeps the
   * boolean that call returns.
   */
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  
  //----------------------------
  //  processRequest
  //----------------------------
  public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
    super.processRequest(pageContext, webBean);

    OAApplicationModule am=pageContext.getRootApplicationModule();
    
    // Both calls run on every render, so a theme added or deleted in the last request appears
    // without a separate refresh.
    am.invokeMethod("clearThemeCache");
    am.invokeMethod("populateThemeSources");

    formatTable(pageContext, webBean);

    OAPopupBean popup2=(OAPopupBean)webBean.
                          findIndexedChildRecursive("PreviewPopUp");
    popup2.setAutoPosition(0);
    
    OAButtonBean clearButton=
      (OAButtonBean)webBean.findChildRecursive("ClearTheme");

    // Read per request, so the Clear button and the current-theme marker follow the latest profile
    // value after the forwards in processFormRequest.
    String currentTheme=pageContext.getProfile("FND_USER_THEME");
    
    // Enable the clear button only when a theme is set.
    if ((currentTheme!=null) && (!"".equals(currentTheme)))
    {
      // Only enabled here; if the profile is null or empty, the button keeps the disabled state
      // set in the page definition.
      clearButton.setDisabled(false);
    }
    
    OAFlowLayoutBean themeLayout = 
      (OAFlowLayoutBean)webBean.findChildRecursive("CurThemeFL");
    OAImageBean themeIcon = 
      (OAImageBean)webBean.findChildRecursive("CurrentThemeIcon");
    // The rendered flag is a bound value that compares ThemeCode, taken from ThemeLookupsVO1 for
    // the row being rendered, with currentTheme, so the marker depends on each row instead of
    // being fixed once here.
    themeLayout.setAttributeValue(RENDERED_ATTR, 
                                  new ComparisonBoundValue(1, 
                                    new OADataBoundValueViewObject(themeIcon, "ThemeCode", "ThemeLookupsVO1"), 
                                    currentTheme));

  }

  //----------------------------
  //  processFormRequest
  //----------------------------
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
    super.processFormRequest(pageContext, webBean);
   
    // The table's delete, clear and apply actions arrive as this parameter; the Go button and the
    // dialog's Yes button are found by their own parameters.
    String event=pageContext.getParameter("event");

    // Check for delete first
    if ("delete".equalsIgnoreCase(event))
    {
      // The delete action passes code and name with the request; the name is shown in the warning
      // and the code is carried to the next request.
      String themeCode=pageContext.getParameter("themeCode");
      String themeName=pageContext.getParameter("themeName");

      MessageToken[] tokens = new MessageToken[1];
      tokens[0] = new MessageToken("MESSAGE_NAME", themeName.toString());

      OAException message=new OAException("FND", "FND_MESSAGE_DELETE_WARNING", 
                                          tokens);
      // The two empty strings and the null are the dialog's URL arguments; they are left unset
      // because setPostToCallingPage below sends the answer back to this page.
      OADialogPage dialogPage = new OADialogPage(OAException.WARNING, message,
        null, "", "");
      // "Yes" button
      String ok = pageContext.getMessage("AK", "FWK_TBX_T_YES", null);
      // "No" button
      String no = pageContext.getMessage("AK", "FWK_TBX_T_NO", null);
      // set the result of user's confirmation
      dialogPage.setOkButtonItemName("DeleteYesButton");
      // Both buttons post back to this controller; only Yes adds the DeleteYesButton parameter, so
      // choosing No reaches the else branch below and none of its branches act.
      dialogPage.setOkButtonToPost(true);
      dialogPage.setNoButtonToPost(true);
      dialogPage.setPostToCallingPage(true);
      dialogPage.setOkButtonLabel(ok);
      dialogPage.setNoButtonLabel(no);
      // The answer comes back as a new request, so code and name are sent as dialog form
      // parameters so that they can be read again in the DeleteYesButton branch.
      Hashtable formParams = new Hashtable(1);
      formParams.put("themeCode", themeCode);
      formParams.put("themeName", themeName);
      dialogPage.setFormParameters(formParams);
      pageContext.redirectToDialogPage(dialogPage);
    }
    else
    {
      OAApplicationModule am=pageContext.getRootApplicationModule();

      // If we pressed "Go", just clear the VO cache
      OAQueryBean queryBean=(OAQueryBean)webBean.
                              findIndexedChildRecursive("ThemeQueryRN");
      // The Go button's request parameter name comes from the query bean and is present only when
      // Go submitted the form.
      String goBtn=pageContext.getParameter(queryBean.getGoButtonName());

      if (goBtn!=null)
      {
          // Clearing the cache makes the view object query again with the new criteria instead of
          // reusing its old rows.
          am.findViewObject("ThemeLookupsVO1").clearCache();
      }
      // Did the user confirm the deletion?
      else if (pageContext.getParameter("DeleteYesButton")!=null)
      {
        String themeCode=pageContext.getParameter("themeCode");
        String themeName=pageContext.getParameter("themeName");

        // A null or blank code ends the branch without a delete or a message.
        if ((themeCode!=null) && (!"".equals(themeCode.trim())))
        {
          // Gets the code and the page path and returns a Boolean success flag; nothing is
          // committed until one of the paths below runs.
          Boolean success=(Boolean)am.
                            invokeMethod("deleteTheme", 
                                         new Serializable[] { themeCode,
                                                              pageContext.getPath() });
        
          if (success.booleanValue())
          {
            MessageToken[] tokens = new MessageToken[1];
            tokens[0] = new MessageToken("OBJECT", themeName);

            OAException confirmMessage = new OAException("FND","FND_CONFIRM_DELETE",
                                                         tokens,
                                                         OAException.CONFIRMATION,
                                                         null);

            // The confirmation is queued before the forward below.
            pageContext.putDialogMessage(confirmMessage);

            // If we deleted the theme that is currently in use, clear the profile.
            if (themeCode.equals(pageContext.getProfile("FND_USER_THEME")))
            {
              String theme="";

              updateProfile(am, theme);
            }
            // Otherwise just commit
            else
            {
              am.getOADBTransaction().commit();
            }
            
            // Do a full forward and re-get the page
            pageContext.forwardImmediatelyToCurrentPage(null, true, "N");   
          }
          else
          {
            MessageToken[] tokens = new MessageToken[1];
            tokens[0] = new MessageToken("THEME_NAME", themeName);

            // On failure there is no commit and no forward, so the page shows this message and the
            // current view.
            pageContext.putDialogMessage(
              new OAException("FND", "FND_THEME_DELETE_FAILED", tokens));
          }
        }
      }      
      // If Clear was pressed
      else if ("clear".equalsIgnoreCase(event))              
      {
        // An empty code clears the theme at site level; the forward then re-runs processRequest,
        // which disables Clear again.
        updateProfile(am, "");

        // Do a full forward and re-get the page
        pageContext.forwardImmediatelyToCurrentPage(null, true, "N");  
      }
      // Otherwise apply the theme
      else if ("apply".equalsIgnoreCase(event))
      {
        // Returns the code of the selected row, or null when no theme is selected.
        String selectedTheme=
          (String)am.invokeMethod("getSelectedTheme");
        
        if (selectedTheme!=null)
        {
          updateProfile(am, selectedTheme);

          // Do a full forward and re-get the page
          pageContext.forwardImmediatelyToCurrentPage(null, true, "N");  
        }
        else
        {
          pageContext.putDialogMessage(
            new OAException("FND", "FND_THEME_NO_SELECTED"));
        }      
      }
    }
  }
  
  //----------------------------
  //  updateProfile
  //----------------------------  
  private void updateProfile(OAApplicationModule am, String themeCode)
  {
    // Update the site level profile and commit.
    OADBTransactionImpl transaction=
        (OADBTransactionImpl)am.getOADBTransaction();
        
    // Built on this transaction's AppsContext; the commit below runs on the same transaction.
    Profiles profiles=new Profiles(transaction.getAppsContext());

    // Set at site level, not per user; clear and delete pass an empty string here.
    profiles.setSiteLevelProfile("FND_USER_THEME", themeCode);

    transaction.commit();
  }
  
  //----------------------------
  //  formatTable
  //----------------------------
  private void formatTable(OAPageContext pageContext, OAWebBean webBean)
  {
    OATableBean table=(OATableBean)webBean.
                          findIndexedChildRecursive("ThemeTable");
    // Prepared first so that the column formats read in formatColumn are available.
    table.prepareForRendering(pageContext);

    formatColumn(pageContext, table, "UpdateSwitcher", "iconButtonFormat");
    formatColumn(pageContext, table, "DeleteSwitcher", "iconButtonFormat");
    formatColumn(pageContext, table, "PreviewRN", "iconButtonFormat");
  }

  //----------------------------
  //  formatColumn
  //----------------------------
  private void formatColumn(OAPageContext pageContext, 
                            OATableBean table,
                            String columnName,
                            String style)
  {
     // Finds the column's child index by name and takes that position's format dictionary from the
     // table's column formats.
     DictionaryData dd = 
       (DictionaryData)table.getColumnFormats().
         getItem(pageContext.findChildIndex(table, columnName));
     
     // Changing the dictionary in place replaces the column's data format with the given style.
     dd.put("columnDataFormat", style);
  }
}
