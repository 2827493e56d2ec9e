package oracle.apps.fnd.wf.DigitalSignature;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Calendar;
import java.util.Date;
import java.util.Properties;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.gfm.GenericFileManager;
import oracle.apps.fnd.util.URLEncoder;
import oracle.apps.fnd.wf.DigitalSignature.SPI.WFKeystoreProvider;
import oracle.apps.fnd.wf.DigitalSignature.SPI.X509CRLVStore;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleResultSet;
import oracle.security.crypto.cert.X509;
import oracle.security.crypto.util.Utils;
import oracle.security.digsig.BrowserSignRequest;
import oracle.security.digsig.CertificateMapper;
import oracle.security.digsig.DigitalSignatureException;
import oracle.security.digsig.DigitalSignatureManager;
import oracle.security.digsig.KeyStoreWrapper;
import oracle.security.digsig.Validator;
import oracle.security.digsig.ValidatorStore;
import oracle.security.digsig.Verifier;
import oracle.sql.CLOB;
import oracle.sql.DATE;

/**
 * This is the class which offers utility functions like signOnline() , 
 * finishSignOnline(), getSigflavor() etc which can be 
 * called by the client applications through an object instance. This is in 
 * addition to other key functions like verification, validation 
 * and support retrieval of configured flavors of digital 
 * signature components
 */
public class DigSigAPI 
{
    public static final String RCS_ID =
    "$Header: DigSigAPI.java 120.7.12020000.7 2017/04/03 14:16:38 devuser ship $";
    public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.DigitalSignature.DigSigAPI" );
    public static final String E_VERIFYFAILURE = "FAILURE";
    public static final String E_VERIFYSUCCESS = "SUCCESS";
    public static final String E_VERIFYCANCEL = "CANCEL";
    public static final String E_VERIF_FAILURE = "VERIFY_FAILURE";
    public static final String E_AUTH_FAILURE = "AUTH_FAILURE";

    
    private String myFlavor = null;                    /** String holding the spi flavor in use */
    private String myBSRSPI = null;                    /** String containing name of the BSR spi class to use */
    private String myVerifierSPI = null;               /** String containing name of the Verifier spi class to use */
    private String myValidatorSPI = null;              /** String containing name of the Validatorspi class to use */
    private String myCM = null;                        /** String containing name of the Certificate Mapper class to use */
    private String myValStore = null;                  /** String containing name of the ValidatorStore class to use */
    private String myValMode = null;                   /** String containing name of the Validator Mode to use ie crl or external*/
    private String mySigFormat = null;                 /** String representing signature format - e.g. PKCS7 or EXTERNAL*/
    private String mySigMode = null;                   /** String representing signature mode - currently not used*/
    private DigitalSignatureManager dsm = null;         /** reference to the DigitalSignatureManager object for this spi flavor */
    private Verifier verifier = null;                   /** reference to the Verifier object for this spi flavor*/
    private Validator validator = null;                 /** reference to the Validator object for this spi flavor*/
    private BrowserSignRequest bsr  = null;             /** reference to the BrowserSignRequest object for this spi flavor*/
    /**
     * mySigID and objectsInitialised together decide in initialiseDigSigObjects whether dsm, bsr
     * and verifier are rebuilt. These fields carry state from one call to the next without
     * synchronisation, so one instance should serve one request flow at a time.
     */
    private int mySigID = 0;                            /** used to determine if re initialisation of spi objects is reqd*/
    private boolean objectsInitialised = false;         /** used as a secondary mechanism to determining if the spi objects have been initialised @see DigSigAPI#mySigID */
    private boolean validatorInitialised = false;       /** used as a determining whether the validator object has been initialised */
  
