package app.util;

/**
 * Base of the Ordering entry points; it holds no members of its own.
 */
public abstract class OrderingBase {
    OrderingBase() {
    }
}
