/*
 * Runs the chat message store on Robolectric's SQLite with a plain Application. Action.insert
 * stores a message, and Action.enabled answers whether a message id is already stored.
 * Action.uprec sets a stored message's receipt, which is read back straight from the msg table.
 */
package com.zenlador.kim.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The local message table: a stored message is a duplicate afterwards, and its receipt updates. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ActionTest {

	@Test
	public void storedMessageIsDuplicateAndReceiptUpdates() {
		Context context = RuntimeEnvironment.getApplication();
		Msgdata m = new Msgdata().setMsgid("m-1").setTo_("u2").setBody("{}");
		assertFalse(Action.enabled("m-1", context));
		assertTrue(Action.insert("u1", m, context) > 0);
		assertTrue(Action.enabled("m-1", context));
		assertFalse(Action.enabled("m-2", context));

		Action.uprec("m-1", "1", context);
		Cursor c = new CreateChatDatabase(context).getReadableDatabase()
				.rawQuery("select re, from_ from msg where msgid=?", new String[]{"m-1"});
		assertTrue(c.moveToFirst());
		assertEquals("1", c.getString(0));
		// from_ comes from insert's first argument; the message itself set only its recipient.
		assertEquals("u1", c.getString(1));
		c.close();
	}
}
