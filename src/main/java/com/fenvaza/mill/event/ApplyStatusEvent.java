/*
 * Event class with no fields; only its type carries meaning.
 */
package com.fenvaza.mill.event;

public class ApplyStatusEvent {
}
