/*
 * Builds URLs, file-system paths and localized strings for pages served through a BajaContext, as
 * static helpers with no shared state. Web paths come from the
 * "oamPathConfigoracle.apps.fnd.oam.servlet.ui" Configuration when it exists and gives a non-empty
 * directory. Otherwise they come from the parts of the current HttpServletRequest. getRealPath
 * maps the requested page name onto the configured base directory and rejects results that resolve
 * outside it. Resource lookups use the context's locale and fall back to the given key when a key
 * lookup fails.
 */
package oracle.apps.fnd.oam.sdk.util;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.Servlet;
import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpUtils;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.share.config.Configuration;
import oracle.cabo.share.config.ConfigurationImpl;

/**
 *  BAJA specific support routines
 */
public class BajaUtil {


public static final String RCS_ID = "$Header: BajaUtil.java 120.2.12020000.3 2013/05/15 17:49:31 devuser ship $";




  /* get the initialization parameter */
  public static String getInitParameter(BajaContext pageContext, String parm) {
      // Delegates to the ServletConfig of the servlet registered in the context, so a Servlet
      // service must be available.
      return getServletConfig(pageContext).getInitParameter(parm);
  }

  public static javax.servlet.Servlet getServlet(BajaContext pageContext) {
      return (javax.servlet.Servlet) pageContext.getService(javax.servlet.Servlet.class, null);
  }

  /**
   * Looks up the Servlet service by its class, the same key getServlet uses, and asks it for its
   * config.
   */
  public static javax.servlet.ServletConfig getServletConfig(BajaContext pageContext) {
      javax.servlet.Servlet servletObject = (javax.servlet.Servlet) pageContext.getService(javax.servlet.Servlet.class, null);
      return servletObject.getServletConfig();
  }

  /**
   * Returns the request's context path, then "/" and name, or just the context path when name is
   * null. getContextPath is invoked reflectively only if the request class exposes a method of
   * that name. A missing method, an exception or a null or empty result all leave the part as "".
   * Example: context "/OA_HTML" with name "a.jsp" gives "/OA_HTML/a.jsp", and with no context path
   * the same name gives "/a.jsp".
   */
  public static String getContextPath(BajaContext pageContext, String name)
  {
      HttpServletRequest servletRequest = pageContext.getServletRequest();

      String lContextPathPart =  "";
      Class lServletRequestClassObj = servletRequest.getClass();

      if (methodExistsInClass(lServletRequestClassObj,"getContextPath"))
      {
          try
          {
              Method lMethodObj = lServletRequestClassObj.getMethod("getContextPath",(Class[])null);
              String lContextPath = (String) lMethodObj.invoke(servletRequest, (Object[]) null);
              if (!JavaUtil.isNullOrEmpty(lContextPath))
              {
                  lContextPathPart = lContextPath;
              }
          }
          catch (Exception e)
          {
              // Exceptions from the reflective call are logged, and the empty context path part is
              // kept.
              Logger.println(e, 0);
          }
      }

      String lFullPath = null;
      if (name == null)
      {
        lFullPath = lContextPathPart;
      }
      else
      {
        lFullPath = lContextPathPart + "/" + name;
      }
      return lFullPath;
    }

  /**
   * Matches by name only, over public methods including inherited ones, so any overload counts.
   * Returns true at the first hit.
   */
  public static boolean methodExistsInClass(Class lServletRequestObject, String lMethodName)
  {
      Method[] methodArray = lServletRequestObject.getMethods();
      boolean lRetStatus = false;
      if (methodArray != null)
      {
        for (int lI = 0; lI < methodArray.length; lI++)
        {
            if (methodArray[lI].getName().equals(lMethodName) == true)
            {
              lRetStatus = true;
              return lRetStatus;
            }
        }
      }
      return lRetStatus;
  }

