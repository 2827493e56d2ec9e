/*
 * Builds and drives the attachment image item. Setup copies region metadata onto the bean, and
 * processRequest assembles the paperclip link, count badge, spacer and add image.
 * processFormRequest handles inline add, delete, view and update events and redirects to the
 * attachments pages. Both setup passes store an isAppMigrated flag in the transaction, and
 * processFormRequest reads it back, so a render must come before the post it handles. The static
 * helpers split the same '::'-separated entity string, find the bean under the cached
 * 'pageBeanMarlinBean' body or the root web bean, and share view objects named by a view usage
 * prefix plus fixed suffixes.
 */
package oracle.apps.fnd.framework.webui;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.apps.ak.attach.webui.AkAttachHolderCO;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.attachments.util.DomAttachmentsUtils;
import oracle.apps.fnd.framework.mds.OAExpressionUtils;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.beans.OAAttachmentImageBean;
import oracle.apps.fnd.framework.webui.beans.OABodyBean;
import oracle.apps.fnd.framework.webui.beans.OAImageBean;
import oracle.apps.fnd.framework.webui.beans.OASwitcherBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanAttachment;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.apps.fnd.framework.webui.beans.form.OAFormParameterBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.framework.webui.beans.table.OAColumnBean;
import oracle.apps.fnd.security.CSS;
import oracle.apps.fnd.server.FndAttachedDocumentsDomExtensionVORowImpl;
import oracle.apps.fnd.server.FndDocumentsLongTextEOImpl;
import oracle.apps.fnd.server.FndDocumentsShortTextEOImpl;
import oracle.apps.fnd.server.FndDocumentsVlEOImpl;
import oracle.apps.fnd.server.FndLobsEOImpl;
import oracle.apps.fnd.server.FndLobsVORowImpl;
import oracle.bali.share.util.BooleanUtils;
import oracle.cabo.style.CSSStyle;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.bind.ComparisonBoundValue;
import oracle.cabo.ui.data.bind.IfBoundValue;
import oracle.cabo.ui.data.bind.NotBoundValue;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.domain.BlobDomain;
import oracle.jbo.domain.ClobDomain;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Each lifecycle override calls the flow layout superclass first and then adds the attachment
 * work, so the base layout state is already in place when the attachment children are built or the
 * form events are read.
 */
public class OAAttachmentImageHelper extends OAFlowLayoutHelper
{

    public static final String RCS_ID = "$Header: OAAttachmentImageHelper.java 120.38.12020000.47.1221000.2 2021/06/16 10:40:21 devuser ship $";
    /**
     * Evaluated once when the class is initialized, so the header string is recorded a single time
     * per class load; the boolean only keeps the call's result.
     */
    public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion("$Header: OAAttachmentImageHelper.java 120.38.12020000.47.1221000.2 2021/06/16 10:40:21 devuser ship $", 
                                       "oracle.apps.fnd.framework.webui");


    protected OAWebBean createWebBean(OAPageContext pageContext, 
                                      OAWebBeanMetaData metaData, 
                                      String uiNodeName)
    {
      // Create an OAAttachment bean
      OAWebBean bean = new OAAttachmentImageBean();

      // Without metadata only the UI node name is set, so entity id, view usage, auto commit and
      // the displayed type flags all keep the bean's own defaults.
      if (metaData != null)
      {
        // Set various properties of the newly created OAWebBean
        setMetaDataProperties(pageContext, bean, metaData, uiNodeName);
      }
      else
      {
        OAWebBeanHelper.createAndSetUINodeName(pageContext, bean, uiNodeName);
      }

      // Default the prompt when none is set
      OAAttachmentImageBean attBean = (OAAttachmentImageBean)bean;
      // The prompt is read through the rendering context so a bound value is resolved to its
      // string; a null or empty prompt is replaced by the FND_ATTACHMENT_PROMPT message.
      String prompt = 
        (String)attBean.getAttributeValue(pageContext.getRenderingContext(), 
                                          PROMPT_ATTR);
      if (prompt == null || "".equals(prompt))
      {
        prompt = pageContext.getMessage("FND", "FND_ATTACHMENT_PROMPT", null);
      }
      // The prompt is written back even when one was already set, so the bean then holds the
      // resolved string rather than whatever bound value was there before.
      attBean.setAttributeValue(PROMPT_ATTR, prompt);


      // Return the newly constructed web bean
      return bean;
    }


    /**
     * Set the metadata properties on the given webbean
     * @param pageContext Page context
     * @param bean the webbean
     * @param metaData the metadata
     * @param uiNodeName UI node name
     */
    protected void setMetaDataProperties(OAPageContext pageContext, 
                                         OAWebBean bean, 
                                         OAWebBeanMetaData metaData, 
                                         String uiNodeName)
    {
      super.setMetaDataProperties(pageContext, bean, metaData, uiNodeName);
      OAAttachmentImageBean attachBean = (OAAttachmentImageBean)bean;
      // The entity id set here is what the non-migrated branch of processRequest later uses as the
      // outer view name when it looks up primary key columns and binds the category query.
      attachBean.setEntityId(metaData.getEntityId(pageContext));

      // JRAD metadata may hold an expression for read-only, so it is resolved to a Boolean through
      // OAExpressionUtils; metadata of the other kind only supplies an updateable flag.
      if (metaData.isJRADInstance())
      {
        Object readOnly =
          metaData.getAttribute(pageContext, OAWebBeanConstants.READ_ONLY_ATTR);
        attachBean.setAttributeValue(OAWebBeanConstants.READ_ONLY_ATTR,
                                     OAExpressionUtils.handleExpression(pageContext,
                                                                        bean,
                                                                        readOnly,
                                                                        OAWebBeanConstants.READ_ONLY_ATTR,
                                                                        Boolean.class));
      }
      else
      {
        attachBean.setUpdateable(metaData.isUpdateable(pageContext));
      }


      attachBean.setViewUsageName(metaData.getViewUsageName(pageContext));

      //-------
      // MDS Metadata
      MDSContext mdsCtx = null;
      MElement oaElem = null;
      // mdsCtx stays null unless the page has an MDS context and this bean's cached metadata is
      // JRAD-based; a null context is what lets the migration lookup below run.
      if (pageContext.getMDSContext() != 
          null) // Region driven by MDS based metadata.
      {
        if (bean.getAttributeValue(OAWebBeanConstants.META_DATA_CACHE_ATTR) instanceof
            JRADWebBeanMetaData)
          mdsCtx = pageContext.getMDSContext();
      }

      String examineReferencedRegionForApplicationIdAttrValue = null;
      // The region application id is kept as a string; a null value leaves it null, which skips
      // the migration lookup and keeps the default 'Y'.
      if ((attachBean.getAttributeValue(OAWebBeanConstants.REGION_APPLICATION_ID) != 
           null) && 
          (!"".equals(attachBean.getAttributeValue(OAWebBeanConstants.REGION_APPLICATION_ID))))
        examineReferencedRegionForApplicationIdAttrValue = 
          ((Integer)attachBean.getAttributeValue(OAWebBeanConstants.REGION_APPLICATION_ID)).toString();
      String isAppMigrated = "Y"; //'Y' by default, value could be 'Y' or 'N' based on the entity information below.
      if (mdsCtx == 
          null)
      {
        // The migration status is queried only without an MDS context and with an application id
        // other than -1. For example, id 200 on an unmigrated application gives 'N', while -1 or a
        // JRAD context keeps 'Y'.
        if (examineReferencedRegionForApplicationIdAttrValue != null && 
            !"-1".equals(examineReferencedRegionForApplicationIdAttrValue))
        {
          isAppMigrated = 
              (OAWebBeanFactoryImpl.isApplicationMigratedtoJRad(pageContext.getRootApplicationModule(), 
                                                                            Integer.parseInt(examineReferencedRegionForApplicationIdAttrValue)))?"Y":"N";
        }
      }
      // Stored in the transaction so processFormRequest can rebuild the registration key with the
      // same formula this setup chose.
      pageContext.putTransactionValue("isAppMigrated", isAppMigrated);
      if ("Y".equals(isAppMigrated)) // Migrated JRAD case.
      {
        // Only the migrated branch reads the MElement: entity mappings come from
        // OAAttachmentUtils, and a missing catalog attribute leaves the document catalog enabled.
        oaElem = metaData.getJRADMElement(pageContext);

        attachBean.setEntityMappings(OAAttachmentUtils.getEntityMappings(pageContext, 
                                                                         bean));

        Boolean documentCatalogEnabled = 
          (Boolean)oaElem.getAttributeValue(mdsCtx, 
                                            DOCUMENT_CATALOG_ENABLED);
        attachBean.setDocumentCatalogEnabled(documentCatalogEnabled == 
                                             null ? true : 
                                             documentCatalogEnabled.booleanValue());
      }
      attachBean.setSearchRegionDisplayed(metaData.isSearchRegionDisplayed(pageContext));

      // Auto commit, virus scan and inline attachment are set only when the metadata names them
      // explicitly; otherwise the bean keeps its own default for each.
      if (metaData.getAttribute(pageContext, 
                                ATTACH_AUTO_COMMIT) != null)
        attachBean.setAutoCommitEnabled((Boolean)metaData.getAttribute(pageContext, 
                                                                       ATTACH_AUTO_COMMIT));

      Boolean virusScanAttribute = 
        (Boolean)metaData.getAttribute(pageContext, ATTACH_VIRUS_SCAN);
      if (virusScanAttribute != null)
        attachBean.setVirusScanEnabled(virusScanAttribute);

      Boolean InlineAttachEnabled = 
        (Boolean)metaData.getAttribute(pageContext, INLINE_ATTACHMENT_ENABLED);
      if (InlineAttachEnabled != null)
        attachBean.setInlineAttachmentEnabled(InlineAttachEnabled);

      // A missing default inline attachment type falls back to "file".
      String defaultAttachmentType = 
        (String)metaData.getAttribute(pageContext, DEFAULT_ATTACHMENT_TYPE);
      if (defaultAttachmentType != null)
        attachBean.setDefaultInlineAttachmentType(defaultAttachmentType);
      else
        attachBean.setDefaultInlineAttachmentType("file");

      Boolean fileAttachType = 
        (Boolean)metaData.getAttribute(pageContext, 
                                       FILE_TYPE_ATTACHMENT_ENABLED);
      Boolean textAttachType = 
        (Boolean)metaData.getAttribute(pageContext, 
                                       TEXT_TYPE_ATTACHMENT_ENABLED);
      Boolean urlAttachType = 
        (Boolean)metaData.getAttribute(pageContext, 
                                       URL_TYPE_ATTACHMENT_ENABLED);
      // Each unset type flag defaults to true, so a region that names none of the three shows
      // file, text and URL attachments.
      if (fileAttachType == null)
        fileAttachType = true;

      if (textAttachType == null)
        textAttachType = true;

      if (urlAttachType == null)
        urlAttachType = true;

      attachBean.setDisplayedAttachmentDataTypes(fileAttachType, 
                                                 textAttachType, 
                                                 textAttachType, 
                                                 urlAttachType);

    }

    /**
     * Initializes the OAWebBean.
     * @param bean The bean for which this Helper is attached.
     * @param uiNodeName The UI node name of the bean being initialized.
     */
    public void initialize(OAWebBean bean, 
                           String uiNodeName)
    {
      super.initialize(bean, uiNodeName);
      OAAttachmentImageBean attachBean = (OAAttachmentImageBean)bean;
    }


    /**
     * Checks the default attachment type of the bean after the controller
     * has processed the request.
     * @param pageContext Context for the web bean
     * @param webBean the attachment web bean
     */
    public void processRequestAfterController(OAPageContext pageContext, 
                                              OAWebBean webBean)
    {
      // The mismatch check runs only after the superclass and the page controller have finished,
      // so it sees whatever bean state the controller left.
      super.processRequestAfterController(pageContext,webBean);
      OAAttachmentUtils.CheckDefaultTypeMismatch(pageContext , webBean);
    }


