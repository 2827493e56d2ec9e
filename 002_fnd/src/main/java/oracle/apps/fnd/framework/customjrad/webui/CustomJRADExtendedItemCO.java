/*
 * Drives a page that adds, edits and deletes extended items inserted into a JRAD region through a
 * customization document at a chosen customization layer. processRequest resolves the target
 * metadata element from jradRef and CUSTREFIDATTR, and finds or creates the customization document
 * for the layer. It then fills the form beans for Add or Edit, or runs the two-step delete: a
 * warning dialog first, then removal, save and redirect on confirmation. processFormRequest acts
 * only on Apply, using the action that processRequest stored in the transaction. For Add it builds
 * a new Component, inserts it after the last eligible item and saves the document; for Edit it
 * records the posted values on the matching CustomRegionItemInfo. Both methods share the session
 * list under "regionItemInfoKey" and return to the page stored under "AdvancedSettingsPageUrl".
 */
package oracle.apps.fnd.framework.customjrad.webui;

import com.sun.java.util.collections.ArrayList;

import oracle.adf.mds.Constants;
import oracle.adf.mds.CustContextImpl;
import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.adf.mds.MetadataDefException;
import oracle.adf.mds.custom.Component;
import oracle.adf.mds.custom.CustomizationDefException;
import oracle.adf.mds.custom.CustomizationDoc;
import oracle.adf.mds.custom.CustomizationLayer;
import oracle.adf.mds.custom.CustomizationManager;
import oracle.adf.mds.custom.CustomizationManagerFactory;
import oracle.adf.mds.custom.DuplicateComponentException;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.custom.CustomRegionInfo;
import oracle.apps.fnd.framework.custom.CustomRegionItemInfo;
import oracle.apps.fnd.framework.custom.CustomizationConstants;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OACustomizationCOHelper;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.bali.share.collection.ArrayMap;
import oracle.jbo.Row;

/**
 * Implements the two constant interfaces so attribute and grouping names such as DISPLAYED, LABEL,
 * VIEW_USAGE_NAME and JRAD_PRODUCTBRANDING_GROUPING can be used unqualified below.
 */
public class CustomJRADExtendedItemCO extends OAControllerImpl implements CustomizationConstants, OAWebBeanConstants {
  public static final String RCS_ID =
    "$Header: CustomJRADExtendedItemCO.java 120.1 2005/06/01 13:37:25 builder noship $";
  /**
   * Evaluated once at class load, registering the header string under this package with
   * VersionInfo.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.customjrad.webui");

  // display name and item style of each item that can be added
  private static final String[][] EXTENDED_ITEM_STYLES = { { "Button", "BUTTON" }
                                                         , { "Choice", "MESSAGE_POPLIST" }
                                                         , { "Check Box", "MESSAGE_CHECKBOX" }
                                                         , { "Image", "IMAGE" }
                                                         , { "Radio Group", "MESSAGE_RADIO_GROUP" }
                                                         , { "Raw Text", "RAW_TEXT" }
                                                         , { "Separator", "SEPARATOR" }
                                                         , { "Spacer", "SPACER" }
                                                         , { "Static Text", "LABEL" }
                                                         , { "Text", "MESSAGE_TEXT" }
                                                         , { "Text Input", "MESSAGE_TEXT_INPUT" }
                                                         , { "Tip", "TIP_BEAN" } };

  /**
   * Maps the item style value posted from the style choice to the element name used as the local
   * name of the Component created on Add. It holds twelve entries in a map sized for fourteen.
   */
  private static ArrayMap jradItemStyleMap = new ArrayMap (14);
  static {
    // For example, an Add with style MESSAGE_POPLIST creates a component named messageChoice, and
    // LABEL creates staticStyledText.
    jradItemStyleMap.put ("BUTTON", "button");
    jradItemStyleMap.put ("RAW_TEXT", "rawText");
    jradItemStyleMap.put ("SEPARATOR", "separator");
    jradItemStyleMap.put ("SPACER", "spacer");
    jradItemStyleMap.put ("LABEL", "staticStyledText");
    jradItemStyleMap.put ("MESSAGE_TEXT", "messageStyledText");
    jradItemStyleMap.put ("TIP_BEAN", "tip");
    jradItemStyleMap.put ("MESSAGE_TEXT_INPUT", "messageTextInput");
    jradItemStyleMap.put ("MESSAGE_POPLIST", "messageChoice");
    jradItemStyleMap.put ("MESSAGE_RADIO_GROUP", "messageRadioGroup");
    jradItemStyleMap.put ("MESSAGE_CHECKBOX", "messageCheckBox");
    jradItemStyleMap.put ("IMAGE", "image");
  }


