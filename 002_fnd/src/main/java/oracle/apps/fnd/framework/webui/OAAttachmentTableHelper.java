/*
 * Builds the attachment table web bean and handles the requests it posts. createWebBean and
 * setMetaDataProperties copy declarative metadata onto an OAAttachmentTableBean. processRequest
 * then adds a container region holding the real table and caches registration data in the session
 * and transaction. processFormRequest handles the inline add, update and delete events, and on
 * partial page requests it refreshes the primary key values the table is bound to. The methods
 * share page-context values keyed by the attachment registration key and the transaction value
 * "isAppMigrated"; entity mappings (dictionaries holding pkColumns, pkValues and permission flags)
 * carry entity and key data between them.
 */
package oracle.apps.fnd.framework.webui;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.attachments.util.DomAttachmentsUtils;
import oracle.apps.fnd.framework.mds.OAExpressionUtils;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.beans.OABodyBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanAttachment;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanBaseTable;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAAttachmentTableBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.apps.fnd.server.FndAttachedDocumentsDomExtensionVORowImpl;
import oracle.apps.fnd.server.FndDocumentsLongTextEOImpl;
import oracle.apps.fnd.server.FndDocumentsShortTextEOImpl;
import oracle.apps.fnd.server.FndLobsEOImpl;
import oracle.apps.fnd.server.FndLobsVORowImpl;
import oracle.bali.share.util.BooleanUtils;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.Renderer;
import oracle.cabo.ui.RendererManager;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.domain.BlobDomain;
import oracle.jbo.domain.ClobDomain;
import oracle.jbo.domain.Number;

/**
 * Stateless helper: every method receives the bean or page context it works on, and all state
 * lives in bean attributes, entity mappings, transaction values or session values.
 */
public class OAAttachmentTableHelper extends OAWebBeanDataHelper
{
  static public final String RCS_ID = 
      "$Header: OAAttachmentTableHelper.java 120.40.12020000.27.1221000.2 2021/06/16 10:41:02 devuser ship $";
  /**
   * Evaluated when the class loads, so the header string is recorded with VersionInfo under this
   * package name as a side effect; the flag itself is not read in this class.
   */
  static public final boolean RCS_ID_RECORDED
    = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  /**
   * It creates the attachment table WebBean.
   * @param pageContext The current page context
   * @param beanDefinition An optional JRAD element
   * @param id The id of the new bean
   * @return a web bean for the attachment table
   */
  protected OAWebBean createWebBean(
    OAPageContext  pageContext,
    OAWebBeanMetaData beanDefinition,
    String id
    )
  {
    // A new bean is created on every call. With a definition, setMetaDataProperties applies all
    // declared properties, including the base ones. Without one, the bean only gets a UI node name
    // built from id.
    OAWebBean webBean = new OAAttachmentTableBean();
    if (beanDefinition != null )
      this.setMetaDataProperties(pageContext, webBean, beanDefinition, id);
    else
      OAWebBeanHelper.createAndSetUINodeName(pageContext, webBean, id);

    return webBean;
  }

  /**
   * Apply the JRAD definition to this runtime bean
   * @param pageContext The current page context
   * @param webBean The bean to apply to
   * @param beanDefinition The bean definition from the XML
   * @param id The id of the bean in the JRAD
   */
  protected void setMetaDataProperties(
    OAPageContext pageContext,
    OAWebBean webBean,
    OAWebBeanMetaData beanDefinition,
    String id
    )
  {
    // Generic data-bean properties are applied first; the attachment-specific settings below are
    // layered on top, starting with the entity id taken directly from the definition.
    super.setMetaDataProperties(pageContext, webBean, beanDefinition, id);
    OAAttachmentTableBean attachWebBean = (OAAttachmentTableBean) webBean;
    attachWebBean.setEntityId(beanDefinition.getEntityId(pageContext));

    // Add readOnly handling
    if (beanDefinition.isJRADInstance())
    {
      // The read-only attribute can hold an expression rather than a literal. handleExpression
      // resolves it against this bean as a Boolean-typed value before it is stored, so the bean
      // never keeps the raw expression.
      Object roAttr = 
        beanDefinition.getAttribute(pageContext, READ_ONLY_ATTR);
      Object val = OAExpressionUtils.handleExpression(pageContext,
        attachWebBean,
        roAttr,
        READ_ONLY_ATTR,
        Boolean.class);
      attachWebBean.setAttributeValue(READ_ONLY_ATTR, val);
    }
    else
    {
      // Set updateable for non-JRAD instances.
      attachWebBean.setUpdateable(beanDefinition.isUpdateable(pageContext));
    }

    // Retrieve label from metadata
    String label = beanDefinition.getLabel(pageContext);
    // A missing label leaves the bean's existing text untouched instead of clearing it.
    if (label != null)
      attachWebBean.setText(label);    

    
    // mdsContext is set only when the page has an MDS context and the cached metadata is a
    // JRADWebBeanMetaData. A non-null context skips the migration lookup below and is the context
    // used to read DOCUMENT_CATALOG_ENABLED.
    MDSContext mdsContext = null;
    MElement jradMDSMetadata = null;
    if (pageContext.getMDSContext() != null && 
         webBean.getAttributeValue(META_DATA_CACHE_ATTR) instanceof JRADWebBeanMetaData )
    {
        // Migrated JRAD
          mdsContext = pageContext.getMDSContext();
    }
     
    // Determine the integer application ID of the current region or attribute in JRAD.
    String appId = null;
    // Both null and the empty string leave appId null, which keeps the migrated default "Y" below.
    if (attachWebBean.getAttributeValue(REGION_APPLICATION_ID) != null 
          && !"".equals(attachWebBean.getAttributeValue(REGION_APPLICATION_ID))) 
    {
        appId = ((Integer)(attachWebBean.getAttributeValue(REGION_APPLICATION_ID))).toString();              
    }      
    
    // The lookup runs only without an MDS context and with a real application id. Example:
    // mdsContext null and appId "200" asks isApplicationMigratedtoJRad for 200 and stores "Y" or
    // "N"; appId null or "-1" keeps "Y" without a lookup.
    String isAppMigrated = "Y";  // default to JRAD in case where appId is null    
    if (mdsContext == null  && appId != null && !("-1".equals(appId)))
    {
       OAApplicationModule am = pageContext.getRootApplicationModule();
       boolean migrated = OAWebBeanFactoryImpl.isApplicationMigratedtoJRad(am, Integer.parseInt(appId));
       isAppMigrated = migrated?"Y":"N";
    }
    
    // Put transaction value isAppMigrated. This will be reused in processRequest.
    pageContext.putTransactionValue( "isAppMigrated", isAppMigrated);
    
    // Entity mappings, the icon and the document catalog flag are set only on the migrated path.
    // Non-migrated beans rely on region and attribute codes instead, as processRequest shows.
    if ("Y".equals(isAppMigrated) )
    {
      // Migrated JRAD or MDS mode
      jradMDSMetadata = beanDefinition.getJRADMElement(pageContext);

      // processRequest and processFormRequest later read these mappings, including the first
      // mapping's pkColumns, so a migrated bean needs at least one mapping.
      attachWebBean.setEntityMappings(
          OAAttachmentUtils.getEntityMappings(pageContext, webBean));
      String iconName = beanDefinition.getImageFileName(pageContext);

      if (iconName != null)
      {
        attachWebBean.setIcon(iconName);
      }      
      
      // An absent attribute means the document catalog is enabled; only an explicit false turns it
      // off.
      Boolean documentCatalogEnabled = (Boolean) jradMDSMetadata.getAttributeValue
      (mdsContext, DOCUMENT_CATALOG_ENABLED);
      attachWebBean.setDocumentCatalogEnabled(
          documentCatalogEnabled==null?true:documentCatalogEnabled.booleanValue());
    }
    
    // Always copied from the definition. processRequest later forces it to false when the bean
    // sits inside another table.
    attachWebBean.setSearchRegionDisplayed
    (beanDefinition.isSearchRegionDisplayed(pageContext));

    // The auto-commit, virus-scan, copy and files flags below follow one rule: the bean's own
    // value changes only when the definition has the attribute, so an absent attribute never
    // overrides a default already on the bean.
    if(beanDefinition.getAttribute(pageContext, ATTACH_AUTO_COMMIT) != null)
      attachWebBean.setAutoCommitEnabled((Boolean)beanDefinition.getAttribute(pageContext,
             ATTACH_AUTO_COMMIT)); 
    
    // A null virus-scan attribute leaves the bean's current setting.
    Boolean virusScanEnabled = (Boolean)beanDefinition.getAttribute(pageContext,
      ATTACH_VIRUS_SCAN);
    if(virusScanEnabled!= null)
      attachWebBean.setVirusScanEnabled(virusScanEnabled);

    // Same rule: copy-attachment is changed only when the definition declares it.
    Boolean copyAttachmentEnabled = (Boolean)beanDefinition.getAttribute(pageContext,
      COPY_ATTACHMENT_ENABLED);
    if(copyAttachmentEnabled!= null)
      attachWebBean.setCopyAttachmentEnabled(copyAttachmentEnabled);      

    // Read twice from the definition: once to test for presence and once to cast and apply it.
    if(beanDefinition.getAttribute(pageContext, ATTACH_ORACLE_FILES_ENABLED) != null)
    {
      attachWebBean.setOracleFilesEnabled((Boolean)beanDefinition.getAttribute(
                                            pageContext, ATTACH_ORACLE_FILES_ENABLED));
    }

    // inline attachment attributes
    Boolean inlineAttachmentEnabled = (Boolean)beanDefinition.getAttribute(pageContext, 
             INLINE_ATTACHMENT_ENABLED);
    // Inline attachment is changed only when declared; processRequest reads it back through
    // isInlineAttachmentEnabled to decide whether to rewire the add button.
    if(inlineAttachmentEnabled != null)
      attachWebBean.setInlineAttachmentEnabled(inlineAttachmentEnabled);    
    
    String defaultAttachmentType = (String)beanDefinition.getAttribute(pageContext,
                                                                       DEFAULT_ATTACHMENT_TYPE);
    // Unlike the flags above, the default inline type is always set. It falls back to "file" when
    // undeclared, so CheckDefaultTypeMismatch below always has a value to compare.
    if(defaultAttachmentType != null)
      attachWebBean.setDefaultInlineAttachmentType(defaultAttachmentType);
    else
      attachWebBean.setDefaultInlineAttachmentType("file");
    
    // Four Boolean type switches are read here. Any undeclared one becomes true through autoboxing
    // below, so a definition that declares none shows every attachment type.
    Boolean fileTypeAttachmentEnabled = (Boolean)beanDefinition.getAttribute(pageContext, FILE_TYPE_ATTACHMENT_ENABLED);
    Boolean textTypeAttachmentEnabled = (Boolean)beanDefinition.getAttribute(pageContext, TEXT_TYPE_ATTACHMENT_ENABLED);
    Boolean urlTypeAttachmentEnabled = (Boolean)beanDefinition.getAttribute(pageContext, URL_TYPE_ATTACHMENT_ENABLED);    
    
    // Example: a definition declaring only the text flag as false shows file and URL attachments
    // but neither short nor long text, because the one text flag is passed for both text types.
    if(fileTypeAttachmentEnabled == null)
      fileTypeAttachmentEnabled = true;
    if(textTypeAttachmentEnabled == null)
      textTypeAttachmentEnabled = true;   
    if(urlTypeAttachmentEnabled == null)
      urlTypeAttachmentEnabled = true;   
     
    // Add short and long text attachments
    attachWebBean.setDisplayedAttachmentDataTypes(fileTypeAttachmentEnabled, 
                                                  textTypeAttachmentEnabled, 
                                                  textTypeAttachmentEnabled, 
                                                  urlTypeAttachmentEnabled);

    // Called last, after the default type and the displayed types are final, so the check sees the
    // values that will be used. processRequestAfterController repeats it after controller code has
    // run.
    OAAttachmentUtils.CheckDefaultTypeMismatch(pageContext, attachWebBean);
  }

  /**
   * Method for initialize bean.
   * @param webBean an abstract presention component
   * @param id the id of the bean
   */
  public void initialize(OAWebBean webBean, String id)
  {
      super.initialize(webBean, id);
      OAAttachmentTableBean attachWebBean = (OAAttachmentTableBean) webBean;
  }

