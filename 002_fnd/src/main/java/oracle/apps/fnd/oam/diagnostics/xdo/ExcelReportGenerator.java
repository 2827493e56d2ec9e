package oracle.apps.fnd.oam.diagnostics.xdo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import oracle.apps.fnd.oam.diagnostics.dao.LogDAO;
import oracle.apps.fnd.oam.diagnostics.dao.ReportDAO;
import oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException;
import oracle.apps.fnd.oam.diagnostics.util.ReportFormat;
import oracle.apps.xdo.XDOException;
import oracle.apps.xdo.template.FOProcessor;

/**
 * Excel variant. It renders one HTML index from the parent XML and one .xls per child XML, then
 * bundles them into a single zip named by fileName. This is why ReportUtil.getFileExtension gives
 * Excel the "zip" extension.
 */
public class ExcelReportGenerator extends ReportGenerator
{

    public static final String RCS_ID = "$Header: ExcelReportGenerator.java 120.4 2011/02/08 12:42:52 devuser ship $";

    public ExcelReportGenerator(long execID, Connection connection) throws SQLException
    {
        super(execID, ReportFormat.EXCEL, connection);
    }

    /**
     * Generates the excel report by making use of {@link oracle.apps.xdo.template.FOProcessor}.
     *
     * @throws SQLException
     * @throws IOException
     * @throws XDOException
     * @throws DiagnosticsException
     */
    public void generateReport() throws SQLException, IOException, XDOException, DiagnosticsException
    {
        // UTF-8 is the default encoding for the generated XML, the same as in the base class.
        generateReport("UTF-8");
    }

    /**
     * Generates the excel report by making use of {@link oracle.apps.xdo.template.FOProcessor}.
     *
     * @throws SQLException
     * @throws IOException
     * @throws XDOException
     * @throws DiagnosticsException
     */
    public void generateReport(String encoding) throws SQLException, IOException, XDOException, DiagnosticsException
    {
        ReportDAO reportDAO = new ReportDAO();
        LogDAO logDAO = new LogDAO();
        logDAO.setDedicatedConnection(dedicatedConn);
        // Status 1 is written before any file is produced. If a later step throws, status 2 is
        // never written.
        logDAO.updateReportGenerationStatus(execID, 1);

        //generating parent XML file
        File parentXMLFile = new File(parentFolder, "parent.xml");
        // All intermediate XML goes into the execution's own folder, which the constructor
        // created.
        reportDAO.getParentXML(execID, parentXMLFile, encoding);

        File childExcelTemplate = ReportUtil.getChildExcelTemplate();
        File parentExcelTemplate = ReportUtil.getParentExcelTemplate();

        //generating child XML file for each child
        File[] childXMLFiles = reportDAO.getChildXMLFiles(execID, parentFolder, encoding);

        //Generating the HTML index file for all the reports
        getXMLPOutput(parentXMLFile.getAbsolutePath(), parentExcelTemplate.getAbsolutePath(),
                      (byte) 3, parentFolder.getAbsolutePath() + File.separator + "index.html");

        // With no child XML files the loop is skipped, and the zip holds only the manifest and
        // index.html.
        for(int i = 0; i < childXMLFiles.length; i++)
        {
            // The .xls suffix is what zipAllFiles later selects by, so child outputs must keep it.
            String childFileName = childXMLFiles[i].getName().replaceAll(".xml", ".xls");
            String outputPath = parentFolder.getAbsolutePath() + File.separator + childFileName;
            //Excel output for each child
            getXMLPOutput(childXMLFiles[i].getAbsolutePath(), childExcelTemplate.getAbsolutePath(),
                    (byte) 4, outputPath);
        }

        //Create the manifest file and zip all the individual reports into one zip file
        zipAllFiles();
        
        //Update the report name in the log database and set report status as generation complete
        logDAO.updateReportFileName(execID, fileName);
        // Reached only after every output and the zip exist, and after the file name is recorded.
        logDAO.updateReportGenerationStatus(execID, 2);

    }

    /**
     * The format byte uses the same codes as ReportGenerator.getXMLPublisherFormat: 3 is its
     * fallback for non-Excel/PDF/RTF formats, 4 is Excel.
     */
    private void getXMLPOutput(String data, String template, byte format, String output) throws XDOException
    {
        FOProcessor processor = new FOProcessor();
        processor.setData(data);
        processor.setTemplate(template);
        processor.setOutput(output);
        processor.setOutputFormat(format);
        processor.generate();
    }

    /**
     * Zips all the individual xls and html reports into one zip file.
     *
     * @throws IOException
     */
    private void zipAllFiles() throws IOException
    {
        // The folder is listed before the zip is created, so the zip never includes itself.
        // parent.xml and the child XML files fail the suffix test and are left out.
        File[] files = parentFolder.listFiles();
        String fileName = this.fileName;
        File zipFile = new File(parentFolder, fileName);
        ZipOutputStream zout = new ZipOutputStream(new FileOutputStream(zipFile));
        zout.setMethod(ZipOutputStream.DEFLATED);
        zout.setLevel(Deflater.BEST_SPEED);
        byte[] buf = new byte[1024];

        // The manifest goes first with the same content ReportManager writes into its zips.
        zout.putNextEntry(new ZipEntry("manifest.mf"));
        zout.write("Oracle Diagnostics Report Manifest".getBytes());
        zout.closeEntry();

        int len;
        for(int i = 0; i < files.length; i++)
        {
            if(files[i].getName().endsWith("xls") || files[i].getName().endsWith("html")) //include html file also
            {
                FileInputStream fin = new FileInputStream(files[i]);
                zout.putNextEntry(new ZipEntry(files[i].getName()));
                // The buffer is reused across files, and each entry is closed before the next one
                // opens.
                while((len = fin.read(buf)) > 0)
                {
                    zout.write(buf, 0, len);
                }
                zout.closeEntry();
                fin.close();
            }
        }
        zout.close();
    }
}
