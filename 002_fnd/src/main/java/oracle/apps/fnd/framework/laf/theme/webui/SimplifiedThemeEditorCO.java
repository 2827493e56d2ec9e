/*
 * Drives the simplified theme editor page. processRequest fills the pick lists and decides whether
 * the request creates, edits or duplicates a theme. It then loads the theme's style values into
 * the single style view object and binds the editor fields to that object. processFormRequest
 * handles cancel, background image upload and reset, apply and preview. The two methods share
 * state through transaction values: EDIT_THEME_CODE holds the code being edited, and the transient
 * values newTheme, themeDetails and resetDisabled hold the new-theme flag, the original name and
 * description, and the reset switch. PREVIEW_THEME_CODE tells the next render to open the preview
 * popup.
 */
package oracle.apps.fnd.framework.laf.theme.webui;

import com.sun.java.util.collections.HashMap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.laf.theme.ThemeUtils;
import oracle.apps.fnd.framework.laf.theme.server.ThemeAMImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAPartialPageRenderUtils;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPopupBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.cabo.ui.data.DataObject;
import oracle.jbo.Row;
import oracle.jbo.domain.BlobDomain;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;

/**
 * Simplified Theme Editor Controller.<br>
 * <b>This is an internal class and should not referenced directly by any external code.</b>
 */
public class SimplifiedThemeEditorCO extends OAControllerImpl 
{
  // Version String
  public static final String RCS_ID = "$Header: SimplifiedThemeEditorCO.java 120.0.12020000.20 2020/06/09 10:02:13 jdoe noship $";

