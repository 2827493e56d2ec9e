/*
 * Drives a four-step train where the user picks a calendar configuration file for each of three
 * sources (database, Forms and framework) and then reviews the choices. processRequest renders the
 * step named by the "step" request parameter from a session-level EnumMap of Config objects keyed
 * by Config.Source. processFormRequest reads the choice made on the step being left, stores a new
 * Config in that same session map and forwards to the next step. The session key is shared by both
 * methods and by getCalendarSources, and Cancel removes it. Rows of mSourceTable and mWindowTitle
 * are indexed by train step minus one.
 */
package oracle.apps.fnd.calendar.setup.webui;

import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.Hashtable;

import java.util.EnumMap;

import oracle.apps.fnd.calendar.setup.server.ConfigAMImpl;
import oracle.apps.fnd.calendar.setup.server.TrainVOImpl;
import oracle.apps.fnd.calendar.setup.server.TrainVORowImpl;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageFileUploadBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageRadioButtonBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.webui.beans.nav.OATrainBean;
import oracle.cabo.style.CSSStyle;
import oracle.jbo.Row;

/**
 * The controller class for the FilePickerPG.
 *
 **/
public class FilePickerCO extends BaseControllerCO
{
  public static final String RCS_ID=
    "$Header: FilePickerCO.java 120.0.12020000.2 2017/03/21 02:25:12 devuser noship $";
  /**
   * Because the field is static, VersionInfo.recordClassVersion runs once, when the class is
   * initialized.
   */
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Train step number of the review page. Steps 1 to 3 pick files, and any out-of-range step is
   * clamped into 1..REVIEW.
   */
  private static final int REVIEW = 4;
  /**
   * Indexed by step minus one, so step 1 is DB, step 2 is Forms and step 3 is FWK. The null last
   * slot sits at the review step, which has no single source; processRequest reads this table only
   * when index is below REVIEW.
   */
  private static final Config.Source[] mSourceTable = 
    { Config.Source.DB, Config.Source.Forms, Config.Source.FWK, null };
  /**
   * Message names parallel to mSourceTable: for example, step 2 takes its title from
   * FND_DE_CHOOSE_FORMS_FILE.
   */
  private static final String[] mWindowTitle = 
    { "FND_DE_CHOOSE_DB_FILE", "FND_DE_CHOOSE_FORMS_FILE", 
      "FND_DE_CHOOSE_FWK_FILE", "FND_DE_OK" };
  /**
   * Both radio beans get this one name so the browser submits them as a single group, and
   * processFormRequest reads the chosen value under the same name.
   */
  private static final String FILEMODERADIOGROUP = "FileModeGroup";
  /**
   * The two values the radio group can submit; processFormRequest compares the request parameter
   * against them.
   */
  private static final String LOCAL = "Local";
  private static final String UPLOADED = "Uploaded";

