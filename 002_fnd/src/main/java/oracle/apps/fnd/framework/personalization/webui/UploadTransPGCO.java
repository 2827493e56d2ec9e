/*
 * Lists XLIFF translation files found under a configured root directory and imports the ones the
 * user selects. processRequest checks that the FND_XLIFF_IMPORT_ROOT_PATH profile names a readable
 * directory and derives a target file name from the LevelRef parameter. It then calls updateFiles
 * to walk the directory tree and collect every file with exactly that name. Each match is opened
 * as an XLIFFDocument and stored as a row of UploadTransVO. processFormRequest reads those rows
 * back, imports the ones flagged SelectValue=Y over a JDBC connection taken from a WebAppsContext,
 * and forwards to the manage levels page with a confirmation.
 */
package oracle.apps.fnd.framework.personalization.webui;

import com.sun.java.util.collections.Vector;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;

import oracle.adf.mds.tools.trans.common.XLIFFDocument;
import oracle.adf.mds.tools.trans.common.XLIFFException;
import oracle.adf.mds.tools.trans.imp.XLIFFImporter;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.P13NWebUIHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.jbo.Row;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;

public class UploadTransPGCO extends PageLayoutCO {
    public static final String RCS_ID
            = "$Header: UploadTransPGCO.java 120.3 2006/08/01 19:55:30 atgops1 noship $";
    public static final boolean RCS_ID_RECORDED
            = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     * Target of both the cancel button and the forward that follows a successful import.
     */
    private static final String MANAGE_LEVEL_PAGE_URL
            = "OA.jsp?page=/oracle/apps/fnd/framework/personalization/"
              + "webui/ManageLevelsPG";


    /**
     * Layout and page setup logic for a region.
     *
     * @param pageContext The page context for the current page.
     * @param webBean     The OAWebBean for the namespace.
     */
    public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
        super.processRequest(pageContext, webBean);

        // Set the correct destination for the cancel button.
        OAButtonBean cancelBean = (OAButtonBean)webBean.findChildRecursive("CancelButton");
        if (cancelBean != null) {
            // Only the cancel link carries the retainAM and addBreadCrumb parameters; the
            // post-import forward passes its own arguments instead.
            cancelBean.setDestination(MANAGE_LEVEL_PAGE_URL + "&retainAM=Y&addBreadCrumb=S");
        }

        String regionRef = pageContext.getParameter("RegDef");
        String fmwkRef = pageContext.getParameter("LevelRef");
        // Keeps the text after the last slash, so "/a/b/MyPage.jsp" gives "MyPage.jsp"; with no
        // slash lastIndexOf returns -1 and the whole value is kept. LevelRef must be present,
        // since the calls here need a non-null string.
        String jradJspRef = fmwkRef.substring(fmwkRef.lastIndexOf("/") + 1);

        // Cuts at the first dot, so "MyPage.jsp" becomes "MyPage" and the file sought is
        // "MyPage.xlf"; "a.b.jsp" becomes "a".
        if (jradJspRef.indexOf(".") != -1) {
            // Strip off the suffix if any
            jradJspRef = jradJspRef.substring(0, jradJspRef.indexOf("."));
        }

        // Create the JRAD xlf file name.
        String jradJspXlfFileName = jradJspRef + ".xlf";

        // Default label, kept when RegDef does not have the "label: reference" form.
        String regionPrompt = "Region";

        // See if ": " separates the region prompt from the region reference.
        int index = regionRef.indexOf(": ");
        // Splits at the first ": " only, so "Page: /x/y" gives the prompt "Page" and the reference
        // "/x/y"; the +2 skips both the colon and the space.
        if (index != -1) {
            regionPrompt = regionRef.substring(0, index);
            regionRef = regionRef.substring(index + 2);
        }

        // Set up the prompt and the page region reference in the message styled text bean.
        OAMessageStyledTextBean regionBean =
                (OAMessageStyledTextBean)webBean.findChildRecursive("Page");
        regionBean.setPrompt(regionPrompt);

        // Assign the real message text.
        regionBean.setValue(pageContext, regionRef);
        OAMessageStyledTextBean rootPathBean = null;
        OASubmitButtonBean applyBean =
                (OASubmitButtonBean)webBean.findChildRecursive("ApplyButton");
        rootPathBean =
                (OAMessageStyledTextBean)webBean.findChildRecursive("UploadRootPath");

