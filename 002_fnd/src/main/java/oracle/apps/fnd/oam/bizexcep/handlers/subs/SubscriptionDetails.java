/*
 * Connects one KBFSubscription business object to the cabo UI pages that show and edit it. The
 * getDO* methods read the subscription and build DictionaryData or ArrayDataSet objects keyed by
 * the GEN_* constants. These include a true/false flag per severity and category choice, and
 * drop-down lists that carry a selected value. The set* methods read the same keys from a
 * PageEvent and write them back into the subscription. The *Details variants run a component or
 * KBF step first and then setOtherDetailsAll for user, severity, category and remark. Names that
 * must be resolved against the database go through the Connection only when the persist flag is
 * true; otherwise a Temp setter keeps the raw text, and failures become localized messages posted
 * with OAMHandler.putErrData.
 */
package oracle.apps.fnd.oam.bizexcep.handlers.subs;

import java.sql.Connection;

import oracle.apps.fnd.oam.bizexcep.bobj.subs.DuplicateDataException;
import oracle.apps.fnd.oam.bizexcep.bobj.subs.KBFSubscription;
import oracle.apps.fnd.oam.bizexcep.bobj.subs.KBFSubscriptionException;
import oracle.apps.fnd.oam.bizexcep.handlers.CommonHandler;
import oracle.apps.fnd.oam.bizexcep.handlers.HConstants;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.CpUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.MessageData;

/**
  * This class is an interface provided by middle tier sub-system
  * for creating objects, processing event etc.
  * It also provides renderer objects for the framework to
  * display data.
  */
public class SubscriptionDetails implements HConstants {

    public static final String  RCS_ID = "$Header: SubscriptionDetails.java 120.1 2005/10/10 02:20:04 devuser noship $";

    private String[] m_compTypeArray;
    private static String[] s_severityArray;
    private static String[] s_categoryArray;
    private boolean m_catSelectSystem = false;
    private boolean m_catSelectProduct = false;

    /**
     * m_err_app, m_err_compName and m_err_user are cleared to null at the start of setAppDetails,
     * setCompDetails and setUserDetails, and hold the parsed exception message when that call
     * fails.
     */
    private String m_err_app;
    private String m_err_compName;
    private String m_err_kbf;
    private String m_err_user;

    private MessageData m_errorMap;

    /**
     * The single subscription that every getDO* method reads and every setter writes, so one
     * handler instance edits exactly one subscription across requests.
     */
    private KBFSubscription          m_subscription          = new KBFSubscription();

    //String symbols used as data keys
    public static final String GEN_APP_NAME_LOV                   = "APP_LOV.DISPLAY_NAME";
    /**
     * setAppDetails reads the posted app name from the APP_LOV display key, while renderings write
     * the app name and id under the short app and app_id keys.
     */
    public static final String GEN_APP_ID_LOV                     = "APP_LOV.APP_ID";
    public static final String GEN_APP_NAME                       = "app";
    public static final String GEN_APP_ID                         = "app_id";

    public static final String GEN_COMP_TYPE                      = "comp_type";

    /**
     * GEN_COMP_NAME is used both as the render key and as the parameter read in setCompDetails,
     * and it is also the key under which component errors are posted, so page and handler must
     * agree on it.
     */
    public static final String GEN_COMP_ID                  = "FND_APP_COMPONENTS.COMPONENT_ID";
    public static final String GEN_COMP_NAME                = "FND_APP_COMPONENTS.DISPLAY_NAME";

    public static final String GEN_KBF                            = "kbf";
    public static final String GEN_KBF_ID                         = "kbf_id";

    /**
     * setUserDetails reads the display name from the page and posts user errors under it; the role
     * name is only written from the subscription into the render maps.
     */
    public static final String GEN_USER = "WF_ROLES.DISPLAY_NAME";
    public static final String GEN_USER_ID = "WF_ROLES.NAME";

