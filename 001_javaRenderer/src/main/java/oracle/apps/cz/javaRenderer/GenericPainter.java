/*
 * Chooses a painter for each grid cell from the class name of the object the grid's data source
 * holds there. Image content gets a new ImagePainter on every call, and Option content gets
 * whatever OptionPainter.getPainter returns. Every other kind gets the proxy's own painter.
 */
package oracle.apps.cz.javaRenderer;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.ProxyPainter;
import oracle.ewt.painter.ImagePainter;
import oracle.ewt.painter.Painter;

public class GenericPainter extends ProxyPainter
{
    public static final String  RCS_ID = "$Header: GenericPainter.java 120.0 2005/05/25 05:28:13 appldev noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.cz.javaRenderer");

    private static final int BUTTON = 0;
    private static final int LABEL = 1;
    private static final int IMAGE = 2;
    private static final int OPTION = 3;
    private static final int TEXTBOX = 4;
    private static final int OTHER = 10;

    /**
     * Any exception while reading the cell or choosing a painter is swallowed, and the method then
     * returns null.
     */
    public Painter getPainter(Grid grid, int row, int col)
    {
        Painter thePainter = null;
        try
        {

            // Null content gives OTHER in getCellContentType, so the default painter is used.
            switch (getCellContentType(grid.getDataSource().getData(row, col)))
            {
                case ( IMAGE):
                    return new ImagePainter();
                case ( OPTION):
                    return OptionPainter.getPainter();
                case ( TEXTBOX):
                    // TODO: use a custom painter implementation here
                    // fall through
                case ( LABEL):
                    // fall through
                case ( BUTTON):
                    // fall through
                case ( OTHER):
                    // fall through
                default:
                    return super.getPainter(grid, row, col);
            }
        }
        catch (Exception ignored)
        {}
        return thePainter;
    }

    /**
     * Suffixes are tested in the order Button, Label, Image, Option, TextBox, and a class ending
     * in none of them is OTHER. For example, a class named GridOption gives OPTION and is painted
     * by OptionPainter.
     */
    private int getCellContentType(Object content)
    {
        int retVal = OTHER;
        String contentClass = content == null ? "" : content.getClass().getName();
        if (contentClass.endsWith("Button"))
            retVal = BUTTON;
        else if (contentClass.endsWith("Label"))
            retVal = LABEL;
        else if (contentClass.endsWith("Image"))
            retVal = IMAGE;
        else if (contentClass.endsWith("Option"))
            retVal = OPTION;
        else if (contentClass.endsWith("TextBox"))
            retVal = TEXTBOX;
        return retVal;
    } // getCellContentType()

} // GenericPainter.java