  /**
   * When the configured base URI is non-empty, joins it to file with exactly one slash, so "/oam/"
   * or "/oam" with "a.uix" both give "/oam/a.uix". Otherwise it takes the request URI up to the
   * first occurrence of the servlet path and appends "/" and file. For example, URI
   * "/ctx/svl/page" with servlet path "/svl" gives "/ctx/a.uix".
   */
  public static String getRelativePathForOAM(BajaContext pageContext, String file)
  {
    String pathRetval = "";
    ConfigurationImpl configUtil = ConfigurationImpl.sharedInstance();

    Configuration myConfig =
                 Configuration.getConfiguration("oamPathConfigoracle.apps.fnd.oam.servlet.ui");
    if (myConfig!=null)
    {
      String basePath =
               myConfig.getURI(Configuration.BASE_DIRECTORY, "");
      if ((basePath!=null) && (basePath.length()>0))
      {
        String tmpStr = null;
        if (basePath.endsWith("/"))
          tmpStr = basePath + file;
        else
          tmpStr = basePath + "/" + file;

        return tmpStr;    
      }
    }

    HttpServletRequest servletRequest = pageContext.getServletRequest();
    String contextPathPart =  servletRequest.getRequestURI();
    // The servlet path must occur in the request URI, because an indexOf result of -1 makes
    // substring throw.
    String tmpPathPart =  contextPathPart.substring(0, contextPathPart.indexOf(servletRequest.getServletPath()));
    if (tmpPathPart == null)
      tmpPathPart = "";
    String lFullPath = tmpPathPart + "/" + file;

    return lFullPath;
  }
  /**
   * Resolves file the same way as getRelativePathForOAM, from the base directory URI or else the
   * request prefix.
   */
  public static String getPathForImage(BajaContext pageContext, String file)
  {
    String pathRetval = "";
    ConfigurationImpl configUtil = ConfigurationImpl.sharedInstance();

    Configuration myConfig =
                 Configuration.getConfiguration("oamPathConfigoracle.apps.fnd.oam.servlet.ui");
    if (myConfig!=null)
    {
      String basePath =
               myConfig.getURI(Configuration.BASE_DIRECTORY, "");
      if ((basePath!=null) && (basePath.length()>0))
      {
        String tmpStr = null;
        if (basePath.endsWith("/"))
          tmpStr = basePath + file;
        else
          tmpStr = basePath + "/" + file;

        return tmpStr;    
      }
    }

    HttpServletRequest servletRequest = pageContext.getServletRequest();
    String contextPathPart =  servletRequest.getRequestURI();
    String tmpPathPart =  contextPathPart.substring(0, contextPathPart.indexOf(servletRequest.getServletPath()));
    if (tmpPathPart == null)
      tmpPathPart = "";
    String lFullPath = tmpPathPart + "/" + file;

    return lFullPath;
  }


  /**
   * Differs from getPathForImage by reading the images directory from the configuration. In the
   * request fallback it also inserts "/oam/images/", so prefix "/ctx" and "logo.gif" give
   * "/ctx/oam/images/logo.gif".
   */
  public static String getPathForMedia(BajaContext pageContext, String file)
  {
    String pathRetval = "";
    ConfigurationImpl configUtil = ConfigurationImpl.sharedInstance();

    Configuration myConfig =
                 Configuration.getConfiguration("oamPathConfigoracle.apps.fnd.oam.servlet.ui");
    if (myConfig!=null)
    {
      String basePath =
               myConfig.getURI(Configuration.IMAGES_DIRECTORY, "");
      if ((basePath!=null) && (basePath.length()>0))
      {
        String tmpStr = null;
        if (basePath.endsWith("/"))
          tmpStr = basePath + file;
        else
          tmpStr = basePath + "/" + file;

        return tmpStr;    
      }
    }

    HttpServletRequest servletRequest = pageContext.getServletRequest();
    String contextPathPart =  servletRequest.getRequestURI();
    String tmpPathPart =  contextPathPart.substring(0, contextPathPart.indexOf(servletRequest.getServletPath()));
    if (tmpPathPart == null)
      tmpPathPart = "";
    String lFullPath = tmpPathPart + "/oam/images/" + file;

    return lFullPath;
  }




