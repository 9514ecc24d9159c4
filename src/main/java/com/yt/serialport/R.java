package com.yt.serialport;

public final class R {
}
