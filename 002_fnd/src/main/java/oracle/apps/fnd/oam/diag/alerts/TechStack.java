/*
 * Immutable tech-stack name and version, set once by the package-private constructor and read
 * through public final fields.
 */
package oracle.apps.fnd.oam.diag.alerts;

public final class TechStack
{

    public final static String RCS_ID =
     "$Header: TechStack.java 120.0 2005/05/07 10:26:10 appldev noship $";


    public final String name,
                        version;

    TechStack(String inName, String inVersion)
    {
      name = inName;
      version = inVersion;
    }
    
}
