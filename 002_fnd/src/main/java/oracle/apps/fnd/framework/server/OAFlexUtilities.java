/*
 * Builds and applies service-layer dynamic attribute groups (DAGs) for descriptive and key
 * flexfields, with no instance state. On the description path, structure metadata comes from the
 * flexj definition factories, and each segment definition becomes an AttributeDescription under a
 * context DynamicAttribute that carries the structure code. On the data path, createDAG walks a
 * live Flexfield's segments, filters them with a DataCriteria and wraps the non-null values as
 * DynamicAttributes. setDAG goes the other way: it matches DAs to segments by the same generated
 * names and writes ids or converted values back. Failures surface as OAException through the two
 * raiseException overloads.
 */
package oracle.apps.fnd.framework.server;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.flexj.DefinitionException;
import oracle.apps.fnd.flexj.DefinitionNotFoundException;
import oracle.apps.fnd.flexj.DescriptiveFlexfield;
import oracle.apps.fnd.flexj.DescriptiveFlexfieldDefinitionFactory;
import oracle.apps.fnd.flexj.FlexException;
import oracle.apps.fnd.flexj.Flexfield;
import oracle.apps.fnd.flexj.KeyFlexfield;
import oracle.apps.fnd.flexj.KeyFlexfieldDefinitionFactory;
import oracle.apps.fnd.flexj.Segment;
import oracle.apps.fnd.flexj.Value;
import oracle.apps.fnd.flexj.ValueSetDefinitionFactory;
import oracle.apps.fnd.flexj.metadata.DescriptiveFlexfieldDefinition;
import oracle.apps.fnd.flexj.metadata.DescriptiveFlexfieldStructureDefinition;
import oracle.apps.fnd.flexj.metadata.KeyFlexfieldStructureDefinition;
import oracle.apps.fnd.flexj.metadata.SegmentDefinition;
import oracle.apps.fnd.flexj.metadata.StructureDefinition;
import oracle.apps.fnd.flexj.metadata.ValueSetDefinition;
import oracle.apps.fnd.framework.OAException;
import oracle.jbo.domain.Date;
import oracle.svc.DataCriteria;
import oracle.svc.dag.DynamicAttribute;
import oracle.svc.dag.DynamicAttributeGroup;
import oracle.svc.dag.DynamicAttributeGroupDescription;
import oracle.svc.description.AttributeDescription;

/**
 *  Utility Class for internal Flexfield implementation.
 */
abstract class OAFlexUtilities
{
  /*------------------------------------------------------------*
  |                     Constant Definitions                    |
  *------------------------------------------------------------*/
  public static final String RCS_ID=
    "$Header: OAFlexUtilities.java 120.27 2010/10/20 08:25:44 devuser1 ship $";
  public static final boolean RCS_IDRECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.server");

  // Markers for pending work; each returns its argument unchanged.
  static Object GEOx(String notUsed){return notUsed;}
  static Object GEO_svc(String msg){return msg;}
  static String GEO_flexj(String msg){return msg;}
  static Object GEO_geo(String msg){return msg;}

  /*------------------------------------------------------------*
  |                     Private Definitions                     |
  *------------------------------------------------------------*/
  private static final Boolean BOOLEAN_TRUE = new Boolean(true);
  private static final Boolean BOOLEAN_FALSE = new Boolean(false);
  /**
   * Returns one of the two shared Boolean instances, so equal inputs always yield the same object.
   */
  private static Boolean booleanToBoolean(boolean value){ return value ? BOOLEAN_TRUE : BOOLEAN_FALSE; }

  private static final String DAG_DFF_PREFIX = "$FLEX$_DFF";
  private static final String DAG_KFF_PREFIX = "$FLEX$_KFF";

