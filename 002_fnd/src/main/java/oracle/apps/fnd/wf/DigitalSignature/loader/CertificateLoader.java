package oracle.apps.fnd.wf.DigitalSignature.loader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.Reader;
import java.io.StringReader;
import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleDriver;
import oracle.jdbc.OracleResultSet;
import oracle.security.digsig.DigitalSignatureException;
import oracle.sql.CLOB;

/**
 * <code>CertificateLoader</code> class loads certificates into the
 * the Oracle Applications. Certificate files can be loaded from the command line one by one.
 * Or, all certificates can be loaded from a datafile in one go.
 * <pre> 
 * The usage is given below:
 * 1). Usage : For help
 * java oracle.apps.fnd.wf.DigitalSignature.loader.CertificateLoader -h"
 * 
 * 2). Usage : For batch loading of certificates
 * java oracle.apps.fnd.wf.DigitalSignature.loader.CertificateLoader [-v] <dbusername> <dbpassword> <dbconnectionString> <certdatafile>"
 * 
 * 3). Usage : For loading a single certificate without using a data file
 * java oracle.apps.fnd.wf.DigitalSignature.loader.CertificateLoader [-v] -s <dbusername> <dbpassword> <dbconnectionString> domain=<userdomain> user=<username> filename=<certificatefile>"
 * 
 * The data file should have lines with tokens of the form name=value.
 */
public class CertificateLoader {
    
