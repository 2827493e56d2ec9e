package oracle.apps.fnd.framework.webui;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.beans.OAScriptBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPopupBean;
import oracle.bali.share.collection.ArrayMap;
import oracle.bali.share.util.BooleanUtils;
import oracle.cabo.ui.MutableUINode;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.form.FormBean;
import oracle.jbo.ApplicationModule;
import oracle.jbo.ViewObject;
import oracle.jbo.server.ViewObjectImpl;

class OAPageContextImpl implements OAPageContext, UIConstants, OAWebBeanConstants
{
  private ServletContext mServletContext;
  private HttpServletRequest mRequest;

  private String mPageFormName;

  private Dictionary mExtraParameters;

  private OALovManager mLovManager;
  private int mUINodeCounter = 0;


  private Dictionary mLovCriteriaItems;

  private Dictionary mLovCriteriaViewAttrNames;
  private static String mServletVersion = null;
  private static boolean mWebToGo;
  private StringBuffer mNextUINodeNameBuffer = null;
  private String mCurrentUrlDecoded = null;
  private String mRequestUrlDecoded = null;
  private String mCurrentUrl = null;
  private String mRequestUrl = null;
  private boolean useProxy = false;
  private OAPageLayoutBean proxyPageLayout;

  //*************************************************************************
  //              Methods Implementing OAPageContext Interface
  //*************************************************************************
  @Override
  public String getTemporaryImageSource()
  {
    // URL path with a trailing slash, so an image name can be appended directly.
    return  "/OA_HTML/fwk/t/";
  }

  @Override
  public String getPermanentImageSource()
  {
    return  "/OA_HTML/fwk/p/";
  }


  /**
    * Returns the absolute path of this document's webapps root
    * @return String Containing the document root of the current web application
  */
  private String getPhysicalPath()
  {
    ServletContext context = getServletContext();

    //Here we get the realPath of the application
    String physicalPath = context.getRealPath("/");
    // Ensures a separator, so "/app" becomes "/app/" before "OA_HTML/" or a file name is appended.
    if (!physicalPath.trim().endsWith(File.separator))
      physicalPath = physicalPath + File.separator;

    // Addition of OA_HTML is needed for this to work on JDeveloper IAS
    if (OAPageBean.isRunningOnJDeveloperIAS(this))
      physicalPath = physicalPath + "OA_HTML/";

    return physicalPath;
  }


  /**
   * Deletes the image specified by the imageName and imageType.
   * @param imageName name of the image to be deleted.
   * @param imageType If imageType=temporaryImage, the image must be in the temporary images directory,
   * if imageType=permanentImage, the image must be in the permanent images directory.
   */
  @Override
  public synchronized void deleteImage(String imageName, String imageType)
  {
    String dir = null;

    // Any type other than these two throws FND_INVALID_IMAGE_TYPE, including null.
    if ("temporaryImage".equals(imageType))
      dir = getTemporaryImageLocation();
    else if ("permanentImage".equals(imageType))
      dir = getPermanentImageLocation();
    else
      throw new OAException("FND","FND_INVALID_IMAGE_TYPE",
        new MessageToken[]{new MessageToken("TYPE",imageType)});

    File file2delete = new File(dir + imageName);

    // Names that resolve outside the chosen directory, for example through "..", are ignored and
    // nothing is deleted.
    if (!isInsideDirectory(dir, file2delete))
      return;

    // Deleting a file that does not exist is a silent no-op.
    if (file2delete.exists())
      file2delete.delete();
  }

  /**
   * Returns true if the given file resolves to a location inside the given directory.
   */
  private static boolean isInsideDirectory(String directory, File file)
  {
    try
    {
      // Canonical paths resolve ".." and links before the prefix test. The trailing separator
      // keeps "/img/t" from matching a file under "/img/t2".
      String base = new File(directory).getCanonicalPath();
      if (!base.endsWith(File.separator))
        base = base + File.separator;
      return file.getCanonicalPath().startsWith(base);
    }
    catch (IOException e)
    {
      // If either path cannot be resolved, the file is treated as outside the directory.
      return false;
    }
  }

