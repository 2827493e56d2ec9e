// Stand-in for the outside class oracle.help.common.View: only the members this project uses; plain bodies.
package oracle.help.common;

import oracle.help.engine.DataEngine;

public class View {
    public View() {
    }

    public View(Object iHelpBook, String string, String string2, DataEngine toce, Object object, Object object2) {
    }

    public Object getBook() {
        return null;
    }
}
