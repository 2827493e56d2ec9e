/*
 * Generates an XDF file: one database or analytic workspace object described as XML, preceded by
 * comment lines of dbdrv hints. main builds a FndOdfGenParam from the arguments and calls getXML.
 * For workspace modes, getXML reads the definition through the AWXML API. For other modes it calls
 * the PL/SQL procedure fnd_odf_gen.odfgen_xml, and getModXML edits the returned DOM and applies
 * kugenxdf.xsl with parameters taken from the param object. getDDriverSyntax and its helper
 * methods build the hint block that comes before the XML body. Every step shares the
 * FndOdfGenParam, which supplies the connection and options and collects log messages that
 * flushMessages writes out; failure is reported through its exit code, not through a return value
 * or exception.
 */
package oracle.apps.fnd.odf2;

import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.AWAction.AWAction;
import oracle.AWAction.Interaction;
import oracle.AWXML.AW;
import oracle.AWXML.AWConnection;
import oracle.AWXML.Cube;
import oracle.AWXML.Dimension;
import oracle.jdbc.OracleCallableStatement;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLDocumentFragment;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XSLStylesheet;

import org.w3c.dom.Node;

/**
 * @area ODF
 *
 * @explain The FndXdfGen class is responsible for generating the XDF file
 * for the object passed in the arguments.
 */
public class FndXdfGen {

    /**
     * Header keyword text kept as a public constant; getXML writes the same text into the
     * generated file as a literal and does not read this field.
     */
    public static final String RCS_ID = "$Header: FndXdfGen.java 120.21.12020000.3 2016/01/19 20:36:03 devuser ship $";

    /**
     * Platform line separator placed between hint lines and header comments; the workspace XML
     * bodies assembled in getXML use "\n" instead.
     */
    private static String lineSeparator = System.getProperty("line.separator");

    // Version number written into the xdf and passed to kugenxdf.xsl.
    private static String xdfVersion = "115.10.5";

    /**
     * XPath relative to the document root that insertDependencyTag looks up with
     * FndXmlUtil.getNode; the element named by dependencyTag is inserted as the first child of the
     * node found there.
     */
    static final String typeTag = "FULL_TYPE_T/TYPE_T";
    static final String dependencyTag = "PERSISTENT_DEPENDENCY";

    /**
     * Path to the materialized view query text that captureMVQ overwrites with the text of the MVQ
     * view.
     */
    static final String queryTag = "M_VIEW_T/MVIEW/QUERY_TXT";

    /**
     * AOL metadata element under which insertOverwritePKTag adds an APPS_OVERWRITE_PK element;
     * documents without this element are left as they are.
     */
    static final String metadataTag = "APPS_AOL_METADATA";
    static final String overwritePKTag = "APPS_OVERWRITE_PK";

    /**
     * Maps a mode to the object type sent as input 1 of fnd_odf_gen.odfgen_xml. Matching is
     * case-sensitive: "mview" gives MATERIALIZED_VIEW and "policy" gives RLS_POLICY, while any
     * unlisted mode is only uppercased, so "table" gives TABLE and "MVIEW" gives MVIEW.
     */
    public String getType(String mode)
    {
        if (mode.equals("mview")) {
           return "MATERIALIZED_VIEW";
        }
        else if (mode.equals("mviewlog"))
        {
           return "MATERIALIZED_VIEW_LOG";
        }
        else if (mode.equals("qtable"))
        {
            return "AQ_QUEUE_TABLE";
        }
        else if (mode.equals("queue"))
        {
            return "AQ_QUEUE";
        }
        else if (mode.equals("policy"))
        {
            return "RLS_POLICY";
        }
        return mode.toUpperCase();
    }

    /**
     * Maps an application short name to the token used in &un_ and &pw_ hint variables. The
     * comparison ignores case, but only three names are rewritten: "SQLAP" or "sqlap" gives "ap",
     * "SQLGL" gives "gl" and "OFA" gives "fa". Any other value, such as "inv", comes back
     * unchanged in its original case, which is why every caller lowercases the value first.
     */
    public String getAppShortNameRef(String appsshortname )
    {
        if (appsshortname.equalsIgnoreCase("SQLAP"))
        {
            return "ap";
        }
        else if (appsshortname.equalsIgnoreCase("SQLGL"))
        {
            return "gl";
        }
        if (appsshortname.equalsIgnoreCase("OFA"))
        {
            return "fa";
        }
        return appsshortname;
    }

    /**
     * Builds the extra hint block for the dfr_table step, which getXML appends after all other
     * blocks. When both getDeferMode() and getDropCr() are "no", it returns only a line separator.
     * Credentials use the mapped application short name, or "apps" when the object's schema is the
     * apps user.
     */
    public String getDeferredSyntax(FndOdfGenParam param)
    {
        String deferredstring = lineSeparator;
        String appsshortname = param.getAppShortName().toLowerCase();
        // The schema name is lowercased and then compared ignoring case, so any spelling of the
        // apps user name switches the credentials to &un_apps and &pw_apps.
        if ( (param.getSchemaUserName().toLowerCase()).equalsIgnoreCase(param.getAppsUserName()) )
        {
            appsshortname = "apps";
        }
        appsshortname = getAppShortNameRef(appsshortname);

        // Either option being anything other than "no" produces the block. Both getters must
        // return non-null here, because equals is called on them directly.
        if ( !param.getDeferMode().equals("no") || !param.getDropCr().equals("no") )
        {
            deferredstring =
              "<!-- dbdrv: exec java oracle/apps/fnd/odf2 FndXdfCmp.class java &phase=dfr \\ -->"
               + lineSeparator
               + "<!-- dbdrv: checkfile:~PROD:~PATH:~FILE:dfr_table "
               + "&un_" + appsshortname
               + " &pw_" + appsshortname
               + " &un_apps \\   -->"
               + lineSeparator
               + "<!-- dbdrv: "
               + "&pw_apps &jdbc_protocol &jdbc_db_addr table \\  -->"
               + lineSeparator
               + "<!-- dbdrv: &fullpath_~PROD_~PATH_~FILE &fullpath_fnd_patch/115/xdf_xsl"
               + " --> "
              + lineSeparator;
        }
        return deferredstring;
    }

