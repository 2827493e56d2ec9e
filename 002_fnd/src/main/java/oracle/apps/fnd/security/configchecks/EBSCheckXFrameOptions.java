/*
 * Checks that the web tier sends X-Frame-Options: SAMEORIGIN, using robots.txt as the sample page.
 * main reads the base URL profile, runs checkRobotsUrl as a gate, and then runs
 * checkXFrameOptions. That method opens a second connection to the same URL and reads only the
 * status and the header. The base URL is appended to both the pass and fail messages, and exit
 * status is 0 on pass and 1 otherwise.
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

public class EBSCheckXFrameOptions {
    public static final String RCS_ID = "$Header: EBSCheckXFrameOptions.java 120.0.12020000.3 2017/04/24 04:54:16 mmax noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.configchecks");
    private static final String BASE_URL_PROFILE_CODE = "APPS_FRAMEWORK_AGENT";    
    private static PrintStream System_out = System.out;
    
    public static void main(String[] args){
        final AppsContext ctx = new AppsContext();
        final String baseUrl = ctx.getProfileStore().getProfile(BASE_URL_PROFILE_CODE);
        final String messageToPrint_fail =new Message("FND","SEC_CONFIG_XFRAME_FAIL").getMessageText(ctx.getResourceStore());
        final String messageToPrint_Pass =new Message("FND","SEC_CONFIG_XFRAME_PASS").getMessageText(ctx.getResourceStore());        
        // This is outside the try block, so an unset profile or one holding its own code string
        // exits 1 with no message.
        if(baseUrl == null || "APPS_FRAMEWORK_AGENT".equals(baseUrl)){
            System.exit(1);
        }
        try{
            if(!checkRobotsUrl(baseUrl)){
                System.exit(1);
            }
            if(!checkXFrameOptions(baseUrl)){
                System_out.println(messageToPrint_fail+baseUrl);
                System.exit(1);
            } else {
                System_out.print(messageToPrint_Pass+baseUrl);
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
        if(con.getResponseCode()==200 ){
            BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()));
            String inputLine;
            StringBuffer content = new StringBuffer();
            while ((inputLine = in.readLine()) != null) {
                content.append(inputLine);
            }   
            // The phrase match is case-sensitive; a mismatch and a non-200 status print the same
            // error.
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
    
    private static boolean checkXFrameOptions(String baseUrl)throws java.io.IOException{
        HttpURLConnection con = (HttpURLConnection) new URL(baseUrl+"/robots.txt").openConnection();
        con.setRequestMethod("GET");
        if(con.getResponseCode() == 200){
            // getHeaderField returns null when the header is absent, and the comparison is exact
            // and case-sensitive, so DENY or sameorigin both fail.
            if("SAMEORIGIN".equals(con.getHeaderField("X-Frame-Options"))){
        	return true;
        }else{
        	return false;
        }
        }
        // A non-200 status fails the check without looking at any headers.
        return false;
}

}
