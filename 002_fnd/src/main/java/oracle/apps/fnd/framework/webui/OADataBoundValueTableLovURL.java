/*
 * Declares only a version header string and has no behavior.
 */
package oracle.apps.fnd.framework.webui;

class OADataBoundValueTableLovURL 

{
    public final static String RCS_ID = "$Header: OADataBoundValueTableLovURL.java 120.0 2005/05/07 07:47:58 userd noship $"; 
}
