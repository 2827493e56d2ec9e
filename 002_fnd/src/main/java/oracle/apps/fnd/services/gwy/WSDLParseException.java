/*
 * Checked exception for WSDL and schema parsing or SOAP template failures, carrying a message, a
 * wrapped cause, or both; each constructor passes straight through to Exception.
 */
package oracle.apps.fnd.services.gwy;

import oracle.apps.fnd.common.VersionInfo;

public class WSDLParseException extends Exception 
{
    public static final String RCS_ID=
        "$Header: WSDLParseException.java 120.1.12020000.1 2012/06/30 09:01:30 devuser ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.services.gwy");


    public WSDLParseException(String s) 
    {
        super(s);
    }
    
    public WSDLParseException(Exception e) 
    {
        super(e);
    }
    
    public WSDLParseException(String s,Exception e) 
    {
        super(s,e);
    }
}
