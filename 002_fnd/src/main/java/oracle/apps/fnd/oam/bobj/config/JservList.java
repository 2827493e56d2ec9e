/*
 * Fetches a plain-text status page from a summary servlet over HTTP and turns its lines into
 * JservInfo objects, keeping one per process whose node name matches the configured host. Host,
 * port, protocol and domain are set by a constructor or the setters first; retrieveJservList then
 * builds the URL from them, clears m_list and refills it, and getList, get and size read the
 * result. Two static helpers run SQL on a caller's Connection: one lists node names flagged for
 * web support and online mode, the other reads the APPS_FRAMEWORK_AGENT profile value. Both
 * helpers return whatever they gathered when a query fails instead of throwing.
 */
package oracle.apps.fnd.oam.bobj.config;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

public class JservList {

	public static final String RCS_ID = "$Header: JservList.java 120.1 2005/10/10 10:44:20 skocherl noship $";

/** -----------------------------------------------------------------------------------
  prefixes used to parse out the attribute value from each line
  ------------------------------------------------------------------------------------**/

 	private final static String PROC_COOKIE_1 =  "PROC cookie(";
 	private final static String PROC_COOKIE_2 =  ")=";
 	/**
 	 * Each reply line is tested with startsWith against these prefixes, and its value is whatever
 	 * follows the first ':' on that line.
 	 */
 	private final static String NODE =  "NODE:";
 	private final static String PID = "PID:";
 	private final static String  JSERVID = 	"JservID:";
  	private final static String  FREE_MEMORY = 	"freeMemory:";
  	private final static String   TOTAL_MEMORY = "totalMemory:";
	private final static String   TOTAL_CONNECTION = "totalConnection:";
	private final static String   FREE_CONNECTION = "freeConnection:";
	private final static String   LEAKED_CONNECTION = "leakedConnection:";
	/**
	 * Because every prefix ends in ':', a "totalAMPool:" line can never match the "totalAM:"
	 * prefix.
	 */
	private final static String   TOTAL_AMPOOL = "totalAMPool:";
	private final static String   TOTAL_AM = "totalAM:";
	private final static String   FREE_AM = "freeAM:";
  
    String m_hostName;
    String m_port;
    String m_protocol;
    /**
     * The domain is concatenated directly onto the host name, so it must carry its own leading
     * dot: host "web1" with domain ".example.com" gives "web1.example.com".
     */
    String m_domain;

    /**
     * Holds only JservInfo objects; retrieveJservList empties and refills it in place.
     */
    ArrayList m_list;

    private String 		m_appsName;

   /* constructors
	default: with empty parameters
   */
   public JservList(){
 		// Every field gets a non-null default so URL building never concatenates null; until
 		// setPort is called the URL targets port "0".
 		m_list = new ArrayList();
 		m_port="0";
 		m_hostName = "";
 		m_protocol = "http";
 		m_domain = "";
 	
   	}
   	
   /**
    * Leaves m_appsName null, and stores the arguments unchecked; a null host name makes
    * retrieveJservList throw a NullPointerException at lastIndexOf.
    */
   public JservList(String hostName, String port, String protocol, String domain){
   		
    	this.m_list = new ArrayList();

		this.m_port = port;
		this.m_hostName = hostName;
		this.m_protocol = protocol;
		this.m_domain = domain;

	}
   
   /** 
    *  constructor
    */
  
	public JservList(String appsName){
	
    	m_appsName = appsName;
	 	m_list = new ArrayList();
	 	m_port="0";
 		m_hostName = "";
 		m_protocol = "http";
 		m_domain = "";
    }

  /*-------------------------------------------------------------------------
  public String get APPS Name
  __________________________________________________________________________*/
  public String getAppsName(){
  
  	return m_appsName;
  }
   
  public String getHostName(){
  	return m_hostName;
  }
    public void setHostName(String hostName){
  	this.m_hostName = hostName;
  }
  	public String getPort(){
  		return this.m_port;
  	}
  	
  	public void setPort (String port){
  	
  		this.m_port = port;
  	
  	}
  	
  	public String getProtocol(){
  		return this.m_protocol;
  	}
  	
  	public void setProtocol (String protocol){
  	
  		this.m_protocol = protocol;
  	
  	}
  	public String getDomain (){
  	
  		return m_domain;
  	}
  	
  	public void setdomain (String domain){
  	
  		this.m_domain = domain;
  	}
  	
  
 	/**
 	 * Returns the live list rather than a copy, so changes made by the caller alter this object's
 	 * contents.
 	 */
 	public ArrayList getList(){
		
	   return this.m_list;
	}
	/**
	 * Throws IndexOutOfBoundsException for an index outside 0 to size()-1.
	 */
	public JservInfo get(int index){
		return (JservInfo) this.m_list.get(index);
   
    }
    
