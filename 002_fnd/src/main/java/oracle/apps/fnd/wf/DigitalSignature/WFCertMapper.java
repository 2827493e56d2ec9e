package oracle.apps.fnd.wf.DigitalSignature;

import java.sql.Connection;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.wf.DigitalSignature.loader.CLOBUtils;
import oracle.apps.fnd.wf.DigitalSignature.loader.CertificateWrapper;
import oracle.jdbc.OracleCallableStatement;
import oracle.security.digsig.CertificateMapper;
import oracle.security.digsig.DigitalSignatureException;
import oracle.sql.CLOB;

/** <p> This class implements the CertificateMapper interface.
  * The main purpose is to provide the digital signature implementation with the ability
  * to store and retrieve cetificates used in signatures from the oracle apps
  * database. This is strictly a proxy class, the real work is done by
  * pl-sql procedures in the WF_Digital_Security_Private package.
  * </p>
  */

public class WFCertMapper implements CertificateMapper
{
  public static final String RCS_ID = "$Header: WFCertMapper.java 120.2 2007/12/14 10:32:08 dsardar ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.wf.DigitalSignature.WFCertMapper" );


  //Class Variables
  private Connection myCon;
  private AppsContext appsCtx;
  private String m_dbcFileName = null;

  WFCertMapper()
  {
  }
  /**
   * Each mapper builds its own WebAppsContext from the .dbc file. A connection is taken at the
   * start of each lookup and released in cleanUp.
   */
  public WFCertMapper(String dbcFileName)
  {
    appsCtx = new WebAppsContext(dbcFileName);
    m_dbcFileName = dbcFileName;
  }
  /**
   * Runs at the end of every lookup, so myCon is only usable between getJDBCConnection and this
   * call. Does nothing when no context is set.
   */
  public void cleanUp()
  {
    if( appsCtx!=null)
    {
      appsCtx.releaseJDBCConnection();
      myCon = null;
    }
  }

  /** <p>
    * This function is used to store the certificate used for
    * creating the signature in the apps DB.
    * </p>
    * @param certId - certificate type, "X.509" or "PSIG"
    * @param certB64 - base64 string of certificate
    * @throws DigitalSignatureException - Thrown when another error happens
    * @return id - ID of the certificate in the table, "-1" for an unknown type
    */
  public String getIDByCertificate( String certId, String certB64 ) throws DigitalSignatureException
  {
    // certId is compared case-sensitively and must not be null. Unknown types return "-1" without
    // touching the database.
    if( certId.equals("X.509"))
    {
      int certIndex = -1;
      CertificateWrapper cw = null;
      CLOB certClob = null;
      CLOBUtils clobUtils = new CLOBUtils();

      try
      {
        myCon = appsCtx.getJDBCConnection();
        // The PL/SQL function receives the certificate as base64 text in a CLOB plus its base64
        // fingerprint, and returns an integer id.
        OracleCallableStatement certStmt = (OracleCallableStatement) myCon.prepareCall( "BEGIN :1 :=  WF_Digital_Security_Private.X509_Cert_To_ID(:2,:3); END;" ) ;

        cw = new CertificateWrapper(certB64);
        String fPrint = cw.getBase64EncodedFingerPrint();
        certStmt.registerOutParameter(1, java.sql.Types.INTEGER);
        // A temporary CLOB carries the certificate text. It is freed in finally whether or not the
        // call succeeds.
        certClob = clobUtils.createTemporaryCLOB(myCon);

        clobUtils.writeToCLOB(certClob, cw.getAsBase64EncodedString());
        certStmt.setCLOB(2, certClob);
        certStmt.setString(3, fPrint);
        certStmt.executeUpdate();

        certIndex = certStmt.getInt(1);
        certStmt.close();
        return String.valueOf(certIndex);
      }
      catch (Exception e)
      {
        // Any failure, including malformed certB64, surfaces as DigitalSignatureException carrying
        // only the cause's text.
        throw new DigitalSignatureException(e.toString());
      }
      finally
      {
       clobUtils.freeTemporaryCLOB(certClob);
        cleanUp();
      }
    }
    else if( certId.equals("PSIG"))
    {
      try
      {
        // PSIG certificates are passed as a plain string rather than through a CLOB.
        int certIndex = -1;
        myCon = appsCtx.getJDBCConnection();
        OracleCallableStatement certStmt = (OracleCallableStatement) myCon.prepareCall( "BEGIN :1 :=  WF_Digital_Security_Private.PSIG_Cert_To_ID(:cert); END;" ) ;
        certStmt.registerOutParameter(1, java.sql.Types.INTEGER);
        certStmt.setString(2,  certB64 );
        certStmt.executeUpdate();
        certIndex = certStmt.getInt(1);
        certStmt.close();
        return String.valueOf( certIndex );
      }
      catch (Exception e)
      {
        throw new DigitalSignatureException(e.toString());
      }
      finally
      {
        cleanUp();
      }
    }
    else
    {
      return "-1";
    }
  }
  /** <p>
    * This function is used to retrieve the X.509 certificate
    * from the apps DB using a certain index.
    * For any other certificate type null is returned.
    * </p>
    * @param certId - certificate type, "X.509" or "PSIG"
    * @param index - String representing an integer, which points to row within wf_dig_certs table
    * @throws DigitalSignatureException - Thrown when another error happens
    * @return String[] - base64 representation of certificate
    */
  public String[] getCertificateByID( String certId, String index ) throws DigitalSignatureException
  {
    CertificateWrapper cw = null;

    // Only X.509 certificates can be read back. PSIG and unknown types return null without a
    // query.
    if( certId.equals("X.509"))
    {
      CLOBUtils clreader = new CLOBUtils();
      CLOB certCLOB = null;
      try
      {
        myCon = appsCtx.getJDBCConnection();
        OracleCallableStatement certStmt = (OracleCallableStatement) myCon.prepareCall( "BEGIN :1 :=  WF_Digital_Security_Private. X509_ID_To_Cert(:2); END;" ) ;

        certStmt.registerOutParameter(1, java.sql.Types.CLOB);
        // index must parse as an int. Otherwise the NumberFormatException is rethrown as
        // DigitalSignatureException.
        certStmt.setInt(2,  Integer.parseInt(index) );
        certStmt.executeUpdate();

        certCLOB = certStmt.getCLOB(1);
        String temp[] = new String[1];
        temp[0] = clreader.readFromCLOB(certCLOB);
        certStmt.close();
        return temp;
      }
      catch (Exception e)
      {
        throw new DigitalSignatureException(e.toString());
      }
      finally
      {
       clreader.freeTemporaryCLOB(certCLOB);
        cleanUp();
      }
    }
    else if( certId.equals("PSIG"))
    {
      cw = null;
      return null;
    }
    else
    {
      return null;
    }
  }
  /**
   * Replaces the context used by later lookups.
   */
  public void setDbcFileName( String dbcFileName ) {
    appsCtx = new WebAppsContext( dbcFileName );
    this.m_dbcFileName = dbcFileName;
  }
}
