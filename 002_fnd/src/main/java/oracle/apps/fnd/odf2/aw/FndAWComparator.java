/*
 * Works out how to turn the analytic workspace definition in m_awVersion1 into the one in
 * m_awVersion2, given either as objects or parsed from XML files. compare() walks dimensions and
 * then cubes. Objects found only in the second definition go to the create list and objects found
 * only in the first go to the delete list. Objects present in both are matched by name or id and
 * are either listed for alteration or put on both the delete and create lists when their data
 * type, level order or dimensionality differs. Objects that gain members are also queued, once per
 * id, for a rebuild, and after compare() the methods deleteObjects, createObjects and
 * refreshObjects replay the lists against an AWConnection in list order.
 */
package oracle.apps.fnd.odf2.aw;

import java.io.FileReader;
import java.io.StringReader;
import java.util.Iterator;
import java.util.Vector;

import oracle.AWAction.AWAction;
import oracle.AWXML.AW;
import oracle.AWXML.AWConnection;
import oracle.AWXML.AWHandlerBase;
import oracle.AWXML.AggregationDefinition;
import oracle.AWXML.Allocation;
import oracle.AWXML.AllocationDefinition;
import oracle.AWXML.Attribute;
import oracle.AWXML.AttributeProjection;
import oracle.AWXML.BaseObject;
import oracle.AWXML.CalculationSpecification;
import oracle.AWXML.Cube;
import oracle.AWXML.CubeDimRef;
import oracle.AWXML.CubeMapGroup;
import oracle.AWXML.Dimension;
import oracle.AWXML.DimensionMapGroup;
import oracle.AWXML.ForecastDefinition;
import oracle.AWXML.Hierarchy;
import oracle.AWXML.HierarchyLevelAssociation;
import oracle.AWXML.Level;
import oracle.AWXML.Measure;
import oracle.AWXML.SolveDefinition;
import oracle.apps.fnd.odf2.FndParameters;
import oracle.xml.parser.v2.SAXParser;

/**
 * This class compares two AW Definitions and collects the objects that have to be
 * dropped, created, altered and rebuilt.
 * Dimensions and cubes are compared only if they are in the dimension and cube lists.
 * The two definitions can be given as
 * 1. two memory AW objects
 * 2. two Xml files
 *
 */

public class FndAWComparator
{
  public static final String RCS_ID = "$Header: FndAWComparator.java 120.0 2006/05/25 11:46:59 devuser noship $";
  /**
   * Definition treated as the current one: objects found only here are listed for deletion, and
   * the dropped member lists (projections, map groups, calculation specifications) are mostly read
   * from this version.
   */
  protected AW  m_awVersion1 = null;
  /**
   * Target definition: new objects, altered objects and recreations are taken from here, and
   * compareAttributes, compareMeasures, compareHierarchies and compareCubes put this version's
   * object on both the delete and create lists when recreating.
   */
  protected AW  m_awVersion2 = null;
  /**
   * Objects to rebuild, filled only through addBuildObject, which keeps at most one entry per id
   * compared without case.
   */
  protected Vector m_reBuildObjects = new Vector();
  /**
   * Replayed front to back by deleteObjects, so position matters: obsolete cubes, calculation
   * specifications and allocations are inserted at index 0 and therefore run before anything
   * appended earlier.
   */
  protected Vector m_deleteObjects = new Vector();
  /**
   * Replayed front to back by createObjects; entries are only ever appended, so creation follows
   * the order of discovery.
   */
  protected Vector m_createObjects = new Vector();
  /**
   * Replayed by refreshObjects; matched dimensions and cubes are added before their members, since
   * the obsolete-object passes run before the detailed comparisons.
   */
  protected Vector m_alterObjects = new Vector();
  /**
   * Log sink; it may be null, and every logging call in this class checks for that first.
   */
  protected FndParameters param = null;
  /**
   * Cube names checked with Vector.contains, which uses equals, so for String entries this match
   * is case sensitive, unlike the name lookups elsewhere; compare() reads it directly, so
   * setCubeList must be called before compare().
   */
  protected Vector cubeList;
  /**
   * Dimension names checked the same way as cubeList; compare() reads it directly, so setDimList
   * must be called before compare().
   */
  protected Vector dimList;

  public FndAWComparator(AW aw1, AW aw2,FndParameters param)
  {
      // Both definitions are stored as given, and compare() dereferences them directly.
      m_awVersion1 = aw1;
      m_awVersion2 = aw2;
      this.param = param;
  }

  /**
   * readAWFile returns null on any failure, and this constructor then throws
   * IllegalArgumentException, since compare() uses both versions without a null check.
   */
  public FndAWComparator(String xmlFile1, String xmlFile2, FndParameters param)
  {
      // readAWFile logs its failures through param, so param is assigned before either file is
      // read.
      this.param = param;
      m_awVersion1 = readAWFile(xmlFile1);
      m_awVersion2 = readAWFile(xmlFile2);
      if ( m_awVersion1 == null || m_awVersion2 == null )
        throw new IllegalArgumentException("Unable to read AW definition from " +
                                           (m_awVersion1 == null ? xmlFile1 : xmlFile2));
  }