    /**
     * Builds the dbdrv hint block for one object kind. The mode argument picks the sub-phase used
     * in &phase= and in the checkfile tag, while param.getMode() (the object actually being
     * generated) decides which extra options are appended. getXML calls this once for the main
     * mode, then again for "trigger", "sequence" or "policy" when the procedure reports dependent
     * objects of those kinds. The block ends with a closed "-->" line; for "aw", a second block
     * for the awfin step follows it.
     */
    public String getDDriverSyntax(FndOdfGenParam param, String mode)
    {
        String ddriversyntax = lineSeparator;
        // phase starts as the mode itself. It appears twice: in the checkfile tag as
        // subphase_phase, and as the last argument of the second hint line. The three workspace
        // modes replace it with "awload".
        String phase = mode;
        String mwhere = param.getMode();
        String appsshortname = param.getAppShortName().toLowerCase();
        if ( (param.getSchemaUserName().toLowerCase()).equalsIgnoreCase(param.getAppsUserName()) )
        {
            appsshortname = "apps";
        }
        appsshortname = getAppShortNameRef(appsshortname);
        String subphase = "tab";
        // Phase name used only in the follow-up hint block written for "aw" mode.
        String aw_actions = "last";
        // Sub-phase selection. Any mode not listed here, "table" for example, keeps "tab".
        // Example: mode "index" for an object whose short name is "SQLGL" gives &phase=tbm,
        // checkfile tag ~FILE:tbm_index, credentials &un_gl &pw_gl, and "index" as the step
        // argument on the second hint line.
        if (mode.equals("index"))
        {
            subphase = "tbm";
        }
        else if (mode.equals("qtable"))
        {
            subphase = "tab";
        }
        else if (mode.equals("queue"))
        {
            subphase = "tbm";
        }
        else if (mode.equals("trigger"))
        {
            subphase = "en";
        }
        else if (mode.equals("sequence"))
        {
            subphase = "seq";
        }
        else if (mode.equals("view"))
        {
            subphase = "vw";
        }
        else if (mode.equals("mview"))
        {
            subphase="en";
        }
        else if (mode.equals("synonym"))
        {
            // Synonyms go to sub-phase vw when data security VPD is on and os otherwise. The same
            // flag later appends " data_sec_vpd=y " to the open hint line.
            if(param.isDataSecVPD())
                subphase = "vw";
            else
                subphase = "os";
        }
        else if (mode.equals("context"))
        {
            subphase = "dfr";
        }
        else if (mode.equals("policy"))
        {
            subphase = "en";
        }
        else if (mode.equals("mviewlog"))
        {
            subphase = "dfr";
        }
        else if (mode.equals("type"))
        {
            subphase = "con";
        }
        else if (mode.equals("index") && param.getMode().equals("mview")) {
            subphase = "en";
        }
        else if (mode.equals("comment"))
        {
            subphase = "last";
        }
        // analytical workspace objects are loaded with the awload action
	else if (mode.equals("aw")) {
	   // All three workspace modes share sub-phase en and phase awload; they differ only in the
	   // options added further down.
	   subphase = "en";
	   phase = "awload";
	}
	else if (mode.equals("dimension")) {
	   subphase = "en";
	   phase = "awload";
	}
	else if (mode.equals("cube")) {
	   subphase = "en";
	   phase = "awload";
	}
        // First hint line, which runs FndXdfCmp at the chosen sub-phase. In every block, each line
        // except the final one ends with a backslash before "-->", and the final line ends without
        // it.
        ddriversyntax = "<!-- dbdrv: exec java oracle/apps/fnd/odf2 FndXdfCmp.class java &phase=" + subphase + " \\ --> "
                         + lineSeparator;
        // Workspace modes get a bare checkfile tag with no sub-phase or phase suffix; every other
        // mode gets a tag such as ~FILE:vw_view.
        if (!(mode.equals("aw"))  && !(mode.equals("dimension")) && !(mode.equals("cube")))	
        {							
          ddriversyntax += "<!-- dbdrv: checkfile:~PROD:~PATH:~FILE:" 
                         + subphase 
                         + "_" 
                         + phase 
                         + " ";
	}													      
        else if ((mode.equals("aw")) || (mode.equals("dimension")) || (mode.equals("cube")))	
             ddriversyntax += "<!-- dbdrv: checkfile:~PROD:~PATH:~FILE ";				
       
        // Credential choice, in order. Triggers, views, contexts and synonyms use the apps
        // variables. Materialized views use them when the schema is exactly "APPS". A schema equal
        // to SYSTEM in any case writes the literal user system with &systempwd. Everything else
        // uses the mapped application short name.
        if (mode.equals("trigger") || mode.equals("view") || mode.equals("context") || mode.equals("synonym"))
        {
            ddriversyntax += "&un_apps &pw_apps";
        }
        else if (mode.equals("mview") && param.getSchemaUserName().equals("APPS"))
        {
            ddriversyntax += "&un_apps &pw_apps";
        }
        else if ( (param.getSchemaUserName()).equalsIgnoreCase("SYSTEM"))
        {
            ddriversyntax += "system &systempwd";
        }
        else
        {
            ddriversyntax += "&un_"+ appsshortname
                           + " &pw_" + appsshortname
                           ;
        }
        // Second and third hint lines: the apps user and password, the JDBC protocol and address,
        // and the phase, followed by the file path and the xdf_xsl directory. The third line is
        // left open so the options below can extend it.
        ddriversyntax += " &un_apps \\ -->"
                        + lineSeparator
                        + "<!-- dbdrv: "
                        + "&pw_apps"
                        + " &jdbc_protocol"
                        + " &jdbc_db_addr"
                        + " " + phase +" \\ -->"
                        + lineSeparator
                        + "<!-- dbdrv: &fullpath_~PROD_~PATH_~FILE"
                        + " &fullpath_fnd_patch/115/xdf_xsl ";
        // For tables, the deferred and dropcr options each get a new hint line. Starting each new
        // line first ends the open one with " \\ -->".
        if (param.getMode().equalsIgnoreCase("table"))
        {
            if( !(param.getDeferMode().equals("no")) )
            {
                ddriversyntax = ddriversyntax + " \\ --> "
                             + lineSeparator;
                ddriversyntax = ddriversyntax + "<!-- dbdrv: deferred=" + param.getDeferMode();
            }
            if (!(param.getDropCr().equals("no")))
            {
                ddriversyntax = ddriversyntax + " \\ --> "
                             + lineSeparator;
                ddriversyntax = ddriversyntax + "<!-- dbdrv: dropcr=" + param.getDropCr();
            }
        }
        // These options depend on the generated object, not on the mode argument. mview appends
        // &un_ for every entry of finalAppShortVec. view and synonym append only the first entry,
        // plus the data security flag first when it is on. qtable and queue append the type owner.
        if (param.getMode().equalsIgnoreCase("mview"))
        {
            ddriversyntax += getMviewParam(param);
        }
        if("view".equalsIgnoreCase(param.getMode()) || "synonym".equalsIgnoreCase(param.getMode()))
        {
            if(param.isDataSecVPD())
            {
                ddriversyntax += getDataSecParam(param);
            }
            ddriversyntax += getSynonymOwner(param);
        }

        if (param.getMode().equalsIgnoreCase("qtable") || param.getMode().equalsIgnoreCase("queue"))
        {
            ddriversyntax += getQueueParam(param);
        }

        // Closes the last open hint line, whichever options were appended.
        ddriversyntax += " --> "
                       + lineSeparator;
        // Workspaces get a second block that runs FndXdfCmp at phase "last" with step awfin and
        // checkfile:nocheck, using the mapped application credentials.
        if ( mode.equals("aw") ) {
                        ddriversyntax += lineSeparator
                                       + "<!-- dbdrv: exec java "
                                       + "oracle/apps/fnd/odf2 FndXdfCmp.class "
                                       + "java &phase=" +  aw_actions + " \\ --> "
                                       + lineSeparator
                                       + "<!-- dbdrv: checkfile:nocheck "
                                       + "&un_" + appsshortname 
                                       + " &pw_" + appsshortname
                                       + " &un_apps \\ --> "
                                       + lineSeparator
                                       + "<!-- dbdrv: &pw_apps &jdbc_protocol &jdbc_db_addr awfin \\ -->"
                                       + lineSeparator
                                       + "<!-- dbdrv: &fullpath_~PROD_~PATH_~FILE &fullpath_fnd_patch/115/xdf_xsl"
                                       + " --> "
                                       + lineSeparator;
		}
        return ddriversyntax;
    }

    /**
     * Returns " &un_<name>" for the type application short name, lowercased and mapped. Example:
     * "SQLAP" gives " &un_ap". It returns "" when the name is null, or when it is sys or system in
     * any case.
     */
    public String getQueueParam(FndOdfGenParam param)
    {
        String queueParam = "";

        if (param.getTypeAppShortName() != null )
        {
            String typeAppShortName = param.getTypeAppShortName().toLowerCase();
            if ( !(typeAppShortName.equals("sys") || typeAppShortName.equals("system")) )
            {
                typeAppShortName = getAppShortNameRef(typeAppShortName);
                queueParam = queueParam + " &un_" + typeAppShortName;
            }
        }
        return queueParam;
    }

    /**
     * Uses only element 0 of finalAppShortVec, lowercased and mapped, so ["SQLGL", "INV"] gives "
     * &un_gl". An empty vector gives "".
     */
    public String getSynonymOwner(FndOdfGenParam param)
    {
        String synonymOwner = "";
        if ( param.getfinalAppShortVec().size() == 0 )
            ;
        else {
            String firstTokenS = param.getfinalAppShortVec().elementAt(0).toString().toLowerCase();
            firstTokenS = getAppShortNameRef(firstTokenS);
            synonymOwner = synonymOwner + " &un_" + firstTokenS;
        }

        return synonymOwner;

    }

    /**
     * Concatenates one " &un_<name>" per element of finalAppShortVec, in vector order, each
     * lowercased and mapped. Example: ["SQLGL", "INV"] gives " &un_gl &un_inv"; an empty vector
     * gives "".
     */
    public String getMviewParam(FndOdfGenParam param)
    {
        String mviewParam = "";
        String tokenS="";

        for ( int i=0; i < param.getfinalAppShortVec().size(); i++ )
        {
            tokenS = param.getfinalAppShortVec().elementAt(i).toString();
            tokenS = tokenS.toLowerCase();
            tokenS = getAppShortNameRef(tokenS);
            mviewParam = mviewParam + " &un_" + tokenS;
        }
        return mviewParam;
    }

    /**
     * Returns the data security param portion of this such as
     * data_sec_vpd=y.
     *
     * @param param
     * @return data security param
     */
    protected String getDataSecParam(FndOdfGenParam param) {
        // The spaces on both sides keep the option apart from the credentials before it and from
        // the synonym owner appended after it.
        StringBuffer dsparam = new StringBuffer(" data_sec_vpd=y ");
        return dsparam.toString();
    }

