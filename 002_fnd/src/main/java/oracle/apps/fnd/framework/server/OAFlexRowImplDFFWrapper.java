package oracle.apps.fnd.framework.server;

import java.util.HashSet;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.flexj.DescriptiveFlexfield;
import oracle.apps.fnd.flexj.FlexException;
import oracle.apps.fnd.flexj.FlexListener;
import oracle.apps.fnd.flexj.Segment;
import oracle.apps.fnd.flexj.event.SegmentListener;
import oracle.svc.DataCriteria;
import oracle.svc.dag.DynamicAttributeGroup;

/**
 * Wraps one descriptive flexfield for one row. It loads row attribute values into the
 * DescriptiveFlexfield and writes segment values back to the row.
 */
class OAFlexRowImplDFFWrapper
  extends OAFlexRowImplFlexfieldWrapper
{
  public static final String RCS_ID="$Header: OAFlexRowImplDFFWrapper.java 120.7 2006/05/24 20:33:18 atgops1 noship $";
  public static final boolean RCS_IDRECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.server");


  OAFlexRowImplDFFWrapper(OAFlexRowImplFlexfieldHelper flexFieldHelper,
                         String flexfieldTag)
  {
    super(flexFieldHelper, flexfieldTag);
    // Null when no prefix is configured. The flex listener then uses column names unchanged.
    mColumnAliasPrefix = getProperty("_COLUMN_ALIAS_PREFIX");
  }


  private DescriptiveFlexfield getDescriptiveFlexfield()
  {
    // Built once per wrapper and reused. Its flex and segment listeners are attached only here, at
    // creation.
    if (mDescriptiveFlexfield == null)
    {
      // Create the flexfield object lazily, the first time it is needed.
      String applicationShortName =
        getRequiredProperty("_APPLICATION_SHORT_NAME");

      String descriptiveFlexfieldName =
        getRequiredProperty("_DESCRIPTIVE_FLEXFIELD_NAME");

      AppsContext appsContext = getAppsContext();

      try
      {
        mDescriptiveFlexfield = new DescriptiveFlexfield(
          applicationShortName,
          descriptiveFlexfieldName,
          appsContext);

        // Listen to the DFF
        mDescriptiveFlexfield.setFlexListener(getFlexListener());

        // Listen to each segment in the DFF
        SegmentListener segmentListener = getSegmentListener();

        for(int i = 0; i < mDescriptiveFlexfield.getSegmentCount(); i++)
        {
          mDescriptiveFlexfield.getSegment(i).addSegmentListener(
            segmentListener);
        }
      } // try

      catch (FlexException fe)
      {
        OAFlexUtilities.raiseException(this,
                                       fe.getErrorStack().getAllMessages());
      }
    } // if mDescriptiveFlexfield is null

    return mDescriptiveFlexfield;
  } // getDescriptiveFlexfield


  void defaultFlexfield()
  {
    try
    {
      DescriptiveFlexfield descriptiveFlexfield =
        getDescriptiveFlexfield();

      descriptiveFlexfield.defaultValues();
      // Writes the defaulted segment values and the anchor value back into the row attributes.
      unloadDescriptiveFlexfield();
    }
    catch (FlexException fe)
    {
      OAFlexUtilities.raiseException(this,
                                     fe.getErrorStack().getAllMessages());
    }
  } // defaultFlexfield


  void validateFlexfield()
  {
    try
    {
      // Check to see if we need to validate.
      if (getAnchorAttributeValue() == null)
      {
        // No incoming values, so leave null and return.
        return;
      }

      DescriptiveFlexfield descriptiveFlexfield =
        loadDescriptiveFlexfield();

      // Clearing the anchor means later calls return early until the anchor is set again.
      if (descriptiveFlexfield.validateValues())
      {
        // Clear the anchor attribute
        setAnchorAttributeValue(null);
      }
      else
      {
        // One of the segments has failed validation. Raise an error.

        OAFlexUtilities.raiseException(this, getAllFlexfieldErrors(descriptiveFlexfield));
      }
    }
    catch (FlexException fe)
    {
      OAFlexUtilities.raiseException(this,
                                     fe.getErrorStack().getAllMessages());
    }
  } // validateFlexfield


  private DescriptiveFlexfield
  loadDescriptiveFlexfield()
  {
    DescriptiveFlexfield descriptiveFlexfield =
      getDescriptiveFlexfield();

    // Values are loaded only when the dirty flag is set, so repeated calls without changes reuse
    // the loaded values.
    if (isDirty())
    {
      // Load the values into this descriptive flexfield
      try
      {
        descriptiveFlexfield.loadValues();
      }
      catch (FlexException fe)
      {
        OAFlexUtilities.raiseException(this,
                                       fe.getErrorStack().getAllMessages());
      }

      // Reset the dirty flag
      setDirty(false);
    }

    return descriptiveFlexfield;
  }


  private void unloadDescriptiveFlexfield()
  {
    // Now go through each of the segments,
    // and reconstruct the value of the BC4J attribute based on what's in
    // the DFF. DFF flattens the attributes that are not in its framework, but
    // we have persistent storage in our attribute columns, so unflatten
    // the columns using the DFF.

    DescriptiveFlexfield descriptiveFlexfield = getDescriptiveFlexfield();

    int segmentCount = descriptiveFlexfield.getSegmentCount();

    for(int i = 0; i < segmentCount; i++)
    {
      Segment segment = descriptiveFlexfield.getSegment(i);
      String columnName = segment.getTableColumn().getName();
      if (mColumnAliasPrefix != null)
      {
        columnName = mColumnAliasPrefix + columnName;
      }
      String attributeName = getAttributeNameByColumnName(columnName);

      String previousValue = getAttributeAsString(attributeName);
      String newValue = segment.getValue().getStorage();

      // Null and empty are treated as equal, so an empty segment does not overwrite a null
      // attribute.
      if (previousValue == null)
      {
        previousValue = "";
      }
      if (newValue == null)
      {
        newValue = "";
      }

      // Skipping equal values avoids a setAttribute call, and any change event it would raise,
      // when nothing differs.
      if (!previousValue.equals(newValue))
      {
        // Only set the attribute / entity attribute if the value has changed.
        setAttribute(attributeName, newValue);
      }
    } // for all the segments in this DFF

    // After finishing updating the individual attributes for this part of the
    // entity, then set the anchor attribute.
    String newAnchorAttributeValue = descriptiveFlexfield.getConcatenatedStorage();

    // Set after all segment attributes, so the anchor reflects their final values.
    setAnchorAttributeValue(newAnchorAttributeValue);

    // The row and the flexfield now agree, so no reload is needed.
    setDirty(false);
  } // unloadDescriptiveFlexfield


  DynamicAttributeGroup
  getDAG(String dagName, DataCriteria dataCriteria,
         OADBTransactionImpl oADBTransactionImpl)
  {
    DynamicAttributeGroup dag =
      OAFlexUtilities.createDFFDAG(
        dagName,
        loadDescriptiveFlexfield(),
        dataCriteria, oADBTransactionImpl);

    return dag;
  }


  void setDAG(DynamicAttributeGroup dag)
  {
    DescriptiveFlexfield descriptiveFlexfield =
      loadDescriptiveFlexfield();

    // Sized to the number of dynamic attributes in the DAG.
    HashSet processedAttributes = new HashSet(dag.getDynamicAttribute().size());

    OAFlexUtilities.setDAG(dag, descriptiveFlexfield, processedAttributes);

    // Segment values are written back before checking which DAG attributes were left unprocessed.
    unloadDescriptiveFlexfield();

    // Clean up the attributes that were not set at the end of the process
    checkForUnprocessedAttributes(dag, processedAttributes);
  } // setDAG


  final FlexListener getFlexListener()
  {
    return mFlexListener;
  }


  private class OAFlexFlexListener
    implements FlexListener
  {
    // Supplies the row's attribute value for a given column name.
    public String getFlexValue(String columnName)
    {
      // If we have a prefix, we'll need to glom it on here.
      String modifiedColumnName = columnName;

      // For example, prefix "P_" and column "C1" read the attribute mapped to "P_C1".
      if (mColumnAliasPrefix != null)
      {
        modifiedColumnName = mColumnAliasPrefix + modifiedColumnName;
      }

      String flexValue = getAttributeAsStringByColumnName(
        modifiedColumnName);

      return flexValue;
    } // getFlexValue
  } // OAFlexFlexListener


  private DescriptiveFlexfield mDescriptiveFlexfield;
  private FlexListener mFlexListener = new OAFlexFlexListener();
  private String mColumnAliasPrefix;
}
