/*
 * Checks the strings made by PSIGBrowserSignRequestSPI, which are "SUCCESS:<user>" or
 * "FAILURE:<user>" rather than cryptographic values. The call order is init, engineStart,
 * engineUpdate for document bytes, engineUpdateSignature for signature text, then engineFinish.
 * engineFinish reads the prefix, records the signer properties or an error message, and sets
 * FINISH, which engineGetSignatureProperties requires.
 */
package oracle.apps.fnd.wf.DigitalSignature.SPI;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Properties;

import oracle.apps.fnd.common.VersionInfo;
import oracle.security.digsig.CertificateMapper;
import oracle.security.digsig.DigitalSignatureException;
import oracle.security.digsig.KeyStoreWrapper;
import oracle.security.digsig.SignatureProperties;
import oracle.security.digsig.VerifierSPI;

public class PSIGVerifierSPI extends VerifierSPI 

{
   // Source file information
    public static final String RCS_ID =
      "$Header: PSIGVerifierSPI.java 120.0 2005/05/07 11:59:04 appldev ship $";

    public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID,
        "oracle.apps.fnd.wf.DigitalSignature.SPI.PSIGVerifierSPI");
        
  /**
   * engineUpdateSignature sets UPDATE and engineFinish sets FINISH, and only FINISH is checked.
   */
  private static final int START = 1;
  private static final int UPDATE = 2;
  private static final int FINISH = 3;

  /**
   * These must match the prefixes written by
   * PSIGBrowserSignRequestSPI.engineSetBrowserSignResponse.
   */
  private static final String C_PREFIX_SUCCESS = "SUCCESS:";
  private static final String C_PREFIX_FAILURE = "FAILURE:";

  private String myUser, myPassword, myText, myErrorMessage;
  private String mySig, myCertID;
  private CertificateMapper myCM;
  private ByteArrayOutputStream myDoc = new ByteArrayOutputStream();
  private Hashtable mySigProperties;
  private int myState;

  // Constructor methods
  public PSIGVerifierSPI() 
  {  
  }
  
  public void init(KeyStoreWrapper keyStore, 
                     CertificateMapper certMapper,
                     Properties config)
      throws DigitalSignatureException 
   {

    mySig = "";
    myErrorMessage = "";
    myDoc = new ByteArrayOutputStream();
    mySigProperties = new Hashtable();
    // The mapper is kept so engineFinish can look up a certificate ID for the signer.
    myCM = certMapper;
  }

  // ENGINE Getter Methods
  public void engineGetDocument(ByteArrayOutputStream out)
                    throws DigitalSignatureException 
  {
    try 
    {
      // Writes nothing when there is no text or no stream. The bytes use the platform default
      // charset.
      if (myText != null && out != null) 
      {
        out.write(myText.getBytes());
        out.flush();
      }
    } 
    catch (IOException ioe) 
    {
      throw new DigitalSignatureException(ioe.toString());
    }
  }
  
  
  public String engineGetErrorMsg() throws DigitalSignatureException 
  {
    return myErrorMessage;
  }
  
  public int engineGetSignatureFormat() throws DigitalSignatureException 
  {
    return -1;
  }
  
  
  public int engineGetSignatureMode() 
  {
    return -1;
  }
  
  public SignatureProperties engineGetSignatureProperties() throws DigitalSignatureException 
  {
    if (myState != FINISH) 
    {
      throw new DigitalSignatureException("Invalid state");
    }

    // Wraps the table filled by engineFinish; after a failed check, it is empty or still holds
    // earlier entries.
    return new SignatureProperties(mySigProperties);
  }
  
  public boolean engineIsAttached() throws DigitalSignatureException 
  {
    return true;
  }

  // ENGINE Methods
  public void engineStart() 
  {
  
    // Resets the signature and document buffer but not mySigProperties, so entries from an earlier
    // successful check remain.
    myState = START;
    mySig   = "";
    myDoc.reset();
  }
  
  public void engineUpdate(byte[] b, int start, int len)
                     throws DigitalSignatureException 
  {
      myDoc.write(b, start, len);
  }

  
  public void engineUpdateSignature(String sig, int start, int len)
                   throws DigitalSignatureException {
    myState = UPDATE;

    // Successive calls concatenate, so the signature may arrive in several pieces before
    // engineFinish.
    mySig += sig;
  }

  public boolean engineFinish()
                   throws DigitalSignatureException 
  {

    // FINISH is set whatever the outcome, so properties and the error message can be read after a
    // failed check too.
    myState = FINISH;
    boolean isValid = false;

    try 
    {
      myDoc.flush();
    } 
    catch (IOException ioe) 
    {
      throw new DigitalSignatureException(ioe.toString());
    }

    // mySig is in the form C_PREFIX_SUCCESS<name>
    if (mySig.startsWith(C_PREFIX_SUCCESS)) 
    {
      isValid = true;
      // The user name is upper-cased; for example, "SUCCESS:abc" gives "ABC".
      myUser = mySig.substring(C_PREFIX_SUCCESS.length()).toUpperCase();

      // lookup the certificate corresponding to the user
      String certID = myCM.getIDByCertificate("PSIG", myUser);

      // The ID comes from the certificate mapper under the "PSIG" type for the upper-cased user.
      mySigProperties.put("SignerCertificateID", certID);
      mySigProperties.put("SignerCertificate", myUser);
      mySigProperties.put("MinimalSignature", mySig);
      mySigProperties.put("SignatureValue", mySig);


    } 
    else // Bad userName, password combination entered
         if (mySig.startsWith(C_PREFIX_FAILURE)) 
         {
          myText = null;
          isValid = false;
          // A "FAILURE:" prefix means the browser-side login check rejected the name and password.
          myErrorMessage = "Invalid password";
         } 
         else 
         {
    
         // Any other text, such as an empty signature when engineUpdateSignature never ran, is
         // reported as a signing error.
         myText = null;
         isValid = false;
         myErrorMessage = "Signing Error";
    
         }

    return isValid;
  }
}
