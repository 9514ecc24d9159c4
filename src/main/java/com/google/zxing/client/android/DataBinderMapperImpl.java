/*
 * Turns a layout resource id plus an inflated root view into the matching data-binding object, and
 * answers the reverse lookups that DataBinderMapper defines. A static SparseIntArray folds each
 * R.layout id into a dense index from 1 to 51. getDataBinder then checks the root view's tag
 * against the exact "layout/<name>_0" string for that index and builds the matching BindingImpl,
 * throwing when the tag is missing or different. The single-view path splits indexes into blocks
 * of 50 across two private switches, while the View[] path covers only eight multi-root layouts.
 * Lazily loaded holder classes back getLayoutId and convertBrIdToString.
 */
package com.google.zxing.client.android;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.google.zxing.client.android.databinding.ActivityAboutDeviceBindingImpl;
import com.google.zxing.client.android.databinding.ActivityAdModeBindingImpl;
import com.google.zxing.client.android.databinding.ActivityAlcoholModeBindingImpl;
import com.google.zxing.client.android.databinding.ActivityAttendanceBillBindingImpl;
import com.google.zxing.client.android.databinding.ActivityCameraCalibrationBindingImpl;
import com.google.zxing.client.android.databinding.ActivityCameraLoadingBindingImpl;
import com.google.zxing.client.android.databinding.ActivityChangePasswordBindingImpl;
import com.google.zxing.client.android.databinding.ActivityDeptSelectBindingImpl;
import com.google.zxing.client.android.databinding.ActivityExtractFeatureBindingImpl;
import com.google.zxing.client.android.databinding.ActivityHealthCodeBindingImpl;
import com.google.zxing.client.android.databinding.ActivityIndexBindingImpl;
import com.google.zxing.client.android.databinding.ActivityLargeScreentTempBindingImpl;
import com.google.zxing.client.android.databinding.ActivityMainInfoBindingImpl;
import com.google.zxing.client.android.databinding.ActivityMeasuringDetailedBindingImpl;
import com.google.zxing.client.android.databinding.ActivityMeasuringRecordBindingImpl;
import com.google.zxing.client.android.databinding.ActivityModeAttendancetBindingImpl;
import com.google.zxing.client.android.databinding.ActivityRegisterBindingImpl;
import com.google.zxing.client.android.databinding.ActivitySelectDevicesBindingImpl;
import com.google.zxing.client.android.databinding.ActivitySelectLanguageBindingImpl;
import com.google.zxing.client.android.databinding.ActivitySelectTypeBindingImpl;
import com.google.zxing.client.android.databinding.ActivitySelectUsbDevicesBindingImpl;
import com.google.zxing.client.android.databinding.ActivitySettingsAttendanceBindingImpl;
import com.google.zxing.client.android.databinding.ActivitySettingsBindingImpl;
import com.google.zxing.client.android.databinding.ActivitySettingsCameraBindingImpl;
import com.google.zxing.client.android.databinding.ActivitySettingsCarManagerBindingImpl;
import com.google.zxing.client.android.databinding.ActivitySettingsConfigBindingImpl;
import com.google.zxing.client.android.databinding.ActivitySettingsDevelopeBindingImpl;
import com.google.zxing.client.android.databinding.ActivitySettingsFaceRecognitionBindingImpl;
import com.google.zxing.client.android.databinding.ActivitySettingsLicensePlateBindingImpl;
import com.google.zxing.client.android.databinding.ActivitySettingsManualAttendanceBindingImpl;
import com.google.zxing.client.android.databinding.ActivitySettingsOpenDoorPwdBindingImpl;
import com.google.zxing.client.android.databinding.ActivitySettingsPrintBindingImpl;
import com.google.zxing.client.android.databinding.ActivitySettingsPrintTemplateBindingImpl;
import com.google.zxing.client.android.databinding.ActivitySettingsSmartHealthCardsBindingImpl;
import com.google.zxing.client.android.databinding.ActivitySettingsSystemBindingImpl;
import com.google.zxing.client.android.databinding.ActivitySettingsTempBindingImpl;
import com.google.zxing.client.android.databinding.ActivitySmartHealthCardsBindingImpl;
import com.google.zxing.client.android.databinding.ActivityStartBindingImpl;
import com.google.zxing.client.android.databinding.ActivityTakePictureBindingImpl;
import com.google.zxing.client.android.databinding.ActivityTemperatureMeasurementBindingImpl;
import com.google.zxing.client.android.databinding.ActivityUserEditBindingImpl;
import com.google.zxing.client.android.databinding.ActivityUserManagerBindingImpl;
import com.google.zxing.client.android.databinding.ActivityVisitorManagerBindingImpl;
import com.google.zxing.client.android.databinding.DialogInputBindingImpl;
import com.google.zxing.client.android.databinding.DialogPassowrdBindingImpl;
import com.google.zxing.client.android.databinding.DialogTemplateContentBindingImpl;
import com.google.zxing.client.android.databinding.FragmentBlowBindingImpl;
import com.google.zxing.client.android.databinding.FragmentConfirmBindingImpl;
import com.google.zxing.client.android.databinding.FragmentLicensePlateBindingImpl;
import com.google.zxing.client.android.databinding.FragmentScenesBindingImpl;
import com.google.zxing.client.android.databinding.ZxingCaptureBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps no instance state. Every table is static and filled once during class initialization, and
 * within this class the tables are only read after that, so any instance serves any number of
 * lookups the same way.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal indexes run from 1 to 51 with no gaps. Index 0 stays free because SparseIntArray.get
   * returns 0 for a missing key, and getDataBinder reads 0 as "not one of these layouts". The
   * numbering also drives dispatch: (index - 1) / 50 picks the block, so indexes 1 to 50 go to
   * internalGetViewDataBinding0 and 51 onwards to internalGetViewDataBinding1.
   */
  private static final int LAYOUT_ACTIVITYABOUTDEVICE = 1;

  private static final int LAYOUT_ACTIVITYADMODE = 2;

  private static final int LAYOUT_ACTIVITYALCOHOLMODE = 3;

  private static final int LAYOUT_ACTIVITYATTENDANCEBILL = 4;

  private static final int LAYOUT_ACTIVITYCAMERACALIBRATION = 5;

  private static final int LAYOUT_ACTIVITYCAMERALOADING = 6;

  private static final int LAYOUT_ACTIVITYCHANGEPASSWORD = 7;

  private static final int LAYOUT_ACTIVITYDEPTSELECT = 8;

  private static final int LAYOUT_ACTIVITYEXTRACTFEATURE = 9;

  private static final int LAYOUT_ACTIVITYHEALTHCODE = 10;

  private static final int LAYOUT_ACTIVITYINDEX = 11;

  private static final int LAYOUT_ACTIVITYLARGESCREENTTEMP = 12;

  private static final int LAYOUT_ACTIVITYMAININFO = 13;

  private static final int LAYOUT_ACTIVITYMEASURINGDETAILED = 14;

  private static final int LAYOUT_ACTIVITYMEASURINGRECORD = 15;

  private static final int LAYOUT_ACTIVITYMODEATTENDANCET = 16;

  private static final int LAYOUT_ACTIVITYREGISTER = 17;

  private static final int LAYOUT_ACTIVITYSELECTDEVICES = 18;

  private static final int LAYOUT_ACTIVITYSELECTLANGUAGE = 19;

  private static final int LAYOUT_ACTIVITYSELECTTYPE = 20;

  private static final int LAYOUT_ACTIVITYSELECTUSBDEVICES = 21;

  private static final int LAYOUT_ACTIVITYSETTINGS = 22;

  private static final int LAYOUT_ACTIVITYSETTINGSATTENDANCE = 23;

  private static final int LAYOUT_ACTIVITYSETTINGSCAMERA = 24;

  private static final int LAYOUT_ACTIVITYSETTINGSCARMANAGER = 25;

  private static final int LAYOUT_ACTIVITYSETTINGSCONFIG = 26;

  private static final int LAYOUT_ACTIVITYSETTINGSDEVELOPE = 27;

  private static final int LAYOUT_ACTIVITYSETTINGSFACERECOGNITION = 28;

  private static final int LAYOUT_ACTIVITYSETTINGSLICENSEPLATE = 29;

  private static final int LAYOUT_ACTIVITYSETTINGSMANUALATTENDANCE = 30;

  private static final int LAYOUT_ACTIVITYSETTINGSOPENDOORPWD = 31;

  private static final int LAYOUT_ACTIVITYSETTINGSPRINT = 32;

  private static final int LAYOUT_ACTIVITYSETTINGSPRINTTEMPLATE = 33;

  private static final int LAYOUT_ACTIVITYSETTINGSSMARTHEALTHCARDS = 34;

  private static final int LAYOUT_ACTIVITYSETTINGSSYSTEM = 35;

  private static final int LAYOUT_ACTIVITYSETTINGSTEMP = 36;

  private static final int LAYOUT_ACTIVITYSMARTHEALTHCARDS = 37;

  private static final int LAYOUT_ACTIVITYSTART = 38;

  private static final int LAYOUT_ACTIVITYTAKEPICTURE = 39;

  private static final int LAYOUT_ACTIVITYTEMPERATUREMEASUREMENT = 40;

  private static final int LAYOUT_ACTIVITYUSEREDIT = 41;

  private static final int LAYOUT_ACTIVITYUSERMANAGER = 42;

  private static final int LAYOUT_ACTIVITYVISITORMANAGER = 43;

  /**
   * Dialog and fragment layouts share the same index space and the same dispatch and tag rules as
   * the activity layouts before them.
   */
  private static final int LAYOUT_DIALOGINPUT = 44;

  private static final int LAYOUT_DIALOGPASSOWRD = 45;

  private static final int LAYOUT_DIALOGTEMPLATECONTENT = 46;

  private static final int LAYOUT_FRAGMENTBLOW = 47;

  private static final int LAYOUT_FRAGMENTCONFIRM = 48;

  private static final int LAYOUT_FRAGMENTLICENSEPLATE = 49;

  /**
   * Index 50 is the last one that lands in block 0, since (50 - 1) / 50 = 0.
   */
  private static final int LAYOUT_FRAGMENTSCENES = 50;

  /**
   * Index 51 is the only one in block 1, since (51 - 1) / 50 = 1, which is why
   * internalGetViewDataBinding1 holds a single case. A layout appended as 52 would also compute
   * block 1 and needs a case in that method, or getDataBinder would return null for it.
   */
  private static final int LAYOUT_ZXINGCAPTURE = 51;

  /**
   * Keyed by the app's R.layout resource id and valued by the internal index above. The 51 passed
   * in is only the starting capacity, not a limit.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(51);

  static {
    // Each put pairs one layout resource with its index. A layout left out of this block is never
    // bound by either getDataBinder overload, even if it has a switch case, because the lookup
    // yields 0 first. A repeated key would overwrite the earlier value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_device, LAYOUT_ACTIVITYABOUTDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ad_mode, LAYOUT_ACTIVITYADMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_alcohol_mode, LAYOUT_ACTIVITYALCOHOLMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_attendance_bill, LAYOUT_ACTIVITYATTENDANCEBILL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera_calibration, LAYOUT_ACTIVITYCAMERACALIBRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera_loading, LAYOUT_ACTIVITYCAMERALOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_password, LAYOUT_ACTIVITYCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dept_select, LAYOUT_ACTIVITYDEPTSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_extract_feature, LAYOUT_ACTIVITYEXTRACTFEATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_health_code, LAYOUT_ACTIVITYHEALTHCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_index, LAYOUT_ACTIVITYINDEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_large_screent_temp, LAYOUT_ACTIVITYLARGESCREENTTEMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_info, LAYOUT_ACTIVITYMAININFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_measuring_detailed, LAYOUT_ACTIVITYMEASURINGDETAILED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_measuring_record, LAYOUT_ACTIVITYMEASURINGRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mode_attendancet, LAYOUT_ACTIVITYMODEATTENDANCET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_devices, LAYOUT_ACTIVITYSELECTDEVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_language, LAYOUT_ACTIVITYSELECTLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_type, LAYOUT_ACTIVITYSELECTTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_usb_devices, LAYOUT_ACTIVITYSELECTUSBDEVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings_attendance, LAYOUT_ACTIVITYSETTINGSATTENDANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings_camera, LAYOUT_ACTIVITYSETTINGSCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings_car_manager, LAYOUT_ACTIVITYSETTINGSCARMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings_config, LAYOUT_ACTIVITYSETTINGSCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings_develope, LAYOUT_ACTIVITYSETTINGSDEVELOPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings_face_recognition, LAYOUT_ACTIVITYSETTINGSFACERECOGNITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings_license_plate, LAYOUT_ACTIVITYSETTINGSLICENSEPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings_manual_attendance, LAYOUT_ACTIVITYSETTINGSMANUALATTENDANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings_open_door_pwd, LAYOUT_ACTIVITYSETTINGSOPENDOORPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings_print, LAYOUT_ACTIVITYSETTINGSPRINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings_print_template, LAYOUT_ACTIVITYSETTINGSPRINTTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings_smart_health_cards, LAYOUT_ACTIVITYSETTINGSSMARTHEALTHCARDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings_system, LAYOUT_ACTIVITYSETTINGSSYSTEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings_temp, LAYOUT_ACTIVITYSETTINGSTEMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_smart_health_cards, LAYOUT_ACTIVITYSMARTHEALTHCARDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_start, LAYOUT_ACTIVITYSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_take_picture, LAYOUT_ACTIVITYTAKEPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_temperature_measurement, LAYOUT_ACTIVITYTEMPERATUREMEASUREMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_edit, LAYOUT_ACTIVITYUSEREDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_manager, LAYOUT_ACTIVITYUSERMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_visitor_manager, LAYOUT_ACTIVITYVISITORMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_input, LAYOUT_DIALOGINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_passowrd, LAYOUT_DIALOGPASSOWRD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_template_content, LAYOUT_DIALOGTEMPLATECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_blow, LAYOUT_FRAGMENTBLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_confirm, LAYOUT_FRAGMENTCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_license_plate, LAYOUT_FRAGMENTLICENSEPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scenes, LAYOUT_FRAGMENTSCENES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zxing_capture, LAYOUT_ZXINGCAPTURE);
  }

  /**
   * Single-root entry point. It returns null without reading the view when layoutId is not in the
   * table. For a known layout the root view must carry a tag, and the tag must match that layout
   * exactly, or an exception is thrown.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown resource id comes back as 0, which the check below filters out.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known, so views inflated from unrelated layouts
      // need not carry one.
      final Object tag = view.getTag();
      if(tag == null) {
        // The message does not name the layout, and the View[] overload reports a missing tag in
        // the same words.
        throw new RuntimeException("view must have a tag");
      }
      // Worked example: index 49 gives (49 - 1) / 50 = 0 and index 51 gives 50 / 50 = 1. A block
      // number with no case falls out of the switch, and the method returns null.
      switch((localizedLayoutId-1)/50) {
        case 0: {
          // The resolved internal index, not the raw resource id, is passed on, so the private
          // methods switch on the LAYOUT_ constants.
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for layout ids missing from the table and for any index whose block has no handler.
    return null;
  }

  /**
   * Covers indexes 1 to 50, and every case follows one rule: compare the tag with the literal
   * layout string, construct the binding on a match, and otherwise throw IllegalArgumentException.
   * No case falls through, since each ends in return or throw. The literal is the receiver of
   * equals, so a tag of any type is compared without a cast, and a non-String tag simply fails to
   * match.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Only the exact string ending in _0 is accepted. A tag naming a different layout, or this
      // layout with any other suffix, throws instead of producing a binding.
      case  LAYOUT_ACTIVITYABOUTDEVICE:
        if ("layout/activity_about_device_0".equals(tag)) {
          return new ActivityAboutDeviceBindingImpl(component, view);
        }
        // The message names the expected layout and appends the received tag by string
        // concatenation, so a non-String tag appears through its toString.
        throw new IllegalArgumentException("The tag for activity_about_device is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYADMODE:
        if ("layout/activity_ad_mode_0".equals(tag)) {
          return new ActivityAdModeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ad_mode is invalid. Received: " + tag);
      // This is one of eight layouts whose binding constructor takes a View array; the others are
      // activity_health_code, activity_large_screent_temp, activity_mode_attendancet,
      // activity_smart_health_cards, activity_take_picture, activity_temperature_measurement and
      // zxing_capture. The lone root is wrapped in a one-element array so it reaches the same
      // constructor the View[] overload uses.
      case  LAYOUT_ACTIVITYALCOHOLMODE:
        if ("layout/activity_alcohol_mode_0".equals(tag)) {
          return new ActivityAlcoholModeBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for activity_alcohol_mode is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYATTENDANCEBILL:
        if ("layout/activity_attendance_bill_0".equals(tag)) {
          return new ActivityAttendanceBillBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_attendance_bill is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYCAMERACALIBRATION:
        if ("layout/activity_camera_calibration_0".equals(tag)) {
          return new ActivityCameraCalibrationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_camera_calibration is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYCAMERALOADING:
        if ("layout/activity_camera_loading_0".equals(tag)) {
          return new ActivityCameraLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_camera_loading is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYCHANGEPASSWORD:
        if ("layout/activity_change_password_0".equals(tag)) {
          return new ActivityChangePasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_password is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYDEPTSELECT:
        if ("layout/activity_dept_select_0".equals(tag)) {
          return new ActivityDeptSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dept_select is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYEXTRACTFEATURE:
        if ("layout/activity_extract_feature_0".equals(tag)) {
          return new ActivityExtractFeatureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_extract_feature is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYHEALTHCODE:
        if ("layout/activity_health_code_0".equals(tag)) {
          return new ActivityHealthCodeBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for activity_health_code is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYINDEX:
        if ("layout/activity_index_0".equals(tag)) {
          return new ActivityIndexBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_index is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYLARGESCREENTTEMP:
        if ("layout/activity_large_screent_temp_0".equals(tag)) {
          return new ActivityLargeScreentTempBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for activity_large_screent_temp is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYMAININFO:
        if ("layout/activity_main_info_0".equals(tag)) {
          return new ActivityMainInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main_info is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYMEASURINGDETAILED:
        if ("layout/activity_measuring_detailed_0".equals(tag)) {
          return new ActivityMeasuringDetailedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_measuring_detailed is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYMEASURINGRECORD:
        if ("layout/activity_measuring_record_0".equals(tag)) {
          return new ActivityMeasuringRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_measuring_record is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYMODEATTENDANCET:
        if ("layout/activity_mode_attendancet_0".equals(tag)) {
          return new ActivityModeAttendancetBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for activity_mode_attendancet is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYREGISTER:
        if ("layout/activity_register_0".equals(tag)) {
          return new ActivityRegisterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYSELECTDEVICES:
        if ("layout/activity_select_devices_0".equals(tag)) {
          return new ActivitySelectDevicesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_devices is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYSELECTLANGUAGE:
        if ("layout/activity_select_language_0".equals(tag)) {
          return new ActivitySelectLanguageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_language is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYSELECTTYPE:
        if ("layout/activity_select_type_0".equals(tag)) {
          return new ActivitySelectTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_type is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYSELECTUSBDEVICES:
        if ("layout/activity_select_usb_devices_0".equals(tag)) {
          return new ActivitySelectUsbDevicesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_usb_devices is invalid. Received: " + tag);
      // Many later layouts share this name as a prefix, but equals compares whole strings, so a
      // tag such as "layout/activity_settings_camera_0" does not match here and throws.
      case  LAYOUT_ACTIVITYSETTINGS:
        if ("layout/activity_settings_0".equals(tag)) {
          return new ActivitySettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYSETTINGSATTENDANCE:
        if ("layout/activity_settings_attendance_0".equals(tag)) {
          return new ActivitySettingsAttendanceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_settings_attendance is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYSETTINGSCAMERA:
        if ("layout/activity_settings_camera_0".equals(tag)) {
          return new ActivitySettingsCameraBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_settings_camera is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYSETTINGSCARMANAGER:
        if ("layout/activity_settings_car_manager_0".equals(tag)) {
          return new ActivitySettingsCarManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_settings_car_manager is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYSETTINGSCONFIG:
        if ("layout/activity_settings_config_0".equals(tag)) {
          return new ActivitySettingsConfigBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_settings_config is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYSETTINGSDEVELOPE:
        if ("layout/activity_settings_develope_0".equals(tag)) {
          return new ActivitySettingsDevelopeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_settings_develope is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYSETTINGSFACERECOGNITION:
        if ("layout/activity_settings_face_recognition_0".equals(tag)) {
          return new ActivitySettingsFaceRecognitionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_settings_face_recognition is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYSETTINGSLICENSEPLATE:
        if ("layout/activity_settings_license_plate_0".equals(tag)) {
          return new ActivitySettingsLicensePlateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_settings_license_plate is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYSETTINGSMANUALATTENDANCE:
        if ("layout/activity_settings_manual_attendance_0".equals(tag)) {
          return new ActivitySettingsManualAttendanceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_settings_manual_attendance is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYSETTINGSOPENDOORPWD:
        if ("layout/activity_settings_open_door_pwd_0".equals(tag)) {
          return new ActivitySettingsOpenDoorPwdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_settings_open_door_pwd is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYSETTINGSPRINT:
        if ("layout/activity_settings_print_0".equals(tag)) {
          return new ActivitySettingsPrintBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_settings_print is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYSETTINGSPRINTTEMPLATE:
        if ("layout/activity_settings_print_template_0".equals(tag)) {
          return new ActivitySettingsPrintTemplateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_settings_print_template is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYSETTINGSSMARTHEALTHCARDS:
        if ("layout/activity_settings_smart_health_cards_0".equals(tag)) {
          return new ActivitySettingsSmartHealthCardsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_settings_smart_health_cards is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYSETTINGSSYSTEM:
        if ("layout/activity_settings_system_0".equals(tag)) {
          return new ActivitySettingsSystemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_settings_system is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYSETTINGSTEMP:
        if ("layout/activity_settings_temp_0".equals(tag)) {
          return new ActivitySettingsTempBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_settings_temp is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYSMARTHEALTHCARDS:
        if ("layout/activity_smart_health_cards_0".equals(tag)) {
          return new ActivitySmartHealthCardsBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for activity_smart_health_cards is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYSTART:
        if ("layout/activity_start_0".equals(tag)) {
          return new ActivityStartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_start is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYTAKEPICTURE:
        if ("layout/activity_take_picture_0".equals(tag)) {
          return new ActivityTakePictureBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for activity_take_picture is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYTEMPERATUREMEASUREMENT:
        if ("layout/activity_temperature_measurement_0".equals(tag)) {
          return new ActivityTemperatureMeasurementBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for activity_temperature_measurement is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYUSEREDIT:
        if ("layout/activity_user_edit_0".equals(tag)) {
          return new ActivityUserEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_edit is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYUSERMANAGER:
        if ("layout/activity_user_manager_0".equals(tag)) {
          return new ActivityUserManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_manager is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYVISITORMANAGER:
        if ("layout/activity_visitor_manager_0".equals(tag)) {
          return new ActivityVisitorManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_visitor_manager is invalid. Received: " + tag);
      case  LAYOUT_DIALOGINPUT:
        if ("layout/dialog_input_0".equals(tag)) {
          return new DialogInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_input is invalid. Received: " + tag);
      case  LAYOUT_DIALOGPASSOWRD:
        if ("layout/dialog_passowrd_0".equals(tag)) {
          return new DialogPassowrdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_passowrd is invalid. Received: " + tag);
      case  LAYOUT_DIALOGTEMPLATECONTENT:
        if ("layout/dialog_template_content_0".equals(tag)) {
          return new DialogTemplateContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_template_content is invalid. Received: " + tag);
      case  LAYOUT_FRAGMENTBLOW:
        if ("layout/fragment_blow_0".equals(tag)) {
          return new FragmentBlowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_blow is invalid. Received: " + tag);
      case  LAYOUT_FRAGMENTCONFIRM:
        if ("layout/fragment_confirm_0".equals(tag)) {
          return new FragmentConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_confirm is invalid. Received: " + tag);
      case  LAYOUT_FRAGMENTLICENSEPLATE:
        if ("layout/fragment_license_plate_0".equals(tag)) {
          return new FragmentLicensePlateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_license_plate is invalid. Received: " + tag);
      // Index 50 is the highest value this method can receive from getDataBinder.
      case  LAYOUT_FRAGMENTSCENES:
        if ("layout/fragment_scenes_0".equals(tag)) {
          return new FragmentScenesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_scenes is invalid. Received: " + tag);
    }
    // Only reachable for an index in block 0 without a case. Every value from 1 to 50 is listed
    // above, so no index taken from INTERNAL_LAYOUT_ID_LOOKUP ends here.
    return null;
  }

  /**
   * Handles block 1, which at present holds only index 51.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_ZXINGCAPTURE:
        if ("layout/zxing_capture_0".equals(tag)) {
          // zxing_capture's binding also takes a View array, so the single root is wrapped just as
          // for the multi-root layouts in block 0.
          return new ZxingCaptureBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for zxing_capture is invalid. Received: " + tag);
    }
    // Returned for any block-1 index other than 51.
    return null;
  }

  /**
   * Multi-root entry point. Only the eight layouts in its switch are handled. Any other known
   * layout returns null here rather than throwing, even one the single-view overload binds.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, which also keeps views[0] below from
    // going out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is inspected; the remaining roots are passed to the constructor
      // without any tag check.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Unlike the single-view path, this switch uses the index directly, with no block split. Its
      // cases are not in numeric order (zxing_capture, 51, comes before activity_take_picture,
      // 39), which has no effect on which case matches.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYALCOHOLMODE: {
          if ("layout/activity_alcohol_mode_0".equals(tag)) {
            // All roots, views[0] included, go to the constructor in the order the caller gave.
            return new ActivityAlcoholModeBindingImpl(component, views);
          }
          // This follows the single-view error rule: a tag naming another layout raises
          // IllegalArgumentException rather than returning null.
          throw new IllegalArgumentException("The tag for activity_alcohol_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHEALTHCODE: {
          if ("layout/activity_health_code_0".equals(tag)) {
            return new ActivityHealthCodeBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for activity_health_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLARGESCREENTTEMP: {
          if ("layout/activity_large_screent_temp_0".equals(tag)) {
            return new ActivityLargeScreentTempBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for activity_large_screent_temp is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMODEATTENDANCET: {
          if ("layout/activity_mode_attendancet_0".equals(tag)) {
            return new ActivityModeAttendancetBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for activity_mode_attendancet is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSMARTHEALTHCARDS: {
          if ("layout/activity_smart_health_cards_0".equals(tag)) {
            return new ActivitySmartHealthCardsBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for activity_smart_health_cards is invalid. Received: " + tag);
        }
        case  LAYOUT_ZXINGCAPTURE: {
          if ("layout/zxing_capture_0".equals(tag)) {
            return new ZxingCaptureBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for zxing_capture is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTAKEPICTURE: {
          if ("layout/activity_take_picture_0".equals(tag)) {
            return new ActivityTakePictureBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for activity_take_picture is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEMPERATUREMEASUREMENT: {
          if ("layout/activity_temperature_measurement_0".equals(tag)) {
            return new ActivityTemperatureMeasurementBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for activity_temperature_measurement is invalid. Received: " + tag);
        }
      }
    }
    // Reached for unknown layout ids and for known layouts that have no multi-root case.
    return null;
  }

  /**
   * Reverse of the tag checks: a tag string such as "layout/activity_start_0" becomes
   * R.layout.activity_start, and anything unrecognized becomes 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before InnerLayoutIdLookup is touched, so such a call does not trigger
    // that holder's initialization.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys runs that nested class's static initializer,
    // so the 51-entry map is built on first use rather than when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A tag not in the map gives 0, including one for a known layout with a suffix other than _0.
    // Otherwise the stored Integer is unboxed.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a numeric binding-variable id to its name; for example, 7 gives "user" and 8 gives
   * "viewClick".
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id outside 0 to 8, and that null is handed straight back
    // to the caller.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Each call builds a new list holding a new mapper from the library's baseAdapters package, so
    // a caller that changes the returned list does not affect later calls.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the id-to-name table for convertBrIdToString. As a nested static class, its initializer
   * runs on the first access to sKeys, not when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(9);

    static {
      // Ids run from 0 to 8 with no gaps, matching the capacity of 9 given above. Id 0 is "_all",
      // and ids 1 to 8 follow the alphabetical order of their names.
      sKeys.put(0, "_all");
      sKeys.put(1, "config");
      sKeys.put(2, "devices");
      sKeys.put(3, "record");
      sKeys.put(4, "time1");
      sKeys.put(5, "time2");
      sKeys.put(6, "time3");
      sKeys.put(7, "user");
      sKeys.put(8, "viewClick");
    }
  }

  /**
   * Holds the tag-to-layout map for getLayoutId and is loaded on first access in the same way as
   * InnerBrLookup.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same "layout/<name>_0" strings the getDataBinder cases compare against, and
     * values are R.layout ids. The map inverts those tag checks, not INTERNAL_LAYOUT_ID_LOOKUP.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(51);

    static {
      // Each key here must stay identical to the literal in the matching getDataBinder case. If
      // they differed, getLayoutId could resolve a tag that the binder then rejects, or the
      // reverse.
      sKeys.put("layout/activity_about_device_0", R.layout.activity_about_device);
      sKeys.put("layout/activity_ad_mode_0", R.layout.activity_ad_mode);
      sKeys.put("layout/activity_alcohol_mode_0", R.layout.activity_alcohol_mode);
      sKeys.put("layout/activity_attendance_bill_0", R.layout.activity_attendance_bill);
      sKeys.put("layout/activity_camera_calibration_0", R.layout.activity_camera_calibration);
      sKeys.put("layout/activity_camera_loading_0", R.layout.activity_camera_loading);
      sKeys.put("layout/activity_change_password_0", R.layout.activity_change_password);
      sKeys.put("layout/activity_dept_select_0", R.layout.activity_dept_select);
      sKeys.put("layout/activity_extract_feature_0", R.layout.activity_extract_feature);
      sKeys.put("layout/activity_health_code_0", R.layout.activity_health_code);
      sKeys.put("layout/activity_index_0", R.layout.activity_index);
      sKeys.put("layout/activity_large_screent_temp_0", R.layout.activity_large_screent_temp);
      sKeys.put("layout/activity_main_info_0", R.layout.activity_main_info);
      sKeys.put("layout/activity_measuring_detailed_0", R.layout.activity_measuring_detailed);
      sKeys.put("layout/activity_measuring_record_0", R.layout.activity_measuring_record);
      sKeys.put("layout/activity_mode_attendancet_0", R.layout.activity_mode_attendancet);
      sKeys.put("layout/activity_register_0", R.layout.activity_register);
      sKeys.put("layout/activity_select_devices_0", R.layout.activity_select_devices);
      sKeys.put("layout/activity_select_language_0", R.layout.activity_select_language);
      sKeys.put("layout/activity_select_type_0", R.layout.activity_select_type);
      sKeys.put("layout/activity_select_usb_devices_0", R.layout.activity_select_usb_devices);
      sKeys.put("layout/activity_settings_0", R.layout.activity_settings);
      sKeys.put("layout/activity_settings_attendance_0", R.layout.activity_settings_attendance);
      sKeys.put("layout/activity_settings_camera_0", R.layout.activity_settings_camera);
      sKeys.put("layout/activity_settings_car_manager_0", R.layout.activity_settings_car_manager);
      sKeys.put("layout/activity_settings_config_0", R.layout.activity_settings_config);
      sKeys.put("layout/activity_settings_develope_0", R.layout.activity_settings_develope);
      sKeys.put("layout/activity_settings_face_recognition_0", R.layout.activity_settings_face_recognition);
      sKeys.put("layout/activity_settings_license_plate_0", R.layout.activity_settings_license_plate);
      sKeys.put("layout/activity_settings_manual_attendance_0", R.layout.activity_settings_manual_attendance);
      sKeys.put("layout/activity_settings_open_door_pwd_0", R.layout.activity_settings_open_door_pwd);
      sKeys.put("layout/activity_settings_print_0", R.layout.activity_settings_print);
      sKeys.put("layout/activity_settings_print_template_0", R.layout.activity_settings_print_template);
      sKeys.put("layout/activity_settings_smart_health_cards_0", R.layout.activity_settings_smart_health_cards);
      sKeys.put("layout/activity_settings_system_0", R.layout.activity_settings_system);
      sKeys.put("layout/activity_settings_temp_0", R.layout.activity_settings_temp);
      sKeys.put("layout/activity_smart_health_cards_0", R.layout.activity_smart_health_cards);
      sKeys.put("layout/activity_start_0", R.layout.activity_start);
      sKeys.put("layout/activity_take_picture_0", R.layout.activity_take_picture);
      sKeys.put("layout/activity_temperature_measurement_0", R.layout.activity_temperature_measurement);
      sKeys.put("layout/activity_user_edit_0", R.layout.activity_user_edit);
      sKeys.put("layout/activity_user_manager_0", R.layout.activity_user_manager);
      sKeys.put("layout/activity_visitor_manager_0", R.layout.activity_visitor_manager);
      sKeys.put("layout/dialog_input_0", R.layout.dialog_input);
      sKeys.put("layout/dialog_passowrd_0", R.layout.dialog_passowrd);
      sKeys.put("layout/dialog_template_content_0", R.layout.dialog_template_content);
      sKeys.put("layout/fragment_blow_0", R.layout.fragment_blow);
      sKeys.put("layout/fragment_confirm_0", R.layout.fragment_confirm);
      sKeys.put("layout/fragment_license_plate_0", R.layout.fragment_license_plate);
      sKeys.put("layout/fragment_scenes_0", R.layout.fragment_scenes);
      // zxing_capture is the only layout whose internal index, 51, falls in block 1. Its place at
      // the end of this block plays no part in lookups, since a HashMap keeps no insertion order.
      sKeys.put("layout/zxing_capture_0", R.layout.zxing_capture);
    }
  }
}
