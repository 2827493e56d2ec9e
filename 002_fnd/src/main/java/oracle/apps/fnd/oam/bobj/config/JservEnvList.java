package oracle.apps.fnd.oam.bobj.config;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 * Holds the JservEnv entries of one apps name. Each retrieve method clears the list and refills it
 * from one source: JVM system properties, classpath entries, or the output of a generated setenv
 * script. getList() sorts the list first whenever a sort attribute is set.
 */
public class JservEnvList {
  public static final String RCS_ID = "$Header: JservEnvList.java 120.0 2005/05/07 10:16:36 appldev noship $";
   
   private 	ArrayList 		m_list;
   
   private 	String	  		m_appsName;
   private	String			mUpdateTime; //last update time
   
   /**
    * The value -1 means unsorted. setSort only ever stores 0 or 1 here.
    */
   private int  				m_sortAttrib = -1;
   private boolean			m_sortOrder;
   private boolean 			sorted = false;
   
   
   public JservEnvList(){
   
		m_list = new ArrayList();
   }
   
   /**--------------------------------------------------------------------------
   constructor
   --------------------------------------------------------------------------**/
   public JservEnvList(String appsName){
   
   		m_appsName = appsName;
		m_list = new ArrayList();
   }
   
  
  /**--------------------------------------------------------------------------
  public JservEnv get(int index){
	getter of an entry  in the list 
   --------------------------------------------------------------------------**/
   public JservEnv get(int index){
   
   	// This does not sort, so the index refers to the order of the last sort or fill. An index
   	// outside 0..size()-1 throws IndexOutOfBoundsException.
   	return (JservEnv) m_list.get(index);
   }
   
  /**-------------------------------------------------------------------
  public ArrayList getList(){
	return all 
   --------------------------------------------------------------------**/
	public ArrayList getList(){
		// Re-sorts on every call while a sort attribute is set, and m_list is then replaced by a
		// new list. A list returned by an earlier call does not follow later sort changes.
		sortList();
		
		return this.m_list;
	}

  public String getAppsName(){
  
		return m_appsName;
	}
	
  /**-------------------------------------------------------------------
  public void setUpdateTime(String updateTime){
	setter for the update time of this list
   --------------------------------------------------------------------**/
	public void setUpdateTime(String updateTime){
	
		this.mUpdateTime = updateTime;
	
		return;
	}
  /**-------------------------------------------------------------------
  public String getUpdateTime(){
	getter for the update time of this list
   --------------------------------------------------------------------**/	
	public String getUpdateTime(){
		return mUpdateTime;
	}
	
  /**-------------------------------------------------------------------
  public int size(){
	return the total count of this list
   --------------------------------------------------------------------**/
	 public int size(){
	 
		return this.m_list.size();
	}
   
