// Stands in for ViewBinding (androidx.databinding:viewbinding, not served by the registries here), which data
// binding 9.3.2's ViewDataBinding implements. A small replacement written from its callers: a binding's root view.
package android.viewbinding;

import android.view.View;

public interface ViewBinding {

    View getRoot();
}
