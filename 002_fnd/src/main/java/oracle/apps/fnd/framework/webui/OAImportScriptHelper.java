package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAImportScriptBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * Helper that creates import script beans.
 */
public class OAImportScriptHelper extends OAWebBeanHelper
{
  public static final String RCS_ID = "$Header: OAImportScriptHelper.java 120.1 2005/06/03 04:22:31 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans");

  /**
   * Creates an import script bean. Without metadata, only a UI node name is created and set.
   */
  protected OAWebBean createWebBean(OAPageContext pageContext,
                                    OAWebBeanMetaData metaData,
                                    String uiNodeName)
  {
    // create the bean
    OAImportScriptBean item = new OAImportScriptBean();
    if (metaData != null)
    {
      setMetaDataProperties(pageContext, item, metaData, uiNodeName);
    }
    else
    {
      OAWebBeanHelper.createAndSetUINodeName (pageContext, item, uiNodeName);
    }
    return item;
  }

  /**
   * Adds nothing beyond the superclass behaviour.
   */
  protected void setMetaDataProperties(OAPageContext pageContext, 
                                       OAWebBean item, 
                                       OAWebBeanMetaData metaData, 
                                       String uiNodeName)
  {
    super.setMetaDataProperties(pageContext, item, metaData, uiNodeName);
  }

  /*
   * This method gets called by the Bean Factory initialize method
   */
  public void initialize(OAWebBean beanToInit, String identifier)
  {
   // do the super call to initialize the rest of the node with the identifier
   super.initialize (beanToInit, identifier);
  }
  
}
