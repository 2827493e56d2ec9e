/*
 * Builds the current calendar configuration page from one configuration per calendar source, taken
 * from the session when the request carries ses=Y and otherwise from each source's default file.
 * processRequest parses and validates each source's calendars and renders its file details and
 * status text. It also builds, per calendar, a header with support icons, era data and a deviation
 * table backed by a freshly created view object. Two per-source maps, one of statuses and one of
 * validated calendar lists, then drive the cross-source checks in validateCalendars, the coloured
 * status tiles and the merged calendar list stored in the session. processFormRequest clears the
 * stored sources and forwards either to the edit flow or to the file picker.
 */
package oracle.apps.fnd.calendar.setup.webui;

import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.Hashtable;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumMap;

import oracle.apps.fnd.calendar.setup.server.DeviationVOImpl;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OANLSServices;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAImageBean;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAPageButtonBarBean;
import oracle.cabo.style.CSSStyle;

/**
 * Controller for Current Calendar Configuration page.
 */
public class CurrentConfigCO extends BaseControllerCO 
{
    /**
     * Version header string; the flag below registers it with VersionInfo when the class is
     * initialized, so the recording happens once per class load.
     */
    public static final String RCS_ID = "$Header: CurrentConfigCO.java 120.0.12020000.4 2017/08/24 22:39:56 jdoe noship $";
    public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
                                   
    /**
     * Outcome of checking one source or the whole cross-source validation. Each constant carries
     * two message names: statusTextId feeds the per-source status text, and errorLevelTextId feeds
     * the short label on the status tiles. Each constant also supplies its own tile style.
     */
    private enum Status {
        /**
         * Green 24px style; its status message is FND_DE_DEF_IS_VALID and its tile label
         * FND_DE_OK.
         */
        OK("FND_DE_DEF_IS_VALID", "FND_DE_OK")  {
            public CSSStyle getStyle() {
                Hashtable css = new Hashtable();
                css.put("color", "Green");
                css.put("font-size", "24px");
                
                return new CSSStyle(css);
            }
        },
        
        INVALID("FND_DE_VALIDATION_FAILED", "FND_DE_NG") {
            public CSSStyle getStyle() {
                Hashtable css = new Hashtable();
                css.put("color", "Red");
                css.put("font-size", "24px");
                
                return new CSSStyle(css);
            }
        },
        
        /**
         * Differs from the other constants in using black at 20px, and its tile label FND_DE_NA is
         * not one of the failure labels.
         */
        FILE_DOES_NOT_EXIST("FND_DE_CONFIG_FILE_NOT_EXIST", "FND_DE_NA") {
            public CSSStyle getStyle() {
                Hashtable css = new Hashtable();
                css.put("color", "black");
                css.put("font-size", "20px");
                
                return new CSSStyle(css);
            }
    
        }, 
        
        CANNOT_PARSE_FILE("FND_DE_CANT_PARSE_CONFIG_FILE", "FND_DE_NG") {
            public CSSStyle getStyle() {
                Hashtable css = new Hashtable();
                css.put("color", "Red");
                css.put("font-size", "24px");
                
                return new CSSStyle(css);
            }
        }, 
        
        EMPTY_FILE("FND_DE_EMPTY_FILE", "FND_DE_WARNING") {
            public CSSStyle getStyle() {
                Hashtable css = new Hashtable();
                css.put("color", "orange");
                css.put("font-size", "24px");
                
                return new CSSStyle(css);
            }
        },
        
        UNSUPPORTED_ELEMENT("FND_DE_UNSUPPORTED_ELEMENT", "FND_DE_NG") {
            public CSSStyle getStyle() {
                Hashtable css = new Hashtable();
                css.put("color", "Red");
                css.put("font-size", "24px");
                
                return new CSSStyle(css);
            } 
        };
    
        /**
         * Both message names are fixed by the constructor arguments and never reassigned
         * afterwards.
         */
        private String statusTextId = null;
        private String errorLevelTextId = null;
        
        /**
         * Every call builds a new Hashtable and CSSStyle, so callers can set the returned style on
         * a bean without sharing one instance between tiles.
         */
        public abstract CSSStyle getStyle(); 
        
        /**
         * The first argument is the status message name and the second is the tile label message
         * name. INVALID, CANNOT_PARSE_FILE and UNSUPPORTED_ELEMENT share FND_DE_NG as their tile
         * label.
         */
        private Status(String statusTextId, String errorLevelTextId) {
            this.statusTextId = statusTextId;
            this.errorLevelTextId = errorLevelTextId;
        }
        
        public String getStatusTextId() { return statusTextId; }
        public String getErrorLevelTextId() { return errorLevelTextId; }
    
    }

    /** 
     * Method processRequest
     * @param {@link OAPageContext} pageContext
     * @param {@link OAWebBean} webBean
     */
    public void processRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        // Runs the base controller's setup first; mUtil, used below to locate default files, is
        // read after this call.
        super.processRequest(pageContext, webBean);
        
        // Used only to format a file's last-modified time in the user's date and time format.
        OANLSServices nls = pageContext.getOANLSServices();
    
        // Status per source. It is written as each check runs, so a later check for the same
        // source replaces an earlier one (a parse failure replaces a missing-file status). By the
        // time the status text is set, every source has an entry.
        EnumMap callSrcStatus = new EnumMap(Config.Source.class);
        
