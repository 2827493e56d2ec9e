/*
 * Streams a chart held in the HTTP session back to the client as a GIF image. The static handler
 * doRenderChart builds a renderer and calls renderPage, which reads the chart key from the "Chart"
 * request parameter and passes it to renderChart. renderChart looks up a Hashtable stored as a
 * session object under the page's PAGENAME property, takes the Graph under the chart key, exports
 * it to an in-memory GIF and writes the bytes to the response. So the chart table must already be
 * in the session under that page name before the image is requested.
 */
package oracle.apps.fnd.oam.sdk.util.storage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Hashtable;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.PageRenderer;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.dss.graph.Graph;

/**
 * Renders a chart stored in the session as a GIF image.
 */

public class OAMChartRenderer implements PageRenderer 
{
  public static final String RCS_ID = "$Header: OAMChartRenderer.java 120.1 2005/12/28 05:13:47 subhroy noship $";
  
  /**
   * Returns null when rendering succeeds, since the response has already been written; on an
   * exception it logs it and returns an error page built from the exception message.
   */
  public static EventResult doRenderChart(BajaContext context, Page page, PageEvent event) throws Throwable
  {
    Logger.println("OAMCHARTRENDERER: doRenderChart() IN", 0);
    EventResult result = null;
    try
    {
        OAMChartRenderer renderer = new OAMChartRenderer();
        renderer.renderPage(context, page);
        Logger.println("OAMCHARTRENDERER: called renderPage() from event handler", 0);
    }
    catch(Exception e)
    {
        Logger.println (e, 1);
        result = OAMHandler.createErrorPage(context, e.getMessage()); 
    }
    finally
    {
      Logger.println("OAMCHARTRENDERER: doRenderChart() OUT", 0);
      return result;
    }
  }

  public void renderPage(BajaContext context, Page page)
    throws java.io.IOException, ServletException
  {
    HttpServletRequest request = context.getServletRequest();
    HttpServletResponse response = context.getServletResponse();
    String chartName = null;

    chartName = request.getParameter("Chart");
    renderChart(context, request, response, page, chartName);
  }

  
  private void renderChart(BajaContext context, HttpServletRequest request,
                       HttpServletResponse response, Page page, String a_name)
    throws java.io.IOException, ServletException
  {
    // The no-cache headers and an Expires date of epoch 0 make the browser fetch the image again
    // on every request, so a chart replaced in the session is shown fresh.
    response.setHeader("Pragma", "no-cache");
    response.setHeader("Cache-Control", "no-cache");
    response.setDateHeader("Expires", 0);
 
    // The GIF is exported into memory first, so the content type is set before any image bytes
    // reach the response.
    ByteArrayOutputStream image = new ByteArrayOutputStream();
    String chartName = a_name;
    HttpSession lSession = request.getSession(true);
    Logger.println("OAMChart Render Sess = " + lSession, 0);
    Graph lChart = null;
    if (lSession != null)
    {
        Logger.println("OAMChart Sess id = " + lSession.getId(), 0);
        Hashtable ht = (Hashtable)oracle.apps.fnd.oam.sdk.common.OAMHandler.getSessionObject(context,
            page.getProperty("PAGENAME"));
        lChart = (Graph) ht.get(chartName);
        Logger.println("OAMChart lChart = " + lChart, 0);
        lChart.exportToGIF(image);
        response.setContentType("image/gif");
        OutputStream out = response.getOutputStream();
        out.write(image.toByteArray());
        out.close();
    }
  }
}
