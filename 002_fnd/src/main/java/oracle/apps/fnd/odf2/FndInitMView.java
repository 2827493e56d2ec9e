/*
 * Brings one materialized view in the target schema into line with its XDF definition. readXml
 * fills the inherited element lists, and the first materialized view element drives the whole run.
 * The view is dropped when it is listed as obsolete, created when it is absent, or compared with
 * the database copy and recreated when the comparison calls for it. Outside uptime patching, the
 * run then sets grants and synonyms and hands mview logs, indexes and comments to FndXdfCmp,
 * switching the mode in the shared FndParameters for each. Progress goes into prm's message
 * buffer, which is flushed often, and later steps can overwrite the exit code held in prm.
 */
package oracle.apps.fnd.odf2;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.SQLException;
import java.util.Vector;

import oracle.jdbc.OracleCallableStatement;
import oracle.xml.parser.v2.XMLElement;

public class FndInitMView extends FndXdfParse implements FndXdfIntf
{
	public static final String RCS_ID= "$Header: FndInitMView.java 120.6.12020000.6 2014/04/11 10:22:11 shivaaga ship $";
  
  /**
   * Operation codes passed to patchMV to choose which PL/SQL procedure it calls.
   */
  int PATCH_MV   = 1;
  int INSTALL_MV = 2;
  
	/**
	*	This method compares the mview in the target database with the
	*	corresponding one specified in the xml file and performs certain
	* meta data updates accordingly. It also creates references i.e.
	*	grants and synonyms. It calls other methods to build mviewlogs,
	* comments associated with the view and indexes specified for
	* the view if any
	*/


