package oracle.apps.fnd.framework.webui.beans.layout;

import java.util.Dictionary;
import java.util.Hashtable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.AttachmentOperationObject;
import oracle.apps.fnd.framework.webui.OAAttachmentTableHelper;
import oracle.apps.fnd.framework.webui.OAAttachmentUtils;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanAttachment;
import oracle.bali.share.collection.ArrayMap;
import oracle.bali.share.util.BooleanUtils;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.Renderer;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;

/**
 * Layout component for attachments.
 * <br>A bean to render the attachments
 *
 *@see OAWebBeanHelper
 */
public class OAAttachmentTableBean extends OAHeaderBean
                                   implements OAWebBeanAttachment
{

  /*==================================================================
   * CONSTANTS
   *==================================================================
   */
  public static final String RCS_ID = "$Header: OAAttachmentTableBean.java 120.11.12020000.9 2016/05/12 08:40:49 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.layout");

  /*==================================================================
   * DATA MEMBERS (instance)
   *==================================================================
   */
  // A flag to note that we need to merge the attributes into the dictionary
  public boolean isEntityMapMergeRequired = false;

  /**
   * The operation object is held in a plain per-instance field, not as a bean attribute like the
   * other settings. It is null until setAttachmentOperationObject is called.
   */
  private AttachmentOperationObject m_op = null;
  /**
   * This is a singleton bean used by all instances.
   * The helper should be stateless.
   */
  static private OAAttachmentTableHelper mWebBeanHelper =
                          new OAAttachmentTableHelper();

  /*==================================================================
   * CONSTRUCTOR
   *==================================================================
   */

  /**
   * Constructor.
   */
  public OAAttachmentTableBean()
  {
    // The helper is initialized with the "ATTACHMENT_TABLE" type, a step the one-argument
    // constructor leaves out.
    super(true);
    getWebBeanInstanceHelper().initialize(this, "ATTACHMENT_TABLE");
  }

  /**
  * Constructor without helper initialization.
  * @param isDummy passed on to the superclass constructor
  *
  */

  public OAAttachmentTableBean(boolean isDummy)
  {
    // Unlike the no-argument constructor, this never calls initialize on the helper.
    super(isDummy);
  }

  /*==================================================================
   * PUBLIC METHODS
   *==================================================================
   */

  /**
   * Get helper.
   */
  static public OAWebBeanHelper getHelper()
  {
    return mWebBeanHelper;
  }

  /**
   * Get helper.
   */
  @Override
  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    // Every instance returns the same shared helper. Per-bean state must therefore live in the
    // bean's attributes, which is why each delegating method passes this.
    return mWebBeanHelper;
  }

  /**
   * Called for processing stage of the request.
   * @param pageContext Current page context to get request and session information.
   */
  @Override
  public void processRequest(OAPageContext pageContext)
  {
    mWebBeanHelper.processRequest(pageContext, this);
  }

  /**
   * Called if data should be loaded for processing a form submission.
   * @param pageContext Current page context to get request and session
   *                    information.
   **/
  @Override
  public void processFormRequest(OAPageContext pageContext)
  {
    if (pageContext.isPPRRequest())
    {
      // Only a partial page rendering request can skip this bean. A full submit always reaches the
      // helper.
      String mPPRPathMap2 = (String)pageContext.getSessionValue("PPRPathMap");
      // Skip beans that are not on the PPR path
      if ((mPPRPathMap2 != null) && (mPPRPathMap2.indexOf(":" + getUINodeName() + ":") < 0))
      {
        return;
      }
    }
    mWebBeanHelper.processFormRequest(pageContext, this);
  }
  
  /**
  * Gets number of rows displayed in attachment table bean.
  * @return number of rows displayed in attachment table
  */
  public final int getNumberOfRowsDisplayed()
  {
    return mWebBeanHelper.getNumberOfRowsDisplayed(this);
  }

  /**
  * Sets number of rows displayed in attachment table bean.
  * @param numRows set number of rows that can be displayed
  */
  public final void setNumberOfRowsDisplayed(int numRows)
  {
    mWebBeanHelper.setNumberOfRowsDisplayed(this, numRows);
  }

  /**
   * Checks the attribute HEADER_DISABLED and returns the boolean value.
   * @return the stored value, or false if it is not set.
   */
  public final boolean isHeaderDisabled()
  {
    Boolean headerFlag =(Boolean)getAttributeValue(HEADER_DISABLED);
    // An unset attribute reads as false, so the header is enabled by default.
    return (headerFlag == null) ? false : headerFlag.booleanValue();
  }

  /**
  * Sets header disabled for attachment table bean.
  * @param headerDisabled true or false
  */
  public final void setHeaderDisabled(boolean headerDisabled)
  {
    setAttributeValue(HEADER_DISABLED, BooleanUtils.getBoolean(headerDisabled));
  }

  /**
  * Enables or disables addition of Oracle Files.
  * @param enabled true or false
  */
  public final void setOracleFilesEnabled(boolean enabled)
  {
    setAttributeValue(ATTACH_ORACLE_FILES_ENABLED, BooleanUtils.getBoolean(enabled));
  }

  /**
  * Checks whether addition of Oracle Files is enabled or not.
  * @return true if Oracle Files functionality is enabled or not set; otherwise false
  */
  public final boolean isOracleFilesEnabled()
  {
    Boolean enabled = (Boolean)getAttributeValue(ATTACH_ORACLE_FILES_ENABLED);
    // Unlike isHeaderDisabled, an unset attribute here reads as true.
    return enabled != null ? enabled.booleanValue() : true;
  }

  /**
   * Gets the list of custom functions from the attachment table bean.
   *
   * @param tableControlLevel True for the table control level list, else False (add attachment page level).
   * @return array of function names, or null if none is set.
   */
  public final String[] getDocumentCustomFunctionList(boolean tableControlLevel)
  {
    String[] documentCustomFunctions = null;
    // One Hashtable holds both lists, under "AttachmentTableControlLevel" and
    // "AttachmentPageLevel". Null is returned when the table or the requested entry is missing.
    Hashtable temp = (Hashtable)getAttributeValue(ATTACH_DOCUMENT_CUSTOM_FUNCTION);
    if (temp != null)
    {
      if (tableControlLevel)
        documentCustomFunctions = (String [] ) temp.get("AttachmentTableControlLevel"); 
      else
        documentCustomFunctions = (String [] ) temp.get("AttachmentPageLevel"); 
    }
    return documentCustomFunctions;
  }


  /**
  * Sets the list of custom functions for the table control level or
  * the add attachment page level.
  *
  * @param tableControlLevel If true the list is used by the attachment table control,
  * otherwise by the add attachment page.
  * @param customFunctionList an array of custom functions. If null, the entry is removed.
  */
  public final void setDocumentCustomFunctionList(boolean tableControlLevel,
                                               String [] customFunctionList)
  {
    Hashtable temp = (Hashtable)getAttributeValue(ATTACH_DOCUMENT_CUSTOM_FUNCTION);
    
    if (temp == null)
    {
      temp = new Hashtable(1);
    }

    // Hashtable rejects null values with NullPointerException, so a null list removes the entry
    // instead of storing null. The entry for the other level is left untouched.
    if (tableControlLevel)
    {
     if (customFunctionList == null)
      temp.remove("AttachmentTableControlLevel");
     else
      temp.put("AttachmentTableControlLevel", customFunctionList);
    }
    else
    {
      if (customFunctionList == null)
       temp.remove("AttachmentPageLevel");
      else
       temp.put("AttachmentPageLevel", customFunctionList);
    }
    // The table is written back on every call so that a newly created table becomes the attribute.
    // An existing table has already been changed in place.
    setAttributeValue(ATTACH_DOCUMENT_CUSTOM_FUNCTION, temp); 
    
  }
  
  /**
  * Sets the name of the ViewUsage used to populate the
  * header area.
  * @param viewUsageName The name of the viewUsage that is being used
  * to populate the table header.
  */

  public final void setEntityNameViewUsage(String viewUsageName)
  {
    setAttributeValue(ATTACH_ENTITY_NAME_VIEWUSAGE, viewUsageName);
  }

  /**
  * Gets the name of the ViewUsage used to populate the
  * header area.
  *
  * @return Name of the ViewUsage for display in the attachment table header
  */
  public final String  getEntityNameViewUsage()
  {
    return (String) getAttributeValue(ATTACH_ENTITY_NAME_VIEWUSAGE);
  }

  /**
  * Sets the attribute name in the EntityName's ViewUsage
  * that is displayed in the header area.
  * @param attributeName The name of the attribute in the EntityName's ViewUsage
  */

  public final void setEntityNameDisplayAttribute(String attributeName)
  {
    setAttributeValue(ATTACH_ENTITY_NAME_DISPLAY_ATTRIBUTE, attributeName);
  }

  /**
  * Gets the attribute name in the EntityName's ViewUsage
  * that is displayed in the header area.    
  * @return the name of the displayable attribute value in the viewUsage.
  */
  public final String getEntityNameDisplayAttribute()
  {
     return (String) getAttributeValue(ATTACH_ENTITY_NAME_DISPLAY_ATTRIBUTE);
  }

  /**
  * Sets the caption of the entity name column
  * in the header area of the table.
  *
  * @param caption The name of the column that will be displayed
  * in the header area.
  */  
  public final void setEntityColumnCaption(String caption)
  {
    setAttributeValue(ATTACH_ENTITY_COLUMN_CAPTION, caption);
  }

  /**
  * Used to get the the caption of the entity name column
  * in the attachment header area if set using the method
  * setEntityColumnCaption.
  *
  * @return the caption of the Entity Name column
  */  
   public final String getEntityColumnCaption()
  {
    return (String) getAttributeValue(ATTACH_ENTITY_COLUMN_CAPTION);
  }

  /**
  *  Gets the integrity checking function name for an entity.   
  * @param entityId to get the function name for
  * @return the name of the function that does the data integrity check
  */
  public final String getApprovalFunction(String entityId)
  {
    return mWebBeanHelper.getApprovalFunction(this, entityId);
  }

  /**
  * Sets the integrity checking function name for an entity.
  * @param entityId The entityId to set function name
  * @param functionName The name of the function that does the data integrity check
  */
  public final void setApprovalFunction(String entityId, String functionName)
  {
    mWebBeanHelper.setApprovalFunction(this, entityId, functionName);
  }
  
  /**
  * Gets the attribute name (in the entity view) that will be used to decide if integrity check needs to be done.
  * @param entityId Id of the entity to get the attribute name for
  */
  public final String getApprovalRequiredViewAttribute(String entityId)
  {
    return mWebBeanHelper.getApprovalRequiredViewAttribute(this, entityId);
  }

  /**
  * Sets the attribute name (in the entity view) that will be used to decide if
  * data integrity checking needs to be done by the integrity checking function.
  * @param entityId Id of the entity to set the attribute name for
  * @param attributeName Name of the view attribute that determines when data integrity check is done
  */
  public final void setApprovalRequiredViewAttribute(String entityId, String attributeName)
  {
    mWebBeanHelper.setApprovalRequiredViewAttribute(this, entityId, attributeName);
  }

  /**
  *  Sets the labels and the regions for the extended details
  *  of the document.
  **/
  public final void setDocumentExtendedDetailRegions(String[] labels,
                                               String[] bindingNames)
  {
                                           
    setAttributeValue(DOCUMENT_EXTENDED_DETAIL_REGION_LABELS, labels);
    setAttributeValue(DOCUMENT_EXTENDED_DETAIL_REGIONS, bindingNames);    
  }