    /**
     * @area ODF
     *
     * @param param
     * @return
     * @throws Exception
     *
     * @explain The getXML function is responsible for generating the XDF
     * file. This method calls the procedure fnd_odf_gen.odfgen_xml
     * to obtain the object definition and writes it, together with the
     * dbdrv hints, to the XDF file.
     */
    public
    boolean getXML(FndOdfGenParam param)
            throws Exception
    {
        // Counts read from output parameters 11 to 13 of odfgen_xml. A positive count adds the
        // trigger, sequence or policy hint block. They stay 0 in workspace modes, which never call
        // the procedure.
        int noPolicy = 0;
        int noTrigger = 0;
        int noSequence = 0;

        // Read from output parameter 14; the value 1 adds three warning lines about
        // system-generated constraint names.
        int hasNullConstraint=0;

        // Object description from output parameter 10 (at most 4000 characters). It is written
        // into a comment in the XDF and logged after the file is written; workspace modes build
        // their own text further down.
        String info = "";
        OracleCallableStatement ocstmt = null;

        try
        {
            String xml = "";

    // Workspace mode reads the whole analytic workspace with the apps credentials and strips out
    // its dimensions and cubes. It serializes a Create action for what remains, removes extended
    // properties with getAWXML, and wraps the result in a ROWSET that has a fixed tablespace
    // element first.
    if (param.getMode().equalsIgnoreCase("aw") ) {
	 AWConnection connection = new AWConnection(param.getAppsUserName(), param.getAppsPassword(), param.getConnectString() ); 
	 AW myaw = AW.readAWDefinitions(connection, param.getObjectName());
	 myaw = removeDimCubes (myaw);
         AWAction action = new Interaction().createAction("Create");
         action.setActiveObject(myaw);
         String sxml = action.WriteToXML();

	 InputStream sxmlstrm = new ByteArrayInputStream(sxml.getBytes());
	 sxml = getAWXML(param, sxmlstrm);
	 xml = "<ROWSET> \n <APPS_AW_TABLESPACE> SUMMARY </APPS_AW_TABLESPACE> \n" +  sxml  + "</ROWSET>";
    } else if (param.getMode().equalsIgnoreCase("dimension") )
    {
	// Dimension and cube modes read the workspace named by getAWName() and look up the object by
	// getObjectName(). They serialize its Create action and put the owner-to-application mapping
	// from setSchemaTags before it. The two branches differ only in the lookup and in the root
	// name passed to setSchemaTags.
	AWConnection connection = new AWConnection(param.getAppsUserName(), param.getAppsPassword(), param.getConnectString() );
	AW myaw = AW.readAWDefinitions(connection, param.getAWName() );
	Dimension dim = myaw.findDimension(param.getObjectName() );
	AWAction action = new Interaction().createAction("Create");
	action.setActiveObject(dim);	
	String sxml = action.WriteToXML(); 
	InputStream sxmlstrm = new ByteArrayInputStream(sxml.getBytes());
	String tags = setSchemaTags(param, sxmlstrm, "Dimension"); 
	tags += "\n" + sxml; 
	xml = "<ROWSET> \n <APPS_AW_NAME>" + param.getAWName().toUpperCase() + "</APPS_AW_NAME> \n" +  tags   + "</ROWSET>"; 
    } else if (param.getMode().equalsIgnoreCase("cube") ) {
	AWConnection connection = new AWConnection(param.getAppsUserName(), param.getAppsPassword(), param.getConnectString() );
	AW myaw = AW.readAWDefinitions(connection, param.getAWName() );
	Cube cube  = myaw.findCube(param.getObjectName() );
	AWAction action = new Interaction().createAction("Create");
	action.setActiveObject(cube);	
	String sxml = action.WriteToXML(); 
	InputStream sxmlstrm = new ByteArrayInputStream(sxml.getBytes());
	String tags = setSchemaTags(param, sxmlstrm, "Cube"); 
	tags += "\n" + sxml; 
	xml = "<ROWSET> \n <APPS_AW_NAME>" + param.getAWName().toUpperCase() + "</APPS_AW_NAME> \n" +  tags   + "</ROWSET>"; 
   }
	else {
            // Database objects: one apps connection serves the emptiness checks and the PL/SQL
            // call.
            Connection conn = param.getAppsConnection();
            // For tables and materialized views, when getDbVersion reports more than 111, an empty
            // object that is not a temporary table stops generation with an exception. The
            // exception is caught below, logged, and turned into exit code 1.
            if ( (param.getMode().equalsIgnoreCase("table") || param.getMode().equalsIgnoreCase("mview"))
                  && (param.getDbVersion(conn) > 111) )
            {
                if (isObjectEmpty(param) && !isGTT(param))
                {
                 throw new Exception ("Please insert atleast 1 row into the " + param.getMode() + " before generating xdf file ");
                }
            }
            // Index mode applies the same check to the base table, taken from getIndexDetail()
            // with the owner at element 0 and the name at element 1.
            if (param.getMode().equalsIgnoreCase("index") && (param.getDbVersion(conn) > 111))
            {
                if (isTableEmpty(param, param.getIndexDetail()))
                {
                 throw new Exception ("Please insert atleast 1 row into the base table before generating the index xdf file ");
                }
            }

            // Fifteen positional binds: 1 to 9 are inputs and 10 to 15 are outputs. Every output
            // is registered before execute.
            ocstmt = (OracleCallableStatement)
                    conn.prepareCall(
                            "begin fnd_odf_gen.odfgen_xml"
                                    + "(:1,:2,:3,:4,:5,:6,:7,:8,:9,:10,:11,:12,:13,:14,:15); "
                                    + "end;"
                                    );

            // Output 10 is a VARCHAR of up to 4000 characters. The NUMERIC outputs 11 to 14 are
            // read back with getInt.
            ocstmt.registerOutParameter(10,Types.VARCHAR,0,4000);
            ocstmt.registerOutParameter(11,Types.NUMERIC);
            ocstmt.registerOutParameter(12,Types.NUMERIC);
            ocstmt.registerOutParameter(13,Types.NUMERIC);
            ocstmt.registerOutParameter(14,Types.NUMERIC);
            // the object metadata is returned as a CLOB
            ocstmt.registerOutParameter(15,Types.CLOB);

            // Input 1 is the type from getType, so mode "qtable" becomes AQ_QUEUE_TABLE.
            ocstmt.setString(1,getType(param.getMode()));
            // For policies, input 2 carries getPolObjName() instead of the object name. The object
            // name itself moves to input 9 when getIncludePolicy() is null.
            if ( param.getMode().equalsIgnoreCase("policy") )
            {
                ocstmt.setString(2,param.getPolObjName().toUpperCase());
            }
            else
            {
                ocstmt.setString(2,param.getObjectName().toUpperCase());
            }
            ocstmt.setString(3,param.getSchemaUserName().toUpperCase());

            // Input 4 is the type application short name, or "APPS" when it equals the apps user
            // name ignoring case. When no name is set, SQL NULL is bound.
            String ashortname = param.getTypeAppShortName();
            if ( ashortname != null )
            {
                if ( ashortname.equalsIgnoreCase(param.getAppsUserName()) )
                    ashortname = "APPS";
                ocstmt.setString(4,ashortname);
            }
            else
                ocstmt.setNull(4,Types.VARCHAR);

            // Input 5 is the application short name. When that name equals the apps user name
            // ignoring case, getOShortName() is sent instead.
            if (param.getAppShortName().equalsIgnoreCase(param.getAppsUserName()))
            {
                ocstmt.setString(5,param.getOShortName());
            }
            else
            {
                ocstmt.setString(5,param.getAppShortName());
            }
            ocstmt.setString(6,param.getMode());
            // Inputs 7 and 9 are bound as typed SQL NULL when unset, while input 8 is passed
            // straight through.
            if (param.getIncludeTrigger() == null)
                ocstmt.setNull(7,Types.VARCHAR);
            else
                ocstmt.setString(7,param.getIncludeTrigger());
            ocstmt.setString(8,param.getIncludeSequence());
            if(param.getIncludePolicy() == null)
            {
                if ( param.getMode().equalsIgnoreCase("policy") )
                {
                    ocstmt.setString(9,param.getObjectName().toUpperCase());
                }
                else
                {
                    ocstmt.setNull(9,Types.VARCHAR);
                }
            }
            else
            {
                ocstmt.setString(9,param.getIncludePolicy());
            }

            ocstmt.execute();

            info = ocstmt.getString(10);
            noPolicy = ocstmt.getInt(11);
            noTrigger = ocstmt.getInt(12);
            noSequence = ocstmt.getInt(13);
            hasNullConstraint = ocstmt.getInt(14);

            // The CLOB is read as a character stream and reshaped by getModXML. On failure
            // getModXML logs, sets exit code 1 and returns null.
            xml = getModXML(param, ocstmt.getCLOB(15).getCharacterStream());
	    
	    if (hasNullConstraint == 1)   //constraints without names are defined
	        {

		    param.addLogMessages("Warning : Constraints defined on the table have system generated Names");
		    param.addLogMessages("Constraint Names must be user defined ");
		    param.addLogMessages("Please make sure that the XDF file generated is valid");

		}
            
	    // Messages collected so far, including those from hashcode generation, are written out
	    // before the file is composed.
	    flushMessages(param);
	}

            param.addLogMessages("Generating xdf - "+param.getFileName()+".xdf");

            // File layout, in order: XML declaration, header comment, a note about generated
            // hints, hint blocks, an info comment, a version comment, then the XML body.
            StringBuffer content = new StringBuffer("<?xml version=\"1.0\"?>");
            content.append(lineSeparator);
            content.append("<!-- $Header: FndXdfGen.java 120.21.12020000.3 2016/01/19 20:36:03 devuser ship $ -->");
            content.append(lineSeparator);

            content.append("<!-- " +                                                       lineSeparator +
                           "The following dbdrv hint(s) " +
                           "are auto-generated by the FndXdfGen utility. " +                lineSeparator +
                           "If you need additional dbdrv hints or wish to " +
                           "modify the existing hints " +                                   lineSeparator +
                           "(eg. make changes in " +
                           "regard to phase/sub-phase), you will need to do " +
                           "so manually. " +                                                lineSeparator +
                           "--> "
                           );

            content.append(lineSeparator);
            // When getCommentOnly() is "Y", only the "comment" block (sub-phase last) is written,
            // and no dependent or deferred blocks.
            if (param.getCommentOnly().equals("Y"))
            {
                content.append(getDDriverSyntax(param,"comment"));
            }
            else
            {
	           content.append(getDDriverSyntax(param,param.getMode().toLowerCase()));
                    // Dependent blocks follow the main block in a fixed order: trigger, sequence,
                    // policy. The policy block is skipped when the object is itself a policy,
                    // because its main block already uses mode "policy".
                    if ( noTrigger > 0 )
                        content.append(getDDriverSyntax(param,"trigger"));
                    if ( noSequence > 0 )
                        content.append(getDDriverSyntax(param,"sequence"));
                    if ( (noPolicy > 0) && (!param.getMode().equalsIgnoreCase("policy")))
                        content.append(getDDriverSyntax(param,"policy"));

                    // The dfr_table block comes last. It is added when the deferred mode is set
                    // and not "no", or when dropcr is not "no".
                    if( (param.getDeferMode() != null && !param.getDeferMode().equals("no")) || !param.getDropCr().equals("no"))
                        content.append(getDeferredSyntax(param));
	}
            // Workspace modes never called the procedure, so their info text is built here from
            // the schema, the object name and the uppercased mode.
            if (param.getMode().equalsIgnoreCase("aw") || param.getMode().equalsIgnoreCase("dimension")
		|| param.getMode().equalsIgnoreCase("cube") ) {
                StringBuffer sbinfo = new StringBuffer ("Object Schema Name: ");
                sbinfo.append(param.getSchemaUserName());
                sbinfo.append(lineSeparator);
                sbinfo.append(lineSeparator);
                sbinfo.append("Object Name: ");
                sbinfo.append(param.getObjectName());
                sbinfo.append(lineSeparator);
                sbinfo.append(lineSeparator);
                sbinfo.append("Object Type: ");
                sbinfo.append(param.getMode().toUpperCase());
                info = sbinfo.toString();
            }

            content.append("<!--");
            content.append(lineSeparator);
            content.append(info);
            content.append(lineSeparator);
            content.append("-->");
            content.append(lineSeparator);
            content.append("<!-- Version : ");
            content.append(xdfVersion);
            content.append("         -->");
            content.append(lineSeparator);

            // The target is getFileName() plus ".xdf", resolved against the working directory when
            // relative; an existing file is overwritten.
            FileWriter fstream = new FileWriter(param.getFileName()+".xdf");
            BufferedWriter out = new BufferedWriter(fstream);
            // The header is written before the XML body. Closing the BufferedWriter also closes
            // the FileWriter under it, so the second close has no further effect.
            out.write(content.toString(),0,content.toString().length());
            out.write(xml,0,xml.length());
            out.close();
            fstream.close();

            param.addLogMessages("The xdf file contains the following objects ");
            param.addLogMessages(info);
            param.addLogMessages("Created xdf successfully");
            if ( param.getMode().equalsIgnoreCase("table") )
            {
                param.addLogMessages("The xdf file can be edited for Oracle applications specific metadata like Tablespace Classification, Logical Primary Key information, Logical Foreign Key information, Histogram information, Translation information, defined in the AOL data dictionary.");
            }

            flushMessages(param);
        }
        catch (SQLException sqlexc)
        {
            // SQL failures log the message and the vendor error code. The method still returns
            // true, so failure is signalled only by exit code 1, which main passes to System.exit.
            param.addLogMessages("Error Message is " + sqlexc.getMessage());
            param.addLogMessages("Error code is " + sqlexc.getErrorCode());
            param.setExitCode(1);
            return true;
        }
        catch (Exception e) {
            // Any other failure, including the empty-object exceptions above, logs only the
            // message.
            param.addLogMessages("Error Message is " + e.getMessage());
            param.setExitCode(1);
            return true;
        }
        finally
        {
            // Flushing again here writes out messages added by either catch block. The callable
            // statement exists only in database modes, so it is closed only then.
            flushMessages(param);
            if (ocstmt != null)
                ocstmt.close();
        }
        return true;
    }

