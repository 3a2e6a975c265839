// Stand-in for the data binding runtime (androidx.databinding, not served): inflates a layout and
// binds it through the layout-to-class map that the build generates (DataBinderMapperImpl).
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public class DataBindingUtil {

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        return (T) DataBinderMapperImpl.bind(layoutId, content.getChildAt(0));
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                        boolean attachToParent) {
        // With attachToParent true, inflate returns the parent, which this stub binds; the library
        // binds the inflated layout instead.
        return (T) DataBinderMapperImpl.bind(layoutId, inflater.inflate(layoutId, parent, attachToParent));
    }
}
