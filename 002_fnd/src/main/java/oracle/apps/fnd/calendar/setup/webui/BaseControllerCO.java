package oracle.apps.fnd.calendar.setup.webui;

import java.io.InputStreamReader;
import java.util.ArrayList;

import oracle.apps.fnd.calendar.setup.server.ConfigAMImpl;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADataBoundValueViewObject;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAImageBean;
import oracle.apps.fnd.framework.webui.beans.OASwitcherBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAMessageComponentLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageDateFieldBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAPageButtonBarBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableUtils;
import oracle.apps.fnd.i18n.util.NLSMapper;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.data.DataObject;
import oracle.jbo.domain.BlobDomain;

/**
 * Base controller for the calendar setup pages. It provides the shared Util instance, calendar
 * merging, read-only era and deviation UI builders, error message lookup and upload reading.
 */
public class BaseControllerCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: BaseControllerCO.java 120.0.12020000.3 2019/03/18 23:08:56 devuser noship $";
  /**
   * Evaluated when the class loads, registering RCS_ID with VersionInfo.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  
  // Shared Util instance, initialized in processRequest.
  protected static Util mUtil = null;
  
  // Shared variable names for the calendar lists.
  protected static final String CALENDAR_SOURCES =
    "oracle.apps.fnd.calendar.setup.calendarSources";
  /**
   * Session value name for the calendars currently configured, kept beside CALENDAR_SOURCES.
   */
  protected static final String CURRENT_CONFIGURATION =
    "oracle.apps.fnd.calendar.setup.currentCalendars";
  
  // Parameter name that are used to indicate which VO is accessed.
  protected static final String TARGET_VO = "targetVO";
  // Parameter name that are used between different calendar definition pages.
  protected static final String TARGET_CALENDAR_PARAM = "targetCal";
  // Default file encoding for uploading files.
  protected static final String DEFAULT_FILE_ENCODING = "ASCII";
  // Parameter name used to indicate edit mode.
  protected static final String EDIT_MODE_PARAM = "new";
  // Parameter name used to indicate the loading mode.
  protected static final String LOADING_MODE_PARAM = "ses";
  // Parameter name used to manage the navigation for Train screen.
  protected static final String TRAIN_STEP_PARAM = "step";
  
  // Icons used to indicate the status of the item validation.
  protected static final String OK_ICON_URL = "/OA_MEDIA/checkmark_ena.png";
  /**
   * Shown when an era or deviation fails validation.
   */
  protected static final String INVALID_ICON_URL = "/OA_MEDIA/warning_ena.png";
  /**
   * Shown when an era is valid but its calendar type does not support eras.
   */
  protected static final String UNSUPPORTED_ICON_URL = "/OA_MEDIA/error_ena.png";
  
  // Base URL of the calendar setup pages.
  protected static final String CALEDIT_URL_PATH = "OA.jsp?page=/oracle/apps/fnd/calendar/setup/";
  
  /**
   * Size of the character buffer, not bytes, used when reading an upload.
   */
  private static final int BUFFER_SIZE = 1024;

  /**
   *  Common initialization for the calendar setup pages.
   *  The shared Util instance is created or fetched from the apps context.
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean) 
  {
    // The superclass runs first, before the shared Util is fetched.
    super.processRequest(pageContext, webBean);
    // Retrieve the Util object.
    mUtil = Util.getInstance(((OADBTransactionImpl)pageContext.getApplicationModule(webBean).getOADBTransaction()).getAppsContext());
  }
  
  /**
   *  Delegates the form request handling to the superclass.
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // Adds no handling of its own. Subclasses extend it.
    super.processFormRequest(pageContext, webBean);
  }
  
  /**
   * Search for specified calendar in the list of existing calendars.
   * If calendar is found - the same calendar is returned. Two calendars are considered
   * as a same one if their calendar type is the same. For instance if calendar has the type
   * of Islamic Civil - any other calendar with the same type can be considered as an 
   * identical one.
   *
   * @param target - list of calendars where the calendar should be searched.
   * @param source - a calendar that needs to be searched in the specified list.
   * @return a calendar instance that matches the source parameter.
   */
  protected Calendar searchCalendar(ArrayList target, Calendar source) {
    // Stays null when no calendar of the same type is found. The first match wins.
    Calendar result = null;
    // A null or empty target returns null without reading source. Otherwise a null source throws a
    // NullPointerException.
    if(target != null && target.size() > 0) {
      for (int i=0; i<target.size(); i++) {
        if (((Calendar)target.get(i)).getCalendar() == source.getCalendar()) {
          result = (Calendar)target.get(i);
          break;
        }
      }
    }
    return result;
  }
  
  /**
   * Add list source list ArrayList into the target ArrayList. If calendar which is 
   * being added from the source list already exists in the target list - than calendar 
   * merge operation is done.
   *
   * @param target - the list where source calendars to be added.
   * @param source - the list with calendars that new to be added in to target list.
   */
  protected void mergeCalendars(ArrayList target, ArrayList source) {
    // Skip the merge operation, if source or target are not valid lists.
    if((source != null && source.size() > 0) && target != null) {
      // Source entries are added to target as the same objects, except converted Hijrah ones, so
      // later changes to them show in both lists.
      for(int i=0; i<source.size(); i++) {
        Calendar sourceCal = ((Calendar)source.get(i));
        // covert the generic hijrah calendar into the correct one.
        if(sourceCal.getCalendar()==Calendar.Types.ARABIC_HIJRAH || 
          sourceCal.getCalendar()==Calendar.Types.ENGLISH_HIJRAH) {
          // Both generic Hijrah variants become one HIJRAH_CALENDARS entry, so they merge into a
          // single target calendar instead of being added twice. Only the era list and the
          // deviation are copied; nothing else from the source calendar is carried over.
          Calendar tmp = Calendar.getInstance(Calendar.Types.HIJRAH_CALENDARS);
          tmp.setCalendarEra(sourceCal.getCalendarEra());
          tmp.setDeviation(sourceCal.getDeviation());
          sourceCal = tmp;
        }
        boolean calendarExists = false;
        // Check if current calendar is already in the old calendars list.
        for(int j=0; j<target.size(); j++) {
          Calendar destCal = ((Calendar)target.get(j));
          // Types are compared by identity. Only the first target entry of the same type receives
          // the merge. A later source entry of a type already added in this loop merges into that
          // added entry, so the target never gains two entries of one type.
          if(sourceCal.getCalendar() == destCal.getCalendar()) {
            // Merge calendars.
            destCal.merge(sourceCal);
            calendarExists = true;
            // Stop the loop as target calendar is found.
            break;
          }
        }
        // If calendar is not found in the list - add it into the list.
        if(!calendarExists)
          target.add(sourceCal);
      }
    }
  }
  
  /**
   *  Create complete UI for the Calendar Eras.
   *
   * @param calendar - The instance of the calendar which contains Era facet.
   * @param pageContext - A OAPageContext instance object.
   * @param webBean - WebBean that is a root node for Eras.
   * @param prefix - the value that should be appended to the Eras items in order to
   *  emulate an indexing that is needed in dynamic scenario. For instance if an item
   *  has similar id as Calendar_Era - it will be appended with prefix, and it will
   *  become Calendar_Era_Prefix.
   */
  protected void createCalendarEraUI(Calendar calendar, OAPageContext pageContext, 
    OAWebBean webBean, String prefix) {

    // Get the instance of Calendar Era facet instances object.
    ArrayList eraFacets = calendar.getCalendarEra();
    // This flag is never changed here, so every era field is rendered read-only.
    boolean isComponentDisabled = true;
    
    //
    // Construct the UI components for Calendar Era presentation.
    // Create the simple table layout bean where era components
    // will be positioned
    String calendarEraName = "Calendar_Era_" + prefix;
    // Every ID carries the prefix, so several calendars can render their eras on one page without
    // ID clashes. With prefix "2", the third era's cell is "Calendar_Era_Cell_2_2".
    OAWebBean calEraTableBean = createWebBean(pageContext, "TABLE_LAYOUT", null, calendarEraName);
    calEraTableBean.setID(calendarEraName);
    calEraTableBean.setNodeID(calendarEraName);
    webBean.addIndexedChild(calEraTableBean);

    // Create the row in order to place the era components in to it.
    String calendarEraRowName = "Calendar_Era_Row_" + prefix;
    OAWebBean calEraRowBean = createWebBean(pageContext, "ROW_LAYOUT", null, calendarEraRowName);
    calEraRowBean.setID(calendarEraRowName);
    calEraRowBean.setNodeID(calendarEraRowName);
    calEraTableBean.addIndexedChild(calEraRowBean);

    // Iterate through era array and create message components inside
    for(int i=0; i<eraFacets.size(); i++) {
      // Offset is indicated only after first element is added to an array.
      if(i>0) {
        String calerSpacerCell = "Calendar_Era_Cell_Spacer" + prefix + "_" + i;
        OAWebBean calerCellWebBean = createWebBean(pageContext, "CELL_FORMAT", null, calerSpacerCell);
        calEraRowBean.addIndexedChild(calerCellWebBean);
        calerCellWebBean.setID(calerSpacerCell);
        calerCellWebBean.setNodeID(calerSpacerCell);
        String calerSpacer = "Calendar_Era_Spacer" + prefix + "_" + i;
        OASpacerBean spacerBean = (OASpacerBean)createWebBean(pageContext, "SPACER", null, calerSpacer);
        calerCellWebBean.addIndexedChild(spacerBean);
        spacerBean.setID(calerSpacer);
        spacerBean.setNodeID(calerSpacer);
        spacerBean.setWidth("16px");
      }
      String calerCellName = "Calendar_Era_Cell_" + prefix + "_" + i;
      OAWebBean calerCellWebBean = createWebBean(pageContext, "CELL_FORMAT", null, calerCellName);
      calerCellWebBean.setID(calerCellName);
      calerCellWebBean.setNodeID(calerCellName);
      calEraRowBean.addIndexedChild(calerCellWebBean);
      // Create single Calendar Era webbean.
      String calendarEra = "Calendar_Era_" + prefix + "_" + i;
      OAHeaderBean calEraWebBean = (OAHeaderBean)createWebBean(pageContext, "HEADER", null, calendarEra);
      calEraWebBean.setID(calendarEra);
      calEraWebBean.setNodeID(calendarEra);
      calEraWebBean.setText(pageContext.getMessage("FND", "FND_DE_CALENDAR_ERA",
        new MessageToken[] { new MessageToken("CALERA", String.valueOf(i+1)) } ));
      calerCellWebBean.addIndexedChild(calEraWebBean);
      // Create Message component layout inside each era.
      String messageComponentLayoutName = "Calendar_Era_MessageComponent_" + prefix + "_" + i;
      OAMessageComponentLayoutBean messageComponent =
        (OAMessageComponentLayoutBean)createWebBean(pageContext, 
          "MESSAGE_COMPONENT_LAYOUT_BEAN", null, messageComponentLayoutName);
      messageComponent.setID(messageComponentLayoutName);
      messageComponent.setNodeID(messageComponentLayoutName);
      calEraWebBean.addIndexedChild(messageComponent);
      
      CalendarEra single = (CalendarEra)eraFacets.get(i);
      OAMessageTextInputBean textBean = null;
      OAMessageDateFieldBean dateBean = null;
      String componentName;
      
      // era full name.
      componentName = "ERA_FULL_NAME_" + prefix + "_" + i;
      textBean =
        (OAMessageTextInputBean)createWebBean(pageContext, "MESSAGE_TEXT_INPUT", 
          "VARCHAR2", componentName);
      
      messageComponent.addIndexedChild(textBean);
      textBean.setNodeID(componentName);
      textBean.setID(componentName);
      textBean.setPrompt(pageContext.getMessage("FND", "FND_DE_ERA_FULL_NAME", null));
      textBean.setText(single.getEraFullName());
      textBean.setReadOnly(isComponentDisabled);
      // era abbreviated name
      componentName = "ERA_ABBR_NAME_" + prefix + "_" + i;
      textBean =
        (OAMessageTextInputBean)createWebBean(pageContext, "MESSAGE_TEXT_INPUT", 
          "VARCHAR2", componentName);
      
      messageComponent.addIndexedChild(textBean);
      textBean.setNodeID(componentName);
      textBean.setID(componentName);
      textBean.setPrompt(pageContext.getMessage("FND", "FND_DE_ERA_ABBR_NAME", null));
      textBean.setText(single.getEraAbbrName());
      textBean.setReadOnly(isComponentDisabled);
      // ruler full name
      componentName = "RULER_FULL_NAME_" + prefix + "_" + i;
      textBean =
        (OAMessageTextInputBean)createWebBean(pageContext, "MESSAGE_TEXT_INPUT", 
          "VARCHAR2", componentName);
      
      messageComponent.addIndexedChild(textBean);
      textBean.setNodeID(componentName);
      textBean.setID(componentName);
      textBean.setPrompt(pageContext.getMessage("FND", "FND_DE_RULER_FULL_NAME", null));
      textBean.setText(single.getRulerFullName());
      textBean.setReadOnly(isComponentDisabled);
      // ruler abbreviated name
      componentName = "RULER_ABBR_NAME_" + prefix + "_" + i;
      textBean =
        (OAMessageTextInputBean)createWebBean(pageContext, "MESSAGE_TEXT_INPUT", 
          "VARCHAR2", componentName);
      
      messageComponent.addIndexedChild(textBean);
      textBean.setNodeID(componentName);
      textBean.setID(componentName);
      textBean.setPrompt(pageContext.getMessage("FND", "FND_DE_RULER_ABBR_NAME", null));
      textBean.setText(single.getRulerAbbrName());
      textBean.setReadOnly(isComponentDisabled);
      // Start date.
      componentName = "START_DATE_" + prefix + "_" + i;
      dateBean =
        (OAMessageDateFieldBean)createWebBean(pageContext, "MESSAGE_DATE_FIELD", 
          "DATE", componentName);
      
      messageComponent.addIndexedChild(dateBean);
      dateBean.setNodeID(componentName);
      dateBean.setID(componentName);
      dateBean.setPrompt(pageContext.getMessage("FND", "FND_DE_START_DATE", null));
      dateBean.setValue(single.getStartDate());
      dateBean.setReadOnly(isComponentDisabled);
      // End date
      componentName = "END_DATE_" + prefix + "_" + i;
      dateBean =
        (OAMessageDateFieldBean)createWebBean(pageContext, "MESSAGE_DATE_FIELD", 
          "DATE", componentName);
      
      messageComponent.addIndexedChild(dateBean);
      dateBean.setNodeID(componentName);
      dateBean.setID(componentName);
      dateBean.setPrompt(pageContext.getMessage("FND", "FND_DE_END_DATE", null));
      dateBean.setValue(single.getEndDate());
      dateBean.setReadOnly(isComponentDisabled);
      
      // Create the page button bar holding the validation status image.
      componentName = "PageButton_" + prefix + "_" + i;
      OAPageButtonBarBean calerPageButtonBar = (OAPageButtonBarBean)createWebBean(
        pageContext, "PAGE_BUTTON_BAR_BEAN", null, componentName);
      calEraWebBean.addIndexedChild(calerPageButtonBar);
      calerPageButtonBar.setNodeID(componentName);
      calerPageButtonBar.setID(componentName);
      
      // Create validation status image
      componentName = "VALIDATION_" + prefix + "_" + i;
      OAImageBean calerValidationImageBean =
        (OAImageBean)createWebBean(pageContext, "IMAGE", null, componentName);
      calerPageButtonBar.addIndexedChild(calerValidationImageBean);
      calerValidationImageBean.setNodeID(componentName);
      calerValidationImageBean.setID(componentName);
      // Check if ERA is valid
      try {
        single.validate();
        if(calendar.getCalendar().isCalendarEraSupported()) {
          calerValidationImageBean.setSource(OK_ICON_URL);
          calerValidationImageBean.setShortDesc(pageContext.getMessage("FND", "FND_DE_DEF_IS_VALID", null));
        } else {
          calerValidationImageBean.setSource(UNSUPPORTED_ICON_URL);
          calerValidationImageBean.setShortDesc(pageContext.getMessage(
            "FND", "FND_DE_CAL_ERA_NOT_SUPPORTED",
            new MessageToken[] {new MessageToken("CALENDAR", 
              this.getTranslatedCalendarName(pageContext, calendar))}));
        }
      } catch (ValidationException e) {
        calerValidationImageBean.setSource(INVALID_ICON_URL);
        calerValidationImageBean.setShortDesc(this.getErrorMessage(pageContext, e));
      }
    }
  }
  
  /**
   *  Create the calendar deviation table.
   *
   * @param viewUsageName - the name of the VO usage.
   * @param pageContext - A OAPageContext instance object.
   * @param webBean - WebBean that is a root node for the deviation table.
   * @param prefix - the value that should be appended to the items in order to
   *  emulate an indexing that is needed in dynamic scenario. For instance if an item
   *  has similar id as Deviation - it will be appended with prefix, and it will
   *  become Deviation_Prefix.
   */
  protected void createDeviationTableUI(String viewUsageName, OAPageContext pageContext, 
    OAWebBean webBean, String prefix) {

    // Never changed here, so every deviation column is read-only.
    boolean isComponentDisabled = true;
    
    //
    // Construct the UI components for Deviation Table presentation.
    // Create the table container bean
    String deviationTableColName = "Deviation_" + prefix;
    OATableBean deviationTableLayoutBean = (OATableBean)createWebBean(pageContext, "TABLE", null, deviationTableColName);
    webBean.addIndexedChild(deviationTableLayoutBean);
    deviationTableLayoutBean.setUINodeName(deviationTableColName);
    deviationTableLayoutBean.setID(deviationTableColName);
    deviationTableLayoutBean.setNodeID(deviationTableColName);
    deviationTableLayoutBean.setSortable(false);
    // Ten deviation rows per page, with paging rather than scrolling.
    deviationTableLayoutBean.setNumberOfRowsDisplayed(10);
    deviationTableLayoutBean.setAttributeValue(OATableUtils.NEW_ROW_INITIALIZED, Boolean.TRUE);
    deviationTableLayoutBean.setRefreshEnabled(false);
    deviationTableLayoutBean.setRowNavigationPolicy("page");
    deviationTableLayoutBean.setPartialRenderMode("self");
    deviationTableLayoutBean.setQueryByExampleEnabled(false);
    deviationTableLayoutBean.setShortDesc(pageContext.getMessage("FND", "FND_DE_DEV_TBL_SHORT_DESC", null));
    
    OAMessageDateFieldBean dateBean = null;
    OAMessageTextInputBean textBean = null;
    // Create and place Deviation items.
    // Start date.
    String componentName = "StartDate_" + prefix;
    dateBean =
      (OAMessageDateFieldBean)createWebBean(pageContext, "MESSAGE_DATE_FIELD", 
        "DATE", componentName);
    
    deviationTableLayoutBean.addIndexedChild(dateBean);
    dateBean.setID(componentName);
    dateBean.setNodeID(componentName);
    dateBean.setViewUsageName(viewUsageName);
    dateBean.setPrompt(pageContext.getMessage("FND", "FND_DE_START_DATE", null));
    dateBean.setViewAttributeName("StartDate");
    dateBean.setReadOnly(isComponentDisabled);
    // End date
    componentName = "EndDate_" + prefix;
    dateBean =
      (OAMessageDateFieldBean)createWebBean(pageContext, "MESSAGE_DATE_FIELD", 
        "DATE", componentName);
    
    deviationTableLayoutBean.addIndexedChild(dateBean);
    dateBean.setID(componentName);
    dateBean.setNodeID(componentName);
    dateBean.setViewUsageName(viewUsageName);
    dateBean.setPrompt(pageContext.getMessage("FND", "FND_DE_END_DATE", null));
    dateBean.setViewAttributeName("EndDate");
    dateBean.setReadOnly(isComponentDisabled);
    // Number of deviation days.
    componentName = "DaviationDays_" + prefix;
    textBean =
      (OAMessageTextInputBean)createWebBean(pageContext, "MESSAGE_TEXT_INPUT", 
        "NUMBER", componentName);
    
    deviationTableLayoutBean.addIndexedChild(textBean);
    textBean.setID(componentName);
    textBean.setNodeID(componentName);
    textBean.setViewUsageName(viewUsageName);
    textBean.setPrompt(pageContext.getMessage("FND", "FND_DE_DEVIATION_DAYS", null));
    textBean.setViewAttributeName("DeviationDays");
    textBean.setReadOnly(isComponentDisabled);
    
    // Add validation status image
    componentName = "Switcher_" + prefix;
    
    // The switcher shows, in each row, the named child whose name equals that row's Status value.
    // The Status attribute must yield "caseValidDeviation" or "caseInvalidDeviation", or the cell
    // stays empty.
    OASwitcherBean deviationSwitcher = (OASwitcherBean)createWebBean(pageContext, "SWITCHER", null, componentName);
    deviationTableLayoutBean.addIndexedChild(deviationSwitcher);
    deviationSwitcher.setID(componentName);
    deviationSwitcher.setNodeID(componentName);
    deviationSwitcher.setLabel(pageContext.getMessage("FND", "FND_DE_VALIDATION", null));
    deviationSwitcher.setViewUsageName(viewUsageName);
    deviationSwitcher.setViewAttributeName("Status");
    deviationSwitcher.setText(pageContext.getMessage("FND", "FND_DE_VALIDATION", null));

    // Both case images share one ID and node ID. The switcher renders only one of them per row.
    OAImageBean deviationValidationImageBean =
      (OAImageBean)createWebBean(pageContext, "IMAGE", null, componentName);
    deviationSwitcher
      .setNamedChild("caseValidDeviation", deviationValidationImageBean);
    deviationValidationImageBean.setNodeID(componentName);
    deviationValidationImageBean.setID(componentName);
    deviationValidationImageBean.setSource(OK_ICON_URL);
    deviationValidationImageBean.setShortDesc(
      pageContext.getMessage("FND", "FND_DE_DEF_IS_VALID", null));

    deviationValidationImageBean =
      (OAImageBean)createWebBean(pageContext, "IMAGE", null, componentName);
    deviationSwitcher
      .setNamedChild("caseInvalidDeviation", deviationValidationImageBean);
    deviationValidationImageBean.setNodeID(componentName);
    deviationValidationImageBean.setID(componentName);
    deviationValidationImageBean.setSource(INVALID_ICON_URL);
    // The valid case has a fixed tooltip, but the invalid case takes its tooltip from each row's
    // StatusText attribute, so each row explains its own failure.
    OADataBoundValueViewObject shortDesc = 
      new OADataBoundValueViewObject(deviationValidationImageBean, "StatusText");
    deviationValidationImageBean.setAttributeValue(SHORT_DESC_ATTR, shortDesc);
    
    deviationTableLayoutBean.prepareForRendering(pageContext);
  }
  
  /**
   * Convert all text input and date components within the table layout in to
   * read-only mode.
   *
   * @param pageContext an OAPageContext instance object.
   * @param tableLayoutBean a table layout bean to be converted in to read-only
   *  mode.
   */
  protected void useTableAsReadOnly(OAPageContext pageContext, OATableBean tableLayoutBean) {
    // Only direct children of the table are switched to read-only. Inputs nested deeper are left
    // as they are.
    for(int i=0;  i<tableLayoutBean.getIndexedChildCount(pageContext.getRenderingContext()); i++){
      UINode childBean = tableLayoutBean.getIndexedChild(pageContext.getRenderingContext(), i);
      if(childBean instanceof OAMessageTextInputBean ||
          childBean instanceof OAMessageDateFieldBean)
        ((OAWebBean)childBean).setAttributeValue( READ_ONLY_ATTR, Boolean.valueOf(true));
    }
  }
  
  /**
   * Extracts error message from the exception thrown on the calendar definition modification.
   * Method will fall back to the exception message if the message cannot be found in the error
   * message files.
   * @param pageContext an OAPageContext instance object.
   * @param valEx - an exception occurred on attempt of calendar update operation.
   */
  protected String getErrorMessage(OAPageContext pageContext, ValidationException valEx) {
    String errMessage = pageContext.getMessage(
     "FND", valEx.getErrorCode().getFndMessageId(),
      valEx.getMessageTokens());
    
    // Check if message is found in the resource file
    if(errMessage.startsWith("Message not found.")){
      // The line number is added only when it is positive. For example, line 12 gives "Line 12: "
      // followed by the exception message.
      if(valEx.getLine() > 0) {
        errMessage = "Line " + valEx.getLine() + ": " + valEx.getMessage();
      } else
        errMessage = valEx.getMessage();
    } 
    return errMessage;
  }
  
  /**
   * This method will take the uploaded file and will read the content of this file
   * in to string. Function will try to read content of file with the client
   * encoding. If no encoding is set than ASCII will be used by default.<br>
   * <b>Note:</b><br>
   * Calling method should not prepare special error message in case of the exception - method will
   * do it for you by building and throwing new exception object.
   * @param pageContext - an OAPageContext instance object.
   * @param uploadKey - an id of the lob file object.
   * @return String instance containing the file content, or null if no file is uploaded.
   */
  protected String getUploadedFileContent(OAPageContext pageContext, String uploadKey) throws OAException {
    // Read the client encoding from the profile option.
    String fileEncoding = NLSMapper.getCharset(
      10, 11, 
      pageContext.getProfile("FND_NATIVE_CLIENT_ENCODING")
    );
    // If encoding is not specified - ASCII encoding will be used by default.
    if ((fileEncoding == null) || ("".equals(fileEncoding))) {
      fileEncoding = DEFAULT_FILE_ENCODING;
    };
    // Retrieve the uploaded file as OADataObject instance.
    DataObject dObject = (DataObject)pageContext.getNamedDataObject(uploadKey);
    // If data object is not null it means that there is a file specified.
    if(dObject != null){
      // Extract file name and file itself as a blob domain instance.
      String fileName = (String)dObject.selectValue(null, "UPLOAD_FILE_NAME");
      // The data object stores the file content under the uploaded file's name. The content is
      // therefore fetched with the name read just before.
      BlobDomain blob = (BlobDomain)dObject.selectValue(null, fileName);
      StringBuilder importedCalContent = new StringBuilder();
      // Read the Blob contents using the correct character encoding.
      try {
        char[] buffer = new char[BUFFER_SIZE];
        int numbertOfCyrillicCharacters;
        InputStreamReader reader = new InputStreamReader(blob.getBinaryStream(), fileEncoding);
        // Reads up to BUFFER_SIZE characters at a time and appends only the count actually read. A
        // short final read therefore adds no stale buffer content.
        while ((numbertOfCyrillicCharacters = reader.read(buffer)) != -1) {
          importedCalContent.append(buffer, 0, numbertOfCyrillicCharacters);
        }
      } catch (Exception e) {
        throw new OAException(pageContext.getMessage("FND", "FND_DE_ERROR_ON_FILE_UPLOAD", null), OAException.ERROR);
      }
      return importedCalContent.toString();
    }
    // Null means no file was uploaded under this key. This differs from an empty file, which
    // returns an empty string.
    return null;
  }
  
  /**
   * This method will extract the name of the uploaded file.
   *
   * @return uploaded file name.
   */
  protected String getUploadedFileName(OAPageContext pageContext, String uploadKey) {
    DataObject dObject = (DataObject)pageContext.getNamedDataObject(uploadKey);
    // Returns null when nothing is registered under uploadKey.
    return dObject == null ? null : (String)dObject.selectValue(null, "UPLOAD_FILE_NAME");
  }
  
  /**
   *  Method will extract translated calendar name from the root
   *  application module.
   *
   *  @param pageContext an OAPageContext instance object.
   *  @param calendar an instance of the calendar for which translation is extracted.
   */
  protected String getTranslatedCalendarName(OAPageContext pageContext, Calendar calendar) {
    // The root application module must be a ConfigAMImpl, or this cast fails.
    return ((ConfigAMImpl)pageContext.getRootApplicationModule()).getTranslatedCalendarName(calendar);
  }
  
  /**
   *  Method that returns state of the need for deviation tip.
   *  User calendar is extracted from OANLSServices.
   *
   *  @return returns true if the user calendar is one of the Hijrah calendars.
   */
  protected boolean isDeviationTipRequired(OAPageContext pageContext) {
    String userCalendar = pageContext.getOANLSServices().getUserCalendar();
    // The match ignores case. A null user calendar yields false.
    return Calendar.Types.ARABIC_HIJRAH.getCalendarName().equalsIgnoreCase(userCalendar) ||
    Calendar.Types.ENGLISH_HIJRAH.getCalendarName().equalsIgnoreCase(userCalendar);
  }
}
