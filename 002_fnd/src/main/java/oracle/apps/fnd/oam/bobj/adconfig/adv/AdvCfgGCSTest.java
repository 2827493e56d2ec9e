/*
 * Runs one advanced-configuration validation as a GCS job. init parses the argument string into a
 * name/value table, then works out the script path under APPL_TOP, the validation id and the node
 * name, and takes a JDBC connection from the context. run inserts a pending 'P' row for that id
 * and node, and runs the Perl script with all parameters, sending its output to a new temp file.
 * It then updates the row to 'S' with that file and a fixed XML success document. init must come
 * before run, and cleanup hands the connection back.
 */
package oracle.apps.fnd.oam.bobj.adconfig.adv;

import java.sql.Connection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.util.CpUtil;
import oracle.apps.fnd.cp.util.PerlScriptRunner;
import oracle.apps.fnd.oam.gcs.sdk.GCSContext;
import oracle.apps.fnd.oam.gcs.sdk.GCSJExec;
import oracle.apps.fnd.oam.logger.Logger;
import oracle.apps.fnd.util.ParameterList;

public class AdvCfgGCSTest implements GCSJExec
{
    private String  _dbc_file = null;
    private GCSContext _ctxt = null;
    /**
     * Holds the parsed pairs as Strings; a repeated name keeps its last value.
     */
    private Hashtable  _params = new Hashtable();

    private String     _perl_script = null;

    private Connection _conn = null;
    private long        _request_id = 1;

    private String   _node_name = null;


    public void init(String dbcFile, GCSContext context, String args) throws Exception
    {
        _dbc_file = dbcFile;
        _ctxt = context;

        parseArgs(args);

        Logger.println( "He, you sent me " + args, 3);
    }

    private void parseArgs(String args)
    {
        // Both ';' and a leading '-' split pairs, so "a=1;b=2" and "-a=1 -b=2" both give a and b.
        // A '-' only splits at the start or after ';', '-' or whitespace, so "node=my-host" stays
        // whole. A value that itself holds ';' is cut at that character.
        String[] tokens = args.split(";|(?<![^;\\s-])-");


        // Empty tokens, such as the leading one that "-a=1" gives, hold no name and are ignored.
        for(String str : tokens)
        {
            parseParam(str.trim());
        }

        // These lookups need the pairs just parsed, so they come after the loop; a missing or
        // non-numeric validation_id makes Long.parseLong throw, which fails init.
        _perl_script = getPerlScript();
        _request_id = getRequestId();
        _node_name = getNodeName();

        _conn = _ctxt.getJDBCConnection(null,_ctxt.getSessionId());
    }

    //parses a single name=value pair
    private void parseParam(String str)
    {
        // "a=b=c" tokenizes to a, b, c, so only b is kept as the value; "a=" and "=b" give one
        // token each and are skipped because the value is null.
        StringTokenizer parser = new StringTokenizer(str, "=");

        String name = null;
        String value = null;

        if(parser.hasMoreTokens()) name = parser.nextToken().trim();
        if(parser.hasMoreTokens()) value = parser.nextToken().trim();


        if(name != null && value != null)
        {
            _params.put(name, value);
            Logger.println(name + "=" + value, 3);
        }
    }


    public void run()
    {
    	
    	 // The 'P' row is inserted and committed before the script starts; any later exception is
    	 // only logged, so the row then stays at 'P'.
    	 AdvCfgValidationStatus init_status = new AdvCfgValidationStatus(_request_id,_node_name,
                	 "P", 
                                    null, 
                                    null);

        try
        {
            init_status.insertStatus(_conn);

            String output_file = (new CpUtil()).createTempFile(
                                                                    "test_output_file",
                                                                    ".log",
                                                                    null);
            runPerlScript(output_file);

           
            Logger.println("test_output_file=" +  output_file,3);


           

            // The row becomes 'S' whenever runPerlScript returns without throwing, whatever script
            // result it returned.
            AdvCfgValidationStatus status = new AdvCfgValidationStatus(_request_id,_node_name,
                                                                           "S", 
                                                                           output_file, 
                                                                           getTestOutput());
            status.setStatus(_conn);
        }
        catch(Exception e) 
        { 
            Logger.println(e, 3); 
        }
    }

