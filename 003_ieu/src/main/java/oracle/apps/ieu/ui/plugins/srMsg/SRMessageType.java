/*
 * Shared description of the fields an SRMessage exposes: one String-typed MessageField per code in
 * LOOKUP_CODES. getInstance builds the single instance lazily, init fills the field array, and
 * getField looks up a field by ID.
 */
package oracle.apps.ieu.ui.plugins.srMsg;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.ui.controller.UWQClientController;
import oracle.apps.ieu.ui.msgFramework.MessageField;
import oracle.apps.ieu.ui.msgFramework.MessageTypeIF;

public class SRMessageType implements MessageTypeIF
{

    public static final String RCS_ID =
        "$Header: SRMessageType.java 120.0 2005/06/02 15:45:00 appldev noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.plugins.srMsg");


    public static final String PRIORITY = "PRIORITY";
    public static final String TIME = "TIME";
    public static final String STATUS = "STATUS";
    public static final String TITLE = "TITLE";
    public static final String TEXT = "TEXT";

    /**
     * Order matters: init fills m_fieldList by index 0 to 4 in this order, and m_fieldCount is
     * this array's length.
     */
    public static final String[] LOOKUP_CODES =
    { PRIORITY, TIME, STATUS, TITLE, TEXT };
    public static final String LOOKUP_TYPE = "IEU_UI_MSG";
    private static SRMessageType s_instance = null;
    private static Object s_lock = new Object();

    private MessageField[] m_fieldList = null;
    private int m_fieldCount = LOOKUP_CODES.length;

    private SRMessageType()
    {
        init();
    }

    /**
     * Creation is double-checked under s_lock, so concurrent first calls build a single instance.
     */
    public static SRMessageType getInstance()
    {

        if (s_instance == null)
        {
            synchronized (s_lock)
            {
                if (s_instance == null)
                {
                    s_instance = new SRMessageType();
                }
            }
        }
        return s_instance;
    }

    /**
     * Chooses the field labels. When UWQClientController.getInstance throws, lookups stays null
     * and each code becomes its own label. Otherwise each label is read from lookups by its code,
     * and a code missing from the table gives a null label. Exceptions here are printed, not
     * thrown.
     */
    private void init()
    {
        Hashtable lookups = null;

        // initialize lookup codes
        try
        {
            UWQClientController.getInstance();
            lookups = new Hashtable();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }        
        
        try 
        {
            // initialize field objects
            Class stringClass = Class.forName("java.lang.String");
            m_fieldList = new MessageField[m_fieldCount];
            if (lookups == null)
            {
                m_fieldList[0] = new MessageField( PRIORITY, PRIORITY, stringClass );
                m_fieldList[1] = new MessageField( TIME, TIME, stringClass );
                m_fieldList[2] = new MessageField( STATUS, STATUS, stringClass );
                m_fieldList[3] = new MessageField( TITLE, TITLE, stringClass );
                m_fieldList[4] = new MessageField( TEXT, TEXT, stringClass );            
            }
            else
            {
                m_fieldList[0] = new MessageField( PRIORITY, (String)lookups.get( LOOKUP_CODES[0] ), stringClass );
                m_fieldList[1] = new MessageField( TIME, (String)lookups.get( LOOKUP_CODES[1] ), stringClass );
                m_fieldList[2] = new MessageField( STATUS, (String)lookups.get( LOOKUP_CODES[2] ), stringClass );
                m_fieldList[3] = new MessageField( TITLE, (String)lookups.get( LOOKUP_CODES[3] ), stringClass );
                m_fieldList[4] = new MessageField( TEXT, (String)lookups.get( LOOKUP_CODES[4] ), stringClass );
            }
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
    }

    public MessageField[] getFields()
    {
        return m_fieldList;
    }

    /**
     * Searches the fields in order by ID; a null or unknown ID returns null.
     */
    public MessageField getField( String fieldId )
    {
        MessageField f = null;

        for( int i = 0; i < m_fieldCount; i++ )
        {
            if( ( fieldId != null ) && ( fieldId.equals( m_fieldList[i].getID() ) ) )
            {
                f = m_fieldList[i];
                break;
            }
        }
        return f;
    }

}
