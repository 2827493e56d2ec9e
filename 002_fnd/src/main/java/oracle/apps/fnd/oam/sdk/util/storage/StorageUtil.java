/*
 * Stages content for a browser download across a redirect. Each doDownload method builds a
 * FileInfo, stores it in the session under a generated key, sets that key on the page as the
 * FILE_DOWNLOAD_ID property, and redirects to the same page with the download event. On that
 * request, getFileDownloadRenderer reads the key back and removes the session entry. It then
 * builds a renderer from a serialized ClientStorage clone, a file on disk or an in-memory string.
 * The upload helpers read a named multipart part back as bytes, as UTF-8 text, or as an object
 * whose stream may hold only ClientStorage and Hashtable classes.
 */
package oracle.apps.fnd.oam.sdk.util.storage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.files.FileUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.util.FileDownloadRenderer;
import oracle.cabo.servlet.util.RedirectUtils;
import oracle.cabo.share.util.MultipartFormHandler;
import oracle.cabo.share.util.MultipartFormItem;

public class StorageUtil
{

  public static final String RCS_ID =
      "$Header: StorageUtil.java 120.0 2005/05/07 10:33:42 appldev noship $";
  
  public static final String clNm = "oracle.apps.fnd.oam.sdk.util.storage.StorageUtil";            

  /**
   * File download id property and file types: object, text, xml, html, bin, pdf, unknown.
   */
  public static final String FILE_DOWNLOAD_ID   = "_fid";
  public static final String FILE_DOWNLOAD_TYPE = "_ftype";
  /**
   * Type tags passed to FileInfo: OBJECT_TYPE selects the serialization branch in
   * getFileDownloadRenderer, and TEXT_TYPE, XML_TYPE and HTML_TYPE map to MIME types in
   * FileInfo.getMimeType, while every other tag gets that method's fallback string.
   */
  public static final String OBJECT_TYPE        = "_obj";
  public static final String TEXT_TYPE          = "_text";
  public static final String XML_TYPE           = "_xml";
  public static final String HTML_TYPE          = "_html";
  public static final String BIN_TYPE           = "_bin";
  public static final String PDF_TYPE           = "_pdf";
  public static final String UNKNOWN            = "_unknown";

  /**
   * Event name encoded into every redirect URL built by the doDownload methods.
   */
  public static final String FILE_DOWNLOAD_EVENT_NAME = "_downloadFile";
  public static final String DOWNLOAD_FOR_SAVING = "_downloadForSaving";

  public static final String VIEW_TXT_FILE_ID = "_vtfid";
  public static final String VIEW_TXT_FILE = "_viewTxtFile";
  public static final String VIEW_TXT_FILE_PROPERTY = "_viewTxtFileProperty";


  /**
   * Counter shared by all download calls and read with a post-increment, so successive calls
   * produce the session keys "StorageUtil_1", "StorageUtil_2" and so on.
   */
  public static int _id = 1;

  /**
   * Do File download of a serialized storage object.
   * Stores the object in the session and redirects to the download event.
   * @param ctx the context
   * @param rpPage the current page
   * @param aStorage the object to download
   * @return the redirect result
   */
  public static EventResult doDownloadFile(BajaContext ctx,Page rpPage, ClientStorage aStorage)
  {
    FileInfo lFileInfo = null;
    String  lUID = "StorageUtil" + "_" + String.valueOf(_id++);
    String  propName = FILE_DOWNLOAD_ID;
    String  propEvent = FILE_DOWNLOAD_EVENT_NAME;

    // The key is set on the page before the URL is encoded from that same page, which is how
    // getFileDownloadRenderer later finds it through the FILE_DOWNLOAD_ID property.
    rpPage.setProperty(propName, lUID);
    lFileInfo = new FileInfo(OBJECT_TYPE);
    lFileInfo.setDataObject(aStorage);
    // The session entry lives until getFileDownloadRenderer removes it on the download request.
    OAMHandler.setSessionObject(ctx, lUID, lFileInfo);

    String lUrl = ctx.getPageEncoder().encodePageAndEvent(true, //force
                                                          rpPage, //current page
                                                          propEvent, //event
                                                          null //other properties
                                                          );
    // The download is not rendered here; the caller gets a redirect, and the content is served on
    // the follow-up request.
    Page lNextPage = RedirectUtils.getRedirectPage(lUrl);
    return new EventResult(lNextPage);
  }

