package oracle.apps.fnd.oam.diag.alerts;

/**
 * The <code>IncidentReportValues</code> maps to an XML Element which
 * repesents an Incident Report.
 * 
 * @see ProblemContext
 * @see JVMInfo
 * @see UserComments
 *
 */
public final class IncidentReportValues 
{

  /** Source Control */
  public final static String RCS_ID="$Header: IncidentReportValues.java 120.0 2005/05/07 10:25:57 appldev noship $";

  /**
   * load rejects any document whose version attribute is not exactly this string; dump writes it,
   * so output from dump passes the check.
   */
  public final static String xml_version = "115.0";
  final UserComments userComments = new UserComments();
  final ProblemContext problemContext = new ProblemContext();
  final JVMInfo jvmInfo = new JVMInfo();

  /**
   * Ensure that the context data is complete.
   *
   * @throws IncompleteIncidentException when sufficient
   *	     information has not been provided.
   * 
   */
  public void checkContextReady(String techStack) 
    throws IncompleteIncidentException
  {
    problemContext.checkComplete(techStack);
	// FORMS is matched case-insensitively and skips the JVM checks; any other value, null
	// included, requires complete JVMInfo.
	if(!"FORMS".equalsIgnoreCase(techStack))
		jvmInfo.checkComplete();
  }
  
  /**
   * Ensure that both the context data and user comments
   * are present.
   *
   * @throws IncompleteIncidentException when sufficient
   *	     information has not been provided.
   * 
   */
  public void checkReportReady(String techStack) 
    throws IncompleteIncidentException
  {
    // Context checks run first, so a missing context field is reported before missing user
    // comments.
    checkContextReady(techStack);
    userComments.checkComplete(techStack);
  }
  
  
  private void checkVersion(String v)
    throws IncidentParseException
  {
    if(!xml_version.equals(v))
      throw new IncidentParseException("cannot handle IncidentReport xml_version: "+v);
  }
  
  public void load(XMLElement2 node, String techStack)
    throws IncidentParseException
  {
    // The version is checked before any child is read, so a mismatched document leaves every field
    // unchanged.
    checkVersion(node.getAttribute("version"));
    userComments.load(node.getChildNode("UserComments"));
    problemContext.load(node.getChildNode("ProblemContext"), techStack);
	// For FORMS, SystemInfo is not read at all and may be absent from the input.
	if(!"FORMS".equalsIgnoreCase(techStack))
		jvmInfo.load(node.getChildNode("SystemInfo").getChildNode("JVMInfo"));
  }

  public void dump(XMLElement2 node)
  {
    node.setAttribute("version", xml_version);
    userComments.dump(node.createChildNode("UserComments"));
    problemContext.dump(node.createChildNode("ProblemContext"));
    // dump always writes SystemInfo/JVMInfo, even for FORMS, with whatever jvmInfo holds.
    jvmInfo.dump(node.createChildNode("SystemInfo").createChildNode("JVMInfo"));
  }

  
}
