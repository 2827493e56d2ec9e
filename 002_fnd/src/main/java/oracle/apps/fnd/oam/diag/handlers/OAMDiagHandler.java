/*
 * Connects the OAM pages to a diagnostics component that may or may not be on the classpath. A
 * static initializer checks once, by reflection, for the component's handler class and its
 * getJSFunctions method. It records the result in DIAG_EXISTS and caches the parameter-type arrays
 * that OAMDiagStatsHandler reuses. Data providers either invoke the resolved method or fall back
 * to an empty DictionaryData. The link providers build navigation URLs from the current decoded
 * page and return them under the key "url".
 */
package oracle.apps.fnd.oam.diag.handlers;

import java.lang.reflect.Method;

import oracle.apps.fnd.oam.sdk.common.OAMException;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

public class OAMDiagHandler extends OAMHandler
{
 public final static String RCS_ID =
 "$Header: OAMDiagHandler.java 120.2 2008/02/15 20:02:00 dev01 ship $";

 public final static String clNm = "oracle.apps.regress.qatool.oam.diag.handlers.OAMDiagHandler";

 /**
  * Set once during class initialization and never changed afterwards; each method here or in
  * OAMDiagStatsHandler that invokes a cached Method checks it first.
  */
 private static boolean DIAG_EXISTS = false;

 private static Class diagHandler;
 private static Method getJSFunctions;

 /**
  * Shared signature shapes: providers take (RenderingContext, String, String) and events take
  * (BajaContext, Page, PageEvent). They stay null if the check fails before they are assigned.
  */
 private static Class[] providerTypes;
 private static Class[] eventTypes;

 static
 {
   // Runs when the class is first loaded, so OAMDiagStatsHandler's static block, which calls
   // doesDiagExist, forces this check to finish before its own work.
   DIAG_EXISTS = checkDiagPatch();
 }

 private static boolean checkDiagPatch()
 {
   // The diagnostics component is present only if its handler class and methods can be resolved
   try
   {
     diagHandler = Class.forName("oracle.apps.jtf.regress.qatool.oam.handlers.DiagHandler");

     // Assigned before the method lookup; if that lookup then fails, these arrays remain set while
     // DIAG_EXISTS becomes false.
     providerTypes =
       new Class[] {Class.forName("oracle.cabo.ui.RenderingContext"),
                    Class.forName("java.lang.String"),
                    Class.forName("java.lang.String")};

     eventTypes =
       new Class[] {Class.forName("oracle.cabo.servlet.BajaContext"),
                    Class.forName("oracle.cabo.servlet.Page"),
                    Class.forName("oracle.cabo.servlet.event.PageEvent")};

     getJSFunctions   = diagHandler.getMethod("getJSFunctions",   providerTypes);

     return true;
   }
   catch (Throwable t)
   {
     // Catching Throwable rather than Exception also turns linkage errors such as
     // NoClassDefFoundError into a plain "not present" result, so class initialization itself does
     // not fail.
     return false;
   }
 }

 public static boolean doesDiagExist()
 {
   return DIAG_EXISTS;
 }

 public static EventResult createErrorEventResult()
 {
   // Callers receive null as the event result whenever the diagnostics component is absent.
   return null;
 }

 public static DictionaryData createErrorDataObject()
 {
   return new DictionaryData();
 }

 public static Class[] getProviderTypes()
 {
   return providerTypes;
 }

 public static Class[] getEventTypes()
 {
   return eventTypes;
 }

 public static DataObject getJSFunctions(RenderingContext rc, String id, String cp)
  throws Exception
 {
  if (OAMDiagHandler.doesDiagExist())
   {
     Object[] args = new Object[] {rc, id, cp};
     // The target is static, so the receiver is null; an exception thrown by the target arrives
     // wrapped in InvocationTargetException through the declared throws clause.
     return (DataObject)getJSFunctions.invoke(null, args);
    }
   else
    {
      // Without the component the page gets an empty DictionaryData rather than an exception.
      return OAMDiagHandler.createErrorDataObject();
    }
 }

 public static DataObject getDiagExist(RenderingContext rc, String id, String cp)
 {
  // Returns only whether or not the diagnostics component is installed.
  DictionaryData ddata = new DictionaryData();
  // The rc, id and cp arguments are ignored; the result holds only the key "node", set to "okNode"
  // when the component exists and "errNode" otherwise.
  String nodeName = "errNode";
  if(OAMDiagHandler.doesDiagExist())
  {
   nodeName = "okNode";
  }
  ddata.put("node", nodeName);
  return ddata;
 }