    /**
     * Builds the paperclip link, the attachment count, the spacer and the
     * add image of the attachment bean and caches the attachment properties.
     */
    public void processRequest(OAPageContext pageContext, OAWebBean webBean)
    {
      super.processRequest(pageContext,webBean);
      /**
       * A bean inside a switcher does not get the column format set.
       */
      String uiNodeName = webBean.getUINodeName();
      // A bean inside a switcher skips this block. Otherwise the nearest table ancestor's column
      // format for this item is switched to "iconButtonFormat".
      boolean isChildOfSwitcher = 
        ((OAWebBean)webBean.getAttributeValue(OAWebBeanConstants.PARENT)) instanceof 
        OASwitcherBean;
      if (!isChildOfSwitcher)
      {
        OAWebBeanTable table = 
          (OAWebBeanTable)OAWebBeanUtils.findParentByType(webBean, null, 
                                                          OAWebBeanTable.class);
        if (table != null)
        {
          // Table-level column formats are indexed by child position, so the bean's index among
          // the table's children selects its entry. Without a table-level list, the enclosing
          // column bean's own format is used instead.
          DataObjectList list = table.getColumnFormats();
          DictionaryData dd = null;
          if (list != null)
          {
            int index = pageContext.findChildIndex(table, uiNodeName);
            dd = (DictionaryData)list.getItem(index);
          }
          else
          {
            OAColumnBean colBean = 
              (OAColumnBean)OAWebBeanUtils.findParentByType(webBean, null, 
                                                            OAColumnBean.class);
            if (colBean != null)
            {
              dd = (DictionaryData)colBean.getColumnFormat();
            }
          }
          if (dd != null)
          {
            dd.put("columnDataFormat", "iconButtonFormat");
          }
        }
      }
      OAAttachmentImageBean attachBean = (OAAttachmentImageBean)webBean;

      // Add a child form parameter to the form which stores the
      // attachment style value
      OAWebBean formHolder = 
        (OAWebBean)pageContext.findFormBean("DefaultFormName");
      // The style parameter goes into the default form, or into the parent bean when the page has
      // no such form. Searching for it first keeps repeated renders from adding a second copy.
      if (formHolder == null)
      {
        formHolder = 
            (OAWebBean)webBean.getAttributeValue(OAWebBeanConstants.PARENT);
      }
      OAFormParameterBean formParamStyle = 
        (OAFormParameterBean)formHolder.findIndexedChildRecursive("attachStyleParam");
      if (formParamStyle == null)
      {
        formParamStyle = 
            (OAFormParameterBean)pageContext.getWebBeanFactory().createWebBean(pageContext, 
                                                                               "FORM_PARAMETER_BEAN", 
                                                                               null, 
                                                                               "attachStyleParam");
        // processFormRequest compares the posted value of this parameter with "ATTACHMENT_IMAGE"
        // before it stores the session values and rebuilds the navigation URL.
        formParamStyle.setName("attachStyleParam");
        formHolder.addIndexedChild(formParamStyle);
      }

      // Bound value used to decide whether the paperclip is shown
      OADataBoundValueAttachment ers = new OADataBoundValueAttachment(attachBean);
      String isAppMigrated = null;
      MDSContext mdsCtx = null;

      // Unlike setMetaDataProperties, an MDS context also counts here when the bean has no cached
      // metadata at all.
      if ((pageContext.getMDSContext() != null) && 
          ((webBean.getAttributeValue(OAWebBeanConstants.META_DATA_CACHE_ATTR) == 
            null) ||
           ((webBean.getAttributeValue(OAWebBeanConstants.META_DATA_CACHE_ATTR) != 
             null) && 
            (webBean.getAttributeValue(OAWebBeanConstants.META_DATA_CACHE_ATTR) instanceof 
             JRADWebBeanMetaData))))
        mdsCtx = pageContext.getMDSContext();

      String regionApplicationIdPkValue = null;
      if (attachBean.getAttributeValue(OAWebBeanConstants.REGION_APPLICATION_ID) != 
          null)
        regionApplicationIdPkValue = 
            ((Integer)attachBean.getAttributeValue(OAWebBeanConstants.REGION_APPLICATION_ID)).toString();
      // Same default and check as in setMetaDataProperties, but the module comes from
      // getApplicationModule for this bean rather than the root module. The value put below
      // overwrites the flag stored during setup.
      isAppMigrated = "Y"; //'Y' by default, value could be 'Y' or 'N' based on the entity information below.
      if (mdsCtx == null)
      {
        if (regionApplicationIdPkValue != null && 
            !"-1".equals(regionApplicationIdPkValue))
          isAppMigrated = OAWebBeanFactoryImpl.isApplicationMigratedtoJRad(getApplicationModule(pageContext, 
                                                                                              webBean), 
                                                                           Integer.parseInt(regionApplicationIdPkValue)) ? 
                          "Y" : "N";
      }
      pageContext.putTransactionValue("isAppMigrated", isAppMigrated);
      String attachRegCacheKey = null;
      boolean isAutoDelete = true;
      // Non-migrated regions resolve primary key columns, cache the region description under an
      // "ATTACH_" key, and query the categories for this item.
      if (!"Y".equals(isAppMigrated))
      {
        // xml based attachment case 
        String outerViewName = attachBean.getEntityId();
        OAApplicationModule am = 
          getApplicationModule(pageContext, webBean);

        // Add the parent id mapping
        if (attachBean.getPkColumns() == null)
        {
          // Primary key columns are resolved only once per bean, and the EntityPkColumnsVO
          // instance is reused when the module already has one. A null result stops rendering with
          // FND_INVALID_ENTITYMAP, naming the entity and the item.
          String[] parentPkMapping;
          OAViewObject pkVo = 
            (OAViewObject)((OAApplicationModuleImpl)am).findViewObject("EntityPkColumnsVO");
          if (pkVo == null)
          {
            pkVo = 
                (OAViewObject)am.createViewObject("EntityPkColumnsVO", 
                                                  "oracle.apps.fnd.server.FndDocumentEntitiesVlVO");
          }
          parentPkMapping = 
              (String[])pkVo.invokeMethod("getPkColumns", 
                                          new Serializable[] { outerViewName });
          if (parentPkMapping == null)
            throw new OAException("FND", 
                                  "FND_INVALID_ENTITYMAP", 
                                  new MessageToken[] { new MessageToken("ENTITY", 
                                                                        outerViewName), 
                                                       new MessageToken("ITEM", uiNodeName) });

          attachBean.setPkColumns(parentPkMapping);
        }


        String isUpdateableFlagForUrl = attachBean.isUpdateable()?"Y":"N";
        String regionCodeAttrValue = 
          (String)attachBean.getAttributeValue(OAWebBeanConstants.REGION_CODE);
        String nameAttrValue = 
          (String)attachBean.getAttributeValue(OAWebBeanConstants.NAME);
        // The application id and region code are joined with no separator. For example, id 200,
        // region "MY_RGN" and item "Att1" give "ATTACH_200MY_RGN_Att1". processFormRequest
        // rebuilds this exact string to match posted keys.
        attachRegCacheKey = 
            ("ATTACH_" + regionApplicationIdPkValue + regionCodeAttrValue + "_" + nameAttrValue);

        Integer attAppId = 
          (Integer)attachBean.getAttributeValue(OAWebBeanConstants.ATTRIBUTE_APPLICATION_ID_ATTR);
        String attCode = 
          (String)attachBean.getAttributeValue(OAWebBeanConstants.ATTRIBUTE_CODE_KEY_ATTR);

        // Stored raw in the session under the registration key; cacheAttachmentProperties and
        // registerConfirmationMessage at the end of this method use the same key.
        pageContext.putSessionValueRaw(attachRegCacheKey, 
                                       OAAttachmentUtils.buildAkAttachWebBeanCachedData(regionCodeAttrValue, 
                                                                                        regionApplicationIdPkValue, 
                                                                                        nameAttrValue, 
                                                                                        "ATTACHMENT_IMAGE", 
                                                                                        attAppId.toString(), 
                                                                                        attCode));
        // create category view objects and populate them
        String categVOName = 
          OACommonUtils.replace(regionCodeAttrValue + "_" + regionApplicationIdPkValue + 
                                "_" + nameAttrValue + "_" + 
                                "AttachedCategoryVO", "~", null);

        // The category view object name combines region code, application id and item name, so
        // each attachment item gets its own instance, created on first render and reused
        // afterwards.
        ViewObject viewObj = null;

        viewObj = 
            ((OAApplicationModuleImpl)am).findViewObject(categVOName);
        if (viewObj == null)
        {
          viewObj = 
              am.createViewObject(categVOName, "oracle.apps.ak.region.server.AkCategoriesInAttachmentVO");
        }
        // Clearing the parameters first drops bindings from an earlier render before the five
        // positional binds: application id, region code, attribute application id, attribute code
        // and entity.
        viewObj.setWhereClauseParams(null);
        viewObj.setWhereClauseParam(0, regionApplicationIdPkValue);
        viewObj.setWhereClauseParam(1, regionCodeAttrValue);
        viewObj.setWhereClauseParam(2, attAppId);
        viewObj.setWhereClauseParam(3, attCode);
        viewObj.setWhereClauseParam(4, outerViewName);
        viewObj.executeQuery();
      }
      else
      { // MDS/jrad based case
        // Migrated regions derive the key from the metadata. The entity map is merged with runtime
        // values once per bean, and the flag is cleared right after the merge so later renders
        // skip it.
        attachRegCacheKey = 
            OAAttachmentUtils.getAttachRegKey(pageContext, attachBean, 
                                              (OAWebBeanMetaData)attachBean.getAttributeValue(OAWebBeanConstants.META_DATA_CACHE_ATTR));

        if (attachBean.isEntityMapMergeRequired)
        {
          OAAttachmentUtils.mergeExistingEntityMapWithRuntimeValue(pageContext, 
                                                                   attachBean);
          attachBean.isEntityMapMergeRequired = false;
        }
        if (attachBean.getAttributeValue("CATEGORY_FOR_ADD") != null)
        {
          OAAttachmentUtils.processCategoriesForAddAndUpdate(pageContext, 
                                                             attachBean);
        }

        // For migrated regions, whether the add image renders follows isAddButtonEnabled, applied
        // to the entity mappings after they are copied into Hashtables.
        isAutoDelete = 
            OAAttachmentUtils.isAddButtonEnabled(OAAttachmentUtils.convertEntityDictionaryToHashtable(attachBean.getEntityMappings()));

        pageContext.putSessionValueRaw(attachRegCacheKey, 
                                       OAAttachmentUtils.buildMdsAttachWebBeanCachedData("ATTACHMENT_IMAGE"));

      }

      // Create a container link for AttachPaperClip
      OALinkBean container = 
        (OALinkBean)attachBean.findIndexedChildRecursive("ViewAttach");
      // Child order is fixed by explicit indexes: link at 0, spacer at 1 and add image at 2.
      // Inside the link, the paperclip sits at 0 and the count badge at 1. Each child is looked up
      // first, so it is created only once.
      if (container == null)
      {
        container = 
            (OALinkBean)pageContext.getWebBeanFactory().createWebBean(pageContext, 
                                                                      "LINK_BEAN", 
                                                                      null, 
                                                                      "ViewAttach");
        attachBean.addIndexedChild(0, container);
      }

      // Create an image bean for the attachments paperclip AttachPaperClip
      OAImageBean attachPaperClip = 
        (OAImageBean)container.findIndexedChildRecursive("AttachPaperClip");
      if (attachPaperClip == null)
      {
        attachPaperClip = 
            (OAImageBean)pageContext.getWebBeanFactory().createWebBean(pageContext, 
                                                                       "IMAGE", 
                                                                       null, 
                                                                       "AttachPaperClip");
        container.addIndexedChild(0, attachPaperClip);
      }
      // This list bound value is attached as the link's onClick later, but only in inline mode on
      // a non-PDA agent.
      OADataBoundValueAttachmentList attLisBoundVal = 
        new OADataBoundValueAttachmentList(attachPaperClip);


      attachPaperClip.setShortDesc(pageContext.getMessage("FND", 
                                                          "FND_HAS_ATTACHMENTS", 
                                                          null));
      attachPaperClip.setViewUsageName(attachBean.getViewUsageName());
      // The paperclip image is given the button role because the enclosing link reacts to clicks.
      attachPaperClip.setAttributeValue("role", "button");
      container.setStyleClass("OraNoWrap");

      //Set the ID attribute
      OADataBoundValueAttachmentDest idDestValue = 
        new OADataBoundValueAttachmentDest(attachPaperClip);
      // The id is a data-bound value rather than a fixed string; the count badge and add image get
      // the same kind of id below.
      attachPaperClip.setAttributeValue(OAWebBeanConstants.ID_ATTR, 
                                        new OADataBoundValueId(attachPaperClip, 
                                                               null));


      /**
       * Attach Count text. Generate an indexed child if none exists and then bind its
       * id. 
       */
      OAMessageStyledTextBean attachCountBean = 
        (OAMessageStyledTextBean)container.findIndexedChildRecursive("AttachCount");
      if (attachCountBean == null)
      {
        attachCountBean = 
            (OAMessageStyledTextBean)pageContext.getWebBeanFactory().createWebBean(pageContext, 
                                                                                   "MESSAGE_TEXT", 
                                                                                   null, 
                                                                                   "AttachCount");
        container.addIndexedChild(1, attachCountBean);
      }
      attachCountBean.setAttributeValue(OAWebBeanConstants.ID_ATTR, 
                                        new OADataBoundValueId(attachCountBean, 
                                                               null));

      // The count badge is disabled and given an inline white text color; its class below depends
      // on the reading direction.
      attachCountBean.setAttributeValue(OAWebBeanConstants.ENABLED_ATTR, 
                                        Boolean.valueOf(false));

      
      Hashtable hah = new Hashtable();
      hah.put("color","White");
      CSSStyle cssStyle = new CSSStyle(hah);
      attachCountBean.setInlineStyle(cssStyle);
      
      // Inline mode decides the click handlers. Without it, the link and add image get the
      // destination bound value. With it, and on a non-PDA agent, they get the list and add
      // onClick values instead.
      boolean InlineAttachmentEnable = attachBean.isInlineAttachmentEnabled(pageContext);  
      if (!InlineAttachmentEnable)
      {
          // Non-touch agents get the destination as the primary client action; touch devices get
          // the same value as onClick.
          if (!AgentUtils.isTouchDevice(pageContext))
          {
          container.setAttributeValue(OAWebBeanConstants.PRIMARY_CLIENT_ACTION_ATTR, 
                                      idDestValue);          
          }
          else
              container.setAttributeValue(ON_CLICK_ATTR,idDestValue);
      }
      
      
      
      // Reading direction 2 is right to left
      if(pageContext.getRenderingContext().getLocaleContext().getReadingDirection() == 2)
        attachCountBean.setStyleClass("countBadgeBidi countBadge OraNoWrap");
      else
        attachCountBean.setStyleClass("countBadge OraNoWrap");

      //To add a Spacer to separate Paper Clip/count from the "+" image
      OASpacerBean attSpacer = 
        (OASpacerBean)attachBean.findIndexedChildRecursive("AttachSpacer");
      // The spacer is created once at 46 by 1. Its rendered attribute is bound further down to the
      // negation of the link's, so exactly one of spacer and paperclip link renders.
      if(attSpacer == null )
      {
          attSpacer = 
            (OASpacerBean)pageContext.getWebBeanFactory().createWebBean(pageContext, 
                                                                   "SPACER", 
                                                                   null, 
                                                                   "AttachSpacer");
          attSpacer.setWidth(46);
          attSpacer.setHeight(1);
          attachBean.addIndexedChild(1,attSpacer);
      }
      attSpacer.setStyleClass("OraNoWrap");

      /**
       * Add button. Generate an indexed child if none exists and then bind its
       * onclick attribute to a bound value in the attachments
       */
      OAImageBean attachAdd = 
        (OAImageBean)attachBean.findIndexedChildRecursive("AttachAdd_"+uiNodeName);
      // The add image's name carries the item's UI node name; for example, item "Att1" owns
      // "AttachAdd_Att1", so several attachment items keep separate add images.
      if (attachAdd == null)
      {
        attachAdd = 
            (OAImageBean)pageContext.getWebBeanFactory().createWebBean(pageContext, 
                                                                       "IMAGE", 
                                                                       null, 
                                                                       "AttachAdd_"+uiNodeName);
        attachBean.addIndexedChild(2, attachAdd);
      }

      OADataBoundValueAddAttachment onclickAddValue = 
        new OADataBoundValueAddAttachment(attachAdd);

      attachAdd.setAttributeValue(OAWebBeanConstants.ID_ATTR, 
                                  new OADataBoundValueId(attachAdd, null));
        attachAdd.setStyleClass("OraNoWrap");
      attachAdd.setAttributeValue("role", "button");

      
      // Inline attachments add through the onClick handler
      if(InlineAttachmentEnable && ! MobileUtils.getMobileUtils().isAgentPDA(pageContext))
      {
        // The hidden "cnfMsg" field is added once to the form. processFormRequest and
        // updateInlineAttachment write the confirmation JSON into it, followed by "::;;".
        attachAdd.setAttributeValue(ON_CLICK_ATTR, onclickAddValue);
        // Hidden field that carries the confirmation message
        OAFormValueBean dummyCatFld = 
          (OAFormValueBean)formHolder.findIndexedChildRecursive("cnfMsg");
        if (dummyCatFld == null)
        {
          dummyCatFld = 
              (OAFormValueBean)pageContext.getWebBeanFactory().createWebBean(pageContext, 
                                                                             "HIDDEN", 
                                                                             null, 
                                                                             "cnfMsg");
          dummyCatFld.setName("cnfMsg");
          dummyCatFld.setValue("");
          formHolder.addIndexedChild(dummyCatFld);
      }
      }


      attachAdd.setSource("/OA_MEDIA/add_attach.png");
      attachAdd.setShortDesc(pageContext.getMessage("FND", 
                                                    "FND_ADD_ATTACHMENTS", 
                                                    null));

      // Render the paperclip link only when the bean has attachments
      ComparisonBoundValue hasAttachment = 
        new ComparisonBoundValue(1, 
                                 ers, "withAttachments");
      // The comparison of ers with "withAttachments" picks true or false through IfBoundValue.
      // That Boolean drives the link's rendered attribute directly and the spacer's through
      // NotBoundValue.
      IfBoundValue showIfAttachments = 
        new IfBoundValue(hasAttachment, 
                        Boolean.valueOf(true), 
                        Boolean.valueOf(false)); 
                        
              
      // With inline attachments the paperclip opens the attachment list
      if( InlineAttachmentEnable && ! MobileUtils.getMobileUtils().isAgentPDA(pageContext))
           container.setAttributeValue(OAWebBeanConstants.ON_CLICK_ATTR, 
                                     attLisBoundVal);

      attachPaperClip.setSource("/OA_MEDIA/view_attach.png");
      container.setAttributeValue(OAWebBeanConstants.RENDERED_ATTR, 
                                  showIfAttachments);

      // The badge text comes from a second OADataBoundValueAttachment built with argument 1,
      // separate from the ers value used for the rendered test.
      attachCountBean.setAttributeValue(OAWebBeanConstants.TEXT_ATTR, 
                                        new OADataBoundValueAttachment(attachBean, 
                                                                       1));

      NotBoundValue hideIfAttachments = new NotBoundValue(showIfAttachments);
      // The spacer is rendered only when the paperclip link is not
      attSpacer.setAttributeValue(OAWebBeanConstants.RENDERED_ATTR, 
                                  hideIfAttachments);

      // && binds tighter than ||. The add image renders when the region is migrated and
      // isAddButtonEnabled held, or when it is not migrated and the bean is updateable. For
      // example, 'Y' with isAutoDelete false hides it.
      if ("Y".equals(isAppMigrated) && 
          isAutoDelete || (!"Y".equals(isAppMigrated) && 
                           attachBean.isUpdateable()))
      {
        OADataBoundValue isUpdateableDynBV = 
          new OADataBoundValueAttachmentDest(attachAdd);
        attachAdd.setRendered(true);
        attachAdd.setViewUsageName(attachBean.getViewUsageName());
        // As with the link, the click handler is attached only outside inline mode: primary client
        // action on non-touch agents, onClick on touch devices.
        if (!InlineAttachmentEnable)
        {
          if (!AgentUtils.isTouchDevice(pageContext))
          {           
          attachAdd.setAttributeValue(OAWebBeanConstants.PRIMARY_CLIENT_ACTION_ATTR, 
                                      isUpdateableDynBV);          
          }          
          else
              attachAdd.setAttributeValue(ON_CLICK_ATTR,isUpdateableDynBV);
      }
      } else
        attachAdd.setRendered(false);

      // Marks this request with the image style; on form submits processFormRequest stores the
      // same value in the session under "ItemStyle".
      pageContext.putParameter("ItemStyle", "ATTACHMENT_IMAGE");

      // Caching and confirmation registration both use the key computed in the migrated or
      // non-migrated branch above, so they must come after it.
      OAAttachmentUtils.cacheAttachmentProperties(pageContext, webBean, attachRegCacheKey);
      
      OAAttachmentUtils.registerConfirmationMessage(pageContext,attachRegCacheKey);

    }

