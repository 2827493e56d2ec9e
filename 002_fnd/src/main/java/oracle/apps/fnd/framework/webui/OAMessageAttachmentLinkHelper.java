/*
 * Builds and drives an attachment link item: a bean that shows a view-attachments icon with a
 * count badge next to an add-attachment icon, plus the server work behind inline add, update,
 * delete and view requests. createWebBean and setMetaDataProperties copy metadata onto a new bean,
 * initialize lays down the child beans by index, processRequest binds rendering, click actions and
 * cached session data, and processRequestAfterController assigns the child IDs. processFormRequest
 * dispatches posted inline events and redirects to the full attachment pages. The static helpers
 * locate the attachment bean under the page body bean kept as the transaction transient value
 * "pageBeanMarlinBean", split an "::"-delimited entity-info string, and run view-object work
 * through the attachments application module. The child positions set in initialize are read back
 * by position in every later phase, and the "isAppMigrated" transaction value written during
 * rendering is read again when the form is posted.
 */
package oracle.apps.fnd.framework.webui;

import java.io.BufferedReader;
import java.io.IOException;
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
import oracle.apps.fnd.framework.webui.beans.OABodyBean;
import oracle.apps.fnd.framework.webui.beans.OAFormattedTextBean;
import oracle.apps.fnd.framework.webui.beans.OAImageBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanAttachment;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.apps.fnd.framework.webui.beans.form.OAFormParameterBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageAttachmentLinkBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.framework.webui.laf.LafUtils;
import oracle.apps.fnd.server.FndAttachedDocumentsDomExtensionVORowImpl;
import oracle.apps.fnd.server.FndDocumentsLongTextEOImpl;
import oracle.apps.fnd.server.FndDocumentsShortTextEOImpl;
import oracle.apps.fnd.server.FndDocumentsVlEOImpl;
import oracle.apps.fnd.server.FndLobsEOImpl;
import oracle.apps.fnd.server.FndLobsVORowImpl;
import oracle.bali.share.util.BooleanUtils;
import oracle.cabo.style.CSSStyle;
import oracle.cabo.ui.data.bind.ComparisonBoundValue;
import oracle.cabo.ui.data.bind.FixedBoundValue;
import oracle.cabo.ui.data.bind.IfBoundValue;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.domain.BlobDomain;
import oracle.jbo.domain.ClobDomain;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Every override first calls the superclass and then casts the bean to
 * OAMessageAttachmentLinkBean, so the helper only works with beans of that type.
 */
public class OAMessageAttachmentLinkHelper extends OAWebBeanStyledTextHelper
{
  public static final String RCS_ID =
    "$Header: OAMessageAttachmentLinkHelper.java 120.30.12020000.39.1221000.2 2021/06/16 10:42:31 devuser ship $";
  /**
   * Evaluated once when the class is initialized, registering RCS_ID with VersionInfo under the
   * framework's webui package name.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  /**
   * Creates the bean and fills it from metadata when metadata is given; without metadata only the
   * UI node name is set from id, so the prompt is still null and the default message below
   * supplies it.
   */
  @Override
  protected OAWebBean createWebBean(
    OAPageContext    pageContext,
    OAWebBeanMetaData md,
    String           id
    )
  {

    OAMessageAttachmentLinkBean  bean = new OAMessageAttachmentLinkBean();

    if (md != null)
        setMetaDataProperties(pageContext,  bean,  md, id);
    else
        OAWebBeanHelper.createAndSetUINodeName(pageContext, bean, id);

    // Set default prompt (if not set in webuixml)
    String prompt = bean.getPrompt();
    // The FND_ATTACHMENT_PROMPT message is used only when no label reached the bean; otherwise the
    // existing prompt is written back unchanged.
    if (prompt ==  null)
    {
      prompt = pageContext.getMessage("FND", "FND_ATTACHMENT_PROMPT", null);
    }
    bean.setPrompt(prompt);

    return bean;
  }

  /**
   * The superclass and the message helper run first so that the attachment-specific values set
   * afterwards (entity id, label, read-only state, mappings, data types) take precedence over
   * anything those generic steps set.
   */
  @Override
  protected void setMetaDataProperties(
    OAPageContext    pageContext,
    OAWebBean        webBean,
    OAWebBeanMetaData  md,
    String           id)
  {
    super.setMetaDataProperties(pageContext, webBean, md, id);

    OAMessageAttachmentLinkBean bean = (OAMessageAttachmentLinkBean)webBean;

    OAWebBeanMessageHelper.setMetaDataProperties(pageContext, bean, md);

    bean.setEntityId(md.getEntityId(pageContext));

    bean.setPrompt(md.getLabel(pageContext));

    // The inline attachment flag is copied only when metadata carries it, so the bean keeps its
    // own default when the attribute is absent.
    Boolean inlineAttachmentAttr =
             (Boolean)md.getAttribute(pageContext, INLINE_ATTACHMENT_ENABLED);
    if( inlineAttachmentAttr != null)
    {
        bean.setInlineAttachmentEnabled(inlineAttachmentAttr);
    }

    // For JRAD instances the read-only attribute may hold an expression, which handleExpression
    // resolves to a Boolean before it is stored under READ_ONLY_ATTR; other metadata only answers
    // isUpdateable, which is copied directly.
    boolean isNonCompositeJRAD = md.isJRADInstance();

    // pre-process the read only attribute, if required
    if( isNonCompositeJRAD )
    {
       Object readOnlyAttribute = md.getAttribute(pageContext, READ_ONLY_ATTR);
       bean.setAttributeValue(READ_ONLY_ATTR,
                               OAExpressionUtils.handleExpression(pageContext,
                                                               webBean,
                                                               readOnlyAttribute,
                                                              READ_ONLY_ATTR, Boolean.class));
    }
    else
    {
      bean.setUpdateable(md.isUpdateable(pageContext));
    }

    MDSContext mdsContext = null;
    // The MDS context is kept only when the page has one and the metadata is JRADWebBeanMetaData;
    // a null mdsContext is what later lets the migration check run.
    if((pageContext.getMDSContext() != null) && (Boolean.TRUE.equals(md instanceof JRADWebBeanMetaData)) )
    {
      mdsContext = pageContext.getMDSContext();
    }

    if(mdsContext != null)
    {
        bean.setPrompt(md.getLabel(pageContext));
    }

    String applicationidstr = null;

    // The application id string stays null when REGION_APPLICATION_ID is missing or an empty
    // string; any other value is expected to be an Integer.
    if(!((bean.getAttributeValue(REGION_APPLICATION_ID)== null) || "".equals(bean.getAttributeValue(REGION_APPLICATION_ID))))
      applicationidstr = ((Integer)bean.getAttributeValue(REGION_APPLICATION_ID)).toString();

    // The application counts as migrated ("Y") unless there is no MDS context, an application id
    // is known, it is not "-1", and the factory reports it as not migrated to JRAD. Example: no
    // MDS context and id 200 for an unmigrated application gives "N". The result is stored as the
    // transaction value "isAppMigrated", which processRequest overwrites and processFormRequest
    // reads back.
    String isAppMigrated = "Y";
    if(mdsContext == null && applicationidstr != null && !"-1".equals(applicationidstr))
    {
        if(!OAWebBeanFactoryImpl.isApplicationMigratedtoJRad(pageContext.getRootApplicationModule(), Integer.parseInt(applicationidstr)))
            isAppMigrated = "N";
    }
    pageContext.putTransactionValue("isAppMigrated", isAppMigrated);

    boolean isJRADMode = "Y".equals(isAppMigrated);
    if(isJRADMode)
    {
      // In migrated mode the entity mappings come from OAAttachmentUtils, and the document catalog
      // flag is read from the metadata element using the mdsContext computed above; a missing flag
      // enables the catalog.
      MElement attDetailsElem = md.getJRADMElement(pageContext);

      bean.setEntityMappings(OAAttachmentUtils.getEntityMappings(pageContext, webBean));

      Boolean isDocumentCatalogEnabled = (Boolean)attDetailsElem.getAttributeValue(mdsContext,DOCUMENT_CATALOG_ENABLED);

      bean.setDocumentCatalogEnabled(isDocumentCatalogEnabled == null ? true : isDocumentCatalogEnabled.booleanValue());
    }

    boolean enableSearch = md.isSearchRegionDisplayed(pageContext);
    bean.setSearchRegionDisplayed(enableSearch);

    // Component level auto-commit enabled attribute.
    if( md.getAttribute(pageContext, ATTACH_AUTO_COMMIT) != null )
    {
      bean.setAutoCommitEnabled((Boolean)md.getAttribute(pageContext, ATTACH_AUTO_COMMIT));
    }

    // Component level virus scan enabled attribute.
    Boolean isVirusScanEnabled = (Boolean)md.getAttribute(pageContext, ATTACH_VIRUS_SCAN);
    // As with auto-commit, virus scanning is changed only when the component sets it explicitly.
    if( isVirusScanEnabled != null )
    {
      bean.setVirusScanEnabled(isVirusScanEnabled);
    }

    // Vertically centres the icons and the count badge within the item.
    bean.setVAlign("middle");

    // Items without a configured default inline type start on the "file" type.
    String defaultAttachmentType = (String)md.getAttribute(pageContext, DEFAULT_ATTACHMENT_TYPE);
    if( defaultAttachmentType != null )
    {
        bean.setDefaultInlineAttachmentType(defaultAttachmentType);
    }
    else
    {
        bean.setDefaultInlineAttachmentType("file");
    }

    Boolean isFileTypeRendered = (Boolean)md.getAttribute(pageContext, FILE_TYPE_ATTACHMENT_ENABLED);
    Boolean isTextTypeRendered = (Boolean)md.getAttribute(pageContext, TEXT_TYPE_ATTACHMENT_ENABLED);
    Boolean isURLTypeRendered = (Boolean)md.getAttribute(pageContext, URL_TYPE_ATTACHMENT_ENABLED);

    // A missing data-type flag counts as enabled, so every attachment type is offered unless
    // metadata turns it off.
    isFileTypeRendered = isFileTypeRendered == null? true : isFileTypeRendered;
    isTextTypeRendered = isTextTypeRendered == null? true : isTextTypeRendered;
    isURLTypeRendered = isURLTypeRendered == null? true : isURLTypeRendered;

    bean.setDisplayedAttachmentDataTypes(isFileTypeRendered, isTextTypeRendered, isTextTypeRendered, isURLTypeRendered);

  }

  // Initialize method
  @Override
  public void initialize(OAWebBean bean, String nodeName)
  {
    // Builds the fixed child tree that later phases read by position: the link at index 0 of the
    // item holds the view icon at 0 and the count text at 1, and the add icon sits at index 1 of
    // the item. processRequest and processRequestAfterController cast the children by these
    // indexes, so reordering them breaks those casts.
    super.initialize(bean, nodeName);

    OAMessageAttachmentLinkBean attachLinkBean = (OAMessageAttachmentLinkBean)bean;

    OALinkBean link = new OALinkBean();
    attachLinkBean.addIndexedChild(0, link);

    OAImageBean attachIcon = new OAImageBean();
    attachIcon.setSource("/OA_MEDIA/view_attach.png");
    // The "role" attribute marks the image as a button for assistive technology, since clicking it
    // performs an action rather than showing a picture.
    attachIcon.setAttributeValue("role", "button");
    link.addIndexedChild(0, attachIcon);

    OAFormattedTextBean attachCount = new OAFormattedTextBean();
    // This ID is replaced with the item's ID plus "_count" in processRequestAfterController.
    attachCount.setID("attachCount");

    attachCount.setAttributeValue(ENABLED_ATTR, Boolean.FALSE);
    link.addIndexedChild(1, attachCount);

    OAImageBean addAttachmentIcon = new OAImageBean();

    // The add icon is a sibling of the link rather than its child, so it can render when the link
    // is hidden for items without attachments.
    addAttachmentIcon.setSource("/OA_MEDIA/add_attach.png");
    addAttachmentIcon.setAttributeValue("role", "button");
    attachLinkBean.addIndexedChild(1, addAttachmentIcon);

  }

