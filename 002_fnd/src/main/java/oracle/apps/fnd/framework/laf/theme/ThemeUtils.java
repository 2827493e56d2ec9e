/*
 * Builds theme stylesheets (XSS) from nested style maps, writes them under the styles directory,
 * and mirrors theme files and their images into database rows keyed by theme code and file type.
 * Saving runs createXssFile, which writes the file and a blob, then saveThemeFiles and
 * saveThemeData, which upsert rows through view objects whose current rows must already hold the
 * editor's image names. Reading runs the other way: getFilesFromDB copies newer database content
 * to disk, readXssFile parses it back into maps, and getThemeFilePath syncs custom themes first
 * through a timestamp kept in a distributed cache component registered at class load. Every path
 * is built from getStylesDirectoryPath plus one of the relative folder constants.
 */
package oracle.apps.fnd.framework.laf.theme;

import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.Iterator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Locale;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.laf.theme.server.ThemeDataVOImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.apps.fnd.sso.Utils;
import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.apps.jtf.cache.CacheAdmin;
import oracle.apps.jtf.cache.CacheManager;
import oracle.apps.jtf.cache.appsimpl.AppsCacheContext;
import oracle.apps.jtf.cache.generic.CacheComponent;
import oracle.apps.jtf.cache.generic.CacheComponentPolicy;
import oracle.cabo.share.config.Configuration;
import oracle.cabo.share.config.ConfigurationImpl;
import oracle.cabo.share.io.DefaultNameResolver;
import oracle.cabo.style.Style;
import oracle.cabo.style.StyleConstants;
import oracle.cabo.style.StyleContext;
import oracle.cabo.style.StyleMap;
import oracle.cabo.style.StyleProvider;
import oracle.cabo.style.xml.StyleSheetDocumentUtils;
import oracle.cabo.style.xml.parse.PropertyNode;
import oracle.cabo.style.xml.parse.StyleNode;
import oracle.cabo.style.xml.parse.StyleSheetDocument;
import oracle.cabo.style.xml.parse.StyleSheetNode;
import oracle.cabo.ui.RenderingContext;
import oracle.jbo.Row;
import oracle.jbo.domain.BlobDomain;
import oracle.jbo.domain.Timestamp;

/**
 * Helper methods to manipulate Theme.
 *
 **/