    /**
     * Method provided to handle form reentry for this bean
     * @param pageContext The page context
     * @param bean The web bean for which this helper is attached.
     */
    public void processFormRequest(OAPageContext pageContext, 
                                   OAWebBean bean)
    {
      /** 
       * Keep the hide-menus setting in the transaction and the request.
       */
      super.processFormRequest(pageContext,bean);
      OAAttachmentImageBean attachBean = (OAAttachmentImageBean)bean;
      String hideMenus = 
        (attachBean.isMenusHidden() ? "true" : "false");
      // The hide-menus state always goes to the transaction, but it is added as a request
      // parameter only when it is true.
      pageContext.putTransactionValue("ATTACHMENT_HIDE_MENUS_TX", 
                                      hideMenus);
      
      if("true".equalsIgnoreCase(hideMenus))
          pageContext.putParameter("ATTACHMENT_HIDE_MENUS", hideMenus);
      pageContext.addTrustedParameter("attachmentStyle");
      pageContext.addTrustedParameter("entityInfo");

      final String itemStyle = pageContext.getParameter("attachmentStyle");
      final String entityInfo = pageContext.getParameter("entityInfo");
      
      String uiNode = null;
      String[] entityArray = null;
      // entityInfo is '::'-separated: token 0 is the item's UI node name, token 1 the view usage
      // prefix and token 2 the registration key. For example, "Att1::VU1::KEY1::..." is handled
      // only by the bean named "Att1".
      if(entityInfo != null )
      {
      entityArray = entityInfo.split("::"); 
        uiNode = entityArray[0];
      }        

      // Events are processed only when the posted style is "ATTACHMENT_IMAGE" and the node name
      // matches, so the other attachment items on the same page ignore this post.
      if("ATTACHMENT_IMAGE".equals(itemStyle) && (bean.getUINodeName() != null && bean.getUINodeName().equals(uiNode)))
      {
      String event = pageContext.getParameter("event");
      if ("AddInlineAttachment".equals(event))
      {
        // Get the root application module
        OAApplicationModule rootAm = 
          pageContext.getRootApplicationModule();
        OADBTransactionImpl txn = 
          (OADBTransactionImpl)rootAm.getOADBTransaction();
        // The attachments module is one nested instance under the root module, found by its
        // instance name and created on first use; each event branch below repeats this lookup.
        OAApplicationModule attachAm = 
          (OAApplicationModule)rootAm.findApplicationModule("oracle_apps_fnd_server_OAAttachmentsAM");
        // If attachments application module already exists, use that instance,
        // otherwise create a new instance.
        if (attachAm == null)
          attachAm = 
              (OAApplicationModule)rootAm.createApplicationModule("oracle_apps_fnd_server_OAAttachmentsAM", 
                                                                  "oracle.apps.fnd.server.OAAttachmentsAM");
        pageContext.addTrustedParameter("shortText");
        pageContext.addTrustedParameter("longText");
        pageContext.addTrustedParameter("urlInput");
        pageContext.addTrustedParameter("title");
        pageContext.addTrustedParameter("description");
        pageContext.addTrustedParameter("categoryId");
        pageContext.addTrustedParameter("categoryName");
        pageContext.addTrustedParameter("attType");
        pageContext.addTrustedParameter("selectedDocs");
        String title = 
          pageContext.getParameter("title");
        String description = 
          pageContext.getParameter("description");
        // Carriage returns are removed from the description and both text values, so CRLF line
        // breaks posted by the browser are stored as LF alone.
        if (description != null)
          // remove the return character.
          description = description.replaceAll("\r", "");

        String categoryId = 
          pageContext.getParameter("categoryId");
        String categoryName = 
          pageContext.getParameter("categoryName");

        String attType = 
          pageContext.getParameter("attType");

        String urlInput = 
          pageContext.getParameter("urlInput");
        String shortText = 
          pageContext.getParameter("shortText");
        if (shortText != null)
          // remove the return character.
          shortText = shortText.replaceAll("\r", "");

        String longText = 
          pageContext.getParameter("longText");
        if (longText != null)
          // remove the return character.
          longText = longText.replaceAll("\r", "");

        pageContext.getParameter("fileInput");
        // The upload file name is also the key of the parameter object holding the file bytes; the
        // name parameter is removed once the blob has been fetched.
        String uploadFileName = 
          pageContext.getParameter("UPLOAD_FILE_NAME");
        BlobDomain fileData = 
          (BlobDomain)pageContext.getParameterObject(uploadFileName);
        pageContext.removeParameter("UPLOAD_FILE_NAME");
        String mimeType = 
          pageContext.getParameter("UPLOAD_FILE_MIME_TYPE");
        // A "File" post without uploaded data does nothing. Every other type, including
        // DocCatalog, goes through addInlineAttachment first.
        if (("File".equals(attType)) && (fileData == null))
        {
          // A file attachment without uploaded data is ignored
        }
        else
        {
          addInlineAttachment(pageContext, 
                              attachAm, 
                              attType, 
                              entityInfo, 
                              shortText, 
                              longText, 
                              urlInput,                                   
                              fileData, // filedata
                              uploadFileName, // filename
                              mimeType, // Mime type
                              title, // Title
                              description,
                              categoryId,
                              categoryName);

          String attachRegKey = entityArray[2];
          String prefix = entityArray[1];
          Hashtable[] entityRelations = null;
          String docCount = null;
          // For DocCatalog, addInlineAttachment only stored the entity relations under key +
          // "_entityRelations". They are read back here and passed, with the selected documents
          // and the prefix, to selectDocsInCatalogAndAttach.
          if ("DocCatalog".equals(attType))
          {
            OAWebBeanMetaData metaData =
              (OAWebBeanMetaData)bean.getAttributeValue(OAWebBeanConstants.META_DATA_CACHE_ATTR);
            pageContext.putTransactionValue("AttachRegKey", attachRegKey);
            entityRelations =
              (Hashtable[])pageContext.getSessionValueRaw(attachRegKey + "_entityRelations");

            String dbShortNameStr = 
              DomAttachmentsUtils.getFndDmNodeShortNameFromId(pageContext, new oracle.jbo.domain.Number(0));
            // The misc-category flag is read from key + "_DEFAULT_MISC_CATEGORY_ENABLED" and
            // defaults to 'Y' when the transaction holds nothing there.
            String isDefaultMiscCategoryEnabledStr =
                (String)pageContext.getTransactionValue(attachRegKey + 
                                                        "_DEFAULT_MISC_CATEGORY_ENABLED");
            if (isDefaultMiscCategoryEnabledStr == 
                  null) // only if the value is not set then set the Default value.
            {
              isDefaultMiscCategoryEnabledStr = "Y"; // Default is enabled.
            }                
            String selectedDocuments = 
              pageContext.getParameter("selectedDocs");
            docCount= (String)attachAm.invokeMethod("selectDocsInCatalogAndAttach", new Serializable[] {
                                                                prefix, //View Usage Key
                                                            entityRelations,
                                                                dbShortNameStr,isDefaultMiscCategoryEnabledStr,selectedDocuments},
                                                    new Class[]{
                                                                String.class, 
                                                            Hashtable[].class,
                                                                String.class,String.class,String.class});

          }
          // An untitled attachment is named by type: the literal "ShortText" or "LongText", the
          // URL itself for Url, and otherwise the uploaded file name. For example, an untitled Url
          // "example.com" is confirmed under "example.com".
          String docTitle = title;
          if (docTitle == null || "".equals(docTitle))
          {
            if ("ShortText".equals(attType))
              docTitle = "ShortText";
            else if ("LongText".equals(attType))
              docTitle = "LongText";
            else if ("Url".equals(attType))
              docTitle = urlInput;
            else
              docTitle = uploadFileName;
          }
          MessageToken[] tokens =
          { new MessageToken("NAME", docTitle) };
          boolean isAutoCommitTrue = DomAttachmentsUtils.isAutoCommitEnabled(pageContext);
          if(isAutoCommitTrue)
          {
            DomAttachmentsUtils.handleAutoCommit(pageContext, attachAm, prefix, 
                                                 true, attachRegKey);
          }
          else
          {
            DomAttachmentsUtils.handleAutoCommit(pageContext, attachAm, prefix, false,
              attachRegKey);
          }
          
          // CleanDocUpload is read and then removed from the transaction, so its value shapes only
          // this confirmation and never reaches a later one.
          Object transientValue =
            txn.getValue("CleanDocUpload");
          txn.removeValue("CleanDocUpload");
          String jsonMessage =
          OAAttachmentUtils.getAttachmentAddConfirmationMessage(pageContext,
                                                             isAutoCommitTrue,
                                                             tokens,
                                                             transientValue,
                                                             attachRegKey);

          // For Client Side validation display the confirmation dynamically
          OAWebBean confirmationHolder = 
            (OAWebBean)pageContext.findFormBean("DefaultFormName");
          // The JSON goes into the hidden "cnfMsg" field with the "::;;" terminator. When
          // processRequest did not create the field, because inline mode was off, nothing is
          // written.
          OAFormValueBean dummyCatFld = 
            (OAFormValueBean)confirmationHolder.findIndexedChildRecursive("cnfMsg");
          if(dummyCatFld != null) 
          {
            dummyCatFld.setValue(jsonMessage + "::;;");
      }
      
        }
      }
      else if ("DeleteInlineAttachment".equals(event))
      {
        OAApplicationModule rootAm = 
          pageContext.getRootApplicationModule();
        OAApplicationModule attachAm = 
          (OAApplicationModule)rootAm.findApplicationModule("oracle_apps_fnd_server_OAAttachmentsAM");
        // If attachments application module already exists, use that instance,
        // otherwise create a new instance.
        if (attachAm == null)
          attachAm = 
              (OAApplicationModule)rootAm.createApplicationModule("oracle_apps_fnd_server_OAAttachmentsAM", 
                                                                  "oracle.apps.fnd.server.OAAttachmentsAM");
        pageContext.addTrustedParameter("documentId");
        pageContext.addTrustedParameter("attachedDocumentId");
        pageContext.addTrustedParameter("mediaId");
        pageContext.addTrustedParameter("entityName");
        pageContext.addTrustedParameter("datatypeId");
        pageContext.addTrustedParameter("vuKey");
        pageContext.addTrustedParameter("jradMode");
        pageContext.addTrustedParameter("operation");
        String documentId = 
          pageContext.getParameter("documentId");
        String attachedDocumentId = 
          pageContext.getParameter("attachedDocumentId");
        String mediaId = 
          pageContext.getParameter("mediaId");
        String entityName = 
          pageContext.getParameter("entityName");
        String datatypeId = 
          pageContext.getParameter("datatypeId");
        String vuName = 
          pageContext.getParameter("vuKey");
        String jradMode = 
          pageContext.getParameter("jradMode");
        String operation = 
          pageContext.getParameter("operation");
        
        // Delete passes the posted identifiers straight to deleteAttachmentFromVOs. With auto
        // commit, the transaction is committed and both DOM extension view objects for the prefix
        // are queried again, so the list reflects the deletion.
        attachAm.invokeMethod("deleteAttachmentFromVOs", 
                              new Serializable[] { documentId, attachedDocumentId, mediaId, entityName, 
                                                   datatypeId, vuName, 
                                                   jradMode, operation },
                              new Class[] { String.class, String.class,
                                            String.class, String.class, String.class, 
                                            String.class,String.class, 
                                            String.class });
        if (DomAttachmentsUtils.isAutoCommitEnabled(pageContext))
        {
          attachAm.getTransaction().commit();
          ViewObject vo1 = attachAm.findViewObject(vuName + 
                                                   "FndAttachedDocumentsDomExtensionVO");
          ViewObject vo2 = attachAm.findViewObject(vuName + "FndDocumentsDomExtensionVO");
          vo1.executeQuery();  
          vo2.executeQuery();  
        }
      }
      else if ("ViewFileContent".equals(event))
      {
        OAApplicationModule rootAm = 
          pageContext.getRootApplicationModule();
        OAApplicationModule attachAm = 
          (OAApplicationModule)rootAm.findApplicationModule("oracle_apps_fnd_server_OAAttachmentsAM");

        // If attachments application module already exists, use that instance,
        // otherwise create a new instance.
        if (attachAm == null)
          attachAm = 
              (OAApplicationModule)rootAm.createApplicationModule("oracle_apps_fnd_server_OAAttachmentsAM", 
                                                                  "oracle.apps.fnd.server.OAAttachmentsAM");
         pageContext.addTrustedParameter("mediaId");
         String urlToRedirect=null;
         String mediaId= 
         pageContext.getParameter("mediaId");         
         // A view URL is built only when a media id was posted, using the root module's definition
         // name. Without one, or when the redirect raises IOException, the response is left as it
         // is.
         if(mediaId!=null)
         {
            String functionName=rootAm.getDefFullName();
          urlToRedirect=AkAttachHolderCO.getViewFileAttachmentUrl(pageContext, attachAm, mediaId,functionName);
          }
        try
        {
        if(urlToRedirect!=null)
          pageContext.sendRedirect(urlToRedirect);
        }
        catch(IOException ioe)
        {
          // A failed redirect leaves the page as it is
        }
      }
      else if ("UpdateFileAttachment".equals(event))
      {
        // Get the root application module
        OAApplicationModule rootAm = 
          pageContext.getRootApplicationModule();
        OAApplicationModule attachAm = 
          (OAApplicationModule)rootAm.findApplicationModule("oracle_apps_fnd_server_OAAttachmentsAM");
        if (attachAm == null)
          attachAm = 
            (OAApplicationModule)rootAm.createApplicationModule("oracle_apps_fnd_server_OAAttachmentsAM", 
                                                                "oracle.apps.fnd.server.OAAttachmentsAM");
        pageContext.addTrustedParameter("attachedDocumentId");
        pageContext.addTrustedParameter("vuKey");
        pageContext.addTrustedParameter("categoryId");
        pageContext.addTrustedParameter("title");
        pageContext.addTrustedParameter("description");
        pageContext.addTrustedParameter("attType");
        String attachedDocumentId = 
          pageContext.getParameter("attachedDocumentId");
        String vuName = 
          pageContext.getParameter("vuKey");
        String userId = 
          new Integer(pageContext.getUserId()).toString();
        String userName = pageContext.getUserName();
        String categoryId = 
          pageContext.getParameter("categoryId");
        String title = 
          pageContext.getParameter("title");
        String description = 
          pageContext.getParameter("description");
        String attType =
          pageContext.getParameter("attType");
        // The auto commit setting is read from DomAttachmentsUtils and passed on, so
        // updateInlineAttachment decides both the commit and the refresh.
        boolean isAutoCommitTrue = DomAttachmentsUtils.isAutoCommitEnabled(pageContext);
        String uploadFileName = 
          pageContext.getParameter("UPLOAD_FILE_NAME");
        BlobDomain fileData = 
          (BlobDomain)pageContext.getParameterObject(uploadFileName);
        pageContext.removeParameter("UPLOAD_FILE_NAME");
        String mimeType = 
          pageContext.getParameter("UPLOAD_FILE_MIME_TYPE");
        // The text or URL argument is null on this path, so the update is driven by title,
        // description, category and the uploaded file.
        updateInlineAttachment(attachAm,attachedDocumentId, vuName, userId, 
                               userName, categoryId, title, description, 
                               null, // text or url input
                               uploadFileName, fileData, mimeType, attType,
                               isAutoCommitTrue,pageContext);
      }
      }
      
      //Check if part of form submit, set the session variables
      if (pageContext.getParameter("_FORMEVENT") != null &&
      "ATTACHMENT_IMAGE".equals(pageContext.getParameter("attachStyleParam")))
      {
        // Save the Page Layout
        OAPageLayoutBean pageLayoutBean = pageContext.getPageLayoutBean();
        if (pageLayoutBean != null)
          pageContext.savePageLayout(pageLayoutBean);
        pageContext.putSessionValue("ItemStyle", 
                                    "ATTACHMENT_IMAGE");

        // store hide or show options of columns in session 
        storeColumnHideShowOption(pageContext, bean);

        String rootAppModString = 
          pageContext.getRootApplicationModule().getDefFullName();
        pageContext.putSessionValue("_ROOT_APPLICATION_MODULE", 
                                    rootAppModString);
        String eventParameters = pageContext.getParameter("_FORMEVENT");
        // _FORMEVENT carries '&'-separated name=value pairs. The loop decodes and re-encodes each
        // value, picks up AttachRegKey and Mode=CREATE, and keeps the rebuilt AttachRegKey token
        // so it can be cut out later.
        StringTokenizer tokenizer = 
          new StringTokenizer(eventParameters, "&");
        int index = -1;
        String token = null;
        String newParams = "";
        String oneParamName = null;
        String oneParamValue = null;
        String tmpAttRegCacheKey = null;
        boolean isCreateMode = false;
        String attachKeyToken = null;
        // Re-encode each parameter value and pick up the registration key and mode
        while (tokenizer.hasMoreTokens())
        {
          token = tokenizer.nextToken();
          index = token.indexOf("=");
          if (index != -1)
          {
            oneParamName = token.substring(0, index);
            // Example: "EntityName=X&AttachRegKey=K1&Mode=CREATE" yields tmpAttRegCacheKey "K1",
            // create mode, and attachKeyToken "&AttachRegKey=K1".
            oneParamValue = 
                OAUrl.decode(pageContext, token.substring(index + 1));
            if ("AttachRegKey".equals(oneParamName))
            {
              tmpAttRegCacheKey = oneParamValue;
            }
            else if ("Mode".equals(oneParamName) && 
                     "CREATE".equals(oneParamValue))
              isCreateMode = true;

            oneParamValue = 
                OAUrl.encode(pageContext, oneParamValue);
            // The first rebuilt pair has no leading '&' and later ones do, so the joined string
            // keeps the original separator layout.
            if (newParams.length() > 0)
              token = "&" + oneParamName + "=" + oneParamValue;
            else
              token = oneParamName + "=" + oneParamValue;
          }
          if ("AttachRegKey".equals(oneParamName))
            attachKeyToken = token;

          newParams += token;
        }

        if (newParams.length() > 0)
          eventParameters = newParams;

        // Only posts whose parameters begin with "EntityName=" lead to navigation. The key is
        // rebuilt from the isAppMigrated flag stored at render time, with the same formulas
        // processRequest used.
        if (eventParameters.startsWith("EntityName="))
        {
          String tempKey = "";
          String isAppMigrated = 
            (String)pageContext.getTransactionValue("isAppMigrated");
          if ("Y".equals(isAppMigrated))
            tempKey = 
                OAAttachmentUtils.getAttachRegKey(pageContext, attachBean, 
                                                  (OAWebBeanMetaData)bean.getAttributeValue(OAWebBeanConstants.META_DATA_CACHE_ATTR));
          else
          {
            String applicationId = "";
            if (bean.getAttributeValue(OAWebBeanConstants.REGION_APPLICATION_ID) != 
                null)
              applicationId = 
                  ((Integer)bean.getAttributeValue(OAWebBeanConstants.REGION_APPLICATION_ID)).toString();
            attachBean.getEntityId();
            String regionCodeAttrValue = 
              (String)bean.getAttributeValue(OAWebBeanConstants.REGION_CODE);
            String nameAttrValue = 
              (String)bean.getAttributeValue(OAWebBeanConstants.NAME);
            tempKey = 
                  ("ATTACH_" + applicationId + regionCodeAttrValue + "_" + 
                   nameAttrValue);
          }
          // A key that differs from the posted one belongs to another attachment item, so this
          // bean does not redirect.
          if (tempKey.equals(tmpAttRegCacheKey))
          {
            if ("Y".equals(isAppMigrated))
            {
              // Migrated items first sync their entity mappings and then store them, as
              // Hashtables, in the HTTP session under key + "_entityRelations".
              OAAttachmentUtils.syncEntityMappings(pageContext, bean);
              Hashtable[] entityRelations = 
                OAAttachmentUtils.convertEntityDictionaryToHashtable(attachBean.getEntityMappings());
              OAPageContextImpl.putSessionValueRaw(((OAPageContextImpl)pageContext).getSession(), 
                                                   tempKey + "_entityRelations", 
                                                   entityRelations);
            }
            if (attachBean.getAddButtonText() != null)
              pageContext.putSessionValue("ATTACHMENT_ADD_BUTTON_TEXT", 
                                          attachBean.getAddButtonText());
            String startUrl = pageContext.getCurrentUrl();
            // Without auto commit the return URL is switched to retainAM=Y, so the pending changes
            // in the application module are kept when the user comes back.
            if (!attachBean.isAutoCommitEnabled())
            {
              startUrl = 
                  OACommonUtils.replace(startUrl, "retainAM=N", "retainAM=Y");
            }
            pageContext.putSessionValue("ATTACHMENT_START_URL", startUrl);
            String attUrl = null;
            // Create mode stores the key in the transaction, flags OA_BASE_PAGE and opens the
            // upload page with the key as AttachRegKeyNext. Otherwise OA_BASE_PAGE is cleared and
            // the attachments page receives AttachRegKey directly.
            if (isCreateMode)
            {
              pageContext.putTransactionValue("AttachRegKey", tempKey);
              newParams = 
                  OACommonUtils.replace(eventParameters, attachKeyToken, "");

              attUrl = 
                  (new StringBuffer(pageContext.getApplicationJSP())).append("?page=/oracle/apps/fnd/framework/attachments/webui/FND_ATTACH_UPLOAD_PAGE")
                                                                     .append("&retainAM=Y&")
                                                                     .append("&Mode=CREATE")
                                                                     .append("&baseAppMod=")
                                                                     .append(rootAppModString)
                                                                     .append("&amUsageMode=3")
                                                                     .append("&AttachRegKeyNext=")
                                                                     .append(tempKey).toString();
              OAAttachmentUtils.cacheBasePageUrl(pageContext);
              pageContext.putTransactionValue("OA_BASE_PAGE", 
                                              "Y");
            }
            else
            {
              pageContext.removeTransactionValue("OA_BASE_PAGE");
              StringBuffer urlBuffer = 
                new StringBuffer(pageContext.getApplicationJSP()).append("?page=/oracle/apps/fnd/framework/attachments/webui/FND_ATTACHMENTS_PAGE&")
                                                                 .append("akRegionApplicationId=601&")
                                                                 .append("&AttachRegKey=").append(tempKey)
                                                                 .append("&Mode=NORMAL")
                                                                 .append("&baseAppMod=").append(rootAppModString)
                                                                 .append("&amUsageMode=3");
              // Only non-migrated items that are not updateable add UpdateFlag=N to the
              // attachments page URL.
              if (!"Y".equals(isAppMigrated) && !attachBean.isUpdateable())
                urlBuffer.append("&UpdateFlag=N");
              attUrl = urlBuffer.toString();
            }
            // Pass personalization func
            String pzFunc = 
              (String)pageContext.getTransactionValue("oaAttachmentPersonalizationFunc");
            // A personalization function stored in the transaction is passed on as the OAFunc
            // parameter.
            if (pzFunc != null)
              attUrl = 
                  (new StringBuffer(attUrl)).append("&").append("OAFunc").append("=").append(pzFunc).toString();
            if (pageLayoutBean != null && (pageLayoutBean != null))
              pageContext.putTransactionValue("_oaRemLastBCrumb" , "Y");
            // The redirect is set rather than sent here; _oaRemLastBCrumb is flagged only when a
            // page layout bean exists.
            pageContext.setRedirectURL(new OAUrl(attUrl).createURL(pageContext), 
                                       true, "Y");
          }
        }
      }
    }
    