  /**
   * Set FUD  
   * @param ctx the context
   * @param pg the current page
   * @param fTyp the file type
   * @param fpath the file path
   * @param fCont the file contents
   * @param fName the file name
   * @param mtype the mime type
   * @return the redirect result
   */
  public static EventResult doDownloadFileByMimeType(BajaContext ctx, Page pg, String fTyp, String fpath, String fCont,
                                                     String fName, String mtype)
  {
    // Delegates with a null encoding and a null language.
    return doDownloadFileByMimeType(ctx,pg,fTyp,fpath,fCont,fName,mtype,null,null);
  }

  /**
   * Set FUD with encoding and Language
   * @param ctx the context
   * @param pg the current page
   * @param fTyp the file type
   * @param fpath the file path
   * @param fCont the file contents
   * @param fName the file name
   * @param mtype the mime type
   * @param encoding the content encoding
   * @param lang the content language
   * @return the redirect result
   */
  public static EventResult doDownloadFileByMimeType(BajaContext ctx, Page pg, String fTyp, String fpath, String fCont,
                                                     String fName, String mtype, String encoding, String lang)
  {
    FileInfo lFileInfo = null;
    String  lUID = "StorageUtil" + "_" + String.valueOf(_id++);
    String  propName = FILE_DOWNLOAD_ID;
    String  propEvent = FILE_DOWNLOAD_EVENT_NAME;

    pg.setProperty(propName, lUID);
    lFileInfo = new FileInfo(fTyp);
    lFileInfo.setFilePath(fpath);
    lFileInfo.setFileContents(fCont);
    lFileInfo.setFileName(fName);
    lFileInfo.setMimeType(mtype);
    lFileInfo.setEncoding(encoding);
    // An explicit mimeType set here takes precedence in FileInfo.getMimeType over the type-based
    // mapping.
    lFileInfo.setLanguage(lang);

    OAMHandler.setSessionObject(ctx, lUID, lFileInfo);

    String lUrl = ctx.getPageEncoder().encodePageAndEvent(true, //force
                                                          pg, //current page
                                                          propEvent, //event
                                                          null //other properties
                                                          );
    Page lNextPage = RedirectUtils.getRedirectPage(lUrl);
    return new EventResult(lNextPage);
  }

  /**
   * Sets no MIME type, so the renderer's type comes from FileInfo.getMimeType's mapping of fTyp.
   */
  public static EventResult doDownloadFile(BajaContext ctx, Page pg, String fTyp, String fpath, String fCont,
                                           String fName)
  {
    FileInfo lFileInfo = null;
    String  lUID = "StorageUtil" + "_" + String.valueOf(_id++);
    String  propName = FILE_DOWNLOAD_ID;
    String  propEvent = FILE_DOWNLOAD_EVENT_NAME;

    pg.setProperty(propName, lUID);
    lFileInfo = new FileInfo(fTyp);
    lFileInfo.setFilePath(fpath);
    lFileInfo.setFileContents(fCont);
    lFileInfo.setFileName(fName);

    OAMHandler.setSessionObject(ctx, lUID, lFileInfo);

    String lUrl = ctx.getPageEncoder().encodePageAndEvent(true, //force
                                                          pg, //current page
                                                          propEvent, //event
                                                          null //other properties
                                                          );
    Page lNextPage = RedirectUtils.getRedirectPage(lUrl);
    return new EventResult(lNextPage);
  }


  public static EventResult doDownloadXMLFile(BajaContext ctx,Page rpPage, String aStr)
  {
    // Content goes in as a string with no path, so the renderer takes the in-memory branch.
    return doDownloadFile(ctx,rpPage,XML_TYPE,null,aStr,null);
  }


  public static EventResult doDownloadHTMLFile(BajaContext ctx,Page rpPage, String aStr)
  {
    return doDownloadFile(ctx,rpPage,HTML_TYPE,null,aStr,null);
  }


