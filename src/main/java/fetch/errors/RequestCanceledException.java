/*
 * Coded error with a fixed message saying the fetch request was canceled, and no cause.
 */
package fetch.errors;

import expo.modules.kotlin.exception.CodedException;

/**
 * 请求被取消异常
 */
public final class RequestCanceledException extends CodedException {

    public RequestCanceledException() {
        super("Fetch request has been canceled", null);
    }
}
