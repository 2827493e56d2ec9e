/*
 * Chooses how each grid cell reacts to input by looking at the object the grid's data source holds
 * at that position. Option cells with a checkbox or radiobutton control get OptionInputHandler,
 * and cells whose controlType ends in -editor get TextBoxInputHandler. Everything else, including
 * any cell whose inspection throws, falls back to the proxy's own handler. validateFocus lets rows
 * and columns with negative indexes through without asking the proxy.
 */
package oracle.apps.cz.javaRenderer;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.grid.CellInputHandler;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.ProxyInputHandler;

public class GenericInputHandler extends ProxyInputHandler
{
    public static final String  RCS_ID = "$Header: GenericInputHandler.java 120.0 2005/05/25 06:53:35 appldev noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.cz.javaRenderer");

    private static final int BUTTON = 0;
    private static final int LABEL = 1;
    private static final int IMAGE = 2;
    private static final int OPTION = 3;
    private static final int TEXTBOX = 4;
    private static final int OTHER = 10;

    public CellInputHandler getCellInputHandler(Grid grid, int row, int col)
    {
        super.getCellInputHandler(grid, row, col);
        try
        {
            // Any exception from the data source or a handler lookup is caught by the empty catch,
            // and the proxy's handler is returned.
            switch (getCellContentType(grid.getDataSource().getData(row, col)))
            {
                case ( BUTTON):
                    // fall through
                case ( LABEL):
                    // fall through
                case ( IMAGE):
                    return ButtonInputHandler.getCellInputHandler();
                case ( OPTION):
                    return OptionInputHandler.getCellInputHandler();
                case ( TEXTBOX):
                    return TextBoxInputHandler.getCellInputHandler();
                case ( OTHER):
                    // fall through
                default:
                    return super.getCellInputHandler(grid, row, col);
            }
        }
        catch (Exception ignored)
        {}

        return super.getCellInputHandler(grid, row, col);
    } // getCellInputHandler()

    /**
     * Options are recognised by class-name suffix and then cast to UIObject_gridCell.GridOption;
     * all other content is cast to UIObject_gridCell. Null content, a failed cast or a missing
     * controlType is caught and yields OTHER. For example, controlType text-editor gives TEXTBOX.
     */
    private int getCellContentType(Object content)
    {
        int retVal = OTHER;
        try
        {
            if (content.getClass().getName().endsWith("Option"))
            {
                // This cell is OPTION (checkbox or radiobutton)
                //  type.
                String type = ((UIObject_gridCell.GridOption) content).getControlType();
                if (type.equals("checkbox") || type.equals("radiobutton"))
                    retVal = OPTION;
            }
            else
            {
                // UIObject_gridCell: editor controls are text boxes.
                String type = ((UIObject_gridCell) content).getProperty("controlType");
                if (type.endsWith("-editor"))
                    retVal = TEXTBOX;
            }
        }
        catch (Exception ignored)
        {}
        return retVal;
    } // getCellContentType()


    /**
     * Accepts any position with a negative row or column without asking the proxy. Row 2 with
     * column -1 returns true, while for row 2 with column 3 the proxy decides.
     */
    public boolean validateFocus(Grid grid, int row, int col)
    {
        // Limit the focus, but leave the selection
        //  of the special rows and columns.
        if ( (row < 0) || (col < 0))
            return true;
        else
            return super.validateFocus(grid, row, col);

    } // validateFocus()
} // GenericInputHandler.java