        // Validated calendar lists per source. A source gets an entry only when no missing-file or
        // parse status was recorded and its list is non-empty. A source without an entry reads
        // back as null in validateCalendars and in the session merge.
        EnumMap callistMap = new EnumMap(Config.Source.class);
        
        /* Check if we are returning from the page in which user uploaded configuration files or selected default 
         * configuration files.                                                                                   */
        EnumMap cfgListMap = null;
        // The session copy is read only when ses is exactly Y. Any other value, or a missing
        // value, falls through to the default files below.
        if ("Y".equals(pageContext.getParameter("ses"))) {
            cfgListMap = (EnumMap)pageContext.getSessionValueDirect("oracle.apps.fnd.calendar.setup.calendarSources"); 
        }
        
        // Also covers ses=Y when the session holds no sources, which happens after
        // processFormRequest has removed them.
        if (cfgListMap == null) {
            /* Set up default configuration files from default locations                         */
            cfgListMap = new EnumMap(Config.Source.class);
            
            // Each default configuration is built from the source's default file path, located
            // through mUtil, with null as the third argument. These are the three sources the
            // later tile and validation code inspect by name.
            cfgListMap.put(Config.Source.DB, Config.getInstance(Config.Source.DB, 
                                                                Config.Source.DB.getDefaultConfigFile(mUtil).getPath(), null)); 
            cfgListMap.put(Config.Source.Forms, Config.getInstance(Config.Source.Forms, 
                                                                   Config.Source.Forms.getDefaultConfigFile(mUtil).getPath(), null));
            cfgListMap.put(Config.Source.FWK, Config.getInstance(Config.Source.FWK, 
                                                                 Config.Source.FWK.getDefaultConfigFile(mUtil).getPath(), null));
        }
        
    	// Declared outside the loop but reset at the start of each pass, so one source's parse
    	// result or status never carries over to the next source.
    	ArrayList calCfgList = null;
        Status curStatus = null;
        
        /* Display setup and validation results on UI.  */
        
