/*
 * FrameLayout that stores references to the views a native ad fills, plus an icon rounding value
 * and a mute flag. Setters only keep the reference: nothing here adds the view as a child or
 * checks that it sits inside this layout. Each view getter returns null until its setter runs.
 */
package com.meltato.android.sdk.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The app's native-ad layout: the app hands it the views the ad is bound into.
 */
public class IkmWidgetAdLayout extends FrameLayout {
    private TextView titleView;
    private TextView bodyView;
    private View callToActionView;
    private IkmWidgetMediaView mediaView;
    private ImageView iconView;
    private View starRatingView;
    private View priceView;
    private View storeView;
    private View advertiserView;
    private View customActionView;
    /**
     * Defaults to 0 and is only stored and returned here.
     */
    private int roundIcon = 0;
    /**
     * Starts as true, so a layout nobody configures reports muted.
     */
    private boolean isMute = true;

    public IkmWidgetAdLayout(Context context) {
        super(context);
    }

    /**
     * The form used when the layout is inflated from XML; IkmWALF's constructors call it, passing
     * null attributes when none are given.
     */
    public IkmWidgetAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextView getTitleView() { return titleView; }
    public void setTitleView(TextView view) { titleView = view; }
    public TextView getBodyView() { return bodyView; }
    public void setBodyView(TextView view) { bodyView = view; }
    public View getCallToActionView() { return callToActionView; }
    public void setCallToActionView(View view) { callToActionView = view; }
    public IkmWidgetMediaView getMediaView() { return mediaView; }
    /**
     * IkmWALF reads this as mediaView to find the container of its normal variant.
     */
    public void setMediaView(IkmWidgetMediaView view) { mediaView = view; }
    public ImageView getIconView() { return iconView; }
    public void setIconView(ImageView view) { iconView = view; }
    public View getStarRatingView() { return starRatingView; }
    public void setStarRatingView(View view) { starRatingView = view; }
    public View getPriceView() { return priceView; }
    public void setPriceView(View view) { priceView = view; }
    public View getStoreView() { return storeView; }
    public void setStoreView(View view) { storeView = view; }
    public View getAdvertiserView() { return advertiserView; }
    public void setAdvertiserView(View view) { advertiserView = view; }
    public View getCustomActionView() { return customActionView; }
    public void setCustomActionView(View view) { customActionView = view; }
    public int getRoundIcon() { return roundIcon; }
    public void setRoundIcon(int value) { roundIcon = value; }
    public boolean isMute() { return isMute; }
    public void setMute(boolean value) { isMute = value; }
}
