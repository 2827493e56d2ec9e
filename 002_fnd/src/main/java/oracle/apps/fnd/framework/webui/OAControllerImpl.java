package oracle.apps.fnd.framework.webui;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * Base controller whose three hooks do nothing, so a subclass overrides only the hooks it needs.
 */
public class OAControllerImpl implements OAController, OAWebBeanConstants
{
  public static final String RCS_ID = "$Header: OAControllerImpl.java 120.1 2005/06/02 17:08:24 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");


  public OAControllerImpl()
  {}

  public void processRequest(OAPageContext context, OAWebBean webBean)
  {}
  
  public void processFormData(OAPageContext context, OAWebBean webBean)
  {}

  public void processFormRequest (OAPageContext context, OAWebBean webBean)
  {}

  /**
   * Returns the application module that the context associates with the given bean.
   */
  protected OAApplicationModule getApplicationModule(OAPageContext context, OAWebBean webBean)
  {
    return context.getApplicationModule(webBean);
  }
  
  /**
   * Every createWebBean overload forwards its arguments unchanged to the factory from
   * context.getWebBeanFactory(). The overloads differ only in which factory overload they reach.
   */
  public OAWebBean createWebBean(OAPageContext context,
                                 String webBeanType, 
                                 int destination)    
  {
    return context.getWebBeanFactory().createWebBean(context,
                                                     webBeanType, 
                                                     destination);
  }
    
  public OAWebBean createWebBean(OAPageContext context,
                                 OAWebBean parent,
                                 String webBeanType, 
                                 int destination)    
  {
    return context.getWebBeanFactory().createWebBean(context,
                                                     parent,
                                                     webBeanType, 
                                                     destination);
  }
    
  /**
   * This overload alone is protected, so only subclasses can call it.
   */
  protected OAWebBean createWebBean(OAPageContext context,
                                 OAWebBean parent,
                                 String webBeanType)    
  {
    return context.getWebBeanFactory().createWebBean(context,
                                                     parent,
                                                     webBeanType);
  }  

  public OAWebBean createWebBean(OAPageContext context,
                                 OAWebBean parent,
                                 String webBeanType, 
                                 String webBeanID)    
  {
    return context.getWebBeanFactory().createWebBean(context,
                                                     parent,
                                                     webBeanType, 
                                                     webBeanID);
  }


  public OAWebBean createWebBean(OAPageContext context,
                                 String webBeanType)    
  {
    return context.getWebBeanFactory().createWebBean(context,
                                                     webBeanType);
  }
    
  public OAWebBean createWebBean(OAPageContext context,
                                 String webBeanType, 
                                 String nameSpace)    
  {
    return context.getWebBeanFactory().createWebBean(context,
                                                     webBeanType, 
                                                     nameSpace);
  }

  public OAWebBean createWebBean(OAPageContext context,
                                 String webBeanType, 
                                 String namespace, 
                                 String localName)    
  {
    return context.getWebBeanFactory().createWebBean(context,
                                                     webBeanType, 
                                                     namespace, 
                                                     localName);
  }
  
  public OAWebBean createWebBean(OAPageContext context,
                                 OAWebBean parent,
                                 String webBeanType, 
                                 String instanceId, 
                                 boolean faceted)    
  {
    return context.getWebBeanFactory().createWebBean(context,
                                                     parent,
                                                     webBeanType, 
                                                     instanceId, 
                                                     faceted);
  }
  
  
    public OAWebBean createWebBean(OAPageContext context,
                                   String webBeanType, 
                                   String instanceId, 
                                   boolean faceted)    
    {
      return context.getWebBeanFactory().createWebBean(context,
                                                       webBeanType, 
                                                       instanceId, 
                                                       faceted);
    }
  
    /**
     * Builds a label for the child named childName from the metadata cached on webBean under
     * META_DATA_CACHE_ATTR. If no metadata is cached there, this throws NullPointerException. If
     * the child lookup returns null, isDisplayed throws NullPointerException.
     */
    public OAWebBean createLabel(OAPageContext context,
                                 OAWebBean webBean, 
                                 String childName)
    {
      OAWebBeanFactory helper = context.getWebBeanFactory();
      OAWebBeanMetaData desc = ((OAWebBeanMetaData)webBean.getAttributeValue(META_DATA_CACHE_ATTR))
        .findChildWebBeanMetaData(context,childName);

      // The factory must return an OAStaticStyledTextBean for "LABEL", or the cast throws
      // ClassCastException.
      OAStaticStyledTextBean text = (OAStaticStyledTextBean)helper.createWebBean(context, "LABEL");

      // Rendering follows the child's displayed flag.
      text.setRendered(desc.isDisplayed(context));

      // The label and style class are set only when the metadata supplies them; otherwise the bean
      // keeps its own values.
      if (desc.getLabel(context) != null)
        text.setLabel(desc.getLabel(context));

      if (desc.getCSSLabelClassName(context)!=null)
        text.setStyleClass(desc.getCSSLabelClassName(context));

      return text;
    }

  
  /**
   * Validate incoming parameters.  If the incoming parameter is invalid,
   * an array of strings is returned detailing the incorrect parameters to the framework.
   * Developers can determine the level of validation required by the parameter passed in or return null if no 
   * validation is required.
   *@return String[] an array of strings describing the invalid parameter names.
   *@param context  the current page context.
   *@param parameters Vector representing a list of incoming parameters.
   */  
  public String[] validateParameters(OAPageContext context, Vector parameters)
  {
    // The default accepts every parameter, so subclasses must override this to reject any.
    return null; 
  }

  
  /**
   * Validate incoming form parameters.  If the incoming parameter is invalid, 
   * an array of strings is returned detailing the incorrect parameters to the framework.
   * Developers can determine the level of validation required by the parameter passed in or return null if no 
   * validation is required.
   *@return String[]  an array of strings detailing the invalid parameter values.  
   *@param context  the current page context.
   *@param parametersList a list of parameters passed into to the framework on a HTTP Form Submission.
   */   
  public String[] validateFormParameters(OAPageContext context, ParametersList parametersList)
  {
    return null;    
  }


  /**
   * Validate incoming parameters for xss.  If the incoming parameter is xss attackable, 
   * an array of strings is returned detailing the incorrect parameters to the framework.
   * Developers can determine the level of validation required by the parameter passed in or return null if no 
   * validation is required.
   *@return String[] an array of strings describing the invalid parameter names.
   *@param context  the current page context.
   *@param parameters Vector representing a list of incoming parameters.
   */  
  public String[] validateParametersXSS(OAPageContext context, Vector parameters)
  {
    return null; 
  }
}
