package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAFormattedTextBean;
import oracle.apps.fnd.framework.webui.beans.OATipBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 *  Helper to manipulate / obtain properties of a Tip Bean
 *  @see oracle.apps.fnd.framework.webui.beans.OATipBean
 */
public class OATipHelper extends OAWebBeanHelper
{
  public static final String RCS_ID =
      "$Header: OATipHelper.java 120.1 2005/06/03 08:16:48 buildbot noship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
    
  /**
   *  Constructor
   */
  public OATipHelper()
  {
  }

  /** 
   *   Create a new Tip tag from meta data
   * @see oracle.apps.fnd.framework.webui.OAWebBeanHelper#createWebBean
   */
  protected OAWebBean createWebBean( OAPageContext pageContext, OAWebBeanMetaData metadata, String nodeName )
  {
    // Create the WebBean instance
    OAWebBean result =  new OATipBean();

    //First: set meta data properties (if the meta data is there)
    if (metadata != null)
      setMetaDataProperties(pageContext,result, metadata, nodeName);
    // Ensure the UI Node Name is set
    else
      OAWebBeanHelper.createAndSetUINodeName(pageContext, result, nodeName);

    return result;
  }

  /**
   * Wraps the tip text in a formatted text child.
   */
  protected void setMetaDataProperties(OAPageContext pageContext, OAWebBean webBean,
                                       OAWebBeanMetaData metadata, String nodeName)
  {
    // Take care of the basic properties first
    super.setMetaDataProperties(pageContext, webBean, metadata, nodeName);

    OATipBean tipBean =
        (OATipBean)webBean;
    // The tip message text wins whenever it is non-null, even if empty. The label is used only
    // when the tip text is null.
    OAFormattedTextBean textBean =
        (OAFormattedTextBean)pageContext.getWebBeanFactory().createWebBean(pageContext,
            "FORMATTED_TEXT_BEAN");
    //if the meta data has meta about the text for this Tip bean
    if (metadata.getTipMessageText(pageContext) != null)
      textBean.setText(metadata.getTipMessageText(pageContext));
    //else, use the label meta data
    else
      textBean.setText(metadata.getLabel(pageContext));
    // The text bean is appended, so each call on the same tip bean adds another child.
    tipBean.addIndexedChild(textBean);
  }
}
