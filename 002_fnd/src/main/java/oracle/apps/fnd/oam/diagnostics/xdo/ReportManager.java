package oracle.apps.fnd.oam.diagnostics.xdo;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.oam.diagnostics.bo.Log;
import oracle.apps.fnd.oam.diagnostics.dao.DownloadableReportDAO;
import oracle.apps.fnd.oam.diagnostics.dao.LogDAO;
import oracle.apps.fnd.oam.diagnostics.exception.ReportException;
import oracle.apps.fnd.oam.diagnostics.to.DownloadableReportInfo;
import oracle.apps.fnd.oam.diagnostics.to.ExecutionInfo;
import oracle.apps.fnd.oam.diagnostics.util.HelperUtils;
import oracle.apps.fnd.oam.diagnostics.util.LegacyReportUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 * Builds, stores and fetches the downloadable zip for one request. Its working folder is
 * <logdir>/<getRowidPath()>.
 */
public class ReportManager
{

    public static final String RCS_ID = "$Header: ReportManager.java 120.8 2011/02/08 12:52:22 devuser ship $";
    private String requestName;

    private DownloadableReportDAO drDAO;
    protected static final String MANIFEST_CONTENT = "Oracle Diagnostics Report Manifest";
    protected static final String MANIFEST_FILENAME = "manifest.mf";
	private Connection dedicatedConn;

	/**
	 * The connection is used for the DAO and for AppsContext. The one-argument constructor leaves
	 * it null.
	 */
	public ReportManager(String requestName, Connection dedicatedConn)
	{
	    this(requestName);
	    this.dedicatedConn = dedicatedConn;
	}
    
    public ReportManager(String requestName)
    {
        this.requestName = requestName;
        drDAO = new DownloadableReportDAO();
    }

