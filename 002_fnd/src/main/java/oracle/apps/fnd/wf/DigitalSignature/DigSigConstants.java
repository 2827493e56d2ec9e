package oracle.apps.fnd.wf.DigitalSignature;

import oracle.apps.fnd.common.VersionInfo;

/** This class is used to store the various constants
  * used in the digital signature implentation.
  * Class used to store code values for storing the signature status
  * and overall signature workflow state.
  */
public interface DigSigConstants
{
  public static final String RCS_ID = "$Header: DigSigConstants.java 120.0 2005/05/07 11:59:14 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.wf.DigitalSignature.DigSigConstants" );

  // various states a signature could undergo
  public static final int S_ERR = -1;          //error state
  /**
   * Progress states are positive and rise by hundreds as a signature advances. Most failure codes
   * are the negative of the step that failed, e.g. S_VRF -300 against S_VER 300.
   */
  public static final int S_REQ = +100;        //being requested
  public static final int S_SGN = +200;        //already signed
  public static final int S_VER = +300;        //verified
  public static final int S_AUT = +400;        //authenticated but not valid
  /**
   * BatchValidatorCP revalidates signatures in this state and in S_AUT.
   */
  public static final int S_AVL = +500;        //Signature Complete, valid, and current
  public static final int S_VAL = +600;        //Signature obtained contemporaneous with access

  //errors while signing
  public static final int S_RQF  = -100;   //Signature requesting failed
  /**
   * S_SNC -201 is a second outcome of the signing step, next to S_SNF -200.
   */
  public static final int S_SNF  = -200;   //Signature failed
  public static final int S_SNC  = -201;   //Signature cancelled
  public static final int S_VRF  = -300;   //Signature verify failed
  public static final int S_ATF  = -400;   //Signature authentication failed
  public static final int S_VLF  = -600;   //Signature Validation failed

}
