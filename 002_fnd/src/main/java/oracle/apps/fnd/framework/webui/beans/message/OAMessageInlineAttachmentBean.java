package oracle.apps.fnd.framework.webui.beans.message;

import com.sun.java.util.collections.HashMap;

import java.util.Dictionary;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.AttachmentOperationObject;
import oracle.apps.fnd.framework.webui.OAAttachmentUtils;
import oracle.apps.fnd.framework.webui.OAMessageInlineAttachmentHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanAttachment;
import oracle.bali.share.collection.ArrayMap;
import oracle.bali.share.util.BooleanUtils;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.AttributeKey;

/***************************************************************
 * Class/Package Name: OAMessageInlineAttachmentBean
 *
 * Description: Implementation for OA Framework Message(Content) InlineAttachment Bean.
 *
 *
 * NOTE: This class is not final and may be subclassed for
 *       customization purposes.
 ***************************************************************
 */
public
class OAMessageInlineAttachmentBean extends OAMessageLayoutBean
  implements OAWebBeanAttachment, OAWebBeanConstants
{
  public OAMessageInlineAttachmentBean()
  {
    // The public constructor passes true to the superclass and registers this instance with the
    // shared helper as "MESSAGE_INLINE_ATTACHMENT".
    super(true);
    getWebBeanInstanceHelper().initialize(this, "MESSAGE_INLINE_ATTACHMENT");
  }


  /**
   * This constructor runs the superclass no-argument constructor and does no helper
   * initialization. A subclass using it must do its own setup.
   */
  protected OAMessageInlineAttachmentBean(boolean constructAVP)
  {
  }

  public static OAWebBeanHelper getHelper()
  {
    return mWebBeanHelper;
  }

  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    return mWebBeanHelper;
  }

  /** If you did not give the title directly when running your
   *  page, all title tokens that make up the title you will get
   *  when coming back from the attachment framework after adding an
   *  attachment.
   *  @param pContext the page context.
   *  @param pAppsShortName The appsShortName associated with the message name.
   *  @param pMsgName The message name that is found BEFORE any percentage(%) symbol
   *  @param pTokens the message tokens
   */
  public final void setAttachmentListPageTitle(OAPageContext pContext,
                                      String pAppsShortName, String pMsgName,
                                      MessageToken[] pTokens)
  {
    // The message is resolved with its tokens at call time, so the stored title is finished text.
    // Later changes to the tokens do not affect it.
    String value = pContext.getMessage(pAppsShortName, pMsgName, pTokens);
    setAttributeValue(ATTACHMENT_LIST_PAGE_TITLE, value);
  }


  public final String getAttachmentListPageTitle()
  {
    return (String) getAttributeValue(ATTACHMENT_LIST_PAGE_TITLE);
  }


  /** Returns the value that how many attachments to be displayed in the
   *  MessageStyledTextBean rendered area.
   *  @return integer value -1 when no setting is done or has to be shown all
   *   Any valid integer when specific number of attachments are intended to display.
   */
  public final int getNumberOfAttachmentsDisplayed()
  {
    Integer value = (Integer) getAttributeValue(NUMBER_OF_ATTACHMENTS_DISPLAYED);

    // A missing attribute reads as -1, which means show all attachments.
    return (value == null) ? -1 : value.intValue();
  }


  /**
   * Enables developers to specify the number of attachments that are displayed
   * in the MessageStyledTextBean rendered area.
   * @param value Any valid integer value to be displayed. -1 to display all
   */
  public final void setNumberOfAttachmentsDisplayed(int value)
  {
    setAttributeValue(NUMBER_OF_ATTACHMENTS_DISPLAYED, IntegerUtils.getInteger(value));
  }


  public final String getEntityId()
  {
    return (String) getAttributeValue(ENTITY_ID);
  }


  public final String[] getPkColumns()
  {
    return (String[]) getAttributeValue(ATTACHMENT_PK_COLUMNS);
  }


  public final void setEntityId(String value)
  {
    setAttributeValue(ENTITY_ID, value);
  }


  public final void setPkColumns(String[] value)
  {
    setAttributeValue(ATTACHMENT_PK_COLUMNS, value);
  }


  /**
   * Returns whether inserting and updating attachments is allowed.
   */
  public boolean isUpdateable()
  {
    return mWebBeanHelper.isUpdateable(this);
  }

  public void setUpdateable(boolean updatePermission)
  {
    mWebBeanHelper.setUpdateable(this, updatePermission);
  }


  /**
   * @param value entitymaps must be passed already turned into Dictionary
   */
  public final void setEntityMappings(Dictionary[] value)
  {
    setAttributeValue(ATTACHMENT_ENTITY_MAPS, value);
  }


  /** Sets the Category View Usage Name for your entity ID
   *  @param entityId specifies the usage name to go to an entity ID.
   *  @param voName the view object part of the viewObject:viewUsage combination, for example
   *                    "com.oracle.ats.database.ui.fwkdemos.modules.util.CategoriesViewVO"
   *  @param viewInstance the view usage part of the combination, for example "UiCategoriesView"
   */
  public final void setEntityCategoryViewUsageName(String entityId,
                                             String voName,
                                             String viewInstance)
  {
      // The map is created with capacity 1 the first time. An entityId with a null voName stores a
      // null value for that entity. When all three arguments are set, the value is voName + ":" +
      // viewInstance, so "CategoriesViewVO" and "UiCategoriesView" give
      // "CategoriesViewVO:UiCategoriesView". Any other combination leaves the map's contents
      // unchanged, though the map is still stored.
      Dictionary map = (Dictionary)getAttributeValue(ATTACHMENT_CATEGORY_VIEW_USAGE);
      if(map == null)
         map = new ArrayMap(1);

      if (entityId != null && voName == null)
         map.put(entityId, null);
      else if (entityId != null && voName != null && viewInstance != null) {
         map.put(entityId, voName + ":" + viewInstance);
      }
      setAttributeValue(ATTACHMENT_CATEGORY_VIEW_USAGE, map);
  }

  /** Get the CategoriesViewVO ViewUsage name.
   * Using this method you can find the programatically set category view usage name.
  */
  public final Dictionary getEntityCategoryViewUsageName()
  {
      return (Dictionary)getAttributeValue(ATTACHMENT_CATEGORY_VIEW_USAGE);
  }


  public final Dictionary[] getEntityMappings()
  {
    return (Dictionary[]) getAttributeValue(ATTACHMENT_ENTITY_MAPS);
  }


  /** Use this API to override/customize entity map labels for Add Attachment or Add URL buttons
   * By default the Add button displays "Add Attachment". Use this method with desired labels
   * for buttons to override...
   * @param buttonText The text that appears on the button. Good 16 characters
   */
    public final void setAddButtonText(String buttonText)
    {
        setAttributeValue(ATTACHMENT_ADD_BUTTON_TEXT, buttonText);
    }

  public final String getAddButtonText()
  {
    return (String)getAttributeValue(ATTACHMENT_ADD_BUTTON_TEXT);
  }


  /** If you did not give the title directly when running your
   *  page, all title tokens that make up the title you will get
   *  when coming back from the attachment framework.
   *  @param pContext the page context.
   *  @param pAppsShortName The appsShortName associated with the message name.
   *  @param pMsgName The message name that is found BEFORE any percentage(%) symbol
   *  @param pTokens the message tokens
   */
  public final void setAddAttachmentPageTitle(OAPageContext pContext,
                                      String pAppsShortName, String pMsgName,
                                      MessageToken[] pTokens)
  {
    // As with the list page title, the stored value is the message already resolved with its
    // tokens.
    String value = pContext.getMessage(pAppsShortName, pMsgName, pTokens);
    setAttributeValue(ADD_ATTACHMENT_PAGE_TITLE, value);
  }


  public final String getAddAttachmentPageTitle()
  {
    return (String) getAttributeValue(ADD_ATTACHMENT_PAGE_TITLE);
  }


  /** If you did not give the title directly when running your
   *  page, all title tokens that make up the title you will get
   *  when coming back from the attachment framework.
   *  @param pContext the page context.
   *  @param pAppsShortName The appsShortName associated with the message name.
   *  @param pMsgName The message name that is found BEFORE any percentage(%) symbol
   *  @param pTokens the message tokens
   */
  public final void setEditAttachmentPageTitle(OAPageContext pContext,
                                      String pAppsShortName, String pMsgName,
                                      MessageToken[] pTokens)

  {
    // As with the list page title, the stored value is the message already resolved with its
    // tokens.
    String value = pContext.getMessage(pAppsShortName, pMsgName, pTokens);
    setAttributeValue(EDIT_ATTACHMENT_PAGE_TITLE, value);
  }


  public final String getEditAttachmentPageTitle()
  {
    return (String) getAttributeValue(EDIT_ATTACHMENT_PAGE_TITLE);
  }

  /** Sets the PageStamp
   *  @param content the pagestamp of the master underwhich OAPageLayout off Attachment is created
   */
  public final void setPageStampContent(String content)
  {
    setAttributeValue(PAGE_STAMP, content);
  }

  public final String getPageStampContent()
  {
    return (String) getAttributeValue(PAGE_STAMP);
  }

  public final void setStatusFilter(String entityId, java.lang.String[] statuses)
  {
    // STATUS_FILTER holds one dictionary per entity, with keys "entityId" and "statuses". A known
    // entity has its statuses replaced in place. An unknown one grows the array by one: two
    // entries plus a new entity give three, with the new entry at index 2. Every stored entry must
    // carry a non-null "entityId", since its equals is called.
    Dictionary statusFilterObjMap[] = (Dictionary[]) getAttributeValue("STATUS_FILTER");
    Dictionary tempMap[] = null;

    boolean isEntityIdFound = false;

    if(statusFilterObjMap != null)
    {
      for(int ii=0; ii<statusFilterObjMap.length; ii++)
      {
        if (statusFilterObjMap[ii].get("entityId").equals(entityId))
        {
          statusFilterObjMap[ii].put("statuses", statuses);
          isEntityIdFound = true;
          break;
        }
      }

      if (isEntityIdFound == false)
      {
        tempMap = statusFilterObjMap;
        statusFilterObjMap = new Dictionary[tempMap.length + 1];

        for(int ii=0; ii<tempMap.length; ii++)
        {
          statusFilterObjMap[ii]=tempMap[ii];
        }

        statusFilterObjMap[statusFilterObjMap.length-1]   = new ArrayMap(2);
        statusFilterObjMap[statusFilterObjMap.length-1].put("entityId", entityId);
        statusFilterObjMap[statusFilterObjMap.length-1].put("statuses", statuses);
      }
    }
    else
    {
      statusFilterObjMap = new Dictionary[1];
      statusFilterObjMap[0] = new ArrayMap(2);
      statusFilterObjMap[0].put("entityId", entityId);
      statusFilterObjMap[0].put("statuses", statuses);
    }

    // The array is stored again even after an in-place update, because the grown array is a new
    // object.
    setAttributeValue("STATUS_FILTER", statusFilterObjMap);
     
    // This marks the entity maps as needing a merge with the filter. Nothing in this class resets
    // the flag.
    isEntityMapMergeRequired = true;
  }


  public String[] getStatusFilter(String entityId)
  {
    Dictionary statusFilterObjMap[] = (Dictionary[]) getAttributeValue("STATUS_FILTER");
     
    if(statusFilterObjMap == null)
    {
      return null;
    }

    for(int ii=0; ii<statusFilterObjMap.length; ii++)
    {
      if (((String)statusFilterObjMap[ii].get("entityId")).equals(entityId))
      {
        return (String[])statusFilterObjMap[ii].get("statuses");
      }
    }

    return null;
  }
  
  public void setCategoryMapsForAddAndUpdate(java.lang.Integer [] categories)
  {
     return ;
  }  

  public java.lang.Integer [] getCategoriesForAdd()
  {
     return null ;
  }  

  /**
  * Binds the delete attachment confirmation message to a preset message in application table
  * @param appShortName
  * @param msgName
  */
  public final void setDeleteAttachmentMessage(String appShortName, String msgName)
  {
      setAttributeValue(DELETE_ATTACHMENT_MESSAGE_APP_NAME, appShortName);
      setAttributeValue(DELETE_ATTACHMENT_MESSAGE_NAME, msgName);
  }

  /**
   * Gets the delete attachment confirmation bound to a preset message in application table
   * @param pageContext the page context
   */
  public final String getDeleteAttachmentMessage(OAPageContext pageContext)
  {
      // The message names are read from transaction values keyed by the "AttachRegKey" request
      // parameter plus a suffix, not from this bean's attributes. A missing parameter concatenates
      // as "null", giving keys such as "null_DELETE_ATTACHMENT_MESSAGE_NAME".
      String attachRegKey = pageContext.getParameter("AttachRegKey");
      String appShortName = (String) pageContext.getTransactionValue(attachRegKey + "_DELETE_ATTACHMENT_MESSAGE_APP_NAME");
      String msgName = (String) pageContext.getTransactionValue(attachRegKey + "_DELETE_ATTACHMENT_MESSAGE_NAME");

      // The AK default applies only when both names are absent. If just one is set, both are
      // passed through as they are.
      if ( appShortName == null && msgName == null )
      {
        appShortName = "AK";
        msgName = "AK_DELETE_ATTACH_WARNING";
      }
      return pageContext.getMessage(appShortName, msgName , null);
  }

  /**
   * @param entityId  the entity that needs to be run
   * @param dynamicCategories The dynamic categories to be mapped for given entityId
   */
  public void setDynamicCategoriesMap(String entityId, Integer [] dynamicCategories)
  {
    // Every dynamic category is marked unsecured, one Boolean.FALSE per category, so the secured
    // array matches the category array in length. dynamicCategories must not be null.
    Boolean[] dynamicCategoriesSecured = new Boolean[dynamicCategories.length];
    for(int ii=0; ii<dynamicCategories.length; ii++)
    {
      dynamicCategoriesSecured[ii] = Boolean.FALSE;
    }

    this.setDynamicCategoriesMap(entityId,dynamicCategories,dynamicCategoriesSecured);
  }

  public Integer[] getDynamicCategories(String entityId)
  {
    Dictionary dynamicCategoriesObjMap[] = (Dictionary[]) getAttributeValue("DYNAMIC_CATEGORY");

    if(dynamicCategoriesObjMap == null)
    {
      return null;
    }

    for(int ii=0; ii<dynamicCategoriesObjMap.length; ii++)
    {
      if (((String)dynamicCategoriesObjMap[ii].get("entityId")).equals(entityId))
      {
        return (Integer[])dynamicCategoriesObjMap[ii].get("categories");
      }
    }

    return null;
  }

  /**
   * @param entityId  the entity that needs to be run
   * @param dynamicCategories The dynamic categories to be mapped for given entityId
   * @param dynamicCategoriesSecured The corresponding security for the categories passed
   */
  public final void setDynamicCategoriesMap(String entityId, Integer [] dynamicCategories, Boolean[] dynamicCategoriesSecured)
  {
    // DYNAMIC_CATEGORY follows the same per-entity layout as STATUS_FILTER. "categories" and
    // "categoriesSecured" are always written together, so the two arrays for an entity stay paired
    // by index.
    Dictionary dynamicCategoryObjMap[] = (Dictionary[]) getAttributeValue("DYNAMIC_CATEGORY");
    Dictionary tempMap[] = null;

    boolean isEntityIdFound = false;

    if(dynamicCategoryObjMap != null)
    {
      for(int ii=0; ii<dynamicCategoryObjMap.length; ii++)
      {
        if (dynamicCategoryObjMap[ii].get("entityId").equals(entityId))
        {
          dynamicCategoryObjMap[ii].put("categories", dynamicCategories);
          dynamicCategoryObjMap[ii].put("categoriesSecured", dynamicCategoriesSecured);
          isEntityIdFound = true;
          break;
        }
      }

      if (isEntityIdFound == false)
      {
        tempMap = dynamicCategoryObjMap;
        dynamicCategoryObjMap = new Dictionary[tempMap.length + 1];

        for(int ii=0; ii<tempMap.length; ii++)
        {
          dynamicCategoryObjMap[ii]=tempMap[ii];
        }

        dynamicCategoryObjMap[dynamicCategoryObjMap.length-1]   = new ArrayMap(2);
        dynamicCategoryObjMap[dynamicCategoryObjMap.length-1].put("entityId", entityId);
        dynamicCategoryObjMap[dynamicCategoryObjMap.length-1].put("categories", dynamicCategories);
        dynamicCategoryObjMap[dynamicCategoryObjMap.length-1].put("categoriesSecured", dynamicCategoriesSecured);
      }
    }
    else
    {
      dynamicCategoryObjMap = new Dictionary[1];
      dynamicCategoryObjMap[0] = new ArrayMap(2);
      dynamicCategoryObjMap[0].put("entityId", entityId);
      dynamicCategoryObjMap[0].put("categories", dynamicCategories);
      dynamicCategoryObjMap[0].put("categoriesSecured", dynamicCategoriesSecured);
    }

    setAttributeValue("DYNAMIC_CATEGORY", dynamicCategoryObjMap);
     
    isEntityMapMergeRequired = true;
  }

  /**
    * Method to receive the attachment operation object. This provides you with an object
    * that describes the type of operation performed by the user. To get the operation
    * type see the prototype for the AttachmentOperationObject JavaDoc
    * @param aop the attachment operation object
    */
  public final void setAttachmentOperationObject(AttachmentOperationObject aop)
  {
    m_op = aop;
  }

  public final AttachmentOperationObject getAttachmentOperationObject()
  {
    return m_op;
  }

  public final boolean isDefaultMiscCategoryEnabled()
  {
    return mWebBeanHelper.isDefaultMiscCategoryEnabled(this);
  }

  public final void setDefaultMiscCategoryEnabled(boolean isEnabled)
  {
    mWebBeanHelper.setDefaultMiscCategoryEnabled(this, isEnabled);
  }

  /**
   * Use this method to overwrite the behavior of which attachment data types are to
   * be shown on the Add Attachment and the Update Attachment pages
   * @param showFileType show the File type page, else hide it.
   * @param showShortText show the Short Text type page, else hide it.
   * @param showLongText show the Long Text type page, else hide it.
   * @param showUrl show the URL page, else hide it.
   */
  public final void setDisplayedAttachmentDataTypes(boolean showFileType,
                                                    boolean showShortText,
                                                    boolean showLongText,
                                                    boolean showUrl)
  {
     setAttributeValue(FILE_TYPE_DISPLAYED,       BooleanUtils.getBoolean(showFileType));
     setAttributeValue(SHORT_TEXT_TYPE_DISPLAYED, BooleanUtils.getBoolean(showShortText));
     setAttributeValue(LONG_TEXT_TYPE_DISPLAYED,  BooleanUtils.getBoolean(showLongText));
     setAttributeValue(URL_TYPE_DISPLAYED,        BooleanUtils.getBoolean(showUrl));
  }


  /**
   * Checks whether the page is permitted to show the "Select File to Upload" page
   * (showUploadFilePage).
   * @return boolean true if allowed else false
   */
  public final boolean isFileTypeDisplayed()
  {
    Boolean value = (Boolean) getAttributeValue(FILE_TYPE_DISPLAYED);

    // A data type never configured is shown by default. Only an explicit false from
    // setDisplayedAttachmentDataTypes hides it.
    return (value == null) ? true : value.booleanValue();
  }


  /**
   * Checks whether the page is permitted to show the "Add Short Text Attachment" page
   * (showPlainTextPage).
   * @return boolean true if allowed else false
   */
  public final boolean isShortTextTypeDisplayed()
  {
    Boolean value = (Boolean) getAttributeValue(SHORT_TEXT_TYPE_DISPLAYED);

    return (value == null) ? true : value.booleanValue();
  }


  /**
   * Checks whether the page is permitted to show the "Add Long Text Attachment" page
   * (showStyledTextPage).
   * @return boolean true if allowed else false
   */
  public final boolean isLongTextTypeDisplayed()
  {
    Boolean value = (Boolean) getAttributeValue(LONG_TEXT_TYPE_DISPLAYED);

    return (value == null) ? true : value.booleanValue();
  }


  /**
   * Checks whether the page is permitted to show the "Add URL Attachment" page
   * (showUrlPage).
   * @return boolean true if allowed else false
   */
  public final boolean isUrlTypeDisplayed()
  {
    Boolean value = (Boolean) getAttributeValue(URL_TYPE_DISPLAYED);

    return (value == null) ? true : value.booleanValue();
  }


  public final boolean isSearchRegionDisplayed()
  {
    // The search region is rendered unless it has been explicitly set to false.
    Boolean value = (Boolean) getAttributeValue(SEARCH_REGION_RENDERED);

    return (value == null) ? true : value.booleanValue();
  }


  public final void setSearchRegionDisplayed(boolean rendered)
  {
    setAttributeValue(SEARCH_REGION_RENDERED, BooleanUtils.getBoolean(rendered));
  }


  public final boolean isAutoCommitEnabled()
  {
    Boolean value = (Boolean) getAttributeValue(ATTACH_AUTO_COMMIT);

    // Auto commit stays off until it is explicitly enabled.
    return (value != null) ? value.booleanValue() : false;
  }


  /**
   * Enables user to automatically commit attachment data any attachment operation(add/update/delete)
   * @param autoCommit true/false
   */
  public final void setAutoCommitEnabled(boolean autoCommit)
  {
    setAttributeValue(ATTACH_AUTO_COMMIT, BooleanUtils.getBoolean(autoCommit));
  }


  public final boolean isVirusScanEnabled()
  {
    // Virus scanning stays off until it is explicitly enabled.
    Boolean value = (Boolean) getAttributeValue(ATTACH_VIRUS_SCAN);

    return (value != null) ? value.booleanValue() : false;
  }


  /**
   * Enables user to automatically scan attachment data for virus during any
   * addupdate/update attachment operation
   * @param isEnabled true/false
   */
  public final void setVirusScanEnabled(boolean isEnabled)
  {
    setAttributeValue(ATTACH_VIRUS_SCAN, BooleanUtils.getBoolean(isEnabled));
  }

  /**
   * Enables custom UI to be shown in the Upper section of the Add and Update Attachment pages
   * @param uiBottom the container that will be placed
   */
  public final void setContextualInformation(OAWebBean uiBottom)
  {
    setAttributeValue(ATTACHMENT_CONTEXTUAL_INFO, uiBottom);
  }

  public final OAWebBean getContextualInformation()
  {
    return (OAWebBean) getAttributeValue(ATTACHMENT_CONTEXTUAL_INFO);
  }

  /**
   * Get security type for the current attachment. This is used to pick the
   * appropriate security privileges schema
   * @return integer value -1 if not set
   */
  public final int getSecurityType()
  {
    Integer sType = (Integer) getAttributeValue(SECURITY_TYPE);
    return (sType != null) ? sType.intValue() : -1;
  }

  /**
   * Set security type for the current attachment. This is used to pick the
   * appropriate security privileges schema
   * @param sType Pass any valid integer value to set the security type
   */
  public final void setSecurityType(int sType)
  {
    // -1 is the "not set" value. Storing null for it makes getSecurityType return -1 again, so the
    // value round-trips.
    if (sType != -1)
    {
      setAttributeValue(SECURITY_TYPE, IntegerUtils.getInteger(sType));
    }
    else
    {
      setAttributeValue(SECURITY_TYPE, null);
    }
  }

  /**
   * Get security id for the current attachment. This is used to pick the
   * appropriate security privileges schema
   * @return integer value -1 if not set
   */
  public final int getSecurityId()
  {
    Integer sId = (Integer) getAttributeValue(SECURITY_ID);
    return (sId != null) ? sId.intValue() : -1;
  }

  /**
   * Set security id for the current attachment. This is used to pick the
   * appropriate security privileges schema
   * @param sId Pass any valid integer value to set the security id
   */
  public final void setSecurityId(int sId)
  {
    // As with the security type, -1 clears the attribute and getSecurityId then reports -1.
    if (sId != -1)
    {
      setAttributeValue(SECURITY_ID, IntegerUtils.getInteger(sId));
    }
    else
    {
      setAttributeValue(SECURITY_ID, null);
    }
  }

  /**
   * Check whether Document Catalog display is enabled or disabled
   * @return - boolean value indicating Document Catalog display is enabled or disabled
   */
  public final boolean isDocumentCatalogEnabled()
  {
    Boolean displayDocCat = (Boolean) getAttributeValue(DOCUMENT_CATALOG_ENABLED);
    // The document catalog is enabled unless it has been explicitly set to false.
    return (displayDocCat != null) ? displayDocCat.booleanValue() : true;
  }

  /**
   * Enables developers to set document catalog enabled(true) or disabled(false).
   * When enabled, the document catalog dropdown will be visible else hidden
   * @param isDocumentCatalogEnabled true/false
   */
  public final void setDocumentCatalogEnabled(boolean isDocumentCatalogEnabled)
  {
    setAttributeValue(DOCUMENT_CATALOG_ENABLED, BooleanUtils.getBoolean(isDocumentCatalogEnabled));
  }

  /**
   * Call the API to return the previous page to tell what attachments exist.
   * @return a serialized object in webbean's value attribute
   */
  public final String getPreviousAttachmentsReference()
  {
    return (String) getAttributeValue(PREVIOUS_ATTACHMENTS_REF);
  }

  /**
   * Call this API to serialize an object of AttachmentImplList, which contains the previous page's attachment references
   * @param serializedData from the Previous page's attachments
   */
  public final void setPreviousAttachmentsReference(String serializedData)
  {
    setAttributeValue(PREVIOUS_ATTACHMENTS_REF, serializedData);
  }

  /**
   * @param entityId the entity that needs to be run
   * @param categories The categories to be mapped for given entity
   */
  public final void setCategoryMapsForAddAndUpdate(String entityId, String[] categories)
  {
    // CATEGORY_FOR_ADD holds dictionaries with "entityId" and "categoriesForAdd". When the array
    // already exists, a matching entry is updated, or the array grows by one entry for an unknown
    // entity. A one-entry array is created when none exists yet. entityId must not be null.
    Dictionary catMap[] = (Dictionary[]) getAttributeValue("CATEGORY_FOR_ADD");

    if(catMap != null)
    {
      boolean isEntityIdFound = false;
      for(int ii=0; ii<catMap.length; ii++)
      {
        if (entityId.equals((String) catMap[ii].get("entityId")))
        {
          catMap[ii].put("categoriesForAdd", categories);
          isEntityIdFound = true;
          break;
        }
      }

      if (isEntityIdFound == false)
      {
        Dictionary tempMap[] = catMap;
        catMap = new Dictionary[tempMap.length + 1];
        System.arraycopy(tempMap, 0, catMap, 0, tempMap.length);
        catMap[tempMap.length] = new ArrayMap(2);
        catMap[tempMap.length].put("entityId", entityId);
        catMap[tempMap.length].put("categoriesForAdd", categories);
      }
    }
    else
    {
      catMap = new Dictionary[1];
      catMap[0] = new ArrayMap(2);
      catMap[0].put("entityId", entityId);
      catMap[0].put("categoriesForAdd", categories);
    }

    setAttributeValue("CATEGORY_FOR_ADD", catMap);
  }

  /**
   * Returns the category associated with given entity
   * @param entityId
   */
  public final String[] getCategoriesForAddAndUpdate(String entityId)
  {
    String categories[] = null;

    // Returns null when no array exists or no entry matches. entityId must not be null.
    Dictionary catMap[] = (Dictionary[]) getAttributeValue("CATEGORY_FOR_ADD");

    if (catMap != null)
    {
      for (int ii=0; ii<catMap.length; ii++)
      {
        if (entityId.equals((String) catMap[ii].get("entityId")))
          return (String[])catMap[ii].get("categoriesForAdd");
      }
    }

    return categories;
  }


  public void setCategoryMap(String entityId, String[] categoryNames, OAPageContext pageContext)
  {
    // This does nothing unless entity mappings already exist. Only entries whose "entityId" equals
    // the given id are changed, so entityId must not be null. No new entry is created for an
    // unknown entity.
    Dictionary categoryMap[] = getEntityMappings();

    if (categoryMap != null)
    {
      OAApplicationModule am = pageContext.getApplicationModule(this);

      for (int ii=0; ii<categoryMap.length; ii++)
      {
        if (entityId.equals((String) categoryMap[ii].get("entityId")))
        {
          if (categoryNames != null && categoryNames.length > 0)
          {
            Integer[] categories = new Integer[categoryNames.length];
            Boolean[] categoriesSecured = new Boolean[categoryNames.length];
            Boolean[] categoriesViewAllowed = new Boolean[categoryNames.length];
            Boolean[] categoriesAddAllowed = new Boolean[categoryNames.length];
            Boolean[] categoriesUpdateAllowed = new Boolean[categoryNames.length];

            for (int jj = 0; jj < categoryNames.length; jj++)
            {
               // Each category name is resolved to its numeric id through the application module.
               // A null id means the name is unknown, and this raises FND_CATEGORYNAME_INVALID
               // with the name, this bean's UI node name and the entity as tokens.
               categories[jj] = OAAttachmentUtils.validateCategoryName(categoryNames[jj], am);
               // Categories set this way start unsecured, with view, add and update all allowed.
               categoriesSecured[jj] = Boolean.FALSE;
               categoriesViewAllowed[jj] = Boolean.TRUE;
               categoriesAddAllowed[jj] = Boolean.TRUE;
               categoriesUpdateAllowed[jj] = Boolean.TRUE;
               if (categories[jj] == null)
                  throw new OAException("FND", "FND_CATEGORYNAME_INVALID",
                                         new MessageToken[]
                                         {
                                            new MessageToken("CATEGORYNAME", categoryNames[jj]),
                                            new MessageToken("ITEM", getUINodeName()),
                                            new MessageToken("ENTITY", entityId),
                                         });
            }

            // All six arrays are written only after every name has resolved. A bad name therefore
            // throws before any put, leaving the entry exactly as it was. The arrays are parallel
            // and share one index: three names give three entries in each.
            categoryMap[ii].put("categories", categories);
            categoryMap[ii].put("categoryNames", categoryNames);
            categoryMap[ii].put("categoriesSecured", categoriesSecured);
            categoryMap[ii].put("categoriesViewAllowed", categoriesViewAllowed);
            categoryMap[ii].put("categoriesAddAllowed", categoriesAddAllowed);
            categoryMap[ii].put("categoriesUpdateAllowed", categoriesUpdateAllowed);
          }
          else // to reset the categories if previously defined only options are defined in Design time
          {
            categoryMap[ii].remove("categories");
            categoryMap[ii].remove("categoryNames");
            categoryMap[ii].remove("categoriesSecured");
            categoryMap[ii].remove("categoriesViewAllowed");
            categoryMap[ii].remove("categoriesAddAllowed");
            categoryMap[ii].remove("categoriesUpdateAllowed");
          }
        }
      }

      // The same array is stored back, so the changed dictionaries become the bean's entity
      // mappings.
      setEntityMappings(categoryMap);
    }
  }


  /**
   * Call this API to display customized Attachment Cache confirm message. User has to pass the Application Short Name and Message Name.
   * This API overwrites the default add version message.
   * @param appShortName - Application Short Name
   * @param msgName - Message Name
   */
  public final void setCustomizedAddAttachmentCacheConfirmMsg(String appShortName, String msgName)
  {
    setAttributeValue(ATTACHMENT_CONFIRM_ADD_MSG_APPL_SHORT_NAME, appShortName);
    setAttributeValue(ATTACHMENT_CONFIRM_ADD_MSG_NAME, msgName);
  }


  /**
   * Call this API to display customized Attachment Cache confirm message. User has to pass the Application Short Name and Message Name.
   * This API overwrites the default update version message.
   * @param appShortName - Application Short Name
   * @param msgName - Message Name
   */
  public final void setCustomizedUpdateAttachmentCacheConfirmMsg(String appShortName, String msgName)
  {
    setAttributeValue(ATTACHMENT_CONFIRM_UPDATE_MSG_APPL_SHORT_NAME, appShortName);
    setAttributeValue(ATTACHMENT_CONFIRM_UPDATE_MSG_NAME, msgName);
  }


  /**
   * Call this API to check whether text wrapping is enabled or not for
   * Attachment View pages. By default text wrapping is enabled else the long lines won't be wrapped.
   * @return boolean true/false
   */
  public final boolean isViewTextAttachmentWrapEnabled()
  {
    Boolean value = (Boolean) getAttributeValue(ATTACHMENT_VIEW_TEXT_WRAP_ENABLED);

    // Text wrapping is on unless it has been explicitly set to false.
    return (value == null) ? true : value.booleanValue();
  }

  /**
   * Call this API to enable text wrapping for Attachment View pages. Default is 'true'.
   * @param enabled
   */
  public final void setViewTextAttachmentWrapEnabled(boolean enabled)
  {
    setAttributeValue(ATTACHMENT_VIEW_TEXT_WRAP_ENABLED, BooleanUtils.getBoolean(enabled));
  }

  /**
   * Set Server Unvalidated as true or false.
   * @param inValue
   */
  public final void setServerUnvalidated(boolean inValue)
  {
    setAttributeValue(SERVER_UNVALIDATED_ATTR, BooleanUtils.getBoolean(inValue));
  }

  /**
   * Return true or false based on if the Server Unvalidated is TRUE or FALSE.
   * By default it will be true whcich represents Unvalidated.
   * @return true : Unvalidated, false : Validated
   */
  public final boolean isServerUnvalidated()
  {
    Boolean value = (Boolean) getAttributeValue(SERVER_UNVALIDATED_ATTR);

    // With no value set, the server side counts as unvalidated.
    return (value == null) ? true : value.booleanValue();
  }

  /**
   * Set Client Unvalidated as true or false.
   * @param inValue
   */
  public final void setClientUnvalidated(boolean inValue)
  {
    setAttributeValue(UNVALIDATED_ATTR, BooleanUtils.getBoolean(inValue));
  }

  /**
   * Return true or false based on if the Client Unvalidated is TRUE or FALSE.
   * By default it will be true which represents Unvalidated.
   * @return true : Unvalidated, false : Validated
   */
  public final boolean isClientUnvalidated()
  {
    Boolean value = (Boolean) getAttributeValue(UNVALIDATED_ATTR);

    // With no value set, the client side counts as unvalidated.
    return (value == null) ? true : value.booleanValue();
  }

  public final boolean isCategorySecured(String entityId, String categoryName)
  {
    return mWebBeanHelper.isCategorySecured(this, entityId, categoryName);
  }

  public final void setCategorySecured(OAPageContext context, String entityId, String categoryName, boolean isSecured)
  {
    mWebBeanHelper.setCategorySecured(context, this, entityId, categoryName, isSecured);
  }
  //------------------------------------------ PPR ---------------------------------------------------------//
  private HashMap mBeanMap;

  public void populatePPRMap(AttributeKey sub, Object val)
  {
    // The map is created on first use, so getPPRMap returns null until something has been
    // populated.
    if(null == mBeanMap)
    {
      mBeanMap = new HashMap(10);
    }
    mBeanMap.put(sub, val);
  }

  public HashMap getPPRMap()
  {
    return mBeanMap;
  }

  
  public void setInlineAttachmentEnabled(boolean isEnabled)
  {
    setAttributeValue(INLINE_ATTACHMENT_ENABLED, isEnabled);
  }


  public boolean isInlineAttachmentEnabled(OAPageContext pageContext)
  {
    // An explicit attribute wins whenever it is non-null and not blank after trimming. It may be a
    // Boolean or a String, since only its toString is read. Boolean.parseBoolean returns true only
    // for "true" in any case, so any other non-blank text, such as "yes", turns inline attachments
    // off.
    Object enabled = getAttributeValue(INLINE_ATTACHMENT_ENABLED);
    if (null != enabled && !"".equals(enabled.toString().trim()))
    {
      return Boolean.parseBoolean(enabled.toString());    
    }
    
    // With no usable attribute, the profile decides. Only the value "TRUE", in any case, disables
    // inline attachments. A null profile or any other value leaves them enabled.
    String val = pageContext.getProfile("FND_DISABLE_INLINE_ATTACHMENTS");
    
    if( "TRUE".equalsIgnoreCase( val ) )
    {
      return false;
    }
    
    return true;
  }
  
  //HideMenus
  public final void setHideMenus(boolean val)
  {
    setAttributeValue("HideMenus", BooleanUtils.getBoolean(val));
  }
  
  /**
   * By default, the menus are not hidden.
   * @return true if the menus are hidden
   */
  public final boolean isMenusHidden()
  {
     Boolean value = (Boolean)getAttributeValue("HideMenus");
     // Menus are shown unless they have been explicitly hidden.
     return (value == null) ? false : value.booleanValue();
  }
  
  
  public final void put(String key, Boolean val)
  {
    // This stores under any string key the caller gives, bypassing the named attribute keys.
    this.setAttributeValue(key, val);
  }  
  
  
  public void setDefaultInlineAttachmentType(String defaultType)
  {
    setAttributeValue(DEFAULT_ATTACHMENT_TYPE, defaultType);
  }
  
  
  public String getDefaultInlineAttachmentType()
  {
    Object attachmentType = getAttributeValue(DEFAULT_ATTACHMENT_TYPE);
    // With no type set, the default inline attachment type is "file".
    if (null == attachmentType)
    {
      attachmentType = "file";
    }
    return attachmentType.toString(); 
  }
  
  /**
   * This flag is set by setStatusFilter and both forms of setDynamicCategoriesMap and is public
   * for readers outside this class. No method here clears it.
   */
  public boolean isEntityMapMergeRequired = false;


  /******************************************************************************
   * File Version Info
   ******************************************************************************/
  static public final String RCS_ID =
    "$Header: OAMessageInlineAttachmentBean.java 120.8.12020000.9 2016/05/12 08:50:41 devuser ship $";
  /**
   * This is evaluated when the class loads, recording the version string for the package.
   */
  static public final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.message");

  /**
   * The operation object is held on this instance only, not as a bean attribute.
   */
  private AttachmentOperationObject m_op = null;
  /**
   * One helper is shared by all instances. It keeps per-bean state by taking the bean as an
   * argument, as in isUpdateable(this).
   */
  private static OAMessageInlineAttachmentHelper mWebBeanHelper = new OAMessageInlineAttachmentHelper();

  /*******************************************************************
   * Developer Mode
   *******************************************************************/
  private transient boolean mDeveloperMode = false;

}
