package oracle.apps.fnd.odf2;

import java.util.Vector;

import oracle.xml.parser.v2.XMLElement;

/**
 * This class contains the methods used for
 * creating and comparing synonym objects using ODF
 */

public class FndInitSynonym extends FndXdfParse implements FndXdfIntf{

	//===========================FILE HEADER==========================+
	//
	//Description  : This is the top level DoCmpSynonym method
	//               This method is responsible for the following
	//               	1. Constructing the Synonym object
	//               	2. Comparing both the source and
	//                     target synonym object
	//


    public static final String RCS_ID = "$Header: FndInitSynonym.java 120.1 2007/12/27 06:02:10 builduser ship $";

    /**
     * Only the first synonym element of the XDF is handled. The value returned is the exit code
     * held in parameters.
     */
    public int doCmpSynonym(String args[], FndParameters parameters) throws Exception {

		/*
		 * 	******************************************
		 *      Declaring the local variables
		 *  ******************************************
		 */


		// Calling FndXdfParse.readXml() to check if all
		//the arguments were provided. In addition, it reads the Xml
		//into a DOM structure which is used by other classes as well

		int iReadRet = readXml(args,parameters);

		if (iReadRet==2)
		{
			flushMessages(parameters);
			return 0;
		}else if (iReadRet==1)
		{
			flushMessages(parameters);
			return 1;
		}

		// Instantiate a synonym
		FndSynInfo lObjSyn =	new FndSynInfo();
		// Instantiate the DDL executor
		FndDataExecute lObjData = new FndDataExecute();
		// Instantiate the view Info
		FndViewInfo lObjView =	new FndViewInfo();

		parameters.addLogMessages("");

		if (mSynonymXml.size() == 0 ) {
			parameters.addLogMessages("Synonym definition not found in the xdf file ");
			flushMessages(parameters);
			return 0;
		}

		String lStrSynonymName = lObjSyn.getObjectName
			((XMLElement)mSynonymXml.elementAt(0), parameters);

		String lStrSynonymTableOwner = null;
		// The table owner is the first application owner name, or null when none is given. A null
		// or empty owner leaves the table name unqualified in the view statement.
		if (parameters.getAppOwnerNameVec().size() !=0 )
		{
			lStrSynonymTableOwner = parameters.getAppOwnerNameVec().firstElement().toString();
		}
		// Get the synonym target table
		String lStrSynonymTable = ((XMLElement)
			mSynonymXml.elementAt(0)).getElementsByTagName("NAME").item(1).getFirstChild().getNodeValue();

		//check if the synonaym exists
		boolean bSynExists  = lObjSyn.getSynonym(lStrSynonymName, parameters.getAppsUserName(), parameters);
		// check if the the synonym are same
		boolean bSynEqual = false;
		// Equality is checked only for a synonym that exists in the APPS schema; otherwise
		// bSynEqual stays false.
		if (bSynExists ){
			bSynEqual = lObjSyn.getSynEqual(lStrSynonymTable, lStrSynonymTableOwner, parameters);
		}

		//if synonym exists in the database and the target owner and source owner dont match we need to drop and recreate the synonmys;

		if (bSynExists & !bSynEqual){
			parameters.addLogMessages("Synonym exists at the taget DB but it does not match.");
			parameters.addLogMessages("Hence drop the synonym ");
			// A mismatching synonym is dropped and marked absent, so the create branch below
			// rebuilds it.
			lObjSyn.dropSynonym(lStrSynonymName,parameters);
			bSynExists =  false;
		}
		if(bSynExists && bSynEqual)
		{
			parameters.addLogMessages("Synonyms match. Hence it will not be created " );
		}
		else
		{
                        /**
                         If the data security option is set and the target DB is version 8
                         issue a Create View instead of a Create Synonym

			 NOTE:
			 -  However the name of the view and synonym cannot be the same in the database
			 */

			 if (parameters.getDataSecVPD() && parameters.getDbVersion() == 8){
				//first check if the view exists ...
				lObjView.setViewName(lStrSynonymName);
                		// A negative result means the view is absent. An existing view is neither
                		// compared nor changed.
                		int iExists = lObjView.getObjectExist(parameters);
				parameters.addLogMessages("");
				parameters.addLogMessages("Creating/Comparing view with name "+ lStrSynonymName +" because data security option is set and the target DB version is 8i");

				if (iExists < 0){
				/*** Create View definition
				 	Create View <view name> As select * from <owner>.<table name>
				***/
					StringBuffer lStrBfr = new StringBuffer("CREATE VIEW ");
					lStrBfr.append(lStrSynonymName);
					lStrBfr.append(" AS SELECT * /* FND_AUTO */ from ");
					// The owner prefix is added only when the owner is non-null and non-empty.
					if (lStrSynonymTableOwner != null && lStrSynonymTableOwner.length() != 0)
						lStrBfr.append(lStrSynonymTableOwner).append(".");
					lStrBfr.append(lStrSynonymTable);

					if (!parameters.getChangeDb()){
						parameters.addLogMessages(
							"Program Execution in debug Mode. ");
						parameters.addLogMessages(
							"View does not exist in the target database ");
						parameters.addLogMessages(
							"Create Statement is \n\n" + lStrBfr);
					} else {
						parameters.addLogMessages(
							"View does not exist in the target database ");
						parameters.addLogMessages(
							"Executing create Statement ");
						parameters.addLogMessages(
							"Create Statement is \n\n" + lStrBfr);
						flushMessages(parameters);
						// A failed create stops at once and returns the current exit code.
						if (!lObjData.executeDDLSt(parameters,lStrBfr.toString())){
                        				flushMessages(parameters);
							return parameters.getExitCode();
						}
					}
				}
				else
					parameters.addLogMessages("View for the same purpose already exists in the target database");
			 } else {
				// Create Synonyms if not exists
				lObjSyn.checkSynonym(lStrSynonymName,
					lStrSynonymTable, lStrSynonymTableOwner, parameters);
			 }
		}
                flushMessages(parameters);
                return parameters.getExitCode();
	}
}