  /**
   * Creates a unique name for an image with the specified imageName and imageType.
   * @param imageName requested name of the image.
   * @param imageType If imageType=temporaryImage, the image must be in the temporary images directory,
   * if imageType=permanentImage, the image must be in the permanent images directory.
   * @return A unique name for the image in the specified directory. The unique name is formed by
   * adding a number to the end of the imageName if needed.
   */
  @Override
  public String generateUniqueImageName(String imageName, String imageType)
  {
    String dir = null;

    // Any type other than these two throws FND_INVALID_IMAGE_TYPE, including null.
    if ("temporaryImage".equals(imageType))
      dir = getTemporaryImageLocation();
    else if ("permanentImage".equals(imageType))
      dir = getPermanentImageLocation();
    else
      throw new OAException("FND","FND_INVALID_IMAGE_TYPE",
        new MessageToken[]{new MessageToken("TYPE",imageType)});

    String extension = null;
    //remove extension from the image name
    try
    {
      // The extension starts after the first dot, so "a.b.png" becomes name "a" with extension
      // "b.png". A name starting with a dot has index 0 and is kept whole with no extension.
      if ((imageName.indexOf(".")) > 0)
      {
        extension = imageName.substring(imageName.indexOf(".")+1, imageName.length());
        imageName = imageName.substring(0, imageName.indexOf("."));
      }
    }
    catch (Exception e)
    {
    }

    // retry until the target directory exists and a name could be reserved
    boolean done = false;
    String uniqueName=null;
    // Only a non-null name ends the loop. A null name means the directory has just been created,
    // so the next pass can reserve a name.
    while (!done)
    {
      try
      {
        uniqueName = getUniqueImageName(imageName, extension, dir);
      }
      catch (OAException e)
      {
        // In developer mode the failure is also shown as a dialog message. In every mode null is
        // returned, because the loop only repeats while the name is null.
        if (isDeveloperMode())
        {
          putDialogMessage(e);
        }
        return uniqueName;
      }

      if (uniqueName != null)
        done = true;
    }
    return uniqueName;
  }
  /**
   * Creates a unique name for an image in the specified directory.
   * This method is thread safe
   * @param imageName requested name of the image.
   * @param extension extension of the image.
   * @param directory directory path where the image has to be created.
   * @return A unique name for the image in the specified directory. The unique name is formed by
   * adding a number to the end of the imageName if needed. Returns null if the directory
   * did not exist yet; it is created in that case.
   * @throws OAException
   */
  private synchronized String getUniqueImageName(String imageName,String extension,String directory)
  {
    File dir = new File(directory);
    File file2Write = null;
    String tmpName = null;

    if (dir.isDirectory() && dir.exists())
    {
      String fileList[] = dir.list();
      String lastCreatedFileName = null;
      String newFileName = null;
      int newFileVersion = -1;
      int lastCreatedVersion = -1;
      //scan through the files in the destination directory and find the maximum version number
      for (int i=0; i<fileList.length; i++)
      {
        tmpName = fileList[i];
        //remove extension from the image name
        if ((tmpName.indexOf(".")) > 0)
        {
          tmpName = tmpName.substring(0, tmpName.indexOf("."));
        }
        //check if the filename matches the first part of the file that we are trying to create
        if (tmpName.startsWith(imageName))
        {
          //check if there is a number at the end of the file name.
          //we assume that all file names contain a (-) and some number at the end
          int index = tmpName.lastIndexOf("-");
          if (index > 0)
          {
            //ensure we have not got a different image
            String tmp = tmpName.substring(0,tmpName.lastIndexOf("-"));
            if (tmp.equals(imageName))
            {
              //get the last number
              tmp = tmpName.substring((tmpName.lastIndexOf("-")+1), tmpName.length());
              try
              {
                newFileVersion = Integer.parseInt(tmp.trim());
              }
              catch (NumberFormatException e)
              {
                //do nothing
              }
              //check if we found a higher version
              if (newFileVersion > lastCreatedVersion)
              {
                lastCreatedVersion = newFileVersion;
              }
            } //end if (tmp.equals...)
          } //end if (index...)
        } //end if (tmpName.startsWith(imageName)
      }//end for
      // Versions continue from the highest one found, and the first image of a name gets 0. For
      // example, with logo-0.gif and logo-3.png present, a request for logo.gif yields logo-4.gif;
      // with neither present it yields logo-0.gif.
      if (lastCreatedVersion < 0)
        lastCreatedVersion=0;
      else
        lastCreatedVersion += 1;

      newFileName = null;
      if (extension == null)
        newFileName = imageName + "-" + lastCreatedVersion;
      else
        newFileName = imageName + "-" + lastCreatedVersion + "." + extension;
      try
      {
        //create blank files.  The actual images will be written by the user.
        file2Write = new File(directory+newFileName);
        if (!isInsideDirectory(directory, file2Write))
          throw new IOException("Image name does not denote a file in the image directory: " + newFileName);
        FileOutputStream fileStream = new FileOutputStream(file2Write);
        fileStream.write(0);
        fileStream.close();
      }
      catch (Exception e)
      {
        throw new OAException(e.getLocalizedMessage());
      }
      return newFileName;
    }
    else
    {
      // A missing directory is created and null is returned. The caller's loop then calls again
      // and scans the new, empty directory.
      dir.mkdirs();
      return null;
    }
  }

