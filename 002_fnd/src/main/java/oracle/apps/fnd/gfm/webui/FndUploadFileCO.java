/*
 * Uploads help text files or generic files, either one file from the desktop or every file in a
 * directory under a profile-defined root, by handing a parameter map to the application module.
 * processRequest initialises the module for the current MainAction and fixes the program-type
 * radios and rows from a ProgramName kept in the session. After a successful upload it also clears
 * the input fields, using a clearFields transaction flag. processFormRequest handles the
 * action-change event and the upload button. The upload builds the map, calls FilesUpload,
 * commits, sets clearFields, shows a confirmation, and forwards back to the upload page carrying
 * ProgramName.
 */
package oracle.apps.fnd.gfm.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageRadioButtonBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.cabo.ui.data.DataObject;

/*
 * The controller for the file upload page.
 */
public class FndUploadFileCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: FndUploadFileCO.java 120.10.12020000.2 2013/06/27 12:34:49 asmith ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
        
  /**
   * Holds the request-view link built for the latest bulk upload; it is static, so every instance
   * shares the one value.
   */
  public static String linkURL = null;

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    OAApplicationModule appMod = pageContext.getApplicationModule(webBean);
    
    //Init
    String pageName =pageContext.getParameter("MainAction");
    // The module is initialised with the MainAction page name, which may be null, before any bean
    // on the page is set up.
    appMod.invokeMethod("init", new Serializable[]{pageName , null });
                
    //Setting Radio Button
     OAMessageRadioButtonBean radioBean1 = (OAMessageRadioButtonBean)webBean.findIndexedChildRecursive("HelpProgramR1");
      OAMessageRadioButtonBean radioBean2 = (OAMessageRadioButtonBean)webBean.findIndexedChildRecursive("GenericProgramR2");
 
    //Getting ProgramName parameter from URL or from Session
    String paramName = "ProgramName";
    String gProgName = pageContext.getParameter(paramName);
    // Only the first ProgramName seen is stored. If the session already holds FND_HELP, a later
    // URL with another ProgramName is ignored here.
    if (gProgName != null && pageContext.getSessionValue("passedProgramName") == null) {
      pageContext.putSessionValue("passedProgramName", gProgName);
    }
    // From this point the session value is the one that counts; it is null when no ProgramName has
    // ever been passed.
    gProgName = (String)pageContext.getSessionValue("passedProgramName");
          
    //Setting Upload rows    
    OARowLayoutBean genericRow = (OARowLayoutBean)webBean.findIndexedChildRecursive("uploadRow2");
    OARowLayoutBean helpRow = (OARowLayoutBean)webBean.findIndexedChildRecursive("uploadRow1");
    //Generic Program Name field
    OAMessageTextInputBean genericProgName = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("GenericProgramName");
    
    //Program type radio buttons (Help Text Files or Generic Files)
    radioBean1.setName("FileProgramType");
    radioBean2.setName("FileProgramType");
    
    radioBean1.setValue("FND_HELP");
    radioBean2.setValue("GEN_FILE");
    
    // There are three cases: a blank or absent name selects the help radio and leaves both rows
    // shown; FND_HELP hides the generic row; any other name is treated as a generic program, hides
    // the help row and locks that name into the field.
    if (gProgName != null && !"".equals(gProgName.trim())) {
      if ("FND_HELP".equals(gProgName.trim())) {
        radioBean1.setSelected(true);
        genericRow.setRendered(false);
      } else {
        radioBean2.setSelected(true);
        helpRow.setRendered(false);

        //Setting/Locking the Generic Program Name
        genericProgName.setText(gProgName);
        // Both the text and the bound value are set, so the locked name is submitted and read back
        // through getValue in processFormRequest.
        genericProgName.setValue(pageContext, gProgName);
        genericProgName.setReadOnly(true);
        genericProgName.setCSSClass("OraDataText");
      }
    } else radioBean1.setSelected(true);

    //Radio Buttons (Uploading Single File Or Few Files From a Directory) 
    OAMessageRadioButtonBean radioBean3 = (OAMessageRadioButtonBean)webBean.findIndexedChildRecursive("DesktopFileR1");
    OAMessageRadioButtonBean radioBean4 = (OAMessageRadioButtonBean)webBean.findIndexedChildRecursive("ServerFileR2");

    // A second, independent radio group for the single-file source, with DESKTOP preselected on
    // every render.
    radioBean3.setName("SingleFileSource");
    radioBean4.setName("SingleFileSource");

    radioBean3.setValue("DESKTOP");
    radioBean4.setValue("SERVER");

    radioBean3.setSelected(true);  
    
    //Resetting fields
    String clearVal = (String)pageContext.getTransactionValue("clearFields");
    
    //Setting text at RunTime
    OAMessageTextInputBean dirInput = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("dirInput");
    OADBTransactionImpl dbTxn = (OADBTransactionImpl)appMod.getOADBTransaction();
    String uploadPath = dbTxn.getProfile("HELP_UTIL_UL_PATH");
   
    // The directory tip shows the upload root, filled in from the HELP_UTIL_UL_PATH profile
    // through the PROFILE_VALUE token.
    dirInput.setTip(pageContext.getMessage("FND", "FND_FILEUTIL_UPDIR_IP",
                                           new MessageToken[] {new MessageToken("PROFILE_VALUE", uploadPath)}));
     
     //For Resetting
     if ("Y".equals(clearVal)) {
       // The flag is removed first, so the fields are cleared only on the first render after an
       // upload.
       pageContext.removeTransactionValue("clearFields");
       dirInput.setText(pageContext, null);
       
       
       // The help fields are cleared when the help radio is rendered; otherwise only the generic
       // tag is cleared. The locked generic program name is always kept.
       if(radioBean1.isRendered())
       {
         radioBean1.setSelected(true);
         OAMessageLovInputBean helpFileAppl = (OAMessageLovInputBean)webBean.findIndexedChildRecursive("HelpFileAppl");
         helpFileAppl.setText(pageContext, null);
         OAMessageTextInputBean helpProgTag = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("HelpProgramTagLevel");
         helpProgTag.setText(pageContext, null);
       }
       else
       {
         radioBean2.setSelected(true);
         OAMessageTextInputBean genericProgTag = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("GenericProgramTag");
         genericProgTag.setText(pageContext, null);
       }
       
       OAMessageTextInputBean serverFileInput = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("serverFileInput");
       serverFileInput.setText(pageContext, null);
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

    OAApplicationModule appMod = pageContext.getApplicationModule(webBean);
       
    String pageName =pageContext.getParameter("MainAction");
    
    // The action-change event goes to the module, then the page redisplays itself with the module
    // kept and pending messages ignored.
    if ("helpActionChange".equals(pageContext.getParameter("event")))
      {
        appMod.invokeMethod("handleActionChangeEvent", new Serializable[]{pageName , null });  
        pageContext.setForwardURLToCurrentPage(null, true, 
                                                 "N", 
                                                 OAWebBeanConstants.IGNORE_MESSAGES);        
      }    
    
    //On Button Click
    String flag = (String)pageContext.getParameter("uploadButton");
    // The upload parameter is present only when that button submitted the form.
    if (flag != null) 
    {
      
      //Setting parameter to be passed on to AM
        Class paramTypes1[];
        Serializable paramValues1[];
            
        String genericProgName = null; 
        String programName = null;
        String programTag = null;
        String dirOrFileName = null;
        
        HashMap map = new HashMap(3);
          
        String programType = pageContext.getParameter("FileProgramType");
        
        if(("FND_HELP".equals(programType.trim())))
        {
          programName = "FND_HELP";
          
          programTag = pageContext.getParameter("HelpProgramTag");
          // Some help tags are shortened: SQLAP to AP, SQLGL to GL and OFA to FA. Other tags pass
          // through unchanged.
          if ("SQLAP".equals(programTag))
            programTag = "AP";
          else if("SQLGL".equals(programTag))
            programTag = "GL";
          else if ("OFA".equals(programTag))
            programTag = "FA";
          
          String progTagLevel = pageContext.getParameter("HelpProgramTagLevel");
          
          // The level is added only when both parts are non-blank; for example, tag SQLGL with
          // level 2 gives "GL:2".
          if( programTag != null && (!"".equals(programTag.trim()))
              && progTagLevel != null && (!"".equals(progTagLevel.trim())))
                  
            programTag = programTag + ":" + progTagLevel; 
               
           // programName is always FND_HELP in this branch, so prgName is always set for help
           // uploads.
           if (programName != null && !"".equals(programName.trim()))
              map.put("prgName", programName);
           if (programTag != null && !"".equals(programTag.trim()))
              map.put("prgTag", programTag); 
        }
        else if(("GEN_FILE".equals(programType.trim())))
        {
          // The generic name is read from the bean's value rather than from a request parameter,
          // so the value locked in processRequest is used.
          genericProgName = (String)((OAMessageTextInputBean) webBean.findIndexedChildRecursive("GenericProgramName")).getValue(pageContext);
          
          programTag = pageContext.getParameter("GenericProgramTag");
          
          if (genericProgName != null && !"".equals(genericProgName.trim()))
              map.put("prgName", genericProgName);
          if (programTag != null && !"".equals(programTag.trim()))
              map.put("prgTag", programTag);
          
        }
       
          // With a blank MainAction nothing is uploaded and no forward happens; the method simply
          // returns.
          if(pageName != null && !"".equals(pageName.trim()))
          {
            map.put("actionType", pageName);
            if ("SNGLFILE".equals(pageName.trim()))
            {
              // In single-file mode the helpFileAbsPath key is always present: it holds the
              // submitted path for help files and null for generic files.
              if ("FND_HELP".equals(programType.trim()))
              {
                 //This parameter set only for the FndHelpTextFiles
                  String helpFileAbsPath = pageContext.getParameter("HelpFileAbsPath");
                  map.put("helpFileAbsPath", helpFileAbsPath);
                 }
                 else map.put("helpFileAbsPath", null);
              
              // The uploaded file arrives as the named data object fileInput; its UPLOAD_FILE_NAME
              // is kept for the failure and confirmation messages.
              DataObject fileData = pageContext.getNamedDataObject("fileInput");              
              map.put("fileData", fileData);

              dirOrFileName = (String)fileData.selectValue(null, "UPLOAD_FILE_NAME");
              
            } 
            else if ("BULKFILES".equals(pageName.trim()))
            {
            
              OADBTransactionImpl dbTrx = (OADBTransactionImpl)appMod.getOADBTransaction();
              String rootDir = dbTrx.getProfile("HELP_UTIL_UL_PATH");
               
               // A missing upload-root profile stops the bulk upload with an error before the
               // module is called.
               if (rootDir == null || "".equals(rootDir.trim())) {
                 MessageToken tokens[] = { new MessageToken("PROFILE", "Help Utility Upload Path")};     
                 throw new OAException("FND", "FND_FILEUTIL_DEFINE_PROFILE", tokens);
               }
               
               String srcDir = pageContext.getParameter("dirInput");
               String qualDir = null;
               if (srcDir != null && !"".equals(srcDir.trim())) {
                 
                 // One leading and one trailing slash are removed, so "/docs/en/" becomes
                 // "docs/en". With root "/upl" the directory becomes "/upl/docs/en".
                 if (srcDir.endsWith("/")) {
                   srcDir = srcDir.substring(0, (srcDir.length() - 1));
                 }
                 if (srcDir.startsWith("/")) {
                   srcDir = srcDir.substring(1, (srcDir.length()));
                 }
                 // A ".." segment is rejected so that the joined directory cannot climb above the
                 // root.
                 if (hasParentSegment(srcDir)) {
                   throw new OAException("The directory must be located within the upload path.", OAException.ERROR);
                 }
                 if (rootDir.endsWith("/")) {
                   qualDir = rootDir + srcDir;
                 } else {
                   qualDir = rootDir + "/" + srcDir;
                 }
               } 
               else
               {
                   // A blank directory means the root itself is uploaded.
                   qualDir = rootDir;
               }
               map.put("dirName", qualDir);
               dirOrFileName = qualDir;
              
            }
           
                paramValues1 = new Serializable[] { map};      
                paramTypes1 = new Class[] { map.getClass()};
                
                Object reqIdObj = null;
                int reqId = 0;
                
                try {
                    // The map is passed with its own class as the declared type. Any failure is
                    // reported with the file or directory name, and apply is then skipped.
                    reqIdObj = (Serializable)appMod.invokeMethod("FilesUpload", paramValues1, paramTypes1);
                  } catch (Exception e) {
                      throw new OAException("Upload failed for - " + dirOrFileName + ". Reason: " + e.getMessage());
                  }     
                // The commit follows only a successful FilesUpload, and clearFields is set only
                // after that.
                appMod.invokeMethod("apply");
                
                //Reset the fields
                pageContext.putTransactionValue("clearFields","Y");
                
                // The FilesUpload result is taken to be an Integer request id; it is used only in
                // the bulk message.
                reqId = ((Integer)reqIdObj).intValue();
                if ("SNGLFILE".equals(pageName.trim()))
                  {
                        MessageToken[] tokenSD = {new MessageToken("SRCDIR", dirOrFileName)};
                        // The single-file confirmation comes from the message dictionary, with
                        // SRCDIR set to the uploaded file name.
                        pageContext.putDialogMessage(new OAException("FND", "FND_FILEUTIL_SNGLUPD_CONFIRM", tokenSD, OAException.INFORMATION, null));        
                  }
                  else if ("BULKFILES".equals(pageName.trim()))
                  {
                      // The return link carries ProgramName, so going back from the request view
                      // restores the same program mode.
                      String returnURL = "OA.jsp?page=/oracle/apps/fnd/gfm/webui/FndUploadFilePG&retainAM=Y"+
                                            "&ProgramName="+pageContext.getParameter("ProgramName");
                      
                         linkURL = 
                         "OA.jsp?" +
                         "akRegionCode=FNDCPREQUESTVIEWPAGE&" +
                         "akRegionApplicationId=0&" + 
                         "requestId=" + reqId +
                         "&retainAM=Y&addBreadCrumb=Y"+
                         "&returnURL="+returnURL+
                         "&returnLinkText="+
                         "File+Upload";
                   
                      OAUrl url = new OAUrl(linkURL);
                      String urlStr = url.createURL(pageContext);
                        
                    // The URL and directory are escaped before they go into the HTML message, and
                    // the href is quoted.
                    String msg = "<html>"+
                                  "Concurrent request with Request Id "+
                                  "<a href=\""+escapeHtml(urlStr)+"\">"+
                                  reqId + 
                                  "</a>"+
                                  " has been submitted to bulk upload files from directory "+ escapeHtml(dirOrFileName) +
                                  "</html>";
                    pageContext.putDialogMessage(new OAException(msg,OAException.INFORMATION));
                   }
                
                HashMap pageParam = new HashMap(1);
                String passedProgName = pageContext.getParameter("ProgramName");
                
                 pageParam.put("ProgramName",passedProgName);
                 // The page is re-entered through the FND_GFM_UPLOAD function with ProgramName and
                 // the kept module, so processRequest runs again and clears the fields.
                 pageContext.forwardImmediately("FND_GFM_UPLOAD",
                                                OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                                null,
                                                pageParam,
                                                true,
                                                "N");
                 
                
          }    
    
    }      
    
  }

  // Returns true if the relative path contains a ".." segment
  private static boolean hasParentSegment(String path)
  {
    // Both forward and back slashes split segments, and each segment is trimmed. So "a/../b" and
    // "a\ .. \b" match, but "a..b" does not.
    String[] parts = path.split("[/\\\\]");
    for (int i = 0; i < parts.length; i++)
    {
      if ("..".equals(parts[i].trim()))
        return true;
    }
    return false;
  }

  // Escapes user supplied text placed into the HTML dialog message
  private static String escapeHtml(String value)
  {
    // null passes through as null; otherwise each of the five HTML-special characters is replaced
    // by its entity, so a<b becomes a&lt;b.
    if (value == null)
      return null;
    StringBuffer sb = new StringBuffer(value.length());
    for (int i = 0; i < value.length(); i++)
    {
      char c = value.charAt(i);
      switch (c)
      {
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '&': sb.append("&amp;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

}
