/*
 * Checks whether the web tier refuses a request whose query carries a percent-encoded NUL byte,
 * exiting 0 when it does and 1 otherwise. main reads the base URL profile and the message texts,
 * then runs checkRobotsUrl as a reachability gate before checkModSecUrl. An unset base URL, a
 * failed gate, a reply other than 400 and any exception all end with status 1.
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

public class EBSCheckModSecurity {
    public static final String RCS_ID = "$Header: EBSCheckModSecurity.java 120.0.12020000.3 2017/04/24 04:57:37 mmax noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.configchecks");
    private static final String BASE_URL_PROFILE_CODE = "APPS_FRAMEWORK_AGENT";    
    private static PrintStream System_out = System.out;
    
    public static void main(String[] args){
        final AppsContext ctx = new AppsContext();
        final String baseUrl = ctx.getProfileStore().getProfile(BASE_URL_PROFILE_CODE);
        final String messageToPrint_fail =new Message("FND","SEC_CONFIG_MOD_SEC_FAIL").getMessageText(ctx.getResourceStore());
        final String messageToPrint_Pass =new Message("FND","SEC_CONFIG_MOD_SEC_PASS").getMessageText(ctx.getResourceStore());        
        // This runs before the try block, so an unset profile or one that holds its own code
        // string exits 1 with nothing printed.
        if(baseUrl == null || "APPS_FRAMEWORK_AGENT".equals(baseUrl)){
            System.exit(1);
        }
        try{
            if(!checkRobotsUrl(baseUrl)){
                System.exit(1);
            }
            if(!checkModSecUrl(baseUrl)){
                System_out.println(messageToPrint_fail);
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
        // The phrase match here is case-sensitive, and a wrong body and a non-200 status print the
        // same connect error.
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
    
    
    private static boolean checkModSecUrl(String baseUrl)throws java.io.IOException{
        // Only an HTTP 400 counts as a pass; a 403, a 404 or any 2xx reply fails, and a connection
        // error propagates to main.
        HttpURLConnection con = (HttpURLConnection) new URL(baseUrl+"/z?p=%00").openConnection();
        con.setRequestMethod("GET");
        if(con.getResponseCode()==400){
        	return true;
        }else{
        	return false;
    }    
}
}