  public OALovManager getLovManager()
  {
    // Created lazily on first use and kept for the rest of this context.
    if (mLovManager == null)
      setLovManager(new OALovManager());

    return mLovManager;
  }


  // gets the next available UINode name for this page
  String nextUINodeName()
  {
    if (mNextUINodeNameBuffer == null)
    {
      // The buffer is reused for every name generated by this context.
      mNextUINodeNameBuffer = new StringBuffer(4);
    }

    // get an available UINode ID for this page
    mNextUINodeNameBuffer.setLength(0);
    mNextUINodeNameBuffer.append("N");
    // Names run N0, N1, N2 and so on, and each call uses up one number for this context.
    mNextUINodeNameBuffer.append(mUINodeCounter++);

    return mNextUINodeNameBuffer.toString();
  }

  private void setLovManager(OALovManager lovManager)
  {
    mLovManager = lovManager;
  }


  /**
   * This method determines if the specified region needs to be refreshed in the cache.
   */
  public void setCustomizationCache(OAWebBean rwb, boolean refresh)
  {
    String regionCode = (String)rwb.getAttributeValue(REGION_CODE);
    // REGION_APPLICATION_ID must hold an Integer, or the cast fails.
    String applicationId = ((Integer)rwb.getAttributeValue(REGION_APPLICATION_ID)).toString();
    setCustomizationCache(regionCode, applicationId, refresh);
  }

  /**
   * See @link setCustomizationCache(OAWebBean, boolean)
   */
  public void setCustomizationCache(String regionCode, String applicationId, boolean refresh)
  {
    // The key is regionCode followed directly by applicationId, for example FOO and 601 give
    // "FOO601". The flag is stored in the transient session and outlives this page context.
    getRegionCustomizations().put(regionCode+applicationId, BooleanUtils.getBoolean(refresh));
  }

  /**
   * Returns the flag stored for the specified region, or true if none is stored.
   */
  public boolean isCustomizationCached(String regionCode, String applicationId)
  {
    Object refresh = getRegionCustomizations().get(regionCode+applicationId);

    if (refresh == null)
      // no entry recorded for this region
      return true;
    else
      return ((Boolean)refresh).booleanValue();
  }

  /**
   * This method determines if the specified region needs to be refreshed in the cache.
   */
  public boolean isCustomizationCached(OAWebBean rwb)
  {
    String regionCode = (String)rwb.getAttributeValue(REGION_CODE);
    String applicationId = ((Integer)rwb.getAttributeValue(REGION_APPLICATION_ID)).toString();
    return isCustomizationCached(regionCode, applicationId);
  }

  // The per-region flags are kept as a transient session value.
  private Hashtable getRegionCustomizations()
  {
    // Created lazily and stored straight back, so later lookups share the same table.
    Hashtable state = (Hashtable)getTransientSessionValue("regionCustomizations");

    if (state == null)
    {
      state = new Hashtable();
      setRegionCustomizations(state);
    }

    return state;
  }



  private void setRegionCustomizations(Hashtable val)
  {
    putTransientSessionValue("regionCustomizations", val);
  }

  private static boolean isLoggingEnabled(OAPageContext pageContext)
  {
    OAPageContextImpl pageContextImpl = (OAPageContextImpl) pageContext;
    // Without a root AM there is nothing to log through, so every diagnostic dump is skipped.
    if (pageContextImpl.getRootApplicationModuleInternal() == null)
    {
      // logging not yet active
      return false;
    }
    int logLevel = pageContext.getLogLevel();
    // Only levels 1 to 6 count as enabled. Zero, negative and larger values turn the dumps off.
    if ((logLevel >= 1) && (logLevel <= 6))
      return true;
    return false;
  }

  /**
    * Writes the view objects and nested application modules of the
    * root application module to the diagnostics log.
    **/

