/*
 * Drives the General tab of the advanced theme editor: it builds the content-area,
 * page-background, text-color and font editors, and it stores an uploaded page background image.
 * initialize calls four setup steps that attach color pickers and REST handlers to regions
 * declared in the page. processFormRequest handles two events. bgImageType flips the
 * transaction-transient flag "bgImageFile" and repaints the image-type region. upload writes the
 * posted file under the edited theme's image folder, records its name on the current
 * AdvancedThemeStyleVO1 row, and pushes an updateImage script back to the page. The "bgImageFile"
 * flag is set on first render by initPageBackground and changed again by the bgImageType event.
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
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.data.DataObject;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.domain.BlobDomain;

public class GeneralCO extends AdvancedThemeGenericCO {
    public static final String RCS_ID = "$Header: GeneralCO.java 120.0.12020000.3 2018/12/03 07:17:33 builder1 noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    @Override
    protected void initialize(OAPageContext pageContext, OAWebBean webBean) {
        // The four steps each look up their own region by ID and touch nothing shared, so their
        // order does not matter.
        initContentAreaTheme(pageContext, webBean);
        initPageBackground(pageContext, webBean);
        initDefaultTextColors(pageContext, webBean);
        initDefaultFont(pageContext, webBean);
    }

    @Override
    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
        super.processFormRequest(pageContext, webBean);
        // Choosing "File" sets the flag to true, and any other choice, including none, sets it to
        // false. Only GeneralPageBgImageTypeRN is re-rendered, so the rest of the page keeps its
        // state.
        if ("bgImageType".equals(pageContext.getParameter("event"))) {
            if ("File".equals(pageContext.getParameter("GeneralPageBgImage"))) {
                pageContext.putTransactionTransientValue("bgImageFile", true);
            } else {
                pageContext.putTransactionTransientValue("bgImageFile",
                                                         false);
            }
            OAPartialPageRenderUtils.addPartialTargets(pageContext,
                                                       "GeneralPageBgImageTypeRN");
        }
        // The upload data object holds the file name under UPLOAD_FILE_NAME, and that same name is
        // the key for the file contents, so the name must be read first.
        if ("upload".equals(pageContext.getParameter("event"))) {
            DataObject dataObject =
                (DataObject)pageContext.getNamedDataObject("PageBgImageFile");
            String filename =
                (String)dataObject.selectValue(null, "UPLOAD_FILE_NAME");
            BlobDomain fileData =
                (BlobDomain)dataObject.selectValue(null, filename);
            // When no file was posted there is no blob, and the request ends without writing
            // anything or closing the popup.
            if (fileData == null) {
                return;
            }
            // The blob's buffer is kept here and is copied out whole by writeTo once the target
            // file is open.
            ByteArrayOutputStream byteOutPut =
                (ByteArrayOutputStream)fileData.getOutputStream();
            // keep only the last path segment so the upload stays inside the theme folder
            String storedName =
                filename == null ? null : new File(filename).getName();
            // The directory is the page path, then the common theme image path, then the theme
            // code padded with a leading "0" when it has none, then a fixed "3" subfolder. For
            // example, code "12" gives …/012/3/, while code "05" is used as is, giving …/05/3/.
            String commonThemePath =
                ThemeUtils.commonThemePath + ThemeUtils.imgPath;
            try {
                String rootPath = pageContext.getPath();
                rootPath += commonThemePath;
                String themeCode =
                    (String)pageContext.getTransactionValue("EDIT_THEME_CODE");
                if (!themeCode.startsWith("0")) {
                    rootPath += "0";
                }
                rootPath +=
                        themeCode + File.separatorChar +
                        3 + File.separatorChar;
                // mkdirs also creates any missing parent folders, so a first upload for a new
                // theme code still has somewhere to write.
                File f = new File(rootPath);
                if (!f.isDirectory()) {
                    f.mkdirs();
                }
                // The type check runs on the stripped name before it is joined to the directory. A
                // rejected name raises IllegalArgumentException, which the catch below turns into
                // an OAException, and no file is written.
                if (!ThemeUtils.isImageFileName(storedName)) {
                    throw new IllegalArgumentException("Unsupported image file type: " + storedName);
                }
                rootPath += storedName;
                File uploadedFile = new File(rootPath);
                // The FileOutputStream opened next truncates an existing file, so uploading the
                // same name again replaces the earlier image.
                if (!uploadedFile.exists()) {
                    uploadedFile.createNewFile();
                }
                OutputStream outputStream =
                    new FileOutputStream(uploadedFile);
                byteOutPut.writeTo(outputStream);
                outputStream.close();
                // The plain file name, not the full path, is stored on the current style row, so
                // the saved theme refers to the image relative to its folder.
                OAViewObjectImpl svo =
                    (OAViewObjectImpl)pageContext.getRootApplicationModule().findViewObject("AdvancedThemeStyleVO1");
                Row currRow = svo.getCurrentRow();
                currRow.setAttribute("GeneralPageBgImageFileText",
                                     storedName);
                OAScriptBean script =
                    (OAScriptBean)webBean.findChildRecursive("updateImageScript");
                // escape the name for use inside a single-quoted script literal
                String scriptName =
                    storedName == null ? null : storedName.replace("\\", "\\\\").replace("'", "\\'");
                // For a stored name of bg.png this gives
                // updateImage('GeneralPageBgImageFileText','bg.png').
                String scriptExpression =
                    "updateImage('GeneralPageBgImageFileText'," + "'" +
                    scriptName + "'" + ")";
                script.setText(scriptExpression);
                // Making the script bean a partial target sends its new text in the partial-page
                // response.
                OAPartialPageRenderUtils.addPartialTargets(pageContext,
                                                           "updateImageScript");
                pageContext.closePopup();
            } catch (Exception e) {
                throw OAException.wrapperException(e);
            }
        }
    }

    /**
     * Adds color beans for ContentBgColor and ContentBorder to the content-area layout.
     */
    private void initContentAreaTheme(OAPageContext pageContext,
                                      OAWebBean webBean) {
        OAMessageComponentLayoutBean editor =
            (OAMessageComponentLayoutBean)webBean.findChildRecursive("GeneralContentAreaEditor");
        addColorBean(pageContext, editor, "Background", "ContentBgColor");
        addColorBean(pageContext, editor, "Border", "ContentBorder");
    }

    /**
     * Saves the layout's first two existing children, clears the layout, adds the PageBorderColor
     * color bean and then re-adds the two saved children, so the color bean renders first. Only
     * indexes 0 and 1 survive the clear. The method also attaches REST handlers to the repeat and
     * position choices and seeds the bgImageFile flag.
     */
    private void initPageBackground(OAPageContext pageContext,
                                    OAWebBean webBean) {
        OAMessageComponentLayoutBean editor =
            (OAMessageComponentLayoutBean)webBean.findChildRecursive("GeneralPageBgEditor");
        UINode[] items = new UINode[]{editor.getIndexedChild(pageContext.getRenderingContext(),
                                                        0),
                                      editor.getIndexedChild(pageContext.getRenderingContext(),
                                                        1)};
        editor.clearIndexedChildren();
        addColorBean(pageContext, editor, "Color", "PageBorderColor");
        editor.addIndexedChildren(items);
        setRESTHandler((OAMessageChoiceBean)webBean.findChildRecursive("GeneralPageBgRepeat"));
        setRESTHandler((OAMessageChoiceBean)webBean.findChildRecursive("GeneralPageBgPosition"));
        // The flag starts true and is cleared unless GeneralBgType on UIControlVO1's current row
        // is exactly "File". A null type therefore gives false, which matches the rule the
        // bgImageType event applies.
        ViewObject controlvo =
            pageContext.getRootApplicationModule().findViewObject("UIControlVO1");
        Row currRow = controlvo.getCurrentRow();
        String likeType = (String)currRow.getAttribute("GeneralBgType");
        pageContext.putTransactionTransientValue("bgImageFile", true);
        if (!"File".equals(likeType)) {
            pageContext.putTransactionTransientValue("bgImageFile",
                                                     false);
        }
    }

    /**
     * Adds a single color bean, for MainTextColor, to the text-colors layout.
     */
    private void initDefaultTextColors(OAPageContext pageContext,
                                       OAWebBean webBean) {
        OAMessageComponentLayoutBean editor =
            (OAMessageComponentLayoutBean)webBean.findChildRecursive("GeneralTextColorsEditor");
        addColorBean(pageContext, editor, "Main", "MainTextColor");
    }

    /**
     * Only attaches a REST handler to the font-size input and adds no beans.
     */
    private void initDefaultFont(OAPageContext pageContext,
                                 OAWebBean webBean) {
        setRESTHandler((OAMessageTextInputBean)webBean.findChildRecursive("GeneralFontSize"));
    }
}
