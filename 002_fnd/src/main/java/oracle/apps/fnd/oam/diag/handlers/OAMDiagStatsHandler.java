/*
 * Forwards the diagnostics statistics events and the data table provider to the optional
 * component's stats handler through reflection. Its static block resolves three Method objects
 * only when OAMDiagHandler reports the component present, and it reuses that class's cached event
 * and provider signatures. Each public method repeats the presence check. When the component is
 * absent, event methods return OAMDiagHandler's null event result and the provider returns its
 * empty DictionaryData.
 */
package oracle.apps.fnd.oam.diag.handlers;

import java.lang.reflect.Method;

import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;

public class OAMDiagStatsHandler extends OAMHandler
{
 public final static String RCS_ID =
 "$Header: OAMDiagStatsHandler.java 120.0 2005/05/07 10:25:49 dev02 noship $";

 public final static String clNm = "oracle.apps.regress.qatool.oam.diag.handlers.OAMDiagStatsHandler";

 private static Class diagStatsHandler;
 private static Method selectStatsViewEvent;
 private static Method doRefresh;
 private static Method getDataTable;

 static
 {
   // Skipping init when the component is absent keeps the shared signature arrays, which may be
   // null in that case, from being passed to getMethod.
   if (OAMDiagHandler.doesDiagExist())
   {
     init();
   }
 }

 private static void init()
 {
   // Resolve the diagnostics stats handler methods by reflection
   try
   {
     diagStatsHandler = Class.forName("oracle.apps.jtf.regress.qatool.oam.handlers.DiagStatsHandler");

     // Both event methods share the (BajaContext, Page, PageEvent) signature, while getDataTable
     // below uses the provider signature.
     Class[] eventTypes = OAMDiagHandler.getEventTypes();
     selectStatsViewEvent = diagStatsHandler.getMethod("selectStatsViewEvent", eventTypes);
     doRefresh = diagStatsHandler.getMethod("doRefresh", eventTypes);

     Class[] providerTypes = OAMDiagHandler.getProviderTypes();
     getDataTable = diagStatsHandler.getMethod("getDataTable", providerTypes);
   }
   catch (Throwable t)
   {
   }
 }

 public static EventResult selectStatsViewEvent(BajaContext bajaContext,
                                                Page decodedPage,
                                                PageEvent event)
   throws Throwable
 {
   if (OAMDiagHandler.doesDiagExist())
   {
     Object[] args = new Object [] { bajaContext, decodedPage, event };
     // Invoked statically with a null receiver, and the result is cast to EventResult; errors from
     // the target surface through the declared Throwable.
     return (EventResult)selectStatsViewEvent.invoke(null, args);
   }
   else
   {
     return OAMDiagHandler.createErrorEventResult();
   }
 }

 public static EventResult doRefresh(BajaContext bajaContext,
                                     Page decodedPage,
                                     PageEvent event)
   throws Throwable
 {
   if (OAMDiagHandler.doesDiagExist())
   {
     Object[] args = new Object [] { bajaContext, decodedPage, event };
     return (EventResult)doRefresh.invoke(null, args);
   }
   else
   {
     return OAMDiagHandler.createErrorEventResult();
   }
 }

 public static DataObject getDataTable(RenderingContext rc,
                                       String id,
                                       String cdata)
   throws Exception
 {
   if (OAMDiagHandler.doesDiagExist())
   {
     Object[] args = new Object[] {rc, id, cdata};
     // Forwards the same three provider arguments unchanged and casts the reflected result to
     // DataObject.
     return (DataObject)getDataTable.invoke(null, args);
   }
   else
   {
     return OAMDiagHandler.createErrorDataObject();
   }
 }

}