/**
   * Sets the custom fields view usage, view attribute names and the
   * column headings for these view attributes.
   * 
   * @param customFieldsViewUsage 
   * @param customFieldsViewAttrs 
   * @param customFieldsColumnHeadings 
   */
  public final void setCustomFieldMappings(String customFieldsViewUsage,
                                      String[] customFieldsViewAttrs,
                                      String[] customFieldsColumnHeadings)
  {
     Hashtable table = (Hashtable)getAttributeValue(CUSTOM_FIELD_MAPPINGS);
    if (table == null)
    {      
      table = new Hashtable(4);
    }
    
    // Hashtable.put throws NullPointerException on a null value, so none of the three arguments
    // may be null. Calling again replaces all three entries.
    table.put("CustomFieldsViewUsage", customFieldsViewUsage);
    table.put("CustomFieldsViewAttrs", customFieldsViewAttrs);
    table.put("CustomFieldsColumnHeadings", customFieldsColumnHeadings);
    
    setAttributeValue(CUSTOM_FIELD_MAPPINGS, table);

  }

  /**
   * Gets which Custom Fields should be rendered. Returns null
   * if none is set.
   *    
   * @return array of boolean values as to which custom attributes should be displayed. 
   */
  public final boolean[] getCustomFieldsRendered()
  {
    boolean[] list = null;
    // The setter never stores an empty array, so unset and empty both come back as null. A
    // non-null result always has at least one element.
    Boolean[] values = (Boolean [])getAttributeValue(CUSTOM_FIELDS_RENDERED); 
    if (values != null && values.length > 0)
    {
      list = new boolean[values.length];
      for (int i=0; i< values.length; i++)
        list[i] = values[i].booleanValue();
    }
   
    return list;
  }
  
  /**
   * Stores a Boolean array corresponding to the custom fields.
   * If true, the given field will be rendered on the page. Otherwise, it won't be displayed.
   * @param rendered 
   */
  public final void setCustomFieldsRendered(boolean[] rendered)
  {
    Boolean [] criteria = null;
    // Null or empty input clears the attribute rather than storing an empty array.
    if (rendered != null && rendered.length > 0)
    {
      criteria = new Boolean[rendered.length];
      for (int i=0; i<rendered.length; i++)
        criteria[i] = BooleanUtils.getBoolean(rendered[i]);
    }
    setAttributeValue(CUSTOM_FIELDS_RENDERED, criteria);    
  } 

  /**
   * Gets the criteria for the Custom Fields. This will return a null when none is set.
   * @return array of String criteria for the custom attributes. 
   */
  public final String[] getCustomFieldsCriteria()
  {
    return(String[])getAttributeValue(CUSTOM_FIELDS_CRITERIA); 
   
 
  }
  
  /**
   * Stores an array of criteria corresponding to the custom fields.
   * @param criteria - array of criteria for the custom attributes. 
   */
  public final void setCustomFieldsCriteria(String[] criteria)
  {
    setAttributeValue(CUSTOM_FIELDS_CRITERIA, criteria);    
  }  
             
  /**
   * Get an array of String as to the Default Values for the Custom Fields.  
   * This will return a null when none is set.
   * @return array of default values for the custom attributes
   */            
   public final String[] getCustomFieldsDefaultValues()
  {
    return(String[])getAttributeValue(CUSTOM_FIELDS_DEFAULT_VALUES); 
   
  }
  
  /**
   * Stores an array of default values corresponding to the custom fields.
   * @param values array of default values for the custom attributes
   */
  public final void setCustomFieldsDefaultValues(String[] values)
  {
    setAttributeValue(CUSTOM_FIELDS_DEFAULT_VALUES, values);    
  }

  /**
   * Checks whether documents tab is enabled under attachment table bean.
   * @return true if documents tab is enabled or not set, else false.
   */
  public final boolean isDocumentTabEnabled()
  {
    return ((Boolean) getAttributeValue(DOCUMENT_TAB_ENABLED) == null )
            ? true : ((Boolean) getAttributeValue(DOCUMENT_TAB_ENABLED)).booleanValue();
  }
       
  /**
  * Enables or disables the documents tab.
  * @param enable if true enables the tab else disables it.
  */    
  public final void setDocumentTabEnabled(boolean enable)
  {
    setAttributeValue(DOCUMENT_TAB_ENABLED, BooleanUtils.getBoolean(enable));
  }
  
  /**
  * Checks whether folders tab is enabled under attachment table bean.
  * @return true if folders tab is enabled or not set, else false.
  */    
  public final boolean  isFolderTabEnabled()
  {
    return ((Boolean) getAttributeValue(FOLDER_TAB_ENABLED) == null )
            ? true : ((Boolean) getAttributeValue(FOLDER_TAB_ENABLED)).booleanValue();
  }