    /**
     * Creates and configures all the required object instances that can be 
     * reused for various signature requests during this session. Creates a 
     * signature entity in the database referencing the signature data and 
     * the plain text that was signed, and creates the signature request.
  	 * 
  	 * @param flow <code>flow</code> a token representing the url of the 
     * jsp page to which control is to be returned after signing
  	 * @param plainText <code>plainText</code> the clear text representation 
     * of the data that is to be signed
  	 * @param sigObjectType<code>sigObjectType</code> the type of object for 
     * which the signature is being generated
  	 * @param sigObjectID <code>sigObjectID</code> the primary key referencing 
     * the object for which the signature is being generated
  	 * @param signerType <code>signerType</code> the type of signer whose 
     * signature is required
  	 * @param signer <code>signer</code> the identifier of the signer whose 
     * signature is required
  	 * @param userDisplayName <code>userDisplayName</code> the full name of the 
     * signer whose signature is required
  	 * @param sigFlavor <code>sigFlavor</code> the signature flavor that is 
     * configured in the database for the type of object and signer 
     * specified. Will determine which spi classes to use for the
     * object creation
  	 * @param sigPolicy <code>sigPolicy</code> the signature policy in effect. 
     * Will determine the specific identifier of the certificate that is 
     * accepted as a valid signer certificate during verification
  	 * @param appl_id <code>appl_id</code> the internal application identifier 
     * for the requestor
  	 * @return <code>Object</code> the sign request object
     *@exception  <tt>DigSigError</tt> superclass of all expected errors 
     * in the API
    */
    public Object signOnline(String flow, Properties prop, String plainText, 
                           String sigObjectType, String sigObjectID, 
                           String signerType, String signer, 
                           String userDisplayName, String sigFlavor, 
                           String sigPolicy, String appl_id, Object conn, 
                           Connection dbConnection, String dbcFileName)
                           throws DigSigError
    {
        OracleCallableStatement stmt = null;
        Object sreq = null;
        CLOB plaintextCLOB = null;
        // sig_id stays 0 if Get_Next_Sig_ID fails, so that failure is logged against signature id
        // 0.
        int sig_id = 0;
        try
        {   
            /* obtain the next sigid to be used for this data signing operation*/        
            stmt = (OracleCallableStatement)dbConnection.prepareCall(
                   "BEGIN :1 :=WF_Digital_Security_Private.Get_Next_Sig_ID(); END;");
            stmt.registerOutParameter(1,java.sql.Types.INTEGER);
            stmt.executeUpdate();
            sig_id = stmt.getInt(1);
            if (stmt != null) try { stmt.close(); stmt  = null; } catch(SQLException ignored) {}
            
            /* create the database entry signaturing that signing started : status = 100*/ 
            stmt = (OracleCallableStatement)dbConnection.prepareCall(
                   "Begin WF_Digital_Security_Private.Create_Signature_Entry(P_SIG_ID => :mySigID, P_SIG_OBJ_TYPE => :sigObjectType,"+
                   " P_SIG_OBJ_ID => :sigObjectID, P_PLAINTEXT => :plainText,"+
                   " P_REQUESTED_SIGNER_TYPE => :signerType, P_REQUESTED_SIGNER_ID => :signerID, P_SIG_FLAVOR => :sigFlavor,"+
                   " P_SIG_POLICY => :sigPolicy, P_STATUS => :S_REQ, P_RETURNCODE => :10); END;"); 
            
            plaintextCLOB = createTemporaryCLOB(dbConnection);
            String unescapedPlainText = unEscape(plainText);
            writeToCLOB(plaintextCLOB,unescapedPlainText);
            stmt.setInt(1, sig_id);
            stmt.setString(2, sigObjectType);
            stmt.setString(3,sigObjectID);
            stmt.setCLOB(4, plaintextCLOB);
            stmt.setString(5,signerType);
            stmt.setString(6, signer);
            stmt.setString(7, sigFlavor);
            stmt.setString(8, sigPolicy);
            stmt.setInt(9, 100);
            stmt.registerOutParameter(10, java.sql.Types.INTEGER);
            stmt.executeUpdate();
            // A return code of -1 means no entry was created. It is reported as error type 6 and
            // logged against the new id.
            if(stmt.getInt(10) == -1)
            {
                throw new DigSigError(6,new Exception("Failed to create a new signature entry"));    
            }
            // The LOB entry is written through the page's OA transaction, which commits on its
            // own. Its failures arrive as OAException and are logged as error type 5.
            String lobFileId = createLOBEntry((OAPageContext)conn,unescapedPlainText);  
            
            // These keys travel in prop into getBrowserSignRequestOAF along with the caller's own
            // entries. An existing entry with the same key is replaced.
            prop.put("oracle_apps_fnd_wf_DigitalSignature_sigFlavor", sigFlavor);
            prop.put("oracle_apps_fnd_wf_DigitalSignature_sigID", String.valueOf(sig_id));
            prop.put("digsig_lob_file_id", lobFileId);
            // This has to follow Create_Signature_Entry, because getSPIFlavors looks up the SPI
            // classes by signature id and the row for sig_id is only created above.
            initialiseDigSigObjects(sig_id,dbConnection,dbcFileName);
            
            // The request must go start, update, finish in this order. start takes the requested
            // signer type and id joined by a colon, for example "USER:42".
            bsr.start(signerType+':'+signer, flow);
            
            //Use the UTF-8 bytes of the plain text
            try
            {
               // Every Java platform must support UTF-8, so the default-charset fallback is not
               // expected to run.
               bsr.update(plainText.getBytes("UTF-8"));
            }
            catch (UnsupportedEncodingException uee)
            {
              //Default to getBytes() method
              bsr.update(plainText.getBytes());
            }
            bsr.finish();
            
            // Build the sign request for the OAF page
            Properties bsr_props = new Properties();
            bsr_props.put("sigObjectType", sigObjectType);
            bsr_props.put("sigObjectID", sigObjectID);
            bsr_props.put("signerType", signerType);
            bsr_props.put("signerID", signer);
            bsr_props.put("userDisplayName", userDisplayName);

            sreq = bsr.getBrowserSignRequestOAF(prop, null, bsr_props, (Object)conn);
            return sreq;
        }
        
        catch(DigitalSignatureException dse)
        {
          logExceptionToTable(dbConnection, dse, 5,  sig_id);
          throw new DigSigError(5, dse);
        }
        
		catch(SQLException sql)
		{
            logExceptionToTable(dbConnection, sql, 1, sig_id);
			throw new DigSigError(1, sql);
		}
        
        catch(IOException ioe)
        {
         logExceptionToTable(dbConnection, ioe, 14, sig_id);
         throw new DigSigError(14,ioe);
        }
        
        catch (DigSigError dige)
        {
         // A DigSigError from a helper keeps its own type instead of being rewrapped as type 5.
         logExceptionToTable(dbConnection, dige, dige.getErrType(), sig_id);
         throw dige;
        }
        
        catch(Exception e) 
        {
         logExceptionToTable(dbConnection, e, 5, sig_id);
         throw new DigSigError(5, e);
        }
        finally
        {
            // This runs on every path, including the successful return, so neither the statement
            // nor the temporary plaintext CLOB outlives the call.
            if (stmt != null) try { stmt.close(); stmt=null; } catch(SQLException ignored) {}
            freeTemporaryCLOB(plaintextCLOB);
        }
    }
    
   /**
    * Overloaded version of the signOnline method wherein the sigid and 
    * appropiate lobfileId are already known. This will typically be used when 
    * signing is done after the signature request has previously been initiated 
    * and uncompleted
    *
    * @see DigSigAPI#signOnline 
    * 
    * @param flow <code>flow</code> a token representing the url of the jsp page to which control is to be returned after signing
    * @param prop <code>prop</code> the properties object for defining some 
    * properties on the BSR SPI
    * @param plainText <code>plainText</code> the clear text representation of the data that is to be signed
    * @param sigObjectType<code>sigObjectType</code> the type of object for which the signature is being generated
  	* @param sigObjectID <code>sigObjectID</code> the primary key referencing the object for which the signature is being generated
    * @param signerType <code>signerType</code> the type of signer whose signature is required
    * @param signer <code>signer</code> the identifier of the signer whose signature is required
    * @param userDisplayName <code>userDisplayName</code> the full name of the signer whose signature is required
    * @param sigFlavor <code>sigFlavor</code> the signature flavor that is configured in the database for the type of object and signer specified. Will determine which spi classes to use for the
    *           object creation
    * @param sigPolicy <code>sigPolicy</code> the signature policy in effect. Will determine the specific identifier of the certificate that is accepted as a valid signer certificate during verification
    * @param app_id <code>app_id</code> the internal application identifier for the requestor
    * @param dbConnection <code>dbConnection</code> the database connection
    * @param dbcFileName <code>dbcFileName</code> the fullname of the database configuration file 
    * @param sig_id <code>sig_id</code> the internal identifier for this signature request. Obtained from a previous signature request
	* @param lobFileId <code>lobFileId</code> the identifier of the temporary LOB entry created for storing the string that is to be signed.
	* @param conn <code>conn</code> the page context required for OAF
  	* @return <code>Object</code> the sign request object
    * @exception  <tt>DigSigError</tt> superclass of all expected errors in the API
    */
    public Object signOnline(String flow, Properties prop, String plainText, String sigObjectType, String sigObjectID, String signerType, String signer, String userDisplayName, String sigFlavor, String sigPolicy, String app_id, Object conn, Connection dbConnection, String dbcFileName, String sig_id, String lobFileId)throws DigSigError
    {
      // A non-numeric sig_id throws NumberFormatException here, before the try, so it is neither
      // logged to the table nor wrapped in DigSigError.
      Object sreq = null;
      int sigID = Integer.parseInt(sig_id);
        try 
        {
           prop.put("oracle_apps_fnd_wf_DigitalSignature_sigFlavor", sigFlavor);
           prop.put("oracle_apps_fnd_wf_DigitalSignature_sigID", String.valueOf(sigID));
           prop.put("digsig_lob_file_id", lobFileId);
           String unescapedPlainText = unEscape(plainText);
           // This overload reuses the signature row and the LOB entry from the earlier request and
           // only rewrites the LOB text. The row for sig_id must therefore still exist for
           // getSPIFlavors.
           updateLOBEntry((OAPageContext)conn,unescapedPlainText,lobFileId);
           initialiseDigSigObjects(sigID,dbConnection,dbcFileName);

            bsr.start(signerType+':'+signer, flow);
            
            //Use the UTF-8 bytes of the plain text
            try
            {
               bsr.update(plainText.getBytes("UTF-8"));
            }
            catch (UnsupportedEncodingException uee)
            {
              //Default to getBytes() method
              bsr.update(plainText.getBytes());
            }
            bsr.finish();
            
            // Build the sign request for the OAF page
            Properties bsr_props = new Properties();
            bsr_props.put("sigObjectType", sigObjectType);
            bsr_props.put("sigObjectID", sigObjectID);
            bsr_props.put("signerType", signerType);
            bsr_props.put("signerID", signer);
            bsr_props.put("userDisplayName", userDisplayName);

            sreq = bsr.getBrowserSignRequestOAF(prop, null, bsr_props, (Object)conn);
            return sreq;
        }

        catch(DigitalSignatureException dse)
        {
          logExceptionToTable(dbConnection, dse, 5,  sigID);
          throw new DigSigError(5, dse);
        }
        
        catch (DigSigError dige)
        {
          logExceptionToTable(dbConnection, dige, dige.getErrType(),sigID);
          throw dige;
        } 

        catch(Exception e) 
        {
          // This overload has no separate SQL or I/O catch, so those failures land here as error
          // type 5, where the first overload uses 1 and 14.
          logExceptionToTable(dbConnection, e, 5, sigID);
          throw new DigSigError(5, e);
        }
       }
    

