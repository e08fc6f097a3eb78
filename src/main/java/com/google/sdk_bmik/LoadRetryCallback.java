/*
 * Callback for one step of an app-open ad load chain. On success it notifies the wrapped callback
 * and then reports "loaded" to the onLoaded function. When a step finishes without success, it
 * asks the loader to continue with the same iterator and settings. The iterator is shared across
 * steps, so each retry resumes after the entries already consumed.
 */
package com.google.sdk_bmik;

import com.meltato.android.sdk.model.dto.AdsScriptName;
import com.google.android.gms.ads.AdRequest;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;

public final class LoadRetryCallback implements AdsLoadCallback {

    public final AdsLoadCallback wrappedCallback;

    public final Function1 onLoadedFunction;

    public final AppOpenAdmobManager adLoader;

    public final Iterator adIterator;

    public final AdRequest adRequest;

    public final String adId;

    public final String adsType;

    public final long timeoutMillis;

    public final AdsScriptName scriptName;

    public final String placement;

    public LoadRetryCallback(AdsLoadCallback loadCallback, Function1 onLoaded, AppOpenAdmobManager appOpenAdmobManager, Iterator iterator,
                             AdRequest adRequest, String adId, String adsType, long timeoutMillis,
                             AdsScriptName adsScriptName, String placement) {
        this.wrappedCallback = loadCallback;
        this.onLoadedFunction = onLoaded;
        this.adLoader = appOpenAdmobManager;
        this.adIterator = iterator;
        this.adRequest = adRequest;
        this.adId = adId;
        this.adsType = adsType;
        this.timeoutMillis = timeoutMillis;
        this.scriptName = adsScriptName;
        this.placement = placement;
    }

    @Override
    public final void onSuccess() {
        AdsLoadCallback loadCallback = this.wrappedCallback;
        if (loadCallback != null) {
            loadCallback.onSuccess();
        }
        // Runs after the wrapped callback and is not null-checked, so onLoadedFunction must be
        // non-null even when wrappedCallback is null.
        this.onLoadedFunction.invoke("loaded");
    }

    @Override
    public final void onFinish(boolean flag) {
        // The flag is ignored. The same iterator, request, timeout and script name are passed
        // back, so loading moves on to the iterator's next entry; 0 is passed in the ninth
        // position.
        this.adLoader.loadAdsRecursive(this.adIterator, this.adRequest, this.wrappedCallback, this.adId, this.adsType, this.timeoutMillis, this.scriptName, this.onLoadedFunction, 0, this.placement);
    }

}
