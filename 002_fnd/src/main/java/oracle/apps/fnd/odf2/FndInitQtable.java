/*
 * Creates one queue table from the XDF definition, or compares it with the copy in the target
 * schema, then passes any index definitions to FndXdfCmp. FndHashCode computes a hash from the
 * database to decide whether the table exists. When the XDF also carries a hash, equal values skip
 * the detailed compare; otherwise compareObj lists the differences and execMessages applies them.
 * The result is held in prm's exit code, which the index step overwrites.
 */
package oracle.apps.fnd.odf2;

import java.util.Vector;

import oracle.xml.parser.v2.XMLElement;

public class FndInitQtable extends FndXdfParse implements FndXdfIntf
{

	public static final String RCS_ID= "$Header: FndInitQtable.java 120.2 2007/12/27 06:00:58 smadhapp ship $";

	/**
	*	This method creates or compares one queue table in the target
	*	database. Creates the indexes specified for the queue table
	*/

	public int doCmpQtable(String[] args, FndParameters prm) throws Exception
	{
		XMLElement 		xe	= null;

		int iExitCode = readXml(args,prm);
		if (iExitCode == 2) {
		    flushMessages( prm);
		    return 0;
		}

		if (iExitCode == 1) {
		    flushMessages(prm);
		    return 1;
		}

		FndQtableInfo 		objQTableInfo 	= new FndQtableInfo();
		FndDataExecute 		objDataExecute 	= new FndDataExecute();
		Vector 				messages 		= null;
		int 				objExists 		= -1;

		prm.addLogMessages("");

		// A file without a queue table element is treated as an error and returns 1.
		if (mQTableXml.size() == 0)
		{
			prm.addLogMessages("No Queue Table definition found in the xml file");
			flushMessages(prm);
			return 1;
		}

		xe = (XMLElement) mQTableXml.elementAt(0);
		String mQTableName = objQTableInfo.getObjectName(xe,prm);
		objQTableInfo.setQTableName(mQTableName);

		prm.addLogMessages("");
		prm.addLogMessages("Queue Table Name is "+mQTableName);

		int iHashcode=-1;
		FndHashCode hash=new FndHashCode(prm.getAppsConnection());
		hash.generateHashcodeForQTable(mQTableName,prm.getSchemaUserName());
		// A hash of zero is taken to mean the table is absent; any other value, including a
		// negative one such as -42, sets objExists to 1.
		long l=hash.getObjectHashcode();
		//Hash code can be negative
		if(l!=0) iHashcode=1;

			objExists = iHashcode;
		if (objExists < 0)
		{
			String dest_obj_cr_stmt = objQTableInfo.getDDLSt(prm,xe,mTypeAppShortName);

			if (dest_obj_cr_stmt == null)
			{
				flushMessages(prm);
				return prm.getExitCode();
			}
			if (!prm.getChangeDb())
			{
				prm.addLogMessages("Program Execution in debug Mode. ");
				prm.addLogMessages("Queue Table does not exist in the target database ");
				prm.addLogMessages("DDL statements is :");
				prm.addLogMessages(dest_obj_cr_stmt);
			}
			else
			{
				prm.addLogMessages("Queue Table does not exist in the target database ");
				prm.addLogMessages("Executing create Statement ");
				prm.addLogMessages("Create Statement is \n\n"+dest_obj_cr_stmt);
				flushMessages(prm);
				boolean execDDL=objDataExecute.executeDDLSt(prm,dest_obj_cr_stmt);

				// A failed create returns prm's exit code and skips the index step.
				if(! execDDL)
				{
						flushMessages(prm);
						prm.addLogMessages("");
						return prm.getExitCode();
				}
			}
		}
		else	// queue table already exists. So check for differences.
		{
			prm.addLogMessages("Queue Table exists in the target database");
			prm.addLogMessages("Checking for differences ");

			flushMessages(prm);
			// When the XDF carries a hash code, the two hashes are compared first. The detailed
			// compare-and-apply step runs when they differ or when the file has none.
			boolean hashMatches = false;
			if (FndHashCode.isHashcodeAvailable(mDoc))
			{
				//Compare the hash code in the xdf with the one from the database
				FndHashCode xdfHash=new FndHashCode(prm.getAppsConnection());
				xdfHash.extractQTableHashcodeFromXDF(mDoc);
				// The XDF hash is compared with l, the value computed from the database above.
				if (l == xdfHash.getObjectHashcode())
				{
					hashMatches = true;
					prm.addLogMessages("The queue table in the target DB matches exactly with the XDF definition.\n");
					flushMessages(prm);
				}
			}
			if (!hashMatches)
			{
				FndQtableInfo mQTableDBObj = new FndQtableInfo();
				mQTableDBObj.setQTableName(mQTableName);
				mQTableDBObj.getObjectFromDb(prm);

				objQTableInfo.getObjInfoFromXml(xe,prm);

				flushMessages(prm);

				messages = mQTableDBObj.compareObj(objQTableInfo, prm);
				flushMessages(prm);
				objQTableInfo.execMessages(messages,prm);

				flushMessages(prm);

				// A failure while applying differences ends the run before indexes are handled.
				if ( prm.getExitCode() == 1)
				{
						return 1;
				}
			}
			prm.addLogMessages("");
			flushMessages(prm);
		}

		// Indexes are handled after both the create and compare paths; FndXdfCmp runs in "index"
		// mode, and its exit code replaces the one in prm.
		if (mIndexXml.size() > 0)
		{
				prm.addLogMessages("");
				FndXdfCmp objXdfCmp = new FndXdfCmp();
				prm.setMode("index");
				iExitCode = objXdfCmp.doOdfCmp(args,prm);
				prm.setExitCode(iExitCode);
		}
		flushMessages(prm);
		return prm.getExitCode();
	}
}
