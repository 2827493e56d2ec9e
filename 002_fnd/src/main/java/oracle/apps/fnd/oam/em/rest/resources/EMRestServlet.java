/*
 * Handles each GET or POST by finding the named service in the configuration file, loading its
 * handler class and running it with the request's parameters. A handler that returns XML has its
 * result parsed before it is sent. The AppsContext made for the request is passed to every step
 * for messages and logging, and it is freed before the response is written. Every failure becomes
 * the response body with ServiceStatus.FAILED and text/plain, and only a full success reports
 * ServiceStatus.COMPLETED.
 */
package oracle.apps.fnd.oam.em.rest.resources;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.oam.em.rest.ServiceInterface;
import oracle.apps.fnd.oam.em.rest.constants.ServiceStatus;
import oracle.apps.fnd.oam.em.rest.exception.BusinessException;
import oracle.apps.fnd.oam.em.rest.exception.InvocationException;
import oracle.apps.fnd.oam.em.rest.keys.CommonKeys;
import oracle.apps.fnd.oam.em.rest.log.Logger;
import oracle.apps.fnd.oam.em.rest.util.FrameworkUtil;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * The resource of the EM REST services: GET or POST /OA_HTML/emrest/&lt;service&gt;. The service
 * is looked up by name in the service configuration file (FrameworkUtil.getServiceConfigFile, of
 * &lt;service name="..." handler="class" returnType="xml|nonxml"/&gt; elements) and its handler
 * runs with a context of this JVM's settings file (JTFDBCFILE) and the request's parameters. The
 * answer is the handler's result (an xml one must parse) with ServiceStatus.COMPLETED, or the
 * message of what failed with ServiceStatus.FAILED.
 */
public class EMRestServlet extends HttpServlet
{
  /**
   * The module name under which unexpected errors are logged.
   */
  private static final String MODULE_CODE = EMRestServlet.class.getName();

  public void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException
  {
    // GET and POST behave the same, so parameters may come from either.
    doPost(request, response);
  }

  public void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException
  {
    // The context is made for each request and freed in the finally block, so one is never shared
    // across requests.
    AppsContext ctx = new AppsContext();
    // The status starts as FAILED and changes only at the last step of the try block.
    int status = ServiceStatus.FAILED;
    // This stays false when the service lookup fails, so error text is never sent as XML.
    boolean xml = false;
    String result;
    try
    {
      Element service = findService(ctx, request.getPathInfo());
      // The result counts as XML only when returnType equals RETURN_TYPE_XML; a missing attribute
      // reads as "" and so counts as non-XML.
      xml = CommonKeys.RETURN_TYPE_XML.equals(service.getAttribute("returnType"));
      Hashtable parameters = new Hashtable();
      for (Enumeration e = request.getParameterNames(); e.hasMoreElements(); )
      {
        String name = (String)e.nextElement();
        // Only the first value of a parameter that was sent more than once reaches the handler.
        parameters.put(name, request.getParameter(name));
      }
      result = newHandler(ctx, service.getAttribute("handler")).handleService(ctx, parameters);
      // Only XML results are parsed, so a malformed XML reply becomes a failure and is never sent
      // as text/xml.
      if (xml)
        checkXML(ctx, result);
      status = ServiceStatus.COMPLETED;
    }
    catch (BusinessException e)
    {
      result = e.getMessage();
    }
    catch (InvocationException e)
    {
      result = e.getMessage();
    }
    catch (Exception e)
    {
      Logger.write(ctx, MODULE_CODE, e, Logger.UNEXPECTED);
      result = e.getMessage() + " " + FrameworkUtil.getValueFromResourceBundle(ctx, CommonKeys.REFER_LOG_MSG_KEY);
    }
    finally
    {
      ctx.free();
    }
    response.setStatus(status);
    // The content type is text/xml only when the call succeeded and the service returns XML; every
    // error message goes out as text/plain.
    response.setContentType((status == ServiceStatus.COMPLETED && xml ? "text/xml" : "text/plain") + "; charset=UTF-8");
    response.getWriter().print(result);
  }

  /** The service element of the name (the path info without its '/'). */
  private static Element findService(AppsContext ctx, String pathInfo) throws Exception
  {
    // The file is read again on every request, so changes to it take effect without a restart.
    File config = FrameworkUtil.getServiceConfigFile(ctx);
    if (!config.isFile())
      throw new InvocationException(FrameworkUtil.getValueFromResourceBundle(ctx, "SERVICE_CONFIG_NOT_FOUND"));
    // The leading '/' is removed, so "/ping" looks up "ping"; with no path info the name is "",
    // which matches only a service whose name is empty or missing.
    String name = (pathInfo == null) ? "" : pathInfo.substring(1);
    NodeList services = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(config)
                          .getElementsByTagName("service");
    // The first element with a matching name wins, so a later duplicate is never used.
    for (int i = 0; i < services.getLength(); i++)
    {
      if (name.equals(((Element)services.item(i)).getAttribute("name")))
        return (Element)services.item(i);
    }
    throw new InvocationException(FrameworkUtil.getValueFromResourceBundle(ctx, "INVALID_SERVICE_NAME"));
  }

  private static ServiceInterface newHandler(AppsContext ctx, String handler) throws InvocationException
  {
    Class c;
    try
    {
      c = Class.forName(handler);
    }
    catch (ClassNotFoundException e)
    {
      throw new InvocationException(FrameworkUtil.getValueFromResourceBundle(ctx, "HANDLER_NOT_FOUND", new Object[] { handler }));
    }
    // The type is checked before an instance is made, so a class of the wrong type is never
    // constructed.
    if (!ServiceInterface.class.isAssignableFrom(c))
      throw new InvocationException(FrameworkUtil.getValueFromResourceBundle(ctx, "INCOMPATIBLE_HANDLER", new Object[] { handler }));
    try
    {
      // This needs a public no-argument constructor; any failure to make the instance is logged
      // and reported as HANDLER_CORRUPTED.
      return (ServiceInterface)c.newInstance();
    }
    catch (Exception e)
    {
      Logger.write(ctx, MODULE_CODE, e, Logger.UNEXPECTED);
      throw new InvocationException(FrameworkUtil.getValueFromResourceBundle(ctx, "HANDLER_CORRUPTED", new Object[] { handler }));
    }
  }

  private static void checkXML(AppsContext ctx, String result) throws InvocationException
  {
    try
    {
      // String.valueOf turns a null result into "null", which fails to parse and so reports a
      // parsing error.
      DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(String.valueOf(result))));
    }
    catch (Exception e)
    {
      // The parser's own message follows the bundle text so the reply shows where parsing failed.
      throw new InvocationException(FrameworkUtil.getValueFromResourceBundle(ctx, "SERVICE_XML_PARSING_ERROR") + e.getMessage());
    }
  }
}