        for (Config.Source callSource : Config.Source.values()) {
            curStatus = null;
    
            calCfgList = null;            
            
            // The loop expects an entry for every source value in the map, whether it came from
            // the session or from the defaults above.
            Config cfg = (Config)cfgListMap.get(callSource);
            
            /* Set calendar configuration 'Input Source' direcotry/file name. */   
            OAMessageStyledTextBean fileNameBean = 
                (OAMessageStyledTextBean)webBean.findChildRecursive(callSource + "File");
            
            // An uploaded configuration shows an FND_DE_UPLOADED message with its file name. It
            // gets no timestamp and no file-existence check, so it can never receive
            // FILE_DOES_NOT_EXIST.
            if (cfg.isUploaded()) {
                fileNameBean.setText(pageContext.getMessage("FND", "FND_DE_UPLOADED", 
                    new MessageToken[] {                    
                          new MessageToken("FILENAME", cfg.getFileName())}));
            
                fileNameBean.setRendered(true);
            } else {
                // Shows the configured path, and the last-modified time when the file exists. A
                // missing file records FILE_DOES_NOT_EXIST, which stops this source's calendars
                // from being validated or entering callistMap.
                File file = cfg.getFile();                
                ((OAMessageStyledTextBean)webBean.findChildRecursive(callSource + "File")).setText(file.getPath());
                
                /* Set input source last update timestamp. */                
                if (file.exists()) { 
                    ((OAMessageStyledTextBean)webBean.findChildRecursive(callSource + "LastUpdate"))
                                .setText(nls.dateTimeToString(new Date(file.lastModified())));                    
                } else {
                    curStatus = Status.FILE_DOES_NOT_EXIST;
                    
                    callSrcStatus.put(callSource, curStatus);
                }
            }
            
            // Parsing runs even when the file was reported missing. A ValidationException replaces
            // any status with CANNOT_PARSE_FILE and shows the failing line and message in the
            // source's Errors bean. On failure calCfgList stays null, so no calendar UI is built
            // for the source.
            try {
                /* Parse input source file.                                                                  */                
                calCfgList = callSource.getParser().parse(new Tokenizer(cfg.getReader()));                
            } catch (ValidationException ve) {
                curStatus = Status.CANNOT_PARSE_FILE;            
                callSrcStatus.put(callSource, curStatus);
                
                OAMessageStyledTextBean errorBean = 
                    (OAMessageStyledTextBean)webBean.findChildRecursive(callSource + "Errors");
                errorBean.setText(pageContext.getMessage("FND", "FND_DE_PARSING_ERROR",  
                                                         new MessageToken[] {
                                                             new MessageToken("LINE", 
                                                                              String.valueOf(ve.getLine())),
                                                             new MessageToken("MESSAGE", getErrorMessage(pageContext, ve))}));
                
                errorBean.setRendered(true);
            }
            
            // Validation runs only when neither a missing file nor a parse failure was recorded.
            // An empty or null parse result is marked EMPTY_FILE and is not added to callistMap.
            if (callSrcStatus.get(callSource) == null /* Status unchanged */) {
                if (calCfgList != null && calCfgList.size() > 0) {
                    callistMap.put(callSource, calCfgList);
                    
                    for (int c = 0; c < calCfgList.size(); c++) {                                        
                        Calendar calCfg = (Calendar)calCfgList.get(c);
                        
                        /* Unsupported era or deviation elements are reported apart from other 
                         * validation failures. The status of the last failing calendar is kept.   */
                        try {
                            // Validate calendar configuration.
                            calCfg.validateCalendarEra();
                            calCfg.validateDeviation();
                            calCfg.validate();
                            // A success is recorded only while no failure has been recorded for
                            // this source, so a later success does not replace an earlier failure.
                            if (callSrcStatus.get(callSource) == null) callSrcStatus.put(callSource, Status.OK);
                        } catch (ValidationException ve) {
                            // Era and deviation support failures map to UNSUPPORTED_ELEMENT, and
                            // every other error code maps to INVALID. Because validateCalendarEra
                            // and validateDeviation run before validate, an unsupported element in
                            // a calendar is reported before any general validation error in that
                            // calendar.
                            ValidationException.ErrorCode errCode = ve.getErrorCode();
                            if (errCode == ValidationException.ErrorCode.CALENDAR_ERA_NOT_SUPPORTED ||
                                errCode == ValidationException.ErrorCode.DEVIATION_NOT_SUPPORTED)
                                curStatus = Status.UNSUPPORTED_ELEMENT;
                            else curStatus = Status.INVALID;
    
                            callSrcStatus.put(callSource, curStatus);
                        }                        
                    }
                } else callSrcStatus.put(callSource, Status.EMPTY_FILE);
            }
            
            // Set status text.
            ((OAMessageStyledTextBean)webBean.findChildRecursive(callSource + "Status"))
                .setText(pageContext.getMessage("FND", 
                                                ((Status)callSrcStatus.get(callSource)).getStatusTextId(), 
                                                null));
            
            /* Create calendar info UI.                                                                */  
            if (calCfgList != null && calCfgList.size() > 0) {          
                // The calendar listing depends only on the parse result, not on the recorded
                // status, so calendars that failed validation are still displayed.
                OAWebBean callistWebBean = webBean.findChildRecursive(callSource + "Calendars");
                callistWebBean.setRendered(true);

                /* Iterate calendar configurations and create bean for display.                        */
                for (int c = 0; c < calCfgList.size(); c++) {
                    // Built from the source's string form and the calendar's position, for example
                    // "_DB_2" for the third calendar when the source prints as DB. It keeps bean
                    // IDs and view object names unique across sources and calendars on the same
                    // page.
                    String idNameSuffix = "_" + callSource + "_" + c;
                    
                    Calendar calCfg = (Calendar)calCfgList.get(c);
                    
                    // The same string is used as the bean name, ID and node ID so the header can
                    // be found again by that identifier.
                    String calendarUniqueID = "calendar" + idNameSuffix;   
                    
                    // Create calendar header and add it to calendar listing
                    OAHeaderBean calHeader = (OAHeaderBean)createWebBean(pageContext, "HEADER", 
                                                                         null, calendarUniqueID);
                    
                    calHeader.setID(calendarUniqueID);
                    calHeader.setNodeID(calendarUniqueID);                    
                    // The header is titled with the translated calendar name, which also fills the
                    // CALENDAR token in the icon tooltips below.
                    calHeader.setText(getTranslatedCalendarName(pageContext, calCfg));
                    
                    callistWebBean.addIndexedChild(calHeader);
                    
                    // Create button bar to hold calendar validation icons
                    String calBtnBarUniqueID = "pageButtonBar_" + calendarUniqueID;
                    
                    // Each calendar header gets its own button bar, whose only child is the
                    // support icon.
                    OAPageButtonBarBean btnBar =  
                        (OAPageButtonBarBean)createWebBean(pageContext, "PAGE_BUTTON_BAR_BEAN", 
                                                           null, calBtnBarUniqueID);
                    calHeader.addIndexedChild(btnBar);
                    btnBar.setNodeID(calBtnBarUniqueID);
                    btnBar.setID(calBtnBarUniqueID);

                    // Create calendar validation icon and add to button bar
                    String calValidationIconUniqueID = "validationIcon_" + calendarUniqueID;
                    
                    OAImageBean validationIcon = 
                        (OAImageBean)createWebBean(pageContext, "IMAGE", null, calValidationIconUniqueID);
                    
                    btnBar.addIndexedChild(validationIcon);
                    validationIcon.setNodeID(calValidationIconUniqueID);
                    validationIcon.setID(calValidationIconUniqueID);
                    
                    // This token is shared by the calendar support tooltip and the deviation
                    // support tooltip of the same calendar.
                    MessageToken calendarTok = new MessageToken("CALENDAR", 
                                                                getTranslatedCalendarName(pageContext, calCfg));
                    
                    // Set validation icon and tooltip
                    if (calCfg.getCalendar().isSupportedByEBS()) {
                        // The calendar type's isSupportedByEBS result alone decides between the
                        // checkmark and the error image and the matching tooltip message.
                        validationIcon.setSource("/OA_MEDIA/checkmark_ena.png");
                        validationIcon.setShortDesc(pageContext.getMessage("FND", "FND_DE_CALENDAR_SUPPORTED", 
                                                                           new MessageToken[] {
                                                                               calendarTok}));
                    } else {
                        validationIcon.setSource("/OA_MEDIA/error_ena.png");
                        validationIcon.setShortDesc(pageContext.getMessage("FND", "FND_DE_CALENDAR_NOT_SUPPORTED", 
                                                                           new MessageToken[] {
                                                                               calendarTok}));
                    }
                    
                    /* Create UI to display Calendar Era configuration data.                       */
                    ArrayList calEraDefList = calCfg.getCalendarEra();
                    // Era UI is added only for a non-empty era list; a null or empty list adds
                    // nothing under the header.
                    if (calEraDefList != null && calEraDefList.size()>0) 
                        createCalendarEraUI(calCfg, pageContext, calHeader, idNameSuffix);
    
                    /* Create UI to display deviation configuration data.                          */
                    ArrayList deviationDefList = calCfg.getDeviation();
                   
                    // Deviation UI, including its view object and a transaction commit, is created
                    // only when the calendar has at least one deviation entry.
                    if (deviationDefList != null && deviationDefList.size()>0) {
                        
                        /* NOTE (IMPORTANT):                                                     
                         * 1. VO name must be unique, which is why VO name uses id name suffix   */
                        String deviationVOName = "DeviationVO" + idNameSuffix; 
                        
                        // Remove any existing deviationVO instance and create a new one.
                        OAApplicationModule am = (OAApplicationModule)pageContext.getApplicationModule(webBean);                        
                        // The view object is looked up by its suffixed name, so a later request
                        // for the same source and position finds the instance created earlier.
                        DeviationVOImpl deviationVO = (DeviationVOImpl)am.findViewObject(deviationVOName);
                        
                        if (deviationVO != null) {
                            deviationVO.remove();
                        }
                        
                        // Removing any earlier instance before creating this one means every
                        // render starts from a fresh view object filled only from the current
                        // configuration.
                        deviationVO = (DeviationVOImpl)am.createViewObject(deviationVOName, 
                                                                           "oracle.apps.fnd.calendar.setup.server.DeviationVO");

                        /* Populate DEVIATION VO with configuration data and commit.                        */
                        deviationVO.deserialize(calCfg);
                        
                        // Commits the application module's transaction right after the rows are
                        // filled, before the table is built from the view object name.
                        am.getOADBTransaction().commit();
                    
                        // Create deviation header and add it to calendar header.
                        String deviationHeaderUniqueID = "deviation_data" + idNameSuffix;
                        // The deviation header sits inside the calendar header and holds both the
                        // deviation support icon and the deviation table.
                        OAHeaderBean deviationHeader = 
                            (OAHeaderBean)createWebBean(pageContext, "HEADER", null, 
                                                        deviationHeaderUniqueID);
                        deviationHeader.setID(deviationHeaderUniqueID);
                        deviationHeader.setNodeID(deviationHeaderUniqueID);
                        deviationHeader.setText(pageContext.getMessage("FND", 
                                                                       "FND_DE_DEVIATION_DATA_HEADER", null));
                        calHeader.addIndexedChild(deviationHeader);
                        
                        // Create button bar to hold deviation validation icons
                        String deviationBtnBarUniqueID = "pageButtonBar_deviation" + idNameSuffix;
                        
                        // Mirrors the calendar button bar above, with IDs prefixed by deviation so
                        // they do not clash with the calendar's own bar and icon.
                        OAPageButtonBarBean deviationBtnBar = 
                            (OAPageButtonBarBean)createWebBean(pageContext, 
                                                               "PAGE_BUTTON_BAR_BEAN", 
                                                               null, deviationBtnBarUniqueID);
                        deviationHeader.addIndexedChild(deviationBtnBar);
                        deviationBtnBar.setNodeID(deviationBtnBarUniqueID);
                        deviationBtnBar.setID(deviationBtnBarUniqueID);
                        
                        // Create deviation data validation icon
                        String deviationValidationUniqueID = "validationIcon_deviation" + idNameSuffix;
                        OAImageBean deviationValidation = 
                            (OAImageBean)createWebBean(pageContext, "IMAGE", null, 
                                                       deviationValidationUniqueID);
                        deviationBtnBar.addIndexedChild(deviationValidation);
                        deviationValidation.setNodeID(deviationValidationUniqueID);
                        deviationValidation.setID(deviationValidationUniqueID);
                    
                        // The calendar type's isDeviationSupported result decides between the
                        // checkmark and the error image, independently of the calendar support
                        // icon.
                        if (calCfg.getCalendar().isDeviationSupported()) {                        
                            deviationValidation.setSource("/OA_MEDIA/checkmark_ena.png");
                            deviationValidation.setShortDesc(pageContext.getMessage("FND", "FND_DE_DEVIATION_SUPPORTED", 
                                                                                    new MessageToken[] {calendarTok}));
                        } else {
                            deviationValidation.setSource("/OA_MEDIA/error_ena.png");
                            deviationValidation.setShortDesc(pageContext.getMessage("FND", "FND_DE_DEVIATION_NOT_SUPPORTED", 
                                                                                    new MessageToken[] {calendarTok}));
                        }
    
                        /* Create deviation data UI and add it to deviation header.              */
                        createDeviationTableUI(deviationVOName, pageContext, deviationHeader, idNameSuffix);
                    }
                }
            }
        }
     
