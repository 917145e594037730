/*
 * Declares an empty final class with no members of its own.
 */
package com.elvoro.iVMS.app.startup;

public final class EmptyHolder {
}
