package oracle.apps.fnd.soa.forms.services.rt.blockstructure;

import java.util.ArrayList;
import java.util.List;

/**
 * This class provides the list of the child blocks for the current block
 *
 */
public class Block {
    /**
     * Each Block is a node in a tree of blocks, joined to its parent through parentPrimaryKeyItem.
     */
    public static final String RCS_ID = "$Header: Block.java 120.0 2009/08/14 18:33:51 amorgan noship $";

    private String blockName;
    /**
     * Created at construction and never replaced, so it is never null. New blocks start with an
     * empty list.
     */
    private List<Block> childBlockList = new ArrayList<Block>();
    private String primaryKeyItem;
    private String parentPrimaryKeyItem;
    
    public Block() {
        super();
    }

    /**
     * Returns the list of the child objects for the current object
     * @return childBlockList
     */
    public List<Block> getChildBlockList() {
        return childBlockList;
    }

    /**
     * Sets the name of the current block

     * @param blockName
     */
    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }

    /**
     * Returns the name of the current block

     * @return blockName
     */
    public String getBlockName() {
        return blockName;
    }

    /**
     * Sets the parent primary key item of the current block

     * @param parentPrimaryKeyItem
     */
    public void setParentPrimaryKeyItem(String parentPrimaryKeyItem) {
        this.parentPrimaryKeyItem = parentPrimaryKeyItem;
    }
    
    /**
     * Returns the parent primary key item for the current object
     * @return parentPrimaryKeyItem
     */
    public String getParentPrimaryKeyItem() {
        return parentPrimaryKeyItem;
    }

    /**
     * Sets the primary key item of the current block

     * @param primaryKeyItem
     */
    public void setPrimaryKeyItem(String primaryKeyItem) {
        this.primaryKeyItem = primaryKeyItem;
    }
    
    /**
     * Returns the primary key item for the current object
     * @return primaryKeyItem
     */
    public String getPrimaryKeyItem() {
        return primaryKeyItem;
    }
    
    
}
