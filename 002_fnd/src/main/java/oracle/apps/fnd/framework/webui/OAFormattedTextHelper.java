package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAFormattedTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 *  We don't need to have individual xxxBeanHelper class for each bean classes.
 *  Instead, we can have the helper handling multiple bean classes which share
 *  common property/attribute sets for the processing.
 */
public class OAFormattedTextHelper extends OAWebBeanDataAttributeHelper
{

   public static final String RCS_ID =
      "$Header: OAFormattedTextHelper.java 120.1.12020000.2 2016/04/01 06:47:54 lmodugul ship $";

    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework");
    
   /*
    * Creates the OAFormattedTextBean.
    */
   
    protected OAWebBean createWebBean(OAPageContext pageContext, 
                                      OAWebBeanMetaData beanMetaData,
                                      String nodeName)
    {
      // With metadata, the properties come from personalization. Without it, only a default node
      // name is assigned. No ID is set here.
      OAWebBean bean = new OAFormattedTextBean();
      if ( beanMetaData != null) // from personalization
      {
        setMetaDataProperties(pageContext, bean, beanMetaData, nodeName);
      }
      else // default
      {
        OAWebBeanHelper.createAndSetUINodeName(pageContext, bean, nodeName);
      }
      return bean;
    }
    
    /*
       * If there's a personalization for the default OAFormattedTextBean,
       * we also need to set the Text property.
       */
    
      protected void setMetaDataProperties( OAPageContext pageContext,  //called by createWebBean()
                                            OAWebBean   bean,
                                            OAWebBeanMetaData beanMetaData,
                                            String containerName )
      {
        // Metadata Text and Label replace the bean's values only when present. A null attribute
        // leaves the current value in place.
        super.setMetaDataProperties(pageContext, bean, beanMetaData, containerName);
        // Also set the Text and Label attributes from the metadata.
        
        String text =  (String)beanMetaData.getAttribute(pageContext, OAWebBeanConstants.TEXT_ATTR);
        if (null != text)   // only if defaults metadata set Text property
        {
          ((OAFormattedTextBean)bean).setText(text);
        }

        String label =  (String)beanMetaData.getAttribute(pageContext, OAWebBeanConstants.LABEL_TITLE_ATTR);
        if (null != label)   // only if defaults metadata set Label property
        {
          ((OAFormattedTextBean)bean).setLabel(label);
        }

      } // setMetaDataProperties
      
      public String getText( OAPageContext pageContext, OAWebBean bean)
      {
        return super.getText(pageContext, bean);
      }
      
      public void setText(OAPageContext pageContext, 
                          OAWebBean bean, 
                          String message)
      {
        super.setText(pageContext, bean, message);
      }
      
      /**
       * TEXT_ATTR is always replaced by a data-bound value, so any text set on the bean before
       * this call is overwritten.
       */
      public void initialize(OAWebBean bean,String containerName)
      {
        super.initialize(bean, containerName);
        OAFormattedTextBean formattedTextBean = (OAFormattedTextBean) bean;
        OADataBoundValue dataBoundValue;
        // Create and set the bound value to the Text attribute.        
        dataBoundValue = new OADataBoundValue(formattedTextBean);
        formattedTextBean.setAttributeValue(OAWebBeanConstants.TEXT_ATTR, dataBoundValue);
      }
    
    
}
