/*
 * Holds the settings of one table partition: its name, its bound value, its tablespace, and flags
 * for the highest partition, usability and subpartitioning. Fields are set one by one through
 * setters and have no checks between them.
 */
package oracle.apps.fnd.odf2;

import java.util.Vector;

/**
 * Keeps information about table partition clause
 */

class FndPartitionClause
{
    public static final String RCS_ID
        = "$Header: FndPartitionClause.java 120.1 2007/12/27 06:06:00 relmgr ship $";

    String partitionName;
    String value;
    String tableSpaceName;
    /**
     * Defaults: not the highest partition, usable, and not subpartitioned until a setter changes
     * them.
     */
    boolean isHighestPartition = false;
    boolean isUsable = true;
    /**
     * The storage and subpartition fields have no accessors here, so only code in this package can
     * reach them.
     */
    FndStorageParameters partitionStorage;

    // For handling subpartitions
    boolean isSubPartitioned = false;
    Vector subPartitionDetail;

    public FndPartitionClause()
    {
    }

    public void setPartitionName(String aval)
    {
        this.partitionName = aval;
    }

    public String getPartitionName()
    {
        return this.partitionName;
    }

    public String getValue()
    {
        return this.value;
    }

    public void setValue(String val)
    {
        // Stores a new copy of the string; a null argument throws NullPointerException, unlike the
        // other setters, which accept null.
        this.value = new String(val);
    }

    public void setTableSpaceName(String val)
    {
        this.tableSpaceName = val;
    }

    public String getTableSpaceName()
    {
        return this.tableSpaceName;
    }

    public boolean getIsSubPartitioned()
    {
        return this.isSubPartitioned;
    }

    public void setIsSubPartitioned(boolean aval)
    {
        this.isSubPartitioned = aval;
    }

    public void setIsHighestPartition(boolean aval)
    {
        this.isHighestPartition = aval;
    }

    public boolean getIsHighestPartition()
    {
        return this.isHighestPartition;
    }

    public void setIsUsable(boolean aval)
    {
        this.isUsable = aval;
    }

    public boolean getIsUsable()
    {
        return this.isUsable;
    }
}