    // check if the table is updatable or not. Updatable == Editable
      public boolean isUpdateable(OAAttachmentImageBean attBean)
      {
      // An explicit "yes" or "no" attribute decides first. Otherwise the first non-empty entity
      // mapping decides: the bean is updateable when insert, update or delete is allowed there.
      // Without any mappings the default true is returned.
      boolean isUpdateable = true;
      String isUpdateStr = 
        (String)attBean.getAttributeValue(OAWebBeanConstants.UPDATEABLE);
      if (isUpdateStr != null && "yes".equals(isUpdateStr))
        isUpdateable = true;
      else if (isUpdateStr != null && "no".equals(isUpdateStr))
        isUpdateable = false;
      else
      {
        Dictionary[] entityMappings = attBean.getEntityMappings();
        if (entityMappings != null)
        {
          int len = entityMappings.length;
          boolean anyAllowed = false;
          // Only the first non-empty entity mapping decides
          for (int i = 0; i < len; ++i)
          {
            // Example: mappings [empty, {insert false, update true, delete false}] give true. If
            // every mapping is empty, len is above 0 but anyAllowed stays false, so false is
            // returned.
            if (entityMappings[i] == null || entityMappings[i].size() <= 0)
              continue;
            if (((Boolean)entityMappings[i].get("insertAllowed")).booleanValue() || 
                ((Boolean)entityMappings[i].get("updateAllowed")).booleanValue() || 
                ((Boolean)entityMappings[i].get("deleteAllowed")).booleanValue())
            {
              anyAllowed = true;
            }
            break;
          }
          if (len > 0)
            isUpdateable = anyAllowed;
          return isUpdateable;
        }
      }
      return isUpdateable;
    }