  /**
   * Runs on every render: returns early in email facets, makes sure the form carries the shared
   * hidden fields, caches the attachment registration under a key (rkey) in the session, and binds
   * per-row values that decide what shows and what a click does. The two branches (not migrated,
   * migrated) differ only in how rkey and the add permission are derived; everything after them is
   * common.
   */
  @Override
  public void processRequest(OAPageContext pageContext, OAWebBean bean)
  {

    super.processRequest(pageContext, bean);

    OAMessageAttachmentLinkBean attachLinkBean =
                            (OAMessageAttachmentLinkBean)bean;

    //No attachment capability in email portlet mode
    if(LafUtils.isEmailFacet(pageContext))
    {
        // Removes the link child and the prompt and stops before any form fields, bound values or
        // session data are set up, so the email output carries no attachment controls.
        attachLinkBean.removeIndexedChild(0);
        attachLinkBean.setPrompt(null);

        return;
    }

    // Prepare the Attachment Style parameter for Marlin UI.
    OAWebBean form = (OAWebBean)pageContext.findFormBean("DefaultFormName");
    // The form is the page's "DefaultFormName" form, or else the bean's PARENT attribute; one of
    // the two must yield a form bean for the lookups below.
    if(form == null)
    {
      form = (OAWebBean) bean.getAttributeValue(PARENT);
    }

    // The hidden "attachStyleParam" field is created once per form and shared by every attachment
    // item on the page; processFormRequest reads it to recognise a click on an attachment link.
    OAFormParameterBean formParam =
      (OAFormParameterBean)form.findIndexedChildRecursive("attachStyleParam");
    if(formParam == null)
    {
      formParam = (OAFormParameterBean)pageContext.getWebBeanFactory().createWebBean(
                                                   pageContext, "FORM_PARAMETER_BEAN", null, "attachStyleParam");
      formParam.setName("attachStyleParam");
      form.addIndexedChild(formParam);
    }

    boolean isJRADMode = false;
    OAWebBeanMetaData md = null;
    OAApplicationModule oaam = null;

    MDSContext mdsContext = null;
    // The MDS context is used only when the bean has no cached metadata or its cached metadata is
    // JRAD metadata.
    if((pageContext.getMDSContext() != null) && ((bean.getAttributeValue(META_DATA_CACHE_ATTR)== null) || ((bean.getAttributeValue(META_DATA_CACHE_ATTR)!= null) && (bean.getAttributeValue(META_DATA_CACHE_ATTR) instanceof JRADWebBeanMetaData)  )) )
    {
      mdsContext = pageContext.getMDSContext();
    }

    String applicationidstr = null;

    // Unlike setMetaDataProperties, only a null check is made here before the Integer value is
    // turned into a string.
    if(bean.getAttributeValue(REGION_APPLICATION_ID)!= null)
      applicationidstr = ((Integer)bean.getAttributeValue(REGION_APPLICATION_ID)).toString();

    oaam = getApplicationModule(pageContext, bean);

    // Same migration rule as in setMetaDataProperties, but checked against the bean's own
    // application module; the stored transaction value is overwritten with this result.
    String isAppMigrated = "Y";
    if(mdsContext == null && applicationidstr != null && !"-1".equals(applicationidstr))
    {
        if(!OAWebBeanFactoryImpl.isApplicationMigratedtoJRad(oaam, Integer.parseInt(applicationidstr)))
            isAppMigrated = "N";
    }
    pageContext.putTransactionValue("isAppMigrated", isAppMigrated);

    isJRADMode = "Y".equals(isAppMigrated);

    boolean isAddButtonEnabled = true;
    String rkey;

    // The non-migrated branch keys the session cache by "ATTACH_" + application id + region code +
    // "_" + item name. Example: id "0", region "R1", item "ATT" give "ATTACH_0R1_ATT".
    // processFormRequest rebuilds the same string and redirects only when it matches the posted
    // key, so both formulas must stay identical.
    if(!isJRADMode)
    {

       String uc = (attachLinkBean.isUpdateable())?"Y":"N";
       String entityId = attachLinkBean.getEntityId();
       String regionCode = (String)bean.getAttributeValue(REGION_CODE);
       String namechild = (String)bean.getAttributeValue(NAME);
       rkey = "ATTACH_" + applicationidstr + regionCode + "_" + namechild;

       Integer applId =
         (Integer)attachLinkBean.getAttributeValue(ATTRIBUTE_APPLICATION_ID_ATTR);
       String childName = (String)attachLinkBean.getAttributeValue(ATTRIBUTE_CODE_KEY_ATTR);
      // Primary key columns are looked up only once per bean: the EntityPkColumnsVO is found or
      // created on the root module, its getPkColumns method is called with the entity id, and a
      // null answer raises FND_INVALID_ENTITYMAP naming the entity and the item.
      if (attachLinkBean.getPkColumns() == null)
      {
        // Look up the primary key columns of the entity when they are not set on the bean.
        String pkCols[] =null;
        OAViewObject voi=null;
        voi =
          (OAViewObject)((OAApplicationModuleImpl)oaam).findViewObject("EntityPkColumnsVO");
        if (voi == null)
        {
          voi =
            (OAViewObject)oaam.createViewObject("EntityPkColumnsVO",
                                                            "oracle.apps.fnd.server.FndDocumentEntitiesVlVO");
        }

        pkCols = (String[])voi.invokeMethod("getPkColumns", new Serializable[]{entityId});

        if( pkCols == null)
        {
              OAException exception =
                   new OAException("FND",
                                       "FND_INVALID_ENTITYMAP",
                                       new MessageToken[] { new MessageToken("ENTITY", entityId),
                                                           new MessageToken("ITEM", bean.getUINodeName())});
              throw exception;
        }
        attachLinkBean.setPkColumns(pkCols);
      }

      // Stores the cached attachment data raw in the session under rkey for the attachment pages;
      // applId must be set on the bean, since its toString is called here.
      pageContext
        .putSessionValueRaw(rkey, OAAttachmentUtils.buildAkAttachWebBeanCachedData(regionCode, applicationidstr, namechild, "ATTACHMENT_LINK", applId.toString(), childName));

      // Setup category view for category secured attachments
      String viewName = regionCode+"_"+applicationidstr+"_"+namechild+"_AttachedCategoryVO";
      // Strip '~' characters from the view name
      viewName = OACommonUtils.replace(viewName, "~", null);
      ViewObject vo = null;
      //Get the View Object and set its WhereClause Params

      vo = ((OAApplicationModuleImpl)oaam).findViewObject(viewName);

      // Each item gets its own category view object, named from region, application id and item
      // name with '~' removed. Example: "R1_0_ATT_AttachedCategoryVO". It is created on first
      // render and found again on later renders.
      if(vo == null)
      {
        vo = oaam.createViewObject(viewName, "oracle.apps.ak.region.server.AkCategoriesInAttachmentVO");
      }

      // Old bind values are cleared before the five positional parameters (application id, region
      // code, attribute application id, attribute code, entity id) are bound and the query runs,
      // so the category list matches this item on every render.
      vo.setWhereClauseParams(null);
      vo.setWhereClauseParam(0, applicationidstr);
      vo.setWhereClauseParam(1, regionCode);
      vo.setWhereClauseParam(2, applId);
      vo.setWhereClauseParam(3, childName);
      vo.setWhereClauseParam(4, entityId);
      vo.executeQuery();
    }
    else
    {
      md = (OAWebBeanMetaData)bean.getAttributeValue(META_DATA_CACHE_ATTR);

      // The runtime entity map merge runs once per bean; clearing the flag skips it on later
      // renders.
      if(attachLinkBean.isEntityMapMergeRequired == true)
      {
          OAAttachmentUtils.mergeExistingEntityMapWithRuntimeValue(pageContext, attachLinkBean);
          attachLinkBean.isEntityMapMergeRequired = false;
      }

      //For dynamic category option
      if (attachLinkBean.getAttributeValue("CATEGORY_FOR_ADD") != null)
      {
        // Categories for add and update are reprocessed only when the bean has a
        // "CATEGORY_FOR_ADD" value.
        OAAttachmentUtils.processCategoriesForAddAndUpdate(pageContext, attachLinkBean);
      }

      rkey = OAAttachmentUtils.getAttachRegKey(pageContext, attachLinkBean, md);

      // In migrated mode the add icon depends on the entity mappings, converted to hashtables,
      // rather than on isUpdateable.
      isAddButtonEnabled = OAAttachmentUtils.isAddButtonEnabled(OAAttachmentUtils.convertEntityDictionaryToHashtable(attachLinkBean.getEntityMappings()));

      pageContext.putSessionValueRaw(rkey, OAAttachmentUtils.buildMdsAttachWebBeanCachedData("ATTACHMENT_LINK"));

    }

    // iOnlyValue reports per row whether attachments exist; cbv compares it with
    // "withAttachments", and ifbv yields the attachments-page destination when it matches and null
    // otherwise. The same cbv also drives the link's rendered flag and the item text below.
    OADataBoundValueAttachment iOnlyValue =
      new OADataBoundValueAttachment(attachLinkBean);

    OADataBoundValueAttachmentDest danValue =
      new OADataBoundValueAttachmentDest(attachLinkBean);

    // Click Action if there are atachments
    ComparisonBoundValue cbv = new ComparisonBoundValue(1, iOnlyValue, "withAttachments");

    // adding this boundValue so that we can reuse this
    IfBoundValue ifbv = new IfBoundValue(cbv, danValue, null);

    OALinkBean linkBean = (OALinkBean) attachLinkBean.getIndexedChild(0);
    OAImageBean viewImage = (OAImageBean) linkBean.getIndexedChild(0);
    OAWebBean countBean = (OAFormattedTextBean) linkBean.getIndexedChild(1);
    boolean isInlineAttachmentEnabled = attachLinkBean.isInlineAttachmentEnabled(pageContext);

    // Without inline attachments a click navigates through ifbv: as the primary client action on
    // desktop agents and as onclick on touch devices. With inline attachments the click is bound
    // to the attachment list further down instead.
    if(!isInlineAttachmentEnabled)
    {
      if(!AgentUtils.isTouchDevice(pageContext))
      {
        linkBean.setAttributeValue(PRIMARY_CLIENT_ACTION_ATTR, ifbv);
      }
      else
        linkBean.setAttributeValue(ON_CLICK_ATTR, ifbv);
    }

    viewImage.setShortDesc(pageContext.getMessage("FND", "FND_HAS_ATTACHMENTS", null));
    // The link, and with it the view icon and count, renders only for rows that have attachments.
    IfBoundValue renderFlag =
      new IfBoundValue(cbv, Boolean.TRUE,
                           Boolean.FALSE);

    linkBean.setAttributeValue(RENDERED_ATTR,renderFlag);

    // Set Count.
    countBean.setAttributeValue(TEXT_ATTR,
                                new OADataBoundValueAttachment(attachLinkBean, 1));

    // Right-to-left reading direction
    if(pageContext.getRenderingContext().getLocaleContext().getReadingDirection() == 2)
    {
      ((OAFormattedTextBean)countBean).setStyleClass("countBadgeBidi countBadge OraNoWrap");
    }
    else
    {
      ((OAFormattedTextBean)countBean).setStyleClass("countBadge OraNoWrap");
    }

    // The white text colour and 15px height are applied inline in addition to the "countBadge"
    // style classes.
    Hashtable<String, String> inlineAttribs = new Hashtable<String, String>();

    // The count text is always white
    inlineAttribs.put("color", "White");

    // Set height
    inlineAttribs.put("height", "15px");
    ((OAFormattedTextBean)countBean).setInlineStyle(new CSSStyle(inlineAttribs));

    Hashtable<String, String> viewImageInlineAttribs = new Hashtable<String, String>();
    viewImageInlineAttribs.put("vertical-align", "top");
    ((OAImageBean)viewImage).setInlineStyle(new CSSStyle(viewImageInlineAttribs));

    // Lay out the link contents inline
    Hashtable<String, String> attachAttribs = new Hashtable<String, String>();
    // The same inline-flex style object is shared by the link and the item, keeping the icon,
    // count and add icon on one line.
    attachAttribs.put("display", "inline-flex");

    CSSStyle lCssStyle = new CSSStyle(attachAttribs);
    linkBean.setInlineStyle(lCssStyle);

    // Set inline style to ensure attach is sized consistently.
    attachLinkBean.setInlineStyle(lCssStyle);
    OADataBoundValueAttachmentList attValue =
      new OADataBoundValueAttachmentList(attachLinkBean);
    // The inline attachment list opens on click only when inline attachments are enabled and the
    // agent is not a PDA.
    if(isInlineAttachmentEnabled && !MobileUtils.getMobileUtils().isAgentPDA(pageContext))
      linkBean.setAttributeValue(ON_CLICK_ATTR, attValue);

    OAImageBean addImageBean = (OAImageBean) attachLinkBean.getIndexedChild(1);
    StringBuffer noAttchStr = new StringBuffer(pageContext.getMessage("FND", "FND_NO_ATTACHMENT", null));
    ComparisonBoundValue nullSizeValue =
      new ComparisonBoundValue(1, iOnlyValue, "nullAttachments");

    // The first primary key column of the first entity mapping is bound per row, so the bean needs
    // at least one entity mapping with pkColumns set.
    String pKey = ((String[])attachLinkBean.getEntityMappings()[0].get("pkColumns"))[0];
    OADataBoundValueViewObject pkValue =
      new OADataBoundValueViewObject(attachLinkBean, pKey);
    ComparisonBoundValue nullPKValue = new ComparisonBoundValue(1, pkValue, FixedBoundValue.NULL_VALUE);
    // The add icon is hidden when the attachment value compares equal to "nullAttachments" or the
    // row's first primary key value is null, and shown otherwise.
    IfBoundValue addImageRenderFlag = new IfBoundValue(nullSizeValue, Boolean.FALSE, new IfBoundValue(nullPKValue, Boolean.FALSE, Boolean.TRUE));
    // The item text is empty when attachments exist or the add icon shows; only when neither shows
    // does the FND_NO_ATTACHMENT message appear. Example: a row with no attachments and a null key
    // value displays the message.
    IfBoundValue hasAttachmentsLinkPrimaryAction = new IfBoundValue(cbv, "", new IfBoundValue(addImageRenderFlag, "", noAttchStr));
    // Adding is offered in migrated mode when the entity mappings allow it, and in non-migrated
    // mode when the bean is updateable; otherwise the add icon is hidden and the text drops its
    // add-icon test.
    if(("Y".equals(isAppMigrated) && isAddButtonEnabled) || (!"Y".equals(isAppMigrated) && attachLinkBean.isUpdateable()))
    {
      addImageBean.setAttributeValue(RENDERED_ATTR, addImageRenderFlag);
      OADataBoundValueAddAttachment addAttachValue =
        new OADataBoundValueAddAttachment(addImageBean);
      if(isInlineAttachmentEnabled && !MobileUtils.getMobileUtils().isAgentPDA(pageContext))
      {
        addImageBean.setAttributeValue(ON_CLICK_ATTR, addAttachValue);
        // The hidden "cnfMsg" field is created once per form; the inline add and update handlers
        // write their confirmation message plus "::;;" into it.
        OAFormValueBean messageToConfirm = (OAFormValueBean)form.findIndexedChildRecursive("cnfMsg");
        if( messageToConfirm == null )
        {
          messageToConfirm = (OAFormValueBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "HIDDEN", null, "cnfMsg");
          messageToConfirm.setName("cnfMsg");
          messageToConfirm.setValue("");
          form.addIndexedChild(messageToConfirm);
        }
      }
      addImageBean.setViewUsageName(attachLinkBean.getViewUsageName());
      // The add icon is named after the item with an "AttachAdd_" prefix and shares the item's
      // view usage, so its bound values resolve against the same rows.
      addImageBean.setUINodeName("AttachAdd_" + attachLinkBean.getUINodeName());
      addImageBean.setShortDesc(pageContext.getMessage("FND", "FND_ADD_ATTACHMENTS", null));

      // The add icon gets its own destination value, bound to the same action attribute as the
      // view link: primary client action on desktop, onclick on touch devices.
      OADataBoundValueAttachmentDest ivbc =
        new OADataBoundValueAttachmentDest(addImageBean);
      if(!isInlineAttachmentEnabled)
      {
        if(!AgentUtils.isTouchDevice(pageContext))
        {
          addImageBean.setAttributeValue(PRIMARY_CLIENT_ACTION_ATTR, ivbc);
        }
        else
          addImageBean.setAttributeValue(ON_CLICK_ATTR, ivbc);
      }
    }
    else
    { //  User does not have the privilege to update
      addImageBean.setRendered(false);
      hasAttachmentsLinkPrimaryAction = new IfBoundValue(cbv, "", noAttchStr);

    }
    attachLinkBean.setAttributeValue(TEXT_ATTR, hasAttachmentsLinkPrimaryAction);

    // Runs after either branch has assigned rkey, so the cached properties and the confirmation
    // message are registered under the same key the session data used.
    OAAttachmentUtils.cacheAttachmentProperties(pageContext,bean,rkey);
    OAAttachmentUtils.registerConfirmationMessage(pageContext, rkey);
  }

