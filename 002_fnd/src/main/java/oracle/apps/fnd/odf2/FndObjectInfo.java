/*
 * Base class for schema objects described in XML. It holds the shared pieces: reading names and
 * tag values from the parsed document, running or logging generated DDL, and creating XSL
 * stylesheets. The stylesheet path depends on IS_2029, which is decided once when the class loads.
 * For other parser releases the processor methods are looked up and called through reflection.
 * That route first sets xslClass inside getXslStylesheet, and only then calls
 * setCompatibiltyAndBUrl, which depends on it. Both DDL execution and the timestamp helper write
 * their output through the FndParameters log.
 */
package oracle.apps.fnd.odf2;

import java.lang.reflect.Method;
import java.math.BigInteger;
import java.net.URL;
import java.sql.SQLException;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Vector;

import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLParser;
import oracle.xml.parser.v2.XSLProcessor;
import oracle.xml.parser.v2.XSLStylesheet;

import org.w3c.dom.Element;

/** 
 *  Parse Generic Object 
 */

public abstract class FndObjectInfo
{
    public static final String RCS_ID
        = "$Header: FndObjectInfo.java 120.2.12020000.2 2014/04/11 10:31:43 devuser ship $";

    public static final boolean IS_2029 = XMLParser.getReleaseVersion().
        indexOf("2.0.2.9") > 0;

    /**
     * Tag names used by getObjectName: the first SCHEMA_OBJ element and its first NAME child.
     */
    private String schemaInfoTag = "SCHEMA_OBJ";
    private String objectNameTag = "NAME";

    public static Hashtable         typeNumMap     = new Hashtable();

    /**
     * One processor per instance; the reflective calls below invoke their methods on this object.
     */
    protected XSLProcessor          xslProc        = new XSLProcessor();
    /**
     * Set only in the reflective branch of getXslStylesheet, and required before
     * setCompatibiltyAndBUrl runs.
     */
    private Class                   xslClass;

    // XML read common for Table/Index/Type/View/Context/Synonym
    public String getObjectName(XMLElement doc, FndParameters param)
    {
        String objectname = null;
        // Only these six modes read a name; any other mode returns null. A missing SCHEMA_OBJ or
        // NAME element, or an empty NAME, causes a NullPointerException, which is not caught here.
        if (param.getMode().equals("table") || param.getMode().equals("index")
            || param.getMode().equals("type") || param.getMode().equals("view")
            || param.getMode().equals("context") || param.getMode().equals("synonym")
            )
        {
            Element el = ((Element)doc.getElementsByTagName(schemaInfoTag).item(0));
            objectname =  el.getElementsByTagName(objectNameTag).item(0).getFirstChild().getNodeValue();
        }

        return objectname;
    }


    /**
     * Returns the text of the first child of the first element with this tag. Any exception, such
     * as a missing tag or an element with no child, is swallowed, and null is returned.
     */
    public static String getTagNameValue(XMLElement doc, FndParameters param, String tagname)
    {
        String tval = null;
        try
        {
            tval = doc.getElementsByTagName(tagname).
                item(0).getFirstChild().getNodeValue();
        }
        catch (Exception e)
        {
        }
        // If tval is null it means the tag does not exists, but we do not
        // flag it.
        return tval;
    }


