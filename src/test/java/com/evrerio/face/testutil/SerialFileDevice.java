package com.evrerio.face.testutil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A serial device played through a temp file, which the serial-port stand-in opens as the port.
 * What the app writes lands at the end of the file; a watcher thread sees it and appends the reply
 * of each rule whose request it contains, which the app then reads. push() appends unrequested data.
 */
public class SerialFileDevice implements AutoCloseable {
    private final File file;
    private final Map<byte[], byte[]> rules = new LinkedHashMap<>();
    private final Thread watcher;
    private volatile boolean running = true;
    private long seen;

    public SerialFileDevice() throws IOException {
        file = File.createTempFile("serial", ".dev");
        file.deleteOnExit();
        watcher = new Thread(this::watch, "serial-file-device");
        watcher.setDaemon(true);
        watcher.start();
    }

    public String path() {
        return file.getAbsolutePath();
    }

    /** When the app writes request, the device answers reply. */
    public synchronized SerialFileDevice on(byte[] request, byte[] reply) {
        rules.put(request, reply);
        return this;
    }

    public SerialFileDevice on(String request, String reply) {
        return on(request.getBytes(StandardCharsets.UTF_8), reply.getBytes(StandardCharsets.UTF_8));
    }

    public synchronized void push(byte[] data) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file, true)) {
            out.write(data);
        }
        seen = file.length();
    }

    private void watch() {
        while (running) {
            try {
                Thread.sleep(2);
                synchronized (this) {
                    long size = file.length();
                    if (size <= seen) {
                        continue;
                    }
                    byte[] written = new byte[(int) (size - seen)];
                    try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
                        in.seek(seen);
                        in.readFully(written);
                    }
                    seen = size;
                    for (Map.Entry<byte[], byte[]> rule : rules.entrySet()) {
                        if (contains(written, rule.getKey())) {
                            push(rule.getValue());
                        }
                    }
                }
            } catch (InterruptedException e) {
                return;
            } catch (IOException ignored) {
                // the file is being written; look again
            }
        }
    }

    private static boolean contains(byte[] data, byte[] part) {
        outer:
        for (int i = 0; i + part.length <= data.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public void close() throws InterruptedException {
        running = false;
        watcher.interrupt();
        watcher.join(1000);
        file.delete();
    }
}
