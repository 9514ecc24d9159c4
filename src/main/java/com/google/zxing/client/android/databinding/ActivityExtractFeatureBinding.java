/*
 * Abstract binding type for the activity_extract_feature layout, exposing eleven views as public
 * final fields and holding an ExtractFeatureActivity.ViewClick handler. A subclass passes the
 * views to the constructor in a fixed order and implements setViewClick, which stores the handler
 * that getViewClick returns. The static inflate and bind methods create or attach a binding for
 * that layout, falling back to DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.google.zxing.client.android.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.evrerio.face.devices.activity.ExtractFeatureActivity;
import com.google.zxing.client.android.R;

public abstract class ActivityExtractFeatureBinding extends ViewDataBinding {
    /**
     * The view fields are final and assigned once by the constructor, so callers can use them as
     * soon as the binding exists.
     */
    public final android.widget.CheckBox checkBox1;
    public final android.widget.CheckBox checkBox2;
    public final android.widget.TextView message;
    public final android.widget.ProgressBar progressBar;
    public final android.widget.LinearLayout progressLayout;
    public final android.widget.TextView progressText;
    public final android.widget.RelativeLayout standAlone;
    public final android.widget.RelativeLayout standAlone2;
    public final android.widget.Button start;
    public final android.widget.TextView title1;
    public final android.widget.TextView title2;
    @Bindable
    protected ExtractFeatureActivity.ViewClick mViewClick;

    /**
     * Parameters are assigned to fields by position, so a subclass must pass each view in the
     * matching position; the types catch only part of a mix-up, since several parameters share a
     * type.
     */
    protected ActivityExtractFeatureBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.CheckBox checkBox1, android.widget.CheckBox checkBox2, android.widget.TextView message
        , android.widget.ProgressBar progressBar, android.widget.LinearLayout progressLayout
        , android.widget.TextView progressText, android.widget.RelativeLayout standAlone
        , android.widget.RelativeLayout standAlone2, android.widget.Button start, android.widget.TextView title1
        , android.widget.TextView title2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox1 = checkBox1;
        this.checkBox2 = checkBox2;
        this.message = message;
        this.progressBar = progressBar;
        this.progressLayout = progressLayout;
        this.progressText = progressText;
        this.standAlone = standAlone;
        this.standAlone2 = standAlone2;
        this.start = start;
        this.title1 = title1;
        this.title2 = title2;
    }
    /**
     * Each concrete subclass must implement this to store the handler.
     */
    public abstract void setViewClick(com.evrerio.face.devices.activity.ExtractFeatureActivity.ViewClick viewClick);
    /**
     * Returns null until a handler has been set.
     */
    public com.evrerio.face.devices.activity.ExtractFeatureActivity.ViewClick getViewClick() {
        return mViewClick;
    }
    public static ActivityExtractFeatureBinding inflate(android.view.LayoutInflater inflater,
        android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityExtractFeatureBinding inflate(android.view.LayoutInflater inflater,
        android.view.ViewGroup root, boolean attachToRoot,
        Object component) {
        // Inflates under root, attached only when attachToRoot is true.
        return ViewDataBinding.<ActivityExtractFeatureBinding>inflateInternal(inflater, R.layout.activity_extract_feature, root, attachToRoot, component);
    }
    public static ActivityExtractFeatureBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityExtractFeatureBinding inflate(android.view.LayoutInflater inflater, Object component) {
        // Inflates with no parent and without attaching.
        return ViewDataBinding.<ActivityExtractFeatureBinding>inflateInternal(inflater, R.layout.activity_extract_feature, null, false, component);
    }
    public static ActivityExtractFeatureBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityExtractFeatureBinding bind(android.view.View view, Object component) {
        // Binds a view already inflated from this layout and casts the result to this type.
        return (ActivityExtractFeatureBinding)bind(component, view, R.layout.activity_extract_feature);
    }
}
