/*
 * Publishes a report from an XML data file and an RTF template as PDF, RTF or Excel output. main
 * reads KEY=VALUE lines from standard input until a <<EOF>> line or end of input, derives the
 * data, template and output paths from the STAGE_DIR layout, and calls publishReport.
 * publishReport first converts the RTF template into an XSL file in the stage's temp directory. It
 * then gives that XSL and the XML data to an FO processor, which writes the output file.
 */
package oracle.apps.fnd.acp.cm.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Properties;

import oracle.apps.xdo.template.FOProcessor;
import oracle.apps.xdo.template.RTFProcessor;

public class XMLPubHelper {
    public static final String RCS_ID="$Header: XMLPubHelper.java 120.1 2011/01/23 18:50:54 reldev noship $";
    /**
     * Time allowed for reading input, in milliseconds (60 seconds), measured from the start of
     * main.
     */
    public static long TIMEOUT=60*1000;

    public XMLPubHelper() {
        super();
    }

    /**
    stagedir: staging directory for runtime reports.
    xmlPath: xml to be published.
    templatePath: template to use publish with.
    outputPath: file name to write it out to.
    outputFmt: PDF, RTF, EXCEL
      **/
    public static void publishReport(String stagedir, String xmlPath,
                                     String templatePath, String outputPath,
                                     String outputFmt) throws Exception {
        try {

            // The template is converted to stagedir/temp/temp.xsl first, because the FO processor
            // below reads that generated file as its template.
            RTFProcessor rtfProcessor = new RTFProcessor(templatePath);
            String tempDir = stagedir + File.separator + "temp";
            rtfProcessor.setOutput(tempDir + File.separator + "temp.xsl");
            rtfProcessor.process();

            FOProcessor processor = new FOProcessor();
            Properties props = new Properties();
            props.put("xslt-xdoparser", "true");
            props.put("system-temp-dir", tempDir);
            props.put("xslt-scalable", "true");

            processor.setData(xmlPath);
            processor.setTemplate(new FileInputStream(tempDir +
                                                      File.separator +
                                                      "temp.xsl"));
            OutputStream outStream = new FileOutputStream(outputPath);
            processor.setOutput(outStream);
            // The format is matched case-insensitively; any value other than PDF, RTF or EXCEL
            // sets no format on the processor.
            if ("PDF".equalsIgnoreCase(outputFmt))
                processor.setOutputFormat(FOProcessor.FORMAT_PDF);
            else if ("RTF".equalsIgnoreCase(outputFmt))
                processor.setOutputFormat(FOProcessor.FORMAT_RTF);
            else if ("EXCEL".equalsIgnoreCase(outputFmt))
                processor.setOutputFormat(FOProcessor.FORMAT_EXCEL);
            processor.generate();

        } catch (Exception e) {
            throw e;
        }
    }


    public static void main(String args[]) throws Exception {
        try {
            BufferedReader reader =
                new BufferedReader(new InputStreamReader(System.in));
            String line = null;
            Properties props = new Properties();
            String[] tokens = null;
            long start = System.currentTimeMillis();

            while ((line = reader.readLine()) != null) {
                if ("<<EOF>>".equals(line))
                    break;
                // Elapsed time is checked once for each line read, after the line arrives and
                // before it is parsed.
                if ((System.currentTimeMillis() - start) >= TIMEOUT) {
                    System.out.println("Timeout occured while waiting for input.");
                    System.exit(1);
                }
                // Only the text before the first '=' is the key, and only the text up to the next
                // '=' is the value. Example: "A=b=c" stores A=b. Lines with no '=' and "KEY="
                // lines, whose trailing empty part split drops, are skipped.
                tokens = line.split("=");
                if (tokens.length > 1)
                    props.put(tokens[0], tokens[1]);
            }

            String reportFmt = props.getProperty("REPORT_FORMAT");
            String reportId = props.getProperty("REPORT_ID");
            // REPORT_FORMAT, STAGE_DIR and TEMPLATE_CODE are required, but REPORT_ID is not
            // checked.
            if (reportFmt == null)
                throw new Exception("Fatal Error:No report format specified");
            String strDir = props.getProperty("STAGE_DIR");
            String templateName = props.getProperty("TEMPLATE_CODE");
            if (strDir == null)
                throw new Exception("Fatal Error:No stage dir specified");

            if (templateName == null)
                throw new Exception("Fatal Error:No template code specified");


            // Fixed stage layout: data in meta-inf/Report.xml, templates in templates/<code>.rtf
            // and output in report/.
            String dataDir = strDir + File.separator + "meta-inf";



            String reportDir = strDir + File.separator + "report";
            String templateDir = strDir + File.separator + "templates";

            String xmlPath = dataDir + File.separator + "Report.xml";
            String templatePath =
                templateDir + File.separator + templateName + ".rtf";

            // Example: REPORT_ID=42 with REPORT_FORMAT=PDF gives report/Report_42.pdf; the
            // extension is the lower-cased format name.
            String outputPath =
                reportDir + File.separator + "Report_" + reportId + "." +
                (reportFmt.toLowerCase());
            System.out.println("Calling publishReport with xml:" + xmlPath +
                               ",template=" + templatePath + ",report file:" +
                               outputPath);

            publishReport(strDir, xmlPath, templatePath, outputPath, reportFmt);
        } catch (Exception e) {
            throw e;
        }
    }
}