  //////////////////////////////code for generating real path from jsp page name ////////////////
  public static String getRealPath(BajaContext pageContext) throws Exception
  {
    // Unlike the URL helpers, this reads a file-system path (getPath) for the base directory. With
    // base "/app/html" and page "x.uix", the generated path is "/app/html/x.uix". If the
    // configuration or base is missing, pathRetval stays "" and the containment check below is
    // skipped.
    String pageName = pageContext.getPageDecoder().decodeRequestedPage().getName();

    String pathRetval = "";
    String pageBaseDir = null;

    ConfigurationImpl configUtil = ConfigurationImpl.sharedInstance();

    Configuration myConfig =
                 Configuration.getConfiguration("oamPathConfigoracle.apps.fnd.oam.servlet.ui");
    if (myConfig!=null)
    {
      String basePath =
               myConfig.getPath(Configuration.BASE_DIRECTORY, "");
      if ((basePath!=null) && (basePath.length()>0))
      {
        pathRetval = basePath;
        if (pageName != null)
        {
          pageBaseDir = basePath;
          if (endsWithFilePathSeperator(basePath) == false)
          {
            pathRetval = basePath + File.separator + pageName;
          }
          else
          {
            pathRetval = basePath + pageName;
          }
        }
      }
    }

    // A canonical path that differs (links, relative parts) replaces the generated one
    String cPath = new File(pathRetval).getCanonicalPath();
    // pageBaseDir is set only when both a base directory and a page name were found. Only then
    // must the page resolve to the canonical base itself or to something below it, so a name like
    // "../etc/x" raises IOException. The separator is appended to the prefix so that "/app/html2"
    // does not count as inside "/app/html".
    if (pageBaseDir != null)
    {
      String cBase = new File(pageBaseDir).getCanonicalPath();
      String cBasePrefix = endsWithFilePathSeperator(cBase) ? cBase : cBase + File.separator;
      if (!cPath.equals(cBase) && !cPath.startsWith(cBasePrefix))
      {
        throw new IOException("Page " + pageName + " is outside of " + cBase);
      }
    }
    try
    {
      // Throw an exception in order to make this block the path
      if (pathRetval.compareTo(cPath) != 0)
      {
        throw new IOException();
      }
    }
    catch (IOException err)
    {
      pathRetval = cPath;
      Logger.println("BajaUtil.getRealPath()", 
                     "Generated path " + pathRetval + " is not absolute", 
                     0);
    }
    finally
    {
      // The finally block rewrites both slash kinds to the platform separator, so on Unix "a\b/c"
      // becomes "a/b/c". An empty path is left as is.
      if (!(JavaUtil.isNullOrEmpty(pathRetval)))
      {
        Logger.println("BajaUtil.getRealPath()", 
                       "BEFORE: " + pathRetval, 0);
        pathRetval = JavaUtil.replace(JavaUtil.replace(pathRetval, "/", 
                                      File.separator), "\\", 
                                      File.separator);
        Logger.println("BajaUtil.getRealPath()", 
                       "AFTER: " + pathRetval, 0);
      }
    }
    return pathRetval;
  }

 /**
  * Is this box running Windows?
  * @return true if Windows, false otherwise
  */
  private static boolean isWindowsPlatform()
  {
    // Checks the "os.name" system property by prefix, and a missing property counts as not
    // Windows.
    String os = System.getProperty("os.name");

    if ((os != null) && os.startsWith("Windows"))
    {
       return true;
    }
    return false;
  }

  //////////////////////////////////////// start code for generating full real path /////////////////////////////////////////////
  public static String getServletContextPath(BajaContext pageContext, String name)
  {
      // Joins context path, servlet path, "/" and name with no separator checks. For example,
      // "/ctx", "/svl" and "p" give "/ctx/svl/p".
      String lContextPathPart =  "";
      HttpServletRequest servletRequest = pageContext.getServletRequest();
      String lTmpContextPathPart =  getContextPath(pageContext, null);
      String lServletPathPart = servletRequest.getServletPath();
      lContextPathPart = lTmpContextPathPart + lServletPathPart + "/" + name;
      return lContextPathPart;

    }


  public static String getURL(BajaContext pageContext)
  {
    // Passes the relative request URL, which starts at the context path, to getServletContextPath
    // as the name.
    return getServletContextPath(pageContext, getRelativeRequestURL(pageContext));
  }


  public static String getRelativeRequestURL(BajaContext pageContext)
  {
    String retVal = "";
    String url = getRequestURL(pageContext);
    String lContextPath = getContextPath(pageContext, "").trim();
    retVal = url.substring(url.indexOf(lContextPath, url.indexOf("://") + 3));
    return retVal;
  }

  public static String getRequestURLRelativeToHost(BajaContext pageContext)
  {
    Logger.println ("OAM:", "BajaUtil.getRequestURLRelativeToHost: In", 0);

    String retVal = "";
    String url = getRequestURL(pageContext);
    String lContextPath = getContextPath(pageContext, null);

    if (!(JavaUtil.isNullOrEmpty(lContextPath)))
    {
        Logger.println ("OAM:", "isNullOrEmpty(lContextPath) == false", 0);
        retVal = url.substring(url.indexOf(lContextPath.trim()));
    }
    else
    {
        Logger.println ("OAM:", "isNullOrEmpty(lContextPath) == true", 0);
        retVal = url.substring(url.indexOf(pageContext.getServletRequest().getServletPath().trim()));
    }

    Logger.println ("OAM:", "Returing: " + retVal, 0);
    Logger.println ("OAM:", "BajaUtil.getRequestURLRelativeToHost: Out", 0);
    return retVal;
  }

 ///////////////////////////////////start code for retrieving request url //////////////////
  public static String getRequestURL(BajaContext pageContext)
  {
    String retVal = "";
    HttpServletRequest servletRequest = pageContext.getServletRequest();
    // HttpUtils rebuilds the scheme, host, port and path from the request, without the query
    // string.
    retVal = new String(HttpUtils.getRequestURL(servletRequest));
    return retVal;
    }

