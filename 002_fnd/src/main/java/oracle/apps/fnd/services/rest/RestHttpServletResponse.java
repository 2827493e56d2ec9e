/*
 * Buffers a servlet's output instead of sending it, and turns redirects, errors and flushed output
 * into one status-plus-body reply that Utils serializes in the content type picked from the
 * request. Output written through getWriter or getOutputStream lands in a ByteArrayServletStream.
 * Flushing that stream calls sendError(401), which classifies the captured text with getMessages
 * and passes the resulting code and login URL to writeError. writeError writes to the wrapped
 * response and sets committed. After that the sendError methods return without writing, and close
 * on the stream throws.
 */
package oracle.apps.fnd.services.rest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.StringTokenizer;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.sso.SSOManager;

public class RestHttpServletResponse
  extends HttpServletResponseWrapper
{
  public static final String RCS_ID = "$Header: RestHttpServletResponse.java 120.7.12020000.8 2014/05/27 06:57:38 devone ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: RestHttpServletResponse.java 120.7.12020000.8 2014/05/27 06:57:38 devone ship $", 
                                                                               "oracle.apps.fnd.services.rest");
  private HttpServletResponse actualresponse;
  private HttpServletRequest actualrequest;
  /**
   * Set once either getWriter or getOutputStream has run; sendError(int) casts it back to read the
   * captured text.
   */
  private ServletOutputStream sos = null;
  private PrintWriter wrt = null;
  /**
   * Fixed in the constructor; setContentType and writeError both rely on it, so the reply format
   * cannot change later.
   */
  private Utils.ContentType type = null;
  private boolean committed = false; //To check if the response is committed, or something has already been sent back to client.
  private WebAppsContext ctx;
  
  public RestHttpServletResponse(HttpServletResponse resp, HttpServletRequest req, WebAppsContext wctx)
  {
    super(resp);
    actualresponse = resp;
    actualrequest = req;
    // Chooses the reply format from the request, falling back to XML, and sets it on the wrapped
    // response at once.
    type = Utils.ContentType.from(req, Utils.ContentType.XML);
    actualresponse.setContentType(type.getMimeType());
    ctx = wctx;
  }

  @Override
  public void sendRedirect(String location)
    throws IOException
  {
    // Every redirect becomes a 401 body instead of a Location header; errMsg stays null, so no
    // login URL is sent.
    String errCode = "";
    String errMsg = null;
    if (location.startsWith(SSOManager.getLoginUrl()))
    {
      // A login redirect carrying errCode=FND_SESSION_ICX_EXPIRED is reported as an expired
      // session; any other login redirect asks the client to log in.
      if (location.indexOf("errCode=FND_SESSION_ICX_EXPIRED") > 0)
        errCode = "FND_SESSION_ICX_EXPIRED";
      else
        errCode = "FND_ERR_DOLOGIN";
    } 
    else
    if (location.indexOf("fnderror.jsp?") > 0)
    {
      errCode = "FND_ERR_UNKOWN";

      try
      {
        String exceptionJspName = "fnderror.jsp?";
        int index1 = location.indexOf(exceptionJspName);
        // Takes the value of the first name=value pair after the page name; for example
        // ...fnderror.jsp?msg=XYZ&a=1 gives errCode XYZ, and with no such pair the code stays
        // FND_ERR_UNKOWN.
        StringTokenizer st =
          new StringTokenizer(location.substring(index1 + exceptionJspName.length()), "&");
        String exceptionPair;
        while (st.hasMoreTokens())
        {
          exceptionPair = st.nextToken();
          int index2 = exceptionPair.indexOf("=");
          if (index2 > -1)
          {
            errCode = exceptionPair.substring(index2 + 1);
            break;
          }
        }
      }
      catch (Exception e)
      {
        throw new IOException(e.getMessage());
      }
    }
    else
      errCode = "FND_ERR_UNKOWN";

     writeError(HttpServletResponse.SC_UNAUTHORIZED, errCode, errMsg);
  }

  @Override
  public void sendError(int errCode, String errMsg)
    throws IOException
  {
    if (committed)
      return;
    // A blank or null message falls through to sendError(int), which reads the captured output
    // instead.
    if (errMsg != null && !"".equals(errMsg.trim()))
    {
      String str = null;
      try
      {
         if (errMsg.indexOf(":") > 0)
         {
            str = errMsg.substring(errMsg.indexOf(":") + 1);
            // The part after the first colon becomes detail, and the code keeps the characters
            // from index 1 up to the colon, so "[ABC:detail" is sent as "ABC:~detail"; a message
            // with no colon, or a colon at index 0, is sent unchanged.
            errMsg = errMsg.substring(1, errMsg.indexOf(":"));
         }
         String str2=errMsg;
         if(str!=null)
         {
            str2 +=":~"+str;
         }
         writeError(errCode,str2,null);
      }
      catch (Exception e)
      {
        throw new IOException(e.getMessage());
      }
    } 
    else 
    {
     sendError(errCode);
    }

  }

  @Override
  public void sendError(int errCode)
    throws IOException
  {
    if (committed)
      return;
    String errorXML = null;
    // sos exists only after getWriter or getOutputStream, and both create a
    // ByteArrayServletStream, so the cast holds.
    if (sos != null)
    {
      ByteArrayServletStream baos = (ByteArrayServletStream)sos;
      String urlList[] = baos.getMessages();
      errorXML=urlList[0];
      String loginUrl = urlList[1];
      writeError(errCode,errorXML,loginUrl);       
    }
    else 
    {
      writeError(errCode, "FND_ERR_UNKOWN", null); 
    }
    committed=true;
    
  }

  private void writeError(int errCode,String errorXML,String loginUrl)throws IOException
  {
    // Status is set first; the body is the Response serialized in the type chosen at construction,
    // trimmed, written to the wrapped response and flushed, which commits it.
    actualresponse.setStatus(errCode);
    Response.Status status = new Response.Status(errCode, errorXML);
    Response rs = new Response(status,loginUrl);
    String output = Utils.toTypedString(rs, type);
    actualresponse.getWriter().write(output.trim());
    actualresponse.getWriter().flush();
    committed=true;
  }
  public HttpServletResponse getActualResponse()
  {
    return actualresponse;
  }

 /**
  * Ignores the requested content type and keeps the mime type chosen
  * from the request when this response was created.
  */
  @Override
  public void setContentType(String str)
  {
    super.setContentType(type.getMimeType());
  }

  @Override
  public PrintWriter getWriter()
    throws IOException
  {
    // getOutputStream always leaves sos set, so this throws whenever it ran first; a repeated
    // getWriter call returns the same writer.
    if (getOutputStreamCalled && sos != null)
      throw new IllegalStateException("getOutputStream() has already been called on this response.");
    if (wrt == null)
    {
      sos = new ByteArrayServletStream();
      // Autoflush makes println, printf and format flush through to ByteArrayServletStream.flush,
      // which sends the 401 error reply, so output written after such a call is not sent.
      wrt = new PrintWriter(new OutputStreamWriter(sos, getResponse().getCharacterEncoding()), true);
    }
    return wrt;
  }

  boolean getOutputStreamCalled = false;
  
  @Override
  public ServletOutputStream getOutputStream()
    throws IOException
  {
    // Repeated calls return the same buffered stream; nothing reaches the client until a flush
    // turns it into an error reply.
    if (wrt != null)
      throw new IllegalStateException("getWriter() has already been called on this response.");
    getOutputStreamCalled = true;
    if (sos == null)
      sos = new ByteArrayServletStream();
    return sos;
  }

  @Override
  public void flushBuffer()
    throws IOException
  {
    // Either flush reaches ByteArrayServletStream.flush, so flushing the buffer sends the captured
    // output as a 401 error unless already committed.
    if (wrt != null)
      wrt.flush();
    else if (sos != null)
      sos.flush();
  }

  @Override
  public void addCookie(Cookie cookie)
  {
    // Drops any cookie whose name matches the session cookie name, ignoring case; all other
    // cookies pass to the wrapped response.
    if (cookie.getName().equalsIgnoreCase((ctx.getSessionCookieName())))
    {
      return;
    }
    super.addCookie(cookie);
  }

  /**
   * inner class to capture the content written to OutputStream 
   *
   */
  private class ByteArrayServletStream extends ServletOutputStream
  {
    private ByteArrayOutputStream baos = new ByteArrayOutputStream(512);

    /**
     * @see java.io.OutputStream#write(int)
     */
    public void write(int param)
    {
      baos.write(param);
    }

    public void reset()
    {
      baos.reset();
    }

    public byte[] getCopy()
    {
      return baos.toByteArray();
    }

    /**
     * Returns {errCode, loginUrl} with no null entries; errCode may carry ":~" and a message after
     * the code.
     */
    public String[] getMessages() throws IOException
    {
      int status = 0;
      // Decodes with the platform default charset, then tests the text in order: login URL,
      // fnderror.jsp link, session-expired request attribute, then a catch-all.
      String str = new String(getCopy());
      String solResource = null;
      String errCode = "";
      String errMsg = null;
      String loginUrl = null;
      if (str.indexOf(SSOManager.getLoginUrl()) >= 0)
      {
        if (str.indexOf("errCode=FND_SESSION_ICX_EXPIRED")>0)
          errCode = "FND_SESSION_ICX_EXPIRED";
        else
          errCode = "FND_ERR_DOLOGIN";
      } 
      else if (str.indexOf("fnderror.jsp?") > 0)
      {
        errCode = "FND_ERR_UNKOWN";
        try
        {
          String exceptionJspName = "fnderror.jsp?";
          int index1 = str.indexOf(exceptionJspName);
          StringTokenizer st =
            new StringTokenizer(str.substring(index1 + exceptionJspName.length()), "&");
          String exceptionPair;
          while (st.hasMoreTokens())
          {
            exceptionPair = st.nextToken();
            int index2 = exceptionPair.indexOf("=");
            if (index2 > -1) {
              errCode = exceptionPair.substring(index2 + 1);
              break;
            }
          }
        }
        catch (Exception e)
        {
          throw new IOException(e.getMessage());
        }
      }
      else if(actualrequest.getAttribute("FND_SESSION_EXPIRED")!= null )
      { 
        // Keeps only the text before the first "<P>", and the attribute is removed so a later call
        // does not take this branch again.
        errMsg = actualrequest.getAttribute("FND_SESSION_EXPIRED").toString();
        status =0;
        int e = errMsg.indexOf("<P>");
        if (e > 0)
          errMsg = errMsg.substring(0, e);
        errCode = "FND_SESSION_EXPIRED";
        actualrequest.removeAttribute("FND_SESSION_EXPIRED");
        status =1;
      } 
      else
      {
        errCode = "FND_ERR_UNKOWN";
        // Both matches ignore case; text holding "ERROR" elsewhere is dropped and only
        // FND_ERR_UNKOWN is sent, while other text goes along as the message.
        if (str.toUpperCase().indexOf("UNABLE TO AUTHENTICATE SESSION")>=0) {
            errCode = "Unable to authenticate session.";
            errMsg= str;
        }
        else if(str.toUpperCase().indexOf("ERROR")<0)
        {              
          errMsg= str;
        }
      }
      errMsg = errMsg==null?"":errMsg;

      try
      {
        if (status == 1)
        {
        String URL = null;

        // Rebuilds the current URL with its query string for the login page. Example: attribute
        // "Session expired<P>x" yields errCode "FND_SESSION_ICX_EXPIRED:~Session expired" and a
        // login URL ending in ?errCode=FND_SESSION_ICX_EXPIRED, or &errCode=... if it already has
        // a query.
        StringBuffer SBUrl = actualrequest.getRequestURL();
        if (SBUrl != null)
        {
          if (actualrequest.getQueryString() != null)
          {
            SBUrl.append("?");
            SBUrl.append(actualrequest.getQueryString());
          }
          URL = SBUrl.toString();
        }
          loginUrl = SSOManager .getLoginUrl(URL, solResource);
          if (loginUrl.indexOf("?") != -1)
            loginUrl = loginUrl + "&";
        else
            loginUrl = loginUrl + "?";
          loginUrl = loginUrl + "errCode=FND_SESSION_ICX_EXPIRED";
          errCode = "FND_SESSION_ICX_EXPIRED";
        }  
        if(errMsg!=null && errMsg.length() > 0 && !"".equals(errMsg.trim()))
          errCode +=":~"+errMsg;
        loginUrl = loginUrl==null?"":loginUrl;
        return new String[]{errCode,loginUrl};
      } 
      catch (Exception e)
      {
        throw new IOException(e.getMessage());
      }
    }


    /**
     * Sends the captured output as an unauthorized error unless the
     * response has already been committed.
     */

    @Override
    public void flush() throws IOException
    {
      if (committed) {
          return;
      }
      sendError(HttpServletResponse.SC_UNAUTHORIZED);

    }

    @Override
    public void close()
          throws IOException
      {
          // Closing after a reply was sent throws rather than returning quietly; otherwise close
          // acts like flush.
          if (committed) {
              throw new IllegalStateException("OutputStream already has been committed");
          }
          flush();
      }    

  }
}
