/*
 * Tests whether the AdminServer still accepts a default password. It runs a Perl provisioning
 * script and feeds it the candidate password on standard input. checkDefaultPasswordChanged reads
 * paths from context variables through ContextUtil, builds the command with getPerlIncludes, runs
 * it and maps its exit code: 9 counts as changed and passes, and any other code fails. main turns
 * the result into exit status 0 or 1 with the matching message.
 */
package oracle.apps.fnd.security.configchecks;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.sql.SQLException;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.oam.diagnostics.util.ContextUtil;

public class EBSCheckWLSDefaultPassword {
      public static final String RCS_ID = "$Header: EBSCheckWLSDefaultPassword.java 120.0.12020000.3 2019/04/16 12:24:16 rroe noship $";
      public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.configchecks");
      private static PrintStream System_out = System.out;

      public static void main(final String[] args)
         {
            final AppsContext ctx= new AppsContext();
            final String messageToPrint_Fail =new Message("FND","SEC_CONFIG_DEF_WLSPSWD_FAIL").getMessageText(ctx.getResourceStore());
            final String messageToPrint_Pass =new Message("FND","SEC_CONFIG_DEF_WLSPSWD_PASS").getMessageText(ctx.getResourceStore());

             try {
                if(!checkDefaultPasswordChanged()){
                   System_out.println(messageToPrint_Fail);
                   System.exit(1);

                }else{
                 System_out.print(messageToPrint_Pass);
                 System.exit(0);
                }
                    }
              catch(Exception e)
                  {
             	System_out.println(e.getMessage());
                System.exit(1);
                   }
        }

      private static boolean checkDefaultPasswordChanged() throws IOException, SQLException, InterruptedException{

    	   final String contextfileLocation = ContextUtil.getContextVariableValue("s_contextfile");
    	   final String perlLocation = ContextUtil.getContextVariableValue("s_adperlprg");
           final String perl5lib = ContextUtil.getContextVariableValue("s_perl5lib");
           final String s_adtop = ContextUtil.getContextVariableValue("s_adtop");
           final String sFileEditionType  = ContextUtil.getContextVariableValue("s_file_edition_type");
           final String fileSeperator = File.separator;
           int exitValue        = 1;
           String default_pass  = "welcome1";
           // The script path is s_adtop followed by patch/115/bin/adProvisionEBS.pl, joined with
           // the platform separator.
           final String adProvisionEBS_V2 = s_adtop+fileSeperator+"patch"+fileSeperator+"115"+fileSeperator+"bin"+fileSeperator+"adProvisionEBS.pl";
           // Runtime.exec(String) splits this string on whitespace into the argument list; the -I
           // options from getPerlIncludes come before the script path.
           final String command = perlLocation+" "+getPerlIncludes(perl5lib)+" "+adProvisionEBS_V2+" ebs-get-serverstatus -contextfile="+contextfileLocation+" -servername=AdminServer -promptmsg=hide";
           final Runtime rt = Runtime.getRuntime();

          Process p = null;
          p = rt.exec(command);
          BufferedWriter bw = null;
          if (p != null) {
 				// Waits 200 ms after start, then writes the password line and flushes it, then
 				// blocks until the script exits.
 				Thread.sleep(200);
 				try {
 				bw = new BufferedWriter(new OutputStreamWriter(p.getOutputStream()));
 				bw.write(default_pass);
 				bw.newLine();
 				bw.flush();
 			    exitValue = p.waitFor();

 				} catch (IOException ex) {
 					System_out.println(ex.toString());
 				} finally {
 					try {
 						bw.close();
 						p.getOutputStream().close();
 					} catch (Exception e) {
 						System_out.println(e.toString());
 					}
 				}

 			}

 		// exit code 9 means the default password was rejected, i.e. it has been changed
 		if (exitValue != 0) {
 			if(exitValue == 9){
 				return true;
 			}
   			else if(exitValue == 3){
 			  // Status 3 only adds this note; the check still fails.
 			  System_out.println("AdminServer is SHUTDOWN");
   			}

 		return false;

 		}


        // Exit code 0, meaning the password was accepted, also fails the check.
        return false ; }

      private static String getPerlIncludes(final String perl5lib)
          {
      		// Each entry between path separators becomes " -I" plus the entry, so a:b on Unix
      		// gives " -Ia -Ib".
      		final String[] perl5libLocations = perl5lib.split(File.pathSeparator);
      		String perl5libString = "";
      		for (int i = 0; i < perl5libLocations.length; i++) {
      			perl5libString += " -I"+perl5libLocations[i];
      		}

      		return perl5libString;
          }
}
