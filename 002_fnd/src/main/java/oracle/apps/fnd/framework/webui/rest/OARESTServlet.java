/*
 * Serves REST calls through one service method. It rejects non-POST requests, resolves the
 * function named by function_id and reads that function's type parameter. OARESTHandlerFactory
 * then picks a handler, which runs parseBody, processRequest and prepareOutput on a shared
 * OARESTContext. Any Throwable from these steps is recorded on the context instead of propagating.
 * The finally block writes JSON when the request content type mentions application/json,
 * gzip-compressed XML when the gzip flag is set, plain XML otherwise, or a fixed error document
 * when no context was built.
 */
package oracle.apps.fnd.framework.webui.rest;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.zip.GZIPOutputStream;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.webui.OARESTUtil;
import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.jbo.common.Diagnostic;

/**
 * REST-based servlet for all REST operations. Using anything other than POST is
 * forbidden. The <code>function_id</code> has to be passed as a request
 * parameter.
 */
public class OARESTServlet extends HttpServlet {

    public static final String RCS_ID = 
        "$Header: OARESTServlet.java 120.6.12020000.7 2019/02/18 07:23:38 atgops1 ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.rest");

    /**
     * Default XML type; the finally block replaces it with TEXT_CONTENT_TYPE for gzip output or
     * JSON_CONTENT_TYPE for JSON requests.
     */
    private static final String CONTENT_TYPE = "application/xml; charset=utf-8";
    private static final String TEXT_CONTENT_TYPE = "application/text; charset=utf-8";
    private static final String JSON_CONTENT_TYPE = "application/json; charset=utf-8";
    static String unexpectedErrorOutput =
        "<response><error>Unexpected Error in OA REST Servlet</error></response>";

    public OARESTServlet() {
        super();
    }

    public void init(ServletConfig pConfig) throws ServletException {
        super.init(pConfig);
    }

    public void service(HttpServletRequest pRequest,
                        HttpServletResponse pResponse) throws ServletException, IOException {

        PageContext pc = null;
        WebAppsContext wctx = null;
        OARESTContext ctx = null;
        JspWriter out = null;

        try {
            // Create the Wrapper Page Context..
            pc =
                    JspFactory.getDefaultFactory().getPageContext(this, pRequest, pResponse, null,
                                                                  true, -1, true);

            // Create the output stream to write the response..
            out = pc.getOut();

            // Built before the POST check so that a rejected method is still reported. The thrown
            // OARESTException is added to this context, and because its status is INTERNAL_ERROR,
            // the XML output gets status max(200, 500) = 500.
            ctx = new OARESTContext(pRequest, pResponse, getServletContext(), pc);

            // Check if the operation is permitted
            if (!("POST".equalsIgnoreCase(pRequest.getMethod())))
                throw new OARESTException("Invalid request: No method supported except POST");
                                       
               // Extract webapps context for the request
               wctx = OARESTUtil.getWebAppsContext(pRequest);

            // Obtain the function, by name or else by numeric id
            String functionId = pRequest.getParameter("function_id");        
            FunctionSecurity funcSecurity = new FunctionSecurity(wctx);
            // function_id is first tried as a function name, and is parsed as a numeric id only
            // when that lookup returns null. A non-numeric value that matched no name makes
            // Long.valueOf throw NumberFormatException, which the catch block records like any
            // other error.
            Function function = funcSecurity.getFunction(functionId);

            if (function == null) {
              function = funcSecurity.getFunction(Long.valueOf(functionId).longValue());
            }
            if (function != null)
              function.getFunctionName();
                
            // Obtain the type of functionality from the function parameters.
            HashMap<String, String> functionParams = new HashMap<String, String>();
            OARESTUtil.parseFunctionParameters(function, functionParams);
            // The functionality type comes from the function's parsed parameters rather than from
            // a request parameter.
            String functionalityType = functionParams.get("type");

            if (functionalityType == null) {
                throw new OARESTException("Invalid Function type");
            }

            // Initialize the context.
            ctx.initialize(wctx, function, functionParams, functionalityType);

            OARESTHandlerFactory fac = OARESTHandlerFactory.getInstance();
            // The handler calls below run in a fixed order: parseBody reads the request body into
            // the context, processRequest works from those parameters, and prepareOutput leaves
            // the result in the context for the finally block to serialize.
            OARESTHandler handler = fac.getRESTHandler(functionalityType);

            // Handler will not be null. If there is no handler, then an
            // exception will be thrown.
            if (handler == null) {
                throw new OARESTException("FND", "FND_REST_INVALID_FUNC_TYPE",
                                          new MessageToken[] { new MessageToken("FUNC_TYPE",
                                                                                functionalityType) });
            }

       
            // Parse the body for the data required for processing
              handler.parseBody(ctx);

            // Process the request
              handler.processRequest(ctx);
            
            // Prepare the body contents for the response. Response will be
            // obtained from the context.
              handler.prepareOutput(ctx);
           
        } catch (Throwable t) {
              // Catching Throwable keeps every failure, Errors included, inside the response; once
              // the context exists, the failure becomes an error element in the XML output and
              // raises its status.
              if(ctx != null)
              ctx.addException(t);
              else {
                if(Diagnostic.isOn())
                Diagnostic.println("OARESTContext is not initialized due to an exception:"+t.getMessage());
                }
        } finally {
              // The request's own content type decides the output format, and a value containing
              // application/json takes precedence over the gzip flag.
              String contentType = pRequest.getContentType();

            if (ctx != null && ctx.getGZipRESTOutput() &&
                !((contentType != null) && (contentType.contains("application/json")))) {
                  pResponse.setContentType(TEXT_CONTENT_TYPE);
                  pResponse.addHeader("Content-Encoding", "gzip");
              }
              else {
                  pResponse.setContentType(CONTENT_TYPE);  
              }
              if (ctx != null) {
              try {
                  Object restOutput = null;
                  if ((contentType != null) && (contentType.contains("application/json"))) {
                      pResponse.setContentType(JSON_CONTENT_TYPE);
                      // JspWriter.print writes the output object through its string form, so
                      // recorded exceptions and the status attribute are added only on the XML
                      // paths.
                      restOutput = ctx.getRestOutputAsJSON();
                      out.print(restOutput);
                  }
                  else if(ctx.getGZipRESTOutput()) {
                      // Compressed bytes go straight to the servlet output stream rather than
                      // through the JSP writer; closing the GZIPOutputStream writes the gzip
                      // trailer and closes that stream.
                      OutputStream os = new GZIPOutputStream(pResponse.getOutputStream());
                      restOutput = ctx.getRestOutputAsXML();
                      os.write(((String)restOutput).getBytes("UTF-8"));
                        ctx.setGZipRESTOutput(false);
                        os.close();
                    } else {                        
                      restOutput = ctx.getRestOutputAsXML();
                      out.print(restOutput);
                  }
              } catch (Exception e) {
                  if (Diagnostic.isOn()) {
                      Diagnostic.print("Unexpected Error while obtaining REST output:" +
                                       e.getMessage());
                  }
                  // A failure while building or writing the output replaces the body with the
                  // fixed error document.
                  out.print(unexpectedErrorOutput);
              }
              } else {
                  // Reached only when creating the page context or the REST context threw, which
                  // leaves no context to record the error on.
                  out.print(unexpectedErrorOutput);
              }
              // We will release WebAppsContext always  
              OARESTUtil.releaseWebAppsContext(pRequest, wctx);
            if (out != null)
                out.close();
        }
    }
}
