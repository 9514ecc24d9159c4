package com.evrerio.face.testutil;

import com.evrerio.face.devices.room.MyDatabase;

import java.lang.reflect.Field;

/** MyDatabase keeps its instance in a static field; Robolectric gives each test a fresh data folder. */
public final class TestDb {
    private TestDb() {
    }

    public static void reset() throws Exception {
        Field field = MyDatabase.class.getDeclaredField("myDatabase");
        field.setAccessible(true);
        MyDatabase old = (MyDatabase) field.get(null);
        if (old != null) {
            old.close();
        }
        field.set(null, null);
    }
}
