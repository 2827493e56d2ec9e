package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAApplicationSwitcherBean;

/**
 * Creates application switcher beans for the web bean factory.
 */
public class OAApplicationSwitcherHelper extends OAWebBeanContainerHelper
{
    public static final String RCS_ID="$Header: OAApplicationSwitcherHelper.java 120.1 2005/06/02 15:20:14 atgops1 noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.framework.webui");

    /**
     * Creates an instance of the ApplicationSwitcher bean and initializes
     * all of the standard properties.
     * @param pageContext context, which represents the state of the request
     * @param bean The metadata of the bean to be instantiated, may be null
     * @param container The node name used for the bean
     * @return An application switcher bean.
     */
    @Override
    protected OAWebBean createWebBean(OAPageContext pageContext, 
                                      OAWebBeanMetaData bean, 
                                      String container)
    {
        OAApplicationSwitcherBean rg = new OAApplicationSwitcherBean();
        // With metadata, properties come from it. Without it, only a UI node name is generated
        // from the container name.
        if (bean != null)
        {
          setMetaDataProperties(pageContext, rg, bean, container);
        }
        else
        {
          OAWebBeanHelper.createAndSetUINodeName(pageContext, rg, container);
        }
        // In both branches the bean ID always equals its UI node name.
        rg.setID(rg.getUINodeName());
        return rg;
    }
}
