/*
 * Confirms that the file bin/appsweb.cfg under OA_HTML cannot be fetched over HTTP, trying the
 * plain path and then a spelling with a doubled slash. main gates both probes on checkRobotsUrl.
 * The second probe runs only if the first passes, so each failure prints its own message. Exit
 * status is 0 when both probes get a non-200 reply, and 1 otherwise or on any exception.
 */
package oracle.apps.fnd.security.configchecks;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.VersionInfo;

public class EBSCheckTrustedConf {
    public static final String RCS_ID = "$Header: EBSCheckTrustedConf.java 120.0.12020000.3 2017/04/24 04:56:09 mmax noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.configchecks");
    private static final String BASE_URL_PROFILE_CODE = "APPS_FRAMEWORK_AGENT";    
    private static PrintStream System_out = System.out;
    
    public static void main(String[] args){
        final AppsContext ctx = new AppsContext();
        final String baseUrl = ctx.getProfileStore().getProfile(BASE_URL_PROFILE_CODE);
        final String messageToPrint_fail_active =new Message("FND","SEC_CONFIG_TRUST_CNF_A_FAIL").getMessageText(ctx.getResourceStore());
        final String messageToPrint_fail_update =new Message("FND","SEC_CONFIG_TRUST_CNF_B_FAIL").getMessageText(ctx.getResourceStore());
        final String messageToPrint_Pass =new Message("FND","SEC_CONFIG_TRUST_CONF_PASS").getMessageText(ctx.getResourceStore());        
        // This is checked outside the try block, so an unset profile or one holding its own code
        // string exits 1 silently.
        if(baseUrl == null || "APPS_FRAMEWORK_AGENT".equals(baseUrl)){
            System.exit(1);
        }
        try{
            if(!checkRobotsUrl(baseUrl)){
                System.exit(1);
            }
            // The two fail messages tell which of the two path spellings was served.
            if(!checkTrustedConfUrlActive(baseUrl)){
                System_out.println(messageToPrint_fail_active);
                System.exit(1);
            } else if(!checkTrustedConfUrlUpToDate(baseUrl)){
                System_out.println(messageToPrint_fail_update);
                System.exit(1);
            } else {
                System_out.print(messageToPrint_Pass);
                System.exit(0);
            }
        }catch( Exception e ){
        	System_out.println(e.getMessage());
            System.exit(1);
        }finally{
        	if(ctx!=null)ctx.free();
        }
    }
    
    private static boolean checkRobotsUrl(String baseUrl)throws java.io.IOException{
        HttpURLConnection con = (HttpURLConnection) new URL(baseUrl+"/robots.txt").openConnection();
        con.setRequestMethod("GET");
        // A non-200 status or a body without the case-sensitive phrase prints the same error and
        // stops the run before either probe.
        if(con.getResponseCode()==200 ){
            BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()));
            String inputLine;
            StringBuffer content = new StringBuffer();
            while ((inputLine = in.readLine()) != null) {
                content.append(inputLine);
            }   
            if(!content.toString().contains("wellbehaved webcrawlers")){
            	System_out.println("[ERROR] Cannot connect to "+baseUrl);
            	return false;
            }
        }else{
        	System_out.println("[ERROR] Cannot connect to "+baseUrl);
        	return false;
        }     
        return true;
    }
    
    private static boolean checkTrustedConfUrlActive(String baseUrl)throws java.io.IOException{
        HttpURLConnection con = (HttpURLConnection) new URL(baseUrl+"/OA_HTML/bin/appsweb.cfg").openConnection();
        con.setRequestMethod("GET");
        // Any status other than 200, such as 403 or 404, counts as the file being withheld.
        if(con.getResponseCode()==200){
        	return false;
        }else{
            return true;
        }
        
    }
    
    private static boolean checkTrustedConfUrlUpToDate(String baseUrl)throws java.io.IOException{
        // This sends the same request as above with a doubled slash after OA_HTML, so it passes
        // only if that spelling of the path is also answered with a non-200 status.
        HttpURLConnection con = (HttpURLConnection) new URL(baseUrl+"/OA_HTML//bin/appsweb.cfg").openConnection();
        con.setRequestMethod("GET");
        if(con.getResponseCode()==200){
        	return false;
        }else{   
        	return true; 
        }    
        
    }

}