    /**
     * GEN_CATEGORY carries the posted value and the review string. The c_* keys are the flags set
     * by addCategory, and the *_code keys hold the code each choice stands for.
     */
    public static final String GEN_CATEGORY                       = "category";
    public static final String GEN_CAT_ANY                        = "c_any";
    public static final String GEN_CAT_SYSTEM                     = "c_system";
    public static final String GEN_CAT_PRODUCT                    = "c_product";
    public static final String GEN_CAT_ANY_CODE                   = "c_any_code";
    public static final String GEN_CAT_ANY_CODE_VALUE             = "";
    public static final String GEN_CAT_SYSTEM_CODE                = "c_system_code";
    public static final String GEN_CAT_PRODUCT_CODE               = "c_product_code";
    public static final String GEN_SELECTED                       = "selected";
    /**
     * Used as the selected value of the severity and category drop-downs when the subscription has
     * none.
     */
    public static final String GEN_DEFAULT_SELECTION              = "ANY";

    /**
     * The s_* keys are the three severity flags written by addSeverity, exactly one of which is
     * "true".
     */
    public static final String GEN_SEVERITY                       = "severity";
    public static final String GEN_SEV_CRITICAL                   = "s_critical";
    public static final String GEN_SEV_ERROR                      = "s_error";
    public static final String GEN_SEV_WARNING                    = "s_warning";

    public static final String GEN_REMARK                         = "remark";

    /**
     * Passed to OAMHandler.oamLogCntx as the class part of each method's log context; KEY carries
     * the same value.
     */
    public static final String clNm = "oaobhs.SubscriptionDetails";
    public static final String KEY = clNm;
    private static boolean DEBUG = false;

    /** 
       Gets called for getting a rendering for this object.
       It creates a Map and puts all the data of the object into it,
       including the severity and category flags, which is then returned
    */
    public DataObject getDOSubscriptionData (
               RenderingContext panelContext, 
               String                  flavorName,
               String                  dataName)
               
    {
        // Each method builds a log context from class name, method name and context, then logs In
        // and Out around its work.
        String fn = OAMHandler.oamLogCntx (clNm, "getDOSubscriptionData", panelContext);
        Logger.println (fn, "In", 0);

        // The BajaContext is needed for the resource-bundle lookup of ALL and for the display form
        // of the component type.
        BajaContext bajaContext = BajaRenderingContext.getBajaContext (panelContext);

        // A fresh local map is made on each call, so renderings never share entries.
        ArrayMap m_map = new ArrayMap();

        String lAppName = m_subscription.getAppName();
        // An empty app name means the subscription covers all applications, so the localized ALL
        // string is shown instead; setAppDetails maps that same string back to null.
        if (JavaUtil.isNullOrEmpty(lAppName)) {
          String lAll = BajaUtil.getResourceBundleString("ALL", "oracle.apps.fnd.oam.resources.OAMResourceBundle", 
            bajaContext); 
          lAppName = lAll;
        }

        //filling in the map with the data 
        m_map.put (GEN_APP_ID           , String.valueOf(m_subscription.getAppId()) );
        m_map.put (GEN_APP_NAME         , lAppName );

        // The stored component type code is converted to its display string before rendering.
        m_map.put (GEN_COMP_TYPE        , CommonHandler.getComponentTypeForDisplay (bajaContext, 
          m_subscription.getCompType())  );

        m_map.put (GEN_COMP_ID          , String.valueOf(m_subscription.getCompId() ) );
        m_map.put (GEN_COMP_NAME        , m_subscription.getCompName());

        m_map.put (GEN_KBF_ID           , String.valueOf(m_subscription.getKBFId()) );
        m_map.put (GEN_KBF              , m_subscription.getKBFName());

        m_map.put (GEN_USER_ID         , m_subscription.getUserId());
        m_map.put (GEN_USER       , m_subscription.getUserName());

        // Unlike the review rendering, severity and category go in as three true/false flags each
        // rather than one display string.
        addSeverity (m_map, panelContext);

        addCategory (m_map, panelContext);

        m_map.put (GEN_REMARK           , m_subscription.getRemark()     );

        Logger.println (fn, "Out", 0);

        return (new DictionaryData (m_map));
    } //end of getDOSubscriptionData()