    /**
     * Get the downloadable report details and create a zip file containing the manifest and the
     * generated reports
     * @throws IOException
     * @throws SQLException
     * @throws ReportException
     */
    public void storeReports() throws IOException, SQLException, ReportException, Exception
    {
        String locLogDirectoryPath = HelperUtils.getLogDirectoryPath();
        LogDAO logDao = new LogDAO();
        FileOutputStream fout = null;
        ZipOutputStream zout = null;
        FileInputStream fin = null;
        File zipFile;
        try
        {
        	
            drDAO.setDedicatedConnection(dedicatedConn);
            // Status 1 is set before building. Status 2 is set only after the zip is stored in the
            // database. When nothing is found, ReportException is thrown and the status stays at
            // 1.
            drDAO.updateStatus(requestName, 1);
            
            ArrayList generatedReportInfo = logDao.getGeneratedReportsInfo(requestName);
            ArrayList legTestsListInReq = logDao.getLegacyTestsInRequest(requestName);

            // Either list being non-empty is enough. When both are empty, an exception is thrown
            // rather than an empty zip being stored.
            if(generatedReportInfo.size() > 0 || legTestsListInReq.size() > 0)
            {

                String zipFolderPath = locLogDirectoryPath + File.separator + getRowidPath();
                File zipFolder = new File(zipFolderPath);
                zipFolder.mkdirs();

                // A fixed name inside the request folder, so a repeated run for the same request
                // overwrites it.
                zipFile = new File(zipFolder, "report.zip");
                fout = new FileOutputStream(zipFile);
                zout = new ZipOutputStream(fout);
                zout.setMethod(ZipOutputStream.DEFLATED);
                zout.setLevel(Deflater.BEST_SPEED);
                byte[] buf = new byte[1024];
                int len;

                // creating the manifest file and putting it in the zip
                zout.putNextEntry(new ZipEntry(MANIFEST_FILENAME));
                zout.write(MANIFEST_CONTENT.getBytes());
                zout.closeEntry();

                for(int i = 0; i < generatedReportInfo.size(); i++)
                {
                    DownloadableReportInfo info = (DownloadableReportInfo)generatedReportInfo.get(i);
                    // Mirrors ReportGenerator's layout, <logdir>/<execID>/<fileName>, so the name
                    // recorded in the log finds the file.
                    String reportFilePath = locLogDirectoryPath + File.separator + info.getExecutionID() +
                            File.separator + info.getFileName();
                    
                    File file = new File(reportFilePath);
                    // Missing or unreadable reports are skipped without error. The zip can then
                    // hold only the manifest.
                    if(file.canRead()) {
                    // creating the report in a zip
                        zout.putNextEntry(new ZipEntry(info.getFileName()));
                        fin = new FileInputStream(file);
                
                        while((len = fin.read(buf)) != -1)
                        {
                            zout.write(buf, 0, len);
                        }
                        zout.closeEntry();
                        fin.close();
                	}
                }
                
                Log log = new Log();
                ExecutionInfo execInfo;
                Hashtable hasTInputs;
                File legTestReport;
                for(int i = 0; i < legTestsListInReq.size(); i++)
                {
                    String execId = (String)legTestsListInReq.get(i);
                    execInfo = log.getExecutionInfo(execId);
                    hasTInputs = execInfo.getInputs();
                    boolean displayLabel = false;
                    // The input label is shown only when the test had at least one input.
                    if (!(hasTInputs == null || hasTInputs.isEmpty()))
                    {
                      displayLabel = true;
                    }
                    // Each legacy report is first written as an HTML file in the request folder
                    // and then copied into the zip.
                    legTestReport = getLegacyReportFile(execId, 
                                     LegacyReportUtil.getLegacyReportHeader(execInfo, displayLabel, new AppsContext(dedicatedConn))
                                     );
                                     
                    // creating the Legacy Test report in a zip
                    if(legTestReport.canRead()) {
                     zout.putNextEntry(new ZipEntry(legTestReport.getName()));
                     fin = new FileInputStream(legTestReport);
                     while((len = fin.read(buf)) != -1)
                      {
                       zout.write(buf, 0, len);
                      }
                     zout.closeEntry();
                    fin.close();
                     }
                }
                // The zip must be closed before storeZipInDB reads the file. Until then, the
                // archive's central directory has not been written.
                zout.close();
                fout.close();

                drDAO.storeZipInDB(requestName, zipFile);
                drDAO.updateStatus(requestName, 2);

                // At log level 0 the working folders are kept. At any other level they are
                // removed.
                if(Logger.getPolicy().getCurrentLogLevel() != 0)
                {
                    // This deletes the request folder holding report.zip, so it must stay after
                    // storeZipInDB.
                    cleanUpDirectories(generatedReportInfo);
                }
            }
            else
            {
                //no report got generated
                throw new ReportException("NO_REPORT_GENERATED", "No Downloadable Report got generated successfully");
            }
        }
        finally
        {
            if(fout != null)
            {
                fout.close();
            }
            if(zout != null)
            {
                zout.close();
            }
            if(fin != null)
            {
                fin.close();
            }
        }
    }

    /**
     * Gets the stored downloadable report. This is a call made from the report cabinet page.
     *
     * @return File object - the zip file containing all the reports specified
     * @throws SQLException
     * @throws IOException
     */
    public File getDownloadableReport() throws SQLException, IOException
    {
        // The stored zip is copied from the database to <logdir>/<rowid>/<rowid>.zip and
        // overwrites any earlier copy.
        String locLogDirectoryPath = HelperUtils.getLogDirectoryPath();
        String reportPath = locLogDirectoryPath + File.separator + getRowidPath();
        File reportFolder = new File(reportPath);
        reportFolder.mkdirs();

        String reportName = getRowidPath() + ".zip";
        File downloadableReport = new File(reportFolder, reportName);
        drDAO.getReportFromDB(requestName, downloadableReport);
        return downloadableReport;
    }

