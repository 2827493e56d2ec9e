/*
 * Servlet that serves the GIF for charts created by the data-only ChartUtil.createGraph. It takes
 * the "Chart" request parameter as the key, fetches the stored GraphData from the system
 * properties, rebuilds the Graph with ChartUtil.generateChart and exports it. It then removes the
 * key, so each stored chart can be served only once.
 */
package oracle.apps.fnd.oam.sdk.chart;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.dss.graph.Graph;

/**
 * this servlet draws a previously stored chart and sends it back
 * as a GIF image.
 */
public class CreateImage extends HttpServlet {
    public static final String RCS_ID="$Header: CreateImage.java 120.0 2005/05/07 10:29:12 builder noship $";


    /**
     * does the GET call which actually draws the image and send it back to
     * the user
     * @param request the current HttpServletRequest
     * @param response the current HttpServletResponse
     */
    public void doGet(HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {
         // Prepare the servlet to return a GIF image
         response.setHeader("Pragma", "no-cache");
         // These no-cache headers, together with an Expires of 0, make the browser fetch a new
         // image each time.
         response.setHeader("Cache-Control", "no-cache");
         response.setDateHeader("Expires", 0);
         // The image is drawn into memory first, and then the content type is set and the bytes
         // are copied to the response.
         ByteArrayOutputStream bo = new ByteArrayOutputStream(); 

         // Creates the image
         createGraph(request, bo, request.getParameter("Chart"));

         // Write the GIF image out to the client
         response.setContentType("image/gif");

         OutputStream out = response.getOutputStream();
         out.write(bo.toByteArray());
         // Closing the output stream ends the response after the single write.
         out.close();

    }
    
    /**
     * performs the same action as the HTTP "get"
     * @param request the current HttpServletRequest
     * @param response the current HttpServletResponse
     */
    public void doPut(HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {
      // A PUT is handled exactly like a GET.
      doGet(request, response);
    }

  /**
   * draws the graph for output onto the GIF file
   * @param request the current http request.
   * @param out the stream to which to draw the graph.
   * @param key the id under which the graph data was stored.
   */
    private void createGraph(HttpServletRequest request, ByteArrayOutputStream out, 
                             String key) {

        // Obtain the data previously stored in the system properties
        GraphData data = (GraphData) System.getProperties().get(key);
        // The key must have been stored by ChartUtil.createGraph and not yet served. The graph is
        // rebuilt from the data, not taken from a saved Graph object.
        Graph object = ChartUtil.generateChart(data);
        object.exportToGIF(out);
        // The entry is removed only after a successful export.
        System.getProperties().remove(key);
    }
}