  /** Sets the names of the dimensions to compare.
   * An existing dimension definition is compared only if its name is in this list.
   */
  public void setDimList(Vector dimList)
  {
    this.dimList = dimList;
  }
  
  /** Sets the names of the cubes to compare.
   * An existing cube definition is compared only if its name is in this list.
   */
  public void setCubeList(Vector cubeList)
  {
    this.cubeList = cubeList;
  }
  /**
  * Compares the dimensions and cubes of the two AW definitions
  * and lists the changes.
  */
  public void compare()
  {
    // New and obsolete dimensions are found before the dimList filter below is applied, so they
    // are listed whatever dimList holds.
    determineNewDimensions();
    if ( param != null )
      param.addLogMessages(" ");

    // Besides dropping dimensions missing from the target, this puts every matched target
    // dimension on the alter list, including ones that dimList later excludes from the detailed
    // comparison.
    determineObsoleteDimensions();

    for (Iterator i = m_awVersion1.getDimensions().iterator(); i.hasNext(); )
    {
      Dimension dim1 = (Dimension)i.next();
      // Dimensions are paired by name through the target's findDimension; a first-version
      // dimension without a partner was already listed as obsolete.
      Dimension dim2 = m_awVersion2.findDimension(dim1.getName());

      if ( dim2 != null )
      {
          // Only matched dimensions named in dimList are compared member by member.
          if ( dimList.contains(dim2.getName()) )
            compareDimensions(dim1, dim2);
      }
    }

    // The comparision needs to be done for each cube being build

    if ( param != null )
      param.addLogMessages(" ");

    // Cubes follow the same pattern as dimensions: new and obsolete cubes are determined over all
    // cubes, and only cubes named in cubeList get the detailed comparison.
    determineNewCubes();

    if ( param != null )
      param.addLogMessages(" ");

    // Obsolete cubes are placed at the front of the delete list, ahead of the dimension drops
    // already recorded.
    determineObsoleteCubes();

    for (Iterator i = m_awVersion1.getCubes().iterator(); i.hasNext(); )
    {
      Cube c1 = (Cube)i.next();
      Cube c2 = m_awVersion2.findCube(c1.getName());

      if (c2 != null )
      {
        if ( cubeList.contains(c2.getName()) )
           compareCubes(c1, c2);
      }
    }
  }

  /**
  * Compare the level of the dimension and the attributes
  */
  private void compareDimensions(Dimension d1, Dimension d2)
  {
    if ( param != null )
    {
      param.addLogMessages(" ");
      param.addLogMessages("Dimension " + d2.getName() + " already exists ");
      param.addLogMessages("Comparing the definition ");
    }
    Hierarchy h1 = null;
    Hierarchy h2 = null;

    // Drops are detected before additions, so within this dimension's share of the delete list
    // obsolete attributes come before obsolete hierarchies, which come before obsolete levels.
    determineObsoleteAttributes(d1, d2);
    determineObsoleteHierarchies(d1, d2);
    determineObsoleteLevels(d1, d2);

    // New attributes, levels and hierarchies each also queue d2 for a rebuild through
    // addBuildObject.
    determineNewAttributes(d1, d2);
    determineNewLevels(d1, d2);
    determineNewHierarchies(d1, d2);

    for (Iterator i = d1.getAttributes().iterator(); i.hasNext(); )
    {
       Attribute a1 = (Attribute)i.next();
       // Attributes present in both versions are paired by name and passed to compareAttributes,
       // which either alters or recreates them.
       Attribute a2 = d2.FindAttribute(a1.getName());

       if ( a2 != null )
       {
          compareAttributes(a1, a2);
       }
    }

    for (Iterator i = d1.getHierarchies().iterator(); i.hasNext(); )
    {
      h1 = (Hierarchy)i.next();
      h2 = d2.FindHierarchy(h1.getName());

      if ( h2 != null )
      {
        // Only hierarchies whose type is LEVEL in both versions are compared; a matched pair of
        // any other type is neither altered nor recreated here.
        if ( h1.getType().equalsIgnoreCase("LEVEL") &&
             h2.getType().equalsIgnoreCase("LEVEL") )
        {
           compareHierarchies(h1, h2);
        }
      }
    }

    // Now the default dimension map group is to be regenerated whenever, there is a
    // change in the dimension

    for (Iterator i = d1.getSourceMapGroup().iterator(); i.hasNext(); )
    {
       // Every first-version map group goes to the delete list and every target map group to the
       // create list, so all map groups of a compared dimension are replaced.
       DimensionMapGroup dmg = (DimensionMapGroup)i.next();
       // The contains check keeps a map group from being listed twice when determineObsoleteLevels
       // has already added it for a kept level.
       if ( !m_deleteObjects.contains(dmg) )
         m_deleteObjects.add( dmg );
    }

    for (Iterator i = d2.getSourceMapGroup().iterator(); i.hasNext(); )
    {
       DimensionMapGroup dmg = (DimensionMapGroup)i.next();
       if ( !m_createObjects.contains(dmg) )
         m_createObjects.add( dmg );
    }

  }

