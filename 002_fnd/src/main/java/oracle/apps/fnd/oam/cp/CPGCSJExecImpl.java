package oracle.apps.fnd.oam.cp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Date;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.util.PerlScriptRunner;
import oracle.apps.fnd.oam.gcs.sdk.GCSContext;
import oracle.apps.fnd.oam.gcs.sdk.GCSJExec;
import oracle.apps.fnd.oam.logger.Logger;
import oracle.apps.fnd.util.ParameterList;
import oracle.xml.parser.v2.SAXParser;

import org.xml.sax.InputSource;

/*
 * This is the Custom Java Executable called by GCS.
 * It executes the Perl script.
 * 
 * This retrives the info from FND_OAM_GCS_JOBS table and 
 * uses the context to execute the perl script
 * The information to be passed is retrieved form database
 * based on the job id passed to the instance of this class.
 */

public class CPGCSJExecImpl implements GCSJExec
{
  public static final String RCS_ID="$Header: CPGCSJExecImpl.java 120.2 2005/10/06 22:11:09 devuser1 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.cp");
     
  private String DBCfile;
  private GCSContext context;
  private String args;
  private File file=null;
  private PrintWriter pw=null;
  private PerlScriptRunner thePerlScriptRunner;
      
  public void CPGCSJExecImpl() {
  }

  // Called to pass the context initially
  public void init(String DBCfile, GCSContext context, String args) throws Exception {
        this.DBCfile = DBCfile;
        this.context=context;
	this.args = args;
  }

  // Executes the given file and performs operations based on the JOB ID
  // taken from the args passed to init
  public void run(){
    Date date=new Date();
    try {
      Logger.println("INSIDE RUN OF CPGCSJEXECIMPL",1);
      //get a connection first
      Connection con=context.getJDBCConnection();
      //retrieve the job id
      Logger.println("BEFORE JOB ID",1);
      // args must hold a six-character prefix before the number: CPRemoteGCS enqueues "jobid=42",
      // and this parses 42. A non-numeric tail throws and ends in the catch below.
      int jobId=Integer.valueOf(args.substring(6)).intValue();
      Logger.println("AFTER JOB ID",1);
      String cmdPerLScriptName="";
      String cmdoptions=null;
      String logfile="";
      String outfile="";
      //retrives the env details from the GCS Context
      String applcsf=context.getEnvStore().getEnv("APPLCSF");
      String applout=context.getEnvStore().getEnv("APPLOUT");
      String appllog=context.getEnvStore().getEnv("APPLLOG");
      // The separator defaults to "/"; with APPLCSF=/u01/csf, APPLOUT=out and job 42 this gives
      // /u01/csf/out/CPGCS_42.out.
      outfile=applcsf+System.getProperty("file.separator","/")+applout+System.getProperty("file.separator","/")+"CPGCS_"+jobId+".out";
      logfile=applcsf+System.getProperty("file.separator","/")+appllog+System.getProperty("file.separator","/")+"CPGCS_"+jobId+".log";
      Logger.println("LOG FILE:"+logfile,1);
      Logger.println("OUT FILE:"+outfile,1);
      file=new File(logfile);
      // Autoflush makes each println reach the file at once. An existing log for the same job id
      // is overwritten.
      pw=new PrintWriter(new FileOutputStream(file),true);
      Clob CLOBParams=null;
      date.setTime(System.currentTimeMillis());
      pw.println(date.toString()+" LOG FILE:"+logfile);
      date.setTime(System.currentTimeMillis());
      pw.println(date.toString()+" OUT_FILE:"+outfile);

      PreparedStatement pstmt1=con.prepareStatement("select perl_script_name,parameters,options from fnd_oam_gcs_jobs where job_id = :1");
      pstmt1.setInt(1,jobId);
      ResultSet rs1=pstmt1.executeQuery();

      // With no row for the job id the parameters CLOB stays null, so the "FAILED TO RETRIEVE
      // CLOB" branch runs instead of the script.
      if (rs1.next() != false){
        cmdPerLScriptName=rs1.getString("perl_script_name");
        CLOBParams=rs1.getClob("parameters");
        cmdoptions=rs1.getString("options");
      }
      
      // The script name uses the "$NAME/" form; "$TOP/bin/x.pl" becomes the value of TOP followed
      // by "/bin/x.pl".
      cmdPerLScriptName=resolveName(cmdPerLScriptName,false);
      Logger.println("PERL SCRIPT NAME: " + cmdPerLScriptName,1);
      date.setTime(System.currentTimeMillis());
      pw.println(date.toString()+" PERL SCRIPT NAME:"+cmdPerLScriptName);
      thePerlScriptRunner = new PerlScriptRunner(context, cmdPerLScriptName);
      //if the clob object is not null
      if (CLOBParams != null){
        //retrieve the parameters from the CLOB object
	Reader in = CLOBParams.getCharacterStream();
        ParameterList myparameters = getParameters(in);
        
        //append the logfile and outfile information to the parameter list
	myparameters.addParameter("logfile", logfile);
	myparameters.addParameter("outfile", outfile);
	date.setTime(System.currentTimeMillis());
	pw.println(date.toString()+" PERL SCRIPT PARAMETERS:"+myparameters.getString());
	Logger.println("PERL SCRIPT PARAMETERS: " + myparameters.getString(),1);

        //string queries to be used for fired to update information in the database
        String sql = "UPDATE fnd_oam_gcs_jobs SET status=:1,phase=:2,start_time = :3,log_file = :4,out_file =:5 WHERE job_id = :6";
	String sql2= "UPDATE fnd_oam_gcs_jobs SET status= :1,phase=:2,end_time =:3 WHERE job_id = :4";
      
        //prepare the statements to be executed
	PreparedStatement pstmt = con.prepareStatement(sql);
	PreparedStatement pstmt2 = con.prepareStatement(sql2);
	
        //set the parameters for the job
	pstmt.setString(1,"R");
        pstmt.setString(2,"R");
	pstmt.setTimestamp(3,new java.sql.Timestamp(System.currentTimeMillis()));
	pstmt.setString(4,logfile);
	pstmt.setString(5,outfile);
	pstmt.setInt(6,jobId);
        
        // execute the update statement
        pstmt.executeUpdate();
        date.setTime(System.currentTimeMillis());
        pw.println(date.toString()+" EXECUTING PERL SCRIPT");
        Logger.println("EXECUTING PERL SCRIPT",1);
	pstmt.executeUpdate();
	Logger.println("AFTER UPDATING",1);
	//execute the pearl script
	thePerlScriptRunner.set_outfile(outfile);
	if (cmdoptions!=null){
	  cmdoptions= resolveName(cmdoptions,true);
	  thePerlScriptRunner.set_options(cmdoptions);
	  Logger.println("OPTIONS:"+cmdoptions,1);
	}
	int result=thePerlScriptRunner.execute(myparameters);	
	
	// If the run itself returned 0, the outcome is the result
	// reported by the script.
	if (result == 0) {
    	  // A zero from execute only says the run itself worked; the script's own result then
    	  // decides success or error.
    	  result= thePerlScriptRunner.get_scriptResult();
	}

	// Any non-zero result marks status E. Phase becomes C either way. The only commits in this
	// method follow this end-of-run update.
	if( result != 0)
	     {
        pstmt2.setString(1,"E");
        pstmt2.setString(2,"C");
        pstmt2.setTimestamp(3,new java.sql.Timestamp(System.currentTimeMillis()));
        pstmt2.setInt(4,jobId);
        pstmt2.executeUpdate();
        con.commit();
        date.setTime(System.currentTimeMillis());
        pw.println(date.toString()+" PERL SCRIPT EXECUTED WITH ERROR");
        Logger.println("PERL SCRIPT EXECUTED WITH ERROR",1);
	     }
	else 
	     {
	pstmt2.setString(1,"C");
        pstmt2.setString(2,"C");
	pstmt2.setTimestamp(3,new java.sql.Timestamp(System.currentTimeMillis()));
        pstmt2.setInt(4,jobId);
	pstmt2.executeUpdate();
        con.commit();
        date.setTime(System.currentTimeMillis());
	Logger.println("PERL SCRIPT EXECUTED SUCCESSFULLY",1);
	pw.println(date.toString()+" PERL SCRIPT EXECUTED SUCCESSFULLY");
	     }
	if (pstmt2 != null){pstmt2.close();}
        if (pstmt != null){pstmt.close();}

      }
      
      else{
	date.setTime(System.currentTimeMillis());
	Logger.println("FAILED TO RETRIEVE CLOB OBJECT FROM DATABASE",1);
	pw.println(date.toString()+"FAILED TO RETRIEVE CLOB OBJECT FROM DATABASE");
      }
      if (pstmt1 != null) {pstmt1.close();}
      if (rs1 != null) {rs1.close();}
            
    }
    
    catch(Exception e){
      Logger.println(e.getMessage(),1);
      try{
        date.setTime(System.currentTimeMillis());
	pw.println(date.toString()+e.getMessage());
      }
      catch(Exception e1){
        Logger.println(e1.getMessage(),1);
      }
    }
    finally {
      if (pw != null) {pw.close();}
    }
  }

  //Called to cleanup
  public void cleanup() {
  }
  
  //method which takes a reader on the CLOB and returns the Paramter List object for the parameters
  public ParameterList getParameters(Reader reader) throws Exception {
      	
	// XMLParser collects token_name/token_value pairs and resolves environment markers through the
	// same context.
	SAXParser parser = new SAXParser();
	XMLParser  doc  = new XMLParser(context);
	parser.setDocumentHandler(doc);

	parser.parse(new InputSource(reader));

	return doc.getParameters();
   }
  
  /**
   * This method takes the String and parses it to replace
   * the Environment token values with the ones retrived from the GCSContext environment store
   * returns a parsed string with the tokens replaced
   */
  
  private String resolveName(String paramName, boolean options)
  {
  	String resolved=paramName;
  	StringBuffer buffer = new StringBuffer(resolved);
  	int tokenStart=0;
  	int tokenEnd=0;
  	String strName="";
  	String strValue="";
  	String startToken = "";    // the beginning token
	String endToken = "";    // the ending token

	// Because the options contain a '$' we get around this by using a prefix token which will identify the
  	// variable name that needs to be substituted.
  	if (options)
  	{
  		// Options can contain '$', so they use explicit start and end markers instead.
  		startToken = "_ENV_START_";
  		endToken = "_ENV_END_";
  	}
  	else
  	{
  		startToken = "$";    // the beginning token
		endToken = System.getProperty("file.separator", "/"); // the ending token
  	}

	 while (resolved.indexOf(startToken) != -1)
	 {
	   tokenStart = resolved.indexOf(startToken);
	   tokenEnd = resolved.indexOf(endToken, tokenStart);
           // The end token is searched from the start token's position, so in "$A/b" the name is
           // "A".
           strName = resolved.substring(tokenStart+startToken.length(), tokenEnd);
           strValue = context.getEnvStore().getEnv(strName);
           
           // if we are passing options then we resolve the prefix token also
           if (options)
           {
           	// The markers themselves are replaced too: "_ENV_START_X_ENV_END_" becomes just the
           	// value of X.
           	buffer = buffer.replace(tokenStart, tokenEnd+endToken.length(), strValue);
           }
           else  // if we are passing the script name then we don't have to resolve the prefix token
           {
           	// The ending separator is kept, so "$X/y" becomes the value of X followed by "/y".
           	buffer = buffer.replace(tokenStart, tokenEnd, strValue);
           }
           
           // The search restarts on the updated text, so indexes always match buffer. A value
           // that itself holds a start token is resolved again.
           resolved=buffer.toString();
         }
           
    	return buffer.toString();
  }
}