  /*------------------------------------------------------------*
  |                     Static Methods                          |
  *------------------------------------------------------------*/
  private static DynamicAttributeGroupDescription createDAGDescription(String dagName,
                                                                       DynamicAttribute da,
                                                                       StructureDefinition structureDefinition,
                                                                       OADBTransactionImpl txn)
  {
    AppsContext appsContext = (AppsContext) txn.getAppsContext();
    // The data object is created from its service path; the group is named dagName and its context
    // DA is attached before the attribute descriptions are added.
    DynamicAttributeGroupDescription dagDescription =
      (DynamicAttributeGroupDescription) txn.createDataObject("/oracle/svc/dag/DynamicAttributeGroupDescription");
    dagDescription.setName(dagName);
    dagDescription.setContext(da);

    AttributeDescription ad;
    List listAD = new ArrayList();

    // Produces one AttributeDescription per segment, in segment-index order, so the list order
    // follows the structure's segment order.
    int segCount = structureDefinition.getSegmentCount();
    for (int i=0; i<segCount; i++)
    {
      SegmentDefinition segmentDefinition = structureDefinition.getSegmentDefinition(i);

      // The resulting name depends only on the index, the segment definition and whether the
      // structure is descriptive or key.
      String daName = generateDAName((String) da.getId(), i, segmentDefinition, structureDefinition);
      ad = createDADescription(daName, segmentDefinition, txn);

      listAD.add(ad);
    }

    GEO_geo("AttributeProperties/DisplayHints");

      // The complete list is set once, after every segment has been described.
      dagDescription.setAttributeDescription(listAD);

    return(dagDescription);
  }


  /**
   * Descriptive variant: the flexfield definition supplies the group's documentation (its title),
   * and the structure chosen by code supplies the segments. The context DA takes the code as its
   * id, with the structure's name and description.
   */
  static DynamicAttributeGroupDescription createDFFDAGDescription(String groupName,
                                                                  String applId,
                                                                  String flexfieldName,
                                                                  String code,
                                                                  OADBTransactionImpl txn)
  {
    DynamicAttributeGroupDescription dagDescription = null;
    try
    {
      AppsContext appsContext = (AppsContext) txn.getAppsContext();
      DescriptiveFlexfieldDefinition flexDef = DescriptiveFlexfieldDefinitionFactory.getDefinition(applId,
                                                                                                   flexfieldName,
                                                                                                   appsContext);
      // The code selects which context structure of the flexfield is described.
      DescriptiveFlexfieldStructureDefinition structureDef = DescriptiveFlexfieldDefinitionFactory.getStructureDefinition(applId,
                                                                                                                        flexfieldName,
                                                                                                                        code,
                                                                                                                        appsContext);
      // Create Dynamic Attribute "_CONTEXT_ATTRIBUTE" using code
      DynamicAttribute contextAttr = createDA("_CONTEXT_ATTRIBUTE", code, structureDef.getName(), structureDef.getDescription(), txn);

      dagDescription = createDAGDescription(groupName, contextAttr, structureDef, txn);

      dagDescription.setType("DFF");
      // Unlike the key variant, documentation here is the flexfield title rather than the
      // structure description.
      dagDescription.setDocumentation(flexDef.getTitle());

      GEO_svc("dagDescription.setConcatenatedSegmentDelimiter(dffDefinition.getConcatenatedSegmentDelimiter());");
    }

    catch (DefinitionNotFoundException e)
    {
    }
    catch (DefinitionException e)
    {
      raiseException(e.getErrorMessage());
    }
    catch (Exception e)
    {
      raiseException(OAFlexUtilities.class, e.getMessage());
    }

    // Stays null when a DefinitionNotFoundException was caught, because its empty handler falls
    // through to this return; other failures have already thrown OAException.
    return(dagDescription);
  }        // createDFFDAGDescription()





