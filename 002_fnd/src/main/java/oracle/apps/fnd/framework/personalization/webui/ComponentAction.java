/*
 * Holds what may be done to one personalizable component, as a set of boolean permission flags,
 * together with the references and names that locate its metadata. It has no logic of its own:
 * values go in through the four-flag constructor or the setters, and come back through the
 * matching getters. Nothing links one field to another, so each must be set on its own.
 */
package oracle.apps.fnd.framework.personalization.webui;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Object to hold actions allowed on the component
 */
public class ComponentAction {
  public final static String  RCS_ID="$Header: ComponentAction.java 120.0.12020000.1 2016/05/12 07:48:05 spunam noship $";
  public final static boolean RCS_ID_RECORDED =  VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * With the no-argument constructor every flag starts false and every string null, so a component
   * allows nothing until a setter turns a flag on.
   */
  protected boolean isUserPersonalizable;
  protected boolean isAdminPersonalizable;
  protected boolean isReorderable;
  protected boolean isCreatable;
  protected boolean isDeletable;
  protected boolean isExtending;
  protected boolean isCriteriable;
  /**
   * Local, full and super references are stored as given; no format is checked or derived here.
   */
  protected String localReference;
  protected String fullReference;
  protected String superReference;
  protected String localName;
  protected String style;
  protected String groupingName;
  /**
   * Not set by either constructor, so it stays false until setUpdatable is called.
   */
  protected boolean isUpdatable;

   /**
   * empty public constructor
   */
  public ComponentAction() {}

  /**
   * Arguments come in the order admin, user, reorderable, creatable, which differs from the field
   * order above; the remaining flags stay false and the strings null.
   */
  public ComponentAction(boolean isAdminPersonalizable,
                         boolean isUserPersonalizable,
                         boolean bReorderable,
                         boolean isCreatable){
    this.isAdminPersonalizable = isAdminPersonalizable;
    this.isUserPersonalizable = isUserPersonalizable;
    this.isReorderable        = bReorderable;
    this.isCreatable          = isCreatable;
  }

  /**
   * determines whether it's personalizable by user
   *
   * @return true/false
   */
  public boolean isUserPersonalizable(){
    return this.isUserPersonalizable;
  }

  /**
   * sets whether the component is personalizable by user or not
   */
  public void setUserPersonalizable(boolean isUserPersonalizable){
    this.isUserPersonalizable = isUserPersonalizable;
  }

  /**
   * determines whether it's personalizable by admin
   *
   * @return true/false
   */
  public boolean isAdminPersonalizable(){
    return this.isAdminPersonalizable;
  }

  /**
   * sets whether the component is personalizable by admin or not
   */
  public void setAdminPersonalizable(boolean isAdminPersonalizable){
    this.isAdminPersonalizable = isAdminPersonalizable;
  }

  /**
   * determines whether it's reorderable or not
   *
   * @return true/false
   */
  public boolean isReorderable(){
    return this.isReorderable;
  }

  /**
   * sets whether the component is reorderable or not
   */
  public void setReorderable(boolean isReorderable){
    this.isReorderable = isReorderable;
  }

  /**
   * determines whether it's creatable by user
   *
   * @return true/false
   */
  public boolean isCreatable(){
    return this.isCreatable;
  }


  /**
   * sets whether the component is creatable by user or not
   */
  public void setCreatable(boolean isCreatable){
    this.isCreatable = isCreatable;
  }

   /**
   * determines whether it's deletable
   *
   * @return true/false
   */
  public boolean isDeletable(){
    return this.isDeletable;
  }

   /**
   * sets whether the component is deletable or not
   */
  public void setDeletable(boolean isDeletable){
    this.isDeletable = isDeletable;
  }

   /**
   * sets whether the component is updatable or not
   */
  public void setUpdatable(boolean isUpdatable){
    this.isUpdatable = isUpdatable;
  }

  /**
   * determines whether it's updatable
   *
   * @return true/false
   */
  public boolean isUpdatable(){
    return this.isUpdatable;
  }

  /**
   * determines whether it can extend the super reference
   *
   * @return true/false
   */
  public boolean isExtending(){
    return this.isExtending;
  }

  /**
   * sets whether the component can or cannot extend the super reference
   */
  public void setExtending(boolean isExtending){
    this.isExtending = isExtending;
  }

  /**
   * determines whether it's criteriable by user
   *
   * @return true/false
   */
  public boolean isCriteriable(){
    return this.isCriteriable;
  }

  /**
   * sets whether the component is criteriable by user or not
   */
  public void setCriteriable(boolean isCriteriable){
    this.isCriteriable = isCriteriable;
  }

  /**
   * method to get the local reference of the component's metadata
   *
   * @return String
   */
  public String getLocalReference(){
    return this.localReference;
  }

  /**
   * set the local reference of the component's metadata
   */
  public void setLocalReference(String localReference){
    this.localReference = localReference;
  }

  /**
   * method to get the full reference to the component's metadata
   *
   * @return String
   */
  public String getFullReference(){
    return this.fullReference;
  }

  /**
   * method to set the full reference to the component's metadata
   */
  public void setFullReference(String fullReference){
    this.fullReference = fullReference;
  }

  /**
   * sets the local name of the component
   */
  public void setLocalName(String localName){
    this.localName = localName;
  }

  /**
   * method to get the local name of the component's metadata
   * @return local name of the component
   */
  public String getLocalName(){
    return this.localName;
  }

   /**
   * sets the style to use when displying this component
   */
  public void setStyle(String style){
    this.style = style;
  }

  /**
   * method to get the style to use when displying this component
   * @return style for this component
   */
  public String getStyle(){
    return this.style;
  }

  /**
   * set the name of the grouping component
   * @param groupingName the name of the grouping component
   */
  public void setGroupingName(String groupingName){
    this.groupingName = groupingName;
  }

  /**
   * gets the name of the grouping component
   * @return name of the grouping component
   */
  public String getGroupingName()
  {
    return this.groupingName;
  }

  /**
   * Set independently of isExtending; nothing here keeps the two consistent.
   */
  public void setSuperReference(String superReference){
    this.superReference = superReference;
  }

  /**
   * returns the super reference. if its null, it means that this is
   * created for this level and not extneding from any other level
   *
   * @return reference from where this component extends
   */
  public String getSuperReference(){
    return this.superReference;
  }
}
