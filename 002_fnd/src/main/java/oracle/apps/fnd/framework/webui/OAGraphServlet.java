/*
 * Renders a business graph as a PNG image for the current HTTP session. The request carries an
 * encrypted graph id; doGet looks up the caller's user id from the session cookie, decrypts the id
 * with it, and reads the graph-definition XML and data XML that an earlier page stored under that
 * id. With a portlet file id, it can instead stream a PNG cached under the APPLRFG directory, or
 * write the freshly rendered image there as well. On exit the stored XML moves from the
 * transaction store into transient session values, so a repeat fetch can still find it.
 */
package oracle.apps.fnd.framework.webui;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Locale;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OAGraphConfig;
import oracle.apps.fnd.security.AolSecurity;
import oracle.cabo.share.config.Configuration;
import oracle.cabo.share.config.ConfigurationImpl;
import oracle.cabo.share.nls.LocaleContext;
import oracle.cabo.style.StyleConstants;
import oracle.cabo.style.StyleContext;
import oracle.cabo.style.StyleMap;
import oracle.cabo.ui.ServletRenderingContext;
import oracle.cabo.ui.laf.LookAndFeel;
import oracle.dss.thin.beans.graph.ThinGraph;
import oracle.dss.util.xml.BIIOException;
import oracle.dss.util.xml.BIParseException;
import oracle.dss.util.xml.BISAXException;
import oracle.jdbc.OraclePreparedStatement;

/**
 * Serves GET requests only; each request reads its graph inputs from session state that other
 * pages must fill in first.
 */
public class OAGraphServlet extends HttpServlet implements OAFwkConstants, OAGraphConfig
{
  public static final String  RCS_ID = "$Header: OAGraphServlet.java 120.9.12020000.4 2019/01/08 14:29:30 jdoe ship $";
  /**
   * Evaluated once at class load, registering the version header string with VersionInfo under
   * this package.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  /**
   * Initializes the servlet.
   * @param config
   * @throws javax.servlet.ServletException
    */
  @Override
  public void init(ServletConfig config) throws ServletException
  {
    super.init(config);
  }

