package oracle.apps.fnd.framework.webui.beans.layout;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OALovHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;

public class OALovBean extends OAHeaderBean
{
  public static final String RCS_ID="$Header: OALovBean.java 120.5 2005/06/07 16:30:04 relmgr noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.layout");

  // hold on to the Helper.
  private static OALovHelper mWebBeanHelper = new OALovHelper();

  public OALovBean()
  {
    // this default constructor is used when creating
    // an instance at runtime.
    super(true);
    // The helper is applied after the superclass constructor, so this bean is initialized as "LOV"
    // rather than with the superclass's own type.
    getWebBeanInstanceHelper().initialize(this, "LOV");
  }

  /**
   * Passes the flag through without helper initialization, so a subclass using this constructor
   * must initialize itself.
   */
  protected OALovBean(boolean pRuntimeInstance)
  {
    // this constructor does not initialize the bean
    // through the helper.
    super(pRuntimeInstance);
  }

  static public OAWebBeanHelper getHelper()
  {
    return mWebBeanHelper;
  }

  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    // Overridden so that calls in this class get the OALovHelper; the casts below depend on it.
    return mWebBeanHelper;
  }

    /**
   * This method will return number of rows in the search Results,
   * This must be an integer value.
   * @return number of rows displayed by the search results table.
   */
  public int getNumberOfRowsDisplayed()
  {
      // Delegates to OALovHelper; the cast fails if getWebBeanInstanceHelper is overridden to
      // return another type.
      return ((OALovHelper) getWebBeanInstanceHelper()).getNumberOfRowsDisplayed(this);
  }


  /**
   * This method will set number of rows in the search Results,
   * This must be an integer value.
   * @param numberOfRows  number of rows displayed by the search results table.
   */
  public void setNumberOfRowsDisplayed(int numberOfRows)
  {
    ((OALovHelper) getWebBeanInstanceHelper()).setNumberOfRowsDisplayed(this, numberOfRows);
  }

    // call back for request processing.
   public void processRequest(OAPageContext pageContext)
   {
     ((OALovHelper) getWebBeanInstanceHelper()).processRequest(pageContext, this);
   }

   // call back for request processing if there is a form submit.
   public void processFormRequest(OAPageContext pageContext)
   {
     ((OALovHelper) getWebBeanInstanceHelper()).processFormRequest(pageContext, this);
   }
}
