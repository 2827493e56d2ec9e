/*
 * Traces a chart from start to finish. ChartUtil.createGraph renders HTML whose img src names the
 * CreateImage servlet with a numeric Chart id. The test then calls that servlet with a proxied
 * request that answers only that parameter, and a proxied response that captures the content type
 * and body bytes. The only link between createGraph and doGet is the id parsed from the HTML, so
 * the image must still be retrievable by that id after createGraph returns. The body is checked as
 * a GIF and decoded to confirm its size.
 */
package oracle.apps.fnd.oam.sdk.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.Test;

public class CreateImageTest
{
  /** The image URL that ChartUtil builds answers, through CreateImage, a GIF of the chart's size. */
  @Test
  public void chartUrlAnswersGifOfAskedSize() throws Exception
  {
    GraphData data = new GraphData();
    data.mGraphType = data.BAR_VERT_CLUST;
    data.mRows = 2;
    data.mColumns = 3;
    // Two series, one per row label with one legend marker each, over three column categories.
    data.mData = new double[][] { { 1, 4, 2 }, { 3, 0, 5 } };
    data.mRowLabels = new String[] { "Running", "Pending" };
    data.mColumnLabels = new String[] { "Mon", "Tue", "Wed" };
    data.mTitle = "Requests";
    // Requested width and height in pixels, checked later against the decoded image.
    data.mX = 320;
    data.mY = 240;

    String html = ChartUtil.createGraph(data, "/OA_HTML");
    // The pattern has the space after src= and the escaped ? exactly as the HTML emits them; group
    // 1 captures the chart id.
    Matcher m = Pattern.compile("src= \"/OA_HTML/servlet/oracle.apps.fnd.oam.sdk.chart.CreateImage\\?Chart=(\\d+)\"").matcher(html);
    assertTrue(html, m.find());
    // the image map: an area per bar and one per legend marker
    assertEquals(html, 2 * 3 + 2, html.split("<Area").length - 1);

    final String chart = m.group(1);
    final ByteArrayOutputStream body = new ByteArrayOutputStream();
    // One-element arrays let the anonymous handlers record values that the test reads afterwards.
    final String[] type = new String[1];
    HttpServletRequest request = (HttpServletRequest)proxy(HttpServletRequest.class, new InvocationHandler() {
      public Object invoke(Object p, Method method, Object[] a)
      {
        return "getParameter".equals(method.getName()) && "Chart".equals(a[0]) ? chart : null;
      }
    });
    HttpServletResponse response = (HttpServletResponse)proxy(HttpServletResponse.class, new InvocationHandler() {
      public Object invoke(Object p, Method method, Object[] a)
      {
        if ("setContentType".equals(method.getName()))
          type[0] = (String)a[0];
        if ("getOutputStream".equals(method.getName()))
          return new ServletOutputStream() {
            public void write(int b) { body.write(b); }
          };
        return null;
      }
    });
    new CreateImage().doGet(request, response);

    assertEquals("image/gif", type[0]);
    // ISO-8859-1 maps each byte to one char, so the first six bytes compare as the GIF87a or
    // GIF89a header.
    assertTrue(new String(body.toByteArray(), 0, 6, "ISO-8859-1").startsWith("GIF8"));
    BufferedImage image = ImageIO.read(new ByteArrayInputStream(body.toByteArray()));
    assertEquals(320, image.getWidth());
    assertEquals(240, image.getHeight());
  }

  /**
   * Builds a dynamic proxy of a single interface, using that interface's own class loader.
   */
  private static Object proxy(Class type, InvocationHandler handler)
  {
    return Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, handler);
  }
}
