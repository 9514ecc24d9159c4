/*
 * Checks, for each listed layout, that data binding in a Robolectric activity themed AppTheme
 * gives an instance of the generated binding class, and that every public final non-static
 * reference field of that binding is non-null once pending bindings have run. The test walks a
 * fixed name list. For each name, check finds the layout id and binding class by reflection and
 * picks setContentView or inflate by the name's prefix. camel turns the layout name into the class
 * name. The first name that fails ends the run, and the error carries that name.
 */
package com.google.zxing.client.android.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import com.google.zxing.client.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Every data-binding layout opens through its own binding class: screens (and the <merge> ones)
 * through setContentView on a plain activity, dialogs and fragments through inflate.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {
    /**
     * Each name must match both a static field of R.layout and, through camel, a class in this
     * package. A name that lacks either makes check throw for that entry.
     */
    private static final String[] LAYOUTS = {
            "activity_about_device", "activity_ad_mode", "activity_alcohol_mode", "activity_attendance_bill",
            "activity_camera_calibration", "activity_camera_loading", "activity_change_password",
            "activity_dept_select", "activity_extract_feature", "activity_health_code", "activity_index",
            "activity_large_screent_temp", "activity_main_info", "activity_measuring_detailed",
            "activity_measuring_record", "activity_mode_attendancet", "activity_register",
            "activity_select_devices", "activity_select_language", "activity_select_type",
            "activity_select_usb_devices", "activity_settings", "activity_settings_attendance",
            "activity_settings_camera", "activity_settings_car_manager", "activity_settings_config",
            "activity_settings_develope", "activity_settings_face_recognition", "activity_settings_license_plate",
            "activity_settings_manual_attendance", "activity_settings_open_door_pwd", "activity_settings_print",
            "activity_settings_print_template", "activity_settings_smart_health_cards", "activity_settings_system",
            "activity_settings_temp", "activity_smart_health_cards", "activity_start", "activity_take_picture",
            "activity_temperature_measurement", "activity_user_edit", "activity_user_manager",
            "activity_visitor_manager", "dialog_input", "dialog_passowrd", "dialog_template_content",
            "fragment_blow", "fragment_confirm", "fragment_license_plate", "fragment_scenes", "zxing_capture"};

    @Test
    public void everyLayoutBindsAllItsViews() throws Exception {
        for (String name : LAYOUTS) {
            try {
                // Any exception or failed assertion is rethrown as an AssertionError that starts
                // with the layout name and keeps the original as its cause.
                check(name);
            } catch (Exception | AssertionError e) {
                // Stop at the first: a binding that threw stays half-run and stalls the next frames.
                throw new AssertionError(name + ": " + e, e);
            }
        }
    }

    private static void check(String name) throws Exception {
        // getField throws NoSuchFieldException when no layout has this name. getInt(null) works
        // because R's fields are static.
        int id = R.layout.class.getField(name).getInt(null);
        // For example, "activity_ad_mode" resolves to ActivityAdModeBinding.
        Class<?> bindingClass = Class.forName("com.google.zxing.client.android.databinding." + camel(name) + "Binding");
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup() drives the activity through its lifecycle, so every
        // layout below inflates with AppTheme's attributes.
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        ViewDataBinding binding;
        if (name.startsWith("dialog_") || name.startsWith("fragment_")) {
            // The throwaway FrameLayout parent supplies layout params, and attachToRoot false
            // keeps the view from being added to it.
            binding = DataBindingUtil.inflate(activity.getLayoutInflater(), id, new FrameLayout(activity), false);
        } else {
            binding = DataBindingUtil.setContentView(activity, id);
        }
        // This catches a layout that binds as some other binding class.
        assertTrue(name + " bound as " + binding, bindingClass.isInstance(binding));
        // Runs the binding expressions now instead of on the next frame, so their errors surface
        // inside this check.
        binding.executePendingBindings();
        // getFields also returns inherited public fields. The filter below keeps only final
        // instance references, so primitives and static constants are skipped.
        for (Field field : bindingClass.getFields()) {
            int modifiers = field.getModifiers();
            if (Modifier.isFinal(modifiers) && !Modifier.isStatic(modifiers) && !field.getType().isPrimitive()) {
                assertNotNull(name + "." + field.getName(), field.get(binding));
            }
        }
    }

    /**
     * Joins the underscore parts with each first letter in upper case, so "dialog_passowrd"
     * becomes "DialogPassowrd". An empty part, as from "__", makes charAt(0) throw.
     */
    private static String camel(String name) {
        StringBuilder out = new StringBuilder();
        for (String part : name.split("_")) {
            out.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return out.toString();
    }
}
