/*
 * Runs the type step of an xdf run. After FndXdfParse.readXml, each type element in mTypeXml
 * becomes an FndType built from the file, which is then either created or compared against the
 * type read from the database. Progress is logged in FndParameters and flushed after each type,
 * and the exit code held there decides whether the loop goes on.
 */
package oracle.apps.fnd.odf2;

import java.util.Vector;

import oracle.xml.parser.v2.XMLElement;

/*
 * Creates the object types of an xdf file in the target schema, or brings an
 * existing type up to the file's definition: FndType.compareTypes replaces
 * the specification and body that differ (or evolves a type in use). In
 * debug mode (no database changes) the statements are only logged.
 */
public class FndInitType extends FndXdfParse implements FndXdfIntf
{
    public static final String RCS_ID = "$Header: FndInitType.java noship $";

    /**
     * Handles every type of the file in order; the first failure stops the
     * run. The value returned is the exit code held in the parameters (0
     * also when the file defines no type).
     */
    public int doCmpType(String[] args, FndParameters xdfParam) throws Exception
    {
        // A readXml result of 2 ends the run with 0 and a result of 1 ends it with 1; any other
        // value goes on to the types.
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
        if (mTypeXml == null || mTypeXml.size() == 0)
        {
            xdfParam.addLogMessages("Type definition not found in the xdf file ");
            flushMessages(xdfParam);
            return 0;
        }

        // Types are handled in file order. One whose handling sets exit code 1 stops the loop, and
        // later types are not touched.
        for (int i = 0; i < mTypeXml.size(); i++)
        {
            doOneType((XMLElement) mTypeXml.elementAt(i), xdfParam);
            flushMessages(xdfParam);
            if (xdfParam.getExitCode() == 1)
                return 1;
        }
        xdfParam.addLogMessages("");
        flushMessages(xdfParam);
        // Any exit code other than 1 set along the way is returned as it stands.
        return xdfParam.getExitCode();
    }

    /**
     * Reports failure only through the exit code, which is checked after each step that can set
     * it.
     */
    private void doOneType(XMLElement typeElem, FndParameters xdfParam) throws Exception
    {
        String schema = xdfParam.getSchemaUserName();

        // The schema is needed before the DDL is generated: it replaces the file's owner.
        FndType fileType = new FndType();
        fileType.setSchemaName(schema);
        fileType.getObjInfoFromXml(xdfParam, typeElem, mTypeData);
        // A failure while reading the file's type stops before any database lookup.
        if (xdfParam.getExitCode() == 1)
            return;

        String typeName = fileType.getTypeName();
        xdfParam.addLogMessages("");
        xdfParam.addLogMessages("Type Name is " + typeName);

        // An absent type is created from the spec and body DDL that fileType built from the file.
        if (!fileType.getObjectExist(xdfParam, typeName))
        {
            xdfParam.addLogMessages("Type does not exist in the target database ");
            String spec = fileType.spec;
            String body = fileType.body;
            // A body that is null or only whitespace is not run.
            boolean hasBody = body != null && body.trim().length() != 0;
            // In debug mode the DDL is logged and the method returns without executing anything.
            if (!xdfParam.getChangeDb())
            {
                xdfParam.addLogMessages("Program Execution in debug Mode. ");
                xdfParam.addLogMessages("Create Statement is \n\n" + spec);
                if (hasBody)
                    xdfParam.addLogMessages("Create Statement is \n\n" + body);
                return;
            }
            xdfParam.addLogMessages("Executing create Statement ");
            xdfParam.addLogMessages("Create Statement is \n\n" + spec);
            flushMessages(xdfParam);
            // The body runs only after the spec succeeded; a failed spec, or one that set exit
            // code 1, skips it.
            if (!fileType.executeDDLSt(xdfParam, spec) || xdfParam.getExitCode() == 1)
                return;
            if (hasBody)
            {
                xdfParam.addLogMessages("Create Statement is \n\n" + body);
                flushMessages(xdfParam);
                fileType.executeDDLSt(xdfParam, body);
            }
            return;
        }

        xdfParam.addLogMessages("Type exists in the target database");
        xdfParam.addLogMessages("Checking for differences ");
        flushMessages(xdfParam);

        FndType dbType = new FndType();
        dbType.setSchemaName(schema);
        // Reads the existing type's details for the same schema. A read that sets exit code 1
        // stops before the comparison.
        dbType.getTypeDetails(xdfParam, typeName, schema, new Vector());
        if (xdfParam.getExitCode() == 1)
            return;
        // The file and database versions are passed with the element. Any replacement or
        // evolution, and its debug-mode handling, happens inside compareTypes.
        dbType.compareTypes(fileType, dbType, xdfParam, typeElem, new Vector());
    }
}
