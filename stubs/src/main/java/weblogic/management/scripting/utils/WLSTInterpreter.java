// Stand-in for the outside class weblogic.management.scripting.utils.WLSTInterpreter (app-server scripting): a plain Jython interpreter; the server's scripting commands are not here.
package weblogic.management.scripting.utils;

import org.python.util.InteractiveInterpreter;

public class WLSTInterpreter extends InteractiveInterpreter {
    public WLSTInterpreter() {
    }
}