    /**
     * Creates an FND_LOBS entry for the text to be signed and returns its file id
     */
     private String createLOBEntry(OAPageContext pageContext, String desc) {
     
     OADBTransaction oatransaction = pageContext.getRootApplicationModule().getOADBTransaction();
                
     
        // URL-encode the text as UTF-8
        
        String text = URLEncoder.encode(desc,"UTF-8");
        text = escapeNewLineCharacter(text);          
        ByteArrayInputStream is = null;
        try
        {
           is = new ByteArrayInputStream(text.getBytes("UTF-8"));
        }
        catch (UnsupportedEncodingException uee)
        {
           //Default
           is = new ByteArrayInputStream(text.getBytes());
        }          
        GenericFileManager gfm = new GenericFileManager(((OADBTransactionImpl)oatransaction).getAppsContext());
     
        Properties props = new Properties();
        // updateLOBEntry only updates rows whose FILE_NAME is _WF_DIGSIG_TEMP. If the two names
        // differ, the text is silently not written.
        props.setProperty("FILE_NAME", "_WF_DIGSIG_TEMP");
        props.setProperty("FILE_CONTENT_TYPE","text/plain; charset=UTF-8"); 
        props.setProperty("PROGRAM_NAME", "WF_DIGSIG");
        props.setProperty("PROGRAM_TAG", "WF_DIGSIG");
        props.setProperty("FILE_FORMAT", "text");
        props.setProperty("LANGUAGE", "US");
        props.setProperty("ORACLE_CHARSET", "UTF8");
     
     Long fileId = null;
     
     try   {
           // The empty LOB row is committed before updateLOBEntry writes and commits the text in
           // its own PL/SQL block. Any failure is rethrown as OAException carrying only the
           // message.
           fileId = gfm.createEmptyLOB(props, Boolean.FALSE).getFileID();
           oatransaction.commit();
           updateLOBEntry(pageContext,desc,String.valueOf(fileId));
     } catch (Exception ex)  {
        throw new OAException(ex.getMessage());
     }
     
     return String.valueOf(fileId);
        
     }
     
     /**
     * Writes the encoded text into the FND_LOBS entry with the given file id
     */
     private void updateLOBEntry(OAPageContext pageContext, String desc, String fileId) {
        
        oracle.apps.fnd.framework.server.OADBTransaction oatransaction = pageContext.getRootApplicationModule().getOADBTransaction();
        Connection jdbcConn = ((oracle.apps.fnd.framework.server.OADBTransactionImpl)oatransaction).getJdbcConnection();
         
        // URL-encode the text as UTF-8
        
        String text = URLEncoder.encode(desc,"UTF-8");
        text = escapeNewLineCharacter(text); 
        
        OracleCallableStatement stmt = null;
        // The encoded text is bound as a CLOB, converted to a BLOB in the database's default
        // character set, and stored. An id or name that matches no row updates nothing and raises
        // no error.
        String sql = "declare "+
             "  l_blob        blob; "+
             "  l_clob        clob; "+
             "  l_amt         integer := dbms_lob.lobmaxsize; "+
             "  l_dest_offset integer := 1; "+
             "  l_src_offset  integer := 1; "+
             "  l_csid        integer := dbms_lob.default_csid; "+
             "  l_ctx         integer := dbms_lob.default_lang_ctx; "+
             "  l_warn        integer; "+
             " begin "+
             "  l_clob := :1; "+
             "  dbms_lob.createTemporary( l_blob, false ); "+
             "  dbms_lob.convertToBlob( l_blob, "+
             "                         l_clob, "+
             "                         l_amt, "+
             "                         l_dest_offset, "+
             "                         l_src_offset, "+
             "                         l_csid, "+
             "                         l_ctx, "+
             "                         l_warn ); "+
             " update FND_LOBS set FILE_DATA = l_blob where FILE_ID = :2 and FILE_NAME = '_WF_DIGSIG_TEMP'; "+
             " commit; "+
             " end;";
        
        try {
           stmt = (OracleCallableStatement)jdbcConn.prepareCall(sql);
           stmt.setString(1, text);
           // fileId must be a decimal that fits in an int. A NumberFormatException is not turned
           // into OAException here.
           int fId = Integer.parseInt(fileId);
           stmt.setInt(2, fId);
           stmt.execute();
        } catch (java.sql.SQLException sqlex) {
            throw new OAException(sqlex.getMessage());
        } finally {
            try {
                if(stmt != null) {
                    stmt.close();
                }
            } catch(Exception ex) {
                throw new OAException(ex.getMessage());
            }
        }
        
     }

     /**
     * Replaces the %0A hex code with a ~0A code to preserve formatting
     */
    
    private String escapeNewLineCharacter(String text) {
        String newText = null;
        // Only the URL-encoded line feed is changed: "a%0Ab" becomes "a~0Ab".
        newText = replaceAll(text,"%0A","~0A");
        
        return newText;
    }
    
    
    
