package oracle.apps.fnd.framework.server;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.flexj.DefinitionException;
import oracle.apps.fnd.flexj.DescriptiveFlexfieldDefinitionFactory;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.util.PropertyChangeEvent;
import oracle.jbo.server.util.PropertyChangeListener;

/**
 * Definition-level flexfield helper for one OAEntityDefImpl. It reads numbered tags (DFF1, DFF2, …
 * then KFF1, KFF2, …) from the definition's properties and tags the attributes they name.
 */
class OAFlexEntityDefImplFlexfieldHelper
  extends OAFlexDefImplFlexfieldHelper
{
  public static final String RCS_ID="$Header: OAFlexEntityDefImplFlexfieldHelper.java 120.7 2006/05/24 20:28:59 atgops1 noship $";
  public static final boolean RCS_IDRECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.server");


  OAFlexEntityDefImplFlexfieldHelper(OAEntityDefImpl entityDefImpl)
  {
    super(entityDefImpl);
    mOAEntityDefImpl = entityDefImpl;

    // Runs during construction, so the DFF/KFF counts and the local tag list are set before any
    // row helper asks for them.
    prepareDefImpl();
  }


  /**
   * Tags must be numbered from 1 with no gaps. The scan stops at the first number whose key
   * property is absent, so DFF1 and DFF3 without DFF2 yields a count of 1.
   */
  private void prepareDefImpl()
  {
    // Check for uniqueness, etc.
    HashSet contextAttributeNameSet = new HashSet(2);
    HashSet dagNameSet = new HashSet(2);
    List localFlexfieldTagList = new ArrayList(2);

    // DFFs First
    int dffCounter = 0;
    String currentTag = null;

    while(true)
    {
      // For example, a counter of 0 gives tag "DFF1" and key "DFF1_CONTEXT_ATTRIBUTE_NAME".
      currentTag = "DFF" + Integer.toString(dffCounter + 1);
      String contextAttributeName = getProperty(currentTag + "_CONTEXT_ATTRIBUTE_NAME");

      if (contextAttributeName == null)
      {
        break;
      }

      // Incremented before the checks, so after the loop it equals the number of tags found.
      dffCounter++;

      // Check context attribute name for uniqueness.
      if (!contextAttributeNameSet.add(contextAttributeName))
      {
        OAFlexUtilities.raiseException(this, getObjectName() +
                                       ": This contextAttribute is already used:" +
                                       contextAttributeName);
      }

      // Check DAG name for uniqueness.
      String dagName = getRequiredProperty(currentTag + "_DAG_NAME");

      if (!dagNameSet.add(dagName))
      {
        OAFlexUtilities.raiseException(this, getObjectName() +
                                       ": This DAG Name is already used:" +
                                       dagName);
      }

      // Get the application short name
      String applicationShortName = getRequiredProperty(currentTag + "_APPLICATION_SHORT_NAME");

      // Get the Descriptive Flexfield name
      String descriptiveFlexfieldName = getRequiredProperty(currentTag + "_DESCRIPTIVE_FLEXFIELD_NAME");

      // Get the (custom Attribute) Attribute Def for the Context
      AttributeDefImpl attributeDefContext = getAttributeDefImplByAttributeName(contextAttributeName);

      // Assign this Context Tag
      setFlexfieldTag(attributeDefContext, currentTag);

      // Add this tag to the List
      localFlexfieldTagList.add(currentTag);
    }

    // The second prepareDefImpl loops from 0 to this count and rebuilds the same tag names, so it
    // must match the tags added to the list.
    setDFFCount(dffCounter);

    // KFFs Second
    int kffCounter = 0;

    while(true)
    {
      currentTag = "KFF" + Integer.toString(kffCounter + 1);
      String ccidAttributeName = getProperty(currentTag + "_CCID_ATTRIBUTE_NAME");

      if (ccidAttributeName == null)
      {
        break;
      }

      kffCounter++;

      // Check CCID attribute name for uniqueness.
      if (!contextAttributeNameSet.add(ccidAttributeName))
      {
        OAFlexUtilities.raiseException(this, getObjectName() +
                                       ": This CCIDAttribute is already used:" +
                                       ccidAttributeName);
      }

      // Check DAG name for uniqueness.
      String dagName = getRequiredProperty(currentTag + "_DAG_NAME");

      if (!dagNameSet.add(dagName))
      {
        OAFlexUtilities.raiseException(this, getObjectName() +
                                       ": This DAG Name is already used:" +
                                       dagName);
      }

      // Get the application short name
      String applicationShortName = getRequiredProperty(currentTag + "_APPLICATION_SHORT_NAME");

      // Get the Key Flexfield code
      String keyFlexfieldCode = getRequiredProperty(currentTag + "_KEY_FLEXFIELD_CODE");

      // Get the (custom Attribute) Attribute Def for the CCID
      AttributeDefImpl attributeDefContext = getAttributeDefImplByAttributeName(ccidAttributeName);

      // Assign this CCID Tag
      setFlexfieldTag(attributeDefContext, currentTag);

      // Add this tag to the List
      localFlexfieldTagList.add(currentTag);
    }

    setKFFCount(kffCounter);

    // The list holds all DFF tags in number order, followed by all KFF tags.
    setLocalFlexfieldTags(localFlexfieldTagList);
  } // prepareDefImpl


  /**
   * Synchronized and guarded by the flag, so column verification and listener registration happen
   * once per definition, even when several rows initialize at the same time.
   */
  synchronized void prepareDefImpl(AppsContext appsContext)
  {
    if (!mEntityDefImplPrepared)
    {
      // Add Columns
      for(int flexfieldTagCounter = 0; flexfieldTagCounter < getDFFCount();
          flexfieldTagCounter++)
      {
        // Rebuilds exactly the tag names found by the constructor's scan.
        String currentTag = "DFF" + Integer.toString(flexfieldTagCounter + 1);
        String contextAttributeName = getRequiredProperty(currentTag + "_CONTEXT_ATTRIBUTE_NAME");
        String columnAliasPrefix = getProperty(currentTag + "_COLUMN_ALIAS_PREFIX");

        // With no prefix configured, column names are compared unchanged.
        if (columnAliasPrefix == null)
        {
          columnAliasPrefix = "";
        }

        // Verify the Context Column Name

        try
        {
          // Get the column usages of the Descriptive Flexfield, based on an
          // application short name and Descriptive Flexfield name.
          com.sun.java.util.collections.List contextColumnList =
            DescriptiveFlexfieldDefinitionFactory.getColumnUsages(
              getRequiredProperty(currentTag + "_APPLICATION_SHORT_NAME"),
              getRequiredProperty(currentTag + "_DESCRIPTIVE_FLEXFIELD_NAME"),
              appsContext);

          // Get the first item, which is the context column
          String contextColumnName = columnAliasPrefix +
                                     (String)contextColumnList.get(0);

          AttributeDefImpl attributeDefImplForContext =
            getAttributeDefImplByAttributeName(contextAttributeName);

          String suppliedContextColumnName =
            attributeDefImplForContext.getColumnName();

          // The expected name is the prefix plus the first column usage. For example, prefix "P_"
          // and usage "C1" give "P_C1", and the context attribute's column must equal that.
          if (!contextColumnName.equals(suppliedContextColumnName))
          {
            OAFlexUtilities.raiseException(this, getObjectName() +
                                           ": Context Attribute is not based on the correct column." +
                                           " Context Attribute Name: " +
                                           contextAttributeName + " Column Name: " +
                                           suppliedContextColumnName +
                                           " Expected Column Name: " +
                                           contextColumnName);
          }

          // Add Context EO Property Change Listener
          addPropertyChangeListener(attributeDefImplForContext);

          // Now go through the rest of the columns, and make sure there are accessors
          // for them.
          for (int columnCounter = 1;
               columnCounter < contextColumnList.size(); columnCounter++)
          {
            // Get this segment column
            String segmentColumnName = columnAliasPrefix +
                                       (String)contextColumnList.get(columnCounter);

            // Segment columns start at index 1, and each prefixed column must map to an entity
            // attribute.
            AttributeDefImpl attributeDefImple =
              getAttributeDefImplByColumnName(segmentColumnName);

            // Set the tag for this attribute
            setFlexfieldTag(attributeDefImple, currentTag);

            // Add an EO Property Change Listener for this segment attribute
            addPropertyChangeListener(attributeDefImple);
          }
        } // try
        catch (DefinitionException de)
        {
          OAFlexUtilities.raiseException(de.getErrorMessage());
        }
      } // for dffCounter

      // CCID attributes were already tagged in the constructor, so here they only get a listener.
      for(int flexfieldTagCounter = 0; flexfieldTagCounter <  getKFFCount();
          flexfieldTagCounter++)
      {
        // Key Flexfields
        // 1. Get the CCID Attribute Name, and look it up
        // 2. If there is a Structure Attribute in the definition, tag it and
        //    listen to it
        // 3. If there is a Data Set Attribute in the definition, tag it and
        //    listen to it
        // The structure and data set attributes are optional.

        String currentTag = "KFF" + Integer.toString(flexfieldTagCounter + 1);

        // CCID
        String ccidAttributeName = getRequiredProperty(currentTag + "_CCID_ATTRIBUTE_NAME");

        AttributeDefImpl ccidAttributeDefImpl =
          getAttributeDefImplByAttributeName(ccidAttributeName);

        // Create an EO Property Change Listener for the CCID Attribute.
        addPropertyChangeListener(ccidAttributeDefImpl);

        // Structure Number
        OAFlexUtilities.GEO_flexj("See if this KFF has Structure Column, Data Set Column.");
        // Both flags are false, so the structure and data set attribute names are read as optional
        // properties.
        boolean structureColumnIsRequired = false;
        boolean dataSetAttributeIsRequired = false;

        String structureAttributeNameKey = currentTag + "_STRUCTURE_NUMBER_ATTRIBUTE_NAME";
        String structureAttributeName = null;

        if (structureColumnIsRequired)
        {
          structureAttributeName =
          getRequiredProperty(structureAttributeNameKey);
        }
        else
        {
          structureAttributeName =
            getProperty(structureAttributeNameKey);
        }

        if (structureAttributeName != null)
        {
          AttributeDefImpl segmentAttributeDefImpl =
            getAttributeDefImplByAttributeName(structureAttributeName);

          // Set the tag
          setFlexfieldTag(segmentAttributeDefImpl, currentTag);

          // Create an EO Property Change Listener for the Structure Attribute.
          addPropertyChangeListener(segmentAttributeDefImpl);
        }

        // Data Set Name
        String dataSetAttributeNameKey = currentTag + "_DATA_SET_ATTRIBUTE_NAME";
        String dataSetAttributeName = null;

        if (dataSetAttributeIsRequired)
        {
          dataSetAttributeName =
          getRequiredProperty(dataSetAttributeNameKey);
        }
        else
        {
          dataSetAttributeName =
            getProperty(dataSetAttributeNameKey);
        }

        if (dataSetAttributeName != null)
        {
          AttributeDefImpl dataSetAttributeDefImpl =
            getAttributeDefImplByAttributeName(dataSetAttributeName);

          // Set the tag
          setFlexfieldTag(dataSetAttributeDefImpl, currentTag);

          // Create an EO Property Change Listener for the Data Set attribute.
          addPropertyChangeListener(dataSetAttributeDefImpl);
        }
      } // for kffCounter

      // Set only after every DFF and KFF tag has been processed.
      mEntityDefImplPrepared = true;
    }
  } // prepareDefImpl


  /**
   * The listener is registered by attribute index on the entity definition. The same static
   * instance is used for every attribute.
   */
  void addPropertyChangeListener(AttributeDefImpl attributeDefImpl)
  {
    mOAEntityDefImpl.addPropertyChangeListener(attributeDefImpl.getIndex(),
                                               mPropertyChangeListener);
  }


  /**
   * Holds no state and works out the row from each event's source, so one instance serves all
   * definitions and rows.
   */
  private static class OAFlexEOPropertyChangeListener
    implements PropertyChangeListener
  {
    public void propertyChange(PropertyChangeEvent pce)
    {
      Object oldValue = pce.getOldValue();
      Object newValue = pce.getNewValue();

      // Ignores null-to-null and equal values. Null-to-value and value-to-null both pass through.
      if (((newValue == null) && (oldValue == null)) ||
          ((newValue != null) && newValue.equals(oldValue)))
      {
        // No change
        return;
      }

      Object newPropertyChangeEOEntity = pce.getSource();

      // Events whose source is not an OAEntityImpl are ignored.
      if (newPropertyChangeEOEntity instanceof OAEntityImpl)
      {
        OAEntityImpl newOAEntityImpl =
          (OAEntityImpl)newPropertyChangeEOEntity;

        String propertyAttributeName = pce.getPropertyName();

        newOAEntityImpl.getFlexfieldHelper().attributeChange(
          propertyAttributeName);
      }
    } // propertyChange
  } // OAFlexEOPropertyChangeListener

  private boolean mEntityDefImplPrepared;
  private OAEntityDefImpl mOAEntityDefImpl;


  private static OAFlexEOPropertyChangeListener mPropertyChangeListener =
    new OAFlexEOPropertyChangeListener();
}
