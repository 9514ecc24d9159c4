/*
 * Opens the language screen as IndexActivity would, with the next screen's class name in the
 * "startActivity" extra, then picks a language and presses next. The asserts expect the chosen
 * locale to be saved and the screen named in the extra to open.
 */
package com.evrerio.face.devices.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.evrerio.face.R;
import com.evrerio.face.devices.language.LocalManageUtil;
import com.evrerio.face.testutil.StartFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

/** The first start's language choice (IndexActivity opens it with the next step). */
@RunWith(RobolectricTestRunner.class)
public class SelectLanguageActivityTest {

    @Test
    public void choiceIsSavedAndNextOpensTheAppTypeChoice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StartFlow.reset();
        StartFlow.licensed(app);
        Intent intent = new Intent(app, SelectLanguageActivity.class)
                .putExtra("startActivity", SelectAppTypeActivity.class.getName());
        SelectLanguageActivity activity = Robolectric.buildActivity(SelectLanguageActivity.class, intent).setup().get();
        // Idling lets the list bind its rows, so the holder at position 2 exists.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.findViewHolderForAdapterPosition(2).itemView.performClick(); // en_US in res/xml/my_config.xml
        assertEquals(Locale.US, LocalManageUtil.getLocal(app));

        activity.findViewById(R.id.next).performClick();
        // The screen started must be the class passed in the extra.
        assertEquals(SelectAppTypeActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
