/*
 * Abstract binding for the system settings layout. It exposes nine TextViews and one bindable
 * click handler of type `SettingsSystemActivity.ViewClick`. The static inflate and bind factories
 * resolve to `R.layout.activity_settings_system` and cast the result to this type. Each overload
 * without a component passes DataBindingUtil's default component to the matching deprecated
 * overload. Storing the handler and scheduling the rebind are left to the subclass through the
 * abstract setViewClick.
 */
package com.google.zxing.client.android.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrerio.face.devices.activity.SettingsSystemActivity;
import com.google.zxing.client.android.R;

public abstract class ActivitySettingsSystemBinding extends ViewDataBinding {
  @NonNull
  public final TextView about;

  @NonNull
  public final TextView bluetooth;

  @NonNull
  public final TextView dateTime;

  @NonNull
  public final TextView ethernet;

  @NonNull
  public final TextView ethernetIp;

  @NonNull
  public final TextView screenLight;

  @NonNull
  public final TextView voice;

  @NonNull
  public final TextView wifi;

  @NonNull
  public final TextView wifiIp;

  /**
   * Set through the subclass's setViewClick and returned by getViewClick.
   */
  @Bindable
  protected SettingsSystemActivity.ViewClick mViewClick;

  /**
   * The subclass supplies the nine views in this parameter order, matching the fields assigned
   * below.
   */
  protected ActivitySettingsSystemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView about, TextView bluetooth, TextView dateTime, TextView ethernet, TextView ethernetIp,
      TextView screenLight, TextView voice, TextView wifi, TextView wifiIp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.about = about;
    this.bluetooth = bluetooth;
    this.dateTime = dateTime;
    this.ethernet = ethernet;
    this.ethernetIp = ethernetIp;
    this.screenLight = screenLight;
    this.voice = voice;
    this.wifi = wifi;
    this.wifiIp = wifiIp;
  }

  /**
   * The implementation is expected to store the handler and request a rebind.
   */
  public abstract void setViewClick(@Nullable SettingsSystemActivity.ViewClick ViewClick);

  @Nullable
  public SettingsSystemActivity.ViewClick getViewClick() {
    return mViewClick;
  }

  @NonNull
  public static ActivitySettingsSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This uses the default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingsSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast assumes inflateInternal returns the binding class registered for this layout.
    return (ActivitySettingsSystemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_settings_system, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingsSystemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingsSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach set to false, the returned root is not attached to any view
    // group.
    return (ActivitySettingsSystemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_settings_system, null, false, component);
  }

  @NonNull
  public static ActivitySettingsSystemBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingsSystemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's layout is the system settings layout.
    return (ActivitySettingsSystemBinding)bind(component, view, R.layout.activity_settings_system);
  }
}
