/*
 * Builds switcher beans that show one named child chosen by data, and processes form input only
 * for that chosen case. Metadata configures the switcher both as a data-attribute bean and as a
 * container. addAkChildren stores each child under its node name and, for JRAD children, also
 * under a case name cut from the grouping attribute, recording the case names that differ from the
 * item id. initialize binds the child-name attribute to a data-bound value that wraps the
 * switcher. On form submit, the case name is read from the current view row and only that child,
 * or the default case, gets processFormData. In every other situation the superclass handling is
 * used.
 */
package oracle.apps.fnd.framework.webui;

import java.util.Vector;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.beans.OAAttachmentImageBean;
import oracle.apps.fnd.framework.webui.beans.OASwitcherBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageAttachmentLinkBean;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.UINode;
import oracle.jbo.Row;

/**
 * Switcher helper
 */
public class OASwitcherHelper extends OAWebBeanDataAttributeHelper
{
  public static final String RCS_ID="$Header: OASwitcherHelper.java 120.3.12020000.3 2020/05/28 16:29:08 devuser2 ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  

  private static OAWebBeanContainerHelper mContainerHelper = 
    new OAWebBeanContainerHelper();

  public OASwitcherHelper()
  {
  }

  protected OAWebBean createWebBean(OAPageContext pageContext, 
                                    OAWebBeanMetaData metaData, 
                                    String nodeName)
  {
      OASwitcherBean _webBean=new OASwitcherBean();

      if(metaData != null)
      {
        setMetaDataProperties(pageContext,_webBean, metaData, nodeName);
      } else {
          OAWebBeanHelper.createAndSetUINodeName(pageContext, _webBean, nodeName);
      }
      return _webBean;
  }


  protected void setMetaDataProperties(OAPageContext pageContext, 
                                       OAWebBean webBean, 
                                       OAWebBeanMetaData metaData, 
                                       String nodeName)
  {
    // Data-attribute properties are set first, and then the shared container handling applies the
    // container metadata through this helper.
    super.setMetaDataProperties(pageContext, webBean, metaData, nodeName);
    OAWebBeanContainerHelper.setMetaDataProperties(pageContext, 
                                                   this, webBean, 
                                                   metaData, nodeName);
  }

  //For switch items look for grouping defined
  protected void addAkChildren(OAPageContext pageContext, OAWebBean webBean, 
                               OAWebBeanMetaData metaData)
  {
    // Each metadata child is created through the web bean factory and stored as a named child
    // under its node name; null metadata or a null child list adds nothing.
    OASwitcherBean oaSwitcher = (OASwitcherBean)webBean;
    if(metaData != null)
    {      
      OAWebBeanMetaData[] akChildrenMetaData = 
        metaData.getWebBeanChildrenMetaData(pageContext);

      if (akChildrenMetaData == null)
        return;

      for(int i=0; i<akChildrenMetaData.length; i++)
      {
        String  childName = akChildrenMetaData[i].getUINodeName(pageContext);
        OAWebBean childWebBean = 
          pageContext.getWebBeanFactory().createWebBean(pageContext, 
                                                        webBean, 
                                                        childName);
        oaSwitcher.setNamedChild(childName, childWebBean);

        //child also can be keyed with grouping values if they're present
        if(akChildrenMetaData[i].isJRADMetaData(pageContext))
        {
          // The case name is the grouping attribute name after its first ten characters. For
          // example, a child "EditRN" whose case name reads "edit" ends up keyed under both
          // "EditRN" and "edit".
          AttributeKey grouping = akChildrenMetaData[i].getGrouping();

          //the case name follows a fixed-length prefix in the grouping
          //attribute name, so take the rest of the name
          String values =
            grouping.getAttributeName().substring(10,
                                                  grouping.getAttributeName().length());

          if (!values.equals(childName))
          {

              // Case names that differ from the item id are collected in this Vector, and the
              // Vector is written back so that a newly created one is kept; a repeated name is
              // appended again.
              Vector<String> v =  
                  (Vector<String>)oaSwitcher.getAttributeValue("listOfCaseNamesNotMatchingItemId");

              if (v == null)
                  v = new Vector<String>();

              v.add(values);

              oaSwitcher.setAttributeValue("listOfCaseNamesNotMatchingItemId", v);

          }
          
          //Key the child with grouping
          oaSwitcher.setNamedChild(values, childWebBean);

        }
      }
      
    }
  }

