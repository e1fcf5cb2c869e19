/*
 * Declares a class with no members, so it carries no state or behaviour.
 */
package com.pelnelio.enstar.Handler;

public class Notification_New_Set_Parser {
}
