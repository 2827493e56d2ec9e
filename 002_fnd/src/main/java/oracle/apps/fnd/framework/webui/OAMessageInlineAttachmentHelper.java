/*
 * Builds and drives an inline attachment item: a prompt followed by the first attached document's
 * name, a comma and a spacer, and an optional More link, all backed by the attachments application
 * module (AM) and its document view objects. createWebBean and setMetaDataProperties copy metadata
 * onto the bean. processRequest resolves the view object, caches per-item data under a
 * registration key and builds the layout. processFormRequest handles add, delete, view and update
 * events posted for this item and redirects to the full attachment pages. The static helpers work
 * on view objects named by prefixing an entity name, and share the page bean kept in the
 * transaction as pageBeanMarlinBean.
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
import oracle.apps.fnd.framework.OARowSetUtils;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.attachments.util.DomAttachmentsUtils;
import oracle.apps.fnd.framework.mds.OAExpressionUtils;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.beans.OABodyBean;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanAttachment;
import oracle.apps.fnd.framework.webui.beans.form.OAFormParameterBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageInlineAttachmentBean;
import oracle.apps.fnd.framework.webui.laf.LafUtils;
import oracle.apps.fnd.server.FndAttachedDocumentsDomExtensionVORowImpl;
import oracle.apps.fnd.server.FndDocumentsLongTextEOImpl;
import oracle.apps.fnd.server.FndDocumentsShortTextEOImpl;
import oracle.apps.fnd.server.FndDocumentsVlEOImpl;
import oracle.apps.fnd.server.FndLobsEOImpl;
import oracle.apps.fnd.server.FndLobsVORowImpl;
import oracle.bali.share.util.BooleanUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.domain.BlobDomain;
import oracle.jbo.domain.ClobDomain;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 *
  * Provides support in conversion between
  * {@link oracle.apps.fnd.framework.webui.beans.message.OAMessageInlineAttachmentBean}
 * and
 * {@link oracle.apps.fnd.framework.webui.OAWebBeanMetaData}.
 *
 * @see oracle.apps.fnd.framework.webui.OAWebBeanMetaData
 */

public class OAMessageInlineAttachmentHelper  extends OAMessageLayoutHelper
{
  public static final String RCS_ID = "$Header: OAMessageInlineAttachmentHelper.java 120.35.12020000.33.1221000.2 2021/06/16 10:43:14 devuser ship $";
  /**
   * The version string is registered when the class is loaded, because this call runs in the
   * static field initializer.
   */
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  /**
   * When metadata is present, setMetaDataProperties fills the bean; otherwise only the UI node
   * name is set. Either way the bean is bound to the attachments AM definition under a fixed usage
   * name. The prompt falls back to the FND_ATTACHMENT_PROMPT message when nothing earlier set one.
   */
  @Override
  protected OAWebBean createWebBean(OAPageContext pContext,
                                    OAWebBeanMetaData pMD,
                                    String pUINodeName)
  {     
    OAMessageInlineAttachmentBean msgBean = new OAMessageInlineAttachmentBean();

    // Set all the properties from metadata
    if (pMD != null)
      setMetaDataProperties(pContext, msgBean, pMD, pUINodeName);
    else
      OAWebBeanHelper.createAndSetUINodeName(pContext, msgBean, pUINodeName);

    String attProject = 
      "oracle.apps.fnd.server.OAAttachmentsAM";

    // The bean's data comes from the attachments AM rather than from the page's own AM.
    msgBean.setApplicationModuleDefinitionName(attProject);
    msgBean.setApplicationModuleUsageName("OAAttachmentsAMInstance");

    // This is whatever setMetaDataProperties wrote from the metadata label, and it may be null.
    String prompt = msgBean.getPrompt();
    if (prompt == null)
      prompt = pContext.getMessage("FND",
                                   "FND_ATTACHMENT_PROMPT",
                                   null);
    // Set the prompt on the bean
    msgBean.setPrompt(prompt);
    
    return msgBean;
  }


  /**
   * Sets the inline attachment properties from the metadata.
   */
  @Override
  protected void setMetaDataProperties(OAPageContext pContext,
                                       OAWebBean bean,
                                       OAWebBeanMetaData pMetaData,
                                       String pUINodeName)
  {
    // The parent and the message helper run first, so the explicit setters below override anything
    // they set for entity id, prompt and read-only state. The view usage name is only filled when
    // they left it unset.
    super.setMetaDataProperties(pContext, bean, pMetaData, pUINodeName);
    OAMessageInlineAttachmentBean msgBean = (OAMessageInlineAttachmentBean)bean;

    //Set common properties. 
    OAWebBeanMessageHelper.setMetaDataProperties(pContext, msgBean, pMetaData);
    
    // Set the entity id
   msgBean.setEntityId(pMetaData.getEntityId(pContext));

    // Set Text
    msgBean.setPrompt(pMetaData.getLabel(pContext));

    MElement mElem = null;
    // JRAD metadata carries the read-only flag as an attribute that may be an expression, so it is
    // resolved against the bean as a Boolean. Other metadata exposes a plain updateable flag
    // instead.
    if(pMetaData.isJRADInstance())
    {
      Object readOnly = pMetaData.getAttribute(pContext, READ_ONLY_ATTR);                                                                        
      msgBean.setAttributeValue(READ_ONLY_ATTR, OAExpressionUtils.handleExpression(pContext, bean, readOnly, READ_ONLY_ATTR, Boolean.class));
    }
    else
      msgBean.setUpdateable(pMetaData.isUpdateable(pContext));

    MDSContext mdsContext = null;
    // An MDS context is used only for JRAD metadata. It stays null for other metadata even when
    // the page has one.
    if (pContext.getMDSContext()!=null && pMetaData instanceof JRADWebBeanMetaData)
    {
      mdsContext = pContext.getMDSContext(); 
    }
    String strResAppId =  null;
    // The region application id is read from the bean after the parent helpers have run. An
    // empty-string value is treated the same as no value.
    if (msgBean.getAttributeValue(REGION_APPLICATION_ID) != null &&
        !("").equals(msgBean.getAttributeValue(REGION_APPLICATION_ID)))
      strResAppId = ((Integer)msgBean.getAttributeValue(REGION_APPLICATION_ID)).toString();
    
    // Defaults to Y: with an MDS context, with no region application id, or with the id -1, the
    // item counts as migrated without asking the factory. Example: with no MDS context and id 0,
    // the factory decides between Y and N using the root AM.
    String underJRadAttachWB = "Y";
      
    // Without an MDS context, ask whether the region's application is migrated to JRAD
    if(mdsContext == null && strResAppId != null && !"-1".equals(strResAppId))
    {
      underJRadAttachWB = (OAWebBeanFactoryImpl.isApplicationMigratedtoJRad
                    (pContext.getRootApplicationModule(), 
                        Integer.parseInt(strResAppId)
                    )                                                                                                                                                                                                       
                )?
                 "Y":"N";
    }
      // The decision is stored in the transaction so other attachment code reads the same value.
      // processRequest overwrites it on every render.
      pContext.putTransactionValue("isAppMigrated", underJRadAttachWB); 
      // The JRAD element is read only in migrated mode. That is why mElem stays null in the N case
      // and the number-of-attachments setting below is skipped. The document catalog defaults to
      // enabled when the element leaves it unset.
      if ("Y".equals(underJRadAttachWB))
      {
        mElem = pMetaData.getJRADMElement(pContext);
        // Set Entity Mappings
        msgBean.setEntityMappings(OAAttachmentUtils.getEntityMappings(pContext, bean));
      // Set document catalog enabled property
       Boolean dmEnabled =  
             (Boolean)mElem.getAttributeValue(mdsContext, DOCUMENT_CATALOG_ENABLED);
        msgBean.setDocumentCatalogEnabled((dmEnabled==null?true:dmEnabled.booleanValue()));
        
      }
    
    // Set Search Region Displayed
    msgBean.setSearchRegionDisplayed(pMetaData.isSearchRegionDisplayed(pContext));


    // Set attachment auto commit
    if (pMetaData.getAttribute(pContext, ATTACH_AUTO_COMMIT)!=null)
      msgBean.setAutoCommitEnabled((Boolean)pMetaData.getAttribute(pContext, ATTACH_AUTO_COMMIT));

    // Set attachment virus scan
    Boolean virusScanEnabled = (Boolean)pMetaData.getAttribute(pContext, 
                                                          ATTACH_VIRUS_SCAN);

    // Auto commit and virus scanning change only when the metadata sets them, so the bean's own
    // defaults survive otherwise.
    if (virusScanEnabled!=null)
      msgBean.setVirusScanEnabled(virusScanEnabled);

    // Enable wrapping for the attachment.
    msgBean.setWrapEnabled(true);

    //Set the max number of attachments to be displayed
    if (mElem != null)
      msgBean.setNumberOfAttachmentsDisplayed((Integer)mElem.getAttributeValue(mdsContext, NUMBER_OF_ATTACHMENTS_DISPLAYED));

    // Fall back to the view usage name from the metadata
    if (msgBean.getViewUsageName() == null)
      msgBean.setViewUsageName(pMetaData.getViewUsageName(pContext));
    // Check if inline editing/viewing is enabled and
    // set the attributes
    Boolean inlineEnabledProperty = (Boolean)pMetaData.getAttribute(pContext,INLINE_ATTACHMENT_ENABLED);
    // A null inline-enabled attribute leaves the bean's default. processRequest later consults
    // isInlineAttachmentEnabled to wire the click handlers.
    if(inlineEnabledProperty!=null)
    {
      msgBean.setInlineAttachmentEnabled(inlineEnabledProperty);
    }
    
    msgBean.setVAlign("middle");

    // Set the Attachment type
    String defAttFormat = (String)pMetaData.getAttribute(pContext, DEFAULT_ATTACHMENT_TYPE);
    // Without a configured value, the default inline attachment type is file.
    if (defAttFormat!=null)
      msgBean.setDefaultInlineAttachmentType(defAttFormat);
    else
      msgBean.setDefaultInlineAttachmentType("file");
      
    
    // Set the displayed attachment data types
    Boolean fileType = (Boolean)pMetaData.getAttribute(pContext, FILE_TYPE_ATTACHMENT_ENABLED);
    Boolean shortTextType = (Boolean)pMetaData.getAttribute(pContext, TEXT_TYPE_ATTACHMENT_ENABLED);
    Boolean weblinkType = (Boolean)pMetaData.getAttribute(pContext, URL_TYPE_ATTACHMENT_ENABLED);
    // Each type flag defaults to true when the metadata leaves it unset, so every type is
    // displayed unless switched off. The short-text flag fills both the second and the third
    // parameter.
    if (fileType == null)
      fileType = true;
    if (shortTextType == null)
      shortTextType = true;
    if (weblinkType == null)
      weblinkType = true;
    msgBean.setDisplayedAttachmentDataTypes(fileType,shortTextType,shortTextType,weblinkType);

  }
  
  @Override
  public void initialize(OAWebBean bean, String pUINodeName)
  {
    super.initialize(bean, pUINodeName);
  }