        // Fetch the profile which contains the root directory where
        // the files are residing.
        String jvmPathName = pageContext.getProfile("FND_XLIFF_IMPORT_ROOT_PATH");

        // A missing or blank profile disables Apply, hides the path, and throws, so no table rows
        // are built for this request.
        if ((jvmPathName == null) || ("".equals(jvmPathName.trim())))

        {
            applyBean.setDisabled(true);
            rootPathBean.setRendered(false);

            throw new OAException(pageContext.getMessage("FND", "PERZ_SET_XLF_IMPORT_ROOT_PATH",
                                                         null));
        } else {
            File verifyPath = new File(jvmPathName);
            // The path is shown only when all three checks pass. Otherwise the first failing
            // check, tested in the order exists, directory, readable, chooses the message.
            if (verifyPath.exists() && verifyPath.isDirectory() && verifyPath.canRead()) {
                rootPathBean.setValue(pageContext, jvmPathName);
            } else {
                applyBean.setDisabled(true);
                rootPathBean.setRendered(false);
                // Each of the three messages receives the offending path and the profile name as
                // tokens.
                MessageToken[] rTokens =
                new MessageToken[] { new MessageToken("PATH", jvmPathName),
                                     new MessageToken("PROFILE", "FND_XLIFF_IMPORT_ROOT_PATH") };
                if (!verifyPath.exists()) {
                    throw new OAException(pageContext.getMessage("FND",
                                  "PERZ_INVALID_XLF_ROOT_PATH", rTokens),
                                  OAException.INFORMATION);

                } else if (!verifyPath.isDirectory()) {
                    throw new OAException(pageContext.getMessage("FND",
                                  "PERZ_XLF_ROOT_PATH_DIRECTORY", rTokens),
                                  OAException.INFORMATION);

                } else if (!verifyPath.canRead()) {
                    throw new OAException(pageContext.getMessage("FND",
                                  "PERZ_XLF_ROOT_PATH_NOT_READ", rTokens),
                                  OAException.INFORMATION);
                }

            }
        }

        // This line is reached only with a valid directory, because every failing branch above
        // throws.
        Vector availableFiles = new Vector();
        File srcDir = new File(jvmPathName);
        String[] fileList = srcDir.list();

        // File.list returns null on an I/O error, which leaves the list empty and the table
        // without rows.
        if (fileList != null) {
            updateFiles(srcDir, fileList, jvmPathName, jvmPathName, jradJspXlfFileName,
                        availableFiles);
        }


        OATableBean fileListTable =
                (OATableBean)webBean.findChildRecursive("FileListTable");

        fileListTable.setTableNavigationDisplayed(false);
        // Navigation is turned off and the row count is set to the number of matches, so every
        // file shows on one page.
        fileListTable.setNumberOfRowsDisplayed(availableFiles.size());

        OAViewObject uploadTransVO =
                (OAViewObject)((OAApplicationModuleImpl)pageContext.getApplicationModule(webBean)).findViewObject("UploadTransVO");
        // Existing rows are removed so that the table reflects only the current directory scan.
        uploadTransVO.reset();

        // remove all the existing rows first
        Row removeRow;
        while (uploadTransVO.hasNext()) {
            removeRow = uploadTransVO.next();
            removeRow.remove();
        }
        // A maximum fetch size of zero stops the view object from fetching rows, so it holds only
        // the rows inserted below.
        uploadTransVO.setMaxFetchSize(0);

        // Each file is parsed in turn. A file whose document list is empty gets a row created but
        // never inserted, so it does not appear in the table.
        for (int i = 0; i < availableFiles.size(); i++) {
            try {
                XLIFFDocument xliffDoc =
                    new XLIFFDocument((String)availableFiles.get(i));
                String sourceLang = xliffDoc.getSourceLanguage();
                String destLang = xliffDoc.getTargetLanguage();
                String[] docList = xliffDoc.getDocumentList();
                String filePath = (String)availableFiles.get(i);
                OARow row = (OARow)uploadTransVO.createRow();
                row.setAttribute("FilePath", filePath);
                // Only the first document path is shown, even when the file lists several.
                if (docList != null && docList.length > 0) {
                    row.setAttribute("DocPath", docList[0]);
                    row.setAttribute("SourceLang", sourceLang);
                    row.setAttribute("DestLang", destLang);
                    ((OAViewObjectImpl)uploadTransVO).getDefaultRowSet().insertRowAt(i,
                                                                                      row);
                }
            } catch (IOException iee) {
                // A single unreadable file aborts the whole listing with the check-root-path
                // message; any other failure surfaces its own message.
                throw new OAException(pageContext.getMessage("FND",
                                                             "PERZ_CHECK_IMPORT_ROOT_PATH",
                                                             null));
            } catch (Exception e) {
                throw new OAException(e.getMessage());
            }
        }