        /* Validate calendars unless every configuration file is missing or empty. */
        curStatus = Status.OK;
        
        // True only when all three sources are missing or empty. For example, a missing DB file,
        // an empty Forms file and a missing FWK file give true, while a single parse failure or
        // valid source gives false.
        boolean hasFileFailure = (callSrcStatus.get(Config.Source.DB) == Status.FILE_DOES_NOT_EXIST ||
                                  callSrcStatus.get(Config.Source.DB) == Status.EMPTY_FILE) && 
                                 (callSrcStatus.get(Config.Source.Forms) == Status.FILE_DOES_NOT_EXIST ||
                                  callSrcStatus.get(Config.Source.Forms) == Status.EMPTY_FILE) && 
                                 (callSrcStatus.get(Config.Source.FWK) == Status.FILE_DOES_NOT_EXIST ||
                                  callSrcStatus.get(Config.Source.FWK) == Status.EMPTY_FILE);      
        
        // Validate Calendar Server configuration files, if files are available.
        if (!hasFileFailure) {
            // Cross-source validation runs unless every source was missing or empty. It writes its
            // findings into the ValidationHeader region and returns OK or INVALID.
            curStatus = validateCalendars(callistMap, pageContext, 
                                          webBean.findChildRecursive("ValidationHeader"));
        }            
        
