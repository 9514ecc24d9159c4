/*
 * Holds typed references to the views of the attendance screen layout and offers static factories
 * that produce them. The inflate overloads inflate R.layout.activity_mode_attendancet through
 * ViewDataBinding.inflateInternal, and bind wraps a view tree that was already inflated from that
 * layout. Either way the data binding library builds the concrete subclass, whose constructor sets
 * every final field once. The layout declares no bindable variables, so callers use these fields
 * only as direct handles to the camera preview surfaces, face overlays, status icons, screen saver
 * widgets and user panel.
 */
package com.google.zxing.client.android.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.client.android.R;
import com.google.zxing.client.android.view.FaceView;
import com.google.zxing.client.android.view.IrFaceView;

/**
 * Abstract so that the library's concrete subclass can locate the views and run the rebind cycle,
 * while callers work only with these final fields.
 */
public abstract class ActivityModeAttendancetBinding extends ViewDataBinding {
  @NonNull
  public final ImageView appLogo;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final Button button3;

  @NonNull
  public final Button button4;

  @NonNull
  public final Button button5;

  @NonNull
  public final Button button6;

  @NonNull
  public final FrameLayout clockInLayout;

  @NonNull
  public final TextView dateWeek;

  @NonNull
  public final FaceView faceView;

  @NonNull
  public final TextView ipAddress;

  @NonNull
  public final IrFaceView irFaceView;

  @NonNull
  public final TextureView irSurfaceView;

  @NonNull
  public final ImageView networkStatus;

  @NonNull
  public final ImageView openDoor;

  @NonNull
  public final ImageView openDoorPassword;

  @NonNull
  public final TextureView previewView;

  @NonNull
  public final ImageView printStatus;

  @NonNull
  public final ImageView screenSaver;

  @NonNull
  public final TextView screenSaverDate;

  @NonNull
  public final LinearLayout screenSaverDateTimeLayout;

  @NonNull
  public final TextView screenSaverTime;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final ImageView thermalImaging;

  @NonNull
  public final TextView time;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final TextView userCode;

  @NonNull
  public final ImageView userHead;

  @NonNull
  public final TextView userName;

  /**
   * Called only by a subclass, and each view argument is stored unchanged in the field of the same
   * name. _localFieldCount tells the base class how many observable fields to track, and the
   * concrete subclass passes 0.
   */
  protected ActivityModeAttendancetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView appLogo, Button button1, Button button2, Button button3,
      Button button4, Button button5, Button button6, FrameLayout clockInLayout, TextView dateWeek,
      FaceView faceView, TextView ipAddress, IrFaceView irFaceView, TextureView irSurfaceView,
      ImageView networkStatus, ImageView openDoor, ImageView openDoorPassword,
      TextureView previewView, ImageView printStatus, ImageView screenSaver,
      TextView screenSaverDate, LinearLayout screenSaverDateTimeLayout, TextView screenSaverTime,
      LinearLayout statusLayout, ImageView thermalImaging, TextView time, LinearLayout timeLayout,
      TextView userCode, ImageView userHead, TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appLogo = appLogo;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.button5 = button5;
    this.button6 = button6;
    this.clockInLayout = clockInLayout;
    this.dateWeek = dateWeek;
    this.faceView = faceView;
    this.ipAddress = ipAddress;
    this.irFaceView = irFaceView;
    this.irSurfaceView = irSurfaceView;
    this.networkStatus = networkStatus;
    this.openDoor = openDoor;
    this.openDoorPassword = openDoorPassword;
    this.previewView = previewView;
    this.printStatus = printStatus;
    this.screenSaver = screenSaver;
    this.screenSaverDate = screenSaverDate;
    this.screenSaverDateTimeLayout = screenSaverDateTimeLayout;
    this.screenSaverTime = screenSaverTime;
    this.statusLayout = statusLayout;
    this.thermalImaging = thermalImaging;
    this.time = time;
    this.timeLayout = timeLayout;
    this.userCode = userCode;
    this.userHead = userHead;
    this.userName = userName;
  }

  /**
   * Inflates with the default binding component. When attachToRoot is true the new views are added
   * to root; when it is false, root only supplies layout parameters.
   */
  @NonNull
  public static ActivityModeAttendancetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ActivityModeAttendancetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here with the fixed layout id, and the component is passed
    // through as an untyped Object.
    return ViewDataBinding.<ActivityModeAttendancetBinding>inflateInternal(inflater, R.layout.activity_mode_attendancet, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is detached and takes no layout parameters from a
   * container.
   */
  @NonNull
  public static ActivityModeAttendancetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ActivityModeAttendancetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityModeAttendancetBinding>inflateInternal(inflater, R.layout.activity_mode_attendancet, null, false, component);
  }

  /**
   * Wraps an existing tree using the default component, so view must be the root of a tree
   * inflated from activity_mode_attendancet.
   */
  @NonNull
  public static ActivityModeAttendancetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ActivityModeAttendancetBinding bind(@NonNull View view, @Nullable Object component) {
    // The library returns a general binding for the layout id, and the cast relies on that layout
    // mapping to this type.
    return (ActivityModeAttendancetBinding)bind(component, view, R.layout.activity_mode_attendancet);
  }
}
