package oracle.apps.fnd.oam.diagnostics.xdo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.SQLException;

import oracle.apps.fnd.oam.diagnostics.dao.LogDAO;
import oracle.apps.fnd.oam.diagnostics.dao.ReportDAO;
import oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException;
import oracle.apps.fnd.oam.diagnostics.util.HelperUtils;
import oracle.apps.fnd.oam.diagnostics.util.ReportFormat;
import oracle.apps.xdo.XDOException;
import oracle.apps.xdo.template.FOProcessor;

/**
 * Generator for every format except Excel. It builds one XML data file, applies one template and
 * writes one output file into <logdir>/<execID>.
 */
public class ReportGenerator
{
    public static final String RCS_ID = "$Header: ReportGenerator.java 120.5 2011/02/08 12:51:47 devuser ship $";

    protected Connection dedicatedConn;
    protected File parentFolder;
    protected String format;
    protected long execID;
    protected String fileName;

    /**
     * Sets up the working folder and the final file name up front. ExcelReportGenerator relies on
     * both parentFolder and fileName. For example, execID 1234 gives the folder <logdir>/1234.
     */
    public ReportGenerator(long execID, String format, Connection connection) throws SQLException
    {
        this.execID = execID;
        this.format = format;
        this.dedicatedConn = connection;
        String locLogDirectoryPath = HelperUtils.getLogDirectoryPath();
        String tempFolderPath = locLogDirectoryPath + File.separator + execID;
        parentFolder = new File(tempFolderPath);
        parentFolder.mkdirs();
        //generate the filename here
        fileName = ReportUtil.generateFileName(execID, format, dedicatedConn);
    }

    /**
     * Generates the report by making use of {@link oracle.apps.xdo.template.FOProcessor}.
     *
     * @throws SQLException
     * @throws IOException
     * @throws XDOException
     * @throws DiagnosticsException
     */
    public void generateReport() throws SQLException, IOException, XDOException, DiagnosticsException
    {
        generateReport("UTF-8");
    }

    /**
     * Generates the report by making use of {@link oracle.apps.xdo.template.FOProcessor}.
     *
     * @param encoding - encoding that is used while generating the XML
     * @throws SQLException
     * @throws IOException
     * @throws XDOException
     * @throws DiagnosticsException
     */
    public void generateReport(String encoding) throws SQLException, IOException, XDOException, DiagnosticsException
    {
        LogDAO logDAO = new LogDAO();
        ReportDAO reportDAO = new ReportDAO();
        logDAO.setDedicatedConnection(dedicatedConn);
        // Status 1 before any work. Status 2 only after the file name is recorded, so a completed
        // row always carries a name.
        logDAO.updateReportGenerationStatus(execID, 1);

        InputStream is = ReportUtil.getTemplateInputStream();

        File reportFile = new File(parentFolder, fileName);
        // For example, execID 1234 gives "1234_DATA.xml" beside the report.
        File datafile = new File(parentFolder, execID + "_DATA.xml");
        reportDAO.buildXMLFile(execID, datafile, encoding);
        // The template stream is passed to FOProcessor as a stream. The data and output are passed
        // as absolute paths.
        callXMLPublisher(is, datafile, reportFile);
        logDAO.updateReportFileName(execID, fileName);
        logDAO.updateReportGenerationStatus(execID, 2);
    }

    /**
     * Calls the XML Publisher API with the given input streams for data, template and output file.
     *
     * @param template - input stream of the template
     * @param data - Input stream of the XML containing the data
     * @param output - a File obj in which the report will be placed.
     * @throws XDOException
     * @throws DiagnosticsException
     */
    private void callXMLPublisher(InputStream template, File data, File output) throws XDOException, DiagnosticsException
    {
        FOProcessor processor = new FOProcessor();
        processor.setData(data.getAbsolutePath()); //setting the data to the XDO processor
        processor.setTemplate(template); //setting the template to the XDO processor
        processor.setOutput(output.getAbsolutePath()); //setting the output path to which the final generate output will be saved.
        processor.setOutputFormat(getXMLPublisherFormat()); //Sets the output format
        processor.generate(); //Here the report get generated and saved to the specified output file.
    }

    /**
     * Returns the configured report format into the format understandable by the XML Publisher
     *
     * @return the output format understandable by the XML Publisher
     */
    private byte getXMLPublisherFormat()
    {
        // The comparison ignores case. Anything that is not Excel, PDF or RTF, HTML included,
        // falls through to 3. Keep this in step with ReportUtil.getFileExtension so the output
        // type matches the file extension.
        if(format.equalsIgnoreCase(ReportFormat.EXCEL))
        {
            return 4;
        }
        else if(format.equalsIgnoreCase(ReportFormat.PDF))
        {
            return 1;
        }
        else if(format.equalsIgnoreCase(ReportFormat.RTF))
        {
            return 2;
        }
        else
        {
            return 3;
        }
    }
}