    /** 
       Gets called for getting a review rendering for this object.
       It creates a Map with the common data plus the display strings
       of severity and category, which is then returned
    */
    public DataObject getDOSubscriptionDataForReview (
            RenderingContext panelContext,
            String flavorName, String dataName)
    {
        String fn = OAMHandler.oamLogCntx (clNm, "getDOSubscriptionData", panelContext);
        Logger.println (fn, "In", 0);

        //severity and category are added as display strings, apart from the common data.
        ArrayMap m_map = null;
        String lSeverity = null;
        String lCategory = null;
        try {
          // The Page is needed because the severity and category display strings are looked up
          // from the page's menus.
          BajaContext lBajaContext = BajaRenderingContext.getBajaContext (panelContext);
          Page lPage = BajaRenderingContext.getPage(panelContext);
          //getting the menu's display string
          lSeverity = CommonHandler.getSeverityDispStr(lBajaContext, lPage, m_subscription.getSeverity());
          // When no display string is found, the literal All is shown; this differs from the
          // localized ALL used for the app name.
          if (JavaUtil.isNullOrEmpty(lSeverity)) {
            lSeverity = "All";
          }
          // The common map is built after the severity lookup, and since it has no severity or
          // category entries, the two puts below only add to it.
          m_map = getDOSubscriptionDataCommon(lBajaContext);
          m_map.put (GEN_SEVERITY        , lSeverity);
          //getting the menu's display string
          lCategory = CommonHandler.getCategoryDispStr(lBajaContext, lPage, m_subscription.getCategory());
          if (JavaUtil.isNullOrEmpty(lCategory)) {
            lCategory = "All";
          }
          m_map.put (GEN_CATEGORY        , lCategory);

          Logger.println (fn, "Out", 0);
        } catch (Exception e) {
          // Exceptions are only logged, not rethrown, so the page still receives a DictionaryData.
          Logger.println(e, 0);
        }
       
        return (new DictionaryData (m_map));
    } //end of getDOSubscriptionDataForReview()

    /** 
       Creates a Map and puts the data common to all renderings
       of this object into it, which is then returned
    */
    public ArrayMap getDOSubscriptionDataCommon (BajaContext bajaContext)
    {
        String fn = OAMHandler.oamLogCntx (clNm, "getDOSubscriptionData", bajaContext);
        Logger.println (fn, "In", 0);

        // Holds the same app, component, KBF, user and remark entries as getDOSubscriptionData,
        // but without the severity and category flags, so each caller adds its own form of those
        // two.
        ArrayMap m_map = new ArrayMap();

        //computing the appropriate 'app name'
        String lAppName = m_subscription.getAppName();
        // Same substitution as in getDOSubscriptionData: an empty app name is shown as the
        // localized ALL.
        if (JavaUtil.isNullOrEmpty(lAppName)) {
          String lAll = BajaUtil.getResourceBundleString("ALL", "oracle.apps.fnd.oam.resources.OAMResourceBundle", 
            bajaContext); 
          lAppName = lAll;
        }

        //filling in the map with the data 
        m_map.put (GEN_APP_ID           , String.valueOf(m_subscription.getAppId()) );
        m_map.put (GEN_APP_NAME         , lAppName );

        m_map.put (GEN_COMP_TYPE     , CommonHandler.getComponentTypeForDisplay (bajaContext, 
          m_subscription.getCompType())  );

        m_map.put (GEN_COMP_ID          , String.valueOf(m_subscription.getCompId() ) );
        m_map.put (GEN_COMP_NAME        , m_subscription.getCompName());

        m_map.put (GEN_KBF_ID           , String.valueOf(m_subscription.getKBFId()) );
        m_map.put (GEN_KBF              , m_subscription.getKBFName());

        m_map.put (GEN_USER_ID         , m_subscription.getUserId());
        m_map.put (GEN_USER       , m_subscription.getUserName());

        m_map.put (GEN_REMARK           , m_subscription.getRemark()     );

        Logger.println (fn, "Out", 0);

        return m_map;
    } //end of getDOSubscriptionDataCommon()