  @Override
  public void processRequestAfterController(OAPageContext pageContext, OAWebBean bean)
  {
      // Sets child IDs after controllers have run. Inside a table the link, view icon and count
      // get data-bound IDs so each row renders distinct ones; outside a table fixed IDs derive
      // from the item ID, e.g. "att1_link", "att1_viewButton", "att1_count" and "att1_addButton".
      // In a table the add icon keeps the "AttachAdd_" node name given in processRequest.
      super.processRequestAfterController(pageContext, bean);

      OAAttachmentUtils.CheckDefaultTypeMismatch(pageContext, bean);


    OAWebBeanTable table = (OAWebBeanTable)OAWebBeanUtils.findParentByType(bean,null,OAWebBeanTable.class);

    OALinkBean linkBean=(OALinkBean)bean.getIndexedChild(pageContext.getRenderingContext(),0);

    OAImageBean viewImage = (OAImageBean)linkBean.getIndexedChild(pageContext.getRenderingContext(),0);
    OAFormattedTextBean countBean=(OAFormattedTextBean)linkBean.getIndexedChild(pageContext.getRenderingContext(),1);

    OAImageBean addImageBean = (OAImageBean) bean.getIndexedChild(pageContext.getRenderingContext(), 1);

    if(table != null )
    {
      linkBean.setUINodeName(bean.getID()+"_link");
      linkBean.setAttributeValue(ID_ATTR,new OADataBoundValueId(linkBean, null));

      viewImage.setUINodeName(bean.getID()+"_viewButton");
      viewImage.setAttributeValue(ID_ATTR, new OADataBoundValueId(viewImage, null));

      countBean.setUINodeName(bean.getID()+"_count");
      countBean.setAttributeValue(ID_ATTR,new OADataBoundValueId(countBean, null));
    }
    else
    {
      linkBean.setID(bean.getID() + "_link");

      viewImage.setID(bean.getID() + "_viewButton");

      countBean.setID(bean.getID() + "_count");

      addImageBean.setID(bean.getID() + "_addButton");
    }

  }