  /**
   * Lists each attribute of d2 that has no same-named attribute in d1 for creation, and queues d2
   * for a rebuild.
   */
  private void determineNewAttributes(Dimension d1, Dimension d2)
  {
    if ( param != null )
       param.addLogMessages("Determining New Attributes for Dimension " + d2.getName());

    for (Iterator i = d2.getAttributes().iterator(); i.hasNext(); )
    {
       Attribute a2 = (Attribute)i.next();
       Attribute a1 = null;

       a1 = d1.FindAttribute(a2.getName());

       if ( a1 == null )
       {
          if ( param != null )
             param.addLogMessages("Creating attribute " + a2.getName() + " for the above dimension ");

          m_createObjects.add(a2);
          // addBuildObject ignores repeats by id, so several new attributes still queue d2 only
          // once.
          addBuildObject((BaseObject)d2);
       }
    }
  }

  /**
   * Each attribute of d1 that d2 lacks is listed for deletion; the first-version object is the one
   * dropped, and no rebuild is queued.
   */
  private void determineObsoleteAttributes(Dimension d1, Dimension d2)
  {
    if ( param != null )
       param.addLogMessages("Determining Obsolete Attributes for Dimension " + d2.getName());

    for (Iterator i = d1.getAttributes().iterator(); i.hasNext(); )
    {
       Attribute a1 = (Attribute)i.next();
       Attribute a2 = null;

       a2 = d2.FindAttribute(a1.getName());
       if ( a2 == null )
       {
          if ( param != null )
          {
            StringBuffer sb = new StringBuffer("Attribute ");

            sb.append(a1.getName());
            sb.append(" in the dimension ");
            sb.append(d2.getName());
            sb.append(" will be dropped ");

            param.addLogMessages(sb.toString());
          }
          m_deleteObjects.add(a1);
      }
    }
  }

  /**
   * Each level of d2 missing from d1 is listed for creation and causes d2 to be queued for a
   * rebuild.
   */
  private void determineNewLevels(Dimension d1, Dimension d2)
  {
    if ( param != null )
       param.addLogMessages("Determining New Levels for Dimension " + d2.getName());

    for (Iterator i = d2.getLevels().iterator(); i.hasNext(); )
    {
       Level l2 = (Level)i.next();
       Level l1 = null;

       l1 = d1.FindLevel(l2.getName());

       if ( l1 == null )
       {
          if ( param != null )
          {
            StringBuffer sb = new StringBuffer("Level ");

            sb.append(l2.getName());
            sb.append(" in the dimension ");
            sb.append(d2.getName());
            sb.append(" will be created ");

            param.addLogMessages(sb.toString());
          }

          m_createObjects.add(l2);
          // This dimension in d2 needs to be rebuilt
          addBuildObject((BaseObject)d2);
       }
    }
  }

  /**
   * Besides dropping levels that d2 lacks, handles every kept level: the target level is altered,
   * its attribute projections are swapped between versions, and every dimension map group of the
   * dimension is swapped.
   */
  private void determineObsoleteLevels(Dimension d1, Dimension d2)
  {
    if ( param != null )
       param.addLogMessages("Determing obsolete Levels for Dimension " + d2.getName());

    for (Iterator i = d1.getLevels().iterator(); i.hasNext(); )
    {
       Level l1 = (Level)i.next();
       Level l2 = null;
       l2 = d2.FindLevel(l1.getName());

       if ( l2 == null )
       {
          if ( param != null )
          {
            StringBuffer sb = new StringBuffer("Level ");

            sb.append(l1.getName());
            sb.append(" in the dimension ");
            sb.append(d2.getName());
            sb.append(" will be dropped ");

            param.addLogMessages(sb.toString());
          }

          m_deleteObjects.add(l1);
      }
      else
      {
         m_alterObjects.add(l2);

         if ( param != null )
            param.addLogMessages("The following Attribute Projection for Dimension " + d2.getName() +
                                       " in level " + l1.getName() + " will be dropped and recreated ");

         // The current attribute projections are to be dropped
         for (Iterator j = l1.getAttributes().iterator(); j.hasNext(); )
         {
            AttributeProjection p = (AttributeProjection)j.next();
            if ( param != null )
               param.addLogMessages(p.getName());

            m_deleteObjects.add(p);
         }

         // New attribute projections are to be created
         for (Iterator j = l2.getAttributes().iterator(); j.hasNext(); )
         {
            AttributeProjection p = (AttributeProjection)j.next();
            m_createObjects.add(p);
         }

         if ( param != null )
            param.addLogMessages("The following Dimension Map group for Dimension " + d2.getName() +
                                       " will be dropped and recreated ");

         // Changes in levels mean a change in every dimension map group
         for (Iterator j = d1.getSourceMapGroup().iterator(); j.hasNext(); )
         {
            DimensionMapGroup dmg = (DimensionMapGroup)j.next();
            if ( param != null )
              param.addLogMessages(dmg.getName());

            if ( !m_deleteObjects.contains(dmg) )
              m_deleteObjects.add( dmg );
         }

         for (Iterator j = d2.getSourceMapGroup().iterator(); j.hasNext(); )
         {
            DimensionMapGroup dmg = (DimensionMapGroup)j.next();
            if ( !m_createObjects.contains(dmg) )
              m_createObjects.add( dmg );
         }
      }
    }
  }

