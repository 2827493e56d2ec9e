package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.collection.ArrayAttributeMap;

/**
 * Subclass of ArrayAttributeMap that bases its <CODE>getAttribute()</CODE> result
 * on <CODE>putAttribute()</CODE> flags.  That is, an indexed attribute that was
 * never put returns <NULL> without asking the super class.
 *
 * A few frequently used bean attributes are additionally kept in fields.
 */
public final class OAFlaggedAttributeMap extends ArrayAttributeMap
{
    public static final String RCS_ID = 
        "$Header: OAFlaggedAttributeMap.java 120.3 2005/09/01 10:09:50 accttwo noship $";

    /**
     * Registers the version string with VersionInfo when the class is loaded.
     */
    public static final boolean RCS_ID_RECORDED=
      VersionInfo.recordClassVersion(RCS_ID,
                                     "oracle.apps.fnd.framework.webui");
    
    public OAFlaggedAttributeMap()
    {
      super();
    }

    public OAFlaggedAttributeMap (int count)
    {
      super(count);
    }

    public OAFlaggedAttributeMap(int count, int minUsedDomain)
    {
        super(count, minUsedDomain);
    }

    //
    // Cached attributes are returned from their fields; all others
    // go through the flags and then the super-class.
    //
    public Object getAttribute(RenderingContext context, AttributeKey attrKey)
    {
      // Cached keys are matched by identity and answered from their fields, without checking
      // flags. A cached key that was never put returns the field's initial null.
      if( attrKey == OAWebBeanConstants.APPLICATION_MODULE )
      {
        return mApplicationModule;
      }

      if( attrKey == OAWebBeanConstants.PARENT )
      {
        return mParent;
      }

      if (attrKey == OAWebBeanConstants.STYLE)
      {
        return mStyle;
      }
      
      if (attrKey == OAWebBeanConstants.STANDALONE)
      {
        return mStandAlone;
      }
      if (attrKey == OAWebBeanConstants.APPLICATION_MODULE_DEFINITION_NAME)
      {
        return mAppModDefName;
      }

      if (attrKey == OAWebBeanConstants.APPLICATION_MODULE_USAGE_NAME)
      {
        return mAppModUsageName;
      }

      if (attrKey == OAWebBeanConstants.VIEW_USAGE_NAME)
      {
        return mViewUsageName;
      }

      if (attrKey == OAWebBeanConstants.UI_NODE_NAME)
      {
        return mUINodeName;
      }
      
      //
      // Use the integer index of the attribute key to check whether
      // the key was ever put before asking the super-class.
      // Keys without an index are always looked up in the super-class.
      int  bit = attrKey.getAttributeIndex();
      // Bit i of _flags marks index i as put, so index 5 tests mask 32. A long shift uses only the
      // low six bits, so flags are distinct for indices 0 to 63 only. An index of 64 shares the
      // bit of index 0.
      if (bit>-1 && (_flags & (1L<<bit)) == 0)
      {
        return null;
      }
      
      return super.getAttribute(context, attrKey);
    }

    //
    // Cache the value of a commonly used attribute, flag the key's
    // index and always store the value in the super-class.
    //
    protected void putAttribute(AttributeKey attrKey, Object value)
    {
      // At most one cached field matches, because keys are compared by identity.
      if( attrKey == OAWebBeanConstants.APPLICATION_MODULE )
      {
        mApplicationModule = value;
      }
      else if( attrKey == OAWebBeanConstants.PARENT )
      {
        mParent = value;
      }

      else if ( attrKey == OAWebBeanConstants.STYLE)
      {
        mStyle = value;      
      }
      
      else if (attrKey == OAWebBeanConstants.STANDALONE)
      {
        mStandAlone = value;      
      }
      else if (attrKey == OAWebBeanConstants.APPLICATION_MODULE_DEFINITION_NAME)
      {
        mAppModDefName = value;
      }
      else if (attrKey == OAWebBeanConstants.APPLICATION_MODULE_USAGE_NAME)
      {
        mAppModUsageName = value;      
      } 
      else if (attrKey == OAWebBeanConstants.VIEW_USAGE_NAME)
      {
        mViewUsageName = value;      
      }
      else if (attrKey == OAWebBeanConstants.UI_NODE_NAME)
      {
        mUINodeName = value;      
      }
     
      // Every put, cached or not, sets the flag and stores the value in the super-class, so both
      // lookup paths see the same value.
      int  bit = attrKey.getAttributeIndex();
      if (bit>-1)
      {
         _flags |= (1L<<bit);
        }
        super.putAttribute(attrKey, value);

    }

    //
    // Clear the cached value and the key's flag. For indexed keys the
    // super-class is only asked to remove the attribute if its flag was set.
    //
    protected void removeAttribute(AttributeKey attrKey)
    {
      // The cached field is cleared first, so it is null even when the early return below skips
      // the super-class.
      if( attrKey == OAWebBeanConstants.APPLICATION_MODULE )
      {
        mApplicationModule = null;
      }
      else if( attrKey == OAWebBeanConstants.PARENT )
      {
        mParent = null;
      }
      else if ( attrKey == OAWebBeanConstants.STYLE)
      {
        mStyle = null;      
      }
      
      else if (attrKey == OAWebBeanConstants.STANDALONE)
      {
        mStandAlone = null;      
      }
      else if (attrKey == OAWebBeanConstants.APPLICATION_MODULE_DEFINITION_NAME)
      {
        mAppModDefName = null;
      }
      else if (attrKey == OAWebBeanConstants.APPLICATION_MODULE_USAGE_NAME)
      {
        mAppModUsageName = null;
      }
      else if (attrKey == OAWebBeanConstants.VIEW_USAGE_NAME)
      {
        mViewUsageName = null;
      }
      else if (attrKey == OAWebBeanConstants.UI_NODE_NAME)
      {
        mUINodeName = null;
      }

      int bit = attrKey.getAttributeIndex();
      if (bit >-1)
      {
        // The flag is known to be set when XOR runs, so XOR only clears it.
        long mask = (1L<<bit);    
        // remove only if attribute is found
        if ((_flags & (mask))==0)
          return;

          _flags ^=mask;
        }
        // Keys without an index (negative) always reach the super-class removal.
        super.removeAttribute(attrKey);
    }

    /**
     * One bit per attribute index that has been put and not yet removed.
     */
    private long   _flags;

    //The following members hold the commonly used values for the various attributes. This is
    //to avoid the call to super.getAttribute().
    //If any changes are made ensure that the corresponding change is made in the 
    //put/remove.*Attribute functions.

    //cached attributes begin  
    private Object mApplicationModule=null;
    private Object mParent=null;
    private Object mStyle=null;
    private Object mStandAlone=null;
    private Object mAppModDefName = null;
    private Object mAppModUsageName = null;
    private Object mViewUsageName = null;
    private Object mUINodeName = null;
    //cached attributes end 
}
