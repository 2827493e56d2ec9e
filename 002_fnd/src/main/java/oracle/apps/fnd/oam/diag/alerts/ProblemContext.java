/*
 * Holds the session, tech stack and page or form details of a user-reported error and maps them to
 * and from the ProblemContext XML element. The techStack argument to isComplete, checkComplete and
 * load chooses between two shapes: FORMS, compared ignoring case, needs form function and
 * responsibility names, while any other value, null included, needs the page short name and url
 * and may carry parameters. That argument is separate from the stored TechStack object; dump
 * always writes PageInfo and adds FormInfo based on the stored object's name.
 */
package oracle.apps.fnd.oam.diag.alerts;

import java.util.Vector;

/**
 * The ProblemContext class corresponds to an XML node
 * with elements and attributes representing the context
 * of a user reported error.
 * 
 * <pre>
 * &lt;ProblemContext>
 *   &lt;SessionInfo icxSessionId="" userName=""/>  &lt;!-- this node information supplied automatically -->
 *   &lt;TechStack type="" version="" />
 *   &lt;PageInfo shortName="" desc="" url="">
 *     &lt;Parameters>
 *       &lt;Param name="" value="" />
 *     &lt;/Parameters>
 *   &lt;/PageInfo>
 * &lt;/ProblemContext>
 * </pre>  
 */
public final class ProblemContext 
{
  /** Source Control */
  public final static String RCS_ID="$Header: ProblemContext.java 120.0 2005/05/07 10:26:05 appldev noship $";
  
  /**
   * Index 0 is OAF and index 1 is FORMS; the two setters and dump rely on these positions, and
   * load passes the whole array to getAttributeInSet together with the type attribute.
   */
  private static final String[] TECHSTACK = {"OAF", "FORMS"};
  
  public String icxSessionId;
  public String userName;
  public String pageInfoShortName;
  public String pageInfoDesc;
  /**
   * Holds the page url: load reads it from the url attribute and dump writes it back there.
   */
  public String pageID;
  public String formFunctionName;
  public String formRespName;
  TechStack techStack;
  /**
   * addParameter always appends, so the order is kept and repeated names are kept as separate
   * entries.
   */
  final Vector<NameValuePair> parameters = new Vector<NameValuePair>();

  ProblemContext() { }

  public void setOAFTeckStack(String version)
  {
    techStack = new TechStack(TECHSTACK[0], version);
  }

  public void setFormsTechStack(String version)
  {
    techStack = new TechStack(TECHSTACK[1], version);
  }

  public TechStack getTechStack() { return techStack; }

  public void addParameter(String name, String value) {
    parameters.addElement(new NameValuePair(name, value));
  }

  /**
   * Returns a new array in insertion order, so resizing or reassigning it leaves the stored list
   * unchanged.
   */
  public NameValuePair[] getParameters() {
    NameValuePair[] rc = new NameValuePair[parameters.size()];
    parameters.copyInto(rc);
    return rc;
  }

  /**
   * Applies the same required fields as checkComplete but returns false instead of throwing; for
   * example, with "forms" a report that has a session, user, tech stack and both form names is
   * complete even if pageID is null.
   */
  public boolean isComplete(String techStack) {
	if(!"FORMS".equalsIgnoreCase(techStack))
		return
	      icxSessionId  != null &&
	      userName      != null &&
	      this.techStack     != null &&
	      pageInfoShortName      != null &&
	      pageID        != null;
	else
		return
	      icxSessionId  != null &&
	      userName      != null &&
	      this.techStack     != null &&
	      formFunctionName != null &&
	      formRespName != null;	  
  }

  /**
   * The session id, the user and the stored tech stack are checked first, then the fields for the
   * chosen shape. Only the first missing one is reported, so a FORMS report that lacks both form
   * names fails with "Function name for FORMS techstack not set".
   */
  public void checkComplete(String techStack)
    throws IncompleteIncidentException
  {
    if(icxSessionId == null)
      throw new IncompleteIncidentException("icxSessionId not set", IncompleteIncidentException.INCOMPLETE_REPORT);

    if(userName == null)
      throw new IncompleteIncidentException("userName not set", IncompleteIncidentException.INCOMPLETE_REPORT);
      
    if(this.techStack == null)
      throw new IncompleteIncidentException("techStack not set", IncompleteIncidentException.INCOMPLETE_REPORT);

	if(!"FORMS".equalsIgnoreCase(techStack))
	{
	    if(pageInfoShortName == null)
	      throw new IncompleteIncidentException("pageInfoShortName not set", 
	                                            IncompleteIncidentException.INCOMPLETE_REPORT);
	  
	    if(pageID == null)
	      throw new IncompleteIncidentException("pageID not set", 
	                                            IncompleteIncidentException.INCOMPLETE_REPORT);
	}
	else
	{
		if (formFunctionName == null) {
		    throw new IncompleteIncidentException("Function name for " +
		    		"FORMS" + " techstack not set", 
		                                          IncompleteIncidentException.INCOMPLETE_REPORT);
		}
		if (formRespName == null) {
		      throw new IncompleteIncidentException("Responsibility for " +
				    		"FORMS" + " techstack not set", 
				                                            IncompleteIncidentException.INCOMPLETE_REPORT);
		}
	}
  }

