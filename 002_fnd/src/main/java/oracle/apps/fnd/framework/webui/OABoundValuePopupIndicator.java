package oracle.apps.fnd.framework.webui;

import java.util.ArrayList;

import oracle.apps.fnd.common.VersionInfo;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.BoundValue;

/**
 * <p><strong>OABoundValuePopupIndicator</strong>  Bound value that marks a link
 * whose popup id is listed in the "popupIDforIndicator" parameter.
 */
public class OABoundValuePopupIndicator implements BoundValue,OAWebBeanConstants
{
  public static final String RCS_ID ="$Header: OABoundValuePopupIndicator.java 120.1 2010/08/10 11:40:28 bjones noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.framework.webui");

  String popupID;

  public OABoundValuePopupIndicator(String popID)
  {
    // The id is matched against the entries of the request's popupIDforIndicator list.
    popupID=popID;
  }

  /**
   *
   * @param context
   * @return the popup link indicator style, or an empty value
   */
  public Object getValue(RenderingContext context)
  {
    StringBuilder value= new StringBuilder("");
    OAPageContext pageContext =
      OARenderingContext.getOAPageContext(context);

      // The parameter object must be an ArrayList. When the parameter is missing, the value stays
      // empty.
      if ( ( pageContext.getParameterObject("popupIDforIndicator") !=null ) && (((ArrayList)pageContext.getParameterObject("popupIDforIndicator")).contains(popupID))) 
      value.append("popupLinkIndicator");
    // The builder itself is returned, not a String, holding either nothing or
    // "popupLinkIndicator".
    return value;
  }

}