  /**-------------------------------------------------------------------
  public boolean isEmpty(){
	return true if the list is empty 
   --------------------------------------------------------------------**/
   public boolean isEmpty(){
   
   	return this.m_list.isEmpty();
  }
   
   
   /**--------------------------------------------------------------------------
  public void retrieveSystemEnvList()
  method: retrieve the  system envirnoment based on local jvm
   --------------------------------------------------------------------------**/
	public void retrieveSystemEnvList(Connection con, String appsName,  String keyword, String mode) 
		throws Exception{
   
   
   	//1. clear  the whole list first
		if(!this.m_list.isEmpty()){
		
     		// The list is emptied before the try block. If an exception is thrown, the entries
     		// added so far stay, and the exception is logged and rethrown.
     		this.m_list.clear();
     	 }
   
  		
  		//get environment list from getProperties
  		try{
   
   		// 1.1 variables
   		String userName = "";
   		String password = "";
   		int env_id = 0;
   
   		//2. get the system property 
			 Properties props = System.getProperties();
			 // Each key is cast to String, so a non-String key in the system properties throws
			 // ClassCastException. The filter applies only when keyword and mode are both
			 // non-null. Mode "0" means contains, "1" equals, "2" starts with and "3" ends with,
			 // all ignoring case. Any other mode keeps nothing. Example: keyword "java" with mode
			 // "2" keeps "java.version" but not "sun.java.command".
			 Enumeration ekeys = props.keys();
    		 
			 while(ekeys.hasMoreElements()){
			 	JservEnv env = new JservEnv();
	 
	 			String key = (String) ekeys.nextElement();
	 			String key_upper = key.toUpperCase();
	 			boolean add_flag = false;
			
			//the class path may be too long for the log file, skip it
	 			if(key.equalsIgnoreCase("java.class.path"))
	 				continue;
	 			
			
				if(keyword != null && mode != null){
		
					if( (mode.equals("0") && key_upper.indexOf(keyword.toUpperCase())>=0) || 
         	  		(mode.equals("1") && key_upper.equalsIgnoreCase(keyword) )|| 
        	 	 	(mode.equals("2") && key_upper.startsWith(keyword.toUpperCase()))||
         	 	 	(mode.equals("3") && key_upper.endsWith(keyword.toUpperCase())) ){
			 
				 		add_flag = true;
			 		}
			 	}//end if 
			 	else{
			 	
			 		add_flag = true;
			 	}
			 
			 
			 //add one entry
			 	if(add_flag){
				 	env.setName(key);
				 	env.setValue((String)System.getProperties().get(key));
				 
				 	m_list.add(env);
			 	}			
			}//end while	
			
   		} //end try
   		catch(Exception e) {
     
      		Logger.println(e, 1);
     		throw (e);
   		}
      

   
   		return;
	}//end of retrieveSystemEnvList
   
   
   
   
  /**--------------------------------------------------------------------------
  public void retrieveClasspathList()
  method: retrieve the  java.class.path based on local jvm
   --------------------------------------------------------------------------**/
	public void retrieveClasspathList(Connection con, String appsName,  String keyword, String mode) 
		throws Exception{
   
   
    	//1. clear  the whole list first
		if(!this.m_list.isEmpty()){
		
     		this.m_list.clear();
     	 }
   	
   	
  		//get environment list from getProperties
  		try{
   
   		// 1.1 variables
   		String userName = "";
   		String password = "";
   		int env_id = 0;
   
   			//2. get the system property 
			Properties props = System.getProperties();
			// All keys are scanned to find the classpath and the separator. If path.separator is
			// absent, ":" is used.
			Enumeration ekeys = props.keys();
    		 
    		String cp = "";
   			String sp = ":";
		
			while(ekeys.hasMoreElements()){
			
				String tmpkey = (String) ekeys.nextElement();
			//3. get classpath string
				if(tmpkey.equalsIgnoreCase("java.class.path"))
					cp = (String) System.getProperties().get(tmpkey);
		
		//get the path separator
				if(tmpkey.equalsIgnoreCase("path.separator"))
					sp = (String) System.getProperties().get(tmpkey);
					
			}//end while
			//4. parse class path to list
			 
			 // StringTokenizer skips empty tokens, so "a.jar::b.jar" gives two entries. An empty
			 // classpath gives an empty list.
			 StringTokenizer st = new StringTokenizer(cp, sp);
			 while(st.hasMoreTokens()){
			 	
			 	JservEnv env = new JservEnv();
			 	String tmpcp = st.nextToken();
			 	boolean add_flag = false;

			//filter by keyword and mode
			 	if(keyword != null && mode != null){
		
					String tmpcp_upper = tmpcp.toUpperCase();
					
				if( (mode.equals("0") && tmpcp_upper.indexOf(keyword.toUpperCase())>=0) || 
         	  		(mode.equals("1") && tmpcp_upper.equalsIgnoreCase(keyword) )|| 
        	 	 	(mode.equals("2") && tmpcp_upper.startsWith(keyword.toUpperCase()))||
         	 	 	(mode.equals("3") && tmpcp_upper.endsWith(keyword.toUpperCase())) ){
			 
				 	add_flag = true;
			 	}
			 }//end if 
			 else{
			 	
			 	add_flag = true;
			 }
			 
			 
			 
			 //add one entry
			 if(add_flag){
				 env.setName(tmpcp);
				 
			//check if it exists and readable
				 File tmpFile = new File(tmpcp);
				 					 
				// The value records the file status of each entry: READABLE, NOT_READABLE or
				// NOT_FOUND. A relative entry is resolved against the JVM working directory.
				if(tmpFile.exists()){
					if(tmpFile.canRead()){
						
						env.setValue("READABLE");
					}
					else{
						env.setValue("NOT_READABLE");
					}
				}
				else{
					env.setValue("NOT_FOUND");
				}
				 m_list.add(env); 
			 }
            
         } //end while

   		} //end try
   		catch(Exception e) { 
      		Logger.println(e, 3);
      		throw(e);
   		}
      

   
   		return;
	}//end of retrieveClasspathList
   
   

