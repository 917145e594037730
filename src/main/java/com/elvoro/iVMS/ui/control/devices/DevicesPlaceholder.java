/*
 * Empty final class with no members or behaviour.
 */
package com.elvoro.iVMS.ui.control.devices;

public final class DevicesPlaceholder {
}
