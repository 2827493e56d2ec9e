package oracle.apps.fnd.oam.bobj.dscram;

/**
 * Class AttributeColumn represents table column for privacy level. 
 *
 * This AttributeColumn class helps in 2 ways:
 * 1. It gives framework a way to list table columns belonging to an attribute.<BR>
 * 2. Instantiates and keeps track of (table) columns being added to an attribute.
 */
public class AttributeColumn
{
    public static final String RCS_ID =
        "$Header: AttributeColumn.java 120.1 2005/12/14 15:20:47 asmith noship $";

    /**
     * Attribute.retrieveColumns fills only the application name, table name, column name, where
     * clause, algorithm id and algorithm name. Index, code, name and the ids keep their defaults
     * (0 or null) unless set elsewhere.
     */
    int mIndex;
    String mCode;
    String mName;

    int mApplicationID;
    String mApplicationName;
    int mTableID;
    String mTableName;
    int mColumnID;
    String mColumnName;

    /**
     * The where clause and algorithm name are never null once their setters have run. The other
     * strings may stay null.
     */
    String mWhere_clause;
    int mAlgoID;
    String mAlgoName;

    /**
     * All fields start at Java defaults, so strings are null until a setter runs.
     */
    public AttributeColumn(){}

    /**
     * Method getIndex()
     * @return  index of column
     */

    public int getIndex()
    {
        return mIndex;
    }

    /**
     * Method setIndex()
     * @param newVal  index of column
     */

    public void setIndex(int newVal)
    {
        mIndex = newVal;
    }

    /**
     * Method getCode()
     * @return  The privacy code of attribute
     */

    public String getCode()
    {
        return mCode;
    }

    /**
     * Method setCode()
     * @param newVal  the privacy code of an attribute
     */

    public void setCode(String newVal)
    {
        mCode = newVal;
    }

    /**
     * Method getName()
     * @return  name of attribute
     */

    public String getName()
    {
        return mName;
    }

    /**
     * Method setName()
     * @param newVal  name of attribute
     */

    public void setName(String newVal)
    {
        mName = newVal;
    }

    /**
     * Method getApplicationID()
     * @return  Application ID
     */

    public int getApplicationID()
    {
        return mApplicationID;
    }

    /**
     * Method setApplicationID()
     * @param newVal  Application ID
     */

    public void setApplicationID(int newVal)
    {
        mApplicationID = newVal;
    }

    /**
     * Method getApplicationName()
     * @return  Application name
     */

    public String getApplicationName()
    {
        return mApplicationName;
    }

    /**
     * Method setApplicationName()
     * @param newVal  the Application name
     */

    public void setApplicationName(String newVal)
    {
        mApplicationName = newVal;
    }

    /**
     * Method getTableID()
     * @return  Table ID
     */

    public int getTableID()
    {
        return mTableID;
    }

    /**
     * Method setTableID()
     * @param newVal  Table ID
     */

    public void setTableID(int newVal)
    {
        mTableID = newVal;
    }

    /**
     * Method getTableName()
     * @return  Table name
     */

    public String getTableName()
    {
        return mTableName;
    }

    /**
     * Method setTableName()
     * @param newVal  table name
     */

    public void setTableName(String newVal)
    {
        // Not defaulted. Attribute.columnExist and entryExist need it non-null.
        mTableName = newVal;
    }

    /**
     * Method getColumnID()
     * @return  ID of column
     */

    public int getColumnID()
    {
        return mColumnID;
    }

    /**
     * Method setColumnID()
     * @param newVal  ID of column
     */

    public void setColumnID(int newVal)
    {
        mColumnID = newVal;
    }

    /**
     * Method getColumnName()
     * @return  Name of column
     */

    public String getColumnName()
    {
        return mColumnName;
    }

    /**
     * Method setColumnName()
     * @param newVal  Name of column
     */

    public void setColumnName(String newVal)
    {
        mColumnName = newVal;
    }

    /**
     * Method getWhere_clause()
     * @return  wc for selectively scrambling column
     */

    public String getWhere_clause()
    {
        return mWhere_clause;
    }

    /**
     * Method setWhere_clause()
     * @param newVal  wc for selectively scrambling column
     */

    public void setWhere_clause(String newVal)
    {
        // Null becomes "" so that Attribute.entryExist can call equalsIgnoreCase on it and
        // add_attribute_col receives a string.
        if(newVal == null) newVal = "";
        mWhere_clause = newVal;
    }

    /**
     * Method getAlgoName()
     * @return  Name of algorithm
     */

    public String getAlgoName()
    {
        return mAlgoName;
    }

    /**
     * Method setAlgoName()
     * @param newVal  Name of algorithm
     */

    public void setAlgoName(String newVal)
    {
        // Null becomes "" for the same reason as the where clause: the value is passed to
        // add_attribute_col.
        if(newVal == null) newVal = "";
        mAlgoName = newVal;
    }

    /**
     * Method getAlgoID()
     * @return   Algorithm ID
     */

    public int getAlgoID()
    {
        return mAlgoID;
    }

    /**
     * Method setAlgoID()
     * @param newVal  Algorithm ID
     */

    public void setAlgoID(int newVal)
    {
        mAlgoID = newVal;
    }
}
