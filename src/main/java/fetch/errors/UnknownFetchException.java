/*
 * Coded error with the fixed message "Unknown error" and no cause.
 */
package fetch.errors;

import expo.modules.kotlin.exception.CodedException;

public final class UnknownFetchException extends CodedException {

    public UnknownFetchException() {
        super("Unknown error", null);
    }
}
