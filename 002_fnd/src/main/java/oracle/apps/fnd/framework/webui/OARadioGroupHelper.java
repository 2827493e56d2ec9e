package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OARadioGroupBean;

/**
 * Framework version of the radio group bean.
 * private use only, however can be extended in case of adding of new
 * controller.
 *
 * @see oracle.apps.fnd.framework.webui.beans.form.OARadioGroupBean
 */
public class OARadioGroupHelper extends OAWebBeanRadioGroupHelper
{
  //
  // RCS FIELDS (standard RCS IDs)
  public static final String RCS_ID =
    "$Header: OARadioGroupHelper.java 120.1 2005/06/03 07:11:13 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");


  /**
   * Method to create an Radio Group Bean.
   *
   * @param pageContext the current OA page context
   * @param retinaWebBean mds XML derived runtime metadata for the Bean
   *
   * @see OARadioGroupBean
   */
  protected OAWebBean createWebBean(
    OAPageContext pageContext,
    OAWebBeanMetaData retinaWebBean,
    String instanceName)
  {
    // After setup the bean's ID is set to its UI node name and it is registered for request
    // finalize events. pageContext must be an OAPageContextImpl for that cast.
    OARadioGroupBean bean = new OARadioGroupBean();

    // Without metadata the bean only gets a UI node name built from instanceName, so the ID set
    // below still has a value.
    if (retinaWebBean != null)
    {
      setMetaDataProperties(pageContext, bean, retinaWebBean, instanceName);
    }
    else
    {
      OAWebBeanHelper.createAndSetUINodeName(pageContext, bean, instanceName);
    }
    // set the ID of the bean same to UINodeName
    bean.setID(bean.getUINodeName());
    ((OAPageContextImpl) pageContext).addRequestFinalizeEventListener(bean);

    return bean;
  }

  /**
   * Delegates unchanged to the superclass.
   */
  public String getText( OAPageContext pageContext, OAWebBean bean )
  {
  	return super.getText(pageContext, bean);
  }
  
  /**
   * Delegates unchanged to the superclass.
   */
  public void setText( OAPageContext pageContext, OAWebBean bean, String text )
  {
  	super.setText(pageContext, bean, text);
  }
}