  /**--------------------------------------------------------------------------
  public void retrieveSetEnvList()
  method: retrieve the environment list printed by a setenv script
		generated in the given directory as setenv.csh or setenv.cmd
		
  --------------------------------------------------------------------------**/
   public void retrieveSetEnvList(String ndtop, Connection con, String appsName,  String keyword, String mode) 
  	 throws IOException, InterruptedException, Exception{
  	 
  	 
    	
    	//1. clear  the whole list first
		if(!this.m_list.isEmpty()){
		
     		this.m_list.clear();
     	 }
   
   		
   		// The script is written into ndtop, run, and each NAME=VALUE line of its output becomes an
   		// entry. ndtop must not be null, because endsWith is called on it.
   		ArrayList tmpList = new ArrayList();
   		 	
    	try{
    //1. get the os, based on that: write setenv.csh or setenv.cmd
    	
    		String os = System.getProperty("os.name");
    		if(os == null){
    			
				// If the usual lower-case key is missing, the upper-case key is tried.
				os = System.getProperty("OS.NAME");
			}
    		
    		Logger.println("os.name:"+os, 3);
    	
    	  	String cmd = null;    		
   			//2. form the cmd based on os 
    		String ndtopLoc = ndtop;
    		String scriptName = "setenv.csh";
    		// Any os.name containing "WINDOWS", in any case, gets a cmd script that runs "set".
    		// Every other OS, including an unknown one, gets a csh script that runs "setenv".
    		if(os != null && os.toUpperCase().indexOf("WINDOWS")>=0){
    			scriptName = "setenv.cmd";
    		}
    		if(ndtopLoc.endsWith("/")){
    			cmd = ndtopLoc + scriptName;
    		}
    		else{
    			cmd = ndtopLoc + "/" + scriptName;
    		}
    		
		    File setenv_file = new File(cmd);
		    	
		    if(!setenv_file.exists()){
		    	setenv_file.createNewFile();
		    }
		    	
		    // FileWriter truncates the file, so an existing script is always rewritten with this
		    // single command.
		    BufferedWriter bw = new BufferedWriter(new FileWriter(setenv_file));
    		if(os != null && os.toUpperCase().indexOf("WINDOWS")>=0){
		    	bw.write("set");
		    	bw.newLine();
		    	bw.close();
    		}
    		else{
		    	bw.write("#!/bin/csh");
		    	bw.newLine();
		    	bw.write("setenv");
		    	bw.newLine();
		    	bw.close();
		    	
		    	// The script needs execute permission before exec. waitFor makes sure chmod has
		    	// finished before the script is run.
		    	Runtime.getRuntime().exec(new String[]{"chmod", "700", cmd}).waitFor();
    		}

			Logger.println("cmd for setenv.csh or setenv.cmd:"+cmd, 3);
    		
    		Process pr = Runtime.getRuntime().exec(new String[]{cmd});
			 
			 BufferedReader in = new BufferedReader(new InputStreamReader( pr.getInputStream()));
			 BufferedReader in_err = new BufferedReader(new InputStreamReader( pr.getErrorStream()));
			 
			 int line_num = 0;
			 String line = "";
			 
			 // Standard output is read to the end before the error stream is read.
			 while((line = in.readLine())!=null){
  			 
  			 	Logger.println("setenv:"+line, 3);
  			 	
  			 	int equal_index = line.indexOf("=");
  			 	// A line needs '=' at index 1 or later to start an entry. Any other line is added
  			 	// to the previous entry's value after a newline, and is dropped if no entry exists
  			 	// yet. Example: "PF_ALLFONTS=a" followed by "b" gives the value "a\nb".
  			 	if(equal_index>0){
  			 		
  			 		line_num++;
  			 		
  			 		JservEnv jenv = new JservEnv();
  			 		jenv.setName(line.substring(0,line.indexOf("=")) );
  			 		
  			 		//some name is like XX_LEVEL=
  			 		if(equal_index<line.length()){
  			 			// For "XX_LEVEL=" the text after '=' is empty, so the value becomes "".
  			 			jenv.setValue(line.substring(equal_index+1));
  			 		}
  			 		else{
  			 			jenv.setValue("");
  			 		}
  			 		tmpList.add(jenv);
  			 	}
  			 	else if(line_num>0){
  			 	
  			 		//append to last index value, for PF_ALLFONTS for exmple
  			 		JservEnv jenv = (JservEnv) tmpList.get(line_num-1);
  			 		String tmp = jenv.getValue();
  			 		
  			 		tmp += "\n"+line;
  			 		jenv.setValue(tmp);
  			 	}
   			}
   			
   			
   			//filter out keyword+mode
   			int count = 0;
   			
   			for(int i=0; i<tmpList.size(); i++){
   			
   				boolean add_flag = false;
   				JservEnv env = (JservEnv) tmpList.get(i);
   				String name_upper =  env.getName().toUpperCase();
   				
   				//skip the CLASSPATH
   				if(name_upper.equalsIgnoreCase("CLASSPATH"))
   					continue;
   					
   				if(keyword != null && mode != null){
		
					if( (mode.equals("0") && name_upper.indexOf(keyword.toUpperCase())>=0) || 
         	  			(mode.equals("1") && name_upper.equalsIgnoreCase(keyword) )|| 
        	 	 		(mode.equals("2") && name_upper.startsWith(keyword.toUpperCase()))||
         	 	 		(mode.equals("3") && name_upper.endsWith(keyword.toUpperCase())) ){
			 
				 		add_flag = true;
			 		}
			 	}//end if 
			 	else{
			 	
			 		add_flag = true;
			 	}
			 
			 
			 //add one entry
			 	if(add_flag){
			 		m_list.add(tmpList.get(i));
			 	}			 	
			}
			
			// read any errors from the attempted command
  			while ((line = in_err.readLine())!= null){
    			// Error output is only logged. It does not change the list.
    			Logger.println(line, 3);
			}
			
  		}//end try
  		catch (IOException e) {
  		
    		Logger.println(e, 3);
    		throw(e);
  		}
		catch (InterruptedException e){
		
 			Logger.println(e, 3);
    		throw(e);
  		}
	
  	 
  	 
   	}//end retrieve SetEnv
   	
/**
----------------------------------------------------------------------
 Sort the list
 input: attribute,  order 
-----------------------------------------------------------------------
*/  
 	public void setSort(int attrib, boolean order){
	
 		// An attribute outside 0..1 is ignored and the previous sort setting stays, but sorted is
 		// still reset.
 		if(attrib >= 0 && attrib <= 1){

	 		this.m_sortAttrib = attrib;
	 		this.m_sortOrder = order;
		}
        
		sorted = false;
	}
	
