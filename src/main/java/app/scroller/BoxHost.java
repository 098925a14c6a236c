/*
 * Marker interface with no members; it bounds BoxAdapter's host type.
 */
package app.scroller;

public abstract interface BoxHost {
}
