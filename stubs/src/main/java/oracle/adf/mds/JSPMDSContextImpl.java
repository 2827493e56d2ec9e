// Stand-in for the outside class oracle.adf.mds.JSPMDSContextImpl: only the members this project uses; plain bodies.
package oracle.adf.mds;

import javax.servlet.jsp.PageContext;

public class JSPMDSContextImpl extends MDSContextImpl {
    public JSPMDSContextImpl() {
    }

    public JSPMDSContextImpl(PageContext pageContext, CustomizationContext cc, MetadataManager mdm, Boolean developerMode) {
    }
}
