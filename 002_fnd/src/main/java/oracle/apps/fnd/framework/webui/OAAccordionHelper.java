/*
 * Creates and configures accordion beans for the web bean factory. createWebBean makes an
 * OAAccordionBean, fills it from metadata through setMetaDataProperties or only names it when
 * there is none, and then uses its UI node name as its ID. setMetaDataProperties copies disclosed
 * state, prompt text, height, border width and disabled state after the base class properties.
 * addAkChildren turns a displayed child grouped as "headerButtons" into the accordion's header
 * button bar and adds the other children as indexed children.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAAccordionBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAPageButtonBarBean;

public class OAAccordionHelper extends OAWebBeanContainerHelper
{
    public static final String RCS_ID = "$Header: OAAccordionHelper.java 120.0.12020000.6 2019/04/08 07:45:44 atgops1 noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
    public OAAccordionHelper()
    {
    }
    
    /**
     * Creates the accordion bean, from the metadata when it is given.
     */
    @Override  
    protected OAWebBean createWebBean(OAPageContext pageContext, OAWebBeanMetaData metaData, String uiName)
    {
        OAWebBean retWebBean = new OAAccordionBean();
        if (metaData != null) {
            setMetaDataProperties(pageContext, retWebBean, metaData, uiName);
        } else {
            OAWebBeanHelper.createAndSetUINodeName(pageContext, retWebBean, uiName);
        }
        ((OAAccordionBean)retWebBean).setID(retWebBean.getUINodeName()); 
        return retWebBean;
    }
    
    /**
     * Sets the accordion properties from the JRAD metadata.
     */
    @Override
    protected void setMetaDataProperties(OAPageContext pageContext, OAWebBean parentWebBean, OAWebBeanMetaData metaData, String uiName)
    {
        super.setMetaDataProperties(pageContext, parentWebBean, metaData, uiName);

        OAAccordionBean thisBean = (OAAccordionBean)parentWebBean;
        
        // The disclosed and disabled values are passed as the Boolean objects read from metadata.
        thisBean.setDisclosed((Boolean)metaData.getAttribute(pageContext, DISCLOSED_ATTR));
        thisBean.setText((String)metaData.getAttribute(pageContext, PROMPT_ATTR));

        String height = (String)metaData.getAttribute(pageContext, HEIGHT_ATTR);
        // Height is applied only when the metadata gives one; otherwise the bean keeps its own
        // default.
        if (height != null)
        {
            thisBean.setHeight(height);
        }
        
        // The attribute must be present because the Integer is unboxed into an int; a negative
        // value such as -1 leaves the border width unset.
        int borderWidth = (Integer)metaData.getAttribute(pageContext,BORDER_WIDTH_ATTR);
        if (borderWidth >= 0)
        {
            thisBean.setBorderWidth(borderWidth);
        }

        // Set the disabled value.
        thisBean.setDisabled((Boolean)metaData.getAttribute(pageContext, DISABLED_ATTR));
    }

    @Override
    public void processRequest(OAPageContext pageContext, OAWebBean webBean)
    {
      super.processRequest(pageContext, webBean);      
    }
    @Override
    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
    {
      super.processFormRequest(pageContext, webBean);      
    }

    // Children grouped as "headerButtons" become the header buttons; the rest are indexed children.
    @Override
    protected void addAkChildren(OAPageContext pageContext, OAWebBean parentWebBean, OAWebBeanMetaData parentMetaData)
    {
        OAWebBeanMetaData[] children = parentMetaData.getWebBeanChildrenMetaData(pageContext);
        // Metadata without children adds nothing.
        if(children == null) { return; }

        for(int i = 0; i < children.length; i++)
        {
            // A "headerButtons" child that is not displayed fails this test and is added as an
            // ordinary indexed child instead.
            if (children[i].getGrouping() != null && 
                "headerButtons".equals(children[i].getGrouping().toString()) && 
                children[i].isDisplayed(pageContext))
            {
              String uiNodeName = children[i].getUINodeName(pageContext) ; 
              OAPageButtonBarBean headerButtonsBarBean = null;
              headerButtonsBarBean = (OAPageButtonBarBean)pageContext.getWebBeanFactory().createWebBean(pageContext, parentWebBean, uiNodeName);
              ((OAAccordionBean)parentWebBean).setHeaderButtons(headerButtonsBarBean);
            }
            else
              {
                parentWebBean.addIndexedChild(pageContext.getWebBeanFactory().createWebBean(pageContext, parentWebBean, children[i].getUINodeName(pageContext)));
              }
        }
        
    }
}
