package oracle.apps.fnd.oam.sdk.util.sql;

/**
 * One filter element: a column name, a java.sql.Types code for binding, the value, and the
 * operator placed between column and value.
 */
public class SQLCriteria
{
    public static final String RCS_ID =
        "$Header: SQLCriteria.java 120.0 2005/05/07 10:33:32 appldev noship $";
    /**
     * -1 and null mark unset fields; both constructors replace all of them except mId.
     */
    private int    mId       = -1;
    private String mName     = null;
    private int    mType     = -1;
    private Object mValue    = null;
    private String mOperator = null;

    /**
     * Creates one SQLCriteria instance with the specified attributes.
     *
     * @param name      Name of the criteria element; table.column
     * @param type      Type of the criteria element; java.sql.Types
     * @param value     Value of the criteria element
     * @param operator  Operator for the criteria element
     */
    public SQLCriteria(String name, int type, Object value, String operator)
    {
        setName(name);
        setType(type);
        setValue(value);
        setOperator(operator);
    }

    /**
     * Convenience constructor. Creates an SQLCriteria instance with the specified attributes and "=" as
     * the criteria operator.
     *
     * @param name      Name of the criteria element; table.column
     * @param type      Type of the criteria element; java.sql.Types
     * @param value     Value of the criteria element
     */
    public SQLCriteria(String name, int type, Object value)
    {
        setName(name);
        setType(type);
        setValue(value);
        // Equality is the default operator; name, type and value are stored unchecked, null
        // included.
        setOperator("=");            
    }
    
    public String getName()
    {
        return this.mName;
    }

    public int getType()
    {
        return this.mType;
    }

    public Object getValue()
    {
        return this.mValue;
    }

    public String getOperator()
    {
        return this.mOperator;
    }

    public void setName(String pName)
    {
        this.mName = pName;
    }

    public void setType(int pType)
    {
        this.mType = pType;
    }

    public void setValue(Object pValue)
    {
        this.mValue = pValue;
    }

    public void setOperator(String pOperator)
    {
        this.mOperator = pOperator;
    }
}
