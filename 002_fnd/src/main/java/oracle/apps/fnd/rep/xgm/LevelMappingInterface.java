/*
 * Defines the operations shared by LevelMapping and LevelMapping2, so callers can fill and process
 * either one without knowing whether it works with Mappings or Mappings2. The id setters take
 * text, which implementations parse into ints.
 */
package oracle.apps.fnd.rep.xgm;

import oracle.apps.fnd.common.VersionInfo;

public interface LevelMappingInterface
{
	public static final String RCS_ID="$Header: LevelMappingInterface.java 120.0 2005/05/07 08:54:48 appldev noship $";
	public static final boolean RCS_ID_RECORDED =
		VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  /**
   * Implementations cast the argument to their own mappings class, so the argument's concrete type
   * must match the implementation.
   */
  public void setMappings( MappingsInterface mappings );

  public MappingsInterface getMappings();

	public void processAttributeMappings();

	public void processString( String value);

   public int getLevelMappingId();

   public void setLevelMappingId( String levelMappingId );

	public int getSrcLevelId();

	public void setSrcLevelId(String srcLevelId );

	public int getTargetLevelId();

	public void setTargetLevelId( String targetLevelId );

    public int getSrcElementId();

	public void setSrcElementId( String srcElementId );

	public int getTargetElementId();

	public void setTargetElementId( String targetElementId );

	public void addAttributeMapping( AttributeMapping attributeMapping );

  public void addTranData( Ecx_Tran_Stage_Data data );

}