 /**
----------------------------------------------------------------------
 unsort the list
-----------------------------------------------------------------------
*/ 	
 	public void unsetSort(){
	
	 	this.m_sortAttrib = -1;  
	 	this.m_sortOrder = false;
		sorted = false;  

	}//end unsetsort
	
 /**
----------------------------------------------------------------------
 get the attribute
-----------------------------------------------------------------------
*/ 	
 	public int getSortAttrib(){
 		return m_sortAttrib;
	}

 /**
----------------------------------------------------------------------
 get sort order
-----------------------------------------------------------------------
*/ 	
 	public boolean getSortOrder(){
 		return m_sortOrder;
	}
	
 /**
----------------------------------------------------------------------
 sort for the attribute
-----------------------------------------------------------------------
*/ 	
 	public void sortList(int attrib, boolean order){

	 	setSort(attrib, order);
 
 		sortList();
    
 	}
/**
----------------------------------------------------------------------
 sort the list
 using the sorted attribute
-----------------------------------------------------------------------
*/ 	
 	private void sortList(){
		if(m_sortAttrib >= 0){
			//create comparartor
      		JservEnvComparator comp = new JservEnvComparator(m_sortAttrib) ;
	      
      		// The whole list is sorted again by JavaUtil.sortList on every call, with m_sortOrder
      		// passed through unchanged.
      		m_list = new ArrayList(JavaUtil.sortList(m_list, comp, m_sortOrder)); 
	      	sorted = true;
		}
		
        
	}
	
	
	
 /**-------------------------------------------------------------------------
 public ArrayList getList(int start, int count)
 ------------------------------------------------------------------------**/
  public ArrayList getList(int start, int count){
     
      // Returns up to count entries starting at start, in sorted order. If start is outside
      // 0..size()-1 or count is 0 or less, the result is empty. Example: size 5, start 3, count 10
      // returns entries 3 and 4.
      ArrayList tmp_list = new ArrayList();
     
      // Taking the size before sorting is fine, because sorting does not change the size.
      int totalSize = this.m_list.size();
     
      sortList();
      //to check the period input
     if(start >=0 && start < totalSize){
     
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

  
  
}
