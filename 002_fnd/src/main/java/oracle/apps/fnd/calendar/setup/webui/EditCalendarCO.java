/*
 * Drives the calendar-editing page, whose working set is an ArrayList of Calendar objects held in
 * the session under the currentCalendars key. Page load fills the calendar view object from that
 * list, then enables Save and Create from file permissions and from the editable types not yet
 * present. Delete removes the selected calendars from both the rows and the session list. Export
 * downloads the rendered files as a zip. Save only shows a confirmation dialog, and the dialog's
 * OK posts Commit back here to write every source's config file.
 */
package oracle.apps.fnd.calendar.setup.webui;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.servlet.http.HttpServletRequest;

import oracle.apps.fnd.calendar.setup.server.CalendarVORowImpl;
import oracle.apps.fnd.calendar.setup.server.ConfigAMImpl;
import oracle.apps.fnd.calendar.setup.server.DownloadVOImpl;
import oracle.apps.fnd.calendar.setup.server.DownloadVORowImpl;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OADataBoundValueViewObject;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAImageBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPopupBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.i18n.util.NLSMapper;
import oracle.apps.fnd.util.FileNameUtil;
import oracle.cabo.ui.data.DictionaryData;
import oracle.jbo.Row;
import oracle.jbo.domain.BlobDomain;

public class EditCalendarCO extends BaseControllerCO {
    public static final String RCS_ID = "$Header: EditCalendarCO.java 120.0.12020000.3 2017/05/16 01:45:24 jdoe noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     * Name of the zip offered by exportConfigFiles, also passed to FileNameUtil as the plain file
     * name.
     */
    private static final String DOWNLOAD_FILE_NAME = "configFiles.zip";
    /**
     * SimpleDateFormat pattern for the suffix added to a backed-up config file, so that a file
     * named deviations.cfg becomes deviations.cfg-yyyy-MM-dd-HH-mm-ss, filled with the current
     * time.
     */
    private static final String mBackupFileFormat = "yyyy-MM-dd-HH-mm-ss";

    public EditCalendarCO() {
        super();
    }

    @Override
    public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
        super.processRequest(pageContext, webBean);
        Row rows[] = null;

        // drop current calendars unless "new" is N
        String param = (String)pageContext.getParameter("new");
        // Any value other than N, including a missing parameter, discards the session list, so the
        // page starts from nothing unless the caller passes new=N.
        if (!"N".equals(param)) {
            pageContext.removeSessionValueDirect("oracle.apps.fnd.calendar.setup.currentCalendars");
        }

        // get current calendars
        ArrayList calendars =
            (ArrayList)pageContext.getSessionValueDirect("oracle.apps.fnd.calendar.setup.currentCalendars");

        if (calendars == null) {
            calendars = new ArrayList();
        }
        ConfigAMImpl am = (ConfigAMImpl)pageContext.getApplicationModule(webBean);
        if (calendars.size() > 0) {
            am.getCalendarVO().deserialize(calendars);
        } else {
            am.getCalendarVO().initialize();
        }
        am.getOADBTransaction().commit();


        //Disable Save button if cannot write FWK and DB config file.
        boolean writable = true;
        // Save stays enabled only if every source's default file can be written. An existing file
        // must itself be writable, and a missing file needs a writable parent directory. One
        // failing source turns writable to false, and the && keeps it false.
        for (Config.Source source : Config.Source.values()) {
            File configFile = source.getDefaultConfigFile(mUtil);
            writable = 
                    writable && 
                    ((configFile.exists() && configFile.canWrite()) ||
                     (!configFile.exists() && configFile.getParentFile().canWrite()));
        }
        OASubmitButtonBean bean = (OASubmitButtonBean)webBean.findChildRecursive("Save");
        bean.setDisabled(!writable);

        // ensure import popup doesn't auto position
        OAPopupBean popup = (OAPopupBean)webBean.findChildRecursive("ImportPopup");
        popup.setAutoPosition(0);

        // config custom case-unsupported image
        OAImageBean image = (OAImageBean)webBean.findChildRecursive("caseUnsupportedCalendar");
        // The image's short description, its tooltip, is bound to the StatusText attribute of the
        // row being rendered instead of a fixed string.
        OADataBoundValueViewObject dv = new OADataBoundValueViewObject(
            image, "StatusText");
        image.setAttributeValue(SHORT_DESC_ATTR, dv);

