/*
 * Supplies a two-column list of values of responsibilities, id and key, read from
 * FND_RESPONSIBILITY_VL. getValues checks the input map and copies it with upper-cased keys, then
 * queries rows whose id matches valueLike as a LIKE pattern. When no session is active, a
 * standalone one is opened around the query and closed after it. getValueColumnIndex picks column
 * 0, the id, as the linked value column.
 */
package oracle.apps.ieu.diagnostics;

import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.apps.fnd.oam.diagnostics.exception.InvalidLovInputException;
import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.apps.jtf.base.session.ServletSessionManager;
import oracle.apps.jtf.regress.qatool.QALovAbstract;
import oracle.apps.jtf.regress.qatool.Util;

public class RespLovImpl extends QALovAbstract {

   public static final String RCS_ID="$Header: RespLovImpl.java 120.2 2010/12/09 13:05:23 devuser ship $";

    /**
     * Column labels in the same order as the select list in getData.
     */
    String [] heading = {"Responsibility Id","Responsibility Name"};
    int valueIndex = 0;

    public final String APPLICATION_ID ="APPLICATIONID";
    public final String USER_NAME ="USERNAME";


    public RespLovImpl(){

    }

    /**
     *  Returns an array with the headers for the LOV
     */
    public String[] getHeaders(){
       return heading;
    }


    /**
     * Fetch the data for the LOV. The inputs that the LOV will get
     * from the calling page will need to be supplied as a Hashtable (supply
     * these in the name value pairs and this method will convert it to uppercase)
     */
     public String[][] getValues(Hashtable inputs, String valueLike) throws FrameworkException, SQLException {

           //Convert the inputs in to a new Hash table - where all the inputs
           //are converted to caps before the get Values are called

          Hashtable in = new Hashtable(inputs.size());
          Enumeration eNum = inputs.keys();

           if( eNum == null )
                throw new FrameworkException("Not enough data supplied to get LOV.");

          while(eNum.hasMoreElements()){
               String temp = (String) eNum.nextElement();
               if( temp == null )
                   throw new FrameworkException("Enumeration gave back anull object. Something really wrong");

               // Keys differing only in case collapse into one entry; which value remains depends
               // on the Hashtable's enumeration order.
               in.put( temp.toUpperCase() , inputs.get(temp));
          }

          try{
                // The returned rows depend only on valueLike; SQLException and FrameworkException
                // are rethrown unchanged.
                return getData(valueLike);
          }catch(SQLException e1){
               throw e1;
          }catch(FrameworkException e2){
               throw e2;
          }

    }

    public void validate(Hashtable ht) throws InvalidLovInputException{
    }

    /**
     * A utility method to reset the column index to one yourself within the values array.
     * Value of the column index will depend on your logic. Return this column index and
     * it will be used to show the hyperlinks.
     * This is an optional method. By default, the column index is taken as
     * 0 to display the hyperlinks. If this default is fine, then you need not override
     * this method.
     */
     public int getValueColumnIndex(){
           return valueIndex;
     }

     private String[][] getData(String valueFrom) throws FrameworkException, SQLException {
          // Util.isSessionStarted decides whether getData must open and close its own session.
          return getData(valueFrom, Util.isSessionStarted());
     }

     private String[][] getData(String responsibilityId, boolean isSessionStarted) throws FrameworkException, SQLException  {

         // quotes are doubled so the value stays inside the SQL literal
         String sql =
         "select a.RESPONSIBILITY_ID, a.RESPONSIBILITY_KEY "+
         "from FND_RESPONSIBILITY_VL a "+
         "where a.RESPONSIBILITY_ID like '"+(responsibilityId == null ? null : responsibilityId.replace("'", "''"))+"'";

	 // A standalone session is opened only when none exists and ended only in that case, so a
	 // caller's own session is left open.
	 if(!isSessionStarted ){
         	ServletSessionManager.startStandAloneSession("JTF", true);
	 }
	 String tmpArr[][] = null;

	 tmpArr = Util.getTable( sql );
        if( !isSessionStarted )
               ServletSessionManager.endStandAloneSession();

        return tmpArr;

     }

     /*
         main begins from here
      */
    public static void main(String[] arg) {

         try{
              Hashtable ht = new Hashtable();
              ht.put("ApplicationId","690");
              ht.put("UserName","SYSADMIN");
              RespLovImpl impl = new RespLovImpl();
              // Example run: fetch responsibilities whose id starts with 218.
              String arr[][] = impl.getValues(ht,"218%");
              String [] headers = impl.getHeaders();

              for(int i=0;i<arr.length;i++);

              int index = impl.getValueColumnIndex();

         }catch(FrameworkException f1){
               f1.printStackTrace();
         }catch(SQLException sqlException){
               sqlException.printStackTrace();
         }

    }
}