public class ThemeUtils
{
  public static final String RCS_ID = "$Header: ThemeUtils.java 120.0.12020000.19 2020/03/09 19:55:50 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.laf.theme");

  /**
   * Key and application short name of the cache component; the same pair is used to register it
   * and to read timestamps in updateThemeFiles.
   */
  private static final String COMPOMENT_KEY = "FND_THEME_EDITOR";
  private static final String APP_SHORT_NAME = "FND";

  /**
   * Relative folders appended to getStylesDirectoryPath; each ends with a separator so a file name
   * can be appended directly.
   */
  public static final String customThemePath = "themes" + File.separatorChar +
                                               "custom" + File.separatorChar;
  public static final String seedThemePath =   "themes" + File.separatorChar +
                                               "oracle" + File.separatorChar;
  public static final String imgPath =         "themes" + File.separatorChar +
                                               "imgs" + File.separatorChar;
  public static final String commonThemePath = "cabo" + File.separatorChar +
                                               "styles" + File.separatorChar;
  /**
   * Theme file names are prefix + code + format, so code "0AB" gives THEME_0AB.xss.
   */
  public static final String themeNamePrefix = "THEME_";
  public static final String themeFileFormat = ".xss";

  /**
   * Previews use this fixed code, so each preview overwrites the last one at
   * THEME_previewTmpFile.xss in the seed folder.
   */
  public static final String previewFileName = "previewTmpFile";

  // file type ID
  public static final int THEME_FILE = 1;
  /**
   * These IDs are stored as the row's file type and are also the image subfolder name, so a logo
   * for theme T1 lives in themes/imgs/T1/2/.
   */
  public static final int LOGO_IMAGE = 2;
  public static final int BACKGROUND_IMAGE = 3;

  //register theme cache component
  static {
    // Runs once when the class loads; a registration failure becomes a RuntimeException there,
    // which fails class initialization, so no method of this class can then be used.
    CacheComponent cacheComp = new CacheComponent();
    CacheComponentPolicy policy = cacheComp.getCacheComponentPolicy();
    cacheComp.setAppName(APP_SHORT_NAME);
    cacheComp.setComponentKey(COMPOMENT_KEY);

    policy.setEnabled(true);
    policy.setDistributed(true);
    policy.setTimeToLive(0);     // The time a cached object will live.

    // updateThemeFiles casts whatever this loader yields to Long and treats it as the database
    // last-modified time of a theme.
    cacheComp.setLoader(new ThemeCacheLoader());

    try
    {
      CacheAdmin.registerComponentCache(COMPOMENT_KEY, APP_SHORT_NAME, cacheComp);
    }
    catch (FrameworkException exc)
    {
      throw new RuntimeException(exc.getAllInfo());
    }
  }


  /**
   * The database step runs only if the file was written, because && short-circuits; the same blob
   * filled by createXssFile becomes the stored theme content.
   */
  public static boolean addCustomThemeFile(String iconColor, String themeBody, String basePath,
                                            String newThemeCode, OAPageContext pageContext)
  {
    BlobDomain blob = new BlobDomain();
    boolean isSuccess = createXssFile(iconColor, themeBody, basePath, newThemeCode, customThemePath, blob);
    return isSuccess && saveThemeFiles(pageContext, blob, basePath, newThemeCode);
  }


  public static boolean addPreviewThemeFile(String iconColor, String themeBody, String basePath)
  {
    // Passes no blob, so a preview is only written to disk and never stored in the database.
    return createXssFile(iconColor, themeBody, basePath, previewFileName, seedThemePath, null);
  }


  public static boolean createAdvancedThemePreview(HashMap styles, String basePath, ThemeStyleProvider tsp)
  {
    StringBuffer buffer = new StringBuffer();
    ThemeUtils.createThemeContent(styles, buffer, tsp);
    // The icon colour is empty, so the preview's Theme_Icon_Color content is empty.
    return addPreviewThemeFile("", buffer.toString(), basePath);
  }


  /**
   * Emits one style element per map key, in HashMap iteration order. Styles the provider reports
   * as named use a name attribute, others a selector attribute. Property values are appended
   * verbatim, so they must already be valid stylesheet text. Example: {"OraBody": {"color":
   * "#000"}} with OraBody not named gives <style selector="OraBody"> with one color property.
   */
  public static void createThemeContent(HashMap styles, StringBuffer buffer, ThemeStyleProvider tsp)
  {
    Iterator it = styles.keySet().iterator();
    while (it.hasNext())
    {
      String styleName = (String)it.next();
      HashMap properties = (HashMap)styles.get(styleName);
      Iterator it2 = properties.keySet().iterator();

      // create style header
      String nodeType = tsp.isNamed(styleName) ? "name" : "selector";
      buffer.append("<style ").append(nodeType).append("=\"").append(styleName).append("\">\n");

      // create properties content
      while(it2.hasNext())
      {
        String propertyName = (String)it2.next();
        String propertyValue = (String)properties.get(propertyName);
        buffer.append("<property name=\"").append(propertyName)
              .append("\">").append(propertyValue).append("</property>\n");
      }

      // close style header
      buffer.append("</style>\n\n");
    }
  }


  // store theme file and its images in DB.
  private static boolean saveThemeFiles(OAPageContext pageContext, BlobDomain blob,
                                          String basePath, String themeCode)
  {
    // Taken from the file createXssFile has just written, so the stored LastModifiedTime matches
    // the file on disk; null if the file is missing.
    Timestamp lastUpdatedTime = getCustomThemeFileLastUpdatedDate(basePath, themeCode);

    boolean success = saveThemeData(pageContext, themeCode, constructThemeFileName(themeCode),
                                    new oracle.jbo.domain.Number(THEME_FILE), blob, lastUpdatedTime);
    // A code starting with "0" marks an advanced theme, whose editor row carries a background and
    // a logo image; other themes carry only a background.
    boolean isAdvancedTheme = themeCode.startsWith("0");

    OAApplicationModule am = pageContext.getRootApplicationModule();
    Row row;
    if (isAdvancedTheme)
    {
      OAViewObjectImpl advancedVO = (OAViewObjectImpl)am.findViewObject("AdvancedThemeStyleVO1");
      row = advancedVO.getCurrentRow();

      // Images are saved only after the theme row succeeded, and the logo is skipped if the
      // background fails.
      if (success)
        success = saveImageFiles(pageContext, "GeneralPageBgImageFileText", row, themeCode, BACKGROUND_IMAGE) &&
                  saveImageFiles(pageContext, "BrandingAreaLogoImageFileText", row, themeCode, LOGO_IMAGE);
    }
    else
    {
      OAViewObjectImpl singleVO = (OAViewObjectImpl)am.findViewObject("SingleStyleVO1");
      row = singleVO.getCurrentRow();

      if (success)
        success = saveImageFiles(pageContext, "PageBgImageFileText", row, themeCode, BACKGROUND_IMAGE);
    }

    return success;
  }


  // save image file to DB.
  private static boolean saveImageFiles(OAPageContext pageContext, String fileTextName,
                                          Row row, String themeCode, int fileType)
  {
    // No image chosen (null, empty or "none") counts as success, so nothing is stored.
    String fileName = (String)row.getAttribute(fileTextName);
    if ((fileName == null) || ("".equals(fileName)) || ("none".equals(fileName)))
      return true;

    // read file from file systemm
    String fileRelPath = themeCode + File.separatorChar + fileType + File.separatorChar;
    String fileDirPath = getStylesDirectoryPath(pageContext.getPath()) + imgPath + fileRelPath;
    String filePath = fileDirPath + fileName;
    File file = new File(filePath);
    // Rejects names that resolve outside imgs/<code>/<type>/, such as "../x.png".
    if (!isInsideDirectory(new File(fileDirPath), file))
      return false;

    // generate blob for the file
    BlobDomain fileContent = new BlobDomain();
    // The file is copied into the blob in 4096-byte chunks. Read or blob errors are ignored here
    // and the row is still written with the content copied so far.
    try
    {
      InputStream in  = new FileInputStream(file);
      OutputStream os = fileContent.getBinaryOutputStream();
      int readLen = 0;
      int buffLyr = 4096;
      byte[] buff = new byte[buffLyr];
      while ((readLen = in.read(buff)) != -1)
      {
          os.write(buff, 0, readLen);
      }
      fileContent.closeOutputStream();
    }
    catch (IOException e) {}
    catch (SQLException e) {}

    // store data to DB
    Timestamp lastUpdatedTime = new Timestamp(file.lastModified());
    return saveThemeData(pageContext, themeCode, fileName,
                         new oracle.jbo.domain.Number(fileType), fileContent, lastUpdatedTime);
  }


  /**
   * Upserts the row for one theme code and file type: initQuery looks it up, a new row is inserted
   * when none is fetched, otherwise the first row is updated. Rows are only changed in the view
   * object; nothing is committed here. Any exception gives false.
   */
  private static boolean saveThemeData(OAPageContext pageContext, String themeCode, String fileName,
                                         oracle.jbo.domain.Number fileType,
                                         BlobDomain fileContent, Timestamp lastUpdatedTime)
  {
    try
    {
      OAApplicationModule am = pageContext.getRootApplicationModule();
      ThemeDataVOImpl themeDataVO = (ThemeDataVOImpl)am.findViewObject("ThemeDataVO1");

      themeDataVO.initQuery(themeCode, new oracle.jbo.domain.Number(fileType));

      Row row = null;
      if (themeDataVO.getFetchedRowCount() == 0)
      {
        // A max fetch size of 0 keeps the view object from fetching further rows while the new row
        // is created and inserted.
        themeDataVO.setMaxFetchSize(0);
        row = themeDataVO.createRow();
        row.setAttribute("ThemeCode", themeCode.toString());
        row.setAttribute("FileType", fileType);
        themeDataVO.insertRow(row);
      }
      else
      {
        // Only the first matching row is updated; any further matches are left as they are.
        row = themeDataVO.next();
      }

      row.setAttribute("FileName", fileName);
      row.setAttribute("Content", fileContent);
      row.setAttribute("LastModifiedTime", lastUpdatedTime);
    }
    catch (Exception e)
    {
      return false;
    }
    return true;
  }


  // copy the image files of the old theme into the new theme's folders
  public static void copyImageFiles(OAPageContext pageContext, String oldThemeCode, String newThemeCode)
  {
    // Reads image names from the advanced theme's current row, so that view object must be
    // positioned on the source theme.
    String basePath = pageContext.getPath();
    OAApplicationModule am = pageContext.getRootApplicationModule();
    OAViewObjectImpl advancedVO = (OAViewObjectImpl)am.findViewObject("AdvancedThemeStyleVO1");
    Row row = advancedVO.getCurrentRow();

    copyImageFile(basePath, (String)row.getAttribute("GeneralPageBgImageFileText"),
                    oldThemeCode, newThemeCode, BACKGROUND_IMAGE);
    copyImageFile(basePath, (String)row.getAttribute("BrandingAreaLogoImageFileText"),
                    oldThemeCode, newThemeCode, LOGO_IMAGE);
  }


  public static void copyImageFile(String basePath, String filename,
                                     String oldThemeCode, String newThemeCode, int fileType)
  {
    // A missing or "none" image name means there is nothing to copy.
    if ((filename == null) || ("".equals(filename)) || ("none".equals(filename)))
      return;

    String oldPath = oldThemeCode + File.separatorChar + fileType + File.separatorChar;
    String newPath = newThemeCode + File.separatorChar + fileType + File.separatorChar;
    String oldDir = getStylesDirectoryPath(basePath) + imgPath + oldPath;
    File oldFile = new File(oldDir + filename);
    String newDir = getStylesDirectoryPath(basePath) + imgPath + newPath;
    File newFile = new File(newDir + filename);
    // Source and target must both stay inside their theme image folders; otherwise nothing is
    // copied.
    if (!isInsideDirectory(new File(oldDir), oldFile) ||
        !isInsideDirectory(new File(newDir), newFile))
      return;

    File dir = new File(newDir);
    // Creates the target theme folder tree on first copy.
    if (!dir.isDirectory())
      dir.mkdirs();

    // Streams the file in 4096-byte chunks; I/O errors, such as a missing source, are ignored and
    // the method returns normally.
    try
    {
      InputStream in = new FileInputStream(oldFile);
      OutputStream os = new FileOutputStream(newFile);
      int readLen = 0;
      int buffLyr = 4096;
      byte[] buff = new byte[buffLyr];
      while ((readLen = in.read(buff)) != -1)
      {
          os.write(buff, 0, readLen);
      }
      os.flush();
      os.close();
      in.close();
    }
    catch (IOException e) {}
  }


  // check that a file resolves to a location within the given directory
  private static boolean isInsideDirectory(File dir, File file)
  {
    try
    {
      String dirPath = dir.getCanonicalPath();
      if (!dirPath.endsWith(File.separator))
        dirPath = dirPath + File.separator;
      return file.getCanonicalPath().startsWith(dirPath);
    }
    catch (IOException e)
    {
      return false;
    }
  }


  /**
   * Returns the modification time of the custom theme file, or null when it does not exist.
   */
  private static Timestamp getCustomThemeFileLastUpdatedDate(String basePath, String themeCode)
  {
    String themeFilePath = ThemeUtils.getStylesDirectoryPath(basePath) + customThemePath +
                                                 "THEME_" + themeCode + themeFileFormat;
    File newfile = new File(themeFilePath);
    if (newfile.exists())
      return new Timestamp(newfile.lastModified());
    else
      return null;
  }


  // create the xss file
  private static boolean createXssFile(String iconColor, String themeBody, String basePath,
                                        String themeCode, String styleFilePath, BlobDomain blob)
  {
    // The header imports custom.xss two folders up from the theme file, puts iconColor in the
    // Theme_Icon_Color style, then opens the style sheet that holds the theme body.
    String fileHeader = "<?xml version=\"1.0\"?>\n"+
                        "<!-- $Header: ThemeUtils.java 120.0.12020000.19 2020/03/09 19:55:50 devuser noship $ -->\n" +
                        "<styleSheetDocument xmlns=\"http://bali.us.oracle.com/cabo/ocelot\">\n\n" +
                        "<import href=\"../../custom.xss\"/>\n" +
                        "<styleSheet>\n" +
                        "<style name=\"Theme_Icon_Color\">\n" +
                        "<property name=\"content\">" + iconColor + "</property>\n" +
                        "</style>\n" +
                        "</styleSheet>\n" +
                        "\n" +
                        "<styleSheet>\n" +
                        "<!--Please start your customizations here -->\n ";

    // Closes the first copy of the body and opens a second style sheet limited to IE 10 and 11 on
    // Windows, so the body is written twice.
    String verticalTapLineCssStyle = "</styleSheet>\n"+
                        "<styleSheet  platforms=\"windows\" browsers=\"ie\" versions=\"10 11\">";

    String fileFooter = "</styleSheet>\n" +
                        "<!-- Please end your customizations here -->\n" +
                        "</styleSheetDocument>\n";
    OutputStream out = null;
    try
    {
      String filePathName = getStylesDirectoryPath(basePath) + styleFilePath;
      File baseDir = new File(filePathName);
      if (!baseDir.exists())
      {
        baseDir.mkdirs();
      }

      File newfile = new File(filePathName+themeNamePrefix+themeCode+themeFileFormat);
      // Opening the stream creates or truncates the file, so an existing theme of the same code is
      // overwritten.
      out = new FileOutputStream(newfile);
      if (!newfile.exists())
      {
        newfile.createNewFile();
      }
      // getBytes uses the platform default charset.
      out.write(fileHeader.getBytes());
      out.write(themeBody.getBytes());

      // repeat the body in a style sheet for IE 10 and 11
      out.write(verticalTapLineCssStyle.getBytes());
      out.write(themeBody.getBytes());

      out.write(fileFooter.getBytes());
      out.flush();
      out.close();

      // store data in BlobDomain
      if (blob != null)
      {
        // Writes the same bytes into the blob for the database row; SQL errors are ignored,
        // leaving the blob possibly incomplete.
        try
        {
          out = blob.getBinaryOutputStream();
          out.write(fileHeader.getBytes());
          out.write(themeBody.getBytes());
          // repeat the body in a style sheet for IE 10 and 11
          out.write(verticalTapLineCssStyle.getBytes());
          out.write(themeBody.getBytes());

          out.write(fileFooter.getBytes());
          blob.closeOutputStream();
        }
        catch (SQLException e) {}
      }
      // Success means the file exists after writing; an IOException, including one on creating
      // folders or opening the file, gives false.
      return newfile.exists();
    }
    catch (IOException e)
    {
      return false;
    }
  }


  /**
   * First copies the theme's database files to disk where they are newer, then resolves and parses
   * the theme file. Each style's properties are merged into styles under its name, or under its
   * selector when it has none, adding to existing entries. The Theme_Icon_Color content is stored
   * as transaction value "iconTheme". Any exception ends the method quietly, leaving styles partly
   * filled.
   */
  public static void readXssFile(OAPageContext pageContext, HashMap styles, String themeCode)
  {
    try
    {
      WebAppsContext context = Utils.getAppsContext();
      getFilesFromDB(context, getStylesDirectoryPath(pageContext.getPath()), themeCode);

      String filePath = ThemeUtils.getThemeFilePath(pageContext.getPath(), themeCode);
      String themeFilePath = getStylesDirectoryPath(pageContext.getPath()) + filePath;
      StyleSheetDocument document = StyleSheetDocumentUtils.createStyleSheetDocument(pageContext.getRenderingContext(),
                                                                                    null,
                                                                                    new DefaultNameResolver(new File(themeFilePath),
                                                                                    null),
                                                                                    themeFilePath);

      Enumeration styleSheets = null;
      StyleSheetNode cssNode = null;
      // Keeps only the last style sheet; in files made by createXssFile that is the IE copy, which
      // holds the same body.
      for (styleSheets = document.getStyleSheets(); styleSheets.hasMoreElements(); )
      {
        cssNode = (StyleSheetNode)styleSheets.nextElement();
      }

      Enumeration styleSets = null;
      Enumeration propertyNode = null;
      PropertyNode tempProNode = null;
      StyleNode tempStyNode = null;
      for (styleSets = cssNode.getStyles(); styleSets.hasMoreElements(); )
      {
        tempStyNode = (StyleNode)styleSets.nextElement();
        String stName = tempStyNode.getName();
        // Unnamed styles are keyed by selector, mirroring how createThemeContent chooses name or
        // selector.
        if (stName == null)
          stName = tempStyNode.getSelector();
        HashMap properties = (HashMap)styles.get(stName);
        if (properties == null)
          properties = new HashMap();

        for (propertyNode = tempStyNode.getProperties(); propertyNode.hasMoreElements(); )
        {
          tempProNode = (PropertyNode)propertyNode.nextElement();
          properties.put(tempProNode.getName(), tempProNode.getValue());
        }
        styles.put(stName, properties);
      }
      StyleNode iconColorStyle = document.getStyleByName(pageContext.getRenderingContext(), "Theme_Icon_Color");
      if (iconColorStyle != null)
      {
        for (propertyNode = iconColorStyle.getProperties(); propertyNode.hasMoreElements(); )
        {
          tempProNode = (PropertyNode)propertyNode.nextElement();
          if ("content".equals(tempProNode.getName()))
          {
            pageContext.putTransactionValue("iconTheme", tempProNode.getValue());
            break;
          }
        }
      }

    }
    catch (Exception e) {}
  }

  // To remove xss file
  private static void removeXssFile(String pageContext, String themeCode)
  {
    // The string parameter is used as the base path passed to getStylesDirectoryPath.
    String fileName = constructThemeFileName(themeCode);
    String dirName = getStylesDirectoryPath(pageContext) + customThemePath;
    File f = new File(dirName+fileName);
    if (f.exists())
      f.delete();
  }


  public static boolean isValidThemeCode(String themeCode)
  {
    // Allows one or more letters, digits or underscores, so a code can never hold a path separator
    // or "."; "My_Theme1" passes, "a/b" fails.
    return themeCode.matches("^[_a-zA-Z0-9]+$");
  }

  // Uploaded theme images are served from the web folder, so only image files are written.
  public static boolean isImageFileName(String fileName)
  {
    // Lowercases with the English locale so that case matching does not depend on the server's
    // default locale; "LOGO.PNG" passes, "logo.png.txt" fails.
    return fileName != null &&
           fileName.toLowerCase(Locale.ENGLISH).matches(".*\\.(png|gif|jpg|jpeg|bmp)");
  }

  public static boolean isThemeCodeDuplicated(String subPath, String themeCode)
  {
    // For custom codes getThemeFilePath first syncs from the database, so a theme stored only in
    // the database is also found.
    return new File(getStylesDirectoryPath(subPath) + getThemeFilePath(subPath, themeCode)).exists();
  }


  // Utilities to deal with paths
  private static String constructThemeFileName(String themeCode)
  {
    return themeNamePrefix + themeCode + themeFileFormat;
  }

  public static String getStylesDirectoryPath(String basePageContext)
  {
    // The base path must be non-empty; a separator is added only when missing, so "/u01/html"
    // gives "/u01/html/cabo/styles/".
    char last = basePageContext.charAt(basePageContext.length()-1);
    return (last == File.separatorChar) ? (basePageContext + commonThemePath)
                                        : (basePageContext + File.separatorChar + commonThemePath);
  }

  public static String getThemeFilePath(String subPath, String themeCode)
  {
    String themeFileName = constructThemeFileName(themeCode);
    // Letters-only codes are seed themes; any digit or underscore makes a custom theme, so "BLAF"
    // is seed and "0ABC" custom. Advanced codes start with "0", so they are always custom.
    String themePath = themeCode.matches("[a-zA-Z]*") ? seedThemePath
                                                      : customThemePath;
    if (!themePath.equals(seedThemePath))
    {
      String basePageContext = getStylesDirectoryPath(subPath);
      // Custom themes are synced from the database before their path is returned, so callers see
      // the latest stored file.
      updateThemeFiles(basePageContext, themeCode);
    }
    return (themePath + themeFileName);
  }

  // check last updated time and acquire data from DB if necessary
  private static void updateThemeFiles(String basePageContext, String themeCode)
  {
    // Loads from the database only when the cached database time is known and newer than the file;
    // a missing file counts as time 0. If the cache call throws, loadCache stays true and the
    // files are fetched.
    WebAppsContext context = Utils.getAppsContext();
    AppsCacheContext cacheContext = new AppsCacheContext(context);
    boolean loadCache = true;

    //check if existed file is newest version
    StringBuffer filename = new StringBuffer(100);
    filename.append(basePageContext)
            .append(customThemePath)
            .append(constructThemeFileName(themeCode));
    File xssFile = new File(filename.toString());
    try
    {
      Long lastmodifiedDB = (Long)CacheManager.get(COMPOMENT_KEY, APP_SHORT_NAME, themeCode, cacheContext);
      long lastmodifiedFile = 0;
      if (xssFile.exists())
        lastmodifiedFile = xssFile.lastModified();
      // Example: file time 1000 and cached 2000 loads; cached null skips the load.
      loadCache = ((lastmodifiedDB != null) && (lastmodifiedFile < lastmodifiedDB)) ? true : false;
    }
    catch (FrameworkException e) {}

    if (loadCache)
    {
      getFilesFromDB(context, basePageContext, themeCode);
    }
  }


  private static void getFilesFromDB(WebAppsContext context, String basePageContext, String themeCode)
  {
    // Writes every stored row of the theme to disk: the theme file goes to the custom folder and
    // images to imgs/<code>/<type>/. Rows whose names resolve outside their folder are skipped. A
    // file is written only when it is older than the database time; a newly created file keeps
    // time 0, so it is always filled.
    Connection conn = Utils.getConnection(context);
    if (conn != null)
    {
      PreparedStatement pstmtSrc = null;
      ResultSet rs = null;

      String setSQLStrTemp = "select * from FND_THEME_DATA where THEME_CODE = :1";
      try
      {
        pstmtSrc = conn.prepareStatement(setSQLStrTemp);
        // Binds the theme code to the single placeholder by JDBC position 1.
        pstmtSrc.setString(1, themeCode);
        rs = pstmtSrc.executeQuery();

        while (rs.next())
        {
          String filename = rs.getString("FILE_NAME");
          int fileId = rs.getInt("DATA_TYPE");
          Blob content = rs.getBlob("DATA_CONTENT");
          long lastmodifiedDB = rs.getTimestamp("LAST_MODIFIED_TIME").getTime();

          // create directory if not exists
          StringBuffer dirName = new StringBuffer(100);
          dirName.append(basePageContext);
          if (THEME_FILE == fileId)
          {
            dirName.append(customThemePath);
          }
          else
          {
            dirName.append(imgPath)
                   .append(themeCode)
                   .append(File.separatorChar)
                   .append(fileId)
                   .append(File.separatorChar);
          }
          File dir = new File(dirName.toString());
          dirName.append(filename);
          File file = new File(dirName.toString());
          if (!isInsideDirectory(dir, file))
          {
            continue;
          }
          if (!dir.isDirectory())
          {
            dir.mkdirs();
          }

          // check file system
          long lastmodifiedFile = 0;
          if (!file.exists())
          {
            file.createNewFile();
          }
          else
          {
            lastmodifiedFile = file.lastModified();
          }

          // update file system
          if (lastmodifiedFile < lastmodifiedDB)
          {
            InputStream in = content.getBinaryStream();
            OutputStream out = new FileOutputStream(file);
            int readLen = 0;
            int buffLyr = 4096;
            byte[] buff = new byte[buffLyr];
            while ((readLen = in.read(buff)) != -1)
            {
              out.write(buff, 0, readLen);
            }
            in.close();
            out.flush();
            out.close();
          }
        }
      }
      catch (IOException e) {}
      catch (SQLException e) {}
      finally
      {
        // Each close has its own guard, so a null result set or statement does not stop the
        // connection from closing.
        try { rs.close(); } catch(Exception e) {}
        try { pstmtSrc.close(); } catch(Exception e) {}
        try { conn.close(); } catch(Exception e) {}
      }
    }
  }


  public static String getLogoImage(OAPageContext pageContext)
  {
    RenderingContext context = pageContext.getRenderingContext();
    // A previewThemeCode request parameter wins over the user's FND_USER_THEME profile.
    String currentTheme = pageContext.getParameter("previewThemeCode");
    if ((currentTheme == null) || ("".equals(currentTheme)))
        currentTheme = pageContext.getProfile("FND_USER_THEME");

    StyleContext styleContext = context.getStyleContext();
    StyleProvider styleProvider = (StyleProvider)context.getProperty("http://xmlns.oracle.com/uix/style", StyleConstants.STYLE_PROVIDER_PROPERTY);

    StyleMap styleMap = styleProvider.getStyleMap(styleContext);
    Style style = styleMap.getStyleByName(styleContext, "Branding_Logo_Image");
    if (style != null)
    {
      String logoImg = style.getProperty("content");
      // A relative logo name is mapped into the theme's logo image folder: theme "0T1" and
      // "logo.png" give /OA_HTML/cabo/styles/themes/imgs/0T1/2/logo.png. Names starting with "/"
      // are returned as they are; null means no Branding_Logo_Image style.
      if (!logoImg.startsWith("/"))
      {
        logoImg = "/OA_HTML/cabo/styles/themes/imgs/"+currentTheme+"/"+LOGO_IMAGE+"/"+logoImg;
      }
      return logoImg;
    }
    return null;
  }

  // delete theme file and theme images from file system
  public static boolean deleteTheme(String subPath, String themeCode, String type)
  {
    // type is a relative theme folder such as customThemePath. The image folder is deleted first;
    // the result is true only when both the image folder and the theme file are gone or never
    // existed.
    String stylesDirName = getStylesDirectoryPath(subPath);
    File themeFile = new File(stylesDirName + type + "THEME_" + themeCode + themeFileFormat);
    File imgDir = new File(stylesDirName + imgPath + themeCode);

    return (!imgDir.isDirectory() || deleteFolder(imgDir)) &&
           (!themeFile.exists() || themeFile.delete());
  }

  public static boolean deleteCustomTheme(String subPath, String themeCode)
  {
    return deleteTheme(subPath, themeCode, customThemePath);
  }

  // delete, recursively
  public static boolean deleteFolder(File dir)
  {
    // Children are deleted first and their results ignored; if any child remains, the final delete
    // fails and returns false.
    File[] files = dir.listFiles();
    if (dir.isDirectory())
    {
      for (File file : files)
      {
        deleteFolder(file);
      }
    }
    return dir.delete();
  }


  public static void deletePreviewTheme(OAPageContext pageContext)
  {
    ConfigurationImpl cfg = (ConfigurationImpl)pageContext.getRenderingContext().getConfiguration();
    Object baseStyle = cfg.getProperty("basePageStyleSheetName");
    // Acts only when a base style sheet name is configured: it removes the preview file and its
    // image folder, then points the style sheet name back to the base.
    if (baseStyle != null)
    {
      deleteTheme(pageContext.getPath(), previewFileName, seedThemePath);
      cfg.putProperty(Configuration.STYLE_SHEET_NAME, baseStyle);
    }
  }

  public static ThemeStyleProvider getThemeStyleProvider(OAPageContext pageContext, String themeCode)
  {
    OARenderingContext renderingContext = pageContext.getRenderingContext();

    // For custom codes, resolving the path syncs files from the database first; the provider
    // instance is looked up by the resolved path.
    ThemeStyleProvider tsp =
                   ThemeStyleProvider.getInstance(renderingContext,
                    renderingContext.resolveStyleSheetPath(ThemeUtils.getThemeFilePath(pageContext.getPath(),
                                                                                       themeCode)),
                    renderingContext.getCachePath());
    return tsp;
  }

  public static void removeThemeStyleProvider(OAPageContext pageContext, String themeCode)
  {
    OARenderingContext renderingContext = pageContext.getRenderingContext();
    // Uses the same path calculation as getThemeStyleProvider, so the same instance key is
    // removed.
    ThemeStyleProvider.removeInstance(renderingContext.resolveStyleSheetPath(ThemeUtils.getThemeFilePath(pageContext.getPath(),
                                                                                             themeCode)));
  }

}
