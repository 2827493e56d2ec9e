/*
 * Sends an XML DOM document to a forms launch servlet over HTTP POST and returns the servlet's
 * reply as a single string. processRequest builds the target URL from the SOA_SERVER_URL system
 * property plus a fixed path. It then opens a WebAppsContext from the JTFDBCFILE system property,
 * uses it to get a one-time ticket from GenericFileManager, and appends that ticket as the
 * soa_ticket query parameter. getPayload serializes the document, which is then posted as form
 * fields. Every failure is logged through logErrorStackTrace and rethrown as a RuntimeException,
 * so callers see no checked exceptions.
 */
package oracle.apps.fnd.soa.forms.services.rt;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

public class FormsLauncherClientWS {
  public static final String RCS_ID ="$Header: FormsLauncherClientWS.java 120.7 2011/07/22 13:04:37 asmith noship $";
  private Properties properties;
  /**
   * processRequest calls this logger without a null check, so it must be non-null there; only
   * logErrorStackTrace tolerates null.
   */
  private Logger logger = null;
  /**
   * instance is sent unchanged as the INSTANCE form field; no code here assigns it, so package
   * code must set it before processRequest or the literal text null is posted.
   */
  String urlString, instance;
  /**
   * Appended to SOA_SERVER_URL, so a base of "X" becomes "X/formsclient/LaunchForm/EbizAuth"; the
   * base must not end with a slash or the path gets a double slash.
   */
  private static final String SERVLET_URL_PATTERN = "/formsclient/LaunchForm/EbizAuth";
  
  public FormsLauncherClientWS(Logger logger){  
    this.logger = logger;
  }