  /**
   * Handles the HTTP <code>GET</code> method.
   * @param request servlet request
   * @param response servlet response
   * @throws ServletException if a servlet-specific error occurs
   * @throws IOException if an I/O error occurs
    */
  @Override
  public void doGet(HttpServletRequest  request,
                    HttpServletResponse response)
    throws ServletException, IOException
  {
    // Creating the session if absent lets the session-store lookups and the finally block run
    // without a null session.
    HttpSession session = request.getSession(true);
    OAJSPHelper.prepareSession(session, request);

    // These three headers stop browser and proxy caching, so each image fetch reaches this servlet
    // and reflects current session state; an Expires of 0 marks the response as already expired.
    response.setHeader("Cache-Control", "no-cache");
    response.setHeader("Pragma", "no-cache");
    response.setDateHeader("Expires", 0);

    String transactionId   = request.getParameter("transactionid");
    
    // Either parameter name selects the transaction whose session store holds the graph values;
    // both absent leaves transactionId null.
    if (transactionId == null) {
      transactionId = request.getParameter( "_ti" );
    } 
    
    String graphId         = request.getParameter("graphid");
    String portletFileId   = request.getParameter("portletFileId");

    String session_graphId  = null;
    String tempGraphXML     = "";
    String tempDataXML      = "";


    try
    {
      // Returns -1 when no session row matches the cookie, and also stores the localized "image
      // not found" text that the error paths below read.
      int userIdFromIcxCookie = getUserIdForSession(
                                   request, session, transactionId);

      // The user id in decimal, e.g. 1234 becomes "1234", is the key for decrypting graphId, so a
      // graph id decrypts correctly only for the user it was encrypted for.
      String decryptedGraphId =
        new oracle.apps.fnd.security.AolSecurity().URLDecrypt(
                 Integer.toString(userIdFromIcxCookie), graphId);

      session_graphId = decryptedGraphId;
      tempGraphXML    = (String) 
        OAJSPHelper.getSessionStore(transactionId, session).get(decryptedGraphId);

      tempDataXML     = (String) 
        OAJSPHelper.getSessionStore(transactionId, session).get(decryptedGraphId + "_data");
      
      String rfgDirectory      = System.getProperty("APPLRFG");

      // An empty string counts the same as missing for either XML value.
      if (tempGraphXML ==  null || "".equals(tempGraphXML) ||
          tempDataXML  ==  null || "".equals(tempDataXML))
      {

        // With a portlet file id and an APPLRFG directory, a previously rendered PNG is streamed
        // from disk and no graph is built.
        if((portletFileId != null && !"".equals(portletFileId)) && (rfgDirectory!=null))
        {
          this.streamCachedFile(rfgDirectory, portletFileId, response, session, transactionId);
          return;
        }else
        {
            // Otherwise fall back to the transient copies that the finally block of an earlier
            // request for the same graph left behind.
            tempGraphXML = (String)
              OAJSPHelper.getTransientSessionValueRaw(session, decryptedGraphId);
            tempDataXML  = (String)
              OAJSPHelper.getTransientSessionValueRaw(session, decryptedGraphId + "_data");
        }

      }
      
      
      if (tempGraphXML ==  null || "".equals(tempGraphXML) ||
          tempDataXML  ==  null || "".equals(tempDataXML))
      {
        // Reads and clears the message stored by getUserIdForSession, then fails the request with
        // it.
        String errorString = getGraphXMLErrorMessage(session, transactionId);
        throw new OAException(errorString);
      }
      
      // Start the Thin Graph bean initialization.
      ThinGraph graph = new ThinGraph();
      
      // OA Framework has its own error handling, tell Graph bean to not use default error handler
      graph.removeErrorHandler();
      
      // Rendering configuration for the graph
      oracle.cabo.share.config.ConfigurationImpl config = new oracle.cabo.share.config.ConfigurationImpl("bigraph");

      if (OAPageBean.isRunningOnJDeveloperIAS(getServletContext()))
      {
        // In JDeveloper only the styles directory is set
        config.putRelativeURI(Configuration.STYLES_DIRECTORY, "/OA_HTML/cabo/styles/");
      }
      else
      {
        // A configured path without a trailing separator gets one, e.g. "/appl/common" becomes
        // "/appl/common/" and the base directory "/appl/common/cabo"; no path at all gives just
        // the separator plus "cabo".
        String cabo_path = (String)OAJSPHelper.getSessionStore(transactionId, session).get("caboPath");
        if(cabo_path == null)
        {
          cabo_path = File.separator;
        }
        else if(!cabo_path.trim().endsWith(File.separator))
        {
          cabo_path = cabo_path + File.separator;
        }

        String BaseDirectory = cabo_path + "cabo";
        config.putFullURIAndPath(Configuration.BASE_DIRECTORY, "/OA_HTML/cabo", BaseDirectory);
      }

      // Styles Sheet Name
      config.putProperty(ConfigurationImpl.STYLE_SHEET_NAME, "custom.xss");
      // Registering makes the "bigraph" configuration available by name, which setConfiguration
      // below relies on.
      config.register(getServletContext());

      // Look and Feel
      String laf = (String)session.getAttribute("_lafid");
      // A recognised look-and-feel id is replaced by its family name; an unrecognised one,
      // possibly null, is passed through as it stands.
      LookAndFeel lookAndFeel = OAConfigurationFactory.getLookAndFeel(laf);
      if(lookAndFeel != null)
      {
        // Setting the  Look and Feel for the graph bean
        config.putProperty(Configuration.LOOK_AND_FEEL, lookAndFeel.getFamily());
      }
      else
      {
        config.putProperty(Configuration.LOOK_AND_FEEL, laf);
      }

      // create our context and load the properties from config file
      ServletRenderingContext servlet_context = new ServletRenderingContext(this, request, response, null);
      servlet_context.setConfiguration("bigraph");

      // --- Retrieve the Language and Territory stored for this graph in the session store --- //
      String language  = (String) OAJSPHelper.getSessionStore(transactionId, session).get(
                          decryptedGraphId + "_language");
      String territory = (String) OAJSPHelper.getSessionStore(transactionId, session).get(
                          decryptedGraphId + "_country");

      
      LocaleContext lc = null;
      Locale locale= null;
      // Both values must be present, e.g. "fr" and "CA" give the locale fr_CA; if either is
      // missing, the request's own locale context is used.
      if ((language != null)  &&  (territory != null))
      {
        locale = new Locale(language, territory);
        lc = new LocaleContext(locale);
      }
      else
      {
        lc = servlet_context.getLocaleContext();
        locale = lc.getLocale();
      }
      servlet_context.setLocaleContext(lc);
      
      // get the stylemap from the context
      String styleContext = StyleConstants.STYLE_MAP_PROPERTY;
      String styleNS = "http://xmlns.oracle.com/uix/style";
      // The style map and style context come from the rendering context, so they reflect the
      // configuration and locale set above.
      StyleMap stylemap = (StyleMap)servlet_context.getProperty(styleNS, styleContext);
      StyleContext st = servlet_context.getStyleContext();
      graph.setLocale(locale);
      graph.applyXSS(st, stylemap);


      // We will set the XML twice: first the Graph Properties, then the data.
      graph.setXML(tempGraphXML, 0);
      graph.setXML(tempDataXML,  0);

      // For a portlet request, the image is exported twice: once to a file in the APPLRFG
      // directory for later streaming, then to the response.
      if((portletFileId != null && !"".equals(portletFileId)))
      {
          File rfgfile = new File(rfgDirectory, portletFileId);
          // Without an APPLRFG directory no file is written, but the image is still returned.
          if(rfgDirectory!=null && rfgfile!=null)
          {
              // Refuses a portletFileId that resolves outside the directory before any file is
              // opened for writing.
              if (!isWithinDirectory(rfgDirectory, rfgfile))
              {
                String errorString = getGraphXMLErrorMessage(session, transactionId);
                throw new OAException(errorString);
              }
              BufferedOutputStream outStream= new BufferedOutputStream(new FileOutputStream(rfgfile));
              graph.exportToPNG(outStream);
              outStream.close();
          }

          response.setContentType("image/png");
          OutputStream responseOutputStream = response.getOutputStream();
          graph.exportToPNG(responseOutputStream);
          responseOutputStream.close();
      }else
      {
          // Render to the output stream
          response.setContentType("image/png");
          OutputStream sos = response.getOutputStream();
          graph.exportToPNG(sos);
          sos.close();
      }

    }
    
    catch(BIParseException be)
    {
        // Every checked failure, including the graph library's parse and I/O errors, is rethrown
        // as an OAException.
        throw OAException.wrapperException(be);
    }
    catch(BISAXException bs)
    {
        throw OAException.wrapperException(bs);
    }
    catch(BIIOException bi)
    {
        throw OAException.wrapperException(bi);
    }
    catch(FileNotFoundException fe)
    {
        throw OAException.wrapperException(fe);
    }
    catch(IOException e)
    {
      throw OAException.wrapperException(e);
    }
    catch(Exception e)
    {
      throw OAException.wrapperException(e);
    }
    finally
    {
      // Must put tempGraphXML and tempDataXML as a non repost variable.

      OAJSPHelper.putTransientSessionValueRaw(session,
         session_graphId,
         tempGraphXML);

      OAJSPHelper.putTransientSessionValueRaw(session,
         session_graphId+"_data",
         tempDataXML);

      // Clearing these keys means later requests find the XML only through the transient values
      // written just above; the language and country are not kept, so a repeat render uses the
      // request locale.
      OAJSPHelper.getSessionStore(transactionId, session).remove(session_graphId);
      OAJSPHelper.getSessionStore(transactionId, session).remove(session_graphId + "_data");
      OAJSPHelper.getSessionStore(transactionId, session).remove(session_graphId + "_language");
      OAJSPHelper.getSessionStore(transactionId, session).remove(session_graphId + "_country");

      // Runs on success and on failure, after the session values are settled.
      OAJSPHelper.finalizeGraphServletRequest(session, request);
    }
  }

