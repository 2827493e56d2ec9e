package oracle.apps.fnd.umx.w3h.common;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This class holds the attributes for the page.
 */
public class W3HPageParamBean implements Serializable
{
    // To register the $header $ in setup tables
    public static final String RCS_ID = 
        "$Header: W3HPageParamBean.java 120.0 2008/01/13 11:02:40 bexample noship $";
    /**
     * Evaluated during class initialization, so the header string is recorded when the class first
     * loads.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, 
                                       "oracle.apps.fnd.umx.w3h.common");
    

    
    /* ID of the filter number*/
    private String filterNumber;
    /* ID of the LOV number*/
    private String LovNumber;
    

    /* This method sets the ID of the filter
     * @param filterNumber String
     */
    public void setFilterNumber(String filterNumber)
    {
        // Kept as text; W3HConfig passes digit strings, and callers must parse them if they need
        // numbers.
        this.filterNumber = filterNumber;
    }

    /* This method retrieves the ID of the filter
     * @return filterNumber String
     */
    public String getFilterNumber()
    {
        // Returns null until setFilterNumber is called.
        return filterNumber;
    }

    /* This method sets the ID of the LOV number
     * @param LovNumber String
     */
    public void setLovNumber(String LovNumber)
    {
        this.LovNumber = LovNumber;
    }

    /* This method retrieves the ID of the LOV number
     * @return LovNumber String
     */
    public String getLovNumber()
    {
        // Returns null until setLovNumber is called.
        return LovNumber;
    }
    
    
}