    /*-------------------------------------------------------------------------
  public ArrayList getList(int start, int count)
 ------------------------------------------------------------------------*/
  public ArrayList getList(int start, int count){
     
      // Returns references to up to count entries beginning at start; a start that is negative or
      // not below size() yields an empty list, and so does a count of zero or less.
      ArrayList tmp_list = new ArrayList();
     
      int totalSize = this.m_list.size();
     
	  //to check the period input
      if(start >=0 && start < totalSize){
     
         // Example: with 5 entries, start 3 and count 4, entries 3 and 4 are added, then i=2
         // reaches index 5 and i is set past count to end the loop, giving 2 entries.
         for(int i=0; i< count; i++){
             //to check if last 
             if((i+start) < totalSize){
	             //return a reference of the entry object
                  tmp_list.add(this.m_list.get(i+start));
             }
             else{
	             //get to the end, add later, but get over it now
                  i = count+1;
             }
         }
      }
      return tmp_list;
  }//end getList
  
   public int size(){
		return m_list.size(); 
	} 
 /*-----------------------------------------------------------------------
 public void retrieveJservList(String host, String port)
 
 input: host, port
----------------------------------------------------------------------*/
	public void retrieveJservList(String host, String port)
		throws Exception{
	
		// Stores host and port in the fields because the no-argument form reads them from there;
		// the new values remain set after the call.
		this.setHostName(host);
		this.setPort(port);
	
		this.retrieveJservList();
	 }
    