  /**
   * Copies the cached PNG to the response unchanged, in chunks of up to 2000 bytes, and wraps any
   * I/O error in an OAException; a missing file surfaces as FileNotFoundException wrapped the same
   * way.
   */
  private void streamCachedFile(String rfgDirectory,
                                String portletFileId,
                                HttpServletResponse response,
                                HttpSession session,
                                String transactionId)
  {
    try {
      OutputStream responseOutputStream = response.getOutputStream();
      byte myByteBuffer[] = new byte[2000];
      File rfgfile = new File(rfgDirectory, portletFileId);
      // The same containment check as the write path, so only files strictly inside the directory
      // can be read.
      if (rfgDirectory == null || rfgfile == null ||
          !isWithinDirectory(rfgDirectory, rfgfile)) {
           String errorString = getGraphXMLErrorMessage(session, transactionId);
          throw new OAException(errorString);
      }
      FileInputStream finput = new FileInputStream(rfgfile);
      int len=0;
      while((len=finput.read(myByteBuffer)) != -1) {
           responseOutputStream.write(myByteBuffer, 0, len);
      }
      finput.close();
      responseOutputStream.close();
    }
    catch(IOException e) 
    {
      throw OAException.wrapperException(e);
    }
  }

  /**
   * Both paths are made canonical first, so "..", "." and symbolic links are resolved before
   * comparing. With base "/rfg", "/rfg/a.png" passes, "/rfg/../etc/x" resolves to "/etc/x" and
   * fails, and "/rfg" itself fails because the target must not equal the base.
   */
  private static boolean isWithinDirectory(String directory, File file)
    throws IOException
  {
    File base = new File(directory).getCanonicalFile();
    File target = file.getCanonicalFile();
    // Path.startsWith compares whole name elements, so "/rfg2/a.png" is not inside "/rfg".
    return !target.equals(base) && target.toPath().startsWith(base.toPath());
  }