  /**
   * Reads the session info and the tech stack for both shapes, then either PageInfo with its
   * parameters or FormInfo. Parameters are added to the existing list, so loading into the same
   * object twice repeats them.
   */
  public void load(XMLElement2 node, String techStack)
    throws IncidentParseException
  {
    XMLElement2 sessionInfo = node.getChildNode("SessionInfo");
    icxSessionId            =   sessionInfo.getAttributeNotNull("icxSessionId");
    userName                =   sessionInfo.getAttributeNotNull("userName");

    XMLElement2 techStackNode = node.getChildNode("TechStack");
    // The stored type comes from the XML, not from the techStack argument, so the stored type can
    // disagree with the branch taken below.
    this.techStack =  new TechStack(techStackNode.getAttributeInSet("type", TECHSTACK), techStackNode.getAttribute("version"));

	if(!"FORMS".equalsIgnoreCase(techStack))
	{
		XMLElement2 pageIDnode = node.getChildNode("PageInfo");
	    pageInfoShortName         =   pageIDnode.getAttributeNotNull("shortName");
	    pageInfoDesc              =   pageIDnode.getAttribute("desc");
	    // The short name and the url are read with getAttributeNotNull, while desc uses plain
	    // getAttribute.
	    this.pageID               =   pageIDnode.getAttributeNotNull("url");
	
	    // A parameter's name goes through getAttributeNotNull, but its value uses plain
	    // getAttribute.
	    XMLElement2[] paramListNodes = pageIDnode.getChildNode("Parameters").getChildNodes("Param");
	    for(int i = 0; i < paramListNodes.length; i++) 
	      addParameter(paramListNodes[i].getAttributeNotNull("name"),
	                   paramListNodes[i].getAttribute("value"));
	}
	else
	{
		// Both form attributes are read with plain getAttribute, so checkComplete is what later
		// requires them to be present.
		XMLElement2 formInfoNode = node.getChildNode("FormInfo");
		this.formFunctionName = formInfoNode.getAttribute("functionName");
		this.formRespName = formInfoNode.getAttribute("responsibilityName");
	}

  }

  public void dump(XMLElement2 node)
  {
    /* SessionInfo */
    XMLElement2 sessionInfo = node.createChildNode("SessionInfo");
    sessionInfo.setAttribute("icxSessionId",  icxSessionId);
    sessionInfo.setAttribute("userName", userName);

    /* TechStack */
    XMLElement2 techStackNode = node.createChildNode("TechStack");
    // With no tech stack set, both the type and the version are written as null.
    techStackNode.setAttribute("type",    (techStack != null) ? techStack.name : null);
    techStackNode.setAttribute("version", (techStack != null) ? techStack.version : null);

    /* PageInfo */
    XMLElement2 pageInfoNode 	 = node.createChildNode("PageInfo");
    // PageInfo is written even for FORMS; the form function and responsibility names are
    // written in FormInfo below.
    pageInfoNode.setAttribute("shortName",  pageInfoShortName);
    pageInfoNode.setAttribute("desc",  pageInfoDesc);
    pageInfoNode.setAttribute("url", pageID);
    // The Parameters element is created only once the first parameter is written, so a report with
    // no parameters has no Parameters child under PageInfo.
    XMLElement2 paramList = null;
    NameValuePair[] params = getParameters();
    for(int i = 0; i < params.length; i++) {
      if (paramList == null)
        paramList = pageInfoNode.createChildNode("Parameters");
      XMLElement2 paramNode = paramList.createChildNode("Param");
      paramNode.setAttribute("name", params[i].name);
      paramNode.setAttribute("value", params[i].value);
    }

    /* FormInfo */
    if (techStack != null && TECHSTACK[1].equalsIgnoreCase(techStack.name)) {
      // FormInfo is written only when the stored tech stack name is FORMS, ignoring case, and load
      // reads it back only when its techStack argument is FORMS.
      XMLElement2 formInfoNode = node.createChildNode("FormInfo");
      formInfoNode.setAttribute("functionName", formFunctionName);
      formInfoNode.setAttribute("responsibilityName", formRespName);
    }
  }
  
}
