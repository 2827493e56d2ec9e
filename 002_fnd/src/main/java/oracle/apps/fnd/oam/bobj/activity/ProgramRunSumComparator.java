/*
 * Orders ProgramRunSum objects by the one field chosen at construction: the application or program
 * name as strings, or a duration or the run count through JavaUtil.compare. Both arguments to
 * compare must be ProgramRunSum objects, or the cast fails.
 */
package oracle.apps.fnd.oam.bobj.activity;

import java.util.Comparator;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;

public class ProgramRunSumComparator implements Comparator{
 public static final String RCS_ID = "$Header: ProgramRunSumComparator.java 120.0 2005/05/07 10:14:43 builder noship $";

    private int m_compAttrib;
    private static final String clNm = "oracle.apps.fnd.oam.bobj.systems.ProgramRunSumComparator";

    public ProgramRunSumComparator(int compAttrib)
    {
        // An attribute outside COL_APPS to COL_TIMES falls back to sorting by application.
        if(compAttrib >= ProgramRunSum.COL_APPS && compAttrib <= ProgramRunSum.COL_TIMES)
            m_compAttrib = compAttrib;
        else
            m_compAttrib = ProgramRunSum.COL_APPS;
        
    }

    public int compare(Object obj1, Object obj2)
    {
        int result = 0;
        ProgramRunSum sum1 = null;
        ProgramRunSum sum2 = null;
        sum1 = (ProgramRunSum)obj1;
        sum2 = (ProgramRunSum)obj2;       

        switch(m_compAttrib)
        {
        case ProgramRunSum.COL_APPS:
            // Case-sensitive String order; both objects need a non-null name in the chosen field.
            result = sum1.getApplication().compareTo(sum2.getApplication());        
            break;

        case ProgramRunSum.COL_PROGRAM:
            result = sum1.getProgram().compareTo(sum2.getProgram());
	    break;

        case ProgramRunSum.COL_TOTAL:
            result = JavaUtil.compare(sum1.getTotal_duration(), sum2.getTotal_duration());
            break;
            
        case ProgramRunSum.COL_AVE:
            result = JavaUtil.compare(sum1.getAve_duration(), sum2.getAve_duration());
            break;
        case ProgramRunSum.COL_MIN:
             result = JavaUtil.compare(sum1.getMin_duration(), sum2.getMin_duration());
            break;
        case ProgramRunSum.COL_MAX:
             result = JavaUtil.compare(sum1.getMax_duration(), sum2.getMax_duration());
            break;
        case ProgramRunSum.COL_TIMES:
            result = JavaUtil.compare(sum1.getTimes_run(), sum2.getTimes_run());
            break;           
        }       
        // Would stay 0 only if m_compAttrib matched no case, which the constructor's range check
        // rules out.
        return result;
    }  
}
