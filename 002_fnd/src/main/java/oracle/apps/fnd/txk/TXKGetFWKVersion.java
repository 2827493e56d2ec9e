/*
 * Prints the framework version to standard output as 11.<phase>.<major>.<aru>.<minor>, reading
 * each part from a static field of the framework constants class by reflection. Each field is read
 * in its own try block, so a missing field or one that is not a String leaves that part as
 * "Unknown" without affecting the others. If the constants class cannot be loaded, the outer
 * handler prints the exception to standard error and nothing goes to standard output.
 */
package oracle.apps.fnd.txk;

public class TXKGetFWKVersion
{
    public static final String RCS_ID="$Header: TXKGetFWKVersion.java 120.0 2005/05/07 08:32:28 devuser3 noship $";
    
  public static void main(String[] args)
  {
    try
    {

      String suFrameworkMaj = "Unknown";
      String suFrameworkPh = "Unknown";
      String suFrameworkAru = "Unknown";
      String suFrameworkMin = "Unknown";
      String suFrameworkBld = "Unknown";
      String suFrameworkCabo = "Unknown";
      String suFrameworkBc4j = "Unknown";
      String jradVersion = "Unknown";
      Class cl = Class.forName("oracle.apps.fnd.framework.webui.OAWebBeanConstants");
      try
      {
        // A field of another type makes the String cast throw ClassCastException, which is caught
        // and leaves the default value.
        suFrameworkPh = (String)(cl.getDeclaredField("OA_PHASE")).get(null);
      }catch(Exception e)
      {
        // ignored
      }
      try
      {
        suFrameworkMaj = (String)(cl.getDeclaredField("OA_MAJOR_VERSION")).get(null);
      }catch(Exception e)
      {
        // ignored
      
      }
      try
      {
        suFrameworkAru = (String)(cl.getDeclaredField("OA_ARU_VERSION")).get(null);
      }catch(Exception e)
      {
        // ignored
      }
      try
      {
        suFrameworkMin = (String)(cl.getDeclaredField("OA_MINOR_VERSION")).get(null);
      }catch(Exception e)
      {
        // ignored
      }
      try
      {
        suFrameworkBld =  (String)(cl.getDeclaredField("OA_BUILD_DATE")).get(null);
        
      }catch(Exception e)
      {
        // ignored
      }
      try
      {
        suFrameworkCabo = (String)(cl.getDeclaredField("OA_CABO_VERSION")).get(null);
      }catch(Exception e)
      {
        // ignored
      }
      try
      {
        suFrameworkBc4j = (String)(cl.getDeclaredField("OA_BC4J_VERSION")).get(null);
      }catch(Exception e)
      {
        // ignored
      }
      
      try
      {
        Class jradCl = Class.forName("oracle.jrad.version.Version");
        String vText = (String)(jradCl.getDeclaredField("VER_FULL")).get(null);
        Object vBuild = (jradCl.getDeclaredField("BUILD_NUM")).get(null);
        // The JRAD text takes the form "<VER_FULL> (build <BUILD_NUM>)"; BUILD_NUM is read as
        // Object, so any field type is accepted.
        jradVersion = vText + " (build " + vBuild + ")";
      }catch(Exception e)
      {
        // ignored
      }


      // For example, phase A, major 2, aru 3 and minor 4 print 11.A.2.3.4; if every field is
      // missing, the output is 11.Unknown.Unknown.Unknown.Unknown.
      String fwkVersion = "11"+"."+suFrameworkPh+"."+suFrameworkMaj+"."+suFrameworkAru+"."+suFrameworkMin;
      System.out.println(fwkVersion);
      
    }catch(Exception e)
    {
      System.err.println(e);
    }
  }
}
