/*
 * A checked exception declared by JSDispatcher's setProperty, create, destroy and similar methods.
 * It declares no constructor, so only the default no-argument one exists.
 */
package oracle.apps.cz.javaRenderer;

import oracle.apps.fnd.common.VersionInfo;

public class RendererException extends java.lang.Exception
{
    public static final String RCS_ID =
         "$Header: RendererException.java 120.0 2005/05/25 05:46:26 relbuild noship $";
	
	public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID,
                                     "oracle.apps.cz.javaRenderer");
}
