package oracle.apps.fnd.framework.webui.beans.form;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OADefaultListHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanContainer;
import oracle.bali.share.util.BooleanUtils;
import oracle.cabo.ui.data.DataObjectList;

// ---------------------------------------------------------------------
// ---Layout and page beans should be developer usable, so this class ---
// ---cannot be final.                                                ---
// ---------------------------------------------------------------------
public class OADefaultListBean extends OAListBean
  implements OAWebBeanConstants,OAWebBeanContainer
{
    
// ---------------------------------------------------------------------
// ---------------------------Class Variables----------------------------
// ---------------------------------------------------------------------

    public final static String  RCS_ID = "$Header: OADefaultListBean.java 120.4 2005/06/07 14:45:20 atgops1 noship $";
    public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
                                                "oracle.apps.fnd.framework.webui.beans.form");

    /**
     * This class holds its own static helper, shared by every instance. It is separate from the
     * helper used by the superclass.
     */
    private static OADefaultListHelper mWebBeanHelper = new OADefaultListHelper();

    private transient boolean mDeveloperMode = false;

    private HashMap mBeanMap;

    private transient boolean mLeadingList = false;
    

// ---------------------------------------------------------------------
// ----------------------------CONSTRUCTOR------------------------------
// ---------------------------------------------------------------------
    
    /**
     * Default Bean constructor. 
     */    
    public OADefaultListBean()
    {
        // Uses the boolean superclass constructor, the same pattern this class offers its own
        // subclasses. Helper initialization then happens in the next step with this class's type
        // name.
        super(true);
        // The overridden getWebBeanInstanceHelper supplies this class's OADefaultListHelper, which
        // initializes the bean as "DEFAULT_LIST_BEAN".
        getWebBeanInstanceHelper().initialize(this, "DEFAULT_LIST_BEAN");
    }

    /**
     * Protected Constructor. This is used only by sub classes.
     * The order of the processing maybe different for sub classes
     * as helpers, & metadata load etc needs to happen after the sub class fully
     * constructed 
     */
    protected OADefaultListBean(boolean isSubClass)
    {
        super(true);
    }    

// ---------------------------------------------------------------------
// ----------------------------STATIC METHODS---------------------------
// ---------------------------------------------------------------------

    public static OAWebBeanHelper getHelper()
    {
        // Static and hidden rather than overridden, so it always returns this class's helper.
        return mWebBeanHelper;
    }
    
// ---------------------------------------------------------------------
// -------------------------HELPER METHODS------------------------------
// ---------------------------------------------------------------------
    
    protected OAWebBeanHelper getWebBeanInstanceHelper()
    {
        // Overrides the superclass hook, so the inherited helper-backed methods use
        // OADefaultListHelper for this bean.
        return mWebBeanHelper;
    }
  
  
/**
 * Retrieves the VO definition name from this bean's ATTRIBUTES CT-PF-SITE-DB 
 * @return The VO definition name of the LOV
 */
  public String getListViewObjectDefinitionName()
  {
    // PICKLIST_VIEW_DEFINITION_NAME must hold a String. Any other stored type throws
    // ClassCastException.
    return (String)getAttributeValue(PICKLIST_VIEW_DEFINITION_NAME);
  }
    
    
/**
 * Sets the VO definition name of the LOV
 * @param The VO definition name of the LOV.
 */
  public void setListViewObjectDefinitionName(String name)
  {
    setAttributeValue(PICKLIST_VIEW_DEFINITION_NAME, name);
  }  
  
/**
 * Retrieves the VO Usage Name of this bean's CT-PF-SITE-DB 
 * @return The VO Usage Name of theLOV 
 */
  public String getListViewUsageName()
  {
    return(String)getAttributeValue(PICKLIST_VIEW_USAGE_NAME);
  }
    
/**
 * Sets the VO Usage Name of the LOV
 * @param The VO Usage Name of the LOV.
 */
  public void setListViewUsageName(String name)
  {
    setAttributeValue(PICKLIST_VIEW_USAGE_NAME, name);
  }

