/*
 * Defines the row for a view with a single String attribute, MaxDisplaySequence at index 0, which
 * is read and written through the inherited attribute storage; its version header is recorded with
 * VersionInfo when the class loads.
 */
package oracle.apps.fnd.framework.favorites.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

  public class FndSeededFavoritesMaxVORowImpl extends OAViewRowImpl {
      public static final String RCS_ID =
          "$Header: FndSeededFavoritesMaxVORowImpl.java 120.0.12020000.2 2019/05/01 04:28:19 devuser noship $";
      public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.favorites.server");

      public FndSeededFavoritesMaxVORowImpl() {
      }

      /**getAttrInvokeAccessor: generated method. Do not modify.*/
      protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
          // Only index 0 has a case here, and every other index goes to OAViewRowImpl.
          switch (index) {
          case FndSeededFavoritesMaxVORowImpl.MAXDISPLAYSEQUENCE:
              return getMaxDisplaySequence();
          default:
              return super.getAttrInvokeAccessor(index, attrDef);
          }
      }

      /**setAttrInvokeAccessor: generated method. Do not modify.*/
      protected void setAttrInvokeAccessor(int index, Object value,
                                           AttributeDefImpl attrDef) throws Exception {
          // The switch has no cases, so index-based writes for every index, MAXDISPLAYSEQUENCE
          // included, are handled by OAViewRowImpl rather than by setMaxDisplaySequence.
          switch (index) {
          default:
              super.setAttrInvokeAccessor(index, value, attrDef);
              return;
          }
      }

      /**Getter method for MaxDisplaySequence*/

      public String getMaxDisplaySequence() {
          return (String) getAttributeInternal(MAXDISPLAYSEQUENCE);
      }

      public void setMaxDisplaySequence(String value) {
          setAttributeInternal(MAXDISPLAYSEQUENCE, value);
      }

      /**
       * The one index that both the getter case above and the typed accessors use to find the
       * attribute.
       */
      public static final int MAXDISPLAYSEQUENCE = 0;
  }
