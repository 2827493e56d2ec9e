/*
 * Abstract base that keeps a translation strategy name and a parameter array for its subclasses,
 * each set and read back unchanged through plain accessor pairs.
 */
package oracle.apps.fnd.search;

public abstract class AbstractTLSecurable implements Translatable,Securable{
    public static final String RCS_ID = "$Header: AbstractTLSecurable.java 120.3 2011/03/02 07:01:07 devuser noship $";
    
    public static final String EBS_TL_LOOKUP = "oracle.apps.fnd.search.impl.EbsAttrLookupImpl";

    private String DEFAULT_STRATEGY="";
    private Object[] params=null;

    public void setTLStrategy(String strategy) {
        DEFAULT_STRATEGY = strategy;
    }
    public String getTLStrategy() {
        return DEFAULT_STRATEGY;
    }

    public Object[] getTLParams(){
    return params; 
    }
    /**
     * Stores the caller's array reference, not a copy, so later edits to that array show through
     * getTLParams.
     */
    public void setTLParams(Object[] params){
    this.params = params;
    }

}
