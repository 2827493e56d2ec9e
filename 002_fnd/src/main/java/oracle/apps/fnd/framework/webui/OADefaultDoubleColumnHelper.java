package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OADefaultDoubleColumnBean;

/**
 * Bean helper for OADefaultDoubleColumnBean object.
 * Use this to create OADefaultDoubleColumnBean objects.
 */
public class OADefaultDoubleColumnHelper extends OADefaultTableLayoutHelper
{
  public static final String RCS_ID = 
    "$Header: OADefaultDoubleColumnHelper.java 120.1 2005/06/02 19:10:24 devuser2 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.framework.webui");

  public OADefaultDoubleColumnHelper()
  {
  }

  /**
   * Factory method that returns a new OADefaultDoubleColumnBean object, initialized with and data that is either obtained
   * from OAWebBeanMetaData object or is used with default values
   */
  protected OAWebBean createWebBean(OAPageContext pageContext, OAWebBeanMetaData metaData, String name)
  {
    OADefaultDoubleColumnBean webBean = new OADefaultDoubleColumnBean();
    if ( metaData != null )
      setMetaDataProperties(pageContext, webBean, metaData, name);
    else
      OAWebBeanHelper.createAndSetUINodeName(pageContext, webBean, name);
    return webBean;
  }

  /**
   * Initializes DefaultDoubleColumnBean with default values for display
   */
  public void initialize(OAWebBean bean, String uiXmlDefName)
  {
    // The super initialization runs first, so the column count of 2 set below replaces any count
    // it may have applied.
    super.initialize(bean, uiXmlDefName);

    //Default number of column should be 2 for DefaultDoubleColumnBean
    ((OADefaultDoubleColumnBean)bean).setNumberOfColumns(2);
  }
}