  /**
   * Resolves the attachment view object and records the AM name and cached properties under the
   * item's registration key. It then builds a table layout with a spacer cell, a name cell and,
   * except on PDA agents, a More link cell. It also adds the form parameters that
   * processFormRequest reads back: AttachRegKeyNext on the item, attachStyleParam once per form,
   * and a cnfMsg form value when inline editing is on. The parent's processRequest runs last,
   * after these children exist.
   */
  @Override
  public void processRequest(OAPageContext pContext, OAWebBean bean)
  {
    OAMessageInlineAttachmentBean attSD = (OAMessageInlineAttachmentBean)bean;
    // Nothing is rendered in the email facet
    if(LafUtils.isEmailFacet(pContext))
    {
      // In the email facet the prompt and text are cleared and nothing else is built, so no AM or
      // view object is touched.
      attSD.setPrompt(null);
      attSD.setText(null);
      return;
    }

    OAApplicationModule rootAm = pContext.getRootApplicationModule();

    // Reuse the attachments AM if it already exists
    OAApplicationModule attachmentsAm = (OAApplicationModule)rootAm.findApplicationModule("oracle_apps_fnd_server_OAAttachmentsAM");
    // Finds or creates the AM under the same instance name processFormRequest uses, so rendering
    // and event handling share one attachments AM and its view objects.
    if (attachmentsAm == null)
       attachmentsAm = 
          (OAApplicationModule)rootAm.createApplicationModule("oracle_apps_fnd_server_OAAttachmentsAM",
                          "oracle.apps.fnd.server.OAAttachmentsAM");

    String vuName = attSD.getViewUsageName();
    ViewObject vo = null;
    // The view usage is looked up in the attachments AM first, then in the AM of the bean's
    // parent. The error names the parent AM, which is set whenever the first lookup found nothing.
    if ((vuName != null) &&  !"".equals(vuName))
      vo = attachmentsAm.findViewObject(vuName);
    OAApplicationModule vouAm = null;
    
    if (vo == null)
    {
      vouAm = pContext.getApplicationModule((OAWebBean)attSD.getAttributeValue(PARENT));
      vo = vouAm.findViewObject(vuName);
    }
    
    if (vo == null)
    {
      throw new OAException("FND",
                            "FND_VIEWOBJECT_NOT_FOUND",
                            new MessageToken[]{new MessageToken("VONAME", 
                                                                vuName),
                             new MessageToken("APPLICATION_MODULE", 
                                                                vouAm.getDefFullName())});
    }

    // From here on the bean holds the fully qualified view object name, which the name cell and
    // the More link bind to.
    attSD.setViewUsageName(vo.getFullName());

    MDSContext mdsContext = null;
    
    // The MDS context is used when there is no cached metadata or the cached metadata is JRAD. Any
    // other cached metadata leads to the migration check below.
    if ((pContext.getMDSContext() != null) && (bean.getAttributeValue(META_DATA_CACHE_ATTR) == null ||
         (bean.getAttributeValue(META_DATA_CACHE_ATTR) != null && bean.getAttributeValue(META_DATA_CACHE_ATTR) instanceof JRADWebBeanMetaData)) )
    {
      mdsContext = pContext.getMDSContext(); 
    }

    String strResAppId =  null;
    if (bean.getAttributeValue(REGION_APPLICATION_ID) != null )
    strResAppId = ((Integer)bean.getAttributeValue(REGION_APPLICATION_ID)).toString();
    
    // Same Y default as in setMetaDataProperties, but the migration check runs against the
    // attachments AM instead of the root AM. Only an Integer value is read here, so there is no
    // separate empty-string test.
    String underJRadAttachWB = "Y";
         
    // Without an MDS context, ask whether the region's application is migrated to JRAD
    if(mdsContext == null && strResAppId != null && !"-1".equals(strResAppId))
    {
      underJRadAttachWB = (
      OAWebBeanFactoryImpl.isApplicationMigratedtoJRad
                    (
                        attachmentsAm, 
                        Integer.parseInt(strResAppId)
                    )                                                                                                                                                                                                       
                )?
                 "Y":"N";
    }
      pContext.putTransactionValue("isAppMigrated", underJRadAttachWB);
       
    
      OAWebBeanMetaData md = (OAWebBeanMetaData)bean.getAttributeValue(META_DATA_CACHE_ATTR);
      // The runtime entity-map merge happens once per bean. The flag is cleared after merging, so
      // later renders keep the merged map.
      if (attSD.isEntityMapMergeRequired)
      {
        OAAttachmentUtils.mergeExistingEntityMapWithRuntimeValue(pContext, attSD);
        attSD.isEntityMapMergeRequired = false;
      }
    
      // Add and update categories are processed only when a CATEGORY_FOR_ADD attribute was set on
      // the item.
      if (attSD.getAttributeValue("CATEGORY_FOR_ADD") != null)
      {
        OAAttachmentUtils.processCategoriesForAddAndUpdate(pContext, 
                                                           attSD);
      }
    
      // Remember the attachments AM name for this attachment item
      String regKey = 
        OAAttachmentUtils.getAttachRegKey(pContext, attSD, md);
      // The registration key names this item's transaction and session entries. Storing the AM's
      // full name under it lets later requests find the AM that holds this item's rows; the add
      // event writes the same entry again.
      pContext.putTransactionValue(regKey + "_ATTACHMENT_TABLE_AMNAME", 
                                   attachmentsAm.getFullName());

    //Get the entities for which Attachment elements are being displayed
    Dictionary[] mappings = attSD.getEntityMappings();

    // When the view object has been executed but has no current row, the first row is made current
    // without validation, so the name cell shows the first attachment.
    Row row = vo.getCurrentRow();
    // Position on the first row if no row is current yet
    if (row == null && vo.getCurrentRowIndex() == -1 && vo.isExecuted())
    {
      OARowSetUtils.nextNoValidation(vo);
    }
    
    // Caches a fresh record for the item under the registration key with the
    // MESSAGE_INLINE_ATTACHMENT style. processFormRequest reads the ItemStyle entry of this record
    // through AttachRegKeyNext to decide whether a form event belongs to an inline attachment.
    pContext.putSessionValueRaw(regKey, 
                                OAAttachmentUtils.buildMdsAttachWebBeanCachedData(
                                                  "MESSAGE_INLINE_ATTACHMENT"));

    OAAttachmentUtils.cacheAttachmentProperties(pContext, bean, regKey);

    // The layout tree is table, then row, then cells. Cells are added in display order: the spacer
    // first, the names next, the More link last.
    OATableLayoutBean tableLayout =  (OATableLayoutBean)
      pContext.getWebBeanFactory().createWebBean(pContext,"TABLE_LAYOUT");

    attSD.addIndexedChild(tableLayout);

    OARowLayoutBean rowLayout =  (OARowLayoutBean)
      pContext.getWebBeanFactory().createWebBean(pContext,"ROW_LAYOUT");
    tableLayout.addIndexedChild(rowLayout);


    OACellFormatBean cellLayout =  (OACellFormatBean)
      pContext.getWebBeanFactory().createWebBean(pContext,"CELL_FORMAT");     
    rowLayout.addIndexedChild(cellLayout);
    
    OASpacerBean cellSpacerBean = (OASpacerBean)
      pContext.getWebBeanFactory().createWebBean(pContext,"SPACER");

    // create spacer bean here.
    cellSpacerBean.setWidth(5);

    cellLayout.addIndexedChild(cellSpacerBean);

    //Create the cell that has the name of the first attachment
    // and the extra child elements
    OACellFormatBean nameCell = (OACellFormatBean)
      pContext.getWebBeanFactory().createWebBean(pContext,"CELL_FORMAT");
    rowLayout.addIndexedChild(nameCell);

    // Wrapping stays on so long attachment names can wrap inside the cell.
    nameCell.setWrappingDisabled(false);  

    // OA_UNDER_INLINE_ATTACHMENT marks this cell as the one holding the inline attachment names.
    nameCell.setAttributeValue(OA_UNDER_INLINE_ATTACHMENT, "Y");

    // create a text bean which will be of type "TEXT" which 
    // will hold the default attachment name
    OAStyledTextBean attNameTxt =  (OAStyledTextBean)
      pContext.getWebBeanFactory().createWebBean(pContext,  "TEXT");

    // Set up the attachment name link
    DomAttachmentsUtils.setupNameColumnBean(pContext, attNameTxt, 
                                            attSD, null, regKey, 
                                            false, true, true);
    // View the attachment inline on click, except on PDA agents
    OADataBoundValueMessageInlineAttachmentOperations viewOper = new OADataBoundValueMessageInlineAttachmentOperations(attNameTxt, "VIEWTEXT");
          
    // Clicking the name views the attachment inline only when inline attachments are enabled and
    // the agent is not a PDA. Otherwise the name keeps what setupNameColumnBean gave it.
    if (attSD.isInlineAttachmentEnabled(pContext) && !MobileUtils.getMobileUtils().isAgentPDA(pContext))
    {
      attNameTxt.setAttributeValue(ON_CLICK_ATTR, viewOper);
    }

    attNameTxt.setStyleClass("OraAnchorTrimming");
    nameCell.addIndexedChild(attNameTxt);


    // Create the comma label and add it to the nameCell
    OAStaticStyledTextBean commaLabel =  (OAStaticStyledTextBean)
      pContext.getWebBeanFactory().createWebBean(pContext,  "LABEL");
    
    // The comma and the width-6 spacer follow the first name, separating it from further names
    // produced through the child view binding below.
    commaLabel.setText(",");
    nameCell.addIndexedChild(commaLabel);
    
    // create spacer bean here. It will come after the name of first attachment to justify the separator
    // between names of multiple attachments
    OASpacerBean spacerBean = (OASpacerBean)
      pContext.getWebBeanFactory().createWebBean(pContext,"SPACER");
    spacerBean.setWidth(6);
    nameCell.addIndexedChild(spacerBean);
    
    //Set the properties of the child bean to get the name of the second attachment    
      
    nameCell.setViewUsageName(vo.getFullName());
    // The name cell walks child rows of the same view object by AttachedDocumentId. Auto query is
    // off, so the cell itself does not start a query.
    nameCell.setAttributeValue(CHILD_VIEW_ATTRIBUTE_NAME, "AttachedDocumentId");
    nameCell.setAttributeValue(CHILD_VIEW_AUTO_QUERY_ATTR, Boolean.FALSE);
   
    // The More link is not shown on PDA agents
    if (!MobileUtils.getMobileUtils().isAgentPDA(pContext))
    {
      OACellFormatBean moreLinkCell =  (OACellFormatBean)
          pContext.getWebBeanFactory().createWebBean(pContext,
                                                     "CELL_FORMAT");
      rowLayout.addIndexedChild(moreLinkCell);
      moreLinkCell.setWrappingDisabled(false);  
      // Both the node name and the id are the item's node name plus _MoreLink, which keeps them
      // distinct when a page has several attachment items.
      String uiNodeName = bean.getUINodeName();
      OAStyledTextBean viewAttachLink =  (OAStyledTextBean)
        pContext.getWebBeanFactory().createWebBean(pContext, 
            "TEXT");
          
      viewAttachLink.setUINodeName(new StringBuffer(uiNodeName).append("_MoreLink").toString());
      viewAttachLink.setID(new StringBuffer(uiNodeName).append("_MoreLink").toString());
      viewAttachLink.setText(pContext.getMessage("FND",
                                                 "FND_MORE", null));

      viewAttachLink.setViewUsageName(vo.getFullName());

      boolean inLineAttachmentsEnabled  = attSD.isInlineAttachmentEnabled(pContext);
      OADataBoundValueAttachmentList attLink = 
        new OADataBoundValueAttachmentList(viewAttachLink);

      // With inline attachments enabled, the More link's onClick is an
      // OADataBoundValueAttachmentList. The cnfMsg hidden value is created only if none exists
      // yet, on the default form or, without one, on the parent bean. processFormRequest and
      // updateInlineAttachment write confirmation messages into it.
      if (inLineAttachmentsEnabled && !MobileUtils.getMobileUtils().isAgentPDA(pContext))
      {
        //Set the on-click property of the More link.
        viewAttachLink.setAttributeValue(ON_CLICK_ATTR, attLink);

        // Obtain the default form bean, falling back to the parent bean
        OAWebBean ddFormBean = (OAWebBean)pContext.findFormBean("DefaultFormName");

        if (ddFormBean == null)
          ddFormBean = (OAWebBean)bean.getAttributeValue(PARENT);
        
        // Do this only if the cnfMsg bean is not available
        OAFormValueBean dynamicFormConfMessage = 
          (OAFormValueBean)ddFormBean.findIndexedChildRecursive("cnfMsg");

        if(dynamicFormConfMessage==null)
        {
          dynamicFormConfMessage = 
              (OAFormValueBean)pContext.getWebBeanFactory().createWebBean(pContext,  
                              "HIDDEN",null,"cnfMsg");
          dynamicFormConfMessage.setName("cnfMsg");
          dynamicFormConfMessage.setValue(""); // default to an empty string
          ddFormBean.addIndexedChild(dynamicFormConfMessage);
        }
      }

      OADataBoundValueAttachmentDest attDestLink = 
        new OADataBoundValueAttachmentDest(viewAttachLink);
     
      // Without inline editing, the link navigates through OADataBoundValueAttachmentDest: as the
      // primary client action on non-touch agents, and as an onClick handler on touch devices.
      if (!inLineAttachmentsEnabled)
      {
          if (!AgentUtils.isTouchDevice(pContext))
            {
            viewAttachLink.setAttributeValue(PRIMARY_CLIENT_ACTION_ATTR, attDestLink);
            }
            else
                viewAttachLink.setAttributeValue(ON_CLICK_ATTR, attDestLink);
      }

      // The first primary-key column of the first entity mapping tells the render condition which
      // attribute identifies attachments. This requires at least one mapping with a pkColumns
      // entry.
      String attchIdAttrName = 
        ((String[])mappings[0].get("pkColumns"))[0];

      // Render the More link only when needed
      OADataBoundValueRenderAttachMoreLink attRenderCondLink = 
        new OADataBoundValueRenderAttachMoreLink(viewAttachLink, 
                                                 attchIdAttrName,
                                                 attSD);

      viewAttachLink.setAttributeValue(RENDERED_ATTR, attRenderCondLink);
      moreLinkCell.addIndexedChild(viewAttachLink);

    }

    // This form parameter holds the attachment registration key for the next page.
    OAFormParameterBean regKeyParam = (OAFormParameterBean)
      pContext.getWebBeanFactory().createWebBean(pContext, "FORM_PARAMETER_BEAN", null, "AttachRegKeyNext");
    // AttachRegKeyNext carries the registration key into the next request, where
    // processFormRequest uses it to find this item's cached record.
    bean.addIndexedChild(regKeyParam);

    // This form paramter bean is used to store the value of the item style.
    // We check for this to determine whether we have the attachment UI style
    OAWebBean formBean = (OAWebBean)pContext.findFormBean("DefaultFormName");
    // attachStyleParam is searched across the whole default form, so only the first attachment
    // item rendered creates it. It is added under this item, not under the form.
    // processFormRequest falls back to it when no cached ItemStyle is found.
    OAFormParameterBean styleParam = 
      (OAFormParameterBean)formBean.findIndexedChildRecursive("attachStyleParam");

    if (styleParam==null)
    {
      styleParam = (OAFormParameterBean)
        pContext.getWebBeanFactory().createWebBean(pContext, "FORM_PARAMETER_BEAN", null, "attachStyleParam");
      styleParam.setName("attachStyleParam");
      bean.addIndexedChild(styleParam);        
    }
      
    // The parent runs last so it sees the children added above.
    super.processRequest(pContext, bean);
  }


