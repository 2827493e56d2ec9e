/*
 * Declares resource lookups by application short name and resource name. They return the whole
 * ResObject, its text or its numeric id, and can load one resource or an array of Resource pairs;
 * the behaviour is left to implementations.
 */
package oracle.apps.fnd.common;

public interface ResourceStore
{
  public static final String RCS_ID="$Header: ResourceStore.java 120.0 2005/05/07 09:29:18 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

  public ResObject getResource(   String AppShortName, String ResName );
  public String getResourceText( String AppShortName, String ResName );
  public int getResourceID(       String AppShortName, String ResName );
  public void loadResource(       String AppShortName, String ResName );
  public void loadResources(      Resource[] aResources );

}
