package com.google.sdk_bmik;

/**
 * No-op {@link LoadCallback}.
 */
public final class EmptyListener implements LoadCallback {

    /**
     * Both callbacks do nothing, for use where a LoadCallback is required but no result is wanted.
     */
    @Override
    public void onFinished(boolean flag) {
    }

    @Override
    public void onStart() {
    }
}