  public static void diagnosticDump(OAPageContext pageContext)
  {
    if (!isLoggingEnabled(pageContext))
      return;

    if (!pageContext.isLoggingEnabled(1))
      return;

    pageContext.writeDiagnostics(pageContext, "===============================================================", 1);
    pageContext.writeDiagnostics(pageContext, "Root Application Module", 1);

    OAApplicationModule am = ((OAPageContextImpl)pageContext).getRootApplicationModuleInternal();

    // The root starts at depth 1, so its view usage names get 4 spaces and their details get 8.
    // Each nested AM adds another 4.
    int amDepth = 1;

    diagnosticAMDump(pageContext, am, amDepth);

    pageContext.writeDiagnostics(pageContext, "===============================================================", 1);
  }

 /**
    * Writes each view object of the given AM to the diagnostics log and
    * recursively iterates over all nested AMs, indenting by amDepth.
    */
  public static void diagnosticAMDump(OAPageContext pageContext, ApplicationModule am, int amDepth)
  {
    if (!isLoggingEnabled(pageContext))
      return;

    // indent is used to put tabs in front of all writes based on amDepth
    String indent = "";
    for (int i=0; i<amDepth; i++)
      indent += "    ";

    String[] viewObjectNames = am.getViewObjectNames();

    ViewObject vo;

    if (viewObjectNames != null)
    {
      // Log diagnostics for each top level VO
      //
      int voCount = viewObjectNames.length;
      for (int objectIndex = 0; objectIndex < voCount; objectIndex++)
      {
        vo = am.findViewObject(viewObjectNames[objectIndex]);

        if (pageContext.isLoggingEnabled(1))
          pageContext.writeDiagnostics(pageContext, indent+"ViewUsageName: "+viewObjectNames[objectIndex], 1);

        diagnosticVODump(pageContext, vo, amDepth+1);
      }
    }

    String[] amNames = am.getApplicationModuleNames();


    // Now iterate over nested AMs.
    //
    if (amNames != null)
    {
      int nameCount = amNames.length;
      for (int nameIndex = 0; nameIndex < nameCount; nameIndex++)
      {
        ApplicationModule nestedAM = am.findApplicationModule(amNames[nameIndex]);

        if (pageContext.isLoggingEnabled(1))
        {
          pageContext.writeDiagnostics(pageContext, "---------------------------------------------------------------", 1);
          pageContext.writeDiagnostics(pageContext, indent+"Nested ApplicationModule: "+amNames[nameIndex], 1);
        }

        diagnosticAMDump(pageContext, nestedAM, amDepth+1);
      }
    }
  }

   public static void diagnosticVODump(OAPageContext pageContext, ViewObject vo, int objectIndex)
  {
    if (!isLoggingEnabled(pageContext))
      return;

    if (vo == null)
      return;

    // indent is used to put tabs in front of all writes based on the depth
    String indent = "";
    for (int i=0; i<objectIndex; i++)
      indent += "    ";

    if (vo instanceof OAViewObject)
    {
      OAViewObject oavo = (OAViewObject) vo;
      if (pageContext.isLoggingEnabled(1))
      {
        pageContext.writeDiagnostics(pageContext, indent+"isPreparedForExecution: "+oavo.isPreparedForExecution(), 1);
      }
    }
    else
    {
      if (pageContext.isLoggingEnabled(1))
        pageContext.writeDiagnostics(pageContext, indent+"Warning: Does not subclass OAViewObject", 1);
    }

    String wc = vo.getWhereClause();
    if (pageContext.isLoggingEnabled(1))
      pageContext.writeDiagnostics(pageContext, indent+"whereClause: "+wc, 1);

    Object[] whereParams = null;
    // Where-clause parameters are read only when the view object has a default row set. Otherwise
    // none are logged.
    if (((ViewObjectImpl)vo).hasDefaultRowSet())
    {
      whereParams = vo.getWhereClauseParams();
    }

    if (whereParams != null)
    {
      int paramsCount = whereParams.length;
      for (int paramIndex = 0; paramIndex < paramsCount; paramIndex++)
      {
        Object o = whereParams[paramIndex];
        String s = null;
        // Null parameters are logged as the text "null".
        if (o == null)
          s = "null";
        else
          s = o.toString();

        if (pageContext.isLoggingEnabled(1))
          pageContext.writeDiagnostics(pageContext, indent+"whereParam"+paramIndex+": "+s, 1);
      }
    }

    wc = vo.getOrderByClause();
    if (pageContext.isLoggingEnabled(1))
      pageContext.writeDiagnostics(pageContext, indent+"orderByClause: "+wc, 1);
  }


