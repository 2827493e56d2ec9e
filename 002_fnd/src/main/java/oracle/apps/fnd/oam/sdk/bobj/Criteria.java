package oracle.apps.fnd.oam.sdk.bobj;

/**
 * General purpose class for defining criterias for any search/datafetching
 * operation. ID attribute to identify this object uniquely, name would be the
 * name of the operation being criterias applied on eg:age. Type needs to be
 * from SearchTypes Eg: if age > 10 then Name = age, Type = NUMBER, Value = 10,
 * Operator = ">" <br>
 * Usage <code>
 * Criteria c = new Criteria();
 * c.setId(1);
 * c.setName("age");
 * c.setValue("10");
 * c.setOperator(">=");
 * ...
 * List l = new ArrayList();
 * l.add(c);
 * Object searchObject = new SearchObject();
 * searchObject.setSearchColumnCriteriaList(l);
 * ...
 * result = this.queryAll(searchObject);
 * </code>
 * 
 * 
 */
public class Criteria {
    public static final String RCS_ID =
        "$Header: Criteria.java 120.2 2005/10/12 12:23:13 jdoe noship $";

    /**
     * -1 means no id has been set; mType uses -1 the same way for no type.
     */
    private int mId = -1; // ID attribute
    private String mName = null; // Name of criteria
    private int mType = -1; // DataType of mValue
    private Object mValue = null; // Value of criteria
    private String mOperator = null; // Operator of criteria

    private static final String NULL = "null";

    public Criteria() {
    }

    /**
     * Each value goes through its setter, so a subclass that overrides a setter also sees
     * constructor input.
     */
    public Criteria(int inID, String inName, int inType, Object inValue,
                    String inOperator) {
        setId(inID);
        setName(inName);
        setType(inType);
        setValue(inValue);
        setOperator(inOperator);
    }

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public int getType() {
        return mType;
    }

    public Object getValue() {
        return mValue;
    }

    public String getOperator() {
        return mOperator;
    }

    public void setId(int inID) {
        mId = inID;
    }

    public void setName(String inName) {
        mName = inName;
    }

    public void setType(int inType) {
        mType = inType;
    }

    public void setValue(Object inValue) {
        mValue = inValue;
    }

    public void setOperator(String inOperator) {
        mOperator = inOperator;
    }

    /**
     * Parts are joined with no separator, and each null part prints as "null". For example, name
     * "age", operator ">=" and value "10" give "age>=10". With no name set, the result is
     * "null>=10".
     */
    public String toString() {
        String tempString;
        tempString = "";
        tempString += (getName() == null ? NULL : (Object)getName());
        tempString += (getOperator() == null ? NULL : (Object)getOperator());
        tempString +=
                (getValue() == null ? NULL : (Object)getValue().toString());
        return tempString;
    }

    public static void main(String argv[]) {
        Criteria newCriteria = new Criteria(1, null, 0, null, "");
    }
}
