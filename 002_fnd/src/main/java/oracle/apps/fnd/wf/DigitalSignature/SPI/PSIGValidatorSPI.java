/*
 * Acts as a certificate validator that checks nothing: every certificate is accepted, the mode is
 * fixed, and no validator properties are produced. init only keeps the stores, mapper and
 * configuration it receives.
 */
package oracle.apps.fnd.wf.DigitalSignature.SPI;

import java.util.Date;
import java.util.Properties;

import oracle.apps.fnd.common.VersionInfo;
import oracle.security.digsig.CertificateMapper;
import oracle.security.digsig.KeyStoreWrapper;
import oracle.security.digsig.ValidatorProperties;
import oracle.security.digsig.ValidatorSPI;
import oracle.security.digsig.ValidatorStore;

public class PSIGValidatorSPI extends ValidatorSPI {

    // Source file information
    public static final String RCS_ID =
      "$Header: PSIGValidatorSPI.java 120.0 2005/05/07 11:59:03 appldev noship $";

    public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID,
        "oracle.apps.fnd.wf.DigitalSignature.SPI.PSIGValidatorSPI");
        
    /**
     * All four fields stay null until init assigns them.
     */
    private KeyStoreWrapper keyStore = null;
    private CertificateMapper certMapper = null;
    private ValidatorStore validatorStore = null;
    private Properties config = null;

  /**
   * Gets the ValidationMode.
   * @return  -1, no certificate validation is done.
   */
  public int engineGetValidationMode() {
    // The mode is a constant and does not depend on init or on any earlier validation.
    return -1;
  }

  /**
   * Gets the ValidatorProperties after the certificate
   * validation has been completed.
   * @return  null, no validator properties are available.
   */
  public ValidatorProperties engineGetValidatorProperties() {
    // Callers get null even after engineValidateCert, so they must handle a missing properties
    // object.
    return null;
  }

  /**
   * Validates the specified certificate with an optional date.
   * @param  certificate
   *         The certificate to be validated.
   * @param  date
   *         The date to check against the certificate.
   * @return  0 (success) will always be returned.
   */
  public int engineValidateCert(String certificate, Date date) {
    // Returns 0 for any input, including a null certificate or date, so every signer's certificate
    // passes.
    return 0;
  }

  /**
   * Initilization routine for the validator.
   * @param  keyStore
   *         The keyStore store.
   * @param  certMapper
   *         The certificate mapper object.
   * @param  validatorStore
   *         The validator store.
   * @param  config
   *         The entries for the config file.
   */
  public void init(KeyStoreWrapper keyStore,
                   CertificateMapper certMapper,
                   ValidatorStore validatorStore,
                   Properties config) {

    // Stores the references as given; no other method reads them.
    this.keyStore       = keyStore;
    this.certMapper     = certMapper;
    this.validatorStore = validatorStore;
    this.config         = config;

  }

}
