package oracle.apps.fnd.oafndlookups.server;

import java.sql.Types;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.JboException;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.TransactionEvent;
import oracle.jdbc.OracleCallableStatement;

public class OAFndLookupCodesEOImpl extends OAEntityImpl
{

  /**
   * Attribute indexes must run 0 to 33 in the order the entity definition declares its attributes.
   * The accessor switches, every getAttributeInternal call and createPrimaryKey's neighbours
   * depend on these numbers. A gap or reordering makes a getter return another column's value.
   */
  protected static final int LOOKUPTYPE    = 0;
  protected static final int LANGUAGE    = 1;
  protected static final int LOOKUPCODE    = 2;
  protected static final int MEANING    = 3;
  protected static final int DESCRIPTION    = 4;
  protected static final int ENABLEDFLAG    = 5;
  protected static final int STARTDATEACTIVE    = 6;
  protected static final int ENDDATEACTIVE    = 7;
  protected static final int CREATEDBY    = 8;
  protected static final int CREATIONDATE    = 9;
  protected static final int LASTUPDATEDBY    = 10;
  protected static final int LASTUPDATELOGIN    = 11;
  protected static final int LASTUPDATEDATE    = 12;
  protected static final int SOURCELANG    = 13;
  protected static final int SECURITYGROUPID    = 14;
  protected static final int VIEWAPPLICATIONID    = 15;
  protected static final int TERRITORYCODE    = 16;
  protected static final int ATTRIBUTECATEGORY    = 17;
  protected static final int ATTRIBUTE1    = 18;
  protected static final int ATTRIBUTE2    = 19;
  protected static final int ATTRIBUTE3    = 20;
  protected static final int ATTRIBUTE4    = 21;
  protected static final int ATTRIBUTE5    = 22;
  protected static final int ATTRIBUTE6    = 23;
  protected static final int ATTRIBUTE7    = 24;
  protected static final int ATTRIBUTE8    = 25;
  protected static final int ATTRIBUTE9    = 26;
  protected static final int ATTRIBUTE10    = 27;
  protected static final int ATTRIBUTE11    = 28;
  protected static final int ATTRIBUTE12    = 29;
  protected static final int ATTRIBUTE13    = 30;
  protected static final int ATTRIBUTE14    = 31;
  protected static final int ATTRIBUTE15    = 32;
  protected static final int TAG    = 33;

