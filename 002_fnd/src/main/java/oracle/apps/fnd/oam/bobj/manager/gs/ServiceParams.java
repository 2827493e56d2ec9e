/*
 * Value holder for one service instance's host name, port and log file, all stored as strings.
 * Fields start as "", and each setter stores its argument unchanged, so a null passed in is kept.
 */
package oracle.apps.fnd.oam.bobj.manager.gs;

/**
 * class to provide the service parameters.
 * @version $Header: ServiceParams.java 120.0 2005/05/07 10:18:54 appldev noship $
 */
public class ServiceParams { 

  public final static String RCS_ID = "$Header: ServiceParams.java 120.0 2005/05/07 10:18:54 appldev noship $";
    
  private String lHostName ="";
  private String lPort ="";
  private String lLogFile ="";
 
  public void setHostName(String lHostName){
      this.lHostName = lHostName;
    }   
  public void setPort(String lPort){
      this.lPort = lPort;
    }
  public void setLogFile(String lLogFile){
      this.lLogFile = lLogFile;
    }
    
    
    public String getHostName(){
        return lHostName;}
        
    public String getPort()       { return lPort;}
    public String getLogFile()    { return lLogFile;}

}
