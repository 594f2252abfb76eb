package net.renvonia.cmsv7.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of a tree list. Children are created lazily, so getChildren returns null until the first
 * addChildNode.
 */
public class ListNode {

    //节点名称
    private String name;
    private ListNode parent = null;
    //直接子节点
    private List<ListNode> children = null;
    private int icon = -1;
    private int iconForFolding = -1;
    private int iconForExpanding = -1;
    private String value = null;
    //节点是否扩展
    private boolean isExpanded = false;
    //折叠时图标
    private int iconForExpandedOrFolded = -1;
    private boolean tableItemOrNot = false;
    //这是节点对应ID ,自定义,没有使用为null
    private String oid;
    private int onlineNum;
    private int allNum;
    private boolean isHanZi = false;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    private boolean isSelect;


    //是否叶子节点
    private boolean isLeaf = false;
    //首字母,用来检索用
    private String letter;
    //汉字拼音首字母
    private String pinYinFirst;


    /**
     * The constructor does not add this node to parent's children; the parent's addChildNode must
     * be called separately. value, letter and pinYinFirst start as null.
     */
    public ListNode(ListNode parent, String name,String oid,boolean isLeaf,int icon,
                    int iconForExpanding,int iconForFolding, boolean isSelect,int onlineNum ,int allNum ) {
        this.parent = parent;
        this.oid = oid;
        this.name = name;
        this.isLeaf = isLeaf;
        this.icon = icon;
        this.iconForExpanding = iconForExpanding ;
        this.iconForFolding = iconForFolding ;
        this.onlineNum =onlineNum;
        this.allNum = allNum;
        this.isSelect = isSelect;
    }


    //判断是否根节点
    public boolean isRoot(){
        return (parent==null?true:false);
    }


    /**
     * 扩展或折叠后图标
     */
    public int getExpandOrFoldIcon() {
        // Picks iconForExpanding or iconForFolding by isExpanded. setExpandIcon and setFoldIcon
        // change these two, not icon.
        if(this.isExpanded)
            return iconForExpanding;
        else
            return iconForFolding;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the same value as getName.
     */
    public String getDescription(){
        return name ;
    }
    
    public int getIcon() {
        return icon;
    }
    
    public List<ListNode> getChildren() {
        return children;
    }

    public boolean getExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean isExpanded) {
        this.isExpanded = isExpanded;
    }
    
    public void setValue(String value){
        this.value = value ;
    }
    public String getValue(){
        return value ;
    }
    
    public void setExpandIcon(int id){
        this.iconForExpanding = id ;
    }
    
    public void setFoldIcon(int id){
        this.iconForFolding = id ;
    }

    public String getOid() {
        return oid;
    }
    
    public void addChildNode(ListNode child) {
    	if (children == null) {
    		children = new ArrayList<ListNode>();
    	}
        children.add(child);
    }
    
    public void setName(String name) {
        this.name = name;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }  
    
    /**
     * Depth is found by walking up the parents. A node without a parent is level 0 and its child
     * is level 1. The recursion goes as deep as the tree.
     */
    public int getLevel() {
        return parent == null ? 0 : parent.getLevel() + 1;
    }
    
    /**
     * An existing list is emptied but kept. A node that never had children keeps null.
     */
    public void clearChildren(){
    	if(children != null)
			children.clear();
    }
    
    public boolean getTableItemOrNot(){
        return tableItemOrNot;
    }
    public void setTableItemOrNot(boolean b){
        this.tableItemOrNot = b;
    }
    
    
    /**
     * 获取是否为叶子节点
     * @return the isLeaf
     */
    public boolean isLeafOrNot() {
        return isLeaf;
    }



    public int getOnlineNum() {
        return onlineNum;
    }

    public void setOnlineNum(int onlineNum) {
        this.onlineNum = onlineNum;
    }


    public void setAllNum(int allNum) {
        this.allNum = allNum;
    }

    public int getAllNum() {
        return allNum;
    }

    /**
     * 获取首字母
     * @return the letter
     */
    public String getLetter() {
        return letter;
    }

    /**
     * 设置首字母
     * @param letter the letter to set
     */
    public void setLetter(String letter) {
        this.letter = letter;
    }



    /**
     * 获取是否为汉子
     * @return the isHanZi
     */
    public boolean isHanzi() {
        return isHanZi;
    }

    /**
     * 设置是否为汉子
     * @param isHanZi the isHanZi to set
     */
    public void setIsHanzi(boolean isHanZi) {
        this.isHanZi = isHanZi;
    }


    /**
     * 获取汉子拼写首字母
     * @return the pinYinFirst
     */
    public String getPinYinFirst() {
        return pinYinFirst;
    }

    /**
     * 设置汉子拼音首字母
     * @param pinyinfirst the pinYin to set
     */
    public void setPinYinFirst(String pinyinfirst) {
        this.pinYinFirst = pinyinfirst;
    }

}