    public static String getRequestURLWithPageProp(BajaContext pageContext)
    {
      // Builds the URL from the decoded requested Page through PageUtil.generatePageURL rather
      // than from the raw request.
      Page currentPage = pageContext.getPageDecoder().decodeRequestedPage();
      return PageUtil.generatePageURL(true, pageContext, currentPage, null, null);
    }
  ///////////////////////////////////end code for retrieving request url //////////////////

    // for identifying the cabo version
  public static String getCaboVersion()
  {
    String caboVersion = null;
    Package pkg = null;
    try
    {
      // Package.getPackage may return null, and a package without an implementation version gives
      // null as well. Both cases, and any exception, end as "unknown".
      pkg = Package.getPackage("oracle.cabo.ui");
      if (pkg!=null)
      {
        caboVersion = pkg.getImplementationVersion();
      }
    }
    catch(Exception e)
    {
      caboVersion = null;
    }
    if (caboVersion==null)
    {
      caboVersion="unknown";
    }
    return caboVersion;
  }

    ///////////////////retrieve the resource bundle list//////////////////////////////////
  public static ArrayList getResourceBundleStringList(ArrayList strArrIn, String resourceBundle, BajaContext pageContext)
  {
    // getBundle runs outside the try, so a missing bundle reaches the caller. Null and blank
    // entries are dropped. If any key lookup fails, the whole output is discarded and the input
    // list is returned unchanged. The result is therefore either the translated non-blank entries
    // or the original list.
    Locale currentLocale = pageContext.getLocaleContext().getLocale();
    int size = strArrIn.size();
    ResourceBundle resBundle = ResourceBundle.getBundle(resourceBundle, currentLocale);
    ArrayList strArrOut = new ArrayList(size);
    try
    {
      for (int i=0; i<size; i++)
      {
        String val = (String)strArrIn.get(i);
        if ((val==null) || (val.trim().length()<=0))
        {
          continue;
        }
        strArrOut.add(resBundle.getString((String)strArrIn.get(i)));
      }
    }
      catch(Exception e)
      {
        strArrOut = null;
        Logger.println(e, 3);
      }
    if (strArrOut==null)
    {
      strArrOut = strArrIn;
    }
    return strArrOut;
  }




  ///////////////////retrieve the resource bundle //////////////////////////////////
  public static String getResourceBundleString(String str, String resourceBundle, BajaContext pageContext)
  {
    // A key missing from the bundle is logged, and the key itself is returned. A missing bundle
    // still throws from getBundle.
    Locale currentLocale = pageContext.getLocaleContext().getLocale();
    String strOut = str;
    ResourceBundle resBundle = ResourceBundle.getBundle(resourceBundle, currentLocale);
    try
    {
      strOut = resBundle.getString(str);
    }
    catch(Exception e)
    {
      Logger.println(e, 3);
    }
    if (strOut==null)
    {
      strOut = str;
    }
    return strOut;
  }

  public static String getResourceBundleString(String str, String resourceBundle, Object substitutionValues[], BajaContext pageContext)
  {
    String strTmp = getResourceBundleString(str, resourceBundle, pageContext);
    // Formatting runs only for a non-empty array, so without values MessageFormat quotes and
    // braces stay literal. With values, the pattern "Found {0} rows" and {5} give "Found 5 rows".
    if ((substitutionValues!=null) && (substitutionValues.length > 0))
    {
      MessageFormat form = new MessageFormat(strTmp);
      strTmp = form.format(substitutionValues);
    }
    return strTmp;
  }




  //////get locale object /////////////////////////////////////////////////////////////////
  public static Locale getLocale(BajaContext pageContext)
  {
    return pageContext.getLocaleContext().getLocale();
  }

    public static boolean endsWithFilePathSeperator(String path)
    {  
        // Accepts both "/" and "\" on every platform, and null gives false.
        boolean retVal = false;
        if (path!=null)
        {
          if ( (path.endsWith("\\")==true) || (path.endsWith("/")==true))
          {
            retVal = true;
          }
        }
        return retVal;  
  }
  public static String getOA_HTMLpath(BajaContext pageContext, Page currentPage )
  {                
    // Reads the UIX path from the servlet's init parameter, then from the servlet context
    // attribute of the same name. One of the two must be set, and the returned path always ends
    // with the platform separator.
    javax.servlet.ServletConfig servConfObj = getServletConfig(pageContext);
    String path = servConfObj.getInitParameter("oracle.cabo.servlet.xml.UIXPATH");

    if (path==null)
    {
      path = (String)servConfObj.getServletContext().getAttribute("oracle.cabo.servlet.xml.UIXPATH");
    }

    if (path.endsWith(File.separator) == false)
    {
      path = path + File.separator;
    }
    return path;
  }

  /**
   * The private constructor keeps the class static-only.
   */
  private BajaUtil() {
  }


}
