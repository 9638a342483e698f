/*
 * Element is a tree node that holds a tag, a text value and a list of child elements. get and set
 * both locate their target through find, which searches this node and then its descendants
 * depth-first, comparing tags without regard to case. When set finds no match, it adds a new
 * direct child. The constructors and setters ignore null, so the tag and text always stay non-null
 * strings.
 */
package com.elvaren;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Element is an object which stores information which can be read from a
 * DOM tree during parsing.
 *
 */
public class Element {
	/**
	 * Because mTag is never null, find can call equalsIgnoreCase on it without a null check.
	 */
	private String mTag = "";
	private String mText = "";
	private List<Element> mChildren;

	public Element(String tag) {
		mChildren = new ArrayList<Element>();
		if (tag != null) {
			mTag = tag;
		}
	}

	public Element(String tag, String content) {
		mChildren = new ArrayList<Element>();
		if (tag != null) {
			mTag = tag;
		}
		if (content != null) {
			mText = content;
		}
	}

	/**
	 * get tag value of the element.
	 * @return a string as element's tag value
	 */
	public String getTag() {
		return mTag;
	}

	/**
	 * Sets the element's tag value.
	 * @param value A string for the new tag value of the element.
	 */
	public void setTag(String value) {
		if (value != null) {
			mTag = value;
		}
	}

	/**
	 * Find element by tag.
	 * @param tag A string for the tag of the requested element.
	 * @return Found Element Object or null.
	 */
	public Element find(String tag) {
		// This node is tested before its children, so a query that matches the root's own tag
		// returns the root. The comparison ignores case, so "Item" matches "item".
		if (mTag.equalsIgnoreCase(tag)) {
			return this;
		}
		if (mChildren == null || mChildren.isEmpty()) {
			return null;
		}
		Iterator<Element> iterator = mChildren.iterator();
		// Children are searched in list order, each one recursively, and the first match wins. A
		// matching tag deep inside an earlier child therefore hides a match in a later child.
		while (iterator.hasNext()) {
			Element found = iterator.next().find(tag);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * Find the text value by tag.
	 * This function returns the text value of an element in which the
	 * tag matches.
	 * @param tag A string for the requested element's tag value.
	 * @return The element's corresponding text value
	 *         or empty string if it does not exist.
	 */
	public String get(String tag) {
		Element e = find(tag);
		// When no element matches, the result is an empty string, never null.
		return e != null ? e.getText() : "";
	}

	/**
	 * Sets text value by tag value.
	 * @param tag A string of tag value indicating which element needed.
	 * @param value A new string for element's text value.
	 */
	public void set(String tag, String value) {
		Element e = find(tag);
		// If nothing in the subtree matches, the new element becomes a direct child of this node
		// rather than being placed deeper. A null value leaves its text empty.
		if (e == null) {
			mChildren.add(new Element(tag, value));
		} else {
			e.setText(value);
		}
	}

	/**
	 * Gets the element's text.
	 * @return A string for element's TEXT value.
	 */
	public String getText() {
		return mText;
	}

	/**
	 * Sets the element's text.
	 * @param v A string for element's text value.
	 */
	public void setText(String v) {
		if (v != null) {
			mText = v;
		}
	}

	/**
	 * Gets the element's children.
	 * @return All children elements.
	 */
	public List<Element> getChildren() {
		return mChildren;
	}

	/**
	 * Indicates if the element has no children.
	 * @return true if the element is a leaf (no children)
	 *         false if the element is not a leaf(has children)
	 */
	public boolean isLeaf() {
		// Both constructors assign mChildren and no setter replaces it, so only the size test
		// matters here.
		return mChildren == null || mChildren.size() == 0;
	}
}