  /**
   * The default-type mismatch check runs only after the parent's post-controller processing has
   * completed.
   */
  @Override
  public void processRequestAfterController(OAPageContext pContext, OAWebBean bean)
  {
    super.processRequestAfterController(pContext, bean);
    OAAttachmentUtils.CheckDefaultTypeMismatch(pContext, bean);
  }



  /**
   * Handles a posted request in two stages. First, events aimed at this very item are handled:
   * attachmentStyle must be MESSAGE_INLINE_ATTACHMENT and the first '::' field of entityInfo must
   * equal the bean's UI node name. These add, delete, view or update a document in the attachments
   * AM. Second, when a _FORMEVENT was posted and the cached or posted item style is the inline
   * style, page state is saved to the session and the request is redirected to the upload, view or
   * attachments page.
   */
  @Override
  public void processFormRequest(OAPageContext pContext, OAWebBean bean)
  {
    super.processFormRequest(pContext, bean);
    OAMessageInlineAttachmentBean msgBean = (OAMessageInlineAttachmentBean)bean;


    // Remove attachment Menu bar
    boolean hideMenusFlag = msgBean.isMenusHidden();


    // The flag is written to the transaction every time. It is passed on as the
    // ATTACHMENT_HIDE_MENUS request parameter only when menus are hidden.
    String ATTACHMENT_HIDEMENUS_FLAG = hideMenusFlag ? "true" : "false";
    pContext.putTransactionValue("ATTACHMENT_HIDE_MENUS_TX", 
                                 ATTACHMENT_HIDEMENUS_FLAG);
    if ("true".equalsIgnoreCase(ATTACHMENT_HIDEMENUS_FLAG))
      pContext.putParameter("ATTACHMENT_HIDE_MENUS", ATTACHMENT_HIDEMENUS_FLAG);

    // In-line Attachments
    // The event handling looks at the parameter event to determine 
    // what to do and to filter which item the click is associated with
   
    pContext.addTrustedParameter("attachmentStyle");
    pContext.addTrustedParameter("entityInfo");

    // Get the style
    String urlPhase = pContext.getParameter("attachmentStyle");
    String entityInfo = pContext.getParameter("entityInfo"); 

    String entityName = null;
    String[] ei = null;
    if(entityInfo != null)
    {
      // entityInfo holds '::' separated fields: the item's UI node name, the prefix used for view
      // object names, the registration key, a fourth field, and the key values separated by ':'.
      // Example: item1::ENT::rk::x::10:20 yields entityName item1 here.
      ei = entityInfo.split("::");
      entityName = ei[0];
    }

    // Only do this if the phase is inline attachment and the ids match
    if ( "MESSAGE_INLINE_ATTACHMENT".equals(urlPhase) && bean.getUINodeName() != null && bean.getUINodeName().equals(entityName) )
    {
        String event = pContext.getParameter("event");

      if ("AddInlineAttachment".equals(event))
      {
        OAApplicationModule rootAm = pContext.getRootApplicationModule();
          String attProject = 
            "oracle_apps_fnd_server_OAAttachmentsAM";
  
          // Same find-or-create of the shared attachments AM as in processRequest. Each event
          // branch repeats it.
          OAApplicationModule attachmentsAM = (OAApplicationModule)rootAm.findApplicationModule(attProject);
          if (attachmentsAM == null)
            attachmentsAM = (OAApplicationModule)rootAm.createApplicationModule(attProject,
                                                                                "oracle.apps.fnd.server.OAAttachmentsAM");

        //addParameter for Short Text value
        pContext.addTrustedParameter("shortText");
        //addParameter for Long Text value
        pContext.addTrustedParameter("longText");
        //addParameter for weblink Text value
        pContext.addTrustedParameter("urlInput");
        //addParameter for title
        pContext.addTrustedParameter("title");
        // addParameter for description
        pContext.addTrustedParameter("description");
        //addParameter for category id
        pContext.addTrustedParameter("categoryId");
        //addParameter for category name
        pContext.addTrustedParameter("categoryName");
        //addParameter for attachment type
        pContext.addTrustedParameter("attType");
        //addParameter for selected catalog documents
        pContext.addTrustedParameter("selectedDocs"); 
          
        String title = pContext.getParameter("title");   
        String description= pContext.getParameter("description");   
        // Carriage returns are stripped from the description and text bodies, so CRLF line endings
        // become LF before storing.
        if (description != null)
           description = description.replaceAll(("\r"), "");
        String category= pContext.getParameter("categoryId");
        String categoryName= pContext.getParameter("categoryName");  
        String attType = pContext.getParameter("attType");
        String urlText= pContext.getParameter("urlInput");   

        String shortText= pContext.getParameter("shortText");   
        if (shortText != null)
           shortText = shortText.replaceAll(("\r"), ""); 

        String longText= pContext.getParameter("longText");   
        if (longText != null)
           longText = longText.replaceAll(("\r"), ""); 

        String fileInput = pContext.getParameter("fileInput");

        // Get file name and upload file 
        String fileName = pContext.getParameter("UPLOAD_FILE_NAME");
        // The upload is found by the file name given in UPLOAD_FILE_NAME, and that parameter is
        // removed once read. A File add with no uploaded blob skips the whole block: nothing is
        // added and no message is set.
        BlobDomain uploadedFileBlobDomain = (BlobDomain)pContext.getParameterObject(fileName); 
        pContext.removeParameter("UPLOAD_FILE_NAME"); // no longer needed as a request parameter
        String mimeType = pContext.getParameter("UPLOAD_FILE_MIME_TYPE");   

        // do not call API if attype = File and no file chosen
        if(!( ("File".equals(attType))&&(uploadedFileBlobDomain == null) ) )
        {
          addInlineAttachment(pContext, attachmentsAM, attType, entityInfo, shortText, longText, urlText, 
                              uploadedFileBlobDomain, fileName, mimeType, title, description, category, categoryName);
                              
          // ei[2] is the registration key and ei[1] the view object prefix. addInlineAttachment,
          // called just above, also reads the fifth field.
          String regKey = ei[2];
      
          String name = ei[1];
          String catalogResult = null;
          // Attach the documents selected in the document catalog
          if ("DocCatalog".equals(attType))
          {
            OAWebBeanMetaData md = (OAWebBeanMetaData)bean.getAttributeValue(META_DATA_CACHE_ATTR);
            Hashtable[] entityRelations = null;
          
            // For catalog selections, addInlineAttachment only saved the entity relations in the
            // session under the registration key. They are read back here and passed, with the
            // selected documents, to the AM's selectDocsInCatalogAndAttach. The
            // miscellaneous-category flag defaults to Y when the transaction has none.
            pContext.putTransactionValue("AttachRegKey", regKey);
          
            entityRelations = (Hashtable[])pContext.getSessionValueRaw(regKey+"_entityRelations");
          
            String nodeName = 
              DomAttachmentsUtils.getFndDmNodeShortNameFromId(pContext, new oracle.jbo.domain.Number(0)); 
                                                                        
          
            String miscCatEnabled = (String)pContext.getTransactionValue(regKey+"_DEFAULT_MISC_CATEGORY_ENABLED");
            if (miscCatEnabled == null)
              miscCatEnabled = "Y";
          
            String hrefCatalog = pContext.getParameter("selectedDocs"); 
          
            catalogResult = 
              (String)attachmentsAM.invokeMethod("selectDocsInCatalogAndAttach",
                                                 new Serializable[]{name, entityRelations, nodeName,
                                                 miscCatEnabled, hrefCatalog},
                                                 new Class[]{String.class, Hashtable[].class, 
                                                   String.class, String.class, String.class});
          
          } 
      
          // The confirmation message names the new attachment by its title. Without a title it
          // uses the type name, the URL or the file name. Example: a LongText attachment with an
          // empty title is reported as LongText.
          String txt = title;
          if (txt == null || "".equals(txt))
          {
            if ("ShortText".equals(attType))
              txt = "ShortText";
            else if ("LongText".equals(attType))
              txt = "LongText";
            else if ("Url".equals(attType))
              txt = urlText;
            else
              txt = fileName;
          }
          MessageToken[] tokens = { new MessageToken( "NAME",  
                                                      txt) };
          
          // Auto commit comes from the page context, and handleAutoCommit is called in both cases
          // with the flag.
          boolean autoCommit = DomAttachmentsUtils.isAutoCommitEnabled(pContext);
          if(autoCommit)
          {
            DomAttachmentsUtils.handleAutoCommit(pContext, attachmentsAM, name, true, regKey);
          }
          else
          {
            DomAttachmentsUtils.handleAutoCommit(pContext, attachmentsAM, name, false, regKey);
          }

          OADBTransactionImpl transaction = 
            (OADBTransactionImpl)rootAm.getOADBTransaction();
          // CleanDocUpload is read once and removed, so it affects only this confirmation message.
          Object cleanUpUpload = 
            transaction.getValue("CleanDocUpload");
      
          transaction.removeValue("CleanDocUpload");
      
          String msgText = OAAttachmentUtils.getAttachmentAddConfirmationMessage(pContext, autoCommit, 
                                                                                 tokens, cleanUpUpload, regKey);
          // Show the confirmation message through the cnfMsg form value
          OAWebBean ddFormBean = (OAWebBean)pContext.findFormBean("DefaultFormName");
          OAFormValueBean dynamicFormConfMessage =  
            (OAFormValueBean)ddFormBean.findIndexedChildRecursive("cnfMsg");
          
          // The message goes into the cnfMsg value that processRequest added. The ::;; suffix is
          // appended the same way in updateInlineAttachment.
          if (dynamicFormConfMessage != null)
            dynamicFormConfMessage.setValue(msgText+"::;;");
          
          // Records the AM again under the registration key so later requests find the AM holding
          // the new rows.
          pContext.putTransactionValue(regKey + "_ATTACHMENT_TABLE_AMNAME", 
                                       attachmentsAM.getFullName());

        }
        
      }
      else if("DeleteInlineAttachment".equals(event))
      {
        OAApplicationModule rootAm = pContext.getRootApplicationModule();
          String attProject = 
            "oracle_apps_fnd_server_OAAttachmentsAM";
  
          OAApplicationModule attachmentsAM = (OAApplicationModule)rootAm.findApplicationModule(attProject);
          if (attachmentsAM == null)
            attachmentsAM = (OAApplicationModule)rootAm.createApplicationModule(attProject,
                                                                                "oracle.apps.fnd.server.OAAttachmentsAM");
        
        //addParameter for documentId
        pContext.addTrustedParameter("documentId");
        //addParameter for attachedDocumentId
        pContext.addTrustedParameter("attachedDocumentId");
        //addParameter for mediaId
        pContext.addTrustedParameter("mediaId");
        //addParameter for entityName
        pContext.addTrustedParameter("entityName");
        //addParameter for datatypeId
        pContext.addTrustedParameter("datatypeId");
        //addParameter for view usage name
        pContext.addTrustedParameter("vuKey");
        //addParameter for Jrad mode
        pContext.addTrustedParameter("jradMode");
        //addParameter for operation
        pContext.addTrustedParameter("operation");
        
        // Get the value of the parameters on the page
        String documentId= pContext.getParameter("documentId");   
        String attachedDocumentId= pContext.getParameter("attachedDocumentId");   
        String mediaId= pContext.getParameter("mediaId");   
        String attachEntityName = pContext.getParameter("entityName");   
        String datatypeId = pContext.getParameter("datatypeId");   
        String viewUsageName = pContext.getParameter("vuKey");  
        String isJradModeStr = pContext.getParameter("jradMode");
        String operation = pContext.getParameter("operation");

        // The eight posted values are passed as strings, in this order, to the AM's
        // deleteAttachmentFromVOs. deleteInlineAttachment makes the same call.
        Serializable [] methParams = 
          { documentId, attachedDocumentId, mediaId, attachEntityName, datatypeId, viewUsageName, isJradModeStr, operation };

        Class [] methParamTypes = 
          { String.class, String.class, String.class, String.class, String.class,
            String.class, String.class, String.class };

        attachmentsAM.invokeMethod("deleteAttachmentFromVOs", methParams,  methParamTypes);

        boolean autoCommit = DomAttachmentsUtils.isAutoCommitEnabled(pContext);

        // With auto commit, the delete is committed at once. The two view objects named by the
        // vuKey prefix are then re-queried so they reflect the remaining attachments.
        if(autoCommit)
        {
          attachmentsAM.getTransaction().commit();
          ViewObject attachedDocVO = 
            (ViewObject)attachmentsAM.findViewObject(viewUsageName + "FndAttachedDocumentsDomExtensionVO");
          ViewObject docVO = 
            (ViewObject)attachmentsAM.findViewObject(viewUsageName+ "FndDocumentsDomExtensionVO");

          // finally re-executes the view objects
          attachedDocVO.executeQuery();
          docVO.executeQuery();

        }
      }
      else if ("ViewFileContent".equals(event))
      {
        OAApplicationModule rootAm = pContext.getRootApplicationModule();
          String attProject = 
            "oracle_apps_fnd_server_OAAttachmentsAM";
  
          OAApplicationModule attachmentsAM = (OAApplicationModule)rootAm.findApplicationModule(attProject);
          if (attachmentsAM == null)
            attachmentsAM = (OAApplicationModule)rootAm.createApplicationModule(attProject,
                                                                                "oracle.apps.fnd.server.OAAttachmentsAM");
        
        // tempFndLobsVO is created once per AM and reused. The view URL is built only when a media
        // id was posted, and an IOException from the redirect is ignored.
        OAViewObject tempFndLobsVO = 
          (OAViewObject)attachmentsAM.findViewObject("tempFndLobsVO");

        // Create this view object only if it was not already created     
        if (tempFndLobsVO == null)
          tempFndLobsVO = (OAViewObject)
            attachmentsAM.createViewObject("tempFndLobsVO", "oracle.apps.fnd.server.FndLobsVO");
    
        tempFndLobsVO.setAssociationConsistent(true);

        // addParameter for mediaId
        pContext.addTrustedParameter("mediaId");
     
        String screen = null;
     
        String mediaId = pContext.getParameter("mediaId");
        if (mediaId != null)
        {
          screen =  AkAttachHolderCO.getViewFileAttachmentUrl(pContext, 
                                                              attachmentsAM, 
                                                              mediaId,
                                                              rootAm.getDefFullName());
        }

        try
        {
          if (screen != null)
          {
            pContext.sendRedirect(screen);
          }
          
        }
        catch(IOException io)
        {
          //do nothing
        }
      }

      else if ("UpdateFileAttachment".equals(event))
        {
          OAApplicationModule rootAm = pContext.getRootApplicationModule();
          String attProject = 
            "oracle_apps_fnd_server_OAAttachmentsAM";
  
          OAApplicationModule attachmentsAM = (OAApplicationModule)rootAm.findApplicationModule(attProject);
          if (attachmentsAM == null)
            attachmentsAM = (OAApplicationModule)rootAm.createApplicationModule(attProject,
                                                                                "oracle.apps.fnd.server.OAAttachmentsAM");
        //addParameter for AttachedDocumentId
        pContext.addTrustedParameter("attachedDocumentId");
        //addParameter for view usage name
        pContext.addTrustedParameter("vuKey");
        //addParameter for category id
        pContext.addTrustedParameter("categoryId");
        //addParameter for title
        pContext.addTrustedParameter("title");
        // addParameter for description
        pContext.addTrustedParameter("description");
        //addParameter for attachment data type
        pContext.addTrustedParameter("attType");

        // Get the value of the parameters on the page
        String attachedDocumentId= pContext.getParameter("attachedDocumentId");   
        String viewUsageName = pContext.getParameter("vuKey");   
        // The user id and name recorded as the last updater come from the page context, not from
        // request parameters.
        String userId = new Integer(pContext.getUserId()).toString();
        String userName = pContext.getUserName();
        String category= pContext.getParameter("categoryId");
        String title = pContext.getParameter("title");   
        String description= pContext.getParameter("description");   
        String attType = pContext.getParameter("attType");
        boolean autoCommit = DomAttachmentsUtils.isAutoCommitEnabled(pContext);

        // Get file name and upload file 
        String fileName = pContext.getParameter("UPLOAD_FILE_NAME");
        BlobDomain uploadedFileBlobDomain = (BlobDomain)pContext.getParameterObject(fileName); 
        pContext.removeParameter("UPLOAD_FILE_NAME"); // no longer needed as a request parameter
        String mimeType = pContext.getParameter("UPLOAD_FILE_MIME_TYPE");   

        // urlText is passed as null. The file, title, description, category and type come from the
        // request.
        updateInlineAttachment(attachmentsAM, attachedDocumentId, viewUsageName, userId, userName, 
                               category, title, description, null,
                               fileName, uploadedFileBlobDomain, mimeType, attType, autoCommit, pContext);
      }

    }

    Object value = null;
    String styleParam = null;
    // The item style is taken from the session record that processRequest cached under the posted
    // AttachRegKeyNext. Only when that is missing or empty does it come from the attachStyleParam
    // form parameter.
    String regKeyValueNext = pContext.getParameter("AttachRegKeyNext");

    Hashtable itemData = null;

    // Find the item style cached for the registration key
    if (regKeyValueNext != null && !"".equals(regKeyValueNext))
    {
      itemData = (Hashtable)pContext.getSessionValueRaw(regKeyValueNext);
      if (itemData != null)
      {      
        value = itemData.get("ItemStyle");
        styleParam = (String)value;
      }
    }

    if (styleParam == null || "".equals(styleParam))
      styleParam = pContext.getParameter("attachStyleParam");

    String event = pContext.getParameter("event");

    // This stage runs for any inline attachment item on the page. The registration-key comparisons
    // below pick the item the event belongs to.
    if ((pContext.getParameter("_FORMEVENT") != null) &&
        ("MESSAGE_INLINE_ATTACHMENT".equals(styleParam)))
    {
      OAPageLayoutBean pageLayout = pContext.getPageLayoutBean();
  
      // The page layout, ItemStyle, column visibility flags and root AM name are put into the
      // session before any redirect below, so they remain available after it.
      if (pageLayout != null)
        pContext.savePageLayout(pageLayout);
      
      //Put ItemStyle in session and not in transaction. 
      pContext.putSessionValue("ItemStyle", 
                               "MESSAGE_INLINE_ATTACHMENT");
      //Store column -hide-show feature's info
      storeColumnHideShowOption(pContext, bean); 
      
      String rootAppModName = pContext.getRootApplicationModule().getDefFullName();
      pContext.putSessionValue("_ROOT_APPLICATION_MODULE", 
                               rootAppModName); 
      String appModParam = 
        "&baseAppMod=" + rootAppModName; 
        String amUsageModeParam = 
        "&amUsageMode=" + "2";          

      // Each name=value pair of _FORMEVENT is URL-decoded and then re-encoded, and the decoded
      // AttachRegKey value is kept to identify the target item. Example: Mode=VIEW&AttachRegKey=rk
      // yields regKeyValueNext rk and a rebuilt event with the same pairs joined by '&'. Tokens
      // without '=' are appended unchanged.
      String formEvent = pContext.getParameter("_FORMEVENT");
      // Decode and re-encode each parameter of the form event
      StringTokenizer tokenizer = new StringTokenizer(formEvent, "&");
      int index = -1;
      String paramToken = null;
      String decodedEvent = "";
      String substr = "";
      Object val = null;
      while (tokenizer.hasMoreTokens())
      {
        paramToken = tokenizer.nextToken();
        index = paramToken.indexOf("=");
        if (index != -1)
        {

          substr = paramToken.substring(0, index);
          val = OAUrl.decode(pContext, paramToken.substring(index + 1));

          if ("AttachRegKey".equals(substr))
            regKeyValueNext = (String)val;
          
          val = OAUrl.encode(pContext, (String)val);
          if (decodedEvent.length() > 0)
            paramToken = "&" + substr + "=" + val;
          else
            paramToken = substr + "=" + val;
        }
        decodedEvent = decodedEvent + paramToken;
        
      }
      // An empty rebuild leaves the original event string in place.
      if (decodedEvent.length() > 0)
      {
        formEvent = decodedEvent;
      }
      
      String regKeyValue = 
        OAAttachmentUtils.getAttachRegKey(pContext, 
                                          msgBean, 
          (OAWebBeanMetaData)bean.getAttributeValue(META_DATA_CACHE_ATTR));

      // Only the item whose own registration key matches stores its entity relations. They are
      // converted to hashtables, stripped of pkValues and saved under the key plus
      // _entityRelations.
      if (regKeyValue.equals(regKeyValueNext))
      {
        Dictionary[] mappings = msgBean.getEntityMappings();
        Hashtable [] entityRelations = OAAttachmentUtils.convertEntityDictionaryToHashtable(mappings);
        int numEntity = entityRelations.length;

        for (int i=0; i<numEntity; i++)
        {
          if (entityRelations[i].containsKey("pkValues"))
            entityRelations[i].remove("pkValues");
          
        }
      
        pContext.putSessionValueRaw(regKeyValue + "_entityRelations", 
                                    entityRelations);
      }
      

      // VIEW mode for this item. When auto commit is off, the start URL is stored with retainAM=N
      // replaced by retainAM=Y. OA_BASE_PAGE records this item style as the base page.
      if (formEvent.startsWith("Mode=VIEW") && "oaViewAttachment".equals(event) && (regKeyValue.equals(regKeyValueNext)))
      {
        String currentURL = pContext.getCurrentUrl();
      
        boolean autoCommit = msgBean.isAutoCommitEnabled();
        if (!autoCommit)
          currentURL = OACommonUtils.replace(currentURL, "retainAM=N", "retainAM=Y");
        pContext.putSessionValue("ATTACHMENT_START_URL", currentURL);
        pContext.putTransactionValue("OA_BASE_PAGE", 
                                     "MESSAGE_INLINE_ATTACHMENT");          

      String mediaId = null;
      Object datatypId = null;

        //Loop over the tokens in the form event parameter to find the datatype and media id
        
        StringTokenizer tokenizer1 = new StringTokenizer(formEvent, "&");
        // DatatypeId and MediaId values are taken after their 'name=' prefixes, which are 11 and 8
        // characters long, and then decrypted. Any token whose name merely starts with one of
        // these names is treated the same way.
        int firstToken = tokenizer1.countTokens();
        for(int i = 0; i < firstToken; i++)
        {
          paramToken = tokenizer1.nextToken();          
          if (paramToken.startsWith("DatatypeId"))
          { 
            int indexof = paramToken.indexOf("DatatypeId=");
            String tmpValue = paramToken.substring(indexof + 11);
            datatypId= pContext.decrypt(tmpValue);
          }
          else if (paramToken.startsWith("MediaId"))
          { 
            int indexof = paramToken.indexOf("MediaId=");          
            String tmpValue = paramToken.substring(indexof + 8);
            mediaId= pContext.decrypt(tmpValue);
          }
          
        }
      
        // 1 and 2 are the datatype ids addInlineAttachment writes for short and long text. Such
        // documents open on the upload page, with the rebuilt form event, AM parameters and
        // registration key in the URL. Id 6, written for files, redirects to the file view URL
        // when a media id was found. Its IOException is wrapped and thrown, unlike in the
        // ViewFileContent branch above.
        if(datatypId.equals(Integer.toString(2)) ||
           datatypId.equals(Integer.toString(1))) 
        {
          pContext.putTransactionValue("AttachRegKey", regKeyValue);
                    
          String retainAmParam = "retainAM=Y&";
          
          String downloadUrl =
            new StringBuffer(pContext.getApplicationJSP())
            .append("?page=/oracle/apps/fnd/framework/attachments/webui/FND_ATTACH_UPLOAD_PAGE" +
                    "&akRegionApplicationId=601" +
                    "&" + retainAmParam + 
                    formEvent + appModParam +  amUsageModeParam +
                    "&AttachRegKeyNext=" + regKeyValue)
            .toString();
          
          pContext.setRedirectURL(new OAUrl(downloadUrl).createURL(pContext), 
                                  true, "Y");
          
        }

        else if(Integer.toString(6).equals(datatypId) &&  mediaId != null)
        {  
          String screen = 
            AkAttachHolderCO.getViewFileAttachmentUrl(pContext, 
                                                      pContext.getApplicationModule(bean),
                                                      mediaId,
                                                      pContext.getRootApplicationModule().getDefFullName());
          try
          {
            if (screen != null)
            {
              pContext.sendRedirect(screen);
            }
          }
          catch(IOException io)
          {
            throw OAException.wrapperException(io);
          }
          

        }
      }
       else if ((formEvent.startsWith("EntityName=")) && "oaGotoAttachments".equals(event) && (regKeyValue.equals(regKeyValueNext)))
       {
        //check if there is any button text
        if(msgBean.getAddButtonText()!=null)
          pContext.putSessionValue("ATTACHMENT_ADD_BUTTON_TEXT", 
                                   ((OAMessageInlineAttachmentBean) bean).getAddButtonText());

          // Opening the full attachments page: the optional add-button text and the start URL are
          // saved, the registration key is set for that page, and OA_BASE_PAGE is removed before
          // redirecting in NORMAL mode.
          String currentURL = pContext.getCurrentUrl();
        
          boolean autoCommit = msgBean.isAutoCommitEnabled();
          if (!autoCommit)
            currentURL = OACommonUtils.replace(currentURL, 
                                               "retainAM=N", "retainAM=Y");
          pContext.putSessionValue("ATTACHMENT_START_URL", 
                                   currentURL);
          pContext.putTransactionValue("AttachRegKey", 
                                       regKeyValue);
          pContext.removeTransactionValue("OA_BASE_PAGE");

          String downloadUrl =
            new StringBuffer(pContext.getApplicationJSP())
            .append("?page=/oracle/apps/fnd/framework/attachments/webui/FND_ATTACHMENTS_PAGE&") //pageParameter
            .append("akRegionApplicationId=601&") //appid param
            .append("&AttachRegKey=") 
            .append(regKeyValue)
            .append("&Mode=NORMAL")
            .append(appModParam).append(amUsageModeParam)
            .toString();
        pContext.setRedirectURL(new OAUrl(downloadUrl).createURL(pContext), 
                                true, "Y"); 
       }
    }

  }

