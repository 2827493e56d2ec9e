// Stand-in for the outside class oracle.cabo.ui.jsps.GenericEntry: only the members this project uses; plain bodies.
package oracle.cabo.ui.jsps;

import java.io.IOException;
import javax.servlet.ServletException;
import oracle.cabo.ui.ServletRenderingContext;

public class GenericEntry {
    public GenericEntry() {
    }

    public static class GenericDispatcher {
        public GenericDispatcher() {
        }

        /**
         * Does nothing in this stub, unlike the library, which dispatches to the named page.
         */
        public void service(ServletRenderingContext srctx, String jspName) throws ServletException, IOException {
        }
    }
}
