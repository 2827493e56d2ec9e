package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.cabo.share.agent.Agent;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.laf.base.xhtml.XhtmlLafUtils;

/***
 * A collection of methods to determine the agent/user agent
 * attributes.
 *
 * These methods should be used when you need asset (css, js, image etc.)
 * probing logic.
 */
public class AgentUtils
{
    /**
     * Private so that the class only offers its static helpers.
     */
    private AgentUtils()
    {
        // Not to be instantiated
    }

    public static final String  RCS_ID="$Header: AgentUtils.java 120.1.12020000.7 2016/07/13 08:02:17 spunam ship $";
    public static final boolean RCS_ID_RECORDED =  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

    /***
     * this returns true if the users browser is Safari
     *
     * Usage Example :
     *
     * if (AgentUtils.isSafari(pageContext)) { // Do Safari related stuff }
     * 
     * @param pageContext
     * @return true if the current Agent is Safari
     */

    static public boolean isSafari(OAPageContext pageContext)
    {
        // 11 is the agent application id of Safari
        return 11 ==
               pageContext.getRenderingContext().getAgent().getAgentApplication();
    }

    /***
     * this returns true if the user agent is a touch enabled device
     *
     * Usage Example :
     *
     * if (AgentUtils.isTouchDevice(pageContext)) { // Do Touch Specific stuff }
     * 
     * @param pageContext
     * @return true if the current Agent is a touch device
     */

    static public boolean isTouchDevice(OAPageContext pageContext)
    {
        // Touch detection reads the rendering context's agent, while the iOS and Android checks
        // below read the HTTP agent.
        RenderingContext rc = pageContext.getRenderingContext();
        return XhtmlLafUtils.isTouchDevice(rc);
    }

    /***
     * this returns true if the user agent is a tablet enabled device
     *
     * Usage Example :
     *
     * if (AgentUtils.isTablet(pageContext)) { // Do tablet specific stuff }
     * 
     * @param pageContext
     * @return true if the current Agent is touch, touch will be used as hardcoded stub in this version.
     */

    static public boolean isTablet(OAPageContext pageContext)
    {
        // Every touch device counts as a tablet here, phones included; there is no separate tablet
        // test.
        return isTouchDevice(pageContext);
    }

    /**
     * True only when the HTTP agent reports OS id 7. A null page context or a missing agent gives
     * false rather than an exception.
     */
    static public boolean isAgentIOS(OAPageContext pageContext)
    {
      if(pageContext == null)
        return false;

      //Check OS against the Agent object in order to determine if the device is an iOS device or not.
      Agent agent = pageContext.getHttpAgent();
      // 7 is the agent OS id of iOS
      return agent != null? 7 == agent.getAgentOS() : false; 
    }

    /**
     * Same null handling as isAgentIOS, but matching OS id 8.
     */
    static public boolean isAgentAndroid(OAPageContext pageContext)
    {
      if(pageContext == null)
        return false;

      //Check OS against the Agent object in order to determine if the device is an Android smartphone or not.
      Agent agent = pageContext.getHttpAgent();
      // 8 is the agent OS id of Android
      return agent != null? 8 == agent.getAgentOS() : false;
    }
}