  public static EventResult doDownloadTextFile(BajaContext ctx,Page rpPage, String aStr)
  {
    return doDownloadFile(ctx,rpPage,TEXT_TYPE,null,aStr,null);
  }


  public static EventResult doDownloadPDFFile(BajaContext ctx,Page rpPage, String apath)
  {
    // Reads from apath under the fixed name "sample.pdf"; PDF_TYPE has no branch in getMimeType,
    // so it gets the fallback type string.
    return doDownloadFile(ctx,rpPage,PDF_TYPE,apath,null,"sample.pdf");
  }


  public static EventResult doDownloadBinFile(BajaContext ctx,Page rpPage, String apath)
  {
    // Reads from apath under the fixed name "support.zip", with getMimeType's fallback type.
    return doDownloadFile(ctx,rpPage,BIN_TYPE,apath, null,"support.zip");
  }


  /**
   * apath must not be null. For the path "/tmp/logs/a.txt" with separator "/", lastIndexOf gives 9
   * and substring(10) yields "a.txt". A path with no separator gives -1, so the whole path becomes
   * the file name.
   */
  public static EventResult doDownloadUnKnownFile(BajaContext ctx,Page rpPage, String apath)
  {
    int iindex = -1;
    String slsh = FileUtil.getFilePathSeperator();
    Logger.println("download filePath = "+apath, 0);
    iindex = apath.lastIndexOf(slsh);
    Logger.println("index = "+iindex, 0);
    String fname = apath.substring (iindex + 1);
    Logger.println("download fileName = "+fname, 0);
    return doDownloadFile(ctx,rpPage,UNKNOWN,apath,null,fname);
  }

  /**
   * Returns null when the page has no FILE_DOWNLOAD_ID. It also returns null when reading or
   * serializing fails, or when the entry holds neither a path nor contents.
   */
  public static FileDownloadRenderer getFileDownloadRenderer(BajaContext context, Page page)
  {
    String lFileId = PageUtil.getDecodedPageProperty(context, page, FILE_DOWNLOAD_ID);
    FileDownloadRenderer lRenderer = null;
    if (lFileId != null)
    {
      FileInfo lFileInfo = (FileInfo) OAMHandler.getSessionObject(context, lFileId);
      // A missing entry means the key was already used or the session lost it; the user then gets
      // a short text/html message instead of the file.
      if (lFileInfo == null)
      {
        return getErrorMessage(context,page,"Page expired!");
      }
      // Removed before the renderer is built, so each key serves one download and a repeated
      // request gets the expired message.
      OAMHandler.removeSessionObject(context, lFileId);
      String lFileType = lFileInfo.getFileType();
      // Comparison is case-insensitive here but case-sensitive in getMimeType; a null type would
      // throw here.
      if (lFileType.equalsIgnoreCase(OBJECT_TYPE))
      {
        ClientStorage lStorage = lFileInfo.getDataObject();
        if (lStorage != null)
        {
          // The clone, not the instance held in the session, is what gets serialized.
          lStorage = (ClientStorage) lStorage.clone();
          String lFileName = null;
          try
          {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream os = new ObjectOutputStream(bos);
            os.writeObject(lStorage);
            byte[] byteArray = bos.toByteArray();
            lFileName = lStorage.getFileName();
            InputStream dataStream = new ByteArrayInputStream (byteArray);
            // Unlike the other branches, no length is passed, and the type is the fixed default
            // string rather than getMimeType's result.
            lRenderer = new OAMFileDownloadRenderer(lFileName,
                                                 dataStream,
                                                 "abcdefghijklmnopqrstuvwxyz");
          }
          catch (IOException ex)
          {
            // The exception is only logged, so the method returns a null renderer.
            Logger.println(ex, 3);
          }
        }
      }
      else
      {
        // The agent check below replaces even an explicitly set MIME type for XML downloads.
        String a_mimeType = lFileInfo.getMimeType();
        // XML is sent as plain text to agent application 3
        if (lFileType.equalsIgnoreCase(XML_TYPE))
         if(context.getAgent().getAgentApplication() == 3)
          a_mimeType = "text/plain";

        String a_filePath = lFileInfo.getFilePath();
        String a_fileName = lFileInfo.getFileName();
        String a_fileContents = lFileInfo.getFileContents();
        // When both a path and contents are set, the file on disk wins and the contents are
        // ignored.
        if (a_filePath != null)
        {
          try
          {
            // The File object is used only for its length, which is narrowed to int for the
            // renderer.
            File file = new File (a_filePath);
            FileInputStream fileInputStream = new FileInputStream(a_filePath);
            lRenderer = new OAMFileDownloadRenderer(a_fileName,
                                                 fileInputStream,
                                                 a_mimeType,
                                                 (int)file.length());
          } catch (IOException ex) {
            Logger.println(ex, 3);
          }
        } else if (a_fileContents != null) {
          try
          {
            // The length passed on is the count of encoded bytes, not string characters. For
            // example, two characters that each need two bytes in the page encoding give a length
            // of 4.
            byte[] a_data = a_fileContents.getBytes(OAMSupportUtil.getEncoding(context, page));
            InputStream dataStream = new ByteArrayInputStream (a_data);
            lRenderer = new OAMFileDownloadRenderer(a_fileName,
                                                 dataStream,
                                                 a_mimeType,
                                                 a_data.length);
          } catch (IOException ex) {
            Logger.println(ex, 3);
          }
        }
      }
    }
    return lRenderer;
  }

