package oracle.apps.fnd.framework.server;

import java.util.Collections;
import java.util.List;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.jbo.AttributeDef;
import oracle.jbo.StructureDef;
import oracle.jbo.common.NamedObjectImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Abstract base class for the flexfield helpers of definition objects.
 */
abstract class OAFlexDefImplFlexfieldHelper
{
  public static final String RCS_ID = "$Header: OAFlexDefImplFlexfieldHelper.java 120.10 2006/05/24 20:28:47 atgops1 noship $";
  public static final boolean RCS_IDRECORDED =
    VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.framework.server");

  /**
   * The same definition object is held under two types: named for its properties, and structural
   * for its attributes.
   */
  private NamedObjectImpl mNamedObjectImpl;
  private StructureDef mStructureDef;

  /**
   * Both counts are 0 until their setters are called.
   */
  private int mDFFCount;
  private int mKFFCount;

  // List of local flexfield tags
  private List localFlexfieldTags;

  /**
   * Constructor
   * @param pNamedObject - the defimpl for the view instance
   */
  OAFlexDefImplFlexfieldHelper(NamedObjectImpl pNamedObject)
  {
    mNamedObjectImpl = pNamedObject;
    // The constructor casts its argument, so it must implement StructureDef or a
    // ClassCastException is thrown here.
    mStructureDef = (StructureDef)mNamedObjectImpl;
  }

  /**
   * To be implemented by derived classes.  Prepares the definition
   * for flexfield use.
   */
  abstract void prepareDefImpl(AppsContext pAppsContext);


  /**
   * To be implemented by derived classes.  Called to add property change listener
   * to the attribute defimpl.
   */
  abstract void addPropertyChangeListener(AttributeDefImpl pAttrDefImpl);


  /**
   * Returns the attribute defimpl that is mapped to the column name parameter.
   * @param pColumnName String - database table column name
   **/
  AttributeDefImpl getAttributeDefImplByColumnName(String pColumnName)
  {
    AttributeDefImpl attrDefImpl = null;

    AttributeDef[] attrDefs = mStructureDef.getAttributeDefs();

    if (attrDefs == null)
    {
      OAFlexUtilities.raiseException(this, "GEO: There are no attributes in DefImpl: " + mNamedObjectImpl.getName());
    }

    // First look at the real columns on the table
    for (int i = 0; i < attrDefs.length; ++i)
    {
      String colName = attrDefs[i].getColumnName();

      // Matching ignores case. A real column match wins over any OA_FLEX_COLUMN_NAME property on
      // another attribute.
      if (pColumnName.equalsIgnoreCase(colName))
      {
        attrDefImpl = (AttributeDefImpl) attrDefs[i];
        break; // Found it
      }
    } // for

    // Then look at the column name held in the attribute property
    if (attrDefImpl == null) // Not yet found?
    {
      for (int i = 0; i < attrDefs.length; ++i)
      {
        // Attributes without this property yield null, and equalsIgnoreCase(null) is false, so
        // they are skipped.
        String colName = (String)attrDefs[i].getProperty("OA_FLEX_COLUMN_NAME");

        if (pColumnName.equalsIgnoreCase(colName))
        {
          attrDefImpl = (AttributeDefImpl) attrDefs[i];
          break; // Found it
        }
      } // for
    } // if

    if (attrDefImpl == null)
    {
      OAFlexUtilities.raiseException(this, "GEO: No attribute exists with column name:" + pColumnName);
    }

    return attrDefImpl;
  }


  /**
   * Search the attribute def list for an attribute with the specified name and
   * return it
   * @param pAttrName String - attribute to find
   * @return AttributeDefImpl of attribute with specified name
   */
  AttributeDefImpl getAttributeDefImplByAttributeName(String pAttrName)
  {
    // The lookup is by attribute name, and the result is cast to AttributeDefImpl.
    AttributeDefImpl attrDefImpl = (AttributeDefImpl)mStructureDef.lookupAttributeDef(pAttrName);

    if (attrDefImpl == null)
    {
      OAFlexUtilities.raiseException(this, "GEO: No attribute exists with name:" + pAttrName);
    }

    return attrDefImpl;
  }


  /**
   * Find and return the attribute's index, based on the column name of the attribute.
   * @param pColumnName String - name of database column to which the attribute is mapped
   */
  int getAttributeIndexByColumnName(String pColumnName)
  {
    AttributeDefImpl attrDefImpl = getAttributeDefImplByColumnName(pColumnName);

    return attrDefImpl.getIndex();
  }


  /**
   * Search the attribute defs for the specified column name and return its attribute name
   * @param pColumnName String - column to find
   * @return String - name of the attribute mapped to the column
   */
  String getAttributeNameByColumnName(String pColumnName)
  {
    AttributeDefImpl attrDefImpl = getAttributeDefImplByColumnName(pColumnName);

    // Return the attribute name
    return attrDefImpl.getName();
  }