    /**
     * Generates a zip file that contains the report for the corresponding file.
     *
     * @param executionId
     * @return File object - the zip file containing the report
     * @throws SQLException
     * @throws IOException
     */
    public File getDownloadableReport(long executionId) throws SQLException, IOException
    {
        File targetedFile = null;

        String locLogDirectoryPath = HelperUtils.getLogDirectoryPath();
        LogDAO logDAO = new LogDAO();
        InputStream in = null;

        String reportPath = locLogDirectoryPath + File.separator + getRowidPath();
        File reportFolder = new File(reportPath);
        reportFolder.mkdirs();

        String reportName = getRowidPath() + ".zip";
        File targetZipFile = new File(reportFolder, reportName);
        // The whole request zip is fetched, and only the entry for this execution is extracted.
        drDAO.getReportFromDB(requestName, targetZipFile);
        ZipFile parentZipFile = new ZipFile(targetZipFile);

        String reportFileName = logDAO.getDownloadableReportName(executionId);

        Enumeration zipEntries = parentZipFile.entries();
        String actualFileName;
        FileOutputStream fout = null;

        FileOutputStream foutZip = null;
        ZipOutputStream zout = null;
        FileInputStream fInNonZip = null;
        try
        {
            while(zipEntries.hasMoreElements())
            {
                ZipEntry zipEntry = (ZipEntry)zipEntries.nextElement();
                actualFileName = zipEntry.getName();
                // The match ignores case, and the first matching entry wins because of the break.
                if(actualFileName.equalsIgnoreCase(reportFileName))
                {
                    //Unzipping the zip entry to get the file and save it in the report folder
                    targetedFile = new File(reportFolder, reportFileName);
                    fout = new FileOutputStream(targetedFile);
                    in = parentZipFile.getInputStream(zipEntry);
                    byte[] buffer = new byte[1024];
                    int l;
                    while((l = in.read(buffer)) != -1)
                    {
                        fout.write(buffer, 0, l);
                    }
                    fout.close();
                    break;
                }
            }
            // No entry of that name, e.g. a report skipped as unreadable when the zip was built.
            if(targetedFile == null)
            {
                throw new FileNotFoundException(reportFileName + " is not in " + targetZipFile.getName());
            }

            //1. If its a excel report, it will be a ZIP file. So here there is no need to wrap it up in another zip file.
            if(targetedFile.getName().endsWith(".zip"))
            {
                return targetedFile;
            }
            //2. If it is not a excel report, we have to zip the report and create a zip file.
            else
            {
                //wrapping the extracted file inside a ZIP file.
                String zippedReportName = HelperUtils.replaceUnsafeCharacters(reportFileName) + ".zip";
                File zipFile = new File(reportFolder, zippedReportName);
                foutZip = new FileOutputStream(zipFile);
                zout = new ZipOutputStream(foutZip);
                zout.setMethod(ZipOutputStream.DEFLATED);
                zout.setLevel(Deflater.BEST_SPEED);
                byte[] buf = new byte[1024];

                // creating the manifest file and putting it in the zip
                zout.putNextEntry(new ZipEntry(MANIFEST_FILENAME));
                zout.write(MANIFEST_CONTENT.getBytes());
                zout.closeEntry();

                // creating the report in a zip
                zout.putNextEntry(new ZipEntry(targetedFile.getName()));
                fInNonZip = new FileInputStream(targetedFile);
                int len;
                while((len = fInNonZip.read(buf)) != -1)
                {
                    zout.write(buf, 0, len);
                }
                zout.closeEntry();
                // The finally block runs before the caller receives the file, so the archive is
                // already closed and complete.
                return zipFile;
            }
        }
        finally
        {
            if(fInNonZip != null)
            {
                fInNonZip.close();
            }
            if(zout != null)
            {
                zout.close();
            }
            if(foutZip != null)
            {
                foutZip.close();
            }
            if(fout != null)
            {
                fout.close();
            }
            if(in != null)
            {
                in.close();
            }

        }
    }

    /**
     * Takes DB stored reports and places it in the local path of the machine in which this request is triggered
     *
     * @param executionId - The execution ID of the Legacy generated report
     * @param reportHeader - The content that gets added as header to the report.
     * @return A file consisting of the generated Legacy Report
     * @throws SQLException
     * @throws IOException
     */
    public File getLegacyDownloadableReport(String executionId, String reportHeader) throws SQLException, IOException
    {
        // The zip name <rowid>.zip is the same one getDownloadableReport() uses for its database
        // copy. Either call overwrites the other's file.
        FileOutputStream fout = null;
        ZipOutputStream zout = null;
        FileInputStream fin = null;
        File zipFile;
        try
        {
            String locLogDirectoryPath = HelperUtils.getLogDirectoryPath();
            String zipFolderPath = locLogDirectoryPath + File.separator + getRowidPath();
            File zipFolder = new File(zipFolderPath);
            zipFolder.mkdirs();

            // The legacy HTML is built first, so a failure there leaves no zip opened.
            File legTestReportFile = getLegacyReportFile(executionId, reportHeader);
            String zipfileName = getRowidPath() + ".zip";
            zipFile = new File(zipFolder, zipfileName);

            fout = new FileOutputStream(zipFile);
            zout = new ZipOutputStream(fout);
            zout.setMethod(ZipOutputStream.DEFLATED);
            zout.setLevel(Deflater.BEST_SPEED);
            byte[] buf = new byte[1024];
            int len;

            zout.putNextEntry(new ZipEntry(MANIFEST_FILENAME));
            zout.write(MANIFEST_CONTENT.getBytes());
            zout.closeEntry();

            // creating the Legacy Test report
            zout.putNextEntry(new ZipEntry(legTestReportFile.getName()));
            fin = new FileInputStream(legTestReportFile);
            while((len = fin.read(buf)) != -1)
            {
                zout.write(buf, 0, len);
            }
            zout.closeEntry();
        }
        finally
        {
            if(fin != null)
            {
                fin.close();
            }
            if(zout != null)
            {
                zout.close();
            }
            if(fout != null)
            {
                fout.close();
            }

        }

        // Returned only after the finally block has closed the zip stream.
        return zipFile;
    }

