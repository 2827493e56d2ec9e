/*
 * Keeps an ordered list of Component objects and applies XML output, association loading and debug
 * printing to each element in list order. Lookups are linear scans. loadAssoc hands one shared
 * hash to every component, so existence checks already confirmed for a key are not repeated, and
 * the first BflowLoadException stops the remaining components.
 */
package oracle.apps.fnd.oam.bizflow.bobj;

import com.sun.java.util.collections.ArrayList;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Hashtable;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.jdbc.OracleDriver;

public class ComponentList
{
    public static final String RCS_ID="$Header: ComponentList.java 120.2 2008/01/10 16:47:12 devuser ship $";

    private ArrayList mList;
    private static boolean DEBUG=true;

    public ComponentList()
    {
        mList = new ArrayList();
    }

    public void clear()
    {
        if( ! mList.isEmpty() )
            mList.clear();
    }

    /**
     * Returns the backing list itself, so changes made through it change this ComponentList.
     */
    public ArrayList getList()
    {
        return mList;
    }

    public Component get(int i)
    {
        return (Component)mList.get(i);
    }

    /**
     * Linear search for the first component with the same type, application ID and component ID,
     * returning null if none matches. A null or empty sCompType, or a component with a null or
     * empty type, never matches.
     */
    public Component get(String  sCompType, int nAppID, int nCompID )
    {
        Component comp = null;
        
        for (int i = 0; i < size(); i++)
        {
            Component thisComp = get(i);
            String tmpCompType = thisComp.getComponentType();
        	int tmpAppKey = thisComp.getApplicationID();
        	int tmpCompKey = thisComp.getComponentID();
        
        	if(!JavaUtil.isNullOrEmpty(tmpCompType) && !JavaUtil.isNullOrEmpty(sCompType))
        	{
        		if (tmpCompType.equals(sCompType) && (tmpAppKey == nAppID) && (tmpCompKey == nCompID) )
        		{
        			comp = thisComp;
        			break;
        		}
        	}
        }
        
        return comp;
    }

    /**
     * Returns a new list of up to iRange components starting at iStart. Example: with 5
     * components, getList(3, 4) returns items 3 and 4, while a start below 0 or at or past the end
     * returns an empty list.
     */
    public ArrayList getList(int iStart, int iRange)
    {
        ArrayList newList = new ArrayList();
        int iArrayEnd = mList.size();

        if (iStart  < 0 || iStart >= iArrayEnd)
        {
                return newList;
        }

        // Setting i past iRange ends the loop as soon as the end of the backing list is reached.
        for (int i = 0; i < iRange; i++)
        if ( (iStart+i) < iArrayEnd)
            newList.add(mList.get(iStart+i));
        else
            i = iRange+1;

        return newList;
    }

    public void addToList(Component o)
    {
        mList.add(o);
    }

    public void addToList(ComponentList newList)
    {
        if (newList != null)
            for(int i=0; i < newList.size() ; i++)
                addToList(newList.get(i));
    }

    public void removeFromList(Component o)
    {
        mList.remove(o);
    }

    /**
     * Membership goes through indexOf, so matching follows the components' equals method; a null
     * argument is reported as absent without a search.
     */
    public boolean exists(Component o)
    {
        boolean bResult = false;
        if( o != null )
        {
            int temp = mList.indexOf(o);
            if( temp >= 0 )
                bResult = true;
        }
        return bResult;
    }

    public int size()
    {
        return mList.size();
    }

    public boolean isEmpty()
    {
        return mList.isEmpty();
    }

    protected void toXML(StringBuffer sb, Bflow parent)
    {
        for( int i = 0; i < size(); i++ )
        {
            Component test = get( i );
            test.toXML( sb, parent ); // passing parent so that the display order for this parent is written
        }
    }

    /**
     * The same hash and custom mode go to every component in list order, and an exception from one
     * component stops the rest.
     */
    protected void loadAssoc( Connection conn, Bflow parent, String sCustomMode, Hashtable loadedComponentHash )
        throws BflowLoadException
    {
        for( int i = 0; i < size(); i++ )
        {
            Component test = get( i );
            test.loadAssoc( conn, parent, sCustomMode, loadedComponentHash );
        }
    }

    public void debugPrint()
    {
        for( int i = 0; i < size(); i++ )
        {
            Component f = get( i );
            Logger.systemOutPrintln( f.toString() );
        }
    }

    /**
     * Only opens and closes a connection; no list behaviour is exercised.
     */
    public static void main(String aa[])
    {
        String DB_URL = "jdbc:oracle:thin:@dbhost.example:1523:oam1157";

        try
        {
            Class.forName("oracle.jdbc.OracleDriver");
        }
        catch( ClassNotFoundException e )
        {
        }

        Connection conn = null;
        try
        {
            DriverManager.registerDriver(new OracleDriver());
            conn = DriverManager.getConnection(DB_URL, "apps", "<password>");

            conn.close();
        }
        catch( Exception e )
        {
        }
    }

}
