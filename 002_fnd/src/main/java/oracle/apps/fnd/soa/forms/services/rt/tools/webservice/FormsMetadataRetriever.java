/*
 * Finds and parses one XML metadata file per form operation. Both public methods call retrieve
 * with a different pair of property keys. retrieve checks its inputs and COMMON_TOP, reads the
 * folder and suffix from the properties resource, and builds the path from the lower-cased product
 * and form names. It then uses canonical paths to confirm the file stays inside the apps class
 * tree and its folder, and parses it. Every failure is logged in detail and raised as the same
 * generic INTERNAL_ERROR runtime exception.
 */
package oracle.apps.fnd.soa.forms.services.rt.tools.webservice;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.logging.Logger;

import oracle.apps.fnd.soa.forms.services.rt.common.XMLHelper;

import org.w3c.dom.Document;

/**
 * Reads the generated metadata of a form service: the ABM mapping document (custom block and
 * item names of an operation) and the payload template of an operation. Both are XML files in
 * the artifacts directory of the form,
 * COMMON_TOP/java/classes/oracle/apps/&lt;product&gt;/services/&lt;form&gt;:
 * &lt;mapper_dir&gt;/&lt;operation&gt;&lt;mapper_file_sufix&gt;.xml and
 * &lt;template_dir&gt;/&lt;operation&gt;&lt;template_file_sufix&gt;.xml, with the folders and
 * suffixes from common/FormsMetaData.properties.
 */
public class FormsMetadataRetriever {
    public static final String RCS_ID = "$Header: FormsMetadataRetriever.java noship $";

    private static final String METADATA_PROPERTIES =
        "oracle/apps/fnd/soa/forms/services/rt/common/FormsMetaData.properties";
    /**
     * Callers only ever see this generic text; file paths and causes go to the logger.
     */
    private static final String INTERNAL_ERROR =
        "INTERNAL_ERROR::ERROR:: Encountered an Internal error. Please check logs for details.";

    private Logger logger;
    private String masterFormName;
    private String productCode;

    public FormsMetadataRetriever(Logger logger, String masterFormName, String productCode) {
        this.logger = logger;
        this.masterFormName = masterFormName;
        this.productCode = productCode;
    }

    /**
     * The mapping document of the operation.
     */
    public Document retrieveABMMappingDocument(String operationName) {
        return retrieve(operationName, "mapper_dir", "mapper_file_sufix");
    }

    /**
     * The payload template of the operation.
     */
    public Document retrievePayloadTemplate(String operationName) {
        return retrieve(operationName, "template_dir", "template_file_sufix");
    }

    /**
     * Parses &lt;artifacts dir&gt;/&lt;dir&gt;/&lt;operation&gt;&lt;suffix&gt;.xml. The form, product
     * and operation come from the request, so the file must resolve inside that folder.
     */
    private Document retrieve(String operationName, String dirKey, String suffixKey) {
        // Checked first because the toLowerCase calls below would throw a NullPointerException on
        // a null product or form.
        if (operationName == null || masterFormName == null || productCode == null) {
            logger.severe("Inside FormsMetadataRetriever: form name, product code and operation " +
                          "are all needed; got form=" + masterFormName + ", product=" +
                          productCode + ", operation=" + operationName);
            throw new RuntimeException(INTERNAL_ERROR);
        }
        // Read from a JVM system property, not from the process environment.
        String commonTop = System.getProperty("COMMON_TOP");
        if (commonTop == null) {
            logger.severe("Inside FormsMetadataRetriever: Unable to retrieve COMMON_TOP.");
            throw new RuntimeException(INTERNAL_ERROR);
        }
        // A missing or unreadable resource gives empty properties, which then fail the null check
        // below.
        Properties props = loadProperties();
        String dir = props.getProperty(dirKey);
        String suffix = props.getProperty(suffixKey);
        if (dir == null || suffix == null) {
            logger.severe("Inside FormsMetadataRetriever: " + dirKey + "/" + suffixKey +
                          " missing from " + METADATA_PROPERTIES);
            throw new RuntimeException(INTERNAL_ERROR);
        }
        // For example, COMMON_TOP /u01/comn with product XX and form MYFORM gives
        // /u01/comn/java/classes/oracle/apps/xx/services/myform on Unix.
        String artifactsDirPath =
            commonTop + File.separator + "java" + File.separator + "classes" + File.separator +
            "oracle" + File.separator + "apps" + File.separator + productCode.toLowerCase() +
            File.separator + "services" + File.separator + masterFormName.toLowerCase();
        File metadataDir = new File(artifactsDirPath + File.separator + dir.trim());
        // With dir maps and suffix _abm, operation create resolves to
        // <artifacts>/maps/create_abm.xml; trim drops stray spaces from the property values.
        File metadataFile = new File(metadataDir, operationName + suffix.trim() + ".xml");
        logger.fine("Inside FormsMetadataRetriever: metadata file = " + metadataFile.getPath());
        try {
            // Canonical paths resolve .. segments and symbolic links, so an operation such as
            // ../../x cannot step outside. The trailing separator stops a sibling folder such as
            // apps2 from passing the prefix test.
            String appsPath = new File(commonTop + File.separator + "java" + File.separator +
                "classes" + File.separator + "oracle" + File.separator + "apps")
                .getCanonicalPath() + File.separator;
            String basePath = metadataDir.getCanonicalPath() + File.separator;
            // Two tests: the folder must lie under the apps class tree, and the file must lie
            // under the folder.
            if (!basePath.startsWith(appsPath) ||
                !metadataFile.getCanonicalPath().startsWith(basePath)) {
                logger.severe("Inside FormsMetadataRetriever: " + metadataFile.getPath() +
                              " is outside " + metadataDir.getPath());
                throw new RuntimeException(INTERNAL_ERROR);
            }
            return XMLHelper.getDocumentObject(metadataFile.getPath());
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            logger.severe("Inside FormsMetadataRetriever: Error while constructing DOM from " +
                          metadataFile.getPath() + ": " + e);
            throw new RuntimeException(INTERNAL_ERROR, e);
        }
    }

    private Properties loadProperties() {
        Properties props = new Properties();
        InputStream in = getClass().getClassLoader().getResourceAsStream(METADATA_PROPERTIES);
        // Returns empty properties rather than failing; retrieve then reports the missing keys.
        if (in == null) {
            logger.severe("Inside FormsMetadataRetriever: " + METADATA_PROPERTIES + " not found");
            return props;
        }
        try {
            props.load(in);
        } catch (IOException e) {
            logger.severe("Inside FormsMetadataRetriever: Unable to read " + METADATA_PROPERTIES +
                          ": " + e);
        } finally {
            // Closed in finally so the stream is released whether or not load succeeds; a close
            // error is ignored.
            try {
                in.close();
            } catch (IOException e) {
            }
        }
        return props;
    }
}
