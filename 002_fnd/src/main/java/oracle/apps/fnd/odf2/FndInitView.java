/*
 * Runs the view step of an xdf run. After FndXdfParse.readXml, each view element in mViewXml is
 * checked against the database, and a CREATE statement is built and run only when the view is
 * absent or its query differs. doOneView returns false to stop the loop, and one FndDataExecute
 * runs the DDL for every view. Messages collect in FndParameters and are flushed at each step.
 */
package oracle.apps.fnd.odf2;

import java.util.Vector;

import oracle.xml.parser.v2.XMLElement;

/*
 * Creates the views of an xdf file in the target database, or re-creates a
 * view whose query differs from the file's. Like the other object types,
 * in debug mode (no database changes) the statements are only logged.
 */
public class FndInitView extends FndXdfParse implements FndXdfIntf
{
    public static final String RCS_ID = "$Header: FndInitView.java noship $";

    /**
     * Handles every view element of the file in order; the first failure
     * stops the run. The value returned is the exit code held in the
     * parameters (0 also when the file defines no view).
     */
    public int doCmpView(String[] args, FndParameters xdfParam) throws Exception
    {
        // A readXml result of 2 ends the run with 0 and a result of 1 ends it with 1.
        int parseReturn = readXml(args, xdfParam);
        if (parseReturn == 2)
        {
            flushMessages(xdfParam);
            return 0;
        }
        else if (parseReturn == 1)
        {
            flushMessages(xdfParam);
            return 1;
        }

        xdfParam.addLogMessages("");
        if (mViewXml == null || mViewXml.size() == 0)
        {
            xdfParam.addLogMessages("View definition not found in the xdf file ");
            flushMessages(xdfParam);
            return 0;
        }

        FndDataExecute xdfDataExecute = new FndDataExecute();
        // The first view that fails stops the loop, and the exit code current at that point is
        // returned.
        for (int i = 0; i < mViewXml.size(); i++)
        {
            if (!doOneView((XMLElement) mViewXml.elementAt(i), xdfParam, xdfDataExecute))
            {
                flushMessages(xdfParam);
                return xdfParam.getExitCode();
            }
        }
        xdfParam.addLogMessages("");
        flushMessages(xdfParam);
        return xdfParam.getExitCode();
    }

    /** @return false when the run must stop (a failed statement or exit code 1) */
    private boolean doOneView(XMLElement viewElem, FndParameters xdfParam,
                              FndDataExecute xdfDataExecute) throws Exception
    {
        FndViewInfo xmlView = new FndViewInfo();
        // The name is read from the element first so that existence can be checked before anything
        // else is parsed.
        String viewName = xmlView.getObjectName(viewElem, xdfParam);
        xmlView.setViewName(viewName);

        // A negative result means the view is absent, and a lookup that sets exit code 1 stops the
        // run.
        int exists = xmlView.getObjectExist(xdfParam);
        if (xdfParam.getExitCode() == 1)
            return false;

        xdfParam.addLogMessages("");
        xdfParam.addLogMessages("View Name is " + viewName);

        boolean doCreate;
        if (exists < 0)
        {
            xdfParam.addLogMessages("View does not exist in the target database ");
            doCreate = true;
        }
        else
        {
            xdfParam.addLogMessages("View exists in the target database");
            xdfParam.addLogMessages("Checking for differences ");
            flushMessages(xdfParam);

            FndViewInfo dbView = new FndViewInfo();
            dbView.setViewName(viewName);
            // The database view is read before the file's definition. Only this branch parses the
            // file details; a new view goes straight to getDDLSt.
            dbView.getObjectFromDb(xdfParam);
            xmlView.getObjInfoFromXml(viewElem, xdfParam);
            if (xdfParam.getExitCode() == 1)
                return false;

            // The result holds a third list only when the queries differ.
            Vector diffs = xmlView.compareObj(dbView, xdfParam);
            doCreate = diffs.size() == 3;
            // The differences are logged whether or not the view is re-created.
            xmlView.execMessages(diffs, xdfParam);
            flushMessages(xdfParam);
            if (xdfParam.getExitCode() == 1)
                return false;
            if (!doCreate)
                xdfParam.addLogMessages("Views match. Hence it will not be created ");
        }

        if (!doCreate)
            return true;

        String ddlSt = xmlView.getDDLSt(xdfParam, viewElem);
        // A null statement stops the run with whatever exit code getDDLSt left.
        if (ddlSt == null)
            return false;

        // Debug mode logs the statement and returns true, so later views are still checked.
        if (!xdfParam.getChangeDb())
        {
            xdfParam.addLogMessages("Program Execution in debug Mode. ");
            xdfParam.addLogMessages("Create Statement is \n\n" + ddlSt);
            return true;
        }
        xdfParam.addLogMessages("Executing create Statement ");
        xdfParam.addLogMessages("Create Statement is \n\n" + ddlSt);
        flushMessages(xdfParam);
        // The result of running the DDL decides whether the loop continues.
        return xdfDataExecute.executeDDLSt(xdfParam, ddlSt);
    }
}