  //*************************************************************************
  //                     Helper Methods for Encryption
  //*************************************************************************
  /*
   * Encrypts through the root AM's transaction; null without a root AM.
   */

  @Override
  public String encrypt(String stringToEncrypt)
  {
    OAApplicationModule am = getRootApplicationModule();
    // Without a root AM this returns null rather than throwing.
    if (am == null)
      return(null);
    else
      return ((OADBTransactionImpl)am.getOADBTransaction()).encrypt(stringToEncrypt);
  }


  /*
   * Encrypts using the given keystamp.
   */
  @Override
  public  String encrypt(String stringToEncrypt, String keyStamp)
  {
    // Without a root AM this returns null rather than throwing.
    OAApplicationModule am = getRootApplicationModule();
    if (am == null)
      return(null);
    else
      return ((OADBTransactionImpl)am.getOADBTransaction()).encrypt(stringToEncrypt,keyStamp);
  }

  /*
   * Decrypts through the root AM's transaction; null without a root AM.
   */

  @Override
  public String decrypt(String encryptedString)
  {
    // Without a root AM this returns null rather than throwing.
    OAApplicationModule am = getRootApplicationModule();
    if (am == null)
      return(null);
    else
      return ((OADBTransactionImpl)am.getOADBTransaction()).decrypt(encryptedString);
  }

  /*
   * Decrypts using the given keystamp, which must be the same string used
   *  for the encryption.
   */
  @Override
  public String decrypt(String encryptedString, String keyStamp)
  {

    // Without a root AM this returns null rather than throwing.
    OAApplicationModule am = getRootApplicationModule();
    if (am == null)
      return(null);
    else
      return ((OADBTransactionImpl)am.getOADBTransaction()).decrypt(encryptedString,keyStamp);
  }

  /*
   * Writes to the APPS log through the root AM's transaction; does nothing without a root AM.
   */
  @Override
  public void writeAppsLog(Object logMsg, String ampkg, int level)
  {
    OAApplicationModule am = getRootApplicationModuleInternal();
    if (am==null)
      return;

    // The cast picks the String overload. Any other object goes to the Object overload.
    if (logMsg instanceof String)
      am.getOADBTransaction().writeAppsLog((String)logMsg,ampkg,level);
    else
      am.getOADBTransaction().writeAppsLog(logMsg,ampkg,level);
  }

  @Override
  public boolean isRunningOnWebToGo()
  {

    // The server info is cached in static fields. It is read from the first context that calls
    // this method and then shared by every instance.
    if (mServletVersion == null)
    {
      mServletVersion = mServletContext.getServerInfo();
      mWebToGo = mServletVersion.equals("Oracle Web-to-go");
    }
    return (mWebToGo);
  }

  /*
   * Retrieves the _referencepath parameter, falling back to _instance_name.
   */
  @Override
  public Object getReferencePath()
  {
    String referencePath = getParameter("_referencepath");
    // An empty _referencepath counts as missing.
    if (referencePath == null || "".equals(referencePath))
    {
      referencePath = getParameter("_instance_name");
    }
    return referencePath;
  }

  protected void setLovCriteriaItems(Dictionary lovCriteriaItems)
  {
    mLovCriteriaItems = lovCriteriaItems;
  }

  /*
   * Retrieves the portlet render mode once and caches it.
   */
  private       String                mRenderMode = null;
  /**
   * The flag caches a null result as well, so the three parameters are read only once per context.
   */
  private boolean mRenderModeChecked = false;
  public String getPortletRenderMode()
  {
    if(!mRenderModeChecked)
    {
      mRenderModeChecked = true;
      // Tried in order: _render_mode, then _mode, then portRenMode. Empty counts as missing.
      mRenderMode = getParameter("_render_mode");
      if (mRenderMode == null || "".equals(mRenderMode))
      {
         mRenderMode = getParameter("_mode");
      }
      if (mRenderMode == null || "".equals(mRenderMode))
      {
        mRenderMode = getParameter("portRenMode");
      }
    }
    return mRenderMode;
  }

