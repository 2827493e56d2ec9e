/*
 * Lifecycle contract for servlet services: initialize with the servlet config, then cleanup.
 */
package oracle.apps.fnd.oam.sdk.srvc;

import javax.servlet.ServletConfig;

public interface Service {
    public static final String RCS_ID = "$Header: Service.java 120.0 2005/05/07 10:31:11 appldev noship $";
    void initialize( ServletConfig sc ) throws Exception;
    void cleanup();
}
