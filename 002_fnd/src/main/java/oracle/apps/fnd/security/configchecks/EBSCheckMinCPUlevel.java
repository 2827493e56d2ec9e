/*
 * Compares the instance's recorded CPU patch level with the latest quarterly level implied by
 * today's date, and passes when the gap in quarters is within the FND_SEC_MIN_CPU_PATCH_LEVEL
 * profile. main builds the pass and fail texts, then calls
 * checkIfPatchLevelIsAboveMinCPUsuggested, which reads the level through a PL/SQL call, derives
 * the current quarter with getLatestCPUBasedOnCurrentDate and measures the gap with
 * getDifferenceInCPUcycles. Exit status is 0 on pass and 1 on fail or on any exception that
 * reaches main.
 */
package oracle.apps.fnd.security.configchecks;

import java.io.PrintStream;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.VersionInfo;

public class EBSCheckMinCPUlevel {
      public static final String RCS_ID = "$Header: EBSCheckMinCPUlevel.java 120.0.12020000.8 2021/06/14 16:39:55 rroe noship $";
      public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.configchecks");
      private static PrintStream System_out = System.out;

      public static void main(final String[] args)
         {
            final AppsContext ctx= new AppsContext();
            final String messageToPrint_Fail =new Message("FND","SEC_CONFIG_MIN_CPU_CHECK_FAIL").getMessageText(ctx.getResourceStore());
            final String messageToPrint_Pass =new Message("FND","SEC_CONFIG_MIN_CPU_CHECK_PASS").getMessageText(ctx.getResourceStore());

             try {
                if(!checkIfPatchLevelIsAboveMinCPUsuggested(ctx)){
                   System_out.println(messageToPrint_Fail +". ");
                   System.exit(1);

                }else{
                 System_out.print(messageToPrint_Pass +". ");
                 System.exit(0);
                }
                    }
              catch(Exception e)
                  {
             	System_out.println(e.getMessage());
                System.exit(1);

                   }
        }


      private static boolean checkIfPatchLevelIsAboveMinCPUsuggested(final AppsContext ctx) throws ParseException
         {
          final Connection connection = ctx.getJDBCConnection();
          final String plsql_block = "begin AD_TRACKABLE_ENTITIES_PKG.get_code_level(:1,:2,:3,:4); end; " ;
          CallableStatement cstmt    = null;
          String cpu;

          try{
	      // Only output parameter 2, read after execute, is used as the level; JDBC needs
	      // parameters 3 and 4 registered as outputs as well before the call runs.
	      cstmt = connection.prepareCall(plsql_block);
	      cstmt.setString(1,"ebscpu");
    	      cstmt.registerOutParameter(2, Types.VARCHAR);
    	      cstmt.registerOutParameter(3, Types.VARCHAR);
    	      cstmt.registerOutParameter(4, Types.VARCHAR);
    	      cstmt.execute();
    	      cpu = cstmt.getString(2);
    	      System_out.println("Current CPU level on instance = " +cpu +". ");
          }
          catch(SQLException e){
         	  e.printStackTrace();
         	  return false;
          }
          finally{
			  try {
            	      if (cstmt != null)
            		  cstmt.close();
                      // The connection is handed back to the context whether or not the call
                      // succeeded.
                      ctx.releaseJDBCConnection();
		  }
		  catch (SQLException e) {
			  e.printStackTrace();
		  }
	   }


	// A null, empty or NOCPU result fails the check without reading the profile.
	if(cpu == null || cpu.length() ==0 || cpu.equals("NOCPU")){
		System_out.println("EBS cpu not found using package AD_TRACKABLE_ENTITIES_PKG. ");
		return false;
	} else{
		// A missing or non-numeric profile value makes parseInt throw NumberFormatException, which
		// main prints before exiting 1.
		final int min_cpu_level = Integer.parseInt((ctx.getProfileStore().getProfile("FND_SEC_MIN_CPU_PATCH_LEVEL")));
        final String latest_cpu = getLatestCPUBasedOnCurrentDate();
        final int diff = getDifferenceInCPUcycles(cpu, latest_cpu);
		// A gap equal to the profile value still passes: with a limit of 2, a gap of 2 passes and
		// a gap of 3 fails.
		if(diff > min_cpu_level){
			return false;
		} else{
			return true;
		}
	}
   }

      private static String getLatestCPUBasedOnCurrentDate(){
		final SimpleDateFormat sdf =  new SimpleDateFormat("yyyy.MM");
		final Date current_date = new java.util.Date();
		String date_in_format = sdf.format(current_date);
		final int year = Integer.parseInt(date_in_format.substring(0,4));
		int month = Integer.parseInt(date_in_format.substring(5));
		// Rounds the month down to the first month of its quarter, so 5 becomes 4 and 12 becomes
		// 10, and returns a string such as Y.4 with no leading zero.
		if(month < 4){
			month = 1;
		}else if(month < 7){
			month = 4;
		}else if(month < 10){
			month = 7;
		}else{
			month = 10;
		}
		return year+"."+month;
      }

      /**
       * Expects each level as a four-digit year, one separator character and a month. It returns
       * the month gap divided by three with integer truncation: Y.1 to Y.7 gives (0*12+6)/3 = 2,
       * and Y.10 to (Y+1).1 gives (12-9)/3 = 1.
       */
      private static int getDifferenceInCPUcycles(final String old_cpu, final String new_cpu){
		int old_cpu_year =  Integer.parseInt(old_cpu.substring(0,4));
		int old_cpu_month =  Integer.parseInt(old_cpu.substring(5));
		int new_cpu_year =  Integer.parseInt(new_cpu.substring(0,4));
		int new_cpu_month =  Integer.parseInt(new_cpu.substring(5));

		return ((((new_cpu_year - old_cpu_year)*12)+(new_cpu_month - old_cpu_month))/3);
      }




}
