/*
 * Builds an UpdateDialogFragment whose arguments bundle holds the force-update flag and the direct
 * link under fixed keys.
 */
package com.google.sdk_bmik;

import android.os.Bundle;

/**
 * Builder for {@link UpdateDialogFragment} creation.
 */
public abstract class UpdateDialogFactory {

    public static UpdateDialogFragment newInstance(String directLink, boolean forceUpdate) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("BaseAds_forceUpdate", forceUpdate);
        // A null link is stored as an empty string, so the bundle always holds a string under
        // BaseAds_directLink.
        if (directLink == null) {
            directLink = "";
        }
        bundle.putString("BaseAds_directLink", directLink);
        UpdateDialogFragment fragment = new UpdateDialogFragment();
        // The values travel as fragment arguments, so the dialog reads them from its arguments
        // under these same two keys.
        fragment.setArguments(bundle);
        return fragment;
    }
}
