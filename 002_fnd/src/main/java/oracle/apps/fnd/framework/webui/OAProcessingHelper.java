package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAProcessingBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * The Helper for OAProcessingBean. This class provides
 * implementation for creating and initializing
 * a OAProcessingBean.
 *
 */
public class OAProcessingHelper extends  OAWebBeanContainerHelper
{
  //  --------------------- Static vars --------------------------------------

  public static final String RCS_ID ="$Header: OAProcessingHelper.java 120.1 2005/06/03 06:55:28 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.OAProcessingHelper");

  //  --------------------- Constructor and init -----------------------------

  /**
   * Default Constructor
   */
  public OAProcessingHelper()
  {
    super();
  }
  
  //  --------------------- Architecture implementation ----------------------

  /**
   * Create instance of OAProcessingBean
   */
  protected OAWebBean createWebBean(
                                         OAPageContext pageContext,
                                         OAWebBeanMetaData webBeanMetaData,
                                         String processingInd)
  {

    OAWebBean webBean = new OAProcessingBean();
    // With metadata, the bean is configured from it. Without metadata, only the UI node name is
    // set from processingInd.
    if (webBeanMetaData != null)
    {
      setMetaDataProperties(pageContext, webBean, webBeanMetaData, processingInd);
    }
    else
    {
      OAWebBeanHelper.createAndSetUINodeName(pageContext, webBean, processingInd);
    }
    return webBean;
  }

  /**
   * Initializes the bean using the super class implementation.
   *
   */
  public void initialize(
                                OAWebBean bean,
                                String contentInd)
  {
    // Adds nothing to the base initialization and only forwards to it, so the result matches the
    // parent helper.
    super.initialize(bean, contentInd);
  }

}