/**
  * Enables or disables folders tab.
  * @param enable if true enables the tab else disables it.
  */    
  public final void setFolderTabEnabled(boolean enable)
  {
    setAttributeValue(FOLDER_TAB_ENABLED, BooleanUtils.getBoolean(enable));
  }

  /**
   * Sets the folder tab security.
   * @param folderTabSecurityEnabled whether folder tab security is enabled.
   * @param folderTabSecurityUpdateable the folder tab security operation to use.
   */ 
  public final void setFolderSecurityEnabled(boolean  folderTabSecurityEnabled,int
                                             folderTabSecurityUpdateable)
  {
    setAttributeValue(FOLDER_SECURITY_ENABLED,
                      BooleanUtils.getBoolean(folderTabSecurityEnabled));
    setAttributeValue(FOLDER_SECURITY_UPDATEABLE,
                      IntegerUtils.getInteger(folderTabSecurityUpdateable));                                              
  }

 /**
  * Sets the roles of the current user.
  * @param currentUserRole is an array of strings that maps to a given role.
  */  
  public final void setCurrentUserRole(String []currentUserRole)
  {
    setAttributeValue(CURRENT_USER_ROLE, currentUserRole);
  }

  /**
  * Get the currentUserRole of the bean
  */
   public final String[] getCurrentUserRole()
   {
    return(String[]) getAttributeValue(CURRENT_USER_ROLE); 
   } 

  /**
   * Gets the renderer for this AttachmentTableBean.
   */
  protected Renderer getRenderer(RenderingContext context, UINode uiNode)
  {
    // The cast holds because getWebBeanInstanceHelper in this class always returns the shared
    // OAAttachmentTableHelper. A subclass that overrides it must still return that type.
    Renderer tableRenderer =
         ((OAAttachmentTableHelper)getWebBeanInstanceHelper()).
                        getRenderer(context, uiNode);
    return tableRenderer;
  }
   /**
  * Returns the entity id.
  */
  @Override
  public final String getEntityId()
  {
    return (String)getAttributeValue(ENTITY_ID);
  }

  /**
  * Returns the primary key column names
  */
    @Override
  public final String[] getPkColumns()
  {
    return (String[])getAttributeValue(ATTACHMENT_PK_COLUMNS);
  }

  /**
   * Check if the table can be updated
   */
  @Override
  public boolean isUpdateable()
  {
    return mWebBeanHelper.isUpdateable(this);
  }

  /**
  * Sets the entity id.
  */
  @Override
  public final void setEntityId(String entityId)
  {
    setAttributeValue(ENTITY_ID, entityId);
  }

  /**
  * Sets the primary key column names.
  */
  @Override
  public final void setPkColumns(String[] pkColumns)
  {
    setAttributeValue(ATTACHMENT_PK_COLUMNS, pkColumns);
  }

  /**
   * Set the table updateable
   */
  @Override
  public void setUpdateable(boolean updateable)
  {
    mWebBeanHelper.setUpdateable(this, updateable);
  }