  /**
   * Key variant: the context DA's id is the structure code from the loaded structure, and the
   * group's documentation is the structure description.
   */
  static DynamicAttributeGroupDescription createKFFDAGDescription(String groupName,
                                                                  String applId,
                                                                  String flexfieldName,
                                                                  String code,
                                                                  OADBTransactionImpl txn)
  {
    DynamicAttributeGroupDescription dagDescription = null;
    try
    {
      AppsContext appsContext = (AppsContext) txn.getAppsContext();
      // The definition object isn't kept, so this call matters here only for any exception it
      // throws, which the catches below handle.
      KeyFlexfieldDefinitionFactory.getDefinition(applId,
                                                  flexfieldName,
                                                  appsContext);

      KeyFlexfieldStructureDefinition structureDef = KeyFlexfieldDefinitionFactory.getStructureDefinition(applId,
                                                                                   flexfieldName,
                                                                                   code,
                                                                                   appsContext);

      // Create Dynamic Attribute "_CONTEXT_ATTRIBUTE" using the structure code
      DynamicAttribute contextAttr = createDA("_CONTEXT_ATTRIBUTE", structureDef.getCode(), structureDef.getName(), structureDef.getDescription(), txn);

      dagDescription = createDAGDescription(groupName, contextAttr, structureDef, txn);

      dagDescription.setType("KFF");
      dagDescription.setDocumentation(structureDef.getDescription());

      GEO_geo("Add Alias");
      GEO_geo("Add CCID");
    }

    catch (DefinitionNotFoundException e)
    {
    }
    catch (DefinitionException e)
    {
      raiseException(e.getErrorMessage());
    }
    catch (Exception e)
    {
      raiseException(OAFlexUtilities.class, e.getMessage());
    }

    // Null when the flexfield or structure was not found, as in the descriptive variant.
    return(dagDescription);
  }        // createKFFDAGDescription()





  /**
   * The display name is the segment's left prompt, and the documentation is its description. The
   * Java type, precision and scale all come from the segment's value set, or from a definition
   * built from the column size when the segment has none.
   */
  private static AttributeDescription createDADescription(String daName,
                                                          SegmentDefinition segDef,
                                                          OADBTransactionImpl txn)
  {
    AppsContext appsContext = (AppsContext) txn.getAppsContext();
    GEO_geo("remove AppsContext when we can get ValueSetDefinition from SegmentDefinition");

    int format;
    ValueSetDefinition valueSetDef = null;

    AttributeDescription ad = (AttributeDescription) txn.createDataObject("/oracle/svc/description/AttributeDescription");

    ad.setName(daName);
    ad.setDisplayName(segDef.getLeftPrompt());
    ad.setDocumentation(segDef.getDescription());

    // GEO_svc returns its argument, so the literal text "ValueSetName" is what gets set.
    ad.setDomainValueSetName((String) GEO_svc("ValueSetName"));

    /////////////////////////////////////////////
    // Metadata
    /////////////////////////////////////////////

    int valSetId = segDef.getValueSetId();

    // ValueSet if exists
    if (valSetId != 0)
    {
      // Any lookup failure becomes an OAException; raiseException always throws, so execution only
      // continues past this block with a loaded definition.
      try
      {
        valueSetDef = ValueSetDefinitionFactory.getDefinition(valSetId, appsContext);
      }
      catch (DefinitionNotFoundException e)
      {
        raiseException(e.getErrorMessage());
      }
      catch (DefinitionException e)
      {
        raiseException(e.getErrorMessage());
      }
      catch (Exception e)
      {
        raiseException(OAFlexUtilities.class, e.getMessage());
      }
    }

    // No ValueSet
    else
    {
      // A value set id of 0 means no value set, so a definition is built from the underlying
      // column's size instead.
      valueSetDef = ValueSetDefinitionFactory.getDefinition(segDef.getColumn().getSize());
    }

    // Map the value set format to a Java type
    String jType = "java.lang.String";                                         // Default to String
    // The format code drives the Java type here and the scale below. Format 2 maps to jbo Number,
    // formats 3, 4 and 5 map to jbo Date, and any other code keeps String.
    format = valueSetDef.getFormat();
    if (format == 2)
      jType = "oracle.jbo.domain.Number";
    else if (format == 3 ||
             format == 5 ||
             format == 4)
      jType = "oracle.jbo.domain.Date";

    ad.setTypeJavaClass(jType);

    /////////////////////////////////////////////
    // From Value Set
    /////////////////////////////////////////////

    ad.set("FORMAT_TYPE", new Integer(format));

    // Precision is the value set's maximum size, and scale is set only for format 2. For example,
    // maximum size 10 and value set precision 2 with format 2 give precision 10 and scale 2.
    ad.setPrecision(new oracle.jbo.domain.Number(valueSetDef.getMaximumSize()));
    if (format == 2)
    {
      ad.setScale(new oracle.jbo.domain.Number(valueSetDef.getPrecision()));
    }

    GEO_geo("Fill AttributeProperties of AttributeDescription");
    GEO_geo("Fill DisplayHints of AttributeDescription");

    return(ad);
  }       // createDADescription()





