/*
 * Management interface exposing read-only URL attributes, one per admin page, each returned as a
 * full address string; every getter is declared to throw Exception, so callers must handle a
 * checked exception.
 */
package oracle.apps.fnd.oam.runtime.em;

public interface EBSAdminMXBean
{
    public static final String RCS_ID = "$Header: EBSAdminMXBean.java 120.0 2011/03/15 19:35:28 jdoe noship $";

    // obtain the AS services URL
    public String getPerformanceURL() throws Exception; 
    public String getHostsURL() throws Exception;
    public String getFormsRunawaysURL() throws Exception;
    public String getAutoconfigURL() throws Exception;
    public String getRestrictedModeURL() throws Exception;
    public String getFormsSessionsURL() throws Exception;
    public String getFormsRuntimeURL() throws Exception;
}