    /**
     * This should be invoked after the signature has completed on the client side 
     * and execution has returned control to the server for this session.
     * Will set the signature response on the browser sign request 
     * object. Records the signature in the database and, unless signing was 
     * cancelled or failed, verifies it.
     *
     * @param sigID <code>sigID</code> the identifier for the signature
     * @param browserSignResponse <code>browserSignResponse</code> not used
     * @param browserResponse <code>browserResponse</code> the response as 
     * returned by the applet
     * @param browserSignature <code>browserSignature</code> the signature value 
     * as returned by the applet
     * @param sigData2 <code>sigData2</code> optional signature data as is passed 
     *            from the applet
     * @param sigData3-9 optional signature data as is passed from the applet   
     * @param conn <code>conn</code> the database connection
     * @param dbcFileName <code>dbcFileName</code> the full name of the database 
     * configuration file for this instance. this is typically required by the 
     * keystore and other configuration based spi flavors
     * @return <code>String</code> a string constant indicating the outcome of 
     * signing and verification
     * @exception  <tt>DigSigError</tt> superclass of all expected errors in the API
     */ 
    public String finishSignOnline(int sigID, String browserSignResponse, 
        String browserResponse, String browserSignature, String sigData2,String sigData3,String sigData4,String sigData5, 
        String sigData6, String sigData7,String sigData8,String sigData9,
        Connection conn, String dbcFileName) throws DigSigError
    {
      OracleCallableStatement stmt = null;
      String signature = null;
      CLOB signatureCLOB = null;
      int sigStatus = 200;
      int rc = 0;
      String requestedType = null;
      String requestedId = null;
        
      try
      {   
        //get the requested signertype and signerid for the signature operation       
        String req_signer = "begin WF_Digital_Security_Private.Get_Requested_Signer(:1,:2,:3);end;";
        stmt = null;
        String org_id = "-1";
        stmt = (OracleCallableStatement)conn.prepareCall(req_signer);
        stmt.setString(1, String.valueOf(sigID));
        stmt.registerOutParameter(2, java.sql.Types.VARCHAR);
        stmt.registerOutParameter(3, java.sql.Types.VARCHAR);
        stmt.executeUpdate(); 
        requestedType = stmt.getString(2);
        requestedId = stmt.getString(3);
        if (stmt != null) try { stmt.close(); stmt  = null; } catch(SQLException ignored) {}
        
        //Setup the override properties for the digitalsignaturemanager
        Properties prop = new Properties(); 
        // Properties.put throws NullPointerException for a null value. A null requested signer or
        // a null sigData2 to sigData9 therefore ends as error type 5 before the response is set.
        prop.put("reqSignertype", requestedType);
        prop.put("reqSignerID", requestedId);
        prop.put("oracle_security_digsig_sigData2", sigData2);
        prop.put("oracle_security_digsig_sigData3", sigData3);
        prop.put("oracle_security_digsig_sigData4", sigData4);
        prop.put("oracle_security_digsig_sigData5", sigData5);
        prop.put("oracle_security_digsig_sigData6", sigData6); 
        prop.put("oracle_security_digsig_sigData7", sigData7);
        prop.put("oracle_security_digsig_sigData8", sigData8);
        prop.put("oracle_security_digsig_sigData9", sigData9);
        // This creates bsr for this signature's flavor, so it has to run before
        // setBrowserSignResponse. On a fresh instance bsr is still null until this call.
        initialiseDigSigObjects(sigID,conn,dbcFileName);
        
        //Set this into the bsr object 
        rc = bsr.setBrowserSignResponse(browserSignature, browserResponse,prop);
        //-2: signing cancelled, -1: signing failed
        if (rc == -2)
        {
           //User cancelled signing, no need for certificate nor for verification, 
           //nor for authorization.
           sigStatus = -201;
           signature = null;
        }
        else if (rc == -1)
        {
           //Unable to generate signature due to some problem
           sigStatus = -200;
           signature = null;
        }
        else
        {
           signature = bsr.getSignature();   
        }
                
        //Update the database entry for this signature with the provided sigdata
        stmt = (OracleCallableStatement)conn.prepareCall(
               "BEGIN WF_Digital_Security_Private.Update_Signed_Sig(P_Sig_ID    => :sigID, P_Signature => :sig,"+
               " P_Status    => :sigStatus, P_ReturnCode => :4); END;");
        stmt.setInt(1, sigID);
        signatureCLOB = createTemporaryCLOB(conn);
        // For a cancelled or failed signing the signature is null and nothing is written, so an
        // empty CLOB is stored with status -201 or -200.
        writeToCLOB(signatureCLOB,signature); 
        stmt.setCLOB(2, signatureCLOB);
        stmt.setInt(3, sigStatus);
        stmt.registerOutParameter(4, java.sql.Types.INTEGER);
        stmt.executeUpdate();
        // A return code of -1 becomes error type 11. After the update, cancelled and failed
        // signings return without verification; only a returned signature goes on to verifySig.
        if(stmt.getInt(4) == -1)
        {
            throw new DigSigError(11,new Exception("Failed to update the signature entry"));    
        }
        
        //Now call verify to set the cert data and the status appropriately 
        if (rc == -2)
          return E_VERIFYCANCEL;
        else if(rc == -1)
          return E_VERIFYFAILURE;         
        else        
          return verifySig(sigID, conn,dbcFileName);
      }
	  catch(SQLException sql)
	  {	
            logExceptionToTable(conn, sql, 1, sigID);
            throw new DigSigError(1, sql);
	  }
        
      catch(IOException ioe)
      {
        logExceptionToTable(conn, ioe, 14, sigID);
        throw new DigSigError(14,ioe);
      }
        
      catch(DigitalSignatureException dise)
      {
         logExceptionToTable(conn, dise, 5, sigID);
         throw new DigSigError(5,dise);
      }

      catch(DigSigError dige)
      {
         // DigSigErrors coming from verifySig are written to the table here, since verifySig
         // itself only prints its failures.
         logExceptionToTable(conn, dige, dige.getErrType(), sigID);
         throw dige;
      } 
        
      catch (Exception e) 
      {
        logExceptionToTable(conn, e, 5, sigID);
        throw new DigSigError(5,e);
      }
      finally
      {
        // On every path the temporary CLOB is freed through its own connection, and then the
        // statement is closed.
        freeTemporaryCLOB(signatureCLOB);
        if (stmt != null) try { stmt.close(); stmt=null; } catch(SQLException ignored) {}
      }
        
    }

