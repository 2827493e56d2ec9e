package oracle.apps.fnd.oam.diagnostics.xdo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Date;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.oam.diagnostics.bo.Log;
import oracle.apps.fnd.oam.diagnostics.to.ExecutionInfo;
import oracle.apps.fnd.oam.diagnostics.to.TestInfo;
import oracle.apps.fnd.oam.diagnostics.util.HelperUtils;
import oracle.apps.fnd.oam.diagnostics.util.ProfileManager;
import oracle.apps.fnd.oam.diagnostics.util.ReportFormat;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;

/**
 * Locates templates under the directory named by the OA_HTML system property, and derives report
 * file names and extensions.
 */
public class ReportUtil
{
    public static final String RCS_ID = "$Header: ReportUtil.java 120.10 2010/09/16 06:56:56 devuser ship $";
    private static final String xslTemplateFileName = "fnddiagReportTemplate.xsl";
    private static final String childExcelTemplateName = "fnddiagExcelChild.xsl";
    private static final String parentExcelTemplateName = "fnddiagExcelParent.xsl";

    /** 
     * Returning the input stream of the XSL template used for html,pdf and RTF reports
     *
     * @return Input stream of the XSL template
     * @throws IOException
     */
    public static InputStream getTemplateInputStream() throws IOException
    {
        // If OA_HTML is not set, the path begins with "null" and opening it throws
        // FileNotFoundException. The caller owns the returned stream.
        String OA_HTML = System.getProperty("OA_HTML");
        String filePath = OA_HTML + File.separator + xslTemplateFileName;
        File template = new File(filePath);
        return new FileInputStream(template);
    }

    /**
     * Returning the XSL template file used for creating Excel Report's child page.
     *
     * @return template used for creating  Excel Report's child page.
     * @throws IOException
     */
    public static File getChildExcelTemplate() throws IOException
    {
        String OA_HTML = System.getProperty("OA_HTML");
        String filePath = OA_HTML + File.separator + childExcelTemplateName;
        // Existence is not checked here. A missing template only surfaces when FOProcessor reads
        // it.
        return new File(filePath);
    }

    /**
     * Returning the XSL template file used for creating Excel Report's parent page.
     *
     * @return template used for creating  Excel Report's parent page.
     * @throws IOException
     */
    public static File getParentExcelTemplate() throws IOException
    {
        String OA_HTML = System.getProperty("OA_HTML");
        String filePath = OA_HTML + File.separator + parentExcelTemplateName;
        return new File(filePath);
    }

    /**
     * Generates a new File name given the execution ID according to the generated report format
     *
     * @param execID
     * @param format
     * @param connection
     * @return the generated file name
     * @throws SQLException
     */
    public static String generateFileName(long execID, String format, Connection connection) throws SQLException
    {
      // Example: app "FND", executable "PingTest", execID 42, format PDF gives raw
      // "OD_Report_FND_PingTest_<date> 42". That is sanitized and then gets ".pdf". The execution
      // ID keeps names distinct per run.
      String fileName = "";
      ExecutionInfo executionInfo = null;
      Log log = new Log();
      executionInfo = log.getExecutionInfo(Long.toString(execID));
      Date startDate = executionInfo.getCreationDate(); 
      String creationDate = "";
      // The date is formatted with the site-level Java date format. The connection is used only to
      // build the AppsContext.
      String appsDate= HelperUtils.convertToAppsDate(HelperUtils.getSiteLevelJavaDateFormat(),
                                                 startDate, new AppsContext(connection));
      creationDate = appsDate;
      
      String rawName = 
        "OD" +"_"+
        "Report" +"_"+ 
        executionInfo.getAppShortName() +"_"+ 
        executionInfo.getTestExecutableName() + "_"+ 
        creationDate +" "+ execID;
      String rptName = HelperUtils.replaceUnsafeCharacters(rawName); 
      fileName = rptName + "."+ 
        getFileExtension(format);

        return fileName;
    }

  public static String getFileName(long aExecutionId,Connection aConnection)throws SQLException {
    String toRet = "";
    Log log = new Log();
    ExecutionInfo executionInfo  = log.getExecutionInfo(String.valueOf(aExecutionId));
    // The null/empty test runs first, so equals is never called on null. An empty indicator or "1"
    // gets a generated HTML name. Any other value uses the stored report name.
    if(JavaUtil.isNullOrEmpty(executionInfo.getLegacyInd()) || executionInfo.getLegacyInd().equals("1")){
      toRet = generateFileName(aExecutionId,ReportFormat.HTML,aConnection);
    }else{
      toRet = executionInfo.getReportName();
    }
    return toRet ;
  }

    /**
     * Returns the file extension given the format in which the reports need to be generated
     *
     * @param format
     * @return the configured File Extension depending on the format mentioned for the reports to be generated.
     */
    public static String getFileExtension(String format)
    {
        // Excel maps to "zip" because ExcelReportGenerator bundles its outputs. Unknown formats
        // map to "html", matching getXMLPublisherFormat's fallback.
        if(format.equalsIgnoreCase(ReportFormat.EXCEL))
        {
            return "zip";
        }
        else if(format.equalsIgnoreCase(ReportFormat.PDF))
        {
            return "pdf";
        }
        else if(format.equalsIgnoreCase(ReportFormat.RTF))
        {
            return "rtf";
        }
        else
        {
            return "html";
        }
    }

    /**
     * Returns the report format set as the ProfileManager
     * @return the report format set at the profile manager
     */
    public static String getDefaultReportFormat()
    {
        return ProfileManager.getDefaultReportFormat();
    }

    /**
     * Checks if the basic Validation check is ok for the specified report format for this test.
     *
     * @param testInfo
     * @param reportFormat
     * @return true - if basic validation check is ok for the specified report format.
     */
    public static boolean isValidReportFormat(TestInfo testInfo, String reportFormat)
    {
        boolean isValid = false;
        // Null or empty formats are invalid. Legacy tests accept only HTML. Unlike
        // getFileExtension, these comparisons are case-sensitive.
        if(!JavaUtil.isNullOrEmpty(reportFormat))
        {
            if(testInfo.isLegacyTest())
            {
                if(reportFormat.equals(ReportFormat.HTML))
                {
                    isValid = true;
                }
            }
            else
            {
                if(reportFormat.equals(ReportFormat.EXCEL) || reportFormat.equals(ReportFormat.HTML) ||
                   reportFormat.equals(ReportFormat.PDF) || reportFormat.equals(ReportFormat.RTF))
                {
                    isValid = true;
                }
            }
        }
        return isValid;
    }
}
