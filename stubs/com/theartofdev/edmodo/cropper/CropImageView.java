// Stand-in for the image cropper widget (not served here): a plain view.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CropImageView extends FrameLayout {
  public CropImageView(Context context, AttributeSet attrs) { super(context, attrs); }
}
