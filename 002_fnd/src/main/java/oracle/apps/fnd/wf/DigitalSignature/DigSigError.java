/*
 * Checked exception that carries a numeric error category from the E_ constants and, optionally,
 * the exception it wraps. The two-argument constructor copies the wrapped exception's message.
 * printStackTrace and toString report the wrapped exception when one is present.
 */
package oracle.apps.fnd.wf.DigitalSignature;

import oracle.apps.fnd.common.VersionInfo;

//Externally visible DigSig Error Class
public class DigSigError extends Exception
{
  public static final String RCS_ID = "$Header: DigSigError.java 120.0 2005/05/07 11:59:16 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.DigitalSignature.DigSigError");

  //constants
  public static final int E_UNINITIALIZED            = 0;
  /**
   * Categories run from 0 to 15 and are stored in m_errType; setErrType accepts any int with no
   * range check.
   */
  public static final int E_SQL                      = 1;
  public static final int E_CLASSNOTFOUND            = 2;
  public static final int E_INSTANTIATION            = 3;
  public static final int E_ILLEGALACCESS            = 4;
  public static final int E_DIGITALSIGNATURE         = 5;
  public static final int E_SIGNATUREENTRYFAILURE    = 6;
  public static final int E_NUMBERFORMAT             = 7;
  public static final int E_CANCELSTATUS             = 8;
  public static final int E_INITFAILURE              = 9;
  public static final int E_ERRORSTATUS              = 10;
  public static final int E_SIGNATUREUPDATEFAILURE   = 11;
  public static final int E_APPLICATIONCASTFAILURE   = 12;
  public static final int E_CANCELEVENT              = 13;
  public static final int E_IO                       = 14;
  public static final int E_DIGSIG_NO_TRUSTED_CERTS  = 15;



  //Class Variables
  private Exception m_errRef = null;
  /**
   * Stays E_UNINITIALIZED (0) when the no-argument constructor is used and setErrType is never
   * called.
   */
  private int m_errType = E_UNINITIALIZED;


  public DigSigError()
  {
  }

  /**
   * errRef must be non-null, because getMessage is called on it before any field is set.
   */
  public DigSigError(int errType, Exception errRef)
  {
    //set error message to that of original error
    super(errRef.getMessage());
    m_errRef = errRef;
    m_errType = errType;
  }

  /**
   * Changing the reference later does not change the message, which was fixed at construction.
   */
  public void setOrigErrorRef(Exception errRef)
  {
    m_errRef = errRef;
  }

  public Exception getOrigErrorRef()
  {
    return m_errRef;
  }

  public void setErrType(int errType)
  {
    m_errType = errType;
  }

  public int getErrType()
  {
    return m_errType;
  }

  /**
   * Prints only the wrapped exception's trace, and prints nothing when no reference is set.
   */
  public void printStackTrace()
  {

    //print reference error
    if (m_errRef != null)
    {
      m_errRef.printStackTrace();
    }



  }

  /**
   * When wrapping a SQLException, for example, this returns that SQLException's text rather than
   * this class's name and message.
   */
  public String toString()
  {
    //print reference error
    if (m_errRef == null)
    {
      return super.toString();
    }
    return (m_errRef.toString());
  }


}