/**
  * Sets the attachment entity maps.
  */      
   @Override
  public final void  setEntityMappings(Dictionary entities[])
  {
    setAttributeValue(ATTACHMENT_ENTITY_MAPS, entities);
  }

    @Override
  public final void setEntityCategoryViewUsageName(String categoryViewUsageKey,
                                             String categoryViewUsage,
                                             String categoryViewUsageName)
  {
    // Entries accumulate across calls in one dictionary keyed by categoryViewUsageKey, and a
    // repeated key replaces its value.
    Dictionary d =(Dictionary)getAttributeValue(ATTACHMENT_CATEGORY_VIEW_USAGE);
    if (d == null)
    {
      d = new ArrayMap(1);
    }
    
    // A key with no view usage maps to null, whatever the name. With all three set, the value
    // joins usage and name with a colon: "CategoryVU" and "Name" give "CategoryVU:Name". A null
    // key, or a usage without a name, changes no entry, though the dictionary is still stored.
    if (categoryViewUsageKey != null && categoryViewUsage == null )
    {
      // No view usage given: map the key to null.
      d.put(categoryViewUsageKey, null);
    }
    else if (categoryViewUsageKey != null && 
             categoryViewUsage != null && 
             categoryViewUsageName != null)
    {
      d.put(categoryViewUsageKey, categoryViewUsage+":"+categoryViewUsageName);
    }
      
    setAttributeValue(ATTACHMENT_CATEGORY_VIEW_USAGE, d);
     
  }
  
    @Override
  public final Dictionary getEntityCategoryViewUsageName()
  {
    return (Dictionary)getAttributeValue(ATTACHMENT_CATEGORY_VIEW_USAGE);
  }

  /**
  * Returns the attachment entity maps.
  */
    @Override
  public final Dictionary[] getEntityMappings()
  {
    return (Dictionary[])getAttributeValue(ATTACHMENT_ENTITY_MAPS);
  }

    @Override
  public final void setAddButtonText(String message)
  {
    setAttributeValue(ATTACHMENT_ADD_BUTTON_TEXT, message);

  }

    @Override
  public final String getAddButtonText()
  {
    return (String) getAttributeValue(ATTACHMENT_ADD_BUTTON_TEXT);
  }

  
    @Override
  public final void setAddAttachmentPageTitle(OAPageContext pageContext, String
                                        applicationShortName,
                                        String messageName,
                                        MessageToken tokens[])
  {
    // The title is translated once, at set time, with the current page context. The stored value
    // is the finished string, not the message name.
    String translatedTitle =
      pageContext.getMessage(applicationShortName, messageName, tokens);

    setAttributeValue(ADD_ATTACHMENT_PAGE_TITLE, translatedTitle);
  }
  
  
    @Override
  public final String getAddAttachmentPageTitle()
  {
    return (String) getAttributeValue(ADD_ATTACHMENT_PAGE_TITLE);
  }

  /**
   * Set the title for the edit attachment page.
   * @param pageContext The page context.
   * @param applicationShortName The message application short name.
   * @param messageName The message name.
   * @param tokens The tokens.
   */
  @Override
  public final void setEditAttachmentPageTitle(OAPageContext pageContext,
                                               String applicationShortName,
                                               String messageName,
                                               MessageToken tokens[]) 
  {
    // As with the add page title, the translated string is stored, not the message name.
    String translatedTitle =
      pageContext.getMessage(applicationShortName, messageName, tokens);

    setAttributeValue(EDIT_ATTACHMENT_PAGE_TITLE, translatedTitle);
  }

  /**
   * Get the customized edit attachment page title.
   * @return The edit attachment page title.
   */
    @Override
    public final String getEditAttachmentPageTitle()
    {
      return (String) getAttributeValue(EDIT_ATTACHMENT_PAGE_TITLE);
    }

  
    @Override
  public final void setPageStampContent(String pageStampContent)  
  {
   setAttributeValue(PAGE_STAMP, pageStampContent );
   
  }

    @Override
  public final String getPageStampContent()  
  {
    return(String) getAttributeValue(PAGE_STAMP);   
   
  }
  
    @Override
  public final void setStatusFilter(String entityId, String[] status)
  {
    // Each element is a two-entry map holding "entityId" and that entity's "statuses". This method
    // adds at most one element per entity. The literal key "STATUS_FILTER" must match the one read
    // in getStatusFilter.
    Dictionary[] syncStatusList = (Dictionary[])getAttributeValue("STATUS_FILTER");
    if(syncStatusList != null) 
    {
      boolean match = false;

      for(int i=0; i < syncStatusList.length; i++) 
      {
        // An existing entry for the entity is updated in place, and the stored array is reused as
        // it is.
        if((syncStatusList[i]).get("entityId").equals(entityId)) 
        {
          (syncStatusList[i]).put("statuses", status);
          match = true;
          break;
        }
      }
      if (match == false)                           
      {
        // The array grows by exactly one, and the existing maps are copied by reference. Two
        // entries plus a new entity give three, with the new one at index 2.
        Dictionary[] temp = new Dictionary[syncStatusList.length+1];
        for(int i=0; i < syncStatusList.length; i++) 
        {
          temp[i] = (Dictionary) syncStatusList[i];
        }
        // Append an entry for the new entity
        syncStatusList = temp;
        syncStatusList[syncStatusList.length-1] = new ArrayMap(2);
        (syncStatusList[syncStatusList.length-1]).put("entityId", entityId);
        (syncStatusList[syncStatusList.length-1]).put("statuses", status);
      }
    } 
    else 
    {
      // On the first call this creates a one-element array for this entity.
      syncStatusList = new Dictionary[1];
      syncStatusList[0] = new ArrayMap(2);
      (syncStatusList[0]).put("entityId", entityId);
      (syncStatusList[0]).put("statuses", status);
    }
    // After storing, the public isEntityMapMergeRequired flag is raised. This class only ever sets
    // it to true, never back to false.
    setAttributeValue("STATUS_FILTER", syncStatusList);

    // The status filter has to be merged into the entity maps.
    isEntityMapMergeRequired = true;
  }
  
    @Override
  public String[] getStatusFilter(String entityId) 
  {
    String[] statusList = null;      
    Dictionary[] syncStatusList = (Dictionary[])getAttributeValue("STATUS_FILTER");
    // The result is null when no filter was ever set or no entry has this entityId. The first
    // matching entry wins.
    if(syncStatusList == null) 
    {
      return null;
    }
    for(int i=0; i < syncStatusList.length; i++) 
    {           
      if(((String)(syncStatusList[i]).get("entityId")).equals(entityId)) 
      {                                   
        statusList = (String[]) (syncStatusList[i]).get("statuses");
        break;
      }
    }
    return statusList;    
  }

    @Override
  public final void setDeleteAttachmentMessage(String applicationShortName,
                                               String messageName) 
	     {
    setAttributeValue(DELETE_ATTACHMENT_MESSAGE_APP_NAME,
                      applicationShortName);
    setAttributeValue(DELETE_ATTACHMENT_MESSAGE_NAME,
                      messageName);
  }

  /**
  * Gets the customized delete message.  
  * @param pageContext used to get the customized message
  * of the delete attachment.
  * @return delete the language translated message
  */
    @Override
  public final String getDeleteAttachmentMessage(OAPageContext pageContext)
  {
    // The message names come from the transaction, not from the attributes stored by
    // setDeleteAttachmentMessage. The keys are built from the AttachRegKey request parameter: with
    // AttachRegKey "R1" they are "R1_DELETE_ATTACHMENT_MESSAGE_APP_NAME" and
    // "R1_DELETE_ATTACHMENT_MESSAGE_NAME". A missing parameter concatenates as "null_...".
    String regKey = pageContext.getParameter("AttachRegKey");

    // The customized message names are read from the transaction.
    String applicationShortName = (String)
      pageContext.getTransactionValue(regKey + "_DELETE_ATTACHMENT_MESSAGE_APP_NAME");
    String messageName = (String)
      pageContext.getTransactionValue(regKey + "_DELETE_ATTACHMENT_MESSAGE_NAME");

    // The AK default applies only when both names are absent. If just one is found, the other
    // stays null and is passed to getMessage as it is.
    if ((applicationShortName == null) && (messageName == null))
    {
      applicationShortName = "AK";
      messageName = "AK_DELETE_ATTACH_WARNING";
    }
    
    String translatedMessage =
      pageContext.getMessage(applicationShortName, messageName, null);

    return translatedMessage;
  }

  /**
  * For dynamic category entities, adds a list of dynamic category
  * IDs that can be attached to this specific business entity.  
  * All categories are marked as not secured.
  * @param entityId the entity name within the attachment table bean.
  * @param categoryIdList the list of dynamic category IDs that can be
  * attached to this entity.
   * 
  */
    @Override
  public void setDynamicCategoriesMap(String entityId,
                                      Integer[] categoryIdList) 
  {                                                  
    // categoryIdList must not be null, since its length is read. Every category is marked
    // unsecured, index for index, before delegating to the three-argument form.
    Boolean[] securedList = new Boolean[categoryIdList.length];
    for (int i = 0; i < categoryIdList.length; i++)
    {
      securedList[i] = Boolean.FALSE;
    }
    setDynamicCategoriesMap(entityId, categoryIdList, securedList);
  }

  /**
  *   
  * @param entityId indicates for which entity this list of dynamic
  * category IDs is for.
   * 
  */
    @Override
  public Integer[] getDynamicCategories(String entityId) 
  {
    Integer[] categoryIdList = null;      
    // The result is null when nothing is set or the entity has no entry. The first match wins.
    Dictionary[] dynaCategoryList = (Dictionary[])getAttributeValue("DYNAMIC_CATEGORY");
    if(dynaCategoryList == null) 
    {
      return null;
    }
    for(int i=0; i < dynaCategoryList.length; i++) 
    {           
      if(((String)(dynaCategoryList[i]).get("entityId")).equals(entityId)) 
      {                                   
        categoryIdList = (Integer[]) (dynaCategoryList[i]).get("categories");
        break;
      }
    }
    return categoryIdList;
  }

  /**
  * For dynamic category entities, adds a list of dynamic category
  * IDs, in addition to whether or not each listed category is secured or not,
  * that can be attached to this specific business entity.  
  * @param entityId the entity name within the attachment table bean.
  * @param categoryIdList the list of dynamic category IDs that can be
  * attached to this entity.
  * @param categoryIdIsSecuredList indicates from the categoryIdList, 
  * whether or not each of the categories in the list are secured or not.
   * 
  */
    @Override
  public final void setDynamicCategoriesMap(String entityId,
                                            Integer[] categoryIdList,
                                            Boolean[] categoryIdIsSecuredList) 
  {                                                  
    // This uses the same layout as the status filter: one map per entity under "DYNAMIC_CATEGORY",
    // holding "entityId", "categories" and "categoriesSecured". The two arrays are paired by
    // index, with categoryIdIsSecuredList[i] describing categoryIdList[i]. Their lengths are not
    // compared here.
    Dictionary[] dynaCategoryList = (Dictionary[])getAttributeValue("DYNAMIC_CATEGORY");
    if(dynaCategoryList != null) 
    {
      boolean match = false;
      for(int i=0; i < dynaCategoryList.length; i++) 
      {              
        // For an existing entity, both arrays are replaced together.
        if((dynaCategoryList[i]).get("entityId").equals(entityId)) 
        {
          (dynaCategoryList[i]).put("categories", categoryIdList);
          (dynaCategoryList[i]).put("categoriesSecured", categoryIdIsSecuredList);
          match = true;
          break;
        }
      }
      if(!match) 
      {                 // entity does not exist.                                  
        Dictionary[] temp = dynaCategoryList;
        // The array grows by one, copying existing maps by reference, and the new entity goes
        // last.
        dynaCategoryList = new Dictionary[temp.length+1];
        for(int i=0; i < temp.length; i++) 
        {
          dynaCategoryList[i] = (Dictionary) temp[i];
        }
        dynaCategoryList[dynaCategoryList.length-1] = new ArrayMap(2);
        (dynaCategoryList[dynaCategoryList.length-1]).put("entityId", entityId);
        (dynaCategoryList[dynaCategoryList.length-1]).put("categories", categoryIdList);
        (dynaCategoryList[dynaCategoryList.length-1]).put("categoriesSecured", categoryIdIsSecuredList);
      }
    } 
    else 
    {          // empty entity list.
      dynaCategoryList = new Dictionary[1];
      dynaCategoryList[0] = new ArrayMap(2);
      (dynaCategoryList[0]).put("entityId", entityId);
      (dynaCategoryList[0]).put("categories", categoryIdList);
      (dynaCategoryList[0]).put("categoriesSecured", categoryIdIsSecuredList);
    }
    // As in setStatusFilter, storing raises isEntityMapMergeRequired.
    setAttributeValue("DYNAMIC_CATEGORY", dynaCategoryList);
    // The dynamic categories have to be merged into the entity maps.
    isEntityMapMergeRequired = true;
  }
  
  /**
  * Sets the operation object between the processFormRequest
  * and the button press event processing.
  * @param op AttachmentOperationObject
  */
  @Override
  public final void setAttachmentOperationObject(AttachmentOperationObject op)
  {
    m_op = op;
  }
  
  /**
  * Getter for AttachmentOperationObject
  * @return AttachmentOperationObject
  */
    @Override
  public final AttachmentOperationObject getAttachmentOperationObject()
  {
    return m_op;
  }

  /**
   * Gets whether the miscellaneous category is enabled or not.
   * @return true is the miscellaneous category is enabled.
   */
    @Override
  public final boolean isDefaultMiscCategoryEnabled()
  {
    return mWebBeanHelper.isDefaultMiscCategoryEnabled(this);
  }

  /**
   * To enable/disable miscelleneous category.
   * <UL>
   * <LI>true - enables Category
   * <LI>false - disables Category
   * </UL>
   * @param enabled boolean to enable/disable miscellaneous category.
   */
    @Override
  public final void setDefaultMiscCategoryEnabled(boolean enabled)
  {
    mWebBeanHelper.setDefaultMiscCategoryEnabled(this, enabled);
  }

  
   /**
   * This method defines which attachment types are displayed.
   * By default, all four data types are displayed to the user.
   * @param fileTypeDisplayed boolean to choose if file type 
   *        should be displayed or not
   * @param shortTextDisplayed boolean to choose if short text type 
   *        should be displayed or not
   * @param longTextDisplayed boolean to choose if long text type 
   *        should be displayed or not
   * @param urlTypeDisplayed boolean to choose if url type 
   *        should be displayed or not
   */
    @Override
  public final void setDisplayedAttachmentDataTypes(boolean fileTypeDisplayed,
                                              boolean shortTextDisplayed,
                                              boolean longTextDisplayed,
                                              boolean urlTypeDisplayed)
  {
    // All four flags are always written together, so turning one type off means passing true for
    // the others explicitly.
    setAttributeValue(FILE_TYPE_DISPLAYED,
                      BooleanUtils.getBoolean(fileTypeDisplayed));
    setAttributeValue(SHORT_TEXT_TYPE_DISPLAYED,
                      BooleanUtils.getBoolean(shortTextDisplayed));
    setAttributeValue(LONG_TEXT_TYPE_DISPLAYED,
                      BooleanUtils.getBoolean(longTextDisplayed));
    setAttributeValue(URL_TYPE_DISPLAYED,
                      BooleanUtils.getBoolean(urlTypeDisplayed));
  }

  /**
   * Returns whether file type attachment type is displayed on the
   * screen.   
   * @return boolean whether file type attachment type is displayed 
   */
    @Override
  public final boolean isFileTypeDisplayed()
  {
    // All four type flags read as true when unset, so every data type shows until
    // setDisplayedAttachmentDataTypes is called.
    Boolean fileTypeDisplayed = (Boolean)getAttributeValue(FILE_TYPE_DISPLAYED);
    return (fileTypeDisplayed == null) ? true : fileTypeDisplayed.booleanValue();
  }

  /**
   * Returns whether short text attachment type is displayed on the
   * screen.
   * @return boolean whether short text attachment type is displayed 
   */
    @Override
  public final boolean isShortTextTypeDisplayed()
  {
    Boolean shortTextTypeDisplayed = 
      (Boolean)getAttributeValue(SHORT_TEXT_TYPE_DISPLAYED);
    return (shortTextTypeDisplayed == null) ? true : 
                                              shortTextTypeDisplayed.booleanValue();
  }

  /**
   * Returns whether long text attachment type is displayed on the screen 
   *
   * @return boolean whether long text attachment type is displayed 
   */
    @Override
  public final boolean isLongTextTypeDisplayed()
  {
    Boolean longTextTypeDisplayed = 
      (Boolean)getAttributeValue(LONG_TEXT_TYPE_DISPLAYED);
    return (longTextTypeDisplayed == null) ? true : 
                                              longTextTypeDisplayed.booleanValue();
  }

  /**
   * Returns whether url attachment type is displayed on the screen 
   *
   * @return boolean whether url attachment type is displayed 
   */
    @Override
  public final boolean isUrlTypeDisplayed()
  {
    Boolean urlTypeDisplayed = (Boolean)getAttributeValue(URL_TYPE_DISPLAYED);
    return (urlTypeDisplayed == null) ? true : urlTypeDisplayed.booleanValue();
  }

  /**
   * Returns whether the search region is displayed. By default
   * the search region is displayed. This can be turned off by
   * calling the setter.
   * @return true when yes else false.
   */
    @Override
  public final boolean isSearchRegionDisplayed()
  {
    Boolean srchBoolVal = (Boolean)getAttributeValue(SEARCH_REGION_RENDERED);
    return (srchBoolVal != null) ? srchBoolVal.booleanValue() : true;
  }

  /**
   * Allows developers to control the display of the search region
   * in attachment table bean.
   * @param searchRenderedFlag true or false.
   */
    @Override
  public final void setSearchRegionDisplayed(boolean searchRenderedFlag)
  {
    setAttributeValue(SEARCH_REGION_RENDERED,
                      BooleanUtils.getBoolean(searchRenderedFlag));
  } 

  /**
   * Option to make attachments autocommit or not.  
   */
    @Override
  public final boolean isAutoCommitEnabled()
  {
    Boolean autoCommit = (Boolean)getAttributeValue(ATTACH_AUTO_COMMIT);

    // By default don't enable autocommit, if it's not set.
    return autoCommit != null ? autoCommit.booleanValue() : false;
  }


  /**
   * Option to make attachments autocommit or not.
   * <UL>
   * <LI>true - Attachment is autocommitted
   * <LI>false - Attachment is not autocommitted
   * </UL>
   *
   * @param autoCommitEnabled boolean to specify if the attachment is autocommitted
   */
    @Override
  public final void setAutoCommitEnabled(boolean autoCommitEnabled)
  {
    setAttributeValue(ATTACH_AUTO_COMMIT,
                                BooleanUtils.getBoolean(autoCommitEnabled));
  }
  
  /**
   * Option to run virus scan  in Attachments or not.
   */
    @Override
  public final boolean isVirusScanEnabled()
  {
    Boolean virusScan = (Boolean)getAttributeValue(ATTACH_VIRUS_SCAN);

    // By default don't enable virus scanning, if it's not set.
    return virusScan != null ? virusScan.booleanValue() : false;
  }

  /**
   * Option to run virus scan  in Attachments or not.
   * <UL>
   * <LI>true - Virus scans the attachments
   * <LI>false - Virus scan is disabled for attachments
   * </UL>
   *
   * @param virusScanEnabled boolean to specify virus scan for the attachment
   */
    @Override
  public final void setVirusScanEnabled(boolean virusScanEnabled)
  {
    setAttributeValue(ATTACH_VIRUS_SCAN,
                                BooleanUtils.getBoolean(virusScanEnabled));
  }


      /** Returns whether copying of attachments is enabled.
   *  DEFAULT is false
   *
   * @return true if copying attachments is enabled
   */
  public final boolean isCopyAttachmentEnabled()
  {
    Boolean copyAttachment = 
      (Boolean)getAttributeValue(COPY_ATTACHMENT_ENABLED);

    return copyAttachment != null ? copyAttachment.booleanValue() : false;
  }


  /** This property sets whether copying of attachments is enabled.
   *  DEFAULT is false
   *
   * @param copyAttachmentEnabled boolean 
   */
  public final void setCopyAttachmentEnabled(boolean copyAttachmentEnabled)
  {
    setAttributeValue(COPY_ATTACHMENT_ENABLED,
                                BooleanUtils.getBoolean(copyAttachmentEnabled));
  }
  
  /**
   * Use this method to set the contextual information for all attachments in the table.
   * @param contextualBean 
   */
    @Override
  public final void setContextualInformation(OAWebBean contextualBean)
  {
    setAttributeValue(ATTACHMENT_CONTEXTUAL_INFO, contextualBean);
  }

  /**
   * Will return the contextual information
   * @return the contextual information bean
   */
    @Override
  public final OAWebBean getContextualInformation()
  {
    return (OAWebBean) getAttributeValue(ATTACHMENT_CONTEXTUAL_INFO);  
  }

    @Override
  public final int getSecurityType()
  {
    // -1 is the "not set" value in both directions. An unset attribute reads as -1, and
    // setSecurityType(-1) clears the attribute, so get and set round-trip.
    Integer bean = (Integer) getAttributeValue(SECURITY_TYPE);
    if(bean != null)
    {
      return bean.intValue();
    }
    else
    {
      return -1;
    }
    
  }

    @Override
  public final void setSecurityType(int securityType)
  {
    // Passing -1 stores null, which removes the type rather than saving -1.
    if (securityType!=-1)
    {
      setAttributeValue(SECURITY_TYPE, IntegerUtils.getInteger(securityType));
    }
    else
    {
      setAttributeValue(SECURITY_TYPE, null);
    }
  }

    /**
     * Gets the security Id.
     * @return the security Id if set. It will
     * return -1 if it is not set.      
     *     
     */
    @Override
  public final int getSecurityId()
  {
    Integer bean = (Integer) getAttributeValue(SECURITY_ID);
    if(bean != null)
    {
      return bean.intValue();
    }
    else
    {
      return -1;
    }
  }
    

    /**
    * Set the security Id in the attachment bean.
    * A value of -1 clears it.
    * @param jtfJobTitleId the security Id.
    */     
    @Override
  public final void setSecurityId(int jtfJobTitleId)
  {
    // This uses the same -1 convention as the security type.
    if (jtfJobTitleId != -1)
    {
      setAttributeValue(SECURITY_ID, IntegerUtils.getInteger(jtfJobTitleId));
    }
    else
    {
      setAttributeValue(SECURITY_ID, null); 
    }
  }

  /**
  * Whether the document catalog is enabled. Default is true.
  * @return true if the document catalog is enabled.
  */    
    @Override
  public final boolean isDocumentCatalogEnabled()
  { 
    Boolean documentSearch = (Boolean)getAttributeValue(DOCUMENT_CATALOG_ENABLED);
    return (documentSearch != null) ? documentSearch.booleanValue() : true;
  }
  
  /**
  * Use this method to turn the document catalog on or off. Default is true.
  * @param documentCatalogEnabled if turned on
  */    
    @Override
  public final void setDocumentCatalogEnabled(boolean documentCatalogEnabled)
  { 
    setAttributeValue(DOCUMENT_CATALOG_ENABLED, BooleanUtils.getBoolean(documentCatalogEnabled));
  }  

  /**
   *  Gets the reference to a previous attachment table bean.
   */
    @Override
  public final String getPreviousAttachmentsReference()
  {
     return (String) getAttributeValue(PREVIOUS_ATTACHMENTS_REF);
  }

  /**
   * Use this method to set the previous attachment reference or regionName of the previous attachment table bean.
   * @param prevRegionName 
   */    
   @Override
   public final void setPreviousAttachmentsReference(String prevRegionName)
  {
    setAttributeValue(PREVIOUS_ATTACHMENTS_REF, prevRegionName);
  }

  /**
   * Use this method to set the categories for the add and update pages
   * of an entity.
   * @param entityId The entityId to use for storing the categories
   * @param categoryList The list of categories to store as a String
   */
    @Override
  public final void setCategoryMapsForAddAndUpdate(String entityId, 
    String[] categoryList)
  {
    Dictionary[] categoryForAddList = 
      (Dictionary[]) getAttributeValue("CATEGORY_FOR_ADD");  
    // Entries are maps of "entityId" and "categoriesForAdd". When the list exists, a matching
    // entry has its categories replaced in place. entityId must not be null, since equals is
    // called on it.
    if (categoryForAddList != null)
    {
      boolean match = false;
      for (int i =0; i < categoryForAddList.length; i++)
      {
        String prevEntityId = 
          (String) categoryForAddList[i].get("entityId");
        if (entityId.equals(prevEntityId))
        {
          categoryForAddList[i].put(
            "categoriesForAdd", categoryList);
          match = true;
          break;
        }
      }
      if (!match)
      {
        // Append an entry for the new entity
        Dictionary[] temp = new Dictionary[categoryForAddList.length+1];
        System.arraycopy(categoryForAddList, 0, temp, 0, categoryForAddList.length);
        temp[temp.length-1] = new ArrayMap(2);
        temp[temp.length-1].put("entityId", entityId);
        temp[temp.length-1].put("categoriesForAdd", categoryList);
        categoryForAddList = temp;
      }
    }
    else
    {
      categoryForAddList = new Dictionary[1];
      categoryForAddList[0] = new ArrayMap(2);
      categoryForAddList[0].put(
        "entityId", entityId);        
      categoryForAddList[0].put(
        "categoriesForAdd", categoryList); 
    }
    setAttributeValue("CATEGORY_FOR_ADD", categoryForAddList);
  }

  /**
   * Use this method to get the categories for add and update page using
   * the entityId stored as a String.
   * @param entityId The entityId to use for storing the categories
   * @return list of categories the add attachments has to use
   */
    @Override
  public final String[] getCategoriesForAddAndUpdate(String entityId)
  {
    Dictionary[] categoryForAddList = 
      (Dictionary[]) getAttributeValue("CATEGORY_FOR_ADD");
    if (categoryForAddList != null)
    {
      for (int i =0; i < categoryForAddList.length; i++)
      {
        String prevEntityId = 
          (String) categoryForAddList[i].get("entityId");
        // The first entry with this entityId wins. Null comes back when there is no list or no
        // match. entityId must not be null.
        if (entityId.equals(prevEntityId))
        {
          return (String [] )categoryForAddList[i].
            get("categoriesForAdd");
        }
      }      
    }
    return null;
  }

  /**
   * Use this method to set the categories to map to the entitymaps.
   * @param entityId the id of the entity we want to use
   * @param categoryNames An array of category names (eg General) which belong to this entity
   * @param pageContext the page context
   */
    @Override
    public void setCategoryMap(String entityId, String [] categoryNames, OAPageContext pageContext)
    {
        // Nothing happens when no entity maps are set. Every map whose "entityId" equals entityId
        // is updated, because the loop does not stop at the first match. entityId must not be
        // null, since equals is called on it.
        Dictionary entityMaps[] = getEntityMappings();
        if (entityMaps != null)
        {
           // The application module is resolved once for all name lookups, even when no map
           // matches.
           OAApplicationModule am = pageContext.getApplicationModule(this);  
           for (int i=0; i < entityMaps.length; i++)
           {
             // Set the right Entity Map to put the category
             String prevEntityMapId = (String)entityMaps[i].get("entityId");
             if (entityId.equals(prevEntityMapId))
             {
               if (categoryNames != null && categoryNames.length > 0)
               {
                 // The five arrays are parallel: index m of each describes categoryNames[m]. They
                 // are filled completely before any put below, so an unknown name throws before
                 // the current entity map is changed.
                 Integer [] categories = new Integer [categoryNames.length];
                 Boolean [] categoriesSecured = new Boolean [categoryNames.length];
                 Boolean [] categoriesViewAllowed = new Boolean [categoryNames.length];
                 Boolean [] categoriesAddAllowed = new Boolean [categoryNames.length];
                 Boolean [] categoriesUpdateAllowed = new Boolean [categoryNames.length];
                 for (int m=0; m<categoryNames.length; m++)
                 {
                     // Look up the category id for the category name
                     categories[m] = 
                         OAAttachmentUtils.validateCategoryName(categoryNames[m], am);  
                     categoriesSecured[m] = Boolean.FALSE;
                     categoriesViewAllowed[m] = Boolean.TRUE ;
                     categoriesAddAllowed[m] = Boolean.TRUE ;
                     categoriesUpdateAllowed[m] = Boolean.TRUE;
                     // The first name that does not resolve to an id aborts the whole call with
                     // FND_CATEGORYNAME_INVALID. The message names the category, this bean's UI
                     // node name and the entity. Maps with the same entityId that were updated
                     // earlier in the loop keep their changes.
                     if (categories[m] == null)
                     {
                       throw new OAException("FND", "FND_CATEGORYNAME_INVALID", 
                         new MessageToken [] {new MessageToken("CATEGORYNAME", 
                           categoryNames[m]), 
                           new MessageToken("ITEM", this.getUINodeName()),
                           new MessageToken("ENTITY", entityId)});
                     }  
                 }
                 
                 //Put the arrays of categories prepared above into the entity map
                 entityMaps[i].put("categories", categories);
                 entityMaps[i].put("categoryNames", categoryNames);
                 entityMaps[i].put("categoriesSecured", categoriesSecured);
                 entityMaps[i].put("categoriesViewAllowed", categoriesViewAllowed);
                 entityMaps[i].put("categoriesAddAllowed", categoriesAddAllowed);
                 entityMaps[i].put("categoriesUpdateAllowed", categoriesUpdateAllowed);
               }
               else  // Remove them all so we have no context
               {
                 // A null or empty categoryNames clears all six category keys from the matching
                 // maps.
                 entityMaps[i].remove("categories");                
                 entityMaps[i].remove("categoryNames");
                 entityMaps[i].remove("categoriesSecured");
                 entityMaps[i].remove("categoriesViewAllowed");
                 entityMaps[i].remove("categoriesAddAllowed");
                 entityMaps[i].remove("categoriesUpdateAllowed");
               }
              
             }
           }
         // The same array is stored back, so the attribute is set again after its maps were
         // changed in place.
         setEntityMappings(entityMaps);
        }
     }

  /**
   * Sets a customized confirmation message for the Add Attachment page.
   * @param applicationShortName
   *          The Application to use to obtain the customized message
   * @param messageName
   *          The message to use to prompt the user
   */
       @Override
  public final void setCustomizedAddAttachmentCacheConfirmMsg(
    String applicationShortName, String messageName)
  {
    setAttributeValue(ATTACHMENT_CONFIRM_ADD_MSG_APPL_SHORT_NAME,
                      applicationShortName);
    setAttributeValue(ATTACHMENT_CONFIRM_ADD_MSG_NAME, messageName);

  } 

  /**
   * Sets a customized confirmation message for the Update Attachment page.
   * 
   * @param applicationShortName
   *          The Application to use to obtain the customized message
   * @param messageName
   *          The message to use to prompt the user
   */
       @Override
  public final void setCustomizedUpdateAttachmentCacheConfirmMsg(
    String applicationShortName, String messageName)
  {
    setAttributeValue(ATTACHMENT_CONFIRM_UPDATE_MSG_APPL_SHORT_NAME,
                      applicationShortName);
    setAttributeValue(ATTACHMENT_CONFIRM_UPDATE_MSG_NAME, messageName);
  } 

  /**
   * Returns whether the text wrapping is enabled. By default
   * the text wrapping is enabled. This can be turned off by
   * calling the setter.
   * 
   * @return true if text attachment wrapping is enabled
   */
    @Override
  public final boolean isViewTextAttachmentWrapEnabled()
  {
    Boolean tempBoolean = ((Boolean)getAttributeValue(ATTACHMENT_VIEW_TEXT_WRAP_ENABLED));
    return (tempBoolean == null) ? true : tempBoolean.booleanValue();
  }

  /**
   * Allows developers to enable/disable text wrapping when text attachments 
   * are displayed.
   * 
   * @param viewTextAttachmentWrapEnabled boolean to enable/disable text attachment wrapping
   */
    @Override
  public final void setViewTextAttachmentWrapEnabled(boolean viewTextAttachmentWrapEnabled)
  {
    setAttributeValue(ATTACHMENT_VIEW_TEXT_WRAP_ENABLED, BooleanUtils.getBoolean(viewTextAttachmentWrapEnabled));
  }

  /**
   * Use this method to set the validation flag on the attachment table bean 
   * so that developers can choose whether they want validation on the table or not
   * @param unvalidated unvalidated flag for server
   */
    @Override
  public final void setServerUnvalidated(boolean unvalidated)
  {
    setAttributeValue(SERVER_UNVALIDATED_ATTR,BooleanUtils.getBoolean(unvalidated));
  }

  /**
   * Whether the attachment table is unvalidated. 
   * 
   * @return true if unvalidated or not set
   */
    @Override
  public final boolean isServerUnvalidated()
  {
    Boolean boolVal = (Boolean)getAttributeValue(SERVER_UNVALIDATED_ATTR);
    // Unset reads as true, so the table counts as server unvalidated by default. The client flag
    // below follows the same rule.
    return (boolVal == null) ? true : boolVal.booleanValue();
  }

  /**
   * Set the client code to be executed or not
   * @param unvalidated
   */
    @Override
  public final void setClientUnvalidated(boolean unvalidated)
  {
     setAttributeValue(UNVALIDATED_ATTR,BooleanUtils.getBoolean(unvalidated)); 
  } 

  /**
   * Returns whether the client code should be executed or not.
   * @return true if unvalidated or not set
   */
    @Override
  public final boolean isClientUnvalidated()
  { 
    Boolean boolVal = (Boolean)getAttributeValue(UNVALIDATED_ATTR);
    return (boolVal == null) ? true : boolVal.booleanValue();  
  }
  