   /**
    * Method to verify the signature and get the result. Verification 
    * only requires the sigid to be specified. 
    *
    * @param sigID <code>sigID</code> the sigID of the signature that is 
    * to be verified
    * @param conn <code>conn</code> the database connection
    * @param dbcFileName <code>dbcFileName</code> the full name of 
    * the database configuration file
    * @return <code>String</code> a string indicating success or failure of the
    * signature verification operation
    * @exception  <tt>DigSigError</tt> superclass of all expected errors 
    * in the API
    */
    public String verifySig(int sigID,Connection conn, String dbcFileName) throws DigSigError
    {
      OracleCallableStatement stmt = null; 
      String plainText = null;
      String signature = null;
      int certID = 0;
      int status = 0;
      String msg = null;
      
      try
      { 
        stmt = (OracleCallableStatement)conn.prepareCall("Begin WF_Digital_Security_Private.GetVerifyData(:sig_id, :2, :3); end;");
        stmt.setInt(1, sigID);
        stmt.registerOutParameter(2, java.sql.Types.CLOB);
        stmt.registerOutParameter(3, java.sql.Types.CLOB);
        stmt.executeUpdate();
        // readFromCLOB turns a missing CLOB into "", so an absent plaintext is verified as zero
        // bytes instead of failing here.
        plainText = readFromCLOB(stmt.getCLOB(2));
        signature = readFromCLOB(stmt.getCLOB(3));
        if (stmt != null) try { stmt.close(); stmt  = null; } catch(SQLException ignored) {}
        
        //Obtain the verifer object for this digsigmanager and use the same
        initialiseDigSigObjects(sigID,conn,dbcFileName);
        verifier.start();
        verifier.update(plainText.getBytes("UTF-8"));
        verifier.updateSignature(signature);
        
        // A false result stores status -300 with certificate id 0 and skips authorization.
        if (verifier.finish()) //normal verification completed 
        {
          status = 300;
          certID = new Integer(verifier.getSignatureProperties().getSignerCertificateID());
          msg = E_VERIFYSUCCESS;
        }
        else
        {
          certID = 0;
          status = -300;
          msg = E_VERIF_FAILURE;
        }
	 
        //Update the database entry for this signature with the verify data and status
        stmt = (OracleCallableStatement)conn.prepareCall("Begin WF_Digital_Security_Private.Update_Verified_Sig(" 
        +"P_SIG_ID => :sigID, P_CERT_ID => :sigCertID, P_STATUS => :sigStatus, P_RETURNCODE => :4); End;");
        stmt.setInt(1, sigID);
        stmt.setInt(2, certID);
        stmt.setInt(3, status);
        stmt.registerOutParameter(4, java.sql.Types.INTEGER);
        stmt.executeUpdate();
        int rc = stmt.getInt(4);
        if (stmt != null) try { stmt.close(); stmt  = null; } catch(SQLException ignored) {}
                
	    // The return code was read before the statement was closed. A value of -1 becomes error
	    // type 11.
	    if(rc == -1)
        {
            throw new DigSigError(11,new Exception("Failed to update the signature entry"));   
        }
	    //Authorization for the signature
	    if (status == 300)
	    {
	        // Authorization runs only after a successful verification.
	        stmt = (OracleCallableStatement) conn.prepareCall("Begin WF_Digital_Security_Private.Authorize_Signature"
            +"(P_SIGNATURE_ID => :sigID, P_OUTCOME => :2); End;");
            stmt.setInt(1, sigID);
            stmt.registerOutParameter(2, java.sql.Types.VARCHAR);
            stmt.executeUpdate();
            String r = stmt.getString(2);
            if (stmt != null) try { stmt.close(); stmt  = null; } catch(SQLException ignored) {}
            // Only the exact outcome "AUTHORIZED" counts. A null outcome throws
            // NullPointerException, which none of the catches below handle.
            if (!r.equals("AUTHORIZED"))
            {
              status = -400;
              msg = E_AUTH_FAILURE;
            }
            else
            {
              status = 400;
              msg = E_VERIFYSUCCESS;
            }
	    }
        // The result is SUCCESS, VERIFY_FAILURE or AUTH_FAILURE.
        return msg;
    }
	catch(SQLException sql)
	{
        // Failures here are printed but not written to the table. The DigSigError for a failed
        // update passes through unchanged.
        logException(sql);
        throw new DigSigError(1, sql);
	}
        
      catch(IOException ioe)
      {
         logException(ioe);
         throw new DigSigError(14,ioe);
      }
        
      catch(DigitalSignatureException dse)
      {
         logException(dse);
         throw new DigSigError(5,dse);
      }
      finally
      {
        if (stmt != null) try { stmt.close(); stmt=null; } catch(SQLException ignored) {}
      }
    }
    
    /**
     * Checks the validity of the signer certificate once the validation 
     * offset of the signature policy has elapsed and records the outcome
     *
     * @param sigID <code>sigID</code> the sigID of the signature that is 
     * to be validated
     * @param conn <code>conn</code> the database connection
     * @param dbcFileName <code>dbcFileName</code> the full name of 
     * the database configuration file
    */
    public void validateSig(int sigID, Connection conn, String dbcFileName) throws DigSigError
    {
      PreparedStatement stmt = null;
      String signature = null;
      OracleCallableStatement updstmt_cb = null;
      
      try
      {
        // The CERT column, not the signature value, is read into the signature variable. It is the
        // base64 certificate handed to getCrlUrls and to validateCert.
        stmt = conn.prepareStatement("SELECT Certs.CERT,Sigs.SIGNED_DATE,Sigs.SIG_FLAVOR,SIG_POL.VALIDATION_OFFSET_TIME FROM "+
                                    "WF_DIG_SIGS Sigs,WF_DIG_CERTS Certs,WF_SIGNATURE_POLICIES SIG_POL "+
                                    "WHERE Sigs.SIG_ID = :sid and Certs.Cert_id=Sigs.CERT_ID AND SIG_POL.SIG_POLICY=Sigs.SIG_POLICY");
        stmt.setInt(1, sigID);
        OracleResultSet rs = (OracleResultSet)stmt.executeQuery();
        DATE signed_date = null;
        String sig_flavor = null;
        int delay = 0;
        if (!rs.next())
         throw new DigSigError(1,new Exception("No data available for validation with sigid="+sigID));
        else
        {
         signature = readFromCLOB(rs.getCLOB("CERT"));
         signed_date = rs.getDATE("SIGNED_DATE");
         sig_flavor = rs.getString("SIG_FLAVOR");
         delay = rs.getInt("VALIDATION_OFFSET_TIME"); 
        }   
        
        rs.close();
         
   		//wrap in a caltime to enable calculation based on the delay
   		Calendar finalTime = Calendar.getInstance();
   		// The validation instant is the signing time plus VALIDATION_OFFSET_TIME minutes. For
   		// example, a signature made at 10:00 with an offset of 90 gives 11:30. A null SIGNED_DATE
   		// throws here and ends in the generic catch with status 500.
   		finalTime.setTime(new Date(signed_date.timestampValue().getTime()));
   		finalTime.add(Calendar.MINUTE,delay);

        //stays -2 while the validation offset has not elapsed
        int rc = -2;
   		//Check whether current date / time is later than the newtime
   		if (! (Calendar.getInstance().before(finalTime)))
   		{       
            //Use the OXTA outbound proxy settings if enabled
            String useProxy = System.getProperty("OXTAOutUseProxy");
            // These are JVM-wide system properties, so the proxy applies to every later connection
            // in the process and stays set afterwards. If OXTAOutProxyHost or OXTAOutProxyPort is
            // unset, Properties.put receives null, throws NullPointerException, and ends as status
            // 500.
            if ((useProxy != null) && (useProxy.equalsIgnoreCase("TRUE")))
            {
              System.getProperties().put("proxySet", "true");
              System.getProperties().put("proxyHost", System.getProperty("OXTAOutProxyHost"));
              System.getProperties().put("proxyPort", System.getProperty("OXTAOutProxyPort"));
            }

            //used to get the connection, initializers and set up the certificate chain etc
            initialiseDigSigObjects(sigID,conn,dbcFileName);
         		 
            //in CRL mode pass the CRL urls of the issuer to the validator
            ValidatorStore store = null; 
            // The comparison is case-sensitive. The issuer's URLs are numbered from 1, so two rows
            // set ...Validator.CRL.URL1 and ...Validator.CRL.URL2 in the manager's configuration.
            if ("CRL".equals(myValMode))
            {
                Vector caurls = getCrlUrls(signature,conn);
                for (int i=0; i<caurls.size(); i++)
                {
                  dsm.getConfiguration().put("oracle.security.digsig.Validator.CRL.URL"+(i+1),(String)caurls.elementAt(i));
                }
            }
            // A store class is loaded only when the name is non-blank and not the literal NULL in
            // any case. Otherwise validateCert receives a null store. Only an X509CRLVStore gets
            // the connection.
            if (this.myValStore != null && this.myValStore.trim().length() != 0
                  && !this.myValStore.equalsIgnoreCase("NULL"))
            {
              store = (ValidatorStore)Class.forName(this.myValStore).newInstance();
              if (store instanceof X509CRLVStore)
                ((X509CRLVStore)store).setDBConnection(conn);
            }
         		// This is reached only when the current time is at or past finalTime. The
         		// certificate is then checked as of finalTime, not as of now.
         		rc = dsm.getValidator(store).validateCert(signature,finalTime.getTime());
        }
         		             		
        int status = 0;
        // A result of 0 is stored as 600 and -1 as -600. Every other code, including -2 when the
        // offset has not yet elapsed, is stored as 500.
        if (rc == 0)
        {
          status = 600;
        }
        else if (rc == -1)
        {
          status = -600;
        }
        else
        {
          status = 500;
        }          
        //Update the signature table entry with the validation status
        updstmt_cb = (OracleCallableStatement)conn.prepareCall("Begin WF_Digital_Security_Private.update_validated_sig(:sig_id, :S_VAL, :3); end;");
        updstmt_cb.setInt(1,sigID);
        updstmt_cb.setInt(2,status);
        updstmt_cb.registerOutParameter(3,java.sql.Types.INTEGER);
        updstmt_cb.executeUpdate();  
        
	  }

        
		catch(SQLException sql)
		{
            // No Exception leaves this method: each failure is recorded with status 500 through
            // logExceptionToTable, and the caller learns the outcome only from the table.
            logExceptionToTable(conn, sql, 500, sigID);
		}
        
        catch(IOException ioe)
        {
            logExceptionToTable(conn, ioe, 500, sigID);
        }
        
        catch(DigitalSignatureException dise)
        {
            logExceptionToTable(conn, dise, 500, sigID);
        }
        
        catch(ClassNotFoundException cnfe)
        {
            logExceptionToTable(conn, cnfe, 500, sigID);
        }
        catch(InstantiationException ie)
        {
            logExceptionToTable(conn, ie, 500, sigID);
        }
        catch(IllegalAccessException iae)
        {
            logExceptionToTable(conn, iae, 500, sigID);
        }
        catch(Exception e) 
        {
            logExceptionToTable(conn, e, 500, sigID);
        }
        finally
        {
           if (updstmt_cb != null) try {updstmt_cb.close(); updstmt_cb=null;} catch (SQLException ignored){}
           if (stmt != null) try { stmt.close(); stmt=null; } catch(SQLException ignored) {}
        }
    }

