/*
 * Holds the JTF namespace and element names. DYN_BEAN and CHOICE_BEAN match the element names that
 * the JTF renderer factory registers.
 */
package oracle.apps.fnd.oam.servlet.ui;

public class JtfUIConstants
{

    public static final String RCS_ID = "$Header: JtfUIConstants.java 120.0 2005/05/07 10:09:28 builder noship $";

    public static final String JTF_NAMESPACE = "http://apptech-srv.us.oracle.com/uix/jtf";

    public static final String DBVIEW_BEAN = "dbview";

    public static final String DYN_BEAN = "dynbean";
    
    public static final String CHOICE_BEAN = "choice";
}
