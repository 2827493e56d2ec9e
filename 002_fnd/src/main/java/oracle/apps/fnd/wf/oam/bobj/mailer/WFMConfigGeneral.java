package oracle.apps.fnd.wf.oam.bobj.mailer;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 * Java bean to store the general configration properties.
 */
public class WFMConfigGeneral { 

    public static final String RCS_ID = 
        "$Header: WFMConfigGeneral.java 120.1 2005/10/23 21:55:56 devuser noship $";

    /**
     * Neither constructor takes the five boolean flags. They start false and change only through
     * their setters.
     */
    private String node;
    private String log;
    private String failCommand;
    private String queue;
    private String idle;
    private String testAddress;
    private boolean summaryOnly=false;
    private boolean debug=false;
    private boolean resetFailed=false;
    private boolean timeStamp=false;
    private boolean sqlTrace=false;


    private static final String DEF_QUEUE = "1";
    private static final String DEF_IDLE = "30";                                                   

                                               
    /**
     * Every text field starts as an empty string rather than null, so the getters return non-null
     * values until a setter or the other constructor stores null.
     */
    public WFMConfigGeneral() {
        node = new String();
        log = new String();
        failCommand = new String();
        queue = new String();
        idle = new String();
        testAddress = new String();
    }


    /**
     * Initialize all the data mambers with supplied values.
     *
     * @param node  The node name.
     * @param log  The log file name.
     * @param failCommand  The failcommand.
     * @param queue  The queue.
     * @param idle  The idle value.
     * @param testAddress  The test address.
     */
    
    public WFMConfigGeneral(String node,
                       String log,
                       String failCommand,
                       String queue,
                       String idle,
                       String testAddress) {
        // Values are stored as given with no check, so nulls pass through. The boolean flags keep
        // their false defaults.
        this.node = node;
        this.log = log;
        this.failCommand = failCommand;
        this.queue = queue;
        this.idle= idle; 
        this.testAddress = testAddress; 
    }


    /**
     * @param node  The node to set.
     */
    public void setNode(String node) {
        this.node = node;
    }


    /**
     * @param log  The filename to set.
     */
    public void setLog(String log) {
          this.log = log;
    }


    /**
     * @param failCommand  The failCommand to set.
     */
    public void setFailCommand(String failCommand) {
        this.failCommand = failCommand;
    }


    /**
     * @param queue  The queue to set.
     */
    public void setQueue(String queue) {
        this.queue = queue;
    }


    /**
     * @param idle  The idle value to set.
     */
    public void setIdle(String idle) {
        this.idle = idle;
    }
    
    
    /**
     * @param testAddress  The testAddress to set.
     */
    public void setTestAddress(String testAddress) {
        this.testAddress = testAddress;
    }
        
    
    /**
     * @param sumOnly  The summaryOnly to set.
     */
    public void setSummaryOnly(boolean sumOnly) {
        // The parameter is named sumOnly, so no this qualifier is needed.
        summaryOnly = sumOnly;
    }
    
    /**
     * @param debug  The debug to set.
     */
    public void setDebug(boolean debug) {
        this.debug = debug;
    }
    
    /**
     * @param resetFailed  The resetFailed to set.
     */
    public void setResetFailed(boolean resetFailed) {
        this.resetFailed = resetFailed;
    }
    
    /**
     * @param timeStamp  The timeStamp to set.
     */
    public void setTimeStamp(boolean timeStamp) {
        this.timeStamp = timeStamp;
    }
    
    /**
     * @param sqlTrace  The sqlTrace to set.
     */
    public void setSqlTrace(boolean sqlTrace) {
        this.sqlTrace = sqlTrace;
    }
               
    /**
     * @return Returns the node.
     */
    public String getNode() {
        return node;
    }


    /**
     * @return Returns the log.
     */
    public String getLog() {
        return log;
    }


    /**
     * @return Returns the failCommand.
     */
    public String getFailCommand() {
        return failCommand;
    }


    /**
     * @return Returns the queue.
     */
    public String getQueue() {
        return queue;
    }


    /**
     * @return Returns the idle.
     */
    public String getIdle() {
        return idle;
    }
    
    
    /**
     * @return Returns the testAddress.
     */
    public String getTestAddress() {
        return testAddress;
    }
        
    
    /**
     * @return Returns the summaryOnly.
     */
    public boolean getSummaryOnly() {
        return summaryOnly;
    }
        
    
    /**
     * @return Returns the debug.
     */
    public boolean getDebug() {
        return debug;
    }
        
    
    /**
     * @return Returns the resetFailed.
     */
    public boolean getResetFailed() {
        return resetFailed;
    }
        
    
    
    /**
     * @return Returns the timeStamp.
     */
    public boolean getTimeStamp() {
        return timeStamp;
    }
        
    
    /**
     * @return Returns the sqlTrace.
     */
    public boolean getSqlTrace() {
        return sqlTrace;
    }
    
    
    /**
     * Logs the general configuration properties.
     */
    public void printProp() {
        // Prints every field except the test address, one per line, followed by a blank line.
        Logger.println("WFM general properties: ", 0);
        Logger.println("Node name: " + node, 0);
        Logger.println("Log file: " + log, 0);
        Logger.println("Fail Cmd: " + failCommand, 0);
        Logger.println("Queue: " + queue, 0);
        Logger.println("Idle: " + idle, 0);
        Logger.println("summary only: " + summaryOnly, 0);
        Logger.println("debug: " + debug, 0);
        Logger.println("reset failed: " + resetFailed, 0);
        Logger.println("time stamp: " + timeStamp, 0);
        Logger.println("SQLtrace: " + sqlTrace, 0);
        Logger.println("\n", 0);
    }    
        
}