	/**
	 * Returns the flavor being used for this object and object 
	 * type. 
	 * Overloaded version of getSigDetails, still kept for backward
	 * compatibility
	 * @param wf_objtype <code>wf_objtype</code> the type of object for which 
	 * maintenance is to be performed
	 * @param wf_objkey <code>wf_objkey</code> the id of the object in the table 
	 * for which the digital signature will be required
	 * @param conn <code>conn</code> the database connection
	 * @return <code>String</code> a string indicating the digital signature 
	 * flavor chosen by the user
	 * @exception  <tt>DigSigError</tt> superclass of all expected errors in 
	 * the API
	 * @see DigSigAPI#getSigDetails
	 * @see DigSigUtil
	 */
	public String getSigFlavor(String wf_objtype, int wf_objkey, 
	                                            Connection conn) throws 
	                                                                DigSigError
	{
		String sigFlavor = getSigDetails(wf_objtype, wf_objkey, 
		                                          conn).getProperty("FWK_SIG_FLAVOR");
		return sigFlavor;
	}

    /**
     * Gets the signature details for a specific object type & key combination.
     * The properties returned may contain "SIG_REQUIRED", "FWK_SIG_FLAVOR",
     * "EMAIL_SIG_FLAVOR", and "RENDER_HINT"; a property is left out when 
     * the database returns no value for it.
     *
     * @param wf_objtype <code>wf_objtype</code> the type of object for which 
     * maintenance is to be performed
     * @param wf_objkey <code>wf_objkey</code> the id of the object in the table 
     * for which the digital signature will be required
     * @param conn <code>conn</code> the database connection
     * @return <code>Properties</code> the signature details
     * @exception  <tt>DigSigError</tt> superclass of all expected errors in the API
     * @see DigSigAPI#getSigFlavor
     * @see DigSigUtil
     */
	public Properties getSigDetails(String wf_objtype, int wf_objkey, 
	                                           Connection conn) throws 
	                                                                DigSigError
	{
		OracleCallableStatement stmt = null;
		try 
		{
		stmt = (OracleCallableStatement) conn.prepareCall("BEGIN WF_Notification.GetSignatureRequired(:1,:2,:3,:4,:5,:6); END;");
		String required = null;
		String sigFlv = null;
		String emlSigFlv = null;
		String hint = null;
		stmt.setString(1, wf_objtype);
		stmt.setInt(2, wf_objkey);
		// The out values are capped at 1, 255, 255 and 20 characters.
		stmt.registerOutParameter(3, java.sql.Types.VARCHAR, 0,1);
		stmt.registerOutParameter(4, java.sql.Types.VARCHAR, 0,255);
		stmt.registerOutParameter(5, java.sql.Types.VARCHAR, 0,255);
                stmt.registerOutParameter(6, java.sql.Types.VARCHAR, 0,20);
		stmt.executeUpdate();
		required = stmt.getString(3);
		sigFlv = stmt.getString(4);
		emlSigFlv = stmt.getString(5);
		hint = stmt.getString(6);
		Properties props = new Properties();
		// Null outputs are left out, so getProperty returns null for them. getSigFlavor then
		// returns null when no framework flavor is set.
		if(required != null) props.setProperty("SIG_REQUIRED", required);
		if(sigFlv != null) props.setProperty("FWK_SIG_FLAVOR", sigFlv);
		if(emlSigFlv != null) props.setProperty("EMAIL_SIG_FLAVOR", emlSigFlv);
		if(hint != null) props.setProperty("RENDER_HINT", hint);
		return props;
		}
		catch (SQLException sql) 
		{
			throw new DigSigError(1, sql);
		}
		finally 
		{
			if (stmt != null) try { stmt.close(); stmt=null; } catch(SQLException ignored) {}
		}
	}

	/**
	 * Using reflection creates an instance of the CertificateMapper based on the passed in string
	 * This object is required to create the digitalsignaturemanager object. Only main reason for the
	 * wrapper is to return a digsigerror if something goes wrong
	 * @param mymapper <code>mymapper</code> the class name of the certificate mapper
	 */
	
