package oracle.apps.fnd.lov.server;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View object whose initQuery builds its criteria only from the filter values actually supplied.
 */
public class ColumnsOfFndVOImpl extends OAViewObjectImpl {


    /**
     * This is the default constructor.
     */
    public ColumnsOfFndVOImpl() {
    }


    /**
     * Runs the query, filtering only on the criteria that are non-null and non-empty.
     */
    public void initQuery(String applicationIdString,
                         String tableName,
                         String columnName)
    {
        // Clears bind values left over from an earlier call before the new criteria are applied.
        this.setWhereClauseParams(null);
        Hashtable criteriaHashtable = new Hashtable(3);
        // Hashtable rejects null values, and empty strings are skipped as well, so a blank
        // argument adds no entry.
        if ((applicationIdString != null) && (applicationIdString.length() > 0))
        {
            criteriaHashtable.put("ApplicationId", applicationIdString);
        }

        if ((tableName != null) && (tableName.length() > 0))
        {
            criteriaHashtable.put("TableName", tableName);
        }

        if ((columnName != null) && (columnName.length() > 0))
        {
            criteriaHashtable.put("ColumnName", columnName);
        }

        // When all three arguments are blank, the table passed on is empty.
        initQuery(criteriaHashtable);
        executeQuery();
    }


    /**
     * Sample method with no behaviour.
     */
    public void sampleColumnsOfFndVOImplExportable() {}

    /**
     * Sample method with an argument and no behaviour.
     */
    public void sampleColumnsOfFndVOImplExportable2(String argument) {}

    public static final String RCS_ID = "$Header: ColumnsOfFndVOImpl.java 120.0 2005/05/07 12:44:47 builder noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.lov.server");
}