  // Process Request Handling
  @Override
  public void processFormRequest(OAPageContext pageContext, OAWebBean bean)
  {
    // Handles posts for this item: inline add, delete, view and update events when the posted
    // entity info names this item, and otherwise a redirect to the attachment pages when the form
    // event carries "ATTACHMENT_LINK" and a key matching this item.
    super.processFormRequest(pageContext, bean);

    OAMessageAttachmentLinkBean attachLinkBean =
                    (OAMessageAttachmentLinkBean)bean;


    // The hide-menus setting is always stored as a transaction value, but it is put into the
    // request parameters only when true.
    String hiddenMenuOptions = (attachLinkBean.isMenusHidden())?"true":"false";
    pageContext.putTransactionValue("ATTACHMENT_HIDE_MENUS_TX", hiddenMenuOptions);

    if ("true".equalsIgnoreCase(hiddenMenuOptions))
      pageContext.putParameter("ATTACHMENT_HIDE_MENUS", hiddenMenuOptions);

    // The parameters are registered as trusted before they are read below.
    pageContext.addTrustedParameter("attachmentStyle");
    pageContext.addTrustedParameter("entityInfo");

    String str = pageContext.getParameter("attachmentStyle");
    String entityInfoParam = pageContext.getParameter("entityInfo");
    String[] infoElems = null;
    String nodeName = null;
    // entityInfo is "::"-separated: element 0 is the item node name, element 1 the unique item id,
    // element 2 the attachment region key, element 4 the ':'-separated key values. Example:
    // "att1::K1::REG1::X::100:200".
    if (entityInfoParam != null)
    {
        infoElems = entityInfoParam.split("::");
        nodeName = infoElems[0];
    }

    // Other attachment items on the page see the same post; only the item whose node name equals
    // the first entityInfo element acts on it. A match also proves entityInfo was present.
    if("ATTACHMENT_LINK".equals(str) && bean.getUINodeName() != null)
    {
      if(bean.getUINodeName().equals(nodeName))
      {
        String eventname = pageContext.getParameter("event");

        if ("AddInlineAttachment".equals(eventname))
        {
          // The attachments module is looked up under a fixed name in the root module and created
          // there on first use; each event branch repeats this so it exists whatever event
          // arrives.
          OAApplicationModule rootAssocAm = pageContext.getRootApplicationModule();
          OAApplicationModule am = (OAApplicationModule)rootAssocAm.findApplicationModule("oracle_apps_fnd_server_OAAttachmentsAM");
          if( am == null)
          {
             am = (OAApplicationModule)rootAssocAm.createApplicationModule("oracle_apps_fnd_server_OAAttachmentsAM", "oracle.apps.fnd.server.OAAttachmentsAM");
          }
          pageContext.addTrustedParameter("shortText");
          pageContext.addTrustedParameter("longText");
          pageContext.addTrustedParameter("urlInput");
          pageContext.addTrustedParameter("title");
          pageContext.addTrustedParameter("description");
          pageContext.addTrustedParameter("categoryId");
          pageContext.addTrustedParameter("categoryName");
          pageContext.addTrustedParameter("attType");
          pageContext.addTrustedParameter("selectedDocs");


          String title = pageContext.getParameter("title");
          String description = pageContext.getParameter("description");
          // Carriage returns are stripped so text posted with CRLF line ends is stored with LF
          // only, which is also what the length limits in addInlineAttachment then count.
          if( description != null )
            description = description.replaceAll("\r", "");
          String categoryId = pageContext.getParameter("categoryId");
          String categoryName = pageContext.getParameter("categoryName");
          String attType = pageContext.getParameter("attType");

          String urlInput = pageContext.getParameter("urlInput");
          String shortText = pageContext.getParameter("shortText");
          if( shortText != null )
            shortText = shortText.replaceAll("\r", "");
          String longText = pageContext.getParameter("longText");
          if( longText != null )
            longText = longText.replaceAll("\r", "");

          //handle file through file descriptor
          String fileDescr = pageContext.getParameter("UPLOAD_FILE_NAME");
          // UPLOAD_FILE_NAME names the request parameter whose object is the uploaded BlobDomain;
          // the name parameter is removed once read.
          BlobDomain uploadedFile = (BlobDomain)pageContext.getParameterObject(fileDescr);

          pageContext.removeParameter("UPLOAD_FILE_NAME");
          String mimeType = pageContext.getParameter("UPLOAD_FILE_MIME_TYPE");

          if (!("File".equals(attType) && uploadedFile == null)) { // don't add empty file
            addInlineAttachment(pageContext, am, attType, entityInfoParam, shortText, longText, urlInput, uploadedFile, fileDescr, mimeType, title, description, categoryId, categoryName);

            // Element 2 of entityInfo is the attachment region key and element 1 the unique item
            // id.
            String akAttachRegionCode = infoElems[2];
            String uniqueItemId = infoElems[1];
            //for Document Catalog
            if ("DocCatalog".equals(attType))
            {
              //process selected docs
              OAWebBeanMetaData oaWebBeanMetaData = (OAWebBeanMetaData)bean.getAttributeValue(META_DATA_CACHE_ATTR);

              // For catalog picks the entity relations come from the session under region key +
              // "_entityRelations", written by addInlineAttachment for "DocCatalog" just before;
              // the default miscellaneous category flag falls back to "Y" when no transaction
              // value is set.
              pageContext.putTransactionValue("AttachRegKey", akAttachRegionCode);
              Hashtable[] cacheData = null;
              String fndDocNodeShortName = null;
              cacheData = (Hashtable[])pageContext.getSessionValueRaw(akAttachRegionCode+"_entityRelations");
              fndDocNodeShortName = DomAttachmentsUtils.getFndDmNodeShortNameFromId(pageContext, new oracle.jbo.domain.Number(0));
              String defMisCatFlag = (String) pageContext.getTransactionValue(akAttachRegionCode+"_DEFAULT_MISC_CATEGORY_ENABLED");
              if (defMisCatFlag == null)
                defMisCatFlag = "Y";
              String selectedDocs = pageContext.getParameter("selectedDocs");

              String reponse = (String)am.invokeMethod("selectDocsInCatalogAndAttach",
                                                 (Serializable[])(new Serializable[]{uniqueItemId, (Serializable)cacheData, fndDocNodeShortName,  defMisCatFlag, selectedDocs}),
                                                 (Class[])new Class[]{String.class, Hashtable[].class, String.class, String.class, String.class});
            }
            //end for Document Catalog
            String localizedAttachmentName = title;
            // Without a title, name the attachment after its type, URL or file.
            if(localizedAttachmentName == null || "".equals(localizedAttachmentName))
            {
              if("ShortText".equals(attType))
              {
                localizedAttachmentName = "ShortText";
              }
              else if("LongText".equals(attType))
              {
                localizedAttachmentName = "LongText";
              }
              else if("Url".equals(attType))
              {
                localizedAttachmentName = urlInput;
              }
              else
              {
                localizedAttachmentName = fileDescr;
              }
            }

            MessageToken[] tokens = new MessageToken[] { new MessageToken("NAME", localizedAttachmentName) };
            // handleAutoCommit runs in both cases, told whether to commit.
            boolean autoCommitProp = (DomAttachmentsUtils.isAutoCommitEnabled(pageContext));
            if(autoCommitProp)
            {
              DomAttachmentsUtils.handleAutoCommit(pageContext, am, uniqueItemId, true, akAttachRegionCode);
            }
            else
            {
              DomAttachmentsUtils.handleAutoCommit(pageContext, am, uniqueItemId, false, akAttachRegionCode);
            }

            OADBTransactionImpl txn =
              (OADBTransactionImpl)rootAssocAm.getOADBTransaction();
            // The "CleanDocUpload" status is read and then removed from the transaction so the
            // next upload does not see it.
            Object fileCleanStatus = txn.getValue("CleanDocUpload");
            txn.removeValue("CleanDocUpload");


            String message =
              OAAttachmentUtils.getAttachmentAddConfirmationMessage(pageContext, autoCommitProp, tokens,fileCleanStatus, akAttachRegionCode);

            // The confirmation goes into the hidden "cnfMsg" field followed by "::;;"; it is
            // skipped when the field is absent, for example when processRequest did not create it
            // because inline attachments were off.
            OAFormValueBean messageToConfirm = (OAFormValueBean) ((OAWebBean)pageContext.findFormBean("DefaultFormName")).findIndexedChildRecursive("cnfMsg");
            if( messageToConfirm != null )
              messageToConfirm.setValue(message + "::;;");
          }
        }
        else if ("DeleteInlineAttachment".equals(eventname))
        {
          OAApplicationModule rootAssocAm = pageContext.getRootApplicationModule();
          OAApplicationModule am = (OAApplicationModule)rootAssocAm.findApplicationModule("oracle_apps_fnd_server_OAAttachmentsAM");
          if( am == null)
          {
             am = (OAApplicationModule)rootAssocAm.createApplicationModule("oracle_apps_fnd_server_OAAttachmentsAM", "oracle.apps.fnd.server.OAAttachmentsAM");
          }

          pageContext.addTrustedParameter("documentId");
          pageContext.addTrustedParameter("attachedDocumentId");
          pageContext.addTrustedParameter("mediaId");
          pageContext.addTrustedParameter("entityName");
          pageContext.addTrustedParameter("datatypeId");
          pageContext.addTrustedParameter("vuKey");
          pageContext.addTrustedParameter("jradMode");
          pageContext.addTrustedParameter("operation");

          // All deletion details come from the request and are handed to the module's
          // deleteAttachmentFromVOs; nothing is committed unless auto-commit is on.
          String documentId = pageContext.getParameter("documentId");
          String attachedDocumentId = pageContext.getParameter("attachedDocumentId");
          String mediaId = pageContext.getParameter("mediaId");
          String entityName = pageContext.getParameter("entityName");
          String datatypeId = pageContext.getParameter("datatypeId");
          String vuKey = pageContext.getParameter("vuKey");
          String jradMode = pageContext.getParameter("jradMode");
          String operation = pageContext.getParameter("operation");

          //delete attachment from VOs
          deleteInlineAttachment(am, documentId, attachedDocumentId, mediaId, entityName, datatypeId, vuKey, jradMode, operation);

          if (DomAttachmentsUtils.isAutoCommitEnabled(pageContext))
          {
            // After the commit the item's attached-documents and documents queries are re-run so
            // deleted rows no longer appear.
            am.getTransaction().commit();

            //re-execute the attached documents and documents queries so that deleted attachments are removed
            ViewObject attachedDocumentsVO = am.findViewObject(vuKey+"FndAttachedDocumentsDomExtensionVO");
            ViewObject documentsVO = am.findViewObject(vuKey+"FndDocumentsDomExtensionVO");
            attachedDocumentsVO.executeQuery();
            documentsVO.executeQuery();

          }

        }
        else if ("ViewFileContent".equals(eventname))
        {
          OAApplicationModule rootAssocAm = pageContext.getRootApplicationModule();
          OAApplicationModule am = (OAApplicationModule)rootAssocAm.findApplicationModule("oracle_apps_fnd_server_OAAttachmentsAM");
          if( am == null)
          {
             am = (OAApplicationModule)rootAssocAm.createApplicationModule("oracle_apps_fnd_server_OAAttachmentsAM", "oracle.apps.fnd.server.OAAttachmentsAM");
          }

          pageContext.addTrustedParameter("mediaId");

          String mediaId = null;
          String viewFileUrlString = null;
          mediaId = pageContext.getParameter("mediaId");

          // A view URL is built only when a media id is posted, and the redirect happens only when
          // a URL was produced.
          if( mediaId != null )
          {
              viewFileUrlString = AkAttachHolderCO.getViewFileAttachmentUrl(pageContext,am,mediaId, rootAssocAm.getDefFullName());
          }

          try
          {
            if( viewFileUrlString != null )
            {
              pageContext.sendRedirect(viewFileUrlString);
            }
          }
          catch(IOException ioex){}

        }
        else if ("UpdateFileAttachment".equals(eventname))
        {
          OAApplicationModule rootAssocAm = pageContext.getRootApplicationModule();
          OAApplicationModule am = (OAApplicationModule)rootAssocAm.findApplicationModule("oracle_apps_fnd_server_OAAttachmentsAM");
          if( am == null)
          {
             am = (OAApplicationModule)rootAssocAm.createApplicationModule("oracle_apps_fnd_server_OAAttachmentsAM", "oracle.apps.fnd.server.OAAttachmentsAM");
          }
          pageContext.addTrustedParameter("attachedDocumentId");
          pageContext.addTrustedParameter("vuKey");
          pageContext.addTrustedParameter("categoryId");
          pageContext.addTrustedParameter("title");
          pageContext.addTrustedParameter("description");
          pageContext.addTrustedParameter("attType");

          String attachedDocumentId = pageContext.getParameter("attachedDocumentId");
          String vuKey = pageContext.getParameter("vuKey");
          // The user id is turned into a string for the audit columns set by
          // updateInlineAttachment.
          String userId = new Integer(pageContext.getUserId()).toString();
          String userName = pageContext.getUserName();
          String categoryId = pageContext.getParameter("categoryId");
          String title = pageContext.getParameter("title");
          String description = pageContext.getParameter("description");
          String attType = pageContext.getParameter("attType");

          boolean autoCommitProp = (DomAttachmentsUtils.isAutoCommitEnabled(pageContext));

          String fileDescr = pageContext.getParameter("UPLOAD_FILE_NAME");
          BlobDomain uploadedFile = (BlobDomain)pageContext.getParameterObject(fileDescr);

          pageContext.removeParameter("UPLOAD_FILE_NAME");

          // The file name and blob come from the same upload parameters used for adds; a null file
          // name tells updateInlineAttachment to leave the stored file unchanged.
          updateInlineAttachment(am, attachedDocumentId, vuKey, userId, userName, categoryId, title, description, null, fileDescr, uploadedFile, pageContext.getParameter("UPLOAD_FILE_MIME_TYPE"), attType, autoCommitProp, pageContext);

        }
      }

    }


    // The attachment style parameter is read only when a form event was posted; "ATTACHMENT_LINK"
    // there means a click on an attachment link on this page.
    String attEventValue = null;
    if (pageContext.getParameter("_FORMEVENT") != null)
        attEventValue = pageContext.getParameter("attachStyleParam");


    if (attEventValue != null && "ATTACHMENT_LINK".equals(attEventValue))
    {
      // Before redirecting, the page layout, item style, column options and root module name are
      // put where the attachment pages read them.
      OAPageLayoutBean layoutBean = pageContext.getPageLayoutBean();
      if(layoutBean != null)
      {
        pageContext.savePageLayout(layoutBean);
      }

      pageContext.putSessionValue("ItemStyle", "ATTACHMENT_LINK");
      storeColumnHideShowOption(pageContext, bean);
      OAApplicationModule rootAppModule = pageContext.getRootApplicationModule();
      String rootAMString = rootAppModule.getDefFullName();
      pageContext.putSessionValue("_ROOT_APPLICATION_MODULE", rootAMString);
      String fe = pageContext.getParameter("_FORMEVENT");
      // Rebuilds the form event with every value decoded and re-encoded through OAUrl, recording
      // the AttachRegKey value and whether Mode is "CREATE". Example:
      // "EntityName=E1&AttachRegKey=K1&Mode=CREATE" sets attRegionCode to "K1", isCreateMode to
      // true, and amUsageValue to the rebuilt "&AttachRegKey=K1" piece. Tokens without "=" are
      // appended unchanged.
      StringTokenizer st = new StringTokenizer(fe, "&");
      String pk = null;
      int count = -1;
      String fe1 = "";
      String key = null;
      String value = null;
      String encVal = null;
      String attRegionCode = null;
      boolean isCreateMode = false;
      String amUsageValue = null;

      // Rebuild the form event with decoded and re-encoded values
      while(st.hasMoreTokens())
      {
        pk = st.nextToken();
        count = pk.indexOf("=");
        if (count != -1)
        {
          key = pk.substring(0, count);
          value = pk.substring(count+1);
          value = OAUrl.decode(pageContext, value);

          if ("AttachRegKey".equals(key))
          {
              attRegionCode = value;
          }
          else if ("Mode".equals(key))
          {
              if ("CREATE".equals(value))
              {
                  isCreateMode = true;
              }
          }
          encVal = OAUrl.encode(pageContext, value);
          if (fe1.length() > 0)
              pk = "&" + key + "=" + encVal;
          else
              pk = key + "=" + encVal;
        }

        if ("AttachRegKey".equals(key))
          amUsageValue = pk;
        fe1 += pk;
      }

      // The original event string is kept only if it had no tokens.
      if (fe1.length() > 0)
          fe = fe1;


      // Only form events that begin with "EntityName=" lead to the attachment pages.
      if (fe.startsWith("EntityName="))
      {
        String attRegKey = null;

        String isAppMigrated = (String)pageContext.getTransactionValue("isAppMigrated");
        boolean isJRADMode = false;

        // The expected key is derived the same way processRequest derived rkey (from metadata when
        // migrated, from "ATTACH_" + id + region + "_" + item otherwise); a missing application id
        // contributes an empty string here.
        if("Y".equals(isAppMigrated))
        {
          attRegKey = OAAttachmentUtils.getAttachRegKey(pageContext, attachLinkBean, (OAWebBeanMetaData)attachLinkBean.getAttributeValue(META_DATA_CACHE_ATTR));
          isJRADMode=true;
        }
        else
        {
          String applicationidstr = "";
          if(bean.getAttributeValue(REGION_APPLICATION_ID)!= null)
            applicationidstr = ((Integer)bean.getAttributeValue(REGION_APPLICATION_ID)).toString();

          String regionCode = (String)bean.getAttributeValue(REGION_CODE);
          String namechild = (String)bean.getAttributeValue(NAME);

          attRegKey = "ATTACH_";
          attRegKey += applicationidstr+regionCode+"_"+namechild;
        }

        // Only the item whose key matches the posted AttachRegKey redirects, so other attachment
        // links on the page ignore the event.
        if (attRegKey.equals(attRegionCode))
        {
          //call the syncEntityMapping if it comes from Oracle Apps
          if (isJRADMode)
          {
            // In migrated mode the entity mappings are synced and stored in the session as
            // hashtables under key + "_entityRelations", where the attachment pages look for them.
            OAAttachmentUtils.syncEntityMappings(pageContext, bean);
            Hashtable[] cacheData = OAAttachmentUtils.convertEntityDictionaryToHashtable(attachLinkBean.getEntityMappings());

            pageContext.putSessionValueRaw(attRegKey+"_entityRelations", cacheData);
          }

          // The current URL is saved as the return point; with auto-commit off, "retainAM=N" is
          // switched to "retainAM=Y" so returning keeps the application module retained.
          String asyncURL = pageContext.getCurrentUrl();
          if(!attachLinkBean.isAutoCommitEnabled())
          {
            asyncURL = OACommonUtils.replace(asyncURL, "retainAM=N", "retainAM=Y");
          }

          pageContext.putSessionValue("ATTACHMENT_START_URL", asyncURL);

          String urlStr = null;

          // Create mode goes to the upload page with Mode=CREATE, amUsageMode=3 and
          // AttachRegKeyNext, caches the base page URL and sets OA_BASE_PAGE to "Y". Any other
          // mode goes to the attachments page with Mode=NORMAL, amUsageMode=4 and AttachRegKey,
          // and clears OA_BASE_PAGE.
          if (isCreateMode)
          {
            pageContext.putTransactionValue("AttachRegKey", attRegKey);
            OACommonUtils.replace(fe, amUsageValue, "");
            StringBuffer buf = new StringBuffer(pageContext.getApplicationJSP());
            urlStr = buf.append("?")
                   .append("page=")
                   .append("/oracle/apps/fnd/framework/attachments/webui/FND_ATTACH_UPLOAD_PAGE").append("&")
                   .append("retainAM=Y")
                   .append("&")
                   .append("&")
                   .append("Mode=")
                   .append("CREATE")
                   .append("&")
                   .append("baseAppMod=")
                   .append(rootAMString)
                   .append("&")
                   .append("amUsageMode=3")
                   .append("&")
                   .append("AttachRegKeyNext=")
                   .append(attRegKey)
                   .toString();
            OAAttachmentUtils.cacheBasePageUrl(pageContext);
            pageContext.putTransactionValue("OA_BASE_PAGE","Y");
          }
          else
          {
            pageContext.removeTransactionValue("OA_BASE_PAGE");

            StringBuffer buf = new StringBuffer(pageContext.getApplicationJSP());
            String cXr = "&";
            urlStr = buf.append("?")
                   .append("page=")
                   .append("/oracle/apps/fnd/framework/attachments/webui/FND_ATTACHMENTS_PAGE").append(cXr)
                   .append("akRegionApplicationId=601").append(cXr)
                   .append("&")
                   .append("AttachRegKey=")
                   .append(attRegKey)
                   .append("&")
                   .append("Mode=")
                   .append("NORMAL")
                   .append("&")
                   .append("baseAppMod=")
                   .append(rootAMString)
                   .append("&")
                   .append("amUsageMode=4")
                   .toString();

            // Read only in non-migrated mode when the bean is not updateable
            if (!"Y".equals(isAppMigrated) && !attachLinkBean.isUpdateable())
            {
              // Non-migrated items that are not updateable open the attachments page with updating
              // turned off.
              urlStr+="&UpdateFlag=N";
            }

          }

          // A personalization function stored in the transaction travels to the attachment page as
          // OAFunc.
          String functionParam = (String)pageContext.getTransactionValue("oaAttachmentPersonalizationFunc");
          if( functionParam != null )
          {
            urlStr = new StringBuffer(urlStr).append("&")
                      .append("OAFunc")
                      .append("=").append(functionParam).toString();
          }
          // Remove navigation on title
          if(layoutBean != null && attachLinkBean != null)
          {
             // Asks the target page to drop its last breadcrumb whenever the page has a layout
             // bean.
             pageContext.putTransactionValue("_oaRemLastBCrumb", "Y");
          }

          // The redirect is issued from the URL string built above, with any OAFunc appended.
          pageContext.setRedirectURL(new OAUrl(urlStr).createURL(pageContext), true, "Y");
        }
      }

    } // If end att link (att link)
  }//end Process Form

