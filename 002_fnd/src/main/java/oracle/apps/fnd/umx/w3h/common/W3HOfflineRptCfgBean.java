package oracle.apps.fnd.umx.w3h.common;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This Class holds the metadata for the offline reporting.
 */
public class W3HOfflineRptCfgBean
{  
    // To register the $header $ in setup tables
    public static final String RCS_ID = 
        "$Header: W3HOfflineRptCfgBean.java 120.0 2008/01/13 11:02:23 bexample noship $";
    /**
     * Evaluated during class initialization; the header string is recorded once per class load.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, 
                                       "oracle.apps.fnd.umx.w3h.common");
    
    /* Holds the name of the dataTemplate associated with the report functionality*/
    private String dataTemplate;
    

    

    /**
     * Ten generic parameter slots. W3HConfig sets only webParameter1, so in that configuration the
     * other nine stay null.
     */
    private String webParameter1;
    private String webParameter2;
    private String webParameter3;
    private String webParameter4;
    private String webParameter5;
    private String webParameter6;
    private String webParameter7;
    private String webParameter8;
    private String webParameter9;
    private String webParameter10;


    /* This method sets the name of the dataTemplate associated with the report functionality
     * @param dataTemplate String
     */
    public void setDataTemplate(String dataTemplate)
    {
        // Stored as given, with no check. W3HConfig also stores an empty template name here.
        this.dataTemplate = dataTemplate;
    }

    /* This method gets the name of the dataTemplate associated with the report functionality 
     * @return dataTemplate String
     */
    public String getDataTemplate()
    {
        // Returns null until setDataTemplate is called.
        return dataTemplate;
    }   
    
    /* This method sets the first web parameter value 
     * @param webParameter1 String
     */
    public void setWebParameter1(String webParameter1)
    {
        // Stores the value as given, without trimming or validation.
        this.webParameter1 = webParameter1;
    }

    /* This method gets the first web parameter value
     * @return webParameter1 String
     */
    public String getWebParameter1()
    {
        // Returns null until setWebParameter1 is called.
        return webParameter1;
    }

    /* This method sets the second web parameter value
     * @param webParameter2 String
     */
    public void setWebParameter2(String webParameter2)
    {
        // Not called by W3HConfig, so this slot stays null there.
        this.webParameter2 = webParameter2;
    }

    /* This method gets the second web parameter value
     * @return webParameter2 String
     */
    public String getWebParameter2()
    {
        return webParameter2;
    }

    /* This method sets the third web parameter value
     * @param webParameter3 String
     */
    public void setWebParameter3(String webParameter3)
    {
        this.webParameter3 = webParameter3;
    }

    /* This method gets the third web parameter value
     * @return webParameter3 String
     */
    public String getWebParameter3()
    {
        return webParameter3;
    }

    /* This method sets the fourth web parameter value
     * @param webParameter4 String
     */
    public void setWebParameter4(String webParameter4)
    {
        this.webParameter4 = webParameter4;
    }

    /* This method gets the fourth web parameter value
     * @return webParameter4 String
     */
    public String getWebParameter4()
    {
        return webParameter4;
    }

    /* This method sets the fifth web parameter value
     * @param webParameter5 String
     */
    public void setWebParameter5(String webParameter5)
    {
        this.webParameter5 = webParameter5;
    }

    /* This method gets the fifthWebParameter value
     * @return webParameter5 String
     */
    public String getWebParameter5()
    {
        return webParameter5;
    }

    /* This method sets the sixth web parameter value
     * @param webParameter6 String
     */
    public void setWebParameter6(String webParameter6)
    {
        this.webParameter6 = webParameter6;
    }

    /* This method gets the sixth web parameter value
     * @return webParameter6 String
     */
    public String getWebParameter6()
    {
        return webParameter6;
    }

    /* This method sets the seventh web parameter value
     * @param webParameter7 String
     */
    public void setWebParameter7(String webParameter7)
    {
        this.webParameter7 = webParameter7;
    }

    /* This method gets the seventh web parameter value
     * @return webParameter7 String
     */
    public String getWebParameter7()
    {
        return webParameter7;
    }

    /* This method sets the eighth web parameter value
     * @param webParameter8 String
     */
    public void setWebParameter8(String webParameter8)
    {
        this.webParameter8 = webParameter8;
    }

    /* This method gets the eight web parameter value
     * @return webParameter8 String
     */
    public String getWebParameter8()
    {
        return webParameter8;
    }

    /* This method sets the ninenth web parameter value
     * @param webParameter9 String
     */
    public void setWebParameter9(String webParameter9)
    {
        this.webParameter9 = webParameter9;
    }

    /* This method gets the webParameter9 value
     * @return webParameter9 String
     */
    public String getWebParameter9()
    {
        return webParameter9;
    }

    /* This method sets the tenth web parameter value
     * @param webParameter10 String
     */
    public void setWebParameter10(String webParameter10)
    {
        this.webParameter10 = webParameter10;
    }

    /* This method gets the tenth web parameter value
     * @return webParameter10 String
     */
    public String getWebParameter10()
    {
        return webParameter10;
    }
}
