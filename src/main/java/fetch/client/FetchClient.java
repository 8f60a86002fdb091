/*
 * Declares the fetch client contract: queue or cancel a call, build requests, open limited or
 * buffered streams, read content length, flush, get the response and release.
 */
package fetch.client;

import Ih.D_2;
import Ih.F_2;

import sh.C_2;
import sh.E_2;

import yh.f_2;

public interface FetchClient {

    void enqueue(C_2 call);

    /**
     * 取消当前请求
     */
    void cancel();

    E_2.a_2 newRequestBuilder(boolean isStream);

    D_2 getStream(C_2 request, long byteCountLimit);

    F_2 getBufferedStream(E_2 stream);

    long getContentLength(E_2 request);

    void flush();

    f_2 getResponse();

    void release();
}