  /**
   * An explicit UPDATEABLE value of "yes" or "no" decides. Otherwise the first non-empty entity
   * mapping decides: true when any of insert, update or delete is allowed. Example: insert false,
   * update true gives true. Null or zero-length mappings give true; mappings that are all empty
   * give false. The three flags must be non-null Booleans.
   */
  public boolean isUpdateable(OAMessageAttachmentLinkBean attachLinkBean)
  {
    boolean result = true;
    String updateable = (String)attachLinkBean.getAttributeValue(UPDATEABLE);
    if(updateable != null && "yes".equals(updateable))
    {
      result =true;
    }
    else if(updateable != null && "no".equals(updateable))
    {
      result = false;
    }
    else
    {
      Dictionary[] irecord = attachLinkBean.getEntityMappings();
      if(irecord != null)
      {
        boolean vResult = false;
        for(int i=0,size=irecord.length; i<size; i++)
        {
          Dictionary pRecord = irecord[i];
          if(pRecord != null && pRecord.size() > 0)
          {
            vResult = ((Boolean) pRecord.get("insertAllowed")).booleanValue();
            vResult = vResult || ((Boolean) pRecord.get("updateAllowed")).booleanValue();
            vResult = vResult || ((Boolean) pRecord.get("deleteAllowed")).booleanValue();
            break;
          }
        }
        if(irecord.length > 0)
          return vResult;
      }
    }
    return result;
  }

/* APIs */

  public void setLongTip(OAPageContext pageContext,
                         OAWebBean bean,
                         String mt,
                         int mid)
  {
     // Delegates to the message helper, which keeps long tips the same across message beans.
     OAWebBeanMessageHelper.setLongTip(pageContext,(OAMessageAttachmentLinkBean)bean, mt, mid);

  }


  /**
   * Stores "yes" or "no" and pushes the same Boolean into the insert, update and delete flags of
   * every non-empty mapping, so the explicit value and the mappings agree for isUpdateable.
   */
  public void setUpdateable(OAMessageAttachmentLinkBean bean, boolean b)
  {
    if(b)bean.setAttributeValue(UPDATEABLE, "yes");else bean.setAttributeValue(UPDATEABLE, "no");
    Boolean isEnabled = BooleanUtils.getBoolean(b);
    Dictionary[] irecord = bean.getEntityMappings();
    if (irecord != null)
    {
      for (int i = 0, size = irecord.length; i < size; i++)
      {
        Dictionary pRecord = irecord[i];
        if(pRecord != null && pRecord.size() > 0)
        {
          pRecord.put("insertAllowed", isEnabled);
          pRecord.put("updateAllowed", isEnabled);
          pRecord.put("deleteAllowed", isEnabled);
        }

      }
    }
  }

  /**
   * Enabled unless the attribute is set to false.
   */
  public boolean isDefaultMiscCategoryEnabled(OAWebBean bean )
  {
    boolean isEnabled = true;
    Boolean isOptionEnabled = (Boolean)bean.getAttributeValue(DEFAULT_MISC_CATEGORY_ENABLED);
      if( isOptionEnabled != null)
          isEnabled = isOptionEnabled.booleanValue() ;
      return isEnabled;

  }

  public void setDefaultMiscCategoryEnabled(OAWebBean bean, boolean b)
  {
    bean.setAttributeValue(DEFAULT_MISC_CATEGORY_ENABLED, BooleanUtils.getBoolean(b));

  }


  /**
   * Category security checks and settings are kept in OAAttachmentUtils; these two methods only
   * forward.
   */
  public boolean isCategorySecured(OAMessageAttachmentLinkBean bean, String catName, String catValId)
  {
     return OAAttachmentUtils.isCategorySecured(bean, catName, catValId);
  }

  public void setCategorySecured(OAPageContext pageContext, OAMessageAttachmentLinkBean bean, String catName, String catValId, boolean b)
  {
      OAAttachmentUtils.setCategorySecured(pageContext,bean, catName, catValId, b);
  }

  /**
   * Finds the attachment bean by item id under the page body bean, first with
   * findIndexedChildRecursive and, if that throws, with findChildRecursive. The module's
   * initializeCategoryVO then receives the mappings, category code and region key, and getRowData
   * returns rows of region key + "FndCategoryNameVO" with fixed arguments 0, 0 and 10.
   */
  public static Node getCategoryNames(OAApplicationModule oam, String extraparams)
  {
    // Format: ITEMID::REGIONKEY::CATEGORYCODE
    String[] params = extraparams.split("::");
    String itemIdStr = params[0];
    OABodyBean pageBean = (OABodyBean)oam.getOADBTransaction().getTransientValue("pageBeanMarlinBean");

    Dictionary[] cacheData = null;
    OAWebBeanAttachment attWebBean = null;
    try
    {
        attWebBean = (oracle.apps.fnd.framework.webui.beans.OAWebBeanAttachment)
        pageBean.findIndexedChildRecursive(itemIdStr);
        cacheData = attWebBean.getEntityMappings();
    }
    catch(Exception exp)
    {
        attWebBean = (oracle.apps.fnd.framework.webui.beans.OAWebBeanAttachment)
        pageBean.findChildRecursive(itemIdStr);
        cacheData = attWebBean.getEntityMappings();
    }

    Hashtable[] hashedCacheData =
      convertEntityDictionaryToHashtable(cacheData);
    String akAttachRegionCode = params[1];
    String categoryCodeVal = params[2];
    oam.invokeMethod("initializeCategoryVO",
                                   (Serializable[])new Serializable[]{hashedCacheData, categoryCodeVal, akAttachRegionCode},
                                   (Class[])new Class[]{Hashtable[].class, String.class, String.class});
    return
    (Node)oam.invokeMethod("getRowData",
                               (Serializable[])new Serializable[]{akAttachRegionCode+"FndCategoryNameVO",
                                                             new Integer(0), new Integer(0), new Integer(10)},
                               (Class[])new Class[]{String.class, Integer.class, Integer.class, Integer.class});

   }