        // Marks the view object as prepared, so the rows inserted above are used without running a
        // query.
        uploadTransVO.setPreparedForExecution(true);
    }

    /**
     * Imports the selected translation documents when the "Apply" button
     * is pressed.
     * @param pageContext The page context for the current request.
     * @param webBean The webbean for the current request.
     */
    public void processFormRequest(OAPageContext pageContext,
                                   OAWebBean webBean) {
        {
            super.processFormRequest(pageContext, webBean);
            // Only an Apply press imports; any other submit only runs the superclass handling.
            if (pageContext.getParameter("ApplyButton") != null) {


                OAViewObject uploadTransVO =
                    (OAViewObject)((OAApplicationModuleImpl)pageContext.getApplicationModule(webBean)).findViewObject("UploadTransVO");
                // Resets iteration before getFilteredRows picks out the checked rows.
                uploadTransVO.reset();

                WebAppsContext waCtx = null;
                Connection conn = null;
                XLIFFImporter importer = null;
                try {

                    // uses WebAppsContext, not PageContext
                    waCtx = P13NWebUIHelper.getWebAppsContext(pageContext);
                    conn = waCtx.getJDBCConnection();
                    importer = new XLIFFImporter(conn);


                    // get all checked rows
                    Row[] checkRows =
                        uploadTransVO.getFilteredRows("SelectValue", "Y");

                    // An empty selection throws inside the try. The generic catch rethrows it as a
                    // new OAException carrying the same message text.
                    if (checkRows == null || checkRows.length == 0)
                        throw new OAException(pageContext.getMessage("FND",
                                                                     "FND_PERZ_SELECT_TRANS_DOC",
                                                                     null));


                    // Files are imported in row order. A failure stops the loop, and files already
                    // imported stay imported.
                    for (int i = 0; i < checkRows.length; i++)
                        importer.importDocument((String)checkRows[i].getAttribute("FilePath"));


                    // The importer is closed only on the success path.
                    importer.close();
                } catch (XLIFFException xe) {
                    throw new OAException("XLIFFException: " +
                                          xe.getErrorMessage());
                } catch (Exception e) {
                    throw new OAException(e.getMessage());
                } finally {
                    // release the WebAppsContext
                    if (null != waCtx) {
                        P13NWebUIHelper.releaseWebAppsContext(pageContext,
                                                              waCtx);
                    }
                } // end finally
                // The confirmation is queued before the forward so that it appears on the manage
                // levels page.
                pageContext.putDialogMessage(new OAException("FND",
                                                             "PERZ_UPLOAD_TRANS_OK",
                                                             null,
                                                             OAException.CONFIRMATION,
                                                             null));

                pageContext.forwardImmediately(MANAGE_LEVEL_PAGE_URL,
                                               null, OAWebBeanConstants.KEEP_MENU_CONTEXT, null,
                                               null, true, 
                                               "S");

            }
        }

    }

    /**
     * Recurses depth first and adds the full path of every regular file whose name equals fileName
     * exactly (case-sensitive). Paths are built from parentDir, so under root "/r" the file
     * "en/MyPage.xlf" is added as "/r/en/MyPage.xlf".
     */
    private void updateFiles(File srcDir, String[] fileList,
                             String parentDir, String pathName,
                             String fileName, Vector tAvailbaleFiles) {

        for (int i = 0; i < fileList.length; i++) {
            String path = parentDir + File.separator + fileList[i];
            File file = new File(path);
            if (file.isDirectory()) {
                String[] srcFileList = file.list();
                // A subdirectory that cannot be listed returns null and is skipped without error.
                if (srcFileList != null) {
                    updateFiles(file, srcFileList, path, pathName, fileName,
                                tAvailbaleFiles);
                }
            } else {
                if (fileName.equals(fileList[i])) {
                    tAvailbaleFiles.add(path);
                }
            }
        }
    } //End of updateFiles method.
}