	public int doCmpMView(String[] args, FndParameters prm) throws Exception
	{
		XMLElement		xe	= null;

		//The mode specifies the phase of the patching cycle
                String patchingMode = prm.getPatchingMode();
		// A readXml result of 2 means there is nothing to process, and the run ends successfully;
		// a result of 1 is a failure.
		int 	iExitCode = readXml(args,prm);
		if (iExitCode == 2) {
		    flushMessages( prm);
		    return 0;
		}

		if (iExitCode == 1) {
		    flushMessages(prm);
		    return 1;
		}

		FndMViewInfo 		mviewObj 		= new FndMViewInfo();
		FndDataExecute 		objDataExecute 	= new FndDataExecute();
		FndGrantInfo 		objGrantInfo 	= new FndGrantInfo();
		FndSynInfo 			objSynonymInfo 	= new FndSynInfo();

		prm.addLogMessages("");
		prm.setParentMView(true);

		if (mMViewXml.size() == 0)
		{
			prm.addLogMessages("Materialized view definition not found in the xdf file ");
			flushMessages( prm);
			return 0;
		}

		// Only the first materialized view element is used; this method ignores any further ones
		// in the file.
		xe = (XMLElement) mMViewXml.elementAt(0);
		String mMViewName = mviewObj.getObjectName(xe,prm);
		mviewObj.setMViewName(mMViewName);
		mviewObj.setOwner(prm.getSchemaUserName());


		int objExists = 0;
		// A positive result is handled as present and a negative one as absent. Outside the
		// obsolete branch, zero also takes the compare path, because creation runs only for values
		// below zero.
		objExists = mviewObj.getObjectExist(prm);

		prm.addLogMessages("Materialized View Name is "+mMViewName);

		// The keyword ALL must match exactly, while a view name matches ignoring case, so an entry
		// of "all" obsoletes only a view named ALL.
		if (mObsoleteList.equals("ALL") || mObsoleteList.equalsIgnoreCase(mMViewName))
		{
			if (objExists > 0)
			{
					

				String dest_obj_del_stmt = mviewObj.getDropSt();
				String dest_obj_md_del_stmt = mviewObj.getMetadataDeleteSt();

				// When changeDb is off, the drop and delete statements are only logged and nothing
				// is executed.
				if (!prm.getChangeDb())
				{
					prm.addLogMessages("Program Execution in debug Mode. ");
					prm.addLogMessages("Materialized View is obsolete ");
					prm.addLogMessages("Drop Statement is \n");
					prm.addLogMessages(dest_obj_del_stmt);
					prm.addLogMessages("\nDelete statement for AOL Metadata is \n");
					prm.addLogMessages(dest_obj_md_del_stmt);
				}
				else
				{
					prm.addLogMessages("Materialized View will be made obsolete ");
					prm.addLogMessages("Executing Drop Statement  ");
					prm.addLogMessages("Drop Statement is \n\n"+dest_obj_del_stmt);
					flushMessages(prm);

					// The view is dropped before its metadata rows are deleted, and a failed drop
					// returns at once, leaving the metadata rows in place.
					if(! objDataExecute.executeMVDDLSt(prm,mMViewName,dest_obj_del_stmt,3))
					{
						flushMessages(prm);
						return prm.getExitCode();
					}

					prm.addLogMessages("\nDeleting AOL Metadata ");
					prm.addLogMessages("Delete Statement is \n\n"+dest_obj_md_del_stmt);
					flushMessages(prm);

					if(! objDataExecute.executeDDLSt(prm,dest_obj_md_del_stmt))
					{
						flushMessages(prm);
						return prm.getExitCode();
					}
				}
			}
			else
			{
				prm.addLogMessages("Materialized view does not exist in the target database");
				prm.addLogMessages("No need to obsolete it");
			}
			// The apps schema synonym is dropped only when the apps and schema users differ, a
			// synonym of that name exists and getSynEqual returns true. This check runs whether or
			// not changeDb is set.
			if (!prm.getAppsUserName().equalsIgnoreCase(prm.getSchemaUserName()))
			{
				if (objSynonymInfo.getSynonym(mMViewName,prm.getAppsUserName(),prm))
				{
					if (objSynonymInfo.getSynEqual(mMViewName,prm))
					{
							objSynonymInfo.dropSynonym(mMViewName,prm);
					}
				}
			}
			flushMessages(prm);
			// The obsolete path ends here and never reaches creation, grants, sub-object steps or
			// metadata updates.
			return prm.getExitCode();
		}

		if (objExists < 0)
		{
			String dest_obj_cr_stmt = mviewObj.getDDLSt(prm,xe);

			// A null DDL ends the run with whatever exit code prm holds at that point.
			if (dest_obj_cr_stmt == null)
			{
				flushMessages(prm);
				return prm.getExitCode();
			}
			if (!prm.getChangeDb())
			{
				prm.addLogMessages("Program Execution in debug Mode. ");
				prm.addLogMessages("Materialized View does not exist in the target database ");
				prm.addLogMessages("Create Statement is \n");
				prm.addLogMessages(dest_obj_cr_stmt);
			}
			else
			{
				prm.addLogMessages("Materialized View does not exist in the target database \n");
				prm.addLogMessages("Executing create Statement  ");
				prm.addLogMessages("Create Statement is \n");
				prm.addLogMessages(dest_obj_cr_stmt);

				flushMessages(prm);

				// In uptime patching mode, the DDL is passed to INSTALL_MVQ_ARCH instead of being
				// run directly. A drop statement is then registered through executeLoadDDLForDrop;
				// for schema S and view M it reads DROP MATERIALIZED VIEW "S"."M".
				if ("NZDT_UPTIME_PATCHING".equalsIgnoreCase(patchingMode)) 
                                {
                                  if (patchMV(dest_obj_cr_stmt, prm, INSTALL_MV) == 1)
                                  {
                                    flushMessages(prm);
                                    return prm.getExitCode();
                                  }
                                  String dropStmt = "DROP MATERIALIZED VIEW \"" + prm.getSchemaUserName() + "\".\"" + mMViewName + "\"" ;
				  if(! objDataExecute.executeLoadDDLForDrop(prm,dropStmt))
                                    {
                                      prm.addLogMessages("Error while loading drop instruction in DDL Handler table", "Error");
                                      flushMessages(prm);
                                      return prm.getExitCode();
				    } 
                                } 
                                else 
                                {
                                  if(! objDataExecute.executeMVDDLSt(prm,mMViewName,dest_obj_cr_stmt,1))
                                    {
                                      flushMessages(prm);
                                      return prm.getExitCode();
                                    }
                                }
			}
			flushMessages(prm);
		}
		else
		{
			prm.addLogMessages("Mview exists in the target database ");
			prm.addLogMessages("Checking for differences ");

			flushMessages(prm);

			// A second FndMViewInfo holds the database side, so mviewObj keeps the XML side for
			// compareObj.
			FndMViewInfo mviewDbObj = new FndMViewInfo();
			mviewDbObj.setMViewName(mMViewName);
			mviewDbObj.getObjectFromDb(prm);

			boolean mviewXmlRetValue = mviewObj.getObjInfoFromXml(xe,prm);

			if(!mviewXmlRetValue)
			{
				flushMessages(prm);
				return prm.getExitCode();
			}


			// compareObj returns the list of differences, and its failures are detected through
			// prm's exit code rather than through a return value.
			Vector comparedMessages = mviewDbObj.compareObj(mviewObj, prm, xe);

			flushMessages(prm);

			if (prm.getExitCode() == 1)
			{
				return 1;
			}

			// execMessages reports through mdEvent whether the differences require the view to be
			// created again from the XML DDL.
			boolean mdEvent = mviewObj.execMessages(comparedMessages, prm);
			flushMessages(prm);

			if (prm.getExitCode() == 1)
			{
				return 1;
			}

			if (mdEvent)
			{
				String dest_obj_cr_stmt = mviewObj.getDDLSt(prm, xe);

				if (!prm.getChangeDb())
				{
					prm.addLogMessages("Create Statement is \n");
					prm.addLogMessages(dest_obj_cr_stmt);
				}
				else
				{
					prm.addLogMessages("Executing create Statement");
					prm.addLogMessages("Create Statement is \n");
					prm.addLogMessages(dest_obj_cr_stmt);

					flushMessages(prm);

					// This follows the same split as creation, except that uptime patching calls
					// the PATCH procedure and registers no drop statement.
					if ("NZDT_UPTIME_PATCHING".equalsIgnoreCase(patchingMode)) 
                                        {
                                          if (patchMV(dest_obj_cr_stmt, prm, PATCH_MV) == 1)
                                          {
                                            flushMessages(prm);
                                            return prm.getExitCode();
                                          }
                                        } 
                                        else 
                                        {
                                          if(! objDataExecute.executeMVDDLSt(prm,mMViewName,dest_obj_cr_stmt,1))
                                            {
                                              flushMessages(prm);
                                              return prm.getExitCode();
                                            }
                                        }
				}
			}
		}
		// In uptime patching mode, grants, synonyms, mview logs, indexes and comments are all
		// skipped.
		if (!"NZDT_UPTIME_PATCHING".equalsIgnoreCase(patchingMode)) 
		{
			if (!prm.getAppsUserName().equalsIgnoreCase(prm.getSchemaUserName()))
			{
				prm.addLogMessages("");

				if(! prm.getChangeDb()){
					prm.addLogMessages("Program Execution in debug Mode. ");
				}

				// Grants are applied before synonyms are checked, and both steps run only when the
				// apps user differs from the schema user.
				objGrantInfo.executeGrants(mMViewName,prm);
				objSynonymInfo.checkSynonym(mMViewName, prm);
			}

			flushMessages(prm);

			if (mMViewLogXml.size() > 0)
			{
				prm.addLogMessages("");
				prm.addLogMessages("Creating mviewlogs on the Materialized views ");

				flushMessages(prm);

				FndXdfCmp objXdfCmp = new FndXdfCmp();
				// FndXdfCmp runs again on the same arguments in the mode set on prm, and its
				// result replaces prm's exit code.
				prm.setMode("mviewlog");
				iExitCode = objXdfCmp.doOdfCmp(args,prm);
				prm.setExitCode(iExitCode);
				prm.addLogMessages("");
			}

			flushMessages(prm);

			// Indexes are handed over here only when the file has no mview log elements.
			if ( ( mMViewLogXml.size() == 0) && ( mIndexXml.size() > 0))
			{
				prm.addLogMessages("");
				prm.addLogMessages("Creating indexes on the Materialized view ");

				flushMessages(prm);

				FndXdfCmp objXdfCmp = new FndXdfCmp();
				prm.setMode("index");
				iExitCode = objXdfCmp.doOdfCmp(args,prm);
				prm.setExitCode(iExitCode);
			}

			flushMessages(prm);

			if (mCommentXml.size() > 0)
			{
				prm.addLogMessages("Creating Comments on the Materialized view ");

				flushMessages(prm);

				FndXdfCmp objXdfCmp = new FndXdfCmp();
				prm.setMode("comment");
				// The comment step's exit code is not copied into prm, so this step leaves the
				// returned value unchanged.
				int mExitCode = objXdfCmp.doOdfCmp(args,prm);
			}

			flushMessages(prm);
		}

		/* check if the aolMetaData instance is not null
		 * before updating the AOL metadata of the materialized view.
		 */

		if (doAppsMetaData && mAolMetaData != null)
		{
			prm.addLogMessages("");
			prm.addLogMessages("Performing AOL meta data updates");

			// getObjInfoFromXml is called again because the creation path has not called it on
			// mviewObj, and FndMetaData reads that object.
			if (prm.getChangeDb())
			{
				mviewObj.getObjInfoFromXml(xe,prm);
				flushMessages(prm);

				FndMetaData md = new FndMetaData(mviewObj, prm, mAolMetaData);

				md.doUpdataMViewMetadata(mMViewName);
			}
			else
			{
				prm.addLogMessages("AOL metadata not updated ");

			}
		}

		// The absence of AOL metadata is logged whatever the value of doAppsMetaData.
		if (mAolMetaData == null)
		{
			prm.addLogMessages("No AOL metadata present in the XDF file");

		}


		flushMessages(prm);

		return prm.getExitCode();

	}

