/*
 * Holds one registered Oracle schema row as built by RegisOracleSchemaList: the id, username and
 * install group from fnd_oracle_userid, the read-only flag, a Yes/No marker for whether the
 * username was found in dba_users, and the default and temporary tablespaces. The COL_ constants
 * run from 0 to 6 in the same order as the query's columns 1 to 7, which lets
 * RegisOracleSchemaComparator and RegisOracleSchemaList.setSort share one attribute code. For
 * example, COL_DBA_USER = 4 corresponds to query column 5.
 */
package oracle.apps.fnd.oam.bobj.config;

/**
    The class is for keeping track of Registered Oracle Schema values.
 */
public class RegisOracleSchema
{
    public static final String RCS_ID =
        "$Header: RegisOracleSchema.java 120.0 2005/05/07 10:16:56 buildsys noship $";

    // private locals
    //
    private int    mOracleID;
    private String mUsername;
    private int    mGroupNum;
    private String mDBAUser;
    /**
     * Kept as a String exactly as read from the flag column; it is not converted to a boolean.
     */
    private String mReadOnly;
    /**
     * When filled by RegisOracleSchemaList this is never null: a schema without a dba_users row
     * gets "Unknown".
     */
    private String mDefault_tablespace;
    private String mTemp_tablespace;

    // columns for sort() comparison.
    //
    public static final int COL_ID        = 0;
    public static final int COL_USERNAME  = 1;
    public static final int COL_GROUP_NUM = 2;
    public static final int COL_READ_ONLY = 3;
    public static final int COL_DBA_USER  = 4;
    public static final int COL_DEF_TS    = 5;
    public static final int COL_TEMP_TS   = 6;


    /**
     * Every String starts empty rather than null, so comparing unfilled objects does not fail.
     */
    public RegisOracleSchema()
    {
        mOracleID = 0;
        mUsername = "";
        mGroupNum = 0;
        mReadOnly = "";
        mDBAUser = "";
        mDefault_tablespace = "";
        mTemp_tablespace = "";
    }

    public void setOracleID( int oracleID )
    {
        this.mOracleID = oracleID;
    }


    public void setUsername( String username )
    {
        this.mUsername = username;
    }


    public void setGroupNum( int groupNum )
    {
        this.mGroupNum = groupNum;
    }

    public void setReadOnly( String readOnly )
    {
         mReadOnly = readOnly;
    }

    /**
     * RegisOracleSchemaList stores "Yes" or "No" here.
     */
    public void setDBAUser( String DBAUser )
    {
         mDBAUser = DBAUser;
    }

    public void setDefault_tablespace( String Default_tablespace )
    {
         mDefault_tablespace = Default_tablespace;
    }

    public void setTemp_tablespace( String Temp_tablespace )
    {
         mTemp_tablespace = Temp_tablespace;
    }

    public int getOracleID()
    {
         return mOracleID;
    }

    public String getUsername()
    {
         return mUsername;
    }

    public int getGroupNum()
    {
        return mGroupNum;
    }

    public String getReadOnly()
    {
         return mReadOnly;
    }

    public String getDBAUser()
    {
         return mDBAUser;
    }

    public String getDefault_tablespace()
    {
         return mDefault_tablespace;
    }

    public String getTemp_tablespace()
    {
         return mTemp_tablespace;
    }

}
