/*
 * Holds one status snapshot of a single server process: host, port and cookie as strings, plus
 * process id, server id, memory counts, connection counts and application module pool counts as
 * ints. The constructor gives every field a non-null default: port "0", empty host and cookie, and
 * zero for each count. Values arrive only through the setters and are stored as given, with no
 * checks or derived figures. JservList's parser fills every field except used_mem, which keeps its
 * zero default there.
 */
package oracle.apps.fnd.oam.bobj.config;

public class JservInfo {
	
	public static final String RCS_ID = "$Header: JservInfo.java 120.0 2005/05/07 10:16:37 appldev noship $";
	private String 	hostName;
	private String	port;
	private String cookie;
	
	private int pid;
	private int jservid;
	
	/**
	 * Memory, connection and pool counts are plain ints, so text parsed into them with
	 * Integer.parseInt must be a whole number within int range.
	 */
	private int tot_mem;
	private int used_mem;
	private int free_mem;
	
 	private int tot_conn;
 	private int free_conn;
 	private int leaked_conn;
 		
	private int tot_ampool;
	private int tot_am;
	private int free_am;
 	
 	/**
 	 * Port defaults to the string "0", not an empty string, matching JservList's own default port,
 	 * so a never-set port still reads as a number-like value.
 	 */
 	public JservInfo(){
 	
 		this.hostName = "";
 		this.port = "0";
 		this.cookie = "";
 		
 		this.pid = 0;
 		this.jservid = 0;
 		
 		this.tot_mem = 0;
 		this.used_mem = 0;
 		this.free_mem = 0;
 
 		this.tot_conn = 0;
 		this.free_conn = 0;
 		this.leaked_conn = 0;
 		
 		this.tot_ampool = 0;
		this.tot_am = 0;
		this.free_am = 0;
 	}
 	
  
 /**
 setters for the members
----------------------------------------------------------------------
*/
	public void setHostName(String value){
		this.hostName = value;
	}
	public void setPort (String value){
		this.port = value;
	}
	public void setCookie (String value){
		this.cookie = value;
	}
	public void setPid(int value){
		this.pid = value;
	}
	public void setJservid(int value){
		this.jservid = value;
	}

	/**
	 * Setters accept any int, including negative values, and store it unchanged.
	 */
	public void setTot_mem(int value){
		this.tot_mem = value;
	}
	public void setUsed_mem(int value){
		this.used_mem = value;
	}
	public void setFree_mem(int value){
		this.free_mem = value;
	}
	public void setTot_conn(int value){
		this.tot_conn = value;
	}
	public void setFree_conn(int value){
		this.free_conn = value;
	}
	public void setLeaked_conn(int value){
		this.leaked_conn = value;
	}
	
	public void setTot_am (int value){
		this.tot_am = value;
	}
	public void setTot_ampool (int value){
		this.tot_ampool = value;
	}
	public void setFree_am (int value){
		this.free_am = value;
	}
	
 
 
  
 /**
 getters for the members
----------------------------------------------------------------------
*/
	
	public String getHostName(){
		return this.hostName;
	}
	public String getPort(){
		return this.port;
	}
	public String getCookie(){
		return this.cookie;
	}	
	public int getPid(){
		return this.pid;
	}
	public int getJservid(){
		return this.jservid;
	}
	public int getTot_mem(){
		return this.tot_mem;
	}
	public int getUsed_mem(){
		return this.used_mem;
	}
	public int getFree_mem(){
		return this.free_mem;
	}
	public int getTot_conn(){
		return this.tot_conn;
	}
	public int getFree_conn(){
		return this.free_conn;
	}
	public int getLeaked_conn(){
		return this.leaked_conn;
	}
	public int getTot_ampool(){
		return this.tot_ampool;
	}
	public int getTot_am(){
		return this.tot_am;
	}
	public int getFree_am(){
		return this.free_am;
	}
	

  
	
		
}
