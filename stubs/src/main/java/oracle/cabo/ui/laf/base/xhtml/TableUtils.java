// Stand-in for the outside class oracle.cabo.ui.laf.base.xhtml.TableUtils: only the members this project uses; plain bodies.
package oracle.cabo.ui.laf.base.xhtml;

import oracle.jbo.domain.Number;

public class TableUtils {
    public TableUtils() {
    }

    public static Number getDefaultRowHeaderColNum() {
        return null;
    }
}