  /**
   * Each hierarchy of d2 without a same-named hierarchy in d1 is listed for creation and queues d2
   * for a rebuild.
   */
  private void determineNewHierarchies(Dimension d1, Dimension d2)
  {
    if ( param != null )
       param.addLogMessages("Determining New Hierarchies for Dimension " + d2.getName());

    for (Iterator i = d2.getHierarchies().iterator(); i.hasNext(); )
    {
       Hierarchy h2 = (Hierarchy)i.next();
       Hierarchy h1 = null;

       h1 = d1.FindHierarchy(h2.getName());

       if ( h1 == null )
       {
          if ( param != null )
             param.addLogMessages("Creating Hierarchy " + h2.getName() + " for the above dimension ");

          m_createObjects.add(h2);
          addBuildObject((BaseObject)d2);
       }
    }
  }

  /**
   * Each hierarchy of d1 that d2 lacks is listed for deletion as the first-version object, with no
   * rebuild queued.
   */
  private void determineObsoleteHierarchies(Dimension d1, Dimension d2)
  {
     if ( param != null )
        param.addLogMessages("Determining obsolete Hierarchies for Dimension " + d2.getName());

     for (Iterator i = d1.getHierarchies().iterator(); i.hasNext(); )
     {
        Hierarchy h1 = (Hierarchy)i.next();
        Hierarchy h2 = null;

        h2 = d2.FindHierarchy(h1.getName());
        if ( h2 == null )
        {
           if ( param != null )
           {
             StringBuffer sb = new StringBuffer("Hierarchy ");

             sb.append(h1.getName());
             sb.append(" in the dimension ");
             sb.append(d2.getName());
             sb.append(" will be dropped ");

             param.addLogMessages(sb.toString());
           }

           m_deleteObjects.add(h1);
       }
     }
  }

  private void compareAttributes(Attribute a1, Attribute a2)
  {
    // Data types are compared without case, so VARCHAR2 against varchar2 counts as a match and the
    // attribute is only altered.
    if ( ! a1.getDataType().equalsIgnoreCase(a2.getDataType()) )
    {
      if ( param != null )
      {
        param.addLogMessages("DataType of the attribute does not match ");
        param.addLogMessages(a2.getName() + " will be dropped and recreated ");
      }
      // The target object is listed for both drop and recreate, so the drop is applied through a2
      // rather than a1.
      m_deleteObjects.add(a2);
      m_createObjects.add(a2);
      // The owner is cast to BaseObject so that it can be queued for a rebuild.
      addBuildObject((BaseObject)a2.getOwner());
    }
    else
       m_alterObjects.add(a2);
  }

  private void compareHierarchies(Hierarchy h1, Hierarchy h2)
  {
    Vector hla1 = h1.getHierarchyLevels();
    Vector hla2 = h2.getHierarchyLevels();
    boolean same = true;

    // Levels are compared by position, by name and without case. For example, [YEAR, QUARTER,
    // MONTH] against [YEAR, QTR, MONTH] differs at index 1, so h2 is dropped and recreated and the
    // loop stops. [YEAR, QUARTER, MONTH] against [YEAR, MONTH] takes the size branch below, which
    // also queues the owner for a rebuild.
    if ( hla2.size() == hla1.size() )
    {
      for (int i=0; i < hla1.size(); i++)
      {
         HierarchyLevelAssociation hl1 = (HierarchyLevelAssociation)hla1.elementAt(i);
         HierarchyLevelAssociation hl2 = (HierarchyLevelAssociation)hla2.elementAt(i);

         Level l1 = hl1.getLevel();
         Level l2 = hl2.getLevel();

         if ( !(l1.getName().equalsIgnoreCase(l2.getName())) )
         {
           same = false;

           if ( param != null )
           {
             StringBuffer sb = new StringBuffer("Hierarchy ");

             sb.append(h2.getName());
             sb.append(" will be dropped and recreated ");
             sb.append(" as levels in its Hierarchy Level association ");
             sb.append(" do not match ");

             param.addLogMessages(sb.toString());
           }
           m_deleteObjects.add(h2);
           m_createObjects.add(h2);
           // Breaking out leaves same false, so the alter-and-swap block below is skipped for this
           // hierarchy.
           break;
         }
      }

      if ( same )
      {
         // The hierarchy itself is altered; its attribute projections and
         // dimension map groups are dropped and recreated

         m_alterObjects.add(h2);

         // Delete all attribute on hierarchy and create new

         for (Iterator j = h1.getAttributes().iterator(); j.hasNext(); )
         {
           AttributeProjection ap = (AttributeProjection)j.next();
           m_deleteObjects.add(ap);
         }

         for (Iterator j = h2.getAttributes().iterator(); j.hasNext(); )
         {
           AttributeProjection ap = (AttributeProjection)j.next();
           m_createObjects.add(ap);
         }

         // now the level based hierarchy

         for (int i=0; i < hla1.size(); i++)
         {
           // Both association lists have equal size in this branch, so index i is valid for hla2
           // as well.
           HierarchyLevelAssociation hl1 = (HierarchyLevelAssociation)hla1.elementAt(i);
           HierarchyLevelAssociation hl2 = (HierarchyLevelAssociation)hla2.elementAt(i);

           for (Iterator j = hl1.getAttributes().iterator(); j.hasNext(); )
           {
             AttributeProjection ap = (AttributeProjection)j.next();
             m_deleteObjects.add(ap);
           }

           for (Iterator j = hl2.getAttributes().iterator(); j.hasNext(); )
           {
             AttributeProjection ap = (AttributeProjection)j.next();
             m_createObjects.add(ap);
           }

           // Dimension map groups are used for loading. Hence if the hierarchy
           // level structure changes then the dimension maps will also need to be modified

           for (Iterator j = hl1.getSourceMapGroup().iterator(); j.hasNext(); )
           {
             DimensionMapGroup dmg = (DimensionMapGroup)j.next();
             m_deleteObjects.add(dmg);
           }

           for (Iterator j = hl2.getSourceMapGroup().iterator(); j.hasNext(); )
           {
             DimensionMapGroup dmg = (DimensionMapGroup)j.next();
             m_createObjects.add(dmg);
           }
         }
      }
    }
    else
    {
      if ( param != null )
      {
        StringBuffer sb = new StringBuffer("Hierarchy ");

        sb.append(h2.getName());
        sb.append(" will be dropped and recreated ");
        sb.append(" as number of levels ");
        sb.append(" do not match ");

        param.addLogMessages(sb.toString());
      }
      // Here too the target hierarchy is placed on both the delete and create lists.
      m_deleteObjects.add(h2);
      m_createObjects.add(h2);
      addBuildObject((BaseObject)h2.getOwner());
    }
  }