  /**
   * Runs the DDL through an anonymous PL/SQL block on the apps connection, binding it as the only
   * parameter. oper selects PATCH for PATCH_MV or INSTALL_MVQ_ARCH for INSTALL_MV. Returns 0 on
   * success; on an unknown oper or any exception it sets prm's exit code to 1, logs the message
   * and stack trace for exceptions, and returns 1.
   */
  private int patchMV(String ddl, FndParameters prm, int oper) throws Exception
  {
    OracleCallableStatement ocs = null;    
    try
    {
      String statement = null;
      if (oper == PATCH_MV)
        statement = "BEGIN AD_ZD_MVIEW.PATCH(:1); END;";
      else if (oper == INSTALL_MV)
        statement = "BEGIN AD_ZD_MVIEW.INSTALL_MVQ_ARCH(:1); END;";
      else
      {
        prm.addLogMessages("Internal Error during patchMV call", "Error");
        prm.setExitCode(1);
        return 1;      
      }          
      // The finally block closes the callable statement on every path where it was created.
      ocs = (OracleCallableStatement)prm.getAppsConnection().prepareCall(statement);
      ocs.setString(1,ddl);
      ocs.execute();
    }
    catch (SQLException sqe)
    {
      if (oper == PATCH_MV)
        prm.addLogMessages("Exception occured while calling Patch API for MV", "Exception");
      if (oper == INSTALL_MV)
        prm.addLogMessages("Exception occured while calling INSTALL_MVQ_ARCH API for MV", "Exception");      
      // Only SQL errors log the database error code, since other exceptions do not carry one.
      prm.addLogMessages("Error code is " + sqe.getErrorCode(), "Error");
      prm.addLogMessages(sqe.getMessage());
      StringWriter sw = new StringWriter();
      PrintWriter pw = new PrintWriter(sw);
      sqe.printStackTrace(pw);
      prm.addLogMessages(sw.toString(), "Error");
      prm.setExitCode(1);

      return 1;
    }
    catch (Exception ex)
    {
      if (oper == PATCH_MV)
        prm.addLogMessages("Exception occured while calling Patch API for MV", "Exception");
      if (oper == INSTALL_MV)
        prm.addLogMessages("Exception occured while calling INSTALL_MVQ_ARCH API for MV", "Exception");      
      prm.addLogMessages(ex.getMessage());
      StringWriter sw = new StringWriter();
      PrintWriter pw = new PrintWriter(sw);
      ex.printStackTrace(pw);
      prm.addLogMessages(sw.toString(), "Exception");
      prm.setExitCode(1);

      return 1;
    }
    finally
    {
      if (ocs != null) ocs.close();
    }
    return 0;
  }
  
}
