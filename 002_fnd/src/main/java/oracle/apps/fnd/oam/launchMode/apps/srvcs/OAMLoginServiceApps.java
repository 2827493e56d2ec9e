/*
 * Provides the Apps-mode login service by passing each event handler and each data provider
 * straight to the matching static method of oamLogin, with the arguments unchanged. getCredentials
 * is the one exception and supplies no data.
 */
package oracle.apps.fnd.oam.launchMode.apps.srvcs;

import oracle.apps.fnd.oam.sdk.srvc.login.OAMLoginService;
import oracle.apps.fnd.oam.servlet.ui.handlers.oamLogin;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;

public class OAMLoginServiceApps extends OAMLoginService
{
   public static final String RCS_ID="$Header: OAMLoginServiceApps.java 120.0 2005/05/07 10:40:57 buildacct noship $";
  private static final String clNm = "oracle.apps.fnd.oam.launchMode.apps.srvcs.OAMLoginServiceApps";

  /**
   * Any Throwable raised by oamLogin propagates unchanged to the caller; the same holds for
   * doLogout and returnToPortal.
   */
  public EventResult doLogin(BajaContext context, Page page, PageEvent event) throws Throwable
  {
     return oamLogin.doLogin(context, page, event);
  }
  
  public EventResult doLogout(BajaContext context, Page page, PageEvent event) throws Throwable
  {
    return oamLogin.doLogout(context, page, event);
  }

  public EventResult returnToPortal(BajaContext context, Page page, PageEvent event) throws Throwable
  {
    return oamLogin.returnToPortal(context, page, event);
  }

  /**
   * The DataObject providers return whatever oamLogin builds, including null, and add no data of
   * their own.
   */
  public DataObject getLinks(RenderingContext rc,String name, String id)
  {
    return oamLogin.getLinks(rc, name, id);
  }

  public DataObject getLoginMode(RenderingContext rc,String name, String id)
  {
     return oamLogin.getLoginMode(rc, name, id);
  }

  public DataObject getLoginData(RenderingContext rc,String name, String id)
  {
    return oamLogin.getLoginData(rc, name, id);
  }

  public DataObject getHelpDest(RenderingContext rc,String name, String id)
  {
       return oamLogin.getHelpDest(rc, name, id);
  }

  public DataObject getErrorMsg(RenderingContext rc,String name, String id)
  {
    return oamLogin.getErrorMsg(rc, name, id);
    }
  public DataObject getFunctionsCustomization(RenderingContext rc,String name, String id)
  {
    return oamLogin.getFunctionsCustomization( rc, name, id);
  }
  public DataObject getCredentials(RenderingContext rc, String name, String id)
  {
    // No credentials are provided.
    return null;
  }
  
}