    /**
     * Set if the table is updatable. Updatable == Editable
     * @param tbl  Table 
     * @param isUpdate  boolean to set 
     */
    public void setUpdateable(OAAttachmentImageBean tbl, boolean isUpdate)
    {
      // Both the "yes"/"no" attribute that isUpdateable checks first and the three allowed flags
      // on every non-empty mapping are written, so the two paths agree.
      if (isUpdate)
        tbl.setAttributeValue(OAWebBeanConstants.UPDATEABLE, "yes");
      else
        tbl.setAttributeValue(OAWebBeanConstants.UPDATEABLE, "no");

      Boolean isUpdateFlag = BooleanUtils.getBoolean(isUpdate);
      Dictionary[] entityMappings = tbl.getEntityMappings();
      if (entityMappings != null)
      {
        int len = entityMappings.length;
        for (int i = 0; i < len; ++i)
        {
          if (entityMappings[i] != null && entityMappings[i].size() > 0)
          {
            entityMappings[i].put("insertAllowed", isUpdateFlag);
            entityMappings[i].put("updateAllowed", isUpdateFlag);
            entityMappings[i].put("deleteAllowed", isUpdateFlag);
          }
        }
      }
    }


    /**
     * Check If the default category is enabled? 
     * @param tbl attachment bean
     * @return boolean which is true if the default misc category is enabled   
     */
    public boolean isDefaultMiscCategoryEnabled(OAWebBean tbl)
    {
      Boolean categoryFlag = 
        (Boolean)tbl.getAttributeValue(OAWebBeanConstants.DEFAULT_MISC_CATEGORY_ENABLED);
      // A missing attribute counts as enabled; only an explicit false disables the default misc
      // category.
      boolean isCategoryFlagEnabled = true;
      if (categoryFlag != null)
        isCategoryFlagEnabled = categoryFlag.booleanValue();
      return isCategoryFlagEnabled;
    }

    /**
     * Set if the default misc category is enabled.
     * @param tbl attachment bean
     * @param isEnabled  boolean to set 
     */
    public void setDefaultMiscCategoryEnabled(OAWebBean tbl, boolean isEnabled)
    {
      Boolean isDefaultEnabled = BooleanUtils.getBoolean(isEnabled);
      tbl.setAttributeValue(OAWebBeanConstants.DEFAULT_MISC_CATEGORY_ENABLED, 
                            isDefaultEnabled);
    }

    /**
     * Check If the given category is secured to prevent file attachment modifications?
     * @param tbl attachment bean
     * @param entity  The name of the entity 
     * @param categoryId  The category ID  
     * @return boolean which is true if the category is secured.   
     */
    public boolean isCategorySecured(OAAttachmentImageBean tbl, String entity, 
                                     String categoryId)
    {
      // Delegates to OAAttachmentUtils, which reads the secured category state from this bean.
      return OAAttachmentUtils.isCategorySecured(tbl, entity, categoryId);
    }

    /**
     * Set if the given category should be secured or not. 
     * @param pageContext the page context
     * @param tbl attachment bean
     * @param entity  The name of the entity
     * @param categoryId  Category ID
     * @param isSecured  true if the category is  to be secured
     */
    public void setCategorySecured(OAPageContext pageContext, 
                                   OAAttachmentImageBean tbl, String entity, 
                                   String categoryId, boolean isSecured)
    {
        OAAttachmentUtils.setCategorySecured(pageContext, tbl, entity, categoryId, 
                                           isSecured);
    }

    /**
     * Returns the category rows for the add or edit panel. In edit mode of
     * the attachment table the title, description and content of the
     * attachment are appended.
     */
    public static Node getCategoryNames(OAApplicationModule am, String entity,
                                        String mode, 
                                        OAPageContext pageContext)
    {
        // Entity tokens used here: 0 is the item's node name, 1 the view usage prefix, 2 the
        // registration key, 3 the attached-document key used in edit mode, and 4 the name of the
        // panel being rendered.
        String[] tokens = entity.split("::");
        String parentBeanNameId= tokens[0];

      OAViewObject categoryVO = null;
      Node dataNode = null;
      // The body bean cached as "pageBeanMarlinBean" is used only if it contains the item;
      // otherwise the page's root web bean is searched. The item is looked up as an indexed child
      // first, then as any child.
      OABodyBean bodyBean = (OABodyBean)am.getOADBTransaction().getTransientValue("pageBeanMarlinBean");
      if(bodyBean == null || bodyBean.findChildRecursive(parentBeanNameId) == null)
      {
        bodyBean = (OABodyBean)pageContext.getRootWebBean();
      }
       
      OAWebBeanAttachment attachBean = 
        (OAWebBeanAttachment)bodyBean.findIndexedChildRecursive(parentBeanNameId);
      if (attachBean == null)
        attachBean = 
            (OAWebBeanAttachment)bodyBean.findChildRecursive(parentBeanNameId);
      Hashtable[] entityRel = 
        convertEntityDictionaryToHashtable(attachBean.getEntityMappings());

      String viewUsage = null;
      String attachRegKey = null;

        viewUsage = tokens[1];
        attachRegKey = tokens[2];

      // Store the entity relations in session
      pageContext.putSessionValueRaw(attachRegKey + "_entityRelations", 
                                     entityRel);

      // CREATE and EDIT ask getAddUpdatePageCategoriesVO for different category sets, passing 1 or
      // 2 as its last argument.
      if (mode != null && mode.equals("CREATE"))
      {
        categoryVO = 
            DomAttachmentsUtils.getAddUpdatePageCategoriesVO(pageContext, 
                                                             am, attachRegKey, 
                                                             1);
      }
      else if (mode != null && mode.equals("EDIT"))
      {
        categoryVO = 
            DomAttachmentsUtils.getAddUpdatePageCategoriesVO(pageContext, 
                                                             am, attachRegKey, 
                                                             2);
      }

      int rangeSize = 0;
      try
      {
        // Moving to the last row makes every row fetched, so the fetched count equals the total;
        // reset then puts the cursor back before the first row for getRowData. If counting fails,
        // 0 is passed.
        categoryVO.last();
        rangeSize = categoryVO.getFetchedRowCount();
            categoryVO.reset();
      }
      catch (Exception e)
      {
        // The row count stays 0 when the rows cannot be counted
      }
      
      // getRowData returns the category rows, starting at 0 and up to rangeSize of them, as a DOM
      // node; the edit-mode elements below are appended to that same node.
      dataNode = 
          (Node)am.invokeMethod("getRowData", new Serializable[] { categoryVO.getName(), 
                                                                   new Integer(0), 
                                                                   new Integer(0),
                                                                   new Integer(rangeSize) },
                                              new Class[] { String.class,
                                                            Integer.class,
                                                            Integer.class,
                                                            Integer.class });
      String docCountStr = tokens[3];
      String panelRendered = tokens[4];
      // Only the table panel in EDIT mode gets the current attachment's title, description and
      // content added to the category data.
      if("ATTACHMENT_TABLE".equals(panelRendered) && "EDIT".equals(mode))
      {
        String attDocVoName = viewUsage + "FndAttachedDocumentsDomExtensionVO";
        String docVoName = viewUsage + "FndDocumentsDomExtensionVO";
        OAViewObject attachedDocsVO = 
          (OAViewObject)am.findViewObject(attDocVoName);
        OAViewObject docsVO = 
          (OAViewObject)am.findViewObject(docVoName);
        Object[] params = new Object[1];
        params[0] = docCountStr;
        Key lookupKey = new Key(params);
        Row fileAttachedRow = null;
        Row fileDetailsRow = null;
        // Two lookups follow: the attached-document row by token 3, then the document row by that
        // row's document id, which supplies title, description and URL.
        fileAttachedRow = attachedDocsVO.findByKey(lookupKey, 1)[0];
        oracle.jbo.domain.Number docId = 
          ((FndAttachedDocumentsDomExtensionVORowImpl)fileAttachedRow).getDocumentId();

        Object[] keyArr = { docId };
        lookupKey = new Key(keyArr);
        fileDetailsRow = docsVO.findByKey(lookupKey, 1)[0];
        String AttTitle = (String)fileDetailsRow.getAttribute("Title");
        if (AttTitle == null)
          AttTitle =  "";

        oracle.jbo.domain.Number datatypeId = 
          ((FndAttachedDocumentsDomExtensionVORowImpl)fileAttachedRow).getDatatypeId();
        // The three datatype constants select short text, long text and URL content; any other
        // datatype adds only the title and description.
        oracle.jbo.domain.Number TEXT_TYPE_ID = 
          new oracle.jbo.domain.Number(1);
        oracle.jbo.domain.Number LONGTEXT_TYPE_ID = 
          new oracle.jbo.domain.Number(2);
        oracle.jbo.domain.Number URL_TYPE_ID = 
          new oracle.jbo.domain.Number(5);
        String AttDesc;
        Document doc = dataNode.getOwnerDocument();
        Element ele = null;
          ele = doc.createElement("Title");
        dataNode.appendChild(ele);
        ele.appendChild(doc.createTextNode(AttTitle.toString()));

        AttDesc = (String)fileDetailsRow.getAttribute("Description");
        if (AttDesc == null)
          AttDesc = "";
        ele = doc.createElement("Description"); 
        dataNode.appendChild(ele);
        ele.appendChild(doc.createTextNode(AttDesc.toString()));

        if(TEXT_TYPE_ID.equals(datatypeId)) 
        {
            oracle.jbo.domain.Number mediaId = 
              ((FndAttachedDocumentsDomExtensionVORowImpl)fileAttachedRow).getMediaId();
            Object[] arg = new Object[1];
            arg[0] = mediaId;
            lookupKey = new Key(arg);
            FndDocumentsShortTextEOImpl docsShortText = 
              (FndDocumentsShortTextEOImpl)((OADBTransactionImpl)am.getOADBTransaction()).findByPrimaryKey("oracle.apps.fnd.server.FndDocumentsShortTextEO",
                                                                                                           lookupKey);
            String shortText = docsShortText.getShortText();
            ele = doc.createElement("ShortText");
            dataNode.appendChild(ele);
            ele.appendChild(doc.createTextNode(shortText));
          
        }
        else if(LONGTEXT_TYPE_ID.equals(datatypeId))
          {
            oracle.jbo.domain.Number mediaId = 
              ((FndAttachedDocumentsDomExtensionVORowImpl)fileAttachedRow).getMediaId();
            Object[] arg = new Object[1];
            arg[0] = mediaId;
            lookupKey = new Key(arg);
            FndDocumentsLongTextEOImpl docsLongText = 
              (FndDocumentsLongTextEOImpl)((OADBTransactionImpl)am.getOADBTransaction()).findByPrimaryKey("oracle.apps.fnd.server.FndDocumentsLongTextEO",
                                                                                                          lookupKey);
            ClobDomain clob = docsLongText.getLongText();
            String longText = "";
            try
            {
              // The CLOB is read in 512-character chunks until read returns -1. For example, 1300
              // characters arrive as 512, 512 and 276, then -1.
              Reader clobReader = new BufferedReader(clob.getCharacterStream());
              char buffer[] = new char[512];
              StringBuffer textBuffer = new StringBuffer("");
              int nchars = 0;
              while ((nchars = clobReader.read(buffer)) > -1)
                textBuffer.append(buffer, 0, nchars);
              clobReader.close();
              longText = textBuffer.toString();
            }
            catch (IOException e)
            {
              // An unreadable text is shown as empty
            }

            ele = doc.createElement("LongText");
            dataNode.appendChild(ele);
            ele.appendChild(doc.createTextNode(longText));
          }
          else if(URL_TYPE_ID.equals(datatypeId))
          {
            String AttUrl = ((String)fileDetailsRow.getAttribute("Url")).trim();
            // If url does not start with pre-fix, append "http://" to it
            if (!AttUrl.toLowerCase().startsWith("http") && 
                  !AttUrl.toLowerCase().startsWith("file:") && 
                  !AttUrl.toLowerCase().startsWith("ftp:"))
              AttUrl = 
                  (new StringBuffer("http://")).append(AttUrl).toString();
            ele = doc.createElement("UrlLink");
            dataNode.appendChild(ele);
            ele.appendChild(doc.createTextNode(AttUrl.toString()));
          }
      }

      return dataNode;
    }

