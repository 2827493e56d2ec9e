/*
 * Builds choice beans for a page: createWebBean creates an OAChoiceBean, fills it from metadata or
 * gives it a generated UI node name, sets its ID to that name and registers it for
 * request-finalize events. The text accessors keep the parent helper's behaviour unchanged.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAChoiceBean;

/**
 * The OAChoiceHelper class is responsible for helping to populate
 * attribute values for the OAChoice.
 *
 */
public class OAChoiceHelper extends OAWebBeanChoiceHelper
{
  public static final String  RCS_ID = "$Header: OAChoiceHelper.java 120.1 2005/06/02 16:50:35 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  protected OAWebBean createWebBean(OAPageContext pageContext,
                                  OAWebBeanMetaData metaData,
                                  String namespace)
                                  
  {
    OAChoiceBean bean = new OAChoiceBean();

    if (metaData != null)
    {
      setMetaDataProperties(pageContext, bean, metaData, namespace);
    }
    else
    {
      OAWebBeanHelper.createAndSetUINodeName(pageContext, bean, namespace);
    }

    // The ID is copied from the UI node name so the field name matches it. The listener
    // registration casts the page context, so a page context that is not an OAPageContextImpl
    // fails here with a ClassCastException.
    bean.setID(bean.getUINodeName());
    ((OAPageContextImpl)pageContext).addRequestFinalizeEventListener(bean);

    return bean;
  }

  /**
   * @see oracle.apps.fnd.framework.webui.OAWebBeanHelper#getText
   */
  @Override
  public String getText(OAPageContext pageContext, OAWebBean bean)
  {
    return super.getText(pageContext, bean);
  }

  /**
   * @see oracle.apps.fnd.framework.webui.OAWebBeanHelper#setText
   */
  @Override
  public void setText(OAPageContext pageContext, OAWebBean bean, String value)
  {
    super.setText(pageContext, bean, value);
  }
}
