package oracle.apps.fnd.wf.DigitalSignature.loader;

import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jdbc.OracleCallableStatement;
import oracle.sql.CLOB;

/**
 * Helpers for moving text in and out of Oracle CLOBs, including session-scoped temporary CLOBs
 * from dbms_lob.
 */
public class CLOBUtils {
    public static final String RCS_ID = "$Header: CLOBUtils.java 120.1 2007/12/14 10:43:16 rbuilder ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.wf.DigitalSignature.loader.CLOBUtils");

    /*    
    *   createTemporaryCLOB - get a temporary CLOB from the DB
    *   @param Connection - the db connection
    *   @returns CLOB - the allocated temporary CLOB
    */
    public CLOB createTemporaryCLOB(Connection connection) throws Exception
    {
        OracleCallableStatement cs = null;
        String sql = null;
        CLOB clob = null;
        // The temporary CLOB lives in the database session until freeTemporaryCLOB is called on
        // it, so every caller must free it.
        sql = "BEGIN   dbms_lob.createTemporary(lob_loc => :LOB_LOCATOR,\n" +
                            "                           cache   => true);\n" +
                            "END;";
        try {
            cs =(OracleCallableStatement)connection.prepareCall(sql);
            cs.clearDefines();
            cs.registerOutParameter(1, Types.CLOB);  
            cs.executeUpdate();
            return cs.getCLOB(1);
        } finally {
            try {
                cs.close();
            } catch (Exception ex) { 
                ex.printStackTrace();
            }
            cs = null;
            sql = null;
        }
    }
      
    /*    
    *      writeToCLOB - writes string data to the CLOB
    *      @param CLOB - the clob object to write to
    *      @param String - the string data to write to the CLOB
    */
    public void writeToCLOB(CLOB crlData,String data) throws Exception { 
      // Null data leaves the CLOB empty. The writer is closed after the flush so the text reaches
      // the LOB.
      if (data != null) { 
        Writer cw = crlData.getCharacterOutputStream(); 
        cw.write(data); 
        cw.flush(); 
        cw.close(); 
      } 
    } 
      
    /*    
    *   readFromCLOB - reads string data from a CLOB and returns as a string
    *   @param CLOB - the clob object to read from
    */
    public String readFromCLOB(CLOB crlData) throws SQLException, IOException {
        String returnString = "";
        if (crlData != null) {
            // Reads in chunks of the LOB's own buffer size. A null CLOB gives "" rather than null.
            int blockSize = crlData.getBufferSize();
            
            int i = 0;
            int length = 0;
            char[] charBlock = new char[blockSize];

            StringWriter writer = new StringWriter();
            Reader reader = null;
            reader = crlData.getCharacterStream();
            // Stops once read returns -1 at end of stream; each chunk is copied using the count
            // actually read.
            while ((length = reader.read(charBlock,0,blockSize)) > 0) {
                writer.write(charBlock, 0, length);
            }
            writer.flush();
            returnString = writer.toString();
            
            writer.close();
            writer = null;
            reader.close();
            reader = null;
        }
        return returnString;
     
    }

    /*    
    *   freeTemporaryCLOB - frees a temporary CLOB in the DB
    *   @param CLOB - the clob object to free
    */
    public void freeTemporaryCLOB(CLOB clob) {
        OracleCallableStatement cs = null;
        if (clob != null) {
            String sql = null;
            
            sql = "BEGIN    dbms_lob.freeTemporary(lob_loc => :LOB_LOCATOR);\n" +
                      "END;";
            try {
                // Frees through the CLOB's own connection, so the call runs in the session that
                // created the temporary LOB.
                Connection connection = clob.getConnection();
                cs = (OracleCallableStatement)connection.prepareCall(sql);
                cs.setCLOB(1, clob);
                // Any SQLException is swallowed, so freeing never throws and a failed free goes
                // unreported.
                cs.executeUpdate();        
            } catch (SQLException ex) {
                //Yes Yes we are burying this Exception            
            } finally {                
                try {   
                    if (cs != null) cs.close();
                } catch (Exception ex) {
                    //Yes Yes we are burying this Exception
                }  
                cs = null;          
            }
        }
    }

    /*    
    *   readFromCLOB - a generic method to read from a CLOB and return a string
    *   @param CLOB - the clob object
    */
    public static String readFromCLOB(CLOB clob, String data) throws SQLException, IOException 
    {
        
        String returnString = "";
        if (clob != null)
		{
			int blockSize = clob.getBufferSize();
			int i = 0;
			int length = 0;

			char[] charBlock = new char[blockSize];
			StringWriter writer = new StringWriter();
			Reader reader = null;	    
			reader = clob.getCharacterStream();

			while ((length = reader.read(charBlock,0,blockSize)) > 0)
			{
				writer.write(charBlock, 0, length);
			}
			writer.flush();
			returnString = writer.toString();
			writer.close();
			writer = null;
			reader.close();
			reader = null;
		}
        return returnString;
    }

}
