// Stand-in for the Android support library's Toolbar, which uCrop 2.2.0's layouts and activity use:
// it is AndroidX's Toolbar under the support-library name.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Toolbar extends androidx.appcompat.widget.Toolbar {
    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