   /**
    * An explicit UPDATEABLE attribute of yes or no wins. Otherwise the first non-empty entity
    * mapping decides: the item is updateable if any of insertAllowed, updateAllowed or
    * deleteAllowed is true. Example: mappings {} and {insertAllowed false, updateAllowed true,
    * deleteAllowed false} give true. With null or zero mappings the result is true; when every
    * mapping is empty it is false.
    */
   public boolean isUpdateable(OAMessageInlineAttachmentBean bean)
   {
      boolean updateable = true;
      String update = (String)bean.getAttributeValue(UPDATEABLE);
      
      if (update!=null && "yes".equals(update))
      {
        updateable = true;
      }
      //If someone has set it
      else if (update!=null && "no".equals(update))
      {
        updateable = false;
      }
      else
      {
      
        Dictionary[] dicte = bean.getEntityMappings();
        if (dicte != null)
        {
          Dictionary dict;
          Boolean insertAll  = false, updateAll  = false, deleteAll  = false;
          boolean allowed = false;
          
          int len = dicte.length;
          
            int i =0;            
            for (i =0; i<len; i++)
            {
              dict = dicte[i];
              if (dict == null || dict.size() <= 0)
                continue;

              insertAll  = (Boolean)dict.get("insertAllowed");
              updateAll  = (Boolean)dict.get("updateAllowed");
              deleteAll  = (Boolean)dict.get("deleteAllowed");
              if(insertAll || updateAll || deleteAll)
                  allowed = true;
              // Only the first non-empty mapping is considered
              break;
            }      
            if(len > 0)
              updateable =  allowed;
            
          return updateable;
        }//dicte != null
        
      }
      
      return updateable;
   }  