/**
 * Retrieves the display attribute from the ATTRIBUTES CT-PF-SITE-DB 
 * @return The display attribute of the LOV
 */
  public String getListDisplayAttribute()
  {
    return (String)getAttributeValue(PICKLIST_DISPLAY_ATTRIBUTE);
  }
    
/**
 * Sets the display attribute of the LOV
 * @param The display attriute of the LOV.
 */
  public void setListDisplayAttribute(String name)
  {
    setAttributeValue(PICKLIST_DISPLAY_ATTRIBUTE, name);
  }
      
/**
 * Retrieves the value attribute of the LOV
 * @param NONE
 * @return The value attribute of the LOV
 */
  public String getListValueAttribute()
  {
    return (String)getAttributeValue(PICKLIST_VALUE_ATTRIBUTE);  
  }

/**
 * Sets the value attribute of the LOV
 * @param The value attriute of the LOV.
 */
  public void setListValueAttribute(String name)
  {
    setAttributeValue(PICKLIST_VALUE_ATTRIBUTE, name);
  }      
   
/**
 * Retrieves the desc attribute of the LOV
 * @param NONE
 * @return The desc attribute of the LOV
 */
  public String getListDescAttribute()
  {
    return (String)getAttributeValue(PICKLIST_DESC_ATTRIBUTE);  
  }