        // Set status tiles
        for (Config.Source source : Config.Source.values()) {            
            
            // One tile per source, found by the source's string form plus StatusTile.
            OAStaticStyledTextBean curTileBean = 
                (OAStaticStyledTextBean)webBean.findChildRecursive(source + "StatusTile");
            
            // When every source is missing or empty, all tiles show OK. Otherwise each tile shows
            // its source's recorded status, which every source has by this point.
            Status tileStatus = (hasFileFailure) ? Status.OK : (Status)callSrcStatus.get(source);
            
            // Set tile color
            curTileBean.setInlineStyle(tileStatus.getStyle());
            curTileBean.setText(pageContext.getMessage("FND", 
                                                       tileStatus.getErrorLevelTextId(), 
                                                       null));
        }
            
        /* Set validation status tile.  */
        OAStaticStyledTextBean validationTileBean = 
            (OAStaticStyledTextBean)webBean.findChildRecursive("ValidationStatusTile");
    
        // Uses the same override as the source tiles, so the validation tile shows OK when every
        // source is missing or empty.
        curStatus = (hasFileFailure) ? Status.OK : curStatus;
        
        // Set tile color
        validationTileBean.setInlineStyle(curStatus.getStyle());
        // The tile shows only the status's error-level label, not its longer status message.
        validationTileBean.setText(pageContext.getMessage("FND", 
                                                          curStatus.getErrorLevelTextId(), 
                                                          null));
        
        /* Add calendars from each source to session.                                               */
        ArrayList symbolicCalendars = new ArrayList();
        // Sources without validated calendars contribute a null list to mergeCalendars, because
        // callistMap holds no entry for them.
        for (Config.Source source : Config.Source.values()) {
            mergeCalendars(symbolicCalendars, (ArrayList)callistMap.get(source));
        }
        