 public static DataObject getLaunchDiagWizardURLs(RenderingContext rc, String id, String cp)
 {
   DictionaryData ddata = new DictionaryData();

   // First check if the mode is correct.
   if (!isLoginModeAppsOrRestricted(BajaRenderingContext.getBajaContext(
        rc)))
   {
     // When the login-mode check on the BajaContext fails, the wizard is hidden by returning only
     // showDiag=no, and no reflection is attempted.
     ddata.put("showDiag", "no");
     return ddata;
   }

   try
   {
      // Unlike getJSFunctions, this class and method are looked up on every call rather than
      // cached, and the lookup does not depend on DIAG_EXISTS.
      Class diagHandler = Class.forName("oracle.apps.fnd.oam.servlet.ui.handlers.diagnostics.OAMDiagHandler");

      Class[] providerTypes = new Class[] {Class.forName("oracle.cabo.ui.RenderingContext"), 
                                                          Class.forName("java.lang.String"), 
                                                          Class.forName("java.lang.String")};

      Method getURLs = diagHandler.getMethod("getLaunchDiagWizardURLs", providerTypes);
      Object[] args = new Object[] {rc, id, cp};
      return (DataObject)getURLs.invoke(null, args);
   }
   catch (Throwable t)
   {
     // Any failure, including a missing class or an exception from the target, is logged at level
     // 3 and turns into showDiag=no instead of propagating.
     Logger.println(new OAMException("Exception while calling getLaunchDiagWizardURLs of oracle.apps.fnd.oam.diag.handlers.OAMDiagHandler", t), 3);
     ddata.put("showDiag", "no");
   }

   return ddata;
 }

public static DataObject getDiagnoseLink(RenderingContext rc,
                                          String id,
                                          String cdata)
   throws Exception
  {
    String linkURL = null;
    BajaContext c = BajaRenderingContext.getBajaContext(rc);
    // The decoded page's "target" property is carried forward as a pass-through parameter; the
    // four link providers differ only in the function name given to getNavLinkURL.
    Page decodedPage  = PageUtil.getDecodedPage(c, BajaRenderingContext.getPage(rc));
    ArrayMap passthruParams = new ArrayMap();
    passthruParams.put("target",decodedPage.getProperty("target"));

    linkURL = getNavLinkURL(c, decodedPage, "SELECT_TEST","SELECT_TEST",passthruParams);
    DictionaryData dobj = new DictionaryData();
    // A null or blank URL leaves the result empty, so the page sees no "url" key rather than an
    // empty string.
    if ((linkURL != null) && (linkURL.trim().length() > 0))
    {
      dobj.put("url", linkURL);
    }
    return dobj;
  }

public static DataObject getViewReportsLink(RenderingContext rc,
                                          String id,
                                          String cdata)
   throws Exception
  {
    String linkURL = null;
    BajaContext c = BajaRenderingContext.getBajaContext(rc);
    Page decodedPage  = PageUtil.getDecodedPage(c, BajaRenderingContext.getPage(rc));
    ArrayMap passthruParams = new ArrayMap();
    passthruParams.put("target",decodedPage.getProperty("target"));

    // Same pattern as getDiagnoseLink, with VIEW_REPORTS as the function name.
    linkURL = getNavLinkURL(c, decodedPage, "VIEW_REPORTS","VIEW_REPORTS",passthruParams);
    DictionaryData dobj = new DictionaryData();
    if ((linkURL != null) && (linkURL.trim().length() > 0))
    {
      dobj.put("url", linkURL);
    }
    return dobj;
  }

public static DataObject getConfigureLink(RenderingContext rc,
                                          String id,
                                          String cdata)
   throws Exception
  {
    String linkURL = null;
    BajaContext c = BajaRenderingContext.getBajaContext(rc);
    Page decodedPage  = PageUtil.getDecodedPage(c, BajaRenderingContext.getPage(rc));
    ArrayMap passthruParams = new ArrayMap();
    passthruParams.put("target",decodedPage.getProperty("target"));

    // Same pattern, with VIEW_REG_APP as the function name.
    linkURL = getNavLinkURL(c, decodedPage, "VIEW_REG_APP","VIEW_REG_APP",passthruParams);
    DictionaryData dobj = new DictionaryData();
    if ((linkURL != null) && (linkURL.trim().length() > 0))
    {
      dobj.put("url", linkURL);
    }
    return dobj;
  }

public static DataObject getScheduledLink(RenderingContext rc,
                                          String id,
                                          String cdata)
   throws Exception
  {
    String linkURL = null;
    BajaContext c = BajaRenderingContext.getBajaContext(rc);
    Page decodedPage  = PageUtil.getDecodedPage(c, BajaRenderingContext.getPage(rc));
    ArrayMap passthruParams = new ArrayMap();
    passthruParams.put("target",decodedPage.getProperty("target"));

    // Same pattern, with SCHEDULED_TESTS as the function name.
    linkURL = getNavLinkURL(c, decodedPage, "SCHEDULED_TESTS","SCHEDULED_TESTS",passthruParams);
    DictionaryData dobj = new DictionaryData();
    if ((linkURL != null) && (linkURL.trim().length() > 0))
    {
      dobj.put("url", linkURL);
    }
    return dobj;
  }

}
