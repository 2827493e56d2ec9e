package oracle.apps.fnd.framework.webui.beans.nav;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OATreeRecursiveHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;

/**
 * Tree level bean that uses the recursive tree helper.
 */
public class OATreeRecursiveBean
  extends OATreeLevelBean
{
  // Returns the Helper that can be used to apply common operations
  public static OAWebBeanHelper getHelper()
  {
    // Hides OATreeLevelBean.getHelper(), which still returns the level helper.
    return mWebBeanHelper;
  }

  // Returns the WebBeanHelper that can be used to apply common operations
  // on this webbean
  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    // Because this override is used by the inherited constructor, the bean is initialized with the
    // recursive helper.
    return mWebBeanHelper;
  }

  public static final String RCS_ID ="$Header: OATreeRecursiveBean.java 120.5 2005/06/10 09:44:41 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.nav");


  /**
   * Static, so it is already set when the parent constructor asks for it.
   */
  private static OATreeRecursiveHelper mWebBeanHelper = new OATreeRecursiveHelper();
}