  /**
   * Retrieve the current URL, which by definition is the request URL without page controller (_ctr)
   * and where new (oa_) paramaters copied from old url parameters.
   */
  @Override
  public String getCurrentUrl()
  {
    // Computed once. Later parameter changes do not alter the cached URL.
    if (mCurrentUrl == null)
    {
      mCurrentUrl = OAUrl.removePageCtr(getRequestUrl());
      mCurrentUrl = OAUrl.replaceNewParamsWithOld(mCurrentUrl);
    }

    return mCurrentUrl;
  }

  /**
   * Retrieves the "current url" (@see OAPageContext.getCurrentUrl) and strips off
   * the leading "/OA_HTML/" part. Should only be used for redirect().
   */
  @Override
  public String getCurrentUrlForRedirect()
  {
    String url = getCurrentUrl();
    // For example, "/OA_HTML/OA.jsp?a=1" becomes "OA.jsp?a=1". URLs without that prefix are
    // returned unchanged.
    if (url.startsWith("/OA_HTML/"))
    {
      url = url.substring("/OA_HTML/".length());
    }

    return url;
  }

  /**
   * Retrieve the decoded current url. The cached version is not recomputed when changes
   * occur to the current url or parameters.
   */
  String getCurrentUrlDecoded()
  {
    if (mCurrentUrlDecoded == null)
    {
      mCurrentUrlDecoded = OAUrl.decode(this, getCurrentUrl());
    }

    return mCurrentUrlDecoded;
  }

  /**
   * Returns the request URI with its query string, with new parameters replaced by old ones.
   */
  @Override
  public String getRequestUrl()
  {
    if (mRequestUrl == null)
    {
      String uriPart = getRequest().getRequestURI();
      // The query part comes from OAJSPHelper rather than straight from the request. With no query
      // string the URL is the bare URI.
      String queryPart = OAJSPHelper.getRealQueryString(mRequest);
      if (queryPart == null)
      {
        mRequestUrl = uriPart;
      }
      else
      {
        // For example, "/OA_HTML/OA.jsp" with "a=1" gives "/OA_HTML/OA.jsp?a=1" before new
        // parameters are replaced with old ones.
        mRequestUrl = uriPart + '?' + queryPart;
      }

      mRequestUrl = OAUrl.replaceNewParamsWithOld(mRequestUrl);
    }

    return mRequestUrl;
  }

  @Override
  public String getRequestUrlForRedirect()
  {
    String url = getRequestUrl();

    // Same prefix stripping as getCurrentUrlForRedirect.
    if (url.startsWith("/OA_HTML/"))
    {
      url = url.substring("/OA_HTML/".length());
    }

    return url;
  }


  /**
   * Retrieve the decoded request url. The cached version is not recomputed when changes
   * occur to the request url or parameters.
   */
  String getRequestUrlDecoded()
  {
    if (mRequestUrlDecoded == null)
    {
      mRequestUrlDecoded = OAUrl.decode(this, getRequestUrl());
    }

    return mRequestUrlDecoded;
  }

  @Override
  public Dictionary getLovCriteriaItems()
  {
    return mLovCriteriaItems;
  }

  protected void setLovCriteriaViewAttrNames(Dictionary lovCriteriaViewAttrNames)
  {
    mLovCriteriaViewAttrNames = lovCriteriaViewAttrNames;
  }

  @Override
  public Dictionary getLovCriteriaViewAttrNames()
  {
    return mLovCriteriaViewAttrNames;
  }

  @Override
  public OAPageLayoutBean getPageLayoutBean()
  {
    // While the proxy is in use, the stored layout bean is returned and the tree is not searched.
    if (useProxy)
      return proxyPageLayout;

    return getPageLayoutBean (getRootWebBean(), true);
  }
  private OAPageLayoutBean getPageLayoutBean (UINode parent, boolean includeSelf)
  {
    if (parent == null)
    {
      return null;
    }

    // Only the root may match itself. Below it, each level's direct children are checked before
    // descending into any one of them.
    if (includeSelf && (parent instanceof OAPageLayoutBean))
    {
      return (OAPageLayoutBean) parent;
    }

    OAPageLayoutBean pageLayoutBean = null;
    int index = 0;
    int indexedChildCount = parent.getIndexedChildCount(null);
    pageLayoutBean = findPageLayoutBean(parent);
    while ((pageLayoutBean == null) && (index < indexedChildCount))
    {
      pageLayoutBean = getPageLayoutBean(parent.getIndexedChild(null,index++),
                 false);
    }

    return pageLayoutBean;
  }

