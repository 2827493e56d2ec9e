/*
 * Registers a Java security provider whose KeyStore type "WFKS" maps to the class name
 * KeyStoreSpiImpl, so KeyStore.getInstance("WFKS") through this provider loads that class.
 */
package oracle.apps.fnd.wf.DigitalSignature.SPI;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.Provider;

import oracle.apps.fnd.common.VersionInfo;

public class WFKeystoreProvider  extends Provider {

  public static final String RCS_ID =
    "$Header: WFKeystoreProvider.java 120.0 2005/05/07 11:59:05 appldev noship $";

  public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID,
            "oracle.apps.fnd.wf.DigitalSignature.SPI.WFKeystoreProvider");       
           
  public WFKeystoreProvider() {
    super("WFKeystoreProvider", 1.0, "WFKeystoreProvider");
    // Registration runs inside doPrivileged so the provider can set its own entries even when the
    // calling code lacks permission to change provider properties.
    AccessController.doPrivileged(new PrivilegedAction() {
      public Object run() {
        put("KeyStore.WFKS",
            "oracle.apps.fnd.wf.DigitalSignature.SPI.KeyStoreSpiImpl");        
        return null;
      }
    });
  }
}
