package oracle.apps.fnd.oam.bobj.manager.cm;

/**
 *<P>
 * This is the interface que for all SpecialRules and Specialization Rule Types.
 *</P>
 */


public interface SplRuleInterface
{
    public static final String RCS_ID = "$Header: SplRuleInterface.java 120.0 2005/05/07 10:18:27 appldev noship $";
    
    /**
     * Each implementer carries its rule type both as a numeric ID and as a code, each with its own
     * accessors.
     */
    public int getRuleTypeID();

    public void setRuleTypeID(int mtypeID);

    public String getRuleTypeCode();

    public void setRuleTypeCode(String mTypeCode);

    public void exclude();

    public void include();

}
