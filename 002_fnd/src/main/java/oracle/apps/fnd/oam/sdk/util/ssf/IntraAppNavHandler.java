package oracle.apps.fnd.oam.sdk.util.ssf;

import java.util.Enumeration;

import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.util.RedirectUtils;

/** 
* This class is a general purpose redirect handler. To use it in a page, fill out the following
* hidden fields in the page:
*
* <table BORDER=>
*  <tr><td><ohw:hiddenfield text="hidden" name="event" size="30" value="redirectFSM" /></td></tr>
*  <tr><td><ohw:hiddenfield text="hidden" name="r_type" size="30" value="..." /></td></tr>
*  <tr><td><ohw:hiddenfield text="hidden" name="r_page" size="30" value="..." /></td></tr>
*  <tr><td><ohw:hiddenfield text="hidden" name="r_ppn1" size="30" value="..." /></td></tr>
*  <tr><td><ohw:hiddenfield text="hidden" name="r_ppv1" size="30" value="..." /></td></tr>
*  <tr><td><ohw:hiddenfield text="hidden" name="r_event" size="30" value="..." /></td></tr>
*  <tr><td><ohw:hiddenfield text="hidden" name="r_epn1" size="30" value="..." /></td></tr>
*  <tr><td><ohw:hiddenfield text="hidden" name="r_epv1" size="30" value="..." /></td></tr>
* </table>
*
* The general use of the hidden fields is as follows:
*
*  +==============+==============================================================================================+
*  | event        | Name of the FSM event (will be "redirectFSM")                                                |
*  +--------------+----------------------------------------------------------------------------------------------+
*  | r_type       | Type of the redirect page (May have either 'OAM' or 'OA')                                    |
*  +--------------+----------------------------------------------------------------------------------------------+
*  | r_page       | Page or function to which the redirect page will be forwarded to                             |
*  +--------------+----------------------------------------------------------------------------------------------+
*  | r_ppn1       | Property name, any number of such properties may exist.                                      |
*  +--------------+----------------------------------------------------------------------------------------------+
*  | r_ppv1       | Property value for the corresponding property name (r_ppn1 / r_ppv1 form a pair).            |
*  +--------------+----------------------------------------------------------------------------------------------+
*  | r_event      | FSM redirect page event                                                                      |
*  +--------------+----------------------------------------------------------------------------------------------+
*  | r_epn1       | Event property name, any number of such event properties may exist                           |
*  +--------------+----------------------------------------------------------------------------------------------+
*  | r_epv1       | Event property value for the corresponding event property name (r_epn1 / r_epv1 form a pair).|
*  +==============+==============================================================================================+
*
* FSM redirector given the r_type and r_page does the following:
*
* 1) If r_type is OA then generate a redirect page that launches the self service function r_page
*    with the page/event properties.
* 2) If r_type is OAM then call PageUtil.generateRedirectPage which will return a redirectPage to the
*    Flow service framework.
* 3) Otherwise do nothing.
*/


public class IntraAppNavHandler extends oracle.apps.fnd.oam.sdk.common.OAMHandler
{
   public final static String RCS_ID = "$Header: IntraAppNavHandler.java 120.1 2006/02/27 14:57:10 devuser noship $";
   private final static String clNm = "IntraAppNavHandler";

   public final static String IAN_REDIRECT_TYPE              = "r_type";	
   public final static String IAN_REDIRECT_TYPE_OAM          = "OAM";
   public final static String IAN_REDIRECT_TYPE_OA           = "OA";
   public final static String IAN_REDIRECT_PAGE              = "r_page";
   public final static String IAN_PAGE_PROP_NAME_PREFIX      = "r_ppn";
   public final static String IAN_PAGE_PROP_VALUE_PREFIX     = "r_ppv";

   public final static String  IAN_RED_PAGE_EVENT            = "r_event";
   public final static String  IAN_RED_EVENT_PROP_NAME_PREFIX = "r_epn";
   public final static String  IAN_RED_EVENT_PROP_VALUE_PREFIX = "r_epv" ;
   
