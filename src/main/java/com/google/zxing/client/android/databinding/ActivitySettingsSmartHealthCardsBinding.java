/*
 * Abstract binding for the smart-health-card settings layout. It exposes four views and two
 * bindable variables, a DevicesConfig and a click handler, plus static factories that inflate or
 * bind that layout. The setters are abstract, so storing a value and scheduling the rebind are
 * left to the subclass. Each overload without a component passes DataBindingUtil's default
 * component to the matching deprecated overload.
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
import android.widget.Button;
import android.widget.TextView;

import com.evrerio.face.devices.activity.SettingsSmartHealthCardActivity;
import com.evrerio.face.devices.base.DevicesConfig;
import com.google.zxing.client.android.R;

/**
 *
 * SmartHealthCards Settings
 */
public abstract class ActivitySettingsSmartHealthCardsBinding extends ViewDataBinding {
  @NonNull
  public final View appInitTypeBottomView;

  @NonNull
  public final TextView immunizationCompleted;

  @NonNull
  public final TextView jwk;

  @NonNull
  public final Button save;

  /**
   * Written by the subclass's setConfig and returned unchanged by getConfig.
   */
  @Bindable
  protected DevicesConfig mConfig;

  /**
   * Read by the subclass when a bound view is clicked.
   */
  @Bindable
  protected SettingsSmartHealthCardActivity.ViewClick mViewClick;

  /**
   * The subclass passes the views in this order after pulling them from its bindings array.
   */
  protected ActivitySettingsSmartHealthCardsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View appInitTypeBottomView, TextView immunizationCompleted,
      TextView jwk, Button save) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appInitTypeBottomView = appInitTypeBottomView;
    this.immunizationCompleted = immunizationCompleted;
    this.jwk = jwk;
    this.save = save;
  }

  /**
   * The implementation stores the config and schedules a rebind of the text that depends on it.
   */
  public abstract void setConfig(@Nullable DevicesConfig config);

  @Nullable
  public DevicesConfig getConfig() {
    return mConfig;
  }

  public abstract void setViewClick(@Nullable SettingsSmartHealthCardActivity.ViewClick ViewClick);

  @Nullable
  public SettingsSmartHealthCardActivity.ViewClick getViewClick() {
    return mViewClick;
  }

  @NonNull
  public static ActivitySettingsSmartHealthCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This uses the default binding component, so the same layout can be inflated without
    // supplying one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingsSmartHealthCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast assumes inflateInternal returns the binding class registered for this layout.
    return (ActivitySettingsSmartHealthCardsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_settings_smart_health_cards, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingsSmartHealthCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingsSmartHealthCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach set to false, the caller must add the returned root to a view
    // hierarchy.
    return (ActivitySettingsSmartHealthCardsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_settings_smart_health_cards, null, false, component);
  }

  @NonNull
  public static ActivitySettingsSmartHealthCardsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingsSmartHealthCardsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view, assumed to come from this layout, and casts the result to this type.
    return (ActivitySettingsSmartHealthCardsBinding)bind(component, view, R.layout.activity_settings_smart_health_cards);
  }
}
