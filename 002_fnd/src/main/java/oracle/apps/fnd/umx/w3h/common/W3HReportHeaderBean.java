package oracle.apps.fnd.umx.w3h.common;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Report Header metadata bean.  This class holds the metadata information 
 * that is needed to display the header correctly.
 */
public class W3HReportHeaderBean
{
    // To register the $header $ in setup tables
    public static final String RCS_ID = 
        "$Header: W3HReportHeaderBean.java 120.0 2008/01/13 11:02:56 bexample noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, 
                                       "oracle.apps.fnd.umx.w3h.common");

    public W3HReportHeaderBean()
    {
        super();
    }
    /* Name of the message */
    private String messageName;
    /* Name of the token */
    private String tokenName;


    /**
     * W3HConfig sets this to the same string as the entry's map key.
     */
    public void setMessageName(String messageName)
    {
        this.messageName = messageName;
    }

    /* This method gets the name of the message
     * @return messageName String */
    public String getMessageName()
    {
        return messageName;
    }

    /**
     * W3HConfig uses FUNCTION_NAME, OBJECT_NAME, ROLE_NAME or USER_NAME, depending on the report.
     */
    public void setTokenName(String tokenName)
    {
        this.tokenName = tokenName;
    }

    /* This method gets the name of the token
     * @return tokenName String */
    public String getTokenName()
    {
        // Returns null until setTokenName is called.
        return tokenName;
    }
}
