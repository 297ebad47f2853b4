/*
 * Holds a single constant, DEFAULT_VALUE, whose value is 0.
 */
package app.auth;

public final class Defaults
        extends AccountInterface.Base
{
    /**
     * Always 0.
     */
    public static final int DEFAULT_VALUE = 0;
}
