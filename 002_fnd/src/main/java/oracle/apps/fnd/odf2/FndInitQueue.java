package oracle.apps.fnd.odf2;

import java.util.Enumeration;
import java.util.Vector;

import oracle.xml.parser.v2.XMLElement;

/**
 *	*******************************************
 *  This class contains the methods used for
 *  creating and comparing queue using ODF
 *	*******************************************
 */

public class FndInitQueue extends FndXdfParse implements FndXdfIntf{

	//===========================FILE HEADER==========================+
	//
	//Description  : This is the top level DoCmpQueue method
	//               This method is responsible for the following
	//               	1. Constructing the queue object
	//               	2. Comparing both the source and target queue object
	//

    public static final String RCS_ID="$Header: FndInitQueue.java 120.1.12020000.2 2014/04/11 10:24:49 devuser ship $";

	/**
	 * Only the first queue element of the XDF is handled. The method returns 0 when there is
	 * nothing to do or the work succeeded, and 1 when reading failed or a step set the exit code
	 * to 1.
	 */
	public int doCmpQueue(String args[], FndParameters parameters) throws
		Exception {

		/*		
		 * 	******************************************
		 *      Declaring the local variables
		 *  ******************************************
		 */
		String lStrDdlSt = null;
		int iQldExists = 0;

		// Calling FndXdfParse.readXml() to check if all
		//the arguments were provided. In addition, it reads the Xml
		//into a DOM structure

		int iReadRet = readXml(args,parameters);

		// A readXml result of 2 ends the run as success and 1 ends it as failure; any other value
		// goes on to queue processing. Messages are flushed before each early return so they still
		// reach the log.
		if (iReadRet==2)
		{
			flushMessages(parameters);
			return 0;
		}else if (iReadRet==1)
		{
			flushMessages(parameters);
			return 1;
		}


		// An XDF without a queue definition is not an error, so the run ends with 0.
		if (mQueuesXml.size() == 0 ) {
			parameters.addLogMessages(
				"No Queue definition found in the xdf file ");
			flushMessages(parameters);
			return 0;
		}

		if (!parameters.getChangeDb())
		{
			parameters.addLogMessages(
					"\n\nProgram execution in debug mode.\n");
			parameters.addLogMessages(
					"DDL is being reported only and not applied.\n");
		}

		// Instantiate a queue object
		FndQueue lObjQueue = new FndQueue();

		//	Setting the queue name and the schema name for the
		//	object from the input xdf file
		String strQueueName = lObjQueue.getObjectName
			((XMLElement)mQueuesXml.elementAt(0),parameters);

		lObjQueue.setQueueName(strQueueName);
		lObjQueue.setQueueSchema(parameters.getSchemaUserName());

		// Retrieve the information of the object from the xml file
		lObjQueue.getObjInfoFromXml(
				(XMLElement) mQueuesXml.elementAt(0));

			// ******************************************
			// *      Hashcode of the queue in the DB
			// *
			// *	1. Instantiate an Object of FndHashCode()
			// *	2. Call generateHashcodeForQueue to generate the hashcode
			// *	3. Call getObjectHashcode to read the generated hashcode
			// ******************************************
		FndHashCode lObjHashCode = new FndHashCode(parameters.
					getAppsConnection());

		// The database hashcode has to be read before anything is created, since a value of zero
		// is what marks the queue as absent.
		lObjHashCode.generateHashcodeForQueue(strQueueName,
					parameters.getSchemaUserName());

		long objQueueHashCode = lObjHashCode.getObjectHashcode();

		// Check if the queue already exists in the database
		//( non-zero hashcode means that the queue exists )

		if (objQueueHashCode != 0)
			iQldExists = 1;
		else
			iQldExists = 0;

		/**
		 * **********************************
		 *  If the queue does not exist
		 *  create the queue
		 * **********************************
		 */

		if ( iQldExists == 0 )
		{

			parameters.addLogMessages("Queue " + strQueueName +
				" does not exist in " +
				parameters.getSchemaUserName() +
				" schema. Creating Queue\n");

			// If the queue does not exist in the database
			// get the create statement for the queue. The
			// call to the method is to get the ddl
			// for one object. The parameters would be passed
			// from the paremeters file and the corresponding XML
			// for the queue element object
			lStrDdlSt = lObjQueue.getDDLSt(parameters,
					(XMLElement) mQueuesXml.elementAt(0), mTypeAppShortName);

			parameters.addLogMessages("DDL statement is \n" +
					lStrDdlSt + "\n");
			int iDdlExit = -1;
			// Without changeDb the DDL is only logged above and the exit code is left unchanged.
			if (parameters.getChangeDb()){
				// For the SYSTEM schema the DDL runs on the schema connection; every other schema
				// goes through the APPS connection.
				if (parameters.getSchemaUserName().equalsIgnoreCase("SYSTEM")) {
					iDdlExit = lObjQueue.executeDDLStmt(
				parameters.getSchemaConnection(),
							lStrDdlSt);
				} else {
					iDdlExit = lObjQueue.executeDDLStmt(
				parameters.getAppsConnection(),
							lStrDdlSt);
				}
				if (iDdlExit == 0) {
					parameters.addLogMessages("\nQueue " +
						strQueueName + " created.\n");
				} else {
					// A nonzero result from executeDDLStmt is logged after an "Ora-" prefix, and
					// the exit code is set to 1.
					parameters.addLogMessages("\nOra-" + iDdlExit +
						": Unable to create queue " +
							strQueueName,"Error");
					parameters.setExitCode(1);
				}
			}

			flushMessages(parameters);
			return parameters.getExitCode();
		}

		parameters.addLogMessages("Queue " + strQueueName + " exists in database.\n");

		// Queue exists in the database. At this point it becomes necessary
		// to compare the two queues
		// If the hashcodes match, queues match exactly
		// If any are not..we will have to get the queue information from
		// the database and loadqueue information from the xml file
		// and compare them

		// Check whether the hashcode is present in the xml file and
		// they are same
		FndHashCode lObjXdfHashCode = new FndHashCode(parameters.
							getAppsConnection());
	
		// When the XDF carries a hashcode equal to the database one, the queue is taken as
		// identical and the attribute comparison is skipped. Without a hashcode in the XDF, or
		// when they differ, the queue is read from the database and compared.
		if (lObjXdfHashCode.isHashcodeAvailable(mDoc)){
			lObjXdfHashCode.extractQueueHashcodeFromXDF(mDoc);

			if (objQueueHashCode ==
				lObjXdfHashCode.getObjectHashcode()){
				parameters.addLogMessages("The queue in the DB matches exactly with XDF definition.\n");
				flushMessages(parameters);
				return 0;
			}
		}
		//I. Get the queue attributes from the DB

		FndQueue lObjDbQueue = new FndQueue();
		lObjDbQueue.setQueueName(strQueueName);
		lObjDbQueue.setQueueSchema(parameters.getSchemaUserName());
		lObjDbQueue.getObjectFromDb(parameters);

		// If there are some error messages on trying to
		// get the queue object from the database
		// flush the messages

		parameters.flushMessages();

                /**
                 Comparing DB/XML definitions.
                 If doesn't, generate an Alter statement.
                 **/
                Vector lvecDdlSt = null;
                // If reading the queue from the database left a nonzero exit code, no comparison
                // or ALTER is attempted and 1 is returned.
                if (parameters.getExitCode() == 0) {
                        lvecDdlSt = lObjDbQueue.compareObj(lObjQueue, parameters);
                        //Executing the vector containing alter statements
                        lObjDbQueue.execMesgVec(lvecDdlSt, parameters);
                        flushMessages(parameters);
                        //logging the alter statements
                        if (lvecDdlSt != null && lvecDdlSt.size() >= 1) {
			Enumeration enuAlterSt = lvecDdlSt.elements();
			while ( enuAlterSt.hasMoreElements())
				parameters.addLogMessages((String)
					enuAlterSt.nextElement());
		}
                        if (parameters.getExitCode() == 1) {
                                return 1;
                        }
                        return 0;
                } else {
                        return 1;
                }
        }

}