  /**
   * Every target dimension with no same-named dimension in the first version is listed for
   * creation and queued for a rebuild; dimList is not consulted.
   */
  private void determineNewDimensions()
  {
    for (Iterator i = m_awVersion2.getDimensions().iterator(); i.hasNext(); )
    {
       Dimension d2 = (Dimension)i.next();
       Dimension d1 = null;

       d1 = m_awVersion1.findDimension(d2.getName());

       // If there are no matching dimensions then it means its a new dimension
       if ( d1 == null )
       {
         if ( param != null )
            param.addLogMessages("Creating new dimension :" + d2.getName());
         m_createObjects.add(d2);
         addBuildObject(d2);
      }
    }
  }

  /**
   * Every target cube with no same-named cube in the first version is listed for creation and
   * queued for a rebuild; cubeList is not consulted.
   */
  private void determineNewCubes()
  {
    for (Iterator i = m_awVersion2.getCubes().iterator(); i.hasNext(); )
    {
       Cube c2 = (Cube)i.next();
       Cube c1 = null;

       c1 = m_awVersion1.findCube(c2.getName());

       // If there are no matching cubes then it means its a new cube
       if ( c1 == null )
       {
         if ( param != null )
           param.addLogMessages("Creating new cube :" + c2.getName());

         m_createObjects.add(c2);
         addBuildObject(c2);
      }
    }
  }

  /**
   * Matched dimensions go to the alter list here, before compareDimensions runs, so each dimension
   * precedes its members on m_alterObjects.
   */
  private void determineObsoleteDimensions()
  {
    for (Iterator i = m_awVersion1.getDimensions().iterator(); i.hasNext(); )
    {
       Dimension d1 = (Dimension)i.next();
       Dimension d2 = null;

       d2 = m_awVersion2.findDimension(d1.getName());

       // If there are no matching dimensions then it means its a obsolete dimension
       if ( d2 == null )
       {
         m_deleteObjects.add(d1);
      }
      else
         m_alterObjects.add(d2);
    }
  }

  private void determineObsoleteCubes()
  {
    for (Iterator i = m_awVersion1.getCubes().iterator(); i.hasNext(); )
    {
       Cube c1 = (Cube)i.next();
       Cube c2 = null;

       c2 = m_awVersion2.findCube(c1.getName());

       // If there are no matching cubes then it means its a obsolete cube
       if ( c2 == null )
       {
         // Inserting at index 0 puts each obsolete cube ahead of all earlier deletes. With cubes A
         // then B obsolete, the list starts B, A, followed by the dimension drops; calculation
         // specifications and allocations added later are still inserted before them.
         m_deleteObjects.add(0, c1);
      }
      else
         m_alterObjects.add(c2);
    }
  }

