// Stand-in for CameraX's PreviewView (camera-view 1.5.x does not resolve here): a plain view.
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PreviewView extends FrameLayout {
  public PreviewView(Context context, AttributeSet attrs) { super(context, attrs); }
}
