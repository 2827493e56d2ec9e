/*
 * Holds the server thread and port details of an incident report and moves them to and from the
 * JVMInfo XML element. OAIncidentReport.setContext fills the public fields directly, checkComplete
 * then runs as part of the report check unless the tech stack is FORMS, and load and dump map the
 * same four children (Thread, Apache, JServ, Misc) in opposite directions.
 */
package oracle.apps.fnd.oam.diag.alerts;

/**
 * The <code>JVMInfo</code> which maps to an XML Element
 * <pre>
 * <JVMInfo> <!-- this node information supplied automatically -->
 *   <Thread name="" />
 *   <Apache port="" />
 *   <JServ port="" />
 *   <Misc></Misc>
 * </JVMInfo>
 * </pre>
 */
public final class JVMInfo 
{

  /** Source Control */
  public final static String RCS_ID="$Header: JVMInfo.java 120.0 2005/05/07 10:25:59 appldev noship $";

  public String threadName=null;
  public String apachePort=null;
  public String jservName=null;
  public String misc=null;
  
  JVMInfo()
 { }

  /**
   * Same rule as checkComplete without throwing: misc is optional, and an empty string counts as
   * set.
   */
  public boolean isComplete()
  {
    return
      threadName != null &&
      apachePort != null &&
      jservName  != null;
  }
  
  /**
   * Checks in a fixed order and reports only the first missing field, so a report missing
   * everything fails on threadName.
   */
  public void checkComplete()
    throws IncompleteIncidentException
  {
    if(threadName == null)
      throw new IncompleteIncidentException("threadName not set", IncompleteIncidentException.INCOMPLETE_REPORT);

    if(apachePort == null)
      throw new IncompleteIncidentException("apachePort not set", IncompleteIncidentException.INCOMPLETE_REPORT);
      
    if(jservName == null)
      throw new IncompleteIncidentException("jservName not set", IncompleteIncidentException.INCOMPLETE_REPORT);
  }

  public void load(XMLElement2 node)
    throws IncidentParseException
  {
    threadName  =                        node.getChildNode("Thread").getAttributeNotNull("name");
    apachePort  =                        node.getChildNode("Apache").getAttributeNotNull("port");
    // jservName is stored in the port attribute of JServ, matching what dump writes below.
    jservName   =                        node.getChildNode("JServ").getAttributeNotNull("port");
    misc        =                        node.getChildNode("Misc").getValue();
  }

  public void dump(XMLElement2 node)
  {
    node.createChildNode("Thread").setAttribute("name", threadName);
    node.createChildNode("Apache").setAttribute("port", apachePort);
    node.createChildNode("JServ").setAttribute("port",  jservName);
    node.createChildNode("Misc").setValue(misc);
  }
  
}
