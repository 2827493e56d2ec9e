/*
 * View object implementation returned by WsLovAMImpl for its SIFDefinitionNamesVO1 instance. It
 * adds no query logic of its own to OAViewObjectImpl.
 */
package oracle.apps.fnd.soa.monitor.lov.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/*+
 Name:   oracle.apps.fnd.soa.monitor.lov.server.SIFDefinitionNamesVOImpl.java
 */
public class SIFDefinitionNamesVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: SIFDefinitionNamesVOImpl.java 120.0.12020000.1 2013/03/23 19:23:15 devuser1 noship $";

  /**This is the default constructor (do not remove)*/
  public SIFDefinitionNamesVOImpl()
  {
  }


	public void sampleSIFDefinitionNamesVOImplExportable()
	{

	}

	public void sampleSIFDefinitionNamesVOImplExportable2(String var)
	{

	}
}
