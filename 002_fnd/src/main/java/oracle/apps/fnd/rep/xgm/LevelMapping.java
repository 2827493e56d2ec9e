/*
 * Collects the attribute mappings and the stage data records for one source-to-target level
 * pairing and applies them to the target object of a Mappings instance. processString fills the
 * ids one element at a time. The add methods build up the two lists. setMappings must be called
 * before either process method, because both look up attributes through the target object.
 * processAttributeMappings records, on each target attribute, which source attribute feeds it.
 * processTranStageData attaches each target-direction record to an attribute as a pre, in or post
 * action, chosen by its stage.
 */
package oracle.apps.fnd.rep.xgm;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;

public class LevelMapping extends StackElement implements LevelMappingInterface 
{
	public static final String RCS_ID="$Header: LevelMapping.java 120.0 2005/05/07 08:54:42 appldev noship $";
	public static final boolean RCS_ID_RECORDED =
		VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  /**
   * All five ids are set to 0 by the constructor and change only through the String setters, which
   * parse their argument.
   */
  int levelMappingId;
	int srcLevelId;
	int targetLevelId;
	int srcElementId;
	int targetElementId;
	String srcElementName = "";
	String targetElementName = "";
	/**
	 * Both lists are created in the constructor, so the add and process methods need no null
	 * checks; entries are processed in the order they were added.
	 */
	Vector attributeMappings;
  Vector tranDatas;

	Mappings mappings;

	public LevelMapping() 
{
		levelMappingId = 0;
		srcLevelId = 0;
		targetLevelId = 0;
		srcElementId = 0;
		targetElementId = 0;
		attributeMappings = new Vector();
    tranDatas = new Vector();
	}

  /**
   * The cast requires a Mappings instance; any other MappingsInterface implementation throws
   * ClassCastException here.
   */
  public void setMappings( MappingsInterface mappings) 
{
    this.mappings = (Mappings) mappings;
  }

  public MappingsInterface getMappings() {
    return (MappingsInterface) mappings;
  }

	/**
	 * Each target attribute id must resolve to an attribute of the target object, because
	 * addMappedToAttributeId is called on the result directly.
	 */
	public void processAttributeMappings() 
{
		for(int i=0; i < attributeMappings.size(); i++) {
			AttributeMapping temp = (AttributeMapping) attributeMappings.elementAt( i );
			ObjectAttribute destAttr = 
				(ObjectAttribute) mappings.getTargetObject().getObjectAttribute( temp.getTargetAttributeId() );
			destAttr.addMappedToAttributeId( temp.getSrcAttributeId() );
		}
	}

	/**
	 * Parses the pending element's text into the matching id; names other than the five listed
	 * change nothing but still clear lastElement. Non-numeric text throws NumberFormatException
	 * from Integer.parseInt.
	 */
	public void processString( String value)
{
		if( !lastElement.equals( "" )) {
			if( lastElement.equals( "LEVEL_MAPPING_ID" )) {
				setLevelMappingId( value );
			} else if( lastElement.equals( "SOURCE_LEVEL_ID" )) {
				setSrcLevelId( value );
			} else if (lastElement.equals( "TARGET_LEVEL_ID" )) {
				setTargetLevelId( value );
			} else if( lastElement.equals( "SOURCE_ELEMENT_ID" ) ) {
				setSrcElementId( value );
			} else if( lastElement.equals( "TARGET_ELEMENT_ID" ) ) {
				setTargetElementId( value );
			}
			lastElement = "";
		}		
	}

   public int getLevelMappingId()
   {
      return levelMappingId;
   }

   public void setLevelMappingId( String levelMappingId )
   {
      this.levelMappingId = Integer.parseInt( levelMappingId );
   }

	public int getSrcLevelId()
	{
		return srcLevelId;
	}

	public void setSrcLevelId(String srcLevelId )
	{
		this.srcLevelId = Integer.parseInt(srcLevelId);
	}

	public int getTargetLevelId()
	{
		return targetLevelId;
	}

	public void setTargetLevelId( String targetLevelId )
    {
    	this.targetLevelId = Integer.parseInt(targetLevelId);
    }

  public int getSrcElementId()
  {
		return srcElementId;
	}

	public void setSrcElementId( String srcElementId )
	{
		this.srcElementId = Integer.parseInt(srcElementId);
	}

	public int getTargetElementId() 
{
		return targetElementId;
	}

	public void setTargetElementId( String targetElementId ) 
{
		this.targetElementId = Integer.parseInt(targetElementId);
	}

	public void addAttributeMapping( AttributeMapping attributeMapping) 
{
		attributeMappings.addElement( attributeMapping );
	}

  public void addTranData( Ecx_Tran_Stage_Data data ) {
    tranDatas.addElement( data );
  }

  /**
   * Example: a record with direction "T", action position 5 and stage 20 is added to the
   * in-actions of target attribute 5. A record whose direction is "S" or whose attribute is
   * missing is skipped.
   */
  public void processTranStageData() {
    for( int i=0; i < tranDatas.size(); i++ ) {
      Ecx_Tran_Stage_Data data = (Ecx_Tran_Stage_Data) tranDatas.elementAt( i );
      int actionPos = data.getActionPos();
      if( data.getObjectDirection().equals( "T" )) {
        ObjectAttribute destAttr = (ObjectAttribute) 
                         mappings.getTargetObject().getObjectAttribute( actionPos );
        // A missing attribute is skipped without error, unlike in processAttributeMappings.
        if( destAttr != null ) {
          // stage 10 = pre, 20 = in, 30 = post
          if( data.getStage() == 10 ) { 
            destAttr.addPreAction( data );
          } else if( data.getStage() == 20 ) {
            destAttr.addInAction( data );
          } else if( data.getStage() == 30 ) {
            destAttr.addPostAction( data );
          }
        }
      }
      // Runs for every record, whether or not it was attached to an attribute.
      data.processProcMappings();
    }
  }


}
