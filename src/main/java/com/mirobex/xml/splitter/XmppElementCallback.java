package com.mirobex.xml.splitter;

import java.util.Map;

/**
 * A callback that is also notified of XMPP stream opening and closing.
 */
public interface XmppElementCallback extends CompleteElementCallback{
	
	/**
     * Called when XMPP opening stream tag has been received.
     */
    public void streamOpened(String originalXml, Map<String, String> attributes);
    
    /**
     * Called when XMPP closing stream tag has been received.
     */
    public void streamClosed();
}