  /**
   * Procedure to handle requests to this page
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    // The handled values are extActionAdd, extActionEdit, extActionDelete and
    // extActionDeleteConfirmed. Any other value, including null, leaves the form with only the
    // document name and the style list filled in.
    String actionParam = pageContext.getParameter("extActionParam");
    // keep the action in the transaction so the Apply handler in processFormRequest
    // can tell whether it was Add or Edit
    pageContext.putTransactionTransientValue("extActionParam", actionParam);


    // Used unchanged as the layer name when building the layer context and when finding or
    // creating the document.
    String sCustLevelIndicator = pageContext.getParameter("CustLevelIndicator");
    // Retrieve the customization level value
    String levelValue = pageContext.getParameter("levelValue");
    // This context serves the element lookups directly and is wrapped with the layer context for
    // every customization manager call.
    MDSContext md = pageContext.getMDSContext();

    CustomizationManagerFactory jmf = CustomizationManagerFactory.sharedInstance();
    CustomizationManager jm = null;
    // Retrieve the reference to JRAD uix root
    String jradRef = pageContext.getParameter("jradRef");
    // Retrieve the ref id of the region relative to the root
    String refIdAttr = pageContext.getParameter("CUSTREFIDATTR");
    MElement element = null;

    try
    {
      // Resolves the root document named by jradRef. A MetadataDefException is rethrown as an
      // OAException so the failure surfaces through the framework's error handling.
      element = MElement.findElement(md, jradRef);
    }
    catch (MetadataDefException exception)
    {
      throw OAException.wrapperException(exception);
    }

    // A reference id that is null, empty or the literal text "null" counts as absent, and the root
    // element itself is then the region being customized.
    if (refIdAttr != null && !"".equals(refIdAttr) && !"null".equals(refIdAttr))
    {
      try
      {
        // Narrows from the root to the nested region that the reference id identifies.
        element = element.findRelative(md, refIdAttr);
      }
      catch (MetadataDefException exception)
      {
        throw OAException.wrapperException(exception);
      }
    }

    // developer mode is on when the DEVELOPER_MODE transaction value is "true"
    String profile = (String)pageContext.getTransactionValue("DEVELOPER_MODE");

    // Only the exact string "true" enables developer mode; a null or any other value leaves it
    // off.
    boolean developerModeFlag = ((profile != null && profile.equals("true")) ? true : false);
    // The region may be stored in a different document from jradRef, so the name of the document
    // that owns the element is the one customized.
    String srcDocName = OACustomizationCOHelper.getMElementDocName(pageContext, element);

    // When the owning document's name does not appear inside jradRef, that document is looked up
    // as well. The element returned is not kept here, so the call serves to raise a wrapped error
    // when the document cannot be found.
    if (jradRef != null && srcDocName != null && jradRef.indexOf(srcDocName) == -1)
    {
      try
      {
        MElement.findElement(md, srcDocName);
      }
      catch (MetadataDefException exception)
      {
        throw OAException.wrapperException(exception);
      }
    }

    CustomizationLayer[] layers = new CustomizationLayer[2];
    // base doc layer - using "site" is processing base doc
    layers[0] = new CustomizationLayer("site", "0");
    // specifies the customization layer
    layers[1] =  new CustomizationLayer(sCustLevelIndicator, levelValue);
    // The same two-layer context is rebuilt for each manager call through
    // OACustomizationCOHelper.getMDSContext.
    CustContextImpl cctx = new CustContextImpl(layers);
    jm =  jmf.getManager(OACustomizationCOHelper.getMDSContext(md, cctx), "oracle.adf.mds.custom.CustomizationManagerImpl");

    // Looks for existing customizations of this document at the requested layer and level value.
    CustomizationDoc doc = jm.findDoc(OACustomizationCOHelper.getMDSContext(md, cctx),
                                      srcDocName,
                                      sCustLevelIndicator,
                                      levelValue);

    // A null result means nothing has been customized at this level yet, so an empty document is
    // created to hold the changes.
    if (doc == null)
    {
      try
      {
        doc = jm.createDoc(srcDocName, sCustLevelIndicator, levelValue);
      }
      catch (CustomizationDefException ex)
      {
        throw OAException.wrapperException(ex);
      }
    }

    // Owns JRADItemStyleVO, used for the style choice, and JRADExtItemVO, used by
    // initJRADExtItemVO.
    OAApplicationModule am = this.getApplicationModule(pageContext, webBean);

    // retrieve region item info saved on session
    ArrayList regionItemInfoList = (ArrayList) pageContext.getTransactionTransientValue("regionItemInfoKey");
    // Each bean is found by its ID anywhere under this region and cast to the type the page
    // defines for that ID.
    OAMessageChoiceBean itemStyle = (OAMessageChoiceBean)webBean.findIndexedChildRecursive("JRADStyle");
    OAMessageChoiceBean hAlign = (OAMessageChoiceBean)webBean.findIndexedChildRecursive("JRADHAlign");
    OAMessageStyledTextBean docName = (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("DocName");

    // table related attributes
    // ---------------------------------------------------------
    OAMessageTextInputBean viewInstance = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("JRADViewInstance");
    OAMessageTextInputBean viewAttribute = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("JRADViewAttribute");
    OAMessageTextInputBean picklistViewInstance = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("JRADPicklistViewInstance");
    OAMessageTextInputBean picklistDisplayAttribute = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("JRADPicklistDisplayAttribute");
    OAMessageTextInputBean picklistValueAttribute = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("JRADPicklistValueAttribute");
    OAMessageTextInputBean imageURI = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("JRADImageURI");
    OAMessageTextInputBean width = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("JRADWidth");
    OAMessageTextInputBean height = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("JRADHeight");
    // ---------------------------------------------------------

    OAMessageTextInputBean itemName = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("JRADItemName");
    OAMessageTextInputBean label = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("JRADLabel");
    OAMessageTextInputBean description = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("JRADDescription");

    // The document name and the style choice are set on every request, whatever the action.
    docName.setText(pageContext, srcDocName);
    this.initItemStyleMessageChoice(itemStyle, pageContext, am);

    // The item name posted with the request is the key that selects the entry to edit or delete.
    String currItemName = pageContext.getParameter("JRADItemName");


    // Fields are cleared and defaults applied only on the initial render of Add. On a form
    // submission the posted values are left in place.
    if ("extActionAdd".equals(actionParam) && !pageContext.isFormSubmission())
    {
      itemName.setText(pageContext, null);
      // START is the horizontal alignment default, and BUTTON, the first entry of the style list,
      // is the default style.
      hAlign.setDefaultValue("START");
      hAlign.setSelectedValue("START");
      label.setText(pageContext, null);
      description.setText(pageContext, null);

      // table related attributes
      // ---------------------------------------------------------
      viewInstance.setText(pageContext, null);
      viewAttribute.setText(pageContext, null);
      picklistViewInstance.setText(pageContext, null);
      picklistDisplayAttribute.setText(pageContext, null);
      picklistValueAttribute.setText(pageContext, null);
      imageURI.setText(pageContext, null);
      width.setText(pageContext, null);
      height.setText(pageContext, null);
      itemStyle.setSelectedValue("BUTTON");
      itemStyle.setDefaultValue("BUTTON");
      // ---------------------------------------------------------

      jm.release(md);
    }
    else if ("extActionEdit".equals(actionParam) || "extActionDeleteConfirmed".equals(actionParam))
    {
      // retrieve the customization info by the item name
      CustomRegionItemInfo regionItemInfo = OACustomizationCOHelper.findCustomRegionItemInfoByItemName(regionItemInfoList, currItemName);
      // The Advanced Settings page URL stored in the transaction, used as the page to return to.
      String advTabURL = (String)pageContext.getTransactionValue("AdvancedSettingsPageUrl");

      if ("extActionEdit".equals(actionParam))
      {
        // The name and style are locked because the name is the key processFormRequest uses to
        // find this entry again on Apply.
        itemName.setText(pageContext, currItemName);
        itemName.setReadOnly(true);
        itemStyle.setReadOnly(true);
        // All values shown come from the session entry, which reflects earlier edits, rather than
        // from the customization document.
        itemStyle.setSelectedValue (regionItemInfo.getItemStyle());
        hAlign.setSelectedValue(regionItemInfo.getHAlign());
        label.setText(pageContext, regionItemInfo.getAttributeLabel());
        description.setText(pageContext, regionItemInfo.getShortDesc());

        // table related attributes
        // ---------------------------------------------------------
        viewInstance.setText(pageContext, regionItemInfo.getViewInstanceName());
        viewAttribute.setText(pageContext, regionItemInfo.getViewAttributeName());
        picklistViewInstance.setText(pageContext, regionItemInfo.getPicklistViewInstanceName());
        picklistDisplayAttribute.setText(pageContext, regionItemInfo.getPicklistDisplayViewAttributeName());
        picklistValueAttribute.setText(pageContext, regionItemInfo.getPicklistValueViewAttributeName());
        imageURI.setText(pageContext, regionItemInfo.getImageURI());
        width.setText(pageContext, regionItemInfo.getWidth());
        height.setText(pageContext, regionItemInfo.getHeight());
        // ---------------------------------------------------------

        // release customization manager
        jm.release(md);
      }


      // Reached when the user confirms the warning dialog built in the extActionDelete branch
      // below.
      if ("extActionDeleteConfirmed".equals(actionParam))
      {
        // Removes the inserted component whose id is the item name; Add gives the component the
        // same value as its name and reference id.
        doc.deleteInserted(regionItemInfo.getItemName());

        try
        {
          // The save runs under a context holding only the site layer, while the lookup used the
          // site layer plus the chosen layer.
          layers = new CustomizationLayer[1];
          layers[0] = new CustomizationLayer("site", "0");
          cctx = new CustContextImpl(layers);
          jm =  jmf.getManager(OACustomizationCOHelper.getMDSContext(md, cctx), "oracle.adf.mds.custom.CustomizationManagerImpl");

          /*********************************************************
          ********** Support for Developer Mode ********************
          **********************************************************/
          if (developerModeFlag)
          {
             /*****************************************
             ************* Developer Mode *************
             ******************************************/
             doc.setDeveloperMode(true);
          } // End if developer mode