  /**
   * A null message yields a null renderer. Otherwise the message is sent as text/html in the page
   * encoding with no file name, and an IOException during encoding also leaves the result null.
   */
  public static OAMFileDownloadRenderer getErrorMessage(BajaContext context,
                                                     Page page,
                                                     String aMessageToShow)
{
  OAMFileDownloadRenderer lRenderer = null;
  try
   {
    if(aMessageToShow == null)
     return null;

    byte[] a_data = aMessageToShow.getBytes(OAMSupportUtil.getEncoding(context, page));
    InputStream dataStream = new ByteArrayInputStream (a_data);
    lRenderer = new OAMFileDownloadRenderer(null,
                                         dataStream,
                                         "text/html",
                                         a_data.length);
   }
  catch (IOException ex)
   {
    Logger.println(ex, 3);
   }
  return lRenderer;
}

  /**
   * Walks the multipart parts in request order. It returns the bytes of the first part whose name
   * matches and whose file name is non-empty. Matching parts with an empty or absent file name are
   * skipped, and the result is null if none qualifies. a_uploadDataItemName must not be null. Any
   * exception is logged and rethrown to the caller.
   */
  public static byte[] getBinContentsFromUploadFile(BajaContext context, Page page, String a_uploadDataItemName) throws Exception
  {
    try
    {
      HttpServletRequest lRequest = context.getServletRequest();
      MultipartFormHandler lHandler = new MultipartFormHandler(lRequest);
      MultipartFormItem lItem = null;
      byte[] lContents = null;
      while ((lItem = lHandler.getNextPart()) != null)
      {
        if (a_uploadDataItemName.equals(lItem.getName()))
        {
          if (lItem.getFilename() != null && lItem.getFilename().length() > 0)
          {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            lItem.writeFile(bos);
            lContents = bos.toByteArray();
            return lContents;
          }
        }
      }
      return null;
    }
    catch (Exception ex)
    {
      Logger.println(ex, 0);
      throw ex;
    }
  }

  public static String getTextContentsFromUploadFile(BajaContext context, Page page, String a_uploadDataItemName)
  throws Exception
{
  try
   {
    byte[] lContents = getBinContentsFromUploadFile(context, page, a_uploadDataItemName);
    if (lContents == null)
     return null;
    // Always decoded as UTF-8, independent of the page encoding used for downloads.
    return new String(lContents, "UTF-8");
   }
  catch (Exception ex)
   {
    Logger.println(ex, 0);
    throw ex;
   }
 }