  /**
   * It creates the table page web bean for the attachment table
   * @param pageContext The current page context
   * @param webBean The attachment table bean
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    OAAttachmentTableBean attachWebBean = (OAAttachmentTableBean) webBean;

    // The base page URL is cached first on every request, before the container region and its
    // table are built.
    OAAttachmentUtils.cacheBasePageUrl(pageContext);
    OAFlowLayoutBean attachTableWebBean = null;   

    MDSContext mdsContext = null;
    // Unlike setMetaDataProperties, a bean with no cached metadata also counts as MDS here. A bean
    // created in code therefore skips the migration lookup and is treated as migrated.
    if (pageContext.getMDSContext() != null && 
         (webBean.getAttributeValue(META_DATA_CACHE_ATTR) == null ||   
          (webBean.getAttributeValue(META_DATA_CACHE_ATTR) != null 
            && webBean.getAttributeValue(META_DATA_CACHE_ATTR) instanceof JRADWebBeanMetaData)))
    {
          mdsContext = pageContext.getMDSContext();
    }
    
    // Determine the integer application ID
    String appId = null;
    // Here an Integer attribute is enough; there is no empty-string test as in
    // setMetaDataProperties.
    if (attachWebBean.getAttributeValue(REGION_APPLICATION_ID) != null)   
       appId = ((Integer)(attachWebBean.getAttributeValue(REGION_APPLICATION_ID))).toString();
     
    String isAppMigrated = "Y"; // default to JRAD in case where appId is null
    // The decision is recomputed and overwrites the value setMetaDataProperties stored, so the
    // later transaction value that processFormRequest reads comes from this request.
    if (mdsContext == null && appId != null  && !("-1".equals(appId)))
    {
        boolean migrated = 
          OAWebBeanFactoryImpl.isApplicationMigratedtoJRad(getApplicationModule(pageContext,webBean), Integer.parseInt(appId));
        isAppMigrated = migrated?"Y":"N"; 
     }
    // processFormRequest reads this value back to decide whether the partial page refresh of
    // primary key values applies.
    pageContext.putTransactionValue( "isAppMigrated", isAppMigrated);

    // The container region depends on two conditions: the bean's files flag and the profile
    // FND_OA_ORACLE_FILES_ENABLED set to "Y". Only when both hold is the DomAttachTableContainerRN
    // region used. The same pair of tests returns below for naming the table and for the add
    // button.
    if (attachWebBean.isOracleFilesEnabled() &&
         "Y".equals(pageContext.getProfile("FND_OA_ORACLE_FILES_ENABLED")))
    {
      OAWebBeanFactoryImpl builder = 
        (OAWebBeanFactoryImpl)pageContext.getWebBeanFactory();
      // The container is created as a child definition of webBean from its region path; the cast
      // assumes the region's top bean is a flow layout.
      attachTableWebBean = (OAFlowLayoutBean)builder.createWebBean(pageContext,
                     webBean,
                     "/oracle/apps/dom/dmrepository/webui/DomAttachTableContainerRN",
                     null,
                     true);     
    }
    else    
    {
      OAWebBeanFactoryImpl builder = 
        (OAWebBeanFactoryImpl)pageContext.getWebBeanFactory();
      // The default container region, used whenever either the files flag or the profile is off.
      attachTableWebBean = (OAFlowLayoutBean)builder.createWebBean(pageContext,
                     webBean,
                     "/oracle/apps/fnd/framework/attachments/webui/FND_ATTACH_TABLE_CONTAINER",
                     null,
                     true);
    }
    
    // Looks for an enclosing table. When there is one, both beans are marked
    // UNDER_ATTACH_INNER_TABLE "Y"; processFormRequest returns early for such beans, and the child
    // table below gets a child-node-list data binding.
    OAWebBeanBaseTable parentComponent = 
      (OAWebBeanBaseTable)OAWebBeanUtils.findParentByType(attachWebBean,
                                       null,
                                       OAWebBeanBaseTable.class);
      
    if (parentComponent != null)
    {
        // Need to distinguish whether the component is in inner table.
        attachWebBean.setAttributeValue(UNDER_ATTACH_INNER_TABLE, "Y");
        // The marker is copied onto the container as well, so code working from the container can
        // see the nesting without walking up to the attachment bean.
        attachTableWebBean.setAttributeValue(UNDER_ATTACH_INNER_TABLE, "Y");
        // reset search region displayed to false, since it's for inner table
        attachWebBean.setSearchRegionDisplayed(false);
    }

    // Zero means the row count was never set (see getNumberOfRowsDisplayed), so the table keeps
    // the row count from its region definition.
    int rows = getNumberOfRowsDisplayed(attachWebBean);
    if(rows != 0)
    {
      // The table is found under its id from the region definition, "AttachmentTable", because it
      // is renamed further down with the registration key.
      OATableBean attachTable = 
        (OATableBean)attachTableWebBean.findIndexedChildRecursive("AttachmentTable");
      if(attachTable != null)
        attachTable.setNumberOfRowsDisplayed(rows);
    }

    // PROG_COL_TABLE is set whenever the table exists, independent of the row count setting.
    OATableBean attachTable = 
        (OATableBean)attachTableWebBean.findIndexedChildRecursive("AttachmentTable");
    if (attachTable != null)
      attachTable.setAttributeValue(OAWebBeanConstants.PROG_COL_TABLE, Boolean.TRUE);  

    // Get the view usage name from webbean
    OAApplicationModule am = getApplicationModule(pageContext, webBean);
    // alphaViewUsageName starts as the bean's usage name and becomes the view object's full name
    // when the object is found. It is later used as the master table usage, the data-bound render
    // value's usage and the add button's usage.
    String viewUsageName = attachWebBean.getViewUsageName();
    String alphaViewUsageName = viewUsageName;
    // findViewObject may return null. The migrated path tolerates that; the non-migrated path
    // throws FND_VIEW_USAGE_NOT_FOUND below.
    OAViewObject vu = (OAViewObject)am.findViewObject(viewUsageName);
    if (vu != null)
        alphaViewUsageName = vu.getFullName();

    // Stays 0 on the migrated path. On the other path it becomes 1 only when a current row is
    // found, and that decides whether the container is added at all.
    int entities = 0;    
    String jradDocumentCatalog;
    if ("Y".equals(isAppMigrated))
    {
    	 // On the migrated path the container is always added; whether it shows is decided at
    	 // render time by the data-bound RENDERED_ATTR value set after super.processRequest.
    	 attachWebBean.addIndexedChild(attachTableWebBean);
    	 /* Update for the Entity Mappings info  */
         OAWebBeanMetaData jradMetaData = (OAWebBeanMetaData)webBean.getAttributeValue
                                          (META_DATA_CACHE_ATTR);
         
    	 /*
    	   In case of reassociation, populate the existing map with current row pk values 
    	  */ 
    	  if(attachWebBean.isEntityMapMergeRequired)
    	  {
    	    OAAttachmentUtils.mergeExistingEntityMapWithRuntimeValue(pageContext, (OAAttachmentTableBean)webBean); 
    	    // The flag is cleared right after the merge, so the current row's key values are
    	    // merged into the existing map only once per reassociation.
    	    attachWebBean.isEntityMapMergeRequired = false;  // Set this flag to false incase of reassociation
    	  }
    	  
    	  /*
    	   If the categories are available at runtime, the categories for add and update 
    	   are processed.
    	   */
    	   if(attachWebBean.getAttributeValue("CATEGORY_FOR_ADD") != null)
    	   {
    	    // Category processing runs only when CATEGORY_FOR_ADD is present on the bean, meaning
    	    // categories were supplied at runtime.
    	    OAAttachmentUtils.processCategoriesForAddAndUpdate(pageContext, attachWebBean);
    	   }