    public static final String RCS_ID = "$Header: CertificateLoader.java 120.5 2011/09/26 07:35:01 rbuilder ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.wf.DigitalSignature.loader.CertificateLoader");

    private static final String VERBOSE = "verbose";
    private static final String HELP ="help";
    private static final String SINGLE ="single";
    private static final String USERNAME = "username";
    private static final String PASSWORD = "password";
    private static final String TNS_NAME = "tnsname";
    private static final String CERT_DATA_FILE = "certificateDataFile";
    /**
     * Negative codes returned by Upload_X509_Certificate and by getMatchingIssuerCertificateID.
     * loadCertificates treats any other upload result as a certificate ID.
     */
    private static final int CERT_EXISTS_FOR_ANOTHER_USER = -1;
    private static final int NO_USER_FOUND = -2;
    private static final int NO_PARENT_FOUND = -3;

    private boolean verbose=false;
    private String tnsName;
    private String dbUserName;
    private String dbPassword;

    /**
     * Subject DN to certificate and to cert ID for certificates loaded in this run. A later row
     * can then chain to an issuer listed earlier in the same data file. Issuers must come before
     * the certificates they signed, and a repeated DN overwrites the earlier entry.
     */
    private Hashtable dnCertsHash=new Hashtable();
    private Hashtable dnCertIDsHash=new Hashtable();	

    /**
     * Default Constructor. 
     */
    public CertificateLoader(){
    }
    
    /**
     * Returns the tnsname extracted from the command line arguments
     * @return String The tnsname string
     */
    public String getTNSName(){
	return tnsName;
    }
    
    /**
     * Returns the db username extracted from the command line arguments
     * @return String The db username string
     */
    public String getDBUserName(){
	return dbUserName;
    }
    
    /**
     * Returns the db password extracted from the command line arguments
     * @return String The db password string
     */
    public String getDBpwd(){
	return dbPassword;
    }
    
    /**
     * Loads the certificates described by a vector of parameters extracted from the data file.
     * Please refer to {@link DataFileParser} for the types of lines that can be contained
     * in a data file.
     * @param tokens The vector of Properties containing the certificates to be uploaded
     * @param con The database connection
     */
    public void loadCertificates(Vector tokens,Connection con) throws DigitalSignatureException{
	if(tokens==null) return;
	OracleCallableStatement cs=null;
	try{
	    String userName=null; //FND user for whom certififcate has to be uploaded
	    String domain=null;  //U for a user certificate, CA for a CA certificate
	    String userSigns=null;  //whether the certificate can be used to sign data
	    String fileName=null;  //the der or base 64 encoded file
	    String CA="CA";
	    String ENCRYPT_ALGORITHM = "X509";
	    String istrusted = "Y";
	    String enabled="Y";
	    String password=null;
	    CertificateWrapper certWrapper=null;
	    String subjectDN=null;
	    String issuerCN=null;
	    String certificateBase64Encoded =null;
	    int certificateID;
	    String crlUrl=null;
	    Vector errors=new Vector();
	    CLOBUtils clobUtil =new CLOBUtils();
	    
	    // One callable statement serves every row; all fifteen binds are set again on each pass.
	    cs = (OracleCallableStatement)con.prepareCall("BEGIN :1 := WF_Digital_Security_Private.Upload_X509_Certificate(:2,:3,:4,:5,:6,:7,:8,:9,:10,:11,:12,:13,:14,:15); END;");
	    for(int i =0;i<tokens.size();i++){
		userName=((Properties)tokens.elementAt(i)).getProperty("user");
		domain=((Properties)tokens.elementAt(i)).getProperty("domain");
		fileName=((Properties)tokens.elementAt(i)).getProperty("filename");
		// CA certificates may sign and may carry a crl_url. Any other domain gets userSigns N and
		// the crl_url is dropped.
		if(domain.equalsIgnoreCase(CA)){
		    userSigns="Y";
		    crlUrl=((Properties)tokens.elementAt(i)).getProperty("crl_url");
		    if(crlUrl!=null && (!crlUrl.startsWith("http://") && 
					!crlUrl.startsWith("file://") &&
					!crlUrl.startsWith("HTTP://") &&
					!crlUrl.startsWith("FILE://"))){
			errors.add(userName+": "+"Invalid format of crl_url."+
				   "Entry crl_url="+crlUrl+" invalid."+
				   "The url should start with http:// or file://");
			continue;
		    }
		}else{
		    userSigns="N";
		    crlUrl=null;
		}
		try {
		    certWrapper=new CertificateWrapper(new File(fileName));
		    certificateBase64Encoded =certWrapper.getAsBase64EncodedString();
		}catch(DigitalSignatureException dse) {
		    errors.add(userName+": "+dse.toString()+".Make sure the path points to a valid DER/PEM(Base64)"+
                       " encoded certificate");
		    continue;
		}
		// The issuer must resolve before upload. A row with no verifiable parent is recorded and
		// skipped.
		int parentID = getMatchingIssuerCertificateID(con,certWrapper);
		if(parentID==NO_PARENT_FOUND){
		    errors.add(userName+": "+"No parent certificate found for certificate:"+fileName+" with subjectDN-"
			       +certWrapper.getSubjectDN());
		    continue;
		}
		
		CLOB cert = clobUtil.createTemporaryCLOB(con);
		clobUtil.writeToCLOB(cert, certificateBase64Encoded);
		
		String fingerPrint = certWrapper.getBase64EncodedFingerPrint();
		java.util.Date notAfter = new java.util.Date((certWrapper.getNotAfter()).getTime());
		subjectDN = certWrapper.getSubjectDN();
		issuerCN=certWrapper.getIssuerCommonName();
		
		cs.registerOutParameter(1,java.sql.Types.NUMERIC);
		cs.setCLOB(2,cert);
		cs.setString(3,ENCRYPT_ALGORITHM);
		cs.setInt(4,parentID);
		cs.setString(5, userName);
		cs.setString(6, domain);
		cs.setString(7,enabled);
		cs.setString(8, userSigns);
		cs.setString(9, istrusted);
		cs.setString(10,fingerPrint);
		Date notAfterDate = new java.sql.Date(notAfter.getTime());
		cs.setDate(11,notAfterDate);
		// password is never set in this method, so the procedure always gets null here.
		cs.setString(12,password);
		cs.setString(13,subjectDN);
		cs.setString(14,issuerCN);
		cs.setString(15,crlUrl);
		cs.executeUpdate();
		
		certificateID=cs.getInt(1);
		if(certificateID==CERT_EXISTS_FOR_ANOTHER_USER){
		    errors.add(userName+": "+"certificate "+ fileName +" with subjectDN "+subjectDN +" and fingerprint "
			       +fingerPrint +" cannot be associated with user:"
			       +userName +" because it is already "
			       +"associated with another user");
		}else if(certificateID==NO_USER_FOUND){
		    errors.add(userName+": "+"FND USER:"+userName+" does not exist. If the certificate is a CA certificate give"+
			       " the user name as CA");
		}else{
		    ((Properties)tokens.elementAt(i)).setProperty("cert_id",String.valueOf(certificateID));
		    dnCertsHash.put(subjectDN,certWrapper);
		    dnCertIDsHash.put(subjectDN,String.valueOf(certificateID));
		    Logger.logMessage("certificate " + fileName + " successfully loaded");
		}
		// Freed after each row that reaches the upload; rows skipped earlier never create a CLOB.
		clobUtil.freeTemporaryCLOB(cert);
	    }
	    // Per-row errors are only printed. They raise no exception, so main still commits the rows
	    // that succeeded.
	    if(errors.size()!=0){
		printMessage("****UNABLE TO LOAD CERTIFICATE FOR THE FOLLOWING USERS****");
		for(int i=0;i<errors.size();i++){
		    printMessage(errors.elementAt(i));
		}
		printMessage("**********************************************************");
	    }
	}catch(Exception e){
	    Logger.logStackTrace(e);
	    // Any other failure aborts the whole batch; main then rolls back everything loaded so far.
	    throw new DigitalSignatureException(e.getMessage());
	}finally{
	    if(cs!=null){
		try {
		    cs.close();
		}catch(SQLException sqle) {
		    Logger.logStackTrace(sqle);
		}
	    }
	}
    }

    /**
     * Finds the parent certificate ID, trying in order: self-signed (returns -1); an issuer loaded
     * earlier in this run; database rows whose subjectDN equals the issuer DN. Returns
     * NO_PARENT_FOUND when none verifies.
     */
    private int getMatchingIssuerCertificateID(Connection con,CertificateWrapper certWrapper) throws DigitalSignatureException{
	PreparedStatement stmt=null;
	OracleResultSet rset=null;
	try{
	    String issuerDN=certWrapper.getIssuerDN();
	    // A certificate whose issuer equals its subject and that verifies against itself gets -1,
	    // which the caller then passes as its parent ID.
	    if(certWrapper.getSubjectDN().equals(issuerDN)){
		boolean isVerified=certWrapper.verify(certWrapper);
		if(isVerified){
		    return CERT_EXISTS_FOR_ANOTHER_USER;
		}
	    }
	    CertificateWrapper parentCertWrapper=(CertificateWrapper)dnCertsHash.get(issuerDN);
	    if(parentCertWrapper!=null){
		boolean isVerified=certWrapper.verify(parentCertWrapper);
		if(isVerified){
		    return Integer.parseInt((String)dnCertIDsHash.get(issuerDN));
		}
	    }
            
	    CLOBUtils clobUtil = new CLOBUtils();

	    // Several stored certificates may share a subject DN, so each is checked and the first
	    // whose signature verifies is used.
	    stmt=con.prepareStatement("select cert_id,cert from wf_dig_certs where subjectDN=:1");
	    stmt.setString(1,issuerDN);
	    rset=(OracleResultSet)stmt.executeQuery();
	    while(rset.next()){
                int certId=rset.getInt("CERT_ID");
		String issuerCert=clobUtil.readFromCLOB(rset.getCLOB("CERT"));
		boolean isVerified=certWrapper.verify(issuerCert);
		if(isVerified){
		    return certId;
		}
	    }
	    return NO_PARENT_FOUND;
	}catch(Exception e){
	    Logger.logStackTrace(e);
	    throw new DigitalSignatureException(e.getMessage());
	}finally{
	    if(stmt!=null){
		try {
		    stmt.close();
		}catch(SQLException sqle) {
		    Logger.logStackTrace(sqle);
		}
	    }
	    if(rset!=null){
		try {
		    rset.close();
		}catch(SQLException sqle) {
		    Logger.logStackTrace(sqle);
		}
	    }	
	}
    }
    
    private static void printUsage(){
	printMessage("Usage : For help\njava "+
			   "oracle.apps.fnd.wf.DigitalSignature.loader.CertificateLoader -h");
	printMessage("Usage : For batch loading of certificates\njava "+
			   "oracle.apps.fnd.wf.DigitalSignature.loader.CertificateLoader [-v] <dbusername> <dbpassword> <dbconnectionString> <certdatafile>");
	printMessage("Usage : For loading a single certificate without using a data file\njava "+
			   "oracle.apps.fnd.wf.DigitalSignature.loader.CertificateLoader [-v] -s <dbusername> "+
			   "<dbpassword> <dbconnectionString> "+
			   "domain=<userdomain> user=<username> filename=<certificatefile>");
    }


    /**** Parses arguments and returns Vector of Properties containing user name, 
     * organization unit , certificate filename that can be used
     * for sending records to the db
     */
    public Vector parse(String [] args)
	throws FileNotFoundException, InvalidFormatException, IllegalArgumentException{
	CmdLineParser cmdline = new CmdLineParser();
	cmdline.addOption("v","verbose");
	cmdline.addOption("verbose","verbose");
	cmdline.addOption("h","help",true);
	cmdline.addOption("help","help",true);
	cmdline.addOption("s","single");
	cmdline.addOption("single","single");
	cmdline.addMandatory(USERNAME);
	cmdline.addMandatory(PASSWORD);
	cmdline.addMandatory(TNS_NAME);
	// Options are matched case-insensitively anywhere in args. Help exits the process with status
	// 0 before any other argument is parsed.
	boolean singleOptionPresent=isOptionPresent(new String[]{"-s","-single"},args);
	if(isOptionPresent(new String[]{"-h","-help"},args))
	    {
		printUsage();
		printMessage("-v : run the loader in verbose mode");
		printMessage("-s : load a single certificate without a data file");
		printMessage("-h : print the help");
		printMessage("dbusername: username to connect to the database");
		printMessage("dbpassword: password to connect to the database");
		printMessage("dbconnectionString: the connection string (servername:portname:sid) to connect to the database");
		printMessage("certdatafile: the file containing details of the "+
                                   " certificates to be loaded");
		 printMessage("eg: java oracle.apps.fnd.wf.DigitalSignature.loader.CertificateLoader -v apps apps myserv:4105:mySID myCertData.txt ");
		printMessage("To load a single certificate,use the -s option and "+
                     	    " give the contents of the data file in the command prompt");
		printMessage("eg: java oracle.apps.fnd.wf.DigitalSignature.loader.CertificateLoader -s apps apps myserv:4105:mySID user=MY_USER domain=U filename=myCert.cer");
		System.exit(0);   
	    }
	// Any argument containing crl_url or CRL_URL turns on the single-mode crl_url requirement.
	boolean crlOptionPresent=isCrlOptionPresent(args);
	if(singleOptionPresent){
	    cmdline.addMandatory("user");
	    cmdline.addMandatory("domain");
	    cmdline.addMandatory("certificate_file");
	    if(crlOptionPresent){
		cmdline.addMandatory("crl_url");
	    }
	}else{
	    cmdline.addMandatory(CERT_DATA_FILE);
	}


	cmdline.parse(args);
	
	if(cmdline.isPresent(VERBOSE)){
	    verbose = true;
	}
	Logger.setVerbose(verbose);
	Properties argsMap = cmdline.getMandatoryArgs();
	this.dbUserName  = argsMap.getProperty(USERNAME);
	this.dbPassword  = argsMap.getProperty(PASSWORD);
	this.tnsName     = argsMap.getProperty(TNS_NAME);
	
	DataFileParser dfileparser=null;
	Reader dfilereader=null;
	if(singleOptionPresent){
	    // Single mode builds one semicolon-separated data-file line so it goes through the same
	    // DataFileParser as batch mode.
	    String singleCertString=argsMap.getProperty("user")+";"+
		argsMap.getProperty("domain")+";"+argsMap.getProperty("certificate_file")+";";
	    if(crlOptionPresent){
		singleCertString+=argsMap.getProperty("crl_url");
	    }
	    dfilereader=new StringReader(singleCertString);
	}else{
	    String fileName =argsMap.getProperty(CERT_DATA_FILE);
	    dfilereader =new FileReader(fileName);
	}

	String[] mandatoryTokens={"domain","user","filename"};
	String[] domainValues={"U","CA"};
	String[] optionalTokens={"crl_url"};
	// Tokens split on space or semicolon; domain must be U or CA.
	dfileparser = new DataFileParser(" ;",mandatoryTokens,optionalTokens,dfilereader,false);
	dfileparser.setAllowedValuesForKey("domain",domainValues);
	Vector cmdTokens = dfileparser.extractTokens();
	
	return cmdTokens;
    }
    
    private boolean isOptionPresent(String[] optionchars, String[] args){
	if(args!=null){
	    for(int i=0;i<args.length;i++){
		// optionchars must hold at least two entries, and both are checked.
		if(args[i].equalsIgnoreCase(optionchars[0]) || args[i].equalsIgnoreCase(optionchars[1])){
		    return true;
		}
	    }
	}
	return false;
    }

    private boolean isCrlOptionPresent(String[] args){
	if(args!=null){
	    for(int i=0;i<args.length;i++){
		if(args[i].indexOf("crl_url")>=0 || args[i].indexOf("CRL_URL")>=0){
		    return true;
		}
	    }
	}
	return false;
    }

    /**
     * Rolls back the current transaction in case an error occurs.
     *@param con Connection object
     */ 
    private void rollback(Connection con){
	try {
	    if(con!=null) con.rollback();
	}catch(Exception e){
	    Logger.logStackTrace(e);
	}
    }

    /**
     * Cleans up a statement object and a resultset.
     * @param stmt The SQL statement object
     * @param rs The result set
     */
    private void closeStatement(Statement stmt, ResultSet rs) {
	try {            
	    if (rs != null)
		rs.close();
	    if (stmt != null) 
		stmt.close();                     
	}
	catch (Exception e) {
	    Logger.logStackTrace(e);
	}           
    } 
    
    /** 
     * Gets a database connection for the values extracted from the command line.
     */
    private Connection getConnection()throws SQLException{
	DriverManager.registerDriver(new OracleDriver());
	// tnsName is appended to the thin URL as given, e.g. myserv:4105:mySID gives
	// jdbc:oracle:thin:@myserv:4105:mySID.
	Connection con=DriverManager.getConnection("jdbc:oracle:thin:@"+tnsName,dbUserName,dbPassword);
	return con;
    }

    /**
     * The main method of the class.
     * This method is used to parse the command line arguments and load
     * certificates into the database by calling the 
     * loadCertificates() method.
     */
    public static void main(String[] args){

	CertificateLoader loader = new CertificateLoader();
	Connection con=null;
	try {
	    Vector cmdTokens = loader.parse(args);
	    con=loader.getConnection();
	    // Auto-commit is off so the whole batch commits once here, or is rolled back on an
	    // exception.
	    con.setAutoCommit(false);
	    loader.loadCertificates(cmdTokens,con);
	    con.commit();
	}catch(IllegalArgumentException iae){
	    printMessage("Unable to upload certificates: Illegal Argument Exception \n"
			+iae.getMessage());
	    printUsage();
	}
	catch(Exception e) {
	    loader.rollback(con);
	    printMessage("Unable to upload certificates: Exception \n"+e.getMessage());
	    Logger.logStackTrace(e);
	    Logger.logMessage("\n");
	}finally{
	    try{
		if(con!=null) con.close();
	    }catch(Exception e){
		Logger.logStackTrace(e);
	    }	    
	    
	}
    }
    private static void printMessage(Object message){
	System.out.println(message);
    }
}
