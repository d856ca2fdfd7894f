/*
 * Serializable two-level attribute tree: a node with id, parent id, name, display order and line
 * id, plus a list of inner Sub children that carry only id, name and display order and have no
 * children of their own. Accessors come in two naming styles for the same fields, and newSub
 * builds children bound to this node.
 */
package com.talsara.wodeshaoyang.data.find;

import java.io.Serializable;
import java.util.List;

public class AttrNodeEntity implements Serializable {
	private static final long serialVersionUID = 3715145534506734040L;
	
	private String id;
	private String parent_id;
	private String name;
	private String display_order;
	private String lineid;
	private List<Sub> sub;
	
	public String getId() {
		return id;
	}
	public String getLineid() {
		return lineid;
	}
	public void setLineid(String lineid) {
		this.lineid = lineid;
	}
	public void setId(String id) {
		this.id = id;
	}
	/**
	 * The getParentId/setParentId and getParent_id/setParent_id pairs, like the two display order
	 * pairs, read and write one shared field, so both styles always see the same value.
	 */
	public String getParentId() {
		return parent_id;
	}
	public void setParentId(String parent_id) {
		this.parent_id = parent_id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getDisplayOrder() {
		return display_order;
	}
	public void setDisplayOrder(String display_order) {
		this.display_order = display_order;
	}
	
	public String getDisplay_order() {
		return display_order;
	}
	public void setDisplay_order(String display_order) {
		this.display_order = display_order;
	}
	
	public String getParent_id() {
		return parent_id;
	}
	public void setParent_id(String parent_id) {
		this.parent_id = parent_id;
	}
	public List<Sub> getSub() {
		return sub;
	}
	public void setSub(List<Sub> sub) {
		this.sub = sub;
	}
	
	/**
	 * Sub is a non-static inner class, so it needs an enclosing node; this returns a fresh, empty
	 * Sub tied to this node but does not add it to sub, so callers must add it themselves.
	 */
	public Sub newSub(){
		return new Sub();
	}
	
	@Override
	public String toString() {
		// Appends sub through List.toString, which prints each Sub via its own toString, or "null"
		// when the list is unset.
		return "id=" + id + ", parent_id=" + parent_id + ", name=" + name
				+ ", display_order=" + display_order + ", sub=" + sub;
	}
	
	public class Sub implements Serializable {
		private static final long serialVersionUID = 3169328119030489121L;
		public String id;
		public String name;
		public String display_order;
		public void setId(String id) {
			this.id = id;
		}
		public void setName(String name) {
			this.name = name;
		}
		public void setDisplayOrder(String display_order) {
			this.display_order = display_order;
		}
		public String getId() {
			return id;
		}
		public String getName() {
			return name;
		}
		public String getDisplayOrder() {
			return display_order;
		}
		
		@Override
		public String toString() {
			return "id=" + id + ", name=" + name + ", display_order="
					+ display_order;
		}
		
	}
}