  /**
   * Delegates with the bean cast to the inline attachment type, so only that bean type is
   * accepted.
   */
  public void setLongTip(    OAPageContext pageContext, OAWebBean bean,                         String longTip,                         int storeInDatabase)
  {
    OAWebBeanMessageHelper.setLongTip(pageContext, (OAMessageInlineAttachmentBean)bean, longTip, storeInDatabase);
  }


   /**
    * Writes yes or no to UPDATEABLE, then copies the same value into insertAllowed, updateAllowed
    * and deleteAllowed of every non-empty mapping. isUpdateable therefore gives the same answer by
    * either path. Null or empty mappings are skipped.
    */
   public void setUpdateable(OAMessageInlineAttachmentBean bean, boolean updateable)
   {
      if (updateable)
        bean.setAttributeValue(UPDATEABLE, "yes");
      else
        bean.setAttributeValue(UPDATEABLE, "no");
      
      Boolean update = BooleanUtils.getBoolean(updateable);
      
      Dictionary[] mappings = bean.getEntityMappings();
    
      //Int variable is set to number of entity maps
      int numMappings = (mappings!=null?mappings.length:0);
      Dictionary dictionary;
      
      for(int entityIndx = 0; entityIndx < numMappings; entityIndx++)
      {
        dictionary = mappings[entityIndx];
        if (dictionary == null || dictionary.size() <= 0)
          continue;

        dictionary.put("insertAllowed", update);
        dictionary.put("updateAllowed", update);
        dictionary.put("deleteAllowed", update);          
        
      }//for(int entityIndx = 0; entityIndx < numMappings; entityIndx++)

   }  

   /**
    * An unset attribute counts as enabled, so null returns true.
    */
   public boolean isDefaultMiscCategoryEnabled(OAWebBean bean)
   {
      Boolean isMncEnabled = (Boolean)bean.getAttributeValue(DEFAULT_MISC_CATEGORY_ENABLED); 
      return (isMncEnabled != null ? isMncEnabled.booleanValue() : true);  
   }

   public void setDefaultMiscCategoryEnabled(OAWebBean bean, boolean defaultMiscCategoryEnabled)
   {
      bean.setAttributeValue(DEFAULT_MISC_CATEGORY_ENABLED, BooleanUtils.getBoolean(defaultMiscCategoryEnabled)); 
   }


   public boolean isCategorySecured(OAMessageInlineAttachmentBean bean, String categoryId, String categoryName)
   {
     return OAAttachmentUtils.isCategorySecured(bean, categoryId, categoryName);
   }  


  public void setCategorySecured(OAPageContext pageContext, OAMessageInlineAttachmentBean bean, String categoryId, String categoryName, boolean securityEnabled)
  {
     OAAttachmentUtils.setCategorySecured(pageContext, bean, categoryId, categoryName, securityEnabled);
  } 

  /**
   * Returns the attached-document row data for one item, extended with each attachment's text or
   * link. strEntityInfo uses the same '::' layout as in processFormRequest. Its key values are
   * written into the item's entity mappings found on the page bean. The two view objects named by
   * the entity prefix are created or re-queried when needed, and the AM's getRowData produces the
   * node. Each Short Text, Long Text and Web Page row then adds a ShortText, LongText or UrlLink
   * element to it.
   */
  public static Node getListOfFiles(OAApplicationModule eventAM, String strEntityInfo, 
                                    String whereClause)
  {
    String entityName = null;
    String regKey = null;

    String[] eInfo = strEntityInfo.split("::");
    String itemId = eInfo[0];
    entityName = eInfo[1];
    regKey = eInfo[2];
    String strPk = eInfo[4];


    // Example: a fifth field of 10:20 gives pkArray [10, 20]. The fourth field is not read here.
    String [] pkArray = strPk.split(":");

    OABodyBean pageBean = 
      (OABodyBean)eventAM.getOADBTransaction().getTransientValue("pageBeanMarlinBean");

    // Obtain the entity mappings of the attachment item
    Dictionary[] mappings=null;
    // The item is first searched among indexed children. If that throws, including when it finds
    // nothing and getEntityMappings is called on null, all children are searched.
    try
    {
      mappings = ((OAWebBeanAttachment)pageBean.findIndexedChildRecursive(itemId)).getEntityMappings();
    }
    // Fall back to a search of all children
    catch (Exception e)
    {
      mappings = ((OAWebBeanAttachment)pageBean.findChildRecursive(itemId)).getEntityMappings();
    }
    // updatePrimaryKeyValues writes the posted key values into the mappings themselves, so the
    // page bean's mappings keep them after this call. The hashtables are then copied from them.
    Hashtable[] entityRelations = convertEntityDictionaryToHashtable(updatePrimaryKeyValues(pkArray,mappings));
    String documentVOName = entityName + "FndDocumentsDomExtensionVO";
    String attachedDocumentVOName = entityName + "FndAttachedDocumentsDomExtensionVO";
    boolean initializeMdsAttachmentQuery    = false;

    OAViewObject documentVO            = 
      (OAViewObject)eventAM.findViewObject(documentVOName);
    OAViewObject attachedDocumentVO    = 
      (OAViewObject)eventAM.findViewObject(attachedDocumentVOName);

    // Missing view objects are created and always marked for query initialization.
    if(documentVO == null || attachedDocumentVO == null)
    {
      initializeMdsAttachmentQuery = true;
      // Create the FndDocumentsDomExtension View Object, for Display in the UI Table
      documentVO = (OAViewObject)
        eventAM.createViewObject(documentVOName ,
                                 "oracle.apps.fnd.server.FndDocumentsDomExtensionVO");

      attachedDocumentVO = 
        (OAViewObject)eventAM.createViewObject(attachedDocumentVOName, 
                                               "oracle.apps.fnd.server.FndAttachedDocumentsDomExtensionVO");
    }
    else
    {
      // Re-query unless both view objects are executed with the same where clause
      boolean isDocVoWhereClauseEmpty = !(whereClause != null && !whereClause.trim().equals(""));
      // Re-query when either view object is not executed, or when either where clause is set and
      // the two differ, ignoring case and surrounding spaces. Example: an executed pair with the
      // stored clause PK1_VALUE = 5 and a new pk1_value = 5 is reused. A null new clause against a
      // stored one forces re-initialization.
      boolean isAttDocVoWhereClauseEmpty = 
        !(attachedDocumentVO.getWhereClause() != null && !attachedDocumentVO.getWhereClause().trim().equals(""));
  
      boolean equalsOldWhereClause = false;
      if(!isDocVoWhereClauseEmpty && 
          !isAttDocVoWhereClauseEmpty)
        equalsOldWhereClause = 
          whereClause.toLowerCase().trim().equals(attachedDocumentVO.getWhereClause().toLowerCase().trim());
         
      if((!documentVO.isExecuted() || !attachedDocumentVO.isExecuted()) || 
          ((!isDocVoWhereClauseEmpty || !isAttDocVoWhereClauseEmpty) && 
           !equalsOldWhereClause))
      {
        initializeMdsAttachmentQuery = true;
      }
    }

    if (initializeMdsAttachmentQuery)
    {
      // Before executed view objects are re-queried, this entity's attachment-types and
      // add-poplist view objects are removed.
      if(documentVO.isExecuted() && attachedDocumentVO.isExecuted())
      {
        OAViewObject vo = (OAViewObject) eventAM.findViewObject(entityName + 
                                                                "FndAttachmentTypesVO"); 
        if(vo != null)
        {
          vo.remove();
        }

        vo = (OAViewObject) eventAM.findViewObject(entityName + 
                                                   "FndAddAttachmentsPoplistVO"); 
        if(vo != null)
        {
          vo.remove();
        }
      }

      Serializable [] params  = 
        {attachedDocumentVOName, whereClause, regKey, entityRelations}; 

      Class []    paramTypes = 
        {String.class, String.class, String.class, Hashtable[].class}; 

      // The query is initialized only when there is a where clause: first for the
      // attached-document view object, then for the document view object, which is then made
      // association consistent.
      if (whereClause != null)
      {
        eventAM.invokeMethod("initMDSModeAttachmentsQuery", params, paramTypes);

          params = 
            new Serializable[]{ documentVOName, whereClause, regKey, entityRelations }; 

          paramTypes =
            new Class[] { String.class, String.class, String.class, Hashtable[].class }; 

          eventAM.invokeMethod("initMDSModeAttachmentsQuery", params, paramTypes);
          
          documentVO.setAssociationConsistent(true);
        
      }
    }
 
    // Row data comes from the attached-document view object, called with fixed integer arguments.
    Node node = (Node)eventAM.invokeMethod("getRowData", 
             new Serializable[]{entityName + "FndAttachedDocumentsDomExtensionVO", 
                                new Integer (0), new Integer (0), 
                                new Integer (10)},
            new Class[]{String.class, Integer.class, Integer.class, Integer.class });
    
    
    // Append the text and link content of each attachment to the row data
    Document doc = node.getOwnerDocument(); 
     
    // The view object is reset and walked from the start, so the appended elements follow row
    // order. Rows with other datatype names add nothing.
    attachedDocumentVO.reset();

    while(attachedDocumentVO.hasNext())
    {
      FndAttachedDocumentsDomExtensionVORowImpl attachedDocRowImp = 
        (FndAttachedDocumentsDomExtensionVORowImpl)attachedDocumentVO.next();

      String str = attachedDocRowImp.getDatatypeName();
    
        // Short text is found through the short text entity, using the row's media id as the key.
        if("Short Text".equals(str))
        {
            Element tempElement = doc.createElement("ShortText");
            oracle.jbo.domain.Number mediaId = attachedDocRowImp.getMediaId();

            Object[] key = { mediaId };
            String attText = null;
        
            OADBTransactionImpl transaction = 
              (OADBTransactionImpl)eventAM.getOADBTransaction();

            FndDocumentsShortTextEOImpl shortTextImpl = 
              (FndDocumentsShortTextEOImpl)transaction.findByPrimaryKey("oracle.apps.fnd.server.FndDocumentsShortTextEO", new Key(key));
                
            attText = shortTextImpl.getShortText();

            node.appendChild(tempElement);
            tempElement.appendChild(doc.createTextNode(attText));
        }
        else if ("Long Text".equals(str))
        {
            Element tempElement = doc.createElement("LongText");

            oracle.jbo.domain.Number mediaId = attachedDocRowImp.getMediaId();
            Object[] key = { mediaId };      
        
            OADBTransactionImpl transaction = 
                              (OADBTransactionImpl)eventAM.getOADBTransaction();
        
            FndDocumentsLongTextEOImpl longTextImpl = 
              (FndDocumentsLongTextEOImpl)transaction.findByPrimaryKey("oracle.apps.fnd.server.FndDocumentsLongTextEO", new Key(key));
      
            oracle.jbo.domain.ClobDomain clobValue = longTextImpl.getLongText();

            StringBuffer fileData = new StringBuffer();
            String line = "";
    
            // The long text is read line by line and joined without line separators. A read error
            // keeps whatever was read so far.
            BufferedReader br = new BufferedReader(clobValue.getCharacterStream());
            try 
            {
              while((line = br.readLine()) != null)
              {
                fileData.append(line);   
              }
            } 
            catch(java.io.IOException e)
            {          
            }

            String temp = fileData.toString();

            node.appendChild(tempElement);
            tempElement.appendChild(doc.createTextNode(temp));
        }
        else if ("Web Page".equals(str))
        {
            Element tempElement = doc.createElement("UrlLink");
    
            // The web page document is looked up by the row's document id in the documents entity.
            oracle.jbo.domain.Number fdId = attachedDocRowImp.getDocumentId();
            Object[] key = new Object[1];
            try
            {
              key[0] = new oracle.jbo.domain.Number(fdId);
            }
            catch(Exception e)
            {
              throw OAException.wrapperException(e);
            }

            OADBTransactionImpl transaction = 
              (OADBTransactionImpl)eventAM.getOADBTransaction();      
        
            FndDocumentsVlEOImpl fndDocsVl =
              (FndDocumentsVlEOImpl)transaction.findByPrimaryKey("oracle.apps.fnd.server.FndDocumentsVlEO", new Key(key));
        
            // The URL is trimmed. A value starting with neither http, file: nor ftp:, compared in
            // lower case, gets the http scheme prepended.
            String url = ((String)fndDocsVl.getAttribute("Url")).trim();

            if(!url.toLowerCase().startsWith("http") && !url.toLowerCase().startsWith("file:") && !url.toLowerCase().startsWith("ftp:"))
                 url ="http://"+url;
            
            node.appendChild(tempElement);
            tempElement.appendChild(doc.createTextNode(url));
        }                    
    }
    
    return node;
  }

