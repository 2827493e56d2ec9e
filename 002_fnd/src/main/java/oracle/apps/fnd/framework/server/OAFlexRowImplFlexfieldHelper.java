/*
 * Base for row-level flexfield helpers: it wraps a row's attribute list and, once
 * initRowImplFlexfieldHelper has run, keeps one wrapper per local flexfield tag of the definition.
 * Tags starting with "DFF" get a descriptive wrapper and tags starting with "KFF" get a key
 * wrapper. Wrappers read and write row values through this class, which turns dates and numbers
 * into canonical strings. They also reach properties and column-to-attribute mappings through the
 * definition helper. Subclasses supply the AppsContext, the transaction and storage for transient
 * values. initRowImplFlexfieldHelper must run before the other methods, because it sets the
 * definition helper and the wrapper map they use.
 */
package oracle.apps.fnd.framework.server;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OANLSServices;
import oracle.jbo.AttributeList;
import oracle.jbo.server.RowImpl;

abstract class OAFlexRowImplFlexfieldHelper
{
  public static final String RCS_ID="$Header: OAFlexRowImplFlexfieldHelper.java 120.8 2006/05/24 20:33:40 atgops1 noship $";
  public static final boolean RCS_IDRECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.server");

  OAFlexRowImplFlexfieldHelper(RowImpl rowImpl)
  {
    // A RowImpl is used only through its AttributeList view for all reads and writes.
    this((AttributeList)rowImpl);
  }


  OAFlexRowImplFlexfieldHelper(AttributeList rowImpl)
  {
    mRowImpl = rowImpl;
  }


  final void initRowImplFlexfieldHelper(OAFlexDefImplFlexfieldHelper
                                          defImplFlexfieldHelper)
  {
    if (defImplFlexfieldHelper != null)
    {
      mDefImplFlexfieldHelper = defImplFlexfieldHelper;

      // Call out to the DefImpl helper so it can initialize anything that
      // has needed to happen


      mDefImplFlexfieldHelper.prepareDefImpl(getAppsContext());

      // Initialize the individual wrappers during creation, based on the
      // localFlexfieldTags in the Entity Definition.
      mFlexfieldWrappers = createFlexfieldWrappers();
    }
    else
    {
      // With no definition helper the map is empty, so defaultFlexfields and validateFlexfields do
      // nothing and every tag lookup is reported as missing.
      mFlexfieldWrappers = new HashMap(0);
    }
  }


  abstract AppsContext getAppsContext();

  abstract OADBTransactionImpl getOADBTransactionImpl();

  private HashMap createFlexfieldWrappers()
  {
    List localFlexfieldTagList = mDefImplFlexfieldHelper.getLocalFlexfieldTags();

    HashMap flexT0FlexfieldWrappersMap =
        new HashMap(localFlexfieldTagList.size());

    for(int i = 0; i < localFlexfieldTagList.size(); i++)
    {
      String localFlexfieldTag = (String)localFlexfieldTagList.get(i);

      // A tag with neither prefix gets no wrapper; for example, the tags "DFF1" and "KFF1" give a
      // map of two entries.
      if (localFlexfieldTag.startsWith("DFF"))
      {
        // Descriptive Flexfield
        flexT0FlexfieldWrappersMap.put(localFlexfieldTag,
                                             new OAFlexRowImplDFFWrapper(
                                               this, localFlexfieldTag));
      }
      else if (localFlexfieldTag.startsWith("KFF"))
      {
        // Key Flexfield
        flexT0FlexfieldWrappersMap.put(localFlexfieldTag,
                                            new OAFlexRowImplKFFWrapper(this,
                                              localFlexfieldTag));
      }
    }


    return flexT0FlexfieldWrappersMap;
  }


  // Canonical String Conversion Routine
  private static String objectToCanonicalString(Object object)
  {
    String value = null;

    // Null stays null, so callers must tell an empty attribute apart from an empty string.
    if (object != null)
    {
      // Date and number values are formatted using canonical formatting.

      if (object instanceof java.sql.Timestamp)
      {
        value = OANLSServices.dateToCanonical((java.sql.Timestamp)object);
      }
      else if (object instanceof oracle.jbo.domain.Number)
      {
        value =
        OANLSServices.NumberToCanonical((oracle.jbo.domain.Number)object);
      }
      else
      {
        value = object.toString();
      }
    }

    return value;
  }


  /**
   * The column name already includes any alias prefix; the DFF wrapper's listener adds that prefix
   * before calling here.
   */
  final String getAttributeAsStringByColumnName(String columnName)
  {
    // Look up the attribute by its column name.
    int attributeNumber =
      mDefImplFlexfieldHelper.getAttributeIndexByColumnName(columnName);
    Object object = mRowImpl.getAttribute(attributeNumber);

    return objectToCanonicalString(object);
  }


