/*
 * Creates the accordion layout bean, either from metadata or by only setting its UI node name, and
 * copies its height, width and disclose-one setting from that metadata after the base class
 * properties.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAAccordionLayoutBean;

public class OAAccordionLayoutHelper  extends OAWebBeanContainerHelper
{
    public static final String  RCS_ID="$Header: OAAccordionLayoutHelper.java 120.0.12020000.4 2018/01/22 10:24:13 lmodugul noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

    /**
     * Creates the accordion layout bean, from the metadata when it is given.
     */
    @Override
    protected OAWebBean createWebBean(OAPageContext pageContext, OAWebBeanMetaData metaData, String uiName)
    {
      OAWebBean retWebBean = new OAAccordionLayoutBean();
      if (metaData != null)
      {
        setMetaDataProperties(pageContext, retWebBean, metaData, uiName);
      }
      else
      {
        OAWebBeanHelper.createAndSetUINodeName(pageContext, retWebBean, uiName);
      }
      return retWebBean;
    }


    /**
     * This is called when jrad is given. The properties unique to the
     * Accordion Layout Bean are set here based on jrad.
     */
    @Override
    protected void setMetaDataProperties(OAPageContext pageContext, OAWebBean parentWebBean, OAWebBeanMetaData metaData, String uiName)
    {

      super.setMetaDataProperties(pageContext, parentWebBean, metaData, uiName);

      OAAccordionLayoutBean thisBean = (OAAccordionLayoutBean)parentWebBean;

      String height = (String)metaData.getAttribute(pageContext, HEIGHT_ATTR);
      // Height and width are applied only when present, so missing values leave the bean's
      // defaults in place.
      if (height != null)
      {
        thisBean.setHeight(height);
      }

      String width = (String)metaData.getAttribute(pageContext, WIDTH_ATTR);
      if (width != null)
      {
        thisBean.setWidth(width);
      }

    // The disclose-one value is passed as read, without the null check used for height and width.
    thisBean.setDiscloseOne((Boolean)metaData.getAttribute(pageContext, DISCLOSE_ONE_ATTR));

    }
}