    // Method used to write to the external log file
    public void writeToFile(String logName, Vector lmsgs)
            throws IOException
    {
        // Opens the log in append mode, so each flush adds to the end and earlier content is kept.
        // Elements are cast to String, null entries are skipped, and each message is followed by a
        // platform line break.
        BufferedWriter out = new
                BufferedWriter(new FileWriter(logName,true));
        String msg = "";
        if (lmsgs.size() > 0)
        {
            for(int i = 0; i < lmsgs.size(); i++ )
            {
                msg = (String) lmsgs.elementAt(i);
                if (msg != null)
                {
                    out.write(msg, 0, msg.length());
                    out.newLine();
                }
            }
        }
        out.close();
    }

    //Method used to print out the vector
    public void printVector(Vector lmsgs)
    {
        // Prints each element through println, so non-string entries print their toString and null
        // prints as "null".
        for (int i = 0; i < lmsgs.size(); i++)
        {
            System.out.println(lmsgs.elementAt(i));
        }
    }

    /**
     * @area ODF
     *
     * @param param
     * @param mxml
     * @return
     * @throws Exception
     *
     * @explain The getModXML function will apply its XSL sheet on the XDF
     * for modifying it to obtain a trimmed down version of the XDF file
     */
    public String getModXML (FndOdfGenParam param, Reader mxml)
            throws Exception
    {
        String xml = "";
        try
        {
            // The procedure's XML is parsed into a DOM first, so nodes can be removed and tags
            // added before the stylesheet runs.
            DOMParser parser2 = new DOMParser();
            parser2.parse(mxml);
            XMLDocument iXml = parser2.getDocument();
            // Partition pruning runs only in "table" mode with a base partition set, and only when
            // PARTTYPE's text is "1". PART_LIST_ITEM entries of the table and of every INDEX_T are
            // removed when their SCHEMA_OBJ/SUBNAME differs from the base partition. Example:
            // items P1 and P2 with base partition P1 leave only P1. Items without a SUBNAME are
            // kept.
            if ("table".equals(param.getMode()) && param.getBasePartition() != null) {
                boolean hadPartition = false;
                Node partType = FndXmlUtil.getNode(iXml, "TABLE_T/PARTOBJ/PARTTYPE");
                if (partType != null && "1".equals(partType.getFirstChild().getNodeValue()))
                    hadPartition = true;

                if (partType != null && hadPartition)
                {
                    // The matching nodes are collected into an array before any removal, so
                    // removing an item does not shift the loop's indexes.
                    Node[] partItems = FndXmlUtil.getNodes(iXml, "TABLE_T/PART_LIST_ITEM*");
                    for (int count = 0; count < partItems.length; count++)
                    {
                        Node namenode = FndXmlUtil.getNode(partItems[count], "SCHEMA_OBJ/SUBNAME");
                        if (namenode != null && !namenode.getFirstChild().getNodeValue().equals(param.getBasePartition())) {
                            partItems[count].getParentNode().removeChild(partItems[count]);
                        }
                    }

                    Node[] indexPartItems = FndXmlUtil.getNodes(iXml, "INDEX_T*/PART_LIST_ITEM*");
                    for (int count = 0; count < indexPartItems.length; count++)
                    {
                        Node namenode = FndXmlUtil.getNode(indexPartItems[count], "SCHEMA_OBJ/SUBNAME");
                        if (namenode != null && !namenode.getFirstChild().getNodeValue().equals(param.getBasePartition())) {
                            indexPartItems[count].getParentNode().removeChild(indexPartItems[count]);
                        }
                    }

                }
            }

            // add hashcodes for table, index, queue, qtable into XDF.
            includeHashcodesIntoXDF(iXml, param, param.getMode());
            // Type mode adds the persistent dependency element. In mview mode, when the user
            // flagged "U" in fnd_oracle_userid has editions enabled, the query text is replaced
            // with the MVQ view's text. The overwrite-PK tag is then added in every mode where the
            // AOL metadata element exists.
            if ("type".equals(param.getMode()))
                insertDependencyTag(iXml, param);
            if("mview".equals(param.getMode()) && isUserEditionEnabled(getAPPSUserName("U",param), param)) {
              /** capture mview query and insert into XDF */
              captureMVQ(iXml, param);
            }
            /** add the overwrite primary key flag to the AOL metadata */
            insertOverwritePKTag(iXml, param);

            DOMParser parser1 = new DOMParser();

            // kugenxdf.xsl is read from the xsl directory
            URL genXdf = getURL(param,"kugenxdf.xsl");
            // The stylesheet is found through getURL, which accepts getXslDir() either as a URL or
            // as a plain directory path.
            parser1.parse(genXdf);
            XMLDocument sXml = parser1.getDocument();

            // The stylesheet is built with its own URL as base, so relative references inside it
            // resolve against the xsl directory.
            XSLStylesheet genXss = new XSLStylesheet(sXml, genXdf);

            String registerO = "ADD_CUSTOMDEF";
            String registerO1 = "";
            String registerN = "";
            // Each custom definition entry becomes a numbered pair of parameters, numbered in the
            // order keys() returns. Example: one entry with key K and value V sets ADD_CUSTOMDEFO1
            // to 'K' and ADD_CUSTOMDEFN1 to "V". The quotes make both values string literals
            // rather than expressions.
            Enumeration k = param.getCustomDefVal().keys();
            StringBuffer sb1 = new StringBuffer();
            StringBuffer sb2 = new StringBuffer();

            int j = 0;
            while (k.hasMoreElements())
            {
                sb1 = new StringBuffer (registerO);
                sb1.append("O").append(j+1);
                sb2 = new StringBuffer (registerO);
                sb2.append("N").append(j+1);
                registerO1 = k.nextElement().toString();
                registerN = "\"" + param.getCustomDefVal().get(registerO1) + "\"";
                genXss.setParam(sb1.toString(),"'" + registerO1 + "'");
                genXss.setParam(sb2.toString(), registerN);
                j++;
            }

            // parameters for batch generation of xdf for mviews
            String mctr = "ADD_MVIEWCTR";
            String mcno = "ADD_MVIEWCASEO";
            String mown = "ADD_MVIEWOWNERO";
            String mtname = "ADD_MVIEWTNAMEO";
            String mpos = "ADD_MVIEWPPOSO";
            String mappsname = "ADD_MVIEWAPPNAMEO";


            // ADD_MVIEWCTR tells the stylesheet how many numbered mview parameter groups follow;
            // the numbering starts at 1.
            genXss.setParam("ADD_MVIEWCTR", "'" + param.getfinalTabNameVec().size() + "'");
            // For each table name at index i, the case, owner and position vectors are read at the
            // same index, so they must be at least as long as finalTabNameVec. The application
            // name is chosen by the 1-based position: position "2" selects element 1 of
            // finalAppShortVec.
            for (int i = 0; i < param.getfinalTabNameVec().size(); i++)
            {
                StringBuffer cno = new StringBuffer (mcno);
                cno.append(i+1);
                genXss.setParam(cno.toString(),
                                 "'" + param.getCaseNotVec().elementAt(i).toString() + "'");
                StringBuffer own = new StringBuffer (mown);
                own.append(i+1);
                genXss.setParam(own.toString(),
                                "'"
                                + param.getfinalOwnerVec().elementAt(i).toString()
                                +"'");
                StringBuffer n = new StringBuffer (mtname);
                n.append(i+1);
                genXss.setParam(n.toString(),
                                "'"
                                + param.getfinalTabNameVec().elementAt(i).toString()
                                + "'");
                StringBuffer pos = new StringBuffer (mpos);
                pos.append(i+1);
                genXss.setParam(pos.toString(),
                                 "'" + param.getfinalParamPosVec().elementAt(i).toString() + "'");
                StringBuffer tanm = new StringBuffer (mappsname);
                tanm.append(i+1);
                genXss.setParam(tanm.toString(),
                                 "'" + param.getfinalAppShortVec().elementAt(Integer.parseInt(param.getfinalParamPosVec().elementAt(i).toString()) - 1)
                                 + "'");
            }
            // pass the obsolete column list, if any, to the stylesheet.
            if ( param.getObsoleteList() != null ) {
                // The obsolete column list goes in as a single entry: the counter is 1 and the
                // whole list sits in ADD_DROPLISTO1.
                String dmctr = "ADD_DROPCTR";
                String dmctr1 = "ADD_DROPLISTO1";
                genXss.setParam(dmctr, "'1'");
                genXss.setParam(dmctr1, "'" + param.getObsoleteList() + "'");
            }

            // APPLY_VERSION is set to 1, together with the version value, only when an object
            // version was given.
            if ( param.getApplyObjectVersion() != null ) {
                String apv = "APPLY_VERSION";
                String apvval = "APPLY_VERSION_VAL";
                genXss.setParam(apv, "'1'");
                genXss.setParam(apvval, "'" + param.getApplyObjectVersion() + "'");
            }

            // Public flag parameters are set only for table, view and mview modes, and only when
            // getMPublicTable() is not null.
            if (param.getMode().equals("table")
                    || param.getMode().equals("view")
                    || param.getMode().equals("mview"))
            {
                   if (param.getMPublicTable() != null)
                {
                        String apc = "APPS_PUBLIC_FLAG";
                        String apcval= "NEED_PUBLIC_FLAG";
                        genXss.setParam(apc,"'" + param.getMPublicTable() + "'");
                        genXss.setParam(apcval, "'1'");
                }
            }

            // These three parameters are set on every run. The partition values are concatenated
            // into quotes, so a null getter result reaches the stylesheet as the text 'null'.
            genXss.setParam("APPS_XDF_VERSION_NUM","'" + xdfVersion + "'");
            genXss.setParam("APPS_CHANGE_PARTITION","'" + param.getChangePartition() + "'");
            genXss.setParam("APPS_IGNORE_PARTITION_ERR","'" + param.getIgnorePartitionErr() + "'");

            /* logical table name used for temporary tables.
             */
            if(param.getMode().equals("table") && param.checkTempTable()
                && param.getLogicalTableName() != null) {
                  // Set only for table mode when checkTempTable() is true and a logical table name
                  // exists.
                  genXss.setParam("APPS_LOGICAL_TEMP_TABLE_NAME", "'" +param.getLogicalTableName() + "'");
            }

            // The transform yields a document fragment, which is printed into a string that
            // becomes the XDF body.
            XMLDocumentFragment fragment = (XMLDocumentFragment) iXml.transformNode(genXss);
            StringWriter stringwriter = new StringWriter();
            fragment.print(new PrintWriter(stringwriter));
            xml = stringwriter.toString();

        } catch (Exception e)
        {
            // A failure at any step, including hashcode generation and the MVQ lookup, is logged
            // here and gives exit code 1 and a null result instead of an exception.
            param.addLogMessages("Unable to apply XSLT transformation on the xml file\n");
            param.addLogMessages("Exception occured : "+ e.getMessage());
            param.setExitCode(1);
            return null;
        }

        return xml;
    }