  private void compareCubes(Cube c1, Cube c2)
  {
    if ( param != null )
    {
      param.addLogMessages(" ");
      param.addLogMessages("Cube " + c2.getName() + " already exists in AW ");
      param.addLogMessages("Comparing the differences ");
    }
    boolean sameDim = true;
    CubeDimRef dim1 = null;
    CubeDimRef dim2 = null;

    // Check for the dimension ref lists and dimensions of each cube
    // and if they are the same then check for the measures, solve
    // definitions and cube maps to see if they are different.
    // If any of the dimensions are different then the cube is dropped and
    // recreated in target AW.

    Vector dim1List = c1.getCubeDimRefs();
    Vector dim2List = c2.getCubeDimRefs();

    // Cube dimension references are compared by position: they must have the same dimension id,
    // compared without case, and the same sparse flag. For example, [TIME dense, PRODUCT sparse]
    // against [TIME dense, PRODUCT dense] differs at index 1, so c2 is dropped and recreated and
    // none of its measures, solve definitions or map groups are compared.
    if ( dim1List.size() == dim2List.size() )
    {
      for (int i=0; i < dim1List.size(); i++)
      {
         dim1 = (CubeDimRef)dim1List.elementAt(i);
         dim2 = (CubeDimRef)dim2List.elementAt(i);

         Dimension d1 = dim1.getDimension();
         Dimension d2 = dim2.getDimension();

         if ( !(d1.getId().equalsIgnoreCase(d2.getId())) )
         {
           sameDim = false;

           if ( param != null )
           {
             StringBuffer sb = new StringBuffer("Dropping and recreating cube ");

             sb.append(c2.getName());
             sb.append(" and its dimension differ in target database ");
             param.addLogMessages(sb.toString());
           }
           m_deleteObjects.add(c2);
           m_createObjects.add(c2);
           break;
         }
         else
           if ( dim1.isSparse().booleanValue() != dim2.isSparse().booleanValue() )
           {
              sameDim = false;
              if ( param != null )
              {
                StringBuffer sb = new StringBuffer("Dropping and recreating cube ");

                sb.append(c2.getName());
                sb.append(" and its dimension sparse value differ in target database ");
                param.addLogMessages(sb.toString());
              }
              m_deleteObjects.add(c2);
              m_createObjects.add(c2);
              break;
        }
      }
    }
    else
    {
      sameDim = false;
      if ( param != null )
      {
        StringBuffer sb = new StringBuffer("Dropping and recreating cube ");

        sb.append(c2.getName());
        sb.append(" and number of dimension references differ in target database ");
        param.addLogMessages(sb.toString());
      }
      m_deleteObjects.add(c2);
      m_createObjects.add(c2);
    }

    // Contents are compared only when the cube keeps the same dimension references.
    if ( sameDim )
    {
      // Deletions are found before creations, mirroring compareDimensions.
      determineObsoleteMeasures(c1, c2);                              // delete
      determineObsoleteSolveDefinitions(c1, c2);                      // delete

      determineNewMeasures(c1, c2);                                   // create
      determineNewSolveDefinitions(c1, c2);                           // create

      // A measure will be modified if and only if the dimensions
      // are same [done above]
      for (Iterator i = c1.getMeasures().iterator(); i.hasNext(); )
      {
        Measure m1 = (Measure)i.next();
        // Measures are paired by name; compareMeasures then decides between alteration and
        // recreation.
        Measure m2 = c2.findMeasure(m1.getName());

        if ( m2 != null )
        {
          if ( param != null )
             param.addLogMessages("Comparing measure in the cube " + c2.getName());
          compareMeasures(m1, m2);
        }
      }

      // Compare each solve definition
      for (Iterator i = c1.getSolveDefinitions().iterator(); i.hasNext(); )
      {
         SolveDefinition sd = (SolveDefinition)i.next();

         // Solve definitions are paired by getId rather than by name, through the finder that
         // matches the subtype.
         if ( sd instanceof AggregationDefinition )
         {
            AggregationDefinition ad2 = c2.findAggregationDefinition(sd.getId());
            if ( ad2 != null )
              processAggregationDefinitions((AggregationDefinition)sd, ad2);
         }
         else
            if ( sd instanceof AllocationDefinition )
            {
               AllocationDefinition al2 = c2.findAllocationDefinition(sd.getId());
               if ( al2 != null )
                 processAllocationDefinitions((AllocationDefinition)sd, al2);
            }
            else
            {
              // forecast definitions are always dropped and recreated
              ForecastDefinition fd1 = c2.findForecastDefinition(sd.getId());
              if ( fd1 != null )
              {
                // The first-version definition is dropped and the target's forecast definition is
                // created in its place.
                m_deleteObjects.add(sd);
                m_createObjects.add(fd1);
              }
            }
      }

      // All the cube map groups are dropped and recreated.
      if ( param != null )
         param.addLogMessages("Dropping and recreating the following cube map groups in cube " + c2.getName());

      // All of c1's cube map groups are dropped and all of c2's created, with no pairing by name.
      for (Iterator i = c1.getSourceMapGroup().iterator(); i.hasNext(); )
      {
         CubeMapGroup cmg = (CubeMapGroup)i.next();
         if ( param != null )
            param.addLogMessages("Dropping cube map groups in cube " + cmg.getName());

         m_deleteObjects.add(cmg);
      }

      for (Iterator i = c2.getSourceMapGroup().iterator(); i.hasNext(); )
      {
         CubeMapGroup cmg = (CubeMapGroup)i.next();
         if ( param != null )
            param.addLogMessages("Creating cube map groups " + cmg.getName());

         m_createObjects.add(cmg);
      }
    }
  }