    /** Adds severity to the map object passed.
     *  */
    void addSeverity (ArrayMap a_map, RenderingContext a_bajaCtx) {
      String fn = OAMHandler.oamLogCntx (clNm, "addSeverity", a_bajaCtx);
      Logger.println (fn, "In", 0);
      String lSeverity = m_subscription.getSeverity();
      Logger.println (fn, "lSeverity:" + lSeverity, 0);

      // CRITICAL is the default and stays selected for null, empty or any value other than ERROR
      // or WARNING. Example: severity WARNING gives s_critical=false, s_error=false,
      // s_warning=true.
      String lSevCritical = "true";
      String lSevError = "false";
      String lSevWarning = "false";

      if (!JavaUtil.isNullOrEmpty(lSeverity)) {
        Logger.println (fn, "JavaUtil.isNullOrEmpty(lSeverity) == false", 0);
        if (JavaUtil.areEqual(lSeverity, "ERROR")) {
          lSevCritical = "false";
          lSevError = "true";
        } else if (JavaUtil.areEqual(lSeverity, "WARNING")) {
          lSevCritical = "false";
          lSevWarning = "true";
        }
      }

      // The flags are the strings "true" and "false", not Boolean objects.
      a_map.put (GEN_SEV_CRITICAL            , lSevCritical);
      a_map.put (GEN_SEV_ERROR            , lSevError);
      a_map.put (GEN_SEV_WARNING            , lSevWarning);

      Logger.println (fn, "Out", 0);

    }

    /** Adds category to the map object passed.
     *  */
    void addCategory (ArrayMap a_map, RenderingContext a_bajaCtx) {
      String fn = OAMHandler.oamLogCntx (clNm, "addCategory", a_bajaCtx);
      Logger.println (fn, "In", 0);
      String lCategory = m_subscription.getCategory();
      Logger.println (fn, "lCategory:" + lCategory, 0);

      // Any is the default and stays selected for null, empty or unknown categories. Example:
      // category SYSTEM gives c_any=false, c_system=true, c_product=false.
      String lCatAny     = "true";
      String lCatSystem  = "false";
      String lCatProduct = "false";

      if (!JavaUtil.isNullOrEmpty(lCategory)) {
        if (JavaUtil.areEqual(lCategory, "SYSTEM")) {
          lCatAny = "false";
          lCatSystem = "true";
        } else if (JavaUtil.areEqual(lCategory, "PRODUCT")) {
          lCatAny = "false";
          lCatProduct = "true";
        }
      }
      a_map.put (GEN_CAT_ANY               , lCatAny);
      a_map.put (GEN_CAT_SYSTEM               , lCatSystem);
      a_map.put (GEN_CAT_PRODUCT               , lCatProduct);

      // Each choice also gets the code it submits, so the page can post SYSTEM, PRODUCT or the any
      // code back into setCategory.
      a_map.put (GEN_CAT_ANY_CODE             , GEN_CAT_ANY_CODE_VALUE);
      a_map.put (GEN_CAT_SYSTEM_CODE         , "SYSTEM");
      a_map.put (GEN_CAT_PRODUCT_CODE         , "PRODUCT");

      Logger.println (fn, "Out", 0);
    }

    /** Tells which input boxes are rendered for the given rendering mode.
      */
    public DataObject getDORenderedInputBoxes(int renderingMode,
                  RenderingContext panelContext, String flavorName, String dataName)
    {
        String fn = OAMHandler.oamLogCntx (clNm, "getDORenderedInputBoxes", panelContext);
        Logger.println (fn, "In", 0);

        // Defaults apply to every mode other than 1, 2 and 3: app, component type and component
        // name boxes shown, KBF box hidden.
        String lAppTextBoxRendered = "true";
        String lCompTypeTextBoxRendered = "true";
        String lCompNameTextBoxRendered = "true";
        String lKBFTextBoxRendered = "false";
        
        // Mode 1 swaps the defaults, showing only the KBF box; modes 2 and 3 hide every box.
        if (renderingMode == 1) { 
            //only the KBF text box is shown
            lAppTextBoxRendered = "false";
            lCompTypeTextBoxRendered = "false";
            lCompNameTextBoxRendered = "false";
            lKBFTextBoxRendered = "true"; 
        } else if ((renderingMode == 2) ||
              (renderingMode == 3)) {
            //all text-boxes are hidden
            lAppTextBoxRendered = "false";
            lCompTypeTextBoxRendered = "false";
            lCompNameTextBoxRendered = "false";
        } else {
          // The component name box is shown only when both a component type and an app name are
          // set. For example, a type with an empty app name hides it.
          String lAppName = m_subscription.getAppName();
          String lCompType = m_subscription.getCompType();
          if (JavaUtil.isNullOrEmpty(lCompType)) {
            lCompNameTextBoxRendered = "false";
          } else if (JavaUtil.isNullOrEmpty(lAppName)) {
            lCompNameTextBoxRendered = "false";
          }
        }


        // The values are "true"/"false" strings keyed by the same GEN_* keys the data renderings
        // use for those fields.
        ArrayMap map = new ArrayMap();

        map.put (GEN_APP_NAME, lAppTextBoxRendered);
        map.put (GEN_COMP_TYPE, lCompTypeTextBoxRendered);
        map.put (GEN_COMP_NAME, lCompNameTextBoxRendered);
        map.put (GEN_KBF, lKBFTextBoxRendered);

        Logger.println (fn, "Out", 0);

        return (new DictionaryData (map));
    }

