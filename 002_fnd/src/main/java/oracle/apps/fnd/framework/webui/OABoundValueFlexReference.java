package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanFormElement;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanPickList;
import oracle.cabo.ui.RenderingContext;

/**
 * This class takes an OA form element web bean and returns its value.
 * 
 * For a pick list, the value of getSelectionValue is returned. 
 * Otherwise, the getValue of the form element is used.
 */

public class OABoundValueFlexReference extends OAAbstractBoundValue
{
  public static final String RCS_ID = "$Header: OABoundValueFlexReference.java 120.1 2010/08/12 10:21:12 asmith noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  /**
   * Creates a new OABoundValueFlexReference.
   * @param webBean web bean for which BoundValue is created
   */
  public OABoundValueFlexReference(OAWebBean webBean)
  {
    super(webBean);
  }

  /**
   * Method for returning the value of a FlexReferenceBean component.
   * @param context represents current rendering context
   * @return object having the required value
   */
  @Override
  public Object getValue(RenderingContext context)
  {
    // Resolved up front because both branches pass the page context to the bean.
    OAPageContext pageContext = getOAPageContext(context);

    // Stays null when the bean is missing or is not an OA form element.
    Object ret        = null;

    if (mOAWebBean != null && mOAWebBean instanceof OAWebBeanFormElement)
    {
        // For PickList, we need to call the getSelectionValue; for other
        // form elements, the basic getValue method.
        
        if (mOAWebBean instanceof OAWebBeanPickList)
        {
          // A pick list reports its selection value rather than the generic form-element value.
          ret = ((OAWebBeanPickList)mOAWebBean).getSelectionValue(pageContext);
        }
        else
        {
          // Use the getValue from the OAWebBeanFormElement
          ret = ((OAWebBeanFormElement)mOAWebBean).getValue(pageContext);
        }
    }
    
    return ret;
  }
}