  /**
   * Returns true if the specified attribute name exists in this definition
   * @param pAttrName String - attribute name
   * @return boolean - true if specified attribute is found
   */
  boolean attributeExists(String pAttrName)
  {
    boolean found = true;

    if (mStructureDef.lookupAttributeDef(pAttrName) == null)
    {
      found = false;
    }

    return found;
  }


  /**
   * Find and return the flexfield tag to which the specified attribute belongs.
   * Raise exception if there is none.
   * @param pAttrName String - name of attribute
   * @return String - flexfield tag
   */
  String getFlexfieldTagByAttributeName(String pAttrName)
  {
    AttributeDefImpl attrDefImpl = getAttributeDefImplByAttributeName(pAttrName);

    String ffTag = getFlexfieldTag(attrDefImpl);

    // A null tag and an empty tag both count as "no flexfield".
    if (ffTag == null || "".equals(ffTag))
    {
      OAFlexUtilities.raiseException(this, "GEO: No Flexfield for attribute : " + pAttrName);
    }

    return ffTag;
  }


  /**
   * Find and return a String from the specified DefImpl object properties
   * @param pName String - name of property to find
   */
  String getProperty(String pName)
  {
    String property = (String)mNamedObjectImpl.getProperty(pName);

    return property;
  }


  /**
   * Find and return a String from the specified DefImpl object properties.
   * Raise exception if it does not exist.
   * @param pName String - name of property to find
   */
  String getRequiredProperty(String pName)
  {
    String property = getProperty(pName);

    if (property == null)
    {
      // The message is prefixed with the definition name so the failing definition can be
      // identified.
      OAFlexUtilities.raiseException(this, getObjectName() + ": GEO: Property " + pName + " does not have value.");
    }

    return property;
  }


  /**
   * Returns the number of DFFs on this definition
   */
  int getDFFCount()
  {
    return mDFFCount;
  }


  /**
   * Sets the number of DFFs on this definition
   * @param pDFFCount integer
   */
  void setDFFCount(int pDFFCount)
  {
    mDFFCount = pDFFCount;
  }


  /**
   * Returns the number of KFFs on this definition
   */
  int getKFFCount()
  {
    return mKFFCount;
  }


  /**
   * Sets the number of KFFs on this definition
   * @param pKFFCount integer
   */
  void setKFFCount(int pKFFCount)
  {
    mKFFCount = pKFFCount;
  }


  /**
   * Returns a list of the local flexfield tags on this definition
   * @return List - list of flexfield tags
   */
  List getLocalFlexfieldTags()
  {
    // Null until setLocalFlexfieldTags is called. After that it is an unmodifiable view, so add or
    // remove calls through it throw UnsupportedOperationException.
    return localFlexfieldTags;
  }


  /**
   * Sets the list of local flexfield tags
   * @param pTagList List
   */
  void setLocalFlexfieldTags(List pTagList)
  {
    // The list must always be immutable
    localFlexfieldTags = Collections.unmodifiableList(pTagList);
  }


  /**
   * Get the flexfield tag for the specified attribute or null if not found
   * @param pAttrDefImpl AttributeDefImpl
   * @return String - flexfield tag
   */
  String getFlexfieldTag(AttributeDefImpl pAttrDefImpl)
  {
    // The tag is stored as an attribute property under the $FLEX$ key, not on the helper itself.
    return (String)pAttrDefImpl.getProperty(OAFlexConstants.ATTRIBUTE_PROPERTY_FLEXFIELD_TAG);
  }


  /**
   * Set the flexfield tag on the attribute def impl
   * @param pAttrDefImpl AttributeDefImpl
   * @param pFFTag String - flexfield tag
   */
  void setFlexfieldTag(AttributeDefImpl pAttrDefImpl, String pFFTag)
  {
    // First check if the flexfield tag already exists
    String ffTag = getFlexfieldTag(pAttrDefImpl);

    // A tag is assigned once. Setting the same tag again does nothing, and a different tag is
    // reported through raiseException.
    if (ffTag == null)
    {
      pAttrDefImpl.setProperty(OAFlexConstants.ATTRIBUTE_PROPERTY_FLEXFIELD_TAG, pFFTag);
    }
    else // Already exists
    {
      // Is it the same property value?
      if (!ffTag.equals(pFFTag))
      {
        // No.  Do not change it.
        OAFlexUtilities.raiseException(this, getObjectName() + ": Attribute " + pAttrDefImpl.getName() + " already belongs to Flexfield " + ffTag + "." +
                                       "\nIt cannot be re-used in Flexfield " + pFFTag);
      }
    }
  }


  /**
   * Returns the name of the definition object
   */
  String getObjectName()
  {
    // This name is used as the prefix in the messages raised by this helper.
    return mNamedObjectImpl.getName();
  }

} // OAFlexDefImplFlexfieldHelper