    /**
     * Creates a report file for Legacy test reports.
     *
     * @param executionId The execution ID of the required Legacy test
     * @param reportHeader Report header to be added to reports
     * @return File object containing the generated report
     * @throws SQLException
     * @throws IOException
     */
    private File getLegacyReportFile(String executionId, String reportHeader) throws SQLException, IOException
    {
        // Writes the legacy report as a standalone HTML page named by ReportUtil.getFileName.
        // reportHeader is inserted as given, without escaping.
        Log log = new Log();

        String locLogDirectoryPath = HelperUtils.getLogDirectoryPath();
        String reportFolderPath = locLogDirectoryPath + File.separator + getRowidPath();
        File reportFolder = new File(reportFolderPath);
        reportFolder.mkdirs();
        
        File reportFile = new File(reportFolder, ReportUtil.getFileName(Long.parseLong(executionId), dedicatedConn));
        StringBuffer htmlStringBuffer = new StringBuffer();
        htmlStringBuffer.append("<HTML>");

        htmlStringBuffer.append("<HEAD>");
        htmlStringBuffer.append("<META http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">");
        htmlStringBuffer.append("</HEAD>");

        htmlStringBuffer.append("<BODY>");

        htmlStringBuffer.append(reportHeader);
        String report = log.getLegacyTestReport(executionId);
        // Null or empty report text is replaced by a placeholder, so the file is never blank.
        htmlStringBuffer.append((JavaUtil.isNullOrEmpty(report) ? "No reports available" : report));

        htmlStringBuffer.append("</BODY>");
        htmlStringBuffer.append("</HTML>");

        PrintWriter pw = null;
        // The writer encoding must match the charset declared in the META tag above.
        pw = new PrintWriter(new BufferedWriter(new OutputStreamWriter(new FileOutputStream(reportFile), "UTF-8")));
        pw.write(htmlStringBuffer.toString());
        pw.close();

        return reportFile;
    }

    /**
     * Delete the directory corresponding to all the executionIds whose report should be added to this downloadable report.
     *
     * @param list
     * @throws SQLException
     */
    private void cleanUpDirectories(ArrayList list) throws SQLException
    {
        // Removes <logdir>/<execID> for each generated report, then the request folder. Folders
        // named by legacy execution IDs are not touched.
        int noOfTestsInRequest = list.size();
        String locLogDirectoryPath = HelperUtils.getLogDirectoryPath();
        DownloadableReportInfo info;
        File temp;
        for(int i = 0; i < noOfTestsInRequest; i++)
        {
            info = (DownloadableReportInfo)list.get(i);
            temp = new File(locLogDirectoryPath + File.separator + info.getExecutionID());
            HelperUtils.deleteDirectory(temp);
        }
        temp = new File(locLogDirectoryPath + File.separator + getRowidPath());
        HelperUtils.deleteDirectory(temp);
    }

    /**
     * Get the row id exclusively for the downloadable report table for the request name specified
     *
     * @return The row id to the corresponding row in the DB
     * @throws SQLException
     */
    public String getRowidPath() throws SQLException
    {
        // Every path in this class is built from this value, so the row id is sanitized for use as
        // a folder and file name.
        return HelperUtils.replaceUnsafeFilenameChar(drDAO.getRowid(requestName));
    }
}
