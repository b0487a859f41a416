package com.telmevik.kuaims.entity.taskentity;

import com.telmevik.kuaims.entity.model.KUser;

/**
 * The user of a task; it has the shape of the server's KUser.
 */
public class UserBean extends KUser {
}
