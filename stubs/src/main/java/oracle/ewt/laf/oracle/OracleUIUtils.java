// Stand-in for the outside class oracle.ewt.laf.oracle.OracleUIUtils: shared painters of the default look.
package oracle.ewt.laf.oracle;

import oracle.ewt.painter.FilledRectPainter;
import oracle.ewt.painter.Painter;

public class OracleUIUtils {
    private OracleUIUtils() {
    }

    public static Painter getFilledRectanglePainter() {
        return FilledRectPainter.getPainter();
    }
}
