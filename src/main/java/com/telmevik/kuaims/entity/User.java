/*
 * Declares an empty User class with no fields or methods.
 */
package com.telmevik.kuaims.entity;

public class User {
}
