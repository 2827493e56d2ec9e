/*
 * Decides whether the client is a PDA, an iOS device or an Android device, from the Agent given by
 * the rendering or page context. The PDA checks store their answer in the HTTP session under
 * _is_pda. The first check in a session therefore decides it for all later requests in that
 * session. The iOS and Android checks read the agent on every call. Callers get the shared
 * instance from getMobileUtils.
 */
package oracle.apps.fnd.framework.webui;

import javax.servlet.http.HttpSession;
import javax.servlet.jsp.PageContext;

import oracle.apps.fnd.common.VersionInfo;
import oracle.cabo.share.agent.Agent;
import oracle.cabo.ui.ServletRenderingContext;

/**
 * Utility(wrapper) class to check the User Agent, to see if it is mobile or not.
 */
public class MobileUtils
{
  public static final String RCS_ID = "$Header: MobileUtils.java 120.11.12020000.4 2015/10/12 07:36:18 spunam ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
  
  /**
   * Created on the first getMobileUtils call and reused after that.
   */
  private static MobileUtils mUtil = null;
  private static final String _IS_PDA = "_is_pda";

  /**
   * No Public constructor.
   */
  protected MobileUtils()
  {
  }

  /**
   * Returns the singleton instance of this class.
   * @return An instance of this class.
   */
  public static MobileUtils getMobileUtils()
  {
    if (mUtil == null)
    {
      mUtil = new MobileUtils();
    }
    return mUtil;
  }
  
  /**
   * To check the user agent,to see if it is a mobile(one can say PDA here),or if the client is browser
   * a pc.
   * @param  context OAPageContext - A reference to the OAPageContext, from which we will get the jsp page context
   * @return boolean
   */
  public boolean isAgentPDA(OAPageContext context)
  {
    // The context must be an OAPageContextImpl, since it is cast to reach the JSP page context. A
    // null JSP page context gives false.
    return this.isAgentPDA(((OAPageContextImpl)context).getJSPPageContext());
  }
  
  /**
   * To check the user agent,to see if it is a mobile(one can say PDA here),or if the client is browser
   * a pc. The result is cached in the http session under a key, so this logic
   * is not executed again for later requests of the same session.
   * @param  context PageContext - The reference to the jsp page context.
   * @return boolean.
   */
  public boolean isAgentPDA(PageContext context)
  {
    if (context == null)
      return false;

    boolean response = false;

    HttpSession session = context.getSession();
    // A Boolean cached by an earlier request is used as is. Without a session nothing is cached,
    // and the agent is read on every call.
    Boolean is_PDA = (session == null) ? null : (Boolean)session.getValue(_IS_PDA);    
    if (is_PDA == null)
    {
      // Built only when nothing is cached, to reach the parsed agent.
      ServletRenderingContext rc = new ServletRenderingContext(context);
      Agent userAgent = rc.getAgent();
      
      // agent type 2 is a PDA
      if (userAgent != null && (userAgent.getAgentType() == 2))
        is_PDA = Boolean.TRUE;
      else
        is_PDA = Boolean.FALSE;

      // Both answers are stored, so a missing agent is remembered as not a PDA for the rest of the
      // session.
      if (session != null)
      {
        session.putValue(_IS_PDA, is_PDA);
      }
    }
    response = is_PDA.booleanValue();

    return response;
  }
  
  /**
   * To check the user agent,to see if it is a mobile(one can say PDA here),or if the client is browser
   * a pc.
   * @param context     ServletRenderingContext - A reference to servlet rendering context
   * @return   boolean.
   */
  public boolean isAgentPDA(ServletRenderingContext context)
  {
    if (context == null)
      return false;
    boolean response = false;
    HttpSession httpSession = context.getHttpSession();
    // Uses the same _is_pda key as the PageContext overload, so whichever runs first in a session
    // sets the answer both return.
    Boolean is_PDA = (httpSession == null) ? null : (Boolean)httpSession.getValue(_IS_PDA);    
    if (is_PDA == null)
    {
      oracle.cabo.share.agent.Agent userAgent = context.getAgent();
      
      // agent type 2 is a PDA
      if (userAgent != null && (userAgent.getAgentType() == 2))
        is_PDA = Boolean.TRUE;
      else
        is_PDA = Boolean.FALSE;
     
      if (httpSession != null)
      {
        httpSession.putValue(_IS_PDA, is_PDA);
      }
    }
    response = is_PDA.booleanValue();
    return response;
  }
  
  
  /**
   * To check the user agent, Whether OS is IOS.
   * @param  context OAPageContext - A reference to the OAPageContext.
   * @return boolean.True, if the os is IOS. 
   */
  public boolean isAgentIOS(OAPageContext context)
  {
    if (context == null)
    {
      return false;
    }
    Agent userAgent = context.getHttpAgent();
    boolean boolVal = false;
    // Nothing is cached here. With no agent the result stays false.
    if ( userAgent != null)
    {
      // agent OS 7 is iOS
      boolVal = ( 7 == userAgent.getAgentOS());
    }        
    return boolVal;
  }

  /**
   * To check the user agent, Whether OS is Android.
   * @param  context OAPageContext - A reference to the OAPageContext.
   * @return boolean.True, if the os is Android. 
   */
  public boolean isAgentAndroid(OAPageContext context)
  {
    if (context == null)
    {
      return false;
    }
    Agent userAgent = context.getHttpAgent();
    boolean boolVal = false;
    // Nothing is cached here. With no agent the result stays false.
    if ( userAgent != null)
    {
      // agent OS 8 is Android
      boolVal = (8 ==  userAgent.getAgentOS());
    }        
    return boolVal;
  }

}
