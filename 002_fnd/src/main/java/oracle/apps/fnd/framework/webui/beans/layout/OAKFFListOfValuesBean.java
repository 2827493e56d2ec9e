/*
 * Builds a list-of-values bean on OAHeaderBean. Construction registers it with a static
 * OAKFFListOfValuesHelper under the type key KFF_LIST_OF_VALUES_BEAN. The row-count accessors and
 * the processRequest and processFormRequest phases are forwarded to that helper, with the bean as
 * an argument. Case sensitivity is fixed at false.
 */
package oracle.apps.fnd.framework.webui.beans.layout;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAKFFListOfValuesHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;

public class OAKFFListOfValuesBean extends OAHeaderBean
{
  public static final String RCS_ID =
    "$Header: OAKFFListOfValuesBean.java 120.0.12020000.2 2019/01/08 16:28:39 devuser noship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.layout");

  /**
   * Shared by all instances; the casts in the row-count and request methods succeed because
   * getWebBeanInstanceHelper returns this object unless a subclass overrides it.
   */
  private static OAKFFListOfValuesHelper mWebBeanHelper = new OAKFFListOfValuesHelper();

  /**
   * Creates OAKFFListOfValuesBean
   */
  public OAKFFListOfValuesBean()
  {
    // Passes true to the parent's boolean constructor, then runs this class's own helper setup.
    super(true);
    getWebBeanInstanceHelper().initialize(this, "KFF_LIST_OF_VALUES_BEAN");
  }

  /**
   * Creates OAKFFListOfValuesBean without initializing it through its helper
   */
  protected OAKFFListOfValuesBean(boolean initialize)
  {
    // Hands the flag to the parent unchanged and skips this class's helper initialize call.
    super(initialize);
  }

  public static OAWebBeanHelper getHelper()
  {
    return mWebBeanHelper;
  }

  /**
   * @return false; the LOV is not case-sensitive.
   */
  public final boolean isCaseSensitive()
  {
    // Final, so no subclass can make the lookup case-sensitive.
    return false;
  }

  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    return mWebBeanHelper;
  }

  public int getNumberOfRowsDisplayed()
  {
    return ((OAKFFListOfValuesHelper)getWebBeanInstanceHelper()).getNumberOfRowsDisplayed(this);
  }

  public void setNumberOfRowsDisplayed(int nRows)
  {
    ((OAKFFListOfValuesHelper)getWebBeanInstanceHelper()).setNumberOfRowsDisplayed(this, nRows);
  }

  @Override
  public void processRequest(OAPageContext pageContext)
  {
    ((OAKFFListOfValuesHelper)getWebBeanInstanceHelper()).processRequest(pageContext, this);
  }

  /**
   * No partial page path check happens here, so every form request reaches the helper.
   */
  @Override
  public void processFormRequest(OAPageContext pageContext)
  {
    ((OAKFFListOfValuesHelper)getWebBeanInstanceHelper()).processFormRequest(pageContext, this);
  }
  
}