    /** 
       Builds the list of component types for the drop-down, marking
       the currently chosen one as selected
    */
    public DataObject getDOCompTypeList (RenderingContext panelContext,
                  String flavorName, String dataName) 
    {
        String fn = OAMHandler.oamLogCntx (clNm, "getDOCompTypeList", panelContext);
        Logger.println (fn, "In", 0);

        BajaContext bajaContext =
            BajaRenderingContext.getBajaContext(panelContext);
            
        // The code array and the display array are parallel by index, so entry i of one describes
        // entry i of the other.
        String m_compTypeArray[] = CommonHandler.getComponentTypes();
        String m_compTypeDisplayArray[] =
          CommonHandler.getComponentTypesForDisplay (bajaContext);

        int l = m_compTypeArray.length;

        boolean lExcludeFunction = false;
        int displayArraySize = l;
        //when an app is chosen, the FUNCTION type is left out.
        //if the app is empty, all comps are valid
        if (!JavaUtil.isNullOrEmpty(m_subscription.getAppName())) {
          lExcludeFunction = true;
          displayArraySize--;
        }

        // Sized l, or l - 1 when FUNCTION is dropped, so the loop must skip exactly one slot in
        // that case.
        DictionaryData[] compTypeChoices =
            new DictionaryData[displayArraySize];

        // A missing type is replaced by the string null so areEqual compares against a value;
        // setCompType maps a posted "null" back to no type.
        String lCompType = m_subscription.getCompType();
        if (JavaUtil.isNullOrEmpty(lCompType)) {
          lCompType = "null";
        }
        int currDataIdx = 0;
        // Example with codes [A, FUNCTION, B] and an app set: size 2; i=0 fills slot 0 and idx
        // becomes 1; at FUNCTION, idx is set to 0 and then incremented to 1; i=2 fills slot 1.
        for (int i = 0; i < l; i++) {
          if (lExcludeFunction == true) {
            if (JavaUtil.areEqual(m_compTypeArray[i], "FUNCTION") == false) {
              compTypeChoices[currDataIdx] = new DictionaryData();
              compTypeChoices[currDataIdx].put ("text",
                    m_compTypeDisplayArray[i]);
              compTypeChoices[currDataIdx].put ("value", m_compTypeArray[i]);
            } else {
              // Setting the index to i - 1 means the increment below leaves it at i, so the next
              // entry fills the slot FUNCTION would have used. This works because currDataIdx
              // equals i until FUNCTION is reached.
              currDataIdx = i - 1;
            }
          } else {
            compTypeChoices[currDataIdx] = new DictionaryData();
            compTypeChoices[currDataIdx].put ("text",
                    m_compTypeDisplayArray[i]);
            compTypeChoices[currDataIdx].put ("value", m_compTypeArray[i]);
          }
          
          // The second condition stops a stored FUNCTION type from marking the previous entry as
          // selected, since on that pass currDataIdx points back at that entry.
          if (JavaUtil.areEqual(m_compTypeArray[i], lCompType)
              && !(lExcludeFunction && JavaUtil.areEqual(m_compTypeArray[i], "FUNCTION"))) {
            compTypeChoices[currDataIdx].put ("selected", "true");
          }
          currDataIdx++;
        }

        DictionaryData compDictData = new DictionaryData();
        // The choices are returned as a data set under the comp_type key.
        compDictData.put ("comp_type", new ArrayDataSet (compTypeChoices));
        Logger.println (fn, "Out", 0);
        return (compDictData);
    } //end of getDOCompTypeList()


