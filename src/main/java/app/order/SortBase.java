/*
 * Declares an abstract type with no members or behaviour of its own.
 */
package app.order;

public abstract class SortBase {
}
