package oracle.apps.fnd.oam.bobj.kb;

import java.sql.Connection;
import java.sql.DriverManager;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.url.provider.DocURLProvider;
import oracle.apps.fnd.oam.sdk.util.url.provider.URLProviderException;
import oracle.jdbc.OracleDriver;

/**
 * Generates Document URLs based on the given Doc IDs.
 * Doc IDs may carry an anchor in the form [DOC_ID]#[ANCHOR].
 */
public class DocURLGenerator extends DocURLProvider
{
    public static final String RCS_ID = "$Header: DocURLGenerator.java 120.2 2008/01/10 16:01:11 devuser ship $";


    /**
     * Constructs a <code>DocURLGenerator</code> object.
     * @param metalinkConn Valid connection to the schema
     * where the doc preference data exists
     * @throws URLProviderException - error creating the URL Generator
     */
    public DocURLGenerator(Connection metalinkConn)
        throws URLProviderException
    {
        super(metalinkConn);
    }

    /**
     * Returns the URL for the specified doc.
     * The doc ID is of the form [DOC_ID]#[ANCHOR]
     * @param docId The doc ID (with or without anchor)
     * @return The URL of the doc
     */
    public String getURL(String docId)
    {
        String strDocId = docId;
        String strAnchor = null;
        int nSep = -1;

        // Only a '#' after the first character splits; the anchor is everything after the first
        // '#'. Example: "123456.1#S1" passes "123456.1" and "S1", while "#S1" is passed whole with
        // a null anchor.
        if (!JavaUtil.isNullOrEmpty(docId))
        {
            nSep = docId.indexOf("#");
            if (nSep > 0)
            {
                strDocId = docId.substring(0, nSep);
                strAnchor = docId.substring(nSep+1);
            }
        }

        return super.getURL(strDocId, strAnchor);

    }///getURL


    /**
     * Returns the URL for the specified doc.
     * NOTE: This method checks for Anchored DOC_IDs. If a
     * Doc ID is passed in with a '#section', then the section
     * data will be extracted. Any given anchor parameter
     * values will be ignored
     * @param docId The doc ID
     * @param anchor The doc section to get
     * @return The URL of the doc
     */
    public String getURL(String docId, String anchor)
    {
        String strDocId = docId;
        String strAnchor = anchor;
        int nSep = -1;

        if (!JavaUtil.isNullOrEmpty(docId))
        {
            nSep = docId.indexOf("#");
            // An anchor embedded in docId replaces the anchor argument; without an embedded '#',
            // the argument is passed on unchanged.
            if (nSep > 0)
            {
                strDocId = docId.substring(0, nSep);
                strAnchor = docId.substring(nSep+1);
            }
        }

        return super.getURL(strDocId, strAnchor);

    }///getURL



    /**
     *  TESTING
     */
    public static void main(String[ ] args)
    {

        String dbUrl          = "jdbc:oracle:thin:@dbhost.example:1521:oamdev";

        try
        {
            Class.forName("oracle.jdbc.OracleDriver");
        }
        catch (ClassNotFoundException e)
        {
            Logger.print_stack_trace(e);
        }

        try
        {
            // Register the Oracle drivers
            DriverManager.registerDriver(new OracleDriver());

            // Creates the connection to the
            // database using the supplied username and password.
            // The database identifier is provided in the URL.
            Connection conn = DriverManager.getConnection(
                dbUrl,"apps", "<password>");
                conn.setAutoCommit(false);

            //Create and initialize the doc URL generator
            DocURLGenerator generator = new DocURLGenerator(conn);
            Logger.systemOutPrintln("Doc URL Generator Initialized.");
            Logger.systemOutPrintln(generator.toString());

            //test the URL generator with a regular Doc ID
            String docId = "123456.1";
            String testDocURL = generator.getURL(docId);
            // Same doc with an explicit anchor, to compare against the plain doc URL above.
            String testDocSectionURL = generator.getURL(docId, "Section1");
            Logger.systemOutPrintln("URL: " + testDocURL);
            Logger.systemOutPrintln("URL with Anchor: " + testDocSectionURL);

            //**** Test attachment URL
            String sAttchDocId = "275841.1:1";
            String attchDocURL = generator.getAttchURL("275841.1", sAttchDocId);
            Logger.systemOutPrintln("Doc Attch URL: " + attchDocURL);

            //commit and close the connection
            conn.commit();
            conn.close();

        }
        catch (Exception e)
        {
            Logger.print_stack_trace(e);
        }

    }///main()


}
