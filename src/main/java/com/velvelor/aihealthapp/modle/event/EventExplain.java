/*
 * Empty class with no fields, so only its type carries meaning.
 */
package com.velvelor.aihealthapp.modle.event;

public class EventExplain {
}
