package oracle.apps.fnd.common;

/**
 * This immutable class retains data about an Applications product.
 * Instances of this class are normally created from the FND_APPLICATION
 * database table.
 *
 *<p>The following table details the fields and mapping to database that applies:</p>
 *
 *<table border="1">
 *    <tr><td><b>Field</b></td><td><b>Database Mapping</b></td><td><b>Type</b></td><td><b>Description</b></td></tr>
 *    <tr><td>ID</td><td>APPLICATION_ID</td><td>integer</td><td>Application Identifier.</td></tr>
 *    <tr><td>Display Name</td><td>APPLICATION_NAME</td><td><code>java.lang.String</code></td><td>The displayable name of the application.</td></tr>
 *    <tr><td>Short Name</td><td>APPLICATION_SHORT_NAME</td><td><code>java.lang.String</code></td><td>The short name (base_path) of the application.</td></tr>
 *    <tr><td>Base Path</td><td>BASEPATH</td><td><code>java.lang.String</code></td><td>The base path from OA_HTML, RF, TOP ... for static and java content ...</td></tr>
 *</table>
 *
 * <p>Note that class was designed to take advantage of this immutability and as
 * such has reduced compliance with the JavaBeans specification. For example, this class
 * has no no-arg constructor.</p>
 */

public class AppInfo
{
    public static final String RCS_ID = "$Header: AppInfo.java 120.0 2005/05/07 09:27:22 appldev ship $";
    public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");



    /**
     * Fields are assigned only in the constructor and have no setters, which is what keeps
     * instances immutable.
     */
    private int mId;
    private String mDisplayName;
    private String mShortName;
    private String mBasePath;
	

    /**
     * Creates an instance holding the given application data.
     * @param id The Application Identifier.
     * @param shortName The Application Short Name (base path).
     * @param displayName The Application Display Name (Application Name).
     * @param basePath The Application Base Path.
     */

    public AppInfo(int id, String shortName, String displayName, String basePath)
    {
        mId = id;
        mShortName = shortName;
        mDisplayName = displayName;
        mBasePath = basePath;

    }


    /**
     * @return The Application Identifier (FND_APPLICATION.APPLICATION_ID)
     */

    public int getId(){
        return mId;

    }

    /**
     * @return The Application DisplayName (FND_APPLICATION.APPLICATION_NAME)
     */

    public String getDisplayName(){
    	
        return mDisplayName;

    }

    /**
     * @return The Application ShortName (FND_APPLICATION.APPLICATION_SHORT_NAME)
     */

    public String getShortName(){
        return mShortName;

    }

    /**
     * @return The Application base path (FND_APPLICATIONS.BASEPATH)
     */

    public String getBasePath(){
        return mBasePath;

    }


    /**
     * @return A <code>java.lang.String</code> representation of this instance.
     */

    public String toString(){
        
        String id = String.valueOf(mId);      
        // Capacity estimate: 120 characters for class name, hash and labels, plus field lengths,
        // with null counting as 0. For id 7, display name "Foo" and short name "FND" this gives
        // 120+1+3+3 = 127, and the base path length is added below.
        int stringLength = 120 + id.length() +  (null == mDisplayName ? 0 : mDisplayName.length()) + (null == mShortName ? 0 : mShortName.length());
       
        int basePathLength = (null == mBasePath ? 0 : mBasePath.length());
        StringBuffer s = new StringBuffer(stringLength + basePathLength );
     
        // The prefix mirrors Object.toString: class name, '@' and the hex hash code.
        s.append("[").append(AppInfo.class.getName()).append("@").append(Integer.toHexString(hashCode()));

	 	// The closing brace is appended in finally, so the text stays balanced if an append fails.
	 	// Null fields print as "null".
	 	try
	 	{
        	s.append(" {");

        	s.append("Id=").append(id).append(",");
        	s.append("DisplayName=").append(mDisplayName).append(",");
        	s.append("ShortName=").append(mShortName).append(",");
        	s.append("BasePath=").append(mBasePath);
        }
        catch(Exception dontCare) { }
        finally { s.append("}"); }

        s.append("]");

        return s.toString();

    }

}
