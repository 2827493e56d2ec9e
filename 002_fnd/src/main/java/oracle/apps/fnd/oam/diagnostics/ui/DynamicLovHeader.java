/*
 * Wraps one lov column header string, treating a null header as a hidden column with an empty
 * name.
 */
package oracle.apps.fnd.oam.diagnostics.ui;

/**
 * Represents a header in a LOV.
 */

public class DynamicLovHeader
{

    public static final String RCS_ID = "$Header: DynamicLovHeader.java 120.2 2005/11/23 00:31:44 tkato noship $";

    private String name;

    private boolean hiddenColumn = false;

    /**
     * @param header
     */
    public DynamicLovHeader(String header)
    {
        // Only a null header marks a column hidden; an empty string stays a visible column.
        hiddenColumn = (null == header);
        // The headers can't be null. So make it an empty string.
        name = (hiddenColumn) ? "" : header;
    }

    /**
     * getter for name
     */
    public String getName()
    {
        return name;
    }

    /**
     * Is this is a hidden column.
     */
    public boolean isHiddenColumn()
    {
        return hiddenColumn;
    }

}
