/*
 * Data iterator over a tree: besides moving within one level, it can test for and move to a parent
 * or to children, each move returning a NestedDataIterator, and each call may throw
 * ReferenceException.
 */
package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;

public interface NestedDataIterator
  extends DataIterator
{
  public static final String RCS_ID = "$Header: NestedDataIterator.java 120.0 2005/05/07 10:46:46 builder noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");

  public boolean hasParent() throws ReferenceException;
  public NestedDataIterator moveToParent() throws ReferenceException;
  public boolean hasChildren() throws ReferenceException;
  public NestedDataIterator moveToChildren() throws ReferenceException;

}
