// Stand-in for the outside interface oracle.cabo.style.StyleContext: only the members this project uses; plain bodies.
package oracle.cabo.style;

import oracle.cabo.share.error.ErrorLog;

public interface StyleContext {
    default ErrorLog getErrorLog() {
        return null;
    }
}
