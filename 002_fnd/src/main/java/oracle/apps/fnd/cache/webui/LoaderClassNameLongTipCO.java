package oracle.apps.fnd.cache.webui;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * Fills the loader class name tip with an example class name, passed as the CLASS_PATH_EXAMPLE
 * token of FND_CACHE_CLASS_PATH_EXAMPLE.
 */
public class LoaderClassNameLongTipCO extends OAControllerImpl
{
  public static final String RCS_ID=
    "$Header: LoaderClassNameLongTipCO.java 120.0 2005/11/24 01:21 kjones noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    // The example is a fixed, fully qualified class name in the form the loader field is checked
    // against: package plus class, with no file suffix.
    String tip =
       pageContext.getMessage ("FND", "FND_CACHE_CLASS_PATH_EXAMPLE",
         new MessageToken [] {new MessageToken ("CLASS_PATH_EXAMPLE",
             "oracle.apps.ibe.catalog.CatalogChangeLoader")});

    OAStaticStyledTextBean tipBean  = (OAStaticStyledTextBean) webBean.findChildRecursive ("ExampleTip");
    tipBean.setText (pageContext, tip);

  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }
}
