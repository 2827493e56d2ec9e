package oracle.apps.fnd.framework.laf.theme.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.laf.theme.ThemeStyleProvider;
import oracle.apps.fnd.framework.laf.theme.ThemeUtils;
import oracle.apps.fnd.framework.laf.theme.server.ThemeAMImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.beans.OAHTMLWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPopupBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASubTabLayoutBean;
import oracle.cabo.style.Style;
import oracle.cabo.style.StyleContext;
import oracle.cabo.style.StyleMap;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;

/* *****************************************************
!
!  NAME
!    AdvancedThemeEditorCO.java
!
!  DESCRIPTION
!    Controller for advanced theme editor
!
* ***************************************************** */

public class AdvancedThemeEditorCO extends OAControllerImpl
{
  public static final String RCS_ID =
    "$Header: AdvancedThemeEditorCO.java 120.0.12020000.4 2018/12/03 07:11:33 builduser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    pageContext.putJavaScriptLibrary("theme", "cabo/oajsLibs/theme.js");

    // add iframe for the theme preview
    addPreviewFrame(pageContext, webBean);

    // The "initilized" flag, spelled as stored, makes this setup run once. Save and Cancel remove
    // it, so the next render reloads everything.
    if (pageContext.getTransactionValue("initilized") == null)
    {
      String themeName         = pageContext.getParameter("themeName");
      String editingThemeCode  = (String) pageContext.getTransactionValue("EDIT_THEME_CODE");
      String themeDescription  = pageContext.getParameter("description");
      String duplicateTheme  = (String) pageContext.getTransactionValue("duplicate");
      ThemeAMImpl thAM = (ThemeAMImpl) pageContext.getRootApplicationModule();
      // With no EDIT_THEME_CODE in the transaction, the theme is new and starts from the
      // OAFDefaultTheme styles.
      boolean newTheme         = (editingThemeCode == null);
      HashMap themeInfo        = new HashMap();
      if (newTheme)
      {
        editingThemeCode = "OAFDefaultTheme";

        themeInfo.put("themeName",themeName);
        // For a new theme, the stored description is the theme name. themeDescription keeps the
        // request parameter, so the two can differ.
        themeInfo.put("description",themeName);
      }
      else
      {
        // get theme details from TransactionTransient
        themeInfo = (HashMap) pageContext.getTransactionTransientValue("themeDetails");
        // If no cached details are present, they are read through the AM.
        if (themeInfo == null)
        {
          themeInfo = thAM.getThemeDetails(editingThemeCode);
        }
        themeName         = (String) themeInfo.get("themeName");
        themeDescription  = (String) themeInfo.get("description");
      }

      // load to a map
      HashMap styleMap      = new HashMap();
      ThemeUtils.readXssFile(pageContext, styleMap, editingThemeCode);


      //load compositor
      OARenderingContext rctx = pageContext.getRenderingContext();
      // The provider for this code is removed before it is fetched, so the one used below is
      // obtained fresh for this setup.
      ThemeUtils.removeThemeStyleProvider(pageContext, editingThemeCode);
      ThemeStyleProvider pr =  (ThemeStyleProvider)ThemeUtils.getThemeStyleProvider(pageContext, editingThemeCode);

      //icon theme
      if(pageContext.getTransactionValue("iconTheme") == null){
          StyleContext sCtx = rctx.getStyleContext();
          
          StyleMap nodes = pr.getStyleMap(sCtx);
          Style iconStyle = nodes.getStyleByName(sCtx, "Theme_Icon_Color");
          // A missing Theme_Icon_Color style leaves iconTheme unset. A style without "content" may
          // store null.
          if(iconStyle != null)
            pageContext.putTransactionValue("iconTheme", iconStyle.getProperty("content"));
      }
      
      pageContext.putTransactionTransientValue("provider", pr);

      //put styles into transaction
      pageContext.putTransactionTransientValue("styleMap",styleMap);

      // A duplicate is treated as new so it gets a fresh code below. The flag is removed so a
      // later setup pass does not copy again; the local duplicateTheme is still "Y" for the copy
      // step.
      if("Y".equals(duplicateTheme)){
        themeName = themeName + " Copy";
        newTheme = true;
        pageContext.removeTransactionValue("duplicate");
      }

      // populate Advanced VO attributes
      thAM.populateAdvancedThemeStyleVO(styleMap);
      // populate picklist data
      thAM.populatePickListVOs();
      // populate Default values to VO attrs
      thAM.setDefaultStyleValues(rctx,pr);

      // populate theme UI control vo
      thAM.populateUIControlVO(themeName, themeDescription);

      // automatically bind viewObject attributes to UI components
      bindVOAttrs(pageContext, webBean);

      // a new theme gets a fresh custom theme code
      String tempEditingThemeCode = editingThemeCode;
      if(newTheme){
        // A new code is "0" followed by the millisecond clock. The leading 0 marks a custom theme,
        // as the save path relies on. Two themes created in the same millisecond would get the
        // same code.
        editingThemeCode = "0" + String.valueOf(System.currentTimeMillis()) ;
      }

      if ("Y".equals(duplicateTheme)){
          // tempEditingThemeCode still holds the source theme's code, while editingThemeCode is
          // already the new one.
          ThemeUtils.copyImageFiles(pageContext, tempEditingThemeCode, editingThemeCode);
      }

      pageContext.putTransactionTransientValue("themeDetails",themeInfo);
      pageContext.putTransactionValue("themeNameBackup",themeName);
      pageContext.putTransactionValue("descriptionBackup",themeDescription);
      // From here on, the transaction holds the new code. newTheme is kept separately because a
      // code alone no longer shows whether the theme is new.
      pageContext.putTransactionValue("EDIT_THEME_CODE", editingThemeCode);
      pageContext.putTransactionTransientValue("newTheme",Boolean.valueOf(newTheme));



    
      // This requires ThemeNameEditorPopup in this region; a null result throws
      // NullPointerException.
      OAPopupBean pop=(OAPopupBean)webBean.findChildRecursive("ThemeNameEditorPopup");
      //disable close button of popup
      pop.setHideCloseButton(true);
      pop.setAutoPosition(0);


      OASubTabLayoutBean sub = (OASubTabLayoutBean)webBean.findChildRecursive("EditorSubTabRN");
      // The first sub tab is selected on every fresh setup.
      sub.setSelectedIndex(pageContext,0);

      //initialization over
      pageContext.putTransactionValue("initilized", "Y");
    }
  }
 
 

 
  
  

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    // get AM
    OAApplicationModule am = (OAApplicationModule) pageContext.getRootApplicationModule();

    // handle save request
    if (pageContext.getParameter("Save") != null)
    {
      // get theme details from TransactionTransient
      HashMap themeInfo = (HashMap) pageContext.getTransactionTransientValue("themeDetails");
      // themeDetails must be present, since it is set during setup. A null map throws here.
      String oldThemeName         = (String) themeInfo.get("themeName");
      String oldDescription       = (String) themeInfo.get("description");
      // Null is normalized to "" so the equals comparisons below never see null.
      if (oldDescription==null) oldDescription="";
      // get theme editor code
      String themeCode   = (String) pageContext.getTransactionValue("EDIT_THEME_CODE");
      // get styles from transactionTransient
      HashMap newStyleMap          = (HashMap) pageContext.getTransactionTransientValue("styleMap");
      String theme = (String)pageContext.getTransactionValue("iconTheme");
      OADBTransactionImpl dbTxn    = (OADBTransactionImpl) am.getOADBTransaction();
      String newThemeName     = pageContext.getParameter("ThemeName");
      String newDescription   = pageContext.getParameter("Description");
      if (newDescription==null) newDescription="";

      //check theme name
      if ((newThemeName!= null) && (!newThemeName.equals(oldThemeName)))
      {
         newThemeName = newThemeName.trim();
         Serializable[] parameters = {newThemeName};
         // The Boolean result is unboxed, so a null return throws NullPointerException.
         Boolean isNameDupliciated = (Boolean)am.invokeMethod("isThemeNameDuplicated", parameters);
         if (isNameDupliciated.booleanValue())
         {
           MessageToken[] errTokens = {new MessageToken("THEME_NAME",newThemeName)};
           throw new OAException("FND", "FND_THEME_DUPLICATE_NAME",errTokens);
         }
      }
      else newThemeName = oldThemeName;

      // In update, delete old theme if theme name or description are updated or default theme is saved
     if ( !( ((Boolean)pageContext.getTransactionTransientValue("newTheme")).booleanValue()  )  ){
         // For an existing theme, the old record is deleted when the name or description changed,
         // or when the code lacks the leading "0". The boolean result of deleteTheme is not
         // checked.
         if ( (  !newThemeName.equals(oldThemeName)  || (  !newDescription.equals(oldDescription)  )  || (!themeCode.startsWith("0")) )  ){
	 deleteTheme(pageContext, themeCode);
         }

     }

      // This ensures the saved code is custom, e.g. "OAFDefaultTheme" becomes "0OAFDefaultTheme".
      // A code that already starts with "0" is kept.
      if(!themeCode.startsWith("0"))themeCode = "0" + themeCode;     //add prefix 0 , 0-means custom theme.

      // get new StyleSheet content
      StringBuffer styleContent = new StringBuffer();
      ThemeStyleProvider pr = (ThemeStyleProvider)pageContext.getTransactionTransientValue("provider");
      ThemeUtils.createThemeContent(newStyleMap,styleContent,pr);
      //insert new theme to VO
      if(insertTheme(pageContext, theme, styleContent, themeCode, newThemeName, newDescription)){  //add new theme to file and vo
      // Commit
        dbTxn.commit();
        // update retained theme details
         themeInfo.put("themeName",newThemeName);
         themeInfo.put("description",newDescription);
         pageContext.putTransactionTransientValue("themeDetails",themeInfo);
         // The code may have gained its "0" prefix, so the stored code is replaced.
         pageContext.putTransactionValue("EDIT_THEME_CODE", themeCode);

         MessageToken[] errTokens = {new MessageToken("THEME_NAME",newThemeName)};
         OAException confirmMessage = new OAException("FND", "FND_THEME_SAVE_SUCCESSFUL",errTokens, OAException.CONFIRMATION,null);
         pageContext.putDialogMessage(confirmMessage);
         // Clearing the flag before the forward makes processRequest reload the saved theme under
         // its stored code.
         pageContext.removeTransactionValue("initilized");

         pageContext.forwardImmediatelyToCurrentPage(null, true, "N");
     }
    }

    // handle cancel request
    if (pageContext.getParameter("Cancel") != null)
    {
      // delete browser files if it's a new theme
      boolean newTheme = ((Boolean)pageContext.getTransactionTransientValue("newTheme")).booleanValue() ;
      // For a new theme, EDIT_THEME_CODE holds the generated code, whose browser cache file is
      // removed.
      if(newTheme){
        String themeCode   = (String) pageContext.getTransactionValue("EDIT_THEME_CODE");
        ThemeUtils.deleteCustomTheme(pageContext.getPath(),themeCode);   //Delete the browser cache file if it is not neccessary
      }

      // remove transaction values
      pageContext.removeTransactionValue("EDIT_THEME_CODE");
      pageContext.removeTransactionValue("themeNameBackup");
      pageContext.removeTransactionValue("descriptionBackup");
      pageContext.removeTransactionTransientValue("styleMap");
      pageContext.removeTransactionValue("iconTheme");
      pageContext.removeTransactionValue("initilized");
      pageContext.removeTransactionTransientValue("newStyleSheet");
      pageContext.removeTransactionTransientValue("themeDetails");
      String summaryPage = "OA.jsp?page=/oracle/apps/fnd/framework/laf/theme/webui/ThemeEditorSummaryPG";
      // The AM is retained, so the summary page reuses the same root AM.
      pageContext.forwardImmediately(summaryPage,
                                     null,
                                     OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                     null,
                                     null,
                                    true, // retain AM
                                    "N");
    }

  }
 private boolean deleteTheme(OAPageContext pageContext, String themeCode)
  {
    // get path
    String path = pageContext.getPath();

    // get AM
    OAApplicationModule am = (OAApplicationModule) pageContext.getRootApplicationModule();

    // delete custom theme contents
    String pString = "deleteTheme";
    // The AM method is resolved by name and receives themeCode and path in this order. A null
    // Boolean result throws when unboxed.
    Serializable[] pList={themeCode,path};
    Boolean result = (Boolean)am.invokeMethod(pString, pList);
    return result.booleanValue();
  }

  /* ***************************************
  * Register the new theme lookup code and write the browser cache file
  * ***************************************/
  private boolean insertTheme(OAPageContext pageContext, String theme, StringBuffer styleContent, String themeCode, String themeName, String description)
  {
    // get path
    String path = pageContext.getPath();

    // get AM
    OAApplicationModule am = (OAApplicationModule) pageContext.getRootApplicationModule();

    // register theme lookup code
    String pString = "registerThemeLookupCode";
    // Explicit parameter types let invokeMethod find the three-String AM method.
    Class[] pClass = { String.class, String.class, String.class };
    Serializable[] pList={themeCode,themeName,description};
    Boolean result1=(Boolean)am.invokeMethod(pString, pList, pClass);
    boolean result=result1.booleanValue();
    // The cache file is written only after the lookup code is registered. A false result from
    // either step makes the whole insert false.
    if(result)result = ThemeUtils.addCustomThemeFile(theme,styleContent.toString(),path,themeCode,pageContext);
    return result;

  }


  // add iframe to show theme style prevew
  private void addPreviewFrame(OAPageContext pageContext, OAWebBean webBean)
  {
    String themeCode = (String) pageContext.getTransactionValue("EDIT_THEME_CODE");
    // Before setup has stored a code, the preview shows the default theme.
    if (themeCode==null) themeCode = "OAFDefaultTheme";

    OAStackLayoutBean previewRN = (OAStackLayoutBean)webBean.findChildRecursive("PreviewRN");
    OAHTMLWebBean iframe = (OAHTMLWebBean)webBean.findChildRecursive("PreviewIframe");
    // An iframe that already exists is reused, so repeated requests never add a second one.
    if (iframe==null)
    {
      iframe = (OAHTMLWebBean) createWebBean(pageContext,"HTML_WEB",
                                           null,
                                           "iframe");
      iframe.setID("PreviewIframe");
      iframe.setUINodeName("PreviewIframe");
      iframe.setHTMLAttributeValue("frameborder",  "0");
      iframe.setHTMLAttributeValue("width",  "100%");
      iframe.setHTMLAttributeValue("height",  "99.9%");
      previewRN.addIndexedChild(iframe);
    }
    StringBuffer parameterList = new StringBuffer(100);
    parameterList.append("/OA_HTML/").append(pageContext.getApplicationJSP())
                 .append("?region=");
    parameterList.append("/oracle/apps/fnd/framework/laf/theme/webui/ThemePreviewPG.PageLayoutRN");
    parameterList.append("&bypassPageCounterIncr=Y"); //Do not record page access counter for this page
    parameterList.append("&retainAM=Y"); // reuse the root AM
    parameterList.append("&isPopupRegion=Y"); // ensures page not included in breadcrumbs and popuplevel incremented
    parameterList.append("&popupLevel=0");     //popupLevel hidden field must incremented
    // The preview page takes the theme to show from previewThemeCode.
    parameterList.append("&previewThemeCode=").append(themeCode);
    iframe.setHTMLAttributeValue("src",new OAUrl(parameterList.toString()).createURL(pageContext, true));
  }

  private void bindVOAttrs(OAPageContext pageContext, OAWebBean webBean)
  {
    ThemeAMImpl thAM = (ThemeAMImpl) pageContext.getRootApplicationModule();
    String[] attrs = thAM.getAutoBindingVOAttrbuites();
    // Each attribute name must equal the ID of the bean it binds to.
    for (String attr : attrs)
    {
      OAWebBean bean = webBean.findChildRecursive(attr);
      if(bean != null){
          // Only beans with no view usage and no view attribute are bound, so any explicit binding
          // is kept.
          if(bean.getViewUsageName()==null && bean.getViewAttributeName()==null){
              bean.setViewUsageName("AdvancedThemeStyleVO1");
              bean.setViewAttributeName(attr);
          }
      }
    }
  }
}
