/*
 * Holds one named port setting: its display name, its value as text, a default and a deprecation
 * flag. validate() parses the value and, unless the port is deprecated, hands the number to
 * checkPortValue(), which subclasses can override to add range checks. isFree() parses the same
 * value and asks PortUtil whether that port is free on a given host. Parsing problems surface as
 * PortValidationException in validate() and as a false result in isFree().
 */
package oracle.apps.fnd.oam.bobj.cln;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.port.PortUtil;

/**
* Represents Port
* 
*/
public class Port
{
    /** the revision string */
    public static final String RCS_ID = "$Header: Port.java 120.0 2005/05/07 10:24:56 appldev noship $";  


    protected String mName = null;	
    protected String mDispName = null;
    protected String mValue = null;
    protected String mDefault;
    protected boolean mIsDeprecated = false;

    /**
     * These are the error codes carried by PortValidationException; validate() and
     * checkPortValue() here only ever raise VE_INVALID_PORT_VAL.
     */
    public static final String VE_INVALID_PORT_VAL   =  "VE_INVALID_PORT_VAL";
    public static final String VE_OCCUPIED_PORT      =  "VE_OCCUPIED_PORT";
    public static final String VE_INVALID_PORT_RANGE =  "VE_INVALID_PORT_RANGE";

    public Port()
    {
    }
  
    public Port( String name, String dispName, String value, String dflt)
    {
   	setName( name );	
   	setDispName( dispName );   
   	setValue( value );	 
        setDefault( dflt );	
    }
		
    public String getName()
    {
    	return mName;
    }
      
    public String getDispName()
    {
    	return mDispName;
    }

    public String getValue()
    {
    	return mValue;
    }

    public String getDefault()
    {
        return mDefault;
    }

    public boolean getIsDeprecated()
    {
        return mIsDeprecated;
    }

    public void setName( String name )
    {
    	mName = name;	
    }
      
    public void setDispName( String dispName )
    {
    	mDispName = dispName;
    }

    public void setValue( String value )
    {
    	mValue = value;
    }

    public void setDefault( String dflt )
    {
        mDefault = dflt;
    }

    public void setIsDeprecated( boolean isdprctd )
    {
        mIsDeprecated = isdprctd;
    }

    /**
     * Parsing uses Integer.parseInt, so "8000" gives 8000. Null, "80a" or a number beyond int
     * range such as "99999999999" throws NumberFormatException to the caller.
     */
    public static int getNumValue( String value ) throws NumberFormatException
    {
        int retVal = -1;

        try
        {
            retVal = Integer.parseInt( value );
            return retVal;
        }
        catch ( NumberFormatException numex )
        {
            throw numex;
        }
    }

    // If no exceptions are thrown, port is valid
    public void validate() throws PortValidationException
    {
        int    tmpVal;

        try
        {
            // A deprecated port skips the range check but must still parse, so "abc" is rejected
            // even when deprecated.
            tmpVal = getNumValue( mValue );
            if ( !getIsDeprecated() )
                checkPortValue( tmpVal );               // throws exception on error
            return;
        }
        catch ( NumberFormatException numEx )
        {
           Logger.println( numEx, 0 );
           // Non-numeric or overflowing values are reported with the same code as a non-positive
           // number.
           throw new PortValidationException( VE_INVALID_PORT_VAL );
        }
    }

    /**
     * The base rule only requires a positive number: 8000 passes, while 0 and -5 throw. Upper
     * limits are left to overriding classes.
     */
    protected void checkPortValue( int val ) throws PortValidationException
    {
        // Port ranges, if any, must be checked by the child.

        if ( val > 0 ) return;  // handling port range limits in child
        else
           throw new PortValidationException( VE_INVALID_PORT_VAL );
    }

    public boolean isFree( String host )
    {
        boolean result = false;
        int tmpVal;

        // No probe happens for a non-numeric or deprecated port; both return false.
        try
        {
            tmpVal = getNumValue( mValue );
            if ( !getIsDeprecated() )
               result = PortUtil.isPortFree( host, tmpVal );
        }
        catch ( NumberFormatException numEx )
        {
           Logger.println( numEx, 0 );
        }
        return result;
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append( " PortName: ").append( getName() ).append(" ");
        sb.append( " Value: "   ).append( getValue() ).append(" ");
        sb.append( " Display Name: ").append( getDispName() ).append(" ");
        sb.append( " Default: " ).append ( getDefault() ).append(" ");

        return sb.toString() ;
    }

}
