/*
 * Rendering context for image pre-generation that replaces its output method, so beans rendered
 * through it write to a NullOutputMethod instead of the inherited output.
 */
package oracle.apps.fnd.framework.util.imageGen.webui;

import javax.servlet.jsp.PageContext;

import oracle.apps.fnd.common.VersionInfo;
import oracle.cabo.ui.ServletRenderingContext;
import oracle.cabo.ui.io.NullOutputMethod;
import oracle.cabo.ui.io.OutputMethod;

/** 
 * Special CABO rendering context that provides a limited form of NULL streaming
 */

class MyServletRenderingContext extends ServletRenderingContext
{
    public static final String RCS_ID = "$Header: MyServletRenderingContext.java 120.3 2008/03/31 19:40:52 relmgr ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.util.imageGen.webui");
        
    public MyServletRenderingContext(PageContext pc)
    {
        super(pc);
    }
    
    public OutputMethod getOutputMethod()
    {
        // Returns a new NullOutputMethod on every call instead of keeping one.
        return new NullOutputMethod("");
    }
}
