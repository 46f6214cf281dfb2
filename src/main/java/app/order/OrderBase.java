/*
 * Abstract subclass of SortBase that declares no members of its own.
 */
package app.order;

public abstract class OrderBase extends SortBase {
}
