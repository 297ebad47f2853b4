package app.auth;

/**
 * Gives access to the signed-in account; Base is the shared implementation that others extend.
 */
public interface AccountInterface {
    /**
     * Declares nothing itself, since the interface it implements has no methods.
     */
    class Base implements AccountInterface {
    }
}
