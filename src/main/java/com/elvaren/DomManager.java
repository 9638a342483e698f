/*
 * Parses an XML string into a tree of Element objects. parseData runs the JDK DOM parser over the
 * string's UTF-8 bytes and passes the root to toElement, which recurses through it. Any parse or
 * encoding failure is printed and becomes a null result, so callers must check for null.
 */
package com.elvaren;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * 用 DOM 解析 XML，得到 Element 树
 */
public class DomManager {
	/**
	 * 解析失败时返回 null
	 */
	public static Element parseData(String xml) {
		try {
			org.w3c.dom.Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new ByteArrayInputStream(xml.getBytes("UTF-8"))).getDocumentElement();
			return toElement(root);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Builds one Element per DOM element, recursing into child elements in document order. Text
	 * and CDATA children are joined into the element's text, so "<a>x<b/>y</a>" gives a with text
	 * "xy" and one child b. Attributes, comments and other node types are dropped.
	 */
	private static Element toElement(Node node) {
		Element element = new Element(node.getNodeName(), "");
		StringBuilder text = new StringBuilder();
		NodeList children = node.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				element.getChildren().add(toElement(child));
			} else if (child.getNodeType() == Node.TEXT_NODE || child.getNodeType() == Node.CDATA_SECTION_NODE) {
				text.append(child.getNodeValue());
			}
		}
		element.setText(text.toString());
		return element;
	}
}