  /**
   * Uses the same part scan as getBinContentsFromUploadFile and reads back the first object in the
   * stream. IOException, including the InvalidClassException raised by the class filter, and
   * ClassNotFoundException are logged and turn into a null result. An empty upload or a missing
   * part also returns null.
   */
  public static Object getStoredObjectFromUploadFile(BajaContext context, Page page, String a_uploadDataItemName)
  {
    try
    {
      HttpServletRequest lRequest = context.getServletRequest();
      MultipartFormHandler lHandler = new MultipartFormHandler(lRequest);
      MultipartFormItem lItem = null;
      byte[] lContents = null;
      while ((lItem = lHandler.getNextPart()) != null)
      {
        if (a_uploadDataItemName.equals(lItem.getName()))
        {
          if (lItem.getFilename() != null && lItem.getFilename().length() > 0)
          {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            lItem.writeFile(bos);
            lContents = bos.toByteArray();
            ByteArrayInputStream bis = new ByteArrayInputStream(lContents);
            ObjectInputStream ois = new ObjectInputStream(bis)
            {
              // Only what getFileDownloadRenderer writes is read back: a ClientStorage
              // and the Hashtable of its saved query. Any other class fails with
              // InvalidClassException.
              protected Class resolveClass(ObjectStreamClass desc)
                throws IOException, ClassNotFoundException
              {
                // The class is resolved first and checked afterwards. isAssignableFrom admits
                // ClientStorage and any subclass, while Hashtable must match exactly.
                Class lClass = super.resolveClass(desc);
                if (!ClientStorage.class.isAssignableFrom(lClass) &&
                    lClass != Hashtable.class)
                {
                  throw new InvalidClassException(desc.getName(),
                                                  "Unexpected class in stream");
                }
                return lClass;
              }
            };
            Object lDeserializedObject = null;
            try
            {
              lDeserializedObject = ois.readObject();
              return lDeserializedObject;
            }
            catch (ClassNotFoundException ex)
            {
              Logger.println(ex, 0);
              return null;
            }
          }
        }
      }
      return null;
    }
    catch (IOException ex)
    {
      Logger.println(ex, 0);
      return null;
    }
  }
  
  /**
   * Returns null for every input; neither argument is read.
   */
  public static FileDownloadRenderer getTxtFileViewerRenderer(Page page, String method)
  {  
    return null;
  }
  
  /**
   * Session-held record of one pending download: either a ClientStorage for the object branch, or
   * a path or string contents plus naming and MIME details.
   */
  static class FileInfo
  {
    String filePath     = null;
    String fileContents = null;
    String fileName     = null;
    String fileType     = null;
    String mimeType     = null;
    String encoding     = null;
    String language     = null;
    ClientStorage dataObject = null;

    /**
     * The type is fixed when the object is constructed; getMimeType relies on it being non-null
     * whenever no explicit MIME type was set.
     */
    FileInfo(String aType)
    {
      fileType = aType;
    }
    public void setFileType() {fileType = fileType;}
    public void setDataObject(ClientStorage aStorage) {dataObject = aStorage;}
    public void setFilePath(String fp) {filePath = fp;}
    public void setFileContents(String fc) {fileContents = fc;}
    public void setFileName(String fn) {fileName = fn;}
    public String getFileName() {return fileName;}
    public String getFileContents() {return fileContents;}
    public String getFilePath() {return filePath;}
    public String getFileType() {return fileType;}
    public ClientStorage getDataObject() {return dataObject;}
    public void setMimeType(String mtype) {mimeType = mtype;} 
    /**
     * An explicit MIME type is returned as is. Otherwise the type maps by exact match: "_text"
     * gives "text/plain", "_xml" gives "text/xml" and "_html" gives "text/html". Anything else,
     * such as "_pdf" or "_unknown", gets the fixed fallback string.
     */
    public String getMimeType() 
    {
      if(mimeType != null)
       return mimeType;
      String a_mime = null;
      if (fileType.equals(TEXT_TYPE))
      {
        a_mime = "text/plain";
      }
      else if (fileType.equals(XML_TYPE))
      {
        a_mime = "text/xml";
      }
      else if (fileType.equals(HTML_TYPE))
      {
        a_mime = "text/html";
      }
      else
      {
        a_mime = "abcdefghijklmnopqrstuvwxyz";
      }
      return a_mime;
    }
    public void setEncoding(String enc) {encoding = enc;}
    public String getEncoding() {return encoding;}
    public void setLanguage(String lan) {language = lan;}
    public String getLanguage() {return language;}
  }
}
