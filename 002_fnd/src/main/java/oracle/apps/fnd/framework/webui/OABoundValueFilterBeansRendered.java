/*
 * Supplies a bound value that resolves to Boolean.TRUE for any rendering context, including null.
 * A filter bean bound to it is therefore rendered in every pass.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.cabo.ui.RenderingContext;

/**
 * Bound value for the rendered property of filter beans; always evaluates
 * to true.
 */
public class OABoundValueFilterBeansRendered extends OAAbstractBoundValue
{
  public static final String RCS_ID = "$Header: OABoundValueFilterBeansRendered.java 120.0.12020000.4 2018/08/14 08:46:28 jdoe noship $";
  /**
   * Evaluated once, when the class is initialized, to register RCS_ID with VersionInfo under the
   * package name.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  OABoundValueFilterBeansRendered(OAWebBean webBean)
  {
    super(webBean);
  }

  @Override
  public Object getValue(RenderingContext context)
  {
    return Boolean.TRUE;
  }
  
}
