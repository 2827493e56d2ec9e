package oracle.apps.fnd.wf.oam.bobj.mailer;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 * Java bean to store the received configration properties.
 */
public class WFMConfigReceived { 

    public static final String RCS_ID = 
        "$Header: WFMConfigReceived.java 120.1 2005/10/23 21:56:12 devuser noship $";

    /**
     * The setters keep process, unprocess and discard in step with their trunc flags: a non-empty
     * value starts with '-' exactly when its flag is true. The constructors store the values as
     * given and do not apply this rule.
     */
    private String tagfile;
    private String process;
    private String unprocess;
    private String discard;
    
    private boolean truncProcess = false;
    private boolean truncUnprocess = false;
    /**
     * Discard is the only flag that starts true.
     */
    private boolean truncDiscard = true;
    private boolean allowForward = false;
        
    /**
     * A leading hyphen on an address marks it for truncation.
     */
    private static final char HYPHEN = '-';
    
                                                   
    public WFMConfigReceived() {
        process = new String();
        unprocess = new String();
        discard = new String();
        tagfile = new String();
    }


    /**
     * Initialize all the data mambers with supplied values.
     *
     * @param process  The value of 'process' field.
     * @param unprocess  The value of 'unprocess' field.
     * @param discard  The value of 'discard' field.
     * @param tagfile  The value of 'tagfile' field.
     */
    public WFMConfigReceived(String process, String unprocess,
                       String discard, String tagfile) {
        this.process = process;
        this.unprocess = unprocess;
        this.discard = discard; 
        this.tagfile = tagfile; 
    }

    
    /**
     * @param tagfile  The tagfile to set.
     */
    public void setTagfile(String tagfile) {
        this.tagfile = tagfile;
    }


    /**
     * @param processAddress  The process to set.
     *
     */    
    public void setProcess(String processAddress) {
        this.process = processAddress;
        
        // The flag is read from the value's own leading '-', so the setTruncProcess call that
        // follows leaves the string unchanged. "-a" gives true and stays "-a"; "a" gives false and
        // stays "a". A null or empty value clears the flag.
        if (this.process != null && this.process.length() > 0) {
            if (this.process.charAt(0) == HYPHEN) {
                setTruncProcess(true);
            } else {
                setTruncProcess(false);
            }
        } else {
            setTruncProcess(false);
        }
    }


    /**
     * @param unprocessAddress  The unprocess to set.
     *  
     */
    public void setUnprocess(String unprocessAddress) {
        this.unprocess = unprocessAddress;
        
        // Same rule as setProcess: the leading '-' sets the flag, and null or empty clears it.
        if (unprocess != null && unprocess.length() > 0) {
            if (unprocess.charAt(0) == HYPHEN) {
                setTruncUnprocess(true);
            } else {
                setTruncUnprocess(false);
            }
        } else {
            setTruncUnprocess(false);
        }        
    }


    /**
     * @param discard  The discard to set.     
     *
     */    
    public void setDiscard(String discard) {                
        this.discard = discard;
                
        // Same rule as setProcess, applied to the discard address.
        if (discard != null && discard.length() > 0) {

            // truncate and display the leading hypen
            // if required.
            if (discard.charAt(0) == HYPHEN) {
                setTruncDiscard(true);                
            } else {
                setTruncDiscard(false);
            }
        } else {
            setTruncDiscard(false);
        }  
    }

    /**
     * @param processTrunc  The processTrunc to set.
     */
    public void setTruncProcess(boolean processTrunc) {
        truncProcess = processTrunc;
        // Setting the flag rewrites the address. True adds a single leading '-' and false removes
        // one: "abc" becomes "-abc", and "-abc" becomes "abc". Null and empty values stay as they
        // are.
        process = truncProcess?prependHyphen(process):removeHyphen(process);
    }    

    
    /**
     * @param unprocessTrunc  The unprocessTrunc to set.
     */
    public void setTruncUnprocess(boolean unprocessTrunc) {
        truncUnprocess = unprocessTrunc;
        // Same rewrite as setTruncProcess, applied to unprocess.
        unprocess = truncUnprocess?prependHyphen(unprocess):removeHyphen(unprocess);
    }  
    
    
    /**
     * @param discardTrunc  The discardTrunc to set.
     */
    public void setTruncDiscard(boolean discardTrunc) {
        truncDiscard = discardTrunc;
        // Same rewrite as setTruncProcess, applied to discard.
        discard = truncDiscard?prependHyphen(discard):removeHyphen(discard);
    }

    
    /**
     * @param allowForward  The allowForward to set.
     */
    public void setAllowForward(boolean allowForward) {
        this.allowForward = allowForward;
    }    


