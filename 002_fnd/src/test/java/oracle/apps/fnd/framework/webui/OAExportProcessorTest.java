/*
 * Fills a session proxy with the attributes that the export reads. It then runs
 * OAExportProcessor.export with a request whose getSession returns that session and a response
 * whose output stream collects bytes. Finally it checks the content type, the body and that the
 * export data is gone. The session proxy serves both the attribute methods and the older value
 * methods from one map, so either name reads and writes the same entries.
 */
package oracle.apps.fnd.framework.webui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.junit.Test;

public class OAExportProcessorTest
{
  /**
   * OAExport.jsp writes the regions OAExportHelper left in the session, in the order of their keys,
   * as quoted comma-separated rows (in UTF-8 with a byte order mark in Unicode mode), and drops
   * the exported data from the session.
   */
  @Test
  public void exportWritesRegionsInKeyOrderAndDropsThem() throws Exception
  {
    final Map<String, Object> values = new HashMap<String, Object>();
    final HttpSession session = (HttpSession)proxy(HttpSession.class, new InvocationHandler() {
      public Object invoke(Object p, Method method, Object[] a)
      {
        String name = method.getName();
        if (name.equals("getAttribute") || name.equals("getValue"))
          return values.get(a[0]);
        if (name.equals("setAttribute") || name.equals("putValue"))
          values.put((String)a[0], a[1]);
        if (name.equals("removeAttribute") || name.equals("removeValue"))
          values.remove(a[0]);
        return null;
      }
    });
    HttpServletRequest request = (HttpServletRequest)proxy(HttpServletRequest.class, new InvocationHandler() {
      public Object invoke(Object p, Method method, Object[] a)
      {
        return method.getName().equals("getSession") ? session : null;
      }
    });
    final ByteArrayOutputStream body = new ByteArrayOutputStream();
    // Captures the content type last set; it stays null if setContentType is never called.
    final String[] type = new String[1];
    HttpServletResponse response = (HttpServletResponse)proxy(HttpServletResponse.class, new InvocationHandler() {
      public Object invoke(Object p, Method method, Object[] a)
      {
        if (method.getName().equals("setContentType"))
          type[0] = (String)a[0];
        if (method.getName().equals("getOutputStream"))
          return new ServletOutputStream() {
            public void write(int b) { body.write(b); }
          };
        return null;
      }
    });

    Hashtable data = new Hashtable();
    // Each region is a Vector of rows and each row a Vector of cells, with the headings in the
    // first row. One cell holds a comma and double quotes, so the test also checks quoting.
    data.put("EmpVO", rows(row("Name", "Salary"), row("Smith, \"Jr\"", "100")));
    data.put("DeptVO", rows(row("Dept"), row("Sales")));
    OAJSPHelper.putSessionValueRaw(session, "exportData", data);
    // The key list fixes the output order: DeptVO comes first even though the Hashtable has no
    // order of its own.
    OAJSPHelper.putSessionValueRaw(session, "pageResultsKeys", rows("DeptVO", "EmpVO"));
    OAJSPHelper.putSessionValueRaw(session, "exportMimeType", "text/comma-separated-values");
    OAJSPHelper.putSessionValueRaw(session, "exportCharSet", "ISO-8859-1");
    // With unicodeMode 1, the expected output is UTF-8 with a byte order mark, even though the
    // charset set above is ISO-8859-1.
    OAJSPHelper.putSessionValueRaw(session, "unicodeMode", new Integer(1));

    OAExportProcessor.export(request, response);

    assertEquals("text/comma-separated-values; charset=UTF-8", type[0]);
    // Expected body: a U+FEFF mark, then every cell in double quotes with inner quotes doubled.
    // Rows end in CRLF and an empty line separates the regions, so Smith, "Jr" becomes "Smith,
    // ""Jr""".
    assertEquals("\uFEFF\"Dept\"\r\n\"Sales\"\r\n\r\n\"Name\",\"Salary\"\r\n\"Smith, \"\"Jr\"\"\",\"100\"\r\n",
                 body.toString("UTF-8"));
    assertNull(OAJSPHelper.getExportData(session));
  }

  /**
   * Wraps any objects in a new Vector. Here it builds the list of rows and the list of keys.
   */
  private static Vector rows(Object... items)
  {
    return new Vector(Arrays.asList(items));
  }

  /**
   * Wraps string cells in a new Vector, forming one row.
   */
  private static Vector row(String... cells)
  {
    return new Vector(Arrays.asList(cells));
  }

  private static Object proxy(Class type, InvocationHandler handler)
  {
    return Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, handler);
  }
}