    /**
     * @param param
     * @param awxmlstrm
     * @return
     * @throws Exception
     */
    public String getAWXML(FndOdfGenParam param, InputStream awxmlstrm)
                                                   throws Exception
    {
        String doc = "";
	try {
	    // Parses the workspace Create XML, removes every ExtendedProperty child of the AW element,
	    // and prints the whole document back to text. Parse or print failures are logged and
	    // return null.
	    DOMParser parser2 = new DOMParser();
	    parser2.parse(awxmlstrm);
            XMLDocument awDefXML = parser2.getDocument();

            Node doc1 = FndXmlUtil.getNode(awDefXML, "AW");
            Node[] awProps = FndXmlUtil.getNodes(awDefXML, "AW/ExtendedProperty*");
            for (int count = 0; count < awProps.length; count++)
            {
		awProps[count].getParentNode().removeChild(awProps[count]);
            }

        StringWriter stringwriter = new StringWriter();
	awDefXML.print(new PrintWriter(stringwriter));
	doc = stringwriter.toString();
	} catch (Exception e)
        {
            param.addLogMessages("Unable to get AW  xml file\n");
            param.addLogMessages("Exception occured : "+ e.getMessage());
            param.setExitCode(1);
            return null;
        }
        return doc;

    } //getAWXML ends.

    /**
     * 
     * @param awheader
     * @return the workspace without its dimensions and cubes
     */
    public AW removeDimCubes(AW awheader) {
                                 
 	Vector lmsgs = new Vector (); 
	int i;
     	// Dimensions are first copied into lmsgs and removed afterwards, so removeDimension never
     	// runs while the dimension list is being enumerated. lmsgs is then emptied and reused the
     	// same way for cubes. The AW object passed in is modified and returned.
     	Vector dims = awheader.getDimensions();
        for (Enumeration e1=dims.elements(); e1.hasMoreElements(); ) {
        	Dimension dim = (Dimension) e1.nextElement();
        	lmsgs.addElement(dim);
 	} //for 		
    	for ( i=0; i<lmsgs.size(); i++ )
        	awheader.removeDimension((Dimension)lmsgs.elementAt(i)); 
     	lmsgs.removeAllElements();  
    	Vector cubes = awheader.getCubes();
    	for (Enumeration e=cubes.elements(); e.hasMoreElements(); ) {
	        Cube cube = (Cube)e.nextElement();
        	lmsgs.addElement(cube);
        	}
    	for (i=0; i<lmsgs.size(); i++) 
     		awheader.removeCube((Cube)lmsgs.elementAt(i));

	return awheader;

   }  //removeDimCubes
	
