/*
 * Runs a file download page with two modes: a search that streams one stored file to the browser,
 * and a bulk download that submits a background request to write files into a server directory.
 * processRequest sets up the page on each render. It initialises the application module, links the
 * result tables to their detail rows, and selects and locks the program-type radio buttons from a
 * program name kept in the session. processFormRequest handles action changes, the Download button
 * and the Go button. State passes from a form submission to the next render through the
 * transaction values searchFlag, HelpSearch and clearFields, and the session value
 * passedProgramName.
 */
package oracle.apps.fnd.gfm.webui;

import com.sun.java.util.collections.HashMap;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.Serializable;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAQueryUtils;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageCheckBoxBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageRadioButtonBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.apps.fnd.security.HTMLUtil;
import oracle.bali.share.util.BooleanUtils;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.domain.BlobDomain;

/**
 * Controller for the region; every request first goes through processFormRequest (on a submit) and
 * then processRequest when the page is redrawn.
 */
public class FndDownloadFileCO extends OAControllerImpl
{
  public static final String RCS_ID = 
   "$Header: FndDownloadFileCO.java 120.8 2011/07/08 13:38:41 devuser ship $";
  /**
   * Registers RCS_ID with VersionInfo once, when the class is loaded, because the static field
   * initialiser runs then.
   */
  public static final boolean RCS_ID_RECORDED = 
                VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  /**
   * Static, so one value is shared by every instance and request. It holds the last request-view
   * URL built by a bulk submission, which is reassigned and then extended with return parameters.
   */
  public static String linkURL = null;
    
  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, 
                             OAWebBean webBean)
  {
    // Runs the framework's default region setup before any bean is looked up or changed.
    super.processRequest(pageContext, webBean);
    Serializable[] parameters = null;

    OAApplicationModule am =  
            (OAApplicationModule)pageContext.getApplicationModule(webBean);

    String mainAction = pageContext.getParameter("MainAction");
    String formatType = pageContext.getParameter("FndFileFormat");

    parameters = new Serializable[] {mainAction, formatType};
    // Lets the application module prepare its view objects for the current action and file format;
    // either argument is null when the request does not carry it.
    am.invokeMethod("init", parameters);

    OAWebBean formatHelpWebBean = webBean.findChildRecursive("ResultTable");
    OAWebBean formatResultWebBean = 
                         webBean.findChildRecursive("detailTable");
    // Both tables get the same child attribute and view link, so each master row's FileId drives
    // its detail rows; each table is configured only if it was found.
    if (formatHelpWebBean != null)
    {
      formatHelpWebBean.setAttributeValue(CHILD_VIEW_ATTRIBUTE_NAME, 
                                          "FileId");
      formatHelpWebBean.setAttributeValue(VIEW_LINK_NAME, 
                                          "FndHelpSummaryTargetsVL1");
    }
    if (formatResultWebBean != null) 
    {
      formatResultWebBean.setAttributeValue(CHILD_VIEW_ATTRIBUTE_NAME, 
                                            "FileId");
      formatResultWebBean.setAttributeValue(VIEW_LINK_NAME, 
                                            "FndHelpSummaryTargetsVL1");
    }
    
    // pick up program name.
    String programName = pageContext.getParameter("ProgramName");
    // check for help link usage.
    if (programName!=null && pageContext.getSessionValue("passedProgramName")==null) 
    {
      // Only the first ProgramName seen in the session is stored. For example, if a later request
      // passes ProgramName=ABC after FND_HELP was stored, the session keeps FND_HELP.
      pageContext.putSessionValue("passedProgramName",programName);
    }
    // Re-read from the session so the stored value applies even on requests that carry no
    // ProgramName, such as Go or Download round trips.
    programName = (String) pageContext.getSessionValue("passedProgramName");
    
    // These casts and the later calls on the beans assume every named item exists in the region.
    OAMessageRadioButtonBean helpRadioButtonBean = 
      (OAMessageRadioButtonBean)webBean.findIndexedChildRecursive("HelpProgramR1");
    OAMessageRadioButtonBean genericRadioButtonBean = 
      (OAMessageRadioButtonBean)webBean.findIndexedChildRecursive("GenericProgramR2");
    OAMessageTextInputBean genericProgramN = 
      (OAMessageTextInputBean)webBean.findIndexedChildRecursive("GenericProgramName");
    OAMessageRadioButtonBean singleRadioButtonBean = 
      (OAMessageRadioButtonBean)webBean.findIndexedChildRecursive("SingleHelpProgramR1");
    OAMessageRadioButtonBean singleGenericButtonBean = 
      (OAMessageRadioButtonBean)webBean.findIndexedChildRecursive("SingleGenericProgramR2");
    OAMessageTextInputBean singlegenericProgramN = 
      (OAMessageTextInputBean)webBean.findIndexedChildRecursive("SingleGenericProgramName");
    OARowLayoutBean nameRowBean = 
      (OARowLayoutBean) webBean.findIndexedChildRecursive("uploadRow2");
    OARowLayoutBean tagRowBean = 
      (OARowLayoutBean) webBean.findIndexedChildRecursive("uploadRow1");
    OARowLayoutBean singlenameRowBean = 
      (OARowLayoutBean) webBean.findIndexedChildRecursive("singleuploadRow2");
    OARowLayoutBean singletagRowBean = 
      (OARowLayoutBean) webBean.findIndexedChildRecursive("singleuploadRow1");

    // Set names of radio buttons accordingly.
    helpRadioButtonBean.setName("FileProgramType");
    // Giving both buttons the same name puts them in one group, so the form submits
    // FileProgramType as FND_HELP or GEN_FILE; the bulk download branch reads that parameter.
    genericRadioButtonBean.setName("FileProgramType");
    helpRadioButtonBean.setValue("FND_HELP");
    genericRadioButtonBean.setValue("GEN_FILE");
    // The single-file buttons use their own group, SingleFileProgramType, which is read by the
    // search below and by the Go button handler.
    singleRadioButtonBean.setName("SingleFileProgramType");
    singleGenericButtonBean.setName("SingleFileProgramType");
    singleRadioButtonBean.setValue("FND_HELP");
    singleGenericButtonBean.setValue("GEN_FILE");
    
    // Check for Program name from parent or help application.
    if (programName!=null && !"".equals(programName.trim())) 
    {
      // SNGLFILE configures the single-file search controls; any other action configures the bulk
      // download controls.
      if ("SNGLFILE".equals(mainAction)) 
      {
        // A help program name hides the generic name row and the generic results table. Any other
        // name is shown read-only in the generic name field, and the help tag row and help results
        // table are hidden.
        if ("FND_HELP".equals(programName.trim())) 
        {
          singleRadioButtonBean.setSelected(true);
          singlenameRowBean.setRendered(false);
          OAAdvancedTableBean resultTable = 
            (OAAdvancedTableBean) webBean.findChildRecursive("GenResultTable");
          resultTable.setRendered(false);
        } 
        else 
        {
          singleGenericButtonBean.setSelected(true);
          singletagRowBean.setRendered(false);
          // Sets both the displayed text and the bean value, so that reading the value later (as
          // the search and bulk branches do) returns the session program name.
          singlegenericProgramN.setText(pageContext, programName);
          singlegenericProgramN.setValue(pageContext, programName);
          singlegenericProgramN.setReadOnly(true);
          singlegenericProgramN.setCSSClass("OraDataText");
          OAAdvancedTableBean resultTable = 
            (OAAdvancedTableBean) webBean.findChildRecursive("ResultTable");
          resultTable.setRendered(false);
        }
      } 
      else 
      {
        if ("FND_HELP".equals(programName.trim())) 
        {
          helpRadioButtonBean.setSelected(true);
          nameRowBean.setRendered(false);
        } 
        else 
        {
          genericRadioButtonBean.setSelected(true);
          tagRowBean.setRendered(false);
          genericProgramN.setText(pageContext, programName);
          genericProgramN.setValue(pageContext, programName);
          genericProgramN.setReadOnly(true);
          genericProgramN.setCSSClass("OraDataText");
        }
      }
    } 
    else 
    {
      // With no program name, both groups default to the help option and nothing is hidden or
      // locked.
      helpRadioButtonBean.setSelected(true);
      singleRadioButtonBean.setSelected(true);
    }

    // searchFlag is set by the Go button handler. It is removed at once, so the search runs only
    // on the render that follows a Go click.
    if ("Y".equals(pageContext.getTransactionValue("searchFlag"))) 
    {
      pageContext.removeTransactionValue("searchFlag");
      String contentType =     
                    pageContext.getParameter("SingleFndFileContentType");
      String fileName = pageContext.getParameter("SingleFndFileName");
      
      // Criteria map for the application module search; a key is added only when its field is
      // non-blank, so empty fields do not restrict the search.
      HashMap searchItems = new HashMap(3);

      if (contentType!=null && !"".equals(contentType.trim())) 
      {
        searchItems.put("contentType",contentType);
      }
      if (fileName!=null && !"".equals(fileName.trim())) 
      {
        searchItems.put("fileName",fileName);
      }

      // check for program type radio button selected.
      String programType = 
                    pageContext.getParameter("SingleFileProgramType");

      // Help criteria come from request parameters. Note that the program tag is stored under the
      // key helpAppl.
      if ("FND_HELP".equals(programType)) 
      {
        String programTagL = null;
        String title = null;
        String target = null;

        String applicationName =    
                      pageContext.getParameter("SingleHelpFileAppl");
        programTagL = 
                      pageContext.getParameter("SingleHelpProgramTagLevel");
        title = pageContext.getParameter("SingleHelpTitle");
        target = pageContext.getParameter("SingleHelpTarget");

        String programTag = 
                     pageContext.getParameter("SingleHelpProgramTag");
        
        if (programTag!=null && !"".equals(programTag.trim())) 
        {
          searchItems.put("helpAppl",programTag);
        }
        if (programTagL!=null && !"".equals(programTagL.trim())) 
        {
          searchItems.put("helpCustomLevel",programTagL);
        }
        if (title!=null && !"".equals(title.trim())) 
        {
          searchItems.put("helpTitle",title);
        }
        if (target!=null && !"".equals(target.trim())) 
        {
          searchItems.put("helpTarget",target);
        }
      } 
      else if ("GEN_FILE".equals(programType)) 
      {
        // The generic program name is read from the bean value, which holds the locked session
        // program name when one was set.
        String genericProgramName = 
                    (String)singlegenericProgramN.getValue(pageContext);
        String programTag = 
                    pageContext.getParameter("SingleGenericProgramTag");
        
        if (genericProgramName!=null && 
            !"".equals(genericProgramName.trim())) 
        {
          searchItems.put("genPrgName",genericProgramName);
        }
        if (programTag!=null && !"".equals(programTag.trim())) 
        {
          searchItems.put("genPrgTag",programTag);
        }
      }

      // Passed as the second search argument, always false here.
      Boolean fileSizeCriteria = BooleanUtils.getBoolean(false);
        
      parameters = new Serializable[] {searchItems, fileSizeCriteria};
    
      // Explicit argument classes let invokeMethod match the module method that takes this HashMap
      // type and a Boolean.
      Class[] argClass = new Class[] {searchItems.getClass(), Boolean.class};
      
      OAAdvancedTableBean result=null; 

      // select result table according to search criteria.
      if ("FND_HELP".equals(programType)) 
      {

        // A help search binds ResultTable to the help summary view object, runs the search, and
        // shows that table while hiding the generic one. The GEN_FILE branch below does the
        // reverse with the lob summary view object.
        result = (OAAdvancedTableBean) webBean.findChildRecursive("ResultTable");
        result.setViewUsageName("FndHelpSummaryVO1");
        am.invokeMethod("initHelpFileSearch", parameters, argClass);
        result.setRendered(true);
        OAAdvancedTableBean resultTable = 
          (OAAdvancedTableBean) webBean.findChildRecursive("GenResultTable");
        resultTable.setRendered(false);

      } 
      else if ("GEN_FILE".equals(programType)) 
      {
        result = (OAAdvancedTableBean)webBean.findChildRecursive("GenResultTable");
        result.setViewUsageName("FndLobsSummaryVO1");
        am.invokeMethod("initGenericFileSearch", parameters, argClass);
        result.setRendered(true);
        OAAdvancedTableBean resultTable = 
          (OAAdvancedTableBean) webBean.findChildRecursive("ResultTable");
        resultTable.setRendered(false);
      }
      // Queries whichever table was chosen above.
      result.queryData(pageContext, false);
    }

    // check to clear some fields.
    String clearFields = 
           (String) pageContext.getTransactionValue("clearFields");

    // get path of Help Utility Download Path profile value
    OAMessageTextInputBean dirNameField = 
      (OAMessageTextInputBean)webBean.findIndexedChildRecursive("dirInput");
    // Read on every render so the directory tip always shows the current profile value.
    String helpDownloadPath =  
      ((OADBTransactionImpl)am.getOADBTransaction()).getProfile("HELP_UTIL_DL_PATH");

    // set tip message with Profile value.
    dirNameField.setTip(pageContext.getMessage("FND", "FND_FILEUTIL_DLDIR_IP", 
                      (new MessageToken[] { new MessageToken("PROFILE_VALUE", 
                                            helpDownloadPath) })));

    // clearFields is set right after a bulk submission. The form is then reset: text and choices
    // are blanked and both checkboxes are checked again.
    if ("Y".equals(clearFields)) 
    {

      pageContext.removeTransactionValue("clearFields");
      dirNameField.setText(pageContext, null);
      ((OAMessageCheckBoxBean)webBean.findIndexedChildRecursive("dirCreateFlag")).setChecked(true);
      ((OAMessageCheckBoxBean)webBean.findIndexedChildRecursive("fileOverrideFlag")).setChecked(true);
      ((OAMessageChoiceBean)webBean.findIndexedChildRecursive("FndFileContentType")).setText(pageContext, null);
      ((OAMessageChoiceBean)webBean.findIndexedChildRecursive("FndFileCharSet")).setText(pageContext, null);
      ((OAMessageChoiceBean)webBean.findIndexedChildRecursive("FndFileFormat")).setText(pageContext, null);
      ((OAMessageTextInputBean)webBean.findIndexedChildRecursive("FndFileName")).setText(pageContext, null);
      ((OAMessageChoiceBean)webBean.findIndexedChildRecursive("FndLineBreak")).setText(pageContext, null);
      ((OAMessageChoiceBean)webBean.findIndexedChildRecursive("SingleFndFileContentType")).setText(pageContext, null);
      ((OAMessageTextInputBean)webBean.findIndexedChildRecursive("SingleFndFileName")).setText(pageContext, null);
      // Only the option whose help radio button is rendered is reselected, and only that option's
      // fields are blanked; the single-file group follows the same rule below.
      if (helpRadioButtonBean.isRendered()) 
      {
        helpRadioButtonBean.setSelected(true);
        ((OAMessageLovInputBean)webBean.findIndexedChildRecursive("HelpFileAppl")).setText(pageContext, null);
        ((OAMessageTextInputBean)webBean.findIndexedChildRecursive("HelpProgramTagLevel")).setText(pageContext, null);
        ((OAMessageTextInputBean)webBean.findIndexedChildRecursive("HelpTitle")).setText(pageContext, null);
        ((OAMessageTextInputBean)webBean.findIndexedChildRecursive("HelpTarget")).setText(pageContext, null);
      }
      else 
      {
        genericRadioButtonBean.setSelected(true);
        ((OAMessageTextInputBean)webBean.findIndexedChildRecursive("GenericProgramTag")).setText(pageContext, null);
      }

      if (singleRadioButtonBean.isRendered()) 
      {
        singleRadioButtonBean.setSelected(true);
        ((OAMessageLovInputBean)webBean.findIndexedChildRecursive("SingleHelpFileAppl")).setText(pageContext, null);
        ((OAMessageTextInputBean)webBean.findIndexedChildRecursive("SingleHelpProgramTagLevel")).setText(pageContext, null);
        ((OAMessageTextInputBean)webBean.findIndexedChildRecursive("SingleHelpTitle")).setText(pageContext, null);
        ((OAMessageTextInputBean)webBean.findIndexedChildRecursive("SingleHelpTarget")).setText(pageContext, null);
      }
      else 
      {
        singleGenericButtonBean.setSelected(true);
        ((OAMessageTextInputBean)webBean.findIndexedChildRecursive("SingleGenericProgramTag")).setText(pageContext, null);
      }
      
    }

  }

  /**
   * Returns true when the given relative path contains no parent
   * directory references, so it stays below the directory it is appended to.
   */
  private static boolean isRelativeSubPath(String relPath)
  {
    // Splits on forward or back slashes and rejects any segment that is ".." after trimming. For
    // example, "help/../etc" gives help, .., etc and returns false, while "help/docs" returns
    // true. Empty segments from "a//b" pass.
    String[] parts = relPath.split("[/\\\\]");
    for (int i = 0; i < parts.length; i++)
    {
      if ("..".equals(parts[i].trim()))
      {
        return false;
      }
    }
    return true;
  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, 
                                 OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    Serializable[] parameters = null;

    OAApplicationModule am =  
      (OAApplicationModule)pageContext.getApplicationModule(webBean);
    String mainAction = pageContext.getParameter("MainAction");
    String formatType = pageContext.getParameter("FndFileFormat");

    String event = pageContext.getParameter("event");
    // On an action change, the module adjusts for the new action and format, and the page is
    // forwarded to itself with the application module retained, so processRequest redraws it.
    if ("helpActionChange".equals(event))
    {
      parameters = new Serializable[] {mainAction, formatType};
      am.invokeMethod("handleActionChangeEvent", parameters);
      pageContext.setForwardURLToCurrentPage(null, true, "N", 
                                             OAWebBeanConstants.IGNORE_MESSAGES);
    }

    // A download needs a non-blank MainAction; otherwise the button press does nothing.
    if (pageContext.getParameter("downloadButton")!=null) 
    {
      if (mainAction!=null && !"".equals(mainAction.trim())) 
      {
        String performAction = mainAction.trim();
        
        if ("SNGLFILE".equals(performAction)) 
        {
          // vo instance.
          OAViewObject resultTable =(OAViewObject)am.findViewObject("FndHelpSummaryVO1");

          // use the generic file VO when the last search was not a help search.
          if ("N".equals(pageContext.getTransactionValue("HelpSearch")))
          {
            resultTable =(OAViewObject)am.findViewObject("FndLobsSummaryVO1");
          }
          if (resultTable == null)
          {
            MessageToken[] tokens = { new MessageToken("OBJECT_NAME", "FndLobsSummaryVO") };
            throw new OAException("FND", "FA_PROFILE_CAT_OBJECT_NOTFOUND", tokens);
          }

          // Only rows marked SelectFlag = "Y" count. If several are selected, only the first is
          // downloaded; if none is selected, a warning is raised.
          Row[] selectedRows = resultTable.getFilteredRows("SelectFlag", "Y");
          if (selectedRows.length == 0)
          {
            // throw OAException.
            throw new OAException("FND","FND_FILEUTIL_SELECT_WARN");
          }
          String fileId = selectedRows[0].getAttribute("FileId").toString();
          parameters = new Serializable[] {fileId};

          // findFndLobs loads the chosen file into FndLobsVO1. If it yields no row, the method
          // returns without writing to the response.
          am.invokeMethod("findFndLobs", parameters);

          ViewObject fndLobsVO = am.findViewObject("FndLobsVO1");
          Row fndRow = fndLobsVO.first();
          if (fndRow==null)
          {
            return;
          }
          
          // getting response and output stream.
          HttpServletResponse downloadResponse = 
                   (HttpServletResponse) pageContext.getNamedDataObject(
                                                     "_SessionParameters").
                                                     selectValue(null, "HttpServletResponse");
          // file contents
          BlobDomain my_blob = (BlobDomain)fndRow.getAttribute("FileData");
          String fileContentType = (String)fndRow.getAttribute("FileContentType");
          String fname = (String)fndRow.getAttribute("FileName");

          // The blob length is narrowed to int because setContentLength takes an int.
          int fileSize = (int)my_blob.getLength();
          
          // Creates a buffered input stream for the file contents.
          try 
          { 
            ServletOutputStream outstream = downloadResponse.getOutputStream();
            InputStream is = my_blob.getInputStream();
            
            BufferedInputStream bis = null;
            bis = new BufferedInputStream(is, 1024);
            
            // Reads the data from the input stream and sends it to the
            // output stream that corresponds to the response.
            if (fileSize > 0) 
            {
              // The download name is the part after the last "/". For example,
              // "/docs/help/guide.htm" gives "guide.htm". A name with no "/" is used whole, and a
              // blank name falls back to the fixed name.
              String fileName = "Your-File-Name.xml";
              int idx = 0;
              if (fname!=null && !"".equals(fname.trim())) 
              {
                idx = fname.lastIndexOf("/");
                if (idx!=-1)
                {
                  fileName = fname.substring(idx+1);
                }
                else 
                {
                  fileName = fname;
                }
              }

              // Headers must be set before any content is written. The attachment disposition
              // makes the browser save the file under fileName.
              downloadResponse.setContentType(fileContentType);
              downloadResponse.setContentLength(fileSize);
              
              downloadResponse.setHeader("Content-Disposition", "Attachment; Filename=" + fileName);
              // Clears anything already buffered for the response, so only the file bytes follow
              // the headers.
              downloadResponse.resetBuffer();
              byte[] buf = new byte[1024];
              int readBytes = 0;
              
              // Copies the blob in chunks of up to 1024 bytes until read returns -1, flushing
              // after each chunk so data reaches the client as it is read.
              while ((readBytes = bis.read(buf,0,1024)) > 0)               
              { 
                outstream.write(buf, 0, readBytes);
                downloadResponse.flushBuffer();
              }
              
              bis.close();
              outstream.close();
            }
          } 
          catch (Exception e) 
          {
            // Any I/O or database failure during streaming is rethrown as an OAException.
            throw OAException.wrapperException(e);
          }
        } 
        else if ("BULKFILES".equals(performAction)) 
        {
          String contentType = pageContext.getParameter("FndFileContentType");
          String characterSet = pageContext.getParameter("FndFileCharSet");
          String fileName = pageContext.getParameter("FndFileName");
          String breakLine = pageContext.getParameter("FndLineBreak");


          String helpProgramName = null; 
          String programTag = null;
          String programTagLevel = null;
          String title = null;
          String target = null;

          OAMessageTextInputBean genericProgramName = 
            (OAMessageTextInputBean)webBean.findIndexedChildRecursive(
                                                     "GenericProgramName");
          OAMessageCheckBoxBean dirCreateFlag = 
            (OAMessageCheckBoxBean)webBean.findIndexedChildRecursive("dirCreateFlag");
          
          // actionType is always present; each other setting is added only when its field is
          // non-blank.
          HashMap hMap = new HashMap(3);
          hMap.put("actionType", mainAction);
          if (contentType!=null && !"".equals(contentType.trim())) 
          {
            hMap.put("contentType",contentType);
          }
          if (characterSet!=null && !"".equals(characterSet.trim())) 
          {
            hMap.put("charSet",characterSet);
          }
          if (formatType!=null && !"".equals(formatType.trim())) 
          {
            hMap.put("fileFormat",formatType);
          }
          if (fileName!=null && !"".equals(fileName.trim())) 
          {
            hMap.put("fileName",fileName);
          }
          if (breakLine!=null && !"".equals(breakLine.trim())) 
          {
            hMap.put("lineBreak",breakLine);
          }
          // The directory-create flag is passed on whenever the checkbox has a value.
          if (dirCreateFlag.getValue(pageContext)!=null) 
          {
              hMap.put("createFlag", (String)dirCreateFlag.getValue(pageContext));
          }
          // check for program type radio button selected.
          String programType = pageContext.getParameter("FileProgramType");
          // A help bulk download always sends prgName FND_HELP, plus the optional tag, title and
          // target.
          if ("FND_HELP".equals(programType.trim())) 
          {
            helpProgramName = "FND_HELP";
            programTag = pageContext.getParameter("HelpProgramTag");
            programTagLevel = pageContext.getParameter("HelpProgramTagLevel");
            title = pageContext.getParameter("HelpTitle");
            target = pageContext.getParameter("HelpTarget");

            // A non-blank tag is combined with its level. For example, tag "AR" with level "100"
            // gives "AR:100", and "AR" with no level gives "AR:%". A level without a tag is
            // dropped.
            if (programTag!=null && !"".equals(programTag.trim())) 
            {
              if (programTagLevel!=null && !"".equals(programTagLevel.trim())) 
              {
                programTag = programTag+":"+programTagLevel;
              }
              else 
              {
                programTag = programTag+":%";
              }
            }

            if (helpProgramName!=null && !"".equals(helpProgramName.trim())) 
            {
              hMap.put("prgName",helpProgramName);
            }
            if (programTag!=null && !"".equals(programTag.trim())) 
            {
              hMap.put("prgTag",programTag);
            }
            if (title!=null && !"".equals(title.trim())) 
            {
              hMap.put("helpTitle",title);
            }
            if (target!=null && !"".equals(target.trim())) 
            {
              hMap.put("helpTarget",target);
            }

          } 
          else if ("GEN_FILE".equals(programType.trim())) 
          {
            // A generic bulk download sends the program name from the generic field, which is
            // locked to the session program name when one was set, and the optional tag.
            helpProgramName = (String)genericProgramName.getValue(pageContext);
            programTag = pageContext.getParameter("GenericProgramTag");
            
            if (helpProgramName!=null && !"".equals(helpProgramName.trim())) 
            {
              hMap.put("prgName",helpProgramName);
            }
            if (programTag!=null && !"".equals(programTag.trim())) 
            {
              hMap.put("prgTag",programTag);
            }
          }

          // get path of Help Utility Download Path profile value
          String helpDownloadPath =
                 ((OADBTransactionImpl)am.getOADBTransaction()).getProfile("HELP_UTIL_DL_PATH");
          // The profile is the root directory for every bulk download, so the request is refused
          // when it is not defined.
          if (helpDownloadPath==null || "".equals(helpDownloadPath.trim())) 
          {
            // throw OA Exception accordingly.
            MessageToken[] tokens = { new MessageToken("PROFILE", "Help Utility Download Path") };
            throw new OAException("FND", "FND_FILEUTIL_DEFINE_PROFILE", tokens);
          }
          
          String downloadDirectory = pageContext.getParameter("dirInput");
          String completeDirectoryPath = helpDownloadPath;

          // The user directory is appended below the profile path after removing one leading and
          // one trailing "/". For example, profile "/tmp/help" and input "/sub/dir/" give
          // "/tmp/help/sub/dir"; with profile "/tmp/help/", no extra slash is added.
          if (downloadDirectory!=null && !"".equals(downloadDirectory.trim())) 
          {
            // strip a leading and trailing slash before appending to the profile path.
            if(downloadDirectory.endsWith("/")){
              downloadDirectory = downloadDirectory.substring(0, downloadDirectory.length()-1);
            }
            if(downloadDirectory.startsWith("/")){
              downloadDirectory = downloadDirectory.substring(1);
            }
            // Rejects inputs with a ".." segment, so the joined path cannot climb above the
            // profile directory through parent references.
            if (!isRelativeSubPath(downloadDirectory))
            {
              throw new OAException("The download directory must be a sub directory of the Help Utility Download Path.", 
                                    OAException.ERROR);
            }
            if(completeDirectoryPath.endsWith("/")){
              completeDirectoryPath = completeDirectoryPath + downloadDirectory;
            }else{
              completeDirectoryPath = completeDirectoryPath + "/" + downloadDirectory;
            }
            
          }          
          // dirName is always sent; with a blank input it equals the profile path.
          hMap.put("dirName",completeDirectoryPath);

          // dynamic download path.
          String displayDirPath = completeDirectoryPath;
          parameters = new Serializable[] {hMap};
          
          Class[] argClass = new Class[] {hMap.getClass()};
          
          Object jobId = null;

          // Request ID sent by the FilesDownload class.
          try 
          {
            // FilesDownload returns the submitted request id. Any failure is reported as a page
            // error that carries the exception message.
            jobId = am.invokeMethod("FilesDownload", parameters, argClass);
          } 
          catch (Exception e) 
          {
            throw new OAException(e.getMessage(), OAException.ERROR);
          }
          am.invokeMethod("apply");

          // transaction stored value to clear all the fields.
          pageContext.putTransactionValue("clearFields","Y");

          // The returned object is treated as an Integer request id.
          int requestId = ((Integer)jobId).intValue();

          // Points to the request view page for the new request, with the application module
          // retained.
          linkURL = "OA.jsp?akRegionCode=FNDCPREQUESTVIEWPAGE"+
          "&akRegionApplicationId=0&requestId=" + requestId +
          "&retainAM=Y&addBreadCrumb=Y";

          // build returnURL.
          String param = pageContext.getParameter("ProgramName");
          String returnURL = "OA.jsp?page=" +
                     "/oracle/apps/fnd/gfm/webui/FndDownloadFilePG&retainAM=Y&ProgramName="+param;
          // The "+" stands for a space in the query string.
          String retText = "File+Download";
          linkURL +=  "&returnURL="+returnURL+
                     "&returnLinkText="+retText;
          OAUrl url = new OAUrl(linkURL);
          // Turns the relative OA.jsp URL into a full URL for the current page context.
          String requestURL = url.createURL(pageContext);

          // The URL and directory are HTML-encoded because they are placed inside markup; the
          // request id is an int and needs no encoding.
          String message = "<html>Concurrent request"+
                           " with Request Id <a href=\""+HTMLUtil.HTMLEncode(requestURL)+"\">"+requestId+"</a>"+
                           " has been submitted to bulk download files to directory "+ HTMLUtil.HTMLEncode(displayDirPath) +"</html>";
                           
          // put dialog based messase to screen.
          pageContext.putDialogMessage(new OAException(message, OAException.CONFIRMATION));

          // context of passing back to same page with same AM.
          HashMap passParams = new HashMap(1);
          passParams.put("ProgramName",pageContext.getParameter("ProgramName"));
          // Forwards to the FND_GFM_DOWNLOAD function with ProgramName and the application module
          // retained. On that render, processRequest sees clearFields and resets the form, and the
          // confirmation dialog is shown.
          pageContext.forwardImmediately("FND_GFM_DOWNLOAD",
                                         OAWebBeanConstants.KEEP_MENU_CONTEXT, null, passParams, true, "N");

          
        }
          
      } 
    }
    if (pageContext.getParameter("GoButton")!=null)
    {
      // Validates the selective search criteria for the region before any search is flagged.
      OAQueryUtils.checkSelectiveSearchCriteria(pageContext, webBean);
      pageContext.putTransactionValue("searchFlag","Y");

      String Programtype = pageContext.getParameter("SingleFileProgramType");
      // Records which kind of search ran, so a later Download picks the matching view object. If
      // neither type is selected, HelpSearch keeps its previous value.
      if ("FND_HELP".equals(Programtype))
      {
        pageContext.putTransactionValue("HelpSearch","Y");
      }
      else if ("GEN_FILE".equals(Programtype))
      {
        pageContext.putTransactionValue("HelpSearch","N");
      }
    
      // Redisplays the page; processRequest then sees searchFlag and runs the search.
      pageContext.setForwardURLToCurrentPage(null, true, "N", OAWebBeanConstants.IGNORE_MESSAGES);
    }
  }
}