    public DataObject getDOSeverityList (RenderingContext panelContext,
                  String flavorName, String dataName)
    {
      String fn = OAMHandler.oamLogCntx (clNm, "getDOSeverityList", panelContext);
      Logger.println (fn, "In", 0);

      DictionaryData data = new DictionaryData();
      String lSelection = null;

      try { 
        lSelection = m_subscription.getSeverity();
        // The list entries come from CommonHandler.getDropDownData; selectValue picks the
        // lu_severity set from it.
        DataObject retrievedData = CommonHandler.getDropDownData( 
          panelContext, flavorName, dataName);
        // A missing severity is reported as ANY so the drop-down always has a selected value.
        if (JavaUtil.isNullOrEmpty(lSelection)) {
            lSelection = GEN_DEFAULT_SELECTION; //required for the page rendering.
        }

        data.put ("severity", retrievedData.selectValue(panelContext, "lu_severity"));
        data.put (GEN_SELECTED        , lSelection);
        Logger.println (fn, "Out", 0);
      } catch (Exception e) {
        // Failures are only logged; the data object is returned with whatever entries were put
        // before the exception.
        Logger.println (e, 0);
      }
      return (data);
    }//end of getDOSeverityList()

    public DataObject getDOCategoryList (RenderingContext panelContext,
                  String flavorName, String dataName)
    {
      String fn = OAMHandler.oamLogCntx (clNm, "getDOCategoryList", panelContext);
      Logger.println (fn, "In", 0);

      DictionaryData data = new DictionaryData();
      String lSelection = null;

      try { 
          // Same pattern as getDOSeverityList, using the lu_category set and the subscription's
          // category.
          lSelection = m_subscription.getCategory();
          DataObject retrievedData = CommonHandler.getDropDownData( 
            panelContext, flavorName, dataName);
          if (JavaUtil.isNullOrEmpty(lSelection)) {
              lSelection = GEN_DEFAULT_SELECTION; //required for the page rendering.
          }

          data.put ("category", retrievedData.selectValue(panelContext, "lu_category"));
          data.put (GEN_SELECTED        , lSelection);
          Logger.println (fn, "Out", 0);
      } catch (Exception e) {
        Logger.println (e, 0);
      }

      return (data);
    }//end of getDOCategoryList()

    /**
     * Returns the same instance the setters mutate, so changes made through it are seen by later
     * renderings.
     */
    public KBFSubscription getBOBj() {
        return (m_subscription);
    }

    /**
      * Sets the component details and then all other details.
      */
    public boolean setOtherDetailsApp (BajaContext bajaContext, PageEvent pe,
                Connection dbCtxt, boolean persistDB) {
        String fn = OAMHandler.oamLogCntx (clNm, "setOtherDetailsApp", bajaContext);
        Logger.println (fn, "In", 0);

        boolean lResult = false;
        //now adding the other details
        lResult = setCompDetails (bajaContext, pe, dbCtxt, persistDB);
        if (lResult == true) { //component details ok.
            //now adding remaining details
            lResult = setOtherDetailsAll (bajaContext, pe, dbCtxt,
                                          persistDB);
        } else { //still try and store, but return false
            setOtherDetailsAll (bajaContext, pe, dbCtxt, persistDB);
        }
        Logger.println (fn, "In", 0);
        return (lResult);
    } //end of setOtherDetailsApp()

    /**
      * Sets the KBF details and then all other details.
      */
    public boolean setKBFDetails (BajaContext bajaContext, PageEvent pe,
                Connection dbCtxt, boolean persistDB) {
        String fn = OAMHandler.oamLogCntx (clNm, "setKBFDetails", bajaContext);
        Logger.println (fn, "In", 0);

        boolean lResult = true; //optimism!

        //the posted id is read but not used; the id is reset to 0
        pe.getParameter (GEN_KBF_ID);
        int lKbfId = 0;
        m_subscription.setKBFId (lKbfId);
        // The KBF name is taken as posted, with no database lookup in this method.
        m_subscription.setKBFName (pe.getParameter (GEN_KBF));

        if (lResult == true) {
            //now adding remaining details
            lResult = setOtherDetailsAll (bajaContext, pe, dbCtxt,
                                          persistDB);
        } else { //still try and store, but return false
            setOtherDetailsAll (bajaContext, pe, dbCtxt, persistDB);
        }

        Logger.println (fn, "Out", 0);
        return (lResult);
    } //end of setKBFDetails()

