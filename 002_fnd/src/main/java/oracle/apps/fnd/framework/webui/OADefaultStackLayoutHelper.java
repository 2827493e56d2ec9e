/*
 * Builds default stack layout beans. addAkChildren nests one inner stack layout, wrapped in a form
 * when the style is DEFAULT_FORM_STACK, and adds a bean for each displayed child metadata entry to
 * that inner stack rather than to the outer bean. processRequestAfterController prepares the bean
 * once, guarded by PREPARED_FOR_RENDERING, before the inherited processing runs, and preparation
 * removes nested forms from form-stack beans.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormBean;
import oracle.apps.fnd.framework.webui.beans.layout.OADefaultFormStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OADefaultStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;

public class OADefaultStackLayoutHelper extends OAHeaderHelper
{

  static public final String RCS_ID = "$Header: OADefaultStackLayoutHelper.java 120.1 2005/06/03 01:55:53 opsuser1 noship $";
  static public final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  protected OAWebBean createWebBean(OAPageContext pageContext,
                             OAWebBeanMetaData metaData,
                             String defaultID)
  {
    OADefaultStackLayoutBean webBean = new OADefaultStackLayoutBean();

    if (metaData != null)
    {
       setMetaDataProperties(pageContext, webBean, metaData, defaultID);
    }
    else
    {
      OAWebBeanHelper.createAndSetUINodeName(pageContext, webBean, defaultID);
    }

    return webBean;
  }


 protected void addAkChildren
     (OAPageContext pageContext,
      OAWebBean  webBean,
      OAWebBeanMetaData metaData)
   {

     OADefaultStackLayoutBean stackBean = (OADefaultStackLayoutBean)webBean;

     OAWebBeanFactory webBeanFactory = pageContext.getWebBeanFactory();
     OAStackLayoutBean childBean = (OAStackLayoutBean)webBeanFactory.createWebBean
                                    (pageContext, "STACK_LAYOUT");
     String styleVal = metaData.getStyle(pageContext);
     // Comparing from the constant means a null style simply takes the plain branch.
     if ("DEFAULT_FORM_STACK".equals(styleVal))
     {
       // The form stack style wraps the stack layout in a form.
       OAFormBean formBean = (OAFormBean)webBeanFactory.createWebBean(pageContext,
                               "HTMLFORM");

       stackBean.addIndexedChild(formBean);
       formBean.addIndexedChild(childBean);
     }
     else
     {
       stackBean.addIndexedChild(childBean);
     }
     OAWebBeanMetaData childMetaData[] = metaData.getWebBeanChildrenMetaData(pageContext);
     int numberOfChildren =  (childMetaData==null)?0:childMetaData.length;

     for (int i=0;i<numberOfChildren;i++)
     {
        // Null entries are skipped; a child hidden in the current metadata but displayed in the
        // base metadata is still created.
        if ( (childMetaData[i]!=null) &&
             (childMetaData[i].isDisplayed(pageContext) ||
              (childMetaData[i].isDisplayedInBaseMetadata(pageContext))))
        {    
          childMetaData[i].getStyle(pageContext);
          // The new bean is created with the outer stack bean as its parent but is added to the
          // inner stack layout.
          childBean.addIndexedChild
            (webBeanFactory.createWebBean
             (pageContext,
              webBean,
              childMetaData[i].getUINodeName(pageContext)));
       }
    }
  }


  protected void processRequestAfterController(OAPageContext pageContext,
                                               OAWebBean  webBean)
  {
  
  Boolean prepared = (Boolean)webBean.getAttributeValue(PREPARED_FOR_RENDERING);
    // Preparing before the inherited processing lets it see the final tree, and the flag keeps
    // nested forms from being removed more than once.
    if (prepared == null || !prepared.booleanValue())
    {
      prepareForRendering(pageContext, webBean);
    }
   super.processRequestAfterController(pageContext, webBean);
   
  }


  public void prepareForRendering(OAPageContext pageContext,
                                  OAWebBean  webBean)
  {
    // Only form-stack beans have nested forms removed, but every bean is marked prepared.
    if ( (webBean instanceof OADefaultFormStackLayoutBean) )
    {
         OADefaultRendererUtils.removeNestedForm(pageContext, webBean);
    }
    webBean.setAttributeValue(PREPARED_FOR_RENDERING, Boolean.TRUE);
  }

}
