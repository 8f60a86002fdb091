/*
 * Coded error whose fixed message reports the Android context as lost, with no cause.
 */
package fetch.errors;

import expo.modules.kotlin.exception.CodedException;

/**
 * 应用上下文丢失错误
 */
public final class ContextLostException extends CodedException {

    public ContextLostException() {
        super("The Android context has been lost", null);
    }
}
