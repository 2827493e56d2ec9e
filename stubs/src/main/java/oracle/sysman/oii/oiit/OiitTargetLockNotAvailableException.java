// Stand-in for the outside class oracle.sysman.oii.oiit.OiitTargetLockNotAvailableException: only the members this project uses; plain bodies.
package oracle.sysman.oii.oiit;

public class OiitTargetLockNotAvailableException extends Exception {
    public OiitTargetLockNotAvailableException() {
    }
}
