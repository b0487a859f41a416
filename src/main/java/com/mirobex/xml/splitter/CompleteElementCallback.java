package com.mirobex.xml.splitter;

/**
 * An callback that will notify of complete decoded XML elements. This is typically implemented by an object
 * that does the actual XML element parsing. See {@link #onCompleteElement(String)}.
 */
public interface CompleteElementCallback {

    /**
     * Called when a complete element has been received.
     *
     * @param completeElement the complete XML element.
     */
	public void onCompleteElement(String completeElement);
}
