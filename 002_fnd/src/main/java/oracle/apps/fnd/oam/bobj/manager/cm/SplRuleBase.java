package oracle.apps.fnd.oam.bobj.manager.cm;

/**
 *<P>
 * This is the base class for all SpecialRules and Specialization Rule Types.
 *</P>
 */

public class SplRuleBase
{
    /**
     *Unique ID, string that represents the version no of file in the source
     *control
     */
    public static final String RCS_ID = "$Header: SplRuleBase.java 120.0 2005/05/07 10:18:26 appldev noship $";


    /**
     * No member of this class assigns these fields, so the getters return 0, 0 and null.
     */
    private int mSplRuleID;
    private int mSplRuleAppID;
    private String mSplRuleTypeCode;

    public int getApplicationID()
    {
        return mSplRuleAppID;
    }

    public int getID()
    {
        return mSplRuleID;
    }

    public String getSplRuleTypeCode()
    {
        return mSplRuleTypeCode;
    }
}