    /**
      * sets all the 'other' details like user, severity, category information etc.
      */
    public boolean setOtherDetailsAll (BajaContext bajaContext, PageEvent pe,
                Connection dbCtxt, boolean persistDB)
    {
        String fn = OAMHandler.oamLogCntx (clNm, "setOtherDetailsAll", bajaContext);
        Logger.println (fn, "In", 0);

        boolean lResult  = false;
        //now adding remaining details                    
        lResult = setUserDetails (bajaContext, pe, dbCtxt, persistDB);

        setSeverity (bajaContext, pe);
        setCategory (bajaContext, pe);
        setRemark (bajaContext, pe);

        Logger.println (fn, "Out", 0);
        return (lResult);
    } //end of setOtherDetailsAll

    /**
      * Sets the component type to UNKNOWN and then all other details.
      */
    public boolean setOtherDetailsUnknown (BajaContext bajaContext, PageEvent pe,
                Connection dbCtxt, boolean persistDB)
    {
        String fn = OAMHandler.oamLogCntx (clNm, "setOtherDetailsUnknown", bajaContext);
        Logger.println (fn, "In", 0);

        boolean lResult  = false;
        // The type is forced to UNKNOWN before the shared details are read, so it overrides any
        // earlier setCompType value.
        m_subscription.setCompType ("UNKNOWN");
        lResult = setOtherDetailsAll (bajaContext, pe, dbCtxt, persistDB);
        Logger.println (fn, "Out", 0);
        return lResult;
    } //end of setOtherDetailsUnknown()

    //Reads the user display name; it is written through the connection only
    //when a_mode is true.
    public boolean setUserDetails (BajaContext a_bajaCtx, PageEvent a_pe,
            Connection a_dbCtxt, boolean a_mode) {
      String fn = OAMHandler.oamLogCntx (clNm, "setUserDetails", a_bajaCtx);
      Logger.println (fn, "In", 0);

      // The error is cleared first so a message from an earlier failed call does not remain after
      // a success.
      m_err_user = null;
      boolean lRet = false;
      String lUser = null;

      try{
          lRet = true;
          lUser = a_pe.getParameter (GEN_USER);
          // With a_mode true, the name is resolved through the connection by setUserName;
          // otherwise only the text is kept.
          if (a_mode == true) { //indicates the need to write to db.
            m_subscription.setUserName (lUser, a_dbCtxt);
          } else {
            m_subscription.setUserNameTemp (lUser);
          }
      } catch (Exception e) {
        // On failure the raw text is still stored so the form can redisplay it. The message is
        // parsed with the session locale and posted under GEN_USER for the page.
        m_subscription.setUserNameTemp (lUser);

        m_err_user = CpUtil.parseMessage (BajaUtil.getLocale(a_bajaCtx),
          e.getMessage());
        OAMHandler.putErrData (a_bajaCtx, GEN_USER, m_err_user);
        lRet = false;
      }

      Logger.println (fn, "Out", 0);
      return (lRet);
    } //end of setUserDetails()


    public boolean setAppDetails (BajaContext a_bajaCtx, PageEvent a_pe,
            Connection a_dbCtxt) {
        String fn = OAMHandler.oamLogCntx (clNm, "setAppDetails", a_bajaCtx);
        Logger.println (fn, "In", 0);

        m_err_app = null;
        boolean lRet = false;

        String lAppName = null;
        // The localized ALL string is fetched first because a posted value equal to it must be
        // treated as no app.
        String lAll = BajaUtil.getResourceBundleString("ALL", "oracle.apps.fnd.oam.resources.OAMResourceBundle", 
            a_bajaCtx); 

        try{
            lRet = true;
            lAppName = a_pe.getParameter (GEN_APP_NAME_LOV);
            //currently, null is assumed to be ALL. 
            if ((JavaUtil.isNullOrEmpty (lAppName)) || (JavaUtil.areEqual (lAppName, lAll))) {
              m_subscription.setAppNameTemp (null);
            } else {
              m_subscription.setAppName (lAppName, 
                a_dbCtxt);
            }
        } catch (Exception e) {
            // As with the user, the typed text is kept and the parsed message is posted, here
            // under GEN_APP_NAME.
            m_subscription.setAppNameTemp (lAppName);
            m_err_app = CpUtil.parseMessage (BajaUtil.getLocale(a_bajaCtx),
                     e.getMessage());
            OAMHandler.putErrData (a_bajaCtx, GEN_APP_NAME, m_err_app);
            lRet = false;
        }
        Logger.println (fn, "Out", 0);
        return (lRet);
    } //end of setAppDetails()

