// Stand-in for the outside class weblogic.management.scripting.utils.WLSTInterpreter: only the members this project uses; plain bodies.
package weblogic.management.scripting.utils;

public class WLSTInterpreter {
    public WLSTInterpreter() {
    }
}