    /**
     * @param param
     * @param xml
     * @param xPath
     * @return
     * @throws Exception
     */

    // this function maps the owner of each source column to the applications shortname.
    /* the workspace definitions use the database schema names.
       These would need to be mapped to the applications short names
    */
    public String setSchemaTags(FndOdfGenParam param, InputStream xml, String  xPath)
	    throws Exception
    {
	String doc = "";
        try
        {

            // The stream holds the serialized Create action of one dimension or cube, and only its
            // SourceColumn elements are read.
            DOMParser parser2 = new DOMParser();
            parser2.parse(xml);
            XMLDocument iXml = parser2.getDocument();

	/* Builds the following fragment
	    <APPS_BTAG> 
		<APPS_ITEM> 
		 	<APPS_ID></APPS_ID>
			<APPS_ASHORTNAME></APPS_ASHORTNAME>
			<APPS_SOURCECOLUMN></APPS_SOURCECOLUMN>
		</APPS_ITEM>
	    </APPS_BTAG>
	 */
	    StringBuffer apps_btag = null;
            Node[] items = null;
	    apps_btag = new StringBuffer (" <APPS_BTAG>");
			// xPath is "Dimension" or "Cube", so this collects every SourceColumn child of that
			// root element.
			items = FndXmlUtil.getNodes(iXml ,xPath+"/SourceColumn*");
			for (int count = 0; count < items.length; count++) {
				// The Column attribute is a dot-separated name whose first token is passed to
				// getAppNameFromOwner. Example: "OWNER.TABLE.COL" yields an APPS_ITEM holding the
				// item's Id, the short name returned for OWNER, and the full text. A missing
				// Column or Id attribute throws, and the method returns null after logging.
				String uqname = items[count].getAttributes().getNamedItem("Column").getNodeValue();
				StringTokenizer st = new StringTokenizer(uqname,".");
				apps_btag.append("\n  <APPS_ITEM>");
				apps_btag.append("\n   <APPS_ID>");
				apps_btag.append(items[count].getAttributes().getNamedItem("Id").getNodeValue());
				apps_btag.append("</APPS_ID>");
				apps_btag.append("\n   <APPS_ASHORTNAME>");
				apps_btag.append(param.getAppNameFromOwner(st.nextToken()));
				apps_btag.append("</APPS_ASHORTNAME>");
				apps_btag.append("\n   <APPS_SOURCECOLUMN>");
				apps_btag.append(uqname);
				apps_btag.append("</APPS_SOURCECOLUMN>");
				apps_btag.append("\n  </APPS_ITEM>");
			}
		// The returned fragment has no declaration or root of its own; getXML places it inside a
		// ROWSET, before the serialized object.
		apps_btag.append("\n </APPS_BTAG>");
	
		doc = apps_btag.toString();
            
        } catch (Exception e)
        {
            param.addLogMessages("Unable to get schema names for re-mapping.\n");
            param.addLogMessages("Exception occured : "+ e.getMessage());
            param.setExitCode(1);
            return null;
        }
        return doc;
    }	//setSchemaTags ends.    

    /** writeXdf(Passes the xml file to the (FileName).xdf) 
     * @param param
     * @param xml
     */
  public static void
	writeXdf (FndOdfGenParam param, String  xml) 
    {

        try
        {
	// Writes the given text as the whole file, with no hint header, overwriting
	// getFileName()+".xdf". Failures are logged and set exit code 1 but are not rethrown.
	FileWriter fstream = new FileWriter(param.getFileName()+".xdf");
        BufferedWriter out = new BufferedWriter(fstream);
	out.write(xml,0,xml.length());
	out.close();
	fstream.close();

      param.addLogMessages("The xdf file contains the following objects: "+param.getObjectName());
      param.addLogMessages("Created xdf successfully");
        }
        catch (Exception e)
        {
            param.addLogMessages("Unable to create xdf file\n");
            param.addLogMessages("Exception occured : "+ e.getMessage());
            param.setExitCode(1);
        }

    } //writeXdf ends.


     /**
      * @area objmetadtup
      *
      * @param iXml
      * @param param
      * @param objectType
      * @throws Exception
      *
      * @explain Find the hashcodes for the object and its columns
      * and include them in the XDF to be marked for the upload process later.
      */
     public static void includeHashcodesIntoXDF (XMLElement iXml, FndOdfGenParam param, String objectType)
        throws Exception
     {

         // objectType selects which element tree to read. Each branch reads the name and owner
         // under SCHEMA_OBJ, has FndHashCode compute hashcodes over the apps connection, and
         // inserts APPS_XDF_OBJ_HASHCODE as the first child of the object element. If either the
         // name or the owner node is missing, both stay null and are passed on as null.
         String objectName = null;
		 String ownerName = null;
         if ("table".equals(objectType))
         {
             Node nameNode = FndXmlUtil.getNode(iXml, "TABLE_T/SCHEMA_OBJ/NAME");
             Node own = FndXmlUtil.getNode(iXml, "TABLE_T/SCHEMA_OBJ/OWNER_NAME");
             if (nameNode != null && own != null)
             {
                 objectName = nameNode.getFirstChild().getNodeValue();
                 ownerName = own.getFirstChild().getNodeValue();
             }
             Vector lmsgs = null;
			 FndHashCode hobj = new FndHashCode(param.getAppsConnection());
             lmsgs = null;

             // Column names are read from each COL_LIST_ITEM's NAME child in document order. The
             // column hashcodes returned later are matched to the column nodes by the same index.
             Node[] columnNodes = FndXmlUtil.getNodes(iXml, "TABLE_T/COL_LIST/COL_LIST_ITEM*");
             String[] colNames = new String[columnNodes.length];

             /* obtaining the column names */
             for (int count = 0; count < columnNodes.length; count++)
             {
                 XMLElement node= (XMLElement)columnNodes[count];
                 colNames[count] = node.getChildrenByTagName("NAME").item(0).getFirstChild().getNodeValue();
             }

             // Messages returned by the hashcode generator are copied into the parameter's log.
             lmsgs = hobj.generateHashcodeForTable(objectName,ownerName,colNames);
             Enumeration e = lmsgs.elements();
             while (e.hasMoreElements())
                 param.addLogMessages((String)e.nextElement());

             long objectHashCode = hobj.getObjectHashcode();
             long[] columnHashCodes = hobj.getColumnHashCodes();

             Node objectNode = FndXmlUtil.getNode(iXml, "TABLE_T");
             XMLElement xobjectHashCode = new XMLElement("APPS_XDF_OBJ_HASHCODE");
             xobjectHashCode.addText(Long.toString(objectHashCode));
             // Inserting before the first child puts the hashcode ahead of all other elements of
             // the object.
             objectNode.insertBefore(xobjectHashCode, objectNode.getFirstChild());

             //object xdf hashcodes inserted above.

             //column xdf hashcodes to be inserted below.
             for (int count = 0; count < columnHashCodes.length; count++)
             {
                 XMLElement xcolumnHashCode= new XMLElement("APPS_XDF_COL_HASHCODE");
                 xcolumnHashCode.addText(Long.toString(columnHashCodes[count]));
                 columnNodes[count].insertBefore(xcolumnHashCode, columnNodes[count].getFirstChild());
             }

             //this takes care of index's xdf hashcodes.
	     includeHashcodesIntoXDF(iXml, param, "index");

         } else if ("view".equals(objectType))    // no hashcode is computed for views
         {
             ;
         } else if ("qtable".equals(objectType))
         {

             Node nameNode = FndXmlUtil.getNode(iXml, "QUETAB_T/SCHEMA_OBJ/NAME");
             Node own = FndXmlUtil.getNode(iXml, "QUETAB_T/SCHEMA_OBJ/OWNER_NAME");
             if (nameNode != null && own != null)
             {
                 objectName = nameNode.getFirstChild().getNodeValue();
                 ownerName = own.getFirstChild().getNodeValue();
             }
             Vector lmsgs = null;
             FndHashCode hobj = new FndHashCode(param.getAppsConnection());
             // Queue tables get only an object hashcode; the generator's messages are logged as in
             // the table branch.
             lmsgs = hobj.generateHashcodeForQTable(objectName,ownerName);

             Enumeration e = lmsgs.elements();
             while (e.hasMoreElements())
                 param.addLogMessages((String)e.nextElement());


             long objectHashCode = hobj.getObjectHashcode();

             Node objectNode = FndXmlUtil.getNode(iXml, "QUETAB_T");
             XMLElement xobjectHashCode = new XMLElement("APPS_XDF_OBJ_HASHCODE");
             xobjectHashCode.addText(Long.toString(objectHashCode));
             objectNode.insertBefore(xobjectHashCode, objectNode.getFirstChild());

         } else if ("queue".equals(objectType))
         {

             Node nameNode = FndXmlUtil.getNode(iXml, "QUEUES_T/SCHEMA_OBJ/NAME");
             Node own = FndXmlUtil.getNode(iXml, "QUEUES_T/SCHEMA_OBJ/OWNER_NAME");
             if (nameNode != null && own != null)
             {
                 objectName = nameNode.getFirstChild().getNodeValue();
                 ownerName = own.getFirstChild().getNodeValue();
             }
             FndHashCode hobj = new FndHashCode(param.getAppsConnection());
             // The queue branch logs no generator messages and reads only the object hashcode.
             hobj.generateHashcodeForQueue(objectName,ownerName);

             Node objectNode = FndXmlUtil.getNode(iXml, "QUEUES_T");
             XMLElement xobjectHashCode = new XMLElement("APPS_XDF_OBJ_HASHCODE");
             xobjectHashCode.addText(Long.toString(hobj.getObjectHashcode()));
             objectNode.insertBefore(xobjectHashCode, objectNode.getFirstChild());

         } else if ("index".equals(objectType))
         {

             // All INDEX_T elements in the document are handled together. Names and owners are
             // paired by position, and only the first owner is passed, so every index is hashed
             // under that one owner. The returned hashcodes are matched to INDEX_T elements by
             // position.
             Node[] objNodes = FndXmlUtil.getNodes(iXml, "INDEX_T*/SCHEMA_OBJ/NAME");
             Node[] ownNodes = FndXmlUtil.getNodes(iXml, "INDEX_T*/SCHEMA_OBJ/OWNER_NAME");
             Node[] indexNodes = FndXmlUtil.getNodes(iXml, "INDEX_T*");

             FndHashCode hobj = null;

             if (indexNodes != null && (objNodes.length > 0) && objNodes != null && (objNodes.length > 0) && ownNodes != null && (ownNodes.length > 0))
             {
                  String object[] = new String[objNodes.length];
                  String owner[] = new String[ownNodes.length];
                  for (int count = 0; count < indexNodes.length; count ++) {
                      object[count] = objNodes[count].getFirstChild().getNodeValue();
                      owner[count] = ownNodes[count].getFirstChild().getNodeValue();

                  }

                  hobj = new FndHashCode(param.getAppsConnection());

                  hobj.generateHashcodeForIndexes(object,owner[0]);
                  long[] indexhashcodes = hobj.getIndexHashcodes();
                  // When the generator returns no array, the index elements get no hashcode.
                  if (indexhashcodes != null)
                  {
                      //index xdf hashcodes to be inserted below.
                      for (int count = 0; count < indexNodes.length; count++) {
                    	  XMLElement xindexhashcode = new XMLElement("APPS_XDF_OBJ_HASHCODE");
                    	  xindexhashcode.addText(Long.toString(indexhashcodes[count]));
                    	  indexNodes[count].insertBefore(xindexhashcode, indexNodes[count].getFirstChild());
                      }

                  }
             }

         } else
             if("context".equals(param.getMode())) {
             // no hashcode is computed for contexts
         }

     }


