/*
 * Runs as a standalone command that checks whether the web tier refuses a request to
 * /forms/frmservlet carrying an unencoded '<' in its query, and reports through its exit status: 0
 * for pass or skip, 1 for fail or error. main reads the base URL and node trust level profiles
 * through an AppsContext, then calls checkRobotsUrl first to confirm the server answers as
 * expected, and only then checkFormsBlockChar. Pass and fail texts are looked up before any
 * network call, so a failed lookup ends in the catch block with status 1.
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

public class EBSCheckFormsBlockChar {
    public static final String RCS_ID = "$Header: EBSCheckFormsBlockChar.java 120.0.12020000.6 2019/04/12 04:34:15 jdoe noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.configchecks");
    private static final String BASE_URL_PROFILE_CODE = "APPS_FRAMEWORK_AGENT";
    private static final String NODE_TRUST_LEVEL = "NODE_TRUST_LEVEL";
    private static PrintStream System_out = System.out;
    
    public static void main(String[] args){
        AppsContext ctx = null;
        try{
            ctx = new AppsContext();
            String baseUrl = ctx.getProfileStore().getProfile(BASE_URL_PROFILE_CODE);
            String nodeTrustLevel = ctx.getProfileStore().getProfile(NODE_TRUST_LEVEL);
            String messageToPrint_fail =new Message("FND","SEC_CONFIG_FORMS_BLK_FAIL").getMessageText(ctx.getResourceStore());
            String messageToPrint_Pass =new Message("FND","SEC_CONFIG_FORMS_BLK_PASS").getMessageText(ctx.getResourceStore());
            // A trust level of "3" ends the run with status 0 before any request is made, so such
            // nodes are reported as skipped rather than failed.
            if("3".equals(nodeTrustLevel)){
                System_out.println(baseUrl+" is an External Node, Hence skipping this check and Exiting !!!");
                System.exit(0);
            }
            // An unset profile, or one whose value is its own code string, exits 1 without
            // printing anything.
            if(baseUrl == null || "APPS_FRAMEWORK_AGENT".equals(baseUrl)){
                System.exit(1);
            }
            if(!checkRobotsUrl(baseUrl)){
                System.exit(1);
            }
            if(!checkFormsBlockChar(baseUrl)){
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
    
    private static boolean checkFormsBlockChar(String baseUrl)throws java.io.IOException{
        boolean retCode = true;
        // The '<' goes into the query unencoded, and a connection failure raised by
        // getResponseCode below propagates as IOException to main.
        HttpURLConnection con = (HttpURLConnection) new URL(baseUrl+"/forms/frmservlet?p=<").openConnection();
        con.setRequestMethod("GET");
        int http_response_code = con.getResponseCode();
        // A 4xx status is a rejection of the request, so the check passes without reading a body.
        // For a status of 500 or above getInputStream throws IOException, which reaches main and
        // exits 1.
        if(http_response_code >= 400 && http_response_code < 500){
            return true;
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()));
        String inputLine;
        StringBuffer content = new StringBuffer();
        while ((inputLine = in.readLine()) != null) {
            content.append(inputLine);
        }
        in.close();
        // readLine drops line terminators, so lines are joined directly; lowercasing makes both
        // phrase tests case-insensitive.
        String responseWithoutNewLines = content.toString().toLowerCase();
        // A readable non-4xx response passes only if its body contains either marker phrase; any
        // other page is taken as the character being accepted, and the check fails.
        if(responseWithoutNewLines.contains("restricted")||responseWithoutNewLines.contains("URL validation failed".toLowerCase())){
            retCode = true;
        } else {
            retCode = false;
        }
        return retCode;
    }
    
    private static boolean checkRobotsUrl(String baseUrl)throws java.io.IOException{
        HttpURLConnection con = (HttpURLConnection) new URL(baseUrl+"/robots.txt").openConnection();
        con.setRequestMethod("GET");
        // Any status other than 200 stops the run; a 200 body must contain the phrase, matched
        // after lowercasing, before the Forms probe is sent.
        if(con.getResponseCode()==200){
            BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()));
            String inputLine;
            StringBuffer content = new StringBuffer();
            while ((inputLine = in.readLine()) != null) {
                content.append(inputLine);
            }
            String responseWithoutNewLines = content.toString().toLowerCase();
            if( !responseWithoutNewLines.contains("wellbehaved webcrawlers") ){
                System_out.println("[ERROR] Unexpected response");
                return false;
            }
        } else{
            System_out.println("[ERROR] Cannot connect to "+baseUrl);
            return false;
        }
        return true;
    }
}
