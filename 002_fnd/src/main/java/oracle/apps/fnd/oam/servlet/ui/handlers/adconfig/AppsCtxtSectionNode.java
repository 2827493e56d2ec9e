/*
 * Builds a group name that grows with each call: the first setGroupName stores its argument, and
 * each later call appends ":" plus the new part, so "a" then "b" gives "a:b".
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.adconfig;

public class AppsCtxtSectionNode 
{
   	public static final String RCS_ID = "$Header: AppsCtxtSectionNode.java 120.0 2005/05/07 09:52:20 builduser noship $";
        
        /**
         * Group name of this instance.
         */
        private String group = "";

        /**
         * Default constructor.
         */
	public AppsCtxtSectionNode() 
	{
   	    // Resetting to null makes the first setGroupName store its argument with no leading colon.
   	    group = null;
    }

	public void setGroupName(String g)
	{
            if(group==null)
                group = g;
            else
                group = group+":"+ g;
	}

	public String getGroupName()
	{
            return group;
	}
}