    /**
     * @return Returns the tagfile.
     */
    public String getTagfile() {
        return tagfile;
    }


    /**
     * @return Returns the process.
     */
    public String getProcess() {
        return process;
    }


    /**
     * @return Returns the unprocess.
     */
    public String getUnprocess() {
        return unprocess;
    }
    
    
    /**
     * @return Returns the discard.
     */
    public String getDiscard() {
        return discard;
    }        
    
    
    /**
     * @return Returns true if process address to be truncated.
     */
    public boolean truncProcess() {
        return truncProcess;
    }
    

    /**
     * @return Returns true if unprocess address to be truncated.
     */
    public boolean truncUnprocess() {
        return truncUnprocess;
    }


    /**
     * @return Returns true if discard address to be truncated.
     */
    public boolean truncDiscard() {
        return truncDiscard;
    }


    /**
     * @return Returns allowForward.
     */
    public boolean allowForward() {
        return allowForward;
    }    


    /**
     * Logs the received configuration properties.
     */
    public void printProp() {
        Logger.println("WFM received properties: ", 0);            
        Logger.println("Process: " + process, 0);
        Logger.println("Unprocess: " + unprocess, 0);
        Logger.println("Discard: " + discard, 0);
        Logger.println("TagFile: " + tagfile, 0);
        // The trunc flags are not printed separately. They show as the leading '-' on each
        // address.
        Logger.println("Allow Forward: " + allowForward, 0);                 
        Logger.println("\n", 0);
    } 
    
    /**
     * Prepends '-' for the given String,
     * if the String does not starts with '-'.
     * 
     * @param str search in this String
     *
     * @return the String with a leading '-', or the supplied value
     * if it is null or empty
     */
    private static String prependHyphen(String str) {        
    
        // convert char hyphen to String. 
        String sHyphen = String.valueOf(HYPHEN);                
        
        // return value.
        String outval = str;
        
        // String should not be NULL
        if (str != null && str.length() > 0) {
        
            // return str if String start with '-'
            // otherwise prepend '-' to String.
            if (str.charAt(0) != HYPHEN) {                                   
                // Only one '-' is added. A value that already starts with '-' comes back
                // unchanged, so calling this twice on "abc" gives "-abc", not "--abc".
                outval = sHyphen.concat(str);
            }
        }
        
        return outval;    
    }

    /**
     * Removes '-' for the given String,
     * if the String starts with '-'.
     * 
     * @param str search in this String
     *
     * @return the String without a leading '-', or the supplied value
     * if it is null or empty
     */
    private static String removeHyphen(String str) {
        
        // return value.
        String outval = null;
        outval = str;
        
        // String should not be NULL
        if (str != null && str.length() > 0) { 
            
            // remove the hypen if it start with '-'            
            if (str.charAt(0) == HYPHEN) {                                   
                // Only the first '-' is removed: "--abc" becomes "-abc", and a lone "-" becomes
                // "".
                if (str.length() > 1) {
                    outval = str.substring(1);
                } else {
                    outval = "";
                }    
            } 
        }
          
        return outval;    
    }    
    
     
    /**
     * Just for test.
     * @param args command line arguments (unused)     
     */
    public static void main(String[] args) { 
        

        // Discard has no leading '-' here, so setTruncDiscard(false) leaves it as "discard" in
        // both printouts.
        WFMConfigReceived received1 = new WFMConfigReceived(
                                                "process", "unprocess",
                                                "discard",
                                                "tagfile");
                                                               
        received1.setTruncDiscard(false);                                                

        received1.printProp();
        
        received1.setTruncDiscard(false);
        received1.printProp();        
    }            
        
}