  /**
   * Measures are matched by name, and a first-version measure missing from c2 is dropped with no
   * rebuild queued.
   */
  private void determineObsoleteMeasures(Cube c1, Cube c2)
  {
     if ( param != null )
        param.addLogMessages("Determing obsolete measure for the cube " + c2.getName());

     for (Iterator i = c1.getMeasures().iterator(); i.hasNext(); )
     {
        Measure m1 = (Measure)i.next();
        Measure m2 = null;

        m2 = c2.findMeasure(m1.getName());
        if ( m2 == null )
        {
          if ( param != null )
              param.addLogMessages("Dropping measure " + m1.getName() +
                                        " in the above cube ");

          m_deleteObjects.add(m1);
        }
     }
  }

  /**
   * Each measure of c2 missing from c1 is listed for creation and queues c2 for a rebuild.
   */
  private void determineNewMeasures(Cube c1, Cube c2)
  {
    if ( param != null )
       param.addLogMessages("Determing new measure for the cube " + c2.getName());

    for (Iterator i = c2.getMeasures().iterator(); i.hasNext(); )
    {
       Measure m2 = (Measure)i.next();
       Measure m1 = null;

       m1 = c1.findMeasure(m2.getName());

       if ( m1 == null )
       {
         if ( param != null )
            param.addLogMessages("Creating New measure " + m2.getName() + " in the above cube ");

         m_createObjects.add(m2);
         addBuildObject(c2);
      }
    }
  }

  private void determineObsoleteSolveDefinitions(Cube c1, Cube c2)
  {
     if ( param != null )
        param.addLogMessages("Determing obsolete Solve Definition for the cube " + c2.getName());

     for (Iterator i = c1.getSolveDefinitions().iterator(); i.hasNext(); )
     {
        SolveDefinition sd1 = (SolveDefinition)i.next();
        Object sd2 = null;

        // The three instanceof tests are independent, and a definition of any other subtype leaves
        // sd2 null and is therefore listed for deletion.
        if ( sd1 instanceof AggregationDefinition )
           sd2 = c2.findAggregationDefinition(sd1.getId());

        if ( sd1 instanceof AllocationDefinition )
           sd2 = c2.findAllocationDefinition(sd1.getId());

        if ( sd1 instanceof ForecastDefinition )
           sd2 = c2.findForecastDefinition(sd1.getId());

        if ( sd2 == null )
        {
          if ( param != null )
             param.addLogMessages("Dropping solve definition " + sd1.getName() +
                                        " from the cube ");

          m_deleteObjects.add(sd1);
        }
     }
  }

  private void determineNewSolveDefinitions(Cube c1, Cube c2)
  {
    if ( param != null )
       param.addLogMessages("Determing new Solve Definition for the cube " + c2.getName());

    for (Iterator i = c2.getSolveDefinitions().iterator(); i.hasNext(); )
    {
       SolveDefinition sd2 = (SolveDefinition)i.next();
       Object sd1 = null;

       // Mirrors the obsolete check: the lookup is by id in c1, and a definition that matches none
       // of the three subtypes leaves sd1 null and is listed for creation.
       if ( sd2 instanceof AggregationDefinition )
          sd1 = c1.findAggregationDefinition(sd2.getId());

       if ( sd2 instanceof AllocationDefinition )
          sd1 = c1.findAllocationDefinition(sd2.getId());

       if ( sd2 instanceof ForecastDefinition )
          sd1 = c1.findForecastDefinition(sd2.getId());

       if ( sd1 == null )
       {
         if ( param != null )
            param.addLogMessages("Creating new Solve Definition " + sd2.getName() +
                                     " for the above cube ");

         m_createObjects.add(sd2);
         addBuildObject(c2);
      }
    }
  }


  private void compareMeasures(Measure m1, Measure m2)
  {
     // Data types are compared without case; matching measures are altered, and otherwise m2 goes
     // on both the delete and create lists.
     if ( !m1.getDataType().equalsIgnoreCase(m2.getDataType()) )
     {
       if ( param != null )
         param.addLogMessages("Dropping and recreating measure " + m2.getName() + " as datatype differs ");
       m_deleteObjects.add(m2);
       m_createObjects.add(m2);
     }
     else
       m_alterObjects.add(m2);
  }

  /**
   * Calculation specifications are never compared one by one: every one from a1 is dropped and
   * every one from a2 is created.
   */
  private void processAggregationDefinitions(AggregationDefinition a1, AggregationDefinition a2)
  {
      CalculationSpecification cs1 = null;
      CalculationSpecification cs2 = null;

      for (Iterator i = a1.getCalculationSpecification().iterator(); i.hasNext(); )
      {
         cs1 = (CalculationSpecification)i.next();
         // Each insert goes to the front, so a1's specifications end up in reverse order ahead of
         // every other delete, including the obsolete cubes.
         m_deleteObjects.add(0, cs1);
      }

      for (Iterator i = a2.getCalculationSpecification().iterator(); i.hasNext(); )
      {
         cs2 = (CalculationSpecification)i.next();
         m_createObjects.add(cs2);
      }
  }