  // Record the version information
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
    "oracle.apps.fnd.framework.laf.theme.webui");

  /**
   * Constructor
   */
  public SimplifiedThemeEditorCO()
  {
  }

  /**
   * Initializes the editor fields for a new, edited or duplicated theme.
   *
   * @param pageContext the page context
   * @param webBean the web bean
   */  
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
     
    // The cast to ThemeAMImpl lets the pick list, icon theme and style helpers be called directly
    // instead of through invokeMethod.
    ThemeAMImpl am = (ThemeAMImpl)pageContext.getRootApplicationModule();
    
    // Nine CSS background-position values, the three horizontal keywords crossed with the three
    // vertical ones, fill the pick list on every request.
    am.populatePickListVO("BackgroundPositionVO1", new String[] { 
      "left top", "left center", "left bottom",
      "center top", "center center", "center bottom",
      "right top", "right center", "right bottom" });
    
    // Both populate calls run before the popupEvent check, so the lists are filled even when the
    // rest of initialization is skipped.
    am.populateIconThemes();
    
    // Skip the initialization on popup events
    if (pageContext.getParameter("popupEvent") != null)
    {
      // Returning here also skips bindVOAttrs and the preview popup step, so a popup event leaves
      // the fields and SingleStyleVO1 as they are.
      return;
    }
   
    // newThemeCode stays null unless the last branch below picks a code, and that branch alone
    // writes it back to EDIT_THEME_CODE.
    String newThemeCode = null;
    String editThemeCode;
    Row styleRow;
    
    // styleMap stays empty for new or unknown codes, so populateSingleStyleVO gets no stored
    // styles; only an existing theme fills it from its xss file.
    HashMap styleMap = new HashMap();
   
    OAMessageTextInputBean descriptionBean = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("Description");
    OAMessageTextInputBean themeNameBean = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("ThemeName");
   
    OAMessageChoiceBean iconThemeBean = (OAMessageChoiceBean)webBean.findIndexedChildRecursive("IconTheme"); 
   
    // A non-empty EDIT_THEME_CODE means an earlier request already set up this editor, so only the
    // title is set and the fields are not reloaded.
    editThemeCode = (String)pageContext.getTransactionValue("EDIT_THEME_CODE"); 

    //This transaction variable is set while the preview popup is pending,
    //so the current editor state is kept
    if (pageContext.getTransactionValue("PREVIEW_THEME_CODE") != null)
    { 
      
    }
    else if (editThemeCode != null && !"".equals(editThemeCode))
    {
      //Set the title with "Edit Theme"
      webBean.setAttributeValue(TITLE_ATTR, "Edit Theme");
    }
    else
    {
      //get the preloaded theme code from the request
      String themeCode = pageContext.getParameter("EDIT_THEME_CODE");
      
      // A missing or empty code starts a brand new theme whose code is the current time in
      // milliseconds, for example 1591696933000; it is all digits, so it fits the same
      // letters-and-digits form that request codes must match.
      if (themeCode == null || "".equals(themeCode))
      {
        //Set a default theme code, if previous themecode is empty and set the new theme flag into transaction
        //For empty theme code, set empty theme name and description 
        newThemeCode = String.valueOf(System.currentTimeMillis());

        descriptionBean.setValue(pageContext, "");
        themeNameBean.setValue(pageContext, ""); 
      
        // New themes start with icon theme "default", which is the value processFormRequest treats
        // as unchanged.
        iconThemeBean.setValue(pageContext, "default"); 
        //Set the new theme flag
        pageContext.putTransactionTransientValue("newTheme", Boolean.TRUE);
      }
      else 
      {
        // A request code must be one or more ASCII letters or digits; any other character, such as
        // a separator or a dot, fails with FND_FORM_SECURITY_CHECK_FAILED before the code reaches
        // file or database calls.
        String regex = "^[a-zA-Z0-9]+$";
        Pattern pattern = Pattern.compile(regex);  
        Matcher matcher = pattern.matcher(themeCode); 
        if (!matcher.matches())
        {
          throw new OAException("FND", "FND_FORM_SECURITY_CHECK_FAILED", null, OAException.SEVERE, null);
        }
        // If it is Oracle Base theme editor then, do not process and 
        // forwardImmediate the control to Base Theme Editor 
        if (themeCode.startsWith("0"))
        {
          // Codes that start with "0" go to AdvancedThemeEditorPG, with the code and the duplicate
          // flag stored in the transaction for that page.
          pageContext.putTransactionValue("EDIT_THEME_CODE", themeCode);
          pageContext.putTransactionValue("duplicate", pageContext.getParameter("duplicate"));
          pageContext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/framework/laf/theme/webui/AdvancedThemeEditorPG",
                                         null,
                                         OAWebBeanConstants.KEEP_MENU_CONTEXT, 
                                         null, null,
                                         true, "N");
        }     
      
        // A null result means the code has no stored theme; otherwise the map holds the themeName
        // and description keys read below.
        HashMap themeDetails = am.getThemeDetails(themeCode); 
        
        if (themeDetails == null)
        {
          // code is not found in the db
          descriptionBean.setValue(pageContext, "");
          themeNameBean.setValue(pageContext, "");
          // A well-formed code that is not stored is kept as is and treated as a new theme with
          // blank name and description.
          newThemeCode = themeCode;
          pageContext.putTransactionTransientValue("newTheme", Boolean.TRUE);
        }
        else
        {
          //Initialize the style map for the single style VO
          ThemeUtils.readXssFile(pageContext, styleMap, themeCode);
          
          // The icon theme is taken from the iconTheme transaction value and removed at once, so a
          // later request does not pick up a stale value.
          iconThemeBean.setValue(pageContext, (String)pageContext.getTransactionValue("iconTheme")); 
          pageContext.removeTransactionValue("iconTheme");
        
          //Get the theme name and description
          String themeName = ((String)themeDetails.get("themeName")).trim();
        
          // For duplicate=Y the name gets " Copy" added (for example "Blue" becomes "Blue Copy"),
          // and the theme gets a new time-based code and the new flag. themeDetails is not stored,
          // so Apply checks the copied name for duplicates.
          if ("Y".equals(pageContext.getParameter("duplicate")))
          {
            themeName += " Copy";
            //A duplicate gets a new theme code
            newThemeCode = String.valueOf(System.currentTimeMillis());
            pageContext.putTransactionTransientValue("newTheme", Boolean.TRUE);
          }
          else
          {
            // Editing keeps the code and stores the original details. Apply uses them to skip the
            // duplicate-name check when the name is unchanged, and to decide whether to delete the
            // registration before inserting it again.
            newThemeCode = themeCode;  
            // Set the theme details, which used to compare the original theme name and description                        
            pageContext.putTransactionTransientValue("themeDetails", themeDetails);
            //Set the title with "Edit Theme"
            webBean.setAttributeValue(TITLE_ATTR, "Edit Theme");

          }
          themeNameBean.setValue(pageContext, themeName);
          descriptionBean.setValue(pageContext, themeDetails.get("description"));
        }
      }
    
      // Set the current themeCode to EDIT_THEME_CODE in transaction
      pageContext.putTransactionValue("EDIT_THEME_CODE", newThemeCode);
    
      // populateSingleStyleVO loads the map into SingleStyleVO1; the background checks below and
      // the bound editor fields read its current row.
      am.populateSingleStyleVO(styleMap);
      
      styleRow = am.findViewObject("SingleStyleVO1").getCurrentRow();
      //An empty background image value means there is no background image to reset
      String pageBGImageText = (String)styleRow.getAttribute("PageBgImageFileText");
      String pageBGImageValue = (String)styleRow.getAttribute("PageBgImageFileValue");
      if ("Y".equals(pageContext.getParameter("duplicate")))
      {
        // For a duplicate, the image named by PageBgImageFileText is copied from the source code's
        // folder to the new code's folder, under the same fixed segment 3 that the upload path
        // uses.
        ThemeUtils.copyImageFile(pageContext.getPath(), pageBGImageText, themeCode, newThemeCode, 3); 
      }
      
      // An empty background value turns the reset action off through resetDisabled; upload sets it
      // back to FALSE.
      if (pageBGImageValue == null || pageBGImageValue.isEmpty())
      {
        pageContext.putTransactionTransientValue("resetDisabled", Boolean.TRUE);
      }
    }
    
    // Bind the editor fields to the single style VO attributes
    bindVOAttrs(pageContext, webBean);

    // PREVIEW_THEME_CODE "Y" comes from the preview event in processFormRequest. The popup region6
    // opens with previewThemeCode=previewTmpFile, and the flag is removed so the popup opens only
    // once.
    if ("Y".equals((String)pageContext.getTransactionValue("PREVIEW_THEME_CODE")))
    {
      OAPopupBean popupBean = 
        (OAPopupBean)webBean.findIndexedChildRecursive("region6");
      popupBean.setParameters("previewThemeCode=previewTmpFile");
      pageContext.openPopup((OAPopupBean)popupBean);
      pageContext.removeTransactionValue("PREVIEW_THEME_CODE");
    }
  }

  /**
   * Process form request
   * @param pageContext the page context
   * @param webBean the web bean
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    // Cancel deletes the theme files only for a theme still flagged new, meaning it was never
    // saved in this session. It then clears the editor state and goes to the summary page, so the
    // next entry starts fresh.
    if (pageContext.getParameter("Cancel") != null)
    {
      Boolean isNewTheme = (Boolean)pageContext.getTransactionTransientValue("newTheme");
      if (Boolean.TRUE.equals(isNewTheme))
      {
        String themeCode = (String)pageContext.getTransactionValue("EDIT_THEME_CODE");
        
        ThemeUtils.deleteCustomTheme(pageContext.getPath(), themeCode);
      }
      
      // Clear the editor state
      pageContext.removeTransactionValue("EDIT_THEME_CODE");
      pageContext.removeTransactionTransientValue("newTheme");
      pageContext.removeTransactionTransientValue("resetDisabled");
      
      pageContext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/framework/laf/theme/webui/ThemeEditorSummaryPG",
                                    null,
                                    OAWebBeanConstants.KEEP_MENU_CONTEXT, 
                                    null, null,
                                    true, "N");
    }
    else if ("upload".equals(pageContext.getParameter("event")))
    {
      OAApplicationModule am;
      Row styleRow;
      String fileName;
      ByteArrayOutputStream fileUp;
        
      // Upload reads the file from the PageBgImageFile data object: UPLOAD_FILE_NAME gives the
      // name, and the content is stored under a key equal to that name.
      DataObject po = pageContext.getNamedDataObject("PageBgImageFile");
      if (po != null)
      {
        fileName = (String)po.selectValue(null, "UPLOAD_FILE_NAME");
    
        Object blob = po.selectValue(null, fileName);
        if (blob == null)
        {
          // With no content, the upload changes nothing and the popup stays open.
          return;
        }
        fileUp = (ByteArrayOutputStream)((BlobDomain)blob).getOutputStream();

        String FILE_SEPARATOR = File.separatorChar+"";
        String imagesPath = ThemeUtils.commonThemePath + ThemeUtils.imgPath;
        try
        {
          // The target folder is the page path plus commonThemePath, imgPath, the current
          // EDIT_THEME_CODE and the segment 3; it is created if it is missing.
          String filePath = pageContext.getPath()+imagesPath + (String)pageContext.getTransactionValue("EDIT_THEME_CODE") + FILE_SEPARATOR + 3 + FILE_SEPARATOR;
          File dir = new File(filePath);
          if(!dir.isDirectory())
          {
            dir.mkdirs();
          }
          filePath += fileName;
          File file = new File(filePath);
          // The canonical parent must equal the canonical target folder, so a name containing
          // separators or ".." that resolves elsewhere is refused. isImageFileName must also
          // accept the name.
          File parentDir = file.getCanonicalFile().getParentFile();
          if (parentDir == null || !parentDir.equals(dir.getCanonicalFile()) ||
              !ThemeUtils.isImageFileName(fileName))
          {
            throw new OAException("FND", "FND_FORM_SECURITY_CHECK_FAILED", null, OAException.SEVERE, null);
          }
          if(!file.exists()){
            file.createNewFile();
          }
          // A file of the same name in the folder is overwritten.
          OutputStream out = new FileOutputStream(file);
          fileUp.writeTo(out);
          out.close();
      
          //Set the value and text for the new background image
          String bgImageValue = "url('/OA_HTML/cabo/styles/themes/imgs/"+
                                 (String)pageContext.getTransactionValue("EDIT_THEME_CODE")+
                                 "/"+3+
                                 "/"+fileName+
                                 "')";
          // The row gets the bare file name as text and a CSS url() value under the same code and
          // segment, for example url('/OA_HTML/cabo/styles/themes/imgs/1591696933000/3/bg.png').
          am = pageContext.getRootApplicationModule();
          styleRow = ((OAViewObjectImpl)am.findViewObject("SingleStyleVO1")).getCurrentRow();
          styleRow.setAttribute("PageBgImageFileText", fileName);
          styleRow.setAttribute("PageBgImageFileValue", bgImageValue);

          // After the image is stored, the popup closes, reset is turned on and the reset and
          // repeat fields are redrawn by partial page rendering.
          pageContext.closePopup();
          pageContext.putTransactionTransientValue("resetDisabled", Boolean.FALSE);
          OAPartialPageRenderUtils.addPartialTargets(pageContext, new String[] {"PageBgImageReset", "PageBgRepeat"});
        }
        catch(Exception ex)
        {
          // OAExceptions, including the security check above, pass through unchanged; any other
          // failure, such as an I/O error, is wrapped.
          if (ex instanceof OAException)
          {
            throw (OAException)ex;
          }
          throw OAException.wrapperException(ex);
        }
      
      }
    }
    else if ("reset".equals(pageContext.getParameter("event")))
    {
      String themeCode = (String)pageContext.getTransactionValue("EDIT_THEME_CODE");
      
      // Reset deletes the code's whole image folder, not only segment 3.
      String imagesPath = ThemeUtils.commonThemePath + ThemeUtils.imgPath + themeCode;

      String dirPath = pageContext.getPath() + imagesPath;
      File dir = new File(dirPath);
      if (dir.isDirectory())
      {
        ThemeUtils.deleteFolder(dir);
      }
      
      OAViewObjectImpl singleStyleVo = (OAViewObjectImpl)pageContext.getRootApplicationModule().findViewObject("SingleStyleVO1");
      Row singleStyleRow = singleStyleVo.getCurrentRow();
      // Text "none" with a null value matches the empty-value test that processRequest uses to
      // turn reset off.
      singleStyleRow.setAttribute("PageBgImageFileText", "none");
      singleStyleRow.setAttribute("PageBgImageFileValue", null);
      singleStyleRow.setAttribute("PageBgRepeat", null);
      pageContext.putTransactionTransientValue("resetDisabled", Boolean.TRUE);
      
      OAPartialPageRenderUtils.addPartialTargets(pageContext, new String[] {"PageBgImageReset", "PageBgRepeat"});
    }
    else
    {
      OAApplicationModule am = pageContext.getRootApplicationModule();
      Boolean changed; 
    
      StringBuffer buff = new StringBuffer();
      Class[] paramTypes = new Class[]{StringBuffer.class};
      // getSimplifiedThemeContent writes the theme content into buff, and its Boolean result is
      // used as the "changed" flag for Apply and preview.
      changed = (Boolean)am.invokeMethod("getSimplifiedThemeContent", new Serializable[]{buff}, paramTypes);
    
      String iconTheme = pageContext.getParameter("IconTheme");
      // A non-default icon theme also counts as a change, so a theme that differs only in its icon
      // theme can still be saved or previewed.
      changed |= !"default".equals(iconTheme); 
    
      if (pageContext.getParameter("Apply") != null)
      {      
        boolean saveDone = true;
        // The name is trimmed to match the trimmed name set in processRequest, and a null
        // description becomes "" so it compares equal to a stored empty one.
        String themeName = pageContext.getParameter("ThemeName").trim();
        String description = pageContext.getParameter("Description");
        if (description == null)
          description = "";
      
        String editThemeCode = (String)pageContext.getTransactionValue("EDIT_THEME_CODE");
        String newThemeCode = editThemeCode;
        
        HashMap originalThemeDetails = (HashMap)pageContext.getTransactionTransientValue("themeDetails");
        Boolean isNewTheme = (Boolean)pageContext.getTransactionTransientValue("newTheme"); 
      
        // checkDupTheme here means "skip the query". It is true only for an existing theme whose
        // name equals the stored original; new themes and renamed ones go through
        // isThemeNameDuplicated.
        boolean checkDupTheme = !Boolean.TRUE.equals(isNewTheme);
        checkDupTheme = checkDupTheme && themeName.equals((String)originalThemeDetails.get("themeName"));

        if(!checkDupTheme)
        {
          checkDupTheme = (Boolean)am.invokeMethod("isThemeNameDuplicated", new Serializable[] { themeName });

          if (checkDupTheme)
          {
            MessageToken tokens[] = { new MessageToken("THEME_NAME", themeName) };        
            throw new OAException("FND", 
                                  "FND_THEME_DUPLICATE_NAME", tokens);
          }
        }
      
        // The duplicate-name error takes priority over the nothing-to-save error.
        if (!changed)
        {
          throw new OAException("FND", 
                                "FND_THEME_NOTHING_TO_SAVE");
        }
        
        // The transaction is fetched before the delete and insert so that the single commit below
        // covers both.
        OADBTransactionImpl tx = (OADBTransactionImpl)am.getOADBTransaction();
       
        // Delete row if the theme name and description is changed
        if (!Boolean.TRUE.equals(isNewTheme))
        {
          String originalThemeName = (String)originalThemeDetails.get("themeName");
          String originalDescription = (String)originalThemeDetails.get("description");
          if (originalDescription == null)
            originalDescription = "";

          // A changed name or description first removes the old registration through deleteTheme.
          // insertTheme then registers the same code with the new values; if nothing changed,
          // insertTheme runs alone.
          if (!themeName.equals(originalThemeName) || !description.equals(originalDescription))          
          {
            saveDone = deleteTheme(pageContext, editThemeCode);          
          }
        }
        
        if (saveDone)
        {
          saveDone = insertTheme(pageContext, iconTheme, buff, newThemeCode, themeName, description);
        }
   
        if (saveDone)
        {
          // write
          tx.commit();
          // After the commit, themeDetails holds the saved values and newTheme is cleared. A later
          // Cancel then keeps the files, and a later Apply compares against what was saved; the
          // page then reloads with a success message.
          pageContext.putTransactionValue("EDIT_THEME_CODE", newThemeCode);
          HashMap newThemeDetails = new HashMap();
          newThemeDetails.put("themeName",themeName);
          newThemeDetails.put("description",description);          
          pageContext.putTransactionTransientValue("themeDetails", newThemeDetails);
          pageContext.removeTransactionTransientValue("newTheme");
        
          MessageToken tokens[] = new MessageToken[]{new MessageToken("THEME_NAME",themeName)};
          pageContext.putDialogMessage(new OAException(
                    "FND",
                    "FND_THEME_SAVE_SUCCESSFUL",
                    tokens, OAException.INFORMATION, null));
          pageContext.forwardImmediatelyToCurrentPage(null, true, "N");
        }
        else
        {
          throw new OAException("FND",
                                "FND_THEME_SAVE_FAILED");
        }
   
      }
      else if ("preview".equals(pageContext.getParameter("event")))
      {
        // Preview also needs a change. It writes the content as a preview theme, sets
        // PREVIEW_THEME_CODE and re-renders the current page. processRequest then keeps the editor
        // state and opens the preview popup.
        if (!changed)
        {
          throw new OAException("FND", 
                                "FND_THEME_NOTHING_TO_SAVE");
        }
        if (!ThemeUtils.addPreviewThemeFile(iconTheme, buff.toString(), pageContext.getPath()))
        {
          throw new OAException("FND",
                                "FND_THEME_SAVE_FAILED"); 
        }
   
        pageContext.putTransactionValue("PREVIEW_THEME_CODE", "Y");
     
      
        pageContext.setForwardURLToCurrentPage(null, true, "N", (byte)1);
      }
    }
  }

  /**
   * Calls the application module's deleteTheme with the code and the page path, and unboxes its
   * Boolean result, so that method must not return null.
   */
  private boolean deleteTheme(OAPageContext pageContext, String themeCode)
  {
    Serializable[] paramSerVals = new Serializable[] { themeCode, pageContext.getPath() };
    
    boolean result = (Boolean)pageContext.getRootApplicationModule().invokeMethod("deleteTheme", paramSerVals); 

    return result;
  }

  /**
   * Registers the lookup code first and writes the xss file and icon theme folder only if that
   * succeeds; it returns false if either step fails. Nothing is committed here, because the caller
   * commits only after a true result.
   */
  private boolean insertTheme(OAPageContext pageContext, String iconTheme, StringBuffer themeXss, 
                              String themeCode, String themeName, String description)
  {
    OAApplicationModule am = pageContext.getRootApplicationModule();
  
    // Calling method in ThemeAMImpl to create a new theme
    Class[] params = new Class[]{String.class, String.class, String.class};
    boolean result;
    result = (Boolean)am.invokeMethod("registerThemeLookupCode",
                                new Serializable[] { themeCode, themeName, description },
                                params);
    
    
    if (result)
    {                            
      // Invoke the method to create a xss file and an image folder with corresponding icon theme css
      result = ThemeUtils.addCustomThemeFile(iconTheme, themeXss.toString(), 
                                             pageContext.getPath(), themeCode, pageContext);
    }
    return result;
                            
  }

  /**
   * For each attribute name in getSimplifiedAutoBindingVOAttributes, finds the bean with that ID,
   * skips it if absent, keeps any existing binding, and otherwise binds it to the SingleStyleVO1
   * attribute of the same name.
   */
  private void bindVOAttrs(OAPageContext pageContext, OAWebBean pageBean)
  {
    ThemeAMImpl am = (ThemeAMImpl)pageContext.getRootApplicationModule();
    
    String[] attrs = am.getSimplifiedAutoBindingVOAttributes();
    
    for (String attr: attrs)
    {
      OAWebBean bean = pageBean.findChildRecursive(attr);
      if (bean == null) continue;
      // find a bean that does not have viewUsageName and viewAttributeName set
      if (bean.getViewUsageName() == null && bean.getViewAttributeName() == null)
      {
        // only one singleStyleVO is used here, so it is safe to hardcode this
        bean.setViewUsageName("SingleStyleVO1");
        bean.setViewAttributeName(attr);
      }
    }
  }
}
