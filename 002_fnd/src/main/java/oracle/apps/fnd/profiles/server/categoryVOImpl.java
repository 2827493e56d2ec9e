/*
 * Wraps a category view object with helpers that make a keyed row current, run a prefix search on
 * name and description, and remove rows by row id.
 */
package oracle.apps.fnd.profiles.server;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Key;
import oracle.jbo.RemoveWithDetailsException;
import oracle.jbo.Row;
import oracle.jbo.RowSetIterator;

public class categoryVOImpl extends OAViewObjectImpl
{
    public static final String RCS_ID =
    "$Header: categoryVOImpl.java 120.0 2005/05/07 10:45:36 builduser noship $";
    public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profiles.server");


    public void setContextRow(String contextRow)
    {
        Object args[] = new Object[1];
        args[0] = contextRow;
        Key categoryKey = new Key(args);
        Row row = getRow(categoryKey);
        setCurrentRow(row);
    }


    public void initQuery(String name, String descript)
    {
        // Clearing earlier bind values first means only the new criteria apply; a null argument
        // adds no criterion, and the appended percent sign asks for a prefix match.
        setWhereClauseParams(null);
        Hashtable criteria = new Hashtable(2);
        if (name != null)
            criteria.put("Name", name + "%");
        if (descript != null)
            criteria.put("Description", descript + "%");
        initQuery(criteria);
        executeQuery();
    } // end initQuery

    public void deleteRow(String id)
    throws RemoveWithDetailsException
    {
        // Reuses the named iterator when present and resets it, so each call scans from the first
        // row; each row whose RowId1 text equals id is removed, and rows with a null RowId1 are
        // skipped.
        RowSetIterator rsi = findRowSetIterator("deleteRows");

        if (rsi == null)
            rsi = createRowSetIterator("deleteRows");
        rsi.reset();

        while (rsi.hasNext())
        {
            categoryVORowImpl row = (categoryVORowImpl)rsi.next();

            if (row.getRowId1() != null &&
                row.getRowId1().toString().equals(id))
                row.remove();
        }
    }
}