    /**
     * Builds a fixed success document whose only variable part is s_contextname; if that parameter
     * is absent, StringBuilder appends the text null.
     */
    public String getTestOutput()
    {

      StringBuilder buff = new StringBuilder();

      buff.append("<?xml version=\"1.0\"?>\n")
          .append("<oa_advanced_config_output>\n")
          .append("<success message=\"Validation Successful\">")
          .append("<s_contextname message=\"Validation result for variable s_contextname.\">")
          .append(getParam("s_contextname"))
          .append("</s_contextname>")
          .append("</success>")
          .append("</oa_advanced_config_output>");

      return buff.toString();

  }
    /**
     * Joins the pairs as key=value separated by ':', e.g. a=1 and b=2 give "a=1:b=2" or "b=2:a=1",
     * since Hashtable key order is not defined. The table holds at least validation_id here,
     * because init required it.
     */
    private String getPerlScriptParams()
    {
        String output = "";

        Enumeration e = _params.keys();
        while(e.hasMoreElements())
        {
            String key = (String)e.nextElement();

            String value = (String)_params.get(key);

            String str = key + "=" + value;
            output += (str + ":");
        }

        //strip out the last param terminator
        output = output.substring(0, output.length() - 1);

        Logger.println("getPerlScriptParams=" + output, 3);
        return output;
    }

    public String getParam(String paramName)
    {
        return (String)_params.get(paramName);
    }
       

    public long getRequestId()
    {
        String str =(String)_params.get("validation_id");
        return Long.parseLong(str);
    }

    /**
     * Turns each separator of the other kind into this JVM's file.separator, so on a '/' system
     * fnd\bin\x.pl becomes fnd/bin/x.pl.
     */
    private static String replaceWithRightFileSeperator(String input)
    {
        String output = input;

        String rightChar = AdvCfgGCSTest.getFilePathSeperator();
        String wrongChar = null;

        if(rightChar.equalsIgnoreCase("\\"))
            wrongChar = "/";
        else
            wrongChar = "\\";

        return replaceSpecificString(output, wrongChar, rightChar);
    }

    /**
     * Replaces each match by appending the text before it plus the new string, then cutting both
     * off: "a/b/c" with '/' to '\' appends "a\", then "b\", then the rest "c", giving "a\b\c". A
     * null input returns null.
     */
    private static String replaceSpecificString(String in, String oldString, String newString)
    {
        if (in == null)
        {
            return null;
        }

        StringBuffer out = new StringBuffer();
        int ioc = 0;

        while (in.indexOf(oldString) >= 0)
        {
            ioc = in.indexOf(oldString);
            out.append(in.substring(0, ioc)).append(newString);
            in = in.substring(ioc + oldString.length());
        }

        out.append(in);

        return out.toString();
    }

    private static String getFilePathSeperator()
    {
        return System.getProperty("file.separator");
    }

    /**
     * Joins APPL_TOP, a separator if APPL_TOP lacks a trailing one, and the perl_script value;
     * e.g. /apps and fnd/bin/x.pl give /apps/fnd/bin/x.pl. Without APPL_TOP the relative path is
     * used as it stands.
     */
    public String getPerlScript()
    {
        //path of the perl script relative to APPL_TOP
        String rel_path =(String)_params.get("perl_script");

        Logger.println("getPerlScript=" + rel_path, 3);


        Logger.println("_ctxt=" + _ctxt, 3);
        Logger.println("_ctxt.getEnvStore()=" + _ctxt.getEnvStore(), 3);

       String appl_top = _ctxt.getEnvStore().getEnv("APPL_TOP");

       if(appl_top == null)
       {
       	 Logger.println("appl_top is null!!!" , 3);
           appl_top = "";
       }
       else
       {
          if(!appl_top.endsWith(getFilePathSeperator()))
               appl_top += getFilePathSeperator();
       }


       String output = appl_top + rel_path;

       output = replaceWithRightFileSeperator(output);

        return output;
    }

    public String getNodeName()
    {
        String node = (String)_params.get("node_name");

        return node;
    }

    /**
     * Returns -1 unless PerlScriptRunner.execute returns 0, and then returns the script's own
     * result. Exceptions are logged and rethrown to run.
     */
    public int runPerlScript(String output_file) throws Exception
    {
        Logger.println( "run perl Script.....",3);

        int retval = -1;

        //instantiate the perl script to run.
        try
        {
            PerlScriptRunner perlScript = new PerlScriptRunner(_ctxt, _perl_script);
            ParameterList pl = new ParameterList(getPerlScriptParams());


            if(output_file != null)
                perlScript.set_outfile(output_file);

            int rc =perlScript.execute(pl);

            if(rc == 0)
            {
                retval = perlScript.get_scriptResult();
            }

            Logger.println( "retval=" + rc, 3);
        }
        catch(Exception e)
        {
            Logger.println( e, 0);
            throw e;
        }


        Logger.println( "end of run perl Script.....", 3);

        return retval;
    }

    /**
     * Releases nothing if init stopped before a connection was taken.
     */
    public void cleanup()
    {
        if(_ctxt != null && _conn != null)
		      _ctxt.releaseExtraJDBCConnection(_conn);
    }


     public static final String	RCS_ID = "$Header: AdvCfgGCSTest.java 120.1 2005/06/08 01:45:07 jdoe noship $";
    public static final boolean RCS_ID_RECORDED =
	VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.servlet.ui.handlers.adconfig.adv");

}
