/*
 * Declares no members; SessionPreferences implements it as a plain type.
 */
package com.cynovio.common.session;

public interface SessionStore {

}
