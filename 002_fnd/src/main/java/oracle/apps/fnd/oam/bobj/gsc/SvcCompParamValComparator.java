/*
 * Orders SvcComponentParamValEO objects by one attribute chosen at construction, for use with
 * sorting code that takes a Comparator. Only the chosen attribute is compared, and equal values
 * give 0, with no secondary key.
 */
package oracle.apps.fnd.oam.bobj.gsc;

import java.util.Comparator;

import oracle.apps.fnd.cp.gsc.server.SvcComponentParamValEO;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;

/**
 * Class <i>SvcCompParamValComparator</i> implements the logic to compare and
 * sort component parameter values by the selected attribute.
 *
 * <i> Key Methods </i> <br>
 * compare()
 */

public class SvcCompParamValComparator implements Comparator

{
    public static final String
    RCS_ID = "$Header: SvcCompParamValComparator.java 120.1 2005/06/21 01:28:04 devuser2 noship $";


    /**
     * Selects which getter compare uses: 0 parameter name, 1 display name, 2 value, 3 allow-reload
     * flag, 4 encrypted flag, 5 description.
     */
    private int m_compAttrib;

    private static final String clNm =
        "oracle.apps.fnd.oam.bobj.gsc.SvcCompParamValComparator";

    private static final boolean DEBUG = false;

//*****************************************************************************
//METHODS
//*****************************************************************************

    public SvcCompParamValComparator(int attrib)
    {
        // An attribute outside 0..5 falls back to 0, so, for example, 7 sorts by parameter name
        // instead of failing.
        if (attrib < 0 || attrib >5)
        {
            m_compAttrib = 0;
        }
        else
            m_compAttrib = attrib;
    }

    public int compare(Object obj1, Object obj2)
    {
        int iRetval = 0;
        // Both arguments are cast without checking, so any other type causes a ClassCastException.
        SvcComponentParamValEO c1 = (SvcComponentParamValEO)obj1;
        SvcComponentParamValEO c2 = (SvcComponentParamValEO)obj2;

        switch (m_compAttrib)
        {
            case 0:
                iRetval = JavaUtil.compare(c1.getParameterName(),
                                                 c2.getParameterName());
                break;
            case 1:
                iRetval = JavaUtil.compare(c1.getParameterDisplayName(),
                                                 c2.getParameterDisplayName());
                break;
            case 2:
                iRetval = JavaUtil.compare(c1.getParameterValue(),
                                                 c2.getParameterValue());
                break;
            case 3:
                iRetval = JavaUtil.compare(c1.getAllowReloadFlag(),
                                                 c2.getAllowReloadFlag());
                break;
            case 4:
                iRetval = JavaUtil.compare(c1.getEncryptedFlag(),
                                                 c2.getEncryptedFlag());
                break;
            case 5:
                iRetval = JavaUtil.compare(c1.getParameterDescription(),
                                                 c2.getParameterDescription());
                break;
        }
        // The switch covers every value the constructor allows, so iRetval's initial 0 is never
        // the result by default.
        return iRetval;

    }

}
