/*
 * Coded error for a redirect when the redirect mode is 'error'; it has a fixed message and no
 * cause.
 */
package fetch.errors;

import expo.modules.kotlin.exception.CodedException;

/**
 * 重定向未允许异常
 */
public final class RedirectNotAllowedException extends CodedException {

    public RedirectNotAllowedException() {
        super("Redirect is not allowed when redirect mode is 'error'", null);
    }
}