  /*------------------------------------------------------------*
  |           Public Static Method Definitions                  |
  *------------------------------------------------------------*/
  // Generate the DA name for a segment of a flexfield instance
  static String generateDAName(int index, Segment segment)
  {
    // A descriptive flexfield's context segment is named _CONTEXT_ATTRIBUTE and every other
    // segment uses its own name. A key flexfield always uses segment names, and any other
    // flexfield kind yields null. This matches the definition-based overload below, so a DAG
    // description and a DAG built from data name a segment alike.
    String daName = null;
    Flexfield flex = segment.getFlexfield();

    if (flex instanceof DescriptiveFlexfield)
    {
      if (index == ((DescriptiveFlexfield) flex).indexOfContextSegment())
        daName = "_CONTEXT_ATTRIBUTE";
      else
        daName = segment.getName();
    }
    else if (flex instanceof KeyFlexfield)
    {
      daName = segment.getName();
    }

    return(daName);
  }


  // Generate the DA name for a segment of a StructureDefinition
  static private String generateDAName(String groupName,
                                       int index,
                                       SegmentDefinition segmentDef,
                                       StructureDefinition structureDef)
  {
    // Same naming rule, applied to structure metadata; groupName does not affect the result, and
    // other structure kinds give null.
    String daName = null;

    if (structureDef instanceof DescriptiveFlexfieldStructureDefinition)
    {
      if (index == ((DescriptiveFlexfieldStructureDefinition) structureDef).indexOfContextSegment())
        daName = "_CONTEXT_ATTRIBUTE";
      else
        daName = segmentDef.getName();
    }
    else if (structureDef instanceof KeyFlexfieldStructureDefinition)
    {
      daName = segmentDef.getName();
    }

    return(daName);
  }





  // Build a DAG from the segment values of a flexfield
  private static DynamicAttributeGroup createDAG(String groupName,
                                                 Flexfield flex,
                                                 DataCriteria dataCriteria,
                                                 OADBTransactionImpl txn)
  {
    // Returns null rather than an empty group when no included segment has a non-null value, and
    // the callers rely on that null to skip the group.
    DynamicAttributeGroup dag = null;

    String daName;

    // Need 2 lists, one for regular attributes, one for Special attributes such as CCID
    List listRegular = new ArrayList();
    List listSpecial = new ArrayList();

    for (int i=0; i<flex.getSegmentCount(); i++)
    {
      Segment segment    = flex.getSegment(i);
      daName  = generateDAName(i, segment);

      // Optimization
      if (isAttributeIncluded(daName, dataCriteria))
      {
        Value value = segment.getValue();

        // Segments whose value is null are left out, so a cleared segment is simply absent from
        // the DAG.
        if (value.getValue() != null)
        {
          listRegular.add(createDA(daName, value, txn));
        }

        GEO_svc("AttributeProperties and DisplayHints ???");
      }
    }

    if (!listRegular.isEmpty())
    {
      dag = (DynamicAttributeGroup) txn.createDataObject("/oracle/svc/dag/DynamicAttributeGroup");

      dag.setName(groupName);

      // Add regular DAs
      dag.setDynamicAttribute(listRegular);

      if (!listSpecial.isEmpty())
      {
      }
    }

    return(dag);
  }





  static DynamicAttributeGroup createDFFDAG(String groupName,
                                            DescriptiveFlexfield flex,
                                            DataCriteria dataCriteria,
                                            OADBTransactionImpl txn)
  {
    // No extra context DA is needed here, because the context segment is already among the
    // segments and is named _CONTEXT_ATTRIBUTE by generateDAName.
    return(createDAG(groupName, flex, dataCriteria, txn));
  }





