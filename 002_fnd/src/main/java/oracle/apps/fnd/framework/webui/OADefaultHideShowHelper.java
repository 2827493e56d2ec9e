/*
 * Creates and drives the default hide/show bean. createWebBean builds an OADefaultHideShowBean,
 * and with metadata the overriding setMetaDataProperties adds sort settings, disclosed and
 * undisclosed texts and the short description on top of the superclass properties. initialize
 * marks the bean's form as submitted. processRequest runs the inherited request processing only
 * when the ID is not data bound, then registers the two unvalidated attributes as form values,
 * while processFormRequest just defers to the superclass.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OADefaultHideShowBean;

public class OADefaultHideShowHelper extends OAWebBeanHideShowHelper
{

  public static final String  RCS_ID = 
    "$Header: OADefaultHideShowHelper.java 120.2 2010/07/28 10:09:00 builder1 ship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID , "oracle.apps.fnd.framework.webui" );

  @Override
  protected OAWebBean createWebBean(OAPageContext pageContext, 
                                                OAWebBeanMetaData md, 
                                                String namespace)
  {
    OADefaultHideShowBean bean = new OADefaultHideShowBean();

    if (md != null)
      setMetaDataProperties(pageContext, bean, md, namespace);
    else
      OAWebBeanHelper.createAndSetUINodeName(pageContext, bean, namespace);

    return bean;
  }

  @Override
  public void initialize(OAWebBean webbean, String namespace)
  {
    // The superclass setup runs first, then the flag is set; the cast throws ClassCastException
    // for any bean that is not an OADefaultHideShowBean.
    super.initialize(webbean, namespace);
    ((OADefaultHideShowBean)webbean).setFormSubmitted(true);
  }

  @Override
  protected void setMetaDataProperties(OAPageContext pageContext, 
                                                  OAWebBean bean, 
                                                  OAWebBeanMetaData md, 
                                                  String namespace)
  {
    // Base properties are set before the hide/show ones below, so any value the superclass set is
    // overwritten by these setters.
    super.setMetaDataProperties(pageContext, bean, md, namespace);

    OADefaultHideShowBean hideShowBean = (OADefaultHideShowBean)bean;
    hideShowBean.setSortByAttributeName(md.getSortByAttributeName(pageContext));
    hideShowBean.setSortable(md.isSortable(pageContext));
    hideShowBean.setSortSequence(md.getSortSequence(pageContext));
    hideShowBean.setSortableState(md.getSortableState(pageContext));
    hideShowBean.setDisclosedText((String)md.getAttribute(pageContext, DISCLOSED_TEXT_ATTR));
    hideShowBean.setUndisclosedText((String)md.getAttribute(pageContext, UNDISCLOSED_TEXT_ATTR));
    hideShowBean.setShortDesc((String)md.getAttribute(pageContext, OAWebBeanConstants.SHORT_DESC_ATTR));
  }

  @Override
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // skip the default processing when the ID is data bound
    final Object idAttribute = ((OADefaultHideShowBean)webBean).getAttributeMap().getAttribute(null, ID_ATTR);

    // An ID held as an OADataBoundValue skips the inherited processing entirely; a null or plain
    // ID lets it run.
    if (!(idAttribute instanceof OADataBoundValue))
    {
      super.processRequest(pageContext, webBean);
    }

    // unvalidated
    OAPageContextImpl.addAttributeAsFormValue(pageContext, webBean, UNVALIDATED_ATTR);
    // Both form-value registrations happen whether or not the superclass processing ran.
    OAPageContextImpl.addAttributeAsFormValue(pageContext, webBean, SERVER_UNVALIDATED_ATTR);
  }

  @Override
  public void processFormRequest(OAPageContext pageContext,
                                 OAWebBean webBean  )
  {
    super.processFormRequest(pageContext, webBean);
  }

}
