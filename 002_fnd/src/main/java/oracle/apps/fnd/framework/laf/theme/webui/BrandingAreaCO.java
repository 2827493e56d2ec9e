/*
 * Controller for the branding-area editor. On render it adds title background and text color
 * fields and hooks the icon-color poplist to the REST handler. On an upload post it writes the
 * posted image into the edited theme's image folder, records the file name in the style row and
 * re-renders a script that refreshes the logo. The upload reads the EDIT_THEME_CODE transaction
 * value and the script bean updateImageScript.
 */
package oracle.apps.fnd.framework.laf.theme.webui;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.laf.theme.ThemeUtils;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAPartialPageRenderUtils;
import oracle.apps.fnd.framework.webui.beans.OAScriptBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAMessageComponentLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.cabo.ui.data.DataObject;
import oracle.jbo.domain.BlobDomain;

public class BrandingAreaCO extends AdvancedThemeGenericCO
{
  public static final String RCS_ID = "$Header: BrandingAreaCO.java 120.0.12020000.3 2018/12/03 07:10:26 devuser1 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public BrandingAreaCO()
  {
    super();
  }

  @Override
  protected void initialize(OAPageContext pageContext, OAWebBean webBean)
  {
    initTitle(pageContext, webBean);
    initContent(pageContext, webBean);
  }

  private void initTitle(OAPageContext pageContext, OAWebBean webBean)
  {
    OAMessageComponentLayoutBean titleEditor =
      (OAMessageComponentLayoutBean) webBean.findChildRecursive("BrandingAreaTitleEditor");
    // The fields are bound to BrandingAreaTitleBackgroundColor and BrandingAreaTitleColor and
    // appended to the existing title editor region.
    addColorBean(pageContext, titleEditor, "Background Color",
                 "BrandingAreaTitleBackgroundColor");
    addColorBean(pageContext, titleEditor, "Default Text Color", "BrandingAreaTitleColor");
    setRESTHandler((OAMessageChoiceBean) webBean.findChildRecursive("BrandingAreaIconColor"));
  }

  private void initContent(OAPageContext pageContext, OAWebBean webBean)
  {
  }

  @Override
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // Only posts whose event parameter is "upload" are handled here.
    if ("upload".equals(pageContext.getParameter("event")))
    {
      DataObject dob = pageContext.getNamedDataObject("PageBgImageFile");

      // The data object gives the uploaded file's name under UPLOAD_FILE_NAME and its content
      // keyed by that name. Without content, nothing is stored.
      String fileName = (String) dob.selectValue(null, "UPLOAD_FILE_NAME");
      BlobDomain file = (BlobDomain) dob.selectValue(null, fileName);
      if (file == null)
      {
        return;
      }
      ByteArrayOutputStream baos = (ByteArrayOutputStream) file.getOutputStream();
      // Keep only the last path element so the upload stays inside the theme folder
      fileName = fileName == null ? null : new File(fileName).getName();
      
      // The folder is the common theme path, the image path and the theme code (prefixed with 0
      // unless it already starts with 0), then separator, 2, separator; code 12 gives ...012/2/.
      // The folder is resolved under pageContext.getPath() and created if missing.
      String Path = ThemeUtils.commonThemePath + ThemeUtils.imgPath;
      try{
          String currentThemeID=(String)pageContext.getTransactionValue("EDIT_THEME_CODE");
          if(!currentThemeID.startsWith("0")){
            Path = Path + "0";
          }
          Path = Path + currentThemeID;
          Path = Path + File.separatorChar + "2" + File.separatorChar;
          String uploadFolder = pageContext.getPath() + Path;
          File file_folder = new File(uploadFolder);
          if(!file_folder.isDirectory()){
            file_folder.mkdirs();
          }
          // The served URL uses the same relative folder under /OA_HTML/, with separators turned
          // into slashes.
          String filePathToBeServed = ("/OA_HTML/" + Path + fileName).replace(File.separatorChar, '/');

      // Names that ThemeUtils does not accept as images throw here, and the catch below rethrows
      // the error as an OAException.
      if (!ThemeUtils.isImageFileName(fileName))
      {
        throw new IllegalArgumentException("Unsupported image file type: " + fileName);
      }
      String fullPath = uploadFolder + fileName;
      final File newFile = new File(fullPath);
      // A file of the same name is overwritten with the uploaded bytes.
      if (!newFile.exists())
      {
        newFile.createNewFile();
      }
      final OutputStream os = new FileOutputStream(newFile);
      baos.writeTo(os);
      os.close();

      OAViewObjectImpl vo =
        (OAViewObjectImpl) pageContext.getRootApplicationModule().findViewObject("AdvancedThemeStyleVO1");
      vo.getCurrentRow().setAttribute("BrandingAreaLogoImageFileText", fileName);

      OAScriptBean sb = (OAScriptBean) webBean.findChildRecursive("updateImageScript");
      // Calls updateLogoImage with the attribute name, file name and URL, each escaped for a
      // single-quoted literal. Adding updateImageScript as a partial target re-renders just that
      // bean.
      sb.setText("updateLogoImage(" + "'BrandingAreaLogoImageFileText','"+ escapeScriptString(fileName) + "','" + escapeScriptString(filePathToBeServed) +"')");
      OAPartialPageRenderUtils.addPartialTargets(pageContext,"updateImageScript");

      pageContext.closePopup();

      }catch (Exception e)
      {
        throw OAException.wrapperException(e);
      }
    }
  }

  private static String escapeScriptString(String value)
  {
    String text = String.valueOf(value);
    StringBuilder sb = new StringBuilder(text.length());
    for (int i = 0; i < text.length(); i++)
    {
      char c = text.charAt(i);
      if (c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>' || c == '&'
          || c < 0x20 || c == '\u2028' || c == '\u2029')
      {
        sb.append(String.format("\\u%04x", (int) c));
      }
      else
      {
        sb.append(c);
      }
    }
    return sb.toString();
  }
}