    public URL getURL(FndOdfGenParam param, String iFileName) throws Exception
    {
        String resolvedFileName = param.getXslDir() + File.separator + iFileName;
        URL url = null;
        try
        {
            // Create a URL for the desired file
            url = new URL(resolvedFileName);
        } catch (MalformedURLException we)
        {
            File f1 = new File(resolvedFileName);
            try
            {
                String path = f1.getAbsolutePath();
                String separator = System.getProperty("file.separator");
                // Only single-character separators are rewritten. A backslash path such as
                // "C:\xsl\k.xsl" becomes "C:/xsl/k.xsl", then "/C:/xsl/k.xsl", because file URLs
                // need a leading slash before the path.
                if (separator.length() == 1)
                {
                    char c = separator.charAt(0);
                    if (c != '/')
                        path = path.replace(c, '/');
                    if (path.charAt(0) != '/')
                        path = '/' + path;
                }
                String absFilePathName = "file://" + path;
                url = new URL(absFilePathName);
            } catch (MalformedURLException e)
            {
                // When neither form parses, the failure is logged, exit code 1 is set, and null is
                // returned instead of an exception.
                param.addLogMessages("Cannot create url for: " + resolvedFileName);
                param.addLogMessages("Error is " + e.getMessage());
		param.setExitCode(1);

            }
        }
        return url;
    }
    public void flushMessages(FndOdfGenParam param) throws Exception
    {
        // Writes the collected messages to the log file when one is named and non-empty, otherwise
        // to standard output, then reinitializes the parameter's message list, so the same
        // messages are not written twice by later flushes.
        if (param.getLogFile() != null && param.getLogFile().length() != 0)
            writeToFile(param.getLogFile(),param.getLogMessages());
        else
            printVector(param.getLogMessages());
        param.initLogMessages();
    }

    private void insertDependencyTag(XMLElement iXml, FndOdfGenParam param)
    {
        // Adds a PERSISTENT_DEPENDENCY element holding getPersistent_dependencies() as the first
        // child of FULL_TYPE_T/TYPE_T; nothing changes when that path is absent.
        Node typeNode = FndXmlUtil.getNode(iXml, FndXdfGen.typeTag);
        if (typeNode != null) {
            XMLElement xDependency = new XMLElement(FndXdfGen.dependencyTag);
            xDependency.addText(param.getPersistent_dependencies());
            typeNode.insertBefore(xDependency, typeNode.getFirstChild());
        }        
    }

    private void captureMVQ(XMLElement iXml, FndOdfGenParam param) throws Exception
    {
        //Get the Query details, if not defined raise an error 
        String appName = getMVQName(param, param.getObjectName());  //get the name of the Materialized View Query.
        String oText = getMVQQuery(appName, param);
        Node mviewNode = FndXmlUtil.getNode(iXml, FndXdfGen.queryTag);
        if (mviewNode != null) {
            mviewNode.getFirstChild().setNodeValue(oText);
        }
    }

    private String getMVQQuery(String mvqName, FndOdfGenParam param) throws Exception
    {
            // A view is accepted when owned by the uppercased schema or by the apps user name as
            // given. Only the first row's text is used, and no row at all raises the "not defined"
            // exception.
            String SQL = "select text from dba_views where  view_name = :1 and owner IN  (:2,:3) ";

            PreparedStatement pStmt = null;
            ResultSet rset = null;
            String qry = "";
            try {

                pStmt =  param.getAppsConnection().prepareStatement(SQL);
                pStmt.setString(1, mvqName);
                pStmt.setString(2, param.getSchemaUserName().toUpperCase());
                pStmt.setString(3, param.getAppsUserName());

                rset = pStmt.executeQuery();

                if (!rset.next())
                {
                  throw new Exception ("MVQ view for the materialized view is not defined");
                }
                qry = rset.getString(1);

            }
            catch (Exception e) {
                        param.addLogMessages("Exception occured while getting MVQ query");
                        param.addLogMessages(e.getMessage());
                        // The error is logged here and then rethrown, so the caller also sees and
                        // logs it.
                        throw e;

            } finally {
                if (rset != null)
                    rset.close();
                if(pStmt != null)
                    pStmt.close();
            }
    return qry;
    }

    private String getMVQName(FndOdfGenParam param, String mviewName) throws Exception
    {

        OracleCallableStatement callstmt = null;
        Connection  appsConnection = param.getAppsConnection();

        String mvqName = "";

        try
        {
            // Calls get_mvq_name as a function: bind 1 receives the return value and bind 2
            // carries the materialized view name as given. The statement is closed in finally
            // whether or not the call succeeds.
            callstmt = (OracleCallableStatement)appsConnection.prepareCall(
                               "begin :1 := AD_ZD_MVIEW.get_mvq_name(:2); end;");
            callstmt.setString(2,mviewName);
            callstmt.registerOutParameter(1,Types.VARCHAR);
            callstmt.execute();
            mvqName = callstmt.getString(1);
            return mvqName;
        }
        catch (Exception e)
        {
            param.addLogMessages("Exception occured while getting logical column name");
            param.addLogMessages(e.getMessage());
            throw e;
        } finally {
            if(callstmt != null)
                callstmt.close();
        }
    }

    private void insertOverwritePKTag(XMLElement iXml, FndOdfGenParam param)
    {
        // Adds APPS_OVERWRITE_PK with getMOverwritePK() as the first child of APPS_AOL_METADATA,
        // when that element is found.
        Node typeNode = FndXmlUtil.getNode(iXml, FndXdfGen.metadataTag);
        if (typeNode != null) {
            XMLElement xDependency = new XMLElement(FndXdfGen.overwritePKTag);
            xDependency.addText(param.getMOverwritePK());
            typeNode.insertBefore(xDependency, typeNode.getFirstChild());
        }
    }