    public boolean setCompType (BajaContext a_bajaCtx, PageEvent a_pe) {
        String lType = a_pe.getParameter (GEN_COMP_TYPE);
        //optional field; never reports an error.
        if (JavaUtil.isNullOrEmpty (lType) || (JavaUtil.areEqual(lType, "null"))) {
          m_subscription.setCompType (null);
        } else {
          m_subscription.setCompType (lType);
        }
        return (true);
    } //end of setCompType()


    public boolean setCompDetails (BajaContext a_bajaCtx, PageEvent a_pe,
            Connection a_dbCtxt, boolean a_mode) {
        String fn = OAMHandler.oamLogCntx (clNm, "setCompDetails", a_bajaCtx);
        Logger.println (fn, "In", 0);

        m_err_compName = null;
        boolean lRet = false;
        String lCompName = null;
        try{
            lRet = true;
            lCompName = a_pe.getParameter (GEN_COMP_NAME);
            //optional value. so no issues here.
            if (!JavaUtil.isNullOrEmpty (lCompName)) {
              if (a_mode == true) {
                m_subscription.setCompName (lCompName, 
                  a_dbCtxt);
              } else {
                m_subscription.setCompNameTemp (lCompName);
              }
            } else {
              m_subscription.setCompNameTemp (null);
            }
        } catch (Exception e) {
            // The typed name is kept and the parsed error is posted under GEN_COMP_NAME, so the
            // page can show it next to the field.
            m_subscription.setCompNameTemp (lCompName);
            m_err_compName = CpUtil.parseMessage (BajaUtil.getLocale(a_bajaCtx),
                     e.getMessage());
            OAMHandler.putErrData (a_bajaCtx, GEN_COMP_NAME, m_err_compName);
            lRet = false;
        }

        Logger.println (fn, "Out", 0);
        return (lRet);
    } //end of setCompDetails()


    public void setSeverity (BajaContext a_bajaCtx, PageEvent a_pe) {
        // The posted value is stored unchanged, null included; addSeverity later treats null as
        // CRITICAL.
        String lSelection = a_pe.getParameter (GEN_SEVERITY);
        m_subscription.setSeverity (lSelection);
    } //end of setSeverity()

    public void setCategory (BajaContext a_bajaCtx, PageEvent a_pe) {
        // Stored as posted; addCategory later treats null or empty as the any choice.
        String lSelection = a_pe.getParameter (GEN_CATEGORY);
        m_subscription.setCategory (lSelection);
    } //end of setCategory()

    public void setRemark (BajaContext a_bajaCtx, PageEvent a_pe) {
      // The remark is copied as posted, with no checking.
      m_subscription.setRemark (a_pe.getParameter (GEN_REMARK));
    } //end of setRemark

    public void createSubscription (Connection a_dbCtxt) 
         throws  KBFSubscriptionException, DuplicateDataException         
    {
        // Writes whatever the setters have assembled; KBFSubscriptionException and
        // DuplicateDataException pass to the caller.
        m_subscription.addToDatabase (a_dbCtxt);
    }

    public void debugPrint (BajaContext bajaContext) {
        // Writes each subscription field to the log, one line per field.
        Logger.println ("m_userId:" + m_subscription.getUserId(), 0);
        Logger.println ("m_userName:" + m_subscription.getUserName(), 0);

        Logger.println ("m_appId:" + m_subscription.getAppId(), 0);
        Logger.println ("m_appName:" + m_subscription.getAppName(), 0);

        Logger.println ("m_compType:" + m_subscription.getCompType(), 0);
        Logger.println ("m_compId:" + m_subscription.getCompId(), 0);
        Logger.println ("m_compName:" + m_subscription.getCompName(),
                 0);

        Logger.println ("m_KBFId:" + m_subscription.getKBFId(),
                 0);
        Logger.println ("m_KBFName:" + m_subscription.getKBFName(),
                 0);

        Logger.println ("m_severity:" + m_subscription.getSeverity(),
             0);
        Logger.println ("m_category:" + m_subscription.getCategory(), 
             0);
        Logger.println ("m_remark:" + m_subscription.getRemark(), 
             0);
    }

} //end of class SubscriptionDetails