  public static Node getListOfFiles(OAApplicationModule oam, String entityInfo, String where_clause)
  {
      String[] params = entityInfo.split("::");
      String itemIdStr = params[0];
      // Element 4 of entityInfo holds the key values separated by ':'; they are written into the
      // cached mappings before the query runs.
      String[] pkValues = ((String)params[4]).split(":");
      OABodyBean pageBean = null;
      pageBean = (OABodyBean)oam.getOADBTransaction().getTransientValue("pageBeanMarlinBean");
      Dictionary[] cacheData = null;
      OAWebBeanAttachment attWebBean = null;
      try{
          attWebBean = (OAWebBeanAttachment)
        pageBean.findIndexedChildRecursive(itemIdStr);
            cacheData = attWebBean.getEntityMappings();
        }
        catch(Exception exception)
        {
            attWebBean = (OAWebBeanAttachment)
        pageBean.findChildRecursive(itemIdStr);
        cacheData = attWebBean.getEntityMappings();
        }

      //Update records in cache with correct pk value
      cacheData = updatePrimaryKeyValues(pkValues, cacheData);

      Hashtable[] dataRecord =
       convertEntityDictionaryToHashtable(cacheData);

      String akAttachRegionCode = params[1];
      String categoryCodeVal = params[2];
      String akAttachRegionCodeDocVO = akAttachRegionCode + "FndDocumentsDomExtensionVO";
      String akAttachRegionCodeAttDocVO = akAttachRegionCode + "FndAttachedDocumentsDomExtensionVO";

      boolean reexecuteVOs = true;
      OAViewObject docVO = null;
      OAViewObject attDocVO = null;

      // Both view objects are named after the region key, so each attachment region has its own
      // pair in the module.
      docVO = (OAViewObject) oam.findViewObject(akAttachRegionCodeDocVO);
      attDocVO = (OAViewObject)oam.findViewObject(akAttachRegionCodeAttDocVO);
      // Existing view objects are re-queried unless both have executed and the where clauses are
      // both empty or equal ignoring case and surrounding spaces. Example: an incoming " PK1_VALUE
      // = 1" matches a stored "pk1_value = 1", so no re-query. Newly created view objects always
      // run.
      if(docVO != null && attDocVO != null)
      {
        boolean wcEmpty = true;

        boolean whereClausesEqual = false;
        if(where_clause != null && !where_clause.trim().equals(""))
        {
          wcEmpty = false;
        }
        boolean wcEmpty1 = true;
        if(attDocVO.getWhereClause() != null && !attDocVO.getWhereClause().trim().equals(""))
          wcEmpty1 = false;
        //check if vo result is still valid
        if(wcEmpty == false && wcEmpty1 == false)
          whereClausesEqual = where_clause.toLowerCase().trim().equals(attDocVO.getWhereClause().toLowerCase().trim());
        if(docVO.isExecuted() && attDocVO.isExecuted())
          reexecuteVOs = !((wcEmpty && wcEmpty1) || whereClausesEqual);
        else
          reexecuteVOs = true;
      }
      else
      {
        docVO = (OAViewObject)oam.createViewObject(akAttachRegionCodeDocVO, "oracle.apps.fnd.server.FndDocumentsDomExtensionVO");
        attDocVO = (OAViewObject)oam.createViewObject(akAttachRegionCodeAttDocVO, "oracle.apps.fnd.server.FndAttachedDocumentsDomExtensionVO");
        reexecuteVOs = true;
      }

      if (reexecuteVOs)
      {
        // When re-querying view objects that had already run, the region's attachment-types and
        // add-poplist view objects are removed from the module.
        if ((docVO.isExecuted() && attDocVO.isExecuted() ))
        {
          ViewObject fndAttTypesVO = (ViewObject)oam.findViewObject(akAttachRegionCode+"FndAttachmentTypesVO");

          if( fndAttTypesVO != null)
            fndAttTypesVO.remove();

          ViewObject fndAddAttPoplistVO = oam.findViewObject(akAttachRegionCode+"FndAddAttachmentsPoplistVO");
          if(fndAddAttPoplistVO != null)
            fndAddAttPoplistVO.remove();
        }
        Serializable[] paramsAttach={akAttachRegionCodeAttDocVO, where_clause, categoryCodeVal, dataRecord};
        Class[] paramsClsAttach=new Class[]{String.class, String.class, String.class, Hashtable[].class};
        // The queries are set up only when a where clause was passed: the attached-documents view
        // object first, then the documents view object with the same parameters.
        if ( where_clause != null )
        {
          oam.invokeMethod("initMDSModeAttachmentsQuery",(Serializable[])paramsAttach,(Class[])paramsClsAttach);
          Serializable[] params1 = {akAttachRegionCodeDocVO, where_clause, categoryCodeVal, dataRecord};

          oam.invokeMethod("initMDSModeAttachmentsQuery",
                    (Serializable[])params1,
                    (Class[])paramsClsAttach);
          docVO.setAssociationConsistent(true);
        }

      }

      // Gets row data for the attached documents and then appends each row's content to the same
      // node: short text as "ShortText", long text as "LongText", and web pages as "UrlLink".
      // Content is fetched by primary key through the transaction (media id for text, document id
      // for URLs).
      Node fndAttDocNode =(Node)oam.invokeMethod("getRowData",
                               (Serializable[])new Serializable[]{akAttachRegionCodeAttDocVO,
                                                             new Integer(0), new Integer(0), new Integer(10)},
                               (Class[])new Class[]{String.class, Integer.class, Integer.class, Integer.class});
      Document doc = fndAttDocNode.getOwnerDocument();

      // Append the text and URL content of each attachment to the row data
      attDocVO.reset();
      while(attDocVO.hasNext())
      {
        FndAttachedDocumentsDomExtensionVORowImpl fadrow = (FndAttachedDocumentsDomExtensionVORowImpl)attDocVO.next();
        String datatypeName = fadrow.getDatatypeName();
        if("Short Text".equals(datatypeName))
        {
          oracle.jbo.domain.Number mediaId = fadrow.getMediaId();
          Object[] mediaObjects=new Object[1];
          mediaObjects[0]=mediaId;
          Key shortTextKey = new Key(mediaObjects);
          String shortText =
            ((FndDocumentsShortTextEOImpl)((OADBTransactionImpl)oam.getOADBTransaction()).findByPrimaryKey("oracle.apps.fnd.server.FndDocumentsShortTextEO", shortTextKey)).getShortText();
          Element element = doc.createElement("ShortText");
          fndAttDocNode.appendChild(element);
          element.appendChild(doc.createTextNode(shortText));
        }
        else if("Long Text".equals(datatypeName))
        {
          oracle.jbo.domain.Number mediaId = fadrow.getMediaId();
          Object[] mediaObjects=new Object[1];
          mediaObjects[0]=mediaId;
          Key longTextKey = new Key(mediaObjects);
          ClobDomain clobDomain =
            ((FndDocumentsLongTextEOImpl)((OADBTransactionImpl)oam.getOADBTransaction()).findByPrimaryKey("oracle.apps.fnd.server.FndDocumentsLongTextEO", longTextKey)).getLongText();
          StringBuffer longText = new StringBuffer();
          BufferedReader in = new BufferedReader(clobDomain.getCharacterStream());
          try
          {
            String line;
            while ((line = in.readLine()) != null)
            {
              longText.append(line);
            }
          }
          catch(IOException excp){}

          Element element = doc.createElement("LongText");
          fndAttDocNode.appendChild(element);
          element.appendChild(doc.createTextNode(longText.toString()));
        }
        else if("Web Page".equals(datatypeName))
        {
          oracle.jbo.domain.Number entitydocId = fadrow.getDocumentId();
          Object[] rowKeyParam = new Object[1];
          try
          {
            rowKeyParam[0] = new oracle.jbo.domain.Number(entitydocId);
          }
          catch(Exception exp)
          {
            throw OAException.wrapperException(exp);
          }
          Key documentKey = new Key(rowKeyParam);
          String url = ((String)((FndDocumentsVlEOImpl)((OADBTransactionImpl)oam.getOADBTransaction()).findByPrimaryKey("oracle.apps.fnd.server.FndDocumentsVlEO", documentKey)).getAttribute("Url")).trim();

          if( (url.toLowerCase().startsWith("http") == false) &&
              (url.toLowerCase().startsWith("file:") == false) &&
              (url.toLowerCase().startsWith("ftp:") == false) )
            url = new StringBuffer("http://").append(url).toString();

          Element element = doc.createElement("UrlLink");
          fndAttDocNode.appendChild(element);
          element.appendChild(doc.createTextNode(url));
        }
      }

      return fndAttDocNode;

  }

  /**
   * Spreads a flat list of key values across all mappings: the counter keeps running from one
   * mapping to the next and only non-null column slots take a value. Example: columns [ID, null]
   * and [X] with values ["5","7"] give ["5", null] and ["7"]. A null or "null" value leaves its
   * slot null; fewer values than non-null columns throws ArrayIndexOutOfBoundsException. The given
   * array is changed in place and returned.
   */
  public static Dictionary[] updatePrimaryKeyValues(String[] pkValues, Dictionary[] cacheData)
  {
    int count =-1;
    for(int j=0; j<cacheData.length; j++)
    {
      String[] pkColumns = (String[])(cacheData[j]).get("pkColumns");
      String[] pkValueData = new String[pkColumns.length];
      for(int k=0; k<pkColumns.length; k++)
      {
        if(pkColumns[k] != null)
        {
          count++;
          String value = pkValues[count];

          if(value != null && !value.equals("null"))
          {
            pkValueData[k] = value.toString();
          }
        }
      }

      (cacheData[j]).put("pkValues", pkValueData);

    }

    return cacheData;

  }

  /*convert merged entity mappings to Hashtable */
  static Hashtable[] convertEntityDictionaryToHashtable(Dictionary[] entityMappings)
  {

    // Copies each Dictionary entry by entry into a new Hashtable; the values themselves, such as
    // key arrays, are shared. Keys must be Strings and the array non-null.
    int entities = entityMappings.length;
    Hashtable[] entityRelations = new Hashtable[entities];

    for (int i = 0; i < entities; i++) {
      Dictionary entityRelation = entityMappings[i];
      Hashtable entity = new Hashtable(entityRelation.size());

      Enumeration tupleKeys = entityRelation.keys();
      while (tupleKeys.hasMoreElements()) {
        String key = (String)tupleKeys.nextElement();
        entity.put(key, entityRelation.get(key));
      }

      entityRelations[i] = entity;
    }

    return entityRelations;
  }

