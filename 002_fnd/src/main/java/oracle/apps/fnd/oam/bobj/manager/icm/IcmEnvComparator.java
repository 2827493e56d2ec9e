package oracle.apps.fnd.oam.bobj.manager.icm;

import java.util.Comparator;

 /**
	 *  <p>Title: IcmEnvComparator</p>
	 *
	 *  <p>Description: IcmEnvComparator is a class that is responsible for
	 *  comparing two IcmEnv objects.  It is called by the sort routine of
	 *  JavaUtil class. </p>
	 */


	public class IcmEnvComparator implements Comparator {

		public static final String RCS_ID = "$Header: IcmEnvComparator.java 120.0 2005/05/07 10:18:57 builder noship $";

	    private int m_compAttrib;
	    private static final String clNm =
	       "oracle.apps.fnd.oam.bobj.manager.icm.IcmEnvComparator";

	    private static final boolean DEBUG = false;


		/**
		 *  Constructor
		 *
		 * @param attributeName Attribute code to be used to sort the list
		 *        (0 for name, 1 for value)
		 */
	    public IcmEnvComparator(int attributeName)
	    {
			// Codes other than 0 and 1 quietly fall back to sorting by name.
			if( (attributeName < 0) ||
				(attributeName > 1) )
			{
				m_compAttrib = 0;
			}
			else
	        	m_compAttrib = attributeName;
	    }

	    /**
	     *  Comparator used to sort IcmEnv list.
	     *
	     */
	    public int compare(Object obj1, Object obj2)
	    {


				int result = 0;
				IcmEnv env1 = (IcmEnv)obj1;
			 	IcmEnv env2 = (IcmEnv)obj2;

	        switch (m_compAttrib)
	        {

	           case 0:

	              result = env1.getName().compareTo(env2.getName());
	              break;

	           case 1:

	              result = env1.getValue().compareTo(env2.getValue());
	              break;
	        }
	        return result;
	    }
	}