        // The merged list is stored only when non-empty. An earlier stored list is left in the
        // session when nothing was merged on this request.
        if (symbolicCalendars.size() > 0) {
            pageContext.putSessionValueDirect("oracle.apps.fnd.calendar.setup.currentCalendars", symbolicCalendars);
        }
    }

    /** 
     * Method processFormRequest
     * @param {@link OAPageContext} pageContext
     * @param {@link OAWebBean} webBean
     */ 
    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        // Runs the base controller's form handling before checking for either navigation event.
        super.processFormRequest(pageContext, webBean);
        
        // Handle "Edit" link to view its configuration.
        if ("MoveToEdit".equals(pageContext.getParameter("event"))) {
            // Remove calendar sources from session.
            pageContext.removeSessionValueDirect("oracle.apps.fnd.calendar.setup.calendarSources");
            
            // The edit flow receives new=N and keeps the current menu context.
            HashMap paramMap = new HashMap(1);
            paramMap.put("new", "N");
            // The stored calendar sources were removed just before this, so returning to this page
            // with ses=Y finds no session sources and falls back to the default files.
            pageContext.forwardImmediately("FND_EDIT_CALENDAR_CONFIGURATION", OAWebBeanConstants.KEEP_MENU_CONTEXT, 
                                           null, paramMap, false, "N");           
            
        } else if ("ChooseFiles".equals(pageContext.getParameter("_FORM_SUBMIT_BUTTON"))) {
            // Remove calendar sources from session.
            pageContext.removeSessionValueDirect("oracle.apps.fnd.calendar.setup.calendarSources");
            
            // The file picker is opened at step 1, and pending messages are ignored during the
            // forward.
            HashMap paramMap = new HashMap(1);
            paramMap.put("step", "1");
            // The forward goes through setForwardURL, with the same session cleanup as the edit
            // branch.
            pageContext.setForwardURL("OA.jsp?page=/oracle/apps/fnd/calendar/setup/FilePickerPG", 
                                      null, OAWebBeanConstants.KEEP_MENU_CONTEXT, null, paramMap, 
                                      false, "N", OAWebBeanConstants.IGNORE_MESSAGES);
        }
    }

    /**
     * Return Status.OK if validation is successful, Status.INVALID otherwise.
     * 
     * @param {@link EnumMap} calendarsBySource - Calendars retrieved from each configuration source.
     * @param {@link OAPageContext} context
     * @param {@link OAWebBean} bean
     * @return {@link Status}
     */
    private Status validateCalendars(EnumMap calendarsBySource, 
                                     OAPageContext context, OAWebBean bean) {    
        
        // Starts as OK, and any failing check below sets it to INVALID. No check sets it back to
        // OK, so a single failure decides the result.
        Status validationStatus = Status.OK;  // Status.
        
        // A null list means the source had no validated calendars, whether its file was missing,
        // empty, unparsable or failing per-calendar validation.
        ArrayList dbCalendars = (ArrayList)calendarsBySource.get(Config.Source.DB);
        ArrayList formsCalendars = (ArrayList)calendarsBySource.get(Config.Source.Forms);
        ArrayList fwkCalendars = (ArrayList)calendarsBySource.get(Config.Source.FWK);
        
        // Collects per-calendar mismatch messages for the DB and Forms comparison. Its size sets
        // the row count of the Detail2 text box.
        ArrayList inSyncFailureMessages = new ArrayList();

        // Return OK if no file to validate.
        if (dbCalendars == null && formsCalendars == null && fwkCalendars ==  null) {
            // Skips every check and leaves the validation beans untouched when no source produced
            // validated calendars.
            return Status.OK;
        }
        
        /* 1. Calendars in DB config file not in Forms config file, and vice versa. --------------*/
        OAMessageStyledTextBean calInSyncSummaryBean = 
            (OAMessageStyledTextBean)bean.findChildRecursive("ValidationResult1-1");
        // Summary rows 1-1 to 1-3 report, per source, whether validated calendars exist. Each null
        // list both shows its own message and marks the overall result INVALID.
        if (dbCalendars == null) {
            validationStatus = Status.INVALID;
            calInSyncSummaryBean.setText(context.getMessage("FND", "FND_DE_NO_DB_LXECALNLT", null));
        } else calInSyncSummaryBean.setText(context.getMessage("FND", "FND_DE_NO_ISSUES_FOUND", null));
            
        calInSyncSummaryBean = 
            (OAMessageStyledTextBean)bean.findChildRecursive("ValidationResult1-2");
        if (formsCalendars == null) {
            validationStatus = Status.INVALID;
            calInSyncSummaryBean.setText(context.getMessage("FND", "FND_DE_NO_FORMS_LXECALNLT", null));
        } else calInSyncSummaryBean.setText(context.getMessage("FND", "FND_DE_NO_ISSUES_FOUND", null));
                
        calInSyncSummaryBean = 
            (OAMessageStyledTextBean)bean.findChildRecursive("ValidationResult1-3");
        if (fwkCalendars == null) {
            validationStatus = Status.INVALID;
            calInSyncSummaryBean.setText(context.getMessage("FND", "FND_DE_NO_DEVIATIONCFG", null));
        } else calInSyncSummaryBean.setText(context.getMessage("FND", "FND_DE_NO_ISSUES_FOUND", null));
            
        // Stays null, which counts as a failure below, unless the DB and Forms comparison finds
        // them in sync or neither list exists.
        Status calInSyncDetailStatus = null;            

        // With neither list present the detail status is OK, so the explanatory message added here
        // is never shown because the OK branch hides the detail box. The overall status was
        // already made INVALID by the summary checks.
        if (dbCalendars == null && formsCalendars == null) {
            calInSyncDetailStatus = Status.OK;   
            inSyncFailureMessages.add(context.getMessage("FND", "FND_DE_NO_FILES_TO_VALIDATE", null));
        } else if (dbCalendars != null && formsCalendars != null) {                        
            // Calendars are paired by calendar type. For example, DB [A, B] against Forms [B, C]
            // reports A missing from Forms and C missing from DB, and reports B as not in sync if
            // the two B entries differ.
            boolean dbAndFormsInSync = true;
    
            for (int sec = 0; sec < dbCalendars.size(); sec++) {
                Calendar dbCal = (Calendar)dbCalendars.get(sec);

                boolean found = false;
                
                for (int fec = 0; fec < formsCalendars.size(); fec++) {
                    Calendar formsCal = (Calendar)formsCalendars.get(fec);
                    
                    // Types are compared by reference, and only the first Forms calendar of the
                    // same type is examined because of the break.
                    if (dbCal.getCalendar() == formsCal.getCalendar()) {
                        if (dbCal.equals(formsCal)) found = true;
                        else {
                            inSyncFailureMessages.add(context.getMessage("FND", "FND_DE_CALS_NOT_INSYNC", 
                                                                         new MessageToken[] {                                                                             
                                                                             new MessageToken("CALENDAR", 
                                                                                              getTranslatedCalendarName(context, dbCal))}));
                            // A type match that is not equal counts as found, so it yields the
                            // not-in-sync message and not the missing-in-Forms message as well.
                            found = true; /* No need to continue checking */ 
                            dbAndFormsInSync = false;
                        }                        
                        break;
                    }
                }
                
                // No Forms calendar of this type exists, so the DB calendar is reported as missing
                // from the Forms configuration.
                if (!found) {
                    dbAndFormsInSync = false;
                    inSyncFailureMessages.add(context.getMessage("FND", "FND_DE_NO_CALS_IN_FORMS_CFG", 
                                                                 new MessageToken[] {                                                                     
                                                                     new MessageToken("CALENDAR", 
                                                                                      getTranslatedCalendarName(context, dbCal))}));
                }                
            }
            // Check for Forms calendars that do not exist in DB.
            for (int fec = 0; fec < formsCalendars.size(); fec++) {                    
                // The reverse pass checks only type presence, not equality, because unequal pairs
                // were already reported in the first pass.
                Calendar formsCal = (Calendar)formsCalendars.get(fec);
                
                boolean found = false;                
                for (int sec = 0; sec < dbCalendars.size(); sec++) {
                    Calendar dbCal = (Calendar)dbCalendars.get(sec);

                    if (formsCal.getCalendar() == dbCal.getCalendar()) {
                        found = true;
                        break;
                    }
                }
                
                if (!found) {
                    dbAndFormsInSync = false;
                    inSyncFailureMessages.add(context.getMessage("FND", "FND_DE_NO_CALS_IN_DB_CFG", 
                                                                 new MessageToken[] {                                                                             
                                                                     new MessageToken("CALENDAR", 
                                                                     getTranslatedCalendarName(context, formsCal))}));
                }                
            }
    
            // Only a complete match in both directions sets OK. Otherwise the detail status stays
            // null and is treated as a failure.
            if (dbAndFormsInSync) calInSyncDetailStatus = Status.OK;    
        } else {
            // Either DB calendars or Forms calendars are missing, but not both.
            if (dbCalendars != null) {
                // Exactly one of the two lists exists. The message names the side that has
                // definitions, and the detail status is INVALID.
                inSyncFailureMessages.add(context.getMessage("FND", "FND_DE_DEF_IN_DB_ONLY", null));
            } else {
                inSyncFailureMessages.add(context.getMessage("FND", "FND_DE_DEF_IN_FORMS_ONLY", null));
            }
            
            calInSyncDetailStatus = Status.INVALID;
        }
    
        // Row 2 shows the comparison result. The Detail2 box appears only on failure, listing one
        // message per line.
        OAMessageStyledTextBean messageStyledTextBean = 
            (OAMessageStyledTextBean)bean.findChildRecursive("ValidationResult2");
        OAMessageTextInputBean textInputBean = 
            (OAMessageTextInputBean)bean.findChildRecursive("Detail2");
        
        if (calInSyncDetailStatus == Status.OK) {
            messageStyledTextBean.setText(context.getMessage("FND", "FND_DE_NO_ISSUES_FOUND", null));
            textInputBean.setRendered(false);
        } else {
            messageStyledTextBean.setText(context.getMessage("FND", "FND_DE_VALIDATION_FAILED", null));
            textInputBean.setRendered(true);
            // One row per message. With no messages the detail box is shown with zero rows and
            // empty text.
            textInputBean.setRows(inSyncFailureMessages.size());
            textInputBean.setText(getValidationErrorDetail(inSyncFailureMessages));
            validationStatus = Status.INVALID;
        }
     
        // The list is emptied after its text has been copied into the detail box; none of the
        // later checks add to it.
        inSyncFailureMessages.clear();
        
        /* 2. - Arabic Hijrah deviation must be same as English Hijrah deviation in each file  -----------
         *    - English Hijrah deviations in DB, Forms and Framework configurations must be in sync
         *                                                                                                       */        
    
        boolean isDBDeviationValid = false;
        // Each file counts as valid when it has neither Hijrah calendar, or has both with equal
        // deviations. Having only one of the two leaves it invalid.
        boolean isFormsDeviationValid = false;
        
        // Set only when both Hijrah calendars exist in that file, so a null here with calendars
        // present means one of the pair is missing.
        Calendar dbEngHijDev = null;
        Calendar formsEngHijDev = null;

        // Validate DB file deviation.
        if (dbCalendars != null) {      
            Calendar dbArabicHijDev = null;
            Calendar dbEngHijDev2 = null;
            
            // When a file holds several calendars of the same Hijrah type, the last one in list
            // order is the one compared.
            for (int i = 0; i<dbCalendars.size(); i++) {
                Calendar calendar = (Calendar)dbCalendars.get(i);
                
                if (Calendar.Types.ARABIC_HIJRAH == calendar.getCalendar()) {                    
                    dbArabicHijDev = (Calendar)dbCalendars.get(i);
                } else if (Calendar.Types.ENGLISH_HIJRAH == calendar.getCalendar()) {
                    dbEngHijDev2 = (Calendar)dbCalendars.get(i);
                } 
            }
            
            /* Arabic Hijrah and English Hijrah deviations must be in sync. */
            if (dbArabicHijDev == null && dbEngHijDev2 == null) isDBDeviationValid = true;
            else if (dbArabicHijDev != null && dbEngHijDev2 != null)  {
                // The Arabic Hijrah calendar's deviation is compared with the English Hijrah
                // calendar's deviation list.
                isDBDeviationValid = dbArabicHijDev.deviationEquals(dbEngHijDev2.getDeviation());
                dbEngHijDev = dbEngHijDev2;
            }
        }
        
        // Validate deviation for English Hijrah and Arabic Hijrah deviations, if they are available in Forms.
        if (formsCalendars != null) {           
            Calendar formsArabicHijDev = null;
            Calendar formsEngHijDev2 = null;
            
            for (int i = 0; i<formsCalendars.size(); i++) {
                Calendar calendar = (Calendar)formsCalendars.get(i);
                if (Calendar.Types.ARABIC_HIJRAH == calendar.getCalendar()) {
                    formsArabicHijDev = (Calendar)formsCalendars.get(i);
                } else if (Calendar.Types.ENGLISH_HIJRAH == calendar.getCalendar()) {
                    formsEngHijDev2 = (Calendar)formsCalendars.get(i);
                }                
            }
                        
            /* Arabic Hijrah and English Hijrah deviations must be in sync. */
            if (formsArabicHijDev == null && formsEngHijDev2 == null) isFormsDeviationValid = true;
            else if (formsArabicHijDev != null && formsEngHijDev2 != null) {
                // Forms is checked the same way as DB, and its English Hijrah calendar is kept for
                // the three-way comparison below.
                isFormsDeviationValid = formsArabicHijDev.deviationEquals(formsEngHijDev2.getDeviation());
                formsEngHijDev = formsEngHijDev2;
            }
          }
    
        // DB file deviation HIJRAH calendars 
        OAMessageStyledTextBean deviationSummaryBean = 
            (OAMessageStyledTextBean)bean.findChildRecursive("ValidationResult3-1");
        // Rows 3-1 and 3-2 pick the most specific failure message. No validated calendars for the
        // file gives no files to validate, a missing Hijrah calendar gives calendar missing, and
        // otherwise the deviations differ. Any failure marks the overall result INVALID.
        if (isDBDeviationValid) {
            deviationSummaryBean.setText(context.getMessage("FND", "FND_DE_NO_ISSUES_FOUND", null));
        } else {
            if (dbCalendars == null) {
                deviationSummaryBean.setText(context.getMessage("FND", "FND_DE_NO_FILES_TO_VALIDATE", null));
            } else if (dbEngHijDev == null) {
                deviationSummaryBean.setText(context.getMessage("FND", "FND_DE_HIJRAH_CALENDAR_MISSING", null));
            } else {
                deviationSummaryBean.setText(context.getMessage("FND", "FND_DE_DEV_NOT_INSYNC_AH_EH", null));
            }
            
            validationStatus = Status.INVALID;
        }
        
        // Forms file deviation HIJRAH calendars
        deviationSummaryBean = (OAMessageStyledTextBean)bean.findChildRecursive("ValidationResult3-2");
        if (isFormsDeviationValid) {
            deviationSummaryBean.setText(context.getMessage("FND", "FND_DE_NO_ISSUES_FOUND", null));
        } else {
            if (formsCalendars == null) {
                deviationSummaryBean.setText(context.getMessage("FND", "FND_DE_NO_FILES_TO_VALIDATE", null));
            } else if (formsEngHijDev == null) {
                deviationSummaryBean.setText(context.getMessage("FND", "FND_DE_HIJRAH_CALENDAR_MISSING", null));
            } else {
                deviationSummaryBean.setText(context.getMessage("FND", "FND_DE_DEV_NOT_INSYNC_AH_EH", null));
            }
            
            validationStatus = Status.INVALID;
        }

        // Starts from both per-file results. When both files lack Hijrah calendars, both are valid
        // and the cross-file comparison below is skipped, so row 4 reports the deviations as in
        // sync.
        boolean sameEnglishHijriDeviationDefsExist = (isDBDeviationValid && isFormsDeviationValid);
        
        // The cross-file comparison runs only when both files hold a Hijrah pair and FWK has
        // validated calendars; otherwise the per-file result stands.
        if (sameEnglishHijriDeviationDefsExist && dbEngHijDev != null && formsEngHijDev != null &&
            fwkCalendars != null) {
            sameEnglishHijriDeviationDefsExist = dbEngHijDev.deviationEquals(formsEngHijDev.getDeviation());

            if (sameEnglishHijriDeviationDefsExist) {
                // The DB English Hijrah deviation must also equal the deviation of the first FWK
                // calendar. That list is non-empty because callistMap only holds non-empty lists.
                sameEnglishHijriDeviationDefsExist = 
                             dbEngHijDev.deviationEquals(((Calendar)fwkCalendars.get(0)).getDeviation());
            }
        }
        
        OAMessageStyledTextBean englishHijriDevBean = 
            (OAMessageStyledTextBean)bean.findChildRecursive("ValidationResult4");
        // Row 4 reports whether the English Hijrah deviations agree across sources, and
        // disagreement marks the overall result INVALID.
        if (sameEnglishHijriDeviationDefsExist) {
            englishHijriDevBean.setText(context.getMessage("FND", "FND_DE_DEVIATIONS_INSYNC", null));
        } else {
            englishHijriDevBean.setText(context.getMessage("FND", "FND_DE_DEVIATIONS_NOT_INSYNC", null));
            validationStatus = Status.INVALID;
        }

        // INVALID if any of the summary, comparison, per-file deviation or cross-source deviation
        // checks failed above, otherwise OK.
        return validationStatus;
    }
    
    /**
     * Method that formats output messages.
     * @param ArrayList detailedValidationFailureMessage 
     * @return String 
     */
    private String getValidationErrorDetail(ArrayList detailedValidationFailureMessage) {
        // Builds the Detail2 text by appending each message followed by a newline. For example,
        // two messages a and b give "a\nb\n", and an empty list gives an empty string.
        StringBuilder builder = new StringBuilder();
        
        for (int i=0; i<detailedValidationFailureMessage.size(); i++) {
          builder.append(detailedValidationFailureMessage.get(i)).append("\n");
        }
        
        return builder.toString();
    }    
}
