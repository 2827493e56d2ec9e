package oracle.apps.fnd.framework.webui.beans.nav;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OATrainStepHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;

/**
 * The Step Object for the train.
 */
public class OATrainStepBean extends OALinkBean
{

  /**
   * Creates the train step and initializes it through its helper.
   */
  public OATrainStepBean()
  {
    super(true);

    // The helper sets the step up as a "TRAIN_STEP" after the link bean is constructed.
    getWebBeanInstanceHelper().initialize(this, "TRAIN_STEP");
  }

  /**
   * This constructor is specifically invoked by subclasses of the OATrainStepBean, so as to inherit
   * the get/set methods, but at the same time keep the freedom to customize helper().
   * @param paintable
   */
  protected OATrainStepBean(boolean paintable)
  {
    // No helper initialization happens here, so a subclass must set up its own helper.
    super(paintable);
  }

  public static OAWebBeanHelper  getHelper()
  {
    return mWebBeanHelper;
  }

  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    return mWebBeanHelper;
  }



  // Variable to facilitate the RCS versioning
   public static final String RCS_ID =
   "$Header: OATrainStepBean.java 120.5 2005/06/10 09:32:43 builder noship $";
   public static final boolean RCS_ID_RECORDED =
   VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.nav");

  /**
   * This is created once and shared by every step instance.
   */
  static private OATrainStepHelper mWebBeanHelper = new OATrainStepHelper();



} // end class OATrainStepBean