  public void initialize(OAWebBean webBean, String namespace)
  {
    super.initialize(webBean, namespace);
    OASwitcherBean oaSwitcher = (OASwitcherBean)webBean;
    // The child to render comes from a data-bound value that wraps the switcher, not from a fixed
    // child name.
    OADataBoundValueSwitcher oaSwitch = 
      new OADataBoundValueSwitcher(oaSwitcher);
    oaSwitcher.setAttributeValue(CHILD_NAME_ATTR, oaSwitch);
  }

    
  protected void processRequestAfterController(OAPageContext pageContext, 
                                               OAWebBean webBean)
  {
    // The superclass and container steps run first. The view checks below are skipped for
    // attachment image beans and for beans whose parent is an attachment link.
    super.processRequestAfterController(pageContext, webBean);
    OAWebBeanContainerHelper.processRequestAfterController(pageContext, this, 
                                                           webBean);
    
    Object pObj = webBean.getAttributeValue(pageContext.getRenderingContext(), 
                                            PARENT);
    if (((webBean instanceof OAAttachmentImageBean) ||
         (pObj instanceof OAMessageAttachmentLinkBean)))
      return;
    
    String viewname=webBean.getViewUsageName();
    String viewattr=webBean.getViewAttributeName();
    OAApplicationModule am=pageContext.getApplicationModule(webBean);
    OAViewObject vo=null;
    if(viewname != null)
      vo=(OAViewObject)am.findViewObject(viewname);
    
    // In developer mode, a missing view object or a null view attribute raises a developer
    // exception naming the view usage with either the application module or the item; outside
    // developer mode nothing is reported.
    if(vo == null && (pageContext.isDeveloperMode()))
      {
        pageContext.raiseDeveloperException(
          new OAException("FND", "FND_VIEWOBJECT_NOT_FOUND", 
                          new MessageToken[]{new MessageToken("VONAME",
                                                              viewname),new MessageToken("APPLICATION_MODULE",
                                                                                         am.getDefFullName())}));
      }
    if(viewattr==null && (pageContext.isDeveloperMode()))
      {
        pageContext.raiseDeveloperException(
          new OAException("FND", "FND_VO_ATTR_IS_NULL", 
                          new MessageToken[]{new MessageToken("VIEWUSAGE",
                                                              viewname),new MessageToken("REGIONITEM",
                                                                                         webBean.getUINodeName())}));
      }
  }

  protected void processFormRequestAfterController(OAPageContext pageContext,
                                                   OAWebBean webBean)
  {
    // The data-attribute form-request step runs first, then the container step.
    super.processFormRequestAfterController(pageContext, webBean);
    OAWebBeanContainerHelper.processFormRequestAfterController(pageContext, this, webBean);
  }

  protected void processFormDataNamedChildren(OAPageContext pageContext, 
                                              UINode node)
  {
    OAWebBean webBean = (OAWebBean)node;
    // The switcher falls back to the superclass handling when it has no usable view binding, when
    // no row is found, or when the row's case value is null or blank.
    if(!isValid(pageContext, webBean))
    {
      super.processFormDataNamedChildren(pageContext, node);
      return;
    }

    Row row = getViewObjectRow(pageContext, (OASwitcherBean)webBean);

    if (row == null)
    {
      super.processFormDataNamedChildren(pageContext, node);
      return;
    }



    String attribute = webBean.getViewAttributeName();
    // The row attribute named by the view attribute holds the case name, for example "edit", which
    // selects the named child.
    String switchName = (String)row.getAttribute(attribute);

    //If no case is set in the row, let the default processing
    //populate data in the view object row
    if((switchName == null) || "".equals(switchName.trim()))
    {
      super.processFormDataNamedChildren(pageContext, node);
      return;
    }
      
    //One ends up here when a child never was created because it wasn't defined
    //so just take the default case.
    UINode childNode = 
      webBean.getNamedChild(null, switchName);

    // A case name with no matching named child falls back to the default case; if that child is
    // missing too, no child is processed.
    if (childNode == null)
    {
      childNode = 
         webBean.getNamedChild(null, 
                               ((OASwitcherBean)webBean).getDefaultCase());
    }
    
    if (childNode != null)
    {
      // An OAWebBean child runs its own processFormData, while for any other node this helper
      // walks its children.
      if(childNode instanceof OAWebBean)
        ((OAWebBean)childNode).processFormData(pageContext);
      else
        processFormDataChildren(pageContext, childNode);
    }
  }

  private boolean isValid(OAPageContext pageContext, OAWebBean webBean)
  {
    String viewUsage = webBean.getViewUsageName();
    String viewAttribute = webBean.getViewAttributeName();

    // The switcher is valid only when both the view usage and view attribute names are set and the
    // application module finds the view object; for example, a null attribute name gives false
    // without any lookup.
    if ( viewUsage == null || viewAttribute == null)
      return false;
   
    boolean isValid = true;

    OAViewObject vo = (OAViewObject)pageContext.getApplicationModule(webBean).
                        findViewObject(viewUsage);

    if (vo == null)
      isValid = false;
    
    return isValid;

  }

}
