package net.renvonia.cmsv7.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Node of the company tree. It keeps a link to its parent, an optional child list and the device
 * counts for display.
 */
public class CompanyListNode {
	private List<CompanyListNode> children = null;
	private CompanyListNode parent;
	private String name;
	private String oid;
	private String letter; // 企业首字母
	private String value = null;
	private String pinYinFirst;
	private boolean isLeaf;
	private boolean isExpanded = true;
	
	private boolean tableItemOrNot = false;
	
	private int allNum = 0; // 所有设备数
	private int onlineNum = 0; // 在线所有设备数
	
	/**
	 * The constructor only stores the parent link and does not add this node to the parent's
	 * children. Call parent.addChildNode separately.
	 */
	public CompanyListNode(CompanyListNode parent, String name, String oid, boolean isLeaf, int onlineNum, int allNum) {
		this.parent = parent;
		this.oid = oid;
		this.name = name;
		this.isLeaf = isLeaf;
		this.onlineNum = onlineNum;
		this.allNum = allNum;
	}

	public void addChildNode(CompanyListNode node){
		// children stays null until the first child is added, so getChildren() returns null for a
		// node that never had one.
		if(children == null) {
			children = new ArrayList<CompanyListNode>();
		}		
		children.add(node);		
	}
	public void clearChildren(){
		// The list is emptied but kept, so after a clear getChildren() returns an empty list, not
		// null.
		if(children != null){
			children.clear();
		}
	}
	
	public int getAllNum() {
		return allNum;
	}
	
	public List<CompanyListNode> getChildren() {
		return children;
	}

	public String getDescription() {
		return name;
	}

	public boolean getExpanded() {
		return isExpanded;
	}

	public String getLetter() {
		return letter;
	}

	public int getLevel() {
		// Depth is counted by walking up the parent links on every call: a root is 0 and a
		// grandchild is 2.
		return parent == null ? 0 : parent.getLevel() + 1;
	}

	public String getName() {
		return name;
	}

	public String getOid() {
		return oid;
	}
	
	public int getOnlineNum() {
		return onlineNum;
	}
    
	public String getPinYinFirst() {
		return pinYinFirst;
	}

	public boolean getTableItemOrNot() {
		return tableItemOrNot;
	}

	public String getValue() {
		return value;
	}
	
    public boolean isLeafOrNot() {
        return isLeaf;
    }
	
	public boolean isRoot(){
		return parent == null;
	}
	
	public void setAllNum(int allNum) {
		this.allNum = allNum;
	}

	public void setExpanded(boolean isExpanded) {
		this.isExpanded = isExpanded;
	}

	public void setLetter(String letter) {
		this.letter = letter;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOnlineNum(int onlineNum) {
		this.onlineNum = onlineNum;
	}

	public void setPinYinFirst(String pinYinFirst) {
		this.pinYinFirst = pinYinFirst;
	}

	public void setTableItemOrNot(boolean tableItemOrNot) {
		this.tableItemOrNot = tableItemOrNot;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