  /**
   * Spreads the flat pks array over the mappings in order: one counter runs across all mappings,
   * and each non-null pkColumns entry takes the next value. Example: pkColumns [A,B] and [C] with
   * pks [10,20,30] give pkValues [10,20] and [30]. A null column consumes nothing and leaves a
   * null value. pks must hold at least as many values as there are non-null columns. The mappings
   * are changed in place and returned.
   */
  public static Dictionary[] updatePrimaryKeyValues(String[] pks, Dictionary[] mappings)
  {
    int numberMappings = mappings.length;
    Dictionary dict;
    String[] pkValues;
    String pkValue;
    String[] pkCol;
    String pkCols;
    int index = -1;
    for (int i=0; i<numberMappings; i++)
    {
      
      dict = mappings[i];
      pkCol = (String[])dict.get("pkColumns");
      pkValues = new String[pkCol.length];
      for(int k=0; k < pkCol.length; k++)
      {
        if (pkCol[k] != null)
        {
          index++;
          pkCols = pks[index];
          
          if (pkCols!=null)
            pkValue = pkCols.toString();
          else
            pkValue = null;
          pkValues[k] = pkValue;
        }
      }
      dict.put("pkValues", pkValues);
    }
      
    return mappings;
  }
  
  /**
   * Copies each mapping's keys and values into a new Hashtable at the same position. The values,
   * such as key arrays, are shared with the mappings. Removing pkValues from a copy, as
   * processFormRequest does, leaves the mapping itself unchanged.
   */
  static Hashtable[] convertEntityDictionaryToHashtable(Dictionary[] mappings)
  {
    int len = mappings.length;

    Hashtable[] retHashtable = new Hashtable[len];

    Dictionary dict = null;
    Enumeration enu = null;
    for (int i=0; i <len; i++)
    {
      dict = mappings[i];
      Hashtable table = new Hashtable(dict.size());
      enu = dict.keys();
      while(enu.hasMoreElements())
      {
        String key = (String)enu.nextElement();
        table.put(key, dict.get(key));
      }
      retHashtable[i] = table;
    }    
    return retHashtable;
  }

  /**
   * Updates an existing attachment in the view objects named by viewUsageName. The
   * attached-document row found by attachedDocumentId gets the category, its name and last-update
   * data. The matching document row gets the decoded title, description and category. The content
   * is then replaced by type: the short or long text entity by media id, the Url attribute, or the
   * file LOB when no virus is found. With auto commit it commits and re-queries both view objects.
   * It returns the edit confirmation message and also writes it into cnfMsg.
   */
  public static String updateInlineAttachment(OAApplicationModule attachmentsAM, String attachedDocumentId, String viewUsageName, 
                                              String userId, String userName, String category, 
                                              String title, String description, String urlText, 
                                              String fileName, BlobDomain uploadedFileBlobDomain, String mimeType,
                                              String attType, boolean autoCommit, OAPageContext pageContext)
  {
    if ("Url".equals(attType))
    {
      // URLs longer than 2048 characters are rejected before the XSS check.
      if(urlText.length()>2048)
      {
        throw new OAException("FND", "ATTACH_URL_TOO_LONG"); 
      }  

      OAAttachmentUtils.checkURLForXSS(urlText);
    }

    String decodedTitle = null;
    String decodedDescription = null;
    String decodedURL = null;
    
    try
    {
      // Title and description arrive URL-encoded and are decoded as UTF-8, then cut to 80 and 255
      // characters. Example: a 90-character title keeps its first 80.
      decodedTitle = URLDecoder.decode(title, "UTF-8");
    }
    catch (UnsupportedEncodingException e) 
    {
      /* do nothing */
    }
                        
    if (decodedTitle != null)
    {
      // truncating to 80 
      int titleLen = decodedTitle.length();
      if (titleLen > 80)
      {
        decodedTitle = decodedTitle.substring(0,80);
      }
    }
    try
    {
      decodedDescription = URLDecoder.decode(description, "UTF-8");
    }
    catch (UnsupportedEncodingException e) 
    {
      /* do nothing */
    }

    if (decodedDescription != null)
    {
      // truncating to 255
      int descriptionLen = decodedDescription.length();
      if (descriptionLen > 255)
      {
        decodedDescription = decodedDescription.substring(0,255);
      }
    } //if (description != null)
    
    String documentVOName = viewUsageName + "FndDocumentsDomExtensionVO";          
    String attachedDocumentVOName = viewUsageName + "FndAttachedDocumentsDomExtensionVO";

      // View object that holds the category names for add
      String vOAddCategoryName = viewUsageName + "FndCategoryNameForAddVO";
      // category must be a decimal integer string. It is parsed as an Integer and compared with
      // each CategoryId of the add-category view object.
      Integer categoryId = new Integer(category);

      // Get the attachedDocumentVO and documentVO from the AM's data model
    OAViewObject attachedDocumentVO = 
      (OAViewObject)attachmentsAM.findViewObject(attachedDocumentVOName);
    OAViewObject documentVO = (OAViewObject)attachmentsAM.findViewObject(documentVOName);
      OAViewObject vOForAddCategoryName = 
                     (OAViewObject)attachmentsAM.findViewObject(vOAddCategoryName);

    // Get The row to update from the AttachedDocumentId PK Attribute
    Object[] paramsPK = new Object[1];
    paramsPK[0] = attachedDocumentId;
    Key key = new Key(paramsPK);
    // The attached-document row is found by key. The document row is then found by that row's
    // DocumentId, replacing the current row read just before.
    Row[] rows = attachedDocumentVO.findByKey(key, 1);
    Row rowOfdocumentVO = documentVO.getCurrentRow();

    // Obtain the AttachedDocumentVORow to update, and the matching documentVO row
    FndAttachedDocumentsDomExtensionVORowImpl row = 
      (FndAttachedDocumentsDomExtensionVORowImpl)rows[0];
    oracle.jbo.domain.Number docId = row.getDocumentId();
    Object [] paramsPk = new Object [1];
    paramsPk[0] = docId;
    Key keyPk = new Key(paramsPk);        
    rowOfdocumentVO = documentVO.findByKey(keyPk, 1)[0];

      // The category name stays empty when the add-category view object is missing or has no
      // matching row.
      String categoryName = "";
      // Find the category name by iterating over the view object
      if (vOForAddCategoryName != null)
      {
      Row addAttCatg;
      vOForAddCategoryName.reset();
      while (vOForAddCategoryName.hasNext())
      {
        addAttCatg = vOForAddCategoryName.next();
          if (addAttCatg.getAttribute("CategoryId").equals(categoryId))
          {
            categoryName = (String)addAttCatg.getAttribute("UserName");
          break;
          }
        }
      }  
      
      row.setAttribute("LastUpdatedByName",  userName);  
      row.setAttribute("AttachmentCategoryId", categoryId);  
      row.setAttribute("CategoryIdQuery", categoryId);
      row.setAttribute("AttachmentCategoryName",  categoryName);
      
      row.setAttribute("LastUpdatedBy",  userId);  
      row.setAttribute("LastUpdateDate", 
                      ((OADBTransaction)attachmentsAM.getTransaction()).getCurrentDBDate());

      // updating documentVO, for the title and description attribute  
      
      rowOfdocumentVO.setAttribute("Title",  decodedTitle);  
      rowOfdocumentVO.setAttribute("Description", decodedDescription);  
      rowOfdocumentVO.setAttribute("CategoryId", categoryId);

    boolean isVirus = false;
    // updating the document, depending upon the attachment type
    if ("ShortText".equals(attType))
    {
      // For both text types the new content is the URL-decoded urlText. The text entity is found
      // by the document's media id, and its media id is written back to the document row.
      oracle.jbo.domain.Number mediaId = (oracle.jbo.domain.Number)rowOfdocumentVO.getAttribute("MediaId");
      
      Object[] shortTextkey = new Object[1];
      shortTextkey[0] = mediaId;

      try
      {
        decodedURL = URLDecoder.decode(urlText, "UTF-8");
      }
      catch (UnsupportedEncodingException e)
      {
        /* do nothing */
      }

      OADBTransaction transaction2 = attachmentsAM.getOADBTransaction();
      FndDocumentsShortTextEOImpl shorttext = 
        (FndDocumentsShortTextEOImpl)transaction2.findByPrimaryKey("oracle.apps.fnd.server.FndDocumentsShortTextEO", new Key(shortTextkey));
                    
      shorttext.setShortText(decodedURL);
      
      // setting the Media Id now
      rowOfdocumentVO.setAttribute("MediaId", shorttext.getMediaId());
    }
    
    else if ("LongText".equals(attType))
    // long text Type attachment 
    {
      oracle.jbo.domain.Number mediaId = (oracle.jbo.domain.Number)rowOfdocumentVO.getAttribute("MediaId");        

      Object[] longTextkey = new Object[1];
          
      longTextkey[0] = mediaId;
          
      try
      {
        decodedURL = URLDecoder.decode(urlText, "UTF-8");
      }
      catch (UnsupportedEncodingException e)
      {
        /* do nothing */
      }

      OADBTransaction transaction2=attachmentsAM.getOADBTransaction();
    
      FndDocumentsLongTextEOImpl longtext=(FndDocumentsLongTextEOImpl)transaction2.findByPrimaryKey("oracle.apps.fnd.server.FndDocumentsLongTextEO", new Key(longTextkey));
      // The decoded text is copied into a new ClobDomain, which replaces the stored long text.
      char[] longTexxArray = decodedURL.toCharArray(); 
      ClobDomain clobValue = new ClobDomain(); 
      clobValue.setChars(longTexxArray);

      longtext.setLongText(clobValue);
    
      //setting the Media Id now
      rowOfdocumentVO.setAttribute("MediaId",longtext.getMediaId());
    }
    else if ("Url".equals(attType))
    {
      try
      {
        decodedURL = URLDecoder.decode(urlText, "UTF-8");
      }
      catch (UnsupportedEncodingException e) 
      {
        /* do nothing*/
      }

      rowOfdocumentVO.setAttribute("Url",  decodedURL);      
    }
    else if ("File".equals(attType))
    {  
      // The first field of entityInfo gives the item id, and the third, the registration key, is
      // passed to the virus check.
      String entityPkName = null;
      String  strEntityInfo =pageContext.getParameter("entityInfo");
      String itemId=null;
      if (strEntityInfo != null)
      {
        String[] eInfo = strEntityInfo.split("::");
        itemId = eInfo[0];
        entityPkName = eInfo[2];
      }
    

      OABodyBean eventBody = (OABodyBean)
        attachmentsAM.getOADBTransaction().getTransientValue("pageBeanMarlinBean");
      if(null == eventBody)
        eventBody = (OABodyBean)
          attachmentsAM.getOADBTransaction().getTransientValue("pageBeanMarlinBean");
      
      // Find the attachment item on the page
      OAWebBeanAttachment attchObj = (OAWebBeanAttachment)
          eventBody.findIndexedChildRecursive(itemId);
      
      // Fall back to a search of all children
      if(null == attchObj)
        attchObj = (OAWebBeanAttachment)
          eventBody.findChildRecursive(itemId);

      // The virus check runs only when a file name was posted. Without one the LOB is left
      // unchanged.
      if(fileName != null)
      {
        isVirus = 
            OAAttachmentUtils.isVirusFound(attchObj, pageContext, fileName,
                                           uploadedFileBlobDomain, entityPkName);
      }
     if (!isVirus) 
     {
       oracle.jbo.domain.Number mediaId=(oracle.jbo.domain.Number)rowOfdocumentVO.getAttribute("MediaId");
       Object[] fileLobsKey = new Object[1];
       fileLobsKey[0] = mediaId;

       OADBTransactionImpl transaction=(OADBTransactionImpl)attachmentsAM.getOADBTransaction();
       FndLobsEOImpl fileLobsEOImpl=(FndLobsEOImpl)transaction.findByPrimaryKey("oracle.apps.fnd.server.FndLobsEO", new Key(fileLobsKey));
  
       if(fileName != null)
       {
         fileLobsEOImpl.setFileName(fileName);
         fileLobsEOImpl.setFileContentType(mimeType); 
         fileLobsEOImpl.setFileData(uploadedFileBlobDomain); 
         rowOfdocumentVO.setAttribute("FileName",fileName);
       }
     }
    } //else if (attType == FILE_ATTACHMENT)

    // Set the last update information
    row.setAttribute("LastUpdatedBy", userId);
    row.setAttribute("LastUpdateDate", ((OADBTransaction)attachmentsAM.getTransaction()).getCurrentDBDate());
    
    // With auto commit the transaction is committed and both view objects are re-queried so they
    // show the stored values.
    if(autoCommit)
    {
      attachmentsAM.getTransaction().commit();
      ViewObject attachedDocVO = 
        (ViewObject)attachmentsAM.findViewObject(viewUsageName + "FndAttachedDocumentsDomExtensionVO");
      ViewObject docVO = 
        (ViewObject)attachmentsAM.findViewObject(viewUsageName + "FndDocumentsDomExtensionVO");

      // finally re-executes the view objects
      attachedDocVO.executeQuery();
      docVO.executeQuery();
    }

    String txt1 = null;

 
    // The message names the attachment by its decoded title, otherwise by type name, URL or file
    // name, as in processFormRequest.
    txt1 =  decodedTitle;

    if (txt1 == null || "".equals(txt1))
    {
      if ("ShortText".equals(attType))
        txt1 = "ShortText";
      else if ("LongText".equals(attType))
        txt1 = "LongText";
      else if ("Url".equals(attType))
        txt1 = urlText;
      else
        txt1 = fileName;
    }

    MessageToken[] tokens = { new MessageToken( "NAME",  txt1 ) };

    String msgText = 
      OAAttachmentUtils.getAttachmentEditConfirmationMessage(pageContext, autoCommit, tokens);
 
    // The page bean is taken from the transaction. cnfMsg gets the message plus the ::;; suffix
    // only when that form value exists.
    OABodyBean bean = (OABodyBean)attachmentsAM.getOADBTransaction().getTransientValue("pageBeanMarlinBean");
    OAFormValueBean dynamicFormConfMessage =  (OAFormValueBean)bean.findIndexedChildRecursive("cnfMsg");
    
    if (dynamicFormConfMessage!=null)
    {
      dynamicFormConfMessage.setValue(msgText+"::;;");
    }
    
    return msgText;
               
  }