    private boolean isObjectEmpty(FndOdfGenParam param)
    {
        // Builds the count query by concatenation. Example: owner S1 and name T1 give "select
        // count(*) from  S1.T1"; an empty or null owner leaves the name unqualified.
        String objectName = param.getObjectName();
        String owner = param.getSchemaUserName();

        StringBuffer strBuff = new StringBuffer("select count(*) from  ");
        if (owner != null && !owner.equalsIgnoreCase("") )
        {
            strBuff.append(owner + "." );
        }
        strBuff.append(objectName);

        String SQL = strBuff.toString();
        PreparedStatement pStmt = null;
        ResultSet rset = null;
        int colValue = -1;
        try {
            pStmt =  param.getAppsConnection().prepareStatement(SQL);
            rset = pStmt.executeQuery();

            while (rset.next())
            {
                colValue = rset.getInt(1);
                break;
            }
            // Count 0, or no row at all, reports empty. Any failure reports non-empty, so a failed
            // check lets generation continue.
            if (colValue > 0)
                return false;
            else
                return true;

        } catch (Exception e) {
            return false;
        } finally {
            if (rset != null)
              try {
                    rset.close();
              } catch (Exception ex) {
              // Ignore error on close.
              }

            if(pStmt != null)
              try {
                   pStmt.close();
              } catch (Exception ex) {
              //Ignore error on close.
              }
           }
    }

   private boolean isTableEmpty(FndOdfGenParam param, Vector indexDetail)
   {
        // Temporary tables count as non-empty without running a query. Otherwise the owner at
        // element 0 and the table name at element 1 are counted, exactly as in isObjectEmpty.
        if(isGTT(param,indexDetail))
            return false;

        String owner = (String)indexDetail.elementAt(0);
        String objectName = (String)indexDetail.elementAt(1);
        StringBuffer strBuff = new StringBuffer("select count(*) from  ");
        if (owner != null && !owner.equalsIgnoreCase("") )
        {
            strBuff.append(owner + "." );
        }
        strBuff.append(objectName);

        String SQL = strBuff.toString();
        PreparedStatement pStmt = null;
        ResultSet rset = null;
        int colValue = -1;
        try {
            pStmt =  param.getAppsConnection().prepareStatement(SQL);
            rset = pStmt.executeQuery();

            while (rset.next())
            {
                colValue = rset.getInt(1);
                break;
            }
            if (colValue > 0)
                return false;
            else
                return true;

        } catch (Exception e) {
            return false;
        } finally {
            if (rset != null)
              try {
                    rset.close();
              } catch (Exception ex) {
              // Ignore error on close.
              }
            if(pStmt != null)
              try {
                   pStmt.close();
              } catch (Exception ex) {
              //Ignore error on close.
              }
           }
    }

    private boolean isGTT(FndOdfGenParam param, Vector indexDetail)
    {
        String temporary = "";
        // True only when the first matching DBA_TABLES row has TEMPORARY equal to "Y" in any case.
        // Without an owner, only the table name is matched. No row, or any failure, gives false.
        String owner = (String)indexDetail.elementAt(0);
        String objectName = (String)indexDetail.elementAt(1);
        StringBuffer strBuff = new StringBuffer("SELECT TEMPORARY FROM DBA_TABLES WHERE TABLE_NAME=? ");

        boolean hasOwner = owner != null && !owner.equalsIgnoreCase("");
        if (hasOwner)
            strBuff.append(" AND OWNER=?");

        String SQL = strBuff.toString();
        PreparedStatement pStmt = null;
        ResultSet rset = null;

        try {
            pStmt =  param.getAppsConnection().prepareStatement(SQL);
            pStmt.setString(1, objectName);
            if (hasOwner)
                pStmt.setString(2, owner);
            rset = pStmt.executeQuery();

            while (rset.next())
            {
                temporary = rset.getString(1);
                break;
            }
            if (temporary.equalsIgnoreCase("Y"))
                return true;
            else
                return false;

        } catch (Exception e) {
            return false;
        } finally {
            if (rset != null)
              try {
                    rset.close();
              } catch (Exception ex) {
              // Ignore error on close.
              }

            if(pStmt != null)
              try {
                   pStmt.close();
              } catch (Exception ex) {
                  //Ignore error on close.
              }
        }
    }

    private boolean isGTT(FndOdfGenParam param)
    {
        String temporary = "";
        // Same temporary-table check as the overload above, using the object's own name and
        // schema.
        String objectName = param.getObjectName();
        String owner = param.getSchemaUserName();

        StringBuffer strBuff = new StringBuffer("SELECT TEMPORARY FROM DBA_TABLES WHERE TABLE_NAME=? ");

        boolean hasOwner = owner != null && !owner.equalsIgnoreCase("");
        if (hasOwner)
            strBuff.append(" AND OWNER=?");

        String SQL = strBuff.toString();
        PreparedStatement pStmt = null;
        ResultSet rset = null;

        try {
            pStmt =  param.getAppsConnection().prepareStatement(SQL);
            pStmt.setString(1, objectName);
            if (hasOwner)
                pStmt.setString(2, owner);
            rset = pStmt.executeQuery();

            while (rset.next())
            {
                temporary = rset.getString(1);
                break;
            }
            if (temporary.equalsIgnoreCase("Y"))
                return true;
            else
                return false;

        } catch (Exception e) {
            return false;
        } finally {
            if (rset != null)
              try {
                    rset.close();
              } catch (Exception ex) {
              // Ignore error on close.
              }

            if(pStmt != null)
              try {
                   pStmt.close();
              } catch (Exception ex) {
                  //Ignore error on close.
              }
        }
    }

    private boolean isUserEditionEnabled(String appsUserName, FndOdfGenParam param) throws Exception
    {
        // Reads EDITIONS_ENABLED for the given user from dba_users. The first row decides: "Y" in
        // any case gives true, anything else false, and no row gives false.
        StringBuffer strBuff = new StringBuffer("SELECT EDITIONS_ENABLED FROM dba_users");
        strBuff.append(" WHERE  USERNAME=:1 ");
            
        PreparedStatement pStmt = null;
        ResultSet rset = null;
        try {
            pStmt =  param.getAppsConnection().prepareStatement(strBuff.toString()); 
            pStmt.setString(1, appsUserName);                      
            rset = pStmt.executeQuery();
            while (rset.next())
            {
                if ("Y".equalsIgnoreCase(rset.getString(1))) {
                    return true;
                }
                else {
                    return false;
                }
            }
        } catch (Exception e) {
            // Errors are logged with their full stack trace and rethrown, which makes getModXML
            // fail and return null.
            param.addLogMessages("Exception occured while checking user edition enabling");            
            param.addLogMessages(e.getMessage());
            StringWriter strWriter = new StringWriter();
            e.printStackTrace(new PrintWriter(strWriter));
            param.addLogMessages(strWriter.toString());
            throw e;
        } finally {
            if (rset != null)
                  rset.close();
            if(pStmt != null)
                  pStmt.close();
        }
        return false;        
   }


    private String getAPPSUserName(String readOnlyFlag, FndOdfGenParam param) throws Exception
    {
        // Returns oracle_username from the first fnd_oracle_userid row whose read_only_flag equals
        // the given flag, or "" when no row matches. The query has no ORDER BY, so with several
        // matches any one of them may come back.
        StringBuffer strBuff = new StringBuffer("SELECT oracle_username FROM fnd_oracle_userid");
        strBuff.append(" WHERE read_only_flag= :1 ");
        String SQL = strBuff.toString();
        PreparedStatement pStmt = null;
        ResultSet rset = null;
        try {
            pStmt =  param.getAppsConnection().prepareStatement(SQL);
            pStmt.setString(1, readOnlyFlag);
            rset = pStmt.executeQuery();
            while (rset.next())
            {
                return rset.getString(1);               
            }
        } catch (Exception e) {
            param.addLogMessages("Exception occured while getting the APPS user Name");            
            param.addLogMessages(e.getMessage());
            StringWriter strWriter = new StringWriter();
            e.printStackTrace(new PrintWriter(strWriter));
            param.addLogMessages(strWriter.toString());
            throw e;
        } finally {
            if (rset != null)
                  rset.close();
            if(pStmt != null)
                  pStmt.close();
        }
        return "";
   }
   // start main
    public static void main(String args[]) throws Exception
    {
        FndOdfGenParam param = null;

        try
        {
             // Building the parameter object parses the arguments. A failure here prints the
             // message and ends the run with status 1.
             param = new FndOdfGenParam(args);
            // create an odf generator object

            FndXdfGen xdf = new FndXdfGen();

            xdf.getXML(param);
            // getXML always returns true, so the run's success is carried only by the exit code,
            // which is passed to System.exit.
            System.exit(param.getExitCode());

        }
        catch(Exception e)
        {
            System.out.println(e.getMessage());
            System.exit(1);
            return;
        }
        finally
        {
            if (param != null && param.getAppsConnection() !=null)
                param.closeConnection();
        }
    }
}