  public void addInlineAttachment(OAPageContext pageContext, OAApplicationModule am, String attType,
                                  String entityInfo, String shortText, String longText, String urlInput,
                                  BlobDomain uploadedFile, String fileName, String mimeType, String title,
                                  String description, String categoryId, String categoryName)
  {
    // Checks and limits input first: a URL over 2048 characters fails with ATTACH_URL_TOO_LONG and
    // every URL goes through the XSS check, while short text, title and description are cut to
    // 4000, 80 and 255 characters. Example: a 100-character title keeps its first 80.
    if ("Url".equals(attType))
    {
      if (urlInput.length() > 2048)
      {
        throw new OAException("FND", "ATTACH_URL_TOO_LONG");
      }
      OAAttachmentUtils.checkURLForXSS(urlInput);
    }
    if ("ShortText".equals(attType) && shortText.length() > 4000)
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

    String[] params = entityInfo.split("::");
    String itemIdStr = params[0];
    String[] pkValues = params[4].split(":");
    Boolean virusFound = false;
    OABodyBean pageBean = (OABodyBean)am.getOADBTransaction().getTransientValue("pageBeanMarlinBean");
    OAWebBeanAttachment attWebBean;
    Dictionary[] cacheData;
    // The attachment bean is looked up the same way as in getCategoryNames, and its mappings
    // receive the posted key values before conversion.
    try
    {
      attWebBean = (OAWebBeanAttachment)pageBean.findIndexedChildRecursive(itemIdStr);
      cacheData = attWebBean.getEntityMappings();
    }
    catch(Exception exp)
    {
      attWebBean = (OAWebBeanAttachment)pageBean.findChildRecursive(itemIdStr);
      cacheData = attWebBean.getEntityMappings();
    }
    Hashtable[] dataRecord = convertEntityDictionaryToHashtable(updatePrimaryKeyValues(pkValues, cacheData));
    String vuKey = params[1];
    String attachRegKey = params[2];
    // Only files are scanned; when a virus is found nothing below runs, so no document rows are
    // created.
    if ("File".equals(attType))
    {
      virusFound = OAAttachmentUtils.isVirusFound(attWebBean, pageContext, fileName, uploadedFile, attachRegKey);
    }
    if (!virusFound)
    {
      String userName = pageContext.getUserName();
      // The where clause is the one stored for this item in the transaction under
      // "INIT_WHERE_CLAUSE_" plus the item's node name.
      String whereClause = (String)pageContext.getTransactionValue("INIT_WHERE_CLAUSE_" + attWebBean.getUINodeName());
      String docVOName = vuKey + "FndDocumentsDomExtensionVO";
      String attDocVOName = vuKey + "FndAttachedDocumentsDomExtensionVO";
      OAViewObject docVO = (OAViewObject)am.findViewObject(docVOName);
      OAViewObject attDocVO = (OAViewObject)am.findViewObject(attDocVOName);
      boolean reexecuteVOs;
      // Same re-query decision as getListOfFiles: existing and executed view objects with matching
      // or empty where clauses are reused, otherwise the queries are set up again.
      if (docVO != null && attDocVO != null)
      {
        boolean wcEmpty = !(whereClause != null && !whereClause.trim().equals(""));
        boolean wcEmpty1 = !(attDocVO.getWhereClause() != null && !attDocVO.getWhereClause().trim().equals(""));
        boolean whereClausesEqual = !wcEmpty && !wcEmpty1
          && whereClause.toLowerCase().trim().equals(attDocVO.getWhereClause().toLowerCase().trim());
        if (docVO.isExecuted() && attDocVO.isExecuted() && ((wcEmpty && wcEmpty1) || whereClausesEqual))
          reexecuteVOs = false;
        else
          reexecuteVOs = true;
      }
      else
      {
        docVO = (OAViewObject)am.createViewObject(docVOName, "oracle.apps.fnd.server.FndDocumentsDomExtensionVO");
        attDocVO = (OAViewObject)am.createViewObject(attDocVOName, "oracle.apps.fnd.server.FndAttachedDocumentsDomExtensionVO");
        reexecuteVOs = true;
      }
      if (reexecuteVOs)
      {
        if (docVO.isExecuted() && attDocVO.isExecuted())
        {
          OAViewObject fndAttTypesVO = (OAViewObject)am.findViewObject(vuKey + "FndAttachmentTypesVO");
          if (fndAttTypesVO != null)
            fndAttTypesVO.remove();
          OAViewObject fndAddAttPoplistVO = (OAViewObject)am.findViewObject(vuKey + "FndAddAttachmentsPoplistVO");
          if (fndAddAttPoplistVO != null)
            fndAddAttPoplistVO.remove();
        }
        Serializable[] paramsAttach = {attDocVOName, whereClause, attachRegKey, dataRecord};
        Class[] paramsClsAttach = {String.class, String.class, String.class, Hashtable[].class};
        if (whereClause != null)
        {
          am.invokeMethod("initMDSModeAttachmentsQuery", paramsAttach, paramsClsAttach);
          am.invokeMethod("initMDSModeAttachmentsQuery",
                          new Serializable[]{docVOName, whereClause, attachRegKey, dataRecord}, paramsClsAttach);
          docVO.setAssociationConsistent(true);
        }
      }

      String entityName = (String)dataRecord[0].get("entityId");
      String pk1Value = null;
      String pk2Value = null;
      String pk3Value = null;
      String pk4Value = null;
      String pk5Value = null;
      String[] pkValueData = (String[])dataRecord[0].get("pkValues");
      // The first mapping's key values are copied into pk1Value to pk5Value; values past the fifth
      // are ignored.
      for (int i = 0; i < pkValueData.length; i++)
      {
        switch (i)
        {
          case 0:
            pk1Value = pkValueData[i];
            break;
          case 1:
            pk2Value = pkValueData[i];
            break;
          case 2:
            pk3Value = pkValueData[i];
            break;
          case 3:
            pk4Value = pkValueData[i];
            break;
          case 4:
            pk5Value = pkValueData[i];
            break;
          default:
            break;
        }
      }
      // Document catalog attachments are added later from the selected documents
      if ("DocCatalog".equals(attType))
      {
        // Catalog picks create no rows here; the mappings are left in the session for the caller,
        // which reads them back under the same key.
        pageContext.putSessionValueRaw(attachRegKey + "_entityRelations", dataRecord);
        return;
      }

      Row docRow = docVO.createRow();
      docVO.insertRow(docRow);
      oracle.jbo.domain.Number categoryNumber = null;
      // A category id that cannot be parsed leaves CategoryId null.
      try
      {
        categoryNumber = new oracle.jbo.domain.Number(categoryId);
      }
      catch(Exception exp) {}
      docRow.setAttribute("CategoryId", categoryNumber);
      if (title != null && !"".equals(title))
      {
        docRow.setAttribute("Title", title);
        docRow.setAttribute("FileName", title);
      }
      if (description != null && !"".equals(description))
      {
        docRow.setAttribute("Description", description);
      }

      Row attDocRow = null;
      // The module creates the attached-document row and returns its id, which is then used to
      // find that row in the attached-documents view object.
      oracle.jbo.domain.Number attachedDocumentId = (oracle.jbo.domain.Number)am.invokeMethod("createAttachedDocumentRow",
          new Serializable[]{attDocVOName, null, categoryNumber, categoryName, entityName, pkValueData[0], pkValueData[1],
                             pkValueData[2], pkValueData[3], pkValueData[4], null, userName, "O"},
          new Class[]{String.class, oracle.jbo.domain.Number.class, oracle.jbo.domain.Number.class,
                      String.class, String.class, String.class, String.class, String.class, String.class, String.class,
                      String.class, String.class, String.class});
      Object[] attDocKey = {attachedDocumentId};
      Row[] rows = attDocVO.findByKey(new Key(attDocKey), 1);
      if (rows != null && rows.length > 0)
      {
        attDocRow = rows[0];
      }

      Integer securityType = (Integer)am.getOADBTransaction().getValue(attachRegKey + "_SECURITY_TYPE");
      Integer securityId = (Integer)am.getOADBTransaction().getValue(attachRegKey + "_SECURITY_ID");
      // Security id and type come from transaction values keyed by the region key and are copied
      // onto both rows only when both are present.
      if (securityId != null && securityType != null)
      {
        attDocRow.setAttribute("SecurityId", new oracle.jbo.domain.Number(securityId.intValue()));
        attDocRow.setAttribute("SecurityType", new oracle.jbo.domain.Number(securityType.intValue()));
        docRow.setAttribute("SecurityId", new oracle.jbo.domain.Number(securityId.intValue()));
        docRow.setAttribute("SecurityType", new oracle.jbo.domain.Number(securityType.intValue()));
      }
      attDocRow.setAttribute("EntityName", entityName);
      attDocRow.setAttribute("Pk1Value", pk1Value);
      // Key values after the first are set only when non-empty, leaving unused key columns
      // untouched.
      if (pk2Value != null && !"".equals(pk2Value))
      {
        attDocRow.setAttribute("Pk2Value", pk2Value);
      }
      if (pk3Value != null && !"".equals(pk3Value))
      {
        attDocRow.setAttribute("Pk3Value", pk3Value);
      }
      if (pk4Value != null && !"".equals(pk4Value))
      {
        attDocRow.setAttribute("Pk4Value", pk4Value);
      }
      if (pk5Value != null && !"".equals(pk5Value))
      {
        attDocRow.setAttribute("Pk5Value", pk5Value);
      }
      // Links the attachment row to the document row just created.
      attDocRow.setAttribute("DocumentId", (oracle.jbo.domain.Number)docRow.getAttribute("DocumentId"));

      if ("ShortText".equals(attType))
      {
        OAViewObject shortTextVO = (OAViewObject)am.findViewObject("FndDocumentsShortTextVO");
        if (shortTextVO == null)
        {
          shortTextVO = (OAViewObject)am.createViewObject("FndDocumentsShortTextVO",
                                                          "oracle.apps.fnd.server.FndDocumentsShortTextVO");
        }
        // Fetch size 0 keeps the view object from querying rows while it is only used to insert
        // one; -1 restores unlimited fetching afterwards. The media id is read from the new row
        // before insertion and copied to the document.
        shortTextVO.setMaxFetchSize(0);
        Row shortTextRow = shortTextVO.createRow();
        shortTextRow.setAttribute("ShortText", shortText);
        oracle.jbo.domain.Number mediaId = (oracle.jbo.domain.Number)shortTextRow.getAttribute("MediaId");
        shortTextVO.insertRow(shortTextRow);
        docRow.setAttribute("MediaId", mediaId);
        docRow.setAttribute("DatatypeId", new oracle.jbo.domain.Number(1));
        shortTextVO.setMaxFetchSize(-1);
      }
      else if ("LongText".equals(attType))
      {
        OAViewObject longTextVO = (OAViewObject)am.findViewObject("FndDocumentsLongTextVO");
        if (longTextVO == null)
        {
          longTextVO = (OAViewObject)am.createViewObject("FndDocumentsLongTextVO",
                                                         "oracle.apps.fnd.server.FndDocumentsLongTextVO");
        }
        longTextVO.setMaxFetchSize(0);
        Row longTextRow = longTextVO.createRow();
        longTextRow.setAttribute("LongText", longText);
        oracle.jbo.domain.Number mediaId = (oracle.jbo.domain.Number)longTextRow.getAttribute("MediaId");
        longTextVO.insertRow(longTextRow);
        docRow.setAttribute("MediaId", mediaId);
        docRow.setAttribute("DatatypeId", new oracle.jbo.domain.Number(2));
        longTextVO.setMaxFetchSize(-1);
      }
      else if ("Url".equals(attType))
      {
        // Each branch tags the document with its own DatatypeId: 1 for short text, 2 for long
        // text, 5 for URLs and 6 for files.
        docRow.setAttribute("DatatypeId", new oracle.jbo.domain.Number(5));
        docRow.setAttribute("Url", urlInput);
      }
      else if ("File".equals(attType))
      {
        // MIME types starting with "text/" store the file as "text", all others as "binary";
        // mimeType must be non-null here.
        String fileFormat = "binary";
        if (mimeType.toLowerCase().startsWith("text/"))
        {
          fileFormat = "text";
        }
        docRow.setAttribute("DatatypeId", new oracle.jbo.domain.Number(6));
        docRow.setAttribute("FileName", fileName);
        OAViewObject tempLobsVO = (OAViewObject)am.findViewObject("tempFndLobsVO");
        if (tempLobsVO == null)
        {
          tempLobsVO = (OAViewObject)am.createViewObject("tempFndLobsVO", "oracle.apps.fnd.server.FndLobsVO");
          tempLobsVO.setMaxFetchSize(0);
        }
        OAViewObject lobsVO = (OAViewObject)am.findViewObject("FndLobsVO");
        if (!lobsVO.isPreparedForExecution())
        {
          lobsVO.setMaxFetchSize(0);
        }
        // The LOB row is inserted into both the temporary and the shared LOB view objects, stamped
        // with the database date, and its file id becomes the document's media id.
        FndLobsVORowImpl lobRow = (FndLobsVORowImpl)lobsVO.createRow();
        lobRow.setFileName(fileName);
        lobRow.setFileContentType(mimeType);
        lobRow.setFileFormat(fileFormat);
        lobRow.setFileData(uploadedFile);
        lobRow.setProgramName("FNDATTCH");
        lobRow.setUploadDate(((OADBTransaction)am.getTransaction()).getCurrentDBDate());
        tempLobsVO.insertRow(lobRow);
        lobsVO.insertRow(lobRow);
        docRow.setAttribute("MediaId", lobRow.getFileId());
      }
      docVO.setMaxFetchSize(-1);
      attDocVO.setMaxFetchSize(-1);
    }
  }

