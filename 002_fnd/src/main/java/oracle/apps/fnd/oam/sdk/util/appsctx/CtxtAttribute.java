package oracle.apps.fnd.oam.sdk.util.appsctx;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 * All Attributes with this Name-Val pair will be represented as XML in this declaration style  - <att2 name1="name1" value1="value1"/>
 * In those Apps Context files where a single OA_var may have multiple <code>CtxtAttribute</code>'s.
 * @version $Header: CtxtAttribute.java 120.0 2005/05/07 10:35:50 appldev noship $
 */

public class CtxtAttribute
{
    /**
     * Mutable name and value pair. Either part may be null.
     */
    public static final String RCS_ID=
      "$Header: CtxtAttribute.java 120.0 2005/05/07 10:35:50 appldev noship $";

    private String mName;
    private String mValue;

    public static final int D_NAME = 0;
    public static final int D_VALUE = 1;
    public static final int D_DB_HOME_IDX = 2;

    /**
     * Create a Name-Value Pair of String type to track attributes which don't have a single and unique value for a Global OA Var.
     */
    public CtxtAttribute(String iName, String iValue)
    {
        mName = iName;
        mValue = iValue;
    }


    /**
     *
     * @return <code>String</code> representing the Name of this <code>CtxtAttribute</code>
     */
    public String getName()
    {
        return mName;
    }

    /**
     *
     * @return <code>String</code> representing the Value of this <code>CtxtAttribute</code>
     */
    public String getValue()
    {
        return mValue;
    }

    /**
     *
     * @param mName <code>String</code> to be set as <code>CtxtAttribute</code>. Name.
     */
    public void setName(String mName)
    {
        this.mName = mName;
    }

    /**
     *
     * @param mValue <code>String</code> to be set as <code>CtxtAttribute</code>. Value.
     */
    public void setValue(String mValue)
    {
        this.mValue = mValue;
    }

    /**
     *
     * @return a copy of this object.
     */
    public Object clone()
    {
        // Builds a new instance with the same name and value. Strings are immutable, so later
        // setName or setValue calls on either object do not affect the other.
        return new CtxtAttribute( getName(), getValue() );
    }


    /**
     *
     * @return a String representation of this <code>CtxtAttribute</code> object instance.
     */
    public String toString()
    {
        // For example "Attr Name: name1 Value: value1 ", with a trailing space.
        StringBuffer lSbf = new StringBuffer();
        lSbf.append("Attr Name: ").append(getName()).append(" ");
        lSbf.append("Value: ").append(getValue()).append(" ");

        return lSbf.toString();
    }

    /**
     * Shows that changing lObj after lObj2 was built from its values leaves lObj2 unchanged.
     */
    public static void main(String[] args)
    {
        CtxtAttribute lObj = new CtxtAttribute("name1","value1");

        CtxtAttribute lObj2 = new CtxtAttribute( lObj.getName(), lObj.getValue() );
        Logger.systemOutPrintln("1: " + lObj.toString());
        Logger.systemOutPrintln("2: " + lObj2.toString());

        lObj.setName("name_modified");
        lObj.setValue("val_modified");

        Logger.systemOutPrintln("1: " + lObj.toString());
        Logger.systemOutPrintln("2: " + lObj2.toString());
    }
}