  /**
   * Allocations are replaced wholesale in the same way as calculation specifications, with a1's
   * allocations inserted at index 0 in reverse order and a2's appended.
   */
  private void processAllocationDefinitions(AllocationDefinition a1, AllocationDefinition a2)
  {
     Allocation al1 = null;
     Allocation al2 = null;

     for (Iterator i = a1.getAllocations().iterator(); i.hasNext(); )
     {
        al1 = (Allocation)i.next();
        m_deleteObjects.add(0, al1);
     }

     for (Iterator i = a2.getAllocations().iterator(); i.hasNext(); )
     {
        al2 = (Allocation)i.next();
        m_createObjects.add(al2);
     }
  }


  /**
   * Uses a linear scan over the rebuild list, comparing ids without case, so an object whose id
   * differs from a queued one only in case is not added again; queuing d2 for three new attributes
   * leaves one entry.
   */
  private void addBuildObject(BaseObject o)
  {
    boolean add = true;

    for (Iterator i = m_reBuildObjects.iterator(); i.hasNext(); )
    {
       BaseObject sd = (BaseObject)i.next();
       if ( sd.getId().equalsIgnoreCase(o.getId()))
       {
         add = false;
         break;
       }
    }
    if ( add )
       m_reBuildObjects.add(o);
  }

  /**
   * Calls Delete on each listed object in list order; the first failing Delete stops the loop with
   * its exception, and later objects are not deleted.
   */
  public void deleteObjects(AWConnection c) throws Exception
  {
    for (Iterator i = m_deleteObjects.iterator(); i.hasNext(); )
    {
       BaseObject b = (BaseObject)i.next();
       b.Delete(c);
    }
  }

  /**
   * Calls Create on each listed object in list order; the first failing Create stops the loop with
   * its exception.
   */
  public void createObjects(AWConnection c) throws Exception
  {
    for (Iterator i = m_createObjects.iterator(); i.hasNext(); )
    {
       BaseObject b = (BaseObject)i.next();
       b.Create(c);
    }
  }

  /**
   * Calls Alter on each listed object in order, and declares no checked exception, unlike
   * deleteObjects and createObjects.
   */
  public void refreshObjects(AWConnection c)
  {
    for (Iterator i = m_alterObjects.iterator(); i.hasNext(); )
    {
       BaseObject b = (BaseObject)i.next();
       b.Alter(c);
    }
  }

  /**
   * Parses an XML file into an AW, with one handler acting as content, entity, DTD and error
   * handler. On failure it logs and returns null: if setup, reading or parsing fails, if the parse
   * yields other than one action, or if that action's active object is not an AW.
   */
  protected AW readAWFile(String fileName)
  {
    AW a = null;

    try
    {
      AWHandlerBase handler = new AWHandlerBase();
      SAXParser parser = new SAXParser();

      parser.setValidationMode(0);
      parser.setContentHandler(handler);
      parser.setEntityResolver(handler);
      parser.setDTDHandler(handler);
      parser.setErrorHandler(handler);

      try
      {
        // The whole file must fit in this fixed buffer of 9,000,000 characters. A longer file
        // makes read() throw once offset passes the end, the catch below logs it, and the
        // method returns null.
        char[] xmlChars = new char[9000000];
        FileReader reader = new FileReader(fileName);

        int x = 0;
        int offset = 0;
  
        // Read the file one character at a time until end of stream
        while (x >= 0)
        {
          // Each call asks for one character at position offset, and at end of stream read returns
          // -1, which ends the loop. For a 100-character file, calls 1 to 100 fill positions 0 to
          // 99 and call 101 returns -1, leaving offset at 101.
          x = reader.read(xmlChars, offset, 1);
          ++offset;
        }

        // The unused tail of the buffer holds zero characters, which trim() removes because they
        // are at or below the space character; leading whitespace is stripped as well.
        String xmlString = new String(xmlChars).trim();
        parser.parse(new StringReader(xmlString));
        // ProcessUnResolvedRefs is called only after the whole document has been parsed.
        handler.ProcessUnResolvedRefs();

        java.util.Vector actionList = handler.getParsedActions();

        // Exactly one parsed action is accepted, and an empty list raises the same exception.
        if ( actionList.size() != 1 )
          throw new RuntimeException("More than one action passed");

        AWAction a1 = (AWAction)actionList.elementAt(0);
        BaseObject activeObject = a1.getActiveObject();

        if (! (activeObject instanceof AW) )
           throw new RuntimeException("Parsed Object not an AW Object");

        a = (AW)activeObject;
      }
      catch (Exception e)
      {
        // After this is logged, a stays null, which the string-based constructor turns into an
        // IllegalArgumentException.
        if ( param != null )
          param.addLogMessages("Unable to read AW definition " + fileName + " : " + e);
      }
    }
    catch(Exception e)
    {
      // Covers failures that occur while creating or configuring the handler and parser, outside
      // the inner try.
      if ( param != null )
        param.addLogMessages("Unable to read AW definition " + fileName + " : " + e);
    }
    return a;
  }

  public static void main(String argv[])
  {
  }
}
