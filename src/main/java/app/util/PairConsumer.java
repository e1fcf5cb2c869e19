/*
 * A callback that takes two values of possibly different types together and returns nothing.
 */
package app.util;

public interface PairConsumer<T, U> {
    void accept(T first, U second);
}
