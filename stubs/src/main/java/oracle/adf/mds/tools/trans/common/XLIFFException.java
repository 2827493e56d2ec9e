// Stand-in for the outside class oracle.adf.mds.tools.trans.common.XLIFFException: only the members this project uses; plain bodies.
package oracle.adf.mds.tools.trans.common;

public class XLIFFException extends RuntimeException {
    public XLIFFException() {
    }

    public Object getErrorMessage() {
        return null;
    }
}
