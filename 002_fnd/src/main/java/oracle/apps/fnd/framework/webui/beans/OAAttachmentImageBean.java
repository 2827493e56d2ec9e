/*
 * Holds the configuration of an attachment image web bean as bean attributes and serves it to the
 * rest of the attachment framework. Most properties are stored through setAttributeValue and read
 * back with a default when unset. The updateable flag, the default misc category flag and
 * per-category security go through one static OAAttachmentImageHelper instead. Per-entity settings
 * (status filters, dynamic categories, add/update categories, category view usages) are kept as
 * arrays or dictionaries of small ArrayMap records keyed by "entityId", which the setters replace
 * or append in place. The status filter and dynamic category setters also raise
 * isEntityMapMergeRequired.
 */
package oracle.apps.fnd.framework.webui.beans;

import java.util.Dictionary;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.AttachmentOperationObject;
import oracle.apps.fnd.framework.webui.OAAttachmentImageHelper;
import oracle.apps.fnd.framework.webui.OAAttachmentUtils;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;
import oracle.bali.share.collection.ArrayMap;
import oracle.bali.share.util.BooleanUtils;
import oracle.bali.share.util.IntegerUtils;

/**
*  Attachment Image Bean.
*
*/
public class OAAttachmentImageBean extends OAFlowLayoutBean
    implements OAWebBeanAttachment, OAWebBeanConstants
{
  /**
   * Version header string that is handed to VersionInfo.recordClassVersion together with this
   * package name.
   */
  public static final String  RCS_ID =
      "$Header: OAAttachmentImageBean.java 120.5.12020000.9 2016/05/12 08:37:27 jdoe ship $";
  /**
   * Evaluated once, when the class is loaded, so the version is recorded before any instance
   * exists.
   */
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans");


  /**
   * Set to true by setStatusFilter and by both setDynamicCategoriesMap overloads, the two-argument
   * one through delegation; nothing in this class sets it back to false, so readers see it stay
   * true once any of those setters has run.
   */
  public boolean isEntityMapMergeRequired = false;

  public OAAttachmentImageBean()
  {
    super(true);  // skip default property initialization here
    // Hands the new bean to the shared helper with the "ATTACHMENT_IMAGE" type. The static helper
    // field is initialized when the class loads, so it is already non-null here even though it is
    // declared below.
    this.getWebBeanInstanceHelper().initialize(this, "ATTACHMENT_IMAGE");
  }

  /**
   * Unlike the public constructor, this one never calls the helper's initialize and does not read
   * its parameter, so a subclass using it must do its own property setup.
   */
  protected OAAttachmentImageBean(boolean skipPropertyInitialization)
  {
    // subclasses may need to control property initialization
  }

  /**
   * One helper instance shared by every bean of this class. Each per-bean call passes "this" so
   * the helper can keep its state on the right bean.
   */
  private static OAAttachmentImageHelper mWebBeanHelper = new OAAttachmentImageHelper();

  /**
   * Returns the helper shared by all instances of this web bean.
   */
  public static OAWebBeanHelper getHelper()
  {
    return mWebBeanHelper;
  }

  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    // Returns the same static instance as getHelper, so class-level and per-instance helper access
    // behave identically.
    return mWebBeanHelper;
  }

  /**
   * Sets the title of the attachment list page.
   *
   * @param pageContext the OAPageContext instance.
   * @param applShortName the appl short name of the message being set.
   * @param msgName the name of the message being set.
   * @param tokens array of MessageToken objects.
   */
  public final void setAttachmentListPageTitle(OAPageContext pageContext, 
                                               String applShortName, String msgName,
                                               MessageToken[] tokens)
  {
    // The message is resolved at call time and only the resulting text is stored, so later changes
    // to the tokens array do not change the title.
    String title = pageContext.getMessage(applShortName, msgName, tokens);

    setAttributeValue(ATTACHMENT_LIST_PAGE_TITLE, title);
  }

  public final String getAttachmentListPageTitle()
  {
    return ((String)getAttributeValue(ATTACHMENT_LIST_PAGE_TITLE));
  }

  public final void setAttachmentPersonalizationFunction(String p_attachmentPersFuncType)
  {
    setAttributeValue(ATTACHMENT_PERSONALIZATION_FUNC, p_attachmentPersFuncType);
  }

  public final String getAttachmentPersonalizationFunction()
  {
    return ((String)getAttributeValue(ATTACHMENT_PERSONALIZATION_FUNC));
  }

  public final String getEntityId()
  {
    return ((String)getAttributeValue(ENTITY_ID));
  }

  public final String[] getPkColumns()
  {
    return ((String[])(String[])getAttributeValue(ATTACHMENT_PK_COLUMNS));
  }

  public boolean isUpdateable()
  {
    // Kept by the shared helper for this bean rather than read from an attribute here;
    // setUpdateable writes through the same helper.
    return mWebBeanHelper.isUpdateable(this);
  }

  public final void setEntityId(String entityId)
  {
    setAttributeValue(ENTITY_ID, entityId);
  }

  public final void setPkColumns(String[] pkColumns)
  {
    setAttributeValue(ATTACHMENT_PK_COLUMNS, pkColumns);
  }

  public void setUpdateable(boolean isUpdateable)
  {
    mWebBeanHelper.setUpdateable(this, isUpdateable);
  }

  public final void setEntityMappings(Dictionary[] p_entityDictionaries)
  {
    // These dictionaries are what setCategoryMap searches by "entityId" and edits in place, so
    // mappings must be set before categories can be mapped.
    setAttributeValue(ATTACHMENT_ENTITY_MAPS, p_entityDictionaries);
  }

  /***************************************************************
   * Sets entity id, fully qualified view name and view usage pair.
   * For example setEntityCategoryViewUsageName("DSP_GENERAL", 
   * "oracle.apps.fnd.dataTier.selectDoc.webui.am.SelectDocVOA", 
   * "SelectDocVOAEO");
   */
  public final void setEntityCategoryViewUsageName(String p_entityId, String p_fullyQualViewName,
                                                   String p_viewUse)
  {
    // Reuses the dictionary already stored, so repeated calls accumulate one entry per entity id
    // and a repeated entity id overwrites its earlier entry.
    Dictionary dictionary = (Dictionary)getAttributeValue(ATTACHMENT_CATEGORY_VIEW_USAGE);
    if (dictionary == null)
    {
      // Created with room for one entry on the first call; it grows as more entity ids are added.
      dictionary = new ArrayMap(1);
    }
    // A null view name records the entity id with a null value, whatever p_viewUse is.
    if (p_entityId != null && p_fullyQualViewName == null)
    {
      dictionary.put(p_entityId, null);
    }
    else if (p_entityId != null && p_fullyQualViewName != null && p_viewUse != null)
    {
      // The value joins the view name and usage with a colon, so the example above stores
      // "oracle.apps.fnd.dataTier.selectDoc.webui.am.SelectDocVOA:SelectDocVOAEO" under
      // "DSP_GENERAL". A non-null view name with a null usage, or a null entity id, adds nothing.
      dictionary.put(p_entityId, p_fullyQualViewName + ':' + p_viewUse);
    }

    // Stored back even when nothing was added, so a first call that adds nothing still leaves an
    // empty dictionary.
    setAttributeValue(ATTACHMENT_CATEGORY_VIEW_USAGE, dictionary);
  }

  public final Dictionary getEntityCategoryViewUsageName()
  {
    // Values are either null or "view:usage" strings as built by setEntityCategoryViewUsageName.
    return (Dictionary)getAttributeValue(ATTACHMENT_CATEGORY_VIEW_USAGE);
  }

  public final Dictionary[] getEntityMappings()
  {
    return ((Dictionary[])(Dictionary[])getAttributeValue(ATTACHMENT_ENTITY_MAPS));
  }

  public final void setAddButtonText(String buttonText)
  {
    setAttributeValue(ATTACHMENT_ADD_BUTTON_TEXT, buttonText);
  }

  public final String getAddButtonText()
  {
    return (String)getAttributeValue(ATTACHMENT_ADD_BUTTON_TEXT);
  }

  /******************************************************************
   * Sets the AddAttachmentPageTitle.
   *
   *
   */
  public final void setAddAttachmentPageTitle(OAPageContext pageContext, String applShortName,
                                              String msgName, MessageToken[] tokens)
  {
    String title = pageContext.getMessage(applShortName, msgName, tokens);

    setAttributeValue(ADD_ATTACHMENT_PAGE_TITLE, title);
  }

  public final String getAddAttachmentPageTitle()
  {
    return (String)getAttributeValue(ADD_ATTACHMENT_PAGE_TITLE);
  }
  
  /******************************************************************
   * Sets the EditAttachmentPageTitle.
   *
   *
   */
  public final void setEditAttachmentPageTitle(OAPageContext pageContext, 
                                               String applShortName, String msgName,
                                               MessageToken[] tokens)
  {
    String title = pageContext.getMessage(applShortName, msgName, tokens);

    setAttributeValue(EDIT_ATTACHMENT_PAGE_TITLE, title);
  }

  public final String getEditAttachmentPageTitle()
  {
    return (String)getAttributeValue(EDIT_ATTACHMENT_PAGE_TITLE);
  }

  /**************************************************************
   * Sets the pagestamp associated with the page.
   */
  public final void setPageStampContent(String pageStamp)
  {
    setAttributeValue(PAGE_STAMP, pageStamp);
  }

  /************************************************************
   * Gets the pagestamp associated with the page.
   */
  public final String getPageStampContent()
  {
    return (String)getAttributeValue (PAGE_STAMP);
  }

  public final void setStatusFilter(String p_entityId, String[] statusValues)
  {
    boolean statusSet = false;
    // Each element is an ArrayMap record with an "entityId" key and a "statuses" key holding a
    // String[].
    Dictionary[] statuses =  (Dictionary[])(Dictionary[])getAttributeValue("STATUS_FILTER");

    if ( statuses != null )
    {
      for (int i = 0; i < statuses.length; i++)
      {
        // Every stored record must carry a non-null "entityId", because equals is called on the
        // stored value; the first match is updated in place and the search stops.
        if (statuses[i].get("entityId").equals(p_entityId))
        {
          statuses[i].put("statuses", statusValues);
          statusSet = true;
          break;
        }
      }

      if ( !statusSet )
      {
        // Arrays cannot grow, so the records are copied into an array one longer and the new
        // record goes in the last slot; with records for A and B, setting C yields a three-element
        // array ending with C.
        Dictionary[] tmp = new Dictionary[statuses.length + 1];
        for (int i = 0; i < statuses.length; i++)
          tmp[i] = statuses[i];

        statuses = tmp;
        statuses[statuses.length - 1] = new ArrayMap(2);
        statuses[statuses.length - 1].put("entityId", p_entityId);
        statuses[statuses.length - 1].put("statuses", statusValues);
      }
    }
    else
    {
      // First call: starts a one-element array holding just this entity's record.
      statuses = new Dictionary[1];
      statuses[0] = new ArrayMap(2);
      statuses[0].put("entityId", p_entityId);
      statuses[0].put("statuses", statusValues);
    }

    // Stored back on every path, since the append path produced a new array object.
    setAttributeValue("STATUS_FILTER", statuses);
    // Raised on every call, including when an existing entity's statuses were only replaced.
    isEntityMapMergeRequired = true;
  }


  /**
   * Linear search returning the first record whose "entityId" equals the argument; returns null
   * when no filter was ever set or no entity matches.
   */
  public String[] getStatusFilter(String p_entityId)
  {
    String[] statusArray = null;
    boolean entityFound = false;
    Dictionary[] entityStatus = (Dictionary[])(Dictionary[])getAttributeValue("STATUS_FILTER"); 
    
    if ( entityStatus == null ) 
      return ( statusArray );
    
    for (int i = 0; ((i < entityStatus.length) && !entityFound); i++)
    {
      String entityId = (String) entityStatus[i].get("entityId");
      if ( entityId.equals(p_entityId) )
      {
        return ((String[])(String[])entityStatus[i].get("statuses"));
      }
    }
    
   return ( statusArray );
  }



  public final void setDeleteAttachmentMessage(String applName, String msgName)
  {
    setAttributeValue(DELETE_ATTACHMENT_MESSAGE_APP_NAME, applName);
    setAttributeValue(DELETE_ATTACHMENT_MESSAGE_NAME, msgName);
  }

  public final String getDeleteAttachmentMessage(OAPageContext pageContext)
  {
    
    // The region key comes from the "AttachRegKey" request parameter; if that parameter is absent,
    // string concatenation makes the transaction keys start with "null".
    String regionKey = pageContext.getParameter("AttachRegKey");
    // Reads transaction values, not the bean attributes written by setDeleteAttachmentMessage, so
    // a custom message takes effect only once these region-keyed transaction values are present.
    String applShortName = (String)pageContext.getTransactionValue(regionKey + "_DELETE_ATTACHMENT_MESSAGE_APP_NAME");
    String msgName = (String)pageContext.getTransactionValue(regionKey + "_DELETE_ATTACHMENT_MESSAGE_NAME");

    // Falls back to the standard warning only when both values are missing; if just one is set,
    // both are passed to getMessage as they are.
    if (applShortName == null && msgName == null)
    {
      applShortName = "AK";
      msgName = "AK_DELETE_ATTACH_WARNING";
    }

    return pageContext.getMessage(applShortName, msgName, null);
  }

  public void setDynamicCategoriesMap(String p_entityId, Integer[] p_categories)
  {
    // Builds a secured flag array of the same length, all FALSE, so p_categories must be non-null;
    // two categories give {FALSE, FALSE}.
    Boolean[] categoriesSecured = new Boolean[p_categories.length];
    
    for (int i = 0; i < p_categories.length; i++)
      categoriesSecured[i] = Boolean.FALSE;

    setDynamicCategoriesMap(p_entityId, p_categories, categoriesSecured);    
  }

  /**
   * Same search as getStatusFilter, over the "DYNAMIC_CATEGORY" records, returning the
   * "categories" array of the first match or null.
   */
  public Integer[] getDynamicCategories(String p_entityId)
  {
    boolean entityFound = false;
    Integer[] categories = null;
    Dictionary[] dyCatIds = (Dictionary[])(Dictionary[])getAttributeValue("DYNAMIC_CATEGORY");
   
    if (dyCatIds == null) return ( categories );

    for (int i = 0; ((i < dyCatIds.length) && !entityFound); i++)
    {
      String entityId = (String) dyCatIds[i].get("entityId");
      if ( entityId.equals(p_entityId) )
      {
        return ((Integer[])(Integer[])(dyCatIds[i].get("categories")));
      }
    }
    
    return ( categories );
  }
  
  public final void setDynamicCategoriesMap(String p_entityId, Integer[] p_categories, Boolean[] p_categoriesSecured)
  {
    boolean categorySet = false;
    // Records hold "entityId", "categories" and the parallel "categoriesSecured" array; matching
    // by entity id relies on each stored "entityId" being non-null.
    Dictionary[] dyCatIds =  (Dictionary[])(Dictionary[])getAttributeValue( "DYNAMIC_CATEGORY" );

    if ( dyCatIds != null )
    {
      for (int i = 0; i < dyCatIds.length; i++)
      {
        if (dyCatIds[i].get("entityId").equals(p_entityId))
        {
          // For an existing entity both arrays are replaced together so the category and secured
          // arrays stay paired.
          dyCatIds[i].put("categories", p_categories);
          dyCatIds[i].put("categoriesSecured", p_categoriesSecured);
          categorySet = true;
          break;
        }
      }

      if ( !categorySet )
      {
        // Appends through a copy one longer, as in setStatusFilter; the lengths of the two arrays
        // are not checked against each other here.
        Dictionary[] tmp = new Dictionary[dyCatIds.length + 1];
        for (int i = 0; i < dyCatIds.length; i++)
          tmp[i] = dyCatIds[i];

        dyCatIds = tmp;
        dyCatIds[dyCatIds.length - 1] = new ArrayMap(2);
        dyCatIds[dyCatIds.length - 1].put("entityId", p_entityId);
        dyCatIds[dyCatIds.length - 1].put("categories", p_categories);
        dyCatIds[dyCatIds.length - 1].put("categoriesSecured", p_categoriesSecured);
      }
    }
    else
    {
      dyCatIds = new Dictionary[1];
      dyCatIds[0] = new ArrayMap(2);
      dyCatIds[0].put("entityId", p_entityId);
      dyCatIds[0].put("categories", p_categories);
      dyCatIds[0].put("categoriesSecured", p_categoriesSecured);
    }
    
    // Saved back on every path and, as with status filters, raises isEntityMapMergeRequired.
    setAttributeValue( "DYNAMIC_CATEGORY", dyCatIds );
    isEntityMapMergeRequired = true;
  }
  
  public final void setAttachmentOperationObject( AttachmentOperationObject op )
  {
    m_op = op;
  }
  
  public final AttachmentOperationObject getAttachmentOperationObject()
  {
    return ( m_op );
  }
  
  /**
   * Kept in an ordinary field rather than a bean attribute, so it is not part of the attribute
   * values the other properties use.
   */
  private AttachmentOperationObject m_op = null;

  public final boolean isDefaultMiscCategoryEnabled()
  {
    // Like the updateable flag, this state lives in the shared helper, keyed by this bean.
    return mWebBeanHelper.isDefaultMiscCategoryEnabled(this);
  }
  
  public final void setDefaultMiscCategoryEnabled(boolean isSet)
  {
    mWebBeanHelper.setDefaultMiscCategoryEnabled(this, isSet);
  }

  /**
   * Writes all four flags at once; a type whose flag was never set counts as displayed, so without
   * this call all four types show.
   */
  public final void setDisplayedAttachmentDataTypes(boolean file, boolean shortText, 
                                                    boolean longText, boolean URL)
  {
    setAttributeValue(FILE_TYPE_DISPLAYED, BooleanUtils.getBoolean(file));
    setAttributeValue(SHORT_TEXT_TYPE_DISPLAYED, BooleanUtils.getBoolean(shortText));
    setAttributeValue(LONG_TEXT_TYPE_DISPLAYED, BooleanUtils.getBoolean(longText));
    setAttributeValue(URL_TYPE_DISPLAYED, BooleanUtils.getBoolean(URL));
  }

  public final boolean isFileTypeDisplayed()
  {
    Boolean value = (Boolean)getAttributeValue(FILE_TYPE_DISPLAYED);

    // An unset attribute means displayed, so only an explicit false hides file attachments.
    return (value == null ? true : value.booleanValue());
  }

  public final boolean isShortTextTypeDisplayed()
  {
    Boolean value = (Boolean)getAttributeValue(SHORT_TEXT_TYPE_DISPLAYED);

    return (value == null ? true : value.booleanValue());
  }

  public final boolean isLongTextTypeDisplayed()
  {
    Boolean value = (Boolean)getAttributeValue(LONG_TEXT_TYPE_DISPLAYED);

    return (value == null ? true : value.booleanValue());
  }

  public final boolean isUrlTypeDisplayed()
  {
    Boolean value = (Boolean)getAttributeValue(URL_TYPE_DISPLAYED);

    return (value == null ? true : value.booleanValue());
  }

  public final boolean isSearchRegionDisplayed()
  {
    // The search region also defaults to shown when never set.
    Boolean value = (Boolean)getAttributeValue(SEARCH_REGION_RENDERED);

    return (value == null ? true : value.booleanValue());
  }

  public final void setSearchRegionDisplayed(boolean value)
  {
    setAttributeValue(SEARCH_REGION_RENDERED, BooleanUtils.getBoolean(value));
  }

  public final boolean isAutoCommitEnabled()
  {
    // Unlike the display flags, auto commit defaults to off when unset.
    Boolean value = (Boolean)getAttributeValue(ATTACH_AUTO_COMMIT);

    return (value != null ? value.booleanValue() : false);
  }
  
  public final void setAutoCommitEnabled(boolean value)
  {
    setAttributeValue(ATTACH_AUTO_COMMIT, BooleanUtils.getBoolean(value));
  }  

  /*****************************************************************
  * Returns the virus scan flag for this attachment.
  *
  */
  public final boolean isVirusScanEnabled()
  {
    Boolean value = (Boolean)getAttributeValue(ATTACH_VIRUS_SCAN);

    // defaults to false when not set
    return (value != null ? value.booleanValue() : false);
  }
  
  /*****************************************************************
  * Sets the virus scan flag for this attachment.
  *
  */
  public final void setVirusScanEnabled(boolean value)
  {
    setAttributeValue(ATTACH_VIRUS_SCAN, BooleanUtils.getBoolean(value));
  }  

  /*****************************************************************
  * Sets the attachment contextual information bean.
  *
  */
  public final void setContextualInformation(OAWebBean childBean)
  {
    setAttributeValue(ATTACHMENT_CONTEXTUAL_INFO, childBean);
  }

  /*****************************************************************
  * gets the attachment contextual information bean.
  *
  */
  public final OAWebBean getContextualInformation()
  {
    return (OAWebBean)getAttributeValue(ATTACHMENT_CONTEXTUAL_INFO);
  }

  /**
   * The value -1 marks an unset security type: a null attribute reads back as -1.
   */
  public final int getSecurityType()
  {
    Integer l = (Integer)getAttributeValue(SECURITY_TYPE);

    if (l != null)
      return (l.intValue());

    return (-1);
  }

  public final void setSecurityType(int value)
  {
    // Passing -1 clears the attribute instead of storing it, so setSecurityType(-1) followed by
    // getSecurityType() returns -1 from the null path, while setSecurityType(2) reads back 2.
    if (value != -1)
      setAttributeValue(SECURITY_TYPE, IntegerUtils.getInteger(value));
    else
      setAttributeValue(SECURITY_TYPE, null);
  }


  /**
   * Uses the same -1 convention as the security type: a null attribute reads as -1.
   */
  public final int getSecurityId()
  {
    Integer l = (Integer)getAttributeValue(SECURITY_ID);

    if (l != null)
      return (l.intValue());

    return (-1);
  }

  public final void setSecurityId(int value)
  {
    // -1 clears the stored security id rather than saving an Integer.
    if (value != -1)
      setAttributeValue(SECURITY_ID, IntegerUtils.getInteger(value));
    else
      setAttributeValue(SECURITY_ID, null);
  }

  public final boolean isDocumentCatalogEnabled()
  {
    Boolean value = (Boolean)getAttributeValue(DOCUMENT_CATALOG_ENABLED); 
        
    // The document catalog is enabled unless it was explicitly turned off.
    return (value != null ? value.booleanValue() : true);
  }


  public final void setDocumentCatalogEnabled(boolean value)
  {
    setAttributeValue(DOCUMENT_CATALOG_ENABLED, BooleanUtils.getBoolean(value));
  }

  public final String getPreviousAttachmentsReference()
  {
    return (String)getAttributeValue(PREVIOUS_ATTACHMENTS_REF);
  }

  public final void setPreviousAttachmentsReference(String ref)
  {
    setAttributeValue(PREVIOUS_ATTACHMENTS_REF, ref);
  }
  
  /**
   * A matching entry gets the new categories; an entityId without an entry gets one appended.
   */
  public final void setCategoryMapsForAddAndUpdate(String entityId, String[] p_categoryNames)
  {
     // Records here hold "entityId" and "categoriesForAdd"; the entityId argument must be non-null
     // because equals is called on it.
     Dictionary[] catsForAdd =  (Dictionary[])(Dictionary[])getAttributeValue( "CATEGORY_FOR_ADD");
     if ( catsForAdd != null )
     {
       boolean found = false;
       for (int i = 0; i < catsForAdd.length; i++)
       {
         if ( entityId.equals((String)catsForAdd[i].get("entityId")))
         {
           catsForAdd[i].put("categoriesForAdd", p_categoryNames);
           found = true;
           break;
         }
       }
       if ( !found )
       {
         Dictionary[] tmp = new Dictionary[catsForAdd.length + 1];
         // System.arraycopy copies the old records into the one-longer array before the new record
         // is added at the end.
         System.arraycopy(catsForAdd, 0, tmp, 0, catsForAdd.length);
         catsForAdd = tmp;
         catsForAdd[catsForAdd.length - 1] = new ArrayMap(2);
         catsForAdd[catsForAdd.length - 1].put("entityId", entityId);
         catsForAdd[catsForAdd.length - 1].put("categoriesForAdd", p_categoryNames);
       }
     }
     else
     {
       catsForAdd = new Dictionary[1];
       catsForAdd[0] = new ArrayMap(2);
       catsForAdd[0].put("entityId", entityId);
       catsForAdd[0].put("categoriesForAdd", p_categoryNames);
     }
     
     // Unlike the status filter and dynamic category setters, this one does not raise
     // isEntityMapMergeRequired.
     setAttributeValue( "CATEGORY_FOR_ADD", catsForAdd );
     
  }
  
  /**
   * Returns the "categoriesForAdd" array of the first matching record, or null when none is stored
   * or no entity matches; entityId must be non-null.
   */
  public final String[] getCategoriesForAddAndUpdate(String entityId)
  {
     String[] categoriesForAdd = null;
     Dictionary[] catsForAdd =  (Dictionary[])(Dictionary[])getAttributeValue( "CATEGORY_FOR_ADD");
     if ( catsForAdd != null )
     {
       for (int i = 0; i < catsForAdd.length; i++)
       {
         if ( entityId.equals((String)catsForAdd[i].get("entityId")))
         {
           return((String[])(String[])catsForAdd[i].get("categoriesForAdd"));
         }
       }
     }
     
     return (categoriesForAdd);  
  }

 /**
   * This method validates the categories set and maps the category Names to Category Ids. 
   * The name to Id mapping is required as webbeans use names and the Document catalog to 
   * use category Ids.
   */
  public void setCategoryMap(String entityId, String[] categoryNames, 
                             OAPageContext pageContext )
  {
    // Works only on mappings already set through setEntityMappings; with none set the call does
    // nothing and fetches no application module.
    Dictionary[] endityMaps = this.getEntityMappings();

    if ( endityMaps != null )
    {
      // Fetched once before the loop and reused to validate every name, even if no mapping
      // matches.
      OAApplicationModule pAppMod = (OAApplicationModule)pageContext.getApplicationModule(this);
      for (int i = 0; i < endityMaps.length; i++)
      {
        if (entityId.equals((String)endityMaps[i].get("entityId")))
        {
          // A null or empty name array takes the else branch and removes all six category keys
          // from the matching entry.
          if ( categoryNames != null && categoryNames.length > 0 )
          {
            Integer[] categories = new Integer[categoryNames.length];
            Boolean[] secured = new Boolean[categoryNames.length];
            Boolean[] categoryViewAllowed = new Boolean[categoryNames.length];
            Boolean[] categoryAddAllowed = new Boolean[categoryNames.length];
            Boolean[] categoryUpdateAllowed = new Boolean[categoryNames.length];
            
            // Fills five arrays index by index, so each category at position k shares position k
            // with its secured flag, its view, add and update flags and its name.
            for (int k = 0; k < categoryNames.length; k++)
            {
              // A null result means the name did not validate and triggers the exception just
              // below.
              categories[k] = OAAttachmentUtils.validateCategoryName(categoryNames[k], pAppMod);
              secured[k] = Boolean.FALSE;
              // View, add and update default to allowed.
              categoryViewAllowed[k] = Boolean.valueOf(true);
              categoryAddAllowed[k] = Boolean.valueOf(true);
              categoryUpdateAllowed[k] = Boolean.valueOf(true);

              // Throw OAExcepion that the category name passed in is invalid.
              if ( categories[k] == null )
              {
                // Thrown before any put on this entry, so the entry keeps its previous category
                // keys; entries matched earlier in the loop have already been updated.
                throw new OAException("FND", "FND_CATEGORYNAME_INVALID", 
                                      new MessageToken[] {
                                        new MessageToken("CATEGORYNAME", categoryNames[k]),
                                        new MessageToken("ITEM", this.getUINodeName()),
                                        new MessageToken("ENTITY", entityId)});
              }
            }
       
            // Names {"A", "B"} that both validate store two Integer ids, secured {FALSE, FALSE}
            // and all three allowed arrays {TRUE, TRUE}.
            endityMaps[i].put("categories", categories);
            endityMaps[i].put("categoryNames", categoryNames);
            endityMaps[i].put("categoriesSecured", secured);
            endityMaps[i].put("categoriesViewAllowed", categoryViewAllowed);
            endityMaps[i].put("categoriesAddAllowed", categoryAddAllowed);
            endityMaps[i].put("categoriesUpdateAllowed", categoryUpdateAllowed);
          }
          else //need to clear out any categores that might be defined
          {
            endityMaps[i].remove("categories");
            endityMaps[i].remove("categoryNames");
            endityMaps[i].remove("categoriesSecured");
            endityMaps[i].remove("categoriesViewAllowed");
            endityMaps[i].remove("categoriesAddAllowed");
            endityMaps[i].remove("categoriesUpdateAllowed");
          }
        }
      }
      // The array is stored back even when no entry matched the entity id.
      this.setEntityMappings(endityMaps);
    }
  }
  
  public final  void setCustomizedAddAttachmentCacheConfirmMsg(String p_applShortName, 
                                                               String p_messageName)
  {
    // Only the application short name and message name are stored; unlike the page title setters,
    // the message text is not resolved here.
    setAttributeValue(ATTACHMENT_CONFIRM_ADD_MSG_APPL_SHORT_NAME, p_applShortName);
    setAttributeValue(ATTACHMENT_CONFIRM_ADD_MSG_NAME, p_messageName);
  }

  public final  void setCustomizedUpdateAttachmentCacheConfirmMsg(String p_applShortName, 
                                                                  String p_messageName)
  {
    setAttributeValue(ATTACHMENT_CONFIRM_UPDATE_MSG_APPL_SHORT_NAME, p_applShortName);
    setAttributeValue(ATTACHMENT_CONFIRM_UPDATE_MSG_NAME, p_messageName);
  }  

  public final boolean isViewTextAttachmentWrapEnabled()
  {
    Boolean value = (Boolean)getAttributeValue(ATTACHMENT_VIEW_TEXT_WRAP_ENABLED);

    // Wrapping of viewed text attachments is on unless explicitly disabled.
    return (value == null ? true : value.booleanValue());
  }
  
    public final void setViewTextAttachmentWrapEnabled(boolean value)
  {
    setAttributeValue(ATTACHMENT_VIEW_TEXT_WRAP_ENABLED, BooleanUtils.getBoolean(value));
  }
  
  /**
   * Sets whether this bean is left unvalidated on the server
   */
  public final void setServerUnvalidated(boolean pUnvalidated)
  {
    setAttributeValue(SERVER_UNVALIDATED_ATTR, BooleanUtils.getBoolean(pUnvalidated));
  }

  /**
   * Is this bean left unvalidated on the server; defaults to true
   */
  public final boolean isServerUnvalidated()
  {
    Boolean serverUnvalidated = (Boolean)getAttributeValue(SERVER_UNVALIDATED_ATTR);
    if (serverUnvalidated == null)
      return true;
    return (serverUnvalidated.booleanValue());
  }
  
  /**
   * Used to set the property to unvalidated
   * during binding phase
   */
  public final void setClientUnvalidated(boolean pUnvalidated)
  {
    setAttributeValue(UNVALIDATED_ATTR, BooleanUtils.getBoolean(pUnvalidated));
  }

  /**
   * Is this bean left unvalidated on the client; defaults to true
   */
  public final boolean isClientUnvalidated()
  {
    Boolean unvalidated = (Boolean)getAttributeValue(UNVALIDATED_ATTR);
    if (unvalidated == null)
      return true;
    return (unvalidated.booleanValue());
  }
    /**
  * Returns whether the given category is secured for the entity.
  */
  public final boolean isCategorySecured(String entityId, String categoryName )
  {
    // Per-category security is kept by the shared helper; setCategorySecured writes it and also
    // passes the page context.
    return mWebBeanHelper.isCategorySecured(this, entityId, categoryName);
  }
  
  public final void setCategorySecured(OAPageContext pageContext, String entityId, 
                                       String categoryName, boolean secured )
  {
    mWebBeanHelper.setCategorySecured(pageContext, this, entityId, categoryName, secured);
  }

  /**
  * Setting this overrides the profile value FND_DISABLE_INLINE_ATTACHMENTS
  */
  public void setInlineAttachmentEnabled( boolean enable )
  {
    // The boolean is boxed to a Boolean, which isInlineAttachmentEnabled reads back through
    // toString.
    this.setAttributeValue(INLINE_ATTACHMENT_ENABLED, enable);
  }

  /**
  * Returns whether inline attachments are enabled; the bean property takes
  * precedence over the FND_DISABLE_INLINE_ATTACHMENTS profile
  */
  public boolean isInlineAttachmentEnabled(OAPageContext pageContext)
  {
    //first check for the beanproperty value and if not present then use the profile
    Object beanPropertyVal = this.getAttributeValue( INLINE_ATTACHMENT_ENABLED );
    // A null or blank property falls back to the FND_DISABLE_INLINE_ATTACHMENTS profile; otherwise
    // the stored value is parsed, so only "true" in any case enables and any other text disables.
    if ( beanPropertyVal == null || "".equals(beanPropertyVal.toString().trim()) )
    {
      String disableInlineAtt = pageContext.getProfile("FND_DISABLE_INLINE_ATTACHMENTS");
      // The profile value "TRUE", in any case, disables inline attachments; any other value,
      // including a missing profile, leaves them enabled.
      if ( "TRUE".equalsIgnoreCase(disableInlineAtt) )
        return false;
      else
        return true;
    }
    else
      return ( Boolean.parseBoolean(beanPropertyVal.toString()));
  }

  /** Hides or shows the menus on this page.
  * hideMenus = true  menuActions on this page are hidden or if false show them.
  */   
  public final void setHideMenus(boolean hidemenus)
  {
    setAttributeValue( "HideMenus", BooleanUtils.getBoolean(hidemenus));
  }

  /**
   * Reads the "HideMenus" attribute that setHideMenus writes; when unset, menus are shown.
   */
  public final boolean isMenusHidden()
  {
    Boolean hide = (Boolean) getAttributeValue( "HideMenus");
    if ( hide == null )
      hide = Boolean.FALSE;

    return (hide.booleanValue());
  }

  /**
   * Writes any Boolean under any key, so put("HideMenus", Boolean.TRUE) has the same effect as
   * setHideMenus(true).
   */
  public final void put(String key, Boolean hidemenus)
  {
    setAttributeValue( key, hidemenus);
  }

  /**
   * Sets the default attachment type
   */
  public void setDefaultInlineAttachmentType(String type) {
    setAttributeValue(DEFAULT_ATTACHMENT_TYPE,type);
  }
  
  public String getDefaultInlineAttachmentType() {
    // Falls back to "file" when no type was set; otherwise returns the stored value's string form.
    Object val = getAttributeValue(DEFAULT_ATTACHMENT_TYPE);
    if (val == null) {
      val = "file";
    }
    return val.toString();
  }
    
  
  

}