/**
  * Checks whether a particular category is secured or not.
  * @param entityId the entityId of the the category to check if it is secured.
  * @param categoryName the name of the category to check if it is secured.
 */    
  @Override
   public final boolean isCategorySecured(String entityId, String categoryName)
   {
    return mWebBeanHelper.isCategorySecured(this, entityId, categoryName);  
   };
  /**
   * Secures a given category under a given entity. 
   * @param categoryName the category to secure
   * @param entityId the entityId to secure
   * @param secured a boolean whether to secure this category.
   */ 
  @Override
   public final void setCategorySecured(OAPageContext pageContext,
                                        String entityId, 
                                        String categoryName, 
                                        boolean secured)
   {
     mWebBeanHelper.setCategorySecured(pageContext, 
                                       this, 
                                       entityId, 
                                       categoryName, 
                                       secured);  
   };  


/**
  * Sets whether inline attachments should be enabled.
  * @param enabled
  */
     public void setInlineAttachmentEnabled(boolean enabled)
     {
         // This is stored as a Boolean, and isInlineAttachmentEnabled reads it through toString.
         // Once it is set, the profile option is no longer consulted for this bean.
         setAttributeValue(INLINE_ATTACHMENT_ENABLED, Boolean.valueOf(enabled));
     }

    /**
     * Determines whether inline attachments should be enabled.
     * @param pageContext
     * 
     * Priority order of checking
     *     1. Bean attribute
     *     2. Profile option
     *     3. Default to enable 
     *     
     * @return true/false
     */
     public boolean isInlineAttachmentEnabled(OAPageContext pageContext)
     {
         boolean isInlineEnabled = true;
         Object inlineObj = getAttributeValue(INLINE_ATTACHMENT_ENABLED);
         
         // The bean attribute wins whenever it holds a non-blank value, and only a missing or
         // blank attribute falls through to the profile option. Boolean.parseBoolean returns true
         // only for "true" in any case, so a stored value such as "yes" or "1" turns inline
         // attachments off instead of deferring to the profile.
         if(inlineObj != null && !"".equals(inlineObj.toString().trim()))
         {
             isInlineEnabled = Boolean.parseBoolean(inlineObj.toString());
         }
         else
         {
             // The profile is a disable switch, so its sense is inverted. Only "TRUE" in any case
             // turns inline attachments off. An unset profile or any other value keeps the default
             // of enabled.
             String profileValue = pageContext.getProfile("FND_DISABLE_INLINE_ATTACHMENTS");
             
             if("TRUE".equalsIgnoreCase(profileValue)) 
             {
                 isInlineEnabled = false;
             }
         }
         
         return isInlineEnabled;
     }

    /**
     * Sets whether to hide the menus of the attach page.
     * @param bool
     */
  public final void setHideMenus(boolean bool)
  {
    setAttributeValue("HideMenus", BooleanUtils.getBoolean(bool));
  };      

    /**
     * Returns whether to hide the menus of the attach page.
     * @return true if hidden, false if not set
     */
  public final boolean isMenusHidden(){
    Boolean b = (Boolean)getAttributeValue("HideMenus");
    // Unset reads as false, so the menus show by default.
    return (b == null) ? false : b.booleanValue(); 
  }     

  /**
   * Adds a general Boolean type attribute
   * to the attachment table bean.
   * @param key
   * @param obj
   */
  public final void put(String key, Boolean obj)
  {
    // Any key can be written here, including the keys used by the typed setters above.
    setAttributeValue(key, obj);
  }

   /**
   * Set the default inline attachment type for a bean
   * @param type
   */
        @Override

  public void setDefaultInlineAttachmentType(String type)
  {
      setAttributeValue(OAAttachmentTableBean.DEFAULT_ATTACHMENT_TYPE, type);
  }

 
    /**
     * Returns the Default Inline Attachment Type set for the bean,
     * "file" if none is set.
     * @return String
     */
        @Override
  public String getDefaultInlineAttachmentType()
  {
    Object type = getAttributeValue(DEFAULT_ATTACHMENT_TYPE);
    // An unset attribute reads as "file", and any stored object is returned through toString.
    type = (type == null)?"file":type;
    return type.toString();
  }

}