    /**
     * Returns one page of attached documents with their permissions,
     * row state and content.
     */
    public static Node getListOfFiles(OAApplicationModule am, String entity,
                                      String viewName, 
                                      int startNumber, int pageSize,
                                      OAPageContext pageContext)
    {
      // Token 4 holds the primary key values separated by ':', applied to the mappings in order;
      // token 9 names the page implementation source that can make the view objects
      // association-consistent.
      String[] tokens = entity.split("::");  
      String parentBeanNameId= tokens[0];  
      String[] docCount = tokens[4].split(":");
      Node dataNode = null;
        OABodyBean bodyBean = (OABodyBean)am.getOADBTransaction().getTransientValue("pageBeanMarlinBean");
      if(bodyBean == null || bodyBean.findChildRecursive(parentBeanNameId) == null)
        {
            bodyBean = (OABodyBean)pageContext.getRootWebBean();
      }
       
      OAWebBeanAttachment attachBean = 
        (OAWebBeanAttachment)bodyBean.findIndexedChildRecursive(parentBeanNameId);
      if (attachBean == null)
        attachBean = 
            (OAWebBeanAttachment)bodyBean.findChildRecursive(parentBeanNameId);
      // The where clause saved under "VIEW_WHERE_CLAUSE_" plus the item's node name decides
      // whether the cached view objects still match what must be listed.
      String tx =
        (String)pageContext.getTransactionValue("VIEW_WHERE_CLAUSE_" +
                                                attachBean.getUINodeName());  
      Dictionary[] entityMappings = updatePrimaryKeyValues(docCount, 
                                                           attachBean.getEntityMappings());
      Hashtable[] entityRel = 
        convertEntityDictionaryToHashtable(entityMappings);

      String viewUsage = null;
      String attachRegKey = null;
      viewUsage = tokens[1];
      attachRegKey = tokens[2];
      String sourceForPageImplementation = tokens[9];

      int rowIndex = 0;
      String noFindVo = "N";
      String attDocVoName = viewUsage + "FndDocumentsDomExtensionVO";
      String attachedDocVo = viewUsage + "FndAttachedDocumentsDomExtensionVO";
      OAViewObject fileAttachVO = 
        (OAViewObject)am.findViewObject(attDocVoName);
      OAViewObject fileAttachedVO = 
        (OAViewObject)am.findViewObject(attachedDocVo);
      String refreshView;
      // Cached objects are reused without a new query only when both were executed and the stored
      // and current where clauses are both blank, or are equal ignoring case and surrounding
      // spaces. For example, " Pk1 = 5 " matches "pk1 = 5".
      if (fileAttachVO != null && fileAttachedVO != null)
      {
        boolean txIsNull = tx == null || tx.trim().equals("");
        boolean vo0IsNull = fileAttachedVO.getWhereClause() == null || 
            fileAttachedVO.getWhereClause().trim().equals("");
        
        boolean whereClauseMatches = !txIsNull && !vo0IsNull && 
              tx.toLowerCase().trim().equals(fileAttachedVO.getWhereClause().toLowerCase().trim());
        if (fileAttachVO.isExecuted() && fileAttachedVO.isExecuted() &&
              (txIsNull && vo0IsNull || whereClauseMatches))
        {       
            refreshView= "N";
          }
        else
          {
            refreshView= "Y";
          }
      }
      else
      {
        // When either object is missing, both are created under the prefixed names and always
        // refreshed.
        fileAttachVO = 
            (OAViewObject)am.createViewObject(attDocVoName, "oracle.apps.fnd.server.FndDocumentsDomExtensionVO");        
        fileAttachedVO = 
            (OAViewObject)am.createViewObject(attachedDocVo, "oracle.apps.fnd.server.FndAttachedDocumentsDomExtensionVO");           
        refreshView = "Y";
      }
      if("Y".equals(refreshView))
      {
        // On refresh of objects that were already executed, the attachment-types and
        // add-attachments poplist view objects for this prefix are removed before the queries are
        // set up again.
        if(fileAttachVO.isExecuted() && fileAttachedVO.isExecuted())
        {
          OAViewObject fileTypesVO = 
            (OAViewObject)am.findViewObject(viewUsage + "FndAttachmentTypesVO");
          if (fileTypesVO != null)
            fileTypesVO.remove();

          OAViewObject fileAttachIMgVo = 
            (OAViewObject)am.findViewObject(viewUsage + "FndAddAttachmentsPoplistVO");
          if (fileAttachIMgVo != null)
            fileAttachIMgVo.remove();
        }
        if("MESSAGE_INLINE_ATTACHMENT".equals(sourceForPageImplementation))
        {
          fileAttachedVO.setAssociationConsistent(true);
          fileAttachVO.setAssociationConsistent(true);
        }
        Serializable[] strParams = { attachedDocVo, tx, attachRegKey, entityRel };
        Class[] paramTypes = 
        { String.class, String.class, String.class, Hashtable[].class };
        // Both queries are initialized only when a where clause was stored; with none, the view
        // objects keep whatever query they had.
        if (tx != null)
        {
          am.invokeMethod("initMDSModeAttachmentsQuery", strParams, 
                          paramTypes);
          am.invokeMethod("initMDSModeAttachmentsQuery",
                         new Serializable[] {attDocVoName, tx, attachRegKey, entityRel },
                         paramTypes);

          fileAttachVO.setAssociationConsistent(true);
        }
      }

      int totalCount = 0;
      try
      {
        // Same count technique as in getCategoryNames: last() fetches everything, and the fetched
        // count becomes the total, or 0 if counting fails.
        fileAttachedVO.last();
        totalCount = fileAttachedVO.getFetchedRowCount();
          fileAttachedVO.reset();
      }
      catch (Exception e)
      {
        // The row count stays 0 when the rows cannot be counted
      }

      // The last page is trimmed. For example, 23 rows, start 20 and page size 10 give 3 rows
      // needed.
      int rowsNeeded = pageSize;
      if (totalCount - startNumber < pageSize)
      {
        rowsNeeded = totalCount - startNumber;
      }

      fileAttachedVO.setRangeSize(rowsNeeded);
      fileAttachedVO.setRangeStart(startNumber);

      dataNode = 
          (Node)am.invokeMethod("getRowData", new Serializable[] { viewUsage + "FndAttachedDocumentsDomExtensionVO", 
                                                                   new Integer(0), 
                                                                   new Integer(startNumber),
                                                                   new Integer(rowsNeeded) },
                                              new Class[] { String.class,
                                                            Integer.class,
                                                            Integer.class,
                                                            Integer.class });
      Document doc = dataNode.getOwnerDocument();
      Element ele;

      // After getRowData, the range start is saved, the iterator reset and the start restored, so
      // range indexes 0 to rowsNeeded - 1 address this page's rows.
      int rangeStart = fileAttachedVO.getRangeStart();
      fileAttachedVO.reset();
      fileAttachedVO.setRangeStart(rangeStart);

      while (fileAttachedVO.hasNext() && rowIndex < rowsNeeded)
      {
        FndAttachedDocumentsDomExtensionVORowImpl fileAttachedRow =  
            (FndAttachedDocumentsDomExtensionVORowImpl)fileAttachedVO.getRowAtRangeIndex(rowIndex++);
        fileAttachedVO.setCurrentRow(fileAttachedRow);

        fileAttachedRow.getDatatypeName();
        oracle.jbo.domain.Number datatypeId = 
          fileAttachedRow.getDatatypeId();
        
        String entName = fileAttachedRow.getEntityName();
        oracle.jbo.domain.Number mediaId = null;
        
        oracle.jbo.domain.Number docId = fileAttachedRow.getDocumentId();
        Object[] params1 = new Object[1];
        try
        {
          params1[0] = new oracle.jbo.domain.Number(docId);
        }
        catch (Exception ex)
        {
          throw OAException.wrapperException(ex);
        }
        Key lookupKey = new Key(params1);
        FndDocumentsVlEOImpl docsRow = 
          (FndDocumentsVlEOImpl)((OADBTransactionImpl)am.getOADBTransaction()).findByPrimaryKey("oracle.apps.fnd.server.FndDocumentsVlEO",
                                                                                                lookupKey);
        Integer categoryId = new Integer(docsRow.getCategoryId().intValue());

        // Update and delete start out allowed. A secured category narrows them by its category
        // rules, and every mapping for the row's entity can only switch them off, because the
        // values are ANDed. For example, an entity mapping with updateAllowed false forces
        // UpdateAllowed false.
        Boolean isUpdateAllowed = true;
        Boolean isDeleteAllowed = true;
        if (OAAttachmentUtils.isCategorySecured(entityRel, entName, categoryId))
        {
          isUpdateAllowed = 
              OAAttachmentUtils.isCategoryActionAllowed(entityRel, 
                                                        "categoriesUpdateAllowed", 
                                                        entName, categoryId);
          isDeleteAllowed = 
              OAAttachmentUtils.isCategoryActionAllowed(entityRel, 
                                                        "categoriesDeleteAllowed", 
                                                        entName, categoryId);
        }
        for (int i = 0; i < entityMappings.length; i++)
        {
          if (((String)entityMappings[i].get("entityId")).equals(entName))
          {
            isUpdateAllowed = 
                isUpdateAllowed && (Boolean)entityMappings[i].get("updateAllowed");
            isDeleteAllowed = 
                isDeleteAllowed && (Boolean)entityMappings[i].get("deleteAllowed");
          }
        }

          // Per-row elements are all appended to the single returned node, one group per row in
          // page order, after the rows getRowData produced.
          ele = doc.createElement("UpdateAllowed"); 
          dataNode.appendChild(ele);
          ele.appendChild(doc.createTextNode(isUpdateAllowed.toString()));


          ele = doc.createElement("DeleteAllowed");
          dataNode.appendChild(ele);
          ele.appendChild(doc.createTextNode(isDeleteAllowed.toString()));
        
        // RowState is the document entity's state byte written as a decimal string.
        String rowState = Byte.toString(docsRow.getEntityState());
        ele = doc.createElement("RowState");
        dataNode.appendChild(ele);
        ele.appendChild(doc.createTextNode(rowState));
       
        oracle.jbo.domain.Number TEXT_TYPE_ID = 
          new oracle.jbo.domain.Number(1);
        oracle.jbo.domain.Number LONGTEXT_TYPE_ID = 
          new oracle.jbo.domain.Number(2);
        oracle.jbo.domain.Number URL_TYPE_ID = 
          new oracle.jbo.domain.Number(5);
        if(TEXT_TYPE_ID.equals(datatypeId)) 
        {
            mediaId = fileAttachedRow.getMediaId();

            Object[] arg = new Object[1];
          arg[0] = mediaId;
          lookupKey = new Key(arg);
          FndDocumentsShortTextEOImpl docsShortText = 
            (FndDocumentsShortTextEOImpl)((OADBTransactionImpl)am.getOADBTransaction()).findByPrimaryKey("oracle.apps.fnd.server.FndDocumentsShortTextEO",
                                                                                                         lookupKey);
          String shortText = docsShortText.getShortText();

            ele = doc.createElement("ShortText");
            dataNode.appendChild(ele);
            ele.appendChild(doc.createTextNode(shortText));
          
        }
          else if(LONGTEXT_TYPE_ID.equals(datatypeId))
          {
            mediaId = fileAttachedRow.getMediaId();
            Object[] arg = new Object[1];
            arg[0] = mediaId;
            lookupKey = new Key(arg);
            FndDocumentsLongTextEOImpl docsLongText = 
              (FndDocumentsLongTextEOImpl)((OADBTransactionImpl)am.getOADBTransaction()).findByPrimaryKey("oracle.apps.fnd.server.FndDocumentsLongTextEO",
                                                                                                          lookupKey);
            ClobDomain clob = docsLongText.getLongText();
            String longText = "";
            try
            {
              Reader clobReader = new BufferedReader(clob.getCharacterStream());
              char buffer[] = new char[512];
              StringBuffer textBuffer = new StringBuffer("");
              int nchars = 0;
              while ((nchars = clobReader.read(buffer)) > -1)
                textBuffer.append(buffer, 0, nchars);
              clobReader.close();
              longText = textBuffer.toString();
            }
            catch (IOException e)
            {
              // An unreadable text is shown as empty
            }

            ele = doc.createElement("LongText");
            dataNode.appendChild(ele);
            ele.appendChild(doc.createTextNode(longText));
          }
          else if(URL_TYPE_ID.equals(datatypeId))
          {
            String AttUrl = ((String)docsRow.getAttribute("Url")).trim();
            // If url does not start with pre-fix, append "http://" to it
            if (!AttUrl.toLowerCase().startsWith("http") && 
                  !AttUrl.toLowerCase().startsWith("file:") && 
                  !AttUrl.toLowerCase().startsWith("ftp:"))
              AttUrl = 
                  (new StringBuffer("http://")).append(AttUrl).toString();
            ele = doc.createElement("UrlLink");
            dataNode.appendChild(ele);
            ele.appendChild(doc.createTextNode(AttUrl));
            // URL rows also carry an onClick script: the default opens the href, and it is
            // replaced by the secure click string whenever GetSecureURLClickString returns a
            // non-empty value.
            String clickFunction = 
              "openURL(href); return false;";
            String secureFunction = 
              OAAttachmentUtils.GetSecureURLClickString(pageContext, AttUrl);
            if (!"".equals(secureFunction))
              clickFunction = secureFunction;
            ele = doc.createElement("onClickLink");
            dataNode.appendChild(ele);
            ele.appendChild(doc.createTextNode(clickFunction));
          }
        
        
      }
      // Reset the range of the view object
      fileAttachedVO.setRangeStart(0);
      // The record-history profile value is appended once, after all rows, for the whole list.
      String isRecordHistoryEnabled = pageContext.getProfile("FND_RECORD_HISTORY_ENABLED");
      ele = doc.createElement("RecordHistoryEnabledProfile"); 
      dataNode.appendChild(ele);
      ele.appendChild(doc.createTextNode(isRecordHistoryEnabled));

      return dataNode;
    }


    
    public static Dictionary[] updatePrimaryKeyValues(String[] noMissingKeys,
                                                      Dictionary[] em)
    {
      // i runs across all mappings, so one value is used per non-null primary key column, in
      // mapping order. For example, columns [A, B] and [C] with values ["1","2","null"] give
      // pkValues ["1","2"] and [null].
      int i = -1;
      for (int numEnt = 0; numEnt < em.length; ++numEnt)
      {
        String[] pkMaps = (String[])em[numEnt].get("pkColumns");
        String[] pkVals = new String[pkMaps.length];
        for (int pkInd = 0; pkInd < pkMaps.length; ++pkInd)
        {
          if (pkMaps[pkInd] != null)
          {
            i++;
            String value = noMissingKeys[i];
            // A Java null or the literal string "null" leaves the slot null. The mappings are
            // changed in place and also returned.
            if(value != null && !value.equals("null"))
            {
            pkVals[pkInd] = value.toString();
            
          }
          }
        }
        em[numEnt].put("pkValues", pkVals);
      }
      return em;
    }

    /**
     * Copies each entity mapping into a Hashtable.
     */
    static Hashtable[] convertEntityDictionaryToHashtable(Dictionary[] entities)
    {
      // The copy is shallow: keys and values are shared, so arrays such as pkValues are the same
      // objects as in the mappings. Every key must be a String, because each is cast.
      int noEntity = entities.length;
      Hashtable[] tableArray = new Hashtable[noEntity];


      for (int i = 0; i < noEntity; ++i)
      {
        Dictionary dd = entities[i];
        Hashtable newTable = new Hashtable(dd.size());
        Enumeration keysEnum = dd.keys();
        String key = null;
        while (keysEnum.hasMoreElements())
        {
          key = (String)keysEnum.nextElement();
          newTable.put(key, dd.get(key));
        }
        tableArray[i] = newTable;
      }
      return tableArray;
    }
    
