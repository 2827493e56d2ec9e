package oracle.apps.fnd.search;

/**
 * Indicates that an object should be translated at the display level by the caller.  This gives the search
 * API the option to translate the messages if possible.
 */
public interface Translatable {
    
    /**
     * Strategy and params are paired: params passed to setTLParams must suit the strategy from
     * setTLStrategy, so set both before the object reaches a translating caller.
     */
    public static final String RCS_ID = 
        "$Header: Translatable.java 120.4 2011/03/02 07:24:53 searchdev noship $";
    
    /**
     * @param tlStrategy an implementation-specific string representing a strategy for use of the 
     * translation parameters.
     */
    public void setTLStrategy(String tlStrategy);
    
    /**
     * @return a translation strategy to be used in providing translated values for this field.
     */
    public String getTLStrategy();
    
    /**
     * @param tlParams the parameters with which to format the message of a log record or exception.
     * The tlParams should be appropriate for the translation strategy.
     */
    public void setTLParams(Object[] tlParams);
    
    /**
     * @return an array of parameters with which to format the message of a log record or exception.
     * These parameters should match the translation strategy that has been set on the Translatable.
     */
    public Object[] getTLParams();
}
