package oracle.apps.fnd.wf.oam.util;

import javax.servlet.http.HttpServletRequest;

import oracle.apps.fnd.oam.sdk.chart.ChartUtil;
import oracle.apps.fnd.oam.sdk.chart.GraphData;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.servlet.ui.handlers.gsc.stdalone.DynUtil;
import oracle.apps.fnd.wf.oam.handlers.WfHandler;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;

/**
 * Utility class implements methods to create engine related charts
 */
public class WfChartUtil extends ChartUtil
{
   public static final String RCS_ID = "$Header: WfChartUtil.java 120.0 2005/05/07 11:30:19 appldev noship $";

   /**
    * Context prepend to image URLs for the IAS stand alone type
    */
   private static final String CHRT_PREP_EMD = "/emd";

   /**
    * Context prepend to image URLs for the DB stand alone type
    */
   private static final String CHRT_PREP_WFMGRWEBAPP = "/WFMGRWebApp";
   /**
    * With useDefault true the chart is built with no context prepend; with false, CHRT_PREP_EMD is
    * prepended to the image URLs. Unlike the other overload, this choice ignores embedded mode and
    * the stand alone type.
    */
   public static String createGraph(BajaContext bajaCtx, GraphData gData, boolean useDefault, Page page)
   {
      String retStr = null;
      if(useDefault)
      {
         retStr = ChartUtil.createGraph(bajaCtx, page, gData);
      }
      else
      {
         retStr = ChartUtil.createGraph(bajaCtx, page, gData, CHRT_PREP_EMD);
      }
      return retStr;
   }

   /**
    * Picks the context prepend for chart image URLs. Embedded mode uses none. Otherwise the
    * request's own context path is used when the request class has getContextPath. Failing that,
    * the stand alone type decides: "IAS" gives /emd, "DB" gives /WFMGRWebApp, and any other, null
    * or empty type gives none.
    */
   public static String createGraph(BajaContext bajaCtx, GraphData gData, Page page)
   {
      String fuName = "WfChartUtil.createGraph()";
      Logger.println(fuName, "IN:", 0);

      String ctxStr = null;
      String wfsaType = null;

      if(!WfHandler.isWFEmbedded(bajaCtx))
      {
         // try 1: call Baja ChartUtil.createGraph(...) with context prepend at run time
         HttpServletRequest request = bajaCtx.getServletRequest();
         // Checked on the run-time request class, so DynUtil.getContextPath is called only when
         // that class provides the method.
         Class requestClass = request.getClass();
         // check if the request class has a 'getContextPath' method
         if(oracle.apps.fnd.oam.sdk.util.BajaUtil.methodExistsInClass(requestClass,
                                                                      "getContextPath"))
         {
            Logger.println(fuName, "getContextPath() method found", 0);
            String contextPath = DynUtil.getContextPath(request);
            ctxStr = ChartUtil.createGraph(bajaCtx, page, gData, contextPath);
         }
         else
         {
            //Stand alone mode: pick the context prepend from the stand alone type.
            Logger.println(fuName, "getContextPath() method not found", 0);

            wfsaType = WfHandler.getWFSAType(bajaCtx);
            if( !JavaUtil.isNullOrEmpty(wfsaType) )
            {
               Logger.println(fuName, "Stane alone type: " + wfsaType, 0);
               // The comparison is case sensitive, so "ias" or "db" fall to the unknown-type
               // branch with no prepend.
               if( wfsaType.equals("IAS") )
               {
                  Logger.println(fuName, "Using " + WfChartUtil.CHRT_PREP_EMD, 0);
                  ctxStr = ChartUtil.createGraph(bajaCtx, page, gData, CHRT_PREP_EMD);
               }
               else if( wfsaType.equals("DB") )
               {
                  Logger.println(fuName, "Using " + WfChartUtil.CHRT_PREP_WFMGRWEBAPP, 0);
                  ctxStr = ChartUtil.createGraph(bajaCtx, page, gData, CHRT_PREP_WFMGRWEBAPP);
               }
               else
               {
                  Logger.println(fuName, "Unknown stand alone type so defaulting", 0);
                  // no context prepend
                  ctxStr = ChartUtil.createGraph(bajaCtx, page, gData);
               }
            }
            else
            {
               Logger.println(fuName, "Stand alone type is null", 0);
               // no context prepend
               ctxStr = ChartUtil.createGraph(bajaCtx, page, gData);
            }
         }
      }
      else
      {
         // Embedded mode always builds the chart with no context prepend.
         ctxStr = ChartUtil.createGraph(bajaCtx, page, gData);
      }

      Logger.println(fuName, "OUT:", 0);
      return ctxStr;
   }
}//end of class WfChartUtil
