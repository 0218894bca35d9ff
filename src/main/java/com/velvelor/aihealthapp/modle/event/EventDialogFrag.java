/*
 * Empty type without fields, so instances differ only by class.
 */
package com.velvelor.aihealthapp.modle.event;

public class EventDialogFrag {
}
