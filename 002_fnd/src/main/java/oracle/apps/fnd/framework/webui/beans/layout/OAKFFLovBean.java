/*
 * Builds a list-of-values bean on OALovBean. Construction registers it with a static
 * OAKFFLovHelper under the type key LOV. The row-count accessors and the processRequest and
 * processFormRequest phases are forwarded to that helper, with the bean as an argument.
 */
package oracle.apps.fnd.framework.webui.beans.layout;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAKFFLovHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;

/**
 * OAKFFLovBean is a specialized LOV bean for key flexfields.
 */
public class OAKFFLovBean extends OALovBean
{
  public static final String RCS_ID =
    "$Header: OAKFFLovBean.java 120.5 2005/06/07 16:23:19 relbuild noship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.layout");

  /**
   * Shared by all instances; the casts below succeed because getWebBeanInstanceHelper returns this
   * object unless a subclass overrides it.
   */
  private static OAKFFLovHelper mWebBeanHelper = new OAKFFLovHelper();

  /**
   * Creates OAKFFLovBean
   */
  public OAKFFLovBean()
  {
    // Passes true to the parent's boolean constructor, then registers with this class's helper
    // under LOV.
    super(true);
    getWebBeanInstanceHelper().initialize(this, "LOV");
  }

  /**
   * Creates OAKFFLovBean without initializing it through its helper
   */
  protected OAKFFLovBean(boolean initialize)
  {
    // Passes the flag to the parent and skips this class's helper initialize call.
    super(initialize);
  }

  public static OAWebBeanHelper getHelper()
  {
    return mWebBeanHelper;
  }

  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    return mWebBeanHelper;
  }

  /**
   * Final, so subclasses cannot change how the count is obtained; the helper derives it from this
   * bean.
   */
  public final int getNumberOfRowsDisplayed()
  {
    return ((OAKFFLovHelper)getWebBeanInstanceHelper()).getNumberOfRowsDisplayed(this);
  }

  public final void setNumberOfRowsDisplayed(int nRows)
  {
    ((OAKFFLovHelper)getWebBeanInstanceHelper()).setNumberOfRowsDisplayed(this, nRows);
  }

  public void processRequest(OAPageContext pageContext)
  {
    ((OAKFFLovHelper)getWebBeanInstanceHelper()).processRequest(pageContext, this);
  }

  /**
   * No partial page path check happens here, so every form request reaches the helper.
   */
  public void processFormRequest(OAPageContext pageContext)
  {
    ((OAKFFLovHelper)getWebBeanInstanceHelper()).processFormRequest(pageContext, this);
  }
}