  /**
   * Passes the eight identifiers, in this order, to the AM's deleteAttachmentFromVOs without
   * committing. The delete branch of processFormRequest makes the same call and commits only under
   * auto commit.
   */
  public static void deleteInlineAttachment(OAApplicationModule attachmentsAM,
                                    String pDocumentId,
                                    String pAttachedDocumentId,
                                    String pMediaId,
                                    String entityName,
                                    String pDatatypeId,
                                    String pViewUsageName, String pIsJradModeStr,
                                    String operation)
  {
    attachmentsAM.invokeMethod("deleteAttachmentFromVOs", 
                               new Serializable[]
    {pDocumentId, pAttachedDocumentId, pMediaId, entityName, 
    pDatatypeId, pViewUsageName, pIsJradModeStr, operation },
    new Class[]
    { String.class, String.class, String.class, String.class, 
    String.class, String.class, String.class, String.class});
  }
  
  /**
   * Creates a new attachment for the item named in entityInfo. It validates and truncates input,
   * writes the posted key values into the item's mappings, and scans uploads. It prepares the
   * entity's document and attached-document view objects, then inserts a document row, an
   * attached-document row created by the AM, and a short text, long text or LOB row for the
   * content. Document-catalog additions only save the entity relations and return. Nothing is
   * created when a virus is found.
   */
  public void addInlineAttachment(OAPageContext pageContext, OAApplicationModule attachmentsAM,
                                                String attType, String entityInfo,
                                                String shortText, String longText, String urlInput, BlobDomain uploadedFileBlobDomain, String fileName,
                                                String mimeType,
                                                String title, String description,
                                                String category, String categoryName )
  {
    // validate the web link
    boolean isVirus = false;
    // Same 2048-character limit and XSS check as in updateInlineAttachment.
    if ("Url".equals(attType))
    {
      if(urlInput.length()>2048)
      {
        throw new OAException("FND", "ATTACH_URL_TOO_LONG"); 
      }
      OAAttachmentUtils.checkURLForXSS(urlInput);
    }  

    // truncate the Short Text value to 4000 characters
    if ("ShortText".equals(attType))
    {
        // Short text is cut to its first 4000 characters, titles to 80 and descriptions to 255.
        // Example: 4500 characters of short text keep the first 4000.
        int len = shortText.length();
        if (len > 4000)
        {
          shortText = shortText.substring(0, 4000);
        }
    }
   
    // truncating to 80
    if (title != null)
    {
      int titleLen = title.length();
      
      if (titleLen > 80) 
      {
        title = title.substring(0, 80);
      }
    }
    // truncating to 255
    if (description != null)
    {
      int descriptionLen = description.length();
      if (descriptionLen > 255) 
      {
        description = description.substring(0, 255);
      }
    } 
    
    // Field layout of entityInfo: item id, entity prefix for view object names, registration key,
    // a fourth field not read here, and ':'-separated key values.
    String[] eInfo = entityInfo.split("::");                                                        
    String itemId = eInfo[0];
    String entityName = eInfo[1];
    String regKey = eInfo[2];
    String strPk = eInfo[4];

    String [] pkArray = strPk.split(":");
    
    // The item is found on the page bean stored in the transaction, first among indexed children
    // and then among all children.
    OABodyBean bean = (OABodyBean)attachmentsAM.getOADBTransaction().getTransientValue("pageBeanMarlinBean");
  
    // Find the attachment item on the page
    OAWebBeanAttachment attchObj = (OAWebBeanAttachment)
      bean.findIndexedChildRecursive(itemId);

    // Fall back to a search of all children
    if(null == attchObj)
    {
      attchObj = (OAWebBeanAttachment)
        bean.findChildRecursive(itemId);
    }
    Dictionary[] mappings=attchObj.getEntityMappings();
    Hashtable [] entityRelations = 
            convertEntityDictionaryToHashtable(updatePrimaryKeyValues(pkArray, mappings));
    
    // Only file uploads are scanned, using the registration key.
    if("File".equals(attType   ))
    {
     isVirus = 
         OAAttachmentUtils.isVirusFound(attchObj, pageContext, fileName,
                                        uploadedFileBlobDomain, regKey);
    }
    if (!isVirus)
    {
      String username = pageContext.getUserName();
      
      String whereClause;
      // The where clause is read from the transaction under INIT_WHERE_CLAUSE_ plus the item's
      // node name. The create and re-query rules below match getListOfFiles.
      whereClause = 
          (String)pageContext.getTransactionValue("INIT_WHERE_CLAUSE_" + attchObj.getUINodeName());

    String documentVOName = entityName + "FndDocumentsDomExtensionVO";
      String attachedDocumentVOName = entityName + "FndAttachedDocumentsDomExtensionVO";
      
    
      //Do Lazy creation of the view objects
      OAViewObject documentVO            = 
          (OAViewObject)attachmentsAM.findViewObject(documentVOName);
    OAViewObject attachedDocumentVO    = 
          (OAViewObject)attachmentsAM.findViewObject(attachedDocumentVOName);

    OAViewObject tempFndLobsVO      = null;
    boolean initializeMdsAttachmentQuery    = false;
    if(documentVO == null || attachedDocumentVO == null)
      {
        initializeMdsAttachmentQuery = true;
        documentVO = (OAViewObject)
          attachmentsAM.createViewObject(documentVOName ,
                                         "oracle.apps.fnd.server.FndDocumentsDomExtensionVO");

        attachedDocumentVO = 
          (OAViewObject)attachmentsAM.createViewObject(attachedDocumentVOName, 
                                                       "oracle.apps.fnd.server.FndAttachedDocumentsDomExtensionVO");
      }
      else
      {
        // Re-query unless both view objects are executed with the same where clause
        boolean isDocVoWhereClauseEmpty = 
          !(whereClause != null && !whereClause.trim().equals(""));
        boolean isAttDocVoWhereClauseEmpty = 
          !(attachedDocumentVO.getWhereClause() != null && !attachedDocumentVO.getWhereClause().trim().equals(""));

        boolean equalsOldWhereClause = false;
        if(!isDocVoWhereClauseEmpty && 
           !isAttDocVoWhereClauseEmpty)
          equalsOldWhereClause = 
              whereClause.toLowerCase().trim().equals(attachedDocumentVO.getWhereClause().toLowerCase().trim());
        
        if((!documentVO.isExecuted() || !attachedDocumentVO.isExecuted()) || 
            ((!isDocVoWhereClauseEmpty || !isAttDocVoWhereClauseEmpty) && !equalsOldWhereClause))
          initializeMdsAttachmentQuery = true;
      }

      if (initializeMdsAttachmentQuery)
      {
        if(documentVO.isExecuted() && attachedDocumentVO.isExecuted())
        {
          OAViewObject vo = (OAViewObject) attachmentsAM.findViewObject(entityName + "FndAttachmentTypesVO"); 
          if(vo != null)
          {
            vo.remove();
          }
  
          vo = (OAViewObject) attachmentsAM.findViewObject(entityName + "FndAddAttachmentsPoplistVO"); 
          if(vo != null)
          {
            vo.remove();
          }
        }

        Serializable [] params  = 
          {attachedDocumentVOName, whereClause, regKey, entityRelations, }; 

        Class []    paramTypes = 
          {String.class, String.class, String.class, Hashtable[].class, }; 

        if (whereClause != null)
        {
            
          attachmentsAM.invokeMethod("initMDSModeAttachmentsQuery", params, paramTypes);

              params = 
                new Serializable[]{ documentVOName, whereClause, regKey, entityRelations }; 

            paramTypes =
              new Class[] { String.class, String.class, String.class, Hashtable[].class }; 

            attachmentsAM.invokeMethod("initMDSModeAttachmentsQuery", params, paramTypes);

            documentVO.setAssociationConsistent(true);
        }
      }

      // The entity id and key values come from the first relation only. Up to five values go to
      // pk1 through pk5, and extra values are ignored.
      String eName = (String)entityRelations[0].get("entityId");
      String pk1 = null;
      String pk2 = null;
      String pk3 = null;
      String pk4 = null;
      String pk5 = null;

      // Ensure the LHS variables are set to their expected values
      String[] pkValues = (String[])entityRelations[0].get("pkValues");
      for(int kk=0; kk < pkValues.length; kk++)
      {
        switch (kk)
        {
          case 0:
            pk1 = pkValues[kk];
            break;
          case 1:
            pk2 = pkValues[kk];
            break;
          case 2:
            pk3 = pkValues[kk];
            break;
          case 3:
            pk4 = pkValues[kk];
            break;
          case 4:
            pk5 = pkValues[kk];
            break;
          default:
        } //case
      }  //for(int kk=0; kk < pkValues.length; kk++)

      // Catalog documents are attached afterwards by processFormRequest, which reads these
      // relations back from the session.
      if ("DocCatalog".equals(attType))
      {
        pageContext.putSessionValueRaw(regKey + "_entityRelations", entityRelations);
        return;
      }

      // The document row is inserted first, so its DocumentId can be linked to the
      // attached-document row below.
      Row newDocumentRow = documentVO.createRow();
      documentVO.insertRow(newDocumentRow);
      
    // Create a Number Object, from the category String, for Insert
      oracle.jbo.domain.Number categoryId = null;
      // A category that does not parse leaves CategoryId null instead of failing.
      try
      {        
        categoryId = new oracle.jbo.domain.Number(category);
      }
      catch(Exception e)
      {
      }
    
      newDocumentRow.setAttribute("CategoryId",  categoryId); 
      
      // A non-empty title also becomes the file name. For file uploads the uploaded file name
      // replaces it below.
      if (title != null && !"".equals(title))
      {
        newDocumentRow.setAttribute("Title",  title);
        newDocumentRow.setAttribute("FileName",  title);
      }

      if (description != null && !"".equals(description))
        newDocumentRow.setAttribute("Description",  description);

      Row newAttachedDocumentRow = null;
      // The AM creates the attached-document row and returns an id, which is then used as the key
      // to find that row in the view object.
      oracle.jbo.domain.Number docId  = (oracle.jbo.domain.Number)attachmentsAM.invokeMethod("createAttachedDocumentRow", 
                                       new Serializable[]{ attachedDocumentVOName, null, categoryId, categoryName,
                           eName, pkValues[0], pkValues[1],  pkValues[2], pkValues[3],
                                               pkValues[4],  
                                null, username, "O" },
          new Class[]{ String.class, oracle.jbo.domain.Number.class, oracle.jbo.domain.Number.class, String.class,
                       String.class, String.class, String.class, String.class,
                       String.class, String.class, String.class, 
           String.class, String.class });
                                       
      Object [] key = { docId };        
      Row[] rows = 
        attachedDocumentVO.findByKey(new Key(key), 1);

      if(rows!=null && rows.length>0)
        newAttachedDocumentRow = rows[0];
      // Apply the security settings cached for the registration key
      Integer securityType = 
        (Integer)attachmentsAM.getOADBTransaction().getValue(regKey + "_SECURITY_TYPE");
      Integer securityId = 
        (Integer)attachmentsAM.getOADBTransaction().getValue(regKey + "_SECURITY_ID");
      // Security settings cached in the transaction under the registration key apply to both new
      // rows, and only when both the type and the id are present.
      if (securityId != null && securityType != null)
      {
        newAttachedDocumentRow.setAttribute("SecurityId",  new oracle.jbo.domain.Number(securityId.intValue())); 
        newAttachedDocumentRow.setAttribute("SecurityType",  new oracle.jbo.domain.Number(securityType.intValue())); 
        newDocumentRow.setAttribute("SecurityId",  new oracle.jbo.domain.Number(securityId.intValue())); 
        newDocumentRow.setAttribute("SecurityType",  new oracle.jbo.domain.Number(securityType.intValue())); 
      }
      newAttachedDocumentRow.setAttribute("EntityName", eName); 
      // Pk1Value is always set. The other key values are set only when non-empty.
      newAttachedDocumentRow.setAttribute("Pk1Value",  pk1); 
    
      if ((pk2!=null) && !"".equals(pk2))
        newAttachedDocumentRow.setAttribute("Pk2Value",  pk2); 
    if ((pk3!=null) && !"".equals(pk3))
        newAttachedDocumentRow.setAttribute("Pk3Value",  pk3); 
    if ((pk4!=null) && !"".equals(pk4))
        newAttachedDocumentRow.setAttribute("Pk4Value",  pk4); 
    if ((pk5!=null) && !"".equals(pk5))
        newAttachedDocumentRow.setAttribute("Pk5Value",  pk5); 

    // link the new attached document row to the new document row
      newAttachedDocumentRow.setAttribute("DocumentId", (oracle.jbo.domain.Number)newDocumentRow.getAttribute("DocumentId"));

      // For text types the content row is created while the maximum fetch size is 0, so the view
      // object fetches no rows. Its MediaId is read before insertion, and the fetch size is
      // restored to unlimited afterwards. Short text uses datatype id 1 and long text 2.
      if ("ShortText".equals(attType))
      {
            
        // Create the short text object and add a short text row.
        OAViewObject vO = 
          (OAViewObject)attachmentsAM.findViewObject("FndDocumentsShortTextVO");
        if (vO == null)
          vO = (OAViewObject)attachmentsAM.createViewObject("FndDocumentsShortTextVO",
            "oracle.apps.fnd.server.FndDocumentsShortTextVO");
            
        vO.setMaxFetchSize(0);
        Row newShortTextRow = vO.createRow();
        newShortTextRow.setAttribute("ShortText", shortText);         

        // Obtain the MediaId Number object to be used in the Main DocExtnVORow for this ShortText attachment
        oracle.jbo.domain.Number mediaId = (oracle.jbo.domain.Number)newShortTextRow.getAttribute("MediaId");            
        vO.insertRow(newShortTextRow);

        // setting the documentVO rows references:
        newDocumentRow.setAttribute("MediaId", mediaId);  
        newDocumentRow.setAttribute("DatatypeId",  new oracle.jbo.domain.Number(1));  
        vO.setMaxFetchSize(-1);
      }
      
      else if ("LongText".equals(attType))
      {
        OAViewObject vO1 = 
          (OAViewObject)attachmentsAM.findViewObject("FndDocumentsLongTextVO");
        if (vO1 == null)
          vO1 = (OAViewObject)attachmentsAM.createViewObject("FndDocumentsLongTextVO",
            "oracle.apps.fnd.server.FndDocumentsLongTextVO");
            
        vO1.setMaxFetchSize(0);
        Row newLongTextRow = vO1.createRow();
        newLongTextRow.setAttribute("LongText", longText);   
      
        oracle.jbo.domain.Number mediaId = (oracle.jbo.domain.Number)newLongTextRow.getAttribute("MediaId");            
        vO1.insertRow(newLongTextRow);
      
        newDocumentRow.setAttribute("MediaId", mediaId);  
        newDocumentRow.setAttribute("DatatypeId",  new oracle.jbo.domain.Number(2));  
        vO1.setMaxFetchSize(-1);
      }

      else if ("Url".equals(attType))
      {
        // Web links use datatype id 5 and keep the URL on the document row itself.
        newDocumentRow.setAttribute("DatatypeId",  new oracle.jbo.domain.Number(5));   
      
        newDocumentRow.setAttribute("Url", urlInput); 
      }
      else if ("File".equals(attType))
      {
        // Files use datatype id 6. The file format is text for MIME types starting with text/,
        // compared case-insensitively, and binary otherwise. Example: text/plain gives text,
        // application/pdf gives binary.
        String contentType = "binary";
      
        //if the content type is text mime type then set file format to be text
        if (mimeType.toLowerCase().startsWith("text/")) 
        {
          contentType = "text";
        }
      
        newDocumentRow.setAttribute("DatatypeId",  new oracle.jbo.domain.Number(6));  
        newDocumentRow.setAttribute("FileName",  fileName);  
        
        // obtain the lobs vo(temp table) and lobs vo from the am
        tempFndLobsVO = (OAViewObject)attachmentsAM.findViewObject("tempFndLobsVO");
        if (tempFndLobsVO == null)
        {
          tempFndLobsVO = (OAViewObject)attachmentsAM.createViewObject("tempFndLobsVO", 
                                                                       "oracle.apps.fnd.server.FndLobsVO");
          tempFndLobsVO.setMaxFetchSize(0);
        }
  
        // FndLobsVO must already exist in the AM, because it is only looked up here, never
        // created.
        OAViewObject fndLobsVO = (OAViewObject)attachmentsAM.findViewObject("FndLobsVO");   
        if (!fndLobsVO.isPreparedForExecution())
          fndLobsVO.setMaxFetchSize(0);
      
        // Create a lobs vo rowobject
        FndLobsVORowImpl fndLobsRowImp = (FndLobsVORowImpl)fndLobsVO.createRow();
  
        // Set the file name
        fndLobsRowImp.setFileName(fileName);        
        // Set the content type          
        fndLobsRowImp.setFileContentType(mimeType);
        // Set the file transfer format
        fndLobsRowImp.setFileFormat(contentType);          
        // Set the blob file
        fndLobsRowImp.setFileData(uploadedFileBlobDomain);
        // Set the program name
        fndLobsRowImp.setProgramName("FNDATTCH");
        // setting the upload date
        fndLobsRowImp.setUploadDate(((OADBTransaction)attachmentsAM.getTransaction()).getCurrentDBDate());          

        // The same LOB row is inserted into the temporary and the main LOB view objects, and its
        // file id becomes the document's media id.
        tempFndLobsVO.insertRow(fndLobsRowImp);
        
        fndLobsVO.insertRow(fndLobsRowImp);

        newDocumentRow.setAttribute("MediaId", fndLobsRowImp.getFileId());
      }

      // Both view objects return to unlimited fetch size after the inserts.
      documentVO.setMaxFetchSize(-1);
      attachedDocumentVO.setMaxFetchSize(-1);
    
    }// end of if(!isVirus)
  }

