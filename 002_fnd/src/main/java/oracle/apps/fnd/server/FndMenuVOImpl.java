/*
 * View object class with no query logic of its own: it holds a header string constant and two
 * public methods whose bodies are empty.
 */
package oracle.apps.fnd.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---------------------------------------------------------------------
// ---    File: FndMenuVOImpl.java
// ---------------------------------------------------------------------
public class FndMenuVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: FndMenuVOImpl.java 120.0 2005/05/07 11:10:19 appldev noship $";
  

  public void sampleFndMenuVOImplExportable()
  {
  }

  
	public void sampleFndMenuVOImplExportable2(String method) 
	{ 
	}	
}
