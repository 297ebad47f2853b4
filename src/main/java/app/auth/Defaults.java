package app.auth;

public final class Defaults
        extends AccountInterface.Base
{
    /**
     * Always 0, set in the static block.
     */
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }
}