  static DynamicAttributeGroup createKFFDAG(String groupName,
                                            KeyFlexfield flex,
                                            DataCriteria dataCriteria,
                                            OADBTransactionImpl txn)
  {
    // Key flexfield segments include no context, so the structure code is appended as
    // _CONTEXT_ATTRIBUTE, with the flexfield title and description. This happens only when
    // createDAG produced a group, which means at least one segment had a value.
    DynamicAttributeGroup dag = createDAG(groupName, flex, dataCriteria, txn);

    // Add _CONTEXT_ATTRIBUTE DA
    if (dag != null)
    {
      DynamicAttribute contextAttr = createDA("_CONTEXT_ATTRIBUTE", flex.getStructureCode(), flex.getTitle(), flex.getDescription(), txn);
      dag.getDynamicAttribute().add(contextAttr);

      GEO_geo("Add CCID DA if CCID is requested");
      GEO_geo("Alias DA?");
    }

    return(dag);
  }





  /*------------------------------------------------------------*
  |                  Protected Method definitions               |
  *------------------------------------------------------------*/
   private static DynamicAttribute createDA(String daName, Value value, OADBTransactionImpl txn)
   {
     // Takes the id and description from the flexj Value, converting the value object to a jbo
     // domain type.
     return(createDA(daName, value.getId(), convertValueFlexToDA(value.getValueObject()), value.getDescription(), txn));
   }

   /**
    * Also used directly for context DAs, where valueId is the structure code and valueObject is
    * the structure name or flexfield title.
    */
   static DynamicAttribute createDA(String daName, Object valueId, Object valueObject, String description, OADBTransactionImpl txn)
   {
     DynamicAttribute da = (DynamicAttribute) txn.createDataObject("/oracle/svc/dag/DynamicAttribute");

     da.setName(daName);
     da.setId(valueId);
     da.setValue(valueObject);

     da.setDescription(description);

     return(da);
   }





  // Apply the DAs of a DAG to the matching flexfield segments
  static void setDAG(DynamicAttributeGroup dag, Flexfield flex, Set processedNames)
  {
    // Indexes the DAs by name; if two DAs share a name, the later one replaces the earlier.
    List listDAs = dag.getDynamicAttribute();

    HashMap daMap = new HashMap(listDAs.size());
    DynamicAttribute da;
    for (int i=0; i<listDAs.size(); i++)
    {
      da = (DynamicAttribute) listDAs.get(i);
      daMap.put(da.getName(), da);
    }

    // for loop through segments, if DA is not null, set it, set processed names list

    Segment segment;
    for (int i=0; i<flex.getSegmentCount(); i++)
    {
      segment = flex.getSegment(i);

      String attName = generateDAName(i, segment);
      // Removing the entry means each DA is applied at most once, and DAs whose names match no
      // segment are ignored. processedNames receives only the names that matched a segment.
      da = (DynamicAttribute) daMap.remove(attName);
      if (da != null)
      {
        processedNames.add(attName);
        try
        {
          boolean result = false;

          Object id = da.getId();

          // A non-null id takes precedence over the value. It is stored through setStorage after a
          // cast to String, and only when the segment's value set has ids; otherwise OAException
          // is raised.
          if (id != null)
          {
            if (segment.getValueSet().hasId())
            {
              GEO_flexj("valid = segment.setId(id);");
              result = segment.setStorage((String) id);
            }
            else
            {
              raiseException(OAFlexUtilities.class, "GEO: Segment has no ID, but user is trying to set ID");
            }
          }
          else
          {
            // Without an id, the jbo domain value is converted back to the flexj form, for example
            // a jbo Number to BigDecimal.
            result = segment.setValue(convertValueDAToFlex(da.getValue()));
          }

          // A rejected id or value raises OAException built from all messages on the segment's
          // error stack.
          if (!result)
          {
            // ErrorHandling: One way is to return the rejected list, another is to throw an exception

            GEO_geo("Error handling?");
            raiseException(OAFlexUtilities.class, segment.getErrorStack().getAllMessages());
          }
        }
        catch (FlexException e)
        {
          // ErrorHandling: One way is to return the rejected list, another is to throw an exception
          GEO_geo("Error handling?");
          raiseException(OAFlexUtilities.class, e.getErrorStack().getAllMessages());
        }
        catch (Exception e)
        {
          raiseException(OAFlexUtilities.class, e.getMessage());
        }
      }
    }
  }





