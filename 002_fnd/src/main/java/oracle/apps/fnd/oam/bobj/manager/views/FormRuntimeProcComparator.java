package oracle.apps.fnd.oam.bobj.manager.views;

import java.util.Comparator;

import oracle.apps.fnd.oam.bobj.activity.FrmSessionComparator;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;

/**
 * This class compares two FormRuntimeProc objects based on a specified attribute (sorting column)
 * in ascending order.
 */
public class FormRuntimeProcComparator implements Comparator
{
    private int m_compAttrib;
    private static final String clNm="oracle.apps.fnd.oam.bobj.manager.icm.FormRuntimeProcComparator";
    private static final boolean DEBUG=false;

    // For OAM AOL Patching Purposes Only
    public static final String RCS_ID="$Header: FormRuntimeProcComparator.java 120.1 2010/01/15 19:29:04 builduser ship $";

    /**
     *<pre>
     * Constructor for FormRuntimeProcComparator object. Accepts an integer
     * that denotes the sorting column. All the Comparator methods use this 
     * attribute to correctly compare two FormRuntimeProc objects. The valid range 
     * for this argument is specified by all the column names in FormRuntimeProc.
     * </pre>
     *
     * @param compAttrib This denotes the column on which to sort.
     *
     */
    public FormRuntimeProcComparator(int compAttrib)
    {
        // Only column indexes 0 to 9 of FormRuntimeProc are accepted; any other value sorts by
        // PID. Widen this range when a column is added.
        if(compAttrib >= FormRuntimeProc.COL_PID && compAttrib <= FormRuntimeProc.COL_UPDATE)
            m_compAttrib=compAttrib;
        else
            m_compAttrib=FormRuntimeProc.COL_PID;
    }

    /**
     *<pre>
     * This method comparies the two objects based on the sorting column
     * defined in the constructor. The PID attribute is converted to an 
     * integer before doing this comparison. 
     * </pre>
     *
     * @param first the first FormRuntimeProc
     * @param second the second FormRuntimeProc
     * @return 0 if equal, negative if first is smaller, positive if second is smaller.
     */
     public int compare(Object first, Object second)
     {
        int result=0;
        FormRuntimeProc frp1=(FormRuntimeProc)first;
        FormRuntimeProc frp2=(FormRuntimeProc)second;

        switch(m_compAttrib)
        {
            case FormRuntimeProc.COL_PID:
                 String PID1=frp1.getPID();
                 String PID2=frp2.getPID();
                 int pidNum1;
                 int pidNum2;
                 int colon;
                 if(PID1!=null){
                   // A PID may carry a suffix after a colon. Only the number before the first
                   // colon is compared, e.g. "1234:2" sorts as 1234. A null PID sorts as 0, and a
                   // non-numeric prefix makes parseInt throw NumberFormatException.
                   colon=PID1.indexOf(":");
                   if(colon>0)
                       PID1=PID1.substring(0,colon);
                    pidNum1=Integer.parseInt(PID1);
                 }
                 else{
                    pidNum1=0;
                 }

                 if(PID2!=null){
                    colon=PID2.indexOf(":");
                    if(colon>0)
                       PID2=PID2.substring(0,colon);
                    pidNum2=Integer.parseInt(PID2);
                 }
                 else{
                    pidNum2=0;
                 }
                 result = JavaUtil.compare(pidNum1, pidNum2);
                 break;
            // String and timestamp columns are compared with compareTo, so both values must be
            // non-null.
            case FormRuntimeProc.COL_NODE:
                 result = frp1.getNodename().compareTo(frp2.getNodename());
                 break;
            case FormRuntimeProc.COL_PORT:
                 result = frp1.getPort().compareTo(frp2.getPort());
                 break;
            case FormRuntimeProc.COL_MEM:
                 result = JavaUtil.compare(frp1.getMem_usage(), frp2.getMem_usage()); 
                 break;
            case FormRuntimeProc.COL_CPU:
                result=compareCPU(frp1.getCpu_usage(), frp2.getCpu_usage());
                break;
		    case FormRuntimeProc.COL_DURATION:
                 result= FrmSessionComparator.compareDuration(frp1.getDuration(), frp2.getDuration()); 
                 break;
            case FormRuntimeProc.COL_IP:
                 result = frp1.getClient_IP().compareTo(frp2.getClient_IP());
                 break;
            case FormRuntimeProc.COL_USER:
                 result = frp1.getUsername().compareTo(frp2.getUsername());
                 break;
            case FormRuntimeProc.COL_DIAG:
                 result = frp1.getDiagnostics().compareTo(frp2.getDiagnostics());
                 break; 
            case FormRuntimeProc.COL_UPDATE:
                 result = frp1.getLast_update().compareTo(frp2.getLast_update());
                 break;
			default :
				 break;
        }
        return result;
    }
	
	  private int compareCPU(String cpu1, String cpu2)
    {
        if(cpu1 == null)
            cpu1 ="";
        if(cpu2 == null)
            cpu2 = "";

        // Two values with colons are compared as durations, and two without colons as numbers. A
        // value with a colon against one without counts as equal.
        if(cpu1.indexOf(":") >=0 && cpu2.indexOf(":") >=0)
            return FrmSessionComparator.compareDuration(cpu1, cpu2);
        else if(cpu1.indexOf(":") < 0 && cpu2.indexOf(":") < 0)
            return JavaUtil.compare(Float.parseFloat(cpu1), Float.parseFloat(cpu2));
        else
            return 0;
    }
}