   /**
    * Handles the redirectFSM event described above. r_page must be non-null, and for r_type OAM it
    * must have at least four characters. If r_type is neither OAM nor OA, no redirect is built and
    * null is returned.
    */
   public static EventResult doRedirectFSM(BajaContext bc, Page p, PageEvent pe) throws Throwable
   {
     final String md_nm = "doRedirectFSM";
     String prefix = oamLogCntx(clNm, md_nm, bc);
     Logger.println(prefix, "In", 0);

     EventResult er = null;
    
     // Get the Mandatory parameters
    
     final String r_type = pe.getParameter(IntraAppNavHandler.IAN_REDIRECT_TYPE);
     final String r_page = pe.getParameter(IntraAppNavHandler.IAN_REDIRECT_PAGE);
    
    
     // save the value for FSM redirection
     ArrayMap pg_props = new ArrayMap(5);
     ArrayMap event_props = new ArrayMap(5);
     
     // Obtain all the parameter names
     Enumeration pNames = pe.getParameterNames();
     if (pNames != null) {
       while (pNames.hasMoreElements()) {
         // Names are trimmed before prefix matching, and the trimmed name is used to read the
         // value.
         final String pNm = ((String) pNames.nextElement()).trim();
         final String pVal = pe.getParameter(pNm).trim();
	 // A name parameter is paired with the value parameter that has the same suffix, e.g. r_ppn2
	 // pairs with r_ppv2. The name's trimmed value becomes the key and the paired value is stored
	 // as sent. A name without its value parameter is dropped. r_page and r_ppv* do not start with
	 // r_ppn, so they fall through here.
	 if (pNm.indexOf(IAN_PAGE_PROP_NAME_PREFIX) == 0) {
             // page properties
           String pgPropValStr = IntraAppNavHandler.IAN_PAGE_PROP_VALUE_PREFIX + pNm.substring(IAN_PAGE_PROP_NAME_PREFIX.length());
	   String pgPropVal = pe.getParameter(pgPropValStr);
	   if (pgPropVal != null)
	     pg_props.put(pVal, pgPropVal);
	 } else if (pNm.indexOf(IAN_RED_EVENT_PROP_NAME_PREFIX) == 0) {
             String evPropValStr = IntraAppNavHandler.IAN_RED_EVENT_PROP_VALUE_PREFIX + pNm.substring(IAN_RED_EVENT_PROP_NAME_PREFIX.length());
	   String evtPropVal = pe.getParameter(evPropValStr);
	   if (evtPropVal != null)
	     event_props.put(pVal, evtPropVal);
	 }
	}
    }
    // add target to page properties, falling back to the apps name
    String target = p.getProperty("target");
    if (target == null)
      target = OAMHandler.getAppsName(bc);
    if (target != null)
      pg_props.put("target", target);

    // OAM: the function name loses its first four characters, e.g. "OAM_SERVICE_INSTANCE" becomes
    // "SERVICE_INSTANCE", and is then mapped to a page file name. r_event is passed as the page
    // event and is null when absent.
    if (IAN_REDIRECT_TYPE_OAM.equals(r_type)) {
      // Redirect page is generated by FSF.
      // strip the four character function prefix (e.g. "OAM_")
      String fsf_r_page = r_page.substring(4);
      
 
      fsf_r_page = OAMHandler.getFileName(fsf_r_page); 
      Page redirectPage = PageUtil.generateRedirectPage(bc, fsf_r_page, pg_props, pe.getParameter(IntraAppNavHandler.IAN_RED_PAGE_EVENT), event_props);
      er = new EventResult(redirectPage);
    } else if (IAN_REDIRECT_TYPE_OA.equals(r_type)) {
      String lPage = "oam/common/redirectPage";
      String lEvent = "launchSSF";

      /* set F param */
      event_props.put("f", r_page);
      Page redirectPage = PageUtil.generateRedirectPage(bc, lPage, pg_props, lEvent, event_props);
      
      er = new EventResult(redirectPage);
    }
    
    Logger.println(prefix, "Out", 0);




    return er;
  }


  /**
  * Functional testing of IntraAppNavHandler.
  *
  * Builds a sample redirectFSM request and redirects to it through OAURLProvider.
  */
  public static EventResult _test_doRedirectFSM(BajaContext bc, Page p, PageEvent pe) throws Throwable
  {
    final String clNm = IntraAppNavHandler.clNm;
    final String md_nm = "_test_doRedirectFSM";

    String prefix = oamLogCntx(clNm, md_nm, bc);
    Logger.println(prefix, "In", 0);

    // Create a redirectFSM event with sample parameters and
    // call eventResult construct.
    
    ArrayMap evNParams = new ArrayMap(20);
    evNParams.put("event", "redirectFSM");
    evNParams.put("r_type", "OAM");
    evNParams.put("r_page", "OAM_SERVICE_INSTANCE");
    evNParams.put("r_ppn1", "service_handle");
    evNParams.put("r_ppv1", "FNDICM");
    evNParams.put("r_ppn2", "id");
    evNParams.put("r_ppv2", "0");
    evNParams.put("r_event", "0");

    evNParams.put("r_epn1", "ae");
    evNParams.put("r_epv1", "Y");
    evNParams.put("r_epn2", "ac");
    evNParams.put("r_epv2", "Y");

    final String nxtUrl = OAURLProvider.getURL(bc, p, "abc", "OAM_FUNCTION_MAP", evNParams);
    Page rPage = RedirectUtils.getRedirectPage(nxtUrl);
    
    return new EventResult(rPage);
  }

  

}
