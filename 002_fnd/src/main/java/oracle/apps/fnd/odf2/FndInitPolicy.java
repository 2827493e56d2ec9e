/*
 * Recreates each policy from the XDF file in the target schema. A policy is created when absent,
 * dropped and created again when compareObj reports a difference, and left alone when it matches.
 * Messages are gathered in a local Vector and copied into prm only on failure or at the end; at
 * the end they are also written to the log file when one is set. A failure stops the loop, so
 * later policies are not processed.
 */
package oracle.apps.fnd.odf2;

import java.util.Enumeration;
import java.util.Vector;

import oracle.xml.parser.v2.XMLElement;

public class FndInitPolicy extends FndXdfParse implements FndXdfIntf
{
	public static final String RCS_ID= "$Header: FndInitPolicy.java 120.1 2007/12/27 06:00:36 smadhapp ship $";

	/**
	*	This method removes the policy from the target database and
	* creates them again taking information from the XmlFile
	*/

	public int doCmpPolicy(String[] args, FndParameters prm) throws Exception
	{

		int 	iExitCode = readXml(args,prm);
		if (iExitCode == 2) {
		    flushMessages( prm);
		    return 0;
		}

		if (iExitCode == 1) {
		    flushMessages(prm);
		    return 1;
		}

		Vector policyMessages = new Vector();

		for(int pLevel=0;pLevel<mPolicyXml.size();pLevel++)
		{
			XMLElement 	xePolicy	= (XMLElement) mPolicyXml.elementAt(pLevel);
			FndPolicy 	objPolicy 	= new FndPolicy();
			String 		Name 		= objPolicy.getPolicyName(xePolicy);
			objPolicy.getObjInfoFromXml(prm, xePolicy);
			objPolicy.setPolicyName(Name);
			boolean dropPolicy = true;
			// The policy is looked up by its name, its object name and the schema user.
			if (objPolicy.getObjectExist(prm,Name,objPolicy.getObjectName(),prm.getSchemaUserName()))
			{
				policyMessages.addElement("Policy "+ Name + " already exists at the target database.");
				policyMessages.addElement("Checking for differences in the two policies");

				FndPolicy objDBPolicy 		= new FndPolicy();

				objDBPolicy.getPolicyDetails(prm,Name,objPolicy.getObjectName(),prm.getSchemaUserName());

				// compareObj returns true when the XML and database definitions differ, which
				// triggers the drop and the later create.
				dropPolicy = objPolicy.compareObj(objDBPolicy,prm);
				if(dropPolicy)
				{
					if (!prm.getChangeDb())
					{
						policyMessages.addElement("Program Execution in debug Mode. ");
						policyMessages.addElement("Policy at the target DB is obsolete ");
						policyMessages.addElement("Dropping the policy "+Name);
					}
					else
					{
						policyMessages.addElement("Policy at the target DB will be made obsolete ");
						policyMessages.addElement("Executing statement for dropping the policy : "+Name);
						// A failed drop returns prm's exit code after copying the gathered
						// messages into prm, without writing them to the log file.
						if(!objPolicy.removePolicy(prm,Name,objPolicy.getObjectName(),prm.getSchemaUserName()))
						{
							if (policyMessages != null && policyMessages.size() >= 1)
							{
								Enumeration e = policyMessages.elements();
								while (e.hasMoreElements())
								{
									prm.addLogMessages( (String) e.nextElement());
								}
							}
							return prm.getExitCode();

						}
					}
					// This flushes only prm's buffer; the Vector of policy messages is kept until
					// the end.
					flushMessages(prm);
				}
				else
				{
				policyMessages.addElement("The Policy in the Xml file and in the target database match");
				dropPolicy = false;
				}
			}
			else
			{
				dropPolicy = true;
				policyMessages.addElement("Policy does not exist at the target DB");
			}
			if(dropPolicy)
			{
				objPolicy.setFunctionSchema(prm.getSchemaUserName());
				if(!prm.getChangeDb())
				{
					policyMessages.addElement("\n\nProgram execution in debug mode. Program will not alter/change the state of the object.\n");
				}
				else
				{
					policyMessages.addElement("\nCreating/Replacing Policy "+Name+" in "+prm.getSchemaUserName()+" schema");
				}
				// In debug mode, the DDL is built and recorded but not executed.
				String ddlst = objPolicy.getDDLSt(prm, xePolicy);
					policyMessages.addElement(ddlst);
					if(prm.getChangeDb())
					{
						policyMessages.addElement("Start time for statement above is "+FndObjectInfo.getTime());
						// executeDDLStmt returns 0 on success and otherwise a number reported as
						// an ORA code; for example, 942 is logged as "Ora-942".
						int statementAttempt = objPolicy.executeDDLStmt(prm.getAppsConnection(),ddlst);
						policyMessages.addElement("End time for statement above is "+FndObjectInfo.getTime());
						if(statementAttempt==0)
						{
							policyMessages.addElement("\n\nPolicy "+Name+" created");
						}
						else
						{
							policyMessages.addElement("\nOra-"+statementAttempt+": Unable to create Policy "+Name);
							prm.setExitCode(1);
						}
					}


			}
			// A failure in this or an earlier step ends the loop and returns 1, with the messages
			// copied to prm but no log file written.
			if (prm.getExitCode() == 1)
			{
				if (policyMessages != null && policyMessages.size() >= 1)
				{
					Enumeration e = policyMessages.elements();
					while (e.hasMoreElements())
					{
						prm.addLogMessages( (String) e.nextElement());
					}
				}
				return 1;
			}
		}

		if (policyMessages != null && policyMessages.size() >= 1)
			{
				Enumeration e = policyMessages.elements();
				while (e.hasMoreElements())
				{
					prm.addLogMessages( (String) e.nextElement());
				}
			}

		//write to the log file
		if (prm.getLogFile() != null && prm.getLogFile().length() != 0)
		{
			// The log file is written only when its name is set and not empty.
			writeToFile(prm.getLogFile(), policyMessages);
		}
		return 0;
	}
}