	private CertificateMapper createCertMapper(String mymapper) throws DigSigError 
	{
		CertificateMapper cm = null;
		try 
		{
			// A class that is not a CertificateMapper raises ClassCastException, which is not
			// turned into a DigSigError.
			cm = (CertificateMapper) Class.forName(mymapper).newInstance();
		}
		catch (ClassNotFoundException cnfe)
		{
			throw new DigSigError(2,cnfe);
		}
		catch (InstantiationException ie)
		{
			throw new DigSigError(3,ie);
		}
		catch (IllegalAccessException iae)
		{
			throw new DigSigError(4,iae);
		}
		return cm;
	}
    
    /** 
     * Creates a temporary CLOB on the given connection
     */
    private static CLOB createTemporaryCLOB(Connection dbConnection)
     throws SQLException
    {
      OracleCallableStatement stmt = null;
      CLOB tempCLOB = null;
      try
      {
       // The temporary CLOB is cached and lives until freeTemporaryCLOB. Every caller here frees
       // it in a finally block.
       stmt = (OracleCallableStatement)
        dbConnection.prepareCall("BEGIN "
         +"dbms_lob.createTemporary(lob_loc=>:LOB_LOCATOR,"
         +"cache=>true);"
         +"END;");
       stmt.clearDefines();
       stmt.registerOutParameter(1, java.sql.Types.CLOB);
       stmt.executeUpdate();
       tempCLOB = stmt.getCLOB(1);
      }
      finally
      {
       if(stmt != null) try { stmt.close(); stmt = null; } catch (SQLException ignored){}
      }
     return tempCLOB;     
    }

    
    /**
     *Wrapper to enable easy writing to a clob setter
     */
     private static void writeToCLOB(CLOB oClob, String oData) throws SQLException, IOException
     {
      Writer oWriter = null;
      // Null data leaves the CLOB empty.
      if (oData != null)
      {
       oWriter = oClob.getCharacterOutputStream();
       oWriter.write(oData);
       oWriter.flush();
       oWriter.close();
      }
     }
     
    /**
     * Reads the whole content of the clob into a string
     **/
     private static String readFromCLOB(CLOB lob) throws SQLException,IOException
     {
      char[] buffer=null;
      int offset=0;
      String result="";    
      if (lob != null)
      {
       int length = lob.getBufferSize();  
       buffer = new char[length];
       StringWriter oWriter = new StringWriter();
       Reader current = lob.getCharacterStream();
       // read returns -1 at the end of the stream. The buffer size only sets the chunk length, so
       // content of any length is read.
       while ((offset = current.read(buffer,0,length)) > 0) 
       {
        oWriter.write(buffer,0,offset);
       }

       oWriter.flush();  
       result = oWriter.toString();
       oWriter.close();
       current.close();
      }
      return result;    
     }

    /**
     *wrapper to cleanup the temporary clob
     **/
     private static void freeTemporaryCLOB(CLOB oClob)
     {
      // Errors are ignored so that cleanup in a finally block cannot replace the exception already
      // propagating.
      if (oClob != null)
      {
       OracleCallableStatement stmt=null;
       try
       {
        stmt=(OracleCallableStatement)
             oClob.getConnection().prepareCall(
             "BEGIN dbms_lob.freeTemporary(lob_loc => :LOB_LOCATOR);END;");
        stmt.setCLOB(1,oClob);
        stmt.executeUpdate();
       }
       catch(SQLException ignored)
       {
       }
       finally
       {
        if(stmt!=null) try {stmt.close();stmt=null;}catch(SQLException F){}
       }
      }
     }
    
    /**
     * utility to generate statement close.
     */
    private static void closeStatement(Statement stmt)
    {
      if(stmt!=null) try {stmt.close();stmt=null;} catch(SQLException F){}      
    }

    /**
     *  Creates the objects required for the signaturing operation for the spi 
     *  flavor of the given signature, unless they are already set up
     */

    private void initialiseDigSigObjects(int sigID, Connection conn,String dbcFileName) throws DigSigError
    {
      // Objects are reused only when the same signature id asks again after a successful set-up.
      // Any other id makes getSPIFlavors fetch the SPI class names for that signature, and those
      // overwrite the my* fields even when the objects are then kept.
      if (sigID != mySigID || !objectsInitialised)
      {
       	// set the different spiflavors of the objects 
	    // no spi classes reinitialisation done if flavor the same
        getSPIFlavors(conn,sigID);
       	// getSPIFlavors sets objectsInitialised by comparing the fetched flavor with myFlavor.
       	// When it comes back true, the existing dsm, bsr and verifier are kept and mySigID is not
       	// updated, so the next call for this signature fetches the flavor again.
       	if (objectsInitialised)
          return;
      
        try
        {
    		Properties prop = new Properties();  
    		prop.put("oracle.security.digsig.browsersignrequest.provider.EXTERNAL",
                     myBSRSPI);
            if (myValStore != null)
               prop.put("validatorstore", myValStore);
            // Any mode other than exactly "CRL", including null, selects the external validator
            // and registers myValidatorSPI as its provider.
            if ("CRL".equals(this.myValMode))
            {
              prop.put("oracle.security.digsig.validator.mode.default","crl");
            }
            else
            {
              prop.put("oracle.security.digsig.validator.mode.default","external");
              prop.put("oracle.security.digsig.validator.provider.EXTERNAL",myValidatorSPI);
            }
            // The external verifier provider is registered only for the EXTERNAL format. PKCS7
            // asks the manager for verifier type 2, and every other format asks for -1.
            if ("EXTERNAL".equals(mySigFormat))
              prop.put("oracle.security.digsig.verifier.provider.EXTERNAL",myVerifierSPI);
            //added to enable transmittal of the dbcFile name if required by 
            //this flavor
            prop.put("dbcFileName",dbcFileName);
    		String tpass = dbcFileName;
    		char [] storepass = tpass.toCharArray();
    		KeyStoreWrapper ksw = null;
    		ksw = new KeyStoreWrapper(dbcFileName, storepass,
                                      new WFKeystoreProvider(), "WFKS");
            CertificateMapper certmapper = createCertMapper(myCM);
            // The mapper has to be a WFCertMapper because it is handed the dbc file name. Any
            // other class configured for the flavor fails with error type 12.
            if (certmapper instanceof WFCertMapper )
              ((WFCertMapper)certmapper).setDbcFileName(dbcFileName);
            else
              throw new DigSigError(12,
                                    new Exception("Application cast failure: " +
                                                  "certmapper not instance of " +
                                                  "WFCertMapper "));
            
            
            dsm = new DigitalSignatureManager(ksw,certmapper, prop);
            bsr = dsm.getBrowserSignRequest(-1);
            
            if ("PKCS7".equals(mySigFormat))
              verifier = dsm.getVerifier(2);
            else
              verifier = dsm.getVerifier(-1);
              
            // Throwing here leaves objectsInitialised false, so the set-up is retried on the next
            // call.
            if (dsm == null || bsr == null || verifier == null)
                throw new DigSigError(9,new Exception("unable to initialise digitalsignature objects"));

            // Both are set only after every object was built. A failure above leaves
            // objectsInitialised false, so the next call retries the full set-up.
            objectsInitialised = true;
            mySigID = sigID;

        }
		catch(DigitalSignatureException dise)
		{
            logException(dise);
            String msg = dise.getMessage();
		    // Only this exact message, after trimming, maps to error type 15. Any other wording
		    // from the library becomes type 5.
		    if (msg != null && msg.trim().equals("Internal error - DigitalSignatureException: No trusted certificates in key store"))//no trusted certs
		    {
              throw new DigSigError(15,dise);
		    }
			else
			{
              throw new DigSigError(5,dise);
			}

		}

      }
      else
      {
        return;
      }
    }
   