  /**
   * formId is used twice: as the field name that carries the payload and as the FORM_ID value. The
   * reply's lines are joined with no separators, and every failure surfaces as a RuntimeException.
   */
  public String processRequest(String formId, Document document) {
    HttpURLConnection connection = null;
    OutputStreamWriter writer = null;
    BufferedReader reader = null;
    URL url = null;
    //get the serverurl
    String SERVLET_URL = System.getProperty("SOA_SERVER_URL");
    SERVLET_URL +=  SERVLET_URL_PATTERN;
    String ENCODING = "UTF-8";
    logger.fine("Servlet URL before generating authentication = "+SERVLET_URL);
    
    try {
      java.lang.StringBuffer secureURL = new StringBuffer();
      logger.fine("secureURL StringBuffer instantiated.");

      secureURL.append(SERVLET_URL);
      logger.fine("secureURL StringBuffer initialized.");

      secureURL.append("?soa_ticket=");
      logger.fine("secureURL StringBuffer updated to '"+secureURL.toString());

      oracle.apps.fnd.common.WebAppsContext wctx = null;
      String soaticket = null;
      try {
        String dbcfile_name = System.getProperty("JTFDBCFILE");
        if (dbcfile_name == null) {
            logger.fine("WARNING: System.getProperty(\"JTFDBCFILE\") is null");
        } else {
            logger.fine("DBC File = " + dbcfile_name);
        }

        wctx = new oracle.apps.fnd.common.WebAppsContext(dbcfile_name);
        if (wctx == null) {
          logger.fine("WebAppsContext is NULL ");
        }
      } catch(Throwable e) { 
        logger.fine("WARNING: Error while getting WebAppsContext : " + e);
        logErrorStackTrace(e);
      } finally {
         if (wctx == null) {
           logger.fine("WARNING inside finally: WebAppsContext is NULL ");
         }
      }
      logger.fine("Got WebAppsContext");
       
      try {     
        logger.fine("entered try2: Get GenericFileManager...");

        oracle.apps.fnd.gfm.GenericFileManager gfm = new oracle.apps.fnd.gfm.GenericFileManager(wctx);
        logger.fine("GOT GenericFileManager");
        if (gfm == null) {
          logger.warning("GenericFileManager instance is NULL ");
        } else {
          logger.fine("about to fetch SOA TICKET...");
          // one-time ticket appended to the servlet URL to authenticate the request
          soaticket = gfm.oneTimeUseStore("soa_ticket", 300L, "SOA_TICKET");
          logger.fine("about to fetch SOA TICKET...");
          if(soaticket == null) {
            logger.warning("SOA TICKET is NULL ");
          }
        }
      } catch(Throwable e) {
        // Ticket errors are only logged; the request still goes out with whatever soaticket holds.
        logger.warning("Error while getting SOA TICKET : " + e);
      } finally {
        // The context is freed in finally, on success and on failure alike, because it is needed
        // only to get the ticket.
        if (wctx != null) wctx.freeWebAppsContext();
      }

      // The ticket is appended without URL encoding.
      secureURL.append(soaticket);
       
      url = new java.net.URL(secureURL.toString());
      logger.fine("Got SOA TICKET... URLString ="+SERVLET_URL);
      
      logger.fine("Using UTF-8 encoding");
      
      URLConnection conn = url.openConnection();
      logger.fine(conn.toString());
      connection = (HttpURLConnection)conn;
      connection.setRequestMethod("POST");
      // Output must be enabled before getOutputStream is called, or the connection refuses to hand
      // out a request body stream.
      connection.setDoOutput(true);
      writer = new OutputStreamWriter(connection.getOutputStream(), ENCODING);
      // The XML is URL-encoded so that any '&' or '=' inside it cannot split the form fields;
      // formId and instance are posted unencoded.
      String sPayload = URLEncoder.encode(getPayload(document), "UTF-8");
      logger.fine("FormsLauncherClientWS.processRequest:  PayLoad ="+"\n"+sPayload+"\n");
      // With formId "F1", the body is "Servlet_Location=<url>&F1=<encoded
      // xml>&FORM_ID=F1&INSTANCE=<instance>".
      writer.write("Servlet_Location="+SERVLET_URL+"&"+formId+"="+sPayload+"&FORM_ID="+formId+"&INSTANCE="+instance);
      writer.flush();
      // Closing the writer completes the request body before getInputStream reads the response.
      writer.close();
      reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), ENCODING));
      StringBuffer ResponseStrbuff = new StringBuffer();
      // readLine strips line terminators, so a reply of "a\nb" comes back as "ab".
      String temp=reader.readLine();
      while(temp!=null){
          ResponseStrbuff.append(temp);
          temp=reader.readLine();
      }          
      String responseStr = ResponseStrbuff.toString();                
      reader.close();  
      return responseStr;
      
    } catch (MalformedURLException ex) {
      logErrorStackTrace(ex);
      throw new RuntimeException(ex);
    } catch (IOException ex) {
      logErrorStackTrace(ex);
        // The HTTP status is inferred from text in the exception message: "403" maps to an
        // authentication error, "500" to a launcher error, and anything else, such as a refused
        // connection, to a launcher-unavailable error.
        if(ex.getMessage().contains("403"))
          throw new RuntimeException("AUTHENTICATION_ERROR :: ERROR :: Unauthorized payload request.");
        else if(ex.getMessage().contains("500"))
          throw new RuntimeException("LAUNCHER_ERROR :: ERROR :: Encountered an Internal error. Please check that all containers are up and running.");
        else
          throw new RuntimeException("LAUNCHER_UNAVAILABLE :: ERROR :: Launcher Service is not up and running. Please contact your System Administrator.");        
    } catch(Exception ex){
      logErrorStackTrace(ex);
      throw new RuntimeException(ex);
    }
  }
  
  /**
   * newTransformer() with no stylesheet is an identity transform, so the DOM is written unchanged
   * as XML text. Transform errors are logged, and whatever had been written by then is returned.
   */
  private String getPayload(Document doc) { 
    TransformerFactory transf = TransformerFactory.newInstance(); 
        
    Transformer transformer = null; 
    try { 
      transformer = transf.newTransformer(); 
    } catch (TransformerConfigurationException ex) {
      logErrorStackTrace(ex);
    } 

    DOMSource source = new DOMSource(doc); 
    StringWriter writer = new StringWriter(); 
    StreamResult result = new StreamResult(writer); 

    try {
        transformer.transform(source, result); 
    } catch (TransformerException ex) {
        logErrorStackTrace(ex);        
    } 
    
    return writer.toString();
        
}
  
  /**
   * Builds the message followed by one stack frame per line, then logs it at SEVERE. The source
   * class and method come from the top frame, which is where the exception was thrown, not this
   * caller. Nothing is logged when logger is null.
   */
  private void logErrorStackTrace(Throwable e) {
        if (logger != null) {
              StackTraceElement[] stack = e.getStackTrace();
              StringBuffer tempStr = new StringBuffer();
              tempStr.append(e.getMessage());
              tempStr.append("\n");
              for(StackTraceElement stackElement: stack){
                  tempStr.append(stackElement.toString());
                  tempStr.append("\n");
              }
              logger.logp(Level.SEVERE,stack[0].getClassName(), stack[0].getMethodName(),tempStr.toString());
        }
  }
}