    /**
	public void retrieveJservList()
		throws  IOException, Exception

		method to get jserv informaiton
 		the servlet path of the url is hard coded
----------------------------------------------------------------------*/
 	public void retrieveJservList()
 	throws IOException, Exception{

 		// Clearing first means a failed request leaves the list empty or only partly filled, never
 		// holding the previous results.
 		if(!m_list.isEmpty()){
     		m_list.clear();
     	 }
      
 		URL url = null;
 		HttpURLConnection connection=null;
 		
 		// Finds the last and the second-to-last dot; a host with two or more dots counts as fully
 		// qualified and is used alone. Example: "web1.us" has its last dot at 4, and searching
 		// from 3 finds none, so the domain is appended; "web1.us.example.com" is used as is.
 		String full_host = m_hostName + m_domain;
 		int index = m_hostName.lastIndexOf('.');
 		int index2 = -1;
 		if(index>0){
 			index2 = m_hostName.lastIndexOf('.', index-1);
 		}
 			
 		if(index2>=0){
 			full_host = m_hostName;
 		}
 		
 		//format the url
 		url = new URL(m_protocol+"://"+full_host+":"+m_port+"/servlet/oracle.apps.fnd.oam.jserv.OAMJservSumm?proc="+m_protocol+"&host="+m_hostName+"&port="+m_port);
 		// The query string repeats protocol, the bare m_hostName and port without URL-encoding
 		// them; a malformed URL throws before the try block and reaches the caller.
 		Logger.println("retrieveJservList, url="+url, 0);
 	
 	  try {
 		
	 		connection=(HttpURLConnection) url.openConnection();    
	 		// Adds a request header named REQUEST_METHOD; the HTTP method itself stays
	 		// HttpURLConnection's default GET.
	 		connection.setRequestProperty( "REQUEST_METHOD", "GET" );
	 		// Sends the request and reads the status before the body is streamed; an error status
	 		// makes getInputStream throw an IOException, which the handler below catches.
	 		connection.getResponseMessage();
	 		
	 		BufferedReader fromNet = new BufferedReader( new InputStreamReader(connection.getInputStream()));
	 		String inline = "";
	 		
			
//1. set one JservInfo and reset when finishing one, to set values one by one
		boolean ok_flag = false;
		// These values carry over from one record to the next and are never cleared, so a later
		// record that omits a line reuses the previous record's value for it.
		String proc_cookie_tmp = "";
		String node_tmp = null;
		String pid_tmp = null;  
		String  jid_tmp = null;
		String freemem_tmp = null;
		String totmem_tmp = null;
		String  totconn_tmp = null;
		String freeconn_tmp = null;
		String  leakconn_tmp = null;
      	
      	String totam_tmp = null;
      	String totampool_tmp = null;
      	String freeam_tmp = null; 
      	
      	while((inline = fromNet.readLine()) != null){
      		
      	
      	Logger.println("retrieveJservList, inline:"+inline, 
  		0);

      	//assign values line by line to one Jsevrinfo
      	
      		if(inline.startsWith(this.PROC_COOKIE_1)){
      		
      			// The cookie is the text after the first '=': "PROC cookie(3)=abc" gives "abc". It
      			// is not required for a record to be completed.
      			proc_cookie_tmp = inline.substring(inline.indexOf("=")+1);
      		}
      		else if (inline.startsWith(NODE)){
      		
      			node_tmp = inline.substring(inline.indexOf(":")+1);
      		}
      		else if(inline.startsWith(PID)){
      		
      			pid_tmp = inline.substring(inline.indexOf(":")+1);
      		}
      		else if(inline.startsWith(JSERVID)){
      		
      			jid_tmp = inline.substring(inline.indexOf(":")+1);
      		}
      		else if(inline.startsWith(FREE_MEMORY)){
      		
      			freemem_tmp = inline.substring(inline.indexOf(":")+1);
      		}
      		else if(inline.startsWith(TOTAL_MEMORY)){
      			totmem_tmp = inline.substring(inline.indexOf(":")+1);
      		}
      		else if(inline.startsWith(TOTAL_CONNECTION)){
	      		totconn_tmp = inline.substring(inline.indexOf(":")+1);
      		}
      		else if(inline.startsWith(FREE_CONNECTION)){
	      		freeconn_tmp = inline.substring(inline.indexOf(":")+1);
      		}
      		else if(inline.startsWith(LEAKED_CONNECTION)){
	      		leakconn_tmp = inline.substring(inline.indexOf(":")+1);
      		}
      		
      		else if(inline.startsWith(TOTAL_AMPOOL)){
	      		totampool_tmp = inline.substring(inline.indexOf(":")+1);
      		}
      		else if(inline.startsWith(TOTAL_AM)){
	      		totam_tmp = inline.substring(inline.indexOf(":")+1);
      		}
      		else if(inline.startsWith(FREE_AM)){
	      		freeam_tmp = inline.substring(inline.indexOf(":")+1);
	      		
	      		// A freeAM line marks the end of a record; a record is emitted once this flag is
	      		// set and every numeric value is non-empty, so missing values can still arrive on
	      		// later lines.
	      		ok_flag = true;//set last property
      		}
      		
      	//to check for each finalization
      		if(ok_flag &&(!isNullOrEmpty(pid_tmp)) && (!isNullOrEmpty(jid_tmp)) 
      		&&(!isNullOrEmpty(totmem_tmp))&& (!isNullOrEmpty(freemem_tmp)) 
      		&& (!isNullOrEmpty(totconn_tmp)) && (!isNullOrEmpty(freeconn_tmp))
      		&& (!isNullOrEmpty(leakconn_tmp))
      		
      		&& (!isNullOrEmpty(totampool_tmp)) && (!isNullOrEmpty(totam_tmp) ) 
      		&& (!isNullOrEmpty(freeam_tmp))){
      			
      			//reset the flag for looping back
      			ok_flag = false;
      			
      			// Keeps only processes whose node matches this host with the domain ignored; a
      			// missing node value makes the comparison false and the record is dropped.
      			if(compareNodeWithoutDomain(this.getHostName(), node_tmp) ){
      			//add JservInfo
      							
		      			JservInfo jinfo = new JservInfo();
		      			
		      			// Host and port come from this list's own settings, not from the reply.
		      			jinfo.setHostName(this.m_hostName);
		      			jinfo.setPort(this.m_port);
		      			jinfo.setCookie(proc_cookie_tmp);
	
		      			// Values are parsed exactly as they appear after the colon, so surrounding
		      			// spaces or non-digits raise a NumberFormatException, which the
		      			// IOException handler does not catch and which therefore reaches the
		      			// caller.
		      			jinfo.setPid(Integer.parseInt(pid_tmp));
		      			jinfo.setJservid(Integer.parseInt(jid_tmp));
		      			
		      			//set memory
		      			jinfo.setTot_mem(Integer.parseInt(totmem_tmp));
		      			jinfo.setFree_mem(Integer.parseInt(freemem_tmp));	
		      			//set connection
		      			jinfo.setTot_conn(Integer.parseInt(totconn_tmp));
		      			jinfo.setFree_conn(Integer.parseInt(freeconn_tmp));
		      			jinfo.setLeaked_conn(Integer.parseInt(leakconn_tmp));
		      			//set am/ampool
		      			jinfo.setTot_ampool(Integer.parseInt(totampool_tmp));
		      			jinfo.setTot_am(Integer.parseInt(totam_tmp));
		      			jinfo.setFree_am(Integer.parseInt(freeam_tmp));
	      			
		      			//add to list
		      			m_list.add(jinfo);
	      			
      			}
      			
      			
      		}
      	
      	}
 
    }//end try
    catch (IOException ex) {
         // Network and read errors are logged and swallowed, so the caller returns normally with
         // whatever entries were added before the failure.
         Logger.println("in geting jserv list, exception:", 
  0);
  		 Logger.println(ex, 
  0);
    }
    	
  }//end of retrieveJservList
  
  
  