  final String getAttributeAsString(String attributeName)
  {
    Object object = mRowImpl.getAttribute(attributeName);

    return objectToCanonicalString(object);
  }


  final Integer getAttributeAsInteger(String attributeName)
    throws NumberFormatException
  {
    Integer integer = null;
    Object object = mRowImpl.getAttribute(attributeName);

    if (object != null)
    {
      // intValue drops any fraction. Other objects are parsed from toString, so "12" gives 12,
      // while "1.5" throws NumberFormatException.
      if (object instanceof oracle.jbo.domain.Number)
      {
        integer =
        new Integer(((oracle.jbo.domain.Number)object).intValue());
      }
      else
      {
        // Other object types, we don't make any promises as to conversion.
        integer = new Integer(object.toString());
      }
    }

    return integer;
  }

  final oracle.jbo.domain.Number getAttributeAsNumber(String attributeName)
    throws NumberFormatException
  {
    oracle.jbo.domain.Number number = null;
    Object object = mRowImpl.getAttribute(attributeName);

    if (object != null)
    {
      if (object instanceof oracle.jbo.domain.Number)
      {
        number = ((oracle.jbo.domain.Number)object);
      }
      else
      {
        // Other object types, we don't make any promises as to conversion.
        try
        {
          number = new oracle.jbo.domain.Number(object.toString());
        }
        catch (java.sql.SQLException sqle)
        {
          // The SQLException from the Number constructor is rethrown as NumberFormatException, so
          // callers handle the same exception type as getAttributeAsInteger.
          throw new NumberFormatException(sqle.getMessage());
        }
      }
    }

    return number;
  }


  abstract Object getFlexTransientAttribute(String attributeName);


  abstract void setFlexTransientAttribute(String attributeName,
                                          Object attributeValue);


  /**
   * Not final, unlike most helpers here, so a subclass can change how segment values are written
   * back.
   */
  void setAttribute(String attributeName, Object attributeValue)
  {
    mRowImpl.setAttribute(attributeName, attributeValue);
  }

  final OAFlexRowImplFlexfieldWrapper getFlexfieldWrapperByFlexfieldTag(
        String flexfieldTag)
  {
    OAFlexRowImplFlexfieldWrapper flexfieldWrapper =
      (OAFlexRowImplFlexfieldWrapper)mFlexfieldWrappers.get(flexfieldTag);

    // A tag with no wrapper, or a null tag from an untagged attribute, is passed to raiseException
    // instead of being handed to the caller.
    if (flexfieldWrapper == null)
    {
      OAFlexUtilities.raiseException(this,
                                     "GEO: No wrapper for this flexfield Tag: " +
                                     flexfieldTag);
    }

    return flexfieldWrapper;
  }


  final void defaultFlexfields()
  {
    // HashMap order is unspecified, so the wrappers are defaulted in no fixed order.
    for(Iterator flexfieldWrappers =
          mFlexfieldWrappers.values().iterator();
        flexfieldWrappers.hasNext(); )
    {
      OAFlexRowImplFlexfieldWrapper flexfieldWrapper =
        (OAFlexRowImplFlexfieldWrapper)flexfieldWrappers.next();

      flexfieldWrapper.defaultFlexfield();
    }
  }


  final void validateFlexfields()
  {
    // Each wrapper validates on its own; a DFF wrapper skips validation when its anchor value is
    // null.
    for(Iterator flexfieldWrappers =
          mFlexfieldWrappers.values().iterator();
        flexfieldWrappers.hasNext(); )
    {
      OAFlexRowImplFlexfieldWrapper flexfieldWrapper =
        (OAFlexRowImplFlexfieldWrapper)flexfieldWrappers.next();

      flexfieldWrapper.validateFlexfield();
    }
  }


  final String getAttributeNameByColumnName(String columnName)
  {
    return mDefImplFlexfieldHelper.getAttributeNameByColumnName(columnName);
  }


  final String getFlexfieldTagByAttributeName(String attributeName)
  {
    return mDefImplFlexfieldHelper.getFlexfieldTagByAttributeName(
      attributeName);
  }


  final String getRequiredProperty(String propertyNameSuffix)
  {
    return mDefImplFlexfieldHelper.getRequiredProperty(propertyNameSuffix);
  }


  final String getProperty(String propertyNameSuffix)
  {
    return mDefImplFlexfieldHelper.getProperty(propertyNameSuffix);
  }

  /**
   * The row whose attribute values the wrappers read and write.
   */
  private AttributeList mRowImpl;
  private OAFlexDefImplFlexfieldHelper mDefImplFlexfieldHelper;

  /**
   * Maps each flexfield tag string to its wrapper; it is filled once in
   * initRowImplFlexfieldHelper.
   */
  private HashMap mFlexfieldWrappers;
}