    	 // The registration key names the session and transaction entries for this table.
    	 // processFormRequest recomputes it the same way, so both must see the same metadata.
    	 jradDocumentCatalog = 
       OAAttachmentUtils.getAttachRegKey(pageContext,attachWebBean, jradMetaData);
    	 Dictionary[] entityMappings = attachWebBean.getEntityMappings();
    	 // Fills pkValues from the current row only for mappings that lack them; mappings that
    	 // already carry values are left alone here.
    	 populateEntityMapsPkValues(pageContext, attachWebBean, entityMappings);
    	 Hashtable[] merged = OAAttachmentUtils.convertEntityDictionaryToHashtable(entityMappings);
    	 // processFormRequest reads these entity relations back for the document catalog add and
    	 // rewrites them after a partial page refresh. addInlineAttachment replaces them for the
    	 // document catalog type.
    	 pageContext.putSessionValueRaw(jradDocumentCatalog+"_entityRelations", merged);
    	 Hashtable attCache = null;
    	 // The cached data is stored under the bare registration key, while the entity relations
    	 // use the key plus "_entityRelations", so the two entries don't collide.
    	 attCache = OAAttachmentUtils.buildMdsAttachWebBeanCachedData("ATTACHMENT_TABLE");
    	 ((OAPageContextImpl)pageContext).putSessionValueRaw(jradDocumentCatalog, attCache);
    }
    else
    {
      // Not migrated: the key is built from the region and attribute definitions
      String regionCode = (String)attachWebBean.getAttributeValue(REGION_CODE);
      // The key is the concatenation shown below, with no separator between appId and regionCode.
      // Example: appId "200", region "POREG", attribute "ATT1" give "ATTACH_200POREG_ATT1".
      String attributeCode = (String)attachWebBean.getAttributeValue(NAME);
      jradDocumentCatalog = "ATTACH_" + appId + regionCode + "_" + attributeCode;

      // Reuse the node name of the first rendering so the table keeps its identity
      String cachedNodeName = 
        (String)pageContext.getTransactionValue(jradDocumentCatalog + "_ATTACHMENT_TABLE_UINODENAME");
      // The first request stores the container's generated node name in the transaction. Later
      // requests build a new container that may get a different name, and it is renamed to the
      // stored one; anything keyed by node name, such as the "_AttachRegKey" parameter below, then
      // keeps the same key across requests.
      if (cachedNodeName == null)
      {
        String currentNodeName = attachTableWebBean.getUINodeName();
        pageContext.putTransactionValue(jradDocumentCatalog + "_ATTACHMENT_TABLE_UINODENAME", currentNodeName);
      }
      else if (!attachTableWebBean.getUINodeName().equals(cachedNodeName))
      {
        attachTableWebBean.setUINodeName(cachedNodeName);
      }

      String entityId = attachWebBean.getEntityId();
      String[] pkColumns = attachWebBean.getPkColumns();
      String updateFlag = attachWebBean.isUpdateable() ? "Y" : "N";
      // The entity name and update flag are published as page parameters; UpdateFlag is "Y" only
      // when the bean is updateable.
      pageContext.putParameter("EntityName", entityId);
      pageContext.putParameter("UpdateFlag", updateFlag);
      // Primary key columns are resolved only when the bean has none. The EntityPkColumnsVO
      // instance is created once per application module and reused, and the result is stored on
      // the bean so later requests skip the lookup.
      if (pkColumns == null)
      {
        OAViewObject entityPkVO = (OAViewObject)am.findViewObject("EntityPkColumnsVO");
        if (entityPkVO == null)
        {
          entityPkVO = (OAViewObject)am.createViewObject("EntityPkColumnsVO",
                         "oracle.apps.fnd.server.FndDocumentEntitiesVlVO");
        }
        pkColumns = (String[])entityPkVO.invokeMethod("getPkColumns", new Serializable[]{entityId});
        attachWebBean.setPkColumns(pkColumns);
      }

      // Thrown only on this path, after the key columns are resolved. The tokens carry the missing
      // usage name and the application module's full name.
      if (vu == null)
      {
        MessageToken[] tokens = new MessageToken[2];
        tokens[0] = new MessageToken("VIEWUSAGE", viewUsageName);
        tokens[1] = new MessageToken("AMNAME", am.getFullName());
        throw new OAException("FND", "FND_VIEW_USAGE_NOT_FOUND", tokens);
      }

      // When the view object has no current row but was executed and sits before its first row
      // (index -1), the first row is taken. Otherwise a missing row leaves currentRow null and the
      // table is not added.
      Row currentRow = vu.getCurrentRow();
      if (currentRow == null && vu.getCurrentRowIndex() == -1 && vu.isExecuted())
      {
        currentRow = vu.next(); // return first row in collection
      }
      if (currentRow != null)
      {
        entities = 1;
        // Parameters are numbered from 1 by column position, and null columns are skipped without
        // closing the gap. Example: pkColumns ["A", null, "C"] publish Pk1Value and Pk3Value only;
        // a null attribute value is still published, as null.
        for (int i = 0; i < pkColumns.length; i++)
        {
          if (pkColumns[i] != null)
          {
            Object val = currentRow.getAttribute(pkColumns[i]);
            String sVal = null;
            if (val != null)
              sVal = val.toString();
            pageContext.putParameter("Pk" + (i + 1) + "Value", sVal);
          }
        }
      }

      // Only show the attachment table when there is a current row
      if (entities != 0)
        attachWebBean.addIndexedChild(attachTableWebBean);

      // Cached data for non-migrated beans is built from the region and attribute identity, and
      // keyed by the registration key, like the migrated cached data.
      Integer attributeAppId = (Integer)attachWebBean.getAttributeValue(ATTRIBUTE_APPLICATION_ID_ATTR);
      String attributeCodeKey = (String)attachWebBean.getAttributeValue(ATTRIBUTE_CODE_KEY_ATTR);
      pageContext.putSessionValueRaw(jradDocumentCatalog,
          OAAttachmentUtils.buildAkAttachWebBeanCachedData(regionCode, appId, attributeCode,
              "ATTACHMENT_TABLE", attributeAppId.toString(), attributeCodeKey));

      // The category view object is named per region, application and attribute, so each
      // attachment item gets its own instance. The name passes through OACommonUtils.replace for
      // "~" before use.
      String categoryVOName = 
        OACommonUtils.replace(regionCode + "_" + appId + "_" + attributeCode + "_AttachedCategoryVO",
                              "~", null);
      ViewObject categoryVO = am.findViewObject(categoryVOName);
      // Created only the first time for this name in the application module; later requests rebind
      // and re-run the same instance.
      if (categoryVO == null)
      {
        categoryVO = am.createViewObject(categoryVOName,
                       "oracle.apps.ak.region.server.AkCategoriesInAttachmentVO");
      }
      // Old bind values are cleared before the five positional parameters are set, so no value
      // from an earlier request stays bound. The query then runs on every request.
      categoryVO.setWhereClauseParams(null);
      categoryVO.setWhereClauseParam(0, appId);
      categoryVO.setWhereClauseParam(1, regionCode);
      categoryVO.setWhereClauseParam(2, attributeAppId);
      categoryVO.setWhereClauseParam(3, attributeCodeKey);
      categoryVO.setWhereClauseParam(4, entityId);
      categoryVO.executeQuery();
    }
    
    // expose the attachment registration key under the container's node name
    pageContext.putParameter(attachTableWebBean.getUINodeName() + "_AttachRegKey", jradDocumentCatalog);
      // ItemStyle and the add button text are session values, so they outlive this request; the
      // button text is written only when the bean defines one.
      pageContext.putSessionValue("ItemStyle", "ATTACHMENT_TABLE");      
      if(((OAAttachmentTableBean)webBean).getAddButtonText() != null)
        pageContext.putSessionValue("ATTACHMENT_ADD_BUTTON_TEXT", 
                                      ((OAAttachmentTableBean)webBean).getAddButtonText());
    
    // The same table is found again by its definition id; it is renamed right below.
    OATableBean childTable = 
      (OATableBean)attachTableWebBean.findIndexedChildRecursive("AttachmentTable");
 
    // The renaming depends on the table being found; without it the registration key is still
    // published and cached, but no table carries it.
    if(childTable != null)
    {
      // Name the table after the registration key so multiple attachment
      // tables on the page stay distinct.
    if (attachWebBean.isOracleFilesEnabled() &&
         "Y".equals(pageContext.getProfile("FND_OA_ORACLE_FILES_ENABLED")))
    {
      // Replace special chars with _ (underscore)
      String uId = jradDocumentCatalog.replace('/', '_');
      // In files mode the name swaps '/' and '.' for '_'. Example: key "a/b.c" gives name
      // "AttachmentTable_a_b_c". The UI node name and ID below always use the raw key, and
      // processFormRequest searches for "AttachmentTable_" plus the raw key.
      uId = uId.replace('.', '_');
      childTable.setName("AttachmentTable_"+uId);
    }
    else
      childTable.setName("AttachmentTable_"+jradDocumentCatalog);
    
      // Node name and ID match the form processFormRequest uses to find this table after a partial
      // page request.
      childTable.setUINodeName("AttachmentTable_"+jradDocumentCatalog);
      
      childTable.setID("AttachmentTable_"+jradDocumentCatalog);

      // Inside an outer table, bind the inner table to the master table's view usage
      if (parentComponent != null)
      {
        // For an inner table, prepareForRendering runs before the data binding is replaced. The
        // new binding supplies the child nodes per master row, and MASTER_TABLE_VIEW_USAGE_NAME
        // points at the outer view object's full name.
        childTable.prepareForRendering(pageContext);
        childTable.setTableDataBinding(new OABoundValueAttachmentTableChildNodeList(childTable));
        childTable.setAttributeValue(OAWebBeanBaseTableHelper.MASTER_TABLE_VIEW_USAGE_NAME, alphaViewUsageName);
      }
      
    }
    // Runs once the registration key is final on both paths, so the cached properties sit under
    // the same key that processFormRequest recomputes.
    OAAttachmentUtils.cacheAttachmentProperties(pageContext, webBean,
                                                jradDocumentCatalog);

    // The base request processing runs after the container is added and the table renamed, so it
    // works on the final child tree.
    super.processRequest(pageContext, webBean);
    // if the application is migrated to JRad , create the DatabBound value for Attachments
    if ("Y".equals(isAppMigrated)) 
    {   
	    // The page-level key is the first primary key column of the first entity mapping. This
	    // needs at least one mapping with a non-empty pkColumns array; setMetaDataProperties or a
	    // controller must have set mappings for migrated beans.
	    String pageLevelKey = ((String[])attachWebBean.
	                           getEntityMappings()[0].get("pkColumns"))[0];
	    OADataBoundValueRenderAttachmentTable dbv =
	      new OADataBoundValueRenderAttachmentTable(attachTableWebBean,pageLevelKey,alphaViewUsageName);
	    // RENDERED_ATTR holds a data-bound value instead of a Boolean, so whether the container
	    // shows is decided at render time from the key and the view usage.
	    attachTableWebBean.setAttributeValue(RENDERED_ATTR,dbv);
   }
          
    // save the page layout bean in pageContext
    OAPageLayoutBean  pageLayoutBean = pageContext.getPageLayoutBean();
    // Stored only when the page has a page layout bean.
    if(pageLayoutBean != null)
    {
      pageContext.savePageLayout(pageLayoutBean);
    }    
    
    // handle the add attachment.
    boolean inlineAttachmentEnabled = attachWebBean.isInlineAttachmentEnabled(pageContext);
    // The add button is rewired only when inline attachments are enabled and the user agent is not
    // a PDA.
    if(( inlineAttachmentEnabled )&& (!(MobileUtils.getMobileUtils()).isAgentPDA(pageContext)))
    {
   
      // Without the default form, the bean's parent is used as the form, which covers nested
      // layouts.
      OAWebBean formWebBean=(OAWebBean)pageContext.findFormBean("DefaultFormName");
      if(formWebBean == null)
      {
	       // for nested stuff, associate the form to the table
	       formWebBean =(OAWebBean)webBean.getAttributeValue(PARENT);
      }
      
      // If cnfMsg is already created we don't want to create it again.
      OAFormValueBean cnfMsgFormValue = (OAFormValueBean)formWebBean.findIndexedChildRecursive("cnfMsg");
      
      // One hidden cnfMsg field per form, created with an empty value. processFormRequest and
      // updateInlineAttachment later write the confirmation message into it, so it must exist
      // before the next post.
      if(cnfMsgFormValue == null)
      {
	       cnfMsgFormValue = (OAFormValueBean)pageContext.getWebBeanFactory().createWebBean(pageContext,
                          "HIDDEN",
                          null,
                          "cnfMsg");
	       cnfMsgFormValue.setName("cnfMsg");
	       cnfMsgFormValue.setValue("");
         formWebBean.addIndexedChild(cnfMsgFormValue);
      }
      
      if (inlineAttachmentEnabled)
      {
      // now let's change the functionality of the add button.

	      if(!(attachWebBean.isOracleFilesEnabled() && "Y".equals(pageContext.getProfile("FND_OA_ORACLE_FILES_ENABLED"))))
	      {
	        // In files mode the add button is not replaced. Otherwise the first table action child
	        // is taken as the add button.
	        if(attachTable.getTableActions() != null)
	        {
          OAButtonBean addButton =(OAButtonBean) attachTable.getTableActions().
                                      getIndexedChild(pageContext.getRenderingContext(),0);

          // turn the add button into the inline add button
          if(addButton != null)
          {
            // An add button with no view usage gets the resolved view object's full name; when vu
            // was not found it stays unset.
            if(addButton.getViewUsageName() ==  null && vu != null)
              addButton.setViewUsageName(vu.getFullName());
            
            // The click handler becomes a data-bound value built from the button. The primary
            // client action and the mouse-over, focus, mouse-out and blur handlers are then
            // cleared, so only the inline add runs on the client.
            OADataBoundValueAddAttachment doAddAttach =new OADataBoundValueAddAttachment(addButton);
            addButton.setAttributeValue(ON_CLICK_ATTR,doAddAttach);
            
            // clear the other client-side handlers of the button
            addButton.setAttributeValue(OAWebBeanConstants.PRIMARY_CLIENT_ACTION_ATTR, null);

            addButton.setAttributeValue(OAWebBeanConstants.ON_MOUSE_OVER_ATTR,null);
            addButton.setAttributeValue(OAWebBeanConstants.ON_FOCUS_ATTR,     null);
            addButton.setOnMouseOut(null);
            addButton.setAttributeValue(OAWebBeanConstants.ON_BLUR_ATTR,      null);
          }  
          }
        }
      }
    }
      
  }

  /**
   * @param pageContext The current page context
   * @param webBean The attachment table bean
   */
  public void processRequestAfterController(OAPageContext pageContext,
                                            OAWebBean webBean)
  {
    // Runs after controller code, so the default type mismatch check sees any type settings the
    // controller changed after setMetaDataProperties.
    super.processRequestAfterController(pageContext, webBean);

     OAAttachmentUtils.CheckDefaultTypeMismatch(pageContext,webBean);
  }

  /**
   * @param pageContext The current page context
   * @param webBean The attachment table bean
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // Base form processing runs first. The event handling below then works from raw request
    // parameters, and the partial page refresh from the current row.
    super.processFormRequest(pageContext, webBean);

    OAAttachmentTableBean attachWebBean = (OAAttachmentTableBean) webBean;
    // The hide-menus flag is always written to the transaction, but it becomes a request parameter
    // only when it is true.
    String hideMenus = attachWebBean.isMenusHidden()? "true" : "false" ;
    pageContext.putTransactionValue("ATTACHMENT_HIDE_MENUS_TX", hideMenus);
     
    if("true".equalsIgnoreCase(hideMenus))
        pageContext.putParameter("ATTACHMENT_HIDE_MENUS", hideMenus);

    String shortText = null;
    String longText = null;
      String event = null;
    // Both parameters are marked trusted before they are read, so reading them does not fail the
    // tampering check.
    pageContext.addTrustedParameter("attachmentStyle");
    pageContext.addTrustedParameter("entityInfo");
    String itemStyle = pageContext.getParameter("attachmentStyle");
    String entityInfo = pageContext.getParameter("entityInfo");
    String []entityInfoProperties = null;
    String nodeName = null;
    if(entityInfo != null)
    {
      // entityInfo is a "::"-separated string. Index 0 is the node name, 1 the view object prefix,
      // 2 the registration key and 4 the ":"-separated key values. Example:
      // "n1::DOC::KEY::x::10:20" gives node "n1" and keys "10","20".
      entityInfoProperties = entityInfo.split("::");
      nodeName = entityInfoProperties[0];
    }
    // Only the attachment table whose UI node name equals the posted node name handles the event,
    // so other attachment tables on the same page ignore it.
    if("ATTACHMENT_TABLE".equals(itemStyle) && 
      (webBean.getUINodeName() != null) && 
      webBean.getUINodeName().equals(nodeName))
    {
      event = pageContext.getParameter("event");       
      if("AddInlineAttachment".equals(event))
      {
        OAApplicationModule oaAppModule = pageContext.getRootApplicationModule();

        // The attachments module is a nested module of the root, looked up under a fixed instance
        // name and created once. Add uses the root as parent, while update and delete use the
        // bean's own module.
        OAApplicationModule am =(OAApplicationModule)oaAppModule.findApplicationModule("oracle_apps_fnd_server_OAAttachmentsAM");
        if(am == null) // not created yet
        {
          am = (OAApplicationModule)oaAppModule.createApplicationModule("oracle_apps_fnd_server_OAAttachmentsAM",
                                                                        "oracle.apps.fnd.server.OAAttachmentsAM");
        }
       
        // add trusted parameters manually to make sure tampering check
        // doesn't fail in case add attachment is on by default
        pageContext.addTrustedParameter("shortText");
        pageContext.addTrustedParameter("longText");

        pageContext.addTrustedParameter("urlInput");

        pageContext.addTrustedParameter("title");

        pageContext.addTrustedParameter("description");
        pageContext.addTrustedParameter("categoryId");
        pageContext.addTrustedParameter("categoryName");
        pageContext.addTrustedParameter("attType");
        pageContext.addTrustedParameter("selectedDocs");

        // Carriage returns are removed from description, short text and long text, so "a\r\nb" is
        // stored as "a\nb" and only newlines remain.
        String title = pageContext.getParameter("title");
        String description = pageContext.getParameter("description");
        // strip carriage return characters
        if (description != null)
        {  
           description = description.replaceAll("\r", ""); 
        }
        String categoryId = pageContext.getParameter("categoryId");
        String categoryName = pageContext.getParameter("categoryName");
        String attachmentType = pageContext.getParameter("attType");
        String urlInput = pageContext.getParameter("urlInput");
        // need to filter out carriage return.
        shortText = pageContext.getParameter("shortText");
        if (shortText != null)
        {  
           shortText = shortText.replaceAll("\r", ""); 
        }
        longText = pageContext.getParameter("longText");
        if (longText != null)
        {  
           longText = longText.replaceAll("\r", ""); 
        }
        // UPLOAD_FILE_NAME holds the name of the parameter that carries the uploaded BlobDomain.
        // It is removed after the lookup so later processing in this request doesn't see it.
        String fileInputName = pageContext.getParameter("UPLOAD_FILE_NAME");
        BlobDomain uploadFile = (BlobDomain)pageContext.getParameterObject(fileInputName);
        pageContext.removeParameter("UPLOAD_FILE_NAME");
        String contentType = pageContext.getParameter("UPLOAD_FILE_MIME_TYPE");
        
        // For File, skip the operation when no file was uploaded.
        if (!"File".equals(attachmentType) || uploadFile != null) 
        {
          // Reached for every type except a File post without an upload, which skips the add, the
          // confirmation and the auto commit altogether.
          addInlineAttachment(pageContext,am, 
                              attachmentType,
                              entityInfo,shortText,
                              longText,
                              urlInput,
                              uploadFile,
                              fileInputName,
                              contentType,
                              title,
                              description,
                              categoryId, categoryName);

          Hashtable[] ents = null;
          // for doccatalog, add the selected doc with current vo rows.
          String docCategoryName = null;          
          // The registration key and view object prefix come from the posted entityInfo fields 2
          // and 1, so every name built from them follows the posting table.
          String attachRegKey = entityInfoProperties[2];
          String voName = entityInfoProperties[1];          
          // Document catalog: the entity relations come from the session. addInlineAttachment has
          // just rewritten them with the posted key values. The miscellaneous category flag
          // defaults to "Y" when the transaction doesn't carry it.
          if("DocCatalog".equals(attachmentType))
          {
            OAWebBeanMetaData jradMetaData = (OAWebBeanMetaData)webBean.getAttributeValue(META_DATA_CACHE_ATTR);
            pageContext.putTransactionValue("AttachRegKey", attachRegKey);
            // Get the entity relations
            ents = (Hashtable[]) pageContext.getSessionValueRaw(attachRegKey + "_entityRelations");
            // The category name is looked up for node id 0.
            docCategoryName =  DomAttachmentsUtils.getFndDmNodeShortNameFromId(pageContext, new Number(0)); 	
            String defaultMiscCategoryEnabled =  (String)pageContext.getTransactionValue(attachRegKey + "_DEFAULT_MISC_CATEGORY_ENABLED");
            if (defaultMiscCategoryEnabled == null)
            {
              defaultMiscCategoryEnabled = "Y";              
            } 
            String selectedDocStrs = pageContext.getParameter("selectedDocs");
              // The module method receives the view object prefix, the relations, the category
              // name, the flag and the posted selection string. Its parameter types must match the
              // array below position by position.
              am.invokeMethod("selectDocsInCatalogAndAttach",
                            new Serializable[]{
                                               voName, 
                                               ents,                              
                                               docCategoryName,
                                               defaultMiscCategoryEnabled,
                                               selectedDocStrs                                               
                                               },
                            new Class[]{
                                        String.class, 
                                        Hashtable[].class,
                                        String.class,
                                        String.class,
                                        String.class                                        
                                        }
                            );                         

          }
             
          // The confirmation names the item by its title. When the title is empty, the name comes
          // from the type, the URL or the file parameter name. Example: a Url add with no title
          // confirms with the URL text itself.
          String confirmCategoryName = title;
          
          if(confirmCategoryName == null || "".equals(confirmCategoryName))
          {
            if("ShortText".equals(attachmentType))
              confirmCategoryName = "ShortText";
              else if("LongText".equals(attachmentType))
                confirmCategoryName = "LongText";
            else if("Url".equals(attachmentType))
              confirmCategoryName = urlInput;
            else
            {
              confirmCategoryName = fileInputName;
            }
          }
          
          MessageToken[] confirmTokens = {new MessageToken("NAME",confirmCategoryName)};
          
          // handleAutoCommit is called in both cases and gets the flag, so the commit decision
          // stays in DomAttachmentsUtils.
          boolean isAutoCommitEnabled = DomAttachmentsUtils.isAutoCommitEnabled(pageContext);
          
          if (isAutoCommitEnabled)
          {
            // auto commit.                       
            DomAttachmentsUtils.handleAutoCommit(pageContext, am, voName, true, attachRegKey);
          }
          else
          {
            DomAttachmentsUtils.handleAutoCommit(pageContext, am, voName, false, attachRegKey);          
          }
          
          // CleanDocUpload is read from the root transaction and then removed, so a result from
          // this upload cannot show up in the message of a later add.
          OADBTransactionImpl txn = 
            (OADBTransactionImpl)oaAppModule.getOADBTransaction();  

          // Get the value from the current OADBTransaction instance.
	        Object cleanDocUploadValue =   txn.getValue("CleanDocUpload");  
          
          // remove the transaction value so it is not picked up the next time
          txn.removeValue("CleanDocUpload");
              
          // The message reflects the commit mode and the upload result and is named after the item
          // chosen above.
          String confirmMessage = 
              OAAttachmentUtils.getAttachmentAddConfirmationMessage(
                                    pageContext,isAutoCommitEnabled, 
                                    confirmTokens, cleanDocUploadValue,attachRegKey);

          // The message goes into the hidden cnfMsg field that processRequest created, followed by
          // the "::;;" suffix; when the field is missing nothing is written.
          OAWebBean formWebBean = (OAWebBean)pageContext.findFormBean("DefaultFormName");              
          OAFormValueBean cancelFormValue = (OAFormValueBean)formWebBean.findIndexedChildRecursive("cnfMsg");

          if(cancelFormValue != null)          
          {
            cancelFormValue.setValue(confirmMessage + "::;;");  // Append the Start and End Indices
          }
               
        }
          
            
      }
      else if ("UpdateFileAttachment".equals(event))
      {
        // Update uses the bean's own module as the parent of the attachments module, unlike add,
        // which uses the root module.
        OAApplicationModule oaAppModule = (OAApplicationModule)pageContext.getApplicationModule(webBean);
        OAApplicationModule am =(OAApplicationModule)oaAppModule.findApplicationModule("oracle_apps_fnd_server_OAAttachmentsAM");

        if(am == null ) // not created yet
        {
          am = (OAApplicationModule)oaAppModule.createApplicationModule(
                                    "oracle_apps_fnd_server_OAAttachmentsAM", "oracle.apps.fnd.server.OAAttachmentsAM");
        }
	       
        // add trusted parameters manually to make sure tampering check
        // doesn't fail in case add attachment is on by default
        pageContext.addTrustedParameter("attachedDocumentId");               
        pageContext.addTrustedParameter("vuKey");
        pageContext.addTrustedParameter("categoryId");
        pageContext.addTrustedParameter("title");               
        pageContext.addTrustedParameter("description");
        pageContext.addTrustedParameter("attType");      
              
        // The attached document id and the vuKey prefix identify the row to change. The user id is
        // turned into a string for the LastUpdatedBy attribute.
        String attachedDocId = pageContext.getParameter("attachedDocumentId");
        String vuKey = (String)(pageContext.getParameter("vuKey"));
        String userId =  new Integer(pageContext.getUserId()).toString();      
	       
        String userName =  pageContext.getUserName();      
        String categoryId = pageContext.getParameter("categoryId");
        String title = pageContext.getParameter("title");
        String description = pageContext.getParameter("description");
        String attachmentType = pageContext.getParameter("attType");
        boolean isAutoCommit = DomAttachmentsUtils.isAutoCommitEnabled(pageContext);
         
        // The upload is read the same way as for add. fileName stays null when no file part was
        // posted, and updateInlineAttachment then skips both the virus check and the file
        // replacement.
        String fileInputName = pageContext.getParameter("UPLOAD_FILE_NAME");
        BlobDomain uploadFile = (BlobDomain)pageContext.getParameterObject(fileInputName);
        pageContext.removeParameter("UPLOAD_FILE_NAME");
        String contentType = pageContext.getParameter("UPLOAD_FILE_MIME_TYPE");

        
        // Description is passed as null, and content as null.
        updateInlineAttachment(am, 
                               attachedDocId, 
                               vuKey, userId, 
                               userName,
                               categoryId,
                               title,
                               description,
                               null,
                               fileInputName,
                               uploadFile,
                               contentType,                           
                               attachmentType,
                               isAutoCommit,
                               pageContext);
      }
      else if("DeleteInlineAttachment".equals(event))
      {
         // Delete only reads the posted identifiers and passes them to the module method, without
         // touching the table or entity mappings here.
         OAApplicationModule oaAppModule = (OAApplicationModule)pageContext.getApplicationModule(webBean);
         OAApplicationModule am =(OAApplicationModule)oaAppModule.findApplicationModule("oracle_apps_fnd_server_OAAttachmentsAM");

         if(am == null ) // not created yet
         {
           am = (OAApplicationModule)oaAppModule.createApplicationModule(
                                     "oracle_apps_fnd_server_OAAttachmentsAM", "oracle.apps.fnd.server.OAAttachmentsAM");
         }         
 
              // get all necessary parameters from url, and delete it. Don't change anything else
              pageContext.addTrustedParameter("documentId");       
              pageContext.addTrustedParameter("attachedDocumentId");       
              pageContext.addTrustedParameter("mediaId");       
              pageContext.addTrustedParameter("entityName");       
              pageContext.addTrustedParameter("datatypeId");       
              pageContext.addTrustedParameter("vuKey");       
              pageContext.addTrustedParameter("jradMode");
              pageContext.addTrustedParameter("operation");
      
              String docId =  pageContext.getParameter("documentId");
              String attDocId = pageContext.getParameter("attachedDocumentId");
              String mediaId = pageContext.getParameter("mediaId");
              String entityName = pageContext.getParameter("entityName");
              String datatypeId = pageContext.getParameter("datatypeId");
              String vukey = pageContext.getParameter("vuKey");
              String mode =  pageContext.getParameter("jradMode");
              String opr = pageContext.getParameter("operation");
              // The eight posted strings are passed in the order the module method declares them.
              am.invokeMethod("deleteAttachmentFromVOs", 
                              new Serializable[]{docId, attDocId, mediaId, entityName, datatypeId, vukey, mode, opr},
                              new Class[]{String.class,String.class,String.class, String.class, String.class,
			        					            String.class, String.class, String.class});
             
              // With auto commit, the transaction is committed and both view objects under the
              // vuKey prefix are re-queried, so the table drops the deleted row at once. Otherwise
              // the delete waits for a later commit.
              if (DomAttachmentsUtils.isAutoCommitEnabled(pageContext))
              {
                 am.getTransaction().commit();
                 ViewObject attachmentVO = am.findViewObject(vukey + "FndAttachedDocumentsDomExtensionVO");
                 ViewObject documentVO = am.findViewObject(vukey + "FndDocumentsDomExtensionVO");
                 attachmentVO.executeQuery();
                 documentVO.executeQuery();
              }
      }      
    } // end if("ATTACHMENT_TABLE".equals(itemStyle))
    
    // The registration key is recomputed from the same metadata as in processRequest, so the
    // session and transaction names built below match the ones stored there.
    OAWebBeanMetaData jradMetaData = (OAWebBeanMetaData)webBean.getAttributeValue(META_DATA_CACHE_ATTR);
    String isAppMigrated = (String)pageContext.getTransactionValue("isAppMigrated");
    Dictionary[] entityMappings = null;
    Hashtable[] merged = null;
    String jradDocumentCatalog = OAAttachmentUtils.getAttachRegKey(pageContext,attachWebBean, jradMetaData);
    
    // Example: key "KEY" gives "SearchAttachHideShow_KEY", compared with the posted source to spot
    // the table's own search toggle.
    StringBuffer strSearchAttachSource = new StringBuffer("SearchAttachHideShow").append("_").
                                             append(jradDocumentCatalog);
    
    // Only a plain PPR request on a migrated, non-inner attachment table refreshes the pk values
    if("Y".equals((String)webBean.getAttributeValue(UNDER_ATTACH_INNER_TABLE))||
    		(pageContext.getParameter("SearchGo_"+jradDocumentCatalog) != null) ||
       (pageContext.getParameter("SearchDetailGo_"+jradDocumentCatalog) != null) ||
        strSearchAttachSource.toString().equals(pageContext.getParameter("source")) ||
        (pageContext.getParameter("_FORMEVENT") != null && !"".equals(pageContext.getParameter("_FORMEVENT"))) ||
        !((OAPageContextImpl)pageContext).isPPRRequest() || !"Y".equals(isAppMigrated))
    {
      // No refresh for an inner table, a search Go or detail Go on this table, its search toggle,
      // any form event, a full (non partial) request or a non-migrated bean. Only a plain partial
      // request on a migrated top-level table goes on.
      return;
    }
    else if("Y".equals(isAppMigrated))  
    {
        // The partial refresh rereads the current master row and rebinds the table only when a key
        // value changed.
        OAApplicationModule am = getApplicationModule(pageContext, webBean);
        boolean changed = false;
        
        entityMappings = attachWebBean.getEntityMappings();
        String alphaViewUsageName = attachWebBean.getViewUsageName();
        ViewObject vo = am.findViewObject(alphaViewUsageName);
        
        // As in processRequest, an executed view object sitting before its first row moves to the
        // first row; any other missing row skips the comparison and leaves changed false.
        Row currentRow = vo.getCurrentRow();
        if(currentRow == null)
        {
          int currentRowIndex = vo.getCurrentRowIndex();
          boolean isExecuted = vo.isExecuted();
          // call vo.next() only when the vo index is -1
          if(currentRowIndex == -1 && isExecuted)
          {
            currentRow = vo.next(); // return first row in collection
          }
        }
        if (currentRow != null)
        {
          Object val = null;
          String sVal=null;
          // changed is shared across all mappings and never reset, so once one mapping changes,
          // later mappings with values are put back as well.
          for (int j=0; j < entityMappings.length; ++j)
          {
            // We store pkColumns and pkValues in an array, not as string separated by comma
            String[] curPkCols = (String[])entityMappings[j].get("pkColumns");
            String[] curPkValues = (String[])entityMappings[j].get("pkValues");
                
            // Existing values are overwritten only by non-null row values that differ. Example:
            // stored ["10", null], row A=11, B=null gives ["11", null] and changed; a null row
            // value never clears a stored one.
            if (curPkValues != null) 
            {
              // populate the changed Pk Values
              for (int i=0; i < curPkCols.length;i++) 
              {
                if (curPkCols[i] != null && !"".equals(curPkCols[i])) 
                {
                  val = currentRow.getAttribute(curPkCols[i]);
                  if (val != null) 
                  {
                    sVal = val.toString();
                    if (!sVal.equals(curPkValues[i])) 
                    {
                      changed = true;
                      curPkValues[i]=sVal;
                    }
                  }
                }
              }
              if(changed)
                entityMappings[j].put("pkValues",curPkValues);
            }
            else      // curPkValues == null
            {
              // no pk values yet
              curPkValues = new String[5];
              // A mapping without values gets a new five-slot array. Any non-null row value fills
              // its slot and counts as a change.
              for (int i=0; i < curPkCols.length;i++) 
              {
                if (curPkCols[i] != null && !"".equals(curPkCols[i])) 
                {
                  val = currentRow.getAttribute(curPkCols[i]);
                  if (val != null) 
                  {
                    curPkValues[i]=val.toString();
                    changed = true;
                  }
                  else 
                  {
                    if(j > 0 && curPkValues[i] != null)
                    {
                      changed = true;
                      curPkValues[i] = null;                   
                    }
                  }
                }
              }
              if(changed)
                entityMappings[j].put("pkValues",curPkValues);
            }
          }   // end for (int j=0; j < entityMappings.length; ++j)
        }    // end if (currentRow != null)
        
        // When the pk values changed, re-bind the attachment table to the new values
        if (changed && 
          (!attachWebBean.isOracleFilesEnabled() ||
          !DomAttachmentsUtils.isOFRepositoryAvailable(pageContext) || 
          !"Y".equals(pageContext.getProfile("FND_OA_ORACLE_FILES_ENABLED"))))
        {                                                         
          // The new mappings are stored on the bean and in the session only when something changed
          // and files mode is not fully active (flag, repository and profile all required). In
          // full files mode the table is not rebound here.
          attachWebBean.setEntityMappings(entityMappings);
          merged = OAAttachmentUtils.convertEntityDictionaryToHashtable(entityMappings);
          pageContext.putSessionValueRaw(jradDocumentCatalog+"_entityRelations", merged);       
          // Search for the binding.
          OATableBean beanChild = (OATableBean)attachWebBean.
             findIndexedChildRecursive("AttachmentTable_" + jradDocumentCatalog);

          String uniqueKey = null;
          if (beanChild != null)       
          {
             // The binding string is a dotted path. The text before its last '.' names the module
             // that owns the attachment view objects; "_NON_VIEW_OBJECT_DATA" means there is
             // nothing to rebind.
             String bindingString = getDataObjectName(beanChild);
             if (bindingString != null && !"_NON_VIEW_OBJECT_DATA".equals(bindingString))
             {
                   OAApplicationModule runtimeAM = null;
                   int lastPeriodId = bindingString.lastIndexOf(".");               
                   runtimeAM = (OAApplicationModule)am.findApplicationModule(
                                   bindingString.substring(0,lastPeriodId));

                   // The unique key from the merged relations becomes the prefix of both view
                   // object names, so different key values use different view object instances.
                   uniqueKey = OAAttachmentUtils.getUniqueKey(pageContext,merged, jradDocumentCatalog);                       

                   String attachedDocumentsVOName = uniqueKey + "FndAttachedDocumentsDomExtensionVO";
                   String documentsVOName = uniqueKey + "FndDocumentsDomExtensionVO";
                   OAViewObject attVO = (OAViewObject)runtimeAM.findViewObject(attachedDocumentsVOName);
                   OAViewObject docVO = (OAViewObject)runtimeAM.findViewObject(documentsVOName);

                   // When either object is missing, both are created under these names, so the
                   // pair always exists together before the queries run.
                   if (attVO == null || docVO == null)
                   {
                     attVO = (OAViewObject)runtimeAM.createViewObject(attachedDocumentsVOName,
                               "oracle.apps.fnd.server.FndAttachedDocumentsDomExtensionVO");
                     docVO = (OAViewObject)runtimeAM.createViewObject(documentsVOName,
                               "oracle.apps.fnd.server.FndDocumentsDomExtensionVO");
                   }

                   // The where clause is built only for an attachment view object that is not yet
                   // prepared; an object set up on an earlier request keeps its query.
                   if (!attVO.isPreparedForExecution())
                   {
                       // Where clause not yet set for this VO  
                       String fileTypedDisplayed = 
                             (String)pageContext.getTransactionValue(jradDocumentCatalog +"fileTypedDisplayed");
                       String shortTextTypedDisplayed = 
                             (String)pageContext.getTransactionValue(jradDocumentCatalog +"shortTextTypedDisplayed");
                       String longTextTypedDisplayed = 
                             (String)pageContext.getTransactionValue(jradDocumentCatalog +"longTextTypedDisplayed");
                       String urlTypedDisplayed = 
                             (String)pageContext.getTransactionValue(jradDocumentCatalog +"urlTypedDisplayed");
                       // Security type and id come from the transaction under the registration key
                       // and are passed unchanged to the where clause builder.
                       Integer secType  = (Integer)pageContext.getTransactionValue(jradDocumentCatalog +"_SECURITY_TYPE");
                       Integer secId    = (Integer)pageContext.getTransactionValue(jradDocumentCatalog +"_SECURITY_ID");
                       
                       // We build the entire Where Clause here
                       String initWhereClause = OAAttachmentUtils.buildWhereClauseForAttachmentVO(merged,                 
                                                   (String)pageContext.getTransactionValue(jradDocumentCatalog +"_DEFAULT_MISC_CATEGORY_ENABLED"),                 
                                                   fileTypedDisplayed,
                                                   shortTextTypedDisplayed,
                                                   longTextTypedDisplayed,
                                                   urlTypedDisplayed,
                                                   secType,
                                                   secId);                    
                       
                       // An empty clause sets up no query. A non-empty one is stored under the key
                       // plus "_INIT_WHERE_CLAUSE" and used for both the attached documents and
                       // the documents objects.
                       if (initWhereClause != null && !"".equals(initWhereClause))
                       {  
                         pageContext.putTransactionValue(jradDocumentCatalog + "_INIT_WHERE_CLAUSE", initWhereClause);

                         runtimeAM.invokeMethod("initMDSModeAttachmentsQuery",
                                 new Serializable[]{attVO.getFullName(), initWhereClause,jradDocumentCatalog,merged},
                                 new Class[]{String.class, String.class,String.class,Hashtable[].class}
                                 );

                         runtimeAM.invokeMethod("initMDSModeAttachmentsQuery",
                                 new Serializable[]{docVO.getFullName(), initWhereClause,jradDocumentCatalog,merged},
                                 new Class[]{String.class, String.class,String.class,Hashtable[].class}
                                 );
                         
                       }
                   }

                   // The range size follows the bean's row count; zero (unset) falls back to 10.
                   int size = getNumberOfRowsDisplayed(attachWebBean);
                   if(size != 0)
                   {
                     attVO.setRangeSize(size);
                   }
                   else
                   {
                      // default range size is 10.
                      attVO.setRangeSize(10);
                   }
                   
                   // The table and each direct child are pointed at the new view object's full
                   // name before the child-node binding is replaced, so the columns read from the
                   // same object as the table.
                   beanChild.setViewUsageName(attVO.getFullName());
                   int nGrandChildren = beanChild.getIndexedChildCount(pageContext.getRenderingContext());
                   for (int i = 0; i < nGrandChildren; i++)
                   {
                      ((OAWebBean)beanChild.getIndexedChild(pageContext.getRenderingContext(),i)).setViewUsageName(attVO.getFullName());                    
                   }
                   beanChild.setTableDataBinding(new OABoundValueChildNodeList(beanChild));
                   
                   // A named data object for the view object is registered only once per page
                   // context, so later refreshes reuse it.
                   if (pageContext.getNamedDataObject(attVO.getFullName()) == null)
                   {
                     OADictionaryDataViewObject dataObj = 
                                        new OADictionaryDataViewObject(runtimeAM, attVO, attVO.getFullName());
                     pageContext.putNamedDataObject(attVO.getFullName(), dataObj);
                   }
              }
          } // if (beanChild != null)
          // The nearest ancestor with an ID is the partial target, because the table itself may
          // have no stable ID at this point.
          OAPartialPageRenderUtils.addPartialTargets(pageContext, new String[]{getParentWithID(webBean)});
        } // if (changed && ...)
    
    } // end else if("Y".equals(isAppMigrated)   
  }
  
  /**
   * Checks the attachment updateable property. If not set, loops over
   * entity mappings to determine if all permissions are set to false.
   * @return attachment's updateable property. True if not set.
   */
  public boolean isUpdateable(
    OAAttachmentTableBean attachment)
  {
    // An explicit "yes" or "no" property decides directly. Otherwise the first non-empty mapping
    // decides: true when any of its insert, update or delete flags is true.
    boolean updateable = true;

    String property = 
      (String)attachment.getAttributeValue(UPDATEABLE);
    if (property != null && "yes".equals(property))
    {
      updateable = true;
    }
    else if (property != null && "no".equals(property))
    {
      updateable = false;
    }
    else
    {
      // JRAD, because the proprety has not been set.
      Dictionary[] entityMappings = attachment.getEntityMappings();
      if (entityMappings != null)
      {
        boolean hasPermission = false;
        // Example: mappings [empty, {insert false, update true, delete false}] give true. With no
        // mappings, or a null array, the result stays true.
        int nEntityMapping = entityMappings.length;
        for (int i = 0; i < nEntityMapping; ++i)
        {
          Dictionary nextEntityMapping = entityMappings[i];
          if (nextEntityMapping != null && nextEntityMapping.size() > 0)
          {
            // if any one of permissions is set to true, return true!
            Boolean insertAllowed = (Boolean)nextEntityMapping.get("insertAllowed");
            Boolean updateAllowed = (Boolean)nextEntityMapping.get("updateAllowed");
            Boolean deleteAllowed = (Boolean)nextEntityMapping.get("deleteAllowed");
            if (insertAllowed || updateAllowed || deleteAllowed)
            {
              hasPermission = true;
            }
            break;
          }
        }
        if (nEntityMapping > 0)
          updateable = hasPermission;
      }
    }
    return updateable;
  }

  /**
   * Helper-managed property for attachment bean's updateable property.
   * Also applies the permission to all entity mappings.
   */
  public void setUpdateable(
    OAAttachmentTableBean attachment,
    boolean updateable)
  {
    // The property is stored as "yes" or "no", which isUpdateable checks first, so a later
    // isUpdateable call returns this value whatever the mappings hold.
    if (updateable)
    {
      attachment.setAttributeValue(UPDATEABLE, "yes");
    }
    else
    {
      attachment.setAttributeValue(UPDATEABLE, "no");
    }
    
    // JRAD, make it backward compatible
    Boolean permit = BooleanUtils.getBoolean(updateable);
    Dictionary[] entityMappings = attachment.getEntityMappings();
    if (entityMappings != null)
    {
      int nEntityMapping = entityMappings.length;
      for (int i = 0; i < nEntityMapping; ++i)
      {
        Dictionary nextEntityMapping = entityMappings[i];
        if (nextEntityMapping != null && nextEntityMapping.size() > 0)
        {
            nextEntityMapping.put("insertAllowed", permit);
            nextEntityMapping.put("updateAllowed", permit);
            nextEntityMapping.put("deleteAllowed", permit);
        }
      }
    }
    
  }

  // Get the int value of the rows to be displayed, 0 if not set.
  
  public final int getNumberOfRowsDisplayed(
    OAAttachmentTableBean webBean)
  {
    // Zero stands for unset, and callers in this class treat zero as "keep the default row count".
    Integer rows = 
            (Integer)webBean.getAttributeValue(NUMBER_OF_ROWS_DISPLAYED);
    return (rows == null ? 0 : rows.intValue());
  }    

  
  /**
   * Setting the number of rows for the attachment table
   * @param numRows can be zero or more
   */
  public final void setNumberOfRowsDisplayed(
    OAAttachmentTableBean webBean,int numRows)
  {
    // Stores the count as an Integer, so a later getNumberOfRowsDisplayed returns it unchanged;
    // zero marks it unset again.
    webBean.setAttributeValue(NUMBER_OF_ROWS_DISPLAYED,
                                    IntegerUtils.getInteger(numRows));
                                    
  }

  /**
   * Look through the Attributes property to see if the default attachment
   * category is enabled
   * @param webBean Attachment bean
   * @return A boolean value
   */
  public boolean isDefaultMiscCategoryEnabled(OAWebBean webBean)
  {
    // An unset attribute counts as enabled; only a stored false disables the default category.
    Boolean vkDefault = 
        (Boolean)webBean.getAttributeValue(
                            OAWebBeanConstants.DEFAULT_MISC_CATEGORY_ENABLED);
    // Default value - true(enabled).
    boolean enabledValue = true;
    if (vkDefault!=null)
        enabledValue = vkDefault.booleanValue();
    return enabledValue;
  }// isDefaultMisCategoryEnabled


  /**
   * Set whether the default category is enabled
   * @param webBean Attachment bean
   * @param categoryEnabled whether the default category is enabled
   */
  public void setDefaultMiscCategoryEnabled(
    OAWebBean webBean, 
    boolean categoryEnabled)
  {
    webBean.setAttributeValue(
       OAWebBeanConstants.DEFAULT_MISC_CATEGORY_ENABLED, 
            BooleanUtils.getBoolean(categoryEnabled));

  } // setDefaultMisCategoryEnabled


  /**
   * Override the getRenderer method to return a StackLayout Renderer
   *  instead of a BoxRenderer for the scenario where no header layer.
   * @param context The RenderingContext object
   * @param node The UINode object
   * @return a Renderer object
   */
  public Renderer getRenderer(RenderingContext context, UINode node)
  {
    // With HEADER_DISABLED true, the node is drawn by the "stackLayout" renderer from its own
    // namespace instead of its default renderer, which leaves out the header; null counts as
    // false.
    RendererManager manager = context.getRendererManager();
    Boolean hideHdr = (Boolean)node.getAttributeValue(context, HEADER_DISABLED);
    boolean isHdrDisabled = (hideHdr == null ? false : hideHdr.booleanValue());
    if (isHdrDisabled)
    {
      // Get and return a Stack Layout renderer instead of a Box renderer
      return manager.getRenderer(node.getNamespaceURI(), "stackLayout");
    } 
    else 
    {
      // get the default renderer for the node and return that.
      return manager.getRenderer(node);
    }

  }
  
  /**
   * Returns approval function for the given entityId.
   * @param entityId whose approval function needs to be returned.
   * @return approvalFunction
   */
  public String getApprovalFunction(
    OAAttachmentTableBean attachment,
    String entityId)
  {
      // Every non-empty mapping whose entityId equals the argument is checked and the loop doesn't
      // stop, so with duplicate ids the last match wins; null when nothing matches.
      String approvalFunction = null;      
    
      // From entity mapping.
      Dictionary[] entityMappings = attachment.getEntityMappings();
      if (entityMappings != null)
      { 
          for ( int i=0; i < entityMappings.length;++i)
          {
              Dictionary nextEntityMapping = entityMappings[i];
              if (nextEntityMapping != null && nextEntityMapping.size() > 0)
              {
                  if ((nextEntityMapping.get("entityId")).equals(entityId))
                  {                      
                      approvalFunction = (String)nextEntityMapping.get("approvalFunction");
                  }                
              }
              
          }
      }
      return approvalFunction;
  }


  /**
   * Sets the approval function for the given entityId in the entity mappings.
   */
  public void setApprovalFunction(
        OAAttachmentTableBean attachment,
        String entityId,
        String approvalFunction)
  {
    // Writes the function into every non-empty mapping with a matching entityId; with no match
    // nothing changes.
    Dictionary[] entityMappings = attachment.getEntityMappings();
    if (entityMappings != null)
    {
        int nEntityMapping = entityMappings.length;
        for (int i = 0; i < nEntityMapping; ++i)
        {
            Dictionary nextEntityMapping = entityMappings[i];
            if (nextEntityMapping != null && nextEntityMapping.size() > 0)
            {
                if ((nextEntityMapping.get("entityId")).equals(entityId))
                {
                    nextEntityMapping.put("approvalFunction", approvalFunction);
                }
            }
        }
    }

  }
  /**
   * Returns the approval required view attribute for the given entityId.
   * @param entityId whose view attribute needs to be returned.
   * @return approvalRequiredViewAttribute
   */
  public String getApprovalRequiredViewAttribute(
    OAAttachmentTableBean attachment,
    String entityId)
  {
      // Same rule as getApprovalFunction: the last matching non-empty mapping's value wins, null
      // when none match.
      String approvalRequiredViewAttribute = null;      

      // From entity mapping.
      Dictionary[] entityMappings = attachment.getEntityMappings();
      
      if (entityMappings != null)
      { 
          for ( int i=0; i < entityMappings.length;++i)
          {
              Dictionary nextEntityMapping = entityMappings[i];
              if (nextEntityMapping != null && nextEntityMapping.size() > 0)
              {
                  if ((nextEntityMapping.get("entityId")).equals(entityId))
                  {                      
                      approvalRequiredViewAttribute = (String)nextEntityMapping.get("approvalRequiredViewAttribute");
                  }                
              }
              
          }
      }
      return approvalRequiredViewAttribute;
  }

  /**
   * Sets the approval required view attribute for the given entityId in the entity mappings.
   */
  public void setApprovalRequiredViewAttribute(
                    OAAttachmentTableBean attachment,
                    String entityId,
                    String approvalRequiredViewAttribute)
  {
      
    // Writes the attribute into every non-empty mapping with a matching entityId; a null array
    // leaves everything unchanged.
    Dictionary[] entityMappings = attachment.getEntityMappings();
    if (entityMappings != null)
    {
        int nEntityMapping = entityMappings.length;
        for (int i = 0; i < nEntityMapping; ++i)
        {
            Dictionary nextEntityMapping = entityMappings[i];
            if (nextEntityMapping != null && nextEntityMapping.size() > 0)
            {
                if ((nextEntityMapping.get("entityId")).equals(entityId))
                {
                    nextEntityMapping.put("approvalRequiredViewAttribute", approvalRequiredViewAttribute);
                }
            }
        }
    }

  }
   
    
    /**
     * Returns true when a current row was found, false otherwise. Only mappings without pkValues
     * are filled, each with a new five-slot array built from the row; existing values are never
     * compared or replaced here.
     */
    private boolean populateEntityMapsPkValues(OAPageContext pageContext,
                               OAAttachmentTableBean attachment,
                               Dictionary[] entityMappings) 
    {
        int rowFound = 0;
        OAApplicationModule am = (OAApplicationModule)getApplicationModule(pageContext, attachment);

        ViewObject vo = am.findViewObject(attachment.getViewUsageName());
        Row currentRow = vo.getCurrentRow();
        // Same row fallback as elsewhere: take the first row only when the view object was
        // executed and sits at index -1.
        if(currentRow == null)
        {
        int currentRowIndex = vo.getCurrentRowIndex();
        boolean isExecuted = vo.isExecuted();
        // call vo.next() only when the vo index is -1
        if(currentRowIndex == -1 && isExecuted)
          currentRow = vo.next(); // return first row in collection
        }
        
        if (currentRow != null)
        {  
          rowFound = 1;
          Object val = null;
          String sVal=null;
          String[] curPkCols = null;
          String[] curPkValues = null;
          for (int j=0; j < entityMappings.length; ++j)
          {
            // We store pkColumns and pkValues in an array, not as string separated by comma
            curPkCols = (String[])entityMappings[j].get("pkColumns");
            curPkValues = null;
            curPkValues = (String[])entityMappings[j].get("pkValues");
                
            if (curPkValues == null)
            {
                String[] newPkValues = new String[5];
                for (int i=0; i < curPkCols.length;i++) {
                    // Null column names leave their slot null. A null attribute value also stores
                    // null, so slot positions always match column positions.
                    if (curPkCols[i] != null) {
                        val = currentRow.getAttribute(curPkCols[i]);
                        if (val != null) {
                          sVal = val.toString();
                        }
                        else {
                          sVal = null;
                        }
                        newPkValues[i]= sVal;
                    }
                }
                entityMappings[j].put("pkValues", newPkValues);
            }
          }
          // pk values were populated when the last mapping had none
          if(curPkValues == null)
          {
            // curPkValues holds the last mapping's original value after the loop, so the bean
            // update and sync run only when that last mapping had no values.
            attachment.setEntityMappings(entityMappings);
            OAAttachmentUtils.syncEntityMappings(pageContext, attachment);
          }
        }
        return rowFound==1;
    }

  /**
   * Find the id of the parent with the ID in the current region.
   * @param child the child element for which to find the ID of the parent.
   */
  private static String getParentWithID(
    UINode  child
    )
  {
    // Walks up the PARENT attribute chain and returns the first ancestor ID. With no ancestor ID
    // at all, it returns the starting node's own ID, which may be null.
    UINode curChild = child;

    while (true)
    {
      UINode  parent = (UINode) curChild.getAttributeValue(null,PARENT);
      if (parent == null)
        break;

      if (parent.getID() != null)
        return parent.getID();
      else
          
      curChild = parent;
    }

    return child.getID();
  }

    /**
    * checks whether an attachment is secured.
    */    
    public boolean isCategorySecured(
      OAAttachmentTableBean attachment, String viewUsageName, String id)
    {
      // Delegates to OAAttachmentUtils with the usage name and id unchanged.
      return OAAttachmentUtils.isCategorySecured(attachment, 
                                                 viewUsageName, id);
    
    }
    
    /**
    * Mutator method for the category secured property.
    */
    public void setCategorySecured(
      OAPageContext pageContext,
      OAAttachmentTableBean attachment,
      String viewUsageName,
      String id,
      boolean secured)
    {
       // The setter also delegates with the page context and adds nothing of its own.
       OAAttachmentUtils.setCategorySecured(pageContext, attachment, 
                                                viewUsageName, id, secured);
    }

  /**
   * @param pageContext The current page context
   * @param am The application module
   * @param attachmentType The type of attachment file/shortText/longText
   * @param entityInformation The entity mapping info
   * @param shortText The shortText of the attachment
   * @param longText The longText of the attachment
   * @param url The url to the attachment
   */
  public void addInlineAttachment(
    OAPageContext pageContext,
    OAApplicationModule am,
    String attachmentType, 
    String entityInformation,
    String shortText, 
    String longText, 
    String url,
    BlobDomain file,
    String fileName,
    String mimeType,    
    String title,
    String description,
    String categoryId, 
    String categoryName)
  {
      
  // URL adds are limited to 2048 characters and throw ATTACH_URL_TOO_LONG above that. A URL within
  // the limit is passed to checkURLForXSS before anything is created.
  if("Url".equals(attachmentType))
  {
    int maxUrlLength = 2048;

    if (url.length() > maxUrlLength)
      throw new OAException("FND","ATTACH_URL_TOO_LONG");

       OAAttachmentUtils.checkURLForXSS(url);

  }
  
  // Fields are cut, not rejected: short text to 4000 characters, title to 80, description to 255.
  // Example: a 4100-character short text keeps its first 4000.
  if("ShortText".equals(attachmentType) && shortText.length() > 4000)
  {
    shortText = shortText.substring(0, 4000);
  }
  
  if (title != null && title.length() > 80)
  {
    title = title.substring(0, 80);
  }
  
  if (description != null && description.length() > 255)
  {
    description = description.substring(0, 255);
  }
  
  // Split the entity information into its parts
  String[] entityInformationProperties = entityInformation.split("::");
  String nodeName = entityInformationProperties[0];
  // Field 4 holds the key values joined by ":". Example: "10:20" gives ["10","20"], which
  // updatePrimaryKeyValues hands out in order to the non-null key columns.
  String[] pkValues = entityInformationProperties[4].split(":");
  
    // The page body bean is kept as a transient value of the transaction.
    OABodyBean oabcInst =(OABodyBean)am.getOADBTransaction().getTransientValue("pageBeanMarlinBean");
    // The bean is looked up by node name in the body bean kept as the transaction's
    // "pageBeanMarlinBean" transient value, first among indexed children and then among named
    // ones.
    OAWebBeanAttachment webBean = (OAWebBeanAttachment)oabcInst.findIndexedChildRecursive(nodeName );    
    if(webBean == null)    
        webBean =(OAWebBeanAttachment) oabcInst.findChildRecursive(nodeName);
    // Only File adds run the virus check; every other type keeps false and always goes on to
    // create rows.
    Boolean virusDetected = false;
    // Retrieve the mapping
    Hashtable ents[] = convertEntityDictionaryToHashtable(updatePrimaryKeyValues(pkValues, webBean.getEntityMappings()));
    // Field 1 is the prefix of the two view object names and field 2 the registration key for the
    // security values.
    String documentDefName = entityInformationProperties[1];
    String attachRegKey = entityInformationProperties[2];
    
    if("File".equals(attachmentType))
    virusDetected = OAAttachmentUtils.isVirusFound(webBean, pageContext, fileName, file,attachRegKey ); 

    // Only add the attachment when no virus was found
    if (!virusDetected) 
    {
        String attUserName = pageContext.getUserName();        
        // The stored where clause is keyed by the bean's UI node name and decides whether the
        // existing view objects can be reused.
        String whereClauseForVO = 
                       (String)pageContext.getTransactionValue("INIT_WHERE_CLAUSE_" + webBean.getUINodeName());

        String createVO = "N";
        
        // Keep track of the VO Usage Full Name
        String inlineDocVO = documentDefName + "FndDocumentsDomExtensionVO";
        String inlineAttachVO = documentDefName + "FndAttachedDocumentsDomExtensionVO";        
        OAViewObject documentVO = (OAViewObject)am.findViewObject(inlineDocVO);
        OAViewObject attachedVO = (OAViewObject)am.findViewObject(inlineAttachVO);

        if(documentVO != null && attachedVO != null )                  
        {
            // first check where clause against transaction values
            boolean whereClauseNull = whereClauseForVO == null || whereClauseForVO.trim().equals("");
            // Clauses are compared trimmed and lowercased, so differences in case or outer spaces
            // still count as a match.
            boolean attachedWhereClauseNull = (attachedVO.getWhereClause() == null || 
                                              attachedVO.getWhereClause().trim().equals(""));
            boolean wcAlreadySet = false;
            
            if (!whereClauseNull && !attachedWhereClauseNull) 
            {
                // VOUsage has already been setup with where clause, so examine its content to
                // see if it matches the one set up for initWhereClause in PageContext
                String StrippedWhereClauseForVO = whereClauseForVO.toLowerCase().trim();
                String StrippedVOWhereClause = 
                    attachedVO.getWhereClause().toLowerCase().trim();
                wcAlreadySet = StrippedWhereClauseForVO.equals(StrippedVOWhereClause);
            }
                                                                                   
            // Both objects are reused only when both were executed and the clauses match or are
            // both absent. Example: executed objects with matching clauses keep createVO "N"; an
            // unexecuted pair always re-runs the query setup.
            boolean executed = documentVO.isExecuted() && attachedVO.isExecuted();
            if(!(executed && (wcAlreadySet || (whereClauseNull && attachedWhereClauseNull))))
            {
                createVO = "Y";
            }
        }

        else
        {
            // vo doesn't exist in this instances
            documentVO = (OAViewObject)am.createViewObject(inlineDocVO, "oracle.apps.fnd.server.FndDocumentsDomExtensionVO");

            // New objects in this module are always set up, since they have neither a clause nor
            // results yet.
            attachedVO = (OAViewObject)am.createViewObject(inlineAttachVO, "oracle.apps.fnd.server.FndAttachedDocumentsDomExtensionVO");                   
            createVO = "Y";        
        }

        if ("Y".equals(createVO))
        {
            // When executed objects get a new query, the dependent FndAttachmentTypesVO and
            // FndAddAttachmentsPoplistVO under the same prefix are removed first.
            if(documentVO.isExecuted() && attachedVO.isExecuted()) 
            {
                // If the VO is already executed and need to change the where clause, then
                // we need to remove the dependent VOs.
                OAViewObject attachmentsListPopListVO =(OAViewObject) am.findViewObject(documentDefName + "FndAttachmentTypesVO");
                if(attachmentsListPopListVO != null)
                {
                    attachmentsListPopListVO.remove();
                }
                OAViewObject editAttachmentsVO = (OAViewObject) am.findViewObject(documentDefName + "FndAddAttachmentsPoplistVO");
                if(editAttachmentsVO != null)
                {
                    editAttachmentsVO.remove();
                }
            }
            Class[] paramClasses = {String.class, String.class,String.class, Hashtable[].class};
            Serializable[] params = {inlineAttachVO, whereClauseForVO, attachRegKey, ents};
            
            // Query setup needs the stored where clause. Without one, both objects keep their
            // current state; the document object is made association consistent only after setup.
            if(whereClauseForVO != null)
            {
                am.invokeMethod("initMDSModeAttachmentsQuery", params, paramClasses);

                am.invokeMethod("initMDSModeAttachmentsQuery",
                                new Serializable[]{inlineDocVO, whereClauseForVO, attachRegKey, ents},
                                paramClasses);                       
                        
                documentVO.setAssociationConsistent(true);
            }
        }
        
        // Only the first mapping supplies the entity name and key values. Slots 0 to 4 become pk1
        // to pk5, and any slot past the fifth is ignored.
        String entityDefName = (String)ents[0].get("entityId");
        String pk1 = null;
        String pk2 = null;
        String pk3 = null;
        String pk4 = null;
        String pk5 = null;          
        String[] pks = (String []) ents[0].get("pkValues");
        for(int i = 0; i < pks.length; ++i)
        {
          switch (i)
          {
            case 0: 
              pk1  = pks[i];
              break;
            case 1: 
              pk2  = pks[i];
              break;
            case 2: 
              pk3  = pks[i];
              break;
            case 3: 
              pk4  = pks[i];
              break;
            case 4: 
              pk5  = pks[i];
              break;
            default:
              break;
          }
        }
        // The document catalog type creates no rows here. It stores the mappings with the posted
        // key values in the session for processFormRequest's catalog call and returns.
        if("DocCatalog".equals(attachmentType))
        {
            pageContext.putSessionValueRaw(attachRegKey + "_entityRelations", ents);
            return;
        }

        // The document row is created and inserted first, so its DocumentId can be copied onto the
        // attached document row further down.
        Row currentDocumentVORow = documentVO.createRow();
        documentVO.insertRow(currentDocumentVORow);
        Number categoryNumber = null;
        
        try
        {
          // A categoryId that is not a number leaves categoryNumber null, so the document gets a
          // null CategoryId.
          categoryNumber = new Number(categoryId);
          }catch(Exception e){}     
          currentDocumentVORow.setAttribute("CategoryId", categoryNumber);
          // A non-empty title fills both Title and FileName; for files the uploaded name
          // overwrites FileName later.
          if(title != null && !"".equals(title))
          {
          currentDocumentVORow.setAttribute("Title", title);
          currentDocumentVORow.setAttribute("FileName", title);
                    }
        if(description != null && !"".equals(description))
              currentDocumentVORow.setAttribute("Description", description);
        
        Row currentAttachedDocumentVORow = null;
        
        // The attached document row is created by the module method, and the returned id is used
        // to find that same row in attachedVO, so later attributes go onto the row the module
        // created.
        Number newAttachId = (Number)am.invokeMethod("createAttachedDocumentRow",
                                                      new Serializable[]{inlineAttachVO, null, categoryNumber,
                                                                         categoryName, entityDefName,
                                                                         pk1, pk2, pk3, pk4, pk5,
                                                                         null, attUserName, "O"},
                                                      new Class[]{String.class, Number.class, Number.class,
                                                                  String.class, String.class,
                                                                  String.class, String.class, String.class,
                                                                  String.class, String.class,
                                                                  String.class, String.class, String.class}
                                                     );
        
        Object[] keygen = { newAttachId };
        
        Key attKey = new Key(keygen);
        
        Row [] rr = attachedVO.findByKey(attKey, 1);
      
        if(rr != null && rr.length > 0)
      {
      currentAttachedDocumentVORow = rr[0];
      }

    // Get the access control values used for searching documents
    Integer securityType = (Integer)am.getOADBTransaction().getValue(attachRegKey + "_SECURITY_TYPE");
    // Security values come from the module's transaction under the registration key, and both rows
    // get them only when type and id are both present.
    Integer securityId = (Integer)am.getOADBTransaction().getValue(attachRegKey + "_SECURITY_ID");

    if (securityId != null && securityType != null)
    {
      currentAttachedDocumentVORow.setAttribute("SecurityId", (Number)new Number(securityId.intValue()));
      currentAttachedDocumentVORow.setAttribute("SecurityType", (Number)new Number(securityType.intValue()));
      currentDocumentVORow.setAttribute("SecurityId", (Number)new Number(securityId.intValue()));
      currentDocumentVORow.setAttribute("SecurityType", (Number)new Number(securityType.intValue()));
    }

    // Pk1Value is always set, even to null. Keys 2 to 5 are set only when non-empty, so unused key
    // slots keep their defaults.
    currentAttachedDocumentVORow.setAttribute("EntityName", entityDefName);    
    currentAttachedDocumentVORow.setAttribute("Pk1Value", pk1);  
    if(pk2 != null && !"".equals(pk2))    
      currentAttachedDocumentVORow.setAttribute("Pk2Value", pk2);  
    if(pk3 != null && !"".equals(pk3))    
      currentAttachedDocumentVORow.setAttribute("Pk3Value", pk3);  
    if(pk4 != null && !"".equals(pk4))    
      currentAttachedDocumentVORow.setAttribute("Pk4Value", pk4);  
    if(pk5 != null && !"".equals(pk5))    
      currentAttachedDocumentVORow.setAttribute("Pk5Value", pk5);  
    // Copying DocumentId links the attached document row to the document row inserted above.
    currentAttachedDocumentVORow.setAttribute("DocumentId", 
                                                (Number)currentDocumentVORow.getAttribute("DocumentId"));

  // if you have text - fill in the long and short texts    
      if("ShortText".equals(attachmentType))
      {
              // Fetch size 0 stops the view object from fetching rows while the new row is
              // inserted. The MediaId is read from the new row before insert and copied to the
              // document, and the fetch size is reset to -1 afterwards.
              OAViewObject docShortTextVO = 
                  (OAViewObject)am.findViewObject("FndDocumentsShortTextVO");           
              if(docShortTextVO == null)
              {
                  docShortTextVO = (OAViewObject)am.createViewObject("FndDocumentsShortTextVO", 
                                                                   "oracle.apps.fnd.server.FndDocumentsShortTextVO");           
              }     

              // set fetch size to 0 for insert
              docShortTextVO.setMaxFetchSize(0);

              Row docShortTextRow = docShortTextVO.createRow();
              docShortTextRow.setAttribute("ShortText",shortText);       
              Number mediaId = (Number)docShortTextRow.getAttribute("MediaId");
              docShortTextVO.insertRow(docShortTextRow);      
              currentDocumentVORow.setAttribute("MediaId", mediaId);
              // Short text documents get DatatypeId 1, long text 2, URLs 5 and files 6.
              currentDocumentVORow.setAttribute("DatatypeId", (Number)new Number(1));

              // reset fetch size after the insert
              docShortTextVO.setMaxFetchSize(-1);
      }
      else if("LongText".equals(attachmentType))
      {
              // Long text follows the same insert pattern as short text, using its own view
              // object.
              OAViewObject docLongTextVO = 
                  (OAViewObject)am.findViewObject("FndDocumentsLongTextVO");            
              if(docLongTextVO == null)
              {
                docLongTextVO = (OAViewObject)am.createViewObject("FndDocumentsLongTextVO", 
                                                                    "oracle.apps.fnd.server.FndDocumentsLongTextVO");           
              }     

              // set fetch size to 0 for insert
              docLongTextVO.setMaxFetchSize(0);

              Row docLongTextRow = docLongTextVO.createRow();
              docLongTextRow.setAttribute("LongText",longText);       
              Number mediaId = (Number)docLongTextRow.getAttribute("MediaId");
              docLongTextVO.insertRow(docLongTextRow);      
              currentDocumentVORow.setAttribute("MediaId", mediaId);
              currentDocumentVORow.setAttribute("DatatypeId", (Number)new Number(2));
              // reset fetch size after the insert
              docLongTextVO.setMaxFetchSize(-1);
      }
      else if("Url".equals(attachmentType))
      {       
          // A URL needs no media row; the URL is stored directly on the document row.
          currentDocumentVORow.setAttribute("DatatypeId", (Number)new Number(5)); 
          currentDocumentVORow.setAttribute("Url", url);
      } 
      else if("File".equals(attachmentType))
      {
            // The format is "text" for any MIME type starting with "text/", compared in lowercase,
            // and "binary" otherwise. Example: "Text/Plain" gives text, "application/pdf" binary.
            String fileFormat = "binary"; 
            if (mimeType.toLowerCase().startsWith("text/"))
          fileFormat = "text";
        currentDocumentVORow.setAttribute("DatatypeId", (Number)new Number(6));
        currentDocumentVORow.setAttribute("FileName", fileName);

              // The temporary lobs view object is created once with fetch size 0; FndLobsVO is not
              // created here and must already exist in the module.
              OAViewObject lobsTempVO = (OAViewObject)am.findViewObject("tempFndLobsVO");
              if (lobsTempVO == null)
              {
                  lobsTempVO = (OAViewObject)am.createViewObject("tempFndLobsVO","oracle.apps.fnd.server.FndLobsVO");
                lobsTempVO.setMaxFetchSize(0);
              }
              
            OAViewObject lobsVO = (OAViewObject)am.findViewObject("FndLobsVO");
            if (!lobsVO.isPreparedForExecution())
            {
              // set fetch size to 0 for insert
              lobsVO.setMaxFetchSize(0);
            }

            // The lobs row gets name, type, format, data, program name and the database's current
            // date as upload date, then is inserted into both the temporary and the main lobs view
            // objects.
            FndLobsVORowImpl lobsRow = (FndLobsVORowImpl)lobsVO.createRow();
            lobsRow.setFileName(fileName);  
            lobsRow.setFileContentType(mimeType);
            lobsRow.setFileFormat(fileFormat);
            lobsRow.setFileData(file);
            lobsRow.setProgramName("FNDATTCH");
            lobsRow.setUploadDate(((OADBTransaction)am.getTransaction()).getCurrentDBDate());
              
              lobsTempVO.insertRow(lobsRow);
            lobsVO.insertRow(lobsRow);
              
        
            // The file id of the new lobs row becomes the document's MediaId, linking the document
            // to the stored file.
            currentDocumentVORow.setAttribute("MediaId", (Number)lobsRow.getFileId()); 
      } 
      
      // Both objects get unlimited fetch size back once the rows are created, including for a File
      // add blocked by the virus check.
      documentVO.setMaxFetchSize(-1);
      attachedVO.setMaxFetchSize(-1);
    } // end if ! virus found
    
  } // end function

  /**
   * Assigns the primary keys to the entityMapping dictionary.
   */
  public static Dictionary[] updatePrimaryKeyValues(
                                String[] pks,
                                Dictionary[] entityMappings) 
  {
    // pkIndex runs across all mappings, so values are taken from pks in order over every non-null
    // column of every mapping. Example: columns [A, null, B] and [C] with pks ["1","2","3"] give
    // ["1", null, "2"] and ["3"].
    int pkIndex = -1;
          
      for (int j=0; j < entityMappings.length; ++j)
      {
        String[] pkColumns = (String[])entityMappings[j].get("pkColumns");
        
        String[] pkValues = new String[pkColumns.length];
        for (int i=0; i< pkColumns.length; ++i)
        { 
          if (pkColumns[i] != null)
          {
            ++pkIndex;
            String value = pks[pkIndex];
            // Null values and the literal string "null" both leave their slot null, and each
            // mapping gets a new pkValues array the length of its column array.
            if (value != null && !(value.equals("null")))
              pkValues[i] =  value.toString();
          }
        }
        entityMappings[j].put("pkValues", pkValues);
      }
    
      return entityMappings;
  }

  /**
   * Copies each entity mapping dictionary into a Hashtable.
   * @param dictionaries the entity mappings
   * @return the mappings as Hashtables
   */
  static Hashtable[] convertEntityDictionaryToHashtable(Dictionary[] dictionaries)
  {
    // Each dictionary's entries are copied into a new Hashtable. Values such as the key arrays are
    // the same objects, not copies, so changing them affects both the dictionary and the table.
    int length = dictionaries.length;
    Hashtable[] hashTables = new Hashtable[length];
    for (int i = 0; i < length; ++i) 
    {
      // Convert each Dictionary object into a HashTable object
      Dictionary dictionary = dictionaries[i];
      Hashtable hashTable = (Hashtable) new Hashtable(dictionary.size());
      for (Enumeration e= dictionary.keys(); e.hasMoreElements();)
      {
        String key = (String) e.nextElement();
        Object value = dictionary.get(key);
        hashTable.put(key, value);
      }
      hashTables[i] = hashTable;
    }

    return hashTables;
  }

  public static String updateInlineAttachment(OAApplicationModule am, 
                                      String attachedDocumentId, 
                                      String vuKey,
                                      String userId, String userName, 
                                      String categoryId, String oldTitle,
                                      String oldDescription, String content,
                                      String fileName,
                                      BlobDomain blobValue,
                                      String mimeType,
                                      String attachmentType,
                                      boolean isAutoCommit,
                                      OAPageContext pageContext)
  {

    // The URL length check here applies to content, the new URL, with the same 2048-character
    // limit and XSS check as addInlineAttachment.
    if("Url".equals(attachmentType))
        {
          int maxUrlLength = 2048;
          
          if (content.length() > maxUrlLength)
            throw new OAException("FND","ATTACH_URL_TOO_LONG");
          
          OAAttachmentUtils.checkURLForXSS(content);
        }
      String title = null;
      String description = null;
      String decodedContent = null;
      try
      {
      // Title and description arrive URL-encoded in UTF-8 and are decoded before being cut to 80
      // and 255 characters. Example: "My%20file" becomes "My file".
      title = URLDecoder.decode(oldTitle, "UTF-8");
      }catch(UnsupportedEncodingException e){}
      if(title != null && title.length() > 80)
       {
         title = title.substring(0, 80);
       }
      try
      {
      description = URLDecoder.decode(oldDescription, "UTF-8");
      }catch(UnsupportedEncodingException e){}
      if(description != null && description.length() > 255)
       {
         description = description.substring(0, 255);
       }
        
    // Both view objects are named by the vuKey prefix, so update acts on the objects
    // processFormRequest or the rebinding code created for that key.
    String attachmentsVOUsageID = vuKey + "FndDocumentsDomExtensionVO";
    String attachedDocVOUsageID = vuKey + "FndAttachedDocumentsDomExtensionVO";
     
    // A categoryId that is not an integer makes new Integer throw NumberFormatException before any
    // row is touched.
    Integer categoryIdInt = new Integer(categoryId);
    OAViewObject attachedDocVO = 
        (OAViewObject)am.findViewObject(attachedDocVOUsageID);      
    OAViewObject attachmentsVO = 
        (OAViewObject)am.findViewObject(attachmentsVOUsageID);      

    Object[] key = { attachedDocumentId };
    // The attached document row is found by its id. Its DocumentId then finds the matching
    // document row, which replaces the one taken from the current row.
    Row[] rows = attachedDocVO.findByKey(new Key(key), 1);

    Row currentAttachmentVORow = null;
    Row currentAttachmentsVORow = null;
    
    currentAttachmentsVORow = attachmentsVO.getCurrentRow();
    currentAttachmentVORow = rows[0];
    Number documentId = ((FndAttachedDocumentsDomExtensionVORowImpl)currentAttachmentVORow).getDocumentId();
     key = new Object[] { documentId };
     
    rows = attachmentsVO.findByKey(new Key(key), 1);
    currentAttachmentsVORow = rows[0];
    // Category, updater name and audit fields go on the attached document row; title, category and
    // description on the document row.
    currentAttachmentVORow.setAttribute("LastUpdatedByName",userName);     
    currentAttachmentVORow.setAttribute("AttachmentCategoryId",categoryIdInt);   
    currentAttachmentVORow.setAttribute("CategoryIdQuery",categoryIdInt);  

    currentAttachmentVORow.setAttribute("LastUpdatedBy",userId);      
    currentAttachmentVORow.setAttribute("LastUpdateDate",((OADBTransaction)am.getTransaction()).getCurrentDBDate());            

    currentAttachmentsVORow.setAttribute("Title",title);      
    currentAttachmentsVORow.setAttribute("CategoryId",categoryIdInt);
    currentAttachmentsVORow.setAttribute("Description",description);      
    
    Boolean virusDetected = false;


    if("ShortText".equals(attachmentType))
    {
        // Short text is updated on the entity object found by the document's MediaId, not through
        // a view row, and the content is URL-decoded first.
        Number mediaId = (Number)currentAttachmentsVORow.getAttribute("MediaId");      
      FndDocumentsShortTextEOImpl shortTextEO = null;
          Object[] key1 = new Object[1];      key1[0] = mediaId;
          Key theKey = new Key(key1);
      
      try
      {
        decodedContent = URLDecoder.decode(content, "UTF-8");
      }catch(UnsupportedEncodingException e){}
          shortTextEO = (FndDocumentsShortTextEOImpl)((OADBTransaction)am.getOADBTransaction()).findByPrimaryKey("oracle.apps.fnd.server.FndDocumentsShortTextEO", theKey);

      shortTextEO.setShortText(decodedContent);
      currentAttachmentsVORow.setAttribute("MediaId",shortTextEO.getMediaId());            
    }
    else if("LongText".equals(attachmentType))
    {
      Number mediaId = (Number)currentAttachmentsVORow.getAttribute("MediaId");      
          FndDocumentsLongTextEOImpl longTextEO = null;
          Object[] key1 = new Object[1];      key1[0] = mediaId;
          Key theKey = new Key(key1);

      try
      {
        decodedContent = URLDecoder.decode(content, "UTF-8");
      }catch(UnsupportedEncodingException e){}
          // Long text is decoded, turned into a ClobDomain and set on the long text entity found
          // by MediaId.
          longTextEO = (FndDocumentsLongTextEOImpl)((OADBTransaction)am.getOADBTransaction()).findByPrimaryKey("oracle.apps.fnd.server.FndDocumentsLongTextEO", theKey);
           char[] longTextValue = decodedContent.toCharArray();
           ClobDomain clobValue = new ClobDomain();
           clobValue.setChars(longTextValue);
           longTextEO.setLongText(clobValue);
       currentAttachmentsVORow.setAttribute("MediaId",longTextEO.getMediaId());            
    }
    else if("Url".equals(attachmentType))
    {
        try
      {
            decodedContent = URLDecoder.decode(content, "UTF-8");
      }catch(UnsupportedEncodingException e){}
        // For a URL, only the document row's Url attribute changes; no media row is involved.
        currentAttachmentsVORow.setAttribute("Url",decodedContent);            
    }       
    else if("File".equals(attachmentType))
    {   
       // Node name and registration key come from the posted entityInfo fields 0 and 2, as in
       // addInlineAttachment, and are used for the virus check.
       String entityInformationXml = pageContext.getParameter("entityInfo");
       String nodeName = null;
       String attachRegKey = null;
       if (entityInformationXml != null)
       { 
           String[] properties = entityInformationXml.split("::");
           nodeName = properties[0];
           attachRegKey = properties[2];
       }
       OABodyBean oabcInst = (OABodyBean)am.getOADBTransaction().getTransientValue("pageBeanMarlinBean");
       if(oabcInst == null)
    	 oabcInst = (OABodyBean)am.getOADBTransaction().getTransientValue("pageBeanMarlinBean");
       OAWebBeanAttachment webBean = (OAWebBeanAttachment)oabcInst.findIndexedChildRecursive(nodeName );    
       if(webBean == null)    
        webBean =(OAWebBeanAttachment) oabcInst.findChildRecursive(nodeName);
       
       // fileName == null then no virus check is done.
       if (fileName != null)
       {
          virusDetected = OAAttachmentUtils.isVirusFound(webBean, pageContext, fileName, blobValue,attachRegKey ); 
       }
       
	     // A detected virus leaves the stored file unchanged. With no new file name, only the
	     // metadata set above changes.
	     if (!virusDetected)
         {
           Number mediaId = (Number)currentAttachmentsVORow.getAttribute("MediaId");
           
           FndLobsEOImpl lobsEO = null;
           Object[] key1 = new Object[1];     
           
               key1[0] = mediaId;
               
               Key theKey = new Key(key1);
           
               // The lobs entity is found by the document's MediaId, and its name, content type
               // and data are replaced in place, so the media id stays the same.
               lobsEO = (FndLobsEOImpl)((OADBTransactionImpl)am.getOADBTransaction()).findByPrimaryKey("oracle.apps.fnd.server.FndLobsEO", theKey);
               //We may set the file name only, but not the actual fileData
               if (fileName != null)
               {
                  lobsEO.setFileName(fileName);            
                  lobsEO.setFileContentType(mimeType);
                  lobsEO.setFileData(blobValue);
                  currentAttachmentsVORow.setAttribute("FileName",fileName);
               }
	         }
    }

    // The updater and update date are written again after the content changes.
    currentAttachmentVORow.setAttribute("LastUpdatedBy",userId);      
    currentAttachmentVORow.setAttribute("LastUpdateDate",((OADBTransaction)am.getTransaction()).getCurrentDBDate());            

    // With auto commit, both view objects under the prefix are re-queried after the commit so the
    // table shows the committed values.
    if(isAutoCommit)
    {
        am.getTransaction().commit();
        
        ViewObject attachmentVO = am.findViewObject(vuKey + "FndAttachedDocumentsDomExtensionVO");
        ViewObject documentVO = am.findViewObject(vuKey + "FndDocumentsDomExtensionVO");
        attachmentVO.executeQuery();
        documentVO.executeQuery();
    }
      
      // Same naming fallback as for add: the decoded title, or else the type name, the new URL or
      // the file name.
      String confirmCategoryName = title;
      if(confirmCategoryName == null || "".equals(confirmCategoryName))
      {
        if("ShortText".equals(attachmentType))
          confirmCategoryName = "ShortText";
        else if("LongText".equals(attachmentType))
          confirmCategoryName = "LongText";
        else if("Url".equals(attachmentType))
          confirmCategoryName = content;
        else 
          confirmCategoryName = fileName;
      }

      MessageToken[] confirmTokens = {new MessageToken("NAME",confirmCategoryName)};

    // The edit message is written into the cnfMsg field found through the body bean transient
    // value, with the same "::;;" suffix as add, and also returned to the caller.
    String confirmMessage = 
                 OAAttachmentUtils.getAttachmentEditConfirmationMessage(pageContext,isAutoCommit, confirmTokens);
      OAFormValueBean cnfMsgFormValue = 
        (OAFormValueBean)((OABodyBean)am.getOADBTransaction().getTransientValue("pageBeanMarlinBean")).
          findIndexedChildRecursive("cnfMsg");

    if(cnfMsgFormValue != null)          
    {
      cnfMsgFormValue.setValue(confirmMessage + "::;;");  // Append the Start and End Indices
    }     

      return confirmMessage;  
  
  }     
}