   /** Returns the CRL urls registered for the issuer of the given 
    * base64 encoded certificate
    */
    private Vector getCrlUrls(String sig , Connection con)
    {
      Vector res = new Vector();
      PreparedStatement stmt = null;
      ResultSet rs = null;
      try
      {
        // A null or blank certificate gives an empty list, so no CRL URL is configured.
        if (sig ==null || sig.trim().length() == 0)
          return res;

        // Surrounding whitespace is trimmed before base64 decoding. When getName returns null, the
        // issuer's toString form is matched against CA_NAME instead. Any failure is only printed,
        // and the method returns the URLs gathered so far, often none.
        X509 cert = new X509(Utils.fromBase64(sig.trim()));
        String ca = cert.getIssuer().getName();
        if (ca ==null)
          ca = cert.getIssuer().toString();
        stmt = con.prepareStatement("SELECT CA_URL from WF_DIG_CAS where CA_NAME=:caname");
        stmt.setString(1, ca);
        rs = stmt.executeQuery();
        while (rs.next())
        {
          res.add(rs.getString("CA_URL"));
        }
        rs.close();
      }
      catch (Exception e)
      {
        logException(e);
      }
      finally
      {
        if (stmt != null) try {stmt.close();stmt=null;} catch (SQLException ignored){}
      }
      return res;
    }
    
    
    /**
     *  Method which sets the SPI objects required by this API by retrieving the flavor for the passed
     *  in signatureid.
     */
    public void getSPIFlavors(Connection conn, int sigID) throws DigSigError
    {
        OracleCallableStatement stmt = null;
		try
		{
            stmt = (OracleCallableStatement)conn.prepareCall(
            "Begin WF_Digital_Security_Private.Get_SPI_Info(:P_Signature_id, :P_Flavor,"
            +":P_BSR, :P_Verifier, :P_Validator,:P_CertMapper, :P_Validator_Store,"
            +":P_Validation_Mode, :P_Signature_Format,:P_Signature_Mode); end;");
            
			stmt.setInt(1, sigID);
			stmt.registerOutParameter(2, java.sql.Types.VARCHAR);
			stmt.registerOutParameter(3, java.sql.Types.VARCHAR);
			stmt.registerOutParameter(4, java.sql.Types.VARCHAR);
			stmt.registerOutParameter(5, java.sql.Types.VARCHAR);
			stmt.registerOutParameter(6, java.sql.Types.VARCHAR);
			stmt.registerOutParameter(7, java.sql.Types.VARCHAR);
			stmt.registerOutParameter(8, java.sql.Types.VARCHAR);
			stmt.registerOutParameter(9, java.sql.Types.VARCHAR);
            stmt.registerOutParameter(10, java.sql.Types.VARCHAR);
			stmt.executeUpdate();
            
			String v2 = stmt.getString(2);
			myBSRSPI = stmt.getString(3);
			myVerifierSPI = stmt.getString(4);
			myValidatorSPI = stmt.getString(5);
			myCM = stmt.getString(6);
			myValStore = stmt.getString(7);
			myValMode = stmt.getString(8);
            mySigFormat = stmt.getString(9);
            mySigMode = stmt.getString(10);

            //if flavor null, then no need to proceed
            if (v2 == null || myBSRSPI == null || myCM == null )
            {
              // The flavor, the BSR class and the mapper class are required. The fields above
              // already hold the new values when this is thrown.
              throw new DigSigError(1,
                                    new Exception("no matching spi flavor available in the database"));
            }
	        // A flavor that differs from myFlavor makes initialiseDigSigObjects rebuild all
	        // objects.
	        if (!v2.equals(myFlavor))
            //different spi flavor in use
            {
              objectsInitialised = false;
            }
            else
            {
              objectsInitialised = true;
            }
         
		}
		catch (SQLException sql) 
		{
            logException(sql);
			throw new DigSigError(1, sql);
		}
		finally 
			{
			if (stmt != null) try { stmt.close(); stmt=null; } catch(SQLException ignored) {}
		}
    }
    
    /**
     * err is passed as P_STATUS, so the error type the caller picks becomes the stored status of
     * the signature. Any failure while logging is swallowed, so the exception the caller throws
     * next is the one that propagates.
     */
    public void logExceptionToTable(Connection dbConnection,Exception e, int err, int sigid)
    {
       logException(e);
       OracleCallableStatement stmt = null;
       try
       {
           stmt = (OracleCallableStatement)dbConnection.prepareCall("Begin WF_Digital_Security_Private.Update_Sig_Error(:P_SIG_ID, :P_STATUS,:P_ERRBUF, :P_Returncode); end;");
           stmt.registerOutParameter(4,java.sql.Types.INTEGER);
           stmt.setInt(1,sigid);
           stmt.setInt(2,err);
           stmt.setString(3,e.toString());
           stmt.executeUpdate();
       }
       catch (Exception ignored){}
       finally
       {
         if (stmt != null) try{stmt.close();stmt=null;}catch (SQLException ignored){}
       }

    }

    private void logException(Exception e)
    {
       e.printStackTrace();
    }
    
    
    /**
     *  Method used to perform string unescaping of quotes and other characters
	 */
     private String unEscape(String pString)
     {
       // "&amp;nbsp;" becomes "&nbsp;" first, and then "&quot;" becomes a double quote. For
       // example, say &quot;hi&quot;&amp;nbsp; becomes say "hi"&nbsp;. No other entity is touched,
       // and null input throws.
       return replaceAll(replaceAll(pString, "&amp;nbsp;", "&nbsp;"), "&quot;", "\"");
     }
    
     
     /**
      * Replaces all occurences of the search string found within the 
      * original string with the replacer string
      */
     public static String replaceAll( String original, String search, String replacer )
     {
         StringBuffer sb = new StringBuffer();
         int start = 0;
         int index = 0;
         // search must be non-empty, or indexOf keeps returning start and the loop never ends.
         // Matches are taken left to right without overlap, and inserted text is not searched
         // again: ("a%0Ab%0A", "%0A", "~0A") gives "a~0Ab~0A".
         while ( (index = original.indexOf(search, start)) >= 0 )
         {
             sb.append(original.substring(start, index));
             sb.append(replacer);
             start = index + search.length();
         }
         sb.append(original.substring(start));
         return sb.toString();
     }


}