    /**
     * Adds one inline attachment to the prefixed view objects without committing. The document row
     * is created first, then the attached-document row through the module, and then the media row
     * for the chosen type.
     */
    public void addInlineAttachment(OAPageContext pageContext, OAApplicationModule attachAm,
                                    String attType, String entity,
                                    String shortText, 
                                    String longText, String urlInput,                                     
                            BlobDomain fileData, String fileName,
                            String mimeType, String title, String description,
                            String categoryId, String categoryName)
    {
                                        
        // URLs longer than 2048 characters are rejected and then checked through checkURLForXSS.
        // Short text is cut to 4000 characters, the title to 80 and the description to 255, before
        // anything is written.
        if ("Url".equals(attType))
        {
            if (urlInput.length() > 2048)
            {
                throw new OAException("FND","ATTACH_URL_TOO_LONG") ;
            }
            OAAttachmentUtils.checkURLForXSS(urlInput);
        }
        if ("ShortText".equals(attType) && 
                shortText.length() > 4000)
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
        
        String[] tokens = entity.split("::");  
        String parentBeanNameId= tokens[0];  
        String[] docCount = tokens[4].split(":");
        OABodyBean bodyBean = (OABodyBean) attachAm.getOADBTransaction().getTransientValue("pageBeanMarlinBean");
        
       if(bodyBean == null || bodyBean.findChildRecursive(parentBeanNameId) == null) {
           bodyBean = (OABodyBean)pageContext.getRootWebBean();
       }
        
        OAWebBeanAttachment attachBean = (OAWebBeanAttachment)bodyBean.findIndexedChildRecursive(parentBeanNameId);
        Boolean isInfected = false;
        if(attachBean == null)
        attachBean=(OAWebBeanAttachment)bodyBean.findChildRecursive(parentBeanNameId);
        // The primary key values from token 4 are written into the bean's mappings before they are
        // copied, so entityRel carries the keys of the record being attached to.
        Hashtable[] entityRel = convertEntityDictionaryToHashtable(updatePrimaryKeyValues(docCount, attachBean.getEntityMappings()));
     
         String viewUsage = null;
          String attachRegKey = null;
          
         
            viewUsage = tokens[1];
            attachRegKey = tokens[2];
         
        
        // Only file uploads go through the virus check; an infected file skips every write below.
        if("File".equals(attType)){
        isInfected = OAAttachmentUtils.isVirusFound(attachBean, pageContext, fileName, fileData, attachRegKey);
          }
        if (!isInfected)
        {
          String userName = pageContext.getUserName();
          // The where clause key normally uses the bean's node name; for the image style it uses
          // token 14 of the entity string instead.
          String attRegKey = "INIT_WHERE_CLAUSE_" + attachBean.getUINodeName();
            
           if("ATTACHMENT_IMAGE".equals(pageContext.getParameter("attachmentStyle"))){
           attRegKey = "INIT_WHERE_CLAUSE_" + tokens[14];
           }
          String whereClause =
            (String)pageContext.getTransactionValue(attRegKey);
          String noFindVo = "N";
          String attDocVoName = viewUsage + "FndDocumentsDomExtensionVO";
          String attachedDocVo =
            viewUsage + "FndAttachedDocumentsDomExtensionVO";
          OAViewObject fileAttachVO =
            (OAViewObject)attachAm.findViewObject(attDocVoName);
          OAViewObject fileAttachedVO =
            (OAViewObject)attachAm.findViewObject(attachedDocVo);
          String refreshView;
          // Same reuse test as in getListOfFiles, but it compares the view object with the
          // "INIT_WHERE_CLAUSE_" value rather than the "VIEW_WHERE_CLAUSE_" one.
          if(fileAttachVO != null && fileAttachedVO != null)
          {
            boolean whereClauseIsNull = whereClause == null || 
              whereClause.trim().equals("");
            boolean vo0IsNull = fileAttachedVO.getWhereClause() == null || 
                fileAttachedVO.getWhereClause().trim().equals("");
            
            boolean whereClauseMatches = !whereClauseIsNull && !vo0IsNull && 
                  whereClause.toLowerCase().trim().equals(fileAttachedVO.getWhereClause().toLowerCase().trim());
            if (fileAttachVO.isExecuted() && fileAttachedVO.isExecuted() &&
                  (whereClauseIsNull && vo0IsNull || whereClauseMatches))
            {       
                refreshView= "N";
              }
            else
              {
                refreshView= "Y";
              }
          }
          else
          {
              fileAttachVO =
                  (OAViewObject)attachAm.createViewObject(attDocVoName, "oracle.apps.fnd.server.FndDocumentsDomExtensionVO");        
                fileAttachedVO =
                  (OAViewObject)attachAm.createViewObject(attachedDocVo,  "oracle.apps.fnd.server.FndAttachedDocumentsDomExtensionVO");                 
              refreshView = "Y";
          }
          if("Y".equals(refreshView))
          {
    
            /* Remove the poplist vo for the combo box if it is already created */ 
            if(fileAttachVO.isExecuted() && fileAttachedVO.isExecuted())
            {
              OAViewObject fileTypesVO = 
                (OAViewObject)attachAm.findViewObject(viewUsage + "FndAttachmentTypesVO");
              if (fileTypesVO != null)
                fileTypesVO.remove();

              OAViewObject fileAttachIMgVo = 
                (OAViewObject)attachAm.findViewObject(viewUsage + "FndAddAttachmentsPoplistVO");
              if (fileAttachIMgVo != null)
                fileAttachIMgVo.remove();
            }
            
            Serializable[] strParams =
            { attachedDocVo, whereClause, attachRegKey, entityRel };
            Class[] paramTypes =
            { String.class, String.class, String.class, Hashtable[].class };
            if (whereClause != null)
            {
              attachAm.invokeMethod("initMDSModeAttachmentsQuery", strParams, 
                                    paramTypes);
    
              
              attachAm.invokeMethod("initMDSModeAttachmentsQuery",
                                  new Serializable[] {attDocVoName,
                                                      whereClause,
                                                      attachRegKey,
                                                      entityRel },
                                  paramTypes);
              fileAttachVO.setAssociationConsistent(true);
            }
          }
    
          // Only the first entity relation supplies the entity name and the primary key values of
          // the new attachment.
          String currentDb = (String)entityRel[0].get("entityId");
          String pk1 = null;
          String pk2 = null;
          String pk3 = null;
          String pk4 = null;
          String pk5 = null;
        
          String[] pkValues = (String[])entityRel[0].get("pkValues");
          // The switch copies at most the first five primary key values into pk1 to pk5; extra
          // values are ignored.
          for (int i = 0; i < pkValues.length; i++)
          {
            switch (i)
            {
            case 0:
              pk1 = pkValues[i];
              break;
            case 1:
              pk2 = pkValues[i];
              break;
            case 2:
              pk3 = pkValues[i];
              break;
            case 3:
              pk4 = pkValues[i];
              break;
            case 4:
              pk5 = pkValues[i];
              break;
            default:
              break;
            }
          }
         
       /*-------------------------------------
        * If attachment type is Document Catalog,
        * store the entity relations and return
        *-------------------------------------
         */
        if ("DocCatalog".equals(attType))
        {
          // DocCatalog writes nothing: it only leaves the relations in the session for
          // processFormRequest, which then attaches the selected catalog documents.
          pageContext.putSessionValueRaw(attachRegKey + "_entityRelations", 
                                         entityRel);
          return;
        }
        // Create the document row
        Row fileAttachRow = fileAttachVO.createRow();
        // The document row is inserted first so that its DocumentId exists when the
        // attached-document row is linked to it below.
        fileAttachVO.insertRow(fileAttachRow);
    
            oracle.jbo.domain.Number categoryIdNum = null;
            try
            {
              categoryIdNum= new oracle.jbo.domain.Number(categoryId);
            }
            catch(Exception ex)
            {
              // An invalid category id leaves the category empty
            }
          fileAttachRow.setAttribute("CategoryId", categoryIdNum);
          // A title, when given, is also used as FileName; a file upload overwrites FileName later
          // with the real file name.
          if (title != null && !"".equals(title))
          {
            fileAttachRow.setAttribute("Title", title);
            fileAttachRow.setAttribute("FileName", title);
          }
          if (description != null && !"".equals(description))
            fileAttachRow.setAttribute("Description", description);

          Row detsRow=null;
          // createAttachedDocumentRow receives the category, the entity, five primary key slots
          // and the user name, and returns the new row's key, which is looked up again below.
          oracle.jbo.domain.Number docId = (oracle.jbo.domain.Number)attachAm.invokeMethod("createAttachedDocumentRow", 
                                              new Serializable[] { 
                                                                   attachedDocVo, 
                                                                   null,
                                                                   categoryIdNum,
                                                                   categoryName, 
                                                                   currentDb,
                                                                   pkValues[0], 
                                                                   pkValues[1], 
                                                                   pkValues[2], 
                                                                   pkValues[3], 
                                                                   pkValues[4], 
                                                                   null, 
                                                                   userName,
                                                                   "O"
                                                                },
                                              new Class[] { String.class, 
                                                            oracle.jbo.domain.Number.class, 
                                                            oracle.jbo.domain.Number.class,
                                                            String.class,
                                                            String.class, 
                                                            String.class, 
                                                            String.class, 
                                                            String.class, 
                                                            String.class, 
                                                            String.class, 
                                                            String.class,
                                                            String.class, 
                                                            String.class} 
                                                             );

          
             Object[] params1 = { docId};
                 Row[] detsRows = fileAttachedVO.findByKey(new Key(params1), 1);
             if(detsRows != null && detsRows.length >0) detsRow = detsRows[0]; 

                  // Security id and type come from the transaction under the registration key, and
                  // they are copied onto both rows only when both are present.
                  Integer securityType = (Integer)attachAm.getOADBTransaction().getValue(attachRegKey + "_SECURITY_TYPE");
          Integer securityId = (Integer)attachAm.getOADBTransaction().getValue(attachRegKey + "_SECURITY_ID");
        if(securityId !=null && securityType !=null)
          {
            detsRow.setAttribute("SecurityId",new oracle.jbo.domain.Number(securityId.intValue()));
            detsRow.setAttribute("SecurityType",new oracle.jbo.domain.Number(securityType.intValue()));
            fileAttachRow.setAttribute("SecurityId",new oracle.jbo.domain.Number(securityId.intValue()));
            fileAttachRow.setAttribute("SecurityType",new oracle.jbo.domain.Number(securityType.intValue()));
          }
    
          detsRow.setAttribute("EntityName", currentDb);
          detsRow.setAttribute("Pk1Value", pk1);
          // The second to fifth primary key values are set only when they are non-blank, while
          // Pk1Value is always written.
          if (pk2 != null && !"".equals(pk2))
            detsRow.setAttribute("Pk2Value", pk2);
          if (pk3 != null && !"".equals(pk3))
            detsRow.setAttribute("Pk3Value", pk3);
          if (pk4 != null && !"".equals(pk4))
            detsRow.setAttribute("Pk4Value", pk4);
          if (pk5 != null && !"".equals(pk5))
            detsRow.setAttribute("Pk5Value", pk5);
        // Set the current document id
       detsRow.setAttribute("DocumentId", 
                                       (oracle.jbo.domain.Number)fileAttachRow.getAttribute("DocumentId"));

        // set text attachments as necessary
        if ("ShortText".equals(attType))
        {
            // Each text view object is created once per module. Max fetch size 0 is held while the
            // row is created, so no stored rows are queried, and -1 restores unlimited fetching
            // afterwards.
            OAViewObject textVO =
              (OAViewObject)attachAm.findViewObject("FndDocumentsShortTextVO");
            if (textVO == null)
                textVO =
                    (OAViewObject)attachAm.createViewObject("FndDocumentsShortTextVO",
                                                  "oracle.apps.fnd.server.FndDocumentsShortTextVO");
          // insert short text data in fnd_documents_short_text table
          textVO.setMaxFetchSize(0);            
          Row mRow = 
            textVO.createRow();
          mRow.setAttribute("ShortText", shortText);

          // The media id is taken from the new text row before it is inserted, and is put on the
          // document row together with the short-text datatype 1.
          oracle.jbo.domain.Number mediaId = (oracle.jbo.domain.Number)mRow.getAttribute("MediaId");

          textVO.insertRow(mRow);
          fileAttachRow.setAttribute("MediaId", mediaId);
          fileAttachRow.setAttribute("DatatypeId", 
                                     new oracle.jbo.domain.Number(1));
          textVO.setMaxFetchSize(-1);

        }
        else if ("LongText".equals(attType))
        {
            OAViewObject textVO =
              (OAViewObject)attachAm.findViewObject("FndDocumentsLongTextVO");
            if (textVO == null)
                textVO =
                    (OAViewObject)attachAm.createViewObject("FndDocumentsLongTextVO",
                                                  "oracle.apps.fnd.server.FndDocumentsLongTextVO");

          // insert long text data in fnd_documents_long_text table
          textVO.setMaxFetchSize(0);            

            
          Row mRow = 
                textVO.createRow();
          mRow.setAttribute("LongText", longText);

          // Same pattern for long text, with datatype 2 on the document row.
          oracle.jbo.domain.Number mediaId = (oracle.jbo.domain.Number)mRow.getAttribute("MediaId");

            textVO.insertRow(mRow);
          fileAttachRow.setAttribute("MediaId", mediaId);
          fileAttachRow.setAttribute("DatatypeId", 
                                     new oracle.jbo.domain.Number(2));
         
          textVO.setMaxFetchSize(-1);            
        }
        else if ("Url".equals(attType))
        {
          // URL attachments need no media row: datatype 5 and the URL go directly on the document
          // row.
          fileAttachRow.setAttribute("DatatypeId", 
                                     new oracle.jbo.domain.Number(5));
          fileAttachRow.setAttribute("Url", urlInput);
        }
          else if ("File".equals(attType))
        {
          // MIME types starting with "text/" get file format "text" and all others "binary". For
          // example, "Text/Plain" counts as text, because the check lowercases first.
          String textFormat = "binary";
          if (mimeType.toLowerCase().startsWith("text/"))
            textFormat = "text";
          fileAttachRow.setAttribute("DatatypeId", 
                                     new oracle.jbo.domain.Number(6));
          fileAttachRow.setAttribute("FileName",fileName);
    
          OAViewObject tempLobsVO =
            (OAViewObject)attachAm.findViewObject("tempFndLobsVO");
          if (tempLobsVO == null)
          {
              tempLobsVO =
                  (OAViewObject)attachAm.createViewObject("tempFndLobsVO",
                                                "oracle.apps.fnd.server.FndLobsVO");
            tempLobsVO.setMaxFetchSize(0);              
          }
    
          OAViewObject textVO =
            (OAViewObject)attachAm.findViewObject("FndLobsVO");
          if( !textVO.isPreparedForExecution())
            textVO.setMaxFetchSize(0);
         
    
    
          // The lobs row records file name, content type, format, data, the program name FNDATTCH
          // and the database date. Its file id becomes the document's MediaId, and file uploads
          // are stamped with datatype 6.
          FndLobsVORowImpl mRow= 
              (FndLobsVORowImpl)textVO.createRow();
                                               
          mRow.setFileName(fileName);
          mRow.setFileContentType(mimeType);
          mRow.setFileFormat(textFormat);
          mRow.setFileData(fileData);
          mRow.setProgramName("FNDATTCH");
          mRow.setUploadDate(((OADBTransaction)attachAm.getTransaction()).getCurrentDBDate());
    
          tempLobsVO.insertRow(mRow);
          textVO.insertRow(mRow);
          fileAttachRow.setAttribute("MediaId", mRow.getFileId());

        }
          // Unlimited fetching is restored on both document view objects after the insert.
          fileAttachVO.setMaxFetchSize(-1);
          fileAttachedVO.setMaxFetchSize(-1);
        }
    }