        // disable item if no calendar is creatable
        boolean creatable = false;
        Calendar.Types values[] = Calendar.Types.values();
        for (int i=0; i<values.length; i++) {
            if (!values[i].isEditable()) {
                continue;
            }
            if(searchCalendar(calendars, Calendar.getInstance(values[i])) == null) {
                creatable = true;
                break;
            }
        }
        OAButtonBean create = (OAButtonBean)webBean.findChildRecursive("CreateCalendar");
        // Create is disabled once every editable calendar type is already in the list, as decided
        // by canCalendarCreate.
        create.setDisabled(!canCalendarCreate(calendars));
    }

    @Override
    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
        super.processFormRequest(pageContext, webBean);

        // delete calendar.
        String eventName = (String)pageContext.getParameter("_FORM_SUBMIT_BUTTON");
        if ("DeleteCalendar".equals(eventName)) {
            ArrayList calendars = (ArrayList)pageContext.getSessionValueDirect("oracle.apps.fnd.calendar.setup.currentCalendars");
            ConfigAMImpl am = (ConfigAMImpl)pageContext.getApplicationModule(webBean);
            
            // Rows checked in the table carry Selected = Y. With none checked, an error is raised
            // before anything changes.
            Row rows[] = am.getCalendarVO().getFilteredRows("Selected", "Y");
            if (rows.length == 0) {
                throw new OAException( 
                    pageContext.getMessage("FND", "FND_DE_SELECT_ROWS_TO_DELETE", null),
                    OAException.ERROR);
            }
            // For each selected row, session entries of the same calendar type are removed and
            // then the row itself, which keeps the view object and the session list in step.
            for (int i=0; i<rows.length; i++) {
                Calendar cal = Calendar.getInstance(
                    ((CalendarVORowImpl)rows[i]).getCalendarName());
                for (int j=0; j<calendars.size(); j++) {
                    if (((Calendar)calendars.get(j)).getCalendar() == cal.getCalendar()) {
                        calendars.remove(j);
                    }
                }
                rows[i].remove();
            }
            am.getOADBTransaction().commit();
            
            // The shortened list is stored back in the session, and Create is evaluated again
            // because a deleted type can be created anew.
            pageContext.putSessionValueDirect("oracle.apps.fnd.calendar.setup.currentCalendars", calendars);
            
            // enable create button if a calendar is creatable
            OAButtonBean create = 
                (OAButtonBean)webBean.findChildRecursive("CreateCalendar");
            create.setDisabled(!canCalendarCreate(calendars));
            
        // download files
        } else if ("Export".equals(eventName)) {
            ArrayList calendars =
                (ArrayList)pageContext.getSessionValueDirect("oracle.apps.fnd.calendar.setup.currentCalendars");
            if (calendars == null || calendars.size() == 0) {
                throw new OAException( 
                    pageContext.getMessage("FND", "FND_DE_NO_FILES_TO_DOWNLOAD", null),
                    OAException.INFORMATION);
            }
            // notEmpty ends true if at least one calendar is non-empty. Once it is true it stays
            // true, and while it is false it takes the negation of the current calendar's isEmpty.
            // For the list [empty, non-empty, empty] it goes false, true, true.
            boolean notEmpty = false;
            for (int i=0; i<calendars.size(); i++) {
                notEmpty = 
                        notEmpty == false && 
                        ((Calendar)calendars.get(i)).isEmpty() == true ? false : true;
            }
            if (!notEmpty) {
                throw new OAException(
                    pageContext.getMessage("FND", "FND_DE_EMPTY_CALENDAR_DEF", null),
                    OAException.INFORMATION);
            }
            exportConfigFiles(pageContext, calendars);
            
        
        // confirm save action.
        } else if ("Save".equals(eventName)) {
            ArrayList calendars =
                (ArrayList)pageContext.getSessionValueDirect("oracle.apps.fnd.calendar.setup.currentCalendars");
            if (calendars == null || calendars.size() == 0) {
                throw new OAException(
                    pageContext.getMessage("FND", "FND_DE_NO_FILES_TO_SAVE", null),
                    OAException.INFORMATION);
            }
            // This is the same at-least-one-non-empty test as in Export, so a list with only empty
            // calendars is refused before the dialog opens.
            boolean notEmpty = false;
            for (int i=0; i<calendars.size(); i++) {
                notEmpty = 
                        notEmpty == false && 
                        ((Calendar)calendars.get(i)).isEmpty() == true ? false : true;
            }
            if (!notEmpty) {
                throw new OAException(
                    pageContext.getMessage("FND", "FND_DE_EMPTY_CALENDAR_DEF", null),
                    OAException.INFORMATION);
            }
            // Nothing is written at this point. The dialog's OK button posts Commit, and that
            // branch calls saveConfigFiles.
            confirmFileSaving(pageContext);

            
        } else if ("Commit".equals(eventName)) {
            ArrayList calendars =
                (ArrayList)pageContext.getSessionValueDirect("oracle.apps.fnd.calendar.setup.currentCalendars");
            if (calendars == null || calendars.size() == 0) {
                throw new OAException(
                    pageContext.getMessage("FND", "FND_DE_NO_FILES_TO_SAVE", null),
                    OAException.INFORMATION);
            }

            // Commit checks only for a missing or empty list.
            saveConfigFiles(pageContext, calendars);
        }
    }

    private void exportConfigFiles(OAPageContext pageContext, ArrayList pCalendars) {
      // The export charset is the FND_NATIVE_CLIENT_ENCODING profile mapped through NLSMapper,
      // with ASCII used when no mapping comes back.
      String clientEncode = NLSMapper.getCharset(10, 11, (String)pageContext.getProfile("FND_NATIVE_CLIENT_ENCODING"));
      if (clientEncode == null) {
        clientEncode = "ASCII";
      }

        try {
            BlobDomain bd = new BlobDomain();
            ZipOutputStream zos = new ZipOutputStream(bd.getBinaryOutputStream());

            // Only DB and FWK are exported, in that order. Each becomes one zip entry named after
            // its default config file and holds every calendar rendered by that source's renderer.
            Config.Source[] sources = {
                Config.Source.DB, Config.Source.FWK
            };
            for (Config.Source source : sources) {
                StringBuilder builder = new StringBuilder();
                for (int i=0; i < pCalendars.size(); i++) {
                    builder.append(source.getRenderer().render(
                        (Calendar)pCalendars.get(i)));
                }
                builder.trimToSize();

                zos.putNextEntry(
                    new ZipEntry(source.getDefaultConfigFile(mUtil).getName()));

                // String.getBytes replaces any character the client charset cannot map instead of
                // failing.
                byte[] content = builder.toString().getBytes(clientEncode);
                zos.write(content, 0, content.length);
                zos.flush();
                zos.closeEntry();
            }
            // The zip has to be finished and the blob stream closed before the blob is attached to
            // a row, or the stored bytes would lack the zip's closing data.
            zos.finish();
            zos.close();
            bd.closeOutputStream();

            // set OADownloadAM for download.
            ConfigAMImpl am = (ConfigAMImpl)pageContext.getRootApplicationModule();
            DownloadVOImpl dv = am.getDownloadVO();
            dv.initialize();

            DownloadVORowImpl row = (DownloadVORowImpl)dv.createRow();
            row.setZipFile(bd);
            dv.insertRow(row);
            // Marking the new row STATUS_INITIALIZED keeps the following commit from posting it as
            // an insert, while the row stays available for the download.
            row.setNewRowState(Row.STATUS_INITIALIZED);
            am.getOADBTransaction().commit();

            HttpServletRequest request = null;
            // The servlet request is looked up from _SessionParameters and may remain null. It is
            // handed to FileNameUtil along with the plain zip name.
            DictionaryData dd =
                (DictionaryData)pageContext.getNamedDataObject("_SessionParameters");
            if (dd != null) {
                request =
                    (HttpServletRequest)dd.selectValue(null, "HttpServletRequest");
            }
            String fileNameAfterEncode = FileNameUtil.
                getDownloadableFileName(request, DOWNLOAD_FILE_NAME, DOWNLOAD_FILE_NAME);
            // Session keys name the application module, view usage, ZipFile attribute and content
            // type before the redirect to OADownload.jsp with this transaction id. The second
            // oaFileDownloadName put replaces the first, so the encoded name is the one kept.
            pageContext.putSessionValue("oaDownloadAmDefName", am.getDefFullName());
            pageContext.putSessionValue("oaDownloadViewUsageName", dv.getFullName());
            pageContext.putSessionValue("oaDownloadViewAttrName", "ZipFile");
            pageContext.putSessionValue("oaFileDownloadName", DOWNLOAD_FILE_NAME);
            pageContext.putSessionValue("oaFileDownloadName", fileNameAfterEncode);
            pageContext.putSessionValue("oaFileContentType", "application/x-zip-compressed");
            pageContext.sendRedirect(
                "OADownload.jsp?transactionid=" + pageContext.getTransactionId() + "&retainAM=Y");

        } catch (Exception e) {
            // Any failure while building or registering the zip, including an unsupported charset
            // name, is reported as the generic download error.
            throw new OAException( 
                pageContext.getMessage("FND", "FND_DE_ERROR_ON_FILE_DOWNLOAD", null));
        }
    }

    /**
     * Builds an HTML message listing the default path of every Config.Source and shows it on a
     * dialog page that posts back here, with Commit for OK and Cancel for No. Export covers only
     * DB and FWK, but this list matches what saveConfigFiles writes.
     */
    private void confirmFileSaving(OAPageContext pageContext) {
        StringBuilder message = new StringBuilder();
        message.append("<html>")
               .append(pageContext.getMessage(
            "FND", "FND_DE_CONFIG_FILES_TO_SAVE", null))
               .append("<br>")
               .append("<ul>");
        File defaultConfigFile;
        Config.Source[] sources = Config.Source.values();
        for (Config.Source source : sources) {
            defaultConfigFile = source.getDefaultConfigFile(mUtil);
            message.append("<li>").append(defaultConfigFile.getPath());
        }
        message.append("</ul>")
               .append(pageContext.getMessage(
            "FND", "FND_DE_CONFIRM_CONFIG_FILES", null))
               .append("</html>");

        OAException ae = new OAException(message.toString(), OAException.CONFIRMATION);
        OAException ae2 = new OAException(
            pageContext.getMessage("FND", "FND_DE_CONFIRM_TO_CONTINUE", null),
            OAException.INFORMATION);
        OADialogPage dialogPage = new OADialogPage(OAException.CONFIRMATION,
                                                   ae, ae2,
                                                   "", "");

        dialogPage.setOkButtonToPost(true);
        dialogPage.setNoButtonToPost(true);
        dialogPage.setOkButtonItemName("Commit");
        dialogPage.setNoButtonItemName("Cancel");
        dialogPage.setPostToCallingPage(true);
        pageContext.redirectToDialogPage(dialogPage);
    }

    /**
     * Renders every calendar with each source's renderer and writes the text as ASCII to that
     * source's default file, collecting the written paths in an HTML list.
     */
    private void saveConfigFiles(OAPageContext pageContext, ArrayList pCalendars) {            
        StringBuilder message = new StringBuilder();
        message.append("<html>")
               .append(pageContext.getMessage("FND", "FND_DE_CONFIG_FILES_UPDATED", null))
               .append("<br>")
               .append("<ul>");
        Config.Source[] sources = Config.Source.values();
        for (Config.Source source : sources) {
            StringBuilder builder = new StringBuilder();
            
            // render pCalendars
            for (int i=0; i<pCalendars.size(); i++) {
                builder.append(source.getRenderer().render((Calendar)pCalendars.get(i)));
            }

            // save to file
            File configFile = source.getDefaultConfigFile(mUtil);
            message.append("<li>").append(configFile.getPath());
            try {
                // backup current file
                if (configFile.exists()) {
                    SimpleDateFormat format = new SimpleDateFormat(mBackupFileFormat);
                    configFile.renameTo(new File(
                       configFile.getParent(),
                       configFile.getName() + "-" + format.format(new Date(System.currentTimeMillis()))));
                }

                // If the file still exists, createNewFile does nothing, and FileOutputStream
                // truncates and rewrites the file in both cases.
                configFile.createNewFile();
                OutputStreamWriter fw = new OutputStreamWriter(
                    new FileOutputStream(configFile), "ASCII");
                fw.write(builder.toString());
                fw.flush();
                fw.close();
            } catch (Exception e) {
              // An error on one source stops the loop with a message naming that file, and the
              // files of earlier sources have already been replaced by then.
              MessageToken tokens[] = { new MessageToken("FILE", configFile.getName()) };
              throw new OAException( 
                    pageContext.getMessage("FND", "FND_DE_ERROR_ON_SAVING_FILE", tokens));
            }

        }
        message.append("</ul>")
               .append(pageContext.getMessage("FND", "FND_DE_BOUNCE_INST", null))
               .append("</html>");
        // Show verbose message for confirmation.
        throw new OAException(
            message.toString(), OAException.INFORMATION);
    }

    /**
     * This method returns whether a calendar is creatable or not.
     *
     * @param calendars Calendars already registered.
     * @return true if an editable calendar type is not registered yet.
     */
    private boolean canCalendarCreate(ArrayList calendars) {
        // Returns true at the first editable type that has no matching calendar in the list, and
        // non-editable types are skipped. An empty list gives true whenever at least one type is
        // editable.
        Calendar.Types values[] = Calendar.Types.values();
        for (int i=0; i< values.length; i++) {
            if (!values[i].isEditable()) {
                continue;
            }
            if (searchCalendar(calendars, Calendar.getInstance(values[i])) == null) {
                return true;
            }
        }
        return false;
    }
}
