// Stand-in for the outside class oracle.cabo.ui.laf.base.xhtml.FormValueRenderer: only the members this project uses; plain bodies.
package oracle.cabo.ui.laf.base.xhtml;

import java.io.IOException;
import oracle.cabo.ui.RenderingContext;

public class FormValueRenderer {
    public FormValueRenderer() {
    }

    public static void addNeededValue(RenderingContext cxt, String string, String string2, String string3, String string4, String string5) throws IOException {
    }
}
