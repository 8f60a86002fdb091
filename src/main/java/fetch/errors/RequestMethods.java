/*
 * Lists POST, PUT and PATCH as the body methods.
 */
package fetch.errors;

public abstract class RequestMethods {
    private static final String[] BODY_METHODS = {
            "POST",
            "PUT",
            "PATCH"
    };

    /**
     * Returns the shared array itself, not a copy.
     */
    public static final String[] getBodyMethods() {
        return BODY_METHODS;
    }
}