    // Executes (or only logs, in debug mode) the DDL statements and returns
    // true if any of them is a DROP statement.
    public boolean execMessages(Vector InputMessages, FndParameters param)
    {
        // The input is read positionally. Element 0 holds lines to log and element 1 holds the DDL
        // statements; both are cast to Vector.
        Vector execstatements, Output;
        FndDataExecute eobj = new FndDataExecute();
        boolean hasDrop = false;

        if (InputMessages.size() == 0)
        {
            return false;
        }

        Output = (Vector)InputMessages.elementAt(0);
        execstatements = (Vector)InputMessages.elementAt(1);

        // If output and execute statements are zero that means
        // there is nothing to do

        if (Output.size() == 0 && execstatements.size() == 0)
        {
            if (param.getChangeDb() == false)
            {
                param.addLogMessages("Program Execution in debug Mode. ");
                param.addLogMessages("Program will not Alter/Change the State of the object");
            }
            param.addLogMessages("The Objects in the Xml file and the object in the target database match");
            return false;
        }

        // Here we execute the messages.
        int errorcount = 0;
        String stmt = null;

        if (execstatements.size() > 0)
        {
            // With getChangeDb false, statements are only logged with an indent, but a DROP still
            // sets the returned flag.
            if (param.getChangeDb() == false)
            {
                param.addLogMessages("Program Execution in debug Mode. ");
                param.addLogMessages("Program will not Alter/Change the State of the object");
                param.addLogMessages("DDL statements are :");
            }

            // A single try surrounds the whole loop, so the first exception stops the rest of the
            // statements from running. A false result from executeDDLSt sets exit code 1 and the
            // loop continues.
            try
            {
                for (int ii = 0; ii < execstatements.size(); ii++)
                {
                    stmt = (String)execstatements.elementAt(ii);
                    // The test is on the statement prefix and is case sensitive, so for example
                    // drop table x does not count.
                    if (stmt.startsWith("DROP"))
                    {
                        hasDrop = true;
                    }

                    if (param.getChangeDb() == false)
                    {
                        param.addLogMessages("     " + stmt);
                    }
                    else
                    {
                        param.addLogMessages("Executing statement"
                                                + "  \n\n  " +
                                             stmt + "\n");
                        param.addLogMessages("Start time for statement above is " + getTime());

                        if (eobj.executeDDLSt(param, stmt) == false)
                        {
                            param.setExitCode(1);
                        }
                        param.addLogMessages("End time for statement above is " + getTime());
                    }
                }
            }
            catch (SQLException sqle)
            {
                param.addLogMessages("Error in executing statement " + stmt,
                                        "Error");
                param.addLogMessages("Error message is " + sqle.getMessage(),
                                        "Error");
                param.addLogMessages("Error code is    " + sqle.getErrorCode(),
                                        "Error");
                param.addLogMessages("Error state is   " + sqle.getSQLState(),
                                        "Error");
                errorcount++;
                param.setExitCode(1);
            }
            catch (Exception sqle)
            {
                param.addLogMessages("Error in executing statement " + stmt,
                                       "error");
                param.addLogMessages("Error message is " + sqle.getMessage(),
                                        "Error");
                param.setExitCode(1);
            }
        }

        // The collected output lines are logged after the statements, each with a two-space
        // indent.
        if (Output.size() > 0)
        {
            int kk = 0;
            for (kk = 0; kk < Output.size(); kk++)
            {
                param.addLogMessages( "  "+Output.elementAt(kk).toString());
            }
        }
        return hasDrop;
    }


    /**
     * Parses both strings as decimal integers and returns x mod y, which is never negative. For
     * example, getMod("17", "5") returns 2 and getMod("-7", "5") returns 3. Text that is not a
     * number throws NumberFormatException, and y of zero or less throws ArithmeticException.
     */
    public BigInteger getMod(String x, String y)
    {
        BigInteger ens = new BigInteger(x);
        BigInteger gns = new BigInteger(y);
        return ens.mod(gns);
    }

    public void setStandaloneXsl(XSLStylesheet xsl) throws Exception
    {
       // The value is quoted so the stylesheet receives the string '0' rather than an expression.
       xsl.setParam("SEGMENT_ATTRIBUTES", "'0'");
    }

    /**
    *   Turns on 2.0.2.9 compatibility and sets the base URL on the XSL
    * processor through reflection.
    */

    public void setCompatibiltyAndBUrl(URL localpath) throws Exception
    {
        // The methods are looked up on xslClass, so getXslStylesheet must have set it before this
        // call; otherwise getMethod fails with a NullPointerException.
        Class[] paramtypes = {Boolean.TYPE};
        Method setaccess = xslClass.getMethod("set2029Compatibility", paramtypes);
        Object[] params = {new Boolean(true)};
        setaccess.invoke(xslProc, params);

        Class[] paramtype = {URL.class};
        Method setURL = xslClass.getMethod("setBaseURL", paramtype);
        Object[] param1 = {localpath};
        setURL.invoke(xslProc, param1);
    }

    public XSLStylesheet getXslStylesheet(XMLDocument doc, URL baseurl)
        throws Exception
    {
       if (IS_2029)
       {
            XSLStylesheet xsl = new XSLStylesheet(doc, baseurl);
            return xsl;
       }
       else
       {
            // Loading the class by name assigns xslClass, so it must happen before
            // setCompatibiltyAndBUrl is called on the next line.
            xslClass = Class.forName("oracle.xml.parser.v2.XSLProcessor");
            setCompatibiltyAndBUrl(baseurl);
            Class[] paramtype = {URL.class};
            Method newStyle = xslClass.getMethod("newXSLStylesheet", paramtype);
            Object[] param1 = {baseurl};
            XSLStylesheet stylesheet = (XSLStylesheet)newStyle.invoke(xslProc, param1);
            return stylesheet;
        }
    }
    
    /**
     * Returns the current time in Date.toString format, used to stamp the start and end of each
     * statement.
     */
    public static String getTime()
    {
        GregorianCalendar greg = new GregorianCalendar();
        return greg.getTime().toString();
    }
}
