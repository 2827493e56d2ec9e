// Stand-in for the outside class oracle.cabo.ui.validate.QbeValidator: only the members this project uses; plain bodies.
package oracle.cabo.ui.validate;

public class QbeValidator {
    public static final String[] SUPPORTED_QBE_CONDITIONS = null;

    public QbeValidator() {
    }

    public QbeValidator(Object object, String string) {
    }
}