          // Persists the deletion, then releases the manager. A save failure is rethrown as an
          // OAException before the session list is touched.
          jm.saveDoc(OACustomizationCOHelper.getMDSContext(md, cctx), doc);
          jm.release(md);
        }
        catch (CustomizationDefException ex)
        {
          throw OAException.wrapperException(ex);
        }

        // find the applied changes in the region item info, then remove it
        if (regionItemInfoList != null)
        {
          // Drops the matching entry from the shared list so the Advanced Settings page no longer
          // lists the deleted item. currItemName must be non-null here, because equals is called
          // on it.
          for (int i = 0; i < regionItemInfoList.size(); i++)
          {
            CustomRegionItemInfo iInfo = (CustomRegionItemInfo)regionItemInfoList.get(i);
            if (currItemName.equals(iInfo.getItemName()))
            {
              regionItemInfoList.remove(i);
            }
          }
        }

        // Stores the list back under the same key, then redirects to the Advanced Settings page
        // with the inquiry parameters appended.
        pageContext.putTransactionTransientValue("regionItemInfoKey", regionItemInfoList);
        pageContext.setRedirectURL(OACustomizationCOHelper.appendInqParams(pageContext, advTabURL), true);
      }
    }
    else if ("extActionDelete".equals(actionParam))
    {
      // Builds the dialog's confirm target by swapping the action value in the current URL. For
      // example, a URL carrying extActionParam=extActionDelete becomes one carrying
      // extActionDeleteConfirmed, so confirming reloads this page into the delete branch above.
      String actionNew =
        OACommonUtils.replace(pageContext.getCurrentUrlForRedirect(), "extActionDelete",
                              "extActionDeleteConfirmed");

      // This URL is the dialog's decline target, so cancelling returns to the Advanced Settings
      // page without changing anything.
      String advTabURL = (String)pageContext.getTransactionValue("AdvancedSettingsPageUrl");

      // ITEMNAME and DOCNAME fill the placeholders of the FND_CUSTOMJRAD_EXT_DELETE_WARN message
      // shown under the OFA FA_WARNING header.
      MessageToken[] msgToks = new MessageToken[2];
      msgToks[0] = new MessageToken("ITEMNAME", currItemName, false);
      msgToks[1] = new MessageToken("DOCNAME", srcDocName, false);
      // warning dialog
      OADialogPage dialogPage =
        new OADialogPage(OAException.WARNING, new OAException("OFA", "FA_WARNING"),
                         new OAException("FND", "FND_CUSTOMJRAD_EXT_DELETE_WARN", msgToks),
                         actionNew, advTabURL);
      // Nothing is written on this path; the document changes only after confirmation.
      jm.release(md);
      pageContext.redirectToDialogPage(dialogPage);
    }
  }

  /**
   * Procedure to handle form submissions for form elements in
   * the page.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    OAPageLayoutBean pageLayout = pageContext.getPageLayoutBean();
    if (pageLayout != null)
    pageContext.savePageLayout(pageLayout);

    String levelId  = pageContext.getParameter("levelId");
    String custLevelIndicator = pageContext.getParameter("CustLevelIndicator");

    // Retrieve the customization level value
    String levelValue = pageContext.getParameter("levelValue");

    // A missing levelId defaults to 60. A non-numeric value makes Integer.parseInt throw a
    // NumberFormatException.
    int nLevelId = ((levelId == null) ? 60 : Integer.parseInt(levelId));

    MDSContext md = pageContext.getMDSContext();

    CustomizationManagerFactory jmf = CustomizationManagerFactory.sharedInstance();
    CustomizationManager jm = null;

    CustomizationLayer[] layers = new CustomizationLayer[2];
    // base doc layer - using "site" is processing base doc
    layers[0] = new CustomizationLayer("site", "0");
    // specifies the customization layer
    layers[1] =  new CustomizationLayer(custLevelIndicator.toLowerCase(), levelValue);
    CustContextImpl cctx = new CustContextImpl(layers);
    jm =  jmf.getManager(OACustomizationCOHelper.getMDSContext(md, cctx), "oracle.adf.mds.custom.CustomizationManagerImpl");

    // Retrieve the reference to JRAD uix root
    String jradRef = pageContext.getParameter("jradRef");

    // Retrieve the ref id of the region relative to the root
    String refIdAttr = pageContext.getParameter("CUSTREFIDATTR");
    MElement element = null;
    MElement rootElement = null;

    try
    {
      // The root is kept separately because the branding lookups and the helper calls below need
      // it as well as the region element.
      rootElement = MElement.findElement(md, jradRef);
      element = rootElement;
    }
    catch (MetadataDefException exception)
    {
      throw OAException.wrapperException(exception);
    }

    if (refIdAttr != null && !"".equals(refIdAttr) && !"null".equals(refIdAttr))
    {
      try
      {
        element = element.findRelative(md, refIdAttr);
      }
      catch (MetadataDefException exception)
      {
        throw OAException.wrapperException(exception);
      }
    }

    String srcDocName = OACustomizationCOHelper.getMElementDocName(pageContext, element);

    if (jradRef != null && srcDocName != null && jradRef.indexOf(srcDocName) == -1)
    {
      try
      {
        // Unlike processRequest, the element found in the owning document replaces the region
        // element used by the helpers below.
        element = MElement.findElement(md, srcDocName);
      }
      catch (MetadataDefException exception)
      {
        throw OAException.wrapperException(exception);
      }
    }

    CustomizationDoc doc = jm.findDoc(OACustomizationCOHelper.getMDSContext(md, cctx),
                                      srcDocName,
                                      custLevelIndicator,
                                      levelValue);

    if (doc == null)
    {
      try
      {
        doc = jm.createDoc(srcDocName, custLevelIndicator, levelValue);
      }
      catch (CustomizationDefException ex)
      {
        throw OAException.wrapperException(ex);
      }
    }

    OAApplicationModule am = this.getApplicationModule(pageContext, webBean);

    /*********************************************************
    ********** Support for Developer Mode ********************
    **********************************************************/

    // developer mode is on when the DEVELOPER_MODE transaction value is "true"
    String profile = (String)pageContext.getTransactionValue("DEVELOPER_MODE");

    boolean developerModeFlag = ((profile != null && profile.equals("true"))? true : false);

    // The region info is reused from the transaction when present. When it is computed here, it is
    // not stored back by this method.
    CustomRegionInfo regionInfo = (CustomRegionInfo)
      pageContext.getTransactionTransientValue("regionInfoKey");

    if(regionInfo == null)
    {
      regionInfo =
        OACustomizationCOHelper.getRegionInfo(pageContext, rootElement, element, false,
                                              nLevelId,
                                              levelValue, custLevelIndicator);
    }

    // The region's own reference id becomes the parent used for the insert when no anchor item is
    // found.
    refIdAttr = regionInfo.getRefIdAttr();

    // The data has not been loaded initially
    ArrayList regionItemInfoList = (ArrayList) pageContext.getTransactionTransientValue("regionItemInfoKey");
    if (regionItemInfoList == null)
    {
      regionItemInfoList =
          OACustomizationCOHelper.getRegionItemInfoList(pageContext, doc, rootElement, element, false, nLevelId, levelValue, custLevelIndicator);
    }

    boolean isTableRegion = "TABLE".equals(regionInfo.getRegionStyle());

    // All posted field values are read up front; each may be null when its field was not
    // submitted.
    String jradStyle = pageContext.getParameter("JRADStyle");
    String jradItemName = pageContext.getParameter("JRADItemName");
    String jradLabel = pageContext.getParameter("JRADLabel");
    String jradHAlign = pageContext.getParameter("JRADHAlign");
    String jradImgFileName = pageContext.getParameter("JRADImgFileName");
    String jradDescription = pageContext.getParameter("JRADDescription");

    // table related attributes
    // ---------------------------------------------------------
    String jradViewInstance = pageContext.getParameter("JRADViewInstance");
    String jradViewAttribute = pageContext.getParameter("JRADViewAttribute");
    String jradPicklistViewInstance = pageContext.getParameter("JRADPicklistViewInstance");
    String jradPicklistDisplayAttribute = pageContext.getParameter("JRADPicklistDisplayAttribute");
    String jradPicklistValueAttribute = pageContext.getParameter("JRADPicklistValueAttribute");
    String jradImageURI = pageContext.getParameter("JRADImageURI");
    String jradWidth = pageContext.getParameter("JRADWidth");
    String jradHeight = pageContext.getParameter("JRADHeight");
    // ---------------------------------------------------------

    if (pageContext.getParameter("Apply") != null)
    {
      // recover extActionParam saved by processRequest
      String actionParam = (String)pageContext.getTransactionTransientValue("extActionParam");

      if ("extActionAdd".equals(actionParam))
      {
        // A name containing a dot, such as "my.item", is rejected before anything is built or
        // written.
        if (jradItemName != null && jradItemName.indexOf(".") != -1)
        {
          throw new OAException("FND", "CANNOT_ADD_ITEM_WITH_DOT");
        }

        // Creates an element in the oa namespace, named through jradItemStyleMap. For example,
        // MESSAGE_TEXT_INPUT gives messageTextInput with the typed name as its id.
        Component component =
          new Component("http://xmlns.oracle.com/oa", getJRADStyle(jradStyle), jradItemName);
        // The reference id equals the item name, which is what the "after" insertion anchor and
        // deleteInserted both look up.
        component.setAttributeValue(md, Constants.REF_ID_ATTR, jradItemName);
        component.setAttributeValue(md, DISPLAYED, "true");
        // Separator, spacer and tip items get no label attribute.
        if (!"SEPARATOR".equals(jradStyle) && !"SPACER".equals(jradStyle) &&
            !"TIP_BEAN".equals(jradStyle))
        {
          component.setAttributeValue(md, LABEL, jradLabel);
        }

        // Horizontal alignment is written only for buttons, although the form defaults it for
        // every style.
        if ("BUTTON".equals(jradStyle))
        {
          component.setAttributeValue(md, H_ALIGN_ATTR, jradHAlign);
        }

        // The description and the admin customizable flag are written for every style. A blank
        // description is written as posted.
        component.setAttributeValue(md, DESCRIPTION, jradDescription);
        component.setAttributeValue(md, ADMIN_CUSTOMIZABLE, "true");

        // table related attributes
        // ---------------------------------------------------------
        if (jradViewInstance != null && jradViewInstance.trim().length() > 0 &&
            jradViewAttribute != null && jradViewAttribute.trim().length() > 0)
        {
          if ("BUTTON".equals(jradStyle) ||
              "MESSAGE_POPLIST".equals(jradStyle) ||
              "MESSAGE_RADIO_GROUP".equals(jradStyle) ||
              "MESSAGE_CHECKBOX".equals(jradStyle) ||
              "IMAGE".equals(jradStyle) ||
              "RAW_TEXT".equals(jradStyle) ||
              "MESSAGE_TEXT".equals(jradStyle) ||
              "MESSAGE_TEXT_INPUT".equals(jradStyle))
          {
            component.setAttributeValue(md, VIEW_USAGE_NAME, jradViewInstance);
            component.setAttributeValue(md, VIEW_ATTRIBUTE_NAME, jradViewAttribute);
          }
        }

        // A picklist binding needs all three values to be non-blank and applies only to poplists
        // and radio groups.
        if (jradPicklistViewInstance != null && jradPicklistViewInstance.trim().length() > 0 &&
            jradPicklistDisplayAttribute != null &&jradPicklistDisplayAttribute.trim().length() > 0 &&
            jradPicklistValueAttribute != null && jradPicklistValueAttribute.trim().length() > 0)
        {
          if ("MESSAGE_POPLIST".equals(jradStyle) ||
              "MESSAGE_RADIO_GROUP".equals(jradStyle))
          {
            if (jradPicklistViewInstance != null && jradPicklistViewInstance.trim().length() > 0)
            {
              component.setAttributeValue(md, PICKLIST_VIEW_USAGE_NAME, jradPicklistViewInstance);
            }
            component.setAttributeValue(md, PICKLIST_DISPLAY_ATTRIBUTE, jradPicklistDisplayAttribute);
            component.setAttributeValue(md, PICKLIST_VALUE_ATTRIBUTE, jradPicklistValueAttribute);
          }
        }

        // The image source is written only for IMAGE items with a non-blank URI.
        if (jradImageURI != null && jradImageURI.trim().length() > 0)
        {
          if ("IMAGE".equals(jradStyle))
          {
            component.setAttributeValue(md, IMAGE_SOURCE, jradImageURI);
          }
        }

        // A spacer takes width and height independently, each only when non-blank.
        if ("SPACER".equals(jradStyle))
        {
          if (jradWidth != null && jradWidth.trim().length() > 0)
          {
            component.setAttributeValue(md, WIDTH_ATTR, jradWidth);
          }
          if (jradHeight != null && jradHeight.trim().length() > 0)
          {
            component.setAttributeValue(md, HEIGHT_ATTR, jradHeight);
          }
        }
        // ---------------------------------------------------------

        String itemName = null;
        // A value of -1 means no anchor item was found, so the new entry's sequence becomes 0.
        int displaySequence = -1;
        // The names of the three branding nodes under the root are looked up so that branding
        // items are never chosen as the insertion anchor.
        String pBindingName = CustomJRADTableViewsUpdateCO.getBrandingNodeName(rootElement, JRAD_PRODUCTBRANDING_GROUPING, pageContext);
        String cBindingName = CustomJRADTableViewsUpdateCO.getBrandingNodeName(rootElement, JRAD_CORPORATEBRANDING_GROUPING, pageContext);
        String iBindingName = CustomJRADTableViewsUpdateCO.getBrandingNodeName(rootElement, JRAD_INCONTEXTBRANDING_GROUPING, pageContext);
        String regionStyle = regionInfo.getRegionStyle();

        // find the last displayed, customizable item to insert the new one after
        if (regionItemInfoList != null)
        {
          // Scans backwards, so the first match is the last eligible item: admin customizable,
          // displayed, not in a grouping excluded for this region style, not a branding node and
          // not PAGE_TITLE. For example, in a list [a, b, c] where c is PAGE_TITLE, the anchor is
          // b.
          for (int i = regionItemInfoList.size() - 1; i >= 0; i--)
          {
            CustomRegionItemInfo regionItemInfo = (CustomRegionItemInfo)regionItemInfoList.get(i);
            if(regionItemInfo.isAdminCustomizable() && "true".equals(regionItemInfo.getNodeDisplayFlag()))
            {
              if (OACustomizationCOHelper.isExcludedGrouping(regionStyle, regionItemInfo.getGrouping()))
              {
                continue;
              }

              if (regionItemInfo.getItemName().equals(pBindingName) ||
                  regionItemInfo.getItemName().equals(cBindingName) ||
                  regionItemInfo.getItemName().equals(iBindingName))
              {
                continue;
              }

              if ("PAGE_TITLE".equals(regionItemInfo.getItemStyle()))
              {
                continue;
              }
              itemName = regionItemInfo.getItemName();
              displaySequence = regionItemInfo.getDisplaySequence();
              break;
            }
          }
        }

        try
        {
          // With no anchor, the component goes into the contents of the region identified by
          // refIdAttr; otherwise it is placed right after the anchor item.
          if (itemName == null || "".equals(itemName))
          {
            doc.insertComponent(component, refIdAttr, Constants.CONTENTS);
          }
          else
          {
            doc.insertComponent(component, "after", itemName);
          }

          // Add a CustomRegionItemInfo for the inserted item
          CustomRegionItemInfo regionItemInfo = new CustomRegionItemInfo();
          regionItemInfo.setItemName(jradItemName);
          regionItemInfo.setItemStyle(jradStyle);
          regionItemInfo.setOriginalNodeDisplayFlag("true");
          regionItemInfo.setAdminCustomizable(true);
          regionItemInfo.setOriginalAttributeLabel(jradLabel);
          regionItemInfo.setOriginalImageFileName(jradImgFileName);
          regionItemInfo.setOriginalShortDesc(jradDescription);
          // Places the entry right after its anchor; for example, an anchor at sequence 5 gives 6.
          regionItemInfo.setDisplaySequence(displaySequence + 1);
          regionItemInfo.setOriginalUpdateable(true);
          regionItemInfo.setIsInserted(true);
          regionItemInfo.setCommitted(false);
          regionItemInfo.setBaseRequired(false);
          regionItemInfo.setOriginalRequired(false);
          regionItemInfo.setGrouping(Constants.CONTENTS);
          regionItemInfo.setViewInstanceName(jradViewInstance);
          regionItemInfo.setViewAttributeName(jradViewAttribute);
          regionItemInfo.setPicklistViewInstanceName(jradPicklistViewInstance);
          regionItemInfo.setPicklistDisplayViewAttributeName(jradPicklistDisplayAttribute);
          regionItemInfo.setPicklistValueViewAttributeName(jradPicklistValueAttribute);
          regionItemInfo.setImageURI(jradImageURI);
          regionItemInfo.setWidth(jradWidth);
          regionItemInfo.setHeight(jradHeight);

          regionItemInfoList.add(regionItemInfo);
          pageContext.putTransactionTransientValue("regionItemInfoKey", regionItemInfoList);

          // save the update into the doc
          try
          {
            /*********************************************************
            ********** Support for Developer Mode ********************
            **********************************************************/
            if (developerModeFlag)
            {
               /*****************************************
               ************* Developer Mode *************
               ******************************************/
               doc.setDeveloperMode(true);
            } // End if developer mode
            // Saves under the two-layer context, applying the developer mode flag first when it is
            // set.
            jm.saveDoc(OACustomizationCOHelper.getMDSContext(md, cctx), doc);
          }
          catch (CustomizationDefException ex)
          {
            throw OAException.wrapperException(ex);
          }
        }
        catch (DuplicateComponentException ex)
        {
          // A DuplicateComponentException from the insert, for example when an item with the same
          // id already exists, becomes an error message shown on the page.
          throw new OAException(ex.getMessage(), OAException.ERROR);
        }
      }
      else if ("extActionEdit".equals(actionParam))
      {
        // Edit looks up the session entry by the posted item name and changes only that entry; no
        // customization document is saved in this branch.
        CustomRegionItemInfo regionItemInfo = OACustomizationCOHelper.findCustomRegionItemInfoByItemName(regionItemInfoList, jradItemName);

        // Rebuilds JRADExtItemVO with a single row taken from the entry, so first() lands on that
        // row.
        OAViewObject vo = this.initJRADExtItemVO(pageContext, am, regionItemInfo);
        vo.first();

        // The label and description are kept as new values next to the originals held by the
        // entry.
        regionItemInfo.setNewAttributeLabel(jradLabel);
        regionItemInfo.setNewShortDesc(jradDescription);

        // compare original value and new value unless they are set to be modified
        // ---------------------------------------------------------
        if (!regionItemInfo.isViewInstanceNameModified())
        {
          regionItemInfo.setViewInstanceNameModified(isModified(regionItemInfo.getViewInstanceName(), jradViewInstance));
        }
        if (!regionItemInfo.isViewAttributeNameModified())
        {
          regionItemInfo.setViewAttributeNameModified(isModified(regionItemInfo.getViewAttributeName(), jradViewAttribute));
        }
        if (!regionItemInfo.isPicklistViewInstanceNameModified())
        {
          regionItemInfo.setPicklistViewInstanceNameModified(isModified(regionItemInfo.getPicklistViewInstanceName(), jradPicklistViewInstance));
        }
        if (!regionItemInfo.isPicklistDisplayViewAttributeNameModified())
        {
          regionItemInfo.setPicklistDisplayViewAttributeNameModified(isModified(regionItemInfo.getPicklistDisplayViewAttributeName(), jradPicklistDisplayAttribute));
        }
        if (!regionItemInfo.isPicklistValueViewAttributeNameModified())
        {
          regionItemInfo.setPicklistValueViewAttributeNameModified(isModified(regionItemInfo.getPicklistValueViewAttributeName(), jradPicklistValueAttribute));
        }
        if (!regionItemInfo.isImageURIModified())
        {
          regionItemInfo.setImageURIModified(isModified(regionItemInfo.getImageURI(), jradImageURI));
        }
        if (!regionItemInfo.isWidthModified())
        {
          regionItemInfo.setWidthModified(isModified(regionItemInfo.getWidth(), jradWidth));
        }
        if (!regionItemInfo.isHeightModified())
        {
          regionItemInfo.setHeightModified(isModified(regionItemInfo.getHeight(), jradHeight));
        }
        // ---------------------------------------------------------

        // set the new value for the modified table related attributes
        // ---------------------------------------------------------
        if (regionItemInfo.isViewInstanceNameModified())
        {
          regionItemInfo.setViewInstanceName(jradViewInstance == null ? "" : jradViewInstance);
        }
        if (regionItemInfo.isViewAttributeNameModified())
        {
          regionItemInfo.setViewAttributeName(jradViewAttribute == null ? "" : jradViewAttribute);
        }
        if (regionItemInfo.isPicklistViewInstanceNameModified())
        {
          regionItemInfo.setPicklistViewInstanceName(jradPicklistViewInstance == null ? "" : jradPicklistViewInstance);
        }
        if (regionItemInfo.isPicklistDisplayViewAttributeNameModified())
        {
          regionItemInfo.setPicklistDisplayViewAttributeName(jradPicklistDisplayAttribute == null ? "" : jradPicklistDisplayAttribute);
        }
        if (regionItemInfo.isPicklistValueViewAttributeNameModified())
        {
          regionItemInfo.setPicklistValueViewAttributeName(jradPicklistValueAttribute == null ? "" : jradPicklistValueAttribute);
        }
        if (regionItemInfo.isImageURIModified())
        {
          regionItemInfo.setImageURI(jradImageURI == null ? "" : jradImageURI);
        }
        if (regionItemInfo.isWidthModified())
        {
          regionItemInfo.setWidth(jradWidth == null ? "" : jradWidth);
        }
        if (regionItemInfo.isHeightModified())
        {
          regionItemInfo.setHeight(jradHeight == null ? "" : jradHeight);
        }
        // ---------------------------------------------------------

        OAMessageTextInputBean itemNameBean = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("JRADItemName");
        itemNameBean.setReadOnly(true);
      }
    }

    // The manager is released and the user is redirected to the Advanced Settings page after every
    // submit, whether or not Apply was pressed.
    jm.release(md);

    String advTabURL = (String)pageContext.getTransactionValue("AdvancedSettingsPageUrl");
    advTabURL = OACustomizationCOHelper.appendInqParams(pageContext, advTabURL);
    pageContext.setRedirectURL(advTabURL, true, "S");
  }

  /**
   * Compare two strings and return a boolean value indicates if the new value indicates
   * a modication of the old value
   * @param oldVal original value
   * @param newVal new value
   * @return true or false
   */
  private static boolean isModified(String oldVal, String newVal)
  {
    // Values are compared after trimming, and blank counts as unset. Examples: old null, new null
    // gives false; old "A", new null gives true; old null, new " " gives false; old " a ", new "a"
    // gives false; old "a", new "b" gives true.
    if (newVal == null)
    {
      return (oldVal == null ? false : oldVal.trim().length() > 0);
    }

    return (oldVal == null ? newVal.trim().length() > 0 : !oldVal.trim().equals(newVal.trim()));
  }

  private static void initItemStyleMessageChoice(OAMessageChoiceBean itemStyle,
                                                 OAPageContext pageContext,
                                                 OAApplicationModule am)
  {
    // Clears every existing row first, so repeated requests do not pile up duplicate options.
    OAViewObject vo = (OAViewObject)am.findViewObject("JRADItemStyleVO");
    vo.reset();
    while (vo.hasNext())
    {
      Row row = vo.next();
      row.remove();
    }

    ((OAViewObject)vo).setMaxFetchSize(0);
    // j always equals i here, so the twelve rows land at positions 0 to 11 in array order.
    int j = 0;
    for (int i = 0; i < EXTENDED_ITEM_STYLES.length; i++)
    {
      OARow formViewRow = (OARow)vo.createRow();
      formViewRow.setAttribute("JRADItemStyleDisplay", EXTENDED_ITEM_STYLES[i][0]);
      formViewRow.setAttribute("JRADItemStyleValue", EXTENDED_ITEM_STYLES[i][1]);
      ((OAViewObjectImpl)vo).getDefaultRowSet().insertRowAt(j++, formViewRow);
    }
    // Marks the view object as prepared before it is bound as the list source for the style
    // choice.
    vo.setPreparedForExecution(true);
    itemStyle.setListViewObject(pageContext, vo);
  }

  private static String getJRADStyle(String extItemStyle)
  {
    // Returns the element name for a style value; for example, "SPACER" gives "spacer".
    return (String)jradItemStyleMap.get(extItemStyle);
  }

  /**
   * Clears JRADExtItemVO and fills it with one row copied from the given entry, which must be
   * non-null. The returned view object has that row as its current row.
   */
  public OAViewObject initJRADExtItemVO(OAPageContext pageContext, OAApplicationModule am, CustomRegionItemInfo regionItemInfo)
  {
    OAViewObject vo = (OAViewObject)am.findViewObject("JRADExtItemVO");
    vo.reset();
    while (vo.hasNext())
    {
      Row row = vo.next();
      row.remove();
    }
    Row row = vo.createRow();
    row.setAttribute("ItemName", regionItemInfo.getItemName());
    row.setAttribute("ItemStyle", regionItemInfo.getItemStyle());
    row.setAttribute("Label", regionItemInfo.getAttributeLabel());
    row.setAttribute("HAlign", regionItemInfo.getHAlign());
    row.setAttribute("ImgFileName", regionItemInfo.getImageFileName());
    row.setAttribute("Description", regionItemInfo.getShortDesc());

    ((OAViewObjectImpl)vo).getDefaultRowSet().insertRow(row);
    vo.setCurrentRow(row);
    return vo;
  }
}