  /**
   * Builds one step. A file step gets its titles, a preselected radio button and any earlier
   * choice restored; the review step gets one text field filled per source.
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // Get the current page index, default to index = 1
    int index = 0;
    // Integer.parseInt throws NumberFormatException for a missing (null) or non-numeric parameter,
    // leaving index at 0, which the range check turns into 1. For example, step=7 and step=abc
    // both render step 1.
    try
    {
      index = Integer.parseInt(pageContext.getParameter("step"));
    }
    catch(NumberFormatException nfe)
    {}

    // If no valid index is passed in, then start with first step.
    if( (index < 1) || (index > REVIEW) )
      index = 1;

    // May be null on a first visit. No empty map is created here, unlike getCalendarSources, so
    // both branches below guard on null.
    EnumMap sources = (EnumMap)pageContext.getSessionValueDirect("oracle.apps.fnd.calendar.setup.calendarSources");
    Config config = null;

    if(index < REVIEW)
    {
      // If there are sources then find out if uploaded or local file.
      if(sources != null)
        config = (Config)sources.get(mSourceTable[index - 1]);

      // Set the page & window title
      String titleMessage = pageContext.getMessage("FND", 
        mWindowTitle[index - 1], null);
      // The same text serves as both the browser window title and the page heading.
      pageContext.getPageLayoutBean().setWindowTitle(titleMessage);
      pageContext.getPageLayoutBean().setTitle(titleMessage);

      // Set the local radio button
      OAMessageRadioButtonBean radio = (OAMessageRadioButtonBean)
        webBean.findChildRecursive("LocalFileRadio");
      // With no stored config, Local is the default. Otherwise the stored isUploaded flag picks
      // the button, so the two setSelected calls are always opposite.
      radio.setName(FILEMODERADIOGROUP);
      radio.setValue(LOCAL);
      radio.setSelected((config == null) ? true : !config.isUploaded());

      // Set the upload radio button
      radio = (OAMessageRadioButtonBean)
        webBean.findChildRecursive("UploadedFileRadio");
      radio.setName(FILEMODERADIOGROUP);
      radio.setValue(UPLOADED);
      radio.setSelected((config == null) ? false : config.isUploaded());

      // Set the filename and/or file contents
      if(config != null)
      {
        // Uploaded file: restore its content into a new row of the VO
        if(config.isUploaded())
        { 
          // Get the AM and VO
          ConfigAMImpl am =  
            (ConfigAMImpl)pageContext.getApplicationModule(webBean);
          TrainVOImpl trainVO = am.getTrainVO();

          // Bind the upload bean to the file content of the VO.
          OAMessageFileUploadBean fileBean =
            (OAMessageFileUploadBean)webBean.findChildRecursive("UploadedFile");
          // Binding the upload bean to the VO's FileContent attribute shows the earlier upload as
          // existing content instead of an empty field. processFormRequest later checks for this
          // binding to know the content must come from the VO.
          fileBean.setViewUsageName(trainVO.getFullName());
          fileBean.setViewAttributeName("FileContent");

          // Initialize after taking from session and before adding.
          trainVO.initialize(); 
          
          // Create a new row
          TrainVORowImpl row = (TrainVORowImpl)trainVO.createRow();

          // Reset the content
          row.setFileContent(config.getFileContent());
          trainVO.insertRow(row);
          // Marking the inserted row STATUS_INITIALIZED keeps it from being posted by the commit
          // that follows, while it still holds the restored content.
          row.setNewRowState(Row.STATUS_INITIALIZED);
          
          // Commit the transaction
          am.getOADBTransaction().commit();

          // Now populate it in the fileBean
          fileBean.setAttributeValue(DOWNLOAD_FILE_NAME, config.getFileName());
        }
        else
        {
          // We need to get the path to this file.
          OAMessageTextInputBean fileBean2 = (OAMessageTextInputBean)
            webBean.findChildRecursive("LocalFile");
          // Only the path typed earlier is kept for a local file, so it is simply put back into
          // the text field.
          fileBean2.setText(config.getFileName());
        } 
      }
    }
    else
    {
      // If we are finishing then set all the filenames for each source.
      // First check to make sure there are configuration files.
      if(sources != null)
      {
        // Look for each type of source and set its file field accordingly.
        Config.Source source[] = Config.Source.values();
        // Each source needs a text field whose id is the enum name plus "File"; for example, DB
        // maps to "DBFile".
        for(Config.Source value : source)
        {
          // Does this source have an entry?
          config = (Config)sources.get(value);

          // Getting the object body will determine if a valid file
          // was selected for the type.
          if( config != null )
          {
            // Here the field is looked up by the name of the source stored in the config, not by
            // the loop value.
            OAMessageTextInputBean fileBean = (OAMessageTextInputBean)
              webBean.findChildRecursive(config.getSource().name() + "File");

            // Is this an uploaded file?
            if( config.isUploaded() )
              fileBean.setValue(pageContext, 
                                pageContext.getMessage("FND",
                                                       "FND_DE_UPLOADED",
                                                       new MessageToken[]
                                                         { new MessageToken("FILENAME",
                                                                            config.getFileName())}));
            else
              fileBean.setValue(pageContext, config.getFileName());
          }
          else
          {
            // Otherwise, we set the text as no files to validate and
            // show it in red.
            OAMessageTextInputBean fileBean = (OAMessageTextInputBean)
              webBean.findChildRecursive(value.name() + "File");
            // Sources with no stored config get a placeholder message, and the inline CSS color
            // below makes it red.
            fileBean.setValue(pageContext, 
                              pageContext.getMessage("FND",
                                                     "FND_DE_NO_FILES_TO_VALIDATE",
                                                     null));
  
            Hashtable t = new Hashtable();
            t.put("color", "red");
            fileBean.setInlineStyle(new CSSStyle(t));
          }
        }
      } 
    }

    // Show the current index.
    OATrainBean trainBean = (OATrainBean) pageContext.getPageLayoutBean().getLocation();
    // Highlights the rendered step in the train. processFormRequest reads this value back to learn
    // which step is being left.
    trainBean.setValue(index);
  }

  /**
   * Handles train navigation, Cancel, Validate and UseDefault; only the navigation branch stores
   * the user's file choice for the step being left.
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    // A train click arrives as a goto event from NavigationBar. The train's current value is the
    // step being left, and the "value" parameter is the step chosen.
    if( "goto".equals(pageContext.getParameter(OAWebBeanConstants.EVENT_PARAM)) &&
        "NavigationBar".equals(pageContext.getParameter(OAWebBeanConstants.SOURCE_PARAM)))
    {
      // Get the current index from the train bar.
      OATrainBean trainBean = (OATrainBean) pageContext.getPageLayoutBean().getLocation();
      int index = trainBean.getValue();

      if(index < REVIEW)
      {
        // Because this page is used to set files for Database, Forms
        // and Framework, we need to check which radio was selected:
        // Local or Uploaded.  If local then we want to get the value
        // from the text box.  If uploaded then we don't need the text
        // field, but will use the file upload value.
        String fileMode = pageContext.getParameter(FILEMODERADIOGROUP);
        // fileContent stays null for a local file; only an upload carries content.
        String fileContent = null, fileName = null;
        // getCalendarSources never returns null, so the put below always has a map.
        EnumMap sources = getCalendarSources(pageContext);

        // If local copy of the file
        if(LOCAL.equals(fileMode))
        {
          // Get the filename from the request
          fileName = pageContext.getParameter("LocalFile");

          // Check the file
          if(fileName == null || "".equals(fileName))
          {
            // An empty path brings up an error dialog whose OK button reloads the same step with
            // retainAM=N, so the user can enter the path again.
            OADialogPage p = new OADialogPage();
            p.setDescriptionMessage(new OAException(pageContext.getMessage("FND", 
              "FND_DE_NO_SERVER_FILE", null)));
            p.setInstructionMessage(new OAException(pageContext.getMessage("FND",
              "FND_DE_VERIFY_SERVER_FILE", null)));
            p.setMessageType(OAException.ERROR);
            p.setOkButtonUrl("/OA_HTML/OA.jsp?page=/oracle/apps/fnd/calendar/setup/FilePickerPG&retainAM=N&step=" + index);
  
            // Now redirect to the dialog page.
            pageContext.redirectToDialogPage(p);
          }
        }
        // Uploaded file
        else if(UPLOADED.equals(fileMode))
        {
          // Get the config stored for this source.
          Config config = (Config)sources.get(mSourceTable[index - 1]);
          OAMessageFileUploadBean fileBean = (OAMessageFileUploadBean)
            webBean.findChildRecursive("UploadedFile");

          // Does it have a view usage and view attribute?
          if( fileBean.getViewUsageName() != null && 
              fileBean.getViewAttributeName() != null )
          {
            // Get the AM and VO - User may have downloaded the file and 
            // wants to reselect it.
            ConfigAMImpl am =  
              (ConfigAMImpl)pageContext.getApplicationModule(webBean);
            // This branch means processRequest bound the bean to the VO, so the content is read
            // from the VO's current row as restored there. A newly submitted file name wins over
            // the stored one.
            TrainVORowImpl row = (TrainVORowImpl)
              am.getTrainVO().getCurrentRow();

            // Do we have a row?
            if( row != null )
              fileContent = row.getFileContent();

            // Get the name
            fileName = getUploadedFileName(pageContext , "UploadedFile");

            // If the file name comes up null or blank, then we can set 
            // the file name from the configuration object.
            if( fileName == null || "".equals(fileName) )
              fileName = config.getFileName();
          }
          else
          {
            // Get the file content
            fileContent = getUploadedFileContent(pageContext, "UploadedFile");
            fileName = getUploadedFileName(pageContext, "UploadedFile");
          }

          // Validate that a file has been selected
         if(  fileContent == null || fileName == null)
         {
           // A missing name or content, for example Uploaded chosen with no file selected, brings
           // up an error dialog that returns to the same step.
           OADialogPage p = new OADialogPage();
           p.setDescriptionMessage(new OAException(pageContext.getMessage("FND", 
                    "FND_DE_ERROR_ON_FILE_UPLOAD", null)));
           p.setInstructionMessage(new OAException(pageContext.getMessage("FND",
                    "FND_DE_VERIFY_UPLOADED_FILE", null)));
           p.setMessageType(OAException.ERROR);
           p.setOkButtonUrl("/OA_HTML/OA.jsp?page=/oracle/apps/fnd/calendar/setup/FilePickerPG&retainAM=N&step=" + index);
  
           // Now redirect to the dialog page.
           pageContext.redirectToDialogPage(p);
         }
        }

        // From the index we can get the type of source, we also 
        // need to create an object for later use.
        Config config = 
          Config.getInstance(mSourceTable[index - 1], fileName,fileContent);

        // Put this back into the session map
        if(config != null)
        {
          // Config.getInstance may return null; the session then keeps its previous entry for this
          // source.
          sources.put(mSourceTable[index - 1], config);
          // Writing back is needed when getCalendarSources made a fresh map; for an existing map
          // the same map is passed again.
          pageContext.putSessionValueDirect("oracle.apps.fnd.calendar.setup.calendarSources", sources);
        }
      }

      // Where should we go next?
      String value = pageContext.getParameter("value");
      
      // Save this in the url
      HashMap map = new HashMap(1);
      // "value" must hold a whole number, since new Integer throws NumberFormatException
      // otherwise. It becomes the step parameter of the next page.
      map.put("step", new Integer(value));

      // If there is a value of 4 then we are done choosing files
      // and will move onto the review page.  Otherwise, we have to 
      // choose another one.
      if(String.valueOf(REVIEW).equals(value))
      {
        // Step 4 goes to the separate review page, still carrying step=4. Steps 1 to 3 reload
        // FilePickerPG, where processRequest reads the step parameter.
        pageContext.setForwardURL("OA.jsp?page=/oracle/apps/fnd/calendar/setup/ReviewFilesPG",
                                  null,
                                  OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                  null,
                                  map,
                                  false,
                                  OAWebBeanConstants.ADD_BREAD_CRUMB_NO,
                                  OAWebBeanConstants.IGNORE_MESSAGES);
      }
      else
      {
        // Forward to the file picker...
        pageContext.setForwardURL("OA.jsp?page=/oracle/apps/fnd/calendar/setup/FilePickerPG",
                                  null,
                                  OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                  null,
                                  map,
                                  false,
                                  OAWebBeanConstants.ADD_BREAD_CRUMB_NO,
                                  OAWebBeanConstants.IGNORE_MESSAGES);
      }
    }
    else if("Cancel".equals(pageContext.getParameter(OAWebBeanConstants.FORM_SUBMIT_BUTTON)))
    {
      // Remove the calendar sources
      pageContext.removeSessionValueDirect("oracle.apps.fnd.calendar.setup.calendarSources");
      // Cancel first drops every chosen file from the session, so a later visit starts with no
      // sources, and then leaves for the validation function.
      pageContext.forwardImmediately("FND_VALIDATE_CALENDAR_CONFIGURATION",
                                     OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                     null,
                                     null,
                                     false,
                                     OAWebBeanConstants.ADD_BREAD_CRUMB_NO);
    }
    else if("Validate".equals(pageContext.getParameter(OAWebBeanConstants.FORM_SUBMIT_BUTTON)))
    {
      // Save this in the url
      HashMap map = new HashMap(1);
      // Unlike Cancel, Validate keeps the session map and passes ses=Y to the validation function.
      map.put("ses", "Y");

      pageContext.forwardImmediately("FND_VALIDATE_CALENDAR_CONFIGURATION",
                                     OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                     null,
                                     map,
                                     false,
                                     OAWebBeanConstants.ADD_BREAD_CRUMB_NO);
    }
    else if("UseDefault".equals(pageContext.getParameter(OAWebBeanConstants.FORM_SUBMIT_BUTTON)))
    {
      // Get the current index from the train bar.
      OATrainBean trainBean = (OATrainBean) pageContext.getPageLayoutBean().getLocation();
      int index = trainBean.getValue();

      // Get the sources
      EnumMap sources = getCalendarSources(pageContext);

      // From the index we can get the type of source, we also 
      // need to create an object for later use.
      Config.Source source = mSourceTable[index - 1];
        
      // Get the file name and create a config
      Config config =  Config.getInstance(source, 
        source.getDefaultConfigFile(mUtil).getPath(), null);
      // The source's default file is stored with its path as the file name and null content, the
      // same shape the local branch of the navigation handler produces.
      sources.put(source, config);
      pageContext.putSessionValueDirect("oracle.apps.fnd.calendar.setup.calendarSources", sources);

      // Stay on the current page index.
      HashMap map = new HashMap(1);
      // Forwarding with the same step makes processRequest redraw this step from the updated
      // session map.
      map.put("step", index);
      pageContext.setForwardURL("OA.jsp?page=/oracle/apps/fnd/calendar/setup/FilePickerPG",
                                null,
                                OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                null,
                                map,
                                false,
                                OAWebBeanConstants.ADD_BREAD_CRUMB_NO,
                                OAWebBeanConstants.IGNORE_MESSAGES);
    }
  }

  /**
   * Returns the session map, or a new empty EnumMap keyed by Config.Source when none exists. A new
   * map is not stored in the session here, so callers must put it back themselves, as both callers
   * do.
   */
  private EnumMap getCalendarSources(OAPageContext pageContext)
  {
    // Get the collection of sources.
    EnumMap sources = (EnumMap) pageContext.getSessionValueDirect("oracle.apps.fnd.calendar.setup.calendarSources");

    // If null then create a new one
    if(sources == null)
      sources = new EnumMap(Config.Source.class);

    // Return this map of sources
   return(sources);
  }
}
