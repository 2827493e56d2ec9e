package oracle.apps.fnd.wf.DigitalSignature.SPI;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.wf.DigitalSignature.loader.CLOBUtils;
import oracle.apps.fnd.wf.DigitalSignature.loader.CertificateWrapper;
import oracle.jdbc.OracleCallableStatement;
import oracle.sql.CLOB;

/** ======================== KeyStoreSpiImpl ========================
  * This file/class is used by the digital signature API to get the certificate used for validation
  * from the Apps DB. Only CA certificates stored in wf_dig_certs are exposed.
  * Refer to pl-sql documentation for pl-sql procedure calls
  * WF_Digital_Security_Private.X509_Cert_To_ID(cert clob, fingerprint string)
  *
 */
public class KeyStoreSpiImpl extends KeyStoreSpi
{
  /**
   * Read-only view of CA-owned rows in wf_dig_certs. No private keys are offered: engineGetKey
   * returns null and engineIsKeyEntry returns false.
   */
  public static final String RCS_ID = "$Header: KeyStoreSpiImpl.java 120.2 2007/12/14 10:47:55 dsardar ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.wf.DigitalSignature.SPI.KeyStoreSpiImpl" );
  /**
   * Set by engineLoad. Non-test instances need it before any query, since getConnection and
   * closeConnection both use it.
   */
  private AppsContext appsContext = null;
  private Connection testCon = null;
  private boolean isTest = false;

  /**
   * no arg constructr
   */
  public KeyStoreSpiImpl() {
  }
  /**
   * For testing only - connection passed in used
   */
  public KeyStoreSpiImpl( Connection testCon )
  {
    // Test instances use this connection and never release it. appsContext stays null, so nothing
    // is logged.
    this.testCon = testCon;
    this.isTest = true;
  }

  /**
   * Aliases are CERT_ID values of CA rows. On failure the error is logged, and the aliases read so
   * far are returned, possibly none.
   */
  public Enumeration engineAliases() {
    // returns Enumeration for aliases
    Vector v = new Vector();
    Connection tempCon = null;
    PreparedStatement pst = null;
    ResultSet rst = null;
    try {
      tempCon = getConnection();
      pst = tempCon.prepareStatement("select CERT_ID from wf_dig_certs where owner_domain='CA'");
      rst = pst.executeQuery();
      while (rst.next()) {
        v.add(rst.getString("CERT_ID"));
      }
    }
    catch (Exception e)
    {
      //Logging statement
      logMessage(e);
    }
    finally
    {
      closeConnection(tempCon, pst, rst);
    }
    return v.elements();
  }

  /**
   * See if we contain an alias to a certificate
   * @param alias A Certificate alias.
   * @return true if alias is an Alias to a certificate, false otherwise.
   */
  public boolean engineContainsAlias(String alias)
  {
    //If we contain this one, return true, otherwise false
    if (alias == null) return false;
    Connection tempCon = null;
    boolean b = false;
    PreparedStatement pst = null;
    ResultSet rset = null;

    try {
      tempCon = getConnection();

      // Errors are logged and reported as false, so a failed lookup looks the same as an absent
      // alias.
      pst = tempCon.prepareStatement("select CERT_ID from wf_dig_certs where CERT_ID=:1 and owner_domain='CA'");
      pst.setString(1, alias);
      rset = pst.executeQuery();

      if (rset.next()) {
        b = true;
      }
    }
    catch (Exception e)
    {
      logMessage(e);
    }
    finally
    {
      closeConnection(tempCon, pst, rset);
    }
    return b;
  }

  /**
   * Deletion, entry setting and engineStore all do nothing and signal nothing, so the database is
   * never changed through this class.
   */
  public void engineDeleteEntry(String alias)
  {
  }

  /**
   * Get a Certificate from the given alias
   * @param alias A Certificate alias
   * @return the Certificate that corresponds to the alias, otherwise null
   */
  public Certificate engineGetCertificate(String alias)
  {
    //sql statement to get a Certificate from the database
    if (alias == null) return null;

    CLOB certClob = null;
    Connection tempCon = null;
    PreparedStatement pst = null;
    ResultSet rset = null;

    try
    {
      tempCon = getConnection();
      pst = tempCon.prepareStatement("select CERT from wf_dig_certs where CERT_ID=:1 and owner_domain='CA'");
      pst.setString(1, alias);
      rset = pst.executeQuery();
      // Only the first matching row is used. With no row, certClob stays null and null is
      // returned.
      if (rset.next())
      {
        certClob = (CLOB) rset.getObject("CERT");
      }
      return getCertificateFromClob(certClob);
    }
    catch (Exception e)
    {
      //Logging statement
      logMessage(e);
      return null;
    }
    finally
    {
      closeConnection(tempCon, pst, rset);
    }
  }

  //The method takes the clob and returns a certificate
  private Certificate getCertificateFromClob(CLOB certClob)
  {

    //if the clob is null then return null
    if (certClob == null)
    {
      return null;
    }

    java.security.cert.CertificateFactory cf = null;
    X509Certificate c = null;
    String certificate = null;
    CertificateWrapper cw = null;
    CLOBUtils clobUtils = new CLOBUtils();

    //Convert the certficate in the clob to string.

    try
    {
      // The CLOB holds text that CertificateWrapper turns into the encoded bytes the X.509 factory
      // parses. Any read or parse failure is logged and gives null.
      certificate = clobUtils.readFromCLOB(certClob);
      cw = new CertificateWrapper(certificate);
      cf = CertificateFactory.getInstance("X.509");
      c = (X509Certificate) cf.generateCertificate(new ByteArrayInputStream(cw.getEncoded()));
    }
    catch (Exception e)
    {
      logMessage(e);
      return null;
    }

    //return the certificate
    return c;
  }
  /**
   * Unlike the other lookups, no owner_domain filter applies here. The id comes from the same
   * PL/SQL function WFCertMapper uses, with the certificate in a temporary CLOB plus its
   * fingerprint.
   */
  public String engineGetCertificateAlias(Certificate cert)
  {
    //If we contain this certificate, return the alias for it
    //We are assuming that each Certificate can only have one alias
    if (cert == null) return null;
    Connection con = null;
    OracleCallableStatement certStmt = null;
    String idValue = null;
    CLOB certClob = null;
    CLOBUtils clobUtils = new CLOBUtils();

    try {
      CertificateWrapper cw = new CertificateWrapper(new ByteArrayInputStream(cert.getEncoded()));
      String certB64 = cw.getAsBase64EncodedString();
      con = getConnection();
      certClob = clobUtils.createTemporaryCLOB(con);
      clobUtils.writeToCLOB(certClob, certB64);
      certStmt = (OracleCallableStatement) con.prepareCall( "Begin :1 :=WF_Digital_Security_Private.X509_Cert_To_ID(:2,:3); END;" ) ;
      certStmt.registerOutParameter(1, java.sql.Types.INTEGER);
      certStmt.setCLOB(2,  certClob );
      certStmt.setString(3,  cw.getBase64EncodedFingerPrint() );
      certStmt.executeUpdate();
      idValue = String.valueOf( certStmt.getInt(1) );
    }
    catch (Exception e)
    {
      logMessage(e);
      return null;
    }
    finally
    {
      clobUtils.freeTemporaryCLOB( certClob );
      closeConnection(con, certStmt, null);
    }
    return idValue;
  }
  //Return the certificate chain starting at a specific alias
  public Certificate[] engineGetCertificateChain(String alias)
  {
    //sql statement to get a Certificate from the database
    if (alias == null) return null;

    Certificate[] certArr = null;
    CLOB certClob = null;
    Vector certVector = new Vector();
    Connection tempCon = null;
    PreparedStatement pst = null;
    ResultSet rset = null;


    try
    {
      tempCon = getConnection();
      // Hierarchical query that starts at the alias row and follows PARENT_CERT_ID upward. Element
      // 0 is the alias certificate, and later elements move toward the root. The owner_domain
      // filter drops non-CA rows from the result.
      pst = tempCon.prepareStatement("select CERT from wf_dig_certs where owner_domain='CA' START WITH cert_id = :1 CONNECT BY PRIOR PARENT_CERT_ID = CERT_ID");
      pst.setString(1,alias);
      rset = pst.executeQuery();
      int vectSize = 0;
      while( rset.next() )
      {
        // We initially assume we do get the strings in the correct order
        certClob = (CLOB) rset.getObject("CERT");
        certVector.add( vectSize++, certClob );
      }
      //create the array of Certificates after
      certArr = new Certificate[certVector.size()];
      for (int i = 0; i < certVector.size(); i++)
      {
        // A CLOB that fails to parse leaves a null slot rather than shortening the array. An
        // unknown alias gives an empty array, not null.
        certArr[i] = getCertificateFromClob((CLOB) certVector.elementAt(i));
      }
    }
    catch (Exception e)
    {
      //could not get certificate chain from db
      logMessage(e);
      // Returns null if the failure came before allocation. Otherwise the array may be only partly
      // filled.
      return certArr;
    }
    finally
    {
      closeConnection(tempCon, pst, rset);
    }
    //Return the array of certificates built from certVector
    return certArr;
  }
  //Return the creation date of this certificate
  public Date engineGetCreationDate(String alias)
  {
    if (alias == null) return null;
    //get the certificate and return its start of validity
    java.security.cert.X509Certificate cert = (java.security.cert.X509Certificate) engineGetCertificate(alias);
    if (cert == null) return null;
    // The creation date reported is the certificate's notBefore validity start.
    return cert.getNotBefore();
  }

  public Key engineGetKey(String alias,
                          char[] password)
  {
    //not implemented
    return null;
  }

  public boolean engineIsCertificateEntry(String alias)
  {
    //same
    return (engineContainsAlias(alias));
  }

  public boolean engineIsKeyEntry(String alias)
  {
    return false;
  }

  public void engineLoad(InputStream stream,
                         char[] password) {
      // The stream is ignored. The password characters become the String the AppsContext is built
      // from.
      appsContext = new AppsContext(new String(password));
  }

  public void engineSetCertificateEntry(String alias,  Certificate cert){
  }

  public void engineSetKeyEntry(String alias,
                                Key key,
                                char[] password,
                                Certificate[] chain){
  }

  public void engineSetKeyEntry(String alias,
                                byte[] key,
                                Certificate[] chain){
  }

  public int engineSize()
  {
    int size = 0;
    Connection tempCon = null;
    PreparedStatement pst = null;
    ResultSet rset = null;

    try
    {
      tempCon = getConnection();
      pst = tempCon.prepareStatement("select count(*) from wf_dig_certs where owner_domain='CA'");

      rset = pst.executeQuery();

      if (rset.next())
      {
        // Zero is returned both for an empty store and when the query fails.
        size = rset.getInt("count(*)");
      }
    }
    catch (Exception e)
    {
      //Logging statement
      logMessage(e);
    }
    finally
    {
      closeConnection(tempCon, pst, rset);
    }

    return size;

  }
  public void engineStore(OutputStream stream,
                          char[] password)
  {
  }
  private Connection getConnection() throws SQLException
  {

   Connection tempCon;

      if( isTest )
      {
        tempCon = testCon;
      }
      else
      {
        tempCon =appsContext.getJDBCConnection();
      }
    return tempCon;
  }
  private void closeConnection(Connection tempCon, Statement pst, ResultSet rset)
  {
    try
    {
      if (rset != null) rset.close();
      if (pst != null) pst.close();
    }
    catch (Exception e)
    {
      logMessage(e);
    }
    // A test connection is left open for the caller. Otherwise the context's connection is
    // released even when closing the statement or result set failed.
    if (!isTest) {
      appsContext.releaseJDBCConnection();
    }
  }
  private void logMessage(String msg, int level)
  {
    if (appsContext != null)
    {
      appsContext.getLog().write( this, msg, level );
    }
  }
  /**
   * Logs at level 4, and only when a context exists, so test instances log nothing.
   */
  private void logMessage(Exception e)
  {
    if (appsContext != null)
    {
      appsContext.getLog().write( this, e.getMessage(), Log.EXCEPTION );
    }
  }
}
