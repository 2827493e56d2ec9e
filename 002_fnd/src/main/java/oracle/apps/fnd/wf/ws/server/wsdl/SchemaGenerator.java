/*
 * Holds a version header only and records it, tagged with the wsdl package name, during class
 * initialization.
 */
package oracle.apps.fnd.wf.ws.server.wsdl;

import oracle.apps.fnd.common.VersionInfo;

public class SchemaGenerator {

    public static final String RCS_ID="$Header: SchemaGenerator.java 120.3 2010/11/11 16:30:53 devuser1 noship $";  
    public static final boolean RCS_ID_RECORDED = 
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.ws.server.wsdl");

}
