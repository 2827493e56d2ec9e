/*
 * Holds one module name and its request count as public fields; ModuleReq builds one for each
 * result row.
 */
package oracle.apps.fnd.oam.bobj.requests.counts;

public class ModuleRequestData {
    public static final String RCS_ID = "$Header: ModuleRequestData.java 120.0 2005/05/07 10:20:35 builder noship $";

    public String mModule;
    public int mCount;
    
    public ModuleRequestData( String module, int count ) {
        super();

        this.mModule = module;
        this.mCount = count;
    }
}
