package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OALabeledFieldLayoutBean;

public class OALabeledFieldLayoutHelper extends OAWebBeanContainerHelper
{
  public static final String RCS_ID = 
    "$Header: OALabeledFieldLayoutHelper.java 120.1 2005/06/03 04:55:48 opsuser noship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  protected OAWebBean createWebBean(
    OAPageContext  context,
    OAWebBeanMetaData   metaData,
    String              localID)
  {
    OALabeledFieldLayoutBean bean = new OALabeledFieldLayoutBean();

    // Null metadata leaves every property at the bean default except the node name.
    if (metaData != null)
      setMetaDataProperties(context, bean, metaData, localID);
    else
      OAWebBeanHelper.createAndSetUINodeName(context, bean, localID);

    return bean;
  }

  
  /** This method will set the properties as in the metadata xml
    * @param context The current request context
    * @param webBean The web bean to initialize
    * @param metaData The metadata object containing property values to set
    * @param localID The logical ID of the web bean
    */  
  protected void setMetaDataProperties(
    OAPageContext      context,
    OAWebBean          webBean,
    OAWebBeanMetaData  metaData,
    String             localID)
  {
    super.setMetaDataProperties(context, webBean, metaData, localID);
    
    OALabeledFieldLayoutBean   bean = (OALabeledFieldLayoutBean)webBean;
    Integer attrValInt = (Integer)
    metaData.getAttribute(context, COLUMNS_ATTR);
    // Columns are applied only when the metadata supplies them, so a null keeps the bean's
    // existing value.
    if ( attrValInt != null)
      bean.setColumns(attrValInt);
    
    String labelWidthStr = (String)
         metaData.getAttribute(context,LABEL_WIDTH_ATTR);
    // Unlike columns, the label width is passed through even when it is null.
    bean.setLabelWidth(labelWidthStr);
  }

}
