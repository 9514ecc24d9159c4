package com.evrerio.face.devices.server;

import static org.junit.Assert.assertNotNull;

import com.evrerio.face.devices.room.MyDatabase;
import com.evrerio.face.devices.room.dao.LanguageDao;
import com.evrerio.face.testutil.StartFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** With no platform to download from, the bundled pack assets/language.xls fills the table. */
@RunWith(RobolectricTestRunner.class)
public class DownloadLanguageServiceTest {

    @Test
    public void withoutPlatformTheBundledPackFillsTheTable() throws Exception {
        StartFlow.reset(); // the server URL points at a port nobody listens on
        final LanguageDao dao = MyDatabase.getAppDatabase(RuntimeEnvironment.getApplication()).languageDao();

        Robolectric.buildService(DownloadLanguageService.class).create().startCommand(0, 1);

        StartFlow.waitFor(() -> dao.selectLanguageCount() > 0);
        assertNotNull(dao.selectLanguageBySource("请插入U盘"));
    }
}