  /**
   * Checks the raw URL's length and XSS safety, decodes title and description as UTF-8 and then
   * cuts them to 80 and 255 characters, so an encoded "%20" counts as one character. It then finds
   * the attachment and document rows by key, updates category, audit columns and type-specific
   * content, commits and re-queries when auto-commit is on, and returns the edit confirmation
   * message.
   */
  public static String updateInlineAttachment(OAApplicationModule am, String attachedDocumentId, String vuKey,
                                              String userId, String userName, String categoryId, String title,
                                              String description, String textOrUrl, String fileName,
                                              BlobDomain uploadedFile, String mimeType, String attType,
                                              boolean autoCommit, OAPageContext pageContext)
  {
    if ("Url".equals(attType))
    {
      if (textOrUrl.length() > 2048)
      {
        throw new OAException("FND", "ATTACH_URL_TOO_LONG");
      }
      OAAttachmentUtils.checkURLForXSS(textOrUrl);
    }
    String decodedTitle = null;
    String decodedDescription = null;
    String decodedValue = null;
    try
    {
      decodedTitle = URLDecoder.decode(title, "UTF-8");
    }
    catch(UnsupportedEncodingException e) {}
    if (decodedTitle != null && decodedTitle.length() > 80)
    {
      decodedTitle = decodedTitle.substring(0, 80);
    }
    try
    {
      decodedDescription = URLDecoder.decode(description, "UTF-8");
    }
    catch(UnsupportedEncodingException e) {}
    if (decodedDescription != null && decodedDescription.length() > 255)
    {
      decodedDescription = decodedDescription.substring(0, 255);
    }

    String docVOName = vuKey + "FndDocumentsDomExtensionVO";
    String attDocVOName = vuKey + "FndAttachedDocumentsDomExtensionVO";
    String categoryVOName = vuKey + "FndCategoryNameForAddVO";
    Integer categoryIdValue = new Integer(categoryId);
    OAViewObject attDocVO = (OAViewObject)am.findViewObject(attDocVOName);
    OAViewObject docVO = (OAViewObject)am.findViewObject(docVOName);
    OAViewObject categoryVO = (OAViewObject)am.findViewObject(categoryVOName);
    Object[] attDocKey = {attachedDocumentId};
    Row[] attDocRows = attDocVO.findByKey(new Key(attDocKey), 1);
    docVO.getCurrentRow();
    Row attDocRow = attDocRows[0];
    oracle.jbo.domain.Number documentId = ((FndAttachedDocumentsDomExtensionVORowImpl)attDocRow).getDocumentId();
    Object[] docKey = {documentId};
    Row docRow = docVO.findByKey(new Key(docKey), 1)[0];

    // Look up the name of the selected category
    String categoryUserName = "";
    // The category's user name is looked up in the region's add-category view object by matching
    // CategoryId to the Integer value; without that view object or without a match the name is
    // empty.
    if (categoryVO != null)
    {
      categoryVO.reset();
      while (categoryVO.hasNext())
      {
        Row categoryRow = categoryVO.next();
        if (categoryRow.getAttribute("CategoryId").equals(categoryIdValue))
        {
          categoryUserName = (String)categoryRow.getAttribute("UserName");
          break;
        }
      }
    }
    attDocRow.setAttribute("LastUpdatedByName", userName);
    attDocRow.setAttribute("AttachmentCategoryId", categoryIdValue);
    attDocRow.setAttribute("AttachmentCategoryName", categoryUserName);
    attDocRow.setAttribute("CategoryIdQuery", categoryIdValue);
    attDocRow.setAttribute("LastUpdatedBy", userId);
    attDocRow.setAttribute("LastUpdateDate", ((OADBTransaction)am.getTransaction()).getCurrentDBDate());
    docRow.setAttribute("Title", decodedTitle);
    docRow.setAttribute("Description", decodedDescription);
    docRow.setAttribute("CategoryId", categoryIdValue);
    Boolean virusFound = false;
    // Text content is decoded as UTF-8 and written to the text entity found by the document's
    // media id; long text is wrapped in a new ClobDomain.
    if ("ShortText".equals(attType))
    {
      oracle.jbo.domain.Number mediaId = (oracle.jbo.domain.Number)docRow.getAttribute("MediaId");
      Object[] mediaObjects = new Object[1];
      mediaObjects[0] = mediaId;
      Key shortTextKey = new Key(mediaObjects);
      try
      {
        decodedValue = URLDecoder.decode(textOrUrl, "UTF-8");
      }
      catch(UnsupportedEncodingException e) {}
      FndDocumentsShortTextEOImpl shortTextRow = (FndDocumentsShortTextEOImpl)am.getOADBTransaction()
        .findByPrimaryKey("oracle.apps.fnd.server.FndDocumentsShortTextEO", shortTextKey);
      shortTextRow.setShortText(decodedValue);
      docRow.setAttribute("MediaId", shortTextRow.getMediaId());
    }
    else if ("LongText".equals(attType))
    {
      oracle.jbo.domain.Number mediaId = (oracle.jbo.domain.Number)docRow.getAttribute("MediaId");
      Object[] mediaObjects = new Object[1];
      mediaObjects[0] = mediaId;
      Key longTextKey = new Key(mediaObjects);
      try
      {
        decodedValue = URLDecoder.decode(textOrUrl, "UTF-8");
      }
      catch(UnsupportedEncodingException e) {}
      FndDocumentsLongTextEOImpl longTextRow = (FndDocumentsLongTextEOImpl)am.getOADBTransaction()
        .findByPrimaryKey("oracle.apps.fnd.server.FndDocumentsLongTextEO", longTextKey);
      char[] chars = decodedValue.toCharArray();
      ClobDomain clobDomain = new ClobDomain();
      clobDomain.setChars(chars);
      longTextRow.setLongText(clobDomain);
      docRow.setAttribute("MediaId", longTextRow.getMediaId());
    }
    else if ("Url".equals(attType))
    {
      try
      {
        decodedValue = URLDecoder.decode(textOrUrl, "UTF-8");
      }
      catch(UnsupportedEncodingException e) {}
      // The decoded URL is checked again before it is stored.
      OAAttachmentUtils.checkURLForXSS(decodedValue);
      docRow.setAttribute("Url", decodedValue);
    }
    else if ("File".equals(attType))
    {
      // For files the item id and region key come from the posted entityInfo; the scan and the LOB
      // update run only when a new file name was posted, so a details-only edit keeps the stored
      // file.
      String entityInfo = pageContext.getParameter("entityInfo");
      String itemIdStr = null;
      String attachRegKey = null;
      if (entityInfo != null)
      {
        String[] params = entityInfo.split("::");
        itemIdStr = params[0];
        attachRegKey = params[2];
      }
      OABodyBean pageBean = (OABodyBean)am.getOADBTransaction().getTransientValue("pageBeanMarlinBean");
      if (pageBean == null)
      {
        pageBean = (OABodyBean)am.getOADBTransaction().getTransientValue("pageBeanMarlinBean");
      }
      OAWebBeanAttachment attWebBean = (OAWebBeanAttachment)pageBean.findIndexedChildRecursive(itemIdStr);
      if (attWebBean == null)
      {
        attWebBean = (OAWebBeanAttachment)pageBean.findChildRecursive(itemIdStr);
      }
      if (fileName != null)
      {
        virusFound = OAAttachmentUtils.isVirusFound(attWebBean, pageContext, fileName, uploadedFile, attachRegKey);
      }
      if (!virusFound)
      {
        oracle.jbo.domain.Number mediaId = (oracle.jbo.domain.Number)docRow.getAttribute("MediaId");
        Object[] mediaObjects = new Object[1];
        mediaObjects[0] = mediaId;
        Key lobKey = new Key(mediaObjects);
        FndLobsEOImpl lobRow = (FndLobsEOImpl)((OADBTransactionImpl)am.getOADBTransaction())
          .findByPrimaryKey("oracle.apps.fnd.server.FndLobsEO", lobKey);
        if (fileName != null)
        {
          lobRow.setFileName(fileName);
          lobRow.setFileContentType(mimeType);
          lobRow.setFileData(uploadedFile);
          docRow.setAttribute("FileName", fileName);
        }
      }
    }
    // The audit columns are written again after the content changes, before any commit.
    attDocRow.setAttribute("LastUpdatedBy", userId);
    attDocRow.setAttribute("LastUpdateDate", ((OADBTransaction)am.getTransaction()).getCurrentDBDate());
    if (autoCommit)
    {
      am.getTransaction().commit();
      // After a commit both queries are re-run so the list shows the updated values.
      ViewObject attachedDocumentsVO = am.findViewObject(vuKey + "FndAttachedDocumentsDomExtensionVO");
      ViewObject documentsVO = am.findViewObject(vuKey + "FndDocumentsDomExtensionVO");
      attachedDocumentsVO.executeQuery();
      documentsVO.executeQuery();
    }

    String localizedAttachmentName = decodedTitle;
    // Without a title the attachment is named by its type, URL or file name in the confirmation
    // message.
    if (localizedAttachmentName == null || "".equals(localizedAttachmentName))
    {
      if ("ShortText".equals(attType))
      {
        localizedAttachmentName = "ShortText";
      }
      else if ("LongText".equals(attType))
      {
        localizedAttachmentName = "LongText";
      }
      else if ("Url".equals(attType))
      {
        localizedAttachmentName = textOrUrl;
      }
      else
      {
        localizedAttachmentName = fileName;
      }
    }
    String message = OAAttachmentUtils.getAttachmentEditConfirmationMessage(pageContext, autoCommit,
        new MessageToken[]{new MessageToken("NAME", localizedAttachmentName)});
    // The message is also written with "::;;" into the page's "cnfMsg" field when that field
    // exists.
    OAFormValueBean messageToConfirm = (OAFormValueBean)((OABodyBean)am.getOADBTransaction()
        .getTransientValue("pageBeanMarlinBean")).findIndexedChildRecursive("cnfMsg");
    if (messageToConfirm != null)
    {
      messageToConfirm.setValue(message + "::;;");
    }
    return message;
  }

  public static void deleteInlineAttachment(OAApplicationModule am, String documentId, String attachedDocumentId,
                                            String mediaId, String entityName, String datatypeId, String vuKey,
                                            String jradMode, String operation)
  {
    // Passes all eight values unchanged to the module's deleteAttachmentFromVOs; committing is
    // left to the caller.
    am.invokeMethod("deleteAttachmentFromVOs",
                    new Serializable[]{documentId, attachedDocumentId, mediaId, entityName, datatypeId, vuKey, jradMode, operation},
                    new Class[]{String.class, String.class, String.class, String.class, String.class, String.class,
                                String.class, String.class});
  }

  private static void storeColumnHideShowOption(OAPageContext pageContext, OAWebBean webBean)
  {
     // Each column flag set explicitly to false stores "N" in the session for the attachments
     // page; true or unset stores nothing, so an "N" left from an earlier request stays in the
     // session.
     Boolean deleteColumnRendered = (Boolean)webBean.getAttributeValue("attachmentDeleteColumnRendered");
     if(deleteColumnRendered != null && !deleteColumnRendered.booleanValue()){
       pageContext.putSessionValue("attachmentDeleteColumnRendered", "N");
     }
     Boolean updateColumnRendered = (Boolean)webBean.getAttributeValue("attachmentUpdateColumnRendered");
     if(updateColumnRendered != null && !updateColumnRendered.booleanValue()){
       pageContext.putSessionValue("attachmentUpdateColumnRendered", "N");
     }
     Boolean printColumnRendered = (Boolean)webBean.getAttributeValue("attachmentPrintColumnRendered");
     if(printColumnRendered != null && !printColumnRendered.booleanValue()){
       pageContext.putSessionValue("attachmentPrintColumnRendered", "N");
     }
     Boolean usedColumnRendered = (Boolean)webBean.getAttributeValue("attachmentUsageColumnRendered");
     if(usedColumnRendered != null && !usedColumnRendered.booleanValue()){
       pageContext.putSessionValue("attachmentUsageColumnRendered", "N");
     }
     Boolean lastUpdatedColumnRendered = (Boolean)webBean.getAttributeValue("attachmentLastUpdatedColumnRendered");
     if(lastUpdatedColumnRendered != null && !lastUpdatedColumnRendered.booleanValue()){
       pageContext.putSessionValue("attachmentLastUpdatedColumnRendered", "N");
     }
     Boolean lastUpdatedByColumnRendered = (Boolean)webBean.getAttributeValue("attachmentLastUpdatedByColumnRendered");
     if(lastUpdatedByColumnRendered != null && !lastUpdatedByColumnRendered.booleanValue()){
       pageContext.putSessionValue("attachmentLastUpdatedByColumnRendered", "N");
     }
     Boolean categoryColumnRendered = (Boolean)webBean.getAttributeValue("attachmentCategoryColumnRendered");
     if(categoryColumnRendered != null && !categoryColumnRendered.booleanValue()){
       pageContext.putSessionValue("attachmentCategoryColumnRendered", "N");
     }
  }

}
