package oracle.apps.fnd.framework.webui.beans.form;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OASelectionButtonHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;

/**
 * OA Web Bean for SelectionButton.
 * @see OASubmitButtonBean
 */

public class OASelectionButtonBean extends OASubmitButtonBean
{
  public static final String RCS_ID = 
    "$Header: OASelectionButtonBean.java 120.4 2005/06/07 15:17:12 builduser noship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, 
                                   "oracle.apps.fnd.framework.webui.beans.form");             

  private static OASelectionButtonHelper mWebBeanHelper = 
    new OASelectionButtonHelper();

  /**
   * Zero-argument constructor
   */
  public OASelectionButtonBean()
  {
    // This uses the internal parent constructor and then initializes once, with this class's
    // helper and type name.
    super(true);
    getWebBeanInstanceHelper().initialize(this, "BUTTON_SELECTION");
  }
  
  /**
   * Constructor used only internally
   */  
  protected OASelectionButtonBean(boolean initialized)
  {
    // The flag is passed straight through and initialize is not called here.
    super(initialized);
  }

  /**
   * returns the helper instance for this class
   */
  public static OAWebBeanHelper getHelper()
  {
    return mWebBeanHelper;
  }
  
  /**
   * returns the helper instance for this class.
   * sub-classes that use different helper instances must override this method.
   */ 
  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    // Every delegating method inherited from the parent resolves to the selection helper through
    // this override.
    return mWebBeanHelper;
  }
}
