package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanDataAttribute;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.cabo.ui.UIConstants;

/**
 *  We don't need to have individual xxxBeanHelper class for each bean classes.
 *  Instead, we can have the helper handling multiple bean classes which share
 *  common property/attribute sets for the processing.
 */
public class OAFormValueHelper extends OAWebBeanFormElementHelper
{

   public static final String RCS_ID =
      "$Header: OAFormValueHelper.java 120.1.12020000.3 2018/08/14 07:15:30 lmodugul ship $";

    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
    
    
    protected OAWebBean createWebBean(OAPageContext pageContext, 
                                      OAWebBeanMetaData beanMetaData,
                                      String nodeName)
    {
      // The bean is named either from metadata or by default. The ID is copied from the node name
      // only after naming, so both paths end with ID equal to the UI node name.
      OAFormValueBean bean = new OAFormValueBean();
      if ( beanMetaData != null) // from personalization
      {
        setMetaDataProperties(pageContext, bean, beanMetaData, nodeName);
      }
      else // default
      {
        OAWebBeanHelper.createAndSetUINodeName(pageContext, bean, nodeName);
      }
      // need to have the node id by default
      bean.setID(bean.getUINodeName());
      return bean;
    }

   /**
      *  All subclasses must make sure that its super (hierarchically) is called
      *  first before setting the individual properties to the attributes.
      *
      */
     protected void setMetaDataProperties( OAPageContext pageContext,  //called by createWebBean()
                                         OAWebBean   bean,
                                         OAWebBeanMetaData beanMetaData,
                                         String containerName )
     {
       // The superclass properties must be set before this bean's own, as the class contract above
       // requires.
       super.setMetaDataProperties(pageContext, bean, beanMetaData, containerName);
       OAFormValueBean frmValue = (OAFormValueBean) bean;
       frmValue.setAttributeValue(OAWebBeanConstants.SECURITY_MODE,
                                  (String) beanMetaData.getAttribute(pageContext, 
                                                                     OAWebBeanConstants.SECURITY_MODE));
       frmValue.setEncrypt(beanMetaData.isEncrypt(pageContext));
       // Multi-select LOV support
       String multiSelectString = (String)beanMetaData.getAttribute(pageContext, UIConstants.IS_MULTISELECT_LOVBEAN);
       // Only the exact, case-sensitive string "true" enables multiple options. Any other value
       // leaves the bean's default.
       if(null != multiSelectString && "true".equals(multiSelectString))
       {
        frmValue.setMultipleOptionsEnabled(true);
       }

     } // setMetaDataProperties
     
      /**
       * This always replaces VALUE_ATTR with a data-bound value, overwriting whatever was set on
       * the bean before.
       */
      public void initialize(OAWebBean bean, String containerName)
      {
        super.initialize(bean, containerName);
        OAFormValueBean valueBean = (OAFormValueBean) bean;
        /*
             * Since there is no precendence for this attribute, we will always
             * initialize the
             * attribute to a OADataBoundValueFormValue object.
             */
        OADataBoundValueFormValue dataBoundFormValue = 
          new OADataBoundValueFormValue((OAWebBeanDataAttribute)bean);
        valueBean.setAttributeValue(VALUE_ATTR, dataBoundFormValue);
      }
     
    
    
      
      public String getText( OAPageContext pageContext, OAWebBean bean)
      {
        return super.getText(pageContext, bean);
      }
      
      public void setText(OAPageContext pageContext, 
                          OAWebBean bean, 
                          String text)
      {
        super.setText(pageContext, bean, text);
      }
    
      public void setValue( OAPageContext pageContext,  
                            OAWebBean   bean, 
                            Object value)
      {
        // A Boolean is stored as its string form "true" or "false". All other values pass through
        // as given.
        if(value instanceof Boolean)
          super.setValue(pageContext, bean, value.toString());
        else
        super.setValue(pageContext, bean, value);
      }
}
