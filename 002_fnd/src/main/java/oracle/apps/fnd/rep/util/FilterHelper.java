/*
 * Builds the SQL fragment for an "in" filter, turning one value or a list into numbered bind
 * placeholders and appending the matching values to a bind list owned by the caller.
 */
package oracle.apps.fnd.rep.util;

import java.util.List;

import oracle.apps.fnd.common.VersionInfo;

public class FilterHelper
{
    public static final String RCS_ID = "$Header: FilterHelper.java 120.1 2005/09/02 03:39:02 asmith noship $";
	public static final boolean RCS_ID_RECORDED =
			VersionInfo.recordClassVersion(RCS_ID,
										   "oracle.apps.fnd.rep.util");	

        /**
         * Builds an " in " clause with numbered bind placeholders starting at vindex
         * and adds the bound values to bindVars.
         */
        public static String handleInOperator(Object pValue, int vindex, List bindVars)
        {
            StringBuffer literal = new StringBuffer();
            literal.append(" in ");

            if (pValue instanceof List)
            {
                // Copying the list to an array fixes its order, so placeholder :n and the nth
                // added bind value line up.
                Object[] elements = new Object[((List)pValue).size()];
                ((List)pValue).toArray(elements);
                literal.append(" (");
                for (int i = 0; i < elements.length; i++)
                {
                    if (i != 0)
                        literal.append(",");
                    // vindex is a local copy, so the caller must advance its own index by the list
                    // size. Example: list [a,b] with vindex 3 gives " in  (:3,:4)" and adds a then
                    // b.
                    literal.append(":").append(vindex);
                    vindex++;
                    bindVars.add(elements[i]);
                }
                literal.append(")");
            }            
            else
            {
                // A null scalar binds nothing and returns only " in ".
                if(pValue != null) {
                    literal.append(":"+vindex);
                    bindVars.add(pValue);
                }
            }
            return literal.toString();
        }

}
