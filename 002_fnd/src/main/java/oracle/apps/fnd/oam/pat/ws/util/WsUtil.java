/*
 * Two static helpers for the page controllers: one adjusts a page's global button bar, one turns
 * an IP address into a host name. disableDefaultGlobalmenu prepares the page layout, looks up each
 * standard global button by name, hides any it finds, and moves the standard logout target onto a
 * custom logout button.
 */
package oracle.apps.fnd.oam.pat.ws.util;

import java.net.InetAddress;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAGlobalButtonBarBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAGlobalButtonBean;

public class WsUtil
{
  public static final String RCS_ID="$Header: WsUtil.java 120.4 2005/09/01 15:11:34 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.pat.ws.util" );
  
  public static void disableDefaultGlobalmenu(OAPageContext pageContext){
    OAPageLayoutBean pageLayoutBean = pageContext.getPageLayoutBean();
    pageLayoutBean.prepareForRendering( pageContext );
    OAGlobalButtonBarBean gbb = (OAGlobalButtonBarBean) pageLayoutBean.getGlobalButtons();
    OAGlobalButtonBean returnToPortal = (OAGlobalButtonBean)gbb.findIndexedChildRecursive("ICX_RETURN_TO_PORTAL");
    OAGlobalButtonBean logout = (OAGlobalButtonBean)gbb.findIndexedChildRecursive("ICX_LOGOUT");
    OAGlobalButtonBean preferences = (OAGlobalButtonBean) gbb.findIndexedChildRecursive("ICX_USER_PREFERENCES");
    OAGlobalButtonBean diag = (OAGlobalButtonBean) gbb.findIndexedChildRecursive("ICX_DIAGNOSTICS");
    OAGlobalButtonBean oamLogout = (OAGlobalButtonBean)gbb.findIndexedChildRecursive("OAM_PAT_LOGOUT");
    /* Hide the standard global buttons.*/
    if(returnToPortal!=null)
      returnToPortal.setRendered(false);
    if(logout!=null){
      /* Hide ICX_LOGOUT and give the custom "OAM_PAT_LOGOUT" button its destination instead.*/
      logout.setRendered(false);
      if(oamLogout!=null){
        // The destination is copied only when both logout buttons exist; otherwise OAM_PAT_LOGOUT
        // keeps its own destination.
        oamLogout.setDestination(logout.getDestination());
      }
    }
    if(preferences!=null)
      preferences.setRendered(false);
    if(diag!=null)
      diag.setRendered(false);
  }
  
   /* This method returns the hostname of a device,given its ip-address */
  public static String getHostNameFromIp(String ip) {
    InetAddress inetAddress=null;
    String hostname=null;
    try {
      inetAddress = InetAddress.getByName(ip);
      // getHostName attempts a reverse lookup and returns the textual address if that lookup
      // fails.
      hostname = inetAddress.getHostName();
    } catch (Exception e) {
      // On any failure, such as an unresolvable name, the input string is returned unchanged.
      hostname = ip;
    }
    return hostname;
  }

}