  // Optimization
  static boolean isAttributeIncluded(String attName, DataCriteria attCriteria)
  {
    // A null criteria or a null attribute list includes everything. In "PartialExclude" mode the
    // listed names are excluded; in any other mode, including null, only listed names are
    // included. For example, with the list [A, B], A is excluded and C included under
    // PartialExclude, and the reverse holds otherwise. A non-null empty list therefore includes
    // all names in exclude mode and none otherwise.
    boolean included = true;

    if (attCriteria != null)
    {
      List attNames = attCriteria.getPartialAttribute();

      // Only go through the list if there is a list of attributes
      if (attNames != null)
      {
        boolean match = false;
        int numNames = attNames.size();

        for (int i=0; i<numNames; i++)
        {
          if (attName.equals(attNames.get(i)))
          {
            match = true;
            break;
          }
        }

        // List of attributes to exclude, if match exclude, else include
        if ("PartialExclude".equals(attCriteria.getPartialAttributeMode()))
        {
          included = match ? false : true;
        }

        // List of attributes to include, if match include, else exclude
        else
        {
          included = match ? true : false;
        }
      }
    }

    return(included);
  }





  // Convert a DA value (jbo domain) into the form flexj expects
  private static Object convertValueDAToFlex(Object object)
  {
    // String values pass through, jbo Number becomes BigDecimal, and jbo Date becomes a Timestamp;
    // anything else, including null, is returned unchanged.
    Object converted;

    if (object instanceof String)
      converted = (String) object;
    else if (object instanceof oracle.jbo.domain.Number)
      converted = ((oracle.jbo.domain.Number) object).bigDecimalValue();
    else if (object instanceof Date)
      converted = (java.sql.Timestamp) ((Date) object).timestampValue();
    else
      converted = object;

    return(converted);
  }





  // Convert a flexj value into a jbo domain value for a DA
  private static Object convertValueFlexToDA(Object object)
  {
    // java.lang.Number becomes a jbo Number, and java.util.Date and its subclasses become a jbo
    // Date through a Timestamp with the same milliseconds. Strings, null and other types are
    // returned as given.
    Object converted = null;

    if (object instanceof String)
    {
      converted = object;
    }

    else if (object instanceof Number)
    {
      try
      {
        converted = new oracle.jbo.domain.Number((Number) object);
      }
      catch (SQLException e)
      {
        raiseException(OAFlexUtilities.class, e.getMessage());
      }
      catch (Exception e)
      {
        raiseException(OAFlexUtilities.class, e.getMessage());
      }
    }

    else if (object instanceof java.util.Date)
    {
      Timestamp ts = new Timestamp(((java.util.Date) object).getTime());
      converted = new Date(ts);
    }

    else
    {
      converted = object;
    }

    return(converted);
  }





  /**
   * Throws a message-based OAException carrying the message's application name, message name and
   * token stack, so the text is resolved from the message dictionary.
   */
  static void raiseException(Message message)
  {
    throw new OAException(message.getAppName(),
                          message.getName(),
                          (MessageToken[]) message.getTokenStack().toArray(new MessageToken[0]));
  }





  /**
   * Throws an OAException whose plain text names the runtime class of the given object, followed
   * by the message; it never returns normally.
   */
  static void raiseException(Object object, String message)
  {
    StringBuilder exceptionMessage = new StringBuilder();

    exceptionMessage.append("Exception in class: {");
    exceptionMessage.append(object.getClass().getName());
    exceptionMessage.append("} \n");
    exceptionMessage.append("Error Message: ");
    exceptionMessage.append(message);

    throw new OAException(exceptionMessage.toString());
  }
}
