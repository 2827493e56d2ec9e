/*
 * Does the same job as LevelMapping, but against a Mappings2 target whose attributes are
 * ObjectAttribute2. processString parses five level and element ids from element text. The add
 * methods collect attribute mappings and stage data records. setMappings must come first, since
 * both process methods reach the target object through it. Attribute mappings record source ids on
 * target attributes. Target-direction stage records become pre, in or post actions, chosen by
 * stage 10, 20 or 30.
 */
package oracle.apps.fnd.rep.xgm;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;

public class LevelMapping2 extends StackElement implements LevelMappingInterface 
{
	public static final String RCS_ID="$Header: LevelMapping2.java 120.0 2005/05/07 08:54:44 appldev noship $";
	public static final boolean RCS_ID_RECORDED =
		VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


    /**
     * The constructor sets these to 0; the String setters replace them using Integer.parseInt.
     */
    int levelMappingId;
	int srcLevelId;
	int targetLevelId;
	int srcElementId;
	int targetElementId;
	String srcElementName = "";
	String targetElementName = "";
	/**
	 * Both lists are created up front and keep insertion order and duplicates.
	 */
	Vector attributeMappings;
  Vector tranDatas;

	Mappings2 mappings;

	public LevelMapping2() 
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
   * Accepts only a Mappings2; any other MappingsInterface implementation throws
   * ClassCastException.
   */
  public void setMappings( MappingsInterface mappings) 
{
    this.mappings = (Mappings2) mappings;
  }

  public MappingsInterface getMappings() {
    return (MappingsInterface) mappings;
  }

	/**
	 * Every target attribute id must exist on the target object, because the result is used
	 * without a null check.
	 */
	public void processAttributeMappings() 
{
		for(int i=0; i < attributeMappings.size(); i++) {
			AttributeMapping temp = (AttributeMapping) attributeMappings.elementAt( i );
			ObjectAttribute2 destAttr = 
				(ObjectAttribute2) mappings.getTargetObject().getObjectAttribute( temp.getTargetAttributeId() );
			destAttr.addMappedToAttributeId( temp.getSrcAttributeId() );
		}
	}

  /**
   * Records whose direction is not exactly "T" are not attached. A missing attribute, or a stage
   * other than 10, 20 or 30, also attaches nothing. processProcMappings still runs for every
   * record.
   */
  public void processTranStageData() {
    for( int i=0; i < tranDatas.size(); i++ ) {
      Ecx_Tran_Stage_Data data = (Ecx_Tran_Stage_Data) tranDatas.elementAt( i );
      int actionPos = data.getActionPos();
      if( data.getObjectDirection().equals( "T" )) {
        ObjectAttribute2 destAttr = (ObjectAttribute2) 
                         mappings.getTargetObject().getObjectAttribute( actionPos );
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
      data.processProcMappings();
    }
  }

	/**
	 * Non-numeric id text throws NumberFormatException; unmatched element names are consumed
	 * without changing any field.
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
			// Clearing the name means only the first text that arrives for each element is used.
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


}
