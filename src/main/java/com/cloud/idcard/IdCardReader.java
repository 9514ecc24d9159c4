/*
 * Declares the reader lifecycle: init with a Context, start with a ReadIdCardListener, stop, and
 * close.
 */
package com.cloud.idcard;

import android.content.Context;

public interface IdCardReader {

    void init(Context context);

    void start(ReadIdCardListener readIdCardListener);

    void stop();

    void close();

}