  private OAPageLayoutBean findPageLayoutBean(UINode parent)
  {
    if (parent == null)
    {
      return null;
    }

    int indexedChildCount = parent.getIndexedChildCount(null);

    for (int index = 0; index < indexedChildCount; index++)
    {
      UINode node = parent.getIndexedChild(null,index);

      if (node instanceof OAPageLayoutBean)
      {
        return (OAPageLayoutBean) node;
      }
    }
    return null;
  }

  /** Returns the named value from the extra parameters, or null if it does not exist.
   */
  @Override
  public Object getParameterObject (String parameterName)
  {
    Object parameterValue = null;
    if(mExtraParameters != null)
    {
      parameterValue = (Object)mExtraParameters.get(parameterName);
    }
    return parameterValue;
  }

  /**
   * Remove the named request parameter from the parameter list.
   * @see OAPageContext#removeParameter(String)
   */
  @Override
  public void removeParameter (String parameterName)
  {

    // If the parameter and values have already merged in the mExtraParameters.
    if (mExtraParameters != null && mExtraParameters.get(parameterName) != null)
    {

      String[] parameterValues = getRawParameterValues(parameterName);

      // The parameter is definitely in the original list, then mark it as dead.
      String originalValue = null;
      if ((parameterValues !=null) && (parameterValues.length >0))
      {
        // Set custom null marker.
        originalValue = "-9999-DEADENTRY-9999-";
        mExtraParameters.put(parameterName, originalValue);
      }
      else
      {
        // It was only built after initialization, so just remove it
        mExtraParameters.remove(parameterName);
      }
    }
    else
    {
      // The parameter may exist in the original list, we need to mark it as deleted before merging the extra parameters.
      String[] parameterValues = getRawParameterValues(parameterName);
      if ((parameterValues !=null) && (parameterValues.length >0))
      {
         if (mExtraParameters == null)
         {
           mExtraParameters = new ArrayMap();
         }

        // Set custom null marker.
        mExtraParameters.put(parameterName, "-9999-DEADENTRY-9999-");

       }
    }
  }


  // removeNonUrlParameters()
  // removes all extra parameters except the dead-entry markers of deleted
  // parameters, "language" and "akRegionApplicationId".
  void removeNonUrlParameters() {
    if (mExtraParameters==null)
      return;


    Object originalValue;
    Enumeration e = mExtraParameters.keys();
    Object key;
    while ((e!=null)&&(e.hasMoreElements())) {
      key = e.nextElement();
      originalValue = mExtraParameters.get(key);

      // Dead-entry markers survive so that removed request parameters stay hidden. "language" and
      // "akRegionApplicationId" are also kept, and every other extra parameter is dropped.
      if (originalValue.equals("-9999-DEADENTRY-9999-"))
      {

        // For extra parameter values that were deleted by the user, retain the marker.
      }
      else if (key.equals("language")) {
      } else if (key.equals("akRegionApplicationId")) {
      } else {
        mExtraParameters.remove(key);
      }
    }
  }


  /** Returns the form name of this page.
   */
  @Override
  public String getFormName (MutableUINode rwbeanNode)
  {
    // The first form name found is cached for the page. Later calls return it whatever node they
    // pass, and a null result is searched for again next time.
    if (mPageFormName != null)
    {
      return mPageFormName;
    }

    boolean found = false;
    MutableUINode mui = rwbeanNode;

    while ( (!found) && (mui != null) )
    {
      // The walk starts at the parent, so the node passed in is never itself taken as the form.
      mui = (MutableUINode)mui.getAttributeValue(null, PARENT);
      if ( (mui != null) && (mui instanceof FormBean) )
      {
        found = true;
      }
    }

    if (found)
    {
      mPageFormName = ((FormBean) mui).getName();
    }

    return mPageFormName;
  }

  /**
   * Get a form bean by name from the tree, return null if not found.
   */
  @Override
  public MutableUINode findFormBean (String formName)
  {
    MutableUINode formBean = findFormBean(getRootWebBean(), formName);

    return formBean;
  }

