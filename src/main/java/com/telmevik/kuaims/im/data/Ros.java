/*
 * Holds a Smack RosterEntry collection behind a Serializable type. The getter and setter pass the
 * same collection reference through without copying it.
 */
package com.telmevik.kuaims.im.data;

import org.jivesoftware.smack.roster.RosterEntry;

import java.io.Serializable;
import java.util.Collection;

public class Ros implements Serializable {
	private Collection<RosterEntry> rosters;

	public Collection<RosterEntry> getRosters() {
		return rosters;
	}

	public void setRosters(Collection<RosterEntry> rosters) {
		this.rosters = rosters;
	}
	
	
}
