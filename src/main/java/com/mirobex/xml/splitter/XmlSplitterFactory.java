/*
 * Declares a factory that builds a jxmpp XmlSplitter around a given complete-element callback.
 */
package com.mirobex.xml.splitter;

import org.jxmpp.xml.splitter.XmlSplitter;

public interface XmlSplitterFactory {
	
	public XmlSplitter createXmlSplitter(CompleteElementCallback completeElementCallback);
}
