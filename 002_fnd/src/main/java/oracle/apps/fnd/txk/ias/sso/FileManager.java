/*
 * Moves configuration files between the local file system and the database file store. Each method
 * builds an AppsContext from the dbc file path in system property JTFDBCFILE and wraps it in
 * GenericFileManager, then frees the context when it is done. copyConfigurationFile downloads a
 * LOB by file id into a local file. uploadAgentConfFileToDB stores a local file with fixed
 * metadata and returns the new file id.
 */
package oracle.apps.fnd.txk.ias.sso;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.util.Properties;
import java.util.logging.Logger;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.gfm.GenericFileManager;
import oracle.apps.fnd.gfm.LOB;
import oracle.apps.fnd.txk.util.TXKEnv;

public class FileManager {
    public static final String RCS_ID = "$Header: FileManager.java 120.5 2006/09/30 00:34:56 devtwo noship $";

    /**
     * Program name stored with uploaded files
     */
    static final String PROGRAM_NAME = "TXK_SSO";

    /**
     * Program tag stored with uploaded files
     */
    static final String PROGRAM_TAG = "TXK:1745";

    /**
     * fclient fnd dependent constants
     */
    static final String FILE_FORMAT = "binary";
    /**
     * Both FILE_FORMAT and FILE_CONTENT_TYPE are "binary", so file bytes go through without
     * conversion settings beyond the character set.
     */
    static final String FILE_CONTENT_TYPE = "binary";
    static final String LANGUAGE = "US";

    /**
     * Logger object
     */
    static Logger logger = TXKEnv.getThreadLogger();

    /**
     * Writes the LOB with the given id to destinationFile; an id returned by
     * uploadAgentConfFileToDB can be passed here to get the same content back.
     */
    public static void copyConfigurationFile(
            int fileId,
            String destinationFile)
            throws IOException, SQLException {
        // Get the dbc file
        String dbc = System.getProperty("JTFDBCFILE");

        //Now create an appscontext
        //The dbc file is the mandatory arguement here.

        logger.info("Creating AppsContext object using the dbc file " + dbc);
        AppsContext ctx = new AppsContext(dbc);

        GenericFileManager gfm = new GenericFileManager(ctx);

        LOB fetchedLOB = gfm.downloadLOBFromDB(fileId);
        // FileOutputStream creates the file or truncates an existing one before the LOB data is
        // written.
        FileOutputStream fos=new FileOutputStream(destinationFile);
        fetchedLOB.writeDataTo(fos);
        fos.close();

        ctx.free();
    }

    /**
     * Returns the file id of the new LOB record, which copyConfigurationFile accepts to download
     * it again.
     */
    static public long uploadAgentConfFileToDB(
            String localConfFile,
            String fileName)
            throws IOException, SQLException {
        // Get the dbc file
        String dbc = System.getProperty("JTFDBCFILE");

        //Now create an appscontext
        //The dbc file is the mandatory arguement here.

        logger.info("Creating AppsContext object using the dbc file " + dbc);
        AppsContext ctx = new AppsContext(dbc);

        // The upload metadata mixes fixed values (program name and tag, language US, binary type
        // and format) with the caller's fileName and the character set resolved below.
        Properties props = new Properties();
        props.setProperty("FILE_CONTENT_TYPE", FILE_CONTENT_TYPE);
        props.setProperty("FILE_NAME", fileName);
        props.setProperty("PROGRAM_NAME", PROGRAM_NAME);
        props.setProperty("PROGRAM_TAG", PROGRAM_TAG);
        props.setProperty("LANGUAGE", LANGUAGE);
        props.setProperty("FILE_FORMAT", FILE_FORMAT);

        GenericFileManager gfm = new GenericFileManager(ctx);

        //input oracle char set

        String ianaCharSet = null;
        String oracleCharSet = null;
        // The IANA encoding comes from profile ICX_CLIENT_IANA_ENCODING and is mapped to an Oracle
        // name; a null at either step throws RuntimeException before the local file is opened.
        ianaCharSet = ctx.getProfileStore().getProfile("ICX_CLIENT_IANA_ENCODING");
        logger.info("ianaCharSet:" + ianaCharSet);

         if (ianaCharSet != null) {
           oracleCharSet = gfm.ianaToOracle(ianaCharSet);
         }
        logger.info("oraCharset:" + oracleCharSet);

        if (oracleCharSet == null)
            throw new RuntimeException("ORACLE_CHARSET Not Found. Verify " +
                "dbc file is proper or not and database is up or not");

        props.setProperty("ORACLE_CHARSET", oracleCharSet);

        FileInputStream fis = new FileInputStream(localConfFile);
        LOB fileLOB = gfm.upload(props, fis, true);
        fis.close();
        ctx.free();
        // The id comes from the LOB returned by upload after the stream and context are released.
        return fileLOB.getFileID();
    }
}
