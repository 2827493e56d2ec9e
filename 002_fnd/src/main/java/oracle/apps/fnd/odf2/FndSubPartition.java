/*
 * Holds a sub partition's name and its tsName value, with no validation; the fields are
 * package-private, so code in this package can read them directly.
 */
package oracle.apps.fnd.odf2;

/**
 * Holds the name and tablespace of a sub partition.
 */
class FndSubPartition
{
    /**
     * version information.
     */
    public static final String RCS_ID = "$Header: FndSubPartition.java 120.1 2007/12/27 06:08:12 devuser1 ship $";


    String subPartitionName;
    String tsName;

    /**
     * Both fields stay null until their setters are called.
     */
    public FndSubPartition()
    {
    }


    public void setSubPartitionName(String subPartitionName)
    {
        this.subPartitionName = subPartitionName;
    }

    public String getSubPartitionName()
    {
        return subPartitionName;
    }

    public void setTsName(String tsName)
    {
        this.tsName = tsName;
    }

    public String getTsName()
    {
        return tsName;
    }

    

}
