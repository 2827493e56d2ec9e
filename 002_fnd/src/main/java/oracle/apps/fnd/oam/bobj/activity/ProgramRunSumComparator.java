package oracle.apps.fnd.oam.bobj.activity;

import java.util.Comparator;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;

public class ProgramRunSumComparator implements Comparator{
 public static final String RCS_ID = "$Header: ProgramRunSumComparator.java 120.0 2005/05/07 10:14:43 builder noship $";

    private int m_compAttrib;
    private static final String clNm = "oracle.apps.fnd.oam.bobj.systems.ProgramRunSumComparator";

    /**
     * Attribute indexes 0..6 match the COL_ constants of ProgramRunSum; any other value falls back
     * to 0, the application.
     */
    public ProgramRunSumComparator(int i)
    {
        if(i >= 0 && i <= 6)
            m_compAttrib = i;
        else
            m_compAttrib = 0;
        
    }

    public int compare(Object obj1, Object obj2)
    {
        int i = 0;
        ProgramRunSum pars = null;
        ProgramRunSum pars1 = null;
        pars = (ProgramRunSum)obj1;
        pars1 = (ProgramRunSum)obj2;       

        switch(m_compAttrib)
        {
        // Name comparisons are case-sensitive and need non-null names on both sides.
        case 0:
            i = pars.getApplication().compareTo(pars1.getApplication());        
            break;

        case 1:
            i = pars.getProgram().compareTo(pars1.getProgram());
	    break;

        case 2:
            i = JavaUtil.compare(pars.getTotal_duration(), pars1.getTotal_duration());
            break;
            
        case 3:
            i = JavaUtil.compare(pars.getAve_duration(), pars1.getAve_duration());
            break;
        case 4:
             i = JavaUtil.compare(pars.getMin_duration(), pars1.getMin_duration());
            break;
        case 5:
             i = JavaUtil.compare(pars.getMax_duration(), pars1.getMax_duration());
            break;
        case 6:
            i = JavaUtil.compare(pars.getTimes_run(), pars1.getTimes_run());
            break;           
        }       
        return i;
    }  
}
