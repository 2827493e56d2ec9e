package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;

/**
 * The method returns nothing, so no altered HTML can be handed back through a return value.
 */
public interface OAHtmlOutputListener
{
    public static final String RCS_ID =
        "$Header: OAHtmlOutputListener.java 120.1 2005/06/03 04:04:42 builduser noship $";
    
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

    /**
     * Any class implementing this interface will receive html output.
     * The class can change the content before it's written out to the client.
     */
     
    public void processHtmlOutput(OAPageContext pageContext, 
                                  String htmlOutput);
}