  /**
   * For each of seven column flags, only an explicit false stores N in the session under the
   * attribute's own name. True or unset leaves any earlier session value unchanged, so a column
   * recorded as hidden stays hidden in the session.
   */
  private static void storeColumnHideShowOption( OAPageContext pageContext,  OAWebBean bean)
  {
    String sessionItemVal = null;
    
    //1. Store the attachmentDeleteColumnRendered value
    Boolean deleteRendered = 
      (Boolean)bean.getAttributeValue("attachmentDeleteColumnRendered");

    if (deleteRendered != null )
    {
      if (!deleteRendered.booleanValue())
      {
        sessionItemVal = "N";
        pageContext.putSessionValue("attachmentDeleteColumnRendered", sessionItemVal);
      }
    }

    //2. Store the attachmentUpdateColumnRendered value
    Boolean updateRendered = 
      (Boolean)bean.getAttributeValue("attachmentUpdateColumnRendered");

    if (updateRendered != null )
    {
      if (!updateRendered.booleanValue())
      {
        sessionItemVal = "N";
        pageContext.putSessionValue("attachmentUpdateColumnRendered", sessionItemVal);
      }
    }

    //3. Store the attachmentPrintColumnRendered value
    Boolean printRendered = 
      (Boolean)bean.getAttributeValue("attachmentPrintColumnRendered");

    if (printRendered != null )
    {
      if (!printRendered.booleanValue())
      {
        sessionItemVal = "N";
        pageContext.putSessionValue("attachmentPrintColumnRendered", sessionItemVal);
      }
    }

    //4. Store the attachmentUsageColumnRendered value
    Boolean usageRendered = (Boolean)bean.getAttributeValue("attachmentUsageColumnRendered");

    if (usageRendered != null )
    {
      if (!usageRendered.booleanValue())
      {
        sessionItemVal = "N";
        pageContext.putSessionValue("attachmentUsageColumnRendered", sessionItemVal);
      }
    }

    //5. Store the attachmentLastUpdatedColumnRendered value
    Boolean lastUpdatedRendered = (Boolean)bean.getAttributeValue("attachmentLastUpdatedColumnRendered");

    if (lastUpdatedRendered != null )
    {
      if (!lastUpdatedRendered.booleanValue())
      {
        sessionItemVal = "N";
        pageContext.putSessionValue("attachmentLastUpdatedColumnRendered", sessionItemVal);
      }
    }

    //6. Store the attachmentLastUpdatedByColumnRendered value
    Boolean lastUpdatedByRendered = (Boolean)bean.getAttributeValue("attachmentLastUpdatedByColumnRendered");

    if (lastUpdatedByRendered != null )
    {
      if (!lastUpdatedByRendered.booleanValue())
      {
        sessionItemVal = "N";
        pageContext.putSessionValue("attachmentLastUpdatedByColumnRendered", sessionItemVal);
      }
    }

    //7. Store the attachmentCategoryColumnRendered value
    Boolean categoryRendered = (Boolean)bean.getAttributeValue("attachmentCategoryColumnRendered");

    if (categoryRendered != null )
    {
      if (!categoryRendered.booleanValue())
      {
        sessionItemVal = "N";
        pageContext.putSessionValue("attachmentCategoryColumnRendered", sessionItemVal);
      }
    }
    
  }

  // Marks the cell format that holds the inline attachment names
  static final AttributeKey OA_UNDER_INLINE_ATTACHMENT = AttributeKey.getAttributeKey("underMessageInlineAttachment");

  private static final String CHILD_LINK_NODE_ID = "indexedChildLink";
  static final int DEFAULT_NUM_ATTACHMENTS_DISPLAYED = 5;
}