  /**
   * This method returns the userId of the current session by querying
   * the <code>icx_sessions<code> table with the <code>icxCookie</code>
   * value of the current request.
   * @param request
   * @param session
   * @return userId
   */
  private int getUserIdForSession(HttpServletRequest  request,
                                  HttpSession session, String transactionId)
  {
    // Stays -1 when no icx_sessions row matches the cookie value.
    int userId = -1;
    String icxCookie = OAJSPHelper.getIcxCookie(request);

    WebAppsContext
          waContext = OAServerDelegate.getWebAppsContext(null,
                                                         OAJSPHelper.getDbcName());
    Connection db_connection = null;

    try
    {
      db_connection = waContext.getJDBCConnection();
    }
    catch (Exception e)
    {
      // The context is released before rethrowing, since no later step will release it on this
      // path.
      OAServerDelegate.releaseWebAppsContext(null, waContext);

      throw OAException.wrapperException(e);
    }

    OAException aolException =
      OACommonUtils.processAOLJErrorStack(waContext.getErrorStack());

    // Release happens once here on the error paths; on success the finally block below releases it
    // instead.
    if ((aolException != null) || (db_connection == null))
      OAServerDelegate.releaseWebAppsContext(null, waContext);

    if (aolException != null)
      throw aolException;
    else if (db_connection == null)
      throw new OAException(
        "Failed to establish the database connection.");


    if (db_connection != null)
    {
      // The XSID column is matched against the ICX cookie; only the first matching row's user_id
      // is used.
      String thisStmt = "select user_id "
                      + " from icx_sessions "
                      + " where XSID = :1 ";

      OraclePreparedStatement stmt = null;
      ResultSet result = null;
      try
      {
        stmt = (OraclePreparedStatement)db_connection.prepareStatement(thisStmt);
        stmt.defineColumnType(1, Types.INTEGER);
        stmt.setString(1, icxCookie);
        
        result = stmt.executeQuery();
        
        if (result.next())
          userId = result.getInt(1);

        // The message is stored even when no user row was found, so any later error path in doGet
        // has text to report.
        Message msg = (new Message("FND", "FND_GRPH_IMG_NOT_FOUND"));

        String thisMsg =
           msg.getMessageText(waContext.getResourceStore());
        
        OAJSPHelper.getSessionStore(transactionId, session).put("OAGRAPHERRORMSG",
                thisMsg);
      }
      catch (SQLException sqe)
      {
        throw OAException.wrapperException(sqe);
      }
      finally
      {
        // If closing the result or statement fails, the context is released before rethrowing;
        // otherwise it is released once after the closes.
        try
        {
          if (result != null)
            result.close();
          if (stmt != null)
            stmt.close();
        }
        catch (Exception ex)
        {          
          
          OAServerDelegate.releaseWebAppsContext(null, waContext);
          throw OAException.wrapperException(ex);
        }
        
        // release the web apps context
        OAServerDelegate.releaseWebAppsContext(null, waContext);
      }
    }

    return userId;    
  }
  
  /**
   * Returns null if getUserIdForSession has not stored a message for this transaction. Removing
   * the entry makes each message one-shot.
   */
  private String getGraphXMLErrorMessage(HttpSession session, String transactionId)
  {
    String errorMsg = (String) OAJSPHelper.getSessionStore(transactionId, session).get("OAGRAPHERRORMSG");
    OAJSPHelper.getSessionStore(transactionId, session).remove("OAGRAPHERRORMSG");
    return errorMsg;
  }
}