 /**-----------------------------------------------------------------------------------------
 private boolean compareNodeWithoutDomain

 indicate with the node_name with same hostname, but need to remove domain!
 returns true or false
 ----------------------------------------------------------------------------------------**/
	private boolean compareNodeWithoutDomain(String node1, String node2){
		
		 String n1 = node1;
		 String n2 = node2;
		 
		//do not check domain
        if(isNullOrEmpty(n1) || isNullOrEmpty(n2)) return false;	        
        // Cuts each name at its first dot: "web1.example.com" against "WEB1" becomes "web1"
        // against "WEB1", which matches ignoring case. A name starting with a dot is kept whole
        // because indexOf returns 0, which is not greater than 0.
        if( (n1.indexOf(".")) >0 ) n1 = n1.substring(0,n1.indexOf("."));
        if( (n2.indexOf(".")) >0)n2 = n2.substring(0,n2.indexOf("."));
         		
         		Logger.println("in JservList.java, n1 = "+n1+", n2="+n2, 
		0);
         
        if(n1.equalsIgnoreCase(n2)) return true;	        	
        else return false;
	
	}
	
	
 /**------------------------------------------------------------------------------------
 public static ArrayList getWebHostList
 
 method for get all host which supports web service 
----------------------------------------------------------------------------
*/
	public static ArrayList getWebHostList(Connection con)
		throws SQLException{
	
		// Collects node_name values whose support_web is 'Y' and node_mode is 'O', compared in
		// upper case; a null node_name is added as null.
		ArrayList list = new ArrayList();
		
		PreparedStatement pststNode = null;
		ResultSet rsNode = null;
	
	
//get the web nodes
			String sqlNode = "SELECT node_name from fnd_nodes where upper(support_web) = 'Y' and upper(node_mode) = 'O' ";
			
      		try{
      			
      			pststNode = con.prepareStatement(sqlNode);
      			rsNode = pststNode.executeQuery();
      			
      			while(rsNode != null &&  rsNode.next()){
      			
      				String name_tmp = rsNode.getString(1);
      							
      				list.add(name_tmp);
      			}
            }
      		catch(SQLException ne){
	        	// On a query error, returns the rows read so far; the finally block still closes
	        	// the result set and statement, and any error from closing them is ignored.
	        	return list;

      		}
      		finally{
         		try{
	         		if(rsNode != null) rsNode.close();
	         		if(pststNode != null) pststNode.close();
	         		
        		} 
        		catch (SQLException ex) { 
         		}
      		}
             
		
		return list;
	
	}
        	
 /**------------------------------------------------------------------------------------
 public static String getAPPS_FRAMEWORK_AGENT
 
 method for getting apps framework_agent value
----------------------------------------------------------------------------
*/
	public static String getAPPS_FRAMEWORK_AGENT(Connection con)
		throws SQLException{
	
		String agent = null;
		
		PreparedStatement pststAgent = null;
		ResultSet rsAgent = null;
	
		// Outer-joins the values held at level_id 10001 for application 0 or 178, so a defined
		// profile with no value at that level still returns a row whose value is null.
		String sqlAgent = "SELECT profile_option_value from fnd_profile_options_vl ovl, fnd_profile_option_values v where  (v.level_id(+) = 10001) and (ovl.application_id = 0 or ovl.application_id = 178) and ovl.profile_option_name='APPS_FRAMEWORK_AGENT' and ovl.application_id = v.application_id(+) and ovl.profile_option_id=v.profile_option_id(+)";
		
      	try{
      			
      			pststAgent = con.prepareStatement(sqlAgent);
      			rsAgent = pststAgent.executeQuery();
      			
      			// Only the first row is used; with no rows or a query error the result is null.
      			if(rsAgent.next()){
      			
      				agent = rsAgent.getString(1);
      			}
        }
      	catch(SQLException ne){
	        return agent;
      	}
      	finally{
         	try{
	         		if(rsAgent != null) rsAgent.close();
	         		if(pststAgent != null) pststAgent.close();
	         		
        	} 
        	catch (SQLException ex) { 
         	}
    	 }
             
		
		return agent;
	}
        
 /**--------------------------------------------------------------------------------------
 private boolean isNullOrEmpty ()
 
 method for checking if a String is null or empty
----------------------------------------------------------------------------------
*/
	private boolean isNullOrEmpty(String str){
		// A string holding only whitespace counts as non-empty.
		if(str == null) return true;
		if(str.equals("")) return true;
		
		return false;
	}





}