    /**
     * Updates an existing inline attachment located by its attached-document id, optionally
     * commits, and returns the edit confirmation JSON, which is also written into the "cnfMsg"
     * field.
     */
    public static String updateInlineAttachment(OAApplicationModule am, String attachedDocId,
                                     String vuName,
                                     String userId, String userName,
                                     String categoryId, 
                                     String title, String description,
                                     String urlInput, 
                                     String fileName, BlobDomain fileData,
                                     String mimeType, String attType,boolean isAutoCommitTrue,OAPageContext pageContext)
    {
       if ("Url".equals(attType))
       {
           if (urlInput.length() > 2048)
           {
               throw new OAException("FND","ATTACH_URL_TOO_LONG") ;
           }
           OAAttachmentUtils.checkURLForXSS(urlInput);
       }
        
         String titleStr = null;
         String urlStr = null;
        // Title and description arrive URL-encoded and are decoded as UTF-8, then cut to 80 and
        // 255 characters. For example, "a%20b" becomes "a b", and null becomes an empty string.
        try
        {
          if (title != null)
            titleStr= URLDecoder.decode(title, "UTF-8");
          else
            titleStr = "";
        }
        catch (UnsupportedEncodingException e)
        {
        }
        
        if (titleStr!= null && titleStr.length() > 80)
        {
          titleStr = titleStr.substring(0, 80);
        }


          
          String descriptionStr = null;
          try
          {
            if (description != null)
              descriptionStr =URLDecoder.decode(description,"UTF-8");
            else
              descriptionStr = "";
          }
          catch (UnsupportedEncodingException e)
          {
          }
          if (descriptionStr!= null && descriptionStr.length() > 255)
          {
            descriptionStr = descriptionStr.substring(0, 255);
          }

      String docVoname = vuName + "FndDocumentsDomExtensionVO";
      String attDocVoname = vuName + "FndAttachedDocumentsDomExtensionVO";
      String catRefName = vuName + "FndCategoryNameForAddVO";
      // categoryId must be numeric, because new Integer throws NumberFormatException otherwise.
      Integer catId = new Integer(categoryId);
      OAViewObject fileAttachedVO =
        (OAViewObject)am.findViewObject(attDocVoname);

      OAViewObject fileAttachVO =
        (OAViewObject)am.findViewObject(docVoname);
      OAViewObject catNameRefVO =
        (OAViewObject)am.findViewObject(catRefName);

      // The attached-document row is found by its posted id, and the document row by that row's
      // document id; both are assumed to exist.
      Object[] params = { attachedDocId };
      Row[] rows = fileAttachedVO.findByKey(new Key(params), 1);
      Row attRow = fileAttachVO.getCurrentRow();    
      Row fileAttachedRow = rows[0];
      oracle.jbo.domain.Number docIdNum =
        ((FndAttachedDocumentsDomExtensionVORowImpl)fileAttachedRow).getDocumentId();
      Object[] docParams = { docIdNum };
      Row fileAttachRow =
        fileAttachVO.findByKey(new Key(docParams), 1)[0];

     
      // get category name from value
      String catName = "";
      // The category name is found by scanning the prefixed category-for-add view object for a
      // matching CategoryId. With no match, or no such object, the name stays empty.
      if (catNameRefVO != null)
      {
          catNameRefVO.reset();
          Row catRow;
        while (catNameRefVO.hasNext())
        {
            catRow = catNameRefVO.next();
          if (catRow.getAttribute("CategoryId").equals(catId))
          {
            catName = (String)catRow.getAttribute("UserName");

            break;
          }
        }
      }
      fileAttachedRow.setAttribute("LastUpdatedByName", userName);
      fileAttachedRow.setAttribute("AttachmentCategoryId", catId);
      fileAttachedRow.setAttribute("AttachmentCategoryName", catName);
      fileAttachedRow.setAttribute("CategoryIdQuery", catId);
      fileAttachedRow.setAttribute("LastUpdatedBy", userId);
      fileAttachedRow.setAttribute("LastUpdateDate", ((OADBTransaction)am.getTransaction()).getCurrentDBDate());

      fileAttachRow.setAttribute("Title", titleStr);
      fileAttachRow.setAttribute("Description", descriptionStr);
      fileAttachRow.setAttribute("CategoryId", catId);
      
      Boolean isInfected = false;
      // Text content is decoded from the urlInput argument as UTF-8 and written into the existing
      // media row keyed by the document's MediaId; the media id stays the same.
      if ("ShortText".equals(attType))
      {
        oracle.jbo.domain.Number textMediaId =
          (oracle.jbo.domain.Number)fileAttachRow.getAttribute("MediaId");
        Object[] arg = { textMediaId };
        Key textKey = new Key(arg);
        String shortText = null;
        try
        {
          shortText = URLDecoder.decode(urlInput, "UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
        }
        FndDocumentsShortTextEOImpl shortTextEO =
          (FndDocumentsShortTextEOImpl)am.getOADBTransaction().findByPrimaryKey("oracle.apps.fnd.server.FndDocumentsShortTextEO",
                                                                               textKey);
        shortTextEO.setShortText(shortText);
        fileAttachRow.setAttribute("MediaId",
                                   shortTextEO.getMediaId());
      }
      else if ("LongText".equals(attType))
      {
        oracle.jbo.domain.Number longTextMediaId =
          (oracle.jbo.domain.Number)fileAttachRow.getAttribute("MediaId");
        Object[] arg1 = { longTextMediaId };
        Key longTextKey = new Key(arg1);

        String longText = null;
        try
        {
          longText = URLDecoder.decode(urlInput, "UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
        }
        FndDocumentsLongTextEOImpl longTextEO =
          (FndDocumentsLongTextEOImpl)am.getOADBTransaction().findByPrimaryKey("oracle.apps.fnd.server.FndDocumentsLongTextEO",
                                                                              longTextKey);

        // The decoded long text is copied into a new ClobDomain, which replaces the entity's long
        // text.
        char[] longTextData = longText.toCharArray();
        ClobDomain newDomain = new ClobDomain();
        newDomain.setChars(longTextData);
        longTextEO.setLongText(newDomain);
        fileAttachRow.setAttribute("MediaId",
                                   longTextEO.getMediaId());
      }
      else if ("Url".equals(attType))
      {
        try
        {
          urlStr = URLDecoder.decode(urlInput, "UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
        }
        fileAttachRow.setAttribute("Url", urlStr);
      }
      else if ("File".equals(attType))

      {
        // File updates find the bean through entityInfo tokens 0 and 2 to run the virus check. The
        // stored file is replaced only when a new file name came with the upload.
        String entityInfoParam = pageContext.getParameter("entityInfo"); 
        String uiNodeNameStr = null;
        String attRegKeyStr = null;
        if(entityInfoParam !=null)
        {
          String[] tokens = entityInfoParam.split("::");
          uiNodeNameStr = tokens[0];   
                     attRegKeyStr = tokens[2];               
          
        }
        OABodyBean bodyBean = (OABodyBean) am.getOADBTransaction().getTransientValue("pageBeanMarlinBean");
        
        if(bodyBean == null || bodyBean.findChildRecursive(uiNodeNameStr) == null)
            bodyBean = (OABodyBean)pageContext.getRootWebBean();
        
        OAWebBeanAttachment attachBean = (OAWebBeanAttachment)bodyBean.findIndexedChildRecursive(uiNodeNameStr);
        if(attachBean == null)
            attachBean=(OAWebBeanAttachment)bodyBean.findChildRecursive(uiNodeNameStr);
            if (fileName != null)
        isInfected = OAAttachmentUtils.isVirusFound(attachBean, pageContext, fileName, fileData, attRegKeyStr);            
        if (isInfected == false)
        {
            oracle.jbo.domain.Number mediaIdNum =
              (oracle.jbo.domain.Number)fileAttachRow.getAttribute("MediaId");
            Object[] arg = { mediaIdNum };
            Key fileKey = new Key(arg);
            FndLobsEOImpl fileRow =
              (FndLobsEOImpl)((OADBTransactionImpl)am.getOADBTransaction()).findByPrimaryKey("oracle.apps.fnd.server.FndLobsEO",
                                                                                             fileKey);
            // The file is replaced only when a new one was uploaded
            if (fileName != 
                null)
            {              
                fileRow.setFileName(fileName);
                fileRow.setFileContentType(mimeType);

                fileRow.setFileData(fileData);
                fileAttachRow.setAttribute("FileName",fileName);
            }
        }
      }
      fileAttachedRow.setAttribute("LastUpdatedBy", userId);
      fileAttachedRow.setAttribute("LastUpdateDate", ((OADBTransaction)am.getTransaction()).getCurrentDBDate());
      
      // With auto commit, the transaction is committed and both prefixed view objects are queried
      // again, as in the delete path.
      if(isAutoCommitTrue)
      {
        am.getTransaction().commit();
        ViewObject vo1 = am.findViewObject(vuName + 
                                                     "FndAttachedDocumentsDomExtensionVO");
          ViewObject vo2 = am.findViewObject(vuName + "FndDocumentsDomExtensionVO");
          vo1.executeQuery();  
          vo2.executeQuery();            
      }
      

      String titleName = titleStr;
      // An untitled attachment falls back to a name by type, as in processFormRequest:
      // "ShortText", "LongText", the decoded URL, or the file name.
      if(titleName == null || "".equals(titleName))
      {
          if ("ShortText".equals(attType))
            titleName = "ShortText";
          else if ("LongText".equals(attType))
            titleName = "LongText";
          else if ("Url".equals(attType))
              titleName = urlStr;
          else
              titleName = fileName;
      }
        // The title passes through CSS.process and is wrapped in an OraTextTrimming span, so the
        // NAME token carries markup rather than plain text.
        String encodedTitle = CSS.process(titleName);
        encodedTitle =
            "<span class='OraTextTrimming' style='min-width:0%'>" + 
          encodedTitle + "</span>";
        titleName= encodedTitle;

        MessageToken[] tokens = { new MessageToken("NAME",titleName)};
        
      String editJsonMessage = 
        OAAttachmentUtils.getAttachmentEditConfirmationMessage(pageContext,
                                                               isAutoCommitTrue,
                                                               tokens);  
        
       //  For Client Side validation display the confirmation dynamically
        OABodyBean bodyBean = (OABodyBean) am.getOADBTransaction().getTransientValue("pageBeanMarlinBean");     
        // The confirmation field is looked up under the cached body bean when it contains
        // "cnfMsg", otherwise under the root web bean; a missing field is skipped.
        if(bodyBean == null || bodyBean.findChildRecursive("cnfMsg") == null)
            bodyBean = (OABodyBean)pageContext.getRootWebBean();

        OAFormValueBean dummyCatFld = 
          (OAFormValueBean)bodyBean.findIndexedChildRecursive("cnfMsg");
        if(dummyCatFld != null) 
        {
           dummyCatFld.setValue(editJsonMessage + "::;;");
        }
        return editJsonMessage;

    }


    public static void deleteInlineAttachment(OAApplicationModule attachAm,
                                              String docId,
                                              String attachedDoc, String mediaId, String entityName,
                                              String datatypeId, String vuName,
                                              String jradMode, String operation,
                                              String autoCommit)
    {
      attachAm.invokeMethod("deleteAttachmentFromVOs", 
                            new Serializable[] { docId, attachedDoc, mediaId, entityName, 
                                                 datatypeId, vuName, 
                                                  jradMode, operation },
                            new Class[] { String.class, String.class,
                                          String.class, String.class, String.class, 
                                          String.class,String.class, 
                                           String.class });

      // Same delete and refresh as the DeleteInlineAttachment event, but the commit depends only
      // on the autoCommit argument being exactly "true".
      if("true".equals(autoCommit))
      {
        attachAm.getTransaction().commit();
        ViewObject vo1 = attachAm.findViewObject(vuName + 
                                                     "FndAttachedDocumentsDomExtensionVO");
          ViewObject vo2 = attachAm.findViewObject(vuName + "FndDocumentsDomExtensionVO");
          vo1.executeQuery();  
          vo2.executeQuery();  

      }
    }


      // store personalize menu hidden columns 

      private static void storeColumnHideShowOption(OAPageContext pageContext, OAWebBean attachWebBean){
                
        // Only columns explicitly set to false are recorded as "N" in the session. A null or true
        // attribute leaves any earlier session value untouched.
        Boolean isrendered = (Boolean)attachWebBean.getAttributeValue("attachmentDeleteColumnRendered");
        if (isrendered != null && isrendered == false)
        {
            pageContext.putSessionValue("attachmentDeleteColumnRendered", "N");
        }
        
        isrendered = (Boolean)attachWebBean.getAttributeValue("attachmentUpdateColumnRendered");
        if (isrendered != null && isrendered == false)
        {
            pageContext.putSessionValue("attachmentUpdateColumnRendered", "N");
        }
        
        isrendered = (Boolean)attachWebBean.getAttributeValue("attachmentPrintColumnRendered"); 
        if (isrendered != null && isrendered == false)
        {
            pageContext.putSessionValue("attachmentPrintColumnRendered", "N");
        }

        isrendered = (Boolean)attachWebBean.getAttributeValue("attachmentUsageColumnRendered"); 
        if (isrendered != null && isrendered == false)
        {
            pageContext.putSessionValue("attachmentUsageColumnRendered", "N");
        }
        
        isrendered = (Boolean)attachWebBean.getAttributeValue("attachmentLastUpdatedColumnRendered");
        if (isrendered != null && isrendered == false)
        {
            pageContext.putSessionValue("attachmentLastUpdatedColumnRendered", "N");
        }
        
        isrendered = (Boolean)attachWebBean.getAttributeValue("attachmentLastUpdatedByColumnRendered");
        if (isrendered != null && isrendered == false)
        {
            pageContext.putSessionValue("attachmentLastUpdatedByColumnRendered", "N");
        }

        isrendered = (Boolean)attachWebBean.getAttributeValue("attachmentCategoryColumnRendered");
        if (isrendered != null && isrendered == false)
        {
            pageContext.putSessionValue("attachmentCategoryColumnRendered", "N");
        }
        
      }
    

}