  public static final String RCS_ID = "$Header: OAFndLookupCodesEOImpl.java 120.4 2008/02/14 19:20:24 devuser ship $";
  /**
   * This runs during class initialisation, so the version is registered when the class first
   * loads, not when an instance is created.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, 
                                                                               "oracle.apps.fnd.oafndlookups.server");
  
  private static OAEntityDefImpl mDefinitionObject;


  /**
     * @return the definition object for this instance class.
*/
    public static synchronized EntityDefImpl getDefinitionObject() {
        // The definition is looked up on the first call and cached in a static field shared by all
        // instances. The method is synchronized so concurrent first calls do not race on that
        // field. If the lookup returns null, nothing is cached and the next call tries again.
        if( mDefinitionObject == null ) {
            mDefinitionObject = 
                (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.oafndlookups.server.OAFndLookupCodesEO");
        }
        return mDefinitionObject;
    }

  /**
   * This is the default constructor (do not remove)
   */
  public OAFndLookupCodesEOImpl()
  {
  }

  /**
   * Add attribute defaulting logic in this method.
   * @param attributeList list of attribute names/values to initialize the row
   */
  public void create(AttributeList attributeList)
  {
    // No defaults are applied here, yet doDML dereferences EnabledFlag, SecurityGroupId,
    // ViewApplicationId and the WHO numbers. All of these must be populated before the row is
    // posted.
    super.create(attributeList);
  }
  
  
  /**
   * Removes the entity.
   */
  public void remove()
  {
    // The row leaves the database only when the transaction posts, through the DML_DELETE branch
    // of doDML.
    super.remove();
  }
  
  
  /**
   * Locks the entity row.
   */  
  public void lock()
  {
    super.lock();
  }

  
  /**
   * Entity-level validation is intentionally skipped for this entity.
   */
  public void validateEntity() {
  }
  
  /**
   * This method is a hook for Business logic to operate 
   * on the database during a transaction post, pre or during the	DML operation.
   * @param operation the operation type.  Must be one of 
   *   DML_INSERT, DML_UPDATE, DML_DELETE.
   * @param e the TransactionEvent object associated with
   *   this DML operation
   */
  public void doDML(int operation, TransactionEvent e)
  {
    // Nothing to post when no lookup type is set
    if (getLookupType() == null) return;
        
    // All DML for this entity goes through FND_LOOKUP_VALUES_PKG calls instead of super.doDML, so
    // the framework's own INSERT, UPDATE and DELETE never run. Any attribute not bound below is
    // never written, whatever value the row holds.
    OracleCallableStatement ps = null;
        
    switch (operation) {
      
      case DML_INSERT:
        // Bind indexes and procedure arguments match purely by position in this call text. The
        // fifteen empty literals and the two SYSDATE values are fixed in the text, so ATTRIBUTE1
        // to ATTRIBUTE15, CreationDate, LastUpdateDate, Language and SourceLang are never read on
        // insert. Adding or removing one placeholder means renumbering every setter from that
        // index onward.
        ps = (OracleCallableStatement)getDBTransaction().createCallableStatement(
                    "begin " + 
                    "FND_LOOKUP_VALUES_PKG.insert_row" +
                    "(:1,:2,:3,:4,:5,:6,:7,'','','','',:8,:9,:10,:11," +
                    "'','','','','','','','','','','',:12,:13,SYSDATE,:14,SYSDATE,:15,:16); end;",
                    1);
                        
            // The statement is created before the try, so a failure there propagates unchanged and
            // the finally block never sees a null statement.
            try {
              //Register all IN parameters and OUT parameters
              ps.registerOutParameter(1, Types.VARCHAR, 0, 40);
              ps.setString(2, getLookupType());
              // SecurityGroupId, ViewApplicationId, CreatedBy, LastUpdatedBy and LastUpdateLogin
              // are dereferenced through intValue(), so each must be non-null before the post.
              // Each is sent as a Java int, so the IDs must fit in int range.
              ps.setInt(3, getSecurityGroupId().intValue());
              ps.setInt(4, getViewApplicationId().intValue());
              ps.setString(5, getLookupCode());
              ps.setString(6, getTag());
              ps.setString(7, getAttributeCategory());
              ps.setString(8, getEnabledFlag());
              // EnabledFlag must be non-null here. Only the exact string "N" counts as disabled;
              // "n", "Y" or any other value takes the enabled branch. A disabled row is always
              // sent with both active dates null, whatever dates the row holds.
              if ( ((String) getEnabledFlag()).equals("N") ) {
                ps.setDate(9, null);
                ps.setDate(10, null);
              }
              else {
                  // On the enabled branch StartDateActive is required and is read without a null
                  // check. EndDateActive is optional and is sent as null when unset.
                  ps.setDate(9, (java.sql.Date)getStartDateActive().dateValue());
                if ( getEndDateActive() != null ) {
                  ps.setDate(10, (java.sql.Date)getEndDateActive().dateValue());
                }
                else {
                  ps.setDate(10, null);
                }
              }
              // In the insert call, positions 8 to 11 hold enabled flag, start date, end date and
              // territory code, in that order. In the update call the same four sit at 7 to 10.
              ps.setString(11, getTerritoryCode());
              ps.setString(12, getMeaning());
              ps.setString(13, getDescription());
              // CreatedBy is bound only on insert. The update call has no slot for it, so the
              // creator sent at insert is not changed through this entity.
              ps.setInt(14, getCreatedBy().intValue());
              ps.setInt(15, getLastUpdatedBy().intValue());
              ps.setInt(16, getLastUpdateLogin().intValue());
                        
              // Call procedure
              ps.execute();
                        
            } catch (Exception exception) {
              // doDML declares no checked exceptions, so any failure from binding or execute is
              // wrapped in the unchecked JboException. It reaches the transaction post instead of
              // being lost.
              throw new JboException(exception);
            } finally {
                        // Close runs whether or not execute succeeded. Its own failure is
                        // swallowed so it cannot replace the JboException thrown above.
                        try {
                ps.close();
              } catch (Exception exception) {
                // Do nothing here
            }
          }
          break;
                
                
      case DML_UPDATE:
        // Update has the same layout as insert, minus the leading OUT argument and the CreatedBy
        // and creation SYSDATE pair. Indexes therefore run one lower than on insert up to the
        // description (lookup type 2 becomes 1, territory code 11 becomes 10), and LastUpdatedBy
        // moves from 15 to 13. Language and SourceLang are not passed here either.
        ps = (OracleCallableStatement)getDBTransaction().createCallableStatement(
                "begin " +
                "FND_LOOKUP_VALUES_PKG.update_row" +
                "(:1,:2,:3,:4,:5,:6,'','','','',:7,:8,:9,:10," +
                    "'','','','','','','','','','','',:11,:12,SYSDATE,:13,:14); end;",
                1);
                        
        try {
          //Register all IN parameters
          ps.setString(1, getLookupType());
          ps.setInt(2, getSecurityGroupId().intValue());
          ps.setInt(3, getViewApplicationId().intValue());
          ps.setString(4, getLookupCode());
          ps.setString(5, getTag());
          ps.setString(6, getAttributeCategory());
          ps.setString(7, getEnabledFlag());
          // This is the same rule as on insert: a disabled row always has both active dates
          // cleared, and StartDateActive must be set whenever EnabledFlag is anything but "N".
          if ( ((String) getEnabledFlag()).equals("N") ) {
            ps.setDate(8, null);
            ps.setDate(9, null);
          }
          else {
              ps.setDate(8, (java.sql.Date)getStartDateActive().dateValue());
            if ( getEndDateActive() != null ) {
              ps.setDate(9, (java.sql.Date)getEndDateActive().dateValue());
            }
            else {
              ps.setDate(9, null);
            }
          }
          ps.setString(10, getTerritoryCode());
          ps.setString(11, getMeaning());
          ps.setString(12, getDescription());
          // Only the last-update columns are sent. Their date comes from the database SYSDATE in
          // the call text, not from the LastUpdateDate attribute.
          ps.setInt(13, getLastUpdatedBy().intValue());
          ps.setInt(14, getLastUpdateLogin().intValue());
                        
          // Call procedure
          ps.execute();
                        
        } catch (Exception exception) {
          throw new JboException(exception);
        } finally {
                        try {
            ps.close();
          } catch (Exception exception) {
            // Do nothing here
          }
        }
        break;
                
      case DML_DELETE:
        // Delete takes only lookup type, security group id, view application id and lookup code.
        // Language is not an argument, and the two ids must be non-null for intValue().
        ps = (OracleCallableStatement)getDBTransaction().createCallableStatement(
                "begin FND_LOOKUP_VALUES_PKG.delete_row(:1,:2,:3,:4); end;",
                1);
               
        try {
                
          ps.setString(1, getLookupType());
          ps.setInt(2, getSecurityGroupId().intValue());
          ps.setInt(3, getViewApplicationId().intValue());
          ps.setString(4, getLookupCode());
                
          ps.execute();
                
        } catch (Exception exception) {
          // Delete failures are passed on to the transaction post
          try {
            ps.close();
          } catch (Exception cls) {
            // Do nothing here
                }
          throw new JboException(exception);
        } finally {
          try {
            ps.close();
                } catch (Exception exception) {
                        // Do nothing here
          }
        }
      break;
                
      // Any other operation code returns without touching the database.
      default:
        break;

    }

  }
  
  /** Gets the attribute value for the database column FND_LOOKUP_VALUES.LOOKUP_TYPE
* @return the database column FND_LOOKUP_VALUES.LOOKUP_TYPE
*/
  public String getLookupType() {
      return (String)getAttributeInternal(LOOKUPTYPE);
  }
    
  /** Sets <code>value</code> as the attribute value for the database column FND_LOOKUP_VALUES.LOOKUP_TYPE
* @param value value to set the  database column FND_LOOKUP_VALUES.LOOKUP_TYPE
*/
  public void setLookupType(String value) {
      setAttributeInternal(LOOKUPTYPE, value);
  }
    
  /** Gets the attribute value for the database column FND_LOOKUP_VALUES.LANGUAGE
  * @return the database column FND_LOOKUP_VALUES.LANGUAGE
  */
        public String getLanguage() {
          return (String)getAttributeInternal(LANGUAGE);
        }
    
      /** Sets <code>value</code> as the attribute value for the database column FND_LOOKUP_VALUES.LANGUAGE
*
*/
            public void setLanguage(String value) {
          setAttributeInternal(LANGUAGE, value);
            }
    
          /** Gets the attribute value for the database column FND_LOOKUP_VALUES.LOOKUP_CODE
*
*/
                public String getLookupCode() {
              return (String)getAttributeInternal(LOOKUPCODE);
                }
    
              /** Sets <code>value</code> as the attribute value for the database column FND_LOOKUP_VALUES.LOOKUP_CODE
*
*/
                    public void setLookupCode(String value) {
              setAttributeInternal(LOOKUPCODE, value);
                    }
    
                  /** Gets the attribute value for the database column FND_LOOKUP_VALUES.MEANING
*
*/
                        public String getMeaning() {
                  return (String)getAttributeInternal(MEANING);
                        }
    
                      /** Sets <code>value</code> as the attribute value for the database column FND_LOOKUP_VALUES.MEANING
*
*/
                            public void setMeaning(String value) {
                      setAttributeInternal(MEANING, value);
                            }
    
                          /** Gets the attribute value for the database column FND_LOOKUP_VALUES.DESCRIPTION
*
*/
                                public String getDescription() {
                              return (String)getAttributeInternal(DESCRIPTION);
                                }
    
                              /** Sets <code>value</code> as the attribute value for the database column FND_LOOKUP_VALUES.DESCRIPTION
*
*/
                                    public void setDescription(String value) {
                              setAttributeInternal(DESCRIPTION, value);
                                    }
    
                                  /** Gets the attribute value for the database column FND_LOOKUP_VALUES.ENABLED_FLAG
*
*/
                                        public String getEnabledFlag() {
                                      return (String)getAttributeInternal(ENABLEDFLAG);
                                        }
    
                                      /** Sets <code>value</code> as the attribute value for the database column FND_LOOKUP_VALUES.ENABLED_FLAG
*
*/
                                            public void setEnabledFlag(String value) {
                                      setAttributeInternal(ENABLEDFLAG, value);
                       }
    
                                  /** Gets the attribute value for the database column FND_LOOKUP_VALUES.START_DATE_ACTIVE
*
*/
                                          public Date getStartDateActive() {
                                          return (Date)getAttributeInternal(STARTDATEACTIVE);
                                          }
    
                                        /** Sets <code>value</code> as the attribute value for the database column FND_LOOKUP_VALUES.START_DATE_ACTIVE
*
*/
                                              public void setStartDateActive(Date value) {
                                        setAttributeInternal(STARTDATEACTIVE, value);
                                              }
    
                                            /** Gets the attribute value for the database column FND_LOOKUP_VALUES.END_DATE_ACTIVE
*
*/
                                                  public Date getEndDateActive() {
                                                return (Date)getAttributeInternal(ENDDATEACTIVE);
                                                  }
    
                                                /** Sets <code>value</code> as the attribute value for the database column FND_LOOKUP_VALUES.END_DATE_ACTIVE
*
*/
                      public void setEndDateActive(Date value) {
                                                        setAttributeInternal(ENDDATEACTIVE, value);
                                          }
    
                                          /** Gets the attribute value for the database column FND_LOOKUP_VALUES.CREATED_BY
*
*/
                                              public oracle.jbo.domain.Number getCreatedBy() {
                                                return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
                                            }
    
                                            /** Sets <code>value</code> as the attribute value for the database column FND_LOOKUP_VALUES.CREATED_BY
*
*/
                                                public void setCreatedBy(oracle.jbo.domain.Number value) {
                                                  setAttributeInternal(CREATEDBY, value);
                                              }
    
                                                /** Gets the attribute value for the database column FND_LOOKUP_VALUES.CREATION_DATE
*
*/
                                                    public Date getCreationDate() {
                                                  return (Date)getAttributeInternal(CREATIONDATE);
                                                    }
    
                                                  /** Sets <code>value</code> as the attribute value for the database column FND_LOOKUP_VALUES.CREATION_DATE
*
*/
                                                      public void setCreationDate(Date value) {
                                                  setAttributeInternal(CREATIONDATE, value);
                                                      }
    
                                                    /** Gets the attribute value for the database column FND_LOOKUP_VALUES.LAST_UPDATED_BY
*
*/
                                                        public oracle.jbo.domain.Number getLastUpdatedBy() {
                                                      return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
                                                        }
    
                                                      /** Sets <code>value</code> as the attribute value for the database column FND_LOOKUP_VALUES.LAST_UPDATED_BY
*
*/
                                                        public void setLastUpdatedBy(oracle.jbo.domain.Number value) {
                                                          setAttributeInternal(LASTUPDATEDBY, value);
                                                      }
    
                                                    /** Gets the attribute value for the database column FND_LOOKUP_VALUES.LAST_UPDATE_LOGIN
*
*/
                                                            public oracle.jbo.domain.Number getLastUpdateLogin() {
                                                          return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
                                                            }
    
                                                          /** Sets <code>value</code> as the attribute value for the database column FND_LOOKUP_VALUES.LAST_UPDATE_LOGIN
*
*/
                                        public void setLastUpdateLogin(oracle.jbo.domain.Number value) {
                                                          setAttributeInternal(LASTUPDATELOGIN, value);
                                        }
    
                                                        /** Gets the attribute value for the database column FND_LOOKUP_VALUES.LAST_UPDATE_DATE
*
*/
                                            public Date getLastUpdateDate() {
                                                        return (Date)getAttributeInternal(LASTUPDATEDATE);
                                            }
    
                                                      /** Sets <code>value</code> as the attribute value for the database column FND_LOOKUP_VALUES.LAST_UPDATE_DATE
*
*/
                                          public void setLastUpdateDate(Date value) {
                                                      setAttributeInternal(LASTUPDATEDATE, value);
                                          }
    
                                                    /** Gets the attribute value for the database column FND_LOOKUP_VALUES.SOURCE_LANG
*
*/
                                                public String getSourceLang() {
                                                    return (String)getAttributeInternal(SOURCELANG);
                                                }
    
                                                  /** Sets <code>value</code> as the attribute value for the database column FND_LOOKUP_VALUES.SOURCE_LANG
*
*/
                                            public void setSourceLang(String value) {
                                                    setAttributeInternal(SOURCELANG, value);
                                            }
    
                                                  /** Gets the attribute value for the database column FND_LOOKUP_VALUES.SECURITY_GROUP_ID
*
*/
                                                    public oracle.jbo.domain.Number getSecurityGroupId() {
                                                  return (oracle.jbo.domain.Number)getAttributeInternal(SECURITYGROUPID);
                                                    }
    
                                                /** Sets <code>value</code> as the attribute value for the database column FND_LOOKUP_VALUES.SECURITY_GROUP_ID
*
*/
                                                      public void setSecurityGroupId(oracle.jbo.domain.Number value) {
                                                setAttributeInternal(SECURITYGROUPID, value);
                                                      }
    
                                                  /** Gets the attribute value for the database column FND_LOOKUP_VALUES.VIEW_APPLICATION_ID
*
*/
                                                        public oracle.jbo.domain.Number getViewApplicationId() {
                                                      return (oracle.jbo.domain.Number)getAttributeInternal(VIEWAPPLICATIONID);
                                                        }
    
                                                    /** Sets <code>value</code> as the attribute value for the database column FND_LOOKUP_VALUES.VIEW_APPLICATION_ID
*
*/
                                                        public void setViewApplicationId(oracle.jbo.domain.Number value) {
                                                    setAttributeInternal(VIEWAPPLICATIONID, value);
                                                        }
    
                                                      /** Gets the attribute value for the database column FND_LOOKUP_VALUES.TERRITORY_CODE
*
*/
                                                            public String getTerritoryCode() {
                                                          return (String)getAttributeInternal(TERRITORYCODE);
                                                            }
    
                                                        /** Sets <code>value</code> as the attribute value for the database column FND_LOOKUP_VALUES.TERRITORY_CODE
*
*/
                                                            public void setTerritoryCode(String value) {
                                                        setAttributeInternal(TERRITORYCODE, value);
                                                            }
    
                                                          /** Gets the attribute value for the database column FND_LOOKUP_VALUES.ATTRIBUTE_CATEGORY
*
*/
                                                              public String getAttributeCategory() {
                                                            return (String)getAttributeInternal(ATTRIBUTECATEGORY);
                                                              }
    
                                                            /** Sets <code>value</code> as the attribute value for the database column FND_LOOKUP_VALUES.ATTRIBUTE_CATEGORY
*
*/
                                                    public void setAttributeCategory(String value) {
                                                              setAttributeInternal(ATTRIBUTECATEGORY, value);
                                                    }
    
                                                              /** Gets the attribute value for the database column FND_LOOKUP_VALUES.ATTRIBUTE1
*
*/
                                                                  public String getAttribute1() {
                                                                return (String)getAttributeInternal(ATTRIBUTE1);
                                                                  }
    
                                                            /** Sets <code>value</code> as the attribute value for the database column FND_LOOKUP_VALUES.ATTRIBUTE1
*
*/
                                                        public void setAttribute1(String value) {
                                                                  setAttributeInternal(ATTRIBUTE1, value);
                                                        }
    
                                                                /** Gets the attribute value for the database column FND_LOOKUP_VALUES.ATTRIBUTE2
*
*/
                                                                    public String getAttribute2() {
                                                                  return (String)getAttributeInternal(ATTRIBUTE2);
                                                                    }
    
                                                              /** Sets <code>value</code> as the attribute value for the database column FND_LOOKUP_VALUES.ATTRIBUTE2
*
*/
                                                          public void setAttribute2(String value) {
                                                                    setAttributeInternal(ATTRIBUTE2, value);
                                                          }
    
                                                                  /** Gets the attribute value for the database column FND_LOOKUP_VALUES.ATTRIBUTE3
*
*/
                                                                      public String getAttribute3() {
                                                                    return (String)getAttributeInternal(ATTRIBUTE3);
                                                                      }
    
                                                                /** Sets <code>value</code> as the attribute value for the database column FND_LOOKUP_VALUES.ATTRIBUTE3
*
*/
                                                            public void setAttribute3(String value) {
                                                                      setAttributeInternal(ATTRIBUTE3, value);
                                                            }
    
                                                                    /** Gets the attribute value for the database column FND_LOOKUP_VALUES.ATTRIBUTE4
*
*/
                                                                        public String getAttribute4() {
                                                                      return (String)getAttributeInternal(ATTRIBUTE4);
                                                                        }
    
                                                                  /** Sets <code>value</code> as the attribute value for the database column FND_LOOKUP_VALUES.ATTRIBUTE4
*
*/
                                                              public void setAttribute4(String value) {
                                                                        setAttributeInternal(ATTRIBUTE4, value);
                                                              }
    
                                                                      /** Gets the attribute value for the database column FND_LOOKUP_VALUES.ATTRIBUTE5
*
*/
                                                                          public String getAttribute5() {
                                                                        return (String)getAttributeInternal(ATTRIBUTE5);
                                                                          }
    
                                                                    /** Sets <code>value</code> as the attribute value for the database column FND_LOOKUP_VALUES.ATTRIBUTE5
*
*/
                                                                public void setAttribute5(String value) {
                                                                          setAttributeInternal(ATTRIBUTE5, value);
                                                                }
    
                                                                        /** Gets the attribute value for the database column FND_LOOKUP_VALUES.ATTRIBUTE6
*
*/
                                                                            public String getAttribute6() {
                                                                          return (String)getAttributeInternal(ATTRIBUTE6);
                                                                            }
    
                                                                      /** Sets <code>value</code> as the attribute value for the database column FND_LOOKUP_VALUES.ATTRIBUTE6
*
*/
                                                                  public void setAttribute6(String value) {
                                                                            setAttributeInternal(ATTRIBUTE6, value);
                                                                  }
    
                                                                          /** Gets the attribute value for the database column FND_LOOKUP_VALUES.ATTRIBUTE7
*
*/
                                                                              public String getAttribute7() {
                                                                            return (String)getAttributeInternal(ATTRIBUTE7);
                                                                              }
    
                                                                        /** Sets <code>value</code> as the attribute value for the database column FND_LOOKUP_VALUES.ATTRIBUTE7
*
*/
                                                                    public void setAttribute7(String value) {
                                                                              setAttributeInternal(ATTRIBUTE7, value);
                                                                    }
    
                                                                            /** Gets the attribute value for the database column FND_LOOKUP_VALUES.ATTRIBUTE8
*
*/
                                                                                public String getAttribute8() {
                                                                              return (String)getAttributeInternal(ATTRIBUTE8);
                                                                                }
    
                                                                          /** Sets <code>value</code> as the attribute value for the database column FND_LOOKUP_VALUES.ATTRIBUTE8
*
*/
                                                                      public void setAttribute8(String value) {
                                                                                setAttributeInternal(ATTRIBUTE8, value);
                                                                      }
    
                                                                              /** Gets the attribute value for the database column FND_LOOKUP_VALUES.ATTRIBUTE9
*
*/
                                                                                  public String getAttribute9() {
                                                                                return (String)getAttributeInternal(ATTRIBUTE9);
                                                                                  }
    
                                                                            /** Sets <code>value</code> as the attribute value for the database column FND_LOOKUP_VALUES.ATTRIBUTE9
*
*/
                                                                        public void setAttribute9(String value) {
                                                                                  setAttributeInternal(ATTRIBUTE9, value);
                                                                        }
    
                                                                                /** Gets the attribute value for the database column FND_LOOKUP_VALUES.ATTRIBUTE10
*
*/
                                                                                    public String getAttribute10() {
                                                                                  return (String)getAttributeInternal(ATTRIBUTE10);
                                                                                    }
    
                                                                              /** Sets <code>value</code> as the attribute value for the database column FND_LOOKUP_VALUES.ATTRIBUTE10
*
*/
                                                                          public void setAttribute10(String value) {
                                                                                    setAttributeInternal(ATTRIBUTE10, value);
                                                                          }
    
                                                                                  /** Gets the attribute value for the database column FND_LOOKUP_VALUES.ATTRIBUTE11
*
*/
                                                                                      public String getAttribute11() {
                                                                                    return (String)getAttributeInternal(ATTRIBUTE11);
                                                                                      }
    
                                                                                /** Sets <code>value</code> as the attribute value for the database column FND_LOOKUP_VALUES.ATTRIBUTE11
*
*/
                                                                            public void setAttribute11(String value) {
                                                                                      setAttributeInternal(ATTRIBUTE11, value);
                                                                            }
    
                                                                                    /** Gets the attribute value for the database column FND_LOOKUP_VALUES.ATTRIBUTE12
*
*/
                                                                                        public String getAttribute12() {
                                                                                      return (String)getAttributeInternal(ATTRIBUTE12);
                                                                                        }
    
                                                                                  /** Sets <code>value</code> as the attribute value for the database column FND_LOOKUP_VALUES.ATTRIBUTE12
*
*/
                                                                              public void setAttribute12(String value) {
                                                                                        setAttributeInternal(ATTRIBUTE12, value);
                                                                              }
    
                                                                                      /** Gets the attribute value for the database column FND_LOOKUP_VALUES.ATTRIBUTE13
*
*/
                                                                                          public String getAttribute13() {
                                                                                        return (String)getAttributeInternal(ATTRIBUTE13);
                                                                                          }
    
                                                                                    /** Sets <code>value</code> as the attribute value for the database column FND_LOOKUP_VALUES.ATTRIBUTE13
*
*/
                                                                                public void setAttribute13(String value) {
                                                                                          setAttributeInternal(ATTRIBUTE13, value);
                                                                                }
    
                                                                                        /** Gets the attribute value for the database column FND_LOOKUP_VALUES.ATTRIBUTE14
*
*/
                                                                                            public String getAttribute14() {
                                                                                          return (String)getAttributeInternal(ATTRIBUTE14);
                                                                                            }
    
                                                                                      /** Sets <code>value</code> as the attribute value for the database column FND_LOOKUP_VALUES.ATTRIBUTE14
*
*/
                                                                                  public void setAttribute14(String value) {
                                                                                            setAttributeInternal(ATTRIBUTE14, value);
                                                                                  }
    
                                                                                          /** Gets the attribute value for the database column FND_LOOKUP_VALUES.ATTRIBUTE15
*
*/
                                                                                              public String getAttribute15() {
                                                                                            return (String)getAttributeInternal(ATTRIBUTE15);
                                                                                              }
    
                                                                                        /** Sets <code>value</code> as the attribute value for the database column FND_LOOKUP_VALUES.ATTRIBUTE15
*
*/
                                                                                    public void setAttribute15(String value) {
                                                                                              setAttributeInternal(ATTRIBUTE15, value);
                                                                                    }
    
                                                                                            /** Gets the attribute value for the database column FND_LOOKUP_VALUES.TAG
*
*/
                                                                                                public String getTag() {
                                                                                              return (String)getAttributeInternal(TAG);
                                                                                                }
    
                                                                                          /** Sets <code>value</code> as the attribute value for the database column FND_LOOKUP_VALUES.TAG
*
*/
                                                                                      public void setTag(String value) {
                                                                                                setAttributeInternal(TAG, value);
                                                                                      }
    
                                                        
    
                                                                                        /**getAttrInvokeAccessor: generated method. Do not modify.
*
*/
                                                                                          protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)
                                                                                                              throws Exception {
                                                                                  // Each attribute index maps to its typed getter. Any
                                                                                  // index without a case goes to the superclass, so a
                                                                                  // new attribute needs both a constant and a case
                                                                                  // here.
                                                                                  switch(index) {
                                                                            case LOOKUPTYPE:
                                                                            return getLookupType();
                                                                case LANGUAGE:
                                                              return getLanguage();
                                                     case LOOKUPCODE:
                                                  return getLookupCode();
      case MEANING:
    return getMeaning();
  case DESCRIPTION:
return getDescription();
    case ENABLEDFLAG:
      return getEnabledFlag();
  case STARTDATEACTIVE:
return getStartDateActive();
    case ENDDATEACTIVE:
      return getEndDateActive();
  case CREATEDBY:
return getCreatedBy();
    case CREATIONDATE:
      return getCreationDate();
  case LASTUPDATEDBY:
return getLastUpdatedBy();
    case LASTUPDATELOGIN:
      return getLastUpdateLogin();
  case LASTUPDATEDATE:
return getLastUpdateDate();
    case SOURCELANG:
      return getSourceLang();
  case SECURITYGROUPID:
return getSecurityGroupId();
    case VIEWAPPLICATIONID:
      return getViewApplicationId();
  case TERRITORYCODE:
return getTerritoryCode();
    case ATTRIBUTECATEGORY:
      return getAttributeCategory();
  case ATTRIBUTE1:
return getAttribute1();
    case ATTRIBUTE2:
      return getAttribute2();
  case ATTRIBUTE3:
return getAttribute3();
    case ATTRIBUTE4:
      return getAttribute4();
  case ATTRIBUTE5:
return getAttribute5();
    case ATTRIBUTE6:
      return getAttribute6();
  case ATTRIBUTE7:
return getAttribute7();
    case ATTRIBUTE8:
      return getAttribute8();
  case ATTRIBUTE9:
return getAttribute9();
    case ATTRIBUTE10:
      return getAttribute10();
  case ATTRIBUTE11:
return getAttribute11();
    case ATTRIBUTE12:
      return getAttribute12();
  case ATTRIBUTE13:
return getAttribute13();
    case ATTRIBUTE14:
      return getAttribute14();
  case ATTRIBUTE15:
return getAttribute15();
    case TAG:
      return getTag();
        default:
      return super.getAttrInvokeAccessor(index, attrDef);
                                                      }
            }
 
    
  /**setAttrInvoke: generated method. Do not modify.
    *
    */
      protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef)
                                        throws Exception {
          // The value is cast before delegating, so a value of the wrong type raises
          // ClassCastException and the attribute is left unchanged. Indexes without a case go to
          // the superclass.
          switch(index) {
              case LOOKUPTYPE:
            setLookupType((String)value);
            return;
          case LANGUAGE:
        setLanguage((String)value);
        return;
      case LOOKUPCODE:
    setLookupCode((String)value);
    return;
  case MEANING:
setMeaning((String)value);
return;
case DESCRIPTION:
setDescription((String)value);
return;
case ENABLEDFLAG:
setEnabledFlag((String)value);
return;
case STARTDATEACTIVE:
setStartDateActive((Date)value);
return;
case ENDDATEACTIVE:
setEndDateActive((Date)value);
return;
case CREATEDBY:
setCreatedBy((oracle.jbo.domain.Number)value);
return;
case CREATIONDATE:
setCreationDate((Date)value);
return;
case LASTUPDATEDBY:
setLastUpdatedBy((oracle.jbo.domain.Number)value);
return;
case LASTUPDATELOGIN:
setLastUpdateLogin((oracle.jbo.domain.Number)value);
return;
case LASTUPDATEDATE:
setLastUpdateDate((Date)value);
return;
case SOURCELANG:
setSourceLang((String)value);
return;
case SECURITYGROUPID:
setSecurityGroupId((oracle.jbo.domain.Number)value);
return;
case VIEWAPPLICATIONID:
setViewApplicationId((oracle.jbo.domain.Number)value);
return;
case TERRITORYCODE:
setTerritoryCode((String)value);
return;
case ATTRIBUTECATEGORY:
setAttributeCategory((String)value);
return;
case ATTRIBUTE1:
setAttribute1((String)value);
return;
case ATTRIBUTE2:
setAttribute2((String)value);
return;
case ATTRIBUTE3:
setAttribute3((String)value);
return;
case ATTRIBUTE4:
setAttribute4((String)value);
return;
case ATTRIBUTE5:
setAttribute5((String)value);
return;
case ATTRIBUTE6:
setAttribute6((String)value);
return;
case ATTRIBUTE7:
setAttribute7((String)value);
return;
case ATTRIBUTE8:
setAttribute8((String)value);
return;
case ATTRIBUTE9:
setAttribute9((String)value);
return;
case ATTRIBUTE10:
setAttribute10((String)value);
return;
case ATTRIBUTE11:
setAttribute11((String)value);
return;
case ATTRIBUTE12:
setAttribute12((String)value);
return;
case ATTRIBUTE13:
setAttribute13((String)value);
return;
case ATTRIBUTE14:
setAttribute14((String)value);
return;
case ATTRIBUTE15:
setAttribute15((String)value);
return;
case TAG:
setTag((String)value);
return;
  default:
super.setAttrInvokeAccessor(index, value, attrDef);
return;
}
}
    
  /** createPrimaryKey: Generated method. Do not modify.
*/
      public static Key createPrimaryKey(String lookupType, String language, String lookupCode, oracle.jbo.domain.Number securityGroupId) { 
        // Key values must stay in the order lookupType, language, lookupCode, securityGroupId.
        // ViewApplicationId is not part of this key, even though every DML call passes it.
        return new Key(new Object[] {
      lookupType, language, lookupCode, securityGroupId}
);}
    
  }
