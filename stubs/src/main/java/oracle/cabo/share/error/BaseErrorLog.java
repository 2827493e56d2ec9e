// Stand-in for the outside class oracle.cabo.share.error.BaseErrorLog: only the members this project uses; plain bodies.
package oracle.cabo.share.error;

public class BaseErrorLog {
    public BaseErrorLog() {
    }
}