  /**
   * Recursive method used to locate page form
   */
  private MutableUINode findFormBean (UINode rwBean, String formName)
  {
    int indexedChildCount = rwBean.getIndexedChildCount(null);

    UINode child;
    Object result = null;
    // Depth-first search that stops at the first form with a matching name. Forms that do not
    // match are searched inside too.
    for (int i = 0; (i < indexedChildCount) && (result == null); i++)
    {
      child = rwBean.getIndexedChild(null,i);
      if (child instanceof FormBean)
      {
        FormBean fb = (FormBean) child;
        if (formName.equals(fb.getName()))
        {
          result = fb;
        }
        else
        {
          // not a match so descend
          result = findFormBean(child, formName);
        }
      }
      else
      {
        // not a form bean so descend
        result = findFormBean(child, formName);
      }
    }

    return (MutableUINode) result;
  }

  /**
   * Retrieves the application module associated with an OAWebBean object.
   * @param webBean webBean for which application module will be retrieved.
   * @return an application module for the OAWebBean object specified.
   */
  @Override
  public OAApplicationModule getApplicationModule(OAWebBean webBean)
  {
    return OAWebBeanHelper.getApplicationModule(this, webBean);
  }

  /**
   * Specifies the popup which can be accessed through a submit.
   * @param popupId id of the popup
   */
  @Override
  public void openPopup(String popupId)
  {
      // Set the open popup ID in the RenderingContext
      OARenderingContext rc = getRenderingContext();
      rc.setProperty("oracle.apps.fnd.framework",
        "popupIdInSubmit", popupId);

      // On a partial page request the popup and its submit script are added as partial targets, so
      // they are rendered again.
      if (isPPRRequest().booleanValue())
      {
        OAPartialPageRenderUtils.addPartialTargets(this,
                         new String[] {
                                       "popupScriptInSubmit",
                                       popupId
                         });
      }

  }

  /**
   * Specifies the popup which can be accessed through a submit.
   * @param popup popup bean
   */
  @Override
  public void openPopup(OAPopupBean popup)
  {
    openPopup(popup.getID());
  }

  /**
   * Closes the current popup.
   */
  @Override
  public void closePopup()
  {

    // The close flag is set for every request. The partial-target handling below applies only to
    // partial page requests.
    putParameter("oaCloseCurrentPopup", "Y");

    if (isPPRRequest().booleanValue())
    {
        // Inside a popup region the submit button script is partial-targeted as well.
        if("Y".equals(getParameter("isPopupRegion")))
        {

          // Clear out the contents of the submit button script bean.
          OAScriptBean submitbutton = OAPopupHelper.getPopupSubmitBtnScriptBean(this);
          submitbutton.setText("");
          OAPartialPageRenderUtils.addPartialTargets(this, submitbutton.getID());
        }

        // Make sure we force render the dialog popup.
        OAPartialPageRenderUtils.addPartialTargets(this, "defaultDialogPopupScript");
    }
  }

  /**
    * Redirects the user to a dialog page built from the given messages and titles.
    *
    * @param severity The severity of the message. (OAException.INFORMATION, WARNING or ERROR)
    * @param mainMessage Message that will be displayed at the top of the page.
    * @param informativeMessage Informative message this is displayed when applicable
    * (null if not needed).
    * @param pageTitle String to be used for the page title (can not be null)
    * @param customPageTitle
    * @param autoDismissOkButton whether the dialog page is shown in a popup
    */
  @Override
  public void redirectToDialogPage( byte severity, OAException mainMessage,
                          OAException informativeMessage, String pageTitle,
                          String customPageTitle, boolean autoDismissOkButton )
  {
    OADialogPage dialogPage = new OADialogPage(severity, mainMessage,
                                               informativeMessage, pageTitle, customPageTitle);
    // The autoDismissOkButton flag decides whether the dialog is shown in a popup.
    dialogPage.setShowInPopup(autoDismissOkButton);
    redirectToDialogPage(dialogPage);
  }

  /**
    * Redirects the user to a dialog page built from the given messages and titles.
    *
    * @param severity The severity of the message. (OAException.INFORMATION, WARNING or ERROR)
    * @param mainMessage Message that will be displayed at the top of the page.
    * @param informativeMessage Informative message this is displayed when applicable
    * (null if not needed).
    * @param pageTitle String to be used for the page title (can not be null)
    * @param customPageTitle
    */
  @Override
  public void redirectToDialogPage( byte severity, OAException mainMessage,
                          OAException informativeMessage, String pageTitle,
                          String customPageTitle)
  {
    OADialogPage dialogPage = new OADialogPage(severity, mainMessage,
                                               informativeMessage, pageTitle, customPageTitle);
    redirectToDialogPage(dialogPage);
  }
}
