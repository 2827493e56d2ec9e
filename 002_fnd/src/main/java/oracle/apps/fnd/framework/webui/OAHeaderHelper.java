/*
 * Builds OAHeaderBean instances for header regions and copies metadata onto them. createWebBean
 * makes a new bean, then either applies metadata through setMetaDataProperties or, when metaData
 * is null, only assigns a UI node name in the namespace. setMetaDataProperties runs the
 * container-level base step first and then copies record history, label, icon and autoflip, each
 * only when the metadata value is non-null. setAttributeValue keeps PROMPT_ATTR and TEXT_ATTR
 * mirrored. processRequestAfterController runs after the base step and adds a record-history icon
 * and popup only when both the bean flag and a profile switch are on.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAImageBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPopupBean;
import oracle.cabo.style.CSSStyle;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.collection.AttributeMap;

/**
 * Helper class to the Header Bean for the Application Framework.
 */

public class OAHeaderHelper extends OAWebBeanContainerHelper
{
  public OAHeaderHelper()
  {
  }

  // --------------------------------------------------------------------
  // Constants
  // --------------------------------------------------------------------
  public static final String RCS_ID =
    "$Header: OAHeaderHelper.java 120.4.12020000.4 2016/11/07 09:59:34 builder1 ship $";
  /**
   * Initialized when the class is initialized, so RCS_ID and the package name are passed to
   * VersionInfo.recordClassVersion once per class load and the result is kept.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  // ---------------------------------------------------------------------
  // Public Methods
  // ---------------------------------------------------------------------

  /**
   * This method is overridden. See base class for documentation
   */
  protected OAWebBean createWebBean(
    OAPageContext         pageContext,
    OAWebBeanMetaData     metaData,
    String                nameSpace
  )
  {
    OAHeaderBean webBean = new OAHeaderBean();
    // A null metaData means the bean is being built in code, so no metadata properties are copied
    // and only a UI node name is created for it.
    if(metaData != null)
      setMetaDataProperties(pageContext, webBean, metaData, nameSpace);
    else
      OAWebBeanHelper.createAndSetUINodeName(pageContext, webBean, nameSpace);
    return webBean;
  }

  /**
   * This method is overridden only for setting Attributes defined locally in this
   * helper.
   */
  protected void setMetaDataProperties(OAPageContext pageContext,
                                          OAWebBean  webBean,
                                          OAWebBeanMetaData metaData,
                                          String nameSpace)
  {
    // The base properties are applied first, so a header value set below wins over one the base
    // set for the same key.
    super.setMetaDataProperties(pageContext, webBean, metaData, nameSpace);
    // The cast holds for beans made by createWebBean; a bean of another type passed here would
    // throw ClassCastException.
    OAHeaderBean headerBean = (OAHeaderBean)webBean;

    // Setting Record History Attribute
    Boolean recordHistoryEnabledBool =
                    (Boolean) metaData.getAttribute(pageContext, RECORD_HISTORY_ENABLED);
    // A null value means the metadata defines no setting, and the bean keeps whatever it already
    // holds.
    if (recordHistoryEnabledBool != null)
    {
       webBean.setAttributeValue(RECORD_HISTORY_ENABLED, recordHistoryEnabledBool);
    }

    // Setting Label.
    String labelText =  metaData.getLabel(pageContext);
    // The metadata label becomes the header text; a null label leaves the text unset.
    if(labelText != null)
      headerBean.setText(labelText);

    String fileName = metaData.getImageFileName(pageContext);
    if(fileName != null)
      headerBean.setIcon(fileName);
      
    // The metadata attribute is cast to Boolean, and only a non-null value is applied to the
    // header.
    Boolean autoflip = (Boolean)metaData.getAttribute(pageContext, AUTOFLIP_ATTR);
    if(autoflip != null)
      headerBean.setAutoflip(autoflip);
  }

  public void setAttributeValue(
    OAWebBean  bean,
    AttributeMap attributeMap,
    AttributeKey key,
    Object       value
  )
  {
    // The value is first stored under the key it was given; the branch below then writes the same
    // value under the paired key.
    super.setAttributeValue(bean, attributeMap, key, value);
    // Sync prompt and text property
    // as webuiAttribute.xml sets prompt_attr and header uses text property(webui bean)
    // into css selector.
    OAHeaderBean headerBean = (OAHeaderBean)bean;
    // Each branch calls super, not this method, so the mirrored write does not come back into this
    // override. For example, setting PROMPT_ATTR to "Details" stores "Details" under both
    // PROMPT_ATTR and TEXT_ATTR and stops there; any other key is stored once.
    if(key.equals(PROMPT_ATTR))
      super.setAttributeValue(bean, attributeMap, TEXT_ATTR, value);
    else if(key.equals(TEXT_ATTR))
      super.setAttributeValue(bean, attributeMap, PROMPT_ATTR, value);
  }
  
  protected void processRequestAfterController(
        OAPageContext pageContext,
        OAWebBean webBean)
    {
        super.processRequestAfterController(pageContext, webBean);
        // Both conditions must hold. The profile is compared ignoring case, so "YES" also enables
        // the icon, and a null profile value gives false because equalsIgnoreCase returns false
        // for null.
        if (((OAHeaderBean)webBean).isRecordHistoryEnabled() && "Yes".equalsIgnoreCase(pageContext.getProfile("FND_RECORD_HISTORY_ENABLED")))
        {
            // Expose the header bean ID as a request parameter.
            pageContext.putParameter("headerBeanID", ((OAHeaderBean)webBean).getID());
            OAWebBeanFactory factory = pageContext.getWebBeanFactory();
            // The popup and the image are created by type name through the page's bean factory,
            // not by direct construction.
            OAPopupBean popupBean = (OAPopupBean)factory.createWebBean(pageContext,  "POPUP");
            OAImageBean recordHistoryIcon = (OAImageBean)factory.createWebBean(pageContext,  "IMAGE");
            CSSStyle imageBeanStyle = new CSSStyle();
            // The flex display is set as an inline style on the icon before it is prepared and
            // attached.
            imageBeanStyle.setProperty("display", "flex");
            recordHistoryIcon.setInlineStyle(imageBeanStyle);
            // The popup and icon are prepared against this header before being attached: the icon
            // as the "recordHistoryIcon" named child and the popup as an indexed child.
            prepareRecordHistoryPopUp(pageContext, webBean, popupBean);
            prepareRecordHistoryIcons(pageContext, webBean, recordHistoryIcon);
            ((OAHeaderBean)webBean).setNamedChild("recordHistoryIcon", recordHistoryIcon);
            webBean.addIndexedChild(popupBean);
        }
    }
}