/**
 * Sets the desc attribute of the LOV
 * @param The desc attriute of the LOV.
 */
  public void setListDescAttribute(String name)
  {
    setAttributeValue(PICKLIST_DESC_ATTRIBUTE, name);
  }      
    
    public DataObjectList getOptionData(OAPageContext pageContext)
    {
        // This cast requires the helper to be an OADefaultListHelper. A subclass that overrides
        // getWebBeanInstanceHelper must keep returning one.
        OADefaultListHelper defListBeanHelper =  
                    (OADefaultListHelper)getWebBeanInstanceHelper();
                    
        // The helper builds the option data for this bean on each call, using the given page
        // context.
        return defListBeanHelper.getOptionData(pageContext, this);
    }    

    // -------------------------------------------------------------------
    // -------------------------------------------------------------------
    // URL Customization related Elements
    // -------------------------------------------------------------------
    // -------------------------------------------------------------------
    
    /**
     * This method can be called to find out if the bean supports URL Customization.
     * It will return the value of its attribute USER_CUSTOMIZABLE.
     */
   final public boolean isUserCustomizable()
   {
       // USER_CUSTOMIZABLE must hold a Boolean. A String such as "yes" throws ClassCastException.
       return resolveBoolean((Boolean)getAttributeValue(USER_CUSTOMIZABLE));
   }    

    /**
     * This sets true or false for USER_CUSTOMIZABLE
     */
   final public void setUserCustomizable(boolean isUserCustomizable)
   {
       setAttributeValue(USER_CUSTOMIZABLE, 
                         BooleanUtils.getBoolean(isUserCustomizable));
   }    


    /**
     * This method can be called to find out the customization ID
     * assigned for this bean. Right now, this is the PK for FND
     * DB-MAPPER table.
     */
   final public String getCustomizationCode()
   {
       return (String)getAttributeValue(CUSTOMIZATION_CODE);
   }    

    /**
     * This will return the application ID for this custoimization.
     * This + the Customization ID forms the PK for FND DB-MAPPER table.
     */
   final public String getCustomizationApplicationId()
   {
       return (String)getAttributeValue(CUSTOMIZATION_APPLICATION_ID);
   }    

    /**
     * This method will set customization ID and app ID on the bean
     */
   final public void setCustomization(String customizationCode, 
                                      String customizationApplicationId)
   {
       // These are two separate writes that together identify the customization.
       setAttributeValue(CUSTOMIZATION_CODE,customizationCode);
       setAttributeValue(CUSTOMIZATION_APPLICATION_ID,customizationApplicationId);
   }    

    // -------------------------------------------------------------------
    // -------------------------------------------------------------------
    // Methods for getting values of instance properties for this bean based
    // on the ID, container ID & instance property objects
    // -------------------------------------------------------------------
    // -------------------------------------------------------------------
    
    /**
     * This method can be called to find out the FULLY QUALIFIED APPLICATION
     * MODULE DEFINITION NAME to be used for this bean.
     */
    final public String getApplicationModuleDefinitionName()
    {
        return (String)getAttributeValue(APPLICATION_MODULE_DEFINITION_NAME);
    }    

    /**
     * This method can be called to find out the APPLICATION
     * MODULE USAGE NAME to be used for this bean.
     * IMPORTANT: The application module usage name must be one that is 
     * available at runtime. If the developer passes the value here, 
     * make sure that it is a valid value.
     */
    final public String getApplicationModuleUsageName()
    {
        return (String)getAttributeValue(APPLICATION_MODULE_USAGE_NAME);
    }    
    
    /**
     * * This is an EXTERNAL parameter, passed by beans that
     * use this table to identify itself. The information about this parameter is present
     * in the metadata. For beans that are passed this parameter, it
     * can seek the parameter using getAttributeValue(APPLICATION_MODULE_DEFINITION_NAME);
     * This call returns the name passed 
     * to the LOV bean.
     */
    final public void setApplicationModuleDefinitionName(String appDefName)
    {
        setAttributeValue(APPLICATION_MODULE_DEFINITION_NAME,appDefName);
    }    
    
    /**
     * The user can certian set an application module usage name that can talk
     * at runtime to the applciaton module. That information is passed thru this
     * parameter. Beans that require this information should retrieve it by
     * calling getAttributeValue
     */
    final public void setApplicationModuleUsageName(String appModUseName)
    {
        setAttributeValue(APPLICATION_MODULE_USAGE_NAME,appModUseName);
    }    

    /**
     * Returns whether adding indexed children is enabled for this bean.
     * The default value is false.
     */
    final public boolean isAddIndexedChildrenEnabled()
    {
        Boolean addIndexedChildrenEnabled = (Boolean)getAttributeValue(ADD_INDEXED_CHILDREN_ENABLED);
        // Unset means false, so adding indexed children is off by default.
        return ((addIndexedChildrenEnabled == null) ? false : (addIndexedChildrenEnabled.booleanValue()));
    }

    /**
     * This method can be called to find out whether the application module
     * is standalone. The default value of this will be false.
     */
    final public boolean isStandalone()
    {
        Boolean standAlone = (Boolean)getAttributeValue(STANDALONE);
        // Unset means false, so the application module is not standalone by default.
        return ((standAlone == null) ? false : (standAlone.booleanValue()));
    }

    /**
     * This method can be called to tell the bean whether the application module
     * is standalone. The default value of this will be false.
     */
    final public void setStandalone(boolean standAloneAppMod)
    {
        // Stores a Boolean, matching the cast in isStandalone.
        setAttributeValue(STANDALONE, BooleanUtils.getBoolean(standAloneAppMod));
    }
    
    /**
     * * This is an EXTERNAL parameter, passed by the developer. 
     * The information about this parameter is present
     * in the metadata. This call allows UI beans to retrieve user defined
     * information via getAttributeValue() method
     */
    final public void setText(String text)
    {
        setAttributeValue(TEXT_ATTR, text);
    }

    /**
     * getAttributeValue(TEXT_ATTR)  
     */
    final public String getText()
    {
        // Look in the bean tag for the
        // attribute "text".
        return (String) getAttributeValue(TEXT_ATTR);
    }
    
    /**
     * Reports whether the picklist options are cached.
     */
    final public boolean isListCacheEnabled()
    {
        Boolean cacheOptions= (Boolean) getAttributeValue(PICKLIST_CACHE_ENABLED);
        // Unlike the other Boolean flags in this class, an unset value means caching is on.
        return ((cacheOptions == null) ? true : (cacheOptions.booleanValue())); 
    }

    /**
     * This method can be called to tell the bean whether the picklist should cache its options.
     * The default value of this will be true.
     */
    final public void setListCacheEnabled(boolean cacheOptions)
    {
        // Stores a Boolean, matching the cast in isListCacheEnabled.
        setAttributeValue(PICKLIST_CACHE_ENABLED, 
                          BooleanUtils.getBoolean(cacheOptions));
    }
}
